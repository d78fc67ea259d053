/*
 * Adds the faces from a successful detection to the shared list and counts down the latch, so a
 * thread waiting on the latch can read the list afterwards; the count is logged first.
 */
package net.melnorex.app.utilities;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public final class FaceDetectionListener implements OnSuccessListener {
    public final List detectedFaces;
    public final CountDownLatch latch;

    public FaceDetectionListener(ArrayList detectedFaces, CountDownLatch latch) {
        this.detectedFaces = detectedFaces;
        this.latch = latch;
    }

    @Override
    public final void onSuccess(Object result) {
        List faces = (List) result;
        LogHelper.log("detected faces: " + faces.size());
        detectedFaces.addAll(faces);
        latch.countDown();
    }
}
