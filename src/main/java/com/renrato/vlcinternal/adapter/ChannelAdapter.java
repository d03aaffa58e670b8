/*
 * Passes its arguments straight to RecyclerViewAdapter, so its cells, their text and their count
 * are exactly that class's.
 */
package com.renrato.vlcinternal.adapter;

import android.app.Activity;

import com.renrato.vlcinternal.models.Channels;

import java.util.ArrayList;

/**
 * The same cells as RecyclerViewAdapter.
 */
public class ChannelAdapter extends RecyclerViewAdapter {

    public ChannelAdapter(Activity activity, ArrayList<Channels> channels) {
        super(activity, channels);
    }
}
