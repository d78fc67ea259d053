/*
 * Serves as two separate callbacks, depending on the fragment it holds. As an API callback, it
 * treats the fragment as the restore wait screen and continues the restore on success or shows the
 * error screen otherwise. As a popup menu listener, it treats the fragment as the profile picture
 * options menu fragment and passes it the chosen item. Each role needs the matching fragment type,
 * or the cast throws ClassCastException.
 */
package net.melnorex.app.ui.fragments;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;

import net.melnorex.app.api.ApiCallback;
import net.melnorex.app.api.model.ApiResponse;

public final class ProfilePictureMenuCallback implements ApiCallback, PopupMenu.OnMenuItemClickListener {

    public final Fragment fragment;

    public ProfilePictureMenuCallback(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(ApiResponse response) {
        BackupRestoreWaitFragment restoreWaitFragment = (BackupRestoreWaitFragment) fragment;
        if (response.isSuccessful()) {
            // Request succeeded, continue with the restore
            restoreWaitFragment.initiateRestore();
        } else {
            // Request failed, show the error screen
            restoreWaitFragment.showErrorScreen();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        ProfilePictureOptionsMenuFragment.handleMenuItem((ProfilePictureOptionsMenuFragment) fragment, item);
        // Returning true marks the menu click as handled whatever item was chosen.
        return true;
    }
}
