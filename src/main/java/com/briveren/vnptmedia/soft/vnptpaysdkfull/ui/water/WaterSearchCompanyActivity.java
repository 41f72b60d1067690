/*
 * Lets the user pick a water company from the global AppConstants.waterCompanies list, narrow it
 * by typed text, and send the choice back to the calling activity. The entries are copied into a
 * local list that backs a WaterCompanyAdapter. Each query change passes the trimmed text to the
 * adapter's filter. Tapping a row returns that company as the "waterCompany" extra with RESULT_OK.
 * The back icon finishes without setting a result.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.water;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.winset.WinsetSearch;

import java.util.ArrayList;
import java.util.List;

import app.payment.webview.WaterCompanyAdapter;
import app.util2.AppConstants;
import app.res2.AppResources.LayoutRes;
import app.res2.AppResources.ViewIds;

public class WaterSearchCompanyActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    public WinsetSearch searchView;
    public ListView listView;
    public List<WaterCompany> companies;
    public WaterCompanyAdapter adapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.bill_payment_search_province_activity);
        listView = (ListView) findViewById(ViewIds.listView);
        // With a null or empty global list, no adapter or click listener is set; the list stays
        // blank and the search listener skips filtering because adapter is null.
        if(AppConstants.waterCompanies!=null&& AppConstants.waterCompanies.size()>0) {
            // The adapter gets its own list instance, filled in the same order, not
            // AppConstants.waterCompanies itself.
            companies = new ArrayList<>();
            for(WaterCompany province:AppConstants.waterCompanies){
                companies.add(province);
            }
            adapter = new WaterCompanyAdapter(companies, this);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(this);
        }

        searchView=(WinsetSearch) findViewById(ViewIds.custom_search);
        searchView.setHintText("Tìm kiếm");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {

                // Returning false on submit leaves the SearchView's default handling in place;
                // filtering already happens on every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (adapter != null) {
                    adapter.getFilter();
                    // Surrounding spaces are dropped before filtering, so typing "  abc " filters
                    // exactly as "abc" does.
                    adapter.getFilter().filter(newText.trim());
                }
                return false;
            }
        });

        ImageView ivBack=(ImageView) findViewById(ViewIds.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The company comes from the ListView's adapter at the tapped position, not from an index
        // into companies.
        WaterCompany water=(WaterCompany) listView.getItemAtPosition(position);
        Intent output=new Intent();
        output.putExtra("waterCompany",water);
        setResult(RESULT_OK,output);
        finish();
    }
}
