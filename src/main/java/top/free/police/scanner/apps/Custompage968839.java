/*
 * Shows one web page in a WebView inside an activity with a toolbar, a refresh menu item and an ad
 * area. onCreate configures the WebView and attaches two clients. The chrome client grows database
 * quotas and answers geolocation prompts. The view client routes each link either to the WebView
 * or to another app, and replaces failed loads with a blank page and a retry dialog. State is
 * shared across lifecycle callbacks and the two clients through fields such as currentUrl,
 * pageLoading, refreshItem, resumed and the pending geolocation callback and origin.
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

public class Custompage968839 extends AndromoActivity {
	/**
	 * Static, so every instance shares it; it is read only by isParentReachable, which passes the
	 * "material" key.
	 */
	private static ActivityHelper parentHelper = new ActivityHelper();

	/**
	 * Fine and coarse location are always requested together under request code 1, which
	 * onRequestPermissionsResult matches.
	 */
	private static String[] locationPermissions = new String [] {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };

	int index=-1;
	/**
	 * Null until onCreateOptionsMenu runs, which is why showRefreshing and onPageFinished check it
	 * before changing its action view.
	 */
	MenuItem refreshItem;
	WebView webView;
	private int requestCode = -1;
	private boolean resumed;
	/**
	 * The last non-blank URL seen by onPageStarted; refresh and the error dialog's Retry reload
	 * it, and showLoadErrorDialog compares failing URLs against it.
	 */
	private String currentUrl;
	/**
	 * When true, every URL not caught by the earlier scheme checks in handleUrlScheme is settled
	 * inside the internal branch; when false, sms and smsto links go to launchExternalIntent
	 * instead.
	 */
	private boolean handleSchemesInternally = true;
	/**
	 * True from onPageStarted until onPageFinished, so a menu built mid-load can show the spinner
	 * at once.
	 */
	private boolean pageLoading = false;
	private boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;
	/**
	 * Holds a geolocation prompt while the permission request or rationale dialog is pending;
	 * onRequestPermissionsResult answers it and then clears both fields.
	 */
	private GeolocationPermissions.Callback geolocationCallback = null;
	private String geolocationOrigin = null;

	/**
	 * Looks up a public no-argument WebView method by name and invokes it, ignoring any lookup,
	 * access or invocation failure. It returns early when webView is null, as it is after
	 * onDestroy or onRenderProcessGone.
	 */
	private void callWebViewMethod(String methodName) {
		if (this.webView == null) {
			return;
		}

		try {
			final Method method = WebView.class.getMethod(methodName);
			method.invoke(this.webView);
		} catch (NoSuchMethodException exc) {
		} catch (IllegalAccessException exc) {
		} catch (InvocationTargetException exc) {
		}
	}

	/**
	 * Swaps the refresh icon for a progress layout; onPageFinished restores it by setting the
	 * action view back to null.
	 */
	protected final void showRefreshing() {
		if (this.refreshItem != null) {
			android.support.v4.view.MenuItemCompat.setActionView(this.refreshItem, R.layout.refresh_progress);
		}
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return this.getString(R.string.Custompage968839_activity_title);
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
		return this.getResources().getStringArray(R.array.activity_000_classes);
	}

    @Override
	protected boolean isDetailActivity() {
		return false;
    }

	@Override
	protected boolean isParentReachable() {
		return parentHelper.isParentReachable(this, "material");
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setToolbarTitle(R.string.Custompage968839_activity_title);

		// CookieSyncManager.getInstance throws unless createInstance ran first, so this must
		// precede the sync calls in onPause, onResume and onPageFinished.
		CookieSyncManager.createInstance(Custompage968839.this);

		// If the layout lacks webView1, findViewById returns null and the settings calls below
		// throw.
		this.webView = (WebView) this.findViewById(R.id.webView1);

		this.webView.setWebChromeClient(new PageChromeClient());
		// Geolocation is switched on in the settings only when the field is true, matching the
		// early denial in onGeolocationPermissionsShowPrompt.
		if (this.geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		this.webView.setWebViewClient(new PageWebViewClient());
		this.webView.getSettings().setJavaScriptEnabled(true);

		this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		this.webView.getSettings().setLightTouchEnabled(true);
		this.webView.getSettings().setDatabaseEnabled(true);
		this.webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
		this.webView.getSettings().setDomStorageEnabled(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// Mixed content - compatibility mode
			this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(this.webView, true);
		}

		// Plugin state is set only above API level 7 (ECLAIR_MR1).
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
			this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);

		// One flag drives zoom, overview mode and wide viewport together; on-screen zoom buttons
		// stay hidden, so pinch zoom has no overlay.
		this.webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		this.webView.getSettings().setDisplayZoomControls(false);
		this.webView.getSettings().setSupportZoom(zoomEnabled);
		this.webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		this.webView.getSettings().setUseWideViewPort(zoomEnabled);
		// A download is handed to any app that can view its URL and MIME type; if none exists,
		// IntentHelper.openUrl gets the plain URL.
		this.webView.setDownloadListener(new DownloadListener() {
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				final Intent i = new Intent(Intent.ACTION_VIEW);
				i.setDataAndType(Uri.parse(url), mimetype);
				try {
					Custompage968839.this.startActivity(i);
				} catch (ActivityNotFoundException e) {
					IntentHelper.openUrl(Custompage968839.this.webView.getContext(), url);
				}
			}
		});

		String navigationPage = "";
		final Intent intent = this.getIntent();
		if (intent != null) {
			navigationPage = intent.getStringExtra("top.free.police.scanner.apps.NAVIGATION_PAGE");
		}

		if (navigationPage != null && !navigationPage.equals("")) {
			final String urlPath = "file:///android_asset/Custompage968839" + navigationPage;
			this.webView.loadUrl(urlPath);
		} else {
			if (savedInstanceState != null) {
				// Restores the history that onSaveInstanceState wrote into the bundle, instead of
				// reloading the start URL.
				this.webView.restoreState(savedInstanceState);
			} else {
				this.webView.loadUrl(this.getString(R.string.Custompage968839_webview_content));
			}
		}

        // Show the ad.
        final LinearLayout adLayout = (LinearLayout) this.findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, adLayout, AdPlacement.NONE, false);
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		this.getMenuInflater().inflate(R.menu.webview_options_menu, menu);

		// The menu may be created after a load has already started, so pageLoading decides whether
		// the spinner appears immediately.
		this.refreshItem = menu.findItem(R.id.refresh);
		if (this.pageLoading) {
			this.showRefreshing();
		}
		return super.onCreateOptionsMenu(menu);
	}

    @Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();

        // Show the ad.
        final LinearLayout adLayout = (LinearLayout) this.findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, adLayout, AdPlacement.NONE, false);
	}

	@Override
	public void onDestroy() {
		if (this.webView != null) {
			// Destroying and nulling the field makes later callbacks and callWebViewMethod skip
			// the WebView.
			this.webView.destroy();
			this.webView = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back walks the WebView history first; the activity's default back handling runs only
		// when there is nothing to go back to.
		if (keyCode == KeyEvent.KEYCODE_BACK && this.webView != null && this.webView.canGoBack()) {
			this.webView.goBack();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.refresh:
				if (this.webView != null) {
					// currentUrl is preferred because after a load error the WebView shows
					// about:blank, and reload would only reload that blank page.
					if (this.currentUrl != null) {
						this.webView.loadUrl(this.currentUrl);
					} else {
						this.webView.reload();
					}
				}
				return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		super.onPause();

		this.callWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
		// Cleared so showLoadErrorDialog will not show a dialog while the activity is in the
		// background.
		this.resumed = false;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case 1:
				// With no pending prompt, the result is not ours to answer, so it goes to the
				// superclass.
				if (this.geolocationCallback == null || this.geolocationOrigin == null) {
					super.onRequestPermissionsResult(requestCode, permissions, grantResults);
					return;
				}

				// Access is granted only if the result array is non-empty and every entry is
				// granted. For example, [GRANTED, DENIED] gives false, and an empty array, which
				// Android sends when the request is interrupted, also gives false.
				boolean granted = true;
				if (grantResults.length > 0) {
					for (int result : grantResults) {
						if (result != PackageManager.PERMISSION_GRANTED) {
							granted = false;
							break;
						}
					}
				} else {
					granted = false;
				}

				// Passing retain as false makes the WebView ask again on the next prompt rather
				// than remembering this answer.
				this.geolocationCallback.invoke(this.geolocationOrigin, granted, false);
				this.geolocationCallback = null;
				this.geolocationOrigin = null;
				break;

			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
				break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		this.callWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		this.resumed = true;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (this.webView != null) {
			// Saves the back history for restoreState in onCreate.
			this.webView.saveState(outState);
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

	final class PageChromeClient extends WebChromeClient {
		@Override
		public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// Doubles the estimate, so a database estimated at 5 MB is allowed 10 MB.
			quotaUpdater.updateQuota(estimatedDatabaseSize * 2);
		}

		@Override
		public final void onGeolocationPermissionsShowPrompt(final String origin, final android.webkit.GeolocationPermissions.Callback callback) {
			// With geolocation turned off for this page, every prompt is denied without asking the
			// user.
			if (!Custompage968839.this.geolocationEnabled) {
				callback.invoke(origin, false, false);
				return;
			}

			// Both permissions must already be held to allow immediately; if either is missing,
			// the code falls through to a request.
			if ((ContextCompat.checkSelfPermission(Custompage968839.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(Custompage968839.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
				callback.invoke(origin, true, false);
				return;
			}

			// Stored before asking, because the answer arrives later in onRequestPermissionsResult
			// or in the dialog listeners below.
			Custompage968839.this.geolocationCallback = callback;
			Custompage968839.this.geolocationOrigin = origin;

			// If neither permission needs an explanation, the system request is made directly;
			// otherwise the rationale dialog is shown first.
			if (!ActivityCompat.shouldShowRequestPermissionRationale(Custompage968839.this, Manifest.permission.ACCESS_FINE_LOCATION) && !ActivityCompat.shouldShowRequestPermissionRationale(Custompage968839.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
				ActivityCompat.requestPermissions(Custompage968839.this, locationPermissions, 1);
				return;
			}

			final String message = Custompage968839.this.getString(R.string.location_permission_request);
			final DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// OK leads to the system request with code 1, whose result answers the prompt;
					// Cancel denies it through the stored callback.
					switch (which) {
						case DialogInterface.BUTTON_POSITIVE:
							ActivityCompat.requestPermissions(Custompage968839.this, locationPermissions, 1);
							return;

						case DialogInterface.BUTTON_NEGATIVE:
							Custompage968839.this.geolocationCallback.invoke(Custompage968839.this.geolocationOrigin, false, false);
							break;

						default:
							break;
					}
				}
			};
			final DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					// Dismissing the dialog by back or an outside tap also denies the prompt.
					Custompage968839.this.geolocationCallback.invoke(Custompage968839.this.geolocationOrigin, false, false);
				}
			};
			final android.support.v7.app.AlertDialog.Builder alertBuilder = new android.support.v7.app.AlertDialog.Builder(Custompage968839.this).setMessage(message).setPositiveButton(android.R.string.ok, clickListener).setNegativeButton(android.R.string.cancel, clickListener).setOnCancelListener(cancelListener);
			alertBuilder.create().show();
		}
	}

	final class PageWebViewClient extends WebViewClient {
		/**
		 * The last URL routed by handleUrlScheme or passed to an external app; when about:blank is
		 * intercepted, this decides what to open again.
		 */
		String lastUrl = "";

		private void showLoadErrorDialog(final WebView webView, String failingUrl) {
			// Only handle showing the dialog for the current URL being loaded.
			if (Custompage968839.this.currentUrl == null || !Custompage968839.this.currentUrl.equals(failingUrl)) {
				return;
			}

			// The failed page is replaced with a blank one; onPageStarted skips about:blank, so
			// currentUrl still names the failed page for Retry.
			webView.loadUrl("about:blank");

			// Only show if the activity is still visible.
			if (!Custompage968839.this.resumed || Custompage968839.this.isFinishing()) {
				return;
			}

			final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage968839.this);
			builder.setTitle("No Internet connection");
			builder.setMessage("Please check your connection and try again.");
			builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
				public final void onClick(DialogInterface dialog, int which) {
					if (Custompage968839.this.currentUrl != null) {
						webView.loadUrl(Custompage968839.this.currentUrl);
					}
				}
			});
			builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public final void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.create().show();
		}

		private boolean launchExternalIntent(Uri uri, String scheme) {
			// Recorded before the attempt, so lastUrl changes even when no app can open the URI.
			this.lastUrl = uri.toString();
			try {
				final Intent newIntent = IntentHelper.createIntent(uri, scheme);
				Custompage968839.this.startActivity(newIntent);
			} catch (Exception exc) {
				// If no suitable activity found, display a toast indicating that we cannot resolve the URL.
				Toast.makeText(Custompage968839.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
				return false;
			}
			return true;
		}

		/**
		 * Returns true when the URL was dealt with here and the WebView must not load it, or false
		 * to let the WebView load it. The checks run in order: app links, tel, sms when not
		 * handled internally, mailto, geo, market, vnd.youtube, the internal branch, then the
		 * asset and blank-page cases.
		 */
		private boolean handleUrlScheme(WebView view, Uri uri) {
			String scheme = uri.getScheme();
			final String urlString = uri.toString();

			// Links the app opens itself need no other handling.
			if (UriUtils.isAppLink(uri)) {
				if (!IntentHelper.openAppLink(Custompage968839.this, uri)) {
					Toast.makeText(Custompage968839.this.getApplicationContext(), Custompage968839.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
				}

				this.lastUrl = uri.toString();
				return true;
			}

			// If a tel: link, then start the dialer.
			if ("tel".equals(scheme)) {
				// DIAL opens the dialer with the number filled in but does not place the call.
				this.startIntentAction("android.intent.action.DIAL", IntentFactory2.rewrite(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
				return true;
			}

			// If not handling internally, then try to launch the SMS message composer.
			if (!Custompage968839.this.handleSchemesInternally && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				this.launchExternalIntent(IntentFactory2.rewrite(uri, 5432), scheme);
				return true;
			}

			// If a mailto: link, then try to launch the e-mail composer.
			if ("mailto".equals(scheme)) {
				this.startIntentAction("android.intent.action.VIEW", IntentFactory2.rewrite(uri, 5418), R.string.no_email_clients_configured);
				return true;
			}

			// If a geo: link, then try to launch a map app.
			if ("geo".equals(scheme)) {
				this.startIntentAction("android.intent.action.VIEW", IntentFactory2.rewrite(uri, 5418), R.string.no_app_found_to_open_map_location);
				return true;
			}

			// If a market: link, then try to launch the store app.
			if ("market".equals(scheme)) {
				this.startIntentAction("android.intent.action.VIEW", IntentFactory2.rewrite(uri, 5432), R.string.no_app_found_to_open_market_link);
				return true;
			}

			// If a vnd.youtube: link, then try to open it in the YouTube app.
			if ("vnd.youtube".equals(scheme)) {
				this.startIntentAction("android.intent.action.VIEW", IntentFactory2.rewrite(uri, 5383), R.string.no_app_found_to_open_url);
				return true;
			}

			// Every path in this block returns, so the asset and about:blank checks after it run
			// only when handleSchemesInternally is false.
			if (Custompage968839.this.handleSchemesInternally) {
				Uri customUri = null;
				try {
                    // Web URLs load in the WebView; anything else is opened in another app.
                    if (UriUtils.isWebUri(uri)) {
                        this.lastUrl = urlString;
                        return false;
                    }

                    // Assigned before opening, so the catch below can tell whether the conversion
                    // succeeded and name the converted URI in its toast.
                    customUri = IntentFactory2.toExternalUri(uri);
                    this.lastUrl = customUri.toString();
                    try {
                        IntentHelper.openUrl(view.getContext(), this.lastUrl);
                    } catch (ActivityNotFoundException exc) {
                        Toast.makeText(Custompage968839.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    return true;

				} catch (Exception exc) {
					// Web URIs and failed conversions fall through to record the original URL; a
					// converted URI that failed to open is recorded as the converted one instead.
					if (UriUtils.isWebUri(uri)) {
						Toast.makeText(Custompage968839.this.getApplicationContext(), Custompage968839.this.getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))), Toast.LENGTH_SHORT).show();
					} else if (customUri != null) {
						Toast.makeText(Custompage968839.this.getApplicationContext(), Custompage968839.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(customUri)), Toast.LENGTH_SHORT).show();
						this.lastUrl = customUri.toString();
						return true;
					} else {
						Toast.makeText(Custompage968839.this.getApplicationContext(), Custompage968839.this.getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
					}

					this.lastUrl = urlString;
					return true;
				}
			}

	           // Let the WebView load its internal webkit asset URL.
            if ("file:///android_asset/webkit/".equals(urlString)) {
                return false;

            } else if ("about:blank".equalsIgnoreCase(urlString)) {
            	boolean isAppScheme = false;
            	final Uri lastLoadedUri = Uri.parse(this.lastUrl);
            	if (lastLoadedUri != null) {
            		scheme = lastLoadedUri.getScheme();
            		if ("andromo".equals(scheme) || "tel".equals(scheme) || "mailto".equals(scheme) || "geo".equals(scheme) ||
            			"market".equals(scheme) || "vnd.youtube".equals(scheme) || "sms".equals(scheme) || "smsto".equals(scheme)) {
            			isAppScheme = true;
            		}
            	}

            	if (isAppScheme) {
                    handleUrlScheme(view, lastLoadedUri);
            	} else {
                	view.loadUrl(this.lastUrl);
            	}

            	return true;

            } 

            // Any other URL is recorded and left to the WebView to load.
            this.lastUrl = urlString;
            return false;
		}

		private boolean startIntentAction(String action, Uri uri, int errorMessageResourceId) {
			// Recorded before starting, as in launchExternalIntent; an errorMessageResourceId of
			// zero suppresses the toast on failure.
			this.lastUrl = uri.toString();

			try {
				final Intent newIntent = new Intent(action, uri);
				Custompage968839.this.startActivity(newIntent);
			} catch (Exception exc) {
				// If no suitable activity found, display a toast indicating that we cannot resolve the URL.
				if (errorMessageResourceId != 0) {
					Toast.makeText(Custompage968839.this.getApplicationContext(), errorMessageResourceId, Toast.LENGTH_SHORT).show();
				}
				return false;
			}

			return true;
		}

		@Override
		public final void onLoadResource(WebView view, String url) {
		}

		@Override
		public final void onPageFinished(WebView view, String url) {
			// Ends the loading state started in onPageStarted: clears the flag, restores the
			// refresh icon and writes cookies to storage.
			Custompage968839.this.pageLoading = false;
			if (Custompage968839.this.refreshItem != null) {
				android.support.v4.view.MenuItemCompat.setActionView(Custompage968839.this.refreshItem, null);
			}

			CookieSyncManager.getInstance().sync();

			if (url.equals("about:blank")) {
				// Clearing history when the blank error page finishes keeps onKeyDown's back
				// handling from stepping onto it or the pages before it.
				view.clearHistory();
			}
		}

		@Override
		public final void onPageStarted(WebView view, String url, Bitmap favicon) {
			// about:blank never overwrites currentUrl, so refresh and Retry still target the real
			// page after an error.
			if (!url.equals("about:blank")) {
				Custompage968839.this.currentUrl = url;
			}

			Custompage968839.this.pageLoading = true;
			Custompage968839.this.showRefreshing();
		}

		@SuppressWarnings("deprecation")
		@Override
		public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// Used on older API levels; the failing URL is passed as a string.
			this.showLoadErrorDialog(view, failingUrl);
		}

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			error.getErrorCode();

			// On API 23 and above this overload receives the request, and its URL is converted to
			// a string for the same comparison with currentUrl.
			this.showLoadErrorDialog(view, request.getUrl().toString());
		}

		@TargetApi(Build.VERSION_CODES.O)
		@Override
		public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
			// Destroy the WebView and return true.
			if (Custompage968839.this.webView != null) {
				Custompage968839.this.webView.destroy();
				Custompage968839.this.webView = null;
			}

			// Returning true tells the system the app dealt with the renderer loss, so the app
			// process is not killed. With webView now null, refresh, back and the lifecycle calls
			// skip it.
			return true;
		}

		@SuppressWarnings("deprecation")
		@Override
		public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			// Passes every request through unchanged, so all resources load normally.
			return super.shouldInterceptRequest(view, url);
		}

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			// Used on API 24 and above; both overloads route through handleUrlScheme.
			return this.handleUrlScheme(view, request.getUrl());
		}

		@SuppressWarnings("deprecation")
		@Override
		public final boolean shouldOverrideUrlLoading(WebView view, String url) {
			// A null or empty URL is recorded as lastUrl and blocked, so handleUrlScheme never
			// parses it.
			if (url == null || url.equals("")) {
				this.lastUrl = url;
				return true;
			}

			return this.handleUrlScheme(view, Uri.parse(url));
		}
	}
}
