package net.melnorex.app.ui.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreference;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import com.jakewharton.processphoenix.PhoenixActivity;
import com.obnefen.mdglib.MdgConfiguration;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import net.melnorex.app.R;
import net.melnorex.app.UserJourney;
import net.melnorex.app.data.LocalData;
import net.melnorex.app.sdg.SDGController;
import net.melnorex.app.ui.fragments.SettingsFragment;
import net.melnorex.app.utilities.FirebaseReporting;
import net.melnorex.app.utilities.SocialMediaFragment;
import net.melnorex.app.utilities.sdgServerSelection.SdgServerGroup;
import net.melnorex.app.utilities.sdgServerSelection.SdgServerGroupProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The settings screen: the privacy switches write the values the app reads, its entries open their
 * screens, and this (non-release) build offers the choice of API environment and server group.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SettingsTest {

    /** A fresh process: LocalData reads this test's preferences, as the settings screen does. */
    @Before
    public void freshPreferences() {
        LocalData.instance = null;
    }

    private ASettings settings;

    private SettingsFragment open() {
        settings = Robolectric.buildActivity(ASettings.class).setup().get();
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

    /** Licences, guide, support info and social media open their screens. */
    @Test
    public void entriesOpenWhatTheyShould() {
        SettingsFragment fragment = open();
        fragment.findPreference("OPENSOURCELICENSES").performClick();
        assertEquals(OssLicensesMenuActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        fragment.findPreference("GUIDE").performClick();
        Intent guide = shadowOf(settings).getNextStartedActivity();
        assertEquals(AIntro.class.getName(), guide.getComponent().getClassName());
        assertTrue(guide.getBooleanExtra("isOpenedFromSettings", false));

        fragment.findPreference("SUPPORT_INFO").performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        assertEquals(fragment.getString(R.string.support_info_app_version, "v1.40.9", 51780),
                ((TextView) info.findViewById(R.id.debug_info_response_app)).getText().toString());

        fragment.findPreference("SOCIAL_MEDIA").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PreferenceFragmentCompat social = (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(social instanceof SocialMediaFragment);
        Intent facebook = social.findPreference("SOCIAL_MEDIA_FACEBOOK").getIntent();
        assertEquals(Intent.ACTION_VIEW, facebook.getAction());
        assertEquals(fragment.getString(R.string.social_media_facebook_url), facebook.getDataString());
    }

    /** A chosen server group is stored, the app restarts, and the peer library is configured with that group's servers. */
    @Test
    public void chosenServerGroupRestartsOnItsServers() throws InterruptedException {
        SettingsFragment fragment = open();
        String frankfurt = fragment.getString(R.string.server_name_frankfurt);
        ((ListPreference) fragment.findPreference("SDG_SERVER_GROUP_OVERRIDE")).setValue(frankfurt);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PhoenixActivity.class.getName(), restart.getComponent().getClassName());

        // The peer client is made on the SDG thread (ThreadSafeSDGController's first use)
        assertTrue(UserJourney.await(() -> SDGController.INSTANCE.client != null));
        List<String> hosts = new ArrayList<>();
        for (Object server : SDGController.INSTANCE.client.getConfiguration().mdg_servers) hosts.add(((MdgConfiguration.MdgServer) server).host);
        List<String> expected = new ArrayList<>();
        for (SdgServerGroup group : SdgServerGroupProvider.instance.groups) {
            if (group.groupName.equals(frankfurt)) for (MdgConfiguration.MdgServer server : group.getMdgServers()) expected.add(server.host);
        }
        assertEquals(expected, hosts);
    }
}
