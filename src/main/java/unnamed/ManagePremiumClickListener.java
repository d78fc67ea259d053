/*
 * Click handler that starts a background sync of premium access from a bottom sheet's view model.
 * It reads the current friend selection and the loading flag, sets the flag to true and queues a
 * PremiumSyncRunnable on the view model's executor. That task gets the view model, a copy of the
 * initial selection, the current selection, the target id and the enabled flag.
 */
package unnamed;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import java.util.HashSet;
import java.util.Set;

import net.melnorex.app.ui.activities.premium.ManagePremiumAccessBottomSheet;
import net.melnorex.app.ui.activities.premium.ManagePremiumViewModel;

public final class ManagePremiumClickListener implements View.OnClickListener {

    public final ManagePremiumAccessBottomSheet bottomSheet;

    public final String targetId;

    public final boolean enabled;

    public ManagePremiumClickListener(ManagePremiumAccessBottomSheet managePremiumAccessBottomSheet, String str, boolean z) {
        this.bottomSheet = managePremiumAccessBottomSheet;
        this.targetId = str;
        this.enabled = z;
    }

    @Override
    public final void onClick(View view) {
        ManagePremiumViewModel managePremiumViewModel = this.bottomSheet.viewModel;
        MutableLiveData mutableLiveData = managePremiumViewModel.loading;
        Set set = (Set) managePremiumViewModel.selectedFriends.getValue();
        if (set != null) {
            Boolean bool = Boolean.TRUE;
            // A null selection, or a loading flag that is already true, leaves the click ignored.
            // Otherwise loading is set before the task is queued, so later taps are ignored until
            // the flag is cleared elsewhere.
            if (!bool.equals(mutableLiveData.getValue())) {
                mutableLiveData.setValue(bool);
                // The initial selection is copied into a new HashSet, so the task gets a snapshot
                // instead of the live set.
                managePremiumViewModel.executor.execute(new PremiumSyncRunnable(managePremiumViewModel, new HashSet(managePremiumViewModel.initialSelection), set, this.targetId, this.enabled));
            }
        }
    }
}
