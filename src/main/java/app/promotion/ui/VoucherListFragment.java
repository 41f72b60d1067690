/*
 * Lists the vouchers for the user id held by SessionManager2 and opens a detail screen for a
 * tapped one. onCreate reads that id, and onCreateView inflates the layout once and starts a
 * VoucherLoadTask. The task sends a GetVoucherRequest with the id and parses the Gson reply. On
 * the UI thread it either opens the session-expired dialog, or stores the voucher and config lists
 * in static AppConstants fields and shows the vouchers. The SwipeRefreshLayout serves only as a
 * progress spinner that the task turns on and off.
 */
package app.promotion.ui;

import com.google.gson.Gson;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.bill.history.adapter.PromotionAdapter;
import app.common.log.Logger;
import app.util2.WalletUtils;
import app.core.notify.store.AppPreferences;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.session.SessionManager2;
import app.util2.AppConstants;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GetVoucherRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.ListVoucherResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.MyVoucherDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.VoucherConfigDetail;

import androidx.fragment.app.FragmentTransaction;

import java.text.DecimalFormat;
import java.util.ArrayList;

import app.common.dialog.loading.LoadingDialog;

public class VoucherListFragment extends Fragment {

    public static final String TAG = VoucherListFragment.class.getName();
    public View rootView;
    public ListView listView;
    public Activity activity;
    public VoucherLoadTask loadTask;
    public SwipeRefreshLayout swipeRefresh;
    public AppPreferences mPreferences;

    private DecimalFormat formatter = new DecimalFormat("###,###");
    public String customerId = "";
    public LoadingDialog loadingDialog = null;
    public String userPhone = "";

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The activity is kept for showVouchers, which builds its adapter with it.
        this.activity = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialog(this.getActivity());
        // The id is read once here and then sent with the request from each VoucherLoadTask.
        customerId = SessionManager2.getInstance(this.getActivity()).getUserId();
        SessionManager2.getInstance(this.getActivity()).getPhone();
        SessionManager2.getInstance(this.getActivity()).getAvailableBalance2();
        this.mPreferences = new AppPreferences(this.getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached in rootView, so coming back to this fragment from the back
        // stack reuses the list without starting another load. A new load happens only for a new
        // fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(LayoutRes.my_gift_fragment_list, container, false);
            this.userPhone = mPreferences.getFirebaseToken() != null ? mPreferences.getFirebaseToken() : "";

            this.listView = (ListView) rootView.findViewById(ViewIds.listView);
            this.swipeRefresh = (SwipeRefreshLayout) this.rootView.findViewById(ViewIds.swipe_refresh_layout);
            this.swipeRefresh.setRefreshing(false);
            // Pull-to-refresh is switched off, but the task still shows and hides the layout's
            // spinner through setRefreshing.
            this.swipeRefresh.setEnabled(false);

            new VoucherListFragment.VoucherLoadTask().execute();
        }
        return this.rootView;
    }

    /**
     * Binds the list to a PromotionAdapter and makes taps open VoucherDetailFragment. The final
     * list is captured, so a tap at a position reads the same object the adapter shows there.
     */
    public void showVouchers(final ArrayList<MyVoucherDetail> vouchers) {
        PromotionAdapter adapter = new PromotionAdapter(activity, vouchers);
        this.listView.setAdapter(adapter);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                 public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                     Bundle b = new Bundle();
                                                     MyVoucherDetail voucher = vouchers.get(position);
                                                     // This key must match the voucherDetail argument
                                                     // read by VoucherDetailFragment, which then shows
                                                     // its value mode rather than the config mode.
                                                     b.putSerializable("voucherDetail", voucher);
                                                     Fragment targetFragment = new VoucherDetailFragment();
                                                     targetFragment.setArguments(b);
                                                     FragmentTransaction tx = VoucherListFragment.this.getActivity().getSupportFragmentManager().beginTransaction();
                                                     tx.addToBackStack((String) null);
                                                     // Replacing the shared container while adding to the
                                                     // back stack lets back return here, and the cached
                                                     // rootView then shows the list again without
                                                     // reloading.
                                                     tx.replace(ViewIds.fragment, targetFragment, null);
                                                     tx.commit();
                                                 }
                                             }
        );
        if (this.swipeRefresh.isRefreshing()) {
            this.swipeRefresh.setRefreshing(false);
        }
    }


    @SuppressLint("StaticFieldLeak")
    public class VoucherLoadTask extends AsyncTask<String, ListVoucherResponse, ListVoucherResponse> {
        @Override
        public void onPreExecute() {
            swipeRefresh.setRefreshing(true);
        }

        @Override
        public ListVoucherResponse doInBackground(String... params) {
            ListVoucherResponse responseRedeem = null;
            // Only the user id changes between calls, and the other request values are fixed.
            GetVoucherRequest getVoucherRequest = new GetVoucherRequest(VoucherListFragment.this.customerId,
                    "00", "",
                    "", "", "", "");

            String saveJson = p.o.c.w.JsonUtils.sendRequest(getVoucherRequest);
            try {
                // A parse error is logged and gives a null result, which falls through to the
                // no-data log branch.
                responseRedeem = new Gson().fromJson(saveJson, ListVoucherResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
            }
            return responseRedeem;
        }

        @Override
        public void onPostExecute(ListVoucherResponse result) {
            loadTask = null;
            swipeRefresh.setRefreshing(false);
            // Error codes 112, 111 and 900, compared ignoring case, go to the session-expired
            // dialog, just as in PromotionFragment.
            if (result != null && result.getErrorCode() != null && (result
                    .getErrorCode().equalsIgnoreCase("112") || result
                    .getErrorCode().equalsIgnoreCase("111") ||
                    (result.getErrorCode().equalsIgnoreCase(
                            "900")))) {
                loadingDialog.dismiss();
                //Hien thi dialog het han
                WalletUtils.showSessionExpiredDialog(getActivity(),
                        result.getErrorCode());
            } else if (result != null && result.getData() != null && result.getData().getMyVoucherDetail() != null && result.getData().getMyVoucherDetail().size() > 0) {
                // Both static lists are replaced only when at least one voucher of the user's came
                // back. An empty or missing voucher list keeps whatever a previous load stored
                // there, and a missing config list leaves voucherConfigs empty.
                AppConstants.myVouchers = new ArrayList<MyVoucherDetail>();
                AppConstants.voucherConfigs = new ArrayList<VoucherConfigDetail>();
                AppConstants.myVouchers.addAll(result.getData().getMyVoucherDetail());
                if (result.getData().getVoucherConfigDetail() != null) {
                    AppConstants.voucherConfigs.addAll(result.getData().getVoucherConfigDetail());
                }
                // This cast relies on Gson building List fields as ArrayList instances.
                showVouchers((ArrayList<MyVoucherDetail>) result.getData().getMyVoucherDetail());
            } else {
                Logger.log(TAG, Logger.LogCategory.UI, "Không tìm thấy dữ liệu!");
            }

        }

        @Override
        public void onCancelled() {
            // AsyncTask calls this instead of onPostExecute after cancellation, so the spinner
            // also has to be stopped here.
            loadTask = null;
            swipeRefresh.setRefreshing(false);
        }
    }
}
