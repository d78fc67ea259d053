/*
 * Handles clicks in the calendar provider picker, with kind fixing which control a listener
 * serves. Some providers are reported to the fragment by a string key, and one control starts
 * sign-in through googleAuthManager. Another builds an OAuth authorization request on
 * outlookAuthManager and launches it. The rest close the picker or open the help link and record
 * that help was used.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.util.Base64;
import android.view.View;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsSession;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import net.melnorex.app.R;
import net.melnorex.app.api.OutlookCalendarAuthManager;
import net.melnorex.app.data.CalendarSetupCounters;
import net.melnorex.app.ui.NavigationHelper;
import net.melnorex.app.ui.activities.calendar.SelectProviderFragment;
import net.openid.appauth.AuthorizationManagementActivity;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.CodeVerifierUtil;
import net.openid.appauth.Preconditions;
import net.openid.appauth.browser.BrowserDescriptor;
import net.openid.appauth.browser.CustomTabManager;
import net.openid.appauth.internal.Logger;
import net.openid.appauth.internal.UriUtil;

public final class SelectProviderClickListener implements View.OnClickListener {
    public final byte kind;
    public final SelectProviderFragment fragment;

    public SelectProviderClickListener(SelectProviderFragment selectProviderFragment, byte kind) {
        this.kind = kind;
        this.fragment = selectProviderFragment;
    }

    @Override
    public final void onClick(View view) {
        byte kind = this.kind;
        SelectProviderFragment selectProviderFragment = this.fragment;
        switch (kind) {
            case 0:
                // Kind 0 closes the picker.
                selectProviderFragment.popOrDismiss();
                return;
            case 1:
                // Provider keys are literal strings, so a key renamed in onProviderSelected must
                // change here too.
                selectProviderFragment.onProviderSelected("icloud");
                return;
            case 2:
                selectProviderFragment.onProviderSelected("yahoo");
                return;
            case 3:
                selectProviderFragment.onProviderSelected("i_cal");
                return;
            case 4:
                selectProviderFragment.googleAuthManager.requestSignIn();
                return;
            case 5:
                OutlookCalendarAuthManager outlookCalendarAuthManager = selectProviderFragment.outlookAuthManager;
                // With no authorizationService the click does nothing; there is no fallback and no
                // message.
                if (outlookCalendarAuthManager.authorizationService != null) {
                    // The authorization and token endpoints are fixed here; the two trailing nulls
                    // leave the registration and end-session endpoints unset.
                    AuthorizationServiceConfiguration serviceConfiguration = new AuthorizationServiceConfiguration(Uri.parse("https://login.microsoftonline.com/common/oauth2/v2.0/authorize"), Uri.parse("https://login.microsoftonline.com/common/oauth2/v2.0/token"), null, null);
                    String clientId = outlookCalendarAuthManager.clientId;
                    Uri redirectUri = Uri.parse(outlookCalendarAuthManager.redirectUri);
                    // The builder gives the request a random state, a nonce and a PKCE code
                    // verifier with its challenge.
                    AuthorizationRequest.Builder requestBuilder = new AuthorizationRequest.Builder(serviceConfiguration, clientId, "code", redirectUri);
                    // A fresh random UUID is stored on the manager and then set as the request
                    // state, replacing the builder's own random state, so the sent value stays on
                    // the manager.
                    outlookCalendarAuthManager.accessToken = UUID.randomUUID().toString();
                    // Asks for an OpenID sign-in, offline_access so a refresh token is issued, and
                    // read-only calendar access.
                    requestBuilder.setScopes("openid", "offline_access", "Calendars.Read");
                    // select_account asks the provider to show an account chooser even when a
                    // session already exists.
                    requestBuilder.setPrompt("select_account");
                    requestBuilder.setState(outlookCalendarAuthManager.accessToken);
                    AuthorizationRequest authorizationRequest = requestBuilder.build();
                    // The browser is not started directly. The management activity gets the auth
                    // intent and the request, and is launched through the manager's signInLauncher.
                    outlookCalendarAuthManager.signInLauncher.launch(outlookCalendarAuthManager.authorizationService.getAuthorizationRequestIntent(authorizationRequest));
                }
                return;
            default:
                // The help link comes from a string resource; afterwards retried is set on the
                // fragment and the HELP_PRESSED_TAG counter is incremented.
                NavigationHelper.openLink(view.getContext(), view.getContext().getString(R.string.url_melnorex_phone_sync));
                selectProviderFragment.retried = true;
                CalendarSetupCounters.getInstance().incrementCounter("HELP_PRESSED_TAG");
                return;
        }
    }
}
