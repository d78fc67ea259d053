/*
 * Shows a Material dialog that explains the camera permission after a permission request reports
 * denials. The denied list must contain the camera permission, and the loop must find a permission
 * for which PermissionHelper.somePermissionDenied returns false, before the dialog is considered.
 */
package net.melnorex.app.utilities.helpers;

import android.app.Activity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.List;

import unnamed.PermissionDialogClickListener;

import pub.devrel.easypermissions.helper.PermissionHelper;

public class PermissionExplanationHelper {
    public boolean explanationShown;

    public final void showCameraPermissionExplanation(Activity context, List<String> deniedPermissions) {
        if (!deniedPermissions.contains("android.permission.CAMERA")) return;
        PermissionHelper helper = PermissionHelper.newInstance(context);
        boolean anyDenied = false;
        for (String permission : deniedPermissions) {
            if (!helper.somePermissionDenied(permission)) {
                anyDenied = true;
                break;
            }
        }
        if (!anyDenied) return;
        boolean cameraCheck = PermissionHelper.newInstance(context).somePermissionDenied("android.permission.CAMERA");
        // The dialog also needs explanationShown to be false and the camera check to be false. The
        // negative button has a null listener, so it only dismisses the dialog.
        if (!this.explanationShown && !cameraCheck) {
            new MaterialAlertDialogBuilder(context).setMessage(2131886319)
                    .setTitle(2131886316).setPositiveButton(2131886270,
                    new PermissionDialogClickListener(context, (byte) 6)).setNegativeButton(2131886250, null).show();
        }
        // This flag is reset on every path that gets past both early returns.
        this.explanationShown = false;
    }
}
