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
		// kind picks the cast for target: 0 MenuDelegate, 1 BackupRestoreSelectBackupFragment,
		// anything else BackupSetupWaitForOwnerFragment; a mismatch throws ClassCastException.
		switch(kind) {
			case 0: ((MenuDelegate)target).setHasItems(!((RealmResults)object).isEmpty()); break;
			case 1:
				BackupRestoreSelectBackupFragment fragment = (BackupRestoreSelectBackupFragment) target;
				// Changes before the adapter is set are ignored.
				if (fragment.binding.recyclerView.getAdapter() != null) {
					fragment.binding.recyclerView.getAdapter().notifyDataSetChanged();
				}
				break;
			default: ((BackupSetupWaitForOwnerFragment)target).g((Friend) object); break;
		}
	}
}
