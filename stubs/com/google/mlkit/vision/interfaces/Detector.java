/*
 * Stand-in for ML Kit's Detector interface (com.google.mlkit:vision-interfaces, not served by any
 * registry): runs detection on an image and hands the result over through a Task.
 */
package com.google.mlkit.vision.interfaces;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

public interface Detector<DetectionResultT> {

    Task<DetectionResultT> process(InputImage image);

    void close();
}
