/*
 * Pager adapter that serves pages from a list it keeps by reference; page count and order follow
 * that list, and an index past its end throws.
 */
package app.electric.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import androidx.fragment.app.FragmentStatePagerAdapter;

public class FragmentListPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Shared with the caller, so changes to the list appear once the adapter is notified of a data
     * change.
     */
    public List<Fragment> fragments;

    public FragmentListPagerAdapter(FragmentManager fragmentManager, int behavior, List<Fragment> fragments) {
        super(fragmentManager, behavior);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE: pages are recreated on every data change
        return -2;
    }
}
