/*
 * Shows one WebView screen that loads one of three things: a bundled asset page named by the
 * launching intent, WebView state restored from a saved bundle, or a default content URL from
 * resources. The activity sets up the WebView and passes its own lifecycle calls on to it. An
 * inner chrome client answers geolocation prompts and storage quota requests. An inner view client
 * tracks loading, sends non-web schemes to other apps, and swaps a failed main page for a retry
 * dialog. The activity and both clients share currentUrl, pageLoading, resumed and the pending
 * geolocation fields. A permission request started by the chrome client is answered in
 * onRequestPermissionsResult under request code 1.
 */
package top.free.police.scanner.apps;

import android.content.pm.PackageManager;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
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

import top.free.police.scanner.apps.AdPlacement;

public class Custompage932954 extends AndromoActivity
{
  /**
   * Both permissions are requested together under request code 1, and the geolocation request
   * counts as granted only if every returned result is granted.
   */
  private static String[] locationPermissions = { "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION" };
  private static AndromoActivity.ActivityHelper navHelper = new AndromoActivity.ActivityHelper();
  /**
   * Holds the last non-blank URL a page started loading. Refresh and Retry load it again, and
   * showErrorDialog acts only on errors whose failing URL equals it exactly.
   */
  private String currentUrl;
  WebView webView;
  int layoutFlag = -1;
  /**
   * True between onResume and onPause, and the error dialog is shown only while it holds.
   */
  private boolean resumed;
  private int savedIndex = -1;

  /**
   * When true, any scheme not matched earlier in handleUrlOverride either loads in place as a web
   * URI or is converted and opened outside. When false, the asset, about:blank and default paths
   * are used instead.
   */
  private boolean externalSchemesEnabled = true;
  /**
   * Set by onPageStarted and cleared by onPageFinished. onCreateOptionsMenu reads it so a menu
   * built during a load still shows the progress view.
   */
  private boolean pageLoading = false;
  private boolean geolocationEnabled = false;

  private boolean zoomEnabled = true;

  /**
   * Keeps the WebView's geolocation request open across the system permission dialog so it can be
   * answered later; onRequestPermissionsResult clears the callback and the origin once it answers.
   */
  private GeolocationPermissions.Callback pendingGeoCallback = null;
  private String pendingGeoOrigin = null;
  MenuItem refreshItem;

  @Override
  protected String getActivityTitleForAnalytics()
  {
    return getString(R.string.Custompage932954_activity_title);
  }

  @Override
  protected String getActivityTypeForAnalytics()
  {
    return "Custom Page";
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
  protected boolean isToolbarEnabled() {
    return true;
  }

  @Override
  public void onBackPressed()
  {
    super.onBackPressed();
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    setToolbarTitle(R.string.Custompage932954_activity_title);

    // The sync manager has to exist before onPause and onResume call
    // CookieSyncManager.getInstance().
    CookieSyncManager.createInstance(this);

    String url = null;
    Intent intent = getIntent();
    if (intent != null) {
      url = intent.getStringExtra("top.free.police.scanner.apps.NAVIGATION_PAGE");
    }
    this.webView = ((WebView)findViewById(R.id.webView1));
    this.webView.setWebChromeClient(new CustomWebChromeClient());
    if (this.geolocationEnabled) {
      this.webView.getSettings().setGeolocationEnabled(true);
    }

    this.webView.setWebViewClient(new CustomWebViewClient());
    this.webView.getSettings().setJavaScriptEnabled(true);
    this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    this.webView.getSettings().setLightTouchEnabled(true);
    this.webView.getSettings().setDatabaseEnabled(true);
    // Builds the path from the package name, so package "a.b" gives "/data/data/a.b/databases/".
    String databasePath = "/data/data/" + getPackageName() + "/databases/";
    this.webView.getSettings().setDatabasePath(databasePath);
    this.webView.getSettings().setDomStorageEnabled(true);

    // Mixed-content mode and third-party cookie settings are only available from API 21 onward.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
      CookieManager.getInstance().setAcceptThirdPartyCookies(this.webView, true);
    }

    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
      this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
    }

    // With zoom on, pinch zoom works while the on-screen buttons stay hidden, and wide viewport
    // plus overview mode fit the page width to the screen. With zoom off, all five settings are
    // turned off.
    if (this.zoomEnabled) {
      this.webView.getSettings().setBuiltInZoomControls(true);
      this.webView.getSettings().setDisplayZoomControls(false);
      this.webView.getSettings().setSupportZoom(true);
      this.webView.getSettings().setLoadWithOverviewMode(true);
      this.webView.getSettings().setUseWideViewPort(true);
    }
    else {
      this.webView.getSettings().setBuiltInZoomControls(false);
      this.webView.getSettings().setDisplayZoomControls(false);
      this.webView.getSettings().setSupportZoom(false);
      this.webView.getSettings().setLoadWithOverviewMode(false);
      this.webView.getSettings().setUseWideViewPort(false);
    }

    // A download is handed to an app registered for its URL and MIME type, and if none exists the
    // bare URL goes to IntentHelper.openUrl.
    this.webView.setDownloadListener(new DownloadListener()
    {
      @Override
      public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength)
      {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(Uri.parse(url), mimeType);
        try {
          Custompage932954.this.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
          IntentHelper.openUrl(Custompage932954.this.webView.getContext(), url);
        }
      }
    });
    if ((url != null) && (!url.equals(""))) {
      url = "file:///android_asset/Custompage932954" + url;
      this.webView.loadUrl(url);
    }
    else if (savedInstanceState != null) {
      this.webView.restoreState(savedInstanceState);
    } else {
      String contentUrl = getString(R.string.Custompage932954_webview_content);
      this.webView.loadUrl(contentUrl);
    }

    AdLoader.loadAd(this, (LinearLayout)findViewById(R.id.contentAdLayout), AdPlacement.NONE, false);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    getMenuInflater().inflate(R.menu.webview_options_menu, menu);

    // Kept so the page callbacks can switch this item between the progress layout and its normal
    // icon.
    this.refreshItem = menu.findItem(R.id.refresh);

    // A load that started before the menu existed found refreshItem null in updateRefreshIcon, so
    // the progress view is applied here instead.
    if (this.pageLoading) {
      updateRefreshIcon();
    }

    return super.onCreateOptionsMenu(menu);
  }

  /**
   * Swaps the refresh icon for the progress layout; onPageFinished sets the action view back to
   * null to restore the icon.
   */
  protected final void updateRefreshIcon() {
    if (this.refreshItem != null) android.support.v4.view.MenuItemCompat.setActionView(this.refreshItem, R.layout.refresh_progress);
  }

  @Override
  public void onDelayedAdLoad()
  {
    super.onDelayedAdLoad();

    AdLoader.loadAd(this, (LinearLayout)findViewById(R.id.contentAdLayout), AdPlacement.NONE, false);
  }

  @Override
  public void onDestroy()
  {
    // Nulling the field makes later callbacks and lifecycle methods, which check for null, skip
    // the destroyed view.
    if (this.webView != null) {
      this.webView.destroy();
      this.webView = null;
    }
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Back steps through the WebView's history first, and the activity's normal back handling runs
    // only when there is no history left.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && (this.webView != null) && (this.webView.canGoBack())) {
      this.webView.goBack();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    switch (item.getItemId()) {
    case R.id.refresh:
      if (this.webView != null) {
        // Reloading currentUrl instead of calling reload() means a page replaced by about:blank
        // after an error is fetched again. reload() is used only before any page has started.
        if (this.currentUrl != null) {
          this.webView.loadUrl(this.currentUrl);
        } else {
          this.webView.reload();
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
    // Pauses the WebView through reflection and stops cookie syncing. onResume reverses both steps
    // and sets resumed back to true.
    invokeWebViewMethod("onPause");

    CookieSyncManager.getInstance().stopSync();
    this.resumed = false;
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
  {
    // Only request code 1 with both a pending callback and an origin belongs to the geolocation
    // flow; everything else goes to the superclass.
    if ((requestCode != 1) || (this.pendingGeoCallback == null) || (this.pendingGeoOrigin == null))
    {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      return;
    }
    // For results [GRANTED, DENIED], the loop breaks at the second entry, granted stays false and
    // the code falls through to the denial below.
    if (grantResults.length > 0) {
      boolean granted = true;
      for (int grantResult : grantResults) {
        if (grantResult != PackageManager.PERMISSION_GRANTED) {
          granted = false;
          break;
        }
      }
      if (granted) {
        // Passing false as the last argument means the decision is not retained, so the page is
        // asked about again on its next request.
        this.pendingGeoCallback.invoke(this.pendingGeoOrigin, true, false);
        this.pendingGeoCallback = null;
        this.pendingGeoOrigin = null;
        return;
      }
    }
    // No results or any denial counts as refused
    this.pendingGeoCallback.invoke(this.pendingGeoOrigin, false, false);
    this.pendingGeoCallback = null;
    this.pendingGeoOrigin = null;
  }

  @Override
  public void onResume()
  {
    super.onResume();
    invokeWebViewMethod("onResume");
    CookieSyncManager.getInstance().startSync();
    this.resumed = true;
  }

  @Override
  public void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    // This saved state is what onCreate restores when the activity is started without a page
    // extra.
    if (this.webView != null)
      this.webView.saveState(outState);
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

  // Calls a no-argument WebView method by name, ignoring failures
  private void invokeWebViewMethod(String methodName)
  {
    // getMethod finds only public no-argument methods. Each of the three reflective failures is
    // swallowed, so the lifecycle callback that called this always carries on.
    if (this.webView != null)
      try {
        Method m = WebView.class.getMethod(methodName);
        m.invoke(this.webView, new Object[0]);
      }
      catch (NoSuchMethodException ignored)
      {
      }
      catch (IllegalAccessException ignored)
      {
      }
      catch (InvocationTargetException ignored)
      {
      }
  }

  @Override
  public String[] getParentClassNamesArray()
  {
    return getResources().getStringArray(R.array.activity_000_classes);
  }

  @Override
  protected boolean isParentReachable() {
    return navHelper.isParentReachable(this, "material");
  }

  final class CustomWebChromeClient extends WebChromeClient
  {
    private CustomWebChromeClient()
    {
    }

    /**
     * Grants twice the estimated size, so an estimate of 5 MB gives a quota of 10 MB.
     */
    @Override
    public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) { quotaUpdater.updateQuota(2L * estimatedSize); }

    @Override
    public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback)
    {
      // While geolocation is off, every origin is denied without asking the user.
      if (Custompage932954.this.geolocationEnabled) {
        // The origin is allowed at once only if both fine and coarse location are already granted.
        // Otherwise the callback and origin are stored until the user answers.
        if ((android.support.v4.content.ContextCompat.checkSelfPermission(Custompage932954.this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) && (android.support.v4.content.ContextCompat.checkSelfPermission(Custompage932954.this, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED))
        {
          callback.invoke(origin, true, false);
        } else {
          Custompage932954.this.pendingGeoCallback = callback;
          Custompage932954.this.pendingGeoOrigin = origin;
          // The explanation dialog is shown if either permission needs a rationale; otherwise the
          // system request starts directly.
          boolean shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(Custompage932954.this, "android.permission.ACCESS_FINE_LOCATION");

          if (!shouldShowRationale) {
            shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(Custompage932954.this, "android.permission.ACCESS_COARSE_LOCATION");
          }

          if (!shouldShowRationale)
          {
            ActivityCompat.requestPermissions(Custompage932954.this, Custompage932954.locationPermissions, 1);
            return;
          }

          String message = Custompage932954.this.getString(R.string.location_permission_request);
          DialogInterface.OnClickListener buttonClickListener = new DialogInterface.OnClickListener()
          {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
              switch (which) {
              // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE. OK starts the
              // system request, while Cancel denies the origin.
              case -1:
                ActivityCompat.requestPermissions(Custompage932954.this, Custompage932954.locationPermissions, 1);
                break;
              case -2:
                Custompage932954.this.pendingGeoCallback.invoke(Custompage932954.this.pendingGeoOrigin, false, false);
              }

            }
          };
          DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener()
          {
            @Override
            public final void onCancel(DialogInterface dialog)
            {
              // Closing the dialog with Back or by tapping outside also denies the origin.
              Custompage932954.this.pendingGeoCallback.invoke(Custompage932954.this.pendingGeoOrigin, false, false);
            }
          };
          android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(Custompage932954.this);
          alertDialogBuilder.setMessage(message).setPositiveButton(android.R.string.ok, buttonClickListener).setNegativeButton(android.R.string.cancel, buttonClickListener).setOnCancelListener(cancelListener).create().show();
        }
      } else {
        callback.invoke(origin, false, false);
      }
    }
  }

  final class CustomWebViewClient extends WebViewClient
  {
    /**
     * Holds the last URL that was routed or allowed to load. When about:blank is requested,
     * handleUrlOverride uses it to route that link again or reload it.
     */
    String lastUrl = "";

    @Override
    public final void onLoadResource(WebView view, String url)
    {
    }

    @Override
    public final void onPageFinished(WebView view, String url)
    {
      // Clearing the action view brings back the refresh icon, and the cookie sync saves cookies
      // the page set.
      Custompage932954.this.pageLoading = false;
      if (Custompage932954.this.refreshItem != null) android.support.v4.view.MenuItemCompat.setActionView(Custompage932954.this.refreshItem, null);
      CookieSyncManager.getInstance().sync();

      // Once the blank page is showing, the history is dropped, so Back cannot step to entries
      // behind it.
      if (url.equals("about:blank"))
        view.clearHistory();
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon)
    {
      // about:blank is never stored, so Refresh and Retry go back to the real page after an error.
      if (!url.equals("about:blank")) {
        Custompage932954.this.currentUrl = url;
      }
      Custompage932954.this.pageLoading = true;
      Custompage932954.this.updateRefreshIcon();
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
      // Both error callbacks pass the failing URL to showErrorDialog, which compares it with
      // currentUrl.
      showErrorDialog(view, failingUrl);
    }

    @Override
    @TargetApi(24)
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
    {
      error.getErrorCode();
      // The request URL is turned into a string so it can be compared with currentUrl. A failed
      // subresource normally does not match, so it causes no dialog.
      showErrorDialog(view, request.getUrl().toString());
    }

    @Override
    public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail)
    {
      // Returning true reports the renderer crash as handled. The dead view is destroyed and the
      // field nulled so later lifecycle calls skip it.
      if (Custompage932954.this.webView != null)
      {
        Custompage932954.this.webView.destroy();

        Custompage932954.this.webView = null;
      }
      return true;
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, String url)
    {
      return super.shouldInterceptRequest(view, url);
    }

    @Override
    @TargetApi(24)
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      Uri uri = request.getUrl();
      return handleUrlOverride(view, uri);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String urlString)
    {
      // A null or empty URL is consumed, so nothing loads, and lastUrl records it.
      if ((urlString == null) || (urlString.equals(""))) {
        this.lastUrl = urlString;
        return true;
      }
      return handleUrlOverride(webView, Uri.parse(urlString));
    }

    /**
     * Returns false to let the WebView load the URI itself and true when it was handled here.
     * Checks run in order: app links, tel, sms when external schemes are off, mailto, geo, market,
     * vnd.youtube, the external-scheme branch, the webkit asset path, about:blank, and finally a
     * normal load.
     */
    private boolean handleUrlOverride(WebView view, Uri uri) {
      String scheme = uri.getScheme();
      String urlString = uri.toString();

      if (UriUtils.isAppLink(uri))
      {
        // If IntentHelper cannot open the app link, a toast shows the link's display form, and the
        // link is still marked as handled.
        if (!IntentHelper.openAppLink(Custompage932954.this, uri))
        {
          Toast.makeText(Custompage932954.this.getApplicationContext(), Custompage932954.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
        }

        this.lastUrl = uri.toString();
        return true;
      }

      if ("tel".equals(scheme)) {
        // The tel link is turned into a dial URI before ACTION_DIAL, which opens the dialer with
        // the number filled in rather than placing a call.
        Uri telUri = IntentFactory2.rewrite(UriUtils.toDialUri(uri), 5432);
        startIntentWithFallback("android.intent.action.DIAL", telUri, R.string.dialer_not_available);
        return true;
      }

      // This branch is reached only with external schemes off. When they are on, sms links fall
      // through to the external-scheme branch below.
      if ((!Custompage932954.this.externalSchemesEnabled) && (("sms".equals(scheme)) || ("smsto".equals(scheme)))) {
        Uri smsUri = IntentFactory2.rewrite(uri, 5432);
        launchExternalIntent(smsUri, scheme);
        return true;
      }

      if ("mailto".equals(scheme)) {
        Uri mailtoUri = IntentFactory2.rewrite(uri, 5418);
        startIntentWithFallback("android.intent.action.VIEW", mailtoUri, R.string.no_email_clients_configured);
        return true;
      }

      if ("geo".equals(scheme)) {
        Uri geoUri = IntentFactory2.rewrite(uri, 5418);
        startIntentWithFallback("android.intent.action.VIEW", geoUri, R.string.no_app_found_to_open_map_location);
        return true;
      }

      if ("market".equals(scheme)) {
        Uri googlePlayUri = IntentFactory2.rewrite(uri, 5432);
        startIntentWithFallback("android.intent.action.VIEW", googlePlayUri, R.string.no_app_found_to_open_market_link);
        return true;
      }

      if ("vnd.youtube".equals(scheme)) {
        Uri youTubeUri = IntentFactory2.rewrite(uri, 5383);
        startIntentWithFallback("android.intent.action.VIEW", youTubeUri, R.string.no_app_found_to_open_url);
        return true;
      }

      // Web URIs, as judged by UriUtils.isWebUri, load in place. Any other scheme is converted by
      // toExternalUri and opened outside, with a toast if no app accepts it.
      if (Custompage932954.this.externalSchemesEnabled)
      {
        Uri intentUri = null;
        String intentUrlString = null;
        try {
          if (UriUtils.isWebUri(uri))
          {
            this.lastUrl = urlString;
            return false;
          }

          intentUri = IntentFactory2.toExternalUri(uri);
          intentUrlString = intentUri.toString();
          try {
            IntentHelper.openUrl(view.getContext(), intentUrlString);
          } catch (ActivityNotFoundException ex) {
            Toast.makeText(Custompage932954.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
          }

          this.lastUrl = intentUrlString;
          return true;
        }
        catch (Exception e)
        {
          // The failure toast depends on how far the code got: a web URI, a converted URI, which
          // returns true early, or neither. The first and last cases fall through to the handled
          // return below.
          if (UriUtils.isWebUri(uri))
          {
            Toast.makeText(Custompage932954.this.getApplicationContext(), Custompage932954.this.getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))), Toast.LENGTH_SHORT).show();
          }
          else if (intentUri != null)
          {
            Toast.makeText(Custompage932954.this.getApplicationContext(), Custompage932954.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(intentUri)), Toast.LENGTH_SHORT).show();

            this.lastUrl = intentUrlString;
            return true;
          }
          else {
            Toast.makeText(Custompage932954.this.getApplicationContext(), Custompage932954.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
          }
        }

        this.lastUrl = urlString;
        return true;
      }
      // Only this exact asset path is let through when external schemes are off.
      if ("file:///android_asset/webkit/".equals(urlString))
      {
        return false;
      }
      // When a blank page is requested, lastUrl is replayed. If its scheme is one of the custom
      // schemes, it is routed through this method again, so a geo lastUrl reopens the map.
      // Otherwise it is loaded in the WebView. Returning true keeps about:blank from being shown
      // through navigation.
      if ("about:blank".equalsIgnoreCase(urlString)) {
        Uri lastUri = Uri.parse(this.lastUrl);
        String lastScheme = null;
        boolean isRedirectToCustomScheme = false;
        if (lastUri != null) {
          lastScheme = lastUri.getScheme();
          isRedirectToCustomScheme = ("andromo".equals(lastScheme)) || ("tel".equals(lastScheme)) || ("mailto".equals(lastScheme)) || ("geo".equals(lastScheme)) || ("market".equals(lastScheme)) || ("vnd.youtube".equals(lastScheme)) || ("sms".equals(lastScheme)) || ("smsto".equals(lastScheme));
        }

        if (isRedirectToCustomScheme)
        {
          handleUrlOverride(view, lastUri);
        }
        else
        {
          view.loadUrl(this.lastUrl);
        }

        return true;
      }
      // Any other URL loads in the WebView and becomes lastUrl.
      this.lastUrl = urlString;
      return false;
    }

    private boolean launchExternalIntent(Uri externalUri, String scheme)
    {
      // lastUrl is set before the launch, so it is recorded even if no app accepts the intent.
      this.lastUrl = externalUri.toString();
      try
      {
        Intent intent = IntentHelper.createIntent(externalUri, scheme);
        Custompage932954.this.startActivity(intent);
        return true; } catch (Exception e) {
      }
      Toast.makeText(Custompage932954.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
      return false;
    }

    private boolean startIntentWithFallback(String action, Uri intentUri, int errorMessageStringId)
    {
      // lastUrl is recorded before the attempt. A message id of 0 turns off the failure toast.
      this.lastUrl = intentUri.toString();
      try
      {
        Intent intent = new Intent(action, intentUri);
        Custompage932954.this.startActivity(intent);
        return true; } catch (Exception e) {
      }
      if (errorMessageStringId != 0) Toast.makeText(Custompage932954.this.getApplicationContext(), errorMessageStringId, Toast.LENGTH_SHORT).show();
      return false;
    }

    private void showErrorDialog(final WebView view, String failingUrl)
    {
      // Only a failure of the page in currentUrl is handled; errors for any other URL are ignored.
      if ((Custompage932954.this.currentUrl == null) || (!Custompage932954.this.currentUrl.equals(failingUrl))) {
        return;
      }
      // The page is blanked even while the activity is paused, but the dialog below appears only
      // if the activity is resumed and not finishing.
      view.loadUrl("about:blank");

      if (!Custompage932954.this.resumed) {
        return;
      }

      if (!Custompage932954.this.isFinishing())
      {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage932954.this);
        builder.setTitle("No Internet connection").setMessage("Please check your connection and try again.").setPositiveButton("Retry", new DialogInterface.OnClickListener()
        {
          @Override
          public final void onClick(DialogInterface dialog, int which)
          {
            // Retry loads currentUrl, which the blank page did not overwrite because onPageStarted
            // skips about:blank.
            if (Custompage932954.this.currentUrl != null)
              view.loadUrl(Custompage932954.this.currentUrl);
          }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
        {
          @Override
          public final void onClick(DialogInterface dialog, int which)
          {
            dialog.dismiss();
          }
        });
        builder.create().show();
      }
    }
  }
}
