/*
 * Hosts one WebView screen that loads either a page named by an intent extra inside the app's
 * bundled asset folder or a default URL from resources, and sends links with non-web schemes to
 * other apps. onCreate configures the WebView and attaches ChromeClient (database quota and
 * geolocation prompts backed by runtime location permissions) and WebPageClient (URL routing, load
 * errors and the refresh indicator). The clients share activity fields: currentUrl is set on each
 * page start and reused by refresh and the retry dialog. loading and refreshItem coordinate the
 * toolbar spinner. pendingLocationCallback and pendingOrigin carry a geolocation request across
 * the permission dialog to onRequestPermissionsResult.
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
import android.support.v7.app.AlertDialog;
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

public class Custompage958865 extends AndromoActivity
{
	/**
	 * Static, so every instance of this screen shares one helper; it is used only by
	 * isParentReachable.
	 */
	private static AndromoActivity.ActivityHelper activityHelper = new AndromoActivity.ActivityHelper();

	/**
	 * Requested together under request code 1; onRequestPermissionsResult allows geolocation only
	 * if every entry comes back granted.
	 */
	private static String[] locationPermissions = new String[] {
			Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.ACCESS_COARSE_LOCATION
	};

	WebView webView;
	MenuItem refreshItem;
	/**
	 * -1 marks the theme as unresolved; onCreate resolves it once.
	 */
	int themeResId = -1;

	/**
	 * True between onResume and onPause; handleLoadError shows its retry dialog only while this is
	 * true.
	 */
	private boolean resumed = false;
	private int lastErrorCode = -1;
	/**
	 * When true, handleUrl sends any non-web URI with an unlisted scheme out to other apps, and
	 * sms/smsto links reach that branch too; when false, sms links go through startActivityForUri
	 * and about:blank replays lastUrl.
	 */
	private boolean externalHandling = true;
	/**
	 * Set in onPageStarted and cleared in onPageFinished, so onCreateOptionsMenu can restart the
	 * spinner if the menu is built mid-load.
	 */
	private boolean loading = false;
	/**
	 * While false, onCreate leaves WebView geolocation off and ChromeClient denies every origin
	 * without asking.
	 */
	private boolean geolocationEnabled = false;
	/**
	 * Drives five zoom and viewport settings in onCreate together.
	 */
	private boolean zoomEnabled = true;

	/**
	 * Set only while a permission request or rationale dialog is under way;
	 * onRequestPermissionsResult answers it and clears both fields.
	 */
	private GeolocationPermissions.Callback pendingLocationCallback = null;
	private String pendingOrigin = null;

	/**
	 * Last URL that started loading other than about:blank; null until the first page starts.
	 */
	private String currentUrl;

	/**
	 * Accepts only file: URIs whose path begins with the string /android_asset/Custompage958865
	 * and has no backslash, "." or ".." segment. Example: extra "/../x.html" yields a path with a
	 * ".." segment, so this returns false and onCreate loads the default URL instead.
	 */
	private static boolean isAssetPage(String url)
	{
		Uri uri = Uri.parse(url);
		String path = uri.getPath();
		if (!"file".equals(uri.getScheme()) || path == null || path.indexOf('\\') >= 0
				|| !path.startsWith("/android_asset/Custompage958865"))
		{
			return false;
		}
		for (String segment : uri.getPathSegments())
		{
			if ("..".equals(segment) || ".".equals(segment) || segment.indexOf('\\') >= 0)
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * Calls a public no-argument WebView method by name through reflection; any lookup or
	 * invocation failure is swallowed, so the call quietly does nothing, as it does once webView
	 * is null.
	 */
	private void invokeWebViewMethod(String name)
	{
		if (webView != null)
		{
			try
			{
				Method m = WebView.class.getMethod (name);
				m.invoke (webView);
			}
			catch (NoSuchMethodException ignored){}
			catch (IllegalAccessException ignored){}
			catch (InvocationTargetException ignored){}
		}
	}

	/**
	 * Swaps the refresh item's view for the progress layout; does nothing until
	 * onCreateOptionsMenu has set refreshItem, and onPageFinished restores it by setting a null
	 * action view.
	 */
	protected final void startRefreshAnimation()
	{
		if (refreshItem != null)
			android.support.v4.view.MenuItemCompat.setActionView(refreshItem, R.layout.refresh_progress);
	}

    @Override
    protected String getActivityTitleForAnalytics()
    {
        return getString(R.string.Custompage958865_activity_title);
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
        super.onBackPressed();
    }

    @Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		if (themeResId == -1)
		{
			themeResId = ThemeHelper.resolveStyle(this);
		}

		setToolbarTitle(R.string.Custompage958865_activity_title);

		// The sync manager must exist before onResume, onPause and onPageFinished call getInstance
		// on it.
		CookieSyncManager.createInstance(this);

		webView = (WebView)findViewById(R.id.webView1);
		webView.setWebChromeClient(new ChromeClient());

		if (geolocationEnabled)
		{
			webView.getSettings().setGeolocationEnabled(true);
		}

		webView.setWebViewClient(new WebPageClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// Web SQL databases are stored under the app's own data directory.
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");

		webView.getSettings().setDomStorageEnabled(true);
		// Mixed content mode and third-party cookies are set only where the API level provides
		// them.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}

		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
		{
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

		// Built-in pinch zoom follows zoomEnabled while the on-screen zoom buttons stay hidden.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		// Tries to view the download with its URL and MIME type; if no activity accepts that
		// intent, falls back to IntentHelper.openUrl with the bare URL.
		webView.setDownloadListener(new DownloadListener()
		{
			@Override
			public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
			{
				Intent intentForUrl = new Intent(Intent.ACTION_VIEW);
				intentForUrl.setDataAndType(Uri.parse(url), mimetype);
				try
				{
					startActivity(intentForUrl);
				}
				catch (ActivityNotFoundException e)
				{
					IntentHelper.openUrl(webView.getContext(), url);
				}
			}
		});

		String pageName = "";
		Intent i = getIntent();
		if (i != null)
		{
			pageName = i.getStringExtra("top.free.police.scanner.apps.NAVIGATION_PAGE");
		}

		if (pageName == null || pageName.equals(""))
		{
			if (savedInstanceState != null)
			{
				// Restores the back/forward list that onSaveInstanceState wrote into the bundle.
				webView.restoreState(savedInstanceState);
			}
			else
			{
				webView.loadUrl(getString(R.string.Custompage958865_webview_content));
			}
		}
		else {
		    String assetPageUrl = "file:///android_asset/Custompage958865";
		    assetPageUrl += pageName;

		    if (isAssetPage(assetPageUrl))
		    {
		        webView.loadUrl(assetPageUrl);
		    }
		    else
		    {
		        webView.loadUrl(getString(R.string.Custompage958865_webview_content));
		    }
        }

		LinearLayout contentAdLayout = (LinearLayout)findViewById(R.id.contentAdLayout);
		// onDelayedAdLoad repeats this same request into the same layout.
		AdLoader.loadAd(this, contentAdLayout, AdPlacement.NONE, false);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		// If a page load began before the menu existed, the spinner is started now instead.
		refreshItem = menu.findItem(R.id.refresh);
		if (loading)
		{
			startRefreshAnimation();
		}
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
		// Nulling after destroy makes the key, refresh, save-state and reflection paths skip the
		// WebView.
		if (webView != null)
		{
			webView.destroy();
			webView = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown (int keyCode, KeyEvent event)
	{
		// Check if the key event was the Back button and if there's history
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack())
		{
			webView.goBack();
			return true;
		}
		
		// If it wasn't the Back key or there's no web page history, bubble up to the default
		// system behavior (probably close the activity)
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Handle item selection
	    switch (item.getItemId()) {
	        case R.id.refresh:
	        	if (webView != null)
	        	{
	        		// Refresh loads currentUrl rather than calling reload, because after a load
	        		// error the WebView shows about:blank and currentUrl still holds the failed
	        		// page.
	        		if(currentUrl != null)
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
	            return super.onOptionsItemSelected(item);
	    }
	}

	@Override
	public void onPause ()
	{
		super.onPause();
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
		// From here on, load errors replace the page but show no dialog.
		resumed = false;
	}

	@Override
	public void onRequestPermissionsResult (int requestCode, String[] permissions, int[] grantResults)
	{
		// Code 1 matches ChromeClient's requests. allow is true only if results are non-empty and
		// every one is granted, so an empty result counts as denial. retain=false means the
		// WebView asks again next time.
		if (requestCode == 1 && pendingLocationCallback != null && pendingOrigin != null)
		{
			boolean allow = false;
			if (grantResults.length > 0)
			{
				allow = true;
				for (int grantResult : grantResults)
				{
					if (grantResult != PackageManager.PERMISSION_GRANTED)
					{
						allow = false;
						break;
					}
				}
			}
			pendingLocationCallback.invoke(pendingOrigin, allow, false);
			pendingLocationCallback = null;
			pendingOrigin = null;
		}
		else
		{
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	public void onResume ()
	{
		super.onResume();
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		resumed = true;
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		if (webView != null)
		{
			// Writes the WebView's history into the bundle for restoreState in onCreate.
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
	
	final class ChromeClient extends WebChromeClient
	{
		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater)
		{
			// Grants twice the estimated size, e.g. an estimate of 5 MB gets a 10 MB quota.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback)
		{
			// With both permissions granted, the origin is allowed at once; otherwise the callback
			// and origin are stored and either a request or a rationale dialog follows. Every
			// answer passes retain=false.
			if (Custompage958865.this.geolocationEnabled)
			{
				if (ContextCompat.checkSelfPermission(Custompage958865.this, Manifest.permission.ACCESS_FINE_LOCATION) !=	PackageManager.PERMISSION_GRANTED
				 || ContextCompat.checkSelfPermission(Custompage958865.this, Manifest.permission.ACCESS_COARSE_LOCATION) !=	PackageManager.PERMISSION_GRANTED)
				{
					pendingLocationCallback = callback;
					pendingOrigin = origin;
					// The system request is made directly when no rationale is due for either
					// permission.
					if (!ActivityCompat.shouldShowRequestPermissionRationale(Custompage958865.this, Manifest.permission.ACCESS_FINE_LOCATION)
					 && !ActivityCompat.shouldShowRequestPermissionRationale(Custompage958865.this, Manifest.permission.ACCESS_COARSE_LOCATION))
					{
						ActivityCompat.requestPermissions(Custompage958865.this, locationPermissions, 1);
						return;
					}
					else
					{
						String message = getString(R.string.location_permission_request);

						// OK sends the system request, whose answer arrives in
						// onRequestPermissionsResult; Cancel denies the stored origin at once.
						DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								switch (which)
								{
									case DialogInterface.BUTTON_NEGATIVE:
										pendingLocationCallback.invoke(pendingOrigin, false, false);
										break;
									case DialogInterface.BUTTON_POSITIVE:
										ActivityCompat.requestPermissions(Custompage958865.this, locationPermissions, 1);
										break;
								}
							}
						};
						// Dismissing the dialog without a button also denies the stored origin.
						DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener()
						{
							@Override
							public void onCancel(DialogInterface dialog)
							{
								pendingLocationCallback.invoke(pendingOrigin, false, false);
							}
						};

						new AlertDialog.Builder(Custompage958865.this)
								.setMessage(message)
								.setPositiveButton(android.R.string.ok, listener)
								.setNegativeButton(android.R.string.cancel, listener)
								.setOnCancelListener(cancelListener)
								.create()
								.show();
						return;
					}
				}

				callback.invoke(origin, true, false);
			}
			else
			{
				callback.invoke(origin, false, false);
			}
		}
	}

	final class WebPageClient extends WebViewClient
	{
		/**
		 * Last URL loaded or handed to another app; the about:blank branch of handleUrl reloads or
		 * re-dispatches it.
		 */
		String lastUrl = "";

		/**
		 * Acts only when the failing URL equals currentUrl, so failed subresources with other URLs
		 * leave the page alone. The page is replaced by about:blank, and the dialog appears only
		 * while the activity is resumed and not finishing.
		 */
		private void handleLoadError(final WebView view, String url)
		{
			if (currentUrl != null && currentUrl.equals(url))
			{
				view.loadUrl("about:blank");
				if (resumed && !isFinishing())
				{
					AlertDialog.Builder builder = new AlertDialog.Builder(Custompage958865.this);
					builder.setTitle("No Internet connection");
					builder.setMessage("Please check your connection and try again.");
					builder.setPositiveButton("Retry", new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							// currentUrl still names the failed page, since onPageStarted never
							// records about:blank.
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

		/**
		 * Records lastUrl before trying, so about:blank can replay it even if the launch fails;
		 * any exception gives a toast and false.
		 */
		private boolean startActivityForUri (Uri uri, String scheme)
		{
			lastUrl = uri.toString();
			try
			{
				Intent intent = IntentHelper.createIntent(uri, scheme);
				startActivity(intent);
				return true;
			}
			catch (Exception e)
			{
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
				return false;
			}
		}

		/**
		 * Returns true when the link is consumed here and false to let the WebView load it. Checks
		 * run in order: app links, tel, sms/smsto (only without external handling), mailto, geo,
		 * market, vnd.youtube, then the external-handling branch, else the internal fallbacks.
		 */
		private boolean handleUrl (WebView view, Uri uri)
		{
			String scheme = uri.getScheme();
			String url = uri.toString();
			if (UriUtils.isAppLink(uri))
			{
				if (!IntentHelper.openAppLink(Custompage958865.this, uri))
				{
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
				}
				
				// Recorded even when opening the app link failed.
				lastUrl = uri.toString();
				return true;
			}
			else if ("tel".equals(scheme))
			{
				// ACTION_DIAL opens the dialer with the number filled in, without placing the
				// call.
				startIntentOrToast(Intent.ACTION_DIAL, IntentFactory2.rewrite(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
				return true;
			}
			else if (!externalHandling && ("sms".equals(scheme) || "smsto".equals(scheme)))
			{
				startActivityForUri(IntentFactory2.rewrite(uri, 5432), scheme);
				return true;
			}
			else if ("mailto".equals(scheme))
			{
				startIntentOrToast(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5418), R.string.no_email_clients_configured);
				return true;
			}
			else if ("geo".equals(scheme))
			{
				startIntentOrToast(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5418), R.string.no_app_found_to_open_map_location);
				return true;
			}
			else if ("market".equals(scheme))
			{
				startIntentOrToast(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5432), R.string.no_app_found_to_open_market_link);
				return true;
			}
			else if ("vnd.youtube".equals(scheme))
			{
				startIntentOrToast(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5383), R.string.no_app_found_to_open_url);
				return true;
			}
			else if (externalHandling)
			{
				String parsedUrl = null;
				Uri newUri = null;
				try
				{
					if (UriUtils.isWebUri(uri))
					{
						lastUrl = url;
						return false;
					}
					
					newUri = IntentFactory2.toExternalUri(uri);
					parsedUrl = newUri.toString();
					try
					{
						IntentHelper.openUrl(view.getContext(), parsedUrl);
					}
					catch (ActivityNotFoundException e)
					{
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
					lastUrl = parsedUrl;
					return true;
				}
				catch (Exception e)
				{
					if (UriUtils.isWebUri(uri))
					{
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))), Toast.LENGTH_SHORT).show();
					}
					else if (newUri != null)
					{
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(newUri)), Toast.LENGTH_SHORT).show();
						lastUrl = parsedUrl;
						return true;
					}
					else
					{
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
					}
					
					lastUrl = url;
					return true;
				}
			}
			else if ("file:///android_asset/webkit/".equals(url))
			{
				return false;
			}
			else if ("about:blank".equalsIgnoreCase(url))
			{
				// If lastUrl used one of the listed schemes, it is dispatched again through
				// handleUrl; any other lastUrl is reloaded. Either way the blank page itself is
				// consumed.
				Uri lastUri = Uri.parse(lastUrl);
				boolean isCustomUri = false;
				if (lastUri != null)
				{
					String lastUriScheme = lastUri.getScheme();
					isCustomUri = "andromo".equals(lastUriScheme)
								|| "tel".equals(lastUriScheme)
								|| "mailto".equals(lastUriScheme)
								|| "geo".equals(lastUriScheme)
								|| "market".equals(lastUriScheme)
								|| "vnd.youtube".equals(lastUriScheme)
								|| "sms".equals(lastUriScheme)
								|| "smsto".equals(lastUriScheme);
				}

				if (isCustomUri)
				{
					// The previous URL used a custom scheme; handle it again
					handleUrl(view, lastUri);
				}
				else
				{
					view.loadUrl(lastUrl);
				}
				
				return true;
			}
			else
			{
				// Without external handling, any remaining URL loads in the WebView and is
				// recorded.
				lastUrl = url;
				return false;
			}
		}

		/**
		 * Records lastUrl first; any exception, including a missing handler, shows the toast
		 * unless the resource id is 0. Callers in handleUrl ignore the result and still return
		 * true.
		 */
		private boolean startIntentOrToast (String action, Uri uri, int toastResId)
		{
			lastUrl = uri.toString();
			try
			{
				Intent intent = new Intent(action, uri);
				startActivity(intent);
				return true;
			}
			catch (Exception e)
			{
				if (toastResId != 0)
				{
					Toast.makeText(getApplicationContext(), toastResId, Toast.LENGTH_SHORT).show();
				}
				
				return false;
			}
		}

		@Override
		public void onLoadResource(WebView view, String url)
		{
		}
		
		@Override
		public void onPageFinished(WebView view, String url)
		{
			// Clears the flag and the spinner, then flushes cookies to storage.
			loading = false;
			if (refreshItem != null)
			{
				android.support.v4.view.MenuItemCompat.setActionView(refreshItem, null);
			}

			CookieSyncManager.getInstance().sync();

			if (url.equals("about:blank"))
			{
				// Clearing history on the blank error page leaves canGoBack false, so Back in
				// onKeyDown leaves the activity instead of returning to the failed page.
				view.clearHistory();
			}
		}

	   @Override
	   public void onPageStarted(WebView view, String url, Bitmap favicon)
	   {
		   // about:blank is skipped so currentUrl keeps the real page for refresh and retry.
		   if (!url.equals("about:blank"))
		   {
			   currentUrl = url;
		   }

		   loading = true;
		   startRefreshAnimation();
	   }
		
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
		{
			// Both error callbacks hand the failing URL to handleLoadError.
			handleLoadError(view, failingUrl);
		}

		@Override
		@TargetApi(Build.VERSION_CODES.N)
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
		{
			error.getErrorCode();
			// This overload also fires for subresources; the URL check in handleLoadError filters
			// those out.
			handleLoadError(view, request.getUrl().toString());
		}

		@Override
		public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail)
		{
			// The dead WebView is destroyed and nulled; returning true reports the crash as
			// handled so the app process is not killed.
			if (webView != null)
			{
				webView.destroy();
				webView = null;
			}
			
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
			// Newer overload passes the request's Uri straight through to handleUrl.
			Uri uri = request.getUrl();
			return handleUrl(view, uri);
		}
	
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			// A null or empty URL is consumed without loading; anything else is parsed and routed
			// through handleUrl.
			if (url != null && !url.equals(""))
			{
				Uri uri = Uri.parse(url);
				return handleUrl(view, uri);
			}
			else
			{
				lastUrl = url;
				return true;
			}
		}
	}
}
