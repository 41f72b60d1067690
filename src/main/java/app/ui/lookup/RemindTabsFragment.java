/*
 * Hosts a two-page pager, the inquiry page first and the reminder history page second, under a
 * title bar and two tab headers. On the first resume with a logged-in session it fetches the
 * reminder list once through RemindLoadTask, and opens on the history page only if that list holds
 * at least one matching item. When the user is logged out, or the fetch fails or is cancelled, the
 * pages open on the first tab. initPages builds the pages once, so it needs onCreateView to have
 * set viewPager and ignores later calls. RemindHistoryFragment calls selectTab(0) from its add
 * buttons, and refreshHistory reloads the history page while it is visible.
 */
package app.ui.lookup;


import com.google.gson.Gson;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.electric.ui.FragmentListPagerAdapter;
import app.common.dialog.loading.LoadingDialog;
import app.res2.ColorResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.session.SessionManager2;
import app.util.AppHelper;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.GetRemindRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.GetRemindResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindGroupItems;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.internal.Primitives;
public class RemindTabsFragment extends Fragment {
    public View rootView;
    public ViewPager viewPager;
    /**
     * Filled once by initPages in a fixed order, index 0 InquireFragment and index 1
     * RemindHistoryFragment; selectTab and refreshHistory rely on that order.
     */
    public List<Fragment> fragments = new ArrayList<>();

    public UIV3NavigationBar navigationBar;
    public UIV3TextView tabOneText;
    public UIV3TextView tabTwoText;
    public View tabOneIndicator;
    public View tabTwoIndicator;

    /**
     * Shared with RemindLoadTask and created in onResume only on the path that starts the fetch.
     */
    public LoadingDialog loadingDialog;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        SharedPreferences prefs = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // Views and listeners are set up only once; later calls return the cached view.
        if (rootView == null) {
            rootView = inflater.inflate(LayoutRes.fragment_vnedu_step_one_new_uiv3, container, false);

            navigationBar = rootView.findViewById(ViewIds.nbTitle);
            navigationBar.setTittle("Thanh Toán Học Phí");
            navigationBar.setBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands the back press to the activity, so the fragment must be attached when
                    // the button is tapped.
                    getActivity().onBackPressed();
                }
            });

            tabOneText = rootView.findViewById(ViewIds.tvTab1);
            tabTwoText = rootView.findViewById(ViewIds.tvTab2);
            tabOneIndicator = rootView.findViewById(ViewIds.vTab1);
            tabTwoIndicator = rootView.findViewById(ViewIds.vTab2);

            viewPager = rootView.findViewById(ViewIds.view_pager);

            // A tap restyles both headers at once and then moves the pager; when the page actually
            // changes, onPageSelected applies the same styling again.
            rootView.findViewById(ViewIds.rlTab1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Style 5 with primary_500 marks the selected header and style 24 with
                    // neural_500 the other; onPageSelected uses the same pairs.
                    tabOneText.applyStyle(5);
                    tabOneText.setTextColor(getResources().getColor(ColorResources.primary_500));

                    tabTwoText.applyStyle(24);
                    tabTwoText.setTextColor(getResources().getColor(ColorResources.neural_500));

                    tabOneIndicator.setVisibility(View.VISIBLE);
                    tabTwoIndicator.setVisibility(View.GONE);

                    viewPager.setCurrentItem(0);
                }
            });

            rootView.findViewById(ViewIds.rlTab2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tabOneText.applyStyle(24);
                    tabOneText.setTextColor(getResources().getColor(ColorResources.neural_500));

                    tabTwoText.applyStyle(5);
                    tabTwoText.setTextColor(getResources().getColor(ColorResources.primary_500));

                    tabTwoIndicator.setVisibility(View.VISIBLE);
                    tabOneIndicator.setVisibility(View.GONE);

                    viewPager.setCurrentItem(1);
                }
            });

            // Keeps the headers in step with swipes and with setCurrentItem calls from initPages
            // and selectTab, which don't pass through the header tap listeners.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Any position other than 0 is styled as the second tab, which covers the two
                    // pages initPages builds.
                    if (position == 0) {
                        tabOneText.applyStyle(5);
                        tabOneText.setTextColor(getResources().getColor(ColorResources.primary_500));

                        tabTwoText.applyStyle(24);
                        tabTwoText.setTextColor(getResources().getColor(ColorResources.neural_500));

                        tabOneIndicator.setVisibility(View.VISIBLE);
                        tabTwoIndicator.setVisibility(View.GONE);
                    } else {
                        tabOneText.applyStyle(24);
                        tabOneText.setTextColor(getResources().getColor(ColorResources.neural_500));

                        tabTwoText.applyStyle(5);
                        tabTwoText.setTextColor(getResources().getColor(ColorResources.primary_500));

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

    /**
     * Builds the pages and sets the adapter on the first call only; any later call, whatever
     * showTab is, leaves both the pages and the current tab alone. With showTab true the pager
     * opens on the history page, as RemindLoadTask asks when it found items.
     */
    public final void initPages(boolean showTab) {
        if (fragments.isEmpty()) {
            InquireFragment inquireFragment = new InquireFragment();
            // Both pages receive this fragment's own arguments bundle, the same object for each.
            inquireFragment.setArguments(getArguments());

            RemindHistoryFragment historyFragment = new RemindHistoryFragment();
            historyFragment.setArguments(getArguments());

            fragments.add(inquireFragment);
            fragments.add(historyFragment);
            FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments);
            viewPager.setAdapter(adapter);
            if (showTab) {
                viewPager.setCurrentItem(1);
            }
        }
    }

    /**
     * RemindHistoryFragment's add buttons call this with 0 to go to the inquiry page; viewPager
     * must already be set.
     */
    public void selectTab(int index) {
        viewPager.setCurrentItem(index);
    }

    /**
     * Reloads the history page only while it is visible; initPages must have run first, since
     * get(1) on an empty list throws IndexOutOfBoundsException.
     */
    public void refreshHistory() {
        if (fragments.get(1).isVisible() && fragments.get(1) instanceof RemindHistoryFragment) {
            RemindHistoryFragment fragment = (RemindHistoryFragment) fragments.get(1);
            fragment.refreshState();
        }
    }

    /**
     * Set before the fetch starts so a later resume doesn't fetch again; nothing here resets it,
     * so this fragment fetches at most once.
     */
    public boolean remindLoaded = false;

    /**
     * Fetches the reminder list only to pick the starting page; every outcome except a detached
     * activity ends in an initPages call, so the pager is built even when the load fails.
     */
    public class RemindLoadTask extends AsyncTask<String, Integer, String> {
        public GetRemindRequest request;

        public RemindLoadTask(GetRemindRequest request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            // Dismissing before showing resets the dialog if it was left open.
            if (loadingDialog != null) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                loadingDialog.show();
            }
        }

        @Override
        public String doInBackground(String... params) {
            // Same service call and request type as the history page, run off the main thread.
            String result = RemindServiceCommon.getRecentList(request);
            return result;
        }

        @Override
        public void onCancelled() {
            // Even when cancelled, the pages are still built, on the first tab.
            loadingDialog.dismiss();
            initPages(false);
        }

        @Override
        public void onPostExecute(String result) {
            // Closed before anything else, including the early return below.
            loadingDialog.dismiss();

            // The user has left the screen: nothing is left to show the answer in.
            if (getActivity() == null) {
                return;
            }

            if (!TextUtils.isEmpty(result)) {
                try {
                    Object re = new Gson().fromJson(result, (Type) GetRemindResponse.class);
                    GetRemindResponse response = Primitives.wrap(GetRemindResponse.class).cast(re);
                    List<RemindItem> newList  = new ArrayList<>();

                    // Groups are read only when the error code equals "00", ignoring case; any
                    // other code leaves newList empty and so opens the first page.
                    if (response != null && response.getErrorCode() != null
                            && response.getErrorCode().equalsIgnoreCase("00")) {
                        List<RemindGroupItems> groupItems = response.getRemindGroupItems();
                        if (groupItems != null && groupItems.size() > 0) {
                            for (RemindGroupItems group : groupItems) {
                                String count = group.getCount();
                                if (!TextUtils.isEmpty(count)) {
                                    try {
                                        // As in the history page, count only gates a group: a
                                        // positive number admits its whole list, and a non-numeric
                                        // count makes Integer.valueOf throw, skipping that group
                                        // alone.
                                        int itemCount = Integer.valueOf(count).intValue();
                                        if (itemCount > 0) {
                                            List<RemindItem> items = group.getListItems();
                                            if (items != null && items.size() > 0) {
                                                for (RemindItem item : items) {
                                                    item.setServiceCode(group.getServiceCode());
                                                    item.setServiceProviderCode(group.getServiceProviderCode());
                                                    item.setGroupName(group.getGroupName());
                                                    // Items whose provider code is null after the copy
                                                    // from the group are left out of the count.
                                                    boolean matchesProvider = item.getServiceProviderCode() != null &&
                                                            item.getServiceProviderCode().toUpperCase().contains("");
                                                    if (!matchesProvider)
                                                        continue;

                                                    newList.add(item);
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        // a group with an invalid count is skipped
                                    }
                                }
                            }
                        }
                    }

                    // The list is only counted here: two matching items give initPages(true) and
                    // the history tab, none gives initPages(false). If the pages were already
                    // built by an earlier resume, neither call changes anything.
                    if (newList.size() > 0) {
                        initPages(true);
                    } else {
                        initPages(false);
                    }

                    // Skips the fallback call below once a response has been parsed.
                    return;
                } catch (Exception e) {
                    // an unparsable response falls back to the first page below
                }
            }
            // Reached for a null or empty body and for a body that failed to parse.
            initPages(false);

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only a logged-in user on a first load fetches; otherwise the pages are built straight
        // away on the first tab, or left as they are if already built.
        if (SessionManager2.getInstance(getContext()).isLoggedIn() && !remindLoaded) {
            remindLoaded = true;

            if (loadingDialog == null)
                loadingDialog = new LoadingDialog(getContext());

            SessionManager2 sessionManager = SessionManager2.getInstance(getContext());
            String phone = sessionManager.getPhone();

            String email = sessionManager.getEmail();
            String username = AppHelper.appendServiceValue(sessionManager, new StringBuilder(), "");

            // Phone, email and username come from the session and the other fields are fixed; the
            // first field is "32" here, unlike the history page's request.
            GetRemindRequest getRemindRequest = new GetRemindRequest("32", "",
                    phone, email, username,
                    "");

            RemindLoadTask remindLoadTask = new RemindLoadTask(getRemindRequest);
            remindLoadTask.execute();

        } else {
            initPages(false);
        }
    }
}
