/*
 * Receives CameraDevice state changes; a disconnect is ignored, while open and error events go to
 * their own handlers.
 */
package com.linkedin.android.litr.io

import android.hardware.camera2.CameraDevice

class Camera2MediaSourceCameraStateCallback : CameraDevice.StateCallback() {
    override fun onDisconnected(camera: CameraDevice) {

    }

    override fun onError(camera: CameraDevice, error: Int) {
        TODO()
    }

    override fun onOpened(camera: CameraDevice) {
        TODO()
    }
}
