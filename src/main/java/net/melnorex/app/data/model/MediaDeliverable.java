/*
 * A Deliverable that also carries media details and a typed id built from its key.
 */
package net.melnorex.app.data.model;

public interface MediaDeliverable extends Deliverable {
  MediaDeliverableId createDeliverableId();
  MediaDeliveryInfo getMediaInfo();

  class MediaDeliverableId extends DeliverableId {
    public MediaDeliverableId(long id) {
      this.modelId = id;
    }
  }
}
