/*
 * Sets up a single RSS feed screen as a subclass of RSSActivityBase. Apart from the swipe
 * container, every override returns a constant or a resource keyed to this class, covering feed
 * URL, title, theme, item layout and grid spans. onCreate finds the container and wires its pull
 * gesture to loadFeed(true). startRefreshing and stopRefreshing show and hide its spinner. All
 * instances of this class share the static binding helper and parent checker.
 */
package top.free.police.scanner.apps;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;

/**
 * The final overrides cover the feed, theme and refresh behaviour; the non-final layout and
 * decoration getters remain open to a subclass.
 */
public class Rss100097 extends RSSActivityBase {

    // members
    private static ItemBindingUtilsImpl bindingUtils;
    /**
     * One checker per class, shared by all instances and read only in isParentReachable.
     */
    private static AndromoActivity.ActivityHelper parentChecker = new AndromoActivity.ActivityHelper();
    /**
     * Fixed at true in the shown code; the adapter and isRefreshEnabled both read this one flag.
     */
    private boolean refreshEnabled = true;
    /**
     * Package-private and mutable, starting at SHOW_RSS_CONTENT; getContentMode returns whatever
     * it holds at the time.
     */
    ContentType contentMode = ContentType.SHOW_RSS_CONTENT;

    // view members
    private SwipeRefreshLayout refreshLayout;

    @Override
    protected final void startRefreshing() {
        // Before onCreate runs, or when the layout lacks the container, refreshLayout is null and
        // this does nothing.
        if (refreshLayout != null) refreshLayout.setRefreshing(true);
    }

    @Override
    protected final void stopRefreshing() {
        if (refreshLayout != null) refreshLayout.setRefreshing(false);
    }

    @Override
    protected final ContentType getContentMode() {
        return contentMode;
    }

    @Override
    protected final String getFeedUrl() {
        // Each screen has its own URL resource; editing it changes the feed without touching code.
        return getString(R.string.Rss100097_rss_feed_url);
    }

    @Override
    protected final String getFeedType() {
        return "RSS";
    }

    @Override
    protected final String getActivityTitle() {
        return getString(R.string.Rss100097_activity_title);
    }

    @Override
    protected final boolean isSearchEnabled() {
        return false;
    }

    @Override
    protected final Intent createSelfIntent() {
        return IntentFactory.createIntent(this, Rss100097.class);
    }

    @Override
    protected final int getThemeResourceId() {
        return R.style.ActivityTheme_Rss100097;
    }

    @Override
    protected final boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    @Override
    protected final Class<?> getClassicActivityClass() {
        return RSSClassicContentActivity.class;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // The activity goes in three constructor slots, then the item layout, the refresh flag and
        // the ratio string "16:9".
        return new RssListAdapter(this, this, this, R.layout.list_square_title_desc_date_01, refreshEnabled, "16:9");
    }

    @Override
    protected int getLayoutMinSpans() {
        return 4;
    }

    @Override
    protected boolean getLayoutMatchNaturalSpanSize() {
        return true;
    }

    @Override
    protected float getLayoutMinSpanSize() {
        return 180f;
    }

    @Override
    protected float getLayoutMaxSpanSize() {
        return 0;
    }

    @Override
    protected int getLayoutColumns() {
        return 4;
    }

    @Override
    protected int getLayoutMaxSpansPortrait() {
        return 4;
    }

    @Override
    protected int getLayoutMaxSpansLandscape() {
        // Landscape permits 5 spans against 4 in portrait.
        return 5;
    }

    @Override
    protected int getDecorationType() {
        return 1;
    }

    @Override
    protected float getDecorationSize() {
        return 4;
    }

    @Override
    protected int getLayoutStyle() {
        return 0;
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isParentReachable() {
        // Answered by the static helper, given this activity and the literal "material".
        return parentChecker.isParentReachable(this, "material");
    }

    @Override
    public ItemBindingUtils getItemBindingUtils() {
        // Static lazy field: created on the first call by any instance, then returned unchanged.
        if (bindingUtils == null) bindingUtils = new ItemBindingUtilsImpl();
        return bindingUtils;
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The container lookup below only succeeds once a content view exists, which this method
        // leaves to super.onCreate.
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Rss100097_activity_title);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A swipe triggers a reload via loadFeed(true).
                    loadFeed(true);
                }
            });
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.rss_main);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // These items are added before super runs, so the base class works on a menu that already
        // holds them and decides whether it is shown.
        getMenuInflater().inflate(R.menu.rss_list_options_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }
}
