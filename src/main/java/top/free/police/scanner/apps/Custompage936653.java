/*
 * Shows one web page inside a WebView and sends links with non-web schemes to other apps. onCreate
 * configures the WebView and chooses the first content: a page from a string resource, a bundled
 * asset page named by an intent extra, or the saved state. The lifecycle methods pause and resume
 * the WebView and cookie syncing, and save and restore its history. AppWebViewClient tracks the
 * current page URL and the loading flag, which drive the refresh item's spinner, the refresh
 * action and the offline dialog. AppWebChromeClient grows storage quotas and handles geolocation
 * prompts, keeping a pending callback and origin in fields until onRequestPermissionsResult
 * answers them under request code 1.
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

import top.free.police.scanner.apps.AdPlacement;

public class Custompage936653 extends AndromoActivity {
    private static ActivityHelper helper = new ActivityHelper();
    /**
     * Both location permissions are requested together under request code 1, and the result counts
     * as granted only if every entry is granted.
     */
    private static String[] LOCATION_PERMISSIONS = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    MenuItem refreshItem;
    int navigationCode = -1;
    WebView webView;
    private int unusedCode = -1;
    /**
     * When true, handleUrl sends sms and smsto links, and any other non-web scheme, through
     * IntentFactory2.toExternalUri. When false, sms and smsto go to launchExternalIntent instead.
     */
    private boolean externalSchemesEnabled = true;
    /**
     * Holds the last URL whose load started, except about:blank, so it still names the real page
     * after the offline placeholder replaces it.
     */
    private String pageUrl;
    /**
     * Set in onPageStarted and cleared in onPageFinished, so a menu built during a load can still
     * show the spinner.
     */
    private boolean pageLoading = false;
    /**
     * While false, the WebView geolocation setting stays off and every page prompt is denied at
     * once.
     */
    private boolean geolocationEnabled = false;
    /**
     * One flag drives built-in zoom, zoom support, overview mode and wide viewport together.
     */
    private boolean zoomEnabled = true;
    /**
     * The geolocation callback and its origin wait here while a runtime permission request or
     * rationale dialog is open.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;
    /**
     * True between onResume and onPause; the offline dialog is only shown while it is set.
     */
    private boolean resumed;

    /**
     * Looks up a public no-argument WebView method by name through reflection and calls it. A null
     * webView makes this a no-op, and a missing, inaccessible or throwing method is silently
     * ignored.
     */
    private void invokeWebViewMethod(String methodName) {
        if (this.webView != null) {
            try {
                java.lang.reflect.Method method = WebView.class.getMethod(methodName, new Class[0]);
                method.invoke(this.webView, new Object[0]);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e2) {
            } catch (InvocationTargetException e3) {
            }
        }
    }

    /**
     * Swaps the refresh item for a progress layout; onPageFinished restores it by setting the
     * action view back to null.
     */
    protected final void startRefreshAnimation() {
        if (refreshItem != null) {
            android.support.v4.view.MenuItemCompat.setActionView(refreshItem, R.layout.refresh_progress);
        }
    }

    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Custompage936653_activity_title);
    }

    protected String getActivityTypeForAnalytics() {
        return "Custom Page";
    }

    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    protected boolean isDetailActivity() {
        return false;
    }

    protected boolean isParentReachable() {
        return helper.isParentReachable(this, "material");
    }

    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    protected boolean isToolbarEnabled() {
        return true;
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * CookieSyncManager.createInstance must run before onResume, onPause and onPageFinished call
     * getInstance.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.Custompage936653_activity_title);

        CookieSyncManager.createInstance(this);

        this.webView = (WebView) findViewById(R.id.webView1);
        // Both clients are attached before any loadUrl, so the first page's callbacks already
        // reach them.
        this.webView.setWebChromeClient(new AppWebChromeClient());

        if (this.geolocationEnabled) {
            this.webView.getSettings().setGeolocationEnabled(true);
        }
        this.webView.setWebViewClient(new AppWebViewClient());
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setLightTouchEnabled(true);
        this.webView.getSettings().setDatabaseEnabled(true);
        // The database path is built from the package name under the app's data directory.
        this.webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        this.webView.getSettings().setDomStorageEnabled(true);
        // Mixed-content mode and third-party cookie settings exist only from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(this.webView, true);
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        this.webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
        // Built-in zoom stays active for pinch gestures while the on-screen zoom buttons stay
        // hidden.
        this.webView.getSettings().setDisplayZoomControls(false);
        this.webView.getSettings().setSupportZoom(this.zoomEnabled);
        this.webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
        this.webView.getSettings().setUseWideViewPort(this.zoomEnabled);
        // A download is handed to a VIEW intent carrying the URL and MIME type. If no activity
        // accepts it, IntentHelper.openUrl is tried with the URL alone.
        this.webView.setDownloadListener(new DownloadListener() {
            public final void onDownloadStart(String url, String useragent, String contentDisposition, String mimetype, long contentLength) {
                Intent i = new Intent("android.intent.action.VIEW");
                i.setDataAndType(Uri.parse(url), mimetype);
                try {
                    Custompage936653.this.startActivity(i);
                } catch (ActivityNotFoundException e) {
                    IntentHelper.openUrl(Custompage936653.this.webView.getContext(), url);
                }
            }
        });
        String navigationPage = "";
        Intent intent = getIntent();
        if (intent != null) {
            navigationPage = intent.getStringExtra("top.free.police.scanner.apps.NAVIGATION_PAGE");
        }
        if (navigationPage == null || navigationPage.equals("")) {
            if (savedInstanceState != null) {
                // On recreation the saved WebView state brings back the page and its history
                // instead of reloading the default content.
                this.webView.restoreState(savedInstanceState);
            } else {
                this.webView.loadUrl(getString(R.string.Custompage936653_webview_content));
            }
        } else {
            this.webView.loadUrl("file:///android_asset/Custompage936653" + navigationPage);
        }

        AdLoader.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdPlacement.NONE, false);

    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        // The menu can be created after a load has already started, so the spinner is started here
        // when pageLoading is set.
        this.refreshItem = menu.findItem(R.id.refresh);
        if (this.pageLoading) {
            startRefreshAnimation();
        }

        return super.onCreateOptionsMenu(menu);
    }

    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        AdLoader.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdPlacement.NONE, false);
    }

    public void onDestroy() {
        // Nulling the field after destroy makes the other handlers' null checks skip the dead
        // WebView.
        if (this.webView != null) {
            this.webView.destroy();
            this.webView = null;
        }
        super.onDestroy();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only when the WebView has history to go back to; otherwise the default
        // handling runs.
        if (keyCode != KeyEvent.KEYCODE_BACK || this.webView == null || !this.webView.canGoBack()) {
            return super.onKeyDown(keyCode, event);
        }
        this.webView.goBack();
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.refresh) {
            return super.onOptionsItemSelected(item);
        }

        // Loading pageUrl rather than reloading matters after an error. The offline handler
        // replaces the page with about:blank, and reload would only reload that blank page.
        if (this.webView != null) {
            if (this.pageUrl != null) {
                this.webView.loadUrl(this.pageUrl);
            } else {
                this.webView.reload();
            }
        }
        return true;
    }

    public void onPause() {
        super.onPause();
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        this.resumed = false;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only answers a pending geolocation prompt. An empty result array counts as denied, and
        // so does any single denial, for example [GRANTED, DENIED] gives false. The fields are
        // cleared so a later result cannot reuse the callback. Other request codes go to the
        // superclass.
        if (requestCode == 1 && this.geoCallback != null && this.geoOrigin != null) {
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            this.geoCallback.invoke(this.geoOrigin, granted, false);
            this.geoCallback = null;
            this.geoOrigin = null;
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onResume() {
        super.onResume();
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        this.resumed = true;
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (this.webView != null) {
            // Saves the WebView's page and history into the same bundle that onCreate restores
            // from.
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
        setContentView(R.layout.webview_main);
    }

    final class AppWebChromeClient extends WebChromeClient {
        private AppWebChromeClient() {
        }

        public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants double the size the page estimated, e.g. 5 MB estimated becomes a 10 MB
            // quota.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        /**
         * There are three outcomes. Prompts are denied when geolocation is off, allowed at once
         * when both permissions are already held, and otherwise parked in the fields while
         * permission is requested.
         */
        public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            if (!Custompage936653.this.geolocationEnabled) {
                callback.invoke(origin, false, false);
            } else if (ContextCompat.checkSelfPermission(Custompage936653.this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(Custompage936653.this, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                callback.invoke(origin, true, false);
            } else {
                Custompage936653.this.geoCallback = callback;
                Custompage936653.this.geoOrigin = origin;
                // When the system asks for a rationale, a dialog explains the request first. OK
                // (BUTTON_POSITIVE, -1) requests the permissions, while Cancel (BUTTON_NEGATIVE,
                // -2) or dismissing the dialog denies the prompt.
                if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage936653.this, "android.permission.ACCESS_FINE_LOCATION") || ActivityCompat.shouldShowRequestPermissionRationale(Custompage936653.this, "android.permission.ACCESS_COARSE_LOCATION")) {
                    String permissionRequestMessage = Custompage936653.this.getString(R.string.location_permission_request);
                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                        public final void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case -2:
                                    Custompage936653.this.geoCallback.invoke(Custompage936653.this.geoOrigin, false, false);
                                    return;
                                case -1:
                                    ActivityCompat.requestPermissions(Custompage936653.this, Custompage936653.LOCATION_PERMISSIONS, 1);
                                    return;
                                default:
                                    return;
                            }
                        }
                    };
                    DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                        public final void onCancel(DialogInterface dialog) {
                            Custompage936653.this.geoCallback.invoke(Custompage936653.this.geoOrigin, false, false);
                        }
                    };
                    new android.support.v7.app.AlertDialog.Builder(Custompage936653.this).setMessage(permissionRequestMessage).setPositiveButton(android.R.string.ok, dialogClickListener).setNegativeButton(android.R.string.cancel, dialogClickListener).setOnCancelListener(cancelListener).create().show();
                    return;
                }
                // Without a rationale the permissions are requested directly; the answer comes
                // back through onRequestPermissionsResult.
                ActivityCompat.requestPermissions(Custompage936653.this, Custompage936653.LOCATION_PERMISSIONS, 1);
            }
        }
    }

    final class AppWebViewClient extends WebViewClient {
        /**
         * Holds the last URL that handleUrl or a launch helper dealt with. It is used to step back
         * to that URL when a navigation to about:blank arrives.
         */
        String lastLoadedUrl = "";

        private AppWebViewClient() {
        }

        @TargetApi(24)
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // This request-based variant is used from API 24; both variants funnel into handleUrl.
            return handleUrl(view, request.getUrl());
        }

        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty URL is consumed without loading, and it is still recorded as the
            // last loaded URL.
            if (url != null && !url.equals("")) {
                return handleUrl(view, Uri.parse(url));
            }
            this.lastLoadedUrl = url;
            return true;
        }

        public final void onPageFinished(WebView view, String url) {
            Custompage936653.this.pageLoading = false;
            if (Custompage936653.this.refreshItem != null) {
                android.support.v4.view.MenuItemCompat.setActionView(Custompage936653.this.refreshItem, null);
            }
            CookieSyncManager.getInstance().sync();
            // Clears history once the blank placeholder finishes, so the back key cannot step back
            // into earlier entries from it.
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Skipping about:blank keeps pageUrl on the failed page, which Retry and refresh both
            // reload.
            if (!url.equals("about:blank")) {
                Custompage936653.this.pageUrl = url;
            }
            Custompage936653.this.pageLoading = true;
            Custompage936653.this.startRefreshAnimation();
        }

        public final void onLoadResource(WebView view, String url) {
        }

        public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @TargetApi(24)
        public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // The error code is read but not used; every reported error goes through
            // showOfflineDialog, which filters by URL.
            error.getErrorCode();
            String failingUrl = request.getUrl().toString();
            showOfflineDialog(view, failingUrl);
        }

        /**
         * Returning true tells the system the crash is handled so the app process is not killed.
         * The destroyed WebView is nulled so lifecycle and menu handlers skip it.
         */
        public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            if (Custompage936653.this.webView != null) {
                Custompage936653.this.webView.destroy();
                Custompage936653.this.webView = null;
            }
            return true;
        }

        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            showOfflineDialog(view, failingUrl);
        }

        /**
         * Acts only when the failing URL equals pageUrl, so failed sub-resources are ignored. The
         * page is replaced with about:blank, and the dialog is skipped unless the activity is
         * resumed and not finishing.
         */
        private void showOfflineDialog(final WebView view, final String failingUrl) {
            if (Custompage936653.this.pageUrl != null && Custompage936653.this.pageUrl.equals(failingUrl)) {
                view.loadUrl("about:blank");
                if (Custompage936653.this.resumed && !Custompage936653.this.isFinishing()) {
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage936653.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        public final void onClick(DialogInterface dialog, int id) {
                            if (Custompage936653.this.pageUrl != null) {
                                // pageUrl still names the failed page because onPageStarted does
                                // not record about:blank.
                                view.loadUrl(Custompage936653.this.pageUrl);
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

        /**
         * Returns true when the link was consumed here and false to let the WebView load it. App
         * links are checked first, then tel, then the scheme-specific launchers, then the general
         * external path.
         */
        private boolean handleUrl(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String url = uri.toString();
            if (UriUtils.isAppLink(uri)) {
                if (!IntentHelper.openAppLink(Custompage936653.this, uri)) {
                    Toast.makeText(Custompage936653.this.getApplicationContext(), Custompage936653.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
                }
                this.lastLoadedUrl = uri.toString();
                return true;
            } else if ("tel".equals(scheme)) {
                // tel links always open the dialer, whatever externalSchemesEnabled is set to.
                launchIntentWithFallback("android.intent.action.DIAL", IntentFactory2.rewrite(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            } else if (Custompage936653.this.externalSchemesEnabled || !("sms".equals(scheme) || "smsto".equals(scheme))) {
                if ("mailto".equals(scheme)) {
                    launchIntentWithFallback("android.intent.action.VIEW", IntentFactory2.rewrite(uri, 5418), R.string.no_email_clients_configured);
                    return true;
                } else if ("geo".equals(scheme)) {
                    launchIntentWithFallback("android.intent.action.VIEW", IntentFactory2.rewrite(uri, 5418), R.string.no_app_found_to_open_map_location);
                    return true;
                } else if ("market".equals(scheme)) {
                    launchIntentWithFallback("android.intent.action.VIEW", IntentFactory2.rewrite(uri, 5432), R.string.no_app_found_to_open_market_link);
                    return true;
                } else if ("vnd.youtube".equals(scheme)) {
                    launchIntentWithFallback("android.intent.action.VIEW", IntentFactory2.rewrite(uri, 5383), R.string.no_app_found_to_open_url);
                    return true;
                } else if (Custompage936653.this.externalSchemesEnabled) {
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
                            IntentHelper.openUrl(view.getContext(), externalUrl);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(Custompage936653.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                        }
                        this.lastLoadedUrl = externalUrl;
                        return true;
                    } catch (Exception e) {
                        // Opening failed; report it below
                    }
                    // The toast shows the best URL available: the web URI, the converted URI if
                    // the conversion succeeded, or the raw URI.
                    if (UriUtils.isWebUri(uri)) {
                        Toast.makeText(Custompage936653.this.getApplicationContext(), Custompage936653.this.getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))), Toast.LENGTH_SHORT).show();
                    } else if (externalUri != null) {
                        Toast.makeText(Custompage936653.this.getApplicationContext(), Custompage936653.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(externalUri)), Toast.LENGTH_SHORT).show();
                        this.lastLoadedUrl = externalUrl;
                        return true;
                    } else {
                        Toast.makeText(Custompage936653.this.getApplicationContext(), Custompage936653.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
                    }
                    this.lastLoadedUrl = url;
                    return true;
                } else if ("file:///android_asset/webkit/".equals(url)) {
                    return false;
                } else {
                    // A navigation to about:blank is turned back to lastLoadedUrl. If that URL
                    // used one of the listed special schemes, it is dispatched through handleUrl
                    // again; for example "mailto:a@b" reopens the mail intent. Otherwise it is
                    // loaded in the WebView.
                    if ("about:blank".equalsIgnoreCase(url)) {
                        Uri lastLoaded = Uri.parse(this.lastLoadedUrl);
                        boolean specialScheme = false;
                        if (lastLoaded != null) {
                            String lastLoadedScheme = lastLoaded.getScheme();
                            specialScheme = "andromo".equals(lastLoadedScheme) || "tel".equals(lastLoadedScheme) || "mailto".equals(lastLoadedScheme) || "geo".equals(lastLoadedScheme) || "market".equals(lastLoadedScheme) || "vnd.youtube".equals(lastLoadedScheme) || "sms".equals(lastLoadedScheme) || "smsto".equals(lastLoadedScheme);
                        }
                        if (specialScheme) {
                            handleUrl(view, lastLoaded);
                        } else {
                            view.loadUrl(this.lastLoadedUrl);
                        }
                        return true;
                    }
                    this.lastLoadedUrl = url;
                    return false;
                }
            } else {
                // Only sms and smsto links reach this branch, and only while
                // externalSchemesEnabled is false.
                launchExternalIntent(IntentFactory2.rewrite(uri, 5432), scheme);
                return true;
            }
        }

        private boolean launchExternalIntent(Uri uri, String scheme) {
            // The URL is recorded before the launch, so it stays the last loaded URL even if no
            // app is found.
            this.lastLoadedUrl = uri.toString();
            try {
                Custompage936653.this.startActivity(IntentHelper.createIntent(uri, scheme));
                return true;
            } catch (Exception e) {
                Toast.makeText(Custompage936653.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        /**
         * Records the data URI and starts an activity for the given action. A failMessage of 0
         * suppresses the toast when the launch fails.
         */
        private boolean launchIntentWithFallback(String action, Uri data, int failMessage) {
            this.lastLoadedUrl = data.toString();
            try {
                Custompage936653.this.startActivity(new Intent(action, data));
                return true;
            } catch (Exception e) {
                if (failMessage != 0) {
                    Toast.makeText(Custompage936653.this.getApplicationContext(), failMessage, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }
    }
}
