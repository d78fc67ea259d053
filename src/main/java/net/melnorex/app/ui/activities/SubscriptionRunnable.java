/*
 * Runs one of three subscription-screen steps chosen by mode. Mode 1 checks that the activity is
 * still alive and posts mode 2 to the UI thread. Mode 2 hides the loader and reads the billing
 * product details. When they are present, it fills in the plan prices, a savings badge, the yearly
 * plan's per-month price and the purchase button, and posts mode 0 to animate the badge. When they
 * are missing, it queries them again and shows an error dialog.
 */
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
				final TextView badge = a.findViewById(R.id.discountBadge);

				// The reveal is centred on the badge and its radius is the half-diagonal: a 60x20
				// badge gives centre 30,10 and radius about 31.6, which reaches the corners.
				int centerX = badge.getWidth() / 2;
				int centerY = badge.getHeight() / 2;

				float finalRadius = (float) Math.hypot(centerX, centerY);

				Animator reveal = ViewAnimationUtils.createCircularReveal(badge, centerX, centerY, 0f, finalRadius);

				// Make view visible after the reveal so it doesn't pop up
				reveal.addListener(new ASubscription.BadgeRevealListener(badge));
				// The 150 ms delay plus 350 ms duration finishes the reveal about 500 ms after
				// start is called.
				reveal.setStartDelay(150L);
				reveal.setDuration(350L);
				reveal.start();
				break;
			case 1:
				// Continue on the UI thread if the activity is still alive
				// Checked first because this can run after the screen has closed.
				if (!a.isFinishing() && !a.isDestroyed()) {
					a.runOnUiThread(new SubscriptionRunnable(a, 2));
				}
				break;
			default:
				a.binding.loadingIndicator.setVisibility(View.GONE);

				SubscriptionRepository.getInstance();
				GoogleBillingApi billingApi = GoogleBillingApi.getInstance();
				List<?> productDetailsList = billingApi.productDetails;
				// A null list and an empty list both count as unavailable.
				boolean productDetailsListAvailable = productDetailsList != null && !productDetailsList.isEmpty();
				// Products are queried again when missing, but this run still shows the error
				// dialog below rather than waiting for the query.
				if (!productDetailsListAvailable) {
					// Query products again
					billingApi.queryProducts();
				}

				if (productDetailsListAvailable) { // Success
					// This second check guards the plan UI separately; when it fails, only the
					// overview price is shown.
					if (SubscriptionRepository.getInstance().billing.getProductDetails() != null) { // Product details downloaded
						// Base plans
						a.monthlyOfferFallback = GoogleBillingApi.getInstance().getOfferDetails("melnorex-plus-subscription-monthly", false);
						a.yearlyOfferFallback = GoogleBillingApi.getInstance().getOfferDetails("melnorex-plus-subscription-yearly", false);

						// Check offers (can be null)
						a.monthlyOffer = GoogleBillingApi.getInstance().getOfferDetails("melnorex-plus-subscription-monthly", true);
						a.yearlyOffer = GoogleBillingApi.getInstance().getOfferDetails("melnorex-plus-subscription-yearly", true);

						// Configure UI base plan prices
						if (a.monthlyOfferFallback != null && a.yearlyOfferFallback != null) {
							// Only the first pricing phase of each base plan feeds the shown price
							// and the savings maths.
							ProductDetails.PricingPhase monthlyPricingPhase = a.monthlyOfferFallback.getPricingPhases().getPricingPhaseList().get(0);
							ProductDetails.PricingPhase yearlyPricingPhase = a.yearlyOfferFallback.getPricingPhases().getPricingPhaseList().get(0);

							// Monthly plan
							a.binding.monthlyOption.setChecked(true); // Check one by default
							// The plan listeners are set only here, so they exist only when both
							// base plans were found.
							a.binding.monthlyOption.setOnClickListener(new SubscriptionClickListener(a, 1));
							a.binding.yearlyOption.setOnClickListener(new SubscriptionClickListener(a, 2));
							a.findViewById(R.id.comparePlans).setOnClickListener(new unnamed.SubscriptionClickListener(a, (byte) 1));
							a.binding.monthlyOptionPrice.setText(monthlyPricingPhase.getFormattedPrice());
							a.binding.yearlyOptionPrice.setText(yearlyPricingPhase.getFormattedPrice());

							// Savings percent
							double monthsPerYearDecimal = 12d;
							// Twelve monthly payments are compared with one yearly payment, in
							// micros: 4,990,000 monthly and 39,990,000 yearly give 59,880,000 a
							// year and round((59.88 - 39.99) / 59.88 * 100) = 33, shown as -33%; a
							// zero monthly price gives NaN, which rounds to 0.
							double totalYearPrice = (double) monthlyPricingPhase.getPriceAmountMicros() * monthsPerYearDecimal;
							double yearlyPrice = (double) yearlyPricingPhase.getPriceAmountMicros();
							long savingsPercent = Math.round((totalYearPrice - yearlyPrice) / totalYearPrice * 100);
							// Only a positive saving sets the badge text and posts the reveal;
							// zero, or a monthly plan that works out cheaper, leaves the badge
							// untouched.
							if (savingsPercent > 0) {
								// Show savings percent with rounded value
								((TextView) a.findViewById(R.id.discountBadge)).setText("-" + Math.round(savingsPercent) + "%");

								// Post animation
								a.findViewById(R.id.discountBadge).post(new SubscriptionRunnable(a, 0));
							}

							// Monthly price of the yearly plan
							String formattedMonthlyPrice = null;
							String priceCurrencyCode = yearlyPricingPhase.getPriceCurrencyCode();
							// The android.icu classes exist only from API 24, so on older devices
							// formattedMonthlyPrice stays null.
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
								try {
									NumberFormat format = NumberFormat.getCurrencyInstance();
									// An unrecognised currency code makes Currency.getInstance
									// throw; the catch swallows it and leaves the per-month text
									// unset.
									format.setCurrency(Currency.getInstance(priceCurrencyCode));

									// Micros are divided by one million, then by twelve:
									// 39,990,000 micros gives 39.99, or about 3.33 a month,
									// formatted in the default locale with the plan's currency.
									double yearlyPriceMicros = (double) yearlyPricingPhase.getPriceAmountMicros();

									// Convert from micros and spread over the months of a year
									formattedMonthlyPrice = format.format(yearlyPriceMicros / 1E6d / monthsPerYearDecimal);
								} catch (Exception ignored) {
								}
							}

							// Set text if calculated
							if (formattedMonthlyPrice == null) {
								// INVISIBLE rather than GONE keeps the text's space in the layout.
								a.binding.planInfoText.setVisibility(View.INVISIBLE);
							} else {
								a.binding.planInfoText.setText(a.getString(R.string.as_subscription_yearly_per_month,
										formattedMonthlyPrice));
							}

							// Configure purchase button
							Button button = a.findViewById(R.id.purchaseButton);
							// The free-trial text needs both offers; if either is missing, the
							// plain subscribe text is shown.
							if (a.monthlyOffer == null || a.yearlyOffer == null) { // Subscription does not have any free trial available
								button.setText(R.string.as_subscription_button_subscribe);
							} else { // Free trial available
								// The trial length is fixed at 14 days here, not read from the
								// offer's pricing phases.
								int numberOfDays = 14;

								// Set button text
								button.setText(a.getString(R.string.as_subscription_button_free_trial,
										numberOfDays));
							}
							button.setOnClickListener(new SubscriptionClickListener(a, 0));

							// Reveal the purchase container
							a.binding.plansContainer.setVisibility(View.VISIBLE);
						}
					}
					// The overview price is shown whenever the product list is available, even if
					// the plan details were not.
					a.binding.asPlusOverviewPrice.setVisibility(View.VISIBLE);
				} else {
					DialogHelper.showResourceDialog(a, null, R.string.as_subscription_dialog_error_title,
							R.string.as_subscription_products_failed, false);
				}
		}
	}
}
