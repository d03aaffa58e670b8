package com.renrato.vlcinternal.xtremeparser.playlist;

import java.util.HashMap;

/**
 * One entry's fields: "uri" is the stream address, "title" its name when the playlist gives one.
 */
public class PlaylistEntry extends HashMap<String, String> {
}
