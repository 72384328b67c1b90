package top.free.police.scanner.apps;

import android.net.Uri;
import android.telephony.PhoneNumberUtils;

/** Tests and display forms of the URIs that the page screens handle. */
public final class UriUtils {
    /** Longest display text a toast shows before it is shortened. */
    static final int MAX_DISPLAY_LENGTH = 50;

    private UriUtils() {
    }

    /** The URI as a person reads it, with its escapes decoded. */
    public static String toDisplayString(Uri uri) {
        return Uri.decode(uri.toString());
    }

    /** The display text shortened to MAX_DISPLAY_LENGTH characters, ending in an ellipsis when cut. */
    public static String formatForDisplay(String text) {
        if (text.length() <= MAX_DISPLAY_LENGTH) {
            return text;
        }
        return text.substring(0, MAX_DISPLAY_LENGTH - 1) + "\u2026";
    }

    /** Web URIs (http, https) are the ones the WebView loads. */
    public static boolean isWebUri(Uri uri) {
        String scheme = uri.getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /** Internal links name a screen of this app, as in andromo://123. */
    public static boolean isAppLink(Uri uri) {
        return "andromo".equalsIgnoreCase(uri.getScheme());
    }

    /** The tel URI for the dialer, with the number's separators stripped. */
    public static Uri toDialUri(Uri uri) {
        String number = uri.getSchemeSpecificPart();
        if (number.startsWith("//")) {
            number = number.substring(2);
        }
        return Uri.fromParts("tel", PhoneNumberUtils.stripSeparators(number), null);
    }
}
