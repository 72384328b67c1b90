/*
 * Sets up one RSS feed screen on top of RSSActivityBase by overriding its hooks with fixed values:
 * the feed URL and title come from string resources, the grid uses a square title-description-date
 * item layout, and span limits size the columns. onCreate links the pull-to-refresh gesture to
 * loadFeed(true), and startRefreshing and stopRefreshing switch the indicator on that same
 * SwipeRefreshLayout. The item binding helper and the reachability helper are static, so every
 * instance of this class shares them.
 */
package top.free.police.scanner.apps;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;

/**
 * Shows the items of one RSS feed in a grid, with pull-to-refresh.
 */

public class Rss100082 extends RSSActivityBase {
    /**
     * Static, so it is built on the first getItemBindingUtils call and then shared by every
     * instance of this class for the rest of the process.
     */
    private static ItemBindingUtilsImpl cachedItemBindingUtils = null;
    /**
     * Nothing here reassigns it, so refresh stays on; isRefreshEnabled returns it, and
     * createAdapter passes it on through that method.
     */
    private boolean refreshEnabled = true;
    private static AndromoActivity.ActivityHelper reachabilityChecker = new AndromoActivity.ActivityHelper();
    /**
     * Assigned in onCreate; it stays null when the inflated layout has no swipe_container, and
     * both refresh methods then do nothing.
     */
    private SwipeRefreshLayout swipeRefreshLayout;
    RSSActivityBase.ContentType contentType = RSSActivityBase.ContentType.SHOW_RSS_CONTENT;

    @Override
    protected final RSSActivityBase.ContentType getContentMode() {

        return contentType;
    }

    @Override
    protected final String getFeedUrl() {

        return getString(R.string.Rss100082_rss_feed_url);
    }

    @Override
    protected final boolean isRefreshEnabled() {

        return refreshEnabled;
    }

    @Override
    protected boolean isParentReachable() {

        return reachabilityChecker.isParentReachable(this, "material");
    }    

    @Override
    protected RecyclerView.Adapter createAdapter() {

        // Passes this activity as all three leading arguments, then the item layout, the current
        // refresh flag and the "16:9" string unchanged.
        return new RssListAdapter(this, this, this, R.layout.list_square_title_desc_date_01, isRefreshEnabled(), "16:9");
    }

    @Override
    protected final boolean isSearchEnabled() {

        return false;
    }

    @Override
    protected final String getFeedType() {

        return "RSS";
    }    

    @Override
    protected final int getThemeResourceId() {

        return R.style.ActivityTheme_Rss100082;

    }

    @Override
    protected float getDecorationSize() {

        return 4;
    }

    @Override
    protected int getDecorationType() {

        return 1;
    }

    @Override
    protected final String getActivityTitle() {

        return getString(R.string.Rss100082_activity_title);
    }

    @Override
    protected final Class<?> getClassicActivityClass() {

        return RSSClassicContentActivity.class;
    }

    @Override
    protected boolean getHandleCustomWindowColor(){

        return false;
    }   

    @Override
    public String[] getParentClassNamesArray() {

        return getResources().getStringArray(R.array.activity_000_classes);
    }    

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.Rss100082_activity_title);

        // Looked up after super.onCreate, so any content view the base class sets there can
        // already be searched.
        this.swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        if (this.swipeRefreshLayout != null) {
            this.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public final void onRefresh() {

                    loadFeed(true);
                }
            });
        }

    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {

        // The options menu resource is inflated before the super call, so its items already exist
        // when the base class handles the menu.
        getMenuInflater().inflate(R.menu.rss_list_options_menu, menu);

        return super.onCreateOptionsMenu(menu);
    }    

    @Override
    public ItemBindingUtils getItemBindingUtils() {
        // The first call creates the helper; every later call, from this or another instance of
        // the class, returns that same object.
        if (cachedItemBindingUtils == null) {
            cachedItemBindingUtils = new ItemBindingUtilsImpl();
        }
        return cachedItemBindingUtils;
    }

    /**
     * Grid sizing values: 4 columns, at least 4 spans, at most 4 in portrait and 5 in landscape, a
     * minimum span size of 180 and a maximum of 0.0.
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
        return 0.0F;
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
        return 180.0F;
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
    protected final void startRefreshing() {

        // Guards against a layout without swipe_container, where onCreate left the field null.
        if (this.swipeRefreshLayout != null) {
            this.swipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    protected final void stopRefreshing() {

        if (this.swipeRefreshLayout != null) {
            this.swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected final Intent createSelfIntent() {

        return IntentFactory.createIntent(this, Rss100082.class);
    }

    @Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState) {

        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void setContentView() {

        // The rss_main layout has to contain swipe_container, or pull-to-refresh is never wired.
        setContentView(R.layout.rss_main);
    }

    @Override
    public void onResume() {

        super.onResume();
    }    

    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
    }
}
