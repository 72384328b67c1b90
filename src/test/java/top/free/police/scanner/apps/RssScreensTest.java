/*
 * Robolectric tests of the feed screens against a local HttpServer bound to a free port on
 * 127.0.0.1. Setting http.proxyHost and http.proxyPort routes the screens' plain-HTTP feed
 * requests to it, and the path it records shows which feed was asked for. Each request takes the
 * next queued response, and the last one keeps repeating. Loading happens off the main thread, so
 * tests poll with waitUntil, which idles the main looper between checks. They also lay the
 * RecyclerView out before reading row text. Covered are display, pull-to-refresh, menu refresh,
 * opening an item, server errors and unparsable feeds.
 */
package top.free.police.scanner.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** The feed screens, with their feeds served from 127.0.0.1 through the JVM's HTTP proxy. */
@RunWith(RobolectricTestRunner.class)
public class RssScreensTest {
    private HttpServer server;
    /** Responses in turn, as {status, body}; the last one repeats. */
    private final List<String[]> responses = new ArrayList<>();
    /**
     * Paths in arrival order, written on the server thread under the responses lock.
     */
    private final List<String> requestedPaths = new ArrayList<>();

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, read back through getAddress for the proxy
        // setting.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String[] response;
            synchronized (responses) {
                requestedPaths.add(exchange.getRequestURI().getPath());
                // With more than one queued, the head is removed; the last is read but kept, so
                // serve must be called before the screen first requests, or get(0) throws on the
                // empty list.
                response = responses.size() > 1 ? responses.remove(0) : responses.get(0);
            }
            byte[] body = response[1].getBytes(StandardCharsets.UTF_8);
            // The status string becomes the HTTP code and the body's byte length is sent as the
            // content length.
            exchange.sendResponseHeaders(Integer.parseInt(response[0]), body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void stopServer() {
        // Clearing the proxy keeps later tests from sending requests to a stopped server.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    private void serve(String status, String body) {
        synchronized (responses) {
            responses.add(new String[] {status, body});
        }
    }

    private static String feed(String... titles) {
        StringBuilder xml = new StringBuilder("<rss version=\"2.0\"><channel><title>Channel</title>");
        for (String title : titles) {
            xml.append("<item><title>").append(title).append("</title><link>http://feeds.example/")
                    .append(title).append("</link><description>&lt;b&gt;").append(title)
                    .append("&lt;/b&gt; news</description><pubDate>Mon, 02 Jun 2025 10:00:00 GMT</pubDate></item>");
        }
        return xml.append("</channel></rss>").toString();
    }

    /** Runs the main looper until the condition holds, while the feed loads in the background. */
    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        // Up to 500 rounds with 10 ms sleeps, roughly five seconds, before the test fails.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    private static RecyclerView list(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.list);
    }

    private static String rowText(Activity activity, int row, int viewId) {
        RecyclerView list = list(activity);
        // The list is never drawn in these tests, so a measure and layout pass is what creates the
        // rows getChildAt returns; 2000 pixels of height leave room for every row of these short
        // feeds.
        list.measure(0, 0);
        list.layout(0, 0, 320, 2000);
        return ((TextView) list.getChildAt(row).findViewById(viewId)).getText().toString();
    }

    private static void waitForItems(final Activity activity, final int count) throws Exception {
        waitUntil(() -> list(activity).getAdapter().getItemCount() == count);
    }

    @Test
    public void feedIsShownInTheList() throws Exception {
        serve("200", feed("First", "Second"));
        Rss100448 activity = Robolectric.buildActivity(Rss100448.class).setup().get();
        waitForItems(activity, 2);
        // The requested path is the screen's class name plus ".xml".
        assertEquals("/Rss100448.xml", requestedPaths.get(0));
        assertEquals("Second", rowText(activity, 1, R.id.title));
        assertEquals("Second news", rowText(activity, 1, R.id.description));
        assertEquals("Mon, 02 Jun 2025 10:00:00 GMT", rowText(activity, 1, R.id.date));
    }

    @Test
    public void pullToRefreshReloads() throws Exception {
        serve("200", feed("Old"));
        serve("200", feed("New", "Newer"));
        Rss99485 activity = Robolectric.buildActivity(Rss99485.class).setup().get();
        waitForItems(activity, 1);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) activity.findViewById(R.id.swipe_container);
        // The refresh listener is read from SwipeRefreshLayout's private mListener field and
        // called directly in place of a pull gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitForItems(activity, 2);
        // One request for the first load and one for the refresh, no more.
        assertEquals(2, requestedPaths.size());
        assertEquals("New", rowText(activity, 0, R.id.title));
        // The refresh spinner is stopped once the reload has finished.
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void refreshItemReloads() throws Exception {
        serve("200", feed("Old"));
        serve("200", feed("New", "Newer"));
        Rss100433 activity = Robolectric.buildActivity(Rss100433.class).setup().get();
        waitForItems(activity, 1);
        assertTrue(shadowOf(activity).clickMenuItem(R.id.refresh));
        waitForItems(activity, 2);
        assertEquals("Newer", rowText(activity, 1, R.id.title));
    }

    @Test
    public void tappedItemOpensInContentScreen() throws Exception {
        serve("200", feed("First", "Second"));
        Rss100105 activity = Robolectric.buildActivity(Rss100105.class).setup().get();
        waitForItems(activity, 2);
        // Called only for its layout pass, so row 1 exists to be clicked.
        rowText(activity, 1, R.id.title);
        list(activity).getChildAt(1).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(RSSClassicContentActivity.class.getName(), opened.getComponent().getClassName());

        // Building the content screen from the started intent hands it the tapped item's extras.
        RSSClassicContentActivity content = Robolectric.buildActivity(RSSClassicContentActivity.class, opened).setup().get();
        assertEquals("Second", ((TextView) content.findViewById(R.id.title)).getText().toString());
        assertEquals("Mon, 02 Jun 2025 10:00:00 GMT", ((TextView) content.findViewById(R.id.date)).getText().toString());
        assertEquals("Second news", ((TextView) content.findViewById(R.id.description)).getText().toString());
        content.findViewById(R.id.link).performClick();
        Intent browser = shadowOf(content).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://feeds.example/Second", browser.getDataString());
        // The content screen lists the feed screen that opened it as its first parent.
        assertEquals(Rss100105.class.getName(), content.getParentClassNamesArray()[0]);
    }

    @Test
    public void failedLoadShowsMessage() throws Exception {
        serve("500", "server error");
        Rss100428 activity = Robolectric.buildActivity(Rss100428.class).setup().get();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.feed_load_failed), ShadowToast.getTextOfLatestToast());
        // A failed first load leaves the adapter with no items.
        assertEquals(0, list(activity).getAdapter().getItemCount());
    }

    @Test
    public void badFeedLeavesListAsItWas() throws Exception {
        serve("200", feed("Kept", "Also kept"));
        // This second response is unclosed XML, so the refresh fails while parsing.
        serve("200", "<rss><channel><item><title>Broken</item>");
        Rss99464 activity = Robolectric.buildActivity(Rss99464.class).setup().get();
        waitForItems(activity, 2);
        shadowOf(activity).clickMenuItem(R.id.refresh);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.feed_load_failed), ShadowToast.getTextOfLatestToast());
        // A failed parse keeps the earlier items in place instead of clearing the list.
        assertEquals(2, list(activity).getAdapter().getItemCount());
        assertEquals("Kept", rowText(activity, 0, R.id.title));
    }
}
