package net.melnorex.app.send;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.util.Base64;
import android.widget.TextView;

import com.google.android.material.badge.BadgeDrawable;
import com.google.firebase.messaging.RemoteMessage;
import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.util.Objects;

import net.melnorex.app.R;
import net.melnorex.app.UserJourney;
import net.melnorex.app.firebase_cloud_msg.MelnorexFirebaseMessagingService;
import net.melnorex.app.sdg.ThreadSafeSDGController;
import net.melnorex.app.ui.activities.AGalleryPicker;
import net.melnorex.app.ui.activities.AHistory;
import net.melnorex.app.ui.activities.AHistoryItem;
import net.melnorex.framestub.FrameStandIn;
import net.melnorex.protocol.PBReaction;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A frame's reaction to a photo sent to it, over push (issue 27: from the launch). */
public class ReactionJobsTest extends SendScreens {

    /** Job: the kitchen frame loves the photo sent to it; its sealed push is opened, the photo's history row counts
     *  it and the Interactions tab is badged; the notification opens the photo's item; once that is left, the badge goes. */
    @Test
    public void framesReactionIsShownNotifiedAndSeen() throws Exception {
        AGalleryPicker picker = guestWithFrames("Kitchen");
        FrameStandIn kitchen = frames.get(0);
        AHistory history = (AHistory) sendPhotoAndOpenHistory(picker);
        long photo = kitchen.media.keySet().iterator().next();

        ByteArrayOutputStream bytes = new ByteArrayOutputStream(); // the frame's Reaction (10), as it writes it
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeInt64(PBReaction.Reaction.REACTION_ID_FIELD_NUMBER, 7);
        out.writeSInt64(PBReaction.Reaction.MEDIA_ID_FIELD_NUMBER, photo);
        out.writeEnum(PBReaction.Reaction.TYPE_FIELD_NUMBER, PBReaction.Reaction.ReactionType.LOVE.getNumber());
        out.writeInt64(PBReaction.Reaction.PUSH_INDEX_FIELD_NUMBER, 1);
        out.flush();
        byte[] sealed = kitchen.encryptedMessage(ThreadSafeSDGController.instance.getPeerId(), 10, bytes.toByteArray());
        Robolectric.buildService(MelnorexFirebaseMessagingService.class).create().get().onMessageReceived(
                new RemoteMessage.Builder("app@fcm.googleapis.com").addData("type", "encrypted_message").addData("sender", kitchen.peerId)
                        .addData("message", Base64.encodeToString(sealed, Base64.NO_WRAP)).build());

        BadgeDrawable badge = history.navBarNavigation.bottomNav.getOrCreateBadge(R.id.nav_interactions);
        assertTrue(UserJourney.await(() -> "1".contentEquals(((TextView) UnsentJobsTest.row("Kitchen").findViewById(R.id.history_reaction_count)).getText())));
        assertTrue(badge.isVisible());
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        assertTrue(UserJourney.await(() -> shadowOf(notifications).getNotification(Objects.hash(kitchen.peerId, photo)) != null));
        Notification notification = shadowOf(notifications).getNotification(Objects.hash(kitchen.peerId, photo));
        assertEquals("Kitchen loves your photo", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        Intent[] opens = shadowOf(notification.contentIntent).getSavedIntents();
        AHistoryItem item = (AHistoryItem) user.follow(opens[opens.length - 1]);
        assertEquals("1", item.binding.reactionCount.getText().toString());
        user.back();
        assertFalse(badge.isVisible());
    }
}
