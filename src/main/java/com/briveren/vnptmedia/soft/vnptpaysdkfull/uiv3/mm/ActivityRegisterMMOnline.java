package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mm;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.R;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.mm.CheckMMCCBSResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.mm.CheckMMCCBSResponseData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.mm.RegisterMMRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.mm.RegisterMMResponse;
import com.google.gson.Gson;

import java.util.ArrayList;

import app.mm.register.ui.RegisterMMConditionListener;
import app.mm.register.ui.ShowConditionDialog;
import app.res2.ViewIds;
import app.session.SessionManager2;
import app.ui.dialog4.OneButtonDialog;
import app.util2.AppConstants;
import app.util2.WalletUtils;
import app.wallet.api.WalletService;

/**
 * Registers the user's phone number for Mobile Money with the identity of the wallet account. The
 * subscriber data of the carrier (CCBS, extra "MM_DATA" or the last check) must match that identity.
 */
public class ActivityRegisterMMOnline extends BaseActivity {
    public SessionManager2 userSession;
    public CheckMMCCBSResponse ccbsResponse;
    /** Identity paper data sent with the request (expiry date, issue date, issue place). */
    public String savedFullName;
    public String savedIdNumber;
    public String savedAddress;
    public int retryCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_mm_online);
        userSession = SessionManager2.getInstance(this);
        ccbsResponse = (CheckMMCCBSResponse) getIntent().getSerializableExtra("MM_DATA");
        if (ccbsResponse == null) {
            ccbsResponse = AppConstants.mmCcbsResponse;
        }
        savedFullName = userSession.getIdNumberExpiredDate();
        savedIdNumber = userSession.getIdNumberIssuedDate();
        savedAddress = userSession.getIdNumberIssuedPlace();

        ((TextView) findViewById(ViewIds.tvName)).setText(userSession.getFullName());
        ((TextView) findViewById(ViewIds.tvIdNumber)).setText(userSession.getIdNumber());
        ((TextView) findViewById(ViewIds.tvPhone)).setText(userSession.getPhoneNumber());
        findViewById(ViewIds.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(ViewIds.tvContent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShowConditionDialog().show(getSupportFragmentManager(), "condition");
            }
        });
        findViewById(ViewIds.btnNext).setOnClickListener(new RegisterMMConditionListener(this));
    }

    /**
     * True when the carrier's subscriber data names another person than the identified wallet
     * owner (different ID number or full name, accents and case ignored).
     */
    public boolean isCcbsMismatch(CheckMMCCBSResponse response) {
        if (response == null || response.getData() == null) {
            return false;
        }
        CheckMMCCBSResponseData data = response.getData();
        String idNumber = userSession.getIdNumber() == null ? "" : userSession.getIdNumber().trim();
        String fullName = userSession.getFullName() == null ? "" : userSession.getFullName();
        String ccbsIdNumber = data.getCcbsIdNumber() == null ? "" : data.getCcbsIdNumber().trim();
        String ccbsFullName = data.getCcbsFullName() == null ? "" : data.getCcbsFullName();
        return !ccbsIdNumber.equalsIgnoreCase(idNumber)
                || !WalletUtils.removeDiacritics(ccbsFullName).trim().equalsIgnoreCase(WalletUtils.removeDiacritics(fullName).trim());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == RESULT_OK) {
            finish();
        }
    }

    public class RegisterMMTask extends AsyncTask<String, Void, String> {
        public final RegisterMMRequest request;
        public final boolean isRetry;

        public RegisterMMTask(RegisterMMRequest request, boolean isRetry) {
            this.request = request;
            this.isRetry = isRetry;
        }

        @Override
        public void onPreExecute() {
            showProgressDialog(true);
        }

        @Override
        public String doInBackground(String... params) {
            return new WalletService().registerMM(request);
        }

        @Override
        public void onPostExecute(String result) {
            showProgressDialog(false);
            RegisterMMResponse response = null;
            try {
                response = new Gson().fromJson(result, RegisterMMResponse.class);
            } catch (Exception e) {
            }
            if (response != null && "00".equals(response.getErrorCode())) {
                OneButtonDialog dialog = new OneButtonDialog(ActivityRegisterMMOnline.this);
                dialog.setTitle("");
                if (dialog.messageText != null) {
                    dialog.messageText.setText("Đăng ký Mobile Money thành công");
                }
                dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }));
                dialog.show();
            } else if (response != null && response.getErrorCode() != null
                    && (response.getErrorCode().equals("111") || response.getErrorCode().equals("112") || response.getErrorCode().equals("900"))) {
                app.common.log.WalletUtils.showSessionExpiredDialog(ActivityRegisterMMOnline.this, response.getErrorCode());
            } else {
                Intent intent = new Intent(ActivityRegisterMMOnline.this, ActivityRegisterMMFailed.class);
                ArrayList<String> reasons = new ArrayList<>();
                reasons.add(response != null && response.getErrorDescription() != null ? response.getErrorDescription() : "Hệ thống đang bận, vui lòng thử lại!");
                intent.putStringArrayListExtra("LIST_REASON", reasons);
                intent.putExtra("NOT_ALLOW_UPDATE", false);
                startActivityForResult(intent, 2);
            }
        }
    }
}
