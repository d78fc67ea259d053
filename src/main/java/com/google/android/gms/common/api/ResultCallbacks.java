/*
 * Splits a delivered Result by its Status. Statuses whose N() is true (code at or below zero) go
 * to c(); any other status goes to b(status), after which a Releasable result is released.
 */
package com.google.android.gms.common.api;

import android.util.Log;

public abstract class ResultCallbacks<R extends Result> implements ResultCallback<R> {
    @Override
    public final void a(Result result) {
        Status status = result.L();
        if (status.N()) {
            c();
            return;
        }
        b(status);
        // Release runs only on the b branch; a RuntimeException from release is logged as a
        // warning instead of reaching the caller.
        if (result instanceof Releasable) {
            try {
                ((Releasable) result).release();
            } catch (RuntimeException e) {
                String resultText = String.valueOf(result);
                StringBuilder sb = new StringBuilder("Unable to release ");
                sb.append(resultText);
                Log.w("ResultCallbacks", sb.toString(), e);
            }
        }
    }

    public abstract void b(Status status);

    public abstract void c();
}
