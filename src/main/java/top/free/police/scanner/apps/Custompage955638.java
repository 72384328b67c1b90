/*
 * Hosts a WebView screen that loads a bundled asset page named in the launching intent, a restored
 * state, or a default URL from resources, and shows load progress through a refresh menu item.
 * ChromeClient answers storage quota requests and geolocation prompts, parking a pending prompt in
 * geoCallback and geoOrigin until onRequestPermissionsResult or a dialog answers it.
 * PageViewClient tracks currentUrl and lastUrl, shows a retry dialog when the current page fails,
 * and sends non-web schemes to other apps through intents instead of loading them. The lifecycle
 * methods pause, resume and destroy the WebView and start and stop cookie syncing, and the resumed
 * flag limits when error dialogs may appear.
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

public class Custompage955638 extends AndromoActivity
{
	/**
	 * Both location permissions are requested together under request code 1, and
	 * onRequestPermissionsResult counts the request as granted only if every returned result was
	 * granted.
	 */
	private static String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
	private static ActivityHelper helper = new ActivityHelper();
	
	int defaultIndex = -1;
	private int pendingIndex = -1;
	/**
	 * When true, handleUrl sends any non-web URI not caught by an earlier scheme branch out of the
	 * WebView; it also skips the in-app sms and smsto branch, so those schemes fall through to
	 * that external path.
	 */
	private boolean openExternally = true;
	/**
	 * Set in onPageStarted and cleared in onPageFinished; onCreateOptionsMenu reads it so a menu
	 * built in the middle of a load still shows the spinner.
	 */
	private boolean loading = false;
	/**
	 * True only between onResume and onPause; handleLoadError shows its dialog only while this is
	 * true.
	 */
	private boolean resumed;
	/**
	 * Private and only assigned here, so onCreate never turns on WebView geolocation and the
	 * ChromeClient denies every prompt.
	 */
	private boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;
	/**
	 * Hold the prompt still waiting for an answer; they are set when permissions must be requested
	 * and cleared after onRequestPermissionsResult answers. A second prompt before that overwrites
	 * them.
	 */
	private GeolocationPermissions.Callback geoCallback = null;
	private String geoOrigin = null;
	
	WebView webView;
	/**
	 * Last non-blank URL that started loading; retry, refresh and the load error check all rely on
	 * it.
	 */
	private String currentUrl;
	/**
	 * Null until onCreateOptionsMenu runs, which is why startRefreshAnimation and onPageFinished
	 * check it first.
	 */
	MenuItem refreshItem;

	/**
	 * Looks up a public no-argument WebView method by name through reflection and calls it,
	 * ignoring a missing, inaccessible or throwing method; with a null webView nothing happens.
	 * onPause and onResume use it.
	 */
	private void invokeWebViewMethod(String name)
	{
		if (webView != null)
		{
			try
			{
				Method method = WebView.class.getMethod(name);
				method.invoke(webView);
			}
			catch (NoSuchMethodException e) { }
			catch (IllegalAccessException e) { }
			catch (InvocationTargetException e) { }
		}
	}

	/**
	 * Swaps the refresh item for the refresh_progress layout; onPageFinished restores it by
	 * setting the action view back to null.
	 */
	protected final void startRefreshAnimation()
	{
		if (refreshItem != null)
			MenuItemCompat.setActionView(refreshItem, R.layout.refresh_progress);
	}

	
	@Override
	protected String getActivityTitleForAnalytics()
	{
		return getString(R.string.Custompage955638_activity_title);
	}
	
	@Override
	protected String getActivityTypeForAnalytics()
	{
		return "Custom Page";
	}
	
	@Override
	protected boolean getHandleCustomWindowColor()
	{
		return false;
	}
	
	@SuppressWarnings("static-method")
	@Override
	public String[] getParentClassNamesArray()
	{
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
		return helper.isParentReachable(this, "material");
	}
	
	@Override
	protected boolean isToolbarEnabled()
	{
		return true;
	}

	/**
	 * Handles storage quota requests and geolocation prompts raised by page content.
	 */
	final class ChromeClient extends WebChromeClient
	{
		@Override
		public void onExceededDatabaseQuota (String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater)
		{
			// Grants twice the estimated size, not just enough for it: a 3 MB estimate gives a 6
			// MB quota. currentQuota and totalUsedQuota are not consulted.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback)
		{			
			if (geolocationEnabled)
			{
				if (ContextCompat.checkSelfPermission(Custompage955638.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
					&& ContextCompat.checkSelfPermission(Custompage955638.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
				{
					// Both permissions are already granted, so the origin is allowed at once;
					// retain is false, so the WebView does not remember the decision.
					callback.invoke(origin, true, false);
				}
				else
				{
					// Stored so the dialog listeners or onRequestPermissionsResult can answer the
					// prompt later.
					geoCallback = callback;
					geoOrigin = origin;
					
					// If the system asks for a rationale on either permission, a dialog explains
					// first: OK requests the permissions, while Cancel or dismissing the dialog
					// denies the origin.
					if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage955638.this, Manifest.permission.ACCESS_FINE_LOCATION)
						|| ActivityCompat.shouldShowRequestPermissionRationale(Custompage955638.this, Manifest.permission.ACCESS_COARSE_LOCATION))
					{
						String rationale = getString(R.string.location_permission_request);
						DialogInterface.OnClickListener permissionListener = new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								switch (which)
								{
									case DialogInterface.BUTTON_POSITIVE:
										ActivityCompat.requestPermissions(Custompage955638.this,locationPermissions,1);
										break;
									
									case DialogInterface.BUTTON_NEGATIVE:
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
						
						new AlertDialog.Builder(Custompage955638.this)
								.setMessage(rationale)
								.setPositiveButton(android.R.string.ok, permissionListener)
								.setNegativeButton(android.R.string.cancel, permissionListener)
								.setOnCancelListener(cancelListener)
								.create().show();
					}
					else
					{
						// No rationale needed, so the request goes straight out and the answer
						// arrives in onRequestPermissionsResult under code 1.
						ActivityCompat.requestPermissions(Custompage955638.this, locationPermissions, 1);
					}
				}
			}
			else
			{
				callback.invoke(origin, false, false);
			}
		}
	}
	
	/**
	 * Tracks page loads, reports failures of the current page and decides which navigations stay
	 * inside the WebView.
	 */
	final class PageViewClient extends WebViewClient
	{
		/**
		 * Last URL that handleUrl dealt with, including ones handed to other apps; starts empty. A
		 * later navigation to about:blank re-dispatches or reloads it.
		 */
		String lastUrl = "";
				
		/**
		 * Acts only when the failing URL equals currentUrl, so errors on other resources of the
		 * page are ignored. The page is replaced with about:blank, and Retry reloads currentUrl,
		 * which onPageStarted never overwrites with about:blank.
		 */
		private void handleLoadError(final WebView view, String url)
		{
			if (currentUrl != null && currentUrl.equals(url))
			{
				view.loadUrl("about:blank");
				
				if (resumed && !isFinishing())
				{				
					AlertDialog.Builder builder = new AlertDialog.Builder(Custompage955638.this);
					builder.setTitle("No Internet connection");
					builder.setMessage("Please check your connection and try again.");
					builder.setPositiveButton("Retry", new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							//load page
							if (currentUrl != null)
							{
								view.loadUrl(currentUrl);
							}
						}
					});
					
					builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							dialog.dismiss();
						}
					});
					
					
					builder.create().show();
				}
			}
		}
		
		@Override
		public void onLoadResource(WebView view, String url)
		{
		}


		@Override
		public void onPageFinished(WebView view, String url)
		{
			loading = false;
			if (refreshItem != null)
				MenuItemCompat.setActionView(refreshItem, null);
			
			// Flushes cookies to storage after each finished page; the sync manager was created in
			// onCreate.
			CookieSyncManager.getInstance().sync();
			
			// Clearing history on the blank error page means canGoBack is false afterwards, so
			// onKeyDown passes the back key to the activity.
			if (url.equals("about:blank"))
				view.clearHistory();
		}
		
		
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon)
		{
			//do not store the about:blank url as the current url
			if (!url.equals("about:blank"))
			{
				//load page original url into memory
				currentUrl = url;			
			}
			
			// Starts the spinner for every started page, including about:blank.
			loading = true;			
			startRefreshAnimation();
		}
		
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String url)
		{
			// Older error callback; it and the WebResourceRequest variant below both funnel into
			// handleLoadError.
			handleLoadError(view, url);
		}
		
		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public void onReceivedError (WebView view, WebResourceRequest request, WebResourceError error)
		{			
			int code = error.getErrorCode();
			// This variant also fires for subresources, which handleLoadError filters out by
			// comparing with currentUrl.
			handleLoadError(view, request.getUrl().toString());
		}
		
		@Override
		public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail)
		{			
			// Destroys and drops the activity's WebView; the lifecycle and menu methods check
			// webView for null before using it. Returning true keeps the system from ending the
			// app process.
			if (Custompage955638.this.webView != null)
			{
				Custompage955638.this.webView.destroy();
				Custompage955638.this.webView = null;
			}
			
			// Return true even if detail.didCrash() is false since we are handling onRenderProcessGone
			return true;
		}
		
		
		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url)
		{
			return super.shouldInterceptRequest(view, url);
		}
		
		
		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
		{
			// Newer callback; the request URI goes straight to handleUrl.
			Uri uri = request.getUrl();
			return handleUrl(view, uri);
		}
		
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			// A null or empty URL is swallowed: returning true cancels the navigation.
			if (url == null || url.equals(""))
			{
				lastUrl = url;
				return true;
			}
				
			Uri uri = Uri.parse(url);
			return handleUrl(view, uri);
		}
		
		
		/**
		 * Returns false to let the WebView load the URI itself and true when it has been consumed
		 * by opening it elsewhere, reporting a failure or loading something else. Checks run in
		 * order: app links, scheme-specific intents, the external path when openExternally is set,
		 * the asset folder URL, about:blank, then plain in-WebView loading.
		 */
		private boolean handleUrl(WebView view, Uri uri)
		{
			String scheme = uri.getScheme();
			String urlString = uri.toString();			

			// If IntentHelper.openAppLink returns false, a toast shows the display form of the
			// URI; the navigation is consumed either way.
			if (UriUtils.isAppLink(uri))
			{
				if (!IntentHelper.openAppLink(Custompage955638.this, uri))
				{
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
				}
				
				lastUrl = uri.toString();
				return true;
			}
			
			if ("tel".equals(scheme))
			{
				// tel URIs become dial URIs, pass through IntentFactory2.rewrite and launch
				// ACTION_DIAL; startIntent shows dialer_not_available if the launch throws.
				uri = IntentFactory2.rewrite(UriUtils.toDialUri(uri), 5432);
				startIntent(Intent.ACTION_DIAL, uri, R.string.dialer_not_available);
				return true;
			}
			else if (!openExternally && ("sms".equals(scheme) || "smsto".equals(scheme)))
			{
				// Reached only when openExternally is false; IntentHelper.createIntent builds the
				// intent for the scheme.
				uri = IntentFactory2.rewrite(uri, 5432);
				startActivityForUri(uri, scheme);
				return true;
			}
			else if ("mailto".equals(scheme))
			{	
				// mailto, geo, market and vnd.youtube each pass through IntentFactory2.rewrite and
				// launch ACTION_VIEW, each with its own failure message.
				uri = IntentFactory2.rewrite(uri, 5418);
				startIntent(Intent.ACTION_VIEW, uri, R.string.no_email_clients_configured);
				return true;
			}
			else if ("geo".equals(scheme))
			{
				uri = IntentFactory2.rewrite(uri, 5418);
				startIntent(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_map_location);
				return true;
			}
			else if ("market".equals(scheme))
			{
				uri = IntentFactory2.rewrite(uri, 5432);
				startIntent(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_market_link);
				return true;
			}
			else if ("vnd.youtube".equals(scheme))
			{
				uri = IntentFactory2.rewrite(uri, 5383);
				startIntent(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_url);
				return true;
			}
			else if (openExternally)
			{
				// Web URIs still load inside the WebView by returning false; anything else is
				// converted by IntentFactory2.toExternalUri and opened with IntentHelper.openUrl,
				// with a toast if no activity handles it.
				Uri externalUri = null;
				String externalUrl = null;
				
				try
				{					
					if (UriUtils.isWebUri(uri))
					{
						lastUrl = urlString;
						return false;
					}
					
					externalUri = IntentFactory2.toExternalUri(uri);
					externalUrl = externalUri.toString();
					
					try
					{
						IntentHelper.openUrl(view.getContext(), externalUrl);
					}
					catch (ActivityNotFoundException ex)
					{					
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
					
					lastUrl = externalUrl;
					return true;
				}
				catch (Exception ex)
				{
					// Every branch here returns true, so a URI that failed to open is never loaded
					// in the WebView. For a non-web URI whose conversion succeeded, the converted
					// form is shown and kept in lastUrl; otherwise the original is shown and kept.
					if (UriUtils.isWebUri(uri))
					{
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))), Toast.LENGTH_SHORT).show();
					}
					else
					{
						if (externalUri != null)
						{
							Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(externalUri)), Toast.LENGTH_SHORT).show();
							
							lastUrl = externalUrl;							
							return true;
						}
						else
						{
							Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
						}	
					}
					
					lastUrl = urlString;
					return true;
				}
			}
			
			// Only this exact asset folder URL is let through, and lastUrl is left unchanged.
			if ("file:///android_asset/webkit/".equals(urlString))
			{				
				return false;
			}
			
			// A navigation to about:blank is replaced: if lastUrl has one of the schemes below, it
			// is dispatched through handleUrl again; otherwise lastUrl is loaded, so an http
			// lastUrl is shown again instead of the blank page.
			if ("about:blank".equalsIgnoreCase(urlString))
			{
				Uri parsed = Uri.parse(lastUrl);
				String lastUrlScheme = null;
				boolean isSpecial = false;
				
				if (parsed != null)
				{
					lastUrlScheme = parsed.getScheme();
					isSpecial = "andromo".equals(lastUrlScheme)
							|| "tel".equals(lastUrlScheme)
							|| "mailto".equals(lastUrlScheme)
							|| "geo".equals(lastUrlScheme)
							|| "market".equals(lastUrlScheme)
							|| "vnd.youtube".equals(lastUrlScheme)
							|| "sms".equals(lastUrlScheme)
							|| "smsto".equals(lastUrlScheme);
				}
					
				if (isSpecial)
					handleUrl(view, parsed);
				else
					view.loadUrl(lastUrl);
				
				return true;
			}
			
			// Everything left loads in the WebView and is remembered as lastUrl.
			lastUrl = urlString;
			return false;
		}
		
		
		/**
		 * lastUrl is recorded before the launch, so it is set even when no app can take the URI;
		 * any exception gives the generic toast and false.
		 */
		private boolean startActivityForUri(Uri uri, String scheme)
		{
			lastUrl = uri.toString();
			
			try
			{
				Intent intent = IntentHelper.createIntent(uri, scheme);
				startActivity(intent);
				return true;
			}
			catch (Exception ex)
			{
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
			}
			
			return false;
		}
		
		
		/**
		 * Same pattern as startActivityForUri with an explicit action; an errorMessageId of 0
		 * suppresses the toast.
		 */
		private boolean startIntent(String action, Uri uri, int errorMessageId)
		{
			lastUrl = uri.toString();
			
			try
			{
				Intent intent = new Intent(action, uri);
				startActivity(intent);
				return true;
			}
			catch (Exception ex)
			{
				if (errorMessageId != 0)
					Toast.makeText(getApplicationContext(), errorMessageId, Toast.LENGTH_SHORT).show();
			}
			
			return false;
		}
	};
	
	
	
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setToolbarTitle(R.string.Custompage955638_activity_title);
		
		// Must run before onPageFinished, onPause or onResume call CookieSyncManager.getInstance,
		// which throws if no instance was created.
		CookieSyncManager.createInstance(this);
		
		webView = (WebView) findViewById(R.id.webView1);

		webView.setWebChromeClient(new ChromeClient());
		
		if (geolocationEnabled)
			webView.getSettings().setGeolocationEnabled(true);
		
		webView.setWebViewClient(new PageViewClient());
		
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// Database files go under this app's own data directory, built from the package name.
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			// Lollipop and later: mixed content uses compatibility mode and this WebView accepts
			// third-party cookies.
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}
		
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
	
		// With zoomEnabled true, pinch zoom works while the on-screen zoom buttons stay hidden;
		// overview mode and the wide viewport follow the same flag.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		// A download is handed to any app that views its URL and MIME type; if none exists, the
		// bare URL goes to IntentHelper.openUrl.
		webView.setDownloadListener(new DownloadListener()
		{
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
			{
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse(url), mimetype);
				try
				{
					startActivity(intent);
				}
				catch (ActivityNotFoundException ex)
				{
					IntentHelper.openUrl(webView.getContext(), url);
				}
			}
		});

		String pageName = "";
		Intent intent = getIntent();
		
		if (intent != null)
			pageName = intent.getStringExtra("top.free.police.scanner.apps.NAVIGATION_PAGE");
		
		if (pageName != null && !pageName.equals(""))
		{
			String url = "file:///android_asset/Custompage955638" + pageName;
			webView.loadUrl(url);
		}
		else
		{			
			if (savedInstanceState != null)
				webView.restoreState(savedInstanceState);
			else
				webView.loadUrl(getString(R.string.Custompage955638_webview_content));
		}
		
		// Same ad load as onDelayedAdLoad, using the contentAdLayout container from the
		// webview_main layout.
		LinearLayout contentAdLayout = (LinearLayout)findViewById(R.id.contentAdLayout);
		AdLoader.loadAd(this, contentAdLayout, AdPlacement.NONE, false);
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.webview_options_menu, menu);
	
		
		// If a page started before the menu existed, onPageStarted found no item, so the spinner
		// is started here.
		refreshItem = menu.findItem(R.id.refresh);
		
		if (loading)
			startRefreshAnimation();

		return super.onCreateOptionsMenu(menu);
	}
	
	
	@Override
	public void onDelayedAdLoad()
	{
		super.onDelayedAdLoad();
		
		LinearLayout contentAdLayout = (LinearLayout)findViewById(R.id.contentAdLayout);
		AdLoader.loadAd(this, contentAdLayout, AdPlacement.NONE, false);
	}
	
	
	
	@Override
	public void onDestroy()
	{			
		// Destroyed and nulled before super.onDestroy so later callbacks that check webView skip
		// it.
		if (webView != null)
		{
			webView.destroy();
			webView = null;
		}
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The back key steps back through WebView history while possible and otherwise falls to
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack())
		{
		    webView.goBack();
		    return true;
		}

		return super.onKeyDown(keyCode, event);
	}
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean processed = true;
		
		switch (item.getItemId())
		{
			case R.id.refresh:
				if (webView != null)
				{
					// Loading currentUrl instead of calling reload retries the failed page after
					// handleLoadError swapped in about:blank; reload is used only when no page has
					// started yet.
					if (currentUrl != null)
						webView.loadUrl(currentUrl);
					else
						webView.reload();
				}
				
				break; 
				
			default:
				processed = super.onOptionsItemSelected(item);
		}
		
		return processed;
	}

	@Override
	public void onPause()
	{
		super.onPause();
		
		// Pauses the WebView and cookie syncing; clearing resumed stops handleLoadError from
		// opening dialogs while the activity is in the background.
		invokeWebViewMethod("onPause");		
		CookieSyncManager.getInstance().stopSync();
				
		resumed = false;
	}
	
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		// Code 1 matches both requestPermissions calls and is handled only while a prompt is
		// pending; otherwise the result goes to super. An empty grantResults, as in an interrupted
		// request, counts as denied.
		if (requestCode == 1)
		{
			if (geoCallback != null && geoOrigin != null)
			{
				boolean granted = false;
				
				if (grantResults.length > 0)
				{
					// every requested permission has to be granted
					granted = true;
					
					for (int result : grantResults)
					{
						if (result != PackageManager.PERMISSION_GRANTED)
						{
							granted = false;
							
							break;
						}
					}
				}
				
				geoCallback.invoke(geoOrigin, granted, false);
				
				// Cleared so a later result cannot answer the same prompt twice.
				geoCallback = null;
				geoOrigin = null;
				
				return;
			}
		}
		
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}


	@Override
	public void onResume()
	{
		super.onResume();
		
		// Mirrors onPause: resume the WebView and cookie syncing, then allow error dialogs again.
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		
		resumed = true;
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// The saved WebView state is what onCreate restores when no page extra is given.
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
	protected void setContentView()
	{
		// The layout must provide the webView1 and contentAdLayout ids that onCreate and
		// onDelayedAdLoad look up.
		setContentView(R.layout.webview_main);
	}
}
