package net.melnorex.app.ui.activities.calendar;

import android.widget.Toast;

import net.melnorex.app.R;
import net.melnorex.app.api.model.CalendarInfo;
import net.melnorex.app.ui.activities.premium.ManagePremiumAccessBottomSheet;
import net.melnorex.app.utilities.PremiumAccessManager;

class ChooseNativeCalendarFragment$2 implements PremiumAccessManager.PremiumAccessCallback {

        public final ChooseNativeCalendarFragment fragment;

        public final CalendarInfo calendarInfo;

        public ChooseNativeCalendarFragment$2(ChooseNativeCalendarFragment fragment, CalendarInfo calendarInfo) {
            this.fragment = fragment;
            this.calendarInfo = calendarInfo;
        }

        @Override
        public final void onError() {
            // requireContext throws if the fragment is no longer attached when the error arrives.
            Toast.makeText(fragment.requireContext(), R.string.use_premium_failed, Toast.LENGTH_SHORT).show();
        }

        @Override
        public final void onSuccess() {
            // The selection is recorded even when the view is gone. Only the list and button
            // refresh are skipped without a binding.
            fragment.premiumUnlocked = true;
            fragment.selectedCalendars.add(calendarInfo);
            if (fragment.binding != null && fragment.binding.calendarList.getAdapter() != null) {
                fragment.binding.calendarList.getAdapter().notifyDataSetChanged();
                fragment.updateBackgroundColor();
            }
        }

        @Override
        public final void onUpgradeRequired() {
            // Shown on the manager that holds this step, which is the sheet's child manager.
            ManagePremiumAccessBottomSheet.newInstance("add_new_calendar")
                    .show(fragment.getParentFragmentManager(),
                            "ManagePremiumAccessBottomSheet");
        }
    }
