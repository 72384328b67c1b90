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

/**
 * WebView-based custom page activity.
 */
public class Custompage239376 extends AndromoActivity {
	//============================================================
	//  Static fields
	//============================================================

	private static String[] locationPermissions = new String[] {
		Manifest.permission.ACCESS_FINE_LOCATION,
		Manifest.permission.ACCESS_COARSE_LOCATION } ;


	private static ActivityHelper reachabilityChecker = new ActivityHelper();

	//============================================================
	//  Private fields
	//============================================================

	int pendingIndex = -1;

	private int requestIndex = -1;

	/** if true, web links are opened in an external app */
	private boolean externalAppLinks = true;

	/**
	 * True from onPageStarted to onPageFinished; read when the menu is created.
	 */
	private boolean loading = false;

	private boolean geolocationEnabled = false;

	private boolean zoomEnabled = true;

	WebView webView;

	MenuItem refreshItem;

	/**
	 * True only between onResume and onPause; gates the connection error dialog.
	 */
	private boolean resumed;

	/**
	 * The last non-blank URL whose load started; refresh, retry and error filtering rely on it.
	 */
	private String lastUrl;

	/**
	 * Set together with pendingGeoOrigin while a location request is pending, and cleared together
	 * after the result.
	 */
	private GeolocationPermissions.Callback pendingGeoCallback = null;

	private String pendingGeoOrigin = null;

	//============================================================
	//  Overridden properties
	//============================================================

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Custompage239376_activity_title);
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
		return reachabilityChecker.isParentReachable(this, "material");
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	//============================================================
	//  Activity overrides
	//============================================================

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * CookieSyncManager.createInstance must run here, before onResume and onPause call
	 * getInstance.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Always call super first!
		super.onCreate(savedInstanceState);

			// Set title
			setToolbarTitle(R.string.Custompage239376_activity_title);

			// Prepare cookie setup
			//SESSION COOKIE
			CookieSyncManager.createInstance(this);

			// Get controls
			webView = (WebView) findViewById(R.id.webView1);

			// Setup web chrome client
			webView.setWebChromeClient(new ChromeClient());

			// Enable geolocation
			if (geolocationEnabled) {
				webView.getSettings().setGeolocationEnabled(true);
			}

			webView.setWebViewClient(new PageClient());
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
			webView.getSettings().setLightTouchEnabled(true);
			webView.getSettings().setDatabaseEnabled(true);
			webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
			webView.getSettings().setDomStorageEnabled(true);

			// Mixed content and third party cookies
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
				// Both settings need API 21. Third-party cookies are set per WebView, so this must
				// follow the view lookup.
				CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
			}

			// Get the plugin state up to date
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
				webView.getSettings().setPluginState(WebSettings.PluginState.ON);
			}

			// Configure Zoom
			webView.getSettings().setBuiltInZoomControls(zoomEnabled);
			// Pinch zoom follows zoomEnabled while the on-screen zoom buttons stay hidden.
			webView.getSettings().setDisplayZoomControls(false);
			webView.getSettings().setSupportZoom(zoomEnabled);
			webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
			webView.getSettings().setUseWideViewPort(zoomEnabled);

			//SETUP DOWNLOAD LISTENER
			webView.setDownloadListener(new DownloadListener() {
				@Override
				public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
					//open file via action view
					Intent intent = new Intent(Intent.ACTION_VIEW);
					// Hands the download URL to another app by MIME type. IntentHelper.openUrl is
					// the fallback when no app matches that type.
					intent.setDataAndType(Uri.parse(url), mimetype);

					try {
						//open file via intent
						startActivity(intent);
					} catch (ActivityNotFoundException activityNotFoundException) {
						IntentHelper.openUrl(webView.getContext(), url);
					}
				}
			});


			//LOAD HTML
			String nPage = "";
			Intent i = getIntent();
			if (i != null) {
				nPage = i.getStringExtra("top.free.police.scanner.apps.NAVIGATION_PAGE");
			}

			if (nPage != null && !nPage.equals("")) {
				final String basePath = "file:///android_asset/Custompage239376";
				final String url = basePath + nPage;
				webView.loadUrl(url);
			} else if (savedInstanceState != null) {
				// Restores the back/forward history and current page saved in onSaveInstanceState;
				// skipped when a navigation extra is given.
				webView.restoreState(savedInstanceState);
			} else {
				webView.loadUrl(getString(R.string.Custompage239376_webview_content));
			}

			// Load ads
			LinearLayout contentAdLayout = (LinearLayout) findViewById(R.id.contentAdLayout);
			AdLoader.loadAd(this, contentAdLayout, AdPlacement.NONE, false);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// --------------------------------------------------
		// Inflate the refresh menu options
		// --------------------------------------------------
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);

		// --------------------------------------------------
		// Cache the menu item
		// --------------------------------------------------
		refreshItem = menu.findItem(R.id.refresh);
		// A page may start loading before the menu exists. startRefreshAnimation did nothing then
		// because refreshItem was null, so it is started here.
		if (loading) {
			startRefreshAnimation();
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();

		// Load ads
		LinearLayout contentAdLayout = (LinearLayout) findViewById(R.id.contentAdLayout);
		AdLoader.loadAd(this, contentAdLayout, AdPlacement.NONE, false);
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
		//HANDLE BACK KEY
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (webView != null) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}

		// Allow normal back operation otherwise
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Handles selection of the refresh item; any other item is passed to the default processing.
	 *
	 * @param item The menu item that was selected.
	 * @return boolean Return false to allow normal menu processing to proceed, true to consume it here.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {

			case R.id.refresh:
				// --------------------------------------------------
				// Reload the WebView refreshing the content
				// --------------------------------------------------
				if (webView != null) {
					if (lastUrl != null) {
						// After a connection error the view shows about:blank, so reload() would
						// only reload the blank page; lastUrl holds the page to refresh.
						webView.loadUrl(lastUrl);
					} else {
						webView.reload();
					}
				}

				return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Setting resumed to false keeps connection error dialogs from showing while the activity is
	 * not in the foreground.
	 */
	@Override
	public void onPause() {
		// Call the super method first
		super.onPause();

		// Pause WebView
		invokeWebViewMethod("onPause");

		//SESSION COOKIES
		CookieSyncManager.getInstance().stopSync();

		// Prevent dialogs from being shown
		resumed = false;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		// --------------------------------------------------
		// Ensure that this is the permission request
		// for which we were waiting
		// --------------------------------------------------
		if ((requestCode != 1) || (pendingGeoCallback == null) || (pendingGeoOrigin == null)) {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			return;
		}

		// --------------------------------------------------
		// Was it granted?
		// --------------------------------------------------
		boolean permGranted = false;
		// An empty result array, as when the request is cancelled, counts as denied. Otherwise
		// every entry must be granted, so fine granted with coarse denied gives false.
		if (grantResults.length > 0) {
			permGranted = true;
			for (int result : grantResults) {
				if (result != PackageManager.PERMISSION_GRANTED) {
					permGranted = false;
					break;
				}
			}
		}

		// Perform the call back
		pendingGeoCallback.invoke(pendingGeoOrigin, permGranted, false);
		// Cleared together, so a later result with code 1 goes to super rather than to a spent
		// callback.
		pendingGeoCallback = null;
		pendingGeoOrigin = null;
	}

	@Override
	public void onResume() {
		// Call the super method first
		super.onResume();

		// Resume WebView
		invokeWebViewMethod("onResume");

		//SESSION COOKIES
		CookieSyncManager.getInstance().startSync();

		// Allow dialogs
		resumed = true;
	}

	/**
	 * webView is null after a renderer crash, in which case no web state is saved.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Save web state
		if (webView != null) {
			webView.saveState(outState);
		}
	}

	@Override
	public void onStart() {
		// Call the super method first
		super.onStart();
	}


	@Override
	public void onStop() {
		// Call the super method first
		super.onStop();
	}

	//============================================================
	//  Overrides
	//============================================================

	@Override
	protected void setContentView() {
		setContentView(R.layout.webview_main);
	}

	//============================================================
	//  Protected and private methods
	//============================================================

	private void invokeWebViewMethod(String methodName) {
		if (webView != null) {
			try {
				// Looked up by name at run time. If WebView lacks the method or the call throws,
				// it is skipped silently.
				Method method = WebView.class.getMethod(methodName);
				method.invoke(webView);
			} catch (NoSuchMethodException e) {
				// No such method
			} catch (IllegalAccessException e) {
				// Method not accessible
			} catch (InvocationTargetException e) {
				// Method failed
			}
		}
	}

	/**
	 * refreshItem is null until onCreateOptionsMenu runs, so calls before that do nothing.
	 */
	protected final void startRefreshAnimation() {
		// ------------------------------------------------------------
		// Ensure the progress indicator is started
		// ------------------------------------------------------------
		if (refreshItem != null) {
			android.support.v4.view.MenuItemCompat.setActionView(refreshItem, R.layout.refresh_progress);
		}
	}

	//============================================================
	//  WebView player clients
	//============================================================

	/**
	 * ChromeClient handles exceeded database quotas and geolocation permission prompts
	 */
	final class ChromeClient extends WebChromeClient {

		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota,
			WebStorage.QuotaUpdater quotaUpdater) {
			// Grants twice the estimated size to leave headroom; an estimate of 5 MB yields a 10
			// MB quota.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
			// --------------------------------------------------
			// Geolocation enabled?
			// --------------------------------------------------
			if (!geolocationEnabled) {
				// The third argument false means the decision is not retained, so the page is
				// asked again on its next request. With geolocationEnabled left false, every
				// prompt ends here.
				callback.invoke(origin, false, false);
				return;
			}

			// --------------------------------------------------
			// Are permissions granted?
			// --------------------------------------------------
			if ((PackageManager.PERMISSION_GRANTED == android.support.v4.content.ContextCompat.checkSelfPermission(Custompage239376.this, Manifest.permission.ACCESS_FINE_LOCATION)) &&
				(PackageManager.PERMISSION_GRANTED == android.support.v4.content.ContextCompat.checkSelfPermission(Custompage239376.this, Manifest.permission.ACCESS_COARSE_LOCATION))) {
				// We have permission - invoke the callback and return immediately
				callback.invoke(origin, true, false);
				return;
			}


			// --------------------------------------------------
			// Access rights have not been granted, so we need to
			// show the rationale if necessary and then request them
			// --------------------------------------------------

			// Cache the callback. This will be called later if the user has granted permission
			pendingGeoCallback = callback;
			pendingGeoOrigin = origin;


			// Are we allowed to show a dialog explaining why we need the permission?
			if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage239376.this, Manifest.permission.ACCESS_FINE_LOCATION) ||
				ActivityCompat.shouldShowRequestPermissionRationale(Custompage239376.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
				String permRationale = getString(R.string.location_permission_request);

				android.content.DialogInterface.OnClickListener buttonListener = new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(android.content.DialogInterface dialog, int which) {
						switch (which) {

							// User selected "Allow" - go fire off the permission request
							case DialogInterface.BUTTON_POSITIVE:
								// Code 1 must stay in step with the check in
								// onRequestPermissionsResult.
								ActivityCompat.requestPermissions(Custompage239376.this, locationPermissions, 1);
								break;

							// User selected "Deny" - invoke the callback then return
							case DialogInterface.BUTTON_NEGATIVE:
								pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
								break;
						}
					}
				};
				DialogInterface.OnCancelListener cancelListener = new android.content.DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						// Dismissing the dialog with back or a tap outside counts as a denial, so
						// the page still gets an answer.
						pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
					}
				};

				android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage239376.this);
				builder.setMessage(permRationale)
					.setPositiveButton(android.R.string.ok, buttonListener)
					.setNegativeButton(android.R.string.cancel, buttonListener)
					.setOnCancelListener(cancelListener);
				android.support.v7.app.AlertDialog dlg = builder.create();
				dlg.show();
				return;
			}

			// Launch the permission request - the result is processed in app's onRequestPermissionsResult method
			ActivityCompat.requestPermissions(Custompage239376.this, locationPermissions, 1);
		}
	}

	/**
	 * Handle creation engine specific tasks for the WebView based on WebViewClient listeners
	 */
	@SuppressWarnings("deprecation")
	final class PageClient extends WebViewClient {
		/**
		 * Reference to the last url handled by this client
		 */
		String lastHandledUrl = "";

		/**
		 * Displays a connection error dialog and allows the user to retry loading the webview.
		 *
		 * @param webView current web instance
		 * @param failingUrl only displays a dialog if the failed url is the last loaded url
		 */
		private void showConnectionErrorDialog(final WebView webView, String failingUrl) {
			// Only a failure of the page itself, the URL whose load last started, blanks the view
			// and offers a retry. Errors for images, scripts and other subresources carry a
			// different URL and are ignored.
			if ((lastUrl != null) && lastUrl.equals(failingUrl)) {
				// stop the webView from force loading the content
				webView.loadUrl("about:blank");

				// Show a connection error if the activity is resumed and not finishing
				if (resumed && !isFinishing()) {
					// resumed is false between onPause and onResume. No dialog is shown then or
					// while the activity is finishing.
					android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage239376.this);
					builder.setTitle("No Internet connection");
					builder.setMessage("Please check your connection and try again.");
					builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (lastUrl != null) {
								// Retry reloads lastUrl, which still holds the failed page because
								// onPageStarted never records about:blank.
								webView.loadUrl(lastUrl);
							}
						}
					});
					builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					android.support.v7.app.AlertDialog dlg = builder.create();
					dlg.show();
				}
			}
		}


		/**
		 * Attempts to launch an intent specified by URI. If launch fails, a toast will be shown
		 * with an error message.
		 *
		 * @param intentUri uri of the intent to invoke via startActivity
		 * @param scheme passed on when creating the intent
		 * @return true if intent was successfully launch
		 */
		private boolean launchIntentForUri(Uri intentUri, String scheme) {
			// Recorded before the launch, so even a failed launch is what a later about:blank load
			// replays.
			lastHandledUrl = intentUri.toString();

			try {
				Intent intent = IntentHelper.createIntent(intentUri, scheme);
				startActivity(intent);
				return true;
			} catch (Exception exc) {
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
				return false;
			}
		}


		/**
		 * Handles various url schemes associated with external intents
		 *
		 * If the uri is 'about:blank', the last handled url is handled again
		 *
		 * @param webView the current web view that is acting as the browser
		 * @param uri a parsed url scheme
		 * @return true if uri has been handled internally
		 */
		private boolean handleUrl(WebView webView, Uri uri) {
			// Branch order matters. External handling is checked first, then the fixed schemes,
			// then the externalAppLinks catch-all. While externalAppLinks is true, that catch-all
			// takes every remaining URL, so the sms/smsto, webkit-asset and about:blank branches
			// only run when it is false. Returning true consumes the URL; false lets the WebView
			// load it.
			String scheme = uri.getScheme();
			String strUri = uri.toString();


			// ----------------------------------------------------
			// URLs passed to an external handler
			// ----------------------------------------------------
			if (UriUtils.isAppLink(uri)) {
				// Pass the URL to an external handler and consume it
				if (!IntentHelper.openAppLink(Custompage239376.this, uri)) {
					String shortUrl = UriUtils.toDisplayString(uri);
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, shortUrl), Toast.LENGTH_SHORT).show();
				}

				lastHandledUrl = uri.toString();
				return true;
			}

			// ----------------------------------------------------
			// Handle scheme
			// ----------------------------------------------------
			else if ("tel".equals(scheme)) {
				{
					Uri phoneNum = UriUtils.toDialUri(uri);
					Uri phoneUri = IntentFactory2.rewrite(phoneNum, 5432);
					launchActivityForUri(Intent.ACTION_DIAL, phoneUri, R.string.dialer_not_available);
				}

				return true;
			}

			else if (!Custompage239376.this.externalAppLinks && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				{
					Uri transUri = IntentFactory2.rewrite(uri, 5432);
					launchIntentForUri(transUri, scheme);
				}

				return true;
			}

			else if ("mailto".equals(scheme)) {
				{
					Uri mailUri = IntentFactory2.rewrite(uri, 5418);
					launchActivityForUri(Intent.ACTION_VIEW, mailUri, R.string.no_email_clients_configured);
				}

				return true;
			}

			else if ("geo".equals(scheme)) {
				{
					Uri geoUri = IntentFactory2.rewrite(uri, 5418);
					launchActivityForUri(Intent.ACTION_VIEW, geoUri, R.string.no_app_found_to_open_map_location);
				}

				return true;
			}

			else if ("market".equals(scheme)) {
				// Launch a market URL
				{
					Uri marketUri = IntentFactory2.rewrite(uri, 5432);
					launchActivityForUri(Intent.ACTION_VIEW, marketUri, R.string.no_app_found_to_open_market_link);
				}

				return true;
			}

			else if ("vnd.youtube".equals(scheme)) {
				// Launch YouTube
				{
					Uri youtubeUri = IntentFactory2.rewrite(uri, 5383);
					launchActivityForUri(Intent.ACTION_VIEW, youtubeUri, R.string.no_app_found_to_open_url);
				}

				return true;
			}

			else if (Custompage239376.this.externalAppLinks) {
				// ----------------------------------------------------
				//  Option to show web pages externally
				// ----------------------------------------------------
				Uri intentUri = null;
				String externalUrl = null;
				try {
					// --------------------------------------------------
					// URLs the WebView loads itself
					// --------------------------------------------------
					if (UriUtils.isWebUri(uri)) {
						lastHandledUrl = strUri;
						return false; // Let webView load the URL
					}

					intentUri = IntentFactory2.toExternalUri(uri);
					externalUrl = intentUri.toString();

					// Pass the URL to an external handler and consume it
					try {
						IntentHelper.openUrl(webView.getContext(), externalUrl);
					} catch (ActivityNotFoundException activityNotFoundException) {
						// Indicate that processing has been handled
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}

					lastHandledUrl = externalUrl;
					return true;
				} catch (Exception exc) {
					if (UriUtils.isWebUri(uri)) {
						String displayedString = UriUtils.formatForDisplay(UriUtils.toDisplayString(uri));
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, displayedString), Toast.LENGTH_SHORT).show();
						lastHandledUrl = strUri;
						return true;
					}

					// Display error
					if (intentUri != null) {
						String shortUrl = UriUtils.toDisplayString(intentUri);
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, shortUrl), Toast.LENGTH_SHORT).show();
						lastHandledUrl = externalUrl;
						return true;
					}

					// Display error
					{
						String shortUrl = UriUtils.toDisplayString(uri);
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, shortUrl), Toast.LENGTH_SHORT).show();
						lastHandledUrl = strUri;
						return true;
					}
				}
			}

			else if ("file:///android_asset/webkit/".equals(strUri)) {
				// Skip for now
				return false;
			}

			// A blank page replaces the last handled url
			else if ("about:blank".equalsIgnoreCase(strUri)) {
				// Loading about:blank replays the last handled URL. Special schemes go back
				// through handleUrl, and anything else is loaded in the WebView. This branch
				// always consumes the blank URL.
				Uri lastUri = Uri.parse(lastHandledUrl);
				boolean specialScheme = false;
				if (lastUri != null) {
					String lastScheme = lastUri.getScheme();
					specialScheme =
						"andromo".equals(lastScheme) || "tel".equals(lastScheme) || "mailto".equals(lastScheme) ||
							"geo".equals(lastScheme) || "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme) ||
							"sms".equals(lastScheme) || "smsto".equals(lastScheme);
				}

				if (specialScheme) {
					// Handle the special url again
					handleUrl(webView, lastUri);
				} else {
					webView.loadUrl(lastHandledUrl);
				}

				return true;
			}

			else {
				lastHandledUrl = strUri;
				return false; //Let webView handle the url.
			}
		}

		/**
		 * Launch a url handler (e.g. map app, sms app)
		 *
		 * @param intentAction the name of the intent action (e.g. Intent.ACTION_VIEW)
		 * @param uri the uri of the url to handle
		 * @param errorMessageRef string reference to an error message that will be shown if launch fails, or 0 for none
		 * @return true on success
		 */
		private boolean launchActivityForUri(String intentAction, Uri uri, int errorMessageRef) {
			// Recorded before the launch, so even a failed launch is what a later about:blank load
			// replays.
			lastHandledUrl = uri.toString();

			try {
				// Pass the URL to an external handler and consume it
				Intent intent = new Intent(intentAction, uri);
				startActivity(intent);
				return true;
			} catch (Exception exc) {
				if (errorMessageRef != 0) {
					Toast.makeText(getApplicationContext(), errorMessageRef, Toast.LENGTH_SHORT).show();
				}

				return false;
			}
		}

		/**
		 * Does nothing.
		 *
		 * {@inheritDoc}
		 */
		@Override
		public void onLoadResource(WebView view, String url) {

		}

		/**
		 * Resets the refresh button indicating a page has finished loading
		 *
		 * {@inheritDoc}
		 */
		@Override
		public void onPageFinished(WebView webView, String url) {
			// The page is no longer loading
			loading = false;
			if (refreshItem != null) {
				android.support.v4.view.MenuItemCompat.setActionView(refreshItem, null);
			}

			//SESSION COOKIES
			CookieSyncManager.getInstance().sync();

			// Reset the history if the view has been cleared
			if (url.equals("about:blank")) {
				// After an error the view is blanked. Clearing history here leaves canGoBack
				// false, so the back key falls through to the activity instead of returning to the
				// failed page.
				webView.clearHistory();
			}
		}


		/**
		 * sets a reference to the last loaded url if needed
		 *
		 * {@inheritDoc}
		 */
		@Override
		public void onPageStarted(WebView webView, String url, Bitmap icon) {
			// Skip "blank" pages
			if (!url.equals("about:blank")) {
				// Keeps lastUrl on the real page when the view is blanked after an error, so
				// refresh and retry reload that page rather than the blank.
				lastUrl = url;
			}

			// Show the refresh icon
			loading = true;
			startRefreshAnimation();
		}

		/**
		 * Handle display of a connection error dialog
		 *
		 * {@inheritDoc}
		 */
		@SuppressWarnings("deprecation")
		@Override
		public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
			showConnectionErrorDialog(webView, failingUrl);
		}


		/**
		 * Handle display of a connection error dialog
		 *
		 * {@inheritDoc}
		 */
		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
			int errorCode = error.getErrorCode();

			String url = request.getUrl().toString();
			showConnectionErrorDialog(webView, url);
		}

		/**
		 * Ensure that webview is released when it has crashed
		 *
		 * {@inheritDoc}
		 */
		@Override
		public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
			// --------------------------------------------------
			// Release the webView
			// --------------------------------------------------
			if (webView != null) {
				// The parameter is named view, so webView here is the activity field. A destroyed
				// WebView must not be used again; clearing the field makes the null checks in
				// refresh, onSaveInstanceState and invokeWebViewMethod skip it. Returning true
				// tells the system the crash was handled, so the app process is not killed.
				webView.destroy();

				webView = null;
			}

			// The app will not be killed!
			return true;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
			return super.shouldInterceptRequest(webView, url);
		}

		/**
		 * Passes the requested Uri to handleUrl(...)
		 *
		 * {@inheritDoc}
		 */
		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			Uri uri = request.getUrl();
			return this.handleUrl(view, uri);
		}


		/**
		 * Overrides intent Uri handling - returns true to indicate the url has been handled,
		 * otherwise webView will load it.
		 *
		 * Various Url schemes are supported:
		 *
		 *   tel - phone
		 *   mailto - mail
		 *   geo - map
		 *   market - store
		 *   vnd.youtube - youtube
		 *   sms / smsto - SMS activity
		 *
		 * If the externalAppLinks option is set other links are opened with an external app.
		 *
		 * {@inheritDoc}
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView webView, String url) {

			// A null or empty URL is consumed so the WebView does not try to load it.
			if ((url == null) || url.equals("")) {
				lastHandledUrl = url;
				return true;
			}

			Uri uri = Uri.parse(url);
			return handleUrl(webView, uri);
		}
	}
}
