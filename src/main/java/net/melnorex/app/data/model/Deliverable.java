/*
 * Contract for an item a delivery sends: recipient check, sending mode, media availability, send
 * state.
 */
package net.melnorex.app.data.model;

public interface Deliverable {
  boolean isDeliverableTo(Friend recipient);
  boolean isDeliveredDirectly();
  boolean isMediaAvailable();

  DeliveryInfo getDeliveryInfo();

  class DeliverableId extends ModelIdBase {}
}
