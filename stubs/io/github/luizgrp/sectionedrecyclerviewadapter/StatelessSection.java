/*
 * Stand-in for StatelessSection of the SectionedRecyclerViewAdapter library (not served by any
 * registry): a Section that always shows its items (no loading or failed state).
 */
package io.github.luizgrp.sectionedrecyclerviewadapter;

public abstract class StatelessSection extends Section {

    public StatelessSection(SectionParameters sectionParameters) {
        super(sectionParameters);
    }
}
