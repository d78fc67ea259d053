/*
 * Frame listener implementation attached to the frame extraction job.
 */
package com.linkedin.android.litr.frameextract

import com.linkedin.android.litr.frameextract.behaviors.FrameExtractBehaviorFrameListener

class FrameExtractJobBehaviorFrameListener(

) : FrameExtractBehaviorFrameListener
