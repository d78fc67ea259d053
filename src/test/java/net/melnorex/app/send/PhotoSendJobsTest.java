package net.melnorex.app.send;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import android.app.AlarmManager;
import android.view.MotionEvent;
import android.view.View;
import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import java.util.List;
import java.util.UUID;
import kotlinx.coroutines.Dispatchers;
import net.melnorex.app.utilities.sending.AutomaticResendWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.data.model.DeliveryInfo;
import net.melnorex.app.data.model.ImageDelivery;
import net.melnorex.app.ui.activities.AAddRecipients;
import net.melnorex.app.ui.activities.AAdjustPicture;
import net.melnorex.app.ui.activities.AGalleryPicker;
import net.melnorex.app.utilities.sending.RetryHelper;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;

/** Positioning and sending a photo, and the retry of a send the frame did not take (issue 7). */
public class PhotoSendJobsTest extends SendScreens {

    /**
     * Jobs: pick a photo, choose a frame, drag the photo into place and send: the sender keeps it for the offline
     * frame; then the retry path (watchdog, resend schedule, resend job) for a frame that takes nothing.
     */
    @Test
    public void photoPositionedAndSentToAFrameIsStoredWithItsRecipientAndLeftForRetry() throws Exception {
        AGalleryPicker picker = Robolectric.buildActivity(AGalleryPicker.class).setup().get();
        waitIdle();
        String peer = frame(12);
        AAddRecipients recipients = pickAndGoOn(picker);
        long id = recipients.delivery.getId();
        AAdjustPicture adjust = (AAdjustPicture) chooseFrameAndGoOn(recipients, peer);
        View frame = adjust.binding.pictureFrame;
        touch(frame, MotionEvent.ACTION_DOWN, 500, 500);
        touch(frame, MotionEvent.ACTION_MOVE, 300, 400);
        touch(frame, MotionEvent.ACTION_UP, 300, 400);
        adjust.binding.nextButton.performClick();
        Delivery sent = runSendService(id);
        assertEquals(peer, sent.getRecipients().get(0).getPeerId());
        ImageDelivery photo = sent.getImageDeliveries().get(0);
        assertTrue(photo.getCenterPointX() > 0.5f && photo.getCenterPointY() > 0.5f);
        DeliveryInfo info = info(id);
        assertEquals(1, info.getState());
        assertEquals(1, info.getNumberOfAutomaticRetries());
        assertEquals(peer, info.getRemainingRecipients().get(0).getPeerId());

        // Retry: the watchdog finds the service gone, so the delivery waits for the resend, which is scheduled.
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        idle();
        assertEquals(1, delivery(id).getState());
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, new Configuration.Builder().build());
        RetryHelper.scheduleResend(RetryHelper.WHEN.FUTURE);
        assertEquals(WorkInfo.State.ENQUEUED, WorkManager.getInstance(app).getWorkInfosForUniqueWork("AutomaticResendWorker").get().get(0).getState());

        // The resend job runs (as WorkManager would): the frame stays unreachable for its 30 s, so it fails,
        // leaves the photo to the frame and schedules the next try.
        AutomaticResendWorker worker = new AutomaticResendWorker(app, new WorkerParameters(UUID.randomUUID(),
                new Data.Builder().putString("SENDING_SOURCE", "BACKGROUND_RETRY").build(), List.of(), new WorkerParameters.RuntimeExtras(),
                1, 0, Runnable::run, Dispatchers.getDefault(), null, null, null, null));
        assertEquals(ListenableWorker.Result.failure(), worker.doWork());
        assertEquals(peer, info(id).getRemainingRecipients().get(0).getPeerId());
        assertEquals(WorkInfo.State.ENQUEUED, WorkManager.getInstance(app).getWorkInfosForUniqueWork("AutomaticResendWorker").get().get(0).getState());
    }
}
