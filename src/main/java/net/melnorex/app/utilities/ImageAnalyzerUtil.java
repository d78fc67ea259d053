/*
 * Finds a focus point for a picture, a pair of 0 to 1 fractions, from the faces ML Kit detects in
 * it, and caches the result per location. requestFocusPoint skips cached and pending locations and
 * submits a FaceDetectionTask to one single-thread executor, so detections run one at a time off
 * the caller's thread. detectFocusPoint does the blocking work: it loads the full bitmap through
 * Glide and waits up to three seconds for face detection. It then averages the face centres and
 * remaps that point for a screen-width window.
 */
package net.melnorex.app.utilities;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.SizeF;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestFutureTarget;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetectorOptions;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import net.melnorex.app.MainApplication;
import net.melnorex.app.ui.gallery.GalleryHelper;
import net.melnorex.app.utilities.media.LocalPicture;

import unnamed.CallbackRouter;
import unnamed.DetectionLatchListener;

public class ImageAnalyzerUtil {
    /**
     * Picture centre, used when no face is found, and returned uncached when loading fails.
     */
    public static final PointF DEFAULT_FOCUS_POINT = new PointF(0.5f, 0.5f);
    /**
     * Keyed by location; holds only points that detectFocusPoint finished computing.
     */
    public static final ConcurrentHashMap<String, PointF> focusPointCache = new ConcurrentHashMap<>();
    public static final HashSet<FaceDetectionListener> listeners = new HashSet<>();
    public static FaceDetectionManager faceDetectionManager;

    public static void requestFocusPoint(LocalPicture picture) {
        if (!focusPointCache.containsKey(picture.getLocation())) {
            if (faceDetectionManager == null) {
                faceDetectionManager = new FaceDetectionManager();
            }
            String location = picture.getLocation();
            // add returns false for a location already pending, so a repeat request for it queues
            // nothing.
            if (faceDetectionManager.pendingLocations.add(location)) {
                faceDetectionManager.executor.submit(new FaceDetectionTask(faceDetectionManager, location));
            }
        }
    }

    public interface FaceDetectionListener {
        void onFocusPointDetected(String str, PointF pointF);
    }

    public static class FaceDetectionManager {
        public final Set<String> pendingLocations = Collections.newSetFromMap(new ConcurrentHashMap());
        public final ExecutorService executor = Executors.newSingleThreadExecutor();

        public static PointF detectFocusPoint(String location) {
            if (ImageAnalyzerUtil.focusPointCache.containsKey(location)) {
                return (PointF) ImageAnalyzerUtil.focusPointCache.get(location);
            }
            try {
                Uri uri = Uri.parse(location);
                // Content URIs go to Glide as a Uri, anything else as the location string itself.
                Object model = !"content".equals(uri.getScheme()) ? location : uri;
                GalleryHelper.ensureInitialized();
                // Integer.MIN_VALUE for both sizes is Glide's Target.SIZE_ORIGINAL, and get()
                // blocks this thread until the bitmap is ready, so this must not run on the main
                // thread.
                Bitmap bitmap = (Bitmap) ((RequestFutureTarget) Glide.with(MainApplication.context).asBitmap().load(model).apply(GalleryHelper.requestOptions).submit(Integer.MIN_VALUE, Integer.MIN_VALUE)).get();
                ArrayList<Face> faces = new ArrayList<>();
                try {
                    InputImage image = InputImage.fromBitmap(bitmap, 0);
                    FaceDetectorOptions options = new FaceDetectorOptions.Builder().setMinFaceSize(0.05f).build();
                    FaceDetector detector = FaceDetection.getClient(options);
                    // The success listener gets the faces list and the latch, the failure listener
                    // the latch; await returns after at most 3000 ms whether or not either counted
                    // down, and faces is read as it then stands.
                    CountDownLatch countDownLatch = new CountDownLatch(1);
                    Task task = detector.process(image);
                    task.addOnSuccessListener(new CallbackRouter(faces, countDownLatch, (byte) 2));
                    task.addOnFailureListener(new DetectionLatchListener(countDownLatch));
                    countDownLatch.await(3000L, TimeUnit.MILLISECONDS);
                    detector.close();
                } catch (InterruptedException e) {
                    LogHelper.logStackTrace(e);
                    LogHelper.recordException(e);
                }
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // Width and height are read before recycle frees the pixels; only those numbers
                // are needed afterwards.
                bitmap.recycle();
                PointF pointF = ImageAnalyzerUtil.DEFAULT_FOCUS_POINT;
                if (!faces.isEmpty()) {
                    int faceCount = faces.size();
                    float sumX = 0.0f;
                    float sumY = 0.0f;
                    for (Face face : faces) {
                        Rect rect = face.getBoundingBox();
                        sumX += rect.exactCenterX();
                        sumY += rect.exactCenterY();
                    }
                    // Mean of the face box centres as fractions of the bitmap, with y moved 0.05
                    // lower and capped at 1. E.g. a 1000x800 bitmap with centres (300,200) and
                    // (500,400) gives the mean (400,300), so x = 0.4 and y = 0.375 + 0.05 = 0.425.
                    pointF = new PointF((sumX / ((float) faceCount)) / ((float) width), Math.min(1.0f, ((sumY / ((float) faceCount)) / ((float) height)) + 0.05f));
                }
                RectF bounds = new RectF(0.0f, 0.0f, (float) width, (float) height);
                int widthPixels = MainApplication.context.getResources().getDisplayMetrics().widthPixels;
                float boundsWidth = bounds.width();
                float boundsHeight = bounds.height();
                // Size of the picture when scaled to fill the screen.
                SizeF scaledSize;
                if (boundsWidth != 0.0f && boundsHeight != 0.0f) {
                    // Scales the shorter side to 16/9 of the screen width: with widthPixels 1080
                    // and the 1000x800 bitmap, 1080 / 800 * 16 / 9 = 2.4, giving 2400x1920.
                    float scale = (boundsWidth > boundsHeight ? widthPixels / boundsHeight : widthPixels / boundsWidth) * 16.0f / 9.0f;
                    scaledSize = new SizeF(boundsWidth * scale, boundsHeight * scale);
                } else {
                    LogHelper.log("SessionData", "Bitmap width or height was 0");
                    scaledSize = null;
                }
                float scaledWidth = scaledSize.getWidth();
                float scaledHeight = scaledSize.getHeight();
                float screenWidth = (float) widthPixels;
                // Half of a screen-width square window as a fraction of the scaled picture on each
                // axis: 1080 / 2400 / 2 = 0.225 and 1080 / 1920 / 2 = 0.28125.
                float halfVisibleX = screenWidth / scaledWidth / 2.0f;
                float halfVisibleY = screenWidth / scaledHeight / 2.0f;
                // Re-expresses the point as where such a window centred on it sits within its
                // possible travel, clamped to 0..1: x = (0.4 - 0.225) / (1 - 0.45) ≈ 0.318 and y =
                // (0.425 - 0.28125) / (1 - 0.5625) ≈ 0.329.
                float min = Math.min(1.0f, Math.max(0.0f, pointF.x - halfVisibleX) * (1.0f / (1.0f - halfVisibleX * 2.0f)));
                float min2 = Math.min(1.0f, Math.max(0.0f, pointF.y - halfVisibleY) * (1.0f / (1.0f - 2.0f * halfVisibleY)));
                PointF pointF2 = new PointF(min, min2);
                ImageAnalyzerUtil.focusPointCache.put(location, pointF2);
                return pointF2;
            } catch (ExecutionException | InterruptedException e2) {
                LogHelper.recordException(e2);
                return ImageAnalyzerUtil.DEFAULT_FOCUS_POINT;
            }
        }
    }
}
