/*
 * Configures one RSS feed screen by overriding hooks of RSSActivityBase. The feed URL and title
 * come from string resources, and the grid, decoration, theme and adapter settings are fixed
 * values. onCreate calls super, then wires the swipe container so that a pull calls
 * loadFeed(true). startRefreshing and stopRefreshing toggle that container's spinner. The two
 * static fields are shared by every instance of this class.
 */
package top.free.police.scanner.apps;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;

public class Rss100431 extends RSSActivityBase {

    /**
     * Stays null until the first getItemBindingUtils call; that one object is then reused by later
     * calls and by every instance of this class.
     */
    private static ItemBindingUtilsImpl itemBindingUtils;
    private static AndromoActivity.ActivityHelper parentChecker = new AndromoActivity.ActivityHelper();
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Nothing shown reassigns it, so refresh and the adapter flag are always true.
     */
    private boolean listEnabled = true;
    /**
     * Package-private and not final, so same-package code can change what getContentMode reports
     * on its next call.
     */
    ContentType displayMode = ContentType.SHOW_RSS_CONTENT;


    @Override
    protected final ContentType getContentMode() {
        return displayMode;
    }


    @Override
    protected final String getFeedUrl() {
        // Pointing this screen at another feed means editing this string resource, not the code.
        return getString(R.string.Rss100431_rss_feed_url);
    }


    @Override
    protected final boolean isRefreshEnabled() {
        return listEnabled;
    }


    @Override
    protected RecyclerView.Adapter createAdapter() {
        // The activity fills all three collaborator slots. The adapter and isRefreshEnabled() read
        // the same listEnabled field, so they cannot disagree.
        return new RssListAdapter(this, this, this, R.layout.list_square_title_desc_date_01, listEnabled, "16:9");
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
        return getString(R.string.Rss100431_activity_title);
    }


    @Override
    protected final void stopRefreshing() {
        // The field is null before onCreate runs or when the layout has no swipe_container, and
        // the guard makes the call do nothing then.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }


    @Override
    protected float getDecorationSize() {
        float itemDecorationSizeDp = 4.0f;
        return itemDecorationSizeDp;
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
        if (itemBindingUtils == null) {
            itemBindingUtils = new ItemBindingUtilsImpl();
        }
        return itemBindingUtils;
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
        return 0.0f;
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
        return 180.0f;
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
        // Reads the same array resource as the other feed activities here, so editing it changes
        // the parent list for all of them.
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
        // The class literal must name this class, or the intent would open a different screen.
        return IntentFactory.createIntent(this, Rss100431.class);
    }


    @Override
    protected final int getThemeResourceId() {
        return R.style.ActivityTheme_Rss100431;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Rss100431_activity_title);
        // findViewById returns null if the layout has no view with this id, and then
        // pull-to-refresh is not wired.
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public final void onRefresh() {
                    loadFeed(true);
                }
            });
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The superclass receives the menu with these items already inflated.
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
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    @Override
    protected void setContentView() {
        // rss_main must contain swipe_container for the pull listener and the spinner calls to
        // have any effect.
        setContentView(R.layout.rss_main);
    }

}
