/*
 * Handles clicks in the native-calendar chooser step of the calendar setup flow, with the stored
 * variant picking the action. Variant 0 closes the step, variant 1 commits the chosen calendars,
 * and any other value opens the subscription screen. Committing copies the fragment's selection
 * into its view model, reports the setup history in an analytics event, and then navigates to
 * PleaseWaitFragment. The copy and the event both happen before navigation, so they reflect the
 * final selection.
 */
package unnamed;

import android.os.BaseBundle;
import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;

import net.melnorex.app.data.CalendarSetupCounters;
import net.melnorex.app.data.SessionData;
import net.melnorex.app.data.model.SubscriptionFeature;
import net.melnorex.app.ui.activities.calendar.ChooseNativeCalendarFragment;
import net.melnorex.app.ui.activities.calendar.PleaseWaitFragment;
import net.melnorex.app.utilities.AnalyticsEvents;
import net.melnorex.app.utilities.IntentHelper;

public final class CalendarFragmentClickListener implements View.OnClickListener {
    public final ChooseNativeCalendarFragment fragment;
    public final byte variant;

    public CalendarFragmentClickListener(ChooseNativeCalendarFragment fragment, byte variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.variant) {
            default: {
                IntentHelper.startSubscriptionActivity(this.fragment.requireActivity(), -1);
                return;
            }
            case 1: {
                final HashSet selectedCalendars = this.fragment.selectedCalendars;
                // With nothing selected the click is ignored: no event is tracked and the flow
                // stays on this step.
                if (!selectedCalendars.isEmpty()) {
                    final ArrayList chosenCalendars = this.fragment.viewModel.selectedItems;
                    // Clearing before adding replaces any earlier choice instead of appending to
                    // it. Because the source is a HashSet, the list follows the set's iteration
                    // order, not the order in which the user ticked calendars.
                    chosenCalendars.clear();
                    chosenCalendars.addAll(selectedCalendars);
                    final int timesCompleted = SessionData.getInstance().getCounter("ChooseNativeCalendarFragment");
                    // Each flag is true when its stored counter is above zero. A key that was
                    // never written reads as 0 and reports false.
                    final boolean helpPressed = CalendarSetupCounters.getInstance().preferences.getInt("HELP_PRESSED_TAG", 0) > 0;
                    final boolean tryAgainPressed = CalendarSetupCounters.getInstance().preferences.getInt("TRY_AGAINPRESSED_TAG", 0) > 0;
                    final boolean selectAnotherPressed = CalendarSetupCounters.getInstance().preferences.getInt("SELECT_ANOTHER_PRESSED_TAG", 0) > 0;
                    // Unlike the flags, the failure count is sent as the raw stored number, for
                    // example 3 after three failures.
                    final int timesFailed = CalendarSetupCounters.getInstance().preferences.getInt("TIMES_FAILED_TAG", 0);
                    final int size = this.fragment.viewModel.calendars.size();
                    final AnalyticsEvents analyticsEvents = new AnalyticsEvents("calendar_setupflow_select_cal_completed");
                    final BaseBundle bundle = analyticsEvents.bundle;
                    bundle.putInt("times_completed", timesCompleted);
                    bundle.putInt("calendars_available", size);
                    bundle.putBoolean("help_button_pressed", helpPressed);
                    bundle.putBoolean("try_again_button_pressed", tryAgainPressed);
                    bundle.putBoolean("select_another_button_pressed", selectAnotherPressed);
                    bundle.putInt("times_failed", timesFailed);
                    analyticsEvents.track();
                    this.fragment.navigateTo(PleaseWaitFragment.class, null);
                    return;
                }
                return;
            }
            case 0: {
                this.fragment.popOrDismiss();
                return;
            }
        }
    }
}
