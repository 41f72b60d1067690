/*
 * Serves step fragments to a ViewPager from a list the caller supplies. The page count is fixed at
 * three, so the list must hold at least three fragments.
 */
package app.personinfo.pvi;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class StepPagerAdapter extends FragmentStatePagerAdapter {

    public List<Fragment> fragments;

    public StepPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        // The position indexes the list directly, so page 0 is the first fragment in the list.
        return fragments.get(position);
    }
}
