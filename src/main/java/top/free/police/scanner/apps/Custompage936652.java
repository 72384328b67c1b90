/*
 * Shows one custom page in a WebView inside a toolbar activity, loading an asset page named by the
 * launching intent, a saved WebView state, or the URL held in a string resource. onCreate
 * configures the WebView and attaches ChromeClientImpl and WebViewClientImpl, which then share the
 * activity's fields: pageUrl tracks the page being loaded, pageLoading and refreshItem drive the
 * refresh spinner, resumed gates error dialogs, and geoCallback with geoOrigin hold a pending
 * location request until onRequestPermissionsResult or a dialog answers it. Link clicks go through
 * handleUrl, which sends special schemes to other apps by intent and lets web URLs load in place.
 * Lifecycle callbacks pass pause and resume to the WebView and stop or start cookie syncing.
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

public class Custompage936652 extends AndromoActivity {
    
	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Custompage936652_activity_title);		
	}
	
	@Override
	protected String getActivityTypeForAnalytics() {
		return "Custom Page";
	}
	
	@Override
	protected void setContentView() {
		// The layout set here must contain the webView1 and contentAdLayout views that onCreate
		// and onDelayedAdLoad look up by id.
		setContentView(R.layout.webview_main);
	}
	
	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}
	
	@Override 
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setToolbarTitle(R.string.Custompage936652_activity_title);
		
		// createInstance must run before the CookieSyncManager.getInstance calls in onPause,
		// onResume and onPageFinished, since getInstance throws IllegalStateException when no
		// instance was created.
		CookieSyncManager.createInstance(this);
		
		webView = (WebView) findViewById(R.id.webView1);		
		webView.setWebChromeClient(new ChromeClientImpl());		
		// The same geolocationEnabled flag also decides in ChromeClientImpl whether a page's
		// location prompt is answered with a denial straight away.
		if (geolocationEnabled)
			webView.getSettings().setGeolocationEnabled(true);
		webView.setWebViewClient(new WebViewClientImpl());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
	    // The path is built from the package name, so for package top.free.police.scanner.apps it
	    // becomes /data/data/top.free.police.scanner.apps/databases/.
	    String databasePath = "/data/data/" + this.getPackageName() + "/databases/";
	    webView.getSettings().setDatabasePath(databasePath);
	    webView.getSettings().setDomStorageEnabled(true);
	    // enabling third party cookies, mixed mode in content, and plugins by default
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // API 21
	    	// Mixed content mode and third-party cookie settings only exist from API 21, hence the
	    	// version guard.
	    	webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
	    	android.webkit.CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
	    }
	    	    
	    // setPluginState is only called above API 7, the level ECLAIR_MR1 stands for.
	    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
	    }	    
	    // zoomEnabled drives all four zoom and viewport settings together; the on-screen zoom
	    // buttons stay hidden either way, so zooming is by pinch only.
	    webView.getSettings().setBuiltInZoomControls(zoomEnabled);
	    webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);				
	    
		// A download is handed to any app that can view the URL with the given MIME type; when no
		// such app exists, the raw URL is passed to IntentHelper.openUrl instead.
		webView.setDownloadListener(new DownloadListener() {  
		     public void onDownloadStart(String url, String userAgent, String contentDisposition,  
		                                 String mimetype,  
		                                 long contentLength) {  
		         Intent i = new Intent(Intent.ACTION_VIEW);
		         i.setDataAndType(Uri.parse(url), mimetype);
		         try {
		        	 startActivity(i);
		         }
		         catch (ActivityNotFoundException anfe) {
		        	 IntentHelper.openUrl(webView.getContext(), url);
		         }		         
		     }  
		}); 		
		
		String navigationPage = "";
		Intent startIntent = this.getIntent();
		if (startIntent != null) {
			// getStringExtra returns null when the extra is absent, which is why the check below
			// tests for null as well as empty.
			navigationPage = startIntent.getStringExtra("top.free.police.scanner.apps.NAVIGATION_PAGE");
		}		
		
		if (navigationPage != null && !navigationPage.equals("")) {
			// web page from assets folder of app				
			String url = "file:///android_asset/Custompage936652";
			url += navigationPage;				
			webView.loadUrl(url);
		}
		else {
			// A saved state is used only when no navigation page was passed, so an asset page from
			// the intent wins even when the activity is recreated.
			if (savedInstanceState != null)
				webView.restoreState(savedInstanceState);
			else
				webView.loadUrl(getString(R.string.Custompage936652_webview_content));	
		}		
		
		AdPlacement adPlacement = AdPlacement.NONE;
		// The same ad call is repeated in onDelayedAdLoad.
		AdLoader.loadAd(Custompage936652.this, (LinearLayout)findViewById(R.id.contentAdLayout), adPlacement, false);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.webview_options_menu, menu);
		// refreshItem is kept so page callbacks can swap its action view; if loading began before
		// the menu existed, pageLoading lets the spinner be shown now.
		refreshItem = menu.findItem(R.id.refresh);
		if (pageLoading)
			showRefreshing();
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		  case R.id.refresh:
			  if (webView != null) {
				  // Reloading pageUrl rather than the current entry matters after an error, when
				  // the WebView shows about:blank while pageUrl still holds the page that failed.
				  if (pageUrl != null)
					  webView.loadUrl(pageUrl);
				  else
					  webView.reload();				  
			  }

			  break;
		  default:
			  return super.onOptionsItemSelected(item);
		}
		return true;
	}
	
	/**
	 * Replaces the refresh item with a progress layout; onPageFinished clears it by setting the
	 * action view back to null. Before the menu is created this does nothing.
	 */
	protected final void showRefreshing() {
		if (refreshItem != null)
			android.support.v4.view.MenuItemCompat.setActionView(refreshItem, R.layout.refresh_progress);
	}
	
	@Override 
	 public void onDestroy() {
	     if (webView != null) {
	         // The field is nulled after destroy because refresh, the back key, reflection calls
	         // and onSaveInstanceState all test it for null first.
	         webView.destroy();
	         webView = null;
	     }
	     super.onDestroy();
	 }
	
	@Override 
	 public void onStop() {
	     super.onStop();
	 }

	 @Override 
	 public void onStart() {
	     super.onStart();
	 }
	 
	 @Override 
	 public void onPause() { 
	     super.onPause(); 
	     // Calls WebView.onPause by name through reflection, so a WebView lacking that public
	     // method is silently skipped.
	     invokeWebViewMethod("onPause");
	     CookieSyncManager.getInstance().stopSync();
	     // With resumed false, showErrorDialog loads about:blank but shows no dialog while the
	     // activity is paused.
	     resumed = false;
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
		 // The WebView history goes into the same bundle that onCreate later passes to
		 // restoreState.
		 if (webView != null)
			 webView.saveState(outState);
	 }
	 
	// calls a public no-argument WebView method by name, ignoring failures
	private void invokeWebViewMethod(String methodName) {
		if (webView != null) {
			try {
			     // getMethod matches only public methods, inherited ones included, and only one
			     // taking no arguments; an exception thrown inside the invoked method arrives as
			     // InvocationTargetException and is dropped as well.
			     final Method method = WebView.class.getMethod(methodName);
			     method.invoke(webView);
			} catch (final NoSuchMethodException e) {	
			} catch (final IllegalAccessException e) {
			} catch (final InvocationTargetException e) {
			}
		}
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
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
	public String[] getParentClassNamesArray() {
		return this.getResources().getStringArray(R.array.activity_000_classes);
	}		
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}	
    
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
			// if it wasn't the Back key or there's no web page history, bubble up to the default
			// system behavior (probably exit the activity)
		
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
		      // Back first walks the WebView history; blank error pages are removed from it in
		      // onPageFinished, so Back does not land on about:blank.
		      webView.goBack();
		      return true;
		} 
		return super.onKeyDown(keyCode, event);
	}
			
	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();		
		AdPlacement adPlacement = AdPlacement.NONE;
		AdLoader.loadAd(Custompage936652.this, (LinearLayout)findViewById(R.id.contentAdLayout), adPlacement, false);
	}		
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	    boolean allGranted = false;
	    switch (requestCode) { 
	    // Request code 1 is the one ChromeClientImpl uses when it asks for the location
	    // permissions.
	    case 1:
	    {
	        if (geoCallback != null && geoOrigin != null) {
	        	// If request is cancelled, the result arrays are empty.	        	
	            if (grantResults.length > 0) {							
	 	            // Access is granted only if the array is non-empty and every entry is granted:
	 	            // [GRANTED, DENIED] gives false, and an empty array from a cancelled request
	 	            // also gives false.
	 	            allGranted = true;
	 	            for (int result : grantResults)
	 	            	if (result != PackageManager.PERMISSION_GRANTED) {
	 	            		allGranted = false;
	 	            		break;
	 	            	}
	            }
	            // The third argument false means the WebView does not remember this answer, so the
	            // origin is asked again next time.
	            geoCallback.invoke(geoOrigin, allGranted, false);
	            // Clearing the pending request makes a later result with code 1 and nothing
	            // pending fall through to the superclass.
	            geoCallback = null;
	            geoOrigin = null;
	        }
	        else
	        	super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	        break;
	    }
	    default:
	        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	    }
	}
	
	final class ChromeClientImpl extends WebChromeClient {
		 
     	@Override
     	public void onExceededDatabaseQuota(String url, String databaseIdentifier, long
     	                                    currentQuota, long estimatedSize,
     	                                    long totalUsedQuota,
     	                                    WebStorage.QuotaUpdater quotaUpdater) {
     	        // Grants twice the size the page estimates it needs, so an estimate of 5 MB yields
     	        // a 10 MB quota.
     	        quotaUpdater.updateQuota(estimatedSize * 2);
     	}
     	
     	@Override
     	public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
     		
     		if (!geolocationEnabled) {
     			callback.invoke(origin, false, false);
     			return;
     		}
     		
     		boolean allowed = true;
     		// Both fine and coarse location must already be granted; lacking either one starts the
     		// request flow below.
     		if (android.support.v4.content.ContextCompat.checkSelfPermission(Custompage936652.this, 
    				Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
     				android.support.v4.content.ContextCompat.checkSelfPermission(Custompage936652.this, 
     	    				Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
     			allowed = false;
     		}
     		
     		if (allowed)
     			callback.invoke(origin, true, false);
     		else {
     			
     			// The callback and origin are kept so onRequestPermissionsResult, or the dialog
     			// listeners, can answer the page later.
     			geoCallback = callback;
     			geoOrigin = origin;
     			
     			// shouldShowRequestPermissionRationale is false before the first request and after
     			// the user chose not to be asked again, so in those cases the system prompt is
     			// requested directly, with no explanatory dialog.
     			if (!ActivityCompat.shouldShowRequestPermissionRationale(Custompage936652.this, Manifest.permission.ACCESS_FINE_LOCATION) &&
     					!ActivityCompat.shouldShowRequestPermissionRationale(Custompage936652.this, Manifest.permission.ACCESS_COARSE_LOCATION)			
     					) { // no rationale needed, request the permissions without the alert
     					ActivityCompat.requestPermissions(Custompage936652.this, locationPermissions, 1); 
     					return;
     			}
     			
     			String prompt = getString(R.string.location_permission_request);
     			// OK asks for the permissions, whose answer arrives in onRequestPermissionsResult;
     			// Cancel denies the page at once.
     			DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
     				@Override
     				public void onClick(DialogInterface dialog, int which) {
     					switch (which) {
     					case DialogInterface.BUTTON_POSITIVE:
     		     			ActivityCompat.requestPermissions(Custompage936652.this, locationPermissions, 1);
     						break;
     					case DialogInterface.BUTTON_NEGATIVE:
     						geoCallback.invoke(geoOrigin, false, false);     						
     						break;
     					}   
     				}
     			};
     			// Dismissing the dialog without a button, for example with Back, denies location
     			// just like Cancel.
     			DialogInterface.OnCancelListener cancelListener  = new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						geoCallback.invoke(geoOrigin, false, false);
					}					
     			};
     			android.support.v7.app.AlertDialog.Builder alertBuilder = 
     					new android.support.v7.app.AlertDialog.Builder(Custompage936652.this);
     			alertBuilder.setMessage(prompt);
     			alertBuilder.setPositiveButton(android.R.string.ok, listener);
     			alertBuilder.setNegativeButton(android.R.string.cancel, listener);
     			alertBuilder.setOnCancelListener(cancelListener);
     			android.support.v7.app.AlertDialog alert = alertBuilder.create();	 
     			alert.show();     			
     		}     			
     	}
     		     }	
	final class WebViewClientImpl extends WebViewClient {
		
		 /**
		  * Holds the last URL this client routed, whether it loaded in the WebView or went to
		  * another app.
		  */
		 String lastUrl = "";
		 
		 
		 @Override
		 public void onPageStarted(WebView view, String url, Bitmap favicon) {
			 // keep actual loaded web page
			 if (!url.equals("about:blank"))
				 pageUrl = url;
			 // start refresh progress indicator (hourglass)
			 pageLoading = true;
			 // Safe before the menu exists, since showRefreshing checks refreshItem.
			 showRefreshing();
		 }
		 
		 @Override
		 public void onPageFinished(WebView view, String url) {
		  // stop refresh progress indicator (hourglass)
		  pageLoading = false;
	      if (refreshItem != null)
	    	  android.support.v4.view.MenuItemCompat.setActionView(refreshItem, null);
	      // Cookies are flushed after every page, not only when the activity pauses.
	      CookieSyncManager.getInstance().sync();
	      // clear history to prevent from back button to "about:blank"
		  if (url.equals("about:blank"))
			  view.clearHistory();		  
		 }
		 
		 @Override
		 public void onLoadResource(WebView view, String url) {
		  
		 }
		 
		 @Override
		 public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
			 // destroy current web view, if render process is broken
			 if (webView != null) {
				 webView.destroy();
				 webView = null;
			 }
			 // returns true to avoid a crash of the entire app
			 return true;
		 }
		 
		 @Override
		 public void onReceivedError(WebView view, int errorCode, String description,
		                String failingUrl) {
			 // This older overload and the request-based one below both route into
			 // showErrorDialog, which filters out errors that are not for the main page.
			 showErrorDialog(view, failingUrl);
		 }
		 		 		 
		 @Override
		 @TargetApi(Build.VERSION_CODES.N)
		 public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			 // The error code is read but not used; the dialog depends only on the failing URL.
			 error.getErrorCode();
			 showErrorDialog(view, request.getUrl().toString());
		 }
		 
		 private void showErrorDialog(final WebView view, String failingUrl) {			 
				// Only an error for the main page acts: failingUrl must equal pageUrl, so a broken
				// image or script on the page is ignored. pageUrl survives the about:blank load
				// because onPageStarted skips that URL.
				if (pageUrl != null && pageUrl.equals(failingUrl)) {
					view.loadUrl("about:blank");							
		            // The dialog is skipped while the activity is paused or finishing; the blank
		            // page is loaded regardless.
		            if (resumed && !isFinishing()) {
		            	android.support.v7.app.AlertDialog.Builder dialogBuilder = new android.support.v7.app.AlertDialog.Builder(Custompage936652.this);
		            	dialogBuilder.setTitle("No Internet connection");
		            	dialogBuilder.setMessage("Please check your connection and try again.");
		            	dialogBuilder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
		            	    @Override
		        	        public void onClick(DialogInterface dialog, int which) {
		        	        	// Retry reloads the page that failed, which pageUrl still holds.
		        	        	if (pageUrl != null)
		        	        		view.loadUrl(pageUrl);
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
		 
		 @Override
		 public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
		  return super.shouldInterceptRequest(view, url);
		 }		 
		 
		 @TargetApi(Build.VERSION_CODES.N)
		 @Override
		 public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			 // The API 24 overload passes a Uri; the older overload parses its string into one,
			 // and both end in handleUrl.
			 return handleUrl(view, request.getUrl());
		 }

		 @Override
		 public boolean shouldOverrideUrlLoading(WebView view, String url) {
			 // A null or empty URL returns true, so the WebView does not try to navigate to it.
			 if (url == null || url.equals("")) {
				 lastUrl = url;
				 return true;
			 }	
			 
			 Uri intentUri = Uri.parse(url);
			 return handleUrl(view, intentUri);
		 }
		 
		 private boolean handleUrl(WebView view, Uri intentUri) {
			 
			 String scheme = intentUri.getScheme();
			 String urlString = intentUri.toString();
			 
			 // App links are checked first; any result returns true, so they never load inside the
			 // WebView, and a failed open only shows a toast.
			 if (UriUtils.isAppLink(intentUri)) {				 
				 if (!IntentHelper.openAppLink(Custompage936652.this, intentUri))
					 Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(intentUri)), Toast.LENGTH_SHORT).show();
				 lastUrl = intentUri.toString();
				 return true;
			 }			 
			 // Each scheme check below returns on its first match, so the order decides which
			 // handler claims a URI.
			 if ("tel".equals(scheme)) {
				 // The number is turned into a dial URI and opened with ACTION_DIAL, which brings
				 // up the dialer with the number rather than placing the call.
				 Uri number = UriUtils.toDialUri(intentUri);
				 Uri dialerUri = IntentFactory2.rewrite(number, 5432);		  
				 startIntentWithAction(Intent.ACTION_DIAL, dialerUri, R.string.dialer_not_available);
				 return true;
			 }
			 if (!openExternally && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				 Uri smsUri = IntentFactory2.rewrite(intentUri, 5432);		  
				 openExternalUri(smsUri, scheme);
				 return true;
			 }
			 // Mail, map, store and video links go through startIntentWithAction, which records
			 // lastUrl and shows the given message when no app accepts the intent.
			 if ("mailto".equals(scheme)) {
				 Uri mailtoUri = IntentFactory2.rewrite(intentUri, 5418);
				 startIntentWithAction(Intent.ACTION_VIEW, mailtoUri, R.string.no_email_clients_configured);
				 return true;
		  
			 }
			 if ("geo".equals(scheme)) {
				 Uri geoUri = IntentFactory2.rewrite(intentUri, 5418);
				 startIntentWithAction(Intent.ACTION_VIEW, geoUri, R.string.no_app_found_to_open_map_location);
				 return true;
		  
			 }
			 if ("market".equals(scheme)) {		  
				 Uri marketUri = IntentFactory2.rewrite(intentUri, 5432);
				 startIntentWithAction(Intent.ACTION_VIEW, marketUri, R.string.no_app_found_to_open_market_link);
				 return true;
			 }
			 if ("vnd.youtube".equals(scheme)) {
				 Uri videoUri = IntentFactory2.rewrite(intentUri, 5383);
				 startIntentWithAction(Intent.ACTION_VIEW, videoUri, R.string.no_app_found_to_open_url);
				 return true;
			 }		 
			 
			 // openExternally starts true and is never reassigned in this class, so this
			 // branch is the one taken.
			 if (openExternally) {
				 String intentUriString = null;
				 Uri genericUri = null;
				 try {		  			  
					 // Web URIs return false so the WebView loads them itself; any other URI is
					 // converted by IntentFactory2.toExternalUri and opened outside the app.
					 if (UriUtils.isWebUri(intentUri)) {
						 lastUrl = urlString;
						 return false;
					 }
					 genericUri = IntentFactory2.toExternalUri(intentUri);
					 intentUriString = genericUri.toString();
					 try {					 					  
						 IntentHelper.openUrl(view.getContext(), intentUriString);			  
					 }
					 catch (ActivityNotFoundException anfe) {
						 Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					 }
					 lastUrl = intentUriString;
					 return true;
				 } catch (Exception e) {
					 if (UriUtils.isWebUri(intentUri)) {
						 Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(intentUri))), Toast.LENGTH_SHORT).show();
						 lastUrl = urlString;
					 }
					 else if (genericUri != null) {
						 Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(genericUri)), Toast.LENGTH_SHORT).show();
						 lastUrl = intentUriString;
					 }
					 else {
						 Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(intentUri)), Toast.LENGTH_SHORT).show();
						 lastUrl = urlString;
					 }
					 return true;
				 }
			 }
			 else {    					
				 if ("file:///android_asset/webkit/".equals(urlString)) {
					 return false;
				 }
				 if ("about:blank".equalsIgnoreCase(urlString)) {
					 // about:blank replaces a failed page, so go back to the last url
					 Uri lastUri = Uri.parse(lastUrl);
					 boolean restore = false;
					 if (lastUri != null) {
						 String lastScheme = lastUri.getScheme();
					     restore |= ("andromo".equals(lastScheme) || "tel".equals(lastScheme) || "mailto".equals(lastScheme) ||
					    		 "geo".equals(lastScheme) || "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme) ||
					    		 "sms".equals(lastScheme) || "smsto".equals(lastScheme));
					 }	 
					 if (restore) {
						 handleUrl(view, lastUri);
					 }
					 else {
						 view.loadUrl(lastUrl);
					 }
					 return true;
				 }
				 else {
					 lastUrl = urlString;				 
					 return false;
				 }
			 }		 
		 }
		 
		 /**
		  * lastUrl is recorded before the attempt, so it changes even when no app can open the
		  * URI; returns false after showing the toast.
		  */
		 private boolean openExternalUri(Uri intentUri, String scheme) {
			 lastUrl = intentUri.toString();
			 try {
				 Intent intent = IntentHelper.createIntent(intentUri, scheme);			 
				 startActivity(intent);
				 return true;
			 } catch (Exception e) {
				 Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
			 }
			 return false;
		 }
		 /**
		  * lastUrl is set before the intent starts; an errorMessage of 0 suppresses the toast, and
		  * any exception while starting returns false.
		  */
		 private boolean startIntentWithAction(String action, Uri uri, int errorMessage) {
			  lastUrl = uri.toString();
			  try {
			   Intent intent = new Intent(action, uri);
			   startActivity(intent);
			   return true;
			  } catch (Exception e) {
			   if (errorMessage != 0)
			    Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
			  }
			  return false;
			 }			 
	}
	
	/**
	 * Null after onDestroy or onRenderProcessGone destroyed the view.
	 */
	WebView webView;
	
	MenuItem refreshItem;
	
	int defaultRequestCode = -1;
	
	private int pendingIndex = -1;
	
	private boolean openExternally = true;
	private boolean pageLoading = false;
	/**
	 * Set true in onResume and false in onPause; showErrorDialog reads it.
	 */
	private boolean resumed;
	/**
	 * URL of the page most recently started, other than about:blank; used by refresh, error
	 * matching and Retry.
	 */
	private String pageUrl;
	/**
	 * Fine and coarse location are always requested together, under request code 1.
	 */
	private static String[] locationPermissions = new String[]{
	        Manifest.permission.ACCESS_FINE_LOCATION,
	        Manifest.permission.ACCESS_COARSE_LOCATION
	};	
	private boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;
	/**
	 * Pending location callback and its origin, set when a permission request begins and cleared
	 * once onRequestPermissionsResult answers it.
	 */
	private android.webkit.GeolocationPermissions.Callback geoCallback = null;
	private String geoOrigin = null;
	
	private static AndromoActivity.ActivityHelper activityHelper = new AndromoActivity.ActivityHelper();	
}
