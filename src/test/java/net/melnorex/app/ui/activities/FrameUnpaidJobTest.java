package net.melnorex.app.ui.activities;

import static org.junit.Assert.assertEquals;

import net.melnorex.protocol.PBBasic;

import org.junit.Test;

public class FrameUnpaidJobTest extends FrameJourney {

    /** Job: unpaid, the frame's photos (dimmed), its backup and the frame's request for premium access each open Plus. */
    @Test
    public void plusFeaturesOfAFrameOpenPlus() throws Exception {
        paired(null);
        user.tap("Frames");
        AAdministrateFriend details = (AAdministrateFriend) user.tap("Kitchen");
        assertEquals(0.5f, details.binding.framePhotosButton.getAlpha(), 0f);
        assertEquals(ASubscription.class, user.tap("Photos on this frame").getClass());
        user.back();
        assertEquals(ASubscription.class, user.tap("No backup").getClass());
        user.back();
        frameAsksForPremium(PBBasic.PermissionRequest.PermissionRequestReason.NONE);
        assertEquals(ASubscription.class, user.tap("Get Plus").getClass());
    }
}
