/*
 * Hosts one full-screen WebView page with a toolbar, a refresh menu item and an ad slot. onCreate
 * configures the WebView, attaches PageClient for navigation and errors and ChromeClient for
 * storage quota and geolocation prompts, then loads a bundled asset, the saved state or the
 * default URL. PageClient sends non-web schemes to other apps and keeps the page in the WebView
 * otherwise, using the activity's currentUrl for retry and refresh. The activity's pause and
 * resume callbacks drive WebView and cookie sync, and a geolocation prompt is parked in the
 * pending fields until the permission result arrives.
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

/**
 * The layout it inflates must contain webView1 and contentAdLayout, because onCreate and
 * onDelayedAdLoad look them up by id.
 */
public class Custompage968940 extends AndromoActivity {
    /**
     * Shared by every instance; used only to answer isParentReachable.
     */
    private static AndromoActivity.ActivityHelper activityHelper;
    private static String[] locationPermissions;

    static {
        Custompage968940.activityHelper = new AndromoActivity.ActivityHelper();
        // Passed to requestPermissions with request code 1, the same code
        // onRequestPermissionsResult checks before it answers a pending geolocation prompt.
        Custompage968940.locationPermissions = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    }

    int loadIndex;
    MenuItem refreshItem;
    /**
     * Last main-frame URL the WebView started loading, other than about:blank, so it still holds
     * the failed page after the retry dialog blanks the view.
     */
    private String currentUrl;
    /**
     * True between onResume and onPause; the retry dialog is only shown while this is set.
     */
    private boolean resumed;
    private int lastRequest;
    private boolean handleExternalUrls;
    /**
     * Lets onCreateOptionsMenu restore the progress spinner when the menu is built after a load
     * has already started.
     */
    private boolean pageLoading;
    private boolean geolocationEnabled;
    private boolean zoomEnabled;
    /**
     * Callback and origin of a geolocation prompt waiting on the system permission dialog; both
     * must be set for onRequestPermissionsResult to answer it.
     */
    private GeolocationPermissions.Callback pendingGeoCallback;
    private String pendingGeoOrigin;
    WebView webView;

    /**
     * These defaults select the settings branches taken in onCreate: zoom on, geolocation off, and
     * non-web links sent to other apps.
     */
    public Custompage968940() {
        this.loadIndex = -1;
        this.lastRequest = -1;
        this.handleExternalUrls = true;
        this.pageLoading = false;
        this.geolocationEnabled = false;
        this.zoomEnabled = true;
        this.pendingGeoCallback = null;
        this.pendingGeoOrigin = null;
    }

    /**
     * Calls a public no-argument WebView method by name through reflection and ignores a missing
     * method or a failing call. It does nothing once webView has been nulled by onDestroy or
     * onRenderProcessGone.
     */
    private void callWebViewMethod(final String methodName) {
        if(this.webView != null) {
            try {
                WebView.class.getMethod(methodName).invoke(this.webView);
            }
            catch(final NoSuchMethodException ex) {
            }
            catch(final InvocationTargetException ex2) {
            }
            catch(final IllegalAccessException ex3) {}
        }
    }

    /**
     * Replaces the refresh icon with the progress layout; onPageFinished restores the icon by
     * clearing the action view.
     */
    protected final void updateRefreshItem() {
        if(this.refreshItem != null) {
            android.support.v4.view.MenuItemCompat.setActionView(this.refreshItem, R.layout.refresh_progress);
        }
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return this.getString(R.string.Custompage968940_activity_title);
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
        return this.getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isParentReachable() {
        return Custompage968940.activityHelper.isParentReachable(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Wires both clients and the download handler before any load, so the first navigation already
     * goes through PageClient.
     */
    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setToolbarTitle(R.string.Custompage968940_activity_title);
        // Must run before the CookieSyncManager.getInstance calls in onResume, onPause and
        // onPageFinished.
        CookieSyncManager.createInstance(this);
        this.webView = (WebView) this.findViewById(R.id.webView1);
        this.webView.setWebChromeClient(new ChromeClient((byte)0));
        if(this.geolocationEnabled) {
            this.webView.getSettings().setGeolocationEnabled(true);
        }
        this.webView.setWebViewClient(new PageClient((byte)0));
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setLightTouchEnabled(true);
        this.webView.getSettings().setDatabaseEnabled(true);
        // Gives the WebView database an app-private path built from the package name.
        this.webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
        this.webView.getSettings().setDomStorageEnabled(true);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            // On Lollipop and later, mixed content is allowed in compatibility mode and
            // third-party cookies are accepted for this view.
            CookieManager.getInstance().setAcceptThirdPartyCookies(this.webView, true);
        }
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        // One flag turns on pinch zoom, wide viewport and overview mode together;
        // setDisplayZoomControls(false) hides the on-screen zoom buttons.
        this.webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
        this.webView.getSettings().setDisplayZoomControls(false);
        this.webView.getSettings().setSupportZoom(this.zoomEnabled);
        this.webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
        this.webView.getSettings().setUseWideViewPort(this.zoomEnabled);
        // Downloads are not saved by the WebView: a VIEW intent with the URL and MIME type goes to
        // whatever app handles it, and IntentHelper.openUrl is tried when none does.
        this.webView.setDownloadListener(new DownloadListener() {
            @Override
            public final void onDownloadStart(final String url, final String userAgent, final String contentDisposition, final String mimeType, final long contentLength) {
                final Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(Uri.parse(url), mimeType);
                try {
                    Custompage968940.this.startActivity(intent);
                }
                catch(ActivityNotFoundException ex) {
                    IntentHelper.openUrl(Custompage968940.this.webView.getContext(), url);
                }
            }
        });
        // Load priority: a navigation-page extra, then saved WebView state, then the default URL
        // from resources.
        String navigationPage = "";
        final Intent intent = this.getIntent();
        if(intent != null) {
            navigationPage = intent.getStringExtra("top.free.police.scanner.apps.NAVIGATION_PAGE");
        }
        if(navigationPage != null && !navigationPage.equals("")) {
            final String assetUrl = "file:///android_asset/Custompage968940" + navigationPage;
            this.webView.loadUrl(assetUrl);
        }
        else if(bundle != null) {
            this.webView.restoreState(bundle);
        }
        else {
            this.webView.loadUrl(this.getString(R.string.Custompage968940_webview_content));
        }
        AdLoader.loadAd(this, (LinearLayout)this.findViewById(R.id.contentAdLayout), AdPlacement.NONE, false);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        this.getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        // The menu can be built after onPageStarted has run, so the spinner is set here too when a
        // load is in progress.
        this.refreshItem = menu.findItem(R.id.refresh);
        if(this.pageLoading) {
            this.updateRefreshItem();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        AdLoader.loadAd(this, (LinearLayout)this.findViewById(R.id.contentAdLayout), AdPlacement.NONE, false);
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
    public boolean onKeyDown(final int keyCode, final KeyEvent keyEvent) {
        if(keyCode == KeyEvent.KEYCODE_BACK && this.webView != null && this.webView.canGoBack()) {
            this.webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        if(menuItem.getItemId() == R.id.refresh) {
            if(this.webView != null) {
                // After an error, showRetryDialog has loaded about:blank, so reload() would only
                // reload the blank page; loading currentUrl fetches the real page again.
                if(this.currentUrl != null) {
                    this.webView.loadUrl(this.currentUrl);
                }
                else {
                    this.webView.reload();
                }
            }
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.callWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        this.resumed = false;
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        if(requestCode != 1 || this.pendingGeoCallback == null || this.pendingGeoOrigin == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        // Granted only if every requested permission was granted
        boolean granted = grantResults.length > 0;
        for(int length = grantResults.length, i = 0; i < length; ++i) {
            if(grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        // Passes false for retain so the WebView asks again next time; the pending fields are then
        // cleared so a later result cannot answer the same prompt twice.
        this.pendingGeoCallback.invoke(this.pendingGeoOrigin, granted, false);
        this.pendingGeoCallback = null;
        this.pendingGeoOrigin = null;
    }

    @Override
    public void onResume() {
        // Mirrors onPause: resumes the WebView, restarts cookie syncing and allows the retry
        // dialog again.
        super.onResume();
        this.callWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        this.resumed = true;
    }

    @Override
    public void onSaveInstanceState(final Bundle bundle) {
        super.onSaveInstanceState(bundle);
        if(this.webView != null) {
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
        this.setContentView(R.layout.webview_main);
    }

    /**
     * currentUri is separate from the activity's currentUrl: it records the last URI this client
     * handled, including ones sent to other apps, and is where an about:blank navigation returns
     * to.
     */
    final class PageClient extends WebViewClient
    {
        String currentUri;

        private PageClient() {
            this.currentUri = "";
        }

        /**
         * The byte parameter is ignored; it only leads to the private constructor.
         */
        PageClient(final byte b) {
            this();
        }

        /**
         * Reacts only when the failing URL is the current main page, so failed sub-resources such
         * as images do not blank the view. The error page is replaced with about:blank, and the
         * dialog is built only while the activity is resumed and not finishing.
         */
        private void showRetryDialog(final WebView webView, final String failingUrl) {
            if(Custompage968940.this.currentUrl != null && Custompage968940.this.currentUrl.equals(failingUrl)) {
                webView.loadUrl("about:blank");
                if(Custompage968940.this.resumed && !Custompage968940.this.isFinishing()) {
                    final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage968940.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(final DialogInterface dialogInterface, final int which) {
                            // Reads currentUrl when Retry is tapped, so the most recent page is
                            // retried.
                            if(Custompage968940.this.currentUrl != null) {
                                webView.loadUrl(Custompage968940.this.currentUrl);
                            }
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(final DialogInterface dialogInterface, final int which) {
                            dialogInterface.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        }

        /**
         * Records the URI before trying, so currentUri changes even when no app accepts it. Any
         * exception from building or starting the intent shows a toast and returns false; callers
         * ignore that result.
         */
        private boolean startActivityForScheme(final Uri uri, final String scheme) {
            this.currentUri = uri.toString();
            try {
                final Intent intent = IntentHelper.createIntent(uri, scheme);
                Custompage968940.this.startActivity(intent);
                return true;
            }
            catch(Exception ex) {
                Toast.makeText(Custompage968940.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        /**
         * An errorMessage of 0 means fail silently; otherwise that string resource is shown as a
         * toast.
         */
        private boolean startActivityForIntent(final String action, final Uri uri, final int errorMessage) {
            this.currentUri = uri.toString();
            try {
                Custompage968940.this.startActivity(new Intent(action, uri));
                return true;
            }
            catch(Exception ex) {
                if (errorMessage != 0) {
                    Toast.makeText(Custompage968940.this.getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }

        /**
         * Returns true when the URL was handled outside the WebView, which cancels the WebView
         * load, and false to let the WebView load it. Checks run in order: app links, then tel,
         * sms/smsto (only when handleExternalUrls is off), mailto, geo, market and vnd.youtube,
         * then the external-URL rules.
         */
        private boolean handleUrlLoading(final WebView webView, final Uri uri) {
            final String scheme = uri.getScheme();
            final String url = uri.toString();
            if(UriUtils.isAppLink(uri)) {
                // The URL is treated as handled even when opening the app link fails; the toast
                // shows the display form of the URI.
                if(!IntentHelper.openAppLink(Custompage968940.this, uri)) {
                    Toast.makeText(Custompage968940.this.getApplicationContext(), Custompage968940.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
                }
                this.currentUri = uri.toString();
                return true;
            }
            if("tel".equals(scheme)) {
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call.
                this.startActivityForIntent(Intent.ACTION_DIAL, IntentFactory2.rewrite(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            }
            if(!Custompage968940.this.handleExternalUrls && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                this.startActivityForScheme(IntentFactory2.rewrite(uri, 5432), scheme);
                return true;
            }
            if("mailto".equals(scheme)) {
                this.startActivityForIntent(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5418), R.string.no_email_clients_configured);
                return true;
            }
            if("geo".equals(scheme)) {
                this.startActivityForIntent(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            }
            if("market".equals(scheme)) {
                this.startActivityForIntent(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            }
            if("vnd.youtube".equals(scheme)) {
                this.startActivityForIntent(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            }
            // With external handling on, web URIs stay in the WebView and every other URI is
            // converted and passed to IntentHelper.openUrl. If no app can open it, a toast is
            // shown and the URL still counts as handled.
            if(Custompage968940.this.handleExternalUrls) {
                String browsableUrl = null;
                Uri browsableUri = null;
                try {
                    if(UriUtils.isWebUri(uri)) {
                        this.currentUri = url;
                        return false;
                    }
                    browsableUri = IntentFactory2.toExternalUri(uri);
                    browsableUrl = browsableUri.toString();
                    try {
                        IntentHelper.openUrl(webView.getContext(), browsableUrl);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(Custompage968940.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    this.currentUri = browsableUrl;
                    return true;
                } catch (Exception ex) {
                    // fall through and report the URL that could not be opened
                }
                // Reached only when something in the block above threw. The toast names the
                // formatted web URI, else the converted URI when conversion had already worked,
                // else the raw URI.
                final String displayUrl;
                if(UriUtils.isWebUri(uri)) {
                    displayUrl = UriUtils.formatForDisplay(UriUtils.toDisplayString(uri));
                } else {
                    if(browsableUri != null) {
                        Toast.makeText(Custompage968940.this.getApplicationContext(), Custompage968940.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(browsableUri)), Toast.LENGTH_SHORT).show();
                        this.currentUri = browsableUrl;
                        return true;
                    }
                    displayUrl = UriUtils.toDisplayString(uri);
                }
                Toast.makeText(Custompage968940.this.getApplicationContext(), Custompage968940.this.getString(R.string.failed_to_open_url, displayUrl), Toast.LENGTH_SHORT).show();
                this.currentUri = url;
                return true;
            }
            // This bundled asset path is always loaded inside the WebView.
            if("file:///android_asset/webkit/".equals(url)) {
                return false;
            }
            if("about:blank".equalsIgnoreCase(url)) {
                // Go back to the last URL: through the scheme handling above for app schemes, else in the web view
                final Uri lastUri = Uri.parse(this.currentUri);
                boolean isAppScheme = false;
                if(lastUri != null) {
                    final String lastScheme = lastUri.getScheme();
                    if("andromo".equals(lastScheme) || "tel".equals(lastScheme) || "mailto".equals(lastScheme)
                            || "geo".equals(lastScheme) || "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme)
                            || "sms".equals(lastScheme) || "smsto".equals(lastScheme)) {
                        isAppScheme = true;
                    }
                }
                if(isAppScheme) {
                    this.handleUrlLoading(webView, lastUri);
                } else {
                    webView.loadUrl(this.currentUri);
                }
                return true;
            }
            // Any other URL loads in the WebView and becomes the return point for a later
            // about:blank.
            this.currentUri = url;
            return false;
        }

        @Override
        public final void onLoadResource(final WebView webView, final String url) {
        }

        @Override
        public final void onPageFinished(final WebView webView, final String url) {
            Custompage968940.this.pageLoading = false;
            if(Custompage968940.this.refreshItem != null) {
                android.support.v4.view.MenuItemCompat.setActionView(Custompage968940.this.refreshItem, null);
            }
            CookieSyncManager.getInstance().sync();
            if(url.equals("about:blank")) {
                webView.clearHistory();
            }
        }

        @Override
        public final void onPageStarted(final WebView webView, final String url, final Bitmap favicon) {
            if(!url.equals("about:blank")) {
                Custompage968940.this.currentUrl = url;
            }
            Custompage968940.this.pageLoading = true;
            Custompage968940.this.updateRefreshItem();
        }

        @Override
        public final void onReceivedError(final WebView webView, final int errorCode, final String description, final String failingUrl) {
            this.showRetryDialog(webView, failingUrl);
        }

        @TargetApi(24)
        @Override
        public final void onReceivedError(final WebView webView, final WebResourceRequest webResourceRequest, final WebResourceError webResourceError) {
            webResourceError.getErrorCode();
            this.showRetryDialog(webView, webResourceRequest.getUrl().toString());
        }

        @Override
        public final boolean onRenderProcessGone(final WebView webView, final RenderProcessGoneDetail renderProcessGoneDetail) {
            if(Custompage968940.this.webView != null) {
                Custompage968940.this.webView.destroy();
                Custompage968940.this.webView = null;
            }
            return true;
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(final WebView webView, final String url) {
            return super.shouldInterceptRequest(webView, url);
        }

        @TargetApi(24)
        @Override
        public final boolean shouldOverrideUrlLoading(final WebView webView, final WebResourceRequest webResourceRequest) {
            return this.handleUrlLoading(webView, webResourceRequest.getUrl());
        }

        @Override
        public final boolean shouldOverrideUrlLoading(final WebView webView, final String url) {
            // A null or empty URL is cancelled and stored as currentUri without being parsed.
            if(url == null || url.equals("")) {
                this.currentUri = url;
                return true;
            }
            return this.handleUrlLoading(webView, Uri.parse(url));
        }
    }

    /**
     * Handles the two browser-level requests the page can make: more database storage and access
     * to location.
     */
    final class ChromeClient extends WebChromeClient
    {
        private ChromeClient() {
        }

        ChromeClient(final byte b) {
            this();
        }

        @Override
        public final void onExceededDatabaseQuota(final String url, final String databaseIdentifier, final long quota, final long estimatedDatabaseSize, final long totalQuota, final WebStorage.QuotaUpdater quotaUpdater) {
            quotaUpdater.updateQuota(estimatedDatabaseSize * 2L);
        }

        @Override
        public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            if(Custompage968940.this.geolocationEnabled) {
                if(android.support.v4.content.ContextCompat.checkSelfPermission(Custompage968940.this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED && android.support.v4.content.ContextCompat.checkSelfPermission(Custompage968940.this, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                    callback.invoke(origin, true, false);
                    return;
                }
                Custompage968940.this.pendingGeoCallback = callback;
                Custompage968940.this.pendingGeoOrigin = origin;
                if(!ActivityCompat.shouldShowRequestPermissionRationale(Custompage968940.this, "android.permission.ACCESS_FINE_LOCATION") && !ActivityCompat.shouldShowRequestPermissionRationale(Custompage968940.this, "android.permission.ACCESS_COARSE_LOCATION")) {
                    ActivityCompat.requestPermissions(Custompage968940.this, Custompage968940.locationPermissions, 1);
                    return;
                }
                final String string = Custompage968940.this.getString(R.string.location_permission_request);
                final DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(final DialogInterface dialogInterface, final int which) {
                        // -1, -2 and -3 are DialogInterface.BUTTON_POSITIVE, BUTTON_NEGATIVE and
                        // BUTTON_NEUTRAL. OK starts the system request, and Cancel denies the
                        // origin.
                        switch(which) {
                        case -1:
                            ActivityCompat.requestPermissions(Custompage968940.this, Custompage968940.locationPermissions, 1);
                            return;
                        case -2:
                            Custompage968940.this.pendingGeoCallback.invoke(Custompage968940.this.pendingGeoOrigin, false, false);
                        case -3:
                            return;
                        }
                    }
                };
                new android.support.v7.app.AlertDialog.Builder(Custompage968940.this).setMessage(string).setPositiveButton(android.R.string.ok, onClickListener).setNegativeButton(android.R.string.cancel, onClickListener).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public final void onCancel(final DialogInterface dialogInterface) {
                        // Dismissing the dialog without a button, for example with Back, also
                        // denies the origin.
                        Custompage968940.this.pendingGeoCallback.invoke(Custompage968940.this.pendingGeoOrigin, false, false);
                    }
                }).create().show();
                return;
            }
            else {
                callback.invoke(origin, false, false);
            }
        }
    }
}
