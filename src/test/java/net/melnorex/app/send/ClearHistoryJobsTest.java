package net.melnorex.app.send;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import net.melnorex.app.R;
import net.melnorex.app.UserJourney;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Clearing the history, from the launch. */
public class ClearHistoryJobsTest extends SendScreens {

    /** Job: the user clears the history of the photo sent; with nothing left the list gives way to the empty text. */
    @Test
    public void clearedHistoryShowsTheEmptyText() throws Exception {
        shadowOf(sendPhotoAndOpenHistory(guestWithFrames("Kitchen"))).clickMenuItem(R.id.menu_clear);
        user.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(UserJourney.texts().contains(app.getString(R.string.history_empty)));
    }
}
