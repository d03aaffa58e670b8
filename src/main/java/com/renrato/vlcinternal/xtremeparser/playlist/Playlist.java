package com.renrato.vlcinternal.xtremeparser.playlist;

import java.util.ArrayList;
import java.util.List;

public class Playlist {
    private final List<PlaylistEntry> playlistEntries = new ArrayList<>();

    /**
     * The entries in the order that the playlist gives them.
     */
    public List<PlaylistEntry> getPlaylistEntries() {
        return playlistEntries;
    }
}
