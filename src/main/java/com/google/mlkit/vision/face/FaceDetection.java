package com.google.mlkit.vision.face;

/**
 * Hands out face detectors. No detection model runs here, so each is the stand-in in stubs/.
 */
public class FaceDetection {

    public static FaceDetector getClient(FaceDetectorOptions options) {
        return new StandInFaceDetector();
    }
}
