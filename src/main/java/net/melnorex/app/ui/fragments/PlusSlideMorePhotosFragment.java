package net.melnorex.app.ui.fragments;

import net.melnorex.app.R;

/** The Plus slide about sending more photos at once. */
public class PlusSlideMorePhotosFragment extends BasePlusSlideFragment {
    public PlusSlideMorePhotosFragment() {
        super(R.string.feature_title_more_photos, R.string.feature_description_more_photos);
    }
}
