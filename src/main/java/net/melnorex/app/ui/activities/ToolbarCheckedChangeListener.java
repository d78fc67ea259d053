package net.melnorex.app.ui.activities;

import android.widget.CompoundButton;

/**
 * The marketing consent box of the identity provider dialog; its state goes into the new profile.
 */
public final class ToolbarCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final UserIdpFlowActivity activity;
    public final int mode;

    public ToolbarCheckedChangeListener(UserIdpFlowActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        activity.marketingAccept = isChecked;
    }
}
