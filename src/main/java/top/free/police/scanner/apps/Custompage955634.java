/*
 * Hosts a WebView that shows bundled asset pages or remote content, sends non-web links out to
 * other apps, and handles lifecycle, load errors and location prompts. onCreate configures the
 * WebView and attaches the two inner clients. CustomWebViewClient updates currentUrl and
 * pageLoading as pages start and finish, and decides for each link whether the WebView loads it or
 * an Intent handles it. CustomWebChromeClient keeps a pending geolocation answer in geoCallback
 * and geoOrigin, which onRequestPermissionsResult delivers and clears when the request with code 1
 * returns. onPause and onResume pause and resume the WebView and cookie syncing and set resumed,
 * which decides whether the connection-error dialog may appear.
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

public class Custompage955634 extends AndromoActivity
{
    // Permissions
    private static String[] locationPermissions = new String[] {
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION };
    
    // Helpers
    private static ActivityHelper activityHelper = new ActivityHelper();
    
    // Variables
    WebView webView;    
    int navigationIndex = -1;
    private int pageIndex = -1;    
    private boolean externalAppLinks = true;    
    /**
     * Set true in onPageStarted and false in onPageFinished; onCreateOptionsMenu reads it so that
     * a menu built during a load still shows the progress view.
     */
    private boolean pageLoading = false;    
    /**
     * Stays null until the options menu is created, so every use checks for null first.
     */
    MenuItem refreshItem;    
    /**
     * While this is false, onCreate leaves WebView geolocation off and the chrome client denies
     * every location prompt without asking the user.
     */
    private boolean geolocationEnabled = false;    
    private boolean zoomEnabled = true;        
    /**
     * Holds the WebView's pending location answer across the asynchronous permission request; it
     * is set together with geoOrigin and cleared together with it in onRequestPermissionsResult.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;    
    /**
     * Last non-blank URL a page started loading; it drives the refresh action and the Retry
     * button, and shows whether a load error came from the main page.
     */
    private String currentUrl;
    /**
     * True from onResume until onPause; showConnectionError shows its dialog only while this is
     * true.
     */
    private boolean resumed;
    
	/**
	 * Looks up a public no-argument WebView method by name through reflection and calls it; a
	 * missing method, denied access or an exception thrown by the method is swallowed, so the
	 * lifecycle callback that called it still completes.
	 */
	private void invokeWebViewMethod(String methodName)
	{
		if ( webView != null )
		{
			try 
			{
				Method method = WebView.class.getMethod(methodName);
				method.invoke(webView);
			} 
			catch ( IllegalAccessException e) { }
			catch ( InvocationTargetException e) { }
			catch (NoSuchMethodException e) { }
		}
	}
    
    protected final void updateRefreshItem()
    {
    	if ( refreshItem != null )
    	{
    		// Swaps the refresh item's view for the refresh_progress layout as a loading
    		// indicator; onPageFinished removes it again by setting the action view to null.
    		android.support.v4.view.MenuItemCompat.setActionView(refreshItem, R.layout.refresh_progress);
    	}
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Custompage955634_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Custom Page";
    }

    @Override
    protected boolean getHandleCustomWindowColor() 
    {
        return false;
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isDetailActivity() 
    {
        return false;
    }

    @Override
    protected boolean isParentReachable() 
    {
    	return activityHelper.isParentReachable(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled() 
    {
        return true;
    }

    @Override
    public void onBackPressed() 
    {
        // Call super
    	super.onBackPressed();
    }  

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	
        // Call the super
    	super.onCreate(savedInstanceState);
    	
        // Set the custom toolbar title
        setToolbarTitle(R.string.Custompage955634_activity_title);
        
        // Create the sync manager instance; it is required before getInstance() is used
        CookieSyncManager.createInstance(this);
                
        // Setup the WebView object
        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new CustomWebChromeClient());
        
        // Enabling geolocation in the settings only matters together with the prompt handling in
        // CustomWebChromeClient, which checks the same flag.
        if ( geolocationEnabled )
        {
        	webView.getSettings().setGeolocationEnabled(true);
        }
        
        // Without this client, link routing, error dialogs and the loading indicator would not
        // run.
        webView.setWebViewClient(new CustomWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true); 
	    webView.getSettings().setLightTouchEnabled(true);
	    webView.getSettings().setDatabaseEnabled(true);
	    // Builds a path under the app's own data folder, such as
	    // "/data/data/<package>/databases/".
	    webView.getSettings().setDatabasePath( "/data/data/" + getPackageName() + "/databases/" );
        webView.getSettings().setDomStorageEnabled(true);
	    // Both calls need API 21. Compatibility mode lets HTTPS pages load some HTTP resources,
	    // and third-party cookies are accepted for this WebView.
	    if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP )
	    {
	        webView.getSettings().setMixedContentMode( WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE );
	        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
	    }
	    if ( Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1 )
	    {
	    	webView.getSettings().setPluginState(WebSettings.PluginState.ON);
	    }
	    // The single zoomEnabled flag drives four settings together; the on-screen zoom buttons
	    // stay hidden while pinch zoom follows the flag.
	    webView.getSettings().setBuiltInZoomControls( zoomEnabled );
	    webView.getSettings().setDisplayZoomControls( false );
	    webView.getSettings().setSupportZoom( zoomEnabled );
	    webView.getSettings().setLoadWithOverviewMode( zoomEnabled );
	    webView.getSettings().setUseWideViewPort( zoomEnabled );
	        
	    // Handle downloadable files
	    webView.setDownloadListener(
	    		new DownloadListener() {
	
	            @Override
	            public void onDownloadStart(String url,String userAgent,String contentDisposition,String mimeType,long contentLength) {
	
	              // Launch intent to perform the download
	              Intent intent = new Intent(Intent.ACTION_VIEW);   
	              // The download goes to any app that can view this URL with the given MIME type;
	              // if none exists, the URL is handed to IntentHelper.openUrl instead.
	              intent.setDataAndType( Uri.parse(url), mimeType );
	              try {	            	  
	            	  startActivity(intent);
	              }
	              catch ( ActivityNotFoundException e ) {
	            	  IntentHelper.openUrl( webView.getContext(), url );
	              }
	            }
	        });
	    
        // Get the navigation page from the intent
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is missing, which is why the check below
        // tests for both null and an empty string.
        String navigationPage = "";
        if ( intent != null )
        {
            navigationPage = intent.getStringExtra("top.free.police.scanner.apps.NAVIGATION_PAGE");
        }
           
        // With no navigation page, a saved WebView state takes precedence over loading the default
        // content, so a recreated activity returns to where the user was instead of starting over.
        if ( navigationPage == null || navigationPage.equals("") )
		{
            // Activity was loaded directly from Android
        	// Did we get a saved state?
        	if ( savedInstanceState != null )
        	{
        		// Yes - restore the instance
        		webView.restoreState(savedInstanceState);
        	}
        	else
        	{
        		// No - load the main page
	            webView.loadUrl(getString(R.string.Custompage955634_webview_content));
        	}
		}
		else
		{
		    String navigationUrl = "file:///android_asset/" + "Custompage955634" + navigationPage;
			webView.loadUrl(navigationUrl);
		}
 
        // Setup ads on content layout
        AdLoader.loadAd(this, (LinearLayout)findViewById(R.id.contentAdLayout), AdPlacement.NONE, false);
    }

    @Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.webview_options_menu, menu);	    
	    refreshItem = menu.findItem(R.id.refresh);
	    
	    // The menu can be built after onPageStarted has run, when refreshItem was still null and
	    // updateRefreshItem did nothing, so the indicator is applied here instead.
	    if ( pageLoading )
	    {
	    	updateRefreshItem();
	    }	
	    
	    return super.onCreateOptionsMenu(menu);
	}	

    @Override
    public void onDelayedAdLoad() 
    {
    	super.onDelayedAdLoad();
    	    	
        // Setup ads on content layout
        AdLoader.loadAd(this, (LinearLayout)findViewById(R.id.contentAdLayout), AdPlacement.NONE, false);
    }

    @Override
	public void onDestroy() 
	{
        // The WebView is destroyed and the field cleared; onKeyDown, the refresh action and
        // onSaveInstanceState all check for null, as does onRenderProcessGone.
        if ( webView != null )
        {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
	}

    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event ) 
    {
        // Is the key the BACK button, and can we use WebView history?
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) 
        {
            // Yes - go back instead of finishing the activity
            webView.goBack();
            // Returning true consumes BACK so the activity stays open while the WebView steps back
            // through its history.
            return true;
        }
        else
        {
            // Handle anything else in the superclass        	
	    	return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) 
    {
        switch (item.getItemId()) 
        {
        	case R.id.refresh:
        		if ( webView != null )
        		{
        			// currentUrl is used instead of reload() because after an error the WebView
        			// shows about:blank, which onPageStarted never stores, so reload() would only
        			// reload the blank page.
        			if ( currentUrl != null )
        			{
        				webView.loadUrl(currentUrl);
        			}
        			else
        			{
        				webView.reload();
        			}        			
        		}
        		return true;        	
	
            default:        
                // Handle the event in the superclass
            	return super.onOptionsItemSelected(item);
        }
    }

    @Override
	public void onPause() {
    	
		super.onPause();
		
		// Let the WebView pause as well
        invokeWebViewMethod("onPause");
        
		// Cookie syncing stops while the activity is paused and restarts in onResume.
		CookieSyncManager.getInstance().stopSync();
		resumed = false;
	}

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
		// Only a result for request code 1 with a pending location prompt is handled here; every
		// other result goes to the superclass.
		if ( requestCode == 1 && geoCallback != null && geoOrigin != null )
	    {
			boolean granted = false;
			
			// An empty result array, as when the request is interrupted, counts as denied;
			// otherwise the first result that is not granted denies the whole request.
			if ( grantResults.length > 0 )
			{
				granted = true;
				
				for( int grantResult: grantResults )
				{
					if ( grantResult != PackageManager.PERMISSION_GRANTED )
					{
						granted = false;
						break;
					}
				}
			}
		
			// The WebView is answered without retaining the decision, then both fields are cleared
			// so that a later result with code 1 does not reach a stale callback.
			geoCallback.invoke( geoOrigin, granted, false );
			geoCallback = null;
			geoOrigin = null;
	    }
		else
		{
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
    }

    @Override
    public void onResume() {
    	
        // Call the super
    	super.onResume();
                        
        // Let the WebView resume as well
        invokeWebViewMethod("onResume");
        
        CookieSyncManager.getInstance().startSync();
        resumed = true;
    }

	@Override
	public void onSaveInstanceState(Bundle outState) 
	{
		// The saved state is restored in onCreate only when the intent carries no navigation page.
		super.onSaveInstanceState(outState);
		
		// Do we have a valid WebView?
		if ( webView != null )
		{
			// Save the WebView state in the bundle
			webView.saveState(outState);
		}
	}

	@Override
	public void onStart() 
	{
		super.onStart();
	}

	@Override
	public void onStop() 
	{
		super.onStop();
	}

	@Override
	protected void setContentView() 
	{
        setContentView(R.layout.webview_main);
	}
	
	final class CustomWebViewClient extends WebViewClient
	{		
		/**
		 * Last URL the link handling dealt with, whether loaded in the WebView or sent to another
		 * app; when about:blank is requested, it decides what to replay.
		 */
		String lastUrl = "";
		
		@Override
        public void onLoadResource(WebView view, String url) { 
			
			
        }
		
		@Override
        public void onPageFinished(WebView view, String url) {
			
			// Clears the loading flag, removes the progress view from the refresh item and flushes
			// cookies to storage.
			pageLoading = false;
			
			if ( refreshItem != null )
			{
				android.support.v4.view.MenuItemCompat.setActionView(refreshItem, null);
			}
			
    		CookieSyncManager.getInstance().sync();
			
			// Once the blank page that replaces a failed load has finished, the whole history is
			// cleared, so BACK in onKeyDown finds nothing to go back to and falls through to the
			// superclass.
			if ( url.equals("about:blank") )
			{
				view.clearHistory();
			}
        } 

		@Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// about:blank is skipped so that currentUrl keeps the page that failed, which refresh
			// and Retry then load again.
			if ( !url.equals("about:blank") )
			{
				currentUrl = url;
			}
			pageLoading = true;
			updateRefreshItem();
        }
		
		/*
		 * API level 24
		 */
		@TargetApi(24)
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			int errorCode = error.getErrorCode();
			// Both error overloads pass the failing URL to showConnectionError, which ignores
			// errors from resources other than the main page.
			showConnectionError( view, request.getUrl().toString());
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			showConnectionError( view, failingUrl );
		}
		
		private void showConnectionError( final WebView view, String failingUrl ) {
			boolean displayError = false;
			if ( currentUrl != null ) {
				if ( currentUrl.equals( failingUrl ) ) {
					displayError = true;
				}
			}
			if ( displayError ) {	
				// The broken page is replaced by a blank one; onPageStarted leaves currentUrl
				// unchanged for it.
				view.loadUrl("about:blank");
				// When the activity is paused or finishing, the page still goes blank but no
				// dialog is built.
				if ( resumed && ! isFinishing() ) {
		    		android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder( Custompage955634.this );
			    	builder.setTitle("No Internet connection");
			    	builder.setMessage("Please check your connection and try again.");
			    	builder.setPositiveButton("Retry",
			    	    new DialogInterface.OnClickListener() {
			    	           public void onClick(DialogInterface dialog, int id) {
			    	        	   // Retry loads currentUrl again, and a new failure runs this
			    	        	   // same path.
			    	        	   if ( currentUrl != null )
			    	        	   {
			    	        		   view.loadUrl(currentUrl);
			    	        	   }
			    	           }
			    	       });
			    	   builder.setNegativeButton("Cancel",
				    	    new DialogInterface.OnClickListener() {
				    	           public void onClick(DialogInterface dialog, int id) {
				    	               dialog.dismiss();
				    	   }
				    });
			    	android.support.v7.app.AlertDialog dialog = builder.create();
			    	dialog.show();
				}
			}
		} 

		@Override
		public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail)
		{
			// Drop the WebView whose renderer has gone away
			if ( webView != null )
			{
				// Returning true reports the renderer loss as handled so the app process keeps
				// running; the cleared field makes later null checks skip the dead WebView.
				webView.destroy();
				webView = null;
			}
			return true;
		}
		
		/*
		 * API level 24
		 */
		@Override	 
		@TargetApi(24)
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
		{		
			// Both overloads go through handleUrl: true means the app dealt with the link and the
			// WebView must not load it, false lets the WebView load it.
			return handleUrl( view, request.getUrl() );
		}			
		 
		@Override	 
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			  return handleUrl( view, url );
		}

		@Override
	    public WebResourceResponse shouldInterceptRequest (WebView view, String url)
	    {
			return super.shouldInterceptRequest(view, url);
	    }
		
		private boolean handleUrl( WebView view, String url )
		{
			boolean result;			
			
			// A null or empty URL is consumed, so nothing loads, and lastUrl records it as given.
			if ( url == null || url.equals("") )
			{
				lastUrl = url;
				
				result = true;
			}
			else
			{
				result = handleUrl( view, Uri.parse(url) );
			}
			
			return result;						
		}
		
		/**
		 * Records the URI as lastUrl before trying; any exception from building or starting the
		 * Intent shows the toast (unless the id is 0) and returns false.
		 */
		private boolean launchIntent( String action, Uri uri, int errorMessageId )
		{
			boolean result;
			
			lastUrl = uri.toString();
			
			Intent intent;
			
			try
			{
				intent = new Intent( action, uri );
				 	
				startActivity( intent );
				
				result = true;
			}
			catch ( Exception e )
			{
		 		if ( errorMessageId != 0 )
		 		{
		 			Toast.makeText( getApplicationContext(), errorMessageId, Toast.LENGTH_SHORT).show();
		 		}
				
				result = false;
			}
			
			return result;
		}
		
		/**
		 * Checks run in a fixed order: app links, then the tel, sms/smsto, mailto, geo, market and
		 * vnd.youtube schemes, and finally a branch chosen by externalAppLinks. Every scheme
		 * branch returns true even when the launch fails, so the WebView never tries to load these
		 * schemes itself.
		 */
		private boolean handleUrl( WebView view, Uri uri )
		{
			String scheme = uri.getScheme();
			String url = uri.toString();
			boolean result;
								
			// The app link is consumed whether or not it opens; a failure only shows a toast with
			// the link's display form.
			if ( UriUtils.isAppLink(uri) )
			{
				if ( ! IntentHelper.openAppLink( Custompage955634.this, uri ) )
				{
					Toast.makeText(getApplicationContext(), 
							getString( R.string.failed_to_open_url, UriUtils.toDisplayString(uri) ), 
							Toast.LENGTH_SHORT).show( );
				}
				
				lastUrl = uri.toString();
				
				result = true;
			}
			else if ( "tel".equals(scheme) )
			{
		 		// The tel URI is turned into a dial URI and passed through IntentFactory2.rewrite;
		 		// ACTION_DIAL opens the dialer with the number filled in but does not place the
		 		// call.
		 		Uri phoneUri = IntentFactory2.rewrite( UriUtils.toDialUri(uri), 5432 );
			
		 		result = launchIntent(Intent.ACTION_DIAL, phoneUri, R.string.dialer_not_available);
		 		result = true;
			}
			else if ( ! externalAppLinks && ( "sms".equals(scheme) || "smsto".equals(scheme) ) )
			{
		 		Uri smsUri = IntentFactory2.rewrite(uri, 5432);
			
		 		launchIntentForUri( smsUri, scheme );
		 		result = true;
		 	}
		 	else if ( "mailto".equals(scheme) )
		 	{
		 		Uri emailUri = IntentFactory2.rewrite(uri, 5418);
				
		 		launchIntent( Intent.ACTION_VIEW, emailUri, R.string.no_email_clients_configured );
		 		result = true;
		 	}
		 	else if ( "geo".equals(scheme) )
		 	{
		 		Uri mapUri = IntentFactory2.rewrite(uri, 5418);
				
		 		launchIntent( Intent.ACTION_VIEW, mapUri, R.string.no_app_found_to_open_map_location );
		 		result = true;
		 	}
		 	else if ( "market".equals(scheme) )
		 	{
		 		Uri marketUri = IntentFactory2.rewrite(uri, 5432);
				
		 		launchIntent( Intent.ACTION_VIEW, marketUri, R.string.no_app_found_to_open_market_link );
		 		result = true;
    		}
		 	else if ( "vnd.youtube".equals(scheme) )
		 	{
		 		Uri youtubeUri = IntentFactory2.rewrite(uri, 5383);
				
		 		launchIntent( Intent.ACTION_VIEW, youtubeUri, R.string.no_app_found_to_open_url );
		 		result = true;
		 	}
			else if ( externalAppLinks )
			{			
				Uri externalUri = null;
				String externalUrl = null;
				
				try
				{
					if ( UriUtils.isWebUri(uri) )
					{
						lastUrl = url;
						result = false;
					}					
					else
					{
						externalUri = IntentFactory2.toExternalUri(uri);
						externalUrl = externalUri.toString();  
					
				        try
				        {
				        	IntentHelper.openUrl( view.getContext(), externalUrl );
				        }
				        catch ( ActivityNotFoundException e )
				        {
				        	Toast.makeText(getApplicationContext(), 
			                	R.string.no_app_found_to_open_url, 
			                	Toast.LENGTH_SHORT).show( );
				        }
				        
				        lastUrl = externalUrl;
						result = true;
					}
				}
				catch ( Exception e )
				{
					// On failure the toast names the most specific URI available: the web URI,
					// else the converted URI if conversion got that far, else the original. The
					// link is consumed in each case.
					if ( UriUtils.isWebUri(uri) )
		        	{
		        		Toast.makeText(getApplicationContext(), 
		        				getString( R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri)) ), 
		                		Toast.LENGTH_SHORT).show( );
		        		
		        		lastUrl = url;
						result = true;
		        	}
					else if ( externalUri != null )
		        	{
		        		Toast.makeText(getApplicationContext(), 
		                		getString( R.string.failed_to_open_url, UriUtils.toDisplayString(externalUri) ), 
		                		Toast.LENGTH_SHORT).show( );
		        		
		        		lastUrl = externalUrl;
						result = true;
		        	}
		        	else
		        	{
		        		Toast.makeText(getApplicationContext(), 
		        				getString( R.string.failed_to_open_url, UriUtils.toDisplayString(uri) ), 
		                		Toast.LENGTH_SHORT).show( );	
		        		
		        		lastUrl = url;
						result = true;
		        	}
				}
			}
			else
			{
				// Reached only when externalAppLinks is false; the bundled webkit asset folder
				// itself loads in the WebView.
				String webKitUrl = "file:///android_asset/webkit/";
				
				if ( webKitUrl.equals(url) )
				{
					result = false;
				}
				else if ( "about:blank".equalsIgnoreCase(url) )
				{
					// A request for about:blank replays lastUrl: if that used one of the listed
					// schemes, for example a geo: link, it runs through handleUrl again; otherwise
					// the WebView loads it.
					Uri reloadUri = Uri.parse(lastUrl);
					
					boolean dispatchAgain = false;
					
					if ( reloadUri != null )
					{
						String reloadScheme = reloadUri.getScheme();
						
						if ( "andromo".equals(reloadScheme) ||
								"tel".equals(reloadScheme) ||
								"mailto".equals(reloadScheme) ||
								"geo".equals(reloadScheme) ||
								"market".equals(reloadScheme) ||
								"vnd.youtube".equals(reloadScheme) ||
								"sms".equals(reloadScheme) ||
								"smsto".equals(reloadScheme) )
						{
							dispatchAgain = true;
						}
					}
					
					if ( dispatchAgain )
					{
						handleUrl( view, reloadUri );
					}
					else
					{
						view.loadUrl( lastUrl );
					}
					
					result = true;
				}
				else
				{
					// Any other URL loads in the WebView and becomes the new lastUrl.
					lastUrl = url;
					result = false;
				}
			}
			
			return result;
		}
		
		/**
		 * IntentHelper.createIntent builds the Intent from the URI and scheme; any failure while
		 * building or starting it shows a generic toast and returns false.
		 */
		private boolean launchIntentForUri( Uri uri, String scheme )
		{
			boolean result;
			
			lastUrl = uri.toString();
			
			Intent intent;
			
			try
			{
		 		intent = IntentHelper.createIntent( uri, scheme );
				 	
				startActivity( intent );
				
				result = true;
			}
			catch ( Exception e )
			{
		 		Toast.makeText( getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
				
				result = false;
			}
			
			return result;
		} 
	}
	
	final class CustomWebChromeClient extends WebChromeClient
	{
		@Override 
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize,long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater)
		{
			// Each request is granted twice the estimated size, so an estimate of 5 MB sets the
			// quota to 10 MB.
			quotaUpdater.updateQuota(2 * estimatedSize);
		}
		
		@Override
        public void onGeolocationPermissionsShowPrompt( final String origin, final GeolocationPermissions.Callback callback ) 
		{
			// With geolocation disabled, the else branch denies every origin without asking.
			if ( geolocationEnabled )
			{
				if ( android.support.v4.content.ContextCompat.checkSelfPermission( Custompage955634.this, 
						Manifest.permission.ACCESS_FINE_LOCATION ) == PackageManager.PERMISSION_GRANTED && 
					android.support.v4.content.ContextCompat.checkSelfPermission( Custompage955634.this, 
						Manifest.permission.ACCESS_COARSE_LOCATION ) == PackageManager.PERMISSION_GRANTED )
				{
					// Both permissions are already held, so the origin is allowed at once; retain
					// false means the WebView asks again on the next request.
					callback.invoke( origin, true, false );
				}
				else
				{
					// The answer is stored before asking because the user's choice arrives later,
					// in onRequestPermissionsResult.
					geoCallback = callback;
					geoOrigin = origin;
					
					// If neither permission needs a rationale, the request goes out directly.
					// Otherwise an explanation dialog comes first: OK sends the request, while
					// Cancel or dismissing the dialog denies the origin.
					if ( ActivityCompat.shouldShowRequestPermissionRationale( Custompage955634.this, 
							Manifest.permission.ACCESS_FINE_LOCATION) == false && 
						ActivityCompat.shouldShowRequestPermissionRationale( Custompage955634.this, 
								Manifest.permission.ACCESS_COARSE_LOCATION) == false )
					{
						// No explanation needed, we can request the permission.
		
						ActivityCompat.requestPermissions( Custompage955634.this, 
								locationPermissions, 
				                1);
					}
					else
					{		
						// Display explanation to the user
						// After the user sees the explanation, try again to request the permission.			
						
						String message = getString( R.string.location_permission_request );
		
				        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() 
				        {
				            public void onClick( DialogInterface dialog, int which ) 
				            {
				                switch ( which )
				                {
				                	case DialogInterface.BUTTON_NEGATIVE:
				                		geoCallback.invoke( geoOrigin, false, false );
				                		break;
				                	
				                	case DialogInterface.BUTTON_POSITIVE:
				                		
										ActivityCompat.requestPermissions( Custompage955634.this, 
												locationPermissions, 
								                1);
				                		break;
				                }           
				            }
				        };
				
				        DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
		
							@Override public void onCancel(DialogInterface dialog) 
							{
		                		geoCallback.invoke( geoOrigin, false, false );
							}
				        };
		
						new android.support.v7.app.AlertDialog.Builder(Custompage955634.this)
						.setMessage(message)
						.setPositiveButton(android.R.string.ok, listener)
						.setNegativeButton(android.R.string.cancel, listener)
						.setOnCancelListener(cancelListener)
						.create().show();
					}
				}
			}
			else
			{
				callback.invoke( origin, false, false );
			}
		}		
	}
}
