/*
 * Realm transaction that marks a stored calendar with status 4 and then enqueues a
 * CalendarUpdateTask for it on the shared controller. A calendar number of -1 skips the database
 * step and always enqueues. Any other number looks up the calendar by the composite id built from
 * the number and the string argument.
 */
package unnamed;

import androidx.media3.common.util.Clock;
import androidx.media3.exoplayer.upstream.experimental.SlidingWeightedAverageBandwidthStatistic;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.Deque;
import java.util.Objects;

import net.melnorex.app.data.model.Calendar;
import net.melnorex.app.sdg.ThreadSafeSDGController;

public final class CalendarSaveTransaction implements Realm.Transaction {
    public final long longArg;
    public final Object objectArg;

    public CalendarSaveTransaction(long value, Object obj) {
        this.longArg = value;
        this.objectArg = obj;
    }

    @Override
    public final void execute(Realm realm) {
        String str = (String) this.objectArg;
        long calendarNumber = this.longArg;
        if (calendarNumber != -1) {
            String compositeId = Calendar.buildCompositeId(calendarNumber, str);
            RealmQuery query = realm.where(Calendar.class);
            query.equalTo("compositeId", compositeId);
            Calendar calendar = (Calendar) query.findFirst();
            // A missing calendar, or one already in status 3, 4 or 5, ends the transaction with
            // nothing enqueued, so a repeat run for the same id stops here once an earlier run has
            // set status 4.
            if (calendar == null || calendar.getStatus() == 5 || calendar.getStatus() == 3 || calendar.getStatus() == 4) {
                return;
            }
            calendar.setStatus(4);
        }
        ThreadSafeSDGController threadSafeSDGController = ThreadSafeSDGController.instance;
        Objects.requireNonNull(threadSafeSDGController);
        threadSafeSDGController.enqueue(new CalendarUpdateTask(str, calendarNumber));
    }
}
