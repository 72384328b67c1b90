/*
 * Shows one WebView screen and keeps it in step with the activity lifecycle. onCreate loads one of
 * three things: a bundled asset page named by an intent extra, the saved WebView state, or a
 * default URL from a string resource. CustomWebViewClient decides for each navigation whether the
 * WebView loads the URL itself or sends it to another app through an intent. It also swaps a
 * failed main page for about:blank with a retry dialog, and drives the refresh menu spinner.
 * CustomWebChromeClient answers geolocation prompts, keeping the callback and origin in fields
 * until onRequestPermissionsResult delivers the user's answer.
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

public class Custompage955064 extends AndromoActivity {
	

	int pendingIndex = -1;
	private int savedIndex = -1;
	/**
	 * When true, handleUrl sends any non-web URI that no earlier scheme branch matched to an
	 * outside app. When false, sms and smsto go through launchExternalIntent, and other URLs
	 * either load in the WebView or get the about:blank handling.
	 */
	private boolean useCustomSchemeHandling = true;
    /**
     * Set in onPageStarted and cleared in onPageFinished, so onCreateOptionsMenu can show the
     * spinner if the menu is built in the middle of a load.
     */
    private boolean pageLoading = false;
	/**
	 * Last URL whose load started, excluding about:blank. Refresh and Retry reload it, and
	 * showConnectionError ignores failures whose URL differs from it.
	 */
	private String currentUrl;
	/**
	 * True only between onResume and onPause, which keeps the error dialog from opening while the
	 * activity is not in the foreground.
	 */
	private boolean resumed;
	/**
	 * While false, WebView geolocation stays off and every page prompt is denied at once.
	 */
	private boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;
    /**
     * Holds a pending geolocation prompt from the permission request until
     * onRequestPermissionsResult answers it.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;
	/**
	 * Both location permissions are requested together under request code 1, which
	 * onRequestPermissionsResult checks for.
	 */
	private static String[] locationPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private static AndromoActivity.ActivityHelper activityHelper = new AndromoActivity.ActivityHelper();

		
	@Override
	protected void setContentView() {
		setContentView(R.layout.webview_main);
	}

	WebView webView;


	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Custompage955064_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Custom Page";
	}

    @Override
	protected boolean isToolbarEnabled() {
		return true;
	}
	
	@Override
	protected boolean isDetailActivity() {
		return false;
	}	
	
    // Calls a public no-argument WebView method by name, ignoring any failure.
    private void invokeWebViewMethod(String methodName) {
        if (webView != null) {
            Method method;
            try {
                // A null parameter-type array selects the no-argument overload, which is then
                // invoked with an empty argument array.
                method = WebView.class.getMethod(methodName, (Class<?>[]) null);
                method.invoke(webView, new Object[0]);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
    }	

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        return;
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setToolbarTitle(R.string.Custompage955064_activity_title);

        // Creates the sync manager that onResume, onPause and onPageFinished later get through
        // getInstance().
        CookieSyncManager.createInstance(this);

        webView = (WebView)findViewById(R.id.webView1);
		webView.setWebChromeClient(new CustomWebChromeClient());
		if (geolocationEnabled) webView.getSettings().setGeolocationEnabled(true);
		webView.setWebViewClient(new CustomWebViewClient());
		

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// Points the WebView's database storage at the app's own data directory, built from the
		// package name.
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);

		// Mixed-content mode and third-party cookie acceptance are set only on Lollipop and later.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}

        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

        // One zoomEnabled flag drives all of the zoom and viewport settings. The on-screen zoom
        // buttons are hidden, so pinch-zoom works without them.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		// Sends each download to any activity that can view the URL with its MIME type. If none
		// exists, IntentHelper.openUrl gets the bare URL instead.
		webView.setDownloadListener(new DownloadListener() {
		    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		        Intent intent = new Intent(Intent.ACTION_VIEW);
		        intent.setDataAndType(Uri.parse(url), mimetype);
            try {
			    startActivity(intent);
            } catch (ActivityNotFoundException e) {
                IntentHelper.openUrl(webView.getContext(), url);
            }
        }
		});
		String url = "";
		Intent activityIntent = getIntent();
		if (activityIntent != null) {
			url = activityIntent.getStringExtra("top.free.police.scanner.apps.NAVIGATION_PAGE");
		}
		if (url != null && !url.equals("")) {
			url = "file:///android_asset/Custompage955064" + url;
			webView.loadUrl(url);
		} else if (savedInstanceState != null){
			webView.restoreState(savedInstanceState);
		} else {
			webView.loadUrl(getString(R.string.Custompage955064_webview_content));
		}
		LinearLayout adLayout = (LinearLayout)findViewById(R.id.contentAdLayout);
		AdLoader.loadAd(this, adLayout, AdPlacement.NONE, false);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (webView != null) {
			// Stores the WebView's back/forward list in the bundle, which onCreate reads back
			// through restoreState.
			webView.saveState(outState);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onResume() {
		super.onResume();
        // The WebView's own onResume and onPause are reached by reflection, so a failure there is
        // silently ignored. Cookie syncing starts here and stops in onPause, so the two calls stay
        // paired.
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
		resumed = true;
	}

	@Override
	public void onPause() {
		super.onPause();
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
		resumed = false;
	}	
	
	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		// Destroys the WebView before super.onDestroy and nulls the field, so later key, refresh
		// and reflection calls see null and do nothing.
		if (webView != null) {
			webView.destroy();
			webView = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // The back key walks the WebView history first and reaches the activity only when there is
	    // nothing left to go back to.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
	        webView.goBack();
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}

	final class CustomWebViewClient extends WebViewClient {
		/**
		 * Last URL that handleUrl dealt with. In the non-custom branch, a request for about:blank
		 * reopens this URL.
		 */
		String lastUrl = "";

		/**
		 * Records the URI, then starts the intent IntentHelper builds for the scheme. It returns
		 * true on success, or shows a toast and returns false on any exception; handleUrl ignores
		 * the result.
		 */
		private boolean launchExternalIntent(Uri uri, String uriScheme) {
			lastUrl = uri.toString();
			try {
				startActivity(IntentHelper.createIntent(uri, uriScheme));
				return true;
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
				return false;
			}
		}

		/**
		 * Starts a plain intent with the given action and URI. A message id of 0 suppresses the
		 * toast when no app can handle it.
		 */
		private boolean startIntentWithFallback(String action, Uri uri, int noAppFoundMessageId) {
			lastUrl = uri.toString();
			try {
				startActivity(new Intent(action, uri));
				return true;
			} catch (Exception e) {
				if (noAppFoundMessageId != 0) {
					Toast.makeText(getApplicationContext(), noAppFoundMessageId, Toast.LENGTH_SHORT).show();
				}
				return false;
			}
		}

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			return handleUrl(view, request.getUrl());
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// A null or empty URL is swallowed, because returning true cancels the load.
			if (url == null || url.equals("")) {
				lastUrl = url;
				return true;
			}
			Uri uri = Uri.parse(url);
			return handleUrl(view, uri);
		}

		private void showConnectionError(final WebView view, String url) {
			// Reacts only when the failing URL is the main page; a failed image with a different
			// URL is ignored. The page is replaced by about:blank, and the dialog opens only when
			// the activity is resumed and not finishing.
			if (currentUrl == null || !currentUrl.equals(url)) return;
			view.loadUrl("about:blank");
			if (!resumed || isFinishing()) return;
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage955064.this);
            builder.setTitle("No Internet connection");
            builder.setMessage("Please check your connection and try again.");
            builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Retry works because onPageStarted never overwrote currentUrl with
                    // about:blank.
                    if (currentUrl != null) view.loadUrl(currentUrl);
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
		}

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			error.getErrorCode();
			String url = request.getUrl().toString();
			showConnectionError(view, url);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			showConnectionError(view, failingUrl);
		}

		@Override
		public boolean onRenderProcessGone (WebView view, RenderProcessGoneDetail detail) {
			// Destroys and nulls the crashed WebView. Returning true tells the system the app
			// handled the renderer loss, so the app process is not killed.
			if (webView != null) {
				webView.destroy();
				webView = null;
			}
			return true;
		}

		/**
		 * Returns false to let the WebView load the URI and true when the URI was handled
		 * elsewhere. Checks run in this order: app links, tel, sms/smsto (only when custom
		 * handling is off), mailto, geo, market, vnd.youtube, then the catch-all branch.
		 */
		private boolean handleUrl(WebView view, Uri uri) {
			String scheme = uri.getScheme();
			String urlString = uri.toString();
			if (UriUtils.isAppLink(uri)) {
				if (!IntentHelper.openAppLink(Custompage955064.this, uri)) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
				}
				lastUrl = uri.toString();
				return true;
			}
			if ("tel".equals(scheme)) {
				// The tel URI becomes a dial URI for ACTION_DIAL, which opens the dialer without
				// placing the call.
				startIntentWithFallback(Intent.ACTION_DIAL, IntentFactory2.rewrite(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
				return true;
			}	else if (!useCustomSchemeHandling && (("sms".equals(scheme) || ("smsto".equals(scheme))))) {
				launchExternalIntent(IntentFactory2.rewrite(uri, 5432), scheme);
				return true;
			} else if ("mailto".equals(scheme)) {
				startIntentWithFallback(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5418), R.string.no_email_clients_configured);
				return true;
			} else if ("geo".equals(scheme)) {
				startIntentWithFallback(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5418), R.string.no_app_found_to_open_map_location);
				return true;
			} else if ("market".equals(scheme)) {
				startIntentWithFallback(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5432), R.string.no_app_found_to_open_market_link);
				return true;
			} else if ("vnd.youtube".equals(scheme)) {
				startIntentWithFallback(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5383), R.string.no_app_found_to_open_url);
				return true;
			} else if (useCustomSchemeHandling) {
				String externalUrl = null;
				Uri externalUri = null;
				try {
					if (UriUtils.isWebUri(uri)) {
						// web URLs are loaded by the WebView itself
						lastUrl = urlString;
						return false;
					}
					externalUri = IntentFactory2.toExternalUri(uri);
                    externalUrl = externalUri.toString();
                    try {
						IntentHelper.openUrl(view.getContext(), externalUrl);
					} catch (ActivityNotFoundException e) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
					lastUrl = externalUrl;
					return true;
				} catch (Exception e) {
					if (UriUtils.isWebUri(uri)) {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))), Toast.LENGTH_SHORT).show();
						lastUrl = urlString;
						return true;
					} else if (externalUri != null) {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(externalUri)), Toast.LENGTH_SHORT).show();
						lastUrl = externalUrl;
						return true;
					} else {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
						lastUrl = urlString;
						return true;
					}
				}
			} else {
				// Without custom handling, the WebKit asset URL and ordinary URLs load in place,
				// and ordinary ones are recorded in lastUrl.
				if ("file:///android_asset/webkit/".equals(urlString)) {
					// let this internal URL load normally
					return false;
				} else if ("about:blank".equalsIgnoreCase(urlString)) {
					// reopen the last URL, handing app schemes back to handleUrl
					uri = Uri.parse(lastUrl);
					// If the last URL used one of these app schemes, it goes back through
					// handleUrl so the about:blank request reopens the app link instead of loading
					// it as a page.
					boolean isAppUrl = uri != null && ("andromo".equals(uri.getScheme()) ||
							"tel".equals(uri.getScheme()) ||
							"mailto".equals(uri.getScheme()) ||
							"geo".equals(uri.getScheme()) ||
							"market".equals(uri.getScheme()) ||
							"vnd.youtube".equals(uri.getScheme()) ||
							"sms".equals(uri.getScheme()) || "smsto".equals(uri.getScheme()));
					if (isAppUrl) {
						handleUrl(view, uri);
					} else {
						view.loadUrl(lastUrl);
					}
					return true;
				} else {
					lastUrl = urlString;
					return false;
				}
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Skipping about:blank keeps currentUrl on the real page after an error, so Retry and
			// Refresh still reload it.
			if (!url.equals("about:blank")) currentUrl = url;
            pageLoading = true;
			updateRefreshMenuItem();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
        	pageLoading = false;
			// Removing the action view puts back the normal refresh icon in place of the progress
			// layout.
			if (refreshMenuItem != null) android.support.v4.view.MenuItemCompat.setActionView(refreshMenuItem, null);
			// Cookies are flushed after every finished page.
			CookieSyncManager.getInstance().sync();
			// Clearing history here stops the back key from landing on the blank error page.
			if (url.equals("about:blank")) {
				// remove the about:blank entry from the WebView's history
				view.clearHistory();
			}
        }

		@Override
		public void onLoadResource(WebView view, String url) {
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}
	}

	private void updateRefreshMenuItem() {
		// Replaces the refresh icon with a progress layout while a page loads.
		if (refreshMenuItem != null) android.support.v4.view.MenuItemCompat.setActionView(refreshMenuItem, R.layout.refresh_progress);
	}

	MenuItem refreshMenuItem;
	
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.webview_options_menu, menu);
		refreshMenuItem = menu.findItem(R.id.refresh);
		// The menu can be created after onPageStarted has already run, so the spinner is restored
		// here.
		if (pageLoading) updateRefreshMenuItem();
	    return super.onCreateOptionsMenu(menu);
	}    

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        LinearLayout adLayout = (LinearLayout)findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, adLayout, AdPlacement.NONE, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	int itemId = item.getItemId();
    	// Refresh loads currentUrl rather than calling reload, because after an error the view
    	// holds about:blank and reload would only reload the blank page.
    	if (itemId == R.id.refresh) {
    		if (webView != null) {
    			if (currentUrl != null) {
                    webView.loadUrl(currentUrl);
                } else {
                    webView.reload();
                }
    		}
    	} else {
    		return super.onOptionsItemSelected(item);
    	}
    	return true;
    }

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}
    
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 with a pending prompt is handled here; anything else goes to the
        // superclass.
        if (requestCode != 1 || geoCallback == null || geoOrigin == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        boolean granted = false;
        // The grant counts only if the results are non-empty and every entry is granted; an empty
        // result, such as from an interrupted request, counts as a denial.
        if (grantResults.length > 0) {
            granted = true;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
        // Passes false for retain, so the answer is not remembered. The fields are cleared so a
        // later result cannot reuse the callback.
        geoCallback.invoke(geoOrigin, granted, false);
        geoCallback = null;
        geoOrigin = null;
    }

	final class CustomWebChromeClient extends WebChromeClient {
        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            if (!geolocationEnabled) {
                callback.invoke(origin, false, false);
                return;
            }
            // The prompt is granted at once only when both fine and coarse location are already
            // held.
            boolean geoAvailable = android.support.v4.content.ContextCompat.checkSelfPermission(Custompage955064.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                            android.support.v4.content.ContextCompat.checkSelfPermission(Custompage955064.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
            if (geoAvailable) {
                callback.invoke(origin, true, false);
                return;
            }
            geoCallback = callback;
            geoOrigin = origin;
            // With no rationale needed, permissions are requested directly. Otherwise a dialog
            // explains first: OK requests them, while Cancel or dismissing the dialog denies the
            // page.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(Custompage955064.this, Manifest.permission.ACCESS_FINE_LOCATION) &&
                    !ActivityCompat.shouldShowRequestPermissionRationale(Custompage955064.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                ActivityCompat.requestPermissions(Custompage955064.this, locationPermissions, 1);
            } else {
                final String message = getString(R.string.location_permission_request);
                final DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which){
                            case DialogInterface.BUTTON_POSITIVE:
                                ActivityCompat.requestPermissions(Custompage955064.this, locationPermissions, 1);
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                geoCallback.invoke(geoOrigin, false, false);
                                break;
                        }
                    }
                };
                new android.support.v7.app.AlertDialog.Builder(Custompage955064.this)
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, clickListener)
                        .setNegativeButton(android.R.string.cancel, clickListener)
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                geoCallback.invoke(geoOrigin, false, false);
                            }
                        })
                        .create()
                        .show();
            }
        }

		
		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// Grants twice the estimated size; for example, an estimate of 5 MB yields a quota of
			// 10 MB.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}
	}
	

    @Override
    public String[] getParentClassNamesArray() {
        // Parent class names come from a string array resource rather than from code.
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isParentReachable() {
        return activityHelper.isParentReachable(this,  "material");
    }

}
