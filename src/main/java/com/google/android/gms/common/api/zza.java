/*
 * Rebuilds a Scope from a Parcel. It scans field records up to the end position given by
 * SafeParcelReader.w, then builds the Scope from the values it collected.
 */
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class zza implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.w(parcel);
        String scopeUri = null;
        int version = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The cast keeps the low 16 bits of the header as the field id; a header of 0x00080002
            // gives id 2.
            char fieldId = (char) header;
            if (fieldId == 1) {
                version = SafeParcelReader.q(parcel, header);
            } else if (fieldId != 2) {
                // Ids other than 1 and 2 are passed to SafeParcelReader.v rather than read into a
                // value.
                SafeParcelReader.v(parcel, header);
            } else {
                scopeUri = SafeParcelReader.f(parcel, header);
            }
        }
        SafeParcelReader.k(parcel, end);
        // A missing field 1 leaves version 0, and a missing field 2 leaves the URI null for the
        // constructor.
        return new Scope(version, scopeUri);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new Scope[size];
    }
}
