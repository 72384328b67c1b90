/*
 * Shows HTML content in a WebView inside a toolbar activity with a refresh menu item and an ad
 * slot. onCreate configures the WebView and attaches two clients: a chrome client that answers
 * geolocation prompts and database quota requests, and a navigation client that sends links with
 * non-web schemes to other apps. The navigation client stores each started page in lastUrl and
 * sets pageLoading; the refresh item and the load-error dialog read both. A geolocation prompt
 * that lacks permission keeps its callback in pendingLocationCallback and pendingLocationOrigin
 * until onRequestPermissionsResult answers it for request code 1.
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

import top.free.police.scanner.apps.AdPlacement;

public class Html136868 extends AndromoActivity {

	/**
	 * Both permissions are requested together under request code 1, and onRequestPermissionsResult
	 * grants location only if every entry comes back granted.
	 */
	private static String[] locationPermissions = new String[] { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };

	/**
	 * Static, so one helper is shared by every instance of this activity.
	 */
	private static AndromoActivity.ActivityHelper activityHelper = new AndromoActivity.ActivityHelper();
	
	WebView webView;
	MenuItem refreshMenuItem;
	/**
	 * URL of the most recent page that started loading, excluding about:blank, so the blank page
	 * shown after an error never replaces the page to retry.
	 */
	private String lastUrl;
	/**
	 * True between onResume and onPause; handleLoadError shows its dialog only while this holds.
	 */
	private boolean resumed;
	int lastResultCode = -1;
	private int savedIndex = -1;

	/**
	 * When set, handleUrlOverride converts and opens every non-web URI externally instead of using
	 * its asset and about:blank handling.
	 */
	private boolean externalSchemeHandling = false;
	private boolean pageLoading = false;
	private boolean geolocationEnabled = false;
	/**
	 * Drives the five zoom and viewport settings applied in onCreate.
	 */
	private boolean zoomEnabled = true;

	/**
	 * Holds one pending prompt at a time; a second prompt arriving before the permission result
	 * overwrites it.
	 */
	private GeolocationPermissions.Callback pendingLocationCallback = null;
	private String pendingLocationOrigin = null;

	/**
	 * Looks up a public no-argument WebView method by name and calls it. A missing method or a
	 * failed call is ignored, and nothing happens once webView is null after onDestroy or a
	 * renderer crash.
	 */
	private void invokeWebViewMethod(String methodName) {
		if (webView == null) {
			return;
		}

		Class webViewClass = WebView.class;
		Method method;

		try {
			method = webViewClass.getMethod(methodName);
		} catch (NoSuchMethodException e) {
			return;
		}

		try {
			method.invoke(webView);
		} catch (IllegalAccessException | InvocationTargetException ignored) {
		}
	}


	/**
	 * Replaces the refresh item's view with a progress layout. If the menu is not built yet,
	 * onCreateOptionsMenu calls this again while pageLoading is true.
	 */
	protected final void startLoadingIndicator() {
		if (refreshMenuItem != null) {
			android.support.v4.view.MenuItemCompat.setActionView(refreshMenuItem, R.layout.refresh_progress);
		}
	}



	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Html136868_activity_title);
	}


	@Override
	protected String getActivityTypeForAnalytics() {
		return "HTML Archive";
	}

	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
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
	protected boolean isParentReachable() {
		return activityHelper.isParentReachable(this, "material");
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
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setToolbarTitle(R.string.Html136868_activity_title);

		// The sync manager must exist before onPause, onResume and onPageFinished call
		// CookieSyncManager.getInstance().
		CookieSyncManager.createInstance(this);
		webView = (WebView) findViewById(R.id.webView1);

		webView.setWebChromeClient(new WebChromeEventClient());
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}

		webView.setWebViewClient(new WebNavigationClient());

		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);

		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// Database files go under the app's own data directory, built from the package name.
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.setAcceptThirdPartyCookies(webView, true);
		}

		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		// On-screen zoom buttons stay hidden while pinch zoom follows zoomEnabled.
		webView.getSettings().setDisplayZoomControls(false);

		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		// Downloads are handed to any app that views the reported MIME type; if none exists, the
		// URL goes to IntentHelper.openUrl instead.
		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse(url), mimetype);
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException ex) {
					IntentHelper.openUrl(webView.getContext(), url);
				}
			}
		});

		// Starting page priority: the navigation extra, then saved WebView state, then the string
		// resource.
		String url = "";

		Intent mainIntent = this.getIntent();
		if (mainIntent != null) {
			url = mainIntent.getStringExtra("top.free.police.scanner.apps." + "NAVIGATION_PAGE");
		}

		boolean tryDirectNavigation = (url != null) && (!"".equals(url));

		if (tryDirectNavigation) {
			url = "file:///android_asset/" + "Html136868" + url;
			webView.loadUrl(url);
		} else if (savedInstanceState != null) {
			webView.restoreState(savedInstanceState);
		} else {
			webView.loadUrl(getString(R.string.Html136868_webview_content));
		}

		// onDelayedAdLoad repeats this same call into the same layout.
		AdLoader.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdPlacement.NONE, false);
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.webview_options_menu, menu);
		// The menu can be built after a page has already started loading, so the indicator is
		// restored here when pageLoading is already true.
		refreshMenuItem = menu.findItem(R.id.refresh);

		if (pageLoading) {
			startLoadingIndicator();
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
		if (webView != null) {
			// Nulling the field makes the later null checks in invokeWebViewMethod, onKeyDown and
			// the refresh handler skip the destroyed view.
			webView.destroy();
			webView = null;
		}
		super.onDestroy();
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first steps through WebView history; only when there is nothing to go back to does
		// the activity handle the key.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
			webView.goBack();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();

		if (itemId == R.id.refresh) {
			if (webView != null) {
				String lastUrl = this.lastUrl;

				// Reloading lastUrl instead of calling reload matters after an error, when the
				// WebView shows about:blank and reload would only reload the blank page.
				if (lastUrl != null) {
					webView.loadUrl(lastUrl);
				} else {
					webView.reload();
				}
			}
			return true;
		}

		
		return super.onOptionsItemSelected(item);
	}


	@Override
	public void onPause() {
		super.onPause();

		// Pauses the WebView through reflection; onResume resumes it the same way.
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();

		resumed = false;
	}


	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Answers only when a prompt is pending. An empty result array, as when the request is
		// interrupted, denies access, and the last argument false means the choice is not
		// remembered.
		if (requestCode == 1 && pendingLocationCallback != null && pendingLocationOrigin != null) {
			boolean allow = false;

			if (grantResults.length > 0) {
				allow = true;

				for (int result : grantResults) {
					if (result != PackageManager.PERMISSION_GRANTED) {
						allow = false;
						break;
					}
				}
			}

			pendingLocationCallback.invoke(pendingLocationOrigin, allow, false);
			// Cleared so a later result with code 1 cannot invoke the same callback twice.
			pendingLocationCallback = null;
			pendingLocationOrigin = null;
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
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
			// onCreate restores this state only when no navigation extra is present.
			webView.saveState(outState);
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
		setContentView(R.layout.webview_main);
	}


	final class WebChromeEventClient extends WebChromeClient {

		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// The new quota is twice the estimated size and ignores the current quota; an estimate
			// of 5 MB gives 10 MB.
			long newQuota = estimatedSize * 2;
			quotaUpdater.updateQuota(newQuota);
		}


		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
			if (geolocationEnabled) {
				boolean haveLocationPermission;

				if (android.support.v4.content.ContextCompat.checkSelfPermission(Html136868.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
						android.support.v4.content.ContextCompat.checkSelfPermission(Html136868.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
					haveLocationPermission = true;
				} else {
					haveLocationPermission = false;
				}

				if (haveLocationPermission) {
					callback.invoke(origin, true, false);
				} else {
					pendingLocationCallback = callback;
					pendingLocationOrigin = origin;

					boolean shouldShowAppPermissionRequest = ActivityCompat.shouldShowRequestPermissionRationale(Html136868.this, Manifest.permission.ACCESS_FINE_LOCATION) ||
							ActivityCompat.shouldShowRequestPermissionRationale(Html136868.this, Manifest.permission.ACCESS_COARSE_LOCATION);

					if (shouldShowAppPermissionRequest) {
						String message = getString(R.string.location_permission_request);
						final DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// OK starts the permission request, whose result arrives in
								// onRequestPermissionsResult. Cancel denies through the stored
								// callback.
								switch (which) {
									case DialogInterface.BUTTON_POSITIVE: {
										ActivityCompat.requestPermissions(Html136868.this, locationPermissions, 1);
										break;
									}
									case DialogInterface.BUTTON_NEGATIVE: {
										pendingLocationCallback.invoke(pendingLocationOrigin, false, false);
										break;
									}
								}
							}
						};

						// Dismissing the dialog without pressing a button also denies access.
						DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								pendingLocationCallback.invoke(pendingLocationOrigin, false, false);
							}
						};

						new android.support.v7.app.AlertDialog.Builder(Html136868.this)
								.setMessage(message)
								.setPositiveButton(android.R.string.ok, onClickListener)
								.setNegativeButton(android.R.string.cancel, onClickListener)
								.setOnCancelListener(onCancelListener)
								.create()
								.show();
					} else {
						ActivityCompat.requestPermissions(Html136868.this, locationPermissions, 1);
					}
				}
			} else {
				callback.invoke(origin, false, false);
			}
		}
	}


	final class WebNavigationClient extends WebViewClient {

		/**
		 * Last URL that handleUrlOverride or its helpers routed or let load. When an about:blank
		 * navigation arrives, it decides where to go back to.
		 */
		String currentUrl = "";



		/**
		 * Acts only when the failing URL equals lastUrl, so failures of other URLs are ignored.
		 * The page is swapped for about:blank, and since onPageStarted skips that URL, lastUrl
		 * still names the page that Retry reloads.
		 */
		private void handleLoadError(final WebView view, String url) {
			String lastUrl = Html136868.this.lastUrl;
			if (lastUrl != null && lastUrl.equals(url)) {
				view.loadUrl("about:blank");

				// Showing a dialog from a paused or finishing activity is avoided; the blank page
				// is still loaded.
				if (resumed && !isFinishing()) {
					android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Html136868.this);
					builder.setTitle("No Internet connection");
					builder.setMessage("Please check your connection and try again.");
					builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							String lastUrl = Html136868.this.lastUrl;
							if (lastUrl != null) {
								view.loadUrl(lastUrl);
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

		/**
		 * Records the URI as currentUrl before trying; any exception while building or starting
		 * the intent shows a toast and returns false.
		 */
		private boolean launchActivityForUri(Uri uri, String scheme) {
			currentUrl = uri.toString();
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
		 * Returns true when the link is handled here and the WebView must not load it, and false
		 * to let the WebView load it. Checks run in order: app links, then fixed schemes, then the
		 * external-handling branch, then the asset and about:blank cases, and finally a normal
		 * load.
		 */
		private boolean handleUrlOverride(WebView view, Uri uri) {
			String scheme = uri.getScheme();
			String url = uri.toString();

			if (UriUtils.isAppLink(uri)) {
				if (!IntentHelper.openAppLink(Html136868.this, uri)) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
				}

				currentUrl = uri.toString();
				return true;
			} else if ("tel".equals(scheme)) {
				Uri phoneUri = UriUtils.toDialUri(uri);
				startIntentWithFallback(Intent.ACTION_DIAL, IntentFactory2.rewrite(phoneUri, 5432), R.string.dialer_not_available);
				return true;

			} else if (!externalSchemeHandling && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				Uri smsUri = IntentFactory2.rewrite(uri, 5432);
				launchActivityForUri(smsUri, scheme);
				return true;

			} else if ("mailto".equals(scheme)) {
				Uri mailUri = IntentFactory2.rewrite(uri, 5418);
				startIntentWithFallback(Intent.ACTION_VIEW, mailUri, R.string.no_email_clients_configured);
				return true;

			} else if ("geo".equals(scheme)) {
				Uri geoUri = IntentFactory2.rewrite(uri, 5418);
				startIntentWithFallback(Intent.ACTION_VIEW, geoUri, R.string.no_app_found_to_open_map_location);
				return true;

			} else if ("market".equals(scheme)) {
				Uri marketUri = IntentFactory2.rewrite(uri, 5432);
				startIntentWithFallback(Intent.ACTION_VIEW, marketUri, R.string.no_app_found_to_open_market_link);
				return true;

			} else if ("vnd.youtube".equals(scheme)) {
				Uri youtubeUri = IntentFactory2.rewrite(uri, 5383);
				startIntentWithFallback(Intent.ACTION_VIEW, youtubeUri, R.string.no_app_found_to_open_url);
				return true;
			}

			// Web URIs still load in the WebView; every other URI is converted and opened
			// externally. If anything throws, the matching toast below is shown and the link is
			// still reported as handled.
			if (externalSchemeHandling) {
				Uri intentUri = null;
				String intentUrl = null;

				try {
					if (UriUtils.isWebUri(uri)) {
						currentUrl = url;
						return false;
					}

					intentUri = IntentFactory2.toExternalUri(uri);
					intentUrl = intentUri.toString();
					try {
						IntentHelper.openUrl(view.getContext(), intentUrl);
					} catch (ActivityNotFoundException e) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}

					currentUrl = intentUrl;
					return true;
				} catch (Exception e) {
					// Falls through to the error toast below
				}

				if (UriUtils.isWebUri(uri)) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))), Toast.LENGTH_SHORT).show();
				} else if (intentUri != null) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(intentUri)), Toast.LENGTH_SHORT).show();
					currentUrl = intentUrl;
					return true;
				} else {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
				}

				currentUrl = url;
				return true;
			}

			// This asset URL loads normally and leaves currentUrl unchanged.
			if ("file:///android_asset/webkit/".equals(url)) {
				return false;
			}  else if ("about:blank".equalsIgnoreCase(url)) {
				Uri currentPageUri = Uri.parse(currentUrl);
				boolean reoverrideCurrentUrl = false;

				if (currentPageUri != null) {
					String currentPageScheme = currentPageUri.getScheme();
					reoverrideCurrentUrl = "andromo".equals(currentPageScheme) ||
							"tel".equals(currentPageScheme) ||
							"mailto".equals(currentPageScheme) ||
							"geo".equals(currentPageScheme) ||
							"market".equals(currentPageScheme) ||
							"vnd.youtube".equals(currentPageScheme) ||
							"sms".equals(currentPageScheme) ||
							"smsto".equals(currentPageScheme);
				}

				if (reoverrideCurrentUrl) {
					handleUrlOverride(view, currentPageUri);
				} else {
					view.loadUrl(currentUrl);
				}

				return true;
			}

			currentUrl = url;
			return false;
		}


		/**
		 * Records the URI as currentUrl before trying. A failMessageRes of 0 suppresses the toast,
		 * and the callers in this class ignore the returned value.
		 */
		private boolean startIntentWithFallback(String action, Uri dataUri, int failMessageRes) {
			currentUrl = dataUri.toString();
			try {
				Intent intent = new Intent(action, dataUri);
				startActivity(intent);
				return true;
			} catch (Exception e) {
				if (failMessageRes != 0) {
					Toast.makeText(getApplicationContext(), failMessageRes, Toast.LENGTH_SHORT).show();
				}
				return false;
			}
		}



		@Override
		public void onLoadResource(WebView view, String url) {

		}


		@Override
		public void onPageFinished(WebView view, String url) {
			// Clears the loading state and indicator and flushes cookies to storage.
			pageLoading = false;
			if (refreshMenuItem != null) {
				android.support.v4.view.MenuItemCompat.setActionView(refreshMenuItem, null);
			}
			CookieSyncManager.getInstance().sync();

			// After the error page loads, history is cleared so Back cannot step onto the blank
			// page or the pages before it.
			if (url.equals("about:blank")) {
				view.clearHistory();
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			if (!url.equals("about:blank")) {
				// Start of the loading state that onPageFinished clears.
				lastUrl = url;
			}
			pageLoading = true;
			startLoadingIndicator();
		}

		/**
		 * Both error callbacks pass the failing URL to handleLoadError, which compares it with
		 * lastUrl.
		 */
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			handleLoadError(view, failingUrl);
		}


		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			int errorCode = error.getErrorCode();
			Uri requestUrl = request.getUrl();

			// The request URL may be any resource on the page, and it only matches lastUrl when it
			// is the page itself.
			handleLoadError(view, requestUrl.toString());
		}


		@Override
		public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
			// Destroying and nulling the view keeps later lifecycle calls away from it; returning
			// true tells the system the crash was handled so the app process is not killed.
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
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			Uri uri = request.getUrl();
			return handleUrlOverride(view, uri);
		}


		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// A null or empty URL is blocked and stored as currentUrl without being routed.
			if (url == null || "".equals(url)) {
				currentUrl = url;
				return true;
			}

			final Uri uri = Uri.parse(url);
			return handleUrlOverride(view, uri);
		}
	}
}
