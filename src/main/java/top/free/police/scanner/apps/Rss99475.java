/*
 * Configures one RSS list screen on top of RSSActivityBase by overriding its hooks: the feed URL
 * and title come from string resources, a new RssListAdapter is built with fixed row layout and
 * thumbnail settings, and the remaining hooks return constant grid, decoration and theme values.
 * In onCreate the swipe container is looked up and its refresh gesture is wired to loadFeed(true).
 * startRefreshing and stopRefreshing only have an effect once onCreate has stored that view.
 */
package top.free.police.scanner.apps;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;

public class Rss99475 extends RSSActivityBase {
    // parent activities check
    private static AndromoActivity.ActivityHelper parentChecker = new AndromoActivity.ActivityHelper();
    /**
     * activity global variables
     */
    private boolean showThumbnails = true;
    /**
     * Null until onCreate looks it up, and it stays null if the inflated layout has no
     * swipe_container view, so each use below checks for null first.
     */
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Not final and package-visible, so getContentMode reports whatever value it holds at the
     * moment of the call.
     */
    RSSActivityBase.ContentType contentMode = ContentType.SHOW_RSS_CONTENT;
    /**
     * Static, so one instance is shared by every Rss99475 object and survives activity recreation;
     * it is created on the first getItemBindingUtils call.
     */
    private static ItemBindingUtilsImpl cachedItemBindingUtils = null;

    @Override
    protected final ContentType getContentMode() {
        return contentMode;
    }

    @Override
    protected final String getFeedUrl() {
        return getString(R.string.Rss99475_rss_feed_url);
    }

    @Override
    protected final boolean isRefreshEnabled() {
        // Returns the same showThumbnails flag that createAdapter passes as its thumbnail
        // argument, so changing that field changes both settings together.
        return showThumbnails;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // Builds a fresh adapter on each call, using list_title_desc_date_01 rows, the thumbnail
        // flag and the ratio string "16:9"; the activity itself fills the first three arguments.
        return new RssListAdapter(this, this, this, R.layout.list_title_desc_date_01, showThumbnails, "16:9");
    }

    @Override
    protected final boolean isSearchEnabled() {
        return true;
    }

    @Override
    public ItemBindingUtils getItemBindingUtils() {
        // The first call creates the shared instance, and later calls from any instance of this
        // class return that same object.
        if (cachedItemBindingUtils == null) cachedItemBindingUtils = new ItemBindingUtilsImpl();
        return cachedItemBindingUtils;
    }

    @Override
    protected final String getFeedType() {
        return "RSS";
    }

    @Override
    protected final String getActivityTitle() {
        return getString(R.string.Rss99475_activity_title);
    }

    @Override
    protected final void stopRefreshing() {
        // Before onCreate has found the view, or when the layout lacks it, this call does nothing.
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
     * The layout hooks return constants: columns, portrait maximum and minimum spans are all 4,
     * the landscape maximum is 5, and the minimum span size is 180.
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
        // Reads the activity_000_classes string array, the same resource that Rss99474 through
        // Rss99478 use.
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
        return parentChecker.isParentReachable(this, "material");
    }

    @Override
    protected final Intent createSelfIntent() {
        return IntentFactory.createIntent(this, Rss99475.class);
    }

    @Override
    protected final int getThemeResourceId() {
        return R.style.ActivityTheme_Rss99475;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The view lookup comes after super.onCreate, and if no swipe_container exists by then the
        // listener is never attached.
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Rss99475_activity_title);
        this.swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        if (this.swipeRefreshLayout != null) {
            this.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public final void onRefresh() {
                    // Qualified with Rss99475.this so that the anonymous listener calls the
                    // activity's loadFeed and not a member of the listener.
                    Rss99475.this.loadFeed(true);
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
        // Only delegates to the superclass, and the framework requires that super call in
        // onResume.
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        // rss_main must contain swipe_container for onCreate to wire pull-to-refresh.
        setContentView(R.layout.rss_main);
    }
}
