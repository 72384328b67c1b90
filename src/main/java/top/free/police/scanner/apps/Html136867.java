/*
 * Shows HTML content in a WebView inside a toolbar activity. onCreate configures the WebView and
 * picks the first page in this order: a navigation extra naming a bundled asset page, then saved
 * instance state, then a string resource. An inner chrome client answers database quota and
 * geolocation prompts, parking a pending geolocation callback and origin in activity fields until
 * a rationale dialog or onRequestPermissionsResult resolves it. An inner view client tracks
 * currentUrl and the loading flag behind the refresh menu spinner, and shows a retry dialog on
 * load errors. It also sends links with special schemes to other apps through intents, remembering
 * the last handled address in lastUrl.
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

public class Html136867 extends AndromoActivity {
    /**
     * Last non-blank URL a page started loading. Refresh and the error dialog's Retry reload it,
     * and showConnectionError compares failed URLs against it.
     */
    private String currentUrl;
    /**
     * Assigned in onCreateOptionsMenu and null until the menu exists, so every use checks for null
     * first.
     */
    MenuItem refreshItem;
    int pendingState = -1;
    private int pendingIndex = -1;
    /**
     * When true, handleUrl keeps web URLs in the WebView and converts every other address to open
     * outside. It also stops sms and smsto links from taking their own branch. It starts out false
     * here.
     */
    private boolean externalHandling = false;
    /**
     * True between onResume and onPause. The connection error dialog is shown only while this is
     * true.
     */
    private boolean resumed;
    /**
     * True from onPageStarted until onPageFinished. onCreateOptionsMenu reads it so that a menu
     * built mid-load still shows the spinner.
     */
    private boolean loading = false;
    /**
     * Gates both the WebView geolocation setting in onCreate and the prompt handling in
     * HtmlChromeClient. When it is false, every geolocation prompt is denied at once.
     */
    private boolean geolocationEnabled = false;
    /**
     * Drives all four zoom and viewport settings in onCreate together.
     */
    private boolean zoomEnabled = true;
    /**
     * Pending geolocation answer, held while runtime permissions are requested. The chrome client
     * sets it and onRequestPermissionsResult consumes and clears it, together with geoOrigin.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;
    /**
     * Both location permissions are requested together with request code 1, which is the code
     * onRequestPermissionsResult checks for.
     */
    private static String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Static, so one helper instance is shared by every instance of this activity;
     * isParentReachable delegates to it.
     */
    private static AndromoActivity.ActivityHelper helper = new AndromoActivity.ActivityHelper();
    WebView webView;

    /**
     * Replaces the refresh item's icon with the refresh_progress layout while a page loads.
     * onPageFinished clears the action view to bring the icon back.
     */
    protected final void updateRefreshItem() {
        if (this.refreshItem != null) {
            android.support.v4.view.MenuItemCompat.setActionView(this.refreshItem, R.layout.refresh_progress);
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    protected String getActivityTitleForAnalytics() {
        return this.getString(R.string.Html136867_activity_title);
    }

    protected String getActivityTypeForAnalytics() {
        return "HTML Archive";
    }

    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    public String[] getParentClassNamesArray() {
        return this.getResources().getStringArray(R.array.activity_000_classes);
    }

    protected boolean isDetailActivity() {
        return false;
    }

    protected boolean isParentReachable() {
        return Html136867.helper.isParentReachable(this, "material");
    }

    protected boolean isToolbarEnabled() {
        return true;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.Html136867_activity_title);
        // The sync manager must be created before onResume, onPause and onPageFinished call
        // CookieSyncManager.getInstance, which fails if no instance exists.
        CookieSyncManager.createInstance(this);
        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new HtmlChromeClient());
        // Geolocation is switched on in the WebView only when geolocationEnabled is set; the
        // prompt handler checks the same flag.
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new HtmlViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // The database path is built from the package name under the app's data directory.
        webView.getSettings().setDatabasePath((("/data/data/" + this.getPackageName()) + "/databases/"));
        webView.getSettings().setDomStorageEnabled(true);
        // Mixed-content mode and third-party cookie acceptance exist only from Lollipop on, so
        // older devices skip both.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        // Pinch zoom stays available, but the on-screen zoom buttons are hidden.
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);
        // Downloads go to any app that can view the URL with its MIME type. If none exists,
        // IntentHelper.openUrl is tried with the bare URL.
        webView.setDownloadListener(new DownloadListener() {
                    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setDataAndType(Uri.parse(url), mimetype);
                        try {
                            Html136867.this.startActivity(i);
                        } catch (ActivityNotFoundException e) {
                            IntentHelper.openUrl(Html136867.this.webView.getContext(), url);
                        }
                    }
                });

        // webContent starts empty, but getStringExtra returns null when the extra is missing, so
        // the check below guards against both null and empty.
        String webContent = "";
        Intent intent = this.getIntent();
        if (intent != null) {
            webContent = intent.getStringExtra("top.free.police.scanner.apps.NAVIGATION_PAGE");
        }
        if (webContent != null && !webContent.equals("") && isAssetPage(webContent)) {
            webContent = "file:///android_asset/Html136867".concat(String.valueOf(webContent));
            webView.loadUrl(webContent);
        } else if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else {
            webContent = this.getString(R.string.Html136867_webview_content);
            webView.loadUrl(webContent);
        }

        AdLoader.loadAd(this, (LinearLayout) this.findViewById(R.id.contentAdLayout), AdPlacement.NONE, false);
    }

    /**
     * Builds the same asset URL and rejects the page if any path segment, split further on forward
     * or back slashes, is exactly "..". For example, /a/../b.html returns false and /a/b.html
     * returns true. An empty page returns true, but onCreate never passes one.
     */
    private static boolean isAssetPage(String page) {
        Uri uri = Uri.parse("file:///android_asset/Html136867".concat(page));
        for (String segment : uri.getPathSegments()) {
            for (String part : segment.split("[/\\\\]")) {
                if (part.equals("..")) {
                    return false;
                }
            }
        }
        return true;
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        this.refreshItem = menu.findItem(R.id.refresh);
        // onPageStarted may have run before refreshItem existed, so a load already in progress
        // shows the spinner as soon as the menu is built.
        if (this.loading) {
            this.updateRefreshItem();
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The content ad is loaded again into the same layout when the base class signals a delayed ad
     * load.
     */
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        AdLoader.loadAd(this, (LinearLayout) this.findViewById(R.id.contentAdLayout), AdPlacement.NONE, false);
    }

    public void onDestroy() {
        // Destroyed and then nulled, so later callbacks that check webView for null leave it
        // alone.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through WebView history first. The activity handles Back only when there is
        // no history left.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.refresh) {
            return super.onOptionsItemSelected(item);
        }
        if (webView != null) {
            // After a connection error the WebView shows about:blank while currentUrl still holds
            // the failed address. Loading currentUrl retries that address, whereas reload() would
            // only reload the blank page.
            if (currentUrl != null) {
                webView.loadUrl(currentUrl);
            } else {
                webView.reload();
            }
        }
        // The refresh item counts as consumed even when the WebView is already gone.
        return true;
    }

    /**
     * Calls a public no-argument WebView method by name through reflection. If the platform lacks
     * the method, nothing happens, and every reflection failure is swallowed.
     */
    private void invokeWebViewMethod(String methodName) {
        if (webView != null) {
            try {
                Method method = WebView.class.getMethod(methodName);
                method.invoke(webView);
            } catch (NoSuchMethodException nsme) {
                // fail silently
            } catch (IllegalAccessException iae) {
                // fail silently
            } catch (InvocationTargetException ite) {
                // fail silently
            }
        }
    }

    public void onPause() {
        super.onPause();
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        resumed = false;
    }

    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only request code 1 with both a parked callback and a parked origin is handled here;
        // everything else goes to the base class.
        if (requestCode == 1 && this.geoCallback != null && this.geoOrigin != null) {
            boolean allow = false;

            // Access is granted only when at least one result arrived and every result is
            // PERMISSION_GRANTED. An empty array means deny, and {GRANTED, DENIED} also gives
            // false.
            if (grantResults.length > 0) {
                allow = true;

                for (int result : grantResults) {
                    allow &= (result == PackageManager.PERMISSION_GRANTED);
                }
            }

            // The false third argument tells the WebView not to retain the decision, so the next
            // prompt asks again.
            geoCallback.invoke(geoOrigin, allow, false);
            // Cleared so that a later result with code 1 falls through to the base class.
            geoCallback = null;
            geoOrigin = null;
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void onResume() {
        super.onResume();
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        resumed = true;
    }

    /**
     * Saving the WebView state lets onCreate restore its history when no asset page is requested.
     */
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webView != null) {
            webView.saveState(outState);
        }
    }

    public void onStart() {
        super.onStart();
    }

    public void onStop() {
        super.onStop();
    }

    protected void setContentView() {
        this.setContentView(R.layout.webview_main);
    }

    final class HtmlChromeClient extends WebChromeClient {
        /**
         * Every quota increase is granted at twice the estimated size; an estimate of 5 MB, for
         * example, yields a 10 MB quota.
         */
        public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
            quotaUpdater.updateQuota(2 * estimatedSize);
        }

        /**
         * Three outcomes. Geolocation off denies at once, and both location permissions already
         * held grants at once. Otherwise the callback is parked and permissions are requested,
         * behind a rationale dialog if the system says one should be shown.
         */
        public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            if (!Html136867.this.geolocationEnabled) {
                callback.invoke(origin, false, false);
                return;
            } else if ((android.support.v4.content.ContextCompat.checkSelfPermission(Html136867.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && android.support.v4.content.ContextCompat.checkSelfPermission(Html136867.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                callback.invoke(origin, true, false);
            } else {
                // Stored on the activity so that onRequestPermissionsResult and the dialog
                // listeners can answer the WebView later.
                geoCallback = callback;
                geoOrigin = origin;
                if (ActivityCompat.shouldShowRequestPermissionRationale(Html136867.this, Manifest.permission.ACCESS_FINE_LOCATION) || ActivityCompat.shouldShowRequestPermissionRationale(Html136867.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    String message = getString(R.string.location_permission_request);
                    DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel denies straight away. OK starts the permission request, whose
                            // outcome arrives in onRequestPermissionsResult.
                            switch (which) {
                                case DialogInterface.BUTTON_NEGATIVE:
                                    geoCallback.invoke(geoOrigin, false, false);
                                    break;
                                case DialogInterface.BUTTON_POSITIVE:
                                    ActivityCompat.requestPermissions(Html136867.this, locationPermissions, 1);
                                    break;
                            }
                        }
                    };
                    // Dismissing the dialog without pressing a button also denies, so the WebView
                    // still receives an answer.
                    DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            geoCallback.invoke(geoOrigin, false, false);
                        }
                    };

                    new android.support.v7.app.AlertDialog.Builder(Html136867.this).setMessage(message).setPositiveButton(android.R.string.ok, onClickListener).setNegativeButton(android.R.string.cancel, onClickListener).setOnCancelListener(onCancelListener).create().show();
                } else {
                    ActivityCompat.requestPermissions(Html136867.this, locationPermissions, 1);
                    return;
                }
            }
        }
    }

    final class HtmlViewClient extends WebViewClient {
        /**
         * Last address handled by handleUrl or the intent helpers. When the WebView is sent to
         * about:blank, handleUrl uses it to reload or re-dispatch that address.
         */
        String lastUrl = "";


        public final void onLoadResource(WebView view, String url) {
        }

        /**
         * Ends the loading state, removes the spinner, then flushes cookies to storage.
         */
        public final void onPageFinished(WebView view, String url) {
            loading = false;
            if (refreshItem != null) {
                android.support.v4.view.MenuItemCompat.setActionView(refreshItem, null);
            }

            CookieSyncManager.getInstance().sync();

            // about:blank is the error placeholder, and clearing history there keeps Back from
            // stepping out of it into earlier pages.
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            // about:blank is never recorded, so currentUrl keeps the real address for refresh and
            // Retry.
            if (!url.equals("about:blank")) {
                currentUrl = url;
            }

            loading = true;
            updateRefreshItem();
        }

        private void showConnectionError(final WebView view, String url) {
            // Only errors for the main page address are reported; failing subresources with other
            // URLs are ignored. The page is swapped for about:blank, and the dialog appears only
            // while the activity is resumed and not finishing.
            if (currentUrl != null && currentUrl.equals(url)) {
                view.loadUrl("about:blank");
                if (resumed && !isFinishing()) {
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Html136867.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        public final void onClick(DialogInterface dialog, int which) {
                            // Because about:blank is never stored in currentUrl, Retry reloads the
                            // address that failed.
                            if (currentUrl != null) {
                                view.loadUrl(currentUrl);
                            }
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public final void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    });

                    builder.create().show();
                }
            }
        }

        /**
         * Platform error callback with the older signature. The request-based overload below
         * serves newer platforms, and both funnel into showConnectionError.
         */
        public final void onReceivedError(WebView view, int errorCode, String description, String url) {
            showConnectionError(view, url);
        }

        @TargetApi(24)
        public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            error.getErrorCode();
            showConnectionError(view, request.getUrl().toString());
        }

        /**
         * Destroys the WebView once its renderer is gone and returns true, telling the system the
         * app has handled the loss. Later code then sees webView as null.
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

        /**
         * Returns false to let the WebView load the uri, or true when the client has dealt with
         * it. App links come first, then tel, sms/smsto, mailto, geo, market and vnd.youtube, each
         * sent out as an intent. The externalHandling branch follows, then the webkit asset and
         * about:blank cases; any other address loads in place and is recorded in lastUrl.
         */
        private boolean handleUrl(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String url = uri.toString();
            // Counted as handled even when opening fails; the toast reports the failure, and the
            // WebView still does not load the link.
            if (UriUtils.isAppLink(uri)) {
                if (!IntentHelper.openAppLink(Html136867.this, uri)) {
                    Toast.makeText(Html136867.this.getApplicationContext(), Html136867.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
                }

                lastUrl = uri.toString();
                return true;
            }
            if ("tel".equals(scheme)) {
                // tel links open the dialer with the number filled in rather than placing a call.
                // startActionIntent records the rewritten dial URI as lastUrl.
                this.startActionIntent(Intent.ACTION_DIAL, IntentFactory2.rewrite(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            }
            // When externalHandling is on, sms and smsto skip this branch and reach the
            // externalHandling block below instead.
            if (!externalHandling && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                this.startIntentForUri(IntentFactory2.rewrite(uri, 5432), scheme);
                return true;
            }
            if ("mailto".equals(scheme)) {
                this.startActionIntent(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5418), R.string.no_email_clients_configured);
                return true;
            }
            if ("geo".equals(scheme)) {
                this.startActionIntent(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            }
            if ("market".equals(scheme)) {
                this.startActionIntent(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            }
            if ("vnd.youtube".equals(scheme)) {
                this.startActionIntent(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            }
            // With external handling on, web URLs stay in the WebView and everything else is
            // converted and opened outside. If conversion throws, control breaks to the toasts
            // with externalUri still null. If opening throws anything other than
            // ActivityNotFoundException, control reaches the toasts with externalUri set.
            if (externalHandling) {
                String externalUrl = null;
                Uri externalUri = null;
                fallback: {
                    try {
                        if (UriUtils.isWebUri(uri)) {
                            this.lastUrl = url;
                            return false;
                        }
                        externalUri = IntentFactory2.toExternalUri(uri);
                        externalUrl = externalUri.toString();
                    } catch (Exception ignored) {
                        break fallback;
                    }
                    try {
                        try {
                            IntentHelper.openUrl(view.getContext(), externalUrl);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(Html136867.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                        }

                        // Also reached after the ActivityNotFoundException toast, so a missing app
                        // still counts as handled, with lastUrl set to the converted address.
                        this.lastUrl = externalUrl;
                        return true;
                    } catch (Exception ignored) {
                    }
                }

                // Opening externally failed: report the address that could not be opened
                if (UriUtils.isWebUri(uri)) {
                    Toast.makeText(Html136867.this.getApplicationContext(), Html136867.this.getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))), Toast.LENGTH_SHORT).show();
                } else if (externalUri != null) {
                    Toast.makeText(Html136867.this.getApplicationContext(), Html136867.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(externalUri)), Toast.LENGTH_SHORT).show();
                    this.lastUrl = externalUrl;
                    return true;
                } else {
                    Toast.makeText(Html136867.this.getApplicationContext(), Html136867.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
                }
                this.lastUrl = url;
                return true;
            }
            // The webkit asset address is passed straight to the WebView and does not update
            // lastUrl.
            if ("file:///android_asset/webkit/".equals(url)) {
                return false;
            }
            // about:blank itself is never loaded here. If lastUrl has one of the listed special
            // schemes, it is sent through handleUrl again; otherwise lastUrl is loaded. A lastUrl
            // with the mailto scheme, for example, re-opens the mail intent, while an https
            // lastUrl reloads that page.
            if ("about:blank".equalsIgnoreCase(url)) {
                boolean specialScheme = false;
                final Uri previousUri = Uri.parse(this.lastUrl);
                if (previousUri != null) {
                    String previousScheme = previousUri.getScheme();
                    if ("andromo".equals(previousScheme) || "tel".equals(previousScheme)
                            || "mailto".equals(previousScheme) || "geo".equals(previousScheme)
                            || "market".equals(previousScheme) || "vnd.youtube".equals(previousScheme)
                            || "sms".equals(previousScheme) || "smsto".equals(previousScheme)) {
                        specialScheme = true;
                    }
                }
                if (specialScheme) {
                    handleUrl(view, previousUri);
                } else {
                    view.loadUrl(this.lastUrl);
                }
                return true;
            }
            // Every other address loads in the WebView and becomes the remembered lastUrl.
            this.lastUrl = url;
            return false;
        }

        /**
         * Request-based overload for newer platforms; both overloads share handleUrl.
         */
        @TargetApi(24)
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handleUrl(view, request.getUrl());
        }

        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty URL is recorded in lastUrl and reported as handled, so the WebView
            // loads nothing.
            if ((url != null) && (!url.equals("")))
                return handleUrl(view, Uri.parse(url));
            else {
                this.lastUrl = url;
                return true;
            }
        }

        /**
         * Records the address before trying, so lastUrl is set even when no app takes the intent;
         * an errTextId of zero suppresses the toast. handleUrl ignores the return value and
         * returns true either way.
         */
        private boolean startActionIntent(String action, Uri uri, int errTextId) {
            lastUrl = uri.toString();
            try {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                if (errTextId != 0) {
                    Toast.makeText(Html136867.this.getApplicationContext(), errTextId, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }

        /**
         * Builds the intent through IntentHelper using the scheme. Any failure, not only a missing
         * app, shows the same toast and records the URI as lastUrl.
         */
        private boolean startIntentForUri(Uri uri, String scheme) {
            lastUrl = uri.toString();
            try {
                Intent intent = IntentHelper.createIntent(uri, scheme);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                Toast.makeText(Html136867.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

    }
}
