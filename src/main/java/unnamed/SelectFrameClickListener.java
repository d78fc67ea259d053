/*
 * Handles clicks on the calendar frame-selection step, reading and writing fields of the
 * SelectFrameFragment. Type 0 dismisses the fragment. Type 1 checks the selected friend and moves
 * the flow forward. All other types open pairing through the menu delegate when one is set. The
 * type 1 checks run in a fixed order: protocol version, online state, then calendar priority. The
 * first check that fails shows its dialog and stops.
 */
package unnamed;

import android.os.BaseBundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import net.melnorex.app.MenuDelegate;
import net.melnorex.app.data.CalendarRepository;
import net.melnorex.app.data.SessionData;
import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.sdg.ThreadSafeSDGController;
import net.melnorex.app.ui.activities.calendar.SelectFrameFragment;
import net.melnorex.app.ui.activities.calendar.SelectProviderFragment;
import net.melnorex.app.utilities.AnalyticsEvents;
import net.melnorex.app.utilities.DialogHelper;
import net.melnorex.app.utilities.FriendHelper;
import net.melnorex.app.utilities.PremiumAccessManager;

public final class SelectFrameClickListener implements View.OnClickListener {
    public final byte type;
    public final SelectFrameFragment frameFragment;

    public SelectFrameClickListener(SelectFrameFragment selectFrameFragment, byte type) {
        this.type = type;
        this.frameFragment = selectFrameFragment;
    }

    @Override
    public final void onClick(View view) {
        byte type = this.type;
        SelectFrameFragment selectFrameFragment = this.frameFragment;
        switch (type) {
            case 0:
                selectFrameFragment.dismiss();
                return;
            case 1:
                Friend friend = selectFrameFragment.selectedFriend;
                // With no friend selected, the click does nothing.
                if (friend != null) {
                    // Version 9 fails this check and gets the update dialog. Version 10 or higher
                    // moves on to the online check.
                    boolean upToDate = friend.getProtocolVersion() >= 10;
                    boolean needsPremium = true;
                    if (!upToDate) {
                        // Recorded so that the completion event reports update_dialog_shown as
                        // true.
                        selectFrameFragment.calendarLoaded = true;
                        DialogHelper.showUpdateRequiredDialog(selectFrameFragment.requireActivity());
                        return;
                    } else if (!FriendHelper.isOnline(selectFrameFragment.selectedFriend)) {
                        // Likewise supplies offline_dialog_shown for the completion event.
                        selectFrameFragment.pendingSelection = true;
                        DialogHelper.showOfflineDialog(selectFrameFragment.requireActivity());
                        return;
                    } else {
                        int priority = CalendarRepository.getInstance().getPriority(selectFrameFragment.selectedFriend.getPeerId());
                        String peerId = selectFrameFragment.selectedFriend.getPeerId();
                        // A priority of Integer.MAX_VALUE never needs premium. For any other
                        // priority, premium is dropped only when the peer's entry in statuses is
                        // above zero, and a missing entry counts as 0. E.g. priority 3 with status
                        // 2 proceeds freely, while priority 3 with no status entry needs premium.
                        if (priority != Integer.MAX_VALUE) {
                            Integer num = (Integer) CalendarRepository.getInstance().statuses.get(peerId);
                            if ((num == null ? 0 : num.intValue()) > 0) {
                                needsPremium = false;
                            }
                        } else {
                            needsPremium = false;
                        }

                        // Integer.MAX_VALUE is positive, so that case also proceeds here. A
                        // priority of 0 or below skips to the background request further down.
                        if (priority > 0) {
                            // The next step is left to PremiumAccessManager.runIfPremium. It gets
                            // the user's premium flag and two callbacks built on this fragment: an
                            // EventDispatchTask keyed by the peer id and a SwitchedRunnable keyed
                            // by the calendar_frame_select source.
                            if (needsPremium) {
                                Friend selectedFriend = selectFrameFragment.selectedFriend;
                                String taskPeerId = selectedFriend.getPeerId();
                                EventDispatchTask eventDispatchTask = new EventDispatchTask(selectFrameFragment, taskPeerId, (byte) 17);
                                String friendPeerId = selectedFriend.getPeerId();
                                String friendName = selectedFriend.getName();
                                boolean premium = UserAccountData.getInstance().isPremium();
                                SwitchedRunnable switchedRunnable = new SwitchedRunnable(selectFrameFragment, "calendar_frame_select", (byte) 15);
                                PremiumAccessManager.runIfPremium((AppCompatActivity) selectFrameFragment.requireActivity(), selectFrameFragment.requireView(), friendPeerId, friendName, premium, "calendar_frame_select", eventDispatchTask, switchedRunnable);
                                return;
                            }
                            // Completion event: the counts come from SessionData and the friends
                            // list, and the flags come from the two dialog markers. The event is
                            // tracked before navigating to SelectProviderFragment.
                            int timesCompleted = SessionData.getInstance().getCount("SelectFrameFragment");
                            int recipientsAvailable = selectFrameFragment.friends.size();
                            boolean offlineDialogShown = selectFrameFragment.pendingSelection;
                            boolean updateDialogShown = selectFrameFragment.calendarLoaded;
                            AnalyticsEvents analyticsEvents = new AnalyticsEvents("calendar_setupflow_selectframe_completed");
                            BaseBundle bundle = analyticsEvents.bundle;
                            bundle.putInt("times_completed", timesCompleted);
                            bundle.putInt("recipients_available", recipientsAvailable);
                            bundle.putBoolean("offline_dialog_shown", offlineDialogShown);
                            bundle.putBoolean("update_dialog_shown", updateDialogShown);
                            analyticsEvents.track();
                            selectFrameFragment.navigateTo(SelectProviderFragment.class, null);
                            return;
                        }
                        // For a priority of 0 or below, a background task for the peer is posted,
                        // the peer id is kept in pendingPeerId, and the progress dialog's
                        // controller is stored on the fragment.
                        ThreadSafeSDGController.instance.post(new BackgroundTaskRunnable(selectFrameFragment.selectedFriend.getPeerId(), (byte) 9));
                        selectFrameFragment.pendingPeerId = selectFrameFragment.selectedFriend.getPeerId();
                        selectFrameFragment.progressDialogController = DialogHelper.showProgressDialog(selectFrameFragment.requireActivity(), false);
                        return;
                    }
                }
                return;
            case 2: {
                MenuDelegate menuController = selectFrameFragment.menuDelegate;
                // A missing menu delegate makes the click do nothing.
                if (menuController != null) {
                    menuController.openPairing();
                }
                return;
            }
            default: {
                MenuDelegate menuController = selectFrameFragment.menuDelegate;
                if (menuController != null) {
                    menuController.openPairing();
                }
            }
        }
    }
}
