/*
 * Click handler for the subscription screen that, depending on the type byte, closes the screen,
 * shows the plan comparison sheet after an analytics event, starts a purchase, or opens the
 * subscription page.
 */
package unnamed;

import android.view.View;

import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.ui.PlanComparisonSheet;
import net.melnorex.app.ui.activities.ASubscription;
import net.melnorex.app.utilities.AnalyticsEvents;
import net.melnorex.app.utilities.IntentHelper;

public final class SubscriptionClickListener implements View.OnClickListener {
    public final ASubscription subscription;
    public final byte type;

    public SubscriptionClickListener(ASubscription aSubscription, byte b) {
        this.type = b;
        this.subscription = aSubscription;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.subscription.finish();
                return;
            case 1:
                AnalyticsEvents analyticsEvents = new AnalyticsEvents("subscription_compare_plans");
                // The event is tagged with the paywall as its source and sent to every provider
                // before the sheet is shown.
                analyticsEvents.params.putString("interaction_source", "paywall");
                analyticsEvents.trackToAllProviders();
                new PlanComparisonSheet().show(this.subscription.getSupportFragmentManager(), "PlanComparisonSheet");
                return;
            case 4:
                this.subscription.startPurchase();
                return;
            default:
                // Types 2, 3 and any byte other than 0, 1 and 4 land here; the product id passed
                // depends on whether the account is on the premium tier.
                ASubscription aSubscription = this.subscription;
                IntentHelper.openSubscriptionPage(aSubscription, UserAccountData.getInstance().isPremiumTier() ? "melnorex_premium_subscription" : "melnorex_plus_subscription");
                return;
        }
    }
}
