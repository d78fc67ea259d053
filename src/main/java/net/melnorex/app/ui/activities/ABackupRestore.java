/*
 * Hosts the restore flow and picks its first fragment from the intent extras. Without a BACKUP_ID
 * it marks the restore as initiated and shows backup selection. With an id but no
 * ENCRYPTION_PASSWORD it shows password entry, and with both it shows the start step. While the
 * activity is resumed, a listener on the shared EventNotifier records INITIATE_RESTORE events in
 * the same intent extra.
 */
package net.melnorex.app.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import net.melnorex.app.R;
import net.melnorex.app.sdg.Event;
import net.melnorex.app.sdg.EventListener;
import net.melnorex.app.sdg.EventNotifier;
import net.melnorex.app.ui.fragments.BackupRestorePasswordFragment;
import net.melnorex.app.ui.fragments.BackupRestoreSelectBackupFragment;
import net.melnorex.app.ui.fragments.BackupRestoreStartFragment;
import net.melnorex.app.ui.fragments.FragmentHelper;

/**
 * An activity to guide the user through the process of restoring from a backup.
 */
public class ABackupRestore extends ToolbarActivity {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Writes the INITIATE_RESTORE_RECEIVED flag into the activity's own intent, so other code can
     * read it later through getIntent. Events of any other type are ignored.
     */
    public final EventListener eventListener = new EventListener() {
        @Override
        public void onEvent(Event event, Bundle data) {
        if (event == Event.INITIATE_RESTORE) {
            // Remember that the restore was initiated
            ABackupRestore.this.getIntent().putExtra("INITIATE_RESTORE_RECEIVED", true);
        }
    }
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflate activity layout
        final View view = this.getLayoutInflater().inflate(2131492900, null, false);
        // Each missingId assignment comes before its lookup, so the exception names the first view
        // that is absent.
        int missingId = 2131296447;
        final FrameLayout fragmentContainer = ViewBindings.findChildViewById(view, 2131296447);
        if (fragmentContainer != null) {
            missingId = 2131297066;
            final MaterialToolbar toolbar = ViewBindings.findChildViewById(view, 2131297066);
            if (toolbar != null) {
                this.setContentView((LinearLayout) view);
                this.showTitleWithUp(null);
                // The title is left empty, and the up button uses a custom back-arrow drawable
                // instead of the default indicator.
                this.getSupportActionBar().setHomeAsUpIndicator(R.drawable.vd_twotone_arrow_back_24);

                // Check if the backup is pre-selected
                final String backupId = this.getIntent().getStringExtra("BACKUP_ID");
                // With no pre-selected backup, the flag is set here directly, because the flow
                // begins with selection rather than waiting for an INITIATE_RESTORE event.
                if (backupId == null) {
                    this.getIntent().putExtra("INITIATE_RESTORE_RECEIVED", true);

                    FragmentHelper.showFragment(this.getSupportFragmentManager(), BackupRestoreSelectBackupFragment.class);
                } else if (this.getIntent().getStringExtra("ENCRYPTION_PASSWORD") == null) {
                    FragmentHelper.showFragment(this.getSupportFragmentManager(), BackupRestorePasswordFragment.class);
                } else {
                    FragmentHelper.showFragment(this.getSupportFragmentManager(), BackupRestoreStartFragment.class);
                }
                return;
            }
        }
        final String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Unregistering in onPause pairs with registering in onResume, so the listener only gets
     * events while the activity is in the foreground and is never registered twice.
     */
    @Override
    public final void onPause() {
        super.onPause();
        EventNotifier.instance.unregisterListener(this.eventListener);
    }

    @Override
    public final void onResume() {
        super.onResume();
        EventNotifier.instance.registerListener(this.eventListener);
    }
}
