/*
 * Copies a codec output buffer and its BufferInfo into storage this sample owns, so the copy
 * shares no memory with the codec buffer.
 */
package com.linkedin.android.litr.io

import android.media.MediaCodec

import java.nio.Buffer
import java.nio.ByteBuffer

class MediaTargetSample(
    @JvmField val trackIndex: Int,
    outputBuffer: ByteBuffer,
    bufferInfo: MediaCodec.BufferInfo
) {
    @JvmField val buffer: ByteBuffer = ByteBuffer.allocate(outputBuffer.capacity())
    @JvmField val bufferInfo: MediaCodec.BufferInfo = MediaCodec.BufferInfo()

    init {
        // The offset is 0 because the copy begins at index 0 of the new buffer.
        this.bufferInfo.set(0, bufferInfo.size, bufferInfo.presentationTimeUs, bufferInfo.flags)
        buffer.put(outputBuffer)
        (buffer as Buffer).flip()
    }
}
