/*
 * Pages through a list of image URLs, creating one fragment per page that receives its URL as an
 * argument.
 */
package app.ui.pager;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.briveren.tnvn.ui.fragments.ImageFragment;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerAdapter extends FragmentStatePagerAdapter {

    public List<String> urls;

    public ImagePagerAdapter(FragmentManager fm, List<String> url) {
        super(fm);
        // The URLs are copied, so later changes to the caller's list do not alter the page count;
        // a null list throws here.
        this.urls = new ArrayList<>();
        for (String u: url) {
            urls.add(u);
        }
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

    @Override
    public Fragment getItem(int position) {
        String url = urls.get(position);
        Fragment fragment = new ImageFragment();
        Bundle bundle = new Bundle();
        // Whatever reads this argument must use this exact key, including its mixed casing.
        bundle.putString("EXTRA_URl",url);
        fragment.setArguments(bundle);
        return fragment;
    }
}
