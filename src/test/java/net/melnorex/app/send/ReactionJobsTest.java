package net.melnorex.app.send;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
import org.robolectric.android.controller.ActivityController;

/** A frame's reaction to a photo sent to it, over push (issue 27: from the launch; issue 31: the rules that ignore one or keep its notice). */
public class ReactionJobsTest extends SendScreens {

    /** Job: the kitchen frame loves the photo sent to it; its sealed push is opened, the photo's history row counts
     *  it and the Interactions tab is badged; the notification opens the photo's item; once that is left, the badge goes.
     *  A reaction from a frame the app has not paired and one to a photo it never sent are ignored; once the user has
     *  turned reaction notices off in the system's settings, a new reaction is counted but no notice tells of it. */
    @Test
    public void framesReactionIsShownNotifiedAndSeen() throws Exception {
        AGalleryPicker picker = guestWithFrames("Kitchen");
        FrameStandIn kitchen = frames.get(0);
        AHistory history = (AHistory) sendPhotoAndOpenHistory(picker);
        long photo = kitchen.media.keySet().iterator().next();

        react(kitchen, 7, photo, PBReaction.Reaction.ReactionType.LOVE, 1);

        BadgeDrawable badge = history.navBarNavigation.bottomNav.getOrCreateBadge(R.id.nav_interactions);
        assertTrue(UserJourney.await(() -> reactions("Kitchen").equals("1")));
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

        // A frame never paired with this phone, and the kitchen frame on a photo this phone never sent: ignored;
        // the kitchen frame's next reaction is counted and told of.
        FrameStandIn porch = new FrameStandIn("Porch", "lic-send");
        frames.add(porch);
        react(porch, 8, photo, PBReaction.Reaction.ReactionType.SAD, 1);
        react(kitchen, 9, photo + 1, PBReaction.Reaction.ReactionType.SAD, 2);
        react(kitchen, 10, photo, PBReaction.Reaction.ReactionType.LAUGH, 2);
        assertTrue(UserJourney.await(() -> "Kitchen laughed at your photo".equals(text(notifications, kitchen, photo))));
        assertEquals("2", reactions("Kitchen"));
        assertNull(shadowOf(notifications).getNotification(Objects.hash(porch.peerId, photo)));
        assertNull(shadowOf(notifications).getNotification(Objects.hash(kitchen.peerId, photo + 1)));

        // Reaction notices turned off in the system's settings of the app, which the Notifications row opens
        user.tap("More");
        user.tap("Location and settings");
        user.tap("Notifications");
        ActivityController<?> settings = user.screens.get(user.screens.size() - 1);
        settings.pause().stop();
        notifications.getNotificationChannel("melnorex_reaction_photo_channel").setImportance(NotificationManager.IMPORTANCE_NONE);
        settings.restart().resume(); // restart starts it too
        UserJourney.settle();
        user.back();
        user.tap("Interactions");
        react(kitchen, 11, photo, PBReaction.Reaction.ReactionType.SAD, 3);
        assertTrue(UserJourney.await(() -> reactions("Kitchen").equals("3")));
        waitIdle();
        assertEquals("Kitchen laughed at your photo", text(notifications, kitchen, photo));
    }

    /** The frame's Reaction (10), as it writes it, sealed for this phone and handed over by Firebase as a push. */
    private static void react(FrameStandIn frame, long id, long media, PBReaction.Reaction.ReactionType type, long pushIndex) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeInt64(PBReaction.Reaction.REACTION_ID_FIELD_NUMBER, id);
        out.writeSInt64(PBReaction.Reaction.MEDIA_ID_FIELD_NUMBER, media);
        out.writeEnum(PBReaction.Reaction.TYPE_FIELD_NUMBER, type.getNumber());
        out.writeInt64(PBReaction.Reaction.PUSH_INDEX_FIELD_NUMBER, pushIndex);
        out.flush();
        byte[] sealed = frame.encryptedMessage(ThreadSafeSDGController.instance.getPeerId(), 10, bytes.toByteArray());
        Robolectric.buildService(MelnorexFirebaseMessagingService.class).create().get().onMessageReceived(
                new RemoteMessage.Builder("app@fcm.googleapis.com").addData("type", "encrypted_message").addData("sender", frame.peerId)
                        .addData("message", Base64.encodeToString(sealed, Base64.NO_WRAP)).build());
    }

    /** The reaction count the photo's history row shows. */
    private static String reactions(String frame) {
        return String.valueOf(((TextView) UnsentJobsTest.row(frame).findViewById(R.id.history_reaction_count)).getText());
    }

    /** The text of the notice shown for this frame's reaction to the photo, or null. */
    private static String text(NotificationManager notifications, FrameStandIn frame, long photo) {
        Notification notice = shadowOf(notifications).getNotification(Objects.hash(frame.peerId, photo));
        return notice == null ? null : String.valueOf(notice.extras.getCharSequence(Notification.EXTRA_TEXT));
    }
}
