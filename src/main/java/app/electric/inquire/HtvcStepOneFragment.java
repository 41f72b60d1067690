/*
 * Builds the HTVC screen as two tabs over a view pager: an inquiry page and a recent-reminders
 * page, both given this fragment's arguments. onCreateView inflates the layout only once and keeps
 * it in rootView. It resolves the service's HomeItem from the "DATA" argument or, failing that,
 * from the stored service config. onResume runs after onCreateView, so viewPager is already set
 * when it creates the two pages and the adapter, which it does only while the page list is empty.
 * Tab taps and swipes both restyle the tab headers so the highlighted tab always matches the page
 * shown.
 */
package app.electric.inquire;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.core.notify.store.AppPreferences;
import app.electric.ui.FragmentListPagerAdapter;
import app.res2.AppResources;
import app.util.AppHelper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.util.ArrayList;
import java.util.List;

public class HtvcStepOneFragment extends Fragment {


    /**
     * Kept across view re-creation so the layout, listeners and pager are built only once for each
     * fragment instance.
     */
    public View rootView;
    public UIV3NavigationBar navigationBar;
    public UIV3TextView tabTitle1;
    public UIV3TextView tabTitle2;
    public View tabIndicator1;
    public View tabIndicator2;
    public ViewPager viewPager;
    /**
     * Filled once by onResume. Index 0 is the inquiry page and index 1 the reminders page, and
     * refreshBillList relies on that order.
     */
    public List<Fragment> pages = new ArrayList<>();
    public AppPreferences htvcStore;
    public HomeItem homeItem;

    @Override
    public void onResume() {
        super.onResume();
        // Any later resume keeps the existing pages and the adapter already set on the retained
        // pager, so no duplicate pages are created.
        if (pages.isEmpty()) {
            Fragment inquireFragment = new ElectricInquireFragment();
            inquireFragment.setArguments(getArguments());
            RecentRemindFragment remindFragment = new RecentRemindFragment();
            remindFragment.setArguments(getArguments());
            // The reminders page gets a navigator that holds a reference back to this fragment.
            remindFragment.setNavigator(new HtvcFragmentCallback(this));
            pages.add(inquireFragment);
            pages.add(remindFragment);
            // The child fragment manager ties the pages to this fragment rather than to the
            // activity.
            FragmentListPagerAdapter viewPagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), 1, pages);
            viewPager.setAdapter(viewPagerAdapter);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Recreated on every call, even when the retained view is returned unchanged.
        htvcStore = new AppPreferences(getContext());
        if (rootView == null) {
            rootView = inflater.inflate(AppResources.LayoutRes.fragment_htvc_step_one_new_uiv3, container, false);
            // app bar
            navigationBar = rootView.findViewById(AppResources.ViewIds.nbTitle);
            navigationBar.setTittle("Truyền Hình HTVC");
            navigationBar.setBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back on the bar acts like the system back button for the hosting activity.
                    getActivity().onBackPressed();
                }
            });
            // This throws if there are no arguments or the stored value is not a HomeItem. Either
            // case leaves homeItem null, so the config lookup below runs.
            try {
                homeItem = (HomeItem) getArguments().getSerializable("DATA");
            } catch (Exception e) {
                // no item passed; it is looked up in the service config below
            }
            if (homeItem == null) {
                ConfigServiceResponse configServiceResponse = AppHelper
                        .newConfigServiceHelper()
                        .fromJson(htvcStore.getConfigService(), ConfigServiceResponse.class);

                for (ServiceGroup group : configServiceResponse.getListServiceGroup()) {
                    if (group.getListService() != null && group.getListService().size() > 0) {
                        for (ServiceConfig serviceConfig : group.getListService()) {
                            // The service code matches case-insensitively and the loop does not
                            // stop at a match, so if several groups list HTVC, the last one found
                            // wins.
                            if (serviceConfig.getServiceCode().equalsIgnoreCase("HTVC")) {
                                homeItem = new HomeItem(serviceConfig.getImgUrl(), serviceConfig.getServiceName(), serviceConfig.getServiceCode());
                                homeItem.setConfig(serviceConfig.getConfig());
                                homeItem.setSubGroupId(serviceConfig.getSubGroupId());
                                homeItem.setSubGroupName(serviceConfig.getSubGroupName());
                                homeItem.setSubGroupPriority(serviceConfig.getSubGroupPriority());
                            }
                        }
                    }
                }
            }
            // view pager control
            tabTitle1 = rootView.findViewById(AppResources.ViewIds.tvTab1);
            tabTitle2 = rootView.findViewById(AppResources.ViewIds.tvTab2);
            tabIndicator1 = rootView.findViewById(AppResources.ViewIds.vTab1);
            tabIndicator2 = rootView.findViewById(AppResources.ViewIds.vTab2);
            viewPager = rootView.findViewById(AppResources.ViewIds.view_pager);

            // A tab tap gives the chosen tab style 5 and the primary color, and the other tab
            // style 24 and the neutral color. It then shows only the chosen indicator and switches
            // the page.
            rootView.findViewById(AppResources.ViewIds.rlTab1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tabTitle1.applyStyle(5);
                    tabTitle1.setTextColor(getResources().getColor(AppResources.ColorResources.primary_500));
                    tabTitle2.applyStyle(24);
                    tabTitle2.setTextColor(getResources().getColor(AppResources.ColorResources.neural_500));
                    tabIndicator1.setVisibility(View.VISIBLE);
                    tabIndicator2.setVisibility(View.GONE);
                    viewPager.setCurrentItem(0);
                }
            });

            rootView.findViewById(AppResources.ViewIds.rlTab2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tabTitle1.applyStyle(24);
                    tabTitle1.setTextColor(getResources().getColor(AppResources.ColorResources.neural_500));
                    tabTitle2.applyStyle(5);
                    tabTitle2.setTextColor(getResources().getColor(AppResources.ColorResources.primary_500));
                    tabIndicator2.setVisibility(View.VISIBLE);
                    tabIndicator1.setVisibility(View.GONE);
                    viewPager.setCurrentItem(1);
                }
            });

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Repeats the tab-tap styling so a swipe also updates the headers. Any
                    // position other than 0 is treated as the second tab.
                    if (position == 0) {
                        tabTitle1.applyStyle(5);
                        tabTitle1.setTextColor(getResources().getColor(AppResources.ColorResources.primary_500));
                        tabTitle2.applyStyle(24);
                        tabTitle2.setTextColor(getResources().getColor(AppResources.ColorResources.neural_500));
                        tabIndicator1.setVisibility(View.VISIBLE);
                        tabIndicator2.setVisibility(View.GONE);
                    } else {
                        tabTitle1.applyStyle(24);
                        tabTitle1.setTextColor(getResources().getColor(AppResources.ColorResources.neural_500));
                        tabTitle2.applyStyle(5);
                        tabTitle2.setTextColor(getResources().getColor(AppResources.ColorResources.primary_500));
                        tabIndicator2.setVisibility(View.VISIBLE);
                        tabIndicator1.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
        return rootView;
    }

    /**
     * Refreshes the reminders page only while it is visible. If called before onResume has filled
     * pages, get(1) throws IndexOutOfBoundsException.
     */
    public void refreshBillList(){
        if (pages.get(1).isVisible()){
            if (pages.get(1) instanceof RecentRemindFragment){
                ((RecentRemindFragment)pages.get(1)).refreshRemind();
            }
        }
    }

}
