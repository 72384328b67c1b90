/*
 * Supplies the settings for one RSS feed screen by overriding RSSActivityBase hooks. The feed URL,
 * title and theme come from resources named after this class, and createAdapter builds the list
 * adapter from the layout and the dateVisible flag. onCreate runs the base setup, then wires a
 * pull-down on the swipe container to loadFeed(true). startRefreshing and stopRefreshing toggle
 * that same container's spinner. Both helper fields are static and shared by all instances.
 */
package top.free.police.scanner.apps;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;

public class Rss100445 extends RSSActivityBase {

    private static ItemBindingUtilsImpl itemBindingUtils;

    private static AndromoActivity.ActivityHelper parentReachabilityHelper = new AndromoActivity.ActivityHelper();

    /**
     * Null until onCreate finds it, and stays null if the layout lacks swipe_container; every use
     * checks for null.
     */
    private SwipeRefreshLayout swipeContainer;

    /**
     * Read by both isRefreshEnabled and createAdapter, so changing it switches refresh and the
     * adapter's date flag together.
     */
    private boolean dateVisible = true;

    RSSActivityBase.ContentType contentMode = RSSActivityBase.ContentType.SHOW_RSS_CONTENT;

    @Override
    protected final RSSActivityBase.ContentType getContentMode() {
        return contentMode;
    }

    @Override
    protected final String getFeedUrl() {
        return getString(R.string.Rss100445_rss_feed_url);
    }

    @Override
    protected final boolean isRefreshEnabled() {
        return dateVisible;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new RssListAdapter(this, this, this, R.layout.list_square_title_desc_date_01, dateVisible, "16:9");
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
        return getString(R.string.Rss100445_activity_title);
    }

    @Override
    protected final void stopRefreshing() {
        // The guard turns a call made before onCreate's lookup, or without a swipe container, into
        // a no-op instead of a NullPointerException.
        if (swipeContainer != null) {
            swipeContainer.setRefreshing(false);
        }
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
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    public ItemBindingUtils getItemBindingUtils() {
        // Built on the first call that finds the static field null; after that the same object is
        // returned to every instance of this class.
        if (itemBindingUtils == null) {
            itemBindingUtils =  new ItemBindingUtilsImpl();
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
    protected int getLayoutMinSpans() {
        return 4;
    }

    @Override
    protected int getLayoutStyle() {
        return 0;
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final void startRefreshing() {
        if (swipeContainer != null) {
            swipeContainer.setRefreshing(true);
        }
    }

    @Override
    protected final Class<?> getClassicActivityClass() {
        return RSSClassicContentActivity.class;
    }

    @Override
    protected boolean isParentReachable() {
        return parentReachabilityHelper.isParentReachable(this, "material");
    }

    @Override
    protected final Intent createSelfIntent() {
        return IntentFactory.createIntent(this, Rss100445.class);
    }

    @Override
    protected final int getThemeResourceId() {
        return R.style.ActivityTheme_Rss100445;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // findViewById below runs after the base setup and returns null when no view has that id,
        // which the check handles.
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Rss100445_activity_title);

        swipeContainer = findViewById(R.id.swipe_container);
        if (swipeContainer != null) {
            swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Rss100445.this names the activity, since inside the anonymous listener plain
                    // this is the listener; each pull reloads with argument true.
                    Rss100445.this.loadFeed(true);
                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater menuInflater = getMenuInflater();
        // This class's own menu items are added first; the base then runs, and its return value
        // decides whether the menu is shown.
        menuInflater.inflate(R.menu.rss_list_options_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Only passes through; this class keeps no saved state, so its fields come back from their
        // initializers and onCreate.
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.rss_main);
    }
}
