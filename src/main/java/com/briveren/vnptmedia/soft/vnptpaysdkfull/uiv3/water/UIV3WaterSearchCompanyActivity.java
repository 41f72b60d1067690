/*
 * Lets the user pick a water company from the cached AppConstants.waterCompanies list, filtering
 * it as they type. Picking a row returns that company to the caller as the "waterCompany" extra
 * with RESULT_OK and closes the screen. The back icon closes it without a result.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.water;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3SearchView;

import java.util.ArrayList;
import java.util.List;

import water.company.picker.WaterCompanyAdapter;

import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.util2.AppConstants;

public class UIV3WaterSearchCompanyActivity extends BaseActivity {
    public WaterCompanyAdapter adapter;
    public RecyclerView recyclerView;
    public UIV3SearchView searchView;
    public List<WaterCompany> companies;

    @Override
    public boolean shouldHideStatusBar() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_search_water);
        recyclerView = (RecyclerView) findViewById(ViewIds.rvList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        if (AppConstants.waterCompanies != null && AppConstants.waterCompanies.size() > 0) {
            // The adapter gets a new list holding the same companies rather than the shared
            // AppConstants list itself. When that list is null or empty, no adapter is created and
            // the list stays blank.
            companies = new ArrayList<>();
            companies.addAll(AppConstants.waterCompanies);
            adapter = new WaterCompanyAdapter(companies, this, new WaterCompanyAdapter.CompanySelectListener() {
                @Override
                public void onCompanySelected(WaterCompany company) {
                    // This is the same "waterCompany" key that UIV3WaterActivity reads from its
                    // launch intent.
                    Intent intent = new Intent();
                    intent.putExtra("waterCompany", company);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            });
            recyclerView.setAdapter(adapter);
        }
        searchView = (UIV3SearchView) findViewById(ViewIds.search_view);
        searchView.setHintText("Nhập đơn vị cần tìm");
        searchView.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // adapter is null when no companies were cached, so typing then changes nothing.
                // The query is trimmed, so "  abc " filters as "abc".
                if (adapter != null) {
                    adapter.getFilter();
                    adapter.getFilter().filter(s.toString().trim());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        ImageView ivBack = (ImageView) findViewById(ViewIds.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult leaves the caller with RESULT_CANCELED and no data.
                finish();
            }
        });
    }
}
