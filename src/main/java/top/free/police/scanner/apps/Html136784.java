/*
 * Shows one WebView screen with bundled HTML asset pages or a default URL string, plus a toolbar
 * refresh item and an ad slot. onCreate sets up the WebView, installs WebPageClient for navigation
 * and load errors and ChromeClient for storage quota and location prompts, then chooses what to
 * load. WebPageClient sends special URI schemes to other apps through intents and records lastUrl,
 * so an about:blank page can be replaced by the last target. Page start and finish toggle
 * pageLoading, which drives the refresh icon. Location prompts are parked in geoCallback and
 * geoOrigin until onRequestPermissionsResult answers them for request code 1.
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
import android.support.v4.view.MenuItemCompat;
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

public class Html136784 extends AndromoActivity {
	int defaultFlag = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setToolbarTitle(R.string.Html136784_activity_title);

		// The cookie sync manager must exist before onPause, onResume and onPageFinished call
		// CookieSyncManager.getInstance(), which fails if createInstance was never called.
		CookieSyncManager.createInstance(this);

		webView = (WebView) findViewById(R.id.webView1);
		webView.setWebChromeClient(new ChromeClient());

		// geolocationEnabled is declared false and is never set in this class, so this branch is
		// skipped and ChromeClient denies every location prompt.
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}

		webView.setWebViewClient(new WebPageClient());

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

			// Ensure third-party cookies are accepted
			CookieManager cookieManager = CookieManager.getInstance();
			// The third-party cookie switch exists only from Lollipop on, which is why it sits
			// inside the version check.
			cookieManager.setAcceptThirdPartyCookies(webView, true);
		}

		webView.getSettings().setDatabaseEnabled(true);
		// The database directory is built from the package name; for a package "a.b" it becomes
		// "/data/data/a.b/databases/".
		String databasePath = "/data/data/" + this.getPackageName() + "/databases/";
		webView.getSettings().setDatabasePath(databasePath);

		webView.getSettings().setDomStorageEnabled(true);

		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

		// zoomEnabled is declared true, so pinch zoom stays available while
		// setDisplayZoomControls(false) hides the on-screen buttons; overview mode and wide
		// viewport follow the same flag.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		webView.setDownloadListener(new DownloadListener() {

			// Downloads are handed to another app as a view intent carrying the server's MIME
			// type; if no app accepts that URL and type pair, IntentHelper.openUrl gets the bare
			// URL instead.
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setDataAndType(Uri.parse(url), mimetype);

				try {
					startActivity(i);
				} catch (ActivityNotFoundException e) {
					IntentHelper.openUrl(webView.getContext(), url);
				}	
			}
		});

		Intent i = getIntent();
		String fullFileName = "";
		if (i != null) {
			fullFileName = i.getStringExtra("top.free.police.scanner.apps.NAVIGATION_PAGE");
		}

		// A page extra takes priority over saved state, so recreating the screen while the extra
		// is present reloads that page and drops the restored history.
		if (fullFileName != null && !fullFileName.equals("")) {
			String pageUrl = "file:///android_asset/Html136784" + fullFileName;
			webView.loadUrl(pageUrl);
		} else {
			if (savedInstanceState != null) {
				webView.restoreState(savedInstanceState);
			} else {
				webView.loadUrl(getString(R.string.Html136784_webview_content));
			}
		}

		AdLoader.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdPlacement.NONE, false);
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		AdLoader.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdPlacement.NONE, false);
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
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "HTML Archive";
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Html136784_activity_title);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first steps through WebView history and falls to the activity default only when
		// there is none. The null check matters because onDestroy and onRenderProcessGone clear
		// webView.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
			webView.goBack();

			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (webView != null) {
			// The saved back/forward list is what onCreate's restoreState rebuilds, but only when
			// no page extra was supplied.
			webView.saveState(outState);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected boolean isDetailActivity() {
		return false;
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
		if (webView != null) {
			webView.destroy();
			// Nulling after destroy makes every later null-checked path (back key, refresh,
			// pause/resume, state saving) skip the dead view.
			webView = null;
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();

		// The call goes through invokeWebViewMethod, so a missing or failing method is silently
		// ignored.
		invokeWebViewMethod("onPause");

		CookieSyncManager.getInstance().stopSync();

		// resumed gates the connection-error dialog so it is not shown while the screen is paused.
		resumed = false;
	}

	@Override
	public void onResume() {
		super.onResume();

		invokeWebViewMethod("onResume");

		CookieSyncManager.getInstance().startSync();

		resumed = true;
	}

	final class WebPageClient extends WebViewClient {
		/**
		 * lastUrl holds the last URL this client let load or sent out; an about:blank load uses it
		 * to go back to that target.
		 */
		String lastUrl = "";

		/**
		 * Returns false and shows a toast if startActivity throws; passing 0 as the resource id
		 * suppresses the toast. Callers in handleUrl ignore the result and return true anyway.
		 */
		private boolean launchIntent(String action, Uri uri, int noIntentErrorStringResId) {
			lastUrl = uri.toString();
			try {
				Intent i = new Intent(action, uri);
				startActivity(i);
				return true;
			} catch (Exception ex) {
				if (noIntentErrorStringResId != 0) {
					Toast.makeText(getApplicationContext(), noIntentErrorStringResId, Toast.LENGTH_SHORT).show();
				}

				return false;
			}
		}

		/**
		 * Same pattern as launchIntent, but the intent comes from IntentHelper.createIntent and a
		 * failure always toasts.
		 */
		private boolean openExternalUri(Uri uri, String scheme) {
			lastUrl = uri.toString();
			try {
				Intent i = IntentHelper.createIntent(uri, scheme);
				startActivity(i);
				return true;
			} catch (Exception ex) {
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
				return false;
			}
		}

		/**
		 * The return value feeds shouldOverrideUrlLoading: true stops the WebView loading the URI,
		 * false lets it load. Checks run in order, so app links win over schemes. When
		 * useCustomSchemeHandling is on, its branch takes every remaining URI before the asset and
		 * about:blank checks.
		 */
		private boolean handleUrl(WebView view, Uri uri) {
			String scheme = uri.getScheme();
			String url = uri.toString();

			if (UriUtils.isAppLink(uri)) {
				if (!IntentHelper.openAppLink(Html136784.this, uri)) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
				}
				lastUrl = uri.toString();
			} else if ("tel".equals(scheme)){
				// ACTION_DIAL opens the dialer with the number filled in but does not place the
				// call.
				launchIntent(Intent.ACTION_DIAL, IntentFactory2.rewrite(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
				return true;
			} else if (!useCustomSchemeHandling && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				openExternalUri(IntentFactory2.rewrite(uri, 5432), scheme);
				return true; 
			} else if ("mailto".equals(scheme)) {
				launchIntent(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5418), R.string.no_email_clients_configured);
				return true;
			} else if ("geo".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
			} else if ("market".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            }  else if ("vnd.youtube".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            } else if(useCustomSchemeHandling) {
				Uri finalUri = null;
				try {
					if (UriUtils.isWebUri(uri)) {
						lastUrl = url;
						return false;
					}
					finalUri = IntentFactory2.toExternalUri(uri);
					url = finalUri.toString();
					try {
						IntentHelper.openUrl(view.getContext(), url);
					} catch (ActivityNotFoundException e) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
					lastUrl = url;
				} catch(Exception ex) {
					if (UriUtils.isWebUri(uri)) {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))), Toast.LENGTH_SHORT).show();
						lastUrl = url;
					} else {
						if (finalUri != null) {
							Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(finalUri)), Toast.LENGTH_SHORT).show();
							lastUrl = url;
						} else {
							Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
							lastUrl = url;
						}
					}
				}
			} else if ("file:///android_asset/webkit/".equals(url)) {
				return false;
			} else if ("about:blank".equalsIgnoreCase(url)) {
				Uri targetUri = Uri.parse(lastUrl);
				boolean externalSchemeUri = false;
				if (targetUri != null) {
					String uriCheckScheme = targetUri.getScheme();
					externalSchemeUri = "andromo".equals(uriCheckScheme) || "tel".equals(uriCheckScheme) 
							|| "mailto".equals(uriCheckScheme) || "geo".equals(uriCheckScheme)
							|| "market".equals(uriCheckScheme) || "vnd.youtube".equals(uriCheckScheme) 
							|| "sms".equals(uriCheckScheme)
							|| "smsto".equals(uriCheckScheme);
				}

				if (externalSchemeUri) {
					handleUrl(view, targetUri);
				} else {
					view.loadUrl(lastUrl);
				}

				return true;
			} else {
				// Any other URI is recorded and left to the WebView to load.
				lastUrl = url;

				return false;
			}

			// Reached by the app-link branch and by the custom-scheme branch for non-web URIs,
			// both of which keep the WebView from loading.
			return true;
		}

		/**
		 * Acts only when the failing URL is the main page in currentUrl, so failed sub-resources
		 * do not blank the page. It loads about:blank, which onPageFinished uses to clear history.
		 * The dialog appears only while resumed and not finishing, and Retry reloads currentUrl.
		 */
		private void showConnectionError(WebView view, String url) {
			if (currentUrl != null && currentUrl.equals(url)) {
				view.loadUrl("about:blank");

				if (resumed && !isFinishing()) {
					android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Html136784.this);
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
					AlertDialog alert = builder.create();
					alert.show();
				}
			}
		}

		/**
		 * Newer request-based overload; both overloads route into handleUrl.
		 */
		@TargetApi(Build.VERSION_CODES.N)
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest  request) {
			return handleUrl(view, request.getUrl());
		}

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// A null or empty URL is blocked outright and recorded as lastUrl.
			if (url == null || url.equals("")) {
				lastUrl = url;
				return true;
			}

			return handleUrl(view, Uri.parse(url));
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        	showConnectionError(view, failingUrl);
        }

        @TargetApi(Build.VERSION_CODES.N)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            int errorCode = error.getErrorCode();
        	// Passes the request URL, so showConnectionError compares it with currentUrl and
        	// ignores failures of sub-resources.
        	showConnectionError(view, request.getUrl().toString());
        }

        @TargetApi(Build.VERSION_CODES.O)
        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            if (webView != null) {
                webView.destroy();
                webView = null;
            }
            return true;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// about:blank is kept out of currentUrl, so refresh and Retry target the real page
			// after an error blanks the view.
			if (!url.equals("about:blank")) {
				currentUrl = url;
			}

			// pageLoading is stored so onCreateOptionsMenu can show the spinner if the menu is
			// created in the middle of a load.
			pageLoading = true;
			refreshMenuIcon();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			pageLoading = false;
			if (refreshItem != null) {
				// A null action view puts the plain refresh icon back in place of the progress
				// layout.
				android.support.v4.view.MenuItemCompat.setActionView(refreshItem, null);
			}
			CookieSyncManager.getInstance().sync();

			// Clearing history on the blank error page stops the back key from returning to it or
			// to pages before it.
			if (url.equals("about:blank")) {
				view.clearHistory();
			}
		}

        @Override
        public void onLoadResource(WebView view, String url) {

        }
	};

	final class ChromeClient extends WebChromeClient {
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// Grants double the estimated size; for example, an estimate of 5 MB is answered with
			// a 10 MB quota.
			quotaUpdater.updateQuota(estimatedSize * 2); 
		}

		public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
			if (geolocationEnabled) {
				int fineLocationPermissionState = android.support.v4.content.ContextCompat.checkSelfPermission(Html136784.this, Manifest.permission.ACCESS_FINE_LOCATION);
				int coarseLocationPermissionState = android.support.v4.content.ContextCompat.checkSelfPermission(Html136784.this, Manifest.permission.ACCESS_COARSE_LOCATION);

				// When both location permissions are already held, the origin is granted without
				// retaining the decision.
				if (fineLocationPermissionState == PackageManager.PERMISSION_GRANTED && coarseLocationPermissionState == PackageManager.PERMISSION_GRANTED) {
					callback.invoke(origin, true, false);
				} else {
					// The pending callback and origin wait for onRequestPermissionsResult; a
					// second prompt before the answer replaces the first pair.
					geoCallback = callback;
					geoOrigin = origin;

					// Without a rationale to show, the system dialog is requested directly;
					// otherwise an explanation dialog comes first.
					if (!(ActivityCompat.shouldShowRequestPermissionRationale(Html136784.this, Manifest.permission.ACCESS_FINE_LOCATION) 
							|| ActivityCompat.shouldShowRequestPermissionRationale(Html136784.this, Manifest.permission.ACCESS_COARSE_LOCATION))) {
						ActivityCompat.requestPermissions(Html136784.this, locationPermissions, 1);
					} else {
						String message = getString(R.string.location_permission_request);

						DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								// OK asks the system for permission and Cancel denies. The
								// separate cancel listener also denies on back or outside touch,
								// so each way out answers the callback.
								switch (which) {
								case DialogInterface.BUTTON_POSITIVE:
									ActivityCompat.requestPermissions(Html136784.this, locationPermissions, 1);
									break;
								case DialogInterface.BUTTON_NEGATIVE:
									geoCallback.invoke(geoOrigin, false, false);
									break;
								}
							}
						};

						DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {

							@Override
							public void onCancel(DialogInterface dialog) {
								geoCallback.invoke(geoOrigin, false, false);
							}
						};

						new android.support.v7.app.AlertDialog.Builder(Html136784.this) 
						.setMessage(message) 
						.setPositiveButton(android.R.string.ok, clickListener) 
						.setNegativeButton(android.R.string.cancel, clickListener) 
						.setOnCancelListener(cancelListener) 
						.create().show(); 
					}
				}
			} else {
				// With geolocation disabled, every origin is refused and nothing is retained.
				callback.invoke(origin, false, false);
			}
		}
	};

	/**
	 * Looks up a public no-argument WebView method by name and calls it; lookup or call failures
	 * are swallowed, leaving the view as it was.
	 */
	private void invokeWebViewMethod(String methodName) {
		if (webView != null) {
			try {
				Method method = WebView.class.getMethod(methodName);
				method.invoke(webView);
			} catch (NoSuchMethodException e) {

			} catch (IllegalAccessException e) {

			} catch (InvocationTargetException e) {

			}
		}
	}

	/**
	 * Replaces the refresh item with the progress layout; it does nothing until
	 * onCreateOptionsMenu has stored refreshItem.
	 */
	protected final void refreshMenuIcon() {
		if (refreshItem != null) {
			android.support.v4.view.MenuItemCompat.setActionView(refreshItem, R.layout.refresh_progress);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.webview_options_menu, menu);

		this.refreshItem = menu.findItem(R.id.refresh);

		if (pageLoading) {
			refreshMenuIcon();
		}

		return super.onCreateOptionsMenu(menu);
	}

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Refresh reloads currentUrl when known, so after an error it retries the failed page
		// instead of reloading about:blank; reload() is used only when no page has started.
		if (item.getItemId() == R.id.refresh) {
			if (webView != null) {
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

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 with a parked callback is handled here; other results go to the
        // default handling.
        if (requestCode != 1 || geoCallback == null || geoOrigin == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        // Granted only when the result array is non-empty and every entry is granted. For example,
        // {GRANTED, DENIED} gives false, and an empty array from an interrupted request also
        // counts as a denial.
        boolean allPermissionsGranted = false;
        if (grantResults.length > 0) {
            allPermissionsGranted = true;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    allPermissionsGranted = false;
                    break;
                }
            }
        }

        geoCallback.invoke(geoOrigin, allPermissionsGranted, false);

        // Clearing the pair makes any later result for code 1 fall through to super instead of
        // calling a callback that was already answered.
        geoCallback = null;
        geoOrigin = null;
    }

	/**
	 * Shared by onCreate, the key, menu and lifecycle methods, and both inner clients; it is null
	 * after onDestroy or a renderer crash.
	 */
	WebView webView;
	MenuItem refreshItem;
	/**
	 * Main-frame URL of the latest non-blank page start; used by Retry, refresh and error
	 * filtering.
	 */
	private String currentUrl;
	private boolean resumed;
	private int pendingRequestCode = -1;
	/**
	 * A single static helper is shared by every instance and used for the parent-reachability
	 * check.
	 */
	private static ActivityHelper helper = new ActivityHelper();

	/**
	 * Declared false and never changed here, so SMS links go through openExternalUri and the
	 * custom-scheme branch is never taken.
	 */
	private boolean useCustomSchemeHandling = false;
	private boolean pageLoading = false;
	private boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;

	private GeolocationPermissions.Callback geoCallback = null;
	private String geoOrigin = null;
	private static String[] locationPermissions = { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };

    @Override
    protected void setContentView() {
        // The layout supplies the webView1 and contentAdLayout views that onCreate and
        // onDelayedAdLoad look up.
        setContentView(R.layout.webview_main);
    }
}
