/*
 * Shows a wallet-to-wallet transfer confirmation screen built from the fragment arguments, and
 * submits it as a transfer through WalletService on a background task. The result handled in
 * TransactionTask's onPostExecute picks the next step. Success opens a success activity after
 * updating the session balances, and a pending OTP opens OtpFragment up to three times. Some error
 * codes bring a session-expired dialog, an identity prompt with clickable links, or an error
 * dialog. The identity link starts PrePaidInfoTask, which fetches verification info and opens
 * IdentificationFragment at a page chosen from the wallet level. The fields transactionTask and
 * prePaidTask hold the running task and are cleared when it finishes or is cancelled.
 */
package app.wallet.transfer;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.wallet.api.PrepaidCardService;
import app.wallet.api.WalletService;
import app.util2.WalletUtils;
import app.util2.AppConstants;
import app.context.WalletApplication;
import app.avatar.crop.IdentificationFragment;
import app.session.SessionManager2;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.R;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Result;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.prepaid.PrePaidCardInfoResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.prepaid.UploadFileRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.Transaction;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import app.util.AppHelper;

import java.text.DecimalFormat;

public class WalletTransferFragment extends Fragment {

    /**
     * Transfer details copied from the arguments in onCreateView; TransactionTask reads them later
     * for the success screen extras and the OTP bundle, so they only hold real values once the
     * view has been created.
     */
    public int amount;
    public String paymentType = "";
    public String recipientName;
    public String receivePhone = "";
    public String content = "";
    public String walletAccount = "";
    /**
     * Row holding the recipient name, hidden in onCreateView when no usable name was passed.
     */
    public LinearLayout nameLayout;

    /**
     * Holds the transfer task while it runs; the continue button refuses to start another while it
     * is set, and onPostExecute and onCancelled reset it to null.
     */
    public TransactionTask transactionTask = null;
    /**
     * Counts OTP screens opened from this fragment instance; it is only ever incremented, so the
     * limit of 3 applies across all transfers made from the same instance.
     */
    public int otpRetryCount = 0;


    /**
     * Sends one Transaction built by the continue button and routes the UI on the returned Result;
     * a new task is created per click because an AsyncTask instance can only be executed once.
     */
    public class TransactionTask extends AsyncTask<String, Integer, Result> {
        public final WalletTransferFragment owner = WalletTransferFragment.this;

        public final Transaction transaction;
        public app.common.dialog.loading.LoadingDialog progressDialog;

        public TransactionTask(Transaction transaction) {
            this.transaction = transaction;
        }

        /**
         * Runs on the main thread before the request, so the loading dialog is visible while
         * doInBackground works; onPostExecute and onCancelled dismiss it.
         */
        @Override
        public void onPreExecute() {
            progressDialog = new app.common.dialog.loading.LoadingDialog(getActivity());
            progressDialog.show();
        }

        /**
         * Runs off the main thread and returns the service result as is, which may be null;
         * onPostExecute treats null as a busy-system error.
         */
        @Override
        public Result doInBackground(String... params) {
            WalletService walletService = new WalletService();
            Result result = walletService.transferWithOtp(transaction);
            Log.e("------OUTValidteTrans", "".toLowerCase());
            return result;
        }


        @Override
        public void onPostExecute(Result result) {
            // Clearing the task reference lets the continue button start a new transfer after any
            // outcome, errors included.
            progressDialog.dismiss();
            transactionTask = null;

            // A null result or a missing error code skips every code check and lands in the final
            // else with the generic busy message.
            if (result != null && result.getErrorCode() != null) {
                String responseCode = result.getErrorCode();
                // "00" is the accepted code; the transfer is then either finished, when no OTP id
                // comes back, or waiting for an OTP.
                if (responseCode != null && result.getErrorCode().equalsIgnoreCase("00")) {
                    // An OTP id that is null, empty or the literal text "null" means no OTP step
                    // is needed and the transfer is complete.
                    if (result.getOtpId() == null || "".equalsIgnoreCase(result.getOtpId()) || result.getOtpId().equals("null")) {
                        // data carries balances as "...|value" entries, several joined by '#'
                        try {

                            String totalBalance = result.getData();
                            if (!TextUtils.isEmpty(totalBalance)) {
                                // Worked example: data "x|100#y|250" stores 100, the first entry's
                                // last field, as the prepaid balance and 350, the sum of every
                                // entry's last field, as the available balance; data "x|100" sets
                                // both to 100.
                                if (totalBalance.contains("#")) {
                                    String[] balances = totalBalance.split("#");
                                    if (balances != null && balances.length > 0) {
                                        // A failure while reading the first entry is swallowed
                                        // here, so the total below is still computed.
                                        try {
                                            String calBalance = balances[0];
                                            if (calBalance.contains("|")) {
                                                String[] tempBalances = calBalance.split("\\|");
                                                if (tempBalances.length >= 2) {
                                                    SessionManager2.getInstance(WalletApplication.getAppContext()).setAvailableBalancePrepaid(tempBalances[tempBalances.length - 1] + "");
                                                }
                                            }
                                        } catch (Exception ex) {
                                        }

                                        long totalValue = 0;
                                        // Entries without '|', with fewer than two fields, or
                                        // whose last field is not a whole number are skipped and
                                        // add nothing, instead of aborting the sum.
                                        for (String calBalance : balances) {
                                            if (calBalance.contains("|")) {
                                                String[] tempBalances = calBalance.split("\\|");
                                                if (tempBalances.length >= 2) {
                                                    try {
                                                        totalValue += Long.parseLong(tempBalances[tempBalances.length - 1]);
                                                    } catch (Exception ex) {
                                                    }
                                                }
                                            }
                                        }
                                        // The total is stored as text; when no entry parses it
                                        // becomes "0".
                                        SessionManager2.getInstance(WalletApplication.getAppContext()).setAvailableBalance(totalValue + "");
                                    }
                                } else if (totalBalance.contains("|")) {
                                    // Reached only when data has '|' but no '#'; data with neither
                                    // character matches no branch and leaves the stored balances
                                    // unchanged.
                                    String[] balances = totalBalance.split("\\|");
                                    if (balances.length >= 2) {
                                        SessionManager2.getInstance(WalletApplication.getAppContext()).setAvailableBalance(balances[balances.length - 1]);
                                        SessionManager2.getInstance(WalletApplication.getAppContext()).setAvailableBalancePrepaid(balances[balances.length - 1] + "");
                                    }
                                }
                            }
                        } catch (Exception ignore) {
                        }
                        // The success screen opens whatever happened during balance parsing,
                        // because every parse failure above is caught; FLAG_ACTIVITY_CLEAR_TOP
                        // reuses an existing PaymentSuccessActivity in the task and closes the
                        // activities above it.
                        Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("typeTransfer", "TRANSFER");
                        intent.putExtra("paymentType", "WALLET");
                        intent.putExtra("sumAmount", amount);

                        intent.putExtra("sendAccount", walletAccount);
                        intent.putExtra("receiveAccount", receivePhone);
                        intent.putExtra("content", content);
                        // The remaining balance is read from the session after the updates above
                        // have been applied.
                        intent.putExtra("remainBalance", SessionManager2.getInstance(getActivity()).getAvailableBalance2());
                        startActivity(intent);
                    } else {
                        // With the counter starting at 0, the values 0, 1 and 2 open the OTP
                        // screen, so a fourth OTP request from this instance shows the limit
                        // dialog instead.
                        if (otpRetryCount < 3) {
                            otpRetryCount++;
                            Bundle bundle = new Bundle();
                            // OtpFragment receives the original transaction and the server's
                            // otpId; the count, price, supplier and province entries are fixed to
                            // zero or empty for this transfer.
                            bundle.putSerializable("transaction", transaction);
                            bundle.putString("phoneNumber", walletAccount);
                            bundle.putString("otpId", result.getOtpId());

                            bundle.putInt("sumAmount", amount);
                            bundle.putInt("count", 0);
                            bundle.putInt("price", 0);
                            bundle.putString("supplierName", "");
                            bundle.putString("supplierValue", "");
                            bundle.putString("content", content);
                            bundle.putSerializable("receivePhone", receivePhone);
                            bundle.putString("paymentType", paymentType);
                            bundle.putString("provinceId", "");

                            OtpFragment agreementFragment = new OtpFragment();
                            agreementFragment.setArguments(bundle);
                            // This local named transaction shadows the Transaction field from here
                            // on; the putSerializable above reaches the field only because it
                            // comes before this declaration. Adding to the back stack lets back
                            // return to this confirmation screen.
                            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                            transaction.addToBackStack((String) null);
                            transaction.replace(R.id.fragment, agreementFragment, null);
                            transaction.commit();
                        } else {
                            // After the OTP limit, the dialog's button runs BackPressAction, which
                            // leaves this screen.
                            app.ui.dialog4.MessageDialog dlgFailed = new app.ui.dialog4.MessageDialog(getActivity());
                            dlgFailed.setButtonText(getString(R.string.dialog_ok_button));
                            dlgFailed.setTitle(getString(R.string.app_name));
                            dlgFailed.setMessage((CharSequence) "Quá số lần nhận OTP, vui lòng thực hiện lại giao dịch.");
                            dlgFailed.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(dlgFailed, new BackPressAction(WalletTransferFragment.this)));
                            dlgFailed.show();
                        }

                    }
                } else if (result.getErrorCode().equalsIgnoreCase("112") || result.getErrorCode().equalsIgnoreCase("111") || result.getErrorCode().equalsIgnoreCase("900")) {
                    // Codes 111, 112 and 900 end the session: the session is marked logged out
                    // before the expiry dialog is shown with the code.
                    SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                    WalletUtils.showSessionExpiredDialog(getActivity(), result.getErrorCode());
                } else if (result.getErrorCode().equalsIgnoreCase("235")) {
                    // Code 235 shows a dialog whose message holds two clickable phrases. One
                    // starts online identification through OnlineVerifySpan and the other is
                    // handled by BankWalletLinkSpan; the button runs PhoneBanDialogAction.
                    app.ui.dialog4.MessageDialog dlgFailed = new app.ui.dialog4.MessageDialog(getActivity());
                    if (dlgFailed.okButton != null) {
                        dlgFailed.okButton.setText("Bỏ qua");
                        dlgFailed.okButton.setVisibility(View.VISIBLE);
                    }
                    dlgFailed.setTitle(getString(R.string.phone_ban_dialog_title));
                    dlgFailed.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(dlgFailed, new PhoneBanDialogAction()));

                    // First piece: the prefix "Vui lòng " in the primary text colour, then the
                    // identification phrase coloured and underlined through AppHelper and
                    // clickable from the end of the prefix to the end of the piece.
                    SpannableString ssBlue = new SpannableString(AppHelper.concatTwoStrings("Vui lòng ", "Định danh Online"));
                    ForegroundColorSpan fcsBlue = new ForegroundColorSpan(ContextCompat.getColor(WalletTransferFragment.this.getContext(), R.color.colorTextPrimary));
                    ssBlue.setSpan(fcsBlue, 0, "Vui lòng ".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ForegroundColorSpan fcsRed = new ForegroundColorSpan(ContextCompat.getColor(WalletTransferFragment.this.getContext(), R.color.color_pvi_main));
                    ssBlue.setSpan(AppHelper.applySpanAndCreateUnderline(ssBlue, fcsRed, "Vui lòng ".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE), 10, ssBlue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The span gets the dialog so that its click can dismiss it before starting
                    // PrePaidInfoTask.
                    ssBlue.setSpan(new OnlineVerifySpan(WalletTransferFragment.this, dlgFailed), "Vui lòng ".length(), ssBlue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // Second piece repeats the same pattern for the bank-link phrase after the
                    // connector " hoặc ".
                    SpannableString ssGreen = new SpannableString(AppHelper.concatTwoStrings(" hoặc ", "Liên kết ngân hàng"));
                    ForegroundColorSpan fcsGreen = new ForegroundColorSpan(ContextCompat.getColor(WalletTransferFragment.this.getContext(), R.color.colorTextPrimary));
                    ssGreen.setSpan(fcsGreen, 0, " hoặc ".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ForegroundColorSpan fcsRedGreen = new ForegroundColorSpan(ContextCompat.getColor(WalletTransferFragment.this.getContext(), R.color.color_pvi_main));
                    ssGreen.setSpan(AppHelper.applySpanAndCreateUnderline(ssGreen, fcsRedGreen, " hoặc ".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE), 7, ssGreen.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssGreen.setSpan(new BankWalletLinkSpan(this, dlgFailed), (" hoặc ").length(), ssGreen.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Closing sentence in the primary text colour over its whole length.
                    SpannableString ssRed = new SpannableString(" để có thể sử dụng ví.");
                    ForegroundColorSpan fcsFinal = new ForegroundColorSpan(ContextCompat.getColor(WalletTransferFragment.this.getContext(), R.color.colorTextPrimary));
                    ssRed.setSpan(fcsFinal, 0, ssRed.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // TextUtils.concat keeps the spans of each piece, so colours and click targets
                    // carry over into the combined message.
                    CharSequence finalDialogMessage = TextUtils.concat(ssBlue, ssGreen, ssRed);
                    dlgFailed.setMessage(finalDialogMessage);
                    dlgFailed.show();
                } else {
                    // Any other code shows the text mapped to it in
                    // AppConstants.mainResponseMessages, falling back to a busy-system message
                    // when the code has no entry.
                    app.ui.dialog4.MessageDialog dlgFailed = new app.ui.dialog4.MessageDialog(getActivity());
                    if (dlgFailed.okButton != null) {
                        dlgFailed.okButton.setText("Bỏ qua");
                        dlgFailed.okButton.setVisibility(View.VISIBLE);
                    }
                    dlgFailed.setTitle(getString(R.string.phone_ban_dialog_title));
                    dlgFailed.setMessage(AppConstants.mainResponseMessages.get(result.getErrorCode()) != null ? AppConstants.mainResponseMessages.get(result.getErrorCode()) : (CharSequence) "Hệ thống đang bận, vui lòng thử lại!");
                    dlgFailed.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(dlgFailed, new NoOpActionQ()));
                    dlgFailed.show();
                }
            } else {
                app.ui.dialog4.MessageDialog dlgFailed = new app.ui.dialog4.MessageDialog(getActivity());
                dlgFailed.setButtonText(getString(R.string.dialog_ok_button));
                dlgFailed.setTitle(getString(R.string.phone_ban_dialog_title));
                dlgFailed.setMessage((CharSequence) "Hệ thống đang bận, vui lòng thử lại!");
                dlgFailed.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(dlgFailed, new NoOpActionR()));
                dlgFailed.show();
            }

        }


        /**
         * Runs instead of onPostExecute after cancellation; it clears the reference so the button
         * can submit again, then closes the loading dialog.
         */
        @Override
        public void onCancelled() {
            transactionTask = null;
            progressDialog.dismiss();
        }

    }


    /**
     * getArguments() must be non-null here, since each argument read dereferences it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(com.briveren.vnptmedia.soft.vnptpaysdkfull.R.layout.wallet_transfer_detail_fragment, container, false);

        ImageView ivBack = (ImageView) rootView.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        TextView tvSumAmount = (TextView) rootView.findViewById(R.id.active_balance);
        // Keys missing from the arguments yield null, or 0 for sumAmount, replacing the ""
        // defaults of these fields.
        paymentType = getArguments().getString("paymentType");
        receivePhone = getArguments().getString("receivePhone");
        content = getArguments().getString("content");
        amount = getArguments().getInt("sumAmount");
        getArguments().getString("transferFrom");
        walletAccount = getArguments().getString("walletAccount");
        getArguments().getBoolean("isWallet", false);
        recipientName = getArguments().getString("name");


        // "###,###" groups thousands with the default locale's separator; for example 1500000
        // becomes "1,500,000" in an English locale before "đ" is appended.
        DecimalFormat formatter = new DecimalFormat("###,###");

        TextView tvSumAmounts = (CustomTextView) rootView.findViewById(R.id.tvSumAmount);
        tvSumAmounts.setText(AppHelper.appendFormattedNumberToString(formatter, amount, new StringBuilder(), "đ"));
        TextView tvReceiveAccount = (CustomTextView) rootView.findViewById(R.id.tvReceiveAccount);
        tvReceiveAccount.setText(receivePhone);

        TextView tvAmountTranfer = (CustomTextView) rootView.findViewById(R.id.amountTransfer);
        tvAmountTranfer.setText(AppHelper.appendFormattedNumberToString(formatter, amount, new StringBuilder(), "đ"));

        nameLayout = (LinearLayout) rootView.findViewById(R.id.lnName);

        TextView tvName = (CustomTextView) rootView.findViewById(R.id.name);
        // Null, empty and the literal text "null" all count as no name and hide the whole name
        // row.
        if (recipientName == null || recipientName.equals("") || recipientName.equals("null")) {
            nameLayout.setVisibility(View.GONE);
        } else {
            tvName.setText(recipientName);
        }

        // The session balance is parsed with Long.parseLong, so it must hold a plain whole number
        // or building the view throws NumberFormatException.
        tvSumAmount.setText(formatter.format(Long.parseLong(SessionManager2.getInstance(getActivity()).getAvailableBalance2())) + "đ");

        Button btnContinue = (Button) rootView.findViewById(R.id.continue_button);
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click builds a fresh Transaction: the id is the current time in
                // milliseconds, the receiver wallet ids are 0, and the OTP fields start empty,
                // since an OTP, if required, arrives later as otpId.
                Transaction transaction = new Transaction();
                String contentTrans = "";
                // Null or empty content falls back to a fixed default description.
                if (content != null && !content.equals("")) {
                    contentTrans = content;
                } else {
                    contentTrans = "Chuyển tiền từ ví sang ví";
                }
                transaction.setTransactionId("" + System.currentTimeMillis());
                transaction.setAccount(receivePhone);
                transaction.setDescription(contentTrans);
                transaction.setAmount(amount);
                transaction.setFeePaid("1");
                transaction.setType(""+0);
                transaction.setSendWalletId(SessionManager2.getInstance(getActivity()).getWalletId());
                // The session user id must parse as a long, or the click throws before any request
                // is sent.
                transaction.setSendWalletUserId(Long.parseLong(SessionManager2.getInstance(getActivity()).getUserId()));
                transaction.setReceiveWalletId(0L);
                transaction.setReceiveWalletUserId(0L);
                transaction.setOtpTransferId("");
                transaction.setOtpValue("");
                // The guard runs after the Transaction is built, so a second click during a
                // running transfer just discards its Transaction and sends nothing.
                if (transactionTask != null) {
                    return;
                }
                transactionTask = new TransactionTask(transaction);
                transactionTask.execute();
            }
        });

        // The agreement text is a formatted resource string holding two HTML anchors, for the
        // terms and the privacy policy; LinkMovementMethod makes those anchors respond to taps.
        CustomTextView agreementTextView = (CustomTextView) rootView.findViewById(R.id.agreementTextview);

        Spanned spanned = null;
        // From API 24 the helper is given Html.FROM_HTML_MODE_LEGACY, a constant that only exists
        // from that level; older devices use the variant without flags and the same arguments.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            agreementTextView.setMovementMethod(LinkMovementMethod.getInstance());
            spanned = AppHelper.formatHtmlWithFlags(getResources().getString(R.string.agreement_signup), new Object[]{AppHelper.appendResourceStringWithSuffix(getResources(), R.string.term_of_service_fenbeno, AppHelper.newBuilderFromString("<font color=#057aff><a href='walletpay://wallet.example/bill/help/dieukhoan'>"), "</a></font>"), AppHelper.appendResourceString(getResources(), R.string.policy_fenbeno, AppHelper.newBuilderFromString("<font color=#057aff><a href='walletpay://wallet.example/bill/help/chinhsachquyenriengtu'>"))}, new StringBuilder(), "</a></font> của Sample Wallet", Html.FROM_HTML_MODE_LEGACY);
        } else {
            agreementTextView.setMovementMethod(LinkMovementMethod.getInstance());
            spanned = AppHelper.formatHtml(getResources().getString(R.string.agreement_signup), new Object[]{AppHelper.appendResourceStringWithSuffix(getResources(), R.string.term_of_service_fenbeno, AppHelper.newBuilderFromString("<font color=#057aff><a href='walletpay://wallet.example/bill/help/dieukhoan'>"), "</a></font>"), AppHelper.appendResourceString(getResources(), R.string.policy_fenbeno, AppHelper.newBuilderFromString("<font color=#057aff><a href='walletpay://wallet.example/bill/help/chinhsachquyenriengtu'>"))}, new StringBuilder(), "</a></font> của Sample Wallet");
        }
        agreementTextView.setText(spanned);

        return rootView;
    }

    /**
     * Holds the identification-info task started by OnlineVerifySpan, reset to null when it
     * finishes or is cancelled.
     */
    public PrePaidInfoTask prePaidTask;

    /**
     * Fetches the user's verification info, then opens IdentificationFragment at a starting page
     * chosen from the session's wallet level.
     */
    public class PrePaidInfoTask extends AsyncTask<String, Integer, PrePaidCardInfoResult> {


        public final long walletId;
        public final String walletUserId;
        public final String phoneNumber;
        /**
         * The loading dialog is created when the task is constructed, using the activity at that
         * moment, so the task has to be built while the fragment is attached.
         */
        public app.common.dialog.loading.LoadingDialog progressDialog = new app.common.dialog.loading.LoadingDialog(getActivity());


        public PrePaidInfoTask(long walletId, String walletUserId, String phoneNumber) {
            this.walletId = walletId;
            this.walletUserId = walletUserId;
            this.phoneNumber = phoneNumber;
        }

        @Override
        public void onPreExecute() {
            progressDialog.show();
        }

        @Override
        public PrePaidCardInfoResult doInBackground(String... params) {
            // The request carries the wallet id, the user id, an empty string and the phone
            // number; any exception from the service yields a null result.
            PrepaidCardService prepaidService = new PrepaidCardService();
            UploadFileRequest uploadFileRequest = new UploadFileRequest();
            AppHelper.fillUploadRequest(AppHelper.setWalletIdAndNewBuilder(uploadFileRequest, walletId), walletUserId, "", uploadFileRequest);
            uploadFileRequest.setPhoneNumber(phoneNumber);

            PrePaidCardInfoResult result = null;
            try {
                result = prepaidService.getVerifyUserInfo(uploadFileRequest);
            } catch (Exception e) {
            }
            return result;
        }

        @Override
        public void onPostExecute(final PrePaidCardInfoResult result) {
            prePaidTask = null;
            progressDialog.dismiss();
            // Page mapping used by both branches below: wallet level "1" or "2" gives 0, "3" or
            // "4" gives 1, and any other value, including a missing level, gives 2.
            int pageNumber = 0;

            if (result != null && result.getErrorCode() != null) {
                // On "00" the returned data goes in as "dataPrePaid"; the page entries are put
                // only when data is present, so with null data the fragment gets an empty bundle.
                if (result.getErrorCode().equalsIgnoreCase("00")) {
                    final IdentificationFragment agreementFragment = new IdentificationFragment();
                    Bundle bundle = new Bundle();
                    if (SessionManager2.getInstance(getActivity()) != null
                            && SessionManager2.getInstance(getActivity()).getWalletLevel2() != null &&
                            (SessionManager2.getInstance(getActivity()).getWalletLevel2().equalsIgnoreCase("1")
                                    || SessionManager2.getInstance(getActivity()).getWalletLevel2().equalsIgnoreCase("2"))) {
                        pageNumber = 0;
                    } else if (SessionManager2.getInstance(getActivity()) != null
                            && SessionManager2.getInstance(getActivity()).getWalletLevel2() != null
                            && (SessionManager2.getInstance(getActivity()).getWalletLevel2().equalsIgnoreCase("3")
                            || SessionManager2.getInstance(getActivity()).getWalletLevel2().equalsIgnoreCase("4"))) {
                        pageNumber = 1;
                    } else {
                        pageNumber = 2;
                    }
                    if (result.getData() != null) {
                        try {
                            bundle.putSerializable("dataPrePaid", result.getData());
                            bundle.putInt("SELECTED_PAGE_NUMBER", pageNumber);
                            bundle.putInt("FRAGMENT_POSITION", pageNumber);
                        } catch (Exception e) {

                        }
                    }
                    agreementFragment.setArguments(bundle);
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.addToBackStack((String) null);
                    transaction.replace(R.id.fragment, agreementFragment, null);
                    transaction.commit();
                } else {
                    // Any other non-null code still opens IdentificationFragment with the same
                    // page mapping, but without data.
                    final IdentificationFragment agreementFragment = new IdentificationFragment();
                    Bundle bundle = new Bundle();
                    if (SessionManager2.getInstance(getActivity()) != null
                            && SessionManager2.getInstance(getActivity()).getWalletLevel2() != null &&
                            (SessionManager2.getInstance(getActivity()).getWalletLevel2().equalsIgnoreCase("1")
                                    || SessionManager2.getInstance(getActivity()).getWalletLevel2().equalsIgnoreCase("2"))) {
                        pageNumber = 0;
                    } else if (SessionManager2.getInstance(getActivity()) != null
                            && SessionManager2.getInstance(getActivity()).getWalletLevel2() != null
                            && (SessionManager2.getInstance(getActivity()).getWalletLevel2().equalsIgnoreCase("3")
                            || SessionManager2.getInstance(getActivity()).getWalletLevel2().equalsIgnoreCase("4"))) {
                        pageNumber = 1;
                    } else {
                        pageNumber = 2;
                    }
                    bundle.putInt("SELECTED_PAGE_NUMBER", pageNumber);
                    bundle.putInt("FRAGMENT_POSITION", pageNumber);

                    agreementFragment.setArguments(bundle);
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.addToBackStack((String) null);
                    transaction.replace(R.id.fragment, agreementFragment, null);
                    transaction.commit();
                }
            } else {
                // A null result, or one without an error code, shows a busy-system dialog whose
                // button runs EmptyDialogAction.
                app.ui.dialog4.MessageDialog dlgFailed = new app.ui.dialog4.MessageDialog(getActivity());
                if (dlgFailed.okButton != null) {
                    dlgFailed.okButton.setText("Bỏ qua");
                    dlgFailed.okButton.setVisibility(View.VISIBLE);
                }
                dlgFailed.setTitle(getString(R.string.app_name));
                dlgFailed.setMessage((CharSequence) "Hệ thống đang bận, vui lòng thử lại!");
                dlgFailed.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(dlgFailed, new EmptyDialogAction()));
                dlgFailed.show();
            }

        }

        /**
         * Runs instead of onPostExecute after cancellation, clearing the reference and closing the
         * loading dialog.
         */
        @Override
        public void onCancelled() {
            prePaidTask = null;
            progressDialog.dismiss();
        }
    }

}
