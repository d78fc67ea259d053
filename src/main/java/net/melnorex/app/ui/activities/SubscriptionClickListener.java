/*
 * Handles taps on the subscription screen by mode: 0 starts the purchase, 1 selects the monthly
 * plan, and any other value selects the yearly one.
 */
package net.melnorex.app.ui.activities;

import android.view.View;

public final class SubscriptionClickListener implements View.OnClickListener {
	public final int mode;
	public final ASubscription subscriptionActivity;

	public SubscriptionClickListener(ASubscription subscriptionActivity, int mode) {
		this.mode = mode;
		this.subscriptionActivity = subscriptionActivity;
	}

	@Override
	public final void onClick(View view) {
		ASubscription a = subscriptionActivity;
		switch (mode) {
			case 0:
				a.startPurchase();
				break;
			case 1:
				// Monthly plan selected
				if (!a.monthlySelected) {
					// The guard skips updatePlanSelection when the tapped plan is already
					// selected, so repeated taps do no work.
					a.monthlySelected = true;
					a.updatePlanSelection();
				}
				break;
			default:
				// Yearly plan selected
				if (a.monthlySelected) {
					// monthlySelected false stands for the yearly plan; there is no separate
					// yearly flag.
					a.monthlySelected = false;
					a.updatePlanSelection();
				}
				break;
		}
	}
}
