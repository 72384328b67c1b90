/*
 * Hosts a single WebView that shows a bundled asset page or a page from a string resource, and
 * decides for each navigation whether the WebView loads it or another app opens it. onCreate
 * configures the WebView and picks the start page, while CustomWebViewClient tracks lastLoadedUrl
 * and the shared retryUrl that drive the refresh button and the no-connection dialog. The loading
 * flag and refreshItem let the refresh spinner be shown whether the menu is built before or during
 * a page load. CustomWebChromeClient holds geolocation prompts in pendingGeoCallback and
 * pendingGeoOrigin until onRequestPermissionsResult answers request code 1. The WebView is
 * destroyed and set to null on destroy or on a renderer crash, so every later use checks it for
 * null.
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

public class Custompage968866 extends AndromoActivity
{
	WebView webView;
	/**
	 * The last URL whose load started, never about:blank. Refresh reloads it, and the
	 * no-connection dialog appears only when a failing URL equals it.
	 */
	private String retryUrl;
	int defaultIndex = -1;
	private int lastIndex = -1;
	private static ActivityHelper activityHelper = new ActivityHelper(); 
	/**
	 * Chooses in handleUrl between opening every non-web URI externally (true) and the path where
	 * sms links use launchIntent and other URLs reach the about:blank and last-URL handling.
	 */
	private boolean useNativeHandling = true;
	
	/**
	 * True from onPageStarted until onPageFinished, so onCreateOptionsMenu can show the spinner if
	 * the menu is built during a load.
	 */
	private boolean loading=false;
	private boolean resumed;
	
	MenuItem refreshItem;

	/**
	 * Set to false here. It gates both the WebView geolocation setting and the prompt handler,
	 * which refuses every origin while it is false.
	 */
	private boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;
	/**
	 * Requested together under request code 1, which onRequestPermissionsResult matches.
	 */
	private static String[] locationPermissions = { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };
	/**
	 * Holds the WebView's geolocation callback and origin while the rationale dialog or the system
	 * permission request is open.
	 */
	private GeolocationPermissions.Callback pendingGeoCallback = null;
	private String pendingGeoOrigin = null;
	
	/**
	 * Replaces the refresh item's view with a progress layout. It does nothing until the menu
	 * exists, and onPageFinished restores the item by setting its action view to null.
	 */
	protected final void startRefreshSpinner()
	{
		if (refreshItem != null)
			android.support.v4.view.MenuItemCompat.setActionView(refreshItem, R.layout.refresh_progress);
	}
	
	@Override
	protected boolean isParentReachable()
	{
		return activityHelper.isParentReachable(this, "material");
    }

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		super.setToolbarTitle(R.string.Custompage968866_activity_title);

		// The sync manager must exist before onResume, onPause and onPageFinished call
		// getInstance.
		CookieSyncManager.createInstance(this);


		webView = (WebView) findViewById(R.id.webView1);

		webView.setWebChromeClient(new CustomWebChromeClient());
		
		if (geolocationEnabled)
		{
			webView.getSettings().setGeolocationEnabled(true);
		}
		
		webView.setWebViewClient(new CustomWebViewClient());
		 
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		
		webView.getSettings().setDatabaseEnabled(true);
		// The path is built from the package name, for example
		// /data/data/top.free.police.scanner.apps/databases/.
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		
		// Mixed-content mode and third-party cookies exist only from Lollipop. Compatibility mode
		// lets HTTPS pages load some HTTP subresources.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}
				
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
		{
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		
		{ // set zoom
			// One flag drives pinch zoom, overview mode and wide viewport together, and the
			// on-screen zoom buttons stay hidden in every case.
			webView.getSettings().setBuiltInZoomControls(zoomEnabled);
			webView.getSettings().setDisplayZoomControls(false);

			webView.getSettings().setSupportZoom(zoomEnabled);
			webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
			webView.getSettings().setUseWideViewPort(zoomEnabled);
		}
		
		// Downloads are passed on as an ACTION_VIEW intent with the server's MIME type. If no
		// activity accepts that type, the bare URL goes to IntentHelper.openUrl.
		webView.setDownloadListener(new DownloadListener()
		{
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
            {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.parse(url), mimetype);
                try
                {
					startActivity(i);
                }
                catch (ActivityNotFoundException e)
                {
                	IntentHelper.openUrl(webView.getContext(), url);
                }
            }
        });
		
		String targetPage = "";

		Intent intent = getIntent();
		
		if (intent != null)
			targetPage = intent.getStringExtra("top.free.police.scanner.apps.NAVIGATION_PAGE");
		
		if (targetPage != null && !targetPage.equals(""))
		{
			String landingPageUrl = "file:///android_asset/Custompage968866" + targetPage;

			webView.loadUrl(landingPageUrl);
		}
		else if (savedInstanceState != null)
		{
			// History is restored only when no target page was given, so a navigation intent
			// replaces the saved back stack.
			webView.restoreState(savedInstanceState);
		}
		else
		{
			webView.loadUrl(getString(R.string.Custompage968866_webview_content));
		}
		
		// onDelayedAdLoad repeats this same call into contentAdLayout.
		AdLoader.loadAd(this, (LinearLayout)findViewById(R.id.contentAdLayout), AdPlacement.NONE, false);
	}
	
	@Override
	public void onStart()
	{
		super.onStart();
	}
	@Override
	public void onResume()
	{
		super.onResume();
		
		// WebView.onResume and onPause are looked up by name, so a platform without them simply
		// skips the call.
		invokeWebViewMethod("onResume");
		
		CookieSyncManager.getInstance().startSync();

		resumed = true;
	}
	@Override
	public void onPause()
	{
		super.onPause();
		
		invokeWebViewMethod("onPause");
		
		CookieSyncManager.getInstance().stopSync();
		
		resumed = false;
	}
	
	@Override
	public void onSaveInstanceState( Bundle outState )
	{
		super.onSaveInstanceState(outState);
		// The saved WebView state is what onCreate passes to restoreState after the activity is
		// recreated.
		if (webView != null)
			webView.saveState(outState);
	}

	@Override
	public void onDestroy()
	{
		if (webView != null)
		{
			// The view is destroyed before super.onDestroy and set to null, so later callbacks
			// find no view.
			webView.destroy();
			webView = null;
		}
		super.onDestroy();
	}
	@Override
	public void onStop()
	{
		super.onStop();
	}
	
	/**
	 * Looks up a public no-argument WebView method by name and calls it. Lookup, access and
	 * invocation failures are all swallowed, so the call is best effort.
	 */
	private void invokeWebViewMethod(String name)
	{
		if (webView != null)
		{
			try
			{
				Method method = WebView.class.getMethod(name);
				method.invoke(webView);
			}
			catch (NoSuchMethodException e) {} 
			catch (IllegalAccessException e) {}
			catch (InvocationTargetException e) {}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
	    // Back first walks the WebView history. It reaches the activity only when the history is
	    // empty or the view is gone.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack())
	    {
	        webView.goBack();
	        return true;
	    }

	    return super.onKeyDown(keyCode, event);
	}

    @Override
    protected String getActivityTitleForAnalytics()
    {
        return getString(R.string.Custompage968866_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics()
    {
        return "Custom Page";
    }

    @Override
    protected boolean isDetailActivity() { return false; }
    @Override
    protected boolean isToolbarEnabled() { return true; }
    @Override
    protected boolean getHandleCustomWindowColor() { return false; }

	@Override
	protected void setContentView() { setContentView(R.layout.webview_main); }

    @Override
    public String[] getParentClassNamesArray()
    {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		
		// The spinner is started here when a load is already running, because onPageStarted may
		// have fired before the menu existed.
		refreshItem = menu.findItem(R.id.refresh);
		
		if (loading)
			startRefreshSpinner();

	    return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == R.id.refresh)
		{
			if (webView != null)
			{
				// retryUrl is preferred because after a failed load the WebView shows about:blank,
				// and reload would only reload that blank page.
				if (retryUrl != null)
				{
					webView.loadUrl(retryUrl);
				}
				else
				{
					webView.reload();
				}
			}
				
			return true;
		}
		else
		{
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		// Only request code 1 with a pending callback is handled here. Every other result goes to
		// super.
		if (requestCode == 1 && pendingGeoCallback != null && pendingGeoOrigin != null)
		{
			boolean permissionsGranted = false;

			// An empty result array, as from an interrupted request, counts as denied. Otherwise
			// every entry must be granted, so [GRANTED, DENIED] gives false.
			if (grantResults.length > 0)
			{
				permissionsGranted = true;
				
				for (int grantResult : grantResults)
				{
					if (grantResult != PackageManager.PERMISSION_GRANTED)
					{
						permissionsGranted = false;
						break;
					}
				}
			
			}

			// The last argument false asks the WebView not to keep the decision, so the origin is
			// asked again next time.
			pendingGeoCallback.invoke(pendingGeoOrigin, permissionsGranted, false);
			
			// Both fields are cleared so a later, unrelated permission result cannot invoke a
			// stale callback.
			pendingGeoCallback = null;
			pendingGeoOrigin = null;
		}
		else
		{
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	final class CustomWebViewClient extends WebViewClient
	{
		/**
		 * The last URL loaded or handed to another app. An about:blank navigation returns to it.
		 */
		String lastLoadedUrl = "";
		
		/**
		 * Records the URI as lastLoadedUrl before launching, so a failed launch still becomes the
		 * return target. Any exception shows the toast unless toastID is 0, and the method returns
		 * false, though handleUrl ignores the result.
		 */
		private boolean launchIntentOrToast(String action, Uri data, int toastID)
		{
			lastLoadedUrl = data.toString();
			
			try
			{
				Intent intent = new Intent(action, data);
				Custompage968866.this.startActivity(intent);
				
				return true;
			}
			catch (Exception e)
			{
				if (toastID != 0)
					Toast.makeText(getApplicationContext(), toastID, Toast.LENGTH_SHORT).show();
				
				return false;
			}
		}

		/**
		 * Works like launchIntentOrToast, but builds the intent with IntentHelper.createIntent
		 * from the scheme and always shows the same toast on failure.
		 */
		private boolean launchIntent(Uri data, String urlScheme)
		{	
			String url = data.toString();
			
			lastLoadedUrl = url;
			
			try
			{
				Intent intent = IntentHelper.createIntent(data, urlScheme);
				Custompage968866.this.startActivity(intent);
				
				return true;
			}
			catch (Exception e)
			{
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();					
				
				return false;
			}
		}
		
		private void showNoInternetDialog(final WebView view, String failingUrl)
		{
			// Acts only when the failure is for retryUrl, the main page load, so failing
			// subresources with other URLs leave the page alone. The page is blanked to hide the
			// error view, and retryUrl survives because onPageStarted skips about:blank.
			if (retryUrl != null && retryUrl.equals(failingUrl))
			{
				view.loadUrl("about:blank");

				// The blank page is still loaded even when the dialog is skipped.
				if (resumed == false)
				{
					// Can't display the dialog if we're not resumed (e.g. we're in the background). 
					return;
				}
				
				if (Custompage968866.this.isFinishing())
				{
					return;
				}
					
				android.support.v7.app.AlertDialog.Builder dlg = new android.support.v7.app.AlertDialog.Builder(Custompage968866.this);

				dlg.setTitle("No Internet connection");
				dlg.setMessage("Please check your connection and try again.");
				dlg.setPositiveButton("Retry", new DialogInterface.OnClickListener()
				{

					@Override
					public void onClick(DialogInterface dialog, int which) 
					{
						// Retry reloads the saved URL in the same WebView the error came from.
						if (retryUrl != null)
						{
							view.loadUrl(retryUrl);
						}
							
					}
				});
				
				dlg.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
				{
		            @Override
		            public void onClick(DialogInterface dialog, int which)
		            { 
		                dialog.dismiss();
		            }
		        });
				
				dlg.create().show();
			}
		}

		 
		@Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url)
        {
			// A null or empty URL is consumed so the WebView does not try to load it.
			if (url == null || url.equals(""))
			{
				lastLoadedUrl = url;
				
				return true;
			}
			
			Uri uri = Uri.parse(url);
			
			return handleUrl(view, uri);
        }
		
		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public boolean shouldOverrideUrlLoading(final WebView view, WebResourceRequest request)
		{
			Uri uri = request.getUrl();
			
			return handleUrl(view, uri);
		}

		/**
		 * Returns true when the app has consumed the URL and false when the WebView should load
		 * it. App links are checked first, then tel, sms, mailto, geo, market and vnd.youtube, and
		 * each of those returns true whether or not the launch worked.
		 */
		private boolean handleUrl(WebView view, Uri uri)
		{
        	String scheme = uri.getScheme();
        	String urlStr = uri.toString();
        	
        	if (UriUtils.isAppLink(uri))
        	{
        		// Try to launch the URI directly.
        		
        		if (!IntentHelper.openAppLink(Custompage968866.this, uri))
        		{
	                Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
        		}
        		
        		lastLoadedUrl = uri.toString();
     		 
        		return true;
        	}

        	if ("tel".equals(scheme))
        	{
        		// ACTION_DIAL opens the dialer with the number filled in; it does not place the
        		// call.
        		launchIntentOrToast(Intent.ACTION_DIAL, IntentFactory2.rewrite(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
        		return true;
        	}
        	if (!useNativeHandling)
        	{
            	// sms and smsto get this dedicated intent only when native handling is off.
            	if ("sms".equals(scheme) || "smsto".equals(scheme))
            	{
            		launchIntent(IntentFactory2.rewrite(uri, 5432), scheme);
            		return true;
            	}
        	}
        	if ("mailto".equals(scheme))
        	{
        		launchIntentOrToast(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5418), R.string.no_email_clients_configured);
        		return true;
        	}
        	if ("geo".equals(scheme))
        	{
        		launchIntentOrToast(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5418), R.string.no_app_found_to_open_map_location);
        		return true;
        	}
        	if ("market".equals(scheme))
        	{
        		launchIntentOrToast(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5432), R.string.no_app_found_to_open_market_link);
        		return true;
        	}
        	if ("vnd.youtube".equals(scheme))
        	{
        		launchIntentOrToast(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5383), R.string.no_app_found_to_open_url);
        		return true;
        	}
			
			// With native handling, web URIs stay in the WebView and all others go to
			// IntentHelper.openUrl. This branch always returns, so the about:blank logic below
			// runs only when native handling is off.
			if (useNativeHandling)
                {
				String urlToLaunch = null;
				Uri uriToLaunch = null;

				try
                    {
					if (UriUtils.isWebUri(uri))
					{
						// In-app URL. Let the WebView load it as normal.
						
						lastLoadedUrl = urlStr;
						
						return false;
					}
					else
					{
						// An exception other than ActivityNotFoundException from the conversion or
						// the launch falls to the outer catch. A non-null uriToLaunch there means
						// conversion worked and opening failed.
						uriToLaunch = IntentFactory2.toExternalUri(uri);
						urlToLaunch = uriToLaunch.toString();
					}
                        try
                        {
							IntentHelper.openUrl(view.getContext(), urlToLaunch);
                        }
						catch (ActivityNotFoundException e)
                        {
                            Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                        }
						
						lastLoadedUrl = urlToLaunch;

						// Don't let the WebView try to load it.
						return true;
                    }
                    catch (Exception e)
                    {
                    }

					// The failure toast shows a formatted address for web URIs, the converted URI
					// when one exists, or otherwise the raw URI.
					String messageArg = "";

					if (UriUtils.isWebUri(uri))
                    {
						messageArg = UriUtils.formatForDisplay(UriUtils.toDisplayString(uri));
                    }
                    else
                    {
						if (uriToLaunch != null)
						{
							Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uriToLaunch)), Toast.LENGTH_SHORT).show();
							
							lastLoadedUrl = urlToLaunch;
                        
							return true;
						}

						messageArg = UriUtils.toDisplayString(uri);
                    }

					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, messageArg), Toast.LENGTH_SHORT).show();
                        
					lastLoadedUrl = urlStr;
                        
					return true;
                }
                	
            if ("file:///android_asset/webkit/".equals(urlStr))
            {
            	return false;
            }
            // A move to about:blank is turned back to lastLoadedUrl. If that URL uses one of these
            // app schemes it goes through handleUrl again, so "mailto:" reopens the mail app
            // instead of being loaded into the page.
            if ("about:blank".equalsIgnoreCase(urlStr))
            {
            	// Go back to the last URL instead of the blank page.
            	
            	Uri lastUri = Uri.parse(lastLoadedUrl);

            	if (lastUri != null)
            	{
	            	String newScheme = lastUri.getScheme();

	            	boolean isCustomScheme = ("andromo".equals(newScheme) ||
	            			"tel".equals(newScheme) ||
	        				"mailto".equals(newScheme) ||
	    	        		"geo".equals(newScheme) ||
	    	        		"market".equals(newScheme) ||
	    	        		"vnd.youtube".equals(newScheme) ||
	    	        		"sms".equals(newScheme) ||
	    	        		"smsto".equals(newScheme));
	
	    	        if (isCustomScheme)
	    	        {
	    	        	handleUrl(view, lastUri);
	    	        }
	    	        else
	    	        {
	    	        	view.loadUrl(lastLoadedUrl);
	    	        }
            	}
            	else
            	{
            		view.loadUrl(lastLoadedUrl);
            	}
            		
            	
        		return true;
            }
            else
            {
                // For normal URLs, let's just let the WebView handle it.
            	lastLoadedUrl = urlStr;
            	
            	return false;
            }

		}

		@Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
			// Skipping the blank page keeps retryUrl on the real URL after showNoInternetDialog
			// blanks the view.
			if (!url.equals("about:blank"))
			{
				retryUrl = url;
			}
			
			loading=true;
			startRefreshSpinner();
        }
		@Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
        {
			showNoInternetDialog(view, failingUrl);
        }
		
		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
		{
			int errorCode = error.getErrorCode();
			
			showNoInternetDialog(view, request.getUrl().toString());
		}
		
		/**
		 * Destroys and nulls the shared WebView, then returns true so the system does not kill the
		 * app along with the renderer. Afterwards every activity method that uses webView sees
		 * null and skips its work.
		 */
		@Override
		public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail)
		{
		    // The renderer crashed. We need to completely destroy the WebView and free its resources
			// or it may cause issues.
		    
			if (Custompage968866.this.webView != null)
		    {
				Custompage968866.this.webView.destroy();
				Custompage968866.this.webView = null;
		    }

		    // We're done. If this isn't returned, our app gets terminated along with
		    // the rendering process.
			
		    return true;
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url)
		{
		        return super.shouldInterceptRequest(view, url);
		}

		@Override
        public void onPageFinished(WebView view, String url)
        {
			// Stops the spinner and flushes cookies to storage after each finished page.
			loading=false;
			if (refreshItem != null)
				android.support.v4.view.MenuItemCompat.setActionView(refreshItem, null);
			
			CookieSyncManager.getInstance().sync();
			
			// Clearing history once the blank page finishes stops Back from returning into the
			// failed page.
			if (url.equals("about:blank"))
			{
				view.clearHistory();
			}
        }
		@Override
		public void onLoadResource(WebView view, String url)
		{
		}
	}

	final class CustomWebChromeClient extends WebChromeClient
	{
		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize,
                    long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater)
		{
		    // Grants twice the estimated size, so an estimate of 5 MB gives a 10 MB quota.
		    quotaUpdater.updateQuota(estimatedSize * 2);
		}
		
		/**
		 * When geolocation is off the origin is refused. When both permissions are held it is
		 * granted. Otherwise the callback is stored and the permissions are requested, with a
		 * rationale dialog first if the system asks for one, and the answer arrives in
		 * onRequestPermissionsResult.
		 */
		@Override
		public void onGeolocationPermissionsShowPrompt(String origin, final GeolocationPermissions.Callback callback)
		{
			if (geolocationEnabled)
			{
				if (android.support.v4.content.ContextCompat.checkSelfPermission(Custompage968866.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
					android.support.v4.content.ContextCompat.checkSelfPermission(Custompage968866.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
				{
					callback.invoke(origin, true, false);
				}
				else
				{
					pendingGeoCallback = callback;
					pendingGeoOrigin = origin;

					if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage968866.this, Manifest.permission.ACCESS_FINE_LOCATION) ||
						ActivityCompat.shouldShowRequestPermissionRationale(Custompage968866.this, Manifest.permission.ACCESS_COARSE_LOCATION))
					{
			            String message = getString(R.string.location_permission_request);
			            
			            DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener()
						{

							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								switch (which)
								{
								case DialogInterface.BUTTON_POSITIVE:
									ActivityCompat.requestPermissions(Custompage968866.this, locationPermissions, 1);
									
									break;
								case DialogInterface.BUTTON_NEGATIVE:
									// Declining or cancelling the dialog refuses the origin
									// without a system request.
									pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
									break;
								}
							}
			            	
			            };
			            
			            DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener()
			            {

							@Override
							public void onCancel(DialogInterface dialog)
							{
								pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
							}
			            };
			            
			            new android.support.v7.app.AlertDialog.Builder(Custompage968866.this)
			            	.setMessage(message)
			            	.setPositiveButton(android.R.string.ok, clickListener)
			            	.setNegativeButton(android.R.string.cancel, clickListener)
			            	.setOnCancelListener(cancelListener)
			            	.create().show();
					}
					else
					{
						ActivityCompat.requestPermissions(Custompage968866.this, locationPermissions, 1);
					}
				}
			}
			else
			{
				callback.invoke(origin, false, false);
			}
		}
	}

	/**
	 * Loads the ad again once the base class reports that delayed ad loading may proceed.
	 */
	@Override
	public void onDelayedAdLoad()
	{
		super.onDelayedAdLoad();
		AdLoader.loadAd(this, (LinearLayout)findViewById(R.id.contentAdLayout), AdPlacement.NONE, false);
	}
}
