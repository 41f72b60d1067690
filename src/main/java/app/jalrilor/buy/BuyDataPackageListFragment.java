/*
 * Builds the tabbed list of packages that the entered number may buy. onCreateView inflates the
 * view once and links the tab strip and the ViewPager in both directions. onResume then runs a
 * single time: it takes the eligible package names from the "data" argument and looks them up in
 * the configuration held by the host activity. It groups their periods by period type and creates
 * one BuyDataStepTwoFragment page per type. Tabs are ordered numerically by period type and titled
 * with the period text of the first detail seen for that type.
 */
package app.jalrilor.buy;


import androidx.fragment.app.FragmentManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.jalrilor.GetAndCheckPackageResponseData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.jalrilor.GetJalriLorConfigAllData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.jalrilor.GetJalriLorConfigData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.jalrilor.GetJalriLorConfigDataDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.jalrilor.UIV3BuyJalriLorActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TabLayout;

import androidx.fragment.app.FragmentStatePagerAdapter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.res2.AppResources;

public class BuyDataPackageListFragment extends Fragment {

    public View rootView;
    public UIV3TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Set on the first onResume, so the tabs are built only once; later resumes, such as returning
     * from a page pushed on top, keep the existing adapter.
     */
    public boolean loaded = false;

    @Override
    public void onResume() {
        super.onResume();
        if(loaded)
            return;
        loaded = true;
        // The cast requires the host to be UIV3BuyJalriLorActivity; any other host throws
        // ClassCastException here. A missing configuration or argument leaves the pager empty, and
        // because loaded is already true, it is not retried.
        GetJalriLorConfigAllData allData = ((UIV3BuyJalriLorActivity)getActivity()).getAllData();
        GetAndCheckPackageResponseData responseData = (GetAndCheckPackageResponseData) getArguments().getSerializable("data");
        if(allData == null || responseData == null)
            return;
        String phone = getArguments().getString("phone");
        // Holds either one package name or a comma-separated list of names, as returned by the
        // check request sent from the step-one screen.
        String pack = responseData.getPack();
        // Period types in the order they are first seen; they are sorted later to give the tab
        // order.
        List<String> tabNumbers = new ArrayList<>();
        List<String> fragmentTitles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        // Periods of the eligible packages grouped by period type; each type becomes one tab
        Map<String,ArrayList<GetJalriLorConfigDataDetail>> packages = new HashMap<>();
        // Tab title for each period type, taken from the getPeriod text of the first detail of
        // that type.
        Map<String, String> stringMap = new HashMap<>();
        // Each listed name is trimmed and compared case-insensitively with the configured names,
        // so "a, B" matches configs named "A" and "b". A name listed twice adds its periods twice.
        if(pack.contains(",")){
            String[] packArr = pack.split(",");
            for(int i=0;i<packArr.length;i++){
                for(GetJalriLorConfigData configData : allData.getData()){
                    if(configData.getName().equalsIgnoreCase(packArr[i].trim())) {
                        for(GetJalriLorConfigDataDetail dataDetail : configData.getPeriods()) {
                            String periodType = dataDetail.getPeriod_type();
                            // Details with no period type are not placed in any tab.
                            if(TextUtils.isEmpty(periodType))
                                continue;
                            ArrayList<GetJalriLorConfigDataDetail> dataList = null;
                            if(packages.containsKey(periodType)){
                                dataList = packages.get(periodType);
                                if(dataList == null){
                                    dataList = new ArrayList<>();
                                    packages.put(periodType,dataList);
                                    stringMap.put(periodType,dataDetail.getPeriod());
                                    tabNumbers.add(periodType);
                                }
                            }else{
                                dataList = new ArrayList<>();
                                packages.put(periodType,dataList);
                                stringMap.put(periodType,dataDetail.getPeriod());
                                tabNumbers.add(periodType);
                            }
                            // Copies the config's name and description onto each detail, so the
                            // pages and the confirm screen can show the package name from the
                            // detail alone.
                            dataDetail.setName(configData.getName());
                            dataDetail.setDescription(configData.getDescription());
                            dataList.add(dataDetail);
                        }
                    }
                }
            }
        }else{
            // Same grouping as the branch above, for a single package name.
            for(GetJalriLorConfigData configData : allData.getData())
                if(configData.getName().equalsIgnoreCase(pack.trim())) {
                    for(GetJalriLorConfigDataDetail dataDetail : configData.getPeriods()) {
                        String periodType = dataDetail.getPeriod_type();
                        if(TextUtils.isEmpty(periodType))
                            continue;
                        ArrayList<GetJalriLorConfigDataDetail> dataList = null;
                        if(packages.containsKey(periodType)){
                            dataList = packages.get(periodType);
                            if(dataList == null){
                                dataList = new ArrayList<>();
                                packages.put(periodType,dataList);
                                stringMap.put(periodType,dataDetail.getPeriod());
                                tabNumbers.add(periodType);
                            }
                        }else{
                            dataList = new ArrayList<>();
                            packages.put(periodType,dataList);
                            stringMap.put(periodType,dataDetail.getPeriod());
                            tabNumbers.add(periodType);
                        }
                        dataDetail.setName(configData.getName());
                        dataDetail.setDescription(configData.getDescription());
                        dataList.add(dataDetail);
                    }
            }
        }
        // Sorts numerically, so types "30", "7" and "1" give tabs "1", "7", "30" rather than the
        // string order "1", "30", "7". A non-numeric type throws NumberFormatException.
        Collections.sort(tabNumbers, new PeriodComparator());
        int count = 0;
        // fragments and fragmentTitles are filled together, so the same index gives a page and its
        // tab title.
        for(String number : tabNumbers){
            ArrayList<GetJalriLorConfigDataDetail> dataList = packages.get(number);
            if(dataList.size() > 0) {
                count++;
                Bundle bundle = new Bundle();
                String map = stringMap.get(number);
                bundle.putString("phone", phone);
                // The page receives the whole list of details for this period type under "data",
                // plus the phone for the later steps.
                bundle.putSerializable("data", packages.get(number));
                fragmentTitles.add(map);
                Fragment fragment = new BuyDataStepTwoFragment();
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
        }
        // Keeps every page alive, so switching tabs never rebuilds one; ViewPager raises values
        // below 1 to 1.
        viewPager.setOffscreenPageLimit(count);
        // Behavior 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page reaches
        // the resumed state. Using the child fragment manager ties the pages to this fragment's
        // lifecycle.
        PackagePagerAdapter mPackagePagerAdapter = new PackagePagerAdapter(getChildFragmentManager(), 1, fragments, fragmentTitles);
        viewPager.setAdapter(mPackagePagerAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Built once and reused. onResume depends on viewPager being assigned here, which holds
        // because onCreateView runs before onResume.
        if (rootView == null) {
            rootView = inflater.inflate(AppResources.LayoutRes.fragment_buy_vnp_data_step_two,container,false);
            UIV3NavigationBar navigationBar = rootView.findViewById(AppResources.ViewIds.nbTitle);
            navigationBar.setTittle("Gói Cước VinaPhone");
            navigationBar.setBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });

            viewPager = (ViewPager) rootView.findViewById(AppResources.ViewIds.tag_top_viewpager);
            tabLayout = (UIV3TabLayout) rootView.findViewById(AppResources.ViewIds.tab_layout);

            // setupWithViewPager creates the tabs from the adapter's page titles whenever an
            // adapter is set, which happens later, in onResume.
            tabLayout.setupWithViewPager(viewPager);
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    viewPager.setCurrentItem(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }
            });

            // Moves the tab indicator as the user swipes, which complements the tab listener above
            // that moves the pager on a tap.
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        }
        return rootView;
    }

    /**
     * Serves a prebuilt list of page fragments. The two lists are kept as given and must stay the
     * same length.
     */
    public class PackagePagerAdapter extends FragmentStatePagerAdapter {
        public List<Fragment> fragments;
        public List<String> fragmentTitles;

        public PackagePagerAdapter(FragmentManager fm, int behavior, List<Fragment> fragments, List<String> fragmentTitles) {
            super(fm, behavior);
            this.fragments = fragments;
            this.fragmentTitles = fragmentTitles;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return fragmentTitles.get(position);
        }
    }
}
