/*
 * Hosts one chat feature panel chosen by the integer passed to newInstance. After onCreateView
 * binds the views, onActivityCreated maps that integer to a new feature fragment and, when one
 * exists, puts it in the view pager through a one-page adapter backed by the child fragment
 * manager. Expanded state, slide-up offset and scroll-view lookups from the chat screen all go to
 * that single fragment, and each one returns null or does nothing while the pager or fragment is
 * absent.
 */
package vn.briveren.ott.view.fragment.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.view.fragment.chat.emoticon.EmojiFragment;
import vn.briveren.ott.view.fragment.chat.features.BaseMoreFeatureFragment;
import vn.briveren.ott.view.fragment.chat.features.CameraFragment;
import vn.briveren.ott.view.fragment.chat.features.ContactFragment;
import vn.briveren.ott.view.fragment.chat.features.GalleryFragment;
import vn.briveren.ott.view.fragment.chat.features.StickerFragment;
import vn.briveren.ott.view.fragment.chat.features.VoiceFragment;

/**
 * More features Fragment in chat module
 */
public class MoreChatFragment extends BaseChatActionFragment {
    /**
     * Constant order matches the index cases in setFragment, so a constant's ordinal is its
     * position; MORE_LOCATION (ordinal 5) has no case there and yields no fragment.
     */
    public enum TypeMoreChat {
        MORE_EMOTICON,
        MORE_CAMERA,
        MORE_GALLERY,
        MORE_STICKER,
        MORE_CONTACT,
        MORE_LOCATION,
        MORE_VOICE
    }

    public boolean isFullExpanded;

    public ProgressBar mProgress;

    public BaseMoreFeatureFragment mMoreFragment;

    public ViewPager mViewPager;

    public TypeMoreChat mType = null;
    /**
     * -1 means no feature was requested; onActivityCreated then creates no fragment and the
     * progress bar stays as inflated.
     */
    public int position = -1;

    public static MoreChatFragment newInstance(int pos) {
        MoreChatFragment fragment = new MoreChatFragment();
        fragment.position = pos;
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // onCreateView has already run by now, so mProgress is bound when setFragment hides it.
        if (position != -1) setFragment(position);

        AppLog.tagApp().detailError("Position: " + position);
        if (mMoreFragment != null) {
            final BaseMoreFeatureFragment feature = mMoreFragment;
            // The single feature fragment is supplied to the pager through a one-page adapter.
            mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
                @Override
                public Fragment getItem(int i) {
                    return feature;
                }

                @Override
                public int getCount() {
                    return 1;
                }
            });
        }
    }

    private View getScrollableView() {
        return mMoreFragment != null ? mMoreFragment.getScrollableView() : null;
    }

    /**
     * The pager holds a single page, so the state always goes to mMoreFragment whatever index is
     * passed.
     */
    private void setExpandedStateForCurrentScrollView(int index, boolean isExpanded) {
        if (mMoreFragment != null) mMoreFragment.setExpandedStateForCurrentScrollView(isExpanded);
    }

    /**
     * Builds a new feature instance for the index, for example 3 gives a sticker fragment, while 5
     * or any value outside 0–6 falls to default and leaves mMoreFragment null, so no adapter is
     * installed. The progress bar is hidden in every case.
     */
    private void setFragment(int pos) {
        mProgress.setVisibility(View.GONE);
        switch (pos) {
            case 0:
                mMoreFragment =  EmojiFragment.newInstance();
                break;
            case 1:
                mMoreFragment = CameraFragment.newInstance();
                break;
            case 2:
                mMoreFragment = GalleryFragment.newInstance();
                break;
            case 3:
                mMoreFragment =  StickerFragment.newInstance();
                break;
            case 4:
                mMoreFragment =  ContactFragment.newInstance();
                break;
            case 6:
                mMoreFragment =  VoiceFragment.newInstance();
                break;
            default:
                mMoreFragment = null;
        }
    }

    /**
     * Returns null until onCreateView has bound the pager, even if a feature fragment already
     * exists.
     */
    public View getCurrentScrollableView() {
        if (mViewPager != null) return getScrollableView();
        else return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.app_chat_more, container, false);

        mProgress = rootView.findViewById(R.id.progress_bar);
        mViewPager = rootView.findViewById(R.id.more_feature_view_pager);

        return rootView;
    }

    /**
     * Before the view exists the call is dropped and the flag is not stored.
     */
    public void setExpandedStateForCurrentScrollView(boolean isExpanded) {
        if (mViewPager != null) {
            isFullExpanded = isExpanded;
            setExpandedStateForCurrentScrollView(mViewPager.getCurrentItem(), isExpanded);
        }
    }

    public void setSlideUp(float slideUp) {
        if (mViewPager != null && mMoreFragment != null) mMoreFragment.setSlideUp(slideUp);
    }
}
