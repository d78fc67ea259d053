/*
 * Supplies an ExecutorDispatcher when invoked, building a new one from a fixed byte on every call.
 */
package com.linkedin.android.litr.io

import unnamed.ExecutorDispatcher

internal class Camera2MediaSourceBackgroundExecutor protected constructor() : () -> ExecutorDispatcher {
    override fun invoke() =
        ExecutorDispatcher(2.toByte())
}
