package top.free.police.scanner.apps;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/** Reads the items of an RSS 2.0 document with Android's pull parser. */
final class RssParser {
    private RssParser() {
    }

    /**
     * The document's items in order. Only an item's own title, link, description and pubDate
     * are read, as text (CDATA and entities resolved, then trimmed); the channel's are not.
     */
    static List<RssItem> parse(InputStream in) throws XmlPullParserException, IOException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, null);
        List<RssItem> items = new ArrayList<>();
        String title = null, link = null, description = null, pubDate = null;
        boolean inItem = false;
        for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                String name = parser.getName();
                if ("item".equals(name)) {
                    inItem = true;
                    title = link = description = pubDate = "";
                } else if (inItem && "title".equals(name)) {
                    title = parser.nextText().trim();
                } else if (inItem && "link".equals(name)) {
                    link = parser.nextText().trim();
                } else if (inItem && "description".equals(name)) {
                    description = parser.nextText().trim();
                } else if (inItem && "pubDate".equals(name)) {
                    pubDate = parser.nextText().trim();
                }
            } else if (event == XmlPullParser.END_TAG && "item".equals(parser.getName())) {
                inItem = false;
                items.add(new RssItem(title, link, description, pubDate));
            }
        }
        return items;
    }
}
