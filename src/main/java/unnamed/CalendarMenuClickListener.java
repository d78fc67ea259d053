/*
 * Handles the two clickable entries of the calendar menu screen, with kind choosing the action.
 * Kind 0 opens the calendar setup sheet over the activity with no peer and the source tag
 * set_up_calendar. Any other kind starts the friends administration activity with the extra
 * IS_FROM_CALENDAR set to true.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import net.melnorex.app.ui.activities.AAdministrateFriends;
import net.melnorex.app.ui.activities.calendar.ACalendarMenu;
import net.melnorex.app.ui.activities.calendar.CalendarSetupBottomSheet;

public final class CalendarMenuClickListener implements View.OnClickListener {

    public final byte kind;

    public final ACalendarMenu calendarMenu;

    public CalendarMenuClickListener(ACalendarMenu aCalendarMenu, byte kind) {
        this.kind = kind;
        this.calendarMenu = aCalendarMenu;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        ACalendarMenu aCalendarMenu = this.calendarMenu;
        switch (i) {
            case 0:
                int i2 = ACalendarMenu.INITIAL_STATE;
                CalendarSetupBottomSheet.showForPeer(aCalendarMenu, null, "set_up_calendar", null);
                break;
            default:
                int i3 = ACalendarMenu.INITIAL_STATE;
                Intent intent = new Intent(aCalendarMenu, (Class<?>) AAdministrateFriends.class);
                intent.putExtra("IS_FROM_CALENDAR", true);
                // The activity itself serves as the Context for building the intent and for
                // starting it.
                aCalendarMenu.startActivity(intent);
                break;
        }
    }
}
