/*
 * Builds the settings screen from settings_ui and, in non-release builds, appends the developer
 * entries from settings_dev. Most entries get click or change listeners, the dev list preferences
 * are filled from LocalData and the greeting repository, and the marketing and username entries
 * are shown or hidden depending on login state. The fragment listens to the default
 * SharedPreferences only while resumed: it registers in onResume and unregisters in onPause. A
 * changed username is checked there and a blank one is undone using the username field. Some dev
 * keys restart the app after 500 ms, and others reload the greeting templates.
 */
package net.melnorex.app.ui.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreference;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import net.melnorex.app.MainApplication;
import net.melnorex.app.R;
import net.melnorex.app.data.LocalData;
import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.utilities.greetings.BaseGreetingRepository;
import net.melnorex.app.utilities.greetings.GreetingRepository;

import unnamed.CallbackRouter;
import unnamed.DynamicFunction;
import unnamed.SettingsPreferenceListener2;
import unnamed.StringArrayFactory;

/**
 * Responsible for displaying Settings menu.
 */
public class SettingsFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Last accepted username, used to undo a blank entry; it is reloaded from LocalData each time
     * setupUsernamePreference runs.
     */
    public String username;
    /**
     * Only assigned in non-release builds, from the stored FORCE_GREETING_CONFIG value with "NONE"
     * as the default.
     */
    public String greetingConfig;

    public SwitchPreference marketingOptIn;
    /**
     * Assigned in onCreatePreferences, which runs during onCreate and so before the first
     * onResume.
     */
    public SharedPreferences prefs;
    public AlertDialog dialog;

    /**
     * Reloads the name from LocalData into username, shows it as the summary and attaches the
     * edit-text bind listener; it runs at creation for logged-out users and again after every
     * USERNAME change.
     */
    public final void setupUsernamePreference() {
        username = LocalData.getInstance().getUsername();
        EditTextPreference preference = findPreference("USERNAME");
        preference.setSummary(username);
        preference.setOnBindEditTextListener(new SettingsPreferenceListener2(this, (byte) 3));
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // setPreferencesFromResource replaces the whole hierarchy, while the later
        // addPreferencesFromResource appends to it, so the dev entries come after the normal ones.
        setPreferencesFromResource(R.xml.settings_ui, rootKey);

        Preference forumPreference = findPreference("SOCIAL_MEDIA");
        if (forumPreference != null) {
            forumPreference.setOnPreferenceClickListener(new SettingsPreferenceListener2(this, (byte) 0));
        }

        if (!getResources().getBoolean(R.bool.is_release_build)) {
            addPreferencesFromResource(R.xml.settings_dev);

            ListPreference environment = findPreference("KEY_API_ENVIRONMENT");
            // Setting both the default and the current value to the stored environment makes the
            // list show the active environment.
            environment.setDefaultValue(LocalData.getInstance().getApiEnvironment());
            environment.setValue(LocalData.getInstance().getApiEnvironment());

            EditTextPreference dev_registrationToken = findPreference("FCM_REGISTRATION_TOKEN");
            dev_registrationToken.setText(LocalData.getInstance().preferences.getString("FCM_TOKEN", null));

            ListPreference greetingPreference = findPreference("FORCE_GREETING_CONFIG");
            final BaseGreetingRepository greetingRepository = GreetingRepository.getInstance();
            Context context = getContext();
            // Templates are loaded only if they have not been loaded yet.
            if (greetingRepository.configurations == null) greetingRepository.loadTemplates(context);
            final Collection keys = greetingRepository.configurations;

            final String defaultValue = "NONE";
            greetingPreference.setDefaultValue(defaultValue);
            // Each configuration is mapped to one entry string, so with two configurations mapped
            // to "X" and "Y" the list ends up as NONE, ALL, X, Y.
            final List displayNames = (List) keys.stream()
                    .map(new DynamicFunction((byte) 26))
                    .collect(Collectors.toList());
            // Put the "NONE" and "ALL" options at the very beginning of the list.
            displayNames.add(0, defaultValue);
            // Inserting at index 0 and then at index 1 puts NONE first and ALL second.
            displayNames.add(1, "ALL");

            final String[] displayEntries = (String[]) displayNames.stream().toArray(new StringArrayFactory((byte) 3));
            greetingPreference.setEntries(displayEntries);
            // Entries and values are the same strings, so the stored value is the displayed text.
            greetingPreference.setEntryValues(displayEntries);

            greetingConfig = LocalData.getInstance().preferences.getString("FORCE_GREETING_CONFIG", defaultValue);
            // A stored value that is no longer in the list, for example a configuration that has
            // since been removed, falls back to NONE.
            if (displayNames.contains(greetingConfig)) {
                greetingPreference.setValue(greetingConfig);
            } else {
                greetingPreference.setValue(defaultValue);
            }
        }

        // These default preferences are the ones the preference entries write to, so
        // onSharedPreferenceChanged sees edits made on this screen.
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

        // These keys are not null-checked, so settings_ui must define GUIDE and
        // OPENSOURCELICENSES.
        findPreference("GUIDE").setOnPreferenceClickListener(new SettingsPreferenceListener2(this, (byte) 5));
        findPreference("OPENSOURCELICENSES").setOnPreferenceClickListener(new SettingsPreferenceListener2(this, (byte) 6));

        final Preference notificationPreference = findPreference("key_notification_settings");
        if (notificationPreference != null) {
            notificationPreference.setOnPreferenceClickListener(new SettingsPreferenceListener2(this, (byte) 2));
        }

        Preference supportContactPreference = findPreference("SUPPORT");
        supportContactPreference.setSummary(getString(R.string.support_message, getString(R.string.support_email)));

        Preference supportPreference = findPreference("SUPPORT_INFO");
        supportPreference.setOnPreferenceClickListener(new SettingsPreferenceListener2(this, (byte) 1));

        Preference privacyPreference = findPreference("PRIVACY");
        privacyPreference.setSummary(getString(R.string.workspace_privacy, getString(R.string.privacy_url)));

        Preference termsPreference = findPreference("TERMS");
        termsPreference.setSummary(getString(R.string.workspace_privacy, getString(R.string.terms_url)));

        marketingOptIn = findPreference("MARKETING_OPT_IN");
        // The marketing switch takes its checked state from the account preferences, defaulting to
        // false, and is hidden when no user is logged in.
        if (UserAccountData.getInstance().isLoggedIn()) {
            marketingOptIn.setChecked(UserAccountData.getInstance().preferences.getBoolean("KEY_USER_MARKETING_OPT_IN", false));
            marketingOptIn.setOnPreferenceClickListener(new SettingsPreferenceListener2(this, (byte) 4));
        } else {
            marketingOptIn.setVisible(false);
        }

        // Linking for the Disable Personalized Messages option to the Send Usage Data switch
        SwitchPreference disablePersonalizedMessagesOption = findPreference("PERSONALIZED_MESSAGES_OPT_IN");
        SwitchPreference sendUsageDataOption = findPreference("ANALYTICS_OPT_IN");

        sendUsageDataOption.setOnPreferenceChangeListener(new CallbackRouter(sendUsageDataOption, disablePersonalizedMessagesOption, (byte) 13));

        // Only logged-out users can edit a local username; for logged-in users the entry is hidden
        // and username is never loaded.
        if (UserAccountData.getInstance().isLoggedIn()) {
            Preference usernamePreference = findPreference("USERNAME");
            usernamePreference.setVisible(false);
        } else {
            setupUsernamePreference();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so changes made while paused are not handled.
        prefs.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        prefs.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // The loop walks the string by code points and stops at the first non-whitespace one. With
        // "  Ann" it passes two spaces and stops at 'A'; with "" or "   " it ends with
        // notJustSpace still false.
        if ("USERNAME".equals(key)) {
            final String input = sharedPreferences.getString(key, "");
            boolean notJustSpace = false;
            final int n = input.length();
            int offset = 0;
            while (offset < n) {
                final int codePoint = input.codePointAt(offset);
                if (Character.isWhitespace(codePoint)) {
                    offset += Character.charCount(codePoint);
                } else {
                    notJustSpace = true;
                    break;
                }
            }

            if (notJustSpace) {
                // The value is kept as typed, including any leading or trailing spaces.
                username = input;
            } else {
                // Otherwise restore the old username.
                sharedPreferences.edit().putString(key, username).apply();
            }
            setupUsernamePreference();
        } else if ("SDG_SERVER_GROUP_OVERRIDE".equals(key)) {
            // The Handler is tied to the looper of the calling thread, and the restart runs 500 ms
            // later instead of inside this callback.
            new Handler().postDelayed(MainApplication::restartApp, 500);
        } else if ("KEY_API_ENVIRONMENT".equals(key)) {
            new Handler().postDelayed(MainApplication::restartApp, 500);
        } else if ("ENABLE_INTERNAL_GREETINGS".equals(key)) {
            final BaseGreetingRepository instance = GreetingRepository.getInstance();
            // Reloading the templates makes the changed setting take effect at once;
            // FORCE_GREETING_CONFIG below does the same.
            instance.loadTemplates(getContext());
        } else if ("FORCE_GREETING_CONFIG".equals(key)) {
            final BaseGreetingRepository instance = GreetingRepository.getInstance();
            instance.loadTemplates(getContext());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hide the default divider.
        setDivider(new ColorDrawable(Color.TRANSPARENT));
    }
}
