package net.melnorex.app.ui.activities;

import android.view.View;

import net.melnorex.app.R;
import net.melnorex.app.utilities.DialogHelper;

/**
 * Buttons of AHistoryItem. Kinds 1 and 3 forward what is selected (its files are on the phone),
 * kind 4 asks first because only some files are left, kinds 0 and 5 say the files are gone, and
 * kind 2 plays the video.
 */
public final class HistoryItemClickListener implements View.OnClickListener {
    public final AHistoryItem activity;
    public final int kind;

    public HistoryItemClickListener(AHistoryItem activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1:
            case 3:
                activity.forwardDelivery();
                break;
            case 2:
                activity.binding.playButton.setVisibility(View.GONE);
                activity.videoPlayer.setPlayWhenReady(true);
                break;
            case 4:
                DialogHelper.showCustomDialog(activity, R.string.delete_delivery_dialog_title, R.string.button_yes_delete, R.string.button_no_dont_delete, new HistoryItemDialogListener(activity, 0));
                break;
            default:
                DialogHelper.showSimpleDialog(activity, R.string.history_media_not_on_phone);
                break;
        }
    }
}
