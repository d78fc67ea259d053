package net.melnorex.app.utilities.sending;

import io.realm.Realm;

import java.util.Date;
import java.util.Iterator;

import net.melnorex.app.data.model.Deliverable;
import net.melnorex.app.data.model.DeliveryInfo;

/**
 * Records how one deliverable of a send run ended. Reaching every recipient settles it (state 0)
 * and takes it off the run's list; otherwise it waits for a resend (state 1) and the automatic
 * retry is counted. Either way the attempt time is stamped. After the run's last deliverable the
 * sender's delivery is settled (0) when the whole run succeeded, else left for the resend (1).
 */
public final class DeliverableResultTransaction implements Realm.Transaction {
    public final DeliverySender sender;
    public final DeliveryInfo info;
    public final boolean allSent;
    public final Iterator<Deliverable> iterator;
    public final boolean completedSuccessfully;

    public DeliverableResultTransaction(DeliverySender sender, DeliveryInfo info, boolean allSent, Iterator<Deliverable> iterator, boolean completedSuccessfully) {
        this.sender = sender;
        this.info = info;
        this.allSent = allSent;
        this.iterator = iterator;
        this.completedSuccessfully = completedSuccessfully;
    }

    @Override
    public final void execute(Realm realm) {
        if (this.allSent) {
            this.info.setState(0);
            this.iterator.remove();
        } else {
            this.info.setState(1);
            this.info.setNumberOfAutomaticRetries(this.info.getNumberOfAutomaticRetries() + 1);
        }
        this.info.setSendAttemptTimestamp(new Date());
        if (!this.iterator.hasNext()) {
            this.sender.delivery.setState(this.completedSuccessfully ? 0 : 1);
        }
    }
}
