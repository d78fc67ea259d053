/*
 * Keeps the settings toolbar title in step with fragment navigation. At the root of the back stack
 * it shows the fixed settings title; deeper in, it shows the title of the preference screen now in
 * the container.
 */
package net.melnorex.app.ui.activities;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceFragmentCompat;

import net.melnorex.app.R;

public final class SettingsBackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final ASettings settingsActivity;

    public SettingsBackStackListener(ASettings settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void onBackStackChanged() {
        int i = ASettings.defaultCode;
        ASettings a = settingsActivity;

        if (a.getSupportFragmentManager().getBackStackEntryCount() == 0) {
            a.setTitleText(a.getString(2131886618));
        } else {
            Fragment sub = a.getSupportFragmentManager().findFragmentById(R.id.container);
            // A fragment in the container that is not a PreferenceFragmentCompat leaves the
            // previous title in place; nested screens go through the activity's setTitle, while
            // the root uses setTitleText.
            if (sub != null && sub instanceof PreferenceFragmentCompat) {
                a.setTitle(((PreferenceFragmentCompat) sub).getPreferenceScreen().getTitle());
            }
        }
    }
}
