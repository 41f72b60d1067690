/*
 * Hosts a two-page ViewPager holding TransactionHistoryFragment2 and HistoryStatisticsFragment
 * under a pair of custom tabs. The root view is inflated once and cached, so later onCreateView
 * calls return the same tree with its listeners. Tab clicks and page swipes apply the same
 * styling. The active tab gets style 5, the primary color and a visible indicator; the other gets
 * style 24, the neutral color and a hidden indicator. The pages and adapter are built lazily, once
 * the fragment is both resumed and visible, in whichever of onResume or setUserVisibleHint runs
 * second.
 */
package app.transaction.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.electric.ui.FragmentListPagerAdapter;
import app.res2.AppResources;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.util.ArrayList;
import java.util.List;

public class TransactionHistoryFragment extends Fragment {
  /**
   * Kept across view destruction; the null check in onCreateView means inflation and listener
   * setup happen only once per fragment instance.
   */
  public View rootView;
  public UIV3TextView tabOneText;
  public UIV3TextView tabTwoText;
  public View tabOneIndicator;
  public View tabTwoIndicator;
  public ViewPager viewPager;

  /**
   * Set in onResume, after onCreateView has assigned viewPager, and never cleared here; together
   * with userVisible it gates page creation.
   */
  public boolean resumed = false;
  /**
   * Mirrors the latest setUserVisibleHint value; if the hint is never delivered it stays false and
   * no pages are ever created.
   */
  public boolean userVisible = false;

  /**
   * Empty until both flags are set, then filled once with two pages whose indices 0 and 1 match
   * the tabs.
   */
  public List<Fragment> pages = new ArrayList<>();

  /**
   * Called to create the fragment's view.
   *
   * @param inflater           The LayoutInflater object that can be used to inflate any views in the fragment.
   * @param container          The parent view that the fragment's UI should be attached to.
   * @param savedInstanceState Previous saved state.
   * @return The view for the fragment's UI.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    if (rootView == null) {
      rootView = inflater.inflate(AppResources.LayoutRes.fragment_history_uiv3_new, container, false);
      UIV3NavigationBar navigationBar = rootView.findViewById(AppResources.ViewIds.nbTitle);
      navigationBar.setTittle("Lịch Sử Giao Dịch");
      navigationBar.setBackInvisible();
      tabOneText = rootView.findViewById(AppResources.ViewIds.tvTab1);
      tabTwoText = rootView.findViewById(AppResources.ViewIds.tvTab2);
      tabOneIndicator = rootView.findViewById(AppResources.ViewIds.vTab1);
      tabTwoIndicator = rootView.findViewById(AppResources.ViewIds.vTab2);
      viewPager = rootView.findViewById(AppResources.ViewIds.viewPager);

      rootView.findViewById(AppResources.ViewIds.rlTab1).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          tabOneText.applyStyle(5);
          tabOneText.setTextColor(getResources().getColor(AppResources.ColorResources.primary_500));

          tabTwoText.applyStyle(24);
          tabTwoText.setTextColor(getResources().getColor(AppResources.ColorResources.neural_500));

          tabOneIndicator.setVisibility(View.VISIBLE);
          tabTwoIndicator.setVisibility(View.GONE);

          // When the page actually changes, onPageSelected below also fires and reapplies the same
          // styling.
          viewPager.setCurrentItem(0);
        }
      });

      rootView.findViewById(AppResources.ViewIds.rlTab2).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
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

        // Keeps the tabs in step when the user swipes; position 0 styles the first tab active, and
        // any other position the second.
        @Override
        public void onPageSelected(int position) {
          // update the tab indicators according to the selection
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
    resumed = true;
    // Builds the pages only if the visibility hint already arrived; the isEmpty check stops a
    // later resume from adding duplicates.
    if (userVisible && pages.isEmpty()) {
      TransactionHistoryFragment2 historyFragment = new TransactionHistoryFragment2();
      HistoryStatisticsFragment timeFragment = new HistoryStatisticsFragment();
      pages.add(historyFragment);
      pages.add(timeFragment);
      // The child fragment manager ties the pages to this fragment, and the behavior flag lets
      // only the current page reach the resumed state.
      FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, pages);
      viewPager.setAdapter(adapter);
      // With just two pages, a limit of 2 keeps both attached once created.
      viewPager.setOffscreenPageLimit(2);
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    this.userVisible = isVisibleToUser;
    // Before onResume, viewPager may still be null, so nothing touches it until resumed is true.
    if (isVisibleToUser && resumed) {
      if (pages.isEmpty()) {
        TransactionHistoryFragment2 historyFragment = new TransactionHistoryFragment2();
        HistoryStatisticsFragment timeFragment = new HistoryStatisticsFragment();
        pages.add(historyFragment);
        pages.add(timeFragment);
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, pages);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(2);
      } else {
        // On later visibility changes, the current page's onResume is called directly so it can
        // refresh; getCurrentItem is 0 or 1 here.
        pages.get(viewPager.getCurrentItem()).onResume();
      }
    }
  }
}
