/*
 * Immutable scope value holding a version number and a scope URI string, written to a Parcel as
 * field 1 (int) and field 2 (string) and read back by zza through CREATOR. Identity is the URI
 * alone: equals, hashCode and toString use only b.
 */
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.ReflectedParcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

@SafeParcelable.Class
public final class Scope extends AbstractSafeParcelable implements ReflectedParcelable {

    @NonNull
    public static final Parcelable.Creator<Scope> CREATOR = new zza();

    /**
     * Version; carried through parceling but ignored by equals and hashCode.
     */
    public final int a;

    public final String b;

    public Scope(int version, String scopeUri) {
        Preconditions.f(scopeUri, "scopeUri must not be null or empty");
        this.a = version;
        this.b = scopeUri;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Version is not compared: Scope(1, "x") equals Scope(2, "x"), and both hash to
        // "x".hashCode().
        return (obj instanceof Scope) && this.b.equals(((Scope) obj).b);
    }

    @Override
    public final int hashCode() {
        return this.b.hashCode();
    }

    @Override
    public final String toString() {
        return this.b;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int header = SafeParcelWriter.m(parcel, 20293);
        SafeParcelWriter.o(parcel, 1, 4);
        // Field ids written here must match the ones zza reads back, or round trips lose values.
        parcel.writeInt(this.a);
        SafeParcelWriter.h(parcel, 2, this.b, false);
        SafeParcelWriter.n(parcel, header);
    }
}
