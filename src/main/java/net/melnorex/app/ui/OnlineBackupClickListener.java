/*
 * Runs a two-step backup dialog through one listener class, chosen by mode. Mode 0 either goes
 * straight to the backup prompt or opens a confirm dialog whose listener is a new instance in mode
 * 1. That second click fetches the backup by its id, and the callback then reaches the same
 * prompt. The account details pass unchanged from step to step.
 */
package net.melnorex.app.ui;

import android.app.Activity;
import android.content.DialogInterface;

import net.melnorex.app.api.model.OnlineBackup;
import net.melnorex.app.data.OnlineBackupRepository;
import net.melnorex.app.utilities.DialogHelper;

public final class OnlineBackupClickListener implements DialogInterface.OnClickListener {
    public final int mode;

    public final OnlineBackup backup;
    public final Activity activity;
    public final String userId;
    public final String name;
    public final String email;
    public final String authToken;

    public OnlineBackupClickListener(OnlineBackup backup, Activity activity, String userId, String name, String email, String authToken, int mode) {
        this.mode = mode;
        this.backup = backup;
        this.activity = activity;
        this.userId = userId;
        this.name = name;
        this.email = email;
        this.authToken = authToken;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                Activity activity = this.activity;
                String userId = this.userId;
                String name = this.name;
                String email = this.email;
                String authToken = this.authToken;

                // A missing backup, or one still in setup, skips confirmation; any other backup
                // needs confirming before the fetch.
                if (backup == null || backup.inSetup) {
                    NavigationHelper.handleBackupPrompt(activity, userId, name, email, authToken);
                } else {
                    DialogHelper.showConfirmDialog(activity, new OnlineBackupClickListener(backup, activity, userId, name, email, authToken, 1));
                }

                break;
            default:
                Activity activity1 = this.activity;
                String userId1 = this.userId;
                String name1 = this.name;
                String email1 = this.email;
                String authToken1 = this.authToken;

                // Any mode other than 0 lands here, and the callback opens the prompt once the
                // repository responds.
                OnlineBackupRepository.getInstance().fetchBackup(backup.identifiers.backupId, new BackupNavigationCallback(activity1, userId1, name1, email1, authToken1));
        }
    }
}
