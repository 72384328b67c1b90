/*
 * Shows a web page inside the app and decides where each link the page opens should go. onCreate
 * sets up the WebView and attaches MainWebViewClient and MainWebChromeClient. It then loads an
 * asset page named by an intent extra, restores saved WebView state, or loads the URL held in a
 * string resource. The client sends each navigation through handleUrl, which hands dial, mail,
 * map, store and video links to other activities and lets ordinary web URLs load in place. The
 * client also tracks reloadUrl and pageLoading, which drive the toolbar refresh item and the retry
 * dialog. The chrome client and onRequestPermissionsResult share geoCallback and geoOrigin to
 * answer a page's location request once the runtime permission prompt returns.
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

public class Custompage955096 extends AndromoActivity {
	/**
	 * Both location permissions are requested together under request code 1, and
	 * onRequestPermissionsResult counts the request as granted only if every returned result is
	 * granted.
	 */
	private static final String[] locationPermissions = {
		Manifest.permission.ACCESS_FINE_LOCATION,
		Manifest.permission.ACCESS_COARSE_LOCATION
	};

	private static final AndromoActivity.ActivityHelper helper = new AndromoActivity.ActivityHelper();

	WebView webView;
	MenuItem refreshItem;

	/**
	 * Last URL a page load started for, with about:blank skipped. The refresh item and the retry
	 * dialog reload it, and showRetryDialog reacts only to errors for this exact URL.
	 */
	private String reloadUrl;
	/**
	 * True between onResume and onPause, so the retry dialog is only shown while the activity is
	 * in the foreground.
	 */
	private boolean resumed;

	int requestCode = -1;
	private int lastIndex = -1;
	/**
	 * Chooses how handleUrl treats schemes without their own case. When true, non-web URIs go to
	 * an external app; when false, they stay in the WebView. When true, sms and smsto skip their
	 * own case and fall through to that external branch.
	 */
	private boolean useSystemHandler = true;
	/**
	 * Set by onPageStarted and cleared by onPageFinished. onCreateOptionsMenu reads it so that a
	 * menu built in the middle of a load still shows the spinner.
	 */
	private boolean pageLoading = false;
	/**
	 * While false, onCreate leaves WebView geolocation off and the chrome client denies every
	 * location prompt without asking the user.
	 */
	private boolean geolocationEnabled = false;
	/**
	 * Drives the zoom, overview and wide-viewport settings in onCreate as one switch; the
	 * on-screen zoom buttons stay hidden either way.
	 */
	private boolean zoomEnabled = true;

	/**
	 * Holds a pending WebView location request across the permission prompt. It is set only when
	 * the permissions are missing, and onRequestPermissionsResult clears it after answering.
	 */
	private GeolocationPermissions.Callback geoCallback = null;
	private String geoOrigin = null;

	final class MainWebViewClient extends WebViewClient {
		/**
		 * Most recent URL handled or handed off. With useSystemHandler off, a later request for
		 * about:blank replays this value through handleUrl, which is how a blanked page returns to
		 * its previous target.
		 */
		String lastUrl = "";

		/**
		 * Records the URI as lastUrl before trying to open it, so an about:blank replay still
		 * targets it even if no app could open it. Returns false and shows a toast on any
		 * exception.
		 */
		private boolean launchIntentForUri(Uri uri, String scheme) {
			lastUrl = uri.toString();
			boolean result = false;
			try {
				Intent intent = IntentHelper.createIntent(uri, scheme);
				startActivity(intent);
				result = true;
			} catch (Exception ignored) {
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
			}
			return result;
		}

		/**
		 * Records lastUrl, then starts an activity for a fixed action. An errorMessageId of 0
		 * turns off the toast, so the failure stays silent.
		 */
		private boolean startActivityForAction(String action, Uri uri, int errorMessageId) {
			lastUrl = uri.toString();

			boolean result;
			try {
				Intent intent = new Intent(action, uri);
				startActivity(intent);
				result = true;
			} catch (Exception ignored) {
				if (errorMessageId != 0) {
					Toast.makeText(getApplicationContext(), errorMessageId, Toast.LENGTH_SHORT).show();
				}
				result = false;
			}
			return result;
		}

		/**
		 * Returns true when the navigation is taken over here, so the WebView must not load it,
		 * and false to let the WebView load the URL itself. Each special scheme returns true even
		 * if its launch failed, so the WebView never tries to render a link that no app could
		 * open.
		 */
		private boolean handleUrl(WebView view, Uri uri) {
			String scheme = uri.getScheme();
			String url = uri.toString();

			if (UriUtils.isAppLink(uri)) {
				boolean result = IntentHelper.openAppLink(Custompage955096.this, uri);
				if (!result) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
				}
				lastUrl = uri.toString();
				return true;
			} else if ("tel".equals(scheme)) {
				// The tel URI is turned into a dial URI before the rewrite. ACTION_DIAL only opens
				// the dialer with the number filled in; it does not place the call.
				Uri phoneUrl = IntentFactory2.rewrite(UriUtils.toDialUri(uri), 5432);
				startActivityForAction(Intent.ACTION_DIAL, phoneUrl, R.string.dialer_not_available);
				return true;
			} else if (!useSystemHandler && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				Uri smsUrl = IntentFactory2.rewrite(uri, 5432);
				launchIntentForUri(smsUrl, scheme);
				return true;
			} else if ("mailto".equals(scheme)) {
				Uri mailUrl = IntentFactory2.rewrite(uri, 5418);
				startActivityForAction(Intent.ACTION_VIEW, mailUrl, R.string.no_email_clients_configured);
				return true;
			} else if ("geo".equals(scheme)) {
				Uri mapUrl = IntentFactory2.rewrite(uri, 5418);
				startActivityForAction(Intent.ACTION_VIEW, mapUrl, R.string.no_app_found_to_open_map_location);
				return true;
			} else if ("market".equals(scheme)) {
				Uri marketUrl = IntentFactory2.rewrite(uri, 5432);
				startActivityForAction(Intent.ACTION_VIEW, marketUrl, R.string.no_app_found_to_open_market_link);
				return true;
			} else if ("vnd.youtube".equals(scheme)) {
				Uri youtubeUrl = IntentFactory2.rewrite(uri, 5383);
				startActivityForAction(Intent.ACTION_VIEW, youtubeUrl, R.string.no_app_found_to_open_url);
				return true;
			} else {
				Uri fallbackUri = null;
				// Web URIs load in the WebView. Any other URI is converted by
				// IntentFactory2.toExternalUri and opened outside the app, and failures on that
				// path become a toast while the navigation still counts as handled.
				if (useSystemHandler) {
					String fallbackUrl = null;
					try {
						if (UriUtils.isWebUri(uri)) {
							lastUrl = url;
							return false;
						} else {
							fallbackUri = IntentFactory2.toExternalUri(uri);
							fallbackUrl = fallbackUri.toString();
							try {
								IntentHelper.openUrl(view.getContext(), fallbackUrl);
							} catch (ActivityNotFoundException ex) {
								Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
							}
							lastUrl = fallbackUrl;
							return true;
						}
					} catch (Exception ignored) {
						if (UriUtils.isWebUri(uri)) {
							Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))), Toast.LENGTH_SHORT).show();
							lastUrl = url;
							return true;
						} else if (fallbackUri != null) {
							Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(fallbackUri)), Toast.LENGTH_SHORT).show();
							lastUrl = fallbackUrl;
							return true;
						} else {
							Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
							lastUrl = url;
							return true;
						}
					}
				} else {
					// This exact asset URL always loads in place and does not update lastUrl.
					if ("file:///android_asset/webkit/".equals(url)) {
						return false;
					} else if ("about:blank".equalsIgnoreCase(url)) {
						Uri lastUri = Uri.parse(lastUrl);
						boolean isSpecialScheme = false;
						if (lastUri != null) {
							String lastScheme = lastUri.getScheme();
							isSpecialScheme = "andromo".equals(lastScheme) || "tel".equals(lastScheme) ||
									"mailto".equals(lastScheme) || "geo".equals(lastScheme) ||
									"market".equals(lastScheme) || "vnd.youtube".equals(lastScheme) ||
									"sms".equals(lastScheme) || "smsto".equals(lastScheme);
						}
						if (isSpecialScheme) {
							handleUrl(view, lastUri);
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
		}

		@Override
		public void onLoadResource(WebView view, String url) {
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// Clears the loading flag and puts the plain refresh icon back, then syncs cookies to
			// storage.
			pageLoading = false;
			if (refreshItem != null) {
				android.support.v4.view.MenuItemCompat.setActionView(refreshItem, null);
			}
			CookieSyncManager.getInstance().sync();
			// showRetryDialog loads about:blank to hide the error page. Clearing history here
			// makes canGoBack false, so onKeyDown passes the back key to the activity instead of
			// stepping back to the failed page.
			if (url.equals("about:blank")) {
				view.clearHistory();
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// about:blank is skipped so that the retry target stays the page that failed rather
			// than the placeholder.
			if (!url.equals("about:blank")) {
				reloadUrl = url;
			}
			pageLoading = true;
			startRefreshAnimation();
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// Both error callbacks feed into showRetryDialog. It ignores any failing URL that
			// differs from reloadUrl, such as a failed subresource.
			showRetryDialog(view, failingUrl);
		}

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			error.getErrorCode();
			showRetryDialog(view, request.getUrl().toString());
		}

		@Override
		public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
			// Release the WebView whose render process is gone
			if (webView != null) {
				webView.destroy();
				webView = null;
			}

			// Returning true reports the crash as handled so the app process keeps running.
			// webView is now null, which is why onKeyDown, onOptionsItemSelected,
			// invokeWebViewMethod, onSaveInstanceState and onDestroy all check it.
			return true;
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			// Both overloads route through handleUrl, so routing is the same whichever one the
			// WebView calls.
			return handleUrl(view, request.getUrl());
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// A null or empty URL is reported as handled, so the WebView loads nothing.
			if (url == null || url.equals("")) {
				lastUrl = url;
				return true;
			} else {
				Uri uri = Uri.parse(url);
				return handleUrl(view, uri);
			}
		}

		/**
		 * Acts only when the failing URL equals reloadUrl, meaning the page itself failed. The
		 * WebView is blanked first, and the dialog opens only while the activity is resumed and
		 * not finishing. Retry reloads reloadUrl, which still names the failed page because
		 * onPageStarted ignored about:blank.
		 */
		private void showRetryDialog(WebView view, String url) {
			if (reloadUrl != null && reloadUrl.equals(url)) {
				view.loadUrl("about:blank");

				if (resumed && !isFinishing()) {
					android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage955096.this);
					builder.setTitle("No Internet connection");
					builder.setMessage("Please check your connection and try again.");
					builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
						@Override
						public final void onClick(DialogInterface dialog, int whichButton) {
							if (reloadUrl != null) {
								view.loadUrl(reloadUrl);
							}
						}
					});
					builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						@Override
						public final void onClick(DialogInterface dialog, int whichButton) {
							dialog.dismiss();
						}
					});
					android.support.v7.app.AlertDialog alert = builder.create();
					alert.show();
				}
			}
		}
	}

	final class MainWebChromeClient extends WebChromeClient {
		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// Grants twice the size the page estimates it needs; an estimate of 5 MB yields a 10
			// MB quota.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(String origin, final GeolocationPermissions.Callback callback) {
			// Answers at once when geolocation is off or both permissions are already held.
			// Otherwise it stores the callback and origin, and the answer comes later from a
			// dialog button, a cancel, or onRequestPermissionsResult. The final false argument
			// asks WebView not to retain the decision, so the same origin can be prompted again.
			if (geolocationEnabled) {
				if (android.support.v4.content.ContextCompat.checkSelfPermission(Custompage955096.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
						android.support.v4.content.ContextCompat.checkSelfPermission(Custompage955096.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
					callback.invoke(origin, true, false);
				} else {
					geoCallback = callback;
					geoOrigin = origin;
					// When Android says a rationale should be shown, the explanation dialog comes
					// first. OK starts the system request, and Cancel, back or tapping outside
					// denies the page right away.
					if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage955096.this, Manifest.permission.ACCESS_FINE_LOCATION)
							|| ActivityCompat.shouldShowRequestPermissionRationale(Custompage955096.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
						DialogInterface.OnClickListener buttonListener = new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								switch (which) {
									case DialogInterface.BUTTON_POSITIVE:
										ActivityCompat.requestPermissions(Custompage955096.this, locationPermissions, 1);
										break;
									case DialogInterface.BUTTON_NEGATIVE:
										geoCallback.invoke(geoOrigin, false, false);
										break;
								}
							}
						};
						final String message = getString(R.string.location_permission_request);
						android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(Custompage955096.this)
								.setMessage(message).setPositiveButton(android.R.string.ok, buttonListener)
								.setNegativeButton(android.R.string.cancel, buttonListener)
								.setOnCancelListener(new DialogInterface.OnCancelListener() {
									@Override
									public void onCancel(DialogInterface dialog) {
										geoCallback.invoke(geoOrigin, false, false);
									}
								}).create();
						dialog.show();
					} else {
						ActivityCompat.requestPermissions(Custompage955096.this, locationPermissions, 1);
					}
				}
			} else {
				callback.invoke(origin, false, false);
			}
		}
	}

	/**
	 * Calls a no-argument WebView method by name through reflection, so a method the device's
	 * WebView lacks is skipped rather than failing. Errors thrown inside the method are swallowed
	 * as well.
	 */
	private void invokeWebViewMethod(String methodName) {
		if (webView != null) {
			try {
				Method method = WebView.class.getMethod(methodName);
				method.invoke(webView);
			} catch (NoSuchMethodException ignored) {
			} catch (IllegalAccessException ignored) {
			} catch (InvocationTargetException ignored) {
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setToolbarTitle(R.string.Custompage955096_activity_title);

		// The cookie sync singleton has to exist before onPageFinished, onPause and onResume call
		// getInstance on it.
		CookieSyncManager.createInstance(this);

		webView = (WebView) findViewById(R.id.webView1);
		webView.setWebChromeClient(new MainWebChromeClient());
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		webView.setWebViewClient(new MainWebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// On API 21 and later, where these settings exist, lets an HTTPS page load some HTTP
			// content and accept cookies set by other sites.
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

		// Downloads go to an app that can view the URL with its MIME type. If no such app exists,
		// the URL is opened through IntentHelper.openUrl instead.
		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent,
										String contentDisposition, String mimeType,
										long contentLength) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse(url), mimeType);
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					IntentHelper.openUrl(webView.getContext(), url);
				}
			}
		});

		String url = "";
		Intent intent = getIntent();
		if (intent != null) {
			String page = intent.getStringExtra("top.free.police.scanner.apps.NAVIGATION_PAGE");
			if (page != null && !page.equals("")) {
				url = "file:///android_asset/Custompage955096" + page;
				webView.loadUrl(url);
			} else {
				if (savedInstanceState != null) {
					webView.restoreState(savedInstanceState);
				} else {
					url = getString(R.string.Custompage955096_webview_content);
					webView.loadUrl(url);
				}
			}
		} else {
			if (savedInstanceState != null) {
				webView.restoreState(savedInstanceState);
			} else {
				url = getString(R.string.Custompage955096_webview_content);
				webView.loadUrl(url);
			}
		}

		// The ad goes into contentAdLayout, and onDelayedAdLoad repeats the same call later.
		AdLoader.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdPlacement.NONE, false);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);

		// Kept so that page callbacks can swap the item for a spinner. pageLoading restarts the
		// spinner if the menu is built after a load has already begun.
		refreshItem = menu.findItem(R.id.refresh);

		if (pageLoading) {
			startRefreshAnimation();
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
			webView.destroy();
			webView = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through WebView history first and reaches the activity only when there is
		// nothing left to go back to.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.refresh) {
			if (webView != null) {
				// Loading reloadUrl rather than calling reload matters after an error: the WebView
				// is then showing about:blank, and reload would only reload the blank page.
				if (reloadUrl != null) {
					webView.loadUrl(reloadUrl);
				} else {
					webView.reload();
				}
			}
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pauses WebView work while the activity is hidden and stops cookie syncing. Setting
		// resumed to false also blocks the retry dialog.
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
		resumed = false;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// 1 is the location permission request made for the WebView
		if (requestCode == 1 && geoCallback != null && geoOrigin != null) {
			// granted stays false when the result array is empty, which happens if the request was
			// interrupted; otherwise every entry must be granted. The pending callback is cleared
			// afterwards so it is answered only once.
			boolean granted = false;
			if (grantResults.length > 0) {
				granted = true;
				for (int result : grantResults) {
					if (result != PackageManager.PERMISSION_GRANTED) {
						granted = false;
						break;
					}
				}
			}
			geoCallback.invoke(geoOrigin, granted, false);
			geoCallback = null;
			geoOrigin = null;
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
			// Saves the back/forward history that the restoreState branch of onCreate reads.
			webView.saveState(outState);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Custompage955096_activity_title);
	}

	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		{
			return "Custom Page";
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	protected void setContentView() {
		{
			setContentView(R.layout.webview_main);
		}
	}

	@Override
	protected boolean isParentReachable() {
		return helper.isParentReachable(this, "material");
	}

	@Override
	protected boolean isDetailActivity() {
		{
			return false;
		}
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	protected final void startRefreshAnimation() {
		if (refreshItem != null) {
			// Replaces the refresh icon with the progress layout. onPageFinished restores the icon
			// by clearing the action view.
			android.support.v4.view.MenuItemCompat.setActionView(refreshItem, R.layout.refresh_progress);
		}
	}
}
