/*
 * Starts pairing with the field's current text whenever an editor action fires, for any action id
 * or key event, and returns true so the event counts as consumed.
 */
package net.melnorex.app.ui.fragments;

import android.view.KeyEvent;
import android.widget.TextView;

public final class PairingEditorActionListener implements TextView.OnEditorActionListener {
    public final BackupRestorePairingFragment fragment;

    public PairingEditorActionListener(BackupRestorePairingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        fragment.pairingHelper.pair(v.getText().toString());
        return true;
    }
}
