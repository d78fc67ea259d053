package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import net.melnorex.app.ui.fragments.BackupRestoreErrorFragment;

/**
 * Type 0 opens a link taken from a string resource; any other type closes the host activity.
 */
public final class BackupRestoreErrorClickListener implements View.OnClickListener {
    /**
     * The type of the operation.
     */
    public final byte type;
    /**
     * The {@link BackupRestoreErrorFragment} instance.
     */
    public final BackupRestoreErrorFragment fragment;

    /**
     * Instantiates a new {@link BackupRestoreErrorClickListener}.
     *
     * @param fragment The {@link BackupRestoreErrorFragment} instance.
     * @param type     The type of the operation.
     */
    public BackupRestoreErrorClickListener(BackupRestoreErrorFragment fragment, final byte type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Fragment fragment = this.fragment;

        byte type = this.type;
        switch (type) {
            case 0:
                String urlString = fragment.getString(net.melnorex.app.R.string.backup_help_url);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));
                // startActivity throws ActivityNotFoundException when no app can view the URL.
                fragment.startActivity(intent);
                return;
            default:
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached.
                fragment.requireActivity().finishAfterTransition();
        }
    }
}
