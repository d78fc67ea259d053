package unnamed;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import io.realm.Realm;

import java.util.Iterator;

import net.melnorex.app.data.model.CalendarEventDelivery;
import net.melnorex.app.data.model.CalendarEventResponse;

/**
 * One object serving three interfaces: Realm transaction, critical section and listener event.
 * Each entry point casts first and second to its own types, so only the entry point matching the
 * constructor arguments works.
 */
public final class TaggedEventAction implements ListenerSet.Event, Realm.Transaction, SynchronizationGuard.CriticalSection {
    // Selects which action this instance performs.
    public final byte kind;
    public final int value;
    public final Object first;
    public final Object second;

    /**
     * Always kind 2, which invoke handles in its default branch.
     */
    public TaggedEventAction(Player.PositionInfo first, Player.PositionInfo second, int value) {
        this.kind = 2;
        this.value = value;
        this.first = first;
        this.second = second;
    }

    public TaggedEventAction(Object first, Object second, int value, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.value = value;
    }

    @Override // io.realm.Realm.Transaction
    public final void execute(Realm realm) {
        CalendarEventResponse calendarEventResponse;
        CalendarEventDelivery calendarEventDelivery = (CalendarEventDelivery) this.first;
        String id = (String) this.second;
        Iterator it = calendarEventDelivery.getResponses().iterator();
        while (true) {
            if (!it.hasNext()) {
                calendarEventResponse = null;
                break;
            }
            calendarEventResponse = (CalendarEventResponse) it.next();
            // Calling equals on id means a stored response with a null id never matches.
            if (id.equals(calendarEventResponse.getId())) {
                break;
            }
        }
        int response = this.value;
        if (calendarEventResponse != null) {
            calendarEventResponse.setResponse(response);
            calendarEventResponse.setPendingSync(true);
            return;
        }
        // No entry matched, so a new response is created through the realm and added to the
        // delivery's list.
        CalendarEventResponse calendarEventResponse2 = (CalendarEventResponse) realm.createObject(CalendarEventResponse.class);
        calendarEventResponse2.setId(id);
        calendarEventResponse2.setResponse(response);
        calendarEventResponse2.setPendingSync(true);
        calendarEventDelivery.getResponses().add(calendarEventResponse2);
    }

    /**
     * Passes value + 1 to d.a with the transport context; for example, value 2 passes 3.
     */
    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public final Object execute() {
        ((Uploader) this.first).d.a((TransportContext) this.second, this.value + 1);
        return null;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object target) {
        // Kind 0 hands event time, media item and value to DefaultAnalyticsCollector.m0. Every
        // other kind, including 2 from the first constructor, passes old and new positions to
        // SimpleBasePlayer.C.
        switch (this.kind) {
            case 0:
                DefaultAnalyticsCollector.m0((AnalyticsListener.EventTime) this.first, (MediaItem) this.second, this.value, (AnalyticsListener) target);
                return;
            default:
                Player.PositionInfo oldPosition = (Player.PositionInfo) this.first;
                Player.PositionInfo newPosition = (Player.PositionInfo) this.second;
                Player.Listener listener = (Player.Listener) target;
                SimpleBasePlayer.C(this.value, oldPosition, newPosition, listener);
                return;
        }
    }
}
