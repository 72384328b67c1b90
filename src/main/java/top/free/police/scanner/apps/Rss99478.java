/*
 * Provides one RSS list screen as a set of RSSActivityBase overrides. The URL and title are
 * Rss99478 string resources. The adapter, built anew per call, uses list_title_desc_date_02 rows
 * as Rss99477 does. Layout, decoration and theme hooks return constants. onCreate captures the
 * swipe container and ties its pull gesture to loadFeed(true), after which the refresh start and
 * stop hooks can act on it.
 */
package top.free.police.scanner.apps;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;

public class Rss99478 extends RSSActivityBase {
    // parent activities check
    private static AndromoActivity.ActivityHelper parentChecker = new AndromoActivity.ActivityHelper();
    /**
     * activity global variables
     */
    private boolean showThumbnails = true;
    /**
     * Null before onCreate and also afterwards if the layout has no swipe_container view; both
     * refresh hooks test it first.
     */
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Its current value is what getContentMode returns; nothing in this class changes it after
     * initialisation.
     */
    RSSActivityBase.ContentType contentMode = ContentType.SHOW_RSS_CONTENT;
    /**
     * Shared by all Rss99478 instances because it is static; getItemBindingUtils fills it once.
     */
    private static ItemBindingUtilsImpl cachedItemBindingUtils = null;

    @Override
    protected final ContentType getContentMode() {
        return contentMode;
    }

    @Override
    protected final String getFeedUrl() {
        return getString(R.string.Rss99478_rss_feed_url);
    }

    @Override
    protected final boolean isRefreshEnabled() {
        // Tied to showThumbnails, so turning thumbnails off for the adapter also makes this return
        // false.
        return showThumbnails;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // Creates a new adapter per call with list_title_desc_date_02 rows, the thumbnail flag and
        // the "16:9" ratio string.
        return new RssListAdapter(this, this, this, R.layout.list_title_desc_date_02, showThumbnails, "16:9");
    }

    @Override
    protected final boolean isSearchEnabled() {
        return true;
    }

    @Override
    public ItemBindingUtils getItemBindingUtils() {
        // The null check makes creation happen once, on the first call.
        if (cachedItemBindingUtils == null) cachedItemBindingUtils = new ItemBindingUtilsImpl();
        return cachedItemBindingUtils;
    }

    @Override
    protected final String getFeedType() {
        return "RSS";
    }

    @Override
    protected final String getActivityTitle() {
        return getString(R.string.Rss99478_activity_title);
    }

    @Override
    protected final void stopRefreshing() {
        // Does nothing without a found swipe view, for example if the layout lacks
        // swipe_container.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected float getDecorationSize() {
        return 4f;
    }

    @Override
    protected int getDecorationType() {
        return 1;
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected int getLayoutColumns() {
        return 4;
    }

    @Override
    protected boolean getLayoutMatchNaturalSpanSize() {
        return true;
    }

    @Override
    protected float getLayoutMaxSpanSize() {
        return 0f;
    }

    @Override
    protected int getLayoutMaxSpansLandscape() {
        // Landscape allows up to 5 spans, one more than the portrait maximum and the minimum of 4.
        return 5;
    }

    @Override
    protected int getLayoutMaxSpansPortrait() {
        return 4;
    }

    @Override
    protected float getLayoutMinSpanSize() {
        return 180f;
    }

    @Override
    protected int getLayoutMinSpans() {
        return 4;
    }

    @Override
    protected int getLayoutStyle() {
        return 0;
    }

    @Override
    public String[] getParentClassNamesArray() {
        // Returns the activity_000_classes array that the sibling Rss activities read as well.
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final void startRefreshing() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    protected final Class<?> getClassicActivityClass() {
        return RSSClassicContentActivity.class;
    }

    @Override
    protected boolean isParentReachable() {
        // Same check as its siblings: this activity plus the "material" constant, through a static
        // helper.
        return parentChecker.isParentReachable(this, "material");
    }

    @Override
    protected final Intent createSelfIntent() {
        return IntentFactory.createIntent(this, Rss99478.class);
    }

    @Override
    protected final int getThemeResourceId() {
        return R.style.ActivityTheme_Rss99478;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Ordering matters: the view lookup runs after super.onCreate, and a null result leaves
        // refresh unwired.
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Rss99478_activity_title);
        this.swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        if (this.swipeRefreshLayout != null) {
            this.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public final void onRefresh() {
                    // Uses Rss99478.this to reach the activity's loadFeed from the anonymous
                    // listener.
                    Rss99478.this.loadFeed(true);
                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.rss_list_options_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Delegates only; the super call keeps the framework's saving of view state.
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        // Needs swipe_container inside rss_main for onCreate to attach the refresh listener.
        setContentView(R.layout.rss_main);
    }
}
