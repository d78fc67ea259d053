/*
 * Calendar hub screen with a toolbar, three setting buttons and a bottom navigation bar. onCreate
 * checks each required view, wraps the three included button layouts in ViewSettingButtonBinding,
 * and sets the toolbar as the support action bar. It then fills each button with text, an icon and
 * a click listener, attaches NavBarNavigation to the bottom bar and posts a runnable to it. The
 * navigation field is shared across the lifecycle: onResume and onNewIntent restore its selection
 * and onDestroy detaches it. onResume also shows a one-time toast when the intent carries the
 * event-sent flag.
 */
package net.melnorex.app.ui.activities.calendar;

import net.melnorex.app.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import net.melnorex.app.NavBarNavigation;
import net.melnorex.app.databinding.ActivityCalendarMenuBinding;
import net.melnorex.app.databinding.ViewSettingButtonBinding;

import unnamed.CalendarMenuClickListener;
import unnamed.NavigationClickListener;
import unnamed.SwitchRunnable2;
import unnamed.ThrowHelper;

public class ACalendarMenu extends AppCompatActivity
{
    public static final int INITIAL_STATE = 0;

    // The activity's view binding and navigation bar.
    public ActivityCalendarMenuBinding binding;
    /**
     * Null until onCreate reaches the navigation setup, which is why every lifecycle method checks
     * it before use.
     */
    public NavBarNavigation            navigation;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        // Call the superclass method, inflate the layout and look up the required views.
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_calendar_menu, null, false);
        ActivityCalendarMenuBinding inflated = null;
        // Keeps the ID of the last lookup tried, so the error after a break names the missing
        // view.
        int viewId;
        lookup:
        {
            viewId = R.id.bottomNavigation;
            BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(root, viewId);
            if (bottomNavigation == null) break lookup;
            viewId = R.id.content;
            if (ViewBindings.findChildViewById(root, viewId) == null) break lookup;
            viewId = R.id.disableCalendarsButton;
            View disableCalendarsView = ViewBindings.findChildViewById(root, viewId);
            if (disableCalendarsView == null) break lookup;
            // Each setting button is an included layout, so its child views are reached through a
            // nested binding rather than directly.
            ViewSettingButtonBinding disableCalendarsButton = ViewSettingButtonBinding.bind(disableCalendarsView);
            viewId = R.id.captionsButton;
            View captionsView = ViewBindings.findChildViewById(root, viewId);
            if (captionsView == null) break lookup;
            ViewSettingButtonBinding captionsButton = ViewSettingButtonBinding.bind(captionsView);
            viewId = R.id.newEventButton;
            View newEventView = ViewBindings.findChildViewById(root, viewId);
            if (newEventView == null) break lookup;
            ViewSettingButtonBinding newEventButton = ViewSettingButtonBinding.bind(newEventView);
            viewId = R.id.scrollView;
            if (ViewBindings.findChildViewById(root, viewId) == null) break lookup;
            viewId = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(root, viewId);
            if (toolbar == null) break lookup;

            // content and scrollView are only checked for presence and are not passed to the
            // binding.
            inflated = new ActivityCalendarMenuBinding
            (
                    (ConstraintLayout) root, bottomNavigation, disableCalendarsButton, captionsButton,
                    newEventButton, toolbar
            );
        }

        // Report the first view that is missing from the layout.
        if (inflated == null)
        {
            // The message carries the full resource name of the first missing ID.
            ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(root.getResources().getResourceName(viewId)));
            return;
        }
        binding = inflated;
        setContentView(root);

        // Initialize the toolbar for the activity.
        setSupportActionBar(binding.toolbar);
        // getSupportActionBar can return null, so the title is set only when a bar exists.
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setTitle(R.string.calendar_menu_title);

        // Prepare the settings buttons.
        binding.newEventButton.title.setText(R.string.calendar_menu_new_event_title);
        binding.newEventButton.description.setText(R.string.calendar_menu_new_event_description);
        // Each of the three buttons makes its description visible explicitly.
        binding.newEventButton.description.setVisibility(View.VISIBLE);
        binding.newEventButton.icon.setImageResource(R.drawable.ic_send_event_feature);
        binding.newEventButton.root.setOnClickListener(new CalendarMenuClickListener(this, (byte) 0));

        binding.captionsButton.title.setText(R.string.calendar_send_event_to_title);
        binding.captionsButton.description.setText(R.string.calendar_menu_captions_description);
        binding.captionsButton.description.setVisibility(View.VISIBLE);
        binding.captionsButton.icon.setImageResource(R.drawable.cal_icon_placeholder);
        // This button uses a NavigationClickListener, while the other two use
        // CalendarMenuClickListener with different byte arguments.
        binding.captionsButton.root.setOnClickListener(new NavigationClickListener((byte) 1));

        binding.disableCalendarsButton.title.setText(R.string.calendar_menu_disable_title);
        binding.disableCalendarsButton.description.setText(R.string.calendar_menu_disable_description);
        binding.disableCalendarsButton.description.setVisibility(View.VISIBLE);
        binding.disableCalendarsButton.icon.setImageResource(R.drawable.ic_sync_calendar_feature);
        binding.disableCalendarsButton.root.setOnClickListener(new CalendarMenuClickListener(this, (byte) 1));

        // Bind the navigation bar to the activity.
        navigation = new NavBarNavigation(this);
        navigation.attach(binding.bottomNavigation);
        // post queues the runnable on the UI thread, so it runs after onCreate returns and the bar
        // is attached, not inside this call.
        binding.bottomNavigation.post(new SwitchRunnable2((byte) 4, this));
    }

    @Override
    public final void onDestroy()
    {
        // Call the superclass method, and detach the navigation from the current activity.
        super.onDestroy();
        // The null check covers an onCreate that threw before navigation was assigned.
        if (navigation != null) navigation.detach();
    }

    @Override
    public final void onResume()
    {
        // Call the superclass method, and restore the navigation bar selection.
        super.onResume();
        // Runs on every return to the screen, so the bottom bar selection is restored after
        // visiting other screens.
        if (navigation != null) navigation.restoreNavSelection();

        // Verify if we need to show the 'event sent' toast.
        if (getIntent().getBooleanExtra("extra_show_event_sent_snackbar", false))
        {
            // Remove the flag and show the toast.
            getIntent().removeExtra("extra_show_event_sent_snackbar");
            // The extra was removed just above, so later onResume calls with the same intent do
            // not show the toast again.
            Toast.makeText(this, getString(R.string.calendar_event_sent), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onNewIntent(Intent intent)
    {
        // Call the superclass method, set the new intent, and update the navigation bar.
        super.onNewIntent(intent);
        // Replacing the intent lets the onResume that follows read the new intent's extras,
        // including the event-sent flag.
        setIntent(intent);
        if (navigation != null) navigation.restoreNavSelection();
    }
}
