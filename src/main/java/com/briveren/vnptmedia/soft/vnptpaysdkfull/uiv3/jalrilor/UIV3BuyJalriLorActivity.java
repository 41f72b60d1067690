package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.jalrilor;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.jalrilor.GetJalriLorConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.jalrilor.GetJalriLorConfigAllData;

import app.jalrilor.buy.BuyDataStepOneFragment;
import app.jalrilor.buy.BankConfigCallback;
import p.o.c.w.JsonUtils;
import app.res2.LayoutRes;
import app.res2.ViewIds;

/**
 * Buys a VNP data package: hosts BuyDataStepOneFragment and loads the package config into allData
 * (BankConfigCallback), which the package list reads.
 */
public class UIV3BuyJalriLorActivity extends BaseActivity {

    public GetJalriLorConfigAllData allData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_uiv3_update_infor_for_prepaid);
        if (getSupportFragmentManager().findFragmentById(ViewIds.frame) == null) {
            BuyDataStepOneFragment fragment = new BuyDataStepOneFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(ViewIds.frame, fragment, null).commit();
        }

        // The config version of this service comes from the stored service list, as for the
        // other services that load their lists through GetJalriLorConfig.
        int version = 1;
        try {
            SharedPreferences pref = getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
            ConfigServiceResponse response = new Gson().fromJson(pref.getString("configService", null), ConfigServiceResponse.class);
            for (ServiceGroup group : response.getListServiceGroup()) {
                if (group.getListService() == null) continue;
                for (ServiceConfig service : group.getListService()) {
                    if ("VNP_DATA".equalsIgnoreCase(service.getServiceCode()) && !TextUtils.isEmpty(service.getConfig())) {
                        version = new org.json.JSONObject(service.getConfig()).optInt("version", version);
                    }
                }
            }
        } catch (Exception ignored) {
        }
        JsonUtils.sendRequest(new GetJalriLorConfig("", version + "", ""), this, new BankConfigCallback(this));
    }

    public GetJalriLorConfigAllData getAllData() {
        return allData;
    }

    @Override
    public boolean shouldHideStatusBar() {
        return true;
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }
}
