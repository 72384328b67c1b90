/*
 * Hosts one web page in a WebView and decides, for each navigation, whether the WebView loads it
 * or an external app gets it through an intent. Web URLs load in place. App links and the tel,
 * mailto, geo, market and vnd.youtube schemes are always handed off. Other schemes go out or stay
 * depending on handleUnknownSchemes. PageWebViewClient keeps lastUrl, the last navigation it
 * handled, and reloadUrl, the last page started other than about:blank; these drive the
 * about:blank recovery, the retry dialog and the refresh menu item. PageChromeClient stores a
 * pending geolocation callback that onRequestPermissionsResult answers later, and the lifecycle
 * methods forward pause and resume to the WebView and start or stop cookie syncing.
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

public class Custompage840129 extends AndromoActivity {

    /**
     * Both location permissions are requested together under request code 1. The page is allowed
     * location only if every entry in this array is granted.
     */
    private static String[] locationPermissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    int lastRequestCode = -1;
    private int unusedCode = -1;
    /**
     * When true, any non-web scheme not matched earlier is converted and opened by an external
     * app. When false, sms and smsto are launched through launchIntentForUri and other unmatched
     * URLs load in the WebView.
     */
    private boolean handleUnknownSchemes = true;
    /**
     * Set true in onPageStarted and false in onPageFinished. onCreateOptionsMenu reads it so the
     * spinner still appears if the menu is built mid-load.
     */
    private boolean loading = false;
    /**
     * While false, onCreate leaves WebView geolocation off and every page prompt is denied at
     * once.
     */
    private boolean geolocationEnabled = false;
    /**
     * Drives five zoom and viewport settings together in onCreate.
     */
    private boolean zoomEnabled = true;

    /**
     * Set only while a page's location request waits on the runtime permission dialog, together
     * with pendingGeoOrigin. Both are cleared once a result is delivered.
     */
    private GeolocationPermissions.Callback pendingGeoCallback = null;
    private String pendingGeoOrigin = null;

    private static ActivityHelper activityHelper = new ActivityHelper();

    MenuItem refreshItem;

    WebView webView;

    /**
     * Target for the retry dialog and the refresh item. It is never overwritten by about:blank, so
     * it still names the failed page after an error.
     */
    private String reloadUrl;

    /**
     * True between onResume and onPause. handleLoadError shows its dialog only while this holds.
     */
    private boolean resumed;

    /**
     * Looks up a public no-argument WebView method by name and calls it on webView. It does
     * nothing when webView is null, and any lookup or invocation failure is swallowed.
     */
    private void invokeWebViewMethod(String methodName) {
        if (webView != null) {
            try {
                final Class<?> cls = WebView.class;
                final Class[] signature = {};
                final Method method = cls.getMethod(methodName, signature);
                final Object[] args = {};
                method.invoke(webView, args);
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                // Ignore due to the fact that method may not exist on current Android version
            }
        }
    }

    final class PageChromeClient extends WebChromeClient {

        @Override
        public void onExceededDatabaseQuota(
                String urlOrigin,
                String pDatabaseIdentifier,
                long currentQuota,
                long estimatedSize,
                long totalUsedQuota,
                WebStorage.QuotaUpdater quotaUpdater) {

            // Grants twice the size the page estimated and ignores the current and total usage.
            // For example, an estimated 5 MB yields a 10 MB quota.
            quotaUpdater.updateQuota(2 * estimatedSize);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // When disabled, the else branch denies the request immediately without asking the
            // user.
            if (geolocationEnabled) {
                // Check if we have runtime permission for location
                if (android.support.v4.content.ContextCompat.checkSelfPermission(Custompage840129.this,
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && android.support.v4.content.ContextCompat.checkSelfPermission(Custompage840129.this,
                        Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    // Already have permission, so allow the request
                    callback.invoke(origin, true, false);
                } else {
                    // Stash the callback and ask for permissions
                    pendingGeoCallback = callback;
                    // A new prompt overwrites any earlier stored callback, so only the most recent
                    // request gets an answer.
                    pendingGeoOrigin = origin;

                    // On first request, request right away as no rationale is needed
                    // (shouldShowRequestPermissionRationale will be false).
                    // On subsequent requests, warn user before requesting.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(Custompage840129.this,
                            Manifest.permission.ACCESS_FINE_LOCATION)
                            && !ActivityCompat.shouldShowRequestPermissionRationale(Custompage840129.this,
                            Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        // Request code 1 must match the check in onRequestPermissionsResult, or
                        // the stored callback is never answered.
                        ActivityCompat.requestPermissions(Custompage840129.this, locationPermissions, 1);
                    } else {
                        String message = getString(R.string.location_permission_request);

                        // One listener serves both buttons and tells them apart by which. OK
                        // starts the system request, whose answer arrives later; Cancel denies the
                        // page straight away.
                        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        ActivityCompat.requestPermissions(Custompage840129.this, locationPermissions, 1);
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                                        break;
                                }
                            }
                        };

                        // Dismissing the dialog with back or an outside tap denies the request, so
                        // the page is not left waiting.
                        DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialogInterface) {
                                pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                            }
                        };

                        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage840129.this);
                        builder.setMessage(message)
                                .setPositiveButton(android.R.string.ok, onClickListener)
                                .setNegativeButton(android.R.string.cancel, onClickListener)
                                .setOnCancelListener(onCancelListener)
                                .create()
                                .show();
                    }
                }
            } else {
                callback.invoke(origin, false, false);
            }
        }
    }

    final class PageWebViewClient extends WebViewClient {

        /**
         * Starts empty and records each URL this client handles, including ones sent to other
         * apps. The about:blank branch uses it to decide where to go back to.
         */
        String lastUrl = "";

        @Override
        public void onLoadResource(WebView view, String url) {
        }

        /**
         * Returning true stops the WebView from loading the URL, because it was handed off or
         * blocked. Returning false lets the WebView load it. Checks run in a fixed order, with app
         * links first, then the named schemes, then the handleUnknownSchemes branch, so an app
         * link is handed off before its scheme is looked at.
         */
        private boolean handleUrlOverride(final WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String url = uri.toString();


            // Hand app links off to another app on the device
            if (UriUtils.isAppLink(uri)) {
                if (!IntentHelper.openAppLink(Custompage840129.this, uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
                }
                // Recorded even when opening failed, so a later about:blank is steered back
                // through this method.
                lastUrl = uri.toString();
                return true;
            }

            // The dial URI opens the dialer with ACTION_DIAL, which shows the number without
            // placing the call.
            if ("tel".equals(scheme)) {
                Uri phoneNumber = UriUtils.toDialUri(uri);
                Uri dialerUri = IntentFactory2.rewrite(phoneNumber, 5432);
                startActivityForAction(Intent.ACTION_DIAL, dialerUri, R.string.dialer_not_available);
                return true;
            }

            // This branch runs only when handleUnknownSchemes is false. Otherwise sms links fall
            // through to the generic external-app path below.
            if (!handleUnknownSchemes && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                Uri smsUri = IntentFactory2.rewrite(uri, 5432);
                launchIntentForUri(smsUri, scheme);
                return true;
            }

            if ("mailto".equals(scheme)) {
                Uri mailUri = IntentFactory2.rewrite(uri, 5418);
                startActivityForAction(Intent.ACTION_VIEW, mailUri, R.string.no_email_clients_configured);
                return true;
            }

            if ("geo".equals(scheme)) {
                Uri mapUri = IntentFactory2.rewrite(uri, 5418);
                startActivityForAction(Intent.ACTION_VIEW, mapUri, R.string.no_app_found_to_open_map_location);
                return true;
            }

            if ("market".equals(scheme)) {
                Uri marketUri = IntentFactory2.rewrite(uri, 5432);
                startActivityForAction(Intent.ACTION_VIEW, marketUri,
                        R.string.no_app_found_to_open_market_link);
                return true;
            }

            if ("vnd.youtube".equals(scheme)) {
                Uri youtubeUri = IntentFactory2.rewrite(uri, 5383);
                startActivityForAction(Intent.ACTION_VIEW, youtubeUri, R.string.no_app_found_to_open_url);
                return true;
            }

            // Generic path for everything not matched above.
            if (handleUnknownSchemes)  {

                Uri fallbackUri = null;
                String fallbackUrl = null;

                try {
                    // Web URIs are the only case here that returns false, letting the WebView load
                    // them.
                    if (UriUtils.isWebUri(uri)) {
                        url = uri.toString();
                        lastUrl = url;
                        return false;
                    }

                    // Non-web URIs are converted and opened outside. A missing handler only shows
                    // a toast, and the method still returns true so the WebView never tries the
                    // scheme itself.
                    fallbackUri = IntentFactory2.toExternalUri(uri);
                    fallbackUrl = fallbackUri.toString();

                    try {
                        IntentHelper.openUrl(view.getContext(), fallbackUrl);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }

                    url = fallbackUrl;
                    lastUrl = url;
                    return true;

                } catch (Exception exception) {

                }

                // Reached only if something inside the try threw. Web URIs report the original
                // address and are still blocked by the return below.
                if (UriUtils.isWebUri(uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))), Toast.LENGTH_SHORT).show();
                }
                else {
                    // If the conversion succeeded before the failure, the converted address is
                    // what gets reported and recorded.
                    if (fallbackUri != null) {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(fallbackUri)), Toast.LENGTH_SHORT).show();
                        url = fallbackUrl;
                        lastUrl = url;
                        return true;
                    }
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
                }

                lastUrl = url;
                return true;
            }
            else {
                // With handleUnknownSchemes false, anything not matched above loads in the
                // WebView, apart from the about:blank case.
                if ("file:///android_asset/webkit/".equals(url)) {
                    return false;
                }
                // A navigation to about:blank is never loaded. Instead the method returns to
                // whatever lastUrl holds.
                if ("about:blank".equalsIgnoreCase(url)) {
                    Uri historyUri = Uri.parse(lastUrl);
                    boolean lastUrlWasExceptionalScheme = false;
                    if (historyUri != null) {
                        String historyScheme = historyUri.getScheme();
                        lastUrlWasExceptionalScheme = "andromo".equals(historyScheme) ||
                                "tel".equals(historyScheme) || "mailto".equals(historyScheme) ||
                                "geo".equals(historyScheme) || "market".equals(historyScheme) ||
                                "vnd.youtube".equals(historyScheme) ||
                                "sms".equals(historyScheme) || "smsto".equals(historyScheme);
                    }

                    // Go back to last URL if we encounter navigation to "about:blank", but only if we
                    // were previously blocking a navigation to a URL with a special exceptional scheme in it
                    if (lastUrlWasExceptionalScheme) {
                        handleUrlOverride(view, historyUri);
                    } else {
                        view.loadUrl(lastUrl);
                    }
                    return true;
                }
                lastUrl = url;
                return false;
            }
        }

        /**
         * Records lastUrl before attempting the launch, so recovery works even when the launch
         * fails. It returns false after showing a toast for any exception; the caller ignores the
         * result.
         */
        private boolean launchIntentForUri(Uri uri, String scheme) {
            lastUrl = uri.toString();

            try {
                Intent intent = IntentHelper.createIntent(uri, scheme);
                startActivity(intent);
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }

            return true;
        }

        /**
         * Same pattern with an explicit action. An errorResourceId of 0 suppresses the toast.
         */
        private boolean startActivityForAction(String action, Uri uri, int errorResourceId) {
            lastUrl = uri.toString();

            try {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
            } catch (Exception ex) {
                if (errorResourceId != 0) {
                    Toast.makeText(getApplicationContext(), errorResourceId, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // about:blank is excluded because handleLoadError loads it itself. Recording it would
            // make retry and refresh target the blank page.
            if (!url.equals("about:blank")) {
                reloadUrl = url;
            }
            loading = true;
            startRefreshAnimation();
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            loading = false;
            if (refreshItem != null) {
                // Clearing the action view removes the progress spinner that startRefreshAnimation
                // put in place.
                android.support.v4.view.MenuItemCompat.setActionView(refreshItem, null);
            }

            // Flushes cookies to storage after every finished page.
            CookieSyncManager.getInstance().sync();
            if (url.equals("about:blank")) {
                // Clearing history on the blank page means the back key cannot return to a failed
                // page and instead leaves the activity.
                view.clearHistory();
            }
        }

        private void handleLoadError(final WebView view, String url) {
            // Only failures of the main page, whose URL equals reloadUrl, swap in the blank page
            // and dialog. A failing image or script has a different URL and is ignored.
            if (reloadUrl != null && reloadUrl.equals(url)) {
                view.loadUrl("about:blank");
                // The dialog is skipped while the activity is paused or finishing. The blank page
                // is still loaded.
                if (resumed && !isFinishing()) {
                    String message = "Please check your connection and try again.";

                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage840129.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage(message);
                    builder.setPositiveButton("Retry",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    if (reloadUrl != null) {
                                        // reloadUrl still holds the failed page here, since
                                        // about:blank never overwrites it.
                                        view.loadUrl(reloadUrl);
                                    }
                                }
                            });
                    builder.setNegativeButton("Cancel",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });

                    android.support.v7.app.AlertDialog alert = builder.create();
                    alert.show();
                }
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Older error callback that takes the failing URL as a string. Both overloads funnel
            // into handleLoadError.
            handleLoadError(view, failingUrl);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            error.getErrorCode();
            handleLoadError(view, request.getUrl().toString());
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // Returning true keeps the app alive after the renderer has gone
            if (webView != null) {
                // The crashed view cannot be reused, so it is destroyed and the field nulled.
                // Every later use of webView in this activity checks for null first.
                webView.destroy();
                webView = null;
            }
            return true;
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Newer overload, which passes the request's Uri directly. The string overload below
            // parses the URL first.
            return handleUrlOverride(view, request.getUrl());
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Null or empty URLs are blocked and recorded as lastUrl.
            if (url == null || url.equals("")) {
                lastUrl = url;
                return true;
            }
            Uri uri = Uri.parse(url);
            return handleUrlOverride(view, uri);
        }
    }
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.Custompage840129_activity_title);

        // Must run before any CookieSyncManager.getInstance call in onPageFinished, onPause or
        // onResume.
        CookieSyncManager.createInstance(this);

        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new PageChromeClient());

        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }

        webView.setWebViewClient(new PageWebViewClient());

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);

        // Database and DOM storage persistence
        webView.getSettings().setDatabaseEnabled(true);
        // Database files go under the app's own data directory, built from the package name.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);

        // Allow mixed content in lollipop and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an https page load some http content. Third-party cookies
            // are enabled for this WebView as well.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        // Hides the on-screen zoom buttons while leaving pinch zoom on whenever zoomEnabled is
        // true.
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);
        // Downloads are offered to any app that views the reported MIME type. If none exists, the
        // URL itself is opened through IntentHelper.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    // No app handles the download, so open the URL instead
                    IntentHelper.openUrl(webView.getContext(), url);
                }
            }
        });

        String target = "";
        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra returns null when the extra is absent, which the check below allows
            // for.
            target = intent.getStringExtra("top.free.police.scanner.apps.NAVIGATION_PAGE");
        }

        if (target != null && !target.equals("")) {
            String url = "file:///android_asset/" + "Custompage840129" + target;
            webView.loadUrl(url);
        } else if (savedInstanceState != null) {
            // Saved WebView state is restored only when no navigation extra was given. An explicit
            // target wins over restored history.
            webView.restoreState(savedInstanceState);
        } else {
            // Navigate to the default page
            webView.loadUrl(getString(R.string.Custompage840129_webview_content));
        }

        // Requests an ad for contentAdLayout with AdPlacement.NONE.
        AdLoader.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdPlacement.NONE, false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);
        // If onPageStarted already fired before the menu existed, the spinner is applied now,
        // because startRefreshAnimation did nothing without refreshItem.
        refreshItem = menu.findItem(R.id.refresh);
        if (loading) {
            startRefreshAnimation();
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Replaces the refresh icon with the progress layout. It does nothing until the options menu
     * has been created.
     */
    protected final void startRefreshAnimation() {
        if (refreshItem != null) {
            android.support.v4.view.MenuItemCompat.setActionView(refreshItem, R.layout.refresh_progress);
        }
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        // Repeats the ad request from onCreate when the base class signals a delayed load.
        AdLoader.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdPlacement.NONE, false);
    }

    @Override
    public void onDestroy() {

        // The WebView is destroyed before super.onDestroy and nulled so late callbacks skip it.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if the key event was the Back button and if there's history
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
            // Back steps through WebView history first and leaves the activity only when there is
            // none.
            webView.goBack();
            return true;
        }
        // If it wasn't the Back key or there's no web page history, bubble up to the default
        // system behavior (probably exit the activity)
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.refresh:
                // Refresh page
                // Use last stored URL if there is one
                if (webView != null) {
                    // reloadUrl is preferred because after an error the WebView shows about:blank,
                    // and reload() would only reload that blank page.
                    if (reloadUrl != null) {
                        webView.loadUrl(reloadUrl);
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
        // Pauses the WebView through reflection, stops cookie syncing and marks the activity as
        // not resumed so load errors show no dialog.
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        resumed = false;
    }

    // Handle location permissions
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Handles only request code 1 while a page callback is waiting. Other results go to the
        // superclass.
        if (requestCode == 1 && pendingGeoCallback != null && pendingGeoOrigin != null) {
            // Report to the page whether every requested permission was granted
            boolean allow = false;
            // An interrupted request delivers empty result arrays, which is treated as a denial.
            if (grantResults.length > 0) {
                allow = true;
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        allow = false;
                        break;
                    }
                }
                // The stored pair is cleared after answering so a repeated result cannot invoke
                // the same callback twice.
                pendingGeoCallback.invoke(pendingGeoOrigin, allow, false);
                pendingGeoCallback = null;
                pendingGeoOrigin = null;
            } else {
                pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                pendingGeoCallback = null;
                pendingGeoOrigin = null;
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Mirrors onPause: resumes the WebView, restarts cookie syncing and re-enables error
        // dialogs.
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        resumed = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webView != null) {
            // Saves the WebView's history into the bundle that onCreate passes to restoreState.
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
        // The layout must contain webView1 and contentAdLayout, which onCreate looks up by id.
        setContentView(R.layout.webview_main);
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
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
        // Delegates to the shared ActivityHelper with the "material" argument.
        return activityHelper.isParentReachable(this, "material");
    }

    @Override
    public String[] getParentClassNamesArray() {
        // Parent activity class names come from a string-array resource.
        return getResources().getStringArray(R.array.activity_000_classes);
    }
    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Custompage840129_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        // Fixed type label reported to analytics alongside the activity title.
        return "Custom Page";
    }
}
