/*
 * Joins the MediaSource and Decoder roles in one open class, so a capture source can be used where
 * a decoder is expected. Every Decoder method is final, so subclasses such as Camera2MediaSource
 * inherit the decoder behaviour unchanged and cannot replace it.
 */
package com.linkedin.android.litr.io

import android.media.MediaFormat
import android.util.Log
import android.view.Surface

import com.linkedin.android.litr.codec.Decoder
import com.linkedin.android.litr.codec.Frame

open class CaptureMediaSource : MediaSource, Decoder {

    interface Callback {
    }

    final override fun configure(mediaFormat: MediaFormat, surface: Surface?) {
        TODO()
    }

    final override fun dequeueInputIndex(): Int {
        TODO()
    }

    final override fun dequeueOutputIndex(): Int {
        TODO()
    }

    final override fun getFrame(frameId: Int): Frame {
        TODO()
    }

    /**
     * Fixed name, the same for every subclass because the method is final.
     */
    final override fun getName(): String {
        return "CaptureMediaSource.Decoder"
    }

    final override fun getOutputFormat(): MediaFormat {
        TODO("Not yet implemented")
    }

    final override fun getOutputFrame(outputIndex: Int): Frame {
        TODO("Not yet implemented")
    }

    final override fun isRunning(): Boolean {
        TODO("Not yet implemented")
    }

    final override fun release() {
        TODO("Not yet implemented")
    }

    final override fun releaseFrame(frame: Frame?) {
        TODO("Not yet implemented")
    }

    final override fun render(outputIndex: Int, render: Boolean) {
        // An error is logged only when the caller asks for the frame to be rendered; a false flag
        // skips the log.
        if (render) {
            Log.e("CaptureMediaSource", "Frame not yet available")
        }
        TODO("Not yet implemented")
    }

    final override fun start() {
        TODO("Not yet implemented")
    }

    final override fun stop() {
        TODO("Not yet implemented")
    }


}
