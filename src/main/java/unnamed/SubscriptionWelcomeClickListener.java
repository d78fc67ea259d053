/*
 * Click listener for the subscription welcome screen. Kind 0 opens the next onboarding sheet,
 * chosen by whether the account is premium. Any other kind routes subscription management by the
 * stored subscription provider.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import net.melnorex.app.R;
import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.ui.activities.ASubscriptionWelcome;
import net.melnorex.app.ui.activities.OnboardingDetailBottomSheet;
import net.melnorex.app.ui.activities.premium.ManagePremiumAccessBottomSheet;
import net.melnorex.app.utilities.DialogHelper;
import net.melnorex.app.utilities.IntentHelper;

public final class SubscriptionWelcomeClickListener implements View.OnClickListener {
    public final byte kind;
    public final ASubscriptionWelcome activity;

    public SubscriptionWelcomeClickListener(ASubscriptionWelcome aSubscriptionWelcome, byte kind) {
        this.kind = kind;
        this.activity = aSubscriptionWelcome;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                int requestCode = ASubscriptionWelcome.INITIAL_POSITION;
                ASubscriptionWelcome aSubscriptionWelcome = this.activity;
                // Premium accounts get the premium-access sheet, flagged as coming from
                // onboarding; all other accounts get the overview detail sheet. Both sheets are
                // given the same close request key.
                if (UserAccountData.getInstance().isPremium()) {
                    ManagePremiumAccessBottomSheet managePremiumAccessBottomSheet = new ManagePremiumAccessBottomSheet();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("is_from_onboarding", true);
                    bundle.putString("arg_close_request_key", "req_key_onboarding_close");
                    managePremiumAccessBottomSheet.setArguments(bundle);
                    managePremiumAccessBottomSheet.show(aSubscriptionWelcome.getSupportFragmentManager(), "ManagePremiumAccessBottomSheet");
                    return;
                }
                OnboardingDetailBottomSheet.newInstance("VIEW_OVERVIEW", "req_key_onboarding_close", false).show(aSubscriptionWelcome.getSupportFragmentManager(), "SetupDetailBottomSheet");
                return;
            default:
                int manageRequestCode = ASubscriptionWelcome.INITIAL_POSITION;
                // The provider is null when the preference was never written; the constant-first
                // equals calls below then return false instead of throwing.
                String string = UserAccountData.getInstance().preferences.getString("KEY_USER_SUBSCRIPTION_PROVIDER", (String) null);
                boolean equals = "APPLE".equals(string);
                ASubscriptionWelcome welcomeActivity = this.activity;
                // Subscriptions bought outside the Play Store cannot be managed there
                if (equals) {
                    DialogHelper.showAppleSubscriptionDialog(welcomeActivity);
                    return;
                } else if ("MELNOREX".equals(string)) {
                    DialogHelper.showMessageDialog(welcomeActivity, null, R.string.dialog_user_benefits_premium_management_iden, R.string.dialog_user_benefits_premium_management_contact, true);
                    return;
                } else {
                    // Any other provider, including none, opens the store subscription page; the
                    // product id passed depends on the premium flag read at click time.
                    IntentHelper.openSubscriptionPage(welcomeActivity, UserAccountData.getInstance().isPremium() ? "melnorex_premium_subscription" : "melnorex_plus_subscription");
                    return;
                }
        }
    }
}
