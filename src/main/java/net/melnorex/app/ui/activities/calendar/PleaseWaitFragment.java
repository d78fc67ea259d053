/*
 * Shows a waiting screen while a calendar-initiation request goes to the peer stored in the shared
 * viewModel. Each onStart registers the event listener, schedules a delayed action on the root
 * view and asks the SDG controller whether the peer is connected. If it is, the request is sent at
 * once; otherwise waitingForFriendConnection is set and the request is sent when
 * FRIEND_CONNECTION_ESTABLISHED arrives for that peer. The id the request returns is kept in
 * viewModel.endMillis until a CALENDAR_INITIATE_RESPONSE with the same peer and id arrives. That
 * response leads to WaitingForAcceptFragment on error code 0, or to ConnectionIssueFragment
 * otherwise.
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

import java.util.ArrayList;

import net.melnorex.app.R;
import net.melnorex.app.databinding.ActivityCalendarPleaseWaitBinding;
import net.melnorex.app.sdg.Event;
import net.melnorex.app.sdg.EventListener;
import net.melnorex.app.sdg.EventNotifier;
import net.melnorex.app.sdg.ThreadSafeSDGController;
import net.melnorex.app.utilities.LogHelper;

import unnamed.ActionClickListener2;
import unnamed.ActionRunnable2;
import unnamed.CalendarInitiateTask;
import unnamed.SdgConnectionTask;
import unnamed.SwitchCallable;
import unnamed.ThrowHelper;

public class PleaseWaitFragment extends CalendarSetupBaseFragment
{
	/**
	 * Set to the wall-clock time on every start, so it reflects the latest onStart rather than the
	 * first.
	 */
	public long startTimeMillis;
	/**
	 * True only from an onStart that found the peer disconnected until the matching connection
	 * event; connection events that arrive at other times are ignored.
	 */
	public boolean waitingForFriendConnection = false;

	/**
	 * Built in onCreateView and cleared in onDestroyView, so it is null whenever no view exists.
	 */
	public ActivityCalendarPleaseWaitBinding binding;

	/**
	 * Receives events only between onStart and onStop.
	 */
	public final EventListener eventListener = new EventListener() {
	    @Override
	    public void onEvent(Event event, Bundle data) {
		if (event == Event.CALENDAR_INITIATE_RESPONSE)
		{
			final String peerId = data.getString("KEY_PEER_ID");
			final long endMillis = data.getLong("KEY_RESPONSE_ID");

			// Both the peer and the pending request id must match, so a response to an older
			// request or to another peer is dropped. Example: request id 42 is pending and a
			// response carries 41, so nothing happens.
			if (viewModel.peerId.equals(peerId) && endMillis == viewModel.endMillis)
			{
				// Clearing the pending id means a repeated response with the same id no longer
				// matches.
				viewModel.endMillis = 0;
				viewModel.startMillis = data.getLong("KEY_CALENDAR_ID");

				// A response without an error code counts as success.
				final long errorCode = data.getLong("KEY_ERROR_CODE", 0);

				if (errorCode == 0)
				{
					popOrDismiss();
					navigateTo(WaitingForAcceptFragment.class, null);
				}
				else
				{
					final Bundle waitingArgs = new Bundle();

					// The numeric code is passed on as text under ERROR_CODE.
					waitingArgs.putString("ERROR_CODE", String.valueOf(errorCode));

					popOrDismiss();
					navigateTo(ConnectionIssueFragment.class, waitingArgs);
				}
			}
		}
		else if (event == Event.FRIEND_CONNECTION_ESTABLISHED && waitingForFriendConnection)
		{
			LogHelper.isLoggingEnabled();

			// A missing key gives null, which fails the check below.
			final String peerId = data.getString("PEER_ID", null);

			if (peerId != null && peerId.equals(viewModel.peerId))
			{
				LogHelper.isLoggingEnabled();
				// Cleared before initiating, so a second connection event for the same peer cannot
				// send a second request.
				waitingForFriendConnection = false;
				startCalendarInitiation();
			}
		}
	}
	};

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		final View view = inflater.inflate(R.layout.activity_calendar_please_wait, container, false);

		// missingId always holds the id being checked, so the exception names the first view that
		// is absent.
		int missingId = R.id.closeButton;

		if ((ImageButton) ViewBindings.findChildViewById(view, R.id.closeButton) != null)
		{
			missingId = R.id.actionsLayout;

			if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.actionsLayout) != null)
			{
				missingId = R.id.instructionText;

				if ((TextView) ViewBindings.findChildViewById(view, R.id.instructionText) != null)
				{
					missingId = R.id.actionButton;

					final MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(view, R.id.actionButton);

					if (button != null)
					{
						missingId = R.id.instructionsContent;

						if ((NestedScrollView) ViewBindings.findChildViewById(view, R.id.instructionsContent) != null)
						{
							missingId = R.id.headerText;

							if ((TextView) ViewBindings.findChildViewById(view, R.id.headerText) != null)
							{
								final ConstraintLayout layout = (ConstraintLayout) view;

								// The binding keeps only the root layout and the action button;
								// the other lookups serve only as presence checks.
								binding = new ActivityCalendarPleaseWaitBinding(layout, button);

								return layout;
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
	public void onDestroyView()
	{
		super.onDestroyView();

		binding = null;
	}

	@Override
	public void onStart()
	{
		super.onStart();

		startTimeMillis = System.currentTimeMillis();
		EventNotifier.instance.registerListener(eventListener);
		// Runs 30000 ms (30 seconds) after each start, posted on the root layout.
		binding.rootLayout.postDelayed(new ActionRunnable2((byte)23, this), 30000);

		// FALSE is the fallback when the call yields no value, and it is handled the same way as a
		// disconnected peer.
		if ((Boolean) ThreadSafeSDGController.instance.callOrDefault(new SdgConnectionTask(viewModel.peerId, (byte)2), Boolean.FALSE))
		{
			LogHelper.isLoggingEnabled();
			startCalendarInitiation();
		}
		else
		{
			LogHelper.isLoggingEnabled();
			waitingForFriendConnection = true;
		}
	}

	@Override
	public void onStop()
	{
		super.onStop();
		EventNotifier.instance.unregisterListener(eventListener);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
	{
		binding.actionButton.setOnClickListener(new ActionClickListener2((byte)22, this));
	}

	/**
	 * Chooses the request by the first non-empty source in the viewModel: accountName (mode 0),
	 * then accountType (mode 1), then calendarKey. The first two also need a non-empty
	 * selectedItems. Example: accountName is empty, accountType is set and selectedItems is empty,
	 * so result stays 0 and the screen moves to ConnectionIssueFragment.
	 */
	public final void startCalendarInitiation()
	{
		LogHelper.isLoggingEnabled();

		final ArrayList selectedItems = viewModel.selectedItems;
		long result = 0;

		// With no peer, nothing is sent and the zero result leads to the connection-issue screen.
		if (viewModel.peerId != null)
		{
			if (viewModel.accountName != null && !viewModel.accountName.isEmpty())
			{
				if (viewModel.accountName != null
					&& !viewModel.accountName.isEmpty()
					&& !selectedItems.isEmpty())
				{
					result = (Long) ThreadSafeSDGController.instance.callOrDefault(
						new CalendarInitiateTask(viewModel.peerId, viewModel.accountName, selectedItems, (byte)0), 0L);
				}
			}
			else if (viewModel.accountType != null && !viewModel.accountType.isEmpty())
			{
				if (viewModel.accountType != null
					&& !viewModel.accountType.isEmpty()
					&& !selectedItems.isEmpty())
				{
					result = (Long) ThreadSafeSDGController.instance.callOrDefault(
						new CalendarInitiateTask(viewModel.peerId, viewModel.accountType, selectedItems, (byte)1), 0L);
				}
			}
			else if (viewModel.calendarKey != null && !viewModel.calendarKey.isEmpty())
			{
				// This call defaults to 0 like the others. A non-zero result is always stored as the
				// pending request id.
				result = (Long) ThreadSafeSDGController.instance.callOrDefault(
					new SwitchCallable(viewModel.peerId, viewModel.calendarKey, (byte)5), 0L);
			}
		}

		// A non-zero id becomes the pending request that the listener compares against.
		if (result != 0)
		{
			viewModel.endMillis = result;
		}
		else
		{
			popOrDismiss();
			navigateTo(ConnectionIssueFragment.class, null);
		}
	}
}
