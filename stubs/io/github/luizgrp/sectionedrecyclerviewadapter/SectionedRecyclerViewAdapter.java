/*
 * Stand-in for SectionedRecyclerViewAdapter of the SectionedRecyclerViewAdapter library (not
 * served by any registry): a RecyclerView adapter that lays its sections out one after another,
 * in the order they were added, and sends each row to the section that owns it.
 */
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** Each section owns two view types: its header and its items. */
    private static final int VIEW_TYPES_PER_SECTION = 2;
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private final Map<String, Section> sections = new LinkedHashMap<>();
    /** Sections by their first view type, so a view type leads back to its section. */
    private final List<Section> sectionsByViewType = new ArrayList<>();

    public void addSection(String tag, Section section) {
        Section previous = sections.put(tag, section);
        if (previous != null) {
            sectionsByViewType.set(sectionsByViewType.indexOf(previous), section);
        } else {
            sectionsByViewType.add(section);
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section section : sections.values()) {
            count += section.getSectionItemsTotal();
        }
        return count;
    }

    public Section getSectionForPosition(int position) {
        int start = 0;
        for (Section section : sections.values()) {
            int end = start + section.getSectionItemsTotal();
            if (position >= start && position < end) {
                return section;
            }
            start = end;
        }
        throw new IndexOutOfBoundsException("No section holds position " + position);
    }

    /** Index among the section's items (the header is not counted); -1 for the header row. */
    public int getPositionInSection(int position) {
        int start = 0;
        for (Section section : sections.values()) {
            int end = start + section.getSectionItemsTotal();
            if (position >= start && position < end) {
                return position - start - (section.hasHeader() ? 1 : 0);
            }
            start = end;
        }
        throw new IndexOutOfBoundsException("No section holds position " + position);
    }

    @Override
    public int getItemViewType(int position) {
        Section section = getSectionForPosition(position);
        int base = sectionsByViewType.indexOf(section) * VIEW_TYPES_PER_SECTION;
        return base + (getPositionInSection(position) < 0 ? TYPE_HEADER : TYPE_ITEM);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Section section = sectionsByViewType.get(viewType / VIEW_TYPES_PER_SECTION);
        boolean header = viewType % VIEW_TYPES_PER_SECTION == TYPE_HEADER;
        int layout = header ? section.getHeaderResourceId() : section.getItemResourceId();
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return header ? section.getHeaderViewHolder(view) : section.getItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Section section = getSectionForPosition(position);
        int positionInSection = getPositionInSection(position);
        if (positionInSection < 0) {
            section.onBindHeaderViewHolder(holder);
        } else {
            section.onBindItemViewHolder(holder, positionInSection);
        }
    }
}
