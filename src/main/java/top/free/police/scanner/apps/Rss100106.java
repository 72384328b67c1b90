/*
 * Configures one RSS feed screen by overriding hooks of RSSActivityBase, each returning a resource
 * or constant: the feed URL, title and theme come from the Rss100106_* resources, and grid sizing
 * comes from fixed numbers. onCreate finds the swipe container and wires a pull-down gesture to
 * loadFeed(true). startRefreshing and stopRefreshing toggle that same view's spinner and do
 * nothing until onCreate has found it.
 */
package top.free.police.scanner.apps;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;

public class Rss100106 extends RSSActivityBase {
    /**
     * Static, so every instance of this class in the process shares one object, created on the
     * first getItemBindingUtils call and reused afterwards.
     */
    private static ItemBindingUtilsImpl itemBindingUtils;
    private static AndromoActivity.ActivityHelper parentChecker = new AndromoActivity.ActivityHelper();
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Always true; the same value is reported by isRefreshEnabled and handed to the adapter, so
     * the two cannot disagree.
     */
    private boolean refreshEnabled = true;

    ContentType contentType = ContentType.SHOW_RSS_CONTENT;
    @Override
    protected final ContentType getContentMode() {
        return contentType;
    }
    @Override
    protected final String getFeedUrl() {
        return getString(R.string.Rss100106_rss_feed_url);
    }
    @Override
    protected final boolean isRefreshEnabled() {
        return refreshEnabled;
    }
    @Override
    protected RecyclerView.Adapter createAdapter() {
        // The activity itself fills three constructor roles, followed by the row layout, the
        // refresh flag and the string "16:9".
        return new RssListAdapter(this, this, this,
                R.layout.list_square_title_desc_date_01,
                refreshEnabled, "16:9");
    }
    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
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
        return getString(R.string.Rss100106_activity_title);
    }
    @Override
    protected final void startRefreshing() {
        // The null check covers calls that arrive before onCreate has looked up the view, or a
        // layout without swipe_container; the spinner is then simply not shown.
        if (null != swipeRefreshLayout) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }
    @Override
    protected final void stopRefreshing() {
        if (null != swipeRefreshLayout) {
            swipeRefreshLayout.setRefreshing(false);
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
        // The class literal must name this class; an activity copied from this one that kept
        // Rss100106 here would relaunch the wrong screen.
        return IntentFactory.createIntent(this, Rss100106.class);
    }
    @Override
    public ItemBindingUtils getItemBindingUtils() {
        if (null == itemBindingUtils) {
            itemBindingUtils = new ItemBindingUtilsImpl();
        }
        return itemBindingUtils;
    }
    @Override
    protected boolean getHandleCustomWindowColor() { return false; }
    @Override
    protected final int getThemeResourceId() { return R.style.ActivityTheme_Rss100106; }
    @Override
    protected int getLayoutStyle() { return 0; }
    /**
     * Grid values are constants: 4 columns and 4 minimum spans, up to 5 spans in landscape and 4
     * in portrait, with a minimum span size of 180 and a maximum of 0.
     */
    @Override
    protected int getLayoutColumns() { return 4; }
    @Override
    protected float getDecorationSize() { return 4; }
    @Override
    protected int getLayoutMinSpans() { return 4; }
    @Override
    protected int getLayoutMaxSpansLandscape() { return 5; }
    @Override
    protected int getLayoutMaxSpansPortrait() { return 4; }
    @Override
    protected float getLayoutMaxSpanSize() { return 0; }
    @Override
    protected float getLayoutMinSpanSize() { return 180; }
    @Override
    protected int getDecorationType() { return 1; }
    @Override
    protected boolean getLayoutMatchNaturalSpanSize() { return true; }
    @Override
    protected void setContentView() { setContentView(R.layout.rss_main); }
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) { super.onSaveInstanceState(savedInstanceState); }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) { super.onRestoreInstanceState(savedInstanceState); }
    @Override
    public void onResume() { super.onResume(); }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Rss100106_activity_title);
        // The lookup runs after super.onCreate; if it returns null, no listener is attached and
        // both refresh methods stay no-ops.
        swipeRefreshLayout = findViewById(R.id.swipe_container);
        if (null != swipeRefreshLayout) {
            // Pull-to-refresh reloads the feed
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public final void onRefresh() {
                    // Nothing here clears the spinner that the pull gesture shows; only a later
                    // stopRefreshing call turns it off.
                    Rss100106.this.loadFeed(true);
                }
            });
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        final MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.rss_list_options_menu, menu);
        // The RSS list menu is inflated first, then the base class's return value decides whether
        // the menu is shown.
        return super.onCreateOptionsMenu(menu);
    }
}
