package com.linkedin.android.litr.io

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult

/**
 * Camera2 invokes these callbacks on the handler or executor supplied with the capture request.
 */
class Camera2MediaSourceCaptureRequestCallback : CameraCaptureSession.CaptureCallback() {
    // Called when the camera capture session has completed an image capture
    override fun onCaptureCompleted(session: CameraCaptureSession, request: CaptureRequest, result: TotalCaptureResult) {
        TODO()
    }


}
