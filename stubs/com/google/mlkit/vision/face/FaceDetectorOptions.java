/*
 * Stand-in for ML Kit's FaceDetectorOptions (com.google.mlkit:face-detection, not served by any
 * registry): the smallest face to look for, as a share of the image's width (0.1 unless set).
 */
package com.google.mlkit.vision.face;

public class FaceDetectorOptions {
    private final float minFaceSize;

    private FaceDetectorOptions(float minFaceSize) {
        this.minFaceSize = minFaceSize;
    }

    public float getMinFaceSize() {
        return minFaceSize;
    }

    public static class Builder {
        private float minFaceSize = 0.1f;

        public Builder setMinFaceSize(float minFaceSize) {
            if (minFaceSize < 0f || minFaceSize > 1f) {
                throw new IllegalArgumentException("The minimum face size is a share of the image width, 0 to 1");
            }
            this.minFaceSize = minFaceSize;
            return this;
        }

        public FaceDetectorOptions build() {
            return new FaceDetectorOptions(minFaceSize);
        }
    }
}
