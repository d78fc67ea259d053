/*
 * Changes the stored state of one delivery inside a Realm transaction, with kind choosing the
 * change. The changes are: counting manual retries, finishing a delivery, clearing pending
 * calendar responses, moving unfinished deliverables to state 2, or the default step on the
 * media's reactions. Each branch first fetches the delivery by the stored id through
 * DeliveryRepository.findDelivery and then edits the managed objects in place within the
 * transaction. States are plain ints compared against 2 and 4.
 */
package unnamed;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Iterator;

import net.melnorex.app.data.DeliveryRepository;
import net.melnorex.app.data.helper.RealmCleanupHelper;
import net.melnorex.app.data.model.CalendarEventDelivery;
import net.melnorex.app.data.model.CalendarEventResponse;
import net.melnorex.app.data.model.Deliverable;
import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.data.model.DeliveryInfo;
import net.melnorex.app.data.model.MediaDeliverable;
import net.melnorex.app.data.model.MediaDeliveryInfo;
import net.melnorex.app.utilities.LogHelper;

public final class RealmDeliveryTransaction implements Realm.Transaction {
    public final byte kind;
    public final Delivery.DeliveryId deliveryId;

    public RealmDeliveryTransaction(Delivery.DeliveryId deliveryId, byte b) {
        this.kind = b;
        this.deliveryId = deliveryId;
    }

    @Override
    public final void execute(Realm realm) {
        byte kind = this.kind;

        Object obj = this.deliveryId;
        switch (kind) {
            case 1:
                Iterator iterator = DeliveryRepository.findDelivery(realm, (Delivery.DeliveryId) obj).getMediaDeliverables().iterator();
                while (iterator.hasNext()) {
                    DeliveryInfo deliveryInfo = ((MediaDeliverable) iterator.next()).getDeliveryInfo();
                    // Adds one manual retry to each media deliverable that is not at state 4 and
                    // still has recipients left. For example, two such items and one at state 4
                    // give two increments.
                    if (deliveryInfo.getState() != 4 && !deliveryInfo.getRemainingRecipients().isEmpty()) {
                        deliveryInfo.setNumberOfManualRetries(deliveryInfo.getNumberOfManualRetries() + 1);
                    }
                }
                return;
            case 2:
                Delivery delivery1 = DeliveryRepository.findDelivery(realm, (Delivery.DeliveryId) obj);
                // A delivery already at state 2 is only logged and left unchanged.
                if (delivery1.getState() == 2) {
                    LogHelper.logWarning();
                } else {
                    ArrayList arrayList = delivery1.getDeliverables();
                    // n8 stays 1 only while every deliverable seen has no remaining recipients.
                    // The first one with recipients drops it to 0, and the check is skipped from
                    // then on.
                    int n8 = 1;
                    Iterator iterator2 = arrayList.iterator();
                    while (iterator2.hasNext()) {
                        Deliverable deliverable = (Deliverable)iterator2.next();
                        // Every deliverable is set to state 4, whatever its recipients.
                        deliverable.getDeliveryInfo().setState(4);
                        if (n8 != 0) {
                            if (!deliverable.getDeliveryInfo().getRemainingRecipients().isEmpty()) {
                                n8 = 0;
                            }
                        }
                    }
                    // With no recipients left anywhere, the delivery is marked completed and Realm
                    // cleanup runs. Otherwise the delivery itself takes state 4.
                    if (n8 != 0) {
                        delivery1.setCompleted(true);
                        RealmCleanupHelper.cleanUp(realm);
                    } else {
                        delivery1.setState(4);
                    }
                }
                return;
            case 3:
                Delivery byDeliveryId = DeliveryRepository.findDelivery(realm, (Delivery.DeliveryId) obj);

                // A missing delivery is skipped; otherwise each pending response on each calendar
                // event is cleared.
                if (byDeliveryId != null) {
                    Iterator iterator4 = byDeliveryId.getCalendarEventDeliveries().iterator();

                    while (iterator4.hasNext()) {
                        Iterator iterator5 = ((CalendarEventDelivery) iterator4.next()).getResponses().iterator();

                        while (iterator5.hasNext()) {
                            CalendarEventResponse calendarEventResponse = (CalendarEventResponse) iterator5.next();
                            if (calendarEventResponse.isPending()) {
                                calendarEventResponse.setPending(false);
                            }
                        }
                    }
                }
                return;
            case 4:
                Delivery delivery2 = DeliveryRepository.findDelivery(realm, (Delivery.DeliveryId) obj);
                if (delivery2 != null) {
                    boolean b = false;
                    Iterator iterator6 = delivery2.getDeliverables().iterator();
                    while (iterator6.hasNext()) {
                        DeliveryInfo info = ((Deliverable)iterator6.next()).getDeliveryInfo();
                        // A deliverable not at state 4 that still has recipients goes to state 2,
                        // and b then moves the delivery itself to 2. For example, if every
                        // deliverable is at state 4, the delivery's state is left unchanged.
                        if (info.getState() != 4 && !info.getRemainingRecipients().isEmpty()) {
                            info.setState(2);
                            b = true;
                        }
                    }
                    if (b) {
                        delivery2.setState(2);
                    }
                }
                return;
            default:
                // Any other kind marks the unseen reactions to the delivery's media seen.
                DeliveryRepository.findMediaDeliveryInfos(DeliveryRepository.findDelivery(realm, (Delivery.DeliveryId) obj)).stream()
                        .map(MediaDeliveryInfo::getDeliveries).flatMap(RealmResults::stream)
                        .filter(new BackupFilterPredicate((byte) 16)).forEach(new SendFlowActionConsumer((byte) 9));
        }
    }
}
