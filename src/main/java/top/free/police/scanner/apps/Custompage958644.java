/*
 * Hosts one WebView page inside the toolbar activity framework. onCreate configures the view,
 * attaches a chrome client and a page client, and loads one of three things: a bundled asset page
 * named in the launch intent, the state saved before recreation, or the URL from a string
 * resource. The page client sends navigations through handleUrlOverride, which keeps ordinary web
 * links in the view and hands dial, mail, map, store, video and other non-web links to outside
 * activities. The page callbacks share currentUrl, loading and refreshMenuItem with the activity,
 * so the refresh action can show progress and reload the right page. The lifecycle methods pause
 * and resume the view and cookie syncing.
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

public class Custompage958644 extends AndromoActivity {
    int savedFlag = -1;
    private int lastIndex = -1;
    /**
     * Chooses between the two branches of handleUrlOverride. It is only ever assigned here, so the
     * true branch is the one that runs.
     */
    private boolean externalLinksEnabled = true;
    /**
     * Set by onPageStarted and cleared by onPageFinished. onCreateOptionsMenu reads it so that a
     * menu built in the middle of a load still shows the progress view.
     */
    private boolean loading = false;
    WebView webView;
    MenuItem refreshMenuItem;
    /**
     * Last URL that started loading other than about:blank. Refresh and Retry reload it, and
     * handleLoadError compares failing URLs against it so that only a failure of the main page
     * triggers the offline handling.
     */
    private String currentUrl;
    /**
     * Both the WebView setting in onCreate and the prompt handling in CustomChromeClient depend on
     * this flag. With false, every page geolocation prompt is answered with a denial.
     */
    private boolean geolocationEnabled = false;
    /**
     * True between onResume and onPause. handleLoadError checks it so the offline dialog is only
     * built while the activity is in the foreground.
     */
    private boolean resumed;
    /**
     * Requested together under request code 1, which onRequestPermissionsResult matches to find a
     * pending geolocation prompt.
     */
    private static String[] locationPermissions = {
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    };
    private static AndromoActivity.ActivityHelper helper = new AndromoActivity.ActivityHelper();
    /**
     * Drives five WebView settings in onCreate: built-in zoom, zoom support, overview mode, wide
     * viewport and, indirectly, pinch zooming.
     */
    private boolean zoomEnabled = true;
    /**
     * Pending geolocation answer, held together with geoOrigin while the runtime permission
     * request is open. onRequestPermissionsResult invokes it and then clears both fields.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;

    /**
     * Calls a public no-argument WebView method by name through reflection. A missing method, an
     * access failure or an exception thrown inside the call is swallowed, so the call then does
     * nothing. It is also skipped once onDestroy or onRenderProcessGone has set webView to null.
     */
    private void invokeWebViewMethod(String methodName) {
        if (webView != null) {
            try {
                WebView.class.getMethod(methodName).invoke(webView);
            } catch (NoSuchMethodException e) {
                // Ignore
            } catch (IllegalAccessException e) {
                // Ignore
            } catch (InvocationTargetException e) {
                // Ignore
            }
        }
    }

    /**
     * Replaces the refresh item with the progress layout while a page loads. onPageFinished sets
     * the action view back to null to restore the plain icon. Does nothing before the menu has
     * been created.
     */
    protected final void refreshMenuIcon() {
        if (refreshMenuItem != null) {
            android.support.v4.view.MenuItemCompat.setActionView(refreshMenuItem, R.layout.refresh_progress);
        }
    }

    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Custompage958644_activity_title);
    }

    protected String getActivityTypeForAnalytics() {
        return "Custom Page";
    }

    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    protected boolean isDetailActivity() {
        return false;
    }

    protected boolean isParentReachable() {
        // Delegates to the shared static helper, passing "material" as the second argument.
        return helper.isParentReachable(this, "material");
    }

    protected boolean isToolbarEnabled() {
        return true;
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The view can only be looked up after super.onCreate has run.
     * CookieSyncManager.createInstance must precede the getInstance calls in onResume, onPause and
     * onPageFinished, which otherwise throw.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Custompage958644_activity_title);
        CookieSyncManager.createInstance(this);
        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new CustomChromeClient());
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new CustomWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // The path is built from the package name. For a package p it becomes
        // "/data/data/p/databases/".
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // In Lollipop mixed content is not allowed by default, so we allow it.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        // ECLAIR_MR1 is API 7, so the plugin state is set only from API 8 on.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        // Hides the on-screen zoom buttons while keeping pinch zoom whenever zoomEnabled is true.
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);
        // Downloads are not fetched in the view. The URL and MIME type go to an ACTION_VIEW
        // intent, and if no activity accepts that pair, IntentHelper.openUrl is tried with the URL
        // alone.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    IntentHelper.openUrl(webView.getContext(), url);
                }
            }
        });

        String navigationPage = "";
        Intent i = getIntent();
        if (i != null) {
            navigationPage = i.getStringExtra("top.free.police.scanner.apps.NAVIGATION_PAGE");
        }
        if (navigationPage != null && !navigationPage.equals("")) {
            String url = "file:///android_asset/" + "Custompage958644" + navigationPage;
            webView.loadUrl(url);
        } else if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else {
            webView.loadUrl(getString(R.string.Custompage958644_webview_content));
        }

        // The same ad call is repeated in onDelayedAdLoad.
        LinearLayout contentAdLayout = (LinearLayout) findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, contentAdLayout, AdPlacement.NONE, false);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        // Kept so the page callbacks can swap its action view later. If a load is already running,
        // the progress view is applied straight away.
        refreshMenuItem = menu.findItem(R.id.refresh);
        if (loading) {
            refreshMenuIcon();
        }
        return super.onCreateOptionsMenu(menu);
    }

    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        LinearLayout contentAdLayout = (LinearLayout) findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, contentAdLayout, AdPlacement.NONE, false);
    }
    
    /**
     * The view is destroyed before super.onDestroy, and the field is nulled so any later null
     * check elsewhere skips it.
     */
    public void onDestroy() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
    
    /**
     * The back key first walks the WebView history. The superclass sees the key only when there is
     * no page to go back to.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    /**
     * Loads currentUrl instead of calling reload(). After an error has replaced the page with
     * about:blank, this brings back the real page. reload() is used only before any page has
     * started.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.refresh) {
            if (webView != null) {
                if (currentUrl != null) {
                    webView.loadUrl(currentUrl);
                } else {
                    webView.reload();
                }
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
    
    public void onPause() {
        super.onPause();
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        resumed = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Answers only a pending geolocation prompt raised with request code 1. allGranted starts
        // from the array length, so an empty result counts as a denial. For example, [GRANTED,
        // DENIED] gives false. Clearing both fields afterwards keeps a later result from answering
        // the same prompt twice.
        if (requestCode == 1 && geoCallback != null && geoOrigin != null) {
            boolean allGranted = grantResults.length > 0;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
            geoCallback.invoke(geoOrigin, allGranted, false);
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
     * The WebView writes its history into the same bundle. onCreate restores it only when no
     * navigation extra is present.
     */
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webView != null) {
            webView.saveState(outState);
        }
    }

    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    public void onStart() {
        super.onStart();
    }

    public void onStop() {
        super.onStop();
    }

    /**
     * Handles page requests for geolocation and for more Web SQL database space.
     */
    final class CustomChromeClient extends WebChromeClient {
        private CustomChromeClient() {
        }

        /**
         * When geolocation is off, the prompt is denied. When both location permissions are
         * already held, it is allowed, and false keeps the choice from being retained. Otherwise
         * the callback is stored, and the runtime request is made either directly or after a
         * rationale dialog. In that dialog, OK makes the request, while Cancel or dismissing it
         * answers with a denial.
         */
        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin,
                                                       final GeolocationPermissions.Callback callback) {
            if (geolocationEnabled) {
                if (android.support.v4.content.ContextCompat.checkSelfPermission(Custompage958644.this,
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                        android.support.v4.content.ContextCompat.checkSelfPermission(Custompage958644.this,
                                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    callback.invoke(origin, true, false);
                    return;
                }

                geoCallback = callback;
                geoOrigin = origin;

                if (!ActivityCompat.shouldShowRequestPermissionRationale(Custompage958644.this,
                        Manifest.permission.ACCESS_FINE_LOCATION) &&
                    !ActivityCompat.shouldShowRequestPermissionRationale(Custompage958644.this,
                            Manifest.permission.ACCESS_COARSE_LOCATION)) {

                    // Request permissions
                    ActivityCompat.requestPermissions(Custompage958644.this, locationPermissions, 1);
                } else {
                    String message = getString(R.string.location_permission_request);
                    DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    ActivityCompat.requestPermissions(Custompage958644.this, locationPermissions, 1);
                                    break;
                                case DialogInterface.BUTTON_NEGATIVE:
                                    geoCallback.invoke(geoOrigin, false, false);
                                    break;
                            }
                        }
                    };
                    DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
                        public void onCancel(DialogInterface dialog) {
                            geoCallback.invoke(geoOrigin, false, false);
                        }
                    };
                    new android.support.v7.app.AlertDialog.Builder(Custompage958644.this).setMessage(message).setPositiveButton(android.R.string.ok, onClickListener).setNegativeButton(android.R.string.cancel, onClickListener).setOnCancelListener(onCancelListener).create().show();
                }
            } else {
                callback.invoke(origin, false, false);
            }
        }

        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the estimated size, so a 5 MB estimate becomes a 10 MB quota.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }
    }
    
    /**
     * Decides which navigations load inside the view, tracks page progress for the refresh item,
     * and turns main-page load failures into a blank page with a retry dialog.
     */
    final class CustomWebViewClient extends WebViewClient {
        /**
         * Last link the override logic dealt with, including non-web links launched elsewhere. The
         * about:blank recovery branch replays or reloads it.
         */
        String lastUrl = "";

        private CustomWebViewClient() {
        }

        /**
         * Returns true when the activity has dealt with the link itself and the WebView must not
         * load it, and false to let the WebView load it. The scheme checks run before the general
         * branch, so tel, mailto, geo, market and vnd.youtube links never reach the isWebUri test.
         */
        private boolean handleUrlOverride(final WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String url = uri.toString();
            if (UriUtils.isAppLink(uri)) {
                if (!IntentHelper.openAppLink(Custompage958644.this, uri)) {
                     Toast.makeText(getApplicationContext(),
                              getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)),
                              Toast.LENGTH_SHORT
                      ).show();
                }
                lastUrl = uri.toString();
                return true;
            }
            // A tel link is converted to a dial URI and passed through IntentFactory2.rewrite
            // before ACTION_DIAL. The dialer only opens with the number, so no call is placed.
            if ("tel".equals(scheme)) {
                launchIntentForUri(Intent.ACTION_DIAL, IntentFactory2.rewrite(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            }
            // SMS schemes get this dedicated launch only when external links are disabled. With
            // them enabled, they fall through to the general non-web branch below.
            if (!externalLinksEnabled && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                launchUriIntent(IntentFactory2.rewrite(uri, 5432), scheme);
                return true;
            }
            if ("mailto".equals(scheme)) {
                launchIntentForUri(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5418), R.string.no_email_clients_configured);
                return true;
            }
            if ("geo".equals(scheme)) {
                launchIntentForUri(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            }
            if ("market".equals(scheme)) {
                launchIntentForUri(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            }
            if ("vnd.youtube".equals(scheme)) {
                launchIntentForUri(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            }
            // Web URIs return false and load in place. Any other scheme is converted with
            // toExternalUri and opened outside, and a missing handler produces a toast.
            if (externalLinksEnabled) {
                String filteredUrl = null;
                Uri filteredUri = null;
                try {
                    if (UriUtils.isWebUri(uri)) {
                        lastUrl = url;
                        return false;
                    } else {
                        filteredUri = IntentFactory2.toExternalUri(uri);
                        filteredUrl = filteredUri.toString();
                        try {
                            IntentHelper.openUrl(view.getContext(), filteredUrl);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                        }

                        lastUrl = filteredUrl;
                        return true;
                    }
                } catch (Exception e) {
                    // The toast depends on how far the code got. A web URI shows its formatted
                    // display form. If the conversion succeeded, the converted URI is shown and
                    // recorded. Otherwise the original URI is shown. Every path returns true, so
                    // the view does not load the link.
                    if (UriUtils.isWebUri(uri)) {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url,
                                UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))), Toast.LENGTH_SHORT).show();
                    } else if (filteredUri != null) {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url,
                                UriUtils.toDisplayString(filteredUri)), Toast.LENGTH_SHORT).show();
                        lastUrl = filteredUrl;
                        return true;
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url,
                                UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
                    }
                    lastUrl = url;
                    return true;
                }
            } else {
                // The webkit asset page is allowed to load. about:blank replays lastUrl, either
                // through this method again for protocol links or by loading it for everything
                // else. Any other URL loads in place and is recorded.
                if ("file:///android_asset/webkit/".equals(url)) {
                    // Let the WebView load its own asset page.
                    return false;
                } else if ("about:blank".equalsIgnoreCase(url)) {
                    // This is the blank page loaded when there is a connection error.
                    Uri lastUri = Uri.parse(lastUrl);
                    boolean isProtocolUrl = false;
                    if (lastUri != null) {
                        String lastScheme = lastUri.getScheme();
                        if ("andromo".equals(lastScheme) || "tel".equals(lastScheme) || "mailto".equals(lastScheme) ||
                                "geo".equals(lastScheme) || "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme) ||
                                "sms".equals(lastScheme) || "smsto".equals(lastScheme)) {
                            isProtocolUrl = true;
                        }
                    }

                    if (isProtocolUrl) {
                        handleUrlOverride(view, lastUri);
                        return true;
                    } else {
                        // Reload last URL
                        view.loadUrl(lastUrl);
                    }
                    return true;
                } else {
                    lastUrl = url;
                    return false;
                }
            }
        }

        /**
         * Records the URI in lastUrl before launching so that the about:blank recovery can replay
         * it. Any failure to launch shows the given message unless its id is 0, and returns false.
         * The callers ignore the result.
         */
        private boolean launchIntentForUri(String action, Uri uri, int NoAppFoundMessageId) {
            lastUrl = uri.toString();
            try {
                Intent myIntent = new Intent(action, uri);
                startActivity(myIntent);
                return true;
            } catch (Exception ignored) {
                if (NoAppFoundMessageId != 0) {
                    Toast.makeText(getApplicationContext(), NoAppFoundMessageId, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }

        /**
         * Same pattern as launchIntentForUri, but IntentHelper builds the intent from the scheme,
         * and the toast on failure is always the generic one.
         */
        private boolean launchUriIntent(Uri uri, String scheme) {
            lastUrl = uri.toString();
            try {
                Intent i = IntentHelper.createIntent(uri, scheme);
                startActivity(i);
                return true;
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

    	/**
    	 * Acts only when the failing URL equals currentUrl, so failures of images, scripts and
    	 * other subresources are ignored. Loading about:blank leaves currentUrl unchanged, because
    	 * onPageStarted skips that URL, and onPageFinished clears history on it. The dialog is
    	 * built only when the activity is resumed and not finishing. Retry reloads currentUrl.
    	 */
    	private void handleLoadError(final WebView view, String url) {
            if (currentUrl != null && currentUrl.equals(url)) {
                view.loadUrl("about:blank");
                if (resumed && !isFinishing()) {
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage958644.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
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
                    builder.create().show();
                }
            }
        }

        /**
         * Returning true reports the renderer crash as handled, so the app process keeps running.
         * The view is destroyed and the field nulled so that the activity's null checks skip it
         * from then on.
         */
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            if (webView != null) {
                webView.destroy();
                webView = null;
            }
            return true;
        }

        public void onLoadResource(WebView view, String url) {
    	}
    
    	/**
    	 * Ends the progress state and restores the refresh icon, then syncs cookies. When the
    	 * blank error page finishes, the whole back history is wiped, so the back key cannot step
    	 * onto it.
    	 */
    	public void onPageFinished(WebView view, String url) {
            loading = false;
            if (refreshMenuItem != null) {
                android.support.v4.view.MenuItemCompat.setActionView(refreshMenuItem, null);
            }
            CookieSyncManager.getInstance().sync();
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
    	}
    	
    	/**
    	 * about:blank is not recorded, so currentUrl still names the page that failed and can be
    	 * retried.
    	 */
    	public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (!url.equals("about:blank")) {
                currentUrl = url;
            }
            loading = true;
            refreshMenuIcon();
    	}
    	
    	/**
    	 * Older error callback, which passes the failing URL as a string. It shares the same
    	 * main-page check as the newer callback below.
    	 */
    	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            handleLoadError(view, failingUrl);
    	}

        @TargetApi(Build.VERSION_CODES.N)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            error.getErrorCode();
            handleLoadError(view, request.getUrl().toString());
        }

        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        /**
         * Request-based variant, called on API 24 and later. It hands the parsed request URI
         * straight to the shared routing.
         */
        @TargetApi(Build.VERSION_CODES.N)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handleUrlOverride(view, request.getUrl());
        }

        /**
         * String variant for older platforms. A null or empty URL is recorded as lastUrl and
         * blocked by returning true. Anything else is parsed and routed.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url != null && !url.equals("")) {
                return handleUrlOverride(view, Uri.parse(url));
            } else {
                lastUrl = url;
                return true;
            }
    	}
    }
}
