/*
 * An activity that shows one WebView page with JavaScript, DOM storage and cookie syncing, taking
 * its start page from an intent extra, from saved state or from a string resource. PageClient
 * routes each navigation: with external apps allowed, web links stay in the WebView while other
 * schemes go to outside activities, and the last target is kept in lastUrl so a later about:blank
 * load can be swapped for it. ChromeClient answers geolocation prompts, parking the callback and
 * origin in fields until onRequestPermissionsResult delivers the runtime permission outcome. Page
 * start and finish events toggle pageLoading and the refresh item's progress view.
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
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Custompage932955 extends AndromoActivity {
  /**
   * Request code passed to both requestPermissions calls and matched in onRequestPermissionsResult
   * to finish a pending geolocation prompt.
   */
  private static final int LOCATION_PERMISSION_REQUEST = 1;

  /**
   * Both location permissions are requested together, and the prompt is granted only if every
   * returned entry is granted.
   */
  private static String[] locationPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

  /**
   * One helper shared by all instances; here it only answers isParentReachable.
   */
  private static AndromoActivity.ActivityHelper activityHelper;

  static {
    activityHelper = new AndromoActivity.ActivityHelper();
  }

  WebView webView;
  int loadIndex = -1;
  MenuItem refreshItem;
  private int unusedIndex = -1;
  /**
   * True between onResume and onPause; the connection error dialog is shown only while this is
   * set.
   */
  private boolean resumed;
  private boolean externalAppsAllowed = true;
  /**
   * Set by onPageStarted and cleared by onPageFinished, so a menu built mid-load can start in its
   * progress state.
   */
  private boolean pageLoading = false;
  /**
   * While false, geolocation is not enabled in the settings and every page prompt is answered with
   * a denial.
   */
  private boolean geolocationEnabled = false;
  /**
   * One flag drives the built-in zoom, zoom support, overview mode and wide viewport settings
   * together.
   */
  private boolean zoomEnabled = true;

  /**
   * Last started page other than about:blank; used by refresh, by retry and to tell a main-page
   * failure from a failing sub-resource.
   */
  private String currentUrl;

  /**
   * Set only while a location permission request or rationale dialog is pending, and cleared once
   * the permission result arrives.
   */
  private GeolocationPermissions.Callback pendingGeoCallback = null;
  private String pendingGeoOrigin = null;

  /**
   * Looks up a public no-argument WebView method by name and calls it; a missing method or a
   * failure inside it is silently ignored, and nothing happens once webView has been nulled.
   */
  private void callWebViewMethod(String name) {
    if (webView != null) {
      try {
        Method m = WebView.class.getMethod(name);
        m.invoke(webView);
      } catch (NoSuchMethodException e) {
      } catch (IllegalAccessException e) {
      } catch (InvocationTargetException e) {
      }
    }
  }

  /**
   * Swaps the refresh item's action view for a progress layout; onPageFinished puts it back by
   * setting the view to null. Does nothing before the options menu exists.
   */
  protected final void showRefreshProgress() {
    if (refreshItem != null) {
      android.support.v4.view.MenuItemCompat.setActionView(refreshItem, R.layout.refresh_progress);
    }
  }

  @Override protected String getActivityTitleForAnalytics() {
    return (getString(R.string.Custompage932955_activity_title));
  }

  @Override protected String getActivityTypeForAnalytics() {
    return ("Custom Page");
  }

  @Override protected boolean getHandleCustomWindowColor() {
    return (false);
  }

  @Override public String[] getParentClassNamesArray() {
    return (getResources().getStringArray(R.array.activity_000_classes));
  }

  @Override protected boolean isDetailActivity() {
    return (false);
  }

  @Override protected boolean isParentReachable() {
    // Passes the fixed key "material" to the shared helper.
    return (activityHelper.isParentReachable(this, "material"));
  }

  @Override protected boolean isToolbarEnabled() {
    return (true);
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setToolbarTitle(R.string.Custompage932955_activity_title);

    // Must run before the CookieSyncManager.getInstance calls in onResume, onPause and
    // onPageFinished.
    CookieSyncManager.createInstance(this);

    webView = (WebView) findViewById(R.id.webView1);
    webView.setWebChromeClient(new ChromeClient());
    if (geolocationEnabled) {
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

    // Mixed content mode and third-party cookie acceptance exist only from API 21.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
      android.webkit.CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
    }

    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
      webView.getSettings().setPluginState(WebSettings.PluginState.ON);
    }

    webView.getSettings().setBuiltInZoomControls(zoomEnabled);
    // Pinch zoom follows zoomEnabled, but the on-screen zoom buttons are always hidden.
    webView.getSettings().setDisplayZoomControls(false);
    webView.getSettings().setSupportZoom(zoomEnabled);
    webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
    webView.getSettings().setUseWideViewPort(zoomEnabled);

    // Downloads are handed to an ACTION_VIEW activity with the server's MIME type; if none can
    // handle it, the URL is opened through IntentHelper instead.
    webView.setDownloadListener(new DownloadListener() {
      @Override public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setDataAndType(Uri.parse(url), mimeType);
        try {
          startActivity(i);
        } catch (ActivityNotFoundException e) {
          IntentHelper.openUrl(webView.getContext(), url);
        }
      }
    });

    String pageName = "";
    Intent startingIntent = getIntent();
    if (startingIntent != null) {
      pageName = startingIntent.getStringExtra("top.free.police.scanner.apps.NAVIGATION_PAGE");
    }

    if (pageName == null || pageName.equals("")) {
      if (savedInstanceState != null) {
        webView.restoreState(savedInstanceState);
      } else {
        webView.loadUrl(getString(R.string.Custompage932955_webview_content));
      }
    } else {
      String dest = "file:///android_asset/Custompage932955" + pageName;
      webView.loadUrl(dest);
    }

    // Loads an ad into contentAdLayout; onDelayedAdLoad repeats the same call.
    AdLoader.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdPlacement.NONE, false);
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.webview_options_menu, menu);
    refreshItem = menu.findItem(R.id.refresh);
    // The page may already be loading when the menu is inflated, so the progress view is applied
    // here as well.
    if (pageLoading) {
      showRefreshProgress();
    }
    return (super.onCreateOptionsMenu(menu));
  }

  @Override public void onDelayedAdLoad() {
    super.onDelayedAdLoad();
    AdLoader.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdPlacement.NONE, false);
  }

  @Override public void onDestroy() {
    // The view is destroyed and nulled before super runs, so later callbacks see null and skip it.
    if (webView != null) {
      webView.destroy();
      webView = null;
    }
    super.onDestroy();
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back moves through the WebView's history first; only with no history left does the default
    // back handling run.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
      webView.goBack();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.refresh) {
      if (webView != null) {
        // currentUrl skips about:blank, so after a connection error has blanked the view this
        // reloads the page that failed rather than the blank page.
        if (currentUrl != null) {
          webView.loadUrl(currentUrl);
        } else {
          webView.reload();
        }
      }
      return true;
    }
    return (super.onOptionsItemSelected(item));
  }

  @Override public void onPause() {
    super.onPause();
    callWebViewMethod("onPause");
    // Cookie syncing stops while paused and restarts in onResume.
    CookieSyncManager.getInstance().stopSync();
    resumed = false;
  }

  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    switch (requestCode) {
      case LOCATION_PERMISSION_REQUEST:
        // With nothing pending, the break falls through to the superclass handler.
        if (pendingGeoCallback == null || pendingGeoOrigin == null) {
          break;
        }
        boolean permissionGranted = false;
        // An empty result array counts as denied; otherwise a single denied entry makes the whole
        // answer false.
        if (grantResults.length > 0) {
          permissionGranted = true;
          for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
              permissionGranted = false;
              break;
            }
          }
        }
        // The third argument false means the WebView does not remember this decision, so the next
        // prompt asks again.
        pendingGeoCallback.invoke(pendingGeoOrigin, permissionGranted, false);
        pendingGeoCallback = null;
        pendingGeoOrigin = null;
        return;
    }
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override public void onResume() {
    super.onResume();
    callWebViewMethod("onResume");
    CookieSyncManager.getInstance().startSync();
    resumed = true;
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    if (webView != null) {
      // Saved state is restored in onCreate only when the starting intent carries no page name.
      webView.saveState(outState);
    }
  }

  @Override public void onStart() {
    super.onStart();
  }

  @Override public void onStop() {
    super.onStop();
  }

  @Override protected void setContentView() {
    setContentView(R.layout.webview_main);
  }

  final class ChromeClient extends android.webkit.WebChromeClient {

    @Override public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota,
        WebStorage.QuotaUpdater quotaUpdater) {
      // Grants twice the estimated size, so an estimate of 5 MB raises the quota to 10 MB.
      quotaUpdater.updateQuota(estimatedSize * 2);
    }

    @Override public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
      if (!geolocationEnabled) {
        callback.invoke(origin, false, false);
      } else {
        // Both permissions must already be granted for an immediate yes; otherwise the callback is
        // parked and the user is asked.
        int fineLocationPermission = android.support.v4.content.ContextCompat.checkSelfPermission(Custompage932955.this, Manifest.permission.ACCESS_FINE_LOCATION);
        int coarseLocationPermission = android.support.v4.content.ContextCompat.checkSelfPermission(Custompage932955.this, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (fineLocationPermission == PackageManager.PERMISSION_GRANTED && coarseLocationPermission == PackageManager.PERMISSION_GRANTED) {
          callback.invoke(origin, true, false);
        } else {
          pendingGeoCallback = callback;
          pendingGeoOrigin = origin;
          // When the system says a rationale is due, a dialog explains first: OK requests the
          // permissions, while Cancel or dismissing denies the origin.
          if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage932955.this, Manifest.permission.ACCESS_FINE_LOCATION) ||
              ActivityCompat.shouldShowRequestPermissionRationale(Custompage932955.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            String message = getString(R.string.location_permission_request);
            DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
              @Override public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                  case DialogInterface.BUTTON_NEGATIVE:
                    pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                    break;

                  case DialogInterface.BUTTON_POSITIVE:
                    ActivityCompat.requestPermissions(Custompage932955.this, locationPermissions, LOCATION_PERMISSION_REQUEST);
                    break;
                }
              }
            };
            new android.support.v7.app.AlertDialog.Builder(Custompage932955.this).setMessage(message).setPositiveButton(android.R.string.ok, onClickListener).setNegativeButton(android.R.string.cancel, onClickListener).setOnCancelListener(new DialogInterface.OnCancelListener() {
              @Override public void onCancel(DialogInterface dialog) {
                pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
              }
            }).create().show();
          } else {
            ActivityCompat.requestPermissions(Custompage932955.this, locationPermissions, LOCATION_PERMISSION_REQUEST);
          }
        }
      }
    }
  }

  final class PageClient extends android.webkit.WebViewClient {

    /**
     * Last target handled by navigation; an about:blank load reads it back to reopen that target.
     */
    String lastUrl = "";

    @Override public void onLoadResource(WebView view, String url) {
    }

    @Override public void onPageFinished(WebView view, String url) {
      pageLoading = false;
      if (refreshItem != null) {
        android.support.v4.view.MenuItemCompat.setActionView(refreshItem, null);
      }
      // Cookies are flushed to storage each time a page finishes.
      CookieSyncManager.getInstance().sync();
      // Clearing history on the blank error page keeps back navigation from returning to it.
      if (url.equals("about:blank")) {
        view.clearHistory();
      }
    }

    @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
      // about:blank is shown after errors and must not replace the page that failed.
      if (!url.equals("about:blank")) {
        currentUrl = url;
      }
      pageLoading = true;
      showRefreshProgress();
    }

    /**
     * Both the older and the API 23 error callbacks funnel into showConnectionError with the
     * failing URL.
     */
    @Override public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      showConnectionError(view, failingUrl);
    }

    @TargetApi(Build.VERSION_CODES.N) @Override public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
      error.getErrorCode();
      showConnectionError(view, request.getUrl().toString());
    }

    /**
     * Returning true keeps the app alive after the renderer is lost; with webView nulled, later
     * lifecycle calls and refresh skip the view.
     */
    @TargetApi(Build.VERSION_CODES.O) @Override public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
      if (webView != null) {
        webView.destroy();
        webView = null;
      }
      return true;
    }

    @Override public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
      return (super.shouldInterceptRequest(view, url));
    }

    @TargetApi(Build.VERSION_CODES.N) @Override public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      return (handleUrlLoad(view, request.getUrl()));
    }

    /**
     * An empty or null URL is swallowed without loading anything.
     */
    @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
      if ((url == null) || url.equals("")) {
        lastUrl = url;
        return true;
      }

      Uri uri = Uri.parse(url);

      return (handleUrlLoad(view, uri));
    }

    private void showConnectionError(final WebView view, String failedUrl) {
      if (currentUrl == null || !currentUrl.equals(failedUrl)) {
        return; // failing something else on the current page (like an image or script), ignore the error
      }
      // The failed page is replaced by about:blank, and the dialog appears only while the activity
      // is resumed and not finishing; Retry reloads currentUrl.
      view.loadUrl("about:blank");
      if (resumed && !isFinishing()) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage932955.this);
        builder.setTitle("No Internet connection");
        builder.setMessage("Please check your connection and try again.");
        builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            if (currentUrl != null) {
              view.loadUrl(currentUrl);
            }
          }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
          }
        });

        builder.create().show();
      }
    }

    /**
     * Returns true when the URL was handled here and false to let the WebView load it. Checks run
     * in a fixed order: app links, then tel, sms, mailto, geo, market and vnd.youtube, each sent
     * to its own activity, then the generic branch.
     */
    private boolean handleUrlLoad(WebView view, Uri uri) {
      String scheme = uri.getScheme();
      String urlString = uri.toString();

      boolean appLink = UriUtils.isAppLink(uri);
      if (appLink) {
        if (!IntentHelper.openAppLink(Custompage932955.this, uri)) {
          Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
        }
        lastUrl = uri.toString();
        return true;
      }

      if ("tel".equals(scheme)) {
        startActivityForUri(Intent.ACTION_DIAL, IntentFactory2.rewrite(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
        return true;
      }
      // externalAppsAllowed is only set at declaration, to true, so sms and smsto links skip this
      // branch and reach the generic external path.
      if (!externalAppsAllowed && ("sms".equals(scheme) || "smsto".equals(scheme))) {
        launchIntentForUrl(IntentFactory2.rewrite(uri, 5432), scheme);
        return true;
      }
      if ("mailto".equals(scheme)) {
        startActivityForUri(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5418), R.string.no_email_clients_configured);
        return true;
      }
      if ("geo".equals(scheme)) {
        startActivityForUri(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5418), R.string.no_app_found_to_open_map_location);
        return true;
      }
      if ("market".equals(scheme)) {
        startActivityForUri(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5432), R.string.no_app_found_to_open_market_link);
        return true;
      }
      if ("vnd.youtube".equals(scheme)) {
        startActivityForUri(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5383), R.string.no_app_found_to_open_url);
        return true;
      }
      if (externalAppsAllowed) {
        Uri intentUri = null;
        String intentUrlString = null;
        try {
          // Web URIs are the only ones left for the WebView to load itself.
          if (UriUtils.isWebUri(uri)) {
            lastUrl = urlString;
            return (false);
          }

          // Any exception while converting or opening drops to the toasts below, choosing the
          // message by how far it got.
          intentUri = IntentFactory2.toExternalUri(uri);
          intentUrlString = intentUri.toString();
          try {
            IntentHelper.openUrl(view.getContext(), intentUrlString);
          } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
          }
          lastUrl = intentUrlString;
          return (true);
        } catch (Exception ignored) {
          // ignored
        }
        if (UriUtils.isWebUri(uri)) {
          Toast.makeText(getApplicationContext(),
              getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))), Toast.LENGTH_SHORT).show();
        } else if (intentUri != null) {
          Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(intentUri)), Toast.LENGTH_SHORT).show();
          lastUrl = intentUrlString;
          return (true); // failed to open an app, so the WebView should just ignore the url
        } else {
          Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
        }
        lastUrl = urlString;
        return (true);
      } else if ("file:///android_asset/webkit/".equals(urlString)) {
        return (false);
      } else if ("about:blank".equalsIgnoreCase(urlString)) {
        // An about:blank request is replaced by lastUrl: app-style schemes are routed through this
        // method again, anything else is loaded in the view.
        uri = Uri.parse(lastUrl);
        scheme = (uri == null) ? null : uri.getScheme();
        if (("andromo".equals(scheme)) || ("tel".equals(scheme)) || ("mailto".equals(scheme)) || ("geo".equals(scheme)) ||
            ("market".equals(scheme)) || ("vnd.youtube".equals(scheme)) || ("sms".equals(scheme)) || ("smsto".equals(scheme))) {
          // if the intent was to load a link of another app, try to load it again
          handleUrlLoad(view, uri);
        } else {
          // replace "about:blank" with the intended target URL
          view.loadUrl(lastUrl);
        }
        return true;
      } else {
        lastUrl = urlString;
        return (false);
      }
    }

    /**
     * Records the URI as lastUrl before trying, then starts the activity IntentHelper builds; any
     * exception shows a toast and returns false.
     */
    private boolean launchIntentForUrl(Uri uri, String scheme) {
      Intent intentToLaunch;

      lastUrl = uri.toString();
      try {
        intentToLaunch = IntentHelper.createIntent(uri, scheme);
        startActivity(intentToLaunch);
        return (true);
      } catch (Exception ignored) {
        // ignored
      }

      Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
      return (false);
    }

    /**
     * Records lastUrl, then starts an activity for the action and URI; any exception shows the
     * given message, and an id of zero suppresses the toast.
     */
    private boolean startActivityForUri(String action, Uri uri, int idToReportIfFailed) {
      Intent intent = null;
      lastUrl = uri.toString();
      try {
        intent = new Intent(action, uri);
        startActivity(intent);
        return (true);
      } catch (Exception ignored) {
        // ignored
      }
      if (idToReportIfFailed != 0) {
        Toast.makeText(getApplicationContext(), idToReportIfFailed, Toast.LENGTH_SHORT).show();
      }
      return (false);
    }
  }
}
