/*
 * Receives CameraCaptureSession state events; a failed configuration is ignored, while configured
 * and closed sessions reach their own handlers.
 */
package com.linkedin.android.litr.io

import android.hardware.camera2.CameraCaptureSession

class Camera2MediaSourceCaptureStateCallback : CameraCaptureSession.StateCallback() {
    override fun onClosed(session: CameraCaptureSession) {
        TODO()
    }

    override fun onConfigureFailed(session: CameraCaptureSession) {

    }

    override fun onConfigured(session: CameraCaptureSession) {
        TODO()
    }
}
