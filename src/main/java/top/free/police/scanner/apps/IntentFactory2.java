package top.free.police.scanner.apps;

import android.net.Uri;

/** The URIs that the page screens hand to other apps. */
public final class IntentFactory2 {
    private IntentFactory2() {
    }

    /** The URI an intent is started with. Nothing gives the code a meaning: the URI goes on as given. */
    public static Uri rewrite(Uri uri, int code) {
        return uri;
    }

    /** The form of a non-web URI that is sent out to a browser: its scheme normalised. */
    public static Uri toExternalUri(Uri uri) {
        return uri.normalizeScheme();
    }
}
