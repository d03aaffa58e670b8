/*
 * Feeds playlist text to AutoDetectParser and reads the resulting entries by their 'uri' and
 * 'title' keys. The format comes from the content type when it names one, and otherwise from the
 * URI's extension. M3U and XSPF are parsed, while a PLS text is refused with
 * JPlaylistParserException.
 */
package com.renrato.vlcinternal.xtremeparser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.renrato.vlcinternal.xtremeparser.exception.JPlaylistParserException;
import com.renrato.vlcinternal.xtremeparser.playlist.Playlist;
import com.renrato.vlcinternal.xtremeparser.playlist.PlaylistEntry;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.util.List;

public class AutoDetectParserTest {

    /**
     * Wraps the text as UTF-8 bytes, fills a new Playlist and returns its entry list.
     */
    private static List<PlaylistEntry> parse(String uri, String contentType, String text) throws Exception {
        Playlist playlist = new Playlist();
        new AutoDetectParser().parse(uri, contentType, new ByteArrayInputStream(text.getBytes("UTF-8")), playlist);
        return playlist.getPlaylistEntries();
    }

    @Test
    public void m3uTitlesFollowTheLastCommaOfExtinf() throws Exception {
        // Chosen by the content type, whatever the extension.
        List<PlaylistEntry> entries = parse("http://h/get.php?x=1", "audio/x-mpegurl; charset=utf-8",
                "#EXTM3U\n#EXTINF:-1 group-title=\"a,b\",News, Live\nhttp://x/1\n#EXTVLCOPT:x\n\nhttp://x/2\n");
        // The #EXTVLCOPT line and the blank line make no entries, and 'News, Live' gives 'Live'
        // without its leading space; the second address has no #EXTINF before it, so its title is
        // null.
        assertEquals(2, entries.size());
        assertEquals("http://x/1", entries.get(0).get("uri"));
        assertEquals("Live", entries.get(0).get("title"));
        assertEquals("http://x/2", entries.get(1).get("uri"));
        assertNull(entries.get(1).get("title"));
    }

    @Test
    public void xspfTracksGiveLocationAndTitle() throws Exception {
        // Chosen by the extension, as the content type names no playlist.
        List<PlaylistEntry> entries = parse("http://h/list.XSPF?x=1", "application/octet-stream",
                "<playlist xmlns='http://xspf.org/ns/0/'><title>All</title><trackList>"
                        + "<track><location>http://y/1</location><title>One</title></track>"
                        + "<track><location>http://y/2</location></track></trackList></playlist>");
        // The extension matches in upper case and with a query after it, and a track without a
        // title element gives a null title.
        assertEquals(2, entries.size());
        assertEquals("http://y/1", entries.get(0).get("uri"));
        assertEquals("One", entries.get(0).get("title"));
        assertEquals("http://y/2", entries.get(1).get("uri"));
        assertNull(entries.get(1).get("title"));
    }

    @Test(expected = JPlaylistParserException.class)
    public void otherFormatsAreRefused() throws Exception {
        // A .pls URI with no content type matches neither rule, so parse throws.
        parse("http://h/list.pls", null, "[playlist]\nFile1=http://z/1\n");
    }
}
