/*
 * Dialog button handler for premium access prompts. It ignores which button fired and acts by
 * mode. Mode 0 logs a premium request for the tag and opens the paywall with no feature, while any
 * other mode shows the premium management bottom sheet for the tag.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import net.melnorex.app.ui.activities.premium.ManagePremiumAccessBottomSheet;
import net.melnorex.app.utilities.AnalyticsEvents;
import net.melnorex.app.utilities.IntentHelper;

public final class PremiumDialogClickListener implements DialogInterface.OnClickListener {

    public final byte mode;

    public final String tag;

    public final AppCompatActivity activity;

    public PremiumDialogClickListener(String tag, AppCompatActivity activity, byte mode) {
        this.mode = mode;
        this.tag = tag;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (mode) {

            case 0:
                AnalyticsEvents.logPremiumRequestFromFrame(tag, false);
                IntentHelper.openPaywall(activity, null);
                break;

            default:
                ManagePremiumAccessBottomSheet.newInstance(tag)
                        .show(activity.getSupportFragmentManager(), "ManagePremiumAccessBottomSheet");
                break;

        }
    }

}
