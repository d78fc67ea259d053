/*
 * Holds the result of an identity-provider sign-in as a Runnable, so the call to
 * UserIdpSupportActivity.onIdpAuthenticated can run later with all four values kept unchanged.
 */
package net.melnorex.app.ui.activities;

import net.melnorex.app.api.model.IdentityProvider;

public final class IdpSignInRunnable implements Runnable {

    public final UserIdpSupportActivity activity;
    public final String email;
    public final IdentityProvider identityProvider;
    public final int errorCode;
    public final boolean keepSignedIn;

    public IdpSignInRunnable(UserIdpSupportActivity activity,
                             boolean keepSignedIn,
                             IdentityProvider identityProvider,
                             String email,
                             int errorCode) {
        this.activity = activity;
        this.keepSignedIn = keepSignedIn;
        this.identityProvider = identityProvider;
        this.email = email;
        this.errorCode = errorCode;
    }

    @Override
    public final void run() {
        // errorCode is passed on as received, and the activity decides what each code means.
        activity.onIdpAuthenticated(keepSignedIn, identityProvider, email, errorCode);
    }
}
