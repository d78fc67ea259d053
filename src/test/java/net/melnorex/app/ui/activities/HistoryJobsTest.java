package net.melnorex.app.ui.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.messaging.RemoteMessage;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.melnorex.app.R;
import net.melnorex.app.data.DataRepository;
import net.melnorex.app.data.LocalData;
import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.data.model.CalendarEventDelivery;
import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.data.model.DeliveryInfo;
import net.melnorex.app.firebase_cloud_msg.MelnorexFirebaseMessagingService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A delivered event's screen and notices through the app's own screens and handlers (the history of
 * sent photos and the frames' reactions: send/UnsentJobsTest, ReactionJobsTest, ClearHistoryJobsTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class HistoryJobsTest {

    /** Screens opened by a test; closed after it, so their Realm listeners go with them. */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
    }

    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    private static <T> T find(Class<T> type, long id) {
        Realm realm = RealmHelper.getInstance().openDefaultRealm();
        Object found = realm.where((Class) type).equalTo("id", id).findFirst();
        T copy = found == null ? null : (T) realm.copyFromRealm((io.realm.RealmModel) found);
        RealmHelper.getInstance().closeRealm(realm);
        return copy;
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** A delivered calendar event (its id + 1); returns the delivery's id. */
    private static long storeEvent() {
        long id = DataRepository.generateRandomId();
        Realm realm = RealmHelper.getInstance().openDefaultRealm();
        realm.executeTransaction(r -> {
            CalendarEventDelivery event = r.createObject(CalendarEventDelivery.class, id + 1);
            event.setTitle("Picnic");
            event.setDeliveryInfo(r.createObject(DeliveryInfo.class, id + 2));
            Delivery delivery = r.createObject(Delivery.class, id);
            delivery.setCreatedAt(new Date());
            delivery.getCalendarEvents().add(event);
        });
        RealmHelper.getInstance().closeRealm(realm);
        return id;
    }

    /** Job: delete one delivery from its item screen (in this version the calendar event's screen has the delete). */
    @Test
    public void deliveredEventDeletedFromItsScreenIsGone() {
        long id = storeEvent();
        AHistoryEventItem item = open(AHistoryEventItem.class, new Intent().putExtra("HISTORY_DELIVERY_ID", id));

        shadowOf(item).clickMenuItem(R.id.action_event_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(item.isFinishing());
        assertNull(find(Delivery.class, id));
    }

    /** A notice push as Firebase hands it to the service. */
    private static RemoteMessage notice(String title, String body) {
        Bundle bundle = new Bundle();
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", title);
        bundle.putString("gcm.n.body", body);
        return new RemoteMessage(bundle);
    }

    @Test
    public void noticeIsNotShownWhileNotificationsAreOff() {
        MelnorexFirebaseMessagingService service = Robolectric.buildService(MelnorexFirebaseMessagingService.class).create().get();
        String body = "Your frame can now show videos " + DataRepository.generateRandomId();

        LocalData.getInstance().preferences.edit().putBoolean("NOTIFICATIONS_ENABLED", false).commit();
        service.onMessageReceived(notice("New frame features", body));
        assertFalse(shown(body));

        LocalData.getInstance().preferences.edit().putBoolean("NOTIFICATIONS_ENABLED", true).commit();
        service.onMessageReceived(notice("New frame features", body));
        assertTrue(shown(body));
    }

    private static boolean shown(String text) {
        return shadowOf(notifications()).getAllNotifications().stream()
                .anyMatch(n -> text.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT))));
    }
}
