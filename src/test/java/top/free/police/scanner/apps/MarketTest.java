/*
 * Robolectric tests of the Market classes' runIntent, each run against a launcher activity,
 * reading back the data URI of whatever intent that activity started. IntentHelper.store is a
 * static string the tests switch between "google", "amazon" and "alternate", and the After method
 * resets it to "google". With "google" and only a browser resolvable, each class falls back to a
 * web page. With "amazon" a link it cannot open ends in a toast, while with "alternate" it ends in
 * nothing at all.
 */
package top.free.police.scanner.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The store each Market class opens, and its fallback. */
@RunWith(RobolectricTestRunner.class)
public class MarketTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /** The program hands the Market classes the launcher. */
    private final Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();

    @After
    public void googlePlayAgain() {
        // The store is static, so without this reset a test that set "amazon" or "alternate" would
        // change what later tests open.
        IntentHelper.store = "google";
    }

    /** Only a browser is installed, for the given page. */
    private void onlyABrowserFor(String url) {
        // With checkActivities on, startActivity only succeeds for intents that have registered
        // resolve info, so no store app exists unless one is added.
        shadowOf(app).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser.example";
        browser.activityInfo.name = "Browser";
        // The entry matches only a view intent for this exact URL, which is why each web fallback
        // is registered on its own.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), browser);
    }

    private String opened() {
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        // Null here means nothing was started, which the tests use to tell an opened link from
        // none.
        return intent == null ? null : intent.getDataString();
    }

    @Test
    public void withoutAStoreAppEachSublinkFormFallsBackToItsWebPage() {
        onlyABrowserFor("http://play.google.com/store/apps/details?id=top.free.police.scanner.apps");
        onlyABrowserFor("http://play.google.com/store/apps/developer?id=Police+Scanner+Apps");
        onlyABrowserFor("https://play.google.com/store/apps/dev?id=5700313618786177705");
        new Market308371().runIntent(launcher);
        assertEquals("http://play.google.com/store/apps/details?id=top.free.police.scanner.apps", opened());
        new Market308498().runIntent(launcher);
        assertEquals("http://play.google.com/store/apps/developer?id=Police+Scanner+Apps", opened());
        new Market308499().runIntent(launcher);
        assertEquals("https://play.google.com/store/apps/dev?id=5700313618786177705", opened());
    }

    @Test
    public void amazonOpensTheAppIdItDerivesOrSaysItCannot() {
        IntentHelper.store = "amazon";
        new Market308500().runIntent(launcher);
        assertEquals("amzn://apps/android?p=top.free.police.scanner.radio", opened());

        new Market308498().runIntent(launcher);
        // Under "amazon", Market308498 starts nothing and reports it through the
        // unable_to_open_market_link toast instead.
        assertNull(opened());
        assertEquals(app.getString(R.string.unable_to_open_market_link), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAlternateStoreOpensItsPageOrNothing() {
        IntentHelper.store = "alternate";
        new Market308371().runIntent(launcher);
        assertEquals("http://www.amazon.com/gp/mas/dl/android?p=top.free.police.scanner.apps", opened());

        new Market308499().runIntent(launcher);
        // Under "alternate", Market308499's failure is silent: no intent and no toast.
        assertNull(opened());
        assertNull(ShadowToast.getLatestToast());
    }
}
