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
			case 0:
				// Animate badge reveal
				final TextView badge = a.binding.discountBadge;

				int centerX = badge.getWidth() / 2;
				int centerY = badge.getHeight() / 2;

				// The radius reaches the corners from the centre. For an 80x40 badge the centre is
				// (40,20) and the radius is about 44.7.
				float finalRadius = (float) Math.hypot(centerX, centerY);

				Animator reveal = ViewAnimationUtils.createCircularReveal(badge, centerX, centerY, 0f, finalRadius);

				// Make view visible after the reveal so it doesn't pop up
				reveal.addListener(new ASubscription$2(badge));
				// The 150 ms delay plus the 350 ms duration means the badge is fully shown 500 ms
				// after start.
				reveal.setStartDelay(150L);
				reveal.setDuration(350L);
				reveal.start();
				break;
			case 1:
				// Continue on the UI thread if the activity is still alive
				int i = ASubscription.defaultCode;
				// Checked first because this can run after the screen has closed.
				if (!a.isFinishing() && !a.isDestroyed()) {
					a.runOnUiThread(new SubscriptionRunnable(a, 2));
				}
				break;
			default:
				a.binding.progressView.setVisibility(View.GONE);

				SubscriptionRepository.getInstance();
				GoogleBillingApi billingApi = GoogleBillingApi.getInstance();
				List<?> productDetailsList = billingApi.productDetailsList;
				// A null list and an empty list both count as unavailable. Querying again does not
				// prevent the error dialog on this run.
				boolean productDetailsListAvailable = productDetailsList != null && !productDetailsList.isEmpty();
				if (!productDetailsListAvailable) {
					// Query products again
					billingApi.queryProducts();
				}

				if (productDetailsListAvailable) { // Success
					if (SubscriptionRepository.getInstance().billing.getProductDetails() != null) { // Product details downloaded
						// Base plans
						a.monthlyOfferFallback = GoogleBillingApi.getInstance().getOfferDetails("melnorex-plus-subscription-monthly", false);
						a.yearlyOfferFallback = GoogleBillingApi.getInstance().getOfferDetails("melnorex-plus-subscription-yearly", false);

						// Check offers (can be null)
						a.monthlyOffer = GoogleBillingApi.getInstance().getOfferDetails("melnorex-plus-subscription-monthly", true);
						a.yearlyOffer = GoogleBillingApi.getInstance().getOfferDetails("melnorex-plus-subscription-yearly", true);

						// Configure UI base plan prices
						if (a.monthlyOfferFallback != null && a.yearlyOfferFallback != null) {
							// The first pricing phase of each base plan is taken as that plan's
							// price.
							ProductDetails.PricingPhase monthlyPricingPhase = a.monthlyOfferFallback.c.a.get(0);
							ProductDetails.PricingPhase yearlyPricingPhase = a.yearlyOfferFallback.c.a.get(0);

							// Monthly plan
							a.binding.monthlyToggle.setChecked(true); // Check one by default
							a.binding.monthlyToggle.setOnClickListener(new SubscriptionClickListener(a, 1));
							a.binding.yearlyToggle.setOnClickListener(new SubscriptionClickListener(a, 2));
							a.binding.monthlyPrice.setText(monthlyPricingPhase.a);
							a.binding.yearlyPrice.setText(yearlyPricingPhase.a);

							// Savings percent
							double monthsPerYearDecimal = 12d;
							// Prices are in micros. A monthly price of 4,990,000 times 12 is
							// 59,880,000. Against a yearly price of 49,990,000, that gives 16.5%,
							// which rounds to 17.
							double totalYearPrice = (double) monthlyPricingPhase.b * monthsPerYearDecimal;
							double yearlyPrice = (double) yearlyPricingPhase.b;
							long savingsPercent = Math.round((totalYearPrice - yearlyPrice) / totalYearPrice * 100);
							// The badge is shown only for positive savings. A yearly price at or
							// above twelve months, or a zero monthly price that yields NaN and
							// rounds to 0, leaves it hidden.
							if (savingsPercent > 0) {
								// Show savings percent with rounded value
								a.binding.discountBadge.setText("-" + Math.round(savingsPercent) + "%");

								// Post animation
								a.binding.discountBadge.post(new SubscriptionRunnable(a, 0));
							}

							// Monthly price of the yearly plan
							String formattedMonthlyPrice = null;
							String priceCurrencyCode = yearlyPricingPhase.c;
							// android.icu needs API 24. Below that, or if the currency code is
							// rejected, the per-month text stays null and is hidden.
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
								try {
									NumberFormat format = NumberFormat.getCurrencyInstance();
									format.setCurrency(Currency.getInstance(priceCurrencyCode));

									double yearlyPriceMicros = (double) yearlyPricingPhase.b;

									// Convert from micros and spread over the months of a year
									formattedMonthlyPrice = format.format(yearlyPriceMicros / 1E6d / monthsPerYearDecimal);
								} catch (Exception ignored) {
								}
							}

							// Set text if calculated
							if (formattedMonthlyPrice == null) {
								// INVISIBLE rather than GONE keeps the text's space so the layout
								// does not shift.
								a.binding.savingsText.setVisibility(View.INVISIBLE);
							} else {
								a.binding.savingsText.setText(a.getString(2131886903,
										formattedMonthlyPrice));
							}

							// Configure purchase button
							Button button = a.findViewById(R.id.purchaseButton);
							// The trial text needs both promotional offers. If either is missing,
							// the button shows plain purchase text.
							if (a.monthlyOffer == null || a.yearlyOffer == null) { // Subscription does not have any free trial available
								button.setText(2131886907);
							} else { // Free trial available
								// The trial length shown is fixed at 14 rather than read from the
								// offer.
								int numberOfDays = 14;

								// Set button text
								button.setText(a.getString(2131886901,
										numberOfDays));
							}
							button.setOnClickListener(new SubscriptionClickListener(a, 0));

							// Reveal the purchase container
							a.binding.purchaseContainer.setVisibility(View.VISIBLE);
						}
					}
					// Content is shown even when plan details are incomplete. In that case the
					// purchase container stays hidden.
					a.binding.contentContainer.setVisibility(View.VISIBLE);
				} else {
					DialogHelper.showResourceDialog(a, null, 2131886887,
							2131886886, false);
				}
		}
	}
}
