package net.melnorex.app.utilities;

import android.graphics.PointF;

import java.util.Set;

import net.melnorex.app.data.helper.RealmHelper;

import unnamed.MediaDeliveryMapper;

/**
 * Resolves one image's focus point, preferring a cached value. It always removes the path from the
 * manager's queued set when done.
 */
public final class FaceDetectionTask implements Runnable {
    public final ImageAnalyzerUtil.FaceDetectionManager manager;
    public final String imagePath;

    public FaceDetectionTask(final ImageAnalyzerUtil.FaceDetectionManager manager, final String imagePath) {
        this.manager = manager;
        this.imagePath = imagePath;
    }

    @Override public void run() {
        final Set<String> queuedPaths = this.manager.pendingLocations;
        String imagePath = this.imagePath;

        try {
            if (imagePath == null || imagePath.isEmpty()) {
                return;
            }

            // A cached point skips detection but is still stored and sent to listeners, so callers
            // see the same result either way.
            final PointF existingFocusPoint = ImageAnalyzerUtil.focusPointCache.get(imagePath);
            if (existingFocusPoint != null) {
                RealmHelper.execute(new MediaDeliveryMapper(imagePath, existingFocusPoint, (byte) 1));
                for (final ImageAnalyzerUtil.FaceDetectionListener pendingPath : ImageAnalyzerUtil.listeners) {
                    pendingPath.onFocusPointDetected(imagePath, existingFocusPoint);
                }
                return;
            }

            final PointF focusPoint = ImageAnalyzerUtil.FaceDetectionManager.detectFocusPoint(imagePath);

            for (final ImageAnalyzerUtil.FaceDetectionListener pendingPath : ImageAnalyzerUtil.listeners) {
                pendingPath.onFocusPointDetected(imagePath, focusPoint);
            }

            // Listeners are notified before the new point is cached and stored.
            ImageAnalyzerUtil.focusPointCache.put(imagePath, focusPoint);
            RealmHelper.execute(new MediaDeliveryMapper(imagePath, focusPoint, (byte) 1));
        } finally {
            // Runs on every exit, including early returns and exceptions, so the path can be
            // queued again later.
            queuedPaths.remove(imagePath);
        }
    }
}
