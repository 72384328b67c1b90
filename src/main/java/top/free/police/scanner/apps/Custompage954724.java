/*
 * Shows one custom page in a WebView and decides where each navigation goes: web links load in
 * place, while phone, mail, map, market, video, app-link and other non-web URIs are handed to
 * other apps through intents. onCreate configures the view and loads either an asset page named by
 * an intent extra or a URL from a string resource. PageWebViewClient records the last started page
 * in currentUrl and the last dispatched link in lastUrl; the error dialog, the refresh item and
 * about:blank handling all rely on these. PageChromeClient parks geolocation prompts in
 * geoCallback and geoOrigin until onRequestPermissionsResult answers them under request code 1.
 * Lifecycle methods pause and resume the view, start and stop cookie sync, and keep the resumed
 * flag that gates the error dialog.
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

public class Custompage954724 extends AndromoActivity {

    /**
     * Shared across instances; here it is used only to answer isParentReachable.
     */
    private static AndromoActivity.ActivityHelper helper = new AndromoActivity.ActivityHelper();

    WebView webView;
    int unusedState = -1;
    private int pendingState = -1;
    /**
     * While true, handleUrl's generic external branch catches every URI not matched before it and
     * always returns, so the sms branch and the asset and about:blank branches run only when this
     * is false.
     */
    private boolean handleExternally = true;
    /**
     * Set by onPageStarted and cleared by onPageFinished; onCreateOptionsMenu reads it so a menu
     * built mid-load still shows the spinner.
     */
    private boolean loading = false;
    MenuItem refreshItem;
    /**
     * While false, the WebView geolocation setting is never turned on and every page prompt is
     * denied at once.
     */
    private boolean geolocationEnabled = false;
    /**
     * Drives four zoom and viewport settings in onCreate; the on-screen zoom buttons stay hidden
     * either way.
     */
    private boolean zoomEnabled = true;


    // Returns true if the path, once decoded, contains a ".." segment.
    private static boolean hasParentSegment(String path) {
        // Splits on both forward and back slashes after decoding, so encoded and backslash forms
        // are caught too; for example "/a/%2e%2e/b" decodes to "/a/../b" and yields a ".."
        // segment.
        for (String segment : Uri.decode(path).split("[/\\\\]")) {
            if ("..".equals(segment.trim())) {
                return true;
            }
        }
        return false;
    }

    // Invokes a no-argument WebView method by name, ignoring any failure.
    private void callWebViewMethod(String name){
        if (webView != null){
            try {
                // getMethod finds only public methods; if the lookup or call fails, the view is
                // left as it was.
                Method method = WebView.class.getMethod(name);
                method.invoke(webView);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        LinearLayout adContainerLayout = (LinearLayout)findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, adContainerLayout, AdPlacement.NONE, false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1 is the request code PageChromeClient uses; any other result, or one with no
        // pending callback or origin, goes to the superclass.
        if (requestCode == 1 && geoCallback != null && geoOrigin != null) {
            // An empty result array counts as denied, and one denied entry denies both, so
            // [GRANTED, DENIED] gives false.
            boolean granted = grantResults.length > 0;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
            // The last argument false keeps the WebView from retaining the decision; the fields
            // are then cleared so a later result cannot reuse this callback.
            geoCallback.invoke(geoOrigin, granted, false);
            geoCallback = null;
            geoOrigin = null;
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    final class PageWebViewClient extends WebViewClient
    {
        /**
         * Last URL dispatched by handleUrl; when a page later navigates to about:blank, this URL
         * is either dispatched again or reloaded.
         */
        String lastUrl = "";

        @Override
        @TargetApi(24)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // API 24 and later pass a request; the string overload below serves older versions and
            // parses the URL itself.
            return handleUrl(view, request.getUrl());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty URL is consumed without loading anything, and lastUrl records it.
            if (url != null && !url.equals(""))
                return handleUrl(view, Uri.parse(url));
            else {
                lastUrl = url;
                return true;
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            loading = false;
            if (refreshItem != null) {
                android.support.v4.view.MenuItemCompat.setActionView(refreshItem, null);
            }
            CookieSyncManager.getInstance().sync();
            // The blank page is what showConnectionError loads over a failed page, so history is
            // cleared to keep back navigation from landing on it.
            if (url.equals("about:blank"))
                view.clearHistory();

        }

        @Override
        public void onLoadResource(WebView view, String url) {}
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            // about:blank is not recorded, so currentUrl keeps pointing at the real page for Retry
            // and refresh.
            if (!url.equals("about:blank"))
                currentUrl = url;
            loading = true;
            showLoadingIndicator();
        }

        @TargetApi(24)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            int errorCode = error.getErrorCode();
            String errorUrl = request.getUrl().toString();
            // Both overloads go to showConnectionError with the failing URL.
            showConnectionError(view, errorUrl);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            showConnectionError(view, failingUrl);
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // The view is destroyed and nulled, and true tells the system the loss was handled;
            // the menu, back key, state saving and reflective calls all check webView for null.
            if (webView != null)
            {
                webView.destroy();
                webView = null;
            }
            return true;
        }

        private void showConnectionError(final WebView view, String url)
        {
            // Only a failure of the page in currentUrl is acted on; failures of other URLs, such
            // as subresources, are ignored.
            if(currentUrl == null || !currentUrl.equals(url))
                return;
            view.loadUrl("about:blank");
            // With the activity paused or finishing, the page is just left blank and no dialog is
            // shown.
            if (resumed && (!isFinishing())) {
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage954724.this);
                builder.setTitle("No Internet connection");
                builder.setMessage("Please check your connection and try again.");
                builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // currentUrl still holds the failed page because about:blank is never
                        // recorded, so Retry loads it again.
                        if (currentUrl != null)
                            view.loadUrl(currentUrl);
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

        /**
         * Returns true when the URI is consumed here and the WebView must not load it, false to
         * let the WebView load it; the checks run in order, app links first, then fixed schemes,
         * then the generic external branch.
         */
        private boolean handleUrl(WebView view, Uri uri) {

            String scheme = uri.getScheme();
            String uriString = uri.toString();
            // App links are consumed even when opening fails; the failure shows only a toast.
            if (UriUtils.isAppLink(uri)) {
                if (!IntentHelper.openAppLink(Custompage954724.this, uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
                }
                lastUrl = uri.toString();
                return true;
            }

            if ("tel".equals(scheme)) {
                // The tel URI is converted to a dial URI and rewritten, then opened with
                // ACTION_DIAL, which opens the dialer without placing a call.
                openUri(Intent.ACTION_DIAL, IntentFactory2.rewrite(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            }
            else if ((!handleExternally) && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                launchExternalIntent(IntentFactory2.rewrite(uri, 5432), scheme);
                return true;
            }
            else if ("mailto".equals(scheme)) {
                openUri(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5418), R.string.no_email_clients_configured);
                return true;
            }
            else if ("geo".equals(scheme)) {
                openUri(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            }
            else if ("market".equals(scheme)) {
                openUri(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            }
            else if ("vnd.youtube".equals(scheme)) {
                openUri(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            }

            else if (handleExternally) {
                String intentString = null;
                Uri intentUri = null;
                try {
                    // Web URIs stay in the WebView; everything else is converted and sent to
                    // another app.
                    if(UriUtils.isWebUri(uri))
                    {
                        lastUrl = uriString;
                        return false;
                    }

                    intentUri = IntentFactory2.toExternalUri(uri);
                    intentString = intentUri.toString();
                    try {
                        // A missing handler only shows a toast; the URI is still consumed.
                        IntentHelper.openUrl(view.getContext(), intentString);
                    }
                    catch (ActivityNotFoundException e){
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    lastUrl = intentString;
                    return true;
                }
                catch (Exception e) {
                    if(UriUtils.isWebUri(uri)) {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))), Toast.LENGTH_SHORT).show();
                        lastUrl = uriString;
                        return true;
                    }

                    // A non-null intentUri means the conversion worked and the failure came after
                    // it, so the converted form is shown and recorded.
                    if (intentUri != null) {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(intentUri)), Toast.LENGTH_SHORT).show();
                        lastUrl = intentString;
                        return true;
                    }

                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
                    lastUrl = uriString;
                    return true;
                    }
                }
            else if("file:///android_asset/webkit/".equals(uriString)){
                return false;
            }
            else if("about:blank".equalsIgnoreCase(uriString)){
                // Re-dispatch the previous URL if it used a scheme handled outside the WebView
                Uri lastUri = Uri.parse(lastUrl);
                boolean handleLastUrl = false;
                if(lastUri != null)
                {
                    String lastScheme = lastUri.getScheme();
                    // For example, if lastUrl is "mailto:x" and the page then goes to about:blank,
                    // the mailto link is dispatched again; for an ordinary page the view loads
                    // lastUrl back over the blank page.
                    if("andromo".equals(lastScheme) || "tel".equals(lastScheme) || "mailto".equals(lastScheme) || "geo".equals(lastScheme) ||
                            "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme) || "sms".equals(lastScheme) || "smsto".equals(lastScheme)) {
                        handleLastUrl = true;
                    }
                }

                if(handleLastUrl)
                    handleUrl(view, lastUri);
                else
                    view.loadUrl(lastUrl);
                return true;
            }
            else
            {
                // Any other URI is recorded and loaded by the WebView.
                lastUrl = uriString;
                return false;
            }
        }

        private boolean launchExternalIntent(Uri uri, String scheme){
            // lastUrl is recorded before the attempt, so a failed launch is remembered too.
            lastUrl = uri.toString();
            try {
                // Any exception while building or starting the intent gives a toast and false;
                // handleUrl ignores the return value and consumes the URI regardless.
                Intent intent = IntentHelper.createIntent(uri, scheme);
                startActivity(intent);
                return true;
            }
            catch (Exception e) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        private boolean openUri(String action, Uri uri, int errorMessageId){
            // A zero errorMessageId suppresses the toast on failure.
            lastUrl = uri.toString();
            try {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            }
            catch (Exception e) {
                if (errorMessageId != 0) {
                    Toast.makeText(getApplicationContext(), errorMessageId, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }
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
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isParentReachable() {
        return helper.isParentReachable(this, "material");
    }

    @Override
    public String[] getParentClassNamesArray() {
        // Parent activity class names come from a string-array resource.
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Custom Page";
    }

    @Override
    protected String getActivityTitleForAnalytics(){
        return getString(R.string.Custompage954724_activity_title);
    }

    /**
     * Fine and coarse location are requested together, matching the pair checked in
     * onGeolocationPermissionsShowPrompt.
     */
    private static String[] locationPermissions = { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };
    final class PageChromeClient extends WebChromeClient {

        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants double the estimate; an estimated 5 MB yields a 10 MB quota.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {

            if (geolocationEnabled) {
                // Both permissions already granted answers at once; otherwise the request waits on
                // a dialog or the system permission prompt.
                if (android.support.v4.content.ContextCompat.checkSelfPermission(Custompage954724.this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                        android.support.v4.content.ContextCompat.checkSelfPermission(Custompage954724.this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    callback.invoke(origin, true, false);
                } else {
                    // Stored before asking so that onRequestPermissionsResult and the dialog
                    // listeners below can answer the same origin.
                    geoCallback = callback;
                    geoOrigin = origin;

                    if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage954724.this, android.Manifest.permission.ACCESS_FINE_LOCATION) ||
                            ActivityCompat.shouldShowRequestPermissionRationale(Custompage954724.this, android.Manifest.permission.ACCESS_COARSE_LOCATION)) {

                        String explainMessage = getString(R.string.location_permission_request);
                        DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // OK starts the system request under code 1, whose answer arrives
                                // in onRequestPermissionsResult; Cancel, and dismissing the
                                // dialog, deny directly.
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        ActivityCompat.requestPermissions(Custompage954724.this, locationPermissions, 1);
                                        break;

                                    case DialogInterface.BUTTON_NEGATIVE:
                                        geoCallback.invoke(geoOrigin, false, false);
                                        break;
                                }
                            }
                        };
                        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage954724.this);
                        builder.setMessage(explainMessage)
                                .setPositiveButton(android.R.string.ok, clickListener)
                                .setNegativeButton(android.R.string.cancel, clickListener)
                                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                           @Override
                                           public void onCancel(DialogInterface dialog) {
                                               geoCallback.invoke(geoOrigin, false, false);
                                           }
                                    });
                        builder.create().show();

                    } else {
                        ActivityCompat.requestPermissions(Custompage954724.this, locationPermissions, 1);
                    }
                }
            }
            else {
                callback.invoke(origin, false, false);
            }
        }
    }

    /**
     * The pending geolocation prompt, set by PageChromeClient and cleared once
     * onRequestPermissionsResult answers it.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Custompage954724_activity_title);
        // Must run before the CookieSyncManager.getInstance calls in onResume, onPause and
        // onPageFinished.
        CookieSyncManager.createInstance(this);

        webView = (WebView)findViewById(R.id.webView1);
        webView.setWebChromeClient(new PageChromeClient());
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }

        webView.setWebViewClient(new PageWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Database storage path built from the app's package name.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);

        // Mixed content mode and third-party cookies are set only on API 21 and later, where these
        // settings exist.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1){
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // Downloads are offered to another app as ACTION_VIEW with the reported MIME type; if none
        // accepts, the URL goes to IntentHelper.openUrl instead.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
            {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    IntentHelper.openUrl(webView.getContext(), url);
                }
            }
        });


        String requestedPage = "";
        Intent intent = getIntent();
        if (intent != null) {
            requestedPage = intent.getStringExtra("top.free.police.scanner.apps.NAVIGATION_PAGE");
        }

        if (requestedPage != null && !requestedPage.equals("") && !hasParentSegment(requestedPage))
        {
            String url = "file:///android_asset/Custompage954724" + requestedPage;
            webView.loadUrl(url);
        }
        else {
            // With no requested page, saved WebView state is restored when present; otherwise the
            // URL from the string resource is loaded.
            if(savedInstanceState != null)
                webView.restoreState(savedInstanceState);
            else
                webView.loadUrl(getString(R.string.Custompage954724_webview_content));
        }

        LinearLayout adContainerLayout = (LinearLayout)findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, adContainerLayout, AdPlacement.NONE, false);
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
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        // Kept so page start and finish can swap its action view for a spinner and back.
        refreshItem = menu.findItem(R.id.refresh);
        if (loading)
            showLoadingIndicator();
        return super.onCreateOptionsMenu(menu);
    }

    protected final void showLoadingIndicator(){
        if (refreshItem != null){
                    // onPageFinished resets the action view to null, which removes the spinner.
                    android.support.v4.view.MenuItemCompat.setActionView(refreshItem, R.layout.refresh_progress);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {

        int id = item.getItemId();
        if (id == R.id.refresh)
        {
            if (webView != null) {
                // Loading currentUrl rather than reloading means that after an error replaced the
                // page with about:blank, the real page comes back; reload is used only if no page
                // has started yet.
                if (currentUrl != null)
                    webView.loadUrl(currentUrl);
                else
                    webView.reload();
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onDestroy() {
        // The view is destroyed and nulled before the superclass teardown.
        if (webView != null)
        {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through WebView history first and falls to default handling only when there
        // is nothing to go back to.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Set in onResume and cleared in onPause; showConnectionError reads it.
     */
    private boolean resumed;
    /**
     * Last page started other than about:blank.
     */
    private String currentUrl;

    @Override
    public void onPause() {
        super.onPause();
        callWebViewMethod("onPause");
        // Cookie sync is stopped while paused and started again in onResume.
        CookieSyncManager.getInstance().stopSync();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        callWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        resumed = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved into the same bundle onCreate restores from, which is used only when no page was
        // requested by the intent.
        if (webView != null)
            webView.saveState(outState);
    }
}
