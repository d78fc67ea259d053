/*
 * Lets protobuf resolve a raw wire number to a CalendarSource constant by passing it to
 * CalendarSource.forNumber.
 */
package net.melnorex.protocol;

import com.google.protobuf.Internal;

class PBCalendar$CalendarSource$1 implements Internal.EnumLiteMap<PBCalendar.CalendarSource> {
    @Override
    public final PBCalendar.CalendarSource findValueByNumber(int i) {
        return PBCalendar.CalendarSource.forNumber(i);
    }
}
