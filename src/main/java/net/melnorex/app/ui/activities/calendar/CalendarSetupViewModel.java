package net.melnorex.app.ui.activities.calendar;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

/**
 * Shared state of the calendar setup flow.
 * <p>The {@link CalendarSetupBottomSheet} container scopes one instance via
 * {@code new ViewModelProvider(this).get(CalendarSetupViewModel.class)}.
 */
public class CalendarSetupViewModel extends ViewModel {

    public String calendarKey;

    public String accountName;

    public String accountType;

    /** A device account's calendars' source; a Google or Outlook sign-in clears it. */
    public String nativeAccount;

    /** Calendars listed for selection. */
    public ArrayList calendars;

    /** Items the user has selected. */
    public final ArrayList selectedItems = new ArrayList<>();

    public long startMillis;

    public long endMillis;

    /**
     * Peer targeted by this setup session.
     * <p>Set by {@link CalendarSetupBottomSheet} from the {@code EXTRA_PEER_ID}
     * fragment argument; null when none was passed.
     */
    public String peerId = null;

    /**
     * Clears the selection and the account state and stores the given key.
     *
     * @param nextCalendarKey The key to store.
     */
    public final void resetWithKey(String nextCalendarKey) {
        // startMillis, endMillis and peerId are left unchanged. Only the selection, account and
        // calendar list are reset.
        selectedItems.clear();
        this.calendarKey = nextCalendarKey;
        accountName = null;
        accountType = null;
        // Set to null, not emptied, so readers must handle a null list until it is filled again.
        calendars = null;
    }
}
