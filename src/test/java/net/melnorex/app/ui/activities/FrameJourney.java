package net.melnorex.app.ui.activities;

import android.util.Base64;

import com.google.firebase.messaging.RemoteMessage;
import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import net.melnorex.app.UserJourney;
import net.melnorex.app.firebase_cloud_msg.MelnorexFirebaseMessagingService;
import net.melnorex.framestub.FrameStandIn;
import net.melnorex.protocol.PBBasic;
import net.melnorex.serverstub.ApiServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The frame jobs from the app's launch: a new user pairs the frame stand-in by the code it shows, its
 * licence trusted by the test's own call. One job per class: the app's state lives on from its launch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public abstract class FrameJourney {
    final FrameStandIn frame = new FrameStandIn("Kitchen", "frame-licence");
    final UserJourney user = new UserJourney();

    @Before
    public void startServer() throws IOException {
        ApiServerStandIn.onDefaultPort();
    }

    @After
    public void stopFrame() {
        frame.stop();
    }

    /** A guest, or (with a store product) a new account's user who logs in; the frame paired. Returns the e-mail. */
    String paired(String product) throws Exception {
        String email = null;
        if (product == null) {
            user.guest("Ann");
        } else {
            email = user.logIn(ApiServerStandIn.onDefaultPort(), product);
            user.tap("Skip");
        }
        UserJourney.trust("frame-licence");
        user.addFrame(frame);
        return email;
    }

    /** The frame asks for premium access (PermissionRequest 27, for the reason given), sealed for the app; Firebase delivers it to the app's service. */
    void frameAsksForPremium(PBBasic.PermissionRequest.PermissionRequestReason reason) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeEnum(PBBasic.PermissionRequest.TYPES_FIELD_NUMBER, PBBasic.PermissionType.VIEW_PHOTOS.getNumber());
        out.writeEnum(PBBasic.PermissionRequest.REASON_FIELD_NUMBER, reason.getNumber());
        out.flush();
        String sealed = Base64.encodeToString(frame.encryptedMessage(frame.pairings.get(0), 27, bytes.toByteArray()), Base64.NO_WRAP);
        Robolectric.buildService(MelnorexFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com")
                .addData("type", "encrypted_message").addData("sender", frame.peerId).addData("message", sealed).build());
        UserJourney.settle();
    }
}
