/*
 * Drives the app under Robolectric from system properties and prints what each step shows. An
 * optional feed file is served first, so that any HTTP request the screens make can be answered.
 * The launcher list is printed and matched against "screen". The matching entry is clicked, and
 * the activity it starts is opened through PageTest's start(). Then an optional link is tapped in
 * its WebView, and its feed list is printed.
 */
package top.free.police.scanner.apps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app under Robolectric as a person would: the launcher, then (with -Dscreen=title or
 * class name) a tap on that entry, then (with -Dlink=URL) a tap on that link in the opened page.
 * With -Dfeed=FILE, a server on 127.0.0.1 answers every feed request with that file, as the JVM's HTTP proxy.
 * Prints what each step shows. The README gives the command.
 */
public class RunApp extends PageTest {
    @Test
    public void run() throws Exception {
        // The feed server and proxy properties are set before any activity is built, so a request
        // made while a screen starts already goes to the local server.
        String feedFile = System.getProperty("feed", "");
        if (!feedFile.isEmpty()) {
            serveFeed(Files.readAllBytes(Paths.get(feedFile)));
        }
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ListView list = (ListView) launcher.findViewById(android.R.id.list);
        String wanted = System.getProperty("screen", "");
        String[] classes = launcher.getResources().getStringArray(R.array.launcher_classes);
        int chosen = -1;
        System.out.println("Launcher: " + list.getCount() + " entries");
        for (int i = 0; i < list.getCount(); i++) {
            String title = String.valueOf(list.getItemAtPosition(i));
            System.out.println("  " + title);
            // The first match wins. The value can equal the shown title, the full class name, or a
            // simple name: "FeedActivity" matches "a.b.FeedActivity" through the ".FeedActivity"
            // suffix. classes[i] is read for every entry, so the array is indexed by list
            // position.
            if (chosen < 0 && !wanted.isEmpty() && (wanted.equals(title) || classes[i].equals(wanted)
                    || classes[i].endsWith("." + wanted))) {
                chosen = i;
            }
        }
        // Without a screen property the run ends after listing the launcher.
        if (wanted.isEmpty()) {
            return;
        }
        if (chosen < 0) {
            throw new AssertionError("No launcher entry " + wanted);
        }
        System.out.println("Tapping: " + list.getItemAtPosition(chosen));
        list.performItemClick(list, chosen, chosen);
        // Runs the main-looper tasks queued by the click so any startActivity call is recorded
        // before the shadow is asked for it.
        idle();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        // With no intent, or one without a component, there is no activity to open, so only the
        // intent, toast or dialog is printed.
        if (started == null || started.getComponent() == null) {
            printOutcome(started);
            return;
        }
        // asSubclass throws ClassCastException when the named class is not an Activity.
        start(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started);
        System.out.println("Screen: " + screen.getClass().getSimpleName() + " \"" + screen.getTitle() + "\"");
        if (webView != null) {
            System.out.println("Loaded URL: " + loaded());
            String link = System.getProperty("link", "");
            if (!link.isEmpty()) {
                tapLink(link);
            }
        }
        RecyclerView feed = screen.findViewById(R.id.list);
        if (feed != null) {
            printFeed(feed);
        }
    }

    /** Serves the feed for every request on 127.0.0.1 and makes it the JVM's HTTP proxy, so it stands in for the feed host. */
    private static void serveFeed(byte[] feed) throws IOException {
        // Port 0 lets the system pick a free port, which is read back for http.proxyPort; backlog
        // 0 means the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            System.out.println("Feed server: GET " + exchange.getRequestURI());
            exchange.sendResponseHeaders(200, feed.length);
            exchange.getResponseBody().write(feed);
            exchange.close();
        });
        server.start();
        // These proxy properties apply to plain http URLs opened through the JVM's URL handlers;
        // https uses the separate https.proxyHost setting.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    private void tapLink(String link) {
        System.out.println("Tapping link: " + link);
        String before = loaded();
        boolean consumed = tap(link);
        System.out.println(consumed ? "The page consumed the link." : "The WebView loads the link: " + link);
        String after = loaded();
        // A URL is printed only when the tap changed it to a non-null value.
        if (after != null && !after.equals(before)) {
            System.out.println("Loaded URL: " + after);
        }
        printOutcome(started());
    }

    private static void printOutcome(Intent started) {
        if (started != null) {
            System.out.println("Started intent: action=" + started.getAction() + " data=" + started.getData()
                    + " type=" + started.getType() + " component="
                    + (started.getComponent() == null ? null : started.getComponent().getClassName()));
            Bundle extras = started.getExtras();
            if (extras != null) {
                for (String key : extras.keySet()) {
                    System.out.println("  extra " + key + "=" + extras.get(key));
                }
            }
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            TextView message = dialog.findViewById(android.R.id.message);
            System.out.println("Dialog: " + (message == null ? "" : message.getText()));
        }
    }

    private static void printFeed(RecyclerView feed) throws InterruptedException {
        // Polls for up to 10 seconds every 50 ms. It stops early once items arrive or a toast
        // appears, such as a load error. The real sleep gives background threads time, and idle()
        // then runs what they posted to the main thread.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end && feed.getAdapter().getItemCount() == 0
                && ShadowToast.getLatestToast() == null) {
            Thread.sleep(50);
            idle();
        }
        // Width exactly 1080 and height at most 100000 let the RecyclerView lay out many rows.
        // Only laid-out children are printed, so the printed rows can be fewer than the item
        // count.
        feed.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100_000, View.MeasureSpec.AT_MOST));
        feed.layout(0, 0, 1080, 100_000);
        System.out.println("Feed items: " + feed.getAdapter().getItemCount());
        for (int i = 0; i < feed.getChildCount(); i++) {
            System.out.println("  " + texts(feed.getChildAt(i)));
        }
        printOutcome(null);
    }

    /**
     * Walks the views depth-first and joins the non-empty texts with " | ". A row holding
     * TextViews "A", "" and "B" gives "A | B"; a leaf that is not a TextView gives "".
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = texts(((ViewGroup) view).getChildAt(i));
                if (!text.isEmpty()) {
                    out.append(out.length() == 0 ? "" : " | ").append(text);
                }
            }
        }
        return out.toString();
    }

    private static void idle() {
        // Runs every task currently due on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
