/*
 * Handles a dialog button press by sending the user to the system's app-details settings screen
 * for this app's own package.
 */
package net.melnorex.app;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import net.melnorex.app.utilities.helpers.PermissionHelper;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;
    public final KeyEvent.Callback source;

    public DialogClickListener(int mode, KeyEvent.Callback source, Object target) {
        this.mode = mode;
        this.target = target;
        this.source = source;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            // Every mode lands here (mode 0, the folder-name case, is left out), so source must be an Activity.
            default: {
                // Throws ClassCastException if target is not a PermissionHelper, and the getClass
                // call throws NullPointerException if target is null.
                PermissionHelper permissionHelper = (PermissionHelper) target;
                permissionHelper.getClass();
                // Open the system settings page of this app
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // Throws ClassCastException unless source is an Activity, which supplies both the
                // package name and startActivity.
                Activity activity = (Activity) source;
                // Builds a package-scheme URI from this app's package name, which tells the
                // settings screen which app to show.
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
                return;
            }
        }
    }
}
