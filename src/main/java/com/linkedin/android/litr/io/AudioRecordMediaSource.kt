package com.linkedin.android.litr.io

/**
 * [MediaSource] implementation to extract audio samples from a [android.media.AudioRecord]
 */
class AudioRecordMediaSource : MediaSource {

    companion object {
        private const val TAG = "AudioRecordMediaSource"
    }

    /**
     * Holds no resources, so release does nothing and repeated calls have no effect.
     */
    override fun release() {

    }
}
