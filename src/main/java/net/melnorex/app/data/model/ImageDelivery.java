/*
 * Realm record of one image item in a delivery, holding its send state, media details and a centre
 * point. It mirrors GreetingDelivery without a template id: it goes to every recipient, is sent
 * directly, counts as available when LocalMedia can read it, and forwards getDeliveryInfo and
 * getMediaInfo to its links.
 */
package net.melnorex.app.data.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import net.melnorex.app.utilities.media.LocalMedia;

public class ImageDelivery extends RealmObject implements MediaDeliverable {
  @PrimaryKey public long id;
  public DeliveryInfo deliveryInfo;
  public MediaDeliveryInfo mediaDeliveryInfo;
  public float centerPointX;
  public float centerPointY;

  public static class ImageDeliveryId extends MediaDeliverableId {
    public ImageDeliveryId(long id) {
      super(id);
    }
  }

  public ImageDelivery() {
    // Both centre coordinates start at 0.5 until they are set.
    setCenterPointX(0.5f);
    setCenterPointY(0.5f);
  }

  //region [CONTENT]
  @Override public final boolean isDeliveredDirectly() {
    return true;
  }

  @Override public final boolean isDeliverableTo(Friend recipient) {
    // No protocol version is checked, so an image can go to any friend.
    return true;
  }

  @Override public final boolean isMediaAvailable() {
    // Availability is looked up through LocalMedia on each call and is not stored on the record.
    return LocalMedia.fromDeliverable(this).isReadable();
  }

  @Override public final MediaDeliverableId createDeliverableId() {
    // The id wrapper is ImageDeliveryId, so code holding only the id can still tell it came from
    // an image.
    return new ImageDeliveryId(getId());
  }

  @Override public final MediaDeliveryInfo getMediaInfo() {
   return getMediaDeliveryInfo();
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

  /**
   * This is the plain field accessor, and the Deliverable method getDeliveryInfo forwards here.
   */
  public DeliveryInfo getDeliveryInfoRecord() {
    return deliveryInfo;
  }

  public void setDeliveryInfo(DeliveryInfo deliveryInfo) {
    this.deliveryInfo = deliveryInfo;
  }

  public float getCenterPointX() {
    return centerPointX;
  }

  public void setCenterPointX(float centerPointX) {
    this.centerPointX = centerPointX;
  }

  public float getCenterPointY() {
    return centerPointY;
  }

  public void setCenterPointY(float centerPointY) {
    this.centerPointY = centerPointY;
  }

  public MediaDeliveryInfo getMediaDeliveryInfo() {
    return mediaDeliveryInfo;
  }

  public void setMediaDeliveryInfo(MediaDeliveryInfo mediaDeliveryInfo) {
    this.mediaDeliveryInfo = mediaDeliveryInfo;
  }
  //endregion

  @Override public final String toString() {
    return "ImageDelivery{" +
        "id=" + getId() +
        ", deliveryInfo=" + getDeliveryInfoRecord() +
        ", mediaDeliveryInfo=" + getMediaDeliveryInfo() +
        ", centerPointX=" + getCenterPointX() +
        ", centerPointY=" + getCenterPointY() +
        '}';
  }
}
