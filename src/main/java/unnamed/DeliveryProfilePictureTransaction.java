/*
 * Runs as a Realm write transaction that replaces the profile picture delivery. It deletes the
 * previous one, creates a delivery addressed to the active friends, attaches one image delivery
 * pointing at the profile picture file, and records the new id in LocalData.
 */
package unnamed;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import net.melnorex.app.data.DeliveryRepository;
import net.melnorex.app.data.FriendRepository;
import net.melnorex.app.data.LocalData;
import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.data.model.DeliveryInfo;
import net.melnorex.app.data.model.ImageDelivery;
import net.melnorex.app.utilities.ProfilePictureHelper;

public final class DeliveryProfilePictureTransaction implements Realm.Transaction {
    public final long deliveryId;
    public final long imageDeliveryId;

    public DeliveryProfilePictureTransaction(long j, long j2) {
        this.deliveryId = j;
        this.imageDeliveryId = j2;
    }

    @Override // io.realm.Realm.Transaction
    public final void execute(Realm realm) {
        // The previous delivery is looked up by the id kept in LocalData. When none is found,
        // creation goes ahead without deleting anything.
        Delivery delivery_findDelivery = DeliveryRepository.findDelivery(realm, LocalData.getInstance().getProfilePictureId());
        if (delivery_findDelivery != null) {
            delivery_findDelivery.setTrashed(true);
            DeliveryRepository.deleteDeliveryAndMedia(delivery_findDelivery);
        }
        // Both ids come from the caller and act as Realm primary keys, so they must not exist yet,
        // or createObject throws.
        Delivery delivery = (Delivery) realm.createObject(Delivery.class, this.deliveryId);
        RealmQuery realmQueryE = FriendRepository.queryActiveFriends(realm);
        realmQueryE.and();
        // The same result set fills the delivery's recipients and its info's remaining recipients,
        // so both start with the same friends.
        RealmResults realmResultsM = realmQueryE.findAll();
        delivery.getRecipients().addAll(realmResultsM);
        delivery.setState(1);
        delivery.setMediaSource("SOURCE_INTERNAL");
        ImageDelivery imageDelivery = (ImageDelivery) realm.createObject(ImageDelivery.class, this.imageDeliveryId);
        DeliveryInfo deliveryInfo_createDeliveryInfo = DeliveryRepository.createDeliveryInfo(realm, 1);
        deliveryInfo_createDeliveryInfo.setType(1);
        deliveryInfo_createDeliveryInfo.getRemainingRecipients().addAll(realmResultsM);
        imageDelivery.setDeliveryInfo(deliveryInfo_createDeliveryInfo);
        imageDelivery.setMediaDeliveryInfo(DeliveryRepository.createMediaDeliveryInfo(realm, ProfilePictureHelper.getProfilePictureFile().getAbsolutePath()));
        delivery.getImageDeliveries().add(imageDelivery);
        LocalData.getInstance().putLong("PROFILE_PICTURE_ID", delivery.getId());
    }
}
