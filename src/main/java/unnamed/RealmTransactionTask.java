/*
 * Applies one of two bulk edits to a fixed set of Delivery query results inside a Realm
 * transaction, so the caller's transaction commits all the changes together. Variant 0 marks every
 * delivery trashed and then runs a cleanup over the realm. Any other variant raises the retry
 * counters on deliverables that still have recipients.
 */
package unnamed;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Iterator;

import net.melnorex.app.data.helper.RealmCleanupHelper;
import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.data.model.DeliveryInfo;
import net.melnorex.app.data.model.MediaDeliverable;
import net.melnorex.app.ui.activities.AHistory;

public final class RealmTransactionTask implements Realm.Transaction {
    public final byte variant;
    public final RealmResults results;

    public RealmTransactionTask(RealmResults realmResults, byte b) {
        this.variant = b;
        this.results = realmResults;
    }

    @Override // io.realm.Realm.Transaction
    public final void execute(Realm realm) {
        int i = this.variant;
        RealmResults realmResults = this.results;
        switch (i) {
            case 0:
                int i2 = AHistory.defaultCode;
                Iterator it = realmResults.iterator();
                                while (it.hasNext()) {
                    Object next = it.next();
                    ((Delivery) next).setTrashed(true);
                }
                // The cleanup runs after every result has been flagged, inside the same
                // transaction, so it sees the trashed state.
                RealmCleanupHelper.cleanUp(realm);
                return;
            default:
                Iterator it2 = realmResults.iterator();
                while (it2.hasNext()) {
                    Object next2 = it2.next();
                    Iterator it3 = ((Delivery) next2).getDeliverables().iterator();
                    while (it3.hasNext()) {
                        DeliveryInfo info = ((MediaDeliverable) it3.next()).getDeliveryInfo();
                        // Only deliverables whose state is not 4 and that still list recipients
                        // are changed. For those, both counters rise together; for example,
                        // retries go from 2 to 3 and back-off goes from 1 to 2.
                        if (info.getState() != 4 && !info.getRemainingRecipients().isEmpty()) {
                            info.setNumberOfAutomaticRetries(info.getNumberOfAutomaticRetries() + 1);
                            info.setBackOffCount(info.getBackOffCount() + 1);
                        }
                    }
                }
                return;
        }
    }
}
