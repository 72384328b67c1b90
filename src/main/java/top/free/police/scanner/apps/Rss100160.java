/*
 * Configures one RSS feed screen as a subclass of RSSActivityBase, answering its hooks with
 * constant settings and with resources named for Rss100160 (feed URL, title, theme, layout).
 * onCreate sets the toolbar title and connects the pull-to-refresh view, so that a swipe reloads
 * through the inherited loadFeed(true). startRefreshing and stopRefreshing toggle that view's
 * spinner. Because onCreate is the only place the view is stored, both toggles are no-ops earlier,
 * or when no swipe_container exists.
 */
package top.free.police.scanner.apps;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;

public class Rss100160 extends RSSActivityBase {

    /**
     * Created lazily by getItemBindingUtils; as a static field, one object is shared by every
     * Rss100160 instance while the class stays loaded.
     */
    private static ItemBindingUtilsImpl itemBindingUtilsCache;

    /**
     * Made once when the class initialises; isParentReachable is its only user here.
     */
    private static AndromoActivity.ActivityHelper parentReachabilityChecker = new AndromoActivity.ActivityHelper();

    /**
     * Stays null until onCreate finds swipe_container, and remains null if the layout lacks that
     * id.
     */
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Not reassigned anywhere in this class, so the value from isRefreshEnabled matches the one
     * handed to the adapter.
     */
    private boolean refreshEnabled = true;
    /**
     * Package-private and mutable, so same-package code can alter the mode that getContentMode
     * returns; its initial value is SHOW_RSS_CONTENT.
     */
    ContentType contentMode = ContentType.SHOW_RSS_CONTENT;

    @Override
    protected final ContentType getContentMode() {
        return contentMode;
    }

    @Override
    protected final Class<?> getClassicActivityClass() {
        return RSSClassicContentActivity.class;
    }

    @Override
    protected final String getFeedUrl() {
        // The feed address comes from this class's string resource, so pointing the screen
        // elsewhere is a resource change.
        return getString(R.string.Rss100160_rss_feed_url);
    }

    @Override
    protected final boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // Passes this activity for the first three arguments, the square title/description/date
        // item layout, the shared refresh flag, and the ratio string "16:9".
        return new RssListAdapter(this, this, this, R.layout.list_square_title_desc_date_01, refreshEnabled, "16:9");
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
        return getString(R.string.Rss100160_activity_title);
    }

    @Override
    protected final void stopRefreshing() {
        // The null check covers calls made before onCreate, or made when the layout has no refresh
        // view.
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

    @Override
    public ItemBindingUtils getItemBindingUtils() {
        // Only the first call allocates; every later call, from any instance, returns the cached
        // helper.
        if (itemBindingUtilsCache == null) {
            itemBindingUtilsCache = new ItemBindingUtilsImpl();
        }
        return itemBindingUtilsCache;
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
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final void startRefreshing() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    protected boolean isParentReachable() {
        // Uses the static helper with this activity and the literal "material".
        return parentReachabilityChecker.isParentReachable(this, "material");
    }

    @Override
    protected final Intent createSelfIntent() {
        return IntentFactory.createIntent(this, Rss100160.class);
    }

    @Override
    protected final int getThemeResourceId() {
        return R.style.ActivityTheme_Rss100160;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.Rss100160_activity_title);

        // If the current content view holds no swipe_container, the listener is skipped and a pull
        // gesture does nothing.
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    loadFeed(true);
                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Inflating before super lets super see these items; its result decides whether the menu
        // appears.
        inflater.inflate(R.menu.rss_list_options_menu, menu);
        return super.onCreateOptionsMenu(menu);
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
        // For pull-to-refresh to work, this layout must provide a view with id swipe_container.
        setContentView(R.layout.rss_main);
    }

}
