/*
 * Button handler for the plan comparison sheet. Kind 0 only dismisses the sheet. Any other kind
 * dismisses it and then opens subscriptions: it pops the existing back stack when the host already
 * is the subscription activity, and otherwise starts that activity with an added intent flag.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import net.melnorex.app.ui.PlanComparisonSheet;
import net.melnorex.app.ui.activities.ASubscription;

public final class PlanComparisonClickListener implements View.OnClickListener {
    public final byte kind;
    public final PlanComparisonSheet sheet;

    public PlanComparisonClickListener(PlanComparisonSheet planComparisonSheet, byte kind) {
        this.kind = kind;
        this.sheet = planComparisonSheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        byte kind = this.kind;
        PlanComparisonSheet planComparisonSheet = this.sheet;
        switch (kind) {
            case 0:
                planComparisonSheet.dismiss();
                return;
            default:
                planComparisonSheet.dismiss();
                FragmentActivity requireActivity = planComparisonSheet.requireActivity();
                // Reusing the running subscription activity keeps a second instance from being
                // stacked on top of it.
                if (requireActivity instanceof ASubscription) {
                    requireActivity.getSupportFragmentManager().popBackStack((String) null, 1);
                    return;
                }
                Intent intent = new Intent(requireActivity, ASubscription.class);
                intent.addFlags(67108864);
                planComparisonSheet.startActivity(intent);
                return;
        }
    }
}
