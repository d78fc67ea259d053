/*
 * Stand-in for ML Kit's Face (com.google.mlkit:face-detection, not served by any registry): one
 * detected face, given by its bounding box in the image's pixel coordinates. The stand-in detector
 * finds no faces, so none is ever made.
 */
package com.google.mlkit.vision.face;

import android.graphics.Rect;

public abstract class Face {
    public abstract Rect getBoundingBox();
}
