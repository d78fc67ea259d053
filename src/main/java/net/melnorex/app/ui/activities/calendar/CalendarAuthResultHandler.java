/*
 * Routes an ActivityResult from an OAuth authorization screen to either the Google or the Outlook
 * auth manager held by a SelectProviderFragment, chosen by the task type fixed at construction.
 * The Google path turns the result intent into an authorization result or a failure message. The
 * Outlook path reads AppAuth's response and exception extras, checks the manager's stored value
 * against the response state, and then starts a token exchange or reports failure through the
 * manager's callback. Nothing happens when the chosen manager is null.
 */
package net.melnorex.app.ui.activities.calendar;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.common.api.ApiException;

import net.melnorex.app.api.GoogleCalendarAuthManager;
import net.melnorex.app.api.OutlookCalendarAuthManager;
import net.melnorex.app.utilities.LogHelper;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.Preconditions;

import org.json.JSONException;

import unnamed.CallbackDispatcher;

/**
 * Processes callbacks from Google / Outlook OAuth authorization flows. Data or errors are sent back to the managers
 * by calling their respective callback methods.
 */
public final class CalendarAuthResultHandler implements ActivityResultCallback
{
    /**
     * 0 selects the Google path; any other value selects the Outlook path.
     */
    public final byte                     taskType;
    public final SelectProviderFragment   owner;

    public CalendarAuthResultHandler(SelectProviderFragment owner, byte taskType)
    {
        this.taskType = taskType;
        this.owner = owner;
    }

    @Override
    public final void onActivityResult(Object data)
    {
        ActivityResult result = (ActivityResult) data;
        switch (taskType)
        {
            case 0:
                if (owner.googleAuthManager != null)
                {
                    int        resultCode = result.getResultCode();
                    Intent     dataIntent = result.getData();
                    GoogleCalendarAuthManager manager = owner.googleAuthManager;

                    // Any result code other than RESULT_OK, a cancel included, is reported as a
                    // user cancellation without reading the intent.
                    if (resultCode != Activity.RESULT_OK)
                        manager.callback.onFailure("User cancelled Google authorization");
                    else
                        try
                        {
                            manager.onAuthorizationResult(Identity.getAuthorizationClient(manager.activity).getAuthorizationResultFromIntent(
                                    dataIntent));
                        }
                        catch (ApiException ignoredAsyncEx)
                        {
                            // Builds "Google authorization failed code=" followed by the status
                            // code, so a status code of 7 gives "Google authorization failed
                            // code=7".
                            StringBuilder builder = new StringBuilder("Google authorization failed code");
                            builder.append("=");

                            int errorCode = ((ApiException) ignoredAsyncEx).getStatusCode();
                            manager.callback.onFailure(builder.append(errorCode).toString());
                        }
                }
                break;
            default:

                if (owner.outlookAuthManager != null)
                {
                    Intent dataIntent = result.getData();
                    OutlookCalendarAuthManager manager1 = owner.outlookAuthManager;
                    // AppAuth's Preconditions throws with this message when the result carries no
                    // intent, so in that case no callback on the manager is reached.
                    Preconditions.checkNotNull(dataIntent, "dataIntent must not be null");

                    AuthorizationResponse authResponse;
                    // A missing extra leaves the response null; a malformed one is logged and ends
                    // handling at once, without a callback and without clearing the stored value.
                    if (!dataIntent.hasExtra("net.openid.appauth.AuthorizationResponse"))
                        authResponse = null;
                    else
                        try
                        {
                            authResponse = AuthorizationResponse.jsonDeserialize(
                                    dataIntent.getStringExtra("net.openid.appauth.AuthorizationResponse"));
                        }
                        catch (JSONException responseEx)
                        {
                            LogHelper.logError("CalendarAuthResultHandler", "Intent contains malformed auth response: " + responseEx);
                            return;
                        }

                    AuthorizationException authException;
                    // The exception extra is parsed the same way; it is only used for the failure
                    // message when no response is present.
                    if (!dataIntent.hasExtra("net.openid.appauth.AuthorizationException"))
                        authException = null;
                    else
                        try
                        {
                            authException = AuthorizationException.fromJson(
                                    dataIntent.getStringExtra("net.openid.appauth.AuthorizationException"));
                        }
                        catch (JSONException exceptionEx)
                        {
                            LogHelper.logError("CalendarAuthResultHandler", "Intent contains malformed exception data: " + exceptionEx);
                            return;
                        }

                    // A present response takes precedence over any exception extra.
                    if (authResponse != null)
                    {
                        // The stored value must equal the response's state; in both outcomes it is
                        // cleared, so a second result for the same flow is treated as a mismatch.
                        if (manager1.accessToken != null && manager1.accessToken.equals(
                                authResponse.state))
                        {
                            manager1.accessToken = null;

                            if (manager1.authorizationService != null)
                            {
                                // The token exchange runs only if an authorization service exists;
                                // its result goes to a CallbackDispatcher with byte 29 that holds
                                // the manager, and no failure is reported when the service is
                                // null.
                                manager1.authorizationService.performTokenRequest(authResponse.createTokenExchangeRequest(),
                                        new CallbackDispatcher((byte) 29,
                                         manager1));
                            }
                        }
                        else
                        {
                            manager1.accessToken = null;
                            manager1.callback.onFailure("OAuth state mismatch");
                        }
                    }
                    else
                    {
                        manager1.accessToken = null;

                        // Uses the exception's errorDescription, or "Unknown Auth Error" when
                        // neither a response nor an exception extra was present.
                        String error = authException != null ? authException.errorDescription : "Unknown Auth Error";
                        manager1.callback.onFailure(error);
                    }
                }
                break;
        }
    }
}
