/*
 * Routes clicks on account settings preferences to a screen chosen by the mode: 0 opens profile
 * edit, 1 opens password reset, 2 opens account management, 3 opens the subscription screen, and
 * any other value opens the backup list. Each branch returns true, so the click counts as handled.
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

public final class AccountSettingsClickHandler implements Preference.OnPreferenceClickListener {
    public final int mode;
    public final AccountSettingsFragment fragment;

    public AccountSettingsClickHandler(AccountSettingsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(final Preference preference) {
        switch (mode) {
            case 0:
                fragment.startActivity(new Intent(fragment.requireActivity(), AUserAccountProfileEdit.class));
                return true;
            case 1:
                fragment.startActivity(new Intent(fragment.requireActivity(), AResetPassword.class));
                return true;
            case 2:
                fragment.startActivity(new Intent(fragment.requireActivity(), AUserAccountManagement.class));
                return true;
            case 3:
                // Unlike the other branches, this one starts its screen through IntentHelper,
                // passing -1 as the second argument.
                IntentHelper.startSubscriptionActivity(fragment.requireActivity(), -1);
                return true;
            default:
                // The backup list is started from the activity, not from the fragment as in the
                // branches above.
                Activity activity = fragment.requireActivity();
                activity.startActivity(new Intent(activity, ABackupList.class));
                return true;
        }
    }
}
