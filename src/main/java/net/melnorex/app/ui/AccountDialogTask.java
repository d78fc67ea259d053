package net.melnorex.app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import net.melnorex.app.utilities.ActionClickListener;

/**
 * Shows one of two account dialogs for the given user. Mode 0 builds the dialog from a layout with
 * a delete-backup button; any other mode, including negative values, shows the message-only
 * dialog.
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
            case 0:
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);

                @SuppressLint("InflateParams") View dialogView = activity.getLayoutInflater().inflate(2131492957, null, false);
                // id always holds the view currently being looked up, so if a lookup returns null
                // the exception below names that exact view.
                int id = 2131296470;
                TextView tvDcdContent = ViewBindings.findChildViewById(dialogView, 2131296470);
                if (tvDcdContent != null) {
                    id = 2131296871;
                    LinearLayout llDcdContent = ViewBindings.findChildViewById(dialogView, 2131296871);
                    if (llDcdContent != null) {
                        id = 2131296873;
                        MaterialButton deleteBackup = ViewBindings.findChildViewById(dialogView, 2131296873);
                        if (deleteBackup != null) {
                            id = 2131297048;
                            LinearLayout llDcdSpacer = ViewBindings.findChildViewById(dialogView, 2131297048);
                            if (llDcdSpacer != null) {
                                LinearLayout rootView = (LinearLayout) dialogView;
                                // The button listener gets the user id and token directly, so it
                                // acts on the values captured here and not on the dialog.
                                deleteBackup.setOnClickListener(new ActionClickListener(1, activity, userId, authToken));
                                tvDcdContent.setText(activity.getString(2131886250, name));
                                builder.setView(rootView)
                                        .setPositiveButton(2131886280, null)
                                        .setTitle(2131886254)
                                        .setCancelable(false)
                                        .show();
                                // break skips the throw below; reaching it means every required
                                // child view was found.
                                break;
                            }
                        }
                    }
                }

                // A missing child view means the layout does not match this code, so it fails
                // immediately instead of showing a partial dialog.
                String missingId = dialogView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            default:
                com.facebook.login.c_2 noOnClick = new com.facebook.login.c_2(activity, 2);
                SdgDialogClickListener yesOnClick = new SdgDialogClickListener(userId, authToken, 0);

                new MaterialAlertDialogBuilder(activity)
                        .setPositiveButton(2131886444, noOnClick)
                        .setNegativeButton(2131886272, yesOnClick)
                        .setTitle(2131886249)
                        .setMessage(activity.getString(2131886247, name))
                        .setCancelable(false)
                        .show();
        }
    }
}
