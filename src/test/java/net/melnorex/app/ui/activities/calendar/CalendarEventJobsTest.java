package net.melnorex.app.ui.activities.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.UUID;

import net.melnorex.app.R;
import net.melnorex.app.data.DeliveryRepository;
import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.data.model.CalendarEventDelivery;
import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.ui.activities.AHistoryEventItem;
import net.melnorex.app.utilities.sending.SendMediaService;
import net.melnorex.protocol.PBCalendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Creating an event and sending it to a frame: ACreateEvent, APreviewEvent, the send gate of ASendEventTo. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CalendarEventJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private String peerId;
    private ACreateEvent create;

    @Before
    public void openCreateEventForAFrame() {
        peerId = "ev-" + UUID.randomUUID();
        Realm realm = RealmHelper.getInstance().openDefaultRealm();
        realm.executeTransaction(r -> {
            Friend frame = r.createObject(Friend.class, peerId);
            frame.setProtocolVersion(10);
            frame.setOrigin(Friend.Origin.SDG.name());
        });
        RealmHelper.getInstance().closeRealm(realm);
        ArrayList<String> frames = new ArrayList<>();
        frames.add(peerId);
        create = Robolectric.buildActivity(ACreateEvent.class,
                new Intent(app, ACreateEvent.class).putStringArrayListExtra("extra_selected_frames", frames)).setup().get();
    }

    /** Title, preview, send through the app's screens; returns the preview screen. */
    private APreviewEvent sendEvent(String title) {
        create.binding.titleInput.setText(title);
        create.binding.actionButton.performClick();
        Intent preview = shadowOf(create).getNextStartedActivityForResult().intent;
        assertEquals(APreviewEvent.class.getName(), preview.getComponent().getClassName());
        APreviewEvent previewEvent = Robolectric.buildActivity(APreviewEvent.class, preview).setup().get();
        previewEvent.binding.button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return previewEvent;
    }

    /** The event is stored as a delivery to the frame and handed to SendMediaService, and the calendar
     *  menu opens with its "event sent" note. (SendMediaService's send stops at the peer licence check.) */
    @Test
    public void eventIsStoredAndHandedToTheSender() {
        String title = "Birthday " + UUID.randomUUID();
        APreviewEvent previewEvent = sendEvent(title);

        Realm realm = RealmHelper.getInstance().openDefaultRealm();
        CalendarEventDelivery event = realm.where(CalendarEventDelivery.class).equalTo("title", title).findFirst();
        assertNotNull(event);
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(SendMediaService.class.getName(), service.getComponent().getClassName());
        Delivery delivery = realm.where(Delivery.class).equalTo("id", service.getLongExtra("DELIVERY_ID", -1)).findFirst();
        assertEquals(peerId, delivery.getRecipients().get(0).getPeerId());
        RealmHelper.getInstance().closeRealm(realm);
        Intent menu = shadowOf(previewEvent).getNextStartedActivity();
        assertTrue(menu.getBooleanExtra("extra_show_event_sent_snackbar", false));
    }

    /** The frame's answer, stored as SDGMessageHandler stores message 48, shows on the event's history screen. */
    @Test
    public void framesAnswerShowsOnTheEventsHistory() {
        String title = "Picnic " + UUID.randomUUID();
        sendEvent(title);
        Realm realm = RealmHelper.getInstance().openDefaultRealm();
        long id = realm.where(CalendarEventDelivery.class).equalTo("title", title).findFirst().getId();
        RealmHelper.getInstance().closeRealm(realm);
        DeliveryRepository.saveCalendarEventResponse(id, PBCalendar.SendCalendarEventResponse.EventAnswer.DECLINED.getNumber(), peerId);

        AHistoryEventItem item = Robolectric.buildActivity(AHistoryEventItem.class,
                new Intent(app, AHistoryEventItem.class).putExtra("HISTORY_DELIVERY_ID", id)).setup().get();
        RecyclerView list = item.binding.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        TextView label = list.getChildAt(list.getChildCount() - 1).findViewById(R.id.event_text);
        assertEquals("Declined", label.getText().toString());
    }

    @Test
    public void eventWithoutTitleIsNotPreviewed() {
        create.binding.titleInput.setText("   ");
        create.binding.actionButton.performClick();
        assertEquals(create.getString(R.string.calendar_event_title_missing), create.binding.titleInputLayout.getError().toString());
        assertNull(shadowOf(create).getNextStartedActivityForResult());
    }

    /** Sending an event needs the subscription: without it, ASendEventTo opens the subscription screen. */
    @Test
    public void sendEventToWithoutSubscriptionOpensThePaywall() {
        ASendEventTo sendTo = Robolectric.buildActivity(ASendEventTo.class).create().get();
        assertTrue(sendTo.isFinishing());
        assertTrue(shadowOf(sendTo).getNextStartedActivity().getComponent().getClassName().contains("Subscription"));
    }
}
