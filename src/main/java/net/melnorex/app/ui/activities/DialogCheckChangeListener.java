package net.melnorex.app.ui.activities;

import android.widget.CompoundButton;

/**
 * The "don't show again" box of the picture screen's positioning help (kind 0).
 */
public final class DialogCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final AAdjustPicture activity;
    public final int kind;

    public DialogCheckChangeListener(AAdjustPicture activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        this.activity.localData.putBoolean("IS_CP_HELP_SHOWN", isChecked);
    }
}
