/*
 * Declares the face detector contract: a Detector producing face lists that is also an
 * OptionalModuleApi.
 */
package com.google.mlkit.vision.face;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.common.api.OptionalModuleApi;
import com.google.mlkit.vision.interfaces.Detector;

import java.util.List;

/**
 * Detects faces in an {@link com.google.mlkit.vision.common.InputImage}.
 */
public interface FaceDetector extends Detector<List<Face>>, OptionalModuleApi {

  /**
   * Tied to ON_DESTROY, so a registered lifecycle observer closes the detector.
   */
  @Override
  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  void close();
}
