package net.melnorex.app.ui.fragments;

import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import net.melnorex.app.R;
import net.melnorex.app.data.UserAccountData;

/**
 * The rows of AUserAccount: profile, password, account management, subscription and backups. A
 * guest has no password or account to manage, so those rows are hidden for a local user.
 */
public class AccountSettingsFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.preferences_account_settings, rootKey);
        String[] keys = {"KEY_PROFILE", "KEY_CHANGE_PASSWORD", "KEY_ACCOUNT_MANAGEMENT", "KEY_SUBSCRIPTION", "KEY_BACKUPS"};
        boolean localUser = UserAccountData.getInstance().isLocalUser();
        for (int mode = 0; mode < keys.length; mode++) {
            Preference preference = findPreference(keys[mode]);
            preference.setOnPreferenceClickListener(new AccountSettingsClickListener(this, mode));
            if (localUser && (mode == 1 || mode == 2)) {
                preference.setVisible(false);
            }
        }
    }
}
