/*
 * Shows bundled HTML pages in a WebView inside an activity that has a toolbar, a refresh menu item
 * and an ad area. onCreate sets up the WebView and picks the start page. That page is an asset
 * page named by an intent extra, else saved WebView state, else a URL from string resources. Two
 * inner clients share the activity's fields. The chrome client handles storage quota and
 * geolocation prompts, holding the prompt callback in pendingGeoCallback and pendingGeoOrigin
 * until onRequestPermissionsResult answers it. The WebView client sends special-scheme links to
 * other apps, tracks currentUrl and pageLoading for the refresh spinner, and blanks a failed page
 * behind a retry dialog.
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
import android.support.v4.content.ContextCompat;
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

public class Html136864 extends AndromoActivity {
    /**
     * Both permissions are requested together with request code 1 from both request paths, and
     * onRequestPermissionsResult treats code 1 as the location answer.
     */
    private static String[] LOCATION_PERMISSIONS = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    /**
     * Shared static helper, used here only by isParentReachable.
     */
    private static AndromoActivity.ActivityHelper featureChecker = new AndromoActivity.ActivityHelper();
    /**
     * Set false in the constructor and not assigned anywhere else in this class, so onCreate skips
     * enabling WebView geolocation and every geolocation prompt takes the deny branch.
     */
    private boolean geolocationEnabled;
    /**
     * Holds the WebView's geolocation callback while the permission request is pending;
     * onRequestPermissionsResult invokes it and then clears both pending fields.
     */
    private GeolocationPermissions.Callback pendingGeoCallback;
    private String pendingGeoOrigin;
    /**
     * Drives five zoom-related WebView settings in onCreate at once.
     */
    private boolean zoomEnabled;
    WebView webView;
    int defaultIndex;
    MenuItem refreshMenuItem;
    /**
     * URL of the last page load that started, skipping about:blank; refresh and the error dialog's
     * Retry reload it, and handleLoadError matches failures against it.
     */
    private String currentUrl;
    /**
     * When true, handleUrl sends every non-web URI to an external app, and sms and smsto links go
     * through that generic branch instead of their own.
     */
    private boolean externalHandlerEnabled;
    /**
     * True between onPageStarted and onPageFinished, so a menu created during a load can start the
     * spinner right away.
     */
    private boolean pageLoading;
    /**
     * True between onResume and onPause; the connection-error dialog is shown only while this is
     * set.
     */
    private boolean resumed;
    private int selectedIndex;

    public Html136864() {
        this.selectedIndex = -1;
        this.defaultIndex = -1;
        this.externalHandlerEnabled = false;
        this.pageLoading = false;
        this.geolocationEnabled = false;
        this.zoomEnabled = true;
        this.pendingGeoCallback = null;
        this.pendingGeoOrigin = null;
    }

    private static boolean staysInAssetFolder(final String url) {
        final String path = Uri.parse(url).getPath();
        if (path == null) {
            return false;
        }
        for (final String segment : path.split("[/\\\\]")) {
            if ("..".equals(segment)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Calls a public no-argument WebView method by name through reflection, and onPause and
     * onResume use it. A missing method or a failing call is silently ignored, and nothing happens
     * once webView has been nulled by onDestroy or by a renderer crash.
     */
    private void callWebViewMethod(final String methodName) {
        if (this.webView != null) {
            try {
                WebView.class.getMethod(methodName).invoke(this.webView);
            } catch (NoSuchMethodException ex) {
            } catch (IllegalAccessException ex) {
            } catch (InvocationTargetException ex) {
            }
        }
    }

    /**
     * Replaces the refresh item's view with the refresh_progress layout; onPageFinished restores
     * it by setting the action view to null. This does nothing until onCreateOptionsMenu has
     * stored the item.
     */
    protected final void startRefreshAnimation() {
        if (this.refreshMenuItem != null) {
            android.support.v4.view.MenuItemCompat.setActionView(this.refreshMenuItem, R.layout.refresh_progress);
        }
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return this.getString(R.string.Html136864_activity_title);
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
        return this.getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isParentReachable() {
        return Html136864.featureChecker.isParentReachable(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setToolbarTitle(R.string.Html136864_activity_title);
        // The CookieSyncManager instance has to exist before onResume, onPause and onPageFinished
        // call getInstance on it.
        CookieSyncManager.createInstance(this);
        this.webView = (WebView) this.findViewById(R.id.webView1);
        this.webView.setWebChromeClient(new ArchiveChromeClient());
        if (this.geolocationEnabled) {
            this.webView.getSettings().setGeolocationEnabled(true);
        }
        this.webView.setWebViewClient(new ArchiveWebViewClient());
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setLightTouchEnabled(true);
        this.webView.getSettings().setDatabaseEnabled(true);
        this.webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
        this.webView.getSettings().setDomStorageEnabled(true);
        // Mixed-content mode and the third-party cookie setting exist only from API 21, so older
        // devices skip them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(this.webView, true);
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        this.webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
        // Pinch zoom follows zoomEnabled while the on-screen zoom buttons stay hidden.
        this.webView.getSettings().setDisplayZoomControls(false);
        this.webView.getSettings().setSupportZoom(this.zoomEnabled);
        this.webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
        this.webView.getSettings().setUseWideViewPort(this.zoomEnabled);
        // url is the download URL and mimetype its MIME type. If no app views that type,
        // IntentHelper.openDownload gets the URL.
        this.webView.setDownloadListener(new DownloadListener() {
            public final void onDownloadStart(final String url, final String userAgent, final String contentDisposition, final String mimetype, final long contentLength) {
                // Builds a VIEW intent carrying both the download URL and its MIME type, so an app
                // registered for that type can take it.
                final Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(Uri.parse(url), mimetype);
                try {
                    Html136864.this.startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    // The fallback receives only the URL; the MIME type and the other download
                    // details are not passed on.
                    IntentHelper.openUrl(Html136864.this.webView.getContext(), url);
                }
            }
        });
        String navigationPage = "";
        final Intent intent = this.getIntent();
        if (intent != null) {
            navigationPage = intent.getStringExtra("top.free.police.scanner.apps.NAVIGATION_PAGE");
        }
        if (navigationPage != null && !navigationPage.equals("") && staysInAssetFolder("file:///android_asset/Html136864" + navigationPage)) {
            this.webView.loadUrl("file:///android_asset/Html136864" + navigationPage);
        } else if (savedInstanceState != null) {
            this.webView.restoreState(savedInstanceState);
        } else {
            this.webView.loadUrl(this.getString(R.string.Html136864_webview_content));
        }
        // onDelayedAdLoad repeats this same call into the same container.
        AdLoader.loadAd(this, (LinearLayout) this.findViewById(R.id.contentAdLayout), AdPlacement.NONE, false);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        this.getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        // The item is kept so the page callbacks can start and stop the spinner, and a load that
        // began before the menu existed starts it now.
        this.refreshMenuItem = menu.findItem(R.id.refresh);
        if (this.pageLoading) {
            this.startRefreshAnimation();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        AdLoader.loadAd(this, (LinearLayout) this.findViewById(R.id.contentAdLayout), AdPlacement.NONE, false);
    }

    /**
     * Destroying the WebView and nulling the field makes the later null checks in the back key,
     * refresh, save-state and reflection paths skip it.
     */
    public void onDestroy() {
        if (this.webView != null) {
            this.webView.destroy();
            this.webView = null;
        }
        super.onDestroy();
    }

    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Back first walks the WebView's own history and only falls through to the activity when
        // there is nothing to go back to.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.webView != null && this.webView.canGoBack()) {
            this.webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        // Refresh reloads currentUrl instead of the WebView's current page. After an error has
        // replaced the page with about:blank, refresh goes back to the failed URL rather than
        // reloading the blank page.
        if (menuItem.getItemId() != R.id.refresh) {
            return super.onOptionsItemSelected(menuItem);
        }
        if (this.webView != null) {
            if (this.currentUrl != null) {
                this.webView.loadUrl(this.currentUrl);
            } else {
                this.webView.reload();
            }
        }
        return true;
    }

    public void onPause() {
        super.onPause();
        this.callWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        this.resumed = false;
    }

    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // With no pending callback, a code-1 result belongs to something else and goes to
                // the superclass.
                if (this.pendingGeoCallback == null || this.pendingGeoOrigin == null) {
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    break;
                }
                // Location is granted only when every requested permission was granted
                boolean granted = false;
                // An empty result array, as from an interrupted request, counts as denied. For
                // example, {GRANTED, DENIED} gives false, and {GRANTED, GRANTED} gives true.
                if (grantResults.length > 0) {
                    granted = true;
                    for (int length = grantResults.length, i = 0; i < length; ++i) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            granted = false;
                            break;
                        }
                    }
                }
                // The third argument false tells the WebView not to remember this decision, so the
                // page's next location request asks again.
                this.pendingGeoCallback.invoke(this.pendingGeoOrigin, granted, false);
                // Clearing the fields makes a later code-1 result with nothing pending go to the
                // superclass.
                this.pendingGeoCallback = null;
                this.pendingGeoOrigin = null;
                break;
            }
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            }
        }
    }

    public void onResume() {
        super.onResume();
        this.callWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        this.resumed = true;
    }

    /**
     * saveState writes the WebView's back/forward list into the bundle; onCreate restores it only
     * when no valid navigation extra is given.
     */
    public void onSaveInstanceState(final Bundle bundle) {
        super.onSaveInstanceState(bundle);
        if (this.webView != null) {
            this.webView.saveState(bundle);
        }
    }

    public void onStart() {
        super.onStart();
    }

    public void onStop() {
        super.onStop();
    }

    @Override
    protected void setContentView() {
        this.setContentView(R.layout.webview_main);
    }

    /**
     * Answers the WebView's storage-quota and geolocation requests using the activity's fields.
     */
    final class ArchiveChromeClient extends WebChromeClient {
        public final void onExceededDatabaseQuota(final String url, final String databaseIdentifier, final long currentQuota, final long estimatedSize, final long totalUsedQuota, final WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the estimated size the page asked for; for example, an estimate of 5 MB
            // gives a 10 MB quota.
            quotaUpdater.updateQuota(2L * estimatedSize);
        }

        /**
         * Denies at once when geolocation is off and allows at once when both location permissions
         * are already held. Otherwise it parks the callback and origin, then shows a rationale
         * dialog if the system asks for one, or else requests the permissions directly.
         */
        public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            if (Html136864.this.geolocationEnabled) {
                if (ContextCompat.checkSelfPermission(Html136864.this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(Html136864.this, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                    callback.invoke(origin, true, false);
                    return;
                }
                Html136864.this.pendingGeoCallback = callback;
                Html136864.this.pendingGeoOrigin = origin;
                if (ActivityCompat.shouldShowRequestPermissionRationale(Html136864.this, "android.permission.ACCESS_FINE_LOCATION") || ActivityCompat.shouldShowRequestPermissionRationale(Html136864.this, "android.permission.ACCESS_COARSE_LOCATION")) {
                    // Both buttons use the same switch on the button id: -1 is
                    // DialogInterface.BUTTON_POSITIVE and requests the permissions, and -2 is
                    // BUTTON_NEGATIVE and denies through the parked callback.
                    new android.support.v7.app.AlertDialog.Builder(Html136864.this).setMessage(Html136864.this.getString(R.string.location_permission_request)).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public final void onClick(final DialogInterface dialogInterface, final int which) {
                            switch (which) {
                                case -1: {
                                    ActivityCompat.requestPermissions(Html136864.this, Html136864.LOCATION_PERMISSIONS, 1);
                                    return;
                                }
                                case -2: {
                                    Html136864.this.pendingGeoCallback.invoke(Html136864.this.pendingGeoOrigin, false, false);
                                    return;
                                }
                            }
                        }
                    }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        public final void onClick(final DialogInterface dialogInterface, final int which) {
                            switch (which) {
                                case -1: {
                                    ActivityCompat.requestPermissions(Html136864.this, Html136864.LOCATION_PERMISSIONS, 1);
                                    return;
                                }
                                case -2: {
                                    Html136864.this.pendingGeoCallback.invoke(Html136864.this.pendingGeoOrigin, false, false);
                                    return;
                                }
                            }
                        }
                    }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                        // Dismissing the dialog with back or an outside tap also denies the
                        // pending request.
                        public final void onCancel(final DialogInterface dialogInterface) {
                            Html136864.this.pendingGeoCallback.invoke(Html136864.this.pendingGeoOrigin, false, false);
                        }
                    }).create().show();
                    return;
                }
                ActivityCompat.requestPermissions(Html136864.this, Html136864.LOCATION_PERMISSIONS, 1);
                return;
            }
            callback.invoke(origin, false, false);
        }
    }

    /**
     * Routes link navigation and reacts to page start, finish and errors. lastLoadedUrl records
     * the latest URL that was loaded, launched or tried, so a later about:blank request can be
     * sent back there.
     */
    final class ArchiveWebViewClient extends WebViewClient {
        String lastLoadedUrl;

        private ArchiveWebViewClient() {
            this.lastLoadedUrl = "";
        }

        /**
         * Only a failure of currentUrl itself has an effect, so errors from other URLs, such as
         * subresources, are ignored. The page is replaced by about:blank, which onPageStarted does
         * not record as currentUrl, so Retry and refresh still target the failed page.
         */
        private void handleLoadError(final WebView webView, final String failingUrl) {
            if (Html136864.this.currentUrl != null && Html136864.this.currentUrl.equals(failingUrl)) {
                webView.loadUrl("about:blank");
                if (Html136864.this.resumed && !Html136864.this.isFinishing()) {
                    final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Html136864.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        public final void onClick(final DialogInterface dialogInterface, final int which) {
                            if (Html136864.this.currentUrl != null) {
                                webView.loadUrl(Html136864.this.currentUrl);
                            }
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public final void onClick(final DialogInterface dialogInterface, final int which) {
                            dialogInterface.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        }

        private boolean launchExternalIntent(final Uri uri, final String scheme) {
            // The URI is recorded before launching so that an about:blank request that follows can
            // send it to its app again.
            this.lastLoadedUrl = uri.toString();
            try {
                Html136864.this.startActivity(IntentHelper.createIntent(uri, scheme));
            } catch (Exception ex) {
                Toast.makeText(Html136864.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
            return true;
        }

        // Returns true when the URL was handled outside the WebView
        private boolean handleUrl(final WebView webView, final Uri uri) {
            final String scheme = uri.getScheme();
            final String url = uri.toString();
            if (UriUtils.isAppLink(uri)) {
                if (!IntentHelper.openAppLink(Html136864.this, uri)) {
                    Toast.makeText(Html136864.this.getApplicationContext(), Html136864.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
                }
                this.lastLoadedUrl = uri.toString();
                return true;
            }
            if ("tel".equals(scheme)) {
                // ACTION_DIAL opens the dialer with the number filled in, without placing the
                // call.
                this.launchIntent("android.intent.action.DIAL", IntentFactory2.rewrite(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            }
            if (!Html136864.this.externalHandlerEnabled && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                this.launchExternalIntent(IntentFactory2.rewrite(uri, 5432), scheme);
                return true;
            }
            if ("mailto".equals(scheme)) {
                this.launchIntent("android.intent.action.VIEW", IntentFactory2.rewrite(uri, 5418), R.string.no_email_clients_configured);
                return true;
            }
            if ("geo".equals(scheme)) {
                this.launchIntent("android.intent.action.VIEW", IntentFactory2.rewrite(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            }
            if ("market".equals(scheme)) {
                this.launchIntent("android.intent.action.VIEW", IntentFactory2.rewrite(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            }
            if ("vnd.youtube".equals(scheme)) {
                this.launchIntent("android.intent.action.VIEW", IntentFactory2.rewrite(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            }
            // In this mode web URIs stay in the WebView and everything else is converted by
            // IntentFactory2.toExternalUri and opened outside; if no app is found, only a toast is
            // shown and the link still counts as handled.
            if (Html136864.this.externalHandlerEnabled) {
                String externalUrl = null;
                Uri externalUri = null;
                try {
                    if (UriUtils.isWebUri(uri)) {
                        this.lastLoadedUrl = url;
                        return false;
                    }
                    externalUri = IntentFactory2.toExternalUri(uri);
                    externalUrl = externalUri.toString();
                    try {
                        IntentHelper.openUrl(webView.getContext(), externalUrl);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(Html136864.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    this.lastLoadedUrl = externalUrl;
                    return true;
                } catch (Exception ex) {
                    // Report the failure below
                }
                // Any other exception from the conversion or the open reaches here. A web URI is
                // shown in display form; a converted URI, if one exists, is shown and recorded
                // instead of the original.
                final Object displayName;
                if (UriUtils.isWebUri(uri)) {
                    displayName = UriUtils.formatForDisplay(UriUtils.toDisplayString(uri));
                } else {
                    if (externalUri != null) {
                        Toast.makeText(Html136864.this.getApplicationContext(), Html136864.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(externalUri)), Toast.LENGTH_SHORT).show();
                        this.lastLoadedUrl = externalUrl;
                        return true;
                    }
                    displayName = UriUtils.toDisplayString(uri);
                }
                Toast.makeText(Html136864.this.getApplicationContext(), Html136864.this.getString(R.string.failed_to_open_url, displayName), Toast.LENGTH_SHORT).show();
                this.lastLoadedUrl = url;
                return true;
            }
            // This exact asset URL loads in the WebView without updating lastLoadedUrl.
            if ("file:///android_asset/webkit/".equals(url)) {
                return false;
            }
            // A blank page replaces the previous URL; re-dispatch it if it was an app-handled scheme
            if ("about:blank".equalsIgnoreCase(url)) {
                // The initial empty lastLoadedUrl parses to a URI with no scheme, so that case
                // takes the loadUrl branch.
                final Uri previousUri = Uri.parse(this.lastLoadedUrl);
                boolean handledScheme = false;
                if (previousUri != null) {
                    final String previousScheme = previousUri.getScheme();
                    if ("andromo".equals(previousScheme) || "tel".equals(previousScheme) || "mailto".equals(previousScheme)
                            || "geo".equals(previousScheme) || "market".equals(previousScheme) || "vnd.youtube".equals(previousScheme)
                            || "sms".equals(previousScheme) || "smsto".equals(previousScheme)) {
                        handledScheme = true;
                    }
                }
                if (handledScheme) {
                    // A previous app-scheme URI is sent to its app again; for example, a prior
                    // "tel:123" reopens the dialer. True is returned either way, so the blank page
                    // itself never loads.
                    this.handleUrl(webView, previousUri);
                } else {
                    webView.loadUrl(this.lastLoadedUrl);
                }
                return true;
            }
            this.lastLoadedUrl = url;
            return false;
        }

        /**
         * Like launchExternalIntent, but it builds a plain intent from the action and URI; an
         * errorMessageId of 0 suppresses the toast on failure.
         */
        private boolean launchIntent(final String action, final Uri uri, final int errorMessageId) {
            this.lastLoadedUrl = uri.toString();
            try {
                Html136864.this.startActivity(new Intent(action, uri));
            } catch (Exception ex) {
                if (errorMessageId != 0) {
                    Toast.makeText(Html136864.this.getApplicationContext(), errorMessageId, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
            return true;
        }

        public final void onLoadResource(final WebView webView, final String url) {
        }

        /**
         * Clears the loading flag, stops the spinner and flushes cookies to storage. Clearing
         * history on about:blank keeps the error blank page out of back navigation.
         */
        public final void onPageFinished(final WebView webView, final String url) {
            Html136864.this.pageLoading = false;
            if (Html136864.this.refreshMenuItem != null) {
                android.support.v4.view.MenuItemCompat.setActionView(Html136864.this.refreshMenuItem, null);
            }
            CookieSyncManager.getInstance().sync();
            if (url.equals("about:blank")) {
                webView.clearHistory();
            }
        }

        public final void onPageStarted(final WebView webView, final String url, final Bitmap favicon) {
            // Skipping about:blank keeps currentUrl pointing at the last real page, which the
            // error handling and refresh depend on.
            if (!url.equals("about:blank")) {
                Html136864.this.currentUrl = url;
            }
            Html136864.this.pageLoading = true;
            Html136864.this.startRefreshAnimation();
        }

        /**
         * failingUrl is the failing URL, which handleLoadError compares with currentUrl.
         */
        public final void onReceivedError(final WebView webView, final int errorCode, final String description, final String failingUrl) {
            this.handleLoadError(webView, failingUrl);
        }

        @TargetApi(value = 24)
        public final void onReceivedError(final WebView webView, final WebResourceRequest webResourceRequest, final WebResourceError webResourceError) {
            webResourceError.getErrorCode();
            // The request URL is used as the failing URL, so subresource errors come through here
            // too but are ignored unless they match currentUrl.
            this.handleLoadError(webView, webResourceRequest.getUrl().toString());
        }

        /**
         * The dead WebView is destroyed and the field nulled so the null checks elsewhere skip it.
         * Returning true tells the system the app handled the crash, so the app process is not
         * killed.
         */
        public final boolean onRenderProcessGone(final WebView webView, final RenderProcessGoneDetail renderProcessGoneDetail) {
            if (Html136864.this.webView != null) {
                Html136864.this.webView.destroy();
                Html136864.this.webView = null;
            }
            return true;
        }

        public final WebResourceResponse shouldInterceptRequest(final WebView webView, final String url) {
            return super.shouldInterceptRequest(webView, url);
        }

        @TargetApi(value = 24)
        public final boolean shouldOverrideUrlLoading(final WebView webView, final WebResourceRequest webResourceRequest) {
            // This overload passes the request's Uri straight to handleUrl.
            return this.handleUrl(webView, webResourceRequest.getUrl());
        }

        public final boolean shouldOverrideUrlLoading(final WebView webView, final String url) {
            // A null or empty URL is recorded and reported as handled, so the WebView loads
            // nothing for it.
            if (url != null && !url.equals("")) {
                return this.handleUrl(webView, Uri.parse(url));
            }
            this.lastLoadedUrl = url;
            return true;
        }
    }
}
