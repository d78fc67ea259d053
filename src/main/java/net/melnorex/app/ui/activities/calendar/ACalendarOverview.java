package net.melnorex.app.ui.activities.calendar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import net.melnorex.app.R;
import net.melnorex.app.data.CalendarRepository;
import net.melnorex.app.data.FriendRepository;
import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.data.helper.RealmLifecycle;
import net.melnorex.app.data.model.Calendar;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.databinding.ActivityCalendarOverviewBinding;
import net.melnorex.app.ui.activities.ToolbarActivity;
import net.melnorex.app.utilities.CustomerIOLogger;
import net.melnorex.app.utilities.FriendHelper;

import unnamed.ActionClickListener2;
import unnamed.BoundActionListener;
import unnamed.CalendarSaveTransaction;
import unnamed.RealmChangeDispatcher;
import unnamed.ThrowHelper;

/**
 * Lists the calendars of the peer given by EXTRA_PEER_ID and shows how many that friend has.
 */
public class ACalendarOverview extends ToolbarActivity
{
    public static final int INITIAL_STATE = 0;
    
    // Constant variables
    public final Realm             realm            = RealmLifecycle.bindRealm(getLifecycle());
    /**
     * Rebinds every row once a minute while the activity is started. The receiver is only
     * registered between onStart and onStop.
     */
    public final BroadcastReceiver timeTickReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (Intent.ACTION_TIME_TICK.equals(intent.getAction()))
                adapter.notifyDataSetChanged();
        }
    };

    // Calendar Overview reference
    public ActivityCalendarOverviewBinding binding;

    @NonNull @Override public final CustomerIOLogger.ScreenName getScreenName() {return CustomerIOLogger.ScreenName.CALENDAR_LIST;}

    // Calendar Overview content
    public RealmResults<Calendar> calendars;
    public CalendarAdapter        adapter;

    public String peerId;

    /**
     * Does nothing when no Friend matches peerId, so the description keeps its previous state.
     */
    public final void updateFriendCount()
    {
        // Retrieve the Friend object for the current peer ID.
        Friend friend = FriendRepository.getFriendByPeerId(realm, peerId);
        if (friend == null) return;

        // Get the friend's name.
        String friendName = friend.getName();

        // Look up the calendar count stored for this friend.
        CalendarRepository repository = CalendarRepository.getInstance();
        // Counts come from the repository's names map, keyed by peer ID. A peer with no entry is
        // shown as 0.
        Integer activeCalendars = (Integer) repository.names.get(friend.getPeerId());
        int activeCalendarCount = activeCalendars != null ? activeCalendars : 0;

        // Update the description TextView to show the calendar count.
        binding.descriptionText.setVisibility(View.VISIBLE);
        // The first string is used only for a count of exactly 1. A count of 0 or 3 uses the
        // second, e.g. 3 with the friend's name as arguments.
        binding.descriptionText.setText(getString
        (
                activeCalendarCount == 1 ? R.string.calendar_overview_count_singular : R.string.calendar_overview_count_plural,
                activeCalendarCount, friendName
        ));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        // Call the superclass method, inflate the layout and look up the required views.
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_calendar_overview, null, false);
        ActivityCalendarOverviewBinding inflated = null;
        int viewId;
        lookup:
        {
            viewId = R.id.primaryButton;
            MaterialButton primaryButton = ViewBindings.findChildViewById(root, viewId);
            if (primaryButton == null) break lookup;
            viewId = R.id.headerLayout;
            if (ViewBindings.findChildViewById(root, viewId) == null) break lookup;
            viewId = R.id.calendarList;
            RecyclerView calendarList = ViewBindings.findChildViewById(root, viewId);
            if (calendarList == null) break lookup;
            viewId = R.id.toolbar;
            if (ViewBindings.findChildViewById(root, viewId) == null) break lookup;
            viewId = R.id.descriptionText;
            TextView descriptionText = ViewBindings.findChildViewById(root, viewId);
            if (descriptionText == null) break lookup;

            inflated = new ActivityCalendarOverviewBinding((ConstraintLayout) root, primaryButton, calendarList, descriptionText);
        }

        // Report the first view that is missing from the layout.
        if (inflated == null)
        {
            ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(root.getResources().getResourceName(viewId)));
            return;
        }
        binding = inflated;
        setContentView(root);

        // Initialize the activity toolbar.
        setToolbarTitle(getString(R.string.calendar_overview_title));

        // Store the intent extras.
        peerId = getIntent().getStringExtra("EXTRA_PEER_ID");

        // Query all the calendars of the friend, and register a change listener on the results.
        CalendarRepository.getInstance();
        RealmQuery<Calendar> query = realm.where(Calendar.class);
        // peerId is null when the extra is missing, and it is passed to the query unchanged.
        query.equalTo("peerId", peerId);
        calendars = query.findAll();
        // Fills the description once at creation, before the results listener is attached.
        updateFriendCount();
        calendars.addChangeListener(new RealmChangeDispatcher((byte) 4, this));

        // Create an adapter for the calendars RecyclerView.
        adapter = new CalendarAdapter(calendars, new BoundActionListener((byte) 3, this));
        binding.calendarList.setAdapter(adapter);

        // Bind the button's click listener.
        binding.primaryButton.setOnClickListener(new ActionClickListener2((byte) 0, this));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the items of the action bar in the default state.
        getMenuInflater().inflate(R.menu.menu_calendar_overview, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        final int id = item.getItemId();
        if (id == R.id.newCalendar)
        {
            // Run the calendar transaction for this peer ID in Realm.
            CalendarRepository.getInstance();
            // -1L and the peer ID are passed to the transaction unchanged, and RealmHelper runs
            // it.
            RealmHelper.executeTransaction(new CalendarSaveTransaction(-1L, peerId));

            return true;
        }
        else
            return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onStart()
    {
        // Call the superclass method, and register the broadcast receiver.
        super.onStart();
        IntentFilter timeTickFilter = new IntentFilter(Intent.ACTION_TIME_TICK);
        // Paired with the unregister in onStop. The two must stay balanced, because unregistering
        // a receiver that is not registered throws.
        registerReceiver(timeTickReceiver, timeTickFilter);
    }

    @Override
    public final void onStop()
    {
        // Call the superclass method, and unregister the broadcast receiver.
        super.onStop();
        unregisterReceiver(timeTickReceiver);
    }
}
