/*
 * Hosts one WebView screen that first loads a bundled asset page named by an intent extra,
 * otherwise a saved WebView state, otherwise a default URL from a string resource. Navigations go
 * through CustomWebViewClient.handleUrlLoad, which passes non-web schemes to other apps through
 * intents and lets ordinary web loads run in the view. CustomChromeClient answers geolocation
 * prompts, asking for runtime location permissions when needed and parking the WebView callback in
 * pendingGeoCallback and pendingGeoOrigin until onRequestPermissionsResult settles it under
 * request code 1. Page-start and page-finish callbacks keep currentUrl and isLoading in step with
 * a spinner on the refresh menu item, and a failed main page is replaced by a blank page and a
 * retry dialog.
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

public class Custompage958395 extends AndromoActivity {
    /**
     * One static helper shared by every instance of this screen; isParentReachable delegates to
     * it.
     */
    private static AndromoActivity.ActivityHelper activityHelper = new AndromoActivity.ActivityHelper();
    /**
     * Set in onCreateOptionsMenu and null until the menu exists, which is why
     * startRefreshIndicator and onPageFinished check it before use.
     */
    MenuItem refreshItem;
    int lastErrorCode = -1;
    WebView webView;
    /**
     * Last URL a page started loading, skipping about:blank; refresh and the retry dialog reload
     * it, and handleLoadError compares failing URLs against it.
     */
    private String currentUrl;
    /**
     * True between onResume and onPause; handleLoadError only shows its dialog while this is true.
     */
    private boolean isResumed;
    
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    protected boolean isDetailActivity() { return false; }

    protected boolean isParentReachable() {
        return activityHelper.isParentReachable(this, "material");
    }

    /**
     * Looks up a public no-argument WebView method by name through reflection and calls it on the
     * current view. Nothing happens once webView is null (after onDestroy or a render crash), and
     * lookup, access and invocation failures are swallowed, so an absent method is a silent no-op.
     */
    private void callWebViewMethod(String methodName){
        if (webView != null) {
            Method method;
            try {
                method = WebView.class.getMethod(methodName);
                // The null argument array means the method is called with no arguments.
                method.invoke(webView, (Object[]) null);

            } catch (NoSuchMethodException e) {
                // No such method.
            } catch (IllegalAccessException e) {
                // Illegal Access.
            } catch (InvocationTargetException e) {
                // Invocation Target Exception.
            }
        }
    }
	
	protected String getActivityTitleForAnalytics() {
        return getString(R.string.Custompage958395_activity_title);
	}

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Custom Page";
    }

    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    /**
     * Both permissions are requested together under request code 1, and onRequestPermissionsResult
     * grants access only if every result comes back granted.
     */
    private static String[] locationPermissions = {
        Manifest.permission.ACCESS_FINE_LOCATION, 
        Manifest.permission.ACCESS_COARSE_LOCATION};

    private int lastPageIndex = -1;

    /**
     * When true, unknown non-web schemes are converted and opened in another app by
     * handleUrlLoad's catch-all branch; when false, sms and smsto use launchIntentForUri and other
     * unknown URLs load inside the WebView.
     */
    private boolean handleExternalSchemes = true;
    /**
     * Set when a page starts and cleared when it finishes, so a menu built mid-load can still show
     * the spinner.
     */
    private boolean isLoading = false;

    /**
     * While false, onCreate leaves geolocation off in the settings and the prompt handler denies
     * every request at once.
     */
    private boolean geolocationEnabled = false;
    /**
     * One flag drives the five zoom and viewport settings in onCreate.
     */
    private boolean zoomEnabled = true;

    /**
     * Holds the WebView's geolocation callback while a permission request or rationale dialog is
     * outstanding. Only one is kept, so a second prompt before the first resolves replaces it.
     */
    private GeolocationPermissions.Callback pendingGeoCallback = null;
    private String pendingGeoOrigin = null;
	
	@Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }
	
	final class CustomChromeClient extends WebChromeClient {
		
		private CustomChromeClient(){
			super();
		}
		
		/**
		 * Chooses between denying when geolocation is off, allowing at once when both permissions
		 * are already granted, and otherwise storing the callback and asking the user, directly or
		 * after a rationale dialog.
		 */
		public final void onGeolocationPermissionsShowPrompt(final String origin, 
				final GeolocationPermissions.Callback callback) {
            if (geolocationEnabled) {
                boolean allGranted = (android.support.v4.content.ContextCompat.checkSelfPermission(
                        Custompage958395.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED 
                        && android.support.v4.content.ContextCompat.checkSelfPermission(
                        Custompage958395.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);

                if (allGranted) {
                    // The third argument false tells the WebView not to remember the decision, so
                    // the page is asked about again next time.
                    callback.invoke(origin, true, false);

                } else {
                    // Stored before asking because the answer arrives later in
                    // onRequestPermissionsResult, which needs both values.
                    pendingGeoCallback = callback;
                    pendingGeoOrigin = origin;

                    // When neither permission calls for a rationale, the system request is made
                    // straight away with no dialog.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(Custompage958395.this, Manifest.permission.ACCESS_FINE_LOCATION) 
                            && !ActivityCompat.shouldShowRequestPermissionRationale(Custompage958395.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        ActivityCompat.requestPermissions(Custompage958395.this, locationPermissions, 1);

                    } else {
                        String message = Custompage958395.this.getString(R.string.location_permission_request);

                        // One listener serves both buttons: OK goes on to the system request and
                        // Cancel denies the page immediately.
                        DialogInterface.OnClickListener continueListener = new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        ActivityCompat.requestPermissions(Custompage958395.this, locationPermissions, 1);
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                                        break;
                                } // switch
                            }
                        }; // DialogInterface.OnClickListener

                        // Dismissing the dialog with Back or an outside tap also denies, so the
                        // page is not left waiting for an answer.
                        DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                            public void onCancel(DialogInterface dialog) {
                                pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                            }
                        }; // DialogInterface.OnCancelListener

                        android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(Custompage958395.this);
                        android.support.v7.app.AlertDialog alertDialog = alertDialogBuilder.setMessage(message)
                            .setPositiveButton(android.R.string.ok, continueListener)
                            .setNegativeButton(android.R.string.cancel, continueListener)
                            .setOnCancelListener(cancelListener)
                            .create();
                        alertDialog.show();
                    } // else
                } // else
            } else {
                callback.invoke(origin, false, false);
            }
        }
		
		public final void onExceededDatabaseQuota(String url, String databaseIdentifier, 
                    long currentQuota, long estimatedSize, long totalUsedQuota,
                    WebStorage.QuotaUpdater quotaUpdater) {
                // Sets the new quota to twice the estimated database size
            quotaUpdater.updateQuota(2*estimatedSize);
        }
		
	}
	
	/**
	 * Keeps lastNavigatedUrl, the last URL it let through or handed off, which the about:blank
	 * branch uses to reopen that URL instead of showing a blank page.
	 */
	final class CustomWebViewClient extends WebViewClient {

		private CustomWebViewClient(){
			super();
		}

		String lastNavigatedUrl = "";
		
		/**
		 * Records the URL before trying so the about:blank replay sees it even if no app opens it;
		 * returns true only when startActivity did not throw, and otherwise shows a toast.
		 */
		private boolean launchIntentForUri(Uri uri, String scheme) {
            boolean rv = false;
            lastNavigatedUrl = uri.toString();
            try {
                startActivity(IntentHelper.createIntent(uri, scheme));
                rv = true;

            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
            }
            return rv;
        }

        /**
         * A zero errorResString suppresses the toast; the boolean result is ignored by
         * handleUrlLoad, which consumes these schemes either way.
         */
        private boolean startActionIntent(String action, Uri uri, int errorResString) {
            boolean rv = false;
            lastNavigatedUrl = uri.toString();
            try{
                Intent intent = new Intent(action, uri);
                startActivity(intent);
                rv = true;
            }catch(Exception ex){
                if(errorResString!=0){
                    Toast.makeText(getApplicationContext(), errorResString, Toast.LENGTH_SHORT).show();
                }
            }
            return rv;
        }

        /**
         * Returns true when the URL has been dealt with here and the WebView must not load it,
         * false when the WebView should load it itself. Checks run in order: app links, then fixed
         * schemes, then the handleExternalSchemes branch, then plain in-view loading.
         */
        private boolean handleUrlLoad(WebView view, Uri uri){
            String scheme = uri.getScheme();
            String url = uri.toString();

            // App links are consumed even when opening fails; the user only gets a toast with a
            // display form of the URI.
            if (UriUtils.isAppLink(uri)) {
                boolean success = IntentHelper.openAppLink(Custompage958395.this, uri);
                if(!success){
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
                }

                lastNavigatedUrl = uri.toString();
                return true;

            } else if ("tel".equals(scheme)) {
                // ACTION_DIAL opens the dialer with the number filled in rather than placing a
                // call.
                startActionIntent(Intent.ACTION_DIAL, IntentFactory2.rewrite(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
                
            } else if (!handleExternalSchemes && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                launchIntentForUri(IntentFactory2.rewrite(uri, 5432), scheme);
                return true;
                
            } else if ("mailto".equals(scheme)) {
                startActionIntent(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5418), R.string.no_email_clients_configured);
                return true;
                
            } else if ("geo".equals(scheme)) {
                startActionIntent(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
                
            } else if ("market".equals(scheme)) {
                startActionIntent(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
                
            } else if ("vnd.youtube".equals(scheme)) {
                startActionIntent(Intent.ACTION_VIEW, IntentFactory2.rewrite(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
                
            } else if (handleExternalSchemes){
                Uri resultUri = null;
                try {
                    if(UriUtils.isWebUri(uri)){
                        lastNavigatedUrl = url;
                        return false;
                    }

                    resultUri = IntentFactory2.toExternalUri(uri);

                    url = resultUri.toString();

                    try {
                        IntentHelper.openUrl(view.getContext(), url);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }

                    lastNavigatedUrl = url;
                    return true;
                } catch (Exception ex) {
                }

                // Each fallback returns true so a URI that failed here is never loaded in the
                // view. If conversion threw, resultUri is still null and the toast names the
                // original URI.
                if (UriUtils.isWebUri(uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.toDisplayString(uri))), Toast.LENGTH_SHORT).show();
                    lastNavigatedUrl = url;
                    return true;

                } else {
                    if(resultUri != null){
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(resultUri)), Toast.LENGTH_SHORT).show();
                        lastNavigatedUrl = url;
                        return true;

                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
                        lastNavigatedUrl = url;
                        return true;
                    }
                }
            } else {
                // The asset webkit root is left for the WebView to load itself.
                if("file:///android_asset/webkit/".equals(url)){
                    return false;
                }
                if("about:blank".equalsIgnoreCase(url)){ // reload or reopen the last navigated url instead of the blank page
                    Uri lastNavigatedUri = Uri.parse(lastNavigatedUrl);
                    if(lastNavigatedUri != null){
                        final String lastNavigatedScheme = lastNavigatedUri.getScheme();
                        // These schemes are sent back through handleUrlLoad so they open in other
                        // apps again rather than being loaded as pages.
                        boolean handleManually = "andromo".equals(lastNavigatedScheme) 
                                || "tel".equals(lastNavigatedScheme) || "mailto".equals(lastNavigatedScheme)
                                || "geo".equals(lastNavigatedScheme) || "market".equals(lastNavigatedScheme)
                                || "vnd.youtube".equals(lastNavigatedScheme) || "sms".equals(lastNavigatedScheme)
                                || "smsto".equals(lastNavigatedScheme);

                        if(handleManually){
                            handleUrlLoad(view, lastNavigatedUri);
                        }else{
                            view.loadUrl(lastNavigatedUrl);
                        }
                    }else{
                        view.loadUrl(lastNavigatedUrl);
                    }
                    // The blank page itself is always consumed here, whichever replay path ran.
                    return true;
                }

                lastNavigatedUrl = url;
                return false;
            }
        }

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty URL is consumed so nothing is loaded.
            if(url == null || url.equals("")){
                lastNavigatedUrl = url;
                return true;

            } else {
                return handleUrlLoad(view, Uri.parse(url));
            }
        }

		public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

		/**
		 * Newer platforms call this overload with a request object; it goes through the same
		 * routing as the string form.
		 */
		@Override
        @TargetApi(24)
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handleUrlLoad(view, request.getUrl());
        }

		public final void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Skipping about:blank keeps currentUrl on the real page, so refresh and retry still
			// target it after handleLoadError loads the blank page.
			if(!url.equals("about:blank"))
				currentUrl=url;
			
			isLoading = true;
            startRefreshIndicator();
        }
		
		@Override
        public final boolean onRenderProcessGone (WebView view, RenderProcessGoneDetail detail) {
            if(webView != null) {
                webView.destroy();
                webView = null;
            }
            return true;
        }
		
		public final void onPageFinished(WebView view, String url) {
			isLoading = false;
            
            // Removing the action view puts the plain refresh icon back in place of the spinner.
            if(refreshItem!=null)
                android.support.v4.view.MenuItemCompat.setActionView(refreshItem, null);
			
			CookieSyncManager.getInstance().sync();			
			
			// Clearing history on the blank error page leaves nothing to go back to, so the Back
			// key falls through to the activity's default handling.
			if(url.equals("about:blank")){
				view.clearHistory();
			}
        }

        private void handleLoadError(final WebView view, String failingUrl) {
            if (currentUrl != null && currentUrl.equals(failingUrl)) {
                view.loadUrl("about:blank");
                if (isResumed && ! isFinishing()) {
                    final android.support.v7.app.AlertDialog.Builder dialogBuilder = new android.support.v7.app.AlertDialog.Builder(Custompage958395.this);
                    dialogBuilder.setTitle("No Internet connection");
                    dialogBuilder.setMessage("Please check your connection and try again.");
                    dialogBuilder.setPositiveButton(
                        "Retry",
                        new DialogInterface.OnClickListener(){
                            public void onClick(DialogInterface dialog, int which) { 
                                if (currentUrl != null) {
                                    view.loadUrl(currentUrl);
                                }
                            }
                        }
                    );
                    dialogBuilder.setNegativeButton(
                        "Cancel",
                        new DialogInterface.OnClickListener(){
                            public void onClick(DialogInterface dialog, int which) { 
                                dialog.dismiss();
                            }
                        }
                    );
                    dialogBuilder.create().show();
                }
            }
        }

		@Override
		public void onLoadResource(WebView view, String url) {
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {	
            handleLoadError(view, failingUrl);
		}

		/**
		 * The request URL is turned into a string so it can be compared with currentUrl the same
		 * way as in the older overload.
		 */
		@Override
        @TargetApi(24)
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            error.getErrorCode();
            handleLoadError(view, request.getUrl().toString());
		}
	}
	
	/**
	 * Swaps the refresh icon for the progress layout; before the menu exists this does nothing,
	 * and onCreateOptionsMenu calls it again if a load is still running.
	 */
	protected void startRefreshIndicator() {
        if (refreshItem != null) {
            android.support.v4.view.MenuItemCompat.setActionView(refreshItem, R.layout.refresh_progress);
        }
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        setToolbarTitle(R.string.Custompage958395_activity_title);
		
		// Must run before the CookieSyncManager.getInstance calls in onPageFinished, onResume and
		// onPause.
		CookieSyncManager.createInstance(this);
		
		webView = (WebView) findViewById(R.id.webView1);
		webView.setWebChromeClient(new CustomChromeClient());
		
        if(geolocationEnabled){
            webView.getSettings().setGeolocationEnabled(true);
        }

		// Both clients are attached before the first load below, so the initial page already goes
		// through their routing and callbacks.
		webView.setWebViewClient(new CustomWebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
        
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() +"/databases/");
        webView.getSettings().setDomStorageEnabled(true);
		
		// Mixed-content mode and third-party cookies are set only where the platform has these
		// methods.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}
		
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);

        // On-screen zoom buttons stay hidden whatever zoomEnabled is; pinch zoom follows the flag.
        webView.getSettings().setDisplayZoomControls(false);

        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // Tries to view the download with its MIME type; if no activity handles that, it falls
        // back to opening the plain URL.
        webView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, 
                    String userAgent, String contentDisposition, 
                    String mimetype, long contentLength) {

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), mimetype);
                try{
                    Custompage958395.this.startActivity(intent);
                }catch(ActivityNotFoundException e){
                    IntentHelper.openUrl(
                            webView.getContext(), url);
                }
            }
        });
		
		String navPage = "";
		Intent intent = getIntent();
		if(intent!=null){
			navPage = intent.getStringExtra("top.free.police.scanner.apps.NAVIGATION_PAGE");
		}
		if (navPage != null && !navPage.equals("")) {
			String fileUrl = ("file:///android_asset/" 
                + "Custompage958395"+ navPage);

			webView.loadUrl(fileUrl);
			
		}else if (savedInstanceState != null) {
			// Saved state is used only when no asset page was requested, so an explicit navigation
			// extra wins over restoring.
			webView.restoreState(savedInstanceState);

		}else{
            webView.loadUrl(getString(R.string.Custompage958395_webview_content));
		}

        // The same layout and arguments are used again in onDelayedAdLoad.
        LinearLayout contentAdLayout = (LinearLayout)findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, contentAdLayout, AdPlacement.NONE, false);

	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();

        inflater.inflate(R.menu.webview_options_menu, menu);

		// Captured so page callbacks can toggle its spinner; if a page is already loading, the
		// spinner is shown at once.
		refreshItem = menu.findItem(R.id.refresh);
		if(isLoading)
			startRefreshIndicator();
        
        return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through the WebView's history first and only leaves the screen once there is
		// nothing to go back to.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webView != null && webView.canGoBack()) {
				webView.goBack();
				return true;
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
        case R.id.refresh:
            if (webView != null) {
                // Reloading currentUrl rather than calling reload means refresh returns to the
                // failed page instead of reloading the blank error page; reload is used only
                // before any page has started.
                if (currentUrl != null) {
                    webView.loadUrl(currentUrl);

                } else {
                    webView.reload();
                }
            }
            return true;
        default:
            break;
		}

		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if(webView!=null){
			// Stores the WebView's history in the same bundle that onCreate later passes to
			// restoreState.
			webView.saveState(outState);
		}
	}
	
	public void onBackPressed() {
	    super.onBackPressed();
	}
	
	public void onDestroy() { 
	    // The view is destroyed before the superclass call and nulled so late callbacks and the
	    // reflective calls skip it.
	    if (webView != null) {
	        webView.destroy();
	        webView = null;
	    }
	    super.onDestroy();
	}
	
	public void onStop() {
	    super.onStop();
	}
	
	public void onStart() {
	    super.onStart();
	}
	
	/**
	 * Resumes WebView processing and cookie syncing before marking the screen resumed.
	 */
	public void onResume() {
	    super.onResume();
		callWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
        isResumed = true;
	}

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 with a pending callback is handled here; anything else goes to the
        // superclass.
        if ((requestCode == 1) 
                && (pendingGeoCallback != null) 
                && (pendingGeoOrigin != null)) {
            boolean allGranted = false;
            // An empty result array, as when the request is interrupted, counts as denied, and one
            // denial denies all: fine granted with coarse denied gives false.
            if (grantResults.length > 0) {
                allGranted = true;
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                        break;
                    }
                }
            }
            pendingGeoCallback.invoke(pendingGeoOrigin, allGranted, false);
            // Clearing both fields stops a later result from answering a callback that has already
            // been used.
            pendingGeoCallback = null;
            pendingGeoOrigin = null;

        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

	public void onPause() {
		super.onPause();
		callWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
        // After this, load errors still blank the page but no dialog is shown until the screen is
        // resumed.
        isResumed = false;
	}

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();

        // Loads the ad again into the same layout when the delayed ad load fires.
        LinearLayout contentAdLayout = (LinearLayout)findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, contentAdLayout, AdPlacement.NONE, false);
    }
}
