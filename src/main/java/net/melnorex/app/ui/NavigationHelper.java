/*
 * Static navigation helpers: one opens a web link, and the other handles a backup prompt by
 * showing either the backup-limit dialog or backup setup.
 */
package net.melnorex.app.ui;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import net.melnorex.app.MainApplication;
import net.melnorex.app.data.NoBackupData;
import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.ui.activities.ABackupSetup;
import net.melnorex.app.utilities.DialogHelper;
import net.melnorex.app.utilities.PreferencesData;

public class NavigationHelper {

    /** Opens a web link in the app that handles it; a non-activity context starts it in a new task. */
    public static void openLink(Context context, String url) {
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url));
        if (!(context instanceof Activity)) intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Only the setup path stores the handled flag and cancels the backup notification; when the
     * limit is reached, the dialog is shown and the flag and the notification are left as they
     * are.
     */
    public static void handleBackupPrompt(Activity activity, String backupKey, String friendKey, String friendEmail, String friendPhone) {
        UserAccountData accountData = UserAccountData.getInstance();
        if (accountData.isBackupLimitReached()) {
            DialogHelper.showBackupLimitDialog(activity);
        } else {
            // Show backup setup
            ABackupSetup.launch(activity, backupKey, friendKey, friendEmail);
            // Remember that this backup request has been handled
            PreferencesData data = NoBackupData.getInstance();
            // The key joins backupKey and friendPhone with no separator, so backupKey "b1" and
            // phone "555" give KEY_HAS_HANDLED_BACKUP_REQUEST:b1555. friendPhone is used only
            // here, while setup receives friendEmail.
            data.putBoolean("KEY_HAS_HANDLED_BACKUP_REQUEST:" + backupKey + friendPhone, true);
            // Remove backup notification
            NotificationManager manager = (NotificationManager) MainApplication.appContext.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel(478913 /* id.backup_notification_id*/);
        }
    }
}
