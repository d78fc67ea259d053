/*
 * Lets a waiting thread block until face detection finishes. The listener serves both as a Task
 * continuation and as a failure listener. In either path it counts the shared latch down once, and
 * failures are first logged with their stack trace and recorded.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.common.Utils;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import net.melnorex.app.utilities.LogHelper;

public final class DetectionLatchListener implements OnFailureListener, Continuation {
    public final CountDownLatch latch;

    public DetectionLatchListener(CountDownLatch countDownLatch) {
        this.latch = countDownLatch;
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        // Counts down whatever the task's outcome and returns null; the task result is not read
        // here.
        this.latch.countDown();
        return null;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception exc) {
        LogHelper.logWarning("ImageAnalyzerUtil", "failed detecting faces");
        LogHelper.recordException(exc);
        LogHelper.logStackTrace(exc);
        this.latch.countDown();
    }
}
