package net.melnorex.app.ui.fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.io.File;

import net.melnorex.app.MainApplication;
import net.melnorex.app.R;
import net.melnorex.app.utilities.ProfilePictureHelper;
import net.melnorex.app.utilities.ProfilePictureUpdateListener;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * A fragment without a view that carries out the profile picture menu of the profile header: take
 * a photo, choose one from the gallery, or remove the picture. The camera and gallery results come
 * back to the hosting activity, which passes them to {@link #handleActivityResult}.
 */
public class ProfilePictureOptionsMenuFragment extends Fragment {
    public static final String TAG = "ProfilePictureOptionsMenuFragment";
    public static final int REQUEST_CODE_TAKE_PHOTO = 758;
    public static final int REQUEST_CODE_CHOOSE_PHOTO = 5461;

    /**
     * The camera writes here; the name is fixed so the result can be found without the fragment.
     */
    public static File getCaptureFile(@NonNull Context context) {
        return new File(context.getCacheDir(), "profilePictureCapture.jpg");
    }

    /**
     * Takes the picture of a successful camera or gallery result as the new profile picture. Any
     * other request code, or a gallery result without a picture, changes nothing.
     */
    public static void handleActivityResult(int requestCode, @Nullable Intent data, @NonNull ProfilePictureUpdateListener listener) {
        Uri uri = null;
        if (requestCode == REQUEST_CODE_TAKE_PHOTO) {
            uri = Uri.fromFile(getCaptureFile(MainApplication.appContext));
        } else if (requestCode == REQUEST_CODE_CHOOSE_PHOTO && data != null) {
            uri = data.getData();
        }
        if (uri != null) {
            ProfilePictureHelper.updateProfilePicture(uri, listener);
        }
    }

    public static void handleMenuItem(@NonNull ProfilePictureOptionsMenuFragment fragment, @NonNull MenuItem item) {
        fragment.onMenuItemSelected(item);
    }

    /** Shows the profile picture menu at the anchor; a picked item goes to onMenuItemSelected. */
    public final void showOptions(@NonNull Context context, @NonNull View anchor) {
        PopupMenu popupMenu = new PopupMenu(context, anchor);
        popupMenu.inflate(R.menu.menu_profile_picture);
        popupMenu.setOnMenuItemClickListener(new ProfilePictureMenuCallback(this));
        popupMenu.show();
    }

    public final void onMenuItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.profile_picture_take_photo) {
            takePhoto();
        } else if (itemId == R.id.profile_picture_choose_photo) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            requireActivity().startActivityForResult(intent, REQUEST_CODE_CHOOSE_PHOTO);
        } else if (itemId == R.id.profile_picture_remove) {
            new MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.profile_photo_remove_title)
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(R.string.profile_photo_remove, new ProfilePictureRemoveListener(this))
                    .show();
        }
    }

    /**
     * Runs again through EasyPermissions once the camera permission is granted.
     */
    @AfterPermissionGranted(REQUEST_CODE_TAKE_PHOTO)
    public final void takePhoto() {
        Context context = requireContext();
        if (!EasyPermissions.hasPermissions(context, Manifest.permission.CAMERA)) {
            EasyPermissions.requestPermissions(requireActivity(), getString(R.string.profile_photo_camera_rationale), REQUEST_CODE_TAKE_PHOTO, Manifest.permission.CAMERA);
            return;
        }
        Uri output = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", getCaptureFile(context));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        requireActivity().startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO);
    }
}
