package com.google.mlkit.vision.face.internal;

import android.util.Pair;

import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.common.InputImage;

/** Interface for face detection inference engine. */
interface FaceDetectorEngine {

  /** Releases resources of the face detector engine instance. */
  void close();

  /**
   * Detects faces in an image.
   *
   * @param image input image.
   * @throws MlKitException when detection fails.
   */
  Pair detect(InputImage image) throws MlKitException;

  /**
   * Check whether the face detector engine is operational.
   *
   * @throws MlKitException if the operation check fails unexpectedly.
   */
  boolean isOperational() throws MlKitException;
}
