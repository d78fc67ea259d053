/*
 * Starts the backup setup flow. launch puts the peer id, name and description into the intent as
 * extras, and onCreate inflates the layout, shows the setup start fragment, and sets a flag that
 * the backup feature has been viewed. If a required view is absent, it throws instead.
 */
package net.melnorex.app.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import net.melnorex.app.R;
import net.melnorex.app.data.NoBackupData;
import net.melnorex.app.ui.fragments.BackupSetupStartFragment;
import net.melnorex.app.ui.fragments.FragmentHelper;

/**
 * An activity to guide the user through the initial setup of a backup.
 */
public class ABackupSetup extends ToolbarActivity {

    /**
     * Packs the three values under the keys PEER_ID, NAME and DESCRIPTION. Null values are put as
     * they are.
     */
    public static void launch(Activity caller, String peerId, String backupName, String backupDescription) {

        final Intent i = new Intent(caller, ABackupSetup.class);
        i.putExtra("PEER_ID", peerId);
        i.putExtra("NAME", backupName);
        i.putExtra("DESCRIPTION", backupDescription);

        caller.startActivity(i);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflate activity layout
        final View view = this.getLayoutInflater().inflate(2131492901, null, false);
        // missingId follows the lookup in progress, so the exception names the view that was not
        // found.
        int missingId = 2131296447;
        final FrameLayout fragmentContainer = ViewBindings.findChildViewById(view, 2131296447);
        if (fragmentContainer != null) {
            missingId = 2131297066;
            final MaterialToolbar toolbar = ViewBindings.findChildViewById(view, 2131297066);
            if (toolbar != null) {
                this.setContentView((LinearLayout) view);
                this.showTitleWithUp(null);
                this.getSupportActionBar().setHomeAsUpIndicator(R.drawable.vd_twotone_arrow_back_24);

                // The first step of the flow. The flag below is only written once the layout check
                // has passed and this fragment is shown.
                FragmentHelper.showFragment(this.getSupportFragmentManager(), BackupSetupStartFragment.class);

                // Mark that the backup feature has been viewed
                NoBackupData.getInstance().putBoolean("KEY_HAS_VIEWED_FEATURE_BACKUP", true);
                return;
            }
        }
        final String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
