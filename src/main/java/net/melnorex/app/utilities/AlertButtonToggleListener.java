/*
 * Enables the dialog's positive button while the watched compound button is checked and disables
 * it while unchecked, so a checkbox can gate the dialog's confirming action.
 */
package net.melnorex.app.utilities;

import android.widget.Button;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;

/**
 * Listener to toggle an alert dialog's positive button.
 */
public final class AlertButtonToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final AlertDialog dialog;

    public AlertButtonToggleListener(final AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setEnabled(isChecked);
    }

}
