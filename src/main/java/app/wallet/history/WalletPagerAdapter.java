/*
 * Serves a fixed, caller-supplied fragment list to a ViewPager: getItem returns the fragment at
 * that index and getCount the list size. The list is public, so the slide listener reads entries 0
 * and 1 directly.
 */
package app.wallet.history;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import androidx.fragment.app.FragmentStatePagerAdapter;

public class WalletPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Holds the caller's list reference; getCount reads its size on every call.
     */
    public List<Fragment> fragments;

    public WalletPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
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
