/*
 * Shows the details of one calendar and keeps them current. onCreate checks that every required
 * view exists, builds the binding, and reads the peer and calendar ID extras. It then looks up the
 * matching Calendar in Realm, ties it to the activity lifecycle through a change dispatcher, and
 * renders it with updateCalendarViews. updateCalendarViews picks a status message and passes it to
 * setActionState, which tints and enables the action button. While the activity is started, a
 * time-tick receiver renders the calendar again each minute. The delete menu item runs a
 * CalendarDetailsTask only after the user confirms in a dialog.
 */
package net.melnorex.app.ui.activities.calendar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;

import net.melnorex.app.R;
import net.melnorex.app.data.CalendarRepository;
import net.melnorex.app.data.helper.RealmLifecycle;
import net.melnorex.app.data.model.Calendar;
import net.melnorex.app.databinding.ActivityCalendarDetailsBinding;
import net.melnorex.app.ui.activities.ToolbarActivity;
import net.melnorex.app.utilities.CustomerIOLogger;
import net.melnorex.app.utilities.DateHelper;

import unnamed.CalendarDetailsClickListener;
import unnamed.CalendarDetailsTask;
import unnamed.DialogClickListener2;
import unnamed.NavigationClickListener;
import unnamed.RealmChangeDispatcher;
import unnamed.ThrowHelper;

public class ACalendarDetails extends ToolbarActivity
{
    public static final int INITIAL_STATE;

    static
    {
        INITIAL_STATE = 0;
    }

    // Constant variables
    public final Realm             realm            = RealmLifecycle.bindRealm(getLifecycle());
    /**
     * Receives the system's once-a-minute ACTION_TIME_TICK broadcast. It is registered in onStart
     * and unregistered in onStop, so it only refreshes while the screen is started.
     */
    public final BroadcastReceiver timeTickReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Refresh the shown status every minute, once a calendar has been loaded.
            if (Intent.ACTION_TIME_TICK.equals(intent.getAction()) && calendar != null)
                updateCalendarViews(calendar);
        }
    };

    // Calendar Details reference
    public ActivityCalendarDetailsBinding binding;
    /**
     * Stays null when no Calendar matches the composite ID. In that case the receiver skips its
     * refresh and the views keep their layout defaults.
     */
    public Calendar                       calendar;

    // Intent extras
    public String peerId;
    /**
     * Is 0 when the intent has no EXTRA_CALENDAR_ID, and is used as is to build the composite ID.
     */
    public long   calendarId;

    /**
     * The enabled flag controls clickability, the tint and the opacity of the action row, so a
     * disabled action looks dimmed as well as inert. actionText and actionIcon fill the status
     * row, and showDescription toggles statusInfoText.
     */
    public final void setActionState(String actionText, int actionIcon, boolean enabled, boolean showDescription)
    {
        // Get the color, based on whether the action is enabled.
        int color = ContextCompat.getColor(this, enabled ? R.color.calendar_action_enabled : R.color.calendar_action_disabled);

        // Apply the status to the action.
        binding.actionButton.setEnabled(enabled);
        // The same resolved color goes to both icons and the label so the whole row changes
        // together.
        binding.actionStartIcon.setColorFilter(color);
        binding.actionLabel.setTextColor(color);
        binding.actionEndIcon.setColorFilter(color);
        binding.actionButton.setAlpha(enabled ? 1.0f : 0.5f);

        // Show the status icon and text, and the optional description.
        binding.statusIcon.setImageResource(actionIcon);
        binding.statusText.setText(actionText);
        // GONE removes the view from layout. statusInfoText also carries a click listener from
        // onCreate, so hiding it removes that entry point too.
        binding.statusInfoText.setVisibility(showDescription ? View.VISIBLE : View.GONE);
    }

    /**
     * Runs from onCreate and from every time tick. hasError is checked first, so a calendar with
     * an error shows "action required" whatever its status. Status 5, 3 or 4 each show their own
     * text with the action disabled. Any other status shows the time since the last sync with the
     * action enabled: a timestamp three minutes old passes 180000 ms to formatRelativeTime.
     */
    public final void updateCalendarViews(@NonNull Calendar calendar)
    {
        // Return to the previous screen if the calendar object can no longer be used.
        if (!RealmObject.isValid(calendar))
        {
            // Realm throws when fields of an invalid object are read, so the method leaves the
            // screen and returns before touching calendar.
            getOnBackPressedDispatcher().onBackPressed();
            return;
        }

        // Update the titles.
        binding.nameText.setText(calendar.getName());
        CalendarRepository.getInstance();
        binding.detailsText.setText(CalendarRepository.getDisplayName(this, calendar));

        // Determine which status message to show, and update the calendar item status.
        if (calendar.hasError) setActionState(getString(R.string.calendar_details_action_required), R.drawable.ic_warning, true, true);
        else if (calendar.getStatus() == 5)
            setActionState(getString(R.string.calendar_status_inactive), R.drawable.ic_calendar_inactive, false, false);
        else if (calendar.getStatus() == 3)
            setActionState(getString(R.string.calendar_status_waiting_for_accept), R.drawable.ic_calendar_waiting, false, false);
        else if (calendar.getStatus() == 4)
            setActionState(getString(R.string.calendar_status_in_progress), R.drawable.ic_calendar_in_progress, false, false);
        else
            setActionState
            (
                    getString(R.string.calendar_status_last_sync, DateHelper.formatRelativeTime(System.currentTimeMillis() - calendar.getTimestamp())),
                    R.drawable.ic_calendar_synced, true, false
            );
    }

    /**
     * Names this screen CALENDAR_DETAILS for the screen-name contract of ToolbarActivity.
     */
    @NonNull @Override public final CustomerIOLogger.ScreenName getScreenName() {return CustomerIOLogger.ScreenName.CALENDAR_DETAILS;}

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        // Call the superclass method, inflate the layout and look up the required views.
        super.onCreate(savedInstanceState);
        // The view is inflated with no parent and without attaching, so root is a standalone tree
        // that setContentView installs later.
        View root = getLayoutInflater().inflate(R.layout.activity_calendar_details, null, false);
        ActivityCalendarDetailsBinding inflated = null;
        // Holds the ID of the lookup being tried, so after a break it names the view that was
        // missing.
        int viewId;
        // Each failed lookup breaks out with inflated still null. contentLayout, statusLayout,
        // statusCard and toolbar are only checked for presence and are not kept in the binding.
        lookup:
        {
            viewId = R.id.contentLayout;
            if (ViewBindings.findChildViewById(root, viewId) == null) break lookup;
            viewId = R.id.statusInfoText;
            TextView statusInfoText = ViewBindings.findChildViewById(root, viewId);
            if (statusInfoText == null) break lookup;
            viewId = R.id.firstDivider;
            View firstDivider = ViewBindings.findChildViewById(root, viewId);
            if (firstDivider == null) break lookup;
            viewId = R.id.secondDivider;
            View secondDivider = ViewBindings.findChildViewById(root, viewId);
            if (secondDivider == null) break lookup;
            viewId = R.id.statusLayout;
            if (ViewBindings.findChildViewById(root, viewId) == null) break lookup;
            viewId = R.id.actionEndIcon;
            ImageView actionEndIcon = ViewBindings.findChildViewById(root, viewId);
            if (actionEndIcon == null) break lookup;
            viewId = R.id.actionStartIcon;
            ImageView actionStartIcon = ViewBindings.findChildViewById(root, viewId);
            if (actionStartIcon == null) break lookup;
            viewId = R.id.secondaryButton;
            LinearLayout secondaryButton = ViewBindings.findChildViewById(root, viewId);
            if (secondaryButton == null) break lookup;
            viewId = R.id.actionButton;
            LinearLayout actionButton = ViewBindings.findChildViewById(root, viewId);
            if (actionButton == null) break lookup;
            viewId = R.id.statusCard;
            if (ViewBindings.findChildViewById(root, viewId) == null) break lookup;
            viewId = R.id.statusIcon;
            ImageView statusIcon = ViewBindings.findChildViewById(root, viewId);
            if (statusIcon == null) break lookup;
            viewId = R.id.toolbar;
            if (ViewBindings.findChildViewById(root, viewId) == null) break lookup;
            viewId = R.id.detailsText;
            TextView detailsText = ViewBindings.findChildViewById(root, viewId);
            if (detailsText == null) break lookup;
            viewId = R.id.statusText;
            TextView statusText = ViewBindings.findChildViewById(root, viewId);
            if (statusText == null) break lookup;
            viewId = R.id.actionLabel;
            TextView actionLabel = ViewBindings.findChildViewById(root, viewId);
            if (actionLabel == null) break lookup;
            viewId = R.id.nameText;
            TextView nameText = ViewBindings.findChildViewById(root, viewId);
            if (nameText == null) break lookup;

            // The root is cast to ConstraintLayout, so the layout's root element must be one.
            inflated = new ActivityCalendarDetailsBinding
            (
                    (ConstraintLayout) root, statusInfoText, firstDivider, secondDivider, actionEndIcon,
                    actionStartIcon, secondaryButton, actionButton, statusIcon, detailsText, statusText,
                    actionLabel, nameText
            );
        }

        // Report the first view that is missing from the layout.
        if (inflated == null)
        {
            // getResourceName yields the full package:type/name form of the missing ID for the
            // message.
            ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(root.getResources().getResourceName(viewId)));
            return;
        }
        binding = inflated;
        // The content view is set before the toolbar title, the listeners and the data load, so
        // those steps act on the views that are shown.
        setContentView(root);

        // Initialize the activity toolbar.
        setToolbarTitle(getString(R.string.calendar_details_title));

        // Store the intent extras.
        String peerId = getIntent().getStringExtra("EXTRA_PEER_ID");
        this.peerId = peerId;

        // Falls back to 0L when the extra is missing.
        long calendarId = getIntent().getLongExtra("EXTRA_CALENDAR_ID", 0L);
        this.calendarId = calendarId;

        // Bind the view listeners.
        binding.actionButton.setOnClickListener(new CalendarDetailsClickListener(this, (byte) 0));
        // The same listener class as the action button, with a different byte argument.
        binding.statusInfoText.setOnClickListener(new CalendarDetailsClickListener(this, (byte) 1));
        binding.secondaryButton.setOnClickListener(new NavigationClickListener((byte) 0));

        // Look up the calendar in Realm by its composite ID, and bind it to the lifecycle of the activity.
        CalendarRepository.getInstance();
        // Both the calendar ID and the peer ID go into the key, so a record matches only when both
        // agree.
        String compositeId = Calendar.buildCompositeId(calendarId, peerId);
        RealmQuery<Calendar> query = realm.where(Calendar.class);
        query.equalTo("compositeId", compositeId);
        // findFirst returns null when nothing matches. The screen then registers no listener and
        // renders nothing.
        Calendar calendar = query.findFirst();
        this.calendar = calendar;

        if (calendar != null)
        {
            // Change notifications for this calendar are bound to the activity's lifecycle and
            // delivered through the dispatcher, which holds this activity.
            RealmLifecycle.bindModelToActivity(this, calendar, new RealmChangeDispatcher((byte) 3, this));
            updateCalendarViews(calendar);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu file.
        getMenuInflater().inflate(R.menu.menu_calendar_details, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem)
    {
        // Deletion is not done here. The task runs only from the dialog's positive button, and the
        // negative button has a null listener, which just dismisses the dialog.
        if (menuItem.getItemId() == R.id.delete)
        {
            CalendarDetailsTask task = new CalendarDetailsTask(this, (byte) 0);
            new MaterialAlertDialogBuilder(this, 0)
                    .setTitle(R.string.calendar_remove_title)
                    .setMessage(R.string.calendar_remove_message)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.calendar_button_remove, new DialogClickListener2((byte) 11, task))
                    .show();
            return true;
        }
        else
            return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onStart()
    {
        // Call the superclass method, and register the broadcast receiver.
        super.onStart();
        IntentFilter timeTickFilter = new IntentFilter(Intent.ACTION_TIME_TICK);
        // ACTION_TIME_TICK can only be received by a receiver registered in code, not through the
        // manifest.
        registerReceiver(timeTickReceiver, timeTickFilter);
    }

    @Override
    public final void onStop()
    {
        // Call the superclass method, and unregister the broadcast receiver.
        super.onStop();
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so this
        // call must stay paired with the registration in onStart.
        unregisterReceiver(timeTickReceiver);
    }
}
