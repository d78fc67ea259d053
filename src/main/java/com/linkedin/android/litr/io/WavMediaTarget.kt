package com.linkedin.android.litr.io

/**
 * [MediaTarget] implementation for writing WAV files
 */
class WavMediaTarget : MediaTarget {

    override fun release() {
        TODO("Not yet implemented")
    }
}
