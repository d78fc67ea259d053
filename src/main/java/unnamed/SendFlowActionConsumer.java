/*
 * Applies one small edit to each object it receives, picked by the kind code: sync-state and flag
 * updates on Realm models or dynamic Realm objects, cancelling a notification, deleting media
 * files, and copying nested fields up to their parent. The object's class must match its case, or
 * the cast throws ClassCastException. Codes below 7 or above 17 take the default branch.
 */
package unnamed;

import android.service.notification.StatusBarNotification;

import io.realm.DynamicRealmObject;

import java.io.File;
import java.util.function.Consumer;

import net.melnorex.app.data.model.CalendarEventDelivery;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.data.model.GreetingDelivery;
import net.melnorex.app.data.model.ImageDelivery;
import net.melnorex.app.data.model.Reaction;
import net.melnorex.app.data.model.VideoDelivery;
import net.melnorex.app.utilities.notifications.NotificationHelper;
import net.melnorex.protocol.PBMediaTransfer;

public final class SendFlowActionConsumer implements Consumer {
    public final byte kind;

    public SendFlowActionConsumer(final byte kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
			case 7:
				Friend friend = (Friend) obj;
				friend.setSyncState("COMMITTED");
				return;
			case 8:
				NotificationHelper.cancelNotification(((StatusBarNotification) obj).getId());
				return;
			case 9:
				((Reaction) obj).setSent(false);
				return;
			case 10:
				DynamicRealmObject realmObject = (DynamicRealmObject) obj;
				realmObject.set("type", 0);
                realmObject.setBoolean("isVisible", true);
				return;
			case 11:
				// Deletes the delivery's media file; File.delete reports failure only through its
				// boolean result, which is ignored here, so a missing file raises no error.
				new File(((VideoDelivery) obj).getMediaInfo().getMediaPath()).delete();
				return;
			case 12:
				new File(((GreetingDelivery) obj).getMediaInfo().getMediaPath()).delete();
				return;
			// Removes the delivery's linked events from Realm, so this call needs an open write
			// transaction.
			case 13:
				((CalendarEventDelivery) obj).getEvents().deleteAllFromRealm();
				return;
			case 14:
				new File(((ImageDelivery) obj).getMediaInfo().getMediaPath()).delete();
				return;
			case 15:
				DynamicRealmObject delivery = (DynamicRealmObject) obj;
                DynamicRealmObject imageInfo = delivery.getObject("image");
                // The image's mediaDeliveryInfo is used first; the video's is used only when there
                // is no image, and with neither the field stays as it is.
                if (imageInfo != null) {
                    delivery.set("mediaDeliveryInfo", imageInfo.getObject("mediaDeliveryInfo"));
                } else {
                    DynamicRealmObject videoInfo = delivery.getObject("video");
                    if (videoInfo != null)
                        delivery.set("mediaDeliveryInfo", videoInfo.getObject("mediaDeliveryInfo"));
                }
                return;
			case 16:
                DynamicRealmObject object = (DynamicRealmObject) obj;
                object.setString("syncState", "ADD");
                object.setString("origin", "SDG");
                object.setBoolean("isArchived", false);
				return;
			case 17:
                DynamicRealmObject output = (DynamicRealmObject) obj;
                DynamicRealmObject backupGreeting = output.getObject("cloudBackup");
                // Copies backupId, status and status error from the linked cloudBackup; with no
                // such link the object is left unchanged.
                if (backupGreeting != null) {
                    output.setString("backupId", backupGreeting.getString("backupId"));

                    output.set("backupStatus", backupGreeting.get("backupStatus"));
                    output.set("backupStatusError", backupGreeting.get("backupStatusError"));
                }
				return;
			default:
				// Does the same as kind 7: the Friend is marked COMMITTED.
				Friend friendObj = (Friend) obj;
				friendObj.setSyncState("COMMITTED");

        }
    }
}
