/*
 * Shows one custom page in a WebView, loading it from a bundled asset named by the launch intent,
 * from saved instance state, or from a string resource. CustomWebViewClient.handleUrl decides for
 * each navigation whether the WebView loads the URL itself or hands it to another app through an
 * intent. The page callbacks keep pageUrl and loadingInProgress up to date, and the refresh menu
 * item, its spinner and the retry dialog all read them. When the geolocation flag is on, a page's
 * location prompt becomes an Android runtime permission request: the callback and origin wait in
 * pendingGeoCallback and pendingGeoOrigin until onRequestPermissionsResult answers them. The
 * lifecycle methods pass pause and resume on to the WebView and to cookie syncing.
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

import top.free.police.scanner.apps.AdPlacement;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Custompage937457 extends AndromoActivity {
    /**
     * Set in onCreate and set to null by onDestroy and onRenderProcessGone, so most later uses
     * check it for null first.
     */
    WebView webView;
    /**
     * Stays null until onCreateOptionsMenu runs, so startRefreshAnimation and onPageFinished check
     * it before touching it.
     */
    MenuItem refreshItem;
    /**
     * Holds the last URL that onPageStarted reported other than about:blank. The refresh item and
     * the retry dialog reload this URL.
     */
    private String pageUrl;
    /**
     * True between onResume and onPause; showRetryDialog only builds its dialog while this is
     * true.
     */
    private boolean resumed;
    int pendingIndex = -1;
    private int savedIndex = -1;
    /**
     * While true, handleUrl sends every non-web URI that the earlier scheme checks miss out to
     * another app, and the sms/smsto branch is skipped.
     */
    private boolean handleIntentUrls = true;
    /**
     * Set by onPageStarted and cleared by onPageFinished. If the menu is created during a load,
     * onCreateOptionsMenu uses this flag to start the spinner.
     */
    private boolean loadingInProgress = false;
    /**
     * While false, onCreate leaves WebView geolocation unset and the chrome client denies every
     * origin at once.
     */
    private boolean geolocationEnabled = false;
    /**
     * One switch for the built-in zoom, zoom support, overview mode and wide viewport settings.
     */
    private boolean zoomEnabled = true;
    /**
     * The WebView's pending location request, held across the asynchronous permission request. It
     * is set together with pendingGeoOrigin and cleared with it in onRequestPermissionsResult.
     */
    private GeolocationPermissions.Callback pendingGeoCallback = null;
    private String pendingGeoOrigin = null;
    /**
     * Fine and coarse location are requested together under request code 1, the code
     * onRequestPermissionsResult checks for.
     */
    private static String[] locationPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    // Calls a no-argument WebView method by name, ignoring it when unavailable.
    private void invokeWebViewMethod(String method) {
        // The null check covers lifecycle calls that arrive after onDestroy or onRenderProcessGone
        // has released the view.
        if (webView != null) {
            try {
                Method m = WebView.class.getMethod(method);
                m.invoke(webView);
            } catch (NoSuchMethodException|IllegalAccessException|InvocationTargetException ignored) {}
        }
    }
    
    /**
     * Swaps the refresh item's icon for the refresh_progress layout. onPageFinished undoes this by
     * setting the action view back to null.
     */
    protected final void startRefreshAnimation() {
        if (refreshItem != null) {
            android.support.v4.view.MenuItemCompat.setActionView(refreshItem, R.layout.refresh_progress);
        }
    }

    @Override
    protected String getActivityTitleForAnalytics()
    {
        return getString(R.string.Custompage937457_activity_title);
    }
    
    @Override
    protected String getActivityTypeForAnalytics()
    {
        return "Custom Page";
    }
    
    @Override
    protected boolean getHandleCustomWindowColor()
    {
        return false;
    }

    @Override
    public String[] getParentClassNamesArray()
    {
        return getResources().getStringArray(R.array.activity_000_classes);
    }
    
    @Override
    protected boolean isDetailActivity()
    {
        return false;
    }
    
    /**
     * Static, so every instance of this activity shares one helper.
     */
    private static AndromoActivity.ActivityHelper reachabilityChecker = new AndromoActivity.ActivityHelper();

    @Override
    protected boolean isParentReachable()
    {
        return reachabilityChecker.isParentReachable(this, "material");
    }
    
    @Override
    protected boolean isToolbarEnabled()
    {
        return true;
    }
    
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        setToolbarTitle(R.string.Custompage937457_activity_title);

        // Has to run before the CookieSyncManager.getInstance calls in onResume, onPause and
        // onPageFinished; getInstance throws IllegalStateException if no instance was created.
        CookieSyncManager.createInstance(this);

        webView = (WebView) findViewById(R.id.webView1);
        // Both clients are attached before any loadUrl below, so the very first load already goes
        // through handleUrl and the page callbacks.
        webView.setWebChromeClient(new CustomWebChromeClient());

        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }

        webView.setWebViewClient(new CustomWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // For a package named top.free.police.scanner.apps this gives
        // /data/data/top.free.police.scanner.apps/databases/.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        // Mixed content mode and third-party cookie settings only exist from API 21 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        // ECLAIR_MR1 is API 7, so this applies from API 8, where setPluginState exists.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        // Built-in zoom stays active while the on-screen buttons are hidden, so zooming works by
        // pinch only.
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);
        
        // Downloads go to an app that can view the URL with the server's MIME type. If no such app
        // exists, the plain URL goes to IntentHelper.openUrl instead.
        webView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), mimeType);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    IntentHelper.openUrl(webView.getContext(), url);
                }
            }
        });
        
        String navigationPage = "";
        Intent intent = getIntent();
        if (null != intent) {
            // getStringExtra returns null when the extra is missing, which is why the check below
            // tests for null as well as empty.
            navigationPage = intent.getStringExtra("top.free.police.scanner.apps.NAVIGATION_PAGE");
        }
        
        // The navigation extra wins over saved state, so recreating the activity with the extra
        // present reloads the asset instead of restoring history.
        if ((navigationPage != null) && (!navigationPage.equals(""))) {
            String url = "file:///android_asset/Custompage937457".concat(String.valueOf(navigationPage));
            webView.loadUrl(url);
        } else if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else {
            webView.loadUrl(getString(R.string.Custompage937457_webview_content));
        }
        
        final LinearLayout bottomContentAdLayout = (LinearLayout) findViewById(R.id.contentAdLayout);
        // onDelayedAdLoad repeats this same call into the same layout.
        AdLoader.loadAd(this, bottomContentAdLayout, AdPlacement.NONE, false);
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        refreshItem = menu.findItem(R.id.refresh);
        // Pages can start loading before the menu exists, so the spinner is started here when a
        // load is already running.
        if (loadingInProgress) {
            startRefreshAnimation();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDelayedAdLoad()
    {
        super.onDelayedAdLoad();
        final LinearLayout bottomContentAdLayout = (LinearLayout) findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, bottomContentAdLayout, AdPlacement.NONE, false);
    }
    
    @Override
    public void onDestroy()
    {
        // The view is destroyed and set to null before super.onDestroy, so callbacks that arrive
        // later see no view.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back first walks the WebView's history. It falls through to the default handling only
        // when there is nothing to go back to.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int itemId = item.getItemId();
        if (itemId != R.id.refresh) {
            return super.onOptionsItemSelected(item);
        } else {
            if (webView != null) {
                // pageUrl is used rather than reload() because after a load error the WebView
                // shows about:blank, and reload would only reload that blank page.
                if (pageUrl != null) {
                    webView.loadUrl(pageUrl);
                } else {
                    webView.reload();
                }
            }
            return true;
        }
    }
    
    @Override
    public void onPause()
    {
        super.onPause();
        
        invokeWebViewMethod("onPause");
        
        // Cookie syncing pauses here and restarts in onResume.
        CookieSyncManager.getInstance().stopSync();
        
        resumed = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Other request codes, and results that arrive when no location request is waiting, go to
        // the default handling.
        if ((requestCode != 1) || (pendingGeoCallback == null) || (pendingGeoOrigin == null)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        // The result counts as granted only if the array is non-empty and every entry is granted.
        // For example {GRANTED, DENIED} gives false, and an empty array from an interrupted
        // request also counts as a denial.
        boolean allGranted = false;
        if (grantResults.length > 0) {
            allGranted = true;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
        }

        // retain is false, so the WebView does not remember this answer and asks again on the
        // origin's next request.
        pendingGeoCallback.invoke(pendingGeoOrigin, allGranted, false);
        // Clearing both fields makes a later result with code 1 go to the default handling.
        pendingGeoCallback = null;
        pendingGeoOrigin = null;
    }
    
    @Override
    public void onResume()
    {
        super.onResume();
        
        invokeWebViewMethod("onResume");
        
        CookieSyncManager.getInstance().startSync();
        
        resumed = true;
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        if (webView != null) {
            // Writes the back/forward list into the bundle that onCreate restores when no
            // navigation extra is present.
            webView.saveState(outState);
        }
    }
    
    @Override
    public void onStart()
    {
        super.onStart();
    }
    
    @Override
    public void onStop()
    {
        super.onStop();
    }
    
    @Override
    protected void setContentView()
    {
        // The webview_main layout must contain webView1 and contentAdLayout, because onCreate
        // looks both up.
        setContentView(R.layout.webview_main);
    }
    
    final class CustomWebViewClient extends WebViewClient
    {
        /**
         * The last URL that handleUrl or its helpers dealt with. The about:blank branch of
         * handleUrl sends it out again.
         */
        String lastUrl = "";
        
        /**
         * lastUrl is recorded before the attempt, so it is updated even when no app can take the
         * intent. Any exception produces a toast and a false result.
         */
        private boolean launchIntent(Uri uri, String scheme) {
            lastUrl = uri.toString();
            try {
                Intent intent = IntentHelper.createIntent(uri, scheme);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(),
                        R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT)
                        .show();
                return false;
            }
        }
        
        /**
         * An errorString of 0 turns off the toast on failure.
         */
        private boolean startActivityForUrl(String action, Uri uri, int errorString) {
            lastUrl = uri.toString();
            try {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                if (errorString != 0) {
                    Toast.makeText(getApplicationContext(), errorString, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }
        
        /**
         * Returns true when the URL has been dealt with here and the WebView should not load it,
         * and false to let the WebView load it. App links are tested first, then tel, sms/smsto,
         * mailto, geo, market and vnd.youtube, then the general intent handling.
         */
        private boolean handleUrl(WebView view, Uri uri)
        {
            Uri externalUri = null;
            String externalUrl = null;
            String scheme = uri.getScheme();
            String urlString = uri.toString();
            
            boolean specialUri = UriUtils.isAppLink(uri);
            if (specialUri) {
                if (!IntentHelper.openAppLink(Custompage937457.this, uri)) {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
                }
                lastUrl = uri.toString();
                return true;
            }
            if ("tel".equals(scheme)) {
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call.
                startActivityForUrl(Intent.ACTION_DIAL, IntentFactory2.rewrite(UriUtils.toDialUri(uri), 5432),
                        R.string.dialer_not_available);
                return true;
            } 
            if ((!handleIntentUrls) && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                launchIntent(IntentFactory2.rewrite(uri, 5432), scheme);
                return true;
            } 
            if ("mailto".equals(scheme)) {
                startActivityForUrl(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5418),
                        R.string.no_email_clients_configured);
                return true;
            } 
            if ("geo".equals(scheme)) {
                startActivityForUrl(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5418),
                        R.string.no_app_found_to_open_map_location);
                return true;
            } 
            if ("market".equals(scheme)) {
                startActivityForUrl(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5432),
                        R.string.no_app_found_to_open_market_link);
                return true;
            } 
            if ("vnd.youtube".equals(scheme)) {
                startActivityForUrl(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5383),
                        R.string.no_app_found_to_open_url);
                return true;
            } 
            // Web URIs load in place. Any other URI goes through IntentFactory2.toExternalUri and
            // is opened outside. A missing app only shows a toast, and the URL still counts as
            // handled.
            if (handleIntentUrls) {
                try {
                    if (UriUtils.isWebUri(uri)) {
                        lastUrl = urlString;
                        return false;
                    }
                    externalUri = IntentFactory2.toExternalUri(uri);
                    externalUrl = externalUri.toString();
                    try {
                        try {
                            IntentHelper.openUrl(view.getContext(), externalUrl);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(getApplicationContext(),
                                    R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                        }
                        lastUrl = externalUrl;
                        return true;
                    } catch (Exception ignored) {
                    }
                } catch (Exception ignored) {
                }
                // These fallbacks run after an exception. The message uses the most specific URI
                // at hand: the original for web URIs, then the converted URI if conversion got
                // that far, then the original.
                if (UriUtils.isWebUri(uri)) {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))),
                            Toast.LENGTH_SHORT).show();
                    lastUrl = urlString;
                    return true;
                }
                if (externalUri != null) {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.failed_to_open_url, UriUtils.toDisplayString(externalUri)), Toast.LENGTH_SHORT).show();
                    lastUrl = externalUrl;
                    return true;
                }
                Toast.makeText(getApplicationContext(),
                        getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
                lastUrl = urlString;
                return true;
            } 
            // The steps from here on apply only when intent handling is off. The bare webkit asset
            // directory URL is loaded normally.
            if ("file:///android_asset/webkit/".equals(urlString)) {
                return false;
            } 
            if ("about:blank".equalsIgnoreCase(urlString)) {
                // Returning to about:blank after an external scheme re-dispatches the last handled URL.
                Uri lastUri = Uri.parse(lastUrl);
                // For example, when lastUrl has the geo scheme it goes back through handleUrl to
                // the map app, and an http lastUrl is simply loaded again.
                boolean special = false;
                if (lastUri != null) {
                    String lastScheme = lastUri.getScheme();
                    special = "andromo".equals(lastScheme) || "tel".equals(lastScheme) || "mailto".equals(lastScheme) ||
                            "geo".equals(lastScheme) || "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme) ||
                            "sms".equals(lastScheme) || "smsto".equals(lastScheme);
                }
                if (special) {
                    handleUrl(view, lastUri);
                } else {
                    view.loadUrl(lastUrl);
                }
                return true;
            } 
            // Any other URL is recorded and left for the WebView to load.
            lastUrl = urlString;
            return false;
        }
        
        private void showRetryDialog(final WebView view, String failingUrl) {
            // Only a failure of the main page, the one held in pageUrl, leads to the retry dialog.
            // The newer onReceivedError reports every resource, and this comparison filters out
            // subresource failures.
            if ((pageUrl != null) && pageUrl.equals(failingUrl)) {
                // Loading about:blank hides the error page. onPageStarted skips about:blank, so
                // pageUrl keeps the failing URL for Retry, and onPageFinished clears history so
                // Back does not land on the blank page.
                view.loadUrl("about:blank");
                // The dialog is only shown while the activity is resumed and not finishing.
                if (resumed && !isFinishing()) {
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage937457.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        public final void onClick(DialogInterface dialog, int which) {
                            // pageUrl is read at click time, so Retry loads whatever page last
                            // started.
                            if (pageUrl != null) {
                                view.loadUrl(pageUrl);
                            }
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public final void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        }
        
        public final void onLoadResource(WebView view, String url) {}

        public final void onPageFinished(WebView view, String url) {
            loadingInProgress = false;
            if (refreshItem != null) {
                android.support.v4.view.MenuItemCompat.setActionView(refreshItem, null);
            }
            // Flushes the cookies gathered during the load to storage.
            CookieSyncManager.getInstance().sync();
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            // about:blank is skipped here so the retry placeholder never replaces the real page
            // URL.
            if (!url.equals("about:blank")) {
                pageUrl = url;
            }
            loadingInProgress = true;
            startRefreshAnimation();
        }

        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The older error callback shares the same retry path as the newer one below.
            showRetryDialog(view, failingUrl);
        }

        @TargetApi(24)
        public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            error.getErrorCode();
            String url = request.getUrl().toString();
            showRetryDialog(view, url);
        }

        /**
         * Returning true tells the system the app has dealt with the renderer's death, so the app
         * process is not killed with it. The dead WebView is destroyed and set to null.
         */
        public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            if (webView != null) {
                webView.destroy();
                webView = null;
            }
            return true;
        }

        public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @TargetApi(24)
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Both overloads of shouldOverrideUrlLoading lead into handleUrl, so the routing rules
            // live in one place.
            return handleUrl(view, request.getUrl());
        }

        public final boolean shouldOverrideUrlLoading(WebView view, String urlString) {
            boolean result = true;
            // A null or empty URL is consumed without loading, and lastUrl takes that value.
            if ((urlString != null) && !urlString.equals("")) {
                result = handleUrl(view, Uri.parse(urlString));
            } else {
                lastUrl = urlString;
            }
            return result;
        }
    }

    final class CustomWebChromeClient extends WebChromeClient {
        @Override
        public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize,
                                                  long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // The new quota is twice the estimated size, for example an estimate of 5 MB gives a
            // 10 MB quota.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        @Override
        public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // A page's location prompt resolves one of four ways: denied when the flag is off,
            // allowed when both permissions are already granted, sent straight to a permission
            // request, or shown a rationale dialog first.
            if (!geolocationEnabled) {
                callback.invoke(origin, false, false);
                return;
            }
            if ((ContextCompat.checkSelfPermission(Custompage937457.this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) &&
                (ContextCompat.checkSelfPermission(Custompage937457.this, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED)) {
                callback.invoke(origin, true, false);
                return;
            }

            // These fields are stored before either path below, because both the permission result
            // and the dialog buttons read them later.
            pendingGeoCallback = callback;
            pendingGeoOrigin = origin;
            // shouldShowRequestPermissionRationale is false on the first request. In that case the
            // system prompt appears straight away without the app's explanation.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(Custompage937457.this,
                    Manifest.permission.ACCESS_FINE_LOCATION) &&
                !ActivityCompat.shouldShowRequestPermissionRationale(Custompage937457.this,
                    Manifest.permission.ACCESS_COARSE_LOCATION)) {
                ActivityCompat.requestPermissions(Custompage937457.this, locationPermissions, 1);
                return;
            }

            String message = getString(R.string.location_permission_request);
            DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            // Goes through the same request as the direct path, so the answer
                            // arrives in onRequestPermissionsResult.
                            ActivityCompat.requestPermissions(Custompage937457.this, locationPermissions, 1);
                            break;

                        case DialogInterface.BUTTON_NEGATIVE:
                            pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                            break;
                    }
                }
            };
            DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Dismissing the dialog without pressing a button denies the request, just as
                    // Cancel does.
                    pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                }
            };
            new android.support.v7.app.AlertDialog.Builder(Custompage937457.this)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, onClickListener)
                    .setNegativeButton(android.R.string.cancel, onClickListener)
                    .setOnCancelListener(onCancelListener)
                    .create()
                    .show();
        }
    }
}
