/*
 * Handles a button press in the gallery picker's permission dialog, picking its action by mode.
 * Mode 0 asks the system for permission to read images and videos, and any other mode opens this
 * app's page in the system settings, where the user can grant the permissions by hand.
 */
package net.melnorex.app.ui.activities;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

public final class GalleryPermissionDialogListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final AGalleryPicker activity;

    public GalleryPermissionDialogListener(AGalleryPicker activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                // The system's answer comes back to the activity's onRequestPermissionsResult
                // carrying request code 2056.
                ActivityCompat.requestPermissions(activity, new String[] { Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO }, 2056);
                break;
            default:
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A package-scheme URI holding this app's package name makes the settings screen
                // open on this app's details page.
                Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                intent.setData(uri);
                activity.startActivity(intent);
                break;
        }
    }
}
