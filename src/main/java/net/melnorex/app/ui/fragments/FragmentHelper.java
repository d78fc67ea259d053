package net.melnorex.app.ui.fragments;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import net.melnorex.app.R;

/**
 * Shows one step of a multi-step screen (backup setup, backup restore) in the screen's fragment
 * container.
 */
public final class FragmentHelper {

    /**
     * Replaces whatever the container shows by a new instance of the given fragment class. The
     * step is not put on the back stack, so Back leaves the screen rather than stepping back.
     */
    public static void showFragment(@NonNull FragmentManager fragmentManager, @NonNull Class<? extends Fragment> fragmentClass) {
        fragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, fragmentClass, null)
                .commit();
    }
}
