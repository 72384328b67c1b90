/*
 * Shows a single web page in a WebView inside a toolbar activity, starting from a bundled asset
 * named by an intent extra, from saved state or from a default content string. PageViewClient
 * decides which links the WebView loads and which go out as intents; it also tracks the current
 * and last-clicked URLs and drives the refresh indicator. PageChromeClient answers database quota
 * and geolocation requests; a location prompt is parked in two activity fields until
 * onRequestPermissionsResult or a dialog answers it. Lifecycle callbacks pause and resume the
 * WebView and cookie sync and keep the resumed flag that gates the retry dialog.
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

public class Custompage955566 extends AndromoActivity {
    /**
     * Requested together under request code 1, which onRequestPermissionsResult matches to find
     * the parked location prompt.
     */
    private static String[] LOCATION_PERMISSIONS = new String[]{
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"};
    private static AndromoActivity.ActivityHelper parentChecker = new AndromoActivity.ActivityHelper();
    int defaultIndex = -1;
    /**
     * Last page URL passed to onPageStarted, skipping about:blank, so that it survives the blank
     * page loaded after an error and Refresh and Retry can reload it.
     */
    private String lastUrl;
    private int unusedIndex = -1;
    /**
     * When true, non-web links leave the WebView through the external branch of shouldOverrideUri,
     * and sms/smsto links go that way too instead of through launchViewIntent.
     */
    private boolean handleLinksExternally = true;
    /**
     * Set in onPageStarted and cleared in onPageFinished, so a menu created mid-load still shows
     * the spinner.
     */
    private boolean loadingPage = false;
    private boolean geolocationEnabled = false;
    /**
     * One flag drives five zoom and viewport settings in onCreate.
     */
    private boolean zoomEnabled = true;
    /**
     * Set only while a location permission request is in flight, and cleared once
     * onRequestPermissionsResult has answered it.
     */
    private GeolocationPermissions.Callback pendingLocationCallback = null;
    private String pendingLocationOrigin = null;
    /**
     * True between onResume and onPause; showRetryDialog only builds its dialog while this is
     * true.
     */
    private boolean resumed;
    MenuItem refreshItem;
    WebView webView;


    // Calls a no-argument WebView method by name, ignoring failures.
    private void invokeWebViewMethod(String name) {
        if (this.webView != null) {
            try {
                WebView.class.getMethod(name).invoke(this.webView);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
    }

    // Returns true if the path of the given URL has no parent-directory segments.
    private static boolean isWithinAssetFolder(String url) {
        String path = Uri.parse(url).getPath();
        if (path == null) {
            return false;
        }
        for (String segment : path.split("[/\\\\]")) {
            if (segment.equals("..")) {
                return false;
            }
        }
        return true;
    }

    /**
     * Swaps the refresh menu item for a progress layout; onPageFinished puts the plain item back
     * by clearing the action view.
     */
    protected final void showLoadingIndicator() {
        if (this.refreshItem != null) {
            android.support.v4.view.MenuItemCompat.setActionView(this.refreshItem, R.layout.refresh_progress);
        }
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Custompage955566_activity_title);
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

    /**
     * Delegates to the shared helper with the fixed "material" key.
     */
    @Override
    protected boolean isParentReachable() {
        return parentChecker.isParentReachable(this, "material");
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
     * Order matters: the clients and settings are set before any URL is loaded, so the first page
     * already runs with JavaScript, storage and zoom configured.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Custompage955566_activity_title);
        // The cookie sync singleton must exist before onResume, onPause and onPageFinished call
        // getInstance on it.
        CookieSyncManager.createInstance(this);
        this.webView = (WebView) findViewById(R.id.webView1);
        this.webView.setWebChromeClient(new PageChromeClient());
        if (this.geolocationEnabled) {
            this.webView.getSettings().setGeolocationEnabled(true);
        }
        this.webView.setWebViewClient(new PageViewClient());
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setLightTouchEnabled(true);
        this.webView.getSettings().setDatabaseEnabled(true);
        this.webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        this.webView.getSettings().setDomStorageEnabled(true);
        // Mixed-content mode and third-party cookies only exist from Lollipop on, so older devices
        // skip both.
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
        // Downloads are handed to another app as a typed VIEW intent; if no app accepts that type,
        // IntentHelper.openUrl gets the bare URL instead.
        this.webView.setDownloadListener(new DownloadListener() {
            @Override
            public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentSize) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), mimetype);
                try {
                    Custompage955566.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    IntentHelper.openUrl(Custompage955566.this.webView.getContext(), url);
                }
            }
        });
        // The page source is chosen in three steps: an asset named by the extra, else restored
        // history, else the default content string.
        String pageName = "";
        Intent incomingIntent = getIntent();
        if (incomingIntent != null) {
            pageName = incomingIntent.getStringExtra("top.free.police.scanner.apps.NAVIGATION_PAGE");
        }
        // With no extra, a recreated activity restores the history saved in onSaveInstanceState
        // instead of reloading the default page.
        if (pageName == null || pageName.equals("")) {
            if (savedInstanceState != null) {
                this.webView.restoreState(savedInstanceState);
            } else {
                this.webView.loadUrl(getString(R.string.Custompage955566_webview_content));
            }
        } else {
            String pageUrl = "file:///android_asset/Custompage955566".concat(String.valueOf(pageName));
            if (isWithinAssetFolder(pageUrl)) {
                this.webView.loadUrl(pageUrl);
            } else {
                this.webView.loadUrl(getString(R.string.Custompage955566_webview_content));
            }
        }
        AdLoader.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdPlacement.NONE, false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        this.refreshItem = menu.findItem(R.id.refresh);
        // The menu can be built after a load has already started, so the spinner state is
        // reapplied here.
        if (this.loadingPage) {
            showLoadingIndicator();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        AdLoader.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdPlacement.NONE, false);
    }

    /**
     * The WebView is destroyed before the superclass teardown and nulled, which is why the other
     * callbacks check it for null.
     */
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
        // Back first walks the WebView history; only when there is no earlier page, or no WebView,
        // does the default back handling run.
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
        // Reloading lastUrl rather than calling reload() matters after an error: the WebView then
        // shows about:blank, and reload() would only reload the blank page.
        if (this.webView != null) {
            if (this.lastUrl != null) {
                this.webView.loadUrl(this.lastUrl);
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
        // Cleared here so showRetryDialog does not open a dialog while the activity is in the
        // background.
        this.resumed = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = true;
        // Anything other than the location request code, or a result with no parked prompt, goes
        // to the superclass untouched.
        if (requestCode != 1 || this.pendingLocationCallback == null || this.pendingLocationOrigin == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        String origin = this.pendingLocationOrigin;
        // Access is granted only if the array is non-empty and every entry is granted: [GRANTED,
        // DENIED] gives false, and an empty array from a cancelled request also gives false.
        if (grantResults.length > 0) {
            int length = grantResults.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                } else if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                } else {
                    i++;
                }
            }
        } else {
            granted = false;
        }
        // The final false tells the WebView not to remember the decision, so the origin is asked
        // again next time.
        this.pendingLocationCallback.invoke(origin, granted, false);
        this.pendingLocationCallback = null;
        this.pendingLocationOrigin = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        this.resumed = true;
    }

    /**
     * Saves the WebView back/forward list alongside the activity state, for onCreate to restore
     * when no page extra is given.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (this.webView != null) {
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

    /**
     * Not static, so it reads and writes the activity's geolocation fields directly.
     */
    final class PageChromeClient extends WebChromeClient {
        private PageChromeClient() {
        }

        PageChromeClient(byte b) {
            this();
        }

        @Override
        public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Each overflow grants twice the size the page estimated: an estimate of 5 MB raises
            // the quota to 10 MB.
            quotaUpdater.updateQuota(2 * estimatedSize);
        }

        @Override
        public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            String rationale;
            // Three outcomes: deny at once when geolocation is off, grant at once when both
            // location permissions are already held, otherwise park the callback and ask the user.
            if (!Custompage955566.this.geolocationEnabled) {
                callback.invoke(origin, false, false);
            } else if (android.support.v4.content.ContextCompat.checkSelfPermission(Custompage955566.this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED && android.support.v4.content.ContextCompat.checkSelfPermission(Custompage955566.this, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                callback.invoke(origin, true, false);
            } else {
                // Parked before any request is made, because the answer arrives later in
                // onRequestPermissionsResult or the dialog listeners.
                Custompage955566.this.pendingLocationCallback = callback;
                Custompage955566.this.pendingLocationOrigin = origin;
                // The system request is made directly unless a rationale should be shown first, in
                // which case the dialog below runs and its OK button makes the request.
                if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage955566.this, "android.permission.ACCESS_FINE_LOCATION") || ActivityCompat.shouldShowRequestPermissionRationale(Custompage955566.this, "android.permission.ACCESS_COARSE_LOCATION")) {
                    rationale = Custompage955566.this.getString(R.string.location_permission_request);
                } else {
                    ActivityCompat.requestPermissions(Custompage955566.this, Custompage955566.LOCATION_PERMISSIONS, 1);
                    return;
                }
                DialogInterface.OnClickListener onButtonClick = new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        // -2 and -1 are the negative and positive button ids: Cancel denies the
                        // parked prompt, OK goes on to the system permission request, whose result
                        // arrives in onRequestPermissionsResult.
                        switch (which) {
                            case -2:
                                Custompage955566.this.pendingLocationCallback.invoke(Custompage955566.this.pendingLocationOrigin, false, false);
                                return;
                            case -1:
                                ActivityCompat.requestPermissions(Custompage955566.this, Custompage955566.LOCATION_PERMISSIONS, 1);
                                return;
                            default:
                                return;
                        }
                    }
                };
                // Dismissing the dialog without a button press also denies, so the page's location
                // request always gets an answer.
                new android.support.v7.app.AlertDialog.Builder(Custompage955566.this).setMessage(rationale).setPositiveButton(android.R.string.ok, onButtonClick).setNegativeButton(android.R.string.cancel, onButtonClick).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public final void onCancel(DialogInterface dialogInterface) {
                        Custompage955566.this.pendingLocationCallback.invoke(Custompage955566.this.pendingLocationOrigin, false, false);
                    }
                }).create().show();
            }
        }
    }

    /**
     * Not static, so it updates lastUrl, loadingPage, refreshItem and webView on the activity.
     */
    final class PageViewClient extends WebViewClient {
        /**
         * Last URL sent to a handler or allowed to load; a later about:blank navigation replays
         * it.
         */
        String lastNavigatedUrl = "";

        private PageViewClient() {
        }

        PageViewClient(byte b) {
            this();
        }

        /**
         * Acts only when the failing URL is the main page recorded in lastUrl, so errors on images
         * or scripts with other URLs are ignored.
         */
        private void showRetryDialog(final WebView view, String failingUrl) {
            if (Custompage955566.this.lastUrl != null && Custompage955566.this.lastUrl.equals(failingUrl)) {
                // The blank page hides the browser error page; onPageStarted does not record
                // about:blank and onPageFinished clears the history, so Retry still targets the
                // failed page and Back does not return to the blank one.
                view.loadUrl("about:blank");
                if (Custompage955566.this.resumed && !Custompage955566.this.isFinishing()) {
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage955566.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            if (Custompage955566.this.lastUrl != null) {
                                view.loadUrl(Custompage955566.this.lastUrl);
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
         * Records the URI before launching; any launch failure shows the given message, unless it
         * is 0, and returns false.
         */
        private boolean launchIntentOrToast(String action, Uri uri, int errorResId) {
            this.lastNavigatedUrl = uri.toString();
            try {
                Custompage955566.this.startActivity(new Intent(action, uri));
                return true;
            } catch (Exception e) {
                if (errorResId != 0) {
                    Toast.makeText(Custompage955566.this.getApplicationContext(), errorResId, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }

        /**
         * Like launchIntentOrToast, but the intent comes from IntentHelper.createIntent with the
         * scheme, and the failure message is fixed.
         */
        private boolean launchViewIntent(Uri uri, String scheme) {
            this.lastNavigatedUrl = uri.toString();
            try {
                Custompage955566.this.startActivity(IntentHelper.createIntent(uri, scheme));
                return true;
            } catch (Exception e) {
                Toast.makeText(Custompage955566.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        /**
         * Returns true when the link was handled outside the WebView or should not load, and false
         * to let the WebView load it. The checks run in order, so app links and the fixed schemes
         * win before the handleLinksExternally split.
         */
        private boolean shouldOverrideUri(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String url = uri.toString();
            if (UriUtils.isAppLink(uri)) {
                if (!IntentHelper.openAppLink(Custompage955566.this, uri)) {
                    Toast.makeText(Custompage955566.this.getApplicationContext(), Custompage955566.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
                }
                this.lastNavigatedUrl = uri.toString();
                return true;
            } else if ("tel".equals(scheme)) {
                // A tel link opens the dialer with a dial URI built from the link, not a direct
                // call.
                launchIntentOrToast("android.intent.action.DIAL", IntentFactory2.rewrite(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            } else if (!Custompage955566.this.handleLinksExternally && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                launchViewIntent(IntentFactory2.rewrite(uri, 5432), scheme);
                return true;
            } else if ("mailto".equals(scheme)) {
                launchIntentOrToast("android.intent.action.VIEW", IntentFactory2.rewrite(uri, 5418), R.string.no_email_clients_configured);
                return true;
            } else if ("geo".equals(scheme)) {
                launchIntentOrToast("android.intent.action.VIEW", IntentFactory2.rewrite(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            } else if ("market".equals(scheme)) {
                launchIntentOrToast("android.intent.action.VIEW", IntentFactory2.rewrite(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            } else if ("vnd.youtube".equals(scheme)) {
                launchIntentOrToast("android.intent.action.VIEW", IntentFactory2.rewrite(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            } else if (Custompage955566.this.handleLinksExternally) {
                Uri externalUri = null;
                String externalUrl = null;
                try {
                    if (UriUtils.isWebUri(uri)) {
                        this.lastNavigatedUrl = url;
                        return false;
                    }
                    externalUri = IntentFactory2.toExternalUri(uri);
                    externalUrl = externalUri.toString();
                    try {
                        IntentHelper.openUrl(view.getContext(), externalUrl);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(Custompage955566.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    this.lastNavigatedUrl = externalUrl;
                    return true;
                } catch (Exception e) {
                    if (UriUtils.isWebUri(uri)) {
                        Toast.makeText(Custompage955566.this.getApplicationContext(), Custompage955566.this.getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))), Toast.LENGTH_SHORT).show();
                        this.lastNavigatedUrl = url;
                        return true;
                    } else if (externalUri != null) {
                        Toast.makeText(Custompage955566.this.getApplicationContext(), Custompage955566.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(externalUri)), Toast.LENGTH_SHORT).show();
                        this.lastNavigatedUrl = externalUrl;
                        return true;
                    } else {
                        Toast.makeText(Custompage955566.this.getApplicationContext(), Custompage955566.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
                        this.lastNavigatedUrl = url;
                        return true;
                    }
                }
            } else if ("file:///android_asset/webkit/".equals(url)) {
                return false;
            } else {
                if (!"about:blank".equalsIgnoreCase(url)) {
                    this.lastNavigatedUrl = url;
                    return false;
                }
                // A blank page after an external link: retry the last link instead.
                Uri lastUri = Uri.parse(this.lastNavigatedUrl);
                boolean isSpecialScheme = false;
                if (lastUri != null) {
                    String lastScheme = lastUri.getScheme();
                    if ("andromo".equals(lastScheme) || "tel".equals(lastScheme) || "mailto".equals(lastScheme) || "geo".equals(lastScheme) || "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme) || "sms".equals(lastScheme) || "smsto".equals(lastScheme)) {
                        isSpecialScheme = true;
                    }
                }
                if (isSpecialScheme) {
                    shouldOverrideUri(view, lastUri);
                } else {
                    view.loadUrl(this.lastNavigatedUrl);
                }
                return true;
            }
        }

        @Override
        public final void onLoadResource(WebView view, String url) {
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            // Ends the loading state started in onPageStarted and restores the plain refresh item.
            Custompage955566.this.loadingPage = false;
            if (Custompage955566.this.refreshItem != null) {
                android.support.v4.view.MenuItemCompat.setActionView(Custompage955566.this.refreshItem, null);
            }
            // Writes the cookies of the finished page to storage while sync is running between
            // onResume and onPause.
            CookieSyncManager.getInstance().sync();
            // Clearing history on the blank error page keeps Back from landing on it.
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The blank page shown after an error is not recorded, so lastUrl keeps the page to
            // retry.
            if (!url.equals("about:blank")) {
                Custompage955566.this.lastUrl = url;
            }
            Custompage955566.this.loadingPage = true;
            Custompage955566.this.showLoadingIndicator();
        }

        /**
         * The older and the API 24 overloads both pass only the failing URL to showRetryDialog.
         */
        @Override
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            showRetryDialog(view, failingUrl);
        }

        @Override
        @TargetApi(24)
        public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError webResourceError) {
            webResourceError.getErrorCode();
            showRetryDialog(view, request.getUrl().toString());
        }

        /**
         * Returning true keeps the app alive after the renderer dies; the dead WebView is
         * destroyed and nulled, and later callbacks see null.
         */
        @Override
        public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            if (Custompage955566.this.webView != null) {
                Custompage955566.this.webView.destroy();
                Custompage955566.this.webView = null;
            }
            return true;
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        /**
         * Both overloads funnel into shouldOverrideUri; this one already has a parsed Uri.
         */
        @Override
        @TargetApi(24)
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return shouldOverrideUri(view, request.getUrl());
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty URL is blocked and still recorded as the last navigated URL.
            if (url == null || url.equals("")) {
                this.lastNavigatedUrl = url;
                return true;
            }
            return shouldOverrideUri(view, Uri.parse(url));
        }
    }
}
