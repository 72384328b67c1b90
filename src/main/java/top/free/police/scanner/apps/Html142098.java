/*
 * Hosts one WebView screen that shows either a bundled HTML asset named by the launching intent, a
 * restored session, or a default URL from resources, with a toolbar refresh action and an ad slot.
 * onCreate sets up the WebView and attaches WebPageClient, which decides for each navigation
 * whether it loads in place or goes to another app, and WebChromeHandler, which routes page
 * geolocation requests through the runtime location permission flow. The clients share activity
 * fields: currentUrl and loading drive the refresh item and the retry dialog, resumed gates that
 * dialog, and geoCallback/geoOrigin hold a pending geolocation answer until
 * onRequestPermissionsResult delivers it.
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
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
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

public class Html142098 extends AndromoActivity {

    int defaultCode = -1;

    @Override
    protected boolean isParentReachable() {
        return helper.isParentReachable(this, "material");
    }

    @Override
    public String[] getParentClassNamesArray() {
        // Reads the parent class names from a string-array resource rather than building them in
        // code.
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "HTML Archive";
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Html142098_activity_title);
    }

    /**
     * The flags below are fixed at these initial values in the shown code, so they pick which
     * branches of handleUrl, WebChromeHandler and onCreate run.
     */
    private int pendingCode = -1;
    /**
     * While false, sms/smsto links are launched by launchUri and the generic external branch of
     * handleUrl is skipped; when true, sms/smsto fall into that generic branch instead.
     */
    private boolean externalSchemeHandling = false;
    WebView webView;

    /**
     * Set true in onPageStarted and false in onPageFinished; onCreateOptionsMenu reads it so a
     * page that started loading before the menu existed still shows the progress view.
     */
    private boolean loading = false;

    /**
     * While false, every page geolocation prompt is answered with a denial and onCreate never
     * turns geolocation on in the WebView settings.
     */
    private boolean geolocationEnabled = false;
    /**
     * One switch drives four settings in onCreate: built-in zoom, zoom support, overview mode and
     * wide viewport.
     */
    private boolean zoomEnabled = true;

    // Calls a WebView lifecycle method by name, ignoring it if unavailable
    private void invokeWebViewMethod(String name) {
        // Does nothing when webView is null, as after onRenderProcessGone; the method is looked up
        // as a public no-argument method, and any lookup or invocation failure is swallowed so a
        // lifecycle call never crashes the activity.
        if (webView != null) {
            try {
                Method m = WebView.class.getMethod(name);
                m.invoke(webView);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
    }

    final class WebPageClient extends WebViewClient {
        /**
         * Holds the last URL that was handed to another app or allowed to load; the about:blank
         * branch of handleUrl uses it to relaunch or reload after a placeholder page appears.
         */
        String lastUrl = "";
        private void handleLoadError(final WebView view, String url) {
            // Only a failure of the main page reacts here, since currentUrl is set from
            // onPageStarted; failing subresources with other URLs are ignored.
            if (currentUrl != null && currentUrl.equals(url)) {
                // The blank page replaces the browser error page; onPageStarted does not store
                // about:blank as currentUrl, so Retry and refresh still target the real page.
                view.loadUrl("about:blank");
                // The dialog is shown only while the activity is in the foreground and not
                // finishing, so no dialog is attached to a paused or closing window.
                if (resumed && ! isFinishing()) {
                    final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Html142098.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (currentUrl != null)
                                view.loadUrl(currentUrl);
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

        private boolean launchUri(Uri data, String scheme) {
            // Recorded before the launch attempt so a later about:blank navigation can retry the
            // same URI.
            lastUrl = data.toString();
            try {
                Intent intent = IntentHelper.createIntent(data, scheme);
                startActivity(intent);
                return true;
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        private boolean launchIntent(String action, Uri dataUri, int errorMessageId) {
            lastUrl = dataUri.toString();
            try {
                Intent intent = new Intent(action, dataUri);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                // An errorMessageId of 0 suppresses the toast and fails silently.
                if (errorMessageId != 0)
                    Toast.makeText(getApplicationContext(), errorMessageId, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        /**
         * The result follows shouldOverrideUrlLoading: true means the WebView must not load the
         * URI itself. Checks run in a fixed order (app links, fixed schemes, external mode, the
         * asset URL, about:blank, then default), and the first match decides.
         */
        private boolean handleUrl(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String stringUrl = uri.toString();

            // Even when opening the app link fails, true is returned so the WebView never tries to
            // render it.
            if (UriUtils.isAppLink(uri)) {
                if (! IntentHelper.openAppLink(Html142098.this, uri)) {
                    String urlString = UriUtils.toDisplayString(uri);
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, urlString), Toast.LENGTH_SHORT).show();
                }
                lastUrl = uri.toString();
                return true;
            }

            if ("tel".equals(scheme)) {
                // The DIAL action opens the dialer with the number filled in without placing a
                // call; true is returned whether or not a dialer was found.
                launchIntent("android.intent.action.DIAL", IntentFactory2.rewrite(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            }

            if (externalSchemeHandling == false && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                launchUri(IntentFactory2.rewrite(uri, 5432), scheme);
                return true;
            }

            if ("mailto".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5418), R.string.no_email_clients_configured);
                return true;
            }

            if ("geo".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            }

            if ("market".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            }

            if ("vnd.youtube".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            }

            // In external mode, web URIs load in place and any other URI is converted and opened
            // through openUrl. Exceptions other than a missing activity skip to the failure toasts
            // below, which show the converted URI when one was produced.
            if (externalSchemeHandling) {
                String externalUrl = null;
                Uri externalUri = null;

                try {
                    if (UriUtils.isWebUri(uri)) {
                        lastUrl = stringUrl;
                        // Returning false lets the WebView load http-style URIs itself.
                        return false;
                    } else {
                        externalUri = IntentFactory2.toExternalUri(uri);
                        externalUrl = externalUri.toString();
                        try {
                            IntentHelper.openUrl(view.getContext(), externalUrl);
                        } catch (ActivityNotFoundException ex) {
                            Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                        }
                        lastUrl = externalUrl;
                        return true;
                    }
                } catch (Exception ex) {
                    // Fall through to the failure message below
                }

                if (UriUtils.isWebUri(uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))), Toast.LENGTH_SHORT).show();
                } else if (externalUri != null) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(externalUri)), Toast.LENGTH_SHORT).show();
                    lastUrl = externalUrl;
                    return true;
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
                }
                lastUrl = stringUrl;
                return true;
            }

            // Only this exact string matches; other asset paths reach the default branch at the
            // end, which also returns false.
            if ("file:///android_asset/webkit/".equals(stringUrl)) {
                // Let the WebView load this asset URL itself
                return false;
            }

            if ("about:blank".equalsIgnoreCase(stringUrl)) {
                Uri parsedLastUrl = Uri.parse(lastUrl);
                boolean canHandle = false;
                if (parsedLastUrl != null) {
                    String lastScheme = parsedLastUrl.getScheme();
                    canHandle = "andromo".equals(lastScheme)
                            || "tel".equals(lastScheme)
                            || "mailto".equals(lastScheme)
                            || "geo".equals(lastScheme)
                            || "market".equals(lastScheme)
                            || "vnd.youtube".equals(lastScheme)
                            || "sms".equals(lastScheme)
                            || "smsto".equals(lastScheme);
                }
                if (canHandle) {
                    // Try to launch the intent
                    handleUrl(view, parsedLastUrl);
                } else {
                    // Something like a http url - just redirect back to the last one.
                    view.loadUrl(lastUrl);
                }
                return true;
            }

            // Either a normal HTML page or something we don't know about.
            lastUrl = stringUrl;
            return false;
        }

        @Override
        public void onLoadResource(WebView view, String url) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Null or empty URLs are blocked and recorded as lastUrl instead of being parsed.
            if (url == null || url.equals("")) {
                lastUrl = url;
                return true;
            }

            Uri uri = Uri.parse(url);
            return handleUrl(view, uri);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handleUrl(view, request.getUrl());
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            handleLoadError(view, failingUrl);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            int errorCode = error.getErrorCode();
            // Both error overloads reduce to the failing URL, because handleLoadError only
            // compares it with currentUrl.
            String failingUrl = request.getUrl().toString();
            handleLoadError(view, failingUrl);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap icon) {
            // The blank placeholder is not recorded, so currentUrl keeps the last real page for
            // Retry and refresh.
            if (! url.equals("about:blank"))
                currentUrl = url;
            loading = true;
            updateRefreshIcon();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            loading = false;
            // Clearing the action view puts back the plain refresh icon that updateRefreshIcon
            // replaced with a progress layout.
            if (refreshItem != null)
                android.support.v4.view.MenuItemCompat.setActionView(refreshItem, null);

            // Pushes cookies from memory to persistent storage once each page finishes.
            CookieSyncManager.getInstance().sync();

            // Clearing history on the blank placeholder keeps the back key from stepping onto it.
            if (url.equals("about:blank"))
                view.clearHistory();
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // After the render process dies the WebView is unusable, so it is destroyed and the
            // field nulled; the other handlers check webView for null before use.
            if (webView != null) {
                webView.destroy();
                webView = null;
            }
            // Returning true reports the crash as handled so the app process keeps running.
            return true;
        }
    }

    MenuItem refreshItem;

    protected final void updateRefreshIcon() {
        // Swaps the refresh button for a progress layout while loading; onPageFinished swaps it
        // back.
        if (refreshItem != null)
            android.support.v4.view.MenuItemCompat.setActionView(refreshItem, R.layout.refresh_progress);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);
        // The item is kept so the page callbacks can toggle its progress view later.
        refreshItem = menu.findItem(R.id.refresh);
        if (loading)
            updateRefreshIcon();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        // Reloads the ad into the same content layout that onCreate filled.
        AdLoader.loadAd(Html142098.this, (LinearLayout) findViewById(R.id.contentAdLayout), AdPlacement.NONE, false);
    }

    private String currentUrl;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.refresh) {
            if (webView != null) {
                // Loading currentUrl rather than calling reload brings back the real page after an
                // error left about:blank showing; reload is used only when no page has started
                // yet.
                if (currentUrl != null)
                    webView.loadUrl(currentUrl);
                else
                    webView.reload();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Hold the geolocation request that is waiting for the asynchronous permission result;
     * onRequestPermissionsResult answers it and clears both.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;

    class WebChromeHandler extends WebChromeClient {
        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the estimated size; for example, an estimate of 5 MB raises the quota
            // to 10 MB.
            long newQuota = estimatedSize * 2;
            quotaUpdater.updateQuota(newQuota);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            if (!geolocationEnabled) {
                // The final false means the denial is not remembered, so the page is asked again
                // next time.
                callback.invoke(origin, false, false);
                return;
            }
            // Location is granted to the page only when both fine and coarse permissions are
            // already held.
            final boolean grantedBefore = android.support.v4.content.ContextCompat.checkSelfPermission(Html142098.this, Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED
                    && android.support.v4.content.ContextCompat.checkSelfPermission(Html142098.this, Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED;
            if (grantedBefore) {
                callback.invoke(origin, true, false);
                return;
            }
            // Stored before any prompt because the answer arrives later in
            // onRequestPermissionsResult.
            geoCallback = callback;
            geoOrigin = origin;
            // A true rationale means the user declined before without blocking further requests,
            // so an explanation dialog is shown before asking again.
            boolean userDeniedBefore = ActivityCompat.shouldShowRequestPermissionRationale(Html142098.this, Manifest.permission.ACCESS_FINE_LOCATION)
                    || ActivityCompat.shouldShowRequestPermissionRationale(Html142098.this, Manifest.permission.ACCESS_COARSE_LOCATION);
            if (userDeniedBefore) {
                String message = getString(R.string.location_permission_request);

                DialogInterface.OnClickListener btnListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // OK proceeds to the system request with code 1, which
                        // onRequestPermissionsResult matches; Cancel denies the page at once.
                        switch (which) {
                            case DialogInterface.BUTTON_NEGATIVE:
                                geoCallback.invoke(geoOrigin, false, false);
                                break;
                            case DialogInterface.BUTTON_POSITIVE:
                                ActivityCompat.requestPermissions(Html142098.this, locationPermissions, 1);
                                break;
                            default:
                                break;
                        }
                    }
                };

                // Dismissing the dialog with back or an outside tap also denies, so the page's
                // request is always answered.
                DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        geoCallback.invoke(geoOrigin, false, false);
                    }
                };

                new android.support.v7.app.AlertDialog.Builder(Html142098.this)
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, btnListener)
                        .setNegativeButton(android.R.string.cancel, btnListener)
                        .setOnCancelListener(cancelListener)
                        .create().show();
            } else {
                ActivityCompat.requestPermissions(Html142098.this, locationPermissions, 1);
            }
        }
    }

    private boolean resumed;

    @Override
    public void onPause() {
        super.onPause();
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        // Cleared here so handleLoadError does not show its dialog while the activity is paused.
        resumed = false;
    }

    private static AndromoActivity.ActivityHelper helper = new AndromoActivity.ActivityHelper();

    /**
     * Both permissions are requested together, matching the check in
     * onGeolocationPermissionsShowPrompt.
     */
    private static String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 with a stored callback is handled here; any other result goes to the
        // superclass.
        if (requestCode != 1 || geoCallback == null || geoOrigin == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        boolean granted = false;
        // Granted only when results are present and all are granted; an empty array, as from an
        // interrupted request, counts as a denial.
        if (grantResults.length > 0) {
            granted = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
        geoCallback.invoke(geoOrigin, granted, false);
        // Cleared after answering so a later result with code 1 falls through to the superclass.
        geoCallback = null;
        geoOrigin = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        invokeWebViewMethod("onResume");

        CookieSyncManager.getInstance().startSync();
        resumed = true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history; only when there is nothing to go back to does the
        // activity handle the key.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The saved WebView state is restored in onCreate only when the intent names no page to
        // load.
        if (webView != null)
            webView.saveState(outState);
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // The WebView is destroyed before the superclass teardown and the field nulled so no
            // later callback uses it.
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.Html142098_activity_title);

        // Must run before getInstance is used in onResume, onPause and onPageFinished.
        CookieSyncManager.createInstance(this);

        webView = (WebView) findViewById(R.id.webView1);

        webView.setWebChromeClient(new WebChromeHandler());

        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }

        webView.setWebViewClient(new WebPageClient());

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Database storage goes under the app's own data directory, built from the package name.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, mixed content is allowed in compatibility mode and third-party
            // cookies are accepted for this WebView.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            android.webkit.CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);

        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        webView.getSettings().setDisplayZoomControls(false);

        webView.getSettings().setSupportZoom(zoomEnabled);

        // Allows expanding pages to available width (most older pages don't do this themselves, i.e. the images would
        // be cut off, rather than fit available screen.
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException ex) {
                    // If activity to open it can't be found, attempt to open via Url.
                    IntentHelper.openUrl(webView.getContext(), url);
                }
            }
        });

        String page = "";
        Intent launchingIntent = getIntent();
        if (launchingIntent != null) {
            page = launchingIntent.getStringExtra("top.free.police.scanner.apps.NAVIGATION_PAGE");
        }
        if (page != null && !page.equals("")) {
            page = "file:///android_asset/Html142098" + page;
            webView.loadUrl(page);
        }
        else if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        }
        else {
            webView.loadUrl(getString(R.string.Html142098_webview_content));
        }

        // Ad creation
        AdLoader.loadAd(Html142098.this, (LinearLayout) findViewById(R.id.contentAdLayout), AdPlacement.NONE, false);
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
