/*
 * Calendar entry for a selection list, identified by calendarId; the id and name are fixed, while
 * the selected and disabled flags can change.
 */
package net.melnorex.app.api.model;

import java.util.Objects;

public class CalendarInfo {

    public final String calendarId;
    public final String displayName;
    public boolean selected;
    /** Shown dimmed: the frame cannot take this calendar. */
    public boolean disabled;

    public CalendarInfo(String calendarId, String displayName) {
        this.calendarId = calendarId;
        this.displayName = displayName;
    }

    /**
     * Only calendarId decides equality and the hash, so ("a","Work") equals ("a","Home") whatever
     * their flags are, and a set keeps one entry per id.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CalendarInfo that = (CalendarInfo) o;
        return Objects.equals(calendarId, that.calendarId);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(calendarId);
    }
}
