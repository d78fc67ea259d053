/*
 * Keeps the settings screens in step with fragment navigation. As a back-stack listener, it either
 * updates the ASettings title or, for other kind values, passes the stored fragment to
 * PreferenceHeaderFragmentCompat.h. The target's type must match the kind, because it is cast only
 * when the callback fires.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceHeaderFragmentCompat;

import net.melnorex.app.R;
import net.melnorex.app.ui.activities.ASettings;

/**
 * Back stack listener shared by the settings screens; {@code kind} selects the behaviour.
 */
public final class SettingsBackStackListener implements FragmentManager.OnBackStackChangedListener {
    /**
     * 0 expects an ASettings target; any other value expects a PreferenceHeaderFragmentCompat.
     */
    public final byte kind;
    public final Object target;

    public SettingsBackStackListener(byte kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // androidx.fragment.app.FragmentManager.OnBackStackChangedListener
    public final void onBackStackChanged() {
        byte kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                ASettings aSettings = (ASettings) obj;
                // With no entries on the back stack, the title comes from a string resource rather
                // than from a fragment.
                if (aSettings.getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    aSettings.setScreenTitle(aSettings.getString(2131952508));
                    return;
                }
                Fragment findFragmentById = aSettings.getSupportFragmentManager().findFragmentById(R.id.settings_content);
                // Leaves the title unchanged when the content container holds no fragment or holds
                // one that is not a preference fragment.
                if (findFragmentById == null || !(findFragmentById instanceof PreferenceFragmentCompat)) {
                    return;
                }
                // Uses the shown preference screen's own title, so each nested screen shows its
                // own heading.
                aSettings.setTitle(((PreferenceFragmentCompat) findFragmentById).getPreferenceScreen().getTitle());
                return;
            default:
                PreferenceHeaderFragmentCompat.h((PreferenceHeaderFragmentCompat) obj);
                return;
        }
    }
}
