/*
 * Shows a searchable list of provinces and returns a pick from the cached list to the caller as
 * the "provinceObject" extra with RESULT_OK. The full list lives in the shared static
 * AppConstants.provinces. When that list has entries it is used directly; otherwise
 * LoadProvincesTask fetches it on a background thread, fills the cache and builds the adapter.
 * Both paths narrow the shown list to AppConfig.instance.selectedIds when that list is non-empty.
 * Typing filters whatever adapter exists at that moment.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.ProvinceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.collection.Province;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3SearchView;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.util2.AppConfig;
import app.util2.AppConstants;
import app.util2.FenbeNoApi;
import app.ui.autopay.ProvinceAdapter;
import app.billing.inquire.ProvinceResultListener;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.common.dialog.loading.LoadingDialog;

public class UIV3BillPaymentSearchProvinceActivity extends BaseActivity {
    /**
     * Stays null until a province list is available, and the text watcher checks this before
     * filtering.
     */
    public ProvinceAdapter adapter;
    /**
     * Holds the list actually shown, after narrowing by selectedIds. It is kept apart from the
     * shared cache so the cache still holds every province.
     */
    public List<Province> provinces;
    public RecyclerView recyclerView;
    public UIV3SearchView searchView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_bill_payment_search_province_uiv3);
        ImageView imageView = findViewById(ViewIds.ivBack);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recyclerView = findViewById(ViewIds.rvList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);


        searchView = (UIV3SearchView) findViewById(ViewIds.search_view);
        searchView.setHintText("Nhập đơn vị cần tìm");
        searchView.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // While the task is still loading there is no adapter, so text typed then is
                // ignored and is not applied again once the list arrives.
                if (adapter != null) {
                    adapter.getFilter();
                    adapter.getFilter().filter(s.toString().trim());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        if (AppConstants.provinces != null && AppConstants.provinces.size() > 0) {
            provinces = new ArrayList<>();
            // Keep only the provinces whose id is in the configured selection, or all when there is none
            if(AppConfig.instance.selectedIds != null && AppConfig.instance.selectedIds.size() > 0){
                for(int i=0; i<AppConstants.provinces.size(); i++){
                    for(int j=0; j<AppConfig.instance.selectedIds.size(); j++){
                        if(AppConstants.provinces.get(i).getProvinceId().equalsIgnoreCase(AppConfig.instance.selectedIds.get(j))){
                            provinces.add(AppConstants.provinces.get(i));
                        }
                    }
                }
            }else {
                provinces.addAll(AppConstants.provinces);
            }

            adapter = new ProvinceAdapter(provinces, UIV3BillPaymentSearchProvinceActivity.this, new ProvinceAdapter.ProvinceClickListener() {
                @Override
                public void onProvinceSelected(Province province) {
                    Intent intent = new Intent();
                    // A caller reading this result must use the same "provinceObject" key.
                    intent.putExtra("provinceObject", province);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
            recyclerView.setAdapter(adapter);
        } else {
            (new UIV3BillPaymentSearchProvinceActivity.LoadProvincesTask()).execute(new String[0]);
        }
    }

    @Override
    public boolean shouldHideStatusBar() {
        return true;
    }

    /**
     * Runs the province request off the main thread, then on the main thread parses the JSON
     * reply, refreshes the shared cache and installs the adapter. Its loading dialog is shown
     * before the request and dismissed as soon as a result arrives, whatever the outcome.
     */
    public class LoadProvincesTask extends AsyncTask<String, Void, String> {
        public final UIV3BillPaymentSearchProvinceActivity activity = UIV3BillPaymentSearchProvinceActivity.this;
        public LoadingDialog loadingDialog = new LoadingDialog(UIV3BillPaymentSearchProvinceActivity.this);
        public LoadProvincesTask() {
        }

        @Override
        public void onPreExecute() {
            this.loadingDialog.show();
        }

        @Override
        public void onPostExecute(String output) {
            this.loadingDialog.dismiss();
            boolean bool = output != null;
            // A null or empty reply, which doInBackground returns after any failure, leaves the
            // screen with an empty list and shows no message.
            if (!"".equalsIgnoreCase(output) & bool) {
                ObjectMapper serializationHelper = new ObjectMapper(null, null, null);
                ProvinceResponse provinceResponse = null;
                try {
                    // On a parse error provinceResponse stays null, and the response-code check
                    // below skips everything.
                    provinceResponse = serializationHelper.readValue(output, ProvinceResponse.class);
                } catch (IOException ioException) {
                    Log.e("-----LOI: ", ioException.getMessage());
                }
                // Only response code "00" with a non-empty province list changes anything; any
                // other reply leaves both the cache and the screen as they were.
                if (provinceResponse != null && provinceResponse.getResponseCode().equalsIgnoreCase("00")) {
                    if (provinceResponse.getProvincesList() != null && provinceResponse.getProvincesList().size() > 0) {
                        List<Province> originList = provinceResponse.getProvincesList();
                        // The cache is replaced with every province from the reply, unfiltered, so
                        // a later opening of this screen takes the cached path in onCreate and
                        // skips the request.
                        AppConstants.provinces = new ArrayList<>();
                        provinces = new ArrayList<>();
                        for (int i = 0; i < originList.size(); i++) {
                            Province province = originList.get(i);
                            AppConstants.provinces.add(province);
                            // Applies the same narrowing as onCreate to each province while
                            // copying; a null or empty selectedIds keeps them all.
                            if (AppConfig.instance.selectedIds == null || AppConfig.instance.selectedIds.size() == 0) {
                                provinces.add(province);
                            } else {
                                for (int j = 0; j < AppConfig.instance.selectedIds.size(); j++) {
                                    if (province.getProvinceId().equalsIgnoreCase(AppConfig.instance.selectedIds.get(j))) {
                                        provinces.add(province);
                                    }
                                }
                            }
                        }
                        adapter = new ProvinceAdapter(provinces, UIV3BillPaymentSearchProvinceActivity.this, new ProvinceResultListener(this));
                        recyclerView.setAdapter(adapter);
                    }
                }
            }
        }

        @Override
        public String doInBackground(String... strings) {
            String output = "";
            try {
                // Any exception from the request is swallowed and output stays "", which
                // onPostExecute treats as no data.
                output = FenbeNoApi.inquireProvince();
            } catch (Exception exception) {
            }
            Log.e("------OUT", output);
            return output;
        }
    }
}
