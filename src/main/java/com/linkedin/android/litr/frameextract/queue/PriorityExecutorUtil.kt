/*
 * Utility class for priority execution; it declares no members.
 */
package com.linkedin.android.litr.frameextract.queue

class PriorityExecutorUtil {
}
