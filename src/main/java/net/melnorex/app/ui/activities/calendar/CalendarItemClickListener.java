/*
 * Handles a tap on one calendar row by adding or removing that calendar in the fragment's
 * selectedCalendars set. Adding is checked against a disabled flag and a per-peer limit. Past the
 * limit, a non-premium user gets an upgrade snackbar, and a premium user on a fragment not yet
 * premiumUnlocked gets a confirmation dialog that continues through AddCalendarClickListener.
 */
package net.melnorex.app.ui.activities.calendar;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import java.util.HashSet;

import net.melnorex.app.R;
import net.melnorex.app.api.model.CalendarInfo;
import net.melnorex.app.data.CalendarRepository;
import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.utilities.CustomerIOLogger;
import net.melnorex.app.utilities.DialogHelper;
import net.melnorex.app.utilities.FriendHelper;
import net.melnorex.app.utilities.SnackbarHelper;

import unnamed.CalendarFragmentClickListener;

public final class CalendarItemClickListener implements View.OnClickListener {
    public final ChooseNativeCalendarFragment.CalendarListAdapter adapter;
    public final CalendarInfo calendarInfo;
    /**
     * Captured when the listener is built, so the tap removes or adds according to the row's state
     * at that time, not by checking the set.
     */
    public final boolean selected;

    public CalendarItemClickListener(ChooseNativeCalendarFragment.CalendarListAdapter adapter, CalendarInfo calendarInfo, boolean selected) {
        this.adapter = adapter;
        this.calendarInfo = calendarInfo;
        this.selected = selected;
    }

    @Override
    public final void onClick(View view) {
        ChooseNativeCalendarFragment.CalendarListAdapter listAdapter = this.adapter;
        ChooseNativeCalendarFragment chooseNativeCalendarFragment = listAdapter.fragment;
        HashSet hashSet = chooseNativeCalendarFragment.selectedCalendars;
        CalendarInfo calendarInfo = this.calendarInfo;
        // Disabled calendars never enter the set; the snackbar names the peer and nothing is
        // refreshed.
        if (calendarInfo.disabled) {
            SnackbarHelper.makeSnackbar(view.getContext(), chooseNativeCalendarFragment.binding.root, chooseNativeCalendarFragment.getString(R.string.calendar_not_selectable_message, chooseNativeCalendarFragment.peerName), 0).show();
            return;
        }
        if (this.selected) {
            hashSet.remove(calendarInfo);
        } else {
            boolean isPremiumUser = UserAccountData.getInstance().isPremium();
            CalendarRepository calendarRepository = CalendarRepository.getInstance();
            String peerId = chooseNativeCalendarFragment.viewModel.peerId;
            // The limit is the Integer stored for this peer in CalendarRepository.statuses, or 0
            // when absent. With no entry and an empty set, 0 >= 0, so even the first pick reaches
            // the gate; with a limit of 2 and one calendar chosen, 1 < 2 and it is added directly.
            Integer num = (Integer) calendarRepository.statuses.get(peerId);
            int intValue = num == null ? 0 : num.intValue();
            if (hashSet.size() >= intValue) {
                // The paywall reason is logged and the selection stays unchanged.
                if (!isPremiumUser) {
                    CustomerIOLogger.logPaywallReason(CustomerIOLogger.Value.PaywallReason.CALENDAR_SYNC_LIMIT);
                    String string = chooseNativeCalendarFragment.getString(R.string.calendar_sync_limit_reached, Integer.valueOf(1));
                    Snackbar makeSnackbar = SnackbarHelper.makeSnackbar(chooseNativeCalendarFragment.requireActivity(), chooseNativeCalendarFragment.binding.snackbarAnchor, string, 0);
                    makeSnackbar.setAnchorView(chooseNativeCalendarFragment.binding.snackbarAnchor);
                    makeSnackbar.setAction(chooseNativeCalendarFragment.getString(R.string.upgrade), new CalendarFragmentClickListener(chooseNativeCalendarFragment, (byte) 2));
                    makeSnackbar.show();
                    return;
                }
                // If no Friend is found for the peer, the tap does nothing. Either way, the return
                // skips both the add and the refresh.
                if (!chooseNativeCalendarFragment.premiumUnlocked) {
                    Friend friend = (Friend) RealmHelper.queryRealm(new FriendLookupFunction(listAdapter));
                    if (friend != null) {
                        String displayName = friend.getName();
                        DialogHelper.showConfirmation(chooseNativeCalendarFragment.requireContext(), displayName, new AddCalendarClickListener(chooseNativeCalendarFragment, calendarInfo));
                    }
                    return;
                }
            }
            hashSet.add(calendarInfo);
        }
        // Runs after both a removal and an addition, so the rows and the background reflect the
        // new set.
        listAdapter.notifyDataSetChanged();
        chooseNativeCalendarFragment.updateBackgroundColor();
    }
}
