/*
 * Resolves a wire number to a CalendarState constant for protobuf's enum handling. The lookup
 * itself is in CalendarState.forNumber, so changes to the accepted numbers go there.
 */
package net.melnorex.protocol;

import com.google.protobuf.Internal;

class PBCalendar$CalendarStatuses$CalendarStatus$CalendarState$1 implements Internal.EnumLiteMap<PBCalendar.CalendarStatuses.CalendarStatus.CalendarState> {
    @Override
    public final PBCalendar.CalendarStatuses.CalendarStatus.CalendarState findValueByNumber(int i) {
        return PBCalendar.CalendarStatuses.CalendarStatus.CalendarState.forNumber(i);
    }
}
