/*
 * Listens to a preview SurfaceHolder; size changes and destruction are ignored, and only surface
 * creation has handling.
 */
package com.linkedin.android.litr.io

import android.view.SurfaceHolder

class Camera2MediaSourcePreviewSurfaceHolderListener : SurfaceHolder.Callback {

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {

    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        TODO()
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {

    }
}
