/*
 * Runs image-delivery sends as an Android Service. Each start request is queued as a message to a
 * background HandlerThread, where SendHandler loads the delivery, may post a foreground progress
 * notification and runs an ImageSender. onCreate takes a partial wake lock, capped at 30 minutes,
 * and a Wi-Fi lock; onDestroy releases both, quits the looper and schedules a future task. The
 * worker thread writes deliveryId, shouldNotify and quiet, which callbacks and onDestroy later
 * read. Each message ends with stopSelf(startId), so the service stops only once its latest start
 * request has been handled.
 */
package net.melnorex.app.utilities.sending;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.os.Process;
import android.support.v4.app.NotificationCompat;

import io.realm.Realm;

import net.melnorex.app.MainApplication;
import net.melnorex.app.R;
import net.melnorex.app.data.ImageDelivery;
import net.melnorex.app.ui.activities.AHistory;
import net.melnorex.app.utilities.DebugLog;
import net.melnorex.app.utilities.DeliveryUtils;
import net.melnorex.app.utilities.NotificationUtils;

public class SendImagesService extends Service {

    /**
     * Starts true and is set false when a notification is shown. It becomes true again only after
     * a successful notified send, so onDestroy hides the notification only when one may still be
     * showing.
     */
    boolean quiet = true;
    /**
     * Created in onCreate, so it posts to the main thread. onFinished uses it to hide the
     * notification there.
     */
    Handler mainHandler;
    NotificationCompat.Builder notificationBuilder;
    private WifiManager.WifiLock wifiLock;
    private PowerManager.WakeLock wakeLock;
    private Looper serviceLooper;
    private SendHandler handler;
    /**
     * volatile because handleMessage writes these fields on the worker thread.
     */
    private volatile long deliveryId;
    private String deliveryTitle;
    private volatile boolean shouldNotify;

    @Override
    public void onCreate() {
        MainApplication.onServiceCreated();
        wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "SEND_IMAGE_SERVICE_PARTIAL_WAKE_LOCK");
        // The timeout lets the lock release itself after 30 minutes even if onDestroy is never
        // reached.
        wakeLock.acquire(30 * 60 * 1000L /*30 minutes*/);

        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, "SEND_IMAGE_SERVICE_WIFI_LOCK");
        wifiLock.acquire();

        // Start up the thread running the service.
        HandlerThread thread = new HandlerThread("ServiceStartArguments",
                Process.THREAD_PRIORITY_FOREGROUND);
        // The thread must be started before getLooper, which waits until the thread's looper is
        // ready.
        thread.start();

        mainHandler = new Handler();

        // Get the HandlerThread's Looper and use it for our Handler
        serviceLooper = thread.getLooper();
        handler = new SendHandler(serviceLooper);

        new StringBuilder("Thread priority: ").append(Process.getThreadPriority(Process
                .myTid()));
        DebugLog.log();

        CheckImageSendingAliveBroadcastReceiver.start();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle bundle = intent.getExtras();
        Message msg = handler.obtainMessage();
        // startId travels with the message so that handleMessage can hand it to stopSelf.
        msg.arg1 = startId;
        msg.setData(bundle);
        handler.sendMessage(msg);
        // The ID is read again on the main thread so that onSendStarted runs at once, before the
        // worker handles the message.
        long id = bundle.getLong("DELIVERY_ID");
        DeliveryUtils.onSendStarted(id);
        "StartCommand for delivery ID: ".concat(String.valueOf(id));
        DebugLog.log();
        // START_NOT_STICKY keeps the system from restarting the service with a null intent, which
        // the getExtras call above could not handle.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // We don't provide binding, so return null
        return null;
    }

    @Override
    public void onDestroy() {
        DebugLog.log();
        // Paired with the start call in onCreate.
        CheckImageSendingAliveBroadcastReceiver.stop();
        if (!quiet) NotificationUtils.hide();
        TaskScheduler.schedule(TaskScheduler.TaskPriority.FUTURE);
        MainApplication.onServiceDestroyed();
        // The isHeld checks avoid releasing a lock that has already timed out or been released,
        // which would throw.
        if (wakeLock.isHeld()) wakeLock.release();
        if (wifiLock.isHeld()) wifiLock.release();
        stopForeground(true);
        // Quitting the looper ends the HandlerThread, and any messages still queued are dropped.
        serviceLooper.quit();
    }

    final class SendHandler extends Handler {

        SendHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            deliveryId = bundle.getLong("DELIVERY_ID");
            // Notifications stay on when the extra is missing.
            shouldNotify = bundle.getBoolean("SHOULD_NOTIFY", true);

            Realm realm = Realm.getDefaultInstance();

            ImageDelivery delivery = DeliveryUtils.getDelivery(realm, deliveryId).getImageDeliveries().d();

            // The title is copied out before realm.close, because Realm-managed objects cannot be
            // read once their Realm is closed.
            deliveryTitle = delivery.getTitle();

            realm.close();

            Runnable updateNotification = null;

            // Only notifying sends go to the foreground. Clearing quiet tells onDestroy to hide
            // the notification.
            if (shouldNotify) {
                quiet = false;
                Context context = MainApplication.getContext();
                NotificationManager notificationManager = (NotificationManager) MainApplication.getContext()
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                // Notification channels exist only from Android O on. Creating a channel again
                // with the same ID is allowed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    String channelName = MainApplication.getContext().getString(R.string.app_name);
                    notificationManager.createNotificationChannel(new NotificationChannel("melnorex_send_photo_channel", channelName,
                            NotificationManager.IMPORTANCE_LOW));
                }
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "melnorex_send_photo_channel").a(R.drawable.ic_stat_notif).a(false);
                builder.a(2, false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder.C = context.getResources().getColor(R.color.colorAccent);
                }
                Context appContext = MainApplication.getContext();
                String title = appContext.getResources().getString(R.string.notification_sending_title);
                Intent intent = new Intent(appContext, AHistory.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // FLAG_UPDATE_CURRENT reuses the PendingIntent for request code 0 and replaces its
                // extras.
                PendingIntent pendingIntent = PendingIntent.getActivity(appContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.a(title);
                builder.f = pendingIntent;
                builder.a(2, true);
                notificationBuilder = builder;
                // The fixed ID ties the notification to the service, and stopForeground(true) in
                // onDestroy removes it.
                startForeground(982734, notificationBuilder.b());
                // Left null for quiet sends, so ImageSender gets no notification updater.
                updateNotification = this::updateNotification;
            }
            new StringBuilder("Handling message for delivery ID: ").append(deliveryId);
            DebugLog.log();

            // The listener keeps the notify flag as it was when sending started
            final boolean notifyProgress = shouldNotify;

            new ImageSender(SendImagesService.this, new ImageSender.SendListener() {

                private float lastProgress;

                @Override
                public final void onProgress(float progress) {
                    // Progress is treated as a fraction and scaled to percent, and the
                    // notification is redrawn only when the whole percent changes. For example,
                    // 0.123 then 0.127 both give 12, so the second update is skipped; 0.131 gives
                    // 13 and is shown.
                    float pp = progress * 100;

                    int last = (int) lastProgress;
                    int current = (int) pp;

                    if (current != last) {
                        new StringBuilder("Sending Image [").append(pp).append("%]");
                        DebugLog.log();
                        if (notifyProgress) {
                            notificationBuilder.r = 100;
                            notificationBuilder.s = current;
                            notificationBuilder.t = false;
                            NotificationUtils.show(notificationBuilder.b());
                        }
                    }

                    lastProgress = pp;
                }

                @Override
                public final void onItemSent(ImageDelivery image, int index, int items) {
                    // Per-item text is shown only for deliveries with more than one item. index is
                    // zero-based, so the second of five items passes "2" and "5".
                    if (notifyProgress && items > 1) {
                        String text = getString(R.string.notification_sending_desc, String.valueOf(index + 1), String.valueOf(items));
                        notificationBuilder.b(text);
                        NotificationUtils.update(notificationBuilder, image.getTitle());
                    }
                }

                @Override
                public final void onFinished(boolean success) {
                    if (notifyProgress) {
                        // Hiding is posted to the main thread through mainHandler instead of
                        // running on the worker thread.
                        mainHandler.post(NotificationUtils::hide);
                        if (success) {
                            // After a success, quiet is restored so onDestroy does not hide again.
                            // After a failure, quiet stays false and onDestroy hides the
                            // notification.
                            quiet = true;
                        }
                    }
                }
            }).send(deliveryId, updateNotification, bundle.getString("SENDING_SOURCE", "UNKNOWN_SOURCE"));

            // Stop the service using the startId, so that we don't stop
            // the service in the middle of handling another job
            stopSelf(msg.arg1);
        }

        /**
         * Handed to ImageSender as a Runnable. It refreshes the notification with deliveryTitle,
         * which handleMessage read.
         */
        private void updateNotification() {
            NotificationUtils.update(notificationBuilder, deliveryTitle);
        }
    }
}
