/*
 * Handles the three buttons of the backup-restore pairing screen by type byte. Type 0 shows a
 * fixed message dialog on the hosting activity, type 1 sends the typed pairing code to the pairing
 * helper, and any other value reports cancellation through the fragment's callback.
 */
package unnamed;

import android.text.Editable;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.Objects;

import net.melnorex.app.ui.fragments.BackupRestorePairingFragment;
import net.melnorex.app.utilities.DialogHelper;
import net.melnorex.app.utilities.PairingHelper;

public final class PairingClickListener implements View.OnClickListener {
    public final byte type;
    public final BackupRestorePairingFragment fragment;

    public PairingClickListener(BackupRestorePairingFragment backupRestorePairingFragment, byte b) {
        this.type = b;
        this.fragment = backupRestorePairingFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        byte b = this.type;
        BackupRestorePairingFragment backupRestorePairingFragment = this.fragment;
        switch (b) {
            case 0:
                // requireActivity throws IllegalStateException when the fragment is not attached
                // to an activity.
                FragmentActivity fragmentActivity = backupRestorePairingFragment.requireActivity();
                Objects.requireNonNull(fragmentActivity);
                DialogHelper.showMessageDialog(fragmentActivity, 2131952821, 2131952820);
                return;
            case 1:
                PairingHelper pairingHelper = backupRestorePairingFragment.pairingHelper;
                // The code is passed on exactly as typed, with no trimming or length check in this
                // method. requireNonNull throws NullPointerException if the field has no Editable.
                Editable text = backupRestorePairingFragment.binding.codeInput.getText();
                Objects.requireNonNull(text);
                pairingHelper.pairWithCode(text.toString());
                return;
            default:
                backupRestorePairingFragment.callback.onCancel();
                return;
        }
    }
}
