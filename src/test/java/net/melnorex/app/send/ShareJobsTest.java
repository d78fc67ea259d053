package net.melnorex.app.send;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import android.content.Intent;
import android.net.Uri;
import java.io.File;
import java.util.ArrayList;
import net.melnorex.app.UserJourney;
import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.ui.activities.AAddRecipients;
import org.junit.Test;

/** Sharing photos into the app from another app. */
public class ShareJobsTest extends SendScreens {

    /** Job: another app shares two photos and a text; the text is refused, the two photos reach the frame as an external delivery. */
    @Test
    public void sharedPhotosReachTheFrameAndOtherFilesAreRefused() throws Exception {
        guestWithFrames("Kitchen");
        File note = new File(app.getFilesDir(), "note.txt");
        assertTrue(note.createNewFile() || note.exists());
        ArrayList<Uri> streams = new ArrayList<>();
        for (String path : new String[]{photo("A.jpg", 5).getPath(), photo("B.jpg", 6).getPath(), note.getPath()}) streams.add(Uri.parse("content://media" + path));
        AAddRecipients recipients = (AAddRecipients) user.follow(new Intent(Intent.ACTION_SEND_MULTIPLE).setType("*/*")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, streams).setClassName(app, AAddRecipients.class.getName()));
        UserJourney.settle();
        user.tap("OK");
        assertTrue(UserJourney.await(() -> recipients.delivery != null)); // the shared photos are copied in first
        long id = recipients.delivery.getId();
        assertEquals(Delivery.MediaSource.SOURCE_EXTERNAL, recipients.delivery.getMediaSourceType());
        sendTo(recipients);
        user.tap("OK");
        user.tap("Send 2 photos");
        send(id, 2);
    }
}
