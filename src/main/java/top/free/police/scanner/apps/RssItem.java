package top.free.police.scanner.apps;

import android.text.Html;

/** One item of a feed: the parts of an RSS 2.0 item that the screens show, each "" when missing. */
public class RssItem {
    public final String title;
    public final String link;
    public final String description;
    public final String pubDate;

    public RssItem(String title, String link, String description, String pubDate) {
        this.title = title;
        this.link = link;
        this.description = description;
        this.pubDate = pubDate;
    }

    /** A description's HTML as plain text: markup dropped, entities decoded, images left out. */
    @SuppressWarnings("deprecation")
    static String textOf(String html) {
        return Html.fromHtml(html).toString().replace("\uFFFC", "").trim();
    }
}
