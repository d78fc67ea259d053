/*
 * Stand-in for Section of the SectionedRecyclerViewAdapter library (not served by any registry):
 * one block of rows in a SectionedRecyclerViewAdapter, an optional header followed by its items.
 * A hidden section takes no rows.
 */
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class Section {
    private final Integer headerResourceId;
    private final Integer itemResourceId;
    private boolean visible = true;

    public Section(SectionParameters sectionParameters) {
        this.headerResourceId = sectionParameters.headerResourceId;
        this.itemResourceId = sectionParameters.itemResourceId;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    public final boolean hasHeader() {
        return headerResourceId != null;
    }

    public final Integer getHeaderResourceId() {
        return headerResourceId;
    }

    public final Integer getItemResourceId() {
        return itemResourceId;
    }

    /** Rows this section takes in the adapter: its items plus the header, none while hidden. */
    public final int getSectionItemsTotal() {
        if (!visible) {
            return 0;
        }
        return getContentItemsTotal() + (hasHeader() ? 1 : 0);
    }

    public abstract int getContentItemsTotal();

    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    /** A header that needs no binding is shown as its inflated layout. */
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new RecyclerView.ViewHolder(view) {
        };
    }

    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
    }
}
