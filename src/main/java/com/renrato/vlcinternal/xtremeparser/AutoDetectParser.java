/*
 * parse picks a format from the content type or the uri, then hands the stream to the M3U line
 * reader or the SAX-based XSPF reader. Both readers append to the caller's Playlist, so any
 * entries it already holds are kept. An unknown format throws before anything is read.
 */
package com.renrato.vlcinternal.xtremeparser;

import com.renrato.vlcinternal.xtremeparser.exception.JPlaylistParserException;
import com.renrato.vlcinternal.xtremeparser.playlist.Playlist;
import com.renrato.vlcinternal.xtremeparser.playlist.PlaylistEntry;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

/**
 * Reads M3U, M3U8 and XSPF playlists. The format comes from the content type, else from the
 * extension of the uri's path.
 */
public class AutoDetectParser {

    public void parse(String uri, String contentType, InputStream stream, Playlist playlist)
            throws IOException, SAXException, JPlaylistParserException {
        // Drops parameters and case: "application/vnd.apple.mpegURL; charset=UTF-8" ends in
        // mpegurl and is read as M3U.
        String type = contentType == null ? "" : contentType.split(";")[0].trim().toLowerCase(Locale.ROOT);
        String path = uri.replaceAll("[?#].*", "").toLowerCase(Locale.ROOT);
        // A matching content type wins over the extension. A path with no extension leaves a tail
        // like "com/live" that matches no case, and list.pls gives "pls", which throws.
        String format = type.endsWith("mpegurl") ? "m3u"
                : type.endsWith("xspf+xml") ? "xspf" : path.substring(path.lastIndexOf('.') + 1);
        switch (format) {
            case "m3u":
            case "m3u8":
                parseM3u(stream, playlist);
                break;
            case "xspf":
                parseXspf(stream, playlist);
                break;
            default:
                throw new JPlaylistParserException("No parser for " + contentType + " at " + uri);
        }
    }

    /**
     * An #EXTINF line's text after its last comma is the next address's title; other # lines are
     * skipped.
     */
    private void parseM3u(InputStream stream, Playlist playlist) throws IOException {
        // Always decoded as UTF-8, whatever charset the content type named.
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
        String title = null;
        for (String line; (line = reader.readLine()) != null; ) {
            line = line.trim();
            if (line.startsWith("#EXTINF")) {
                // Keeps the text after the last comma: "#EXTINF:-1,News, Live" gives "Live". With
                // no comma, the whole trimmed line becomes the title.
                title = line.substring(line.lastIndexOf(',') + 1).trim();
            } else if (!line.isEmpty() && !line.startsWith("#")) {
                PlaylistEntry entry = new PlaylistEntry();
                entry.put("uri", line);
                if (title != null) {
                    entry.put("title", title);
                }
                playlist.getPlaylistEntries().add(entry);
                // Cleared so that a title applies to one address only; a second #EXTINF before an
                // address replaces the first.
                title = null;
            }
        }
    }

    /**
     * Each track's location and title.
     */
    private void parseXspf(InputStream stream, final Playlist playlist) throws IOException, SAXException {
        try {
            SAXParserFactory.newInstance().newSAXParser().parse(stream, new DefaultHandler() {
                private PlaylistEntry track;
                private final StringBuilder text = new StringBuilder();

                @Override
                public void startElement(String uri, String localName, String qName, Attributes attributes) {
                    if (qName.equals("track")) {
                        track = new PlaylistEntry();
                    }
                    // Cleared at every start tag, so at a leaf's end tag the buffer holds just
                    // that element's text.
                    text.setLength(0);
                }

                @Override
                public void characters(char[] ch, int start, int length) {
                    // SAX may split one text node into several calls, so the chunks are appended.
                    text.append(ch, start, length);
                }

                @Override
                public void endElement(String uri, String localName, String qName) {
                    // Elements outside a track, such as the playlist's own title, are ignored.
                    if (track == null) {
                        return;
                    }
                    if (qName.equals("location")) {
                        track.put("uri", text.toString().trim());
                    } else if (qName.equals("title")) {
                        track.put("title", text.toString().trim());
                    } else if (qName.equals("track")) {
                        // Added even without a location, in which case the entry has no "uri".
                        playlist.getPlaylistEntries().add(track);
                        track = null;
                    }
                }
            });
        } catch (ParserConfigurationException e) {
            throw new SAXException(e);
        }
    }
}
