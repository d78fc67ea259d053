/*
 * Handles clicks for several screens, with the action picked by type: opening an alert's link,
 * selecting a gallery video, cancelling an unsent delivery, or retrying one. Cancelling logs an
 * analytics event and writes state 2 for the delivery in Realm. Retrying writes state 1 and starts
 * the sending service in the foreground if any remaining recipient is online. Otherwise it shows a
 * dialog saying why the send cannot go through.
 */
package net.melnorex.app.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Iterator;

import net.melnorex.app.MainApplication;
import net.melnorex.app.R;
import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.data.model.AppAlert;
import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.data.model.MediaDeliverable;
import net.melnorex.app.data.model.ModelIdBase;
import net.melnorex.app.utilities.media.LocalVideo;
import net.melnorex.app.utilities.sending.SendMediaService;

public final class MultiActionClickListener implements View.OnClickListener {
	public final int type;
	public final Object first;

	public final Object second;

	public MultiActionClickListener(int type, Object first, Object second) {
		this.type = type;
		this.first = first;
		this.second = second;
	}

	/** The alert button of AlertDialogRunnable: opens the alert's link (type 0). */
	public MultiActionClickListener(AppAlert alert, Activity activity) {
		this(0, alert, activity);
	}

	@Override
	public final void onClick(View view) {
		// The type picks both the action and the casts: 0 is alert and activity, 1 is a
		// gallery video (the shared selection takes it), 2 is unsent holder and delivery, and
		// others are section and delivery.
		switch (type) {
			case 0:
				Intent intent = new Intent("android.intent.action.VIEW");
				// The alert's imageUrl serves as the link, and a VIEW intent lets the system
				// choose the app that opens it.
				intent.setData(Uri.parse(((AppAlert) first).imageUrl));
				((Activity) second).startActivity(intent);
				return;
			case 1:
				GallerySelectionManager.getInstance().onMediaClick((LocalVideo) second);
				return;
			case 2:
				HistoryUnsentSection.ViewHolder viewHolder = (HistoryUnsentSection.ViewHolder) first;
				// Both listeners are cleared before cancelling, so another tap on this row cannot
				// fire a cancel again.
				viewHolder.actionButton.setOnClickListener(null);
				viewHolder.cardView.setOnClickListener(null);
				Delivery delivery = (Delivery) second;
				String deliveryId = String.valueOf(delivery.getDeliveryId().modelId);
				AnalyticsEvents events = new AnalyticsEvents("DELIVERY_CANCEL_BTN_PRESSED");
				BaseBundle bundle = events.bundle;
				bundle.putString("EVENT_SOURCE", "HISTORY_OVERVIEW");
				bundle.putString("DELIVERY_ID", deliveryId);
				events.send();
				Delivery.DeliveryId cancelledId = delivery.getDeliveryId();
				// The realm is opened just for this transaction and closed right after;
				// executeTransaction runs the state change on this thread before returning.
				Realm realm = RealmHelper.getInstance().openDefaultRealm();
				realm.executeTransaction(new net.melnorex.app.data.DeliveryStateTransaction(cancelledId, 2));
				RealmHelper.getInstance().closeRealm(realm);
				return;
			default:
				HistoryUnsentSection historyUnsentSection = (HistoryUnsentSection) first;
				// getClass() throws NullPointerException on a null section before any work is
				// done.
				historyUnsentSection.getClass();
				Delivery retryDelivery = (Delivery) second;
				/* Retry right away if any recipient is online */
				for (MediaDeliverable mediaDeliverable : (ArrayList<MediaDeliverable>) retryDelivery.getVisualDeliverables()) {
					// Only recipients still remaining are checked, so those already delivered to
					// do not count toward an immediate retry.
					Iterator friendIterator = mediaDeliverable.getDeliveryInfo().getRemainingRecipients().iterator();
					while (friendIterator.hasNext()) {
						if (FriendHelper.isOnline((Friend) friendIterator.next())) {
							Delivery.DeliveryId retryDeliveryId = retryDelivery.getDeliveryId();
							Realm openDefaultRealm = RealmHelper.getInstance().openDefaultRealm();
							openDefaultRealm.executeTransaction(new net.melnorex.app.data.DeliveryStateTransaction(retryDeliveryId, 1));
							RealmHelper.getInstance().closeRealm(openDefaultRealm);
							ModelIdBase modelId = retryDelivery.getDeliveryId();
							Context context = MainApplication.appContext;
							LogHelper.logDebugTrace("retrySendDelivery() called with: context = [" + context + "], deliveryID = [" + modelId
									+ "], shouldShowNotification = [true]");
							// A modelId of -1 starts no service; only a stack trace is logged.
							if (modelId.modelId != -1L) {
								Intent retryIntent = new Intent(context, SendMediaService.class);
								retryIntent.putExtra("DELIVERY_ID", modelId.modelId);
								retryIntent.putExtra("SHOULD_NOTIFY", true);
								retryIntent.putExtra("SENDING_SOURCE", "MANUAL_RETRY");
								// Starting as a foreground service lets the send begin even when
								// the app is not in front; ContextCompat picks the right call for
								// the running Android version.
								ContextCompat.startForegroundService(context, retryIntent);
							} else {
								LogHelper.logStackTrace();
							}
							// Returning after the first online recipient means the state write and
							// service start happen at most once per click.
							return;
						}
					}
				}
				// Reached only when no remaining recipient is online; both dialogs below use the
				// section's activity as their context.
				Context unsentContext = historyUnsentSection.activity;
				for (MediaDeliverable mediaDeliverable : (ArrayList<MediaDeliverable>) retryDelivery.getVisualDeliverables()) {
					Iterator friendIterator = mediaDeliverable.getDeliveryInfo().getRemainingRecipients().iterator();
					while (friendIterator.hasNext()) {
						Friend friend = (Friend) friendIterator.next();
						// The first recipient that is a managed pairing with a protocol version below 8
						// shows this dialog instead of the offline message.
						if (Friend.Origin.valueOf(friend.getOrigin()) == Friend.Origin.MANAGED_PAIRINGS && friend.getProtocolVersion() < 8) {
							DialogHelper.showSimpleDialog(unsentContext, R.string.frideo_cannot_send_messages_to_freed_pairings)
									.setTitle(unsentContext.getString(R.string.frideo_host_not_set_up));
							return;
						}
					}
				}
				// Shown when no remaining recipient is online and none is a managed pairing below
				// version 8.
				DialogHelper.showSimpleDialog(unsentContext, R.string.offline_try_again_later);
				return;
		}
	}
}
