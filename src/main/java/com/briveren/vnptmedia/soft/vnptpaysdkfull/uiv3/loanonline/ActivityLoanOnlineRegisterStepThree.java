/*
 * Loads the province list for the loan form, caching the server reply in the shared
 * AppConstants.pendingText for later screens in the same process. On the first visit it builds a
 * JSON query, wraps it in a GetCommonRequest and sends it through JsonUtils.sendRequest. A
 * successful non-empty reply is cached and parsed with Gson into DataOutputInfoV2, whose result
 * becomes provinces. An error code sends the user to login, and other failures are ignored.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loanonline;

import com.google.gson.Gson;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ekyc.UpdateEkycResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.DataOutputInfoV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.GetCommonRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.GetCommonResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.LoanDataInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.LoanOnlineProvince;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import p.o.c.w.JsonUtils;
import api.callback.GetCommonCallback;
import app.util2.AppConstants;
import res.sdk.pay.app.base.R;

public class ActivityLoanOnlineRegisterStepThree extends BaseActivity {
    public UIV3NavigationBar navigationBar;
    /**
     * Filled only from the asynchronous success callback, so it is null until a reply arrives.
     */
    public List<LoanOnlineProvince> provinces;

    public ActivityLoanOnlineRegisterStepThree() {
        new ArrayList<>();
        new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_online_register_step_three);
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        navigationBar = (UIV3NavigationBar) findViewById(R.id.navigation);
        navigationBar.setTittle("");
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        getIntent().getStringExtra("strDataInfo");
        getIntent().getIntExtra("chooseButtonId", 0);
        UpdateEkycResponse ekycResponse = (UpdateEkycResponse) getIntent().getSerializableExtra("registerEkycResponse");
        LoanDataInfo loanDataInfo = (LoanDataInfo) getIntent().getSerializableExtra("loanDataInfo");
        try {
            // A non-empty cached reply skips the network request; an empty one triggers a new
            // fetch.
            if(TextUtils.isEmpty(AppConstants.pendingText)) {

                JSONObject jsonRequest = new JSONObject();
                try {
                    // The query asks for top-level entries of the given type and parent code for
                    // one bank account code. A JSONException is only printed, and the request is
                    // still sent with the keys already added.
                    jsonRequest.put("type", (Object) "0");
                    jsonRequest.put("parentCode", (Object) "0");
                    jsonRequest.put("account", (Object) "SEABANK");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                String dataInput = jsonRequest.toString();
                // The JSON query travels as the dataInput string of the common request.
                GetCommonRequest getCommonRequest = new GetCommonRequest("Bigdata_Admin", "1", "1", "", "", "1.0", dataInput, "");
                JsonUtils.sendRequest(getCommonRequest, this, new GetCommonCallback() {
                    @Override
                    public void onSuccess(GetCommonResponse response) {
                        try {
                            if (!TextUtils.isEmpty(response.getDataOutput())) {
                                // The reply is cached only when non-empty, so an empty reply leads
                                // to another request on the next visit.
                                AppConstants.pendingText = response.getDataOutput();
                                DataOutputInfoV2 dataOutputInfo = new Gson().fromJson(AppConstants.pendingText, DataOutputInfoV2.class);
                                // A parse failure is swallowed and leaves provinces unchanged.
                                provinces = dataOutputInfo.getResult(); // Get list province info from response
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onErrorCode(String errorCode) {
                        // Any error code reported by the callback asks for login again.
                        requestLogin(100, true);
                    }

                    @Override
                    public void onFailure(GetCommonResponse responseCode) {
                    }
                });
            } else {
                // On the cached path the stored text is parsed with no request sent.
                new Gson().fromJson(AppConstants.pendingText, DataOutputInfoV2.class).getResult();
            }
        }catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
