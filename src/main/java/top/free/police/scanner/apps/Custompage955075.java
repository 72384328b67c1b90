/*
 * Hosts one web page in a WebView inside an activity, sends links with other schemes to outside
 * apps, and answers the page's geolocation prompts. onCreate configures the view, attaches
 * ChromeClient and PageClient, and loads an asset page named by an intent extra, saved state, or a
 * URL from a string resource. PageClient records the last started page in reloadUrl, which the
 * refresh item and the no-connection dialog load again. The loading flag and refreshItem keep the
 * progress spinner right whether the menu is built before or after a load starts. A pending
 * geolocation request waits in geoCallback and geoOrigin until onRequestPermissionsResult answers
 * request code 1.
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

public class Custompage955075 extends AndromoActivity {
    /**
     * Shared by every instance; used only by isParentReachable with the "material" argument.
     */
    private static AndromoActivity.ActivityHelper checker = new AndromoActivity.ActivityHelper();
    /**
     * Both location permissions are requested together with request code 1, and
     * onRequestPermissionsResult allows the page only if every returned result is granted.
     */
    private static String[] locationPermissions = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    /**
     * Pending geolocation answer, set in ChromeClient when a system permission request or
     * rationale dialog is needed, then answered and cleared once the permission result arrives.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;
    /**
     * As initialized false, onCreate does not enable geolocation in the WebView settings and
     * ChromeClient denies each prompt at once.
     */
    private boolean geolocationEnabled = false;
    private int lastRequestCode = -1;
    /**
     * True from onPageStarted until onPageFinished; onCreateOptionsMenu reads it so a menu built
     * during a load still shows the spinner.
     */
    private boolean loading = false;
    /**
     * Decides in handleUrlOverride whether unknown schemes are opened in outside apps or left to
     * the WebView, and whether sms links take the openIntentForUri path.
     */
    private boolean openExternally = true;
    /**
     * True only between onResume and onPause; the no-connection dialog is shown only while it is
     * true, so no dialog opens over a backgrounded activity.
     */
    private boolean resumed;
    /**
     * Last non-blank URL whose load started; handleLoadError compares failing URLs against it so
     * only the page itself, not a failed subresource, triggers the blank page and dialog.
     */
    private String reloadUrl;
    /**
     * Null until the options menu is created, so every use checks it first.
     */
    MenuItem refreshItem;
    int spareCounter = -1;
    /**
     * Set to null after destroy in onDestroy or after a renderer crash; the methods that use it
     * check for null.
     */
    WebView webView;
    /**
     * One flag drives pinch zoom, zoom support, overview mode and wide viewport together.
     */
    private boolean zoomEnabled = true;

    final class ChromeClient extends WebChromeClient {
        ChromeClient() {
        }

        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the page's estimate, so a page estimating 5 MB gets a 10 MB quota.
            quotaUpdater.updateQuota(2 * estimatedSize);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // With geolocation enabled, the page is allowed at once only if the app already holds
            // both location permissions; otherwise the request is deferred.
            if (Custompage955075.this.geolocationEnabled) {
                if (android.support.v4.content.ContextCompat.checkSelfPermission(Custompage955075.this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED && android.support.v4.content.ContextCompat.checkSelfPermission(Custompage955075.this, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                    // The false third argument means WebView does not retain this decision, so the
                    // page may prompt again later.
                    callback.invoke(origin, true, false);
                    return;
                }
                // Kept in fields because the answer comes later from the dialog or from
                // onRequestPermissionsResult.
                Custompage955075.this.geoCallback = callback;
                Custompage955075.this.geoOrigin = origin;
                // When the system says a rationale is due for either permission, an explanatory
                // dialog runs before the system request.
                if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage955075.this, "android.permission.ACCESS_FINE_LOCATION") || ActivityCompat.shouldShowRequestPermissionRationale(Custompage955075.this, "android.permission.ACCESS_COARSE_LOCATION")) {
                    String message = Custompage955075.this.getString(R.string.location_permission_request);
                    DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // -2 and -1 are DialogInterface.BUTTON_NEGATIVE and BUTTON_POSITIVE:
                            // Cancel denies the page, OK starts the system permission request.
                            switch (which) {
                                case -2:
                                    Custompage955075.this.geoCallback.invoke(Custompage955075.this.geoOrigin, false, false);
                                    return;
                                case -1:
                                    ActivityCompat.requestPermissions(Custompage955075.this, Custompage955075.locationPermissions, 1);
                                    return;
                                default:
                                    return;
                            }
                        }
                    };
                    // Cancelling the dialog by back press or outside touch also denies the page,
                    // so it never waits forever for an answer.
                    new android.support.v7.app.AlertDialog.Builder(Custompage955075.this).setMessage(message).setPositiveButton(android.R.string.ok, onClickListener).setNegativeButton(android.R.string.cancel, onClickListener).setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            Custompage955075.this.geoCallback.invoke(Custompage955075.this.geoOrigin, false, false);
                        }
                    }).create().show();
                    return;
                }
                // With no rationale needed, the system request is made directly and answered in
                // onRequestPermissionsResult.
                ActivityCompat.requestPermissions(Custompage955075.this, locationPermissions, 1);
                return;
            }
            // Geolocation disabled: every origin is refused.
            callback.invoke(origin, false, false);
        }
    }

    /**
     * Handles page progress, load errors and link routing; lastUrl holds the last link it handled,
     * which the about:blank branch uses to repeat that link.
     */
    final class PageClient extends WebViewClient {
        String lastUrl;

        PageClient() {
            this.lastUrl = "";
        }

        /**
         * Acts only when the failing URL is the recorded page; it swaps in about:blank and, if the
         * activity is in the foreground, offers Retry, which loads reloadUrl again.
         */
        private void handleLoadError(final WebView view, String failingUrl) {
            if (Custompage955075.this.reloadUrl != null && Custompage955075.this.reloadUrl.equals(failingUrl)) {
                // onPageStarted never records about:blank, so reloadUrl still names the failed
                // page for Retry and the refresh item.
                view.loadUrl("about:blank");
                if (Custompage955075.this.resumed && !Custompage955075.this.isFinishing()) {
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage955075.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (Custompage955075.this.reloadUrl != null) {
                                view.loadUrl(Custompage955075.this.reloadUrl);
                            }
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        }

        /**
         * Records the URI in lastUrl before launching, even if launch fails; any exception becomes
         * a toast and a false result.
         */
        private boolean openIntentForUri(Uri uri, String scheme) {
            this.lastUrl = uri.toString();
            try {
                Intent intent = IntentHelper.createIntent(uri, scheme);
                Custompage955075.this.startActivity(intent);
                return true;
            } catch (Exception e) {
                Toast.makeText(Custompage955075.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The load is over, so the spinner action view is removed from the refresh item.
            Custompage955075.this.loading = false;
            if (Custompage955075.this.refreshItem != null) {
                android.support.v4.view.MenuItemCompat.setActionView(Custompage955075.this.refreshItem, null);
            }
            // Pushes the cookies gathered during the page load to storage.
            CookieSyncManager.getInstance().sync();
            // Dropping history once the blank error page shows lets onKeyDown find no history, so
            // back leaves the activity instead of returning to the failed page.
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The blank error page is not recorded, which keeps refresh and Retry aimed at the
            // real page.
            if (!url.equals("about:blank")) {
                Custompage955075.this.reloadUrl = url;
            }
            Custompage955075.this.loading = true;
            Custompage955075.this.startRefreshAnimation();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Older callback form; the newer one below passes the request URL to the same handler.
            handleLoadError(view, failingUrl);
        }

        @Override
        @TargetApi(24)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError webError) {
            webError.getErrorCode();
            handleLoadError(view, request.getUrl().toString());
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // After the renderer dies the view can't be reused, so it is destroyed and nulled;
            // returning true tells WebView the app handled the crash and should keep running.
            if (Custompage955075.this.webView != null) {
                Custompage955075.this.webView.destroy();
                Custompage955075.this.webView = null;
            }
            return true;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        @TargetApi(24)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Newer callback form; both forms share handleUrlOverride.
            return handleUrlOverride(view, request.getUrl());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty URL is consumed without loading anything.
            if (url == null || url.equals("")) {
                this.lastUrl = url;
                return true;
            }
            return handleUrlOverride(view, Uri.parse(url));
        }

        /**
         * Returns true when the link was handled here or sent elsewhere, false to let the WebView
         * load it. Checks run in order: app links, tel, sms, mailto, geo, market, vnd.youtube,
         * then web versus other schemes.
         */
        private boolean handleUrlOverride(final WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String uriString = uri.toString();
            // App links are always consumed; a failed open shows a toast naming the link.
            if (UriUtils.isAppLink(uri)) {
                if (!IntentHelper.openAppLink(Custompage955075.this, uri)) {
                    Toast.makeText(Custompage955075.this.getApplicationContext(), Custompage955075.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
                }
                this.lastUrl = uri.toString();
                return true;
            } else if ("tel".equals(scheme)) {
                // ACTION_DIAL only opens the dialer with the number filled in; it never places the
                // call.
                startIntentSafely("android.intent.action.DIAL", IntentFactory2.rewrite(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            } else {
                // With openExternally true, sms links skip this branch and reach the outside-app
                // path below.
                if (!Custompage955075.this.openExternally && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                    openIntentForUri(IntentFactory2.rewrite(uri, 5432), scheme);
                    return true;
                }
                if ("mailto".equals(scheme)) {
                    startIntentSafely("android.intent.action.VIEW", IntentFactory2.rewrite(uri, 5418), R.string.no_email_clients_configured);
                    return true;
                }
                if ("geo".equals(scheme)) {
                    startIntentSafely("android.intent.action.VIEW", IntentFactory2.rewrite(uri, 5418), R.string.no_app_found_to_open_map_location);
                    return true;
                }
                if ("market".equals(scheme)) {
                    startIntentSafely("android.intent.action.VIEW", IntentFactory2.rewrite(uri, 5432), R.string.no_app_found_to_open_market_link);
                    return true;
                }
                if ("vnd.youtube".equals(scheme)) {
                    startIntentSafely("android.intent.action.VIEW", IntentFactory2.rewrite(uri, 5383), R.string.no_app_found_to_open_url);
                    return true;
                }
                // Web URIs return false so they load in this view; other schemes are converted and
                // opened by an outside app.
                if (Custompage955075.this.openExternally) {
                    String externalUrl = null;
                    Uri externalUri = null;
                    try {
                        if (UriUtils.isWebUri(uri)) {
                            this.lastUrl = uriString;
                            return false;
                        }
                        externalUri = IntentFactory2.toExternalUri(uri);
                        externalUrl = externalUri.toString();
                        try {
                            IntentHelper.openUrl(view.getContext(), externalUrl);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(Custompage955075.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                        }
                        this.lastUrl = externalUrl;
                        return true;
                    } catch (Exception e) {
                        if (UriUtils.isWebUri(uri)) {
                            Toast.makeText(Custompage955075.this.getApplicationContext(), Custompage955075.this.getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))), Toast.LENGTH_SHORT).show();
                            this.lastUrl = uriString;
                            return true;
                        }
                        if (externalUri != null) {
                            Toast.makeText(Custompage955075.this.getApplicationContext(), Custompage955075.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(externalUri)), Toast.LENGTH_SHORT).show();
                            this.lastUrl = externalUrl;
                            return true;
                        }
                        Toast.makeText(Custompage955075.this.getApplicationContext(), Custompage955075.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
                        this.lastUrl = uriString;
                        return true;
                    }
                } else if ("file:///android_asset/webkit/".equals(uriString)) {
                    return false;
                } else {
                    if ("about:blank".equalsIgnoreCase(uriString)) {
                        // Going back to the blank error page: reopen the last link instead
                        Uri lastUri = Uri.parse(this.lastUrl);
                        if (lastUri != null) {
                            scheme = lastUri.getScheme();
                        } else {
                            scheme = "";
                        }
                        boolean isSpecialUri;
                        // If the last link used a scheme this method sends to another app, the
                        // method runs again on it to launch that app; otherwise the view loads
                        // lastUrl.
                        if (!"andromo".equals(scheme) && !"tel".equals(scheme) && !"mailto".equals(scheme) && !"geo".equals(scheme) && !"market".equals(scheme) && !"vnd.youtube".equals(scheme) && !"sms".equals(scheme) && !"smsto".equals(scheme)) {
                            isSpecialUri = false;
                        } else {
                            isSpecialUri = true;
                        }
                        if (isSpecialUri) {
                            handleUrlOverride(view, lastUri);
                        } else {
                            view.loadUrl(this.lastUrl);
                        }
                        return true;
                    }
                    // Any other link is recorded and left to the WebView.
                    this.lastUrl = uriString;
                    return false;
                }
            }
        }

        /**
         * Records the URI before launching so the about:blank branch can repeat it; an error
         * resource id of 0 suppresses the toast.
         */
        private boolean startIntentSafely(String action, Uri uri, int errorResourceId) {
            this.lastUrl = uri.toString();
            try {
                Intent intent = new Intent(action, uri);
                Custompage955075.this.startActivity(intent);
                return true;
            } catch (Exception exc) {
                if (errorResourceId != 0) {
                    Toast.makeText(Custompage955075.this.getApplicationContext(), errorResourceId, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }
    }

    // Calls a no-argument WebView method by reflection, ignoring it if unavailable
    private void invokeWebViewMethod(String name) {
        if (this.webView != null) {
            try {
                WebView.class.getMethod(name, new Class[0]).invoke(this.webView, new Object[0]);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
    }

    /**
     * Swaps the refresh icon for the progress layout; onPageFinished removes it by setting the
     * action view to null.
     */
    protected final void startRefreshAnimation() {
        if (this.refreshItem != null) {
            android.support.v4.view.MenuItemCompat.setActionView(this.refreshItem, R.layout.refresh_progress);
        }
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Custompage955075_activity_title);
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
        return checker.isParentReachable(this, "material");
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
        setToolbarTitle(R.string.Custompage955075_activity_title);

        // The cookie sync manager must exist before onPageFinished, onPause and onResume call
        // getInstance.
        CookieSyncManager.createInstance(this);
        this.webView = (WebView) findViewById(R.id.webView1);
        this.webView.setWebChromeClient(new ChromeClient());
        if (this.geolocationEnabled) {
            this.webView.getSettings().setGeolocationEnabled(true);
        }
        this.webView.setWebViewClient(new PageClient());
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setLightTouchEnabled(true);
        this.webView.getSettings().setDatabaseEnabled(true);
        // Web databases go under the app's data directory, built from its package name.
        this.webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        this.webView.getSettings().setDomStorageEnabled(true);
        // From Lollipop on, mixed content uses compatibility mode and third-party cookies are
        // accepted for this view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(this.webView, true);
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        // Built-in pinch zoom stays on without the on-screen zoom buttons.
        this.webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
        this.webView.getSettings().setDisplayZoomControls(false);
        this.webView.getSettings().setSupportZoom(this.zoomEnabled);
        this.webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
        this.webView.getSettings().setUseWideViewPort(this.zoomEnabled);
        // Downloads ask another app to view the URL with its MIME type; if none exists, the URL is
        // handed to IntentHelper.openUrl.
        this.webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(Uri.parse(url), mimetype);
                try {
                    Custompage955075.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    IntentHelper.openUrl(Custompage955075.this.webView.getContext(), url);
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
                this.webView.restoreState(savedInstanceState);
            } else {
                this.webView.loadUrl(getString(R.string.Custompage955075_webview_content));
            }
        } else {
            this.webView.loadUrl("file:///android_asset/Custompage955075" + page);
        }
        // Loads an ad into contentAdLayout; onDelayedAdLoad repeats the same call later.
        AdLoader.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdPlacement.NONE, false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        // If a page is already loading when the menu appears, the spinner is shown at once.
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
        // Destroying and nulling the view here means later callbacks find no view to use.
        if (this.webView != null) {
            this.webView.destroy();
            this.webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key steps back in the page history when there is any; otherwise default
        // handling applies.
        if (keyCode != KeyEvent.KEYCODE_BACK || this.webView == null || !this.webView.canGoBack()) {
            return super.onKeyDown(keyCode, event);
        }
        this.webView.goBack();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the refresh item is handled here; reloadUrl is preferred over reload() because
        // after an error the view shows about:blank, which reload() would only load again.
        if (item.getItemId() != R.id.refresh) {
            return super.onOptionsItemSelected(item);
        }
        if (this.webView != null) {
            if (this.reloadUrl != null) {
                this.webView.loadUrl(this.reloadUrl);
            } else {
                this.webView.reload();
            }
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the WebView and cookie syncing; clearing resumed blocks error dialogs until
        // onResume.
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        this.resumed = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean granted;
        // Handles only request code 1 with a pending request. Results [GRANTED, DENIED] give
        // false, and an empty array, as from an interrupted request, also gives false.
        if (requestCode == 1 && this.geoCallback != null && this.geoOrigin != null) {
            granted = false;
            if (grantResults.length > 0) {
                granted = true;
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                        break;
                    }
                }
            }
            // The answer is delivered once; clearing the fields stops a later result from using a
            // stale callback.
            this.geoCallback.invoke(this.geoOrigin, granted, false);
            this.geoCallback = null;
            this.geoOrigin = null;
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        this.resumed = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (this.webView != null) {
            // The history saved here is what onCreate restores when no page extra is given.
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
        // The layout must contain webView1 and contentAdLayout, which onCreate looks up.
        setContentView(R.layout.webview_main);
    }
}
