/*
 * Runs one of five click behaviors chosen by action, and reads its three untyped arguments as the
 * objects that behavior needs. Callers must pass the matching types in the matching order, or the
 * casts throw ClassCastException when the view is clicked. Codes 0 to 3 forward a friend's menu
 * click, open the store page, send an email and validate an entered email. Every other code opens
 * a history item with a shared-element transition.
 */
package net.melnorex.app.utilities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityOptionsCompat;

import net.melnorex.app.data.LocalData;
import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.databinding.DialogInputEmailBinding;
import net.melnorex.app.ui.activities.AHistoryItem;

public final class DialogClickListener implements View.OnClickListener {
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    public final int action;

    public DialogClickListener(int action, Object firstArg, Object secondArg, Object thirdArg) {
        this.action = action;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                // Action 0 takes the adapter, the friend and the view holder; the friend is passed
                // to the adapter listener's onMoreClicked.
                FriendAdapter adapter = (FriendAdapter) firstArg;
                Friend friend = (Friend) secondArg;
                FriendAdapter.ViewHolder holder = (FriendAdapter.ViewHolder) thirdArg;
                FriendAdapter.FriendItemClickListener listener = adapter.listener;
                holder.getAdapterPosition();
                listener.onMoreClicked(friend);
                break;
            }
            case 1: {
                // Action 1 takes the activity, an analytics Bundle that is changed and logged, and
                // the dialog to dismiss.
                Activity activity = (Activity) firstArg;
                Bundle analtyicsBundle = (Bundle) secondArg;
                AlertDialog dialog = (AlertDialog) thirdArg;

                String packageName = activity.getApplicationContext().getPackageName();

                // try to open the link in the Play Store app
                Uri uri = Uri.parse("market://details?id=" + packageName);

                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                // If no app handles the market URI, startActivity throws ActivityNotFoundException
                // and the web store URL opens instead. A failure of that second call is not
                // caught, so the steps below are skipped.
                try {
                    activity.startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    // if Play Store app isn't available, open link inside browser
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                }

                // make sure to never show the feedback dialog again
                LocalData.getInstance();
                LocalData.sharedPreferences.edit().putBoolean("IS_FEEDBACK_DIALOG_PERMANENTLY_DISMISSED", true).apply();

                // log action
                analtyicsBundle.putString("FEEDBACK_DIALOG_ACTION", "FEEDBACK_ACTION_CLICKED");
                Analytics.instance.logBundle(analtyicsBundle, "FEEDBACK_DIALOG_SHOWN");

                // dismiss the dialog after clicking the positive button
                dialog.dismiss();
                break;
            }
            case 2: {
                // Action 2 takes the activity, the recipient and the subject, and hands them
                // straight to DialogHelper.sendEmail.
                Activity activity = (Activity) firstArg;
                String to = (String) secondArg;
                String subject = (String) thirdArg;
                DialogHelper.sendEmail(activity, to, subject);
                break;
            }
            case 3: {
                DialogInputEmailBinding binding = (DialogInputEmailBinding) firstArg;
                DialogHelper.InputEmailListener listener = (DialogHelper.InputEmailListener) secondArg;
                AlertDialog dialog = (AlertDialog) thirdArg;
                // The old error is cleared first. The listener is notified and the dialog
                // dismissed only when validateEmail returns true; otherwise the dialog stays open.
                binding.emailInputLayout.setError(null);
                String email = binding.emailInput.getText().toString();
                if (UserInputValidationHelper.validateEmail(email, binding.emailInputLayout)) {
                    listener.onEmailEntered(email);
                    dialog.dismiss();
                }
                break;
            }
            default: {
                // The default action takes the section, the delivery and the row holder, whose
                // imageView becomes the shared element named "image".
                HistoryUnsentSection argSection = (HistoryUnsentSection) firstArg;
                Delivery argDelivery = (Delivery) secondArg;
                HistoryUnsentSection.ViewHolder argHolder = (HistoryUnsentSection.ViewHolder) thirdArg;

                // disable multiple clicks
                if (!argSection.activity.isOpeningItem) {
                    // The flag is set before the activity starts and is not cleared in this class,
                    // so later clicks on that activity's items are ignored until other code resets
                    // it.
                    argSection.activity.isOpeningItem = true;

                    // add to intent packet
                    Intent historyItemIntent = new Intent(argSection.activity, AHistoryItem.class);
                    historyItemIntent.putExtra("HISTORY_DELIVERY_ID", argDelivery.getDeliveryId().modelId);
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        argSection.activity,
                        argHolder.imageView,
                        "image"
                    );
                    argSection.activity.startActivity(historyItemIntent, options.toBundle());
                }
                break;
            }
        }
    }
}
