/*
 * Handles the clicks of a ManagePremiumAccessBottomSheet, with one type code per button: codes 0
 * and 2 open pairing through the sheet's menu delegate, 1 closes the sheet, and any other code
 * records a skip and may show onboarding.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import net.melnorex.app.ui.activities.ASubscriptionWelcome;
import net.melnorex.app.ui.activities.OnboardingDetailBottomSheet;
import net.melnorex.app.ui.activities.premium.ManagePremiumAccessBottomSheet;
import net.melnorex.app.utilities.AnalyticsEvents;

public final class PremiumSheetClickListener implements View.OnClickListener {
    /**
     * The type of the click listener.
     */
    public final byte type;
    /**
     * The {@link ManagePremiumAccessBottomSheet} instance.
     */
    public final ManagePremiumAccessBottomSheet sheet;

    /**
     * Instantiates a new {@link PremiumSheetClickListener}.
     *
     * @param sheet The {@link ManagePremiumAccessBottomSheet} instance.
     * @param type  The type of the click listener.
     */
    public PremiumSheetClickListener(ManagePremiumAccessBottomSheet sheet, final byte type) {
        this.type = type;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                sheet.menuDelegate.openPairing();
                return;
            case 1:
                // If the sheet has a dialog, it is cancelled so its cancel handling runs; if not,
                // the fragment is dismissed directly.
                if (sheet.getDialog() != null) sheet.getDialog().cancel();
                else sheet.dismiss();
                return;
            case 2:
                sheet.menuDelegate.openPairing();
                return;
            default:
                // The skip event goes to every analytics provider, with the premium-access frame
                // selection as its interaction source.
                AnalyticsEvents events = new AnalyticsEvents("subscription_onboarding_skipped");
                events.params.putString("interaction_source", "select_frames_for_premium_access");
                events.trackToAllProviders();

                FragmentActivity activity = sheet.getActivity();
                // getActivity may be null or a different activity; in either case only the event
                // is logged and no onboarding sheet appears.
                if (activity instanceof ASubscriptionWelcome) {
                    ASubscriptionWelcome welcome = (ASubscriptionWelcome) activity;
                    OnboardingDetailBottomSheet.newInstance("VIEW_OVERVIEW", "req_key_onboarding_close", false)
                            .show(welcome.getSupportFragmentManager(), "OnboardingDetail");
                }
        }
    }

}
