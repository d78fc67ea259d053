/*
 * Realm record of one send to a set of friends, holding separate lists of image, video, greeting,
 * other-media and calendar-event items. getAllDeliverables and getVisualDeliverables flatten those
 * lists into one new ArrayList in a fixed order. getRetryCount then adds up the retry counters
 * from the DeliveryInfo of each visual item. The trashed flag also serves as the completion flag,
 * and several alias getters return the same lists under other names. The stored media-source
 * string is turned back into the MediaSource enum when asked for.
 */
package net.melnorex.app.data.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.RealmField;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.Date;

public class Delivery extends RealmObject {
  /**
   * The constructor does not set the primary key, so it stays 0 until setId is called.
   */
  @PrimaryKey public long id;
  public Date creationTime;
  /**
   * The field trashed is stored in the isTrashed column.
   */
  @RealmField("isTrashed") public boolean trashed;
  public int state;
  public RealmList<Friend>             recipients;
  public RealmList<ImageDelivery>      images;
  public RealmList<VideoDelivery>      videos;
  public RealmList<GreetingDelivery>   greetings;
  /**
   * The field otherMedia is stored in the mediaUpdates column, so getOtherMedia and
   * getMediaUpdates return the same list.
   */
  @RealmField("mediaUpdates") public RealmList<MediaUpdate> otherMedia;
  public RealmList<CalendarEventDelivery> calendarEvents;
  public String                        mediaSource;
  public int completionCount;

  //region [GETTERS AND SETTERS]
  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public Date getCreatedAt() {
    return creationTime;
  }

  public void setCreatedAt(Date creationTime) {
    this.creationTime = creationTime;
  }

  public boolean isTrashed() {
    return trashed;
  }

  /**
   * Trashed under the name the clean-up and history code use: a trashed delivery is done with and
   * goes once none of its items is still being sent.
   */
  public boolean isCompleted() {
    return isTrashed();
  }

  /**
   * This writes the same flag as setTrashed, so completing a delivery trashes it, and the reverse.
   */
  public void setCompleted(boolean completed) {
    setTrashed(completed);
  }

  public void setTrashed(boolean trashed) {
    this.trashed = trashed;
  }

  public int getState() {
    return state;
  }

  public void setState(int state) {
    this.state = state;
  }

  public RealmList<Friend> getRecipients() {
    return recipients;
  }

  public void setRecipients(RealmList<Friend> recipients) {
    this.recipients = recipients;
  }

  public RealmList<ImageDelivery> getImages() {
    return images;
  }

  public void setImages(RealmList<ImageDelivery> images) {
    this.images = images;
  }

  public RealmList<GreetingDelivery> getGreetings() {
    return greetings;
  }

  public void setGreetings(RealmList<GreetingDelivery> greetings) {
    this.greetings = greetings;
  }

  public RealmList<MediaUpdate> getOtherMedia() {
    return otherMedia;
  }

  public void setOtherMedia(RealmList<MediaUpdate> otherMedia) {
    this.otherMedia = otherMedia;
  }

  public String getMediaSource() {
    return mediaSource;
  }

  public void setMediaSource(String mediaSource) {
    this.mediaSource = mediaSource;
  }

  public RealmList<VideoDelivery> getVideos() {
    return videos;
  }

  public void setVideos(RealmList<VideoDelivery> videos) {
    this.videos = videos;
  }

  /** The lists under the names other callers use. */
  public RealmList<ImageDelivery> getImageDeliveries() {
    return getImages();
  }

  public RealmList<VideoDelivery> getVideoDeliveries() {
    return getVideos();
  }

  public RealmList<GreetingDelivery> getGreetingDeliveries() {
    return getGreetings();
  }

  public RealmList<MediaUpdate> getMediaUpdates() {
    return getOtherMedia();
  }

  public RealmList<Friend> getRecipientsH() {
    return getRecipients();
  }

  public RealmList<CalendarEventDelivery> getCalendarEvents() {
    return calendarEvents;
  }

  public RealmList<CalendarEventDelivery> getCalendarEventDeliveries() {
    return getCalendarEvents();
  }

  public RealmList<CalendarEventDelivery> getEventDeliveries() {
    return getCalendarEvents();
  }

  /**
   * Each call builds a new list through the helpers below, so editing the result does not change
   * the Realm lists.
   */
  public ArrayList<Deliverable> getDeliverables() {
    return getAllDeliverables();
  }

  public ArrayList<MediaDeliverable> getMediaDeliverables() {
    return getVisualDeliverables();
  }

  public int getCompletionCount() {
    return completionCount;
  }

  public void setCompletionCount(int completionCount) {
    this.completionCount = completionCount;
  }
  //endregion
  //region [NON-PERSISTENT VALUES]
  public enum MediaSource {
    SOURCE_FORWARDED,
    SOURCE_EXTERNAL,
    SOURCE_INTERNAL,
    SOURCE_FORWARDED_FROM_FRAME
  }
  //endregion
  //region [SPECIAL QUERIES - NON-PERSISTENT]
  public final MediaSource getMediaSourceType() {
    // valueOf needs the stored string to match a constant name exactly, such as "SOURCE_EXTERNAL".
    // Any other string throws IllegalArgumentException, and a null throws NullPointerException.
    return MediaSource.valueOf(getMediaSource());
  }

  /**
   * Order is videos, images, greetings, other media, then calendar events. Every list must be set; the no-argument
   * constructor leaves them null, and addAll would throw.
   */
  public final ArrayList<Deliverable> getAllDeliverables() {
    ArrayList<Deliverable> deliverables = new ArrayList<>();

    deliverables.addAll(getVideos());
    deliverables.addAll(getImages());
    deliverables.addAll(getGreetings());
    deliverables.addAll(getOtherMedia());
    deliverables.addAll(getCalendarEvents());

    return deliverables;
  }

  /**
   * Same as getAllDeliverables but leaves out other media and calendar events, so only video,
   * image and greeting items are returned, typed as MediaDeliverable.
   */
  public final ArrayList<MediaDeliverable> getVisualDeliverables() {
    ArrayList<MediaDeliverable> deliverables = new ArrayList<>();

    deliverables.addAll(getVideos());
    deliverables.addAll(getImages());
    deliverables.addAll(getGreetings());

    return deliverables;
  }

  /** Retries of the delivery's media, manual and automatic together. */
  public final int getRetryCount() {
    // For example, two items with 1 manual and 2 automatic retries, and 0 and 1, give 4. Each
    // visual item needs a DeliveryInfo, or the loop throws.
    int count = 0;
    for (MediaDeliverable deliverable : getVisualDeliverables()) {
      DeliveryInfo info = deliverable.getDeliveryInfo();
      count += info.getNumberOfManualRetries() + info.getNumberOfAutomaticRetries();
    }
    return count;
  }
  //endregion
  //region [HELPER CLASSES]
  public static class DeliveryId extends ModelIdBase {
    public DeliveryId(long id) {
      this.modelId = id;
    }
  }
  //endregion

  public Delivery() {
    // A new delivery starts in state 0 and is stamped with the current time. Its lists stay null
    // until they are set.
    state        = 0;
    creationTime = new Date();
  }

  public final DeliveryId getDeliveryId() {
    return new DeliveryId(getId());
  }

  @Override public final String toString() {
    // Other media and calendar events are not included in the printed text.
    return "Delivery{" +
        "id=" + getId() +
        ", creationTime=" + getCreatedAt() +
        ", isTrashed=" + isTrashed() +
        ", state=" + getState() +
        ", recipients=" + getRecipients() +
        ", images=" + getImages() +
        ", videos=" + getVideos() +
        ", greetings=" + getGreetings() +
        ", mediaSource='" + getMediaSource() + '\'' +
        ", completionCount=" + getCompletionCount() +
        '}';
  }
}
