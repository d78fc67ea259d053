/*
 * Rebuilds a Status from a Parcel by walking field records until the end position from
 * SafeParcelReader.w. Ids 1 to 4 map to the code, message, PendingIntent and ConnectionResult, and
 * the Status is built from whatever was found. The two parcelable fields are read with their own
 * CREATOR objects.
 */
package com.google.android.gms.common.api;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class zzb implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.w(parcel);
        String message = null;
        ConnectionResult connectionResult = null;
        PendingIntent pendingIntent = null;
        // The code stays 0 when field 1 is absent, and N() then reports it as success.
        int code = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header select the field, as in zza.
            char fieldId = (char) header;
            if (fieldId == 1) {
                code = SafeParcelReader.q(parcel, header);
            } else if (fieldId == 2) {
                message = SafeParcelReader.f(parcel, header);
            } else if (fieldId == 3) {
                pendingIntent = (PendingIntent) SafeParcelReader.e(parcel, header, PendingIntent.CREATOR);
            } else if (fieldId != 4) {
                // Ids outside 1 to 4 go to SafeParcelReader.v instead of being read into a field.
                SafeParcelReader.v(parcel, header);
            } else {
                connectionResult = (ConnectionResult) SafeParcelReader.e(parcel, header, ConnectionResult.CREATOR);
            }
        }
        SafeParcelReader.k(parcel, end);
        return new Status(code, message, pendingIntent, connectionResult);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new Status[size];
    }
}
