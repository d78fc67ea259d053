/*
 * Binds a list of Calendar records to RecyclerView rows, each with a name, a color dot and a
 * status line with an optional icon. Row views are looked up by hand into a
 * ListitemCalendarBinding, which is wrapped by CalendarViewHolder along with the click listener.
 * onBindViewHolder stores the Calendar on the holder and picks the status text from the record's
 * error flag, status code or last sync time. Stable ids come from each calendar's compositeId.
 */
package net.melnorex.app.ui.activities.calendar;

import net.melnorex.app.R;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import java.util.List;

import net.melnorex.app.data.CalendarRepository;
import net.melnorex.app.data.model.Calendar;
import net.melnorex.app.databinding.ListitemCalendarBinding;
import net.melnorex.app.utilities.DateHelper;

import unnamed.ThrowHelper;

public class CalendarAdapter extends RecyclerView.Adapter {

    public final List calendars;
    public final OnCalendarClickListener clickListener;

    public interface OnCalendarClickListener {
        void onCalendarClicked(Calendar calendar);
    }

    public CalendarAdapter(List calendars, OnCalendarClickListener clickListener) {
        this.calendars = calendars;
        this.clickListener = clickListener;
        // Stable ids let RecyclerView keep rows matched to calendars across data changes; this
        // must be set before an observer is registered, which holds in the constructor.
        this.setHasStableIds(true);
    }

    @Override
    public final int getItemCount() {
        return this.calendars.size();
    }

    @Override
    public final long getItemId(int position) {
        Calendar data = (Calendar) this.calendars.get(position);
        // The id is compositeId's hashCode widened to long.
        return data.compositeId.hashCode();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.listitem_calendar, parent, false);
        // Look up the row's child views; missingId is the one reported if a lookup fails
        int missingId = R.id.colorDot;
        // Each lookup runs only if the previous one succeeded, so missingId names the first absent
        // view. colorDotImage, chevron and textLayout are checked but not kept in the binding.
        FrameLayout colorDot = ViewBindings.findChildViewById(view, R.id.colorDot);
        if (colorDot != null) {
            missingId = R.id.colorDotImage;
            if ((ImageView) ViewBindings.findChildViewById(view, R.id.colorDotImage) != null) {
                ConstraintLayout root = (ConstraintLayout) view;
                missingId = R.id.nameText;
                TextView nameText = ViewBindings.findChildViewById(view, R.id.nameText);
                if (nameText != null) {
                    missingId = R.id.iconContainer;
                    FrameLayout iconFrame = ViewBindings.findChildViewById(view, R.id.iconContainer);
                    if (iconFrame != null) {
                        missingId = R.id.icon;
                        ImageView iconView = ViewBindings.findChildViewById(view, R.id.icon);
                        if (iconView != null) {
                            missingId = R.id.detailsText;
                            TextView detailText = ViewBindings.findChildViewById(view, R.id.detailsText);
                            if (detailText != null) {
                                missingId = R.id.chevron;
                                if ((ImageView) ViewBindings.findChildViewById(view, R.id.chevron) != null) {
                                    missingId = R.id.textLayout;
                                    if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.textLayout) != null) {
                                        ListitemCalendarBinding binding = new ListitemCalendarBinding(root, colorDot,
                                                nameText, iconFrame, iconView, detailText);
                                        return new CalendarViewHolder(binding, this.clickListener);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CalendarViewHolder vh = (CalendarViewHolder) holder;
        Calendar item = (Calendar) this.calendars.get(position);

        // Set on every bind, because a holder is reused for different positions.
        vh.calendar = item;
        ListitemCalendarBinding binding = vh.binding;
        Context ctx = binding.root.getContext();

        binding.nameText.setText(item.getName());

        String calendarNameStr = null;
        // A color of 0 is treated as unset and shown as light gray.
        int colorInt = item.getColor() == 0 ? Color.LTGRAY : item.getColor();
        binding.colorDot.setBackgroundTintList(ColorStateList.valueOf(colorInt));
		
        CalendarRepository.getInstance();
        String resolvedShareText = CalendarRepository.getDisplayName(ctx, item);

        // Order matters: the error flag wins over any status, then codes 5, 3 and 4 each get their
        // own icon and text. Any other status shows the last-sync text with icon 0. For example, a
        // timestamp 90000 ms before now passes 90000 to formatRelativeTime.
        if (item.hasError) {
            calendarNameStr = ctx.getString(R.string.calendar_status_action_required);
            vh.bindIconAndText(R.drawable.ic_warning, resolvedShareText, calendarNameStr);
        }
        else if (item.getStatus() == 5) {
            calendarNameStr = ctx.getString(R.string.calendar_status_inactive);
            vh.bindIconAndText(R.drawable.ic_calendar_inactive, resolvedShareText, calendarNameStr);
        }
        else if (item.getStatus() == 3) {
            calendarNameStr = ctx.getString(R.string.calendar_status_waiting_for_accept);
            vh.bindIconAndText(R.drawable.ic_calendar_waiting, resolvedShareText, calendarNameStr);
        }
        else if (item.getStatus() == 4) {
            calendarNameStr = ctx.getString(R.string.calendar_status_in_progress);
            vh.bindIconAndText(R.drawable.ic_calendar_in_progress, resolvedShareText, calendarNameStr);
        }
        else {
            long time = System.currentTimeMillis() - item.getTimestamp();
            calendarNameStr = ctx.getString(R.string.calendar_status_last_sync, DateHelper.formatRelativeTime(time));
            vh.bindIconAndText(0, resolvedShareText, calendarNameStr);
        }
    }
}
