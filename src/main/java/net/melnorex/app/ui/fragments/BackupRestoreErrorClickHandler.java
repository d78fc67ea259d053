/*
 * Handles the two buttons of the restore error screen. Mode 0 opens the URL in the cloud_drive_url
 * string with an ACTION_VIEW intent, and any other mode finishes the hosting activity.
 */
package net.melnorex.app.ui.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import net.melnorex.app.R;

public final class BackupRestoreErrorClickHandler implements View.OnClickListener {
    public final int mode;
    public final BackupRestoreErrorFragment fragment;

    public BackupRestoreErrorClickHandler(BackupRestoreErrorFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getString(R.string.cloud_drive_url))));
                break;
            default:
                fragment.requireActivity().finish();
                break;
        }
    }
}
