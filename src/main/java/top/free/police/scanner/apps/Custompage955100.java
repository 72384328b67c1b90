/*
 * Shows a web page in a WebView under a toolbar, with ad space, page refresh and back navigation
 * through the page history. onCreate configures the WebView, then loads an asset page named by an
 * intent extra, else the saved WebView state, else a URL from a string resource. WebPageClient
 * tracks loading for the refresh spinner and sends non-web schemes to other apps. On a failed main
 * page it swaps in about:blank and offers a retry. ChromeClient asks for location permission on
 * the page's behalf, parking the WebView callback in geoCallback and geoOrigin until
 * onRequestPermissionsResult answers it; lifecycle methods pause and resume the WebView and cookie
 * syncing.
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

public class Custompage955100 extends AndromoActivity {
    /**
     * Both permissions are requested together under request code 1, and onRequestPermissionsResult
     * grants the page location only when every entry in the result is granted.
     */
    private static String[] LOCATION_PERMISSIONS = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    /**
     * Shared by all instances; here it only decides whether the parent screen is reachable.
     */
    private static AndromoActivity.ActivityHelper helper = new AndromoActivity.ActivityHelper();
    WebView webView;
    int pendingState = -1;
    /**
     * Last non-blank URL a page load started with; refresh and the error dialog's retry reload it,
     * and handleLoadError compares failing URLs against it.
     */
    private String currentUrl;
    private int defaultMode = -1;
    /**
     * True between onResume and onPause; the connection-error dialog is shown only while this is
     * set.
     */
    private boolean resumed;
    /**
     * Null until onCreateOptionsMenu runs; a page can start loading before that, which is why the
     * loading flag is kept separately.
     */
    MenuItem refreshMenuItem;
    /**
     * Set on page start and cleared on page finish, so onCreateOptionsMenu can show the spinner
     * for a load already in progress.
     */
    private boolean loading;
    private boolean geolocationEnabled;
    private boolean zoomEnabled;
    /**
     * A pending geolocation request from the page, held while the asynchronous permission flow
     * runs; both fields are cleared once onRequestPermissionsResult answers it.
     */
    private GeolocationPermissions.Callback geoCallback;
    private String geoOrigin;
    /**
     * When true, the sms branch in handleUrl is skipped and unknown schemes are opened outside the
     * WebView.
     */
    private boolean openExternally;

    /**
     * Defaults: zoom on, geolocation off (so every page geolocation prompt is denied at once),
     * external opening on.
     */
    public Custompage955100() {
        this.loading = false;
        this.geolocationEnabled = false;
        this.zoomEnabled = true;
        this.geoCallback = null;
        this.geoOrigin = null;
        this.openExternally = true;
    }

    // Calls a no-argument WebView method by reflection, ignoring failures.
    private void invokeWebViewMethod(String name) {
        // The field is set to null by onDestroy and onRenderProcessGone, so lifecycle calls after
        // that do nothing.
        if (this.webView != null) {
            try {
                // The lookup uses the public WebView method of the given name; if the platform
                // lacks it, the call is skipped.
                WebView.class.getMethod(name, new Class[0]).invoke(this.webView, new Object[0]);
            } catch (NoSuchMethodException ex) {
            } catch (IllegalAccessException ex) {
            } catch (InvocationTargetException ex) {
            }
        }
    }

    /**
     * Swaps the refresh item for a progress layout; onPageFinished restores it by clearing the
     * action view.
     */
    protected final void updateRefreshIcon() {
        if (this.refreshMenuItem != null) {
            android.support.v4.view.MenuItemCompat.setActionView(this.refreshMenuItem, R.layout.refresh_progress);
        }
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Custompage955100_activity_title);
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
        return helper.isParentReachable(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // The back key is handled first in onKeyDown, which walks the WebView history before
        // reaching this.
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Custompage955100_activity_title);
        // The cookie sync singleton must exist before onResume, onPause and onPageFinished call
        // getInstance.
        CookieSyncManager.createInstance(this);
        this.webView = (WebView) findViewById(R.id.webView1);
        // Clients and settings are applied before any loadUrl below, so the first page already
        // uses them.
        this.webView.setWebChromeClient(new ChromeClient());
        if (this.geolocationEnabled) {
            this.webView.getSettings().setGeolocationEnabled(true);
        }
        this.webView.setWebViewClient(new WebPageClient());
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setLightTouchEnabled(true);
        this.webView.getSettings().setDatabaseEnabled(true);
        // Web SQL databases are stored under the app's private data directory, built from the
        // package name.
        this.webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        this.webView.getSettings().setDomStorageEnabled(true);
        // Mixed-content mode and third-party cookies have settings only from Lollipop on, so older
        // platforms keep their defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(this.webView, true);
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        // One flag drives all the zoom-related settings; the on-screen buttons stay hidden, so
        // zoom is by pinch only.
        this.webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
        this.webView.getSettings().setDisplayZoomControls(false);
        this.webView.getSettings().setSupportZoom(this.zoomEnabled);
        this.webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
        this.webView.getSettings().setUseWideViewPort(this.zoomEnabled);
        // A download is handed to any app that can view its URL and MIME type; if none exists, the
        // URL is opened by IntentHelper.openUrl instead.
        this.webView.setDownloadListener(new DownloadListener() {
            @Override
            public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(Uri.parse(url), mimetype);
                try {
                    Custompage955100.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    IntentHelper.openUrl(Custompage955100.this.webView.getContext(), url);
                }
            }
        });
        String page = "";
        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra yields null when the extra is absent, which the check below covers.
            page = intent.getStringExtra("top.free.police.scanner.apps.NAVIGATION_PAGE");
        }
        if (page != null && !page.equals("")) {
            String assetUri = "file:///android_asset/Custompage955100".concat(String.valueOf(page));
            this.webView.loadUrl(assetUri);
        } else if (savedInstanceState != null) {
            // Restores the back-stack saved by onSaveInstanceState after the activity is
            // recreated.
            this.webView.restoreState(savedInstanceState);
        } else {
            this.webView.loadUrl(getString(R.string.Custompage955100_webview_content));
        }
        AdLoader.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdPlacement.NONE, false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        // If a page started loading before the menu existed, the spinner is applied now instead of
        // on page start.
        this.refreshMenuItem = menu.findItem(R.id.refresh);
        if (this.loading) {
            updateRefreshIcon();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        // Reloads the ad into the same layout when the base class signals a delayed load.
        AdLoader.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdPlacement.NONE, false);
    }

    @Override
    public void onDestroy() {
        // Destroyed before super.onDestroy and set to null so later callbacks and lifecycle
        // methods see no WebView.
        if (this.webView != null) {
            this.webView.destroy();
            this.webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView history while there is any; otherwise it falls to default
        // handling.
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
            // Loading currentUrl instead of calling reload matters after an error: the WebView
            // then shows about:blank, which reload would just repeat.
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
        invokeWebViewMethod("onPause");
        // Cookie syncing stops while paused and restarts in onResume.
        CookieSyncManager.getInstance().stopSync();
        this.resumed = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = true;
        // Only request code 1 with a parked geolocation request is handled here; anything else
        // goes to the base class.
        if (requestCode != 1 || this.geoCallback == null || this.geoOrigin == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        // An empty result array is treated as denial. Example: results {0, -1} deny because the
        // second permission was not granted (0 is PERMISSION_GRANTED).
        if (grantResults.length > 0) {
            for (int grantResult : grantResults) {
                if (grantResult != 0) {
                    granted = false;
                    break;
                }
            }
        } else {
            granted = false;
        }
        // Answers the page without asking the WebView to remember the choice, then clears the
        // pending request so a later result with code 1 passes to the base class.
        this.geoCallback.invoke(this.geoOrigin, granted, false);
        this.geoCallback = null;
        this.geoOrigin = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        this.resumed = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outInstanceState) {
        super.onSaveInstanceState(outInstanceState);
        if (this.webView != null) {
            // Saves the WebView back-stack so onCreate can restore it when no asset page is
            // requested.
            this.webView.saveState(outInstanceState);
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

    final class ChromeClient extends WebChromeClient {
        private ChromeClient() {
        }

        @Override
        public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the estimated size. Example: estimatedSize 3000000 gives a quota of
            // 6000000 bytes.
            quotaUpdater.updateQuota(2 * estimatedSize);
        }

        @Override
        public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            if (Custompage955100.this.geolocationEnabled) {
                // Both location permissions already held: the origin is allowed at once, without
                // being remembered by the WebView.
                if (android.support.v4.content.ContextCompat.checkSelfPermission(Custompage955100.this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED && android.support.v4.content.ContextCompat.checkSelfPermission(Custompage955100.this, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                    callback.invoke(origin, true, false);
                    return;
                }
                // Parks the request for onRequestPermissionsResult or the rationale dialog below
                // to answer later.
                Custompage955100.this.geoCallback = callback;
                Custompage955100.this.geoOrigin = origin;
                // When the platform suggests a rationale for either permission, a dialog explains
                // the request before the system prompt.
                if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage955100.this, "android.permission.ACCESS_FINE_LOCATION") || ActivityCompat.shouldShowRequestPermissionRationale(Custompage955100.this, "android.permission.ACCESS_COARSE_LOCATION")) {
                    DialogInterface.OnClickListener prompt = new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            // -2 is the negative (cancel) button and -1 the positive (OK) button;
                            // OK starts the system request with code 1, whose result comes back
                            // through onRequestPermissionsResult.
                            switch (which) {
                                case -2:
                                    Custompage955100.this.geoCallback.invoke(Custompage955100.this.geoOrigin, false, false);
                                    return;
                                case -1:
                                    ActivityCompat.requestPermissions(Custompage955100.this, Custompage955100.LOCATION_PERMISSIONS, 1);
                                    return;
                                default:
                                    return;
                            }
                        }
                    };
                    // Dismissing the dialog without a button counts as denial.
                    new android.support.v7.app.AlertDialog.Builder(Custompage955100.this).setMessage(Custompage955100.this.getString(R.string.location_permission_request)).setPositiveButton(android.R.string.ok, prompt).setNegativeButton(android.R.string.cancel, prompt).setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public final void onCancel(DialogInterface dialog) {
                            Custompage955100.this.geoCallback.invoke(Custompage955100.this.geoOrigin, false, false);
                        }
                    }).create().show();
                    return;
                }
                // No rationale needed: ask the system directly, with the answer arriving in
                // onRequestPermissionsResult.
                ActivityCompat.requestPermissions(Custompage955100.this, Custompage955100.LOCATION_PERMISSIONS, 1);
                return;
            }
            // Geolocation is disabled for this screen, so every request is denied.
            callback.invoke(origin, false, false);
        }
    }

    final class WebPageClient extends WebViewClient {
        /**
         * Last URL this client let load or handed to another app; when the WebView navigates to
         * about:blank, it is replayed from here.
         */
        String lastUrl;

        private WebPageClient() {
            this.lastUrl = "";
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            // about:blank is kept out of currentUrl so the error placeholder never becomes the
            // refresh or retry target.
            if (!url.equals("about:blank")) {
                Custompage955100.this.currentUrl = url;
            }
            Custompage955100.this.loading = true;
            Custompage955100.this.updateRefreshIcon();
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            Custompage955100.this.loading = false;
            if (Custompage955100.this.refreshMenuItem != null) {
                android.support.v4.view.MenuItemCompat.setActionView(Custompage955100.this.refreshMenuItem, null);
            }
            // Flushes cookies to storage after each finished page.
            CookieSyncManager.getInstance().sync();
            // Clearing history when the blank placeholder finishes keeps the back key from
            // stepping onto it or onto the failed page.
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        @Override
        public final void onLoadResource(WebView view, String url) {
        }

        @Override
        @TargetApi(24)
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Newer platforms call this overload; both overloads funnel into handleUrl.
            return handleUrl(view, request.getUrl());
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Older platforms pass a string; a null or empty URL is blocked without being parsed.
            if (url != null && !url.equals("")) {
                return handleUrl(view, Uri.parse(url));
            }
            this.lastUrl = url;
            return true;
        }

        /**
         * Returns true when the URL was handled here (the WebView will not load it) and false to
         * let the WebView load it. Checks run in order: app links, tel, sms/smsto (only when
         * openExternally is off), mailto, geo, market, vnd.youtube, then the rest.
         */
        private boolean handleUrl(WebView view, Uri uri) {
            Uri targetUri;
            String scheme = uri.getScheme();
            String url = uri.toString();
            if (UriUtils.isAppLink(uri)) {
                // A toast reports the app link that could not be opened, but the WebView still
                // does not load it.
                if (!IntentHelper.openAppLink(Custompage955100.this, uri)) {
                    Toast.makeText(Custompage955100.this.getApplicationContext(), Custompage955100.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
                }
                this.lastUrl = uri.toString();
                return true;
            } else if ("tel".equals(scheme)) {
                // tel links open in the dialer with the DIAL action, so the number is shown, not
                // called.
                startActivityForUri("android.intent.action.DIAL", IntentFactory2.rewrite(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            } else if (!Custompage955100.this.openExternally && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                launchIntent(IntentFactory2.rewrite(uri, 5432), scheme);
                return true;
            } else {
                if ("mailto".equals(scheme)) {
                    startActivityForUri("android.intent.action.VIEW", IntentFactory2.rewrite(uri, 5418), R.string.no_email_clients_configured);
                    return true;
                } else if ("geo".equals(scheme)) {
                    startActivityForUri("android.intent.action.VIEW", IntentFactory2.rewrite(uri, 5418), R.string.no_app_found_to_open_map_location);
                    return true;
                } else if ("market".equals(scheme)) {
                    startActivityForUri("android.intent.action.VIEW", IntentFactory2.rewrite(uri, 5432), R.string.no_app_found_to_open_market_link);
                    return true;
                } else if ("vnd.youtube".equals(scheme)) {
                    startActivityForUri("android.intent.action.VIEW", IntentFactory2.rewrite(uri, 5383), R.string.no_app_found_to_open_url);
                    return true;
                } else {
                    // Web URIs stay in the WebView; any other scheme is converted and opened
                    // outside it, with lastUrl set to the converted form.
                    if (Custompage955100.this.openExternally) {
                        String externalUrl = null;
                        targetUri = null;
                        // Exceptions from the conversion or the launch, other than a missing app,
                        // fall through to the messages below.
                        try {
                            if (UriUtils.isWebUri(uri)) {
                                this.lastUrl = url;
                                return false;
                            }
                            targetUri = IntentFactory2.toExternalUri(uri);
                            externalUrl = targetUri.toString();
                            try {
                                IntentHelper.openUrl(view.getContext(), externalUrl);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(Custompage955100.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                            }
                            this.lastUrl = externalUrl;
                            return true;
                        } catch (Exception e) {
                            // Falls through to the failure message below.
                        }
                        // The message names the converted URI if conversion succeeded before the
                        // failure, else the original one.
                        if (UriUtils.isWebUri(uri)) {
                            Toast.makeText(Custompage955100.this.getApplicationContext(), Custompage955100.this.getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))), Toast.LENGTH_SHORT).show();
                        } else if (targetUri != null) {
                            Toast.makeText(Custompage955100.this.getApplicationContext(), Custompage955100.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(targetUri)), Toast.LENGTH_SHORT).show();
                            this.lastUrl = externalUrl;
                            return true;
                        } else {
                            Toast.makeText(Custompage955100.this.getApplicationContext(), Custompage955100.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
                        }
                        this.lastUrl = url;
                        return true;
                    } else if ("file:///android_asset/webkit/".equals(url)) {
                        return false;
                    } else {
                        // A jump to about:blank replays lastUrl: app-handled schemes are
                        // dispatched again through handleUrl, and anything else, such as an https
                        // page, is loaded into the WebView.
                        if ("about:blank".equalsIgnoreCase(url)) {
                            boolean appScheme = false;
                            targetUri = Uri.parse(this.lastUrl);
                            if (targetUri != null) {
                                String lastScheme = targetUri.getScheme();
                                if ("andromo".equals(lastScheme) || "tel".equals(lastScheme) || "mailto".equals(lastScheme) || "geo".equals(lastScheme) || "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme) || "sms".equals(lastScheme) || "smsto".equals(lastScheme)) {
                                    appScheme = true;
                                }
                            }
                            if (appScheme) {
                                handleUrl(view, targetUri);
                            } else {
                                view.loadUrl(this.lastUrl);
                            }
                            return true;
                        }
                        // Any other URL is recorded and left for the WebView to load.
                        this.lastUrl = url;
                        return false;
                    }
                }
            }
        }

        /**
         * lastUrl is recorded before the launch, so an about:blank replay sees it even if the
         * launch fails; false means no app could take the intent.
         */
        private boolean launchIntent(Uri uri, String scheme) {
            this.lastUrl = uri.toString();
            try {
                Custompage955100.this.startActivity(IntentHelper.createIntent(uri, scheme));
            } catch (Exception e) {
                Toast.makeText(Custompage955100.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
            return true;
        }

        /**
         * Same contract as launchIntent with an explicit action; a message id of 0 suppresses the
         * toast on failure.
         */
        private boolean startActivityForUri(String action, Uri uri, int msgResourceId) {
            this.lastUrl = uri.toString();
            try {
                Custompage955100.this.startActivity(new Intent(action, uri));
            } catch (Exception e) {
                if (msgResourceId != 0) {
                    Toast.makeText(Custompage955100.this.getApplicationContext(), msgResourceId, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
            return true;
        }

        @Override
        @TargetApi(24)
        public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            error.getErrorCode();
            // Both error overloads pass only the failing URL on to handleLoadError.
            handleLoadError(view, request.getUrl().toString());
        }

        @Override
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            handleLoadError(view, failingUrl);
        }

        @Override
        public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // The crashed WebView cannot be reused, so it is destroyed and the field set to null;
            // the null checks elsewhere then skip it.
            if (Custompage955100.this.webView != null) {
                Custompage955100.this.webView.destroy();
                Custompage955100.this.webView = null;
            }
            // Returning true reports that the app handled the renderer loss, so the app process
            // keeps running.
            return true;
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        private void handleLoadError(final WebView view, String failingUrl) {
            // Only a failure of the main page (URL equal to currentUrl) acts; failed subresources
            // such as images are ignored.
            if (Custompage955100.this.currentUrl != null && Custompage955100.this.currentUrl.equals(failingUrl)) {
                view.loadUrl("about:blank");
                // The dialog is shown only while the screen is in the foreground and not closing.
                if (Custompage955100.this.resumed && !Custompage955100.this.isFinishing()) {
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage955100.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int whichButton) {
                            // Retry reloads currentUrl, which still holds the failing page because
                            // onPageStarted never stores about:blank.
                            if (Custompage955100.this.currentUrl != null) {
                                view.loadUrl(Custompage955100.this.currentUrl);
                            }
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        }
    }
}
