/*
 * Supplies a ViewPager2 with three fixed fragments, DelegateListFragment, SessionListFragment and
 * DocumentFragment in that order, each created once in the constructor with an empty argument
 * bundle. createFragment hands back these same instances instead of building new ones, and the
 * page count stays at three.
 */
package app.chatbot.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import ui.delegate.DelegateListFragment;
import ui.session.SessionListFragment;
import app.congress.document.DocumentFragment;

public class CongressPagerAdapter extends FragmentStateAdapter {
    public final List<Fragment> fragments = new ArrayList<>();

    public CongressPagerAdapter(@NonNull FragmentManager fragmentManager, androidx.lifecycle.Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        Fragment delegateListFragment = new DelegateListFragment();
        Bundle args = new Bundle();
        delegateListFragment.setArguments(args);
        fragments.add(delegateListFragment);

        Fragment sessionListFragment = new SessionListFragment();
        Bundle bundle = new Bundle();
        sessionListFragment.setArguments(bundle);
        fragments.add(sessionListFragment);

        Fragment documentFragment = new DocumentFragment();
        Bundle extra = new Bundle();
        documentFragment.setArguments(extra);
        fragments.add(documentFragment);
    }

    /**
     * Not an override of FragmentStateAdapter, so the pager never calls it; tab labels must ask
     * for it directly. Positions 0 and 1 have their own titles, and every other position, even one
     * out of range, gets the third title.
     */
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return "Đại biểu";
        } else if (position == 1) {
            return "Các phiên";
        } else {
            return "Tài liệu";
        }
    }


    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Positions outside 0 to 2 throw IndexOutOfBoundsException from the list.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
