/*
 * Lets the user pick calendars from the list in the shared CalendarSetupViewModel and confirm the
 * choice. onCreateView checks the layout's required views and builds the binding, and
 * onViewCreated then fills the list, the header texts and the button listeners from the view model
 * and CalendarRepository. Which calendars are selected is kept in the fragment's selectedCalendars
 * set, and the adapter reads that set each time it binds a row. AddCalendarPremiumCallback adds
 * one calendar to that set when premium access succeeds, then refreshes the list and the confirm
 * button.
 */
package net.melnorex.app.ui.activities.calendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import net.melnorex.app.R;
import net.melnorex.app.api.model.CalendarInfo;
import net.melnorex.app.data.CalendarRepository;
import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.databinding.ActivityCalendarChooseNativeCalendarBinding;
import net.melnorex.app.databinding.ListitemNativeCalendarBinding;
import net.melnorex.app.ui.BindingAdapter;
import net.melnorex.app.ui.activities.premium.ManagePremiumAccessBottomSheet;
import net.melnorex.app.utilities.CustomerIOLogger;
import net.melnorex.app.utilities.PremiumAccessManager;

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
       // Called after every change to selectedCalendars so the button color follows the selection:
       // an empty set gives grey100 and one or more calendars give teal200. The null theme
       // argument resolves the color without a theme.
       binding.confirmButton.setBackgroundColor(getResources().getColor(
                selectedCalendars.isEmpty() ? R.color.grey100 : R.color.teal200, null));
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        // Each view is looked up in order and missingId moves forward before each lookup. The
        // first view that is absent is therefore the one named in the error; for example, if title
        // is missing, missingId still holds R.id.title when the chain stops.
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
                                // actionsLayout and headerText must exist, but they are only
                                // checked and are not stored in the binding.
                                if ((TextView) ViewBindings.findChildViewById(view, R.id.headerText) != null) {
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
        // This point is reached only if the throw helper returns normally; otherwise the caller
        // never gets a view.
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared so nothing keeps the destroyed views alive. Late callbacks must check binding
        // for null before using it, as AddCalendarPremiumCallback.onSuccess does.
        binding = null;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The same list object is handed to the adapter, so the rows show whatever the view model
        // holds for this setup session.
        final ArrayList calendars = viewModel.calendars;

        // Look up the peer data
        RealmHelper.read(new SwitchFunction((byte) 10, this));

        // Calendar selection list
        binding.calendarList.setAdapter(
                new CalendarListAdapter(this, new MultiTypeDispatcher((byte) 28), calendars));

        // A peer with no stored count is treated as 0. The header then uses the plural string: a
        // count of 1 picks the singular text, while 0 or 3 pick the plural one.
        Integer storedCount = (Integer) CalendarRepository.getInstance().frameCounts.get(viewModel.peerId);
        int frameCount;
        if (storedCount == null) {
            frameCount = 0;
        } else {
            frameCount = storedCount;
        }
        // peerName is read here, so both header texts show whatever value it holds when
        // onViewCreated reaches these lines.
        binding.description.setText(getString(
                frameCount == 1 ? R.string.calendar_select_nativecal_header_singular
                        : R.string.calendar_select_nativecal_header_plural,
                frameCount, peerName));
        binding.title.setText(getString(R.string.calendar_select_nativecal_done, peerName));

        binding.backButton.setOnClickListener(new CalendarFragmentClickListener(this, (byte) 0));
        binding.confirmButton.setOnClickListener(new CalendarFragmentClickListener(this, (byte) 1));

        // Sets the initial button color; an empty selection gives grey.
        updateBackgroundColor();
    }

    /** Adapter of the native calendar list in {@link ChooseNativeCalendarFragment}. */
    static class CalendarListAdapter extends BindingAdapter<ListitemNativeCalendarBinding> {
        /**
         * Kept so each bind can ask the fragment whether a calendar is in selectedCalendars.
         */
        public final ChooseNativeCalendarFragment fragment;
        public final List calendars;

        public CalendarListAdapter(ChooseNativeCalendarFragment fragment, MultiTypeDispatcher dispatcher,
                                   ArrayList calendars) {
            super(dispatcher, false);
            this.fragment = fragment;
            this.calendars = calendars;
        }

        @Override
        public final void bindItem(ViewBinding item, int position) {
            ListitemNativeCalendarBinding itemBinding = (ListitemNativeCalendarBinding) item;

            // Selection is found by set membership, so it depends on CalendarInfo equality and not
            // on the row position.
            final CalendarInfo calendar = (CalendarInfo) calendars.get(position);
            boolean isSelected = fragment.selectedCalendars.contains(calendar);

            itemBinding.root.setSelected(isSelected);
            itemBinding.nameText.setText(calendar.displayName);
            // Disabled calendars are dimmed to half opacity, for both the name and the icon.
            itemBinding.nameText.setAlpha(calendar.disabled ? 0.5f : 1.0f);
            itemBinding.icon.setAlpha(calendar.disabled ? 0.5f : 1.0f);

            // The listener captures isSelected as it was when the row was bound. Rebinding through
            // notifyDataSetChanged creates a new listener with the current state.
            itemBinding.root.setOnClickListener(new CalendarItemClickListener(this, calendar, isSelected));
        }

        @Override
        public final int getItemCount() { return calendars.size(); }

        @Override
        public final long getItemId(int position) { return position; }
    }

    /**
     * Handles the result of a premium access request made for one calendar, which is passed in as
     * calendarInfo.
     */
    static class AddCalendarPremiumCallback implements PremiumAccessManager.PremiumAccessCallback {

        public final ChooseNativeCalendarFragment fragment;

        public final CalendarInfo calendarInfo;

        public AddCalendarPremiumCallback(ChooseNativeCalendarFragment fragment, CalendarInfo calendarInfo) {
            this.fragment = fragment;
            this.calendarInfo = calendarInfo;
        }

        @Override
        public final void onError() {
            Toast.makeText(fragment.requireContext(), R.string.use_premium_failed, Toast.LENGTH_SHORT).show();
        }

        @Override
        public final void onSuccess() {
            // The calendar is added before the adapter is notified, so the rebind already shows it
            // as selected.
            fragment.premiumUnlocked = true;
            fragment.selectedCalendars.add(calendarInfo);
            // The view may be gone when the callback arrives. With no binding, the selection and
            // the flag are still updated, but the list and the button are not.
            if (fragment.binding != null && fragment.binding.calendarList.getAdapter() != null) {
                fragment.binding.calendarList.getAdapter().notifyDataSetChanged();
                fragment.updateBackgroundColor();
            }
        }

        @Override
        public final void onUpgradeRequired() {
            // Shown on the parent fragment manager, the one that holds this step.
            ManagePremiumAccessBottomSheet.newInstance("add_new_calendar")
                    .show(fragment.getParentFragmentManager(),
                            "ManagePremiumAccessBottomSheet");
        }
    }
}
