/*
 * Shows one page in a WebView and decides, link by link, whether a navigation stays inside it or
 * goes to another app. onCreate configures the view, installs PageWebViewClient and
 * PageChromeClient, and picks the start page from an asset path in the launching intent, from
 * saved state, or from a string resource. PageWebViewClient routes each URI by scheme and keeps
 * lastUrl, so an about:blank load can replay the last handled link. The fields pageUrl, loading
 * and resumed link the client callbacks to the refresh menu, the retry dialog and the lifecycle
 * methods. Location prompts from pages go through the runtime permission request, with the pending
 * callback held in fields until onRequestPermissionsResult answers it.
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
import java.lang.reflect.Method;

public class Custompage864455 extends AndromoActivity
{
	/**
	 * -1 means not yet resolved; onCreate fills it from ThemeHelper only while it is still -1.
	 */
	int themeIndex = -1;

	/**
	 * Created once in the static initializer and shared by every instance; isParentReachable
	 * delegates to it.
	 */
	private static AndromoActivity.ActivityHelper helper;
	
	/**
	 * URL of the last started load other than about:blank. Refresh and Retry reload it, and
	 * handleLoadError compares against it to tell main-page failures from other failures.
	 */
	private String pageUrl;
	
	private int pendingCode = -1;
	
	/**
	 * When true, sms/smsto links skip their dedicated branch in handleUrl and reach the
	 * local-handling branch. When false, other links reach the final branch, which loads them in
	 * the WebView.
	 */
	private boolean handleSchemesLocally = true;
	
	/**
	 * True between onPageStarted and onPageFinished; onCreateOptionsMenu reads it so a menu built
	 * mid-load still shows the spinner.
	 */
	private boolean loading = false;

	/**
	 * Starts false; when false, onCreate leaves WebView geolocation off and the prompt handler
	 * denies every request.
	 */
	private boolean geolocationEnabled = false;
	
	/**
	 * Feeds all five zoom and viewport settings in onCreate.
	 */
	private boolean zoomEnabled = true;
	
	/**
	 * Both entries are requested together under LOCATION_REQUEST_CODE.
	 */
	private static String[] locationPermissions =
	{
		"android.permission.ACCESS_FINE_LOCATION",
		"android.permission.ACCESS_COARSE_LOCATION"
	};
	
	/**
	 * Pending geolocation request saved while the permission dialog is up;
	 * onRequestPermissionsResult answers it and then clears both fields.
	 */
	private GeolocationPermissions.Callback locationCallback = null;
	private String locationOrigin = null;
	
	/**
	 * Null until onCreateOptionsMenu runs; its action view swaps to a progress layout while a page
	 * loads.
	 */
	MenuItem refreshItem;

	/**
	 * Set in onCreate and nulled after destroy in onDestroy or onRenderProcessGone, so later uses
	 * check for null.
	 */
	WebView webView;

	final class PageWebViewClient extends WebViewClient {
		/**
		 * Last link this client handled or let through; starts empty. The final branch of
		 * handleUrl reads it when about:blank arrives.
		 */
		String lastUrl = "";
		
		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
		{
			// Forwards the request's Uri so both overloads share one routing path.
			return handleUrl(view, request.getUrl());
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) 
		{
			// A null or empty URL is swallowed: returning true cancels that navigation.
			if (url == null || url.equals("")) {
				lastUrl = url;
				return true;
			}

			return handleUrl(view, Uri.parse(url));
		}
		
		/**
		 * Acts only when the failing URL is the current main page. It blanks the view, then shows
		 * a retry dialog only while the activity is resumed and not finishing.
		 */
		private void handleLoadError(final WebView view, final String url) {
			if (pageUrl != null && pageUrl.equals(url)) {
				// onPageStarted skips about:blank, so pageUrl keeps the failed URL for Retry and
				// Refresh.
				view.loadUrl("about:blank");
				if (resumed && !isFinishing()) {
					android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage864455.this);
					builder.setTitle("No Internet connection");
					builder.setMessage("Please check your connection and try again.");
					builder.setPositiveButton("Retry", new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							// pageUrl is re-read at click time, so Retry loads whatever main page
							// was last started.
							if (pageUrl != null) {
								view.loadUrl(pageUrl);
							}
						}
					});
					builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							dialog.dismiss();
						}
					});
					builder.create().show();
				}
			}
		}

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
		{
			error.getErrorCode();

			// Both onReceivedError overloads pass the failing URL to the same handler.
			handleLoadError(view, request.getUrl().toString());
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
		{
			handleLoadError(view, failingUrl);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon)
		{
			// Excluding about:blank keeps the error placeholder from replacing the real page URL.
			if (!url.equals("about:blank")) {
				pageUrl = url;
			}
			loading = true;
			showLoadingIndicator();
		}

		@Override
		/**
		 * Notify the host application that a page has finished loading.
		 */
		public void onPageFinished(WebView view, String url)
		{
			loading = false;
			if (refreshItem != null) {
				// Clearing the action view puts the plain refresh icon back.
				android.support.v4.view.MenuItemCompat.setActionView(refreshItem, null);
			}

			// Pushes cookies to storage after each finished page.
			CookieSyncManager.getInstance().sync();
			if (url.equals("about:blank")) {
				// Once the blank placeholder finishes, history is dropped, so canGoBack in
				// onKeyDown fails and Back leaves the activity.
				view.clearHistory();
			}
		}
		
		@Override
		/**
		 * Notify the host application that the WebView's rendering process has exited.
		 */
		public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail)
		{
			// The dead WebView is destroyed and nulled. Returning true reports the crash as
			// handled, so the app process is not killed with it.
			if (webView != null) {
				webView.destroy();
				webView = null;
			}
		
			return true;
		}
		
		@Override
		/**
		 * Notify the host application of a resource request and allow the application to return the data.
		 */
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) 
		{
			return super.shouldInterceptRequest(view, url);
		}
		
		@Override
		/**
		 * Notify the host application that the WebView will load the resource specified by the given url.
		 */
		public void onLoadResource(WebView view, String url) 
		{
		}

		private boolean handleUrl(WebView webView, Uri uri) {
			String scheme = uri.getScheme();
			String url = uri.toString();
			// App links go to IntentHelper, with a toast if they cannot be opened; either way the
			// WebView does not load them.
			if (UriUtils.isAppLink(uri)) {
				if (!IntentHelper.openAppLink(Custompage864455.this, uri)) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
				}
				lastUrl = uri.toString();
			} else if ("tel".equals(scheme)) {
				// The dialer launch result is ignored; handleUrl still returns true below.
				launchIntent(Intent.ACTION_DIAL, IntentFactory2.rewrite(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
			} else if (!handleSchemesLocally && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				launchIntentForUri(IntentFactory2.rewrite(uri, 5432), scheme);
			} else if ("mailto".equals(scheme)) {
				launchIntent(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5418), R.string.no_email_clients_configured);
			} else if ("geo".equals(scheme)) {
				launchIntent(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5418), R.string.no_app_found_to_open_map_location);
			} else if ("market".equals(scheme)) {
				launchIntent(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5432), R.string.no_app_found_to_open_market_link);
			} else if ("vnd.youtube".equals(scheme)) {
				launchIntent(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5383), R.string.no_app_found_to_open_url);
			} else if (handleSchemesLocally) {
				// Declared outside the try so the fallback below can tell whether conversion got
				// as far as building externalUri.
				String externalUrl = null;
				Uri externalUri = null;
				try {
					// Web URIs are the only ones this branch lets the WebView load itself.
					if (UriUtils.isWebUri(uri)) {
						lastUrl = url;
						return false;
					}

					// Other URIs are converted and opened in an outside app. A missing handler
					// only shows a toast, and the method still returns true.
					externalUri = IntentFactory2.toExternalUri(uri);
					externalUrl = externalUri.toString();
					try {
						IntentHelper.openUrl(webView.getContext(), externalUrl);
					} catch (ActivityNotFoundException e) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
					lastUrl = externalUrl;
					return true;
				} catch (Exception e) {
					// Ignore
				}
					
				// Reached only when conversion or opening threw. Each case toasts and returns
				// true; the externalUri case records the converted URL in lastUrl instead of the
				// original.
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
				if ("file:///android_asset/webkit/".equals(url)) {
					return false;
				} else if ("about:blank".equalsIgnoreCase(url)) {
					// about:blank replays lastUrl: external schemes, including andromo, go through
					// handleUrl again, and anything else is loaded in the view. Example: lastUrl
					// mailto:a@b relaunches the mail app.
					Uri last = Uri.parse(lastUrl);
					boolean handleLastUrl = false;
					if (last != null) {
						String lastUrlScheme = last.getScheme();
						if ("andromo".equals(lastUrlScheme) || "tel".equals(lastUrlScheme) || "mailto".equals(lastUrlScheme) || "geo".equals(lastUrlScheme) || "market".equals(lastUrlScheme) || "vnd.youtube".equals(lastUrlScheme) || "sms".equals(lastUrlScheme) || "smsto".equals(lastUrlScheme)) {
							handleLastUrl = true;
						}
					}
					
					if (handleLastUrl) {
						handleUrl(webView, last);
					} else {
						webView.loadUrl(lastUrl);
					}
				} else {
					// Any other URL loads in the WebView and becomes lastUrl.
					lastUrl = url;
					return false;
				}
				return true;
			}
			return true;
		}

		/**
		 * Records the URI in lastUrl before starting, so it is kept even if the launch fails. Any
		 * exception is caught, with a toast unless errorMessageResId is 0.
		 */
		private boolean launchIntent(String action, Uri uri, int errorMessageResId) {
			lastUrl = uri.toString();
			try {
				Intent intent = new Intent(action, uri);
				startActivity(intent);
				return true;
			} catch (Exception e) {
				if (errorMessageResId != 0) {
					Toast.makeText(getApplicationContext(), errorMessageResId, Toast.LENGTH_SHORT).show();
				}
				return false;
			}
		}
		/**
		 * Like launchIntent, but IntentHelper builds the intent from the URI and scheme, and
		 * failure always shows the generic toast.
		 */
		private boolean launchIntentForUri(Uri uri, String scheme) {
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
	};
	
	final class PageChromeClient extends WebChromeClient {
		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater)
		{
			// Grants twice the estimated size; an estimate of 5 MB yields a 10 MB quota. The
			// current quota is ignored.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}
		
		@Override
		public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback)
		{
			if (geolocationEnabled) {
				// Both permissions must already be granted to allow at once; the false third
				// argument means the choice is not retained.
				if ((android.support.v4.content.ContextCompat.checkSelfPermission(Custompage864455.this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED)
					&& (android.support.v4.content.ContextCompat.checkSelfPermission(Custompage864455.this, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED)) 
				{
					// We already have permission to location
					callback.invoke(origin, true, false);
				} else {
					// Keep the request until the permission result arrives
					locationCallback = callback;
					locationOrigin = origin;
					// We need to request permission
					if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage864455.this, "android.permission.ACCESS_FINE_LOCATION") 
						|| ActivityCompat.shouldShowRequestPermissionRationale(Custompage864455.this, "android.permission.ACCESS_COARSE_LOCATION")) 
					{
						String message = getString(R.string.location_permission_request);
						DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								switch (which) {
									case DialogInterface.BUTTON_NEGATIVE:
										// Don't give access
										locationCallback.invoke(locationOrigin, false, false);
										break;
									case DialogInterface.BUTTON_POSITIVE:
										ActivityCompat.requestPermissions(Custompage864455.this, locationPermissions, LOCATION_REQUEST_CODE);
										break;
								}
							}
						};
						new android.support.v7.app.AlertDialog.Builder(Custompage864455.this)
							.setMessage(message)
							.setPositiveButton(android.R.string.ok, listener)
							.setNegativeButton(android.R.string.cancel, listener)
							.setOnCancelListener(new DialogInterface.OnCancelListener()
							{
								@Override
								public void onCancel(DialogInterface dialog)
								{
									// Don't give access
									locationCallback.invoke(locationOrigin, false, false);
								}
							})
							.create()
							.show();
					} else {
						// The result arrives in onRequestPermissionsResult, which answers the
						// stored callback.
						ActivityCompat.requestPermissions(Custompage864455.this, locationPermissions, LOCATION_REQUEST_CODE);
					}
				}
			} else {
				// With geolocation disabled, every origin is denied.
				callback.invoke(origin, false, false);
			}
		}
		
	}

	/**
	 * Identifies location results in onRequestPermissionsResult; other request codes go to super.
	 */
	private static final int LOCATION_REQUEST_CODE = 1;

	static {
		helper = new AndromoActivity.ActivityHelper();
	}

	/**
	 * True between onResume and onPause; gates the load-error dialog.
	 */
	private boolean resumed;

	public Custompage864455() {
		
	}

	/**
	 * Calls a public no-argument WebView method by name through reflection. It does nothing when
	 * webView is null and skips silently if the lookup or call fails. onPause and onResume use it.
	 */
	private void callWebViewMethod(String name)	{
		if (webView != null) {
			try {
				Method method = WebView.class.getMethod(name);
				method.invoke(webView);
			} catch (NoSuchMethodException e) {
				// No such method.
		    } catch (IllegalAccessException e) {
		    	// Illegal Access.
		    } catch (InvocationTargetException e) {
		        // Error invoking method.
		    }	
		}
	}
	
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}
	
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    protected boolean isParentReachable() {
        return helper.isParentReachable(this, "material");
    }

    protected boolean isToolbarEnabled() {
        return true;
    }

	protected boolean isDetailActivity() {
		return false;
	}

	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Custompage864455_activity_title);
	}

	protected String getActivityTypeForAnalytics() {
		return "Custom Page";
	}
	
	@Override
	public void onBackPressed() {		
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle icicle)	{
		super.onCreate(icicle);

		if (themeIndex == -1) {
			themeIndex = ThemeHelper.resolveStyle(this);
		}

		setToolbarTitle(R.string.Custompage864455_activity_title);

		// Must run before the CookieSyncManager.getInstance calls in onPageFinished, onPause and
		// onResume.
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
		// Database path is built from the package name under the app's data directory.
		String databasePath = "/data/data/" + this.getPackageName() + "/databases/";
		webView.getSettings().setDatabasePath(databasePath);
		
		webView.getSettings().setDomStorageEnabled(true);
		
		// Mixed-content mode and third-party cookies are set only on API 21 and later.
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
		
		// A download is offered to any activity that can view the URL with its MIME type; if none
		// exists, IntentHelper.openUrl gets the plain URL.
		webView.setDownloadListener(new DownloadListener() {

		    public void onDownloadStart(String url, String userAgent,
		        String contentDisposition, String mimetype,
		        long contentLength) {

		        Intent intent = new Intent(Intent.ACTION_VIEW);
		        intent.setDataAndType(Uri.parse(url), mimetype);
		        try {
		        	startActivity(intent);
		        } catch (ActivityNotFoundException anf) {
			        IntentHelper.openUrl(webView.getContext(), url);
		        }
		    }
		});
	
		String homePage = "";
		
		Intent intent = getIntent();
		if (intent != null) {
			homePage = intent.getStringExtra("top.free.police.scanner.apps.NAVIGATION_PAGE");
		}
		
		if (homePage != null && !homePage.equals("") && isAssetPageUrl("file:///android_asset/Custompage864455" + homePage)) {
			homePage = "file:///android_asset/Custompage864455" + homePage;
			webView.loadUrl(homePage);
		} else if (icicle != null) {
			// Saved WebView state is restored only when no valid asset extra was given.
			webView.restoreState(icicle);
		} else {
			homePage = getString(R.string.Custompage864455_webview_content);
			webView.loadUrl(homePage);
		}
		 
		AdLoader.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdPlacement.NONE, false);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		refreshItem = menu.findItem(R.id.refresh);

		// The menu can be built after a load has already started, so the spinner is reapplied
		// here.
		if (loading) {
			showLoadingIndicator();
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
		// The WebView is destroyed before super.onDestroy and nulled so later callbacks skip it.
		if (webView != null) {
			webView.destroy();
			webView = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through WebView history first and reaches the activity only when there is
		// nothing to go back to.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
			webView.goBack();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		
		switch (item.getItemId()) {
			// After a load error the view shows about:blank, so reloading pageUrl retries the real
			// page where reload() would not; reload() is used only when pageUrl is null.
			case R.id.refresh:
				// Refresh page
				if (webView != null) {
					if (pageUrl != null) {
						webView.loadUrl(pageUrl);
					} else {
						webView.reload();
					}
				}
				break;
			default:
				result = super.onOptionsItemSelected(item);
				break;
		}

		return result;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pauses the WebView and cookie syncing; resumed turns false so no error dialog opens
		// while paused.
		callWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
		resumed = false;
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		// Answers only a pending location request; other codes, or no pending callback, go to
		// super.
		if (requestCode == LOCATION_REQUEST_CODE 
			&& locationCallback != null && locationOrigin != null) {
			// Check if permission was granted
			boolean granted = false;
			// Granted only if the array is non-empty and every entry is granted. An empty array,
			// as when the request is interrupted, counts as denied.
			if (grantResults.length > 0) {
				granted = true;
				for (int result : grantResults) {
					if (result != PackageManager.PERMISSION_GRANTED) {
						granted = false;
						break;
					}
				}
			}
			locationCallback.invoke(locationOrigin, granted, false);
			// Clearing both fields makes sure each prompt is answered once.
			locationCallback = null;
			locationOrigin = null;
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		callWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		resumed = true;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (webView != null) {
			// Saves the WebView's back-forward state, which onCreate restores only when there is
			// no valid asset extra.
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

	protected void setContentView() {
		setContentView(R.layout.webview_main);
	}

	/**
	 * Accepts only file-scheme URLs with no ".." path segment, so the intent extra cannot step out
	 * of the asset prefix.
	 */
	private static boolean isAssetPageUrl(String url) {
		Uri uri = Uri.parse(url);
		if (!"file".equals(uri.getScheme())) {
			return false;
		}
		for (String segment : uri.getPathSegments()) {
			if ("..".equals(segment)) {
				return false;
			}
		}
		return true;
	}
		

	/**
	 * Swaps the refresh icon for a progress layout; does nothing before the menu exists.
	 */
	protected final void showLoadingIndicator() {
		if (refreshItem != null) {
			android.support.v4.view.MenuItemCompat.setActionView(refreshItem, R.layout.refresh_progress);
		}
	}
}
