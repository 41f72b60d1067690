/*
 * Two-tab screen: a navigation bar, two tab headers with indicators, and a ViewPager holding a
 * PostpaidInquireFragment page and a RecentBillFragment4 page. onCreateView inflates the layout
 * and wires the views once, caching rootView so later calls reuse them. onResume builds the pages
 * and adapter only the first time, so it relies on onCreateView having already set viewPager.
 * Header clicks and swipes apply the same styling, so the headers follow the page however it
 * changes. refreshAutoPayPage reloads the second page's bills when that page is visible.
 */
package app.billing.inquire;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.electric.ui.FragmentListPagerAdapter;
import app.res2.ColorResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.util.ArrayList;
import java.util.List;

public class BillPaymentTabsFragment extends Fragment {

    /**
     * Cached inflated layout; non-null means the views below are already found and their listeners
     * set.
     */
    public View rootView;

    public UIV3NavigationBar app_nav_bar_uiv3;
    public UIV3TextView tabTitle1, tabTitle2;
    public View indicator1, indicator2;
    public ViewPager viewPager;

    /**
     * Pages behind the pager: index 0 is the inquiry page and index 1 the recent-bill page once
     * onResume has filled the list. Empty means the adapter has not been built yet.
     */
    public List<Fragment> pages = new ArrayList<>();

    @Override
    public void onResume() {
        super.onResume();
        // Keeps the pages and adapter from being rebuilt on every resume; without it each resume
        // would append two more fragments to the list.
        if (pages.isEmpty()) {
            Fragment assignNumBill = new PostpaidInquireFragment();
            // Both pages are given this fragment's arguments, so they see the same AUTOPAY flag
            // and other values.
            assignNumBill.setArguments(getArguments());

            Fragment myBill = new RecentBillFragment4();
            myBill.setArguments(getArguments());

            pages.add(assignNumBill);
            pages.add(myBill);
            // The child fragment manager ties the pages to this fragment's lifecycle rather than
            // the activity's.
            FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getChildFragmentManager(), 1, pages);
            viewPager.setAdapter(adapter);

            // A limit of 2 keeps both pages alive while either one is shown, so switching tabs
            // does not recreate them.
            viewPager.setOffscreenPageLimit(2);
        }
    }

    /**
     * Switches the pager to the given index; with two pages the valid values are 0 and 1.
     * onCreateView must have set viewPager first.
     */
    public void setCurrentPage(int int1) {
        viewPager.setCurrentItem(int1);
    }

    /**
     * Reloads recent bills only when the second page is visible and is a RecentBillFragment4.
     * onResume must have filled pages first, because get(1) on an empty list throws
     * IndexOutOfBoundsException.
     */
    public void refreshAutoPayPage() {
        if(pages.get(1).isVisible()) {
            if (pages.get(1) instanceof RecentBillFragment4) {
                ((RecentBillFragment4) pages.get(1)).loadRecentBills();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are found and listeners attached only on the first call; later calls return the
        // cached rootView, so the page-change listener is never added twice.
        if (rootView == null) {
            rootView = inflater.inflate(LayoutRes.fragment_evn_step_one_new_uiv3, container, false);

            app_nav_bar_uiv3 = rootView.findViewById(ViewIds.nbTitle);
            app_nav_bar_uiv3.setTittle("");
            app_nav_bar_uiv3.setBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });

            // Reading the AUTOPAY flag requires that arguments were set on this fragment; a null
            // getArguments would fail here.
            if(getArguments().getBoolean("AUTOPAY")){
                try {
                    app_nav_bar_uiv3.setTittle("");
                }catch (Exception e){

                }
            }

            tabTitle1 = rootView.findViewById(ViewIds.tvTab1);
            tabTitle2 = rootView.findViewById(ViewIds.tvTab2);
            indicator1 = rootView.findViewById(ViewIds.vTab1);
            indicator2 = rootView.findViewById(ViewIds.vTab2);
            viewPager = rootView.findViewById(ViewIds.view_pager);

            // Tapping the first header gives it style 5 and the primary color, gives the second
            // style 24 and the neutral color, shows only the first indicator and moves the pager
            // to page 0.
            rootView.findViewById(ViewIds.rlTab1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tabTitle1.applyStyle(5);
                    tabTitle1.setTextColor(getResources().getColor(ColorResources.primary_500));
                    tabTitle2.applyStyle(24);
                    tabTitle2.setTextColor(getResources().getColor(ColorResources.neural_500));
                    indicator1.setVisibility(View.VISIBLE);
                    indicator2.setVisibility(View.GONE);
                    viewPager.setCurrentItem(0);
                }
            });

            // Mirror of the first header's handler, selecting page 1.
            rootView.findViewById(ViewIds.rlTab2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tabTitle1.applyStyle(24);
                    tabTitle1.setTextColor(getResources().getColor(ColorResources.neural_500));
                    tabTitle2.applyStyle(5);
                    tabTitle2.setTextColor(getResources().getColor(ColorResources.primary_500));
                    indicator2.setVisibility(View.VISIBLE);
                    indicator1.setVisibility(View.GONE);
                    viewPager.setCurrentItem(1);
                }
            });

            // Swipes also reach onPageSelected, so the headers match the page even when the user
            // never taps them. The scroll callbacks are left empty.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                }


                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }


                @Override
                public void onPageSelected(int position) {
                    // Any position other than 0 is styled as the second tab; this holds while the
                    // pager has two pages.
                    if (position == 0) {
                        tabTitle1.applyStyle(5);
                        tabTitle1.setTextColor(getResources().getColor(ColorResources.primary_500));
                        tabTitle2.applyStyle(24);
                        tabTitle2.setTextColor(getResources().getColor(ColorResources.neural_500));
                        indicator1.setVisibility(View.VISIBLE);
                        indicator2.setVisibility(View.GONE);
                    } else {
                        tabTitle1.applyStyle(24);
                        tabTitle1.setTextColor(getResources().getColor(ColorResources.neural_500));
                        tabTitle2.applyStyle(5);
                        tabTitle2.setTextColor(getResources().getColor(ColorResources.primary_500));
                        indicator2.setVisibility(View.VISIBLE);
                        indicator1.setVisibility(View.GONE);
                    }
                }
            });
        }

        return rootView;
    }
}
