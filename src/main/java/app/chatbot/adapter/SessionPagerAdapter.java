/*
 * Builds one SessionDetailFragment per Phien for a ViewPager2, after ordering the sessions by
 * getOdr ascending. Each fragment gets its Phien as a Parcelable under the "content" key, and
 * createFragment returns these prebuilt fragments by position, so the page count equals the list
 * size at construction.
 */
package app.chatbot.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.briveren.media.congress.model.entities.Phien;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.congress.session.SessionDetailFragment;

public class SessionPagerAdapter extends FragmentStateAdapter {
    public final List<Fragment> fragments = new ArrayList<>();
    public final List<Phien> phiens;

    public SessionPagerAdapter(@NonNull FragmentManager fragmentManager, List<Phien> phiens, androidx.lifecycle.Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        this.phiens = phiens;
        // Sorts the caller's list in place, so the passed list takes on the new order too; for odr
        // values 3, 1, 2 the pages come out as 1, 2, 3. Integer.compare avoids the overflow a
        // subtraction could hit, and the stable sort keeps equal odr values in input order.
        Collections.sort(this.phiens, (phien, t1) -> Integer.compare(phien.getOdr(), t1.getOdr()));


        for (int i = 0; i < this.phiens.size(); i++) {
            Phien phien = this.phiens.get(i);
            Fragment sessionDetailFragment = new SessionDetailFragment();
            Bundle args = new Bundle();
            args.putParcelable("content", phien);
            sessionDetailFragment.setArguments(args);
            fragments.add(sessionDetailFragment);
        }
    }


    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
