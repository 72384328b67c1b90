package top.free.police.scanner.apps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;
import java.util.Collections;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app under Robolectric as a person would: the launcher, then (with -Dscreen=title or
 * class name) a tap on that entry, then (with -Dlink=URL) a tap on that link in the opened page.
 * Prints what each step shows. The README gives the command.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    @Test
    public void run() throws Exception {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ListView list = (ListView) launcher.findViewById(android.R.id.list);
        String wanted = System.getProperty("screen", "");
        String[] classes = launcher.getResources().getStringArray(R.array.launcher_classes);
        int chosen = -1;
        System.out.println("Launcher: " + list.getCount() + " entries");
        for (int i = 0; i < list.getCount(); i++) {
            String title = String.valueOf(list.getItemAtPosition(i));
            System.out.println("  " + title);
            if (chosen < 0 && !wanted.isEmpty() && (wanted.equals(title) || classes[i].equals(wanted)
                    || classes[i].endsWith("." + wanted))) {
                chosen = i;
            }
        }
        if (wanted.isEmpty()) {
            return;
        }
        if (chosen < 0) {
            throw new AssertionError("No launcher entry " + wanted);
        }
        System.out.println("Tapping: " + list.getItemAtPosition(chosen));
        list.performItemClick(list, chosen, chosen);
        idle();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        if (started == null || started.getComponent() == null) {
            printOutcome(started);
            return;
        }
        Activity screen = Robolectric.buildActivity(
                Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
        System.out.println("Screen: " + screen.getClass().getSimpleName() + " \"" + screen.getTitle() + "\"");
        WebView webView = screen.findViewById(R.id.webView1);
        if (webView != null) {
            System.out.println("Loaded URL: " + shadowOf(webView).getLastLoadedUrl());
            String link = System.getProperty("link", "");
            if (!link.isEmpty()) {
                tapLink(screen, webView, link);
            }
        }
        RecyclerView feed = screen.findViewById(R.id.list);
        if (feed != null) {
            printFeed(feed);
        }
    }

    private static void tapLink(Activity screen, WebView webView, String link) {
        System.out.println("Tapping link: " + link);
        final Uri uri = Uri.parse(link);
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return uri; }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
        String before = shadowOf(webView).getLastLoadedUrl();
        boolean consumed = shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, request);
        idle();
        System.out.println(consumed ? "The page consumed the link." : "The WebView loads the link: " + link);
        String after = shadowOf(webView).getLastLoadedUrl();
        if (after != null && !after.equals(before)) {
            System.out.println("Loaded URL: " + after);
        }
        printOutcome(shadowOf(screen).getNextStartedActivity());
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
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end && feed.getAdapter().getItemCount() == 0
                && ShadowToast.getLatestToast() == null) {
            Thread.sleep(50);
            idle();
        }
        feed.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100_000, View.MeasureSpec.AT_MOST));
        feed.layout(0, 0, 1080, 100_000);
        System.out.println("Feed items: " + feed.getAdapter().getItemCount());
        for (int i = 0; i < feed.getChildCount(); i++) {
            System.out.println("  " + texts(feed.getChildAt(i)));
        }
        printOutcome(null);
    }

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
        shadowOf(Looper.getMainLooper()).idle();
    }
}
