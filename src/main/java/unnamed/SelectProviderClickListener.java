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

/**
 * One listener class serves all buttons of the provider screen, and kind picks the action.
 */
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
        // Kinds 1 to 3 only pass a provider key. Kinds 4 and 5 start a sign-in. Any other kind
        // opens help.
        switch (kind) {
            case 0:
                selectProviderFragment.popOrDismiss();
                return;
            case 1:
                selectProviderFragment.onProviderSelected("icloud");
                return;
            case 2:
                selectProviderFragment.onProviderSelected("yahoo");
                return;
            case 3:
                selectProviderFragment.onProviderSelected("i_cal");
                return;
            case 4:
                selectProviderFragment.googleAuthManager.startSignIn();
                return;
            case 5:
                OutlookCalendarAuthManager outlookCalendarAuthManager = selectProviderFragment.outlookAuthManager;
                // Without an authorization service the click does nothing.
                if (outlookCalendarAuthManager.authorizationService != null) {
                    // Authorization and token endpoints only; the two remaining endpoints are left
                    // null.
                    AuthorizationServiceConfiguration serviceConfiguration = new AuthorizationServiceConfiguration(Uri.parse("https://login.microsoftonline.com/common/oauth2/v2.0/authorize"), Uri.parse("https://login.microsoftonline.com/common/oauth2/v2.0/token"), null, null);
                    String clientId = outlookCalendarAuthManager.clientId;
                    Uri redirectUri = Uri.parse(outlookCalendarAuthManager.redirectUri);
                    AuthorizationRequest.Builder requestBuilder = new AuthorizationRequest.Builder();
                    requestBuilder.l = new HashMap();
                    requestBuilder.a = serviceConfiguration;
                    Preconditions.b(clientId, "client ID cannot be null or empty");
                    requestBuilder.b = clientId;
                    Preconditions.b("code", "expected response type cannot be null or empty");
                    requestBuilder.d = "code";
                    Preconditions.c(redirectUri, "redirect URI cannot be null or empty");
                    requestBuilder.e = redirectUri;
                    // 16 random bytes give a state value. It is overwritten further down by the
                    // UUID kept in accessToken.
                    SecureRandom stateRandom = new SecureRandom();
                    byte[] stateBytes = new byte[16];
                    stateRandom.nextBytes(stateBytes);
                    String state = Base64.encodeToString(stateBytes, 11);
                    if (state != null) {
                        Preconditions.b(state, "state cannot be empty if defined");
                    }
                    requestBuilder.g = state;
                    SecureRandom nonceRandom = new SecureRandom();
                    byte[] nonceBytes = new byte[16];
                    nonceRandom.nextBytes(nonceBytes);
                    String nonce = Base64.encodeToString(nonceBytes, 11);
                    if (nonce != null) {
                        Preconditions.b(nonce, "nonce cannot be empty if defined");
                    }
                    requestBuilder.h = nonce;
                    Pattern verifierPattern = CodeVerifierUtil.a;
                    SecureRandom verifierRandom = new SecureRandom();
                    // 64 random bytes become the code verifier.
                    byte[] verifierBytes = new byte[64];
                    verifierRandom.nextBytes(verifierBytes);
                    String verifier = Base64.encodeToString(verifierBytes, 11);
                    if (verifier != null) {
                        CodeVerifierUtil.a(verifier);
                        // The verifier kept on the builder is always the plain value; only the
                        // local copy is hashed.
                        requestBuilder.i = verifier;
                        // replaced by the SHA-256 challenge when hashing is available
                        try {
                            MessageDigest instance = MessageDigest.getInstance("SHA-256");
                            instance.update(verifier.getBytes("ISO_8859_1"));
                            verifier = Base64.encodeToString(instance.digest(), 11);
                        } catch (NoSuchAlgorithmException hashException) {
                            // A missing SHA-256 is tolerated, and the challenge stays equal to the
                            // verifier.
                            Logger.b().c(5, null, "SHA-256 is not supported on this device! Using plain challenge", hashException);
                        } catch (UnsupportedEncodingException encodingException) {
                            // A missing ISO-8859-1 charset aborts the sign-in instead.
                            Logger.b().c(6, null, "ISO-8859-1 encoding not supported on this device!", encodingException);
                            ExceptionThrower.throwWithCause("ISO-8859-1 encoding not supported", encodingException);
                            return;
                        }
                        requestBuilder.j = verifier;
                        // The method must match how the challenge was made, so it is chosen by the
                        // same SHA-256 availability test.
                        String challengeMethod = "plain";
                        try {
                            MessageDigest.getInstance("SHA-256");
                            challengeMethod = "S256";
                        } catch (NoSuchAlgorithmException ignored) {
                        }
                        requestBuilder.k = challengeMethod;
                    } else {
                        // With no verifier, none of the three PKCE fields is set.
                        requestBuilder.i = null;
                        requestBuilder.j = null;
                        requestBuilder.k = null;
                    }
                    // A fresh UUID is stored on the manager and used as the request state,
                    // replacing the random state set above.
                    outlookCalendarAuthManager.accessToken = UUID.randomUUID().toString();
                    requestBuilder.a();
                    // prompt=select_account asks the provider to show account selection.
                    String prompt = "select_account";
                    Preconditions.b(prompt, "prompt must be null or non-empty");
                    requestBuilder.c = prompt;
                    String requestState = outlookCalendarAuthManager.accessToken;
                    if (requestState != null) {
                        Preconditions.b(requestState, "state cannot be empty if defined");
                    }
                    requestBuilder.g = requestState;
                    AuthorizationServiceConfiguration requestConfiguration = requestBuilder.a;
                    String requestClientId = requestBuilder.b;
                    String responseType = requestBuilder.d;
                    Uri requestRedirectUri = requestBuilder.e;
                    String requestPrompt = requestBuilder.c;
                    String scope = requestBuilder.f;
                    String stateValue = requestBuilder.g;
                    String nonceValue = requestBuilder.h;
                    String codeVerifier = requestBuilder.i;
                    String codeChallenge = requestBuilder.j;
                    String codeChallengeMethod = requestBuilder.k;
                    HashMap additionalParameters = requestBuilder.l;
                    // The extra parameters are copied into an unmodifiable map, so later builder
                    // changes do not reach the request.
                    AuthorizationRequest authorizationRequest = new AuthorizationRequest(requestConfiguration, requestClientId, responseType, requestRedirectUri, null, null, requestPrompt, null, scope, stateValue, nonceValue, codeVerifier, codeChallenge, codeChallengeMethod, null, null, null, Collections.unmodifiableMap(new HashMap(additionalParameters)));
                    AuthorizationService authorizationService = outlookCalendarAuthManager.authorizationService;
                    // Disposal is checked before the wait and again after it. A disposed service
                    // throws instead of launching.
                    if (!authorizationService.e) {
                        CustomTabManager customTabManager = authorizationService.c;
                        CountDownLatch connectionLatch = customTabManager.c;
                        try {
                            // Waits at most one second for the browser connection. On timeout the
                            // flow continues and may end with a session-less custom tab.
                            connectionLatch.await(1L, TimeUnit.SECONDS);
                        } catch (InterruptedException interruptedException) {
                            // On interrupt the latch is counted down and the flow continues.
                            Logger.b().c(4, null, "Interrupted while waiting for browser connection", new Object[0]);
                            connectionLatch.countDown();
                        }
                        CustomTabsClient customTabsClient = (CustomTabsClient) customTabManager.b.get();
                        CustomTabsSession customTabsSession;
                        // With no client or no session, the intent is still built, just without a
                        // session.
                        if (customTabsClient != null) {
                            customTabsSession = customTabsClient.newSession(null);
                            if (customTabsSession == null) {
                                Logger.b().c(5, null, "Failed to create custom tabs session through custom tabs client", new Object[0]);
                                customTabsSession = null;
                            }
                        } else {
                            customTabsSession = null;
                        }
                        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder(customTabsSession).build();
                        if (!authorizationService.e) {
                            BrowserDescriptor browserDescriptor = authorizationService.d;
                            // No browser was found that can handle the request.
                            if (browserDescriptor == null) {
                                throw new ActivityNotFoundException();
                            }
                            Boolean useCustomTab = browserDescriptor.d;
                            // redirect_uri, client_id and response_type are appended
                            // unconditionally.
                            Uri.Builder uriBuilder = authorizationRequest.a.a.buildUpon().appendQueryParameter("redirect_uri", authorizationRequest.h.toString()).appendQueryParameter("client_id", authorizationRequest.b).appendQueryParameter("response_type", authorizationRequest.g);
                            UriUtil.a(uriBuilder, "display", authorizationRequest.c);
                            UriUtil.a(uriBuilder, "login_hint", authorizationRequest.d);
                            UriUtil.a(uriBuilder, "prompt", authorizationRequest.e);
                            UriUtil.a(uriBuilder, "ui_locales", authorizationRequest.f);
                            UriUtil.a(uriBuilder, "state", authorizationRequest.j);
                            UriUtil.a(uriBuilder, "nonce", authorizationRequest.k);
                            UriUtil.a(uriBuilder, "scope", authorizationRequest.i);
                            UriUtil.a(uriBuilder, "response_mode", authorizationRequest.o);
                            if (authorizationRequest.l != null) {
                                // code_challenge and its method are added together or not at all.
                                uriBuilder.appendQueryParameter("code_challenge", authorizationRequest.m).appendQueryParameter("code_challenge_method", authorizationRequest.n);
                            }
                            UriUtil.a(uriBuilder, "claims", authorizationRequest.p);
                            UriUtil.a(uriBuilder, "claims_locales", authorizationRequest.q);
                            // Additional parameters go last and are appended as given.
                            for (Map.Entry entry : (Set<Map.Entry>) authorizationRequest.r.entrySet()) {
                                uriBuilder.appendQueryParameter((String) entry.getKey(), (String) entry.getValue());
                            }
                            Uri authUri = uriBuilder.build();
                            Intent authIntent;
                            // The browser descriptor decides between a custom tab and a plain VIEW
                            // intent. Both are pinned to that browser's package.
                            if (useCustomTab.booleanValue()) {
                                authIntent = customTabsIntent.intent;
                            } else {
                                authIntent = new Intent("android.intent.action.VIEW");
                            }
                            authIntent.setPackage(browserDescriptor.a);
                            authIntent.setData(authUri);
                            Logger.a("Using %s as browser for auth, custom tab = %s", authIntent.getPackage(), useCustomTab.toString());
                            Context context = authorizationService.a;
                            int managementFlag = AuthorizationManagementActivity.q;
                            // The browser is not started directly. The management activity gets
                            // the auth intent and the request, with completion and cancel intents
                            // null, and is launched through the manager's signInLauncher.
                            Intent managementIntent = new Intent(context, AuthorizationManagementActivity.class);
                            managementIntent.putExtra("authIntent", authIntent);
                            managementIntent.putExtra("authRequest", authorizationRequest.a());
                            managementIntent.putExtra("authRequestType", "authorization");
                            managementIntent.putExtra("completeIntent", (Parcelable) null);
                            managementIntent.putExtra("cancelIntent", (Parcelable) null);
                            outlookCalendarAuthManager.signInLauncher.launch(managementIntent);
                        } else {
                            MessageThrower.throwWithMessage("Service has been disposed and rendered inoperable");
                        }
                    } else {
                        MessageThrower.throwWithMessage("Service has been disposed and rendered inoperable");
                    }
                }
                return;
            // Help opens the phone-sync page, marks the fragment as retried and counts the press.
            default:
                NavigationHelper.openUrl(view.getContext(), view.getContext().getString(R.string.url_melnorex_phone_sync));
                selectProviderFragment.retried = true;
                CalendarSetupCounters.getInstance().incrementCounter("HELP_PRESSED_TAG");
                return;
        }
    }
}
