/*
 * Builds the UI callback for premium checks, either without a follow-up or with an ActionRunnable2
 * that runs after a successful check.
 */
package net.melnorex.app.utilities;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import net.melnorex.app.ui.activities.ToolbarActivity;

import unnamed.ActionRunnable2;

public class PremiumUICallbackFactory {
    public static PremiumAccessManager.PremiumAccessCallback createCallback(@NonNull AppCompatActivity activity, @NonNull View view) {
        // With null as the action, success shows only the snackbar.
        return new PremiumUICallbackFactory$1(activity, view, null);
    }

    public static PremiumAccessManager.PremiumAccessCallback createCallbackWithAction(@NonNull ToolbarActivity activity, @NonNull View view, ActionRunnable2 action) {
        return new PremiumUICallbackFactory$1(activity, view, action);
    }
}
