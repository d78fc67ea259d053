/*
 * Handles the two buttons on the calendar details screen: mode 0 saves the calendar through a
 * transaction and reports a sync press to analytics, and any other mode opens the disconnection
 * address from string resources in a browser view. The listener does nothing with the clicked view
 * and reads everything it needs from the activity it holds.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import net.melnorex.app.R;
import net.melnorex.app.data.CalendarRepository;
import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.ui.activities.calendar.ACalendarDetails;
import net.melnorex.app.utilities.AnalyticsEvents;

/**
 * Click listener for ACalendarDetails UI.
 */
public final class CalendarDetailsClickListener implements View.OnClickListener {
    public final byte mode;
    public final ACalendarDetails details;

    /**
     * @param details The calendar details activity
     * @param mode    0 for sync now, otherwise open the disconnection page
     */
    public CalendarDetailsClickListener(ACalendarDetails details, byte mode) {
        this.mode = mode;
        this.details = details;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                // Trigger immediate sync for this calendar
                CalendarRepository.getInstance();
                // The transaction object gets its calendar and peer ids from the activity at click
                // time, so it uses whatever values those fields hold when the button is pressed.
                RealmHelper.executeTransaction(new CalendarSaveTransaction(details.calendarId, details.peerId));

                    // Determine calendar provider name for analytics
                    String providerName;
                    // Provider codes 1 to 4 have their own labels and any other code, including 0,
                    // is reported as "i_cal"; for example provider 1 with source 1 gives "google"
                    // and "i_cal".
                    switch (details.calendar.provider) {
                        case 1: providerName = "google"; break;
                        case 2: providerName = "icloud"; break;
                        case 3: providerName = "outlook"; break;
                        case 4: providerName = "yahoo"; break;
                        default: providerName = "i_cal"; break;
                    }

                    // Determine calendar source for analytics
                    String sourceName;
                    // Source codes outside 1 to 3 leave sourceName null, and putString then stores
                    // a null value under "calendar_source" instead of leaving the key out.
                    switch (details.calendar.source) {
                        case 1: sourceName = "i_cal"; break;
                        case 2: sourceName = "native_google"; break;
                        case 3: sourceName = "native_outlook"; break;
                        default: sourceName = null; break;
                    }

                    // The event is built and sent only after both labels are settled, so one press
                    // always yields exactly one event with both keys present.
                    var syncEvent = new AnalyticsEvents("calendar_sync_now_pressed");
                    syncEvent.bundle.putString("calendar_provider", providerName);
                    syncEvent.bundle.putString("calendar_source", sourceName);
                    syncEvent.trackToAllProviders();
                break;
            }
            default: {
                // Redirect to web calendar disconnection page
                String disconnectUrl = details.getString(R.string.calendar_disconnection_url);
                details.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(disconnectUrl)));
                break;
            }
        }
    }
}
