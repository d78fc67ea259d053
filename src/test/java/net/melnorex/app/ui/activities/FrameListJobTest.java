package net.melnorex.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import java.io.FileOutputStream;

import net.melnorex.app.R;
import net.melnorex.app.UserJourney;
import net.melnorex.app.utilities.FriendAdapter;
import net.melnorex.app.utilities.QrCodeScanner;
import net.melnorex.codescannerstub.CodeScannerStandIn;
import net.melnorex.framestub.FrameStandIn;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class FrameListJobTest extends FrameJourney {

    /** The list row showing the frame of that name. */
    static FriendAdapter.ViewHolder row(AAdministrateFriends screen, String name) {
        // Only the children attached to the RecyclerView are searched. A row that is not bound
        // yet, or is scrolled out of view, yields null, so callers poll.
        RecyclerView list = screen.binding.friendsRecyclerView;
        for (int i = 0; i < list.getChildCount(); i++) {
            FriendAdapter.ViewHolder row = (FriendAdapter.ViewHolder) list.getChildViewHolder(list.getChildAt(i));
            // The name must match the row's text exactly.
            if (name.equals(row.binding.name.getText().toString())) {
                return row;
            }
        }
        return null;
    }

    /**
     * Job: two frames paired, one from a pairing link another app opens, one by the code the camera scans from its
     * screen; the list shows both online; a frame going offline shows so in the open list and details.
     */
    @Test
    public void listTwoFramesOnline() throws Exception {
        FrameStandIn hall = new FrameStandIn("Hall", "frame-licence");
        try {
            user.guest("Ann");
            UserJourney.trust("frame-licence");
            user.tap("Frames");
            // Android hands the link's VIEW intent to the screen whose filter takes it
            Context app = RuntimeEnvironment.getApplication();
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("melnorex://pair#code=" + frame.showPairingCode(60)));
            // setClassName makes the intent explicit for the activity that resolveActivity chose
            // from the filters.
            user.follow(link.setClassName(app, app.getPackageManager().resolveActivity(link, 0).activityInfo.name));
            AAdministrateFriends list = (AAdministrateFriends) user.tap("Frames");
            assertTrue(UserJourney.awaitRunning(() -> row(list, "Kitchen") != null));
            // The QR code is 300 px square and encodes the app's pairing-code format filled with
            // the hall frame's code.
            Bitmap qr = QrCodeScanner.generateQrCodeBitmap(300, list.getString(R.string.pairing_code_qr_code_format, hall.showPairingCode(60)));
            try (FileOutputStream out = new FileOutputStream(CodeScannerStandIn.cameraImage(list))) {
                // PNG is lossless, so the quality argument of 100 changes nothing.
                qr.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            shadowOf(list).clickMenuItem(R.id.action_scan_pairing_code);
            assertTrue(UserJourney.awaitRunning(() -> row(list, "Hall") != null));
            // Kitchen paired before Hall, so its status is read once without polling.
            assertEquals("Online", row(list, "Kitchen").binding.status.getText().toString());
            assertTrue(UserJourney.await(() -> "Online".equals(row(list, "Hall").binding.status.getText().toString())));
            hall.stop();
            // Only the loss of "Online" is checked, not which text replaces it.
            assertTrue(UserJourney.await(() -> !"Online".equals(row(list, "Hall").binding.status.getText().toString())));
            AAdministrateFriend details = (AAdministrateFriend) user.tap("Kitchen");
            assertTrue(UserJourney.await(() -> "Online".equals(details.binding.statusText.getText().toString())));
            frame.stop();
            assertTrue(UserJourney.await(() -> !"Online".equals(details.binding.statusText.getText().toString())));
        } finally {
            // Stopping the hall frame here as well means a failed assertion before the first stop
            // still stops it.
            hall.stop();
        }
    }
}
