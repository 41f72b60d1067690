/*
 * Feeds a ViewPager2 with one fragment per news title, built by NewsFragment2.newInstance from the
 * title at that page position. A null title list leaves the empty default list in place, so the
 * pager shows no pages.
 */
package p.k0.c.j0.news;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.briveren.tnvn.model.TitleItemNews;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import app.ui.handlers.NewsFragment2;

public class NewsPagerAdapter extends FragmentStateAdapter {
    public List<TitleItemNews> titles = new ArrayList<>();

    public NewsPagerAdapter(FragmentActivity host, List<TitleItemNews> titles) {
        super(host);
        if (titles != null)
            this.titles = titles;
    }

    @Override
    public Fragment createFragment(int position) {
        return NewsFragment2.newInstance(titles.get(position));
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }
}
