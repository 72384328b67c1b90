/*
 * Robolectric tests of page screen behaviour through PageTest's helpers. They cover the content
 * loaded at start, the refresh item's progress view and reload, the connection-error dialog, the
 * back key and the up item. Several tests call the WebViewClient callbacks directly, in the order
 * a real load would. A page is started before its finish or error is reported, because the error
 * test relies on the screen having recorded the started URL.
 */
package top.free.police.scanner.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.menu.MenuBuilder;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.LinearLayout;
import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/** Each page screen shows its page, reloads it, recovers from errors and navigates. */
public class PageScreensTest extends PageTest {
    @Test
    public void loadsItsContentOrTheNavigationPageWithoutAnAd() {
        start(Html136781.class);
        // The content string resource and the literal asset URL on the next line are compared to
        // the same last-loaded URL.
        assertEquals(screen.getString(R.string.Html136781_webview_content), loaded());
        assertEquals("file:///android_asset/Html136781/index.html", loaded());
        // The content ad container gets no child on this screen.
        assertEquals(0, ((LinearLayout) screen.findViewById(R.id.contentAdLayout)).getChildCount());

        start(Custompage937946.class, new Intent().putExtra(IntentHelper.NAVIGATION_PAGE, "/about.html"));
        assertEquals("file:///android_asset/Custompage937946/about.html", loaded());
    }

    @Test
    public void refreshShowsProgressWhileLoadingAndReloadsTheCurrentUrl() {
        start(Custompage955576.class);
        MenuBuilder menu = new MenuBuilder(screen);
        screen.onCreateOptionsMenu(menu);
        MenuItem refresh = menu.findItem(R.id.refresh);

        client().onPageStarted(webView, "http://news.example/page", null);
        // onPageStarted puts a progress action view on the refresh item and onPageFinished removes
        // it.
        assertNotNull(refresh.getActionView());
        client().onPageFinished(webView, "http://news.example/page");
        assertNull(refresh.getActionView());

        // After about:blank is loaded, refresh still reloads the URL recorded by onPageStarted,
        // not the WebView's current one.
        webView.loadUrl("about:blank");
        assertTrue(screen.onOptionsItemSelected(refresh));
        assertEquals("http://news.example/page", loaded());
    }

    @Test
    public void aFailedPageShowsTheConnectionDialogWhoseRetryReloadsIt() {
        start(Website782465.class);
        client().onPageStarted(webView, "http://news.example/down", null);
        // The failing URL differs from the started page, so it counts as a sub-resource and no
        // dialog appears.
        client().onReceivedError(webView, -2, "host lookup", "http://news.example/other");
        assertNull("a failing sub-resource is ignored", ShadowDialog.getLatestDialog());

        client().onReceivedError(webView, -2, "host lookup", "http://news.example/down");
        // For the main page the WebView is blanked and the dialog shown; its positive button
        // reloads the failed URL.
        assertEquals("about:blank", loaded());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the click posted before the reload is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://news.example/down", loaded());
    }

    @Test
    public void backWalksTheHistoryBeforeLeaving() {
        start(Html136868.class);
        shadowOf(webView).setCanGoBack(true);
        // With history, back calls goBack once and is consumed; without history, the count stays
        // at one.
        assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(webView).getGoBackInvocations());

        shadowOf(webView).setCanGoBack(false);
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(webView).getGoBackInvocations());

        start(Html136781.class);
        // After onRenderProcessGone returns true, a back press destroys the WebView.
        assertTrue("the renderer's loss is handled", client().onRenderProcessGone(webView, null));
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(shadowOf(webView).wasDestroyCalled());
    }

    @Test
    public void upReturnsToTheLauncher() {
        start(Html142098.class);
        assertTrue(screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertEquals(LauncherActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertFalse(new AndromoActivity.ActivityHelper().isParentReachable(screen, "holo"));
    }
}
