package top.free.police.scanner.apps;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;

/**
 * Feed list activity. The Rss99474 string, style and class references below are all that set it
 * apart, so a copy for another feed must rename every one of them.
 */
public class Rss99474 extends RSSActivityBase {

    // parent activities check
    private static AndromoActivity.ActivityHelper parentChecker = new AndromoActivity.ActivityHelper();

    /**
     * activity global variables
     */
    private SwipeRefreshLayout swipeRefreshLayout;
    private boolean showThumbnails = true;
    /**
     * Package-private and not final, so code in this package can change the mode that
     * getContentMode reports after construction.
     */
    RSSActivityBase.ContentType contentMode = ContentType.SHOW_RSS_CONTENT;         // default action is to show rss news feed items

    @Override
    protected final ContentType getContentMode() { return contentMode; }
    
    // feed URL, loaded from strings.xml resource
    @Override
    protected final String getFeedUrl() {
        return getString(R.string.Rss99474_rss_feed_url);
    }

    @Override
    protected final boolean isRefreshEnabled() {
        return showThumbnails;
    }
    
    // creates the adapter for the list
    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new RssListAdapter(this, this, this, R.layout.list_title_desc_date_01, showThumbnails, "16:9");
    }
    
    /**
     * indicate if Pull to Refresh feature is enabled
     */
    @Override
    protected final boolean isSearchEnabled() {
        return true;
    }

    /**
     * return shared item binding utils instance for RSS list
     */
    private static ItemBindingUtilsImpl cachedItemBindingUtils = null;
    @Override
    public ItemBindingUtils getItemBindingUtils() {
        // The field is static: the first call builds one binding, and every later instance of this
        // class reuses it.
        if (cachedItemBindingUtils == null) cachedItemBindingUtils = new ItemBindingUtilsImpl();
        return cachedItemBindingUtils;
    }
    
    // returns section name
    @Override
    protected final String getFeedType() {
        return "RSS";
    }
    
    // returns activity title
    @Override
    protected final String getActivityTitle() {
        // setToolbarTitle in onCreate uses the same string, so change both together.
        return getString(R.string.Rss99474_activity_title);
    }
    
    /**
     * Stops Pull to Refresh animation
     */
    @Override
    protected final void stopRefreshing() {
        // The field stays null until onCreate finds R.id.swipe_container, and stays null if the
        // layout has no such view. In that case this call does nothing.
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setRefreshing(false);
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
    
    /**
     * starts Pull to Refresh animation
     */
    @Override
    protected final void startRefreshing() {
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setRefreshing(true);
    }
    
    /**
     * returns reference to classic RSS content activity class
     */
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
        // Must name this class. Pointing it at another feed class would open that feed instead.
        return IntentFactory.createIntent(this, Rss99474.class);
    }
    
    @Override
    protected final int getThemeResourceId() {
        return R.style.ActivityTheme_Rss99474;
    }
    
    /**
     * Called when the activity is first created. 
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // perform parent code processing
        super.onCreate(savedInstanceState);
        
        // set new title
        setToolbarTitle(R.string.Rss99474_activity_title);
        
        // Must follow super.onCreate, because findViewById returns null until a content view is
        // set and the refresh listener would never be attached.
        swipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipe_container);
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public final void onRefresh() {
                    // reload the feed
                    Rss99474.this.loadFeed(true);
                }
            });
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu
        getMenuInflater().inflate(R.menu.rss_list_options_menu, menu);
        // Items are inflated before delegating, and the superclass result decides whether the menu
        // is shown.
        return super.onCreateOptionsMenu(menu);
    }
    
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Always call the superclass so it can restore the view hierarchy
        super.onRestoreInstanceState(savedInstanceState);
    }
    
    /**
     * Only delegates to the superclass, as do the save and restore overrides. Behaviour is the
     * same as with no override.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
    
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Always call the superclass so it can save the view hierarchy state
        super.onSaveInstanceState(savedInstanceState);
    }
    
    @Override
    protected void setContentView() {
        setContentView(R.layout.rss_main);
    }

}
