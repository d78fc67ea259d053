package net.melnorex.app.utilities

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import net.melnorex.app.data.LocalData
import net.melnorex.app.data.NoBackupData
import net.melnorex.app.data.UserAccountData
import net.melnorex.app.ui.activities.ABlockAppUsage
import net.melnorex.app.ui.activities.AIntro
import net.melnorex.app.ui.activities.ARelogin
import net.melnorex.app.ui.activities.ASessionRestore
import net.melnorex.app.ui.activities.AWelcome

/**
 * Helper to reroute user to the right activity depending on their login state.
 */
object AppEntryReroutingHelper {

    /**
     * If we already routed to session restore this run.
     */
    var sessionRestoreRouted = false

    /**
     * Starts the next relevant [AppCompatActivity] depending on the app state.
     *
     * @return  `true` when the next activity got started and the caller should not continue.
     */
    @JvmStatic
    fun routeToNextScreen(activity: AppCompatActivity): Boolean {

        // Check if the device is blocked to handle this first.
        if (NoBackupData.getInstance().isAppUsageBlocked()) {
            // The block check comes first, so a blocked device never reaches session restore or
            // any login screen.
            startActivityAndFinish(activity, ABlockAppUsage::class.java)
            return true
        }

        // Session restore is skipped once it was checked, the user is logged in or a session is stored.
        val skipSessionRestore = sessionRestoreRouted
            || NoBackupData.getInstance().preferences.getBoolean("KEY_HAS_CHECKED_BLOCK_STORE_RESTORE", false)
            || UserAccountData.getInstance().isLoggedIn()
            || NoBackupData.getInstance().getStoredSession() != null

        // We only want to route to session restore once each run.
        if (!skipSessionRestore) {
            // The flag is set before starting, so later calls in the same process skip session
            // restore even if it stored nothing. The flag lives only as long as the process and
            // starts false again after a restart.
            sessionRestoreRouted = true
            startActivityAndFinish(activity, ASessionRestore::class.java)
            return true
        }

        // Now start the relevant activity for the users login state.
        if (UserAccountData.getInstance().isReloginRequired()) {
            // Relogin is checked before the welcome screen, so a user who needs to log in again
            // never sees the welcome flow.
            startActivityAndFinish(activity, ARelogin::class.java)
            return true
        }

        // Always start this activity for the default case.
        val userHasLeftLoginFlow = UserAccountData.getInstance().hasSkippedLogin() || UserAccountData.getInstance().isLoggedIn()
        // The welcome screen is shown when the user has neither logged in nor skipped login.
        if (!userHasLeftLoginFlow) {
            startActivityAndFinish(activity, AWelcome::class.java)
            return true
        }

        // Start the setup for the first time for users who have not seen it yet.
        if (!LocalData.getInstance().hasSetupBeenShown()) {
            // The intro is reached only after the login flow has been left.
            startActivityAndFinish(activity, AIntro::class.java)
            return true
        }

        // No reroute happened, the running activity should continue as usual.
        return false

    }

    /** The name Java callers use for [routeToNextScreen]. */
    @JvmStatic
    fun redirectIfNeeded(activity: AppCompatActivity): Boolean = routeToNextScreen(activity)

    /** The name Java callers use for [routeToNextScreen]. */
    @JvmStatic
    fun rerouteIfNeeded(activity: AppCompatActivity): Boolean = routeToNextScreen(activity)

    /**
     * Starts the [activityClass] and finishes [activity].
     */
    fun startActivityAndFinish(activity: AppCompatActivity, activityClass: Class<*>) {
        val intent = Intent(activity, activityClass)
        activity.startActivity(intent)
        // The caller is finished, so pressing back does not return to the screen that was rerouted
        // from.
        activity.finishAfterTransition()
    }

}
