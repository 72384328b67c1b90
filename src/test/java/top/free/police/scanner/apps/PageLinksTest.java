/*
 * Robolectric tests of how the page screens' WebViewClient and WebChromeClient treat links,
 * downloads, location prompts and storage quota requests, built on PageTest's start, tap, started
 * and loaded helpers. Each link test taps a URI and asserts whether the client consumed it. It
 * then checks the intent the screen started, or, after noAppsInstalled makes every unregistered
 * intent unresolvable, the toast shown instead. Location tests capture the page's answer in the
 * allowed field through the answer callback, so a null field means the page has not been answered
 * yet.
 */
package top.free.police.scanner.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.widget.TextView;
import java.lang.reflect.Field;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What a tapped link, a download and a location request do in the page screens. */
public class PageLinksTest extends PageTest {
    /**
     * Boxed so it stays null until the callback fires; assertNull on it proves no answer was
     * given.
     */
    private Boolean allowed;

    private final GeolocationPermissions.Callback answer = new GeolocationPermissions.Callback() {
        @Override
        public void invoke(String origin, boolean allow, boolean retain) {
            allowed = allow;
        }
    };

    /**
     * From here on, startActivity only succeeds for intents with registered resolve info, so the
     * screens fall back to their toasts.
     */
    private static void noAppsInstalled() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    @Test
    public void telOpensTheDialerWithTheNumberOrSaysThereIsNone() {
        start(Custompage840129.class);
        assertTrue(tap("tel:+1 (555) 123-4567"));
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel", dial.getData().getScheme());
        // The number is normalised: "+1 (555) 123-4567" is dialled as "+15551234567", without
        // spaces, parentheses or dash.
        assertEquals("+15551234567", dial.getData().getSchemeSpecificPart());

        noAppsInstalled();
        assertTrue(tap("tel:555"));
        assertEquals(screen.getString(R.string.dialer_not_available), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mailGeoMarketAndVideoLinksAreViewedOrNamedInAToast() {
        start(Html142099.class);
        // The arrays are parallel: messages[i] is the toast expected for links[i] once no app can
        // view it.
        String[] links = {"mailto:desk@news.example", "geo:40.7,-74.0", "market://details?id=x.y", "vnd.youtube:abc"};
        int[] messages = {R.string.no_email_clients_configured, R.string.no_app_found_to_open_map_location,
                R.string.no_app_found_to_open_market_link, R.string.no_app_found_to_open_url};
        for (String link : links) {
            assertTrue(tap(link));
            Intent view = started();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(Uri.parse(link), view.getData());
        }
        noAppsInstalled();
        for (int i = 0; i < links.length; i++) {
            assertTrue(tap(links[i]));
            assertEquals(screen.getString(messages[i]), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void smsGoesToTheSmsIntentOnlyWhereTheFlagSendsItThere() {
        start(Html136781.class);
        assertTrue(tap("smsto:5551234"));
        Intent sms = started();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals(Uri.parse("smsto:5551234"), sms.getData());

        // On this screen an sms link is not routed to ACTION_SENDTO but to a browsable view
        // intent.
        start(Custompage937946.class);
        assertTrue(tap("sms:5551234"));
        Intent browser = started();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.hasCategory(Intent.CATEGORY_BROWSABLE));
    }

    @Test
    public void internalLinksOpenTheScreenWithThatIdOnTheGivenPage() {
        start(Html136782.class);
        // The authority picks the screen by its id and the path travels as the NAVIGATION_PAGE
        // extra, here "/about.html".
        assertTrue(tap("andromo://937946/about.html"));
        Intent internal = started();
        assertEquals(Custompage937946.class.getName(), internal.getComponent().getClassName());
        assertEquals("/about.html", internal.getStringExtra(IntentHelper.NAVIGATION_PAGE));

        // An unknown id is still consumed, so the WebView never loads it; the failure toast takes
        // the URL as its format argument.
        assertTrue("an unknown id is consumed too", tap("andromo://99"));
        assertNull(started());
        assertEquals(screen.getString(R.string.failed_to_open_url, "andromo://99"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void webLinksLoadInTheWebViewAndOtherSchemesGoToABrowser() {
        start(Custompage958646.class);
        // Web links return false, leaving the WebView to load them itself.
        assertFalse(tap("https://news.example/story"));
        assertTrue(tap("FEED:news.example/rss"));
        Intent browser = started();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The scheme is lowercased before the view intent is built: "FEED:news.example/rss" opens
        // as "feed:news.example/rss".
        assertEquals("feed:news.example/rss", browser.getDataString());

        noAppsInstalled();
        assertTrue(tap("feed:x"));
        assertEquals(screen.getString(R.string.no_app_found_to_open_url), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void blankPageReplaysTheLastLinkAndWebkitAssetsPassThrough() {
        start(Html136781.class);
        // Asset URLs under the webkit folder are not consumed.
        assertFalse(tap("file:///android_asset/webkit/"));
        assertTrue(tap("tel:555"));
        started();
        // about:blank replays the previous link: after tel:555 it dials again, and after a web
        // link it reloads that page.
        assertTrue(tap("about:blank"));
        assertEquals(Intent.ACTION_DIAL, started().getAction());

        assertFalse(tap("https://news.example/story"));
        assertTrue(tap("about:blank"));
        assertEquals("https://news.example/story", loaded());
    }

    @Test
    public void anEmptyUrlIsConsumedAndNeverLoaded() {
        start(Custompage937946.class);
        String before = loaded();
        // Uses the String overload of shouldOverrideUrlLoading, so that path is covered alongside
        // the request one.
        assertTrue(client().shouldOverrideUrlLoading(webView, ""));
        assertEquals(before, loaded());
        assertNull(started());
    }

    @Test
    public void downloadsGoToAViewerOfTheirTypeElseToABrowser() {
        start(Custompage937946.class);
        // A viewer for the MIME type resolves here, so the intent carries both the URL and the
        // type.
        shadowOf(webView).getDownloadListener().onDownloadStart("http://news.example/a.pdf", "agent", "", "application/pdf", 10);
        Intent viewer = started();
        assertEquals("application/pdf", viewer.getType());
        assertEquals(Uri.parse("http://news.example/a.pdf"), viewer.getData());

        noAppsInstalled();
        // Once nothing resolves, only this browsable view intent without a type is registered, so
        // the screen's fallback must drop the type for it to start.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://news.example/a.pdf"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser.example";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(browserIntent, browser);
        shadowOf(webView).getDownloadListener().onDownloadStart("http://news.example/a.pdf", "agent", "", "application/pdf", 10);
        Intent opened = started();
        assertNull(opened.getType());
        assertTrue(opened.hasCategory(Intent.CATEGORY_BROWSABLE));
    }

    @Test
    public void locationIsDeniedWhereTheScreenTurnsItOff() {
        start(Html142099.class);
        ((WebChromeClient) shadowOf(webView).getWebChromeClient()).onGeolocationPermissionsShowPrompt("https://map.example", answer);
        assertFalse(allowed);
    }

    @Test
    public void locationIsGrantedWhenHeldElseAskedForWithCode1() throws Exception {
        start(Custompage937946.class);
        // Reflection forces the private geolocationEnabled flag on so the prompt takes the
        // permission path.
        Field flag = Custompage937946.class.getDeclaredField("geolocationEnabled");
        flag.setAccessible(true);
        flag.setBoolean(screen, true);
        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();

        chrome.onGeolocationPermissionsShowPrompt("https://map.example", answer);
        // Without the permission the screen requests it with code 1 and leaves the page unanswered
        // until the result arrives.
        assertEquals(1, shadowOf(screen).getLastRequestedPermission().requestCode);
        assertNull(allowed);
        // -1 is PackageManager.PERMISSION_DENIED, so this result under code 1 is a refusal.
        screen.onRequestPermissionsResult(1, new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, new int[] {-1});
        assertFalse("a refusal answers the page", allowed);

        // With both location permissions already held, the next prompt is answered true without a
        // request.
        shadowOf(screen).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        chrome.onGeolocationPermissionsShowPrompt("https://map.example", answer);
        assertTrue(allowed);
    }

    @Test
    public void afterARefusalTheRationaleDialogAsksFirst() throws Exception {
        start(Html142099.class);
        Field flag = Html142099.class.getDeclaredField("geolocationEnabled");
        flag.setAccessible(true);
        flag.setBoolean(screen, true);
        // With a rationale due, the prompt goes through the dialog before any permission request.
        shadowOf(screen.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        ((WebChromeClient) shadowOf(webView).getWebChromeClient()).onGeolocationPermissionsShowPrompt("https://map.example", answer);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.location_permission_request),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The looper is idled so whatever the button click posted has run before the answer is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(allowed);
    }

    @Test
    public void aStorageQuotaRequestGetsTwiceTheEstimate() {
        start(Custompage937946.class);
        // A one-element array lets the lambda hand the granted quota back out.
        final long[] quota = {0};
        // The estimated size is 5,000,000, and the quota updater receives 10,000,000, twice the
        // estimate.
        shadowOf(webView).getWebChromeClient().onExceededDatabaseQuota("https://news.example", "db", 0, 5_000_000, 0,
                newQuota -> quota[0] = newQuota);
        assertEquals(10_000_000, quota[0]);
    }
}
