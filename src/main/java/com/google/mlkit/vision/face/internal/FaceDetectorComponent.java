package com.google.mlkit.vision.face.internal;

import com.google.mlkit.common.sdkinternal.ExecutorSelector;

/** Holds the component provider and executor selector used to create face detectors. */
public final class FaceDetectorComponent {

  public final FaceComponentProvider component;
  public final ExecutorSelector executorSelector;

  /**
   * Both references are stored as given, with no null checks.
   */
  public FaceDetectorComponent(FaceComponentProvider component, ExecutorSelector executorSelector) {
    this.component = component;
    this.executorSelector = executorSelector;
  }
}
