/*
 * Observes three LiveData streams of a premium access bottom sheet, with kind choosing which one
 * this instance serves. Kind 0 receives the set of selected peer ids, pushes it into the friend
 * adapter and updates the count text and its style. Kind 1 receives a limit-reached flag and shows
 * a snackbar. Any other kind receives a boolean that disables and dims the confirm button while
 * true.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.google.android.material.snackbar.Snackbar;

import java.util.Set;

import net.melnorex.app.R;
import net.melnorex.app.databinding.SheetManagePremiumAccessBinding;
import net.melnorex.app.ui.activities.premium.ManagePremiumAccessBottomSheet;
import net.melnorex.app.ui.activities.premium.PremiumFriendAdapter;
import net.melnorex.app.utilities.PremiumAccessManager;
import net.melnorex.app.utilities.SnackbarHelper;

public final class PremiumAccessObserver implements Observer {

    public final byte kind;

    public final ManagePremiumAccessBottomSheet sheet;

    public PremiumAccessObserver(ManagePremiumAccessBottomSheet managePremiumAccessBottomSheet, byte kind) {
        this.kind = kind;
        this.sheet = managePremiumAccessBottomSheet;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.kind;
        ManagePremiumAccessBottomSheet managePremiumAccessBottomSheet = this.sheet;
        switch (i) {
            case 0:
                Set<String> set = (Set) obj;
                PremiumFriendAdapter premiumFriendAdapter = managePremiumAccessBottomSheet.adapter;
                // The adapter takes the same set object, and notifyDataSetChanged redraws every
                // row because which rows changed is not known here.
                premiumFriendAdapter.selectedPeerIds = set;
                premiumFriendAdapter.notifyDataSetChanged();
                int size = set.size();
                managePremiumAccessBottomSheet.binding.countText.setText(managePremiumAccessBottomSheet.getString(R.string.premium_access_selected_count, Integer.valueOf(size)));
                int maxPremiumFrames = PremiumAccessManager.getMaxPremiumFrames();
                SheetManagePremiumAccessBinding sheetManagePremiumAccessBinding = managePremiumAccessBottomSheet.binding;
                // Highlight the count once the limit is reached.
                if (size >= maxPremiumFrames) {
                    sheetManagePremiumAccessBinding.countText.setTextAppearance(R.style.TextAppearance_Melnorex_PremiumCount_Limit);
                    break;
                } else {
                    sheetManagePremiumAccessBinding.countText.setTextAppearance(R.style.TextAppearance_Melnorex_PremiumCount);
                    break;
                }
            case 1:
                // Only true shows the snackbar, and false is ignored.
                if (((Boolean) obj).booleanValue()) {
                    Snackbar snackbar = SnackbarHelper.makeSnackbar(managePremiumAccessBottomSheet.requireActivity(), managePremiumAccessBottomSheet.binding.confirmButton, managePremiumAccessBottomSheet.getString(R.string.premium_access_limit_reached, Integer.valueOf(PremiumAccessManager.getMaxPremiumFrames())), 0);
                    snackbar.setAnchorView(managePremiumAccessBottomSheet.binding.confirmButton);
                    snackbar.show();
                    // Resetting the LiveData to false makes the warning one-shot. The observer is
                    // called again with false, which does nothing, and a later re-observe does not
                    // replay the snackbar.
                    managePremiumAccessBottomSheet.viewModel.limitReached.setValue(Boolean.FALSE);
                    break;
                }
                break;
            default:
                Boolean bool = (Boolean) obj;
                // True disables the button and halves its opacity, and false re-enables it at full
                // opacity.
                managePremiumAccessBottomSheet.binding.confirmButton.setEnabled(!bool.booleanValue());
                managePremiumAccessBottomSheet.binding.confirmButton.setAlpha(bool.booleanValue() ? 0.5f : 1.0f);
                break;
        }
    }
}
