/*
 * Shows one web page in a WebView inside the app's toolbar activity. The page is a bundled asset
 * named by the launching intent, the saved WebView state, or a URL from string resources.
 * AppChromeClient grants storage quota and answers geolocation prompts through runtime permission
 * requests. AppWebViewClient routes each navigation, sending dial, mail, map, store, video and
 * other non-web links to outside apps and letting web URLs load in place. Shared fields link them:
 * page callbacks set currentUrl and loadingPage for the refresh item, and geoCallback and
 * geoOrigin hold a pending location prompt until onRequestPermissionsResult answers it.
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
import java.lang.reflect.Method;

public class Custompage968776 extends AndromoActivity {
    /**
     * Both location permissions are requested together under request code 1, and
     * onRequestPermissionsResult allows the prompt only when every entry comes back granted.
     */
    private static String[] LOCATION_PERMISSIONS = {
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"
    };
    /**
     * One helper shared by every instance; here it only answers isParentReachable.
     */
    private static AndromoActivity.ActivityHelper helper = new AndromoActivity.ActivityHelper();
    WebView webView;
    MenuItem refreshMenuItem;
    /**
     * Last non-blank URL whose load started. The refresh item reloads it and showErrorDialog
     * compares failures against it, so onPageStarted never lets about:blank overwrite it.
     */
    private String currentUrl;
    /**
     * True between onResume and onPause; showErrorDialog shows its dialog only while this holds.
     */
    private boolean resumed;
    int tabIndex = -1;
    private int selectedIndex = -1;
    /**
     * While true, any link with no earlier branch in handleUrlOverride goes out through
     * IntentFactory2.toExternalUri; while false, sms and smsto get their own branch and other
     * links load in the WebView.
     */
    private boolean externalSchemesEnabled = true;
    /**
     * Set in onPageStarted and cleared in onPageFinished, so a menu created mid-load can still
     * show the progress view.
     */
    private boolean loadingPage = false;
    /**
     * Read once in onCreate to configure the WebView and again on every geolocation prompt; while
     * false, every prompt is denied.
     */
    private boolean geolocationEnabled = false;
    /**
     * Drives five zoom and viewport settings together in onCreate.
     */
    private boolean zoomEnabled = true;
    /**
     * Callback and origin of a geolocation prompt waiting on a runtime permission request;
     * onRequestPermissionsResult answers it and then clears both fields.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;

    // Calls a no-argument WebView method by name, ignoring it where unavailable.
    private void invokeWebViewMethod(String methodName) {
        if (this.webView != null) {
            try {
                // getMethod finds only public methods with no parameters, so "onPause" and
                // "onResume" resolve to the WebView's own lifecycle methods.
                Method method = WebView.class.getMethod(methodName);
                method.invoke(this.webView);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }

    }

    protected final void updateRefreshIcon() {
        if (this.refreshMenuItem != null) {
            // Swaps the refresh icon for the refresh_progress layout; onPageFinished sets the
            // action view back to null to restore the icon.
            android.support.v4.view.MenuItemCompat.setActionView(this.refreshMenuItem, R.layout.refresh_progress);
        }

    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return this.getString(R.string.Custompage968776_activity_title);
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
        // Parent activity class names come from a string-array resource, not code.
        return this.getResources().getStringArray(R.array.activity_000_classes);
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
    protected void setContentView() {
        this.setContentView(R.layout.webview_main);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setToolbarTitle(R.string.Custompage968776_activity_title);

        // The CookieSyncManager instance must exist before onPause, onResume and onPageFinished
        // call getInstance on it.
        CookieSyncManager.createInstance(this);
        this.webView = (WebView) this.findViewById(R.id.webView1);
        this.webView.setWebChromeClient(new AppChromeClient());
        if (this.geolocationEnabled) {
            this.webView.getSettings().setGeolocationEnabled(true);
        }

        this.webView.setWebViewClient(new AppWebViewClient());
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setLightTouchEnabled(true);
        this.webView.getSettings().setDatabaseEnabled(true);
        // Web SQL database files go under the app's private data directory, built from the package
        // name.
        this.webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
        this.webView.getSettings().setDomStorageEnabled(true);
        // Mixed-content mode and third-party cookies are set only on API 21 and later, where these
        // setters exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(this.webView, true);
        }

        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.ECLAIR_MR1) {
            this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        // Pinch zoom follows zoomEnabled, while the next line always hides the on-screen zoom
        // buttons.
        this.webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
        this.webView.getSettings().setDisplayZoomControls(false);
        this.webView.getSettings().setSupportZoom(this.zoomEnabled);
        this.webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
        this.webView.getSettings().setUseWideViewPort(this.zoomEnabled);
        // Downloads leave the WebView: a VIEW intent with the URL and its MIME type is tried
        // first, and if no activity takes that pair, IntentHelper.openUrl gets the bare URL.
        this.webView.setDownloadListener(new DownloadListener() {
            @Override
            public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(Uri.parse(url), mimeType);

                try {
                    Custompage968776.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    IntentHelper.openUrl(Custompage968776.this.webView.getContext(), url);
                }

            }
        });
        String page = "";
        Intent intent = this.getIntent();
        if (intent != null) {
            page = intent.getStringExtra("top.free.police.scanner.apps.NAVIGATION_PAGE");
        }

        if (page != null && !page.equals("")) {
            String pageUrl = "file:///android_asset/Custompage968776" + page;
            this.webView.loadUrl(pageUrl);
        } else if (savedInstanceState != null) {
            this.webView.restoreState(savedInstanceState);
        } else {
            this.webView.loadUrl(this.getString(R.string.Custompage968776_webview_content));
        }

        // Puts an ad in contentAdLayout; onDelayedAdLoad repeats the same call later.
        AdLoader.loadAd(this, (LinearLayout) this.findViewById(R.id.contentAdLayout), AdPlacement.NONE, false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        // The item is kept so updateRefreshIcon and onPageFinished can switch its action view.
        this.refreshMenuItem = menu.findItem(R.id.refresh);
        if (this.loadingPage) {
            this.updateRefreshIcon();
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        AdLoader.loadAd(this, (LinearLayout) this.findViewById(R.id.contentAdLayout), AdPlacement.NONE, false);
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed and the field nulled, so the key and menu handlers find null
        // instead of a dead view.
        if (this.webView != null) {
            this.webView.destroy();
            this.webView = null;
        }
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through WebView history; the default back behaviour runs only when no
        // history remains or the view is gone.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.webView != null && this.webView.canGoBack()) {
            this.webView.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.refresh) {
            return super.onOptionsItemSelected(item);
        } else {
            if (this.webView != null) {
                // Reloading currentUrl instead of calling reload() means that after an error has
                // blanked the view, refresh retries the failed page and not about:blank.
                if (this.currentUrl != null) {
                    this.webView.loadUrl(this.currentUrl);
                } else {
                    this.webView.reload();
                }
            }

            // The refresh event counts as consumed even when there is no WebView.
            return true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the WebView and stops cookie syncing; onResume undoes both and sets resumed back
        // to true.
        this.invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        this.resumed = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 with a pending prompt is handled here; any other result goes to the
        // superclass.
        if (requestCode == 1 && this.geoCallback != null && this.geoOrigin != null) {
            boolean granted = true;
            // An empty result array, as when the request is interrupted, counts as denial;
            // otherwise one denied entry denies. For example, {GRANTED, DENIED} gives false.
            if (grantResults.length > 0) {
                int count = grantResults.length;

                for (int index = 0; index < count; ++index) {
                    if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                        break;
                    }
                }
            } else {
                granted = false;
            }

            // The last argument false tells the WebView not to remember this answer, so the origin
            // is asked again next time.
            this.geoCallback.invoke(this.geoOrigin, granted, false);
            this.geoCallback = null;
            this.geoOrigin = null;
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        this.invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        this.resumed = true;
    }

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


    final class AppChromeClient extends WebChromeClient {
        private AppChromeClient() {
        }

        @Override
        public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Each overrun grants twice the estimated size; for example, an estimate of 5,000,000
            // bytes sets a quota of 10,000,000.
            quotaUpdater.updateQuota(estimatedDatabaseSize * 2L);
        }

        @Override
        public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            if (Custompage968776.this.geolocationEnabled) {
                // With both permissions already held, the origin is allowed at once and nothing is
                // stored.
                if (android.support.v4.content.ContextCompat.checkSelfPermission(Custompage968776.this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED && android.support.v4.content.ContextCompat.checkSelfPermission(Custompage968776.this, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                    callback.invoke(origin, true, false);
                } else {
                    // Stored before any request so onRequestPermissionsResult or the dialog
                    // listeners can answer this prompt.
                    Custompage968776.this.geoCallback = callback;
                    Custompage968776.this.geoOrigin = origin;
                    // If no rationale is needed for either permission, the system request goes out
                    // directly; otherwise an explanatory dialog comes first.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(Custompage968776.this, "android.permission.ACCESS_FINE_LOCATION") && !ActivityCompat.shouldShowRequestPermissionRationale(Custompage968776.this, "android.permission.ACCESS_COARSE_LOCATION")) {
                        ActivityCompat.requestPermissions(Custompage968776.this, LOCATION_PERMISSIONS, 1);
                    } else {
                        String message = Custompage968776.this.getString(R.string.location_permission_request);
                        DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    // -2 is the negative (Cancel) button and denies the origin; -1
                                    // is the positive (OK) button and starts the system request,
                                    // whose result reaches onRequestPermissionsResult.
                                    case -2:
                                        Custompage968776.this.geoCallback.invoke(Custompage968776.this.geoOrigin, false, false);
                                        break;
                                    case -1:
                                        ActivityCompat.requestPermissions(Custompage968776.this, LOCATION_PERMISSIONS, 1);
                                }

                            }
                        };
                        DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                            @Override
                            public final void onCancel(DialogInterface dialog) {
                                // Dismissing the dialog by back press or outside touch also denies
                                // the origin.
                                Custompage968776.this.geoCallback.invoke(Custompage968776.this.geoOrigin, false, false);
                            }
                        };
                        (new android.support.v7.app.AlertDialog.Builder(Custompage968776.this)).setMessage(message).setPositiveButton(android.R.string.ok, clickListener).setNegativeButton(android.R.string.cancel, clickListener).setOnCancelListener(cancelListener).create().show();
                    }
                }
            } else {
                // With geolocation turned off, every origin is refused without asking.
                callback.invoke(origin, false, false);
            }

        }
    }

    final class AppWebViewClient extends WebViewClient {
        /**
         * Last URL this client routed, including links sent to other apps; the about:blank branch
         * of handleUrlOverride uses it to re-dispatch or reload.
         */
        String lastUrl;

        private AppWebViewClient() {
            this.lastUrl = "";
        }

        private void showErrorDialog(final WebView view, String failingUrl) {
            // Only a failure of the page in currentUrl is handled; failures of subresources with
            // other URLs are ignored. The view then moves to about:blank, and the dialog appears
            // only while the activity is resumed and not finishing.
            if (Custompage968776.this.currentUrl != null && Custompage968776.this.currentUrl.equals(failingUrl)) {
                view.loadUrl("about:blank");
                if (Custompage968776.this.resumed && !Custompage968776.this.isFinishing()) {
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage968776.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            if (Custompage968776.this.currentUrl != null) {
                                // Retry loads currentUrl, which stays on the failed page because
                                // onPageStarted skips about:blank.
                                view.loadUrl(Custompage968776.this.currentUrl);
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

        private boolean launchIntentForUri(Uri uri, String scheme) {
            // lastUrl is recorded before launching, so it holds even if the launch fails; any
            // exception from building or starting the intent gives a toast and false.
            this.lastUrl = uri.toString();

            try {
                Intent intent = IntentHelper.createIntent(uri, scheme);
                Custompage968776.this.startActivity(intent);
                return true;
            } catch (Exception e) {
                Toast.makeText(Custompage968776.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        /**
         * Returns true when the link was handled here and the WebView must not load it, or false
         * to let the WebView load it. Branch order matters: app links, tel, sms (only with
         * external schemes off), mailto, geo, market and vnd.youtube are all checked before the
         * externalSchemesEnabled catch-all, which would otherwise take them.
         */
        private boolean handleUrlOverride(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String url = uri.toString();
            if (UriUtils.isAppLink(uri)) {
                if (!IntentHelper.openAppLink(Custompage968776.this, uri)) {
                    Toast.makeText(Custompage968776.this.getApplicationContext(), Custompage968776.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
                }

                this.lastUrl = uri.toString();
                return true;
            } else if ("tel".equals(scheme)) {
                // tel links become a DIAL intent, which opens the dialer with the number rather
                // than placing a call.
                this.startActivityForUrl("android.intent.action.DIAL", IntentFactory2.rewrite(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            } else if (!Custompage968776.this.externalSchemesEnabled && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                this.launchIntentForUri(IntentFactory2.rewrite(uri, 5432), scheme);
                return true;
            } else if ("mailto".equals(scheme)) {
                this.startActivityForUrl("android.intent.action.VIEW", IntentFactory2.rewrite(uri, 5418), R.string.no_email_clients_configured);
                return true;
            } else if ("geo".equals(scheme)) {
                this.startActivityForUrl("android.intent.action.VIEW", IntentFactory2.rewrite(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            } else if ("market".equals(scheme)) {
                this.startActivityForUrl("android.intent.action.VIEW", IntentFactory2.rewrite(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            } else if ("vnd.youtube".equals(scheme)) {
                this.startActivityForUrl("android.intent.action.VIEW", IntentFactory2.rewrite(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            } else if (Custompage968776.this.externalSchemesEnabled) {
                // Stays null when conversion throws, which later picks the toast text.
                Uri externalUri = null;

                openExternally:
                {
                    String externalUrl;
                    try {
                        // Web URIs return false so the WebView loads them itself; the labelled
                        // block is left early only when toExternalUri or toString throws.
                        if (UriUtils.isWebUri(uri)) {
                            this.lastUrl = url;
                            return false;
                        }

                        externalUri = IntentFactory2.toExternalUri(uri);
                        externalUrl = externalUri.toString();
                    } catch (Exception e) {
                        break openExternally;
                    }

                    try {
                        try {
                            // A missing handler only shows a toast and still returns true; other
                            // exceptions drop through to the failure toasts below.
                            IntentHelper.openUrl(view.getContext(), externalUrl);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(Custompage968776.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                        }

                        this.lastUrl = externalUrl;
                        return true;
                    } catch (Exception e) {
                    }
                }

                Object[] formatArgs;
                Context applicationContext;
                // Reached when conversion threw or opening failed; every path here shows a failure
                // toast, records lastUrl and returns true so the WebView does not load the link.
                if (UriUtils.isWebUri(uri)) {
                    applicationContext = Custompage968776.this.getApplicationContext();
                    formatArgs = new Object[]{UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))};
                    Toast.makeText(applicationContext, Custompage968776.this.getString(R.string.failed_to_open_url, formatArgs), Toast.LENGTH_SHORT).show();
                    this.lastUrl = url;
                    return true;
                } else {
                    if (externalUri != null) {
                        Toast.makeText(Custompage968776.this.getApplicationContext(), Custompage968776.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(externalUri)), Toast.LENGTH_SHORT).show();
                        this.lastUrl = externalUri.toString();
                        return true;
                    } else {
                        applicationContext = Custompage968776.this.getApplicationContext();
                        formatArgs = new Object[]{UriUtils.toDisplayString(uri)};
                        Toast.makeText(applicationContext, Custompage968776.this.getString(R.string.failed_to_open_url, formatArgs), Toast.LENGTH_SHORT).show();
                        this.lastUrl = url;
                        return true;
                    }
                }
            } else if ("file:///android_asset/webkit/".equals(url)) {
                return false;
            } else if ("about:blank".equalsIgnoreCase(url)) {
                // Returning from the blank error page: re-dispatch the last special link or reload the last page.
                Uri lastUri = Uri.parse(this.lastUrl);
                // True only for the schemes listed below, which go back through handleUrlOverride
                // instead of a plain reload.
                boolean specialScheme = false;
                if (lastUri != null) {
                    scheme = lastUri.getScheme();
                    if ("andromo".equals(scheme) || "tel".equals(scheme) || "mailto".equals(scheme) || "geo".equals(scheme) || "market".equals(scheme) || "vnd.youtube".equals(scheme) || "sms".equals(scheme) || "smsto".equals(scheme)) {
                        specialScheme = true;
                    }
                }

                if (specialScheme) {
                    // The recursive call's result is ignored; this branch always consumes the
                    // about:blank navigation.
                    this.handleUrlOverride(view, lastUri);
                } else {
                    view.loadUrl(this.lastUrl);
                }
                return true;
            } else {
                // Any other URL is recorded and left for the WebView to load.
                this.lastUrl = url;
                return false;
            }
        }

        private boolean startActivityForUrl(String action, Uri uri, int errorMessageId) {
            // Like launchIntentForUri but with an explicit action and toast; an errorMessageId of
            // 0 suppresses the toast.
            this.lastUrl = uri.toString();

            try {
                Intent intent = new Intent(action, uri);
                Custompage968776.this.startActivity(intent);
                return true;
            } catch (Exception e) {
                if (errorMessageId != 0) {
                    Toast.makeText(Custompage968776.this.getApplicationContext(), errorMessageId, Toast.LENGTH_SHORT).show();
                }

                return false;
            }
        }

        @Override
        public final void onLoadResource(WebView view, String url) {
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            // Clearing loadingPage and the action view restores the plain refresh icon started by
            // onPageStarted.
            Custompage968776.this.loadingPage = false;
            if (Custompage968776.this.refreshMenuItem != null) {
                android.support.v4.view.MenuItemCompat.setActionView(Custompage968776.this.refreshMenuItem, null);
            }

            // Cookies are flushed to storage after every finished page.
            CookieSyncManager.getInstance().sync();
            // After the blank error page, the history is cleared, so the back key finds no earlier
            // entries to step through.
            if (url.equals("about:blank")) {
                view.clearHistory();
            }

        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Skipping about:blank keeps currentUrl on the page that failed, for Retry and
            // refresh.
            if (!url.equals("about:blank")) {
                Custompage968776.this.currentUrl = url;
            }

            Custompage968776.this.loadingPage = true;
            Custompage968776.this.updateRefreshIcon();
        }

        @Override
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Both error callbacks pass the failing URL to showErrorDialog, which ignores URLs
            // other than currentUrl.
            this.showErrorDialog(view, failingUrl);
        }

        @Override
        @TargetApi(24)
        public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            error.getErrorCode();
            // The request-based callback also fires for subresources; only the request URL is
            // passed on.
            Uri requestUri = request.getUrl();
            this.showErrorDialog(view, requestUri.toString());
        }

        @Override
        public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // Returning true tells the system this crash of the render process was handled so the
            // app process survives; the view is destroyed and the field nulled so other methods'
            // null checks skip it.
            if (Custompage968776.this.webView != null) {
                Custompage968776.this.webView.destroy();
                Custompage968776.this.webView = null;
            }

            return true;
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        @TargetApi(24)
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The request-based overload forwards the request URL to the same routing as the
            // string overload.
            return this.handleUrlOverride(view, request.getUrl());
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty URL is consumed without loading, and lastUrl records that value.
            if (url != null && !url.equals("")) {
                return this.handleUrlOverride(view, Uri.parse(url));
            }
            this.lastUrl = url;
            return true;
        }
    }
}
