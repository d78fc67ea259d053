/*
 * Runs one of two dialog flows on the given activity, chosen by an integer action code. Action 0
 * shows a fixed welcome dialog built from string resources. Any other value shows the app alert
 * last stored in NoBackupData, as a Material dialog. That dialog can carry an inflated image
 * layout with a link button and gets an alert icon when the alert's title is "Warn". As a
 * Runnable, run can be posted to a handler, but it creates views, so it must execute on the UI
 * thread.
 */
package net.melnorex.app.ui;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import net.melnorex.app.R;
import net.melnorex.app.data.NoBackupData;
import net.melnorex.app.data.model.AppAlert;
import net.melnorex.app.utilities.DialogChoiceClickListener;
import net.melnorex.app.utilities.DialogHelper;
import net.melnorex.app.utilities.MultiActionClickListener;

public final class AlertDialogRunnable implements Runnable {
    /**
     * Selects the branch in run: 0 gives the welcome dialog, and every other value, negatives
     * included, falls to the stored-alert branch.
     */
    public final int action;
    /**
     * The activity of this dialog
     */
    public final Activity activity;

    public AlertDialogRunnable(@NonNull Activity activity, int action){
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action){
            /**
             * Shows a dialog that welcomes the user to the app
             */
            case 0:
                DialogHelper.showDialogWithTitleRes(activity, null,
                        R.string.a_main_updates_welcome_title,
                        R.string.a_main_updates_welcome_body, true);
                break;
            /**
             * Shows the stored app alert, if there is one
             */
            default:
                NoBackupData data = NoBackupData.getInstance();
                // When this yields null, the branch ends without showing anything.
                AppAlert appAlert = data.getLastConfigurationEndpointAlert();

                // Show the dialog
                if (appAlert != null) {
                    // The chain below shows the dialog with setCancelable(false), so it closes
                    // through its positive button, which passes the alert and choice code 2 to
                    // DialogChoiceClickListener.
                    MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(activity);

                    String link = appAlert.link;
                    // The custom view is set only when both the link and the image URL are
                    // non-null. Otherwise the dialog has just a title, a message and a button.
                    if (link != null && appAlert.imageUrl != null) {
                        View view = activity.getLayoutInflater().inflate(R.layout.dialog_image_view, null, false);
                        Button button = ViewBindings.findChildViewById(view, R.id.dialog_image_button);
                        if (button == null) {
                            // Resolves the ID to its resource name so the exception names the
                            // missing view.
                            String missingId = view.getResources().getResourceName(R.id.dialog_image_button);
                            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                        }

                        LinearLayout root = (LinearLayout) view;
                        button.setText(link);
                        // Tapping the link button hands the alert and activity to
                        // MultiActionClickListener.
                        button.setOnClickListener(new MultiActionClickListener(appAlert, activity));
                        alertDialogBuilder.setView(root);
                    }

                    // Adjusts the dialog for warnings
                    if (appAlert.title.equals("Warn")) {
                        alertDialogBuilder.setIconAttribute(android.R.attr.alertDialogIcon);
                    }

                    // Shows the app alert
                    alertDialogBuilder.setTitle(appAlert.message)
                            .setMessage(appAlert.category)
                            .setPositiveButton(R.string.dialog_learn_more, new DialogChoiceClickListener(appAlert, 2))
                            .setCancelable(false)
                            .show();
                }
                break;
        }
    }
}
