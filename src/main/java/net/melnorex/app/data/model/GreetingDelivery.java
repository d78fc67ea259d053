/*
 * Realm record of one greeting item in a delivery. It carries its send state in a DeliveryInfo,
 * its file details in a MediaDeliveryInfo, a centre point and a template id. As a
 * MediaDeliverable, every recipient qualifies, it is always sent directly, and its media counts as
 * available when LocalMedia can read it. getDeliveryInfo and getMediaInfo forward to the stored
 * links.
 */
package net.melnorex.app.data.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import net.melnorex.app.utilities.media.LocalMedia;

public class GreetingDelivery extends RealmObject implements MediaDeliverable {
  @PrimaryKey public long id;
  public DeliveryInfo deliveryInfo;
  public MediaDeliveryInfo mediaDeliveryInfo;
  public float centerPointX;
  public float centerPointY;
  public String templateId;

  public static class GreetingDeliveryId extends MediaDeliverableId {
    public GreetingDeliveryId(long id) {
      super(id);
    }
  }

  public GreetingDelivery() {
    // Both centre coordinates default to 0.5 and can be changed through the setters.
    setCenterPointX(0.5f);
    setCenterPointY(0.5f);
  }

  //region [CONTENT]
  @Override public final boolean isDeliveredDirectly() {
    return true;
  }

  @Override public final boolean isDeliverableTo(Friend recipient) {
    // Unlike MediaUpdate, no protocol version is checked, so a greeting can go to any friend.
    return true;
  }

  @Override public final boolean isMediaAvailable() {
    // LocalMedia is asked on every call rather than a stored flag being read, so the answer
    // follows the current state of the media.
    return LocalMedia.fromDeliverable(this).isReadable();
  }

  @Override public final MediaDeliverableId createDeliverableId() {
    // The primary key is wrapped in a greeting-specific id type, so an item's kind travels with
    // its id.
    return new GreetingDeliveryId(getId());
  }

  @Override public final MediaDeliveryInfo getMediaInfo() {
   return getMediaDeliveryInfo();
  }

  @Override public final DeliveryInfo getDeliveryInfo() {
   return getDeliveryInfoRecord();
  }
  //endregion
  //region [GETTERS AND SETTERS]
  public String getTemplateId() {
    return templateId;
  }

  public void setTemplateId(String templateId) {
    this.templateId = templateId;
  }

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  /**
   * This is the plain field accessor, and getDeliveryInfo from Deliverable returns the same object
   * through it.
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
    return "GreetingDelivery{" +
        "id=" + getId() +
        ", deliveryInfo=" + getDeliveryInfoRecord() +
        ", mediaDeliveryInfo=" + getMediaDeliveryInfo() +
        ", centerPointX=" + getCenterPointX() +
        ", centerPointY=" + getCenterPointY() +
        ", templateId=" + getTemplateId() +
        '}';
  }
}
