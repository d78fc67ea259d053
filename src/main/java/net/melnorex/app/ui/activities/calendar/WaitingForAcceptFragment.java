/*
 * Waits for a peer to accept a calendar request, with a hint that names the friend. Each onStart
 * posts a BackgroundTaskRunnable for the peer to ThreadSafeSDGController and registers a listener
 * with EventNotifier. A CALENDAR_STATUS event for the same peer triggers an AcceptPollRunnable on
 * the root view. onStop removes the listener, so events are handled only while the fragment is
 * started.
 */
package net.melnorex.app.ui.activities.calendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.realm.Realm;

import net.melnorex.app.R;
import net.melnorex.app.data.FriendRepository;
import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.databinding.ActivityCalendarWaitingForAcceptBinding;
import net.melnorex.app.sdg.Event;
import net.melnorex.app.sdg.EventListener;
import net.melnorex.app.sdg.EventNotifier;
import net.melnorex.app.sdg.ThreadSafeSDGController;
import net.melnorex.app.utilities.CustomerIOLogger;
import net.melnorex.app.utilities.FriendHelper;

import unnamed.ActionClickListener2;
import unnamed.BackgroundTaskRunnable;
import unnamed.ThrowHelper;

public class WaitingForAcceptFragment extends CalendarSetupBaseFragment {
    public ActivityCalendarWaitingForAcceptBinding binding;
    /**
     * Held in a field so the same instance is registered in onStart and unregistered in onStop; a
     * new instance each time could not be removed.
     */
    public final EventListener eventListener = new EventListener() {
        @Override
        public final void onEvent(Event event, Bundle bundle) {
            if (event == Event.CALENDAR_STATUS) {
                WaitingForAcceptFragment fragment = WaitingForAcceptFragment.this;
                // Events for other peers are ignored; a missing KEY_PEER_ID gives null, and equals
                // returns false for it.
                if (fragment.viewModel.peerId.equals(bundle.getString("KEY_PEER_ID"))) {
                    // Posted to the root view with a 100 ms delay, so AcceptPollRunnable runs
                    // on the main thread.
                    fragment.binding.root.postDelayed(new AcceptPollRunnable(fragment), 100L);
                }
            }
        }
    };

    @Override
    public final CustomerIOLogger.ScreenName getScreenName() {
        return CustomerIOLogger.ScreenName.CALENDAR_PERMISSION;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Each lookup stores its id in i for the error message. closeButton, actionsLayout,
        // instructionsContent and waitingForAcceptHeader are only checked; the binding keeps just
        // the root, the instruction text and the button.
        View inflate = layoutInflater.inflate(R.layout.activity_calendar_waiting_for_accept, viewGroup, false);
        int i = R.id.closeButton;
        if (((ImageButton) ViewBindings.findChildViewById(inflate, R.id.closeButton)) != null) {
            i = R.id.actionsLayout;
            if (((LinearLayout) ViewBindings.findChildViewById(inflate, R.id.actionsLayout)) != null) {
                i = R.id.tvInstruction;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvInstruction);
                if (textView != null) {
                    i = R.id.waitingForAcceptButton;
                    MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.waitingForAcceptButton);
                    if (materialButton != null) {
                        i = R.id.instructionsContent;
                        if (((NestedScrollView) ViewBindings.findChildViewById(inflate, R.id.instructionsContent)) != null) {
                            i = R.id.waitingForAcceptHeader;
                            if (((TextView) ViewBindings.findChildViewById(inflate, R.id.waitingForAcceptHeader)) != null) {
                                this.binding = new ActivityCalendarWaitingForAcceptBinding((ConstraintLayout) inflate, textView, materialButton);
                                return inflate;
                            }
                        }
                    }
                }
            }
        }
        ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The listener reads binding, so it depends on onStop, which unregisters it, coming before
        // onDestroyView in the fragment lifecycle.
        this.binding = null;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Runs on every onStart, so each return to the fragment posts it again for the current
        // peerId.
        ThreadSafeSDGController.instance.post(new BackgroundTaskRunnable(this.viewModel.peerId, (byte) 9));
        EventNotifier.instance.registerListener(this.eventListener);
    }

    @Override
    public final void onStop() {
        super.onStop();
        EventNotifier.instance.unregisterListener(this.eventListener);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Realm realm = RealmHelper.getInstance().getRealm();
        // A Realm is opened just for this lookup; the name is copied to a String before
        // closeRealm, and a missing friend puts "" into the hint.
        Friend findById = FriendRepository.getFriendByPeerId(realm, this.viewModel.peerId);
        String displayName = findById != null ? findById.getName() : "";
        RealmHelper.getInstance().closeRealm(realm);
        this.binding.instructionText.setText(getString(R.string.waiting_for_accept_hint, displayName));
        this.binding.actionButton.setOnClickListener(new ActionClickListener2((byte) 28, this));
    }
}
