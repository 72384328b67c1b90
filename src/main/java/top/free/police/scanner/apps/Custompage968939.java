/*
 * Shows one screen built around a WebView that loads one of three things: a bundled asset page
 * named by an intent extra, a restored WebView state, or a default URL from resources. It also
 * routes links with special schemes to other apps. onCreate configures the WebView, and the pause
 * and resume callbacks pause and resume it and its cookie syncing. CustomWebViewClient sends each
 * navigation through handleUrlLoad and records currentUrl and pageLoading, which the refresh item
 * and the connection-error dialog rely on. CustomWebChromeClient answers geolocation prompts,
 * parking the callback and origin in fields that onRequestPermissionsResult later consumes and
 * clears.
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

public class Custompage968939 
    extends AndromoActivity
{ 
    WebView webView;
    MenuItem refreshMenuItem;
    int counter = -1;
    private int cachedId = -1;
    /**
     * Static, so every instance of this activity shares it; here it is only used by
     * isParentReachable.
     */
    private static AndromoActivity.ActivityHelper helper = new AndromoActivity.ActivityHelper();
    /**
     * Fixed at true here, so sms and smsto links skip the startIntentForUri branch and fall into
     * the internal branch. The final about:blank replay branch of handleUrlLoad is reachable only
     * when this is false.
     */
    private boolean handleIntentsInternally = true;
    /**
     * Set in onPageStarted and cleared in onPageFinished, so a menu inflated mid-load can still
     * show the progress indicator.
     */
    private boolean pageLoading = false;
    /**
     * Left false here, so geolocation is never enabled in settings and every page prompt is denied
     * at once.
     */
    private boolean geolocationEnabled = false;
    /**
     * Drives built-in zoom, zoom support, overview mode and wide viewport together in onCreate.
     */
    private boolean zoomEnabled = true;
    /**
     * Last non-blank URL that started loading; refresh and Retry reload it, and error handling
     * compares failing URLs against it.
     */
    private String currentUrl;
    /**
     * Pending geolocation answer, held between a permission request and
     * onRequestPermissionsResult.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;
    /**
     * Both location permissions are requested together under request code 1, the code
     * onRequestPermissionsResult checks for.
     */
    private static String[] locationPermissions = new String[] {
    	Manifest.permission.ACCESS_FINE_LOCATION,
    	Manifest.permission.ACCESS_COARSE_LOCATION
    };
    /**
     * True only between onResume and onPause; the connection-error dialog is shown only while it
     * is true.
     */
    private boolean resumed;

    private static boolean isAssetUrl(String url)
    {
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        if(!"file".equals(uri.getScheme()) || path == null || !path.startsWith("/android_asset/")) {
            return false;
        }
        for(String segment : path.split("[/\\\\]")) {
            if("..".equals(segment)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Looks up a public no-argument WebView method by name through reflection, so a missing method
     * is silently skipped. Does nothing once webView has been nulled by onDestroy or
     * onRenderProcessGone.
     */
    private void invokeWebViewMethod(String methodName)
    {
        if(webView != null) {
            try {
                WebView.class.getMethod(methodName).invoke(webView);
            } catch(NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                // Method not available on this WebView; ignore.
            }

        }
    }

    /**
     * Replaces the refresh item's action view with the refresh_progress layout. onPageFinished
     * removes it again, and it does nothing before the menu exists.
     */
    protected final void startRefreshIndicator() {
        if(refreshMenuItem != null) {
            android.support.v4.view.MenuItemCompat.setActionView(refreshMenuItem, R.layout.refresh_progress);
        }

    }

    protected String getActivityTitleForAnalytics() {
        return this.getString(R.string.Custompage968939_activity_title);
    }

    protected String getActivityTypeForAnalytics() {
        return "Custom Page";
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
        // Delegates to the shared helper, passing the "material" string.
        return helper.isParentReachable(this, "material");
    }

    protected boolean isToolbarEnabled() {
        return true;
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setToolbarTitle(R.string.Custompage968939_activity_title);
        // Creates the sync manager instance that onResume, onPause and onPageFinished later fetch
        // with getInstance.
        CookieSyncManager.createInstance(this);
        // Looked up right after super.onCreate, so the content view must already be set by then;
        // the layout comes from setContentView() below.
        this.webView = (WebView)this.findViewById(R.id.webView1);
        this.webView.setWebChromeClient(new CustomWebChromeClient());
        if(this.geolocationEnabled) {
            this.webView.getSettings().setGeolocationEnabled(true);
        }

        this.webView.setWebViewClient(new CustomWebViewClient());
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setLightTouchEnabled(true);
        this.webView.getSettings().setDatabaseEnabled(true);
        // Database path built from the package name, for example /data/data/<package>/databases/.
        this.webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
        this.webView.getSettings().setDomStorageEnabled(true);
        // Mixed-content mode and per-WebView third-party cookie control exist only from API 21.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(this.webView, true);
        }

        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        this.webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
        // Pinch zoom follows zoomEnabled while the on-screen zoom buttons stay hidden.
        this.webView.getSettings().setDisplayZoomControls(false);
        this.webView.getSettings().setSupportZoom(this.zoomEnabled);
        this.webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
        this.webView.getSettings().setUseWideViewPort(this.zoomEnabled);
        // Downloads are offered to any app that can VIEW the URL with its MIME type; if no
        // activity matches, IntentHelper.openUrl is tried instead.
        this.webView.setDownloadListener(new DownloadListener() {
            public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(Uri.parse(url), mimetype);

                try {
                    Custompage968939.this.startActivity(intent);
                } catch(ActivityNotFoundException e) {
                    IntentHelper.openUrl(webView.getContext(), url);
                }

            }
        });
        String extras = "";
        Intent intent = this.getIntent();
        if(intent != null) {
            // getStringExtra returns null when the extra is absent, so the check below treats null
            // and empty the same.
            extras = intent.getStringExtra("top.free.police.scanner.apps.NAVIGATION_PAGE");
        }

        String assetUrl = null;
        if(extras != null && !extras.equals("")) {
            String candidate = "file:///android_asset/Custompage968939".concat(String.valueOf(extras));
            if(isAssetUrl(candidate)) {
                assetUrl = candidate;
            }
        }

        // A valid asset URL wins over saved state, which wins over the default URL. So on
        // recreation with the extra still present, the asset page reloads rather than restoring
        // history.
        if(assetUrl != null) {
            this.webView.loadUrl(assetUrl);
        } else if(savedInstanceState != null) {
            this.webView.restoreState(savedInstanceState);
        } else {
            String url = this.getString(R.string.Custompage968939_webview_content);
            this.webView.loadUrl(url);
        }

        // The same ad call is repeated in onDelayedAdLoad.
        AdLoader.loadAd(this, (LinearLayout)this.findViewById(R.id.contentAdLayout), AdPlacement.NONE, false);
    }

    /**
     * Keeps the refresh item for startRefreshIndicator; if a load is already running when the menu
     * is built, the indicator is shown at once.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = this.getMenuInflater();
        menuInflater.inflate(R.menu.webview_options_menu, menu);
        this.refreshMenuItem = menu.findItem(R.id.refresh);
        if(this.pageLoading) {
            this.startRefreshIndicator();
        }

        return super.onCreateOptionsMenu(menu);
    }

    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        AdLoader.loadAd(this, (LinearLayout)this.findViewById(R.id.contentAdLayout), AdPlacement.NONE, false);
    }

    /**
     * The WebView is destroyed and nulled before super.onDestroy, so later callbacks that check
     * for null skip it.
     */
    public void onDestroy() {
        if (this.webView != null) {
            this.webView.destroy();
            this.webView = null;
        }
        super.onDestroy();
    }

    /**
     * Back first walks WebView history, and falls through to default handling only when there is
     * none or the WebView is gone.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK && this.webView != null && this.webView.canGoBack()) {
            this.webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Refresh reloads currentUrl rather than calling reload(), because after a load error the
     * WebView shows about:blank and reload would repeat the blank page. The refresh item is
     * consumed even when webView is null.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() != R.id.refresh) {
            return super.onOptionsItemSelected(item);
        } else {
            if(this.webView != null) {
                if(this.currentUrl != null) {
                    this.webView.loadUrl(this.currentUrl);
                } else {
                    this.webView.reload();
                }
            }

            return true;
        }
    }

    /**
     * Mirrors onResume in reverse: pauses the WebView, stops cookie syncing and clears resumed so
     * error dialogs are suppressed.
     */
    public void onPause() {
        super.onPause();
        this.invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        this.resumed = false;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 with a parked callback and origin is handled here; anything else
        // goes to the superclass.
        if(requestCode != 1 || this.geoCallback == null || this.geoOrigin == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else {
            // Grant holds only if the result array is non-empty and every entry is
            // PERMISSION_GRANTED. Example: [GRANTED, DENIED] breaks at index 1 and denies; an
            // empty array denies too.
            boolean granted = true;
            if(grantResults.length > 0) {
                int resultCount = grantResults.length;
                int index = 0;

                while(true) {
                    if(index >= resultCount) {
                        // Every result was granted; the callback fields are cleared so a later
                        // result cannot answer the same prompt twice.
                        this.geoCallback.invoke(this.geoOrigin, granted, false);
                        this.geoCallback = null;
                        this.geoOrigin = null;
                        return;
                    }

                    int result = grantResults[index];
                    if(result != PackageManager.PERMISSION_GRANTED) {
                        break;
                    }

                    ++index;
                }
            }

            // Reached when no results arrived or a permission was denied.
            granted = false;
            // The third argument false means the decision is not retained for the origin.
            this.geoCallback.invoke(this.geoOrigin, granted, false);
            this.geoCallback = null;
            this.geoOrigin = null;
        }

    }

    public void onResume() {
        super.onResume();
        // Resumes the WebView through reflection, restarts cookie syncing and marks the activity
        // as resumed.
        this.invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        this.resumed = true;
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(this.webView != null) {
            // Saves WebView history into the same bundle that onCreate restores from when no asset
            // URL was given.
            this.webView.saveState(outState);
        }

    }

    public void onStart() {
        super.onStart();
    }

    public void onStop() {
        super.onStop();
    }

    protected void setContentView() {
        // Layout must contain webView1 and contentAdLayout, which onCreate looks up.
        this.setContentView(R.layout.webview_main);
    }

    final class CustomWebChromeClient
        extends WebChromeClient
    {
        public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the estimated size; for example, an estimate of 5 MB yields a 10 MB
            // quota.
            quotaUpdater.updateQuota(2L * estimatedSize);
        }

        /**
         * Denies at once when geolocation is off, and allows without retaining when both location
         * permissions are already held. Otherwise it parks the callback and origin, then either
         * requests permission directly or first shows a rationale dialog.
         */
        public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            if(Custompage968939.this.geolocationEnabled) {
                if(android.support.v4.content.ContextCompat.checkSelfPermission(Custompage968939.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && android.support.v4.content.ContextCompat.checkSelfPermission(Custompage968939.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    callback.invoke(origin, true, false);
                } else {
                    Custompage968939.this.geoCallback = callback;
                    Custompage968939.this.geoOrigin = origin;
                    // The rationale dialog appears only when the system asks for a rationale on
                    // either permission; otherwise the request goes straight out.
                    if(!ActivityCompat.shouldShowRequestPermissionRationale(Custompage968939.this, "android.permission.ACCESS_FINE_LOCATION") && !ActivityCompat.shouldShowRequestPermissionRationale(Custompage968939.this, "android.permission.ACCESS_COARSE_LOCATION")) {
                        ActivityCompat.requestPermissions(Custompage968939.this, Custompage968939.locationPermissions, 1);
                    } else {
                        String msg = Custompage968939.this.getString(R.string.location_permission_request);
                        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                            public final void onClick(DialogInterface dialog, int which) {
                                // -2 is DialogInterface.BUTTON_NEGATIVE, which denies the origin;
                                // -1 is BUTTON_POSITIVE, which sends the permission request whose
                                // result arrives in onRequestPermissionsResult.
                                switch(which) {
                                    case -2:
                                        Custompage968939.this.geoCallback.invoke(Custompage968939.this.geoOrigin, false, false);
                                        break;
                                    case -1:
                                        ActivityCompat.requestPermissions(Custompage968939.this, Custompage968939.locationPermissions, 1);
                                }

                            }
                        };
                        DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                            // Dismissing the dialog without a button counts as a denial.
                            public final void onCancel(DialogInterface dialog) {
                                Custompage968939.this.geoCallback.invoke(Custompage968939.this.geoOrigin, false, false);
                            }
                        };
                        (new android.support.v7.app.AlertDialog.Builder(Custompage968939.this)).setMessage(msg).setPositiveButton(android.R.string.ok, onClickListener).setNegativeButton(android.R.string.cancel, onClickListener).setOnCancelListener(cancelListener).create().show();
                    }
                }
            } else {
                callback.invoke(origin, false, false);
            }

        }
    }

    final class CustomWebViewClient
        extends WebViewClient
    {
        /**
         * Last navigation target recorded by handleUrlLoad and its helpers; the about:blank branch
         * replays it. Starts empty.
         */
        String lastUrl = "";

        public final void onLoadResource(WebView view, String url) {
        }

        /**
         * Ends the loading state, removes the progress view and flushes cookies. On about:blank,
         * history is cleared, so Back cannot return to pages before the blank error page.
         */
        public final void onPageFinished(WebView webView, String url) {
        	Custompage968939.this.pageLoading = false;
            if(Custompage968939.this.refreshMenuItem != null) {
                android.support.v4.view.MenuItemCompat.setActionView(Custompage968939.this.refreshMenuItem, null);
            }

            CookieSyncManager.getInstance().sync();
            if(url.equals("about:blank")) {
                webView.clearHistory();
            }

        }

        public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
            // about:blank is not recorded, so currentUrl keeps the failed page for Retry and
            // refresh.
            if(!url.equals("about:blank")) {
            	Custompage968939.this.currentUrl = url;
            }

            Custompage968939.this.pageLoading = true;
            Custompage968939.this.startRefreshIndicator();
        }

        /**
         * Legacy error callback. Both overloads funnel into showConnectionErrorDialog, which
         * ignores failures of URLs other than currentUrl.
         */
        public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            this.showConnectionErrorDialog(webView, failingUrl);
        }

        @TargetApi(24)
        public final void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
            error.getErrorCode();
            this.showConnectionErrorDialog(webView, request.getUrl().toString());
        }

        /**
         * Returning true tells WebView the app has handled the renderer loss. The dead WebView is
         * destroyed and nulled so other methods skip it.
         */
        public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            if(Custompage968939.this.webView != null) {
                Custompage968939.this.webView.destroy();
                Custompage968939.this.webView = null;
            }

            return true;
        }

        public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        /**
         * Both overloads route into handleUrlLoad.
         */
        @TargetApi(24)
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return this.handleUrlLoad(view, request.getUrl());
        }

        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty URL is consumed here and stored in lastUrl without loading.
            if(url != null && !url.equals("")) {
                return this.handleUrlLoad(view, Uri.parse(url));
            }
            this.lastUrl = url;
            return true;
        }

        /**
         * Returns false to let the WebView load the URI itself, or true when it was handled
         * elsewhere. Checks run in order: app links, tel, sms or smsto (only when
         * handleIntentsInternally is false), mailto, geo, market and vnd.youtube. After those, the
         * flag picks between the internal and replay branches.
         */
        private boolean handleUrlLoad(final WebView webView, Uri uri) {
            String scheme = uri.getScheme();
            String url = uri.toString();
            if(UriUtils.isAppLink(uri)) {
                // A failed app-link launch only shows a toast; the link is still consumed.
                if(!IntentHelper.openAppLink(Custompage968939.this, uri)) {
                    Toast.makeText(Custompage968939.this.getApplicationContext(), Custompage968939.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
                }

                this.lastUrl = uri.toString();
                return true;
            } else if("tel".equals(scheme)) {
                // The tel URI becomes a dial URI, is passed through IntentFactory2.rewrite, and
                // goes to the dialer with a fallback message.
                Uri telUri = IntentFactory2.rewrite(UriUtils.toDialUri(uri), 5432);
                this.launchIntent("android.intent.action.DIAL", telUri, R.string.dialer_not_available);
                return true;
            } else if(!Custompage968939.this.handleIntentsInternally && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                Uri smsUri = IntentFactory2.rewrite(uri, 5432);
                this.startIntentForUri(smsUri, scheme);
                return true;
            } else if("mailto".equals(scheme)) {
                Uri mailUri = IntentFactory2.rewrite(uri, 5418);
                this.launchIntent("android.intent.action.VIEW", mailUri, R.string.no_email_clients_configured);
                return true;
            } else if("geo".equals(scheme)) {
                Uri geoUri = IntentFactory2.rewrite(uri, 5418);
                this.launchIntent("android.intent.action.VIEW", geoUri, R.string.no_app_found_to_open_map_location);
                return true;
            } else if("market".equals(scheme)) {
                Uri marketUri = IntentFactory2.rewrite(uri, 5432);
                this.launchIntent("android.intent.action.VIEW", marketUri, R.string.no_app_found_to_open_market_link);
                return true;
            } else if("vnd.youtube".equals(scheme)) {
                Uri youtubeUri = IntentFactory2.rewrite(uri, 5383);
                this.launchIntent("android.intent.action.VIEW", youtubeUri, R.string.no_app_found_to_open_url);
                return true;
            } else if(Custompage968939.this.handleIntentsInternally) {
                Uri resolvedUri = null;
                String resolvedUrl = null;

                // Leaving this block means resolving or opening the URL failed.
                openFailed: {
                    try {
                        if(UriUtils.isWebUri(uri)) {
                            this.lastUrl = url;
                            return false;
                        }

                        resolvedUri = IntentFactory2.toExternalUri(uri);
                        resolvedUrl = resolvedUri.toString();
                    } catch(Exception e) {
                        break openFailed;
                    }

                    try {
                        try {
                            // A missing handler only shows a toast; the URL still counts as
                            // handled.
                            IntentHelper.openUrl(webView.getContext(), resolvedUrl);
                        } catch(ActivityNotFoundException e) {
                            Toast.makeText(Custompage968939.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                        }

                        this.lastUrl = resolvedUrl;
                        return true;
                    } catch(Exception e) {
                    }
                }

                // Picks the URI shown in the failure toast: the formatted original for web URIs,
                // the resolved URI when conversion succeeded, otherwise the original.
                if(UriUtils.isWebUri(uri)) {
                    Toast.makeText(Custompage968939.this.getApplicationContext(), Custompage968939.this.getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))), Toast.LENGTH_SHORT).show();
                } else if(resolvedUri != null) {
                    Toast.makeText(Custompage968939.this.getApplicationContext(), Custompage968939.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(resolvedUri)), Toast.LENGTH_SHORT).show();
                    this.lastUrl = resolvedUrl;
                    return true;
                } else {
                    Toast.makeText(Custompage968939.this.getApplicationContext(), Custompage968939.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
                }

                this.lastUrl = url;
                return true;
            } else {
                // This branch runs only when handleIntentsInternally is false; the webkit asset
                // URL loads in the WebView without touching lastUrl.
                if("file:///android_asset/webkit/".equals(url)) {
                    return false;
                }

                // A blank page replays lastUrl. A special scheme goes back through handleUrlLoad,
                // for example "mailto:" relaunching the mail branch; anything else is loaded in
                // the WebView. Returns true so the blank page is not shown.
                if("about:blank".equalsIgnoreCase(url)) {
                    Uri lastNavigationUri = Uri.parse(this.lastUrl);
                    boolean isInternalScheme = false;
                    if(lastNavigationUri != null) {
                        String lastScheme = lastNavigationUri.getScheme();
                        isInternalScheme = "andromo".equals(lastScheme) || "tel".equals(lastScheme) || "mailto".equals(lastScheme) || "geo".equals(lastScheme) || "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme) || "sms".equals(lastScheme) || "smsto".equals(lastScheme);
                    }

                    if(isInternalScheme) {
                        this.handleUrlLoad(webView, lastNavigationUri);
                    } else {
                        webView.loadUrl(this.lastUrl);
                    }

                    return true;
                } else {
                    // Any other URL is recorded and left for the WebView to load.
                    this.lastUrl = url;
                    return false;
                }
            }
        }

        /**
         * lastUrl is recorded before launching. Any exception shows the message when the id is
         * nonzero and returns false, but callers here ignore the result and return true.
         */
        private boolean launchIntent(String action, Uri uri, int failureMessageId) {
            this.lastUrl = uri.toString();

            try {
                Intent intent = new Intent(action, uri);
                Custompage968939.this.startActivity(intent);
                return true;
            } catch(Exception e) {
                if(failureMessageId != 0) {
                    Toast.makeText(Custompage968939.this.getApplicationContext(), failureMessageId, Toast.LENGTH_SHORT).show();
                }

                return false;
            }
        }

        /**
         * Builds the intent with IntentHelper.createIntent. Any failure shows the generic no-app
         * toast.
         */
        private boolean startIntentForUri(Uri uri, String scheme) {
            this.lastUrl = uri.toString();

            try {
                Intent intent = IntentHelper.createIntent(uri, scheme);
                Custompage968939.this.startActivity(intent);
                return true;
            } catch(Exception e) {
                Toast.makeText(Custompage968939.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        /**
         * Acts only when the failing URL is the main page in currentUrl. It blanks the WebView and
         * shows the dialog only while resumed and not finishing, so no dialog is opened for a
         * background or closing activity. Retry reloads currentUrl, which still holds the failed
         * URL because onPageStarted skips about:blank.
         */
        private void showConnectionErrorDialog(final WebView webView, String failingUrl) {
            if(Custompage968939.this.currentUrl != null && Custompage968939.this.currentUrl.equals(failingUrl)) {
                webView.loadUrl("about:blank");
                if(Custompage968939.this.resumed) {
                    if(!Custompage968939.this.isFinishing()) {
                        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage968939.this);
                        builder.setTitle("No Internet connection");
                        builder.setMessage("Please check your connection and try again.");
                        builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                            public final void onClick(DialogInterface dialog, int which) {
                                if(Custompage968939.this.currentUrl != null) {
                                    webView.loadUrl(Custompage968939.this.currentUrl);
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
        }
    }
}
