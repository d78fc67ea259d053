package net.melnorex.app.ui.activities.calendar;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import net.melnorex.app.data.model.Calendar;
import net.melnorex.app.databinding.ListitemCalendarBinding;

import unnamed.ActionClickListener;

/**
 * ViewHolder for a single calendar list item.
 */
public class CalendarViewHolder extends RecyclerView.ViewHolder {

    public static final int STATE_NONE = 0;


    /** ViewBinding of the item layout. */
    public final ListitemCalendarBinding binding;

    /** Model of the calendar this holder is currently bound to. */
    public Calendar calendar;

    public CalendarViewHolder(ListitemCalendarBinding binding, CalendarAdapter.OnCalendarClickListener clickCallback) {
        super(binding.root);
        this.binding = binding;

        // Set once at construction with this holder. Rebinding to another calendar does not
        // replace it.
        itemView.setOnClickListener(new ActionClickListener(this, clickCallback, (byte) 4));
    }

    /** Shows the icon (hidden when the resource is 0) and both texts joined by a dot. */
    public final void bindIconAndText(int iconResId, String accountName, String text) {
        binding.iconContainer.setVisibility(iconResId == 0 ? View.GONE : View.VISIBLE);
        binding.icon.setImageResource(iconResId);
        // For example, "Work" and "Birthdays" give "Work · Birthdays". With a 0 resource the image
        // is cleared while its container is hidden.
        binding.detailsText.setText(accountName + " · " + text);
    }
}
