package top.free.police.scanner.apps;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Base of the feed screens: shows the items of the screen's RSS feed in a grid, loads the feed
 * over HTTP off the main thread, reloads it on request and opens a tapped item in the screen's
 * item screen. Each screen supplies its feed, theme, row layout and grid values through the hooks.
 */
public abstract class RSSActivityBase extends AndromoActivity
        implements RssListAdapter.OnItemClickListener, RssListAdapter.ItemBindingProvider {

    /** What a screen shows when an item is tapped. */
    public enum ContentType {
        SHOW_RSS_CONTENT
    }

    private RssListAdapter adapter;

    protected abstract String getFeedUrl();

    /** The screen that shows a tapped item. */
    protected abstract Class<?> getClassicActivityClass();

    /** An intent that reopens this screen; an item screen goes Up to it. */
    protected abstract Intent createSelfIntent();

    /**
     * The screen's theme. Not named getThemeResId: ContextThemeWrapper has a public (hidden)
     * method of that name, which the screens' protected overrides could not override.
     */
    protected abstract int getThemeResourceId();

    protected abstract RecyclerView.Adapter createAdapter();

    /** Shows the screen's refresh indicator; called before each load. */
    protected abstract void startRefreshing();

    /** Hides the screen's refresh indicator; called when a load has ended. */
    protected abstract void stopRefreshing();

    protected abstract int getLayoutColumns();

    protected abstract int getLayoutMinSpans();

    protected abstract int getLayoutMaxSpansPortrait();

    protected abstract int getLayoutMaxSpansLandscape();

    protected abstract float getLayoutMinSpanSize();

    protected abstract float getLayoutMaxSpanSize();

    protected abstract boolean getLayoutMatchNaturalSpanSize();

    protected abstract int getDecorationType();

    protected abstract float getDecorationSize();

    // The screens supply these as well, but nothing here needs them: there is one feed type
    // ("RSS") and one content type, the screens set their own title and wire pull-to-refresh
    // themselves, and isRefreshEnabled is the flag a screen also hands its adapter.

    protected abstract String getFeedType();

    protected abstract ContentType getContentMode();

    protected abstract boolean isRefreshEnabled();

    protected abstract boolean isSearchEnabled();

    protected abstract String getActivityTitle();

    protected abstract int getLayoutStyle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(getThemeResourceId());
        super.onCreate(savedInstanceState);
        RecyclerView list = (RecyclerView) findViewById(R.id.list);
        list.setLayoutManager(new GridLayoutManager(this, getSpanCount()));
        if (getDecorationType() != 0) {
            // Half the decoration size on each side of an item, so items are that far apart.
            final int offset = Math.round(getDecorationSize() * getResources().getDisplayMetrics().density / 2);
            list.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    outRect.set(offset, offset, offset, offset);
                }
            });
        }
        adapter = (RssListAdapter) createAdapter();
        list.setAdapter(adapter);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Loaded once the screen's own onCreate has found the view its refresh indicator uses.
        loadFeed(false);
    }

    /**
     * Columns: as many as fit the screen at the minimum span size (the screen's column count if it
     * gives none), at least the minimum and at most the orientation's maximum spans, at least as
     * many as keep each no wider than the maximum span size, and, when spans match their natural
     * size, none narrower than the minimum span size.
     */
    private int getSpanCount() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float widthDp = metrics.widthPixels / metrics.density;
        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        int maxSpans = landscape ? getLayoutMaxSpansLandscape() : getLayoutMaxSpansPortrait();
        int fitting = getLayoutMinSpanSize() > 0 ? (int) (widthDp / getLayoutMinSpanSize()) : getLayoutColumns();
        int spans = Math.max(getLayoutMinSpans(), Math.min(fitting, maxSpans));
        if (getLayoutMaxSpanSize() > 0) {
            spans = Math.max(spans, (int) Math.ceil(widthDp / getLayoutMaxSpanSize()));
        }
        if (getLayoutMatchNaturalSpanSize()) {
            spans = Math.min(spans, fitting);
        }
        return Math.max(1, spans);
    }

    /**
     * Loads the feed from getFeedUrl() off the main thread and shows its items; a failed load shows
     * a message and leaves the list as it was. reload is true when the load repeats an earlier one
     * (pull-to-refresh, the refresh item); the load is the same either way.
     */
    protected void loadFeed(boolean reload) {
        final String feedUrl = getFeedUrl();
        startRefreshing();
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<RssItem> items = null;
                try {
                    items = download(feedUrl);
                } catch (IOException | XmlPullParserException e) {
                    // items stays null: the load failed.
                }
                final List<RssItem> result = items;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        stopRefreshing();
                        if (result == null) {
                            Toast.makeText(RSSActivityBase.this, R.string.feed_load_failed, Toast.LENGTH_SHORT).show();
                        } else {
                            adapter.setItems(result);
                        }
                    }
                });
            }
        }).start();
    }

    private static List<RssItem> download(String feedUrl) throws IOException, XmlPullParserException {
        HttpURLConnection connection = (HttpURLConnection) new URL(feedUrl).openConnection();
        try {
            // getInputStream throws for an HTTP error status.
            InputStream in = connection.getInputStream();
            return RssParser.parse(in);
        } finally {
            connection.disconnect();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.refresh) {
            loadFeed(true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Opens the tapped item in the screen's item screen. */
    @Override
    public void onItemClick(RssItem item) {
        Intent intent = new Intent(this, getClassicActivityClass());
        intent.putExtra(RSSClassicContentActivity.EXTRA_TITLE, item.title);
        intent.putExtra(RSSClassicContentActivity.EXTRA_LINK, item.link);
        intent.putExtra(RSSClassicContentActivity.EXTRA_DESCRIPTION, item.description);
        intent.putExtra(RSSClassicContentActivity.EXTRA_DATE, item.pubDate);
        intent.putExtra(RSSClassicContentActivity.EXTRA_PARENT, createSelfIntent().getComponent().getClassName());
        startActivity(intent);
    }
}
