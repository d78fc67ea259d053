/*
 * Realm change listener that refreshes the backup screen when a watched object changes. Kind 0
 * casts the changed object to CloudBackup and only updates the views. Any other kind casts it to
 * Friend and updates the views. When that friend is online with backup status 7, it also queues
 * the activity's listener on the activity's handler 5 seconds later.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import io.realm.RealmChangeListener;

import net.melnorex.app.data.model.CloudBackup;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.ui.activities.ABackup;
import net.melnorex.app.utilities.FriendHelper;

public final class BackupChangeListener
  implements RealmChangeListener {

  public final byte kind;
  public final ABackup backup;
  public BackupChangeListener(ABackup backup, byte kind) {
    this.kind = kind;
    this.backup = backup;
  }

  @Override
  public final void onChange(Object p0) {
    switch (kind) {
        case 0: {
          ABackup backupActivity = backup;
          CloudBackup model = (CloudBackup) p0;
          backupActivity.updateViews();
          return;
        }
        default: {
          ABackup backupActivity = backup;
          Friend model1 = (Friend) p0;
          backupActivity.updateViews();
          if (FriendHelper.isOnline(model1) && model1.getBackupStatus() == 7) {
            // Schedule a delayed run unless one is already pending
            Handler handler = backupActivity.handler;
            if (!handler.hasMessages(0)) {
              // Message.obtain with a Runnable makes the handler run the listener when the message
              // is delivered. Setting what to 0 is what the hasMessages(0) check above looks for.
              Message message = Message.obtain(handler, backupActivity.listener);
              message.what = 0;
              handler.sendMessageDelayed(message, 5000L);
            }
          }
          return;
        }
    }
  }

}
