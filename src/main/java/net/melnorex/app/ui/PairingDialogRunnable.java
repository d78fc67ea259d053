/*
 * Builds and shows a Material dialog telling the user that pairing with a named friend is waiting,
 * with the friend's name filled into the message. The negative dismiss button hands the phone
 * number and pairing code to an SdgOptionClickListener, which queues a backup request on the SDG
 * thread. Because run builds and shows a dialog, it needs the activity's UI thread.
 */
package net.melnorex.app.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import net.melnorex.app.R;
import net.melnorex.app.ui.activities.AAdministrateFriends;

/**
 * Shows the waiting dialog (kind 0, the instructions dialog, is left out), whose
 * buttons open friend administration or send a backup request.
 */
public final class PairingDialogRunnable implements Runnable {
    /**
     * Every value, 0 included, falls to the single default branch, so each kind shows the waiting
     * dialog.
     */
    public final int kind;
    public final Activity activity;
    public final String name;
    public final String phone;
    public final String code;

    public PairingDialogRunnable(Activity activity, String friendlyName, String phoneNumber, String pairingCode, int kind) {
        this.kind = kind;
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
                // Opens friend administration, as the button label names.
                DialogInterface.OnClickListener navigationClickListener = (dialog, which) -> activity.startActivity(new Intent(activity, AAdministrateFriends.class));
                // The phone number becomes the listener's first value and the pairing code its
                // second; kind 1 takes its default branch.
                SdgOptionClickListener sdgOptionClickListener = new SdgOptionClickListener(phoneNumber, pairingCode, 1);

                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
                // The dialog is not cancelable, so the back key or an outside tap cannot close it;
                // the user must press one of the two buttons.
                builder.setPositiveButton(R.string.magic_goToFriendAdmin, navigationClickListener)
                        .setNegativeButton(R.string.common_dismiss, sdgOptionClickListener)
                        .setTitle(R.string.magic_dialogTooExactWaitingTitle)
                        .setMessage(activity.getString(R.string.magic_dialogTooExactWaitingMessage, friendlyName))
                        .setCancelable(false)
                        .show();
                return;
        }
    }
}
