/*
 * Builds a swipeable set of chat feature pages (message/emoji, optional camera, gallery, sticker,
 * contact, voice) that the host chat screen drives through mChatActionListener. onActivityCreated
 * fills a state pager adapter and passes it to onSetupFakeMoreFeaturePagerTabStrip, but the pager
 * stays empty until setAdapter attaches it, hides the progress bar and sets up the tab strip with
 * a page change listener. Page selection, expanded state and slide-up offset are then routed to
 * the fragment the adapter holds at the current position, and isFullExpanded carries the expanded
 * state across page changes.
 */
package vn.briveren.ott.view.fragment.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import vn.briveren.ott.R;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.utils.widget.PagerSlidingTabStrip;
import vn.briveren.ott.utils.widget.SwipeControllViewPager;
import vn.briveren.ott.view.fragment.chat.emoticon.EmojiFragment;
import vn.briveren.ott.view.fragment.chat.features.BaseMoreFeatureFragment;
import vn.briveren.ott.view.fragment.chat.features.CameraFragment;
import vn.briveren.ott.view.fragment.chat.features.ContactFragment;
import vn.briveren.ott.view.fragment.chat.features.GalleryFragment;
import vn.briveren.ott.view.fragment.chat.features.StickerFragment;
import vn.briveren.ott.view.fragment.chat.features.VoiceFragment;

/**
 * More feature for Chat Fragment
 */
public class MoreFeatureFragment extends BaseChatActionFragment {

    public SwipeControllViewPager mViewPager;
    public MoreFeaturePagerAdapter mPagerAdapter;
    public ProgressBar mProgress;

    /**
     * Last expanded state set from outside; onPageSelected reapplies it to each newly selected
     * page.
     */
    public boolean isFullExpanded;

    public static MoreFeatureFragment newInstance() {
        return new MoreFeatureFragment();
    }

    /**
     * Reads straight from the adapter's list, so a position outside its range throws instead of
     * returning null.
     */
    private View getScrollableView(int position) {
        BaseMoreFeatureFragment fragment = mPagerAdapter.getItem(position);
        return fragment != null ? fragment.getScrollableView() : null;
    }

    private void setExpandedStateForCurrentScrollView(int position, boolean isExpanded) {
        BaseMoreFeatureFragment fragment = mPagerAdapter.getItem(position);
        if (fragment != null) fragment.setExpandedStateForCurrentScrollView(isExpanded);
    }

    public View getCurrentScrollableView() {
        return mViewPager != null ? getScrollableView(mViewPager.getCurrentItem()) : null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mPagerAdapter = new MoreFeaturePagerAdapter(getFragmentManager());

        // Page order fixes the positions: the message/emoji page is always 0, which onPageSelected
        // relies on for keyboard handling.
        mPagerAdapter.addFragment(EmojiFragment.newInstance(), getString(R.string.message), R.drawable.ic_ott_chat_text_pressed, R.drawable.ic_ott_chat_text_normal);

        // The camera page is added only when the device reports camera hardware, so later pages
        // shift: without it, gallery is position 1 instead of 2 and voice is 4 instead of 5.
        if (Utils.checkCameraHardware(getActivity())) {
            mPagerAdapter.addFragment(CameraFragment.newInstance(), getString(R.string.camera), R.drawable.ic_ott_chat_camera_pressed, R.drawable.ic_ott_chat_camera_normal);
        }
        mPagerAdapter.addFragment(GalleryFragment.newInstance(), getString(R.string.gallery), R.drawable.ic_ott_chat_image_pressed, R.drawable.ic_ott_chat_image_normal);
        mPagerAdapter.addFragment(StickerFragment.newInstance(), getString(R.string.sticker), R.drawable.ic_ott_chat_sticker_pressed, R.drawable.ic_ott_chat_sticker_normal);
        mPagerAdapter.addFragment(ContactFragment.newInstance(), getString(R.string.contact), R.drawable.ic_ott_chat_contact_pressed, R.drawable.ic_ott_chat_contact_normal);
        mPagerAdapter.addFragment(VoiceFragment.newInstance(), getString(R.string.voice), R.drawable.ic_ott_chat_voice_pressed, R.drawable.ic_ott_chat_voice_normal);

        mViewPager.setOffscreenPageLimit(0);

        // The adapter reaches the listener here without being attached to mViewPager; attachment
        // waits for setAdapter.
        mChatActionListener.onSetupFakeMoreFeaturePagerTabStrip(mPagerAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.app_chat_more_feature, container, false);

        mProgress = rootView.findViewById(R.id.progress_bar);
        mViewPager = rootView.findViewById(R.id.more_feature_view_pager);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Needs mPagerAdapter from onActivityCreated. The null-adapter check turns repeated calls into
     * no-ops, so the listener and tab strip are set up once. currentItem is applied with smooth
     * scrolling only after the listener is registered, so a move to another page reaches
     * onPageSelected.
     */
    public void setAdapter(int currentItem) {
        if (mViewPager != null && mViewPager.getAdapter() == null) {
            mProgress.setVisibility(View.GONE);
            mViewPager.setAdapter(mPagerAdapter);
            mChatActionListener.onSetupMoreFeaturePagerTabStrip(mViewPager, new ViewPager.OnPageChangeListener() {
                private int lastScrollState = ViewPager.SCROLL_STATE_IDLE;

                @Override
                public void onPageScrollStateChanged(int state) {

                    // Panel touch is off while a horizontal swipe is under way. Trace:
                    // IDLE→DRAGGING disables it, DRAGGING→SETTLING enables it, SETTLING→IDLE
                    // enables it again, and IDLE→SETTLING from a programmatic scroll changes
                    // nothing.
                    if (lastScrollState == ViewPager.SCROLL_STATE_IDLE) {
                        // Init scroll (From idle -> dragging)
                        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                            mChatActionListener.setSlidingUpPanelTouchEnabled(false);
                        }

                    } else {
                        // Halt/StandBy scroll (From dragging | settling -> settling | idle)
                        if (state == ViewPager.SCROLL_STATE_SETTLING || state == ViewPager.SCROLL_STATE_IDLE) {
                            mChatActionListener.setSlidingUpPanelTouchEnabled(true);
                        }
                    }

                    lastScrollState = state;
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { /* Do nothing */ }

                @Override
                public void onPageSelected(int position) {
                    // Selecting the message page toggles the soft keyboard: hidden if it was
                    // showing, shown otherwise.
                    if(position == 0) {
                        if(mChatActionListener.onVisibilityKeyboard()) {
                            mChatActionListener.onHideKeyboard();
                        } else {
                            mChatActionListener.onShowKeyboard();
                        }
                    }

                    // The listener first gets the new page's scroll view, then the selected
                    // position; only after that does the page receive the stored expanded state
                    // and its selection call.
                    mChatActionListener.onUpdateScrollableView(getScrollableView(position));
                    mChatActionListener.onMoreFeaturePageSelected(position);
                    setExpandedStateForCurrentScrollView(position, isFullExpanded);
                    setPageSelected(position);
                }
            });
            mViewPager.setCurrentItem(currentItem, true);
        }
    }

    public void setExpandedStateForCurrentScrollView(boolean isExpanded) {
        if (mViewPager != null) {
            isFullExpanded = isExpanded;
            setExpandedStateForCurrentScrollView(mViewPager.getCurrentItem(), isExpanded);
        }
    }

    public void setPageSelected(int position) {
        BaseMoreFeatureFragment fragment = mPagerAdapter.getItem(position);
        if (fragment != null) fragment.setPageSelected();
    }

    public void setPagingEnabled(boolean enabled) {
        if (mViewPager != null) mViewPager.setPagingEnabled(enabled);
    }

    /**
     * Only the fragment at the pager's current position receives the offset.
     */
    public void setSlideUp(float slideUp) {
        if (mViewPager != null) {
            BaseMoreFeatureFragment fragment = mPagerAdapter.getItem(mViewPager.getCurrentItem());
            if (fragment != null) fragment.setSlideUp(slideUp);
        }
    }

    /**
     * Keeps four lists indexed by page position; addFragment appends to all of them together, so
     * index i in each list describes the same page. Icons reach PagerSlidingTabStrip through
     * IconTabProvider.
     */
    public static class MoreFeaturePagerAdapter extends FragmentStatePagerAdapter implements PagerSlidingTabStrip.IconTabProvider {

        public ArrayList<String> titles;
        public ArrayList<Integer> icons;
        public ArrayList<Integer> implicitIcons;
        public ArrayList<BaseMoreFeatureFragment> fragments;

        public MoreFeaturePagerAdapter(FragmentManager fm) {
            super(fm);

            titles = new ArrayList<>();
            icons = new ArrayList<>();
            implicitIcons = new ArrayList<>();
            fragments = new ArrayList<>();
            fragments.clear();
        }

        /**
         * Returns this so calls can be chained. icon is what getPageIconResId reports and
         * implicitIcon what getPageIconResIdImplicit reports; the calls above pass the pressed and
         * normal drawables in that order.
         */
        public MoreFeaturePagerAdapter addFragment(BaseMoreFeatureFragment fragment, String title, int icon, int implicitIcon) {
            fragments.add(fragment);
            titles.add(title);
            icons.add(icon);
            implicitIcons.add(implicitIcon);
            return this;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public BaseMoreFeatureFragment getItem(int position) {
            // Returns the instance stored by addFragment rather than creating a new one; the outer
            // class's helpers call it directly to reach a page's fragment.
            return fragments.get(position);
        }

        @Override
        public int getPageIconResId(int position) {
            return icons.get(position);
        }

        @Override
        public int getPageIconResIdImplicit(int position) {
            return implicitIcons.get(position);
        }

        /**
         * Returns the title string given to addFragment for this position.
         */
        @Override
        public String getPageStringResId(int position) {
            return titles.get(position);
        }
    }
}
