/*
 * Shows one web page in a WebView and decides, link by link, whether the WebView loads it or
 * another app opens it. onCreate sets up the WebView, attaches PageChromeClient and
 * PageWebViewClient, and loads one of three things: an asset page named by an intent extra, the
 * saved state, or a URL from a string resource. PageWebViewClient keeps lastUrl and the loading
 * flag up to date, and the refresh menu item, the retry dialog and the spinner all rely on them.
 * PageChromeClient answers geolocation prompts; when permissions are missing it stores the WebView
 * callback until onRequestPermissionsResult answers it. The lifecycle methods pause and resume the
 * WebView and cookie syncing, and they keep the resumed flag, which controls the error dialog.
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

import top.free.police.scanner.apps.AdPlacement;

public class Custompage958393 extends AndromoActivity {

  final class PageChromeClient extends WebChromeClient {
    private PageChromeClient() {
    }

    /**
     * The byte argument is ignored; this constructor only delegates to the private one.
     */
    PageChromeClient(byte b) {
      this();
    }

    @Override
    public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
      // The request is always granted, and the new quota is twice the page's estimate whatever the
      // current or total quota: an estimate of 5 MB gives a 10 MB quota.
      quotaUpdater.updateQuota(2 * estimatedDatabaseSize);
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
      // There are three outcomes. When geolocationEnabled is false the origin is denied at once.
      // When both location permissions are already held it is allowed at once. Otherwise the
      // callback is stored and the permissions are requested, sometimes after a rationale dialog.
      if (Custompage958393.this.geolocationEnabled) {
        // Both permissions must be granted; missing either one starts a request.
        if (android.support.v4.content.ContextCompat.checkSelfPermission(Custompage958393.this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED || android.support.v4.content.ContextCompat.checkSelfPermission(Custompage958393.this, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
          // These are stored so the asynchronous permission result can still answer the WebView. A
          // second prompt before that result overwrites the first one.
          Custompage958393.this.pendingLocationCallback = callback;
          Custompage958393.this.pendingLocationOrigin = origin;
          if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage958393.this, "android.permission.ACCESS_FINE_LOCATION") || ActivityCompat.shouldShowRequestPermissionRationale(Custompage958393.this, "android.permission.ACCESS_COARSE_LOCATION")) {
            final String message = Custompage958393.this.getString(R.string.location_permission_request);
            final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
              @Override
              public final void onClick(DialogInterface dialog, int which) {
                // -2 and -1 are DialogInterface.BUTTON_NEGATIVE and BUTTON_POSITIVE. Cancel denies
                // the origin. OK moves on to the system request with code 1, which
                // onRequestPermissionsResult matches.
                switch (which) {
                  case -2:
                    Custompage958393.this.pendingLocationCallback.invoke(Custompage958393.this.pendingLocationOrigin, false, false);
                    return;
                  case -1:
                    ActivityCompat.requestPermissions(Custompage958393.this, Custompage958393.locationPermissions, 1);
                    return;
                  default:
                    return;
                }
              }
            };
            // Dismissing the dialog with Back also denies, so the stored callback is answered on
            // every path out of the dialog.
            new android.support.v7.app.AlertDialog.Builder(Custompage958393.this).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).setOnCancelListener(new DialogInterface.OnCancelListener() {
              @Override
              public final void onCancel(DialogInterface dialogInterface) {
                Custompage958393.this.pendingLocationCallback.invoke(Custompage958393.this.pendingLocationOrigin, false, false);
              }
            }).create().show();
            return;
          }
          ActivityCompat.requestPermissions(Custompage958393.this, locationPermissions, 1);
        } else {
          // The third argument, false, means the grant is not retained, so the next prompt from
          // the page comes through this method again.
          callback.invoke(origin, true, false);
        }
      } else {
        callback.invoke(origin, false, false);
      }
    }
  }

  final class PageWebViewClient extends WebViewClient {
    /**
     * The last URL that handleUrl decided on. When the WebView is asked to navigate to
     * about:blank, this URL is re-dispatched or reloaded instead.
     */
    String currentUrl;

    private PageWebViewClient() {
      this.currentUrl = "";
    }

    PageWebViewClient(byte b) {
      this();
    }

    /**
     * Only a failure of lastUrl itself is handled, so errors for sub-resources with other URLs are
     * ignored. The page is replaced with about:blank. The retry dialog appears only while the
     * activity is resumed and not finishing. Retry reloads lastUrl, which the blank page does not
     * overwrite because onPageStarted skips about:blank.
     */
    private void handleLoadError(final WebView webView, final String failingUrl) {
      if (Custompage958393.this.lastUrl == null || !Custompage958393.this.lastUrl.equals(failingUrl)) {
        return;
      }
      webView.loadUrl("about:blank");
      if (Custompage958393.this.resumed && !Custompage958393.this.isFinishing()) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage958393.this);
        builder.setTitle("No Internet connection");
        builder.setMessage("Please check your connection and try again.");
        builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
          @Override
          public final void onClick(DialogInterface dialogInterface, int i) {
            if (Custompage958393.this.lastUrl != null) {
              webView.loadUrl(Custompage958393.this.lastUrl);
            }
          }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
          @Override
          public final void onClick(DialogInterface dialogInterface, int i) {
            dialogInterface.dismiss();
          }
        });
        builder.create().show();
      }
    }

    /**
     * currentUrl is recorded before the attempt. Any exception from building or starting the
     * intent shows a toast and returns false.
     */
    private boolean startUriIntent(Uri uri, String scheme) {
      this.currentUrl = uri.toString();
      try {
        Intent intent = IntentHelper.createIntent(uri, scheme);
        Custompage958393.this.startActivity(intent);
        return true;
      } catch (Exception e) {
        Toast.makeText(Custompage958393.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
        return false;
      }
    }

    @Override
    public final void onLoadResource(WebView webView, String url) {
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
      // Clearing the action view removes the spinner that updateRefreshItem put on the refresh
      // item.
      Custompage958393.this.loading = false;
      if (Custompage958393.this.refreshItem != null) {
        android.support.v4.view.MenuItemCompat.setActionView(Custompage958393.this.refreshItem, null);
      }
      // Pushes cookies from this load to storage.
      CookieSyncManager.getInstance().sync();
      // When the blank error page finishes, the history is cleared so canGoBack is false and Back
      // leaves the activity instead of stepping through the failed page.
      if (url.equals("about:blank")) {
        webView.clearHistory();
      }
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
      // lastUrl never holds about:blank, so refresh and retry always aim at a real page.
      if (!url.equals("about:blank")) {
        Custompage958393.this.lastUrl = url;
      }
      Custompage958393.this.loading = true;
      Custompage958393.this.updateRefreshItem();
    }

    @Override
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
      handleLoadError(webView, failingUrl);
    }

    @Override
    @TargetApi(24)
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
      webResourceError.getErrorCode();
      // Both error overloads end here; the newer one takes the URL from the request.
      handleLoadError(webView, webResourceRequest.getUrl().toString());
    }

    @Override
    public final boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
      // The WebView is destroyed and the field nulled, and the null checks elsewhere in the
      // activity rely on that. Returning true tells the WebView the loss was handled, so the app
      // process is not killed.
      if (Custompage958393.this.webView != null) {
        Custompage958393.this.webView.destroy();
        Custompage958393.this.webView = null;
      }
      return true;
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
      return super.shouldInterceptRequest(webView, url);
    }

    @Override
    @TargetApi(24)
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
      return handleUrl(webView, webResourceRequest.getUrl());
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
      // A null or empty URL is not parsed: it is stored and true is returned, so the WebView loads
      // nothing.
      if (!(url == null || url.equals(""))) {
        return handleUrl(webView, Uri.parse(url));
      }
      this.currentUrl = url;
      return true;
    }

    /**
     * Launches a given action on the URI. An errorMessageId of 0 suppresses the toast when no
     * activity can handle it.
     */
    private boolean startActionIntent(String action, Uri uri, int errorMessageId) {
      this.currentUrl = uri.toString();
      try {
        Intent intent = new Intent(action, uri);
        Custompage958393.this.startActivity(intent);
        return true;
      } catch (Exception e) {
        if (errorMessageId != 0) {
          Toast.makeText(Custompage958393.this.getApplicationContext(), errorMessageId, Toast.LENGTH_SHORT).show();
        }
        return false;
      }
    }

    /**
     * Returns true when the app has taken the navigation (an intent, a toast or a re-dispatch) and
     * false when the WebView should load it. The checks run in order: app links, tel, sms/smsto
     * only when handleExternalSchemes is false, mailto, geo, market, vnd.youtube, then the
     * external or the plain path. With handleExternalSchemes true, sms links fall through to the
     * external path.
     */
    private boolean handleUrl(WebView webView, Uri uri) {
      String scheme = uri.getScheme();
      String url = uri.toString();
      // An app link is always consumed; if IntentHelper cannot open it, a toast shows its display
      // form.
      if (UriUtils.isAppLink(uri)) {
        if (!IntentHelper.openAppLink(Custompage958393.this, uri)) {
          Toast.makeText(Custompage958393.this.getApplicationContext(), Custompage958393.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
        }
        this.currentUrl = uri.toString();
      } else if ("tel".equals(scheme)) {
        // The tel URI is turned into a dial URI and then rewritten, and DIAL opens the dialer with
        // the number filled in rather than placing the call.
        startActionIntent("android.intent.action.DIAL", IntentFactory2.rewrite(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
      } else {
        if (!Custompage958393.this.handleExternalSchemes && ("sms".equals(scheme) || "smsto".equals(scheme))) {
          startUriIntent(IntentFactory2.rewrite(uri, 5432), scheme);
        } else if ("mailto".equals(scheme)) {
          startActionIntent("android.intent.action.VIEW", IntentFactory2.rewrite(uri, 5418), R.string.no_email_clients_configured);
        } else if ("geo".equals(scheme)) {
          startActionIntent("android.intent.action.VIEW", IntentFactory2.rewrite(uri, 5418), R.string.no_app_found_to_open_map_location);
        } else if ("market".equals(scheme)) {
          startActionIntent("android.intent.action.VIEW", IntentFactory2.rewrite(uri, 5432), R.string.no_app_found_to_open_market_link);
        } else if ("vnd.youtube".equals(scheme)) {
          startActionIntent("android.intent.action.VIEW", IntentFactory2.rewrite(uri, 5383), R.string.no_app_found_to_open_url);
        } else {
          // In external mode, URIs that UriUtils.isWebUri accepts go to the WebView. Every other
          // URI is converted with IntentFactory2.toExternalUri and opened through IntentHelper. If
          // no app can open it, only a toast is shown, but the link still counts as consumed.
          if (Custompage958393.this.handleExternalSchemes) {
            String externalUrl = null;
            Uri externalUri = null;
            try {
              if (UriUtils.isWebUri(uri)) {
                this.currentUrl = url;
                return false;
              }
              externalUri = IntentFactory2.toExternalUri(uri);
              externalUrl = externalUri.toString();
              try {
                IntentHelper.openUrl(webView.getContext(), externalUrl);
              } catch (ActivityNotFoundException e) {
                Toast.makeText(Custompage958393.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
              }
              this.currentUrl = externalUrl;
              return true;
            } catch (Exception e) {
              // Any failure ends in the error message below
            }
            // Reached only after an exception in the try. The toast shows the formatted web URI,
            // the converted external URI (which also records it and consumes the link), or the
            // original URI.
            if (UriUtils.isWebUri(uri)) {
              Toast.makeText(Custompage958393.this.getApplicationContext(), Custompage958393.this.getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))), Toast.LENGTH_SHORT).show();
            } else if (externalUri != null) {
              Toast.makeText(Custompage958393.this.getApplicationContext(), Custompage958393.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(externalUri)), Toast.LENGTH_SHORT).show();
              this.currentUrl = externalUrl;
              return true;
            } else {
              Toast.makeText(Custompage958393.this.getApplicationContext(), Custompage958393.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
            }
            this.currentUrl = url;
          } else if ("file:///android_asset/webkit/".equals(url)) {
            return false;
          } else if ("about:blank".equalsIgnoreCase(url)) {
            // Re-dispatch the previous URL if it belongs to an app scheme, else reload it
            Uri previousUri = Uri.parse(this.currentUrl);
            boolean external = false;
            if (previousUri != null) {
              String previousScheme = previousUri.getScheme();
              external = "andromo".equals(previousScheme) || "tel".equals(previousScheme) || "mailto".equals(previousScheme)
                  || "geo".equals(previousScheme) || "market".equals(previousScheme) || "vnd.youtube".equals(previousScheme)
                  || "sms".equals(previousScheme) || "smsto".equals(previousScheme);
            }
            if (external) {
              handleUrl(webView, previousUri);
            } else {
              webView.loadUrl(this.currentUrl);
            }
          } else {
            // In non-external mode, any remaining URL is remembered and loaded by the WebView.
            this.currentUrl = url;
            return false;
          }
        }
      }
      return true;
    }
  }

  /**
   * Both location permissions are requested together with request code 1.
   */
  private static String[] locationPermissions = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
  /**
   * Shared by all instances; isParentReachable asks it whether the parent screen can be reached.
   */
  private static ActivityHelper parentChecker = new ActivityHelper();
  int pendingIndex = -1;
  /**
   * Set by PageChromeClient while a permission request is pending and cleared once
   * onRequestPermissionsResult answers.
   */
  private GeolocationPermissions.Callback pendingLocationCallback = null;
  private String pendingLocationOrigin = null;
  /**
   * Null until onCreateOptionsMenu runs. Its action view shows the progress layout while a page is
   * loading.
   */
  MenuItem refreshItem;
  private int requestCode = -1;
  /**
   * True from onResume until onPause; the retry dialog is shown only while it is true.
   */
  private boolean resumed;
  WebView webView;
  /**
   * Chooses between the external branch and the plain branch in handleUrl, and decides whether sms
   * links get their own intent.
   */
  private boolean handleExternalSchemes = true;
  /**
   * Set by onPageStarted and cleared by onPageFinished. onCreateOptionsMenu reads it in case the
   * menu is built during a load.
   */
  private boolean loading = false;
  /**
   * The last URL that started loading, other than about:blank. Refresh and retry reload it; it is
   * null before any page has started.
   */
  private String lastUrl;
  /**
   * Controls both the WebView geolocation setting in onCreate and how the chrome client answers
   * prompts.
   */
  private boolean geolocationEnabled = false;
  /**
   * Sets five zoom and viewport settings together in onCreate.
   */
  private boolean zoomEnabled = true;

  /**
   * Calls a public no-argument WebView method by name through reflection, doing nothing when
   * webView is null. A missing method or a failed call is silently ignored. onPause and onResume
   * use it.
   */
  private void invokeWebViewMethod(String methodName) {
    if (this.webView != null) {
      try {
        WebView.class.getMethod(methodName, new Class[0]).invoke(this.webView, new Object[0]);
      } catch (NoSuchMethodException e) {
      } catch (IllegalAccessException e2) {
      } catch (InvocationTargetException e3) {
      }
    }
  }

  /**
   * The spinner is shown here and removed in onPageFinished.
   */
  protected final void updateRefreshItem() {
    if (this.refreshItem != null) {
      android.support.v4.view.MenuItemCompat.setActionView(this.refreshItem, R.layout.refresh_progress);
    }
  }

  @Override
  protected String getActivityTitleForAnalytics() {
    return getString(R.string.Custompage958393_activity_title);
  }

  @Override
  protected String getActivityTypeForAnalytics() {
    return "Custom Page";
  }

  @Override
  protected boolean getHandleCustomWindowColor() {
    return false;
  }

  @Override
  public String[] getParentClassNamesArray() {
    return getResources().getStringArray(R.array.activity_000_classes);
  }

  @Override
  protected boolean isDetailActivity() {
    return false;
  }

  @Override
  protected boolean isParentReachable() {
    return parentChecker.isParentReachable(this, "material");
  }

  @Override
  protected boolean isToolbarEnabled() {
    return true;
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setToolbarTitle(R.string.Custompage958393_activity_title);
    // The instance must exist before the getInstance calls in onResume, onPause and
    // onPageFinished.
    CookieSyncManager.createInstance(this);
    this.webView = (WebView) findViewById(R.id.webView1);
    this.webView.setWebChromeClient(new PageChromeClient());
    if (this.geolocationEnabled) {
      this.webView.getSettings().setGeolocationEnabled(true);
    }
    this.webView.setWebViewClient(new PageWebViewClient());
    this.webView.getSettings().setJavaScriptEnabled(true);
    this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    this.webView.getSettings().setLightTouchEnabled(true);
    this.webView.getSettings().setDatabaseEnabled(true);
    // The path is built from the package name: package "a.b" gives "/data/data/a.b/databases/".
    this.webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
    this.webView.getSettings().setDomStorageEnabled(true);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // Mixed-content compatibility and third-party cookies are set only on API 21 and above.
      this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
      CookieManager.getInstance().setAcceptThirdPartyCookies(this.webView, true);
    }
    // The plugin state is set only above API 7.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
      this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
    }
    this.webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
    // Pinch zoom follows zoomEnabled, while the on-screen zoom buttons are always hidden.
    this.webView.getSettings().setDisplayZoomControls(false);
    this.webView.getSettings().setSupportZoom(this.zoomEnabled);
    this.webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
    this.webView.getSettings().setUseWideViewPort(this.zoomEnabled);
    // A download is offered to any app that can view its URL and MIME type. If none can, the URL
    // is passed to IntentHelper.openUrl.
    this.webView.setDownloadListener(new DownloadListener() {
      @Override
      public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(Uri.parse(url), mimetype);
        try {
          Custompage958393.this.startActivity(intent);
        } catch (ActivityNotFoundException e) {
          IntentHelper.openUrl(Custompage958393.this.webView.getContext(), url);
        }
      }
    });
    String stringExtra = getIntent() != null ? getIntent().getStringExtra("top.free.police.scanner.apps.NAVIGATION_PAGE") : "";
    if (stringExtra == null || stringExtra.equals("")) {
      if (bundle != null) {
        this.webView.restoreState(bundle);
      } else {
        this.webView.loadUrl(getString(R.string.Custompage958393_webview_content));
      }
    } else {
      this.webView.loadUrl("file:///android_asset/Custompage958393" + stringExtra);
    }
    // The same ad load is repeated in onDelayedAdLoad.
    AdLoader.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdPlacement.NONE, false);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.webview_options_menu, menu);
    // If a page is already loading when the menu is built, the spinner is shown at once.
    this.refreshItem = menu.findItem(R.id.refresh);
    if (this.loading) {
      updateRefreshItem();
    }
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public void onDelayedAdLoad() {
    super.onDelayedAdLoad();
    AdLoader.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdPlacement.NONE, false);
  }

  @Override
  public void onDestroy() {
    // The WebView is destroyed before the base class tears down and the field is nulled, so later
    // callbacks see null.
    if (this.webView != null) {
      this.webView.destroy();
      this.webView = null;
    }
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back steps through the WebView history while it can; otherwise the key goes to the default
    // handling.
    if (keyCode != KeyEvent.KEYCODE_BACK || this.webView == null || !this.webView.canGoBack()) {
      return super.onKeyDown(keyCode, event);
    }
    this.webView.goBack();
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem menuItem) {
    // Refresh loads lastUrl rather than reloading, so after an error it replaces about:blank with
    // the real page; reload is used only when no page has started yet.
    if (menuItem.getItemId() != R.id.refresh) {
      return super.onOptionsItemSelected(menuItem);
    }
    if (this.webView != null) {
      if (this.lastUrl != null) {
        this.webView.loadUrl(this.lastUrl);
      } else {
        this.webView.reload();
      }
    }
    return true;
  }

  @Override
  public void onPause() {
    super.onPause();
    // Mirrors onResume: the WebView is paused, cookie syncing stops and resumed is cleared.
    invokeWebViewMethod("onPause");
    CookieSyncManager.getInstance().stopSync();
    this.resumed = false;
  }

  @Override
  public void onRequestPermissionsResult(int permsRequestCode, String[] permissions, int[] grantResults) {
    // Only request code 1 with a stored callback and origin is handled here; anything else goes to
    // the base class.
    if (permsRequestCode != 1 || this.pendingLocationCallback == null || this.pendingLocationOrigin == null) {
      super.onRequestPermissionsResult(permsRequestCode, permissions, grantResults);
      return;
    }
    // Granted only if there are results and all of them are grants: [GRANTED, DENIED] gives false,
    // and an empty result array gives false.
    boolean granted = grantResults.length > 0;
    for (int result : grantResults) {
      granted &= result == PackageManager.PERMISSION_GRANTED;
    }
    // The answer is not retained. The stored fields are then cleared, so a later result with code
    // 1 goes to the base class.
    this.pendingLocationCallback.invoke(this.pendingLocationOrigin, granted, false);
    this.pendingLocationCallback = null;
    this.pendingLocationOrigin = null;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Mirrors onPause: the WebView resumes, cookie syncing starts and resumed is set, which allows
    // error dialogs again.
    invokeWebViewMethod("onResume");
    CookieSyncManager.getInstance().startSync();
    this.resumed = true;
  }

  @Override
  public void onSaveInstanceState(Bundle bundle) {
    super.onSaveInstanceState(bundle);
    if (this.webView != null) {
      // The WebView's back/forward list goes into the bundle, and onCreate restores it when no
      // page extra is given.
      this.webView.saveState(bundle);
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
    // The layout supplies webView1 and contentAdLayout, which onCreate looks up.
    setContentView(R.layout.webview_main);
  }
}
