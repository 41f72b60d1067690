/*
 * Hosts three tab pages, built by TabAdapter as movie, clip and music fragments, in a
 * CustomViewPager, and opens a news detail screen on a news click. loadData derives size fields
 * from the screen width, shows the main view, links the progress dialog to StatusViewModel's
 * visible flag, watches the scroll view for reaching its end, then wires the pager and tabs.
 * setupTabs must run after setupWithViewPager, because only then do the three tabs exist.
 */
package com.briveren.tnvn.ui.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.briveren.tnvn.R;
import com.briveren.tnvn.model.ContentItemNews;
import com.briveren.tnvn.model.TitleItemNews;
import com.briveren.tnvn.ui.activity.NewsTextDetailActivity;
import com.briveren.tnvn.utils.widgets.CustomViewPager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.fragment.FragmentHomeUIV3;

import app.util.AppHelper;
import androidx.fragment.app.FragmentStatePagerAdapter;
import app.ui.base.ScrollableFragment;
import app.ui.callback.NewsItemListener;
import app.ui.callback.TitleItemListener;
import app.viewmodel.StatusViewModel;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

public class UtilitiFragment extends ScrollableFragment implements TitleItemListener, NewsItemListener {

    public CustomViewPager mPager;
    public TabLayout tabMedia;

    public TabAdapter pagerAdapter;
    public StatusViewModel viewModel;
    public int screenWidth, videoHeight, posterHeight, tabWidth;

    public int scrollPage = 0;

    public Boolean canLoadMore = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_utilities;
    }

    @Override
    public void onHidden() {

    }

    @Override
    public void loadData() {
        // Starts closed; the scroll listener only advances scrollPage while this is true and
        // closes it again each time.
        canLoadMore = false;
        DisplayMetrics displaymetrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenWidth = displaymetrics.widthPixels;
        int screenHeight = screenWidth * 9 / 16;
        // Half the screen width minus 40, e.g. 1080 gives 500.
        tabWidth = screenWidth / 2 - 40;
        posterHeight = AppHelper.computeRatioSum(tabWidth, 2, 3, screenWidth, -200, 2);
        videoHeight = AppHelper.computeRatioSum(posterHeight, 9, 16, screenWidth, -250, 2);
        int errorHeight = videoHeight * 9 / 16;

        showMainView();
        viewModel = new ViewModelProvider(this).get(StatusViewModel.class);
        viewModel.getVisible().observe(this, visible -> {
            if (visible) {
                showProgressDialog();
            } else {
                hideProgressDialog();
            }
        });

        scrollView2.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Bottom of the last child minus the bottom edge of the visible area; e.g. child
            // bottom 3000, height 1800 and scrollY 1200 give 0, so a value of zero or less means
            // the end is in view.
            int bottomDetector = scrollView2.getChildAt(scrollView2.getChildCount() - 1).getBottom() - (scrollView2.getHeight() + scrollView2.getScrollY()); //calculate the scroll view
            if (bottomDetector <= 0 && canLoadMore) {
                scrollPage++;
                canLoadMore = false;
            }
        });

        pagerAdapter = new TabAdapter(getChildFragmentManager());
        mPager.setPagingEnabled(false);
        mPager.setAdapter(pagerAdapter);
        mPager.setScrollDuration(300);
        // setupWithViewPager creates one tab per page from getCount, with titles from
        // getPageTitle, which are null here, so setupTabs supplies the labels.
        tabMedia.setupWithViewPager(mPager);

        setupTabs();
    }

    public void setupTabs() {
        if (tabMedia != null) {
            // Relies on exactly three tabs from TabAdapter; a missing index would make getTabAt
            // return null and throw.
            TabLayout.Tab firstTab = tabMedia.getTabAt(0);
            firstTab.setCustomView(createTabView(getString(R.string.entertainment_fim)));

            TabLayout.Tab secondTab = tabMedia.getTabAt(1);
            secondTab.setCustomView(createTabView(getString(R.string.entertainment_clip)));

            TabLayout.Tab thirdTab = tabMedia.getTabAt(2);
            thirdTab.setCustomView(createTabView(getString(R.string.entertainment_music)));

            tabMedia.getTabAt(0).view.setVisibility(View.VISIBLE);
            tabMedia.getTabAt(1).view.setVisibility(View.VISIBLE);
            tabMedia.getTabAt(2).view.setVisibility(View.VISIBLE);

            tabMedia.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Jumps to the page without the smooth-scroll animation.
                    mPager.setCurrentItem(tab.getPosition(), false);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }
            });
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final View createTabView(String tabName) {
        // Inflated without a parent, so layout params on the root of custom_tab_entertainment are
        // not applied.
        View tabView = LayoutInflater.from(getContext()).inflate(R.layout.custom_tab_entertainment, null);
        TextView txt_name = tabView.findViewById(R.id.tvTitleTab);
        txt_name.setText(tabName);
        return tabView;
    }

    @Override
    public void onTitleItemClick(TitleItemNews titleItem, int pageType) {

    }

    @Override
    public void onNewsClick(ContentItemNews item) {
        Intent intent = new Intent(getContext(), NewsTextDetailActivity.class);
        intent.putExtra("KEY_NEWS_DETAIL", item);
        startActivity(intent);
        overrideSlideTransition();
    }

    /**
     * Maps position 0 to MovieFragment, 1 to ClipFragment and any other position to MusicFragment.
     */
    public static class TabAdapter extends FragmentStatePagerAdapter {
        public int scrollY;
        public TabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            if (position == 0) {
                fragment = MovieFragment.newInstance();
            }  else if (position == 1) {
                fragment = ClipFragment.newInstance();
            } else {
                fragment = MusicFragment.newInstance();
            }
            // Pages from the payment SDK get no scroll arguments
            if(scrollY >= 0) {
                if (fragment instanceof FragmentHomeUIV3) {
                }
                else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("ARG_SCROLL_Y", scrollY);
                    fragment.setArguments(bundle);
                }
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Null titles leave tab text empty; the custom tab views carry the labels.
            return null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The value from super is ignored; the inherited rootView is returned.
        return rootView;
    }
}
