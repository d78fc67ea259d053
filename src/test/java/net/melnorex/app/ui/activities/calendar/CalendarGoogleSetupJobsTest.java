package net.melnorex.app.ui.activities.calendar;

import static net.melnorex.app.ui.activities.calendar.CalendarSetupJobsTest.chooseAndAccept;
import static net.melnorex.app.ui.activities.calendar.CalendarSetupJobsTest.providersFor;
import static net.melnorex.app.ui.activities.calendar.CalendarSetupJobsTest.step;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.util.List;

import net.melnorex.app.UserJourney;
import net.melnorex.framestub.FrameStandIn;
import net.melnorex.idpstub.CalendarSignInStandIn;
import net.melnorex.serverstub.ApiServerStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Two Google calendars connected to a paired frame from the app's start (its own JVM: a fresh launch). */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CalendarGoogleSetupJobsTest {
    @Test
    public void googleCalendarsAreSetUpAndListed() throws Exception {
        ApiServerStandIn.onDefaultPort();
        FrameStandIn frame = new FrameStandIn("Kitchen", "lic-cal");
        // Acceptance stays manual so chooseAndAccept can accept the calendars itself, as the
        // person at the frame.
        frame.autoAcceptCalendars = false;
        // Two slots, so Family and Work fill the frame and Holidays is the pick that hits the
        // limit.
        frame.maxCalendarCount = 2;
        try {
            UserJourney u = providersFor(frame);
            CalendarSignInStandIn.addCalendar("google", "ann@gmail.test", "family@group", "Family");
            CalendarSignInStandIn.addCalendar("google", "ann@gmail.test", "work@group", "Work");
            CalendarSignInStandIn.addCalendar("google", "ann@gmail.test", "holidays@group", "Holidays");
            u.tap("Google");
            // Waits until, after the Google sign-in, the sheet shows the list of calendars to
            // choose from.
            UserJourney.awaitRunning(() -> step(u) instanceof ChooseNativeCalendarFragment);
            u.tap("Family");
            u.tap("Work");
            // the frame's two free slots are taken: a third tells the free user the limit and stays unpicked
            UserJourney.touch(UserJourney.find("Holidays"));
            assertTrue(UserJourney.awaitRunning(() -> painted("Without Plus a frame shows 1 calendar.")));
            // No names are passed, so nothing more is tapped: it confirms the Family and Work
            // already picked and accepts every calendar the frame holds.
            chooseAndAccept(u, frame);
            u.tap("Done"); // the frame's calendars
            assertTrue(UserJourney.await(() -> UserJourney.texts().containsAll(List.of("Family", "Work"))));
            assertTrue(UserJourney.shownWhole("Family") && UserJourney.shownWhole("Work"));
        } finally {
            frame.stop();
        }
    }

    /** Whether a view with this text shows and is painted: its window drawn with it differs, where it stands, from the window drawn without it. */
    private static boolean painted(String text) {
        // A text absent from the screen counts as not painted, and find is only called once the
        // text is known to be there.
        if (!UserJourney.texts().contains(text)) return false;
        View view = UserJourney.find(text);
        Bitmap with = drawn(view.getRootView());
        // INVISIBLE keeps the view's layout space, so the second render differs only where the
        // view drew itself; the view is made visible again straight after.
        view.setVisibility(View.INVISIBLE);
        Bitmap without = drawn(view.getRootView());
        view.setVisibility(View.VISIBLE);
        int[] at = new int[2];
        // Both bitmaps are drawn from the root view, so the view's position in the window gives
        // the pixel range to compare.
        view.getLocationInWindow(at);
        for (int x = at[0]; x < at[0] + view.getWidth(); x++) {
            for (int y = at[1]; y < at[1] + view.getHeight(); y++) {
                // One differing pixel inside the view's bounds is enough; a view drawn exactly
                // like what lies behind it counts as not painted.
                if (with.getPixel(x, y) != without.getPixel(x, y)) return true;
            }
        }
        return false;
    }

    private static Bitmap drawn(View root) {
        // ARGB_8888 keeps full colour and alpha, so even a faint difference between the two
        // renders shows.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }
}
