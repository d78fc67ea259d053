package net.melnorex.app.send;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import android.content.Intent;
import android.net.Uri;
import java.io.File;
import java.util.ArrayList;
import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.ui.activities.AAddRecipients;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Sharing photos into the app from another app (issue 7). */
public class ShareJobsTest extends SendScreens {

    /** Job: another app shares two photos and a text; the photos become an external delivery, the text is refused. */
    @Test
    public void sharedPhotosBecomeADeliveryAndOtherFilesAreRefused() throws Exception {
        File note = new File(app.getFilesDir(), "note.txt");
        assertTrue(note.createNewFile() || note.exists());
        ArrayList<Uri> streams = new ArrayList<>();
        for (String path : new String[]{photo("A.jpg", 5).getPath(), photo("B.jpg", 6).getPath(), note.getPath()}) streams.add(Uri.parse("content://media" + path));
        Intent share = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("*/*").putParcelableArrayListExtra(Intent.EXTRA_STREAM, streams)
                .setClassName(app, AAddRecipients.class.getName());
        AAddRecipients recipients = (AAddRecipients) open(share);
        waitIdle();
        assertEquals(2, recipients.delivery.getImageDeliveries().size());
        assertEquals(Delivery.MediaSource.SOURCE_EXTERNAL, recipients.delivery.getMediaSourceType());
        assertNotNull(ShadowDialog.getLatestDialog());
    }
}
