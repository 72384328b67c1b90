/*
 * Shows one in-app web page in an Android activity through a WebView, which onCreate sets up for
 * JavaScript, storage, zoom, cookies and downloads. It then loads a bundled asset page named by
 * the launching intent, the saved WebView state, or a configured URL. A nested chrome client
 * answers geolocation prompts: it checks or requests location permissions and keeps the pending
 * callback in activity fields until onRequestPermissionsResult resolves it. A nested web view
 * client tracks loading for the refresh menu spinner and offers a retry dialog when the main page
 * fails. It also sends non-web links such as dial, mail, map, store, video and app links to
 * outside apps by intent. Lifecycle methods pause and resume the WebView and cookie syncing, and
 * destroy the view on teardown.
 */
package top.free.police.scanner.apps;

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

public class Custompage958646 extends AndromoActivity {
	WebView webView;
	MenuItem refreshMenuItem;
	int index = -1;
	private int lastIndex = -1;
	/**
	 * Last non-blank URL whose load started; refresh and the error dialog use it to reload the
	 * real page and to tell whether a failure concerns the main page.
	 */
	private String currentUrl;
	/**
	 * True between onResume and onPause; the error dialog is shown only while this is true, so no
	 * dialog is raised over a paused activity.
	 */
	private boolean pageResumed;
	/**
	 * When true, handleUrl's catch-all block decides every URI that gets past the specific scheme
	 * checks; when false, sms and smsto links get their own intent branch instead.
	 */
	private boolean useExternalHandler = true;
	private static AndromoActivity.ActivityHelper activityHelper = new AndromoActivity.ActivityHelper();
	private boolean loading = false;
	private boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;
	/**
	 * The callback and origin of a geolocation prompt that is waiting on a permission dialog; set
	 * by the chrome client and cleared once onRequestPermissionsResult answers it.
	 */
	private GeolocationPermissions.Callback geolocationCallback = null;
	private String geolocationOrigin = null;
	/**
	 * Index 0 is fine and index 1 is coarse location; both must be granted before a prompt is
	 * allowed without asking.
	 */
	private static String[] locationPermissions = { "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION" };

	/**
	 * Calls a public no-argument WebView method by name through reflection and ignores any
	 * failure; it does nothing once webView has been nulled by onDestroy or by renderer loss.
	 */
	private void invokeWebViewMethod(String method) {
		if (webView != null) {
			try {
				WebView.class.getMethod(method).invoke(webView);
			} catch (NoSuchMethodException localNoSuchMethodException) {
			} catch (IllegalAccessException localIllegalAccessException) {
			} catch (InvocationTargetException localInvocationTargetException) {
			}
		}
	}

	/**
	 * Swaps the refresh item for a progress view; it does nothing until the menu exists, which is
	 * why onCreateOptionsMenu replays it while loading.
	 */
	protected final void showLoadingIndicator() {
		if (this.refreshMenuItem != null)
			android.support.v4.view.MenuItemCompat.setActionView(this.refreshMenuItem, R.layout.refresh_progress);
	}

	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Custompage958646_activity_title);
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
		return true && activityHelper.isParentReachable(this, "material");
	}

	final class CustomPageChromeClient extends WebChromeClient {
		private CustomPageChromeClient() {
		}

		/**
		 * Grants twice the page's estimated need, so an estimate of 5 MB yields a 10 MB quota.
		 */
		public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
			quotaUpdater.updateQuota(2L * estimatedSize);
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(
				final String origin, GeolocationPermissions.Callback callback) {

			// With geolocation off the prompt is denied at once; otherwise existing grants allow
			// it, and missing grants lead to a rationale dialog or a direct permission request.
			if (Custompage958646.this.geolocationEnabled) {
				if ((android.support.v4.content.ContextCompat.checkSelfPermission(Custompage958646.this, locationPermissions[0]) == PackageManager.PERMISSION_GRANTED) &&
						(android.support.v4.content.ContextCompat.checkSelfPermission(Custompage958646.this, locationPermissions[1]) == PackageManager.PERMISSION_GRANTED)) {

					// The second argument allows access and the third, false, tells WebView not to
					// remember the decision, so later prompts come back here.
					callback.invoke(origin, true, false);
					return;
				}

				// Kept on the activity because the answer arrives later, either from the dialog
				// listeners below or from onRequestPermissionsResult.
				Custompage958646.this.geolocationCallback = callback;
				Custompage958646.this.geolocationOrigin = origin;

				// Android reports a rationale as needed when the user denied before; then the
				// reason is shown before asking again.
				if ((ActivityCompat.shouldShowRequestPermissionRationale(Custompage958646.this, locationPermissions[0])) ||
						(ActivityCompat.shouldShowRequestPermissionRationale(Custompage958646.this, locationPermissions[1]))) {
					// The user has denied the permission.
					// Show an alert and ask again

					String msg = Custompage958646.this.getString(R.string.location_permission_request);

					DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							switch (which) {
							case DialogInterface.BUTTON_POSITIVE:
								// Request code 1 is the code onRequestPermissionsResult checks to
								// answer the pending prompt.
								ActivityCompat.requestPermissions(Custompage958646.this, 
										locationPermissions,       
										1);
								break;

							case DialogInterface.BUTTON_NEGATIVE:
								Custompage958646.this.geolocationCallback.invoke(
										Custompage958646.this.geolocationOrigin, false, false);

								break;
							}
						}
					};

					// Cancelling the dialog also denies access, so the page is not left waiting
					// for an answer that never comes.
					final DialogInterface.OnCancelListener dialogCancelListener = new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel( DialogInterface dialog ) {
							Custompage958646.this.geolocationCallback.invoke(
									Custompage958646.this.geolocationOrigin, false, false);
						}
					};

					android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage958646.this);
					builder.setMessage(msg)
					.setPositiveButton(android.R.string.ok, dialogClickListener)
					.setNegativeButton(android.R.string.cancel, dialogClickListener)
					.setOnCancelListener(dialogCancelListener)
					.create().show();

				} else {
					// request the permission.
					ActivityCompat.requestPermissions(Custompage958646.this, 
							locationPermissions,       
							1);
				}
			} else {
				callback.invoke(origin, false, false);
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		// Only the location request with a pending prompt is handled here; any other result goes
		// to the superclass.
		if ((requestCode == 1) &&
				(this.geolocationCallback != null) && (this.geolocationOrigin != null)) {
			boolean hasPermissions = false;

			// An empty result array, as from an interrupted request, counts as denied; otherwise
			// every entry must be granted, so [GRANTED, DENIED] gives false.
			if (grantResults.length > 0) {
				hasPermissions = true;
				for (int result : grantResults) {
					if (result != PackageManager.PERMISSION_GRANTED) {
						hasPermissions = false;
						break;
					}
				}
			}

			this.geolocationCallback.invoke(this.geolocationOrigin, hasPermissions, false);
			// Cleared so that a later permission result cannot answer the same prompt twice.
			this.geolocationCallback = null;
			this.geolocationOrigin = null;
		} else
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		//Begin Super class
		super.onCreate(savedInstanceState);
		setToolbarTitle(R.string.Custompage958646_activity_title);

		// Created before onResume, onPause and onPageFinished call CookieSyncManager.getInstance.
		CookieSyncManager.createInstance(this);

		/*Setup the webview
		 */
		//Get the webview component from the activity
		this.webView = ((WebView)findViewById(R.id.webView1));
		// Clients and settings are attached before any load below, so the first page already gets
		// geolocation, quota and link handling.
		this.webView.setWebChromeClient(new CustomPageChromeClient());
		if (this.geolocationEnabled)
			this.webView.getSettings().setGeolocationEnabled(true);
		//Custom class used to intercept some urls and handle URI schemes
		this.webView.setWebViewClient(new CustomPageWebViewClient());
		//Enables javascript support
		this.webView.getSettings().setJavaScriptEnabled(true);
		//Enables opening links that use javascript window open
		this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		this.webView.getSettings().setLightTouchEnabled(true);
		//Sets up the webview database
		this.webView.getSettings().setDatabaseEnabled(true);
		// Points the web database at the app's private databases folder, built from the package
		// name.
		this.webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		this.webView.getSettings().setDomStorageEnabled(true);
		// Mixed-content mode and third-party cookie settings exist only from Lollipop on.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(this.webView, true);
		}

		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			//Enables plugins on api level 8+
			this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

		// All zoom-related settings follow zoomEnabled; the on-screen zoom buttons stay hidden
		// while pinch zoom works.
		this.webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		this.webView.getSettings().setDisplayZoomControls(false);
		this.webView.getSettings().setSupportZoom(zoomEnabled);
		this.webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		this.webView.getSettings().setUseWideViewPort(zoomEnabled);

		DownloadListener downloadListener = new DownloadListener() {
			public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				// A download is handed with its MIME type to any app that views it; if no app
				// matches, the URL is opened through the general URL helper.
				Intent mediaIntent = new Intent("android.intent.action.VIEW");
				Uri uriToOpen = Uri.parse(url);
				mediaIntent.setDataAndType(uriToOpen, mimetype);
				try {
					Custompage958646.this.startActivity(mediaIntent);
				} catch (ActivityNotFoundException e) {
					IntentHelper.openUrl(webView.getContext(), url);
				}
			}
		};
		this.webView.setDownloadListener(downloadListener);

		/*A page passed by the navigation is loaded from the assets folder,
		 *otherwise the saved state or the configured content is loaded.
		 */
		String pageName = "";
		Intent intent = getIntent();
		if (intent != null) {
			pageName = intent.getStringExtra("top.free.police.scanner.apps.NAVIGATION_PAGE");
		}

		// The asset page is used only when the extra is non-empty and passes isAssetPagePath;
		// otherwise a recreated activity restores its WebView history, and a fresh one loads the
		// configured content.
		if ((pageName == null) || (pageName.equals("")) || (!isAssetPagePath(pageName))) {
			if (savedInstanceState != null) {
				this.webView.restoreState(savedInstanceState);
			} else {
				this.webView.loadUrl(getString(R.string.Custompage958646_webview_content));
			}
		} else {
			String url = "file:///android_asset/Custompage958646" + pageName;
			this.webView.loadUrl(url);
		}

		final LinearLayout adLayout = (LinearLayout)this.findViewById(R.id.contentAdLayout);
		AdLoader.loadAd(this, adLayout, AdPlacement.NONE, false);
	}

	/**
	 * Turns backslashes into slashes, parses the asset URL and rejects it when the path is null or
	 * any trimmed segment is "..". For example "/a/../b.html" gives false and "/a/b.html" gives
	 * true.
	 */
	private static boolean isAssetPagePath(String pageName) {
		String path = Uri.parse("file:///android_asset/Custompage958646" + pageName.replace('\\', '/')).getPath();
		if (path == null)
			return false;
		for (String segment : path.replace('\\', '/').split("/")) {
			if ("..".equals(segment.trim()))
				return false;
		}
		return true;
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);

		// Kept so the page-load callbacks can switch this item between spinner and icon.
		this.refreshMenuItem = menu.findItem(R.id.refresh);

		// A page may have started loading before the menu was built, so the spinner is shown now.
		if (loading)
			showLoadingIndicator();

		return super.onCreateOptionsMenu(menu);
	}

	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		final LinearLayout adLayout = (LinearLayout)this.findViewById(R.id.contentAdLayout);
		AdLoader.loadAd(this, adLayout, AdPlacement.NONE, false);
	}

	/**
	 * The view is destroyed and nulled before the superclass call, so later null checks elsewhere
	 * skip the gone view.
	 */
	public void onDestroy() {
		if (this.webView != null) {
			this.webView.destroy();
			this.webView = null;
		}
		super.onDestroy();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks the WebView history and only closes the activity when there is no page
		// to go back to.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (this.webView != null) && (this.webView.canGoBack())) {
			this.webView.goBack();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() != R.id.refresh)
			return super.onOptionsItemSelected(item);
		// Loads currentUrl rather than calling reload, because after an error the view shows
		// about:blank and a plain reload would only reload the blank page.
		if (this.webView != null)
			if (this.currentUrl != null) {
				this.webView.loadUrl(this.currentUrl);
			} else {
				this.webView.reload();
			}

		return true;
	}

	public void onPause() {
		super.onPause();
		invokeWebViewMethod("onPause");

		CookieSyncManager.getInstance().stopSync();
		this.pageResumed = false;
	}

	public void onResume() {
		super.onResume();
		invokeWebViewMethod("onResume");

		CookieSyncManager.getInstance().startSync();
		this.pageResumed = true;
	}

	final class CustomPageWebViewClient extends WebViewClient {
		/**
		 * Last URL this client handled or sent out; an about:blank navigation uses it to return to
		 * that page or to send it out again.
		 */
		String lastUrl = "";

		@Override
		public void onLoadResource(WebView wView, String url) {
		}

		@Override
		@TargetApi(11)
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				return super.shouldInterceptRequest(view, url);
			} else {
				return super.shouldInterceptRequest(view, url);
			}
		}

		/**
		 * Reacts only when the failing URL is the main page in currentUrl, so failures of other
		 * resources are ignored. It blanks the view and asks to retry only while the activity is
		 * resumed and not finishing.
		 */
		private void showErrorDialog(final WebView wView, String failingUrl) {
			if ((Custompage958646.this.currentUrl != null) && (Custompage958646.this.currentUrl.equals(failingUrl))) {
				wView.loadUrl("about:blank");

				if ((Custompage958646.this.pageResumed) && (!Custompage958646.this.isFinishing())) {
					android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage958646.this);
					builder.setTitle("No Internet connection");
					builder.setMessage("Please check your connection and try again.");
					builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
						public final void onClick(DialogInterface dialog, int id) {
							// currentUrl still holds the failed page, because onPageStarted does
							// not record about:blank.
							if (Custompage958646.this.currentUrl != null)
								wView.loadUrl(Custompage958646.this.currentUrl);
						}
					});
					builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						public final void onClick(DialogInterface dialog, int id) {
							dialog.dismiss();
						}
					});
					builder.create().show();
				}
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			showErrorDialog(view, failingUrl);
		}

		@Override
		@TargetApi(Build.VERSION_CODES.N)
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			int errorCode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? error.getErrorCode(): 0;
			// The request URL is turned into a string so showErrorDialog can compare it with
			// currentUrl.
			Uri failingUri = request.getUrl();

			showErrorDialog(view, failingUri.toString());
		}

		@Override
		@TargetApi(Build.VERSION_CODES.O)
		public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
			// Returning true tells WebView the app dealt with the lost renderer; the destroyed
			// view is nulled so refresh, back, pause, resume and save all skip it.
			if (Custompage958646.this.webView != null) {
				Custompage958646.this.webView.destroy();
				Custompage958646.this.webView = null;
			}

			return true;
		}

		@Override
		public void onPageFinished(WebView wView, String url) {
			// Ends the loading state and puts the plain refresh icon back by clearing the action
			// view.
			Custompage958646.this.loading = false;
			if (Custompage958646.this.refreshMenuItem != null)
				android.support.v4.view.MenuItemCompat.setActionView(Custompage958646.this.refreshMenuItem, null);

			// Writes cookies from this load to storage.
			CookieSyncManager.getInstance().sync();

			// Clears history on the blank page so back does not walk through the blanked error
			// page.
			if (url.equals("about:blank"))
				wView.clearHistory();
		}

		@TargetApi(Build.VERSION_CODES.N)
		private boolean launchExternalIntent(Uri gotoUri, String logScheme) {
			this.lastUrl = gotoUri.toString();
			try {
				Intent intent = IntentHelper.createIntent(gotoUri, logScheme);
				Custompage958646.this.startActivity(intent);
				return true;
			} catch (Exception e) {
				Toast.makeText(Custompage958646.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
			}
			return false;
		}

		@TargetApi(Build.VERSION_CODES.N)
		private boolean handleUrl(WebView wView, Uri uri) {
			String scheme = uri.getScheme();
			String url = uri.toString();
			// App links are consumed even when opening fails, so WebView never loads them itself.
			if (UriUtils.isAppLink(uri)) {
				if (!IntentHelper.openAppLink(Custompage958646.this, uri)) {
					Toast.makeText(Custompage958646.this.getApplicationContext(), Custompage958646.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
				}

				this.lastUrl = uri.toString();
				return true;
			}

			if ("tel".equals(scheme)) {
				// The tel link becomes a dial URI opened with the DIAL action, which shows the
				// number in the dialer without placing a call.
				launchIntentWithFallback("android.intent.action.DIAL", IntentFactory2.rewrite(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
				return true;
			}

			if (!Custompage958646.this.useExternalHandler) {
				if (("sms".equals(scheme)) || ("smsto".equals(scheme))) {
					launchExternalIntent(IntentFactory2.rewrite(uri, 5432), scheme);
					return true;
				}
			}

			if ("mailto".equals(scheme)) {
				launchIntentWithFallback("android.intent.action.VIEW", IntentFactory2.rewrite(uri, 5418), R.string.no_email_clients_configured);
				return true;
			}

			if ("geo".equals(scheme)) {
				launchIntentWithFallback("android.intent.action.VIEW", IntentFactory2.rewrite(uri, 5418), R.string.no_app_found_to_open_map_location);
				return true;
			}

			if ("market".equals(scheme)) {
				launchIntentWithFallback("android.intent.action.VIEW", IntentFactory2.rewrite(uri, 5432), R.string.no_app_found_to_open_market_link);
				return true;
			}

			if ("vnd.youtube".equals(scheme)) {
				launchIntentWithFallback("android.intent.action.VIEW", IntentFactory2.rewrite(uri, 5383), R.string.no_app_found_to_open_url);
				return true;
			}

			// While this flag is set, every URI that gets this far ends here: non-web URIs go to
			// an outside app and return true, and web URIs return false so WebView loads them.
			if (Custompage958646.this.useExternalHandler) {
				Uri gotoUri = null;
				String gotoUrl = null;
				try {
					if (!UriUtils.isWebUri(uri)) {
						gotoUri = IntentFactory2.toExternalUri(uri);
						gotoUrl = gotoUri.toString();
						try {
							IntentHelper.openUrl(wView.getContext(), gotoUrl);
						} catch (ActivityNotFoundException e) {
							Toast.makeText(Custompage958646.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
						}
						this.lastUrl = gotoUrl;
						return true;
					}
					this.lastUrl = url;
					return false;
				} catch (Exception e) {
					// A failure here still returns true, so a web URI that fails to convert shows
					// a toast and is not loaded in the view.
					if (UriUtils.isWebUri(uri)) {
						Toast.makeText(Custompage958646.this.getApplicationContext(), Custompage958646.this.getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))), Toast.LENGTH_SHORT).show();
					} else if (gotoUri != null) {
						Toast.makeText(Custompage958646.this.getApplicationContext(), Custompage958646.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(gotoUri)), Toast.LENGTH_SHORT).show();
						this.lastUrl = gotoUrl;
						return true;
					} else {
						Toast.makeText(Custompage958646.this.getApplicationContext(), Custompage958646.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
					} 
					this.lastUrl = url;
					return true;
				}
			}

			// Lets WebView load its built-in asset folder URL itself.
			if ("file:///android_asset/webkit/".equals(url)) {
				return false;
			}

			// An about:blank navigation is replaced: if lastUrl had one of the listed outside
			// schemes it is sent out again through handleUrl, otherwise lastUrl is reloaded in the
			// view.
			if ("about:blank".equalsIgnoreCase(url)) {
				boolean externalScheme = false;
				Uri last = Uri.parse(this.lastUrl);
				if (last != null) {
					String lastUriScheme = last.getScheme();
					externalScheme =
							(("andromo".equals(lastUriScheme)) || 
									("tel".equals(lastUriScheme)) || 
									("mailto".equals(lastUriScheme)) || 
									("geo".equals(lastUriScheme)) || 
									("market".equals(lastUriScheme)) || 
									("vnd.youtube".equals(lastUriScheme)) ||
									("sms".equals(lastUriScheme))||
									("smsto".equals(lastUriScheme)));
				}
				if (externalScheme) {
					handleUrl(wView, last);
					return true;
				}
				wView.loadUrl(this.lastUrl);
				return true;
			}

			// Any other URL is recorded and left for WebView to load.
			this.lastUrl = url;
			return false;
		}

		@Override
		@TargetApi(Build.VERSION_CODES.N)
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			// Newer WebView versions call this form; both forms share handleUrl.
			return handleUrl(view, request.getUrl());
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView wView, String url) {
			// A null or empty URL is consumed so nothing loads.
			if ((url == null) || (url.equals(""))) {
				this.lastUrl = url;
				return true;
			}

			Uri uri = Uri.parse(url);
			return handleUrl(wView, uri);
		}

		public void onPageStarted(WebView wView, String url, Bitmap favicon) {
			// about:blank is not recorded, so refresh and retry still target the real page after
			// an error.
			if (!url.equals("about:blank")) {
				Custompage958646.this.currentUrl = url;
			}
			Custompage958646.this.loading = true;
			Custompage958646.this.showLoadingIndicator();
		}

		/**
		 * Records lastUrl and starts an intent with the given action. On any failure it shows the
		 * given message when its id is non-zero and returns false; callers return true either way.
		 */
		private boolean launchIntentWithFallback(String action, Uri uri, int noAppsErrorResId) {
			this.lastUrl = uri.toString();
			try {
				Intent intent = new Intent(action, uri);
				Custompage958646.this.startActivity(intent);
				return true;
			} catch (Exception e) {
				if (noAppsErrorResId != 0) {
					Toast.makeText(Custompage958646.this.getApplicationContext(), noAppsErrorResId, Toast.LENGTH_SHORT).show();
				}
			}
			return false;
		}
	}

	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (this.webView != null) {
			// onCreate restores this saved state when no asset page is named in the intent.
			this.webView.saveState(outState);
		}
	}

	public void onStart() {
		super.onStart();
	}

	public void onStop() {
		super.onStop();
	}

	protected boolean isToolbarEnabled() {
		return true;
	}

	protected void setContentView() {
		// The layout must contain the webView1 and contentAdLayout views that onCreate and
		// onDelayedAdLoad look up.
		setContentView(R.layout.webview_main);
	}

	public void onBackPressed() {
		super.onBackPressed();
	}
}
