/*
 * Hosts one WebView screen, which loads a page asset chosen by a NAVIGATION_PAGE intent extra, a
 * saved WebView state, or a default URL from resources. onCreate configures the WebView and
 * attaches two inner clients that share the activity's fields. PageWebViewClient routes each
 * navigation by scheme, either into the WebView or out to other apps through intents, and it keeps
 * currentUrl and pageLoading current for the refresh menu item and the connection-error retry.
 * ChromeClientDelegate answers storage quota and geolocation prompts, and it parks a pending
 * geolocation answer in geoCallback and geoOrigin until onRequestPermissionsResult resolves it.
 * Lifecycle methods pause and resume the WebView and cookie sync, and onDestroy tears the WebView
 * down.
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
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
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

/**
 * The fields below are read and written directly by both nested client classes, since they are
 * inner classes of this activity.
 */
public class Custompage955576 extends AndromoActivity {
	//region Fields
	private static AndromoActivity.ActivityHelper activityHelper = new AndromoActivity.ActivityHelper();
	WebView webView;
	MenuItem refreshItem;
	int selectedIndex = -1;
	/**
	 * Last non-blank URL whose load started. Refresh and the Retry button load it again, and
	 * showConnectionError compares it with the failing URL.
	 */
	private String currentUrl;
	private int requestCode = -1;
	/**
	 * Selects between the two routing policies in handleUrl. When true, web URIs load in place and
	 * other unhandled URIs go to the system browser. When false, sms links get their own intent
	 * and about:blank means return to lastUrl.
	 */
	private boolean openExternally = true;
	/**
	 * True between onPageStarted and onPageFinished; onCreateOptionsMenu reads it so a menu built
	 * mid-load still shows the progress view.
	 */
	private boolean pageLoading = false;
	//endregion

	//region Fields - geolocation
	private boolean geolocationEnabled = false;
	/**
	 * Drives five zoom and viewport settings together in onCreate.
	 */
	private boolean zoomEnabled = true;
	/**
	 * Holds a site's pending geolocation answer from the permission request until
	 * onRequestPermissionsResult invokes it and clears both fields; a newer prompt overwrites an
	 * older pending one.
	 */
	private GeolocationPermissions.Callback geoCallback = null;
	private String geoOrigin = null;
	/**
	 * Both permissions are requested together under request code 1, which
	 * onRequestPermissionsResult checks for.
	 */
	private static String[] locationPermissions = new String[] {
			Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.ACCESS_COARSE_LOCATION
	};
	/**
	 * True between onResume and onPause; showConnectionError checks it so no dialog is built while
	 * the activity is not in the foreground.
	 */
	private boolean isResumed;
	//endregion

	//region Activity life-cycle
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setToolbarTitle(R.string.Custompage955576_activity_title);

		// CookieSyncManager.getInstance() throws unless createInstance has run, and onResume,
		// onPause and onPageFinished all call it.
		CookieSyncManager.createInstance(this);

		webView = (WebView)findViewById(R.id.webView1);

		webView.setWebChromeClient(new ChromeClientDelegate());

		// The per-prompt check in ChromeClientDelegate still applies even when the setting is on.
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}

		webView.setWebViewClient(new PageWebViewClient());

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);

		// The mixed-content mode and the third-party cookie switch only exist from API 21.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}

		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

		// With zoomEnabled true, pinch zoom works but the on-screen zoom buttons stay hidden, and
		// pages open zoomed out to fit a wide viewport.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		//region setDownloadListener
		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				// hands off download request to an appropriate app.
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse(url), mimetype);

				try {
					startActivity(intent);
				} catch (ActivityNotFoundException downloadException) {
					// no app handles the download, so hand the URL to the browser instead.
					IntentHelper.openUrl(webView.getContext(), url);
				}
			}
		});
		//endregion

		//region Load Navigation option
		String navigationPage = "";
		Intent intent = getIntent();
		if (intent != null) {
			// getStringExtra gives null when the extra is absent, and the check below treats that
			// like an empty value.
			navigationPage = intent.getStringExtra("top.free.police.scanner.apps.NAVIGATION_PAGE");
		}
		// Now, if there is a value passed in NAVIGATION_PAGE the path will be "file:///android_asset/Custompage955576" + navigationPage
		// and so the page to load.
		if (navigationPage == null || navigationPage.equals("")) {
			// Saved state is used only when no navigation page was requested, so an explicit page
			// always wins over restored history.
			if (savedInstanceState != null) {
				// restore the prior state of the web view.
				webView.restoreState(savedInstanceState);
			} else {
				// by default, load the specified web page
				webView.loadUrl(getString(R.string.Custompage955576_webview_content));
			}
		} else {
			String path = "file:///android_asset/Custompage955576".concat(navigationPage);
			webView.loadUrl(path);
		}
		//endregion
		AdLoader.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdPlacement.NONE, false);
	}

	//region Options menu
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.webview_options_menu, menu);

		// Kept so the page callbacks can swap its action view for a progress layout and back; it
		// stays null until this method runs.
		refreshItem = menu.findItem(R.id.refresh);

		if (pageLoading) {
			startRefreshAnimation();
		}

		return super.onCreateOptionsMenu(menu);
	}
	//endregion

	@Override
	public void onDestroy() {
		// Nulling the field after destroy makes the null checks in the key, menu, save and
		// reflection paths skip the dead view.
		if (webView != null) {
			webView.destroy();
			webView = null;
		}
		super.onDestroy();
	}

	/**
	 * Back walks the WebView's history first; only when there is nothing to go back to does the
	 * activity handle the key.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Invoked when the user selects an item from the Menu.
	 *
	 * @param item the Menu entry which was selected
	 * @return true if the Menu item was legitimate (and we consumed it), false otherwise
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.refresh:
				if (webView != null) {
					// currentUrl is preferred because after a connection error the view shows
					// about:blank, which reload() would simply reload.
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

	@Override
	public void onPause() {
		super.onPause();

		// WebView.onPause and onResume are looked up by name, so a missing method is silently
		// ignored rather than failing.
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
		isResumed = false;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only code-1 results that arrive while a geolocation callback is pending are handled
		// here; everything else goes to the base class.
		if (requestCode != 1 || geoCallback == null || geoOrigin == null) {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			return;
		}

		// Granted only if at least one result came back and every one is PERMISSION_GRANTED. For
		// example, {GRANTED, DENIED} gives false, and an empty array gives false.
		boolean granted = grantResults.length > 0;
		if (grantResults.length > 0) {
			for (int resultCode : grantResults) {
				if (resultCode != PackageManager.PERMISSION_GRANTED) {
					granted = false;
					break;
				}
			}
		}
		// The final false means the WebView does not remember the answer, so the site's next
		// request prompts again.
		geoCallback.invoke(geoOrigin, granted, false);
		geoCallback = null;
		geoOrigin = null;
	}

	@Override
	public void onResume() {
		super.onResume();

		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		isResumed = true;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// This saved history is what onCreate restores when no navigation page is given.
		if (webView != null) {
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
	//endregion

	//region Refresh animation
	protected final void startRefreshAnimation() {
		// Before the menu exists this does nothing; onCreateOptionsMenu starts the animation later
		// if a load is still running.
		if (refreshItem != null) {
			android.support.v4.view.MenuItemCompat.setActionView(refreshItem, R.layout.refresh_progress);
		}
	}
	//endregion

	//region Overrides
	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Custompage955576_activity_title);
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
		return activityHelper.isParentReachable(this, "material");
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		AdLoader.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdPlacement.NONE, false);
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.webview_main);
	}
	//endregion

	//region Nested - PageWebViewClient
	final class PageWebViewClient extends WebViewClient {
		/**
		 * Last URL this client dispatched or let load. The about:blank branch of handleUrl uses it
		 * to return to, or re-dispatch, the previous link.
		 */
		String lastUrl = "";

		@Override
		public void onLoadResource(WebView view, String url) {
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// Ends the loading state and removes the progress action view that onPageStarted
			// installed.
			pageLoading = false;
			if (refreshItem != null) {
				android.support.v4.view.MenuItemCompat.setActionView(refreshItem, null);
			}

			CookieSyncManager.getInstance().sync();

			// Clearing history at the blank placeholder leaves canGoBack false, so onKeyDown
			// passes Back on to the activity.
			if (url.equals("about:blank")) {
				view.clearHistory();
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// about:blank is never recorded, so refresh and Retry keep targeting the page that
			// failed.
			if (!url.equals("about:blank")){
				currentUrl = url;
			}

			pageLoading = true;
			startRefreshAnimation();
		}

		@Override
		@SuppressWarnings("deprecation")
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			showConnectionError(view, failingUrl);
		}

		@TargetApi(24)
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			// Adapts the newer callback to the older overload. The description is unused, so null
			// is passed, and sub-resource failures also arrive here, but showConnectionError
			// ignores any URL other than currentUrl.
			onReceivedError(view, error.getErrorCode(), null, request.getUrl().toString());
		}

		@Override
		public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
			// Returning true tells the WebView the app has handled the renderer loss. The view is
			// destroyed and nulled so later callbacks that check the field skip it.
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

		@SuppressWarnings("deprecation")
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (url == null || url.equals("")) { // ignore this case, scheme & host will both evaluate to null.
				lastUrl = url;
				return true;
			}

			return handleUrl(view, Uri.parse(url));
		}

		@TargetApi(24)
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			return handleUrl(view, request.getUrl());
		}

		/**
		 * Returns false to let the WebView load the URI itself, and true when the URI was handed
		 * off or dropped. Checks run in a fixed order: app links, tel, sms (only when not opening
		 * externally), mailto, geo, market, vnd.youtube, then the openExternally policy. For
		 * example, a tel: link becomes an ACTION_DIAL intent, and a toast appears if no dialer
		 * exists.
		 */
		private boolean handleUrl(WebView view, Uri uri) {
			String scheme = uri.getScheme();
			String strUri = uri.toString();

			// handle URLs intended to be handled by the app itself.
			if (UriUtils.isAppLink(uri)) {
				if (!IntentHelper.openAppLink(Custompage955576.this, uri)) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
				}
				lastUrl = uri.toString();
				return true;
			}

			// ACTION_DIAL opens the dialer with the number filled in but does not place the call.
			if ("tel".equals(scheme)) {
				launchActivity(Intent.ACTION_DIAL, IntentFactory2.rewrite(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
				return true;
			}

			if (!openExternally && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				launchIntentForUri(IntentFactory2.rewrite(uri, 5432), scheme);
				return true;
			}

			if ("mailto".equals(scheme)) {
				launchActivity(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5418), R.string.no_email_clients_configured);
				return true;
			}

			if ("geo".equals(scheme)) {
				launchActivity(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5418), R.string.no_app_found_to_open_map_location);
				return true;
			}

			if ("market".equals(scheme)) {
				launchActivity(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5432), R.string.no_app_found_to_open_market_link);
				return true;
			}

			if ("vnd.youtube".equals(scheme)) {
				launchActivity(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5383), R.string.no_app_found_to_open_url);
				return true;
			}

			// Web URIs load in place; any other URI is converted and handed to the system browser.
			// An exception from the conversion or the hand-off lands in the catch below.
			if (openExternally) {
				Uri systemUri = null;
				String systemUrl = null;
				try {
					//region links the web view loads itself
					if (UriUtils.isWebUri(uri)) {
						lastUrl = strUri;
						return false;
					}
					//endregion

					//region try to launch link in system browser
					systemUri = IntentFactory2.toExternalUri(uri);
					systemUrl = systemUri.toString();
					try {
						IntentHelper.openUrl(view.getContext(), systemUrl);
					} catch (ActivityNotFoundException e) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
					lastUrl = systemUrl;
					return true;
					//endregion
				} catch (Exception ignore) {
					if (UriUtils.isWebUri(uri)) {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))), Toast.LENGTH_SHORT).show();
					} else if (systemUri != null) {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(systemUri)), Toast.LENGTH_SHORT).show();
						lastUrl = systemUrl;
						return true;
					} else {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
					}
					lastUrl = strUri;
					return true;
				}
			} else {
				// This asset URL is let through without updating lastUrl.
				if ("file:///android_asset/webkit/".equals(strUri)) {
					return false;
				}

				// In this policy about:blank is read as a request to return to lastUrl. If lastUrl
				// was, say, a tel: link, it is dispatched again through handleUrl rather than
				// loaded in the WebView.
				if ("about:blank".equalsIgnoreCase(strUri)) {
					// go back to the last URL, re-dispatching it if its scheme is handled outside the web view.
					Uri lastUri = Uri.parse(lastUrl);
					if (lastUri != null) {
						String lastScheme = lastUri.getScheme();
						if ("andromo".equals(lastScheme) || "tel".equals(lastScheme) || "mailto".equals(lastScheme) || "geo".equals(lastScheme) || "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme) || "sms".equals(lastScheme) || "smsto".equals(lastScheme)) {
							handleUrl(view, lastUri);
						} else {
							view.loadUrl(lastUrl);
						}
					}
					return true;
				}

				lastUrl = strUri;
				return false;
			}
		}

		/**
		 * lastUrl is set before the attempt, so it records the URI even when no app can handle it.
		 * Any exception becomes the given toast, unless the id is 0.
		 */
		private boolean launchActivity(final String action, final Uri uri, final int noAppsResId) {
			lastUrl = uri.toString();
			try {
				startActivity(new Intent(action, uri));
				return true;
			} catch (Exception ignore) {
				if (noAppsResId != 0) {
					Toast.makeText(getApplicationContext(), noAppsResId, Toast.LENGTH_SHORT).show();
				}
				return false;
			}
		}

		/**
		 * Same contract as launchActivity, except the intent comes from IntentHelper.createIntent
		 * and the failure toast is fixed.
		 */
		private boolean launchIntentForUri(final Uri uri, final String scheme) {
			lastUrl = uri.toString();
			try {
				Intent intent = IntentHelper.createIntent(uri, scheme);
				startActivity(intent);
				return true;
			} catch (Exception ignore) {
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
				return false;
			}
		}

		private void showConnectionError(final WebView view, final String failingUrl) {
			// Only a failure of the main page replaces it with the blank placeholder and offers
			// Retry; failures of other URLs are ignored.
			if (currentUrl != null && currentUrl.equals(failingUrl)) {
				view.loadUrl("about:blank");

				if (isResumed && !isFinishing()) {
					// only show the error dialog if the activity is not being terminated.
					android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage955576.this);
					builder.setTitle("No Internet connection");
					builder.setMessage("Please check your connection and try again.");
					// Retry reloads currentUrl, which still names the failed page because
					// onPageStarted skipped the about:blank load.
					builder.setPositiveButton("Retry", 			new AlertDialog.OnClickListener() 	{
						public void onClick(DialogInterface dialog, int which) 	{
							if (currentUrl != null) {
								view.loadUrl(currentUrl);
							}
						}
					});
					builder.setNegativeButton("Cancel", 			new AlertDialog.OnClickListener() 	{
						public void onClick(DialogInterface dialog, int whichButton) 	{
							dialog.dismiss();
						}
					});

					AlertDialog alertDialog = builder.create();
					alertDialog.show();
				}
			}
		}
	}
	//endregion

	//region ChromeClientDelegate
	final class ChromeClientDelegate extends WebChromeClient {
		@Override
		public void onExceededDatabaseQuota(final String url, final String databaseIdentifier, final long currentQuota, final long estimatedSize, final long totalUsedQuota, final WebStorage.QuotaUpdater quotaUpdater) {
			// Grants twice the estimated size each time the quota runs out; for example, an
			// estimate of 5,000,000 bytes raises the quota to 10,000,000.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
			if (!geolocationEnabled) {
				callback.invoke(origin, false, false);
				return;
			}

			int fineLevel = ContextCompat.checkSelfPermission(Custompage955576.this, Manifest.permission.ACCESS_FINE_LOCATION);
			int coarseLevel = ContextCompat.checkSelfPermission(Custompage955576.this, Manifest.permission.ACCESS_COARSE_LOCATION);

			// Both location permissions already granted
			if (fineLevel == PackageManager.PERMISSION_GRANTED && coarseLevel == PackageManager.PERMISSION_GRANTED) {
				callback.invoke(origin, true, false);
				return;
			}

			// Otherwise ask the user what to do ...
			geoCallback = callback;
			geoOrigin = origin;

			// If neither permission needs a rationale, the system dialog is requested directly.
			// Otherwise an explanation dialog comes first, and its OK button makes the same code-1
			// request.
			if (!ActivityCompat.shouldShowRequestPermissionRationale(Custompage955576.this, Manifest.permission.ACCESS_FINE_LOCATION) && !ActivityCompat.shouldShowRequestPermissionRationale(Custompage955576.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
				ActivityCompat.requestPermissions(Custompage955576.this, locationPermissions, 1);
			} else {
				String message = getString(R.string.location_permission_request);
				DialogInterface.OnClickListener geoClickListener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
							case DialogInterface.BUTTON_POSITIVE:
								ActivityCompat.requestPermissions(Custompage955576.this, locationPermissions, 1);
								break;

							case DialogInterface.BUTTON_NEGATIVE:
								// Cancel and back-dismissal both deny the site without any runtime
								// permission request.
								geoCallback.invoke(geoOrigin, false, false);
								break;
						}
					}
				};
				new android.support.v7.app.AlertDialog.Builder(Custompage955576.this).setMessage(message).setPositiveButton(android.R.string.ok, geoClickListener).setNegativeButton(android.R.string.cancel, geoClickListener).setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						geoCallback.invoke(geoOrigin, false, false);
					}
				}).create().show();
			}
		}
	}
	//endregion

	//region Private methods
	private void invokeWebViewMethod(String methodName) {
		// Nothing to call once onDestroy or a lost renderer has nulled the view.
		if (webView == null) {
			return;
		}

		// Only public no-argument methods are found by getMethod. Lookup, access and invocation
		// failures are all swallowed, so lifecycle callbacks never throw from here.
		try {
			Method method = WebView.class.getMethod(methodName);
			method.invoke(webView);
		} catch (NoSuchMethodException e) {

		} catch (IllegalAccessException e) {

		} catch (InvocationTargetException e) {

		}
	}
	//endregion
}
