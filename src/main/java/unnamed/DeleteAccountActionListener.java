/*
 * Handles the delete-account screen's buttons by action byte. Action 0 checks the typed email,
 * then either shows a full-screen warning sheet when a subscription is active or asks for final
 * confirmation. Action 1 closes the screen, and any other value opens subscription management. The
 * warning sheet's views are looked up by hand and wired to listeners that react to the checkbox,
 * go on with deletion, dismiss the sheet, or reuse this class with action 2 for the manage link.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.button.MaterialButton;

import java.util.Locale;

import net.melnorex.app.R;
import net.melnorex.app.data.SubscriptionRepository;
import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.databinding.BottomSheetWarningBinding;
import net.melnorex.app.ui.activities.ADeleteAccount;
import net.melnorex.app.utilities.DialogHelper;
import net.melnorex.app.utilities.IntentHelper;

public final class DeleteAccountActionListener implements View.OnClickListener {
    /**
     * 0 is the confirm button, 1 closes the screen; 2, used by the sheet's link, and any other
     * value fall to the default branch.
     */
    public final byte action;
    public final ADeleteAccount account;

    /**
     * Handles clicks on the buttons of the delete account screen.
     * @param activity Delete account activity running this listener
     * @param action Action related to this listener
     */
    public DeleteAccountActionListener(ADeleteAccount activity, final byte action) {
        super();
        this.action = action;
        account = activity;
    }

    @Override public final void onClick(final View view) {
        switch (action) {
            case 0:
                final String emailField = account.binding.emailInput.getText().toString().trim();
                if (!emailField.toLowerCase(Locale.ROOT).contains(account.email.toLowerCase(Locale.ROOT))) {
                    // The error text is formatted with the expected email, so the user sees which
                    // address to type.
                    account.binding.emailInputLayout.setError(account.getString(R.string.delete_account_email_mismatch, account.email));
                } else {
                    SubscriptionRepository.getInstance();
                    if (SubscriptionRepository.hasActiveSubscription()) {
                        final BottomSheetDialog dialog = new BottomSheetDialog(account);

                        final View sheetView = account.getLayoutInflater().inflate(R.layout.bottom_sheet_warning, null, false);
                        // Bind the warning sheet's views, remembering which one is missing
                        int missingId = R.id.primary_button;
                        // Each found view moves missingId on to the next required id. If any
                        // lookup returns null, the nested ifs fall through to the throw below with
                        // missingId naming that view; for example, a missing checkbox reports
                        // do_not_show_again_checkbox.
                        final Button mainAction = (Button) ViewBindings.findChildViewById(sheetView, R.id.primary_button);
                        if (mainAction != null) {
                            missingId = R.id.title_text_view;
                            final TextView text = (TextView) ViewBindings.findChildViewById(sheetView, R.id.title_text_view);
                            if (text != null) {
                                missingId = R.id.drag_handle;
                                // The drag handle is only required to exist; it is not kept or
                                // passed to the binding.
                                if ((BottomSheetDragHandleView) ViewBindings.findChildViewById(sheetView, R.id.drag_handle) != null) {
                                    missingId = R.id.secondary_button;
                                    final MaterialButton cancelAction =
                                            (MaterialButton) ViewBindings.findChildViewById(sheetView, R.id.secondary_button);
                                    if (cancelAction != null) {
                                        missingId = R.id.message_text_view;
                                        final TextView link = (TextView) ViewBindings.findChildViewById(sheetView, R.id.message_text_view);
                                        if (link != null) {
                                            missingId = R.id.do_not_show_again_checkbox;
                                            final AppCompatCheckBox checkbox =
                                                    (AppCompatCheckBox) ViewBindings.findChildViewById(sheetView, R.id.do_not_show_again_checkbox);
                                            if (checkbox != null) {
                                                // The inflated root must be a LinearLayout, and the
                                                // binding is built from it plus the five views found
                                                // above.
                                                final LinearLayout root = (LinearLayout) sheetView;
                                                final BottomSheetWarningBinding modalBinding = new BottomSheetWarningBinding(root,
                                                        mainAction, text, cancelAction, link, checkbox);
                                                dialog.setContentView(root);

                                                // Customize content based on provider
                                                final String provider = UserAccountData.getInstance().preferences
                                                        .getString("KEY_USER_SUBSCRIPTION_PROVIDER", null);

                                                // The provider comes from stored preferences. The
                                                // first literal shows the store message with the
                                                // store name in both placeholders, and the second
                                                // shows its own message; both hide the manage link.
                                                // A null or unrecognized provider takes the last
                                                // branch, which fills and shows the link.
                                                if ("APPLE".equals(provider)) {
                                                    text.setText(account.getString(R.string.delete_account_warning_store_message,
                                                            account.getString(R.string.store_name_app_store), account.getString(R.string.store_name_app_store)));
                                                    link.setVisibility(View.GONE);
                                                } else if ("MELNOREX".equals(provider)) {
                                                    text.setText(account.getString(R.string.delete_account_warning_melnorex_message));
                                                    link.setVisibility(View.GONE);
                                                } else {
                                                    // Any other provider
                                                    text.setText(account.getString(R.string.delete_account_warning_play_message, account.getString(R.string.store_name_google_play)));
                                                    link.setText(account.getString(R.string.delete_account_warning_manage_link, account.getString(R.string.store_name_google_play)));
                                                    link.setVisibility(View.VISIBLE);
                                                }

                                                // Initial setup
                                                mainAction.setEnabled(true);
                                                // After these four calls the primary button ends
                                                // disabled at half opacity. The checkbox listener
                                                // below is given the binding, which holds this
                                                // button.
                                                mainAction.setAlpha(0.5f); 
                                                mainAction.setEnabled(false);
                                                mainAction.setAlpha(0.5f);

                                                // Checkbox listener
                                                checkbox.setOnCheckedChangeListener(
                                                        new ConfirmCheckListener((byte) 1, modalBinding)
                                                );

                                                // The primary button goes on through
                                                // ActionClickListener with action 2, and the
                                                // secondary button dismisses the dialog through
                                                // BottomSheetDismissListener with action 0.
                                                mainAction.setOnClickListener(
                                                        new ActionClickListener(account, dialog, (byte) 2)
                                                );
                                                cancelAction.setOnClickListener(
                                                        new BottomSheetDismissListener(dialog, (byte) 0)
                                                );

                                                // The sheet can also be closed with back or by
                                                // touching outside it, without going through either
                                                // button.
                                                dialog.setCancelable(true);
                                                dialog.setCanceledOnTouchOutside(true);

                                                dialog.show();

                                                // The internal sheet container is looked up after
                                                // show; if it is not found, the sheet keeps its
                                                // default height and behavior.
                                                View bottomSheetInternal = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);

                                                // A click on the link re-enters this class with
                                                // action 2, which reaches the default branch and
                                                // opens subscription management.
                                                link.setOnClickListener(new DeleteAccountActionListener(account, (byte) 2));

                                                if (bottomSheetInternal != null) {
                                                    // The container is stretched to MATCH_PARENT and the
                                                    // peek height set to the full display height. With
                                                    // skipCollapsed and the expanded state, the sheet
                                                    // opens fully expanded and does not stop at a
                                                    // collapsed position when dragged down.
                                                    bottomSheetInternal.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                                                    bottomSheetInternal.requestLayout();
                                                    BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheetInternal);
                                                    // Use the screen height so the sheet fills the screen
                                                    final int heightPixels = account.getResources().getDisplayMetrics().heightPixels;
                                                    behavior.setPeekHeight(heightPixels);
                                                    behavior.setSkipCollapsed(true); 
                                                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                                                }
                                                // A complete binding exits the switch here, so the
                                                // throw below runs only when some lookup returned
                                                // null.
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The message appends the full resource name of the id still held in
                        // missingId.
                        ThrowHelper.throwNullPointer("Missing required view with ID: "
                                .concat(sheetView.getResources().getResourceName(missingId)));
                    } else {
                        // With no active subscription, no warning sheet appears; the final
                        // confirmation dialog passes the choice to AccountDeleteClickListener with
                        // action 0.
                        DialogHelper.showConfirmDialog(account, R.string.delete_account_final_confirmation_title,
                                R.string.delete_account_final_confirmation_description,
                                R.string.delete_account_confirm_button,
                                new AccountDeleteClickListener(account, (byte) 0));
                    }
                }
                break; 
            case 1:
                account.finish();
                break;
            default:
                // The SKU depends only on whether the stored account is premium, and selects which
                // subscription the management screen targets.
                final String subscriptionSku = UserAccountData.getInstance().isPremium()
                        ? "melnorex_premium_subscription" : "melnorex_plus_subscription";
                IntentHelper.openSubscriptionManagement(account, subscriptionSku);
                break;
        }
    }
}
