package net.melnorex.app.ui.activities;

import androidx.activity.OnBackPressedCallback;

/**
 * Always enabled, so every back press goes through exitActivity instead of the default handling.
 */
class AAddRecipients$2 extends OnBackPressedCallback {
    public final AAddRecipients activity;

    public AAddRecipients$2(AAddRecipients recipients) {
        super(true);
        activity = recipients;
    }

    @Override
    public final void handleOnBackPressed() {
        activity.exitActivity();
    }

}
