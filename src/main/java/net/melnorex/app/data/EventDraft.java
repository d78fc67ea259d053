/*
 * Plain mutable holder for a calendar event's title, timing, repeat flag, text fields, picture and
 * picture focus point; it has no behavior.
 */
package net.melnorex.app.data;

import net.melnorex.app.utilities.media.LocalPicture;

public class EventDraft {
    public String title;
    public boolean allDay;
    public long startTime = -1;
    public long endTime = -1;
    public boolean repeating;
    public String description;
    public String location;
    public LocalPicture picture;
    public float focusX = 0.5F;
    public float focusY= 0.5F;
}
