package app.identification.guide;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Serves whichever list the guide fragment assigns to pages. Positions must stay below that list's
 * size.
 */
public class GuidePagerAdapter extends FragmentPagerAdapter {
    public ArrayList<GuideImageFragment> pages;

    public GuidePagerAdapter(FragmentManager fm, int behavior, ArrayList<GuideImageFragment> pages) {
        super(fm, behavior);
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return this.pages.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the prebuilt instances rather than creating new ones.
        return this.pages.get(position);
    }

    // Tags each page by its own instance, so a swapped list's fragments are not matched to old ones
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(this.pages.get(position));
    }

    // POSITION_NONE, so the pages are rebuilt after the list is swapped
    @Override
    public int getItemPosition(Object object) {
        return -2;
    }
}
