/*
 * Lets the user pick one active friend from Realm as the calendar recipient. RecipientsAdapter
 * reports taps through onRecipientSelected, which checks calendar support and whether the friend
 * can be sent to, then reads the friend's priority and calendar count from CalendarRepository. A
 * priority of 0 sends a status request, remembers pendingPeerId and shows a progress dialog; the
 * CALENDAR_STATUS listener then makes the same choice once the status arrives. A priority other
 * than Integer.MAX_VALUE combined with a count of zero or less routes through
 * PremiumAccessManager.runIfPremium instead of selecting. selectRecipient keeps selectedPeerIds,
 * viewModel.peerId and the next button in step.
 */
package net.melnorex.app.ui.activities.calendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.HashSet;

import net.melnorex.app.MenuDelegate;
import net.melnorex.app.R;
import net.melnorex.app.data.CalendarRepository;
import net.melnorex.app.data.FriendRepository;
import net.melnorex.app.data.helper.RealmLifecycle;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.databinding.ActivityCalendarSelectFrameBinding;
import net.melnorex.app.sdg.Event;
import net.melnorex.app.sdg.EventListener;
import net.melnorex.app.sdg.EventNotifier;
import net.melnorex.app.sdg.ThreadSafeSDGController;
import net.melnorex.app.utilities.CustomerIOLogger;
import net.melnorex.app.utilities.DialogHelper;
import net.melnorex.app.utilities.FriendHelper;
import net.melnorex.app.utilities.PremiumAccessManager;

import unnamed.BackgroundTaskRunnable;
import unnamed.EventDispatchTask;
import unnamed.RealmChangeDispatcher;
import unnamed.SelectFrameClickListener;
import unnamed.SelectFrameRunnable;
import unnamed.SwitchedRunnable;
import unnamed.ThrowHelper;

public class SelectFrameFragment extends CalendarSetupBaseFragment implements RecipientsAdapter.RecipientListener
{
	/**
	 * The adapter is built from the name-sorted list, and onViewCreated then points this field at
	 * a second query's results, which updateEmptyState reads.
	 */
	public RealmResults friends;
	public RecipientsAdapter recipientsAdapter;
	public Friend selectedFriend;

	public MenuDelegate menuDelegate;
	/**
	 * Holds zero or one peer id; the same set is handed to the adapter.
	 */
	public final HashSet selectedPeerIds = new HashSet();
	/**
	 * Non-null only while a status request is outstanding and its progress dialog is showing.
	 */
	public String pendingPeerId = null;
	public ActivityCalendarSelectFrameBinding binding;
	public DialogHelper.ProgressDialogController progressDialogController;
	public boolean pendingSelection = false;
	public boolean calendarLoaded = false;

	/**
	 * Bound to the fragment lifecycle in the constructor, so it exists before any view is created.
	 */
	public final Realm realm;

	/**
	 * Returns true only on the branch that applies the change; every dialog, status-request or
	 * deferred path returns false. When clicked is false the friend is deselected, and
	 * selectRecipient(null) clears the whole selection.
	 */
	@Override
	public boolean onRecipientSelected(int position, Friend friend, boolean clicked)
	{
		if (friend != null && binding != null)
		{
			// The support check applies only to a click; a deselect skips it but still has to pass
			// canSendTo.
			if (clicked && !FriendHelper.hasCalendarSupport(friend))
			{
				new MaterialAlertDialogBuilder(requireActivity(), 0)
					.setTitle(R.string.calendar_not_supported_title)
					.setMessage(R.string.calendar_not_supported_message)
					.setPositiveButton(android.R.string.ok, null)
					.show();
				return false;
			}

			if (!FriendHelper.canSendTo(friend))
			{
				DialogHelper.showFriendUnavailable(requireContext());
				return false;
			}

			final int priority = CalendarRepository.getInstance().getPriority(friend.getPeerId());
			final String peerId = friend.getPeerId();
			boolean showBusyDialog = false;

			// Example: priority 5 with no entry in calendarCounts counts as 0, so showBusyDialog
			// is true. A priority of Integer.MAX_VALUE never sets it, whatever the count.
			if (priority != Integer.MAX_VALUE)
			{
				final Integer count = (Integer) CalendarRepository.getInstance().calendarCounts.get(peerId);

				if ((count == null ? 0 : count.intValue()) <= 0)
				{
					showBusyDialog = true;
				}
			}

			// This test comes before the clicked test, so a deselect of a friend with priority 0
			// also starts a status request.
			if (priority == 0)
			{
				// Status not known yet: ask for it and continue once CALENDAR_STATUS arrives
				ThreadSafeSDGController.instance.post(new BackgroundTaskRunnable(friend.getPeerId(), (byte) 9));
				pendingPeerId = friend.getPeerId();
				progressDialogController = DialogHelper.showProgressDialog(requireActivity(), false);
				return false;
			}
			else if (clicked && showBusyDialog)
			{
				PremiumAccessManager.runIfPremium(
					(AppCompatActivity)requireActivity(),
					requireView(),
					friend.getPeerId(),
					friend.getName(),
					friend.hasPremiumAccess(),
					"calendar_frame_select",
					new EventDispatchTask(this, friend.getPeerId(), (byte)17),
					new SwitchedRunnable(this, "calendar_frame_select", (byte)15));
				return false;
			}
			else
			{
				if (clicked)
				{
					selectRecipient(friend);
				}
				else
				{
					selectRecipient(null);
				}

				// Posted on the root layout after the selection change, so it runs on a later pass
				// of the UI thread.
				binding.rootLayout.post(new SelectFrameRunnable(this, (byte)1));

				return true;
			}
		}

		return false;
	}

	@Override
	public CustomerIOLogger.ScreenName getScreenName()
	{
		return CustomerIOLogger.ScreenName.CALENDAR_FRAME_SELECTOR;
	}

	public final EventListener eventListener = new EventListener()
	{
		@Override
		public void onEvent(Event event, Bundle data)
		{
			if (event == Event.CALENDAR_STATUS)
			{
				// Only the status of the peer that onRecipientSelected left pending is handled;
				// other status events pass through.
				if (pendingPeerId != null && pendingPeerId.equals(data.get("KEY_PEER_ID")))
				{
					if (progressDialogController != null)
					{
						progressDialogController.dismiss();
						progressDialogController = null;
					}

					// Only the peer id was kept, so the friend is read again from Realm; a friend
					// no longer found ends the flow quietly.
					final Friend friend = FriendRepository.getFriendByPeerId(realm, pendingPeerId);

					// Cleared before branching, so a second status event for the same peer is
					// ignored.
					pendingPeerId = null;

					if (friend != null)
					{
						final int priority = CalendarRepository.getInstance().getPriority(friend.getPeerId());
						final String peerId = friend.getPeerId();
						boolean showBusyDialog = false;

						if (priority != Integer.MAX_VALUE)
						{
							final Integer count = (Integer) CalendarRepository.getInstance().calendarCounts.get(peerId);

							if ((count == null ? 0 : count.intValue()) <= 0)
							{
								showBusyDialog = true;
							}
						}

						// Unlike the tap path, this requires priority > 0. A priority that is
						// still 0, or negative, selects the friend directly rather than asking for
						// status again.
						if (priority > 0 && showBusyDialog)
						{
							PremiumAccessManager.runIfPremium(
								(AppCompatActivity)requireActivity(),
								requireView(),
								friend.getPeerId(),
								friend.getName(),
								friend.hasPremiumAccess(),
								"calendar_frame_select",
								new EventDispatchTask(SelectFrameFragment.this, friend.getPeerId(), (byte)17),
								new SwitchedRunnable(SelectFrameFragment.this, "calendar_frame_select", (byte)15));
						}
						else
						{
							selectRecipient(friend);
						}
					}
				}
			}
		}
	};

	public SelectFrameFragment()
	{
		realm = RealmLifecycle.bindRealm(getLifecycle());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		final View view = inflater.inflate(R.layout.activity_calendar_select_frame, container, false);

		// missingId follows each lookup, so the exception names the first required view that is
		// absent.
		int missingId = R.id.actionButton;
		final MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.actionButton);

		if (actionButton != null)
		{
			missingId = R.id.actionsLayout;

			if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.actionsLayout) != null)
			{
				missingId = R.id.helpButton;
				final ImageButton helpButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.helpButton);

				if (helpButton != null)
				{
					missingId = R.id.backButton;
					final ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.backButton);

					if (backButton != null)
					{
						missingId = R.id.nextButton;
						final MaterialButton nextButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.nextButton);

						if (nextButton != null)
						{
							missingId = R.id.emptyStateLayout;
							final LinearLayout emptyStateLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.emptyStateLayout);

							if (emptyStateLayout != null)
							{
								missingId = R.id.recipientsList;
								final RecyclerView recipientsList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recipientsList);

								if (recipientsList != null)
								{
									missingId = R.id.headerLayout;

									if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.headerLayout) != null)
									{
										missingId = R.id.emptyText;

										if ((TextView) ViewBindings.findChildViewById(view, R.id.emptyText) != null)
										{
											missingId = R.id.subtitleText;

											if ((TextView) ViewBindings.findChildViewById(view, R.id.subtitleText) != null)
											{
												missingId = R.id.titleText;

												if ((TextView) ViewBindings.findChildViewById(view, R.id.titleText) != null)
												{
													final ConstraintLayout layout = (ConstraintLayout) view;

													// Only these six views and the root are kept; the
													// header and text views are checked for presence
													// only.
													binding = new ActivityCalendarSelectFrameBinding(layout,
														actionButton, helpButton, backButton, nextButton, emptyStateLayout, recipientsList);

													return layout;
												}
											}
										}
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
	public void onDestroyView()
	{
		super.onDestroyView();

		binding = null;
	}

	@Override
	public void onStart()
	{
		super.onStart();

		EventNotifier.instance.registerListener(eventListener);
	}

	@Override
	public void onStop()
	{
		super.onStop();

		EventNotifier.instance.unregisterListener(eventListener);
	}

	@Override
	public void onViewCreated(View view,  Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		menuDelegate = new MenuDelegate((AppCompatActivity)requireActivity(), R.menu.menu_add_friend);

		binding.backButton.setOnClickListener(new SelectFrameClickListener(this, (byte)0));

		// Sorted friends feed the adapter; the list field is replaced further down.
		friends = FriendRepository.getActiveFriendsSortedByName(realm);
		recipientsAdapter = new RecipientsAdapter(requireContext(), this, friends, selectedPeerIds, 0);

		binding.recipientsList.setLayoutManager(new LinearLayoutManager(requireContext()));
		binding.recipientsList.setAdapter(recipientsAdapter);
		// Clears any earlier selection, including viewModel.peerId, and disables the next button
		// before the list is shown.
		selectRecipient(null);

		updateEmptyState();

		final RealmResults friendsLookup = FriendRepository.queryActiveFriends(realm).findAll();

		// Changes to the query results are dispatched through RealmChangeDispatcher for as long as
		// the fragment's binding lasts.
		RealmLifecycle.bindResultsToFragment(this, friendsLookup, new RealmChangeDispatcher((byte)12, this));

		friends = friendsLookup;
		binding.nextButton.setOnClickListener(new SelectFrameClickListener(this, (byte)1));
		binding.helpButton.setOnClickListener(new SelectFrameClickListener(this, (byte)2));
		binding.actionButton.setOnClickListener(new SelectFrameClickListener(this, (byte)3));
	}

	/**
	 * Clears before adding, so at most one peer is ever selected. A null friend, or a friend whose
	 * peer id is null, leaves the set empty and viewModel.peerId null. Needs a non-null binding.
	 */
	public final void selectRecipient(@Nullable Friend friend)
	{
		selectedPeerIds.clear();

		String peerId = null;

		if (friend != null)
		{
			peerId = friend.getPeerId();
		}

		if (peerId != null)
		{
			selectedPeerIds.add(peerId);
		}

		viewModel.peerId = peerId;
		selectedFriend = friend;
		binding.recipientsList.post(new SelectFrameRunnable(this, (byte)0));

		final boolean hasSelection = !selectedPeerIds.isEmpty();

		// Next is enabled only while exactly one peer id is selected.
		binding.nextButton.setEnabled(hasSelection);
	}

	/**
	 * Example: with zero friends the list becomes GONE, the empty-state layout becomes VISIBLE and
	 * the selection is cleared. Without a view it does nothing.
	 */
	public final void updateEmptyState()
	{
		final boolean hasFriends = friends != null && !friends.isEmpty();
		ActivityCalendarSelectFrameBinding localBinding = binding;

		if (localBinding != null)
		{
			localBinding.recipientsList.setVisibility(hasFriends ? View.VISIBLE : View.GONE);
			binding.emptyStateLayout.setVisibility(hasFriends ? View.GONE : View.VISIBLE);

			if (!hasFriends)
			{
				selectRecipient(null);
			}
		}
	}
}
