package top.free.police.scanner.apps;

import android.view.View;

/** Fills one row of a feed list with an item. */
public interface ItemBindingUtils {
    void bind(View row, RssItem item);
}
