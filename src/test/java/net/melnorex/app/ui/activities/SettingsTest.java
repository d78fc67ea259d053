package net.melnorex.app.ui.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.preference.ListPreference;
import androidx.preference.SwitchPreference;

import net.melnorex.app.R;
import net.melnorex.app.data.LocalData;
import net.melnorex.app.ui.fragments.SettingsFragment;
import net.melnorex.app.utilities.FirebaseReporting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The settings screen: the privacy switches write the values the app reads, and this (non-release)
 * build offers the choice of API environment.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SettingsTest {

    /** A fresh process: LocalData reads this test's preferences, as the settings screen does. */
    @Before
    public void freshPreferences() {
        LocalData.instance = null;
    }

    private SettingsFragment open() {
        ASettings settings = Robolectric.buildActivity(ASettings.class).setup().get();
        SettingsFragment fragment = (SettingsFragment) settings.getSupportFragmentManager().findFragmentById(R.id.container);
        assertNotNull(fragment);
        return fragment;
    }

    @Test
    public void turningUsageDataOffIsStoredAndTurnsPersonalisedMessagesOff() {
        SettingsFragment fragment = open();
        SwitchPreference analytics = fragment.findPreference("ANALYTICS_OPT_IN");
        SwitchPreference personalised = fragment.findPreference("PERSONALIZED_MESSAGES_OPT_IN");
        assertTrue(analytics.isChecked());
        analytics.performClick();
        assertFalse(LocalData.getInstance().isAnalyticsOptIn());
        assertFalse(personalised.isChecked());
        // The screen's listener turns reporting off at once.
        assertFalse(FirebaseReporting.getInstance().enabled);
    }

    @Test
    public void developerSettingsOfferTheApiEnvironments() {
        SettingsFragment fragment = open();
        ListPreference environment = fragment.findPreference("KEY_API_ENVIRONMENT");
        assertArrayEquals(new CharSequence[]{fragment.getString(R.string.api_env_prod), fragment.getString(R.string.api_env_stag)}, environment.getEntryValues());
        assertNotNull(environment.getValue());
    }
}
