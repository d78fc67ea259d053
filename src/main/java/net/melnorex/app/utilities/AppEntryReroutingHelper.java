package net.melnorex.app.utilities;

import android.app.Activity;
import android.content.Intent;

import net.melnorex.app.data.LocalData;
import net.melnorex.app.data.NoBackupData;
import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.ui.activities.ABlockAppUsage;
import net.melnorex.app.ui.activities.AIntro;
import net.melnorex.app.ui.activities.ARelogin;
import net.melnorex.app.ui.activities.AWelcome;

/**
 * The checks run in priority order: a stopped app, then a missing token, then no account or local
 * user, then an unseen setup. The first match wins.
 */
public class AppEntryReroutingHelper {

    /**
     * Redirect user if needed
     * @param activity the current activity
     * @return whether the user was redirected
     */
    public static boolean redirectIfNeeded (Activity activity) {
        // redirect user to block app usage if we are stopped
        if (NoBackupData.getInstance().isStopped()) {
            // Finishing the current activity keeps Back from returning to it after a redirect.
            activity.startActivity(new Intent(activity, ABlockAppUsage.class));
            activity.finish();
            return true;
        }

        // redirect user to relogin if token is missing
        if (UserAccountData.getInstance().isTokenMissing()) {
            activity.startActivity(new Intent(activity, ARelogin.class));
            activity.finish();
            return true;
        }

        final var userAccountData = UserAccountData.getInstance();
        // Users who are neither signed in with an account nor local users go to the welcome
        // screen.
        if (!userAccountData.isSignedInWithAccount() && !userAccountData.isLocalUser()) {
            activity.startActivity(new Intent(activity, AWelcome.class));
            activity.finish();
            return true;
        }

        // redirect user to the intro if setup has not been shown yet
        if (!LocalData.getInstance().hasSetupBeenShown()) {
            activity.startActivity(new Intent(activity, AIntro.class));
            activity.finish();
            return true;
        }

        // False means the caller may go on showing its own activity.
        return false;
    }
}
