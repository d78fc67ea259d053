package net.melnorex.app.data;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.data.model.CalendarEventDelivery;
import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.data.model.DeliveryInfo;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.data.model.GreetingDelivery;
import net.melnorex.app.data.model.ImageDelivery;
import net.melnorex.app.data.model.MediaDeliverable;
import net.melnorex.app.data.model.MediaDeliveryInfo;
import net.melnorex.app.data.model.VideoDelivery;
import net.melnorex.app.utilities.FileHelper;
import net.melnorex.app.utilities.LogHelper;
import net.melnorex.app.utilities.helpers.RealmFieldNameBuilder;
import net.melnorex.app.utilities.helpers.RealmRawPredicateBuilder;
import net.melnorex.app.utilities.media.LocalMedia;

import unnamed.CommonUtils2;
import unnamed.DeliveryTransaction;
import unnamed.MultiTypeDispatcher;
import unnamed.RealmDeliveryTransaction;
import unnamed.TaggedEventAction;

public class DeliveryRepository
extends DataRepository
{
    /**
     * Builds an unmanaged copy of an existing delivery and stores it under a new id. The copy has
     * no recipients, and its state and progress are reset to 0. Images, videos and greetings are
     * copied only if their local file is readable. Calendar events are always copied. Returns the
     * stored instance read back by id.
     */
    public static
    Delivery forwardDelivery(Realm realm, Delivery.DeliveryId deliveryId)
    {
        Delivery delivery = findDelivery(realm, deliveryId);
        // copyFromRealm gives a detached deep copy. The setters below do not touch the stored
        // original and need no transaction.
        Delivery forwardedDelivery = realm.copyFromRealm(delivery);
        // A fresh id keeps the copy a separate record from the source delivery.
        forwardedDelivery.setId(generateRandomId());
        forwardedDelivery.getRecipients().clear();
        forwardedDelivery.setCreatedAt(new Date());
        forwardedDelivery.setState(0);
        forwardedDelivery.setCompletionCount(0);
        forwardedDelivery.setMediaSource("SOURCE_FORWARDED");
        // The deep copy still holds the original children with their old ids, so each list is
        // emptied and refilled with re-identified copies. The loops below read the managed
        // original, so clearing these lists does not change what is iterated.
        forwardedDelivery.getImages().clear();
        for (ImageDelivery imageDelivery : delivery.getImages()) {
            // Skip unreadable files
            if (LocalMedia.fromDeliverable(imageDelivery).isReadable()) {
                imageDelivery = copyImageDelivery(realm, imageDelivery);
                forwardedDelivery.getImages().add(imageDelivery);
            }
        }
        forwardedDelivery.getVideos().clear();
        for (VideoDelivery videoDelivery : delivery.getVideos()) {
            // Skip unreadable files
            if (LocalMedia.fromDeliverable(videoDelivery).isReadable()) {
                videoDelivery = copyVideoDelivery(realm, videoDelivery);
                forwardedDelivery.getVideos().add(videoDelivery);
            }
        }
        forwardedDelivery.getGreetings().clear();
        for (GreetingDelivery greetingDelivery : delivery.getGreetings()) {
            // Skip unreadable files
            if (LocalMedia.fromDeliverable(greetingDelivery).isReadable()) {
                greetingDelivery = copyGreetingDelivery(realm, greetingDelivery);
                forwardedDelivery.getGreetings().add(greetingDelivery);
            }
        }
        forwardedDelivery.getCalendarEvents().clear();
        for (CalendarEventDelivery eventDelivery : delivery.getCalendarEvents()) {
            // Calendar events skip the readability check. Their optional picture gets a full image
            // copy with its own ids.
            CalendarEventDelivery newEventDelivery = realm.copyFromRealm(eventDelivery);
            newEventDelivery.setId(generateRandomId());
            newEventDelivery.setDeliveryInfo(copyDeliveryInfo(realm, eventDelivery.getDeliveryInfo()));
            if (eventDelivery.getPicture() != null) {
                newEventDelivery.setPicture(copyImageDelivery(realm, eventDelivery.getPicture()));
            }
            forwardedDelivery.getCalendarEvents().add(newEventDelivery);
        }


        // Before committing the delivery, ensure it has at least one deliverable
        if (forwardedDelivery.getAllDeliverables().isEmpty()) {
            // Reached when every image, video and greeting file was unreadable and there were no
            // calendar events. The return below only runs if this call returns.
            MultiTypeDispatcher.throwIllegalArgument("Delivery had no existing images to forward");
            return null;
        }
        // Only this transaction writes the copy. Everything above works on unmanaged objects, so
        // an early exit leaves the realm untouched.
        realm.executeTransaction(new DeliveryTransaction(forwardedDelivery, (byte) 1));
        // Looked up again because forwardedDelivery stays unmanaged after the transaction, and
        // callers get the managed record.
        return findDelivery(realm, forwardedDelivery.getDeliveryId());
    }

    /**
     * Creates a copy of the given DeliveryInfo, resets some properties and gives it a new random id
     *
     * @param realm                  realm instance that should be used to create the copy
     * @param originalDeliveryInfoId the original DeliveryInfo to be copied
     * @return the copy of the given DeliveryInfo
     */
    public static DeliveryInfo copyDeliveryInfo(Realm realm, DeliveryInfo originalDeliveryInfoId) {
        // Resets id, position, progress, retry count, state, creation time and remaining
        // recipients. Every other field, including type, keeps the original value. The original
        // must be a managed object of this realm.
        DeliveryInfo deliveryInfo = realm.copyFromRealm(originalDeliveryInfoId);
        deliveryInfo.setId(generateRandomId());
        deliveryInfo.setBackOffCount(0);
        deliveryInfo.setNumberOfAutomaticRetries(0);
        deliveryInfo.setNumberOfManualRetries(0);
        deliveryInfo.getRemainingRecipients().clear();
        deliveryInfo.setSendAttemptTimestamp(new Date());
        deliveryInfo.setState(0);
        return deliveryInfo;
    }

    public static GreetingDelivery copyGreetingDelivery(Realm realm, GreetingDelivery greetingDelivery) {
        GreetingDelivery greetingDeliveryForward = realm.copyFromRealm(greetingDelivery);
        greetingDeliveryForward.setId(generateRandomId());
        // The media info gets its own copy and id, so the forward does not share the original's
        // record. Its file path is copied unchanged.
        MediaDeliveryInfo media = realm.copyFromRealm(greetingDelivery.getMediaDeliveryInfo());
        media.setId(generateRandomId());
        greetingDeliveryForward.setMediaDeliveryInfo(media);
        greetingDeliveryForward.setDeliveryInfo(copyDeliveryInfo(realm, greetingDelivery.getDeliveryInfo()));
        return greetingDeliveryForward;
    }

    /**
     * Creates an ImageDelivery copy of the given ImageDelivery
     * @param realm                     realm instance that should be used to create the copy
     * @param originalImageDeliveryId   the original ImageDelivery to be copied
     * @return                          the copy of the given ImageDelivery
     */
    public static ImageDelivery copyImageDelivery(Realm realm, ImageDelivery originalImageDeliveryId) {
        ImageDelivery imageDeliveryForward = realm.copyFromRealm(originalImageDeliveryId);
        imageDeliveryForward.setId(generateRandomId());
        // A separate media info copy with a new id, so deleting either delivery leaves the other's
        // record in place.
        MediaDeliveryInfo mediaDeliveryInfo = realm.copyFromRealm(originalImageDeliveryId.getMediaDeliveryInfo());
        mediaDeliveryInfo.setId(generateRandomId());
        imageDeliveryForward.setMediaDeliveryInfo(mediaDeliveryInfo);
        imageDeliveryForward.setDeliveryInfo(copyDeliveryInfo(realm, originalImageDeliveryId.getDeliveryInfo()));
        return imageDeliveryForward;
    }

    /**
     * Creates a VideoDelivery copy of the given VideoDelivery
     * @param realm                     realm instance that should be used to create the copy
     * @param originalVideoDeliveryId   the original VideoDelivery to be copied
     * @return                          the copy of the given VideoDelivery
     */
    public static VideoDelivery copyVideoDelivery(Realm realm, VideoDelivery originalVideoDeliveryId) {
        VideoDelivery videoDeliveryForward = realm.copyFromRealm(originalVideoDeliveryId);
        videoDeliveryForward.setId(generateRandomId());
        MediaDeliveryInfo mediaDeliveryInfo = realm.copyFromRealm(originalVideoDeliveryId.getMediaDeliveryInfo());
        mediaDeliveryInfo.setId(generateRandomId());
        videoDeliveryForward.setMediaDeliveryInfo(mediaDeliveryInfo);
        videoDeliveryForward.setDeliveryInfo(copyDeliveryInfo(realm, originalVideoDeliveryId.getDeliveryInfo()));
        return videoDeliveryForward;
    }

    /**
     * createObject needs an open write transaction on this realm. The state argument is stored
     * with setType.
     */
    public static DeliveryInfo createDeliveryInfo(Realm realm, int state) {
        // A DeliveryInfo object needs to be created
        DeliveryInfo deliveryInfoSend = realm.createObject(DeliveryInfo.class, generateRandomId());
        deliveryInfoSend.setSendAttemptTimestamp(new Date());
        deliveryInfoSend.setType(state);
        return deliveryInfoSend;
    }

    public static MediaDeliveryInfo createMediaDeliveryInfo(Realm realm, String filePath) {
        // A MediaDeliveryInfo object needs to be created to persist the given data
        MediaDeliveryInfo picture = realm.createObject(MediaDeliveryInfo.class, generateRandomId());
        picture.setMediaPath(filePath);

        return picture;
    }

    /**
     * Opens its own realm and closes it on both the not-found path and the success path.
     */
    public static void saveCalendarEventResponse(long eventId, int attendingStatus, String userId) {
        Realm realm = RealmHelper.getInstance().openRealm();
        CalendarEventDelivery event = (CalendarEventDelivery) CommonUtils2.queryRealmModel(eventId, realm.where(CalendarEventDelivery.class), "id");
        if (event == null) {
            LogHelper.logWarning("DeliveryRepository", "saveCalendarEventResponse: no CalendarEventDelivery found for id=" + eventId);
            RealmHelper.getInstance().closeRealm(realm);
            return;
        }
        realm.executeTransaction(new TaggedEventAction(event, userId, attendingStatus, (byte) 1));
        RealmHelper.getInstance().closeRealm(realm);
    }

    /**
     * Deletes the Delivery with the given id
     * @param deliveryId    the id of the Delivery to delete
     */
    public static void deleteDelivery(Delivery.DeliveryId deliveryId) {
        // Opens and closes its own realm around a single transaction.
        Realm realm = RealmHelper.getInstance().openRealm();
        realm.executeTransaction(new RealmDeliveryTransaction(deliveryId, (byte) 2));
        RealmHelper.getInstance().closeRealm(realm);
    }

    /**
     * Find the Delivery inside the given realm instance that contains a MediaDeliverable with the given id
     * @param realm					realm instance that should be used for the request
     * @param mediaDeliverableId 	the id of the MediaDeliverable that is contained within the Delivery
     */
    public static Delivery findDeliveryContaining(Realm realm, MediaDeliverable.MediaDeliverableId mediaDeliverableId) {
        // Matches a delivery by either a deliverable id or a media info id in any of its lists.
        // All alternatives are joined with or().
        RealmQuery<Delivery> query = realm.where(Delivery.class);
        RealmFieldNameBuilder imagesInfoId = new RealmFieldNameBuilder("images");
        imagesInfoId.appendField("mediaDeliveryInfo");
        imagesInfoId.appendField("id");
        query.equalTo(imagesInfoId.mRealField.toString(), mediaDeliverableId.modelId);
        query.or();
        RealmFieldNameBuilder videosInfoId = new RealmFieldNameBuilder("videos");
        videosInfoId.appendField("mediaDeliveryInfo");
        videosInfoId.appendField("id");
        query.equalTo(videosInfoId.mRealField.toString(), mediaDeliverableId.modelId);
        query.or();
        RealmFieldNameBuilder greetingsInfoId = new RealmFieldNameBuilder("greetings");
        greetingsInfoId.appendField("mediaDeliveryInfo");
        greetingsInfoId.appendField("id");
        query.equalTo(greetingsInfoId.mRealField.toString(), mediaDeliverableId.modelId);
        query.or();
        RealmFieldNameBuilder imagesId = new RealmFieldNameBuilder("images");
        imagesId.appendField("id");
        query.equalTo(imagesId.mRealField.toString(), mediaDeliverableId.modelId);
        query.or();
        RealmFieldNameBuilder videosId = new RealmFieldNameBuilder("videos");
        videosId.appendField("id");
        query.equalTo(videosId.mRealField.toString(), mediaDeliverableId.modelId);
        query.or();
        RealmFieldNameBuilder greetingsId = new RealmFieldNameBuilder("greetings");
        greetingsId.appendField("id");
        query.equalTo(greetingsId.mRealField.toString(), mediaDeliverableId.modelId);
        query.or();
        RealmFieldNameBuilder calendarEventsId = new RealmFieldNameBuilder("calendarEvents");
        calendarEventsId.appendField("id");
        query.equalTo(calendarEventsId.mRealField.toString(), mediaDeliverableId.modelId);
        query.or();
        RealmFieldNameBuilder mediaUpdatesId = new RealmFieldNameBuilder("mediaUpdates");
        mediaUpdatesId.appendField("id");
        // The last alternative, mediaUpdates.id, is not added here. Its field path goes to
        // queryRealmModel with the value, after the trailing or() above.
        return (Delivery) CommonUtils2.queryRealmModel(mediaDeliverableId.modelId, query, mediaUpdatesId.mRealField.toString());
    }

    /**
     * Finds the MediaDeliverable.MediaDeliverableId for the given MediaDeliveryInfo.MediaDeliveryInfoId
     *
     * @param mediaDeliveryInfoId the id of the MediaDeliveryInfo to find the MediaDeliverable for
     * @return the MediaDeliverable.MediaDeliverableId associated with the given MediaDeliveryInfo.MediaDeliveryInfoId
     */
    public static MediaDeliverable.MediaDeliverableId findDeliverableIdForInfo(final MediaDeliveryInfo.MediaDeliveryInfoId mediaDeliveryInfoId) {
        // Searches image, then video, then greeting deliveries, and the first hit wins. Calendar
        // events are not searched. Returns null when nothing matches, and the realm is closed on
        // every path.
        Realm realm = RealmHelper.getInstance().openRealm();
        // Find an image delivery first
        RealmQuery<ImageDelivery> imageDeliveryRealmQuery = realm.where(ImageDelivery.class);
        RealmFieldNameBuilder imageInfoId = new RealmFieldNameBuilder("mediaDeliveryInfo");
        imageInfoId.appendField("id");
        ImageDelivery imageDelivery = (ImageDelivery) CommonUtils2.queryRealmModel(mediaDeliveryInfoId.modelId, imageDeliveryRealmQuery, imageInfoId.mRealField.toString());
        if (imageDelivery != null) {
            MediaDeliverable.MediaDeliverableId imageDeliverableId = imageDelivery.createDeliverableId();
            RealmHelper.getInstance().closeRealm(realm);
            return imageDeliverableId;
        }
        // No image delivery with given info id, try video deliveries
        RealmQuery<VideoDelivery> videoDeliveryRealmQuery = realm.where(VideoDelivery.class);
        RealmFieldNameBuilder videoInfoId = new RealmFieldNameBuilder("mediaDeliveryInfo");
        videoInfoId.appendField("id");
        VideoDelivery videoDelivery = (VideoDelivery) CommonUtils2.queryRealmModel(mediaDeliveryInfoId.modelId, videoDeliveryRealmQuery, videoInfoId.mRealField.toString());
        if (videoDelivery != null) {
            MediaDeliverable.MediaDeliverableId videoDeliverableId = videoDelivery.createDeliverableId();
            RealmHelper.getInstance().closeRealm(realm);
            return videoDeliverableId;
        }
        // Nothing found yet, dealing with greeting deliveries now
        RealmQuery<GreetingDelivery> greetingDeliveryRealmQuery = realm.where(GreetingDelivery.class);
        RealmFieldNameBuilder greetingInfoId = new RealmFieldNameBuilder("mediaDeliveryInfo");
        greetingInfoId.appendField("id");
        GreetingDelivery greetingDelivery = (GreetingDelivery) CommonUtils2.queryRealmModel(mediaDeliveryInfoId.modelId, greetingDeliveryRealmQuery, greetingInfoId.mRealField.toString());
        if (greetingDelivery != null) {
            MediaDeliverable.MediaDeliverableId greetingDeliverableId = greetingDelivery.createDeliverableId();
            RealmHelper.getInstance().closeRealm(realm);
            return greetingDeliverableId;
        } else {
            RealmHelper.getInstance().closeRealm(realm);
            return null;
        }
    }

    /**
     * Finds the MediaDeliverable with the given id
     * @param realm         the realm to find the MediaDeliverable in
     * @param photoId       the id of the MediaDeliverable to find
     * @return the MediaDeliverable or null, if not found.
     */
    public static MediaDeliverable findMediaDeliverable(Realm realm, MediaDeliverable.MediaDeliverableId photoId) {
        // Returns null for a null realm or id instead of querying. Otherwise searches image,
        // video, greeting and then calendar event deliveries, and the first match wins.
        if (realm == null || photoId == null) {
            return null;
        }
        // Find an image delivery first
        RealmQuery<ImageDelivery> imageDeliveryRealmQuery = realm.where(ImageDelivery.class);
        MediaDeliverable deliverable = (ImageDelivery) CommonUtils2.queryRealmModel(photoId.modelId, imageDeliveryRealmQuery, "id");
        if (deliverable == null) {
            RealmQuery<VideoDelivery> videoDeliveryRealmQuery = realm.where(VideoDelivery.class);
            deliverable = (VideoDelivery) CommonUtils2.queryRealmModel(photoId.modelId, videoDeliveryRealmQuery, "id");
        }
        if (deliverable == null) {
            // Nothing found yet, dealing with greeting deliveries now
            RealmQuery<GreetingDelivery> greetingDeliveryRealmQuery = realm.where(GreetingDelivery.class);
            deliverable = (GreetingDelivery) CommonUtils2.queryRealmModel(photoId.modelId, greetingDeliveryRealmQuery, "id");
        }
        if (deliverable == null) {
            RealmQuery<CalendarEventDelivery> eventDeliveryRealmQuery = realm.where(CalendarEventDelivery.class);
            deliverable = (CalendarEventDelivery) CommonUtils2.queryRealmModel(photoId.modelId, eventDeliveryRealmQuery, "id");
        }

        return deliverable;
    }

    /** True when the delivery is missing or its media are not exactly the given paths. */
    public static boolean hasSelectionChanged(Set paths, Delivery delivery) {
        if (delivery == null) {
            return true;
        }
        final Set<String> current = new HashSet<>();
        for (MediaDeliverable deliverable : delivery.getMediaDeliverables()) {
            current.add(deliverable.getMediaInfo().getMediaPath());
        }
        return !current.equals(paths);
    }

    public static Delivery findDelivery(Realm realm, Delivery.DeliveryId deliveryId) {
        // Make sure we have an id
        if (deliveryId == null) return null;

        RealmQuery<Delivery> query = realm.where(Delivery.class);
        return (Delivery) CommonUtils2.queryRealmModel(deliveryId.modelId, query, "id");
    }

    /**
     * Three list alternatives sit in one group and calendar events in a second group after or().
     * Each alternative needs the list to be non-empty, its remaining recipients to be non-empty
     * and its state not to be 4. Images must also not be of type 1 (a profile picture).
     */
    public static RealmResults<Delivery> findInProgressDeliveries(Realm realm) {
        RealmQuery<Delivery> stateUnsent = realm.where(Delivery.class);
        stateUnsent.in("state", new Integer[]{1, 2, 0});
        stateUnsent.beginGroup();
        // Any videos with remaining recipients, filtered by state
        stateUnsent.isNotEmpty("videos");
        RealmFieldNameBuilder videosRecipients = new RealmFieldNameBuilder("videos");
        videosRecipients.appendField("deliveryInfo");
        videosRecipients.appendField("remainingRecipients");
        stateUnsent.isNotEmpty(videosRecipients.mRealField.toString());
        RealmFieldNameBuilder videosState = new RealmFieldNameBuilder("videos");
        videosState.appendField("deliveryInfo");
        videosState.appendField("state");
        stateUnsent.notEqualTo(videosState.mRealField.toString(), 4);
        stateUnsent.or();
        // Any greetings with remaining recipients, filtered by state
        stateUnsent.isNotEmpty("greetings");
        RealmFieldNameBuilder greetingsRecipients = new RealmFieldNameBuilder("greetings");
        greetingsRecipients.appendField("deliveryInfo");
        greetingsRecipients.appendField("remainingRecipients");
        stateUnsent.isNotEmpty(greetingsRecipients.mRealField.toString());
        RealmFieldNameBuilder greetingsState = new RealmFieldNameBuilder("greetings");
        greetingsState.appendField("deliveryInfo");
        greetingsState.appendField("state");
        stateUnsent.notEqualTo(greetingsState.mRealField.toString(), 4);
        stateUnsent.or();
        // Any images with remaining recipients, filtered by state and type
        stateUnsent.isNotEmpty("images");
        RealmFieldNameBuilder imagesRecipients = new RealmFieldNameBuilder("images");
        imagesRecipients.appendField("deliveryInfo");
        imagesRecipients.appendField("remainingRecipients");
        stateUnsent.isNotEmpty(imagesRecipients.mRealField.toString());
        RealmFieldNameBuilder imagesState = new RealmFieldNameBuilder("images");
        imagesState.appendField("deliveryInfo");
        imagesState.appendField("state");
        stateUnsent.notEqualTo(imagesState.mRealField.toString(), 4);
        RealmFieldNameBuilder imagesType = new RealmFieldNameBuilder("images");
        imagesType.appendField("deliveryInfo");
        imagesType.appendField("type");
        stateUnsent.notEqualTo(imagesType.mRealField.toString(), 1);
        stateUnsent.endGroup();
        stateUnsent.or();
        // Any calendar events with remaining recipients, filtered by state
        stateUnsent.beginGroup();
        stateUnsent.isNotEmpty("calendarEvents");
        RealmFieldNameBuilder eventsRecipients = new RealmFieldNameBuilder("calendarEvents");
        eventsRecipients.appendField("deliveryInfo");
        eventsRecipients.appendField("remainingRecipients");
        stateUnsent.isNotEmpty(eventsRecipients.mRealField.toString());
        RealmFieldNameBuilder eventsState = new RealmFieldNameBuilder("calendarEvents");
        eventsState.appendField("deliveryInfo");
        eventsState.appendField("state");
        stateUnsent.notEqualTo(eventsState.mRealField.toString(), 4);
        stateUnsent.endGroup();
        // Sort by creation time
        stateUnsent.sort("creationTime", Sort.DESCENDING);
        return ( RealmResults<Delivery> ) stateUnsent.findAll();
    }

    /**
     * Keeps deliveries not marked trashed. The first group asks for any content; for images this
     * is a type other than 1 (not a profile picture). The second group asks that some list has
     * items and passes appendNotAllRecipientsIn on that list's remaining recipients.
     */
    public static RealmResults<Delivery> findNonEmptyDeliveries(Realm realm) {
        RealmQuery<Delivery> nonEmptyDeliveries = realm.where(Delivery.class);
        nonEmptyDeliveries.equalTo("isTrashed", false);
        nonEmptyDeliveries.and();
        nonEmptyDeliveries.beginGroup();
        nonEmptyDeliveries.isNotEmpty("videos");
        nonEmptyDeliveries.or();
        nonEmptyDeliveries.isNotEmpty("greetings");
        nonEmptyDeliveries.or();
        RealmFieldNameBuilder imagesType = new RealmFieldNameBuilder("images");
        imagesType.appendField("deliveryInfo");
        imagesType.appendField("type");
        nonEmptyDeliveries.notEqualTo(imagesType.mRealField.toString(), 1);
        nonEmptyDeliveries.or();
        nonEmptyDeliveries.isNotEmpty("calendarEvents");
        nonEmptyDeliveries.endGroup();
        // This group follows endGroup() without or(), so both groups must hold.
        nonEmptyDeliveries.beginGroup();
        RealmRawPredicateBuilder imagesPredicate = new RealmRawPredicateBuilder();
        imagesPredicate.appendCondition("images");
        imagesPredicate.mRawQuery.append(".@count > 0");
        imagesPredicate.appendAnd();
        RealmFieldNameBuilder imagesRecipients = new RealmFieldNameBuilder("images");
        imagesRecipients.appendField("deliveryInfo");
        imagesRecipients.appendField("remainingRecipients");
        imagesPredicate.appendNotAllRecipientsIn(imagesRecipients);
        nonEmptyDeliveries.rawPredicate(imagesPredicate.mRawQuery.toString());
        nonEmptyDeliveries.or();
        RealmRawPredicateBuilder videosPredicate = new RealmRawPredicateBuilder();
        videosPredicate.appendCondition("videos");
        videosPredicate.mRawQuery.append(".@count > 0");
        videosPredicate.appendAnd();
        RealmFieldNameBuilder videosRecipients = new RealmFieldNameBuilder("videos");
        videosRecipients.appendField("deliveryInfo");
        videosRecipients.appendField("remainingRecipients");
        videosPredicate.appendNotAllRecipientsIn(videosRecipients);
        nonEmptyDeliveries.rawPredicate(videosPredicate.mRawQuery.toString());
        nonEmptyDeliveries.or();
        RealmRawPredicateBuilder greetingsPredicate = new RealmRawPredicateBuilder();
        greetingsPredicate.appendCondition("greetings");
        greetingsPredicate.mRawQuery.append(".@count > 0");
        greetingsPredicate.appendAnd();
        RealmFieldNameBuilder greetingsRecipients = new RealmFieldNameBuilder("greetings");
        greetingsRecipients.appendField("deliveryInfo");
        greetingsRecipients.appendField("remainingRecipients");
        greetingsPredicate.appendNotAllRecipientsIn(greetingsRecipients);
        nonEmptyDeliveries.rawPredicate(greetingsPredicate.mRawQuery.toString());
        nonEmptyDeliveries.or();
        RealmRawPredicateBuilder eventsPredicate = new RealmRawPredicateBuilder();
        eventsPredicate.appendCondition("calendarEvents");
        eventsPredicate.mRawQuery.append(".@count > 0");
        eventsPredicate.appendAnd();
        RealmFieldNameBuilder eventsRecipients = new RealmFieldNameBuilder("calendarEvents");
        eventsRecipients.appendField("deliveryInfo");
        eventsRecipients.appendField("remainingRecipients");
        eventsPredicate.appendNotAllRecipientsIn(eventsRecipients);
        nonEmptyDeliveries.rawPredicate(eventsPredicate.mRawQuery.toString());
        nonEmptyDeliveries.endGroup();

        // Sort by creation time descending
        nonEmptyDeliveries.sort("creationTime", Sort.DESCENDING);
        return ( RealmResults<Delivery> ) nonEmptyDeliveries.findAll();
    }

    /**
     * For each image, adds the number of the delivery's recipients no longer in that image's
     * remaining list. Example: 3 recipients and two images with 1 and 3 remaining gives (3 - 1) +
     * (3 - 3) = 2. The sum is taken before the realm is closed, because the results are read from
     * it.
     */
    public static int countRemainingImages() {
        // Count each image which has not been completely sent to each original recipient
        int remainingImageDeliveries = 0;
        Realm realm = RealmHelper.getInstance().openRealm();
        for (Delivery delivery : findNonEmptyDeliveries(realm)) {
            int originalRecipients = delivery.getRecipients().size();
            for (ImageDelivery imageDelivery : delivery.getImages()) {
                remainingImageDeliveries += originalRecipients - imageDelivery.getDeliveryInfo().getRemainingRecipients().size();
            }
        }
        RealmHelper.getInstance().closeRealm(realm);
        return remainingImageDeliveries;
    }

    public static RealmResults<MediaDeliveryInfo> findMediaDeliveryInfos(Delivery delivery) {
        // Uses the delivery's own realm, so the delivery must be managed and its realm open.
        Realm realm = RealmObject.getRealm(delivery);

        ArrayList<MediaDeliverable> picturesAndGreetings = delivery.getVisualDeliverables();
        ArrayList<Long> mediaDeliveryInfoIds = new ArrayList<>(picturesAndGreetings.size());
        for (MediaDeliverable picture : picturesAndGreetings) {
            mediaDeliveryInfoIds.add(picture.getMediaInfo().getMediaDeliveryInfoId().modelId);
        }
        RealmQuery<MediaDeliveryInfo> infoQuery = realm.where(MediaDeliveryInfo.class);
        infoQuery.in("id", mediaDeliveryInfoIds.toArray(new Long[0]));
        return infoQuery.findAll();
    }

    /**
     * Must run inside a write transaction, because deleteFromRealm is called here. Each file is
     * deleted before its record, since the deliverable id is no longer readable once the record is
     * deleted. The result of File.delete is ignored, so files that are already missing do not stop
     * the loop.
     */
    public static void deleteDeliveryAndMedia(Delivery delivery) {
        // First delete referenced files
        for (MediaDeliverable mediaDeliverable : delivery.getVisualDeliverables()) {
            if (mediaDeliverable == null) continue;
            // Now let's try to delete possibly existing files
            if (mediaDeliverable instanceof CalendarEventDelivery) {
                ((CalendarEventDelivery) mediaDeliverable).getEvents().deleteAllFromRealm();
            }
            FileHelper.getThumbnailFile(mediaDeliverable.createDeliverableId()).delete();
            // Deleting here does not disturb the loop, because getAllDeliverables hands back an
            // ArrayList rather than a live Realm list.
            RealmObject.deleteFromRealm((RealmObject) mediaDeliverable);
        }
        // Then delete the delivery
        RealmObject.deleteFromRealm(delivery);
    }

    /**
     * Removes the recipient with the given number from the given DeliveryInfo
     * @param deliveryInfo      DeliveryInfo to remove the user from
     * @param recipientNumber   The recipient number of the user to remove from the recipients
     */
    public static void removeRecipient(DeliveryInfo deliveryInfo, String recipientNumber) {
        // Removes only the first remaining recipient whose peer id matches.
        Friend friendToDelete = null;
        for (Friend recipient : deliveryInfo.getRemainingRecipients()) {
            if (recipient.getPeerId().equals(recipientNumber)) {
                friendToDelete = recipient;
                break;
            }
        }
        if (friendToDelete != null) {
            deliveryInfo.getRemainingRecipients().remove(friendToDelete);
        }
        // State becomes 3 whenever the list ends up empty, also when no recipient matched.
        if (deliveryInfo.getRemainingRecipients().isEmpty()) {
            deliveryInfo.setState(3);
        }
    }

    /**
     * Kept only in source, so it has no effect at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
    }
}
