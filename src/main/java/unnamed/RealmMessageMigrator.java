package unnamed;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;

import java.util.function.Consumer;

import net.melnorex.app.data.DataRepository;

/**
 * Schema migration step run once per old message. It moves delivery state into a new DeliveryInfo
 * and the comment and media path into a new MediaDeliveryInfo, then links both back.
 */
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
                // Each new object gets a fresh random id, so running the step twice on one message
                // creates a second pair instead of reusing the first.
                DynamicRealmObject deliveryInfo = dynamicRealm.B("DeliveryInfo", DataRepository.generateRandomId());
                deliveryInfo.C3("state", dynamicRealmObject.w3("state"));
                deliveryInfo.C3("type", dynamicRealmObject.w3("type"));
                deliveryInfo.C3("backOffCount", dynamicRealmObject.w3("backOffCount"));
                deliveryInfo.C3("numberOfAutomaticRetries", dynamicRealmObject.w3("numberOfAutomaticRetries"));
                deliveryInfo.C3("numberOfManualRetries", dynamicRealmObject.w3("numberOfManualRetries"));
                deliveryInfo.C3("sendAttemptTimestamp", dynamicRealmObject.u3());
                // Recipients are copied into the new list; the old field keeps its values.
                deliveryInfo.x3("remainingRecipients").addAll(dynamicRealmObject.x3("remainingRecipients"));
                dynamicRealmObject.C3("deliveryInfo", deliveryInfo);
                DynamicRealmObject mediaDeliveryInfo = dynamicRealm.B("MediaDeliveryInfo", DataRepository.generateRandomId());
                mediaDeliveryInfo.C3("comment", dynamicRealmObject.A3("comment"));
                mediaDeliveryInfo.C3("mediaPath", dynamicRealmObject.A3("imagePath"));
                dynamicRealmObject.C3("mediaDeliveryInfo", mediaDeliveryInfo);
                return;
            default:
                DynamicRealmObject dynamicRealmObject2 = (DynamicRealmObject) obj;
                DynamicRealmObject deliveryInfo2 = dynamicRealm.B("DeliveryInfo", DataRepository.generateRandomId());
                deliveryInfo2.C3("state", dynamicRealmObject2.w3("state"));
                // This kind fixes the type to 2, unlike kind 0, which copies the stored type.
                deliveryInfo2.C3("type", 2);
                deliveryInfo2.C3("backOffCount", dynamicRealmObject2.w3("backOffCount"));
                deliveryInfo2.C3("numberOfAutomaticRetries", dynamicRealmObject2.w3("numberOfAutomaticRetries"));
                deliveryInfo2.C3("numberOfManualRetries", dynamicRealmObject2.w3("numberOfManualRetries"));
                deliveryInfo2.C3("sendAttemptTimestamp", dynamicRealmObject2.u3());
                deliveryInfo2.x3("remainingRecipients").addAll(dynamicRealmObject2.x3("remainingRecipients"));
                dynamicRealmObject2.C3("deliveryInfo", deliveryInfo2);
                DynamicRealmObject mediaDeliveryInfo2 = dynamicRealm.B("MediaDeliveryInfo", DataRepository.generateRandomId());
                mediaDeliveryInfo2.C3("comment", dynamicRealmObject2.A3("comment"));
                // The media path comes from videoPath here and from imagePath in kind 0.
                mediaDeliveryInfo2.C3("mediaPath", dynamicRealmObject2.A3("videoPath"));
                dynamicRealmObject2.C3("mediaDeliveryInfo", mediaDeliveryInfo2);
                return;
        }
    }
}
