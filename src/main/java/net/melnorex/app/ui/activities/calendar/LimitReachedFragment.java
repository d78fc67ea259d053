/*
 * Shows the step that appears when a peer has no calendar sync slots left.
 * CalendarSetupBottomSheet replaces its container with this step, without adding a back stack
 * entry, when the remaining slot count is 0 or missing and no friend record was found.
 * onCreateView checks the layout for each required view and builds the binding. onViewCreated logs
 * the limit event and the paywall reason, picks the navigation icon from the back stack depth, and
 * attaches the button listeners.
 */
package net.melnorex.app.ui.activities.calendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.melnorex.app.R;
import net.melnorex.app.databinding.ActivityCalendarLimitReachedBinding;
import net.melnorex.app.utilities.AnalyticsEvents;
import net.melnorex.app.utilities.CustomerIOLogger;

import unnamed.LimitReachedClickListener;
import unnamed.NavigationClickListener;
import unnamed.ThrowHelper;

/**
 * Setup step shown when the calendar sync limit of a peer is reached.
 */
public class LimitReachedFragment extends CalendarSetupBaseFragment {

    /** ViewBinding for this fragment's layout. */
    public ActivityCalendarLimitReachedBinding binding;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        // missingId is moved forward before each lookup, so the error names the first missing
        // view. This layout is checked starting with actionsLayout, not with the navigation
        // button.
        View view = inflater.inflate(R.layout.activity_calendar_limit_reached, container, false);
        // Id of the view checked last, for the error message
        int missingId = R.id.actionsLayout;
        if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.actionsLayout) != null) {
            missingId = R.id.navigationButton;
            ImageButton navigationButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.navigationButton);
            if (navigationButton != null) {
                missingId = R.id.title;
                TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                if (title != null) {
                    missingId = R.id.secondaryButton;
                    MaterialButton secondaryButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.secondaryButton);
                    if (secondaryButton != null) {
                        missingId = R.id.primaryButton;
                        MaterialButton primaryButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.primaryButton);
                        if (primaryButton != null) {
                            missingId = R.id.instructionsContent;
                            // instructionsContent, actionsLayout and headerText are required, but
                            // they are not stored in the binding.
                            if ((NestedScrollView) ViewBindings.findChildViewById(view, R.id.instructionsContent) != null) {
                                missingId = R.id.tertiaryButton;
                                MaterialButton tertiaryButton = (MaterialButton) ViewBindings.findChildViewById(view,
                                        R.id.tertiaryButton);
                                if (tertiaryButton != null) {
                                    missingId = R.id.headerText;
                                    if ((TextView) ViewBindings.findChildViewById(view, R.id.headerText) != null) {
                                        ConstraintLayout root = (ConstraintLayout) view;
                                        binding = new ActivityCalendarLimitReachedBinding(root,
                                                navigationButton, title, secondaryButton, primaryButton, tertiaryButton);
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        ThrowHelper.throwNullPointer("Missing required view with ID: "
                .concat(view.getResources().getResourceName(missingId)));
        // This point is reached only if the throw helper returns normally.
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared so nothing holds the destroyed views once the view is torn down.
        binding = null;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        AnalyticsEvents limitEvent = new AnalyticsEvents("calendar_sync_limit_reached");
        // The interaction source is the fixed value "frame_details". It is not read from the
        // EXTRA_INTERACTION_SOURCE argument that the bottom sheet passes in.
        limitEvent.params.putString("interaction_source", "frame_details");
        limitEvent.trackToAllProviders();

        // Records that the paywall was reached because of the calendar sync limit; this runs each
        // time the view is created.
        CustomerIOLogger.trackPaywallReason(CustomerIOLogger.Value.PaywallReason.CALENDAR_SYNC_LIMIT);

        // Nav affordance: back when nested, close otherwise
        binding.navigationButton.setImageResource(
                getParentFragmentManager().getBackStackEntryCount() > 0
                        ? R.drawable.ic_nav_back : R.drawable.ic_close_small);
        // Uses the same back stack test as the icon above it, so the content description always
        // matches the icon. When the bottom sheet opens this step first, the count is 0, so the
        // button shows the close icon and reads "close".
        binding.navigationButton.setContentDescription(getString(
                getParentFragmentManager().getBackStackEntryCount() > 0 ? R.string.btn_back : R.string.close));

        // The header text takes no format arguments, so it is the same for every peer.
        binding.title.setText(
                getString(R.string.calendar_limit_reached_header));

        // The tertiary button gets a navigation listener that holds no reference to this fragment.
        // The other three buttons use LimitReachedClickListener, which is tied to this fragment.
        binding.tertiaryButton.setOnClickListener(new NavigationClickListener((byte) 4));

        binding.primaryButton.setOnClickListener(new LimitReachedClickListener(this, (byte) 0));

        // The navigation button has one listener whatever icon it shows.
        binding.navigationButton.setOnClickListener(new LimitReachedClickListener(this, (byte) 1));

        binding.secondaryButton.setOnClickListener(new LimitReachedClickListener(this, (byte) 2));
    }
}
