/*
 * Realm transaction that stores an outgoing calendar-event delivery. execute creates a Delivery
 * keyed by deliveryId and attaches each stored friend as a recipient. It then adds a
 * CalendarEventDelivery with the same id, which carries the event fields and a receiver
 * DeliveryInfo. When mediaId is set, it also builds an ImageDelivery with its own media info and
 * receiver info and links that to the event. Every value comes from the constructor and execute
 * only reads them; running one instance twice would fail on the existing Delivery primary key.
 */
package unnamed;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import net.melnorex.app.data.DataRepository;
import net.melnorex.app.data.DeliveryRepository;
import net.melnorex.app.data.LocalData;
import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.data.model.CalendarEventDelivery;
import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.data.model.DeliveryInfo;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.data.model.ImageDelivery;
import net.melnorex.app.data.model.MediaDeliveryInfo;
import net.melnorex.protocol.PBMediaTransfer;

public final class DeliveryCalendarEventTransaction implements Realm.Transaction {

    public final long deliveryId;

    public final Delivery.MediaSource mediaSource;

    public final List<String> friendIds;

    public final String message;

    public final long startTime;

    public final long endTime;

    public final boolean allDay;

    public final String location;

    public final String title;

    public final String mediaId;

    /**
     * Realm in which the media info, the image's receiver info and the ImageDelivery are created;
     * the Delivery, event and event receiver info use the realm passed to execute.
     */
    public final Realm realm;

    /**
     * cropX and cropY become the ImageDelivery's center point and are read only when mediaId is
     * non-null.
     */
    public final float cropY;

    public final float cropX;

    public DeliveryCalendarEventTransaction(
            long deliveryId,
            Delivery.MediaSource mediaSource,
            List<String> friendIds,
            String title,
            long startTime,
            long endTime,
            boolean allDay,
            String location,
            String message,
            String mediaId,
            Realm realm,
            float cropX,
            float cropY) {
        this.deliveryId = deliveryId;
        this.mediaSource = mediaSource;
        this.friendIds = friendIds;
        this.message = message;
        this.startTime = startTime;
        this.endTime = endTime;
        this.allDay = allDay;
        this.location = location;
        this.title = title;
        this.mediaId = mediaId;
        this.realm = realm;
        this.cropX = cropX;
        this.cropY = cropY;
    }

    @Override
    public void execute(Realm realm) {
        // createObject with a primary key fails if a Delivery with this id already exists; the
        // CalendarEventDelivery below reuses deliveryId, so that id must also be free in its own
        // class.
        Delivery delivery = realm.createObject(Delivery.class, deliveryId);
        Objects.requireNonNull(delivery);

        delivery.setMediaSource(mediaSource.name());
        delivery.setCreatedAt(new Date());
        // Left sendable (state 0) for SendMediaService; the receiver DeliveryInfo below is in state 2 while it is sent.
        delivery.setState(0);

        // Friends are matched by peerID. An id with no stored Friend is skipped silently, so the
        // recipient list can be shorter than friendIds, and a repeated id adds the same friend
        // twice.
        for (String friendId : friendIds) {
            RealmQuery<Friend> query = realm.where(Friend.class);
            query.equalTo("peerID", friendId);
            Friend friend = query.findFirst();
            if (friend != null) {
                delivery.getRecipients().add(friend);
            }
        }

        CalendarEventDelivery eventDelivery =
                realm.createObject(CalendarEventDelivery.class, deliveryId);

        eventDelivery.setMessage(message);
        eventDelivery.setStartTime(startTime);
        eventDelivery.setEndTime(endTime);
        eventDelivery.setAllDay(allDay);
        eventDelivery.setLocation(location);
        eventDelivery.setTitle(title);

        // Create the receiver delivery info
        DeliveryInfo deliveryInfo = realm.createObject(DeliveryInfo.class, DataRepository.generateRandomId());

        // The attempt time is taken when the transaction runs, not when the object was
        // constructed.
        deliveryInfo.setSendAttemptTimestamp(new Date());
        deliveryInfo.setType(101);
        deliveryInfo.setState(2);

        // The same lookup is repeated so the receiver info starts with the same filtered set of
        // recipients still to be reached.
        for (String friendId : friendIds) {
            RealmQuery<Friend> query = realm.where(Friend.class);
            query.equalTo("peerID", friendId);
            Friend friend = query.findFirst();
            if (friend != null) {
                deliveryInfo.getRemainingRecipients().add(friend);
            }
        }
        eventDelivery.setDeliveryInfo(deliveryInfo);
        delivery.getCalendarEventDeliveries().add(eventDelivery);

        // This branch runs only for a non-null mediaId, and message must then be non-null because
        // its trimmed text becomes the media comment.
        if (mediaId != null) {
            MediaDeliveryInfo mediaDeliveryInfo =
                    DeliveryRepository.createMediaDeliveryInfo(this.realm, mediaId);
            mediaDeliveryInfo.setScaleType(PBMediaTransfer.Media.ScaleType.NONE.getNumber());
            mediaDeliveryInfo.setComment(message.trim());

            DeliveryInfo mediaDeliveryReceiverInfo =
                    DeliveryRepository.createDeliveryInfo(this.realm, 0);
            // The image's receiver info is given the event receiver info's remaining-recipient
            // list, so both target the same friends.
            mediaDeliveryReceiverInfo.setRemainingRecipients(deliveryInfo.getRemainingRecipients());

            ImageDelivery imageDelivery =
                    this.realm.createObject(ImageDelivery.class, DataRepository.generateRandomId());

            imageDelivery.setMediaDeliveryInfo(mediaDeliveryInfo);
            imageDelivery.setDeliveryInfo(mediaDeliveryReceiverInfo);
            imageDelivery.setCenterPointX(cropX);
            imageDelivery.setCenterPointY(cropY);
            eventDelivery.setImageDelivery(imageDelivery);
        }
        // The delivery's id is recorded through LocalData.setImageId on every run, whether or not
        // media was attached.
        LocalData.getInstance().setImageId(delivery.getDeliveryId());
    }
}
