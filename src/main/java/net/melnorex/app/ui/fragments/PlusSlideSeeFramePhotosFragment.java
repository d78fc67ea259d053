package net.melnorex.app.ui.fragments;

import net.melnorex.app.R;

/** The Plus slide about seeing and managing the photos on a frame. */
public class PlusSlideSeeFramePhotosFragment extends BasePlusSlideFragment {
    public PlusSlideSeeFramePhotosFragment() {
        super(R.string.feature_title_manage_frame, R.string.feature_description_manage_frame);
    }
}
