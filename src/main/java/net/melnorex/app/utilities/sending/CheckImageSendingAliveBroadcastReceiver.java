/*
 * Polls whether the media-sending service is still alive, using one-shot alarms that chain into a
 * loop. scheduleCheck sets an RTC_WAKEUP alarm five seconds ahead that broadcasts to this
 * receiver. onReceive scans the running services for SendMediaService and reschedules itself if it
 * finds it, so polling lasts exactly as long as the service runs. Otherwise it logs an analytics
 * event, cancels the sending notification and runs RemoveFailedUploadTransaction on the default
 * Realm.
 */
package net.melnorex.app.utilities.sending;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.realm.Realm;

import java.util.Calendar;

import net.melnorex.app.MainApplication;
import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.utilities.AnalyticsEvents;

public class CheckImageSendingAliveBroadcastReceiver extends BroadcastReceiver {
    public static final int requestCode = 0; //Distinct requestcode to identify this specific alarm

    public static void scheduleCheck() {
        AlarmManager manager = (AlarmManager) MainApplication.appContext.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(MainApplication.appContext, CheckImageSendingAliveBroadcastReceiver.class);

        //Since there is always only one alarm, we reuse the same requestcode
        PendingIntent alarmIntent = PendingIntent.getBroadcast(MainApplication.appContext, requestCode,
                intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        Calendar cal = Calendar.getInstance();

        cal.add(Calendar.SECOND, 5);

        // Because the PendingIntent matches on the same request code and intent, setting it again
        // replaces any pending alarm instead of adding a second one.
        manager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), alarmIntent);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        boolean runFound = false;
        // Integer.MAX_VALUE asks for every running service, so the list limit cannot hide the
        // sending service.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (SendMediaService.class.getName().equals(service.service.getClassName())) {
                runFound = true;
                break;
            }
        }

        if (runFound) {
            //We are still running, so we schedule another call
            scheduleCheck();
        } else {
            //Since our service is not running anymore, we must assume that it ended abnormally
            new AnalyticsEvents("SENDING_KILLED").send();
            ((NotificationManager) MainApplication.appContext.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(982734);

            // The Realm is opened and closed here, around the single transaction.
            Realm realm = RealmHelper.getInstance().openDefaultRealm();
            realm.executeTransaction(new RemoveFailedUploadTransaction());
            RealmHelper.getInstance().closeRealm(realm);
        }
    }
}
