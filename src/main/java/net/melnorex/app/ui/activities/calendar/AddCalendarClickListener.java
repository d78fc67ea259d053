package net.melnorex.app.ui.activities.calendar;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import net.melnorex.app.api.model.CalendarInfo;
import net.melnorex.app.utilities.PremiumAccessManager;

/**
 * Dialog button handler that gates adding calendarInfo behind PremiumAccessManager.requirePremium
 * with reason "add_new_calendar". ChooseNativeCalendarFragment.AddCalendarPremiumCallback is passed
 * on as the continuation.
 * requireActivity throws IllegalStateException if the fragment is no longer attached.
 */
public final class AddCalendarClickListener implements DialogInterface.OnClickListener {
    public final ChooseNativeCalendarFragment fragment;
    public final CalendarInfo calendarInfo;

    public AddCalendarClickListener(ChooseNativeCalendarFragment fragment, CalendarInfo calendarInfo) {
        this.fragment = fragment;
        this.calendarInfo = calendarInfo;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ChooseNativeCalendarFragment chooseNativeCalendarFragment = this.fragment;
        PremiumAccessManager.requirePremium((AppCompatActivity) chooseNativeCalendarFragment.requireActivity(), chooseNativeCalendarFragment.viewModel.peerId, "add_new_calendar", new ChooseNativeCalendarFragment.AddCalendarPremiumCallback(chooseNativeCalendarFragment, this.calendarInfo));
    }
}
