/*
 * Shows one web page in a WebView inside a toolbar activity, loading a bundled asset page named by
 * an intent extra, else a saved WebView state, else a URL from a string resource. The inner
 * WebViewClient decides for each navigation whether the WebView loads the URL or an intent hands
 * it to another app, and it records the last handled URL in lastUrl. Failed main pages are
 * replaced by about:blank and a retry dialog. The inner WebChromeClient answers geolocation
 * prompts, parking the callback and origin in fields until onRequestPermissionsResult gets request
 * code 1. Lifecycle methods pause and resume the WebView and cookie syncing, and the loading flag
 * shows progress on the refresh action.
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

public class Custompage955630 extends  AndromoActivity {
    /**
     * Last URL that started loading other than about:blank; refresh and the error dialog use it,
     * and it stays null until the first onPageStarted.
     */
    private String currentUrl;
    /**
     * Origin and callback of a geolocation prompt waiting on the system permission request;
     * onRequestPermissionsResult clears both after answering.
     */
    private String geolocationOrigin = null;
    private GeolocationPermissions.Callback geolocationCallback = null;
    /**
     * Nothing in this class sets this to true, so each geolocation prompt is refused at once and
     * onCreate leaves geolocation off in the settings.
     */
    private boolean geolocationEnabled = false;
    /**
     * When true, handleUrlOverride skips its own sms branch, and every URL not caught by an
     * earlier branch goes through the unknown-scheme block, which always returns.
     */
    private boolean handleUnknownSchemes = true;
    /**
     * True from onPageStarted until onPageFinished; lets onCreateOptionsMenu show progress when
     * the menu is built in the middle of a load.
     */
    private boolean loading = false;
    /**
     * True only between onResume and onPause; the connection error dialog is shown only while this
     * is true.
     */
    private boolean resumed;
    WebView webView;

    /**
     * Drives the built-in zoom, zoom support, overview mode and wide viewport settings in
     * onCreate.
     */
    private boolean zoomEnabled = true;

    /**
     * Null until onCreateOptionsMenu runs, so every use checks for null.
     */
    MenuItem refreshItem;

    int unusedIndex = -1;

    private int unusedPosition = -1;

    /**
     * Requested together under request code 1, the code that onRequestPermissionsResult matches.
     */
    private static String[] locationPermissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * Shared by all instances; only isParentReachable uses it.
     */
    private static AndromoActivity.ActivityHelper parentChecker = new AndromoActivity.ActivityHelper();

    final class CustomWebChromeClient extends WebChromeClient {
        private CustomWebChromeClient() {
        }

        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota,
                                            long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the page's estimated size; for example, an estimate of 5 MB gets a 10
            // MB quota, whatever the current quota is.
            quotaUpdater.updateQuota(2 * estimatedSize);
        }

        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            if (!geolocationEnabled) {
                // The third argument is false, so WebView does not remember the refusal and will
                // prompt again later.
                callback.invoke(origin, false, false);
                return;
            }
            if (android.support.v4.content.ContextCompat.checkSelfPermission(Custompage955630.this, Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED &&
                    android.support.v4.content.ContextCompat.checkSelfPermission(Custompage955630.this, Manifest.permission.ACCESS_COARSE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {
                // Both location permissions are already granted, so the origin is allowed right
                // away without a dialog.
                callback.invoke(origin, true, false);
                return;
            }

            // Kept in fields because the answer comes later and asynchronously, from the dialog or
            // from onRequestPermissionsResult.
            geolocationCallback = callback;
            geolocationOrigin = origin;

            // Ask for permissions

            if (!ActivityCompat.shouldShowRequestPermissionRationale(Custompage955630.this, "android.permission.ACCESS_FINE_LOCATION")
                    && !ActivityCompat.shouldShowRequestPermissionRationale(Custompage955630.this, "android.permission.ACCESS_COARSE_LOCATION")) {
                // No rationale is needed for either permission, so the system request is made
                // directly; otherwise an explanatory dialog comes first.
                ActivityCompat.requestPermissions(Custompage955630.this, locationPermissions, 1);
            } else {
                String locationMessage = getString(R.string.location_permission_request);

                DialogInterface.OnClickListener locationAlertOnClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                ActivityCompat.requestPermissions(Custompage955630.this, locationPermissions, 1);
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                // Cancel refuses the origin. OK starts the system request, whose
                                // result comes back through onRequestPermissionsResult.
                                geolocationCallback.invoke(geolocationOrigin, false, false);
                                break;
                        }
                    }
                };

                DialogInterface.OnCancelListener locationAlertOnCancelListener = new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Dismissing the dialog with back or an outside tap also refuses, so the
                        // page is not left waiting for an answer.
                        geolocationCallback.invoke(geolocationOrigin, false, false);
                    }
                };

                new AlertDialog.Builder(Custompage955630.this)
                        .setMessage(locationMessage)
                        .setPositiveButton(android.R.string.ok, locationAlertOnClickListener)
                        .setNegativeButton(android.R.string.cancel, locationAlertOnClickListener)
                        .setOnCancelListener(locationAlertOnCancelListener)
                        .create()
                        .show();
            }
        }
    }

    /**
     * Routes navigation and reports load state. lastUrl starts empty and is updated by most
     * branches of handleUrlOverride, so that an intercepted about:blank can be sent again to the
     * last real target.
     */
    final class CustomWebViewClient extends WebViewClient {
        String lastUrl = "";

        private CustomWebViewClient() {
        }


        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            if (webView != null) {
                // Destroys and drops the dead WebView; returning true tells the system the crash
                // was handled so the app process is not killed. The activity methods check webView
                // for null, so they do nothing afterwards.
                webView.destroy();
                webView = null;
            }

            return true;
        }

        @Override
        public void onLoadResource(WebView view, String url) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            loading = false;
            if (refreshItem != null) {
                // Removes the progress action view that updateRefreshIcon put on the refresh item.
                MenuItemCompat.setActionView(refreshItem, null);
            }

            // Flushes cookies after each finished page.
            CookieSyncManager.getInstance().sync();
            if (url.equals("about:blank")) {
                // about:blank is the placeholder loaded after an error. Clearing history here
                // makes canGoBack false, so the back key leaves the activity instead of stepping
                // through failed pages.
                view.clearHistory();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (!url.equals("about:blank")) {
                // about:blank is not recorded, so refresh and Retry still aim at the real page.
                currentUrl = url;
            }
            loading = true;
            updateRefreshIcon();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Older error callback; it goes to the same dialog logic as the newer overload.
            showConnectionErrorDialog(view, failingUrl);
        }

        @Override
        @TargetApi(24)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            int errorCode = error.getErrorCode();
            String failingUrl = request.getUrl().toString();
            showConnectionErrorDialog(view, failingUrl);
        }

        private void showConnectionErrorDialog(WebView view, String failingUrl) {
            if (currentUrl == null || !currentUrl.equals(failingUrl)) {
                return;
            }
            // Replaces the error page. Because onPageStarted ignores about:blank, currentUrl keeps
            // the failed URL for Retry.
            view.loadUrl("about:blank");

            // Skips the dialog when the activity is paused or finishing, where no window is in
            // front to show it.
            if (resumed && !isFinishing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(Custompage955630.this);
                builder.setTitle("No Internet connection");
                builder.setMessage("Please check your connection and try again.");
                builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (currentUrl != null) {
                            // Retry loads the failed URL again in the same view.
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
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        @TargetApi(24)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Uri parsed = request.getUrl();
            return handleUrlOverride(view, parsed);
        }

        /**
         * Handle URL overrides.
         * <p>
         * App links and the tel, sms/smsto, mailto, geo, market and vnd.youtube schemes are
         * handed to other apps. When unknown schemes are handled, web URLs are loaded in the
         * WebView and anything else is opened externally.
         *
         * @return true if the WebView should not load the URL itself
         */
        private boolean handleUrlOverride(final WebView view, Uri parsed) {
            String scheme = parsed.getScheme();
            String url = parsed.toString();

            // The check order matters: app links are handled first, then tel always, then sms only
            // when unknown schemes are not handled, then mailto, geo, market and vnd.youtube, then
            // the unknown-scheme block. An app link returns true even when it fails to open, after
            // showing a toast.
            if (UriUtils.isAppLink(parsed)) {
                if (!IntentHelper.openAppLink(Custompage955630.this, parsed)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(parsed)), Toast.LENGTH_SHORT).show();
                }
                lastUrl = parsed.toString();
                return true;
            }

            if ("tel".equals(scheme)) {
                // tel is turned into a dial URI and passed through IntentFactory2.rewrite.
                // ACTION_DIAL opens the dialer with the number without placing the call.
                Uri telUri = IntentFactory2.rewrite(UriUtils.toDialUri(parsed), 5432);
                startIntentOrToast(Intent.ACTION_DIAL, telUri, R.string.dialer_not_available);
                return true;
            }

            if (!handleUnknownSchemes) {
                // Reached only when unknown schemes are not handled; otherwise sms and smsto fall
                // through to the external-open path below.
                if ("sms".equals(scheme) || "smsto".equals(scheme)) {
                    Uri smsUri = IntentFactory2.rewrite(parsed, 5432);
                    launchIntentForUri(smsUri, scheme);
                    return true;
                }
            }

            if ("mailto".equals(scheme)) {
                // Like the market and vnd.youtube branches below, this opens the rewritten URI
                // with ACTION_VIEW and shows a scheme-specific toast if no app can take it.
                Uri mailUri = IntentFactory2.rewrite(parsed, 5418);
                startIntentOrToast(Intent.ACTION_VIEW, mailUri, R.string.no_email_clients_configured);
                return true;
            }

            if ("geo".equals(scheme)) {
                Uri geoUri = IntentFactory2.rewrite(parsed, 5418);
                startIntentOrToast(Intent.ACTION_VIEW, geoUri, R.string.no_app_found_to_open_map_location);
                return true;
            }

            if ("market".equals(scheme)) {
                Uri marketUri = IntentFactory2.rewrite(parsed, 5432);
                startIntentOrToast(Intent.ACTION_VIEW, marketUri, R.string.no_app_found_to_open_market_link);
                return true;
            }

            if ("vnd.youtube".equals(scheme)) {
                Uri youtubeUri = IntentFactory2.rewrite(parsed, 5383);
                startIntentOrToast(Intent.ACTION_VIEW, youtubeUri, R.string.no_app_found_to_open_url);
                return true;
            }

            // Every path in this block returns, so the asset and about:blank checks below run only
            // when handleUnknownSchemes is false.
            if (handleUnknownSchemes) {
                Uri externalUri = null;
                String externalUrl = null;
                try {
                    if (UriUtils.isWebUri(parsed)) {
                        lastUrl = url;
                        // Web URIs stay in the WebView: returning false lets it load them.
                        return false;
                    }
                    // Other schemes are converted and opened outside the app; a missing handler
                    // only shows a toast. Any other exception here skips to the fallbacks below.
                    externalUri = IntentFactory2.toExternalUri(parsed);
                    externalUrl = externalUri.toString();
                    try {
                        IntentHelper.openUrl(view.getContext(), externalUrl);
                    } catch (ActivityNotFoundException ae) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    lastUrl = externalUrl;
                    return true;
                } catch (Exception e) {
                    // Ignore
                }

                // Reached only after an exception. The toast names the web URI, else the converted
                // URI if conversion succeeded, else the original URI, and each case returns true
                // so nothing loads.
                if (UriUtils.isWebUri(parsed)) {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(parsed))), Toast.LENGTH_SHORT).show();
                    lastUrl = url;
                    return true;
                }

                if (externalUri != null) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(externalUri)), Toast.LENGTH_SHORT).show();
                    lastUrl = externalUrl;
                    return true;
                }

                Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(parsed)), Toast.LENGTH_SHORT).show();
                lastUrl = url;
                return true;
            }

            if ("file:///android_asset/webkit/".equals(url)) {
                // This asset URL is always loaded by the WebView itself.
                return false;
            }

            // A request for about:blank is not loaded. It is sent again to lastUrl: special
            // schemes go back through this method, and anything else is loaded directly.
            if ("about:blank".equalsIgnoreCase(url)) {
                boolean specialUrlOverride = false;
                Uri specialParsed = Uri.parse(lastUrl);
                if (specialParsed != null) {
                    scheme = specialParsed.getScheme();
                    if ("andromo".equals(scheme) ||
                            "tel".equals(scheme) ||
                            "mailto".equals(scheme) ||
                            "geo".equals(scheme) ||
                            "market".equals(scheme) ||
                            "vnd.youtube".equals(scheme) ||
                            "sms".equals(scheme) ||
                            "smsto".equals(scheme)) {
                        specialUrlOverride = true;
                    }
                }
                if (specialUrlOverride) {
                    // The recursive result is ignored; true is returned below either way.
                    handleUrlOverride(view, specialParsed);
                } else {
                    view.loadUrl(lastUrl);
                }
                return true;
            }

            // Default: the WebView loads the URL, which is remembered for later about:blank
            // handling.
            lastUrl = url;
            return false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty URL is blocked by returning true, and lastUrl takes that value.
            if (url != null && !url.equals("")) {
                Uri parsed = Uri.parse(url);

                return handleUrlOverride(view, parsed);

            }

            lastUrl = url;
            return true;
        }

        /**
         * Records lastUrl before launching, so it changes even when the launch fails. Any
         * exception is caught; a zero message id suppresses the toast. Callers here ignore the
         * boolean result.
         */
        private boolean startIntentOrToast(String action, Uri uri, int toastMessage) {
            lastUrl = uri.toString();

            try {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
            } catch (Exception e) {
                if (toastMessage != 0) {
                    Toast.makeText(getApplicationContext(), toastMessage, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
            return true;
        }

        /**
         * Same pattern as startIntentOrToast, but IntentHelper builds the intent from the URI and
         * scheme, and the toast message is fixed.
         */
        private boolean launchIntentForUri(Uri uri, String scheme) {
            lastUrl = uri.toString();

            try {
                Intent intent = IntentHelper.createIntent(uri, scheme);
                startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
            return true;
        }
    }

    /**
     * Invokes a public no-argument WebView method by name through reflection. A missing method or
     * a failed call is silently ignored, and nothing happens while webView is null, as after a
     * renderer crash.
     */
    private void callWebViewMethod(String methodName) {
        if (webView != null) {
            try {
                WebView.class.getMethod(methodName).invoke(webView);
            } catch (NoSuchMethodException ignored) {
            } catch (IllegalAccessException ignored) {
            } catch (InvocationTargetException ignored) {
            }
        }
    }

    /**
     * Rejects any path containing a ".." part. getPathSegments returns decoded segments, and each
     * one is split again on / or \, so "a%2F..%2Fb" decodes to "a/../b", yields "..", and returns
     * false.
     */
    private static boolean isAssetPageUrl(String pageUrl) {
        Uri pageUri = Uri.parse(pageUrl);
        for (String segment : pageUri.getPathSegments()) {
            for (String part : segment.split("[/\\\\]")) {
                if ("..".equals(part)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Replaces the refresh icon with the progress layout; onPageFinished clears it again.
     */
    protected final void updateRefreshIcon() {
        if (refreshItem != null) {
            MenuItemCompat.setActionView(refreshItem, R.layout.refresh_progress);
        }
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Custompage955630_activity_title);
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
        // Parent activity class names come from a string array resource.
        String[] parentClassNames = getResources().getStringArray(R.array.activity_000_classes);
        return parentClassNames;
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isParentReachable() {
        return parentChecker.isParentReachable(this, "material");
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

        Intent intent;

        setToolbarTitle(R.string.Custompage955630_activity_title);

        // Must run before onPageFinished, onPause or onResume call CookieSyncManager.getInstance.
        CookieSyncManager.createInstance(this);

        webView = findViewById(R.id.webView1);
        webView.setWebChromeClient(new CustomWebChromeClient());
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new CustomWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);

        webView.getSettings().setDatabaseEnabled(true);
        // The database directory is built from the package name under /data/data.
        String databasePath = "/data/data/" + this.getPackageName() + "/databases/";
        webView.getSettings().setDatabasePath(databasePath);

        webView.getSettings().setDomStorageEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed content compatibility and third-party cookies exist only from Lollipop on,
            // hence the version check.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        // Pinch zoom follows zoomEnabled, but the on-screen zoom buttons are always hidden.
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // Handle file downloads
        webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                // Downloads are handed to any app that can view the URL with its MIME type; if
                // none exists, IntentHelper.openUrl opens the URL instead.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    IntentHelper.openUrl(webView.getContext(), url);
                }

            }
        });

        String url = "";

        intent = getIntent();
        if (intent != null) {
            // The extra is a path appended to the asset folder prefix below.
            url = intent.getStringExtra("top.free.police.scanner.apps.NAVIGATION_PAGE");
        }

        if (url != null && !url.equals("") && isAssetPageUrl("file:///android_asset/Custompage955630" + url)) {
            String filename = null;
            filename = "file:///android_asset/Custompage955630" + url;
            webView.loadUrl(filename);
        } else if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else {
            url = getString(R.string.Custompage955630_webview_content);
            webView.loadUrl(url);
        }

        LinearLayout adLayout = findViewById(R.id.contentAdLayout);
        // onDelayedAdLoad repeats this same call later.
        AdLoader.loadAd(this, adLayout, AdPlacement.NONE, false);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Create the menu from webview_options_menu
        this.getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        // The menu can be built after a load has started, so progress is shown at once when
        // loading is already true.
        refreshItem = menu.findItem(R.id.refresh);

        if (loading) {
            updateRefreshIcon();
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();

        LinearLayout adLayout = findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, adLayout, AdPlacement.NONE, false);
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // Destroyed before super.onDestroy and nulled, so any later null checks skip it.
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key walks the WebView history first and reaches the activity only when no page
        // is left to go back to.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        switch (item.getItemId()) {
            case R.id.refresh:
                // Refresh clicked, reload page
                if (webView != null) {
                    if (currentUrl != null) {
                        // Loads currentUrl instead of reloading, because after an error the
                        // WebView shows about:blank and reload would only reload the blank page.
                        webView.loadUrl(currentUrl);
                    } else {
                        webView.reload();
                    }
                }
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing also stops cookie syncing, and clearing resumed suppresses error dialogs while
        // in the background.
        callWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        resumed = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Only request code 1 with a pending prompt is answered here; every other result goes to
        // the superclass.
        if (requestCode == 1 && geolocationCallback != null && geolocationOrigin != null) {
            boolean allow = false;
            // allow ends true only when the array is non-empty and every result is granted. For
            // example, [GRANTED, DENIED] gives false, and an empty array from a cancelled request
            // also gives false.
            if (grantResults.length > 0) {
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        allow = false;
                        break;
                    } else {
                        allow = true;
                    }
                }
            }
            geolocationCallback.invoke(geolocationOrigin, allow, false);
            // Cleared so a later result cannot answer a prompt twice.
            geolocationCallback = null;
            geolocationOrigin = null;
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        callWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        // Undoes onPause in reverse order and allows error dialogs again.
        resumed = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webView != null) {
            // Saved state feeds the restoreState branch in onCreate when no extra page is given.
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
}
