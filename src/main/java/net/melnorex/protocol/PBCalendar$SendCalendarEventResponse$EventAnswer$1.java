/*
 * Resolves a wire number to an EventAnswer constant for protobuf's enum handling. The actual
 * lookup is done by EventAnswer.forNumber.
 */
package net.melnorex.protocol;

import com.google.protobuf.Internal;

class PBCalendar$SendCalendarEventResponse$EventAnswer$1 implements Internal.EnumLiteMap<PBCalendar.SendCalendarEventResponse.EventAnswer> {
    @Override
    public final PBCalendar.SendCalendarEventResponse.EventAnswer findValueByNumber(int i) {
        return PBCalendar.SendCalendarEventResponse.EventAnswer.forNumber(i);
    }
}
