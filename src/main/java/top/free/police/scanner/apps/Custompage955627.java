/*
 * Hosts a WebView page that opens a bundled asset page named by the launching intent, restores
 * saved WebView state, or loads a default URL from resources, in that order of preference.
 * PageClient decides for each navigation whether the WebView loads the URL itself or an outside
 * activity gets it. It remembers the last URL so an error page can be retried, and it shows a
 * retry dialog when the main page fails to load. ChromeClient grants storage quota and handles
 * geolocation prompts, keeping the callback in geoCallback and geoOrigin until
 * onRequestPermissionsResult answers it. Lifecycle methods pause and resume the WebView and cookie
 * syncing and set resumed, which the error dialog checks; pageUrl and loading are shared between
 * the client callbacks and the refresh menu item.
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
import java.lang.reflect.Method;

public class Custompage955627 extends AndromoActivity
{
    /**
     * Set in onCreate and nulled by onDestroy or onRenderProcessGone, which is why later uses
     * check it for null first.
     */
    WebView webView;
    int pendingState = -1;
    private int savedIndex = -1;
    /**
     * Read only by PageClient.handleUrl: when true, schemes without a dedicated branch go to an
     * external handler; sms and smsto use launchExternalUri only when it is false.
     */
    private boolean allowExternalApps = true;
    /**
     * True from onPageStarted until onPageFinished; onCreateOptionsMenu reads it to start the
     * spinner if the menu is built while a load is already running.
     */
    private boolean loading = false;
    /**
     * Read in onCreate to turn on WebView geolocation and in onGeolocationPermissionsShowPrompt;
     * when false, each prompt is denied at once.
     */
    private boolean geolocationEnabled = false;
    /**
     * Drives five zoom and viewport settings in onCreate together, so turning it off disables
     * pinch zoom and the wide viewport together.
     */
    private boolean zoomEnabled = true;
    /**
     * A pending geolocation answer: set while a rationale dialog or permission request is open,
     * then invoked and cleared by onRequestPermissionsResult.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Custompage955627_activity_title);
        // createInstance must run before the CookieSyncManager.getInstance calls in onPause,
        // onResume and onPageFinished, which would otherwise throw.
        CookieSyncManager.createInstance(this);

        webView = ((WebView)findViewById(R.id.webView1));
        webView.setWebChromeClient(new ChromeClient());
        if(geolocationEnabled)
        {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new PageClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Database files go under the app's own data directory, built from the package name.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        // Mixed-content mode and third-party cookies are API 21 calls, so they run only on
        // Lollipop and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            webView.getSettings().setMixedContentMode( WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance(). setAcceptThirdPartyCookies(webView, true);
        }

        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
        {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        // Built-in zoom stays on but its on-screen buttons are hidden, leaving pinch gestures as
        // the only zoom control.
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // A download is handed to any activity that can view that URL and MIME type; if none
        // exists, IntentHelper.openUrl is tried instead.
        webView.setDownloadListener(new DownloadListener()
        {
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
            {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), mimetype);
                try
                {
                    startActivity(intent);
                }
                catch(android.content.ActivityNotFoundException e)
                {
                    IntentHelper.openUrl(webView.getContext(), url);
                }
            }
        });

        String nav = "";
        Intent intent = getIntent();
        if(intent != null)
        {
            nav = intent.getStringExtra("top.free.police.scanner.apps.NAVIGATION_PAGE");
        }
        if((nav != null) && !nav.equals(""))
        {
            String url = "file:///android_asset/Custompage955627" + nav;
            webView.loadUrl(url);
        }
        else if (savedInstanceState != null)
        {
            webView.restoreState(savedInstanceState);
        }
        else
        {
            webView.loadUrl(getString(R.string.Custompage955627_webview_content));
        }
        // onDelayedAdLoad repeats this same call into the same layout.
        AdLoader.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdPlacement.NONE, false);
    }

    /**
     * Routes every navigation through handleUrl and turns a failed main-page load into a blank
     * page plus a retry dialog.
     */
    final class PageClient extends WebViewClient
    {
        /**
         * Last URL this client acted on. It starts empty, and the about:blank branch of handleUrl
         * uses it as the retry target.
         */
        String lastUrl = "";

        /**
         * Older overload: a null or empty URL is swallowed by returning true, so nothing loads.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            if ((url == null) ||  (url.equals("")))
            {
                lastUrl = url;
                return true;
            }
            Uri uri = Uri.parse(url);
            return handleUrl(view, uri);
        }

        /**
         * Newer overload used on API 24 and later; both overloads share handleUrl.
         */
        @TargetApi(24)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
        {
            Uri uri = request.getUrl();
            return handleUrl(view, uri);
        }

        /**
         * Returns true when the app dealt with the URI and the WebView must not load it, false to
         * let the WebView load it. Checks run in order, so a URI that is an app link never reaches
         * the tel or mailto branches.
         */
        private boolean handleUrl(WebView view, Uri uri)
        {
            String scheme = uri.getScheme();
            String url = uri.toString();

            if(UriUtils.isAppLink(uri))
            {
                if(! IntentHelper.openAppLink(Custompage955627.this, uri))
                {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)),  Toast.LENGTH_SHORT).show();
                }
                lastUrl = uri.toString();
                return true;
            }
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
            if ("tel".equals(scheme))
            {
                startIntentForUri(Intent.ACTION_DIAL, IntentFactory2.rewrite(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            }
            // When allowExternalApps is true, sms and smsto skip this branch and are handled by
            // the generic external branch below.
            if((!allowExternalApps) && (("sms".equals(scheme) || "smsto".equals(scheme))))
            {
                launchExternalUri(IntentFactory2.rewrite(uri, 5432), scheme);
                return true;
            }
            else if ("mailto".equals(scheme) )
            {
                startIntentForUri(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5418), R.string.no_email_clients_configured);
                return true;
            }
            else if ("geo".equals(scheme))
            {
                startIntentForUri(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            }
            else if ("market".equals(scheme))
            {
                startIntentForUri(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            }
            else if (("vnd.youtube".equals(scheme)))
            {
                startIntentForUri(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            }
            else if(allowExternalApps)
            {
                // Declared outside the try so the catch can tell whether conversion succeeded
                // before the failure and report the converted URI.
                Uri externalUri = null;
                String externalUrl = null;
                try
                {
                    // Web URIs return false so the WebView loads them itself, and they become the
                    // retry target.
                    if(UriUtils.isWebUri(uri))
                    {
                        lastUrl = url;
                        return false;
                    }

                    externalUri = IntentFactory2.toExternalUri(uri);
                    externalUrl = externalUri.toString();
                    try
                    {
                        IntentHelper.openUrl(view.getContext(), externalUrl);
                    }
                    catch (ActivityNotFoundException e)
                    {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    lastUrl = externalUrl;
                    return true;
                }
                catch (Exception ex)
                {
                    if(UriUtils.isWebUri(uri))
                    {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))), Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        if(externalUri != null)
                        {
                            Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(externalUri)), Toast.LENGTH_SHORT).show();
                            lastUrl = externalUrl;
                            return true;
                        }
                        else
                        {
                            Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
                        }
                    }
                    lastUrl = url;
                    return true;
                }
            }
            else if("file:///android_asset/webkit/".equals(url))
            {
                return false;
            }
            else if ("about:blank".equalsIgnoreCase(url))
            {
                // An error page was shown; retry the last requested URL
                Uri lastUri = Uri.parse(lastUrl);
                // Schemes in this list are dispatched again through handleUrl instead of being
                // loaded, since loading them in the WebView would fail again; for example, a
                // lastUrl of "tel:123" opens the dialer again.
                if(lastUri != null)
                {
                    String lastScheme = lastUri.getScheme();
                    boolean hasIntent = ("andromo".equals(lastScheme) || ("tel".equals(lastScheme)) || ("mailto".equals(lastScheme)) || ("geo".equals(lastScheme)) || ("market".equals(lastScheme)) || ("vnd.youtube".equals(lastScheme)) || ("sms".equals(lastScheme)) || ("smsto".equals(lastScheme)));
                    if(hasIntent)
                    {
                        handleUrl(view, lastUri);
                    }
                    else
                    {
                        view.loadUrl(lastUrl);
                    }
                }
                else
                {
                    view.loadUrl(lastUrl);
                }
                return true;
            }
            // Any other URI when external apps are off is loaded by the WebView and remembered.
            lastUrl = url;
            return false;
        }

        /**
         * Records lastUrl before the attempt, so even a failed launch leaves it as the retry
         * target.
         */
        private boolean launchExternalUri(Uri uri, String scheme)
        {
            lastUrl = uri.toString();
            try
            {
                Intent intent = IntentHelper.createIntent(uri, scheme);
                startActivity(intent);
                return true;
            }
            catch (Exception ex)
            {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
            }
            return false;
        }

        /**
         * Same pattern as launchExternalUri with a chosen action; a failResId of 0 turns off the
         * failure toast.
         */
        private boolean startIntentForUri(String action, Uri uri, int failResId)
        {
            lastUrl = uri.toString();
            try
            {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            }
            catch (Exception ex)
            {
                if(failResId != 0)
                {
                    Toast.makeText(getApplicationContext(), failResId, Toast.LENGTH_SHORT).show();
                }
            }
            return false;
        }

        public WebResourceResponse shouldInterceptRequest(WebView view, String url)
        {
            return super.shouldInterceptRequest(view, url);
        }

        /**
         * Stops the refresh spinner and flushes cookies. On about:blank it clears the back stack,
         * so onKeyDown's goBack cannot step onto the blank page; earlier entries are dropped as
         * well.
         */
        public void onPageFinished(WebView view, String url)
        {
            loading = false;
            if(refreshItem != null)
            {
                android.support.v4.view.MenuItemCompat.setActionView(refreshItem, null);
            }
            CookieSyncManager.getInstance().sync();
            if (url.equals("about:blank"))
            {
                view.clearHistory();
            }
        }

        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            // about:blank is not stored, so pageUrl keeps pointing at the real page that refresh
            // and Retry should load.
            if (!url.equals("about:blank"))
            {
                pageUrl = url;
            }
            loading = true;
            animateRefreshIcon();
        }

        /**
         * Returning true tells the system the app handled the renderer loss, so the app keeps
         * running; the destroyed WebView is nulled, and the null checks elsewhere then skip it.
         */
        public boolean onRenderProcessGone(WebView  view, RenderProcessGoneDetail  detail)
        {
            if(webView != null)
            {
                webView.destroy();
                webView = null;
            }
            return true;
        }

        /**
         * Both error overloads reduce to the failing URL and share handleLoadError.
         */
        public void onReceivedError(WebView  view, int  errorCode, String  description, String  failingUrl)
        {
            handleLoadError(view, failingUrl);
        }

        @TargetApi(24)
        public void onReceivedError(WebView  view, WebResourceRequest  request, WebResourceError  error)
        {
            int errorCode = error.getErrorCode();
            String failingUrl = request.getUrl().toString();
            handleLoadError(view, failingUrl);
        }

        /**
         * Acts only when the failing URL is the current top-level page, so failed subresources are
         * ignored. The page is swapped for about:blank, and the dialog appears only while the
         * activity is resumed and not finishing. Retry reloads pageUrl, which onPageStarted left
         * unchanged because blank pages are skipped.
         */
        private void handleLoadError(final WebView view, String failingUrl)
        {
            if((pageUrl != null) && pageUrl.equals(failingUrl))
            {
                view.loadUrl("about:blank");
                if((! resumed) || isFinishing())
                {
                    return;
                }
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage955627.this);
                builder.setTitle("No Internet connection");
                builder.setMessage("Please check your connection and try again.");
                builder.setPositiveButton("Retry", new DialogInterface.OnClickListener()
                {
                    public final void onClick(DialogInterface dialogInterface, int which)
                    {
                        if(pageUrl != null)
                        {
                            view.loadUrl(pageUrl);
                        }
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
                {
                    public final void onClick(DialogInterface dialogInterface, int which)
                    {
                        dialogInterface.dismiss();
                    }
                });
                android.support.v7.app.AlertDialog dialog = builder.create();
                dialog.show();
            }
        }

        public void onLoadResource(WebView view, String url) { }
    }

    /**
     * Grants storage quota and decides geolocation prompts, asking for runtime location permission
     * when it is missing.
     */
    final class ChromeClient extends WebChromeClient
    {
        private ChromeClient(){}

        public void onExceededDatabaseQuota(String url, String  databaseIdentifier, long  quota, long  estimatedDatabaseSize, long  totalQuota, WebStorage.QuotaUpdater  quotaUpdater)
        {
            // Grants twice the estimated size: an estimate of 5 MB gives a quota of 10 MB.
            quotaUpdater.updateQuota(2 * estimatedDatabaseSize);
        }

        /**
         * Every invoke passes false for retain, so the decision is not remembered and each page
         * request prompts again. With permission already granted, access is allowed at once.
         */
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback)
        {
            if(geolocationEnabled)
            {
                if ((android.support.v4.content.ContextCompat.checkSelfPermission(Custompage955627.this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) && (android.support.v4.content.ContextCompat.checkSelfPermission(Custompage955627.this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED))
                {
                    callback.invoke(origin, true, false);
                }
                else
                {
                    geoCallback = callback;
                    geoOrigin = origin;
                    // If either permission needs a rationale, the dialog explains first: OK
                    // requests the permissions with code 1, and Cancel or dismissing the dialog
                    // denies the pending origin.
                    if ((ActivityCompat.shouldShowRequestPermissionRationale(Custompage955627.this, android.Manifest.permission.ACCESS_FINE_LOCATION)) || (ActivityCompat.shouldShowRequestPermissionRationale(Custompage955627.this, android.Manifest.permission.ACCESS_COARSE_LOCATION)))
                    {
                        String message = getString(R.string.location_permission_request);
                        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int which)
                            {
                                switch(which)
                                {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        ActivityCompat.requestPermissions(Custompage955627.this, locationPermissions, 1);
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        geoCallback.invoke(geoOrigin, false, false);
                                }
                            }
                        };
                        DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener()
                        {
                            public void onCancel(DialogInterface dialog)
                            {
                                geoCallback.invoke(geoOrigin, false, false);
                            }
                        };

                        android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(Custompage955627.this).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).setOnCancelListener(cancelListener).create();
                        dialog.show();
                    }
                    else
                    {
                        // No rationale needed: request directly and let onRequestPermissionsResult
                        // answer the stored callback.
                        ActivityCompat.requestPermissions(Custompage955627.this, locationPermissions, 1);
                    }
                }
            }
            else
            {
                callback.invoke(origin, false, false);
            }
        }
    }

    /**
     * The two permissions checked in the prompt handler; both must be granted for access.
     */
    private static String[] locationPermissions = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};


    /**
     * Handles only request code 1 with a callback still pending. All results must be granted, and
     * an empty result array, as from an interrupted request, counts as denial: [GRANTED, DENIED]
     * gives false. The pending pair is cleared afterwards, so a later result goes to super.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        if((requestCode == 1) && (geoCallback != null) && (geoOrigin != null))
        {
            boolean granted = true;
            if(grantResults.length > 0)
            {
                for(int resultCode : grantResults)
                {
                    if(resultCode != PackageManager.PERMISSION_GRANTED)
                    {
                        granted = false;
                        break;
                    }
                }
            }
            else
            {
                granted = false;
            }
            geoCallback.invoke(geoOrigin, granted, false);
            geoCallback = null;
            geoOrigin = null;
        }
        else
        {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Last top-level URL that started loading other than about:blank; both refresh and the Retry
     * dialog reload it.
     */
    private String pageUrl;

    protected String getActivityTitleForAnalytics()
    {
        return getString(R.string.Custompage955627_activity_title);
    }

    public String[] getParentClassNamesArray()
    {
        return getResources().getStringArray(R.array.activity_000_classes);
    }
    private static AndromoActivity.ActivityHelper helper = new AndromoActivity.ActivityHelper();

    protected boolean isToolbarEnabled()
    {
        return true;
    }

    /**
     * Parent navigation is decided by the shared static helper with the "material" style name.
     */
    protected boolean isParentReachable()
    {
        return helper.isParentReachable(this, "material");
    }
    protected boolean isDetailActivity()
    {
        return false;
    }

    protected void setContentView()
    {
        setContentView(R.layout.webview_main);
    }

    protected boolean getHandleCustomWindowColor(){
        return false;
    }

    // Calls a no-argument WebView method by name, ignoring it when unavailable
    private void invokeWebViewMethod(String methodName)
    {
        if(webView != null)
        {
            try
            {
                Method m = WebView.class.getMethod(methodName);
                m.invoke(webView);
            }
            catch(NoSuchMethodException e)
            {
            }
            catch (IllegalAccessException e)
            {
            }
            catch (InvocationTargetException e)
            {
            }
        }
    }

    /**
     * Back first walks WebView history; with no history, or after the WebView was destroyed, the
     * activity's default handling runs.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (webView != null) && (webView.canGoBack()))
        {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Checks for null because onRenderProcessGone may already have destroyed and cleared the
     * WebView.
     */
    public void onDestroy()
    {
        if (webView != null)
        {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    public void onStart()
    {
        super.onStart();
    }

    public void onStop()
    {
        super.onStop();
    }
    private boolean resumed;

    /**
     * Pausing the WebView, stopping cookie sync and clearing resumed keeps the error dialog from
     * showing while the activity is in the background.
     */
    public void onPause()
    {
        super.onPause();
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        resumed = false;
    }

    public void onResume()
    {
        super.onResume();
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        resumed = true;
    }


    /**
     * Pairs with restoreState in onCreate, which is used only when no navigation extra is present.
     */
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        if(webView != null)
        {
            webView.saveState(outState);
        }
    }

    public void onBackPressed()
    {
        super.onBackPressed();
    }

    protected String getActivityTypeForAnalytics()
    {
        return "Custom Page";
    }

    /**
     * Null until the options menu is built; both spinner helpers check it first.
     */
    MenuItem refreshItem;

    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        refreshItem = menu.findItem(R.id.refresh);
        if(loading)
        {
            animateRefreshIcon();
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Refresh prefers loading pageUrl over reload, because after an error the current page is the
     * about:blank placeholder and reload would only reload that.
     */
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.refresh:
                if(webView != null)
                {
                    if (pageUrl != null)
                    {
                        webView.loadUrl(pageUrl);
                    }
                    else
                    {
                        webView.reload();
                    }
                }
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Swaps the refresh icon for a progress view; onPageFinished restores it by clearing the
     * action view.
     */
    protected final void animateRefreshIcon()
    {
        if(refreshItem != null)
        {
            android.support.v4.view.MenuItemCompat.setActionView(refreshItem, R.layout.refresh_progress);
        }
    }

    public void onDelayedAdLoad()
    {
        super.onDelayedAdLoad();
        AdLoader.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdPlacement.NONE, false);
    }
 }
