package net.melnorex.app.data.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A calendar shared with a frame, as last reported by that frame. It is stored once per calendar
 * and frame, under the id buildCompositeId gives.
 */
public class Calendar extends RealmObject {
  @PrimaryKey public String compositeId;
  public String peerId;
  public String calendarId;
  public String remoteId;
  public String name;
  public int color;
  public int state;
  public int source;
  public int provider;
  public boolean hasError;
  public int errorCode;
  public String error;
  public long lastSync;

  /**
   * The primary key of a frame's calendar: its calendar id and the frame's peer id.
   */
  public static String buildCompositeId(Object calendarId, String peerId) {
    return calendarId + "@" + peerId;
  }

  public static String buildPrimaryKey(Object calendarId, String peerId) {
    return buildCompositeId(calendarId, peerId);
  }

  public String getCalendarId() {
    return calendarId;
  }

  public void setCalendarId(String calendarId) {
    this.calendarId = calendarId;
  }

  public void setPeerId(String peerId) {
    this.peerId = peerId;
  }

  public void setRemoteId(String remoteId) {
    this.remoteId = remoteId;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public int getColor() {
    return color;
  }

  public void setColor(int color) {
    this.color = color;
  }

  public int getState() {
    return state;
  }

  public void setState(int state) {
    this.state = state;
  }

  /**
   * The state under the name the list screens use.
   */
  public int getStatus() {
    return getState();
  }

  public void setStatus(int status) {
    setState(status);
  }

  public void setSource(int source) {
    this.source = source;
  }

  public void setProvider(int provider) {
    this.provider = provider;
  }

  public void setHasError(boolean hasError) {
    this.hasError = hasError;
  }

  public int getErrorCode() {
    return errorCode;
  }

  public void setErrorCode(int errorCode) {
    this.errorCode = errorCode;
  }

  public void setError(String error) {
    this.error = error;
  }

  /**
   * When the frame last synced this calendar, in milliseconds since the epoch.
   */
  public long getTimestamp() {
    return lastSync;
  }

  public void setLastSync(long lastSync) {
    this.lastSync = lastSync;
  }
}
