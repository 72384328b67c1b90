/*
 * Hosts one WebView page: onCreate picks a bundled asset page from the intent's navigation extra,
 * restored state, or a URL from a string resource. Every navigation runs through
 * CustomWebViewClient.handleUrl, which either lets the view load it or hands it to another app,
 * showing a toast when no app can take it. A load error for the current page replaces it with
 * about:blank and offers a retry dialog. CustomChromeClient answers geolocation prompts and parks
 * the WebView callback until onRequestPermissionsResult. Lifecycle methods pass pause and resume
 * to the view and set the resumed flag that the error dialog checks.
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

public class Custompage968840 extends AndromoActivity {
    /**
     * Both permissions are requested together with request code 1, and onRequestPermissionsResult
     * grants location only if every returned result is granted.
     */
    private static String[] locationPermissions = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    /**
     * Static, so one helper is shared by every instance of this activity; here only
     * isParentReachable uses it.
     */
    private static AndromoActivity.ActivityHelper activityHelper = new AndromoActivity.ActivityHelper();
    WebView webView;
    /**
     * Last URL whose load started, never about:blank; refresh and the error dialog's retry reload
     * it, and showConnectionError reacts only to failures of this URL.
     */
    private String currentUrl;
    private int defaultIndex = -1;
    /**
     * While false, onCreate leaves WebView geolocation off and every page prompt is denied at
     * once.
     */
    private boolean geolocationEnabled = false;
    /**
     * When true, handleUrl keeps only web URIs inside the view and sends other schemes outward;
     * sms links take their own branch only when it is false.
     */
    private boolean handleExternalLinks = true;
    /**
     * True from onPageStarted to onPageFinished, so a menu created mid-load can show the spinner
     * straight away.
     */
    private boolean loading = false;
    int menuIndex = -1;
    /**
     * Set with pendingGeoOrigin while a runtime permission request is open, and cleared once
     * onRequestPermissionsResult answers the page.
     */
    private GeolocationPermissions.Callback pendingGeoCallback = null;
    private String pendingGeoOrigin = null;
    /**
     * Null until onCreateOptionsMenu runs, so every use is null-checked.
     */
    MenuItem refreshItem;
    /**
     * True between onResume and onPause; the connection dialog is shown only then.
     */
    private boolean resumed;
    /**
     * Drives built-in zoom, zoom support, overview mode and wide viewport together in onCreate.
     */
    private boolean zoomEnabled = true;

    final class CustomWebViewClient extends WebViewClient {
        /**
         * URL most recently handled by handleUrl; when the view is asked to open about:blank it is
         * dispatched or loaded again.
         */
        String lastOverrideUrl = "";

        private CustomWebViewClient() {
        }

        /**
         * Any exception from building or starting the intent becomes a toast and a false result;
         * handleUrl ignores the result and still reports the URL as handled.
         */
        private boolean launchIntent(Uri uri, String scheme) {
            this.lastOverrideUrl = uri.toString();
            boolean launched = true;
            try {
                Custompage968840.this.startActivity(IntentHelper.createIntent(uri, scheme));
            } catch (Exception e) {
                Toast.makeText(Custompage968840.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                launched = false;
            }
            return launched;
        }

        /**
         * An errorMessageId of 0 fails silently, with no toast.
         */
        private boolean launchWithFallback(String action, Uri uri, int errorMessageId) {
            this.lastOverrideUrl = uri.toString();
            try {
                Custompage968840.this.startActivity(new Intent(action, uri));
                return true;
            } catch (Exception e) {
                if (errorMessageId != 0) {
                    Toast.makeText(Custompage968840.this.getApplicationContext(), errorMessageId, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }

        /**
         * Returns true when the URL was consumed here (opened elsewhere, reported or reloaded by
         * hand) and false to let the WebView load it itself. The checks run in order, so app links
         * win over every scheme test and tel is sent to the dialer whatever handleExternalLinks
         * says.
         */
        private boolean handleUrl(WebView webView, Uri uri) {
            String scheme = uri.getScheme();
            String url = uri.toString();
            if (UriUtils.isAppLink(uri)) {
                if (!IntentHelper.openAppLink(Custompage968840.this, uri)) {
                    Toast.makeText(Custompage968840.this.getApplicationContext(),
                            Custompage968840.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
                }
                this.lastOverrideUrl = uri.toString();
                return true;
            }
            if ("tel".equals(scheme)) {
                // The DIAL action opens the dialer with the number filled in instead of placing
                // the call.
                launchWithFallback("android.intent.action.DIAL", IntentFactory2.rewrite(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            }
            // With handleExternalLinks on, sms and smsto skip this branch and reach the
            // external-link block below.
            if (!Custompage968840.this.handleExternalLinks && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                launchIntent(IntentFactory2.rewrite(uri, 5432), scheme);
                return true;
            }
            if ("mailto".equals(scheme)) {
                launchWithFallback("android.intent.action.VIEW", IntentFactory2.rewrite(uri, 5418), R.string.no_email_clients_configured);
                return true;
            }
            if ("geo".equals(scheme)) {
                launchWithFallback("android.intent.action.VIEW", IntentFactory2.rewrite(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            }
            if ("market".equals(scheme)) {
                launchWithFallback("android.intent.action.VIEW", IntentFactory2.rewrite(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            }
            if ("vnd.youtube".equals(scheme)) {
                launchWithFallback("android.intent.action.VIEW", IntentFactory2.rewrite(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            }
            // Every path in this block returns, so while handleExternalLinks is true the asset and
            // about:blank checks further down are never reached.
            if (Custompage968840.this.handleExternalLinks) {
                String externalUrl = null;
                Uri externalUri = null;
                try {
                    // For example, an https link returns false here and loads inside the view; any
                    // other scheme is converted by IntentFactory2.toExternalUri and opened
                    // outside.
                    if (UriUtils.isWebUri(uri)) {
                        this.lastOverrideUrl = url;
                        return false;
                    }
                    externalUri = IntentFactory2.toExternalUri(uri);
                    externalUrl = externalUri.toString();
                    try {
                        IntentHelper.openUrl(webView.getContext(), externalUrl);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(Custompage968840.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    this.lastOverrideUrl = externalUrl;
                    return true;
                } catch (Exception e) {
                    // Falls through to the error message below
                }
                // Reached only when the try block threw; the toast text depends on whether the URI
                // is a web URI and whether conversion had already succeeded.
                Object[] formatArgs;
                if (UriUtils.isWebUri(uri)) {
                    formatArgs = new Object[]{UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))};
                } else {
                    // A non-null externalUri means conversion worked and a later step threw, so
                    // the converted form is shown and recorded.
                    if (externalUri != null) {
                        Toast.makeText(Custompage968840.this.getApplicationContext(),
                                Custompage968840.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(externalUri)), Toast.LENGTH_SHORT).show();
                        this.lastOverrideUrl = externalUrl;
                        return true;
                    }
                    formatArgs = new Object[]{UriUtils.toDisplayString(uri)};
                }
                Toast.makeText(Custompage968840.this.getApplicationContext(),
                        Custompage968840.this.getString(R.string.failed_to_open_url, formatArgs), Toast.LENGTH_SHORT).show();
                this.lastOverrideUrl = url;
                return true;
            }
            // This asset directory URL always loads inside the view.
            if ("file:///android_asset/webkit/".equals(url)) {
                return false;
            }
            if ("about:blank".equalsIgnoreCase(url)) {
                // Retry the last URL that was handled before the blank error page
                Uri lastUri = Uri.parse(this.lastOverrideUrl);
                boolean externalScheme = false;
                if (lastUri != null) {
                    String lastScheme = lastUri.getScheme();
                    // These schemes match those routed out above, so a blank page that followed
                    // one of them re-runs handleUrl to reopen the app instead of loading a non-web
                    // URL in the view.
                    if ("andromo".equals(lastScheme) || "tel".equals(lastScheme) || "mailto".equals(lastScheme)
                            || "geo".equals(lastScheme) || "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme)
                            || "sms".equals(lastScheme) || "smsto".equals(lastScheme)) {
                        externalScheme = true;
                    }
                }
                if (externalScheme) {
                    handleUrl(webView, lastUri);
                } else {
                    webView.loadUrl(this.lastOverrideUrl);
                }
                return true;
            }
            // Any other URL is recorded and loaded by the WebView.
            this.lastOverrideUrl = url;
            return false;
        }

        /**
         * Failures for URLs other than currentUrl, such as subresources, are ignored. The page is
         * swapped for about:blank, which onPageFinished then strips from history, and the dialog
         * appears only while the activity is resumed and not finishing. Retry works because
         * onPageStarted never stores about:blank, so currentUrl still holds the failing page.
         */
        private void showConnectionError(final WebView webView, String failingUrl) {
            if (Custompage968840.this.currentUrl != null && Custompage968840.this.currentUrl.equals(failingUrl)) {
                webView.loadUrl("about:blank");
                if (Custompage968840.this.resumed && !Custompage968840.this.isFinishing()) {
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage968840.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialogInterface, int i) {
                            if (Custompage968840.this.currentUrl != null) {
                                webView.loadUrl(Custompage968840.this.currentUrl);
                            }
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        }

        @Override
        public final void onLoadResource(WebView webView, String url) {
        }

        @Override
        public final void onPageFinished(WebView webView, String url) {
            // Ends the loading state, removes the spinner action view and flushes cookies to
            // storage.
            Custompage968840.this.loading = false;
            if (Custompage968840.this.refreshItem != null) {
                android.support.v4.view.MenuItemCompat.setActionView(Custompage968840.this.refreshItem, null);
            }
            CookieSyncManager.getInstance().sync();
            // Clearing history after the error page empties the back stack, so the back key then
            // falls through to the activity.
            if (url.equals("about:blank")) {
                webView.clearHistory();
            }
        }

        @Override
        public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
            // Skipping about:blank keeps currentUrl on the real page when the error page is
            // loaded.
            if (!url.equals("about:blank")) {
                Custompage968840.this.currentUrl = url;
            }
            Custompage968840.this.loading = true;
            Custompage968840.this.startLoadingIndicator();
        }

        @Override
        public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            showConnectionError(webView, failingUrl);
        }

        @Override
        @TargetApi(24)
        public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            webResourceError.getErrorCode();
            // Both onReceivedError overloads end in the same check, keyed by the failing URL
            // string.
            showConnectionError(webView, webResourceRequest.getUrl().toString());
        }

        @Override
        public final boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
            // Returning true keeps the app alive after the renderer dies; the destroyed view is
            // nulled, which is why the activity's other methods check webView for null.
            if (Custompage968840.this.webView != null) {
                Custompage968840.this.webView.destroy();
                Custompage968840.this.webView = null;
            }
            return true;
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
            return super.shouldInterceptRequest(webView, url);
        }

        @Override
        @TargetApi(24)
        public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            return handleUrl(webView, webResourceRequest.getUrl());
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // A null or empty URL is consumed and nothing loads.
            if (url == null || url.equals("")) {
                this.lastOverrideUrl = url;
                return true;
            }
            return handleUrl(webView, Uri.parse(url));
        }
    }

    final class CustomChromeClient extends WebChromeClient {
        private CustomChromeClient() {
        }

        @Override
        public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // The new quota is twice estimatedDatabaseSize. For example, an
            // estimate of 5,000,000 bytes grants 10,000,000.
            quotaUpdater.updateQuota(estimatedDatabaseSize * 2);
        }

        @Override
        public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            if (!Custompage968840.this.geolocationEnabled) {
                callback.invoke(origin, false, false);
            } else if (android.support.v4.content.ContextCompat.checkSelfPermission(Custompage968840.this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED && android.support.v4.content.ContextCompat.checkSelfPermission(Custompage968840.this, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                callback.invoke(origin, true, false);
            } else {
                Custompage968840.this.pendingGeoCallback = callback;
                Custompage968840.this.pendingGeoOrigin = origin;
                if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage968840.this, "android.permission.ACCESS_FINE_LOCATION") || ActivityCompat.shouldShowRequestPermissionRationale(Custompage968840.this, "android.permission.ACCESS_COARSE_LOCATION")) {
                    String message = Custompage968840.this.getString(R.string.location_permission_request);
                    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            // The values are DialogInterface.BUTTON_NEGATIVE (-2), which denies
                            // the page, and BUTTON_POSITIVE (-1), which starts the system request.
                            switch (which) {
                                case -2:
                                    Custompage968840.this.pendingGeoCallback.invoke(Custompage968840.this.pendingGeoOrigin, false, false);
                                    return;
                                case -1:
                                    ActivityCompat.requestPermissions(Custompage968840.this, Custompage968840.locationPermissions, 1);
                                    return;
                                default:
                                    return;
                            }
                        }
                    };
                    new android.support.v7.app.AlertDialog.Builder(Custompage968840.this).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public final void onCancel(DialogInterface dialogInterface) {
                            // Dismissing the dialog without a button denies the page, so the
                            // prompt is never left unanswered.
                            Custompage968840.this.pendingGeoCallback.invoke(Custompage968840.this.pendingGeoOrigin, false, false);
                        }
                    }).create().show();
                    return;
                }
                // With no rationale needed, the system request starts directly and its answer
                // arrives in onRequestPermissionsResult with code 1.
                ActivityCompat.requestPermissions(Custompage968840.this, Custompage968840.locationPermissions, 1);
            }
        }
    }

    /**
     * Looks up a public no-argument WebView method by name and calls it; lookup, access and
     * invocation failures are swallowed, and nothing happens when the view is null.
     */
    private void invokeWebViewMethod(String methodName) {
        if (this.webView != null) {
            try {
                WebView.class.getMethod(methodName, new Class[0]).invoke(this.webView, new Object[0]);
            } catch (NoSuchMethodException unused) {
            } catch (IllegalAccessException unused2) {
            } catch (InvocationTargetException unused3) {
            }
        }
    }

    /**
     * Replaces the refresh icon with the progress layout; onPageFinished restores it by clearing
     * the action view.
     */
    protected final void startLoadingIndicator() {
        if (this.refreshItem != null) {
            android.support.v4.view.MenuItemCompat.setActionView(this.refreshItem, R.layout.refresh_progress);
        }
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Custompage968840_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Custom Page";
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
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
        return activityHelper.isParentReachable(this, "material");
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
    public void onCreate(Bundle bundle) {
        // Ends up equal to zoomEnabled, so turning zoom off also turns off the wide viewport.
        boolean useWideViewPort = true;
        super.onCreate(bundle);
        setToolbarTitle(R.string.Custompage968840_activity_title);
        // The CookieSyncManager instance must exist before onResume, onPause and onPageFinished
        // call getInstance.
        CookieSyncManager.createInstance(this);
        this.webView = (WebView) findViewById(R.id.webView1);
        // Both clients are attached before any loadUrl, so the first navigation already goes
        // through handleUrl and the page callbacks.
        this.webView.setWebChromeClient(new CustomChromeClient());
        if (this.geolocationEnabled) {
            this.webView.getSettings().setGeolocationEnabled(true);
        }
        this.webView.setWebViewClient(new CustomWebViewClient());
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setLightTouchEnabled(true);
        this.webView.getSettings().setDatabaseEnabled(true);
        this.webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        this.webView.getSettings().setDomStorageEnabled(true);
        // From API 21, mixed content runs in compatibility mode and third-party cookies are
        // accepted for this view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(this.webView, true);
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        this.webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
        this.webView.getSettings().setDisplayZoomControls(false);
        this.webView.getSettings().setSupportZoom(this.zoomEnabled);
        this.webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
        WebSettings settings = this.webView.getSettings();
        if (!this.zoomEnabled) {
            useWideViewPort = false;
        }
        settings.setUseWideViewPort(useWideViewPort);
        // Downloads open a VIEW intent typed with the server's MIME type; with no matching
        // activity, IntentHelper.openUrl gets the raw URL instead.
        this.webView.setDownloadListener(new DownloadListener() {
            @Override
            public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(Uri.parse(url), mimetype);
                try {
                    Custompage968840.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    IntentHelper.openUrl(Custompage968840.this.webView.getContext(), url);
                }
            }
        });
        String pageName = "";
        Intent intent = getIntent();
        if (intent != null) {
            pageName = intent.getStringExtra("top.free.police.scanner.apps.NAVIGATION_PAGE");
        }
        if (pageName == null || pageName.equals("")) {
            if (bundle != null) {
                this.webView.restoreState(bundle);
            } else {
                this.webView.loadUrl(getString(R.string.Custompage968840_webview_content));
            }
        } else {
            this.webView.loadUrl("file:///android_asset/Custompage968840" + pageName);
        }
        // The ad goes into contentAdLayout; onDelayedAdLoad repeats the same call later.
        AdLoader.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdPlacement.NONE, false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        // Capturing the item lets page callbacks switch its spinner, which is set here at once if
        // a load is already running.
        this.refreshItem = menu.findItem(R.id.refresh);
        if (this.loading) {
            startLoadingIndicator();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        AdLoader.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdPlacement.NONE, false);
    }

    @Override
    public void onDestroy() {
        // The view is destroyed and nulled before super.onDestroy, so late callbacks that check
        // for null skip it.
        if (this.webView != null) {
            this.webView.destroy();
            this.webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves through the WebView's history while it can go back and otherwise falls
        // through to the default key handling.
        if (keyCode != KeyEvent.KEYCODE_BACK || this.webView == null || !this.webView.canGoBack()) {
            return super.onKeyDown(keyCode, event);
        }
        this.webView.goBack();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != R.id.refresh) {
            return super.onOptionsItemSelected(menuItem);
        }
        if (this.webView != null) {
            // Loading currentUrl instead of reload() means a refresh on the about:blank error page
            // fetches the page that failed.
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
        // onPause and onResume are forwarded by name through reflection, and cookie syncing stops
        // and starts with them.
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        this.resumed = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 with a stored callback and origin is answered here; anything else
        // goes to the superclass.
        if (requestCode != 1 || this.pendingGeoCallback == null || this.pendingGeoOrigin == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        // granted becomes true only if the result array is non-empty and every entry is granted,
        // so [GRANTED, DENIED] and an empty array both give false.
        boolean granted = false;
        if (grantResults.length > 0) {
            int length = grantResults.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    granted = true;
                    break;
                } else if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    break;
                } else {
                    i++;
                }
            }
        }
        // The page gets a single answer with retain false, and the pending pair is cleared so a
        // later result is not sent to it again.
        this.pendingGeoCallback.invoke(this.pendingGeoOrigin, granted, false);
        this.pendingGeoCallback = null;
        this.pendingGeoOrigin = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        this.resumed = true;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        if (this.webView != null) {
            // The saved state is what onCreate restores when it is recreated with a bundle and no
            // navigation extra.
            this.webView.saveState(bundle);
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

    @Override
    protected void setContentView() {
        // The layout must provide webView1 and contentAdLayout, which onCreate and the ad calls
        // look up.
        setContentView(R.layout.webview_main);
    }
}
