package top.free.police.scanner.apps;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Stand-in for the ad service, which is not rebuilt here: no ad is ever loaded, so a screen's ad
 * layout stays empty. It only counts the interstitials that are reported done.
 */
public final class AdLoader {
    static int interstitialsDone;

    private AdLoader() {
    }

    public static void loadAd(Activity activity, LinearLayout adLayout, AdPlacement placement, boolean refresh) {
    }

    public static void onInterstitialDone() {
        interstitialsDone++;
    }
}
