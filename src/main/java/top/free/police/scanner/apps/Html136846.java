/*
 * Shows a web page in a WebView, loaded from a navigation extra under the bundled asset folder,
 * from saved instance state, or from a URL string resource. onCreate configures the WebView and
 * hands its events to WebClient, which tracks the current and last URLs. WebClient sends non-web
 * schemes and app links to other activities, and turns a failed load of the current page into a
 * blank page with a retry dialog. ChromeClient sizes storage quota and answers geolocation
 * prompts, keeping the WebView callback in pendingGeoCallback and pendingGeoOrigin until
 * onRequestPermissionsResult answers it for request code 1. The lifecycle methods pass pause and
 * resume to the WebView and the cookie sync manager, and onDestroy releases the WebView.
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

import top.free.police.scanner.apps.AdPlacement;

public class Html136846 extends AndromoActivity {

    /**
     * Requested together with request code 1; onRequestPermissionsResult grants geolocation only
     * if every entry comes back granted.
     */
    private static String[] locationPermissions = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    private static ActivityHelper helper = new ActivityHelper();
    WebView webView;
    MenuItem refreshItem;
    /**
     * Set by onPageStarted for every page except about:blank, so after an error swaps in the blank
     * page it still names the page that failed; refresh and the Retry button reload it.
     */
    private String currentUrl;
    /**
     * True between onResume and onPause; handleLoadError shows its dialog only while this is true.
     */
    private boolean resumed;
    int requestCodeUnused = -1;
    private int lastRequestCode = -1;
    /**
     * When true, web links load in the WebView and other schemes go out through
     * IntentHelper.openUrl, and sms/smsto links skip their own branch and take that general path.
     */
    private boolean openExternally = false;
    /**
     * Set on page start and cleared on page finish, so a menu built mid-load still gets the
     * progress view.
     */
    private boolean pageLoading = false;
    /**
     * Gates both setGeolocationEnabled in onCreate and ChromeClient's prompt handling; while false
     * every geolocation prompt is denied.
     */
    private boolean geolocationEnabled = false;
    /**
     * Drives the built-in zoom, zoom support, overview mode and wide viewport settings together in
     * onCreate.
     */
    private boolean zoomEnabled = true;
    /**
     * Holds the WebView's geolocation callback while the permission request or rationale dialog is
     * open; paired with pendingGeoOrigin and cleared after onRequestPermissionsResult invokes it.
     */
    private GeolocationPermissions.Callback pendingGeoCallback = null;
    private String pendingGeoOrigin = null;

    // Calls the WebView lifecycle method by reflection, ignoring it where it is not available.
    private void invokeWebViewMethod(String methodName) {
        // The WebView is null after onDestroy or a render process crash, and then the call is
        // skipped.
        if (this.webView != null) {
            try {
                // Looks up a public no-argument method; exceptions thrown inside the invoked
                // method are swallowed as well, so callers never see a failure.
                WebView.class.getMethod(methodName, new Class[0]).invoke(this.webView, new Object[0]);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
    }

    /**
     * Swaps the refresh icon for the progress layout; onPageFinished sets the action view back to
     * null. Also called from onCreateOptionsMenu, because the first page can start before the menu
     * exists.
     */
    protected final void updateRefreshItem() {
        if (this.refreshItem != null) {
            android.support.v4.view.MenuItemCompat.setActionView(this.refreshItem, R.layout.refresh_progress);
        }
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Html136846_activity_title);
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
        String parentGroup = "material";
        // Reachability is decided by the shared static helper for the "material" group.
        return helper.isParentReachable(this, parentGroup);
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
        setToolbarTitle(R.string.Html136846_activity_title);
        // The sync manager must exist before onResume, onPause and onPageFinished call getInstance
        // on it.
        CookieSyncManager.createInstance(this);
        // Looked up after super.onCreate; webView1 is expected in the webview_main layout that
        // setContentView() supplies.
        this.webView = (WebView) findViewById(R.id.webView1);
        this.webView.setWebChromeClient(new ChromeClient());
        if (this.geolocationEnabled) {
            this.webView.getSettings().setGeolocationEnabled(true);
        }
        this.webView.setWebViewClient(new WebClient());
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setLightTouchEnabled(true);
        this.webView.getSettings().setDatabaseEnabled(true);
        // The database path is built from the package name under the app's own data directory.
        this.webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        this.webView.getSettings().setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets a secure page load some insecure subresources; both calls
            // exist only from API 21, hence the version check.
            this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(this.webView, true);
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        this.webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
        // Pinch zoom stays active while the on-screen zoom buttons are hidden.
        this.webView.getSettings().setDisplayZoomControls(false);
        this.webView.getSettings().setSupportZoom(this.zoomEnabled);
        this.webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
        this.webView.getSettings().setUseWideViewPort(this.zoomEnabled);
        this.webView.setDownloadListener(new DownloadListener() {
            @Override
            public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // A download is offered to any app that can view the URL with its MIME type; if
                // none exists, the URL goes to IntentHelper.openUrl.
                Intent i = new Intent("android.intent.action.VIEW");
                i.setDataAndType(Uri.parse(url), mimetype);
                try {
                    Html136846.this.startActivity(i);
                } catch (ActivityNotFoundException e) {
                    IntentHelper.openUrl(webView.getContext(), url);
                }
            }
        });
        String initialPage = "";
        Intent startIntent = getIntent();
        if (startIntent != null) {
            initialPage = startIntent.getStringExtra("top.free.police.scanner.apps.NAVIGATION_PAGE");
        }
        if (initialPage == null || initialPage.equals("")) {
            String pageUrl;
            // On recreation the WebView restores its own history from the bundle written by
            // onSaveInstanceState, and pageUrl stays null so no fresh load replaces it.
            if (savedInstanceState != null) {
                this.webView.restoreState(savedInstanceState);
                pageUrl = null;
            } else {
                pageUrl = getString(R.string.Html136846_webview_content);
            }
            if (pageUrl != null) {
                this.webView.loadUrl(pageUrl);
            }
        } else {
            String url = "file:///android_asset/Html136846" + initialPage;
            this.webView.loadUrl(url);
        }
        // onDelayedAdLoad repeats this same call into contentAdLayout.
        AdLoader.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdPlacement.NONE, false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        // Kept so page callbacks can swap its action view; if a load is already running, the
        // progress view goes on at once.
        this.refreshItem = menu.findItem(R.id.refresh);
        if (this.pageLoading) {
            updateRefreshItem();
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
            // Nulled after destroy so every later null check skips the dead view.
            this.webView.destroy();
            this.webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks WebView history when it can, otherwise falls to default handling; because
        // onPageFinished clears history on about:blank, after an error page nothing is left to go
        // back to.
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
            // currentUrl is preferred because after an error the WebView shows about:blank, and
            // reload() would only reload that blank page.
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
        CookieSyncManager.getInstance().stopSync();
        this.resumed = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 with both a pending callback and origin is handled here; every other
        // result goes to super.
        if (requestCode == 1 && this.pendingGeoCallback != null && this.pendingGeoOrigin != null) {
            // Empty grantResults leave this false; otherwise the loop stops at the first denied
            // entry, so {GRANTED, DENIED} gives false and {GRANTED, GRANTED} gives true.
            boolean allGranted = false;
            if (grantResults.length > 0) {
                boolean allGranted2 = true;
                int length = grantResults.length;
                int i = 0;
                while (true) {
                    if (i >= length) {
                        allGranted = allGranted2;
                        break;
                    } else if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        break;
                    } else {
                        i++;
                    }
                }
            }
            // The final false asks the WebView not to retain the decision; clearing both fields
            // keeps a later result from answering the same prompt twice.
            this.pendingGeoCallback.invoke(this.pendingGeoOrigin, allGranted, false);
            this.pendingGeoCallback = null;
            this.pendingGeoOrigin = null;
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Mirrors onPause: the WebView resumes and cookie syncing restarts before resumed is set.
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        this.resumed = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (this.webView != null) {
            // This history is read back by restoreState in onCreate when the activity is
            // recreated.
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

    @Override
    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    final class WebClient extends WebViewClient {
        /**
         * Last URL this client dispatched or let load, replayed when navigation reaches
         * about:blank; starts empty and is set to the URL itself for a null or empty link.
         */
        String lastUrl = "";

        WebClient() {
        }

        private void handleLoadError(final WebView view, String failingUrl) {
            // Only a failure of the page in currentUrl reacts, so a failing subresource with
            // another URL is ignored; the blank page replaces the error page.
            if (Html136846.this.currentUrl != null && Html136846.this.currentUrl.equals(failingUrl)) {
                view.loadUrl("about:blank");
                // The dialog is skipped while the activity is paused or finishing, leaving only
                // the blank page.
                if (Html136846.this.resumed && !Html136846.this.isFinishing()) {
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Html136846.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            if (Html136846.this.currentUrl != null) {
                                // currentUrl is read at click time; since about:blank never
                                // overwrites it, it still names the failing page.
                                view.loadUrl(Html136846.this.currentUrl);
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
         * Records lastUrl before trying; any exception, including no matching activity, gives a
         * toast and false, and shouldHandleUrl does not use that result.
         */
        private boolean startExternalActivity(Uri uri, String scheme) {
            this.lastUrl = uri.toString();
            try {
                Html136846.this.startActivity(IntentHelper.createIntent(uri, scheme));
                return true;
            } catch (Exception e) {
                Toast.makeText(Html136846.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        /**
         * True means the link was handled here and the WebView must not load it; false lets the
         * WebView load it. Checks run in order: app links, tel, sms/smsto, mailto, geo, market,
         * vnd.youtube, then the general branch.
         */
        private boolean shouldHandleUrl(WebView view, Uri url) {
            String scheme = url.getScheme();
            String urlString = url.toString();
            if (UriUtils.isAppLink(url)) {
                if (!IntentHelper.openAppLink(Html136846.this, url)) {
                    Toast.makeText(Html136846.this.getApplicationContext(), Html136846.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(url)), Toast.LENGTH_SHORT).show();
                }
                this.lastUrl = url.toString();
                return true;
            } else if ("tel".equals(scheme)) {
                // ACTION_DIAL opens the dialer with the number filled in without placing a call;
                // the rewritten URI also becomes lastUrl inside startIntentForUri.
                startIntentForUri("android.intent.action.DIAL", IntentFactory2.rewrite(UriUtils.toDialUri(url), 5432), R.string.dialer_not_available);
                return true;
            } else if (!Html136846.this.openExternally && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                startExternalActivity(IntentFactory2.rewrite(url, 5432), scheme);
                return true;
            } else if ("mailto".equals(scheme)) {
                startIntentForUri("android.intent.action.VIEW", IntentFactory2.rewrite(url, 5418), R.string.no_email_clients_configured);
                return true;
            } else if ("geo".equals(scheme)) {
                startIntentForUri("android.intent.action.VIEW", IntentFactory2.rewrite(url, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            } else if ("market".equals(scheme)) {
                startIntentForUri("android.intent.action.VIEW", IntentFactory2.rewrite(url, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            } else if ("vnd.youtube".equals(scheme)) {
                startIntentForUri("android.intent.action.VIEW", IntentFactory2.rewrite(url, 5383), R.string.no_app_found_to_open_url);
                return true;
            } else {
                Uri targetUri;
                // Web URIs still load in the WebView here; any other scheme is converted and
                // handed to IntentHelper.openUrl, with a toast when no app takes it.
                if (Html136846.this.openExternally) {
                    targetUri = null;
                    try {
                        if (UriUtils.isWebUri(url)) {
                            this.lastUrl = urlString;
                            return false;
                        }
                        targetUri = IntentFactory2.toExternalUri(url);
                        urlString = targetUri.toString();
                        try {
                            IntentHelper.openUrl(view.getContext(), urlString);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(Html136846.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                        }
                        this.lastUrl = urlString;
                        return true;
                    } catch (Exception e) {
                        // The error toast names the converted URI when conversion got that far,
                        // otherwise the original; every path here returns true so the WebView
                        // never loads the link.
                        if (UriUtils.isWebUri(url)) {
                            Toast.makeText(Html136846.this.getApplicationContext(), Html136846.this.getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(url))), Toast.LENGTH_SHORT).show();
                        } else if (targetUri != null) {
                            Toast.makeText(Html136846.this.getApplicationContext(), Html136846.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(targetUri)), Toast.LENGTH_SHORT).show();
                            this.lastUrl = urlString;
                            return true;
                        } else {
                            Toast.makeText(Html136846.this.getApplicationContext(), Html136846.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(url)), Toast.LENGTH_SHORT).show();
                        }
                        this.lastUrl = url.toString();
                        return true;
                    }
                } else if ("file:///android_asset/webkit/".equals(urlString)) {
                    return false;
                } else {
                    if ("about:blank".equalsIgnoreCase(urlString)) {
                        // Going back to a blank page: re-dispatch the last special link or reload the last page
                        boolean isSpecialUri = false;
                        // For lastUrl "tel:123" the scheme matches, so shouldHandleUrl runs the
                        // tel branch again; for an http URL the WebView reloads it with loadUrl.
                        targetUri = Uri.parse(this.lastUrl);
                        if (targetUri != null) {
                            String lastScheme = targetUri.getScheme();
                            isSpecialUri = "andromo".equals(lastScheme) || "tel".equals(lastScheme) || "mailto".equals(lastScheme) || "geo".equals(lastScheme) || "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme) || "sms".equals(lastScheme) || "smsto".equals(lastScheme);
                        }
                        if (isSpecialUri) {
                            shouldHandleUrl(view, targetUri);
                        } else {
                            view.loadUrl(this.lastUrl);
                        }
                        return true;
                    }
                    // Every other URL is recorded and left for the WebView to load.
                    this.lastUrl = urlString;
                    return false;
                }
            }
        }

        /**
         * The URI is recorded as lastUrl before starting; an errorStringId of 0 turns off the
         * failure toast.
         */
        private boolean startIntentForUri(String intentAction, Uri uri, int errorStringId) {
            this.lastUrl = uri.toString();
            try {
                Intent i = new Intent(intentAction, uri);
                Html136846.this.startActivity(i);
                return true;
            } catch (Exception e) {
                if (errorStringId != 0) {
                    Toast.makeText(Html136846.this.getApplicationContext(), errorStringId, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }

        @Override
        public final void onLoadResource(WebView view, String url) {
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            // Clears the loading flag and takes the progress view off the refresh item; cookies
            // are then synced to storage.
            Html136846.this.pageLoading = false;
            Html136846 html136846 = Html136846.this;
            if (html136846.refreshItem != null) {
                android.support.v4.view.MenuItemCompat.setActionView(html136846.refreshItem, null);
            }
            CookieSyncManager.getInstance().sync();
            // Clearing history on the blank page keeps the back key from returning to the failed
            // page.
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            // about:blank is left out so currentUrl keeps naming the page that failed.
            if (!url.equals("about:blank")) {
                Html136846.this.currentUrl = url;
            }
            Html136846.this.pageLoading = true;
            Html136846.this.updateRefreshItem();
        }

        @Override
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            handleLoadError(view, failingUrl);
        }

        @Override
        @TargetApi(24)
        public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            error.getErrorCode();
            // The request URL is turned into a string so the same comparison with currentUrl
            // applies as in the older overload.
            handleLoadError(view, request.getUrl().toString());
        }

        @Override
        public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            if (Html136846.this.webView != null) {
                Html136846.this.webView.destroy();
                Html136846.this.webView = null;
            }
            return true;
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Delegates to the default, so every request goes to the network or assets unchanged.
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        @TargetApi(24)
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return shouldHandleUrl(view, request.getUrl());
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty link is treated as handled, so nothing loads, and lastUrl is set to
            // that value.
            if (url == null || url.equals("")) {
                this.lastUrl = url;
                return true;
            }
            return shouldHandleUrl(view, Uri.parse(url));
        }
    }

    final class ChromeClient extends WebChromeClient {
        ChromeClient() {
        }

        @Override
        public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // The quota is raised to twice the estimated size, so an estimate of 5 MB allows 10
            // MB.
            quotaUpdater.updateQuota(2 * estimatedSize);
        }

        @Override
        public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            if (Html136846.this.geolocationEnabled) {
                // With both permissions already granted, the origin is allowed at once without the
                // WebView retaining the decision.
                if (android.support.v4.content.ContextCompat.checkSelfPermission(Html136846.this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED && android.support.v4.content.ContextCompat.checkSelfPermission(Html136846.this, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                    callback.invoke(origin, true, false);
                    return;
                }
                Html136846.this.pendingGeoCallback = callback;
                Html136846.this.pendingGeoOrigin = origin;
                // If the system asks for a rationale for either permission, a dialog explains
                // first: OK (-1) requests both permissions and Cancel (-2) denies; dismissing the
                // dialog denies through onCancel.
                if (ActivityCompat.shouldShowRequestPermissionRationale(Html136846.this, "android.permission.ACCESS_FINE_LOCATION") || ActivityCompat.shouldShowRequestPermissionRationale(Html136846.this, "android.permission.ACCESS_COARSE_LOCATION")) {
                    DialogInterface.OnClickListener dialogListener = new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case -2:
                                    Html136846.this.pendingGeoCallback.invoke(Html136846.this.pendingGeoOrigin, false, false);
                                    return;
                                case -1:
                                    ActivityCompat.requestPermissions(Html136846.this, Html136846.locationPermissions, 1);
                                    return;
                                default:
                                    return;
                            }
                        }
                    };
                    new android.support.v7.app.AlertDialog.Builder(Html136846.this).setMessage(Html136846.this.getString(R.string.location_permission_request)).setPositiveButton(android.R.string.ok, dialogListener).setNegativeButton(android.R.string.cancel, dialogListener).setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public final void onCancel(DialogInterface dialog) {
                            Html136846.this.pendingGeoCallback.invoke(Html136846.this.pendingGeoOrigin, false, false);
                        }
                    }).create().show();
                    return;
                }
                // Without a rationale the request goes straight to the system, and the answer
                // arrives in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(Html136846.this, Html136846.locationPermissions, 1);
                return;
            }
            // With geolocation turned off every origin is denied without being retained.
            callback.invoke(origin, false, false);
        }
    }
}
