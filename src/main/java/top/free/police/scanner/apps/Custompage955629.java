/*
 * Hosts a single WebView screen and routes its link clicks either into the view or out to other
 * apps. On creation it loads one of three things: a bundled asset page named by an intent extra,
 * the saved WebView state, or a start URL from a string resource. ChromeClient answers geolocation
 * prompts. When a runtime permission is needed, it parks the WebView callback and origin in fields
 * until onRequestPermissionsResult completes them for request code 1. PageClient keeps currentUrl
 * for refresh and retry, and lastUrl for replaying a link when the view lands on about:blank.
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

public class Custompage955629 extends AndromoActivity {

	/**
	 * Requested together with request code 1; geolocation is granted only if every returned entry
	 * is granted.
	 */
	private static String[] locationPermissions = {
			Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
	};
	private static AndromoActivity.ActivityHelper checker =
			new AndromoActivity.ActivityHelper();

	/**
	 * Null until onCreateOptionsMenu runs, so animateRefresh and onPageFinished check it before
	 * touching the action view.
	 */
	MenuItem refreshItem;

	WebView webView;
	int defaultIndex = -1;
	/**
	 * Last URL whose load started, excluding about:blank; refresh and the Retry button reload it,
	 * and showConnectionError reacts only to errors on it.
	 */
	private String currentUrl;
	private int requestIndex = -1;
	/**
	 * While true, the sms branch of handleUrl is skipped, and the branches after the
	 * openExternally one in handleUrl are never reached.
	 */
	private boolean openExternally = true;
	/**
	 * Set in onPageStarted and cleared in onPageFinished, so a menu built mid-load can still show
	 * the spinner.
	 */
	private boolean loading = false;
	/**
	 * While false, onCreate leaves WebView geolocation off and ChromeClient denies every prompt.
	 */
	private boolean geolocationEnabled = false;
	/**
	 * Drives the five zoom and viewport settings together in onCreate.
	 */
	private boolean zoomEnabled = true;
	/**
	 * True only between onResume and onPause; the connection-error dialog is shown only while it
	 * is true.
	 */
	private boolean resumed;
	/**
	 * Pending geolocation prompt, held from ChromeClient until the dialog answer or the permission
	 * result arrives.
	 */
	private GeolocationPermissions.Callback geoCallback = null;
	private String geoOrigin = null;


	// Calls a no-argument WebView method by name, if the platform has it
	private void invokeWebViewMethod(String methodName) {
		if (webView != null) {
			try {
				// getMethod finds only public methods, and with no argument types it matches only
				// the parameterless overload.
				Method method = WebView.class.getMethod(methodName);
				method.invoke(webView);
			} catch (NoSuchMethodException e) {
				// Cannot find the method, doing nothing
			} catch (IllegalAccessException e) {
				// Cannot access the method, doing nothing
			} catch (InvocationTargetException e) {
				// Exception thrown while calling the method, doing nothing
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

	}

	/**
	 * onPageFinished undoes this by setting the action view back to null.
	 */
	protected final void animateRefresh() {
		if (refreshItem != null) {
			android.support.v4.view.MenuItemCompat.setActionView(refreshItem, R.layout.refresh_progress);
		}
	}

    @Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Custompage955629_activity_title);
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
		return checker.isParentReachable(this, "material");
	}

    @Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The two clients are attached before any URL is loaded, so the first navigation already
		// goes through PageClient.
		super.onCreate(savedInstanceState);
		setToolbarTitle(R.string.Custompage955629_activity_title);

		// Must run before onResume and onPause call CookieSyncManager.getInstance, which needs an
		// existing instance.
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
		// The database path is built from the package name, giving each installed package its own
		// folder.
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		// Mixed-content mode and third-party cookies are set only from Lollipop on, where these
		// calls exist.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		// Downloads are handed to any app that views the URL with its MIME type; if none exists,
		// IntentHelper.openUrl is tried with the bare URL.
		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition,
										String mimetype, long contentLength) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse(url), mimetype);
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					IntentHelper.openUrl(webView.getContext(), url);
				}
			}
		});

		// getStringExtra returns null when the extra is absent, which is why the check below tests
		// both null and empty.
		String navigationPage = "";
		Intent intent = getIntent();

		if (intent != null) {
			navigationPage = intent.getStringExtra("top.free.police.scanner.apps.NAVIGATION_PAGE");
        }

		String pageUrl = null;
		if (navigationPage != null && !navigationPage.equals("")) {
			pageUrl = "file:///android_asset/Custompage955629".concat(String.valueOf(navigationPage));
			if (!isAssetPage(pageUrl)) {
				pageUrl = null;
			}
		}

		// Priority order: a valid asset page, then the saved WebView state, then the default URL
		// resource.
		if (pageUrl != null) {
			webView.loadUrl(pageUrl);
		} else if (savedInstanceState != null) {
			webView.restoreState(savedInstanceState);
		} else {
			webView.loadUrl(getString(R.string.Custompage955629_webview_content));
		}

        // onDelayedAdLoad repeats this same call into contentAdLayout.
        AdLoader.loadAd(this,
                (LinearLayout) findViewById(R.id.contentAdLayout), AdPlacement.NONE, false);

    }

	// Accepts only file URLs whose path stays inside the app's asset folder
	private static boolean isAssetPage(String pageUrl) {
		Uri uri = Uri.parse(pageUrl);
		String path = uri.getPath();
		// Three conditions must hold: the scheme is file, a path exists, and the path starts with
		// /android_asset/.
		if (!"file".equals(uri.getScheme()) || path == null || !path.startsWith("/android_asset/")) {
			return false;
		}
		// Uri.parse does not normalise the path, so a raw "." or ".." still appears as its own
		// segment and is caught here.
		for (String segment : uri.getPathSegments()) {
			if ("..".equals(segment) || ".".equals(segment)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.webview_options_menu, menu);

		// onPageStarted may fire before the menu exists, so a load already in progress gets its
		// spinner here.
		refreshItem = menu.findItem(R.id.refresh);
		if (loading) {
			animateRefresh();
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();

        AdLoader.loadAd(this,
                (LinearLayout) findViewById(R.id.contentAdLayout), AdPlacement.NONE, false);

    }

	@Override
	public void onDestroy() {
		// After this, webView is null, and every other method that uses it checks for null first.
		if (webView != null) {
			webView.destroy();
			webView = null;
		}
		super.onDestroy();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key first walks the WebView history; only when there is none left does the
		// activity handle it.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.refresh) {
			if (webView != null) {
				// loadUrl(currentUrl) is used instead of reload because after an error the view
				// shows about:blank, and reload would only reload that blank page.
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
	public void onPause() {
		super.onPause();

		// The WebView is paused and resumed by name through invokeWebViewMethod; if the call
		// fails, nothing happens.
		invokeWebViewMethod("onPause");

		CookieSyncManager.getInstance().stopSync();
		resumed = false;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only code 1 with a pending prompt is handled here; anything else goes to the superclass.
		if (requestCode != 1 || geoCallback == null || geoOrigin == null) {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		} else {
			boolean hasPermission = false;
			// An empty result array, as when the request is interrupted, counts as a denial.
			if (grantResults.length > 0) {
				hasPermission = true;

				for (int result : grantResults) {
					if (result != PackageManager.PERMISSION_GRANTED) {
						hasPermission = false;
						break;
					}
				}
			}

			// The answer is not retained, and the fields are cleared so a later result cannot
			// reuse this callback.
			geoCallback.invoke(geoOrigin, hasPermission, false);
			geoCallback = null;
			geoOrigin = null;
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
			// onCreate restores this state only when no asset page was requested through the
			// intent.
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

	final class ChromeClient extends WebChromeClient {

		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier,
				long currentQuota, long estimatedSize, long totalUsedQuota,
				WebStorage.QuotaUpdater quotaUpdater) {

			// The requested size is doubled, so an estimate of 5 MB grants a 10 MB quota.
			long newQuota = estimatedSize * 2;
			quotaUpdater.updateQuota(newQuota);

		}

		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin,
				final GeolocationPermissions.Callback callback) {

			// If both location permissions are already held, the prompt is allowed at once.
			// Otherwise the request goes through the runtime-permission flow, with or without a
			// rationale dialog first.
			if (geolocationEnabled) {
				if (android.support.v4.content.ContextCompat.checkSelfPermission(Custompage955629.this,
								Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
						android.support.v4.content.ContextCompat.checkSelfPermission(Custompage955629.this,
								Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
					callback.invoke(origin, true, false);

				} else {
					// Stored before the asynchronous request, so onRequestPermissionsResult or the
					// dialog can answer the same origin later.
					geoCallback = callback;
					geoOrigin = origin;

					// The rationale dialog lets OK trigger the permission request, while Cancel or
					// dismissing it denies the origin.
					if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage955629.this,
							Manifest.permission.ACCESS_FINE_LOCATION) ||
							ActivityCompat.shouldShowRequestPermissionRationale(Custompage955629.this,
							Manifest.permission.ACCESS_COARSE_LOCATION)) {

						String message = getString(R.string.location_permission_request);
						DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								switch (which) {
								case DialogInterface.BUTTON_NEGATIVE:
									geoCallback.invoke(geoOrigin, false, false);
									break;
								case DialogInterface.BUTTON_POSITIVE:
									ActivityCompat.requestPermissions(Custompage955629.this,
											locationPermissions, 1);
									break;
								}
							}
						};
						DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {

							@Override
							public void onCancel(DialogInterface dialog) {
								geoCallback.invoke(geoOrigin, false, false);
							}
						};

						new android.support.v7.app.AlertDialog.Builder(Custompage955629.this).setMessage(message).setPositiveButton(android.R.string.ok, listener)
								.setNegativeButton(android.R.string.cancel, listener).setOnCancelListener(cancelListener).create().show();

					} else {
						// With no rationale to show, permissions are requested directly, and the
						// result arrives in onRequestPermissionsResult.
						ActivityCompat.requestPermissions(Custompage955629.this,
								locationPermissions, 1);
					}
				}

			} else {
				callback.invoke(origin, false, false);
			}
		}
	}

	final class PageClient extends WebViewClient {
		/**
		 * Last URL that handleUrl or a launch helper processed; the about:blank branch reloads it
		 * or dispatches it again.
		 */
		String lastUrl = "";

		/**
		 * The view is cleared and the dialog offered only for the URL in currentUrl, so failures
		 * on other URLs are ignored. The dialog appears only while the activity is resumed and not
		 * finishing.
		 */
		private void showConnectionError(final WebView view, String url) {
			if (currentUrl != null && currentUrl.equals(url)) {
				view.loadUrl("about:blank");
				if (resumed && !isFinishing()) {
					android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage955629.this);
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
					android.support.v7.app.AlertDialog dialog = builder.create();
					dialog.show();
				}
			}
		}

		/**
		 * lastUrl is recorded before the attempt, so a failed launch still updates it. Any
		 * exception shows a toast and returns false.
		 */
		private boolean launchIntentForUrl(Uri uri, String scheme) {
			lastUrl = uri.toString();
			try {
				Intent intent = IntentHelper.createIntent(uri, scheme);
				startActivity(intent);
				return true;
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url,
						Toast.LENGTH_SHORT).show();
				return false;
			}
		}

		/**
		 * Returns true when the activity has taken over the URL and the WebView must not load it,
		 * and false to let the WebView load it. Schemes are tested in a fixed order: app links,
		 * tel, sms, mailto, geo, market, vnd.youtube, then the external branch.
		 */
		private boolean handleUrl(WebView view, Uri uri) {
			String scheme = uri.getScheme();
			String stringUrl = uri.toString();
			if (UriUtils.isAppLink(uri)) {
				if (!IntentHelper.openAppLink(Custompage955629.this, uri)) {
					Toast.makeText(getApplicationContext(),
							getString(R.string.failed_to_open_url,
									UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
				}
				lastUrl = uri.toString();
				return true;

			} else if ("tel".equals(scheme)) {
				launchIntent(Intent.ACTION_DIAL, IntentFactory2.rewrite(UriUtils.toDialUri(uri), 5432),
						R.string.dialer_not_available);
				return true;

			} else if (!openExternally && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				launchIntentForUrl(IntentFactory2.rewrite(uri, 5432), scheme);
				return true;

			} else if ("mailto".equals(scheme)) {
				launchIntent(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5418),
						R.string.no_email_clients_configured);
				return true;

			} else if ("geo".equals(scheme)) {
				launchIntent(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5418),
						R.string.no_app_found_to_open_map_location);
				return true;

            } else if ("market".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5432),
						R.string.no_app_found_to_open_market_link);
				return true;
			
			} else if ("vnd.youtube".equals(scheme))  {
                launchIntent(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5383),
						R.string.no_app_found_to_open_url);
				return true;

			} else if (openExternally) {
				Uri resultUri = null;
				String errorText;
				String resultUrl = null;
				try {
					// Web URIs go back to the WebView and load in place. Any other URI is
					// converted by IntentFactory2.toExternalUri and opened outside.
					if (UriUtils.isWebUri(uri)) {
						lastUrl = stringUrl;
						return false;
					}

					resultUri = IntentFactory2.toExternalUri(uri);
					resultUrl = resultUri.toString();

					try {
						IntentHelper.openUrl(view.getContext(), resultUrl);
					} catch (ActivityNotFoundException e) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url,
								Toast.LENGTH_SHORT).show();
					}
					lastUrl = resultUrl;
					return true;

				} catch (Exception e) {
					// Opening failed; report it below
				}

				// Reached only after an exception. If resultUri was already computed, the failure
				// came after conversion, so the toast names the converted URI.
				if (UriUtils.isWebUri(uri)) {
					errorText = UriUtils.formatForDisplay(UriUtils.toDisplayString(uri));
				} else if (resultUri != null) {
					Toast.makeText(getApplicationContext(),
							getString(R.string.failed_to_open_url,
									UriUtils.toDisplayString(resultUri)), Toast.LENGTH_SHORT).show();
					lastUrl = resultUrl;
					return true;

				} else {
					errorText = UriUtils.toDisplayString(uri);
				}

                Toast.makeText(getApplicationContext(),
						getString(R.string.failed_to_open_url, errorText), Toast.LENGTH_SHORT).show();
                lastUrl = stringUrl;
                return true;

			} else if ("file:///android_asset/webkit/".equals(stringUrl)) {
				return false;

			} else if ("about:blank".equalsIgnoreCase(stringUrl)) {
				// Schemes in the list are dispatched again through handleUrl; any other last URL
				// is simply loaded in the view.
				boolean handled = false;
				Uri lastUri = Uri.parse(lastUrl);
				if (lastUri != null) {
					String lastScheme = lastUri.getScheme();
					handled = "andromo".equals(lastScheme) || "tel".equals(lastScheme) ||
							"mailto".equals(lastScheme) || "geo".equals(lastScheme) ||
							"market".equals(lastScheme) || "vnd.youtube".equals(lastScheme) ||
							"sms".equals(lastScheme) || "smsto".equals(lastScheme);
				}
				if (handled) {
					handleUrl(view, lastUri);
				} else {
					view.loadUrl(lastUrl);
				}
				return true;
			}

			lastUrl = stringUrl;
			return false;
		}

		/**
		 * An errorMessage of 0 suppresses the toast; the failure is still reported through the
		 * false return.
		 */
		private boolean launchIntent(String action, Uri uri, int errorMessage) {
			lastUrl = uri.toString();
			try {
				Intent intent = new Intent(action, uri);
				startActivity(intent);
				return true;
			} catch (Exception e) {
				if (errorMessage != 0) {
					Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
				}
				return false;
			}
		}

		@Override
		public void onLoadResource(WebView view, String url) {

		}

		@Override
		public void onPageFinished(WebView view, String url) {

            // Stops the refresh spinner, pushes cookies to storage, and clears history on
            // about:blank so back navigation cannot return to that blank page.
            loading = false;
			if (refreshItem != null) {
				android.support.v4.view.MenuItemCompat.setActionView(refreshItem, null);
			}

            CookieSyncManager.getInstance().sync();
			if (url.equals("about:blank")) {
				view.clearHistory();
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// currentUrl keeps the real page when about:blank is loaded, so refresh and Retry
			// still target it.
			if (!url.equals("about:blank")) {
				currentUrl = url;
			}
			loading = true;
			animateRefresh();
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description,
				String failingUrl) {
			// This overload and the newer one both route to showConnectionError with the failing
			// URL.
			showConnectionError(view, failingUrl);
		}

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			error.getErrorCode();
			showConnectionError(view, request.getUrl().toString());
		}

		@Override
		public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
			// Returning true tells WebView the app has handled the lost renderer. With webView now
			// null, later callbacks skip their WebView work.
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
			return handleUrl(view, request.getUrl());
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// A null or empty URL is consumed without loading anything, and it becomes the new
			// lastUrl.
			if (url != null && !url.equals("")) {
				return handleUrl(view, Uri.parse(url));
			}
			lastUrl = url;
			return true;
		}
	}
}
