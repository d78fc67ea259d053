/*
 * Works out which media-storage permissions to request for the running Android API level, reports
 * whether only partial media access is granted, and shows a camera-permission dialog. The two
 * static methods only query EasyPermissions. showCameraRationale is an instance method that reads
 * and then resets cameraRationaleShown. Its retry button is handled by
 * PermissionDialogClickListener, which receives this helper and the activity.
 */
package net.melnorex.app.utilities.helpers;

import android.Manifest;
import android.content.Context;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.HashSet;
import java.util.List;

import net.melnorex.app.R;
import net.melnorex.app.ui.activities.AGalleryPicker;

import pub.devrel.easypermissions.EasyPermissions;

import unnamed.PermissionDialogClickListener;

/**
 * Handles the media and camera permissions.
 */
public class PermissionHelper {
    /**
     * When true, the next showCameraRationale call that gets past its checks skips the dialog and
     * sets this back to false.
     */
    public boolean cameraRationaleShown;

    /**
     * The required app permissions on the current device.
     */
    public static String[] getRequiredPermissions(final AGalleryPicker picker) {
        // We use a HashSet to prevent duplicates.
        final var requiredPermissions = new HashSet<String>();

        // We use storage access permissions. They are a little different, depending on the API version.
        if (Build.VERSION.SDK_INT >= 34) {
            // We only need all media permissions, if the partial permission is not granted.
            if (EasyPermissions.hasPermissions(picker, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)) {
                // Partial access is already granted, so the returned array leaves out
                // READ_MEDIA_IMAGES and READ_MEDIA_VIDEO.
                requiredPermissions.add(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
            } else {
                // Listing all three lets the user grant either partial or full access.
                requiredPermissions.add(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
                requiredPermissions.add(Manifest.permission.READ_MEDIA_IMAGES);
                requiredPermissions.add(Manifest.permission.READ_MEDIA_VIDEO);
            }
        } else if (Build.VERSION.SDK_INT == 33) {
            // API 33 has separate image and video permissions but no partial option.
            requiredPermissions.add(Manifest.permission.READ_MEDIA_IMAGES);
            requiredPermissions.add(Manifest.permission.READ_MEDIA_VIDEO);
        } else {
            // Below API 33 a single legacy storage permission is requested.
            requiredPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        // Array order follows HashSet iteration, not the order of the add calls.
        return requiredPermissions.toArray(new String[0]);
    }

    /**
     * Returns whether the user has granted partial media access permission.
     */
    public static boolean hasPartialMediaAccess(final Context context) {
        // hasPermissions with two permissions needs both, so lacking either images or video while
        // holding the user-selected permission counts as partial.
        return Build.VERSION.SDK_INT >= 34 && EasyPermissions.hasPermissions(context, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) && !EasyPermissions.hasPermissions(context, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES);
    }

    /**
     * Shows the dialog only when CAMERA is among the given permissions and every one of them is
     * permanently denied.
     */
    public final void showCameraRationale(final FragmentActivity activity, final List<String> permissions) {
        if (!permissions.contains(Manifest.permission.CAMERA))
            return;

        final var permissionHelper = pub.devrel.easypermissions.helper.PermissionHelper.newInstance(activity);
        // Returns on the first permission that is not permanently denied.
        for (final var permission : permissions)
            if (!permissionHelper.permissionPermanentlyDenied(permission))
                return;

        final var permission = new String[]{Manifest.permission.CAMERA};
        // True when the system would still show its own rationale for CAMERA, and then no custom
        // dialog appears.
        final var showRationale = pub.devrel.easypermissions.helper.PermissionHelper.newInstance(activity).somePermissionDenied(permission);
        if (!cameraRationaleShown && !showRationale) {
            new MaterialAlertDialogBuilder(activity, R.style.UnNamed_MaterialAlertDialog).setMessage(R.string.permission_camera_description).setTitle(R.string.dialog_title_attention).setPositiveButton(R.string.action_retry, new PermissionDialogClickListener(this, activity)).setNegativeButton(R.string.action_cancel, null).show();
        }
        // Reached whether or not the dialog appeared, so a set flag suppresses at most one dialog.
        cameraRationaleShown = false;
    }
}
