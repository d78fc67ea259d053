/*
 * Lets protobuf resolve a raw wire number to a BuildVariant constant by passing it to
 * BuildVariant.forNumber.
 */
package net.melnorex.protocol;

import com.google.protobuf.Internal;

class PBCalendar$BuildVariant$1 implements Internal.EnumLiteMap<PBCalendar.BuildVariant> {
    @Override
    public final PBCalendar.BuildVariant findValueByNumber(int i) {
        return PBCalendar.BuildVariant.forNumber(i);
    }
}
