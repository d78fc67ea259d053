/*
 * Supplies the intro pager's pages from a public fragment list: the page count is the list size,
 * and each position returns the fragment stored there.
 */
package net.melnorex.app.utilities;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

import net.melnorex.app.ui.activities.AIntro;

public class ViewPagerAdapter extends FragmentStateAdapter {
    public final ArrayList<Fragment> fragments = new ArrayList<>();

    public ViewPagerAdapter(AIntro intro) {
        super(intro);
    }

    /**
     * A position past the list's end throws IndexOutOfBoundsException.
     */
    @Override
    public final Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public final int getItemCount() {
        return fragments.size();
    }
}
