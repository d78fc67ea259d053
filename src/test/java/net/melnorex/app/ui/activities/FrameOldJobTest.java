/*
 * Drives a paired frame that reports protocol version 2 through the user's screens. Its share
 * button is drawn at half opacity, and tapping it shows an incompatibility dialog instead of a
 * code. When the frame asks for premium access, granting it shows an update-required dialog.
 */
package net.melnorex.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import net.melnorex.app.R;
import net.melnorex.app.UserJourney;
import net.melnorex.protocol.PBBasic;
import net.melnorex.serverstub.ApiServerStandIn;

import org.junit.Test;

public class FrameOldJobTest extends FrameJourney {

    /** Job: a frame of protocol 2 can't hand out a code (sharing dimmed), and its premium access needs an update (protocol 16). */
    @Test
    public void oldFrameCantShareAndNeedsAnUpdateForPremium() throws Exception {
        ApiServerStandIn server = ApiServerStandIn.onDefaultPort();
        frame.version = 2;
        String email = paired("melnorex_premium_subscription");
        user.tap("Frames");
        AAdministrateFriend details = (AAdministrateFriend) user.tap("Kitchen");
        assertEquals(0.5f, details.binding.shareButton.getAlpha(), 0f);
        user.tap("Share this frame");
        UserJourney.find(details.getString(R.string.dialog_frame_incompatible_message));
        user.tap("OK");
        frameAsksForPremium(PBBasic.PermissionRequest.PermissionRequestReason.ACCESS_EXPIRED);
        user.tap("Get Plus");
        assertTrue(UserJourney.await(() -> UserJourney.texts().contains(details.getString(R.string.dialog_frame_update_required_message))));
        // Checked only after the dialog shows, so an empty list means the grant was withheld
        // rather than still on its way.
        assertTrue(server.premiumFrames(email).isEmpty());
    }
}
