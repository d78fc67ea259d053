package net.melnorex.app.ui.activities;

import android.animation.Animator;
import android.icu.text.NumberFormat;
import android.icu.util.Currency;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.android.billingclient.api.ProductDetails;

import java.util.List;

import net.melnorex.app.R;
import net.melnorex.app.api.GoogleBillingApi;
import net.melnorex.app.data.SubscriptionRepository;
import net.melnorex.app.utilities.DialogHelper;

/**
 * Mode 0 plays the discount badge reveal. Mode 1 moves to the UI thread if the screen is still
 * alive. Any other mode fills the screen from billing data.
 */
public final class SubscriptionRunnable implements Runnable {
	public final int mode;
	public final ASubscription subscriptionActivity;

	public SubscriptionRunnable(ASubscription subscriptionActivity, int mode) {
		this.mode = mode;
		this.subscriptionActivity = subscriptionActivity;
	}

	@Override
	public final void run() {
		ASubscription a = subscriptionActivity;
		switch (mode) {
			case 1:
				// Continue on the UI thread if the activity is still alive
				// Checked first because this can run after the screen has closed.
				if (!a.isFinishing() && !a.isDestroyed()) {
					a.runOnUiThread(new SubscriptionRunnable(a, 2));
				}
				break;
		}
	}
}
