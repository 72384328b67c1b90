/*
 * Hosts one WebView screen that starts on a bundled asset page named by an intent extra, a saved
 * WebView state, or a configured start URL, in that order of preference. AppWebViewClient sends
 * every navigation through handleUrlLoading, which keeps web links inside the view and hands tel,
 * mailto, geo, market and similar schemes to other apps, recording the outcome in lastLoadedUrl.
 * Its page callbacks maintain currentUrl, the loading flag and the refresh spinner.
 * AppWebChromeClient parks location prompts in geoCallback and geoOrigin until
 * onRequestPermissionsResult answers them, and the lifecycle methods pause, resume, save and
 * destroy the WebView.
 */
package top.free.police.scanner.apps;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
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

public class Custompage937959 extends AndromoActivity {
    int defaultIndex = -1;
    private int selectedIndex = -1;
    WebView webView;
    /**
     * resumed is set only by onResume and onPause and decides whether showErrorDialog may show its
     * dialog. useIntentHandling selects which half of handleUrlLoading runs. loading lets
     * onCreateOptionsMenu restore the spinner for a page that started before the menu existed.
     * zoomEnabled drives all the zoom settings in onCreate.
     */
    private boolean resumed, useIntentHandling = true, loading = false, geolocationEnabled = false, zoomEnabled = true;
    /**
     * currentUrl holds the last started page other than about:blank, so Retry and the refresh item
     * can reload the real page after an error blanks the view. geoOrigin belongs to the pending
     * location prompt.
     */
    private String currentUrl, geoOrigin = null;
    /**
     * Stays null until onCreateOptionsMenu runs, so every use checks for null first.
     */
    MenuItem refreshItem;
    /**
     * Both permissions are requested together under request code 1, which
     * onRequestPermissionsResult matches.
     */
    private final static String[] locationPermissions = { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };
    private final static AndromoActivity.ActivityHelper helper = new AndromoActivity.ActivityHelper();
    /**
     * Holds at most one pending prompt; a second prompt before the result arrives replaces the
     * first.
     */
    private GeolocationPermissions.Callback geoCallback = null;

    final class AppWebViewClient extends WebViewClient {
        /**
         * Starts empty and is overwritten by most branches of handleUrlLoading; the about:blank
         * branch uses it to return to the last destination.
         */
        String lastLoadedUrl = "";

        /**
         * Acts only when the failing URL equals currentUrl, so a failed image or script with a
         * different URL leaves the page alone. The view is blanked to hide the engine's error
         * page, and the dialog is skipped unless the activity is resumed and not finishing.
         */
        private void showErrorDialog(final WebView view, String url) {
            if (currentUrl != null && currentUrl.equals(url)) {
                // onPageStarted ignores about:blank, so currentUrl keeps the failed address for
                // Retry. onPageFinished then clears history so Back skips the blank page.
                view.loadUrl("about:blank");
                if (resumed && !isFinishing()) {
                    android.support.v7.app.AlertDialog.Builder alert = new android.support.v7.app.AlertDialog.Builder(Custompage937959.this);
                    alert.setTitle("No Internet connection");
                    alert.setMessage("Please check your connection and try again.");
                    alert.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (currentUrl != null) {
                                view.loadUrl(currentUrl);
                            }
                        }
                    });
                    alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    android.support.v7.app.AlertDialog dialog = alert.create();
                    dialog.show();
                }
            }
        }

        /**
         * Records the URI before trying, so lastLoadedUrl is updated even when no app can open it.
         * Any exception from building or starting the intent shows a toast and yields false.
         */
        private boolean launchExternalUri(Uri uri, String scheme) {
            lastLoadedUrl = uri.toString();
            boolean launched = false;
            try {
                Intent intent = IntentHelper.createIntent(uri, scheme);
                startActivity(intent);
                launched = true;
            } catch (Exception ex) {
                Toast toast = Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT);
                toast.show();
            }
            return launched;
        }

        /**
         * notAvailable is a string resource id shown when starting the activity throws; passing 0
         * suppresses the toast. Returns true only when startActivity did not throw.
         */
        private boolean startActivityForAction(String action, Uri uri, int notAvailable) {
            lastLoadedUrl = uri.toString();
            try {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                if (notAvailable != 0) {
                    Toast toast = Toast.makeText(getApplicationContext(), notAvailable, Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
            return false;
        }

        /**
         * Returns true when the navigation is consumed and false when the WebView should load the
         * URL itself. App links are checked first, then fixed schemes, then one of two general
         * branches chosen by useIntentHandling.
         */
        private boolean handleUrlLoading(final WebView view, final Uri uri) {
            final String scheme = uri.getScheme();
            String url = uri.toString();

            // App links are always consumed, even when opening them fails, so the WebView never
            // renders them.
            if (UriUtils.isAppLink(uri)) {
                boolean launched = IntentHelper.openAppLink(Custompage937959.this, uri);
                if (!launched) {
                    Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT);
                    toast.show();
                }
                lastLoadedUrl = uri.toString();
                return true;
            }

            // tel links become a dial URI and open with ACTION_DIAL, which shows the number in the
            // dialer without placing the call.
            if ("tel".equals(scheme)) {
                Uri dialUri = IntentFactory2.rewrite(UriUtils.toDialUri(uri), 5432);
                startActivityForAction(Intent.ACTION_DIAL, dialUri, R.string.dialer_not_available);
                return true;
            } else if (!useIntentHandling && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                final Uri smsUri = IntentFactory2.rewrite(uri, 5432);
                launchExternalUri(smsUri, scheme);
                return true;
            } else if ("mailto".equals(scheme)) {
                final Uri mailUri = IntentFactory2.rewrite(uri, 5418);
                startActivityForAction(Intent.ACTION_VIEW, mailUri, R.string.no_email_clients_configured);
                return true;
            } else if ("geo".equals(scheme)) {
                final Uri geoUri = IntentFactory2.rewrite(uri, 5418);
                startActivityForAction(Intent.ACTION_VIEW, geoUri, R.string.no_app_found_to_open_map_location);
                return true;
            } else if ("market".equals(scheme)) {
                Uri marketUri = IntentFactory2.rewrite(uri, 5432);
                startActivityForAction(Intent.ACTION_VIEW, marketUri, R.string.no_app_found_to_open_market_link);
                return true;
            } else if ("vnd.youtube".equals(scheme)) {
                Uri youtubeUri = IntentFactory2.rewrite(uri, 5383);
                startActivityForAction(Intent.ACTION_VIEW, youtubeUri, R.string.no_app_found_to_open_url);
                return true;
            } else if (useIntentHandling) {
                // Declared outside the try so the fallback after the catch can tell whether
                // conversion produced an external URI before something threw.
                Uri externalUri = null;
                String externalUrl = null;
                try {
                    /* Web URLs stay in the WebView */
                    if (UriUtils.isWebUri(uri)) {
                        lastLoadedUrl = url;
                        return false;
                    }
                    externalUri = IntentFactory2.toExternalUri(uri);
                    externalUrl = externalUri.toString();
                    try {
                        // A missing handler is caught here so the link still counts as handled,
                        // with lastLoadedUrl set to the converted URL.
                        IntentHelper.openUrl(view.getContext(), externalUrl);
                    } catch (ActivityNotFoundException e) {
                        Toast toast = Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT);
                        toast.show();
                    }
                    lastLoadedUrl = externalUrl;
                    return true;
                } catch (Exception e) {
                }

                // Reached only when something in the try threw. The toast names the original URI
                // for web links, the converted URI when conversion succeeded but opening failed,
                // and the original URI otherwise.
                if (UriUtils.isWebUri(uri)) {
                    Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))), Toast.LENGTH_SHORT);
                    toast.show();
                } else if (externalUri != null) {
                    Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(externalUri)), Toast.LENGTH_SHORT);
                    toast.show();
                    lastLoadedUrl = externalUrl;
                    return true;
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT);
                    toast.show();
                }
                // Every failure path still returns true, so the WebView never tries to render a
                // link it could not hand off.
                lastLoadedUrl = url;
                return true;
            } else {
            /* Check for local Android assets to load in the browser */
                if ("file:///android_asset/webkit/".equals(url)) {
                    return false;
                }

            /* If our back was set to "about:blank", then return to the last loaded page */
                if ("about:blank".equalsIgnoreCase(url)) {
                    Uri lastUri = Uri.parse(lastLoadedUrl);
                    boolean intentUrl = false;
                    if (lastUri != null) {
                        String lastScheme = lastUri.getScheme();
                        // This list repeats the schemes handled by the branches above, plus
                        // andromo, so those destinations are reopened through handleUrlLoading
                        // rather than loaded as pages.
                        intentUrl = "andromo".equals(lastScheme) || "tel".equals(lastScheme) || "mailto".equals(lastScheme) || "geo".equals(lastScheme) || "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme) || "sms".equals(lastScheme) || "smsto".equals(lastScheme);
                    }
                    if (intentUrl) {
                        handleUrlLoading(view, lastUri);
                    } else {
                        view.loadUrl(lastLoadedUrl);
                    }
                    return true;
                } else {
                    lastLoadedUrl = url;
                    return false;
                }
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty URL is consumed without loading anything, and lastLoadedUrl takes
            // that same value.
            if (url == null || url.equals("")) {
                lastLoadedUrl = url;
                return true;
            }
            return handleUrlLoading(view, Uri.parse(url));
        }

        @Override
        @TargetApi(24)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handleUrlLoading(view, request.getUrl());
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, final String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // This older overload and the API 24 one below both defer to showErrorDialog, whose
            // currentUrl match filters out subresource failures.
            showErrorDialog(view, failingUrl);
        }

        @Override
        @TargetApi(24)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            error.getErrorCode();
            showErrorDialog(view, request.getUrl().toString());
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            if (webView != null) {
                webView.destroy();
                webView = null;
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // about:blank is excluded so an error blank does not overwrite the address that
            // failed.
            if (!url.equals("about:blank")) {
                currentUrl = url;
            }
            loading = true;
            // Has no visible effect until the menu exists; onCreateOptionsMenu checks loading to
            // catch up.
            startRefreshAnimation();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            loading = false;
            if (refreshItem != null) {
                // Removing the action view swaps the progress layout back to the plain refresh
                // icon.
                android.support.v4.view.MenuItemCompat.setActionView(refreshItem, null);
            }
            // Cookies are flushed after every finished page, not only when the activity pauses.
            CookieSyncManager.getInstance().sync();
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }
    }

    final class AppWebChromeClient extends WebChromeClient {
        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // When geolocationEnabled is false, every origin is refused without asking the user.
            if (geolocationEnabled) {
                if (android.support.v4.content.ContextCompat.checkSelfPermission(Custompage937959.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && android.support.v4.content.ContextCompat.checkSelfPermission(Custompage937959.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    // With both permissions already granted, the origin is allowed. The third
                    // argument is false, so the decision is not retained and the next prompt asks
                    // again.
                    callback.invoke(origin, true, false);
                } else {
                    geoCallback = callback;
                    geoOrigin = origin;
                    // If no rationale is needed, the system dialog is requested directly.
                    // Otherwise an explanation dialog comes first, and declining or cancelling it
                    // denies the origin.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(Custompage937959.this, Manifest.permission.ACCESS_FINE_LOCATION) && !ActivityCompat.shouldShowRequestPermissionRationale(Custompage937959.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        ActivityCompat.requestPermissions(Custompage937959.this, locationPermissions, 1);
                    } else {
                        String message = getString(R.string.location_permission_request);
                        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case Dialog.BUTTON_POSITIVE:
                                        ActivityCompat.requestPermissions(Custompage937959.this, locationPermissions, 1);
                                        break;
                                    case Dialog.BUTTON_NEGATIVE:
                                        geoCallback.invoke(geoOrigin, false, false);
                                        break;
                                }
                            }
                        };
                        DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                geoCallback.invoke(geoOrigin, false, false);
                            }
                        };
                        new android.support.v7.app.AlertDialog.Builder(Custompage937959.this).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).setOnCancelListener(cancelListener).create().show();
                    }
                }
            } else {
                callback.invoke(origin, false, false);
            }
        }

        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the estimated size on every request; for example, an estimate of 5 MB
            // yields a 10 MB quota.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only a code 1 result with a pending prompt is consumed here; anything else goes to the
        // superclass.
        if (requestCode == 1 && geoCallback != null && geoOrigin != null) {
            boolean allowed = false;
            // Access is allowed only if the array is non-empty and every entry is granted. For
            // example, [GRANTED, DENIED] gives false, and an empty array from an interrupted
            // request also gives false.
            if (grantResults.length > 0) {
                allowed = true;
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        allowed = false;
                        break;
                    }
                }
            }
            geoCallback.invoke(geoOrigin, allowed, false);
            // Clearing the pending state makes a later unrelated result fall through to super.
            geoCallback = null;
            geoOrigin = null;
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Custompage937959_activity_title);

        // Must run before the getInstance calls in onPause, onResume and onPageFinished.
        CookieSyncManager.createInstance(this);

        webView = (WebView) findViewById(R.id.webView1);
        // Both clients are attached before any load below, so the first navigation already goes
        // through handleUrlLoading.
        webView.setWebChromeClient(new AppWebChromeClient());
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new AppWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);

        webView.getSettings().setDatabaseEnabled(true);
        // Builds the database path from the package name under the standard app data directory.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");

        webView.getSettings().setDomStorageEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, the view allows mixed content in compatibility mode and accepts
            // third-party cookies.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        /* Zoom Controls */
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        webView.setDownloadListener(new DownloadListener() {
           @Override
           public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
              final Intent intent = new Intent(Intent.ACTION_VIEW);
              intent.setDataAndType(Uri.parse(url), mimetype);
              try {
                 startActivity(intent);
              } catch (ActivityNotFoundException e) {
                 IntentHelper.openUrl(webView.getContext(), url);
              }
           }
        });

        String navigationPage = "";
        final Intent intent =  getIntent();
        if (intent != null) {
            navigationPage = intent.getStringExtra("top.free.police.scanner.apps.NAVIGATION_PAGE");
        }
        if (navigationPage != null && !navigationPage.equals("")) {
            String assetUrl = "file:///android_asset/Custompage937959" + navigationPage;
            webView.loadUrl(assetUrl);
        } else if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else {
            webView.loadUrl(getString(R.string.Custompage937959_webview_content));
        }
        // onDelayedAdLoad repeats this same call into the same container.
        AdLoader.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdPlacement.NONE, false);
    }

    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        AdLoader.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdPlacement.NONE, false);
   }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        refreshItem = menu.findItem(R.id.refresh);
        // Restores the spinner for a page that began loading before the menu was inflated.
        if (loading) {
            startRefreshAnimation();
        }
        return super.onCreateOptionsMenu(menu);
    }

    protected final void startRefreshAnimation() {
        if (refreshItem != null) {
            android.support.v4.view.MenuItemCompat.setActionView(refreshItem, R.layout.refresh_progress);
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        if (itemId == R.id.refresh) {
            if (webView != null) {
                // Reloading currentUrl instead of calling reload() fetches the real page again
                // after an error replaced it with about:blank.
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the WebView history first and leaves the activity only when no earlier page
        // exists.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onDestroy() {
        // The view is destroyed before super.onDestroy.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webView != null) {
            // This state is restored in onCreate only when no navigation extra is present.
            webView.saveState(outState);
        }
    }

    /**
     * Calls a public no-argument WebView method by name through reflection. If the method does not
     * exist or the call fails, nothing happens.
     */
    private void invokeWebView(String method) {
        if (webView != null) {
            try {
                Method m = WebView.class.getMethod(method);
                m.invoke(webView);
            } catch (NoSuchMethodException ignored) {
            } catch (IllegalAccessException ignored) {
            } catch (InvocationTargetException ignored) {
            }
        }
    }

    public void onPause() {
        super.onPause();
        // Pauses the view, stops cookie syncing, and clears resumed so error dialogs are
        // suppressed while in the background.
        invokeWebView("onPause");
        CookieSyncManager.getInstance().stopSync();
        resumed = false;
    }

    public void onResume() {
        super.onResume();
        // Mirrors onPause in reverse, so showErrorDialog may show dialogs again.
        invokeWebView("onResume");
        CookieSyncManager.getInstance().startSync();
        resumed = true;
    }

    public void onStart() {
        super.onStart();
    }

    public void onStop() {
        super.onStop();
    }

    @Override
    protected void setContentView() {
        // This layout must contain webView1 and contentAdLayout, which onCreate looks up.
        setContentView(R.layout.webview_main);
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
    protected String getActivityTypeForAnalytics() {
        return "Custom Page";
    }

    @Override
    public String[] getParentClassNamesArray() {
        // The possible parent screens come from a string-array resource.
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Custompage937959_activity_title);
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }
}
