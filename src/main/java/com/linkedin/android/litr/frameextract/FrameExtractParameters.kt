/*
 * Holds frame extraction settings; with no fields, any two instances compare equal and toString
 * always returns one fixed text.
 */
package com.linkedin.android.litr.frameextract

class FrameExtractParameters(

) {

    override fun hashCode(): Int {
        TODO()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FrameExtractParameters) return false

        return true
    }

    override fun toString(): String {
        return "FrameExtractParameters(mediaUri=null, timestampUs=0, renderer=null, mode=null, destSize=null, priority=0)"
    }
}
