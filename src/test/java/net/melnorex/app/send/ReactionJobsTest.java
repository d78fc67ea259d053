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

/** A frame's reaction to a photo sent to it, over push, from the launch; and the rules that ignore one or keep its notice. */
public class ReactionJobsTest extends SendScreens {

    /** Job: the kitchen frame loves the photo sent to it; its sealed push is opened, the photo's history row counts
     *  it and the Interactions tab is badged; the notification opens the photo's item; once that is left, the badge goes.
     *  A reaction from a frame this phone never paired and one to a photo it never sent are ignored; once the user has
     *  turned reaction notices off in the system's settings, a new reaction is kept but no notice tells of it. */
    @Test
    public void framesReactionIsShownNotifiedAndSeen() throws Exception {
        AGalleryPicker picker = guestWithFrames("Kitchen");
        FrameStandIn kitchen = frames.get(0);
        AHistory history = (AHistory) sendPhotoAndOpenHistory(picker);
        long photo = kitchen.media.keySet().iterator().next();
        FrameStandIn porch = new FrameStandIn("Porch", "lic-send"); // never paired
        frames.add(porch);

        react(porch, 6, photo, PBReaction.Reaction.ReactionType.SAD, 1);
        react(kitchen, 5, photo + 1, PBReaction.Reaction.ReactionType.SAD, 1);
        react(kitchen, 7, photo, PBReaction.Reaction.ReactionType.LOVE, 1);

        BadgeDrawable badge = history.navBarNavigation.bottomNav.getOrCreateBadge(R.id.nav_interactions);
        assertTrue(UserJourney.await(() -> "1".contentEquals(((TextView) UnsentJobsTest.row("Kitchen").findViewById(R.id.history_reaction_count)).getText())));
        assertTrue(badge.isVisible());
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        assertTrue(UserJourney.await(() -> shadowOf(notifications).getNotification(Objects.hash(kitchen.peerId, photo)) != null));
        Notification notification = shadowOf(notifications).getNotification(Objects.hash(kitchen.peerId, photo));
        assertEquals("Kitchen loves your photo", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNull(shadowOf(notifications).getNotification(Objects.hash(porch.peerId, photo)));
        assertNull(shadowOf(notifications).getNotification(Objects.hash(kitchen.peerId, photo + 1)));

        Intent[] opens = shadowOf(notification.contentIntent).getSavedIntents();
        AHistoryItem item = (AHistoryItem) user.follow(opens[opens.length - 1]);
        assertEquals("1", item.binding.reactionCount.getText().toString());
        user.back();
        assertFalse(badge.isVisible());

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
        BadgeDrawable tab = ((AHistory) user.tap("Interactions")).navBarNavigation.bottomNav.getOrCreateBadge(R.id.nav_interactions);
        react(kitchen, 8, photo, PBReaction.Reaction.ReactionType.SAD, 2);
        assertTrue(UserJourney.await(tab::isVisible));
        waitIdle();
        assertNull(shadowOf(notifications).getNotification(Objects.hash(kitchen.peerId, photo))); // the history shown cleared the earlier one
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
}
