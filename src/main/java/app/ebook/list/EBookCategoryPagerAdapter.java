/*
 * Supplies a ViewPager2 with one EBookListFragment page per title, each built from the shared
 * category and single-mode flag plus that page's title. The page count follows the titles list,
 * which is stored as given, so it must be non-null.
 */
package app.ebook.list;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.briveren.tnvn.model.EBookCategoryModel;

import java.util.List;

import app.ui.handlers.EBookListFragment;

public class EBookCategoryPagerAdapter extends FragmentStateAdapter {
    public final List<String> titles;
    public final boolean singleMode;
    public final EBookCategoryModel category;

    public EBookCategoryPagerAdapter(Fragment fragment, List<String> titles, boolean singleMode, EBookCategoryModel category) {
        super(fragment);
        this.titles = titles;
        this.singleMode = singleMode;
        this.category = category;
    }

    @Override
    public Fragment createFragment(int position) {
        return EBookListFragment.newInstance(this.category, this.singleMode, this.titles.get(position));
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }
}
