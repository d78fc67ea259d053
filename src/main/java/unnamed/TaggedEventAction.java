/*
 * Realm write transaction that records a response for a calendar event delivery. It searches the
 * delivery's responses for one with the given id; if one exists it is updated, otherwise a new one
 * is created and attached. In both cases the stored int becomes the response and the record is
 * flagged as pending sync. execute casts first to the delivery and second to the id string.
 */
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

public final class TaggedEventAction implements Realm.Transaction {
    // Selects which action this instance performs.
    public final byte kind;
    public final int value;
    public final Object first;
    public final Object second;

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
        // A linear search stops at the first response whose id equals the given id; if none
        // matches, the loop leaves the result null. Because id.equals is called on the given id, a
        // null id throws NullPointerException, while a stored response with a null id simply does
        // not match.
        Iterator it = calendarEventDelivery.getResponses().iterator();
        while (true) {
            if (!it.hasNext()) {
                calendarEventResponse = null;
                break;
            }
            calendarEventResponse = (CalendarEventResponse) it.next();
            if (id.equals(calendarEventResponse.getId())) {
                break;
            }
        }
        // The same int is written on both paths, so update and create store identical response
        // values.
        int response = this.value;
        if (calendarEventResponse != null) {
            calendarEventResponse.setResponse(response);
            // Returning here keeps an existing match from being duplicated in the list.
            calendarEventResponse.setPendingSync(true);
            return;
        }
        // createObject must run inside a write transaction, which execute provides. Adding the new
        // object to the delivery's list links it to the delivery. For example, an id with no match
        // creates one object, and the responses list grows by one.
        CalendarEventResponse calendarEventResponse2 = (CalendarEventResponse) realm.createObject(CalendarEventResponse.class);
        calendarEventResponse2.setId(id);
        calendarEventResponse2.setResponse(response);
        calendarEventResponse2.setPendingSync(true);
        calendarEventDelivery.getResponses().add(calendarEventResponse2);
    }
}
