package net.melnorex.app.ui.fragments;

import net.melnorex.app.R;

/** The Plus slide about sending longer videos. */
public class PlusSlideLongerVideosFragment extends BasePlusSlideFragment {
    public PlusSlideLongerVideosFragment() {
        super(R.string.feature_title_longer_videos, R.string.feature_description_longer_videos);
    }
}
