/*
 * Runs a screen's two pairing menu actions: adding a friend opens a dialog for a pairing code, and
 * scanning starts the QR scanner. Both paths hand their result to the one MenuQrCodeResultHandler
 * built in the constructor, which also backs the PairingHelper that sends typed codes. The open
 * dialog is kept in dialog so onPause can close it, and onDialogDismissed clears that reference
 * again.
 */
package net.melnorex.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.navigation.NavigationView;

import net.melnorex.app.utilities.ConditionalProgressDialog;
import net.melnorex.app.utilities.PairingHelper;
import net.melnorex.app.utilities.QrCodeScanner;

import unnamed.MenuDismissListener;
import unnamed.MenuQrCodeResultHandler;

/**
 * Handles a screen's options menu: its menu resource, adding a frame by pairing code or by a
 * scanned QR code, and the dialogs this opens.
 */
public class MenuDelegate {
    public final AppCompatActivity activity;
    public final int menuResId;
    /**
     * Holds the same value as menuResId.
     */
    public final int menuRes;
    public final MenuQrCodeResultHandler qrCodeResultHandler;
    public final PairingHelper pairingHelper;
    /**
     * This is the same PairingHelper object as pairingHelper, not a second one.
     */
    public final PairingHelper pairingDelegate;
    /**
     * The pairing dialog while it is open: set by retryPairing and cleared by onDialogDismissed.
     */
    public Dialog dialog;
    public ConditionalProgressDialog progressDialog;
    public NavigationView navigationView;
    public DrawerLayout drawerLayout;

    public MenuDelegate(AppCompatActivity activity, int menuResId) {
        this.activity = activity;
        this.menuResId = menuResId;
        this.menuRes = menuResId;
        this.qrCodeResultHandler = new MenuQrCodeResultHandler(this);
        this.pairingHelper = new PairingHelper(activity, this.qrCodeResultHandler);
        this.pairingDelegate = this.pairingHelper;
    }

    /**
     * Returns true only for the two pairing items, so any other item is left for the caller to
     * handle.
     */
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add_friend) {
            openPairing();
            return true;
        } else if (item.getItemId() == R.id.action_scan_pairing_code) {
            new QrCodeScanner(this.activity, this.qrCodeResultHandler).startScannerWithModuleCheck();
            return true;
        }
        return false;
    }

    public final boolean onItemSelected(MenuItem item) {
        return onOptionsItemSelected(item);
    }

    /** Opens the pairing dialog with an empty code. */
    public final void openPairing() {
        retryPairing(null);
    }

    /** Opens the pairing dialog, filled with the code that failed (null for none). */
    public final void retryPairing(String code) {
        final EditText codeInput = new EditText(this.activity);
        codeInput.setId(R.id.pairing_code_input);
        codeInput.setSingleLine(true);
        // With a single line, the keyboard shows a Done action, and pressing it reaches the editor
        // action listener set below.
        codeInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        codeInput.setHint(R.string.pairing_code_hint);
        if (code != null) {
            codeInput.setText(code);
        }
        codeInput.setOnEditorActionListener(new PairingCodeEditorActionListener(this, 0));
        final AlertDialog shown = new MaterialAlertDialogBuilder(this.activity)
                .setTitle(R.string.pairing_dialog_title)
                .setView(codeInput)
                .setPositiveButton(R.string.pairing_connect, null)
                .setNegativeButton(android.R.string.cancel, null)
                .setOnDismissListener(new MenuDismissListener(this, (byte) 0))
                .show();
        // The Connect listener is attached only after show(), because an AlertDialog's buttons
        // exist once it is shown.
        this.dialog = shown;
        // Connect closes the input for a code it sends; on an empty code the input stays open, as on Done.
        shown.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (!codeInput.getText().toString().trim().isEmpty()) shown.dismiss();
            // startPairing gets the untrimmed text and runs for an empty code too; only the
            // dismiss depends on the trimmed check.
            this.pairingHelper.startPairing(codeInput.getText().toString());
        });
    }

    public final void onDialogDismissed() {
        this.dialog = null;
    }

    public final void onPause() {
        // Closes a dialog that is still showing when the screen pauses; a later resume does not
        // reopen it.
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }

    public final void onResume() {
    }
}
