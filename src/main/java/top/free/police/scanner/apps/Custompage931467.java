/*
 * Shows one web page inside an activity. onCreate configures a WebView, attaches WebPageClient for
 * navigation and load errors and WebChromeHandler for storage quota and geolocation prompts, then
 * loads a bundled asset page named by the launching intent, saved state or a default URL from
 * resources. Navigation requests go through handleUrlOverride, which passes non-web schemes to
 * other apps and records the URL in lastUrl so a later about:blank load can replay it. The fields
 * pageUrl, loading and resumed are shared by the client callbacks, the refresh menu item and the
 * error dialog. A pending location prompt waits in geoCallback and geoOrigin until
 * onRequestPermissionsResult answers it.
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
import android.text.TextUtils;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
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
import java.util.List;

public class Custompage931467 extends AndromoActivity
{
  /**
   * -1 means the theme is not yet resolved; onCreate fills it from ThemeHelper only while it is
   * still -1.
   */
  int themeStyle = -1;
  private int unusedIndex = -1;        //$NON-NLS-1$

  //
  // Web page content.
  //
  WebView webView;
  MenuItem refreshItem;

  /**
   * When true, non-web schemes without their own branch in handleUrlOverride are opened by other
   * apps; it also disables the sms branch, so sms and smsto links take that generic external path.
   */
  private boolean externalHandling = true;
  /**
   * Last non-blank URL whose load started; refresh, the Retry button and the main-page check for
   * errors all use it.
   */
  private String pageUrl;
  /**
   * Set when a page starts and cleared when it finishes; onCreateOptionsMenu reads it to restart
   * the spinner if the menu is built mid-load.
   */
  private boolean loading = false;
  /**
   * True between onResume and onPause; the connection error dialog is shown only while it is true.
   */
  private boolean resumed;
  
  //
  // Geolocation methods and members
  //
  private boolean geolocationEnabled = false;
  /**
   * false keeps the WebView geolocation setting off and makes the chrome client deny every origin
   * at once.
   */
  private boolean zoomEnabled = true;
  /**
   * Hold the WebView prompt that is waiting for the runtime permission answer; both are cleared
   * once it is answered.
   */
  private GeolocationPermissions.Callback geoCallback = null;
  private String geoOrigin = null;
  /**
   * Both location permissions are requested together under request code 1.
   */
  private static String[] locationPermissions = new String[] { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };

  
  private static boolean isAssetUrl(String url)
  {
    Uri uri = Uri.parse(url);
    if (!"file".equals(uri.getScheme()) || !TextUtils.isEmpty(uri.getAuthority()))        //$NON-NLS-1$
      return false;
    List<String> segments = uri.getPathSegments();
    if (segments.isEmpty() || !"android_asset".equals(segments.get(0)))        //$NON-NLS-1$
      return false;
    for (String segment : segments)
    {
      if ("..".equals(segment) || segment.contains("/") || segment.contains("\\"))        //$NON-NLS-1$        //$NON-NLS-2$        //$NON-NLS-3$
        return false;
    }
    return true;
  }

  /**
   * Looks up a public no-argument WebView method by name and calls it; a missing method or a
   * failing call is ignored, and nothing happens once webView is null after destroy or a renderer
   * crash.
   */
  private void invokeWebViewMethod(String methodName)
  {
    if (webView != null)
    {
      try 
      {
        Method method = WebView.class.getMethod(methodName);
        method.invoke(webView);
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
  
  final class WebPageClient extends WebViewClient
  {
    /**
     * Last URL handled by the override logic; an about:blank load replays it.
     */
    String lastUrl = "";         //$NON-NLS-1$

    @Override
    public void onLoadResource(WebView view, String url)
    {
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
      // Clears the loading state and removes the spinner set by startRefreshAnimation.
      loading = false;
      if (refreshItem != null)
        android.support.v4.view.MenuItemCompat.setActionView(refreshItem, null);
      
      CookieSyncManager.getInstance().sync();
      
      // about:blank is loaded by the error path; clearing history here makes canGoBack false, so
      // the back key does not step onto the blank page.
      if (url.equals("about:blank"))        //$NON-NLS-1$
        view.clearHistory();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap icon)
    {
      // about:blank is not stored, so refresh and Retry reload the real page rather than the blank
      // one.
      if (!url.equals("about:blank"))        //$NON-NLS-1$
        pageUrl = url;
      
      loading = true;
      startRefreshAnimation();
    }
    
    /**
     * Records the URI, builds the intent with IntentHelper.createIntent and starts it; any
     * exception shows a toast and returns false. Only the sms branch calls it.
     */
    private boolean openExternalUri(Uri uri, String scheme)
    {
      lastUrl = uri.toString();  
      try 
      { 
        Intent intent = IntentHelper.createIntent(uri, scheme);
        
        startActivity(intent);
        return true; 
      }
      catch (Exception e)
      { 
        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show(); 
        return false; 
      }
    }

    /**
     * Returns true when the app has dealt with the URL, so the WebView must not load it, and false
     * to let the WebView load it. Schemes are checked in order: app link, tel, sms, mailto, geo,
     * market, vnd.youtube, then the generic external path; each scheme branch returns true even
     * when no app could open it.
     */
    private boolean handleUrlOverride(final WebView view, Uri uri)
    {
      String scheme = uri.getScheme();      
      String url = uri.toString();
      
      if (UriUtils.isAppLink(uri))
      {
        if (!IntentHelper.openAppLink(Custompage931467.this, uri))
          Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
          
        lastUrl = uri.toString();  
        return true;  
      }
      else if ("tel".equals(scheme))        //$NON-NLS-1$
      {
        // ACTION_DIAL only fills in the dialer, so the user must confirm the call and no call
        // permission is needed.
        startIntentOrToast(Intent.ACTION_DIAL, IntentFactory2.rewrite(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
        return true;
      }
      else if (!externalHandling && ("sms".equals(scheme) || "smsto".equals(scheme)))        //$NON-NLS-1$        //$NON-NLS-2$
      {
        openExternalUri(IntentFactory2.rewrite(uri, 5432), scheme);
        return true;
      }
      else if ("mailto".equals(scheme))        //$NON-NLS-1$
      {
        startIntentOrToast(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5418), R.string.no_email_clients_configured);
        return true;
      }
      else if ("geo".equals(scheme))        //$NON-NLS-1$
      {
        startIntentOrToast(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5418), R.string.no_app_found_to_open_map_location);
        return true;
      }
      else if ("market".equals(scheme))        //$NON-NLS-1$
      {
        startIntentOrToast(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5432), R.string.no_app_found_to_open_market_link);
        return true;
      }
      else if ("vnd.youtube".equals(scheme))          //$NON-NLS-1$
      {
        startIntentOrToast(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5383), R.string.no_app_found_to_open_url);
        return true;
      }
      else if (externalHandling)
      {
        Uri externalUri = null;
        String externalUrl = null;
        try
        {
          if (UriUtils.isWebUri(uri))
          {
            lastUrl = url;
            return false;
          }
          
          externalUri = IntentFactory2.toExternalUri(uri);
          externalUrl = externalUri.toString();
          
          try
          {
            // A missing handler only shows a toast; the method still returns true so the WebView
            // does not try to load a scheme it cannot show.
            IntentHelper.openUrl(view.getContext(), externalUrl);
          }
          catch (ActivityNotFoundException e)
          {
            Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
          }
          lastUrl = externalUrl;  
          return true;  
        }
        catch (Exception e)
        {
          // The message names the converted URI when conversion succeeded and the original
          // otherwise; every path out of this branch returns true.
          if (UriUtils.isWebUri(uri))
            Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))), Toast.LENGTH_SHORT).show();
          else if (externalUri != null)
          {
            Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(externalUri)), Toast.LENGTH_SHORT).show();
            lastUrl = externalUrl;
            return true;
          }
          else
            Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
        }
        
        lastUrl = url;
        return true;  
      }
      
      // Reached only when externalHandling is false.
      if ("file:///android_asset/webkit/".equals(url))        //$NON-NLS-1$
        return false;
      else if ("about:blank".equalsIgnoreCase(url))        //$NON-NLS-1$
      {
        // Replays the last request instead of showing a blank page: a scheme the app passes to
        // other apps goes through handleUrlOverride again, anything else is loaded in the WebView.
        // Example: with lastUrl mailto:a@b the mail app is opened again; the result is true either
        // way, so about:blank itself is not loaded.
        Uri lastUriLoaded = Uri.parse(lastUrl);
        
        boolean handledLastUrl = false; 
        if (lastUriLoaded != null)
        {
          String lastScheme = lastUriLoaded.getScheme();
          handledLastUrl = 
              "andromo".equals(lastScheme) ||            //$NON-NLS-1$
              "tel".equals(lastScheme) ||                //$NON-NLS-1$
              "mailto".equals(lastScheme) ||      //$NON-NLS-1$
              "geo".equals(lastScheme) ||                //$NON-NLS-1$
              "market".equals(lastScheme) ||      //$NON-NLS-1$
              "vnd.youtube".equals(lastScheme) || //$NON-NLS-1$
              "sms".equals(lastScheme) ||                //$NON-NLS-1$
              "smsto".equals(lastScheme);                //$NON-NLS-1$
        }
          
        if (handledLastUrl)
          handleUrlOverride(view, lastUriLoaded);
        else
          view.loadUrl(lastUrl);
        
        return true;
      }
        
      lastUrl = url;
      return false;
    }
    
    /**
     * lastUrl is recorded before the attempt; a toastMessage of 0 suppresses the toast when no
     * activity can start.
     */
    private boolean startIntentOrToast(String intentAction, Uri data, int toastMessage)
    {
      lastUrl = data.toString();
      try
      {
        Intent intent = new Intent(intentAction, data);
        startActivity(intent);
        return true;
      } 
      catch (Exception e)
      {
        if (toastMessage != 0)
          Toast.makeText(getApplicationContext(), toastMessage, Toast.LENGTH_SHORT).show();  
        return false;
      }
    }
    
    /**
     * API 24 and later deliver a request object; its URI goes through the same handleUrlOverride
     * logic as the string overload below.
     */
    @TargetApi(24)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
    {
      return handleUrlOverride(view, request.getUrl());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
      // A null or empty URL is blocked (true) and only stored in lastUrl.
      if (url == null || url.equals(""))         //$NON-NLS-1$
      {
        lastUrl = url;
        return true;
      }

      return handleUrlOverride(view, Uri.parse(url));
    }

    /**
     * Errors for sub-resources are ignored: only a failure of the main page, matched against
     * pageUrl, is handled. The WebView error page is replaced by about:blank, and the dialog
     * appears only while the activity is resumed and not finishing. Retry reloads pageUrl, which
     * onPageStarted left unchanged because about:blank is never stored.
     */
    private void showConnectionErrorDialog(final WebView view, String failingUrl)
    {
      if (pageUrl == null || !pageUrl.equals(failingUrl))
        return;
        
      view.loadUrl("about:blank");        //$NON-NLS-1$
      
      if (!resumed || isFinishing())
        return;
      
      android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage931467.this);
      builder.setTitle("No Internet connection");
      builder.setMessage("Please check your connection and try again.");
      
      builder.setPositiveButton("Retry", new android.content.DialogInterface.OnClickListener()
      {
        public void onClick(DialogInterface dialog, int which)
        {
          if (pageUrl != null)
            view.loadUrl(pageUrl);
        }
      });
      
      builder.setNegativeButton("Cancel", new android.content.DialogInterface.OnClickListener()
      {
        public void onClick(DialogInterface dialog, int which)
        {
          dialog.dismiss();
        }
      });
      
      builder.create().show();
    }

    @Override
    public void onReceivedError(final WebView view, int errorCode, String description, String failingUrl)
    {
      showConnectionErrorDialog(view, failingUrl);
    }

    @TargetApi(24)
    @Override
    public void onReceivedError(final WebView view, WebResourceRequest request, WebResourceError error)
    {
      error.getErrorCode();
      showConnectionErrorDialog(view, request.getUrl().toString());
    }
    
    /**
     * Destroys and drops the crashed WebView; returning true tells the system the app has handled
     * the renderer loss, so the app process is not killed. Later calls that check webView for null
     * then skip their work.
     */
    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail)
    {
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
      // Passes through without intercepting any request.
      return super.shouldInterceptRequest(view, url);
    }
  }

  final class WebChromeHandler extends WebChromeClient
  {
    @Override
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater)
    {
      // Grants twice the size the page estimates it needs; for example, an estimated 5 MB gives a
      // 10 MB quota.
      quotaUpdater.updateQuota(estimatedSize * 2);
    }

    /**
     * Three outcomes: geolocation disabled denies at once; both permissions already granted allows
     * without remembering the choice (third argument false); otherwise the callback is stored and
     * either a rationale dialog is shown or permissions are requested directly, with the answer
     * given in onRequestPermissionsResult.
     */
    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback)
    {
      if (!geolocationEnabled)
      {
        callback.invoke(origin, false, false);
        return;
      }
      
      if (ContextCompat.checkSelfPermission(Custompage931467.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || 
          ContextCompat.checkSelfPermission(Custompage931467.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
      {
        geoCallback = callback;
        geoOrigin = origin;
        
        // OK in the rationale dialog requests the permissions; Cancel or dismissing with back
        // denies the origin.
        if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage931467.this, Manifest.permission.ACCESS_FINE_LOCATION) || 
            ActivityCompat.shouldShowRequestPermissionRationale(Custompage931467.this, Manifest.permission.ACCESS_COARSE_LOCATION))
        {
          String permissionMessage = getString(R.string.location_permission_request);
          android.content.DialogInterface.OnClickListener dialogListener = new android.content.DialogInterface.OnClickListener()
          {
            public void onClick(DialogInterface dialog, int which)
            {
              switch (which)
              {
                case DialogInterface.BUTTON_POSITIVE:
                  ActivityCompat.requestPermissions(Custompage931467.this, locationPermissions, 1);
                  return;
                case DialogInterface.BUTTON_NEGATIVE:
                  geoCallback.invoke(geoOrigin, false, false);
                  return;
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
          
          new android.support.v7.app.AlertDialog.Builder(Custompage931467.this)
            .setMessage(permissionMessage)
            .setPositiveButton(android.R.string.ok, dialogListener)
            .setNegativeButton(android.R.string.cancel, dialogListener)
            .setOnCancelListener(cancelListener)
            .create().show();
          
          return;
        }
        else
          ActivityCompat.requestPermissions(Custompage931467.this, locationPermissions, 1);
      }
      else
        callback.invoke(origin, true, false);
    }
  }

  /**
   * Replaces the refresh item with a progress layout; onPageFinished removes it. Before the menu
   * exists this does nothing, and onCreateOptionsMenu catches up.
   */
  protected final void startRefreshAnimation()
  {
    if (refreshItem != null)
      android.support.v4.view.MenuItemCompat.setActionView(refreshItem, R.layout.refresh_progress);
  }

  @Override
  public void onPause()
  {
    // Pauses the WebView and cookie syncing and clears resumed so no error dialog is shown while
    // the activity is in the background.
    super.onPause(); 
    invokeWebViewMethod("onPause");         //$NON-NLS-1$
    CookieSyncManager.getInstance().stopSync();
    resumed = false;
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
  {
    // Request code 1 matches the requests from WebChromeHandler; other results, or results with no
    // pending prompt, go to the superclass.
    if (requestCode != 1 || geoCallback == null || geoOrigin == null)
    {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    else
    {
      boolean permissionGranted = false;
      // An empty result array, as for an interrupted request, counts as denied; otherwise every
      // entry must be granted. Example: [GRANTED, DENIED] gives false.
      if (grantResults.length > 0)
      {
        permissionGranted = true;
        for (int result : grantResults)
           if (result != PackageManager.PERMISSION_GRANTED)
             permissionGranted = false;
      }
      
      geoCallback.invoke(geoOrigin, permissionGranted, false);
      // Clearing the pending prompt stops a later result from answering it a second time.
      geoCallback = null;
      geoOrigin = null;
    }
  }

  @Override
  public void onResume()
  {
    super.onResume();
    invokeWebViewMethod("onResume");         //$NON-NLS-1$
    CookieSyncManager.getInstance().startSync();
    resumed = true;
  }

  @Override
  public void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    // Saves the WebView back/forward state; onCreate restores it only when no asset page was
    // requested.
    if (webView != null)
      webView.saveState(outState);
  }

  @Override
  public void onBackPressed()
  {
    super.onBackPressed();
  }
  
  /** Called when the activity is first created. */
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    
    if (themeStyle == -1) 
      themeStyle = ThemeHelper.resolveStyle(this);
            
    // Title
    setToolbarTitle(R.string.Custompage931467_activity_title);
  
    // CookieSyncManager.createInstance must run before the getInstance calls in the client and
    // lifecycle methods.
    CookieSyncManager.createInstance(this);

    webView = (WebView) findViewById(R.id.webView1);
    webView.setWebChromeClient(new WebChromeHandler());

    if (geolocationEnabled) {
      webView.getSettings().setGeolocationEnabled(true);
    }
    
    webView.setWebViewClient(new WebPageClient());
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    webView.getSettings().setLightTouchEnabled(true);
    webView.getSettings().setDatabaseEnabled(true);
    // Web SQL databases are kept under the app's own data directory.
    webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");        //$NON-NLS-1$        //$NON-NLS-2$
    webView.getSettings().setDomStorageEnabled(true);
    
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
    {
      // From Lollipop on, mixed content is allowed in compatibility mode and third-party cookies
      // are accepted for this WebView.
      webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
      CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
    }
    
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
      webView.getSettings().setPluginState(WebSettings.PluginState.ON);      
    
    // zoomEnabled drives pinch zoom, overview mode and wide viewport together; the on-screen zoom
    // buttons stay hidden.
    webView.getSettings().setBuiltInZoomControls(zoomEnabled);
    webView.getSettings().setDisplayZoomControls(false);
    webView.getSettings().setSupportZoom(zoomEnabled);
    webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
    webView.getSettings().setUseWideViewPort(zoomEnabled);
    
    // Downloads are handed to an app that views the MIME type; if none exists the URL is opened
    // with IntentHelper.openUrl.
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
        catch (ActivityNotFoundException e) 
        { 
          IntentHelper.openUrl(webView.getContext(), url);
        }
      }
    });
    
    Intent intent = getIntent();
    String content = "";
    if (intent != null)
	  content = intent.getStringExtra("top.free.police.scanner.apps.NAVIGATION_PAGE");
    
    if (content == null || content.equals("") || !isAssetUrl("file:///android_asset/Custompage931467" + content))        //$NON-NLS-1$
    {
      if (savedInstanceState != null)
        webView.restoreState(savedInstanceState);
      else
        webView.loadUrl(getString(R.string.Custompage931467_webview_content));
    }
    else
      webView.loadUrl("file:///android_asset/Custompage931467" + content);        //$NON-NLS-1$

    //
    // Ad banner
    //
    LinearLayout rootLayout = ((LinearLayout)findViewById(R.id.contentAdLayout));
    // Loads the ad banner into contentAdLayout; onDelayedAdLoad repeats the same load.
    AdLoader.loadAd(this, rootLayout, AdPlacement.NONE, false);

  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    android.view.MenuInflater inflater = getMenuInflater();
    inflater.inflate(R.menu.webview_options_menu, menu);

    // The refresh item is captured here; if a page is already loading, the spinner starts at once.
    refreshItem = menu.findItem(R.id.refresh);   
    if (loading)
      startRefreshAnimation();

    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public void onDelayedAdLoad()
  {
    super.onDelayedAdLoad();
    //
    // Ad banner
    //
    LinearLayout rootLayout = ((LinearLayout)findViewById(R.id.contentAdLayout));
    AdLoader.loadAd(this, rootLayout, AdPlacement.NONE, false);
  }

  @Override
  public void onDestroy()
  {
    if (webView != null)
    {
      webView.destroy();
      webView = null;
    }
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // The back key walks the WebView history first and falls back to the activity only when there
    // is no earlier page.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) 
    {
      webView.goBack();
      return true;
    }

    return super.onKeyDown(keyCode, event);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    switch (item.getItemId())
    {
      case R.id.refresh:
        if (webView != null)
        {
          // Reloading pageUrl returns to the last real page even when about:blank is showing after
          // an error; reload() is used only before any page has started. The item counts as
          // handled even when webView is null.
          if (pageUrl != null)
            webView.loadUrl(pageUrl);
          else
            webView.reload();
        }
        return true;
    }
    return super.onOptionsItemSelected(item);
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
    setContentView(R.layout.webview_main);
  }

  @Override
  protected boolean isDetailActivity()
  {
    return false;
  }

  @Override
  protected boolean isToolbarEnabled()
  {
    return true;
  }

  @Override
  protected boolean getHandleCustomWindowColor()
  {
    return false;
  }

  @Override
  protected String getActivityTitleForAnalytics()
  {
    return getString(R.string.Custompage931467_activity_title);
  }

  @Override
  protected String getActivityTypeForAnalytics()
  {
    return "Custom Page";         //$NON-NLS-1$
  }

  @Override
  public String[] getParentClassNamesArray() 
  {
    // Parent activity class names come from a string array resource.
    return getResources().getStringArray(R.array.activity_000_classes);
  }

  @Override
  protected boolean isParentReachable()
  {
    // Uses the shared static helper with the material style name.
    return helper.isParentReachable(this, "material");         //$NON-NLS-1$
  }
  
  private static AndromoActivity.ActivityHelper helper = new AndromoActivity.ActivityHelper();
}
