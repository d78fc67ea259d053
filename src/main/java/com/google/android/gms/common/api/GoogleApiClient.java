/*
 * Declares an abstract client base and a process-wide set whose entries are held weakly, exposed
 * through b(). The instance methods a, c, d and e throw UnsupportedOperationException unless a
 * subclass overrides them. The nested Builder records the given context's package name and class
 * name when it is constructed. The two nested callback interfaces add nothing and only re-export
 * the internal connection callback and failure listener types under this class.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import androidx.collection.ArrayMap;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.internal.BaseImplementation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

@Deprecated
public abstract class GoogleApiClient {
    /**
     * Backed by a WeakHashMap, so an entry drops out once nothing else references it; the set is
     * not synchronized, which is why b() locks on it.
     */
    public static final Set a = Collections.newSetFromMap(new WeakHashMap<>());

    @Deprecated
    public static final class Builder {
        public final String b;
        public final String c;
        public final HashSet a = new HashSet();
        public final ArrayMap d = new ArrayMap();
        public final ArrayMap e = new ArrayMap();

        public Builder(Context context) {
            new HashSet();
            Object availability = GoogleApiAvailability.c;
            Api.AbstractClientBuilder signInClientBuilder = com.google.android.gms.signin.zad.a;
            new ArrayList();
            new ArrayList();
            context.getMainLooper();
            // Package name of the context, and on the next line the runtime class name of the
            // context object itself.
            this.b = context.getPackageName();
            this.c = context.getClass().getName();
        }
    }

    @Deprecated
    public interface ConnectionCallbacks extends com.google.android.gms.common.api.internal.ConnectionCallbacks {
    }

    @Deprecated
    public interface OnConnectionFailedListener extends com.google.android.gms.common.api.internal.OnConnectionFailedListener {
    }

    /**
     * These base versions of a, c, d and e all throw; a concrete client must override whichever it
     * supports.
     */
    public BaseImplementation.ApiMethodImpl a(BaseImplementation.ApiMethodImpl apiMethodImpl) {
        throw new UnsupportedOperationException();
    }

    public Looper c() {
        throw new UnsupportedOperationException();
    }

    public boolean d() {
        throw new UnsupportedOperationException();
    }

    public void e() {
        throw new UnsupportedOperationException();
    }

    /**
     * Returns the live shared set, not a copy; the lock covers only fetching the reference, so
     * callers that iterate must synchronize on the set themselves.
     */
    public static Set b() {
        Set set = a;
        synchronized (set) {
            return set;
        }
    }
}
