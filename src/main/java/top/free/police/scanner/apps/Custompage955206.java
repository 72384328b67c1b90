/*
 * Shows a page in a full-screen WebView inside a toolbar activity, with an ad layout below it.
 * onCreate sets up the view and its two clients. It then loads one of three things: a page named
 * in the launching intent (only if it stays under the asset base path), the state saved in the
 * bundle, or the URL string resource. ChromeClient answers page location requests and keeps the
 * browser callback in activity fields until onRequestPermissionsResult settles it.
 * NavigationClient decides for each link whether the WebView loads it or another app gets it,
 * tracks currentUrl and its own lastUrl, and turns a load error on the shown page into a blank
 * page and a retry dialog.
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
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Custompage955206 extends AndromoActivity {

    /**
     * Static, so every instance shares one helper; here it only answers isParentReachable.
     */
    private static AndromoActivity.ActivityHelper andromoHelper = new AndromoActivity.ActivityHelper();

    /**
     * Assigned in onCreate and set to null by onDestroy and onRenderProcessGone, which is why
     * later callers check it for null first.
     */
    WebView webView;
    int lastErrorCode = -1;
    private int savedScrollY = -1;
    /**
     * Always true here, so handleUrl skips its sms branch and sends every non-web scheme it has
     * not already matched through the external-URI branch.
     */
    private boolean externalSchemesEnabled = true;
    /**
     * Set by onPageStarted and cleared by onPageFinished; onCreateOptionsMenu reads it because the
     * menu can be built after a load has already started.
     */
    private boolean pageLoading = false;
    /**
     * Null until onCreateOptionsMenu runs; updateRefreshItem and onPageFinished both tolerate
     * that.
     */
    MenuItem refreshMenuItem;
    /**
     * Last URL whose load started, excluding about:blank; refresh and the error dialog both rely
     * on it still naming the failed page after the view has been blanked.
     */
    private String currentUrl;
    /**
     * True only between onResume and onPause; the no-connection dialog is shown only while it is
     * true.
     */
    private boolean resumed;

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Custompage955206_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Custom Page";
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    /**
     * While false, setGeolocationEnabled is never called and onGeolocationPermissionsShowPrompt
     * denies each origin at once.
     */
    private boolean geolocationEnabled = false;
    /**
     * Feeds all four zoom-related settings in onCreate, so one flag turns pinch zoom and overview
     * layout on or off together.
     */
    private boolean zoomEnabled = true;

    @Override
    protected boolean isParentReachable() {
        return andromoHelper.isParentReachable(this, "material");
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Custompage955206_activity_title);
        // Creates the sync manager that getInstance returns later in onPause, onResume and
        // onPageFinished; those calls depend on this running first.
        CookieSyncManager.createInstance(this);
        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new ChromeClient());
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }

        webView.setWebViewClient(new NavigationClient());

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Points the WebView's web database storage at the app's own databases directory.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);

        // Mixed-content mode and third-party cookies are Lollipop APIs; older devices keep the
        // WebView defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        // configure zooming/pinching
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        // Built-in controls turn on pinch gestures, while hiding the on-screen buttons leaves only
        // the gestures visible.
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        webView.setDownloadListener(
                new DownloadListener() {

                    @Override
                    public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                        final Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.parse(url), mimetype);
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException ex) {
                            IntentHelper.openUrl(webView.getContext(), url);
                        }
                    }
                }
        );

        // getStringExtra returns null when the extra is absent, so the test below checks both null
        // and empty.
        String pageToLoad = "";
        Intent intent = getIntent();
        if (intent != null) {
            pageToLoad = intent.getStringExtra("top.free.police.scanner.apps.NAVIGATION_PAGE");
        }
        String baseUrl = "file:///android_asset/Custompage955206";
        if (pageToLoad != null && !pageToLoad.equals("") && isWithinBase(baseUrl + pageToLoad, baseUrl)) {
            String urlString = baseUrl + pageToLoad;
            webView.loadUrl(urlString);
        } else {
            // An intent page takes priority over saved state, so a valid navigation extra discards
            // the restored history.
            if (savedInstanceState != null) {
                webView.restoreState(savedInstanceState);
            } else {
                webView.loadUrl(getString(R.string.Custompage955206_webview_content));
            }
        }

        // Loads the ad into contentAdLayout; onDelayedAdLoad repeats the same call.
        AdLoader.loadAd(this,
                (LinearLayout) findViewById(R.id.contentAdLayout),
                AdPlacement.NONE,
                false
        );
    }

    /**
     * Accepts a URL only if it has the file scheme, its path begins with the base path, and no
     * path segment is ".." or contains a backslash. Any parse that yields a null path is rejected.
     */
    private static boolean isWithinBase(String url, String baseUrl) {
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        String basePath = Uri.parse(baseUrl).getPath();
        if (!"file".equals(uri.getScheme()) || path == null || basePath == null || !path.startsWith(basePath)) {
            return false;
        }
        for (String segment : uri.getPathSegments()) {
            if ("..".equals(segment) || segment.indexOf('\\') >= 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();

        AdLoader.loadAd(this,
                (LinearLayout) findViewById(R.id.contentAdLayout),
                AdPlacement.NONE,
                false
        );
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back first steps through the WebView history and returns true to consume the key; only
        // when there is no history does the activity handle it.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    // Calls a no-argument WebView method by name, ignoring any failure.
    private void invokeWebViewMethod(String methodName) {
        if (webView != null) {
            try {
                // getMethod finds only public methods with no parameters; every reflection failure
                // is ignored, so a missing method simply does nothing.
                Method method = WebView.class.getMethod(methodName);
                method.invoke(webView);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pauses the WebView through the reflective helper and stops cookie syncing while the
        // activity is in the background.
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        resumed = false;
    }

    /*
        Geolocation permission flow:
        ============================

        When a page asks for geolocation and the app already holds both location permissions, the page is allowed.
        Otherwise the browser callback and origin are stored. If a rationale should be shown, our own dialog explains
        the request: 'allow' asks the system for the permissions, 'don't allow' or cancelling denies the page.
        Without a rationale the system permission request is made directly.
        The stored callback receives the outcome in onRequestPermissionsResult.
    */
    private static String [] locationPermissions =  {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * Filled only when a page asks for location without both permissions held;
     * onRequestPermissionsResult invokes the callback once and then clears both fields.
     */
    private GeolocationPermissions.Callback geolocationCallback = null;
    private String geolocationOrigin = null;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1 matches the requestPermissions calls in ChromeClient; other codes, or a
        // result with no stored callback, go to the superclass.
        if(requestCode == 1 && geolocationCallback != null && geolocationOrigin != null) {
            boolean allPermissionsGranted = true;
            // An empty result array counts as a denial, and one denied permission denies the page.
            // The final false passed to invoke tells the WebView not to retain the decision.
            if (grantResults.length > 0) {
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        allPermissionsGranted = false;
                        break;
                    }
                }
            } else {
                allPermissionsGranted = false;
            }
            geolocationCallback.invoke(geolocationOrigin, allPermissionsGranted, false);
            geolocationCallback = null;
            geolocationOrigin = null;
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        // Stored so updateRefreshItem and onPageFinished can swap this item's action view later.
        refreshMenuItem = menu.findItem(R.id.refresh);
        if (pageLoading) {
            updateRefreshItem();
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Replaces the refresh icon with the progress layout; onPageFinished restores it by setting
     * the action view back to null.
     */
    protected final void updateRefreshItem() {
        if (refreshMenuItem != null) {
            android.support.v4.view.MenuItemCompat.setActionView(refreshMenuItem, R.layout.refresh_progress);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.refresh) {
            if (webView != null) {
                // Loads currentUrl rather than calling reload, so after an error has blanked the
                // view, refresh still targets the page that failed.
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
    public void onResume() {
        super.onResume();

        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        // Marks the activity as foreground so showNoConnectionDialog may show its dialog again.
        resumed = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(webView != null){
            // Writes the WebView back/forward list into the bundle; onCreate restores it only when
            // no navigation page was passed.
            webView.saveState(outState);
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
    public void onDestroy() {
        if (webView != null) {
            // Destroyed before super.onDestroy and set to null, so any later key or menu handling
            // sees no view.
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    final class ChromeClient extends WebChromeClient {

        public void onExceededDatabaseQuota(String origin, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, android.webkit.WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the estimated size, for example an estimate of 5 MB yields a 10 MB
            // quota; currentQuota and totalUsedQuota are not consulted.
            long newQuota = estimatedSize * 2;
            // Set the new quota.
            quotaUpdater.updateQuota(newQuota);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            if (geolocationEnabled) {
                // Both fine and coarse permissions must already be granted for the page to be
                // allowed immediately.
                if(ContextCompat.checkSelfPermission(Custompage955206.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(Custompage955206.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    callback.invoke(origin, true, false);
                } else {
                    // The app lacks location permission: keep the callback until the user has decided.

                    geolocationCallback = callback;
                    geolocationOrigin = origin;

                    // A rationale is shown if either permission calls for one; the dialog stays
                    // open until the user decides.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage955206.this, Manifest.permission.ACCESS_FINE_LOCATION) ||
                            ActivityCompat.shouldShowRequestPermissionRationale(Custompage955206.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        final DialogInterface.OnClickListener buttonClicked = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        // The system answer reaches onRequestPermissionsResult
                                        // under request code 1, which then invokes the stored
                                        // callback.
                                        ActivityCompat.requestPermissions(
                                                Custompage955206.this,
                                                locationPermissions,
                                                1
                                        );
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        // The cancel button denies the page straight away through
                                        // the stored callback.
                                        geolocationCallback.invoke(geolocationOrigin, false, false);
                                        break;
                                }
                            }
                        };
                        DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                // Dismissing the dialog with back or an outside tap also denies
                                // the page.
                                geolocationCallback.invoke(geolocationOrigin, false, false);
                            }
                        };
                        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage955206.this);
                        builder.setMessage(getString(R.string.location_permission_request))
                            .setPositiveButton(android.R.string.ok, buttonClicked).setNegativeButton(android.R.string.cancel, buttonClicked).setOnCancelListener(onCancelListener);
                        android.support.v7.app.AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    } else {
                        // No rationale needed: ask the system for the permissions directly.
                        ActivityCompat.requestPermissions(
                                Custompage955206.this,
                                locationPermissions,
                                1
                        );
                    }
                }
            } else {
                // With geolocation disabled, every request is refused and nothing is stored.
                callback.invoke(origin, false, false);
            }
        }
    }

    final class NavigationClient extends WebViewClient {

        /**
         * The last URL this client handled or handed off; an about:blank navigation uses it to go
         * back to that target.
         */
        String lastUrl = "";

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Both onReceivedError overloads pass the failing URL to showNoConnectionDialog, which
            // reacts only when that URL is the shown page.
            this.showNoConnectionDialog(view, failingUrl);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            error.getErrorCode();
            // This overload also fires for subresources, so most calls end in the currentUrl
            // comparison inside showNoConnectionDialog.
            this.showNoConnectionDialog(view, request.getUrl().toString());
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // Destroy the old view and report the event as handled
            if (Custompage955206.this.webView != null) {
                // Returning true tells the system the renderer loss was handled; the view is
                // destroyed and the field cleared, so other code must find it null.
                Custompage955206.this.webView.destroy();
                Custompage955206.this.webView = null;
            }
            return true;
        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // about:blank is skipped so that after an error currentUrl still names the failed page
            // for refresh and retry.
            if (!url.equals("about:blank")) {
                currentUrl = url;
            }
            pageLoading = true;
            updateRefreshItem();
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The request overload passes the Uri directly; only the string overload has to test
            // for an empty URL.
            return this.handleUrl(view, request.getUrl());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // A null or empty URL is consumed without loading anything, and lastUrl takes that
            // value.
            if((url == null || url.equals(""))){
                lastUrl = url;
                return true;
            }

            Uri targetUri = Uri.parse(url);

            return this.handleUrl(view, targetUri);
        }

        private boolean handleUrl(WebView view, Uri targetUri) {
            // Returns true when the URL is consumed here, whether opened elsewhere or reported as
            // failed, and false when the WebView should load it itself.
            String scheme = targetUri.getScheme();
            String targetUrl = targetUri.toString();

            // App links are checked first; whether opening succeeds or not, the navigation is
            // consumed.
            if(UriUtils.isAppLink(targetUri)){
                if(!IntentHelper.openAppLink(Custompage955206.this, targetUri)){
                    String message = Custompage955206.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(targetUri));
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                }
                lastUrl = targetUri.toString();
                return true;
            }

            // Hand special schemes such as tel:, sms: and mailto: to other apps
            if("tel".equals(scheme)){
                // tel links always go to the dialer, whatever externalSchemesEnabled is set to.
                Uri dialUri = IntentFactory2.rewrite(UriUtils.toDialUri(targetUri), 5432);
                startIntentOrToast(Intent.ACTION_DIAL, dialUri, R.string.dialer_not_available);
                return true;
            } else if(!externalSchemesEnabled && ("sms".equals(scheme) || "smsto".equals(scheme))){
                Uri intentUri = IntentFactory2.rewrite(targetUri, 5432);
                startExternalIntent(intentUri, scheme);
                return true;
            } else if("mailto".equals(scheme)){
                startIntentOrToast(Intent.ACTION_VIEW, IntentFactory2.rewrite(targetUri, 5418), R.string.no_email_clients_configured);
                return true;
            } else if("geo".equals(scheme)){
                startIntentOrToast(Intent.ACTION_VIEW, IntentFactory2.rewrite(targetUri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            } else if("market".equals(scheme)){
                startIntentOrToast(Intent.ACTION_VIEW, IntentFactory2.rewrite(targetUri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            } else if("vnd.youtube".equals(scheme)){ // Handle YouTube URLs.
                startIntentOrToast(Intent.ACTION_VIEW, IntentFactory2.rewrite(targetUri, 5383), R.string.no_app_found_to_open_url);
                return true;
            }

            // With the flag on, every path through this block returns: web URIs load in place
            // (false), and any other scheme is converted by toExternalUri and opened outside
            // (true). The code after this block therefore runs only when the flag is false.
            if (externalSchemesEnabled) {
                Uri intentUri = null;
                try {
                    if (UriUtils.isWebUri(targetUri)) {
                        lastUrl = targetUrl;
                        return false;
                    } else {
                        intentUri = IntentFactory2.toExternalUri(targetUri);
                        targetUrl = intentUri.toString();
                        try {
                            IntentHelper.openUrl(view.getContext(), targetUrl);
                        } catch (ActivityNotFoundException e) {
                            String message = Custompage955206.this.getString(R.string.no_app_found_to_open_url);
                            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                        }
                        lastUrl = targetUrl;
                        return true;
                    }
                } catch (Exception e) {
                    String message;
                    if (UriUtils.isWebUri(targetUri)) {
                        message = getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(targetUri)));
                    } else {
                        if (intentUri != null) {
                            message = Custompage955206.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(intentUri));
                            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                            lastUrl = targetUrl;
                            return true;
                        }
                        message = getString(R.string.failed_to_open_url, UriUtils.toDisplayString(targetUri));
                    }
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    lastUrl = targetUrl;
                    return true;
                }
            }

            // Returning false lets the WebView load the page itself.
            if("file:///android_asset/webkit/".equals(targetUrl)) {
                return false;
            }

            // A jump to about:blank is sent back to lastUrl instead. For example, after
            // "mailto:a@b" it opens the mail app again through handleUrl, while a web URL is
            // reloaded in the view.
            if("about:blank".equalsIgnoreCase(targetUrl)){
                Uri redirectUri = Uri.parse(lastUrl);
                boolean isSpecialScheme;
                if(redirectUri == null){
                    isSpecialScheme = false;
                } else {
                    String redirectScheme = redirectUri.getScheme();
                    isSpecialScheme = "andromo".equals(redirectScheme)
                                            || "tel".equals(redirectScheme)
                                            || "mailto".equals(redirectScheme)
                                            || "geo".equals(redirectScheme)
                                            || "market".equals(redirectScheme)
                                            || "vnd.youtube".equals(redirectScheme)
                                            || "sms".equals(redirectScheme)
                                            || "smsto".equals(redirectScheme);
                }
                if(isSpecialScheme){
                    handleUrl(view, redirectUri);
                } else {
                    view.loadUrl(lastUrl);
                }
                return true;
            }
            // Any other URL is recorded and left for the WebView to load.
            lastUrl = targetUrl;
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String targetUrl) {
            // The load is finished: the flag drops and the progress view on the refresh item is
            // removed.
            pageLoading = false;
            if (refreshMenuItem != null) {
                android.support.v4.view.MenuItemCompat.setActionView(refreshMenuItem, null);
            }
            // Pushes cookies to storage after every finished page.
            CookieSyncManager.getInstance().sync();
            // Clearing history on the blank page means the back key can no longer step into the
            // pages before it, so it passes through to the activity.
            if (targetUrl.equals("about:blank")) {
                view.clearHistory();
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
        }

        private boolean startExternalIntent(Uri uri, String scheme) {
            // lastUrl is set before the attempt, so a later about:blank navigation can find this
            // target even if no app handled it.
            lastUrl = uri.toString();
            try{
                Intent intent = IntentHelper.createIntent(uri, scheme);
                startActivity(intent);
                return true;
            } catch (Exception e){
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
            }
            return false;
        }

        private boolean startIntentOrToast(String action, Uri uri, int errorMessageId){
            // Records lastUrl as this method's first step, exactly as startExternalIntent does.
            lastUrl = uri.toString();
            try{
                Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            } catch (Exception e){
                // An errorMessageId of 0 suppresses the toast, so the failure is reported only by
                // the false return value.
                if(errorMessageId != 0){
                    Toast.makeText(getApplicationContext(), errorMessageId, Toast.LENGTH_SHORT).show();
                }
            }
            return false;
        }

        private void showNoConnectionDialog(final WebView view, final String url) {
            // Only errors for the shown page react; the view is blanked whether or not a dialog
            // can be shown, and the dialog is skipped while the activity is paused or finishing.
            if (currentUrl != null && currentUrl.equals(url)) {
                view.loadUrl("about:blank");
                if (resumed && !isFinishing()) {
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage955206.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Retry reloads currentUrl, which still names the failed page because
                            // onPageStarted ignored about:blank.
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
                    android.support.v7.app.AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
            }
        }
    }
}
