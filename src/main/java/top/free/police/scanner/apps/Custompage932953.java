/*
 * Shows one web page in a WebView inside a toolbar activity, with a refresh menu item, Back-key
 * navigation through page history and a banner ad. WebPageClient sees each navigation and either
 * lets the WebView load it or hands it to another app by intent, keeping the last routed URL in
 * lastUrl. ChromeClient answers location prompts and parks the pending callback in geoCallback and
 * geoOrigin until the dialog or onRequestPermissionsResult answers it. The clients and the
 * lifecycle methods share currentUrl, pageLoading, isResumed and webView, which the renderer-crash
 * handler can set to null.
 */
package top.free.police.scanner.apps;

import android.Manifest;
import android.annotation.SuppressLint;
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

public class Custompage932953 extends AndromoActivity {
	
	/**
	 * Last URL a page started loading, never about:blank; used by refresh, by Retry, and to tell
	 * whether a failed request was the main page.
	 */
	private String currentUrl;
	/**
	 * When true, schemes not matched earlier in routeUrl are converted and opened outside the app,
	 * and sms/smsto links skip their own branch and fall into that path.
	 */
	private boolean externalHandlingEnabled = true;
	/**
	 * Set in onPageStarted and cleared in onPageFinished, so a menu built during a load can still
	 * show the spinner.
	 */
	private boolean pageLoading = false;

	/**
	 * Null until onCreateOptionsMenu runs; every use checks for null.
	 */
	MenuItem refreshItem;
	WebView webView;
	private boolean zoomEnabled = true;
	
	int pendingState = -1;
	private int pendingCode = -1;
	/**
	 * Left false, so onCreate never turns on WebView geolocation and every location prompt is
	 * denied at once.
	 */
	private boolean geolocationEnabled = false;
    /**
     * Pending prompt callback and origin, held across the asynchronous permission request and
     * cleared once it has been answered.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;
    /**
     * True only between onResume and onPause; the connection error dialog is shown only while it
     * is true.
     */
    private boolean isResumed;
    
    /**
     * Both permissions are requested together with request code 1, which
     * onRequestPermissionsResult checks for.
     */
    private static String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private static AndromoActivity.ActivityHelper helper = new AndromoActivity.ActivityHelper();
	
	final class ChromeClient extends WebChromeClient {

		/**
		 * Grants twice the size the page asked for, for example 10 MB when estimatedSize is 5 MB.
		 */
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
			quotaUpdater.updateQuota(estimatedSize * 2);
		}

		/**
		 * If both location permissions are already granted, the page is allowed at once; otherwise
		 * the request is parked, with an optional rationale dialog shown first.
		 */
		public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
			if (geolocationEnabled) {
				if (ContextCompat.checkSelfPermission(Custompage932953.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
						&& ContextCompat.checkSelfPermission(Custompage932953.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
					// The last argument false means WebView does not remember this decision, so
					// the next request asks again.
					callback.invoke(origin, true, false);
				} else {
					// Stored so the dialog listeners or onRequestPermissionsResult can answer the
					// page later.
					geoCallback = callback;
					geoOrigin = origin;

					// The rationale is shown when the system advises it for either of the two
					// permissions.
					if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage932953.this, Manifest.permission.ACCESS_FINE_LOCATION)
							|| ActivityCompat.shouldShowRequestPermissionRationale(Custompage932953.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
						final String rationale = getString(R.string.location_permission_request);
						final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// OK starts the system request, which is answered in
								// onRequestPermissionsResult; Cancel denies at once.
								switch (which) {
									case DialogInterface.BUTTON_POSITIVE:
										ActivityCompat.requestPermissions(Custompage932953.this, locationPermissions, 1);
										break;
									case DialogInterface.BUTTON_NEGATIVE:
										geoCallback.invoke(geoOrigin, false, false);
										break;
								}
							}
						};

						// Dismissing the dialog without a button also denies, so the page is not
						// left waiting for an answer.
						DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								geoCallback.invoke(geoOrigin, false, false);
							}
						};

                        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage932953.this);
                        builder.setMessage(rationale).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).setOnCancelListener(cancelListener).create().show();
					} else {
						ActivityCompat.requestPermissions(Custompage932953.this, locationPermissions, 1);
					}
				}
			} else {
				// Geolocation is switched off for this page, so each prompt is refused.
				callback.invoke(origin, false, false);
			}
		}
	}
	
	final class WebPageClient extends WebViewClient {
		/**
		 * Last URL routed or loaded in place; when an about:blank navigation arrives, this is the
		 * link that gets replayed.
		 */
		String lastUrl = "";

        public void onLoadResource(WebView view, String url) {
        }

		/**
		 * Stops the spinner, flushes cookies, and clears history after the about:blank placeholder
		 * so Back does not return to the blank page.
		 */
		public void onPageFinished(WebView view, String url) {
            pageLoading = false;

            if (refreshItem != null) {
                android.support.v4.view.MenuItemCompat.setActionView(refreshItem, null);
            }

            CookieSyncManager.getInstance().sync();
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
		}

		/**
		 * about:blank is not stored, so Retry and refresh go back to the real page instead of the
		 * placeholder.
		 */
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			if (!url.equals("about:blank")) {
				currentUrl = url;
			}

			pageLoading = true;
			animateRefresh();
		}
		
		/**
		 * Older callback; both overloads share the same dialog logic.
		 */
		public void onReceivedError(final WebView view, int errorCode, String description, String failingUrl) {
			this.showConnectionErrorDialog(view, failingUrl);
		}

        /**
         * This overload also fires for subresources; showConnectionErrorDialog ignores any failure
         * whose URL differs from currentUrl.
         */
        @TargetApi(Build.VERSION_CODES.N)
        public void onReceivedError(final WebView view, WebResourceRequest request, WebResourceError error) {
            int errorCode = error.getErrorCode();

            String failingUrl = request.getUrl().toString();

            this.showConnectionErrorDialog(view, failingUrl);
        }

		/**
		 * Destroys and drops the WebView after its renderer dies; returning true tells the system
		 * the app has handled it, and later code checks webView for null.
		 */
		public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
			if (Custompage932953.this.webView != null) {
				Custompage932953.this.webView.destroy();
				webView = null;
			}
			return true;
		}

        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        /**
         * API 24 overload; the request already carries a parsed Uri.
         */
        @TargetApi(24)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return this.routeUrl(view, request.getUrl());
		}
		
		/**
		 * A null or empty URL is recorded and consumed, so the WebView never loads it.
		 */
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if ((url != null) && !url.equals("")) {
				return this.routeUrl(view, Uri.parse(url));
			} else {
				lastUrl = url;
				return true;
			}
		}

        /**
         * Only a failure of the main page counts: it is replaced by about:blank, and the dialog is
         * shown only while the activity is resumed and not finishing.
         */
        private void showConnectionErrorDialog(final WebView view, String failingUrl) {
            if ((Custompage932953.this.currentUrl != null) && Custompage932953.this.currentUrl.equals(failingUrl)) {
                view.loadUrl("about:blank");

                if (Custompage932953.this.isResumed && !Custompage932953.this.isFinishing()) {
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage932953.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new android.content.DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (Custompage932953.this.currentUrl != null) {
                                // currentUrl still holds the failed page, because onPageStarted
                                // skipped about:blank.
                                view.loadUrl(Custompage932953.this.currentUrl);
                            }
                        }
                    });
                    builder.setNegativeButton("Cancel", new android.content.DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        }

        // Returns false to let the WebView load the URL, true when it was handled here
        private boolean routeUrl(WebView view, Uri uri) {
            // Branch order matters: app links first, then dial, sms (only when external handling
            // is off), mail, map, market and video schemes, then the external path, then the asset
            // root, then in-place loading.
            String scheme = uri.getScheme();
            String url = uri.toString();

            if (UriUtils.isAppLink(uri)) {
                if (!IntentHelper.openAppLink(Custompage932953.this, uri)) {
                    Toast.makeText(Custompage932953.this.getApplicationContext(), Custompage932953.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
                }
                lastUrl = uri.toString();
                return true;
            } else if ("tel".equals(scheme)) {
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call; true is returned even when no dialer exists, and a toast is shown then.
                startIntent("android.intent.action.DIAL", IntentFactory2.rewrite(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            } else if (!Custompage932953.this.externalHandlingEnabled && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                // The result of startSchemeIntent is ignored; the link is consumed either way.
                startSchemeIntent(IntentFactory2.rewrite(uri, 5432), scheme);
                return true;
            } else if ("mailto".equals(scheme)) {
                startIntent("android.intent.action.VIEW", IntentFactory2.rewrite(uri, 5418), R.string.no_email_clients_configured);
                return true;
            } else if ("geo".equals(scheme)) {
                startIntent("android.intent.action.VIEW", IntentFactory2.rewrite(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            } else if ("market".equals(scheme)) {
                startIntent("android.intent.action.VIEW", IntentFactory2.rewrite(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            } else if ("vnd.youtube".equals(scheme)) {
                startIntent("android.intent.action.VIEW", IntentFactory2.rewrite(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            } else if (Custompage932953.this.externalHandlingEnabled) {
                Uri externalUri = null;
                try {
                    // Web URIs stay in the WebView; any other scheme is converted and handed to
                    // the system.
                    if (UriUtils.isWebUri(uri)) {
                        lastUrl = url;
                        return false;
                    }

                    externalUri = IntentFactory2.toExternalUri(uri);
                    url = externalUri.toString();
                    try {
                        IntentHelper.openUrl(view.getContext(), url);
                    } catch (ActivityNotFoundException e2) {
                        Toast.makeText(Custompage932953.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    lastUrl = url;
                    return true;
                } catch (Exception e) {
                    if (UriUtils.isWebUri(uri)) {
                        Toast.makeText(Custompage932953.this.getApplicationContext(), Custompage932953.this.getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))), Toast.LENGTH_SHORT).show();
                    } else if (externalUri != null) {
                        Toast.makeText(Custompage932953.this.getApplicationContext(), Custompage932953.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(externalUri)), Toast.LENGTH_SHORT).show();
                        lastUrl = url;
                        return true;
                    } else {
                        Toast.makeText(Custompage932953.this.getApplicationContext(), Custompage932953.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
                    }
                    lastUrl = url;
                    return true;
                }
            } else if ("file:///android_asset/webkit/".equals(url)) {
                return false;
            } else {
                if ("about:blank".equalsIgnoreCase(url)) {
                    Uri lastUri = Uri.parse(this.lastUrl);
                    boolean routeable = false;
                    if (lastUri != null) {
                        String lastScheme = lastUri.getScheme();
                        if ("andromo".equals(lastScheme) || "tel".equals(lastScheme) || "mailto".equals(lastScheme) || "geo".equals(lastScheme) || "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme) || "sms".equals(lastScheme) || "smsto".equals(lastScheme)) {
                            routeable = true;
                        }
                    }

                    if (routeable) {
                        this.routeUrl(view, lastUri);
                    } else {
                        view.loadUrl(this.lastUrl);
                    }
                    return true;
                }
                // Every other URL loads in place and becomes the replay target.
                lastUrl = url;
                return false;
            }
        }

        /**
         * Stores lastUrl before launching so a later about:blank replay can reopen the link; on
         * failure it shows a toast and returns false.
         */
        private boolean startSchemeIntent(Uri uri, String scheme) {
            this.lastUrl = uri.toString();

            try {
                Intent intent = IntentHelper.createIntent(uri, scheme);
                Custompage932953.this.startActivity(intent);
                return true;
            } catch (Exception e) {
                Toast.makeText(Custompage932953.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        /**
         * A toastResourceId of 0 would launch silently on failure; every caller here passes a
         * message id.
         */
        private boolean startIntent(String action, Uri uri, int toastResourceId) {
            this.lastUrl = uri.toString();

            boolean valid;
            try {
                Intent intent = new Intent(action, uri);
                Custompage932953.this.startActivity(intent);

                valid = true;
            } catch (Exception e) {
                valid = false;

                if (toastResourceId != 0) {
                    Toast.makeText(Custompage932953.this.getApplicationContext(), toastResourceId, Toast.LENGTH_SHORT).show();
                }
            }

            return valid;
        }
    }

	/**
	 * Swaps the refresh icon for a progress layout; onPageFinished restores the icon by clearing
	 * the action view.
	 */
	protected final void animateRefresh() {
        if (refreshItem != null) {
            android.support.v4.view.MenuItemCompat.setActionView(refreshItem, R.layout.refresh_progress);
        }
    }

	@Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Custompage932953_activity_title);
    }

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Custom Page";
	}

	@Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    /**
     * Parent activity class names come from a string array resource.
     */
    @Override
    public String[] getParentClassNamesArray() {
        return this.getResources().getStringArray(R.array.activity_000_classes);
    }

	@Override
    protected boolean isDetailActivity() {
        return false;
    }

	@Override
    protected boolean isParentReachable() {
        // Delegates to the shared static helper with the "material" style key.
        return helper.isParentReachable(this, "material");
    }

	@Override
    protected boolean isToolbarEnabled() {
        return true;
    }

	/**
	 * Back steps through page history in onKeyDown, not here.
	 */
	@Override
    public void onBackPressed() {
        super.onBackPressed();
    }
	
	/**
	 * CookieSyncManager.createInstance must run before the getInstance calls in onResume, onPause
	 * and onPageFinished, which would throw otherwise.
	 */
	@SuppressLint({"SetJavaScriptEnabled", "NewApi"})
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setToolbarTitle(R.string.Custompage932953_activity_title);
		CookieSyncManager.createInstance(this);
		webView = (WebView) findViewById(R.id.webView1);
		webView.setWebChromeClient(new ChromeClient());
		if (geolocationEnabled) webView.getSettings().setGeolocationEnabled(true);
		webView.setWebViewClient(new WebPageClient());
		webView.getSettings().setJavaScriptEnabled(true);
		
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// Web databases are kept under the app's own data directory.
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);

		// From Lollipop on, mixed HTTP/HTTPS content is allowed in compatibility mode and
		// third-party cookies are accepted.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}
		
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        // One flag drives all five zoom settings; the on-screen buttons stay hidden, so zooming is
        // pinch only.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);
        
        // Downloads go to any app that views the MIME type; if none exists, the raw URL is opened
        // through IntentHelper instead.
        webView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String urlToDownload, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(urlToDownload), mimetype);

                try {
                	startActivity(intent);
                } catch (ActivityNotFoundException e) {
                	IntentHelper.openUrl(webView.getContext(), urlToDownload);
                }
            }
        });
        
        // The page source is chosen in order: an asset page named by the intent extra, then saved
        // state, then the configured URL.
        String navigationPage = "";
        Intent intent = getIntent();
        if (intent != null) {
        	navigationPage = intent.getStringExtra("top.free.police.scanner.apps.NAVIGATION_PAGE");
        }
        if ((navigationPage != null) && !navigationPage.equals("")
                && isWithinAssets("file:///android_asset/" + "Custompage932953" + navigationPage)) {
        	// Load page from Assets
        	String url = "file:///android_asset/" + "Custompage932953" + navigationPage;
            webView.loadUrl(url);
        } else if (savedInstanceState != null) {
        	webView.restoreState(savedInstanceState);
        } else {
        	// Load the configured page
            String url = getString(R.string.Custompage932953_webview_content);
        	webView.loadUrl(url);
        }

		// Ad loading runs here and again in onDelayedAdLoad.
		LinearLayout bannerAdLayout = (LinearLayout) findViewById(R.id.contentAdLayout);
		AdLoader.loadAd(this, bannerAdLayout, AdPlacement.NONE, false);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.webview_options_menu, menu);
		// Menu creation can come after a load has started, so the spinner is restored from
		// pageLoading.
		refreshItem = menu.findItem(R.id.refresh);
		
		if (pageLoading) {
			animateRefresh();
		}
		
        return super.onCreateOptionsMenu(menu);
    }
	
	@Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();

		LinearLayout bannerAdLayout = (LinearLayout) findViewById(R.id.contentAdLayout);
		AdLoader.loadAd(this, bannerAdLayout, AdPlacement.NONE, false);
    }
	
	@Override
    public void onDestroy() {
        // The WebView is destroyed before super.onDestroy, unless the renderer-crash handler has
        // already done so.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back moves through web history while there is any; otherwise it falls through to the
		// default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (webView != null) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.refresh:
				if (webView != null) {
					// Loading currentUrl rather than calling reload recovers from the about:blank
					// error placeholder; reload is used only before any page has started.
					if (currentUrl != null) {
						webView.loadUrl(currentUrl);
					} else {
						webView.reload();
					}
				}
				break;
			default:
				return super.onOptionsItemSelected(item);
		}

        return true;
    }
	
	@Override
    public void onPause() {
        super.onPause();
        
        // Pauses the WebView by reflection, stops cookie syncing and blocks the error dialog until
        // the next resume.
        this.invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        this.isResumed = false;
    }

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Other request codes, or a result with no pending prompt, go to the superclass.
		if ((requestCode != 1) || (geoCallback == null) || (geoOrigin == null)) {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			return;
		}

		boolean allowed = true;
		// Both permissions must be granted; an empty result, as from an interrupted request,
		// counts as denied.
		if (grantResults.length > 0) {
			for (int grantResult : grantResults) {
				if (grantResult != PackageManager.PERMISSION_GRANTED) {
					allowed = false;
					break;
				}
			}
		} else {
			allowed = false;
		}
		geoCallback.invoke(geoOrigin, allowed, false);
		// Clearing these makes a later result with code 1 and nothing pending fall through to the
		// superclass.
		geoCallback = null;
		geoOrigin = null;
		return;
	}

	@Override
    public void onResume() {
        super.onResume();
        
        // Resumes the WebView, restarts cookie syncing and allows the error dialog again.
        this.invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        this.isResumed = true;
    }

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (webView != null) {
	        // Saved history is restored in onCreate only when no asset page was requested.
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
	protected void setContentView() {
		this.setContentView(R.layout.webview_main);
	}

    /**
     * Accepts only file: URLs with no ".." path part, split on both slash and backslash, so
     * "a\..\b" is rejected too.
     */
    private static boolean isWithinAssets(String url) {
        Uri uri = Uri.parse(url);
        if (!"file".equals(uri.getScheme())) {
            return false;
        }
        for (String segment : uri.getPathSegments()) {
            for (String part : segment.split("\\\\")) {
                if ("..".equals(part.trim())) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Looks up a public no-argument WebView method by name and calls it; each reflection failure
     * is swallowed, so a missing method makes this a no-op.
     */
    private void invokeWebViewMethod(String name) {
        if (webView != null) {
            try {
                Method method = WebView.class.getMethod(name);
                method.invoke(webView, new Object[0]);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e2) {
            } catch (InvocationTargetException e3) {
            }
        }
    }
}
