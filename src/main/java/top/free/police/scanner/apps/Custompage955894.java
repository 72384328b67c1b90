/*
 * Shows one web page inside the app's activity shell and routes its links. onCreate sets up the
 * WebView with ChromeClient, which handles geolocation prompts and storage quotas, and with
 * PageClient, which handles navigation and load errors. It then loads a bundled asset page named
 * by an intent extra, or a saved state, or a URL from a string resource. PageClient keeps each
 * link inside the WebView or hands it to another app through an intent, and records the last
 * address it handled in lastUri. A page's location request waits in locationCallback and
 * locationOrigin until onRequestPermissionsResult answers it under request code 1.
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

public class Custompage955894 extends AndromoActivity {
	/**
	 * Both location permissions are requested together, and a page gets location only when both
	 * are granted.
	 */
	private static String[] locationPermissions = new String[] { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };
	private static AndromoActivity.ActivityHelper helper = new AndromoActivity.ActivityHelper();
	int pageIndex = -1;
	WebView webView;
	MenuItem refreshItem;

	private int scrollIndex = -1;
	/**
	 * Last URL other than about:blank that began loading. Refresh and Retry reload it, and
	 * showConnectionError compares failures against it.
	 */
	private String currentUrl;
	/**
	 * When true, handleUrl keeps web URIs in the WebView and sends other schemes out. When false,
	 * sms links go through launchExternalIntent and an about:blank navigation replays lastUri.
	 */
	private boolean handleNatively = true;
	private boolean loading = false;
	/**
	 * While this is false, onCreate leaves WebView geolocation off and ChromeClient denies every
	 * prompt at once.
	 */
	private boolean geolocationEnabled = false;
	/**
	 * Drives the four zoom and viewport settings in onCreate; the on-screen zoom buttons stay
	 * hidden either way.
	 */
	private boolean zoomEnabled = true;
	/**
	 * Set in onResume and cleared in onPause, so connection-error dialogs appear only while the
	 * activity is in the foreground.
	 */
	private boolean resumed;
	/**
	 * Holds a page's geolocation answer while the system dialog or the rationale dialog is open;
	 * it is cleared after onRequestPermissionsResult invokes it.
	 */
	private GeolocationPermissions.Callback locationCallback = null;
	private String locationOrigin = null;

	final class ChromeClient extends WebChromeClient {

		@Override
		public void onExceededDatabaseQuota(final String url, final String databaseIdentifier, final long currentQuota,
				final long estimatedSize, final long totalQuota, final WebStorage.QuotaUpdater quotaUpdater) {
			// Grants twice the page's estimated size and ignores the current and total quotas, so
			// a 5 MB estimate yields a 10 MB quota.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
			if (geolocationEnabled) {
				if ((android.support.v4.content.ContextCompat.checkSelfPermission(Custompage955894.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) &&
						(android.support.v4.content.ContextCompat.checkSelfPermission(Custompage955894.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
					// The last argument, false, stops the WebView from keeping the decision, so
					// each prompt is checked again.
					callback.invoke(origin, true, false);
				} else {
					locationCallback = callback;
					locationOrigin = origin;
					// When neither permission needs a rationale, the system request goes out
					// directly; otherwise a dialog explains first and OK then makes the same
					// request.
					if (!ActivityCompat.shouldShowRequestPermissionRationale(Custompage955894.this, Manifest.permission.ACCESS_FINE_LOCATION) &&
							!ActivityCompat.shouldShowRequestPermissionRationale(Custompage955894.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
						ActivityCompat.requestPermissions(Custompage955894.this, locationPermissions, 1);
					} else {
						String bodyText = getString(R.string.location_permission_request);
						DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								switch (which) {
									case DialogInterface.BUTTON_POSITIVE:
										ActivityCompat.requestPermissions(Custompage955894.this, locationPermissions, 1);
										break;
									case DialogInterface.BUTTON_NEGATIVE:
										// Declining the rationale denies the page without asking
										// the system.
										locationCallback.invoke(locationOrigin, false, false);
										break;
								}
							}
						};
						// Dismissing the dialog with Back or an outside tap also counts as a
						// denial, so the pending page callback still gets an answer.
						DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
							public void onCancel(DialogInterface dialog) {
								locationCallback.invoke(locationOrigin, false, false);
							}
						};
						android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage955894.this);
						builder
								.setMessage(bodyText)
								.setPositiveButton(android.R.string.ok, listener)
								.setNegativeButton(android.R.string.cancel, listener)
								.setOnCancelListener(cancelListener)
								.create()
								.show();
					}
				}
			} else {
				callback.invoke(origin, false, false);
			}
		}
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	/**
	 * Calls a public no-argument WebView method by name through reflection. If the method isn't
	 * found or it throws, the call is silently skipped.
	 */
	private void invokeWebViewMethod(String methodName) {
		if (webView != null) {
			try {
				Method method = WebView.class.getMethod(methodName);
				method.invoke(webView);
			} catch (NoSuchMethodException ignored) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}
	}

	protected final void animateRefresh() {
		// Replaces the refresh icon with a progress layout; onPageFinished puts the icon back by
		// setting the action view to null.
		if (refreshItem != null) android.support.v4.view.MenuItemCompat.setActionView(refreshItem, R.layout.refresh_progress);
	}

	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Custompage955894_activity_title);
	}

	protected String getActivityTypeForAnalytics() {
		return "Custom Page";
	}

	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	protected boolean isDetailActivity() {
		return false;
	}

	protected boolean isParentReachable() {
		return helper.isParentReachable(this, "material");
	}

	protected boolean isToolbarEnabled() {
		return true;
	}

	public void onBackPressed() {
		super.onBackPressed();
	}

	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setToolbarTitle(R.string.Custompage955894_activity_title);
		// The CookieSyncManager instance must exist before onPause, onResume and onPageFinished
		// call getInstance.
		CookieSyncManager.createInstance(this);

		webView = (WebView) findViewById(R.id.webView1);
		webView.setWebChromeClient(new ChromeClient());
		if (geolocationEnabled) webView.getSettings().setGeolocationEnabled(true);
		webView.setWebViewClient(new PageClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// Lets an HTTPS page load some HTTP subresources on Lollipop and later, where
			// third-party cookies are also enabled for this view.
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		// Pinch zoom follows zoomEnabled while the on-screen buttons stay hidden.
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		// Hands a download to any app that can view the URL with its MIME type. If none exists,
		// the URL goes to IntentHelper.openUrl.
		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse(url),mimetype);
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					IntentHelper.openUrl(webView.getContext(), url);
				}
			}
		});

		String navigationPage = "";
		Intent intent = getIntent();
		if (intent != null) navigationPage = intent.getStringExtra("top.free.police.scanner.apps.NAVIGATION_PAGE");
		if (navigationPage != null && !navigationPage.equals("")) {
			String urlPrefix = "file:///android_asset/";
			webView.loadUrl(urlPrefix + "Custompage955894" + navigationPage);
		} else if (savedInstanceState != null) {
			webView.restoreState(savedInstanceState);
		} else {
			webView.loadUrl(getString(R.string.Custompage955894_webview_content));
		}


		// onDelayedAdLoad repeats this same call into the same layout.
		AdLoader.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdPlacement.NONE, false);
	}

	public boolean onCreateOptionsMenu(final Menu menu) {
		getMenuInflater().inflate(R.menu.webview_options_menu, menu);

		refreshItem = menu.findItem(R.id.refresh);
		// A page can start loading before the menu exists, so the spinner is started here to catch
		// up.
		if (loading) animateRefresh();

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		AdLoader.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdPlacement.NONE, false);
	}

	public void onDestroy() {
		if (webView != null) {
			// The reference is nulled after destroy, and the other methods that reach webView
			// check for null first.
			webView.destroy();
			webView = null;
		}
		super.onDestroy();
	}

	final class PageClient extends WebViewClient {
		/**
		 * Last address handled or loaded, starting empty. With handleNatively false it is replayed
		 * when about:blank is requested.
		 */
		String lastUri = "";

		private void showConnectionError(final WebView view, final String url) {
			// Acts only when the main page fails, so a failed subresource is ignored. The page is
			// blanked, and Retry reloads currentUrl, which onPageStarted keeps unchanged for
			// about:blank.
			if ((currentUrl != null) && currentUrl.equals(url)) {
				view.loadUrl("about:blank");
				if (resumed && !isFinishing()) {
					android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage955894.this);
					builder.setTitle("No Internet connection");
					builder.setMessage("Please check your connection and try again.");
					builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialogInterface, int which) {
							if (currentUrl != null) view.loadUrl(currentUrl);
						}
					});
					builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialogInterface, int which) {
							dialogInterface.dismiss();
						}
					});
					builder.create().show();
				}
			}
		}

		/**
		 * Returns true once the intent starts; if starting it throws, a toast is shown and false
		 * is returned.
		 */
		private boolean launchExternalIntent(final Uri source, final String scheme) {
			lastUri = source.toString();
			try {
				Intent intent = IntentHelper.createIntent(source, scheme);
				startActivity(intent);
				return true;
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
				return false;
			}
		}

		/**
		 * Returns the override answer: true means the link was dealt with here and the WebView
		 * won't load it, and false lets the WebView load it. Checks run in order: app links, tel,
		 * sms (only when not handled natively), mailto, geo, market, vnd.youtube, then the native
		 * or non-native branch.
		 */
		private boolean handleUrl(final WebView view, final Uri source) {
			String scheme = source.getScheme();
			String urlString = source.toString();

			if (UriUtils.isAppLink(source)) {
				if (!IntentHelper.openAppLink(Custompage955894.this, source)) {
					Toast.makeText(
							getApplicationContext(),
							getString(R.string.failed_to_open_url, UriUtils.toDisplayString(source)),
							Toast.LENGTH_SHORT
					).show();
				}

				lastUri = source.toString();
				return true;
			}

			if ("tel".equals(scheme)) {
				// ACTION_DIAL opens the dialer with the number filled in but does not place the
				// call.
				startIntent(
						Intent.ACTION_DIAL,
						IntentFactory2.rewrite(UriUtils.toDialUri(source), 5432),
						R.string.dialer_not_available
				);
				return true;
			}

			// With handleNatively true, sms and smsto links instead reach the native branch below
			// and are sent out through IntentHelper.openUrl.
			if (!handleNatively && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				launchExternalIntent(IntentFactory2.rewrite(source, 5432), scheme);
				return true;
			}

			if ("mailto".equals(scheme)) {
				startIntent(
						Intent.ACTION_VIEW,
						IntentFactory2.rewrite(source, 5418),
						R.string.no_email_clients_configured
				);
				return true;
			}

			if ("geo".equals(scheme)) {
				startIntent(
						Intent.ACTION_VIEW,
						IntentFactory2.rewrite(source, 5418),
						R.string.no_app_found_to_open_map_location
				);
				return true;
			}

			if ("market".equals(scheme)) {
				startIntent(
						Intent.ACTION_VIEW,
						IntentFactory2.rewrite(source, 5432),
						R.string.no_app_found_to_open_market_link
				);
				return true;
			}

			if ("vnd.youtube".equals(scheme)) {
				startIntent(
						Intent.ACTION_VIEW,
						IntentFactory2.rewrite(source, 5383),
						R.string.no_app_found_to_open_url
				);
				return true;
			}

			if (handleNatively) {
				String dest = null;
				Uri destUri = null;
				try {
					// Web URIs stay in the WebView.
					if (UriUtils.isWebUri(source)) {
						lastUri = urlString;
						return false;
					}

					// Other URIs are converted and opened externally. A missing handler only shows
					// a toast, and the link still counts as handled.
					destUri = IntentFactory2.toExternalUri(source);
					dest = destUri.toString();

					try {
						IntentHelper.openUrl(view.getContext(), dest);
					} catch (ActivityNotFoundException anfe) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
					lastUri = dest;
					return true;

				} catch (Exception e) {
					// On failure the toast names destUri if the conversion had succeeded and the
					// source otherwise; in all three cases the method returns true, so the WebView
					// never loads the link.
					if (UriUtils.isWebUri(source)) {
						Toast.makeText(
								getApplicationContext(),
								getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(source))),
								Toast.LENGTH_SHORT
						).show();
					} else if (destUri != null) {
						Toast.makeText(
								getApplicationContext(),
								getString(R.string.failed_to_open_url, UriUtils.toDisplayString(destUri)),
								Toast.LENGTH_SHORT
						).show();
						lastUri = dest;
						return true;
					} else {
						Toast.makeText(
								getApplicationContext(),
								getString(R.string.failed_to_open_url, UriUtils.toDisplayString(source)),
								Toast.LENGTH_SHORT
						).show();
					}
				}

				lastUri = urlString;
				return true;
			} else {
				// The non-native branch lets this asset URL load in the WebView.
				if ("file:///android_asset/webkit/".equals(urlString)) {
					return false;
				} else if ("about:blank".equalsIgnoreCase(urlString)) {
					Uri uri = Uri.parse(lastUri);
					boolean handled = false;
					if (uri != null) {
						String lastScheme = uri.getScheme();
						if ("andromo".equals(lastScheme) || "tel".equals(lastScheme) || "mailto".equals(lastScheme) || "geo".equals(lastScheme) || "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme) || "sms".equals(lastScheme) || "smsto".equals(lastScheme)) {
							handled = true;
						}
					}
					if (handled) {
						handleUrl(view, uri);
					} else {
						view.loadUrl(lastUri);
					}
					return true;
				}
			}

			// Any other URL loads in the WebView and becomes lastUri.
			lastUri = urlString;
			return false;
		}

		/**
		 * lastUri is recorded before the attempt, so it is set even when no app can take the
		 * intent. A messageId of 0 suppresses the failure toast.
		 */
		private boolean startIntent(final String action, final Uri uri, final int messageId) {
			lastUri = uri.toString();
			try {
				Intent intent = new Intent(action, uri);
				startActivity(intent);
				return true;
			} catch (Exception e) {
				if (messageId != 0) {
					Toast.makeText(getApplicationContext(), messageId, Toast.LENGTH_SHORT).show();
				}
				return false;
			}
		}

		public final void onLoadResource(WebView view, String url) {
		}

		public void onPageFinished(final WebView view, final String url) { 
			loading = false;
			if (refreshItem != null) android.support.v4.view.MenuItemCompat.setActionView(refreshItem, null); 
			// Writes session cookies to persistent storage after each page.
			CookieSyncManager.getInstance().sync();
			// The blank page left by an error clears history, so Back won't return to it.
			if (url.equals("about:blank")) view.clearHistory();
		}

		public void onPageStarted(final WebView view, final String url, final Bitmap favIcon) {
			if (!url.equals("about:blank")) currentUrl = url;
			loading = true;
			animateRefresh();
		}

		@Override
		public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
			showConnectionError(view, failingUrl);
		}

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public void onReceivedError(final WebView view, final WebResourceRequest request, final WebResourceError error) {
			error.getErrorCode();
			showConnectionError(view, request.getUrl().toString());
		}

		@Override
		public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
			// After the renderer dies the WebView is destroyed and nulled; returning true tells
			// the system the app dealt with it, so the app keeps running.
			if (webView != null) {
				webView.destroy();
				webView = null;
			}
			return true;
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
			return handleUrl(view, request.getUrl());
		}

		/**
		 * Pre-N overload. A null or empty URL is consumed and never loaded.
		 */
		public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
			if (url != null && !url.equals("")) {
				return handleUrl(view, Uri.parse(url));
			} else {
				lastUri = url;
				return true;
			}
		}

	}

	public void onPause() {
		super.onPause();
		// Pauses the WebView, stops cookie syncing and blocks error dialogs until onResume.
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
		resumed = false;
	}

	@TargetApi(Build.VERSION_CODES.M)
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case 1:
				// Location permissions
				if (locationCallback != null && locationOrigin != null) {
					boolean permissionsGranted = false;
					if (grantResults.length > 0) {
						permissionsGranted = true;
						for (int result : grantResults) {
							if (result != PackageManager.PERMISSION_GRANTED) {
								permissionsGranted = false;
								break;
							}
						}
					}
					locationCallback.invoke(locationOrigin, permissionsGranted, false);
					locationCallback = null;
					locationOrigin = null;
					break;
				}
				// No pending location request: fall through to the default handling
			default:
				// Also reached by falling through case 1 when no location request is pending.
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	public void onResume() {
		super.onResume();
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		resumed = true;
	}

	public void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		// The saved history is what onCreate restores when no navigation extra is given.
		if (webView != null) webView.saveState(outState);
	}

	public void onStart() {
		super.onStart();
	}

	public void onStop() {
		super.onStop();
	}

	protected void setContentView() {
		setContentView(R.layout.webview_main);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first steps through the WebView history; the activity handles it only when there is
		// nothing left to go back to.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);

	}

	public boolean onOptionsItemSelected(final MenuItem item) {
		switch (item.getItemId()) {
			case R.id.refresh:
				// Reloads currentUrl rather than the visible page, so after an error has blanked
				// the view it retries the failed URL instead of about:blank.
				if (webView != null) if (currentUrl != null) webView.loadUrl(currentUrl); else webView.reload();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
