/*
 * Handles a dialog button click in a mode-specific way, casting target and secondary to that
 * mode's types. Mode 0 sets a shared flag and requests the notification permission; other modes
 * save a non-blank username, share it with connected peers and forward the click, then dismiss.
 */
package net.melnorex.app.utilities;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;

import java.util.concurrent.atomic.AtomicBoolean;

import net.melnorex.app.data.LocalData;
import net.melnorex.app.databinding.DialogEditUsernameBinding;
import net.melnorex.app.sdg.ThreadSafeSDGController;
import net.melnorex.app.sdg.SDGController;
import net.melnorex.app.sdg.SDGMessageHandler;

public final class DialogActionClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;
    public final Object secondary;

    public DialogActionClickListener(int mode, Object target, Object secondary) {
        this.mode = mode;
        this.target = target;
        this.secondary =  secondary;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (mode) {
            case 0:
                AtomicBoolean permissionRequested = (AtomicBoolean) target;
                Activity settingsActivity = (Activity) secondary;
                permissionRequested.set(true);
                final String[] notificationPermissions = new String[] {
                        Manifest.permission.POST_NOTIFICATIONS
                };
                // Request code 1 is the value the activity's permission result callback receives
                // for this request.
                settingsActivity.requestPermissions(notificationPermissions, 1);
                break;
            default:
                DialogEditUsernameBinding binding = (DialogEditUsernameBinding) target;
                DialogInterface.OnClickListener listener = (DialogInterface.OnClickListener) secondary;
                String input = binding.usernameInput.getText().toString();
                // Scans by code point, so "  a" skips two spaces and stops at 'a'; empty or
                // all-whitespace input ends the loop without saving anything.
                for (int offset = 0, length = input.length(); offset < length; ) {
                    final int cp = input.codePointAt(offset);
                    if (Character.isWhitespace(cp)) offset += Character.charCount(cp);
                    else {
                        // As soon as a character is not white space, we assume that input is valid
                        LocalData.getInstance().putString("USERNAME", input);
                        ThreadSafeSDGController.instance.submit(() -> { for (String peerId : SDGController.INSTANCE.getConnectedPeerIds()) SDGMessageHandler.instance.sendClientInfo(peerId); return null; });
                        listener.onClick(dialogInterface, i);
                        // Leaves the loop after the first non-whitespace character so saving, peer
                        // updates and forwarding happen once.
                        break;
                    }
                }
                // Blank input reaches here too, closing the dialog without saving or notifying the
                // listener.
                dialogInterface.dismiss();
                break;
        }
    }
}
