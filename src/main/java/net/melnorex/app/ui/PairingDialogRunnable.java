package net.melnorex.app.ui;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import net.melnorex.app.R;
import net.melnorex.app.utilities.MultiActionClickListener2;

/**
 * kind 0 shows the pairing instructions dialog. Any other kind shows the waiting dialog, whose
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
            case 0:
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
                View view = activity.getLayoutInflater().inflate(R.layout.dialog_pairing, null, false);

                // Id of the view that is checked next; reported if it is missing
                int missingId = R.id.instructionText;
                TextView instructionText = ViewBindings.findChildViewById(view, R.id.instructionText);
                if (instructionText != null) {
                    missingId = R.id.pairFriendContainer;
                    // pairFriendContainer and instructionContainer are only checked for presence
                    // and are not used afterwards.
                    if (ViewBindings.findChildViewById(view, R.id.pairFriendContainer) != null) {
                        missingId = R.id.btnPairFriend;
                        MaterialButton btnPairFriend = ViewBindings.findChildViewById(view, R.id.btnPairFriend);
                        if (btnPairFriend != null) {
                            missingId = R.id.instructionContainer;
                            if (ViewBindings.findChildViewById(view, R.id.instructionContainer) != null) {
                                // The root of dialog_pairing must be a LinearLayout, or the cast
                                // throws.
                                LinearLayout layout = (LinearLayout) view;

                                // The button listener gets the phone number and pairing code, with
                                // kind 1.
                                btnPairFriend.setOnClickListener(new MultiActionClickListener2(activity, phoneNumber, pairingCode, 1));
                                // The friendly name fills the placeholder in samsung_instruction.
                                instructionText.setText(activity.getString(R.string.samsung_instruction, friendlyName));

                                builder.setView(layout).setPositiveButton(R.string.common_understood, null).setTitle(R.string.magic_pairFriends).setCancelable(false)
                                       .show();
                                return;
                            }
                        }
                    }
                }
                // Reached only when a lookup failed. missingId then names the first missing view
                // in check order, and no partial dialog is shown.
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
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
