/*
 * Supplies a two-page ViewPager2 for one e-book: the introduction page first, then the chapter
 * list, both built from the same model.
 */
package app.ebook.list;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.EBookModel;

import java.util.ArrayList;
import java.util.List;

import app.ui.handlers.EBookChapterListFragment;
import app.ui.handlers.EBookIntroFragment;

public class EBookPagerAdapter extends FragmentStateAdapter {
    public final EBookModel model;
    public final List<String> titles = new ArrayList<>();

    public EBookPagerAdapter(Fragment fragment, EBookModel model) {
        super(fragment);
        // Titles are added in page order and their count sets getItemCount, so adding a title here
        // needs a matching branch in createFragment.
        titles.add(fragment.getString(R.string.strGioiThieu));
        titles.add(fragment.getString(R.string.audio_list));
        this.model = model;
    }

    @Override
    public Fragment createFragment(int position) {
        // Every position other than 0 gets the chapter list page.
        if (position == 0) return EBookIntroFragment.newInstance(model);
        else return EBookChapterListFragment.newInstance(model);
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    public CharSequence getPageTitle(int position) {
        if (position < 0 || position >= titles.size() || titles.get(position) == null)
            return "";
        else return titles.get(position);
    }
}
