/*
 * Hosts a WebView page under a toolbar and an ad slot. onCreate configures the WebView for
 * JavaScript, storage, zoom and mixed content, then picks the first page from an intent extra,
 * saved state or a string resource. CustomWebViewClient routes every navigation: app links and
 * schemes such as tel, mailto, geo and market go to other apps through intents, while web URIs
 * load in place. lastUrl and lastPageUrl let the refresh item, the retry dialog and about:blank
 * handling reload the right page. Page geolocation prompts are bridged to runtime permissions
 * through the pending fields and request code 1.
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
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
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

public class Custompage840128 extends AndromoActivity {
	
	/**
	 * Both entries are requested together with request code 1, and the chrome client checks them
	 * by index 0 and 1.
	 */
	private static String[] LOCATION_PERMISSIONS = new String[] {
			Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.ACCESS_COARSE_LOCATION };

    // Variables
    WebView webView;
    
    int unusedCounter = -1;
    private int defaultRequestCode = -1;
    /**
     * Holds the URL of the last page load that started, other than about:blank. It is reloaded by
     * refresh and by the retry dialog, and it is compared with a failing URL so only main-page
     * errors show the dialog.
     */
    private String lastPageUrl;
    /**
     * True only between onResume and onPause, so the retry dialog is never built while the
     * activity is in the background.
     */
    private boolean isResumed;
    /**
     * While true, sms and smsto links skip their own branch in handleUrl and reach the
     * external-handler branch, and the final fallback branch is never reached.
     */
    private boolean useExternalHandler = true;
    /**
     * Set by onPageStarted and onPageFinished, so a menu created in the middle of a load can still
     * show the progress icon.
     */
    private boolean isPageLoading = false;
	/**
	 * While false, WebView geolocation is not enabled in onCreate and every page location prompt
	 * is denied at once.
	 */
	private boolean geolocationEnabled = false;
	/**
	 * A single flag drives all five zoom and viewport settings in onCreate.
	 */
	private boolean zoomEnabled = true;
	/**
	 * Together with pendingGeoOrigin this holds one outstanding location prompt across the
	 * asynchronous permission request. A newer prompt overwrites the older one.
	 */
	private GeolocationPermissions.Callback pendingGeoCallback = null;
	private String pendingGeoOrigin = null;
    private static AndromoActivity.ActivityHelper appHelper = new AndromoActivity.ActivityHelper();
	
	/**
	 * Stays null until onCreateOptionsMenu runs, which is why each icon update checks it first.
	 */
	MenuItem refreshMenuItem;

	@Override
    // Android Lifecycle Methods
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setToolbarTitle(R.string.Custompage840128_activity_title);
        
        // The sync manager must be created here before onPause, onResume and onPageFinished call
        // CookieSyncManager.getInstance().
        CookieSyncManager.createInstance(this);

        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new CustomWebChromeClient());
        
        // Geolocation is switched on only when the flag allows it, which matches the deny-all path
        // in the chrome client.
        if(geolocationEnabled) {
        	webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new CustomWebViewClient());

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);

        webView.getSettings().setDatabaseEnabled(true);
        // The path is built from the package name, so package "a.b" gives
        // "/data/data/a.b/databases/".
        webView.getSettings().setDatabasePath("/data/data/" + 
        		this.getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        	// Allow http resources on https pages  
        	webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        	CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        
        // ECLAIR_MR1 is API 7, so the plugin setting is applied only from API 8 onwards.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
        	webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        // Pinch zoom follows zoomEnabled, but the on-screen zoom buttons always stay hidden.
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // Handle file downloads
        webView.setDownloadListener(new DownloadListener()  
        {  
            @Override  
            public void onDownloadStart(String url, String userAgent,  
                    String contentDisposition, String mimetype,  
                    long contentLength)  
            {  
                // Downloads are not saved here; the URL and MIME type are passed to an app that
                // can view them. If no such app exists, the bare URL is opened through
                // IntentHelper instead.
                Intent viewIntent = new Intent(Intent.ACTION_VIEW);
                Uri downloadUri = Uri.parse(url);
                viewIntent.setDataAndType(downloadUri, mimetype);

                try {
                    startActivity(viewIntent);
                } catch (ActivityNotFoundException e) {
                    IntentHelper.openUrl(webView.getContext(),
                    		url);
                }
            }  
        });
        
        // Get navigationPage from intent (if present)
		String navigationPage = "";

		Intent intent = getIntent();
		if (intent != null) {
			// getStringExtra returns null when the extra is absent, which is why the check below
			// tests for null before it tests for empty.
			navigationPage = intent.getStringExtra("top.free.police.scanner.apps.NAVIGATION_PAGE");
		}
        
        // Set default page if necessary
        String contentUrl = null;
		if (navigationPage != null && !navigationPage.equals("") && isAssetPagePath(navigationPage)) {
			contentUrl = "file:///android_asset/Custompage840128" + navigationPage;
			webView.loadUrl(contentUrl);
		} else if (savedInstanceState != null) {
			// This restores the back/forward history written by onSaveInstanceState, and it
			// happens only when no asset page was requested.
			webView.restoreState(savedInstanceState);
		} else {
			contentUrl = getString(R.string.Custompage840128_webview_content);
			webView.loadUrl(contentUrl);
		}
		
        // Load Ad into layout
		AdLoader.loadAd(this,
				(LinearLayout) findViewById(R.id.contentAdLayout),
				AdPlacement.NONE,
				false);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu with the refresh button
		getMenuInflater().inflate(R.menu.webview_options_menu, menu);

		refreshMenuItem = menu.findItem(R.id.refresh);

		// A load that started before the menu existed could not set the spinner at that time, so
		// the spinner is applied here.
		if (isPageLoading) {
			updateRefreshIcon();
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle button press in on the actionbar
		int itemId = item.getItemId();
		
		if (itemId == R.id.refresh) {
			if(webView != null) {
				// lastPageUrl is preferred because after an error the WebView shows about:blank,
				// and reload() would only reload the blank page.
				if(lastPageUrl != null) {
					webView.loadUrl(lastPageUrl);
				} else {
					webView.reload();
				}
			}
			return true;
		}
		
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onDelayedAdLoad() {
		// This repeats the ad load from onCreate once the base class triggers a delayed load.
		super.onDelayedAdLoad();
		
        // Load Ad into layout
		AdLoader.loadAd(this,
				(LinearLayout) findViewById(R.id.contentAdLayout),
				AdPlacement.NONE,
				false);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// Only request code 1 with a stored prompt is handled here; every other result goes to the
		// base class. Access is granted only if the results array is non-empty and every entry is
		// granted, so an empty array counts as a denial.
		if (requestCode == 1 && pendingGeoCallback != null && pendingGeoOrigin != null) {
			boolean allowed = false;

			if(grantResults.length > 0) {
				allowed = true;

				for (int result : grantResults) {
					if(result != PackageManager.PERMISSION_GRANTED) {
						allowed = false;
						break;
					}
				}

			}
			// The third argument, false, stops WebView from retaining the decision. The pending
			// fields are cleared afterwards so a later result cannot answer the same prompt twice.
			pendingGeoCallback.invoke(pendingGeoOrigin, allowed, false);
			pendingGeoCallback = null;
			pendingGeoOrigin = null;
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Navigate back through the WebView history first
		if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed() {
		
		super.onBackPressed();
	}

	@Override
	protected void setContentView() {

        setContentView(R.layout.webview_main);
	}

	@Override
	public String[] getParentClassNamesArray() {
		// Parent activity class names come from a resource array instead of being listed in the
		// code.
		return getResources().getStringArray(R.array.activity_000_classes);
	}
	
	@Override
	protected boolean isParentReachable() {
		return appHelper.isParentReachable(this, "material");
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		// webView is null after onDestroy or after the render process is gone, so state is saved
		// only while it exists.
		if(webView != null) {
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
	
	@Override
	public void onDestroy() {
		
		// The WebView is destroyed before super.onDestroy and set to null, which turns the later
		// null-checked calls into no-ops.
		if (webView != null) {
			webView.destroy();
			webView = null;
		}
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
	
		super.onPause();

		// WebView.onPause is called by reflection, and a failed lookup or call is ignored. After
		// that, cookie sync stops and isResumed is cleared so retry dialogs are suppressed.
		invokeWebViewMethod("onPause");

    	CookieSyncManager.getInstance().stopSync();

    	isResumed = false;
	}
	
	@Override
	public void onResume() {
	
		super.onResume();

		// This mirrors onPause: the WebView resumes, cookie sync restarts, and retry dialogs are
		// allowed again.
		invokeWebViewMethod("onResume");

		CookieSyncManager.getInstance().startSync();
		
		isResumed = true;
	}

	private static boolean isAssetPagePath(String page) {
		// The candidate page is joined to the same asset prefix onCreate uses. getPath returns a
		// decoded path, so "%2E%2E" is checked as ".." too.
		String path = Uri.parse("file:///android_asset/Custompage840128" + page).getPath();
		if (path == null) {
			return false;
		}
		// Backslashes are turned into slashes before splitting, so "/a/../b" and "/a\..\b" are
		// both rejected, while "/sub/page.html" is accepted.
		for (String segment : path.replace('\\', '/').split("/")) {
			if (segment.equals("..")) {
				return false;
			}
		}
		return true;
	}

	private void invokeWebViewMethod(String name) {
		if(webView != null) {
			try {
				// Only public no-argument methods are found. If webView is null nothing happens,
				// and each of the three reflective failures is ignored without a message.
				Method method = WebView.class.getMethod(name);
				method.invoke(webView);
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {}
		}
	}
	
	final class CustomWebChromeClient extends WebChromeClient {

		public CustomWebChromeClient(){
			
			super();
		}
		
		@Override
	    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize,
	        long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) 
	    {
	        // The request is granted at twice the page's estimate, so an estimate of 5 MB yields a
	        // 10 MB quota.
	        quotaUpdater.updateQuota(estimatedSize * 2);
	    }

		@Override
		public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
			if(geolocationEnabled) {
				if (android.support.v4.content.ContextCompat.checkSelfPermission(Custompage840128.this, LOCATION_PERMISSIONS[0]) == PackageManager.PERMISSION_GRANTED &&
						android.support.v4.content.ContextCompat.checkSelfPermission(Custompage840128.this, LOCATION_PERMISSIONS[1]) == PackageManager.PERMISSION_GRANTED) {
					// Grant geolocation permissions
					callback.invoke(origin, true, false);
				} else {
					pendingGeoCallback = callback;
					pendingGeoOrigin = origin;

					if (!ActivityCompat.shouldShowRequestPermissionRationale(Custompage840128.this, LOCATION_PERMISSIONS[0]) &&
							!ActivityCompat.shouldShowRequestPermissionRationale(Custompage840128.this, LOCATION_PERMISSIONS[1])) {

						ActivityCompat.requestPermissions(Custompage840128.this, LOCATION_PERMISSIONS, 1);

					} else {
						String reason = getString(R.string.location_permission_request);

						// OK goes on to the system permission request. Cancel denies the stored
						// prompt without retaining the decision.
						DialogInterface.OnClickListener buttonListener = new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								switch (which) {
									case DialogInterface.BUTTON_POSITIVE:
										ActivityCompat.requestPermissions(Custompage840128.this, LOCATION_PERMISSIONS, 1);
										break;
									case DialogInterface.BUTTON_NEGATIVE:
										pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
										break;
									default:
										break;
								}
							}
						};

						// Closing the dialog with Back or an outside tap counts as a denial, the
						// same as Cancel.
						DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
							}
						};

						new android.support.v7.app.AlertDialog.Builder(Custompage840128.this)
								.setMessage(reason)
								.setPositiveButton(android.R.string.ok, buttonListener)
								.setNegativeButton(android.R.string.cancel, buttonListener)
								.setOnCancelListener(cancelListener)
								.create()
								.show();
					}
				}
			} else {
    			// With geolocation disabled, every origin is refused and the refusal is not
    			// retained.
    			callback.invoke(origin, false, false);
			}
		}
	}

	final class CustomWebViewClient extends WebViewClient {

		/**
		 * The URL this client last handled or let load. It starts empty, and the about:blank
		 * branch of handleUrl uses it to restore the previous destination.
		 */
		String lastUrl = "";
		
		public CustomWebViewClient(){
			
			super();
		}
		
		@TargetApi(24)
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
	
        	// The API 24 overload passes the request's URI into the same routing as the older
        	// string overload.
        	return handleUrl(view, request.getUrl());
		}
		
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // A null or empty URL is consumed so nothing loads, and that value becomes lastUrl.
            if(url == null || url.equals("")) {
            	lastUrl = url;
            	return true;
            }
            
        	return handleUrl(view, Uri.parse(url));
        }
        
        /**
         * Returning true means the URI was handled here and the WebView loads nothing; returning
         * false lets the WebView load it. The checks run in order: app links, tel, sms (only when
         * useExternalHandler is false), mailto, geo, market, vnd.youtube, the external handler,
         * then the fallback.
         */
        private boolean handleUrl(WebView view, Uri uri) {
        	
        	boolean specialScheme = false;
        	
        	String scheme = uri.getScheme();
        	String url = uri.toString();

        	if (UriUtils.isAppLink(uri)) {
        		if (!IntentHelper.openAppLink(Custompage840128.this,
        				uri)) {
        			Toast.makeText(getApplicationContext(),
        					getString(R.string.failed_to_open_url,
        							UriUtils.toDisplayString(uri)),
        							Toast.LENGTH_SHORT).show();
        		}
 
        		lastUrl = uri.toString();
          		
        		return true;
        	} else if ("tel".equals(scheme)) {
        		// The tel URI is turned into a dial URI before being rewritten. ACTION_DIAL opens
        		// the dialer without placing a call.
        		Uri dialUri = IntentFactory2.rewrite(
        				UriUtils.toDialUri(uri),
        				5432);
        		startActivityForUri(Intent.ACTION_DIAL, dialUri, R.string.dialer_not_available);
        		
        		return true;
        	} else if (!useExternalHandler && ("sms".equals(scheme) || "smsto".equals(scheme))) {
        		openExternalApp(IntentFactory2.rewrite(
        				uri,
        				5432),
        				scheme);
        		
        		return true;
        	} else if ("mailto".equals(scheme)) {
        		startActivityForUri(Intent.ACTION_VIEW, IntentFactory2.rewrite(
        				uri,
        				5418),
        				R.string.no_email_clients_configured);
        		
        		return true;
        	} else if ("geo".equals(scheme)) {
        		startActivityForUri(Intent.ACTION_VIEW, IntentFactory2.rewrite(
        				uri,
        				5418),
        				R.string.no_app_found_to_open_map_location);
        		
        		return true;
        	} else if ("market".equals(scheme)) {
        		startActivityForUri(Intent.ACTION_VIEW, IntentFactory2.rewrite(
        				uri,
        				5432),
        				R.string.no_app_found_to_open_market_link);
        		
        		return true;
        	} else if ("vnd.youtube".equals(scheme)) {
        		startActivityForUri(Intent.ACTION_VIEW, IntentFactory2.rewrite(
        				uri,
        				5383),
        				R.string.no_app_found_to_open_url);
        		
        		return true;
        	} else if (useExternalHandler) {
        		// These are declared outside the try block so the catch can tell how far the
        		// conversion got before it failed.
        		String externalUrl = null;
                Uri externalUri = null;

        		try {
            		// Web URIs go back to the WebView, so ordinary links stay in the page.
            		if (UriUtils.isWebUri(uri)) {
                		// Let the WebView load this URL itself.
                		lastUrl = url;
                		return false;
            		} else {
                		externalUri = IntentFactory2.toExternalUri(uri);
                		externalUrl = externalUri.toString();

                        try {
                        	IntentHelper.openUrl(view.getContext(),
                        			externalUrl);
                        } catch (ActivityNotFoundException e) {
                        	Toast.makeText(getApplicationContext(),
                        			R.string.no_app_found_to_open_url,
                        			Toast.LENGTH_SHORT).show();
                        }

                        lastUrl = externalUrl;
                		return true;        			
            		}
        		} catch (Exception e) {
            		if (UriUtils.isWebUri(uri)) {
                    	Toast.makeText(getApplicationContext(),
                    			getString(R.string.failed_to_open_url, 
                    					UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))),
                    					Toast.LENGTH_SHORT).show();
            		} else if (externalUri != null) {
                    	Toast.makeText(getApplicationContext(),
                    			getString(R.string.failed_to_open_url, UriUtils.toDisplayString(externalUri)),
                    			Toast.LENGTH_SHORT).show();
                		lastUrl = externalUrl;
                		return true;
            		} else {
                       	Toast.makeText(getApplicationContext(),
                       			getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)),
                       			Toast.LENGTH_SHORT).show();
            		}
            		
            		lastUrl = url;
        			return true;
        		}
        	} else {
            	// Only reached when useExternalHandler is false. This exact asset URL is passed
            	// straight to the WebView.
            	if("file:///android_asset/webkit/".equals(url)) {
            		return false;
            	} else if ("about:blank".equalsIgnoreCase(url)) {
            		// Reload the previous URL if possible
            		uri = Uri.parse(lastUrl);
            		
            		if(uri != null) {
            			scheme = uri.getScheme();
                        specialScheme = "andromo".equals(scheme);
                        specialScheme = specialScheme || "tel".equals(scheme);
                        specialScheme = specialScheme || "mailto".equals(scheme);
                        specialScheme = specialScheme || "geo".equals(scheme);
                        specialScheme = specialScheme || "market".equals(scheme);
                        specialScheme = specialScheme || "vnd.youtube".equals(scheme);
                        specialScheme = specialScheme || "sms".equals(scheme);
                        specialScheme = specialScheme || "smsto".equals(scheme);
            		}
            		
            		if(specialScheme) {
                		handleUrl(view, uri);
            		} else {
        				view.loadUrl(lastUrl);
            		}

            		return true;
            	}
            	
        		// Any other URL loads in the WebView and is remembered for the about:blank case.
        		lastUrl = url;
            	return false;
        	}
        }
        
        /**
         * Start activity.
         * @return True if activity was started, false otherwise.
         */
        private boolean startActivityForUri(String action, Uri uri, int notFoundMessageId) {
        	
    		// lastUrl is recorded before the attempt, so it is set even when no app opens the URI.
    		lastUrl = uri.toString();

    		try {
                final Intent intent = new Intent(action, uri);
            	startActivity(intent);
            	return true;
            } catch (Exception e) {
            	// Any exception, not only a missing activity, lands here. A message id of 0
            	// suppresses the toast.
            	if (notFoundMessageId != 0) {
                	Toast.makeText(getApplicationContext(),
                			notFoundMessageId,
                			Toast.LENGTH_SHORT).show();
            	}
            }

        	return false;
        }
        
        /**
         * Open the URL in an external app.
         * @param uri The URL to be opened.
         * @param scheme The scheme of the URL.
         * @return True if successful, false otherwise.
         */
        private boolean openExternalApp(Uri uri, String scheme) {
        	
    		// As in startActivityForUri, lastUrl is updated whether or not the intent starts.
    		lastUrl = uri.toString();

    		try {
                final Intent intent = IntentHelper.createIntent(uri, scheme);
            	startActivity(intent);
            	return true;
            } catch (Exception e) {
            	Toast.makeText(getApplicationContext(),
            			R.string.no_app_found_to_open_url,
            			Toast.LENGTH_SHORT).show();
            }

        	return false;			            			
        }
        
        /**
         * Offer to reload the lastPageUrl in the event of an error.
         * @param view The WebView that failed to load the page.
         */
        private void showRetryDialog(final WebView view, String failingUrl) {
        
        	// Errors whose URL differs from lastPageUrl, such as failed subresources, are ignored.
        	// A main-page error first loads about:blank to stop any redirect chain.
        	if(lastPageUrl != null && lastPageUrl.equals(failingUrl)) {
	        	// Break any redirects
	        	view.loadUrl("about:blank");
	        			        	
	        	// The dialog is shown only while the activity is in the foreground and not
	        	// finishing. Retry reloads lastPageUrl, which the blank page does not overwrite.
	        	if(isResumed && !isFinishing()) {
	            	// Show a dialog asking the user to retry loading the page.
	            	android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage840128.this);
			        builder.setTitle("No Internet connection");
			        builder.setMessage("Please check your connection and try again.");
			        builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
		
			            @Override
			            public void onClick(DialogInterface dialog, int which) {
			            	
			            	if(lastPageUrl != null) {
			        			view.loadUrl(lastPageUrl);
			            	}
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
		public void onLoadResource(WebView view, String url) {
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			
			// The spinner set by updateRefreshIcon is removed by clearing the action view.
			isPageLoading = false;
			
			if (refreshMenuItem != null) {
				// Update the refresh button
				android.support.v4.view.MenuItemCompat.setActionView(refreshMenuItem, null);
			}

			// Make sure all cookies synch
			CookieSyncManager.getInstance().sync();
			
			// Check for and clear history of about:blank pages.
			if(url.equals("about:blank")) {
				// Clearing history removes the whole back list, so Back cannot return to the blank
				// error page or to the pages before it.
				view.clearHistory();
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// The blank page loaded after an error must not replace lastPageUrl, otherwise refresh
			// and retry would reload the blank page.
			if(!url.equals("about:blank")) {
				lastPageUrl = url;
			}
			
			isPageLoading = true;
			updateRefreshIcon();
		}

		@SuppressWarnings("deprecation")
		// This is a backward compatible handler so disable warnings.
		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			
			// The older error overload goes through the same retry logic as the API 24 overload
			// below.
			showRetryDialog(view, failingUrl);
		}

		@TargetApi(24)
		@Override
		public void onReceivedError(WebView view,
				WebResourceRequest request, WebResourceError error) {
			
			// On API 24+ this fires for subresources too; showRetryDialog filters them by
			// comparing the URL with lastPageUrl.
			showRetryDialog(view, request.getUrl().toString());
		}

		@TargetApi(Build.VERSION_CODES.O)
		@Override
		public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
			// This nulls the activity's WebView and returns true, so the app keeps running; every
			// later null-checked use becomes a no-op.
			if (webView != null) {
				webView.destroy();
				webView = null;
			}
			return true; // Don't crash!
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			
			WebResourceResponse result = null;
			
			// result is always null here, so this always defers to the default behaviour.
			if(result == null) {
				result = super.shouldInterceptRequest(view, url);
		    }
				
			return result;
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
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	/**
	 * Update the icon in the actionbar.
	 *
	 */
	protected final void updateRefreshIcon() {
		// The icon is swapped for the refresh_progress layout while a page loads, and
		// onPageFinished sets it back.
		if (refreshMenuItem != null) {
			// Update the refresh button
			android.support.v4.view.MenuItemCompat.setActionView(refreshMenuItem, R.layout.refresh_progress);
		}
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		// A fixed type label that is reported with the activity title.
		return "Custom Page";
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Custompage840128_activity_title);
	}
}
