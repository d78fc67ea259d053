/*
 * Reacts to Realm change notifications for two backup screens, with type choosing how the target
 * and the changed object are cast. For type 1 the target is the backup selection fragment, whose
 * list adapter is told to redraw. For any other type the target is the fragment waiting for the
 * photo owner, and the changed Friend decides whether to move on.
 */
package net.melnorex.app;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import net.melnorex.app.data.model.Friend;
import net.melnorex.app.ui.fragments.BackupRestoreSelectBackupFragment;
import net.melnorex.app.ui.fragments.BackupSetupFinishFragment;
import net.melnorex.app.ui.fragments.BackupSetupWaitForOwnerFragment;
import net.melnorex.app.ui.fragments.FragmentHelper;

/*
 * type:
 *   - 0 : (left out) told the menu delegate whether the results are empty
 *   - 1 : refreshes the backup list
 *   - other : finishes the backup setup once the owner is loaded
 */
public final class RealmResultsListener implements RealmChangeListener {

    public final Object target;
    public final int type;

    public RealmResultsListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChange(Object object) {
        switch (type) {
            case 1:
                final BackupRestoreSelectBackupFragment fragment = (BackupRestoreSelectBackupFragment) target;
                final RealmResults backups = (RealmResults) object;

                // The list may have no adapter yet; in that case the refresh is skipped rather
                // than calling a null adapter.
                if(fragment.binding.backupList.getAdapter() != null){
                    fragment.binding.backupList.getAdapter().notifyDataSetChanged();
                }

                break;
            default:
                final BackupSetupWaitForOwnerFragment backupSetupWaitForOwnerFragment = (BackupSetupWaitForOwnerFragment) target;
                final Friend photoOwner = (Friend) object;
                // The fragment must still be added, since getParentFragmentManager throws when it
                // is detached, and the switch to the finish screen waits until the owner has a
                // cloud backup.
                if(backupSetupWaitForOwnerFragment.isAdded() && photoOwner.getCloudBackup() != null) {
                    FragmentHelper.showFragment(backupSetupWaitForOwnerFragment.getParentFragmentManager(), BackupSetupFinishFragment.class);
                }

                break;
        }
    }
}
