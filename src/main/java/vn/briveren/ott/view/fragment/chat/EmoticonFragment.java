/*
 * Shows the chat screen's emoticon panel as a ViewPager with one page per EmoticonGroup; one group
 * of type 0 is added in onActivityCreated, after onCreateView has found the pager. The pager
 * adapter maps each position to the page fragment it created and drops the entry when that page is
 * destroyed, so this fragment can ask for the scrollable view of the current page. On each page
 * change that view is passed to mChatActionListener, inherited from BaseChatActionFragment.
 */
package vn.briveren.ott.view.fragment.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import vn.briveren.ott.R;
import vn.briveren.ott.model.others.EmoticonGroup;
import vn.briveren.ott.view.fragment.chat.emoticon.EmojiFragment;

public class EmoticonFragment extends BaseChatActionFragment {
    public ViewPager mViewPager;
    public EmoticonPagerAdapter mPagerAdapter;


    /**
     * Returns null when no fragment is held for the position or the fragment is not an
     * EmojiFragment.
     */
    private View getScrollableView(int position) {
        View ret = null;
        Fragment fragment = mPagerAdapter.getFragment(position);
        if (fragment instanceof EmojiFragment) {
            ret = ((EmojiFragment) fragment).getScrollableView();
        }
        return ret;
    }

    public static EmoticonFragment newInstance() {
        return new EmoticonFragment();
    }


    public View getCurrentScrollableView() {
        return getScrollableView(mViewPager.getCurrentItem());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Uses the child fragment manager so the pages are nested in this fragment; getCount
        // reports zero pages until swapData below supplies the groups.
        mPagerAdapter = new EmoticonPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        ArrayList<EmoticonGroup> arrayList = new ArrayList<>();
        arrayList.clear();
        EmoticonGroup emoticonGroup;
        emoticonGroup = new EmoticonGroup();
        emoticonGroup.setGroupType(0);
        emoticonGroup.setIconResourceId(R.drawable.ic_ott_emoticon_emoji);
        arrayList.add(emoticonGroup);
        // tells adapter about all groups of emoticon.
        mPagerAdapter.swapData(arrayList);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                // Passes the newly selected page's scrollable view, or null if that page's
                // fragment is not in the map.
                mChatActionListener.onUpdateScrollableView(getScrollableView(i));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.app_chat_emoticon, container, false);
        mViewPager = (ViewPager) rootView.findViewById(R.id.emoticon_view_pager);
        return rootView;
    }

    public static class EmoticonPagerAdapter extends FragmentStatePagerAdapter {
        public ArrayList<EmoticonGroup> groups;
        /**
         * Filled in getItem and emptied in destroyItem, so it holds only the pages the pager
         * currently keeps alive.
         */
        public HashMap<Integer, Fragment> mFragments = new HashMap<>();

        public EmoticonPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            mFragments.remove(Integer.valueOf(position));
        }

        @Override
        public int getCount() {
            return groups == null ? 0 : groups.size();
        }

        public Fragment getFragment(final int position) {
            return mFragments.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            if (groups.get(position).getGroupType() == 0) {
                fragment = new EmojiFragment();
            } else {
                fragment = new EmojiFragment();
            }

            mFragments.put(position, fragment);
            return fragment;
        }

        /**
         * Stores the caller's list reference without copying, then asks the pager to rebuild its
         * pages.
         */
        public void swapData(ArrayList<EmoticonGroup> results) {
            this.groups = results;
            notifyDataSetChanged();
        }
    }
}
