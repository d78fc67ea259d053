/*
 * Opens help links, or the send-event screen, from a view click. The type byte picks the string
 * resource that holds the link. The clicked view's context is used both to look up resources and
 * to navigate.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import net.melnorex.app.R;
import net.melnorex.app.data.CalendarSetupCounters;
import net.melnorex.app.ui.NavigationHelper;
import net.melnorex.app.ui.activities.calendar.ASendEventTo;

public final class NavigationClickListener implements View.OnClickListener {
    public final byte type;

    public NavigationClickListener(byte b) {
        this.type = b;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // There is no default branch, so bytes outside 0 to 6 make the click do nothing.
        switch (this.type) {
            case 0:
                NavigationHelper.openLink(view.getContext(), view.getContext().getString(R.string.calendar_details_info_url));
                return;
            case 1:
                // Starts ASendEventTo with an explicit intent built from the view's context.
                view.getContext().startActivity(new Intent(view.getContext(), ASendEventTo.class));
                return;
            case 2:
                NavigationHelper.openLink(view.getContext(), view.getContext().getString(R.string.premium_frames_help_url));
                return;
            case 3:
                // Opens the same link as type 4, but first increments the help-pressed counter in
                // the calendar setup counters.
                CalendarSetupCounters.getInstance().incrementCounter("HELP_PRESSED_TAG");
                NavigationHelper.openLink(view.getContext(), view.getContext().getString(R.string.calendar_help_url));
                return;
            case 4:
                NavigationHelper.openLink(view.getContext(), view.getContext().getString(R.string.calendar_help_url));
                return;
            case 5:
                NavigationHelper.openLink(view.getContext(), view.getContext().getString(R.string.ical_help_url));
                return;
            case 6:
                NavigationHelper.openLink(view.getContext(), view.getContext().getString(R.string.calendar_share_help_url));
                return;
        }
    }
}
