package top.free.police.scanner.apps;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;

/**
 * Feed list screen. Loading, the list and the menu come from RSSActivityBase. This class only
 * supplies its feed, title, theme, row layout and grid values through the overrides below.
 */
public class Rss99488 extends RSSActivityBase
{
    /**
     * Content displayed type
     */
    ContentType contentMode = ContentType.SHOW_RSS_CONTENT;

    /**
     * Enable or disable "swipe to refresh" functionality
     */
    private boolean pullToRefreshEnabled = true;

    /**
     * Helper that checks this activity reachability
     */
    private static AndromoActivity.ActivityHelper parentReachabilityChecker = new AndromoActivity.ActivityHelper();

    /**
     * Item binding utilities used with this activity
     */
    private static ItemBindingUtilsImpl itemBindingUtils;

    /**
     * "Swipe to refresh" layout
     */
    private SwipeRefreshLayout swipeRefreshLayout;

    /** {@inheritDoc} */
    @Override
    public String[] getParentClassNamesArray()
    {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    /** {@inheritDoc} */
    @Override
    protected final void startRefreshing()
    {
        // swipeRefreshLayout stays null until onCreate looks it up, and stays null if the layout
        // has no swipe_container. A refresh started before then, or without that view, does
        // nothing.
        if (swipeRefreshLayout != null)
        {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    /** {@inheritDoc} */
    @Override
    protected final void stopRefreshing()
    {
        // Same null guard as startRefreshing, so stopping a refresh is a no-op when the swipe view
        // was never found.
        if (swipeRefreshLayout != null)
        {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Data layer related methods
     */
    /** {@inheritDoc} */
    @Override
    protected final String getFeedUrl()
    {
        // Read from the string resource on every call, so the feed address is changed there, not
        // in this class.
        return getString(R.string.Rss99488_rss_feed_url);
    }

    /** {@inheritDoc} */
    @Override
    protected final String getActivityTitle()
    {
        return getString(R.string.Rss99488_activity_title);
    }

    /**
     * User interface layer related methods
     */
    /** {@inheritDoc} */
    @Override
    protected final boolean isSearchEnabled()
    {
        return true;
    }

    /** {@inheritDoc} */
    @Override
    protected final int getThemeResourceId()
    {
        return R.style.ActivityTheme_Rss99488;
    }

    /** {@inheritDoc} */
    @Override
    protected final String getFeedType()
    {
        return "RSS";
    }

    /** {@inheritDoc} */
    @Override
    protected boolean isParentReachable()
    {
        // The checker is static, so every Rss99488 instance shares one. The "material" argument is
        // passed through unchanged.
        return parentReachabilityChecker.isParentReachable(this, "material");
    }

    @Override
    protected final boolean isRefreshEnabled()
    {
        // The field is private and never reassigned in this class, so this always returns true.
        // createAdapter passes the same value to the adapter.
        return pullToRefreshEnabled;
    }

    /** {@inheritDoc} */
    @Override
    protected final ContentType getContentMode()
    {
        return contentMode;
    }

    /** {@inheritDoc} */
    @Override
    protected final Class<?> getClassicActivityClass()
    {
        return RSSClassicContentActivity.class;
    }

    /** {@inheritDoc} */
    @Override
    protected final Intent createSelfIntent()
    {
        // The target class is named explicitly. A copy of this class under another name must
        // change it, or the intent will still open Rss99488.
        return IntentFactory.createIntent(this, Rss99488.class);
    }

    /**
     * Life cycle related methods
     */
    /** {@inheritDoc} */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The base onCreate runs first. The toolbar title set below uses the same string resource
        // as getActivityTitle, so the two stay in step.
        super.onCreate(savedInstanceState);

        // Set toolbar title
        setToolbarTitle(R.string.Rss99488_activity_title);

        // Set swipe to refresh layout
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        // findViewById returns null when the current content view has no swipe_container. The
        // listener is attached only when the view exists.
        if (swipeRefreshLayout != null)
        {
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
            {
                @Override
                public final void onRefresh()
                {
                    // The qualified this reaches the activity from inside the anonymous listener,
                    // whose own this is the listener.
                    Rss99488.this.loadFeed(true);
                }
            });
        }
    }

    /**
     * User Interface layer related method(s)
     */
    /** {@inheritDoc} */
    @Override
    protected RecyclerView.Adapter createAdapter()
    {
        return new RssListAdapter(
                this,
                this,
                this,
                R.layout.list_title_desc_date_01,
                pullToRefreshEnabled,
                "16:9");
    }

    /** {@inheritDoc} */
    @Override
    protected void setContentView()
    {
        setContentView(R.layout.rss_main);
    }

    /**
     * User Interface related method(s)
     */
    /** {@inheritDoc} */
    @Override
    protected int getDecorationType()
    {
        return 1;
    }

    /** {@inheritDoc} */
    @Override
    protected float getDecorationSize()
    {
        return 4.0f;
    }

    @Override
    protected boolean getHandleCustomWindowColor()
    {
        return false;
    }

    @Override
    public ItemBindingUtils getItemBindingUtils()
    {
        // The TitleDescDate01Binding is static and built on the first call. After that, every
        // instance of this activity in the process shares one object.
        if (itemBindingUtils == null)
        {
            itemBindingUtils = new ItemBindingUtilsImpl();
        }

        return itemBindingUtils;
    }

    /** {@inheritDoc} */
    @Override
    protected int getLayoutStyle()
    {
        // Layout style
        int layoutStyle = 0;

        return layoutStyle;
    }

    /** {@inheritDoc} */
    @Override
    protected int getLayoutColumns()
    {
        // Layout columns
        int layoutColumns = 4;

        return layoutColumns;
    }

    /** {@inheritDoc} */
    @Override
    protected int getLayoutMaxSpansPortrait()
    {
        // Layout maximum number of spans in portrait orientation
        int layoutMaxSpansPortrait = 4;

        return layoutMaxSpansPortrait;
    }

    /** {@inheritDoc} */
    @Override
    protected int getLayoutMaxSpansLandscape()
    {
        // Layout maximum number of spans in landscape orientation
        int layoutMaxSpansLandscape = 5;

        return layoutMaxSpansLandscape;
    }

    /** {@inheritDoc} */
    @Override
    protected int getLayoutMinSpans()
    {
        // Layout minimum number of spans
        int layoutMinSpans = 4;

        // The minimum of 4 equals the portrait maximum. These values allow exactly 4 spans in
        // portrait and 4 or 5 in landscape.
        return layoutMinSpans;
    }

    /** {@inheritDoc} */
    @Override
    protected float getLayoutMinSpanSize()
    {
        // Layout minimum span size
        float layoutMinSpanSizeDP = 180f;

        return layoutMinSpanSizeDP;
    }

    /** {@inheritDoc} */
    @Override
    protected float getLayoutMaxSpanSize()
    {
        // Layout maximum span size
        float layoutMaxSpanSizeDP = 0f;

        return layoutMaxSpanSizeDP;
    }

    /** {@inheritDoc} */
    @Override
    protected boolean getLayoutMatchNaturalSpanSize()
    {
        // Should layout span size be equal or larger as natural span size
        boolean layoutMatchNaturalSpanSize = true;

        return layoutMatchNaturalSpanSize;
    }

    /**
     * User interface related methods (menu, ...)
     */
    /** {@inheritDoc} */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.rss_list_options_menu, menu);

        // The menu is inflated before super runs, so the base class sees these items. Its return
        // value decides whether the menu is shown.
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Life Cycle related method(s)
     */
    /** {@inheritDoc} */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /** {@inheritDoc} */
    @Override
    public void onResume()
    {
        super.onResume();
    }

    /** {@inheritDoc} */
    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
    }

}
