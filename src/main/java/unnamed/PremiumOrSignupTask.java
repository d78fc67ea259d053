/*
 * Runs one of two jobs, fixed by the constructor used. The activity constructor sets mode 0, which
 * shows a premium request dialog if the activity is still alive. The repository constructor sets
 * mode 1, which calls the account-creation API, applies a successful profile, and posts the result
 * to the callback on the main thread. Fields are shared between the jobs and hold different types
 * in each mode, so run casts them according to mode.
 */
package unnamed;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import net.melnorex.app.MainApplication;
import net.melnorex.app.api.ApiHelper;
import net.melnorex.app.api.UserUnauthorizedApi;
import net.melnorex.app.api.account.UserAccountCreateRequest;
import net.melnorex.app.api.model.ApiResponse;
import net.melnorex.app.api.model.UserProfile;
import net.melnorex.app.data.UserRepository;
import net.melnorex.app.data.helper.PremiumRequestHelper;
import net.melnorex.app.utilities.DialogHelper;

import retrofit2.Call;

public final class PremiumOrSignupTask implements Runnable {
    public final byte mode;
    /**
     * Holds the AppCompatActivity in mode 0 and the UserRepository in mode 1.
     */
    public final Object target;
    /**
     * Holds the parent Activity in mode 0 and the password string in mode 1.
     */
    public final Object secondary;
    public final String title;
    public final String message;
    /**
     * In mode 1 this flag goes into the create-account request instead of choosing a dialog.
     */
    public final boolean showReasonDialog;
    /**
     * Holds the PremiumRequestReason in mode 0 and the CreateAccountApiCallback in mode 1.
     */
    public final Object payload;
    public final String tag;
    public final String email;

    public PremiumOrSignupTask(AppCompatActivity activity, boolean shouldShowReason, Activity parentActivity, String str, String str2, PremiumRequestHelper.PremiumRequestReason premiumRequestReason, String str3, String str4) {
        this.mode = (byte) 0;
        this.target = activity;
        this.showReasonDialog = shouldShowReason;
        this.secondary = parentActivity;
        this.title = str;
        this.message = str2;
        this.payload = premiumRequestReason;
        this.tag = str3;
        this.email = str4;
    }

    @Override
    public final void run() {
        byte currentMode = this.mode;
        Object payloadObject = this.payload;
        Object parentActivity = this.secondary;
        Object activity = this.target;
        switch (currentMode) {
            case 0:
                AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
                Activity parent = (Activity) parentActivity;
                PremiumRequestHelper.PremiumRequestReason reason = (PremiumRequestHelper.PremiumRequestReason) payloadObject;
                // Once the activity is finishing or destroyed, the task shows nothing and returns.
                if (!appCompatActivity.isFinishing() && !appCompatActivity.isDestroyed()) {
                    if (this.showReasonDialog) {
                        // The reason dialog is shown over the parent activity. In both branches
                        // the tag goes to both listeners, but the mode bytes given to those
                        // listeners differ between the branches.
                        DialogHelper.showPremiumRequestReasonDialog(parent, this.title, this.message, reason, new DialogClickListener(this.tag, appCompatActivity, this.email, (byte) 1), new AnalyticsClickListener(this.tag, (byte) 0));
                    } else {
                        DialogHelper.showPremiumRequestDialog(appCompatActivity, this.title, this.message, new PremiumDialogClickListener(this.tag, appCompatActivity, (byte) 0), new AnalyticsClickListener(this.tag, (byte) 1));
                    }
                }
                break;
            default:
                UserRepository repository = (UserRepository) activity;
                String password = (String) parentActivity;
                CreateAccountApiCallback apiCallback = (CreateAccountApiCallback) payloadObject;
                UserUnauthorizedApi unauthorizedApi = repository.getUnauthorizedApi();
                // The request carries title, message, email, password, tag and the flag, in that
                // order. executeCall returns the response directly, so the call has finished
                // before the next line runs.
                Call<UserProfile> accountCreate = unauthorizedApi.accountApi.createAccount(new UserAccountCreateRequest(this.title, this.message, this.email, password, this.tag, this.showReasonDialog));
                ApiResponse apiCallResult = ApiHelper.executeCall(unauthorizedApi.retrofit, accountCreate, false);
                if (apiCallResult.isSuccessful()) {
                    // Only a successful response updates the stored profile; a failure still
                    // reaches the callback.
                    UserRepository.applyProfile((UserProfile) apiCallResult.data);
                }
                // The callback always runs through the main executor, after any profile has been
                // applied.
                ContextCompat.getMainExecutor(MainApplication.appContext).execute(() -> apiCallback.onResponse(apiCallResult));
                break;
        }
    }

    public PremiumOrSignupTask(UserRepository repository, String title, String message, String tag, String email, String password, boolean showReasonDialog, CreateAccountApiCallback callback) {
        this.mode = (byte) 1;
        this.target = repository;
        this.title = title;
        this.message = message;
        this.tag = tag;
        this.email = email;
        this.secondary = password;
        this.showReasonDialog = showReasonDialog;
        this.payload = callback;
    }
}
