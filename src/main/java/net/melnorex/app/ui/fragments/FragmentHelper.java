package net.melnorex.app.ui.fragments;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import net.melnorex.app.R;

/**
 * Shows one step of a guided flow (backup setup, backup restore) in the host activity's fragment
 * container, replacing the step before it.
 */
public final class FragmentHelper {

    public static void showFragment(FragmentManager fragmentManager, Class<? extends Fragment> fragmentClass) {
        fragmentManager.beginTransaction().replace(R.id.fragmentContainer, fragmentClass, null).commit();
    }
}
