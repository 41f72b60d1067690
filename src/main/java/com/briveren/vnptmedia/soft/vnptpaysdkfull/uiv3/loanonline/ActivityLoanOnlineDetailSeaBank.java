/*
 * Shows a bank-backed loan and starts repayment. onCreate reads the CreateLoanInfo extra, binds
 * the views and button listeners, then sends a signed GetLoanRequest through
 * PaymentApi.getLoanInfo; the result goes to a FlightPaymentFragment through GetLoanObserver.
 * sendRepaymentRequest repeats the signing and client steps for getLoanInfoForRepayment. On
 * success it merges data from the loanInfo field into the response and opens
 * ActivityLoanOnlinePayment; on failure it shows a one-button error dialog. startRepayment is a
 * static way in to sendRepaymentRequest.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loanonline;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.CreateLoanInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.GetLoanInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.GetLoanInfoRepaymentRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.GetLoanRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.GetLoanResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.UUID;

import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;

import app.session.SessionManager2;
import api.wallet.GetLoanObserver;
import api.wallet.LoanResponseListener;
import api.wallet.LoanResponseObserver;
import api.wallet.PaymentApi;
import api.wallet.WalletClientFactory;
import app.ui.dialog4.BaseDialog;
import app.ui.dialog4.DialogButtonListener;
import app.ui.dialog4.OneButtonDialog;
import sdk.wallet.pay.app.core.ui.loan.BackButtonListener;
import sdk.wallet.pay.app.core.ui.loan.DeleteErrorListener;
import sdk.wallet.pay.app.core.ui.loan.FlightPaymentFragment;
import sdk.wallet.pay.app.core.ui.loan.RetryDialogListener;
import app.util2.AppConstants;
import app.util2.WalletUtils;
import app.common.dialog.loading.LoadingDialog;

import vn.fenbeno.utils.HidingUtil;

import io.reactivex.schedulers.Schedulers;


public class ActivityLoanOnlineDetailSeaBank extends BaseActivity {

    public UIV3TextView tvLoanId, tvStatus, tvDebt, tvBankInterestRate, tvExpireDate, tvBankAccount, tvCreateDate, tvNextExpireDate, tvTotalAmout, tvDescription,tvLoanContractId;
    public UIV3TextView tvOverdueBalance;
    public LinearLayout llNextDate, llDescription,llOverdueBalance;
    public UIV3TextView tvLoanAmount, tvMonthAmount;
    public UIV3Button buttonPayAll, buttonPayOne, buttonBack;
    public String phoneNumber = "";
    public DecimalFormat priceFormat = new DecimalFormat("###,###");
    public UIV3NavigationBar toolbar;
    public CreateLoanInfo createLoanInfo;
    /**
     * Read by the repayment success callback, so it must be non-null before a successful repayment
     * response arrives.
     */
    public GetLoanInfo loanInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_loan_online_detail_seabank);

        View view = getWindow().getDecorView();
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        toolbar = findViewById(ViewIds.navigation);

       toolbar.setTittle("");
       toolbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Must be present: both requests read its loan case id without a null check, and it is
        // forwarded to the payment screen.
        createLoanInfo = (CreateLoanInfo) getIntent().getSerializableExtra("createLoanInfo");

        SessionManager2.getInstance(this).getUserId();
        phoneNumber = SessionManager2.getInstance(this).getPhone();
        SessionManager2.getInstance(this).getUsername();
        SessionManager2.getInstance(this).getIdNumber();

        tvLoanId = findViewById(ViewIds.tvLoanId);
        tvLoanContractId = findViewById(ViewIds.tvLoanContractId);
        tvLoanAmount = findViewById(ViewIds.tvLoanAmount);
        tvMonthAmount = findViewById(ViewIds.tvMonthAmount);
        tvStatus = findViewById(ViewIds.tvStatus);
        tvDebt = findViewById(ViewIds.tvDebt);
        tvOverdueBalance = findViewById(ViewIds.tvOverdueBalance);
        tvBankInterestRate = findViewById(ViewIds.tvBankInterestRate);
        tvCreateDate = findViewById(ViewIds.tvCreateDate);
        tvExpireDate = findViewById(ViewIds.tvExpireDate);
        tvBankAccount = findViewById(ViewIds.tvBankAccount);
        tvNextExpireDate = findViewById(ViewIds.tvNextExpireDate);
        tvTotalAmout = findViewById(ViewIds.tvTotalAmout);
        tvDescription = findViewById(ViewIds.tvDescription);

        llNextDate = findViewById(ViewIds.llNextDate);
        llDescription = findViewById(ViewIds.llDescription);
        llOverdueBalance = findViewById(ViewIds.llOverdueBalance);

        buttonPayAll = (UIV3Button) findViewById(ViewIds.button_pay_all);
        buttonPayOne = (UIV3Button) findViewById(ViewIds.button_pay_one);
        buttonBack = (UIV3Button) findViewById(ViewIds.button_back);


        // Both pay buttons and the back button get listeners built with this activity, so these
        // listeners are the paths into the repayment flow.
        buttonPayAll.setOnClickListener(new RetryDialogListener(this));
        buttonPayOne.setOnClickListener(new DeleteErrorListener(this));
        buttonBack.setBackground(getDrawable(DrawableResources.bkg_uiv3_one_button_red));
        buttonBack.setOnClickListener(new BackButtonListener(this));


        GetLoanRequest getLoanRequest = new GetLoanRequest();
        // Concatenating with "" turns the wallet id into a String whatever its type, and a null
        // object would become the text "null".
        getLoanRequest.setWalletId(SessionManager2.getInstance(this).getWalletId()+"");
        getLoanRequest.setWalletUserId(SessionManager2.getInstance(this).getUserId());
        getLoanRequest.setPhoneNumber(phoneNumber);
        getLoanRequest.setLoanCaseId(createLoanInfo.getLoanCaseId());

        // Receives the getLoanInfo result once GetLoanObserver has handled the response.
        FlightPaymentFragment callback = new FlightPaymentFragment(this);
        // Stays empty unless AppConstants.serviceNameMap has an entry for the endpoint.
        String serviceName = "";

        // Anything thrown from here to the subscribe call is swallowed. In that case no request is
        // sent and the user sees no error.
        try {
            SimpleDateFormat formatter = null;
            String formatStr = "";

            formatStr = "";
            formatter = new SimpleDateFormat(formatStr);

            // The request date is the current device time formatted with formatStr. An invalid
            // pattern would throw in the constructor and end up in the catch below.
            String requestDate = formatter.format(Calendar.getInstance().getTime());
            // A fresh random UUID per request means two requests with identical fields still
            // produce different secure strings, and so different hashes.
            String requestId = UUID.randomUUID().toString();
            getLoanRequest.setRequestDate(requestDate);
            getLoanRequest.setRequestId(requestId);

            // Secure code: hash of the request fields and the wallet secret key joined by "|"
            String secureString = getLoanRequest.getWalletId()
                    + "|" + getLoanRequest.getWalletUserId()
                    + "|" + getLoanRequest.getPhoneNumber()
                    + "|" + getLoanRequest.getRequestDate()
                    + "|" + getLoanRequest.getRequestId()
                    + "|" + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyWallet());

            // The secure code is the hex SHA-256 of secureString. Changing the field order or the
            // "|" separator changes the hash.
            String secureCodeT = WalletUtils.sha256Hex(secureString);
            getLoanRequest.setSecureCode(secureCodeT);
            // The loading dialog is handed to the observer, which receives it together with the
            // callback.
            LoadingDialog mProgressDialog = new LoadingDialog(this);


            // The map is read twice: the first read checks for null, and the second supplies the
            // value.
            serviceName = AppConstants.serviceNameMap.get("transaction/getLoanInfo") != null ? AppConstants.serviceNameMap.get("transaction/getLoanInfo") : serviceName;

            PaymentApi walletClient = WalletClientFactory.createClient(
                    serviceName).create(PaymentApi.class);

            // subscribeOn puts the network call on the io scheduler, and observeOn sends the
            // result to the main thread so the observer can touch views. Swapping the two calls
            // would not change this.
            walletClient.getLoanInfo(
                    getLoanRequest
            )
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new GetLoanObserver(mProgressDialog, callback));

        } catch (Exception ignored) {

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


    /**
     * Requests repayment details for the current loan case. The int argument is sent as the amount
     * and the String as the repay type, with the same signing and client setup as onCreate.
     */
    public final void sendRepaymentRequest(int type,String time) {

        GetLoanInfoRepaymentRequest getLoanRequest = new GetLoanInfoRepaymentRequest();
        getLoanRequest.setWalletId(SessionManager2.getInstance(this).getWalletId()+"");
        getLoanRequest.setWalletUserId(SessionManager2.getInstance(this).getUserId());
        getLoanRequest.setPhoneNumber(phoneNumber);
        getLoanRequest.setLoanCaseId(createLoanInfo.getLoanCaseId());

        // The type parameter fills the amount field, and the time parameter fills the repay type.
        getLoanRequest.setAmount(type);
        getLoanRequest.setRepayType(time);

        LoanResponseListener callback = new LoanResponseListener() {
            @Override
            public void onSuccess(GetLoanResponse response) {
                // The response's GetLoanInfo is reused for the payment screen. Its bank account
                // and remaining amount are overwritten from the loanInfo field, so a null loanInfo
                // would throw here.
                GetLoanInfo getLoanInfo = response.getData();

                getLoanInfo.setBankAccount(loanInfo.getBankAccount());
                getLoanInfo.setRemainAmount(loanInfo.getRemainAmount());
                // The payment screen gets both the merged loan info and the original
                // CreateLoanInfo as serializable extras.
                Intent intent = new Intent(ActivityLoanOnlineDetailSeaBank.this, ActivityLoanOnlinePayment.class);
                intent.putExtra("getLoanInfo", getLoanInfo);
                intent.putExtra("createLoanInfo", createLoanInfo);

                startActivity(intent);
            }

            @Override
            public void onFailure(GetLoanResponse response) {
                try {
                    String errorMessage = "";
                    // The message is chosen in this order: the text mapped for errorCode, then the
                    // server's errorDescription, then a generic "system busy, try again" message.
                    // For example, an unmapped code with an empty description shows the generic
                    // text.
                    if (!TextUtils.isEmpty(AppConstants.mainResponseMessages.get(response.errorCode))) {
                        errorMessage = AppConstants.mainResponseMessages.get(response.errorCode);
                    } else {
                        if (!TextUtils.isEmpty(response.errorDescription)) {
                            errorMessage = response.errorDescription;
                        } else {
                            errorMessage = "Hệ thống đang bận, vui lòng thử lại!";
                        }
                    }

                    // The dialog puts the error text through setButtonText and draws the confirm
                    // button red. A click goes through DialogButtonListener with a
                    // NoOpClickListener as the inner action. Any exception while building the
                    // dialog is swallowed, so nothing is shown.
                    BaseDialog dialog = new OneButtonDialog(ActivityLoanOnlineDetailSeaBank.this);
                    dialog.setTitle("");
                    ((OneButtonDialog) dialog).setButtonText(errorMessage);
                    ((OneButtonDialog) dialog).confirmButton.setText(app.text.StringUtils.a(""));

                    ((OneButtonDialog) dialog).confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_red);
                    ((OneButtonDialog) dialog).confirmButton.setOnClickListener(new DialogButtonListener((OneButtonDialog) dialog, new NoOpClickListener()));
                    ((OneButtonDialog) dialog).show();
                } catch (Exception ignored) {

                }
            }

        };

        // The same date, request id and secure-code steps as onCreate. A failure anywhere in this
        // block is swallowed silently.
        try {
            SimpleDateFormat formatter = null;
            String formatStr = "";

            formatStr = "";
            formatter = new SimpleDateFormat(formatStr);

            String requestDate = formatter.format(Calendar.getInstance().getTime());
            String requestId = UUID.randomUUID().toString();
            getLoanRequest.setRequestDate(requestDate);
            getLoanRequest.setRequestId(requestId);

            // Secure code: hash of the request fields and the wallet secret key joined by "|"
            String secureString = getLoanRequest.getWalletId()
                    + "|" + getLoanRequest.getWalletUserId()
                    + "|" + getLoanRequest.getPhoneNumber()
                    + "|" + getLoanRequest.getRequestDate()
                    + "|" + getLoanRequest.getRequestId()
                    + "|" + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyWallet());

            String secureCodeT = WalletUtils.sha256Hex(secureString);
            getLoanRequest.setSecureCode(secureCodeT);
            LoadingDialog mProgressDialog = new LoadingDialog(this);

            String serviceName = "";
            // This request looks up its own service-name key, so it can reach a different client
            // than getLoanInfo.
            serviceName = AppConstants.serviceNameMap.get("transaction/getLoanInfoForRepayment") != null ? AppConstants.serviceNameMap.get("transaction/getLoanInfoForRepayment") : serviceName;

            PaymentApi walletClient = WalletClientFactory.createClient(
                    serviceName).create(PaymentApi.class);


            // The same threading as getLoanInfo. LoanResponseObserver routes the outcome to the
            // onSuccess or onFailure callback above.
            walletClient.getLoanInfoForRepayment(
                    getLoanRequest
            )
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new LoanResponseObserver(mProgressDialog, callback));

        } catch (Exception ignored) {

        }
    }

    /**
     * A static entry point that only forwards to the instance method on the given activity.
     */
    public static void startRepayment(ActivityLoanOnlineDetailSeaBank activity, int type, String time) {
        activity.sendRepaymentRequest(type, time);
    }

}
