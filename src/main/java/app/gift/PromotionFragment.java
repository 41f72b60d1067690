/*
 * Shows the promotions tab. A logged-in user gets a two-page pager, with the voucher list and
 * MyGiftFragment, built after a background fetch of their vouchers. A logged-out user gets locally
 * cached voucher configs read from shared preferences. onResume and setUserVisibleHint decide when
 * to refresh, and needsRefresh records the login state so that a resume reloads only on first load
 * or after a login change. VoucherFetchTask stores the fetched vouchers and configs in
 * AppConstants, which openVoucherDetail later filters, and voucher taps route to a service, the
 * gift page, a detail screen or a login request.
 */
package app.gift;
import app.promotion.VoucherAdapter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GetVoucherRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.ListVoucherResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.VoucherConfigDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.promotion.UIV3ActivityEnterCode;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.promotion.UIV3ActivityPromotionWebview;

import java.util.ArrayList;
import java.util.List;

import app.res2.AppResources;
import app.common.dialog.loading.LoadingDialog;
import app.ui.dialog4.OneButtonDialog;
import app.util.AppHelper;
import p.o.c.w.JsonUtils;
import app.text.StringUtils;
import app.util2.AppConstants;
import app.session.SessionManager2;
import android.app.Activity;

public class PromotionFragment extends Fragment implements VoucherSelectListener {
    /**
     * Login state recorded by the last refresh: true after a logged-in fetch, false after showing
     * local vouchers. onResume compares it with the current state to skip a reload when nothing
     * changed.
     */
    public boolean needsRefresh;
    public ViewPager viewPager;
    public SmartTabLayout tabLayout;
    public View rootView;
    /**
     * Last value passed to setUserVisibleHint; together with isResumed it gates every refresh.
     */
    public boolean isVisibleToUser;
    /**
     * Set on each onResume and not cleared in this class, so setUserVisibleHint refreshes only
     * once the fragment has resumed at least once.
     */
    public boolean isResumed;
    /**
     * Marks that the first visible resume has happened; later resumes go through the login-change
     * check instead.
     */
    public boolean hasLoaded = false;
    public View notLoginLayout;
    public View loginLayout;
    public RecyclerView recyclerView;
    public View noGiftLayout;

    /**
     * User id copied from the session right before each VoucherFetchTask starts; doInBackground
     * reads it to build the request.
     */
    public String memberCode = "";

    /**
     * Static accessor that VoucherFetchTask uses to reach the tab layout when building the pager.
     */
    public static SmartTabLayout getTabLayout(PromotionFragment promotionFragment) {
        return promotionFragment.tabLayout;
    }

    @Override
    public void onVoucherSelected(VoucherConfigDetail promotion) {

        // Passed to requestLogin only on the two logged-out paths, and always after being set to
        // false there.
        boolean sessionValid = true;

        if (promotion.getVoucherAction() != null
                && promotion.getVoucherAction().startsWith("SERVICE_")) {

            if (this.getActivity() != null) {
                ((ActivityHome) this.getActivity()).openServiceByCode(promotion.getVoucherAction());
            }
            return;
        }

        if (promotion.getVoucherAction() != null && promotion.getVoucherAction().equalsIgnoreCase("QUATANG")) {
            // go to my gift list
            if (SessionManager2.getInstance(getContext()) != null && SessionManager2.getInstance(getContext()).isLoggedIn()) {
                // Page 1 is MyGiftFragment, the second page that VoucherFetchTask adds to the
                // pager.
                viewPager.setCurrentItem(1, false);
            } else {
                if (this.getActivity() == null) {
                    return;
                }
                // Code 28 marks the gift-page path; the detail path below uses 27.
                sessionValid = false;

                ((BaseActivity) this.getActivity()).requestLogin(28, sessionValid);
            }
            return;
        }

        if (SessionManager2.getInstance(getContext()) != null && SessionManager2.getInstance(getContext()).isLoggedIn()) {
            this.openVoucherDetail(promotion);
        } else {
            if (this.getActivity() == null) {
                return;
            }
            // The voucher is stored on the activity before the login request with code 27 starts.
            sessionValid = false;

            ((BaseActivity) this.getActivity()).setVoucherConfig(promotion);
            ((BaseActivity) this.getActivity()).requestLogin(27, sessionValid);
        }
    }


    /**
     * Opens the screen for a voucher, or the enter-code screen when promotion is null, which is
     * what the enter-code button passes. Every call also sends the configs from
     * AppConstants.voucherConfigs whose promotion type is CODE or REFERENCE, compared
     * case-insensitively. That list is empty while no fetch has filled the configs.
     */
    public void openVoucherDetail(VoucherConfigDetail promotion) {

        Intent intent;

        ArrayList<VoucherConfigDetail> promotionsWithActions = new ArrayList<>();

        if (AppConstants.voucherConfigs != null)
            for (VoucherConfigDetail voucherConfigDetail : AppConstants.voucherConfigs) {
                if (voucherConfigDetail.getPromotionType() != null && (voucherConfigDetail.getPromotionType().equalsIgnoreCase("CODE") || voucherConfigDetail.getPromotionType().equalsIgnoreCase("REFERENCE"))) {
                    promotionsWithActions.add(voucherConfigDetail);
                }
            }


        Bundle data = new Bundle();
        data.putSerializable("promotions", promotionsWithActions);

        // A voucher with a non-empty description opens in the web view. A voucher without one, or
        // a null voucher, goes to the enter-code screen, which also gets both flags set to true.
        if (promotion != null && !TextUtils.isEmpty(promotion.getDescription())) {
            intent = new Intent(this.getContext(), UIV3ActivityPromotionWebview.class);
        } else {
            intent = new Intent(this.getContext(), UIV3ActivityEnterCode.class);
            data.putBoolean("NEED_GET_VOUCHER", true);
            data.putBoolean("NEED_REQUEST_FOCUS", true);
        }

        // Voucher-specific extras are added only when there is a voucher, so the enter-code button
        // sends just the promotions list and the two flags.
        if (promotion != null) {
            data.putSerializable("promotion", promotion);

            data.putString("BUTTON_TITLE", promotion.getVoucherActionTitle());
            data.putString("TITLE", promotion.getTitle());
        }


        // Request code 100 is the one onActivityResult checks before switching to the gift page.
        intent.putExtras(data);

        // start activity for result because we need data when finish this activity
        this.startActivityForResult(intent, 100);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            try {
                this.viewPager.setCurrentItem(1, false);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and wired only on the first call. Later calls return the cached
        // rootView with its existing lookups and listeners.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(AppResources.LayoutRes.fragment_uiv3_promotion, container, false);

            this.notLoginLayout = this.rootView.findViewById(AppResources.ViewIds.llNotLogin);
            this.loginLayout = this.rootView.findViewById(AppResources.ViewIds.llLogin);

            this.noGiftLayout = this.rootView.findViewById(AppResources.ViewIds.llNoGift);
            // The empty-state view starts hidden; loadLocalVouchers decides whether to show it.
            this.noGiftLayout.setVisibility(View.GONE);

            this.recyclerView =  this.rootView.findViewById(AppResources.ViewIds.recyclerView);
            this.recyclerView.setHasFixedSize(true);

            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            this.recyclerView.setLayoutManager(mLayoutManager);
            // Spacing between items and above the first item comes from two dimension resources.
            RecyclerView.ItemDecoration itemDecoration = new TopBottomSpacingDecoration(getContext(), AppResources.DimenResources.distance_each_item_promotion, AppResources.DimenResources.distance_each_item_promotion_top);
            this.recyclerView.addItemDecoration(itemDecoration);

            this.viewPager =  this.rootView.findViewById(AppResources.ViewIds.tag_top_viewpager);
            this.tabLayout =  this.rootView.findViewById(AppResources.ViewIds.tag_top_viewpagertab);

            // event on enter code button
            this.rootView.findViewById(AppResources.ViewIds.tvEnterCode).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // open view to enter code
                    openVoucherDetail(null);
                }
            });
        }

        return this.rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        this.isResumed = true;

        if (this.isVisibleToUser) {

            if (!this.hasLoaded) {
                this.hasLoaded = true;

                if (SessionManager2.getInstance(getContext()) != null && SessionManager2.getInstance(getContext()).isLoggedIn()) {
                    this.notLoginLayout.setVisibility(View.GONE);
                    this.loginLayout.setVisibility(View.VISIBLE);

                    this.memberCode = SessionManager2.getInstance(getActivity()).getUserId();

                    // The fetch runs off the main thread. The task shows a loading dialog and
                    // builds the pager when it finishes.
                    new VoucherFetchTask().execute();

                    this.needsRefresh = true;
                    return;
                }

            } else if (this.needsRefresh == SessionManager2.getInstance(getContext()).isLoggedIn()) {
                // Reached when the login state matches the one recorded at the last refresh, so
                // nothing is reloaded.
                return;
            } else {
                if (SessionManager2.getInstance(getContext()) != null && SessionManager2.getInstance(getContext()).isLoggedIn()) {
                    this.notLoginLayout.setVisibility(View.GONE);
                    this.loginLayout.setVisibility(View.VISIBLE);

                    this.memberCode = SessionManager2.getInstance(getActivity()).getUserId();

                    new VoucherFetchTask().execute();

                    this.needsRefresh = true;
                    return;
                }
            }

            // Reached on a first visible load while logged out, or when the user is no longer
            // logged in since the last refresh.
            this.notLoginLayout.setVisibility(View.VISIBLE);
            this.loginLayout.setVisibility(View.GONE);
            this.needsRefresh = false;
            this.loadLocalVouchers();
        }
    }


    @Override
    public  void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        this.isVisibleToUser = isVisibleToUser;

        if (this.isVisibleToUser && this.isResumed) {

            if (SessionManager2.getInstance(getContext()) != null && SessionManager2.getInstance(getContext()).isLoggedIn()) {
                this.notLoginLayout.setVisibility(View.GONE);
                this.loginLayout.setVisibility(View.VISIBLE);

                this.memberCode = SessionManager2.getInstance(getActivity()).getUserId();

                new VoucherFetchTask().execute();

                this.needsRefresh = true;
            } else {
                this.notLoginLayout.setVisibility(View.VISIBLE);
                this.loginLayout.setVisibility(View.GONE);
                this.needsRefresh = false;
                this.loadLocalVouchers();
            }
        }
    }

    /**
     * Builds the logged-out list from the configService JSON cached in the SDK_VnptWallet
     * preferences, opened in private mode 0. Only configs whose voucher type contains the |99|
     * marker are kept. A missing, empty or unparsable value leaves the list empty, and then the
     * no-gift view replaces the list.
     */
    public final void loadLocalVouchers() {
        SharedPreferences mSharedPreferences = getContext().getSharedPreferences("SDK_VnptWallet", 0);
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();

        ArrayList<VoucherConfigDetail> vouchers = new ArrayList<>();

        if (!(mSharedPreferences.getString("configService", null) == null) && !mSharedPreferences.getString("configService", null).equalsIgnoreCase("")) {

            try {
                new ConfigServiceResponse();
                List<VoucherConfigDetail> voucherConfigDetailList = new Gson().fromJson(mSharedPreferences.getString("configService", null), ConfigServiceResponse.class).getListVoucherConfigDetail();

                // A parsed response without a config list is treated as an empty list.
                if (voucherConfigDetailList == null) {
                    voucherConfigDetailList = new ArrayList<>();
                }

                if (voucherConfigDetailList.size() > 0) {
                    for (VoucherConfigDetail item: voucherConfigDetailList) {
                        if (!TextUtils.isEmpty(item.getVoucherType()) && item.getVoucherType().contains("|99|")) {
                            vouchers.add(item);
                        }
                    }
                }
            } catch (Exception e) {
            }
        }

        if (vouchers.isEmpty()) {
            this.noGiftLayout.setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(View.GONE);
        } else {

            this.noGiftLayout.setVisibility(View.GONE);
            this.recyclerView.setVisibility(View.VISIBLE);

            // The fragment itself is the VoucherSelectListener, so taps on local vouchers come
            // back to onVoucherSelected.
            VoucherAdapter voucherAdapter = new VoucherAdapter(this.getContext(), vouchers, this);

            this.recyclerView.setAdapter(voucherAdapter);
        }
    }

    /**
     * Fetches the user's vouchers off the main thread. On success it stores them in AppConstants
     * and builds the two-page pager. It is an inner class so it can read memberCode and the views
     * of the enclosing fragment.
     */
    public class VoucherFetchTask extends AsyncTask<String, Void, ListVoucherResponse> {

        public LoadingDialog progressDialog;

        @Override
        public void onPreExecute() {

            // Created on the main thread before doInBackground, and dismissed in onPostExecute or
            // onCancelled.
            this.progressDialog = new LoadingDialog(getActivity());
            this.progressDialog.show();
        }

        @Override
        public ListVoucherResponse doInBackground(String... strings) {

            // The request carries memberCode, the fixed value 00 and two comma-separated filter
            // lists; the empty strings fill the remaining constructor arguments.
            GetVoucherRequest voucherRequest = new GetVoucherRequest(memberCode, "00", "", "", "", "", "", "ACTIVE,GIFT,PROCESSING,NEED_ACTIVE", "VALID,UNDUE");
            String jsonVouchers = JsonUtils.sendRequest(voucherRequest);

            ListVoucherResponse jsonObject;

            // A response that Gson cannot parse becomes null, which onPostExecute reports as a
            // system error.
            try {
                jsonObject = new Gson().fromJson(jsonVouchers, ListVoucherResponse.class);
            } catch (Exception e) {
                jsonObject = null;
            }

            return jsonObject;
        }

        @Override
        public void onPostExecute(ListVoucherResponse listVoucherResponse) {

            // Dismissed first, so the dialog closes even when the fragment has already been
            // detached.
            this.progressDialog.dismiss();

            // The user has left the screen: nothing is left to show the answer in.
            if (PromotionFragment.this.getActivity() == null) {
                return;
            }

            // Four failure cases each show a one-button dialog with an empty title and empty
            // button text: no response, no error code, a code other than 00, and 00 with no data.
            // A code other than 00 shows the partner message mapped to that code, or the system
            // error text when none is mapped; the other three cases always show the system error
            // text.
            if (listVoucherResponse != null) {

                if (listVoucherResponse.getErrorCode() != null) {
                    if (!listVoucherResponse.getErrorCode().equalsIgnoreCase("00")) {

                        String errorTitle = "", errorMessage, errorBtnTitle = "";

                        OneButtonDialog errorAlert = new OneButtonDialog(getContext());
                        errorAlert.setTitle(errorTitle);

                        if (AppConstants.partnerResponseMessages.get(listVoucherResponse.getErrorCode()) == null) {
                            errorMessage = getString(AppResources.StringIds.text_alert_system_error); // unknown error
                        } else {
                            errorMessage = AppConstants.partnerResponseMessages.get(listVoucherResponse.getErrorCode());
                        }

                        errorAlert.setMessage(errorMessage);
                        errorAlert.confirmButton.setText(StringUtils.toDisplayText(errorBtnTitle));
                        errorAlert.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(errorAlert, new NoOpClickListenerThree()));
                        errorAlert.show();
                    } else {

                        // Both AppConstants lists are replaced with new ones before filling, so
                        // vouchers from an earlier fetch do not survive a successful response that
                        // has none.
                        if (listVoucherResponse.getData() != null) {

                            // load all my vouchers
                            AppConstants.myVouchers = new ArrayList<>();
                            if (listVoucherResponse.getData().getMyVoucherDetail() != null && AppHelper.countVouchers(listVoucherResponse) > 0) {
                                AppConstants.myVouchers.addAll(listVoucherResponse.getData().getMyVoucherDetail());
                            }

                            // load all voucher configs
                            AppConstants.voucherConfigs = new ArrayList<>();
                            if (listVoucherResponse.getData().getVoucherConfigDetail() != null && listVoucherResponse.getData().getVoucherConfigDetail().size() > 0) {
                                AppConstants.voucherConfigs.addAll(listVoucherResponse.getData().getVoucherConfigDetail());
                            }

                            // The pager is rebuilt on every successful fetch, with the voucher
                            // list as page 0 and MyGiftFragment as page 1, the index that the
                            // other gift-page switches use.
                            PromotionFragment.getTabLayout(PromotionFragment.this).setCustomTabView(AppResources.LayoutRes.view_customer_tab_promotion, AppResources.ViewIds.tvTabTitle);
                            FragmentPagerItems pages = new FragmentPagerItems(PromotionFragment.this.getActivity());
                            pages.add(FragmentPagerItem.of("", app.promotion.ui.VoucherListFragment2.class));
                            pages.add(FragmentPagerItem.of("", MyGiftFragment.class));

                            FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(PromotionFragment.this.getChildFragmentManager(), pages);
                            // A limit of 2 keeps both pages attached instead of recreating them
                            // when the user switches tabs.
                            viewPager.setOffscreenPageLimit(2);
                            viewPager.setAdapter(adapter);

                            tabLayout.setViewPager(viewPager);

                            // If the home activity was opened from a promotion or QR promotion,
                            // its flags are cleared and the pager jumps straight to the gift page.
                            if (PromotionFragment.this.getActivity() != null) {
                                if (((ActivityHome) PromotionFragment.this.getActivity()).isFromPromotions() ||
                                        ((ActivityHome) PromotionFragment.this.getActivity()).isFromQrPromotions()) {
                                    ((ActivityHome) PromotionFragment.this.getActivity()).clearPromotionFlags();

                                    viewPager.setCurrentItem(1, false);
                                }
                            }

                        } else {

                            String errorTitle = "", errorMessage, errorBtnTitle = ""; // unknown error

                            OneButtonDialog errorAlert = new OneButtonDialog(getContext());
                            errorAlert.setTitle(errorTitle);
                            errorMessage = getString(AppResources.StringIds.text_alert_system_error); // unknown error
                            errorAlert.setMessage(errorMessage);
                            errorAlert.confirmButton.setText(StringUtils.toDisplayText(errorBtnTitle));
                            errorAlert.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(errorAlert, new NoOpClickListenerOne()));
                            errorAlert.show();
                        }
                    }
                } else {
                    String errorTitle = "", errorMessage, errorBtnTitle = ""; // unknown error

                    OneButtonDialog errorAlert = new OneButtonDialog(getContext());
                    errorAlert.setTitle(errorTitle);
                    errorMessage = getString(AppResources.StringIds.text_alert_system_error); // unknown error
                    errorAlert.setMessage(errorMessage);
                    errorAlert.confirmButton.setText(StringUtils.toDisplayText(errorBtnTitle));
                    errorAlert.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(errorAlert, new NoOpClickListenerFour()));
                    errorAlert.show();
                }
            } else {

                String errorTitle = "", errorMessage, errorBtnTitle = ""; // unknown error

                OneButtonDialog errorAlert = new OneButtonDialog(getContext());
                errorAlert.setTitle(errorTitle);
                errorMessage = getString(AppResources.StringIds.text_alert_system_error); // unknown error
                errorAlert.setMessage(errorMessage);
                errorAlert.confirmButton.setText(StringUtils.toDisplayText(errorBtnTitle));
                errorAlert.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(errorAlert, new NoOpClickListenerSix()));
                errorAlert.show();
            }
        }

        @Override
        public void onCancelled() {
            this.progressDialog.dismiss();
        }
    }
}
