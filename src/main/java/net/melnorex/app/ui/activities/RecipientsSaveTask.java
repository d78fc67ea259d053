/*
 * Saves a chosen set of gallery items as the current delivery while the add-recipients screen is
 * still usable, then refreshes its recipients and closes its dialog. Both modes look up the
 * delivery by the locally stored image id, and they rewrite it in a Realm transaction only when
 * the selection differs from what it holds. Mode 0 tags the media as forwarded from a frame, and
 * other modes tag it as external. Mode 0 sets the preview id only after a rewrite, and other modes
 * set it on every run.
 */
package net.melnorex.app.ui.activities;

import java.util.HashSet;
import java.util.Set;

import net.melnorex.app.data.DeliveryRepository;
import net.melnorex.app.data.LocalData;
import net.melnorex.app.data.SessionData;
import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.data.model.MediaDeliverable;

public final class RecipientsSaveTask implements Runnable {

    public final Set items;
    public final AAddRecipients activity;
    public final int mode;

    public RecipientsSaveTask(AAddRecipients activity, HashSet items, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // The whole step is skipped when the Realm is closed or the activity is finishing
                // or destroyed, because the queries and view updates below need both alive. In
                // that case the dialog is also left open.
                if (!activity.realm.isClosed()
                        && !activity.isDestroyed() && !activity.isFinishing()) {
                    Delivery d = DeliveryRepository.findDelivery(activity.realm, LocalData.getInstance().getImageId());
                    // Checking first avoids a write transaction when the user kept the same items.
                    if (DeliveryRepository.hasSelectionChanged(items, d)) {
                        activity.realm.executeTransaction(AddRecipientsTask.deliveryOf(items, null,
                                Delivery.MediaSource.SOURCE_FORWARDED_FROM_FRAME));

                        // Pick the first item that has been selected as the preview
                        d = DeliveryRepository.findDelivery(activity.realm, LocalData.getInstance().getImageId());
                        SessionData sd = SessionData.getInstance();
                        sd.mediaDeliverableId = ((MediaDeliverable) d.getMediaDeliverables().get(0))
                                .createDeliverableId();
                        activity.gallerySelectionManager.notifySelectionCleared();
                    }

                    activity.populateRecipients();
                    if (activity.dialog != null) {
                        activity.dialog.dismiss();
                    }
                }
                break;
            default:
                if (!activity.realm.isClosed()
                        && !activity.isDestroyed() && !activity.isFinishing()) {
                    Delivery d = DeliveryRepository.findDelivery(activity.realm, LocalData.getInstance().getImageId());
                    if (DeliveryRepository.hasSelectionChanged(items, d)) {
                        activity.realm.executeTransaction(AddRecipientsTask.deliveryOf(items, null,
                                Delivery.MediaSource.SOURCE_EXTERNAL));

                        // The delivery is read again after the transaction so that d holds the
                        // rewritten delivery before its first media item is read below.
                        d = DeliveryRepository.findDelivery(activity.realm, LocalData.getInstance().getImageId());
                    }

                    // Pick the first item that has been selected as the preview
                    SessionData sd = SessionData.getInstance();
                    // Unlike mode 0, the preview id is refreshed even when the selection did not
                    // change. This needs the delivery to hold at least one media deliverable.
                    sd.mediaDeliverableId = ((MediaDeliverable) d.getMediaDeliverables().get(0))
                            .createDeliverableId();
                    activity.gallerySelectionManager.notifySelectionCleared();

                    activity.populateRecipients();
                    if (activity.dialog != null) {
                        activity.dialog.dismiss();
                    }
                }
                break;
        }
    }
}
