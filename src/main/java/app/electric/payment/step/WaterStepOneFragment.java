/*
 * Hosts the first step of the service payment flow as a two-tab pager. The view is built once in
 * onCreateView, which wires the navigation bar, the tab headers and the page listener, while the
 * two pages are created later, in the first onResume. The first tab holds a PaymentFragment and
 * the second an ElectricBillFragment, and each receives this fragment's arguments. Tab clicks and
 * page swipes apply the same header styling, so the header follows the current page. Callers can
 * switch pages with setCurrentPage and reload the second page with refreshAutoPayPage.
 */
package app.electric.payment.step;
import app.billing.inquire.RemindFragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.util.ArrayList;
import java.util.List;

import app.electric.ui.FragmentListPagerAdapter;
import app.res2.AppResources;
import app.ui.dialog4.AutoPayClickListener;
import app.ui.dialog4.AutoPayDialog;
import app.ui.dialog4.BaseDialog;

public class WaterStepOneFragment extends Fragment {
    public View rootView;
    public UIV3NavigationBar navigationBar;


    public UIV3TextView tabOneText;
    public View tabOneIndicator;
    public UIV3TextView tabTwoText;
    public View tabTwoIndicator;


    public ViewPager viewPager;

    /**
     * Read from the AUTOPAY argument; when true, the title is cleared and a wallet-info icon is
     * added to the navigation bar.
     */
    public boolean autoPayEnabled = false;

    /**
     * Holds the pager pages in tab order and stays empty until the first onResume;
     * refreshAutoPayPage reads index 1, so it must not run before then.
     */
    public List<Fragment> fragments = new ArrayList<>();

    public WaterStepOneFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SharedPreferences.Editor ed = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE).edit();
        // The root view is kept across onCreateView calls, so argument reading and all wiring
        // happen only for the first view; later calls return the same root.
        if (rootView == null) {
            rootView = inflater.inflate(AppResources.LayoutRes.fragment_water_step_one_new_uiv3, container, false);
            navigationBar = rootView.findViewById(AppResources.ViewIds.nbTitle);
            navigationBar.setTittle("Thanh Toán Tiền VSMT");
            navigationBar.setBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            // Any exception thrown while reading arguments or adding the icon is swallowed, so the
            // tab and pager setup below still runs.
            try {
                if (getArguments() != null) {
                    autoPayEnabled = getArguments().getBoolean("AUTOPAY");
                    boolean fromRemind = getArguments().getBoolean("FROM_REMIND",false);
                    // Auto-pay mode clears the title and adds an info icon; tapping it builds an
                    // auto-pay dialog with a green positive button and shows it.
                    if (autoPayEnabled) {
                        navigationBar.setTittle("");
                        navigationBar.addRightIcon(AppResources.DrawableResources.ic_wallet_information, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                BaseDialog<AutoPayDialog> autoPayDialog = new AutoPayDialog(getActivity());
                                autoPayDialog.setTitleText("");
                                AutoPayDialog dialog = (AutoPayDialog) autoPayDialog;
                                dialog.positiveButton.setText("");
                                dialog.positiveButton.setBackgroundResource(AppResources.DrawableResources.bkg_uiv3_one_button_green);
                                WalletInfoClickListener walletInfoClickListener = new WalletInfoClickListener();
                                dialog.positiveButton.setOnClickListener(new AutoPayClickListener(dialog, walletInfoClickListener));
                                dialog.showDialog();
                            }
                        });
                    }
                }
            } catch (Exception ex) {

            }


            // view setup

            tabOneText = (UIV3TextView) rootView.findViewById(AppResources.ViewIds.tvTab1);

            tabTwoText = (UIV3TextView) rootView.findViewById(AppResources.ViewIds.tvTab2);
            tabOneIndicator = rootView.findViewById(AppResources.ViewIds.vTab1);
            tabTwoIndicator = rootView.findViewById(AppResources.ViewIds.vTab2);
            viewPager = (ViewPager) rootView.findViewById(AppResources.ViewIds.view_pager);
            // A tab click styles the tapped tab as selected (style 5, primary color, indicator
            // shown) and the other as unselected (style 24, neutral color, indicator gone), then
            // moves the pager.
            rootView.findViewById(AppResources.ViewIds.rlTab1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tabOneText.applyStyle(5);
                    tabOneText.setTextColor(getResources().getColor(AppResources.ColorResources.primary_500));

                    tabTwoText.applyStyle(24);
                    tabTwoText.setTextColor(getResources().getColor(AppResources.ColorResources.neural_500));

                    tabOneIndicator.setVisibility(View.VISIBLE);
                    tabTwoIndicator.setVisibility(View.GONE);

                    // When the page actually changes, setCurrentItem also fires onPageSelected
                    // below, which applies the same styling a second time.
                    viewPager.setCurrentItem(0);
                }
            });
            rootView.findViewById(AppResources.ViewIds.rlTab2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tabOneText.applyStyle(24);
                    tabOneText.setTextColor(getResources().getColor(AppResources.ColorResources.neural_500));

                    tabTwoText.applyStyle(5);
                    tabTwoText.setTextColor(getResources().getColor(AppResources.ColorResources.primary_500));

                    tabTwoIndicator.setVisibility(View.VISIBLE);
                    tabOneIndicator.setVisibility(View.GONE);

                    viewPager.setCurrentItem(1);
                }
            });
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                    // Any position other than 0 is styled as the second tab; with exactly two
                    // pages, that means position 1.
                    if (position == 0) {
                        tabOneText.applyStyle(5);
                        tabOneText.setTextColor(getResources().getColor(AppResources.ColorResources.primary_500));

                        tabTwoText.applyStyle(24);
                        tabTwoText.setTextColor(getResources().getColor(AppResources.ColorResources.neural_500));

                        tabOneIndicator.setVisibility(View.VISIBLE);
                        tabTwoIndicator.setVisibility(View.GONE);
                    } else {
                        tabOneText.applyStyle(24);
                        tabOneText.setTextColor(getResources().getColor(AppResources.ColorResources.neural_500));

                        tabTwoText.applyStyle(5);
                        tabTwoText.setTextColor(getResources().getColor(AppResources.ColorResources.primary_500));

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

    @Override
    public void onResume() {
        super.onResume();
        // Pages are created only once, so returning to this fragment neither adds new page
        // fragments nor replaces the adapter.
        if (fragments.isEmpty()) {
            Fragment fg1 = new PaymentFragment();
            // Both pages receive this fragment's arguments, so flags such as AUTOPAY and
            // FROM_REMIND are visible to them as well.
            fg1.setArguments(getArguments());
            Fragment fg2 = new ElectricBillFragment();
            fg2.setArguments(getArguments());
            fragments.add(fg1);
            fragments.add(fg2);
            // The child fragment manager scopes the pages to this fragment, and
            // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the shown page resumed.
            FragmentListPagerAdapter fragmentListPagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments);
            viewPager.setAdapter(fragmentListPagerAdapter);
        }
    }

    /**
     * Requires onCreateView to have run so that viewPager exists; the header styling then updates
     * through onPageSelected.
     */
    public void setCurrentPage(int index) {
        viewPager.setCurrentItem(index);
    }

    /**
     * Reloads the second page only while it is visible, and the instanceof check guards the cast;
     * calling this before the first onResume fails on get(1).
     */
    public void refreshAutoPayPage() {
        if (fragments.get(1).isVisible()) {
            if (fragments.get(1) instanceof ElectricBillFragment) {
                ((ElectricBillFragment) fragments.get(1)).loadData();
            }
        }
    }
}
