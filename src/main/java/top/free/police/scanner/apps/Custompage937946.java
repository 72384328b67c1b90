/*
 * Hosts a single WebView screen that loads a bundled asset page, a saved state or a configured
 * URL, and sends each link the page follows through PageClient, which either lets the WebView load
 * it or hands it to another app through an intent. ChromeClient answers page geolocation prompts.
 * When a runtime permission request is needed, it parks the WebView callback and origin in
 * pendingGeoCallback and pendingGeoOrigin until the dialog or onRequestPermissionsResult settles
 * them. PageClient's page callbacks keep currentUrl and isLoading up to date, and these drive the
 * refresh item's spinner and the retry dialog shown on load errors. Lifecycle methods forward
 * pause and resume to the WebView, start and stop cookie syncing, and save or destroy the WebView.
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

public class Custompage937946 extends AndromoActivity {
    /**
     * Static, so every instance of this screen shares it; only isParentReachable uses it.
     */
    private static AndromoActivity.ActivityHelper helper = new AndromoActivity.ActivityHelper();
    /**
     * Both permissions are always requested together under request code 1, the code
     * onRequestPermissionsResult matches on.
     */
    private static String[] locationPermissions = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    /**
     * Set to null by onDestroy and onRenderProcessGone, so code that can run after either call
     * checks it first.
     */
    WebView webView;
    int lastErrorCode = -1;
    /**
     * Stays null until onCreateOptionsMenu inflates the menu, which is why the page callbacks and
     * animateRefreshItem check it.
     */
    MenuItem refreshItem;
    /**
     * The last URL a page load started for, never about:blank, so the blank error page cannot
     * overwrite it; Refresh and Retry reload it.
     */
    private String currentUrl;
    /**
     * True only between onResume and onPause; showConnectionError shows its dialog only while this
     * holds.
     */
    private boolean isResumed;
    private int requestCode = -1;
    /**
     * When true, non-web links are opened outside the WebView; when false, sms and smsto links go
     * to launchIntent instead.
     */
    private boolean openExternalLinks = true;
    /**
     * Lets onCreateOptionsMenu start the spinner if the menu is created while a page is already
     * loading.
     */
    private boolean isLoading = false;
    /**
     * While false, onCreate leaves WebView geolocation off and ChromeClient denies every prompt
     * without asking.
     */
    private boolean geolocationEnabled = false;
    /**
     * One switch for five zoom and viewport settings in onCreate.
     */
    private boolean zoomEnabled = true;
    /**
     * Non-null only while a permission answer for a page prompt is pending;
     * onRequestPermissionsResult invokes it and then clears both pending fields.
     */
    private GeolocationPermissions.Callback pendingGeoCallback = null;
    private String pendingGeoOrigin = null;

    final class ChromeClient extends WebChromeClient {
        private ChromeClient() {
        }

        /**
         * Grants twice the page's estimate, so a 5 MB estimate gets a 10 MB quota and leaves
         * headroom before the next quota request.
         */
        public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            quotaUpdater.updateQuota(2 * estimatedSize);
        }

        public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            if (Custompage937946.this.geolocationEnabled) {
                if (android.support.v4.content.ContextCompat.checkSelfPermission(Custompage937946.this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED && android.support.v4.content.ContextCompat.checkSelfPermission(Custompage937946.this, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                    // The third argument false means the answer is not retained, so the WebView
                    // asks again on later requests from the same origin.
                    callback.invoke(origin, true, false);
                    return;
                }
                // Stored before any asynchronous step, because the dialog handlers and
                // onRequestPermissionsResult must answer the WebView later.
                Custompage937946.this.pendingGeoCallback = callback;
                Custompage937946.this.pendingGeoOrigin = origin;
                // An explanation dialog is shown only when the platform reports that one is
                // warranted, typically after an earlier denial.
                if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage937946.this, "android.permission.ACCESS_FINE_LOCATION") || ActivityCompat.shouldShowRequestPermissionRationale(Custompage937946.this, "android.permission.ACCESS_COARSE_LOCATION")) {
                    String message = Custompage937946.this.getString(R.string.location_permission_request);
                    DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
                        public final void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_NEGATIVE:
                                    // Cancel, OK and dismissing the dialog each lead to an answer,
                                    // so the WebView's prompt is never left unanswered; OK defers
                                    // the answer to onRequestPermissionsResult.
                                    Custompage937946.this.pendingGeoCallback.invoke(Custompage937946.this.pendingGeoOrigin, false, false);
                                    return;
                                case DialogInterface.BUTTON_POSITIVE:
                                    ActivityCompat.requestPermissions(Custompage937946.this, Custompage937946.locationPermissions, 1);
                                    return;
                                default:
                                    return;
                            }
                        }
                    };
                    new android.support.v7.app.AlertDialog.Builder(Custompage937946.this).setMessage(message).setPositiveButton(android.R.string.ok, click).setNegativeButton(android.R.string.cancel, click).setOnCancelListener(new DialogInterface.OnCancelListener() {
                        public final void onCancel(DialogInterface dialog) {
                            Custompage937946.this.pendingGeoCallback.invoke(Custompage937946.this.pendingGeoOrigin, false, false);
                        }
                    }).create().show();
                    return;
                }
                // No explanation is needed here, so the request goes straight to the system and
                // the answer arrives under request code 1.
                ActivityCompat.requestPermissions(Custompage937946.this, Custompage937946.locationPermissions, 1);
                return;
            }
            // Geolocation disabled: the origin is refused at once, without touching runtime
            // permissions.
            callback.invoke(origin, false, false);
        }
    }

    final class PageClient extends WebViewClient {
        /**
         * The most recent URL this client handled or launched. When about:blank arrives, it is
         * used to re-dispatch or reload that target.
         */
        String lastUrl = "";

        private PageClient() {
        }

        /**
         * Returns true when the URL has been consumed and the WebView must not load it, and false
         * to let the WebView load it. Checks run in a fixed order: app links, tel, then sms or
         * smsto when external links are off, then the mailto, geo, market and vnd.youtube schemes,
         * then the web-versus-external split, and finally the asset and about:blank cases.
         */
        private boolean handleUrl(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String url = uri.toString();
            boolean isSpecialScheme = false;
            // App links are consumed even when opening them fails; the failure only shows a toast.
            if (UriUtils.isAppLink(uri)) {
                if (!IntentHelper.openAppLink(Custompage937946.this, uri)) {
                    Toast.makeText(Custompage937946.this.getApplicationContext(), Custompage937946.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
                }
                this.lastUrl = uri.toString();
                return true;
            } else if ("tel".equals(scheme)) {
                // The number goes to ACTION_DIAL, which opens the dialer with the number filled in
                // instead of placing the call.
                launchActionUri("android.intent.action.DIAL", IntentFactory2.rewrite(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            } else {
                // This branch is entered unless external links are off and the scheme is sms or
                // smsto; those two fall through to launchIntent at the bottom.
                if (Custompage937946.this.openExternalLinks || (!"sms".equals(scheme) && !"smsto".equals(scheme))) {
                    if ("mailto".equals(scheme)) {
                        launchActionUri("android.intent.action.VIEW", IntentFactory2.rewrite(uri, 5418), R.string.no_email_clients_configured);
                        return true;
                    }
                    if ("geo".equals(scheme)) {
                        launchActionUri("android.intent.action.VIEW", IntentFactory2.rewrite(uri, 5418), R.string.no_app_found_to_open_map_location);
                        return true;
                    }
                    if ("market".equals(scheme)) {
                        launchActionUri("android.intent.action.VIEW", IntentFactory2.rewrite(uri, 5432), R.string.no_app_found_to_open_market_link);
                        return true;
                    }
                    if ("vnd.youtube".equals(scheme)) {
                        launchActionUri("android.intent.action.VIEW", IntentFactory2.rewrite(uri, 5383), R.string.no_app_found_to_open_url);
                        return true;
                    }
                    // When external links are on, every remaining URL is either loaded in the
                    // WebView (web URIs) or sent outside, so the asset and about:blank checks
                    // below run only when external links are off.
                    if (Custompage937946.this.openExternalLinks) {
                        Uri externalUri = null;
                        String externalUrl = null;
                        openExternal:
                        {
                            try {
                                // Web URIs stay in the WebView: returning false lets it load them,
                                // and the URL is recorded first.
                                if (UriUtils.isWebUri(uri)) {
                                    this.lastUrl = url;
                                    return false;
                                }
                                // If this conversion throws, externalUri stays null and control
                                // jumps past the launch attempt to the fallback below.
                                externalUri = IntentFactory2.toExternalUri(uri);
                                externalUrl = externalUri.toString();
                            } catch (Exception e) {
                                break openExternal;
                            }
                            try {
                                try {
                                    // A missing handler only shows a toast and still counts as
                                    // consumed; any other exception drops to the fallback.
                                    IntentHelper.openUrl(view.getContext(), externalUrl);
                                } catch (ActivityNotFoundException e) {
                                    Toast.makeText(Custompage937946.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                                }
                                this.lastUrl = externalUrl;
                                return true;
                            } catch (Exception e) {
                            }
                        }
                        // Opening outside the WebView failed: report it and keep the link out of the WebView
                        if (UriUtils.isWebUri(uri)) {
                            Toast.makeText(Custompage937946.this.getApplicationContext(), Custompage937946.this.getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))), Toast.LENGTH_SHORT).show();
                        } else if (externalUri != null) {
                            Toast.makeText(Custompage937946.this.getApplicationContext(), Custompage937946.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(externalUri)), Toast.LENGTH_SHORT).show();
                            this.lastUrl = externalUrl;
                            return true;
                        } else {
                            Toast.makeText(Custompage937946.this.getApplicationContext(), Custompage937946.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
                        }
                        this.lastUrl = url;
                        return true;
                    }
                    // This internal asset URL is always left to the WebView.
                    if ("file:///android_asset/webkit/".equals(url)) {
                        return false;
                    }
                    // showConnectionError loads about:blank, so this replays lastUrl. For example,
                    // a stored mailto URL is passed to handleUrl again and reopens the mail app,
                    // while a stored web URL is reloaded in the WebView.
                    if ("about:blank".equalsIgnoreCase(url)) {
                        Uri previousUri = Uri.parse(this.lastUrl);
                        if (previousUri != null) {
                            scheme = previousUri.getScheme();
                            if ("andromo".equals(scheme) || "tel".equals(scheme) || "mailto".equals(scheme) || "geo".equals(scheme) || "market".equals(scheme) || "vnd.youtube".equals(scheme) || "sms".equals(scheme) || "smsto".equals(scheme)) {
                                isSpecialScheme = true;
                            }
                        }
                        if (isSpecialScheme) {
                            handleUrl(view, previousUri);
                        } else {
                            view.loadUrl(this.lastUrl);
                        }
                        return true;
                    }
                    // Any other URL loads in the WebView and becomes the new lastUrl.
                    this.lastUrl = url;
                    return false;
                }
                launchIntent(IntentFactory2.rewrite(uri, 5432), scheme);
                return true;
            }
        }

        /**
         * Records the URL before launching, so an about:blank replay can find it. Returns false
         * after a failed launch, and an errorStringResource of 0 suppresses the toast.
         */
        private boolean launchActionUri(String action, Uri uri, int errorStringResource) {
            this.lastUrl = uri.toString();
            try {
                Custompage937946.this.startActivity(new Intent(action, uri));
                return true;
            } catch (Exception e) {
                if (errorStringResource != 0) {
                    Toast.makeText(Custompage937946.this.getApplicationContext(), errorStringResource, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }

        /**
         * Same pattern as launchActionUri, but the intent comes from IntentHelper.createIntent
         * with the scheme, and a failure always shows the generic toast.
         */
        private boolean launchIntent(Uri uri, String scheme) {
            this.lastUrl = uri.toString();
            try {
                Intent intent = IntentHelper.createIntent(uri, scheme);
                Custompage937946.this.startActivity(intent);
                return true;
            } catch (Exception e) {
                Toast.makeText(Custompage937946.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        /**
         * Acts only when the failing URL is the main page in currentUrl, so errors for images or
         * scripts on that page are ignored. The dialog is skipped while the activity is paused or
         * finishing, because it would appear on a screen that is leaving.
         */
        private void showConnectionError(final WebView view, String failingUrl) {
            if (Custompage937946.this.currentUrl != null && Custompage937946.this.currentUrl.equals(failingUrl)) {
                // Hides the WebView's own error page; onPageStarted skips about:blank, so
                // currentUrl still holds the failed URL for Retry.
                view.loadUrl("about:blank");
                if (Custompage937946.this.isResumed && !Custompage937946.this.isFinishing()) {
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage937946.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        public final void onClick(DialogInterface dialog, int id) {
                            if (Custompage937946.this.currentUrl != null) {
                                view.loadUrl(Custompage937946.this.currentUrl);
                            }
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public final void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        }

        public final void onLoadResource(WebView view, String url) {
        }

        /**
         * Clears the loading state, replaces the spinner with the plain refresh icon and flushes
         * cookies to storage.
         */
        public final void onPageFinished(WebView view, String url) {
            Custompage937946.this.isLoading = false;
            if (Custompage937946.this.refreshItem != null) {
                android.support.v4.view.MenuItemCompat.setActionView(Custompage937946.this.refreshItem, null);
            }
            CookieSyncManager.getInstance().sync();
            // Clearing history after the blank error page leaves nothing to go back to, so the
            // back key in onKeyDown then falls through to the activity.
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        /**
         * Every load, including about:blank, turns the spinner on.
         */
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (!url.equals("about:blank")) {
                Custompage937946.this.currentUrl = url;
            }
            Custompage937946.this.isLoading = true;
            Custompage937946.this.animateRefreshItem();
        }

        /**
         * The older string-based error callback; both variants send the URL to
         * showConnectionError, which filters by currentUrl.
         */
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            showConnectionError(view, failingUrl);
        }

        @TargetApi(24)
        public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            error.getErrorCode();
            showConnectionError(view, request.getUrl().toString());
        }

        /**
         * Returning true reports that the crash was handled, so the app process is not killed; the
         * dead WebView is destroyed and nulled, and later code checks for null.
         */
        public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            if (Custompage937946.this.webView != null) {
                Custompage937946.this.webView.destroy();
                Custompage937946.this.webView = null;
            }
            return true;
        }

        public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @TargetApi(24)
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handleUrl(view, request.getUrl());
        }

        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty URL is swallowed rather than loaded, and recorded as lastUrl.
            if (url == null || url.equals("")) {
                this.lastUrl = url;
                return true;
            }
            return handleUrl(view, Uri.parse(url));
        }
    }

    // Invokes a no-argument WebView method by name, ignoring any failure.
    private void callWebViewMethod(String name) {
        if (this.webView != null) {
            try {
                // Looked up by reflection, so a method that is absent on the running platform is
                // skipped without failing.
                WebView.class.getMethod(name, new Class[0]).invoke(this.webView, (Object[]) null);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
    }

    /**
     * Swaps the refresh item's view for the progress layout; onPageFinished sets it back to null
     * to restore the icon.
     */
    protected final void animateRefreshItem() {
        if (this.refreshItem != null) {
            android.support.v4.view.MenuItemCompat.setActionView(this.refreshItem, R.layout.refresh_progress);
        }
    }

    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Custompage937946_activity_title);
    }

    protected String getActivityTypeForAnalytics() {
        return "Custom Page";
    }

    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    public String[] getParentClassNamesArray() {
        // Reads the parent class names from a string-array resource rather than hard-coding them.
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    protected boolean isDetailActivity() {
        return false;
    }

    protected boolean isParentReachable() {
        return helper.isParentReachable(this, "material");
    }

    protected boolean isToolbarEnabled() {
        return true;
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Clients are attached and settings applied before any URL is loaded, so the first page
     * already runs under them. Initial content is chosen in priority order: a navigation page
     * extra, then saved WebView state, then the URL stored in string resources.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Custompage937946_activity_title);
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
        // The database location is derived from the package name, giving the app's own databases
        // directory.
        this.webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        this.webView.getSettings().setDomStorageEnabled(true);
        // On Lollipop and later, mixed HTTP and HTTPS content uses compatibility mode and
        // third-party cookies are accepted for this WebView.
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
        this.webView.getSettings().setUseWideViewPort(this.zoomEnabled);
        // Downloads are handed to a VIEW intent with the reported MIME type; if no app accepts
        // that type, the URL is opened through IntentHelper.openUrl instead.
        this.webView.setDownloadListener(new DownloadListener() {
            public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(Uri.parse(url), mimetype);
                try {
                    Custompage937946.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    IntentHelper.openUrl(Custompage937946.this.webView.getContext(), url);
                }
            }
        });
        String navigationPage = "";
        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra returns null when the extra is absent; the check below treats null
            // and empty the same.
            navigationPage = intent.getStringExtra("top.free.police.scanner.apps.NAVIGATION_PAGE");
        }
        if (navigationPage != null && !navigationPage.equals("")) {
            this.webView.loadUrl("file:///android_asset/Custompage937946" + navigationPage);
        } else if (savedInstanceState != null) {
            this.webView.restoreState(savedInstanceState);
        } else {
            this.webView.loadUrl(getString(R.string.Custompage937946_webview_content));
        }
        // onDelayedAdLoad repeats this same call into the same layout.
        AdLoader.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdPlacement.NONE, false);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        // The item is kept so page callbacks can toggle its spinner; if a load began before the
        // menu existed, the spinner starts now.
        this.refreshItem = menu.findItem(R.id.refresh);
        if (this.isLoading) {
            animateRefreshItem();
        }
        return super.onCreateOptionsMenu(menu);
    }

    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        AdLoader.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdPlacement.NONE, false);
    }

    /**
     * The WebView is destroyed before super.onDestroy, and nulling it stops later callbacks from
     * using it.
     */
    public void onDestroy() {
        if (this.webView != null) {
            this.webView.destroy();
            this.webView = null;
        }
        super.onDestroy();
    }

    /**
     * Back walks the WebView's history first and reaches the default handling only when there is
     * no earlier page or no WebView.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || this.webView == null || !this.webView.canGoBack()) {
            return super.onKeyDown(keyCode, event);
        }
        this.webView.goBack();
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.refresh:
                if (this.webView != null) {
                    if (this.currentUrl != null) {
                        // currentUrl is preferred over reload because after an error the WebView
                        // shows about:blank, and reload would only reload that blank page.
                        this.webView.loadUrl(this.currentUrl);
                    } else {
                        this.webView.reload();
                    }
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Pauses the WebView, stops cookie syncing and clears isResumed, which suppresses error
     * dialogs until onResume.
     */
    public void onPause() {
        super.onPause();
        callWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        this.isResumed = false;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 with a prompt still pending is handled here; everything else goes to
        // the superclass.
        if (requestCode != 1 || this.pendingGeoCallback == null || this.pendingGeoOrigin == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        boolean allow = false;
        // Permission is allowed only if the result array is non-empty and every entry is granted.
        // For example, [GRANTED, DENIED] gives false, and an empty array from an interrupted
        // request also gives false.
        if (grantResults.length > 0) {
            allow = true;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    allow = false;
                }
            }
        }
        // Answers the saved prompt once, then clears both fields so a repeated result cannot
        // answer it again.
        this.pendingGeoCallback.invoke(this.pendingGeoOrigin, allow, false);
        this.pendingGeoCallback = null;
        this.pendingGeoOrigin = null;
    }

    /**
     * Mirrors onPause: resumes the WebView, restarts cookie syncing and sets isResumed.
     */
    public void onResume() {
        super.onResume();
        callWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        this.isResumed = true;
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (this.webView != null) {
            // The saved WebView state is restored in onCreate only when no navigation page extra
            // was passed.
            this.webView.saveState(outState);
        }
    }

    public void onStart() {
        super.onStart();
    }

    public void onStop() {
        super.onStop();
    }

    protected void setContentView() {
        // Supplies the layout containing webView1 and contentAdLayout, which onCreate looks up
        // after super.onCreate.
        setContentView(R.layout.webview_main);
    }
}
