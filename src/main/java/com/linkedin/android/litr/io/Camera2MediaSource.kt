/*
 * Camera capture source that also serves as its own CaptureMediaSource callback.
 */
package com.linkedin.android.litr.io

class Camera2MediaSource : CaptureMediaSource(), CaptureMediaSource.Callback {

    interface Callback {
    }
}
