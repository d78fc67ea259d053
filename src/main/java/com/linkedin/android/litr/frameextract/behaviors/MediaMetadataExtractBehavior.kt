/*
 * A FrameExtractBehavior with a nested RetrieverToMediaUri type, whose equals returns true at once
 * for the same instance and false for any other type.
 */
package com.linkedin.android.litr.frameextract.behaviors

class MediaMetadataExtractBehavior(

) : FrameExtractBehavior {


    class RetrieverToMediaUri() {
        override fun hashCode(): Int {
            TODO()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RetrieverToMediaUri) return false

            TODO()
        }

        override fun toString(): String {
            TODO()
        }
    }

}
