/*
 * Shows one web page inside a WebView and decides where each link goes. onCreate configures the
 * view and loads one of three things: a bundled asset named by an intent extra, saved state, or a
 * URL from a string resource. CustomWebViewClient then sends tel, mailto, geo, market and similar
 * schemes to other apps through intents, keeps web URLs in the view, and swaps a failed main page
 * for about:blank plus a retry dialog. CustomChromeClient and onRequestPermissionsResult share
 * geoCallback and geoOrigin: a geolocation prompt that needs a runtime permission parks its
 * callback there until the permission result answers it. The lifecycle methods forward pause and
 * resume to the WebView and to cookie sync, and currentUrl, loading and refreshItem tie page
 * events to the refresh menu item.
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

public class Custompage955635 extends AndromoActivity {
	/**
	 * Set to null by onDestroy and onRenderProcessGone; the refresh, back key, save-state and
	 * lifecycle paths check for null before using it.
	 */
	WebView webView;
	/**
	 * Last URL passed to onPageStarted other than about:blank, so after a failed page is replaced
	 * by about:blank it still names the page to retry or refresh.
	 */
	private String currentUrl;
	/**
	 * True between onResume and onPause; handleLoadError only shows its dialog while this is set.
	 */
	private boolean resumed;
	int unusedIndex = -1;
	private int savedIndex = -1;
	/**
	 * Chooses which branch of shouldHandleUrl runs; it starts true and this class never assigns
	 * it, so web URLs load in the view and other schemes are sent out as external URIs.
	 */
	private boolean externalLinks = true;
	/**
	 * Set by onPageStarted and cleared by onPageFinished, so a menu created mid-load can still
	 * show the progress view.
	 */
	private boolean loading = false;
	/**
	 * Starts false, so with the code shown the chrome client denies every geolocation request and
	 * the view's geolocation setting is left unchanged.
	 */
	private boolean geolocationEnabled = false;
	/**
	 * Drives four zoom and viewport settings together in onCreate.
	 */
	private boolean zoomEnabled = true;
	private static String[] locationPermissions = { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };
	MenuItem refreshItem;
	/**
	 * Pending geolocation answer, stored while the rationale dialog or the runtime permission
	 * request is open, and cleared once onRequestPermissionsResult invokes it.
	 */
	private GeolocationPermissions.Callback geoCallback = null;
	private String geoOrigin = null;
	private static AndromoActivity.ActivityHelper themeChecker = new AndromoActivity.ActivityHelper();
	
	// Calls a WebView lifecycle method by reflection, ignoring failures
	private void invokeWebViewMethod(String methodName)
	{
		if (webView != null) 
		{
		    try 
		    {
		        // getMethod looks up a public no-argument method by name; if it is absent or
		        // throws, the exception is swallowed and the calling lifecycle method carries on.
		        WebView.class.getMethod(methodName).invoke(webView);
		    } 
		    catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) 
		    { 
		    }
		} 
	}
	
	/**
	 * Swaps the refresh item's icon for the refresh_progress layout; onPageFinished passes null to
	 * restore the plain icon. Does nothing before the menu exists.
	 */
	protected final void updateRefreshIcon()
	{
		if (refreshItem != null)
		{
			android.support.v4.view.MenuItemCompat.setActionView(refreshItem, R.layout.refresh_progress);
		}
	}
	
	final class CustomChromeClient extends WebChromeClient
	{
		@Override
	    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater)
	    {
			// Grants twice the estimated size; for example, an estimate of 5 MB yields a 10 MB
			// quota.
			quotaUpdater.updateQuota(estimatedSize * 2);
	    }

		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) 
		{
			// Every branch either invokes the callback at once or stores it so that a later answer
			// can invoke it.
			if (geolocationEnabled)
			{
				// Both fine and coarse location must already be granted for an immediate yes; the
				// last argument false asks WebView not to retain the decision.
				if (android.support.v4.content.ContextCompat.checkSelfPermission(Custompage955635.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
					android.support.v4.content.ContextCompat.checkSelfPermission(Custompage955635.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
				{
					callback.invoke(origin, true, false);
				}
				else
				{
					// Stored so the dialog listeners and onRequestPermissionsResult can answer the
					// same origin later.
					geoCallback = callback;
					geoOrigin = origin;
					
					// When the system says a rationale should be shown, the
					// location_permission_request text is displayed first; otherwise permission is
					// requested directly.
					if (android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(Custompage955635.this, Manifest.permission.ACCESS_FINE_LOCATION) || 
						android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(Custompage955635.this, Manifest.permission.ACCESS_COARSE_LOCATION))
					{
						String permissionRequest = getString(R.string.location_permission_request);
						
						DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() 
						{
							@Override
							public void onClick(DialogInterface dialog, int which) 
							{
								switch (which)
								{
								case DialogInterface.BUTTON_POSITIVE:
									// OK requests the permissions; the answer then arrives in
									// onRequestPermissionsResult with RQ_LOCATION_PERMISSION,
									// which invokes and clears geoCallback.
									android.support.v4.app.ActivityCompat.requestPermissions(Custompage955635.this, locationPermissions, RQ_LOCATION_PERMISSION);
									return;
									
								case DialogInterface.BUTTON_NEGATIVE:
									// Cancel, like dismissing the dialog below, denies the origin
									// without asking the system.
									geoCallback.invoke(geoOrigin, false, false);
									break;
								}
							}
						};
						
						DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener()
						{
							@Override
							public void onCancel(DialogInterface dialog) 
							{
								geoCallback.invoke(geoOrigin, false, false);
							}
						};
						
						new android.support.v7.app.AlertDialog.Builder(Custompage955635.this)
						    .setMessage(permissionRequest)
						    .setPositiveButton(android.R.string.ok, listener)
						    .setNegativeButton(android.R.string.cancel, listener)
						    .setOnCancelListener(cancelListener)
						    .create()
						    .show();
					}
					else
						android.support.v4.app.ActivityCompat.requestPermissions(Custompage955635.this, locationPermissions, RQ_LOCATION_PERMISSION);
				}
			}
			else
				callback.invoke(origin, false, false);
		}
	}
	
	/**
	 * Routes navigations by scheme, records lastUrl for each decision, turns main-page load errors
	 * into a retry dialog, and drives loading and the refresh icon.
	 */
	final class CustomWebViewClient extends WebViewClient
    {
		/**
		 * Last URL this client acted on; the about:blank branch of shouldHandleUrl reloads or
		 * re-dispatches it.
		 */
		String lastUrl = "";

		@Override
        public void onLoadResource(WebView view, String url) 
        {
        }
        
        /**
         * Records the URI first so a later about:blank navigation can replay it, then starts the
         * intent IntentHelper builds for the scheme; any exception becomes a toast and a false
         * result.
         */
        private boolean launchUri(Uri uri, String scheme)
        {
			lastUrl = uri.toString();

            try 
            {
            	Intent intent = IntentHelper.createIntent(uri, scheme);
                startActivity(intent);
        		return true;
            }
            catch (Exception e)
            {
            	Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
        		return false;
            }
        }
        
        /**
         * Works like launchUri but with a plain action intent; an errorMessageId of 0 suppresses
         * the toast on failure.
         */
        private boolean launchIntent(String action, Uri uri, int errorMessageId)
        {
			lastUrl = uri.toString();

            try 
            {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
        		return true;
            }
            catch (Exception e)
            {
            	if (errorMessageId != 0)
	            	Toast.makeText(getApplicationContext(), errorMessageId, Toast.LENGTH_SHORT).show();
        		return false;
            }
        }
        
        private boolean shouldHandleUrl(WebView view, Uri uri)
        {
	        final String scheme = uri.getScheme();

            String url = uri.toString();
            
            // App links are checked first; a failure to open one only shows a toast, and the
            // navigation is still consumed.
            if (UriUtils.isAppLink(uri))
            {
            	if (!IntentHelper.openAppLink(Custompage955635.this, uri))
                	Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
        		lastUrl = uri.toString();
        		return true;
            }
            else if ("tel".equals(scheme)) 
	        {
	        	// tel URIs become ACTION_DIAL, which opens the dialer with the number filled in
	        	// rather than placing the call.
	        	launchIntent(Intent.ACTION_DIAL, IntentFactory2.rewrite(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
	    		return true;
	        }
	        else if (!externalLinks && ("sms".equals(scheme) || "smsto".equals(scheme)))
	        {	        
	        	launchUri(IntentFactory2.rewrite(uri, 5432), scheme);
	    		return true;
	        }
        	else if ("mailto".equals(scheme))
	        {
	        	launchIntent(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5418), R.string.no_email_clients_configured);
	    		return true;
	        }
	        else if ("geo".equals(scheme))
	        {
	        	launchIntent(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5418), R.string.no_app_found_to_open_map_location);
	    		return true;
	        }
	        else if ("market".equals(scheme))
	        {
	        	launchIntent(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5432), R.string.no_app_found_to_open_market_link);
	    		return true;
	        }
	        else if ("vnd.youtube".equals(scheme))
	        {
	        	launchIntent(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5383), R.string.no_app_found_to_open_url);
	    		return true;
	        }
            
            if (externalLinks)
            {
            	Uri externalUri = null;
            	String externalUrl = null;
                try 
                {
                	// Web URIs return false so the WebView itself loads them.
                	if (UriUtils.isWebUri(uri))
                	{
		        		lastUrl = url;
                		return false;
                	}
                	else
                	{
                		// Other schemes are converted and handed to IntentHelper.openUrl; a
                		// missing handler only shows a toast, and the navigation is consumed
                		// either way.
                		externalUri = IntentFactory2.toExternalUri(uri);
                		
                        externalUrl = externalUri.toString();
	                    try
	                    {
		                    IntentHelper.openUrl(view.getContext(), externalUrl);
	                    }
                        catch (ActivityNotFoundException e)
                        {
				        	Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                        }
	    		        lastUrl = externalUrl;
	    		        return true;
                	}
                }
                catch (Exception e)
                {
                	// The toast names the most specific URI available: the original for web URIs,
                	// the converted one if conversion succeeded, and otherwise the original. Every
                	// path through this catch returns true.
                	if (UriUtils.isWebUri(uri))
                    	Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))), Toast.LENGTH_SHORT).show();
                	else if (externalUri != null)
                	{
                    	Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(externalUri)), Toast.LENGTH_SHORT).show();
                    	lastUrl = externalUrl;
                    	return true;
                	}
                	else
                    	Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
                	
                	lastUrl = url;
                	return true;
                }
            }
            else
            {
                // The asset webkit directory URL is let through to load in the view.
                if ("file:///android_asset/webkit/".equals(url))
                	return false;
                
                // A navigation to about:blank is treated as a request to replay lastUrl. One of
                // the handled schemes goes through shouldHandleUrl again, anything else is loaded
                // in the view, and the blank page itself is not loaded. For example, after
                // "geo:0,0" was dispatched, about:blank opens the map app again.
                if ("about:blank".equalsIgnoreCase(url))
                {
                	boolean otherScheme = false;
                	Uri lastUri = Uri.parse(lastUrl);
                	
                	if (lastUri != null)
                	{
			            final String lastScheme = lastUri.getScheme();
                		
	                	otherScheme = "andromo".equals(lastScheme) || "tel".equals(lastScheme) || "mailto".equals(lastScheme) || "geo".equals(lastScheme) || "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme) || "sms".equals(lastScheme) || "smsto".equals(lastScheme);
                	}
                	
                	if (otherScheme)
                    	shouldHandleUrl(view, lastUri);
                	else
                		view.loadUrl(lastUrl);
                	
                	return true;
                }
            	
	        	lastUrl = url;
                return false;
            }
        }
        
        @Override
        @TargetApi(24)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
        {
        	// API 24 and later variant; it unwraps the request URL and shares the decision logic
        	// with the string overload.
        	return shouldHandleUrl(view, request.getUrl());
        }
        
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
        	// Null or empty URLs are blocked outright and stored as lastUrl.
        	if (url != null && !url.equals(""))
        	{
                return shouldHandleUrl(view, Uri.parse(url));
        	}
        	else
        	{
        		lastUrl = url;
	        	return true;
        	}
        }
        
        /**
         * Only an error for currentUrl, the main page, is acted on; failures of any other URL are
         * ignored. The page is swapped for about:blank, and the dialog is built only when the
         * activity is in the foreground and not finishing. Retry reloads currentUrl, which
         * onPageStarted left pointing at the failed page because it skips about:blank.
         */
        private void handleLoadError(final WebView view, final String url)
        {
        	if (currentUrl != null && currentUrl.equals(url))
	        {
        		view.loadUrl("about:blank");
        		
        		if (resumed && !isFinishing())
	        	{
	            	android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage955635.this);
	            	builder.setTitle("No Internet connection");
	            	builder.setMessage("Please check your connection and try again.");
	            	builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
				            @Override
				            public void onClick(DialogInterface dialog, int which) {
				            	if (currentUrl != null)
				                	view.loadUrl(currentUrl);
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
        
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
        {
        	handleLoadError(view, failingUrl);
        }
        
        @Override
        @TargetApi(24)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
        {
        	error.getErrorCode();
        		
        	// Converts the request's URI to a string so both overloads compare against currentUrl
        	// in the same way.
        	handleLoadError(view, request.getUrl().toString());
        }
        
        /**
         * Destroys and drops the view whose renderer exited and returns true, which tells the
         * system the app handled the exit so its process keeps running; later code sees webView as
         * null.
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
        
        @Override
        public void onPageFinished(WebView view, String url)
        {
        	// Removes the progress view that onPageStarted installed and flushes cookies to
        	// storage.
        	loading = false;

        	if (refreshItem != null)
    			android.support.v4.view.MenuItemCompat.setActionView(refreshItem, null);
            
    		CookieSyncManager.getInstance().sync();
    		
            // Clearing history once the blank error page has loaded makes canGoBack false, so
            // onKeyDown lets Back reach the activity instead of stepping through earlier pages.
            if (url.equals("about:blank"))
            {
            	view.clearHistory();
            }
        }
        
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            // about:blank is not recorded, so currentUrl keeps naming the real page after an
            // error.
            if (!url.equals("about:blank"))
                currentUrl = url;

    		loading = true;
    		updateRefreshIcon();
        }

    }
	
    /**
     * The request code that the chrome client passes to requestPermissions; results with another
     * code go to the superclass.
     */
    private static final int RQ_LOCATION_PERMISSION = 1;
    
	/**
	 * Answers a geolocation request parked by the chrome client; another request code, or a result
	 * with no pending callback, goes to the superclass.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		if (requestCode == RQ_LOCATION_PERMISSION && geoCallback != null && geoOrigin != null)
        {
			// The request is allowed only if at least one result came back and all of them are
			// granted. [GRANTED, GRANTED] allows, [GRANTED, DENIED] denies, and an empty array, as
			// from an interrupted request, denies.
			boolean allowed = grantResults.length > 0;
			
	        for (int result : grantResults) {
	        	if (result != PackageManager.PERMISSION_GRANTED)
	        	{
	        		allowed = false;
	        		break;
	        	}
	        }
	        
			geoCallback.invoke(geoOrigin, allowed, false);
			// Cleared after answering so that a repeated result cannot invoke the same callback
			// twice.
			geoCallback = null;
			geoOrigin = null;
        }
		else
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}


	@Override
    protected void setContentView() 
    {
        setContentView(R.layout.webview_main);
    }
	
	@Override
	protected String getActivityTypeForAnalytics()
	{
		return "Custom Page";
	}
	
	@Override
    protected String getActivityTitleForAnalytics() {
		return getString(R.string.Custompage955635_activity_title);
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
	protected boolean isParentReachable() {
	    // Delegates to the shared static helper, passing the "material" theme name.
	    return themeChecker.isParentReachable(this, "material");
	}
	
	@Override
	protected boolean isDetailActivity() {
		return false;
	}
	
	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        setToolbarTitle(R.string.Custompage955635_activity_title);
        
        {    
            // The sync manager is created here, before onResume calls startSync and onPageFinished
            // calls sync on the shared instance.
            CookieSyncManager.createInstance(this);
            
	        webView = (WebView) this.findViewById(R.id.webView1);
	        webView.setWebChromeClient(new CustomChromeClient());
	        
	        // Turned on only when geolocationEnabled is set, matching the chrome client's check.
	        if (geolocationEnabled)
	        	webView.getSettings().setGeolocationEnabled(true);
	        
	        webView.setWebViewClient(new CustomWebViewClient());
	        
	        webView.getSettings().setJavaScriptEnabled(true);
	    	webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
	    	webView.getSettings().setLightTouchEnabled(true);
	        webView.getSettings().setDatabaseEnabled(true);
	        // Points web databases at the app's private data directory, e.g.
	        // "/data/data/<package>/databases/".
	        String dir = "/data/data/" + getPackageName() + "/databases/";
	        webView.getSettings().setDatabasePath(dir);
	        webView.getSettings().setDomStorageEnabled(true);
	        
	        // The mixed content and third-party cookie settings exist only from Lollipop on, so
	        // they are guarded by SDK level.
	        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
	        {
	        	webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
	            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
	        }
	        
	
	        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.ECLAIR_MR1)
	        {
	            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
	        }
	
	        // zoomEnabled turns on pinch zoom and wide-viewport fitting, while
	        // setDisplayZoomControls(false) hides the on-screen zoom buttons.
	        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
	    	webView.getSettings().setDisplayZoomControls(false);
	        webView.getSettings().setSupportZoom(zoomEnabled);
	        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
	        webView.getSettings().setUseWideViewPort(zoomEnabled);
	        
	        // A download is offered to an app that can view the URL with its MIME type; if none is
	        // found, IntentHelper.openUrl gets the bare URL.
	        webView.setDownloadListener(new DownloadListener() {
    
			    @Override
			    public void onDownloadStart(String url, String userAgent,
			                                    String contentDisposition, String mimetype,
			                                    long contentLength) {
			        Intent intent = new Intent(Intent.ACTION_VIEW);
			        intent.setDataAndType(Uri.parse(url), mimetype);
			        try
			        {
			        	startActivity(intent);
			        }
			        catch (android.content.ActivityNotFoundException e)
			        {
		                IntentHelper.openUrl(webView.getContext(), url);
			        }
			    }
			});

	        String navigationPage = "";
	        Intent intent = getIntent();
	        if (intent != null)
	        	navigationPage = intent.getStringExtra("top.free.police.scanner.apps.NAVIGATION_PAGE");
	        
	        if (navigationPage != null && !navigationPage.equals(""))
	        	webView.loadUrl("file:///android_asset/" + "Custompage955635" + navigationPage);
	        else 
	        {
		    	if (savedInstanceState != null)
		    		webView.restoreState(savedInstanceState);
		    	else
		    		webView.loadUrl(getString(R.string.Custompage955635_webview_content));
		    	
	        }
        }
        
        boolean hideTitle = false;
        
        // The ad goes into contentAdLayout with no placement and the title kept; onDelayedAdLoad
        // repeats the same call.
        LinearLayout adLayout = (LinearLayout) findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, adLayout, AdPlacement.NONE, hideTitle);
    }
	  
	@Override
	public void onDelayedAdLoad() 
	{
		super.onDelayedAdLoad();
        
        boolean hideTitle = false;
        
        LinearLayout adLayout = (LinearLayout) findViewById(R.id.contentAdLayout);
		AdLoader.loadAd(this, adLayout, AdPlacement.NONE, hideTitle);
	}
    
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
    {
	    getMenuInflater().inflate(R.menu.webview_options_menu, menu);
	    
		// Captured so page events can swap its icon; if a page is already loading when the menu is
		// built, the progress view is applied at once.
		refreshItem = menu.findItem(R.id.refresh);
		if (loading)
			updateRefreshIcon();
		
    	return super.onCreateOptionsMenu(menu);
	}
    
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Check if the key event was the Back button and if there's history
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
	        webView.goBack();
	        return true;
	    }
	    // If it wasn't the Back key or there's no web page history, bubble up to the default
	    // system behavior
	    return super.onKeyDown(keyCode, event);
	}
	
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
	{
    	switch (item.getItemId()) 
        {
            // Refresh reloads currentUrl rather than the view's current URL, so after an error
            // replaced the page with about:blank it retries the failed page; reload() is only the
            // fallback before any page has started.
            case R.id.refresh:
                if (webView != null)
                {
                    if (currentUrl != null)
                        webView.loadUrl(currentUrl);
                    else
                        webView.reload();
                }
                
                return true;
        	default:
        		return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
    	super.onSaveInstanceState(outState);
    	// Pairs with restoreState in onCreate; skipped once the view has been destroyed.
    	if (webView != null)
            webView.saveState(outState);
    }
    
    @Override
    public void onBackPressed()
    {
    	super.onBackPressed();
    }
    
    @Override
    public void onResume()
    {
    	super.onResume();
    	// Resumes the WebView and cookie syncing before marking the activity as resumed for
    	// handleLoadError.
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
    public void onDestroy() 
    {
        // The view is destroyed before super.onDestroy and set to null, so any later callback here
        // finds no view.
        if (webView != null)
        {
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
	
	@Override
    public void onStart()
    {
      super.onStart();
    }
}
