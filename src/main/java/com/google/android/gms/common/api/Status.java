/*
 * Immutable outcome value holding a status code, a message, a PendingIntent and a
 * ConnectionResult, the last three of which may be null. It is its own Result, so L() returns
 * this. N() treats any code at or below zero as success, and ResultCallbacks and PendingResults
 * branch on that. Five shared instances are built in the static block. CREATOR (zzb) rebuilds
 * instances from the four parcel fields that writeToParcel emits.
 */
package com.google.android.gms.common.api;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.ReflectedParcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.Arrays;

@SafeParcelable.Class
public final class Status extends AbstractSafeParcelable implements Result, ReflectedParcelable {
    /**
     * Shared instances with codes 0, 14, 8, 15 and 16 for r to v in order; r is the only one N()
     * reports as success.
     */
    public static final Status r;
    public static final Status s;
    public static final Status t;
    public static final Status u;
    public static final Status v;

    @NonNull
    public static final Parcelable.Creator<Status> CREATOR;

    public final int a;

    public final String b;

    public final PendingIntent c;

    public final ConnectionResult q;

    static {
        r = new Status(0, null, null, null);
        s = new Status(14, null, null, null);
        t = new Status(8, null, null, null);
        u = new Status(15, null, null, null);
        v = new Status(16, null, null, null);
        CREATOR = new zzb();
    }

    public Status(int code, String message, PendingIntent pendingIntent, ConnectionResult connectionResult) {
        this.a = code;
        this.b = message;
        this.c = pendingIntent;
        this.q = connectionResult;
    }

    @Override // com.google.android.gms.common.api.Result
    public final Status L() {
        return this;
    }

    public final boolean N() {
        // Code 0 and any negative code count as success; code 8 gives false.
        return this.a <= 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Status)) {
            return false;
        }
        Status status = (Status) obj;
        // The cheap int check comes first; only equal codes go on to the three object comparisons
        // through Objects.a.
        if (this.a != status.a) {
            return false;
        }
        return Objects.a(this.b, status.b) && Objects.a(this.c, status.c) && Objects.a(this.q, status.q);
    }

    @Override
    public final int hashCode() {
        Integer code = Integer.valueOf(this.a);
        PendingIntent pendingIntent = this.c;
        String message = this.b;
        ConnectionResult connectionResult = this.q;
        // Mixes the same four fields that equals compares.
        return Arrays.hashCode(new Object[]{code, message, pendingIntent, connectionResult});
    }

    @Override
    public final String toString() {
        Objects.ToStringHelper toStringHelper = new Objects.ToStringHelper(this);
        String message = this.b;
        String label = message;
        // With no message, the label comes from CommonStatusCodes.a(code) instead; the
        // ConnectionResult is not printed.
        if (message == null) {
            label = CommonStatusCodes.a(this.a);
        }
        toStringHelper.a(label, "statusCode");
        toStringHelper.a(this.c, "resolution");
        return toStringHelper.toString();
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int header = SafeParcelWriter.m(parcel, 20293);
        SafeParcelWriter.o(parcel, 1, 4);
        // Field ids 1 to 4 here match the branches in zzb; changing an id or type on only one side
        // breaks round trips.
        parcel.writeInt(this.a);
        SafeParcelWriter.h(parcel, 2, this.b, false);
        SafeParcelWriter.g(parcel, 3, this.c, i, false);
        SafeParcelWriter.g(parcel, 4, this.q, i, false);
        SafeParcelWriter.n(parcel, header);
    }
}
