/*
 * Shows HTML pages in a WebView and decides for each link whether the WebView loads it or another
 * app opens it through an intent, with a toast when nothing can handle it. The activity creates
 * ChromeClient and UrlClient once in onCreate and attaches them to the WebView. ChromeClient
 * answers storage-quota and geolocation prompts, keeping a pending prompt in geoCallback and
 * geoOrigin until a dialog button or onRequestPermissionsResult answers it. UrlClient keeps
 * pageUrl and pageLoading current, which drive the refresh spinner, the refresh button and the
 * retry dialog on errors. The resumed flag, set in onResume and cleared in onPause, controls
 * whether that dialog may appear.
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

public class Html136847 extends AndromoActivity {

    /**
     * Handles web storage quota requests and geolocation prompts raised by pages in the WebView.
     */
    final class ChromeClient extends WebChromeClient {
        private ChromeClient() {
        }

        @Override
        public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the estimated size regardless of the current quota or totalQuota, so an
            // estimate of 5 MB yields a 10 MB quota.
            quotaUpdater.updateQuota(estimatedDatabaseSize * 2);
        }

        @Override
        public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // The third argument of invoke is false on every path, so no answer is retained for
            // the origin and each later request prompts again.
            if (!geolocationEnabled) {
                callback.invoke(origin, false, false);
            } else if (android.support.v4.content.ContextCompat.checkSelfPermission(Html136847.this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED && android.support.v4.content.ContextCompat.checkSelfPermission(Html136847.this, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                // Both fine and coarse location must already be granted for the page to get
                // location without asking.
                callback.invoke(origin, true, false);
            } else {
                // Stores the callback and origin so a dialog listener or
                // onRequestPermissionsResult can answer later; a newer prompt replaces the stored
                // pair.
                geoCallback = callback;
                geoOrigin = origin;
                // Shows an explanation dialog first when the system reports that a rationale is
                // due for either permission; otherwise the permissions are requested directly.
                if (ActivityCompat.shouldShowRequestPermissionRationale(Html136847.this, "android.permission.ACCESS_FINE_LOCATION") || ActivityCompat.shouldShowRequestPermissionRationale(Html136847.this, "android.permission.ACCESS_COARSE_LOCATION")) {
                    String message = Html136847.this.getString(R.string.location_permission_request);
                    // The same listener handles both buttons: -1 asks again, -2 denies
                    DialogInterface.OnClickListener buttonListener = new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case -2:
                                    geoCallback.invoke(geoOrigin, false, false);
                                    return;
                                case -1:
                                    // Request code 1 is the value onRequestPermissionsResult
                                    // checks to match this request to the stored callback.
                                    ActivityCompat.requestPermissions(Html136847.this, LOCATION_PERMISSIONS, 1);
                                    return;
                                default:
                                    return;
                            }
                        }
                    };
                    // Dismissing the dialog without pressing a button counts as a denial.
                    DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                        @Override
                        public final void onCancel(DialogInterface dialog) {
                            geoCallback.invoke(geoOrigin, false, false);
                        }
                    };
                    // Both buttons share buttonListener, and the which argument tells them apart.
                    new android.support.v7.app.AlertDialog.Builder(Html136847.this).setMessage(message).setPositiveButton(android.R.string.ok, buttonListener).setNegativeButton(android.R.string.cancel, buttonListener).setOnCancelListener(cancelListener).create().show();
                } else {
                    ActivityCompat.requestPermissions(Html136847.this, LOCATION_PERMISSIONS, 1);
                }
            }
        }
    }

    /**
     * Decides for each navigation whether the WebView loads it or another app handles it. lastUrl
     * remembers the last target so that a navigation to about:blank can return to it.
     */
    final class UrlClient extends WebViewClient {
        /**
         * Most branches of handleUri, as well as openUri and startAction, overwrite this value
         * before they return.
         */
        String lastUrl = "";

        private UrlClient() {
        }

        // Replaces a failed main page with a blank one and offers a retry dialog
        private void handleError(final WebView view, String url) {
            // Only a failure of the main page stored in pageUrl triggers recovery; failures of
            // subresources with other URLs are ignored.
            if (pageUrl != null && pageUrl.equals(url)) {
                // onPageStarted does not record about:blank, so pageUrl still names the failed
                // page and both Retry and the refresh item reload it.
                view.loadUrl("about:blank");
                // While the activity is paused or finishing, no dialog is shown and the page
                // simply stays blank.
                if (resumed && !Html136847.this.isFinishing()) {
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Html136847.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            if (pageUrl != null) {
                                view.loadUrl(pageUrl);
                            }
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        }

        /**
         * Records the URI in lastUrl, then starts the intent built by IntentHelper.createIntent.
         * Any exception becomes a toast and a false result.
         */
        private boolean openUri(Uri uri, String scheme) {
            this.lastUrl = uri.toString();
            try {
                Intent intent = IntentHelper.createIntent(uri, scheme);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                Toast.makeText(Html136847.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        /**
         * Returns true when the navigation has been consumed (handed to an app or answered with a
         * toast) and false when the WebView should load it itself. Checks run in this order: app
         * links, tel, the sms and smsto gate, the named schemes, the externalIntents branch, and
         * finally the asset and about:blank cases.
         */
        private boolean handleUri(WebView view, Uri uri) {
            boolean knownScheme;
            String scheme = uri.getScheme();
            String url = uri.toString();
            Uri targetUri;
            // App links are always consumed; a failure to open one only shows a toast and never
            // falls back to the WebView.
            if (UriUtils.isAppLink(uri)) {
                if (!IntentHelper.openAppLink(Html136847.this, uri)) {
                    Toast.makeText(Html136847.this.getApplicationContext(), Html136847.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
                }
                this.lastUrl = uri.toString();
                return true;
            } else if ("tel".equals(scheme)) {
                // tel links are turned into a dial URI and sent with the DIAL action, which opens
                // the dialer with the number filled in instead of placing the call.
                startAction("android.intent.action.DIAL", IntentFactory2.rewrite(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            } else if (externalIntents || !("sms".equals(scheme) || "smsto".equals(scheme))) {
                if ("mailto".equals(scheme)) {
                    startAction("android.intent.action.VIEW", IntentFactory2.rewrite(uri, 5418), R.string.no_email_clients_configured);
                    return true;
                } else if ("geo".equals(scheme)) {
                    startAction("android.intent.action.VIEW", IntentFactory2.rewrite(uri, 5418), R.string.no_app_found_to_open_map_location);
                    return true;
                } else if ("market".equals(scheme)) {
                    startAction("android.intent.action.VIEW", IntentFactory2.rewrite(uri, 5432), R.string.no_app_found_to_open_market_link);
                    return true;
                } else if ("vnd.youtube".equals(scheme)) {
                    startAction("android.intent.action.VIEW", IntentFactory2.rewrite(uri, 5383), R.string.no_app_found_to_open_url);
                    return true;
                } else if (externalIntents) {
                    targetUri = null;
                    String externalUrl = null;
                    // The labeled block lets a conversion failure jump past the open attempt
                    // straight to the fallback toasts.
                    openExternal:
                    {
                        try {
                            if (UriUtils.isWebUri(uri)) {
                                lastUrl = url;
                                return false;
                            }
                            targetUri = IntentFactory2.toExternalUri(uri);
                            externalUrl = targetUri.toString();
                        } catch (Exception e) {
                            // A conversion failure leaves targetUri and externalUrl null, which
                            // selects the last fallback toast below.
                            break openExternal;
                        }
                        try {
                            try {
                                // If no activity is found, only a toast appears; the navigation is
                                // still consumed and lastUrl moves to externalUrl.
                                IntentHelper.openUrl(view.getContext(), externalUrl);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(Html136847.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                            }
                            lastUrl = externalUrl;
                            return true;
                        } catch (Exception e) {
                        }
                    }
                    // Each fallback shows failed_to_open_url with the most specific display form
                    // available, records lastUrl and consumes the navigation.
                    String displayString;
                    if (UriUtils.isWebUri(uri)) {
                        displayString = UriUtils.toDisplayString(uri);
                        Toast.makeText(Html136847.this.getApplicationContext(), Html136847.this.getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(displayString)), Toast.LENGTH_SHORT).show();
                        lastUrl = url;
                        return true;
                    } else if (targetUri != null) {
                        Toast.makeText(Html136847.this.getApplicationContext(), Html136847.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(targetUri)), Toast.LENGTH_SHORT).show();
                        lastUrl = externalUrl;
                        return true;
                    } else {
                        displayString = UriUtils.toDisplayString(uri);
                        Toast.makeText(Html136847.this.getApplicationContext(), Html136847.this.getString(R.string.failed_to_open_url, displayString), Toast.LENGTH_SHORT).show();
                        this.lastUrl = url;
                        return true;
                    }
                } else if ("file:///android_asset/webkit/".equals(url)) {
                    return false;
                } else {
                    // A navigation to about:blank is redirected to lastUrl. If lastUrl is a tel:
                    // URI, for example, handleUri sends the dial intent again; if it is an https
                    // page, the WebView loads that page.
                    if ("about:blank".equalsIgnoreCase(url)) {
                        boolean reopen;
                        targetUri = Uri.parse(this.lastUrl);
                        if (targetUri != null) {
                            scheme = targetUri.getScheme();
                            // These schemes are treated as external targets, to be dispatched
                            // again through handleUri instead of loaded as pages.
                            if ("andromo".equals(scheme) || "tel".equals(scheme) || "mailto".equals(scheme) || "geo".equals(scheme) || "market".equals(scheme) || "vnd.youtube".equals(scheme) || "sms".equals(scheme) || "smsto".equals(scheme)) {
                                knownScheme = true;
                            } else {
                                knownScheme = false;
                            }
                            if (knownScheme) {
                                reopen = true;
                            } else {
                                reopen = false;
                            }
                        } else {
                            reopen = false;
                        }
                        if (reopen) {
                            handleUri(view, targetUri);
                        } else {
                            view.loadUrl(this.lastUrl);
                        }
                        return true;
                    }
                    // Ordinary pages are recorded and left for the WebView to load.
                    this.lastUrl = url;
                    return false;
                }
            } else {
                // With externalIntents false, sms and smsto links go through openUri; its result
                // is ignored and the navigation is consumed either way.
                openUri(IntentFactory2.rewrite(uri, 5432), scheme);
                return true;
            }
        }

        /**
         * Records the URI in lastUrl before launching, so a later about:blank navigation
         * dispatches it again. On any failure it shows notFoundMsgId, unless that id is 0.
         */
        private boolean startAction(String action, Uri uri, int notFoundMsgId) {
            this.lastUrl = uri.toString();
            try {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                if (notFoundMsgId != 0) {
                    Toast.makeText(Html136847.this.getApplicationContext(), notFoundMsgId, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }

        @Override
        public final void onLoadResource(WebView view, String url) {
        }

        /**
         * Clears the loading flag, removes the spinner action view and syncs cookies.
         */
        @Override
        public final void onPageFinished(WebView view, String url) {
            pageLoading = false;
            if (refreshItem != null) {
                android.support.v4.view.MenuItemCompat.setActionView(refreshItem, null);
            }
            CookieSyncManager.getInstance().sync();
            // clearHistory drops the whole back list, so after an error page the back key falls
            // through to the activity's default handling in onKeyDown.
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            // about:blank is skipped so that pageUrl keeps the page that failed.
            if (!url.equals("about:blank")) {
                pageUrl = url;
            }
            pageLoading = true;
            // If the menu is not created yet, refreshItem is null; onCreateOptionsMenu starts the
            // spinner later based on pageLoading.
            animateRefresh();
        }

        @Override
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            handleError(view, failingUrl);
        }

        @Override
        @TargetApi(24)
        public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            error.getErrorCode();
            // Both onReceivedError overloads route to handleError by the failing URL alone.
            handleError(view, request.getUrl().toString());
        }

        @Override
        public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // Returning true tells the system the renderer crash has been handled, so the process
            // keeps running. The null webView is then skipped by the guards in onKeyDown,
            // onOptionsItemSelected, invokeWebViewMethod and onSaveInstanceState.
            if (webView != null) {
                webView.destroy();
                webView = null;
            }
            return true;
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        @TargetApi(24)
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handleUri(view, request.getUrl());
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty URL is consumed without loading, and lastUrl takes that value.
            if (url == null || url.equals("")) {
                this.lastUrl = url;
                return true;
            }
            return handleUri(view, Uri.parse(url));
        }
    }

    /**
     * Both permissions are requested together under request code 1.
     */
    private static String[] LOCATION_PERMISSIONS = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    private static AndromoActivity.ActivityHelper activityHelper = new AndromoActivity.ActivityHelper();
    private int resultCode = -1;
    /**
     * When false, sms and smsto links go to openUri and unmatched non-web schemes load in the
     * WebView. When true, non-web URIs are converted and opened by external apps.
     */
    private boolean externalIntents = false;
    WebView webView;
    int pendingIndex = -1;
    MenuItem refreshItem;
    /**
     * Holds the last non-blank page that started loading; handleError, Retry and the refresh item
     * use it.
     */
    private String pageUrl;
    private boolean pageLoading = false;
    /**
     * True between onResume and onPause; it decides whether handleError may show its dialog.
     */
    private boolean resumed;
    private boolean geolocationEnabled = false;
    /**
     * Feeds the five zoom-related WebView settings in onCreate.
     */
    private boolean zoomEnabled = true;
    /**
     * Holds the geolocation prompt still waiting for an answer; onRequestPermissionsResult answers
     * it and clears both fields.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;

    // Calls a WebView lifecycle method such as onPause or onResume by reflection
    private void invokeWebViewMethod(String methodName) {
        if (webView != null) {
            try {
                // Reflection failures are swallowed, so a missing method is a silent no-op.
                WebView.class.getMethod(methodName).invoke(webView);
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            }
        }
    }

    /**
     * Swaps the refresh item's view for a progress layout; onPageFinished restores it by setting
     * the action view to null.
     */
    protected final void animateRefresh() {
        if (refreshItem != null) {
            android.support.v4.view.MenuItemCompat.setActionView(refreshItem, R.layout.refresh_progress);
        }
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Html136847_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "HTML Archive";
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
        // Delegates to the shared static helper with the "material" argument.
        return activityHelper.isParentReachable(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // WebView history is walked in onKeyDown, which runs before this method for the back key.
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        WebSettings settings;
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Html136847_activity_title);
        // The CookieSyncManager instance must exist before onPageFinished, onPause or onResume
        // call getInstance.
        CookieSyncManager.createInstance(this);
        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new ChromeClient());
        // Geolocation is switched on in the settings only when geolocationEnabled is true.
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new UrlClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Web databases are stored under the app's own data directory, built from the package
        // name.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        // From Lollipop on, mixed content is allowed in compatibility mode and third-party cookies
        // are accepted for this WebView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            settings = webView.getSettings();
            //noinspection deprecation
            settings.setPluginState(WebSettings.PluginState.ON);
        }
        // With zoomEnabled true, pages fit the screen width at load and pinch zoom works without
        // on-screen zoom buttons.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);
        // Downloads are handed to an app that views the URL with its MIME type; if no such app
        // exists, IntentHelper.openUrl opens the URL instead.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    IntentHelper.openUrl(Html136847.this.webView.getContext(), url);
                }
            }
        });
        String loadPage = "";
        Intent intent = getIntent();
        if (intent != null) {
            loadPage = intent.getStringExtra("top.free.police.scanner.apps.NAVIGATION_PAGE");
        }
        if (loadPage == null || loadPage.equals("")) {
            if (savedInstanceState != null) {
                webView.restoreState(savedInstanceState);
            } else {
                webView.loadUrl(getString(R.string.Html136847_webview_content));
            }
        } else {
            webView.loadUrl("file:///android_asset/Html136847" + loadPage);
        }
        // The ad goes into contentAdLayout from the layout set in setContentView.
        AdLoader.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdPlacement.NONE, false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        // refreshItem is kept so the WebView callbacks can toggle the spinner; if a page is
        // already loading, the spinner starts at once.
        this.refreshItem = menu.findItem(R.id.refresh);
        if (pageLoading) {
            animateRefresh();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        // After the superclass's delayed handling, the content ad is requested again.
        AdLoader.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdPlacement.NONE, false);
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before super, and the field is set to null so later callbacks
        // skip it.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key walks WebView history first; default handling runs only when there is no
        // history or the WebView is gone.
        if (keyCode != KeyEvent.KEYCODE_BACK || webView == null || !webView.canGoBack()) {
            return super.onKeyDown(keyCode, event);
        }
        webView.goBack();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.refresh) {
            return super.onOptionsItemSelected(item);
        }
        if (webView != null) {
            // Refresh reloads pageUrl rather than the current URL, so after an error's about:blank
            // it returns to the failed page; reload() is used only before any page has started.
            if (pageUrl != null) {
                webView.loadUrl(pageUrl);
            } else {
                webView.reload();
            }
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the WebView and cookie syncing, and clears resumed so no retry dialog appears in
        // the background.
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        resumed = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 with a prompt still pending is handled here; everything else goes to
        // super.
        if (requestCode != 1 || geoCallback == null || geoOrigin == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        // Location is allowed only if every result is granted; an empty result array, as for an
        // interrupted request, counts as denied.
        boolean locationAllowed = true;
        if (grantResults.length > 0) {
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    locationAllowed = false;
                    break;
                }
            }
        } else {
            locationAllowed = false;
        }
        // The answer is given without retaining it, then the pending pair is cleared so a later
        // result cannot answer twice.
        geoCallback.invoke(geoOrigin, locationAllowed, false);
        geoCallback = null;
        geoOrigin = null;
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
            // Saves WebView history so onCreate can restore it when no page extra is supplied.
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
        // The layout must contain webView1 and contentAdLayout, which onCreate and the ad loaders
        // look up.
        setContentView(R.layout.webview_main);
    }
}
