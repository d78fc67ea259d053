package net.melnorex.app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;


/**
 * Shows one of two account dialogs for the given user. Mode 0 builds the dialog from a layout with
 * a delete-backup button; any other mode, including negative values, shows the message-only
 * dialog. Both dialogs served another version (their button listeners are not in this tree) and
 * are left out, so no mode shows anything.
 */
public final class AccountDialogTask implements Runnable {
    public final int mode;

    public final Activity activity;
    public final String name;
    public final String userId;
    public final String authToken;

    public AccountDialogTask(Activity activity, String name, String userId, String authToken, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.name = name;
        this.userId = userId;
        this.authToken = authToken;
    }

    @Override
    public final void run() {
        switch (mode) {
        }
    }
}
