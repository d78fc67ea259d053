/*
 * Handles the buttons of the backup setup error screen. Mode 0 opens the troubleshooting web
 * address in a viewer app through ACTION_VIEW, and any other mode finishes the hosting activity to
 * leave setup.
 */
package net.melnorex.app.ui.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import net.melnorex.app.R;

public final class BackupSetupErrorClickListener implements View.OnClickListener {
    public final int                       mode;
    public final BackupSetupErrorFragment fragment;

    public BackupSetupErrorClickListener(BackupSetupErrorFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                // startActivity throws ActivityNotFoundException if no app can handle the view
                // intent.
                fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getString(R.string.website_troubleshoot))));
                break;
            default:
                fragment.requireActivity().finish();
                break;
        }
    }
}
