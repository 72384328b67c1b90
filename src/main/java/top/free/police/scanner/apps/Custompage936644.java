/*
 * Shows one WebView screen whose first page is a bundled asset named by an intent extra, else a
 * restored saved state, else a default URL from resources. PageClient tracks each load: it drives
 * the refresh-menu spinner, remembers the last real URL for retry and refresh, and sends non-web
 * links such as tel, mailto, geo and market out to other apps through intents. ChromeClient
 * answers geolocation prompts, parking the WebView callback and origin in fields until a
 * permission dialog or onRequestPermissionsResult settles them. Lifecycle methods pass pause and
 * resume to the WebView, start and stop cookie sync, and keep the resumed flag that gates the
 * error dialog.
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
import java.lang.reflect.Method;

public class Custompage936644 extends AndromoActivity {
    /**
     * Both location permissions are requested together under request code 1, the code that
     * onRequestPermissionsResult checks for.
     */
    private static String[] locationPermissions = { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };
    /**
     * Shared by every instance; used here only to decide whether the parent screen is reachable.
     */
    private static AndromoActivity.ActivityHelper activityHelper = new AndromoActivity.ActivityHelper();

    WebView webView;
    MenuItem refreshMenuItem;

    int defaultIndex = -1;
    private int selectedIndex = -1;

    /**
     * Private and never reassigned, so it stays true. That routes sms and smsto links into the
     * external-app branch of shouldOverrideUri, and leaves its final else branch unreached.
     */
    private boolean externalAppLaunch = true;

    // New loading indicator stuff
    private boolean loading = false;
    /**
     * True between onResume and onPause; showLoadErrorDialog reads it so the retry dialog only
     * appears while the screen is in the foreground.
     */
    private boolean resumed;
    /**
     * Last URL whose load started, excluding about:blank. It is the retry and refresh target, and
     * the URL that a load error must match before the dialog is shown.
     */
    private String reloadUrl;

    /**
     * Never set to true here, so geolocation stays off in the settings and every geolocation
     * prompt is refused.
     */
    private boolean geolocationEnabled = false;
    /**
     * Drives four zoom and viewport settings in onCreate at once.
     */
    private boolean zoomEnabled = true;

    /**
     * Pending geolocation answer, filled while a permission request is in flight and cleared once
     * onRequestPermissionsResult has invoked it.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;

    @SuppressWarnings("unused")
    private void callWebViewMethod(final String name) {
        if (webView != null) {
            try {
                final Method m = WebView.class.getMethod(name);
                m.invoke(webView);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
    }

    /**
     * Swaps the refresh item's icon for a progress view. Before the menu exists this does nothing,
     * which is why onCreateOptionsMenu calls it again if a load is already running.
     */
    protected final void startRefreshAnimation() {
        if (refreshMenuItem != null) {
            android.support.v4.view.MenuItemCompat.setActionView(refreshMenuItem, R.layout.refresh_progress);
        }
    }

    final class ChromeClient extends WebChromeClient {

        @Override
        public void onExceededDatabaseQuota(final String url, final String databaseIdentifier, final long currentQuota,
                final long estimatedSize, final long totalUsedQuota, final WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the size the page estimated it needs; for example an estimate of 5 MB
            // yields a 10 MB quota.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // When geolocation is off, the prompt is refused at once by the final else branch.
            if (geolocationEnabled) {
                // Check if we have required permissions
                if (android.support.v4.content.ContextCompat.checkSelfPermission(Custompage936644.this,
                        android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                        android.support.v4.content.ContextCompat.checkSelfPermission(Custompage936644.this,
                                android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    // Both permissions are already held, so the origin is allowed for this request
                    // only; the last argument false means the choice is not retained.
                    callback.invoke(origin, true, false);
                } else {
                    // Stored so the dialog buttons or the permission result can answer later; a
                    // second prompt arriving before then overwrites the first.
                    geoCallback = callback;
                    geoOrigin = origin;

                    // The explanation dialog is shown only when the system says a rationale is
                    // due; otherwise the permission request goes straight out.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage936644.this,
                            Manifest.permission.ACCESS_FINE_LOCATION) ||
                        ActivityCompat.shouldShowRequestPermissionRationale(Custompage936644.this,
                            Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        final String message = getString(R.string.location_permission_request);
                        final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        ActivityCompat.requestPermissions(Custompage936644.this,
                                                locationPermissions, 1);
                                        break;

                                    case DialogInterface.BUTTON_NEGATIVE:
                                        // Choosing Cancel refuses the origin so the page is not
                                        // left waiting for an answer.
                                        geoCallback.invoke(geoOrigin, false, false);
                                        break;
                                }
                            }
                        };
                        final DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                // Dismissing the dialog with Back or an outside tap is treated the
                                // same as Cancel.
                                geoCallback.invoke(geoOrigin, false, false);
                            }
                        };
                        new android.support.v7.app.AlertDialog.Builder(Custompage936644.this)
                            .setMessage(message)
                            .setPositiveButton(android.R.string.ok, listener)
                            .setNegativeButton(android.R.string.cancel, listener)
                            .setOnCancelListener(cancelListener)
                            .create()
                            .show();
                    } else {
                        ActivityCompat.requestPermissions(Custompage936644.this, locationPermissions, 1);
                    }
                }
            } else {
                callback.invoke(origin, false, false);
            }
        }

    }

    /**
     * Handles page loading: tracks load state, shows the retry dialog and decides which
     * navigations leave the WebView.
     */
    final class PageClient extends WebViewClient {
        /**
         * Last URL this client routed. The about:blank branch of shouldOverrideUri replays it.
         */
        String lastUrl = "";

        @Override
        public void onLoadResource(final WebView view, final String url) {
        }

        @Override
        public void onPageFinished(final WebView view, final String url) {
            // Load finished, so the flag is cleared and the progress view is removed from the
            // refresh item.
            loading = false;
            if (refreshMenuItem != null) {
                android.support.v4.view.MenuItemCompat.setActionView(refreshMenuItem, null);
            }

            // Writes the session's cookies to storage once each page has loaded.
            CookieSyncManager.getInstance().sync();

            // about:blank is the placeholder that showLoadErrorDialog loads, so history is cleared
            // here to keep Back from landing on it.
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        @Override
        public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
            // Blank pages are skipped so that retry and refresh still target the page that failed.
            if (!url.equals("about:blank")) {
                reloadUrl = url;
            }
            loading = true;
            startRefreshAnimation();
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
            // Older error callback; the overload that takes a request and error covers newer API
            // levels and shares the same dialog path.
            showLoadErrorDialog(view, failingUrl);
        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public void onReceivedError(final WebView view, WebResourceRequest request, WebResourceError error) {
            int statusCode = error.getErrorCode();
            // Errors on subresources carry their own URL, which will not match reloadUrl, so
            // showLoadErrorDialog ignores them and only main-page failures raise the dialog.
            showLoadErrorDialog(view, request.getUrl().toString());
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // Destroy the web view once its render process is gone.
            if (webView != null) {
                // The view cannot be used once its renderer is gone, so it is destroyed and the
                // field nulled. Every later use of webView in this class checks for null first.
                webView.destroy();
                webView = null;
            }
            // Returning true tells the system the loss was handled, so the app process keeps
            // running.
            return true;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(final WebView view, final String url) {
            return super.shouldInterceptRequest(view,  url);
        }

        /**
         * Shows a dialog informing that the page load failed and allowing a retry.
         *
         * @param failingUrl The URL that failed to load.
         */
        private void showLoadErrorDialog(final WebView view, final String failingUrl) {
            // If we don't have a reload URL, or it's different then what failed, do nothing
            if (reloadUrl == null || !reloadUrl.equals(failingUrl)) return;

            // Make sure we stop loading until the retry
            view.loadUrl("about:blank");

            // Only show the dialog if we aren't in the middle of tearing down the activity
            if (!resumed || isFinishing()) return;

            // The title, message and button labels are literal strings here rather than string
            // resources.
            final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage936644.this);
            builder.setTitle("No Internet connection");
            builder.setMessage("Please check your connection and try again.");
            builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    // Checked again at click time, because the field may have changed while the
                    // dialog was open.
                    if (reloadUrl != null) {
                        view.loadUrl(reloadUrl);
                    }
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
            // Request-based overload for newer API levels; routing is the same as for the string
            // overload.
            return shouldOverrideUri(view, request.getUrl());
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String urlString) {
            // A null or empty URL is blocked by returning true, and it is still recorded as
            // lastUrl.
            if (urlString == null || urlString.equals("")) {
                // Forces this to be denied
                lastUrl = urlString;
                return true;
            }
            final Uri uri = Uri.parse(urlString);
            return shouldOverrideUri(view, uri);
        }

        /**
         * Returns true when the link is handled outside the WebView and false to let the WebView
         * load it. Checks run in a fixed order: app links, then the fixed schemes, then the
         * external-app branch, then the in-WebView rules.
         */
        private boolean shouldOverrideUri(final WebView view, final Uri uri) {
            String scheme = uri.getScheme();
            String urlString = uri.toString();
            // App links are tried before any scheme check. A failure to open one only shows a
            // toast; navigation is still cancelled.
            if (UriUtils.isAppLink(uri)) {
                if (!IntentHelper.openAppLink(Custompage936644.this, uri)) {
                    Toast.makeText(
                            getApplicationContext(),
                            getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)),
                            Toast.LENGTH_SHORT).show();
                }
                lastUrl = uri.toString();
                return true;
            } else if ("tel".equals(scheme)) {
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call. The URI goes through UriUtils.toDialUri and is then rewritten with the
                // code 5432 before dispatch.
                startActivityForUri(Intent.ACTION_DIAL, IntentFactory2.rewrite(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            } else if (!externalAppLaunch && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                startExternalActivity(IntentFactory2.rewrite(uri, 5432), scheme);
                return true;
            } else if ("mailto".equals(scheme)) {
                startActivityForUri(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5418), R.string.no_email_clients_configured);
                return true;
            } else if ("geo".equals(scheme)) {
                startActivityForUri(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            } else if ("market".equals(scheme)) {
                startActivityForUri(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            } else if ("vnd.youtube".equals(scheme)) {
                startActivityForUri(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            } else if (externalAppLaunch) {
                Uri safeUri = null;
                String safeUriString = null;
                try {
                    // http-style links return false so the WebView loads them itself, and lastUrl
                    // is updated first.
                    if (UriUtils.isWebUri(uri)) {
                        // Don't try to open this in the browser.
                        lastUrl = urlString;
                        return false;
                    }

                    // Any other scheme is converted and handed to the platform. If no app can take
                    // it, a toast is shown, but the method still returns true so the WebView does
                    // not try to load it.
                    safeUri = IntentFactory2.toExternalUri(uri);
                    safeUriString = safeUri.toString();

                    try {
                        IntentHelper.openUrl(view.getContext(), safeUriString);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(
                                getApplicationContext(),
                                R.string.no_app_found_to_open_url,
                                Toast.LENGTH_SHORT).show();
                    }

                    lastUrl = safeUriString;
                    return true;
                } catch (Exception e) {
                    // Fall through to the error messages below.
                }

                // Picks which URI to show in the toast: the original for web links; the converted
                // one if conversion succeeded before the failure; otherwise the original.
                if (UriUtils.isWebUri(uri)) {
                    Toast.makeText(
                            getApplicationContext(),
                            getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))),
                            Toast.LENGTH_SHORT).show();
                    lastUrl = urlString;
                } else if (safeUri != null) {
                    Toast.makeText(
                            getApplicationContext(),
                            getString(R.string.failed_to_open_url, UriUtils.toDisplayString(safeUri)),
                            Toast.LENGTH_SHORT).show();
                    lastUrl = safeUriString;
                } else {
                    Toast.makeText(
                            getApplicationContext(),
                            getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)),
                            Toast.LENGTH_SHORT).show();
                    lastUrl = urlString;
                }

                return true;
            } else {
                // Only reached when externalAppLaunch is false. The asset directory URL loads
                // inside the WebView unchanged.
                if ("file:///android_asset/webkit/".equals(urlString)) {
                    return false;
                } else if ("about:blank".equalsIgnoreCase(urlString)) {
                    // A blank page replays the previous link. If lastUrl was tel:123, the tel
                    // branch runs again and opens the dialer; an ordinary page URL is reloaded in
                    // the WebView.
                    Uri last = Uri.parse(lastUrl);
                    String lastScheme = null;
                    if (last != null) lastScheme = last.getScheme();
                    if ("andromo".equals(lastScheme) || "tel".equals(lastScheme) || "mailto".equals(lastScheme) || "geo".equals(lastScheme)
                        || "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme)
                        || "sms".equals(lastScheme) || "smsto".equals(lastScheme)) {
                        shouldOverrideUri(view, last);
                    } else {
                        view.loadUrl(lastUrl);
                    }
                    return true;
                } else {
                    lastUrl = urlString;
                    return false;
                }
            }
        }

        /**
         * Records the URI as lastUrl before trying, so a later about:blank can replay it. An
         * errorResource of 0 suppresses the toast. Callers here ignore the boolean result.
         */
        private boolean startActivityForUri(final String action, final Uri uri, final int errorResource) {
            lastUrl = uri.toString();

            try {
                final Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            } catch (Exception ex) {
                if (errorResource != 0) {
                    Toast.makeText(
                            getApplicationContext(),
                            errorResource,
                            Toast.LENGTH_SHORT).show();
                }
            }

            return false;
        }

        /**
         * Like startActivityForUri, but the intent comes from IntentHelper.createIntent using the
         * scheme, and any failure shows a fixed "no app" toast.
         */
        private boolean startExternalActivity(final Uri uri, final String scheme) {
            lastUrl = uri.toString();

            try {
                final Intent intent = IntentHelper.createIntent(uri, scheme);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                Toast.makeText(
                        getApplicationContext(),
                        R.string.no_app_found_to_open_url,
                        Toast.LENGTH_SHORT).show();
            }

            return false;
        }

    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return this.getString(R.string.Custompage936644_activity_title);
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
        // Names of the parent activities, read from a string-array resource.
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isDetailActivity() {

        return false;
    }

    @Override
    protected boolean isParentReachable() {
        return activityHelper.isParentReachable(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    /**
     * Only reached when onKeyDown did not consume Back, that is when the WebView has no history to
     * go back to.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.Custompage936644_activity_title);

        // Must run before any CookieSyncManager.getInstance call, including those in the page
        // callbacks and in onResume and onPause.
        CookieSyncManager.createInstance(this);

        webView = (WebView) findViewById(R.id.webView1);

        webView.setWebChromeClient(new ChromeClient());
        // Enables geolocation in the settings only if the flag allows it; ChromeClient still
        // refuses prompts when it is off.
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }

        webView.setWebViewClient(new PageClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Database storage is placed under the app's private data directory, built from the
        // package name.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lollipop and newer: mixed HTTP content on HTTPS pages is allowed in compatibility
            // mode, and third-party cookies are accepted.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        // Only do this if we're running Froyo or newer
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        // One flag drives zooming, overview mode and wide viewport together, while the on-screen
        // zoom buttons stay hidden.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        // Don't display the zoom controls.
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // A download is handed to any app that can view its URL and MIME type. If none exists, the
        // URL is opened through IntentHelper instead.
        webView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(final String url, final String userAgent, final String contentDisposition, final String mimetype, final long contentLength) {
                final Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), mimetype);
                try {
                    Custompage936644.this.startActivity(intent);
                } catch(final ActivityNotFoundException activityNotFound) {
                    IntentHelper.openUrl(webView.getContext(), url);
                }
            }
        });

        String file = "";
        final Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra returns null when the extra is absent, which the next check allows
            // for.
            file = intent.getStringExtra("top.free.police.scanner.apps.NAVIGATION_PAGE");
        }

        if (file != null && !file.equals("") && isAssetPath(file)) {
            String url = "file:///android_asset/Custompage936644" + file;
            webView.loadUrl(url);
        } else if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else {
            // Defaults
            final String url = getString(R.string.Custompage936644_webview_content);
            webView.loadUrl(url);
        }

        AdLoader.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout),
                AdPlacement.NONE, false);
    }

    /**
     * Percent-decodes the path, strips tabs and line breaks, and splits on both slash kinds. Any
     * ".." segment is rejected: "%2E%2E/x" decodes to "../x" and returns false, while "a/b.html"
     * returns true.
     */
    private static boolean isAssetPath(final String path) {
        final String decoded = Uri.decode(path).replaceAll("[\\t\\n\\r]", "");
        for (String segment : decoded.split("[/\\\\]")) {
            if (segment.equals("..")) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);

        // Kept so page callbacks can start and stop the spinner on this item.
        this.refreshMenuItem = menu.findItem(R.id.refresh);
        if (loading) {
            startRefreshAnimation();
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        AdLoader.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout),
                AdPlacement.NONE, false);
    }

    @Override
    public void onDestroy() {
        // Destroyed and nulled so later callbacks that check webView see it as gone.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Back first steps through WebView history and is only passed to the activity once there
        // is none.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.refresh) {
            if (webView != null) {
                // reloadUrl is preferred because after a failed load the WebView shows
                // about:blank, and reload() would just reload the blank page.
                if (reloadUrl != null) {
                    webView.loadUrl(reloadUrl);
                } else {
                    webView.reload();
                }
            }
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the WebView through the reflective helper.
        callWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        resumed = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only answers the pending geolocation request; other request codes, or no pending
        // callback, go to the superclass.
        if (requestCode == 1 && geoCallback != null && geoOrigin != null) {
            boolean granted = false;
            // An empty result array, as when the request is interrupted, counts as denied.
            if (grantResults.length <= 0) {
                granted = false;
            } else {
                // Access is granted only if every result is granted; the loop stops at the first
                // denial, so [GRANTED, DENIED] gives false.
                for (int result : grantResults) {
                    if (result == PackageManager.PERMISSION_GRANTED) {
                        granted = true;
                    } else {
                        granted = false;
                        break;
                    }
                }
            }
            geoCallback.invoke(geoOrigin, granted, false);
            // Cleared so a later result cannot answer the same prompt twice.
            geoCallback = null;
            geoOrigin = null;
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        callWebViewMethod("onResume");
        // Cookie sync runs only while the screen is in the foreground; onPause stops it.
        CookieSyncManager.getInstance().startSync();
        resumed = true;
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webView != null) {
            // This saved state is used by onCreate only when no asset extra is present.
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
        // Inflates the layout that provides the webView1 and contentAdLayout views used in
        // onCreate.
        setContentView(R.layout.webview_main);
    }
}
