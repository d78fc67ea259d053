package net.melnorex.app.ui.activities.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import io.realm.Realm;

import java.time.Duration;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import net.melnorex.app.R;
import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.data.model.Friend;
import net.melnorex.serverstub.ApiServerStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Connecting a calendar to a frame through CalendarSetupBottomSheet's steps, from the frame's calendar
 * overview. The frame's calendar status never arrives (the peer licence check refuses every peer), so the
 * sheet is opened with the call ActionClickListener2 makes once that status is known.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CalendarSetupJobsTest {
    private static final String ICS = "BEGIN:VCALENDAR\r\nVERSION:2.0\r\nBEGIN:VEVENT\r\nSUMMARY:Dentist\r\n"
            + "DTSTART:20270101T100000Z\r\nEND:VEVENT\r\nEND:VCALENDAR\r\n";
    private ApiServerStandIn server;
    private String peerId;
    private ACalendarOverview overview;

    @Before
    public void openOverviewOfAFrame() throws Exception {
        server = ApiServerStandIn.onDefaultPort();
        peerId = "cal-" + UUID.randomUUID();
        Realm realm = RealmHelper.getInstance().openDefaultRealm();
        realm.executeTransaction(r -> {
            Friend frame = r.createObject(Friend.class, peerId);
            frame.setName("Hall frame");
            frame.setProtocolVersion(10);
        });
        RealmHelper.getInstance().closeRealm(realm);
        overview = Robolectric.buildActivity(ACalendarOverview.class,
                new Intent(RuntimeEnvironment.getApplication(), ACalendarOverview.class).putExtra("EXTRA_PEER_ID", peerId))
                .setup().get();
    }

    private Fragment step() {
        shadowOf(Looper.getMainLooper()).idle();
        CalendarSetupBottomSheet sheet = (CalendarSetupBottomSheet)
                overview.getSupportFragmentManager().findFragmentByTag("CalendarSetupBottomSheet");
        return sheet.getChildFragmentManager().findFragmentById(R.id.calendarSetupComponent);
    }

    private void submit(StepGuideFragment guide, String url) throws Exception {
        guide.binding.icalUrlInput.setText(url);
        guide.binding.submitButton.performClick();
        guide.icalValidation.executor.submit(() -> { }).get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** iCal link: a link that serves no calendar is refused on the guide; a calendar link goes on to the
     *  frame request, which times out into the connection issue step because no licensed frame answers. */
    @Test
    public void icalCalendarGoesToTheFrameRequest() throws Exception {
        CalendarSetupBottomSheet.showWithSkipFlag(overview, peerId, "calendar_management", true);
        ((SelectProviderFragment) step()).binding.thirdProviderRow.performClick();
        StepGuideFragment guide = (StepGuideFragment) step();

        submit(guide, server.baseUrl() + "calendars/missing.ics");
        assertEquals(overview.getString(R.string.ical_url_not_reachable), guide.binding.icalUrlLayout.getError().toString());
        assertTrue(step() instanceof StepGuideFragment);

        submit(guide, server.putCalendar("dentist.ics", ICS));
        assertTrue(step() instanceof PleaseWaitFragment);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        Fragment issue = step();
        assertTrue(issue instanceof ConnectionIssueFragment);
        assertEquals("timeout", issue.requireArguments().getString("ERROR_CODE"));
    }

    /** A free frame with no calendar slot left: the sheet opens on the limit step. */
    @Test
    public void freeFrameWithoutSlotsReachesTheLimit() {
        CalendarSetupBottomSheet.showForPeer(overview, peerId, "calendar_management", null);
        assertTrue(step() instanceof LimitReachedFragment);
    }
}
