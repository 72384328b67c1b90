/*
 * Sets up one RSS feed screen by overriding RSSActivityBase hooks. The URL and title come from
 * Rss99476 string resources, and each createAdapter call returns a new RssListAdapter. Grid,
 * decoration and theme values are fixed constants. onCreate finds the swipe container and makes
 * its pull gesture call loadFeed(true). Until onCreate has stored that view, the refresh start and
 * stop hooks are no-ops.
 */
package top.free.police.scanner.apps;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;

public class Rss99476 extends RSSActivityBase {
    // parent activities check
    private static AndromoActivity.ActivityHelper parentChecker = new AndromoActivity.ActivityHelper();
    /**
     * activity global variables
     */
    private boolean showThumbnails = true;
    /**
     * Stays null if onCreate has not run yet or the layout lacks swipe_container; the refresh
     * hooks guard against this.
     */
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Mutable and package-visible, and getContentMode returns its current value on each call.
     */
    RSSActivityBase.ContentType contentMode = ContentType.SHOW_RSS_CONTENT;
    /**
     * Class-wide cache, one object for all Rss99476 instances, filled lazily by
     * getItemBindingUtils.
     */
    private static ItemBindingUtilsImpl cachedItemBindingUtils = null;

    @Override
    protected final ContentType getContentMode() {
        return contentMode;
    }

    @Override
    protected final String getFeedUrl() {
        return getString(R.string.Rss99476_rss_feed_url);
    }

    @Override
    protected final boolean isRefreshEnabled() {
        // Uses the thumbnail flag as the refresh switch, so with showThumbnails false both the
        // thumbnails passed to the adapter and this setting turn off.
        return showThumbnails;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // A new adapter on every call, with list_title_desc_date_01 rows, thumbnails on by default
        // and the "16:9" ratio string; the activity is passed for all three context-like
        // parameters.
        return new RssListAdapter(this, this, this, R.layout.list_title_desc_date_01, showThumbnails, "16:9");
    }

    @Override
    protected final boolean isSearchEnabled() {
        return true;
    }

    @Override
    public ItemBindingUtils getItemBindingUtils() {
        // Lazy initialisation: the first caller builds the instance and every later caller gets
        // that same one.
        if (cachedItemBindingUtils == null) cachedItemBindingUtils = new ItemBindingUtilsImpl();
        return cachedItemBindingUtils;
    }

    @Override
    protected final String getFeedType() {
        return "RSS";
    }

    @Override
    protected final String getActivityTitle() {
        return getString(R.string.Rss99476_activity_title);
    }

    @Override
    protected final void stopRefreshing() {
        // A no-op when the swipe view was never found.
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

    /**
     * Example: columns 4, minimum spans 4 and portrait maximum 4 leave the portrait range at one
     * value, while the landscape maximum of 5 allows one more.
     */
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
        // Reads the shared activity_000_classes array rather than a list of names kept in this
        // class.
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
        // Passes this activity and the constant "material" to the static helper shared by all
        // instances of this class.
        return parentChecker.isParentReachable(this, "material");
    }

    @Override
    protected final Intent createSelfIntent() {
        return IntentFactory.createIntent(this, Rss99476.class);
    }

    @Override
    protected final int getThemeResourceId() {
        return R.style.ActivityTheme_Rss99476;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs before the lookup below, which returns null if no view with
        // swipe_container exists at that point.
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Rss99476_activity_title);
        this.swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        if (this.swipeRefreshLayout != null) {
            this.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public final void onRefresh() {
                    // Rss99476.this is needed to reach the activity's loadFeed from inside the
                    // anonymous listener.
                    Rss99476.this.loadFeed(true);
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
        // The framework requires onResume to call super, which is all this override does.
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        // This layout has to hold swipe_container, or pull-to-refresh stays unwired.
        setContentView(R.layout.rss_main);
    }
}
