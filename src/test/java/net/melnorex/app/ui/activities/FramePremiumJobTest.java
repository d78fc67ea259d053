package net.melnorex.app.ui.activities;

import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.google.firebase.messaging.RemoteMessage;
import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;

import net.melnorex.app.UserJourney;
import net.melnorex.app.firebase_cloud_msg.MelnorexFirebaseMessagingService;
import net.melnorex.protocol.PBBasic;
import net.melnorex.serverstub.ApiServerStandIn;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FramePremiumJobTest extends FrameJourney {

    /** Job: a premium user grants the premium access the paired frame asks for; the server gives it to the frame. */
    @Test
    public void framePremiumRequestGranted() throws Exception {
        ApiServerStandIn server = ApiServerStandIn.onDefaultPort();
        String email = paired("melnorex_premium_subscription");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeEnum(PBBasic.PermissionRequest.TYPES_FIELD_NUMBER, PBBasic.PermissionType.VIEW_PHOTOS.getNumber());
        out.writeEnum(PBBasic.PermissionRequest.REASON_FIELD_NUMBER, PBBasic.PermissionRequest.PermissionRequestReason.FEATURE_GATE.getNumber());
        out.flush();
        // The frame hands its request, sealed for the app, to push; Firebase delivers it to the app's service.
        String sealed = Base64.encodeToString(frame.encryptedMessage(frame.pairings.get(0), 27, bytes.toByteArray()), Base64.NO_WRAP);
        Robolectric.buildService(MelnorexFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com")
                .addData("type", "encrypted_message").addData("sender", frame.peerId).addData("message", sealed).build());
        UserJourney.settle();
        user.tap("Get Plus");
        assertTrue(UserJourney.await(() -> server.premiumFrames(email).contains(frame.peerId)));
    }
}
