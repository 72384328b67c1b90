/*
 * Shows one web page screen in a WebView and keeps the page's navigation inside the app or hands
 * it to other apps. onCreate configures the WebView and attaches PageWebViewClient, which routes
 * navigation and reports errors, and WebChromeHandler, which answers storage-quota and geolocation
 * prompts. It then loads an asset page named by the launch intent, or restores saved state, or
 * loads the configured content URL. The two clients share activity fields with the lifecycle
 * methods: currentUrl, pageLoading with refreshItem for the toolbar spinner, resumed, and the
 * pending geolocation prompt held in geoCallback and geoOrigin. CookieSyncManager.createInstance
 * in onCreate must run before the getInstance calls in the callbacks, onPause and onResume.
 */
package top.free.police.scanner.apps;

import android.content.pm.PackageManager;
import android.Manifest;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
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

public class Custompage954864 extends AndromoActivity {

    /**
     * A static helper shared by every instance of this activity; here it is only used to answer
     * isParentReachable.
     */
    private static AndromoActivity.ActivityHelper activityHelper = new AndromoActivity.ActivityHelper();

    /**
     * Decides for each navigation whether the WebView loads it or the app consumes it by launching
     * an intent, and turns load errors for the current page into a retry dialog.
     */
    final class PageWebViewClient extends WebViewClient {
        /**
         * Holds the last URL this client routed. When a navigation to about:blank is intercepted,
         * this URL is dispatched again. It starts empty.
         */
        String lastUrl = "";

        /**
         * Acts only when the failing URL equals currentUrl, so errors for other resources or
         * earlier pages are ignored. It loads about:blank to replace the error page. Because
         * onPageStarted does not record about:blank, currentUrl still holds the failed page for
         * Retry.
         */
        private void showConnectionErrorDialog(final WebView view, String url) {
            if (!(currentUrl != null && currentUrl.equals(url))) {
                return;
            }

            view.loadUrl("about:blank");
            // The blank page is loaded in every case, but no dialog is shown while the activity is
            // not resumed or is finishing.
            if (!resumed || isFinishing()) {
                return;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(Custompage954864.this);
            builder.setTitle("No Internet connection");
            builder.setMessage("Please check your connection and try again.");
            builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Reads currentUrl when the button is tapped, not when the dialog was built.
                    if (currentUrl != null) {
                        view.loadUrl(currentUrl);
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

        @Override
        public void onLoadResource(WebView view, String url) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // refreshItem is null until the menu is created. In that case the spinner is handled
            // by the pageLoading check in onCreateOptionsMenu.
            pageLoading = false;
            if (Custompage954864.this.refreshItem != null) {
                MenuItemCompat.setActionView(Custompage954864.this.refreshItem, null);
            }

            CookieSyncManager.getInstance().sync();
            // Clears the back stack after the blank placeholder loads, so the back key cannot
            // return to it. Earlier pages are dropped from history as well.
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // about:blank is skipped so that currentUrl keeps the real page for Retry and for the
            // refresh action.
            if (!url.equals("about:blank")) {
                currentUrl = url;
            }
            pageLoading = true;
            startRefreshAnimation();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Older callback, which reports only the failing URL string. The filtering against
            // currentUrl happens in showConnectionErrorDialog.
            showConnectionErrorDialog(view, failingUrl);
        }

        @Override
        @TargetApi(24)
        public void onReceivedError(WebView view, WebResourceRequest webResRequest, WebResourceError webError) {
            int errorCode = webError.getErrorCode();

            // The request-based callback can fire for any resource. Only a failure of the current
            // page leads to the dialog.
            showConnectionErrorDialog(view, webResRequest.getUrl().toString());
        }

        /**
         * After a renderer crash the WebView is destroyed and the field set to null. From then on,
         * the null checks in refresh, the back key, saveState and onDestroy skip it. Returning
         * true tells the framework the app has handled the loss.
         */
        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            if (webView != null) {
                webView.destroy();
                webView = null;
            }
            return true;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        @TargetApi(24)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Both shouldOverrideUrlLoading overloads go through handleUrlOverride, so routing is
            // the same on every API level.
            return handleUrlOverride(view, request.getUrl());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty URL is recorded and consumed, so the WebView never tries to load it.
            if (url == null || url.equals("")) {
                lastUrl = url;
                return true;
            }

            return handleUrlOverride(view, Uri.parse(url));
        }

        /**
         * Records the URI as lastUrl before trying to launch it. Any exception shows the given
         * message resource unless it is 0, and returns false. The callers in handleUrlOverride
         * return true whatever this returns.
         */
        private boolean launchIntent(String intentAction, Uri intentUri, int errorMessageResource) {
            lastUrl = intentUri.toString();
            try {
                Intent viewIntent = new Intent(intentAction, intentUri);
                startActivity(viewIntent);
                return true;
            } catch (Exception e) {
                if (errorMessageResource != 0) {
                    Toast.makeText(getApplicationContext(), errorMessageResource, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }

        /**
         * Like launchIntent, but builds the intent through IntentHelper.createIntent with the
         * scheme, and always shows the generic no-app message on failure.
         */
        private boolean launchExternalUri(Uri uri, String scheme) {
            lastUrl = uri.toString();
            try {
                Intent intent = IntentHelper.createIntent(uri, scheme);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        /**
         * Returns true when the app consumed the URL and false when the WebView should load it.
         * The checks run in this order: app links, tel, then the sms/smsto gate, the four known
         * schemes, and finally generic handling. Reordering them changes which branch a URI
         * reaches.
         */
        private boolean handleUrlOverride(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String urlString = uri.toString();
            if (UriUtils.isAppLink(uri)) {
                if (!IntentHelper.openAppLink(Custompage954864.this, uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
                }
                lastUrl = uri.toString();
                return true;
            } else if ("tel".equals(scheme)) {
                launchIntent("android.intent.action.DIAL", IntentFactory2.rewrite(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            } else if (handleExternalSchemes || (!"sms".equals(scheme) && !"smsto".equals(scheme))) {
                if ("mailto".equals(scheme)) {
                    launchIntent("android.intent.action.VIEW", IntentFactory2.rewrite(uri, 5418), R.string.no_email_clients_configured);
                    return true;
                } else if ("geo".equals(scheme)) {
                    launchIntent("android.intent.action.VIEW", IntentFactory2.rewrite(uri, 5418), R.string.no_app_found_to_open_map_location);
                    return true;
                } else if ("market".equals(scheme)) {
                    launchIntent("android.intent.action.VIEW", IntentFactory2.rewrite(uri, 5432), R.string.no_app_found_to_open_market_link);
                    return true;
                } else if ("vnd.youtube".equals(scheme)) {
                    launchIntent("android.intent.action.VIEW", IntentFactory2.rewrite(uri, 5383), R.string.no_app_found_to_open_url);
                    return true;
                }

                // With the flag on, a URI that UriUtils.isWebUri accepts stays in the WebView
                // (false). Any other URI is converted by IntentFactory2.toExternalUri and opened
                // outside. A missing handler only shows a toast, and the URL is still consumed.
                if (handleExternalSchemes) {
                    Uri rewrittenUri = null;
                    String rewrittenUrl = null;
                    try {
                        if (UriUtils.isWebUri(uri)) {
                            lastUrl = urlString;
                            return false;
                        }

                        rewrittenUri = IntentFactory2.toExternalUri(uri);
                        rewrittenUrl = rewrittenUri.toString();
                        try {
                            IntentHelper.openUrl(view.getContext(), rewrittenUrl);
                        } catch (android.content.ActivityNotFoundException e) {
                            Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                        }
                        lastUrl = rewrittenUrl;
                    } catch (Exception e) {
                        if (UriUtils.isWebUri(uri)) {
                            Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))), Toast.LENGTH_SHORT).show();
                            lastUrl = urlString;
                            return true;
                        } else if (rewrittenUri != null) {
                            Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(rewrittenUri)), Toast.LENGTH_SHORT).show();
                            lastUrl = rewrittenUrl;
                            return true;
                        }

                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
                        lastUrl = urlString;
                        return true;
                    }

                    return true;
                } else if ("file:///android_asset/webkit/".equals(urlString)) {
                    return false;
                } else if (!"about:blank".equalsIgnoreCase(urlString)) {
                    lastUrl = urlString;
                    return false;
                } else {
                    // A navigation to about:blank re-dispatches lastUrl instead. If its scheme is
                    // one of those listed, it runs through this method again, so a lastUrl of
                    // "tel:555" reopens the dialer. Otherwise lastUrl is loaded in the WebView. In
                    // both cases the blank navigation itself is consumed.
                    Uri lastUri = Uri.parse(lastUrl);
                    boolean handledScheme = false;
                    if (lastUri != null) {
                        String lastScheme = lastUri.getScheme();
                        handledScheme = "andromo".equals(lastScheme) || "tel".equals(lastScheme) || "mailto".equals(lastScheme) || "geo".equals(lastScheme) || "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme) || "sms".equals(lastScheme) || "smsto".equals(lastScheme);
                    }

                    if (handledScheme) {
                        handleUrlOverride(view, lastUri);
                    } else {
                        view.loadUrl(lastUrl);
                    }
                    return true;
                }
            } else {
                // sms and smsto arrive here only when handleExternalSchemes is false.
                launchExternalUri(IntentFactory2.rewrite(uri, 5432), scheme);
                return true;
            }
        }
    }

    /**
     * Answers the WebView's requests for database quota and for geolocation permission.
     */
    final class WebChromeHandler extends WebChromeClient {
        WebChromeHandler() {
        }

        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants double the estimated size. For example, an estimate of 5 MB yields a 10 MB
            // quota.
            quotaUpdater.updateQuota(2 * estimatedSize);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // When geolocation is disabled, the origin is denied and the answer is not retained.
            if (!geolocationEnabled) {
                callback.invoke(origin, false, false);
            } else if (android.support.v4.content.ContextCompat.checkSelfPermission(Custompage954864.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && android.support.v4.content.ContextCompat.checkSelfPermission(Custompage954864.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // If both location permissions are already held, the origin is allowed at once
                // without retention.
                callback.invoke(origin, true, false);
            } else {
                // Otherwise the prompt is parked in these fields until onRequestPermissionsResult
                // answers it. A newer prompt replaces an earlier one that was never answered.
                geoCallback = callback;
                geoOrigin = origin;
                // Shows a rationale dialog when the system asks for one. OK requests both
                // permissions with request code 1, which onRequestPermissionsResult matches.
                // Cancel or dismissing the dialog denies the origin.
                if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage954864.this,
                        Manifest.permission.ACCESS_FINE_LOCATION) || ActivityCompat.shouldShowRequestPermissionRationale(Custompage954864.this,
                        Manifest.permission.ACCESS_COARSE_LOCATION)) {

                    String rationaleMessage = Custompage954864.this.getString(R.string.location_permission_request);
                    final DialogInterface.OnClickListener continueClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    ActivityCompat.requestPermissions(Custompage954864.this, locationPermissions, 1);
                                    return;
                                case DialogInterface.BUTTON_NEGATIVE:
                                    geoCallback.invoke(geoOrigin, false, false);
                                    break;
                            }
                        }
                    };
                    DialogInterface.OnCancelListener continueCancelListener = new DialogInterface.OnCancelListener() {

                        @Override
                        public void onCancel(DialogInterface dialog) {
                            geoCallback.invoke(geoOrigin, false, false);
                        }
                    };

                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Custompage954864.this);
                    alertDialogBuilder.setMessage(rationaleMessage)
                            .setPositiveButton(android.R.string.ok, continueClickListener)
                            .setNegativeButton(android.R.string.cancel, continueClickListener)
                            .setOnCancelListener(continueCancelListener).create().show();
                } else {
                    // No rationale is needed, so the permissions are requested directly with the
                    // same code 1.
                    ActivityCompat.requestPermissions(Custompage954864.this, locationPermissions, 1);
                }
            }
        }
    }

    /**
     * Gates both the WebView geolocation setting in onCreate and the prompt handling in
     * WebChromeHandler.
     */
    private boolean geolocationEnabled = false;

    /**
     * One switch that sets the five zoom and viewport settings in onCreate.
     */
    private boolean zoomEnabled = true;

    private GeolocationPermissions.Callback geoCallback = null;

    private String geoOrigin = null;

    /**
     * Both permissions are requested together, and the prompt counts as granted only if every one
     * is granted.
     */
    private static String[] locationPermissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * The last page started other than about:blank. It stays null until the first page starts, and
     * is used for the error filter, Retry and refresh.
     */
    private String currentUrl;
    /**
     * Lets onCreateOptionsMenu restart the spinner when the menu is created while a page is still
     * loading.
     */
    private boolean pageLoading = false;
    /**
     * True between onResume and onPause; the connection error dialog is shown only while it is
     * true.
     */
    private boolean resumed;

    /**
     * Calls a public no-argument WebView method by name through reflection. If the method is
     * missing or fails, nothing happens, and a null webView is skipped.
     */
    private void invokeWebViewMethod(String name) {
        if (webView != null) {
            try {
                WebView.class.getMethod(name).invoke(webView);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException | InvocationTargetException e) {
            }
        }
    }

    int defaultRequestCode = -1;

    private int pendingRequestCode = -1;

    /**
     * Chooses, in handleUrlOverride, between generic external-URI handling and the direct
     * sms/smsto path.
     */
    private boolean handleExternalSchemes = true;

    /**
     * Set in onCreate and set to null on destroy or after a renderer crash, so most later uses
     * check it for null.
     */
    WebView webView;


    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Custompage954864_activity_title);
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
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isParentReachable() {
        // Delegates to the shared helper, passing the style name "material".
        return activityHelper.isParentReachable(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    /**
     * Set in onCreateOptionsMenu and null before that. The page callbacks toggle its action view.
     */
    MenuItem refreshItem;

    /**
     * Replaces the refresh action with the progress layout; onPageFinished removes it again.
     */
    protected final void startRefreshAnimation() {
        if (this.refreshItem != null) {
            MenuItemCompat.setActionView(this.refreshItem, R.layout.refresh_progress);
        }
    }




    @Override
    public void onBackPressed() {
        // The back key reaches this only when onKeyDown did not consume it for WebView history.
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The webView1 lookup below needs the layout from setContentView() to be in place by this
        // point.
        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.Custompage954864_activity_title);

        // Must come before any CookieSyncManager.getInstance call in the page callbacks, onPause
        // or onResume.
        android.webkit.CookieSyncManager.createInstance(this);


        webView = (WebView) findViewById(R.id.webView1);

        // Both clients are attached before any load, so the first page already goes through
        // routing and error handling.
        webView.setWebChromeClient(new WebChromeHandler());
        if (this.geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new PageWebViewClient());

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // The path is built from the package name. For package "a.b" it is
        // "/data/data/a.b/databases/".
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);

        // On Lollipop and later, mixed content is loaded in compatibility mode and third-party
        // cookies are accepted for this WebView.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
            }
        }

        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }


        // Pinch zoom follows zoomEnabled while the on-screen zoom buttons stay hidden. The wide
        // viewport and overview mode make pages fit the screen width.
        webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(this.zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
        webView.getSettings().setUseWideViewPort(this.zoomEnabled);

        // A download is handed to a VIEW intent with its MIME type. If no app accepts it, the bare
        // URL is opened through IntentHelper.openUrl.
        webView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    IntentHelper.openUrl(webView.getContext(), url);
                }
            }
        });

        String navigationPage = "";
        Intent intent = getIntent();
        if (intent != null) {
            navigationPage = intent.getStringExtra("top.free.police.scanner.apps.NAVIGATION_PAGE");
        }

        // A null, empty or unsafe page extra falls back to saved state, or to the configured
        // content URL on a fresh start.
        if (navigationPage == null || navigationPage.equals("") || !isWithinPageFolder(navigationPage)) {
            if (savedInstanceState != null) {
                webView.restoreState(savedInstanceState);
            } else {
                webView.loadUrl(getString(R.string.Custompage954864_webview_content));
            }
        } else {
            String filePage = "file:///android_asset/" + "Custompage954864" + navigationPage;

            webView.loadUrl(filePage);
        }

        // Initialize ads
        final LinearLayout adLayout = (LinearLayout) findViewById(R.id.contentAdLayout);
        // onDelayedAdLoad repeats this same call.
        AdLoader.loadAd(Custompage954864.this, adLayout, AdPlacement.NONE, false);
    }

    /**
     * Percent escapes are decoded first, so "a/%2E%2E/b" becomes "a/../b" and is rejected. The
     * string is split on both / and \, and only an exact ".." segment fails, so "..a" passes. A
     * decoded page with no segments passes as well.
     */
    private static boolean isWithinPageFolder(String page) {
        String decoded = Uri.decode(page);
        for (String segment : decoded.split("[/\\\\]")) {
            if (segment.equals("..")) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();

        // Initialize ads
        final LinearLayout adLayout = (LinearLayout) findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(Custompage954864.this, adLayout, AdPlacement.NONE, false);
    }


    @Override
    public void onDestroy() {
        // The WebView is destroyed before super. The null guard covers the case where
        // onRenderProcessGone already destroyed it.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key steps through WebView history first; default handling applies only when
        // there is no history or no WebView.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the refresh item is handled here. It loads currentUrl instead of calling reload, so
        // after an error has shown about:blank the failed page is requested again. reload is used
        // only if no page has started yet.
        if (item.getItemId() != R.id.refresh) {
            return super.onOptionsItemSelected(item);
        }
        if (this.webView != null) {
            if (this.currentUrl != null) {
                webView.loadUrl(this.currentUrl);
            } else {
                webView.reload();
            }
        }
        return true;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        // If a page was already loading before the menu existed, the spinner is started now.
        this.refreshItem = menu.findItem(R.id.refresh);
        if (this.pageLoading) {
            startRefreshAnimation();
        }
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pauses the WebView, stops cookie syncing, and clears resumed so that error dialogs are
        // suppressed while in the background.
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        this.resumed = false;
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Handles only request code 1 while a geolocation prompt is pending; every other result
        // goes to super.
        if (requestCode == 1 && this.geoCallback != null && this.geoOrigin != null) {
            // Location is allowed only if every requested permission was granted
            boolean granted = false;
            // An empty result array, as when the request is interrupted, counts as a denial.
            if (grantResults.length > 0) {
                granted = true;
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                        break;
                    }
                }
            }
            // The prompt is answered exactly once and then cleared, so a later result with no
            // prompt pending falls through to super.
            this.geoCallback.invoke(this.geoOrigin, granted, false);
            this.geoCallback = null;
            this.geoOrigin = null;
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();



        // Resumes the WebView and cookie syncing, and sets resumed so error dialogs can appear
        // again.
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();

        this.resumed = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webView != null) {
            // This state is restored in onCreate only when the launch intent has no usable page
            // extra.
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
    protected void setContentView() {
        // Supplies the layout that contains webView1 and contentAdLayout.
        setContentView(R.layout.webview_main);
    }

}
