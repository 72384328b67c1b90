/*
 * Shows bundled HTML pages in a WebView inside a toolbar activity and decides, link by link,
 * whether a navigation stays in the WebView or goes to another app. PageClient.handleUrl is the
 * central router; it records the last routed URL in lastLoadedUrl, while onPageStarted records the
 * last real page in lastUrl, and the error dialog, Retry and the refresh menu reload from lastUrl.
 * ChromeClient answers page geolocation prompts, parking the callback in pendingGeoCallback and
 * pendingGeoOrigin until onRequestPermissionsResult or the rationale dialog answers it. Lifecycle
 * methods pause, resume, save and destroy the WebView and start or stop cookie syncing.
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

import top.free.police.scanner.apps.AdPlacement;

public class Html136872 extends AndromoActivity
{
    /**
     * Both location permissions are requested together under request code 1, which
     * onRequestPermissionsResult matches to find the pending geolocation callback.
     */
    private static String[] locationPermissions = {    
      Manifest.permission.ACCESS_FINE_LOCATION,
      Manifest.permission.ACCESS_COARSE_LOCATION,
    };
    
    private final class ChromeClient extends WebChromeClient
    { 
      @Override
      public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater)
      {
        // Grants twice the page's estimate, so a database estimated at 5 MB gets a 10 MB quota.
        quotaUpdater.updateQuota(estimatedDatabaseSize * 2);
      }
      
      @Override
      public void onGeolocationPermissionsShowPrompt(
          String origin,
          final GeolocationPermissions.Callback geoCallback
      ) {
        // With geolocation off, the origin is denied at once and the answer is not retained, so
        // the page may ask again later.
        if (!geolocationEnabled) {
          geoCallback.invoke(origin, false, false);
          return;
        }
        
        // Asks the user if either the fine or the coarse permission is missing.
        if (    
          (android.support.v4.content.ContextCompat.checkSelfPermission(Html136872.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            ||
          (android.support.v4.content.ContextCompat.checkSelfPermission(Html136872.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
        ) {
          // request permission from the user
          pendingGeoCallback = geoCallback;
          // The callback and origin are kept so the permission result or the dialog can answer
          // later; a newer prompt replaces any earlier pending pair.
          pendingGeoOrigin = origin;
          // The rationale dialog is shown only if the system says an explanation is due for at
          // least one of the two permissions.
          if (
            !ActivityCompat.shouldShowRequestPermissionRationale(Html136872.this, Manifest.permission.ACCESS_FINE_LOCATION)
              &&
            !ActivityCompat.shouldShowRequestPermissionRationale(Html136872.this, Manifest.permission.ACCESS_COARSE_LOCATION)
          ) {
            // no explanation needed, request permission directly
            ActivityCompat.requestPermissions(
              Html136872.this,
              locationPermissions,
              1
            );
          }
          else {
            // explain to the user why the location permission is needed
            String userMessage = getString(R.string.location_permission_request);
            
            // listener for dialog buttons
            DialogInterface.OnClickListener dialogListener = new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which)
              {
                switch(which) {
                  case DialogInterface.BUTTON_POSITIVE:
                    // retry asking the permission
                    ActivityCompat.requestPermissions(
                      Html136872.this,
                      locationPermissions,
                      1
                    );
                    break;

                  // The negative button and cancelling the dialog both deny the origin without
                  // retaining the answer.
                  case DialogInterface.BUTTON_NEGATIVE:
                    // interpret this as a user rejection
                    pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                    break;
                }
              }
            };
            
            // listener to handle cancelling the dialog
            DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
              @Override
              public void onCancel(DialogInterface dialog)
              {
                // interpret this as a user rejection
                pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
              }
            };
            
            // show the dialog
            new android.support.v7.app.AlertDialog.Builder(Html136872.this)
              .setMessage(userMessage)
              .setPositiveButton(android.R.string.ok, dialogListener)
              .setNegativeButton(android.R.string.cancel, dialogListener)
              .setOnCancelListener(cancelListener)
              .create()
              .show();
          }
        }
        else {
          // Both permissions are already held, so the origin is allowed; false means WebView does
          // not remember this decision.
          geoCallback.invoke(origin, true, false);
        }
      }
    }
    
    private final class PageClient extends WebViewClient
    {
      /**
       * The URL most recently routed by handleUrl or its helpers. When the WebView is sent to
       * about:blank, handleUrl replays this URL.
       */
      String lastLoadedUrl = "";
      
      private void showLoadErrorDialog(final WebView view, String failedUrl)
      {
        // Acts only when the failed URL is the page last started, so failures of other resources
        // on the page are ignored. Loading about:blank hides the error page, and onPageFinished
        // then clears the history.
        if (lastUrl != null && lastUrl.equals(failedUrl)) {
          view.loadUrl("about:blank");
          // The dialog is skipped while the activity is paused or finishing.
          if (resumed && !isFinishing()) {
            new android.support.v7.app.AlertDialog.Builder(Html136872.this)
              .setTitle("No Internet connection")
              .setMessage("Please check your connection and try again.")
              .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                  if (lastUrl != null) {
                    // Retry reloads the page that failed, which is still held in lastUrl.
                    view.loadUrl(lastUrl);
                  }
                }
              })
              .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                  dialog.dismiss();
                }
              })
              .create()
              .show();
          }
        }
      }
      
      /**
       * Returns false and shows a toast if creating or starting the intent throws for any reason,
       * including when no app can handle it.
       */
      private boolean openUriWithApp(Uri uri, String scheme)
      {
        // record the current URL
        lastLoadedUrl = uri.toString();
        
        try {
          Intent intent = IntentHelper.createIntent(uri, scheme);
          startActivity(intent);
          return true;
        }
        catch (Exception e) {
          Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
          return false;
        }
      }

      /**
       * Returns true when the navigation has been handled here and the WebView must not load it,
       * and false to let the WebView load it. Checks run in order: app links, then tel, sms,
       * mailto, geo, market and vnd.youtube schemes, then the open-externally branch, then
       * about:blank; any other URL loads in place.
       */
      private boolean handleUrl(final WebView view, Uri uri)
      {
        String protocol = uri.getScheme();   // "http", "market", "youtube", "mailto" etc.
        String urlString = uri.toString();
        
        if (UriUtils.isAppLink(uri)) {
          if (!IntentHelper.openAppLink(Html136872.this, uri)) {
            Toast.makeText(
              getApplicationContext(),
              getString(
                R.string.failed_to_open_url,
                UriUtils.toDisplayString(uri)
              ),
              Toast.LENGTH_SHORT
            ).show();
          }
          lastLoadedUrl = uri.toString();
          return true;
        }
        
        if ("tel".equals(protocol)) {
          // A tel link opens the dialer with the number rather than calling directly.
          launchIntent(Intent.ACTION_DIAL, IntentFactory2.rewrite(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
          return true;
        }
        
        // When openExternally is set, sms links skip this case and go through the external branch
        // below.
        if (!openExternally && ("sms".equals(protocol) || "smsto".equals(protocol))) {
          openUriWithApp(IntentFactory2.rewrite(uri, 5432), protocol);
          return true;
        }
      
        if ("mailto".equals(protocol)) {
          launchIntent(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5418), R.string.no_email_clients_configured);
          return true;
        }
        
        if ("geo".equals(protocol) ) {
          launchIntent(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5418), R.string.no_app_found_to_open_map_location);
          return true;
        }
  
        if("market".equals(protocol)){
          launchIntent(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5432), R.string.no_app_found_to_open_market_link);
          return true;
        }
        
        if ("vnd.youtube".equals(protocol)) {
          launchIntent(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5383), R.string.no_app_found_to_open_url);
          return true;
        }
        
        // In external mode web URLs still load in the WebView; any other scheme is converted and
        // handed to another app.
        if (openExternally) {
          Uri intentUri = null;
          String intentUrl = null;
          try {
            if (UriUtils.isWebUri(uri)) {
              lastLoadedUrl = urlString;
              return false;   // let the WebView load it
            }

            intentUri = IntentFactory2.toExternalUri(uri);
            intentUrl = intentUri.toString();
              
            // ActivityNotFoundException is handled here so the URL still counts as handled; other
            // exceptions from the conversion or the launch reach the outer catch.
            try {
              IntentHelper.openUrl(view.getContext(), intentUrl);
            }
            catch (ActivityNotFoundException e) {
              Toast.makeText(
                getApplicationContext(),
                R.string.no_app_found_to_open_url,
                Toast.LENGTH_SHORT
              )
              .show();
            }
            
            lastLoadedUrl = intentUrl;
            return true;
          }
          catch (Exception e) {
            // fall through to the error message below
          }
          
          // Reached only after an exception. If conversion succeeded but launching threw, the
          // toast names the converted URI and returns early; otherwise the original URI is shown.
          String message;
          if (UriUtils.isWebUri(uri)) {
            message = getString(
              R.string.failed_to_open_url,
              UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))
            );
          }
          else if (intentUri != null) {
            Toast.makeText(
              getApplicationContext(),
              getString(
                R.string.failed_to_open_url,
                UriUtils.toDisplayString(intentUri)
              ),
              Toast.LENGTH_SHORT
            ).show();
            lastLoadedUrl = intentUrl;
            return true;
          }
          else {
            message = getString(
              R.string.failed_to_open_url,
              UriUtils.toDisplayString(uri)
            );
          }
              
          Toast.makeText(
            getApplicationContext(),
            message,
            Toast.LENGTH_SHORT
          ).show();
          lastLoadedUrl = urlString;
          return true;
        }

        // This asset directory URL passes straight through to the WebView.
        if("file:///android_asset/webkit/".equals(urlString)) {
          return false;
        }

        // A navigation to about:blank, such as the one the error dialog triggers, is replaced by
        // the last routed URL.
        if ("about:blank".equalsIgnoreCase(urlString)) {
          // the WebView was reset; go back to the last URL
          Uri lastUri = null;
          lastUri = Uri.parse(lastLoadedUrl);
          boolean isSpecialProtocol = false;
          if (lastUri != null) {
            protocol = lastUri.getScheme();   // "http", "market", "youtube", "mailto" etc.
            isSpecialProtocol =
              "andromo".equals(protocol) ||
              "tel".equals(protocol) ||
              "mailto".equals(protocol) ||
              "geo".equals(protocol) ||
              "market".equals(protocol) ||
              "vnd.youtube".equals(protocol) ||
              "sms".equals(protocol) ||
              "smsto".equals(protocol);
          }
          // Special schemes are sent back through handleUrl so they reopen in their app instead of
          // being loaded as a page.
          if (isSpecialProtocol) {
            // url is an application-enabled protocol; let's handle it
            handleUrl(view, lastUri);
          }
          else {
            // url is viewable in the WebView; reload it
            view.loadUrl(lastLoadedUrl);
          }
          return true;
        }
  
        lastLoadedUrl = urlString;
        return false;
      }

      /**
       * The URL is recorded before launching, so it is kept even when the launch fails. An
       * errorMsgId of 0 suppresses the toast; the result is false on failure.
       */
      private boolean launchIntent(final String action, Uri uri, int errorMsgId)
      {
        // record the current URL
        lastLoadedUrl = uri.toString();

        try {
          Intent intent = new Intent(action, uri);
          startActivity(intent);
          return true;
        }
        catch (Exception e) {
          if (errorMsgId != 0) {
            Toast.makeText(getApplicationContext(), errorMsgId, Toast.LENGTH_SHORT).show();
          }
        }
        return false;
      }

      /**
       * Returning true tells the system the app has handled the lost renderer, so the app process
       * is not killed. The field is cleared, and the other methods here check webView for null
       * before using it.
       */
      @Override
      public boolean onRenderProcessGone (WebView view, RenderProcessGoneDetail detail)
      {
        // the render process has gone away; drop the WebView
        if (webView != null) {
          webView.destroy();
          webView = null;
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
        // Ends the loading state, swaps the spinner back to the plain refresh icon and flushes
        // cookies to storage.
        pageLoading = false;
        
        if (refreshItem != null) {
          android.support.v4.view.MenuItemCompat.setActionView(refreshItem, null);
        }
        CookieSyncManager.getInstance().sync();
        
        // Clearing history on the blank page means Back after a load error cannot return to the
        // failed page or the blank one.
        if (url.equals("about:blank")) {
          view.clearHistory();
        }
      }

      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon)
      {
        // about:blank is never recorded, so lastUrl keeps pointing at the real page for Retry and
        // refresh.
        if (!url.equals("about:blank")) {
          lastUrl = url;
        }
        // pageLoading lets onCreateOptionsMenu show the spinner if the menu is built after the
        // page started.
        pageLoading = true;
        updateRefreshItem();
      }
      
      @Override
      public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
      {
        showLoadErrorDialog(view, failingUrl);
      }

      @Override
      @TargetApi(24)
      public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
      {
        error.getErrorCode();
        showLoadErrorDialog(view, request.getUrl().toString());
      }

      @Override
      public WebResourceResponse shouldInterceptRequest(WebView webView, final String url)
      {
        return super.shouldInterceptRequest(webView, url);
      }

      /**
       * Used on API 24 and later; older devices call the String overload below, and both route
       * through handleUrl.
       */
      @TargetApi(24)
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
      {
        return handleUrl(view, request.getUrl());
      }

      @Override
      public boolean shouldOverrideUrlLoading(final WebView view, String url)
      {
        // A null or empty URL is blocked by returning true, so the WebView loads nothing.
        if (url != null && !url.equals("")) {
          return handleUrl(view, Uri.parse(url));
        }
        lastLoadedUrl = url;
        return true;
      }
    }
    
    /**
     * Static, so one helper is shared by every instance of this activity.
     */
    private static AndromoActivity.ActivityHelper andromoHelper = new ActivityHelper();
    
    private GeolocationPermissions.Callback pendingGeoCallback = null;
    private String pendingGeoOrigin = null;
    private boolean geolocationEnabled = false;
    
    private boolean openExternally = false;
    private boolean pageLoading = false;
    
    MenuItem refreshItem;
    int menuIndex = -1;
    private int pageIndex = -1;
    WebView webView;
    /**
     * Drives the built-in zoom, zoom support, overview mode and wide viewport settings in
     * onCreate.
     */
    private boolean zoomEnabled = true;
    /**
     * True between onResume and onPause; the load error dialog is shown only while this holds.
     */
    private boolean resumed;
    /**
     * Last page the WebView started loading, excluding about:blank. Unlike lastLoadedUrl, it is
     * set by page starts rather than by routing.
     */
    private String lastUrl;

    /**
     * Calls a public no-argument WebView method by name through reflection. A missing method, an
     * access failure or an exception thrown by the method is swallowed, so the call just does
     * nothing.
     */
    private void invokeWebViewMethod(String name)
    {
      if (webView != null) {
        try {
          Method m = WebView.class.getMethod(name);
          m.invoke(webView);
        }
        catch (NoSuchMethodException e) {
          // swallow
        }
        catch (IllegalAccessException e) {
          // swallow
        }
        catch (InvocationTargetException e) {
          // swallow
        }
      }
    }
    
    /**
     * onKeyDown handles Back first while the WebView has history, so this runs only once that
     * history is used up.
     */
    @Override
    public void onBackPressed()
    {
      // close the current activity
      super.onBackPressed();
    }

    /**
     * Replaces the refresh icon with a progress view; onPageFinished removes it again.
     */
    protected final void updateRefreshItem()
    {
      if (refreshItem != null) {
        android.support.v4.view.MenuItemCompat.setActionView(refreshItem, R.layout.refresh_progress);
      }
    }
    
    @Override
    protected String getActivityTitleForAnalytics()
    {
      return getString(R.string.Html136872_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics()
    {
      return "HTML Archive";
    }

    @Override
    protected boolean getHandleCustomWindowColor()
    {
      return false;
    }
    
    @Override
    public String[] getParentClassNamesArray(){
      return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isDetailActivity()
    {
      return false;
    }

    @Override
    protected boolean isParentReachable()
    {
      // Passes a fixed style name to the shared helper, which decides whether the parent activity
      // can be reached.
      return andromoHelper.isParentReachable(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled()
    {
      return true;
    }
    
    /**
     * The cookie sync manager must be created before getInstance is used in onPageFinished,
     * onResume and onPause. The clients and settings are applied before any URL is loaded.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
      final Bundle icicle = savedInstanceState;

      super.onCreate(savedInstanceState);

      setToolbarTitle(R.string.Html136872_activity_title);

      // sync cookies between the WebView and the application
      CookieSyncManager.createInstance(Html136872.this);

      webView = (WebView) findViewById(R.id.webView1);
      final int ANDROID_LOLLIPOP_5_0 = 21;

      webView.setWebChromeClient(new ChromeClient());
      
      // The WebView geolocation setting follows the same flag ChromeClient checks before
      // prompting.
      if (geolocationEnabled) {
        webView.getSettings().setGeolocationEnabled(true);
      }
      
      webView.setWebViewClient(new PageClient());
      webView.getSettings().setJavaScriptEnabled(true);
      webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
      webView.getSettings().setLightTouchEnabled(true);

      webView.getSettings().setDatabaseEnabled(true);
      webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
      
      webView.getSettings().setDomStorageEnabled(true);

      // On API 21 and later, mixed content is allowed in compatibility mode and third-party
      // cookies are accepted.
      if (android.os.Build.VERSION.SDK_INT >= ANDROID_LOLLIPOP_5_0) {
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
      }

      if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.ECLAIR_MR1){
        WebSettings.PluginState wPluginState = WebSettings.PluginState.ON;
        webView.getSettings().setPluginState(wPluginState);
      }
      
      webView.getSettings().setBuiltInZoomControls(zoomEnabled);
      webView.getSettings().setDisplayZoomControls(false);
      webView.getSettings().setSupportZoom(zoomEnabled);
      webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
      webView.getSettings().setUseWideViewPort(zoomEnabled);
      
      // A download is first offered to an app that can view its MIME type; if none exists, the URL
      // is opened through IntentHelper instead.
      webView.setDownloadListener(new DownloadListener() {
        @Override public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
          Intent i = new Intent(Intent.ACTION_VIEW);
          i.setDataAndType(Uri.parse(url), mimetype);
          try {
            startActivity(i);
          }
          catch (ActivityNotFoundException e) {
            IntentHelper.openUrl(webView.getContext(), url);            
          }
        }
      });
      
      String landingPage = "";
      Intent startingIntent = getIntent();
      if (startingIntent != null) {
        landingPage = startingIntent.getStringExtra("top.free.police.scanner.apps.NAVIGATION_PAGE");
      }
      
      if (landingPage != null && !landingPage.equals("")) {
        webView.loadUrl("file:///android_asset/Html136872" + landingPage);
      }
      else if (icicle != null) {
        webView.restoreState(icicle);
      }
      else {
        webView.loadUrl(getString(R.string.Html136872_webview_content));
      }
      
      // Loads the content ad into its layout; onDelayedAdLoad repeats the same call.
      AdLoader.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdPlacement.NONE, false);
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
      MenuInflater inflater = getMenuInflater();
      inflater.inflate(R.menu.webview_options_menu, menu);
      
      // The page may already be loading when the menu is built, since onPageStarted may run first,
      // so the spinner is set here too.
      refreshItem = menu.findItem(R.id.refresh);
      if (pageLoading) {
        updateRefreshItem();
      }
      
      return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDelayedAdLoad()
    {
      super.onDelayedAdLoad();
      AdLoader.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdPlacement.NONE, false);
    }
    
    @Override
    public void onDestroy()
    {
      // The WebView is destroyed before the base class tears down the activity; the null check
      // covers a WebView already dropped by onRenderProcessGone.
      if (webView != null) {
        webView.destroy();
        webView = null;
      }
      super.onDestroy();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
      // Back walks the WebView history before falling back to the default key handling.
      if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
        webView.goBack();
        return true;
      }

      return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
      int id = item.getItemId();
      if (id == R.id.refresh) {
        if (webView != null) {
          // Loads lastUrl rather than calling reload, because after a load error the WebView shows
          // about:blank and reload would only reload the blank page.
          if (lastUrl != null) {
            webView.loadUrl(lastUrl);
          }
          else {
            webView.reload();
          }
        }
        return true;
      }
      
      return super.onOptionsItemSelected(item);
    }
    
    @Override
    public void onPause()
    {
      super.onPause();

      // Pauses the WebView, stops cookie syncing and clears resumed so no error dialog opens while
      // paused.
      invokeWebViewMethod("onPause");

      // stop the CookieSyncManager
      CookieSyncManager.getInstance().stopSync();
      resumed = false;
    }
    
    @Override
    public void onRequestPermissionsResult(
      int requestCode,
      String permissions[],
      int[] grantResults
    ) {
      // Results for other request codes, or with no callback waiting, go to the base class.
      if (requestCode != 1 || pendingGeoCallback == null || pendingGeoOrigin == null) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        return;
      }
      
      // check if all permissions are granted
      boolean areAllPermissionsGranted = true;
      // Every result must be granted; fine denied with coarse granted gives false. An empty result
      // array, which happens when the request is interrupted, also counts as denied.
      if (grantResults.length > 0){
        for (int result : grantResults){
          if (result != PackageManager.PERMISSION_GRANTED){
            areAllPermissionsGranted = false;
            break;
          }
        }
      }
      else {
        areAllPermissionsGranted = false;
      }
      
      // invoke pending geo callback
      pendingGeoCallback.invoke(pendingGeoOrigin, areAllPermissionsGranted, false);
      
      // clean up
      pendingGeoCallback = null;
      // Clearing the pending pair sends later results with code 1 to the base class instead of
      // calling an already answered callback.
      pendingGeoOrigin = null;
    }
    
    @Override
    public void onResume()
    {
      super.onResume();

      invokeWebViewMethod("onResume");

      // start the CookieSyncManager
      CookieSyncManager.getInstance().startSync();
      resumed = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
      super.onSaveInstanceState(outState);
      if (webView != null) {
        // The saved WebView state is restored in onCreate only when no navigation page extra was
        // given.
        webView.saveState(outState);
      }
    }

    @Override
    public void onStart()
    {
      super.onStart();
    }
    
    @Override
    public void onStop()
    {
      super.onStop();
    }
    
    @Override
    protected void setContentView()
    {
      // The layout must contain the webView1 and contentAdLayout views that onCreate looks up.
      setContentView(R.layout.webview_main);
    }
  }
