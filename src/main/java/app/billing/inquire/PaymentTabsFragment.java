/*
 * Hosts a two-page pager with an inquiry page and a reminder page, under a navigation bar and two
 * tab headers. onCreateView inflates the layout once, caches the views and wires the tab clicks
 * and page changes. onResume builds the pages only while the list is empty, and both pages take
 * this fragment's arguments. Tab clicks, selectTab and swipes all move the pager, and each page
 * change restyles the labels and indicators so the header follows the page. refreshSecondTab
 * reaches the reminder page through the pages list.
 */
package app.billing.inquire;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.util.ArrayList;
import java.util.List;

import app.electric.ui.FragmentListPagerAdapter;
import app.res2.ColorResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;

/**
 * Fragment của phần thanh toán hoá đơn
 */
public class PaymentTabsFragment extends Fragment {

    /**
     * Filled once in onResume. Index 0 is the inquiry page and index 1 the reminder page, which
     * refreshSecondTab relies on.
     */
    public List<Fragment> pages; // Các trang của ViewPager
    public ViewPager viewPager;
    public View rootView;
    public UIV3NavigationBar tabBar;
    public View tab1Indicator;
    public View tab2Indicator;
    public UIV3TextView tab1Label;
    public UIV3TextView tab2Label;

    /**
     * Starts empty so that onResume can tell a first display from a later resume.
     */
    public PaymentTabsFragment(){
        this.pages = new ArrayList<>();
    }


    /**
     * Tạo các trang ở lần hiển thị đầu tiên
     */
    @Override
    public void onResume() {
        super.onResume();


        // Keeps pages from being added again on every resume. After the first pass the list holds
        // two entries and the adapter stays in place.
        if (pages.isEmpty()) {

            InquireFragment4 inquireFragment = new InquireFragment4();
            // Both pages are given this fragment's own arguments Bundle, the same one read in
            // onCreateView for the AUTOPAY flag.
            Bundle inquireBundle = getArguments();
            inquireFragment.setArguments(inquireBundle);

            RecentRemindFragment recentFragment = new RecentRemindFragment();
            Bundle remindBundle = getArguments();
            recentFragment.setArguments(remindBundle);

            pages.add(inquireFragment);
            pages.add(recentFragment);

            // The child fragment manager nests the two pages under this fragment's lifecycle
            // rather than the activity's.
            FragmentListPagerAdapter pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(),
                    1, pages);

            // Relies on onCreateView having assigned viewPager, which the fragment lifecycle runs
            // before onResume.
            this.viewPager.setAdapter(pagerAdapter);
            // With only two pages, an offscreen limit of 2 keeps both alive whichever is shown, so
            // switching tabs does not rebuild them.
            this.viewPager.setOffscreenPageLimit(2);
        }
    }



    /**
     * Chắc rằng pager tương tác với đúng label indicator khi lật trang
     */
    private void handlePagerListener() {
        // Xử lý chạm vào mục 1
        rootView.findViewById(ViewIds.rlTab1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selected tab gets style 5 and the primary colour, and the other tab gets
                // style 24 and the neutral colour. onPageSelected uses the same pairs.
                tab1Label.applyStyle(5);
                tab1Label.setTextColor(getResources().getColor(ColorResources.primary_500));
                tab2Label.applyStyle(24);
                tab2Label.setTextColor(getResources().getColor(ColorResources.neural_500));
                tab1Indicator.setVisibility(View.VISIBLE);
                tab2Indicator.setVisibility(View.GONE);
                // When this changes the page, onPageSelected also fires and applies the same
                // styling again.
                viewPager.setCurrentItem(0);
            }
        });

        // Xử lý chạm vào mục 2
        rootView.findViewById(ViewIds.rlTab2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tab1Label.applyStyle(24);
                tab1Label.setTextColor(getResources().getColor(ColorResources.neural_500));
                tab2Label.applyStyle(5);
                tab2Label.setTextColor(getResources().getColor(ColorResources.primary_500));
                tab2Indicator.setVisibility(View.VISIBLE);
                tab1Indicator.setVisibility(View.GONE);
                viewPager.setCurrentItem(1);
            }
        });

        // Lật trang thì phải phản hồi đầu vào liền
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                // Any position other than 0 is treated as the second tab; with two pages that is
                // position 1.
                if (position == 0) {
                    tab1Label.applyStyle(5);
                    tab1Label.setTextColor(getResources().getColor(ColorResources.primary_500));
                    tab2Label.applyStyle(24);
                    tab2Label.setTextColor(getResources().getColor(ColorResources.neural_500));
                    tab1Indicator.setVisibility(View.VISIBLE);
                    tab2Indicator.setVisibility(View.GONE);
                }
                else {
                    tab1Label.applyStyle(24);
                    tab1Label.setTextColor(getResources().getColor(ColorResources.neural_500));
                    tab2Label.applyStyle(5);
                    tab2Label.setTextColor(getResources().getColor(ColorResources.primary_500));
                    tab2Indicator.setVisibility(View.VISIBLE);
                    tab1Indicator.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }

    /**
     * Chọn tab
     * @param index: Vị trí đang chọn
     */
    public void selectTab(int index) {

        // Only moves the pager. The header styling follows through the page change listener wired
        // in handlePagerListener.
        this.viewPager.setCurrentItem(index);

    }

    /**
     * Tải lại danh sách nhắc nhở
     */
    public void refreshSecondTab(){
        // Refreshes only while the second page is visible, so a hidden page is skipped. Must be
        // called after onResume has filled the list, or get(1) throws an
        // IndexOutOfBoundsException.
        if(pages.get(1).isVisible() && pages.get(1) instanceof  RecentRemindFragment){
            ((RecentRemindFragment)pages.get(1)).refreshRemindList();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates and wires the views only on the first call. Later calls return the cached root,
        // so the listeners are never attached twice.
        if (rootView == null) {
            rootView = inflater.inflate(LayoutRes.fragment_evn_step_one_new_uiv3, container, false);

            tabBar = (UIV3NavigationBar) rootView.findViewById(ViewIds.nbTitle);
            tabBar.setTittle("");

            tabBar.setBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The back button hands off to the host activity's own back handling.
                    getActivity().onBackPressed();
                }
            });

            // getArguments must be non-null here. getBoolean returns false when the AUTOPAY key is
            // absent.
            if (getArguments().getBoolean("AUTOPAY"))
                try {
                    tabBar.setTittle("");
                } catch (Exception e) {
                }

            tab1Label = rootView.findViewById(ViewIds.tvTab1);
            tab2Label = rootView.findViewById(ViewIds.tvTab2);

            tab1Indicator = rootView.findViewById(ViewIds.vTab1);
            tab2Indicator = rootView.findViewById(ViewIds.vTab2);

            viewPager = rootView.findViewById(ViewIds.view_pager);

            // Wiring uses the labels, indicators and pager found just above, so it has to come
            // after those lookups.
            handlePagerListener();


        }
        return rootView;
    }

}
