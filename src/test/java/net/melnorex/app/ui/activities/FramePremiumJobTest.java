package net.melnorex.app.ui.activities;

import static org.junit.Assert.assertTrue;

import net.melnorex.app.UserJourney;
import net.melnorex.protocol.PBBasic;
import net.melnorex.serverstub.ApiServerStandIn;

import org.junit.Test;

public class FramePremiumJobTest extends FrameJourney {

    /** Job: a premium user grants the premium access the paired frame asks for; the server gives it to the frame. */
    @Test
    public void framePremiumRequestGranted() throws Exception {
        ApiServerStandIn server = ApiServerStandIn.onDefaultPort();
        String email = paired("melnorex_premium_subscription");
        frameAsksForPremium(PBBasic.PermissionRequest.PermissionRequestReason.FEATURE_GATE);
        user.tap("Get Plus");
        assertTrue(UserJourney.await(() -> server.premiumFrames(email).contains(frame.peerId)));
    }
}
