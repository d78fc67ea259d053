package net.melnorex.app.ui.fragments;

import net.melnorex.app.R;

/** The Plus slide about the cloud backup of a frame. */
public class PlusSlideBackupFragment extends BasePlusSlideFragment {
    public PlusSlideBackupFragment() {
        super(R.string.feature_title_backup, R.string.feature_description_backup);
    }
}
