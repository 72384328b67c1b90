/*
 * Shows one page in a WebView, chosen from an asset page named by an intent extra, a saved WebView
 * state, or a URL string resource. The chrome client answers geolocation prompts, and may request
 * location permission at runtime; the pending callback is kept in fields until
 * onRequestPermissionsResult finishes it. The web view client updates currentUrl and loading,
 * which the refresh menu item reads. It also sends non-web schemes to other apps and, when the
 * main page fails, swaps to about:blank and offers a retry dialog. Pause and resume are forwarded
 * to the WebView and to cookie syncing.
 */
package top.free.police.scanner.apps;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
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

public class Custompage955628 extends AndromoActivity {
	/**
	 * Shared by all instances; only isParentReachable uses it.
	 */
	private static AndromoActivity.ActivityHelper helper = new AndromoActivity.ActivityHelper();
	int unusedCounter = -1;
	WebView webView;

	MenuItem refreshItem;
	/**
	 * The last non-blank URL a page started loading. Refresh and the error handler use it to
	 * retry, and to tell a main-page failure apart from a failure of some other URL.
	 */
	private String currentUrl;
	/**
	 * True between onResume and onPause; handleLoadError shows its dialog only while this holds.
	 */
	private boolean resumed;
	private int savedIndex = -1;
	/**
	 * Always true here, so the catch-all external branch in handleUrlOverride runs before the
	 * asset and about:blank branches, and sms/smsto never reach launchUriIntent.
	 */
	private boolean handleExternally = true;
	/**
	 * Set by onPageStarted and cleared by onPageFinished, so a menu built during a load can show
	 * the spinner at once.
	 */
	private boolean loading = false;
	/**
	 * False, so geolocation is never enabled in settings and every prompt is denied at once.
	 */
	private boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;

	/**
	 * A geolocation prompt waiting on the permission request, kept across the request and cleared
	 * once onRequestPermissionsResult answers it.
	 */
	private GeolocationPermissions.Callback geoCallback = null;
	private String geoOrigin = null;
	/**
	 * Both location permissions are requested together under request code 1, the code
	 * onRequestPermissionsResult checks for.
	 */
	private static String[] geoPermissions = {
			Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.ACCESS_COARSE_LOCATION
	};

	/**
	 * Looks up a public no-argument WebView method by name and calls it. Lookup or invocation
	 * failures are swallowed, so an unavailable method does nothing; a null webView (after destroy
	 * or a render crash) also does nothing.
	 */
	private void invokeWebViewMethod(String methodName) {
		if(webView != null) {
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
	 * Shows the refresh_progress layout in place of the refresh icon while a page loads;
	 * onPageFinished sets the action view back to null.
	 */
	protected final void refreshMenuItem() {
		if(refreshItem != null) {
			android.support.v4.view.MenuItemCompat.setActionView(refreshItem, R.layout.refresh_progress);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setToolbarTitle(R.string.Custompage955628_activity_title);

		// Must run before onResume, onPause and onPageFinished call CookieSyncManager.getInstance.
		CookieSyncManager.createInstance(this);
		webView = (WebView) findViewById(R.id.webView1);
		webView.setWebChromeClient(new CustomPageChromeClient());
		if(geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		webView.setWebViewClient(new CustomPageWebViewClient());

		// Enable javascript and set some other required variables
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// Web databases are stored under the app's own data directory.
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);

		// From Lollipop on, mixed content is allowed in compatibility mode and third-party cookies
		// are accepted.
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}
		
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

		// zoomEnabled drives built-in zoom, zoom support, overview mode and wide viewport
		// together; the on-screen zoom buttons stay hidden either way.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		// A download is offered to any app that views its URL and MIME type; if none exists, the
		// URL goes to IntentHelper.openUrl instead.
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

		String navigationPage = "";
		Intent intent = getIntent();
		if(intent != null)
			navigationPage = intent.getStringExtra("top.free.police.scanner.apps.NAVIGATION_PAGE");
		
		// getStringExtra returns null when the extra is absent, which leads to the saved-state or
		// default branch.
		if(navigationPage != null && !navigationPage.equals(""))
		{
			String url = "file:///android_asset/Custompage955628" + navigationPage;
			webView.loadUrl(url);
		} else {
			if(savedInstanceState != null) {
				webView.restoreState(savedInstanceState);
			} else {
				webView.loadUrl(getString(R.string.Custompage955628_webview_content));
			}
		}

		//For OnDelayedAdLoad use a view:
		LinearLayout contentAdLayout = (LinearLayout) findViewById(R.id.contentAdLayout);
		// Passes the content layout to AdLoader.loadAd; onDelayedAdLoad repeats the same call.
		AdLoader.loadAd(this, contentAdLayout, AdPlacement.NONE, false);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.webview_options_menu, menu);
	    // Kept so the page callbacks can swap its action view.
	    refreshItem = menu.findItem(R.id.refresh);
		if(loading) {
			refreshMenuItem();
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Refresh loads currentUrl rather than calling reload. After handleLoadError has switched
		// to about:blank, this reloads the failed page and not the blank one; reload is used only
		// before any page has started.
		switch(item.getItemId()) {
			case R.id.refresh: {
				if(webView != null) {
					if(currentUrl != null) {
						webView.loadUrl(currentUrl);
					} else
						webView.reload();
				}
				return true;
			}
		}
		return super.onOptionsItemSelected(item);
	}


    //For OnDelayedAdLoad use a view:
	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		LinearLayout contentAdLayout = (LinearLayout) findViewById(R.id.contentAdLayout);
		AdLoader.loadAd(this, contentAdLayout, AdPlacement.NONE, false);
    }

    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
	    // Back walks the WebView history first, and only reaches the activity when there is no
	    // history left.
	    if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack())
	    {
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
	public void onResume()
	{
		super.onResume();
		invokeWebViewMethod("onResume");
		// Paired with stopSync in onPause, so cookies sync only while the activity is in the
		// foreground.
		CookieSyncManager.getInstance().startSync();
		resumed = true;
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Lets onCreate restore the page when it is recreated without a navigation extra.
		if (webView != null)
			webView.saveState(outState);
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
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Custompage955628_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Custom Page";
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
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	protected boolean isDetailActivity() { return false; }

	@Override
	protected boolean isParentReachable() {
		return helper.isParentReachable(this, "material");
	}

	@Override
	public void onDestroy()
	{
		// Destroyed before super and nulled, so later reflective calls and key handling see null
		// and skip it.
		if (webView != null) {
			webView.destroy();
			webView = null;
		}
		super.onDestroy();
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
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		// Only request code 1 with a pending prompt is handled here. Access is granted only if the
		// result array is non-empty and every entry is granted: [GRANTED, DENIED] gives false, and
		// an empty array (an interrupted request) gives false. The answer is not retained, and the
		// pending state is then cleared.
		if(requestCode == 1 && geoCallback != null && geoOrigin != null)
		{
			boolean granted = false;
			if(grantResults.length > 0){
				granted = true;
				for(int result : grantResults)
				{
					if(result != PackageManager.PERMISSION_GRANTED) {
						granted = false;
						break;
					}
				}
			}
			geoCallback.invoke(geoOrigin, granted, false);
			geoCallback = null;
			geoOrigin = null;
		} else
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.webview_main);
	}

	final class CustomPageChromeClient extends WebChromeClient {
		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota,
				WebStorage.QuotaUpdater quotaUpdater) {
			// Grants twice the estimated size; for example, a 5 MB estimate raises the quota to 10
			// MB.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
			// If both permissions are already held, the origin is allowed immediately. Otherwise
			// the prompt is stored, then either a rationale dialog is shown or the request is made
			// directly.
			if(geolocationEnabled) {
				if(android.support.v4.content.ContextCompat.checkSelfPermission(Custompage955628.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
						&& android.support.v4.content.ContextCompat.checkSelfPermission(Custompage955628.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
				{
					callback.invoke(origin, true, false);
				} else {
					geoCallback = callback;
					geoOrigin = origin;
					if(ActivityCompat.shouldShowRequestPermissionRationale(Custompage955628.this, Manifest.permission.ACCESS_FINE_LOCATION)
							|| ActivityCompat.shouldShowRequestPermissionRationale(Custompage955628.this, Manifest.permission.ACCESS_COARSE_LOCATION))
					{
						String message = getString(R.string.location_permission_request);

						// OK requests the permissions, and the answer arrives in
						// onRequestPermissionsResult. Cancel or dismissing the dialog denies the
						// stored origin.
						DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								switch(which) {
									case Dialog.BUTTON_POSITIVE:
										ActivityCompat.requestPermissions(Custompage955628.this, geoPermissions, 1);
										break;
									case Dialog.BUTTON_NEGATIVE:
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

						android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage955628.this);
						builder.setMessage(message)
								.setPositiveButton(android.R.string.ok, clickListener)
								.setNegativeButton(android.R.string.cancel, clickListener)
								.setOnCancelListener(cancelListener)
								.create()
								.show();
					} else {
						ActivityCompat.requestPermissions(Custompage955628.this, geoPermissions, 1);
					}
				}
			} else {
				callback.invoke(origin, false, false);
			}
		}
	}

	final class CustomPageWebViewClient extends WebViewClient
	{
		/**
		 * The last URL handed off to another app or let through to the WebView; the about:blank
		 * branch replays it.
		 */
		String lastUrl = "";
		//Called when a page finished loading.
		public void onPageFinished(WebView view, String url)
		{
			// Clearing history while on about:blank (loaded by handleLoadError) means Back leaves
			// the activity rather than returning to the failed page.
			loading = false;
			if(refreshItem != null) {
				android.support.v4.view.MenuItemCompat.setActionView(refreshItem, null);
			}
			CookieSyncManager.getInstance().sync();
			if(url.equals("about:blank")) {
				view.clearHistory();
			}
		}

		@Override
		public void onLoadResource(WebView view, String url) {
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// about:blank is not recorded, so refresh and retry still target the page that failed.
			if(!url.equals("about:blank"))
			{
				currentUrl = url;
			}
			loading = true;
			refreshMenuItem();
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}

		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			// A null or empty URL is consumed without loading anything.
			if(url == null || url.equals(""))
        	{
            	lastUrl = url;
            	return true;
        	}

            return handleUrlOverride(view, Uri.parse(url));
		}

		/**
		 * API 24 and later pass the request URI to the same handler as the string overload.
		 */
		@TargetApi(24)
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			return handleUrlOverride(view, request.getUrl());
		}

		/**
		 * Returns true when the app consumes the URI (the WebView loads nothing) and false to let
		 * the WebView load it. Checks run in order: app links first, then specific schemes, then
		 * the handleExternally catch-all, then the asset, about:blank and default cases.
		 */
		private boolean handleUrlOverride(WebView view, Uri uri) {
			String scheme = uri.getScheme();
			String urlString = uri.toString();

            // An app link is always consumed, and a toast reports a failed launch.
            if (UriUtils.isAppLink(uri)) {
				if(!IntentHelper.openAppLink(Custompage955628.this, uri)) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
				}

				lastUrl = uri.toString();
				return true;
			}

        	if("tel".equals(scheme)) {
        		// Each scheme's URI passes through IntentFactory2.rewrite with its own constant
        		// before launch; tel is first turned into a dial URI and opened with ACTION_DIAL.
        		launchIntentWithFallback(Intent.ACTION_DIAL, IntentFactory2.rewrite(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
        		return true;
        	} else if(!handleExternally && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                launchUriIntent(IntentFactory2.rewrite(uri, 5432), scheme);
                return true;
			} else if("mailto".equals(scheme)) {
                launchIntentWithFallback(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5418), R.string.no_email_clients_configured);
                return true;
            } else if("geo".equals(scheme)) {
                launchIntentWithFallback(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            } else if("market".equals(scheme)) {
                launchIntentWithFallback(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            } else if("vnd.youtube".equals(scheme)) {
            	launchIntentWithFallback(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5383), R.string.no_app_found_to_open_url);
            	return true;
            }
            else if(handleExternally)
            {
				// Declared outside the try so the catch can report the converted URI if conversion
				// succeeded.
				Uri externalUri = null;
				String externalUrl = null;
				try {
					// Web URIs stay in the WebView; any other URI is converted and opened outside
					// the app.
					if (UriUtils.isWebUri(uri)) {
						lastUrl = urlString;
						return false;
					} else {
						externalUri = IntentFactory2.toExternalUri(uri);
						externalUrl = externalUri.toString();
						try {
							IntentHelper.openUrl(view.getContext(), externalUrl);
						} catch (ActivityNotFoundException anf) {
							Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
						}
						lastUrl = externalUrl;
						return true;
					}
                } catch (Exception ex) {
					// On any exception the toast names the best URI known: the original for web
					// URIs, the converted one if conversion finished, otherwise the original. The
					// URI is consumed in every case.
					if (UriUtils.isWebUri(uri)) {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))), Toast.LENGTH_SHORT).show();
						lastUrl = urlString;
					} else if (externalUri != null) {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(externalUri)), Toast.LENGTH_SHORT).show();
						lastUrl = externalUrl;
					} else {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
						lastUrl = urlString;
					}
                    return true;
                }
            } else if ("file:///android_asset/webkit/".equals(urlString)) {
                return false;
        	} else if ("about:blank".equalsIgnoreCase(urlString)) {
                // Replay the last URL: external schemes are handled again, anything else is reloaded
                boolean externalHandling = false;
                Uri lastUri = Uri.parse(lastUrl);
                if(lastUri != null) {
                	String lastScheme = lastUri.getScheme();
                    externalHandling = ("andromo".equals(lastScheme)
                    		|| "tel".equals(lastScheme)
                    		|| "mailto".equals(lastScheme)
                    		|| "geo".equals(lastScheme)
                    		|| "market".equals(lastScheme)
                    		|| "vnd.youtube".equals(lastScheme)
                    		|| "sms".equals(lastScheme)
                    		|| "smsto".equals(lastScheme));
                }

                // Either path consumes about:blank, so it is never loaded through this override.
                if(externalHandling)
                	handleUrlOverride(view, lastUri);
                else
                	view.loadUrl(lastUrl);

                return true;
            } else {
                // Any other URL is recorded and loaded by the WebView.
                lastUrl = urlString;
                return false;
            }
        }

		@Override
		public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
			// Drop the dead WebView and report the crash as handled
			if(webView != null) {
				webView.destroy();
				// Nulling the field makes refresh, back handling, pause/resume forwarding and
				// onDestroy skip the dead view.
				webView = null;
			}

			return true;
		}

		/**
		 * Records the URI as lastUrl before launching, so an about:blank replay can retry it.
		 * Returns false after any launch exception, with a toast unless the string id is 0.
		 * Callers ignore the return value.
		 */
		private boolean launchIntentWithFallback(String intentAction, Uri uri, int fallbackErrorStringId) {
        	lastUrl = uri.toString();
        	try {
				Intent intent = new Intent(intentAction, uri);
				startActivity(intent);
				return true;
    		} catch(Exception e) {
    			if(fallbackErrorStringId != 0)
    				Toast.makeText(getApplicationContext(), fallbackErrorStringId, Toast.LENGTH_SHORT).show();
    		}
    		
    		return false;
       }
		
		/**
		 * Same pattern as launchIntentWithFallback, but the intent comes from
		 * IntentHelper.createIntent and the failure toast is fixed.
		 */
		private boolean launchUriIntent(Uri uri, String scheme) {
			lastUrl = uri.toString();
        	try {
				Intent intent = IntentHelper.createIntent(uri, scheme);
				startActivity(intent);
				return true;
    		} catch(Exception e) {
    			Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
    		}
    		
    		return false;
		}

		@Override
		@TargetApi(24)
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			// The error code is read and discarded; both overloads reduce to the failing URL.
			error.getErrorCode();
			handleLoadError(view, request.getUrl().toString());
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			handleLoadError(view, failingUrl);
		}

		/**
		 * Acts only when the failing URL is the current page, so failures of other URLs are
		 * ignored. The page is replaced with about:blank, and the retry dialog appears only while
		 * the activity is resumed and not finishing. Retry reloads currentUrl, which still holds
		 * the failed URL; Cancel leaves the blank page.
		 */
		private void handleLoadError(final WebView view, String failingUrl) {
			if(currentUrl != null && currentUrl.equals(failingUrl)) {
				view.loadUrl("about:blank");
				if(resumed && !isFinishing())
				{
					android.support.v7.app.AlertDialog.Builder adb = new android.support.v7.app.AlertDialog.Builder(Custompage955628.this);
					adb.setTitle("No Internet connection");
					adb.setMessage("Please check your connection and try again.");
					adb.setPositiveButton("Retry", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// do retry
							if(currentUrl != null) {
								view.loadUrl(currentUrl);
							}
						}
					});
					adb.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// just dismiss (and go to blank page)
							dialog.dismiss();
						}
					});
					android.support.v7.app.AlertDialog ad = adb.create();
					ad.show();
				}
			}
		}

	}
}
