/*
 * Shows a list of promotion vouchers that is loaded each time the view is created. onCreateView
 * sets up the RecyclerView and starts a PromotionLoadTask. The task shows a LoadingDialog, sends a
 * fixed GetVoucherRequest through JsonUtils.sendRequest on a worker thread and parses the reply
 * with Gson. Back on the UI thread, it either opens the session-expired dialog for three error
 * codes or fills a VoucherAdapter with the voucher config entries. The loadTask field is shared by
 * the fragment and its task: it marks a running load, is cleared when the task finishes or is
 * cancelled, and lets onDestroyView stop the task.
 */
package app.promotion.ui;

import com.google.gson.Gson;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GetVoucherRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.ListVoucherResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.VoucherConfigDetail;

import java.util.ArrayList;
import java.util.List;

import app.util2.WalletUtils;
import app.gift.VoucherSelectListener;
import app.promotion.VoucherAdapter;
import app.res2.DimenResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.common.dialog.loading.LoadingDialog;

public class PromotionFragment extends Fragment implements VoucherSelectListener {

    public PromotionLoadTask loadTask;
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View layoutView = inflater.inflate(LayoutRes.promotion_fragment, container, false);
        // Keeps this fragment instance across configuration changes, but onCreateView still runs
        // for each new view, so a fresh load task starts every time the view is recreated.
        this.setRetainInstance(true);

        layoutView.findViewById(ViewIds.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        recyclerView = (RecyclerView) layoutView.findViewById(ViewIds.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Item spacing comes from two dimension resources, one for the gap below items and one for
        // the top.
        app.promotion.home.BottomSpacingDecoration itemDecoration = new app.promotion.home.BottomSpacingDecoration(getContext(), DimenResources.distance_each_item_promotion, DimenResources.distance_each_item_promotion_top);
        recyclerView.addItemDecoration(itemDecoration);

        // The task is stored in a field so onDestroyView can cancel it and dismiss its dialog.
        loadTask = new PromotionLoadTask();
        loadTask.execute();

        return layoutView;
    }

    @Override
    public void onDestroyView() {
        // cancel(false) does not interrupt doInBackground, but AsyncTask then calls onCancelled
        // instead of onPostExecute, so the result is never applied to a view that is being
        // destroyed.
        if (loadTask != null) {
            loadTask.loadingDialog.dismiss();
            loadTask.cancel(false);
            loadTask = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onVoucherSelected(VoucherConfigDetail selectedVoucher) {

    }

    public class PromotionLoadTask extends AsyncTask<String, ListVoucherResponse, ListVoucherResponse> {
        /**
         * This field is set in onPreExecute on the UI thread, so it stays null until the task has
         * been executed.
         */
        public LoadingDialog loadingDialog;

        @Override
        public void onPreExecute() {
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.show();
        }

        @Override
        public ListVoucherResponse doInBackground(String... params) {
            ListVoucherResponse responseRedeem = null;
            // The request values are fixed here, whereas VoucherListFragment sends the user id as
            // the first value.
            GetVoucherRequest getVoucherRequest = new GetVoucherRequest("0",
                    "00", "",
                    "", "", "99", "");

            String saveJson = p.o.c.w.JsonUtils.sendRequest(getVoucherRequest);
            try {
                // A parse failure is logged and leaves the result null, which onPostExecute
                // handles like a reply with no data.
                responseRedeem = new Gson().fromJson(saveJson, ListVoucherResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
            }

            return responseRedeem;
        }

        @Override
        public void onPostExecute(ListVoucherResponse result) {
            loadTask = null;
            loadingDialog.dismiss();
            // Error codes 112, 111 and 900, compared ignoring case, go to the session-expired
            // dialog. Any other reply with a data object fills the list. A null result, or one
            // without data, leaves the list without an adapter.
            if (result != null && result.getErrorCode() != null && (result
                    .getErrorCode().equalsIgnoreCase("112") || result
                    .getErrorCode().equalsIgnoreCase("111") ||
                    (result.getErrorCode().equalsIgnoreCase(
                            "900")))) {
                loadingDialog.dismiss();
                //Hien thi dialog het han
                WalletUtils.showSessionExpiredDialog(getActivity(),
                        result.getErrorCode());
            } else if (result != null && result.getData() != null) {
                // A fresh list is always given to the adapter, so a null or empty config list
                // produces an adapter with no rows instead of a null list.
                List<VoucherConfigDetail> voucherConfigDetails = new ArrayList<>();
                if (result.getData().getVoucherConfigDetail() != null && result.getData().getVoucherConfigDetail().size() > 0) {
                    voucherConfigDetails.addAll(result.getData().getVoucherConfigDetail());
                }

                Context context = getContext();
                getActivity();
                // The fragment itself receives item selections as the VoucherSelectListener.
                VoucherAdapter voucherAdapter = new VoucherAdapter(context, (java.util.ArrayList) voucherConfigDetails, PromotionFragment.this);
                recyclerView.setAdapter(voucherAdapter);
            }

        }

        @Override
        public void onCancelled() {
            // The shared field is cleared only if it still points at this task, so a newer task
            // started for a recreated view keeps its reference.
            if (loadTask == this) {
                loadTask = null;
            }
            loadingDialog.dismiss();
        }
    }
}
