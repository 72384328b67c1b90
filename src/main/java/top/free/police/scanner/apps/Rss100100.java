/*
 * Configures one RSS feed screen by overriding hooks of RSSActivityBase. The feed URL, title and
 * theme come from resources named for Rss100100, while the layout, decoration and grid numbers are
 * fixed constants. onCreate looks up the swipe container and wires its pull gesture to
 * loadFeed(true); startRefreshing and stopRefreshing then toggle its spinner. The gridEnabled flag
 * is read both by isRefreshEnabled and by the adapter built in createAdapter, so changing it
 * affects both. Item binding helpers live in one static instance shared by every instance of this
 * class.
 */
package top.free.police.scanner.apps;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;

public class Rss100100 extends RSSActivityBase {

    private static AndromoActivity.ActivityHelper parentChecker = new AndromoActivity.ActivityHelper();

    @Override
    public String[] getParentClassNamesArray() {
        Resources res = getResources();
        int resId = R.array.activity_000_classes;
        return res.getStringArray(resId);
    }

    @Override
    protected final RSSActivityBase.ContentType getContentMode() {
        // Returns the package-private contentMode field rather than a constant, so same-package
        // code can change the mode before it is read; it starts as SHOW_RSS_CONTENT.
        return contentMode;
    }

    @Override
    protected final String getFeedUrl() {
        return getString(R.string.Rss100100_rss_feed_url);
    }

    @Override
    protected final boolean isRefreshEnabled() {
        // Reuses gridEnabled, the same flag passed to the adapter, so true here also means the
        // adapter was built in grid mode.
        return gridEnabled;
    }

    private static ItemBindingUtilsImpl sharedBindingUtils = null;

    @Override
    public ItemBindingUtils getItemBindingUtils() {
        // The first call from any instance of this class creates the helper; later calls return
        // that same object.
        if (sharedBindingUtils == null) {
            sharedBindingUtils = new ItemBindingUtilsImpl();
        }
        return sharedBindingUtils;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // The adapter receives this activity for all three leading parameters, then the square
        // title/description/date item layout, gridEnabled and the ratio string "16:9".
        return new RssListAdapter(this, this, this,
                R.layout.list_square_title_desc_date_01, gridEnabled, "16:9");
    }

    @Override
    protected final boolean isSearchEnabled() {
        return false;
    }

    @Override
    protected final void startRefreshing() {
        // swipeRefreshLayout is null until onCreate finds R.id.swipe_container, and stays null if
        // the layout lacks it, so this call does nothing instead of throwing.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Items are inflated before super runs, so the base implementation already sees them; its
        // return value decides whether the menu is shown.
        getMenuInflater().inflate(R.menu.rss_list_options_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.rss_main);
    }

    @Override
    protected int getDecorationType() {
        return 1;
    }

    @Override
    protected float getDecorationSize() {
        return 4F;
    }

    private boolean gridEnabled = true;
    RSSActivityBase.ContentType contentMode = RSSActivityBase.ContentType.SHOW_RSS_CONTENT;

    @Override
    protected final Class<?> getClassicActivityClass() {
        return RSSClassicContentActivity.class;
    }

    @Override
    protected boolean isParentReachable() {
        return parentChecker.isParentReachable(this, "material");
    }

    @Override
    protected final String getFeedType() {
        return "RSS";
    }

    @Override
    protected final String getActivityTitle() {
        return getString(R.string.Rss100100_activity_title);
    }

    @Override
    protected final Intent createSelfIntent() {
        return IntentFactory.createIntent(this, Rss100100.class);
    }

    @Override
    protected final int getThemeResourceId() {
        return R.style.ActivityTheme_Rss100100;
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected int getLayoutStyle() {
        return 0;
    }

    /**
     * Fixed grid numbers for the base class: 4 columns, minimum spans 4, maximum spans 4 in
     * portrait and 5 in landscape, span sizes 180 minimum and 0 maximum.
     */
    @Override
    protected int getLayoutColumns() {
        return 4;
    }

    @Override
    protected int getLayoutMinSpans() {
        return 4;
    }

    @Override
    protected int getLayoutMaxSpansPortrait() {
        return 4;
    }

    @Override
    protected int getLayoutMaxSpansLandscape() {
        return 5;
    }

    @Override
    protected float getLayoutMinSpanSize() {
        return 180;
    }

    @Override
    protected float getLayoutMaxSpanSize() {
        return 0;
    }

    @Override
    protected boolean getLayoutMatchNaturalSpanSize() {
        return true;
    }

    @Override
    protected final void stopRefreshing() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    private SwipeRefreshLayout swipeRefreshLayout = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The lookup below follows the base onCreate, so swipe_container is found only if a
        // content view holding it, such as rss_main from setContentView(), is set by then.
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Rss100100_activity_title);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public final void onRefresh() {
                    // A swipe reloads the feed through loadFeed(true).
                    loadFeed(true);
                }
            });
        }
    }

    /**
     * These lifecycle overrides only delegate to the base class and add no behavior.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }
}
