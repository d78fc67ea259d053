/*
 * Listener contract for frame extraction; it declares no methods.
 */
package com.linkedin.android.litr.frameextract

interface FrameExtractListener {
}
