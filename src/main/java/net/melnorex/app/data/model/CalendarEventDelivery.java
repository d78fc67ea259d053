package net.melnorex.app.data.model;

import android.graphics.PointF;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A calendar event item of a Delivery: its text and times, an optional picture sent with it, and
 * the recipients' answers.
 */
public class CalendarEventDelivery extends RealmObject implements MediaDeliverable {
  @PrimaryKey public long id;
  public DeliveryInfo deliveryInfo;
  public ImageDelivery imageDelivery;
  public String title;
  public String message;
  public String location;
  public long startTime;
  public long endTime;
  public boolean allDay;
  public RealmList<CalendarEventResponse> responses;

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  /**
   * The event's message, shown as its description.
   */
  public String getDescription() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public String getLocation() {
    return location;
  }

  public void setLocation(String location) {
    this.location = location;
  }

  public long getStart() {
    return startTime;
  }

  public void setStartTime(long startTime) {
    this.startTime = startTime;
  }

  public long getEnd() {
    return endTime;
  }

  public void setEndTime(long endTime) {
    this.endTime = endTime;
  }

  public boolean getAllDay() {
    return allDay;
  }

  public void setAllDay(boolean allDay) {
    this.allDay = allDay;
  }

  public void setDeliveryInfo(DeliveryInfo deliveryInfo) {
    this.deliveryInfo = deliveryInfo;
  }

  /**
   * The picture sent with the event, or null for an event without one.
   */
  public ImageDelivery getPicture() {
    return imageDelivery;
  }

  public void setPicture(ImageDelivery imageDelivery) {
    this.imageDelivery = imageDelivery;
  }

  public void setImageDelivery(ImageDelivery imageDelivery) {
    setPicture(imageDelivery);
  }

  public ImageDelivery getImage() {
    return getPicture();
  }

  public ImageDelivery getImageDeliverable() {
    return getPicture();
  }

  public RealmList<CalendarEventResponse> getResponses() {
    return responses;
  }

  public RealmList<CalendarEventResponse> getEvents() {
    return getResponses();
  }

  //region [CONTENT]
  @Override public final boolean isDeliveredDirectly() {
    return true;
  }

  @Override public final boolean isDeliverableTo(Friend recipient) {
    return true;
  }

  /**
   * An event without a picture has nothing to fetch; with one, the picture's file must be there.
   */
  @Override public final boolean isMediaAvailable() {
    return getPicture() == null || getPicture().isMediaAvailable();
  }

  @Override public final DeliveryInfo getDeliveryInfo() {
    return deliveryInfo;
  }

  @Override public final MediaDeliverableId createDeliverableId() {
    return new MediaDeliverableId(getId());
  }

  /** The focus found by face detection in the event's picture, null before it ran or without one. */
  public final PointF getFocusPoint() {
    return getMediaInfo() == null ? null : net.melnorex.app.utilities.ImageAnalyzerUtil.focusPointCache.get(getMediaInfo().getMediaPath());
  }

  @Override public final MediaDeliveryInfo getMediaInfo() {
    return getPicture() == null ? null : getPicture().getMediaInfo();
  }
  //endregion
}
