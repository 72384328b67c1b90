/*
 * Shows one web page in a toolbar activity and routes its links either into the embedded WebView
 * or out to other apps. onCreate configures the WebView and picks what to load: an asset path from
 * the launching intent, then saved state, then a default URL from resources.
 * CustomPageWebViewClient sends each navigation through handleUrl, which records the last handled
 * URL in lastLoadedUrl so that a later about:blank request can replay it. The client also writes
 * currentUrl and pageLoading into the activity, and these drive the refresh spinner, the refresh
 * action and the connection-error dialog. CustomPageChromeClient answers page geolocation
 * requests, parking the callback and origin in activity fields until onRequestPermissionsResult
 * completes them.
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

/**
 * The screen builds on AndromoActivity; the overrides below supply its analytics labels, toolbar
 * and parent-navigation settings, and the layout hook.
 */
public class Custompage958382 extends AndromoActivity {

    /**
     * Shared by every instance and used only to answer isParentReachable.
     */
    private static AndromoActivity.ActivityHelper helper = new AndromoActivity.ActivityHelper();
    /**
     * Both permissions go out together under request code 1, the code onRequestPermissionsResult
     * checks for.
     */
    private static String[] locationPermissions = new String[] {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    WebView webView;
    MenuItem refreshItem;
    /**
     * URL of the last page that started loading, never about:blank. The refresh action reloads it,
     * and the error dialog only reacts to failures of this URL.
     */
    private String currentUrl;
    /**
     * True between onResume and onPause; the connection-error dialog is not shown while false.
     */
    private boolean isResumed;
    int lastStatus = -1;
    private int pendingCode = -1;
    /**
     * When true, handleUrl opens non-web URIs in other apps instead of the WebView.
     */
    private boolean handleExternalLinks = true;
    /**
     * Set in onPageStarted and cleared in onPageFinished, so a menu created in the middle of a
     * load can still start the spinner.
     */
    private boolean pageLoading = false;
    /**
     * Gates both the WebView geolocation setting and the prompt handling in
     * CustomPageChromeClient.
     */
    private boolean geolocationEnabled = false;
    private boolean zoomEnabled = true;
    /**
     * Held from the moment a permission request starts until onRequestPermissionsResult answers
     * and clears it, together with the origin below.
     */
    private GeolocationPermissions.Callback pendingLocationCallback = null;
    private String pendingLocationOrigin = null;

    // Calls a WebView lifecycle method by name via reflection, ignoring failures.
    private void invokeWebViewMethod(String methodName) {
        // webView is null after onDestroy or after the render process dies, and then the call is
        // skipped.
        if (webView != null) {
            try {
                WebView.class.getMethod(methodName).invoke(webView);
            }
            catch (NoSuchMethodException ex) {
            }
            catch (IllegalAccessException ex) {
            }
            catch (InvocationTargetException ex) {
            }
        }
    }

    /**
     * Swaps the refresh item's view for the progress layout; onPageFinished restores it by setting
     * the action view back to null. Before the menu exists this does nothing.
     */
    protected final void startRefreshAnimation() {
        if (refreshItem != null) {
            android.support.v4.view.MenuItemCompat.setActionView(refreshItem, R.layout.refresh_progress);
        }
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Custompage958382_activity_title);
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
        // Class names of the parent screens, read from a resource array.
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isParentReachable() {
        // Delegates to the shared helper, passing the "material" style name.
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title comes from the same string resource that the analytics title uses.
        setToolbarTitle(R.string.Custompage958382_activity_title);

        // The cookie sync manager has to exist before onResume, onPause and onPageFinished call
        // getInstance on it.
        CookieSyncManager.createInstance(this);

        // The id is looked up in the layout that setContentView below supplies.
        webView = (WebView)findViewById(R.id.webView1);
        webView.setWebChromeClient(new CustomPageChromeClient());

        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }

        webView.setWebViewClient(new CustomPageWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);

        webView.getSettings().setDatabaseEnabled(true);
        // The path is built from the package name; for this package it gives
        // /data/data/top.free.police.scanner.apps/databases/.
        webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");

        webView.getSettings().setDomStorageEnabled(true);

        // Mixed content mode and third-party cookie settings are applied only on API 21 and up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        // Plugin state is set only on API levels above ECLAIR_MR1 (level 7).
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        // All zoom-related settings follow zoomEnabled, but on-screen zoom buttons stay hidden, so
        // zooming is by gesture only.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // Downloads are handed to an app that can view the URL with its MIME type; if no activity
        // matches, IntentHelper.openUrl is tried with the bare URL.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public final void onDownloadStart(final String url, String userAgent, String contentDisposition, final String mimetype, long contentLength) {
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(intent);
                }
                catch (ActivityNotFoundException e) {
                    IntentHelper.openUrl(Custompage958382.this.webView.getContext(), url);
                }
            }
        });

        // Precedence: a NAVIGATION_PAGE extra wins, then saved instance state, then the default
        // content URL.
        String optionalUrl = "";

        Intent intent = getIntent();
        if (intent != null) {
            optionalUrl = intent.getStringExtra("top.free.police.scanner.apps.NAVIGATION_PAGE");
        }
        if (!(optionalUrl == null || optionalUrl.equals(""))) {
            optionalUrl = "file:///android_asset/Custompage958382".concat(String.valueOf(optionalUrl));
            webView.loadUrl(optionalUrl);
        }
        else {
            // Saved state is restored only when no extra is present, so an explicit page always
            // reloads fresh.
            if (savedInstanceState != null) {
                webView.restoreState(savedInstanceState);
            }
            else {
                webView.loadUrl(getString(R.string.Custompage958382_webview_content));
            }
        }

        LinearLayout contentAdLayout = (LinearLayout)findViewById(R.id.contentAdLayout);
        // The same ad call runs again in onDelayedAdLoad.
        AdLoader.loadAd(this, contentAdLayout, AdPlacement.NONE, false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);

        // Kept so that startRefreshAnimation and onPageFinished can change the item's view later.
        refreshItem = menu.findItem(R.id.refresh);
        // A load may already be running before the menu is inflated, in which case the spinner
        // starts here.
        if (pageLoading) {
            startRefreshAnimation();
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();

        LinearLayout contentAdLayout = (LinearLayout)findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, contentAdLayout, AdPlacement.NONE, false);
    }

    @Override
    public void onDestroy() {
        if (this.webView != null) {
            // Nulling the field makes the later null checks in the lifecycle, key and menu
            // handlers skip the destroyed view.
            this.webView.destroy();
            this.webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first walks back through WebView history and only falls through to the
        // activity once there is nothing left to go back to.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (this.webView != null) && (this.webView.canGoBack())) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.refresh:
                if (webView != null) {
                    // Loading currentUrl instead of calling reload matters after an error: the
                    // view then shows about:blank, but currentUrl still holds the failed page.
                    // reload() is used only before any page has started.
                    if (this.currentUrl != null) {
                        this.webView.loadUrl(this.currentUrl);
                    }
                    else {
                        this.webView.reload();
                    }
                }

                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pauses the WebView along with the activity; onResume resumes it the same way.
        invokeWebViewMethod("onPause");

        CookieSyncManager.getInstance().stopSync();

        isResumed = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only code 1 with a pending callback and origin is handled here; anything else goes to
        // the superclass.
        if ((requestCode != 1) || (pendingLocationCallback == null) || (pendingLocationOrigin == null)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        boolean granted = false;

        // Access counts as granted only if results exist and every one is granted. An empty array
        // counts as denied, and [GRANTED, DENIED] also gives false.
        if (grantResults.length > 0) {
            granted = true;

            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }

        // The last argument is false, so the WebView does not keep the decision and will ask again
        // on a later request.
        pendingLocationCallback.invoke(pendingLocationOrigin, granted, false);

        // Clearing both fields lets a new request start from a clean state.
        pendingLocationCallback = null;
        pendingLocationOrigin = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        invokeWebViewMethod("onResume");

        CookieSyncManager.getInstance().startSync();

        isResumed = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webView != null) {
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
        setContentView(R.layout.webview_main);
    }

    /**
     * Handles page storage quota and geolocation prompts for the WebView.
     */
    final class CustomPageChromeClient extends WebChromeClient {
        @Override
        public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the estimated size, so a 5 MB estimate raises the quota to 10 MB.
            quotaUpdater.updateQuota(estimatedSize * 2L);
        }

        @Override
        public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // With geolocation turned off, every page request is denied at once and no system
            // prompt appears.
            if (!Custompage958382.this.geolocationEnabled) {
                callback.invoke(origin, false, false);
                return;
            }

            // Both fine and coarse location must already be held before the page is allowed
            // without asking.
            boolean alreadyGranted = (android.support.v4.content.ContextCompat.checkSelfPermission(Custompage958382.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) &&
                                     (android.support.v4.content.ContextCompat.checkSelfPermission(Custompage958382.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
            if (alreadyGranted) {
                callback.invoke(origin, true, false);
                return;
            }

            // Stored before any request so that onRequestPermissionsResult or the dialog buttons
            // can answer the page later.
            Custompage958382.this.pendingLocationCallback = callback;
            Custompage958382.this.pendingLocationOrigin = origin;

            // If either permission needs a rationale, a dialog explains first. OK then sends the
            // system request, while Cancel or dismissing the dialog denies the page directly.
            if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage958382.this, Manifest.permission.ACCESS_FINE_LOCATION) ||
                ActivityCompat.shouldShowRequestPermissionRationale(Custompage958382.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {

                String message = getString(R.string.location_permission_request);
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    public final void onClick(DialogInterface dialogInterface, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_NEGATIVE:
                                Custompage958382.this.pendingLocationCallback.invoke(Custompage958382.this.pendingLocationOrigin, false, false);
                                return;
                            case DialogInterface.BUTTON_POSITIVE:
                                ActivityCompat.requestPermissions(Custompage958382.this, Custompage958382.locationPermissions, 1);
                                return;
                        }
                    }
                };

                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage958382.this);
                builder.setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public final void onCancel(DialogInterface dialogInterface) {
                        Custompage958382.this.pendingLocationCallback.invoke(Custompage958382.this.pendingLocationOrigin, false, false);
                    }
                });

                builder.create().show();

                return;
            }

            // No rationale is needed, so the system request is made right away.
            ActivityCompat.requestPermissions(Custompage958382.this, Custompage958382.locationPermissions, 1);
        }
    }

    /**
     * Decides which URLs the WebView loads itself, updates the loading state and handles load
     * failures.
     */
    final class CustomPageWebViewClient extends WebViewClient {
        /**
         * Last URL that handleUrl or an intent helper dealt with; it starts empty and is replayed
         * when about:blank is requested.
         */
        String lastLoadedUrl = "";

        private void showConnectionErrorDialog(final WebView view, String failedUrl) {
            // Failures of any URL other than the current page, such as a subresource, are ignored.
            if ((Custompage958382.this.currentUrl == null) || (!Custompage958382.this.currentUrl.equals(failedUrl))) {
                return;
            }

            // Blanking the view hides the error page; onPageStarted leaves currentUrl unchanged
            // for about:blank, so Retry and refresh still target the failed URL.
            view.loadUrl("about:blank");

            // The page is still blanked when the activity is paused or finishing, but no dialog is
            // shown then.
            if ((!Custompage958382.this.isResumed) || (Custompage958382.this.isFinishing())) {
                return;
            }

            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage958382.this);
            builder.setTitle("No Internet connection");
            builder.setMessage("Please check your connection and try again.");
            builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                public final void onClick(DialogInterface dialog, int which) {
                    if (Custompage958382.this.currentUrl != null) {
                        view.loadUrl(Custompage958382.this.currentUrl);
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

        private boolean launchExternalIntent(Uri uri, String scheme) {
            // The URI is recorded before launching, so it is kept even if the launch fails.
            this.lastLoadedUrl = uri.toString();

            try {
                // Any failure while building or starting the intent ends in a toast and a false
                // return.
                Intent intent = IntentHelper.createIntent(uri, scheme);
                startActivity(intent);
                return true;
            }
            catch (Exception ex) {
                Toast.makeText(Custompage958382.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
            }

            return false;
        }

        /**
         * Returning true means the WebView does not load the URI itself, and false lets it load.
         * The checks run in order: app links, special schemes, external links, the asset case,
         * about:blank replay, and finally plain loading.
         */
        private boolean handleUrl(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String url = uri.toString();

            // App links are consumed even when opening them fails; only a toast reports the
            // failure.
            if (UriUtils.isAppLink(uri)) {
                if (!IntentHelper.openAppLink(Custompage958382.this, uri)) {
                    Toast.makeText(Custompage958382.this.getApplicationContext(), Custompage958382.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
                }

                lastLoadedUrl = uri.toString();
                return true;
            }

            if ("tel".equals(scheme)) {
                // Phone links open the dialer with the number prefilled, after the URI has been
                // converted and passed through IntentFactory2.rewrite.
                launchIntentWithFallback("android.intent.action.DIAL", IntentFactory2.rewrite(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            }

            // SMS schemes get their own path only when external link handling is off.
            if ((!Custompage958382.this.handleExternalLinks) && (("sms".equals(scheme)) || ("smsto".equals(scheme)))) {
                Uri dataUri = IntentFactory2.rewrite(uri, 5432);
                launchExternalIntent(dataUri, scheme);
                return true;
            }

            // Mail, map, market and video schemes each go to a VIEW intent with their own
            // not-found message, after the URI is passed through IntentFactory2.rewrite with the
            // argument shown.
            if ("mailto".equals(scheme)) {
                Uri dataUri = IntentFactory2.rewrite(uri, 5418);
                launchIntentWithFallback("android.intent.action.VIEW", dataUri, R.string.no_email_clients_configured);
                return true;
            }

            if ("geo".equals(scheme)) {
                Uri dataUri = IntentFactory2.rewrite(uri, 5418);
                launchIntentWithFallback("android.intent.action.VIEW", dataUri, R.string.no_app_found_to_open_map_location);
                return true;
            }

            if ("market".equals(scheme)) {
                Uri dataUri = IntentFactory2.rewrite(uri, 5432);
                launchIntentWithFallback("android.intent.action.VIEW", dataUri, R.string.no_app_found_to_open_market_link);
                return true;
            }

            if ("vnd.youtube".equals(scheme)) {
                Uri dataUri = IntentFactory2.rewrite(uri, 5383);
                launchIntentWithFallback("android.intent.action.VIEW", dataUri, R.string.no_app_found_to_open_url);
                return true;
            }

            // With external handling on, web URIs load in the WebView; anything else is converted
            // by IntentFactory2.toExternalUri and opened in another app.
            if (Custompage958382.this.handleExternalLinks) {
                Uri externalUri = null;
                String externalUrl = null;

                try {
                    if (UriUtils.isWebUri(uri)) {
                        lastLoadedUrl = url;
                        return false;
                    }

                    externalUri = IntentFactory2.toExternalUri(uri);
                    externalUrl = externalUri.toString();

                    try {
                        // A missing handler app here only shows a toast, and the link is still
                        // consumed.
                        IntentHelper.openUrl(view.getContext(), externalUrl);
                    }
                    catch (ActivityNotFoundException ex) {
                        Toast.makeText(Custompage958382.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }

                    lastLoadedUrl = externalUrl;
                    return true;
                }
                catch (Exception ex) {
                    if (UriUtils.isWebUri(uri)) {
                        Toast.makeText(Custompage958382.this.getApplicationContext(), Custompage958382.this.getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))), Toast.LENGTH_SHORT).show();
                        lastLoadedUrl = url;
                        return true;
                    }

                    if (externalUri != null) {
                        Toast.makeText(Custompage958382.this.getApplicationContext(), Custompage958382.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(externalUri)), Toast.LENGTH_SHORT).show();
                        lastLoadedUrl = externalUrl;
                        return true;
                    }

                    Toast.makeText(Custompage958382.this.getApplicationContext(), Custompage958382.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
                    lastLoadedUrl = url;
                    return true;
                }

            }
            else if ("file:///android_asset/webkit/".equals(url)) {
                return false;
            }

            // A request for about:blank replays lastLoadedUrl instead. If it had one of the listed
            // schemes it goes back through handleUrl, so a stored mailto: link reopens the mail
            // app, while a stored https page is loaded in the view.
            if ("about:blank".equalsIgnoreCase(url))
            {
                // With the initial empty value, the parsed URI has no scheme, so the else branch
                // loads an empty string.
                Uri landingPageUri = Uri.parse(lastLoadedUrl);
                boolean handleLastUrl = false;

                if (landingPageUri != null) {
                    String landingPageScheme = landingPageUri.getScheme();

                    if (("andromo".equals(landingPageScheme)) ||
                        ("tel".equals(landingPageScheme)) ||
                        ("mailto".equals(landingPageScheme)) ||
                        ("geo".equals(landingPageScheme)) ||
                        ("market".equals(landingPageScheme)) ||
                        ("vnd.youtube".equals(landingPageScheme)) ||
                        ("sms".equals(landingPageScheme)) ||
                        ("smsto".equals(landingPageScheme))) {
                        handleLastUrl = true;
                    }
                }

                if (handleLastUrl) {
                    handleUrl(view, landingPageUri);
                }
                else {
                    view.loadUrl(lastLoadedUrl);
                }

                return true;
            }

            // Anything not caught above loads in the WebView and becomes the remembered URL.
            lastLoadedUrl = url;
            return false;
        }

        private boolean launchIntentWithFallback(String action, Uri uri, int errorMessageResourceId) {
            // The URI is recorded before the launch attempt, as in launchExternalIntent.
            lastLoadedUrl = uri.toString();

            try {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            }
            catch (Exception ex) {
                // A resource id of 0 turns a failure into a silent false return.
                if (errorMessageResourceId != 0) {
                    Toast.makeText(Custompage958382.this.getApplicationContext(), errorMessageResourceId, Toast.LENGTH_SHORT).show();
                }
            }

            return false;
        }

        @Override
        public final void onLoadResource(WebView view, String url) {
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            Custompage958382.this.pageLoading = false;
            if (Custompage958382.this.refreshItem != null) {
                // Restores the normal refresh icon that startRefreshAnimation replaced.
                android.support.v4.view.MenuItemCompat.setActionView(Custompage958382.this.refreshItem, null);
            }

            // Pushes cookies from this page to storage as soon as it finishes.
            CookieSyncManager.getInstance().sync();

            // Clearing history after the blank error page stops the back key from returning to it.
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            // about:blank is skipped so that currentUrl keeps pointing at the page that failed.
            if (!url.equals("about:blank")) {
                Custompage958382.this.currentUrl = url;
            }

            Custompage958382.this.pageLoading = true;
            Custompage958382.this.startRefreshAnimation();
        }

        @Override
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Handles errors reported through the older callback that passes only a URL; the
            // dialog decides whether the failing URL is the current page.
            showConnectionErrorDialog(view, failingUrl);
        }

        @TargetApi(24)
        @Override
        public final void onReceivedError(WebView view, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            webResourceError.getErrorCode();
            // The request URL goes through the same currentUrl comparison, so failed subresources
            // with other URLs are ignored.
            String failingRequestUrl = webResourceRequest.getUrl().toString();
            showConnectionErrorDialog(view, failingRequestUrl);
        }

        @Override
        public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // The dead WebView is destroyed and dropped; returning true tells the system the app
            // handled the crash and keeps running.
            if (Custompage958382.this.webView != null) {
                Custompage958382.this.webView.destroy();
                Custompage958382.this.webView = null;
            }
            return true;
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @TargetApi(24)
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The request-based variant goes through the same handleUrl logic as the string
            // variant below.
            Uri uri = request.getUrl();
            return handleUrl(view, uri);
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty URL is consumed without loading anything and is stored as
            // lastLoadedUrl.
            if ((url == null) || (url.equals(""))) {
                lastLoadedUrl = url;
                return true;
            }
            Uri urlUri = Uri.parse(url);
            return handleUrl(view, urlUri);
        }
    }
}
