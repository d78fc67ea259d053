package com.google.mlkit.vision.face;

import com.google.android.gms.internal.mlkit_vision_face.zzv;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * A piece of contour of a face.
 *
 * <p>A {@link FaceContour} contains a contour type and a list of points.
 */
public class FaceContour {

  @ContourType
  public final int type;

  /**
   * Elements are untyped here; toString() passes them as an array to the helper.
   */
  public final List points;

  /** Represents a type of contour. */
  @Retention(RetentionPolicy.CLASS)
  public @interface ContourType {}

  /**
   * The list is stored as given, not copied, so later changes to it by the caller show through in
   * points.
   */
  public FaceContour(ArrayList points, @ContourType int type) {
    this.type = type;
    this.points = points;
  }

  @Override
  public final String toString() {
    zzv helper = new zzv("FaceContour");
    helper.b(type, "type");
    helper.c(points.toArray(), "points");
    return helper.toString();
  }
}
