/*
 * Handles the intro screen's buttons according to the type byte. Type 0 tracks a skip event and
 * completes the intro, type 1 moves the pager forward by one page, and any other value tracks a
 * completion event and completes the intro.
 */
package unnamed;

import android.view.View;

import net.melnorex.app.ui.activities.AIntro;
import net.melnorex.app.utilities.AnalyticsEvents;

public final class IntroClickListener implements View.OnClickListener {
    public final byte type;
    public final AIntro intro;

    public IntroClickListener(AIntro aIntro, byte b) {
        this.type = b;
        this.intro = aIntro;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = AIntro.flags;
        AIntro aIntro = this.intro;
        byte b = this.type;
        switch (b) {
            case 0:
                new AnalyticsEvents("TUTORIAL_SKIPPED").track();
                aIntro.completeIntro();
                break;
            case 1:
                // Moves relative to the current page, so on page 2 a click selects page 3.
                aIntro.viewPager.setCurrentItem(aIntro.viewPager.getCurrentItem() + 1);
                break;
            default:
                new AnalyticsEvents("tutorial_complete").track();
                aIntro.completeIntro();
                break;
        }
    }
}
