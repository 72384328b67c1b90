/*
 * Shows one web page in a WebView, routes each navigation either into the WebView or out to other
 * apps, and keeps loading, error and permission state in fields that several callbacks share.
 * onCreate configures the WebView and chooses the first page from an intent extra, saved state or
 * a string resource. NavigationClient decides per URL whether the WebView loads it or an intent is
 * launched, recording lastUrl so an about:blank error page can be replaced by the previous target.
 * ChromeClient parks geolocation prompts in pendingGeoCallback and pendingGeoOrigin until
 * onRequestPermissionsResult answers them under request code 1. The fields loading, pageUrl,
 * refreshItem and resumed tie page callbacks to the refresh menu item, the retry dialog and the
 * lifecycle methods, which also pause, resume and destroy the WebView.
 */
package top.free.police.scanner.apps;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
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

/**
 * setContentView() below supplies the webview_main layout, which onCreate expects to hold the
 * webView1 and contentAdLayout views.
 */
public class Custompage960071 extends AndromoActivity
{
    /**
     * Static, so one helper serves every instance; it is used only by isParentReachable.
     */
    private static ActivityHelper helper = new ActivityHelper();

    /**
     * Fixed at false here, so onCreate leaves WebView geolocation off and ChromeClient answers
     * every prompt with a denial straight away.
     */
    private boolean geolocationEnabled = false;
    /**
     * One flag drives four zoom settings in onCreate, while the on-screen zoom buttons stay hidden
     * either way, leaving pinch zoom as the only control.
     */
    private boolean zoomEnabled = true;

    /**
     * Replaces the refresh item's view with a progress layout; it does nothing until
     * onCreateOptionsMenu has set refreshItem, which is why that method calls it again when a page
     * is already loading.
     */
    protected final void startLoadingAnimation()
    {
        if (refreshItem != null)
        {
            android.support.v4.view.MenuItemCompat.setActionView(refreshItem, R.layout.refresh_progress);
        }
    }

    @Override
    protected boolean getHandleCustomWindowColor()
    {
        return false;
    }

    @Override protected String getActivityTypeForAnalytics()
    {
        return "Custom Page";
    }

    @Override protected String getActivityTitleForAnalytics()
    {
        return getString(R.string.Custompage960071_activity_title);
    }

    @Override public String[] getParentClassNamesArray()
    {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override protected boolean isDetailActivity()
    {
        return false;
    }

    @Override protected boolean isParentReachable()
   {
        // Delegates to the shared helper, passing the fixed string "material" along with this
        // activity.
        return helper.isParentReachable(this, "material");
    }

    @Override protected boolean isToolbarEnabled()
    {
        return true;
    }

    @Override public void onBackPressed()
    {
        // Reached only after onKeyDown has found no WebView history to step back through.
        super.onBackPressed();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.Custompage960071_activity_title);

        // Creates the singleton that onPause, onResume and onPageFinished later fetch with
        // getInstance, so it must run before any of them.
        CookieSyncManager.createInstance(this);

        // Assigned before any client or setting is applied; every later use null-checks it because
        // onDestroy and onRenderProcessGone clear it.
        webView = findViewById(R.id.webView1);

        webView.setWebChromeClient(new ChromeClient());
        if (geolocationEnabled)
        {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new NavigationClient());

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        webView.getSettings().setLightTouchEnabled(true);

        webView.getSettings().setDatabaseEnabled(true);
        // Points WebView database storage at this app's own databases directory under its data
        // folder.
        String databasePath = "/data/data/" + getPackageName() + "/databases/";
        webView.getSettings().setDatabasePath(databasePath);

        webView.getSettings().setDomStorageEnabled(true);

        // Mixed-content mode and third-party cookies are only set on Lollipop (API 21) and above,
        // the level the branch tests.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        // Plugin state is set only above ECLAIR_MR1 (API 7).
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
        {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        // Pinch zoom settings
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // Downloads are handed off as an ACTION_VIEW intent typed with the server's MIME type; if
        // no app handles that type, IntentHelper.openUrl is tried with the bare URL.
        webView.setDownloadListener(new DownloadListener()
        {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
            {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.parse(url), mimetype);

                try
                {
                    startActivity(i);
                }
                catch (ActivityNotFoundException e)
                {
                    IntentHelper.openUrl(webView.getContext(), url);
                }
            }
        });

        String navigationPage = "";

        Intent intent = getIntent();
        if (intent != null)
        {
            navigationPage = intent.getStringExtra("top.free.police.scanner.apps.NAVIGATION_PAGE");
        }

        if (navigationPage != null && !navigationPage.equals(""))
        {
            String fullNavigationPage = "file:///android_asset/Custompage960071" + navigationPage;
            webView.loadUrl(fullNavigationPage);
        }
        else if (savedInstanceState != null)
        {
            webView.restoreState(savedInstanceState);
        }
        else
        {
            webView.loadUrl(getString(R.string.Custompage960071_webview_content));
        }

        // The same ad request is repeated in onDelayedAdLoad.
        AdLoader.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdPlacement.NONE, false);

    }

    @Override public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);

        // Kept so startLoadingAnimation and onPageFinished can swap the item's view later.
        refreshItem = menu.findItem(R.id.refresh);

        if (loading)
        {
            startLoadingAnimation();
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDelayedAdLoad()
    {
        super.onDelayedAdLoad();
        AdLoader.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdPlacement.NONE, false);
    }

    @Override public void onDestroy()
    {
        // Destroying and then nulling the field makes onKeyDown, refresh, onSaveInstanceState and
        // invokeWebViewMethod skip the WebView afterwards.
        if (webView != null)
        {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The back key walks WebView history first; only when canGoBack is false does default
        // handling, and so onBackPressed, run.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack())
        {
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.refresh:
            {
                if (webView != null)
                {
                    // pageUrl is preferred over reload() because after a load error the WebView
                    // shows about:blank, and reload() would only reload that blank page, while
                    // pageUrl still holds the failed address.
                    if (pageUrl != null)
                    {
                        webView.loadUrl(pageUrl);
                    }
                    else
                    {
                        webView.reload();
                    }
                }
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override public void onPause()
    {
        // Pauses the WebView, stops cookie syncing and clears resumed, which keeps showErrorDialog
        // from opening dialogs while the activity is in the background.
        super.onPause();
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        resumed = false;
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String permissions[], final int[] grantResults)
    {
        boolean granted;

        // Code 1 is the request code that ChromeClient passes to requestPermissions.
        switch (requestCode)
        {
            case 1:
                // A result with code 1 but no pending prompt is passed on to super.
                if (pendingGeoCallback != null && pendingGeoOrigin != null)
                {
                    // If any one of the requested permissions were denied, then indicate failure, else success
                    if (grantResults.length > 0)
                    {
                        // Granted only if every result is PERMISSION_GRANTED: {GRANTED, DENIED}
                        // gives false, and an empty array, as from an interrupted request, also
                        // counts as denial.
                        granted = true;
                        for (int grantResult : grantResults)
                        {
                            if (grantResult != PackageManager.PERMISSION_GRANTED)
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

                    pendingGeoCallback.invoke(pendingGeoOrigin, granted, false);

                    // Cleared after answering so a later result cannot invoke the same callback
                    // twice.
                    pendingGeoCallback = null;
                    pendingGeoOrigin = null;
                }
                else
                {
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }

                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override public void onResume()
    {
        // Mirror of onPause: resumes the WebView and cookie syncing and sets resumed so error
        // dialogs may appear.
        super.onResume();
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        resumed = true;
    }

    @Override public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        if (webView != null)
        {
            // Lets onCreate call restoreState after recreation when no navigation extra is
            // present.
            webView.saveState(outState);
        }
    }

    @Override public void onStart()
    {
        super.onStart();
    }

    @Override public void onStop()
    {
        super.onStop();
    }

    @Override protected void setContentView()
    {
        setContentView(R.layout.webview_main);
    }

    // Calls a no-argument WebView method by name, ignoring it if unavailable
    private void invokeWebViewMethod(String name)
    {
        // Looks up only public no-argument methods; an exception thrown inside the WebView method
        // arrives as InvocationTargetException and is dropped like the lookup failures, so every
        // failure leaves the call a no-op.
        if (webView != null)
        {
            try
            {
                Method m = WebView.class.getMethod(name);
                m.invoke(webView);
            }
            catch (NoSuchMethodException e)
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

    //-----------------------------------------------------------------------------------------

    private static String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Package-private so the inner clients and the download listener can reach it; may be null
     * after onDestroy or a render-process crash.
     */
    WebView webView;
    MenuItem refreshItem;

    int currentIndex = -1;
    private int savedIndex = -1;

    /**
     * Fixed at true here, so in handleUrl every URL past the YouTube check goes through the
     * external branch; the sms branch and the about:blank recovery branch run only when it is
     * false.
     */
    private boolean handleExternally = true;
    /**
     * True from onPageStarted to onPageFinished; lets onCreateOptionsMenu restore the spinner when
     * the menu is built mid-load.
     */
    private boolean loading = false;
    /**
     * Set only by onResume and onPause; showErrorDialog reads it to decide whether a dialog may be
     * shown.
     */
    private boolean resumed;
    /**
     * Last URL whose load started, never about:blank; it is the target for refresh and Retry, and
     * showErrorDialog compares it with the failing URL.
     */
    private String pageUrl;

    /**
     * Non-null while a location permission request is outstanding; onRequestPermissionsResult
     * invokes and clears it together with pendingGeoOrigin.
     */
    private GeolocationPermissions.Callback pendingGeoCallback = null;
    private String pendingGeoOrigin = null;

    final class ChromeClient extends WebChromeClient
    {
        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater)
        {
            // Grants twice the estimated size, so an estimate of 5 MB yields a 10 MB quota.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback)
        {
            // With geolocation on, existing permission is answered at once; otherwise the prompt
            // is parked and either a rationale dialog or the system permission request follows.
            if (geolocationEnabled)
            {
                // Check whether already have permission
                if (android.support.v4.content.ContextCompat.checkSelfPermission(Custompage960071.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    android.support.v4.content.ContextCompat.checkSelfPermission(Custompage960071.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                {
                    // Tell WebView that we already have permission
                    callback.invoke(origin, true, false);
                    return;
                }

                // Store callback and origin for later
                pendingGeoCallback = callback;
                pendingGeoOrigin = origin;

                // Check whether user already declined permission once before
                if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage960071.this, Manifest.permission.ACCESS_FINE_LOCATION) ||
                    ActivityCompat.shouldShowRequestPermissionRationale(Custompage960071.this, Manifest.permission.ACCESS_COARSE_LOCATION))
                {
                    // The rationale path: OK starts the system request, whose answer comes back
                    // through onRequestPermissionsResult, while Cancel or dismissing the dialog
                    // answers the WebView with a denial directly.
                    String message = getString(R.string.location_permission_request);

                    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            switch (which)
                            {
                                case DialogInterface.BUTTON_POSITIVE:
                                    // Same permission array and request code 1 as the direct
                                    // request below, so both paths end in the same result handler.
                                    ActivityCompat.requestPermissions(Custompage960071.this, locationPermissions, 1);
                                    break;

                                case DialogInterface.BUTTON_NEGATIVE:
                                    // Tell WebView that we denied permission
                                    pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                                    break;
                            }
                        }
                    };

                    DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener()
                    {
                        @Override
                        public void onCancel(DialogInterface dialog)
                        {
                            // Tell WebView that we denied permission
                            pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                        }
                    };

                    // The same listener serves both buttons and tells them apart by the which
                    // argument.
                    new android.support.v7.app.AlertDialog.Builder(Custompage960071.this).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).setOnCancelListener(cancelListener).create().show();

                }
                else
                {
                    // Simply ask for permission
                    ActivityCompat.requestPermissions(Custompage960071.this, locationPermissions, 1);
                }
            }
            else
            {
                // Denies without retaining the decision (last argument false), so the WebView will
                // prompt again on the next request.
                callback.invoke(origin, false, false);
            }
        }
    }


    /**
     * For each navigation, returning false lets the WebView load the URL and returning true means
     * this client dealt with it; lastUrl records the most recent target.
     */
    final class NavigationClient extends WebViewClient
    {

        /**
         * Read by the about:blank branch of handleUrl to find where to go back to.
         */
        String lastUrl = "";

        @Override
        @TargetApi(24)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
        {
            // API 24+ overload; it passes the request's Uri straight to handleUrl.
            return handleUrl(view, request.getUrl());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            // A null or empty URL is swallowed (true) rather than loaded, and is still stored as
            // lastUrl.
            if (url != null && !url.equals(""))
            {
                Uri uri = Uri.parse(url);
                return handleUrl(view, uri);
            }
            else
            {
                lastUrl = url;
                return true;
            }
        }

        /**
         * Checks run in a fixed order (app link, tel, sms, mailto, geo, market, vnd.youtube), then
         * either the external or the in-WebView branch, so a URL is handled by the first case it
         * matches.
         */
        private boolean handleUrl(WebView view, Uri uri)
        {
            String scheme = uri.getScheme();
            String urlString = uri.toString();

            // Check for URLs that should launch andromo activities (example: andromo://123)
            if (UriUtils.isAppLink(uri))
            {
                // Launch andromo activities
                if (!IntentHelper.openAppLink(Custompage960071.this, uri))
                {
                    // Opening the app link failed, so the user gets a toast naming the link, and
                    // the WebView still does not load it.
                    Context context = getApplicationContext();
                    String text = getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri));
                    Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
                    toast.show();
                }

                lastUrl = uri.toString();

                return true;
            }
            // Check for URLs that should launch a phone dialer
            else if ("tel".equals(scheme))
            {
                // ACTION_DIAL opens the dialer with the number filled in but places no call; the
                // URI goes through UriUtils.toDialUri and then IntentFactory2.rewrite.
                launchIntent(Intent.ACTION_DIAL, IntentFactory2.rewrite(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            }
            // Check for SMS URLS that shouldn't be handled by sub-browsers, but directly by the system instead
            else if (!handleExternally && ("sms".equals(scheme) || "smsto".equals(scheme)))
            {
                launchExternalIntent(IntentFactory2.rewrite(uri, 5432), scheme);
                return true;
            }
            // Check for URLs that should launch an email client
            else if ("mailto".equals(scheme))
            {
                launchIntent(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5418), R.string.no_email_clients_configured);
                return true;
            }
            // Check for URLs that should launch a map
            else if ("geo".equals(scheme))
            {
                launchIntent(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            }
            // Check for URLs that should launch play store (example: market://details?id=com.example.app and market://search?q="Example")
            else if ("market".equals(scheme))
            {
                launchIntent(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            }
            // Check for URLs that should launch YouTube
            else if ("vnd.youtube".equals(scheme))
            {
                launchIntent(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            }
            // Check for URLs that should launch another browser window
            else if (handleExternally)
            {
                // Web URIs stay in this WebView; any other scheme is converted by
                // IntentFactory2.toExternalUri and opened with IntentHelper.openUrl, and a missing
                // handler only shows a toast, still returning true.
                Uri tabbedUrl = null;
                String tabbedUrlString = null;

                try
                {
                    if (UriUtils.isWebUri(uri)) {
                        lastUrl = urlString;
                        return false;  // Let the hosting WebView load it directly
                    }

                    // Try to get tabbed URI
                    tabbedUrl = IntentFactory2.toExternalUri(uri);
                    tabbedUrlString = tabbedUrl.toString();

                    try
                    {
                        // Attempt to launch the tab
                        IntentHelper.openUrl(view.getContext(), tabbedUrlString);
                    }
                    catch (ActivityNotFoundException anfe)
                    {
                        Context context = getApplicationContext();
                        String text = context.getString(R.string.no_app_found_to_open_url);
                        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
                        toast.show();
                    }

                    lastUrl = tabbedUrlString;

                    return true;

                }
                catch(Exception e)
                {
                    // Picks the error text: a web URI gets a formatted display string and falls
                    // through to the shared toast, a converted URI gets its own toast and becomes
                    // lastUrl, and anything else names the raw URI; every path returns true, so
                    // the WebView never loads it.
                    Context context;
                    String text;

                    // Determine error toast message
                    if (UriUtils.isWebUri(uri))
                    {
                        context = getApplicationContext();
                        text = getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri)));
                    }
                    else if (tabbedUrl != null)
                    {
                        context = getApplicationContext();
                        text = getString(R.string.failed_to_open_url, UriUtils.toDisplayString(tabbedUrl));
                        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
                        toast.show();

                        lastUrl = tabbedUrlString;

                        return true;
                    }
                    else
                    {
                        context = getApplicationContext();
                        text = getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri));
                    }

                    Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
                    toast.show();

                    lastUrl = urlString;

                    return true;
                }
            }
            else
            {
                // Check for broken file path
                if ("file:///android_asset/webkit/".equals(urlString))
                {
                    // This exact asset path is let through to the WebView unchanged.
                    return false;  // Let the hosting WebView load it directly
                }
                // Check for about:blank
                else if ("about:blank".equalsIgnoreCase(urlString))
                {
                    // Need to get URL prior to the about:blank
                    Uri backUri = Uri.parse(lastUrl);

                    // Check whether this URI should be handled by an app
                    boolean handled = false;

                    if (backUri != null)
                    {
                        // Check for URLs that should launch andromo activities (example: andromo://123)
                        String backScheme = backUri.getScheme();

                        // Lists the schemes that handleUrl passes to other apps, with the app-link
                        // scheme written literally as "andromo"; for example a lastUrl of
                        // "tel:123" sets handled and relaunches the dialer instead of reloading.
                        if ("andromo".equals(backScheme) || "tel".equals(backScheme) || "mailto".equals(backScheme) || "geo".equals(backScheme) ||
                                "market".equals(backScheme) || "vnd.youtube".equals(backScheme) || "sms".equals(backScheme) || "smsto".equals(backScheme))
                        {
                            handled = true;
                        }
                    }

                    if (handled)
                    {
                        // The return value is ignored; both paths return true below, so the blank
                        // page itself is never loaded through this call.
                        handleUrl(view, backUri);
                    }
                    else
                    {
                        // Return to the previous URL
                        view.loadUrl(lastUrl);
                    }

                    return true;
                }
                // Default and allow the hosting WebView to load this URL directly
                else
                {
                    // Any other URL is recorded and loaded by the WebView itself.
                    lastUrl = urlString;
                    return false;
                }
            }
        }


        private boolean launchIntent(String action, Uri uri, int alertMessage)
        {
            // lastUrl is updated before the launch, so it changes even when no app is found.
            lastUrl = uri.toString();

            try
            {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
            }
            catch (Exception e)
            {
                // Any exception, not only ActivityNotFoundException, ends here; a message id of 0
                // suppresses the toast, and callers in handleUrl ignore the returned boolean.
                if (alertMessage != 0)
                {
                    Context context = getApplicationContext();
                    Toast toast = Toast.makeText(context, alertMessage, Toast.LENGTH_SHORT);
                    toast.show();
                }

                return false;
            }

            return true;
        }

        private boolean launchExternalIntent(Uri uri, String scheme)
        {
            // Like launchIntent, but IntentHelper.createIntent builds the intent from the URI and
            // its scheme, and a failure always shows the generic no-app toast.
            lastUrl = uri.toString();

            try
            {
                Intent intent = IntentHelper.createIntent(uri, scheme);
                startActivity(intent);
            }
            catch (Exception e)
            {
                Context context = getApplicationContext();
                String text = getString(R.string.no_app_found_to_open_url);
                Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
                toast.show();

                return false;
            }

            return true;
        }


        @Override
        public void onLoadResource(WebView view, String url)
        {
        }

        @Override
        public void onPageFinished(WebView view, String url)
        {
            // Clears the loading state and spinner and flushes cookies to storage after every
            // page.
            loading = false;
            if (refreshItem != null)
            {
                android.support.v4.view.MenuItemCompat.setActionView(refreshItem, null);
            }

            CookieSyncManager.getInstance().sync();

            // Once the blank error page has loaded, history is emptied so canGoBack fails and the
            // back key leaves the activity instead of stepping through the blank page.
            if (url.equals("about:blank"))
            {
                view.clearHistory();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            // Skipping about:blank keeps the error page from ever becoming the refresh or Retry
            // target.
            if (!url.equals("about:blank"))
            {
                pageUrl = url;
            }
            loading = true;
            startLoadingAnimation();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
        {
            // Both error overloads end in showErrorDialog with the failing URL as a string.
            showErrorDialog(view, failingUrl);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
        {
            error.getErrorCode();
            // This overload also reports failures of subresources, which the pageUrl comparison in
            // showErrorDialog filters out.
            showErrorDialog(view, request.getUrl().toString());
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail)
        {
            // The crashed WebView cannot be reused, so it is destroyed and nulled, and later calls
            // skip it; returning true tells the system the crash was handled so the app process is
            // not killed.
            if (webView != null)
            {
                webView.destroy();
                webView = null;
            }
            return true;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url)
        {
            return super.shouldInterceptRequest(view, url);
        }

        private void showErrorDialog(WebView view, String failingUrl)
        {
            if (pageUrl == null || !pageUrl.equals(failingUrl))
            {
                return;
            }

            // Display an alert to the user that no connection is available
            view.loadUrl("about:blank");

            // The blank page always replaces the error, but the dialog is skipped while paused or
            // finishing.
            if (resumed && !isFinishing())
            {
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage960071.this);

                builder.setTitle("No Internet connection");
                builder.setMessage("Please check your connection and try again.");

                builder.setPositiveButton("Retry", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialogInterface, int i)
                    {
                        // pageUrl still holds the failed address because onPageStarted ignores
                        // about:blank, so Retry reloads the original page.
                        if (pageUrl != null)
                        {
                            view.loadUrl(pageUrl);
                        }
                    }
                });

                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialogInterface, int i)
                    {
                        dialogInterface.dismiss();
                    }
                });

                builder.create().show();
            }
        }
    }
}
