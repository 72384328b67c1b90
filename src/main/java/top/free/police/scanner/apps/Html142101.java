/*
 * Hosts a WebView that shows bundled HTML pages and routes links it can't show to other apps.
 * onCreate configures the view, installs PageViewClient and PageChromeClient, then loads a page.
 * The page comes from a launch extra, from saved state, or from a string resource. PageViewClient
 * decides per URI scheme whether the WebView loads it or an external app gets it, and keeps
 * currentUrl and pageLoading, which refresh, error recovery and the menu's progress icon read.
 * Geolocation prompts from PageChromeClient may wait on a runtime permission request that
 * onRequestPermissionsResult completes. The lifecycle callbacks pause and resume both the WebView
 * and cookie syncing.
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

public class Html142101 extends AndromoActivity {
	/**
	 * Both location permissions are requested together under request code 1;
	 * onRequestPermissionsResult treats the request as granted only if every returned result is
	 * granted.
	 */
	private static String[] locationPermissions = { "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION" };
	private static AndromoActivity.ActivityHelper activityHelper = new AndromoActivity.ActivityHelper();
	int unusedCounter = -1;
	WebView webView;
	MenuItem refreshItem;
	private String currentUrl;
	/**
	 * True between onResume and onPause; handleLoadError builds its retry dialog only while this
	 * holds.
	 */
	private boolean resumed;
	private int unusedIndex = -1;
	/**
	 * When true, handleUrlLoading skips the sms branch and sends every non-web URI out through
	 * IntentFactory2.toExternalUri; web URIs still load in place.
	 */
	private boolean externalAppsOnly = false;
	/**
	 * Set in onPageStarted and cleared in onPageFinished; onCreateOptionsMenu reads it so a menu
	 * created during a load still shows the progress view.
	 */
	private boolean pageLoading = false;
	private boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;
	/**
	 * Holds an unanswered WebView geolocation request while a permission dialog is open; a newer
	 * prompt overwrites an older one, and both fields are cleared once onRequestPermissionsResult
	 * answers.
	 */
	private GeolocationPermissions.Callback pendingGeoCallback = null;
	private String pendingGeoOrigin = null;

	/**
	 * Looks up a public no-argument WebView method by name through reflection and calls it on the
	 * current view, so onPause and onResume can pass their names here. Does nothing when the view
	 * has been destroyed. A missing method or a call that throws is swallowed, so the lifecycle
	 * callback carries on.
	 */
	private void invokeWebViewMethod(String methodName) {
		if (webView != null) {
			final Method method;
			try {
				method = WebView.class.getMethod(methodName);
				method.invoke(webView);
			} catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException ex) {
				return;
			}
		}
	}

	/**
	 * Answers storage quota and geolocation requests from page scripts.
	 */
	final class PageChromeClient extends WebChromeClient {
		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater updater) {
			// Grants twice the page's estimated size whatever the current quota, e.g. a 5 MB
			// estimate gives a 10 MB quota.
			updater.updateQuota(2 * estimatedSize);
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
			// With geolocation off the request is denied at once; otherwise it is allowed without
			// being retained, provided both location permissions are already held.
			if (geolocationEnabled) {
				if (android.support.v4.content.ContextCompat.checkSelfPermission(Html142101.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
						&& android.support.v4.content.ContextCompat.checkSelfPermission(Html142101.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
					callback.invoke(origin, true, false);
				} else {
					// Stored so that the dialog listeners or onRequestPermissionsResult can answer
					// the WebView later.
					pendingGeoCallback = callback;
					pendingGeoOrigin = origin;
					// If no rationale is needed for either permission, the system request is made
					// at once; otherwise an explanation dialog comes first and asks only when OK
					// is chosen.
					if (!ActivityCompat.shouldShowRequestPermissionRationale(Html142101.this, Manifest.permission.ACCESS_FINE_LOCATION)
							&& !ActivityCompat.shouldShowRequestPermissionRationale(Html142101.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
						ActivityCompat.requestPermissions(Html142101.this, locationPermissions, 1);
					} else {
						String rationale = getString(R.string.location_permission_request);
						DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// OK requests the permissions and Cancel denies. Dismissing the
								// dialog by back or an outside touch also denies, so the page
								// always gets an answer.
								switch (which) {
								case DialogInterface.BUTTON_POSITIVE:
									ActivityCompat.requestPermissions(Html142101.this, locationPermissions, 1);
									break;
								case DialogInterface.BUTTON_NEGATIVE:
									pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
									break;
								}
							}
						};
						DialogInterface.OnCancelListener cancel = new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
							}
						};

						new android.support.v7.app.AlertDialog.Builder(Html142101.this).setMessage(rationale).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).setOnCancelListener(cancel).create().show();
					}
				}
			} else {
				callback.invoke(origin, false, false);
			}
		}
	}

	/**
	 * Decides for each navigation whether the WebView loads it, and tracks page load state for the
	 * activity.
	 */
	final class PageViewClient extends WebViewClient {
		/**
		 * Last URL that was loaded in place or handed to another app; a later about:blank
		 * navigation replays it.
		 */
		String lastNavigatedUrl = "";

		/**
		 * Acts only when the failing URL is the current page, so a failed sub-resource with a
		 * different URL leaves the page alone. The page is swapped for about:blank, which
		 * onPageStarted does not record, so currentUrl still names the failed page for Retry and
		 * for the refresh menu item.
		 */
		private void handleLoadError(final WebView view, String url) {
			if (currentUrl != null && currentUrl.equals(url)) {
				view.loadUrl("about:blank");

				if (resumed && !isFinishing()) {
					final android.support.v7.app.AlertDialog.Builder dialogBuilder = new android.support.v7.app.AlertDialog.Builder(Html142101.this);
					dialogBuilder.setTitle("No Internet connection");
					dialogBuilder.setMessage("Please check your connection and try again.");
					dialogBuilder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (currentUrl != null)
								view.loadUrl(currentUrl);
						}
					});
					dialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					dialogBuilder.create().show();
				}
			}
		}

		/**
		 * Records the URI before starting the app so that an about:blank replay can dispatch it
		 * again. Any failure to build or start the intent shows a toast, and the method then
		 * returns false.
		 */
		private boolean openInExternalApp(Uri uri, String originalScheme) {
			lastNavigatedUrl = uri.toString();

			// Open the messaging app
			try {
				Intent intent = IntentHelper.createIntent(uri, originalScheme);
				startActivity(intent);
			} catch (Exception ex) {
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
				return false;
			}

			return true;
		}

		/**
		 * Same pattern as openInExternalApp, but with a plain action and data intent; an
		 * errorMessage of 0 suppresses the toast.
		 */
		private boolean startIntentOrToast(String action, Uri data, int errorMessage) {
			lastNavigatedUrl = data.toString();

			try {
				Intent intent = new Intent(action, data);
				startActivity(intent);
			} catch (Exception e) {
				if (errorMessage != 0)
					Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
				return false;
			}

			return true;
		}

		/**
		 * Returns true when the URI was consumed here, so the WebView must not load it, and false
		 * to let the WebView load it. App links and the tel, mailto, geo, market and vnd.youtube
		 * schemes are tested before the externalAppsOnly branch, so they always go to their own
		 * handlers. sms and smsto fall through to that branch when externalAppsOnly is set.
		 */
		private boolean handleUrlLoading(final WebView view, final Uri uri) {
			final String scheme = uri.getScheme();
			final String urlString = uri.toString();

			// A failed app link still counts as handled: it shows a toast and is recorded.
			if (UriUtils.isAppLink(uri)) {
				// Special Andromo URI
				if (!IntentHelper.openAppLink(Html142101.this, uri)) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
				}
				lastNavigatedUrl = uri.toString();
				return true;
			} else if ("tel".equals(scheme)) {
				// Show dialer to open number
				startIntentOrToast(Intent.ACTION_DIAL, IntentFactory2.rewrite(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
				// The launch result is ignored, so even without a dialer the navigation is
				// consumed and the WebView never tries to load the tel: URI itself.
				return true;
			} else if (!externalAppsOnly && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				// Open send SMS activity with given text
				openInExternalApp(IntentFactory2.rewrite(uri, 5432), scheme);
				return true;
			} else if ("mailto".equals(scheme)) {
				// Open send mail activity with given text
				startIntentOrToast(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5418), R.string.no_email_clients_configured);
				return true;
			} else if ("geo".equals(scheme)) {
				// Open map with given location
				startIntentOrToast(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5418), R.string.no_app_found_to_open_map_location);
				return true;
			} else if ("market".equals(scheme)) {
				// Open market with given uri
				startIntentOrToast(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5432), R.string.no_app_found_to_open_market_link);
				return true;
			} else if ("vnd.youtube".equals(scheme)) {
				// Open YouTube with given uri
				startIntentOrToast(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5383), R.string.no_app_found_to_open_url);
				return true;
			} else if (externalAppsOnly) {
				// Web URIs pass straight through to the WebView. Other URIs are converted by
				// IntentFactory2.toExternalUri; prepared records whether that conversion succeeded
				// without throwing.
				Uri browserUri = null;
				String finalUrl = null;
				boolean prepared = false;
				try {
					if (UriUtils.isWebUri(uri)) {
						lastNavigatedUrl = urlString;
						return false;
					}

					browserUri = IntentFactory2.toExternalUri(uri);
					finalUrl = browserUri.toString();
					prepared = true;
				} catch (Exception e) {
					// Handled below
				}

				// A missing handler app only shows a toast and still counts as handled; any other
				// exception falls through to the toasts below.
				if (prepared) {
					try {
						// Show in default browser
						try {
							IntentHelper.openUrl(view.getContext(), finalUrl);
						} catch (ActivityNotFoundException e) {
							Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
						}
						lastNavigatedUrl = finalUrl;
						return true;
					} catch (Exception e) {
						// Handled below
					}
				}

				// Picks the failure toast from how far the attempt got. When a converted URI
				// exists, it is recorded and returned as handled; otherwise the original URI is
				// recorded. Every path in this branch returns true.
				if (UriUtils.isWebUri(uri)) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url,
						UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))), Toast.LENGTH_SHORT).show();
				} else if (browserUri != null) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url,
						UriUtils.toDisplayString(browserUri)), Toast.LENGTH_SHORT).show();
					lastNavigatedUrl = finalUrl;
					return true;
				} else {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url,
						UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
				}

				lastNavigatedUrl = urlString;
				return true;
			} else if ("file:///android_asset/webkit/".equals(urlString)) {
				return false;
			} else if ("about:blank".equalsIgnoreCase(urlString)) {
				Uri lastUri = Uri.parse(lastNavigatedUrl);
				boolean hasReplayed = false;
				if (lastUri != null) {
					String lastScheme = lastUri.getScheme();

					boolean customScheme = "andromo".equals(lastScheme) || "tel".equals(lastScheme) || "mailto".equals(lastScheme) || "geo".equals(lastScheme)
							|| "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme) || "sms".equals(lastScheme) || "smsto".equals(lastScheme);

					if (customScheme) {
						handleUrlLoading(view, lastUri);
						hasReplayed = true;
					}
				}

				if (!hasReplayed)
					view.loadUrl(lastNavigatedUrl);
				return true;
			} else {
				// Any other URI is recorded and loaded by the WebView.
				lastNavigatedUrl = urlString;
				return false;
			}
		}

		@Override
		public void onLoadResource(WebView view, String url) {
		}

		/**
		 * Clears the loading state and the progress view and flushes cookies. History is wiped
		 * after an about:blank page, so the back key cannot step into that placeholder.
		 */
		@Override
		public void onPageFinished(WebView view, String url) {
			pageLoading = false;
			if (refreshItem != null)
				android.support.v4.view.MenuItemCompat.setActionView(refreshItem, null);
			CookieSyncManager.getInstance().sync();
			if(url.equals("about:blank")) {
				view.clearHistory();
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// about:blank is not recorded, so currentUrl keeps the real page for Retry and
			// refresh.
			if (!url.equals("about:blank")) {
				currentUrl = url;
			}
			pageLoading = true;
			updateRefreshIcon();
		}

		/**
		 * Both error callbacks send the failing URL to handleLoadError, which ignores URLs other
		 * than currentUrl.
		 */
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			handleLoadError(view, failingUrl);
		}

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			// errorCode is not used; only the request URL matters here.
			final int errorCode = error.getErrorCode();
			handleLoadError(view, request.getUrl().toString());
		}

		/**
		 * Destroys and drops the crashed view so that the back key, refresh, saveState and
		 * onDestroy all skip it. Returning true tells the WebView the crash was handled, so the
		 * app process is not killed.
		 */
		@Override
		public boolean onRenderProcessGone(final WebView view, RenderProcessGoneDetail detail) {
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

		@TargetApi(android.os.Build.VERSION_CODES.N)
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			final Uri uri = request.getUrl();
			return handleUrlLoading(view, uri);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// A null or empty URL is consumed without loading, and that value is recorded.
			if (url == null || url.equals("")) {
				lastNavigatedUrl = url;
				return true;
			}

			final Uri uri = Uri.parse(url);
			return handleUrlLoading(view, uri);
		}
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Html142101_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "HTML Archive";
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

	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Setup order matters: the cookie sync manager must exist before onResume, onPause and
		// onPageFinished fetch it, and the clients must be installed before the first loadUrl so
		// that even the first navigation passes through them.
		super.onCreate(savedInstanceState);

		setToolbarTitle(R.string.Html142101_activity_title);

		CookieSyncManager.createInstance(this);

		// Initialize WebView
		webView = ((WebView) findViewById(R.id.webView1));
		webView.setWebChromeClient(new PageChromeClient());

		// Geolocation in the WebView is switched on only when the flag is set; the chrome client
		// checks the same flag when a prompt arrives.
		if (geolocationEnabled)
			webView.getSettings().setGeolocationEnabled(true);

		webView.setWebViewClient(new PageViewClient());

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);

		webView.getSettings().setDatabaseEnabled(true);
		// Database files go under the app's own data directory, built from the package name.
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);

		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			// Support HTTPS and HTTP content in the same page
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}

		// Enable plugins
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

		// One flag drives pinch zoom, overview mode and the wide viewport together; the on-screen
		// zoom buttons are always hidden.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		// A download is first offered to any app that can view that URL and MIME type; if none
		// exists, the URL goes to IntentHelper.openUrl instead.
		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setDataAndType(Uri.parse(url), mimetype);
				try {
					startActivity(i);
				} catch (ActivityNotFoundException ex) {
					IntentHelper.openUrl(webView.getContext(), url);
				}
			}
		});

		String navPage = "";

		// Retrieve any launch page specified
		Intent launchingIntent = getIntent();
		if (launchingIntent != null)
			navPage = launchingIntent.getStringExtra("top.free.police.scanner.apps.NAVIGATION_PAGE");

		if (navPage != null && !navPage.equals("")) {
			// Launching a specific file
			String assetFile = "file:///android_asset/Html142101" + navPage;
			webView.loadUrl(assetFile);
		} else if (savedInstanceState != null) {
			// Restore the previous browser state
			webView.restoreState(savedInstanceState);
		} else {
			webView.loadUrl(getString(R.string.Html142101_webview_content));
		}

		// Loads the content ad into its layout; onDelayedAdLoad repeats the same call.
		final LinearLayout contentAdLayout = (LinearLayout) findViewById(R.id.contentAdLayout);
		AdLoader.loadAd(this, contentAdLayout, AdPlacement.NONE, false);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		// Kept so that page callbacks can swap the refresh item for a progress view.
		refreshItem = menu.findItem(R.id.refresh);

		if (pageLoading)
			updateRefreshIcon();

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();

		final LinearLayout contentAdLayout = (LinearLayout) findViewById(R.id.contentAdLayout);
		AdLoader.loadAd(this, contentAdLayout, AdPlacement.NONE, false);
	}

	@Override
	public void onDestroy() {
		// The WebView is destroyed before super.onDestroy, and the field is nulled so nothing else
		// touches it.
		if (webView != null) {
			webView.destroy();
			webView = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key walks the WebView's history first and falls back to the activity's default
		// only when there is no history or no view.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
			webView.goBack();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Refresh reloads currentUrl rather than calling reload(), because after a load error the
		// view holds about:blank; reload() is used only when no page has been recorded yet.
		case R.id.refresh:
			if (webView != null) {
				if (currentUrl != null)
					webView.loadUrl(currentUrl);
				else
					webView.reload();
			}
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onPause()
	 */
	@Override
	public void onPause() {
		super.onPause();

		// Pauses the view and stops cookie syncing, and clearing resumed keeps error dialogs from
		// opening while the activity is in the background.
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
		resumed = false;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		// Handles only request code 1 while a geolocation prompt is pending. The result counts as
		// granted only if the array is non-empty and every entry is granted, e.g. [GRANTED,
		// DENIED] gives false and an empty array gives false. The pending pair is then cleared so
		// it is answered once.
		if (requestCode == 1 && pendingGeoCallback != null && pendingGeoOrigin != null) {
			// Run any requests waiting on permissions
			boolean granted = grantResults.length > 0;

			for (int result : grantResults) {
				if (result != PackageManager.PERMISSION_GRANTED) {
					granted = false;
					break;
				}
			}

			pendingGeoCallback.invoke(pendingGeoOrigin, granted, false);
			pendingGeoCallback = null;
			pendingGeoOrigin = null;
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	public void onResume() {
		super.onResume();

		// Mirrors onPause: resumes the view, restarts cookie syncing and allows error dialogs
		// again.
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		resumed = true;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The saved browser state is restored in onCreate only when no navigation extra is given.
		if (webView != null) {
			// Save the browser state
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

	/**
	 * Swaps the refresh item for a progress layout; onPageFinished puts the plain item back. Does
	 * nothing before the options menu exists.
	 */
	protected final void updateRefreshIcon() {
		if (refreshItem != null) {
			android.support.v4.view.MenuItemCompat.setActionView(refreshItem, R.layout.refresh_progress);
		}
	}
}
