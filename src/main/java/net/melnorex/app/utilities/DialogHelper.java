/*
 * Builds and shows the app's Material alert dialogs through static methods. The descriptive public
 * names forward to the single-letter builders, and most plain message dialogs end in l: j calls k,
 * k and m resolve string ids and hand them to l, which appends a grey error code. The error entry
 * points e, h and i first ask NetworkHelper whether the device is online and show j's network
 * dialog when it is not; p switches between two dialogs the same way. Layout-backed dialogs look
 * up each required child view and throw a NullPointerException naming the first id they cannot
 * find. No state outlives a call except what listeners and the progress controller hold.
 */
package net.melnorex.app.utilities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import net.melnorex.app.data.helper.PremiumRequestHelper;
import net.melnorex.app.R;
import net.melnorex.app.data.LocalData;
import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.data.model.MediaDeliverable;
import net.melnorex.app.databinding.DialogEditCaptionBinding;
import net.melnorex.app.databinding.DialogInputEmailBinding;
import net.melnorex.app.ui.NavigationClickListener;
import net.melnorex.app.ui.activities.UserIdpFlowActivity;
import net.melnorex.app.utilities.network.NetworkHelper;

import pub.devrel.easypermissions.helper.PermissionHelper;

import unnamed.ProgressDialogRunnable;

public class DialogHelper {

    /**
     * Shows the disclaimer. Its Continue button stays disabled until disclaimerCheckbox is ticked,
     * and it runs yesListener when pressed. The second checkbox reports to disclaimingListener, or
     * is hidden when that listener is null. A layout lacking any of the three views throws instead
     * of showing anything.
     */
    public static void a(Activity activity, CompoundButton.OnCheckedChangeListener disclaimingListener, DialogInterface.OnClickListener yesListener) {
        @SuppressLint("InflateParams")
        View contentView = activity.getLayoutInflater().inflate(R.layout.dialog_server_disclaimer, null, false);
        // i always holds the id of the lookup in progress. When a lookup returns null, the throw
        // at the end therefore names exactly that view; each successful step moves i on to the
        // next id.
        int i = R.id.checkbox_disclaimer_text;
        AppCompatCheckBox disagreementNoteCheckbox = ViewBindings.findChildViewById(contentView, R.id.checkbox_disclaimer_text);
        if (disagreementNoteCheckbox != null) {
            i = R.id.checkbox_disclaimer;
            AppCompatCheckBox disclaimerCheckbox = ViewBindings.findChildViewById(contentView, R.id.checkbox_disclaimer);
            if (disclaimerCheckbox != null) {
                i = R.id.disclaimer_text;
                TextView disclaimerTextView = ViewBindings.findChildViewById(contentView, R.id.disclaimer_text);
                if (disclaimerTextView != null) {
                    // The dialog is created, not shown, so the checkbox listener below can capture
                    // it. The cast requires the layout's root to be a ScrollView; any other root
                    // fails with a ClassCastException.
                    AlertDialog dialog = new MaterialAlertDialogBuilder(activity)
                            .setView((ScrollView) contentView)
                            .setTitle(R.string.disclaimer_headline)
                            .setPositiveButton(R.string.btn_continue, yesListener)
                            .setNegativeButton(2131886276, null)
                            .create();
                    // Continue mirrors the checkbox, so unticking disables it again. getButton
                    // only has a button once the dialog is shown, and that happens before the user
                    // can touch the box.
                    disclaimerCheckbox.setOnCheckedChangeListener((compoundButton, b) -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(b));
                    final String privacyLink = activity.getString(R.string.url_privacy);
                    String disclaimerText = activity.getString(R.string.disclaimer_items, privacyLink);
                    // The clickable range is wherever the URL lands in the formatted text; a
                    // 20-character URL starting at index 40 gives a span from 40 to 60. The
                    // disclaimer_items string must contain the URL placeholder: without it indexOf
                    // returns -1 and setSpan throws.
                    final int startIndex = disclaimerText.indexOf(privacyLink);
                    final int endIndex = startIndex + privacyLink.length();
                    SpannableString spannableString = new SpannableString(disclaimerText);
                    spannableString.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View view) {
                            // Hands the privacy URL to whichever app handles ACTION_VIEW for it.
                            final Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(privacyLink));
                            activity.startActivity(intent);
                        }
                    }, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    // Without LinkMovementMethod the TextView does not pass taps to the
                    // ClickableSpan, so the link would not react.
                    disclaimerTextView.setMovementMethod(LinkMovementMethod.getInstance());
                    disclaimerTextView.setText(spannableString);
                    if (disclaimingListener != null) {
                        disagreementNoteCheckbox.setOnCheckedChangeListener(disclaimingListener);
                    } else {
                        // GONE rather than INVISIBLE, so the hidden checkbox takes up no space in
                        // the layout.
                        disagreementNoteCheckbox.setVisibility(View.GONE);
                    }
                    dialog.show();
                    // This must follow show(), because the positive button does not exist earlier.
                    // Starting disabled forces the tick before Continue can be pressed.
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                    return;
                }
            }
        }
        // getResourceName gives the full name, such as "net.melnorex.app:id/disclaimer_text", so
        // the message points at the exact view in the layout.
        String missingId = contentView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Waits 4.5 seconds, then animates alpha over half a second to 1 minus its current value. A
     * fully visible view (alpha 1) fades to 0, and a transparent one (alpha 0) rises to 1.
     * Whichever way it went, the end action then sets the view INVISIBLE.
     */
    public static void b(ImageView imageView) {
        imageView.animate()
                .setStartDelay(4500)
                .setDuration(500)
                .alpha(1 - imageView.getAlpha())
                .withEndAction(() -> imageView.setVisibility(View.INVISIBLE))
                .start();
    }

    /**
     * Offers a retry: the positive button runs the caller's listener, and the negative one only
     * dismisses.
     */
    public static void c(@NonNull Context context, DialogInterface.OnClickListener positiveListener) {
        new MaterialAlertDialogBuilder(context)
                .setNegativeButton(2131886276, (dialogInterface, which) -> dialogInterface.dismiss())
                .setPositiveButton(R.string.frame_dialog_retry, positiveListener)
                .setTitle(R.string.frame_dialog_title)
                .setMessage(R.string.frame_dialog_msg)
                .show();
    }

    /**
     * The caller's listener sits on the negative button, labelled relaunch, so it receives
     * BUTTON_NEGATIVE as which. The positive button only dismisses.
     */
    public static void d(Context context, DialogInterface.OnClickListener positiveClickListener) {
        new MaterialAlertDialogBuilder(context)
                .setPositiveButton(2131886276, (dialogInterface, which) -> dialogInterface.dismiss())
                .setNegativeButton(R.string.frame_dialog_relaunch, positiveClickListener)
                .setTitle(R.string.frame_dialog_relaunch_title)
                .setMessage(R.string.frame_dialog_relaunch_msg)
                .show();
    }

    /**
     * Offline, it shows j's network dialog and the code is dropped. Online, it shows the
     * unsuccessful-headline dialog, and l appends the int to the body; 503, for example, becomes "
     * (503)" in light grey. Both variants are cancelable.
     */
    public static void e(@NonNull Context context, int unableToSaveRes) {
        if (!NetworkHelper.isNetworkConnected()) {
            j(context, R.string.dialog_unsuccessful_headline);
        } else {
            m(context, null, R.string.dialog_unsuccessful_headline, R.string.dialog_unsuccessful_body, unableToSaveRes, true);
        }
    }

    /**
     * A success dialog whose only button, OK, dismisses it without a callback. The shown dialog is
     * returned so the caller can dismiss it early or attach listeners.
     */
    public static AlertDialog f(@NonNull Context context, int bodyRes) {
        return new MaterialAlertDialogBuilder(context)
                .setMessage(bodyRes)
                .setTitle(R.string.dialog_success_headline)
                .setPositiveButton(R.string.ok_btn, null)
                .show();
    }

    /**
     * A confirm dialog whose positive label, title and message all come from the caller. The
     * negative button has no listener and only dismisses.
     */
    public static AlertDialog g(@NonNull Context context, int positiveButtonRes, int titleRes, int messageRes, DialogInterface.OnClickListener positiveListener) {
        return new MaterialAlertDialogBuilder(context)
                .setTitle(titleRes)
                .setMessage(messageRes)
                .setPositiveButton(positiveButtonRes, positiveListener)
                .setNegativeButton(2131886276, null)
                .show();
    }

    /**
     * connectionString is formatted into the body, and res becomes the grey code suffix. The
     * offline branch drops both.
     */
    public static void h(@NonNull Context context, String connectionString, int res) {
        if (!NetworkHelper.isNetworkConnected()) {
            j(context, R.string.server_disconnect_generic_network_error_headline);
        } else {
            String connectionError = context.getString(R.string.server_disconnect_generic_network_error_headline);
            String disconnectFrom = context.getString(R.string.server_disconnect_network_error_body, connectionString);
            l(context, null, connectionError, disconnectFrom, res, true);
        }
    }

    /**
     * Same branching as e, but online it shows the SDK-error text as the body under the generic
     * network headline.
     */
    public static void i(Context context, int res) {
        if (!NetworkHelper.isNetworkConnected()) {
            j(context, R.string.server_disconnect_generic_network_error_headline);
        } else {
            m(context, null, R.string.server_disconnect_generic_network_error_headline, R.string.server_disconnect_sdk_error_headline, res, true);
        }
    }

    /**
     * Always uses the generic network body under the given title, with no listener and no code,
     * and the dialog stays cancelable.
     */
    public static void j(Context context, int titleRes) {
        k(context, null, titleRes, R.string.server_disconnect_generic_network_error_body, true);
    }

    /**
     * The last argument goes on to l as its cancelable flag. The code passed is 0, so no suffix
     * appears.
     */
    public static AlertDialog k(Context context, DialogInterface.OnClickListener okListener, int titleRes, int messageRes, boolean showBonusText) {
        return l(context, okListener, context.getString(titleRes), context.getString(messageRes), 0, showBonusText);
    }

    /**
     * The central builder: the message with an optional grey code, one OK button carrying
     * okListener, and a cancelable flag. A code of 0 means none; any other value, negative ones
     * included, is appended.
     */
    public static AlertDialog l(@NonNull Context context, DialogInterface.OnClickListener okListener, String title, String message, int connectionErrorCode, boolean cancelable) {
        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(context);
        SpannableStringBuilder dialogMessage = new SpannableStringBuilder(message);
        if(connectionErrorCode != 0) {
            // length is taken from message before anything is appended, so the span starts exactly
            // at the added text. For "Failed" and code 42 the text becomes "Failed (42)", and
            // characters 6 to 11 turn light grey.
            int length = message.length();
            dialogMessage.append(" (").append(Integer.toString(connectionErrorCode)).append(")");
            int subStringLength = dialogMessage.length();
            dialogMessage.setSpan(new ForegroundColorSpan(Color.LTGRAY), length, subStringLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // With cancelable false, back presses and outside touches no longer close the dialog, so
        // only OK does.
        return dialogBuilder.setPositiveButton(R.string.ok_btn, okListener)
                .setTitle(title)
                .setMessage(dialogMessage)
                .setCancelable(cancelable)
                .show();
    }

    /**
     * Resolves both string ids against context and passes everything else to l unchanged.
     */
    public static void m(Context context, DialogInterface.OnClickListener createAccountListener, int titleRes, int messageRes, int handleConnectionErrorCode, boolean cancelable) {
        l(context, createAccountListener, context.getString(titleRes), context.getString(messageRes), handleConnectionErrorCode, cancelable);
    }

    /**
     * Edits one caption shared by a set of items. It returns silently, with no dialog, when
     * DeliveryHelper.haveSameTitles rejects the list. Otherwise the field is prefilled from the
     * first item, so an empty list that passed that check would throw at get(0).
     */
    public static void n(@NonNull Activity activity, ArrayList<MediaDeliverable> mediaDeliverables) {
        if(!DeliveryHelper.haveSameTitles(mediaDeliverables)) {
            return;
        }

        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(activity);
        @SuppressLint("InflateParams")
        View contentView = activity.getLayoutInflater().inflate(R.layout.dialog_edit_caption, null, false);
        int i = R.id.dialog_edittext_caption;
        AppCompatEditText captionEditText = ViewBindings.findChildViewById(contentView, R.id.dialog_edittext_caption);
        if(captionEditText != null) {
            i = R.id.dialog_edittext_caption_layout;
            TextInputLayout textInputLayout = ViewBindings.findChildViewById(contentView, R.id.dialog_edittext_caption_layout);
            if(textInputLayout != null) {
                // The binding is assembled from views already found rather than inflated again, so
                // it wraps the same view tree the dialog shows. The text input layout only has to
                // exist; it is not passed in.
                DialogEditCaptionBinding dialogBinding = new DialogEditCaptionBinding((ConstraintLayout) contentView, captionEditText);

                captionEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    // Walks from the end so that a deletion never shifts a character still to be
                    // checked: "a\nb\n" loses index 3, then index 1, and becomes "ab". Deleting
                    // from the Editable calls this watcher again, and that nested pass finds no
                    // newline and stops.
                    @Override
                    public void afterTextChanged(Editable s) {
                        // keeps the caption on a single line
                        for (int index = s.length() - 1; index >= 0; index--) {
                            if (s.charAt(index) == '\n') {
                                s.delete(index, index + 1);
                            }
                        }
                    }
                });
                // setText runs after the watcher is attached, so a stored comment containing
                // newlines is flattened in the field as well.
                captionEditText.setText(mediaDeliverables.get(0).getMediaInfo().getComment());


                // OK hands the binding, the whole list and the activity to
                // CaptionDialogClickListener. Cancel has no listener, so closing that way changes
                // nothing here.
                materialAlertDialogBuilder
                        .setView(contentView)
                        .setPositiveButton(R.string.ok_btn, new CaptionDialogClickListener(0, dialogBinding, mediaDeliverables, activity))
                        .setNegativeButton(android.R.string.cancel, null)
                        .setTitle(R.string.frame_dialog_edit_caption)
                        .show();
                return;
            }
        }
        // Reached only when a lookup above failed, with i naming that view.
        String missingId = contentView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * No buttons are set, so the dialog closes only through back or an outside touch, which the
     * builder allows by default.
     */
    public static void o(Context context) {
        new MaterialAlertDialogBuilder(context)
                .setTitle(R.string.frame_resync_info_title)
                .setMessage(R.string.frame_resync_info_body)
                .show();
    }

    /**
     * Chooses between two dialogs by connectivity: offline it shows f with the generic network
     * body, online the purchasing-failed dialog.
     */
    public static void p(Activity activity) {
        if(!NetworkHelper.isNetworkConnected()) {
            f(activity, R.string.server_disconnect_generic_network_error_body);
        } else {
            k(activity, null, R.string.purchasing_failed_headline, R.string.purchasing_failed_body, true);
        }
    }

    public static void q(Activity activity, DialogInterface.OnClickListener confirmListener) {
        @SuppressLint("InflateParams")
        View contentView = activity.getLayoutInflater().inflate(R.layout.dialog_settings_send_diagnostics_data, null, false);
        // The animation view is looked up only so that a layout without it fails here, naming the
        // id. The dialog then uses contentView as it is.
        if((LottieAnimationView) ViewBindings.findChildViewById(contentView, R.id.sendDiagnosticsDataAnimation) == null) {
            String missingId = contentView.getResources().getResourceName(R.id.sendDiagnosticsDataAnimation);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        new MaterialAlertDialogBuilder(activity)
                .setTitle(R.string.send_diagnostics_data_dialog_title)
                .setPositiveButton(R.string.ok_btn, confirmListener)
                .setCancelable(true)
                .setView((ScrollView) contentView)
                .show();
    }

    /**
     * Requires four views in dialog_mailbox_info. Of these, mailboxLetter is passed on to b after
     * the dialog shows.
     */
    public static void r(Activity activity, DialogInterface.OnClickListener confirmListener) {
        @SuppressLint("InflateParams")
        View contentView = activity.getLayoutInflater().inflate(R.layout.dialog_mailbox_info, null, false);
        int i = R.id.dialog_text;
        TextView textView = ViewBindings.findChildViewById(contentView, R.id.dialog_text);
        if (textView != null) {
            i = R.id.mailbox_inner;
            ImageView mailboxInner = ViewBindings.findChildViewById(contentView, R.id.mailbox_inner);
            if (mailboxInner != null) {
                i = R.id.mailbox_letter;
                ImageView mailboxLetter = ViewBindings.findChildViewById(contentView, R.id.mailbox_letter);
                if (mailboxLetter != null) {
                    i = R.id.text_title;
                    TextView textTitle = ViewBindings.findChildViewById(contentView, R.id.text_title);
                    if (textTitle != null) {
                        new MaterialAlertDialogBuilder(activity)
                                .setPositiveButton(R.string.btn_eligible_for_anything, confirmListener)
                                .setNegativeButton(2131886287, null)
                                .setCancelable(true)
                                .setView((ScrollView) contentView)
                                .show();
                        // b starts after show(), so its 4.5-second delay runs while the dialog is
                        // already visible, and the letter fades after that.
                        b(mailboxLetter);
                        return;
                    }
                }
            }
        }
        String missingId = contentView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The dialog is created before the layout so the click listeners can hold a reference to it.
     * Facebook and Google pass 1 and 2, while email uses a different constructor.
     */
    public static AlertDialog s(UserIdpFlowActivity activity) {
        // The builder is used only to create the dialog. Its view and listeners are attached
        // later, once all three views are confirmed.
        AlertDialog dialog = new MaterialAlertDialogBuilder(activity).create();
        @SuppressLint("InflateParams") View dialogLayout = activity.getLayoutInflater().inflate(R.layout.dialog_convert_guest, null, false);
        int i = R.id.dialog_facebook;
        MaterialButton facebookButton = ViewBindings.findChildViewById(dialogLayout, R.id.dialog_facebook);
        if (facebookButton != null) {
            i = R.id.dialog_google;
            ImageView googleImageView = ViewBindings.findChildViewById(dialogLayout, R.id.dialog_google);
            if (googleImageView != null) {
                i = R.id.dialog_email;
                ImageView emailImageView = ViewBindings.findChildViewById(dialogLayout, R.id.dialog_email);
                if (emailImageView != null) {
                    facebookButton.setOnClickListener(new IdpDialogClickListener(dialog, activity, 1));
                    googleImageView.setOnClickListener(new IdpDialogClickListener(dialog, activity, 2));
                    emailImageView.setOnClickListener(new IdpDialogClickListener(activity, dialog));
                    // setView on an already created dialog works here because it has not been
                    // shown yet; the cast needs a ScrollView root.
                    dialog.setView((ScrollView) dialogLayout);
                    ConvertGuestDismissListener dismissListener = new ConvertGuestDismissListener();
                    dialog.setOnDismissListener(dismissListener);
                    dialog.show();
                    return dialog;
                }
            }
        }
        // When this throws, the dialog has been created but never shown.
        String missingId = dialogLayout.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    /**
     * Shows a progress dialog that cannot be cancelled, so the caller must keep the returned
     * dialog and dismiss it. A null messageId is skipped, but titleId is unboxed for
     * setTitle(int), so a null title throws a NullPointerException.
     */
    public static AlertDialog t(Activity activity, Integer titleId, Integer messageId) {
        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(activity);
        if (messageId != null) {
            materialAlertDialogBuilder.setMessage(messageId);
        }

        return materialAlertDialogBuilder.setView(R.layout.dialog_progress)
                .setTitle(titleId)
                .setCancelable(false)
                .show();
    }

    /**
     * The analytics event is sent before anything is built. The limit is read from the stored
     * subscription count with 0 as the default, so a missing value reads as a limit of 0; a stored
     * 5 makes the body say 5.
     */
    public static void u(Activity activity) {
        new AnalyticsEvents("BACKUP_LIMIT_SHOWN").send();
        int folderLimit = UserAccountData.getInstance().preferences.getInt("KEY_USER_SUBSCRIPTION_BACKUP_MAX_COUNT", 0);

        // The info button navigates through NavigationClickListener, and OK only dismisses.
        new MaterialAlertDialogBuilder(activity)
                .setNegativeButton(R.string.dialog_show_info, new NavigationClickListener(activity, 3))
                .setPositiveButton(R.string.ok_btn, null)
                .setTitle(R.string.backup_limit_reached_headline)
                .setMessage(activity.getString(R.string.backup_limit_reached_body, folderLimit))
                .show();
    }

    /**
     * Either explains and asks about the notification permission, or runs onDialogDismiss at once.
     * The dialog appears only on API 33 or newer, when the stored preference still allows asking
     * (true by default), the permission is not granted and no rationale is due. In every other
     * case the callback runs immediately.
     */
    public static void v(Activity activity, Runnable onDialogDismiss) {
        // check for Android 13
        if (Build.VERSION.SDK_INT >= 33) {
            // check if the permission dialog should be shown
            boolean shouldShow = LocalData.getInstance().preferences.getBoolean("ASK_FOR_NOTIFICATIONS_PERMISSION", true);

            String permission = Manifest.permission.POST_NOTIFICATIONS;
            if(shouldShow
                    && ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED
                    && !PermissionHelper.newInstance(activity).shouldShowRequestPermissionRationale(permission)) {
                @SuppressLint("InflateParams")
                View contentView = activity.getLayoutInflater().inflate(R.layout.dialog_notification_permission, null, false);
                // The notification layout must contain a view with the same
                // sendDiagnosticsDataAnimation id as the diagnostics layout.
                if((LottieAnimationView) ViewBindings.findChildViewById(contentView, R.id.sendDiagnosticsDataAnimation) == null) {
                    String missingId = contentView.getResources().getResourceName(R.id.sendDiagnosticsDataAnimation);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }

                // Shared by the positive-button listener and the dismiss lambda. An AtomicBoolean
                // gives the lambda a flag it can change, because captured locals must be
                // effectively final.
                AtomicBoolean isPermissionRequested = new AtomicBoolean(false);
                MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(activity);

                materialAlertDialogBuilder
                        .setTitle(R.string.notification_permission_explanation_dialog_headline)
                        .setPositiveButton(R.string.notification_permission_explanation_dialog_button_enable, new DialogConfirmClickListener(0, isPermissionRequested, activity))
                        .setNegativeButton(R.string.notification_permission_explanation_dialog_button_cancel, (dialog, which) -> dialog.dismiss())
                        .setOnDismissListener(dialog -> {
                            // the callback only runs here if no permission was requested
                            if(!isPermissionRequested.get()) onDialogDismiss.run();
                        })
                        .setCancelable(true)
                        .setView((ScrollView) contentView)
                        .show();
                // Returning here leaves onDialogDismiss to the dismiss listener, so the callback
                // is not run twice.
                return;
            }
        }
        // Reached on older API levels and whenever one of the conditions above fails.
        onDialogDismiss.run();
    }

    /**
     * Shows a layout with a button that opens an email app, plus OK. Pressing that button leaves
     * the dialog open.
     */
    public static void w(Activity activity) {
        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(activity);
        @SuppressLint("InflateParams")
        View contentView = activity.getLayoutInflater().inflate(R.layout.dialog_otp_email_sent, null, false);
        MaterialButton button = ViewBindings.findChildViewById(contentView, R.id.openMailAppButton);
        if (button == null) {
            String missingId = contentView.getResources().getResourceName(R.id.openMailAppButton);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast requires the layout's root to be a LinearLayout.
        LinearLayout rootLayout = (LinearLayout) contentView;
        button.setOnClickListener(v -> {
            try {
                Intent mailAppIntent = new Intent(Intent.ACTION_MAIN);
                mailAppIntent.addCategory(Intent.CATEGORY_APP_EMAIL);
                // NEW_TASK starts the mail app in a task of its own rather than on this activity's
                // stack.
                mailAppIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(mailAppIntent);
            } catch (ActivityNotFoundException exception) {
                // With no app handling the email category, the exception is recorded and nothing
                // else happens.
                LogHelper.recordException(exception);
            }
        });

        dialogBuilder
                .setView(rootLayout)
                .setPositiveButton(R.string.ok_btn, null)
                .setTitle(R.string.user_auth_otp_email_headline)
                .show();
    }

    /**
     * Records that the key was shown, tagged with backupId, then displays recoveryKey. Both
     * buttons copy it through ClipboardCopyListener, each with its own int argument.
     */
    public static void x(Activity activity, String backupId, String recoveryKey) {
        final AnalyticsEvents recoveryKeyEvent = new AnalyticsEvents("RECOVERY_KEY_SHOWN");
        recoveryKeyEvent.params.putString("BACKUP_ID", backupId);
        recoveryKeyEvent.send();
        final MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(activity);
        @SuppressLint("InflateParams")
        View contentView = activity.getLayoutInflater().inflate(R.layout.dialog_recovery_key, null, false);

        // copy to clipboard
        int i = R.id.buttonCopyRecoveryKey;
        MaterialButton copyToClipboardButton = ViewBindings.findChildViewById(contentView, R.id.buttonCopyRecoveryKey);
        if (copyToClipboardButton != null) {
            i = R.id.buttonGeneratedRecoveryKey;
            MaterialButton generatedRecoveryKeyButton = ViewBindings.findChildViewById(contentView, R.id.buttonGeneratedRecoveryKey);

            if (generatedRecoveryKeyButton != null) {
                // The key becomes the button label, so it is visible in full on screen.
                copyToClipboardButton.setText(recoveryKey);
                copyToClipboardButton.setOnClickListener(new ClipboardCopyListener(activity, recoveryKey, 4));
                generatedRecoveryKeyButton.setOnClickListener(new ClipboardCopyListener(activity, recoveryKey, 5));

                dialogBuilder
                        .setView((ScrollView) contentView)
                        .setPositiveButton(R.string.ok_btn, null)
                        .setTitle(R.string.recoverykey_dialog_title)
                        .show();
                return;
            }
        }
        String missingId = contentView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The account's email is formatted into the body. The positive button navigates through
     * NavigationClickListener, and the negative one only closes.
     */
    public static void y(Activity activity)  {
        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(activity);
        String dialogMessage = activity.getString(R.string.frame_dialog_pwa_no_backup_body, UserAccountData.getInstance().getEmail());

        dialogBuilder
                .setTitle(R.string.frame_dialog_pwa_no_backup_headline)
                .setMessage(dialogMessage)
                .setPositiveButton(R.string.frame_dialog_pwa_no_backup_button, new NavigationClickListener(activity, 2))
                .setNegativeButton(2131886277, null)
                .setCancelable(true)
                .show();
    }

    /**
     * The listener runs on every dismissal, whether by OK, back or an outside touch, so callers
     * cannot tell which path closed the dialog.
     */
    public static void z(Activity activity, DialogInterface.OnDismissListener listener) {
        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(activity);

        dialogBuilder
                .setTitle(R.string.discard_changes_dialog_headline)
                .setMessage(R.string.discard_changes_dialog_copy)
                .setPositiveButton(R.string.ok_btn, null)
                .setCancelable(true)
                .setOnDismissListener(listener)
                .show();
    }

    /**
     * Callback for showInputEmailDialog, handed the entered address.
     */
    public interface InputEmailListener {
        void onEmailEntered(String email);
    }

    /**
     * Named by its implementers; nothing in the tree calls a member of it.
     */
    public interface InputListener {
    }

    // region Names callers use for the dialogs above

    public static void showCheckboxLinkDialog(Activity activity, CompoundButton.OnCheckedChangeListener disclaimingListener, DialogInterface.OnClickListener yesListener) {
        a(activity, disclaimingListener, yesListener);
    }

    /**
     * Shares the name of f(Context, int) but takes five arguments and forwards to g. With two
     * arguments f shows the success dialog; with five it shows a confirm dialog.
     */
    public static AlertDialog f(@NonNull Context context, int positiveButtonRes, int titleRes, int messageRes, DialogInterface.OnClickListener positiveListener) {
        return g(context, positiveButtonRes, titleRes, messageRes, positiveListener);
    }

    /**
     * The four names below all reach e, so errorCode is shown only when the device is online.
     */
    public static void showErrorDialog(@NonNull Context context, int errorCode) {
        e(context, errorCode);
    }

    public static void showApiErrorDialog(@NonNull Context context, int errorCode) {
        e(context, errorCode);
    }

    public static void showNetworkRetryDialog(@NonNull Context context, int errorCode) {
        e(context, errorCode);
    }

    public static void showResponseErrorDialog(@NonNull Context context, int errorCode) {
        e(context, errorCode);
    }

    /**
     * Uses the changes-saved text as the body of the success dialog.
     */
    public static AlertDialog showSuccessDialog(@NonNull Context context) {
        return f(context, R.string.dialog_changes_saved_body);
    }

    /**
     * The three names below all go through h; the String fills the same placeholder in the body.
     */
    public static void showErrorWithDetail(@NonNull Context context, String connectionString, int errorCode) {
        h(context, connectionString, errorCode);
    }

    public static void showIdpErrorDialog(@NonNull Context context, String providerName, int errorCode) {
        h(context, providerName, errorCode);
    }

    public static void showLoginErrorDialog(@NonNull Context context, String providerName, int errorCode) {
        h(context, providerName, errorCode);
    }

    /**
     * These four discard the dialog k returns, so the caller cannot dismiss it. The boolean is the
     * cancelable flag.
     */
    public static void showResourceDialog(Context context, DialogInterface.OnClickListener okListener, int titleRes, int messageRes, boolean cancelable) {
        k(context, okListener, titleRes, messageRes, cancelable);
    }

    public static void showMessageDialog(Context context, DialogInterface.OnClickListener okListener, int titleRes, int messageRes, boolean cancelable) {
        k(context, okListener, titleRes, messageRes, cancelable);
    }

    public static void showDialogWithTitleRes(Context context, DialogInterface.OnClickListener okListener, int titleRes, int messageRes, boolean cancelable) {
        k(context, okListener, titleRes, messageRes, cancelable);
    }

    public static void showDialog(Context context, DialogInterface.OnClickListener okListener, int titleRes, int messageRes, boolean cancelable) {
        k(context, okListener, titleRes, messageRes, cancelable);
    }

    /**
     * Returns the dialog, with no listener and cancelable.
     */
    public static AlertDialog showMessageDialog(Context context, int titleRes, int messageRes) {
        return k(context, null, titleRes, messageRes, true);
    }

    public static void showInfoDialog(Context context, int titleRes, int messageRes) {
        k(context, null, titleRes, messageRes, true);
    }

    public static void showErrorDialog(Context context, int titleRes, int messageRes) {
        k(context, null, titleRes, messageRes, true);
    }

    public static void showMessage(Context context, int titleRes, int messageRes) {
        k(context, null, titleRes, messageRes, true);
    }

    public static AlertDialog showDialog(Context context, int titleRes, int messageRes) {
        return k(context, null, titleRes, messageRes, true);
    }

    /**
     * Passes code 0, so the message gets no suffix.
     */
    public static void showDialog(Context context, String title, String message) {
        l(context, null, title, message, 0, true);
    }

    /**
     * A non-null listener as the second argument selects this form. Any other object there selects
     * the Object-titled form further down, where the third String is the message and the fourth
     * the button label.
     */
    public static void showMessageDialog(@NonNull Context context, DialogInterface.OnClickListener okListener, String title, String message, int errorCode, boolean cancelable) {
        l(context, okListener, title, message, errorCode, cancelable);
    }

    /**
     * The six names below all forward unchanged to m.
     */
    public static void showErrorDialog(Context context, DialogInterface.OnClickListener okListener, int titleRes, int messageRes, int errorCode, boolean cancelable) {
        m(context, okListener, titleRes, messageRes, errorCode, cancelable);
    }

    public static void showError(Context context, DialogInterface.OnClickListener okListener, int titleRes, int messageRes, int errorCode, boolean cancelable) {
        m(context, okListener, titleRes, messageRes, errorCode, cancelable);
    }

    public static void showDialogRes(Context context, DialogInterface.OnClickListener okListener, int titleRes, int messageRes, int errorCode, boolean cancelable) {
        m(context, okListener, titleRes, messageRes, errorCode, cancelable);
    }

    public static void showErrorCodeDialog(Context context, DialogInterface.OnClickListener okListener, int titleRes, int messageRes, int errorCode, boolean cancelable) {
        m(context, okListener, titleRes, messageRes, errorCode, cancelable);
    }

    public static void showResourceMessageDialog(Context context, DialogInterface.OnClickListener okListener, int titleRes, int messageRes, int errorCode, boolean cancelable) {
        m(context, okListener, titleRes, messageRes, errorCode, cancelable);
    }

    public static void showErrorDialogWithCode(Context context, DialogInterface.OnClickListener okListener, int titleRes, int messageRes, int errorCode, boolean cancelable) {
        m(context, okListener, titleRes, messageRes, errorCode, cancelable);
    }

    public static void showEditCaptionDialog(@NonNull Activity activity, ArrayList<MediaDeliverable> mediaDeliverables) {
        n(activity, mediaDeliverables);
    }

    public static void showFailureDialog(Activity activity) {
        p(activity);
    }

    public static void showImageDialog(Activity activity, DialogInterface.OnClickListener confirmListener) {
        r(activity, confirmListener);
    }

    /**
     * Returns the dialog s created and showed, so the caller can dismiss it.
     */
    public static AlertDialog showGuestToAccountDialog(UserIdpFlowActivity activity) {
        return s(activity);
    }

    /**
     * The three names from here reach t. Each shows the non-cancelable progress layout, and a null
     * title throws.
     */
    public static AlertDialog showTitleMessageDialog(Activity activity, Integer titleId, Integer messageId) {
        return t(activity, titleId, messageId);
    }

    public static AlertDialog showAlertDialog(Activity activity, Integer titleId, Integer messageId) {
        return t(activity, titleId, messageId);
    }

    public static AlertDialog showProgressDialog(Activity activity, Integer titleId, Integer messageId) {
        return t(activity, titleId, messageId);
    }

    public static void showBackupLimitDialog(Activity activity) {
        u(activity);
    }

    /**
     * Runs v: the notification-permission explanation, or onDialogDismiss directly.
     */
    public static void showSendConfirmation(Activity activity, Runnable onDialogDismiss) {
        v(activity, onDialogDismiss);
    }

    public static void showVerifyEmailDialog(Activity activity) {
        w(activity);
    }

    public static void showRecoveryKeyDialog(Activity activity, String backupId, String recoveryKey) {
        x(activity, backupId, recoveryKey);
    }

    public static void showBackupNotSupportedDialog(Activity activity) {
        y(activity);
    }


    // endregion

    // region Dialogs callers name that the class does not hold

    /**
     * A message with an OK button and no title.
     */
    public static AlertDialog showSimpleDialog(@NonNull Context context, int messageRes) {
        return new MaterialAlertDialogBuilder(context)
                .setMessage(messageRes)
                .setPositiveButton(R.string.ok_btn, null)
                .show();
    }

    public static AlertDialog showMessageDialog(@NonNull Context context, int messageRes) {
        return showSimpleDialog(context, messageRes);
    }

    public static AlertDialog showMessage(@NonNull Context context, int messageRes) {
        return showSimpleDialog(context, messageRes);
    }

    public static AlertDialog showMessage(@NonNull Context context, String message) {
        return new MaterialAlertDialogBuilder(context)
                .setMessage(message)
                .setPositiveButton(R.string.ok_btn, null)
                .show();
    }

    /**
     * Title and message with a button labelled by the caller. The title is typed Object so that a
     * null second argument still picks the listener form above.
     */
    public static AlertDialog showMessageDialog(@NonNull Context context, Object title, String message, String buttonText, int errorCode, boolean cancelable) {
        // Unlike l, the code is plain text rather than grey: "Failed" with code 7 gives "Failed
        // (7)". The cast throws a ClassCastException for a title that is not a CharSequence. The
        // caller-labelled button has no listener.
        return new MaterialAlertDialogBuilder(context)
                .setTitle((CharSequence) title)
                .setMessage(errorCode != 0 ? message + " (" + errorCode + ")" : message)
                .setPositiveButton(buttonText, null)
                .setCancelable(cancelable)
                .show();
    }

    /**
     * No negative button is set; back and outside touches still close the dialog.
     */
    public static void showMessageDialog(@NonNull Context context, String title, String message, int positiveButtonRes, DialogInterface.OnClickListener positiveListener) {
        new MaterialAlertDialogBuilder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveButtonRes, positiveListener)
                .show();
    }

    /**
     * The caller's texts, with the action on the positive button and a cancel button that only
     * dismisses.
     */
    public static AlertDialog showConfirmDialog(@NonNull Context context, int titleRes, int messageRes, int positiveButtonRes, DialogInterface.OnClickListener positiveListener) {
        return new MaterialAlertDialogBuilder(context)
                .setTitle(titleRes)
                .setMessage(messageRes)
                .setPositiveButton(positiveButtonRes, positiveListener)
                .setNegativeButton(2131886276, null)
                .show();
    }

    public static AlertDialog showConfirmation(@NonNull Context context, int titleRes, int messageRes, int positiveButtonRes, DialogInterface.OnClickListener positiveListener) {
        return showConfirmDialog(context, titleRes, messageRes, positiveButtonRes, positiveListener);
    }

    public static AlertDialog showOptionDialog(@NonNull Context context, int titleRes, int messageRes, int positiveButtonRes, DialogInterface.OnClickListener positiveListener) {
        return showConfirmDialog(context, titleRes, messageRes, positiveButtonRes, positiveListener);
    }

    /**
     * The title only; the listener gets both buttons, so it tells them apart by which.
     */
    public static AlertDialog showCustomDialog(@NonNull Context context, int titleRes, int positiveButtonRes, int negativeButtonRes, DialogInterface.OnClickListener listener) {
        return new MaterialAlertDialogBuilder(context)
                .setTitle(titleRes)
                .setPositiveButton(positiveButtonRes, listener)
                .setNegativeButton(negativeButtonRes, listener)
                .show();
    }

    /**
     * The String counterpart of the resource-based confirm dialog, with the same dismiss-only
     * negative button.
     */
    public static AlertDialog showConfirmDialog(@NonNull Context context, String title, String message, int positiveButtonRes, DialogInterface.OnClickListener positiveListener) {
        return new MaterialAlertDialogBuilder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveButtonRes, positiveListener)
                .setNegativeButton(2131886276, null)
                .show();
    }

    public static AlertDialog showConfirmationDialog(@NonNull Context context, String title, String message, int positiveButtonRes, DialogInterface.OnClickListener positiveListener) {
        return showConfirmDialog(context, title, message, positiveButtonRes, positiveListener);
    }

    /**
     * A null message falls back to the generic confirmation text; the listener-only overloads
     * below rely on this by passing null.
     */
    public static AlertDialog showConfirmDialog(@NonNull Context context, String message, DialogInterface.OnClickListener positiveListener) {
        return new MaterialAlertDialogBuilder(context)
                .setMessage(message != null ? message : context.getString(R.string.dialog_confirm_message))
                .setPositiveButton(R.string.ok_btn, positiveListener)
                .setNegativeButton(2131886276, null)
                .show();
    }

    public static AlertDialog showConfirmation(@NonNull Context context, String name, DialogInterface.OnClickListener positiveListener) {
        // name is formatted into the confirm-name text.
        return showConfirmDialog(context, context.getString(R.string.dialog_confirm_name_message, name), positiveListener);
    }

    public static AlertDialog showConfirmDialog(@NonNull Context context, DialogInterface.OnClickListener positiveListener) {
        return showConfirmDialog(context, (String) null, positiveListener);
    }

    public static AlertDialog showConfirmationDialog(@NonNull Context context, DialogInterface.OnClickListener positiveListener) {
        return showConfirmDialog(context, (String) null, positiveListener);
    }

    public static AlertDialog showYesNoDialog(@NonNull Context context, DialogInterface.OnClickListener positiveListener) {
        // The buttons are OK and the same negative label as every other confirm form here.
        return showConfirmDialog(context, (String) null, positiveListener);
    }

    public static AlertDialog showWarningDialog(@NonNull Context context, DialogInterface.OnClickListener positiveListener) {
        // This and the next two reuse the message-only confirm dialog, each with its own text.
        return showConfirmDialog(context, context.getString(R.string.dialog_warning_message), positiveListener);
    }

    public static AlertDialog showDeleteMediaDialog(@NonNull Context context, DialogInterface.OnClickListener positiveListener) {
        return showConfirmDialog(context, context.getString(R.string.dialog_delete_media_message), positiveListener);
    }

    public static AlertDialog showCaptionOverwriteDialog(@NonNull Context context, DialogInterface.OnClickListener positiveListener) {
        return showConfirmDialog(context, context.getString(R.string.dialog_caption_overwrite_message), positiveListener);
    }

    /**
     * A scanned code the app can't use; closing the dialog goes back to the menu through the
     * caller's listener.
     */
    public static AlertDialog showQrCodeErrorDialog(@NonNull Context context, DialogInterface.OnDismissListener dismissListener) {
        // The dismiss listener runs however the dialog closes; OK itself has no click listener.
        return new MaterialAlertDialogBuilder(context)
                .setTitle(R.string.dialog_invalid_qr_code_title)
                .setMessage(R.string.dialog_invalid_qr_code_message)
                .setPositiveButton(R.string.ok_btn, null)
                .setOnDismissListener(dismissListener)
                .show();
    }

    public static AlertDialog showInvalidQrCodeDialog(@NonNull Context context, DialogInterface.OnClickListener okListener) {
        // Here the caller's listener is on OK only, so back or an outside touch closes the dialog
        // without calling it.
        return new MaterialAlertDialogBuilder(context)
                .setTitle(R.string.dialog_invalid_qr_code_title)
                .setMessage(R.string.dialog_invalid_qr_code_message)
                .setPositiveButton(R.string.ok_btn, okListener)
                .show();
    }

    public static AlertDialog showBackupDialog(@NonNull Context context, DialogInterface.OnClickListener positiveListener) {
        // Uses OK as the positive label; the premium variants below use the premium button label
        // instead.
        return showConfirmDialog(context, R.string.dialog_backup_title, R.string.dialog_backup_message, R.string.ok_btn, positiveListener);
    }

    public static AlertDialog showPremiumDialog(@NonNull Context context, DialogInterface.OnClickListener positiveListener) {
        return showConfirmDialog(context, R.string.dialog_premium_title, R.string.dialog_premium_message, R.string.dialog_premium_button, positiveListener);
    }

    public static AlertDialog showUpgradeDialog(@NonNull Context context, DialogInterface.OnClickListener positiveListener) {
        return showPremiumDialog(context, positiveListener);
    }

    public static AlertDialog showPremiumDialog(@NonNull Context context, String description, DialogInterface.OnClickListener positiveListener) {
        // The caller's description replaces the resource message.
        return showConfirmDialog(context, context.getString(R.string.dialog_premium_title), description, R.string.dialog_premium_button, positiveListener);
    }

    /**
     * A frame asks for premium: the positive button grants it, the other one declines; both
     * listeners are the caller's.
     */
    public static AlertDialog showPremiumRequestDialog(@NonNull Context context, String title, String message, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        // setCancelable(false) blocks back and outside touches, so the dialog ends only through
        // one of the two buttons.
        return new MaterialAlertDialogBuilder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_premium_button, positiveListener)
                .setNegativeButton(2131886276, negativeListener)
                .setCancelable(false)
                .show();
    }

    public static AlertDialog showPremiumRequestReasonDialog(@NonNull Context context, String title, String message, PremiumRequestHelper.PremiumRequestReason reason, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        // Appends the reason's text after a blank line when reason is non-null with a non-zero
        // textId, so "Upgrade?" becomes "Upgrade?", two newlines, then the reason. Otherwise the
        // message is used as it is.
        return showPremiumRequestDialog(context, title, reason != null && reason.textId != 0 ? message + "\n\n" + context.getString(reason.textId) : message, positiveListener, negativeListener);
    }

    public static AlertDialog showGuestFallbackDialog(@NonNull Context context, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        return new MaterialAlertDialogBuilder(context)
                .setTitle(R.string.dialog_guest_fallback_title)
                .setMessage(R.string.dialog_guest_fallback_message)
                .setPositiveButton(R.string.dialog_guest_fallback_button, positiveListener)
                .setNegativeButton(2131886276, negativeListener)
                .show();
    }

    public static AlertDialog showConfirmationDialog(@NonNull Context context, DialogInterface.OnClickListener negativeListener, DialogInterface.OnClickListener positiveListener) {
        // Takes the negative listener before the positive one; both buttons call back to the
        // caller.
        return new MaterialAlertDialogBuilder(context)
                .setMessage(R.string.dialog_confirm_message)
                .setPositiveButton(R.string.ok_btn, positiveListener)
                .setNegativeButton(2131886276, negativeListener)
                .show();
    }

    /**
     * The terms of use and the privacy policy, with their links; accepting goes to the caller.
     */
    public static AlertDialog showTermsDialog(@NonNull Context context, DialogInterface.OnClickListener negativeListener, DialogInterface.OnClickListener positiveListener) {
        AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .setTitle(R.string.dialog_terms_title)
                .setMessage(context.getString(R.string.dialog_terms_message, context.getString(R.string.url_privacy)))
                .setPositiveButton(R.string.dialog_terms_accept, positiveListener)
                .setNegativeButton(2131886276, negativeListener)
                .show();
        // The message view exists only after show(), hence the lookup at this point.
        TextView messageView = dialog.findViewById(android.R.id.message);
        if (messageView != null) {
            // The auto-link mask is applied on the next setText, so the current text is set again
            // to turn its URLs into links.
            messageView.setAutoLinkMask(android.text.util.Linkify.WEB_URLS);
            messageView.setText(messageView.getText());
        }
        return dialog;
    }

    /**
     * An email field. OK checks the address (DialogClickListener case 3): a valid one goes to the
     * listener and closes the dialog, an invalid one shows its error in the field.
     */
    public static AlertDialog showInputEmailDialog(@NonNull Activity activity, InputEmailListener listener) {
        DialogInputEmailBinding binding = DialogInputEmailBinding.inflate(activity.getLayoutInflater());
        AlertDialog dialog = new MaterialAlertDialogBuilder(activity)
                .setTitle(R.string.dialog_input_email_title)
                .setView(binding.getRoot())
                .setPositiveButton(R.string.ok_btn, null)
                .setNegativeButton(2131886276, null)
                .show();
        // Replaces the button's own click handling after show(), so pressing OK no longer
        // dismisses the dialog automatically; DialogClickListener decides, using the binding,
        // listener and dialog it was given. The button exists only after show().
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new DialogClickListener(3, binding, listener, dialog));
        return dialog;
    }

    /**
     * count both selects the plural form and fills its placeholder, so 3 picks the matching form
     * with "3" written in.
     */
    public static AlertDialog showRetryUploadDialog(@NonNull Context context, int count, String message, Runnable retry) {
        return new MaterialAlertDialogBuilder(context)
                .setTitle(context.getResources().getQuantityString(R.plurals.dialog_retry_upload_title, count, count))
                .setMessage(message)
                .setPositiveButton(R.string.frame_dialog_retry, (dialog, which) -> retry.run())
                .setNegativeButton(2131886276, null)
                .show();
    }

    public static void showBackupDetailsDialog(@NonNull Context context, String backupId, String backupName) {
        // backupName fills the first placeholder and backupId the second.
        l(context, null, context.getString(R.string.dialog_backup_details_title), context.getString(R.string.dialog_backup_details_message, backupName, backupId), 0, true);
    }

    public static void showEncryptionPasswordDialog(@NonNull Activity activity, String backupId, String encryptionPassword) {
        // Shows the recovery-key dialog with encryptionPassword as the key, so the
        // RECOVERY_KEY_SHOWN event is sent as well.
        x(activity, backupId, encryptionPassword);
    }

    /**
     * Opens the mail app with the address and subject filled in.
     */
    public static void sendEmail(@NonNull Activity activity, String to, String subject) {
        // ACTION_SENDTO with a bare mailto: Uri lets only email apps answer. The address goes in
        // as a one-element array because EXTRA_EMAIL expects a String array.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] {to});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException exception) {
            // Without an email app the exception is recorded and the call returns quietly.
            LogHelper.recordException(exception);
        }
    }


    /**
     * Notices with a title, a message and OK, named by what they tell.
     */
    public static void showAppleSubscriptionDialog(@NonNull Context context) {
        k(context, null, R.string.dialog_apple_subscription_title, R.string.dialog_apple_subscription_message, true);
    }

    public static void showBackupErrorDialog(@NonNull Context context) {
        k(context, null, R.string.dialog_backup_error_title, R.string.dialog_backup_error_message, true);
    }

    /**
     * This and the next three show the same backup info strings.
     */
    public static void showBackupHelpDialog(@NonNull Context context) {
        k(context, null, R.string.dialog_backup_info_title, R.string.dialog_backup_info_message, true);
    }

    public static void showBackupInfoDialog(@NonNull Context context) {
        k(context, null, R.string.dialog_backup_info_title, R.string.dialog_backup_info_message, true);
    }

    public static void showInfoDialog(@NonNull Context context) {
        k(context, null, R.string.dialog_backup_info_title, R.string.dialog_backup_info_message, true);
    }

    public static void showLinearDialog(@NonNull Context context) {
        k(context, null, R.string.dialog_backup_info_title, R.string.dialog_backup_info_message, true);
    }

    public static void showConnectedDialog(@NonNull Context context) {
        // The connected notice; the two names after it share the not-connected strings.
        k(context, null, R.string.dialog_frame_connected_title, R.string.dialog_frame_connected_message, true);
    }

    public static void showConnectionDialog(@NonNull Context context) {
        k(context, null, R.string.dialog_frame_not_connected_title, R.string.dialog_frame_not_connected_message, true);
    }

    public static void showNotConnectedDialog(@NonNull Context context) {
        k(context, null, R.string.dialog_frame_not_connected_title, R.string.dialog_frame_not_connected_message, true);
    }

    public static void showFrameUnavailableDialog(@NonNull Context context) {
        // This and the next two show the same frame-unavailable strings.
        k(context, null, R.string.dialog_frame_unavailable_title, R.string.dialog_frame_unavailable_message, true);
    }

    public static void showFriendNotAvailableDialog(@NonNull Context context) {
        k(context, null, R.string.dialog_frame_unavailable_title, R.string.dialog_frame_unavailable_message, true);
    }

    public static void showFriendUnavailable(@NonNull Context context) {
        k(context, null, R.string.dialog_frame_unavailable_title, R.string.dialog_frame_unavailable_message, true);
    }

    public static void showIncompatibleFriendDialog(@NonNull Context context) {
        k(context, null, R.string.dialog_frame_incompatible_title, R.string.dialog_frame_incompatible_message, true);
    }

    public static void showUpdateRequiredDialog(@NonNull Context context) {
        k(context, null, R.string.dialog_frame_update_required_title, R.string.dialog_frame_update_required_message, true);
    }

    public static void showFrameUpdateRequiredDialog(@NonNull Context context) {
        k(context, null, R.string.dialog_frame_update_required_title, R.string.dialog_frame_update_required_message, true);
    }

    public static void showLoginDialog(@NonNull Context context) {
        k(context, null, R.string.dialog_login_required_title, R.string.dialog_login_required_message, true);
    }

    public static void showLoginRequiredDialog(@NonNull Context context) {
        k(context, null, R.string.dialog_login_required_title, R.string.dialog_login_required_message, true);
    }

    /** Both callers show it for a frame too old for the feature asked of it. */
    public static void showOkDialog(@NonNull Context context) {
        k(context, null, R.string.dialog_frame_incompatible_title, R.string.dialog_frame_incompatible_message, true);
    }

    public static void showPermissionDialog(@NonNull Context context) {
        k(context, null, R.string.dialog_permission_title, R.string.dialog_permission_message, true);
    }

    public static void showRecipientsInfo(@NonNull Context context) {
        k(context, null, R.string.dialog_recipients_info_title, R.string.dialog_recipients_info_message, true);
    }

    public static void showRecipientsInfoDialog(@NonNull Context context) {
        k(context, null, R.string.dialog_recipients_info_title, R.string.dialog_recipients_info_message, true);
    }

    public static void showWarning(@NonNull Context context) {
        // Shows the unsaved-changes text.
        k(context, null, R.string.dialog_unsaved_changes_title, R.string.dialog_unsaved_changes_message, true);
    }

    public static void showError(@NonNull Context context) {
        // The unsuccessful text with no code and without the connectivity check that e makes.
        k(context, null, R.string.dialog_unsuccessful_headline, R.string.dialog_unsuccessful_body, true);
    }

    public static void showErrorDialog(@NonNull Context context) {
        showError(context);
    }

    public static void showOfflineDialog(@NonNull Context context) {
        // Shows the network dialog whatever the actual connectivity.
        j(context, R.string.server_disconnect_generic_network_error_headline);
    }

    /**
     * A progress dialog shown only if the work is still running after a short wait; dismiss()
     * cancels it, or stops it from showing.
     */
    public static ProgressDialogController showProgressDialog(@NonNull Activity activity, boolean cancelable) {
        // The dialog is created but not shown; the delayed runnable is handed it along with the
        // controller.
        AlertDialog dialog = new MaterialAlertDialogBuilder(activity)
                .setView(R.layout.dialog_progress)
                .setCancelable(cancelable)
                .create();
        ProgressDialogController controller = new ProgressDialogController(activity, dialog);
        // Posted on the main looper so the dialog is handled on the UI thread, whichever thread
        // calls this; 500 ms is the wait before the runnable runs.
        new Handler(Looper.getMainLooper()).postDelayed(new ProgressDialogRunnable(controller, activity, dialog), 500);
        return controller;
    }

    /**
     * Ties the pending dialog to its activity. showPending starts true and is the only mutable
     * field; it is an AtomicBoolean because both the posted runnables and any thread calling
     * dismiss() reach it.
     */
    public static final class ProgressDialogController {
        public final AtomicBoolean showPending = new AtomicBoolean(true);
        public final Activity activity;
        public final AlertDialog dialog;

        public ProgressDialogController(Activity activity, AlertDialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }

        /**
         * Callable from any thread: runOnUiThread runs the runnable at once when already on the UI
         * thread and posts it otherwise.
         */
        public void dismiss() {
            activity.runOnUiThread(new ProgressDialogRunnable(dialog, activity, this));
        }
    }

    // endregion
}
