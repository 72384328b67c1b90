/*
 * Activity that shows one RSS feed by overriding the hooks of RSSActivityBase with fixed values
 * and Rss100433 resource ids: feed URL, title, theme, layout, span counts and decoration, with
 * search turned off. onCreate links the pull-to-refresh gesture to loadFeed(true), and
 * startRefreshing and stopRefreshing switch that same layout's spinner on and off. The binding
 * helper and the parent checker are static, so every instance of the class shares them.
 */
package top.free.police.scanner.apps;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;

public class Rss100433
  extends RSSActivityBase
{
  /**
   * One helper per class, not per activity: getItemBindingUtils creates it on first use and every
   * later instance reuses it.
   */
  private static ItemBindingUtilsImpl bindingUtils;
  ContentType contentType = ContentType.SHOW_RSS_CONTENT;
  private SwipeRefreshLayout refreshLayout;
  
  public Rss100433() {}
  
  @Override
  protected final RSSActivityBase.ContentType getContentMode()
  {
    return this.contentType;
  }
  
  @Override
  protected final String getFeedUrl()
  {
    return getString(R.string.Rss100433_rss_feed_url);
  }
  
  @Override
  protected final boolean isRefreshEnabled()
  {
    return this.showDate;
  }
  
  @Override
  protected RecyclerView.Adapter createAdapter()
  {
    // The adapter gets showDate, the same field isRefreshEnabled returns, so changing it affects
    // both the adapter's date flag and refresh enablement.
    return new RssListAdapter(this, this, this, R.layout.list_square_title_desc_date_01, this.showDate, "16:9");
  }
  
  @Override
  protected final boolean isSearchEnabled()
  {
    return false;
  }
  
  @Override
  protected final String getFeedType()
  {
    return "RSS";
  }
  
  @Override
  protected final String getActivityTitle()
  {
    return getString(R.string.Rss100433_activity_title);
  }
  
  @Override
  protected final void stopRefreshing()
  {
    if (this.refreshLayout != null) {
      this.refreshLayout.setRefreshing(false);
    }
  }
  
  @Override
  public ItemBindingUtils getItemBindingUtils()
  {
    // Lazy creation: the first call from any instance builds the helper, and later calls return
    // that same object.
    if (bindingUtils == null) {
      bindingUtils = new ItemBindingUtilsImpl();
    }
    return bindingUtils;
  }
  
  @Override
  protected boolean getHandleCustomWindowColor()
  {
    return false;
  }
  
  @Override
  protected boolean isParentReachable()
  {
    return parentChecker.isParentReachable(this, "material");
  }
  
  @Override
  protected final Intent createSelfIntent()
  {
    return IntentFactory.createIntent(this, Rss100433.class);
  }
  
  @Override
  protected final int getThemeResourceId()
  {
    return R.style.ActivityTheme_Rss100433;
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setToolbarTitle(R.string.Rss100433_activity_title);
    // Looked up after super.onCreate. If the view is absent, the field stays null, no
    // pull-to-refresh listener is attached, and startRefreshing and stopRefreshing do nothing.
    this.refreshLayout = ((SwipeRefreshLayout)findViewById(R.id.swipe_container));
    if (this.refreshLayout != null) {
      this.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
      {
        @Override
        public final void onRefresh() {
            // A pull gesture reloads the feed by calling loadFeed with true.
            loadFeed(true);
        }
      });
    }
  }

  @Override
  public void onSaveInstanceState(Bundle state) {
      // Only defers to super. No field of this class is saved, so after recreation onCreate looks
      // refreshLayout up again.
      super.onSaveInstanceState(state);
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
  protected final Class<?> getClassicActivityClass() {
    return RSSClassicContentActivity.class;} 
  /**
   * Declared below the methods, but field initializers run at construction, so isRefreshEnabled and
   * createAdapter already see true.
   */
  private boolean showDate = true;
  @Override
  protected float getDecorationSize() { return 4.0F;
  }
  
  @Override
  protected int getDecorationType() {
    return 1;
  }
  
  @Override
  protected final void startRefreshing()
  {
    if (this.refreshLayout != null) {
      this.refreshLayout.setRefreshing(true);
    }
  }
  
  @Override
  protected int getLayoutColumns()
  {
    return 4;
  }
  
  @Override
  protected boolean getLayoutMatchNaturalSpanSize()
  {
    return true;
  }
  
  @Override
  protected float getLayoutMaxSpanSize()
  {
    return 0.0F;
  }
  
  @Override
  protected int getLayoutMaxSpansLandscape()
  {
    // Landscape allows one span more than portrait (5 against 4). Portrait's cap equals
    // getLayoutMinSpans and getLayoutColumns, which are all 4.
    return 5;
  }
  
  @Override
  protected int getLayoutMaxSpansPortrait()
  {
    return 4;
  }
  
  @Override
  protected float getLayoutMinSpanSize()
  {
    return 180.0F;
  }
  
  @Override
  protected int getLayoutMinSpans()
  {
    return 4;
  }
  
  @Override
  protected int getLayoutStyle()
  {
    return 0;
  }
  
  @Override
  public String[] getParentClassNamesArray()
  {
    return getResources().getStringArray(R.array.activity_000_classes);
  }
  
  @Override
  protected void setContentView()
  {
    // Sets rss_main, so the swipe_container lookup in onCreate finds a view only if this layout
    // contains one with that id.
    setContentView(R.layout.rss_main);
  }
  
  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    // Inflates this menu before calling super, so its items are already present when the base
    // class runs, and super's result is returned unchanged.
    getMenuInflater().inflate(R.menu.rss_list_options_menu, menu);
    return super.onCreateOptionsMenu(menu);
  }
  private static AndromoActivity.ActivityHelper parentChecker = new AndromoActivity.ActivityHelper();
}
