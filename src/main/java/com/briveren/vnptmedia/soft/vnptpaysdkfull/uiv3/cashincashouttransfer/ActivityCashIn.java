package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListBankMapping;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListWalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.TempBankObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.api.listener.CashInClickListener;
import app.api.listener.CashInClickListenerB;
import app.api.listener.CashInCloseListener;
import app.api.listener.CashInHomeNavigator;
import app.common.dialog.loading.LoadingDialog;
import app.common.log.NetworkUtils;
import app.core.otp.BaseController;
import app.core.otp.WalletUserController;
import app.core.otp.api.Response2;
import app.network.request.ApiRequest;
import app.network.request.endpoint.ApiEndpoint;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.session.SessionManager2;
import app.ui.dialog4.AlertTwoButtonDialog;
import app.ui.dialog4.OneButtonDialog;
import app.util2.WalletUtils;

/**
 * Màn hình nạp tiền (uiv3): from the linked bank or from another bank; the amount goes to
 * ActivityCashinCashoutDetail with paymentType CASHIN.
 */
public class ActivityCashIn extends BaseActivity implements BaseController.ResponseListener {
    public WalletUserController presenter;
    public EditText amountInput;
    public TextView invalidAmountText;
    public TextView bankConnectedName;
    public RadioButton rbBankConnected;
    public RadioButton rbBankOther;
    public View listBankOther;
    public Button continueButton;
    public WalletBankCustom walletBankCustom;
    public ArrayList<TempBankObject> bankMappings = new ArrayList<>();
    public String errorCode = "";
    public String cashinType = "WALLET";
    public boolean processingPayment = false;
    public WalletBankLoadTask walletBankLoadTask = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.cashin_request_fragment_v2);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        processingPayment = getIntent().getBooleanExtra("processingPayment", false);
        if (getIntent().getStringExtra("CASHIN_TYPE") != null) {
            cashinType = getIntent().getStringExtra("CASHIN_TYPE");
        }
        ImageView imageBack = findViewById(ViewIds.ivBack);
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityCashIn.this.onBackPressed();
            }
        });
        bankConnectedName = findViewById(ViewIds.tvBankConnectedName);
        rbBankConnected = findViewById(ViewIds.rbBankConnected);
        rbBankOther = findViewById(ViewIds.rbBankNewest);
        listBankOther = findViewById(ViewIds.lnListBankOther);
        invalidAmountText = findViewById(ViewIds.invalidAmount);
        amountInput = findViewById(ViewIds.tvAmount);
        continueButton = findViewById(ViewIds.continue_button);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitAmount();
            }
        });
        presenter = new WalletUserController(this);
        presenter.responseListener = this;
        loadBankList(this);
    }

    /** Loads the linked bank accounts again (no task is started while one runs). */
    public static void loadBankList(ActivityCashIn activity) {
        if (activity.walletBankLoadTask == null) {
            activity.walletBankLoadTask = activity.new WalletBankLoadTask();
            activity.walletBankLoadTask.execute();
        }
    }

    /** Other banks reachable without a link: GET_BANK_MAPPING, or a retry dialog when offline. */
    public final void loadBankMapping() {
        if (NetworkUtils.isConnected(this)) {
            showProgressDialog(true);
            presenter.toQuery(ApiEndpoint.GET_BANK_MAPPING);
        } else {
            AlertTwoButtonDialog dialog = new AlertTwoButtonDialog(this);
            dialog.setTitle("Thông Báo");
            dialog.setMessage("Không có kết nối mạng, vui lòng thử lại!");
            dialog.setNegativeText("Về trang chủ");
            dialog.setPositiveText("Thử lại");
            dialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(dialog, new CashInHomeNavigator(this)));
            dialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(dialog, new CashInCloseListener(this)));
            dialog.show();
        }
    }

    public final void submitAmount() {
        String amountString = amountInput.getText().toString().replaceAll("\\.", "").replaceAll(",", "").trim();
        long amount = 0;
        try {
            amount = Long.parseLong(amountString);
        } catch (Exception ex) {
        }
        if (amount <= 0 || amount > Integer.MAX_VALUE) {
            invalidAmountText.setText("Vui lòng nhập số tiền");
            invalidAmountText.setVisibility(View.VISIBLE);
            amountInput.requestFocus();
            return;
        }
        invalidAmountText.setVisibility(View.GONE);
        boolean fromConnected = walletBankCustom != null && (rbBankConnected == null || rbBankConnected.isChecked() || bankMappings.isEmpty());
        Intent intent = new Intent(this, ActivityCashinCashoutDetail.class);
        intent.putExtra("paymentType", "CASHIN");
        intent.putExtra("bankType", fromConnected ? "BANKCONNECTED" : "BANKOTHER");
        intent.putExtra("cashinType", cashinType);
        intent.putExtra("sumAmount", (int) amount);
        intent.putExtra("walletBankConnected", walletBankCustom);
        intent.putExtra("processingPayment", processingPayment);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && data.getBooleanExtra("processingPayment", false)) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onSuccess(int requestCode, ApiRequest request, Response2 response) {
        showProgressDialog(false);
        bankMappings.clear();
        try {
            ListBankMapping listBankMapping = new Gson().fromJson(response.data.toString(), ListBankMapping.class);
            if (listBankMapping != null && listBankMapping.getListBankMapping() != null) {
                bankMappings.addAll(listBankMapping.getListBankMapping());
            }
        } catch (Exception ex) {
        }
        if (listBankOther != null) {
            listBankOther.setVisibility(bankMappings.isEmpty() ? View.GONE : View.VISIBLE);
        }
        if (rbBankOther != null) {
            rbBankOther.setVisibility(bankMappings.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onFailure(int requestCode, BaseController.ErrorCode errorCode, Response2 response) {
        showProgressDialog(false);
        if (response != null && response.errorCode != null && !response.errorCode.isEmpty()) {
            WalletUtils.showError(this, response.errorCode);
        }
    }

    /** Loads the wallet's linked bank accounts; the first one is the cash-in source. */
    public class WalletBankLoadTask extends AsyncTask<String, Void, List<WalletBankCustom>> {
        public final ActivityCashIn activity = ActivityCashIn.this;
        public LoadingDialog dialog = new LoadingDialog(ActivityCashIn.this);
        public boolean accountLocked = false;
        public boolean noResponse = false;

        @Override
        public void onPreExecute() {
            dialog.show();
        }

        @Override
        public List<WalletBankCustom> doInBackground(String... params) {
            ListWalletBankCustom customBank = new app.wallet.api.WalletBankCustomService().listBankAccountsFull(
                    SessionManager2.getInstance(activity).getWalletId(), 0L, "", 3);
            if (customBank == null) {
                noResponse = true;
                return null;
            }
            String code = customBank.getErrorCode();
            if (code != null && (code.equalsIgnoreCase("112") || code.equalsIgnoreCase("111") || code.equalsIgnoreCase("900"))) {
                errorCode = code;
                accountLocked = true;
                return null;
            }
            return customBank.getListWalletBankAccount();
        }

        @Override
        public void onPostExecute(List<WalletBankCustom> walletBanks) {
            walletBankLoadTask = null;
            dialog.dismiss();
            if (accountLocked) {
                SessionManager2.getInstance(activity).setLoggedIn(false);
                WalletUtils.showError(activity, errorCode);
                return;
            }
            if (noResponse) {
                OneButtonDialog oneButtonDialog = new OneButtonDialog(activity);
                oneButtonDialog.setTitle("");
                oneButtonDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                oneButtonDialog.okButton.setText("Thử lại");
                oneButtonDialog.okButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(oneButtonDialog, new CashInClickListenerB(this)));
                oneButtonDialog.show();
                return;
            }
            if (walletBanks != null && walletBanks.size() > 0) {
                walletBankCustom = walletBanks.get(0);
                bankConnectedName.setText(walletBankCustom.getCode() + " " + WalletUtils.maskLastDigits(walletBankCustom.getCardNumber()));
                rbBankConnected.setChecked(true);
            } else {
                walletBankCustom = null;
                rbBankConnected.setVisibility(View.GONE);
                AlertTwoButtonDialog dialog = new AlertTwoButtonDialog(activity);
                dialog.setTitle("Thông Báo");
                dialog.setMessage("Bạn chưa liên kết ngân hàng, có thể nạp tiền từ ngân hàng khác.");
                dialog.setNegativeText("Bỏ qua");
                dialog.setPositiveText("Tải lại");
                dialog.setNegativeClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                dialog.setPositiveClickListener(new CashInClickListener(this));
                dialog.show();
            }
            loadBankMapping();
        }

        @Override
        public void onCancelled() {
            walletBankLoadTask = null;
            dialog.dismiss();
        }
    }
}
