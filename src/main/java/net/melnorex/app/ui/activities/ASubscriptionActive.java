/*
 * Shows the current subscription and where to manage it. onCreate binds the required views, wires
 * three buttons and fills the title, renewal-date summary and price from values stored in
 * UserAccountData preferences. The price comes from the billing API's offer for the stored base
 * plan. onResume calls updateViews, which switches between the active and inactive views using
 * SubscriptionRepository.isSubscriptionActive each time the screen returns. The menu item and the
 * manage button both lead to showManageSubscription, which picks a dialog or the Play Store page
 * from the stored provider.
 */
package net.melnorex.app.ui.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.android.billingclient.api.ProductDetails;
import com.google.android.material.button.MaterialButton;

import java.util.Date;

import net.melnorex.app.MainApplication;
import net.melnorex.app.R;
import net.melnorex.app.data.SubscriptionRepository;
import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.databinding.ActivitySubscriptionActiveBinding;
import net.melnorex.app.utilities.DialogHelper;
import net.melnorex.app.utilities.LogHelper;

/**
 * Activity that is shown when the user already purchased a subscription.
 * From here, the user can manage its active subscription
 */
public class ASubscriptionActive extends ToolbarActivity {

    // region Lifecycle

    public ActivitySubscriptionActiveBinding binding;
    public String hostCategory;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Same pattern as the other screens: each failed lookup leaves its id in missingId for the
        // exception after the block.
        final View root = getLayoutInflater().inflate(2131492916, null, false);
        int missingId;
        bind:
        {
            missingId = 2131296534;
            final MaterialButton showPlusContentButton = ViewBindings.findChildViewById(root, missingId);
            if (showPlusContentButton == null) {
                break bind;
            }
            missingId = 2131296583;
            final MaterialButton restorePurchasesButton = ViewBindings.findChildViewById(root, missingId);
            if (restorePurchasesButton == null) {
                break bind;
            }
            missingId = 2131296703;
            final MaterialButton manageSubscriptionButton = ViewBindings.findChildViewById(root, missingId);
            if (manageSubscriptionButton == null) {
                break bind;
            }
            missingId = 2131296830;
            final TextView summaryText = ViewBindings.findChildViewById(root, missingId);
            if (summaryText == null) {
                break bind;
            }
            missingId = 2131296848;
            final TextView inactiveText = ViewBindings.findChildViewById(root, missingId);
            if (inactiveText == null) {
                break bind;
            }
            missingId = 2131296866;
            final TextView priceText = ViewBindings.findChildViewById(root, missingId);
            if (priceText == null) {
                break bind;
            }
            missingId = 2131296876;
            final TextView titleText = ViewBindings.findChildViewById(root, missingId);
            if (titleText == null) {
                break bind;
            }
            missingId = 2131297066;
            if (ViewBindings.findChildViewById(root, missingId) == null) {
                break bind;
            }

            // The toolbar id is checked but not passed, so the binding holds the root and seven
            // views in constructor order.
            binding = new ActivitySubscriptionActiveBinding((LinearLayout) root, showPlusContentButton,
                    restorePurchasesButton, manageSubscriptionButton, summaryText, inactiveText, priceText, titleText);
            setContentView(root);
            showTitleWithUp(null);

            // Initialize UI listener
            binding.manageSubscriptionButton.setOnClickListener(v -> showManageSubscription());
            binding.showPlusContentButton.setOnClickListener(v -> {
                final Intent launchIntent = new Intent(ASubscriptionActive.this, AGalleryPicker.class);
                // CLEAR_TOP closes activities above an existing gallery picker in the task instead
                // of stacking a new one on top.
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                launchIntent.putExtra("INTENT_EXTRA_SHOW_PLUS_CONTENT", true);
                startActivity(launchIntent);});
            binding.restorePurchasesButton.setOnClickListener(v -> {
                // Restore subscriptions
                SubscriptionRepository.getInstance().restoreUserFramePlus(this);
            });

            // Set up UI based on subscription type
            final String subscriptionProvider = UserAccountData.getInstance().preferences
                    .getString("KEY_USER_SUBSCRIPTION_PROVIDER", null);
            // A missing paid-until time defaults to 0, which Date reads as the epoch, and the
            // summary shows that date.
            final long paidUntilTime = UserAccountData.getInstance().preferences
                    .getLong("KEY_USER_SUBSCRIPTION_PAID_UNTIL_TIME", 0L);
            final Date subscriptionRenewDate = new Date(paidUntilTime);
            // The MELNOREX provider gets its own title and summary strings; every other provider's
            // title depends on the stored base plan id.
            if (subscriptionProvider.equals("MELNOREX")) {
                binding.titleText.setText(2131886884);

                // Formatted with date and year only, using the application context for the locale.
                final String formattedRenewDate = DateUtils.formatDateTime(
                        MainApplication.appContext,
                        subscriptionRenewDate.getTime(),
                        DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
                binding.summaryText.setText(getString(2131886883, formattedRenewDate));
            } else {
                final String basePlanId = UserAccountData.getInstance().preferences
                        .getString("KEY_USER_SUBSCRIPTION_BASE_PLAN_ID", null);
                // Only the exact yearly base plan id selects the yearly title; null or any other
                // id gets the other title.
                if (basePlanId != null && basePlanId.equals("melnorex-plus-subscription-yearly")) {
                    binding.titleText.setText(2131886911);
                } else {
                    binding.titleText.setText(2131886892);
                }

                final String formattedRenewDate = DateUtils.formatDateTime(
                        MainApplication.appContext,
                        subscriptionRenewDate.getTime(),
                        DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
                binding.summaryText.setText(getString(2131886894, formattedRenewDate));
            }

            // Load the price of the current base plan
            final SubscriptionRepository repository = SubscriptionRepository.getInstance();
            // The price is the formatted price of the first pricing phase of the matching offer. A
            // null id or no matching offer leaves price null.
            final String currentBasePlanId = UserAccountData.getInstance().preferences
                    .getString("KEY_USER_SUBSCRIPTION_BASE_PLAN_ID", null);
            final String price;
            final ProductDetails.SubscriptionOfferDetails offerDetails;
            if (currentBasePlanId != null
                    && (offerDetails = repository.billingApi.getOfferDetails(currentBasePlanId, false)) != null) {
                price = ((ProductDetails.PricingPhase) offerDetails.getPricingPhases().getPricingPhaseList().get(0)).getFormattedPrice();
            } else {
                price = null;
            }
            // The price view is only ever made visible here; when price is null it keeps the
            // visibility set in the layout.
            if (price != null) {
                binding.priceText.setVisibility(View.VISIBLE);
                final String basePlanId = UserAccountData.getInstance().preferences
                        .getString("KEY_USER_SUBSCRIPTION_BASE_PLAN_ID", null);
                // The same yearly id check as the title chooses between the yearly and the other
                // price string.
                if (basePlanId != null && basePlanId.equals("melnorex-plus-subscription-yearly")) {
                    binding.priceText.setText(getString(2131886912, price));
                } else {
                    binding.priceText.setText(getString(2131886893, price));
                }
            }
            return;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onResume() {
        super.onResume();
        updateViews();
    }

    public final void updateViews() {
        // Runs on every resume, including right after onCreate, so a change in subscription state
        // while the screen was away shows on return.
        if (SubscriptionRepository.getInstance().isSubscriptionActive()) {
            // Notify UI about active subscription
            binding.summaryText.setVisibility(View.VISIBLE);
            binding.showPlusContentButton.setVisibility(View.VISIBLE);
            binding.inactiveText.setVisibility(View.GONE);
            binding.manageSubscriptionButton.setVisibility(View.GONE);
        } else {
            binding.summaryText.setVisibility(View.GONE);
            binding.showPlusContentButton.setVisibility(View.GONE);
            binding.inactiveText.setVisibility(View.VISIBLE);
            binding.manageSubscriptionButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(2131623947, menu);
        // Returning true lets the inflated menu show.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The menu item leads to the same handler as the manage button.
        if (item.getItemId() == R.id.action_manage_subscription) {
            showManageSubscription();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // endregion

    // region Public Methods

    /**
     * Open the correct store in order to allow the user to manage the subscription.
     */
    public final void showManageSubscription() {
        final String subscriptionProvider = UserAccountData.getInstance().preferences
                .getString("KEY_USER_SUBSCRIPTION_PROVIDER", null);

        // Providers are checked in order: "APPLE", then "MELNOREX", then any other provider falls
        // through to the Play Store page.
        if (subscriptionProvider.equals("APPLE")) {
            // The subscription was purchased in the App Store, so it has to be managed there
            DialogHelper.showMessageDialog(ASubscriptionActive.this,
                    null,
                    getString(2131886889, "App Store"),
                    getString(2131886888, "App Store", "App Store"),
                    0,
                    true);
        } else if (subscriptionProvider.equals("MELNOREX")) {
            // Inform the user how a subscription made outside of a store is managed
            DialogHelper.showMessageDialog(ASubscriptionActive.this,
                    null,
                    getString(2131886884),
                    getString(2131886891),
                    0,
                    true);
        } else {
            // Open the subscription management page of the Play Store
            String url = "https://play.google.com/store/account/subscriptions?sku=melnorex_plus_subscription&package="
                    + MainApplication.appContext.getPackageName();
            // If no activity can open the URL, the exception is only logged and the user sees
            // nothing.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) { LogHelper.logException(e); }
        }
    }

    // endregion

}
