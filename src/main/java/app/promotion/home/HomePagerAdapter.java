package app.promotion.home;

import androidx.fragment.app.Fragment;

import j.n.d.h0_2;
import j.n.d.y_2;

import java.util.List;

/**
 * Page i is fragments.get(i), and the page count is the list size.
 */
public class HomePagerAdapter extends h0_2 {
    public List<Fragment> fragments;

    public HomePagerAdapter(y_2 fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
