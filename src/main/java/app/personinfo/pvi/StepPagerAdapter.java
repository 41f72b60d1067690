package app.personinfo.pvi;

import androidx.fragment.app.Fragment;

import j.n.d.h0_2;
import j.n.d.y_2;

import java.util.List;

public class StepPagerAdapter extends h0_2 {

    public List<Fragment> fragments;

    public StepPagerAdapter(y_2 fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // Fixed at three steps, so fragments must hold at least three entries or getItem throws.
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
