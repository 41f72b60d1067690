package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListWalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.CashOutInforRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.CashOutInforResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.ListBankWalletActivity;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.List;

import app.api.listener.ActivityFinishClickListener;
import app.api.listener.BackPressListener;
import app.api.listener.CashOutBackPressListener;
import app.api.listener.CashOutBeginClickListener;
import app.api.listener.CashOutBeginNavigationListener;
import app.api.listener.CashOutRefreshClickListener;
import app.api.listener.CashOutRefreshClickListenerB;
import app.api.listener.NavigateBackListener;
import app.api.listener.StartCashOutBeginListener;
import app.common.dialog.loading.LoadingDialog;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.session.SessionManager2;
import app.ui.dialog4.AlertTwoButtonDialog;
import app.ui.dialog4.OneButtonDialog;
import app.util2.AppConstants;

/**
 * Màn hình rút tiền (uiv3): the first linked bank account is the target, the amount goes to
 * ActivityCashinCashoutDetail with paymentType CASHOUT.
 */
public class ActivityCashOut extends BaseActivity {
    public static final int REQUEST_CHOOSE_BANK = 1;

    public EditText amountInput;
    public TextView minTransText;
    public TextView invalidAmountText;
    public Button continueButton;
    public WalletBankCustom walletBankCustom;
    public int minAmount = 10000;
    public int maxAmount = Integer.MAX_VALUE;
    public String errorCode = "";
    public boolean processingPayment = false;
    public DecimalFormat df = new DecimalFormat("###,###");
    public WalletBankListTask walletBankListTask = null;
    public CashOutInfoTask cashOutInfoTask = null;
    public CashOutHost host;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.cashout_request_fragment_v2);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        processingPayment = getIntent().getBooleanExtra("processingPayment", false);
        host = new CashOutHost();
        ImageView imageBack = findViewById(ViewIds.ivBack);
        imageBack.setOnClickListener(new NavigateBackListener(host));
        minTransText = findViewById(ViewIds.tvMinPertrans);
        invalidAmountText = findViewById(ViewIds.invalidAmount);
        amountInput = findViewById(ViewIds.tvAmount);
        continueButton = findViewById(ViewIds.continue_button);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitAmount();
            }
        });

        SessionManager2 userAccount = SessionManager2.getInstance(this);
        if (userAccount.isProfileVerified()) {
            walletBankListTask = new WalletBankListTask();
            walletBankListTask.execute();
        } else {
            //Yêu cầu định danh
            host.showLinkBankNotice("Bạn vui lòng định danh tài khoản trước khi liên kết ngân hàng để đảm bảo an toàn cho thanh toán điện tử.");
        }
    }

    public final void submitAmount() {
        String amountString = amountInput.getText().toString().replaceAll("\\.", "").replaceAll(",", "").trim();
        long amount = 0;
        try {
            amount = Long.parseLong(amountString);
        } catch (Exception ex) {
        }
        if (amount <= 0) {
            invalidAmountText.setText("Vui lòng nhập số tiền");
        } else if (amount < minAmount) {
            invalidAmountText.setText("Mức rút tối thiểu là " + df.format(minAmount) + "đ. Vui lòng nhập số tiền khác");
        } else if (amount > maxAmount) {
            invalidAmountText.setText("Mức rút tối đa là " + df.format(maxAmount) + "đ. Vui lòng nhập số tiền khác");
        } else {
            invalidAmountText.setVisibility(View.GONE);
            if (walletBankCustom != null) {
                SessionManager2 sessionManager = SessionManager2.getInstance(this);
                CashOutInforRequest inforRequest = new CashOutInforRequest();
                inforRequest.setAmount((int) amount);
                inforRequest.setPhoneNumber(sessionManager.getPhone());
                inforRequest.setWalletId(sessionManager.getWalletId());
                inforRequest.setWalletUserId(sessionManager.getUserId());
                inforRequest.setBankId(walletBankCustom.getBankId());
                cashOutInfoTask = new CashOutInfoTask(inforRequest);
                cashOutInfoTask.execute();
            }
            return;
        }
        invalidAmountText.setVisibility(View.VISIBLE);
        amountInput.requestFocus();
    }

    /** Opens the linked-bank list; the list is loaded again when it returns. */
    public static void openBankChooser(ActivityCashOut activity) {
        Intent intent = new Intent(activity, ListBankWalletActivity.class);
        activity.startActivityForResult(intent, REQUEST_CHOOSE_BANK);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CHOOSE_BANK && walletBankListTask == null) {
            walletBankListTask = new WalletBankListTask();
            walletBankListTask.execute();
        }
    }

    /** Notices that send the user back or on to linking a bank (ActivityCashOutBegin). */
    public class CashOutHost {
        public final ActivityCashOut activity = ActivityCashOut.this;

        public void showLinkBankNotice(String message) {
            AlertTwoButtonDialog dialog = new AlertTwoButtonDialog(activity);
            dialog.setTitle("Thông Báo");
            dialog.setMessage(message);
            dialog.setNegativeText("Bỏ qua");
            dialog.setPositiveText("Liên kết ngay");
            dialog.setNegativeClickListener(new BackPressListener(this));
            dialog.setPositiveClickListener(new CashOutBeginNavigationListener(this));
            dialog.show();
        }

        public void showBankNotSupported(String message) {
            AlertTwoButtonDialog dialog = new AlertTwoButtonDialog(activity);
            dialog.setTitle("Thông Báo");
            dialog.setMessage(message);
            dialog.setNegativeText("Bỏ qua");
            dialog.setPositiveText("Liên kết ngay");
            dialog.setNegativeClickListener(new NavigateBackListener(this));
            dialog.setPositiveClickListener(new StartCashOutBeginListener(this));
            dialog.show();
        }
    }

    /** Loads the wallet's linked bank accounts and the cash-out limits of the first one. */
    public class WalletBankListTask extends AsyncTask<String, Void, List<WalletBankCustom>> {
        public final ActivityCashOut activity = ActivityCashOut.this;
        public LoadingDialog dialog = new LoadingDialog(ActivityCashOut.this);
        public boolean accountLocked = false;
        public boolean noResponse = false;

        @Override
        public void onPreExecute() {
            dialog.show();
        }

        @Override
        public List<WalletBankCustom> doInBackground(String... params) {
            ListWalletBankCustom listWalletBankCustom = new app.wallet.api.WalletBankCustomService().listBankAccountsFull(
                    SessionManager2.getInstance(activity).getWalletId(), 0L, "", 3);
            if (listWalletBankCustom == null) {
                noResponse = true;
                return null;
            }
            String code = listWalletBankCustom.getErrorCode();
            if (code != null && (code.equalsIgnoreCase("112") || code.equalsIgnoreCase("111")
                    || code.equalsIgnoreCase("102") || code.equalsIgnoreCase("900"))) {
                errorCode = code;
                accountLocked = true;
                return null;
            }
            return listWalletBankCustom.getListWalletBankAccount();
        }

        @Override
        public void onPostExecute(List<WalletBankCustom> result) {
            walletBankListTask = null;
            dialog.dismiss();
            if (result != null && result.size() > 0) {
                walletBankCustom = result.get(0);
                boolean feeFound = false;
                if (AppConstants.transactionFeesA != null) {
                    for (TransactionFee fee : AppConstants.transactionFeesA) {
                        String level = SessionManager2.getInstance(activity).getWalletLevel2();
                        if (walletBankCustom.getBankId() == fee.getBankId()
                                && (fee.getWalletLevel() == null || (level != null && fee.getWalletLevel().equalsIgnoreCase(level)))) {
                            minAmount = fee.getMinCashOutPerTrans();
                            maxAmount = fee.getMaxCashOutPerTrans();
                            feeFound = true;
                            break;
                        }
                    }
                }
                minTransText.setText("Mức rút tối thiểu " + df.format(minAmount) + "đ");
                if (!feeFound && AppConstants.transactionFeesA != null && AppConstants.transactionFeesA.size() > 0) {
                    host.showBankNotSupported("Ngân hàng " + walletBankCustom.getCode() + " chưa hỗ trợ rút tiền. Bạn vui lòng liên kết ngân hàng khác.");
                }
            } else if (accountLocked) {
                SessionManager2.getInstance(activity).setLoggedIn(false);
                app.common.log.WalletUtils.showSessionExpiredDialog(activity, errorCode);
            } else if (noResponse) {
                AlertTwoButtonDialog dialog = new AlertTwoButtonDialog(activity);
                dialog.setTitle("Thông Báo");
                dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                dialog.setNegativeText("Bỏ qua");
                dialog.setPositiveText("Chọn ngân hàng");
                dialog.setNegativeClickListener(new CashOutBackPressListener(this));
                dialog.setPositiveClickListener(new CashOutRefreshClickListener(this));
                dialog.show();
            } else {
                AlertTwoButtonDialog dialog = new AlertTwoButtonDialog(activity);
                dialog.setTitle("Thông Báo");
                dialog.setMessage("Bạn vui lòng liên kết ngân hàng để sử dụng tính năng");
                dialog.setNegativeText("Chọn ngân hàng");
                dialog.setPositiveText("Liên kết ngay");
                dialog.setNegativeClickListener(new CashOutRefreshClickListenerB(this));
                dialog.setPositiveClickListener(new CashOutBeginClickListener(this));
                dialog.show();
            }
        }

        @Override
        public void onCancelled() {
            walletBankListTask = null;
            dialog.dismiss();
        }
    }

    /** Asks the fee of the cash-out for the amount, then opens the confirmation screen. */
    public class CashOutInfoTask extends AsyncTask<String, Void, String> {
        public final ActivityCashOut activity = ActivityCashOut.this;
        public LoadingDialog dialog = new LoadingDialog(ActivityCashOut.this);
        public final CashOutInforRequest request;

        public CashOutInfoTask(CashOutInforRequest request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            dialog.show();
        }

        @Override
        public String doInBackground(String... params) {
            return new app.wallet.api.TransactionService().requestCashOut(request);
        }

        @Override
        public void onPostExecute(String responseString) {
            cashOutInfoTask = null;
            dialog.dismiss();
            CashOutInforResponse response = null;
            try {
                if (!TextUtils.isEmpty(responseString)) {
                    response = new Gson().fromJson(responseString, CashOutInforResponse.class);
                }
            } catch (Exception ex) {
            }
            if (response != null && "00".equalsIgnoreCase(response.getErrorCode())) {
                Intent intent = new Intent(activity, ActivityCashinCashoutDetail.class);
                intent.putExtra("paymentType", "CASHOUT");
                intent.putExtra("bankType", "BANKCONNECTED");
                intent.putExtra("cashoutType", activity.getIntent().getStringExtra("CASH_OUT_TYPE"));
                intent.putExtra("sumAmount", (int) request.getAmount());
                intent.putExtra("walletBankConnected", walletBankCustom);
                intent.putExtra("processingPayment", processingPayment);
                if (response.getData() != null) {
                    intent.putExtra("", (int) response.getData().getFee());
                }
                startActivity(intent);
            } else if (response != null && response.getErrorCode() != null
                    && (response.getErrorCode().equalsIgnoreCase("112") || response.getErrorCode().equalsIgnoreCase("111") || response.getErrorCode().equalsIgnoreCase("900"))) {
                SessionManager2.getInstance(activity).setLoggedIn(false);
                app.common.log.WalletUtils.showSessionExpiredDialog(activity, response.getErrorCode());
            } else {
                String message = "Hệ thống đang bận, vui lòng thử lại!";
                if (response != null && AppConstants.mainResponseMessages.get(response.getErrorCode()) != null) {
                    message = AppConstants.mainResponseMessages.get(response.getErrorCode());
                }
                OneButtonDialog oneButtonDialog = new OneButtonDialog(activity);
                oneButtonDialog.setTitle("");
                oneButtonDialog.setMessage(message);
                oneButtonDialog.okButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(oneButtonDialog, new ActivityFinishClickListener(this)));
                oneButtonDialog.show();
            }
        }

        @Override
        public void onCancelled() {
            cashOutInfoTask = null;
            dialog.dismiss();
        }
    }
}
