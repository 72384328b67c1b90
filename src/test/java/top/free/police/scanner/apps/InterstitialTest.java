/*
 * Checks when the interstitial helper runs its pending action for each display timing, with and
 * without an ad, and how far AdLoader's interstitialsDone count rises at each step. It also checks
 * that the audio receiver, registered by starting LauncherActivity, keeps only the first paused
 * item after its flag is set.
 */
package top.free.police.scanner.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcelable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** When InterstitialHelperBase runs its action, and what its audio receiver keeps. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {
    /**
     * How often action has run; each timing's pass resets it to 0.
     */
    private int runs;
    private final Runnable action = () -> runs++;

    /** The rule under test is the base class's; only availability and timing are set here. */
    private static final class Interstitial extends InterstitialHelper {
        private final DisplayTiming timing;
        private final boolean available;

        Interstitial(DisplayTiming timing, boolean available) {
            this.timing = timing;
            this.available = available;
        }

        @Override
        protected DisplayTiming getDisplayTiming() {
            return timing;
        }

        @Override
        protected boolean isAvailable() {
            return available;
        }
    }

    /**
     * How much the step raised AdLoader.interstitialsDone: 0 when unchanged, 2 when it was told
     * twice.
     */
    private int done(Runnable step) {
        int before = AdLoader.interstitialsDone;
        step.run();
        return AdLoader.interstitialsDone - before;
    }

    @Test
    public void withAnAdTheTimingDecidesWhenTheActionRunsAndAdLoaderIsToldEachTime() {
        for (DisplayTiming timing : DisplayTiming.values()) {
            runs = 0;
            Interstitial ad = new Interstitial(timing, true);
            int told = done(() -> assertTrue(ad.show(action)));
            // Only these timings run the action inside show itself; the others wait for a close or
            // failure.
            boolean early = timing == DisplayTiming.RUN_BEFORE_SHOWING || timing == DisplayTiming.RUN_AFTER_SHOWING;
            assertEquals(timing.name(), early ? 1 : 0, runs);
            assertEquals(timing.name(), early ? 1 : 0, told);
            assertEquals(1, done(ad::notifyFailed));
            // RUN_ON_CLOSED_OR_FAILED runs here, on the failure; RUN_ON_CLOSED still has 0 runs.
            assertEquals(timing.name(), early || timing == DisplayTiming.RUN_ON_CLOSED_OR_FAILED ? 1 : 0, runs);
            assertEquals(1, done(ad::notifyClosed));
            // The expected value equals runs for every timing but RUN_ON_CLOSED, so only that
            // timing is checked here; the next line checks that no timing ran twice.
            assertEquals(timing.name(), timing == DisplayTiming.RUN_ON_CLOSED ? 1 : runs, runs);
            assertTrue(runs <= 1);
        }
    }

    @Test
    public void withoutAnAdTheActionRunsAtOnceAndOnlyOnce() {
        for (DisplayTiming timing : DisplayTiming.values()) {
            runs = 0;
            Interstitial ad = new Interstitial(timing, false);
            int told = done(() -> assertFalse(ad.show(action)));
            assertEquals(1, runs);
            // With no ad, show returns false and runs the action at once; RUN_BEFORE_SHOWING tells
            // AdLoader twice, the other timings once.
            assertEquals(timing == DisplayTiming.RUN_BEFORE_SHOWING ? 2 : 1, told);
            // A later close must not run the action a second time.
            ad.notifyClosed();
            assertEquals(1, runs);
        }
    }

    /** A broadcast as the audio service sends it: the state and the item under the code's own keys. */
    private static Intent audioState(final String state, final AudioItem item) {
        // Answers every string extra with state and every parcelable extra with item, whatever the
        // key, so the test needs no key names.
        return new Intent("") {
            @Override
            public String getStringExtra(String name) {
                return state;
            }

            @SuppressWarnings("unchecked")
            @Override
            public <T extends Parcelable> T getParcelableExtra(String name) {
                return (T) item;
            }
        };
    }

    @Test
    public void theReceiverRegisteredAtStartKeepsTheFirstPausedItemAfterTheFlag() {
        // Starting the screen sets localBroadcast and registers the audio receiver when none is
        // registered yet.
        Robolectric.buildActivity(LauncherActivity.class).setup();
        AudioItem first = new AudioItem();
        InterstitialHelperBase.awaitingAudioPause = true;
        // sendBroadcastSync delivers on this thread before it returns, so the assertions below see
        // the receiver's effect.
        InterstitialHelperBase.localBroadcast.sendBroadcastSync(audioState("Paused", first));
        InterstitialHelperBase.localBroadcast.sendBroadcastSync(audioState("Paused", new AudioItem()));
        // The first paused item clears the flag, so the second one is not kept.
        assertSame(first, InterstitialHelperBase.pendingAudioItem);
        assertFalse(InterstitialHelperBase.awaitingAudioPause);
    }
}
