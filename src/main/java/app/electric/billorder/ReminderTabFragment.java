/*
 * Hosts a two-page ViewPager with a custom tab header. Page 0 is ElectricInquiryFragment and page
 * 1 is RecentRemindFragment, and both receive this fragment's arguments. onCreateView inflates and
 * wires the header once and caches the root. onResume then builds the page list and adapter on its
 * first run, which needs viewPager to be set by onCreateView. Header clicks and swipes end in the
 * same restyling, and child pages reach back through selectTab, as RecentRemindFragment does to
 * jump to page 0.
 */
package app.electric.billorder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.util.ArrayList;
import java.util.List;

import app.electric.ui.FragmentListPagerAdapter;
import app.res2.AppResources;

public class ReminderTabFragment extends Fragment {
    public View mRootView;
    public UIV3NavigationBar nbTitle;
    public UIV3TextView tvTab1, tvTab2;
    public View vTab1, vTab2;
    public ViewPager viewPager;
    /**
     * Filled once in onResume; indexes 0 and 1 match the pager positions used by selectTab and
     * refreshRecent.
     */
    public List<Fragment> fragmentList = new ArrayList<>();

    @Override
    public void onResume() {
        super.onResume();

        // The guard keeps pages and adapter from being rebuilt on every resume. Pages are added
        // through getChildFragmentManager, which nests them under this fragment, so
        // RecentRemindFragment can find this fragment with getParentFragment.
        if (fragmentList.isEmpty()) {
            Fragment fragmentHandle = new ElectricInquiryFragment();
            fragmentHandle.setArguments(getArguments());
            Fragment fragmentRecent = new RecentRemindFragment();
            fragmentRecent.setArguments(getArguments());
            fragmentList.add(fragmentHandle);
            fragmentList.add(fragmentRecent);

            FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getChildFragmentManager(), 1, fragmentList);
            viewPager.setAdapter(adapter);
        }
    }

    /**
     * A change of page fires onPageSelected, so the header styling follows without extra work
     * here.
     */
    public void selectTab(int position) {
        viewPager.setCurrentItem(position);
    }

    /**
     * Reloads page 1 only while it is on screen. fragmentList.get(1) needs onResume to have filled
     * the list first, or it throws IndexOutOfBoundsException.
     */
    public void refreshRecent() {
        if (fragmentList.get(1).isVisible() && fragmentList.get(1) instanceof RecentRemindFragment) {
            ((RecentRemindFragment) fragmentList.get(1)).reloadRecent();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate and wire once; a recreated view reuses the cached root along with its listeners.
        if (mRootView == null) {
            mRootView = inflater.inflate(AppResources.LayoutRes.fragment_evn_step_one_new_uiv3, container, false);
            nbTitle = mRootView.findViewById(AppResources.ViewIds.nbTitle);
            nbTitle.setTittle("");
            nbTitle.setBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });

            tvTab1 = mRootView.findViewById(AppResources.ViewIds.tvTab1);
            tvTab2 = mRootView.findViewById(AppResources.ViewIds.tvTab2);
            vTab1 = mRootView.findViewById(AppResources.ViewIds.vTab1);
            vTab2 = mRootView.findViewById(AppResources.ViewIds.vTab2);

            viewPager = mRootView.findViewById(AppResources.ViewIds.view_pager);
            // The selected tab gets style 5, the primary colour and its underline view. The other
            // tab gets style 24, the neutral colour and a hidden underline. The pager then moves
            // to the matching page.
            mRootView.findViewById(AppResources.ViewIds.rlTab1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tvTab1.applyStyle(5);
                    tvTab1.setTextColor(getResources().getColor(AppResources.ColorResources.primary_500));
                    tvTab2.applyStyle(24);
                    tvTab2.setTextColor(getResources().getColor(AppResources.ColorResources.neural_500));
                    vTab1.setVisibility(View.VISIBLE);
                    vTab2.setVisibility(View.GONE);
                    viewPager.setCurrentItem(0);
                }
            });

            mRootView.findViewById(AppResources.ViewIds.rlTab2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tvTab1.applyStyle(24);
                    tvTab1.setTextColor(getResources().getColor(AppResources.ColorResources.neural_500));
                    tvTab2.applyStyle(5);
                    tvTab2.setTextColor(getResources().getColor(AppResources.ColorResources.primary_500));
                    vTab2.setVisibility(View.VISIBLE);
                    vTab1.setVisibility(View.GONE);
                    viewPager.setCurrentItem(1);
                }
            });

            // Applies the same styling as the header clicks when the user swipes: position 0
            // highlights tab 1, and any other position highlights tab 2.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    if (position == 0) {
                        tvTab1.applyStyle(5);
                        tvTab1.setTextColor(getResources().getColor(AppResources.ColorResources.primary_500));
                        tvTab2.applyStyle(24);
                        tvTab2.setTextColor(getResources().getColor(AppResources.ColorResources.neural_500));
                        vTab1.setVisibility(View.VISIBLE);
                        vTab2.setVisibility(View.GONE);
                    } else {
                        tvTab1.applyStyle(24);
                        tvTab1.setTextColor(getResources().getColor(AppResources.ColorResources.neural_500));
                        tvTab2.applyStyle(5);
                        tvTab2.setTextColor(getResources().getColor(AppResources.ColorResources.primary_500));
                        vTab2.setVisibility(View.VISIBLE);
                        vTab1.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

        return mRootView;
    }
}
