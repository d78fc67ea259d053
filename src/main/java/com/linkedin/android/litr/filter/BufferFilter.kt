package com.linkedin.android.litr.filter

/**
 * The interface enforces no call order; callers must drive prepare, apply and release themselves.
 */
interface BufferFilter {
    /**
     * [BufferFilter] implementations must override this method to perform any operations
     * necessary prior to processing buffers.
     */
    fun prepare()

    /**
     * [BufferFilter] implementations must override this method to perform any operations
     * necessary when applying a filter.
     */
    fun apply()

    /**
     * [BufferFilter] implementations must override this method to release any resources reserved
     * for filtering
     */
    fun release()
}
