/*
 * Runs against a Realm and returns the set of ValueMapper kind-7 results for the current peer's
 * calendars whose source equals the byte given at construction. The peer id is read from the view
 * model at apply time, so a later change to peerId is picked up.
 */
package unnamed;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import net.melnorex.app.data.CalendarRepository;
import net.melnorex.app.data.model.Calendar;
import net.melnorex.app.ui.activities.calendar.CalendarSetupViewModel;

public final class CalendarPeerQuery implements Function {
    public final byte source;
    public final CalendarSetupViewModel viewModel;

    public CalendarPeerQuery(CalendarSetupViewModel calendarSetupViewModel, int i) {
        this.viewModel = calendarSetupViewModel;
        // The int is narrowed to a byte, so values outside -128..127 wrap; for example, 300
        // becomes 44.
        this.source = (byte) i;
    }

    // Collects the mapped values of the peer's calendars that come from the given source.
    @Override
    public final Object apply(Object obj) {
        Realm realm = (Realm) obj;
        CalendarRepository.getInstance();
        String peerId = this.viewModel.peerId;
        RealmQuery query = realm.where(Calendar.class);
        query.equalTo("peerId", peerId);
        // The peer filter runs first, and the source filter is applied as a second query over
        // those results.
        RealmQuery query2 = query.findAll().where();
        query2.equalTo("source", (int) this.source);
        // Collecting to a Set drops equal mapped values, so two calendars that map alike count
        // once.
        return (Set) query2.findAll().stream().map(new ValueMapper((byte) 7)).collect(Collectors.toSet());
    }
}
