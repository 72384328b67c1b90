package top.free.police.scanner.apps;

import android.view.View;
import android.widget.TextView;

/**
 * Binds the rows of list_square_title_desc_date_01, list_title_desc_date_01 and
 * list_title_desc_date_02, which share the ids title, description and date.
 */
public class ItemBindingUtilsImpl implements ItemBindingUtils {
    @Override
    public void bind(View row, RssItem item) {
        ((TextView) row.findViewById(R.id.title)).setText(item.title);
        ((TextView) row.findViewById(R.id.description)).setText(RssItem.textOf(item.description));
        ((TextView) row.findViewById(R.id.date)).setText(item.pubDate);
    }
}
