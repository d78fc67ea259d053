package net.melnorex.app.utilities;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.preference.PreferenceFragmentCompat;

import net.melnorex.app.R;

/**
 * The settings page that lists the app's social media pages; each entry opens its page in the
 * browser.
 */
public class SocialMediaFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
        setPreferencesFromResource(R.xml.settings_social_media, rootKey);
    }
}
