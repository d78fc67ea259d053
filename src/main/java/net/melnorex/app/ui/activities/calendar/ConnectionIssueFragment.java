/*
 * Shows the error step that appears when connecting a calendar fails, with three action buttons
 * and a back button. onCreateView checks that the layout has each required view and builds the
 * binding. Each time the view is created, onViewCreated first counts the failure in
 * CalendarSetupCounters, then sends a connect-failed analytics event and finally attaches the
 * click listeners. CalendarSetupBottomSheet.onCreate clears both CalendarSetupCounters and the
 * SessionData counts when a new sheet is opened, so the failure counter and times_completed only
 * cover the current setup session.
 */
package net.melnorex.app.ui.activities.calendar;

import net.melnorex.app.R;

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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.melnorex.app.data.CalendarSetupCounters;
import net.melnorex.app.data.SessionData;
import net.melnorex.app.databinding.ActivityCalendarConnectionIssueBinding;
import net.melnorex.app.utilities.AnalyticsEvents;

import unnamed.ConnectionIssueClickListener;
import unnamed.NavigationClickListener;
import unnamed.ThrowHelper;

/**
 * Error step of the calendar setup flow, shown when connecting a calendar failed.
 *
 * <p>Received via fragment args:
 * <ul>
 *   <li>{@code "ERROR_CODE"} — error identifier reported with the analytics event</li>
 * </ul>
 */
public class ConnectionIssueFragment extends CalendarSetupBaseFragment {

    /** ViewBinding for this fragment's layout. */
    public ActivityCalendarConnectionIssueBinding binding;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        // missingId is moved forward before each lookup, so the error names the first required
        // view that is missing. If tertiaryButton is absent, for example, the message names
        // R.id.tertiaryButton.
        View view = inflater.inflate(R.layout.activity_calendar_connection_issue, container, false);
        // Id of the view checked last, for the error message
        int missingId = R.id.backButton;
        ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.backButton);
        if (backButton != null) {
            missingId = R.id.actionsLayout;
            // actionsLayout, title, instructionsContent and headerText must exist, but they are
            // not kept in the binding.
            if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.actionsLayout) != null) {
                missingId = R.id.title;
                if ((TextView) ViewBindings.findChildViewById(view, R.id.title) != null) {
                    missingId = R.id.primaryButton;
                    MaterialButton primaryButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.primaryButton);
                    if (primaryButton != null) {
                        missingId = R.id.instructionsContent;
                        if ((NestedScrollView) ViewBindings.findChildViewById(view, R.id.instructionsContent) != null) {
                            missingId = R.id.secondaryButton;
                            Button secondaryButton = (Button) ViewBindings.findChildViewById(view, R.id.secondaryButton);
                            if (secondaryButton != null) {
                                missingId = R.id.tertiaryButton;
                                MaterialButton tertiaryButton = (MaterialButton) ViewBindings.findChildViewById(view,
                                        R.id.tertiaryButton);
                                if (tertiaryButton != null) {
                                    missingId = R.id.headerText;
                                    if ((TextView) ViewBindings.findChildViewById(view, R.id.headerText) != null) {
                                        ConstraintLayout root = (ConstraintLayout) view;
                                        binding = new ActivityCalendarConnectionIssueBinding(root,
                                                backButton, primaryButton, secondaryButton, tertiaryButton);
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
        // Cleared so nothing holds the destroyed views; the binding is only valid between
        // onCreateView and onDestroyView.
        binding = null;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Count the failed attempt
        CalendarSetupCounters.getInstance().incrementCounter("TIMES_FAILED_TAG");

        // An absent ERROR_CODE argument is reported as "unknown" in the event. requireArguments
        // still needs an arguments bundle to be present.
        final String errorCode = requireArguments().getString("ERROR_CODE", "unknown");

        // The count is read under this class's simple name from the SessionData counts, which the
        // bottom sheet clears at the start of a session.
        int timesCompleted = SessionData.getInstance().getCount("ConnectionIssueFragment");
        AnalyticsEvents failedEvent = new AnalyticsEvents("calendar_setupflow_connect_failed");
        failedEvent.params.putInt("times_completed", timesCompleted);
        failedEvent.params.putString("error", errorCode);
        // Sent with track() and not with trackToAllProviders(), which the other setup steps use.
        failedEvent.track();

        binding.primaryButton.setOnClickListener(new ConnectionIssueClickListener(this, (byte) 0));

        binding.secondaryButton.setOnClickListener(new ConnectionIssueClickListener(this, (byte) 1));

        binding.backButton.setOnClickListener(new ConnectionIssueClickListener(this, (byte) 2));

        // The tertiary button is given a navigation listener that holds no reference to this
        // fragment, unlike the other three buttons.
        binding.tertiaryButton.setOnClickListener(new NavigationClickListener((byte) 3));
    }

}
