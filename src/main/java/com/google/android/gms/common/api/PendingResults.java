/*
 * Builds a pending result from a non-success Status: the status is stored as zag's fixed result
 * and is also passed to the result's a method before it is returned.
 */
package com.google.android.gms.common.api;

import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.internal.Preconditions;

public final class PendingResults {
    public static PendingResult a(Status status) {
        // The condition is true only for codes above zero, because N() is true for codes at or
        // below zero.
        Preconditions.a("Status code must not be SUCCESS", !status.N());
        BasePendingResult basePendingResult = new zag<>(status);
        basePendingResult.a(status);
        return basePendingResult;
    }
}
