/*
 * Intercepts the back key while the onboarding detail sheet is showing and, when the key is
 * released, calls the sheet's dismissIfOverview.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import net.melnorex.app.ui.activities.OnboardingDetailBottomSheet;

public final class OnboardingKeyListener implements DialogInterface.OnKeyListener {
    public final OnboardingDetailBottomSheet dialog;

    public OnboardingKeyListener(OnboardingDetailBottomSheet onboardingDetailBottomSheet) {
        this.dialog = onboardingDetailBottomSheet;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // 4 is the back key, 1 is the key-up action
        if (keyCode == 4) {
            if (keyEvent.getAction() == 1) {
                this.dialog.dismissIfOverview();
            }
            // Returning true for both press and release consumes the back key, so the dialog's
            // default back handling never sees it. Other keys return false and are handled
            // normally.
            return true;
        }
        return false;
    }
}
