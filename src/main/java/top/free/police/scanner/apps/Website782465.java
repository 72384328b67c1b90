/*
 * Shows one configured web page in a WebView inside a toolbar activity with an ad slot and a
 * refresh menu item. onCreate sets up the WebView and picks the first content: an asset page named
 * by an intent extra, then saved state, then a URL from a string resource. WebClient decides which
 * navigations stay in the WebView and which go to other apps, tracks the current page for refresh
 * and retry, and replaces failed pages with a blank page and a dialog. ChromeClient sizes storage
 * quotas and answers geolocation prompts, parking the callback in fields that
 * onRequestPermissionsResult completes under request code 1.
 */
package top.free.police.scanner.apps;

import android.content.pm.PackageManager;
import android.annotation.SuppressLint;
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
import java.lang.reflect.Method;

public class Website782465 extends AndromoActivity {

    /**
     * Both location permissions are always requested together with request code 1, which
     * onRequestPermissionsResult checks before answering a pending geolocation prompt.
     */
    private static String[] locationPermissions = {
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"
    };

    /**
     * Static, so every instance of this activity shares one helper; only isParentReachable uses
     * it.
     */
    private static AndromoActivity.ActivityHelper reachabilityChecker = new AndromoActivity.ActivityHelper();

    /**
     * URL of the last page that started loading, excluding about:blank, so after a failure it
     * still names the failed page for refresh and Retry; null until the first page starts.
     */
    private String currentUrl;
    /**
     * True between onResume and onPause, and the error dialog is only shown while it is set.
     */
    private boolean resumed;
    WebView webView;
    int pendingIndex = -1;
    private int lastIndex = -1;
    /**
     * Selects the routing in handleUrl: when set, sms and smsto links skip their own branch, and
     * every non-web URI is converted and opened outside the WebView.
     */
    private boolean useNativeHandling = false;
    /**
     * Null until the options menu is created, so every use checks for null first.
     */
    MenuItem refreshItem;
    /**
     * Remembers that a page is loading, so a menu inflated after loading began can still show the
     * spinner.
     */
    private boolean loadingPage = false;
    /**
     * When false, every geolocation prompt is denied at once and onCreate does not turn
     * geolocation on in the settings.
     */
    private boolean geolocationEnabled = false;
    /**
     * Drives five zoom and viewport settings together in onCreate.
     */
    private boolean zoomEnabled = true;
    /**
     * Set with pendingLocationOrigin while a permission request or rationale dialog is open, and
     * cleared after onRequestPermissionsResult answers it.
     */
    private GeolocationPermissions.Callback pendingLocationCallback = null;
    private String pendingLocationOrigin = null;
    
    // Calls a no-argument WebView method by name, ignoring it when unavailable.
    private void callWebViewMethod(String name) {
        // The method is looked up at run time, so on a platform without it the call is skipped,
        // and an exception thrown inside it is swallowed as InvocationTargetException.
        if (webView != null) {
            try {
                Method method = WebView.class.getMethod(name);
                method.invoke(webView);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
    }

    /**
     * Swaps the refresh icon for a progress layout; onPageFinished puts the icon back by clearing
     * the action view.
     */
    protected final void startRefreshing() {
        if (refreshItem != null) {
            android.support.v4.view.MenuItemCompat.setActionView(refreshItem, R.layout.refresh_progress);
        }
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Website782465_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Website";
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
        return reachabilityChecker.isParentReachable(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Only defers to the superclass; going back through page history is handled earlier in
        // onKeyDown, which consumes the key while history remains.
        super.onBackPressed();
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setToolbarTitle(R.string.Website782465_activity_title);

        // Creates the sync manager that onPause, onResume and onPageFinished later fetch with
        // getInstance, so it must come before those run.
        CookieSyncManager.createInstance(this);

        this.webView = (WebView) findViewById(R.id.webView1);
        this.webView.setWebChromeClient(new ChromeClient());
        if (this.geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new WebClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Page databases go under this app's own data directory, built from the package name.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        // Mixed-content mode and third-party cookies are set only on Lollipop and later, where
        // these settings exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        // Built-in zoom gestures follow zoomEnabled, but the on-screen zoom buttons stay hidden.
        webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(this.zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
        webView.getSettings().setUseWideViewPort(this.zoomEnabled);
        // Downloads are not saved here: the URL and its MIME type go to any app that can view
        // them, and if none exists the URL is opened through IntentHelper instead.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(Uri.parse(url), mimeType);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    IntentHelper.openUrl(Website782465.this.webView.getContext(), url);
                }
            }
        });
        
        String page = "";
        Intent intent = getIntent();
        if (intent != null) {
            page = intent.getStringExtra("top.free.police.scanner.apps.NAVIGATION_PAGE");
        }
        if (page == null || page.equals("")) {
            if (bundle != null) {
                webView.restoreState(bundle);
            } else {
                webView.loadUrl(getString(R.string.Website782465_webview_content));
            }
        } else {
            webView.loadUrl("file:///android_asset/Website782465" + page);
        }
        // The ad is loaded here and again in onDelayedAdLoad into the same layout.
        AdLoader.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdPlacement.NONE, false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        this.refreshItem = menu.findItem(R.id.refresh);
        // A page may already have started before the menu existed, so the spinner is shown now.
        if (this.loadingPage) {
            startRefreshing();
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
        // The WebView is destroyed and the field nulled, so later callbacks that check for null
        // skip their work.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Back moves through the page history first; only with no history left does the key get
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the refresh item is handled here; every other item goes to the superclass.
        if (item.getItemId() != R.id.refresh) {
            return super.onOptionsItemSelected(item);
        }
        if (webView != null) {
            // Loading currentUrl rather than calling reload means a refresh after a failure
            // returns to the failed page instead of reloading the blank page that replaced it.
            if (this.currentUrl != null) {
                webView.loadUrl(this.currentUrl);
            } else {
                webView.reload();
            }
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The WebView is paused through reflection and cookie syncing stops until onResume starts
        // it again.
        callWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        this.resumed = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Answers only request code 1 while a geolocation callback is waiting; anything else goes
        // to the superclass.
        if (requestCode != 1 || this.pendingLocationCallback == null || this.pendingLocationOrigin == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        // Access is granted only if the result array is non-empty and every entry is granted. For
        // example, [GRANTED, DENIED] stops at index 1 with false, and an empty array, as from a
        // cancelled request, also gives false.
        boolean allGranted = true;
        if (grantResults.length > 0) {
            int length = grantResults.length;
            int index = 0;
            while (true) {
                if (index >= length) {
                    break;
                } else if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                } else {
                    index++;
                }
            }
        } else {
            allGranted = false;
        }
        // The third argument false means the decision is not retained, so the origin is asked
        // again next time; the fields are then cleared so a later result cannot answer the same
        // callback twice.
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
            // Back and forward history goes into the same bundle that onCreate restores when no
            // navigation extra is present.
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
        // This layout must contain webView1 and contentAdLayout, since onCreate looks both up.
        setContentView(R.layout.webview_main);
    }

    /**
     * Routes each navigation and reacts to page start, finish and errors, keeping lastUri as a
     * record of the last URI it acted on.
     */
    final class WebClient extends WebViewClient {
        /**
         * Replayed when a navigation to about:blank is requested, as handled at the end of
         * handleUrl.
         */
        String lastUri = "";

        /**
         * Only a failure of the page named by currentUrl is handled; errors for other URLs, such
         * as sub-resources, are ignored.
         */
        private void handleLoadError(final WebView webView, String failedUrl) {
            if (Website782465.this.currentUrl != null && Website782465.this.currentUrl.equals(failedUrl)) {
                // The blank page hides the browser error page, and onPageFinished clears the
                // history for about:blank so Back does not return to it.
                webView.loadUrl("about:blank");
                // The dialog is shown only while the activity is in the foreground and not
                // closing.
                if (Website782465.this.resumed && !Website782465.this.isFinishing()) {
                    android.support.v7.app.AlertDialog.Builder dialogBuilder = new android.support.v7.app.AlertDialog.Builder(Website782465.this);
                    dialogBuilder.setTitle("No Internet connection");
                    dialogBuilder.setMessage("Please check your connection and try again.");
                    dialogBuilder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialogInterface, int which) {
                            if (Website782465.this.currentUrl != null) {
                                // Retry works because onPageStarted does not overwrite currentUrl
                                // with about:blank, so it still names the failed page.
                                webView.loadUrl(Website782465.this.currentUrl);
                            }
                        }
                    });
                    dialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialogInterface, int which) {
                            dialogInterface.dismiss();
                        }
                    });
                    dialogBuilder.create().show();
                }
            }
        }

        /**
         * Records the URI before trying; any exception while building or starting the intent shows
         * a toast and returns false.
         */
        private boolean openIntentForUri(Uri uri, String scheme) {
            this.lastUri = uri.toString();
            try {
                Intent intentForUri = IntentHelper.createIntent(uri, scheme);
                Website782465.this.startActivity(intentForUri);
                return true;
            } catch (Exception e) {
                Toast.makeText(Website782465.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        /**
         * Returns true when the navigation is consumed here and false to let the WebView load it.
         * Checks run in order: app links, fixed schemes, native handling, the asset directory,
         * then about:blank.
         */
        private boolean handleUrl(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String url = uri.toString();
            // App links are always consumed; if IntentHelper cannot open one, a toast shows its
            // display form.
            if (UriUtils.isAppLink(uri)) {
                if (!IntentHelper.openAppLink(Website782465.this, uri)) {
                    Toast.makeText(Website782465.this.getApplicationContext(), Website782465.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
                }
                this.lastUri = uri.toString();
                return true;
            } else if ("tel".equals(scheme)) {
                // tel links open the dialer through a rewritten dial URI and are consumed even
                // when no dialer exists.
                openIntent("android.intent.action.DIAL", IntentFactory2.rewrite(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            } else if (!Website782465.this.useNativeHandling && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                openIntentForUri(IntentFactory2.rewrite(uri, 5432), scheme);
                return true;
            } else if ("mailto".equals(scheme)) {
                openIntent("android.intent.action.VIEW", IntentFactory2.rewrite(uri, 5418), R.string.no_email_clients_configured);
                return true;
            } else if ("geo".equals(scheme)) {
                openIntent("android.intent.action.VIEW", IntentFactory2.rewrite(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            } else if ("market".equals(scheme)) {
                openIntent("android.intent.action.VIEW", IntentFactory2.rewrite(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            } else if ("vnd.youtube".equals(scheme)) {
                openIntent("android.intent.action.VIEW", IntentFactory2.rewrite(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            } else if (Website782465.this.useNativeHandling) {
                String externalUrl = null;
                Uri externalUri = null;
                try {
                    if (UriUtils.isWebUri(uri)) {
                        this.lastUri = url;
                        return false;
                    }
                    externalUri = IntentFactory2.toExternalUri(uri);
                    externalUrl = externalUri.toString();
                    try {
                        IntentHelper.openUrl(view.getContext(), externalUrl);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(Website782465.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    this.lastUri = externalUrl;
                    return true;
                } catch (Exception e) {
                    if (UriUtils.isWebUri(uri)) {
                        Toast.makeText(Website782465.this.getApplicationContext(), Website782465.this.getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))), Toast.LENGTH_SHORT).show();
                        this.lastUri = url;
                        return true;
                    } else if (externalUri != null) {
                        Toast.makeText(Website782465.this.getApplicationContext(), Website782465.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(externalUri)), Toast.LENGTH_SHORT).show();
                        this.lastUri = externalUrl;
                        return true;
                    } else {
                        Toast.makeText(Website782465.this.getApplicationContext(), Website782465.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
                        this.lastUri = url;
                        return true;
                    }
                }
            } else if ("file:///android_asset/webkit/".equals(url)) {
                return false;
            } else {
                // A blank page is never shown here; lastUri is replayed instead. If it has one of
                // the listed external schemes, for example a tel: URI, it is dispatched again
                // through handleUrl; an http page address is simply loaded again.
                if ("about:blank".equalsIgnoreCase(url)) {
                    Uri previousUri = Uri.parse(this.lastUri);
                    boolean isExternalScheme = false;
                    if (previousUri != null) {
                        String previousScheme = previousUri.getScheme();
                        if ("andromo".equals(previousScheme) || "tel".equals(previousScheme) || "mailto".equals(previousScheme) || "geo".equals(previousScheme) || "market".equals(previousScheme) || "vnd.youtube".equals(previousScheme) || "sms".equals(previousScheme) || "smsto".equals(previousScheme)) {
                            isExternalScheme = true;
                        }
                    }
                    if (isExternalScheme) {
                        // previousUri has one of the listed schemes, so this call cannot reach the
                        // about:blank branch again.
                        handleUrl(view, previousUri);
                    } else {
                        view.loadUrl(this.lastUri);
                    }
                    return true;
                }
                // Any other URL is recorded and left for the WebView to load.
                this.lastUri = url;
                return false;
            }
        }

        /**
         * Records the URI, then starts an intent for it; on failure a toast appears only if a
         * non-zero message resource was given, and false is returned.
         */
        private boolean openIntent(String action, Uri uri, int errorMessageRes) {
            this.lastUri = uri.toString();
            try {
                Intent intent = new Intent(action, uri);
                Website782465.this.startActivity(intent);
                return true;
            } catch (Exception e) {
                if (errorMessageRes != 0) {
                    Toast.makeText(Website782465.this.getApplicationContext(), errorMessageRes, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }

        private WebClient() {
        }

        @Override
        public final void onLoadResource(WebView webView, String url) {
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            // Clears the loading flag and the spinner, then writes cookies to storage.
            Website782465.this.loadingPage = false;
            if (Website782465.this.refreshItem != null) {
                android.support.v4.view.MenuItemCompat.setActionView(Website782465.this.refreshItem, null);
            }
            CookieSyncManager.getInstance().sync();
            // Clearing history after the blank error page keeps canGoBack in onKeyDown from
            // landing on it or on the failed entry.
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        @Override
        public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            // about:blank is skipped so refresh and Retry still target the page that failed.
            if (!url.equals("about:blank")) {
                Website782465.this.currentUrl = url;
            }
            Website782465.this.loadingPage = true;
            Website782465.this.startRefreshing();
        }

        /**
         * Older error callback; both overloads pass the failing URL to handleLoadError, which
         * filters for the current page.
         */
        @Override
        public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            handleLoadError(webView, failingUrl);
        }

        @Override
        @TargetApi(24)
        public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            error.getErrorCode();
            handleLoadError(view, request.getUrl().toString());
        }

        /**
         * Returning true tells the system the renderer loss was handled, so the app process keeps
         * running; afterwards webView is null and the null checks elsewhere skip their work.
         */
        @Override
        public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // The renderer is gone, so the WebView can no longer be used.
            if (Website782465.this.webView != null) {
                Website782465.this.webView.destroy();
                Website782465.this.webView =  null;
            }
            return true;
        }

        @SuppressWarnings("deprecation")
        @SuppressLint("NewApi")
        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        /**
         * The newer overload hands the URI to handleUrl directly.
         */
        @TargetApi(24)
        @Override
        public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            return handleUrl(webView, webResourceRequest.getUrl());
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // A null or empty URL is consumed without loading and stored as lastUri.
            if (url == null || url.equals("")) {
                this.lastUri = url;
                return true;
            }
            return handleUrl(webView, Uri.parse(url));
        }
    }

    /**
     * Handles storage quota requests and geolocation prompts for the WebView.
     */
    final class ChromeClient extends WebChromeClient {
        private ChromeClient() {}

        @Override
        public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // The quota is set to double the estimated size. For example, an estimate of 5,242,880
            // bytes becomes 10,485,760.
            quotaUpdater.updateQuota(estimatedSize * 2L);
        }

        @Override
        public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // With geolocation off, the origin is denied at once and the decision is not retained.
            if (!Website782465.this.geolocationEnabled) {
                callback.invoke(origin, false, false);
            } else if (android.support.v4.content.ContextCompat.checkSelfPermission(Website782465.this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED && android.support.v4.content.ContextCompat.checkSelfPermission(Website782465.this, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                callback.invoke(origin, true, false);
            } else {
                // The callback and origin are stored first, so the dialog or
                // onRequestPermissionsResult can answer the prompt later.
                Website782465.this.pendingLocationCallback = callback;
                Website782465.this.pendingLocationOrigin = origin;
                // A rationale dialog appears when the system says either permission needs an
                // explanation; otherwise the request goes straight to the system.
                if (ActivityCompat.shouldShowRequestPermissionRationale(Website782465.this, "android.permission.ACCESS_FINE_LOCATION") || ActivityCompat.shouldShowRequestPermissionRationale(Website782465.this, "android.permission.ACCESS_COARSE_LOCATION")) {
                    String message = Website782465.this.getString(R.string.location_permission_request);
                    DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialogInterface, int which) {
                            // One listener serves both buttons, and which tells them apart: -2 is
                            // the negative button, -1 the positive.
                            switch (which) {
                                case -2:
                                    Website782465.this.pendingLocationCallback.invoke(Website782465.this.pendingLocationOrigin, false, false);
                                    return;
                                case -1:
                                    // The system's answer arrives in onRequestPermissionsResult
                                    // with request code 1.
                                    ActivityCompat.requestPermissions(Website782465.this, Website782465.locationPermissions, 1);
                                    return;
                                default:
                                    return;
                            }
                        }
                    };
                    DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
                        @Override
                        public final void onCancel(DialogInterface dialogInterface) {
                            // Dismissing the dialog without a button, such as with Back, counts as
                            // a denial.
                            Website782465.this.pendingLocationCallback.invoke(Website782465.this.pendingLocationOrigin, false, false);
                        }
                    };
                    new android.support.v7.app.AlertDialog.Builder(Website782465.this).setMessage(message).setPositiveButton(android.R.string.ok, onClickListener).setNegativeButton(android.R.string.cancel, onClickListener).setOnCancelListener(onCancelListener).create().show();
                    return;
                }
                // No explanation is needed, so permission is requested directly.
                ActivityCompat.requestPermissions(Website782465.this, Website782465.locationPermissions, 1);
            }
        }
    }
}
