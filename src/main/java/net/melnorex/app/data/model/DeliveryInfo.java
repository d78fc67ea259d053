/*
 * Realm record of one item's send progress: the friends not yet reached, integer state and type
 * codes, manual and automatic retry counters, a back-off count and the time of the last send
 * attempt. Delivery.getRetryCount adds the two retry counters across visual items. The Type
 * annotation only marks the int type field in source.
 */
package net.melnorex.app.data.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Date;

public class DeliveryInfo extends RealmObject {
  @PrimaryKey public long id;
  public Date sendAttemptTimestamp;
  /**
   * Friends still to receive the item. The constructor does not create this list, so it is null
   * until set.
   */
  public RealmList<Friend> remainingRecipients;
  public int state;
  /**
   * Type has source retention, so the marker is dropped at compile time and leaves no trace at run
   * time.
   */
  @Type public int type;
  public int numberOfAutomaticRetries;
  public int numberOfManualRetries;
  public int backOffCount;

  //region [GETTERS AND SETTERS]
  public Date getSendAttemptTimestamp() {
    return sendAttemptTimestamp;
  }

  public void setSendAttemptTimestamp(Date sendAttemptTimestamp) {
    this.sendAttemptTimestamp = sendAttemptTimestamp;
  }

  public RealmList<Friend> getRemainingRecipients() {
    return remainingRecipients;
  }

  public void setRemainingRecipients(RealmList<Friend> remainingRecipients) {
    this.remainingRecipients = remainingRecipients;
  }

  public int getState() {
    return state;
  }

  public void setState(int state) {
    this.state = state;
  }

  public int getNumberOfAutomaticRetries() {
    return numberOfAutomaticRetries;
  }

  public void setNumberOfAutomaticRetries(int numberOfAutomaticRetries) {
    this.numberOfAutomaticRetries = numberOfAutomaticRetries;
  }

  public int getNumberOfManualRetries() {
    return numberOfManualRetries;
  }

  public void setNumberOfManualRetries(int numberOfManualRetries) {
    this.numberOfManualRetries = numberOfManualRetries;
  }

  public int getBackOffCount() {
    return backOffCount;
  }

  public void setBackOffCount(int backOffCount) {
    this.backOffCount = backOffCount;
  }

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }
  //endregion
  //region [NON-PERSISTENT VALUES]
  @Retention(RetentionPolicy.SOURCE)
  public @interface Type {}
  //endregion
  //region [HELPER CLASSES]
  public static class DeliveryInfoId extends ModelIdBase {
  }
  //endregion

  public DeliveryInfo() {
    // A new record starts in state 0 with all counters at 0 and no attempt timestamp.
    this.state = 0;
  }

  /**
   * Builds a new id wrapper on each call from the current primary key, so it reflects a later
   * setId.
   */
  public final DeliveryInfoId getDeliveryInfoId() {
    long id = getId();
    DeliveryInfoId deliveryInfoId = new DeliveryInfoId();
    deliveryInfoId.modelId = id;
    return deliveryInfoId;
  }

  @Override public final String toString() {
    return "DeliveryInfo{" +
        "sendAttemptTimestamp=" + getSendAttemptTimestamp() +
        ", remainingRecipients=" + getRemainingRecipients() +
        ", numberOfAutomaticRetries=" + getNumberOfAutomaticRetries() +
        ", numberOfManualRetries=" + getNumberOfManualRetries() +
        ", backOffCount=" + getBackOffCount() +
        ", id=" + getId() +
        ", state=" + getState() +
        ", type=" + getType() +
        '}';
  }
}
