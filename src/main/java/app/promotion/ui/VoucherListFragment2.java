/*
 * Shows the voucher list inside the promotions tabs using two recycler views: a section list for
 * vouchers whose type contains |00| and a plain list for all the others. onCreateView inflates
 * once and uses AppConstants.voucherConfigs when it already holds vouchers; otherwise
 * FetchVouchersTask requests them, stores them in that shared list and calls showVouchers. Both
 * adapters get the parent fragment as their VoucherSelectListener, so a tapped voucher is handled
 * by the enclosing promotions fragment.
 */
package app.promotion.ui;

import com.google.gson.Gson;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.AppConstants;
import app.session.SessionManager2;
import app.res2.AppResources;
import app.promotion.SectionAdapter;
import app.promotion.VoucherAdapter;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GetVoucherRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.ListVoucherResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.SectionDataModel;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.VoucherConfigDetail;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.common.dialog.loading.LoadingDialog;

public class VoucherListFragment2 extends Fragment {
    /**
     * Created in onCreateView; showVouchers adds the special-offer section to it, and
     * SectionAdapter receives this same list.
     */
    public ArrayList<SectionDataModel> sections;
    public RecyclerView recyclerView;
    public View rootView;

    public FetchVouchersTask loadTask;
    /**
     * Set in onAttach and handed to SectionAdapter.
     */
    public Activity activity = null;
    DecimalFormat formatter = new DecimalFormat("###,###");

    /**
     * User id read from the session in onCreate and sent with the voucher request.
     */
    public String accountId = "";

    public VoucherListFragment2() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LoadingDialog dialog = new LoadingDialog(this.getActivity());
        accountId = SessionManager2.getInstance(VoucherListFragment2.this.getActivity()).getUserId();
        SessionManager2.getInstance(VoucherListFragment2.this.getActivity()).getPhone();
        SessionManager2.getInstance(VoucherListFragment2.this.getActivity()).getAvailableBalance2();

        SharedPreferences preferences = getActivity().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view and data are set up only on the first call; a recreated view reuses rootView
        // and keeps its adapters.
        if (rootView == null) {
            rootView = inflater.inflate(AppResources.LayoutRes.promotion_search_fragment, container, false);


            sections = new ArrayList<>();
            // A null list and an empty list both lead to a fresh request.
            if(AppConstants.voucherConfigs!=null&&AppConstants.voucherConfigs.size()>0) {
                showVouchers(AppConstants.voucherConfigs);
            } else {
                // No cached vouchers yet, load them from the server
                FetchVouchersTask task = new FetchVouchersTask();
                task.execute();
            }


        }

        return rootView;
    }

    /**
     * Splits the vouchers by whether getVoucherType contains |00|, keeping their order: matches go
     * to the top section and the rest to the lower list. For example, a type of |00|05| goes on
     * top and |05| goes below.
     */
    public void showVouchers(List<VoucherConfigDetail> vouchers){

        SectionDataModel dm = new SectionDataModel();
        dm.setHeaderTitle("Ưu đãi đặc biệt");

        ArrayList<VoucherConfigDetail> singleItem = new ArrayList<VoucherConfigDetail>();



        String[] sectionName = new String [1];
        sectionName[0]="Ưu đãi dành riêng cho bạn";
        SectionDataModel dm_2 = new SectionDataModel();
        dm_2.setHeaderTitle(sectionName[0]);
        ArrayList<VoucherConfigDetail> singleItem_2 = new ArrayList<VoucherConfigDetail>();

        for(int i=0;i<vouchers.size();i++){
            VoucherConfigDetail singleVoucher = vouchers.get(i);
            if(singleVoucher.getVoucherType().contains("|00|")){
                singleItem.add(singleVoucher);
            } else{
                singleItem_2.add(singleVoucher);
            }
        }
        dm.setAllItemsInSection(singleItem);
        dm_2.setAllItemsInSection(singleItem_2);


        // Only a non-empty special section is added, so SectionAdapter gets an empty list when
        // nothing matches, and the top view is hidden further down.
        if (dm.getAllItemsInSection() != null && dm.getAllItemsInSection().size() > 0) {
            sections.add(dm);
        }


        // Two recycler views: special offers on top, personal offers below
        RecyclerView my_recycler_view = (RecyclerView) rootView.findViewById(AppResources.ViewIds.my_recycler_view);

        my_recycler_view.setHasFixedSize(true);

        // Both adapters take the parent as VoucherSelectListener (PromotionFragment or PromotionFragment2). This fragment must be nested
        // in one, or the cast throws.
        SectionAdapter adapter = new SectionAdapter(getContext(),this.activity,sections,(app.gift.VoucherSelectListener)getParentFragment());
        my_recycler_view.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        my_recycler_view.setAdapter(adapter);

        // The top list is hidden when its section is empty so it takes no space; the lower list is
        // always shown, even when it is empty.
        if(dm.getAllItemsInSection()!=null&&(dm.getAllItemsInSection().size()>0)){
            my_recycler_view.setVisibility(View.VISIBLE);
        } else{
            my_recycler_view.setVisibility(View.GONE);
        }

        recyclerView = (RecyclerView) rootView.findViewById(AppResources.ViewIds.recycler_view);


        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        // Adds spacing to the lower list built from the two promotion distance dimensions.
        app.promotion.home.BottomSpacingDecoration itemDecoration = new app.promotion.home.BottomSpacingDecoration(getContext(), AppResources.DimenResources.distance_each_item_promotion, AppResources.DimenResources.distance_each_item_promotion_top);
        recyclerView.addItemDecoration(itemDecoration);

        // The lower adapter takes the second section's items directly; that section is never added
        // to sections.
        VoucherAdapter adapter1 = new VoucherAdapter(getContext(), dm_2.getAllItemsInSection(),(app.gift.VoucherSelectListener)getParentFragment());
        recyclerView.setAdapter(adapter1);

    }

    /**
     * Uses the older onAttach(Activity) overload to keep the activity for SectionAdapter.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * Sends the same request and does the same parsing as the parent fragment's loader, but stores
     * and shows only the voucher configs.
     */
    public class FetchVouchersTask extends AsyncTask<String, Void, Object> {
        public LoadingDialog progressDialog;

        @Override
        public void onPreExecute() {
            progressDialog = new LoadingDialog(VoucherListFragment2.this.getActivity());
            progressDialog.show();
        }

        @Override
        public Object doInBackground(String... params) {

            GetVoucherRequest request = new GetVoucherRequest(accountId, "00", "", "", "", "","");
            String json = p.o.c.w.JsonUtils.sendRequest(request);
            ListVoucherResponse resp = null;


            try {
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
            ListVoucherResponse listVoucherResponse = (ListVoucherResponse) object;

            loadTask = null;
            progressDialog.dismiss();
            // A null response leaves both recycler views without adapters.
            if (listVoucherResponse != null) {

                // Error codes 112, 111 and 900 show the session-expired dialog instead of any
                // vouchers.
                if ((listVoucherResponse.getErrorCode() != null) && (listVoucherResponse.getErrorCode().equalsIgnoreCase("112") || listVoucherResponse.getErrorCode().equalsIgnoreCase("111") || listVoucherResponse.getErrorCode().equalsIgnoreCase("900"))) {

                    progressDialog.dismiss();
                    app.common.log.WalletUtils.showSessionExpiredDialog(VoucherListFragment2.this.getActivity(), listVoucherResponse.getErrorCode());
                } else if (listVoucherResponse.getData() != null) {
                    // showVouchers runs only when the server returns at least one config; an empty
                    // list leaves the shared list and the screen unchanged.
                    if(listVoucherResponse.getData().getVoucherConfigDetail()!=null&&(listVoucherResponse.getData().getVoucherConfigDetail().size()>0)) {
                        AppConstants.voucherConfigs = new ArrayList<>();
                        AppConstants.voucherConfigs.addAll(listVoucherResponse.getData().getVoucherConfigDetail());
                        showVouchers(AppConstants.voucherConfigs);
                    }
                }
            }
        }
    }

}
