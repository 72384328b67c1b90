/*
 * Hosts one WebView screen and routes in-page links either to the view or to other apps. The
 * screen first shows a bundled asset page, a saved WebView state or a configured start URL.
 * onCreate sets up the WebView and installs two inner clients: ChromeClient answers storage quota
 * and geolocation prompts, and WebPageClient decides per URL whether the WebView or an Intent
 * handles it and reacts to load errors. Shared fields link the parts: page callbacks set
 * currentUrl and loading, which the refresh menu item reads, and
 * permissionCallback/permissionOrigin carry a pending geolocation prompt until
 * onRequestPermissionsResult answers it. Lifecycle methods forward pause and resume to the WebView
 * and to cookie syncing, and resumed decides whether error dialogs may appear.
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

/*
* This Activity handles loading HTML pages and/or navigating to URLs.
*/

public class Custompage955601 extends AndromoActivity {

    /**
     * Both location permissions are requested together with request code 1, which
     * onRequestPermissionsResult matches to finish a pending geolocation prompt.
     */
    private static String[] locationPermissions = {
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    };

    // Activity helper
    private static AndromoActivity.ActivityHelper checker = new AndromoActivity.ActivityHelper();

    int state = -1;
    WebView webView;
    MenuItem refreshItem;
    private int pageIndex = -1;
    /**
     * When true, handleUrl loads web URLs in place and sends every other scheme it does not list
     * to an external app. When false, only sms/smsto go out through openExternalIntent, and other
     * URLs reach the about:blank and lastUrl handling.
     */
    private boolean handleUnknownSchemes = true;
    /**
     * The last non-blank URL that started loading. The refresh item reloads it, and
     * showConnectionError reacts only to errors for this URL.
     */
    private String currentUrl;
    /**
     * Set true in onResume and false in onPause, so connection-error dialogs are shown only while
     * the activity is in the foreground.
     */
    private boolean resumed;
    /**
     * True from onPageStarted until onPageFinished. onCreateOptionsMenu reads it, so a menu built
     * in the middle of a load still shows the progress view.
     */
    private boolean loading = false;
    /**
     * Both the WebView setting in onCreate and ChromeClient's prompt handling check this flag.
     * While it is false, every origin is denied location.
     */
    private boolean geolocationEnabled = false;
    /**
     * Drives four WebView settings at once in onCreate.
     */
    private boolean zoomEnabled = true;

    /**
     * Holds the WebView's pending geolocation answer across the asynchronous permission request.
     * ChromeClient sets it, and onRequestPermissionsResult invokes it and then clears it.
     */
    private GeolocationPermissions.Callback permissionCallback = null;

    private String permissionOrigin = null;

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Custompage955601_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Custom Page";
    }

    /**
     * Looks up a public no-argument WebView method by name through reflection and calls it, so
     * onPause and onResume can be forwarded. Any lookup, access or invocation failure is ignored,
     * and nothing happens once webView is null, for example after onDestroy.
     */
    private void invokeWebViewMethod(String name) {
        if (webView != null) {
            try {
                Method m = WebView.class.getMethod(name);
                m.invoke(webView);
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            }
        }
    }

    /**
     * Swaps the refresh item's icon for the refresh_progress layout. onPageFinished restores the
     * icon by setting the action view back to null. Before the menu exists refreshItem is null and
     * the call does nothing.
     */
    protected final void showRefreshLoading() {
        if (refreshItem != null) {
            android.support.v4.view.MenuItemCompat.setActionView(refreshItem, R.layout.refresh_progress);
        }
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
        return checker.isParentReachable(this, "material");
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
        setToolbarTitle(R.string.Custompage955601_activity_title);
        // The sync manager must exist before CookieSyncManager.getInstance() is used in onResume,
        // onPause and onPageFinished.
        CookieSyncManager.createInstance(this);
        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new ChromeClient());
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new WebPageClient());

        // Enable Javascript
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // The path is built from the package name, giving "/data/data/<package>/databases/".
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);

        // Mixed-content mode and per-view third-party cookie settings are available only from
        // Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        // Enable plugins where supported
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        // With zoomEnabled true this allows pinch zoom without on-screen buttons, and it lays
        // pages out on a wide viewport that starts zoomed out to fit the screen.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // Handle file downloads
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // The download is handed to any app that can view the URL with the reported MIME
                // type. If no such app exists, the plain URL goes to IntentHelper.openUrl instead.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri = Uri.parse(url);
                intent.setDataAndType(uri, mimetype);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    IntentHelper.openUrl(webView.getContext(), url);
                }
            }
        });

        String navigationPage = "";
        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra returns null when the extra is absent, and the null check below
            // covers that case.
            navigationPage = intent.getStringExtra("top.free.police.scanner.apps.NAVIGATION_PAGE");
        }

        if (navigationPage != null && !navigationPage.equals("")) {
            String pageUrl = "file:///android_asset/Custompage955601" + navigationPage;
            webView.loadUrl(pageUrl);
        } else if (bundle != null) {
            webView.restoreState(bundle);
        } else {
            webView.loadUrl(getString(R.string.Custompage955601_webview_content));
        }

        // Load ads
        AdLoader.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdPlacement.NONE, false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        // Kept so showRefreshLoading and onPageFinished can switch the item between the progress
        // view and the plain icon.
        refreshItem = menu.findItem(R.id.refresh);
        if (loading) {
            showRefreshLoading();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();

        // Load ads
        AdLoader.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdPlacement.NONE, false);
    }

    @Override
    public void onDestroy()
    {
        // Destroying and nulling the view before super means the null checks in later callbacks
        // skip WebView calls.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The back key first steps back through WebView history. Only when there is no earlier
        // page does it fall through to the default behaviour.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack())
        {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.refresh) {
            // Refresh the page
            if (webView != null) {
                // Loading currentUrl, rather than calling reload(), brings back the real page
                // after showConnectionError has replaced it with about:blank.
                if (currentUrl != null) {
                    webView.loadUrl(currentUrl);
                } else {
                    webView.reload();
                }
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Forwarded through reflection so a missing method is tolerated.
        invokeWebViewMethod("onPause");
        // Cookie syncing stops while paused and restarts in onResume.
        CookieSyncManager.getInstance().stopSync();
        resumed = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Only request code 1 with a pending prompt is handled here. Every other result goes to
        // the superclass.
        if (requestCode == 1 && permissionCallback != null && permissionOrigin != null) {
            // result ends true only if grantResults is non-empty and every entry is
            // PERMISSION_GRANTED. For example, {GRANTED, DENIED} gives false, and an empty array
            // from a cancelled request also gives false. The last argument, false, keeps the
            // WebView from remembering the answer.
            boolean result = false;
            if (grantResults.length > 0) {
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        result = false;
                        break;
                    }
                    result = true;
                }
            }
            permissionCallback.invoke(permissionOrigin, result, false);
            // Clearing both fields sends a later code-1 result with no pending prompt to super.
            permissionCallback = null;
            permissionOrigin = null;
            return;
        }
        else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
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
    public void onSaveInstanceState(Bundle bundle)
    {
        super.onSaveInstanceState(bundle);
        if (webView != null) {
            // Pairs with restoreState in onCreate, which is used when no navigation extra is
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

    @Override
    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    /**
     * Handles WebView browser-side requests: quota growth for web databases and geolocation
     * prompts, which are bridged to Android runtime permissions.
     */
    final class ChromeClient extends WebChromeClient
    {

        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater)
        {
            // The quota grows to twice the page's estimated size, so an estimate of 5 MB allows 10
            // MB.
            quotaUpdater.updateQuota(estimatedDatabaseSize * 2L);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, GeolocationPermissions.Callback callback) {
            if (geolocationEnabled) {
                if (android.support.v4.content.ContextCompat.checkSelfPermission(Custompage955601.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                        android.support.v4.content.ContextCompat.checkSelfPermission(Custompage955601.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    callback.invoke(origin, true, false);
                }
                else {
                    permissionCallback = callback;
                    permissionOrigin = origin;

                    if (!ActivityCompat.shouldShowRequestPermissionRationale(Custompage955601.this, Manifest.permission.ACCESS_FINE_LOCATION) &&
                            !ActivityCompat.shouldShowRequestPermissionRationale(Custompage955601.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        // Request the location permissions
                        ActivityCompat.requestPermissions(Custompage955601.this, locationPermissions, 1);
                    }
                    else {
                        String message = getString(R.string.location_permission_request);
                        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        ActivityCompat.requestPermissions(Custompage955601.this, locationPermissions, 1);
                                        break;

                                    case DialogInterface.BUTTON_NEGATIVE:
                                        permissionCallback.invoke(permissionOrigin, false, false);
                                        break;
                                }
                            }
                        };
                        DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                permissionCallback.invoke(permissionOrigin, false, false);
                            }
                        };
                        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage955601.this);
                        builder.setMessage(message).setPositiveButton(android.R.string.ok, dialogClickListener).setNegativeButton(android.R.string.cancel, dialogClickListener).setOnCancelListener(cancelListener).create().show();
                    }
                }
            } else {
                callback.invoke(origin, false, false);
            }
        }
    }

    /**
     * Decides for each navigation whether the WebView loads it, and handles page start, finish and
     * error events that update the activity's shared loading state.
     */
    final class WebPageClient extends WebViewClient {

        /**
         * The most recent URL that handleUrl or the open helpers dealt with. When an about:blank
         * navigation arrives, handleUrl uses it to reopen or reload that URL. It starts as an
         * empty string.
         */
        String lastUrl = "";

        /**
         * Only errors for currentUrl count, so a failed sub-resource does not blank the page. The
         * page is replaced with about:blank, which onPageStarted does not store as currentUrl, so
         * Retry can still reload the failed address. The dialog appears only when the activity is
         * resumed and not finishing.
         */
        private void showConnectionError(final WebView view, String url) {
            if (currentUrl != null && currentUrl.equals(url)) {
                view.loadUrl("about:blank");
                if (resumed && !isFinishing()) {
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage955601.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (currentUrl != null) {
                                view.loadUrl(currentUrl);
                            }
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

        /**
         * Returns true when the URL was handled outside the WebView or swallowed, and false to let
         * the WebView load it. App links are checked first, then the fixed schemes, then the
         * handleUnknownSchemes branch, so a tel: link always reaches the dialer whatever that flag
         * says.
         */
        private boolean handleUrl(WebView view, Uri uri)
        {
            String scheme = uri.getScheme();
            String url = uri.toString();

            if (UriUtils.isAppLink(uri)) {
                // Internal Andromo URI
                if (!IntentHelper.openAppLink(Custompage955601.this, uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
                }
                lastUrl = uri.toString();
                return true;
            }

            if ("tel".equals(scheme)) {
                // Dial a phone number
                openIntent(Intent.ACTION_DIAL, IntentFactory2.rewrite(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            }
            else if (!handleUnknownSchemes && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                // Handled external
                openExternalIntent(IntentFactory2.rewrite(uri, 5432), scheme);
                return true;
            }
            else if ("mailto".equals(scheme)) {
                // Send an email
                openIntent(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5418), R.string.no_email_clients_configured);
                return true;
            }
            else if ("geo".equals(scheme)) {
                // Show a location on the map
                openIntent(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            }
            else if ("market".equals(scheme)) {
                // Handle google play market links
                openIntent(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            }
            else if ("vnd.youtube".equals(scheme)) {
                // YouTube links
                openIntent(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            }
            else if (handleUnknownSchemes) {
                // Handled external
                Uri extUri = null;
                String extUrl = null;
                try {
                    // Web URIs return false here, inside the try, so the WebView loads them. Any
                    // other scheme is converted by IntentFactory2.toExternalUri and opened outside
                    // the WebView.
                    if (UriUtils.isWebUri(uri)) {
                        lastUrl = url;
                        return false;
                    }
                    extUri = IntentFactory2.toExternalUri(uri);
                    extUrl = extUri.toString();
                    try {
                        IntentHelper.openUrl(view.getContext(), extUrl);
                    }
                    catch (ActivityNotFoundException ex) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    lastUrl = extUrl;
                    return true;
                }
                catch (Exception e) {
                    // Any other exception from converting or opening is reported in a toast naming
                    // the most specific URI available: the web URI itself, the converted URI if
                    // conversion succeeded, or else the original. Each path returns true, so the
                    // WebView never tries to load it.
                    if (UriUtils.isWebUri(uri)) {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))), Toast.LENGTH_SHORT).show();
                        lastUrl = url;
                        return true;
                    }
                    if (extUri != null) {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(extUri)), Toast.LENGTH_SHORT).show();
                        lastUrl = extUrl;
                        return true;
                    }
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
                    lastUrl = url;
                    return true;
                }
            } else if ("file:///android_asset/webkit/".equals(url)) {
                // This asset URL loads inside the WebView. It is reached only when
                // handleUnknownSchemes is false.
                return false;
            }
            else if ("about:blank".equalsIgnoreCase(url)) {
                // An about:blank navigation replays lastUrl. If its scheme is one of the listed
                // non-web schemes, handleUrl runs again on it; otherwise the WebView loads it. For
                // example, lastUrl "mailto:a@b" reopens the mail app, while an https address loads
                // in place. Returning true keeps about:blank itself from loading here.
                Uri lastUri = Uri.parse(lastUrl);
                if (lastUri != null) {
                    String lastScheme = lastUri.getScheme();
                    boolean shouldHandleUrl = "andromo".equals(lastScheme) || "tel".equals(lastScheme) || "mailto".equals(lastScheme) || "geo".equals(lastScheme) || "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme) || "sms".equals(lastScheme) || "smsto".equals(lastScheme);
                    if(shouldHandleUrl) {
                        handleUrl(view, lastUri);
                    }
                    else {
                        view.loadUrl(lastUrl);
                    }
                }
                else {
                    view.loadUrl(lastUrl);
                }
                return true;
            }
            else {
                // Any other URL is recorded and then loaded by the WebView.
                lastUrl = url;
            }
            return false;
        }

        /**
         * Records the URI as lastUrl before trying, so a later about:blank can replay it. Any
         * exception from starting the activity shows the given message unless the resource id is
         * 0. The method returns whether the activity started, and callers in this class ignore
         * that value.
         */
        private boolean openIntent(String action, Uri uri, int errorMessageResourceId) {
            lastUrl = uri.toString();
            try {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                if (errorMessageResourceId != 0) {
                    Toast.makeText(getApplicationContext(), errorMessageResourceId, Toast.LENGTH_SHORT).show();
                }
            }
            return false;
        }

        /**
         * IntentHelper.createIntent builds the Intent for the given scheme. Any failure shows the
         * generic no-app message, and lastUrl has already been updated.
         */
        private boolean openExternalIntent(Uri uri, String scheme) {
            lastUrl = uri.toString();
            try {
                Intent intent = IntentHelper.createIntent(uri, scheme);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
            }
            return false;
        }

        @Override
        public void onLoadResource(WebView webview, String url)
        {
        }

        @Override
        public void onPageFinished(WebView view, String url)
        {
            // Clears the loading state, restores the refresh icon and flushes cookies.
            loading = false;
            if (refreshItem != null) {
                android.support.v4.view.MenuItemCompat.setActionView(refreshItem, null);
            }
            CookieSyncManager.getInstance().sync();
            // Clearing history once the blank error page finishes leaves onKeyDown no earlier page
            // to return to.
            if(url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        @Override
        public void onPageStarted(WebView webview, String url, Bitmap bitmap)
        {
            // about:blank does not replace currentUrl, so refresh and Retry still target the page
            // that failed.
            if (!url.equals("about:blank")) {
                currentUrl = url;
            }
            loading = true;
            showRefreshLoading();
        }

        @Override
        public void onReceivedError(final WebView view, int errorCode, String description, String url) {
            showConnectionError(view, url);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public void onReceivedError(final WebView view, WebResourceRequest request, WebResourceError error) {
            error.getErrorCode();
            // The newer error callback converts the request URL to a string and reuses the same
            // handling as the older callback.
            showConnectionError(view, request.getUrl().toString());
        }

        @TargetApi(Build.VERSION_CODES.O)
        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // After the renderer is lost the view is destroyed and the field nulled, so later null
            // checks skip it. Returning true reports that the app handled the loss, so the app
            // process is not killed with the renderer.
            if (webView != null) {
                webView.destroy();
                webView = null;
            }
            return true;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webview, String url) {
            return super.shouldInterceptRequest(webview, url);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView webview, WebResourceRequest request)
        {
            // The API 24+ variant passes the request URI straight to handleUrl.
            Uri uri = request.getUrl();
            return handleUrl(webview, uri);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webview, String url)
        {
            // The older variant parses only non-empty strings. A null or empty URL is recorded and
            // swallowed by returning true, so nothing loads.
            if (url != null && !url.equals("")) {
                Uri uri = Uri.parse(url);
                return handleUrl(webview, uri);
            }
            lastUrl = url;
            return true;
        }

        WebPageClient() {
        }
    }

}
