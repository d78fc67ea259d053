/*
 * Resolves a wire number to a CalendarProvider constant for protobuf's enum handling. The lookup
 * itself is in CalendarProvider.forNumber, so changes to the accepted numbers go there.
 */
package net.melnorex.protocol;

import com.google.protobuf.Internal;

class PBCalendar$CalendarStatuses$CalendarStatus$CalendarProvider$1 implements Internal.EnumLiteMap<PBCalendar.CalendarStatuses.CalendarStatus.CalendarProvider> {
    @Override
    public final PBCalendar.CalendarStatuses.CalendarStatus.CalendarProvider findValueByNumber(int i) {
        return PBCalendar.CalendarStatuses.CalendarStatus.CalendarProvider.forNumber(i);
    }
}
