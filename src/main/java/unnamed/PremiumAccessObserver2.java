/*
 * LiveData observer for ManagePremiumAccessBottomSheet that reacts to a Boolean premium-grant
 * result. On true it saves the selected friends in an async Realm transaction. When opened from
 * onboarding, it then shows the onboarding detail sheet over ASubscriptionWelcome and leaves this
 * sheet open. Otherwise it shows a confirmation snackbar, with an action unless opened from the
 * manage overflow menu, and dismisses the sheet.
 */
package unnamed;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.google.android.material.snackbar.Snackbar;

import java.util.Set;

import net.melnorex.app.R;
import net.melnorex.app.ui.activities.ASubscriptionWelcome;
import net.melnorex.app.ui.activities.OnboardingDetailBottomSheet;
import net.melnorex.app.ui.activities.premium.ManagePremiumAccessBottomSheet;
import net.melnorex.app.utilities.SnackbarHelper;

public final class PremiumAccessObserver2 implements Observer {
    public final ManagePremiumAccessBottomSheet manager;
    public final boolean fromOnboarding;

    public PremiumAccessObserver2(ManagePremiumAccessBottomSheet manageBottomSheet, boolean fromOnboarding) {
        this.manager = manageBottomSheet;
        this.fromOnboarding = fromOnboarding;
    }

    @Override
    public final void onChanged(Object obj) {
        // A null value would throw NullPointerException when unboxed by the check below, so the
        // LiveData must only post true or false.
        Boolean isPremium = (Boolean) obj;
        ManagePremiumAccessBottomSheet self = this.manager;
        // Read before the check, but only used after it; null means no selection was made, and the
        // Realm write is then skipped.
        Set processedContacts = (Set) self.viewModel.selectedFriends.getValue();
        // A failed grant (the limit's own message is shown then) changes nothing: the sheet stays open for another try.
        if (!isPremium) {
            return;
        }

        if (processedContacts != null) {
            // The empty success and error lambdas mean this observer neither waits for the write
            // nor reacts to a failed write; the UI steps below run right away.
            self.realm.executeTransactionAsync(new CallbackDispatcher((byte) 24, processedContacts), () -> {}, error -> {});
        }

        if (this.fromOnboarding) {
            FragmentActivity hostActivity = self.getActivity();
            // Any other host, or a null activity, shows nothing on this path, and the sheet is not
            // dismissed either.
            if (hostActivity instanceof ASubscriptionWelcome) {
                ASubscriptionWelcome welcomeScreen = (ASubscriptionWelcome) hostActivity;
                OnboardingDetailBottomSheet.newInstance("VIEW_OVERVIEW", "req_key_onboarding_close", false).show(welcomeScreen.getSupportFragmentManager(), "OnboardingDetail");
            }
        } else {
            Activity hostActivity2 = self.getActivity();

            if (hostActivity2 != null) {
                Snackbar snackbar = SnackbarHelper.makeSnackbar(hostActivity2, hostActivity2.findViewById(android.R.id.content), self.getString(R.string.premium_access_saved), Snackbar.LENGTH_LONG);

                // Without arguments, or without the key, the tag is empty or null; neither equals
                // the overflow value, so the snackbar keeps its action.
                String sourceTag = self.getArguments() != null ? self.getArguments().getString("interaction_source") : "";

                if (!"manage_overflow_menu".equals(sourceTag)) {
                    snackbar.setAction(self.getString(R.string.premium_access_saved_action), new ActionClickListener2((byte) 17, hostActivity2));
                }

                snackbar.show();
            }

            // Runs even when the activity was null and no snackbar was shown, so this path always
            // closes the sheet.
            self.dismiss();
        }
    }
}
