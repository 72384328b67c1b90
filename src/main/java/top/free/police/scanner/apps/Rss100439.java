/*
 * Shows one RSS feed as a list of items by overriding RSSActivityBase hooks. The feed URL and
 * title come from string resources, an RssListAdapter uses the square title/description/date item
 * layout, and the grid and decoration values are fixed numbers. onCreate attaches a
 * pull-to-refresh listener that calls loadFeed(true), and startRefreshing and stopRefreshing drive
 * that same SwipeRefreshLayout. Two static fields, a reachability helper and a lazily built
 * ItemBindingUtilsImpl, are shared by every instance of the class.
 */
package top.free.police.scanner.apps;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;

/**
 * Activity responsible for displaying an RSS list of items.
 */
public class Rss100439 extends RSSActivityBase {
    /**
     * Checks whether the parent activity can be reached.
     */
    private static AndromoActivity.ActivityHelper reachabilityChecker = new AndromoActivity.ActivityHelper();

    /**
     * Pull to refresh layout.
     */
    private SwipeRefreshLayout refreshLayout;

    /**
     * Indicates whether to display item dates.
     */
    private boolean showDates = true;

    /**
     * Content/layout mode.
     */
    RSSActivityBase.ContentType contentMode = RSSActivityBase.ContentType.SHOW_RSS_CONTENT;

    /**
     * Shared by every instance of this class; it stays null until getItemBindingUtils first runs.
     */
    private static ItemBindingUtilsImpl itemBindingUtils;

    @Override
    protected void setContentView() {
        // Set content view
        setContentView(R.layout.rss_main);
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // Each call builds a new adapter, and showDates is read at that moment, so a later change
        // does not reach an adapter already built.
        return new RssListAdapter(Rss100439.this, this,this, R.layout.list_square_title_desc_date_01, showDates, "16:9");
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        // Call standard method
        super.onCreate(savedInstanceState);

        // Set toolbar title
        setToolbarTitle(R.string.Rss100439_activity_title);

        // Get pull to refresh layout
        this.refreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipe_container);
        // findViewById returns null when the content view has no swipe_container view; in that
        // case no listener is attached and the refresh spinner methods below do nothing.
        if(this.refreshLayout != null) {
            this.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public final void onRefresh() {
                    // Reload the feed when the pull to refresh gesture is detected
                    Rss100439.this.loadFeed(true);
                }
            });
        }
    }

    /**
     * Nothing of this class goes into the bundle; refreshLayout is found again in onCreate when
     * the activity is recreated.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

        // Call standard method
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        // Call standard method
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Items are inflated before calling super so the superclass sees them; its return value
     * decides whether the menu is shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate menu from XML
        this.getMenuInflater().inflate(R.menu.rss_list_options_menu, menu);

        // Call standard method
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onResume() {

        // Call standard method
        super.onResume();

    }

    @Override
    public String[] getParentClassNamesArray() {

        // Return activity parents names
        return this.getResources().getStringArray(R.array.activity_000_classes);
    }

    /**
     * Passes this activity and the "material" string to the shared static helper.
     */
    @Override
    protected boolean isParentReachable() {

        // See if we can go up in the navigation menu - return boolean value
        return reachabilityChecker.isParentReachable(this, "material");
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
    protected boolean getLayoutMatchNaturalSpanSize() {
        return true;
    }

    @Override
    protected float getLayoutMaxSpanSize() {
        return 0;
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
        return 180;
    }

    @Override
    protected int getLayoutStyle() {
        return 0;
    }

    @Override
    protected int getLayoutMinSpans() {
        return 4;
    }

    @Override
    public ItemBindingUtils getItemBindingUtils(){
        // The first call creates the instance; every later call, from any instance of this class,
        // gets that same object.
        if (itemBindingUtils == null)
            itemBindingUtils = new ItemBindingUtilsImpl();
        return itemBindingUtils;
    }

    @Override
    protected int getLayoutColumns() {
        return 4;
    }

    @Override
    protected final ContentType getContentMode() {
        return this.contentMode;
    }

    @Override
    protected final String getFeedUrl() {
        // Read from a string resource on each call, so the address can change without editing this
        // class.
        return getString(R.string.Rss100439_rss_feed_url);
    }

    @Override
    protected final boolean isRefreshEnabled() {
        return this.showDates;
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
    protected final String getActivityTitle() {
        return getString(R.string.Rss100439_activity_title);
    }

    @Override
    protected final void stopRefreshing() {
        // Skipped when onCreate found no swipe_container view, so the call cannot throw on a null
        // field.
        if(this.refreshLayout != null) {
            this.refreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected final void startRefreshing() {
        if(this.refreshLayout != null) {
            this.refreshLayout.setRefreshing(true);
        }
    }

    @Override
    protected final Class<?> getClassicActivityClass() {
        return RSSClassicContentActivity.class;
    }

    @Override
    protected final Intent createSelfIntent() {
        // Builds an Intent for this same activity class through IntentFactory.
        return IntentFactory.createIntent(this, Rss100439.class);
    }

    @Override
    protected final int getThemeResourceId() {
        return R.style.ActivityTheme_Rss100439;
    }
}
