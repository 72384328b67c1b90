/*
 * Hosts a toolbar activity around one WebView, with an ad area below it. The page comes from an
 * intent extra, from saved state or from a string resource. onCreate configures the WebView and
 * installs two inner clients. The chrome client answers geolocation and storage-quota prompts. The
 * view client decides by scheme whether each navigated URL loads in the WebView or is handed to
 * another app. The clients share the activity's fields: currentUrl and pageLoading drive the
 * refresh menu item, geoCallback and geoOrigin carry a pending location prompt into
 * onRequestPermissionsResult, and resumed gates the connection-error dialog.
 */
package top.free.police.scanner.apps;

import android.Manifest;
import android.annotation.SuppressLint;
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

public class Custompage840126 extends AndromoActivity {
	/**
	 * Both location permissions are requested together under request code 1, which
	 * onRequestPermissionsResult matches to resume a pending WebView geolocation prompt.
	 */
	private static String[] locationPermissions = new String[] { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };
	private static ActivityHelper activityHelper = new ActivityHelper();

	WebView webView;
	int unusedIndex = -1;
	/**
	 * Last real page address seen in onPageStarted; about:blank is excluded so refresh and the
	 * error dialog's Retry reload the page rather than the blank placeholder.
	 */
	private String currentUrl;
	private int unusedCode = -1;
	private boolean handleExternalLinks = true;
	private boolean pageLoading = false;
	/**
	 * True only between onResume and onPause, so the error dialog is shown only while the activity
	 * is in the foreground.
	 */
	private boolean resumed;
	MenuItem refreshMenuItem;
	private boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;
	/**
	 * Held between the chrome client's permission request and onRequestPermissionsResult, together
	 * with geoOrigin; both are cleared once the answer is delivered.
	 */
	private GeolocationPermissions.Callback geoCallback = null;
	private String geoOrigin = null;

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	protected boolean isParentReachable() {
		return activityHelper.isParentReachable(this, "material");
	}

	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setToolbarTitle(R.string.Custompage840126_activity_title);

		// Must run before the CookieSyncManager.getInstance calls in onPause, onResume and
		// onPageFinished.
		CookieSyncManager.createInstance(this);

		webView = ((WebView) findViewById(R.id.webView1));
		webView.setWebChromeClient(new CustomWebChromeClient());
		// With this flag false the WebView keeps geolocation off, and the chrome client denies
		// every prompt.
		if (geolocationEnabled)
			webView.getSettings().setGeolocationEnabled(true);
		webView.setWebViewClient(new CustomWebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// Points the Web SQL database store at the app's private databases directory, built from
		// the package name.
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

		// One flag drives pinch zoom, zoom support, overview mode and wide viewport together,
		// while the on-screen zoom buttons stay hidden.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		// Downloads are not saved by the WebView; the URL is offered to any app that views its
		// MIME type, and IntentHelper.openUrl is the fallback when no such app exists.
		webView.setDownloadListener(new DownloadListener() {
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setDataAndType(Uri.parse(url), mimetype);
				try {
					startActivity(i);
				} catch (ActivityNotFoundException e) {
					IntentHelper.openUrl(webView.getContext(), url);
				}
			}
		});

		// getStringExtra may replace this with null, so the check below handles both null and
		// empty.
		String navPage = "";
		Intent intent = getIntent();
		if (intent != null)
			navPage = intent.getStringExtra("top.free.police.scanner.apps.NAVIGATION_PAGE");

		// Source priority is the navigation extra first, then restored WebView state, then the
		// default URL from resources.
		if (navPage != null && !navPage.equals("")) {
			String htmlToLoad;

			htmlToLoad = "file:///android_asset/Custompage840126" + navPage;
			webView.loadUrl(htmlToLoad);
		} else
			if (savedInstanceState != null) {
				webView.restoreState(savedInstanceState);
			} else {
				webView.loadUrl(getString(R.string.Custompage840126_webview_content));
			}

		LinearLayout contentAdLayout = ((LinearLayout) findViewById(R.id.contentAdLayout));
		AdLoader.loadAd(this, contentAdLayout, AdPlacement.NONE, false);
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();

		LinearLayout contentAdLayout = ((LinearLayout) findViewById(R.id.contentAdLayout));
		AdLoader.loadAd(this, contentAdLayout, AdPlacement.NONE, false);
	}

	// Calls a no-argument WebView method by name, ignoring it where unavailable
	private void invokeWebViewMethod(String methodName) {
		if (webView != null) {
			try {
				// Looked up by reflection, so WebView versions without the method are skipped
				// silently, as are failures raised inside it.
				Method method = WebView.class.getMethod(methodName);
				method.invoke(webView);
			} catch (NoSuchMethodException ignored) {
			} catch (IllegalAccessException ignored) {
			} catch (InvocationTargetException ignored) {
			}
		}
	}

	/**
	 * Swaps the refresh icon for the refresh_progress layout; onPageFinished restores the icon by
	 * clearing the action view.
	 */
	protected final void updateRefreshMenuItem() {
		if (refreshMenuItem != null) {
			android.support.v4.view.MenuItemCompat.setActionView(refreshMenuItem, R.layout.refresh_progress);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		refreshMenuItem = menu.findItem(R.id.refresh);
		// A page can start loading before the menu exists, so the progress view is applied here
		// when that has already happened.
		if (pageLoading)
			updateRefreshMenuItem();
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		if (itemId == R.id.refresh) {
			if (webView != null) {
				// Reloads the last real URL so that, after an error replaced the page with
				// about:blank, refresh returns to the failed page.
				if (currentUrl != null) {
					webView.loadUrl(currentUrl);
				} else {
					webView.reload();
				}
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	protected boolean isDetailActivity() {
		return false;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pausing the WebView with the activity keeps timers and media from running in the
		// background.
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
		resumed = false;
	}

	@Override
	public void onResume() {
		super.onResume();
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		resumed = true;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (webView != null) {
			// WebView history and state go into the same bundle that onCreate passes to
			// restoreState.
			webView.saveState(outState);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through WebView history first; only when none remains does the activity
		// handle the key.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@SuppressLint("NewApi")
	@Override
	public void onStart() {
		super.onStart();
	}

	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onDestroy() {
		// The WebView is destroyed before super.onDestroy and then nulled, so the null checks
		// elsewhere skip it.
		if (webView != null) {
			webView.destroy();
			webView = null;
		}
		super.onDestroy();
	}

	@SuppressLint("NewApi")
	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.webview_main);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Custom Page";
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Custompage840126_activity_title);
	}

	/**
	 * Completes a location prompt started by the chrome client. Access counts as granted only when
	 * at least one result came back and every result is PERMISSION_GRANTED; an empty result array,
	 * as from a cancelled request, yields false.
	 */
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode == 1 && geoCallback != null && geoOrigin != null) {
			boolean granted = grantResults.length > 0;
			for (int result : grantResults) {
				if (result != PackageManager.PERMISSION_GRANTED) {
					granted = false;
					break;
				}
			}
			// The third argument false means the answer is not remembered, so the page is asked
			// again next time.
			geoCallback.invoke(geoOrigin, granted, false);
			geoCallback = null;
			geoOrigin = null;
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	final class CustomWebChromeClient extends WebChromeClient {
		/**
		 * Answers a page's location request immediately when the flag is off or both permissions
		 * are held; otherwise it stores the callback and asks the user, first through an
		 * explanation dialog when the system suggests a rationale.
		 */
		public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
			if (geolocationEnabled) {
				if (android.support.v4.content.ContextCompat.checkSelfPermission(Custompage840126.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
						|| android.support.v4.content.ContextCompat.checkSelfPermission(Custompage840126.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					// Stored so onRequestPermissionsResult can answer the page after the system
					// dialog returns.
					geoCallback = callback;
					geoOrigin = origin;
					if (!ActivityCompat.shouldShowRequestPermissionRationale(Custompage840126.this, Manifest.permission.ACCESS_FINE_LOCATION)
							&& !ActivityCompat.shouldShowRequestPermissionRationale(Custompage840126.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
						ActivityCompat.requestPermissions(Custompage840126.this, locationPermissions, 1);
					} else {
						String alertMessage = getString(R.string.location_permission_request);
						final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
							@TargetApi(Build.VERSION_CODES.M)
							public void onClick(DialogInterface dialog, int which) {
								switch (which) {
								case DialogInterface.BUTTON_POSITIVE:
									ActivityCompat.requestPermissions(Custompage840126.this, locationPermissions, 1);
									break;

								case DialogInterface.BUTTON_NEGATIVE:
									// Declining or cancelling the explanation dialog denies the
									// page without asking the system.
									geoCallback.invoke(geoOrigin, false, false);
									break;
								}
							}
						};
						final DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								geoCallback.invoke(geoOrigin, false, false);
							}
						};
						new android.support.v7.app.AlertDialog.Builder(Custompage840126.this)
								.setMessage(alertMessage)
								.setPositiveButton(android.R.string.ok, listener)
								.setNegativeButton(android.R.string.cancel, listener)
								.setOnCancelListener(cancelListener)
								.create()
								.show();
					}
				} else {
					callback.invoke(origin, true, false);
				}
			} else {
				callback.invoke(origin, false, false);
			}
		}

		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// Grants twice the size the page estimates it needs, e.g. estimatedSize 2,000,000
			// gives a quota of 4,000,000 bytes.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}
	}

	/**
	 * Routes navigation by scheme and replaces failed main-page loads with about:blank plus a
	 * retry dialog. A true return from the override methods means the URL was handled here and the
	 * WebView must not load it.
	 */
	final class CustomWebViewClient extends WebViewClient {

		/**
		 * Last URL dispatched or loaded; when handleExternalLinks is off, an about:blank
		 * navigation replays this URL.
		 */
		String lastUrl = "";

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (url != null && !url.equals("")) {
				Uri uri = Uri.parse(url);
				return handleUrl(view, uri);
			} else {
				// Null or empty URLs are recorded and blocked by the true return below.
				lastUrl = url;
			}

			return true;
		}

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			return handleUrl(view, request.getUrl());
		}

		private boolean handleUrl(WebView view, Uri uri) {
			String scheme = uri.getScheme();
			String url = uri.toString();
			// Order matters: app links are tried first, then tel, sms, mailto, geo, market and
			// YouTube schemes go to intents, and only the remaining URLs reach the external-link
			// logic.
			if (UriUtils.isAppLink(uri)) {
				if (!IntentHelper.openAppLink(Custompage840126.this, uri)) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
				}
				lastUrl = uri.toString();
				return true;
			}
			if ("tel".equals(scheme)) {
				// The tel link is converted to a dial URI and passed through
				// IntentFactory2.rewrite before the dialer intent is started.
				uri = IntentFactory2.rewrite(UriUtils.toDialUri(uri), 5432);
				startIntentWithFallback(Intent.ACTION_DIAL, uri, R.string.dialer_not_available);
				return true;
			}
			// SMS links are dispatched here only when handleExternalLinks is off; otherwise they
			// fall through to the external-link branch below.
			if (!handleExternalLinks && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				Uri smsUri = IntentFactory2.rewrite(uri, 5432);
				openIntentForUrl(smsUri, scheme);
				return true;
			}
			if ("mailto".equals(scheme)) {
				uri = IntentFactory2.rewrite(uri, 5418);
				startIntentWithFallback(Intent.ACTION_VIEW, uri, R.string.no_email_clients_configured);
				return true;
			}
			if ("geo".equals(scheme)) {
				uri = IntentFactory2.rewrite(uri, 5418);
				startIntentWithFallback(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_map_location);
				return true;
			}
			if ("market".equals(scheme)) {
				uri = IntentFactory2.rewrite(uri, 5432);
				startIntentWithFallback(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_market_link);
				return true;
			}
			if ("vnd.youtube".equals(scheme)) {
				uri = IntentFactory2.rewrite(uri, 5383);
				startIntentWithFallback(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_url);
				return true;
			}

			if (handleExternalLinks) {
				String externalUrl = null;
				Uri externalUri = null;
				try {
					// http and https pages stay in the WebView by returning false; every other
					// scheme is converted and handed to an outside app.
					if (UriUtils.isWebUri(uri)) {
						lastUrl = url;
						return false;
					}

					// Any exception from this conversion or the launch skips to the toast logic
					// below, which picks the most readable address to show.
					externalUri = IntentFactory2.toExternalUri(uri);
					externalUrl = externalUri.toString();
					try {
						IntentHelper.openUrl(view.getContext(), externalUrl);
					} catch (ActivityNotFoundException e) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
					lastUrl = externalUrl;
					return true;
				} catch (Exception ignored) {
				}

				// we only get here if failed to open URL
				if (UriUtils.isWebUri(uri)) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))), Toast.LENGTH_SHORT).show();
				} else if (externalUri != null) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(externalUri)), Toast.LENGTH_SHORT).show();
					lastUrl = externalUrl;
					return true;
				} else {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
				}

				lastUrl = url;
				return true;
			} else {
				// With external links off, the WebView's own asset base URL always loads in place.
				if ("file:///android_asset/webkit/".equals(url)) return false;
				// about:blank is treated as a return to lastUrl: special schemes are dispatched
				// again, and anything else is reloaded into the WebView.
				if ("about:blank".equalsIgnoreCase(url)) {
					uri = Uri.parse(lastUrl);
					boolean specialScheme = false;
					if (uri != null) {
						scheme = uri.getScheme();
						// special schemes are dispatched again instead of being loaded in the WebView
						specialScheme = "andromo".equals(scheme) ||
						"tel".equals(scheme) ||
						"mailto".equals(scheme) ||
						"geo".equals(scheme) ||
						"market".equals(scheme) ||
						"vnd.youtube".equals(scheme) ||
						"sms".equals(scheme) ||
						"smsto".equals(scheme);
					}
					if (specialScheme) {
						handleUrl(view, uri);
					} else {
						view.loadUrl(lastUrl);
					}
					return true;
				} else {
					lastUrl = url;
					return false;
				}
			}
		}

		/**
		 * Records the URI, then starts the intent IntentHelper builds for it; any failure shows a
		 * toast and returns false.
		 */
		private boolean openIntentForUrl(Uri uri, String scheme) {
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
		 * Records the URI even if the launch fails. A zero errorMsg suppresses the toast.
		 */
		private boolean startIntentWithFallback(String action, Uri uri, int errorMsg) {
			lastUrl = uri.toString();
			try {
				Intent intent = new Intent(action, uri);
				startActivity(intent);
				return true;
			} catch (Exception e) {
				if (errorMsg != 0) {
					Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
				}
				return false;
			}
		}

		@Override
		public void onLoadResource(WebView view, String url) {
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// The blank error placeholder must not overwrite currentUrl, otherwise Retry and
			// refresh would reload about:blank.
			if (!url.equals("about:blank"))
				currentUrl = url;

			// Marks loading so a menu created later still shows progress, and shows the progress
			// view now if the menu exists.
			pageLoading = true;
			updateRefreshMenuItem();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			pageLoading = false;
			if (refreshMenuItem != null) {
				android.support.v4.view.MenuItemCompat.setActionView(refreshMenuItem, null);
			}
			// Flushes cookies from this load to storage after every page.
			CookieSyncManager.getInstance().sync();

			// Clearing history at the error placeholder leaves no blank page for the back key to
			// return to.
			if (url.equals("about:blank")) {
				view.clearHistory();
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, final String failingUrl) {
			showErrorDialog(view, failingUrl);
		}

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public void onReceivedError(final WebView view, WebResourceRequest request, WebResourceError error) {
			error.getErrorCode();
			showErrorDialog(view, request.getUrl().toString());
		}

		private void showErrorDialog(final WebView view, String failingUrl) {
			// Only a failure of the main page, matching currentUrl, triggers recovery; failed
			// subresources on a page are ignored.
			if (currentUrl != null && currentUrl.equals(failingUrl)) {
				view.loadUrl("about:blank");
				// The dialog is skipped when the activity is paused or finishing, but the page is
				// still replaced with about:blank.
				if (resumed && !isFinishing()) {
					android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage840126.this);
					builder.setTitle("No Internet connection");
					builder.setMessage("Please check your connection and try again.");
					builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (currentUrl != null) {
								view.loadUrl(currentUrl);
							}
						}
					});
					builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					builder.create().show();
				}
			}
		}

		@TargetApi(Build.VERSION_CODES.O)
		@Override
		public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
			// Destroys and nulls the shared WebView so the activity's null checks skip it
			// afterwards.
			if (webView != null) {
				webView.destroy();
				webView = null;
			}
			// Returning true tells the system the loss was handled, so the app process is not
			// killed along with the renderer.
			return true;
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}
	}
}
