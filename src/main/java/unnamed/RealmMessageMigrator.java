/*
 * Migration step applied to each old message object. It moves the flat delivery fields into a new
 * DeliveryInfo object and the comment and media path into a new MediaDeliveryInfo object, then
 * links both onto the message. Kind 0 copies the message's own type and reads imagePath; every
 * other kind writes type 2 and reads videoPath. Because createObject is called, the DynamicRealm
 * must be in a write or migration transaction.
 */
package unnamed;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;

import java.util.function.Consumer;

import net.melnorex.app.data.DataRepository;

public final class RealmMessageMigrator implements Consumer {
    public final byte kind;
    public final DynamicRealm realm;

    public RealmMessageMigrator(DynamicRealm dynamicRealm, byte b) {
        this.kind = b;
        this.realm = dynamicRealm;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        DynamicRealm dynamicRealm = this.realm;
        switch (i) {
            case 0:
                DynamicRealmObject dynamicRealmObject = (DynamicRealmObject) obj;
                // Each call creates a fresh object keyed by a random id, so accepting the same
                // message twice creates and links a second pair, leaving the first pair
                // unreferenced.
                DynamicRealmObject deliveryInfo = dynamicRealm.createObject("DeliveryInfo", DataRepository.generateRandomId());
                deliveryInfo.set("state", dynamicRealmObject.get("state"));
                deliveryInfo.set("type", dynamicRealmObject.get("type"));
                deliveryInfo.set("backOffCount", dynamicRealmObject.get("backOffCount"));
                deliveryInfo.set("numberOfAutomaticRetries", dynamicRealmObject.get("numberOfAutomaticRetries"));
                deliveryInfo.set("numberOfManualRetries", dynamicRealmObject.get("numberOfManualRetries"));
                deliveryInfo.set("sendAttemptTimestamp", dynamicRealmObject.getDate("sendAttemptTimestamp"));
                // The recipients are appended in order to the new, empty list; the message's own
                // list is left as it is.
                deliveryInfo.getList("remainingRecipients").addAll(dynamicRealmObject.getList("remainingRecipients"));
                // The old flat fields on the message are not removed here; the new object is only
                // linked alongside them.
                dynamicRealmObject.set("deliveryInfo", deliveryInfo);
                DynamicRealmObject mediaDeliveryInfo = dynamicRealm.createObject("MediaDeliveryInfo", DataRepository.generateRandomId());
                mediaDeliveryInfo.set("comment", dynamicRealmObject.getString("comment"));
                // The message's imagePath is stored under the generic mediaPath name.
                mediaDeliveryInfo.set("mediaPath", dynamicRealmObject.getString("imagePath"));
                dynamicRealmObject.set("mediaDeliveryInfo", mediaDeliveryInfo);
                return;
            default:
                DynamicRealmObject dynamicRealmObject2 = (DynamicRealmObject) obj;
                DynamicRealmObject deliveryInfo2 = dynamicRealm.createObject("DeliveryInfo", DataRepository.generateRandomId());
                deliveryInfo2.set("state", dynamicRealmObject2.get("state"));
                // This branch writes the fixed type 2 instead of copying the message's type.
                deliveryInfo2.set("type", 2);
                deliveryInfo2.set("backOffCount", dynamicRealmObject2.get("backOffCount"));
                deliveryInfo2.set("numberOfAutomaticRetries", dynamicRealmObject2.get("numberOfAutomaticRetries"));
                deliveryInfo2.set("numberOfManualRetries", dynamicRealmObject2.get("numberOfManualRetries"));
                deliveryInfo2.set("sendAttemptTimestamp", dynamicRealmObject2.getDate("sendAttemptTimestamp"));
                deliveryInfo2.getList("remainingRecipients").addAll(dynamicRealmObject2.getList("remainingRecipients"));
                dynamicRealmObject2.set("deliveryInfo", deliveryInfo2);
                DynamicRealmObject mediaDeliveryInfo2 = dynamicRealm.createObject("MediaDeliveryInfo", DataRepository.generateRandomId());
                mediaDeliveryInfo2.set("comment", dynamicRealmObject2.getString("comment"));
                // Otherwise the same as kind 0, except that the path is read from videoPath.
                mediaDeliveryInfo2.set("mediaPath", dynamicRealmObject2.getString("videoPath"));
                dynamicRealmObject2.set("mediaDeliveryInfo", mediaDeliveryInfo2);
                return;
        }
    }
}
