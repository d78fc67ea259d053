/*
 * One click listener class serves several restore and slide screens. The mode picks both the
 * branch and the fragment type that the stored fragment is cast to, so a mismatched pair throws
 * ClassCastException. The restore screens pass state forward through extras on their shared
 * activity intent: PEER_ID, BACKUP_ID and ENCRYPTION_PASSWORD. Whether these extras are present
 * decides which screen comes next. Modes above 3 do nothing.
 */
package net.melnorex.app.ui.fragments;

import android.content.Intent;
import android.view.View;

import androidx.core.app.TaskStackBuilder;
import androidx.fragment.app.Fragment;

import java.util.Objects;

import net.melnorex.app.ui.activities.AAdministrateFriend;
import net.melnorex.app.ui.activities.AAdministrateFriends;
import net.melnorex.app.ui.activities.AGalleryPicker;
import net.melnorex.app.utilities.AnalyticsEvents;
import net.melnorex.app.utilities.DialogHelper;

public final class FragmentClickListener implements View.OnClickListener {
    public final int      mode;
    public final Fragment fragment;

    public FragmentClickListener(Fragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                // Mode 0 starts the gallery picker in a new, cleared task and stacks the friends
                // list and then the donor's friend screen on top, so back goes from friend to
                // friends to gallery.
                final BackupRestoreFinishFragment finishFragment = (BackupRestoreFinishFragment)fragment;
                // The donor id is the PEER_ID extra written earlier by the pairing step.
                final  String                     donorId        = finishFragment.requireActivity().getIntent().getStringExtra("PEER_ID");
                final TaskStackBuilder            taskStackBuilder = TaskStackBuilder.create(finishFragment.requireActivity());
                Intent intent = new Intent(finishFragment.requireContext(), AGalleryPicker.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                taskStackBuilder.addNextIntentWithParentStack(intent);
                taskStackBuilder.addNextIntentWithParentStack(new Intent(finishFragment.requireContext(), AAdministrateFriends.class));
                taskStackBuilder.addNextIntent(AAdministrateFriend.createIntent(finishFragment.requireContext(), donorId));
                taskStackBuilder.startActivities();
                break;
            case 1:
                // Mode 1 logs the recovery key entry with the backup id and stores the typed
                // password as ENCRYPTION_PASSWORD on the intent.
                final BackupRestorePasswordFragment passwordFragment = (BackupRestorePasswordFragment)fragment;
                if (fragment.isAdded()) {
                    final String endpointId = passwordFragment.requireActivity().getIntent().getStringExtra("BACKUP_ID");
                    final AnalyticsEvents analyticsEvents = new AnalyticsEvents("RECOVERY_KEY_ENTERED");
                    analyticsEvents.params.putString("BACKUP_ID", endpointId);
                    analyticsEvents.send();
                    Intent pairingIntent = passwordFragment.requireActivity().getIntent();
                    pairingIntent.putExtra("ENCRYPTION_PASSWORD", Objects.requireNonNull(passwordFragment.binding.passwordInput.getText()).toString());
                    // Example: if pairing already stored PEER_ID, the flow skips straight to the
                    // wait screen; otherwise pairing comes next.
                    if (pairingIntent.getStringExtra("PEER_ID") == null) {
                        FragmentHelper.showFragment(passwordFragment.getParentFragmentManager(), BackupRestorePairingFragment.class);
                    } else {
                        FragmentHelper.showFragment(passwordFragment.getParentFragmentManager(), BackupRestoreWaitFragment.class);
                    }
                }
                break;
            case 2:
                // Mode 2 skips the password screen when ENCRYPTION_PASSWORD is already on the
                // intent.
                final BackupRestoreSelectBackupFragment selectFragment = (BackupRestoreSelectBackupFragment)fragment;
                if (selectFragment.isAdded()) {
                    if (selectFragment.requireActivity().getIntent().getStringExtra("ENCRYPTION_PASSWORD") != null) {
                        FragmentHelper.showFragment(selectFragment.getParentFragmentManager(), BackupRestoreWaitFragment.class);
                    } else {
                        FragmentHelper.showFragment(selectFragment.getParentFragmentManager(), BackupRestorePasswordFragment.class);
                    }
                }
                break;
            // Mode 3 passes the click to the slide fragment's listener without an isAdded check.
            case 3:
                ((BasePlusSlideFragment)fragment).listener.onButtonClicked();
                break;
        }
    }
}
