/*
 * Shows the promotions screen: a back button, a filter button, an enter-code link, and a two-tab
 * pager that is built only after vouchers have loaded from the server. onCreateView inflates the
 * layout once and starts LoadVouchersTask, which sends a GetVoucherRequest off the main thread and
 * parses the reply with Gson. On success it stores the vouchers in the shared AppConstants lists
 * and then attaches the tabs. openVoucherScreen reads AppConstants.voucherConfigs, so it sees code
 * vouchers only after that load has finished. Nested voucher lists reach it through the
 * VoucherSelectListener callback, and a successful return from the opened screen switches the
 * pager to its second tab.
 */
package app.promotion.ui;

import com.google.gson.Gson;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import app.util2.AppConstants;
import app.util2.WalletUtils;
import app.session.SessionManager2;
import app.res2.AppResources;
import app.gift.VoucherSelectListener;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GetVoucherRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.ListVoucherResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.MyVoucherDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.VoucherConfigDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.promotion.vietbank.EnterCodeActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.promotion.vietbank.PromotionActivityWebview;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction.TransactionHistoryActivityFilter;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.common.dialog.loading.LoadingDialog;

/**
 * Implements VoucherSelectListener because the nested voucher lists cast their parent fragment to
 * that interface to hand a chosen voucher back here.
 */
public class PromotionFragment2 extends Fragment implements VoucherSelectListener {
    public View rootView;
    public ViewPager viewPager;
    public SmartTabLayout tabLayout;
    DecimalFormat formatter = new DecimalFormat("###,###");
    /**
     * User id read from the session in onCreate, which runs before onCreateView starts the load
     * that sends it.
     */
    public String accountId="";
    public LoadVouchersTask loadTask;

    /**
     * Sent to the filter screen as monthSelected; it starts at 0 and this class never assigns
     * another value.
     */
    public int selectedMonth = 0;
    /**
     * Set from the FROM_PROMOTIONS argument; when true, the pager opens on its second tab once the
     * vouchers arrive.
     */
    public boolean fromPromotions = false;

    public PromotionFragment2() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LoadingDialog dialog = new LoadingDialog(this.getActivity());
        accountId = SessionManager2.getInstance(PromotionFragment2.this.getActivity()).getUserId();
        SessionManager2.getInstance(PromotionFragment2.this.getActivity()).getPhone();
        SessionManager2.getInstance(PromotionFragment2.this.getActivity()).getAvailableBalance2();

        int thisMonth = WalletUtils.getMonth(WalletUtils.currentTimestamp());
        int thisYear = WalletUtils.getYear(WalletUtils.currentTimestamp());

        String fromDate = "";
        String toDate;
        int maxDay;

        // Months below 10 get a leading zero, so both strings keep a year, two-digit month, day
        // and time layout running from the first second of the month to the last second of its
        // last day.
        if(thisMonth<10){
            fromDate = "";
            fromDate = fromDate + thisYear + "0" + thisMonth + "" + "01" + "000000";

            maxDay = WalletUtils.getDaysInMonth("0"+thisMonth + "/" + thisYear);
            toDate = "";
            toDate = toDate + thisYear + "0" + thisMonth + "" + maxDay + "235959";
        } else{
            fromDate = "";
            fromDate = fromDate + thisYear + "" + thisMonth + "" + "01" + "000000";

            maxDay = WalletUtils.getDaysInMonth(thisMonth + "/" + thisYear);
            toDate = "";
            toDate = toDate + thisYear + "" + thisMonth + "" + maxDay + "235959";

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is inflated and the request sent only on the first call; when the view is
        // recreated later, the cached rootView is returned and no new request goes out.
        if (rootView == null){
            rootView = inflater.inflate(AppResources.LayoutRes.promotion_fragment_v2, container, false);
            ImageView ivBack = rootView.findViewById(AppResources.ViewIds.ivBack);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            ImageView ivFilter = rootView.findViewById(AppResources.ViewIds.ivFilter);
            ivFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), TransactionHistoryActivityFilter.class);
                    intent.putExtra("monthSelected",selectedMonth);
                    // Uses request code 1, kept apart from the 100 that onActivityResult reacts
                    // to.
                    startActivityForResult(intent,1);
                }
            });
            viewPager = rootView.findViewById(AppResources.ViewIds.tag_top_viewpager);
            tabLayout = rootView.findViewById(AppResources.ViewIds.tag_top_viewpagertab);

            // The tabs are attached only in this task's onPostExecute, so the pager stays empty
            // until the load finishes.
            LoadVouchersTask loadTask = new LoadVouchersTask();
            loadTask.execute();
            View tvEnterCode = rootView.findViewById(AppResources.ViewIds.tvEnterCode);
            tvEnterCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passing null opens the code entry screen with no preselected voucher.
                    openVoucherScreen(null);

                }
            });
            // The arguments are read after the task starts, but onPostExecute runs on the main
            // thread after this method returns, so the flag is already set when the tabs are
            // built.
            try {
                if(getArguments()!=null) {
                    fromPromotions = getArguments().getBoolean("FROM_PROMOTIONS");
                }
            } catch (Exception e) {

            }

        }

        return rootView;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
                                 final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 comes from openVoucherScreen; on RESULT_OK the pager jumps to the second tab
        // without animation.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            try {
                viewPager.setCurrentItem(1,false);
            } catch (Exception e){

            }

        }
    }

    /**
     * Collects the vouchers whose promotion type is CODE or REFERENCE, compared ignoring case;
     * entries with a null type are skipped, and the list is empty if the configs are not loaded
     * yet. Both target screens start with request code 100.
     */
    public void openVoucherScreen(VoucherConfigDetail selectedVoucher){
        Intent intent = null;
        List<VoucherConfigDetail> promotions = new ArrayList<>();
        if(AppConstants.voucherConfigs != null) {
            for(int index = 0; index < AppConstants.voucherConfigs.size(); index++){
                VoucherConfigDetail item = AppConstants.voucherConfigs.get(index);
                if(item.getPromotionType()!=null){
                    if (item.getPromotionType()!=null && (item.getPromotionType().equalsIgnoreCase("CODE") || item.getPromotionType().equalsIgnoreCase("REFERENCE"))) {
                        promotions.add(item);
                    }
                }

            }
        }
        // A voucher with a description is shown in the web view, otherwise the code entry screen opens
        if (selectedVoucher != null && !TextUtils.isEmpty(selectedVoucher.getDescription())) {
            intent = new Intent(getContext(), PromotionActivityWebview.class);
        } else {
            intent = new Intent(getContext(), EnterCodeActivity.class);
        }
        final Bundle bundle = new Bundle();
        // The collected list is an ArrayList, so the Serializable cast holds; the chosen voucher
        // goes under its own key only when one was given.
        bundle.putSerializable("promotions", (Serializable) promotions);
        if (selectedVoucher != null) {
            bundle.putSerializable("promotion", selectedVoucher);
        }

        intent.putExtras(bundle);


        startActivityForResult(intent,100);

    }

    @Override
    public void onVoucherSelected(VoucherConfigDetail voucher) {
        openVoucherScreen(voucher);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time this screen returns to the foreground, the shared selected gift is cleared.
        AppConstants.selectedGift = null;
    }

    /**
     * The loading dialog is shown on the main thread before the request and dismissed in both
     * onCancelled and onPostExecute.
     */
    public class LoadVouchersTask extends AsyncTask<String, Void, Object> {
        public LoadingDialog progressDialog;

        @Override
        public void onPreExecute() {
            progressDialog = new LoadingDialog(PromotionFragment2.this.getActivity());
            progressDialog.show();
        }

        @Override
        public Object doInBackground(String... params) {
            // Only the account id varies; every other field of the request is a fixed value.
            GetVoucherRequest request = new GetVoucherRequest(accountId, "00", "", "", "", "","");
            String json = p.o.c.w.JsonUtils.sendRequest(request);
            ListVoucherResponse resp = null;

            try {
                // Text that does not parse makes Gson throw, and the task then returns null; a
                // null json also yields null.
                resp = new Gson().fromJson(json, ListVoucherResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
            }

            return resp;
        }

        @Override
        public void onCancelled() {
            loadTask = null;
            progressDialog.dismiss();
        }

        @Override
        public void onPostExecute(Object object) {
            // doInBackground returns only a ListVoucherResponse or null, so this cast always
            // holds.
            ListVoucherResponse listVoucherResponse = (ListVoucherResponse) object;


            loadTask = null;
            progressDialog.dismiss();
            // The user has left the screen: nothing is left to show the answer in.
            if (getActivity() == null) {
                return;
            }
            // Error codes 112, 111 and 900 take priority over any data: the session-expired dialog
            // is shown and no tabs are built.
            if (listVoucherResponse != null && (listVoucherResponse.getErrorCode() != null) && (listVoucherResponse.getErrorCode().equalsIgnoreCase("112") || listVoucherResponse.getErrorCode().equalsIgnoreCase("111") || listVoucherResponse.getErrorCode().equalsIgnoreCase("900")))
            {

                progressDialog.dismiss();
                app.common.log.WalletUtils.showSessionExpiredDialog(PromotionFragment2.this.getActivity(), listVoucherResponse.getErrorCode());
            } else if (listVoucherResponse != null && (listVoucherResponse.getData() != null)) {
                // Each shared list is replaced only when the response has a non-empty one; an
                // empty or missing list leaves the previous contents in AppConstants.
                if(listVoucherResponse.getData().getMyVoucherDetail()!=null && (listVoucherResponse.getData().getMyVoucherDetail().size()>0)) {
                    ArrayList<MyVoucherDetail> myVouchers = new ArrayList<>();
                    AppConstants.myVouchers = myVouchers;
                    myVouchers.addAll(listVoucherResponse.getData().getMyVoucherDetail());
                }
                if(listVoucherResponse.getData().getVoucherConfigDetail()!=null&&(listVoucherResponse.getData().getVoucherConfigDetail().size()>0)) {
                    AppConstants.voucherConfigs = new ArrayList<>();
                    AppConstants.voucherConfigs.addAll(listVoucherResponse.getData().getVoucherConfigDetail());
                }

                // The pager is built whenever data is present, even if both lists were empty; the
                // first tab's VoucherListFragment2 reads the voucherConfigs set just above and
                // makes its own request if that list is empty.
                final FragmentPagerItems pages = new FragmentPagerItems(getActivity());
                pages.add(FragmentPagerItem.of("Tra cứu", VoucherListFragment2.class));
                pages.add(FragmentPagerItem.of("Quà của tôi", app.gift.MyGiftFragment.class));

                // getChildFragmentManager makes the tab fragments children of this one, which is
                // what lets them reach it through getParentFragment.
                FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getChildFragmentManager(),pages);

                // A limit of 2 with two pages keeps both tab fragments alive while the user
                // switches between them.
                viewPager.setOffscreenPageLimit(2);

                viewPager.setAdapter(adapter);
                tabLayout.setViewPager(viewPager);
                if(fromPromotions) {
                    viewPager.setCurrentItem(1,false);
                }
            }
        }
    }
}
