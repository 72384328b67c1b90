/*
 * Sets up an RSS feed screen by returning fixed values from RSSActivityBase hooks, with search on
 * and rows in list_title_desc_date_01. The title, feed URL and theme come from resources named for
 * this class. onCreate runs the base setup, then binds the swipe container's pull gesture to
 * loadFeed(true). startRefreshing and stopRefreshing change only that container's spinner. Item
 * binding uses one ItemBindingUtilsImpl that is built on first request and stored statically.
 */
package top.free.police.scanner.apps;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;

public class Rss99473 extends RSSActivityBase {

	/**
	 * May be null when swipe_container is absent from the layout; each method that uses it checks
	 * first.
	 */
	private SwipeRefreshLayout refreshLayout;

	/**
	 * Static field, so one helper instance exists for every instance of this activity.
	 */
	private static AndromoActivity.ActivityHelper parentChecker = new AndromoActivity.ActivityHelper();

	/**
	 * Left at true, which both isRefreshEnabled and createAdapter pass along.
	 */
	private boolean autoRefresh = true;

	ContentType contentMode = ContentType.SHOW_RSS_CONTENT;

	@Override
	protected final String getFeedType( ) {
		return "RSS";
	}

	@Override
	protected final Intent createSelfIntent( ) {
		return IntentFactory.createIntent( this, Rss99473.class );
	}

	@Override
	protected final ContentType getContentMode( ) {
		return contentMode;
	}

	@Override
	protected final boolean isSearchEnabled( ) {
		return true;
	}

	@Override
	public void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		// Shares its string resource with getActivityTitle.
		setToolbarTitle( R.string.Rss99473_activity_title );

		// Returns null when the current content view has no such id, in which case the listener
		// below is skipped.
		refreshLayout = (SwipeRefreshLayout) findViewById( R.id.swipe_container );
		if ( refreshLayout != null ) {
			refreshLayout.setOnRefreshListener( new SwipeRefreshLayout.OnRefreshListener( ) {
				@Override
				public final void onRefresh( ) {
					loadFeed( true );
				}
			} );
		}
	}

	@Override
	public boolean onCreateOptionsMenu( Menu menu ) {
		// Items go into the menu before the base handler is called, so it works on them; its
		// return value governs display.
		getMenuInflater( ).inflate( R.menu.rss_list_options_menu, menu );
		return super.onCreateOptionsMenu( menu );
	}

	@Override
	protected final String getActivityTitle( ) {
		return getString( R.string.Rss99473_activity_title );
	}

	@Override
	protected final String getFeedUrl( ) {
		// Stored as a string resource, so the feed can be changed without code edits.
		String url = getString( R.string.Rss99473_rss_feed_url );

		return url;
	}

	@Override
	protected final void stopRefreshing( ) {
		if ( refreshLayout != null ) {
			// The null check keeps layouts without a swipe view from throwing here.
			refreshLayout.setRefreshing( false );
		}
	}

	@Override
	protected final boolean isRefreshEnabled( ) {
		return autoRefresh;
	}

	@Override
	protected final void startRefreshing( ) {
		if ( refreshLayout != null ) {
			refreshLayout.setRefreshing( true );
		}
	}

	@Override
	protected final Class< ? > getClassicActivityClass( ) {
		return RSSClassicContentActivity.class;
	}

	@Override
	public String[] getParentClassNamesArray( ) {
		int parentClassesArrayId = R.array.activity_000_classes;
		// Loaded from resources each time; no copy is kept.
		return getResources( ).getStringArray( parentClassesArrayId );
	}

	@Override
	protected boolean isParentReachable( ) {
		return parentChecker.isParentReachable( this, "material" );
	}


	@Override
	protected void onRestoreInstanceState( Bundle savedInstanceState ) {
		super.onRestoreInstanceState( savedInstanceState );
	}

	@Override
	public void onResume( ) {
		super.onResume( );
	}

	@Override
	public void onSaveInstanceState( Bundle savedInstanceState ) {
		super.onSaveInstanceState( savedInstanceState );
	}

	@Override
	protected void setContentView( ) {
		setContentView( R.layout.rss_main );
	}

	@Override
	protected RecyclerView.Adapter createAdapter( ) {
		String aspectRatio = "16:9";

		// The adapter is configured by this row layout, the 16:9 ratio and the autoRefresh flag.
		return new RssListAdapter( this, this, this, R.layout.list_title_desc_date_01,
				autoRefresh, aspectRatio );

	}

	@Override
	protected float getDecorationSize( ) {
		return 4.0f;
	}

	@Override
	protected int getDecorationType( ) {
		return 1;
	}

	@Override
	public ItemBindingUtils getItemBindingUtils( ) {
		// Built once on the first call; later calls from any instance return that stored object.
		if ( itemBindings == null ) {
			itemBindings = new ItemBindingUtilsImpl( );
		}
		return itemBindings;
	}

	private static ItemBindingUtilsImpl itemBindings;

	@Override
	protected boolean getHandleCustomWindowColor( ) {
		return false;
	}

	@Override
	protected final int getThemeResourceId( ) {
		return R.style.ActivityTheme_Rss99473;
	}

	@Override
	protected int getLayoutColumns( ) {
		return 4;
	}

	@Override
	protected boolean getLayoutMatchNaturalSpanSize( ) {
		return true;
	}

	@Override
	protected float getLayoutMaxSpanSize( ) {
		return 0;
	}

	@Override
	protected int getLayoutMaxSpansLandscape( ) {
		// Landscape allows 5, one above the portrait value of 4.
		return 5;
	}

	@Override
	protected int getLayoutMaxSpansPortrait( ) {
		return 4;
	}

	@Override
	protected float getLayoutMinSpanSize( ) {
		return 180;
	}

	@Override
	protected int getLayoutMinSpans( ) {
		return 4;
	}

	@Override
	protected int getLayoutStyle( ) {
		return 0;
	}

}
