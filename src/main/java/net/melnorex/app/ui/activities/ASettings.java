/*
 * Hosts the settings screens: onCreate checks that the inflated layout has its two required views
 * and places a SettingsFragment in the container. onPreferenceStartFragment opens each nested
 * screen on the back stack and sets the title from the preference. The up button pops one level
 * per press, and finishes the activity only when the stack is empty. The shared preference
 * listener is registered only between onResume and onPause.
 */
package net.melnorex.app.ui.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.viewbinding.ViewBindings;

import net.melnorex.app.R;
import net.melnorex.app.ui.fragments.SettingsFragment;

/**
 * Activity that hosts the settings screens.
 **/
public class ASettings extends ToolbarActivity implements PreferenceFragmentCompat.OnPreferenceStartFragmentCallback {
    public static final int defaultCode = 0;

    /**
     * Assigned in onResume and used again in onPause, which the lifecycle always calls after
     * onResume, so the field is set by then.
     */
    public SharedPreferences sharedPreferences;

    // region Lifecycle

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final View root = getLayoutInflater().inflate(2131492914, null, false);
        // The layout must contain the fragment container and the toolbar
        int missingId;
        // Labeled block: a failed lookup leaves its id in missingId and jumps to the throw below,
        // while success returns before reaching it.
        bind:
        {
            missingId = R.id.container;
            if (ViewBindings.findChildViewById(root, missingId) == null) {
                break bind;
            }
            missingId = 2131297066;
            if (ViewBindings.findChildViewById(root, missingId) == null) {
                break bind;
            }

            // The cast requires the layout's root element to be a LinearLayout.
            setContentView((LinearLayout) root);
            showTitleWithUp(getString(2131886618));

            // The root screen is added without addToBackStack, so it is never popped and the back
            // stack counts only nested screens.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new SettingsFragment())
                    .commit();

            getSupportFragmentManager().addOnBackStackChangedListener(new SettingsBackStackListener(this));
            return;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // After two nested screens the count is 2, so two up presses return to the root screen and
        // a third finishes the activity.
        if (item.getItemId() == android.R.id.home) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (fragmentManager.getBackStackEntryCount() == 0)
                finish();
            else
                fragmentManager.popBackStack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        super.onPause();
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(preferenceListener);
    }

    @Override
    public final void onResume() {
        super.onResume();
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Paired with the unregister call in onPause, so each resume and pause registers and
        // removes the listener once.
        sharedPreferences.registerOnSharedPreferenceChangeListener(preferenceListener);
    }

    // endregion

    // region Interface Methods

    @Override
    public final boolean onPreferenceStartFragment(PreferenceFragmentCompat caller, Preference pref) {
        final int defaultCode = 0;
        // Instantiate the new Fragment
        final Bundle args = pref.getExtras();
        // pref.getFragment() supplies the class name, which the fragment manager's factory
        // instantiates with this activity's class loader.
        final Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(
                getClassLoader(),
                pref.getFragment());
        fragment.setArguments(args);
        fragment.setTargetFragment(caller, defaultCode);
        // Update title
        setTitleText(pref.getTitle().toString());
        // Replace the existing Fragment with the new Fragment
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .addToBackStack(null)
                .commit();
        // Returning true tells the preference framework that the navigation was handled here.
        return true;
    }

    // endregion

    // region Internal Listeners

    public final SettingsPreferenceListener preferenceListener = new SettingsPreferenceListener(this);

    // endregion

}
