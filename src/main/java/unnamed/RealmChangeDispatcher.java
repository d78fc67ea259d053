/*
 * Realm change listener shared by several screens. The target is stored as a plain Object and cast
 * to the screen that each kind belongs to, so pairing a kind with the wrong target throws
 * ClassCastException on the first change. Most kinds refresh a list adapter or view state; kind 9
 * navigates, and kind 11 also prunes a premium-access selection against the current friends.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

import net.melnorex.app.data.model.Calendar;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.databinding.FrameSelectionBottomSheetBinding;
import net.melnorex.app.ui.activities.AAdministrateFriends;
import net.melnorex.app.ui.activities.ABackupList;
import net.melnorex.app.ui.activities.AHistoryEventItem;
import net.melnorex.app.ui.activities.calendar.ACalendarDetails;
import net.melnorex.app.ui.activities.calendar.ACalendarOverview;
import net.melnorex.app.ui.activities.calendar.ASendEventTo;
import net.melnorex.app.ui.activities.calendar.SelectFrameFragment;
import net.melnorex.app.ui.activities.premium.AManagePremiumFrames;
import net.melnorex.app.ui.activities.premium.ManagePremiumAccessBottomSheet;
import net.melnorex.app.ui.activities.premium.ManagePremiumViewModel;
import net.melnorex.app.ui.dialog.FrameSelectionBottomSheet;
import net.melnorex.app.ui.fragments.BackupRestoreSelectBackupFragment;
import net.melnorex.app.ui.fragments.BackupSetupWaitForOwnerFragment;

// The kind tells which screen the target is and how it reacts to the Realm change.
public final class RealmChangeDispatcher implements RealmChangeListener {
    public final byte kind;
    public final Object target;

    /**
     * Unlike the other listeners here, the kind comes first and the target second; both stay fixed
     * for the listener's lifetime.
     */
    public RealmChangeDispatcher(byte kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onChange(Object obj) {
        // Kinds 3 to 11 are listed; 12 and any other value treat the target as a
        // SelectFrameFragment.
        switch (this.kind) {
            case 3:
                // Kind 3 gets a single Calendar rather than results and redraws the details views
                // from it.
                ACalendarDetails aCalendarDetails = (ACalendarDetails) this.target;
                Calendar calendar = (Calendar) obj;
                int calendarDetailsRequestCode = ACalendarDetails.INITIAL_STATE;
                aCalendarDetails.updateCalendarViews(calendar);
                return;
            case 4:
                ACalendarOverview aCalendarOverview = (ACalendarOverview) this.target;
                RealmResults calendarResults = (RealmResults) obj;
                int calendarOverviewRequestCode = ACalendarOverview.INITIAL_STATE;
                // Kind 4 refreshes the friend count before telling the adapter that its whole data
                // set changed.
                aCalendarOverview.updateFriendCount();
                aCalendarOverview.adapter.notifyDataSetChanged();
                return;
            // Kinds 5, 6, 7 and 12 do not use the passed results and only refresh their screens.
            case 5:
                AHistoryEventItem aHistoryEventItem = (AHistoryEventItem) this.target;
                RealmResults historyResults = (RealmResults) obj;
                aHistoryEventItem.recipientsAdapter.notifyDataSetChanged();
                return;
            case 6:
                AManagePremiumFrames aManagePremiumFrames = (AManagePremiumFrames) this.target;
                RealmResults premiumFrameResults = (RealmResults) obj;
                int premiumFramesRequestCode = AManagePremiumFrames.DEFAULT_VALUE;
                aManagePremiumFrames.adapter.notifyDataSetChanged();
                aManagePremiumFrames.updateEmptyState();
                return;
            case 7:
                ASendEventTo aSendEventTo = (ASendEventTo) this.target;
                RealmResults sendEventResults = (RealmResults) obj;
                aSendEventTo.refreshRecipients();
                return;
            case 8:
                BackupRestoreSelectBackupFragment backupRestoreSelectBackupFragment = (BackupRestoreSelectBackupFragment) this.target;
                RealmResults restoreResults = (RealmResults) obj;
                // Kind 8 notifies only when the backup list already has an adapter; without one
                // there is nothing to refresh.
                if (backupRestoreSelectBackupFragment.binding.backupList.getAdapter() != null) {
                    backupRestoreSelectBackupFragment.binding.backupList.getAdapter().notifyDataSetChanged();
                    return;
                }
                return;
            // Kind 9 receives a single Friend, and the fragment chooses where to navigate from
            // that friend's state.
            case 9:
                ((BackupSetupWaitForOwnerFragment) this.target).navigateByFriendState((Friend) obj);
                return;
            case 10:
                FrameSelectionBottomSheet frameSelectionBottomSheet = (FrameSelectionBottomSheet) this.target;
                RealmResults frameResults = (RealmResults) obj;
                FrameSelectionBottomSheetBinding frameSelectionBottomSheetBinding = frameSelectionBottomSheet.binding;
                // A null binding, or a frame list without an adapter, makes kind 10 return without
                // refreshing.
                if (frameSelectionBottomSheetBinding != null && frameSelectionBottomSheetBinding.frameList.getAdapter() != null) {
                    frameSelectionBottomSheet.binding.frameList.getAdapter().notifyDataSetChanged();
                    return;
                }
                return;
            case 11:
                ManagePremiumAccessBottomSheet managePremiumAccessBottomSheet = (ManagePremiumAccessBottomSheet) this.target;
                RealmResults<Friend> premiumResults = (RealmResults) obj;
                // The empty state is updated from the results before the view model is touched, so
                // this update runs even when the view model is null.
                managePremiumAccessBottomSheet.updateEmptyState(premiumResults);
                ManagePremiumViewModel managePremiumViewModel = managePremiumAccessBottomSheet.viewModel;
                if (managePremiumViewModel != null) {
                    MutableLiveData mutableLiveData = managePremiumViewModel.selectedFriends;
                    // currentIds holds each friend mapped through ValueMapper kind 16; because it
                    // is a set, equal values collapse into one.
                    Set currentIds = (Set) premiumResults.stream().map(new ValueMapper((byte) 16)).collect(Collectors.toSet());
                    // Drop selections that no longer belong to any friend
                    Set initialSelection = managePremiumViewModel.initialSelection;
                    if (initialSelection != null) {
                        // initialSelection is pruned in place, while the live selection below is
                        // pruned on a copy.
                        initialSelection.retainAll(currentIds);
                    }
                    Set selected = (Set) mutableLiveData.getValue();
                    if (selected != null) {
                        // Working on a copy leaves the set held by the LiveData unchanged until a
                        // new value is set. For example, selected {a, b, c} with current {a, c, d}
                        // gives {a, c}; retainAll reports a change, so setValue publishes it. If
                        // the selection were already {a, c}, nothing would be removed and
                        // observers would not be notified.
                        HashSet hashSet = new HashSet(selected);
                        if (hashSet.retainAll(currentIds)) {
                            mutableLiveData.setValue(hashSet);
                        }
                    }
                    // The count comes from the set, so it equals the number of distinct mapped
                    // values, not the size of the results when values repeat.
                    managePremiumViewModel.totalFriendCount = currentIds.size();
                }
                RecyclerView.Adapter adapter = managePremiumAccessBottomSheet.adapter;
                // When the sheet's adapter does not exist yet, the refresh is skipped; the
                // selection updates above have already run.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    return;
                }
                return;
            default:
                SelectFrameFragment selectFrameFragment = (SelectFrameFragment) this.target;
                RealmResults selectFrameResults = (RealmResults) obj;
                selectFrameFragment.recipientsAdapter.notifyDataSetChanged();
                selectFrameFragment.updateEmptyState();
                return;
        }
    }
}
