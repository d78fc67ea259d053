/*
 * Shows one of two alerts, chosen by kind. Kind 0 shows a fixed failure dialog from string
 * resources. Any other kind reads the last alert saved from the configuration endpoint in
 * NoBackupData and, if one exists, builds a non-cancelable dialog from it. A link button is added
 * only when the alert has both a link and an image URL. Because run shows dialogs, it needs the UI
 * thread.
 */
package net.melnorex.app.ui;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import net.melnorex.app.R;
import net.melnorex.app.data.NoBackupData;
import net.melnorex.app.data.model.AppAlert;
import net.melnorex.app.ui.views.DialogClickListener;
import net.melnorex.app.utilities.DialogHelper;
import net.melnorex.app.utilities.MultiActionClickListener;

public final class ShowAlertRunnable implements Runnable {
    public final Activity activity;
    public final int kind;

    public ShowAlertRunnable(Activity activity, int i) {
        kind = i;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                DialogHelper.showResourceDialog(activity, null, R.string.instagram_initialFailedTitle, R.string.instagram_initialFailedMessage, true);
                return;
            default:
                AppAlert appAlert = NoBackupData.getInstance().getLastConfigurationEndpointAlert();
                // With no stored alert, nothing is shown.
                if (appAlert != null) {
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);

                    String appAlertUrl = appAlert.link;
                    String appAlertImageUrl = appAlert.imageUrl;

                    // Both fields must be non-null; an alert with a link but no image URL gets no
                    // link button, only a title and message.
                    if (appAlertUrl != null && appAlertImageUrl != null) {
                        View view = activity.getLayoutInflater().inflate(R.layout.alert_hyperlink, null, false);
                        Button alertUrlButton = ViewBindings.findChildViewById(view, R.id.alertUrlButton);
                        // The inflated layout must contain the button; if the id is missing, this
                        // fails at once with the resource name in the message.
                        if (alertUrlButton == null) {
                            String resourceName = view.getResources().getResourceName(R.id.alertUrlButton);
                            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                        }
                        LinearLayout layout = (LinearLayout) view;

                        alertUrlButton.setText(appAlertUrl);
                        alertUrlButton.setOnClickListener(new MultiActionClickListener(0, appAlert, activity));

                        builder.setView(layout);
                    }

                    // Only the exact string "Warn" in title adds the system alert icon; any other
                    // value leaves the dialog without one.
                    if (appAlert.title.equals("Warn")) {
                        builder.setIconAttribute(android.R.attr.alertDialogIcon);
                    }

                    // The dialog title comes from the alert's message field and the body from its
                    // category field.
                    builder.setTitle(appAlert.message)
                           .setMessage(appAlert.category)
                           .setPositiveButton(R.string.common_ok, new DialogClickListener(appAlert, 3))
                           .setCancelable(false)
                           .show();
                }
                return;
        }
    }
}
