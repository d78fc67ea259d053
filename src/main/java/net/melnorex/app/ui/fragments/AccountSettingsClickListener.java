/*
 * Sends a click on an account settings preference to the matching screen, using the mode given at
 * construction: 0 opens profile editing, 1 opens password reset, 2 opens account management, 3
 * opens the subscription screen through IntentHelper, and any other value opens the backup list.
 * Every branch returns true, so the preference click counts as consumed.
 */
package net.melnorex.app.ui.fragments;

import android.app.Activity;
import android.content.Intent;

import androidx.preference.Preference;

import net.melnorex.app.ui.activities.ABackupList;
import net.melnorex.app.ui.activities.AResetPassword;
import net.melnorex.app.ui.activities.useraccountsettings.AUserAccountManagement;
import net.melnorex.app.ui.activities.useraccountsettings.AUserAccountProfileEdit;
import net.melnorex.app.utilities.IntentHelper;

public final class AccountSettingsClickListener implements Preference.OnPreferenceClickListener {
    public final int                        mode;
    public final AccountSettingsFragment fragment;

    public AccountSettingsClickListener(AccountSettingsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        switch (mode) {
            case 0:
                // requireActivity throws if the fragment is no longer attached when the click
                // arrives.
                fragment.startActivity(new Intent(fragment.requireActivity(), AUserAccountProfileEdit.class));
                return true;
            case 1:
                fragment.startActivity(new Intent(fragment.requireActivity(), AResetPassword.class));
                return true;
            case 2:
                fragment.startActivity(new Intent(fragment.requireActivity(), AUserAccountManagement.class));
                return true;
            case 3:
                IntentHelper.startSubscriptionActivity(fragment.requireActivity(), -1);
                return true;
            default:
                // This branch starts the activity from the host activity rather than from the
                // fragment; the target is the same either way.
                Activity activity = fragment.requireActivity();
                activity.startActivity(new Intent(activity, ABackupList.class));
                return true;
        }
    }
}
