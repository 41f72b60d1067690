/*
 * Hosts the water-bill payment flow. onCreate reads the FROM_SUCCESS flag and a WaterCompany from
 * the launching intent. It then takes a service version from the cached service configuration and
 * sends a GetJalriLorConfig request, whose result goes to a VsmtCompanyLoader that holds this
 * activity. addFragment puts a WaterStepOneFragment, seeded with the intent extras, into the
 * fragment container, and restartRefreshTimer forwards refreshes to that fragment.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vsmt;

import android.content.Context;
import com.google.gson.Gson;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.jalrilor.GetJalriLorConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;

import app.electric.payment.step.VsmtCompanyLoader;
import app.electric.payment.step.WaterStepOneFragment;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.util.AppHelper;

import androidx.fragment.app.FragmentTransaction;

import java.util.List;

import p.o.c.w.JsonUtils;

public class UIV3VsmtActivity extends BaseActivity {
  public WaterStepOneFragment fragment;
  // True when opened from a success screen; back press then goes home.
  public boolean fromSuccess;
  public WaterCompany waterCompany;
  /**
   * Used when no matching config supplies a version; it is turned into text for the request built
   * at the end of onCreate.
   */
  public int serviceVersion = 1;

  /**
   * Guarded by the container lookup, so calling it again while a fragment is attached adds nothing
   * and leaves the fragment field unchanged.
   */
  public static void addFragment(UIV3VsmtActivity activity) {
    if (activity.fragmentManager.findFragmentById(ViewIds.fragment) == null) {
      activity.fragment = new WaterStepOneFragment();
      activity.fragment.setArguments(activity.getIntent().getExtras());
      FragmentTransaction ft = activity.fragmentManager.beginTransaction();
      ft.add(ViewIds.fragment, activity.fragment, null);
      ft.commit();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(LayoutRes.activity_evn);

    // A failure while reading the extras is swallowed, and any field not yet assigned keeps its
    // default (false or null).
    try {
      if (getIntent() != null) {
        fromSuccess = getIntent().getBooleanExtra("FROM_SUCCESS", false);
          waterCompany = (WaterCompany) getIntent().getSerializableExtra("waterCompany");
      }
    } catch (Exception e) {
    }

    try {
      SharedPreferences pref = getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
      pref.edit();
      Gson parser = new Gson();
      // With no cached entry, getString returns null and Gson returns null for it. The dereference
      // that follows then throws into the empty catch, so serviceVersion stays 1.
      ConfigServiceResponse configServiceResponse = parser.fromJson(pref.getString("configService", null), ConfigServiceResponse.class);
      List<ServiceGroup> listGroup = configServiceResponse.getListServiceGroup();
      for (ServiceGroup group : listGroup) {
        List<ServiceConfig> listService = group.getListService();
        if (listService != null && listService.size() > 0) {
          for (ServiceConfig service : listService) {
            String serviceCode = service.getServiceCode();
            if (serviceCode.equalsIgnoreCase("")) {
              String config = service.getConfig();
              if (!TextUtils.isEmpty(config)) {
                org.json.JSONObject json = new org.json.JSONObject(config);
                // A matching service with config {"version":3} sets serviceVersion to 3. When
                // several services match, the last one read wins, and a non-numeric version makes
                // optInt return 0.
                if (json.has("version")) {
                  serviceVersion = json.optInt("version");
                }
              }
            }
          }
        }
      }
    } catch (Exception ex) {
    }
    // Runs whether or not the config lookup succeeded, so the request always carries a version.
    JsonUtils.sendRequest(new GetJalriLorConfig("", AppHelper.appendIntAndString(new StringBuilder(), serviceVersion, ""), ""), this,
        new VsmtCompanyLoader(this));
  }

  @Override
  public boolean shouldHideStatusBar() {
    return true;
  }

  public WaterCompany getWaterCompany() {
    return waterCompany;
  }

  @Override
  public void restartRefreshTimer(int timerType) {
    if (fragmentManager.findFragmentById(ViewIds.fragment) instanceof WaterStepOneFragment) {
      ((WaterStepOneFragment) fragmentManager.findFragmentById(ViewIds.fragment)).refreshAutoPayPage();
    }
  }

  @Override
  public void onBackPressed() {
    // Each press pops one back-stack fragment before the activity itself is left. With an empty
    // stack, a screen opened from a success page goes home instead.
    int backStackEntryCount = fragmentManager.getBackStackEntryCount();
    if (backStackEntryCount > 0) {
      fragmentManager.popBackStack();
    } else {
      if (fromSuccess) {
        app.util2.WalletUtils.startHomeActivity(this);
        finish();
      } else {
        super.onBackPressed();
      }
    }
  }

  @Override
  public void onNewIntent(Intent intent) {
    // Does not call setIntent, so getIntent still returns the launching intent and the values read
    // in onCreate stay as they were.
    super.onNewIntent(intent);
  }
}
