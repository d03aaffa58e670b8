/*
 * Subclasses supply only each cell's text and the item count; this class inflates and binds every
 * cell.
 */
package com.renrato.vlcinternal.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import coms.ijk.sports.R;

/**
 * A grid of cells that each show one line of text.
 */
public abstract class CellAdapter extends RecyclerView.Adapter<CellAdapter.Holder> {

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(TextView name) {
            super(name);
            this.name = name;
        }
    }

    /**
     * Asked on every bind, for any position below getItemCount.
     */
    protected abstract String getText(int position);

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The root of item_channel must be a TextView, or this cast throws. Passing false leaves
        // attaching the view to the RecyclerView.
        return new Holder((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.name.setText(getText(position));
    }
}
