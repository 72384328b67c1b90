package top.free.police.scanner.apps;

import android.app.Activity;

/**
 * Stand-in for the ad network's interstitial, which is not rebuilt here: no ad is ever loaded or
 * available, so show() runs its action at once and tells AdLoader the interstitial is done.
 */
public class InterstitialHelper extends InterstitialHelperBase {
    @Override
    protected boolean isReady() {
        return false;
    }

    @Override
    protected boolean canShowFrom(Activity activity) {
        return false;
    }

    @Override
    protected DisplayTiming getDisplayTiming() {
        return DisplayTiming.RUN_AFTER_SHOWING;
    }

    @Override
    protected boolean isLoaded() {
        return false;
    }

    @Override
    protected boolean isAvailable() {
        return false;
    }

    @Override
    protected void load() {
    }
}
