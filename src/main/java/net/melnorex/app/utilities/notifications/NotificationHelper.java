/*
 * Builds, posts and cancels the app's notifications, reading settings from LocalData and records
 * from Realm. Reaction and calendar answer notifications share the reaction channel and group
 * "melnorex_reaction_group_id". That group's summary is posted with tag "summary" and id 2128.
 * showReactionNotification posts the summary first, and then hands its builder to a Glide target
 * that posts the notification only when the thumbnail load ends. cancelNotification drops the
 * summary again once no group member is left shown.
 */
package net.melnorex.app.utilities.notifications;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import androidx.appcompat.R;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.TaskStackBuilder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.util.Executors;
import com.google.android.material.color.MaterialColors;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.Arrays;
import java.util.Objects;

import java.io.File;

import net.melnorex.app.MainApplication;
import net.melnorex.app.data.FriendRepository;
import net.melnorex.app.data.DeliveryRepository;
import net.melnorex.app.data.LocalData;
import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.data.model.MediaDeliverable;
import net.melnorex.app.data.model.Reaction;
import net.melnorex.app.ui.activities.AGalleryPicker;
import net.melnorex.app.ui.activities.AHistory;
import net.melnorex.app.ui.activities.AHistoryItem;
import net.melnorex.app.utilities.FileHelper;
import net.melnorex.app.utilities.LogHelper;
import net.melnorex.protocol.PBReaction;

/**
 * Helper class used to build, show and cancel notifications.
 */
public class NotificationHelper {
  /** Cancels the shown notifications about frames' premium access, those whose group names premium. */
  public static void clearPremiumNotifications(Context context) {
    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    for (StatusBarNotification notification : notificationManager.getActiveNotifications()) {
      if (notification.getGroupKey().contains("premium")) {
        // A notification posted with a tag can't be cancelled by its id alone, so the tag is
        // passed too.
        notificationManager.cancel(notification.getTag(), notification.getId());
      }
    }
  }

  /**
   * Cancels notification i, then checks whether any notification in the reaction group, other than
   * the summary, is still shown.
   */
  public static void cancelNotification(int i) {
    Context context = MainApplication.appContext;
    NotificationManagerCompat.from(context).cancel(i);
    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    StatusBarNotification[] notifications = notificationManager.getActiveNotifications();
    // The summary is filtered out so it doesn't count as a remaining member, and an empty list
    // also counts as none left.
    boolean matchesNone = notifications.length == 0 || Arrays.stream(notifications).filter(n -> !"summary".equals(n.getTag())).noneMatch(n -> n.getGroupKey().contains("melnorex_reaction_group_id"));
    if (matchesNone) {
      // Tag and id must match those used when the summary is posted in showReactionNotification.
      notificationManager.cancel("summary", 2128);
    }
  }


  /**
   * Tells that a frame answered a calendar event, under the reaction settings and channel. The same
   * frame and event always give the same id, so a changed answer replaces the shown one. A tap
   * opens the history.
   */
  public static void showCalendarEventAnswerNotification(long eventId, String peerId, boolean isAccepted) {
    // A missing preference counts as enabled.
    if (!LocalData.getInstance().preferences.getBoolean("REACTIONS_NOTIFICATIONS_ENABLED", true)) {
      return;
    }
    Context context = MainApplication.appContext;
    Realm realm = RealmHelper.getInstance().openDefaultRealm();
    Friend friend = FriendRepository.getFriendByPeerId(realm, peerId);
    // Falls back to the peer id when no friend matches.
    String name = friend != null ? friend.getName() : peerId;
    // The name is read before closing, since Realm objects can't be used after their realm is
    // closed.
    RealmHelper.getInstance().closeRealm(realm);
    int id = Objects.hash(peerId, eventId);
    String text = context.getString(isAccepted ? net.melnorex.app.R.string.notification_event_accepted : net.melnorex.app.R.string.notification_event_declined, name);
    PendingIntent activity = PendingIntent.getActivity(context, id, new Intent(context, AHistory.class), 201326592);
    // Joining the reaction group makes cancelNotification count this notification before it drops
    // the summary.
    NotificationManagerCompat.from(context).notify(id, new NotificationCompat.Builder(context, "melnorex_reaction_photo_channel").setSmallIcon(net.melnorex.app.R.drawable.ic_notification).setContentTitle(context.getString(net.melnorex.app.R.string.notification_event_answer_title)).setContentText(text).setAutoCancel(true).setContentIntent(activity).setGroup("melnorex_reaction_group_id").build());
  }

  /**
   * Posts the notification for the reaction with id j under notification id i, which is also the
   * request code of both pending intents. It returns early, posting nothing for the reaction, when
   * reaction notifications are off or the reaction or its deliverable can't be found.
   */
  public static void showReactionNotification(int i, long j) {
    if (!LocalData.getInstance().preferences.getBoolean("REACTIONS_NOTIFICATIONS_ENABLED", true)) {
      return;
    }
    Context context = MainApplication.appContext;
    Resources resources = context.getResources();
    Realm realm = RealmHelper.getInstance().openDefaultRealm();
    RealmQuery query = realm.where(Reaction.class);
    query.equalTo("id", j);
    Reaction reaction = (Reaction) query.findFirst();
    // Each early return closes the realm it opened.
    if (reaction == null) {
      LogHelper.logWarning("NotificationHelper", "Couldn't find reaction for reactionID: " + j);
      RealmHelper.getInstance().closeRealm(realm);
      return;
    }
    // The system's large icon width is used for both sides of the square thumbnail request.
    int dimensionPixelSize = resources.getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
    // The summary is only posted on API 24 and up, and only when no member of the reaction group
    // is shown. setOnlyAlertOnce keeps a repost from alerting again.
    if (Build.VERSION.SDK_INT >= 24) {
      NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
      StatusBarNotification[] notifications = notificationManager.getActiveNotifications();
      boolean matchesNone = notifications.length == 0 || Arrays.stream(notifications).filter(n -> !"summary".equals(n.getTag())).noneMatch(n -> n.getGroupKey().contains("melnorex_reaction_group_id"));
      if (matchesNone) {
        notificationManager.notify("summary", 2128, new NotificationCompat.Builder(context, "melnorex_reaction_photo_channel").setSmallIcon(2131231050).setAutoCancel(true).setGroupSummary(true).setOnlyAlertOnce(true).setGroup("melnorex_reaction_group_id").build());
      }
    }
    MediaDeliverable.MediaDeliverableId deliverableId = DeliveryRepository.findDeliverableIdForInfo(reaction.getMediaDeliveryInfo().getMediaDeliveryInfoId());
    // By this point the summary may already be posted and stays so.
    if (deliverableId == null) {
      RealmHelper.getInstance().closeRealm(realm);
      return;
    }
    // A model id of -1 is treated as invalid, logged, and reported to Crashlytics.
    if (deliverableId.modelId == -1L) {
      LogHelper.logWarning("NotificationHelper", "Delivery ID was -1");
      LogHelper.logToCrashlytics(Log.WARN, "NotificationHelper", "Delivery ID was -1");
      RealmHelper.getInstance().closeRealm(realm);
      return;
    }
    // Swiping the notification away sends this dismissed action to NotificationBroadcastReceiver.
    Intent intent = new Intent(context, NotificationBroadcastReceiver.class);
    intent.setAction("net.melnorex.app.NOTIFICATION_DISMISSED");
    PendingIntent broadcast = PendingIntent.getBroadcast(context, i, intent, 201326592);
    // Without a token, a tap opens only the gallery picker. Otherwise it builds a back stack of
    // gallery picker, history and the history item for this deliverable, so back goes through
    // each.
    PendingIntent activity = UserAccountData.getInstance().isTokenMissing() ? PendingIntent.getActivity(context, i, new Intent(context, AGalleryPicker.class), 201326592) : TaskStackBuilder.create(context).addNextIntentWithParentStack(new Intent(context, AGalleryPicker.class)).addNextIntentWithParentStack(new Intent(context, AHistory.class)).addNextIntent(new Intent(context, AHistoryItem.class).putExtra("HISTORY_DELIVERY_CHILD_ID", deliverableId.modelId)).getPendingIntent(i, 201326592);
    int textOrdinal = PBReaction.Reaction.ReactionType.forNumber(reaction.getType()).ordinal();
    // LOVE, LAUGH and SAD (ordinals 1 to 3) have their own texts; SURPRISED and any other the general one.
    String text = resources.getString(textOrdinal != 1 ? textOrdinal != 2 ? textOrdinal != 3 ? 2131886709 : 2131886712 : 2131886711 : 2131886708, reaction.getFriend().getName());
    int titleOrdinal = PBReaction.Reaction.ReactionType.forNumber(reaction.getType()).ordinal();
    // Ordinals 1 to 4 each pick their own name resource, and any other falls back to 2131886713.
    // For example, ordinal 2 picks 2131886704, which is inserted into the title format below.
    int reactionNameRes = titleOrdinal != 1 ? titleOrdinal != 2 ? titleOrdinal != 3 ? titleOrdinal != 4 ? 2131886713 : 2131886707 : 2131886706 : 2131886704 : 2131886705;
    String title = resources.getString(2131886713, resources.getString(reactionNameRes));
    // Closing waits until the friend name and reaction type have been read into plain values.
    RealmHelper.getInstance().closeRealm(realm);
    NotificationCompat.Builder group = new NotificationCompat.Builder(context, "melnorex_reaction_photo_channel").setSmallIcon(2131231050).setContentTitle(title).setContentText(text).setAutoCancel(true).setOnlyAlertOnce(true).setStyle(new NotificationCompat.BigTextStyle().bigText(text)).setDeleteIntent(broadcast).setContentIntent(activity).setColor(MaterialColors.getColor(context, R.attr.colorPrimary, "")).setGroup("melnorex_reaction_group_id");
    // The notification is posted by the target under id i once the thumbnail load ends, after this
    // method has returned.
    NotificationHelper$1 target = new NotificationHelper$1(dimensionPixelSize, dimensionPixelSize, group, context, i);
    File thumbnailFile = FileHelper.getThumbnailFile(deliverableId);
    // centerCrop fills the square target without stretching the thumbnail.
    RequestBuilder requestBuilder = Glide.with(context).asBitmap().load(thumbnailFile).apply(new RequestOptions().centerCrop());
    requestBuilder.into(target);
  }
}
