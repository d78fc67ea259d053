/*
 * Wraps a Callable in a FutureTask that orders by creation: each task takes the next number from
 * one shared AtomicLong, so a task numbered 0 sorts before one numbered 1.
 */
package com.linkedin.android.litr.frameextract.queue

import java.util.concurrent.Callable
import java.util.concurrent.FutureTask
import java.util.concurrent.atomic.AtomicLong

class ComparableFutureTask<T>(callable: Callable<T>) : FutureTask<T>(callable),
    Comparable<Any> {
    companion object {
        private val sequencer = AtomicLong()
    }

    private val sequence = sequencer.getAndIncrement()

    override operator fun compareTo(other: Any): Int {
        // Any other type fails here with ClassCastException.
        other as ComparableFutureTask<*>
        val result = sequence.compareTo(other.sequence)
        // Ties are reported as greater, so two tasks never compare as equal
        return if (result == 0) 1 else result
    }
}
