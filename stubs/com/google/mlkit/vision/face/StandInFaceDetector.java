/*
 * Stand-in for ML Kit's face detector (com.google.mlkit:face-detection, not served by any registry;
 * its model is native code that cannot run here). It finds no faces: every accepted image gives an
 * empty list through a completed Task, so callers fall back to their no-face path. It refuses an
 * image under 32 pixels on a side and any use after close(), as failed Tasks.
 */
package com.google.mlkit.vision.face;

import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.common.InputImage;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

final class StandInFaceDetector implements FaceDetector {
    private final AtomicBoolean closed = new AtomicBoolean();

    @Override
    public Task<List<Face>> process(InputImage image) {
        if (closed.get()) {
            return Tasks.forException(new MlKitException("This detector is already closed!", MlKitException.UNAVAILABLE));
        }
        if (image.getWidth() < 32 || image.getHeight() < 32) {
            return Tasks.forException(new MlKitException("InputImage width and height should be at least 32!", MlKitException.INVALID_ARGUMENT));
        }
        return Tasks.forResult(Collections.emptyList());
    }

    @Override
    public void close() {
        closed.set(true);
    }

    /** Needs no optional Play services module. */
    @Override
    public Feature[] getOptionalFeatures() {
        return new Feature[0];
    }
}
