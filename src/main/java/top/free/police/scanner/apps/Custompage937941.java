/*
 * Shows one web page in an activity, loading either a bundled asset page named by an intent extra,
 * the saved WebView state, or a default URL from resources. The nested WebViewClient routes every
 * navigation: app links and non-web schemes such as tel, sms, mailto, geo, market and vnd.youtube
 * go to external intents, and web URLs stay in the view. Its lastLoadedUrl and the activity's
 * lastUrl keep the latest targets for retry, refresh and about:blank recovery. The nested
 * WebChromeClient answers page geolocation requests through a runtime-permission round trip,
 * keeping the pending callback and origin in activity fields until onRequestPermissionsResult
 * completes it. Lifecycle callbacks pause and resume the WebView and cookie syncing, and toggle
 * the resumed flag that gates the offline dialog.
 */
package top.free.police.scanner.apps;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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

import top.free.police.scanner.apps.AdPlacement;

public class Custompage937941 extends AndromoActivity {

    /**
     * Assigned in onCreateOptionsMenu and null until the menu exists, so every use checks it
     * first.
     */
    MenuItem refreshItem;

    WebView webView;
    int defaultIndex = -1;

    private int savedIndex = -1;

    /**
     * Last non-blank URL whose load started, set in onPageStarted; the error handler, the Retry
     * button and the refresh item all reload it.
     */
    private String lastUrl;

    /**
     * While true, every URL that reaches the external-link block in routeUrl returns there, so the
     * asset and about:blank checks below it run only when this is false.
     */
    private boolean handleExternalLinks = true;
    /**
     * True from onPageStarted to onPageFinished, so a menu created in the middle of a load can
     * still show the spinner.
     */
    private boolean pageLoading = false;
    /**
     * Drives the built-in zoom, zoom support, overview mode and wide viewport settings together in
     * onCreate.
     */
    private boolean zoomEnabled = true;
    /**
     * True only between onResume and onPause; the offline dialog is shown only while this holds.
     */
    private boolean resumed;

    /**
     * Static, so one helper instance serves every instance of this activity.
     */
    private static ActivityHelper helper = new ActivityHelper();


    /**
     * Looks up a public no-argument WebView method by name and calls it; lookup or call failures
     * are ignored, and nothing happens once the view has been destroyed and nulled.
     */
    private void invokeWebViewMethod(String methodName) {
        if (webView != null) {
            try {
                Method method = WebView.class.getMethod(methodName);
                method.invoke(webView);
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException ignored) {
            }
        }
    }

    /**
     * Swaps the refresh item's view for the progress layout; onPageFinished restores it by setting
     * the action view back to null.
     */
    protected final void startRefreshAnimation() {
        if (refreshItem != null) {
            android.support.v4.view.MenuItemCompat.setActionView(refreshItem, R.layout.refresh_progress);
        }
    }

    final class PageWebViewClient extends WebViewClient {

        /**
         * Records the URI as lastLoadedUrl before launching, so a later about:blank request can
         * replay it; any exception from building or starting the intent becomes a toast and a
         * false result.
         */
        private boolean openIntentForUri(Uri uri, String type) {

            lastLoadedUrl = uri.toString();
            try {
                startActivity(IntentHelper.createIntent(uri, type));
                return true;
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }

        }

        /**
         * Same record-then-launch pattern with a plain action intent; a failMsgId of 0 suppresses
         * the toast. Callers in routeUrl return true whatever this returns, so the WebView never
         * loads these URIs itself.
         */
        private boolean startActionWithFallback(String action, Uri uri, int failMsgId) {

            lastLoadedUrl = uri.toString();

            try {
                startActivity(new Intent(action, uri));
                return true;
            } catch (Exception ex) {
                if (failMsgId != 0) {
                    Toast.makeText(getApplicationContext(), failMsgId, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }

        /**
         * Destroying the view and nulling the field makes later lifecycle and menu code skip it
         * through their null checks; returning true reports the crash as handled.
         */
        @Override
        public final boolean onRenderProcessGone(WebView view,
                                                 RenderProcessGoneDetail detail) {
            // The renderer process has crashed. Unfortunate!
            if (webView != null) {
                webView.destroy();
                webView = null;
            }

            return true; // The host application will not crash.
        }


        @Override
        public final void onReceivedError(WebView view, final int errorCode, String description, String failingUrl) {
            // Legacy error callback, given the failing URL directly.
            handleLoadError(view, failingUrl);
        }

        /**
         * Also reports subresource failures, but handleLoadError compares the URL with lastUrl, so
         * only the page whose load last started triggers the fallback.
         */
        @Override
        @TargetApi(24)
        public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

            error.getErrorCode();

            handleLoadError(view, request.getUrl().toString());
        }

        /**
         * Acts only when the failing URL is lastUrl, so a failed image or script with another URL
         * is ignored. It loads about:blank to hide the error page, and because onPageStarted never
         * stores about:blank, lastUrl still holds the failed page for Retry.
         */
        private void handleLoadError(final WebView view, String failingUrl) {
            if (lastUrl != null && lastUrl.equals(failingUrl)) {
                view.loadUrl("about:blank");

                // Avoids showing a dialog over an activity that is paused or closing.
                if (resumed && !isFinishing()) {
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage937941.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Retry reads lastUrl when clicked, not when the dialog was built, so
                            // it loads whatever page started most recently.
                            if (lastUrl == null)
                                return;

                            view.loadUrl(lastUrl);
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Passes every request through to the default, so no response is substituted.
            return super.shouldInterceptRequest(view, url);
        }


        /**
         * API 24 and newer overload; routing is shared with the string overload through routeUrl.
         */
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return routeUrl(view, request.getUrl());
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {

            // A null or empty URL is swallowed: nothing loads and lastLoadedUrl takes that value.
            if (url == null || url.equals("")) {
                lastLoadedUrl = url;
                return true;
            }

            return routeUrl(view, Uri.parse(url));
        }

        /**
         * Starts empty; routeUrl and the launch helpers update it on almost every branch, and the
         * about:blank branch reads it back.
         */
        String lastLoadedUrl = "";

        /**
         * Returns true when the URL was handled here and the WebView must not load it, false to
         * let the WebView load it. The order matters: app links first, then the fixed schemes,
         * then the external-link policy, then the asset and about:blank special cases.
         */
        private boolean routeUrl(WebView view, Uri uri) {

            String scheme = uri.getScheme();
            String strUrl = uri.toString();

            String appUrl;
            String failMsg;

            // App links keep their original string; a failed open only toasts, and the URL is
            // still consumed.
            if (UriUtils.isAppLink(uri)) {
                appUrl = strUrl; // Go with the original
                if (!IntentHelper.openAppLink(Custompage937941.this, uri)) {
                    failMsg = getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri));
                    Toast.makeText(getApplicationContext(), failMsg, Toast.LENGTH_SHORT).show();
                }
                lastLoadedUrl = appUrl;
                return true;
            }

            // tel URIs become dial URIs and open the dialer with ACTION_DIAL, which only pre-fills
            // the number and needs no call permission.
            if ("tel".equals(scheme)) {

                Uri target = IntentFactory2.rewrite((UriUtils.toDialUri(uri)), 5432);
                startActionWithFallback(Intent.ACTION_DIAL, target, R.string.dialer_not_available);
                return true;
            }

            // SMS schemes are handled here only when external links are off; otherwise they fall
            // through to the external-link block.
            if (!handleExternalLinks && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                Uri target = IntentFactory2.rewrite(uri, 5432);
                openIntentForUri(target, scheme);
                return true;
            }

            // This branch and the geo, market and vnd.youtube branches below share one pattern:
            // rewrite the URI through IntentFactory2.rewrite, launch ACTION_VIEW, and toast a
            // scheme-specific message if no app takes it.
            if ("mailto".equals(scheme)) {

                Uri target = IntentFactory2.rewrite(uri, 5418);
                startActionWithFallback(Intent.ACTION_VIEW, target, R.string.no_email_clients_configured);
                return true;
            }


            if ("geo".equals(scheme)) {
                Uri target = IntentFactory2.rewrite(uri, 5418);
                startActionWithFallback(Intent.ACTION_VIEW, target, R.string.no_app_found_to_open_map_location);
                return true;
            }

            if ("market".equals(scheme)) {
                Uri target = IntentFactory2.rewrite(uri, 5432);
                startActionWithFallback(Intent.ACTION_VIEW, target, R.string.no_app_found_to_open_market_link);
                return true;
            }

            if ("vnd.youtube".equals(scheme)) {
                Uri target = IntentFactory2.rewrite(uri, 5383);
                startActionWithFallback(Intent.ACTION_VIEW, target, R.string.no_app_found_to_open_url);
                return true;
            }

            // Web URIs stay in the WebView with a false result; any other URI is converted by
            // IntentFactory2.toExternalUri and handed to IntentHelper.openUrl.
            if (handleExternalLinks) {
                Uri externalUri = null;
                appUrl = null;
                // A missing handler is caught inside; any other exception, including one from a
                // null conversion result, leaves the try and falls through to the message
                // selection below.
                try {
                    if (UriUtils.isWebUri(uri)) {
                        lastLoadedUrl = strUrl;
                        return false;
                    } else {
                        externalUri = IntentFactory2.toExternalUri(uri);
                    }
                    appUrl = externalUri.toString();

                    try {
                        IntentHelper.openUrl(view.getContext(), appUrl);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    lastLoadedUrl = appUrl;
                    return true;
                } catch (Exception ex) {
                    // Conversion or launch failed; report it below
                }

                // The message names the most specific URI known: the display-formatted web URI, or
                // the converted external URI if conversion succeeded, or else the original.
                if (UriUtils.isWebUri(uri)) {

                    failMsg = getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri)));

                } else {
                    // A non-null externalUri means conversion worked but launching did not, so
                    // lastLoadedUrl takes the converted form rather than the original.
                    if (externalUri != null) {
                        failMsg = getString(R.string.failed_to_open_url, UriUtils.toDisplayString(externalUri));
                        Toast.makeText(getApplicationContext(), failMsg, Toast.LENGTH_SHORT).show();
                        lastLoadedUrl = appUrl;
                        return true;
                    } else {
                        failMsg = getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri));
                    }
                }
                Toast.makeText(getApplicationContext(), failMsg, Toast.LENGTH_SHORT).show();
                lastLoadedUrl = strUrl;
                return true;
            }

            // The bundled webkit asset directory always loads in the WebView.
            if ("file:///android_asset/webkit/".equals(strUrl)) {
                return false;
            }

            // A navigation to about:blank is not loaded; the last routed URL is replayed instead.
            // For example, after a geo link whose stored target still has the geo scheme, this
            // routes that target to the map intent again instead of loading it as a page.
            if ("about:blank".equalsIgnoreCase(strUrl)) {

                Uri lastUri = Uri.parse(lastLoadedUrl);
                if (lastUri != null) {
                    String lastScheme = lastUri.getScheme();
                    boolean handleAnyway =
                            "andromo".equals(lastScheme)
                                    || "tel".equals(lastScheme)
                                    || "mailto".equals(lastScheme)
                                    || "geo".equals(lastScheme)
                                    || "market".equals(lastScheme)
                                    || "vnd.youtube".equals(lastScheme)
                                    || "sms".equals(lastScheme)
                                    || "smsto".equals(lastScheme);

                    if (handleAnyway) {
                        routeUrl(view, lastUri);
                    } else {
                        view.loadUrl(lastLoadedUrl);
                    }
                } else {
                    view.loadUrl(lastLoadedUrl);
                }
                return true;
            }

            // Any other URL is recorded and left to the WebView.
            lastLoadedUrl = strUrl;
            return false;
        }

        @Override
        public final void onLoadResource(WebView view, String url) {
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            // Clears the loading flag and the spinner started in onPageStarted.
            pageLoading = false;

            if (refreshItem != null) {
                android.support.v4.view.MenuItemCompat.setActionView(refreshItem, null);
            }

            // Flushes cookies to storage after each page.
            CookieSyncManager.getInstance().sync();

            // After the error fallback to about:blank, clearing history leaves canGoBack false, so
            // the back key leaves the activity instead of stepping back through the blank page.
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            // about:blank is skipped so lastUrl keeps the page that failed, which Retry and
            // refresh then reload.
            if (!url.equals("about:blank")) {
                lastUrl = url;
            }
            pageLoading = true;
            startRefreshAnimation();
        }
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Custompage937941_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Custom Page";
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    /**
     * The parent class names come from a string-array resource.
     */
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
        // Delegates to the shared helper with the "material" argument.
        return helper.isParentReachable(this, "material");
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
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setToolbarTitle(R.string.Custompage937941_activity_title);
        // Must run before onResume, onPause and onPageFinished call CookieSyncManager.getInstance,
        // which fails if no instance was created.
        CookieSyncManager.createInstance(this);

        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new PageChromeClient());

        // The chrome client checks the same flag before granting a location request.
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }

        webView.setWebViewClient(new PageWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);

        webView.getSettings().setDatabaseEnabled(true);
        // Database files go under the app's private data directory for its package name.
        webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");

        webView.getSettings().setDomStorageEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets HTTPS pages load some insecure subresources; third-party
            // cookies are accepted for this WebView only.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

            // Enable third party cookies
            CookieManager mgr = CookieManager.getInstance();
            mgr.setAcceptThirdPartyCookies(webView, true);
        }

        // The plugin setting applies above API level 7.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        // On-screen zoom buttons stay hidden even when pinch zoom is on.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);
        // Downloads go to any app that accepts the URL with its MIME type; if none does, the URL
        // is opened through IntentHelper.openUrl.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // We just didn't have a good handler
                    IntentHelper.openUrl(webView.getContext(), url);
                }
            }
        });

        String strPageName = "";
        Intent intent = getIntent();
        if (null != intent) {
            strPageName = intent.getStringExtra("top.free.police.scanner.apps.NAVIGATION_PAGE");
        }

        if (strPageName != null && !strPageName.equals("")) {
            strPageName = "file:///android_asset/Custompage937941" + strPageName;
            webView.loadUrl(strPageName);
        } else {
            if (bundle != null) {
                webView.restoreState(bundle);
            } else {
                webView.loadUrl(getString(R.string.Custompage937941_webview_content));
            }
        }

        // onDelayedAdLoad repeats this load into the same layout.
        AdLoader.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdPlacement.NONE, false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);

        // The menu can be created after a load has begun, so the spinner is started here if
        // pageLoading is already true.
        refreshItem = menu.findItem(R.id.refresh);

        if (pageLoading) {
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
        // The view is destroyed before the base class tears down the activity.
        if (this.webView != null) {
            this.webView.destroy();
            this.webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key walks the WebView history first and falls back to default handling only
        // when there is no history or no view.
        if ((keyCode != KeyEvent.KEYCODE_BACK) || (this.webView == null) || !this.webView.canGoBack()) {
            return super.onKeyDown(keyCode, event);
        }
        this.webView.goBack();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != R.id.refresh) {
            return super.onOptionsItemSelected(menuItem);
        } else {
            if (webView != null) {
                // Reloading lastUrl rather than calling reload() brings back the failed page after
                // the error fallback, instead of reloading about:blank.
                if (lastUrl != null) {
                    webView.loadUrl(lastUrl);
                } else {
                    webView.reload();
                }
            }
            return true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The WebView pause is called by name through reflection; cookie syncing stops, and
        // resumed turns false so no offline dialog appears while paused.
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        resumed = false;
    }

    /**
     * Fine and coarse location are requested together and must both be granted.
     */
    private static String[] locationPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Completes the geolocation prompt that PageChromeClient left pending.
        switch (requestCode) {

            case PageChromeClient.REQUEST_CODE_LOCATION:
                if (locationCallback != null && locationOrigin != null) {
                    // Granted only if at least one result arrived and all of them are granted: an
                    // empty array, as from an interrupted request, counts as denied, and [GRANTED,
                    // DENIED] gives false.
                    boolean granted = grantResults.length > 0;
                    for (int result : grantResults) {
                        if (result != PackageManager.PERMISSION_GRANTED) {
                            granted = false;
                            break;
                        }
                    }


                    // retain is false, so the WebView asks again next time; clearing the fields
                    // marks the prompt as answered.
                    locationCallback.invoke(locationOrigin, granted, false);
                    locationCallback = null;
                    locationOrigin = null;
                    return;
                }
                // No pending geolocation prompt: let the base class handle it
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the WebView and cookie syncing and allows the offline dialog again.
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        resumed = true;
    }

    /**
     * The pending callback and origin are set only while a permission request or rationale dialog
     * is open.
     */
    private boolean geolocationEnabled = false;
    private GeolocationPermissions.Callback locationCallback = null;
    private String locationOrigin = null;

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        if (webView != null) {
            // This state is read back by restoreState in onCreate when no page-name extra is
            // given.
            webView.saveState(bundle);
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

    final class PageChromeClient extends WebChromeClient {

        /**
         * Shared with onRequestPermissionsResult to recognise the answer to this request.
         */
        private static final int REQUEST_CODE_LOCATION = 1;

        @Override
        public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the page's estimate: an estimatedSize of 5,000,000 bytes gives a quota
            // of 10,000,000.
            quotaUpdater.updateQuota(2 * estimatedSize);
        }

        @Override
        public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {

            // If geolocation is disabled the origin is refused at once; otherwise the runtime
            // permissions decide.
            if (geolocationEnabled) {

                // With both permissions already held, the origin is granted immediately.
                if (android.support.v4.content.ContextCompat.checkSelfPermission(Custompage937941.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && android.support.v4.content.ContextCompat.checkSelfPermission(Custompage937941.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    callback.invoke(origin, true, false);
                    return;
                }


                // Stored before asking, so the asynchronous permission result or the dialog
                // buttons can finish the prompt.
                locationCallback = callback;
                locationOrigin = origin;
                boolean shouldShowRequestPermissionRationale;
                shouldShowRequestPermissionRationale = android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(Custompage937941.this, Manifest.permission.ACCESS_FINE_LOCATION) || android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(Custompage937941.this, Manifest.permission.ACCESS_COARSE_LOCATION);
                // Without a rationale to show, the system request goes out directly; otherwise an
                // explanation dialog comes first.
                if (!shouldShowRequestPermissionRationale) {
                    android.support.v4.app.ActivityCompat.requestPermissions(Custompage937941.this, locationPermissions, REQUEST_CODE_LOCATION);
                    return;

                } else {

                    String strRationale = getString(R.string.location_permission_request);
                    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                // OK starts the system request, whose answer arrives in
                                // onRequestPermissionsResult.
                                case DialogInterface.BUTTON_POSITIVE:
                                    android.support.v4.app.ActivityCompat.requestPermissions(Custompage937941.this, locationPermissions, REQUEST_CODE_LOCATION);
                                    break;

                                // Cancel, like dismissing the dialog, denies the origin without
                                // retaining the choice.
                                case DialogInterface.BUTTON_NEGATIVE:
                                    locationCallback.invoke(locationOrigin, false, false);
                                    break;
                            }
                        }
                    };
                    DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            locationCallback.invoke(locationOrigin, false, false);
                        }
                    };

                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage937941.this);
                    builder.setMessage(strRationale)
                            .setPositiveButton(android.R.string.ok, listener)
                            .setNegativeButton(android.R.string.cancel, listener)
                            .setOnCancelListener(cancelListener);
                    builder.create().show();

                }


            } else {
                callback.invoke(origin, false, false);
            }
        }


    }

    @Override
    protected void setContentView() {
        // onCreate looks up webView1 and contentAdLayout in this layout.
        setContentView(R.layout.webview_main);
    }
}
