package net.melnorex.app.ui.fragments;

import net.melnorex.app.R;

/** The Plus slide about the overview of what Plus adds. */
public class PlusSlideOverviewFragment extends BasePlusSlideFragment {
    public PlusSlideOverviewFragment() {
        super(R.string.title_plus_features, R.string.sub_summary_full_plus_packages);
    }
}
