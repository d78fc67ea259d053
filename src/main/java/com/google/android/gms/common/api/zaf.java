/*
 * BasePendingResult subclass that passes null to the base constructor and overrides d(Status) from
 * that base class.
 */
package com.google.android.gms.common.api;

import com.google.android.gms.common.api.internal.BasePendingResult;

final class zaf<R extends Result> extends BasePendingResult<R> {
    @Override // com.google.android.gms.common.api.internal.BasePendingResult
    public final Result d(Status status) {
        throw null;
    }

    protected zaf() {
        super(null);
    }
}
