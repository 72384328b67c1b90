/*
 * Sets up one RSS feed screen over RSSActivityBase, which fetches and shows the items. Its
 * overrides return fixed settings: feed URL and title from string resources, grid spans, theme,
 * search enabled, and the plain list item layout. onCreate routes the swipe_container pull gesture
 * to loadFeed(true), and startRefreshing and stopRefreshing let the base show or hide that
 * spinner.
 */
package top.free.police.scanner.apps;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;

public class Rss99463 extends RSSActivityBase {

	/**
	 * Static, so one helper serves all instances of this screen; isParentReachable hands it this
	 * activity and the fixed key "material".
	 */
	private static AndromoActivity.ActivityHelper parentChecker = new AndromoActivity.ActivityHelper();
	/**
	 * Null until getItemBindingUtils first runs; as a static field, the binder created then is
	 * reused by later instances.
	 */
	private static ItemBindingUtilsImpl itemBindingUtils;
	/**
	 * Nothing here changes it, so isRefreshEnabled always gives true and the adapter always gets
	 * true as its fifth argument.
	 */
	private boolean thumbnailsEnabled = true;

	ContentType contentMode = ContentType.SHOW_RSS_CONTENT;
	/**
	 * Null before onCreate and when the layout has no swipe_container; both refresh methods allow
	 * for that.
	 */
	private SwipeRefreshLayout swipeRefresh;

	/**
	 * Creates {@link android.support.v7.widget.RecyclerView.Adapter} for this screen
	 *
	 * @return new adapter instance
	 */
	@Override
	protected RecyclerView.Adapter createAdapter() {


		// Uses the list_title_desc_date_01 item layout; this activity fills the first three
		// parameters, and the flag is read from isRefreshEnabled.
		return new RssListAdapter(this, this, this, R.layout.list_title_desc_date_01, isRefreshEnabled(), "16:9");
	}

	@Override
	protected float getDecorationSize() {
		float decorationSize = 4;
		return decorationSize;
	}

	@Override
	protected int getDecorationType() {
		int decorationType = 1;
		return decorationType;
	}

	@Override
	protected final boolean isSearchEnabled() {
		// Search is on for this screen, so the base is given true.
		boolean searchEnabled = true;
		return searchEnabled;
	}

	@Override
	protected final Class<?> getClassicActivityClass() {
		return RSSClassicContentActivity.class;
	}

	@Override
	protected final ContentType getContentMode() {
		return contentMode;
	}

	/**
	 * RSS feed URL
	 *
	 * @return url
	 */
	@Override
	protected final String getFeedUrl() {
		return getString(R.string.Rss99463_rss_feed_url);
	}

	@Override
	public ItemBindingUtils getItemBindingUtils() {
		// Created on the first call from any instance, then the same object is returned every time
		// after that.
		if (itemBindingUtils == null) {
			itemBindingUtils = new ItemBindingUtilsImpl();
		}

		return itemBindingUtils;
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		boolean handleCustomWindowColor = false;
		return handleCustomWindowColor;
	}

	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}
	@Override
	protected int getLayoutColumns() {
		int column = 4;
		return column;
	}

	@Override
	protected int getLayoutMinSpans() {
		int minSpans = 4;
		return minSpans;
	}

	@Override
	protected float getLayoutMinSpanSize() {
		float spanWidthDp = 180;
		return spanWidthDp;
	}

	@Override
	protected float getLayoutMaxSpanSize() {
		float maxSpanWidthDp = 0;
		return maxSpanWidthDp;
	}

	@Override
	protected boolean getLayoutMatchNaturalSpanSize() {
		boolean naturalSpanWidth = true;
		return naturalSpanWidth;
	}

	@Override
	protected int getLayoutMaxSpansPortrait() {
		int maxSpansPortrait = 4;
		return maxSpansPortrait;
	}

	@Override
	protected int getLayoutMaxSpansLandscape() {
		int maxSpansLandscape = 5;
		return maxSpansLandscape;
	}

	@Override
	protected int getLayoutStyle() {
		int layoutStyle = 0;
		return layoutStyle;
	}

	/**
	 * Returns source name
	 *
	 * @return name
	 */
	@Override
	protected final String getFeedType() {
		return "RSS";
	}

	/**
	 * @return RSS feed title
	 */
	@Override
	protected final String getActivityTitle() {
		return getString(R.string.Rss99463_activity_title);
	}

	@Override
	protected final void startRefreshing() {
		// Skipped when there is no swipe layout, so calling it before onCreate or without the view
		// does nothing.
		if (swipeRefresh != null) {
			swipeRefresh.setRefreshing(true);
		}
	}

	@Override
	protected final void stopRefreshing() {
		if (swipeRefresh != null) {
			swipeRefresh.setRefreshing(false);
		}
	}

	@Override
	protected boolean isParentReachable() {
		return parentChecker.isParentReachable(this, "material");
	}

	/**
	 * Thumbnails for RSS
	 *
	 * @return true - show thumbnails
	 */
	@Override
	protected final boolean isRefreshEnabled() {
		return thumbnailsEnabled;
	}

	@Override
	protected final Intent createSelfIntent() {
		return IntentFactory.createIntent(this, Rss99463.class);
	}

	/**
	 * Getter for a custom theme
	 *
	 * @return theme resource id
	 */
	@Override
	protected final int getThemeResourceId() {
		return R.style.ActivityTheme_Rss99463;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setToolbarTitle(R.string.Rss99463_activity_title);
		// Without a swipe_container in the current content view, findViewById returns null and no
		// listener is attached.
		swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
		if (swipeRefresh != null) {
			swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public final void onRefresh() {
					// Pulling reloads through the base with true; in this class the spinner is
					// cleared only by stopRefreshing.
					Rss99463.this.loadFeed(true);
				}
			});
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		// Inflating before super lets the base work with a menu already holding the list options;
		// its return value controls whether the menu appears.
		menuInflater.inflate(R.menu.rss_list_options_menu, menu);
		return super.onCreateOptionsMenu( menu);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Restoring, saving and resuming all pass straight to the base class.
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
		// Sets rss_main through the standard Activity call; onCreate's lookup relies on this
		// layout holding swipe_container.
		setContentView(R.layout.rss_main);
	}
}
