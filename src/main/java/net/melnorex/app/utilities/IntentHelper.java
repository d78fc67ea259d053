package net.melnorex.app.utilities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import net.melnorex.app.data.SubscriptionRepository;
import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.ui.activities.ASubscription;
import net.melnorex.app.ui.activities.ASubscriptionActive;

/**
 * Utility class to facilitate some default Android intents which
 * are commonly used in the app.
 */
public class IntentHelper {

    /**
     * Starts the subscription activity.
     *
     * Activity to start is either ASubscriptionActive (if the user has
     * a subscription state other than "NONE") or ASubscription (if the user needs to buy one).
     *
     * @param activityCurrent The activity starting the subscription activity.
     * @param slideId Set the selected slide for viewpager. -1 for default.
     */
    public static void startSubscriptionActivity(Activity activityCurrent, int slideId) {
        Intent toSubscriptionIntent;

        SubscriptionRepository.getInstance();
        String subscriptionStateString = UserAccountData.getInstance().preferences.getString("KEY_USER_SUBSCRIPTION_STATE", null);

        // A missing state is treated like "NONE" and leads to the purchase screen.
        if (subscriptionStateString != null && !subscriptionStateString.equals("NONE")) {
            toSubscriptionIntent = new Intent(activityCurrent, ASubscriptionActive.class);
        }
        else {
            toSubscriptionIntent = new Intent(activityCurrent, ASubscription.class);
        }
        
        // -1 adds no extra, leaving the slide choice to the started activity.
        if (slideId != -1) {
            toSubscriptionIntent.putExtra("INTENT_EXTRA_MELNOREX_PLUS_SLIDE", slideId);
        }

        activityCurrent.startActivity(toSubscriptionIntent);
    }

    /** Opens the Play Store page that manages the given subscription product of this app. */
    public static void openSubscriptionPage(Activity activityCurrent, String productId) {
        activityCurrent.startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + productId + "&package=" + activityCurrent.getPackageName())));
    }

    /** Opens the subscription screen for a feature the user tried; a null feature opens it at its default slide. */
    public static void openPaywall(Activity activityCurrent, net.melnorex.app.data.model.SubscriptionFeature feature) {
        startSubscriptionActivity(activityCurrent, -1);
    }

    /**
     * Opens the Play Store page that manages the given subscription of this app. With no app to
     * open it, the exception is only logged.
     */
    public static void openSubscriptionManagement(Activity activityCurrent, String sku) {
        String url = "https://play.google.com/store/account/subscriptions?sku=" + sku + "&package=" + activityCurrent.getPackageName();
        try {
            activityCurrent.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            LogHelper.logException(e);
        }
    }

    /**
     * Opens the email app.
     */
    public static void openEmailApp(Activity activityCurrent) {
        // Only ActivityNotFoundException is swallowed; any other failure from startActivity
        // reaches the caller.
        try {
            // ACTION_MAIN with CATEGORY_APP_EMAIL opens the email app itself instead of a compose
            // screen.
            final Intent emailIntent = new Intent(Intent.ACTION_MAIN);
            emailIntent.addCategory(Intent.CATEGORY_APP_EMAIL);
            // NEW_TASK makes the email app run in its own task rather than on top of the caller.
            emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

            activityCurrent.startActivity(emailIntent);
        } catch (ActivityNotFoundException e) {
            // Missing email client among installed apps -> do nothing
        }
    }

}
