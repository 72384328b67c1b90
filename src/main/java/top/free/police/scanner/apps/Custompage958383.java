/*
 * Hosts one WebView page inside a toolbar activity with an ad slot. It loads either a configured
 * content URL or a named asset page passed in the launching intent. onCreate configures the view
 * and attaches PageWebViewClient, which keeps web links in the view and hands app links, dialer,
 * mail, map, market, video and other non-web schemes to external activities, showing toasts when
 * nothing handles them. PageChromeClient answers page geolocation prompts by parking the WebView
 * callback in pendingGeoCallback and pendingGeoOrigin until onRequestPermissionsResult delivers
 * the runtime permission outcome. When the current page fails to load, it is swapped for
 * about:blank and a retry dialog is offered; the refresh menu item shows a progress view while
 * loading is true.
 */
package top.free.police.scanner.apps;

import android.content.pm.PackageManager;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;

public class Custompage958383 extends AndromoActivity {
    WebView webView;
    MenuItem refreshMenuItem;
    int placeholderIndex = -1;
    /**
     * Last non-blank URL whose load started; refresh, the Retry button and both error callbacks
     * use it to tell the main page apart from other failures.
     */
    private String currentUrl;
    private int spareIndex = -1;
    /**
     * While true, sms and smsto links skip launchUrlIntent and reach the generic external-URI
     * branch of handleUrl; the about:blank replay and the webkit asset branch are reached only
     * when it is false.
     */
    private boolean handleIntentSchemes = true;
    /**
     * Set in onPageStarted and cleared in onPageFinished, so onCreateOptionsMenu can restart the
     * spinner if the menu is built in the middle of a load.
     */
    private boolean loading = false;
    /**
     * Both location permissions are always requested together under request code 1, the code
     * onRequestPermissionsResult checks for.
     */
    private static String[] locationPermissions = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    /**
     * Private and left false here, so onCreate does not enable WebView geolocation and the chrome
     * client denies each prompt at once.
     */
    private boolean geolocationEnabled = false;
    private boolean zoomEnabled = true;
    /**
     * Hold one page prompt between the permission request and its answer; cleared once the answer
     * is delivered.
     */
    private GeolocationPermissions.Callback pendingGeoCallback = null;
    private String pendingGeoOrigin = null;
    private static AndromoActivity.ActivityHelper helper = new AndromoActivity.ActivityHelper();

    /**
     * True only between onResume and onPause; the error dialogs are shown only while it is set.
     */
    private boolean resumed;

    /**
     * Answers storage-quota and geolocation requests raised by the page.
     */
    final class PageChromeClient extends WebChromeClient {
        @Override
        public void onExceededDatabaseQuota(String origin, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the page's estimate, so a 5 MB estimate yields a 10 MB quota and leaves
            // room before the next request.
            quotaUpdater.updateQuota(estimatedDatabaseSize * 2);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            if (!Custompage958383.this.geolocationEnabled) {
                // Denies without retaining the answer, so WebView asks again on the next prompt.
                callback.invoke(origin, false, false);
                return;
            }
            // Both permissions already held: allow at once, again without retaining, so a later
            // revocation is still honoured.
            if (android.support.v4.content.ContextCompat.checkSelfPermission(Custompage958383.this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED && android.support.v4.content.ContextCompat.checkSelfPermission(Custompage958383.this, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                callback.invoke(origin, true, false);
                return;
            }
            // Stored before asking, so the dialog listeners or onRequestPermissionsResult can
            // answer the page later.
            Custompage958383.this.pendingGeoCallback = callback;
            Custompage958383.this.pendingGeoOrigin = origin;
            // True when the user has turned the request down before, so an explanation is shown
            // first.
            if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage958383.this, "android.permission.ACCESS_FINE_LOCATION") || ActivityCompat.shouldShowRequestPermissionRationale(Custompage958383.this, "android.permission.ACCESS_COARSE_LOCATION")) {
                String message = Custompage958383.this.getString(R.string.location_permission_request);
                DialogInterface.OnClickListener buttonListener = new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            // -2 is DialogInterface.BUTTON_NEGATIVE and -1 is BUTTON_POSITIVE;
                            // Cancel denies the page, OK starts the system request whose result
                            // arrives in onRequestPermissionsResult.
                            case -2:
                                Custompage958383.this.pendingGeoCallback.invoke(Custompage958383.this.pendingGeoOrigin, false, false);
                                return;
                            case -1:
                                ActivityCompat.requestPermissions(Custompage958383.this, Custompage958383.locationPermissions, 1);
                                return;
                            default:
                                return;
                        }
                    }
                };
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage958383.this).setMessage(message).setPositiveButton(android.R.string.ok, buttonListener);
                builder.setNegativeButton(android.R.string.cancel, buttonListener);
                // Dismissing with back or an outside tap also denies, so the page is not left
                // waiting for an answer.
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public final void onCancel(DialogInterface dialog) {
                        Custompage958383.this.pendingGeoCallback.invoke(Custompage958383.this.pendingGeoOrigin, false, false);
                    }
                });
                builder.create().show();
                return;
            }
            // No explanation needed, so the system prompt is shown directly.
            ActivityCompat.requestPermissions(Custompage958383.this, Custompage958383.locationPermissions, 1);
        }
    }

    /**
     * Routes each navigation and records it in lastRequestedUrl so a later about:blank load can
     * replay it.
     */
    final class PageWebViewClient extends WebViewClient {
        String lastRequestedUrl;

        private PageWebViewClient() {
            this.lastRequestedUrl = "";
        }

        @Override
        public void onLoadResource(WebView view, String url) {
        }

        @Override
        @TargetApi(24)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // API 24 and later deliver a request object; the URI goes to the same handleUrl as the
            // string overload.
            return handleUrl(view, request.getUrl());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty URL is blocked and recorded as the last request.
            if (url == null || url.equals("")) {
                this.lastRequestedUrl = url;
                return true;
            }
            Uri uri = Uri.parse(url);
            return handleUrl(view, uri);
        }

        /**
         * Returns true when the app consumed the URL so WebView will not load it, false to let
         * WebView load it. Checks run in order: app links, tel, sms only when handleIntentSchemes
         * is false, then mailto, geo, market and vnd.youtube, then the generic external branch
         * when handleIntentSchemes is true.
         */
        private boolean handleUrl(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String urlString = uri.toString();
            if (UriUtils.isAppLink(uri)) {
                if (!IntentHelper.openAppLink(Custompage958383.this, uri)) {
                    Toast.makeText(Custompage958383.this.getApplicationContext(), Custompage958383.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
                }
                // Recorded even when opening failed, so an about:blank replay has this URL to work
                // with.
                this.lastRequestedUrl = uri.toString();
                return true;
            } else if ("tel".equals(scheme)) {
                // The DIAL action opens the dialer with the number filled in; it does not place
                // the call.
                startActivityForIntent("android.intent.action.DIAL", IntentFactory2.rewrite(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            } else if (!Custompage958383.this.handleIntentSchemes && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                launchUrlIntent(IntentFactory2.rewrite(uri, 5432), scheme);
                return true;
            } else {
                if ("mailto".equals(scheme)) {
                    startActivityForIntent("android.intent.action.VIEW", IntentFactory2.rewrite(uri, 5418), R.string.no_email_clients_configured);
                    return true;
                } else if ("geo".equals(scheme)) {
                    startActivityForIntent("android.intent.action.VIEW", IntentFactory2.rewrite(uri, 5418), R.string.no_app_found_to_open_map_location);
                    return true;
                } else if ("market".equals(scheme)) {
                    startActivityForIntent("android.intent.action.VIEW", IntentFactory2.rewrite(uri, 5432), R.string.no_app_found_to_open_market_link);
                    return true;
                } else if ("vnd.youtube".equals(scheme)) {
                    startActivityForIntent("android.intent.action.VIEW", IntentFactory2.rewrite(uri, 5383), R.string.no_app_found_to_open_url);
                    return true;
                } else if (Custompage958383.this.handleIntentSchemes) {
                    Uri intentUri = null;
                    String intentUrl = null;
                    boolean resolved = false;
                    try {
                        // Web URIs load in the view; the return inside the try still takes effect.
                        if (UriUtils.isWebUri(uri)) {
                            this.lastRequestedUrl = urlString;
                            return false;
                        }
                        // Any exception while converting leaves resolved false and falls through
                        // to the failure toasts below.
                        intentUri = IntentFactory2.toExternalUri(uri);
                        intentUrl = intentUri.toString();
                        resolved = true;
                    } catch (Exception e) {
                    }
                    // A missing handler only shows a toast and still counts as handled; any other
                    // exception falls through to the failure report.
                    if (resolved) {
                        try {
                            try {
                                IntentHelper.openUrl(view.getContext(), intentUrl);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(Custompage958383.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                            }
                            this.lastRequestedUrl = intentUrl;
                            return true;
                        } catch (Exception e) {
                        }
                    }
                    // The URL could not be resolved or opened: report it and keep the original URL
                    if (UriUtils.isWebUri(uri)) {
                        Toast.makeText(Custompage958383.this.getApplicationContext(), Custompage958383.this.getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))), Toast.LENGTH_SHORT).show();
                    } else if (intentUri != null) {
                        Toast.makeText(Custompage958383.this.getApplicationContext(), Custompage958383.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(intentUri)), Toast.LENGTH_SHORT).show();
                        this.lastRequestedUrl = intentUrl;
                        return true;
                    } else {
                        Toast.makeText(Custompage958383.this.getApplicationContext(), Custompage958383.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
                    }
                    this.lastRequestedUrl = urlString;
                    return true;
                } else if ("file:///android_asset/webkit/".equals(urlString)) {
                    return false;
                } else {
                    if ("about:blank".equalsIgnoreCase(urlString)) {
                        // Replays the last requested URL, dispatching it again if it used a handled scheme
                        Uri lastUri = Uri.parse(this.lastRequestedUrl);
                        boolean handled = false;
                        if (lastUri != null) {
                            String scheme2 = lastUri.getScheme();
                            if ("andromo".equals(scheme2)) {
                                handled = true;
                            } else if ("tel".equals(scheme2)) {
                                handled = true;
                            } else if ("mailto".equals(scheme2)) {
                                handled = true;
                            } else if ("geo".equals(scheme2)) {
                                handled = true;
                            } else if ("market".equals(scheme2)) {
                                handled = true;
                            } else if ("vnd.youtube".equals(scheme2)) {
                                handled = true;
                            } else if ("sms".equals(scheme2)) {
                                handled = true;
                            } else if ("smsto".equals(scheme2)) {
                                handled = true;
                            }
                        }
                        // A handled scheme is dispatched again through handleUrl so it goes to its
                        // external app; any other URL is loaded in the view instead of the blank
                        // page.
                        if (handled) {
                            handleUrl(view, lastUri);
                        } else {
                            view.loadUrl(this.lastRequestedUrl);
                        }
                        return true;
                    }
                    // An ordinary URL: record it and let WebView load it.
                    this.lastRequestedUrl = urlString;
                    return false;
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // about:blank is skipped so the error placeholder does not replace the URL that Retry
            // and refresh reload.
            if (!url.equals("about:blank")) {
                Custompage958383.this.currentUrl = url;
            }
            Custompage958383.this.loading = true;
            Custompage958383.this.startRefreshAnimation();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Custompage958383.this.loading = false;
            if (Custompage958383.this.refreshMenuItem != null) {
                // Removing the action view brings back the plain refresh icon in place of the
                // spinner.
                android.support.v4.view.MenuItemCompat.setActionView(Custompage958383.this.refreshMenuItem, null);
            }
            // Writes in-memory cookies to storage after each page.
            CookieSyncManager.getInstance().sync();
            if (url.equals("about:blank")) {
                // Clearing history once the blank placeholder finishes makes canGoBack false, so
                // the back key leaves the activity instead of returning to the failed page.
                view.clearHistory();
            }
        }

        @Override
        public void onReceivedError(final WebView view, int errorCode, String description, String failingUrl) {
            // Only a failure of the current main page is handled; errors for other URLs are
            // ignored.
            if (Custompage958383.this.currentUrl != null && Custompage958383.this.currentUrl.equals(failingUrl)) {
                // Replaces the platform error page with a blank one.
                view.loadUrl("about:blank");
                // No dialog while paused or finishing, because the activity is not in the
                // foreground to show it.
                if (Custompage958383.this.resumed && !Custompage958383.this.isFinishing()) {
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage958383.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            if (Custompage958383.this.currentUrl != null) {
                                // Reloads currentUrl, which still holds the failed page because
                                // onPageStarted skipped about:blank.
                                view.loadUrl(Custompage958383.this.currentUrl);
                            }
                        }
                    });
                    DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    };
                    builder.setNegativeButton("Cancel", cancelListener);
                    builder.create().show();
                }
            }
        }

        @Override
        @TargetApi(24)
        public void onReceivedError(final WebView webView, WebResourceRequest request, WebResourceError error) {
            error.getErrorCode();
            final String failingUrl = request.getUrl().toString();
            if (Custompage958383.this.currentUrl != null && Custompage958383.this.currentUrl.equals(failingUrl)) {
                webView.loadUrl("about:blank");
                if (Custompage958383.this.resumed && !Custompage958383.this.isFinishing()) {
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage958383.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            if (Custompage958383.this.currentUrl != null) {
                                webView.loadUrl(Custompage958383.this.currentUrl);
                            }
                        }
                    });
                    DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    };
                    builder.setNegativeButton("Cancel", cancelListener);
                    builder.create().show();
                }
            }
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // The view is unusable once its renderer is gone; it is destroyed and nulled, which
            // later callbacks check before use.
            if (Custompage958383.this.webView != null) {
                Custompage958383.this.webView.destroy();
                Custompage958383.this.webView = null;
            }
            // Returning true tells the platform the app dealt with the crash, so the app process
            // is not killed.
            return true;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        /**
         * Records the URL before starting the activity; on any exception it shows a toast and
         * returns false.
         */
        private boolean launchUrlIntent(Uri uri, String scheme) {
            this.lastRequestedUrl = uri.toString();
            try {
                Custompage958383.this.startActivity(IntentHelper.createIntent(uri, scheme));
                return true;
            } catch (Exception e) {
                Toast.makeText(Custompage958383.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        /**
         * Starts the given action on the URI and records it; on any exception it returns false,
         * showing a toast unless the resource id is 0.
         */
        private boolean startActivityForIntent(String action, Uri uri, int errorMessageResourceId) {
            this.lastRequestedUrl = uri.toString();
            try {
                Custompage958383.this.startActivity(new Intent(action, uri));
                return true;
            } catch (Exception e) {
                if (errorMessageResourceId != 0) {
                    Toast.makeText(Custompage958383.this.getApplicationContext(), errorMessageResourceId, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Custompage958383_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Custom Page";
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isParentReachable() {
        return helper.isParentReachable(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Custompage958383_activity_title);
        // The sync manager must exist before getInstance is called in onPageFinished, onPause and
        // onResume.
        CookieSyncManager.createInstance(this);
        this.webView = (WebView) findViewById(R.id.webView1);
        this.webView.setWebChromeClient(new PageChromeClient());
        if (this.geolocationEnabled) {
            this.webView.getSettings().setGeolocationEnabled(true);
        }
        this.webView.setWebViewClient(new PageWebViewClient());
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setLightTouchEnabled(true);
        this.webView.getSettings().setDatabaseEnabled(true);
        this.webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        this.webView.getSettings().setDomStorageEnabled(true);
        // Lollipop and later block mixed content and third-party cookies by default; both are
        // enabled here for this view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(this.webView, true);
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        // zoomEnabled drives all five zoom and viewport settings together; the on-screen zoom
        // buttons stay hidden, so only pinch zoom remains.
        this.webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
        this.webView.getSettings().setDisplayZoomControls(false);
        this.webView.getSettings().setSupportZoom(this.zoomEnabled);
        this.webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
        this.webView.getSettings().setUseWideViewPort(this.zoomEnabled);
        // Downloads go to a VIEW intent carrying the MIME type; if no activity accepts it,
        // IntentHelper.openUrl gets the URL instead.
        this.webView.setDownloadListener(new DownloadListener() {
            @Override
            public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(Uri.parse(url), mimetype);
                try {
                    Custompage958383.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    IntentHelper.openUrl(Custompage958383.this.webView.getContext(), url);
                }
            }
        });
        Intent intent = getIntent();
        // The extra names an asset page; a null intent is treated the same as no page.
        String pageName = intent != null ? intent.getStringExtra("top.free.police.scanner.apps.NAVIGATION_PAGE") : "";
        if (pageName == null || pageName.equals("")) {
            String webViewContentUrl = getString(R.string.Custompage958383_webview_content);
            // When the activity is recreated, saved WebView state, including its history, is
            // restored instead of loading the start URL again.
            if (savedInstanceState != null) {
                this.webView.restoreState(savedInstanceState);
            } else {
                this.webView.loadUrl(webViewContentUrl);
            }
        } else {
            String assetUrl = "file:///android_asset/Custompage958383".concat(String.valueOf(pageName));
            if (isAssetPageUrl(assetUrl)) {
                this.webView.loadUrl(assetUrl);
            } else {
                this.webView.loadUrl(getString(R.string.Custompage958383_webview_content));
            }
        }
        AdLoader.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdPlacement.NONE, false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        this.refreshMenuItem = menu.findItem(R.id.refresh);
        // If a load started before the menu existed, the spinner could not be set then, so it is
        // set now.
        if (this.loading) {
            startRefreshAnimation();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        AdLoader.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdPlacement.NONE, false);
    }

    @Override
    public void onDestroy() {
        // Nulled after destroy so later lifecycle and client callbacks skip the view.
        if (this.webView != null) {
            this.webView.destroy();
            this.webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through web history first and reaches the default handling only when there is
        // none.
        if (keyCode != KeyEvent.KEYCODE_BACK || this.webView == null || !this.webView.canGoBack()) {
            return super.onKeyDown(keyCode, event);
        }
        this.webView.goBack();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.refresh) {
            return super.onOptionsItemSelected(item);
        }
        if (this.webView != null) {
            // currentUrl is used instead of reload, so after an error refresh loads the failed
            // page rather than the blank placeholder.
            if (this.currentUrl != null) {
                this.webView.loadUrl(this.currentUrl);
            } else {
                this.webView.reload();
            }
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses and resumes the WebView together with the activity by calling its public methods
        // through reflection.
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        this.resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        this.resumed = true;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (this.webView != null) {
            // Saved state is what onCreate restores when the activity is recreated.
            this.webView.saveState(outState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    // Checks that the page URL stays inside the application's asset folder.
    private static boolean isAssetPageUrl(String url) {
        Uri uri = Uri.parse(url);
        java.util.List<String> segments = uri.getPathSegments();
        if (segments == null || segments.isEmpty() || !"android_asset".equals(segments.get(0))) {
            return false;
        }
        for (String segment : segments) {
            if (segment.equals("..") || segment.contains("/") || segment.contains("\\")) {
                return false;
            }
        }
        return true;
    }

    // Invokes the named no-argument WebView method by reflection; failures are ignored.
    private void invokeWebViewMethod(String method) {
        if (this.webView != null) {
            try {
                // getMethod finds only public methods; a missing one throws NoSuchMethodException,
                // which is ignored.
                WebView.class.getMethod(method).invoke(this.webView);
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int permsRequestCode, String[] permissions, int[] grantResults) {
        boolean granted;
        // Other request codes, or a result with no pending prompt, go to the base class.
        if (permsRequestCode != 1 || this.pendingGeoCallback == null || this.pendingGeoOrigin == null) {
            super.onRequestPermissionsResult(permsRequestCode, permissions, grantResults);
            return;
        }
        // Granted only if every entry is granted: [GRANTED, DENIED] yields false, and an empty
        // array, which an interrupted request can produce, also counts as denied.
        if (grantResults.length > 0) {
            int length = grantResults.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    granted = true;
                    break;
                } else if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                } else {
                    i++;
                }
            }
        } else {
            granted = false;
        }
        this.pendingGeoCallback.invoke(this.pendingGeoOrigin, granted, false);
        // Cleared so a later result cannot answer the same prompt twice.
        this.pendingGeoCallback = null;
        this.pendingGeoOrigin = null;
    }

    /**
     * Swaps the refresh icon for the progress layout; does nothing before the menu has been
     * created.
     */
    protected final void startRefreshAnimation() {
        if (this.refreshMenuItem != null) {
            android.support.v4.view.MenuItemCompat.setActionView(this.refreshMenuItem, R.layout.refresh_progress);
        }
    }
}
