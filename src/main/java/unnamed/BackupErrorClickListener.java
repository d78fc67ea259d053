/*
 * Handles clicks on the backup setup error screen: type 0 opens the backup help URL from string
 * resources, and any other type finishes the hosting activity after its exit transition.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import net.melnorex.app.ui.fragments.BackupSetupErrorFragment;

public final class BackupErrorClickListener implements View.OnClickListener {
    public final byte type;

    public final BackupSetupErrorFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // Uses a VIEW intent on the parsed URI, so the system picks the app that opens the
                // link.
                this.fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.fragment.getString(net.melnorex.app.R.string.backup_help_url))));
                return;
            default:
                this.fragment.requireActivity().finishAfterTransition();
                return;
        }
    }

    public BackupErrorClickListener(BackupSetupErrorFragment fragment, byte b) {
        this.type = b;
        this.fragment = fragment;
    }
}
