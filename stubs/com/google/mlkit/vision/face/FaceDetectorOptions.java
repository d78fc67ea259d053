/*
 * Stand-in for ML Kit's FaceDetectorOptions (com.google.mlkit:face-detection, not served by any
 * registry): the smallest face to look for, as a share of the image's width. The stand-in detector
 * finds no faces, so the options only check that value.
 */
package com.google.mlkit.vision.face;

public class FaceDetectorOptions {
    private FaceDetectorOptions() {
    }

    public static class Builder {
        public Builder setMinFaceSize(float minFaceSize) {
            if (minFaceSize < 0f || minFaceSize > 1f) {
                throw new IllegalArgumentException("The minimum face size is a share of the image width, 0 to 1");
            }
            return this;
        }

        public FaceDetectorOptions build() {
            return new FaceDetectorOptions();
        }
    }
}
