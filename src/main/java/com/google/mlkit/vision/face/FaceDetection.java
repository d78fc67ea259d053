package com.google.mlkit.vision.face;

/**
 * Declares no fields or methods; only the default constructor exists.
 */
public class FaceDetection {
}
