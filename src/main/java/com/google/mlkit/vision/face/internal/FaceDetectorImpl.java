/*
 * Checks input images, schedules face detection on an executor and reports each detector's
 * creation to a logger. The constructor picks the executor and then reads the thick-client flag.
 * That one flag sets the logger's model name, the type on the creation event and the features
 * returned by a(). process runs its state and size checks under the instance lock before any work
 * is scheduled, and returns failed tasks instead of throwing.
 */
package com.google.mlkit.vision.face.internal;

import com.google.android.gms.common.Feature;
import com.google.android.gms.internal.mlkit_vision_face.zzkr;
import com.google.android.gms.internal.mlkit_vision_face.zzkt;
import com.google.android.gms.internal.mlkit_vision_face.zzku;
import com.google.android.gms.internal.mlkit_vision_face.zzlj;
import com.google.android.gms.internal.mlkit_vision_face.zzll;
import com.google.android.gms.internal.mlkit_vision_face.zznx;
import com.google.android.gms.internal.mlkit_vision_face.zzoc;
import com.google.android.gms.internal.mlkit_vision_face.zzof;
import com.google.android.gms.internal.mlkit_vision_face.zzon;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.common.sdkinternal.ExecutorSelector;
import com.google.mlkit.common.sdkinternal.MLTaskExecutor;
import com.google.mlkit.common.sdkinternal.OptionalModuleUtils;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.common.internal.MobileVisionBase;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * The implementation of {@link FaceDetector}.
 */
public class FaceDetectorImpl extends MobileVisionBase<List<Face>> implements FaceDetector {

  public final boolean thickModel;

  public FaceDetectorImpl(
      MobileVisionContext mobileVisionContext,
      ExecutorSelector executorSelector,
      FaceDetectorOptions options) {
    // A non-null options.executor wins; executorSelector is consulted only when it is null.
    super(
        mobileVisionContext,
        options.executor != null
            ? options.executor
            : (Executor) executorSelector.a.get());

    // When the thick-client flag is false the name is play-services-mlkit-face-detection,
    // otherwise face-detection.
    String modelNeedingDownload = true != FaceFeatureFlags.isThickClient() ? "play-services-mlkit-face-detection" : "face-detection";
    zzoc logger = zzon.b(modelNeedingDownload);
    // Read once and stored, so a() and the logged detector type agree for the detector's whole
    // lifetime.
    thickModel = FaceFeatureFlags.isThickClient();

    // Log the creation of this detector together with its options.
    zzku detectorInfo = new zzku();
    zzlj optionsBuilder = new zzlj();
    optionsBuilder.c =
        FaceFeatureFlags.convertOptions(options);

    detectorInfo.d = new zzll(optionsBuilder);
    zzkr detectorType = thickModel
        ? zzkr.TYPE_THICK
        : zzkr.TYPE_THIN;
    detectorInfo.c = detectorType;
    zzof logEvent = new zzof(detectorInfo, 1);
    zzkt eventType = zzkt.ON_DEVICE_FACE_CREATE;
    String modelName = logger.c();
    MLTaskExecutor.c()
        .execute(new zznx(logger, logEvent, eventType, modelName));
  }

  @Override
  public final Feature[] a() {
    // The thick path returns OptionalModuleUtils.a as is, while the thin path wraps the single
    // feature OptionalModuleUtils.c in a new one-element array.
    return thickModel
        ? OptionalModuleUtils.a
        : new Feature[]{OptionalModuleUtils.c};
  }

  public final synchronized Task process(InputImage image) {
    // When a.get() is true the task fails with code 14 and the image is never checked.
    if (a.get()) {
      return Tasks.forException(new MlKitException("This detector is already closed!", 14));
    }
    // Both sides must be at least 32, so a 640 by 20 image fails with code 3.
    if (image.c < 32 || image.d < 32) {
      return Tasks.forException(new MlKitException("InputImage width and height should be at least 32!", 3));
    }
    return b.a(q, new com.google.mlkit.vision.common.internal.zza(this, image), c.a);
  }
}
