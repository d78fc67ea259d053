/*
 * Decides where a WaitingForAcceptFragment goes next by querying Realm twice with a key built from
 * its view model's start time and peer id. A true first result ends the run with no change, and a
 * false second result dismisses the fragment. Otherwise a CalendarFriendFunction result chooses
 * the next screen after the fragment is popped or dismissed.
 */
package net.melnorex.app.ui.activities.calendar;

import android.os.Bundle;

import net.melnorex.app.data.CalendarRepository;
import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.data.model.Calendar;

import unnamed.CalendarFriendFunction;
import unnamed.RealmPeerQuery;

/**
 * Checks the calendar state for the waiting fragment and navigates to the next setup step.
 */
public final class AcceptPollRunnable implements Runnable
{
    public final WaitingForAcceptFragment owner;

    public AcceptPollRunnable(WaitingForAcceptFragment ignoredAsync)
    {
        this.owner = ignoredAsync;
    }

    @Override
    public final void run()
    {
        WaitingForAcceptFragment owner = this.owner;

        // A fragment that is detached or has no context is left alone, so a late run does nothing.
        if (owner.isAdded() && owner.getContext() != null)
        {
            CalendarRepository.getInstance();
            CalendarSetupViewModel viewModel1 = owner.viewModel;
            String peerId = viewModel1.peerId;
            String key = Calendar.buildCompositeId(viewModel1.startMillis, peerId);
            // The same key is queried first with task type 9, then with 8; only the second result
            // can lead on to navigation.
            byte taskType = 9;
            boolean isCalendarDeleted = (Boolean) RealmHelper.executeQuery(
                    new RealmPeerQuery(key, taskType));

            if (!isCalendarDeleted)
            {
                CalendarRepository.getInstance();
                CalendarSetupViewModel viewModel2 = owner.viewModel;
                String peerId1 = viewModel2.peerId;
                String key1 = Calendar.buildCompositeId(viewModel2.startMillis, peerId1);
                taskType = 8;
                isCalendarDeleted = (Boolean) RealmHelper.executeQuery(new RealmPeerQuery(key1,
                        taskType));

                Bundle bundle;

                if (isCalendarDeleted)
                {
                    int error = (Integer) RealmHelper.executeQuery(
                            new CalendarFriendFunction(owner, (byte) 0));

                    // The fragment is popped or dismissed before the switch, whatever integer the
                    // function returns.
                    owner.popOrDismiss();

                    // For example, a result of 0 opens SetupCompleteFragment, 12 runs the function
                    // again with byte 1 and opens nothing, and any other value, such as 3, opens
                    // ConnectionIssueFragment with ERROR_CODE set to "timeout".
                    switch (error) {
                        case 0:
                            owner.navigateTo(SetupCompleteFragment.class,null);
                            break;
                        case 12:
                            RealmHelper.executeQuery(new CalendarFriendFunction(owner, (byte) 1));
                            break;
                        default: {
                            bundle = new Bundle();
                            bundle.putString("ERROR_CODE", "timeout");
                            owner.navigateTo(ConnectionIssueFragment.class, bundle);
                            break;
                        }
                    }

                    return;
                }

                owner.dismiss();
            }

        }
    }
}
