/*
 * Reads its cells straight from a parsed Playlist, one cell per entry, in playlist order.
 */
package com.renrato.vlcinternal.adapter;

import android.app.Activity;

import com.renrato.vlcinternal.xtremeparser.playlist.Playlist;
import com.renrato.vlcinternal.xtremeparser.playlist.PlaylistEntry;

/**
 * One cell a playlist entry: its title, else its address.
 */
public class XtremeRecyclerViewAdapter extends CellAdapter {
    private final Playlist playlist;

    public XtremeRecyclerViewAdapter(Activity activity, Playlist playlist) {
        this.playlist = playlist;
    }

    @Override
    protected String getText(int position) {
        PlaylistEntry entry = playlist.getPlaylistEntries().get(position);
        // An M3U address with no #EXTINF line before it has only "uri", so its cell shows the
        // address itself.
        return entry.get("title") != null ? entry.get("title") : entry.get("uri");
    }

    @Override
    public int getItemCount() {
        return playlist.getPlaylistEntries().size();
    }
}
