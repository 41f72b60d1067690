/*
 * Shows a confirmation screen for moving an amount from the wallet to a linked bank, works out the
 * fee and runs the withdrawal through two AsyncTask inner classes. onCreate copies session values,
 * and onCreateView reads the amount, bank and optional fee from the fragment arguments, fills the
 * views once and wires the continue button. The button either starts CashOutTask directly for two
 * bank codes, or first runs OtpCheckTask, whose result opens CashOutOtpFragment or chains into
 * CashOutTask. Both tasks share the loadingDialog, amount, fee and otpRetryCount fields. On
 * success they update the session balances, show a short confirmation and go back.
 */
package app.cashout;
import app.autopay.ui.EmptyActionThree;
import app.autopay.ui.EmptyActionTwo;
import app.wallet.transfer.BackPressAction;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.context.WalletApplication;
import app.common.dialog.loading.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.MessageDialog2;
import app.res2.AppResources.ColorResources;
import app.res2.AppResources.LayoutRes;
import app.res2.AppResources.StringIds;
import app.res2.AppResources.ViewIds;
import app.session.SessionManager2;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.WalletUtils;
import app.wallet.api.CashOutApi;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.setting.OtpSettingResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.CashOut;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.CashOutRequest;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * All screen state lives in instance fields, so the non-static inner task classes can read and
 * change it through the enclosing fragment.
 */
public class CashOutFragment extends Fragment {

    public View rootView;
    /**
     * Withdrawal amount in whole currency units, read from the arguments. It stays 0 when they are
     * missing and is handed to the tasks as a decimal string.
     */
    public long amount = 0;
    public TextView amountView, feeView, bankAccountView;
    /**
     * Filled from the session in onCreate: cashOutLimit from the user id, customerCode from the
     * phone and activeBalance from the available balance. activeBalance is parsed as a long
     * wherever it is used, and parse failures are swallowed.
     */
    public String cashOutLimit = "",
            customerCode = "", activeBalance = "";
    public WalletBankCustom walletBank;
    public LoadingDialog loadingDialog = null;
    /**
     * Groups thousands and shows no decimals, so 1234567 prints as 1,234,567 using the default
     * locale's grouping separator.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    /**
     * Percentage rate taken from the matched fee entry. A value of 0 means the fee has no
     * percentage part.
     */
    public Double cashOutFeeRate = 0d;
    /**
     * Lower bound for a computed fee, applied only when it is positive.
     */
    public int minCashOutFee;
    /**
     * Fee in whole units. It is shown on screen, added to the total and passed on to the OTP
     * screen, and 0 shows the free label instead.
     */
    public int fee = 0;
    /**
     * Set while a withdrawal request runs. Both onPostExecute and onCancelled clear it.
     */
    public CashOutTask cashOutTask = null;
    public TextView agreementView;
    public OtpCheckTask otpTask;
    /**
     * Counts how many times this fragment instance has opened the OTP screen, from either task.
     * Once it reaches 3, further OTP steps show the over-limit dialog instead. Nothing here resets
     * it, so it lasts as long as the instance.
     */
    public int otpRetryCount = 0;

    @Override
    public void onCreate(Bundle savedState){
        super.onCreate(savedState);
        cashOutLimit = SessionManager2.getInstance(getActivity()).getUserId();
        customerCode = SessionManager2.getInstance(getActivity()).getPhone();
        activeBalance = SessionManager2.getInstance(getActivity()).getAvailableBalance2();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is built only once per instance. When the fragment comes back from the back
        // stack, the cached view is returned as is, so the arguments are not read again and the
        // fee is not recomputed.
        if (rootView == null) {
            rootView = inflater.inflate(LayoutRes.cashout_detail_fragment, container, false);

            ImageView ivBack = rootView.findViewById(ViewIds.ivBack);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            // -1 means the caller gave no fee, so the fee is computed from the rate table below.
            // Any value of 0 or more is used exactly as given.
            int connectFee = -1;
            // Any exception here, such as missing arguments, is swallowed. Fields assigned before
            // the failure keep their new values, and the rest stay at amount 0, walletBank null
            // and connectFee -1.
            try {
                amount = getArguments().getInt("sumAmount");
                walletBank = (WalletBankCustom) getArguments().getSerializable("walletBankConnected");
                connectFee = getArguments().getInt("fee", -1);
            }catch (Exception e){

            }

            TextView tvBankCode = rootView.findViewById(ViewIds.tvBankCode);
            bankAccountView = (TextView) rootView.findViewById(ViewIds.tvBankAccount);
            ImageView ivBankLogo = rootView.findViewById(ViewIds.ivBankLogoConnect);
            if(walletBank != null) {
                // Shows the bank code followed by the card number with its last digits masked by
                // WalletUtils. With no bank, the label keeps its layout text.
                bankAccountView.setText(walletBank.getCode()+" "+WalletUtils.maskLastDigits(walletBank.getCardNumber()));
            }

            TextView tvActiveBalance = rootView.findViewById(ViewIds.tvActiveBalance);
            // An empty or non-numeric balance string leaves the layout text in place.
            try{
                tvActiveBalance.setText(amountFormat.format(Long.parseLong(activeBalance)) + "đ");
            }catch (Exception e){

            }

            amountView = (TextView) rootView.findViewById(ViewIds.tvAmount);
            try {
                amountView.setText(amountFormat.format(amount) + "đ");
            }catch (Exception e){
                amountView.setText("");
            }

            feeView = (TextView) rootView.findViewById(ViewIds.tvFee);

            // This first dialog is replaced by a fresh one each time the continue button starts a
            // request.
            loadingDialog = new LoadingDialog(getActivity());

            agreementView = rootView.findViewById(ViewIds.agreementTextview);

            Spanned spanned = null;

            // Both branches fill the agreement template's placeholders with two anchor-wrapped
            // strings and render the result as HTML. API 24 and above need the overload that takes
            // flags, while older versions only have the one-argument form. LinkMovementMethod
            // makes the anchors clickable.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                // for 24 api and more

                agreementView.setMovementMethod(LinkMovementMethod.getInstance());

                spanned = Html.fromHtml(

                        String.format(
                                getResources().getString(StringIds.agreement_signup),

                                "<font color=#057aff><a href='payapp://payapp.example/bill/help/dieukhoan'>"+getResources().getString(StringIds.term_of_service_fenbeno)+"</a></font>",

                                "<font color=#057aff><a href='payapp://payapp.example/bill/help/chinhsachquyenriengtu'>"+getResources().getString(StringIds.policy_fenbeno))+"</a></font> của PayApp Wallet",

                        Html.FROM_HTML_MODE_LEGACY);

            } else {
                // for devices below api 24

                agreementView.setMovementMethod(LinkMovementMethod.getInstance());

                spanned = Html.fromHtml(

                        String.format(
                                getResources().getString(StringIds.agreement_signup),

                                "<font color=#057aff><a href='payapp://payapp.example/bill/help/dieukhoan'>"+getResources().getString(StringIds.term_of_service_fenbeno)+"</a></font>",

                                "<font color=#057aff><a href='payapp://payapp.example/bill/help/chinhsachquyenriengtu'>"+getResources().getString(StringIds.policy_fenbeno))+"</a></font> của PayApp Wallet");

            }

            agreementView.setText(spanned);


            // The whole fee block sits inside one try. Any failure, including a null walletBank
            // being used in the loop, leaves the fee and total views unset.
            try {
                if (AppConstants.transactionFeesA != null && AppConstants.transactionFeesA.size() > 0) {
                    for (TransactionFee transactionFee : AppConstants.transactionFeesA) {

                        Log.e("==BANKID", transactionFee.getBankId() + "");

                        // An entry matches when its bank id equals the linked bank's and either
                        // its wallet level equals the session level, ignoring case, or it has no
                        // level. The first match in list order wins, so a level-less entry listed
                        // before a level-specific one for the same bank takes precedence. A null
                        // session level only matches level-less entries.
                        if ((walletBank.getBankId() == transactionFee.getBankId() && transactionFee.getWalletLevel() != null && SessionManager2.getInstance(getActivity()).getWalletLevel2() != null &&
                                transactionFee.getWalletLevel().equalsIgnoreCase(SessionManager2.getInstance(getActivity()).getWalletLevel2()))
                                || (transactionFee.getWalletLevel() == null && walletBank.getBankId() == transactionFee.getBankId())
                                ) {
                            cashOutFeeRate = transactionFee.getCashOutFee();
                            minCashOutFee = transactionFee.getMinCashOutFeeValue();

                            // With a zero rate, the fee is simply the entry's minimum value.
                            if(cashOutFeeRate == 0)
                                fee = transactionFee.getMinCashOutFeeValue();

                            break;
                        }
                    }
                }

                // Example: an amount of 2,000,000 at rate 0.5 gives 2,000,000 × 0.5 / 100 =
                // 10,000, and a minimum of 11,000 raises it to 11,000. The int cast truncates, so
                // 1,234,567 at 0.1 gives 1,234. A minimum of zero or less never raises the fee.
                if(connectFee < 0){
                    if (cashOutFeeRate > 0) {
                        fee = (int) (amount * cashOutFeeRate / 100);
                    }
                    if (fee < minCashOutFee && minCashOutFee > 0) {
                        fee = minCashOutFee;
                    }
                }else{
                    fee = connectFee;
                }

                // Any fee of zero or less is shown in green as the free label.
                if(fee > 0){
                    feeView.setTextColor(getActivity().getResources().getColor(ColorResources.colorTextPrimary));
                    feeView.setText(amountFormat.format(fee) + "đ");
                }else{
                    feeView.setTextColor(getActivity().getResources().getColor(ColorResources.green));
                    feeView.setText("Miễn phí");
                }

                TextView tvSumAmount = (TextView) rootView.findViewById(ViewIds.tvSumAmount);
                // The total is amount plus fee, so 2,000,000 plus 11,000 shows 2,011,000đ.
                tvSumAmount.setText(amountFormat.format(amount + fee) + "đ");
            }catch (Exception e){

            }

            ((Button) rootView.findViewById(ViewIds.continue_button)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The balance is compared with the amount alone, without the fee. If
                    // activeBalance cannot be parsed, insufficient stays false and the flow
                    // continues.
                    long amountL = amount;
                    boolean insufficient = false;
                    try {
                        insufficient = Long.parseLong(activeBalance) < amountL;
                    } catch (Exception e) {

                    }
                    if (insufficient) {
                        MessageDialog dialog = new MessageDialog(getActivity());
                        dialog.setButtonText(getString(StringIds.dialog_ok_button));
                        dialog.setTitle(getString(StringIds.app_name));
                        dialog.setMessage("Số tiền trong Ví điện tử không đủ để thực hiện giao dịch.");

                        // The OK button runs BackPressAction, which leaves this screen.
                        dialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new BackPressAction(CashOutFragment.this)));
                        dialog.show();
                    } else {
                        // A fresh dialog replaces the field before a task starts. Both tasks show
                        // and dismiss whatever loadingDialog holds at the time they run.
                        loadingDialog = new LoadingDialog(getActivity());
                        // For these two bank codes, the withdrawal is sent at once and the
                        // server's reply decides whether an OTP step follows. Every other bank
                        // first goes through the OTP setting check. walletBank must be non-null
                        // here, or this line throws.
                        if(walletBank.getCode().equalsIgnoreCase("VIETBANK") || walletBank.getCode().equalsIgnoreCase("MB")){
                            Long.parseLong(cashOutLimit);
                            cashOutTask = new CashOutTask(amountL+"");
                            cashOutTask.execute();
                        }else{
                            // Passes the wallet id, bank id, setting type 1, transaction type 6,
                            // the amount and OTP channel 1, all as strings.
                            new OtpCheckTask(SessionManager2.getInstance(getActivity()).getWalletId()+"", walletBank.getBankId()+"", "1", "6", amountL+"", "1").execute();
                        }

                    }
                }
            });

        }
        return rootView;
    }

    /**
     * Sends the withdrawal off the main thread and handles the reply on it. amount is the string
     * form of the enclosing amount, captured when the task is created.
     */
    public class CashOutTask extends AsyncTask<String, Object, Object> {
        public final String amount;

        @Override
        public Object doInBackground(String... ss) {
            CashOutRequest req = new CashOutRequest();
            if (walletBank != null) {
                req.setAccountId(walletBank.getCardNumber());
                req.setActiveId(walletBank.getActiveId()==null?"":walletBank.getActiveId());
                req.setAmount(amount);
                req.setBankId(walletBank.getId());
                req.setBankName(walletBank.getCode());
                // The card date takes the form MM/yyyy. The issue date gets a midnight time
                // appended so it fits the formatter, and months below 10 get a leading zero, so
                // month 3 becomes 03. If parsing fails, the card date is left unset rather than
                // set to empty.
                if(walletBank.getIssueDate()!=null) {
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    try {
                        Date date = formatter.parse(walletBank.getIssueDate() + " 00:00:00");
                        req.setCardDate((WalletUtils.getMonth(WalletUtils.toTimestamp(date))<10?"0"+WalletUtils.getMonth(WalletUtils.toTimestamp(date)):WalletUtils.getMonth(WalletUtils.toTimestamp(date))+"")+"/"+WalletUtils.getYear(WalletUtils.toTimestamp(date)));
                    }catch (Exception e){

                    }
                }else{
                    req.setCardDate("");
                }
                req.setCardName(walletBank.getAccountName());
                // Fixed values for the request code, currency, deposit, merchant id, payment type
                // and description.
                req.setCode("CWR");
                req.setCurencyCode("VND");
                req.setCusCode(customerCode);
                req.setDeposit("0");
                req.setDescription("Rut tien ve vi");
                req.setMerchantId("1102");
                req.setPmtType("1");
                req.setWalletId(walletBank.getWalletId());
            }

            Object res = new CashOutApi().cashOut(req);
            return res;
        }

        public CashOutTask(String amount) {
            this.amount = amount;
        }

        @Override
        public void onCancelled() {
            cashOutTask = null;
            loadingDialog.dismiss();
        }

        @Override
        public void onPostExecute(final Object result) {
            CashOut res = (CashOut) result;

            // Cleared and dismissed before any branch runs, so every outcome removes the spinner.
            cashOutTask = null;
            loadingDialog.dismiss();
            if (res != null) {
                // Code 00 is the success path, and getErrorCode must be non-null for any of these
                // comparisons. For the two directly sent bank codes, a non-empty nextStep means
                // the server wants an OTP before completing.
                if (res.getErrorCode().equalsIgnoreCase("00")) {

                    if(walletBank.getCode().equalsIgnoreCase("VIETBANK") || walletBank.getCode().equalsIgnoreCase("MB")) {
                        if(res.getNextStep() != null && !"".equalsIgnoreCase(res.getNextStep())){
                            if(otpRetryCount<3) {
                                otpRetryCount++;
                                CashOutOtpFragment cashoutFragment = new CashOutOtpFragment();
                                Bundle args = new Bundle();
                                args.putInt("fee", fee);
                                // The OTP screen receives the fee, the amount, the bank and the
                                // full response so it can continue this same transaction.
                                args.putLong("sumAmount", CashOutFragment.this.amount);
                                args.putSerializable("walletBankConnected", walletBank);
                                args.putSerializable("cashOutResponse", res);
                                cashoutFragment.setArguments(args);
                                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                                // Added to the back stack, so pressing back on the OTP screen
                                // returns here and shows the cached view.
                                ft.addToBackStack((String) null);


                                ft.replace(ViewIds.fragment, cashoutFragment, null);
                                ft.commit();
                            }else{
                                MessageDialog dialog = new MessageDialog(getActivity());
                                dialog.setButtonText(getString(StringIds.dialog_ok_button));
                                dialog.setTitle(getString(StringIds.app_name));
                                dialog.setMessage("Quá số lần nhận OTP, vui lòng thực hiện lại giao dịch.");

                                dialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new BackPressAction(CashOutFragment.this)));
                                dialog.show();
                            }
                        }else {

                            try {

                                // A failure anywhere in balance parsing is swallowed, and the
                                // success message is still shown.
                                String availableBalanceStr = res.getAvailableBalance();


                                if(!TextUtils.isEmpty(availableBalanceStr)){
                                    if(availableBalanceStr.contains("#")){
                                        try {
                                            // Multi-account form, split into segments on #. The
                                            // first segment's last pipe field becomes the prepaid
                                            // balance. The sum of every segment's last pipe field
                                            // becomes the available balance. For example,
                                            // A|100#B|250 stores 100 as prepaid and 350 as
                                            // available.
                                            String[] availableBalances = availableBalanceStr.split("#");
                                            if (availableBalances!=null && availableBalances.length > 0) {
                                                long amountPre = 0l;
                                                try{
                                                    String da_cpoy = availableBalances[0];
                                                    if(da_cpoy.contains("|")){
                                                        // Pattern.quote is needed because split takes a
                                                        // regex, and a bare pipe would match the empty
                                                        // string at every position.
                                                        String[] data = da_cpoy.split(Pattern.quote("|"));
                                                        if(data.length>=2){
                                                            SessionManager2.getInstance(WalletApplication.getAppContext()).setAvailableBalancePrepaid(""+data[data.length-1]);
                                                        }
                                                    }
                                                }catch (Exception ex){

                                                }

                                                for(String daS:availableBalances){
                                                    if(daS.contains("|")){
                                                        String[] data = daS.split(Pattern.quote("|"));
                                                        // split drops trailing empty strings, so a segment
                                                        // such as A| gives one element and adds nothing. A
                                                        // non-numeric last field is also skipped.
                                                        if(data.length>=2){
                                                            try{
                                                                amountPre+=Long.parseLong(data[data.length-1]);
                                                            }catch (Exception e){

                                                            }
                                                        }
                                                    }
                                                }

                                                SessionManager2.getInstance(WalletApplication.getAppContext()).setAvailableBalance(""+amountPre);
                                            }
                                        } catch (Exception ex) {

                                        }
                                    }else{
                                        // Single-account form: the last pipe field is stored as
                                        // both the available and the prepaid balance, so A|100
                                        // stores 100 twice. Text without a pipe changes nothing.
                                        if(availableBalanceStr.contains("|")){
                                            String[] availableBalances = availableBalanceStr.split(Pattern.quote("|"));
                                            if(availableBalances.length>=2){
                                                SessionManager2.getInstance(WalletApplication.getAppContext()).setAvailableBalance(availableBalances[availableBalances.length-1]);
                                                SessionManager2.getInstance(WalletApplication.getAppContext()).setAvailableBalancePrepaid(""+availableBalances[availableBalances.length-1]);
                                            }
                                        }
                                    }
                                }
                            }catch (Exception e){

                            }


                            // The success message stays for one second, then is dismissed and the
                            // screen goes back. The 500 ms ticks do nothing.
                            MessageDialog2 dialog = new MessageDialog2(getActivity());
                            dialog.setMessage("Rút tiền thành công!");
                            dialog.show();

                            new CountDownTimer(1000, 500) {

                                public void onTick(long millisUntilFinished) {
                                }

                                public void onFinish() {

                                    dialog.dismiss();
                                    getActivity().onBackPressed();

                                }

                            }.start();
                        }
                    }else {

                        // Other banks have no OTP step at this point. A 00 reply completes the
                        // withdrawal, and the balance text follows the same # and pipe rules as
                        // the branch above.
                        try {

                            String availableBalanceStr = res.getAvailableBalance();


                            if(!TextUtils.isEmpty(availableBalanceStr)){
                                if(availableBalanceStr.contains("#")){
                                    try {
                                        String[] availableBalances = availableBalanceStr.split("#");
                                        if (availableBalances!=null && availableBalances.length > 0) {
                                            long amountPre = 0l;
                                            try{
                                                String da_cpoy = availableBalances[0];
                                                if(da_cpoy.contains("|")){
                                                    String[] data = da_cpoy.split(Pattern.quote("|"));
                                                    if(data.length>=2){
                                                        SessionManager2.getInstance(WalletApplication.getAppContext()).setAvailableBalancePrepaid(""+data[data.length-1]);
                                                    }
                                                }
                                            }catch (Exception ex){

                                            }

                                            for(String daS:availableBalances){
                                                if(daS.contains("|")){
                                                    String[] data = daS.split(Pattern.quote("|"));
                                                    if(data.length>=2){
                                                        try{
                                                            amountPre+=Long.parseLong(data[data.length-1]);
                                                        }catch (Exception e){

                                                        }
                                                    }
                                                }
                                            }

                                            SessionManager2.getInstance(WalletApplication.getAppContext()).setAvailableBalance(""+amountPre);
                                        }
                                    } catch (Exception ex) {

                                    }
                                }else{
                                    if(availableBalanceStr.contains("|")){
                                        String[] availableBalances = availableBalanceStr.split(Pattern.quote("|"));
                                        if(availableBalances.length>=2){
                                            SessionManager2.getInstance(WalletApplication.getAppContext()).setAvailableBalance(availableBalances[availableBalances.length-1]);
                                            SessionManager2.getInstance(WalletApplication.getAppContext()).setAvailableBalancePrepaid(""+availableBalances[availableBalances.length-1]);
                                        }
                                    }
                                }
                            }
                        }catch (Exception e){

                        }

                        // Same one-second confirmation followed by going back.
                        MessageDialog2 dialog = new MessageDialog2(getActivity());
                        dialog.setMessage("Rút tiền thành công!");
                        dialog.show();

                        new CountDownTimer(1000, 500) {

                            public void onTick(long millisUntilFinished) {
                            }

                            public void onFinish() {

                                dialog.dismiss();
                                getActivity().onBackPressed();

                            }

                        }.start();
                    }

                } else if(res.getErrorCode().equalsIgnoreCase("112") || res.getErrorCode().equalsIgnoreCase("102") || res.getErrorCode().equalsIgnoreCase("111") || res.getErrorCode().equalsIgnoreCase("900")) {

                    // These four codes end the session: the logged-in flag is cleared and
                    // WalletUtils shows its expiry dialog for that code.
                    SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                    WalletUtils.showSessionExpiredDialog(getActivity(), res.getErrorCode());

                }else {

                    // Any other code shows the mapped text from mainResponseMessages, or a generic
                    // busy text when it has none. The button is wired to EmptyActionCallback
                    // rather than BackPressAction, so the user stays on this screen.
                    MessageDialog dialog = new MessageDialog(getActivity());
                    Button actionButton = dialog.actionButton;
                    if (actionButton != null) {
                        actionButton.setText("Bỏ qua");
                        dialog.actionButton.setVisibility(View.VISIBLE);
                    }
                    dialog.setTitle(getString(StringIds.app_name));
                    dialog.setMessage(AppConstants.mainResponseMessages.get(res.getErrorCode()) != null ? AppConstants.mainResponseMessages.get(res.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!");

                    dialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new app.billing.inquire.EmptyActionCallback()));
                    dialog.show();
                }
            } else {
                // A null reply, such as one that could not be read, shows the generic busy message
                // and keeps the user here.
                MessageDialog dialog = new MessageDialog(getActivity());
                dialog.setButtonText(getString(StringIds.dialog_ok_button));
                dialog.setTitle(getString(StringIds.app_name));
                dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");

                dialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new app.billing.inquire.EmptyActionCallback()));
                dialog.show();
            }
        }

        @Override
        public void onPreExecute() {
            // Shows whichever dialog loadingDialog holds. The button handler replaces it just
            // before starting the task.
            loadingDialog.show();
        }
    }

    /**
     * Asks the server whether this withdrawal needs an OTP, then either opens the OTP screen or
     * chains into CashOutTask. All six values are strings built by the caller.
     */
    public class OtpCheckTask extends AsyncTask<String, Object, Object> {
        public final String walletId;
        public final String bankId;
        public final String amount;
        public final String settingType;
        public final String transactionType;
        public final String otpChannel;

        public OtpCheckTask(String walletId, String bankId, String settingType, String transactionType, String amount, String otpChannel) {
            this.walletId = walletId;
            this.bankId = bankId;
            this.settingType = settingType;
            this.transactionType = transactionType;
            this.amount = amount;
            this.otpChannel = otpChannel;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public Object doInBackground(String... ss) {
            // res starts empty, so a failed post still reaches the JSON parse.
            String res = "";
            String walletIdInput = "", bankIdInput = "", settingTypeInput = "", transactionTypeInput="", amountInput = "", otpChannelInput = "";

            walletIdInput = this.walletId;
            bankIdInput = this.bankId;
            settingTypeInput = this.settingType;
            transactionTypeInput = this.transactionType;
            amountInput = this.amount;
            otpChannelInput = this.otpChannel;

            String link = AppHelper.newBuilderFromString(WalletUtils.serverUrl("rest/wallet/v2.0.0/")).append(AppConstants.otpSettingsCheckPath).toString();

            // The request date is the current time in yyyyMMddHHmmss form. The same string is both
            // signed and sent, so the two always agree.
            SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyyMMddHHmmss");
            String submitDate = AppHelper.formatNow(dateFormatter);

            // secure code is computed over the pipe-joined request fields
            StringBuilder sBuilder = AppHelper.newBuilderFromFiveStrings(walletIdInput, "|", bankIdInput, "|", settingTypeInput);
            // The signed order is walletId, bankId, settingType, transactionType, amount,
            // otpChannel and requestDate, joined by pipes. The form body below puts otpChannel
            // before amount, but only this builder order feeds the secure code.
            AppHelper.appendFourStrings(sBuilder, "|", transactionTypeInput, "|", amountInput);
            AppHelper.appendFourStrings(sBuilder, "|", otpChannelInput, "|", submitDate);

            // AppHelper turns the joined fields into the value sent as secureCode.
            String hid = AppHelper.appendSecretWalletKey(AppHelper.appendAndCreateHidingUtil(sBuilder, "|"), sBuilder);

            try{
                StringBuffer stringBuffer = new StringBuffer();
                // Form-encoded body. Only requestDate and secureCode are URL-encoded, and the
                // other values are sent raw.
                stringBuffer.append("walletId="+walletIdInput).append("&bankId="+bankIdInput).append("&settingType="+settingTypeInput).append("&transactionType="+transactionTypeInput).append("&otpChannel="+otpChannelInput).append("&amount="+amountInput)
                        .append("&requestDate="+ WalletUtils.urlEncode(submitDate+"", "UTF-8")).append("&secureCode="+WalletUtils.urlEncode(hid+"", "UTF-8"));
                Log.e("------checkOTPSetting", link);
                // Any exception during the post is swallowed and leaves res empty.
                res = WalletUtils.postRequest(link, stringBuffer.toString());
                Log.e("-----checkOTPSetting", res);
            }catch (Exception e){

            }

            // Whatever fromJson yields for the body, including an empty or malformed one, is
            // handed to onPostExecute.
            Object parsed = AppHelper.fromJson(res, OtpSettingResult.class);

            Log.e("------OUTCheckOtp", "".toLowerCase());

            return parsed;
        }

        @Override
        public void onPostExecute(Object result) {
            OtpSettingResult res = (OtpSettingResult) result;
            otpTask = null;
            if (res != null) {
                if(res.getErrorCode().equalsIgnoreCase("00")) {
                    // A nextStep of CHECK_OTP, compared ignoring case, leads to the OTP screen
                    // with the server's otpId. Any other nextStep, including null, goes straight
                    // to the withdrawal.
                    if("CHECK_OTP".equalsIgnoreCase(res.getNextStep())) {

                        // Dismissed only on this branch and the failure branches. The withdrawal
                        // branch keeps the spinner up.
                        loadingDialog.dismiss();
                        if(otpRetryCount<3) {
                            otpRetryCount++;
                            CashOutOtpFragment cashoutFragment = new CashOutOtpFragment();
                            Bundle args = new Bundle();
                            args.putInt("fee", fee);
                            args.putLong("sumAmount", CashOutFragment.this.amount);
                            args.putSerializable("walletBankConnected", walletBank);
                            // Passes the otpId from this check instead of a withdrawal response,
                            // unlike the path in CashOutTask.
                            args.putString("otpId", res.getOtpId());
                            cashoutFragment.setArguments(args);
                            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                            ft.addToBackStack((String) null);


                            ft.replace(ViewIds.fragment, cashoutFragment, null);
                            ft.commit();
                        }else{
                            MessageDialog dialog = new MessageDialog(getActivity());
                            dialog.setButtonText(getString(StringIds.dialog_ok_button));
                            dialog.setTitle(getString(StringIds.app_name));
                            dialog.setMessage("Quá số lần nhận OTP, vui lòng thực hiện lại giao dịch.");

                            dialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new BackPressAction(CashOutFragment.this)));
                            dialog.show();
                        }
                    } else {
                        // The loading dialog is not dismissed here. CashOutTask shows the same
                        // dialog again in onPreExecute and dismisses it when done, so the spinner
                        // stays up across both requests. The amount string is reused unchanged.
                        Long.parseLong(cashOutLimit);
                        cashOutTask = new CashOutTask(amount);
                        cashOutTask.execute();
                    }
                } else if (res.getErrorCode().equalsIgnoreCase("112") || res.getErrorCode().equalsIgnoreCase("102") || res.getErrorCode().equalsIgnoreCase("111")  || res.getErrorCode().equalsIgnoreCase("900")) {
                    // Same session-ending handling as in CashOutTask: the logged-in flag is
                    // cleared and the expiry dialog is shown.
                    loadingDialog.dismiss();
                    SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                    WalletUtils.showSessionExpiredDialog(getActivity(), res.getErrorCode());
                } else {
                    loadingDialog.dismiss();
                    MessageDialog dialog = new MessageDialog(getActivity());
                    Button actionButton = dialog.actionButton;
                    if (actionButton != null) {
                        actionButton.setText("Bỏ qua");
                        dialog.actionButton.setVisibility(View.VISIBLE);
                    }
                    dialog.setTitle(getString(StringIds.app_name));
                    dialog.setMessage(AppConstants.mainResponseMessages.get(res.getErrorCode()) != null ? AppConstants.mainResponseMessages.get(res.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!");

                    // EmptyActionTwo runs when the button is pressed, and the user stays on this
                    // screen.
                    dialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new EmptyActionTwo()));
                    dialog.show();
                }
            } else {
                // A null parse result shows the generic busy message.
                loadingDialog.dismiss();
                MessageDialog dialog = new MessageDialog(getActivity());
                dialog.setButtonText(getString(StringIds.dialog_ok_button));
                dialog.setTitle(getString(StringIds.app_name));
                dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");

                dialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new EmptyActionThree()));
                dialog.show();
            }
        }

        @Override
        public void onCancelled() {
            // Removes the spinner if the check is cancelled.
            otpTask = null;
            loadingDialog.dismiss();
        }
    }
}
