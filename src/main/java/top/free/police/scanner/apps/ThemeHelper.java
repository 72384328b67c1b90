package top.free.police.scanner.apps;

import android.app.Activity;
import android.content.pm.PackageManager;

/** Theme look-up of the screens that resolve their own. */
public final class ThemeHelper {
    private ThemeHelper() {
    }

    /** The theme resource the manifest gives the screen, or the application's. */
    public static int resolveStyle(Activity activity) {
        try {
            return activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).getThemeResource();
        } catch (PackageManager.NameNotFoundException e) {
            return activity.getApplicationInfo().theme;
        }
    }
}
