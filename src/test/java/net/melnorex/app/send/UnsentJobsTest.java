package net.melnorex.app.send;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import net.melnorex.app.R;
import net.melnorex.app.UserJourney;
import net.melnorex.app.ui.activities.AAddRecipients;
import net.melnorex.app.ui.activities.AHistoryItem;

import org.junit.Test;

/** The history of a photo that one frame got while the other was off. */
public class UnsentJobsTest extends SendScreens {

    /** Job: the photo shows as sent to the kitchen frame (Forward) and unsent to the hall frame (Retry, Cancel); its
     *  item shows the photo and both frames below it; Retry while the hall is off says so; Cancel takes both buttons
     *  from the row, which shows the progress bar in their place (the unsent section's state 2). */
    @Test
    public void unsentRowRetriedWhileOfflineAndCancelled() throws Exception {
        AAddRecipients recipients = pick(guestWithFrames("Kitchen", "Hall"), 1);
        frames.get(1).stop();
        long id = recipients.delivery.getId();
        sendTo(recipients);
        user.tap("OK"); // the adjust screen's help
        user.tap("Next");
        startSendService(id);
        assertTrue(UserJourney.await(() -> frames.get(0).media.size() == 1 && info(id).getState() == 1));
        openHistory();
        assertTrue(shows(row("Kitchen"), "Forward") && !shows(row("Kitchen"), "Retry"));
        assertTrue(shows(row("Hall"), "Retry") && shows(row("Hall"), "Cancel delivery") && !shows(row("Hall"), "Forward"));

        AHistoryItem item = (AHistoryItem) user.tap("Kitchen");
        View photo = item.binding.imageView;
        assertTrue(UserJourney.await(() -> item.binding.imageView.imageViews.get(0).getDrawable() != null));
        assertTrue(photo.getWidth() > 0 && top(UserJourney.find("Kitchen")) >= top(photo) + photo.getHeight());
        assertTrue(top(UserJourney.find("Hall")) > top(UserJourney.find("Kitchen")));
        user.back();

        user.tap("Retry");
        assertTrue(UserJourney.texts().contains(app.getString(R.string.offline_try_again_later)));
        user.tap("OK");
        user.tap("Cancel delivery");
        assertFalse(shows(row("Hall"), "Retry") || shows(row("Hall"), "Cancel delivery"));
        assertEquals(View.VISIBLE, row("Hall").findViewById(R.id.progress_bar).getVisibility());
    }

    /** The history card that names this frame. */
    static View row(String frame) {
        View row = UserJourney.find(frame);
        while (row.getId() != R.id.history_card) row = (View) row.getParent();
        return row;
    }

    /** Whether a shown view in the row gives this word. */
    static boolean shows(View view, String word) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (word.contentEquals(String.valueOf(view.getContentDescription()))) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), word)) return true;
        }
        return false;
    }

    static int top(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[1];
    }
}
