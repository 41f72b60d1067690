/*
 * Supplies a ViewPager2 with one EBookSpotlightFragment page per category, and gives each tab its
 * category name as the title.
 */
package app.ebook.list;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.briveren.tnvn.model.EBookCategoryModel;

import java.util.ArrayList;
import java.util.List;

import app.ui.handlers.EBookSpotlightFragment;

public class EBookCategoryTabAdapter extends FragmentStateAdapter {
    public List<EBookCategoryModel> categories = new ArrayList<>();

    public EBookCategoryTabAdapter(FragmentActivity context, List<EBookCategoryModel> categories) {
        super(context);
        // A null list leaves the empty default in place, so the adapter shows zero pages instead
        // of failing.
        if (categories != null)
            this.categories = categories;
    }

    @Override
    public Fragment createFragment(int position) {
        return EBookSpotlightFragment.newInstance(this.categories.get(position));
    }

    @Override
    public int getItemCount() {
        return this.categories.size();
    }

    public CharSequence getPageTitle(int position) {
        // An out-of-range position, a null entry or a null category name each yield an empty
        // title.
        if (position < 0 || position >= categories.size() || categories.get(position) == null || categories.get(position).getCategory() == null)
            return "";
        else
            return categories.get(position).getCategory();
    }
}
