package net.melnorex.app.ui.fragments;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceFragmentCompat;

import net.melnorex.app.R;

/**
 * The sign-out and delete-account rows of AUserAccountManagement. Both ask first in a dialog; the
 * dialogs that show while the request runs are kept here so the answer can close them.
 */
public class AccountManagementFragment extends PreferenceFragmentCompat {
    public AlertDialog alertDialog;
    public AlertDialog progressDialog;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.preferences_account_management, rootKey);
        findPreference("KEY_SIGN_OUT").setOnPreferenceClickListener(new AccountManagementListener(this, 1));
        findPreference("KEY_DELETE_ACCOUNT").setOnPreferenceClickListener(new AccountManagementListener(this, 0));
    }
}
