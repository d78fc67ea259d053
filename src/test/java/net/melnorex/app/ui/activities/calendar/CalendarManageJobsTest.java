package net.melnorex.app.ui.activities.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.Realm;

import java.util.UUID;

import net.melnorex.app.R;
import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.data.model.Calendar;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.sdg.ThreadSafeSDGController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A frame's calendars, stored as TaggedCallback stores the frame's calendar statuses: overview, details, removal. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CalendarManageJobsTest {
    private String peerId;
    private ACalendarDetails detailsScreen;

    @Before
    public void openTheDetailsOfAFramesCalendar() {
        peerId = "mg-" + UUID.randomUUID();
        Realm realm = RealmHelper.getInstance().openDefaultRealm();
        realm.executeTransaction(r -> {
            r.createObject(Friend.class, peerId).setProtocolVersion(10);
            Calendar calendar = r.createObject(Calendar.class, Calendar.buildPrimaryKey(77L, peerId));
            calendar.setPeerId(peerId);
            calendar.setCalendarId("77");
            calendar.setName("Family");
        });
        RealmHelper.getInstance().closeRealm(realm);

        ACalendarOverview overview = Robolectric.buildActivity(ACalendarOverview.class,
                new Intent(RuntimeEnvironment.getApplication(), ACalendarOverview.class).putExtra("EXTRA_PEER_ID", peerId))
                .setup().get();
        RecyclerView list = overview.binding.calendarList;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();

        Intent details = shadowOf(overview).getNextStartedActivity();
        detailsScreen = Robolectric.buildActivity(ACalendarDetails.class, details).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void overviewOpensTheCalendarsDetails() {
        assertEquals("Family", detailsScreen.calendar.getName());
        assertEquals("Family", detailsScreen.binding.nameText.getText().toString());
    }

    /** Remove: confirmed, the CalendarRemove goes to the frame; no licensed frame acknowledges it, so the
     *  failed receipt comes back, and the calendar is still dropped here and the screen closes with a note. */
    @Test
    public void removingTheCalendarDropsItAndClosesTheDetails() {
        shadowOf(detailsScreen).clickMenuItem(R.id.delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ThreadSafeSDGController.instance.callOrDefault(() -> null, null);
        shadowOf(Looper.getMainLooper()).idle();

        Realm realm = RealmHelper.getInstance().openDefaultRealm();
        assertNull(realm.where(Calendar.class).equalTo("compositeId", Calendar.buildCompositeId(77L, peerId)).findFirst());
        RealmHelper.getInstance().closeRealm(realm);
        assertEquals(detailsScreen.getString(R.string.general_error_unable_to_complete_action), ShadowToast.getTextOfLatestToast());
        assertTrue(detailsScreen.isFinishing());
    }
}
