package net.melnorex.app.data.model;

import io.realm.RealmObject;

/**
 * One recipient's answer to a calendar event delivery. isUnseen (the pending flag) is set when the
 * answer arrives and cleared once the user has looked at the event.
 */
public class CalendarEventResponse extends RealmObject {
  public String id;
  public int response;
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
    return isUnseen;
  }

  public void setPendingSync(boolean pendingSync) {
    this.isUnseen = pendingSync;
  }

  public void setPending(boolean pending) {
    setPendingSync(pending);
  }
}
