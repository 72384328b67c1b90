/*
 * Hosts one web page inside the app's toolbar activity. It sets up a WebView for JavaScript,
 * storage, cookies, zoom and downloads, then loads a bundled asset named by the launching intent,
 * a saved state, or a default URL resource. The chrome client turns page geolocation prompts into
 * the runtime permission flow. The view client decides which navigations stay in the WebView and
 * which go to other apps. Callbacks share state through outer fields: currentUrl drives refresh
 * and retry, pageLoading and refreshMenuItem drive the spinner, and geoCallback with geoOrigin
 * hold a pending geolocation answer until the permission result arrives.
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

public class Custompage955636 extends AndromoActivity
{
	/**
	 * Both permissions are requested together under request code 1, the code
	 * onRequestPermissionsResult checks for.
	 */
	private static String[] LOCATION_PERMISSIONS = new String[] {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
	private static AndromoActivity.ActivityHelper parentChecker = new AndromoActivity.ActivityHelper();

	/**
	 * True only between onResume and onPause; handleLoadError shows its dialog only while this is
	 * set.
	 */
	private boolean resumed;
	int scrollPosition = -1;
	private int historyIndex = -1;
	/**
	 * When true, handleUrl sends every non-web link to another app and keeps only web URIs in the
	 * WebView. When false, sms and smsto links get their own branch and other links load in place.
	 */
	private boolean handleExternalLinks = true;
	/**
	 * Set in onPageStarted and cleared in onPageFinished. onCreateOptionsMenu reads it because the
	 * menu can be built after a load has already begun.
	 */
	private boolean pageLoading = false;
	/**
	 * While false, geolocation stays off in the settings and every page prompt is answered with a
	 * denial.
	 */
	private boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;
	WebView webView;
	MenuItem refreshMenuItem;
	private String currentUrl;
	/**
	 * Holds a geolocation answer that is still pending while the user is asked. Both fields are
	 * set together and cleared after onRequestPermissionsResult answers.
	 */
	private GeolocationPermissions.Callback geoCallback = null;
	private String geoOrigin = null;

	/**
	 * Calls a public no-argument WebView method by name through reflection. It does nothing when
	 * webView is null and quietly ignores a missing method, an access failure or an exception
	 * thrown inside the call.
	 */
	private void invokeWebViewMethod(String methodName)
	{
		if (webView != null)
		{
			try {
				Method m = WebView.class.getMethod(methodName);
				m.invoke(webView);
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}
	}

	/**
	 * Puts the progress layout in place of the refresh item's view; onPageFinished undoes this by
	 * setting the action view to null. It does nothing until the menu exists.
	 */
	protected final void startRefreshing() {
	    if (refreshMenuItem != null) {
	      android.support.v4.view.MenuItemCompat.setActionView(refreshMenuItem, R.layout.refresh_progress);
	    } 
	}

	@Override 
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Custompage955636_activity_title);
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
		return parentChecker.isParentReachable(this, "material");
	}

	@Override 
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setToolbarTitle(R.string.Custompage955636_activity_title);

        // Must run before the getInstance calls in onPause, onResume and onPageFinished.
        CookieSyncManager.createInstance(this);
		
		webView = (WebView) findViewById(R.id.webView1);
		// Both clients are attached before any loadUrl, so the first navigation already passes
		// through them.
		webView.setWebChromeClient(new CustomWebChromeClient());
		webView.setWebViewClient(new CustomWebViewClient());

		if (geolocationEnabled)
			webView.getSettings().setGeolocationEnabled(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);

        webView.getSettings().setDatabaseEnabled(true);
        // Built from the package name, so a package "a.b" gives "/data/data/a.b/databases/".
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
        	// Lets some insecure content load inside secure pages and allows third-party cookies;
        	// both setters exist only from API 21.
        	webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
        	webView.getSettings().setPluginState(WebSettings.PluginState.ON);

		// One flag controls all four zoom settings. Display controls stay hidden, so pinch zoom
		// works without on-screen buttons.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

        // Hands each download to an app that views its MIME type. If no app handles that type,
        // IntentHelper.openUrl is tried with the bare URL instead.
        webView.setDownloadListener(new DownloadListener() {
           @Override
           public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        	    Intent intent = new android.content.Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), mimetype);
                try {
                	startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    IntentHelper.openUrl(webView.getContext(), url);
                }
            }
        });

		// getStringExtra returns null when the extra is absent, so the check below tests for both
		// null and empty.
		String navigationFileName = "";
        Intent startIntent = getIntent();
		if (startIntent != null)
			navigationFileName = startIntent.getStringExtra("top.free.police.scanner.apps.NAVIGATION_PAGE");

		if ((navigationFileName != null) && (!navigationFileName.equals("")))
		{
			String targetUrl = "file:///android_asset/Custompage955636" + navigationFileName;
			webView.loadUrl(targetUrl);
		}
		else
		{
			// A navigation extra takes priority over saved state. Saved state takes priority over
			// the default content string.
			if (savedInstanceState != null)
			{
				webView.restoreState(savedInstanceState);		
			}
			else
				webView.loadUrl(getString(R.string.Custompage955636_webview_content));
		}

		// onDelayedAdLoad makes the same call again into the same layout.
		AdLoader.loadAd(this, (LinearLayout)findViewById(R.id.contentAdLayout), AdPlacement.NONE, false);
	}

	@Override 
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
	    // Kept so the page callbacks can switch the spinner on and off later.
	    refreshMenuItem = menu.findItem(R.id.refresh);
	    
	    if (pageLoading)
	      startRefreshing();
	    
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDelayedAdLoad()
	{
		super.onDelayedAdLoad();
		AdLoader.loadAd(this, (LinearLayout)findViewById(R.id.contentAdLayout), AdPlacement.NONE, false);
	}

	@Override
	public void onDestroy()
	{
		// Nulling the field makes every later null check skip the destroyed view.
		if (webView != null)
		{
			webView.destroy();
			webView = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
	    // Back steps through page history first. Only when there is none does the key reach the
	    // activity's default handling.
	    if (keyCode == KeyEvent.KEYCODE_BACK)
	    {
	        if(webView != null && webView.canGoBack()) {
	        	webView.goBack();
	            return true;
	        }
	    }
	    return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int itemId = item.getItemId();
		if (itemId == R.id.refresh)
		{
			if (webView != null)
			{
				// Loads currentUrl instead of calling reload. After a load error the view shows
				// about:blank, which reload would simply repeat, and currentUrl never holds
				// about:blank.
				if (currentUrl != null)
					webView.loadUrl(currentUrl);
				else
					webView.reload();
			}
	      	return true;
		}
		else
			return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		super.onPause();
		invokeWebViewMethod("onPause");
        // Cookie syncing runs only while the activity is in the foreground; onResume restarts it.
        CookieSyncManager.getInstance().stopSync();
		resumed = false;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		// Only request code 1 with a pending callback is handled here; every other result goes to
		// the superclass.
		if ((requestCode == 1) && (geoCallback != null) && (geoOrigin != null))
		{
			boolean allow = false;
			// Access is granted only if there is at least one result and every result is granted.
			// For example, {GRANTED, DENIED} denies, and an empty array from a cancelled request
			// also denies.
			if (grantResults.length > 0)
			{
				allow = true;
				for (int result : grantResults)
				{
					if (result != PackageManager.PERMISSION_GRANTED)
					{
						allow = false;
						break;
					}
				}
			}
			// The false retain flag means the WebView asks again for this origin next time.
			geoCallback.invoke(geoOrigin, allow, false);
			geoCallback = null;
			geoOrigin = null;
		}
		else
		{
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        resumed = true;
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// This state is what onCreate restores when there is no navigation extra.
		if (webView != null)
			webView.saveState(outState);
	}

	@Override
	public void onStart()
	{
		super.onStart();
	}

	@Override
	public void onStop(){
		super.onStop();
	}

	@Override
	protected void setContentView()
	{
		setContentView(R.layout.webview_main);
	}

	final class CustomWebChromeClient extends WebChromeClient
	{
		/**
		 * The new quota is twice the estimated size, so an estimate of 5 MB becomes a quota of 10
		 * MB.
		 */
		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater)
		{
			//	This is hack to allow the database to expand.
			quotaUpdater.updateQuota(estimatedDatabaseSize * 2);
		}

		/**
		 * Answers at once if both permissions are already held. Otherwise it stores the callback,
		 * then either shows a rationale dialog or asks the system directly. The final answer comes
		 * from the dialog or from onRequestPermissionsResult.
		 */
		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback)
		{
			if (geolocationEnabled)
			{
				//	Check if permission was already granted
				if ((android.support.v4.content.ContextCompat.checkSelfPermission(Custompage955636.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
					 && (android.support.v4.content.ContextCompat.checkSelfPermission(Custompage955636.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED))
				{
					callback.invoke(origin, true, false);
				}
				else
				{
				    // Stored before asking so a later callback, on another call stack, can answer
				    // the page.
				    geoCallback = callback;
				    geoOrigin = origin;
				    
				    // A rationale dialog is shown if the system advises one for either permission.
				    // OK goes on to the real request and Cancel denies.
				    if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage955636.this, Manifest.permission.ACCESS_FINE_LOCATION) || ActivityCompat.shouldShowRequestPermissionRationale(Custompage955636.this, Manifest.permission.ACCESS_COARSE_LOCATION))
				    {
				    	String msg = getString(R.string.location_permission_request);
					    DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
				    		@Override public void onClick(DialogInterface dialog, int which) {
				    			switch (which) {
				    				case DialogInterface.BUTTON_POSITIVE:
				    					ActivityCompat.requestPermissions(Custompage955636.this, LOCATION_PERMISSIONS, 1);
				    					break;
				    				case DialogInterface.BUTTON_NEGATIVE:
				    					geoCallback.invoke(geoOrigin, false, false);
				    					break;
				    			}
				    		}
					    };
					    // Dismissing the dialog with back or an outside tap denies, just as the
					    // Cancel button does.
					    DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
				    		@Override public void onCancel(DialogInterface dialog) {
				    			geoCallback.invoke(geoOrigin, false, false);
				    		}
					    };
					    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage955636.this).setMessage(msg).setPositiveButton(android.R.string.ok, onClickListener).setNegativeButton(android.R.string.cancel, onClickListener).setOnCancelListener(onCancelListener);
					    builder.create().show();
				    }
				    else
				    	ActivityCompat.requestPermissions(Custompage955636.this, LOCATION_PERMISSIONS, 1);
				}
			}
			else
				callback.invoke(origin, false, false);
		}
	}

	final class CustomWebViewClient extends WebViewClient
	{
		/**
		 * Records the last URL that was handled or handed off. The about:blank branch of handleUrl
		 * replays it.
		 */
		String lastOverriddenUrl = "";

		/**
		 * Acts only when the failing URL is the current page, so failed subresources are ignored.
		 * It swaps in about:blank and, while the activity is visible, offers a Retry that reloads
		 * currentUrl.
		 */
		private void handleLoadError(WebView view, String url)
		{
			if ((currentUrl != null) && currentUrl.equals(url))
			{
		   		view.loadUrl("about:blank");

		   		if (resumed && !isFinishing())
		   		{
		   			android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage955636.this);
		   			String title = "No Internet connection";
		   			String message = "Please check your connection and try again.";
			   		builder.setTitle(title);
			   		builder.setMessage(message);
			   		builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
			   			@Override public void onClick(DialogInterface dialog, int which) {
			   				if (currentUrl != null)
			   					view.loadUrl(currentUrl);
			   			}});
					builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			   			@Override public void onClick(DialogInterface dialog, int which) {
			   				dialog.dismiss();
			   			}});
			   		builder.create().show();
		   		}
			}
		}

		/**
		 * Records the URI, builds an intent for it and launches it. It returns true on success;
		 * any exception shows a toast and returns false.
		 */
		private boolean openWithIntent(Uri uri, String scheme)
		{
			lastOverriddenUrl = uri.toString();
			try {
		        Intent intent = IntentHelper.createIntent(uri, scheme);
				startActivity(intent);
				return true;
			} catch (Exception e) {
		        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
			}
			return false;
		}

		/**
		 * Returns true when the navigation is consumed and false to let the WebView load it. The
		 * order matters: app links come first, then fixed schemes. When handleExternalLinks is
		 * true its branch takes everything left, so the asset, about:blank and fallback branches
		 * below run only when it is false.
		 */
		private boolean handleUrl(WebView view, Uri uri) {
			String scheme = uri.getScheme();
			String url = uri.toString();

			// App links count as handled even when opening them fails; the failure only shows a
			// toast.
			if (UriUtils.isAppLink(uri)) {
				if (!IntentHelper.openAppLink(Custompage955636.this, uri)) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
				}
				lastOverriddenUrl = uri.toString();
				return true;
			}
			if ("tel".equals(scheme))
			{
				// tel links always go to the dialer, whatever handleExternalLinks says.
				startIntentActivity(Intent.ACTION_DIAL, IntentFactory2.rewrite(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
				return true;
			}
			else if ((!handleExternalLinks) && (("sms".equals(scheme)) || ("smsto".equals(scheme))))
			{
				// sms and smsto reach this branch only with external handling off. With it on,
				// they fall into the handleExternalLinks branch below.
				openWithIntent(IntentFactory2.rewrite(uri, 5432), scheme);
				return true;
			}
			else if ("mailto".equals(scheme))
			{
				startIntentActivity(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5418), R.string.no_email_clients_configured);
				return true;
			}
			else if ("geo".equals(scheme))
			{
				startIntentActivity(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5418), R.string.no_app_found_to_open_map_location);
				return true;
			}
			else if ("market".equals(scheme))
			{
				startIntentActivity(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5432), R.string.no_app_found_to_open_market_link);
				return true;
			}
			else if ("vnd.youtube".equals(scheme))
			{
				startIntentActivity(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5383), R.string.no_app_found_to_open_url);
				return true;
			}
			else if (handleExternalLinks)
			{
				// Declared outside the try so the fallback code can tell whether conversion
				// succeeded before the failure.
				String externalUrl = null;
				Uri externalUri = null;

				try {
					// Web URIs stay inside the WebView.
					if (UriUtils.isWebUri(uri)) {
						lastOverriddenUrl = url;
						return false;
					}
					// Any other URI is converted and opened outside the app. A missing handler
					// only shows a toast, and the link still counts as consumed.
					externalUri = IntentFactory2.toExternalUri(uri);
					externalUrl = externalUri.toString();

			        try {
			            IntentHelper.openUrl(view.getContext(), externalUrl);
					} catch (ActivityNotFoundException e) {
				        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}

					lastOverriddenUrl = externalUrl;
					return true;
				} catch (Exception e) {}

				// This point is reached only if preparing or opening the URI threw something other
				// than ActivityNotFoundException. A non-null externalUri means preparation itself
				// succeeded.
				if (UriUtils.isWebUri(uri))
				  	Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))), Toast.LENGTH_SHORT).show();
				else if (externalUri != null)
				{
					// Shows the converted form of the link to the user and records it as handled.
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(externalUri)), Toast.LENGTH_SHORT).show();
					lastOverriddenUrl = externalUrl;
					return true;
				}
				else
				  	Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();

				// For the remaining failures the link is still consumed, so the WebView never
				// tries to load it.
				lastOverriddenUrl = url;
				return true;
			}
			else if ("file:///android_asset/webkit/".equals(url))
				return false;
			else if ("about:blank".equalsIgnoreCase(url))
			{
				// Replays the last handled link when the page asks for about:blank. App-bound
				// schemes go back through handleUrl, for example a stored "mailto:" link runs the
				// mailto branch again; anything else is loaded into the WebView.
				boolean dispatchAgain = false;
				Uri oldUri = Uri.parse(lastOverriddenUrl);
				if (oldUri != null)
				{
					String oldScheme = oldUri.getScheme();
					dispatchAgain = ("andromo".equals(oldScheme) || "tel".equals(oldScheme) || "mailto".equals(oldScheme) || "geo".equals(oldScheme) || "market".equals(oldScheme) || "vnd.youtube".equals(oldScheme) || "sms".equals(oldScheme) || "smsto".equals(oldScheme));
				}
				if (dispatchAgain)
					handleUrl(view, oldUri);
				else
					view.loadUrl(lastOverriddenUrl);
				return true;
			}
			else
			{
				// Every other URL loads in place and is recorded.
				lastOverriddenUrl = url;
				return false;
			}
		}

		/**
		 * Records the URI and launches the given action on it, returning whether an activity
		 * started. On failure it shows the toast, unless failureResId is 0.
		 */
		private boolean startIntentActivity(String action, Uri uri, int failureResId) {
			lastOverriddenUrl = uri.toString();
			try {
				Intent intent = new Intent(action, uri);
				startActivity(intent);
				return true;
			} catch (Exception e) {
				if (failureResId != 0)
					Toast.makeText(getApplicationContext(), failureResId, Toast.LENGTH_SHORT).show();
			}
			return false;
		}

        @Override
        public void onLoadResource(WebView view, String url) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        	// Restores the refresh item's normal view that startRefreshing replaced.
        	pageLoading = false;
        	if (refreshMenuItem != null)
        		android.support.v4.view.MenuItemCompat.setActionView(refreshMenuItem, null);

	        // Flushes cookies to storage after each page finishes.
	        CookieSyncManager.getInstance().sync();

	        //	Clearing history saves us from having a back button that takes us  
	        //	to empty screen.  Otherwise, if someone hits back 3 times, they'd
	        //	have to go forward 3 times to see anything again. 
        	if (url.equals("about:blank"))
        		view.clearHistory();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
        	// about:blank is skipped so that currentUrl keeps the real page for refresh and retry
        	// after the error page appears.
        	if (!url.equals("about:blank"))
        		currentUrl = url;

        	pageLoading = true;
        	startRefreshing();
        }

		/**
		 * Older error callback; it passes the failing URL straight to handleLoadError.
		 */
		@Override 
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
		{
			handleLoadError(view, failingUrl);
		}

        /**
         * Newer callback, which also reports failed subresources; handleLoadError filters those
         * out by comparing against currentUrl.
         */
        @TargetApi(24)
		@Override 
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
        {
			error.getErrorCode();
			handleLoadError(view, request.getUrl().toString());
        }

		/**
		 * After the renderer dies, the view is destroyed and the field nulled so that later null
		 * checks skip it. Returning true tells the WebView the app has dealt with the loss.
		 */
		@Override 
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail)
        {
        	if (webView != null)
            {
				webView.destroy();
        		webView = null;
            }
        	return true;
        }

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url)
		{
			return super.shouldInterceptRequest(view, url);
		}

        /**
         * API 24 form of the URL check; it sends the request's URI through the same handleUrl
         * logic.
         */
        @TargetApi(24)
		@Override 
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
        {
        	return handleUrl(view, request.getUrl());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
			// A null or empty URL is consumed without loading anything and recorded as the last
			// URL.
			if ((url != null) && (!url.equals("")))
        	    return handleUrl(view, Uri.parse(url));

			lastOverriddenUrl = url;
			return true;
        }
	}
}
