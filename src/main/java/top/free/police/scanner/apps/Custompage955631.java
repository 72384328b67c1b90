/*
 * Shows one web page in a WebView, with a toolbar, an ad slot and a refresh menu item that shows a
 * progress view while a page loads. onCreate sets up the view and installs PageWebViewClient,
 * which decides for each navigation whether the WebView loads it or an outside app is started
 * through an intent; failed main-page loads blank the view and offer a retry dialog.
 * PageChromeClient answers geolocation prompts and keeps the callback and origin in fields until
 * onRequestPermissionsResult delivers the user's answer. The lifecycle methods pause and resume
 * the WebView and cookie syncing, and destroy the view at the end.
 */
package top.free.police.scanner.apps;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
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

public class Custompage955631 extends AndromoActivity {
  WebView webView;
  /**
   * Requested together under request code 1; onRequestPermissionsResult reports a grant only when
   * every requested entry came back granted.
   */
  private static String[] locationPermissions =
      new String[] { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };
  /**
   * Last non-blank URL whose load started; Retry and the refresh item reload it, and
   * showRetryDialog ignores errors for any other URL, such as a failed image or script.
   */
  private String currentUrl;
  int pendingState = -1;
  private int defaultRequestCode = -1;
  private boolean handleExternalLinks = true;
  /**
   * Set in onPageStarted and cleared in onPageFinished, so a menu created while a page is loading
   * still shows the progress view.
   */
  private boolean loading = false;
  /**
   * While false, onCreate leaves WebView geolocation off and onGeolocationPermissionsShowPrompt
   * denies every origin at once.
   */
  private boolean geolocationEnabled = false;
  private boolean zoomEnabled = true;
  /**
   * Kept between a geolocation prompt and the permission result; onRequestPermissionsResult
   * invokes the callback and then clears both fields.
   */
  private GeolocationPermissions.Callback pendingLocationCallback = null;
  private String pendingLocationOrigin = null;
  MenuItem refreshItem;
  /**
   * True between onResume and onPause; it keeps the retry dialog from being shown while the
   * activity is in the background.
   */
  private boolean resumed;

  private static ActivityHelper helper = new ActivityHelper();

  /**
   * Calls a public no-argument WebView method by reflection; if the method is missing or throws,
   * the exception is dropped, so callers need no checks. Does nothing once webView is null.
   */
  private void invokeWebViewMethod(String methodName) {
    if (webView != null) {
      try {
        Method m = WebView.class.getMethod(methodName);
        m.invoke(webView);
      } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
      }
    }
  }

  @Override protected boolean isParentReachable() {
    return helper.isParentReachable(this, "material");
  }

  /**
   * Replaces the refresh icon with the refresh_progress layout; onPageFinished sets the action
   * view back to null to restore the icon.
   */
  protected final void updateRefreshItem() {
    if (refreshItem != null) {
      android.support.v4.view.MenuItemCompat.setActionView(refreshItem, R.layout.refresh_progress);
    }
  }

  @Override protected boolean getHandleCustomWindowColor() {
    return false;
  }

  @Override protected boolean isToolbarEnabled() {
    return true;
  }

  @Override protected String getActivityTypeForAnalytics() {
    return "Custom Page";
  }

  @Override protected boolean isDetailActivity() {
    return false;
  }

  @Override protected String getActivityTitleForAnalytics() {
    return getString(R.string.Custompage955631_activity_title);
  }

  @Override protected void setContentView() {
    setContentView(R.layout.webview_main);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setToolbarTitle(R.string.Custompage955631_activity_title);

    // Must run before onResume and onPause call CookieSyncManager.getInstance() to start and stop
    // syncing.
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
    webView.getSettings().setDatabaseEnabled(true);
    // Built from the package name, giving "/data/data/<package>/databases/".
    webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
    webView.getSettings().setDomStorageEnabled(true);

    // Android 5.0+ specific
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
      CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
    }

    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
      webView.getSettings().setPluginState(WebSettings.PluginState.ON);
    }

    // zoomEnabled drives all four zoom and viewport settings together; pinch zoom works while the
    // on-screen zoom buttons stay hidden.
    webView.getSettings().setBuiltInZoomControls(zoomEnabled);
    webView.getSettings().setDisplayZoomControls(false);
    webView.getSettings().setSupportZoom(zoomEnabled);
    webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
    webView.getSettings().setUseWideViewPort(zoomEnabled);

    // A download is passed to any app that can view the URL with its MIME type; if none is
    // installed, the URL is opened through IntentHelper instead.
    webView.setDownloadListener(new DownloadListener() {
      @Override public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
          long contentLength) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), mimetype);
        try {
          startActivity(intent);
        } catch (ActivityNotFoundException e) {
          IntentHelper.openUrl(webView.getContext(), url);
        }
      }
    });
    String page = "";
    Intent intent = getIntent();
    if (intent != null) {
      page = intent.getStringExtra("top.free.police.scanner.apps.NAVIGATION_PAGE");
    }
    if (page != null && !page.equals("")) {
      webView.loadUrl("file:///android_asset/Custompage955631" + page);
    } else if (savedInstanceState != null) {
      webView.restoreState(savedInstanceState);
    } else {
      webView.loadUrl(getString(R.string.Custompage955631_webview_content));
    }

    LinearLayout adLayout = (LinearLayout) findViewById(R.id.contentAdLayout);
    AdLoader.loadAd(this, adLayout, AdPlacement.NONE, false);
  }

  final class PageWebViewClient extends WebViewClient {
    /**
     * Last URL that routing let through or sent to another app; when the view reaches about:blank,
     * routeUrl reopens or reroutes this target.
     */
    String lastUrl = "";

    /**
     * A null or empty URL is consumed by returning true, so the WebView loads nothing; lastUrl
     * takes that value.
     */
    @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
      if (url == null || url.equals("")) {
        lastUrl = url;
        return true;
      }

      return routeUrl(view, Uri.parse(url));
    }

    /**
     * The API 24 overload passes the request URL straight to routeUrl, with no empty-URL check.
     */
    @Override @TargetApi(24) public boolean shouldOverrideUrlLoading(WebView view,
        WebResourceRequest request) {
      return routeUrl(view, request.getUrl());
    }

    @Override public void onLoadResource(WebView view, String url) {
    }

    @Override public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
      return super.shouldInterceptRequest(view, url);
    }

    /**
     * Restores the refresh icon and flushes cookies; clearing history at about:blank means Back
     * can't return to the blank page left behind by an error.
     */
    @Override public void onPageFinished(WebView view, String url) {
      loading = false;
      if (refreshItem != null) {
        android.support.v4.view.MenuItemCompat.setActionView(refreshItem, null);
      }
      CookieSyncManager.getInstance().sync();
      if (url.equals("about:blank")) {
        view.clearHistory();
      }
    }

    /**
     * about:blank is skipped so that currentUrl still names the real page after showRetryDialog
     * blanks the view, letting Retry and refresh reload it.
     */
    @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
      if (!url.equals("about:blank")) {
        currentUrl = url;
      }

      loading = true;
      updateRefreshItem();
    }

    /**
     * Acts only when the failing URL equals currentUrl, so subresource errors pass silently. The
     * view is blanked in every matching case, but the dialog appears only while resumed and not
     * finishing.
     */
    private void showRetryDialog(final WebView view, String url) {
      if (currentUrl == null || !currentUrl.equals(url)) {
        return;
      }

      // Hides the WebView's own error page; onPageStarted keeps currentUrl for this URL and
      // onPageFinished clears the history.
      view.loadUrl("about:blank");
      // Don't show the error dialog after onPause.
      if (resumed && !isFinishing()) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage955631.this);
        builder.setTitle("No Internet connection");
        builder.setMessage("Please check your connection and try again.");

        builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int whichButton) {
            if (currentUrl != null) view.loadUrl(currentUrl);
          }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int whichButton) {
            dialog.dismiss();
          }
        });

        android.support.v7.app.AlertDialog alert = builder.create();
        alert.show();
      }
    }

    /**
     * Both onReceivedError overloads pass the failing URL into showRetryDialog, so the old and new
     * callbacks behave the same.
     */
    @Override @TargetApi(24) public void onReceivedError(final WebView view,
        WebResourceRequest request, WebResourceError error) {
      error.getErrorCode();
      showRetryDialog(view, request.getUrl().toString());
    }

    @Override public void onReceivedError(final WebView view, int errorCode, String description, String failingUrl) {
      showRetryDialog(view, failingUrl);
    }

    /**
     * Returning true tells the WebView framework that the app handled the lost renderer, so the
     * app process keeps running; the dead view is destroyed and the field nulled, which the null
     * checks in refresh, the Back key, pause and resume respect.
     */
    @Override public boolean onRenderProcessGone(WebView view,
        RenderProcessGoneDetail detail) {
      if (webView != null) {
        webView.destroy();
        webView = null;
      }

      return true;
    }

    /**
     * lastUrl is set before the attempt, so it holds whether or not an app starts. Returns true
     * when an activity started; any exception shows a toast and returns false.
     */
    private boolean startUriIntent(Uri uri, String scheme) {
      lastUrl = uri.toString();
      try {
        Intent intent = IntentHelper.createIntent(uri, scheme);
        startActivity(intent);
        return true;
      } catch (Exception e) {
        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
        return false;
      }
    }

    /**
     * Same shape as startUriIntent, but the toast is shown only for a non-zero message id; the
     * callers in routeUrl ignore the result and consume the URL anyway.
     */
    private boolean launchIntent(String action, Uri uri, int errorStringId) {
      lastUrl = uri.toString();
      try {
        Intent intent = new Intent(action, uri);
        startActivity(intent);
        return true;
      } catch (Exception ignored) {
        if (errorStringId != 0) {
          Toast.makeText(getApplicationContext(), errorStringId, Toast.LENGTH_SHORT).show();
        }
      }
      return false;
    }

    /**
     * Returns true when the WebView must not load the URL itself. The checks run in order: app
     * links, tel, sms and smsto (only while handleExternalLinks is false), mailto, geo, market,
     * vnd.youtube, then, while handleExternalLinks is true, web URIs stay in the view and other
     * URIs open outside the app. The first match wins.
     */
    private boolean routeUrl(WebView view, Uri uri) {
      String scheme = uri.getScheme();
      String originalUrl = uri.toString();

      // First check for custom scheme
      if (UriUtils.isAppLink(uri)) {
        // A failed app link only produces a toast; the URL is consumed either way.
        if (!IntentHelper.openAppLink(Custompage955631.this, uri)) {
          Toast.makeText(getApplicationContext(),
              getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
        }
        lastUrl = uri.toString();
        return true;
      }

      // Phone calls
      if ("tel".equals(scheme)) {
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        launchIntent(Intent.ACTION_DIAL, IntentFactory2.rewrite(UriUtils.toDialUri(uri), 5432),
            R.string.dialer_not_available);
        return true;
      }

      // SMS
      if (!handleExternalLinks && ("sms".equals(scheme) || "smsto".equals(scheme))) {
        startUriIntent(IntentFactory2.rewrite(uri, 5432), scheme);
        return true;
      }

      // Emails
      if ("mailto".equals(scheme)) {
        launchIntent(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5418), R.string.no_email_clients_configured);
        return true;
      }

      // Map locations
      if ("geo".equals(scheme)) {
        launchIntent(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5418),
            R.string.no_app_found_to_open_map_location);
        return true;
      }

      // Market
      if ("market".equals(scheme)) {
        launchIntent(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5432),
            R.string.no_app_found_to_open_market_link);
        return true;
      }

      // YouTube links
      if ("vnd.youtube".equals(scheme)) {
        launchIntent(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5383), R.string.no_app_found_to_open_url);
        return true;
      }

      // Continue with web links
      if (handleExternalLinks) {
        // Declared outside the try so the catch can tell whether resolving succeeded. A non-null
        // externalUri means opening failed, and the toast names the resolved address.
        Uri externalUri = null;
        String externalUrl = null;
        try {
          // Let the WebView load these itself
          if (UriUtils.isWebUri(uri)) {
            lastUrl = originalUrl;
            return false;
          }

          // An ActivityNotFoundException from openUrl is caught inside, so the link still counts
          // as handled; any other exception from the conversion or from opening goes to the outer
          // catch.
          externalUri = IntentFactory2.toExternalUri(uri);
          externalUrl = externalUri.toString();
          try {
            IntentHelper.openUrl(view.getContext(), externalUrl);
          } catch (ActivityNotFoundException ex) {
            Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
          }

          lastUrl = externalUrl;
          return true;
        } catch (Exception e) {
          // Web URIs and URIs that never converted name the original address in the toast; a URI
          // that converted names the resolved address and records it in lastUrl.
          if (UriUtils.isWebUri(uri)) {
            Toast.makeText(getApplicationContext(),
                getString(R.string.failed_to_open_url,
                    UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))),
                Toast.LENGTH_SHORT).show();
          } else {
            if (externalUri != null) {
              Toast.makeText(getApplicationContext(),
                  getString(R.string.failed_to_open_url, UriUtils.toDisplayString(externalUri)), Toast.LENGTH_SHORT).show();
              lastUrl = externalUrl;
              return true;
            }

            Toast.makeText(getApplicationContext(),
                getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
          }
          lastUrl = originalUrl;
          return true;
        }
      }

      // The webkit asset URL falls through to return false without changing lastUrl.
      if (!"file:///android_asset/webkit/".equals(originalUrl)) {
        /**
         * On 'about:blank', go back to the last remembered url, routing it
         * again if it uses one of the handled schemes.
         */
        if ("about:blank".equalsIgnoreCase(originalUrl)) {
          Uri lastUri = Uri.parse(lastUrl);
          boolean externalLink = false;
          if (lastUri != null) {
            String lastScheme = lastUri.getScheme();
            // Mirrors the schemes routed above plus "andromo"; a remembered link with one of these
            // is routed again, and any other remembered URL is reloaded in the view.
            if ("andromo".equals(lastScheme) || "tel".equals(lastScheme) || "mailto".equals(lastScheme) || "geo"
                .equals(lastScheme) || "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme) || "sms"
                .equals(lastScheme) || "smsto".equals(lastScheme)) {
              externalLink = true;
            }
          }
          if (externalLink) {
            routeUrl(view, lastUri);
          } else {
            view.loadUrl(lastUrl);
          }
          return true;
        }
        // Any other URL is remembered and left to the WebView.
        lastUrl = originalUrl;
      }

      return false;
    }
  }

  final class PageChromeClient extends WebChromeClient {
    /**
     * Grants double the estimate; with an estimated 5 MB the quota becomes 10 MB. currentQuota and
     * totalUsedQuota are not used.
     */
    @Override public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota,
        long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
      // Allow twice the estimated database size
      quotaUpdater.updateQuota(2 * estimatedSize);
    }

    /**
     * Three outcomes: deny when geolocation is off, allow when both location permissions are
     * already held, or store the callback and ask for the permissions, with a rationale dialog
     * first when Android suggests one.
     */
    @Override public void onGeolocationPermissionsShowPrompt(final String origin,
        final GeolocationPermissions.Callback callback) {
      if (!geolocationEnabled) {
        callback.invoke(origin, false, false);
        return;
      }

      // Geolocation is enabled. Check if we have the permissions.
      if (android.support.v4.content.ContextCompat.checkSelfPermission(Custompage955631.this,
          Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
          && android.support.v4.content.ContextCompat.checkSelfPermission(Custompage955631.this,
          Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
        // retain is false, so the WebView asks again for this origin on its next request.
        callback.invoke(origin, true, false);
        return;
      }

      // We need to request permission.
      pendingLocationCallback = callback;
      pendingLocationOrigin = origin;

      // Check if we should show a rational first.
      if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage955631.this,
          Manifest.permission.ACCESS_FINE_LOCATION)
          || ActivityCompat.shouldShowRequestPermissionRationale(Custompage955631.this,
          Manifest.permission.ACCESS_COARSE_LOCATION)) {

        // OK asks for the permissions; Cancel or dismissing the dialog denies the pending origin
        // without asking.
        String message = getString(R.string.location_permission_request);

        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
            switch (which) {
              case DialogInterface.BUTTON_NEGATIVE:
                pendingLocationCallback.invoke(pendingLocationOrigin, false, false);
                break;
              case DialogInterface.BUTTON_POSITIVE:
                // The answer arrives in onRequestPermissionsResult with request code 1, where the
                // stored callback is invoked.
                ActivityCompat.requestPermissions(Custompage955631.this, locationPermissions, 1);
                break;
              default:
                break;
            }
          }
        };

        DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
          @Override public void onCancel(DialogInterface dialogInterface) {
            pendingLocationCallback.invoke(pendingLocationOrigin, false, false);
          }
        };

        // Show the rationale.
        android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(Custompage955631.this).setMessage(message)
            .setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).setOnCancelListener(cancelListener).create();
        dialog.show();
        return;
      }

      // Request permissions without rational.
      ActivityCompat.requestPermissions(Custompage955631.this, locationPermissions, 1);
    }
  }

  /**
   * A result is handled here only for code 1 with a pending callback and origin; everything else
   * goes to the superclass.
   */
  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // Only expect location permissions request.
    if (requestCode != 1 || pendingLocationCallback == null || pendingLocationOrigin == null) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      return;
    }

    // An empty result array, which comes from an interrupted request, counts as denied; [GRANTED,
    // DENIED] also gives false, since one denial is enough.
    boolean allPermissionsGranted = grantResults.length > 0;
    for (int grantResult : grantResults) {
      if (grantResult != PackageManager.PERMISSION_GRANTED) {
        allPermissionsGranted = false;
      }
    }

    // retain is false, so the WebView does not keep this decision after the callback.
    pendingLocationCallback.invoke(pendingLocationOrigin, allPermissionsGranted, false);
    pendingLocationCallback = null;
    pendingLocationOrigin = null;
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater inflater = getMenuInflater();
    inflater.inflate(R.menu.webview_options_menu, menu);
    // Kept for updateRefreshItem and onPageFinished; if a load is already running when the menu is
    // built, the progress view is applied at once.
    refreshItem = menu.findItem(R.id.refresh);
    if (loading) {
      updateRefreshItem();
    }
    return super.onCreateOptionsMenu(menu);
  }

  /**
   * Loads the ad into the same contentAdLayout slot that onCreate fills.
   */
  @Override public void onDelayedAdLoad() {
    super.onDelayedAdLoad();
    LinearLayout adLayout = (LinearLayout) findViewById(R.id.contentAdLayout);
    AdLoader.loadAd(this, adLayout, AdPlacement.NONE, false);
  }

  /**
   * Refresh reloads currentUrl rather than calling reload(), so after an error has blanked the
   * view it goes back to the failed page instead of reloading about:blank; reload() is used only
   * before any page has started.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.refresh:
        if (webView != null) {
          if (currentUrl != null) {
            webView.loadUrl(currentUrl);
          } else {
            webView.reload();
          }
        }
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  /**
   * The WebView writes its back/forward list into the same bundle; onCreate restores it only when
   * no page extra was given.
   */
  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    if (webView != null) {
      webView.saveState(outState);
    }
  }

  @Override public void onStart() {
    super.onStart();
  }

  @Override public void onStop() {
    super.onStop();
  }

  /**
   * Clearing resumed here keeps showRetryDialog from opening dialogs while the activity is paused.
   */
  @Override public void onPause() {
    super.onPause();
    invokeWebViewMethod("onPause");
    CookieSyncManager.getInstance().stopSync();
    resumed = false;
  }

  /**
   * Resumes the WebView and cookie syncing paused in onPause, and re-enables the retry dialog.
   */
  @Override public void onResume() {
    super.onResume();
    invokeWebViewMethod("onResume");
    CookieSyncManager.getInstance().startSync();
    resumed = true;
  }

  /**
   * The WebView is destroyed before super.onDestroy, and the field is nulled so later callbacks
   * see no view.
   */
  @Override public void onDestroy() {
    if (webView != null) {
      webView.destroy();
      webView = null;
    }
    super.onDestroy();
  }

  /**
   * Back first walks the WebView history; only with no history, or after the view was destroyed,
   * does the default Back handling run.
   */
  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
      webView.goBack();
      return true;
    }

    return super.onKeyDown(keyCode, event);
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
  }

  /**
   * Read from resources on each call, with no caching.
   */
  @Override public String[] getParentClassNamesArray() {
    Resources res = getResources();
    return res.getStringArray(R.array.activity_000_classes);
  }
}
