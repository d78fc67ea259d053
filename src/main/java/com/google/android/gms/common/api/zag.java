/*
 * Pending result fixed to one Result at construction. The Status given to the constructor is
 * stored in m, and d ignores its argument and returns m every time.
 */
package com.google.android.gms.common.api;

import com.google.android.gms.common.api.internal.BasePendingResult;

final class zag<R extends Result> extends BasePendingResult<R> {
    public final Result m;

    public zag(Status status) {
        super(null);
        this.m = status;
    }

    @Override // com.google.android.gms.common.api.internal.BasePendingResult
    public final Result d(Status status) {
        return this.m;
    }
}
