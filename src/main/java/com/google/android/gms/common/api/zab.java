/*
 * Implements the status listener callback a, which reads Batch.m when invoked.
 */
package com.google.android.gms.common.api;

final class zab implements PendingResult.StatusListener {
    @Override // com.google.android.gms.common.api.PendingResult.StatusListener
    public final void a(Status status) {
        int batchState = Batch.m;
        throw null;
    }
}
