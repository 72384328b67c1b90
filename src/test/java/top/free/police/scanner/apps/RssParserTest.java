/*
 * Robolectric tests of RssParser.parse and RssItem.textOf. The parse helper wraps the given item
 * markup in an RSS 2.0 channel with its own title, link and pubDate, encodes it as UTF-8 and feeds
 * the bytes to the parser. The channel-level fields show that only elements inside an item reach
 * an RssItem. The items themselves cover missing fields, space around dates, CDATA, entity
 * decoding and malformed input.
 */
package top.free.police.scanner.apps;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParserException;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** The rules by which a feed's items are read. */
@RunWith(RobolectricTestRunner.class)
public class RssParserTest {

    private static List<RssItem> parse(String items) throws Exception {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><rss version=\"2.0\"><channel>"
                + "<title>Channel title</title><link>http://feeds.example/</link>"
                + "<pubDate>Sun, 01 Jun 2025 00:00:00 GMT</pubDate>" + items + "</channel></rss>";
        return RssParser.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void missingFieldsAreEmptyAndChannelFieldsStayOut() throws Exception {
        // The first item has only a guid, so all four fields must come back as empty strings
        // rather than null or the channel's values; the second shows a namespaced media:title does
        // not replace title.
        List<RssItem> items = parse("<item><guid>1</guid></item>"
                + "<item><media:title xmlns:media=\"http://search.yahoo.com/mrss/\">M</media:title><title>Two</title></item>");
        assertEquals(2, items.size());
        assertEquals("", items.get(0).title);
        assertEquals("", items.get(0).link);
        assertEquals("", items.get(0).description);
        assertEquals("", items.get(0).pubDate);
        assertEquals("Two", items.get(1).title);
    }

    @Test
    public void datesAreKeptAsWrittenWithoutSurroundingSpace() throws Exception {
        List<RssItem> items = parse("<item><pubDate>\n  Tue, 03 Jun 2025 08:30:00 +0200 </pubDate></item>");
        assertEquals("Tue, 03 Jun 2025 08:30:00 +0200", items.get(0).pubDate);
    }

    @Test
    public void cdataIsReadAsText() throws Exception {
        List<RssItem> items = parse("<item><title><![CDATA[Fish & <Chips>]]></title>"
                + "<description><![CDATA[<p>Hot <img src=\"x.png\"/>today</p>]]></description></item>");
        assertEquals("Fish & <Chips>", items.get(0).title);
        assertEquals("<p>Hot <img src=\"x.png\"/>today</p>", items.get(0).description);
        // textOf drops the tags and image, turning the CDATA description into "Hot today".
        assertEquals("Hot today", RssItem.textOf(items.get(0).description));
    }

    @Test
    public void entitiesAreDecoded() throws Exception {
        List<RssItem> items = parse("<item><title>Tom &amp; Jerry &#8211; &lt;live&gt;</title>"
                + "<description>&lt;b&gt;Caf&amp;eacute;&lt;/b&gt; &amp;amp; bar</description></item>");
        assertEquals("Tom & Jerry \u2013 <live>", items.get(0).title);
        // The description is decoded twice: XML parsing turns &amp;eacute; into &eacute; and
        // &lt;b&gt; into <b>, then textOf decodes &eacute; to é and strips the tags, giving "Café
        // & bar".
        assertEquals("Caf\u00e9 & bar", RssItem.textOf(items.get(0).description));
    }

    @Test(expected = XmlPullParserException.class)
    public void malformedXmlIsAnError() throws Exception {
        // The title is never closed, so parse throws instead of returning partial items.
        parse("<item><title>Open</item>");
    }
}
