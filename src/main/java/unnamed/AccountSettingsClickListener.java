/*
 * Routes a tap on an account settings preference to a screen. One listener is created per
 * preference with a fixed kind code, and onPreferenceClick switches on that code to start the
 * matching activity or open the paywall. Each branch returns true, so every click is reported as
 * handled. Each branch calls requireActivity, so the fragment must be attached when the click
 * arrives, or that call throws IllegalStateException.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.preference.Preference;

import net.melnorex.app.ui.activities.ABackupList;
import net.melnorex.app.ui.activities.AResetPassword;
import net.melnorex.app.ui.activities.premium.AManagePremiumFrames;
import net.melnorex.app.ui.activities.useraccountsettings.AUserAccountManagement;
import net.melnorex.app.ui.activities.useraccountsettings.AUserAccountProfileEdit;
import net.melnorex.app.ui.fragments.AccountSettingsFragment;
import net.melnorex.app.utilities.IntentHelper;

/**
 * Click listener for the account settings preferences; {@code kind} selects the screen to open.
 */
public final class AccountSettingsClickListener implements Preference.OnPreferenceClickListener {
    /**
     * Branch code fixed at construction: 0 opens AUserAccountProfileEdit, 1 AResetPassword, 2
     * AUserAccountManagement, 3 the paywall, 4 AManagePremiumFrames, and any other value
     * ABackupList.
     */
    public final byte kind;
    /**
     * Fragment whose activity gives the context for every launch.
     */
    public final AccountSettingsFragment fragment;

    public AccountSettingsClickListener(AccountSettingsFragment accountSettingsFragment, byte kind) {
        this.kind = kind;
        this.fragment = accountSettingsFragment;
    }

    @Override // androidx.preference.Preference.OnPreferenceClickListener
    public final boolean onPreferenceClick(Preference preference) {
        final AccountSettingsFragment accountSettingsFragment = this.fragment;
        switch (this.kind) {
            // Cases 0 to 2 start the activity through the fragment, while case 4 and the default
            // start it directly on the activity; both use the activity as the Intent's context.
            case 0:
                accountSettingsFragment.startActivity(new Intent(accountSettingsFragment.requireActivity(), AUserAccountProfileEdit.class));
                return true;
            case 1:
                accountSettingsFragment.startActivity(new Intent(accountSettingsFragment.requireActivity(), AResetPassword.class));
                return true;
            case 2:
                accountSettingsFragment.startActivity(new Intent(accountSettingsFragment.requireActivity(), AUserAccountManagement.class));
                return true;
            case 3:
                // Case 3 starts no activity itself and hands the activity to
                // IntentHelper.openPaywall instead.
                IntentHelper.openPaywall(accountSettingsFragment.requireActivity(), null);
                return true;
            case 4:
                Activity requireActivity4 = accountSettingsFragment.requireActivity();
                requireActivity4.startActivity(new Intent(requireActivity4, AManagePremiumFrames.class));
                return true;
            // Any code outside 0 to 4, not only 5, falls through to the backup list.
            default:
                Activity requireActivity5 = accountSettingsFragment.requireActivity();
                requireActivity5.startActivity(new Intent(requireActivity5, ABackupList.class));
                return true;
        }
    }
}
