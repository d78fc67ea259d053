/*
 * Shows a five-page pager of subscription benefits and, to users without a subscription, monthly
 * and yearly plan cards with prices. onCreate binds every required view, links the pager to its
 * tab indicator and sends an analytics event. It then opens the slide named in the intent extra.
 * The offer fields are filled right away if product details are already loaded; otherwise a
 * callback is stored to fill them later. updatePlanSelection styles both cards from
 * monthlySelected. startPurchase reads the matching offer and passes the purchase to
 * SubscriptionRepository on a new thread, and purchaseListener reports each outcome as a dialog on
 * the UI thread.
 */
package net.melnorex.app.ui.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.android.billingclient.api.ProductDetails;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

import net.melnorex.app.R;
import net.melnorex.app.api.GoogleBillingApi;
import net.melnorex.app.data.SubscriptionPurchaseListener;
import net.melnorex.app.data.SubscriptionRepository;
import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.databinding.ActivitySubscriptionBinding;
import net.melnorex.app.ui.MelnorexPlusSlideListener;
import net.melnorex.app.ui.fragments.PlusSlideBackupFragment;
import net.melnorex.app.ui.fragments.PlusSlideLongerVideosFragment;
import net.melnorex.app.ui.fragments.PlusSlideMorePhotosFragment;
import net.melnorex.app.ui.fragments.PlusSlideOverviewFragment;
import net.melnorex.app.ui.fragments.PlusSlideSeeFramePhotosFragment;
import net.melnorex.app.utilities.AnalyticsEvents;
import net.melnorex.app.utilities.ColorHelper;
import net.melnorex.app.utilities.DialogHelper;

/**
 * Activity that displays information about the premium subscription and optionally allows the
 * user to start the purchase flow to enable it.
 */
public class ASubscription extends UserIdpFlowActivity implements MelnorexPlusSlideListener {

    /**
     * Set only when all required views are found in onCreate; the methods below use it without
     * null checks, so they depend on onCreate having completed.
     */
    public ActivitySubscriptionBinding binding;
    /**
     * True styles the monthly card as selected and buys the monthly offer; false does the same for
     * yearly. The screen starts on monthly.
     */
    public boolean monthlySelected = true;
    /**
     * The four offer fields stay null until the product-details callback in onCreate copies them
     * from SubscriptionRepository. startPurchase uses a fallback only when its main offer is null.
     */
    public ProductDetails.SubscriptionOfferDetails monthlyOffer;
    public ProductDetails.SubscriptionOfferDetails monthlyOfferFallback;
    public ProductDetails.SubscriptionOfferDetails yearlyOffer;
    public ProductDetails.SubscriptionOfferDetails yearlyOfferFallback;

    /**
     * Holds the dialog most recently shown by purchaseListener; each new result replaces the
     * reference.
     */
    public AlertDialog dialog;

    // region Lifecycle

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        // Default for the slide extra when the intent does not carry it.
        final int defaultCode = 0;
        super.onCreate(savedInstanceState);

        // Each check below stores its id in missingId first, so the exception after the block
        // names the first view that was not found.
        final View root = getLayoutInflater().inflate(2131492915, null, false);
        int missingId;
        bind:
        {
            missingId = 2131296651;
            final LottieAnimationView loadingIndicator = ViewBindings.findChildViewById(root, missingId);
            if (loadingIndicator == null) {
                break bind;
            }
            missingId = 2131296665;
            final MaterialCardView yearlyOption = ViewBindings.findChildViewById(root, missingId);
            if (yearlyOption == null) {
                break bind;
            }
            missingId = 2131296667;
            final MaterialCardView monthlyOption = ViewBindings.findChildViewById(root, missingId);
            if (monthlyOption == null) {
                break bind;
            }
            missingId = 2131296867;
            final TextView yearlyOptionPrice = ViewBindings.findChildViewById(root, missingId);
            if (yearlyOptionPrice == null) {
                break bind;
            }
            missingId = 2131296868;
            final ImageView yearlyRadioButton = ViewBindings.findChildViewById(root, missingId);
            if (yearlyRadioButton == null) {
                break bind;
            }
            missingId = 2131296869;
            final LinearLayout yearlyCardSelectionBar = ViewBindings.findChildViewById(root, missingId);
            if (yearlyCardSelectionBar == null) {
                break bind;
            }
            missingId = 2131296870;
            final TextView yearlyOptionTitle = ViewBindings.findChildViewById(root, missingId);
            if (yearlyOptionTitle == null) {
                break bind;
            }
            missingId = 2131296871;
            final TextView planInfoText = ViewBindings.findChildViewById(root, missingId);
            if (planInfoText == null) {
                break bind;
            }
            missingId = 2131296872;
            final ImageView monthlyRadioButton = ViewBindings.findChildViewById(root, missingId);
            if (monthlyRadioButton == null) {
                break bind;
            }
            missingId = 2131296873;
            final LinearLayout monthlyCardSelectionBar = ViewBindings.findChildViewById(root, missingId);
            if (monthlyCardSelectionBar == null) {
                break bind;
            }
            missingId = 2131296874;
            final TextView monthlyOptionPrice = ViewBindings.findChildViewById(root, missingId);
            if (monthlyOptionPrice == null) {
                break bind;
            }
            missingId = 2131296875;
            final TextView monthlyOptionTitle = ViewBindings.findChildViewById(root, missingId);
            if (monthlyOptionTitle == null) {
                break bind;
            }
            missingId = 2131296877;
            final LinearLayout plansContainer = ViewBindings.findChildViewById(root, missingId);
            if (plansContainer == null) {
                break bind;
            }
            missingId = 2131296886;
            final LinearLayout asPlusOverviewPrice = ViewBindings.findChildViewById(root, missingId);
            if (asPlusOverviewPrice == null) {
                break bind;
            }
            // Checked for presence only and not passed to the binding, like the id checked further
            // down.
            missingId = 2131297012;
            if (ViewBindings.findChildViewById(root, missingId) == null) {
                break bind;
            }
            missingId = 2131297026;
            final TabLayout tabLayout = ViewBindings.findChildViewById(root, missingId);
            if (tabLayout == null) {
                break bind;
            }
            missingId = 2131297066;
            if (ViewBindings.findChildViewById(root, missingId) == null) {
                break bind;
            }
            missingId = 2131297116;
            final ViewPager2 screenSlidePager = ViewBindings.findChildViewById(root, missingId);
            if (screenSlidePager == null) {
                break bind;
            }
            missingId = 2131297135;
            final TextView footerText = ViewBindings.findChildViewById(root, missingId);
            if (footerText == null) {
                break bind;
            }

            // Views are passed in the order the binding's constructor declares them; a mismatch
            // would assign views to the wrong fields.
            binding = new ActivitySubscriptionBinding((LinearLayout) root, loadingIndicator, yearlyOption,
                    monthlyOption, yearlyOptionPrice, yearlyRadioButton, yearlyCardSelectionBar, yearlyOptionTitle,
                    planInfoText, monthlyRadioButton, monthlyCardSelectionBar, monthlyOptionPrice, monthlyOptionTitle,
                    plansContainer, asPlusOverviewPrice, tabLayout, screenSlidePager, footerText);
            setContentView(root);

            showTitleWithUp(null);

            // Initialize view pager
            binding.screenSlidePager.setAdapter(new ScreenSlidePagerAdapter(this));
            // Show the view pager indicator and initialize a listener to swipe between the different
            // screens when the user touches the indicator
            final TabLayoutMediator tabLayoutMediator = new com.google.android.material.tabs.TabLayoutMediator(binding.tabLayout, binding.screenSlidePager, (tab, position) -> {});
            // The tab configuration lambda is empty, so tabs carry no text or icon and serve only
            // as page dots. attach() keeps tab selection and page position in step both ways.
            tabLayoutMediator.attach();

            // Save analytics event that the view with the subscription benefits has been shown
            String benefitType = getBenefitType();
            // The benefit type comes from the same extra that chooses the starting slide, so the
            // event records which slide the screen opened on.
            final AnalyticsEvents seenEvent = new AnalyticsEvents("HAS_SEEN_MELNOREX_PLUS_BENEFITS");
            seenEvent.params.putString("BENEFIT_TYPE", benefitType);
            seenEvent.send();

            final Intent intent = getIntent();
            final int slideId = intent.getIntExtra("INTENT_EXTRA_MELNOREX_PLUS_SLIDE", defaultCode);

            // Only positive values move the pager, without animation, because 0 is already the
            // first page; for example, an extra of 2 opens the backup slide.
            if (slideId > 0) {
                binding.screenSlidePager.setCurrentItem(slideId, false);
            }

            /* If the user has no subscription yet show the view with the pricing
            * and the button to purchase a subscription. */
            final String subscriptionState = UserAccountData.getInstance().preferences
                    .getString("KEY_USER_SUBSCRIPTION_STATE", null);
            // A missing state and "NONE" both count as no subscription; any other stored value
            // skips the billing work and keeps prices hidden.
            if (subscriptionState == null || subscriptionState.equals("NONE")) {
                // Show loading indicator
                binding.loadingIndicator.setVisibility(View.VISIBLE);
                // Hide pricing widget
                binding.asPlusOverviewPrice.setVisibility(View.GONE);

                // Wrapped in runOnUiThread so that the fields and views are updated on the UI
                // thread, whichever thread later runs the callback.
                final Runnable onProductsLoaded = () -> runOnUiThread(() -> {
                    monthlyOffer = SubscriptionRepository.getInstance().getMonthlyOffer();
                    monthlyOfferFallback = SubscriptionRepository.getInstance().getMonthlyOfferFallback();
                    yearlyOffer = SubscriptionRepository.getInstance().getYearlyOffer();
                    yearlyOfferFallback = SubscriptionRepository.getInstance().getYearlyOfferFallback();

                    // Show pricing information.
                    binding.loadingIndicator.setVisibility(View.GONE);
                    binding.asPlusOverviewPrice.setVisibility(View.VISIBLE);
                    // Styles the cards after the prices become visible, using the current
                    // monthlySelected value.
                    updatePlanSelection();
                    // Plan titles, prices and the card, comparison and purchase buttons' listeners
                    new SubscriptionRunnable(this, 2).run();
                });

                // Run the callback right away if the product details are already loaded,
                // otherwise request them and run it once they arrive
                final GoogleBillingApi billingApi = GoogleBillingApi.getInstance();
                final List<?> productDetailsList = billingApi.productDetails;
                // An empty list counts as not loaded, the same as null, and also triggers a fresh
                // query.
                final boolean productsLoaded = productDetailsList != null && !productDetailsList.isEmpty();
                if (!productsLoaded) {
                    billingApi.queryProducts();
                }
                if (productsLoaded) {
                    onProductsLoaded.run();
                } else {
                    // Only one callback can be pending, so a later assignment to this field
                    // replaces this one.
                    GoogleBillingApi.getInstance().pendingCallback = onProductsLoaded;
                }
            } else {
                /* If the user already has a subscription, and is visiting this view again, do not
                * display the pricing information. */
                binding.asPlusOverviewPrice.setVisibility(View.GONE);
            }
            return;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    // endregion

    // region Public Methods

    /**
     * Get the benefit name for the analytics events, based on the slide the activity was opened with.
     *
     * @return A string with the benefit type.
     */
    public final String getBenefitType() {
        String benefitType;
        // Values match the pager order: 1 to 4 name a benefit, while 0, a missing extra or any
        // other number give the overview. For example, 3 gives "BENEFIT_MORE_PHOTOS", and page 3
        // is PlusSlideMorePhotosFragment.
        switch (getIntent().getIntExtra("INTENT_EXTRA_MELNOREX_PLUS_SLIDE", 0)) {
            case 1:  benefitType = "BENEFIT_SEE_PHOTOS";
                     break;
            case 2:  benefitType = "BENEFIT_BACKUP";
                     break;
            case 3:  benefitType = "BENEFIT_MORE_PHOTOS";
                     break;
            case 4:  benefitType = "BENEFIT_LONGER_VIDEOS";
                     break;
            default: benefitType = "BENEFIT_OVERVIEW";
        }
        return benefitType;
    }

    /**
     * Start handling the purchase flow for a subscription.
     */
    public final void startPurchase() {
        // Save analytics event that the purchase flow has been started
        String benefitType = getBenefitType();
        // Sent before the login check, so the click is recorded even when a local user is only
        // shown the login dialog.
        final AnalyticsEvents purchaseEvent = new AnalyticsEvents("CLICKED_SUBSCRIPTION_PURCHASE");
        purchaseEvent.params.putString("BENEFIT_TYPE", benefitType);
        purchaseEvent.send();

        // Local users get the login dialog and no purchase starts.
        if (UserAccountData.getInstance().isLocalUser()) {
            DialogHelper.showLoginDialog(this);
            return;
        }

        final ProductDetails.SubscriptionOfferDetails selectedOffer;
        // For the selected plan, the main offer wins and the fallback is used only when the main
        // one is null.
        if (monthlySelected) {
            selectedOffer = monthlyOffer != null ? monthlyOffer : monthlyOfferFallback;
        } else {
            selectedOffer = yearlyOffer != null ? yearlyOffer : yearlyOfferFallback;
        }

        final SubscriptionRepository repository = SubscriptionRepository.getInstance();
        final ProductDetails productDetails = SubscriptionRepository.getInstance().billingApi.getProductDetails();
        final String offerToken = selectedOffer.getOfferToken();
        // The activity's listener is stored on the repository and also captured for the thread, so
        // both refer to the same callback object.
        final SubscriptionPurchaseListener listener = repository.purchaseListener = purchaseListener;

        // The purchase is handled on a separate high priority thread
        final Thread thread = new Thread(() -> repository.startPurchaseFlow(this, productDetails, offerToken, listener));
        thread.setName("Example Subscription API");
        // 10 is Thread.MAX_PRIORITY.
        thread.setPriority(10);
        thread.start();
    }

    /**
     * Update the pricing plan selection by updating the user interface elements for the
     * monthly and yearly plan.
     */
    public final void updatePlanSelection() {
        stylePlanCard(monthlySelected, binding.monthlyOption, binding.monthlyOptionTitle, binding.monthlyCardSelectionBar, binding.monthlyRadioButton);
        // The yearly card gets the negation of monthlySelected, so exactly one card is styled as
        // selected at a time.
        stylePlanCard(!monthlySelected, binding.yearlyOption, binding.yearlyOptionTitle, binding.yearlyCardSelectionBar, binding.yearlyRadioButton);
    }

    /**
     * Style the pricing plan card by updating the text color and selection bar.
     *
     * @param selected Boolean that defines whether the card is selected or not.
     * @param cardView The card view displaying the pricing plan.
     * @param textView The text view with the title of the card.
     * @param selectionBar The view displaying the bar under the card selection.
     * @param indicatorRadioButton Image view with the radio button icon that indicates the card selection.
     */
    public final void stylePlanCard(boolean selected, MaterialCardView cardView, TextView textView, View selectionBar, ImageView indicatorRadioButton) {
        int primaryColor = ColorHelper.getPrimaryColor(this);
        // The selected title color is resolved from the theme's colorOnSurface attribute; the
        // stroke and bar use ColorHelper's primary color.
        int textColor = com.google.android.material.color.MaterialColors.getColor(this, com.google.android.material.R.attr.colorOnSurface, "");

        // Unselected cards use fixed color resources, one for the title and one shared by the
        // stroke and bar, plus the other radio drawable.
        if (selected) {
            textView.setTextColor(textColor);
            cardView.setStrokeColor(primaryColor);
            selectionBar.setBackgroundColor(primaryColor);
            indicatorRadioButton.setImageResource(2131231074);
        } else {
            textView.setTextColor(getColor(2131099791));
            cardView.setStrokeColor(getColor(2131099801));
            selectionBar.setBackgroundColor(getColor(2131099801));
            indicatorRadioButton.setImageResource(2131231075);
        }
    }

    // endregion

    // region Inner Classes

    public class ScreenSlidePagerAdapter extends FragmentStateAdapter {
        public ScreenSlidePagerAdapter(FragmentActivity fa) {
            super(fa);
        }

        @NonNull
        @Override
        public final Fragment createFragment(int position) {
            // case 0 also carries the default label, so any position outside 1 to 4 yields the
            // overview page. The page order matches getBenefitType's extra values.
            switch (position) {
                case 0: default: return new PlusSlideOverviewFragment();
                case 1:  return new PlusSlideSeeFramePhotosFragment();
                case 2:  return new PlusSlideBackupFragment();
                case 3:  return new PlusSlideMorePhotosFragment();
                case 4:  return new PlusSlideLongerVideosFragment();
            }
        }

        @Override
        public final int getItemCount() {
            // Must equal the number of pages createFragment handles; ViewPager2 requests only
            // positions below this count.
            return 5;
        }
    }

    // endregion

    // region Internal Listeners

    public final SubscriptionPurchaseListener purchaseListener = new SubscriptionPurchaseListener() {
        @Override
        public final void onPurchaseUpdated() {
            // Any purchase update is reported as a success.
            onPurchaseFinished(true);
        }

        @Override
        public final void onPurchaseResult(boolean userCancelled) {
            // User cancellation shows the cancel message; any other result shows the failure
            // message under the same error title.
            if (userCancelled) onPurchaseCancelled(); else onPurchaseFailed();
        }

        public final void onPurchaseFailed() {
            runOnUiThread(() -> dialog = DialogHelper.showMessageDialog(ASubscription.this,
                    getString(R.string.as_subscription_dialog_error_title),
                    getString(R.string.as_subscription_dialog_purchase_failed),
                    getString(R.string.dialog_message_action_positive),
                    0,
                    true));
        }

        @Override
        public final void onPurchaseCancelled() {
            runOnUiThread(() -> dialog = DialogHelper.showMessageDialog(ASubscription.this,
                    getString(R.string.as_subscription_dialog_error_title),
                    getString(R.string.as_subscription_dialog_purchase_canceled),
                    getString(R.string.dialog_message_action_positive),
                    0,
                    true));
        }

        public final void onPurchaseFinished(boolean success) {
            runOnUiThread(() -> {
                if (success) {
                    dialog = DialogHelper.showMessageDialog(ASubscription.this,
                            (String) null,
                            getString(R.string.as_subscription_dialog_success_message),
                            getString(R.string.dialog_message_action_positive),
                            0,
                            true);
                    // Touching outside does not dismiss the success dialog; once it is dismissed,
                    // the dismiss listener finishes the activity.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setOnDismissListener(d -> {
                        finish();
                    });
                } else {
                    // Failure dialog for the backend message; it leaves the activity open so the
                    // user can try again.
                    dialog = DialogHelper.showMessageDialog(ASubscription.this,
                            getString(R.string.as_subscription_dialog_error_title),
                            getString(R.string.as_subscription_dialog_backend_failed),
                            getString(R.string.dialog_message_action_positive),
                            0,
                            true);
                }
            });
        }

    };

    // endregion

    @Override
    public final void onFlowReady() {
        // Runs startPurchase when UserIdpFlowActivity reports the flow as ready.
        startPurchase();
    }

    @Override
    public final void onSlideEnded() {
        // Returns the pager to the overview page once a slide reports that it has ended.
        binding.screenSlidePager.setCurrentItem(0);
    }

    @Override
    public final void onSlideChanged(int slideIndex) {
        // Unlike the jump in onCreate, this uses the default animated page change.
        binding.screenSlidePager.setCurrentItem(slideIndex);
    }

    /**
     * Animator listener that makes the given text view visible when the animation starts.
     */
    static class BadgeRevealListener extends AnimatorListenerAdapter {
        public final TextView textView;

        public BadgeRevealListener(TextView textView) {
            super();
            this.textView = textView;
        }

        @Override
        public final void onAnimationStart(Animator animator) {
            super.onAnimationStart(animator);
            // Visible from the animation's start, so the text shows while it runs rather than only
            // after it ends.
            textView.setVisibility(View.VISIBLE);
        }
    }
}
