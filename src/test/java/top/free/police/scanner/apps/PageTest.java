/*
 * Base class of the page-screen tests. start builds and sets up a screen through Robolectric and
 * keeps it, with its webView1, in package fields that every other helper and subclass reads, so
 * start must come before tap, client, started or loaded. tap hands a link to the screen's
 * WebViewClient as a main-frame GET request with a gesture. It then idles the main looper before
 * returning.
 */
package top.free.police.scanner.apps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import java.util.Collections;
import java.util.Map;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** What the page-screen tests share: starting a screen and tapping a link in it as the WebView would. */
@RunWith(RobolectricTestRunner.class)
public abstract class PageTest {
    Activity screen;
    WebView webView;

    Activity start(Class<? extends Activity> screenClass) {
        return start(screenClass, new Intent());
    }

    Activity start(Class<? extends Activity> screenClass, Intent intent) {
        // setClass points the given intent, with any extras it carries, at the screen class under
        // test.
        screen = Robolectric.buildActivity(screenClass, intent.setClass(
                org.robolectric.RuntimeEnvironment.getApplication(), screenClass)).setup().get();
        webView = screen.findViewById(R.id.webView1);
        return screen;
    }

    WebViewClient client() {
        return shadowOf(webView).getWebViewClient();
    }

    /** Hands the link to the screen's WebViewClient; true when the screen consumed it. */
    boolean tap(String link) {
        final Uri uri = Uri.parse(link);
        // The request reports a main frame, no redirect and a user gesture, as a tapped link
        // would.
        boolean consumed = client().shouldOverrideUrlLoading(webView, new WebResourceRequest() {
            public Uri getUrl() { return uri; }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        });
        // Idling lets toasts and activity starts the client posted settle before the test reads
        // them.
        shadowOf(Looper.getMainLooper()).idle();
        return consumed;
    }

    Intent started() {
        return shadowOf(screen).getNextStartedActivity();
    }

    String loaded() {
        return shadowOf(webView).getLastLoadedUrl();
    }
}
