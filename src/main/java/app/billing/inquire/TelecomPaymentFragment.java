/*
 * Hosts a two-tab screen: a ViewPager with an InquireFragment2 page and a RecentBillFragment2
 * page, under a navigation bar and two tab headers that follow the selected page. onCreateView
 * inflates and wires everything once and caches it in rootView; onResume, which runs afterwards,
 * builds the page list and adapter on the first resume only, preferring pages the child fragment
 * manager already holds. Header clicks and swipes both end in onPageSelected, which restyles the
 * headers. selectPage and refreshSecondPage need the pages to exist.
 */
package app.billing.inquire;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.electric.ui.FragmentListPagerAdapter;
import app.res2.R;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.util.ArrayList;
import java.util.List;

public class TelecomPaymentFragment extends Fragment {
    public View rootView;
    public ViewPager viewPager;
    public UIV3NavigationBar navigationBar;
    /**
     * Empty until the first onResume, then the inquiry page at index 0 and the recent-bill page at
     * index 1; refreshSecondPage relies on that order.
     */
    public List<Fragment> pages = new ArrayList<>();
    public UIV3TextView tabOneText, tabTwoText;
    public View tabOneIndicator, tabTwoIndicator;

    @Override
    public void onResume() {
        super.onResume();
        // Guards the one-time build, so later resumes keep the same pages and adapter; viewPager
        // is already set because onCreateView runs before onResume.
        if (pages.isEmpty()) {
            // New instances are made first, each given this fragment's arguments, and are kept
            // only when the child manager holds no page of that class.
            Fragment tabInquire = new InquireFragment2();
            tabInquire.setArguments(getArguments());
            Fragment tabListInvoice = new RecentBillFragment2();
            tabListInvoice.setArguments(getArguments());
            // Pages restored by the system are reused, so the list holds the pages the adapter shows.
            for (Fragment restored : getChildFragmentManager().getFragments()) {
                // If the manager holds more than one fragment of a class, the last one in its list
                // is the one kept.
                if (restored instanceof InquireFragment2) {
                    tabInquire = restored;
                } else if (restored instanceof RecentBillFragment2) {
                    tabListInvoice = restored;
                }
            }
            pages.add(tabInquire);
            pages.add(tabListInvoice);

            // The child fragment manager owns the pages because they are nested inside this
            // fragment.
            FragmentListPagerAdapter fragmentStatePagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(),
                    1, pages);
            viewPager.setAdapter(fragmentStatePagerAdapter);
            // A limit of 2 with only two pages keeps both attached, so switching tabs never
            // destroys either page.
            viewPager.setOffscreenPageLimit(2);
        }
    }

    /**
     * When the page actually changes, onPageSelected restyles the tab headers.
     */
    public void selectPage(int pos) {
        viewPager.setCurrentItem(pos);
    }

    /**
     * Must follow onResume, since pages.get(1) throws on an empty list; the refresh runs only
     * while the second page is visible.
     */
    public void refreshSecondPage() {
        if (pages.get(1).isVisible() && pages.get(1) instanceof RecentBillFragment2) {
            ((RecentBillFragment2) pages.get(1)).refreshRecent();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Later calls return the cached view, skipping inflation and listener wiring.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_evn_step_one_new_uiv3, container, false);

            navigationBar = rootView.findViewById(R.id.nbTitle);
            navigationBar.setTittle("Hóa Đơn Viễn Thông");

            navigationBar.setBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                   // The bar's back button behaves like the system back key for the hosting
                   // activity.
                   getActivity().onBackPressed();
                }
            });
            // getBoolean yields false when AUTOPAY is absent, keeping the default title; the
            // arguments bundle itself must be set.
            if(getArguments().getBoolean("AUTOPAY")){
                try {
                    // Any exception from setting the title is swallowed and the default title
                    // stays.
                    navigationBar.setTittle("Thanh Toán Tự Động");
                } catch (Exception e) {
                }
            }

            tabOneText = rootView.findViewById(R.id.tvTab1);
            tabTwoText = rootView.findViewById(R.id.tvTab2);
            tabOneIndicator = rootView.findViewById(R.id.vTab1);
            tabTwoIndicator = rootView.findViewById(R.id.vTab2);

            viewPager = rootView.findViewById(R.id.view_pager);

            // The clicked tab gets style 5, primary_500 and its indicator shown; the other gets
            // style 24, neural_500 and its indicator hidden, then the pager moves.
            rootView.findViewById(R.id.rlTab1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tabOneText.applyStyle(5);
                    tabOneText.setTextColor(getResources().getColor(R.color.primary_500));

                    tabTwoText.applyStyle(24);
                    tabTwoText.setTextColor(getResources().getColor(R.color.neural_500));

                    tabOneIndicator.setVisibility(View.VISIBLE);
                    tabTwoIndicator.setVisibility(View.GONE);

                    // setCurrentItem fires onPageSelected when the page changes, which applies the
                    // same styling again.
                    viewPager.setCurrentItem(0);
                }
            });
            rootView.findViewById(R.id.rlTab2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tabOneText.applyStyle(24);
                    tabOneText.setTextColor(getResources().getColor(R.color.neural_500));

                    tabTwoText.applyStyle(5);
                    tabTwoText.setTextColor(getResources().getColor(R.color.primary_500));

                    tabTwoIndicator.setVisibility(View.VISIBLE);
                    tabOneIndicator.setVisibility(View.GONE);

                    viewPager.setCurrentItem(1);
                }
            });

            // Keeps the headers in step with swipes and selectPage calls, not only header clicks.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Position 0 selects tab one; any other position, which with two pages can
                    // only be 1, selects tab two.
                    if(position == 0){
                        tabOneText.applyStyle(5);
                        tabOneText.setTextColor(getResources().getColor(R.color.primary_500));

                        tabTwoText.applyStyle(24);
                        tabTwoText.setTextColor(getResources().getColor(R.color.neural_500));

                        tabOneIndicator.setVisibility(View.VISIBLE);
                        tabTwoIndicator.setVisibility(View.GONE);
                    } else {
                        tabOneText.applyStyle(24);
                        tabOneText.setTextColor(getResources().getColor(R.color.neural_500));

                        tabTwoText.applyStyle(5);
                        tabTwoText.setTextColor(getResources().getColor(R.color.primary_500));

                        tabTwoIndicator.setVisibility(View.VISIBLE);
                        tabOneIndicator.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });


        }


        return rootView;

    }
}
