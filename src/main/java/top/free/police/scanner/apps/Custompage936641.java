/*
 * Shows one page in a WebView and sends links the page cannot load itself to other apps. onCreate
 * sets up the WebView and loads, in order of precedence, an asset page named by an intent extra,
 * the saved WebView state, or a URL from a string resource. WebViewClientImpl decides per link
 * whether the WebView or an intent handles it, using lastUrl to redo the last navigation when
 * about:blank is requested. It also records reloadUrl and pageLoading, which the refresh menu
 * item, the retry dialog and the progress spinner share. WebChromeClientImpl parks a geolocation
 * prompt in geoCallback and geoOrigin until onRequestPermissionsResult or a dialog answers it.
 */
package top.free.police.scanner.apps;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnClickListener;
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
import android.webkit.GeolocationPermissions.Callback;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebSettings.PluginState;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Custompage936641 extends AndromoActivity {
	/**
	 * Requested together; onRequestPermissionsResult allows location only when every entry is
	 * granted.
	 */
	private static String[] LOCATION_PERMISSIONS = {
		Manifest.permission.ACCESS_FINE_LOCATION,
		Manifest.permission.ACCESS_COARSE_LOCATION
	};
	/**
	 * Lets onRequestPermissionsResult tell a location request from others so only it answers the
	 * pending geolocation prompt.
	 */
	private static final int REQUEST_PERMISSION_LOCATION = 1;	
	private static AndromoActivity.ActivityHelper helper = new AndromoActivity.ActivityHelper();
	
	/**
	 * Null until onCreateOptionsMenu runs, so every use checks it first.
	 */
	MenuItem refreshItem;
	WebView webView;
	/**
	 * When true, handleUrlOverride hands any non-web URI not matched by an earlier scheme branch
	 * to another app, and sms or smsto links also reach that branch.
	 */
	private boolean openExternally;
	/**
	 * Last URL from onPageStarted other than about:blank; the refresh item and retry dialog reload
	 * it, and showRetryDialog acts only on errors for this URL.
	 */
	private String reloadUrl;
	/**
	 * True between onPageStarted and onPageFinished, so a menu created mid-load can restart the
	 * spinner.
	 */
	private boolean pageLoading;	
	int sentinel = -1;
	private int unusedIndex = -1;

	private boolean geolocationEnabled;
	/**
	 * Set together with geoOrigin while a permission request is pending; both must be non-null for
	 * onRequestPermissionsResult to answer the prompt.
	 */
	private Callback geoCallback = null;
	private String geoOrigin = null;
	/**
	 * One flag drives zoom support, built-in zoom, overview mode and wide viewport together.
	 */
	private boolean zoomEnabled;
	/**
	 * True between onResume and onPause; the retry dialog is shown only while it is true.
	 */
	private boolean resumed;

	public Custompage936641() {
		// With openExternally true, links other than web links leave the WebView, and geolocation
		// prompts are always refused.
		openExternally = true;		
		pageLoading = false;		
		geolocationEnabled = false;
		zoomEnabled = true;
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
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Custompage936641_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Custom Page";
	}	

    @Override
    protected boolean isDetailActivity() {
    	return false;
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back walks the WebView history first; only with no history, or once webView has been
		// destroyed and nulled, does the activity handle the key.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);		
	}

    @Override
    public String[] getParentClassNamesArray() {
    	return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isParentReachable() {
    	return helper.isParentReachable(this, "material");
    }

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
    	AdLoader.loadAd(this, 
			(LinearLayout) findViewById(R.id.contentAdLayout),
			AdPlacement.NONE, 
    		false);
    }
    
    // Calls a WebView lifecycle method by reflection, ignoring it where unavailable
    private void invokeWebViewMethod(String methodName) {
    	if (webView != null) {
    		try {
	    		// getMethod finds only public no-argument methods and throws when none exists, so
	    		// a missing method is skipped; exceptions thrown by the method itself are
	    		// swallowed too.
	    		Method method = WebView.class.getMethod(methodName);
	    		
	    		if (method != null) {
	    			method.invoke(webView);
	    		}
	    	}	    	
	    	catch (NoSuchMethodException err) {}    	
    		catch (IllegalAccessException err) {}
			catch (InvocationTargetException err) {}
    	}
	}	
	
	@SuppressLint("NewApi")
	@Override
    public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setToolbarTitle(R.string.Custompage936641_activity_title);	    

		// Must run before the CookieSyncManager.getInstance calls in onPause, onResume and
		// onPageFinished.
		CookieSyncManager.createInstance(this);
		webView = (WebView)findViewById(R.id.webView1);
		webView.setWebChromeClient(new WebChromeClientImpl());
		// Geolocation is switched on only when the flag is set; otherwise the WebView default
		// stands.
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		webView.setWebViewClient(new WebViewClientImpl());		
		webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");        
        webView.getSettings().setDomStorageEnabled(true);
        // Mixed content mode and per-WebView third-party cookies exist only from Lollipop, hence
        // the version check.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
        	webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView,true); 
        }        
        
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {        	
			webView.getSettings().setPluginState(PluginState.ON);			
        }
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);		
        // With built-in zoom on, this keeps pinch zoom while hiding the on-screen buttons.
        webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                    String contentDisposition, String mimetype,
                    long contentLength) {
                // A download is offered to an app that views its MIME type; if no app matches, the
                // raw URL is opened through IntentHelper instead.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(i);
                }
                catch(ActivityNotFoundException e) {
                    IntentHelper.openUrl(webView.getContext(), url); 
                }
            }
        });		
        String pathPrefix = "file:///android_asset/Custompage936641"; 
		String pagePath = "";
        

		Intent intent = getIntent();
		if (intent != null) {
			pagePath = intent.getStringExtra("top.free.police.scanner.apps.NAVIGATION_PAGE");
		}
		
		// A non-empty navigation extra wins over saved state; restoreState is used only without an
		// extra, and the default URL only when there is neither.
		if (pagePath != null && !pagePath.equals("")) {
			pagePath = pathPrefix + pagePath;			
			webView.loadUrl(pagePath);
		}
		else {
	        if (savedInstanceState != null) {
				webView.restoreState(savedInstanceState);
			}
			else {
				webView.loadUrl(getString(R.string.Custompage936641_webview_content));
			}
		}
		AdLoader.loadAd(this, 
			(LinearLayout) findViewById(R.id.contentAdLayout),
			AdPlacement.NONE, 
    		false);
    }

	@Override
	protected void setContentView() {
		setContentView(R.layout.webview_main);
	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        // If a page is already loading when the menu is built, the spinner is put back on the new
        // item.
        refreshItem = menu.findItem(R.id.refresh);
		if (pageLoading) {
			startRefreshAnimation();
		}
        return super.onCreateOptionsMenu(menu);
    }
	
    @Override
    public void onBackPressed() {    	
    	super.onBackPressed();
    }

    @Override
    public void onDestroy() {    	
    	if (webView != null) {
    		// Nulling after destroy makes onKeyDown, onSaveInstanceState, refresh and
    		// invokeWebViewMethod skip the WebView.
    		webView.destroy();
    		webView = null;
    	}
    	super.onDestroy();
    }
	
	@Override
	public void onStart() {
	    super.onStart();
	}
	
	@Override
	public void onStop() { 
		super.onStop();	
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.refresh) {			
			if (webView != null) {
				// Loading reloadUrl rather than calling reload() matters after an error: the
				// WebView then shows about:blank, which reload() would just reload, while
				// reloadUrl still holds the page that failed.
				final String reload = reloadUrl;
				if (reload != null) {
					webView.loadUrl(reload);
				}
				else {
					webView.reload();
				}
			}
			// The refresh item counts as handled even when there is no WebView.
			return true;
		}
        return super.onOptionsItemSelected(item);
    }

	@Override
	public void onPause() {
		super.onPause();
		// The WebView pauses its work and cookie syncing stops while the activity is in the
		// background; onResume reverses both.
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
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
    	if (webView != null) {
			// The state lands in the same bundle onCreate passes to restoreState when no
			// navigation extra is present.
			webView.saveState(outState);
    	}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Results for other request codes, or with no prompt pending, go to the base class.
		if (requestCode != REQUEST_PERMISSION_LOCATION || geoCallback == null || geoOrigin == null) {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
		else {
			// An empty result array, as when the request is interrupted, starts as false and so
			// counts as a denial.
			boolean allPermissionsGranted = grantResults.length > 0;
			for (int result : grantResults) {
				if (result != PackageManager.PERMISSION_GRANTED) {
					allPermissionsGranted = false;
					break;
				}
			}
			// The final false stops the WebView from remembering the answer, so the page is asked
			// again next time; clearing the fields ends the pending prompt.
			geoCallback.invoke(geoOrigin, allPermissionsGranted, false);
			geoCallback = null;
			geoOrigin = null;
		}
	}
	
	protected final void startRefreshAnimation() {
		if (refreshItem != null) {
			// The menu item's icon is swapped for a progress layout; onPageFinished sets the
			// action view back to null.
			android.support.v4.view.MenuItemCompat.setActionView(refreshItem, R.layout.refresh_progress);
		}
	}
	
	final class WebViewClientImpl extends WebViewClient {
		/**
		 * Last URL seen by the override logic; the about:blank branch of handleUrlOverride replays
		 * it.
		 */
		String lastUrl = "";
		
		private boolean launchExternalIntent(Uri uri, String scheme) {
			// Recorded before the attempt, so a failed launch is still remembered.
			lastUrl = uri.toString();
			try {
		    	// Any exception from building or starting the intent gives a toast and a false
		    	// result.
		    	Intent i = IntentHelper.createIntent(uri, scheme);						    	
				startActivity(i);
				return true;
			}
			catch (Exception err) {
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
			}
			return false;
		}
		
		private boolean launchIntentWithFallback(String action, Uri uri, int errorMessageId) {			
			lastUrl = uri.toString();
			try {
		    	Intent i = new Intent(action, uri);						    	
				startActivity(i);
				return true;
			}
			catch (Exception err) {
				// A message id of 0 fails silently.
				if (errorMessageId != 0) {
					Toast.makeText(getApplicationContext(), errorMessageId, Toast.LENGTH_SHORT).show();
				}
			}
			return false;
		}
		
		@SuppressLint("NewApi")
		@Override
		public void onLoadResource(WebView view, String url) {
		}
		
		@SuppressLint("NewApi")
		private boolean handleUrlOverride(WebView view, Uri uri) {
	    	String scheme = uri.getScheme();
	    	String url = uri.toString();
	    	if (UriUtils.isAppLink(uri)) {
	    		if (!IntentHelper.openAppLink(Custompage936641.this, uri)) {
					Toast.makeText(getApplicationContext(), 
						getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), 
						Toast.LENGTH_SHORT).show();
				}
	    		lastUrl = uri.toString();
				return true;
			}
	    	else if ("tel".equals(scheme)) {							    		
				// tel links always go to the dialer, whatever openExternally is; the launch result
				// is ignored and true is returned so the WebView never loads them.
				launchIntentWithFallback(Intent.ACTION_DIAL, 
					IntentFactory2.rewrite(UriUtils.toDialUri(uri), 5432), 
					R.string.dialer_not_available);
				return true;
			}
			else if (!openExternally && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				launchExternalIntent(IntentFactory2.rewrite(uri, 5432), scheme);
				return true;
			}
			else if ("mailto".equals(scheme)) {
				launchIntentWithFallback(Intent.ACTION_VIEW, 
						IntentFactory2.rewrite(uri, 5418), 
						R.string.no_email_clients_configured);						
				return true;
			}
			else if ("geo".equals(scheme)) {
				launchIntentWithFallback(Intent.ACTION_VIEW, 
						IntentFactory2.rewrite(uri, 5418), 
						R.string.no_app_found_to_open_map_location);						
				return true;
			}
			else if ("market".equals(scheme)) {
				launchIntentWithFallback(Intent.ACTION_VIEW, 
						IntentFactory2.rewrite(uri, 5432), 
						R.string.no_app_found_to_open_market_link);						
				return true;
			}
			else if ("vnd.youtube".equals(scheme)) {
				launchIntentWithFallback(Intent.ACTION_VIEW, 
						IntentFactory2.rewrite(uri, 5383), 
						R.string.no_app_found_to_open_url);						
				return true;
			}
			else if (openExternally) {
				Uri externalUri = null;
				String externalUrl = null;
				try {
					// Web URIs are left for the WebView to load itself.
					if (UriUtils.isWebUri(uri)) {
				    	lastUrl = url;
				    	return false;
					}
					
					// Exceptions from this conversion fall to the outer catch;
					// ActivityNotFoundException from openUrl is handled by the inner catch, which
					// still returns true.
					externalUri = IntentFactory2.toExternalUri(uri);	
					externalUrl = externalUri.toString();
					try {
						IntentHelper.openUrl(view.getContext(), externalUrl);
					}
					catch (ActivityNotFoundException err) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
					lastUrl = externalUrl;
					return true;
				}
				catch (Exception err) {							
					// Opening the link externally failed
					if (UriUtils.isWebUri(uri)) {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))), Toast.LENGTH_SHORT).show();
			    		lastUrl = url;
					}
					else if (externalUri != null) {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(externalUri)), Toast.LENGTH_SHORT).show();
						lastUrl = externalUrl;
					}
					else {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
			    		lastUrl = url;
					}
					return true;
				}
			}
			else if ("file:///android_asset/webkit/".equals(url)) {
    			return false;
    		}
			else if ("about:blank".equalsIgnoreCase(url)) {
				uri = Uri.parse(lastUrl);
				boolean overrideBlank = false;
				if (uri != null) {
					final String lastUrlScheme = uri.getScheme();
					if ("andromo".equals(lastUrlScheme) ||
						"tel".equals(lastUrlScheme) ||
						"mailto".equals(lastUrlScheme) ||
						"geo".equals(lastUrlScheme) ||
						"market".equals(lastUrlScheme) ||
						"vnd.youtube".equals(lastUrlScheme) ||
						"sms".equals(lastUrlScheme) ||
						"smsto".equals(lastUrlScheme)) {
						overrideBlank = true;
					}
				}
				if (overrideBlank) {
					handleUrlOverride(view, uri);
				}
				else {
					view.loadUrl(lastUrl);
				}
				return true;					
			}
			else {
		    	// Anything left, such as web links when openExternally is false, is loaded by the
		    	// WebView and remembered.
		    	lastUrl = url;
		    	return false;
			}
		}
		
		@SuppressLint("NewApi")
		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			// Newer WebViews call this request-based overload; both overloads end in
			// handleUrlOverride.
			return handleUrlOverride(view, request.getUrl());
		}	
		
		@Override
	    public boolean shouldOverrideUrlLoading(WebView view, String targetUrl) {
			
	    	// A null or empty target is swallowed: true stops the load and lastUrl takes that
	    	// value.
	    	if (targetUrl == null || targetUrl.equals("")) {
	    		lastUrl = targetUrl;
				return true;
	    	}
			
			return handleUrlOverride(view, android.net.Uri.parse(targetUrl));
	    }		
				
		private void showRetryDialog(final WebView view, final String failingUrl) {
			// Errors for any URL other than the main page, such as subresources reported by the
			// request-based callback, produce no dialog.
			if (reloadUrl != null && reloadUrl.equals(failingUrl)) {    	
				// The blank page replaces the error page; onPageStarted leaves reloadUrl alone for
				// it and onPageFinished clears the history so Back cannot return to the failed
				// page.
				view.loadUrl("about:blank");
				
				// The dialog is shown only while the activity is in the foreground and not
				// finishing.
				if (resumed && !isFinishing()) {
					final android.support.v7.app.AlertDialog errorAlert = new android.support.v7.app.AlertDialog.Builder(Custompage936641.this)
						.setTitle("No Internet connection")
						.setMessage("Please check your connection and try again.")
						.setPositiveButton("Retry", new OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// Retry reads reloadUrl when clicked, so it reloads whichever page
								// last started.
								if (reloadUrl != null) {
									view.loadUrl(reloadUrl);
								}
							}
						})
						.setNegativeButton("Cancel", new OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						})
						.create();			
					errorAlert.show();
				}
			}
		}

		@TargetApi(Build.VERSION_CODES.N)
		@Override
	    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			error.getErrorCode();
	    	// Only the request URL is needed; showRetryDialog compares it with reloadUrl.
	    	final String failingUrl = request.getUrl().toString();
			showRetryDialog(view, failingUrl);
		}
		
		@SuppressLint("NewApi")
		@Override
	    public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Skipping about:blank keeps reloadUrl on the failed page for retry and refresh.
			if (!url.equals("about:blank")) {
				reloadUrl = url;
			}            
            pageLoading = true;
    		startRefreshAnimation();
        }
		
		@Override
	    public void onPageFinished(final WebView view, final String url) {
			pageLoading = false;
        	if (refreshItem != null) {
        		android.support.v4.view.MenuItemCompat.setActionView(refreshItem, null);
        	}
            // Cookies are written out after each page so they persist.
            CookieSyncManager.getInstance().sync();
            if (url.equals("about:blank")) {
            	// Clearing history here keeps Back from landing on the blank page or on pages
            	// before it.
            	view.clearHistory();
            }
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			showRetryDialog(view, failingUrl);
		}
        
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {        	
            return super.shouldInterceptRequest(view, url);
        }

        @TargetApi(Build.VERSION_CODES.O)		
        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // The activity's WebView is destroyed and nulled so later callbacks skip it; returning
            // true tells the system the app has dealt with the lost renderer instead of being
            // killed.
            if(webView != null) {
                webView.destroy();
                webView = null;
            }
            return true;
        }		
	};
	
	final class WebChromeClientImpl extends WebChromeClient {				
		public void onExceededDatabaseQuota(
				String url, 
				String databaseIdentifier, 
				long currentQuota, 
				long estimatedSize, 
				long totalUsedQuota, 
				WebStorage.QuotaUpdater quotaUpdater) {
			// The quota grows to twice the estimate, e.g. an estimated 5 MB yields a 10 MB quota.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}
		
		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin, final Callback callback) {
			// When geolocation is off the prompt is denied at once, see the final else branch.
			if (geolocationEnabled) {
				
				boolean fineLocationGranted = android.support.v4.content.ContextCompat.checkSelfPermission(Custompage936641.this, 
						Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
				boolean coarseLocationGranted = android.support.v4.content.ContextCompat.checkSelfPermission(Custompage936641.this, 
						Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
				
				// With both permissions already granted the page is allowed at once and nothing is
				// stored.
				if (fineLocationGranted && coarseLocationGranted) {
					callback.invoke(origin, true, false);
				}
				else {
					// Stored before asking, so onRequestPermissionsResult or the dialog listeners
					// can answer this prompt later.
					geoCallback = callback;
					geoOrigin = origin;
					
					final boolean showFineLocRationale = ActivityCompat.shouldShowRequestPermissionRationale(Custompage936641.this, Manifest.permission.ACCESS_FINE_LOCATION);
					final boolean showCoarseLocRationale = ActivityCompat.shouldShowRequestPermissionRationale(Custompage936641.this, Manifest.permission.ACCESS_COARSE_LOCATION);
					
					// A rationale dialog is shown first when the system reports that either
					// permission should be explained.
					final boolean showRationale = showFineLocRationale || showCoarseLocRationale;
					
					if (!showRationale) {
						ActivityCompat.requestPermissions(Custompage936641.this, LOCATION_PERMISSIONS, REQUEST_PERMISSION_LOCATION);
					}
					else {
						final String message = getString(R.string.location_permission_request);				
						final OnClickListener onClickListener = new OnClickListener() {							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// OK goes on to the system permission request; Cancel denies the
								// page without remembering the answer.
								switch (which) {
									case DialogInterface.BUTTON_POSITIVE: {
										ActivityCompat.requestPermissions(Custompage936641.this, LOCATION_PERMISSIONS, REQUEST_PERMISSION_LOCATION);
										break;
									}
									case DialogInterface.BUTTON_NEGATIVE: {
										geoCallback.invoke(geoOrigin, false, false);
										break;
									}
								}
							}
						};
						// Dismissing the dialog with Back or outside it counts as a denial.
						final OnCancelListener onCancelListener = new OnCancelListener() {							
							@Override
							public void onCancel(DialogInterface dialog) {
								geoCallback.invoke(geoOrigin, false, false);
							}
						};
						
						android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage936641.this);
						builder.setMessage(message)
							.setPositiveButton(android.R.string.ok, onClickListener)
							.setNegativeButton(android.R.string.cancel, onClickListener)
							.setOnCancelListener(onCancelListener)
							.create().show();
					}										
				}								
			}
			else {
				// The final false keeps the WebView from remembering the denial, so each new
				// prompt is refused here again.
				callback.invoke(origin, false, false);
			}
		}
    };
}
