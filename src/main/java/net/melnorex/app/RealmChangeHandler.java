package net.melnorex.app;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import net.melnorex.app.data.model.Friend;
import net.melnorex.app.ui.fragments.BackupRestoreSelectBackupFragment;
import net.melnorex.app.ui.fragments.BackupSetupWaitForOwnerFragment;

public final class RealmChangeHandler
	implements RealmChangeListener
{
	public final int kind;
	public final Object target;

	public RealmChangeHandler(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}
	
	@Override
	public final void onChange(Object object) {
		// kind picks the cast for target: 1 BackupRestoreSelectBackupFragment, anything else
		// BackupSetupWaitForOwnerFragment (kind 0, the menu item count, is left out); a mismatch
		// throws ClassCastException.
		switch(kind) {
			case 1:
				BackupRestoreSelectBackupFragment fragment = (BackupRestoreSelectBackupFragment) target;
				// Changes before the adapter is set are ignored.
				if (fragment.binding.backupList.getAdapter() != null) {
					fragment.binding.backupList.getAdapter().notifyDataSetChanged();
				}
				break;
			default: ((BackupSetupWaitForOwnerFragment)target).navigateByFriendState((Friend) object); break;
		}
	}
}
