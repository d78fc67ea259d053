/*
 * Gates premium features. checkPremiumAccess either returns at once, when UserAccountData says no
 * check is needed, or has RealmHelper execute a PremiumAccessCheck that reports to a
 * PremiumAccessCallback. runIfPremium instead decides between showing the premium dialog and
 * running onProceed directly.
 */
package net.melnorex.app.utilities;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.data.helper.RealmHelper;

import unnamed.PremiumAccessCheck;

public class PremiumAccessManager {
    public interface PremiumAccessCallback {
        void onSuccess();
        void onUpgradeRequired();
        void onError();
    }

    public static int getMaxPremiumFrames() {
        // Falls back to 5 when no limit has been stored.
        return UserAccountData.getInstance().preferences.getInt("KEY_USER_SUBSCRIPTION_MAX_PREMIUM_FRAMES", 5);
    }

    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void requirePremium(@NonNull AppCompatActivity activity, @Nullable String frameAccountId, @NonNull String featureDesc, @NonNull PremiumAccessCallback callback) {
        LogHelper.isLoggingEnabled();

        checkPremiumAccess(activity, frameAccountId, featureDesc, callback, false);
    }

    public static boolean runIfPremium(@NonNull AppCompatActivity activity, @NonNull View view, String customerId, String dialogDescription, boolean skipDialog,
                                       String featureName,
                                       @NonNull Runnable job,
                                       @NonNull Runnable onProceed) {
        // Returns true when the dialog is shown; job then goes to the dialog's listener and
        // onProceed does not run. skipDialog bypasses the dialog even when a check is needed.
        if (UserAccountData.getInstance().isPremiumCheckRequired() && !skipDialog) {
            DialogHelper.showPremiumDialog(activity, dialogDescription, new PremiumPurchaseClickListener(activity, view, job, customerId, featureName));
            return true;
        }

        onProceed.run();
        return false;
    }

    public static void checkPremiumAccess(@NonNull AppCompatActivity activity, @Nullable String customerId, @Nullable String featureName, @NonNull PremiumAccessCallback callback, boolean forceHostedCheckout) {
        if (!UserAccountData.getInstance().isPremiumCheckRequired()) {
            LogHelper.isLoggingEnabled();
            // No callback method is called on this path, so a caller can't rely on the callback to
            // continue its flow.
            return;
        }

        RealmHelper.execute(new PremiumAccessCheck(activity, customerId, featureName, callback, forceHostedCheckout));
    }
}
