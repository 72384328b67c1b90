/*
 * Robolectric tests of the launcher screen. tap builds a fresh LauncherActivity and finds the list
 * row whose item equals the given title. It clicks that row and returns the next activity the
 * launcher started, leaving the list in its field for later asserts. One test checks the row
 * count, the target class and that AdLoader's interstitial counter rose by one. The other checks
 * that a store row yields a view intent for the app's market link.
 */
package top.free.police.scanner.apps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start lists every screen and opens the tapped one through the interstitial. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    private LauncherActivity launcher;
    private ListView list;

    /**
     * Rebuilding the activity on each call means every tap starts from a freshly set-up list
     * rather than one a previous tap already clicked.
     */
    private Intent tap(String title) {
        launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        list = launcher.findViewById(android.R.id.list);
        for (int i = 0; i < list.getCount(); i++) {
            if (title.equals(list.getItemAtPosition(i))) {
                list.performItemClick(list, i, i);
                return shadowOf(launcher).getNextStartedActivity();
            }
        }
        // When no row matches, the helper fails with the missing title instead of returning null.
        throw new AssertionError("no entry " + title);
    }

    @Test
    public void listsEveryScreenAndOpensTheTappedOneThroughTheInterstitial() {
        // The counter is static and shared across tests, so the test compares against the value
        // read before the tap rather than a fixed number.
        int done = AdLoader.interstitialsDone;
        Intent opened = tap("HTML page 136781");
        assertEquals(143, list.getCount());
        assertEquals(Html136781.class.getName(), opened.getComponent().getClassName());
        assertEquals(done + 1, AdLoader.interstitialsDone);
    }

    @Test
    public void aStoreEntryOpensItsStoreLink() {
        Intent store = tap("Store link 308371");
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=top.free.police.scanner.apps", store.getDataString());
    }
}
