/*
 * Decides when to offer a feedback dialog and builds it. shouldShow requires that the user has not
 * permanently dismissed it, at least two active friends, more than five remaining images, and
 * three days since the stored shown time. show writes the current time to that preference before
 * building the dialog, so a successful show makes shouldShow return false for the next three days.
 * The preferences in localData are the state both methods share, and show does not check
 * shouldShow itself.
 */
package net.melnorex.app.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import net.melnorex.app.data.DeliveryRepository;
import net.melnorex.app.data.FriendRepository;
import net.melnorex.app.data.LocalData;
import net.melnorex.app.utilities.AnalyticsCancelListener;
import net.melnorex.app.utilities.MultiActionClickListener;
import net.melnorex.app.utilities.FeedbackDialogClickListener;

/**
 * Strategy to show the Feedback dialog when the conditions in
 * {@link #shouldShow()} are met
 */
class FeedbackDialogShowingStrategy implements DialogShowingStrategy {

        public final Activity activity;
        public final LocalData localData;


        /**
         * Both arguments are stored as given: shouldShow and show read preferences through
         * localData, and show builds and inflates the dialog from activity.
         */
        public FeedbackDialogShowingStrategy(@NonNull Activity activity, @NonNull LocalData localData) {
                this.activity = activity;
                this.localData = localData;
        }


        /**
         * A missing timestamp defaults to 0, so a never-shown dialog passes the time check; after
         * a show at time T it passes again only once the current time exceeds T + 259,200,000 ms.
         */
        @Override
        public final boolean shouldShow() {
                // The comparison is strict: five remaining images fail, six pass.
                final int minDeliveredPhotos = 5;
                // Shown again at the earliest three days after it was last shown
                return !localData.preferences.getBoolean("IS_FEEDBACK_DIALOG_PERMANENTLY_DISMISSED", false)
                        && FriendRepository.countActiveFriends() >= 2L
                        && DeliveryRepository.countRemainingImages() > minDeliveredPhotos
                        && localData.preferences.getLong("FEEDBACK_DIALOG_SHOWN_TIMESTAMP", 0L) + 259200000L < System.currentTimeMillis();
        }

        @Override
        public final AlertDialog show(){
                // Store last display time in preferences to be able to wait a minimum time before showing the dialog again
                localData.preferences.edit().putLong("FEEDBACK_DIALOG_SHOWN_TIMESTAMP", System.currentTimeMillis()).apply();
                // Setup dialog
                final MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(activity);
                final View dialogContent = activity.getLayoutInflater().inflate(2131492962, null, false);
                // id is advanced before each lookup, so when one fails it holds the ID of the
                // first missing button.
                int id = 2131296538;
                final Button feedbackDismissPermanently = (Button) ViewBindings.findChildViewById(dialogContent, 2131296538);
                if (feedbackDismissPermanently != null) {
                        id = 2131296539;
                        final Button feedbackDialogLater = (Button) ViewBindings.findChildViewById(dialogContent, 2131296539);
                        if (feedbackDialogLater != null) {
                                id = 2131296540;
                                final Button feedbackDialogStartInputMode = (Button) ViewBindings.findChildViewById(dialogContent, 2131296540);
                                if (feedbackDialogStartInputMode != null) {
                                        dialogBuilder.setTitle(2131886295)
                                                .setMessage(activity.getString(2131886294))
                                                .setOnCancelListener(new AnalyticsCancelListener(1, new Bundle()))
                                                .setView((LinearLayout) dialogContent);
                                        // The dialog must be shown first because each click
                                        // listener below is built with the returned dialog
                                        // instance.
                                        final AlertDialog dialog = dialogBuilder.show();
                                        // Setup button actions
                                        feedbackDismissPermanently.setOnClickListener(new FeedbackDialogClickListener(new Bundle(), dialog, 1));
                                        feedbackDialogStartInputMode.setOnClickListener(new FeedbackDialogClickListener(new Bundle(), dialog, 0));
                                        feedbackDialogLater.setOnClickListener(new FeedbackDialogClickListener(new Bundle(), dialog, 0));

                                        // Reached only when all three buttons were found and the
                                        // dialog is showing; the flag is set on the instance from
                                        // LocalData.getInstance().
                                        LocalData.getInstance().selectionFlag = true;
                                        return dialog;
                                }
                        }
                }
                // For example, if the first button is found and the second is not, id holds the
                // second button's ID and the message names that resource.
                final String resourceName = dialogContent.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }


        /**
         * Both lifecycle hooks are empty because shouldShow queries the repositories and
         * preferences afresh on each call.
         */
        @Override
        public final void onResume() {
                // We don't need to subscribe to anything
        }

        @Override
        public final void release() {
                // We don't need to subscribe to anything
        }


}
