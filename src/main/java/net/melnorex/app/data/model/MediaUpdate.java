/*
 * Realm record of a non-visual media item in a delivery, linking its MediaDeliveryInfo and
 * DeliveryInfo. Unlike the image and greeting items, it is never sent directly and only goes to
 * friends on protocol version 7 or later. Its media counts as available only while both it and its
 * linked media record are valid Realm objects.
 */
package net.melnorex.app.data.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class MediaUpdate extends RealmObject implements Deliverable {
  @PrimaryKey public long id;
  public MediaDeliveryInfo mediaDeliveryInfo;
  public DeliveryInfo deliveryInfo;

  public MediaUpdate() {
  }

  //region [CONTENT]
  @Override public final boolean isDeliveredDirectly() {
    return false;
  }

  @Override public final boolean isDeliverableTo(Friend recipient) {
    // For example, a friend on protocol version 6 is skipped, while a friend on version 7 or 8
    // qualifies.
    return recipient.getProtocolVersion() >= 7;
  }

  @Override public final boolean isMediaAvailable() {
    // Availability depends only on the Realm records being valid, with no file check as image and
    // greeting items do. A deleted record gives false.
    return RealmObject.isValid(this) && RealmObject.isValid(getMediaDeliveryInfo());
  }

  @Override public final DeliveryInfo getDeliveryInfo() {
    return getDeliveryInfoRecord();
  }
  //endregion
  //region [GETTERS AND SETTERS]
  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public MediaDeliveryInfo getMediaDeliveryInfo() {
    return mediaDeliveryInfo;
  }

  public void setMediaDeliveryInfo(MediaDeliveryInfo mediaDeliveryInfo) {
    this.mediaDeliveryInfo = mediaDeliveryInfo;
  }

  public DeliveryInfo getDeliveryInfoRecord() {
    return deliveryInfo;
  }

  public void setDeliveryInfo(DeliveryInfo deliveryInfo) {
    this.deliveryInfo = deliveryInfo;
  }
  //endregion
  //region [HELPER CLASSES]
  public static class MediaUpdateId extends ModelIdBase {
  }
  //endregion

  @Override
  public final String toString() {
    return "MediaUpdate{" +
        "mediaDeliveryInfo=" + getMediaDeliveryInfo() +
        ", deliveryInfo=" + getDeliveryInfoRecord() +
        '}';
  }
}
