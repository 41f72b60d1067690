/*
 * Shows a searchable list of provinces and returns the one the user taps to the calling activity.
 * The list comes from the shared AppConstants.provinces cache when it has entries; otherwise
 * ProvinceSearchTask fetches it through FenbeNoApi on a background thread, parses the JSON with
 * Jackson, and fills both the cache and this screen's list. The search box narrows the list
 * through the adapter's filter. A tap ends the activity with RESULT_OK and the chosen Province in
 * the result Intent.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.billpayment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Toast;

import app.bill.history.adapter.ProvinceListAdapter;
import app.util2.AppConstants;
import app.util2.FenbeNoApi;
import app.res2.LayoutRes;
import app.res2.ViewIds;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.ProvinceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.collection.Province;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.winset.WinsetSearch;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.common.dialog.loading.LoadingDialog;

public class BillPaymentSearchProvinceActivity extends BaseActivity implements AdapterView.OnItemClickListener{
    /**
     * This screen's own list. It holds the same Province objects as AppConstants.provinces, but in
     * a separate ArrayList.
     */
    public List<Province> provinces;
    public ListView listView;
    public ProvinceListAdapter adapter;
    public WinsetSearch searchView;
    /**
     * Fetches and parses the province list. It shows the loading dialog before the call and hides
     * it in onPostExecute, whatever the outcome.
     */
    public class ProvinceSearchTask extends AsyncTask {
        public final LoadingDialog loader = new LoadingDialog(BillPaymentSearchProvinceActivity.this);
        @Override
        public void onPreExecute() {
            loader.showLoading();
        }
        @Override
        public Object doInBackground(Object[] args) {
            // If inquireProvince throws, the empty string is returned. onPostExecute then treats
            // it as "no data" and shows the toast.
            String outLocal = "";
            try{
                outLocal = FenbeNoApi.inquireProvince();
            }catch (Exception e){
                Log.e("-----LOI: ", String.valueOf(e.getMessage()));
            }
            Log.e("------OUT",outLocal);
            return outLocal;
        }

        @Override
        public void onPostExecute(Object result)
        {
            String output = (String)result;
            loader.hideLoading();
            // Only a null or empty reply leads to the toast. A reply that cannot be parsed, has a
            // code other than "00", or has an empty list leaves the screen blank with no message.
            boolean hasLocalData = output != null && !"".equalsIgnoreCase(output);
            if(hasLocalData) {
                ObjectMapper client = new ObjectMapper();
                ProvinceResponse provinceResponse = null;
                try {
                    provinceResponse = client.readValue(output, ProvinceResponse.class);
                } catch (IOException e) {
                    Log.e("-----LOI: ",e.getMessage());
                }
                // The list counts as valid only when the response code is "00" and the provinces
                // list is non-null and non-empty.
                if (provinceResponse != null && provinceResponse.getResponseCode().equalsIgnoreCase("00") &&
                        provinceResponse.getProvincesList() != null && provinceResponse.getProvincesList().size() > 0) {
                    List<Province> fullRows = provinceResponse.getProvincesList();
                    // Both lists are replaced rather than appended to, so a repeated fetch cannot
                    // duplicate entries in the cache.
                    AppConstants.provinces = new ArrayList<>();
                    provinces = new ArrayList<>();
                    for(int i = 0; i < fullRows.size(); i++){
                        Province province = fullRows.get(i);
                        AppConstants.provinces.add(province);
                        provinces.add(province);
                    }
                    // The adapter and the click listener are attached only after data arrives.
                    // Until then adapter stays null and the search listener ignores input.
                    adapter = new ProvinceListAdapter(provinces, BillPaymentSearchProvinceActivity.this);
                    listView.setAdapter(adapter);
                    listView.setOnItemClickListener(BillPaymentSearchProvinceActivity.this);
                }
            } else {
                Toast.makeText(BillPaymentSearchProvinceActivity.this, "Không tải được danh sách tỉnh/thành phố", Toast.LENGTH_SHORT).show();
            }
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.bill_payment_search_province_activity);
        listView = (ListView)findViewById(ViewIds.listView);

        //get provinces
        List<Province> tmpProvinces = AppConstants.provinces;
        // A non-empty cache from an earlier load is copied, and no network call is made. A null or
        // empty cache triggers the background fetch.
        if (tmpProvinces != null && tmpProvinces.size() > 0) {
            provinces = new ArrayList<>();
            for (Province p : AppConstants.provinces) {
                provinces.add(p);
            }
            adapter = new ProvinceListAdapter(provinces, this);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(this);
        }else{
            new ProvinceSearchTask().execute();
        }
        searchView = (WinsetSearch) findViewById(ViewIds.custom_search);
        searchView.setHintText("Tìm kiếm");
        searchView.getTextView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                // The adapter is null while the fetch is still running, so text typed before the
                // list loads is not applied. It is also not reapplied once the list appears.
                if (adapter != null){
                    adapter.getFilter();
                    if (text != null){
                        adapter.getFilter().filter(text);
                    }
                }
                return false;
            }
        });
        ImageView ivBack = (ImageView)findViewById(ViewIds.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read back through the ListView, so the position is resolved by whatever
        // adapter is currently attached.
        Province chosen = (Province) listView.getItemAtPosition(position);
        Intent intent = new Intent();
        // The calling activity reads the result under the key "provinceObject". putExtra accepts
        // Province here because it is Serializable or Parcelable.
        intent.putExtra("provinceObject", chosen);
        setResult(RESULT_OK, intent);
        finish();
    }
}
