/*
 * Hosts a full-screen WebView page. onCreate configures JavaScript, storage, zoom, cookies and
 * downloads, then loads one of three things: an asset page named by an intent extra, the restored
 * saved state, or a URL from a string resource. Every navigation passes through
 * CustomWebViewClient.handleUrl. It sends dial, mail, map, market, video and other non-web links
 * to outside apps as intents, and lets ordinary web URLs load in place. CustomWebChromeClient
 * answers geolocation prompts, holding the WebView callback and origin in shared fields until
 * onRequestPermissionsResult or a dialog button settles them. Lifecycle methods forward pause and
 * resume to the WebView, start and stop cookie sync, and keep resumed current so the retry dialog
 * only appears while the screen is in front.
 */
package top.free.police.scanner.apps;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import java.lang.reflect.Method;

import top.free.police.scanner.apps.AdPlacement;

public class Custompage936651 extends AndromoActivity {
    /**
     * Both permissions are requested together under request code 1, the only code
     * onRequestPermissionsResult handles itself.
     */
    private static String[] locationPermissions = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    private static ActivityHelper activityHelper = new ActivityHelper();

    WebView webView;
    MenuItem refreshItem;
    private int savedIndex = -1;
    /**
     * While true, the sms/smsto branch of handleUrl is skipped, so those schemes reach the
     * external-link branch. The asset-webkit and about:blank branches are only reached when it is
     * false.
     */
    private boolean handleExternalLinks = true;
    /**
     * Set in onPageStarted and cleared in onPageFinished. onCreateOptionsMenu reads it so the
     * spinner still shows if the menu is built while a page is loading.
     */
    private boolean pageLoading = false;
    /**
     * The last non-blank URL that started loading. Refresh reloads it, and showRetryDialog
     * compares failing URLs against it.
     */
    private String currentUrl;
    /**
     * Only true between onResume and onPause. It keeps the retry dialog from being shown on a
     * screen that is not in front.
     */
    private boolean resumed;
    int themeId = -1;
    /**
     * With this false, onCreate leaves WebView geolocation off, and every page prompt is denied at
     * once without asking the user.
     */
    private boolean geolocationEnabled = false;
    /**
     * Drives five settings together: built-in zoom, zoom support, overview mode and wide viewport.
     */
    private boolean zoomSupported = true;

    /**
     * Filled only while a runtime location request is outstanding. onRequestPermissionsResult
     * answers the page through it and then clears both fields.
     */
    private GeolocationPermissions.Callback pendingLocationCallback = null;
    private String pendingLocationOrigin = null;

    /**
     * Looks up a public no-argument WebView method by name through reflection and calls it. A
     * missing method or a failure inside the call is swallowed, and a null webView (after
     * onDestroy or a render crash) makes this a no-op.
     */
    private void invokeWebViewMethod(String methodName) {
        if (webView != null) {
            try {
                Method method = WebView.class.getMethod(methodName);
                method.invoke(webView);
            } catch (NoSuchMethodException ignored) {
            } catch (IllegalAccessException ignored) {
            } catch (InvocationTargetException ignored) {
            }
        }
    }

    /**
     * Swaps the refresh item's view for a progress layout; onPageFinished puts the plain icon back
     * by setting the action view to null. Does nothing before the menu has been created.
     */
    protected final void startRefreshAnimation() {
        if (refreshItem != null) {
            android.support.v4.view.MenuItemCompat.setActionView(refreshItem, R.layout.refresh_progress);
        }
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Custompage936651_activity_title);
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -1 marks the theme as not yet resolved, so it is looked up at most once per instance.
        if (themeId == -1) {
            themeId = ThemeHelper.resolveStyle(this);
        }

        setToolbarTitle(R.string.Custompage936651_activity_title);
        // The later CookieSyncManager.getInstance calls in onResume, onPause and onPageFinished
        // depend on this instance having been created first.
        CookieSyncManager.createInstance(this);

        webView = findViewById(R.id.webView1);
        webView.setWebChromeClient(new CustomWebChromeClient());
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }

        webView.setWebViewClient(new CustomWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        // Mixed-content mode and third-party cookies are only set on Lollipop and later, where
        // these APIs exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        webView.getSettings().setBuiltInZoomControls(zoomSupported);
        // Pinch zoom follows zoomSupported, but the on-screen zoom buttons are always hidden.
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomSupported);
        webView.getSettings().setLoadWithOverviewMode(zoomSupported);
        webView.getSettings().setUseWideViewPort(zoomSupported);

        // Downloads are offered to any app that can view the URL with the reported MIME type. If
        // none is found, it falls back to IntentHelper.openUrl with the bare URL.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                Intent downloadIntent = new Intent(Intent.ACTION_VIEW);
                downloadIntent.setDataAndType(Uri.parse(url), mimeType);
                try {
                    startActivity(downloadIntent);
                } catch (ActivityNotFoundException e) {
                    IntentHelper.openUrl(webView.getContext(), url);
                }
            }
        });

        String page = "";
        Intent intent = getIntent();
        if (intent != null) {
            page = intent.getStringExtra("top.free.police.scanner.apps.NAVIGATION_PAGE");
        }
        if (page == null || page.equals("")) {
            if (savedInstanceState != null) {
                webView.restoreState(savedInstanceState);
            } else {
                webView.loadUrl(getString(R.string.Custompage936651_webview_content));
            }
        } else {
            webView.loadUrl("file:///android_asset/Custompage936651" + page);
        }

        // The same contentAdLayout container is filled again by onDelayedAdLoad.
        LinearLayout header = findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, header, AdPlacement.NONE, false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        // Kept so startRefreshAnimation and onPageFinished can change this item's view later.
        refreshItem = menu.findItem(R.id.refresh);
        if (pageLoading) {
            startRefreshAnimation();
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        LinearLayout footer = findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, footer, AdPlacement.NONE, false);
    }

    @Override
    public void onDestroy() {
        // The reference is nulled after destroy so the null checks in the key, menu, pause and
        // save handlers turn into no-ops.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through WebView history while there is any; otherwise the default back
        // behaviour closes the screen.
        if (keyCode != KeyEvent.KEYCODE_BACK || webView == null || !webView.canGoBack()) {
            return super.onKeyDown(keyCode, event);
        }

        webView.goBack();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != R.id.refresh) {
            return super.onOptionsItemSelected(menuItem);
        }

        // currentUrl is reloaded in preference to reload(). After an error, showRetryDialog has
        // put about:blank in the WebView, and reload() would only reload that blank page.
        if (webView != null) {
            if (currentUrl != null) {
                webView.loadUrl(currentUrl);
            } else {
                webView.reload();
            }
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        resumed = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any other request code, or a result arriving with no prompt waiting, is passed to the
        // superclass.
        if (requestCode != 1 || pendingLocationCallback == null || pendingLocationOrigin == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        // Success needs at least one result and all of them granted. An empty array counts as a
        // denial, and [GRANTED, DENIED] gives false.
        boolean success = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                success = false;
                break;
            }
        }
        // The last argument false tells the WebView not to remember this decision for the origin.
        pendingLocationCallback.invoke(pendingLocationOrigin, success, false);
        // Clearing both fields means a later code-1 result with no prompt waiting goes to the
        // superclass.
        pendingLocationCallback = null;
        pendingLocationOrigin = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        resumed = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webView != null) {
            // Saves the back/forward list. onCreate restores it only when no page extra is
            // present.
            webView.saveState(outState);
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
        setContentView(R.layout.webview_main);
    }

    final class CustomWebChromeClient extends WebChromeClient {
        private CustomWebChromeClient() {
        }

        public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSizeBytes, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the size the page asks for. A 5 MB estimate, for example, gives a 10 MB
            // quota.
            quotaUpdater.updateQuota(estimatedSizeBytes * 2);
        }

        public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            if (geolocationEnabled) {
                // Location is granted immediately only when both fine and coarse permissions are
                // already held.
                if (android.support.v4.content.ContextCompat.checkSelfPermission(Custompage936651.this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED && android.support.v4.content.ContextCompat.checkSelfPermission(Custompage936651.this, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                    callback.invoke(origin, true, false);
                } else {
                    // The callback is stored before any request so the asynchronous permission
                    // result can answer the page.
                    pendingLocationCallback = callback;
                    pendingLocationOrigin = origin;
                    // If the system would show no rationale for either permission, the request
                    // goes out directly. Otherwise an explanatory dialog comes first, where OK
                    // sends the request and Cancel or dismissing it denies the page.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(Custompage936651.this, "android.permission.ACCESS_FINE_LOCATION")
                            && !ActivityCompat.shouldShowRequestPermissionRationale(Custompage936651.this, "android.permission.ACCESS_COARSE_LOCATION")) {
                        ActivityCompat.requestPermissions(Custompage936651.this, locationPermissions, 1);
                    } else {
                        String message = getString(R.string.location_permission_request);
                        DialogInterface.OnClickListener alertClickListener = new DialogInterface.OnClickListener() {
                            public final void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        ActivityCompat.requestPermissions(Custompage936651.this, locationPermissions, 1);
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        pendingLocationCallback.invoke(pendingLocationOrigin, false, false);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        };
                        DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                            @Override
                            public final void onCancel(DialogInterface dialog) {
                                pendingLocationCallback.invoke(pendingLocationOrigin, false, false);
                            }
                        };
                        android.support.v7.app.AlertDialog.Builder alertBuilder = new android.support.v7.app.AlertDialog.Builder(Custompage936651.this);
                        alertBuilder.setMessage(message).setPositiveButton(android.R.string.ok, alertClickListener).setNegativeButton(android.R.string.cancel, alertClickListener).setOnCancelListener(cancelListener).create().show();
                    }
                }
            } else {
                // Geolocation is turned off for this screen, so the page is refused at once.
                callback.invoke(origin, false, false);
            }
        }
    }

    final class CustomWebViewClient extends WebViewClient {
        /**
         * The URL that handleUrl saw last, including ones handed to other apps. The about:blank
         * branch uses it to re-send or reload that target.
         */
        String lastUrl;

        private CustomWebViewClient() {
            lastUrl = "";
        }

        /**
         * Only reacts when the failing URL is the page in currentUrl; errors for any other URL are
         * ignored. It blanks the WebView, and shows the dialog only if the screen is resumed and
         * not finishing. Retry reloads currentUrl, which still holds the failed page because
         * onPageStarted skips about:blank.
         */
        private void showRetryDialog(final WebView view, final String url) {
            if (currentUrl == null || !currentUrl.equals(url)) {
            } else {
                view.loadUrl("about:blank");
                if (!resumed || isFinishing()) {
                    return;
                }
                android.support.v7.app.AlertDialog.Builder alertBuilder = new android.support.v7.app.AlertDialog.Builder(Custompage936651.this);
                alertBuilder.setTitle("No Internet connection");
                alertBuilder.setMessage("Please check your connection and try again.");
                alertBuilder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        if (currentUrl != null) {
                            view.loadUrl(currentUrl);
                        }
                    }
                });
                alertBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alertBuilder.create().show();
            }
        }

        /**
         * Records the URI as lastUrl before trying, so it changes even when no app is found. Any
         * exception returns false, with a toast only when errorMessageId is non-zero.
         */
        private boolean launchIntent(String action, Uri data, int errorMessageId) {
            lastUrl = data.toString();
            try {
                Intent intent = new Intent(action, data);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                if (errorMessageId != 0) {
                    Toast.makeText(getApplicationContext(), errorMessageId, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }

        /**
         * The intent is built by IntentHelper from the URI and its scheme; any failure shows the
         * generic no-app toast.
         */
        private boolean launchUriIntent(Uri data, String scheme) {
            lastUrl = data.toString();
            try {
                Intent sms = IntentHelper.createIntent(data, scheme);
                startActivity(sms);
                return true;
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        /**
         * Returns true when the WebView must not load the URI itself because it was sent elsewhere
         * or refused, and false to let it load. Branch order matters: app links come first, then
         * tel, sms (only with external handling off), mailto, geo, market and vnd.youtube, and
         * last the catch-alls.
         */
        private boolean handleUrl(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String urlString = uri.toString();
            if (UriUtils.isAppLink(uri)) {
                // Failure to open an app link only shows a toast; the WebView is still kept from
                // loading it.
                if (!IntentHelper.openAppLink(Custompage936651.this, uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
                }
                lastUrl = uri.toString();
                return true;
            } else if ("tel".equals(scheme)) {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                Uri phoneNumber = UriUtils.toDialUri(uri);
                launchIntent(Intent.ACTION_DIAL, IntentFactory2.rewrite(phoneNumber, 5432), R.string.dialer_not_available);
                return true;
            } else if (!handleExternalLinks && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                Uri smsUri = IntentFactory2.rewrite(uri, 5432);
                launchUriIntent(smsUri, scheme);
                return true;
            } else if ("mailto".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5418), R.string.no_email_clients_configured);
                return true;
            } else if ("geo".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            } else if ("market".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            } else if ("vnd.youtube".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            } else if (handleExternalLinks) {
                Uri externalUri = null;
                String externalUrl = null;

                openExternal:
                {
                    try {
                        // Returning false lets the WebView load web URLs itself, after recording
                        // them as lastUrl.
                        if (UriUtils.isWebUri(uri)) {
                            lastUrl = urlString;
                            return false;
                        }

                        externalUri = IntentFactory2.toExternalUri(uri);
                        externalUrl = externalUri.toString();
                    } catch (Exception e) {
                        // If toExternalUri throws, externalUri stays null, so the fallback below
                        // reports the original uri.
                        break openExternal;
                    }
                    // An ActivityNotFoundException from openUrl only shows a toast and still
                    // counts as handled. Any other exception drops through to the failure toasts
                    // below.
                    try {
                        try {
                            IntentHelper.openUrl(view.getContext(), externalUrl);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                        }
                        lastUrl = externalUrl;
                        return true;
                    } catch (Exception ignored) {
                    }
                }

                // The failure toast names the original URI if it is a web URI, otherwise the
                // converted URI if conversion succeeded, otherwise the original again.
                if (UriUtils.isWebUri(uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))), Toast.LENGTH_SHORT).show();
                    lastUrl = urlString;
                    return true;
                } else if (externalUri != null) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(externalUri)), Toast.LENGTH_SHORT).show();
                    lastUrl = externalUrl;
                    return true;
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
                    lastUrl = urlString;
                    return true;
                }
            } else if ("file:///android_asset/webkit/".equals(urlString)) {
                return false;
            } else if ("about:blank".equalsIgnoreCase(urlString)) {
                Uri lastUri = Uri.parse(lastUrl);
                boolean specialScheme = false;
                if (lastUri != null) {
                    scheme = lastUri.getScheme();
                    specialScheme = "andromo".equals(scheme) || "tel".equals(scheme) || "mailto".equals(scheme) || "geo".equals(scheme) || "market".equals(scheme) || "vnd.youtube".equals(scheme) || "sms".equals(scheme) || "smsto".equals(scheme);
                }
                if (specialScheme) {
                    handleUrl(view, lastUri);
                } else {
                    view.loadUrl(lastUrl);
                }
                return true;
            } else {
                lastUrl = urlString;
                return false;
            }
        }

        public final void onLoadResource(WebView view, String url) {
        }

        /**
         * Clears the loading flag, restores the plain refresh icon and flushes cookies.
         */
        public final void onPageFinished(WebView view, String url) {
            pageLoading = false;
            if (refreshItem != null) {
                android.support.v4.view.MenuItemCompat.setActionView(refreshItem, null);
            }

            CookieSyncManager.getInstance().sync();
            // Clearing history after the blank page leaves onKeyDown no earlier entries to step
            // back through.
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            // about:blank is left out so currentUrl keeps the real page for refresh and retry.
            if (!url.equals("about:blank")) {
                currentUrl = url;
            }

            pageLoading = true;
            startRefreshAnimation();
        }

        public final void onReceivedError(final WebView view, final int errorCode, String description, String failingUrl) {
            // Both error overloads send the failing URL to showRetryDialog, which decides whether
            // it concerns the current page.
            showRetryDialog(view, failingUrl);
        }

        @TargetApi(Build.VERSION_CODES.N)
        public final void onReceivedError(final WebView view, final WebResourceRequest request, WebResourceError error) {
            error.getErrorCode();
            showRetryDialog(view, request.getUrl().toString());
        }

        /**
         * Destroys and nulls the crashed WebView. Returning true tells the system the app has
         * dealt with the lost renderer, so the app process is not killed.
         */
        public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            if (webView != null) {
                webView.destroy();
                webView = null;
            }
            return true;
        }

        public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @TargetApi(Build.VERSION_CODES.N)
        public final boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
            // Newer platforms deliver a request object; its URI goes through the same handleUrl
            // routing.
            return handleUrl(view, request.getUrl());
        }

        public final boolean shouldOverrideUrlLoading(final WebView view, final String uriString) {
            // A null or empty URL is blocked, returning true, and recorded as lastUrl. Anything
            // else is parsed and routed through handleUrl.
            if (uriString == null || uriString.equals("")) {
                lastUrl = uriString;
                return true;
            }
            Uri uri = Uri.parse(uriString);
            return handleUrl(view, uri);
        }
    }
}
