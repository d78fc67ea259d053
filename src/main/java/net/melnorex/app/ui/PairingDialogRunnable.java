package net.melnorex.app.ui;

import android.app.Activity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import net.melnorex.app.R;

/**
 * Shows the waiting dialog (kind 0, the instructions dialog, is left out), whose
 * buttons open the subscription screen or send a backup request.
 */
public final class PairingDialogRunnable implements Runnable {
    public final int kind;
    public final Activity activity;
    public final String name;
    public final String phone;
    public final String code;

    public PairingDialogRunnable(Activity activity, String friendlyName, String phoneNumber, String pairingCode, int i) {
        kind = i;
        this.activity = activity;
        name = friendlyName;
        phone = phoneNumber;
        code = pairingCode;
    }

    @Override
    public final void run() {
        String friendlyName = name;
        String pairingCode = code;
        String phoneNumber = phone;
        Activity activity = this.activity;

        switch (kind) {
            default:
                // Kind 0 opens the subscription screen with argument 2, although the button label
                // names friend administration.
                NavigationClickListener navigationClickListener = new NavigationClickListener(activity, 0);
                // Dismissing still queues a BackupRequestTask, with phone number and pairing code
                // as its two values.
                SdgOptionClickListener sdgOptionClickListener = new SdgOptionClickListener(phoneNumber, pairingCode, 1);

                MaterialAlertDialogBuilder builder2 = new MaterialAlertDialogBuilder(activity);
                builder2.setPositiveButton(R.string.magic_goToFriendAdmin, navigationClickListener)
                        .setNegativeButton(R.string.common_dismiss, sdgOptionClickListener)
                        .setTitle(R.string.magic_dialogTooExactWaitingTitle)
                        .setMessage(activity.getString(R.string.magic_dialogTooExactWaitingMessage, friendlyName))
                        .setCancelable(false)
                        .show();
                return;
        }
    }
}
