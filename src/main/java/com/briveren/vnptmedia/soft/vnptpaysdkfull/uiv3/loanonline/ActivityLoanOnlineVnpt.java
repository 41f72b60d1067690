/*
 * Lists the user's loans. onCreate only binds the RecyclerView and the empty-state text; each
 * onResume sends a fresh getListLoanInfo request, so the list reloads whenever the screen returns
 * to the front. The request carries wallet id, user id and phone number, a date, a random request
 * id and a SHA-256 secure code. GetListLoanObserver runs with a loading dialog and reports back
 * through GetListLoanListener. A non-empty result replaces the adapter; otherwise the empty view
 * shows, and on failure a one-button dialog also appears.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loanonline;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.GetListLoanRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.GetListLoanResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.GetListLoanResponseData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.UUID;

import app.text.StringUtils;

import api.wallet.BaseCallbackMarker;
import api.wallet.GetListLoanObserver;
import api.wallet.PaymentApi;
import api.wallet.WalletClientFactory;
import app.session.SessionManager2;
import app.remind.adapter.LoanAdapter;
import app.ui.dialog4.OneButtonDialog;
import app.util2.AppConstants;
import app.util2.WalletUtils;
import app.common.dialog.loading.LoadingDialog;

import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;

import vn.fenbeno.utils.HidingUtil;

import io.reactivex.schedulers.Schedulers;

public class ActivityLoanOnlineVnpt extends BaseActivity {

    /** Result of the loan list request, handed over by GetListLoanObserver. */
    public interface GetListLoanListener extends BaseCallbackMarker {
        void onSuccess(GetListLoanResponse response);

        void onFailure(GetListLoanResponse response);
    }

    public RecyclerView recyclerView;

    public UIV3TextView emptyView;

    public String phoneNumber = "";

    @Override
    public void onResume() {
        super.onResume();
        GetListLoanRequest request = new GetListLoanRequest();
        // Concatenating with an empty string turns the wallet id into its string form, whatever
        // its type.
        request.setWalletId(SessionManager2.getInstance(this).getWalletId() + "");
        request.setWalletUserId(SessionManager2.getInstance(this).getUserId());
        request.setPhoneNumber(phoneNumber);

        GetListLoanListener callback = new GetListLoanListener() {
            @Override
            public void onFailure(GetListLoanResponse response) {
                emptyView.setVisibility(View.VISIBLE);
                try
                {
                    String message = "";
                    // Picks the message in this order: the text mapped to errorCode in
                    // mainResponseMessages, then the response's errorDescription, then a fixed
                    // busy text. For example, an unmapped code with an empty description ends at
                    // the fixed text.
                    if (!TextUtils.isEmpty(AppConstants.mainResponseMessages.get(response.errorCode)))
                    {
                        message = AppConstants.mainResponseMessages.get(response.errorCode);
                    }
                    else if (!TextUtils.isEmpty(response.errorDescription))
                    {
                        message = "" + response.errorDescription;
                    }
                    else message = "H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i!";

                    OneButtonDialog dialog = new OneButtonDialog(ActivityLoanOnlineVnpt.this);

                    dialog.setTitleText("");
                    dialog.setMessageText(message);
                    dialog.confirmButton.setText(StringUtils.toText(""));
                    dialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_red);
                    dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }));
                    dialog.showDialog();
                }
                catch (Exception ex){
                }
            }
            @Override
            public void onSuccess(GetListLoanResponse response) {
                GetListLoanResponseData responseData = response.getData();
                // A null data object, a null list and an empty list all count as no loans and show
                // the empty view. Only a list with at least one entry builds a new LoanAdapter.
                if (responseData != null && responseData.getListLoanInfos() != null && responseData.getListLoanInfos().size() > 0)
                {
                    emptyView.setVisibility(View.GONE);
                    LoanAdapter adapter = new LoanAdapter(ActivityLoanOnlineVnpt.this, responseData.getListLoanInfos());
                    recyclerView.setAdapter(adapter);
                }
                else
                {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        };
        try
        {
            SimpleDateFormat tempDateFormat = new SimpleDateFormat("");

            Calendar c = Calendar.getInstance();
            String strDate = tempDateFormat.format(c.getTime()).toString();

            // A new random UUID on each resume makes the request id, and with it the hashed text,
            // differ between calls.
            String requestId = UUID.randomUUID().toString();
            request.setRequestDate(strDate);
            request.setRequestId(requestId);
            // Joins wallet id, user id, phone number, request date and request id with "|" in that
            // order, then appends a key obtained from HidingUtil. Field order and the separator
            // feed straight into the SHA-256 hash, so changing either alters the secure code.
            String temp = request.getWalletId() + "|" +
                    request.getWalletUserId() + "|" +
                    request.getPhoneNumber() + "|" +
                    request.getRequestDate() + "|" +
                    request.getRequestId() + "|" +
                    new HidingUtil().decryptKey(new HidingUtil().getSecretKeyWallet());


            String secureCode = WalletUtils.sha256Hex(temp);
            request.setSecureCode(secureCode);

            final LoadingDialog dialog = new LoadingDialog(this);

            String baseUrl = "";

            // The base URL comes from serviceNameMap under the service key. Without an entry,
            // baseUrl stays empty and is passed to the client factory as is.
            if (AppConstants.serviceNameMap.get("transaction/getListLoanInfo") != null) {
                baseUrl = AppConstants.serviceNameMap.get("transaction/getListLoanInfo");
            }

            PaymentApi walletService = WalletClientFactory.createClient(baseUrl).create(PaymentApi.class);
            // subscribeOn moves the network call to the io scheduler, and observeOn delivers
            // results on the Android main thread, so the listener can update views directly.
            walletService.getListLoanInfo(request)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new GetListLoanObserver(dialog, callback));
        }
        catch (Exception ex){}
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_loan_online_vnpt);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        recyclerView = findViewById(ViewIds.recycle);
        emptyView = findViewById(ViewIds.tvEmpty);

        SessionManager2.getInstance(this);

    }
}
