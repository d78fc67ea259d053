/*
 * BasePendingResult subclass that passes null to its base constructor. Its d rejects every call
 * with UnsupportedOperationException, so no failed Result can be created from a Status through it.
 */
package com.google.android.gms.common.api;

import com.google.android.gms.common.api.internal.BasePendingResult;

final class zah<R extends Result> extends BasePendingResult<R> {
    @Override // com.google.android.gms.common.api.internal.BasePendingResult
    public final Result d(Status status) {
        throw new UnsupportedOperationException("Creating failed results is not supported");
    }

    protected zah() {
        super(null);
    }
}
