/*
 * Supplies a ViewPager2 with two fixed pages, a DiaryFragment then a CongressFragment, both
 * created once in the constructor with empty argument bundles and returned as the same instances
 * from createFragment.
 */
package app.chatbot.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import app.congress.diary.DiaryFragment;
import app.congress.home.CongressFragment;

public class InfoPagerAdapter extends FragmentStateAdapter {
    public final List<Fragment> fragments = new ArrayList<>();

    public InfoPagerAdapter(@NonNull FragmentManager fragmentManager, androidx.lifecycle.Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        Fragment diaryListFragment = new DiaryFragment();
        Bundle diaryArgs = new Bundle();
        diaryListFragment.setArguments(diaryArgs);
        fragments.add(diaryListFragment);

        Fragment agendaFragment = new CongressFragment();
        Bundle agendaExtras = new Bundle();
        agendaFragment.setArguments(agendaExtras);
        fragments.add(agendaFragment);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Page order follows the order of insertion in the constructor; positions other than 0 and
        // 1 throw from the list.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        // Always 2 once construction finishes.
        return fragments.size();
    }
}
