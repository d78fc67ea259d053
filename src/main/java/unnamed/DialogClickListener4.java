/*
 * Dispatches four unrelated click actions through one listener. The type byte picks the action,
 * and three untyped slots carry its inputs. Type 0 opens backup details, type 1 validates and
 * submits a profile input dialog, type 2 offers to retry an unsent history delivery, and any other
 * value hands the slots to TestModeAttributesViewer.b. A type that does not match its slot objects
 * fails only at click time, with a ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.dornetia.sdk.store.testmode.ui.TestModeAttributesViewer;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import net.melnorex.app.api.model.UserProfile;
import net.melnorex.app.data.UserRepository;
import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.databinding.DialogInputProfileBinding;
import net.melnorex.app.ui.activities.AHistory;
import net.melnorex.app.ui.activities.UserIdpFlowActivity;
import net.melnorex.app.utilities.DialogHelper;
import net.melnorex.app.utilities.UserInputValidationHelper;
import net.melnorex.app.utilities.history.HistorySectionHelper;
import net.melnorex.app.utilities.history.HistoryUnsentSection;
import net.melnorex.app.utilities.ui.TextFieldStyler;

public final class DialogClickListener4 implements View.OnClickListener {
    public final byte type;
    /**
     * Each branch casts these slots. Type 0 takes an Activity and two strings; type 1 a
     * DialogInputProfileBinding, CallbackRouter and AlertDialog; type 2 a HistoryUnsentSection,
     * its ViewHolder and a Delivery; the default a Context and two strings.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public DialogClickListener4(Object obj, Object obj2, Object obj3, byte b) {
        this.type = b;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                DialogHelper.showBackupDetailsDialog((Activity) this.first, (String) this.second, (String) this.third);
                break;
            case 1: {
                final DialogInputProfileBinding dialogInputProfileBinding = (DialogInputProfileBinding) this.first;
                final CallbackRouter callbackRouter = (CallbackRouter) this.second;
                final AlertDialog alertDialog = (AlertDialog) this.third;
                // Errors from an earlier submit are cleared on all three fields before validating
                // again, so a corrected field no longer shows its old message.
                TextInputLayout textInputLayout = dialogInputProfileBinding.emailLayout;
                TextFieldStyler.resetError(textInputLayout);
                TextInputLayout textInputLayout2 = dialogInputProfileBinding.firstNameLayout;
                TextFieldStyler.resetError(textInputLayout2);
                TextInputLayout textInputLayout3 = dialogInputProfileBinding.lastNameLayout;
                TextFieldStyler.resetError(textInputLayout3);
                final String string = String.valueOf(dialogInputProfileBinding.firstNameInput.getText());
                final String string2 = String.valueOf(dialogInputProfileBinding.lastNameInput.getText());
                final String string3 = String.valueOf(dialogInputProfileBinding.emailInput.getText());
                // Both validators run before the check rather than inside a short-circuit &&, so
                // the name and email fields can both show errors in one pass.
                boolean zValidateEitherFieldLength = UserInputValidationHelper.validateEitherFieldLength(string, string2, textInputLayout2, textInputLayout3);
                boolean zValidateEmailField = UserInputValidationHelper.validateEmailField(textInputLayout, string3);
                if (zValidateEitherFieldLength && zValidateEmailField) {
                    // On success, the router's primary slot is the profile to edit and its
                    // secondary slot is the activity that owns the progress dialog.
                    final UserProfile userProfile = (UserProfile) callbackRouter.primary;
                    final UserIdpFlowActivity userIdpFlowActivity = (UserIdpFlowActivity) callbackRouter.secondary;
                    userProfile.firstName = string;
                    userProfile.lastName = string2;
                    // The display name is not typed in; it is rebuilt from the new first and last
                    // names.
                    userProfile.displayName = UserInputValidationHelper.combineAndTrimName(userProfile.firstName, userProfile.lastName);
                    userProfile.email = string3;
                    // The progress dialog is stored on the activity rather than locally, so code
                    // holding the activity can reach it after this click returns.
                    userIdpFlowActivity.progressDialog = DialogHelper.showProgressDialog(userIdpFlowActivity, 2131952420, null);
                    UserRepository userRepository = UserRepository.getInstance();
                    // The update runs through UserRepository.runInBackground with the new values
                    // and the profile's unchanged marketingAccept flag. The input dialog closes
                    // right after this call, without waiting for the result, while a failed
                    // validation leaves it open with errors shown.
                    UserRepository.runInBackground(new UpdateUserProfileRunnable(userRepository, userProfile.firstName, userProfile.lastName, userProfile.displayName, userProfile.email, userProfile.marketingAccept, new UserIdpFlowCallback(userIdpFlowActivity, (byte) 2)));
                    alertDialog.dismiss();
                }
                break;
            }
            case 2: {
                HistoryUnsentSection historyUnsentSection = (HistoryUnsentSection) this.first;
                HistoryUnsentSection.ViewHolder viewHolder = (HistoryUnsentSection.ViewHolder) this.second;
                Delivery delivery = (Delivery) this.third;
                AHistory activity = historyUnsentSection.activity;
                int size = delivery.getMediaItems().size();
                ArrayList listCollectRecipients = HistorySectionHelper.collectRecipients(delivery);
                // Names are added in the same order as the collected recipients.
                ArrayList arrayList = new ArrayList(CollectionsKt.l(listCollectRecipients, 10));
                int recipientCount = listCollectRecipients.size();
                for (int i = 0; i < recipientCount; i++) {
                    arrayList.add(((Friend) listCollectRecipients.get(i)).getDisplayName());
                }
                String strFormatRecipientNames = HistorySectionHelper.formatRecipientNames(activity, arrayList);
                String message;
                // Exactly one recipient selects the first string resource, and any other count,
                // zero included, selects the second. For example, three recipients use the second
                // string with all three names formatted in.
                if (listCollectRecipients.size() == 1) {
                    message = activity.getString(2131952346, strFormatRecipientNames);
                } else {
                    message = activity.getString(2131952345, strFormatRecipientNames);
                }
                // The retry dialog receives the media item count, the message, and a
                // SwitchRunnable of variant 21 holding the view holder and the delivery.
                DialogHelper.showRetryUploadDialog(activity, size, message, new SwitchRunnable(viewHolder, delivery, (byte) 21));
                break;
            }
            default:
                TestModeAttributesViewer.b((Context) this.first, (String) this.second, (String) this.third, view);
                break;
        }
    }
}
