/*
 * Click handler for the active-subscription screen, whose kind byte picks one of three actions on
 * the activity it holds.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.ui.activities.ASubscription;
import net.melnorex.app.ui.activities.ASubscriptionActive;
import net.melnorex.app.ui.activities.OnboardingDetailBottomSheet;
import net.melnorex.app.utilities.AnalyticsEvents;

public final class SubscriptionClickListener2 implements View.OnClickListener {
    public final byte kind;
    public final ASubscriptionActive activity;

    public SubscriptionClickListener2(ASubscriptionActive aSubscriptionActive, byte b) {
        this.kind = b;
        this.activity = aSubscriptionActive;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        byte b = this.kind;
        ASubscriptionActive aSubscriptionActive = this.activity;
        switch (b) {
            case 0:
                int i = ASubscriptionActive.DEFAULT_CODE;
                // An analytics event carrying the interaction source is sent before the
                // subscription screen is opened.
                AnalyticsEvents analyticsEvents = new AnalyticsEvents("subscription_management");
                analyticsEvents.params.putString("interaction_source", "change_subscription");
                analyticsEvents.send();
                aSubscriptionActive.startActivity(new Intent(aSubscriptionActive, ASubscription.class));
                return;
            case 1:
                int i2 = ASubscriptionActive.DEFAULT_CODE;
                // The current subscription status is read at click time and passed to the bottom
                // sheet together with the activity's setupItem.
                boolean r = UserAccountData.getInstance().hasSubscription();
                // The sheet is shown under the tag SetupDetailBottomSheet through the activity's
                // support fragment manager.
                OnboardingDetailBottomSheet.newInstance(aSubscriptionActive.setupItem, null, r).show(aSubscriptionActive.getSupportFragmentManager(), "SetupDetailBottomSheet");
                return;
            default:
                int i3 = ASubscriptionActive.DEFAULT_CODE;
                // Any kind other than 0 or 1 opens subscription management.
                aSubscriptionActive.openManageSubscription();
                return;
        }
    }
}
