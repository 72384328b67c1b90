package android.support.v4.view;

import android.view.MenuItem;

/**
 * Stand-in for the shrunk support-library helper that shows (b) and clears (a) the progress
 * state of the refresh menu item while a page loads; MenuItemCompat does the work.
 */
public final class g {
    private g() {
    }

    public static void a(MenuItem item) {
        MenuItemCompat.setActionView(item, null);
    }

    public static void b(MenuItem item) {
        MenuItemCompat.setActionView(item, top.free.police.scanner.apps.R.layout.refresh_progress);
    }
}
