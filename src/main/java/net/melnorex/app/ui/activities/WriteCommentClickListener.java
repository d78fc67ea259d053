/*
 * Handles clicks on the write-comment screen by mode. Mode 0 hides the soft keyboard, and any
 * other mode opens the editing screen that matches the deliverable being commented on.
 */
package net.melnorex.app.ui.activities;

import android.content.Intent;
import android.view.View;

import net.melnorex.app.utilities.EditTextHelper;

public final class WriteCommentClickListener implements View.OnClickListener {

    public final int mode;
    public final AWriteComment activity;

    public WriteCommentClickListener(AWriteComment activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                EditTextHelper.hideKeyboard(activity);
                break;
            default:
                // An empty video path is treated as a picture and sends the user to picture
                // adjustment. Any other path goes to video trimming.
                if (activity.deliverable.getVideoPath().isEmpty()) {
                    activity.startActivity(new Intent(activity, AAdjustPicture.class));
                    // Both branches use the platform fade animations, so the screens cross-fade
                    // instead of using the default transition.
                    activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } else {
                    activity.startActivity(new Intent(activity, ATrimVideo.class));
                    activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
                break;
        }
    }
}
