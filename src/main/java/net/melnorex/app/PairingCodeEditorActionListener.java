/*
 * Starts pairing with the text typed into an editor field when its action key fires, handing the
 * code to one of two pairing helpers chosen by type.
 */
package net.melnorex.app;

import android.view.KeyEvent;
import android.widget.TextView;

import net.melnorex.app.ui.fragments.BackupRestorePairingFragment;

public final class PairingCodeEditorActionListener implements TextView.OnEditorActionListener {

    public final Object target;
    public final int type;

    public PairingCodeEditorActionListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        // Type 0 means the target is a MenuDelegate; any other value casts it to a
        // BackupRestorePairingFragment, so a mismatched target throws ClassCastException.
        switch (type) {
            case 0:
                MenuDelegate delegate = (MenuDelegate) target;
                final String code = v.getText().toString();

                delegate.pairingHelper.startPairing(code);
                break;
            default:
                final BackupRestorePairingFragment fragment = (BackupRestorePairingFragment) target;
                fragment.pairingHelper.startPairing(v.getText().toString());
                break;
        }

        // Returning true consumes every editor action, whatever its id.
        return true;
    }
}
