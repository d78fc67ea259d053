package com.google.mlkit.vision.face;

import android.graphics.PointF;

import com.google.android.gms.internal.mlkit_vision_face.zzv;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A Face Landmark is a point on a detected face.
 *
 * <p>A {@link FaceLandmark} is represented by a landmark type and a position.
 */
public class FaceLandmark {

  /**
   * Holds a LandmarkType value, though the field itself carries no annotation.
   */
  public final int type;
  public final PointF position;

  /** Indicates the type of a landmark. */
  @Retention(RetentionPolicy.CLASS)
  public @interface LandmarkType {}

  /**
   * The PointF is kept by reference, not copied; it is mutable, so changes made to it by the
   * caller show through in position.
   */
  public FaceLandmark(@LandmarkType int type, PointF position) {
    this.type = type;
    this.position = position;
  }

  @Override
  public final String toString() {
    zzv helper = new zzv("FaceLandmark");
    helper.b(type, "type");
    helper.c(position, "position");
    return helper.toString();
  }
}
