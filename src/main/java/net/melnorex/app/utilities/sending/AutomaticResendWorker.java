package net.melnorex.app.utilities.sending;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import net.melnorex.app.MainApplication;
import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.data.model.DeliveryInfo;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.sdg.ThreadSafeSDGController;
import net.melnorex.app.utilities.LogHelper;
import net.melnorex.app.utilities.helpers.RealmFieldNameBuilder;

import unnamed.MultiTaskCallable;
import unnamed.RealmTransactionTask;
import unnamed.SdgConnectionTask;
import unnamed.SdgStateQuery;

/**
 * Background resend job. It checks SDG state, retries the remaining recipients, then resends
 * pending deliveries, and schedules a future run unless it ends in success.
 */
public class AutomaticResendWorker extends Worker {
    public Handler handler;

    public AutomaticResendWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Runs the callable on handler's thread, so handler must already be set (doWork sets it).
     * Returns true only if the callable finished within timeoutInMs without throwing. On timeout
     * the task is not cancelled and may still run later.
     */
    public final boolean runWithTimeout(Callable callable, int timeoutInMs) {
        FutureTask task = new FutureTask(callable);
        handler.post(task);
        try {
            task.get(timeoutInMs, TimeUnit.MILLISECONDS);
            return true;
        } catch (InterruptedException | ExecutionException exception) {
            LogHelper.recordException(exception);
        } catch (TimeoutException exception) {
            LogHelper.isLoggingEnabled();
        }
        return false;
    }

    /**
     * Calls the controller once per recipient and counts how many calls yield TRUE.
     */
    public static int countSentRecipients(HashSet<String> recipients) {
        ThreadSafeSDGController sdgController = ThreadSafeSDGController.instance;
        int sent = 0;
        for (String recipient : recipients) {
            if ((Boolean) sdgController.callForBoolean(new SdgConnectionTask(recipient, (byte) 2))) {
                sent++;
            }
        }
        return sent;
    }

    @Override
    public final Result doWork() {
        // keep a log
        Objects.toString(getInputData());
        LogHelper.isLoggingEnabled();
        // inform the activity counter about our existence
        MainApplication.pendingOperationCount++;
        MainApplication.updateSdgState();

        // Start a background thread so all calls to SDG can be made off the ui main thread
        final HandlerThread handlerThread = new HandlerThread("RetryInBackgroundThread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        // A state query that throws or takes longer than 5 s skips straight to scheduling a future
        // resend.
        boolean jobSuccess = runWithTimeout(new SdgStateQuery(this), 5000);

        if (jobSuccess) {
            // this ensures all changes have been updated and applied
            Realm refreshRealm = RealmHelper.getInstance().openRealm();
            refreshRealm.refresh();
            RealmHelper.getInstance().closeRealm(refreshRealm);
            // get all busy recipients
            Realm realm = RealmHelper.getInstance().openRealm();
            HashSet<String> recipients = new HashSet<>();
            RealmQuery<DeliveryInfo> deliveryInfoQuery = realm.where(DeliveryInfo.class);
            deliveryInfoQuery.isNotEmpty("remainingRecipients");
            deliveryInfoQuery.in("state", new Integer[]{1, 2, 0});// As long as there are some remaining recipients
            for (DeliveryInfo currentDeliveryInfo : deliveryInfoQuery.findAll()) {// In all DeliverInfo
                for (Friend currentFriend : currentDeliveryInfo.getRemainingRecipients()) {// Get all remaining recipients
                    if (!currentFriend.isArchived()) {// and ignore banned ones
                        recipients.add(currentFriend.getPeerId());// and collect. It's a hash set, so duplicates won't enter twice
                    }
                }
            }
            RealmHelper.getInstance().closeRealm(realm);
            if (recipients.size() > 0) {
                // there is at least one remaining recipient to retry
                // try to make the connection, timeout is 30s
                runWithTimeout(new MultiTaskCallable(this, recipients), 30000);
                int sent = countSentRecipients(recipients);
                LogHelper.isLoggingEnabled();
                jobSuccess = (sent > 0);
            }
            else {// no remaining recipients left
                LogHelper.isLoggingEnabled();
                // An empty set counts as success here. The delivery pass below then runs.
                jobSuccess = true;
            }
        }
        if (jobSuccess) {// Send successful! (or there is nothing to send)
            Delivery delivery;
            Realm realm = RealmHelper.getInstance().openRealm();
            RealmQuery<Delivery> deliveryQuery = realm.where(Delivery.class);
            deliveryQuery.equalTo("state", 1);
            deliveryQuery.beginGroup();
            // and it has remaining recipients
            RealmFieldNameBuilder images = new RealmFieldNameBuilder("images");
            images.appendField("deliveryInfo");
            images.appendField("remainingRecipients");
            deliveryQuery.isNotEmpty(images.mRealField.toString());
            deliveryQuery.or();
            RealmFieldNameBuilder videos = new RealmFieldNameBuilder("videos");
            videos.appendField("deliveryInfo");
            videos.appendField("remainingRecipients");
            deliveryQuery.isNotEmpty(videos.mRealField.toString());
            deliveryQuery.or();
            RealmFieldNameBuilder greetings = new RealmFieldNameBuilder("greetings");
            greetings.appendField("deliveryInfo");
            greetings.appendField("remainingRecipients");
            deliveryQuery.isNotEmpty(greetings.mRealField.toString());
            deliveryQuery.or();
            RealmFieldNameBuilder mediaUpdates = new RealmFieldNameBuilder("mediaUpdates");
            mediaUpdates.appendField("deliveryInfo");
            mediaUpdates.appendField("remainingRecipients");
            deliveryQuery.isNotEmpty(mediaUpdates.mRealField.toString());
            deliveryQuery.or();
            RealmFieldNameBuilder calendarEvents = new RealmFieldNameBuilder("calendarEvents");
            calendarEvents.appendField("deliveryInfo");
            calendarEvents.appendField("remainingRecipients");
            deliveryQuery.isNotEmpty(calendarEvents.mRealField.toString());
            deliveryQuery.endGroup();
            RealmResults<Delivery> resultDeliveries = deliveryQuery.findAll();
            realm.executeTransaction(new RealmTransactionTask(resultDeliveries, (byte) 1));
            DeliverySender sender = DeliverySender.getInstance();
            resultDeliveries.size();
            LogHelper.isLoggingEnabled();
            Iterator<Delivery> deliveryIterator = resultDeliveries.iterator();
            while (deliveryIterator.hasNext()) {
                delivery = deliveryIterator.next();
                // Send the delivery and enqueue it
                delivery.getId();
                LogHelper.isLoggingEnabled();
                // RetryHelper sets BACKGROUND_RETRY or RETRY_ON_APP_START. Missing or empty input
                // falls back to UNKNOWN_SOURCE.
                String sendingSource = getInputData().getString("SENDING_SOURCE");
                if (sendingSource == null || sendingSource.isEmpty()) sendingSource = "UNKNOWN_SOURCE";
                // Per-deliverable, progress and completion callbacks are all dropped by this
                // listener.
                sender.start(delivery.getDeliveryId(), new IgnorantMediaSendingListener(), sendingSource);
            }
            // Success only when resultDeliveries has size 0 after the loop. A delivery handed to
            // the sender here leads to a future resend and a failure result.
            jobSuccess = (resultDeliveries.size() == 0);// not that nice, but we can assume that deliveries are not going to get created while running this. TODO
            RealmHelper.getInstance().closeRealm(realm);
        }

        // this did not go as planned. schedule a future task
        if (!jobSuccess) RetryHelper.scheduleResend(RetryHelper.WHEN.FUTURE);

        handlerThread.quitSafely();
        // end
        MainApplication.pendingOperationCount--;
        MainApplication.updateSdgState();

        LogHelper.isLoggingEnabled();
        // Failure marks this one-time request as failed. The follow-up run comes from the
        // scheduleResend call above, not from WorkManager retrying.
        return (jobSuccess) ? Result.success() : Result.failure();
    }
}
