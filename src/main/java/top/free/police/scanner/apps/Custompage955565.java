/*
 * Hosts one web page in a toolbar activity. onCreate configures the WebView, attaches a chrome
 * client for database quota and location prompts and a view client for navigation, then loads a
 * page. That page is an asset named by an intent extra, restored state or a string resource. The
 * view client sends navigations through shouldHandleUrl, which hands certain schemes to other
 * activities and decides which URLs the WebView loads itself. Shared fields link the pieces:
 * currentUrl drives refresh and retry, pageLoading and refreshMenuItem keep the toolbar spinner in
 * step with loading, and resumed gates dialogs. geolocationCallback and geolocationOrigin carry a
 * pending location prompt across the runtime permission request.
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

import top.free.police.scanner.apps.AdPlacement;

/**
 * Most uses of webView after onCreate test it for null, because onDestroy and onRenderProcessGone
 * both destroy and null it while callbacks can still arrive.
 */
public class Custompage955565 extends AndromoActivity
{
  WebView webView = null;

  /**
   * Null until onCreateOptionsMenu inflates the menu, so the page callbacks that change the
   * spinner test it first.
   */
  MenuItem refreshMenuItem;

  int state = -1;

  private static String[] locationPermissions =
      new String[] { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };

  /**
   * URL of the last non-blank page whose load started. Refresh and the retry dialog reload it, and
   * showRetryDialog only reacts to errors for this exact URL.
   */
  private String currentUrl;
  private int savedIndex = -1;
  /**
   * True between onResume and onPause; the retry dialog is only built while it is true.
   */
  private boolean resumed;
  /**
   * Initialized to true, which makes shouldHandleUrl send every URI reaching its external-link
   * branch out of the WebView. The sms/smsto branch and the branches after the external-link one
   * only run when this is false.
   */
  private boolean externalLinksHandled = true;
  /**
   * Set by onPageStarted and cleared by onPageFinished. onCreateOptionsMenu reads it because the
   * menu can be built after a load has already begun, when the spinner must appear at once.
   */
  private boolean pageLoading = false;
  /**
   * While false, as initialized, onCreate leaves WebView geolocation off and the chrome client
   * denies every location prompt.
   */
  private boolean geolocationEnabled = false;
  /**
   * Applied in onCreate to built-in zoom, zoom support, overview mode and wide viewport together.
   */
  private boolean zoomEnabled = true;

  /**
   * Pending location prompt kept while the rationale dialog or permission request is open;
   * onRequestPermissionsResult answers it and clears both fields.
   */
  private GeolocationPermissions.Callback geolocationCallback = null;
  private String geolocationOrigin = null;

  private static ActivityHelper helper = new ActivityHelper();

  /**
   * Calls a public no-argument WebView method by name through reflection, used for onPause and
   * onResume. A missing or inaccessible method, or an exception thrown by it, is ignored. Does
   * nothing while webView is null.
   */
  private void invokeWebViewMethod(String methodName)
  {
    if (webView == null)
    {
      return;
    }

    try
    {
      Method method = WebView.class.getMethod(methodName);
      method.invoke(webView);
    } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException ignored)
    {
    }
  }

  /**
   * Replaces the refresh action with the refresh_progress layout as a spinner; onPageFinished
   * restores it by setting the action view back to null.
   */
  protected final void refreshMenuIcon()
  {
    if (refreshMenuItem != null)
    {
      android.support.v4.view.MenuItemCompat.setActionView(refreshMenuItem, R.layout.refresh_progress);
    }
  }

  @Override
  protected String getActivityTitleForAnalytics()
  {
    return getString(R.string.Custompage955565_activity_title);
  }

  @Override
  protected String getActivityTypeForAnalytics()
  {
    return "Custom Page";
  }


  @Override
  protected boolean getHandleCustomWindowColor()
  {
    return false;
  }

  @Override
  public String[] getParentClassNamesArray()
  {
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
    return helper.isParentReachable(this, "material");
  }

  @Override
  protected boolean isToolbarEnabled()
  {
    return true;
  }

  @Override
  public void onBackPressed()
  {
    super.onBackPressed();
  }

  /**
   * Called when the activity is first created.
   */
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    setToolbarTitle(R.string.Custompage955565_activity_title);

    // CookieSyncManager must exist before getInstance is called in onPause, onResume and
    // onPageFinished.
    CookieSyncManager.createInstance(this);

    webView = (WebView) findViewById(R.id.webView1);
    webView.setWebChromeClient(new CustomChromeClient());
    if (geolocationEnabled)
    {
      webView.getSettings().setGeolocationEnabled(true);
    }
    webView.setWebViewClient(new CustomWebViewClient());

    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    webView.getSettings().setLightTouchEnabled(true);
    webView.getSettings().setDatabaseEnabled(true);
    webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
    webView.getSettings().setDomStorageEnabled(true);

    // Mixed content mode and third-party cookies need Lollipop (API 21) or later, hence the guard.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
    {
      webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
      CookieManager cookieManager = CookieManager.getInstance();
      cookieManager.setAcceptThirdPartyCookies(webView, true);
    }

    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
    {
      webView.getSettings().setPluginState(WebSettings.PluginState.ON);
    }

    // Zoom buttons stay hidden even with zoom on, so pinch zoom works without on-screen controls.
    webView.getSettings().setBuiltInZoomControls(zoomEnabled);
    webView.getSettings().setDisplayZoomControls(false);
    webView.getSettings().setSupportZoom(zoomEnabled);
    webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
    webView.getSettings().setUseWideViewPort(zoomEnabled);

    // Downloads go to any activity that views the URL with its MIME type. If none exists,
    // IntentHelper.openUrl is tried with the bare URL; exceptions from that fallback are not
    // caught here.
    webView.setDownloadListener(new DownloadListener()
    {
      @Override
      public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
      {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), mimetype);
        try
        {
          startActivity(intent);
        } catch (ActivityNotFoundException e)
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
    if ((navigationPage != null) && !navigationPage.equals(""))
    {
      String url = "file:///android_asset/Custompage955565" + navigationPage;
      webView.loadUrl(url);
    } else if (savedInstanceState != null)
    {
      webView.restoreState(savedInstanceState);
    } else
    {
      webView.loadUrl(getString(R.string.Custompage955565_webview_content));
    }

    // The same ad load is repeated in onDelayedAdLoad.
    LinearLayout adLayout = findViewById(R.id.contentAdLayout);
    AdLoader.loadAd(this, adLayout, AdPlacement.NONE, false);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    MenuInflater inflater = getMenuInflater();
    inflater.inflate(R.menu.webview_options_menu, menu);

    // A load may already be in progress when the menu is built, so the spinner is applied here
    // instead of waiting for onPageStarted.
    refreshMenuItem = menu.findItem(R.id.refresh);
    if (pageLoading)
    {
      refreshMenuIcon();
    }

    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public void onDelayedAdLoad()
  {
    super.onDelayedAdLoad();

    LinearLayout adLayout = findViewById(R.id.contentAdLayout);
    AdLoader.loadAd(this, adLayout, AdPlacement.NONE, false);
  }

  @Override
  public void onDestroy()
  {
    // Nulling after destroy makes later key, menu and save callbacks skip the view.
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
    // Back walks the WebView history first; activity back handling runs only when there is no
    // earlier page.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && (webView != null) && webView.canGoBack())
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
          // Loading currentUrl instead of calling reload() returns to the failed page after an
          // error replaced it with about:blank. reload() is used only before any page has started.
          if (currentUrl != null)
          {
            webView.loadUrl(currentUrl);
          } else
          {
            webView.reload();
          }
        }

        return true;

      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void onPause()
  {
    super.onPause();

    // Pauses the WebView and stops cookie syncing; resumed turning false blocks retry dialogs
    // until onResume.
    invokeWebViewMethod("onPause");

    CookieSyncManager.getInstance().stopSync();

    resumed = false;
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
  {
    // Request code 1 matches the one the chrome client uses. Location is allowed only if at least
    // one result came back and every result is GRANTED. An empty array, as from an interrupted
    // request, is a denial, and {GRANTED, DENIED} also gives false.
    if (requestCode == 1 && geolocationCallback != null && geolocationOrigin != null)
    {
      boolean allowed = true;

      if (grantResults.length > 0)
      {
        for (int result : grantResults)
        {
          if (result != PackageManager.PERMISSION_GRANTED)
            allowed = false;
        }
      } else
      {
        allowed = false;
      }

      // Passing false for retain means the decision is not remembered, so the page is asked again
      // on its next request.
      geolocationCallback.invoke(geolocationOrigin, allowed, false);
      geolocationCallback = null;
      geolocationOrigin = null;
    } else
    {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  @Override
  public void onResume()
  {
    super.onResume();

    // Resumes the WebView and cookie syncing in the reverse of the onPause steps.
    invokeWebViewMethod("onResume");

    CookieSyncManager.getInstance().startSync();

    resumed = true;
  }

  @Override
  public void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    if (webView != null)
    {
      // Stores the WebView's back/forward list so onCreate can restore it when no navigation extra
      // is present.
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
    setContentView(R.layout.webview_main);
  }

  final class CustomChromeClient extends WebChromeClient
  {
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater)
    {
      // Grants twice the page's estimate and ignores current and total usage: an estimate of
      // 5,000,000 bytes yields a 10,000,000-byte quota.
      long newQuota = estimatedSize * 2;

      quotaUpdater.updateQuota(newQuota);
    }

    /**
     * Answers immediately when geolocation is off or both location permissions are already held.
     * Otherwise it keeps the callback and asks for permission, directly or after a rationale
     * dialog.
     */
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback)
    {
      if (!geolocationEnabled)
      {
        callback.invoke(origin, false, false);

        return;
      }

      if (android.support.v4.content.ContextCompat.checkSelfPermission(Custompage955565.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
          android.support.v4.content.ContextCompat.checkSelfPermission(Custompage955565.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
      {
        callback.invoke(origin, true, false);
      } else
      {
        // Stored before asking so onRequestPermissionsResult or the dialog listeners can answer
        // the page later.
        geolocationCallback = callback;
        geolocationOrigin = origin;

        // The rationale dialog is shown only when the platform says an explanation is due for
        // either permission.
        if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage955565.this, Manifest.permission.ACCESS_FINE_LOCATION) ||
            ActivityCompat.shouldShowRequestPermissionRationale(Custompage955565.this, Manifest.permission.ACCESS_COARSE_LOCATION))
        {
          String message = getString(R.string.location_permission_request);

          DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
          {
            public void onClick(DialogInterface dialog, int which)
            {
              switch (which)
              {
                // OK starts the real request, whose outcome arrives in onRequestPermissionsResult.
                // Cancel, like dismissing the dialog, denies the page at once.
                case DialogInterface.BUTTON_POSITIVE:
                  ActivityCompat.requestPermissions(Custompage955565.this, locationPermissions, 1);
                  break;

                case DialogInterface.BUTTON_NEGATIVE:
                  geolocationCallback.invoke(geolocationOrigin, false, false);
                  break;
              }
            }
          };

          DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener()
          {
            @Override
            public void onCancel(DialogInterface dialog)
            {
              geolocationCallback.invoke(geolocationOrigin, false, false);
            }
          };

          new android.support.v7.app.AlertDialog.Builder(Custompage955565.this)
              .setMessage(message)
              .setPositiveButton(android.R.string.ok, listener)
              .setNegativeButton(android.R.string.cancel, listener)
              .setOnCancelListener(cancelListener)
              .create()
              .show();
        } else
        {
          // No rationale needed, so the request goes straight out with the same request code 1.
          ActivityCompat.requestPermissions(Custompage955565.this, locationPermissions, 1);
        }
      }
    }
  }

  final class CustomWebViewClient extends WebViewClient
  {
    /**
     * Last URL loaded or handed off, starting empty. A later navigation to about:blank replays it
     * in shouldHandleUrl.
     */
    String lastUrl = "";

    @Override
    public void onLoadResource(WebView view, String url)
    {
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url)
    {
      return super.shouldInterceptRequest(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
      pageLoading = false;
      if (refreshMenuItem != null)
      {
        android.support.v4.view.MenuItemCompat.setActionView(refreshMenuItem, null);
      }

      // Flushes cookies set by the finished page to storage.
      CookieSyncManager.getInstance().sync();

      // Clearing history when the blank placeholder finishes stops the back key from returning to
      // a page that failed.
      if (url.equals("about:blank"))
      {
        view.clearHistory();
      }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap icon)
    {
      // Skipping about:blank keeps currentUrl on the page that failed, which refresh and the retry
      // dialog reload.
      if (!url.equals("about:blank"))
      {
        currentUrl = url;
      }

      pageLoading = true;
      refreshMenuIcon();
    }

    /**
     * Acts only when the error is for currentUrl; errors for other URLs are ignored. The page is
     * replaced with about:blank, and the dialog is built only while the activity is resumed and
     * not finishing.
     */
    private void showRetryDialog(final WebView view, String url)
    {
      if ((currentUrl != null) && currentUrl.equals(url))
      {
        view.loadUrl("about:blank");

        if (resumed && !isFinishing())
        {
          android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage955565.this);
          builder.setTitle("No Internet connection");
          builder.setMessage("Please check your connection and try again.");
          builder.setPositiveButton("Retry", new DialogInterface.OnClickListener()
          {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
              if (currentUrl != null)
              {
                view.loadUrl(currentUrl);
              }
            }
          });
          builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
          {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
              dialog.dismiss();
            }
          });
          builder.create().show();
        }
      }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
      showRetryDialog(view, failingUrl);
    }

    /**
     * Request-based overload, sending the request URL into the same retry path as the older
     * overload.
     */
    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
    {
      int errorCode = error.getErrorCode();

      showRetryDialog(view, request.getUrl().toString());
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail)
    {
      // Release the WebView whose renderer has gone
      if (webView != null)
      {
        webView.destroy();
        webView = null;
      }

      // Returning true tells the system the app has handled the lost renderer, so the app keeps
      // running; the destroyed view must not be used again.
      return true;
    }

    /**
     * Both overloads end in shouldHandleUrl, so the routing rules live in one place.
     */
    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
    {
      Uri uri = request.getUrl();

      return shouldHandleUrl(view, uri);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
      // A null or empty URL is swallowed: returning true stops the WebView from loading anything,
      // and lastUrl records it.
      if ((url == null) || url.equals(""))
      {
        lastUrl = url;

        return true;
      }

      Uri uri = Uri.parse(url);

      return shouldHandleUrl(view, uri);
    }

    /**
     * Returns true when the navigation has been dealt with here and the WebView must not load it,
     * false when the WebView should load it. Branches are tried in order: app links, tel,
     * sms/smsto, mailto, geo, market, vnd.youtube, then everything else while externalLinksHandled
     * is true.
     */
    private boolean shouldHandleUrl(WebView view, Uri uri)
    {
      String scheme = uri.getScheme();
      String url = uri.toString();

      // App links always count as handled; when opening fails only a toast appears.
      if (UriUtils.isAppLink(uri))
      {
        if (!IntentHelper.openAppLink(Custompage955565.this, uri))
        {
          Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT);
          toast.show();
        }

        lastUrl = uri.toString();

        return true;
      } else
      if ("tel".equals(scheme))
      {
        // The tel URI goes through UriUtils.toDialUri and IntentFactory2.rewrite before
        // ACTION_DIAL; when nothing starts, the dialer_not_available toast is shown.
        startIntentWithFallback(Intent.ACTION_DIAL, IntentFactory2.rewrite(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);

        return true;
      } else
      if (!externalLinksHandled && ("sms".equals(scheme) || "smsto".equals(scheme)))
      {
        startExternalIntent(IntentFactory2.rewrite(uri, 5432), scheme);

        return true;
      } else
      if ("mailto".equals(scheme))
      {
        startIntentWithFallback(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5418), R.string.no_email_clients_configured);

        return true;
      } else
      if ("geo".equals(scheme))
      {
        startIntentWithFallback(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5418), R.string.no_app_found_to_open_map_location);

        return true;
      } else
      if ("market".equals(scheme))
      {
        startIntentWithFallback(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5432), R.string.no_app_found_to_open_market_link);

        return true;
      } else
      if ("vnd.youtube".equals(scheme))
      {
        startIntentWithFallback(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5383), R.string.no_app_found_to_open_url);

        return true;
      } else
      if (externalLinksHandled)
      {
        // Declared outside the try so the catch can tell whether the conversion to an external URI
        // succeeded.
        Uri externalUri = null;

        try
        {
          // Web URIs return false so the WebView loads them inline; any other URI is converted and
          // opened outside.
          if (UriUtils.isWebUri(uri))
          {
            lastUrl = url;

            return false;
          }

          externalUri = IntentFactory2.toExternalUri(uri);
          String externalUrl = externalUri.toString();

          try
          {
            IntentHelper.openUrl(view.getContext(), externalUrl);
          }
          catch (ActivityNotFoundException e)
          {
            Toast toast = Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT);
            toast.show();
          }

          lastUrl = externalUrl;
        }
        catch (Exception e)
        {
          // The toast names the URI as far as the try got: the original for web URIs, the
          // converted one if conversion succeeded, else the original.
          if (UriUtils.isWebUri(uri))
          {
            Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))), Toast.LENGTH_SHORT);
            toast.show();

            lastUrl = url;
          }
          else
          if (externalUri != null)
          {
            Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(externalUri)), Toast.LENGTH_SHORT);
            toast.show();

            lastUrl = externalUri.toString();
          }
          else
          {
            Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT);
            toast.show();

            lastUrl = url;
          }
        }

        return true;
      } else
      if ("file:///android_asset/webkit/".equals(url))
      {
        return false;
      } else
      if ("about:blank".equalsIgnoreCase(url))
      {
        boolean handled = false;

        Uri oldUri = Uri.parse(lastUrl);
        if (oldUri != null)
        {
          String oldScheme = oldUri.getScheme();

          handled = ("andromo".equals(oldScheme) ||
              "tel".equals(oldScheme) ||
              "mailto".equals(oldScheme) ||
              "geo".equals(oldScheme) ||
              "market".equals(oldScheme) ||
              "vnd.youtube".equals(oldScheme) ||
              "sms".equals(oldScheme) ||
              "smsto".equals(oldScheme));
        }

        if (handled)
        {
          shouldHandleUrl(view, oldUri);
        } else
        {
          view.loadUrl(lastUrl);
        }

        return true;
      } else
      {
        // Any other URL is recorded and loaded by the WebView.
        lastUrl = url;

        return false;
      }
    }

    /**
     * Records the URI in lastUrl before trying, so a following about:blank can replay it. Any
     * exception from starting the activity counts as failure and shows fallbackTextRes unless it
     * is 0.
     */
    private boolean startIntentWithFallback(String action, Uri uri, int fallbackTextRes)
    {
      lastUrl = uri.toString();

      boolean handled = false;

      try
      {
        Intent intent = new Intent(action, uri);
        startActivity(intent);

        handled = true;
      }
      catch (Exception e)
      {
        if (fallbackTextRes != 0)
        {
          Toast toast = Toast.makeText(getApplicationContext(), fallbackTextRes, Toast.LENGTH_SHORT);
          toast.show();
        }
      }

      return handled;
    }

    /**
     * Builds the intent with IntentHelper.createIntent from the URI and scheme. Any exception
     * shows the generic toast and returns false; lastUrl is updated either way.
     */
    private boolean startExternalIntent(Uri uri, String scheme)
    {
      lastUrl = uri.toString();

      boolean handled = true;

      try
      {
        Intent intent = IntentHelper.createIntent(uri, scheme);
        startActivity(intent);
      }
      catch (Exception e)
      {
        Toast toast = Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT);
        toast.show();

        handled = false;
      }

      return handled;
    }
  };
}
