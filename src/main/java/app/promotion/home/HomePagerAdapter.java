/*
 * Feeds a pager from a fixed list of ready-made fragments, handing back the same instance for each
 * position instead of creating new ones; the page count is the list's size.
 */
package app.promotion.home;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class HomePagerAdapter extends FragmentStatePagerAdapter {
    public List<Fragment> fragments;

    public HomePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
