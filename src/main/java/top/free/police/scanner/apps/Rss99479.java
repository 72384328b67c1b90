/*
 * Configures one RSS list screen for RSSActivityBase through overridden getters: feed URL, title,
 * theme, row layout list_title_desc_date_01, and fixed grid and decoration values. onCreate runs
 * super first, then finds swipe_container and wires its pull gesture to loadFeed(true). The base
 * can show or hide that view's spinner through startRefreshing and stopRefreshing.
 */
package top.free.police.scanner.apps;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;

public class Rss99479 extends RSSActivityBase {
    /**
     * Static, so every Rss99479 instance shares one object; it stays null until
     * getItemBindingUtils first runs.
     */
    private static ItemBindingUtilsImpl bindingUtils;
    /**
     * Null until onCreate finds swipe_container, and stays null if the layout lacks it; each use
     * checks for null.
     */
    private SwipeRefreshLayout refreshLayout;
    private boolean showDate = true;
    ContentType contentType = ContentType.SHOW_RSS_CONTENT;
    /**
     * Static and built when the class loads, so all instances share this helper.
     */
    private static AndromoActivity.ActivityHelper parentChecker = new AndromoActivity.ActivityHelper();

    @Override
    protected final ContentType getContentMode() {
        return contentType;
    }

    @Override
    protected final String getFeedUrl() {
        return getString(R.string.Rss99479_rss_feed_url);
    }

    @Override
    protected final boolean isRefreshEnabled() {
        return showDate;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // Passes the same showDate field that isRefreshEnabled returns, so the adapter and the base
        // class agree on whether dates appear.
        return new RssListAdapter(this, this, this, R.layout.list_title_desc_date_01, showDate, "16:9");
    }

    @Override
    protected final boolean isSearchEnabled() {
        return true;
    }

    @Override
    protected final String getFeedType() {
        return "RSS";
    }

    @Override
    protected final String getActivityTitle() {
        return getString(R.string.Rss99479_activity_title);
    }

    @Override
    protected final void stopRefreshing() {
        // A call made before onCreate assigns refreshLayout, or with no swipe_container in the
        // layout, does nothing.
        if (this.refreshLayout != null) {
            this.refreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected float getDecorationSize() {
        return 4.0F;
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
    public ItemBindingUtils getItemBindingUtils() {
        // On the first call bindingUtils is null, so a new ItemBindingUtilsImpl is stored and
        // returned; later calls from any instance return that same object.
        return bindingUtils == null?(bindingUtils = new ItemBindingUtilsImpl()):bindingUtils;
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
        return 0.0F;
    }

    @Override
    protected int getLayoutMaxSpansLandscape() {
        // Landscape allows one span more (5) than portrait (4).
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
    public String[] getParentClassNamesArray() {
        return this.getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final void startRefreshing() {
        if (this.refreshLayout != null) {
            this.refreshLayout.setRefreshing(true);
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
        return IntentFactory.createIntent(this, Rss99479.class);
    }

    @Override
    protected final int getThemeResourceId() {
        return R.style.ActivityTheme_Rss99479;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setToolbarTitle(R.string.Rss99479_activity_title);
        // Looked up only after super.onCreate returns; if no content view holding swipe_container
        // is set by then, findViewById gives null and pull-to-refresh stays unwired.
        this.refreshLayout = (SwipeRefreshLayout)this.findViewById(R.id.swipe_container);
        if (this.refreshLayout != null) {
            this.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public final void onRefresh() {
                    // The spinner turned on by the swipe stays visible until stopRefreshing clears
                    // it.
                    Rss99479.this.loadFeed(true);
                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Items are inflated before super runs, so the base already sees them; its return value
        // decides whether the menu is shown.
        this.getMenuInflater().inflate(R.menu.rss_list_options_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // These lifecycle overrides only delegate; no field is saved, so after recreation
        // refreshLayout is found again in onCreate.
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void setContentView() {
        // The rss_main layout needs a SwipeRefreshLayout with id swipe_container for the pull
        // gesture and spinner methods to have any effect.
        this.setContentView(R.layout.rss_main);
    }
}
