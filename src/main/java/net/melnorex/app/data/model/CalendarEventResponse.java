package net.melnorex.app.data.model;

import io.realm.RealmObject;

/**
 * One recipient's answer to a calendar event delivery. pendingSync stays set until the answer has
 * been sent on; isUnseen marks answers the user has not looked at yet.
 */
public class CalendarEventResponse extends RealmObject {
  public String id;
  public int response;
  public boolean pendingSync;
  public boolean isUnseen;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  /**
   * The answer given, which the reaction counter groups the responses by.
   */
  public int getEventType() {
    return response;
  }

  public void setResponse(int response) {
    this.response = response;
  }

  public boolean isPending() {
    return pendingSync;
  }

  public void setPendingSync(boolean pendingSync) {
    this.pendingSync = pendingSync;
  }

  public void setPending(boolean pending) {
    setPendingSync(pending);
  }
}
