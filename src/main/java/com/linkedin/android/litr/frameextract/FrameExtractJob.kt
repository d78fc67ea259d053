/*
 * Runnable job whose run method catches any RuntimeException and logs it rather than letting it
 * leave the thread.
 */
package com.linkedin.android.litr.frameextract

import android.util.Log

class FrameExtractJob(

) : Runnable {
    override fun run() {
        try {
            TODO("Not yet implemented")

        } catch (e: RuntimeException) {
            Log.e(LOG_TAG, "FrameExtractJob error", e)
            // A second message is logged only when the cause is not an interruption.
            if (e.cause !is InterruptedException) {
                Log.e(LOG_TAG, "Error encountered while extracting frames", e)
            }
        }
    }

    companion object {
        private const val LOG_TAG: String = "FrameExtractJob"
    }
}
