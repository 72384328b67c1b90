package top.free.police.scanner.apps;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

/** Opens links outside the page screens: in a browser, by SMS, or on another screen of this app. */
public final class IntentHelper {
    /** The store the app is built for: "google" (Google Play), "amazon" or "alternate". */
    static String store = "google";

    /** The extra that names the asset page a screen opens on. */
    static final String NAVIGATION_PAGE = "top.free.police.scanner.apps.NAVIGATION_PAGE";

    private IntentHelper() {
    }

    /** Opens the URL in a browser; throws ActivityNotFoundException when there is none. */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        context.startActivity(intent);
    }

    /** The intent that sends an SMS to the sms: or smsto: URI. */
    public static Intent createIntent(Uri uri, String scheme) {
        return new Intent(Intent.ACTION_SENDTO, uri);
    }

    /**
     * Opens the screen whose class name ends in the id of an internal link (andromo://123), on the
     * page that follows the id. Returns false when no screen has that id.
     */
    public static boolean openAppLink(Activity activity, Uri uri) {
        String id = uri.getHost();
        if (id == null || id.isEmpty()) {
            return false;
        }
        try {
            ActivityInfo[] screens = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            for (ActivityInfo screen : screens) {
                String name = screen.name;
                if (name.endsWith(id) && !Character.isDigit(name.charAt(name.length() - id.length() - 1))) {
                    Intent intent = new Intent().setClassName(activity, name);
                    String page = uri.getPath();
                    if (page != null && !page.isEmpty()) {
                        intent.putExtra(NAVIGATION_PAGE, page);
                    }
                    activity.startActivity(intent);
                    return true;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // This package is always installed.
        }
        return false;
    }

    public static boolean isAmazonMarket() {
        return "amazon".equals(store);
    }

    public static boolean usesAlternateMarket() {
        return "alternate".equals(store);
    }

    /** The Amazon form of the app a details?id=... sublink names, or "" for any other sublink. */
    public static String toAmazonAppId(String sublink) {
        if (!sublink.startsWith("details?id=") || sublink.length() == "details?id=".length()) {
            return "";
        }
        return "android?p=" + sublink.substring("details?id=".length());
    }

    /** The alternate store's web page for the sublink's app, or null when it names no app. */
    public static String getAlternateMarketUrl(Context context, String sublink) {
        String appId = toAmazonAppId(sublink);
        return appId.isEmpty() ? null : "http://www.amazon.com/gp/mas/dl/" + appId;
    }

    /** Views the URI, or the fallback URI when no app takes the first. */
    public static void openWithFallback(Context context, String uri, String fallbackUri) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUri)));
        }
    }
}
