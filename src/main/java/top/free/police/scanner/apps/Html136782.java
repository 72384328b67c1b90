/*
 * Hosts a single WebView screen that shows a page from the bundled Html136782 asset folder, a
 * restored session, or a default URL taken from resources, with a toolbar refresh item and an ad
 * slot. ChromeClient answers storage-quota and geolocation prompts; a geolocation callback and its
 * origin wait in activity fields until onRequestPermissionsResult answers them under request code
 * 1. PageClient tracks the loading state and currentUrl for the refresh item. It routes link
 * clicks by scheme to outside intents, and swaps a failed page for about:blank with a retry
 * dialog. The lifecycle methods pause, resume and destroy the WebView and cookie syncing along
 * with the activity.
 */
package top.free.police.scanner.apps;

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

public class Html136782 extends AndromoActivity {

    /**
     * Both permissions are requested together under request code 1, and onRequestPermissionsResult
     * allows location only if every one of them is granted.
     */
    private static String[] locationPermissions = {
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Shared by all instances; only isParentReachable uses it here.
     */
    private static AndromoActivity.ActivityHelper helper = new AndromoActivity.ActivityHelper();

    int requestCode = -1;
    WebView webView;
    MenuItem refreshItem;
    /**
     * The last non-blank URL whose load started. Refresh and retry reload it, and handleLoadError
     * compares failing URLs against it.
     */
    private String currentUrl;
    /**
     * True between onResume and onPause; the retry dialog is shown only while it is true.
     */
    private boolean resumed;
    private int unusedCode = -1;
    /**
     * When false, sms and smsto links go to startActivityForUri. When true, they and any other
     * non-web scheme not matched earlier fall through to the external-URI branch of handleUrl.
     */
    private boolean customSchemeHandling = false;
    /**
     * Set in onPageStarted and cleared in onPageFinished, so a menu created in the middle of a
     * load can still show the progress view.
     */
    private boolean pageLoading = false;
    /**
     * Gates both the WebView geolocation setting and the prompt handler; while it is false, every
     * page request for location is denied at once.
     */
    private boolean geolocationEnabled = false;
    /**
     * One switch drives the built-in zoom, zoom support, overview mode and wide viewport settings
     * together.
     */
    private boolean zoomControlsEnabled = true;
    /**
     * Set together with pendingGeoOrigin while a permission request or rationale dialog is open.
     * Both must be non-null for onRequestPermissionsResult to answer the page.
     */
    private GeolocationPermissions.Callback pendingGeoCallback = null;
    private String pendingGeoOrigin = null;

    // Calls a no-argument WebView method by reflection, ignoring failures.
    private void invokeWebViewMethod(String name) {
        if (webView != null)
            try {
                // The method is looked up by name at runtime, so on a platform that lacks it the
                // NoSuchMethodException is swallowed and the lifecycle callback carries on.
                WebView.class.getMethod(name).invoke(webView);
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            }
    }

    // Returns false if the page URL climbs out of its asset folder.
    private static boolean isInsideAssetFolder(String pageUrl) {
        for (String segment : Uri.parse(pageUrl.replace('\\', '/')).getPathSegments())
            if ("..".equals(segment))
                return false;
        return true;
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Html136782_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "HTML Archive";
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
        setToolbarTitle(R.string.Html136782_activity_title);
        // The CookieSyncManager singleton must exist before onResume, onPause and onPageFinished
        // call getInstance on it.
        CookieSyncManager.createInstance(this);
        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new Html136782.ChromeClient());
        if (geolocationEnabled)
            webView.getSettings().setGeolocationEnabled(true);
        webView.setWebViewClient(new Html136782.PageClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Web SQL databases are stored under the app's own data directory, built from the package
        // name.
        webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        // Mixed-content mode and third-party cookie acceptance are only available from Lollipop,
        // so they are set only on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setBuiltInZoomControls(zoomControlsEnabled);
        // Pinch zoom stays available when zoomControlsEnabled is true, but the on-screen zoom
        // buttons are hidden.
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomControlsEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomControlsEnabled);
        webView.getSettings().setUseWideViewPort(zoomControlsEnabled);
        // Each download is offered to an app that can view the URL with its MIME type. If no
        // activity matches, IntentHelper.openUrl is tried with the raw URL instead.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public final void onDownloadStart(String url, final String userAgent,
                                              String contentDisposition, final String mimetype, long contentLength) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException activityNotFoundException) {
                    IntentHelper.openUrl(webView.getContext(), url);
                }
            }
        });
        String navigationPage = "";
        Intent intent = getIntent();
        if (intent != null)
            navigationPage = intent.getStringExtra("top.free.police.scanner.apps.NAVIGATION_PAGE");
        if (navigationPage != null && !navigationPage.equals("") &&
                isInsideAssetFolder("file:///android_asset/Html136782" + navigationPage)) {
            String pageUrl = "file:///android_asset/Html136782" + navigationPage;
            webView.loadUrl(pageUrl);
        } else if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else {
            webView.loadUrl(getString(R.string.Html136782_webview_content));
        }
        // The ad is loaded into the contentAdLayout container with no placement; onDelayedAdLoad
        // repeats the same call.
        LinearLayout adLayout = (LinearLayout) findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, adLayout, AdPlacement.NONE, false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        // Kept so updateRefreshItem and onPageFinished can swap the progress view in and out.
        refreshItem = menu.findItem(R.id.refresh);
        // If a load started before the menu existed, updateRefreshItem found no item at that
        // point; this shows the progress view now.
        if (pageLoading)
            updateRefreshItem();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        LinearLayout adLayout = (LinearLayout) findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, adLayout, AdPlacement.NONE, false);
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // The field is nulled after destroy, and the other methods check webView for null
            // before using it.
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through WebView history; the activity handles the key only when there
        // is nothing to go back to.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.refresh) {
            if (webView == null)
                return true;
            // Reloading currentUrl rather than calling reload() means that after an error has
            // swapped in about:blank, refresh retries the failed page instead of the blank one.
            if (currentUrl != null) {
                webView.loadUrl(currentUrl);
            } else {
                webView.reload();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        resumed = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 with a pending callback and origin is answered here; every other
        // result goes to the superclass.
        if (requestCode == 1 && pendingGeoCallback != null && pendingGeoOrigin != null) {
            boolean allowed = false;
            // An empty result array, as when the request is interrupted, counts as denied, and a
            // single denied permission denies the whole request.
            if (grantResults.length > 0) {
                allowed = true;
                for (int grantResult : grantResults)
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        allowed = false;
                        break;
                    }
            }
            // The final false asks the WebView not to retain the decision, so the origin is asked
            // again next time.
            pendingGeoCallback.invoke(pendingGeoOrigin, allowed, false);
            // Cleared so that a later result under code 1 never reaches a callback that has
            // already been answered.
            pendingGeoCallback = null;
            pendingGeoOrigin = null;
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        resumed = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with restoreState in onCreate, which is used only when no valid navigation page
        // extra is present.
        if (webView != null)
            webView.saveState(outState);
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
     * Shows the refresh_progress layout on the refresh item; onPageFinished removes it by setting
     * the action view back to null.
     */
    protected final void updateRefreshItem() {
        if (this.refreshItem != null)
            android.support.v4.view.MenuItemCompat.setActionView(this.refreshItem, R.layout.refresh_progress);
    }

    /**
     * Answers WebView requests for more database quota and for geolocation, and uses the
     * activity's pending fields to bridge the asynchronous permission flow.
     */
    final class ChromeClient extends WebChromeClient {
        private ChromeClient() {
        }

        @Override
        public final void onExceededDatabaseQuota(String url, String databaseIdentifier,
                                                  long currentQuota, long estimatedSize, long totalUsedQuota,
                                                  WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the estimated size, whatever the current quota is; an estimate of 5 MB
            // yields a 10 MB quota.
            quotaUpdater.updateQuota(estimatedSize * 2L);
        }

        @Override
        public final void onGeolocationPermissionsShowPrompt(final String origin,
                                                             GeolocationPermissions.Callback callback) {
            if (!geolocationEnabled) {
                callback.invoke(origin, false, false);
                return;
            }
            // If both location permissions are already granted, the page is allowed at once and
            // nothing is stored as pending.
            if (android.support.v4.content.ContextCompat.checkSelfPermission(Html136782.this,
                    android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    android.support.v4.content.ContextCompat.checkSelfPermission(Html136782.this,
                            android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                callback.invoke(origin, true, false);
                return;
            }
            // Stored before either branch below, so the dialog listeners and
            // onRequestPermissionsResult can answer the same callback.
            Html136782.this.pendingGeoCallback = callback;
            Html136782.this.pendingGeoOrigin = origin;
            // A rationale dialog comes first if the system says an explanation is due for either
            // permission; otherwise the request goes straight out.
            if (ActivityCompat.shouldShowRequestPermissionRationale(Html136782.this,
                    android.Manifest.permission.ACCESS_FINE_LOCATION) ||
                    ActivityCompat.shouldShowRequestPermissionRationale(Html136782.this,
                            android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
                String message = getString(R.string.location_permission_request);
                DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        // The same listener serves both buttons: OK starts the permission request,
                        // and Cancel denies the page at once.
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                ActivityCompat.requestPermissions(Html136782.this, locationPermissions, 1);
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                Html136782.this.pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                        }
                    }
                };
                // Dismissing the dialog without a button, such as with back, also denies the page.
                DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
                    @Override
                    public final void onCancel(DialogInterface dialog) {
                        Html136782.this.pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                    }
                };
                new android.support.v7.app.AlertDialog.Builder(Html136782.this)
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, onClickListener)
                        .setNegativeButton(android.R.string.cancel, onClickListener)
                        .setOnCancelListener(onCancelListener)
                        .create().show();
            } else
                ActivityCompat.requestPermissions(Html136782.this, locationPermissions, 1);
        }
    }

    /**
     * Decides for each navigation whether the WebView loads it or another app handles it, and
     * keeps the refresh item, cookies and error recovery in step with page loads.
     */
    final class PageClient extends WebViewClient {
        /**
         * The last URL passed to the WebView or to an intent; handleUrl replays it when navigation
         * reaches about:blank.
         */
        String lastUrl = "";

        // Replaces a failed page with a blank one and offers a retry dialog.
        private void handleLoadError(final WebView webView, String failedUrl) {
            // Only a failure of the current page triggers recovery; errors for other URLs, such as
            // subresources, leave the page as it is.
            if (Html136782.this.currentUrl != null && Html136782.this.currentUrl.equals(failedUrl)) {
                // onPageStarted ignores about:blank, so currentUrl still holds the failed URL for
                // retry, and onPageFinished clears history once the blank page has loaded.
                webView.loadUrl("about:blank");
                // No dialog is built while the activity is not in the foreground or is finishing.
                if (Html136782.this.resumed && !Html136782.this.isFinishing()) {
                    android.support.v7.app.AlertDialog.Builder dialogBuilder =
                            new android.support.v7.app.AlertDialog.Builder(Html136782.this);
                    dialogBuilder.setTitle("No Internet connection");
                    dialogBuilder.setMessage("Please check your connection and try again.");
                    dialogBuilder.setPositiveButton("Retry",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(DialogInterface dialog, int which) {
                                    if (Html136782.this.currentUrl != null)
                                        webView.loadUrl(Html136782.this.currentUrl);
                                }
                            });
                    dialogBuilder.setNegativeButton("Cancel",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    dialogBuilder.create().show();
                }
            }
        }

        /**
         * Returns true only if the activity started. Any exception shows a toast and returns
         * false, though handleUrl ignores the result.
         */
        private boolean startActivityForUri(Uri uri, String scheme) {
            this.lastUrl = uri.toString();
            try {
                Intent intent = IntentHelper.createIntent(uri, scheme);
                Html136782.this.startActivity(intent);
                return true;
            } catch (Exception e) {
                Toast.makeText(Html136782.this.getApplicationContext(),
                        R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        /**
         * An errorMsg of 0 suppresses the toast when no activity can take the intent.
         */
        private boolean startIntentForUri(String action, Uri uri, int errorMsg) {
            this.lastUrl = uri.toString();
            try {
                Intent intent = new Intent(action, uri);
                Html136782.this.startActivity(intent);
                return true;
            } catch (Exception e) {
                if (errorMsg != 0)
                    Toast.makeText(Html136782.this.getApplicationContext(),
                            errorMsg, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        /**
         * Returns true when the WebView must not load the URI itself and false to let it load. The
         * checks run in order: app links, tel, sms while customSchemeHandling is off, mailto, geo,
         * market, vnd.youtube, the custom branch, the webkit asset URL, then the default.
         */
        private boolean handleUrl(WebView webView, Uri uri) {
            String scheme = uri.getScheme();
            String url = uri.toString();
            if (UriUtils.isAppLink(uri)) {
                // An app link is never loaded in the WebView, even when opening it fails and only
                // a toast is shown.
                if (!IntentHelper.openAppLink(Html136782.this, uri))
                    Toast.makeText(Html136782.this.getApplicationContext(),
                            Html136782.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)),
                            Toast.LENGTH_SHORT).show();
                this.lastUrl = uri.toString();
                return true;
            } else if ("tel".equals(scheme)) {
                // ACTION_DIAL opens the dialer with the number filled in, without placing the
                // call. True is returned even if no dialer exists, so the WebView never loads a
                // tel link.
                startIntentForUri(Intent.ACTION_DIAL,
                        IntentFactory2.rewrite(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            } else if (!Html136782.this.customSchemeHandling &&
                    ("sms".equals(scheme) || "smsto".equals(scheme))) {
                startActivityForUri(IntentFactory2.rewrite(uri, 5432), scheme);
                return true;
            } else if ("mailto".equals(scheme)) {
                startIntentForUri(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5418),
                        R.string.no_email_clients_configured);
                return true;
            } else if ("geo".equals(scheme)) {
                startIntentForUri(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5418),
                        R.string.no_app_found_to_open_map_location);
                return true;
            } else if ("market".equals(scheme)) {
                startIntentForUri(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5432),
                        R.string.no_app_found_to_open_market_link);
                return true;
            } else if ("vnd.youtube".equals(scheme)) {
                startIntentForUri(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5383),
                        R.string.no_app_found_to_open_url);
                return true;
            } else if (Html136782.this.customSchemeHandling) {
                String externalUrl = null;
                Uri externalUri = null;
                try {
                    if (UriUtils.isWebUri(uri)) {
                        this.lastUrl = url;
                        return false;
                    }
                    // Any exception from here or from isWebUri lands in the catch block below,
                    // where externalUri tells whether the conversion had already succeeded.
                    externalUri = IntentFactory2.toExternalUri(uri);
                    externalUrl = externalUri.toString();
                    try {
                        IntentHelper.openUrl(webView.getContext(), externalUrl);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(Html136782.this.getApplicationContext(),
                                R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    this.lastUrl = externalUrl;
                    return true;
                } catch (Exception e) {
                    // All three failure paths show a toast and return true, but lastUrl takes the
                    // converted URL only when the conversion itself succeeded.
                    if (UriUtils.isWebUri(uri))
                        Toast.makeText(Html136782.this.getApplicationContext(),
                                Html136782.this.getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))),
                                Toast.LENGTH_SHORT).show();
                    else if (externalUri != null) {
                        Toast.makeText(Html136782.this.getApplicationContext(),
                                Html136782.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(externalUri)),
                                Toast.LENGTH_SHORT).show();
                        this.lastUrl = externalUrl;
                        return true;
                    } else
                        Toast.makeText(Html136782.this.getApplicationContext(),
                                Html136782.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)),
                                Toast.LENGTH_SHORT).show();
                    this.lastUrl = url;
                    return true;
                }
            } else if ("file:///android_asset/webkit/".equals(url)) {
                return false;
            } else {
                // A blank page after an error: re-handle or reload the last requested URL.
                if ("about:blank".equalsIgnoreCase(url)) {
                    // The scheme list covers the schemes handled above plus "andromo". Example: if
                    // lastUrl was a mailto link, it goes through handleUrl again; if it was an
                    // https page, that page is reloaded instead of the blank one.
                    boolean specialScheme;
                    Uri parsed = Uri.parse(this.lastUrl);
                    if (parsed != null) {
                        scheme = parsed.getScheme();
                        specialScheme = "andromo".equals(scheme) || "tel".equals(scheme) ||
                                "mailto".equals(scheme) || "geo".equals(scheme) ||
                                "market".equals(scheme) || "vnd.youtube".equals(scheme) ||
                                "sms".equals(scheme) || "smsto".equals(scheme);
                    } else
                        specialScheme = false;
                    if (specialScheme) {
                        handleUrl(webView, parsed);
                    } else
                        webView.loadUrl(this.lastUrl);
                    return true;
                } else {
                    // Ordinary URLs are recorded and left to the WebView.
                    this.lastUrl = url;
                    return false;
                }
            }
        }

        @Override
        public final void onLoadResource(WebView view, String url) {
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            Html136782.this.pageLoading = false;
            if (Html136782.this.refreshItem != null)
                android.support.v4.view.MenuItemCompat.setActionView(Html136782.this.refreshItem, null);
            // Cookies are flushed to storage after every page finishes.
            CookieSyncManager.getInstance().sync();
            // Clearing history once the blank error page loads means back no longer steps to the
            // failed page or anything before it.
            if (url.equals("about:blank"))
                view.clearHistory();
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            // about:blank is skipped so currentUrl keeps the page that failed, for refresh and
            // retry.
            if (!url.equals("about:blank"))
                Html136782.this.currentUrl = url;
            Html136782.this.pageLoading = true;
            Html136782.this.updateRefreshItem();
        }

        @Override
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The older callback passes the failing URL as a string; the API 24 variant below
            // takes it from the request, and both go through the same recovery.
            handleLoadError(view, failingUrl);
        }

        @Override
        @TargetApi(24)
        public final void onReceivedError(WebView view, WebResourceRequest request,
                                          WebResourceError error) {
            error.getErrorCode();
            handleLoadError(view, request.getUrl().toString());
        }

        @Override
        public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // Returning true tells the system the app has handled the lost renderer, so the app
            // process is not killed. Later callbacks see a null webView.
            if (Html136782.this.webView != null) {
                Html136782.this.webView.destroy();
                Html136782.this.webView = null;
            }
            return true;
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        @TargetApi(24)
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Newer platforms call this overload, and it routes through the same handleUrl as the
            // string variant below.
            return handleUrl(view, request.getUrl());
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty URL is not loaded; it is only recorded as lastUrl.
            if (url != null && !url.equals(""))
                return handleUrl(view, Uri.parse(url));
            this.lastUrl = url;
            return true;
        }
    }
}
