/*
 * Handles the system back action on the trim screen by giving the activity an OK result with an
 * empty intent, then finishing it after any exit transition.
 */
package net.melnorex.app.ui.activities;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.OnBackPressedCallback;

class TrimBackPressedCallback extends OnBackPressedCallback {

    private final ATrimVideo activity;

    TrimBackPressedCallback(final ATrimVideo activity) {
        // Passing true makes the callback enabled, so it catches back presses as soon as it is
        // added.
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        // Return an OK result and finish the activity
        this.activity.setResult(Activity.RESULT_OK, new Intent());
        this.activity.supportFinishAfterTransition();
    }

}
