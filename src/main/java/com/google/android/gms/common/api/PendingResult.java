/*
 * Abstract result holder whose b takes a TimeUnit and returns a Result, plus a nested listener
 * interface that receives a Status.
 */
package com.google.android.gms.common.api;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.concurrent.TimeUnit;

public abstract class PendingResult<R extends Result> {

    @KeepForSdk
    public interface StatusListener {
        void a(Status status);
    }

    public abstract Result b(TimeUnit unit);
}
