/*
 * Runs a two-tab screen whose first tab is a voucher page and whose second is a
 * CylaZoHistoryFragment. onCreateView inflates and wires the view only once and reuses the cached
 * rootView afterwards. It takes the HomeItem from the "DATA" argument, or else searches the
 * service config JSON cached in SharedPreferences for it. Tapping a tab header or swiping the
 * ViewPager keeps the header styles and indicators in step with the current page. The pages are
 * built in onResume, after onCreateView has set pager, so selectPage and refreshHistoryTab depend
 * on that order.
 */
package cylazo.ui;


import com.google.gson.Gson;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.util.ArrayList;
import java.util.List;

import app.electric.ui.FragmentListPagerAdapter;
import res.wallet.ui.main.R;

public class CylaZoFragment extends Fragment {
    /**
     * Cached view tree; because onCreateView inflates only while this is null, listeners and child
     * views survive view recreation.
     */
    public View rootView;
    /**
     * Comes from the "DATA" argument or is rebuilt from the cached config; it stays null if
     * neither source yields it.
     */
    public HomeItem item;
    /**
     * Filled once in onResume: index 0 is the voucher page and index 1 is the history page, which
     * refreshHistoryTab reads by position.
     */
    public List<Fragment> pages = new ArrayList<>();

    public UIV3NavigationBar navBar;
    public UIV3TextView tab1Text, tab2Text;
    public View tab1Indicator, tab2Indicator;
    public ViewPager pager;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        SharedPreferences sp = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // First call only; later calls skip all wiring and return the same rootView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_cylazo_step_one_new_uiv3, container, false);

            // A missing or wrongly typed "DATA" value throws here, is ignored, and leaves item
            // null so the fallback below runs.
            try {
                if (getArguments() != null) {
                    item = (HomeItem) getArguments().getSerializable("DATA");
                }
            } catch (Exception ex) {
            }


            // Fallback: the JSON under "configService" is parsed and every group is scanned for
            // service code "CYLAZO", ignoring case. If the key is absent, Gson returns null, the
            // next call throws and the catch leaves item null.
            if (item == null) {
                try {
                    SharedPreferences sharedPreferences = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor1 = sharedPreferences.edit();

                    //Lấy danh sách dịch vụ
                    String configResponseStr = sharedPreferences.getString("configService", null);

                    Gson gson = new Gson();
                    ConfigServiceResponse configServiceResponse = gson.fromJson(configResponseStr, ConfigServiceResponse.class);
                    List<ServiceGroup> serviceGroups = configServiceResponse.getListServiceGroup();
                    for (ServiceGroup g : serviceGroups) {
                        if (g.getListService() != null && g.getListService().size() > 0) {
                            for (ServiceConfig config : g.getListService()) {
                                if (config.getServiceCode().equalsIgnoreCase("CYLAZO")) {
                                    // The loop does not stop at a match, so when several entries
                                    // carry the code, the last one found wins.
                                    item = new HomeItem(config.getImgUrl(), config.getServiceName(), config.getServiceCode());
                                    item.setConfig(config.getConfig());
                                    item.setSubGroupId(config.getSubGroupId());
                                    item.setSubGroupName(config.getSubGroupName());
                                    item.setSubGroupPriority(config.getSubGroupPriority());
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                }
            }

            navBar = rootView.findViewById(R.id.nbTitle);
            navBar.setTittle("");
            // The back arrow defers to the activity's own back handling.
            navBar.setBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });

            tab1Text = (UIV3TextView) rootView.findViewById(R.id.tvTab1);
            tab2Text = (UIV3TextView) rootView.findViewById(R.id.tvTab2);
            tab1Indicator = rootView.findViewById(R.id.vTab1);
            tab2Indicator = rootView.findViewById(R.id.vTab2);
            pager = (ViewPager)rootView.findViewById(R.id.view_pager);

            // A header tap restyles both headers and moves the pager. When the page actually
            // changes, onPageSelected applies the same styling again, so both paths must stay
            // identical.
            rootView.findViewById(R.id.rlTab1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 5: selected tab text style, 24: unselected tab text style
                    tab1Text.applyStyle(5);
                    tab1Text.setTextColor(getResources().getColor(R.color.primary_500));
                    tab2Text.applyStyle(24);
                    tab2Text.setTextColor(getResources().getColor(R.color.neural_500));
                    tab1Indicator.setVisibility(View.VISIBLE);
                    tab2Indicator.setVisibility(View.GONE);
                    pager.setCurrentItem(0);
                }
            });
            rootView.findViewById(R.id.rlTab2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tab1Text.applyStyle(24);
                    tab1Text.setTextColor(getResources().getColor(R.color.neural_500));
                    tab2Text.applyStyle(5);
                    tab2Text.setTextColor(getResources().getColor(R.color.primary_500));
                    tab2Indicator.setVisibility(View.VISIBLE);
                    tab1Indicator.setVisibility(View.GONE);
                    pager.setCurrentItem(1);
                }
            });

            // Keeps the headers in sync when the user swipes instead of tapping.
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Any position other than 0 is treated as the second tab.
                    if (position==0) {
                        tab1Text.applyStyle(5);
                        tab1Text.setTextColor(getResources().getColor(R.color.primary_500));
                        tab2Text.applyStyle(24);
                        tab2Text.setTextColor(getResources().getColor(R.color.neural_500));
                        tab1Indicator.setVisibility(View.VISIBLE);
                        tab2Indicator.setVisibility(View.GONE);
                    } else {
                        tab1Text.applyStyle(24);
                        tab1Text.setTextColor(getResources().getColor(R.color.neural_500));
                        tab2Text.applyStyle(5);
                        tab2Text.setTextColor(getResources().getColor(R.color.primary_500));
                        tab2Indicator.setVisibility(View.VISIBLE);
                        tab1Indicator.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });


        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isEmpty guard stops each resume from adding duplicate pages and resetting the
        // adapter. Both children receive this fragment's own arguments bundle.
        if (pages.isEmpty()) {
            Fragment stepOneFragment = new app.ui.cylazo.CylaZoVoucherFragment();
            stepOneFragment.setArguments(getArguments());
            Fragment historyFragment = new CylaZoHistoryFragment();
            historyFragment.setArguments(getArguments());

            pages.add(stepOneFragment);
            pages.add(historyFragment);
            // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches onResume,
            // so the history page reloads whenever it becomes current.
            FragmentListPagerAdapter adapterViewPager = new FragmentListPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, pages);
            pager.setAdapter(adapterViewPager);
        }
    }

    /**
     * Requires pager to be set by onCreateView; a change of page also restyles the headers through
     * onPageSelected.
     */
    public void selectPage(int pageNumber) {
        pager.setCurrentItem(pageNumber);
    }

    /**
     * Must run after onResume has filled pages, otherwise get(1) throws IndexOutOfBoundsException.
     * It reloads only while the history page is visible.
     */
    public void refreshHistoryTab() {
        if (pages.get(1).isVisible()) {
            if (pages.get(1) instanceof CylaZoHistoryFragment) ((CylaZoHistoryFragment)pages.get(1)).loadRecent();
        }
    }
}
