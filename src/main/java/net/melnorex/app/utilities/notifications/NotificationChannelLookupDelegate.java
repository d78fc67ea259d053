/*
 * Holds the LocalData instance given at construction in a public final field.
 */
package net.melnorex.app.utilities.notifications;

import net.melnorex.app.data.LocalData;

public class NotificationChannelLookupDelegate {
    public final LocalData localData;

    public NotificationChannelLookupDelegate(LocalData localData) {
        this.localData = localData;
    }
}
