/*
 * Checks IcalValidation.isCalendarUrl and the asynchronous IcalValidationTask against files put on
 * an ApiServerStandIn that is started on port 0 for each test. After each test the server is
 * stopped and the validator's executor is shut down. A served VCALENDAR text is accepted, even
 * with a byte-order mark and a blank line before it or spaces around the link. A plain text file,
 * a missing file, a JSON endpoint, a string that is not a link and a link to port 1 are refused.
 */
package net.melnorex.app.data.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.melnorex.serverstub.ApiServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The calendar setup's check of an iCal link, against calendar files the REST stand-in serves. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class IcalValidationTest {
    /**
     * A minimal calendar with CRLF line ends and one event.
     */
    private static final String ICS = "BEGIN:VCALENDAR\r\nVERSION:2.0\r\nBEGIN:VEVENT\r\nSUMMARY:Birthday\r\n"
            + "DTSTART:20270101T100000Z\r\nEND:VEVENT\r\nEND:VCALENDAR\r\n";
    private ApiServerStandIn server;
    private final IcalValidation validation = new IcalValidation();

    @Before
    public void startServer() throws IOException {
        server = ApiServerStandIn.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
        // shutdownNow stops the executor's threads so they don't outlive the test.
        validation.executor.shutdownNow();
    }

    @Test
    public void calendarLinkIsAcceptedAndResultReachesTheMainThread() throws Exception {
        String url = server.putCalendar("family.ics", ICS);
        List<Boolean> results = new ArrayList<>();
        // The task runs on the validator's executor and reports through the results callback.
        validation.executor.execute(new IcalValidationTask(validation, url, results::add));
        // Waits up to 10 seconds for an empty task queued behind the validation, then idles the
        // main looper, where the result is delivered, before reading it.
        validation.executor.submit(() -> { }).get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.size());
        assertTrue(results.get(0));
    }

    @Test
    public void byteOrderMarkBlankLinesAndSpacesAreAllowed() {
        String url = server.putCalendar("work.ics", "\uFEFF\r\n" + ICS);
        assertTrue(validation.isCalendarUrl(url));
        // The same link with spaces on both sides is still accepted.
        assertTrue(validation.isCalendarUrl("  " + url + "  "));
    }

    @Test
    public void badLinksAreRefused() {
        server.putCalendar("notes.txt", "Shopping list\nmilk\n");
        // The text file is served but does not start a calendar, so it is refused; the next links
        // fail on a missing file, a JSON endpoint and an unparseable string.
        assertFalse(validation.isCalendarUrl(server.baseUrl() + "calendars/notes.txt"));
        assertFalse(validation.isCalendarUrl(server.baseUrl() + "calendars/missing.ics"));
        assertFalse(validation.isCalendarUrl(server.baseUrl() + "api/config.json"));
        assertFalse(validation.isCalendarUrl("not a link"));
        assertFalse(validation.isCalendarUrl("http://127.0.0.1:1/closed.ics"));
    }
}
