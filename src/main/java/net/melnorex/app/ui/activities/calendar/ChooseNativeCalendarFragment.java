package net.melnorex.app.ui.activities.calendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.HashSet;

import net.melnorex.app.R;
import net.melnorex.app.data.CalendarRepository;
import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.databinding.ActivityCalendarChooseNativeCalendarBinding;
import net.melnorex.app.utilities.CustomerIOLogger;

import unnamed.CalendarFragmentClickListener;
import unnamed.MultiTypeDispatcher;
import unnamed.SwitchFunction;
import unnamed.ThrowHelper;

/**
 * Setup step in which the user selects calendars on the device.
 */
public class ChooseNativeCalendarFragment extends CalendarSetupBaseFragment {

    /** ViewBinding for this fragment's layout. */
    public ActivityCalendarChooseNativeCalendarBinding binding;

    /** Currently selected native calendars. */
    public final HashSet selectedCalendars = new HashSet<>();

    /** Peer display name used in the header texts. */
    public String peerName = "";

    /** Set after premium access was granted. */
    public boolean premiumUnlocked = false;

    @Override
    public final CustomerIOLogger.ScreenName getScreenName() { return CustomerIOLogger.ScreenName.CALENDAR_NATIVE_SELECTOR; }

    /** Update fixed bottom button background color based on selection state. */
    public final void updateBackgroundColor() {
       // Grey with an empty selection, teal with at least one. Every change to selectedCalendars
       // must be followed by this call.
       binding.confirmButton.setBackgroundColor(getResources().getColor(
                selectedCalendars.isEmpty() ? R.color.grey100 : R.color.teal200, null));
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        // The views are checked in order, and missingId follows the check. The error therefore
        // names the first absent view.
        View view = inflater.inflate(R.layout.activity_calendar_choose_native_calendar, container, false);
        // Id of the view checked last, for the error message
        int missingId = R.id.backButton;
        ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.backButton);
        if (backButton != null) {
            missingId = R.id.actionsLayout;
            if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.actionsLayout) != null) {
                missingId = R.id.title;
                TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                if (title != null) {
                    missingId = R.id.calendarList;
                    RecyclerView calendarList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.calendarList);
                    if (calendarList != null) {
                        missingId = R.id.description;
                        TextView description = (TextView) ViewBindings.findChildViewById(view, R.id.description);
                        if (description != null) {
                            missingId = R.id.confirmButton;
                            Button confirmButton = (Button) ViewBindings.findChildViewById(view, R.id.confirmButton);
                            if (confirmButton != null) {
                                missingId = R.id.headerText;
                                if ((TextView) ViewBindings.findChildViewById(view, R.id.headerText) != null) {
                                    // Two of the checked views are only verified and are not kept
                                    // in the binding.
                                    ConstraintLayout root = (ConstraintLayout) view;
                                    binding = new ActivityCalendarChooseNativeCalendarBinding(root,
                                            backButton, title, calendarList, description, confirmButton);
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        ThrowHelper.throwNullPointer("Missing required view with ID: "
                .concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Callbacks arriving after this, such as premium success, must check binding for null.
        binding = null;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Taken from the shared ViewModel as is. The adapter reads its size, so the list must be
        // filled before this step is shown.
        final ArrayList calendars = viewModel.calendars;

        // Look up the peer data
        RealmHelper.read(new SwitchFunction((byte) 10, this));

        // Calendar selection list
        binding.calendarList.setAdapter(
                new ChooseNativeCalendarFragment$1(this, new MultiTypeDispatcher((byte) 28), calendars));

        // A missing count becomes 0. For example, 0 uses the plural text, 1 the singular and 2 the
        // plural.
        Integer storedCount = (Integer) CalendarRepository.getInstance().frameCounts.get(viewModel.peerId);
        int frameCount;
        if (storedCount == null) {
            frameCount = 0;
        } else {
            frameCount = storedCount;
        }
        binding.description.setText(getString(
                frameCount == 1 ? R.string.calendar_select_nativecal_header_singular
                        : R.string.calendar_select_nativecal_header_plural,
                frameCount, peerName));
        binding.title.setText(getString(R.string.calendar_select_nativecal_done, peerName));

        binding.backButton.setOnClickListener(new CalendarFragmentClickListener(this, (byte) 0));
        binding.confirmButton.setOnClickListener(new CalendarFragmentClickListener(this, (byte) 1));

        // Matches the color to the current selection, which outlives a view recreation because the
        // set is a field.
        updateBackgroundColor();
    }

}
