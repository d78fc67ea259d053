/*
 * Listens to the billing period toggle group on the subscription screen: when a button becomes
 * checked, it records whether the yearly option was chosen, then refreshes the screen's buttons
 * and prices.
 */
package unnamed;

import com.google.android.material.button.MaterialButtonToggleGroup;

import net.melnorex.app.R;
import net.melnorex.app.ui.activities.ASubscription;

/**
 * Toggle group listener for subscription billing period selection.
 */
public final class SubscriptionToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final ASubscription subscription;

    public SubscriptionToggleListener(ASubscription subscription) {
        this.subscription = subscription;
    }

    @Override
    public final void a(int checkedId, boolean isChecked) {
        // The group calls back for the button losing its check as well, so acting only on
        // isChecked gives one update per switch.
        if (isChecked) {
            // Check if yearly billing selected
            boolean isYearly = checkedId == R.id.billing_period_yearly;
            // Any checked id other than the yearly button, such as a monthly one, sets the flag to
            // false; both refresh calls come after this line.
            subscription.isYearlySelected = isYearly;

            subscription.updateButtons();
            subscription.updatePrices();
        }
    }
}
