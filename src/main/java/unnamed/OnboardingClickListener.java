/*
 * Click listener for the onboarding detail sheet. It calls navigateToSetup with a fixed screen
 * name chosen by kind (0 sharing, 1 management, any other calendar) and passes along the showWatch
 * flag given at construction.
 */
package unnamed;

import android.view.View;

import net.melnorex.app.ui.activities.OnboardingDetailBottomSheet;

public final class OnboardingClickListener
  implements View.OnClickListener {

  public final byte kind;
  public final OnboardingDetailBottomSheet sheet;
  public final boolean showWatch;
  public OnboardingClickListener(OnboardingDetailBottomSheet sheet, boolean showWatch, byte kind) {
    this.kind = kind;
    this.sheet = sheet;
    this.showWatch = showWatch;
  }

  @Override
  public final void onClick(View view) {
    switch (kind) {
        case 0: sheet.navigateToSetup("VIEW_SHARING", showWatch);
        return;
        case 1: sheet.navigateToSetup("VIEW_MANAGEMENT", showWatch);
        return;
        default: sheet.navigateToSetup("VIEW_CALENDAR", showWatch);
    }
  }

}
