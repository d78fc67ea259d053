/*
 * Runs delivery sends inside a foreground service that holds a partial wake lock and shows one
 * ongoing notification while it lives. start packs a delivery id, a notify flag and a source tag
 * into an intent, and onStartCommand copies those extras into a message for SendHandler, whose
 * looper thread handles one message at a time in arrival order. The job's listener writes frame
 * counts and progress into the shared notificationBuilder and reposts it through notifyProgress.
 * onDestroy quits the looper, frees the wake lock and removes the notification.
 */
package net.melnorex.app.utilities.sending;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.os.Process;

import androidx.core.app.NotificationCompat;
import androidx.core.app.ServiceCompat;
import androidx.core.content.ContextCompat;

import net.melnorex.app.R;
import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.data.model.MediaDeliverable;
import net.melnorex.app.ui.activities.AHistory;
import net.melnorex.app.utilities.LogHelper;

/**
 * Foreground service sending deliveries to frames. Each start command is queued to one background
 * handler thread running DeliverySender, so deliveries are sent one at a time; each job stops the
 * service with its own startId.
 */
public class SendMediaService extends Service {

    /**
     * Used by both startForeground and notifyProgress, so each progress post replaces the
     * foreground notification instead of adding a second one.
     */
    public static final int NOTIFICATION_ID = 982734;
    public static final String CHANNEL_ID = "melnorex_send_photo_channel";

    public Handler mainHandler;
    public NotificationCompat.Builder notificationBuilder;
    /**
     * Acquired with a timeout in onCreate, so onDestroy releases it only if it is still held.
     */
    public PowerManager.WakeLock wakeLock;
    public SendHandler handler;

    /** Starts sending the delivery (a user's send: with notification). */
    public static void start(final Context context, final Delivery.DeliveryId deliveryId) {
        final Intent intent = new Intent(context, SendMediaService.class);
        // Only the numeric model id travels in the intent; SendHandler rebuilds a DeliveryId from
        // it.
        intent.putExtra("DELIVERY_ID", deliveryId.modelId);
        intent.putExtra("SHOULD_NOTIFY", true);
        // Passed through to DeliverySender.start; a start without this extra reports
        // UNKNOWN_SOURCE.
        intent.putExtra("SENDING_SOURCE", "SEND_FLOW");
        // A service started this way must call startForeground, which onCreate does.
        ContextCompat.startForegroundService(context, intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // A partial wake lock keeps the CPU running with the screen off while sending.
        wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "SEND_MEDIA_SERVICE_PARTIAL_WAKE_LOCK");
        // The timeout frees the wake lock after 30 minutes even if onDestroy never runs.
        wakeLock.acquire(30 * 60 * 1000L);

        final HandlerThread thread = new HandlerThread("SendMediaService", Process.THREAD_PRIORITY_FOREGROUND);
        thread.start();
        mainHandler = new Handler(Looper.getMainLooper());
        // The handler must exist before onStartCommand, which the system calls only after
        // onCreate.
        handler = new SendHandler(thread.getLooper());

        final NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from Android O on; IMPORTANCE_LOW keeps the repeated progress
            // posts silent.
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        final Intent intent = new Intent(this, AHistory.class);
        // Tapping the notification brings an existing history screen forward instead of stacking a
        // new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // setOnlyAlertOnce keeps each progress repost from alerting again, and setOngoing keeps
        // the notification from being swiped away while sending.
        notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(getString(R.string.notification_sending_title))
                .setContentIntent(PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT))
                .setOngoing(true)
                .setOnlyAlertOnce(true);
        // A foreground service start must reach startForeground soon, whatever the job asks for.
        ServiceCompat.startForeground(this, NOTIFICATION_ID, notificationBuilder.build(),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC : 0);

        CheckImageSendingAliveBroadcastReceiver.scheduleCheck();
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        // Sends are queued here, not run, so onStartCommand returns at once on the main thread.
        final Message msg = handler.obtainMessage();
        msg.arg1 = startId;
        // A null intent or one without extras gets an empty bundle, so the handler reads
        // deliveryId -1 and only stops itself.
        msg.setData(intent != null && intent.getExtras() != null ? intent.getExtras() : new Bundle());
        handler.sendMessage(msg);
        // If the process is killed, the system does not restart the service to redo interrupted
        // jobs.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(final Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // The queue should already be empty here, since the last job's stopSelf is what lets the
        // service be destroyed.
        handler.getLooper().quitSafely();
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE);
        super.onDestroy();
    }

    public final class SendHandler extends Handler {

        public SendHandler(final Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(final Message msg) {
            final Bundle bundle = msg.getData();
            // A missing id reads as -1; such a job sends nothing but still calls stopSelf below.
            final long deliveryId = bundle.getLong("DELIVERY_ID", -1L);
            final boolean shouldNotify = bundle.getBoolean("SHOULD_NOTIFY", true);
            if (deliveryId != -1L) {
                LogHelper.log("SendMediaService", "Sending delivery " + deliveryId);
                // Blocks this thread until the delivery is sent, failed or acknowledged.
                DeliverySender.getInstance().start(new Delivery.DeliveryId(deliveryId), new MediaSendingListener() {
                    // Starts at -1 so the first report, even 0 percent, updates the notification.
                    public int lastPercent = -1;

                    @Override
                    public void onDeliverableUpdate(final MediaDeliverable mediaDeliverable, final int sent, final int total) {
                        // sent counts the frames done before this one; the text names the one being sent.
                        if (shouldNotify && total > 1) {
                            // For sent 0 and total 3 the string gets 1 and 3; a delivery with a
                            // single frame never changes the text.
                            notificationBuilder.setContentText(getString(R.string.notification_sending_desc, String.valueOf(sent + 1), String.valueOf(total)));
                            notifyProgress();
                        }
                    }

                    // Nothing to do here; stopSelf follows once start returns.
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onProgress(final float progress) {
                        // Progress runs from 0 to 1; the notification changes only per whole percent.
                        final int percent = (int) (progress * 100);
                        // Progress 0.456 gives 45, and a later 0.459 also gives 45, so the second
                        // report posts nothing.
                        if (shouldNotify && percent != lastPercent) {
                            lastPercent = percent;
                            notificationBuilder.setProgress(100, percent, false);
                            notifyProgress();
                        }
                    }
                }, bundle.getString("SENDING_SOURCE", "UNKNOWN_SOURCE"));
            }
            // Stopping with the startId keeps the service for jobs queued after this one.
            stopSelf(msg.arg1);
        }
    }

    /**
     * Builds a fresh notification from the shared builder on each call, so text set by one
     * callback and progress set by the other both appear.
     */
    public final void notifyProgress() {
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, notificationBuilder.build());
    }
}
