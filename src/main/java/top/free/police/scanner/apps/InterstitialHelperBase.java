/*
 * Base for interstitial ad helpers: subclasses report readiness and availability, load ads and
 * choose a DisplayTiming. show stores an action and runs it before the ad, after it, or when it
 * closes or fails, according to that timing. Each path tells AdLoader the interstitial is done.
 * Static fields hold shared state for a broadcast receiver that records an audio item when
 * playback reports Paused.
 */
package top.free.police.scanner.apps;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase {
	private Runnable pendingAction;
	boolean enabled = true;
	static android.support.v4.content.LocalBroadcastManager localBroadcast;
	static AudioServiceReceiver audioReceiver;
	static Context appContext;
	static boolean awaitingAudioPause;
	static AudioItem pendingAudioItem;

	public static class AudioServiceReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only when the action matches and a pause is awaited does a Paused state store the
			// item from the extra and clear the awaiting flag; other states are ignored.
			if (intent != null && "".equals(intent.getAction())) {
				String audioAction = intent.getStringExtra("");
				switch (AudioPlayback.State.valueOf(audioAction)) {
					case Paused:
						if (awaitingAudioPause) {
							pendingAudioItem = intent.getParcelableExtra("");
							awaitingAudioPause = false;
						}
						break;
					default:
						break;
				}
			}
		}
	}

	/**
	 * Runs the stored action at most once and then clears it, so a later notification cannot run
	 * it again.
	 */
	private void runPendingAction() {
		if (pendingAction != null) {
			pendingAction.run();
			pendingAction = null;
		}
	}

	protected abstract boolean isReady();

	protected abstract boolean canShowFrom(Activity activity);

	/**
	 * If the ad is unavailable, the action runs at once whatever the timing. With
	 * RUN_AFTER_SHOWING it runs right after the availability check, and with RUN_BEFORE_SHOWING it
	 * runs before that check. Otherwise it waits for notifyClosed or notifyFailed.
	 */
	public final boolean show(Runnable pendingAction) {
		this.pendingAction = pendingAction;

		if (getDisplayTiming() == DisplayTiming.RUN_BEFORE_SHOWING) {
			runPendingAction();
			AdLoader.onInterstitialDone();
		}

		final boolean shown = isAvailable();
		if (!shown || getDisplayTiming() == DisplayTiming.RUN_AFTER_SHOWING) {
			runPendingAction();
			AdLoader.onInterstitialDone();
		}

		return shown;
	}

	protected abstract DisplayTiming getDisplayTiming();

	protected abstract boolean isLoaded();

	protected abstract boolean isAvailable();

	protected abstract void load();

	protected void onShown() {
	}

	/**
	 * Runs the action only for the closed-based timings, but always signals that the interstitial
	 * is done; notifyFailed runs it only for RUN_ON_CLOSED_OR_FAILED.
	 */
	protected final void notifyClosed() {
		if (getDisplayTiming() == DisplayTiming.RUN_ON_CLOSED || getDisplayTiming() == DisplayTiming.RUN_ON_CLOSED_OR_FAILED)
			runPendingAction();
		AdLoader.onInterstitialDone();
	}

	protected final void notifyFailed() {
		if (getDisplayTiming() == DisplayTiming.RUN_ON_CLOSED_OR_FAILED)
			runPendingAction();
		AdLoader.onInterstitialDone();
	}
}
