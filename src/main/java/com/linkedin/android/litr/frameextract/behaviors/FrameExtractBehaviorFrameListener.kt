/*
 * Frame listener contract for extraction behaviors; it declares no methods.
 */
package com.linkedin.android.litr.frameextract.behaviors

interface FrameExtractBehaviorFrameListener {
}
