/*
 * Reacts to Realm change notifications for two screens, chosen by mode. Mode 0 treats the changed
 * object as a result set and refreshes the backup list on the backup selection screen. Any other
 * mode treats it as a Friend and lets the wait-for-owner screen navigate according to the friend's
 * state.
 */
package net.melnorex.app.ui.fragments;

import androidx.fragment.app.Fragment;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import net.melnorex.app.data.model.Friend;

public final class FragmentRealmChangeListener implements RealmChangeListener {
    public final int      mode;
    public final Fragment fragment;

    public FragmentRealmChangeListener(Fragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onChange(Object t) {
        switch (mode) {
            case 0:
                RealmResults<?>                  cloudBackups   = (RealmResults<?>)t;
                final BackupRestoreSelectBackupFragment selectFragment = (BackupRestoreSelectBackupFragment)fragment;
                // The whole list is redrawn because the notification gives no per-row changes; the
                // adapter may still be unset if the list has not been set up yet.
                if (selectFragment.binding.backupList.getAdapter() != null) selectFragment.binding.backupList.getAdapter().notifyDataSetChanged();
                break;
            default:
                // The cast throws ClassCastException if this mode is registered on anything other
                // than a Friend.
                Friend                           friend         = (Friend)t;
                ((BackupSetupWaitForOwnerFragment)fragment).navigateByFriendState(friend);
                break;
        }
    }
}
