/*
 * Callback chain that finishes an identity-provider sign-in on UserIdpFlowActivity. A successful
 * auth response starts an asynchronous user fetch, whose answer returns to a new instance of type
 * 1. That instance checks the profile, fills in the display name and marketing choice, and then
 * either starts an asynchronous profile update answered by type 2, or shows a dialog to complete
 * the profile when the email or name is invalid. Type 2, like any type other than 1, hides
 * progress; on success it saves the provider key, refreshes the user and completes sign-in, and
 * otherwise it shows an error. onResponse ignores the type.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.text.StringsKt;

import net.melnorex.app.api.ApiCallback;
import net.melnorex.app.api.model.ApiResponse;
import net.melnorex.app.api.model.UserAuthApiResponse;
import net.melnorex.app.api.model.UserProfile;
import net.melnorex.app.api.userauth.UserAuthApiCallback;
import net.melnorex.app.data.LocalData;
import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.data.UserRepository;
import net.melnorex.app.databinding.DialogInputProfileBinding;
import net.melnorex.app.ui.activities.UserIdpFlowActivity;
import net.melnorex.app.utilities.CustomerIOLogger;
import net.melnorex.app.utilities.DialogHelper;
import net.melnorex.app.utilities.UserInputValidationHelper;

public final class UserIdpFlowCallback implements ApiCallback, UserAuthApiCallback {


    public final UserIdpFlowActivity activity;

    /**
     * Selects the stage handled in onApiResponse: 1 for the fetched profile, any other value for
     * the update result.
     */
    public final byte type;

    public UserIdpFlowCallback(UserIdpFlowActivity activity, byte type) {
        this.type=type;
        this.activity=activity;
    }


    @Override
    public void onResponse(final UserAuthApiResponse authResponse) {
        // Progress is hidden here only on failure; on success it stays visible while the chain
        // continues asynchronously, and a later stage hides it.
        if (authResponse.isSuccessful()) {
            UserRepository repository = UserRepository.getInstance();

            // A new type 1 instance receives the fetch result, so this instance's own type plays
            // no part in that step.
            UserIdpFlowCallback callback = new UserIdpFlowCallback(activity, (byte)1);

            final UserFetchRunnable fetchRunnable = new UserFetchRunnable(repository, callback, (byte)0);
            UserRepository.runAsync(fetchRunnable);
        } else {
            activity.hideProgress();
            activity.showError(authResponse.statusCode, null);
        }
    }


    @Override
    public void onApiResponse(final ApiResponse localUserProfileApiResponse) {
        switch(type){
            case 1:
                // data is cast before the success check, so any response reaching here must carry
                // a UserProfile or null.
                UserProfile userProfile=(UserProfile)localUserProfileApiResponse.data;
                if(localUserProfileApiResponse.isSuccessful()&&userProfile!=null){
                    // The unsubscribed flag is set to the opposite of the activity's marketing
                    // choice, before any field is validated.
                    CustomerIOLogger.setUnsubscribed(false==activity.marketingAccepted);
                }
                else{
                    activity.hideProgress();
                    activity.showError(localUserProfileApiResponse.code,null);
                    return;
                }
                userProfile.marketingAccept=activity.marketingAccepted;
                // For a guest conversion, the stored local username replaces the display name from
                // the provider.
                if(activity.isGuestConversion){
                    userProfile.displayName=LocalData.Companion.getInstance().getUsername();
                }
                String displayName=userProfile.displayName;
                // A null display name, or one that StringsKt.s accepts, is rebuilt from the first
                // and last name through combineAndTrimName.
                if(displayName==null||StringsKt.s(displayName)){
                    userProfile.displayName=UserInputValidationHelper.combineAndTrimName(userProfile.firstName,userProfile.lastName);
                }
                // The profile is updated directly only when both the email and the display-name
                // length are valid; otherwise the user is asked to complete the profile.
                if(UserInputValidationHelper.isValidEmail(userProfile.email)&&UserInputValidationHelper.validateNameLength(null,userProfile.displayName)){
                    UserRepository repository=UserRepository.getInstance();
                    String displayName2=userProfile.firstName;
                    String displayName3=userProfile.lastName;
                    String displayName4=userProfile.displayName;
                    // The update result goes to a type 2 instance; the marketingAccept value
                    // passed below is the activity's choice copied in above.
                    UserIdpFlowCallback callback=new UserIdpFlowCallback(activity,(byte)2);
                    final UserUpdateTask runnable=new UserUpdateTask(repository,displayName2,displayName3,displayName4,userProfile.email,userProfile.marketingAccept,callback);
                    UserRepository.runAsync(runnable);
                }
                else{
                    activity.hideProgress();
                    String email=userProfile.email;
                    String firstName=userProfile.firstName;
                    String lastName=userProfile.lastName;
                    // Selector 20 is passed to CallbackRouter along with the profile and activity;
                    // the router is handed to the positive-button listener created below.
                    CallbackRouter profileCallback=new CallbackRouter(userProfile,activity,(byte)20);

                    MaterialAlertDialogBuilder builder=new MaterialAlertDialogBuilder(activity,2132018307);
                    View inflated=activity.getLayoutInflater().inflate(2131558537,null,false);
                    // Id of the view being looked up, reported if it is missing
                    int missingId=2131362422;
                    // Each child view is looked up in turn, and missingId advances only after the
                    // previous view is found, so a failure reports the first missing view.
                    AppCompatEditText emailInput=ViewBindings.findChildViewById(inflated,2131362422);
                    if(emailInput!=null){
                        missingId=2131362423;
                        TextInputLayout textInputLayout=ViewBindings.findChildViewById(inflated,2131362423);
                        if(textInputLayout!=null){
                            missingId=2131362424;
                            AppCompatEditText firstNameInput=ViewBindings.findChildViewById(inflated,2131362424);
                            if(firstNameInput!=null){
                                missingId=2131362425;
                                TextInputLayout firstNameLayout=ViewBindings.findChildViewById(inflated,2131362425);
                                if(firstNameLayout!=null){
                                    missingId=2131362426;
                                    AppCompatEditText lastNameInput=ViewBindings.findChildViewById(inflated,2131362426);
                                    if(lastNameInput!=null){
                                        missingId=2131362427;
                                        TextInputLayout lastNameLayout=ViewBindings.findChildViewById(inflated,2131362427);
                                        if(lastNameLayout!=null){
                                            LinearLayout root=(LinearLayout)inflated;
                                            DialogInputProfileBinding binding=new DialogInputProfileBinding(root,emailInput,textInputLayout,firstNameInput,firstNameLayout,lastNameInput,lastNameLayout);
                                            emailInput.setText(email);
                                            firstNameInput.setText(firstName);
                                            lastNameInput.setText(lastName);
                                            // Fields that are already valid are hidden: the email
                                            // layout when the email passes, and both name layouts
                                            // when validateEitherFieldLength accepts the names.
                                            // The inputs still hold the prefilled values.
                                            if(UserInputValidationHelper.isValidEmail(email)){
                                                textInputLayout.setVisibility(View.GONE);
                                            }
                                            if(UserInputValidationHelper.validateEitherFieldLength(firstName,lastName,null,null)){
                                                firstNameLayout.setVisibility(View.GONE);
                                                lastNameLayout.setVisibility(View.GONE);
                                            }
                                            MaterialAlertDialogBuilder cancelable=builder.m(root).e(2131952035,null).i(2131952039,null).j(2131953012).a(false);
                                            final AlertDialog alertDialog=cancelable.show();
                                            // getButton(-1) returns the positive button, which
                                            // exists only once show has run, so the click listener
                                            // is attached after show rather than on the builder.
                                            Button button=alertDialog.getButton(-1);
                                            DialogClickListener4 dialogClickListener=new DialogClickListener4(binding,profileCallback,alertDialog,(byte)1);
                                            button.setOnClickListener(dialogClickListener);
                                            // A single focus listener instance is shared by all
                                            // three inputs.
                                            FocusChangeHandler focusChangeListener=new FocusChangeHandler((byte)2,alertDialog);
                                            firstNameInput.setOnFocusChangeListener(focusChangeListener);
                                            lastNameInput.setOnFocusChangeListener(focusChangeListener);
                                            emailInput.setOnFocusChangeListener(focusChangeListener);
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached only when a required child view is missing; the message names the
                    // resource in missingId.
                    ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(inflated.getResources().getResourceName(missingId)));
                }
                return;
            default:
                // This branch serves type 2 and every type other than 1, and it hides progress
                // whatever the outcome.
                activity.hideProgress();
                if(localUserProfileApiResponse.isSuccessful()){
                    // The provider key is saved before the user is refreshed and onSignInComplete
                    // runs.
                    UserAccountData.getInstance().putString("KEY_USER_IDP_USED",activity.identityProvider.key);
                    UserRepository.getInstance().refreshUser();
                    activity.onSignInComplete();
                }
                else{
                    int code= localUserProfileApiResponse.code;
                    // Code 409 gets its own info dialog; every other failure code goes to the
                    // generic error dialog.
                    if (code == 409) {
                        DialogHelper.showInfoDialog(activity,2131952208,2131952207);
                    }
                    else {
                        DialogHelper.showErrorDialog(activity, code);
                    }
                }
                return;
        }
    }
}
