/*
 * Click listener for an onboarding detail bottom sheet, with behavior chosen by kind. Kind 0 and
 * any value other than 1 call dismissIfOverview on the sheet. Kind 1 handles skipping: it sends a
 * skip analytics event to all providers and posts an empty fragment result under the close request
 * key when the arguments supply one. It then finishes the host activity.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import net.melnorex.app.ui.activities.OnboardingDetailBottomSheet;
import net.melnorex.app.utilities.AnalyticsEvents;

public final class OnboardingClickListener2 implements View.OnClickListener {
    public final byte kind;
    public final OnboardingDetailBottomSheet sheet;

    public OnboardingClickListener2(OnboardingDetailBottomSheet onboardingDetailBottomSheet, byte kind) {
        this.kind = kind;
        this.sheet = onboardingDetailBottomSheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String requestKey;
        byte kind = this.kind;
        OnboardingDetailBottomSheet onboardingDetailBottomSheet = this.sheet;
        switch (kind) {
            case 0:
                onboardingDetailBottomSheet.dismissIfOverview();
                return;
            case 1:
                AnalyticsEvents analyticsEvents = new AnalyticsEvents("subscription_onboarding_skipped");
                analyticsEvents.bundle.putString("interaction_source", "subscription_onboarding_categories");
                analyticsEvents.trackToAllProviders();
                // The key is optional: without arguments, or without an arg_close_request_key
                // entry, no fragment result is set, but the activity is still finished.
                if (onboardingDetailBottomSheet.getArguments() != null) {
                    requestKey = onboardingDetailBottomSheet.getArguments().getString("arg_close_request_key");
                } else {
                    requestKey = null;
                }
                if (requestKey != null) {
                    onboardingDetailBottomSheet.getParentFragmentManager().setFragmentResult(requestKey, new Bundle());
                }
                // getActivity returns null while the sheet is not attached, and finishing is
                // skipped in that case.
                if (onboardingDetailBottomSheet.getActivity() != null) {
                    onboardingDetailBottomSheet.getActivity().finish();
                    return;
                }
                return;
            default:
                onboardingDetailBottomSheet.dismissIfOverview();
                return;
        }
    }
}
