package net.melnorex.app.ui.activities.calendar;

import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

import net.melnorex.app.api.model.CalendarInfo;
import net.melnorex.app.databinding.ListitemNativeCalendarBinding;
import net.melnorex.app.ui.BindingAdapter;

import unnamed.MultiTypeDispatcher;

/** Adapter of the native calendar list in {@link ChooseNativeCalendarFragment}. */
class ChooseNativeCalendarFragment$1 extends BindingAdapter<ListitemNativeCalendarBinding> {
    public final ChooseNativeCalendarFragment fragment;
    public final List calendars;

    public ChooseNativeCalendarFragment$1(ChooseNativeCalendarFragment fragment, MultiTypeDispatcher dispatcher,
                                          ArrayList calendars) {
        super(dispatcher, false);
        this.fragment = fragment;
        this.calendars = calendars;
    }

    @Override
    public final void bindItem(ViewBinding item, int position) {
        ListitemNativeCalendarBinding itemBinding = (ListitemNativeCalendarBinding) item;

        final CalendarInfo calendar = (CalendarInfo) calendars.get(position);
        // Looked up in the fragment's set on every bind, so notifyDataSetChanged redraws all rows
        // from it.
        boolean isSelected = fragment.selectedCalendars.contains(calendar);

        itemBinding.root.setSelected(isSelected);
        itemBinding.nameText.setText(calendar.displayName);
        // Disabled calendars are dimmed to half opacity but still get a click listener.
        itemBinding.nameText.setAlpha(calendar.disabled ? 0.5f : 1.0f);
        itemBinding.icon.setAlpha(calendar.disabled ? 0.5f : 1.0f);

        // isSelected is captured at bind time, so after the selection changes the row must be
        // rebound to pass the new state.
        itemBinding.root.setOnClickListener(new CalendarItemClickListener(this, calendar, isSelected));
    }

    @Override
    public final int getItemCount() { return calendars.size(); }

    /**
     * Ids are positions, so they stay stable only while the list order does not change.
     */
    @Override
    public final long getItemId(int position) { return position; }
}
