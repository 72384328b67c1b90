/*
 * Shows one web page in a WebView, with a toolbar, a refresh menu item and an ad slot, and sends
 * links the page opens either back into the view or out to other apps through intents. onCreate
 * sets up the view, attaches PageWebViewClient and PageChromeClient, and picks the start page from
 * an intent extra, saved state or a string resource. PageWebViewClient routes each URL in
 * handleUrl and keeps lastUrl for recovery. It shares currentUrl, loading and resumed with the
 * activity so that connection errors, the refresh item and the back key act on the real page
 * rather than the blank error page. PageChromeClient grants storage quota and passes page
 * geolocation requests to runtime permissions, holding the callback in pendingLocationCallback
 * until onRequestPermissionsResult answers it.
 */
package top.free.police.scanner.apps;

import android.content.pm.PackageManager;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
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
import java.net.URI;
import java.net.URISyntaxException;

public class Custompage955820 extends AndromoActivity {
    /**
     * Swaps the refresh item for the progress layout while a page loads; onPageFinished puts it
     * back by setting the action view to null. It does nothing before the options menu exists,
     * which is why onCreateOptionsMenu calls it again if loading is already set.
     */
    protected final void startRefreshAnimation() {
        if (this.refreshItem != null) {
            android.support.v4.view.MenuItemCompat.setActionView(this.refreshItem, R.layout.refresh_progress);
        }
    }
    /**
     * Null after onDestroy or after the renderer process dies, so code outside onCreate checks it
     * first.
     */
    WebView webView;
    /**
     * When the override methods return true, the app has handled the URL and the WebView will not
     * load it; false lets the WebView load it itself.
     */
    final class PageWebViewClient extends WebViewClient {
        /**
         * Last URL the client acted on, whether loaded or sent to another app; the about:blank
         * recovery in handleUrl reopens it.
         */
        String lastUrl = "";

        /**
         * Starts whatever intent IntentHelper builds for the uri and scheme; on any exception it
         * shows a generic toast and returns false. lastUrl is set before the attempt, so it
         * records the link even when no app could take it.
         */
        private boolean openExternalUri(Uri uri, String scheme) {
            this.lastUrl = uri.toString();
            try {
                Custompage955820.this.startActivity(IntentHelper.createIntent(uri, scheme));
                return true;
            } catch (Exception e) {
                Toast.makeText(Custompage955820.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        @Override
        @TargetApi(24)
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Both overloads lead into handleUrl, so the routing rules live in one place.
            return handleUrl(view, request.getUrl());
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String urlString) {
            // A null or empty URL is recorded and swallowed, so nothing is loaded and Uri.parse is
            // never reached with it.
            if (urlString == null || urlString.equals("")) {
                this.lastUrl = urlString;
                return true;
            }
            return handleUrl(view, Uri.parse(urlString));
        }

        /**
         * Fires a plain intent with the given action and uri. A toastResId of 0 suppresses the
         * failure toast; otherwise the given string tells the user which kind of app is missing.
         */
        private boolean startIntent(String action, Uri uri, int toastResId) {
            this.lastUrl = uri.toString();
            try {
                Custompage955820.this.startActivity(new Intent(action, uri));
                return true;
            } catch (Exception e) {
                if (toastResId != 0) {
                    Toast.makeText(Custompage955820.this.getApplicationContext(), toastResId, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }

        private void showConnectionError(final WebView view, String url) {
            // Only a failure of the page itself (the URL stored by onPageStarted) blanks the view;
            // failures of images, scripts or other sub-resources with other URLs are ignored, so a
            // partly loaded page stays visible.
            if (Custompage955820.this.currentUrl != null && Custompage955820.this.currentUrl.equals(url)) {
                // Replaces the browser's own error page; onPageStarted skips about:blank, so
                // currentUrl still holds the failed page for Retry.
                view.loadUrl("about:blank");
                // The dialog needs the window of a live activity in the foreground, so it is
                // skipped while paused or finishing; the page then stays blank until the user
                // refreshes.
                if (Custompage955820.this.resumed && !Custompage955820.this.isFinishing()) {
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage955820.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            // Reloads the remembered page, not the about:blank the view now shows.
                            if (Custompage955820.this.currentUrl != null) {
                                view.loadUrl(Custompage955820.this.currentUrl);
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

        @Override
        public final void onLoadResource(WebView view, String url) {
        }

        private boolean handleUrl(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String urlString = uri.toString();
            if (UriUtils.isAppLink(uri)) {
                // A failure to open the link only raises a toast naming the link; the URL is still
                // consumed.
                if (!IntentHelper.openAppLink(Custompage955820.this, uri)) {
                    Toast.makeText(Custompage955820.this.getApplicationContext(), Custompage955820.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
                }
                this.lastUrl = uri.toString();
                return true;
            }
            if ("tel".equals(scheme)) {
                // tel links go to the dialer with ACTION_DIAL, which fills in the number without
                // placing the call.
                startIntent("android.intent.action.DIAL", IntentFactory2.rewrite(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            }
            // sms links are caught here only when handleExternalSchemes is false; otherwise they
            // fall through to the external branch below.
            if ((!Custompage955820.this.handleExternalSchemes) && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                openExternalUri(IntentFactory2.rewrite(uri, 5432), scheme);
                return true;
            }
            if ("mailto".equals(scheme)) {
                startIntent("android.intent.action.VIEW", IntentFactory2.rewrite(uri, 5418), R.string.no_email_clients_configured);
                return true;
            }
            if ("geo".equals(scheme)) {
                startIntent("android.intent.action.VIEW", IntentFactory2.rewrite(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            }
            if ("market".equals(scheme)) {
                startIntent("android.intent.action.VIEW", IntentFactory2.rewrite(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            }
            if ("vnd.youtube".equals(scheme)) {
                startIntent("android.intent.action.VIEW", IntentFactory2.rewrite(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            }
            if (!Custompage955820.this.handleExternalSchemes) {
                // The asset base URL is passed through without being recorded in lastUrl.
                if ("file:///android_asset/webkit/".equals(urlString)) {
                    return false;
                }
                // A blank page follows an error: reopen the last app link or reload the last page.
                if ("about:blank".equalsIgnoreCase(urlString)) {
                    // Recovery depends on lastUrl's scheme: an app-type scheme goes back through
                    // handleUrl so the outside app opens again, and anything else is loaded into
                    // the view. Example: after "geo:0,0?q=x", lastUrl has scheme geo, so the blank
                    // page leads back to the map intent instead of loading the geo URL in the
                    // WebView.
                    Uri lastUri = Uri.parse(this.lastUrl);
                    boolean appScheme = false;
                    if (lastUri != null) {
                        String oldScheme = lastUri.getScheme();
                        if ("andromo".equals(oldScheme) ||
                            "tel".equals(oldScheme) ||
                            "mailto".equals(oldScheme) ||
                            "geo".equals(oldScheme) ||
                            "market".equals(oldScheme) ||
                            "vnd.youtube".equals(oldScheme) ||
                            "sms".equals(oldScheme) ||
                            "smsto".equals(oldScheme)) {
                            appScheme = true;
                        }
                    }
                    if (appScheme) {
                        handleUrl(view, lastUri);
                    } else {
                        view.loadUrl(this.lastUrl);
                    }
                    return true;
                }
                // Ordinary URLs are remembered and left to the WebView.
                this.lastUrl = urlString;
                return false;
            } else {
                Uri appUri = null;
                String appUrl = null;
                try {
                    // Web URIs load in place; everything else is converted and handed to another
                    // app.
                    if (UriUtils.isWebUri(uri)) {
                        this.lastUrl = urlString;
                        return false;
                    }
                    appUri = IntentFactory2.toExternalUri(uri);
                    appUrl = appUri.toString();
                    try {
                        // ActivityNotFoundException only means no app can take the link. It is
                        // caught here so the URL still counts as handled, while any other failure
                        // drops to the outer catch.
                        IntentHelper.openUrl(view.getContext(), appUrl);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(Custompage955820.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    this.lastUrl = appUrl;
                    return true;
                } catch (Exception e) {
                    Context toastContext;
                    Custompage955820 activity;
                    Object displayUrl;
                    if (UriUtils.isWebUri(uri)) {
                        toastContext = Custompage955820.this.getApplicationContext();
                        activity = Custompage955820.this;
                        displayUrl = UriUtils.formatForDisplay(UriUtils.toDisplayString(uri));
                    } else if (appUri != null) {
                        Toast.makeText(Custompage955820.this.getApplicationContext(), Custompage955820.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(appUri)), Toast.LENGTH_SHORT).show();
                        // Records the converted form, so the blank-page recovery reopens that and
                        // not the original.
                        this.lastUrl = appUrl;
                        return true;
                    } else {
                        toastContext = Custompage955820.this.getApplicationContext();
                        activity = Custompage955820.this;
                        displayUrl = UriUtils.toDisplayString(uri);
                    }
                    Toast.makeText(toastContext, activity.getString(R.string.failed_to_open_url, displayUrl), Toast.LENGTH_SHORT).show();
                    this.lastUrl = urlString;
                    return true;
                }
            }
        }

        @Override
        @TargetApi(24)
        public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            error.getErrorCode();
            // Both error overloads share showConnectionError, which filters by URL.
            showConnectionError(view, request.getUrl().toString());
        }

        @Override
        public final void onReceivedError(WebView view, int errorCode, String description, String url) {
            showConnectionError(view, url);
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap bitmap) {
            // currentUrl keeps the last real page; the blank error page must not overwrite it, or
            // Retry and refresh would reload the blank page.
            if (!url.equals("about:blank")) {
                Custompage955820.this.currentUrl = url;
            }
            // loading lets onCreateOptionsMenu restart the spinner if the menu is created
            // mid-load.
            Custompage955820.this.loading = true;
            Custompage955820.this.startRefreshAnimation();
        }

        @Override
        public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // Returning true tells the WebView the app handled the crash. The dead view is
            // destroyed and the field nulled, so onDestroy, the back key and refresh skip it
            // later.
            if (Custompage955820.this.webView != null) {
                Custompage955820.this.webView.destroy();
                Custompage955820.this.webView = null;
            }
            return true;
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            Custompage955820.this.loading = false;
            if (Custompage955820.this.refreshItem != null) {
                android.support.v4.view.MenuItemCompat.setActionView(Custompage955820.this.refreshItem, null);
            }
            // Flushes the cookies this page set to persistent storage after every load.
            CookieSyncManager.getInstance().sync();
            // Clearing the history here keeps the back key from landing on the blank error page.
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }
    }

    final class PageChromeClient extends WebChromeClient {
        @Override
        public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the estimate in one step so the page does not hit the limit again at
            // once; for example, a 5 MB estimate gets a 10 MB quota.
            quotaUpdater.updateQuota(2 * estimatedSize);
        }

        @Override
        public final void onGeolocationPermissionsShowPrompt(String origin, final GeolocationPermissions.Callback callback) {
            // With geolocation turned off, every origin is refused at the end of the method.
            if (Custompage955820.this.geolocationEnabled) {
                if (android.support.v4.content.ContextCompat.checkSelfPermission(Custompage955820.this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED &&
                android.support.v4.content.ContextCompat.checkSelfPermission(Custompage955820.this, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                    // Both permissions are already granted, so the origin is allowed without
                    // keeping the decision, and the next request asks again.
                    callback.invoke(origin, true, false);
                    return;
                }
                // Held until the user answers; the rationale dialog or onRequestPermissionsResult
                // invokes it.
                Custompage955820.this.pendingLocationCallback = callback;
                Custompage955820.this.pendingLocationOrigin = origin;
                // The explanation dialog appears only when the platform asks for one, typically
                // after an earlier denial; otherwise the system prompt is requested directly.
                if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage955820.this, "android.permission.ACCESS_FINE_LOCATION") ||
                ActivityCompat.shouldShowRequestPermissionRationale(Custompage955820.this, "android.permission.ACCESS_COARSE_LOCATION")) {
                    String message = Custompage955820.this.getString(R.string.location_permission_request);
                    DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialogInterface, int which) {
                            // -2 is the negative button, which denies the origin; -1 is the
                            // positive button, which goes on to the system prompt with request
                            // code 1.
                            switch (which) {
                                case -2:
                                    Custompage955820.this.pendingLocationCallback.invoke(Custompage955820.this.pendingLocationOrigin, false, false);
                                    return;
                                case -1:
                                    ActivityCompat.requestPermissions(Custompage955820.this, Custompage955820.locationPermissions, 1);
                                    return;
                                default:
                                    return;
                            }
                        }
                    };
                    // Closing the dialog with back or a tap outside counts as a denial, so the
                    // page's request still gets an answer.
                    DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                        @Override
                        public final void onCancel(DialogInterface dialogInterface) {
                            Custompage955820.this.pendingLocationCallback.invoke(Custompage955820.this.pendingLocationOrigin, false, false);
                        }
                    };
                    new android.support.v7.app.AlertDialog.Builder(Custompage955820.this).setMessage(message).setPositiveButton(android.R.string.ok, clickListener).setNegativeButton(android.R.string.cancel, clickListener).setOnCancelListener(cancelListener).create().show();
                    return;
                }
                ActivityCompat.requestPermissions(Custompage955820.this, locationPermissions, 1);
                return;
            }
            callback.invoke(origin, false, false);
        }
    }

    /**
     * Both are requested together; onRequestPermissionsResult grants the origin only if every
     * entry comes back granted.
     */
    private static String[] locationPermissions = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    /**
     * Static, so one helper is shared by all instances of this activity.
     */
    private static ActivityHelper sharedHelper = new ActivityHelper();
    private int lastRequestCode = -1;
    /**
     * URL of the last page load other than about:blank; used by error handling, Retry and the
     * refresh item.
     */
    private String currentUrl;
    /**
     * True between onResume and onPause; gates the connection error dialog.
     */
    private boolean resumed;
    int requestCode = -1;
    MenuItem refreshItem;
    /**
     * Selects the branch in handleUrl: true hands every non-web URI to another app; false leaves
     * non-app URLs to the WebView and catches sms links earlier.
     */
    private boolean handleExternalSchemes = true;
    private boolean loading = false;
    /**
     * Off by default, which also leaves WebView geolocation disabled in onCreate and makes
     * PageChromeClient refuse location requests.
     */
    private boolean geolocationEnabled = false;
    /**
     * Drives all the zoom and viewport settings in onCreate together.
     */
    private boolean zoomEnabled = true;
    private GeolocationPermissions.Callback pendingLocationCallback = null;
    private String pendingLocationOrigin = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Custompage955820_activity_title);
        // CookieSyncManager must exist before onPause, onResume and onPageFinished call
        // getInstance.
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
        // Local database storage is kept under the app's own databases directory, built from the
        // package name.
        this.webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        this.webView.getSettings().setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Allows some insecure content on secure pages, and third-party cookies, both of which
            // the platform restricts by default from Lollipop on.
            this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(this.webView, true);
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        this.webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
        // Pinch zoom works, but the on-screen zoom buttons stay hidden.
        this.webView.getSettings().setDisplayZoomControls(false);
        this.webView.getSettings().setSupportZoom(this.zoomEnabled);
        this.webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
        this.webView.getSettings().setUseWideViewPort(this.zoomEnabled);
        // A download goes to an app that can view the URL with its mime type; if none exists,
        // IntentHelper.openUrl tries the bare URL instead.
        this.webView.setDownloadListener(new DownloadListener() {
            @Override
            public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(Uri.parse(url), mimetype);
                try {
                    Custompage955820.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    IntentHelper.openUrl(Custompage955820.this.webView.getContext(), url);
                }
            }
        });
        String navigationPage = "";
        Intent intent = getIntent();
        if (intent != null) {
            navigationPage = intent.getStringExtra("top.free.police.scanner.apps.NAVIGATION_PAGE");
        }
        // When no page is requested, the view's back stack is restored after recreation, or the
        // default content string is loaded on a fresh start.
        if (navigationPage == null || navigationPage.equals("")) {
            if (savedInstanceState != null) {
                this.webView.restoreState(savedInstanceState);
            } else {
                this.webView.loadUrl(getString(R.string.Custompage955820_webview_content));
            }
        } else {
            String pageUrl = "file:///android_asset/Custompage955820".concat(String.valueOf(navigationPage));
            // Paths that leave the asset folder or fail to parse fall back to the default content.
            if (isInsideAssetFolder(pageUrl)) {
                this.webView.loadUrl(pageUrl);
            } else {
                this.webView.loadUrl(getString(R.string.Custompage955820_webview_content));
            }
        }
        AdLoader.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdPlacement.NONE, false);
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Custompage955820_activity_title);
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
        return sharedHelper.isParentReachable(this, "material");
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
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        // Stored so the WebViewClient can toggle the spinner, because the menu may be created
        // after the first page has already started loading.
        this.refreshItem = menu.findItem(R.id.refresh);
        if (this.loading) {
            startRefreshAnimation();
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
        if (this.webView != null) {
            this.webView.destroy();
            this.webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key walks the WebView's history first and only leaves the activity when there
        // is nothing to go back to or the view is gone.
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
            // Loading currentUrl rather than reloading matters after an error: the view then shows
            // about:blank, and reload would only reload that.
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
        // Lets the WebView suspend its work while the activity is in the background; cookie
        // syncing stops as well.
        callWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        this.resumed = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any request other than this class's location request, or a result that arrives with no
        // held callback, goes to the superclass.
        if (requestCode != 1 ||
        this.pendingLocationCallback == null ||
        this.pendingLocationOrigin == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        boolean allGranted = false;
        // An empty result array, which the platform delivers when the request is interrupted,
        // counts as denied.
        if (grantResults.length > 0) {
            allGranted = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
        }

        // The pending pair is cleared after use, so a later result cannot answer the same page
        // twice.
        this.pendingLocationCallback.invoke(this.pendingLocationOrigin, allGranted, false);
        this.pendingLocationCallback = null;
        this.pendingLocationOrigin = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        callWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        this.resumed = true;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        if (this.webView != null) {
            // Saves the back/forward list into the bundle; onCreate restores it when no navigation
            // page was requested.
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
        setContentView(R.layout.webview_main);
    }

    /**
     * Accepts only URLs whose decoded path starts with /android_asset/ and has no ".." segment,
     * splitting on both kinds of slash. Example: a navigation page of "/../x" yields the path
     * /android_asset/Custompage955820/../x, whose segments include "..", so it returns false,
     * while "/about.html" passes.
     */
    private static boolean isInsideAssetFolder(String url) {
        try {
            String path = new URI(url).getPath();
            if (path == null || !path.startsWith("/android_asset/")) {
                return false;
            }
            for (String segment : path.split("[/\\\\]")) {
                if ("..".equals(segment)) {
                    return false;
                }
            }
            return true;
        } catch (URISyntaxException e) {
            return false;
        }
    }

    /**
     * Calls a public no-argument WebView method by name through reflection; if the method is
     * absent, inaccessible or throws, the error is dropped and the lifecycle call carries on.
     */
    private void callWebViewMethod(String methodName) {
        if (this.webView != null) {
            try {
                WebView.class.getMethod(methodName, new Class[0]).invoke(this.webView, new Object[0]);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
    }
}
