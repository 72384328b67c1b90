/*
 * Shows bundled HTML pages in a WebView inside an activity with a toolbar, a refresh menu item and
 * a content ad. onCreate sets up the view and attaches a chrome client for storage quota and
 * location prompts. It also attaches a navigation client that sends non-web schemes to other apps.
 * It then loads a page named in the launching intent, a saved state, or a default page from
 * resources. The navigation client and the activity share reloadUrl, loading and resumed: page
 * starts record the retry URL and spin the refresh item, page finishes stop it, and connection
 * errors show a retry dialog only while resumed. Location prompts park their callback in two
 * fields until onRequestPermissionsResult answers it.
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
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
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

public class Html142099 extends AndromoActivity {
    /**
     * Set in onCreate and set to null by onDestroy and onRenderProcessGone, so later uses check
     * for null first.
     */
    WebView webView;
    /**
     * True between onResume and onPause; the connection-error dialog is only shown while this is
     * true.
     */
    private boolean resumed;
    /**
     * Last started URL other than about:blank. The refresh item and the Retry button load it, and
     * showConnectionError uses it to tell main-page failures from others.
     */
    private String reloadUrl;
    /**
     * True from onPageStarted until onPageFinished, so a menu built in the middle of a load can
     * still show the spinner.
     */
    private boolean loading;
    /**
     * Both permissions are requested together under request code 1. onRequestPermissionsResult
     * grants the page access only if every returned result is granted.
     */
    private static final String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * False unless set elsewhere. While false, onCreate leaves WebView geolocation off and every
     * page prompt is denied at once.
     */
    private boolean geolocationEnabled;
    /**
     * Drives built-in zoom, zoom support, overview mode and wide viewport in onCreate.
     */
    private boolean zoomEnabled = true;
    /**
     * Holds the WebView's location callback while a system request or rationale dialog is open. A
     * non-null callback and origin pair marks a code-1 result as belonging to this activity.
     */
    private GeolocationPermissions.Callback pendingLocationCallback;
    private String pendingLocationOrigin;

    /**
     * Null until onCreateOptionsMenu runs, so every use checks for null first.
     */
    MenuItem refreshItem;

    /**
     * When true, SMS links skip their own intent path, and any non-web URI goes to the generic
     * external opener instead of the WebView.
     */
    private boolean externalHandling;

    /* Web chrome client */

    final class WebChromeHandler extends WebChromeClient {
        /**
         * Grants twice the page's estimate each time the quota is exceeded; for example, an
         * estimate of 5 MB gives a 10 MB quota, whatever the current quota is.
         */
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
          quotaUpdater.updateQuota(2 * estimatedSize);
        }

        /**
         * Denies at once when geolocation is off and grants at once if both permissions are held.
         * Otherwise it asks the system, maybe after a rationale dialog, and answers later. The
         * final false argument means WebView does not remember the decision.
         */
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            if (geolocationEnabled) {
                if (      ((android.support.v4.content.ContextCompat.checkSelfPermission(Html142099.this, Manifest.permission.ACCESS_FINE_LOCATION)) == PackageManager.PERMISSION_GRANTED)
                        &&((android.support.v4.content.ContextCompat.checkSelfPermission(Html142099.this, Manifest.permission.ACCESS_COARSE_LOCATION)) == PackageManager.PERMISSION_GRANTED)) {
                    callback.invoke(origin, true, false);
                } else {
                    // Request location permission
                    pendingLocationCallback = callback;
                    // Stored before asking so the dialog listeners or onRequestPermissionsResult
                    // can answer this origin; a second prompt before the first is answered
                    // overwrites both fields.
                    pendingLocationOrigin = origin;
                    // Asks directly unless the system wants a rationale for either permission.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(Html142099.this, Manifest.permission.ACCESS_FINE_LOCATION)
                        && !ActivityCompat.shouldShowRequestPermissionRationale(Html142099.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        ActivityCompat.requestPermissions(Html142099.this, locationPermissions, 1);
                    } else {
                        // Show rationale and request permission
                        final String message = getString(R.string.location_permission_request);
                        final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // OK starts the system request, which is answered later in
                                // onRequestPermissionsResult; Cancel denies the page right away.
                                switch (which){
                                    case DialogInterface.BUTTON_POSITIVE:
                                        // Request the permission
                                        ActivityCompat.requestPermissions(Html142099.this, locationPermissions, 1);
                                        break;

                                    case DialogInterface.BUTTON_NEGATIVE:
                                        pendingLocationCallback.invoke(pendingLocationOrigin, false, false);
                                        break;
                                }
                            }
                        };
                        // Dismissing the dialog without a button counts as a denial, so the page
                        // is not left waiting.
                        final DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                pendingLocationCallback.invoke(pendingLocationOrigin, false, false);
                            }
                        };
                        new AlertDialog.Builder(Html142099.this)
                                .setMessage(message)
                                .setPositiveButton(android.R.string.ok, listener)
                                .setNegativeButton(android.R.string.cancel, listener)
                                .setOnCancelListener(cancelListener)
                                .create()
                                .show();
                    }
                }
            } else {
                callback.invoke(origin, false, false);
            }
        }
    }

    /* Web client */

    final class WebNavigationClient extends WebViewClient {
        /**
         * Last target seen by the routing code. When the WebView is later sent to about:blank,
         * this is used to reload or re-dispatch that target. Starts empty.
         */
        String lastUrl = "";

        public void onLoadResource(WebView view, String url) {
        }

        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        /**
         * Newer overload; it takes the URI from the request, and both overloads lead to
         * handleUrlOverride.
         */
        @TargetApi(Build.VERSION_CODES.N)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handleUrlOverride(view, request.getUrl());
        }

        /**
         * Null or empty URLs are consumed here, so handleUrlOverride never has to parse them.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url == null || url.equals(""))
            {
                // Block navigation to an empty URL.
                lastUrl = url;
                return true;
            }

            return handleUrlOverride(view, Uri.parse(url));
        }

        /**
         * Returns true when the URI was consumed (sent to another app or redirected) and false to
         * let the WebView load it. Checks run in a fixed order: app links, tel, sms, mailto, geo,
         * market, YouTube, external mode, the webkit asset root, about:blank, then ordinary pages.
         * For example, a tel: link opens the dialer even in external mode because its check comes
         * first.
         */
        private boolean handleUrlOverride(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String url = uri.toString();

            /* Andromo platform schemes */
            if (UriUtils.isAppLink(uri)) {
                // A failed app link only shows a toast; the link is still consumed.
                if (!IntentHelper.openAppLink(Html142099.this, uri)) {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)),
                            Toast.LENGTH_SHORT)
                            .show();
                }
                lastUrl = uri.toString();
                return true;
            }

            /* Telephone URIs */
            if ("tel".equals(scheme)) {
                // ACTION_DIAL opens the dialer with the number filled in rather than placing a
                // call. The URI passes through UriUtils.toDialUri and then IntentFactory2.rewrite
                // before launch.
                launchIntent(Intent.ACTION_DIAL, IntentFactory2.rewrite(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            }

            /* SMS URIs */
            if (!externalHandling && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                launchIntentForUri(IntentFactory2.rewrite(uri, 5432), scheme);
                return true;
            }

            /* Mail URIs */
            if ("mailto".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5418), R.string.no_email_clients_configured);
                return true;
            }

            /* Map URIs */
            if ("geo".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            }

            /* Market URIs */
            if ("market".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            }

            /* YouTube URIs */
            if ("vnd.youtube".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            }

            /* External handling */
            if (externalHandling) {
                // Declared outside the try so the catch can name the converted URI if conversion
                // finished before the failure.
                Uri externalUri = null;
                try {
                    // URIs that UriUtils counts as web still load in the WebView, even in external
                    // mode.
                    if (UriUtils.isWebUri(uri)) {
                        lastUrl = url;
                        return false;
                    }

                    externalUri = IntentFactory2.toExternalUri(uri);
                    url = externalUri.toString();

                    // A missing target app only shows a toast; the URI still counts as handled.
                    try {
                        IntentHelper.openUrl(view.getContext(), url);
                    }
                    catch (ActivityNotFoundException e) {
                        final Toast toast = Toast.makeText(getApplicationContext(),
                                R.string.no_app_found_to_open_url,
                                Toast.LENGTH_SHORT);
                        toast.show();
                    }

                    lastUrl = url;
                    return true;
                }
                catch (Exception e) {
                    if (UriUtils.isWebUri(uri)) {
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))),
                                Toast.LENGTH_SHORT)
                                .show();
                    }
                    else if (externalUri != null) {
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.failed_to_open_url, UriUtils.toDisplayString(externalUri)),
                                Toast.LENGTH_SHORT)
                                .show();
                    }
                    else {
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)),
                                Toast.LENGTH_SHORT)
                                .show();
                    }
                    lastUrl = url;
                    return true;
                }
            }

            // The webkit asset folder root loads in place without updating lastUrl.
            if ("file:///android_asset/webkit/".equals(url)) {
                return false;
            }

            /* Fallback URL */
            else if ("about:blank".equalsIgnoreCase(url)) {
                uri = Uri.parse(lastUrl);

                // Can force into app only if we know it's from another external scheme.
                boolean isExternalScheme = false;

                String originScheme = "";
                if (uri != null) {
                    originScheme = uri.getScheme();
                    isExternalScheme = "andromo".equals(originScheme)
                            || "tel".equals(originScheme)
                            || "mailto".equals(originScheme)
                            || "geo".equals(originScheme)
                            || "market".equals(originScheme)
                            || "vnd.youtube".equals(originScheme)
                            || "sms".equals(originScheme)
                            || "smsto".equals(originScheme);
                }

                if (isExternalScheme) {
                    handleUrlOverride(view, uri);
                } else {
                    view.loadUrl(lastUrl);
                }

                // Consumed in both branches, so the WebView never shows the blank page itself.
                return true;
            }

            /* Webpage URIs */
            lastUrl = url;
            // Ordinary pages are recorded and loaded by the WebView.
            return false;
        }

        /**
         * Records the URI first so an about:blank fallback can retry it. Any exception from
         * building or starting the intent gives a generic toast and a false result.
         */
        private boolean launchIntentForUri(Uri uri, String scheme) {
            lastUrl = uri.toString();
            try {
                Intent intent = IntentHelper.createIntent(uri, scheme);
                startActivity(intent);
            }
            catch(Exception e) {
                Toast.makeText(getApplicationContext(),
                        R.string.no_app_found_to_open_url,
                        Toast.LENGTH_SHORT)
                        .show();
                return false;
            }

            return true;
        }

        /**
         * Like launchIntentForUri, but builds a plain action intent and lets the caller pick the
         * toast; a message id of 0 shows no toast.
         */
        private boolean launchIntent(String action, Uri uri, int missingAppMessage) {
            lastUrl = uri.toString();
            try {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
            }
            catch(Exception e) {
                if (missingAppMessage != 0) {
                    Toast.makeText(getApplicationContext(),
                            missingAppMessage,
                            Toast.LENGTH_SHORT)
                            .show();
                }
                return false;
            }

            return true;
        }

        /**
         * Older error callback; passes the failing URL to showConnectionError.
         */
        public void onReceivedError(WebView view, int errorCode, String description, final String failingUrl) {
            showConnectionError(view, failingUrl);
        }

        @TargetApi(Build.VERSION_CODES.N)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            error.getErrorCode();

            showConnectionError(view, request.getUrl().toString());
        }

        /**
         * Acts only when the failing URL is the page that last started, so, for example, a broken
         * image at another URL is ignored. The error page is replaced with about:blank, which
         * onPageStarted does not record, so reloadUrl still points at the failed page for Retry.
         */
        private void showConnectionError(final WebView view, String url) {
            // Handle connection error
            if (reloadUrl != null && reloadUrl.equals(url)) {
                view.loadUrl("about:blank");

                // Show dialog
                if (resumed && !isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Html142099.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (reloadUrl != null) {
                                view.loadUrl(reloadUrl);
                            }
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Keeps the blank error page from becoming the retry target.
            if (!url.equals("about:blank")) {
                reloadUrl = url;
            }

            loading = true;
            Html142099.this.startRefreshing();
        }

        public void onPageFinished(WebView view, String url) {
            loading = false;

            if (Html142099.this.refreshItem != null) {
                // Clearing the action view replaces the progress layout set by startRefreshing
                // with the normal icon.
                MenuItemCompat.setActionView(Html142099.this.refreshItem, null);
            }

            // Writes cookies to storage after each page finishes.
            CookieSyncManager.getInstance().sync();

            if (url.equals("about:blank")) {
                // Clears the whole back list after the blank error page, so Back leaves the
                // activity instead of stepping through it.
                view.clearHistory();
            }
        }

        /**
         * Returning true keeps the app process alive after the renderer dies. The view is
         * destroyed and the field set to null, so later null checks skip all WebView work.
         */
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            if (webView != null) {
                webView.destroy();
                webView = null;
            }

            return true;
        }
    }

    /* Overrides */

    protected String getActivityTypeForAnalytics() {
        return "HTML Archive";
    }

    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Html142099_activity_title);
    }

    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    protected boolean isDetailActivity() {
        return false;
    }

    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean isParentReachable() {
        // Delegates to the shared static helper with the "material" argument.
        return helper.isParentReachable(this, "material");
    }

    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    /**
     * One helper shared by every instance of this activity.
     */
    private static AndromoActivity.ActivityHelper helper = new AndromoActivity.ActivityHelper();

    /* WebView lifecycle events */

    private void invokeWebViewMethod(String name) {
        // Calls a no-argument public WebView method by name through reflection. A missing method,
        // denied access or an exception thrown inside the call is silently ignored.
        if (webView == null) return;

        try {
            Method method = WebView.class.getMethod(name);
            method.invoke(webView);
        }
        catch(NoSuchMethodException e) {
            // Do nothing
        }
        catch (IllegalAccessException e) {
            // Do nothing
        }
        catch (InvocationTargetException e) {
            // Do nothing
        }
    }

    protected final void startRefreshing() {
        // Swaps the refresh icon for the progress layout; onPageFinished swaps it back.
        if (refreshItem != null) {
            MenuItemCompat.setActionView(refreshItem, R.layout.refresh_progress);
        }
    }

    @Override
    public void onDelayedAdLoad() {
        // Loads the content ad again after the delayed ad load, as onCreate also does.
        super.onDelayedAdLoad();

        // Load content ad
        AdLoader.loadAd(this,
                (LinearLayout) findViewById(R.id.contentAdLayout),
                AdPlacement.NONE,
                false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // CookieSyncManager.createInstance must run before the getInstance calls in the page
        // callbacks and onResume. Both clients are attached before any loadUrl, so the first load
        // is already routed.
        super.onCreate(savedInstanceState);
        
        setToolbarTitle(R.string.Html142099_activity_title);

        /* Web view */

        CookieSyncManager.createInstance(this);

        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new WebChromeHandler());

        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }

        webView.setWebViewClient(new WebNavigationClient());

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Database files go under the app's private data folder, built from the package name.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");

        webView.getSettings().setDomStorageEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and newer, mixed HTTP content is allowed in compatibility mode and
            // third-party cookies are accepted.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

            /* Set third-party cookies */
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        // Pinch zoom follows zoomEnabled, but the on-screen zoom buttons stay hidden.
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // Hands each download to an app that can view the URL with its MIME type. If none exists,
        // it falls back to IntentHelper.openUrl, whose exceptions are not caught here.
        webView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.parse(url), mimeType);
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    IntentHelper.openUrl(webView.getContext(), url);
                }
            }
        });

        String url = "";
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("top.free.police.scanner.apps.NAVIGATION_PAGE");
        }
        // An explicit page always wins; saved state is restored only when no page was requested.
        if ((url != null) && !url.equals("")) {
            url = "file:///android_asset/Html142099" + url;
            
            webView.loadUrl(url);
        }
        else {
            if (savedInstanceState != null) {
                webView.restoreState(savedInstanceState);
            } else {
                webView.loadUrl(getString(R.string.Html142099_webview_content));
            }
        }

        /* Load content ad */
        AdLoader.loadAd(this,
                (LinearLayout) findViewById(R.id.contentAdLayout),
                AdPlacement.NONE,
                false);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        (getMenuInflater()).inflate(R.menu.webview_options_menu, menu);

        // The menu can be built after a load has started, so the spinner is set again from
        // loading.
        refreshItem = menu.findItem(R.id.refresh);
        if (loading) {
            startRefreshing();
        }

        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
        // Reloading reloadUrl also recovers from the blank error page; a plain reload is used only
        // if no page has started yet.
        case R.id.refresh:
            if (webView != null) {
                if (reloadUrl != null) {
                    webView.loadUrl(reloadUrl);
                }
                else  {
                    webView.reload();
                }
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }



    /* Make back button go back through browser history */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through web history first and reaches the activity only when none is left.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onDestroy() {
        // The view is destroyed before super and the field set to null, so late client callbacks
        // skip it.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    public void onPause() {
        super.onPause();

        // Pauses the WebView and stops cookie sync to match onResume; clearing resumed blocks the
        // error dialog while paused.
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();

        resumed = false;
    }

    public void onResume() {
        super.onResume();

        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();

        resumed = true;
    }

    public void onStart() {
        super.onStart();
    }

    public void onStop() {
        super.onStop();
    }

    /**
     * saveState stores the WebView's history in the bundle; onCreate restores it only when no
     * explicit page was requested.
     */
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webView != null) {
            webView.saveState(outState);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Code 1 is the location request; results are used only if a callback is waiting and are
        // otherwise passed to super.
        if (requestCode == 1) {
            if ((pendingLocationCallback != null) && (pendingLocationOrigin != null)) {
                // We are waiting on the results of a location permission request
                boolean allPermissionsGranted = grantResults.length > 0;
                if (grantResults.length > 0) {
                    for (int result: grantResults) {
                        if (result != PackageManager.PERMISSION_GRANTED) {
                            allPermissionsGranted = false;
                            break;
                        }
                    }
                }
                pendingLocationCallback.invoke(pendingLocationOrigin, allPermissionsGranted, false);
                // Cleared so a later code-1 result cannot invoke an old callback.
                pendingLocationCallback = null;
                pendingLocationOrigin = null;
            } else {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
