/*
 * Hosts one web page inside a toolbar activity. The page is either a bundled asset page named by
 * the launching intent, the restored WebView state, or a URL from string resources. A chrome
 * client answers storage-quota requests and location prompts. It sends location prompts through
 * the runtime permission flow, holding the pending callback in fields until
 * onRequestPermissionsResult or a dialog button answers it. A view client tracks the main page URL
 * and the loading flag, drives the refresh spinner, and shows a Retry dialog when the main page
 * fails. It also decides for each link whether the WebView loads it or another app receives it.
 * Lifecycle methods forward pause and resume to the WebView by reflection, start and stop cookie
 * syncing, save its state, and route the back key into its history.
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
import android.support.v4.view.MenuItemCompat;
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

public class Custompage968938 extends AndromoActivity {

  /**
   * Swaps the refresh action for the refresh_progress layout to show that a page is loading. It
   * does nothing until onCreateOptionsMenu has stored the item, which is why that method calls
   * this again when a load is already underway.
   */
  protected final void startLoadingAnimation() {
    if (this.refreshMenuItem != null) {
      MenuItemCompat.setActionView(this.refreshMenuItem, R.layout.refresh_progress);
    }
  }
  int lastRequestCode = -1;
  /**
   * URL of the last main page that started loading, never about:blank. Refresh and the Retry
   * button reload it, and handleLoadError compares against it to tell main-page failures from
   * others.
   */
  private String currentUrl = null;
  /**
   * True between onResume and onPause, so the error dialog is only built while the activity is in
   * the foreground.
   */
  private boolean resumed;
  private int lastErrorCode = -1;
  /**
   * Selects the link-routing branch in handleUrl. While true, links accepted by UriUtils.isWebUri
   * stay in the WebView and other schemes take the external-URI path.
   */
  private boolean useNativeHandling = true;
  /**
   * Set by onPageStarted and cleared by onPageFinished, so a menu built mid-load can still start
   * the spinner.
   */
  private boolean loading = false;
  MenuItem refreshMenuItem;
  WebView webView;
  /**
   * Drives both the WebView geolocation setting in onCreate and whether location prompts are
   * honoured; while false, every page request is denied at once.
   */
  private boolean geolocationEnabled = false;
  private boolean zoomEnabled = true;
  /**
   * Hold one location request across the asynchronous permission flow. They are set in the prompt
   * handler and consumed by onRequestPermissionsResult or by the dialog's deny paths.
   */
  private GeolocationPermissions.Callback pendingGeoCallback = null;
  private String pendingGeoOrigin = null;
  /**
   * Requested together under request code 1, the code onRequestPermissionsResult matches.
   */
  private static String[] locationPermissions = new String[] { "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION" };
  private static AndromoActivity.ActivityHelper themeHelper = new AndromoActivity.ActivityHelper();

  final class CustomChromeClient extends WebChromeClient {
    private CustomChromeClient() {
    }

    @Override
	public final void onExceededDatabaseQuota(String origin, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater)
    {
      // Grants twice the page's own estimate, so an estimate of 5,000 bytes sets the quota to
      // 10,000.
      quotaUpdater.updateQuota(estimatedSize * 2L);
    }

    @Override
	public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
      // Answers immediately when location is turned off or when both permissions are already
      // granted. Otherwise the answer waits for the user.
      if (Custompage968938.this.geolocationEnabled) {
        if ((android.support.v4.content.ContextCompat.checkSelfPermission(Custompage968938.this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) && (android.support.v4.content.ContextCompat.checkSelfPermission(Custompage968938.this, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED))
        {
          callback.invoke(origin, true, false);
          return;
        }

        // Stored before any dialog appears so that the listeners below and
        // onRequestPermissionsResult can answer the same origin later.
        Custompage968938.this.pendingGeoCallback = callback;
        Custompage968938.this.pendingGeoOrigin = origin;

        // If the system says a rationale is due for either permission, the message is shown first
        // and the request is made only after OK. Otherwise the permissions are requested directly.
        if ((ActivityCompat.shouldShowRequestPermissionRationale(Custompage968938.this, "android.permission.ACCESS_FINE_LOCATION")) || (ActivityCompat.shouldShowRequestPermissionRationale(Custompage968938.this, "android.permission.ACCESS_COARSE_LOCATION")))
        {
          String message = Custompage968938.this.getString(R.string.location_permission_request);
          DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener()
          {
            @Override
			public final void onClick(DialogInterface dialog, int which)
            {
              // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE. OK starts the
              // permission request, Cancel denies the page at once, and any other value leaves the
              // request pending.
              switch (which)
              {
              default:
                return;
              case -1:
                ActivityCompat.requestPermissions(Custompage968938.this, Custompage968938.locationPermissions, 1);
                return;
              case -2:
                Custompage968938.this.pendingGeoCallback.invoke(Custompage968938.this.pendingGeoOrigin, false, false);
              }
            }
          };
          // Dismissing the dialog with back or a tap outside counts as a denial, so the page is
          // not left waiting for an answer.
          DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener()
          {
            @Override
			public final void onCancel(DialogInterface dialog)
            {
              Custompage968938.this.pendingGeoCallback.invoke(Custompage968938.this.pendingGeoOrigin, false, false);
            }
          };
          new android.support.v7.app.AlertDialog.Builder(Custompage968938.this).setMessage(message).setPositiveButton(android.R.string.ok, clickListener).setNegativeButton(android.R.string.cancel, clickListener).setOnCancelListener(cancelListener).create().show();
        } else {
          ActivityCompat.requestPermissions(Custompage968938.this, Custompage968938.locationPermissions, 1);
        }
      } else {
        callback.invoke(origin, false, false);
      }
    }
  }

  /**
   * Reports page start, finish and failure into the activity's state, and decides for each
   * navigation whether the WebView loads it or another app handles it. lastUrl remembers the most
   * recent link target so an about:blank navigation can replay it.
   */
  final class CustomWebViewClient extends WebViewClient {
    String lastUrl = "";

    private CustomWebViewClient() {  }

    /**
     * Starts an activity for the given action and URI and returns true. On any failure it returns
     * false and shows the given message, unless the message id is 0. lastUrl is updated before the
     * attempt, even if the launch fails.
     */
    private boolean launchIntent(String action, Uri uri, int errorMessageId) {
      this.lastUrl = uri.toString();
      try {
        Intent intent = new Intent(action, uri);
        Custompage968938.this.startActivity(intent);
        return true;
      } catch (Exception e) {
        if (errorMessageId != 0) {
          Toast.makeText(Custompage968938.this.getApplicationContext(), errorMessageId, Toast.LENGTH_SHORT).show();
        }
        return false;
      }
    }

    /**
     * Works like launchIntent, but builds the Intent through IntentHelper from the URI and its
     * scheme, and on failure always shows the generic no-app message.
     */
    private boolean launchExternal(Uri uri, String uriScheme)
    {
      this.lastUrl = uri.toString();
      try {
        Intent intent = IntentHelper.createIntent(uri, uriScheme);
        Custompage968938.this.startActivity(intent);
        return true;
      } catch (Exception e) {
        Toast.makeText(Custompage968938.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
        return false;
      }
    }

    @Override
	public final void onLoadResource(WebView view, String url) {
    }

    @Override
	public final void onPageFinished(WebView view, String url) {
      // Ends the loading state, removes the spinner and flushes cookies once the page is done.
      Custompage968938.this.loading = false;
      if (Custompage968938.this.refreshMenuItem != null) {
        MenuItemCompat.setActionView(Custompage968938.this.refreshMenuItem, null);
      }

      CookieSyncManager.getInstance().sync();

      // The blank page loaded after an error is dropped from history so that the back key never
      // lands on it.
      if (url.equals("about:blank"))
        view.clearHistory();
    }

    @Override
	public final void onPageStarted(WebView view, String url, Bitmap icon) {
      // about:blank is skipped here so that currentUrl keeps the page that failed, which Retry and
      // refresh then reload.
      if (!url.equals("about:blank")) {
        Custompage968938.this.currentUrl = url;
      }
      Custompage968938.this.loading = true;
      Custompage968938.this.startLoadingAnimation();
    }

    @Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      handleLoadError(view, failingUrl);
    }

    @TargetApi(24)
	@Override
	public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
      error.getErrorCode();
      handleLoadError(view, request.getUrl().toString());
    }

    /**
     * Reacts only when the failing URL equals currentUrl, the main page; failures of other
     * resources on the page are ignored. The page is replaced with about:blank and, if the
     * activity is resumed and not finishing, a dialog offers Retry, which reloads currentUrl.
     */
    private void handleLoadError(final WebView view, String failingUrl) {
      if (Custompage968938.this.currentUrl != null) {
        if (Custompage968938.this.currentUrl.equals(failingUrl)) {
          view.loadUrl("about:blank");
          // Outside the foreground no dialog is built, and the blank page stays until the user
          // refreshes.
          if ((Custompage968938.this.resumed) && (!Custompage968938.this.isFinishing())) {
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage968938.this);
            builder.setTitle("No Internet connection");
            builder.setMessage("Please check your connection and try again.");
            builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
              @Override
			public final void onClick(DialogInterface dialog, int which) {
                if (Custompage968938.this.currentUrl != null)
                  view.loadUrl(Custompage968938.this.currentUrl);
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

    @Override
	public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
      // The WebView whose renderer died is destroyed and set to null. onKeyDown, refresh, pause
      // and resume, saving and onDestroy all check for null before using it. Returning true tells
      // the system the loss was handled.
      if (Custompage968938.this.webView != null) {
        Custompage968938.this.webView.destroy();
        Custompage968938.this.webView = null;
      }

      return true;
    }

    @Override
	public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
      return super.shouldInterceptRequest(view, url);
    }

    @TargetApi(24)
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      return handleUrl(view, request.getUrl());
    }

    @Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
      // A null or empty URL is swallowed: the navigation is cancelled and nothing opens.
      if ((url == null) || (url.equals(""))) {
        this.lastUrl = url;
        return true;
      }

      return handleUrl(view, Uri.parse(url));
    }

    /**
     * Returns true when the app takes over the link and false when the WebView should load it.
     * Checks run in order: app links, tel, sms/smsto (only with native handling off), mailto, geo,
     * market, vnd.youtube, then the native branch or the fallback rules. The first match wins.
     */
    private boolean handleUrl(WebView view, Uri uri) {
      String uriScheme = uri.getScheme();
      String urlString = uri.toString();

      // App links are always consumed, with a toast naming the link if it could not be opened.
      if (UriUtils.isAppLink(uri)) {
        if (!IntentHelper.openAppLink(Custompage968938.this, uri)) {
          Toast.makeText(Custompage968938.this.getApplicationContext(), 
            Custompage968938.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), 
            Toast.LENGTH_SHORT).show();
        }

        this.lastUrl = uri.toString();
        return true;
      }if ("tel".equals(uriScheme)) {
        // The rewritten dial URI goes to ACTION_DIAL, which opens the dialer without placing a
        // call.
        launchIntent("android.intent.action.DIAL", IntentFactory2.rewrite(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
        return true;
      }
      // With native handling on, sms and smsto links skip this rule and reach the native branch
      // below.
      if ((!Custompage968938.this.useNativeHandling) && (("sms".equals(uriScheme)) || ("smsto".equals(uriScheme)))) {
        launchExternal(IntentFactory2.rewrite(uri, 5432), uriScheme);
        return true;
      }
      if ("mailto".equals(uriScheme)) {
        launchIntent("android.intent.action.VIEW", IntentFactory2.rewrite(uri, 5418), R.string.no_email_clients_configured);
        return true;
      }
      if ("geo".equals(uriScheme)) {
        launchIntent("android.intent.action.VIEW", IntentFactory2.rewrite(uri, 5418), R.string.no_app_found_to_open_map_location);
        return true;
      }
      if ("market".equals(uriScheme)) {
        launchIntent("android.intent.action.VIEW", IntentFactory2.rewrite(uri, 5432), R.string.no_app_found_to_open_market_link);
        return true;
      }
      if ("vnd.youtube".equals(uriScheme)) {
        launchIntent("android.intent.action.VIEW", IntentFactory2.rewrite(uri, 5383), R.string.no_app_found_to_open_url);
        return true;
      }
      if (Custompage968938.this.useNativeHandling) {
        Uri newUri = null;
        String newUrlString = null;
        try {
          // Links that UriUtils.isWebUri accepts stay in the WebView. Anything else is converted
          // and handed to another app, with a toast if no app can open it.
          if (UriUtils.isWebUri(uri)) {
            this.lastUrl = urlString;
            return false;
          }

          newUri = IntentFactory2.toExternalUri(uri);
          newUrlString = newUri.toString();
          try {
            IntentHelper.openUrl(view.getContext(), newUrlString);
          } catch (ActivityNotFoundException e) {
            Toast.makeText(Custompage968938.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
          }
          this.lastUrl = newUrlString;
          return true;

        }
        catch (Exception e)
        {
          // Any failure during conversion is consumed with a toast naming the most specific URI
          // known: the web URI, else the converted URI if conversion got that far, else the
          // original.
          if (UriUtils.isWebUri(uri)) {
            Toast.makeText(Custompage968938.this.getApplicationContext(), Custompage968938.this.getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))), Toast.LENGTH_SHORT).show();
            this.lastUrl = urlString;
            return true;
          }if (newUri != null) {
            Toast.makeText(Custompage968938.this.getApplicationContext(), Custompage968938.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(newUri)), Toast.LENGTH_SHORT).show();
            this.lastUrl = newUrlString;
            return true;
          }

          Toast.makeText(Custompage968938.this.getApplicationContext(), Custompage968938.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
          this.lastUrl = urlString;
          return true;
        }
      }

      // Reached only with native handling off, because every path through the native branch
      // returns. The internal asset URL is left to the WebView.
      if ("file:///android_asset/webkit/".equals(urlString)) {
        return false;
      }if ("about:blank".equalsIgnoreCase(urlString)) {
        Uri lastUri = Uri.parse(this.lastUrl);
        boolean isAppScheme = false;
        if (lastUri != null) {
          String lastScheme = lastUri.getScheme();
          if (("andromo".equals(lastScheme)) || ("tel".equals(lastScheme)) || ("mailto".equals(lastScheme)) || ("geo".equals(lastScheme)) || ("market".equals(lastScheme)) || ("vnd.youtube".equals(lastScheme)) || ("sms".equals(lastScheme)) || ("smsto".equals(lastScheme)))
            isAppScheme = true;
        }
        if (isAppScheme)
          handleUrl(view, lastUri);
        else {
          view.loadUrl(this.lastUrl);
        }
        return true;
      }

      // Any other URL is recorded and loaded by the WebView itself.
      this.lastUrl = urlString;
      return false;
    }
  }

  @Override
protected String getActivityTitleForAnalytics()
  {
    return getString(R.string.Custompage968938_activity_title);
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
    // Parent classes come from a resource array, and isParentReachable asks the shared theme
    // helper about them under the material theme.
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
    return themeHelper.isParentReachable(this, "material");
  }

  @Override
protected boolean isToolbarEnabled()
  {
    return true;
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    setToolbarTitle(R.string.Custompage968938_activity_title);

    // The cookie sync manager has to exist before onPageFinished, onPause and onResume call
    // getInstance on it.
    CookieSyncManager.createInstance(this);

    this.webView = ((WebView)findViewById(R.id.webView1));
    this.webView.setWebChromeClient(new CustomChromeClient());

    if (this.geolocationEnabled) {
      this.webView.getSettings().setGeolocationEnabled(true);
    }
    this.webView.setWebViewClient(new CustomWebViewClient());
    this.webView.getSettings().setJavaScriptEnabled(true);
    this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    this.webView.getSettings().setLightTouchEnabled(true);
    this.webView.getSettings().setDatabaseEnabled(true);
    // Database storage is placed in the app's private data directory, built from the package name.
    this.webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
    this.webView.getSettings().setDomStorageEnabled(true);

    // From Lollipop on, mixed content uses compatibility mode and this WebView accepts third-party
    // cookies.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
      CookieManager.getInstance().setAcceptThirdPartyCookies(this.webView, true);
    }

    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
      this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
    }

    // One flag drives pinch zoom, overview mode and wide viewport together, while the on-screen
    // zoom buttons stay hidden either way.
    this.webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
    this.webView.getSettings().setDisplayZoomControls(false);
    this.webView.getSettings().setSupportZoom(this.zoomEnabled);
    this.webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
    this.webView.getSettings().setUseWideViewPort(this.zoomEnabled);

    this.webView.setDownloadListener(new DownloadListener()
    {
      @Override
	public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
      {
        // A download goes to whichever app handles its URL and MIME type. If none does, the URL is
        // opened through IntentHelper instead.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(Uri.parse(url), mimetype);
        try {
          Custompage968938.this.startActivity(intent);
        } catch (ActivityNotFoundException e) {
          IntentHelper.openUrl(Custompage968938.this.webView.getContext(), url);
        }
      }
    });
    // An optional extra names a page in this activity's asset folder. A null or empty value falls
    // back to saved state or the default URL.
    String targetPage = "";
    Intent intent = getIntent();
    if (intent != null) {
      targetPage = intent.getStringExtra("top.free.police.scanner.apps.NAVIGATION_PAGE");
    }

    String localPath = null;
    if ((targetPage != null) && (!targetPage.equals(""))) {
      localPath = "file:///android_asset/" + "Custompage968938" + targetPage;
      if (!staysInAssetFolder(localPath)) {
        localPath = null;
      }
    }

    // The asset page takes priority over restored state, which takes priority over the URL in the
    // Custompage968938_webview_content string.
    if (localPath != null) {
      this.webView.loadUrl(localPath);
    } else if (savedInstanceState != null) {
      this.webView.restoreState(savedInstanceState);
    } else {
      this.webView.loadUrl(getString(R.string.Custompage968938_webview_content));
    }

    AdLoader.loadAd(this, (LinearLayout)findViewById(R.id.contentAdLayout), AdPlacement.NONE, false);
  }

  @Override
public boolean onCreateOptionsMenu(Menu menu)
  {
    MenuInflater inflater = getMenuInflater();
    inflater.inflate(R.menu.webview_options_menu, menu);
    // The item is kept for the spinner. If a page is already loading when the menu is built, the
    // spinner starts here, because onPageStarted had no item to change.
    this.refreshMenuItem = menu.findItem(R.id.refresh);
    if (this.loading) {
      startLoadingAnimation();
    }

    return super.onCreateOptionsMenu(menu);
  }

  @Override
public void onDelayedAdLoad()
  {
    super.onDelayedAdLoad();

    AdLoader.loadAd(this, (LinearLayout)findViewById(R.id.contentAdLayout), AdPlacement.NONE, false);
  }

  @Override
public void onDestroy() {
    // Destroyed before super.onDestroy and set to null, so any later callback sees that the
    // WebView is gone.
    if (this.webView != null) {
        this.webView.destroy();
        this.webView = null;
    }
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Back first steps through the WebView's history. The default back handling runs only when
    // there is no history or no WebView.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && (this.webView != null) && (this.webView.canGoBack())) {
      this.webView.goBack();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
public boolean onOptionsItemSelected(MenuItem item)
  {
    if (item.getItemId() == R.id.refresh) {
      if (this.webView != null) {
        // Refresh reloads currentUrl when it is known, which after an error brings back the failed
        // page instead of the blank one. Otherwise it reloads whatever is shown.
        if (this.currentUrl != null)
          this.webView.loadUrl(this.currentUrl);
        else {
          this.webView.reload();
        }
      }
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
public void onPause() {
    super.onPause();
    // Pausing the WebView and stopping cookie sync here pairs with the resume and startSync in
    // onResume.
    invokeWebViewMethod("onPause");
    CookieSyncManager.getInstance().stopSync();
    this.resumed = false;
  }

  @Override
public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
  {
    // Handles only a location request made under code 1 that is still pending; every other result
    // goes to the base class.
    if ((requestCode == 1) && (this.pendingGeoCallback != null) && (this.pendingGeoOrigin != null)) {
      // An empty result counts as denied
      boolean allowed = grantResults.length > 0;
      // Location is allowed only if every entry was granted, so [GRANTED, DENIED] gives false.
      if (allowed) {
        for (int result : grantResults) {
          if (result != PackageManager.PERMISSION_GRANTED) {
            allowed = false;
            break;
          }
        }
      }

      this.pendingGeoCallback.invoke(this.pendingGeoOrigin, allowed, false);
      // Clearing the pending fields stops a later result from answering the same callback twice.
      this.pendingGeoCallback = null;
      this.pendingGeoOrigin = null;
      return;
    }

    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override
public void onResume() {
    super.onResume();
    invokeWebViewMethod("onResume");
    CookieSyncManager.getInstance().startSync();
    this.resumed = true;
  }

  /**
   * Returns false when the parsed path is missing, contains a backslash, or has any segment equal
   * to "..". For example, .../Custompage968938/../x.html parses to segments including ".." and is
   * refused.
   */
  private static boolean staysInAssetFolder(String url) {
    Uri uri = Uri.parse(url);
    if (uri.getPath() == null || uri.getPath().indexOf('\\') >= 0) {
      return false;
    }
    for (String segment : uri.getPathSegments()) {
      if ("..".equals(segment)) {
        return false;
      }
    }
    return true;
  }

  /**
   * Looks up a no-argument WebView method by name and calls it. It does nothing when webView is
   * null, and a missing method, an access failure, or an exception thrown inside the method is
   * silently ignored.
   */
  private void invokeWebViewMethod(String methodName) {
    if (this.webView != null)
      try {
        WebView.class.getMethod(methodName, new Class[0]).invoke(this.webView, new Object[0]);
      }
      catch (NoSuchMethodException e) {
      }
      catch (IllegalAccessException e) {
      }
      catch (InvocationTargetException e) {
      }
  }

  @Override
public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // The WebView's history goes into the same bundle, and onCreate restores it when no asset page
    // is requested.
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
protected void setContentView() {
    // Supplies the layout in which onCreate finds webView1 and contentAdLayout.
    setContentView(R.layout.webview_main);
  }
}
