/*
 * Shows the user's session phone number and looks up the bank account the loan will use, enabling
 * continue only when one is found. onCreate starts a BankAccountLoadTask. The task fetches the
 * wallet's bank accounts off the main thread, then on the main thread looks for an entry with a
 * fixed bank code. When it finds one, it copies that entry's card number and code into
 * loanDataInfo and shows the number. A null reply opens a one-button dialog, certain error codes
 * send the user to login, and every failure leaves continue disabled.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loanonline;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListWalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ekyc.UpdateEkycResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.LoanDataInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import java.text.DecimalFormat;
import java.util.List;

import app.wallet.api.WalletBankCustomService;
import app.session.SessionManager2;
import app.ui.dialog4.OneButtonDialog;
import app.loan.listeners.RegisterStepBackListener;
import app.loan.listeners.StepPlusNextClickListener;
import app.common.dialog.loading.LoadingDialog;
import res.sdk.pay.app.base.R;
import app.text.StringUtils;

public class ActivityLoanOnlineRegisterStepPlus extends BaseActivity {
    private DecimalFormat amountFormat = new DecimalFormat("###,###");
    public UIV3NavigationBar navigationBar;
    public UIV3Button continueButton;
    public UIV3TextView bankAccountView;

    /**
     * phoneNumber starts as an empty string and is then replaced by the session phone.
     */
    public String dataInfo, phoneNumber = "";
    public int  chosenButtonId = 0;
    public UpdateEkycResponse ekycResponse;
    public LoanDataInfo loanDataInfo;
    /**
     * Cleared in onCancelled; the task started in onCreate is not stored here.
     */
    public BankAccountLoadTask bankAccountTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_online_register_step_plus);
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        navigationBar = (UIV3NavigationBar) findViewById(R.id.navigation);
        navigationBar.setTittle("");
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        dataInfo = getIntent().getStringExtra("strDataInfo");
        chosenButtonId = getIntent().getIntExtra("chooseButtonId", 0);
        ekycResponse = (UpdateEkycResponse) getIntent().getSerializableExtra("registerEkycResponse");
        loanDataInfo = (LoanDataInfo) getIntent().getSerializableExtra("loanDataInfo");
        SessionManager2.getInstance(this).getUserId();
        phoneNumber = SessionManager2.getInstance(this).getPhone();
        SessionManager2.getInstance(this).getUsername();
        SessionManager2.getInstance(this).getIdNumber();
        ScrollView scrollView = findViewById(R.id.scroll);
        View rootView = findViewById(R.id.root);
        UIV3TextView bankAccountName = (UIV3TextView)findViewById(R.id.tvBankAccount);
        UIV3TextView phoneText = (UIV3TextView) findViewById(R.id.tvPhone);
        phoneText.setText(phoneNumber);
        bankAccountName.setText("");
        bankAccountView = bankAccountName;
        // continueButton is assigned on the next line, before onPostExecute can use it, because
        // that callback is posted to the main thread, which is still inside onCreate.
        new BankAccountLoadTask().execute();
        continueButton = (UIV3Button) findViewById(R.id.button_continue);
        // The button starts enabled and the task's result then sets its final state.
        continueButton.updateState(true, true);
        continueButton.setOnClickListener(new StepPlusNextClickListener(this));
    }
    public static void hideKeyboard(Activity activity) {
        try {
            InputMethodManager in = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (activity.getWindow().getCurrentFocus() != null) {
                in.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {

        }
    }
    /**
     * As an inner class it reads and writes the activity's loanDataInfo, bankAccountView and
     * continueButton.
     */
    public class BankAccountLoadTask extends AsyncTask<String, Void, List<WalletBankCustom>> {
        public final ActivityLoanOnlineRegisterStepPlus activity = ActivityLoanOnlineRegisterStepPlus.this;

        public LoadingDialog loadingDialog = new LoadingDialog(ActivityLoanOnlineRegisterStepPlus.this);
        public boolean systemBusy = false;
        /**
         * Stays "00" unless no reply arrives, when it becomes "-99". onPostExecute uses it
         * together with systemBusy to pick the failure branch.
         */
        public String resultCode = "00";
         /*
         Get user bank accounts
          */

        @Override
        public List<WalletBankCustom> doInBackground(String... strings) {
            WalletBankCustomService service = new WalletBankCustomService();
            ListWalletBankCustom receive = null;
            // The wallet id comes from the session; the other arguments are passed to the service
            // as given.
            receive = service.listBankAccountsFull(SessionManager2.getInstance(ActivityLoanOnlineRegisterStepPlus.this).getWalletId(), 0L, "", 3);
            // A null reply is marked "-99"; error codes 112, 111 or 900 set systemBusy instead.
            // Both return null so onPostExecute takes its failure branch.
            if (receive == null) {
                resultCode = "-99";
                return null;
            } else if (receive.getErrorCode().equalsIgnoreCase("112")
                    || receive.getErrorCode().equalsIgnoreCase("111")
                    || receive.getErrorCode().equalsIgnoreCase("900")) {
                systemBusy = true;
                return null;
            } else {
                // Any other error code is not checked, and the list is returned as received.
                return receive.getListWalletBankAccount();
            }
        }

        @Override
        public void onCancelled() {
            bankAccountTask = null;
            // The loading dialog shown in onPreExecute is dismissed on both the cancel and the
            // completion paths.
            loadingDialog.dismiss();
        }

        @Override
        public void onPostExecute(List<WalletBankCustom> respone) {
            loadingDialog.dismiss();
            boolean enableButton = false;
            // Null and empty lists are both failures. An empty list with neither flag set just
            // disables continue without a dialog.
            if (null == respone || respone.size() <= 0) {
                if (systemBusy) {
                    // The session-level error codes route to login rather than to a retry dialog.
                    requestLogin(100, true);
                } else if (resultCode.equalsIgnoreCase("-99")) {
                    final OneButtonDialog confirmDialog = new OneButtonDialog(ActivityLoanOnlineRegisterStepPlus.this);
                    confirmDialog.setTitle("");
                    TextView messageView = confirmDialog.messageView;
                    if (messageView != null) {
                        messageView.setText("H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i!");
                    }
                    confirmDialog.confirmButton.setText(StringUtils.getString(""));
                    confirmDialog.confirmButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
                    confirmDialog.confirmButton.setOnClickListener(
                            new OneButtonDialog.DialogButtonListener(confirmDialog, new RegisterStepBackListener(this)));
                    confirmDialog.show();
                }
                getContinueButton(ActivityLoanOnlineRegisterStepPlus.this).updateState(false, false);
                return;
            } else {
                // Codes are compared case-insensitively, and only the first matching account is
                // used.
                for (WalletBankCustom bankCustom: respone) {
                    if (bankCustom.getCode().equalsIgnoreCase("SEABANK")) {
                        enableButton = true;
                        // The chosen account is written into the shared loanDataInfo, which the
                        // next-step listener receives through this activity.
                        loanDataInfo.setBankAccount(bankCustom.getCardNumber());
                        loanDataInfo.setBankCode(bankCustom.getCode());
                        bankAccountView.setText(loanDataInfo.getBankAccount());
                        break;
                    }
                }
                // A list with no matching bank code keeps continue disabled.
                if (enableButton) {
                    getContinueButton(ActivityLoanOnlineRegisterStepPlus.this).updateState(true, true);
                } else {
                    getContinueButton(ActivityLoanOnlineRegisterStepPlus.this).updateState(false, false);
                }
            }
        }

        @Override
        public void onPreExecute() {
            loadingDialog.show();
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
     * Static accessor so the task can reach the button of the activity passed in.
     */
    public static UIV3Button getContinueButton(ActivityLoanOnlineRegisterStepPlus source) {
        return source.continueButton;
    }
}
