/*
 * Handles the failure branch of ResultCallbacks. When the failing Status carries a PendingIntent,
 * it fetches that intent's IntentSender and then raises a SendIntentException saying there is no
 * activity to start the resolution from, which the catch logs as an error. Whatever the status
 * holds, d() runs afterwards, so subclasses put their failure handling there.
 */
package com.google.android.gms.common.api;

import android.app.PendingIntent;
import android.content.IntentSender;
import android.util.Log;

import com.google.android.gms.common.internal.Preconditions;

public abstract class ResolvingResultCallbacks<R extends Result> extends ResultCallbacks<R> {
    @Override // com.google.android.gms.common.api.ResultCallbacks
    public final void b(Status status) {
        PendingIntent pendingIntent = status.c;
        if (pendingIntent != null) {
            if (pendingIntent == null) {
                return;
            }
            try {
                // Keeps the checked exception reachable for the catch below.
                if (false) {
                    throw (IntentSender.SendIntentException) null;
                }
                Preconditions.i(pendingIntent);
                pendingIntent.getIntentSender();
                throw new IntentSender.SendIntentException("no activity to start the resolution from");
            } catch (IntentSender.SendIntentException e) {
                Log.e("ResolvingResultCallback", "Failed to start resolution", e);
            }
        }
        // Reached both after a logged resolution failure and when the status has no resolution
        // intent.
        d();
    }

    public abstract void d();
}
