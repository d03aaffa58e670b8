/*
 * Shows the channel list given at construction, one cell per index.
 */
package com.renrato.vlcinternal.adapter;

import android.app.Activity;

import com.renrato.vlcinternal.models.Channels;

import java.util.ArrayList;

/**
 * One cell a channel, its name shown.
 */
public class RecyclerViewAdapter extends CellAdapter {
    /**
     * The list is held by reference, so the caller's later changes reach the grid once the adapter
     * is notified of them.
     */
    private final ArrayList<Channels> channels;

    public RecyclerViewAdapter(Activity activity, ArrayList<Channels> channels) {
        this.channels = channels;
    }

    @Override
    protected String getText(int position) {
        return channels.get(position).getName();
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }
}
