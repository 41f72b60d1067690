/*
 * Hosts a two-page pager for water payment: page 0 is a WaterInquiryFragment and page 1 a
 * WaterBillFragment, and both get this fragment's arguments. onCreateView inflates the layout only
 * once and caches it, wires the tab headers and the pager, and rebuilds the shared
 * AppConstants.waterCompanies list from the service config JSON saved in preferences. onResume
 * then creates the pages, so viewPager must already exist from onCreateView. The tab header
 * styling is set in two places: the tab click handlers and the pager's page-selected callback.
 */
package app.electric.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.core.notify.store.AppPreferences;
import app.electric.ui.FragmentListPagerAdapter;
import app.res2.ColorResources;
import app.res2.DrawableResources;
import app.res2.LayoutResVerifyOTP;
import app.res2.ViewIds;
import app.ui.dialog4.OneButtonDialog;
import app.util.AppHelper;
import app.util2.AppConstants;

public class WaterStepFragment extends Fragment {
   /**
    * Cached inflated layout; while it is non-null, onCreateView returns it unchanged and skips all
    * view setup and config parsing.
    */
   public View rootView;
   public ViewPager viewPager;
   public AppPreferences paymentHelper;
   public UIV3NavigationBar navBar;

   public View tabOneIndicator;
   public View tabTwoIndicator;
   public UIV3TextView tabOneText;
   public UIV3TextView tabTwoText;
   /**
    * Set from the AUTOPAY argument and false when absent; in auto-pay mode the title is cleared
    * and an info icon is added.
    */
   public boolean autoPay = false;
   /**
    * Child pages in pager order. Index 1 must be the WaterBillFragment for refreshSecondTab to
    * work.
    */
   public List<Fragment> fragments = new ArrayList();

   @Override
   public void onResume() {
      super.onResume();
      // The empty check makes page creation happen once. Later resumes keep the same child
      // fragments and adapter instead of adding duplicates.
      if (this.fragments.isEmpty()) {
         WaterInquiryFragment inquiryFragment = new WaterInquiryFragment();
         inquiryFragment.setArguments(this.getArguments());
         WaterBillFragment billFragment = new WaterBillFragment();
         billFragment.setArguments(this.getArguments());
         this.fragments.add(inquiryFragment);
         this.fragments.add(billFragment);
         FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(this.getChildFragmentManager(), 1, this.fragments);
         this.viewPager.setAdapter(adapter);
      }
   }

   /**
    * Page 0 shows the inquiry page and page 1 the bill page. This relies on onCreateView having
    * set viewPager.
    */
   public void setCurrentPage(int page) {
      this.viewPager.setCurrentItem(page);
   }

   /**
    * Reloads the bill page's reminders only while it is visible. It must not run before onResume
    * has filled the list, or get(1) throws.
    */
   public void refreshSecondTab() {
      if (this.fragments.get(1).isVisible() && this.fragments.get(1) instanceof WaterBillFragment) {
         ((WaterBillFragment)this.fragments.get(1)).loadRemindData();
      }

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Preferences are recreated on every call, even when the cached rootView is returned.
      this.paymentHelper = new AppPreferences(this.getContext());
      if (this.rootView == null) {
         this.rootView = inflater.inflate(LayoutResVerifyOTP.fragment_water_step_one_new_uiv3, container, false);
         this.navBar = (UIV3NavigationBar)this.rootView.findViewById(ViewIds.nbTitle);
         this.navBar.setTittle("Thanh To\u00e1n Ti\u1ec1n N\u01b0\u1edbc");
         this.navBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               WaterStepFragment.this.getActivity().onBackPressed();
            }
         });
         try {
            if (this.getArguments() != null) {
               // getBoolean without a default returns false when the key is missing.
               this.autoPay = this.getArguments().getBoolean("AUTOPAY");
               this.getArguments().getBoolean("FROM_REMIND", false);
               // In auto-pay mode the right icon opens a dialog whose confirm button uses the
               // green background and wraps a listener that does nothing.
               if (this.autoPay) {
                  this.navBar.setTittle("");
                  this.navBar.addRightIcon(DrawableResources.ic_wallet_information, new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                        OneButtonDialog alertAutoPayDialog = new OneButtonDialog(WaterStepFragment.this.getActivity());
                        alertAutoPayDialog.setTitleText("");
                        alertAutoPayDialog.confirmButton.setText("");
                        alertAutoPayDialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_green);
                        EmptyClickListener dismissListener = new EmptyClickListener();
                        alertAutoPayDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(alertAutoPayDialog, dismissListener));
                        alertAutoPayDialog.showDialog();
                     }
                  });
               }
            }
         } catch (Exception ignored) {
         }

         this.tabOneText = (UIV3TextView)this.rootView.findViewById(ViewIds.tvTab1);
         this.tabTwoText = (UIV3TextView)this.rootView.findViewById(ViewIds.tvTab2);
         this.tabOneIndicator = this.rootView.findViewById(ViewIds.vTab1);
         this.tabTwoIndicator = this.rootView.findViewById(ViewIds.vTab2);
         this.viewPager = (ViewPager)this.rootView.findViewById(ViewIds.view_pager);
         // Selecting tab one applies style 5 and the primary color to its label, and style 24 and
         // the neutral color to tab two. It shows only tab one's indicator, then moves the pager
         // to page 0.
         this.rootView.findViewById(ViewIds.rlTab1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               WaterStepFragment.this.tabOneText.applyStyle(5);
               WaterStepFragment.this.tabOneText.setTextColor(WaterStepFragment.this.getResources().getColor(ColorResources.primary_500));
               WaterStepFragment.this.tabTwoText.applyStyle(24);
               WaterStepFragment.this.tabTwoText.setTextColor(WaterStepFragment.this.getResources().getColor(ColorResources.neural_500));
               WaterStepFragment.this.tabOneIndicator.setVisibility(View.VISIBLE);
               WaterStepFragment.this.tabTwoIndicator.setVisibility(View.GONE);
               WaterStepFragment.this.viewPager.setCurrentItem(0);
            }
         });
         // Mirror of the tab one handler: it highlights tab two, hides tab one's indicator and
         // moves the pager to page 1.
         this.rootView.findViewById(ViewIds.rlTab2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               WaterStepFragment.this.tabOneText.applyStyle(24);
               WaterStepFragment.this.tabOneText.setTextColor(WaterStepFragment.this.getResources().getColor(ColorResources.neural_500));
               WaterStepFragment.this.tabTwoText.applyStyle(5);
               WaterStepFragment.this.tabTwoText.setTextColor(WaterStepFragment.this.getResources().getColor(ColorResources.primary_500));
               WaterStepFragment.this.tabTwoIndicator.setVisibility(View.VISIBLE);
               WaterStepFragment.this.tabOneIndicator.setVisibility(View.GONE);
               WaterStepFragment.this.viewPager.setCurrentItem(1);
            }
         });
         // Keeps the tab headers in step with swipes. Without it, swiping pages would leave the
         // header on the old tab.
         this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
               // Only position 0 highlights tab one; any other position, such as 1, highlights tab
               // two.
               if (position == 0) {
                  WaterStepFragment.this.tabOneText.applyStyle(5);
                  WaterStepFragment.this.tabOneText.setTextColor(WaterStepFragment.this.getResources().getColor(ColorResources.primary_500));
                  WaterStepFragment.this.tabTwoText.applyStyle(24);
                  WaterStepFragment.this.tabTwoText.setTextColor(WaterStepFragment.this.getResources().getColor(ColorResources.neural_500));
                  WaterStepFragment.this.tabOneIndicator.setVisibility(View.VISIBLE);
                  WaterStepFragment.this.tabTwoIndicator.setVisibility(View.GONE);
               } else {
                  WaterStepFragment.this.tabOneText.applyStyle(24);
                  WaterStepFragment.this.tabOneText.setTextColor(WaterStepFragment.this.getResources().getColor(ColorResources.neural_500));
                  WaterStepFragment.this.tabTwoText.applyStyle(5);
                  WaterStepFragment.this.tabTwoText.setTextColor(WaterStepFragment.this.getResources().getColor(ColorResources.primary_500));
                  WaterStepFragment.this.tabTwoIndicator.setVisibility(View.VISIBLE);
                  WaterStepFragment.this.tabOneIndicator.setVisibility(View.GONE);
               }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
         });
         // Stays an empty list unless a WATER service with a config that parses is found below.
         List<ServiceDetail> waterList = new ArrayList();
         // Parses the saved config service JSON. Missing or empty groups skip the whole walk and
         // leave waterList empty.
         ConfigServiceResponse responseReg = AppHelper.newConfigServiceHelper().fromJson(this.paymentHelper.getConfigService(), ConfigServiceResponse.class);
         if (responseReg != null && responseReg.getListServiceGroup() != null && responseReg.getListServiceGroup().size() > 0) {
            List<ServiceGroup> serviceGroupReg = responseReg.getListServiceGroup();
            Iterator groupIterator = serviceGroupReg.iterator();

            while(groupIterator.hasNext()) {
               ServiceGroup serviceGroup = (ServiceGroup)groupIterator.next();
               // Groups that are null or have no services are skipped.
               if (serviceGroup != null && serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0) {
                  List<ServiceConfig> listService = serviceGroup.getListService();
                  Iterator serviceIterator = listService.iterator();

                  while(serviceIterator.hasNext()) {
                     ServiceConfig serviceConfig = (ServiceConfig)serviceIterator.next();
                     // The service code is compared with WATER, ignoring case. The break only
                     // leaves the inner loop, so a WATER service in a later group can overwrite
                     // the list taken from an earlier one.
                     if (serviceConfig.getServiceCode().equalsIgnoreCase("WATER")) {
                        try {
                           if (serviceConfig.getConfig() != null) {
                              // The TypeToken subclass keeps the generic List<ServiceDetail> type,
                              // so Gson builds ServiceDetail elements rather than untyped maps.
                              Type listType = (new ServiceDetailListType()).getType();
                              waterList = (List)(new Gson()).fromJson(serviceConfig.getConfig(), listType);
                           }
                        } catch (Exception ignored) {
                        }
                        break;
                     }
                  }
               }
            }
         }

         // The shared company list is cleared only when the new list is non-null and non-empty, so
         // a missing or failed config leaves the previous companies in place.
         if (waterList != null && waterList.size() > 0) {
            AppConstants.waterCompanies.clear();
            Iterator detailIterator = ((List)waterList).iterator();

            while(detailIterator.hasNext()) {
               ServiceDetail serviceDetail = (ServiceDetail)detailIterator.next();
               // Only entries with status 1 become companies, with their region copied. For
               // example, entries with statuses 1, 0 and 3 add just the first.
               if (serviceDetail.getStatus().equalsIgnoreCase("1")) {
                  WaterCompany serviceProvider = new WaterCompany(serviceDetail.getCode(), serviceDetail.getName(), serviceDetail.getIdName(), serviceDetail.getLogo(), serviceDetail.getBill(), serviceDetail.getType(), serviceDetail.getCode_name());
                  serviceProvider.setRegion(serviceDetail.getRegion());
                  AppConstants.waterCompanies.add(serviceProvider);
               } else if (!serviceDetail.getStatus().equalsIgnoreCase("0")) {
                  serviceDetail.getStatus().equalsIgnoreCase("3");
               }
            }
         }
      }

      // The same cached view is returned on later calls, so state set on it earlier is kept.
      return this.rootView;
   }
}
