/*
 * Shows one WebView screen that loads its first page from one of three sources: a bundled asset
 * page named by the launching intent, the saved WebView state, or a start URL from a string
 * resource. It also provides a toolbar refresh item and an ad strip. Every navigation request
 * passes through WebViewHandler. It hands tel, sms, mailto, geo, market, YouTube and app links to
 * other apps and lets ordinary loads proceed in the WebView. If the current page fails to load,
 * the view is blanked and a retry dialog is offered. GeoChromeClient answers page geolocation
 * prompts, parking the callback in geoCallback and geoOrigin until onRequestPermissionsResult or
 * its own dialog resolves it. The fields currentUrl, loading and resumed are written by the page
 * callbacks and lifecycle methods and read by the menu and error handling.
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

public class Html136781 extends AndromoActivity {

	/**
	 * Shared by all instances of this screen; used only to decide whether the parent screen can be
	 * reached.
	 */
	private static AndromoActivity.ActivityHelper helper = new AndromoActivity.ActivityHelper();
	
	int defaultIndex = -1;
	
	WebView webView;
	MenuItem refreshItem;
	private String currentUrl;
	private boolean resumed;	
	private int requestCode = -1;
	
	/**
	 * When true, handleUrlOverride skips the sms/smsto branch and sends every non-web URI not
	 * matched earlier to an external app. It starts false and nothing in this class changes it.
	 */
	private boolean externalSchemeHandling = false;
	private boolean loading = false;
	/**
	 * Gates both the WebView geolocation setting in onCreate and the answer GeoChromeClient gives
	 * to page prompts; while false, every prompt is denied.
	 */
	private boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;
	/**
	 * Both permissions are always requested together under request code 1, the code that
	 * onRequestPermissionsResult matches.
	 */
	private static String[] LOCATION_PERMISSIONS = new String[] {
		Manifest.permission.ACCESS_FINE_LOCATION, 
		Manifest.permission.ACCESS_COARSE_LOCATION
	};
	/**
	 * Holds a pending geolocation prompt while the permission request or rationale dialog is open;
	 * set together with geoOrigin and cleared together after the prompt is answered.
	 */
	private GeolocationPermissions.Callback geoCallback = null;
	private String geoOrigin = null;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.Html136781_activity_title);

        // The sync manager must exist before onResume, onPause and onPageFinished call
        // CookieSyncManager.getInstance().
        CookieSyncManager.createInstance(this);
        
        webView = (WebView)findViewById(R.id.webView1);
        webView.setWebChromeClient(new GeoChromeClient());
        if (geolocationEnabled) {
            WebSettings webSettings = webView.getSettings();
            webSettings.setGeolocationEnabled(true);
        }
		
        webView.setWebViewClient(new WebViewHandler());
		
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    	webView.getSettings().setLightTouchEnabled(true);
    	
        webView.getSettings().setDatabaseEnabled(true);
        // Places WebView databases under the app's own data directory, built from the package
        // name.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        
        // Mixed-content mode and third-party cookie acceptance are set only from Lollipop on,
        // where these calls exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView,true);
        }
    	
    	if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
    		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
    	}
    	
        // Support zooming, if appropriate
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        // On-screen zoom buttons stay hidden; pinch zoom still works whenever zoomEnabled is true.
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

    	// A download first goes to an app that can view the URL with its MIME type; if none
    	// exists, IntentHelper.openUrl gets the bare URL instead.
    	webView.setDownloadListener(new DownloadListener() {
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, final String mimetype,
					long contentLength) {

				Intent i = new Intent(Intent.ACTION_VIEW);
			    i.setDataAndType(Uri.parse(url), mimetype);
			    try {
			    	startActivity(i);
			    }
			    catch (ActivityNotFoundException ex) {
			    	IntentHelper.openUrl(webView.getContext(), url);
			    }
			}        		
    	});
    	
		// The extra is read into this variable and may come back null when absent, hence the null
		// check below.
		String targetAsset = "";
		Intent intent = getIntent();
		if (intent != null) {
			targetAsset = intent.getStringExtra("top.free.police.scanner.apps.NAVIGATION_PAGE");
		}
		
		if ((targetAsset != null) && (!targetAsset.equals(""))) {
    		String url = "file:///android_asset/" + "Html136781" + targetAsset;
    		webView.loadUrl(url);
		} else {
			if (savedInstanceState != null) {
				webView.restoreState(savedInstanceState);
			} else {
				webView.loadUrl(getString(R.string.Html136781_webview_content));		
			}
		}
    	
        // The same ad call is repeated in onDelayedAdLoad.
        AdLoader.loadAd(this, (LinearLayout)findViewById(R.id.contentAdLayout), AdPlacement.NONE, false);
        
    }
	
	@Override
	protected void setContentView() {
		setContentView(R.layout.webview_main);
	}
	
	@Override
	protected boolean isToolbarEnabled() {
		return true;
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
	
	@SuppressWarnings("deprecation")
    @Override
	protected boolean isParentReachable() {
		return helper.isParentReachable(this, "material"); 
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "HTML Archive";
	}
	
	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Html136781_activity_title);
	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.webview_options_menu, menu);
        // Kept so the page callbacks can swap the item's action view. If a page is already loading
        // when the menu is built, the spinner is shown at once.
        refreshItem = menu.findItem(R.id.refresh);
        if (loading) {
        	animateRefreshIcon();
        }
        return super.onCreateOptionsMenu(menu);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	if (item.getItemId() == R.id.refresh) {
    		if (webView != null) {
    			// Reloads currentUrl rather than the WebView's own page. After handleLoadError has
    			// replaced the page with about:blank, this fetches the failed page again. reload()
    			// is used only before any page has started.
    			if (currentUrl != null) {
    				webView.loadUrl(currentUrl);
    			} else {
    				webView.reload();
    			}
    		}
    		return true;
    	} else {
    		return super.onOptionsItemSelected(item);
    	}
    }
    
    protected final void animateRefreshIcon() {
    	// The menu may not exist yet when the first page starts; onPageFinished clears the action
    	// view to restore the icon.
    	if (refreshItem != null) {
    		android.support.v4.view.MenuItemCompat.setActionView(refreshItem, R.layout.refresh_progress);
    	}
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webView != null) {
            // Saves the back/forward state that onCreate restores when no asset extra is given.
            webView.saveState(outState);
        }
    }
	
	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		
        AdLoader.loadAd(this, (LinearLayout)findViewById(R.id.contentAdLayout), AdPlacement.NONE, false);

	}
	
    @Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	// Invokes a no-argument WebView method by name, ignoring failures
	private void callWebViewMethod(String name)  {
		if (webView != null) {
			try {
				// The method is looked up by name at run time, so a WebView lacking it is simply
				// skipped.
				Method method = WebView.class.getMethod(name);
				method.invoke(webView);
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}
	}

    @Override
    public void onStart() {
        super.onStart();
    }
    
    @Override
    public void onResume() {
        super.onResume();

        callWebViewMethod("onResume");
        // Cookie syncing runs only while the screen is in the foreground. The resumed flag lets
        // handleLoadError skip its dialog when the screen is not visible.
        CookieSyncManager.getInstance().startSync();
        
        resumed = true;
    }
    
    @Override
    public void onPause() {
        super.onPause();

        callWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        
        resumed = false;
    }
    
    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The view is destroyed and the field nulled before the superclass tears down, so the null
        // checks elsewhere skip the dead view.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// The back key walks the WebView history first; only with no history left does the
    	// activity handle it.
    	if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) { 
    	// Code 1 is the code GeoChromeClient uses. allow starts true only for a non-empty result,
    	// so an interrupted request with an empty array denies. Any single denial makes it false:
    	// fine granted and coarse denied gives false. The last argument false tells the WebView
    	// not to retain the decision.
    	if ((requestCode == 1) &&
    			(geoCallback != null) &&
    			(geoOrigin != null)) {
    		boolean allow = grantResults.length > 0;
    		for (int value : grantResults) {
    			if (value != PackageManager.PERMISSION_GRANTED) {
    				allow = false;
    				break;
    			}
    		}
    		geoCallback.invoke(geoOrigin, allow, false);
    		// Cleared so a later prompt starts with no stale callback.
    		geoCallback = null;
    		geoOrigin = null;
    	} else {
            super.onRequestPermissionsResult(requestCode, permissions, 
                    	                    grantResults);    		
    	}
    }

    
    private void handleLoadError(final WebView view, String failingUrl) {
		// Only an error for the page in currentUrl triggers this, not a failed image or script.
		// Loading about:blank hides the error page. onPageStarted ignores about:blank, so
		// currentUrl still names the failed page for Retry and refresh. onPageFinished clears
		// history on about:blank, so back does not return to the error.
		final String curUrl = currentUrl;
		if ((curUrl != null) && (curUrl.equals(failingUrl))) {
			view.loadUrl("about:blank");
			// No dialog is built unless the activity is in the foreground and not finishing.
			if (resumed && !isFinishing()) {
				android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Html136781.this);
				builder.setTitle("No Internet connection");
				builder.setMessage("Please check your connection and try again.");
				builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (currentUrl != null) {
							view.loadUrl(currentUrl);
						}
					}
				});
				builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.create().show();										
			}
		}
    }
    
    /**
     * Wrapper class overrides certain WebViewClient methods to intercept URL's 
     * and handle them appropriately
     */
    final class WebViewHandler extends WebViewClient {
    	
    	/**
    	 * The last URL handleUrlOverride dealt with; replayed when the page requests about:blank.
    	 */
    	String lastUrl = "";
    	
    	/**
    	 * Records the URI in lastUrl before trying to open it. Any failure, including no matching
    	 * app, shows a toast and returns false.
    	 */
    	private boolean openIntentUri(Uri uri, String scheme) {
    		try { 
    			String newUrl = uri.toString();
        		lastUrl = newUrl;
        		Intent intent = IntentHelper.createIntent(uri, scheme);
        		startActivity(intent);
        		return true;
    		} catch (Exception e) {
    			Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
    		}
    		return false;
    	}
    	
    	
    	/**
    	 * A fallbackMessage of 0 means a failure is silent; otherwise the given string resource is
    	 * shown.
    	 */
    	private boolean startIntentWithFallback(String action, Uri uri, int fallbackMessage) {
    		try {    			
        		String newUrl = uri.toString();
        		lastUrl = newUrl;
        		Intent intent = new Intent(action, uri);
        		startActivity(intent);
        		return true;
    		} catch (Exception e) {
    			if (fallbackMessage != 0) {
        			Toast.makeText(getApplicationContext(), fallbackMessage, Toast.LENGTH_SHORT).show();
    			}
    		}
    		return false;
    	}
    	
    	/**
    	 * Returning true stops the WebView from loading the URI; false lets it load. Checks run in
    	 * order: app link, tel, sms/smsto, mailto, geo, market, vnd.youtube, external-scheme mode,
    	 * the webkit asset path, about:blank, then anything else. The helpers' results are ignored
    	 * and true is still returned, because failures were already reported by toast.
    	 */
    	private boolean handleUrlOverride(WebView view, Uri uri) {
    		String scheme = uri.getScheme();
    		String newUrl = uri.toString();
    		
    		if (UriUtils.isAppLink(uri)) {
   				// App links are always consumed, whether or not they open; a failure shows the
   				// link's display form in a toast.
   				if (!IntentHelper.openAppLink(Html136781.this, uri)) {
   					Toast.makeText(getApplicationContext(), 
   							 		  getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), 
   							 		  Toast.LENGTH_SHORT).show();;
   				}
   				lastUrl = newUrl;
   				return true;
   			} 

    		// hand special schemes to external apps
    		else if ("tel".equals(scheme)) {
    			// The number is rewritten into a dial URI and opened with ACTION_DIAL, which opens
    			// the dialer without placing the call.
    			startIntentWithFallback(Intent.ACTION_DIAL, 
    								    	    IntentFactory2.rewrite(UriUtils.toDialUri(uri), 5432), 
    									    	    R.string.dialer_not_available);
    			return true;
    		}
    		
    		// sms: and smsto: apply only when external scheme handling is off
    		else if (!externalSchemeHandling && ("sms".equals(scheme) || "smsto".equals(scheme))) {
    			openIntentUri(IntentFactory2.rewrite(uri, 5432), scheme);
    			return true;
    		}

    		else if ("mailto".equals(scheme)) {
    			startIntentWithFallback(Intent.ACTION_VIEW,
    										     IntentFactory2.rewrite(uri, 5418), 
    										     R.string.no_email_clients_configured);      				
    			return true;
    		} 

    		else if ("geo".equals(scheme)) {
    			startIntentWithFallback(Intent.ACTION_VIEW,
    										     IntentFactory2.rewrite(uri, 5418), 
    										     R.string.no_app_found_to_open_map_location);
    			return true;
    		} 

    		else if ("market".equals(scheme)) {
    			startIntentWithFallback(Intent.ACTION_VIEW,
    										     IntentFactory2.rewrite(uri, 5432), 
    										     R.string.no_app_found_to_open_market_link);
    			return true;
    
    		} 

    		else if ("vnd.youtube".equals(scheme)) {
    			startIntentWithFallback(Intent.ACTION_VIEW,
    										     IntentFactory2.rewrite(uri, 5383), 
    										     R.string.no_app_found_to_open_url);
    			return true;
    		} 

    		else if (externalSchemeHandling) {
    			// In this mode web URIs still load in the WebView; other URIs are converted and
    			// opened outside. Inside the outer catch, a non-null realUri means the conversion
    			// succeeded, so its form is shown; otherwise the original URI is shown.
    			Uri realUri = null;
	    		try {
	    			if (UriUtils.isWebUri(uri)) {
	    				lastUrl = newUrl;
	    				return false;
	    			} 
	    			realUri = IntentFactory2.toExternalUri(uri);
	    			newUrl = realUri.toString();
	    			try {
	    				IntentHelper.openUrl(view.getContext(), newUrl);
	    			} catch (ActivityNotFoundException e) {
	    				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();        		    				
	    			}
	    			lastUrl = newUrl;
	    			return true;
	    		} catch (Exception e) {
	    			if (UriUtils.isWebUri(uri)) {
	    				Toast.makeText(getApplicationContext(), 
		 		        			  getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))), 
		 		        			  Toast.LENGTH_SHORT).show();  				
	    			} else if (realUri != null) {
	    				Toast.makeText(getApplicationContext(), 
	    		        			  getString(R.string.failed_to_open_url, UriUtils.toDisplayString(realUri)), 
	    		        			  Toast.LENGTH_SHORT).show();
	    			} else {
	    				Toast.makeText(getApplicationContext(), 
	    		        			  getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), 
	    		        			  Toast.LENGTH_SHORT).show();  				    				
	    			}
	    			lastUrl = newUrl;
	    			return true;
	    		}
    		} else if ("file:///android_asset/webkit/".equals(newUrl)) {
    			// let the WebView load this asset location itself
    			return false;
    		} else if ("about:blank".equalsIgnoreCase(newUrl)) {
    			// replay the last URL, passing special schemes back through this method
    			final Uri oldUri = Uri.parse(lastUrl);		
    			boolean specialScheme = false;
    			if (oldUri != null) {
    				String oldScheme = oldUri.getScheme();
    				specialScheme = "andromo".equals(oldScheme) || "tel".equals(oldScheme)
    						|| "mailto".equals(oldScheme) || "geo".equals(oldScheme)
    						|| "market".equals(oldScheme) || "vnd.youtube".equals(oldScheme)
    						|| "sms".equals(oldScheme) || "smsto".equals(oldScheme);
    			}
    			if (specialScheme) {
    				handleUrlOverride(view, oldUri);
    			} else {
    				view.loadUrl(lastUrl);
    			}
    			return true; 
    		} else { 
        		// signal not to handle this uri
        		lastUrl = newUrl;
        		return false;
    		}
    	}
    	
        @TargetApi(24)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        	// The request-based variant takes the URL from the request; both variants route to
        	// handleUrlOverride.
        	return handleUrlOverride(view, request.getUrl());
        }
        
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
        	// A null or empty URL is swallowed: nothing loads and lastUrl records it.
        	if ((url == null) || (url.equals(""))) {
        		lastUrl = url;
        		return true;
        	}
        		
        	final Uri uri = Uri.parse(url);
            return handleUrlOverride(view, uri);
        }
		
        // Remembers the URL and shows the loading indicator
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
    		// about:blank is excluded, so blanking after an error keeps the real page as
    		// currentUrl.
    		if (!url.equals("about:blank")) {
    			currentUrl = url;
    		}
       		loading = true;
        	animateRefreshIcon();
        }

        // Stops the loading indicator and syncs cookies
        @Override
        public void onPageFinished(WebView view, String url) {
       		loading = false;
       		if (refreshItem != null) {
            	android.support.v4.view.MenuItemCompat.setActionView(refreshItem, null);
       		}
            // Cookies are flushed to storage after every finished page.
            CookieSyncManager.getInstance().sync();
            if (url.equals("about:blank")) {
            	// Dropping history here means back cannot land on the blank page left by
            	// handleLoadError.
            	view.clearHistory();
            }
        }
        
        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        	// Returning true tells the WebView the crash was handled so the app keeps running.
        	// Nulling the field makes the menu, lifecycle and key handlers skip the destroyed
        	// view.
        	if (webView != null) {
        		webView.destroy();
        		webView = null;
        	}
        	return true;
        }

        @TargetApi(24)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
    		final int errorCode = error.getErrorCode();
        	// The request's URL goes through the same currentUrl match as the string-based error
        	// callback below.
        	handleLoadError(view, request.getUrl().toString());
        }
    	
        @Override
        public void onLoadResource (WebView view, 
                                    String url) {
        }
        
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        	// Older error callback; same path as the request-based one.
        	handleLoadError(view, failingUrl);
        }
              

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        	return super.shouldInterceptRequest(view, url);
        }

    }
        	
    
    /**
     * Chrome client that grows the database quota and handles
     * geolocation permission prompts from JavaScript.
     */
    final class GeoChromeClient extends WebChromeClient {
    
    	@Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, 
                long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
        	// Grants twice the estimated size, so an estimate of 5 MB yields a 10 MB quota and
        	// leaves headroom before the next overflow.
        	quotaUpdater.updateQuota(estimatedSize * 2);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin,
                final GeolocationPermissions.Callback callback) {
            if (geolocationEnabled) {
            	// When both permissions are already held, the page is allowed at once without
            	// asking.
            	if ((ContextCompat.checkSelfPermission(Html136781.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) &&
            			(ContextCompat.checkSelfPermission(Html136781.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
   					callback.invoke(origin, true, false);
            	} else {
            		// Stored before asking, because the answer arrives later in
            		// onRequestPermissionsResult or in the dialog below.
            		geoCallback = callback;
            		geoOrigin = origin;
            		// With no rationale needed for either permission, the system request starts at
            		// once; otherwise an explanation dialog comes first.
            		if ((!ActivityCompat.shouldShowRequestPermissionRationale(Html136781.this, Manifest.permission.ACCESS_FINE_LOCATION)) &&
            			  (!ActivityCompat.shouldShowRequestPermissionRationale(Html136781.this, Manifest.permission.ACCESS_COARSE_LOCATION))) {
    					ActivityCompat.requestPermissions(Html136781.this, LOCATION_PERMISSIONS, 1);
            		} else {
		                String message = getString(R.string.location_permission_request);
		
		                DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,	int which) {
								// -1 and -2 are the values of DialogInterface.BUTTON_POSITIVE and
								// BUTTON_NEGATIVE. OK starts the system request, answered later in
								// onRequestPermissionsResult; Cancel denies the page right away.
								switch (which) {
								// positive button
								case -1:
	            					ActivityCompat.requestPermissions(Html136781.this, LOCATION_PERMISSIONS, 1);
	            					return;
								// negative button
								case -2:
			                   		 geoCallback.invoke(geoOrigin, false, false);
	                        		 break;
								default:
	                        		 break;
								}
	
							}
		                };
		                
		                android.support.v7.app.AlertDialog.Builder alert = new android.support.v7.app.AlertDialog.Builder(Html136781.this);
		                alert.setMessage(message)
		                     .setPositiveButton(android.R.string.ok, clickListener)
		                     .setNegativeButton(android.R.string.cancel, clickListener)
								 .setOnCancelListener(new DialogInterface.OnCancelListener() {
									// Dismissing the dialog by back press or outside tap also
									// denies the page.
									@Override
									public void onCancel(DialogInterface dialog) {
                   		 				geoCallback.invoke(geoOrigin, false, false);
									}
			                    }).create().show();   
            		} 
            	} 
            } else {
               // With geolocation disabled, every prompt is denied without asking the user.
               callback.invoke(origin, false, false);
            }
        }
    	
    }
}
