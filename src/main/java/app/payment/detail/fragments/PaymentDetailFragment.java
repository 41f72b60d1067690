/*
 * Confirms and pays a bill read from a scanned QR code through the funding source named by
 * paymentSelected: wallet, linked card, ATM or VISA card, or stored VISA token. onCreateView fills
 * in the bill details and usually runs CreateTransactionTask, whose result sets fee and
 * discountAmount before refreshPaymentView; for the wallet, LoadVoucherTask then lists usable
 * vouchers and may apply one. The continue button either debits the wallet, opens a card page, or
 * chains CreateTransactionTask, InitLocalWithCardTask and an OTP activity whose result returns
 * through onActivityResult to a status-polling timer. The shared amount fields feed every step,
 * and finished transaction lines are stored through readBalance.
 */
package app.payment.detail.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.R;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.DataPaymentToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.InitResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithCardRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithCardResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GetVoucherRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GiftCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.ListGiftCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.ListVoucherResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.MyVoucherDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.BankConnectedActivityAdd;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin.CashInActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.topup.TopupConfirmBankOtpPaymentActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;

import app.util2.WalletUtils;
import app.common.log.Logger;
import app.core.otp.BaseController;
import app.core.otp.WalletBankController;
import app.core.otp.api.CoreAppDebitTask;
import app.core.otp.api.Response2;
import app.network.request.ApiRequest;
import app.network.request.endpoint.ApiEndpoint;
import app.pay.storage.TransactionDbHelper;
import app.qr.fragments.QrContent2;
import app.session.SessionManager2;
import app.transcode.ImageLoader;
import app.ui.sheet.GiftCardSheet;
import app.ui.sheet.PaymentDetailSheet;
import app.util2.AppConstants;
import app.util2.WalletUtils;
import app.wallet.api.TransactionClient;
import com.fasterxml.jackson.databind.ObjectMapper;
import app.ui.dialog4.BaseDialog;
import app.dialog.ConfirmDialog2;
import app.dialog.ConfirmDialog3;
import app.common.dialog.loading.LoadingDialog;
import app.ui.dialog4.MessageDialog;
import app.callback.ActionCallback;
import app.json.JsonParser;
import wallet.bank.web.CheckTransactionTask;

/**
 * Implements BaseController.ResponseListener so that a WalletBankController can report back
 * through onSuccess and onFailure. In this class those callbacks only act on the gift card list
 * request. Nearly all state is held in public mutable fields, which the static helpers, the inner
 * AsyncTask classes and the anonymous listeners all read and write directly.
 */
public class PaymentDetailFragment extends Fragment implements BaseController.ResponseListener {
    public static String TAG = PaymentDetailFragment.class.getName();
    /**
     * Read from the "bankConnectType" argument, with null turned into an empty string. In the
     * ATM/VISA branch of the continue button, the value "1" opens BankConnectedActivityAdd. Any
     * other value, including the empty default, opens TopUpWebViewFragment on the redirect URL
     * held in initResponse.
     */
    public String bankConnectType = "";
    public String customerName = "";
    /**
     * Kept as a string because it comes straight from the session store. Each display or
     * comparison parses it with Long.parseLong. showPaymentDetailSheet skips the value when it is
     * null or empty, but the other readers parse it without such a check.
     */
    public String activeBalance = "";
    /**
     * Sent as the first, string-converted field of every CreateTransactionRequest built here. It
     * is loaded from the session in onCreate and overwritten by the cached store when that store
     * reports a login.
     */
    public int accountBalanceId = 0;
    /**
     * Passed on to the success, OTP and web view screens. The polling timer also checks it: only
     * "QRCODE_TYPE1" lets the status values be examined, and any other value ends polling with an
     * error message.
     */
    public String paymentType = "";
    public String provinceId = "";
    /**
     * Chooses the funding branch everywhere in this class. The code compares it, ignoring case,
     * against "WALLET", "CONNECTED", "ATM", "VISA" and "VISATOKEN". An unmatched value shows no
     * method layout in refreshPaymentView, and the continue button then does nothing.
     */
    public String paymentSelected = "";
    public String serviceType = "";
    public String merchantOrderId = "";
    public String bankCode = "";
    public String transactionId = "";
    /**
     * Bill amount before discount, gift cards and fee. It is read with getInt, so it always fits
     * in an int, and it is cast back to int whenever it goes into a Bundle or a TopupSuccess.
     */
    public long sumAmount = 0;
    public InitResponse initResponse = null;
    public int channelId = 1;
    /**
     * Discount subtracted from sumAmount in every total shown here. It starts from the
     * "discountAmount" argument and is replaced by the parsed getDiscountAmount value when a
     * create-transaction call succeeds with a non-empty value.
     */
    public int discountAmount = 0;
    /**
     * The default instance is replaced by the "walletBankCustom" argument in onCreateView, so it
     * becomes null when that argument is absent. Its code names the bank for the CONNECTED branch
     * and its logo, and its card fields feed InitLocalWithCardRequestV2.
     */
    public WalletBankCustom walletBankCustom = new WalletBankCustom();
    public SessionManager2 paymentStore;
    public Button continueButton;
    public TextView storeNameText;
    public TextView storeCodeText, customerCodeTitle, customerIdText, sumAmountText, activeBalanceText;
    /**
     * Groups thousands and shows no decimals. For example, 1234567 formats as 1,234,567 in a
     * locale that uses commas, because the grouping symbol follows the default locale. Callers
     * append đ themselves.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    public TextView bankCodeText;
    public TextView bankAccountText;
    /**
     * Goes into every CreateTransactionRequest. It stays "0" unless a logged-in session supplies
     * getPaymentMethodValue during onCreate.
     */
    public String paymentMethodCode = "0";
    /**
     * The list shown in GiftCardSheet. It is rebuilt both by onSuccess for the gift card list
     * response and by LoadVoucherTask, and the unselect handler clears the selected flag on each
     * card.
     */
    public List<GiftCard> giftCards;
    /**
     * The cards currently counted in giftCardAmount. Their ids are joined into giftCardCodes when
     * the wallet is debited. The select handlers add or remove cards, and the unselect handler
     * replaces the list with a new empty one.
     */
    public List<GiftCard> selectedGiftCards;
    public TextView agreementText;
    /**
     * Sum of the values of the selected cards, in the same currency units as sumAmount. The
     * payable total is sumAmount - discountAmount - giftCardAmount + fee, clamped at zero where it
     * is displayed.
     */
    public int giftCardAmount = 0;
    public LinearLayout walletLayout, connectedCardLayout, atmLayout, visaLayout, warningNoteLayout, visaTokenLayout;
    public ImageView connectedBankLogo;
    public ImageView atmBankLogo;
    public ImageView visaBankLogo;
    public TextView visaBankNameText;
    public TextView atmBankNameText;
    public ConfirmDialog3 confirmDialog;
    public ImageView visaTokenBankLogo;
    public TextView visaTokenBankName, visaTokenAccount, warningNoteText;
    public QrContent2 qrContent;
    public CheckQrCodeRequest checkQrRequest;
    public CheckQrCodeHccResponse checkQrResponse;
    public View codeLayout;
    /**
     * A LoadingDialog used as the progress indicator. Each of the four inner AsyncTask classes
     * shows it in onPreExecute and dismisses it when it finishes; the status-polling timer
     * dismisses it on each terminal outcome.
     */
    public LoadingDialog paymentEngine = null;
    public String collectionProviderCode = "";
    public LinearLayout giftCodeLayout;
    public View giftCodeView;
    public TextView unselectGiftText, selectGiftText, giftCardAmountText, serviceNameText, supplierText;
    public GiftCardSheet giftCardSheet;
    /**
     * Either a free-of-charge label or the fee percent string from createTransactionResponse, as
     * set by refreshPaymentView. The fee text is coloured green exactly when it holds the free
     * label, and its value is embedded in the stored status line for CONNECTED payments.
     */
    public String feeLabel = "0";
    public String customerId = "";
    /**
     * Semicolon-joined ids of the selected gift cards, sent with the wallet debit. It is reset to
     * empty before each debit, so a debit with no gift amount carries an empty string.
     */
    public String giftCardCodes = "";
    public String feePercent = "";
    /**
     * Only the gift card sheet callback assigns this: sumAmount - discountAmount - giftCardAmount
     * + fee, clamped at zero. For example, 100000 - 5000 - 20000 + 1100 gives 76100.
     */
    public long finalAmount = 0;
    /**
     * Extracted from an "atm_otp" redirect URL by InitLocalWithCardTask. It is sent to the OTP
     * confirmation activity and later embedded in the stored status line after that activity
     * returns.
     */
    public String otpTransactionId;
    /**
     * Initialised when the fragment object is constructed, reassigned in onResume, and read in
     * onCreate to prefer its login data over paymentStore's.
     */
    public SessionManager2 paymentStoreCached = SessionManager2.getInstance(getActivity());
    public int fee = 0;
    /**
     * Holds the latest status request started by the polling timer, so only the most recent check
     * is referenced.
     */
    public CheckTransactionTask statusCheckTask;
    public String deviceKey = "";
    /**
     * Pipe-separated device description built once in onCreate. It is sent with every
     * create-transaction and debit request.
     */
    public String deviceInfo = "";
    public String accountName = "";
    /**
     * Hash-separated transaction line passed in the create request and stored by readBalance. In
     * the CONNECTED return path it contains the literal marker STATUS until a polling outcome
     * replaces it.
     */
    public String contentForStatus = "";
    /**
     * Total of the usable vouchers, recomputed by LoadVoucherTask each time it succeeds.
     */
    public long voucherAmount = 0;
    public PaymentDetailSheet paymentDetailSheet;
    public View rootView;
    /**
     * One shared MessageDialog. Each error path resets its message and its positive-button
     * listener before showing it, so the last caller decides what the button does.
     */
    public MessageDialog dialog;
    /**
     * Makes sure a gift already chosen elsewhere (AppConstants.selectedGift) is checked against
     * the voucher list only once per fragment. Later voucher reloads therefore skip that check.
     */
    public boolean voucherChecked = false;

    /**
     * Shows the funding-source sheet, reusing the fragment's existing sheet when one is present.
     * New arguments are set each time, so the sheet sees the current amount, balance, bank and
     * payment type. The selection callback is attached after show() is called.
     */
    public static void showPaymentDetailSheet(PaymentDetailFragment fragment) {
        if (fragment.paymentDetailSheet == null) {
            fragment.paymentDetailSheet = new PaymentDetailSheet();
        }
        final Bundle bundle = new Bundle();
        bundle.putLong("sumAmount", fragment.sumAmount);
        // An empty balance is simply left out of the bundle, because parsing an empty string would
        // throw.
        if (fragment.activeBalance != null && !fragment.activeBalance.equals("")) {
            bundle.putLong("activeBalance", Long.parseLong(fragment.activeBalance));
        }
        bundle.putSerializable("walletBankCustom", fragment.walletBankCustom);
        bundle.putString("paymentType", fragment.paymentType);
        fragment.paymentDetailSheet.setArguments(bundle);
        fragment.paymentDetailSheet.show(fragment.getActivity().getSupportFragmentManager(), "mPaymentDetailBottomSheet");
        fragment.paymentDetailSheet.setCallback(new WalletBankSelectionCallback(fragment));
    }

    /**
     * Rebuilds createTransactionRequest from the fragment's current fields and runs a
     * CreateTransactionTask without the token flag. As a result, the task's success path only
     * calls refreshPaymentView.
     */
    public static void createTransaction(PaymentDetailFragment fragment) {
        String code;
        // The bank code is sent only for the CONNECTED method, and only when the chosen bank has a
        // non-empty code; in every other case an empty code is sent.
        if (fragment.paymentSelected != null && fragment.paymentSelected.equalsIgnoreCase("CONNECTED")
                && fragment.walletBankCustom != null && !TextUtils.isEmpty(fragment.walletBankCustom.getCode())) {
            code = fragment.walletBankCustom.getCode();
        } else {
            code = "";
        }
        // Throws if checkQrResponse is null. Both branches need its inquire id.
        String inquireId = fragment.checkQrResponse.getInquireId();
        // For VISATOKEN, the payment method of the stored token takes the place of the bank code.
        // Any exception in this branch is swallowed, so no task runs and nothing is shown.
        if (fragment.paymentSelected != null && fragment.paymentSelected.equalsIgnoreCase("VISATOKEN")) {
            try {
                fragment.createTransactionRequest = new CreateTransactionRequest("" + fragment.accountBalanceId, "VND", inquireId,
                        "" + fragment.sumAmount, fragment.paymentMethodCode, AppConstants.paymentTokenResponse.getPaymentMethod(),
                        fragment.serviceType, fragment.collectionProviderCode, "" + fragment.channelId, fragment.contentForStatus,
                        fragment.deviceKey, fragment.giftCardCodes, fragment.deviceInfo);
                // The qualified creation is needed because CreateTransactionTask is an inner class
                // of a specific fragment, and this method is static.
                fragment.transactionTask = fragment.new CreateTransactionTask(fragment.createTransactionRequest, false);
                fragment.transactionTask.execute();
            } catch (Exception ex) {
            }
        } else {
            fragment.createTransactionRequest = new CreateTransactionRequest(fragment.accountBalanceId + "", "VND", inquireId,
                    fragment.sumAmount + "", fragment.paymentMethodCode, code, fragment.serviceType,
                    fragment.collectionProviderCode, fragment.channelId + "", fragment.contentForStatus, fragment.deviceKey,
                    fragment.giftCardCodes, fragment.deviceInfo);
            fragment.transactionTask = fragment.new CreateTransactionTask(fragment.createTransactionRequest, false);
            fragment.transactionTask.execute();
        }
    }

    /**
     * Handles results for request code 1. Two screens use that code: CashInActivity, opened from
     * the warning link, and TopupConfirmBankOtpPaymentActivity, opened by InitLocalWithCardTask.
     * Results other than RESULT_OK are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // A top-up return is recognised by its processingPayment extra. The balance is
                    // reloaded from the session and the view is redrawn, so the
                    // insufficient-balance warning and the button state are recomputed.
                    if (data != null && data.getBooleanExtra("processingPayment", false)) {
                        activeBalance = SessionManager2.getInstance(getActivity()).getActiveBalance();
                        activeBalanceText.setText(amountFormat.format(Long.parseLong(activeBalance)) + "đ");
                        refreshPaymentView();
                    } else {
                        // Any other OK result is treated as a return from OTP confirmation; the
                        // data intent supplies the redirect URL and the transaction id.
                        String urlRedirect = data.getStringExtra("urlRedirect");
                        transactionId = data.getStringExtra("transactionId");
                        Bundle bundle = new Bundle();
                        bundle.putString("action", "PAYMENT");
                        bundle.putString("serviceType", serviceType);
                        bundle.putString("paymentType", paymentType);
                        bundle.putString("paymentSelected", paymentSelected);
                        bundle.putString("receivePhone", "");
                        bundle.putString("supplierValue", "");
                        bundle.putString("supplierName", "");
                        bundle.putString("urlRedirect", urlRedirect);
                        bundle.putString("merchantOrderId", merchantOrderId);
                        bundle.putSerializable("qrContent", qrContent);
                        bundle.putSerializable("checkQrCodeResponse", checkQrResponse);
                        bundle.putSerializable("checkQrRequest", checkQrRequest);
                        bundle.putString("customerId", customerId);
                        bundle.putString("provinceId", provinceId);
                        // Narrowed to int as in every other bundle here; this is lossless because
                        // sumAmount was read as an int.
                        bundle.putInt("sumAmount", (int) sumAmount);
                        bundle.putInt("discountAmount", discountAmount);
                        bundle.putInt("fee", fee);
                        bundle.putString("feePercent", feePercent);
                        if (walletBankCustom != null) {
                            bundle.putString("bankCode", walletBankCustom.getCode());
                        }
                        // For a linked card, the screen polls for the result instead of opening a
                        // web page, and it builds the status line that will be stored.
                        if (paymentSelected.equalsIgnoreCase("CONNECTED")) {
                            paymentEngine.show();
                            // The OTP activity returns the merchant order id, which replaces the
                            // one held here, because the status request is keyed by it.
                            merchantOrderId = data.getStringExtra("merchantOrderId");
                            String paramsContent = "Thanh toán tiền nước " + provinceId + " qua Acme Wallet khách hàng " + (customerId == null ? "" : customerId);
                            // Null and empty notes both become an empty description, so the line
                            // keeps its field positions.
                            String orderDescription = (!TextUtils.isEmpty(qrContent.note)) ? qrContent.note : "";
                            // STATUS is replaced with the final transaction status before the record is stored
                            String content = "56#" +
                                    "STATUS" +
                                    "#QR Code" +
                                    "#" +
                                    qrContent.supplierName +
                                    "#" +
                                    qrContent.storeName +
                                    "#" +
                                    qrContent.storeCode +
                                    "#" +
                                    otpTransactionId +
                                    "#" +
                                    qrContent.billNumber +
                                    "#" +
                                    qrContent.qrType +
                                    "#" +
                                    orderDescription +
                                    "#" +
                                    qrContent.additionalData +
                                    "#" +
                                    walletBankCustom.getCode() +
                                    "#" +
                                    feeLabel +
                                    "#" +
                                    discountAmount +
                                    "#" +
                                    sumAmount +
                                    "####" +
                                    transactionId;
                            // Stored before polling starts; each polling outcome then replaces the
                            // STATUS marker in this shared field and stores the result.
                            contentForStatus = content;
                            // Polls the transaction status every 5 seconds for up to 30 seconds
                            statusTimer = new CountDownTimer(30 * 1000, 5 * 1000) {
                                // Kept across ticks so that onFinish can tell a pending last
                                // answer (status "1") from a failure.
                                private CheckTransactionStatusResponseV2 statusResponse;
                                // Set only on the status "2" success path. It stops later ticks
                                // and stops the failure dialog in the fallback branch.
                                private boolean cancelled = false;

                                @Override
                                public void onTick(long millisUntilFinished) {
                                    if (!cancelled) {
                                        try {
                                            // get() waits for the check's result inside the tick,
                                            // so each tick finishes its check before deciding
                                            // anything. When an exception occurs, statusResponse
                                            // keeps the previous tick's value, or stays null on
                                            // the first tick.
                                            CheckTransactionStatusRequestV2 request = new CheckTransactionStatusRequestV2(merchantOrderId);
                                            statusCheckTask = new CheckTransactionTask(request);
                                            String response = statusCheckTask.execute().get();
                                            JsonParser parser = new JsonParser();
                                            statusResponse = parser.fromJson(response, CheckTransactionStatusResponseV2.class);
                                            Log.e("QRPAYDBG", "====result: " + (statusResponse.getErrorCode() == null ? "" : statusResponse.getErrorCode()));
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        // Only a "00" error code means the status field can be
                                        // trusted. A null response or any other code takes the
                                        // failure branch below.
                                        if (statusResponse != null && "00".equalsIgnoreCase(statusResponse.getErrorCode())) {
                                            Log.e("QRPAYDBG", "====paymentType: " + paymentType);
                                            if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                                                // Status "2" leads to the success screen. The timer
                                                // is cancelled so that onFinish never runs, and the
                                                // flag also stops any tick that is already in
                                                // progress.
                                                if (statusResponse.getStatus() != null && statusResponse.getStatus().equals("2")) {
                                                    paymentEngine.dismiss();
                                                    Log.e("QRPAYDBG", "====TransactionStatus==== " + statusResponse.getStatus());
                                                    cancelled = true;
                                                    try {
                                                        statusTimer.cancel();
                                                    } catch (Exception ex) {

                                                    }
                                                    // The stored line records "0" for this outcome. The
                                                    // same line is then written to the database before
                                                    // the success screen opens.
                                                    contentForStatus = contentForStatus.replace("STATUS", "0");
                                                    readBalance(contentForStatus);
                                                    // The amount paid is sumAmount minus discountAmount
                                                    // (for example, 100000 - 5000 = 95000); gift cards
                                                    // are not subtracted on this path. The transaction
                                                    // id comes from the OTP result.
                                                    TopupSuccess topupSuccess = new TopupSuccess((int) sumAmount - discountAmount, "Tài khoản/Thẻ liên kết", "Miễn phí",
                                                            discountAmount, transactionId,
                                                            WalletUtils.formatDate(WalletUtils.currentDate()), customerId, "", (int) sumAmount, 1);
                                                    Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                                    intent.putExtra("topupSuccess", topupSuccess);
                                                    intent.putExtra("paymentType", "QRCODE_TYPE1");
                                                    intent.putExtra("bankCode", walletBankCustom.getCode());
                                                    intent.putExtra("checkQrCodeResponse", checkQrResponse);
                                                    intent.putExtra("checkQrRequest", checkQrRequest);
                                                    intent.putExtra("customerId", customerId);
                                                    intent.putExtra("sumAmount", sumAmount);
                                                    intent.putExtra("qrContent", qrContent);
                                                    // Clearing the task stops Back from returning to
                                                    // this payment screen after success.
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                    startActivity(intent);
                                                } else if (statusResponse.getStatus() != null && statusResponse.getStatus().equals("98")) {
                                                    paymentEngine.dismiss();
                                                    statusTimer.cancel();
                                                    contentForStatus = contentForStatus.replace("STATUS", "-2");
                                                    readBalance(contentForStatus);
                                                } else if (statusResponse.getStatus() != null && !statusResponse.getStatus().equals("0") && !statusResponse.getStatus().equals("1")) {
                                                    paymentEngine.dismiss();
                                                    statusTimer.cancel();
                                                    contentForStatus = contentForStatus.replace("STATUS", "2");
                                                    readBalance(contentForStatus);
                                                    dialog.setMessage("Giao dịch không thành công");
                                                    dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog
                                                            , new ActionCallback() {
                                                        @Override
                                                        public void onAction() {
                                                            getActivity().finish();
                                                        }
                                                    }));
                                                    dialog.show();
                                                }
                                            } else {
                                                statusTimer.cancel();
                                                paymentEngine.dismiss();
                                                try {
                                                    contentForStatus = contentForStatus.replace("STATUS", "2");
                                                    readBalance(contentForStatus);
                                                } catch (Exception e) {
                                                }
                                                dialog.setMessage("Loại thanh toán không có!");
                                                dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog
                                                        , new ActionCallback() {
                                                    @Override
                                                    public void onAction() {
                                                    }
                                                }));
                                                dialog.show();
                                            }
                                        } else {
                                            statusTimer.cancel();
                                            try {
                                                contentForStatus = contentForStatus.replace("STATUS", "2");
                                                readBalance(contentForStatus);
                                            } catch (Exception e) {
                                            }
                                            paymentEngine.dismiss();

                                            if (cancelled) {
                                                return;
                                            }
                                            dialog.setMessage("Giao dịch không thành công");
                                            dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog
                                                    , new ActionCallback() {
                                                @Override
                                                public void onAction() {
                                                    getActivity().finish();
                                                }
                                            }));
                                            dialog.show();
                                        }
                                    }
                                }

                                @Override
                                public void onFinish() {
                                    if (paymentEngine != null) {
                                        paymentEngine.dismiss();
                                    }
                                    BaseDialog finalDialog;
                                    // A last status of "1" is recorded as "-2" and the hotline
                                    // dialog is shown. Every other case is recorded as "2" and
                                    // shows a failure dialog that finishes the activity when its
                                    // button is pressed.
                                    if (statusResponse != null && statusResponse.getStatus() != null && statusResponse.getStatus().equals("1")) {
                                        contentForStatus = contentForStatus.replace("STATUS", "-2");
                                        confirmDialog.setMessage("Dịch vụ đang được xử lý. Bạn vui lòng đợi cập nhật. Bạn có thể gọi ngay cho Hotline: 18000000 (nhánh 6) để được tư vấn. (Phí dịch vụ: 1.000đ/ph)");
                                        confirmDialog.show();
                                    } else {
                                        contentForStatus = contentForStatus.replace("STATUS", "2");
                                        if (dialog.positiveButton != null) {
                                            dialog.positiveButton.setText("Bỏ qua");
                                            dialog.positiveButton.setVisibility(View.VISIBLE);
                                        }
                                        dialog.setTitle(PaymentDetailFragment.this.getString(R.string.app_name));
                                        dialog.setMessage("Giao dịch không thành công");
                                        dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog
                                                , new ActionCallback() {
                                            @Override
                                            public void onAction() {
                                                getActivity().finish();
                                            }
                                        }));
                                        dialog.show();
                                    }
                                    // Stores whichever outcome line was chosen above. A database
                                    // error is logged, not thrown, so the dialog already shown
                                    // stays up.
                                    try {
                                        readBalance(contentForStatus);
                                    } catch (Exception e) {
                                        Logger.log(TAG, Logger.LogCategory.UI, "exception = " + e.getMessage());
                                    }
                                }

                            }.start();

                        } else {
                            // For non-CONNECTED methods, the redirect URL returned from the OTP
                            // screen is opened in a web view that is added on top of this fragment
                            // and placed on the back stack.
                            Fragment fragment = new app.cashin.ui.TopUpWebViewFragment();
                            fragment.setArguments(bundle);
                            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                            ft.addToBackStack(null);
                            ft.add(R.id.fragment, fragment, null);
                            ft.commit();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so returning from the back stack reuses the same widgets
        // and state and runs none of this setup again. The hotline dialog below is the exception,
        // since it is built on every call.
        if (rootView == null) {
            rootView = LayoutInflater.from(getActivity()).inflate(com.briveren.vnptmedia.soft.vnptpaysdkfull.R.layout.qr_code_hcc_fragment_payment_detail, container, false);
            WalletUtils.setupUI(getActivity(), rootView);
            giftCards = new ArrayList<>();
            selectedGiftCards = new ArrayList<>();
            try {
                // A missing argument bundle or a failed cast aborts the rest of this block; fields
                // assigned before the failure keep their values and later ones keep their
                // defaults. The message is only logged.
                bankConnectType = getArguments().getString("bankConnectType") == null ? "" : getArguments().getString("bankConnectType");
                paymentType = getArguments().getString("paymentType") == null ? "" : getArguments().getString("paymentType");
                // getInt returns 0 when the key is missing, so the displayed total and the request
                // amount are then 0.
                sumAmount = getArguments().getInt("sumAmount");
                String bankName = getArguments().getString("bankName") == null ? "" : getArguments().getString("bankName");
                String bankAccount = getArguments().getString("bankAccount") == null ? "" : getArguments().getString("bankAccount");
                provinceId = getArguments().getString("provinceId") == null ? "" : getArguments().getString("provinceId");
                boolean isWallet = getArguments().getBoolean("isWallet", false);
                paymentSelected = getArguments().getString("paymentSelected") == null ? "" : getArguments().getString("paymentSelected");
                serviceType = getArguments().getString("serviceType") == null ? "" : getArguments().getString("serviceType");
                initResponse = (InitResponse) getArguments().getSerializable("initResponse");
                merchantOrderId = getArguments().getString("merchantOrderId") == null ? "" : getArguments().getString("merchantOrderId");
                bankCode = getArguments().getString("bank") == null ? "" : getArguments().getString("bank");
                transactionId = getArguments().getString("transactionId") == null ? "" : getArguments().getString("transactionId");
                channelId = getArguments().getInt("channelId");
                walletBankCustom = (WalletBankCustom) getArguments().getSerializable("walletBankCustom");
                // Unlike the other string arguments, customerId is not defaulted to an empty
                // string; the CONNECTED status line checks it for null.
                customerId = getArguments().getString("customerId");
                qrContent = (QrContent2) getArguments().getSerializable("qrContent");
                checkQrRequest = (CheckQrCodeRequest) getArguments().getSerializable("checkQrRequest");
                checkQrResponse = (CheckQrCodeHccResponse) getArguments().getSerializable("checkQrCodeResponse");
            } catch (Exception ex) {
                Log.e("====ex", ex.getMessage());
            }
            // Read outside the try block, so these run even when an earlier read failed. They
            // throw if there are no arguments at all.
            fee = getArguments().getInt("fee");
            discountAmount = getArguments().getInt("discountAmount");
            // A transaction created on an earlier screen can be passed in. When one is present,
            // the create call in onCreateView is skipped and the view is refreshed from it
            // directly.
            if (getArguments().getSerializable("createTransactionResponse") != null) {
                createTransactionResponse = (CreateTransactionResponse) getArguments().getSerializable("createTransactionResponse");
            }

            // The new controller is not stored. The fragment is only registered as its listener,
            // so any responses it delivers arrive in onSuccess and onFailure.
            new WalletBankController(getActivity()).listener = this;

            ImageView imageViewBack = (ImageView) rootView.findViewById(R.id.ivBack);
            imageViewBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            warningNoteLayout = (LinearLayout) rootView.findViewById(R.id.lnWarningNote);
            warningNoteText = (TextView) rootView.findViewById(R.id.tvWarningNote);
            // The first sentence is plain text. The second is bold and becomes the clickable
            // top-up link; the spans are indexed by the length of the first sentence.
            SpannableString spannableString = new SpannableString("Số dư ví không đủ thanh toán. " + "Nạp tiền ngay");
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTextPrimary)), 0, "Số dư ví không đủ thanh toán. ".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTextPrimary)), "Số dư ví không đủ thanh toán. ".length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), "Số dư ví không đủ thanh toán. ".length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Opens top-up with the processingPayment flag and request code 1, so onActivityResult
            // can reload the balance afterwards.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(getActivity(), CashInActivity.class);
                    intent.putExtra("processingPayment", true);
                    startActivityForResult(intent, 1);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.colorTextPrimary));
                }
            };
            spannableString.setSpan(clickableSpan, "Số dư ví không đủ thanh toán. ".length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            warningNoteText.setText(spannableString);
            // Clicks on ClickableSpan are only delivered to a TextView that has a
            // LinkMovementMethod.
            warningNoteText.setMovementMethod(LinkMovementMethod.getInstance());

            ((TextView) rootView.findViewById(R.id.tvChangeMethodWallet)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every change-method link, whether wallet, linked card, ATM, VISA or token,
                    // opens the same funding-source sheet.
                    showPaymentDetailSheet(PaymentDetailFragment.this);
                }
            });

            ((TextView) rootView.findViewById(R.id.tvChangeMethodConnect)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPaymentDetailSheet(PaymentDetailFragment.this);
                }
            });

            ((TextView) rootView.findViewById(R.id.tvChangeMethodAtm)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPaymentDetailSheet(PaymentDetailFragment.this);
                }
            });

            ((TextView) rootView.findViewById(R.id.tvChangeMethodVisa)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPaymentDetailSheet(PaymentDetailFragment.this);
                }
            });
            sumAmountText = (TextView) rootView.findViewById(R.id.tvSumAmount);
            sumAmountText.setText(amountFormat.format(sumAmount) + "đ");
            activeBalanceText = (TextView) rootView.findViewById(R.id.active_balance);
            // Parsing the balance can fail on an empty value; the failure is swallowed and the
            // balance text is left unchanged.
            if (SessionManager2.getInstance(getActivity()).isLoggedIn()) {
                try {
                    activeBalanceText.setText(amountFormat.format(Long.parseLong(activeBalance)) + "đ");
                } catch (Exception e) {

                }
            }
            continueButton = (Button) rootView.findViewById(R.id.continue_button);
            // Disabled until refreshPaymentView or a gift card handler decides the balance is
            // enough. The listener below keeps this state, because the value is saved and restored
            // around setOnClickListener.
            continueButton.setClickable(false);
            visaTokenLayout = (LinearLayout) rootView.findViewById(R.id.lnVisaToken);
            visaTokenBankLogo = (ImageView) rootView.findViewById(R.id.ivBankLogoVisaToken);
            visaTokenBankName = (TextView) rootView.findViewById(R.id.tvBankNameVisaToken);
            visaTokenAccount = (TextView) rootView.findViewById(R.id.tvBankAccountVisaToken);

            ((TextView) rootView.findViewById(R.id.tvChangeMethodVisaToken)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPaymentDetailSheet(PaymentDetailFragment.this);
                }
            });

            atmBankNameText = (TextView) rootView.findViewById(R.id.tvBankNameAtm);
            visaBankNameText = (TextView) rootView.findViewById(R.id.tvBankNameVisa);
            walletLayout = (LinearLayout) rootView.findViewById(R.id.lnWallet);
            connectedCardLayout = (LinearLayout) rootView.findViewById(R.id.lnCardConnect);
            atmLayout = (LinearLayout) rootView.findViewById(R.id.lnAtm);
            visaLayout = (LinearLayout) rootView.findViewById(R.id.lnVisa);

            View viewSheetSelection = rootView.findViewById(R.id.viewSheetSelection);
            // This local variable hides the activeBalanceText field inside this method; the field
            // still points to the active_balance view.
            TextView activeBalanceText = (TextView) rootView.findViewById(R.id.active_balance1);
            LinearLayout lnWallet = (LinearLayout) rootView.findViewById(R.id.lnWallet1);
            LinearLayout lnCardConnect = (LinearLayout) rootView.findViewById(R.id.lnCardConnect1);
            LinearLayout lnBankConnectDetail = (LinearLayout) rootView.findViewById(R.id.lnBankConnectDetail1);
            LinearLayout lnConnectNow = (LinearLayout) rootView.findViewById(R.id.lnConnectNow1);
            LinearLayout lnAtm = (LinearLayout) rootView.findViewById(R.id.lnAtm1);
            LinearLayout lnVisa = (LinearLayout) rootView.findViewById(R.id.lnVisa1);
            bankCodeText = (TextView) rootView.findViewById(R.id.tvBankCode);
            bankAccountText = (TextView) rootView.findViewById(R.id.tvBankAccount);
            connectedBankLogo = (ImageView) rootView.findViewById(R.id.ivBankLogoConnect);
            atmBankLogo = (ImageView) rootView.findViewById(R.id.ivBankLogoAtm);
            visaBankLogo = (ImageView) rootView.findViewById(R.id.ivBankLogoVisa);

            TextView moneyText = (TextView) rootView.findViewById(R.id.tvMoney);
            try {
                moneyText.setText(amountFormat.format(sumAmount) + "đ");
            } catch (Exception ex) {

            }

            giftCodeLayout = (LinearLayout) rootView.findViewById(R.id.lnGiftCode);
            giftCodeView = rootView.findViewById(R.id.viewGiftCode);
            unselectGiftText = (TextView) rootView.findViewById(R.id.tvUnSelectGift);
            selectGiftText = (TextView) rootView.findViewById(R.id.tvSelectGift);
            giftCardAmountText = (TextView) rootView.findViewById(R.id.tvAmountGift);
            serviceNameText = (TextView) rootView.findViewById(R.id.tvServiceName);
            supplierText = (TextView) rootView.findViewById(R.id.tvSupplier);
            customerCodeTitle = (TextView) rootView.findViewById(R.id.customerCodeTitle);
            customerIdText = (TextView) rootView.findViewById(R.id.customerId);
            TextView customerNameText = (TextView) rootView.findViewById(R.id.customerName);
            TextView billMonth = (TextView) rootView.findViewById(R.id.billMonth);
            storeNameText = (CustomTextView) rootView.findViewById(R.id.tvStoreName);
            storeCodeText = (TextView) rootView.findViewById(R.id.tvStoreCode);
            rootView.findViewById(R.id.llCustomerName).setVisibility(View.GONE);
            codeLayout = rootView.findViewById(R.id.llCode);
            // A qrType of "0012" shows the code row and "0011" hides it; any other value keeps the
            // layout's default visibility. A null qrType throws here.
            if (qrContent.qrType.equalsIgnoreCase("0012")) {
                codeLayout.setVisibility(View.VISIBLE);
            } else if (qrContent.qrType.equalsIgnoreCase("0011")) {
                codeLayout.setVisibility(View.GONE);
            }
            serviceNameText.setText("Thanh toán QrCode");
            supplierText.setText(qrContent.supplierName);
            storeNameText.setText(qrContent.storeName);
            storeCodeText.setText(qrContent.storeCode);
            // Read before the null check below, so a missing checkQrResponse throws at this point.
            collectionProviderCode = checkQrResponse.getCollectionProviderCode();
            customerCodeTitle.setText("Số hóa đơn");
            customerIdText.setText(qrContent.billNumber);

            View llNote = rootView.findViewById(R.id.llNote);
            TextView tvNote = (TextView) rootView.findViewById(R.id.tvNote);
            // The note row is shown only when the QR carries a non-empty note.
            if (qrContent != null && !TextUtils.isEmpty(qrContent.note)) {
                llNote.setVisibility(View.VISIBLE);
                tvNote.setText(qrContent.note);
            } else {
                llNote.setVisibility(View.GONE);
            }

            if (checkQrResponse != null) {
                // The displayed total comes from the QR check response, not from sumAmount. It
                // stays in place until refreshPaymentView or a gift card handler rewrites it.
                sumAmountText.setText(amountFormat.format(Long.parseLong(checkQrResponse.getTotalAmount())) + "đ");
                collectionProviderCode = checkQrResponse.getCollectionProviderCode();
            }
            discountText = (TextView) rootView.findViewById(R.id.tvDiscountAmount);
            feeAmountText = (TextView) rootView.findViewById(R.id.tvFee);
            // These shared dialogs must exist before the create task runs, because its callbacks
            // use both.
            paymentEngine = new LoadingDialog(getActivity());
            dialog = new MessageDialog(getActivity());
            dialog.setTitle(getString(R.string.phone_ban_dialog_title));
            dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog
                    , new ActionCallback() {
                @Override
                public void onAction() {
                }
            }));
            dialog.setButtonText(getString(R.string.dialog_ok_button));
            // Both buttons of this session-timeout dialog open the home screen with the
            // sessionTimeOut extra. This code never shows the dialog.
            final ConfirmDialog2 confirmDialog2 = new ConfirmDialog2(getContext());
            confirmDialog2.setTitle(getString(R.string.phone_ban_dialog_title));
            confirmDialog2.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
            if (confirmDialog2.cancelButton != null) {
                confirmDialog2.cancelButton.setText("Bỏ qua");
            }
            confirmDialog2.setActionButtonText(getString(R.string.bus_exceed_choose_accept));
            confirmDialog2.cancelButton.setOnClickListener(new ConfirmDialog2.ConfirmCancelListener(confirmDialog2
                    , new ActionCallback() {
                @Override
                public void onAction() {
                    Intent intent = new Intent(getContext(), ActivityHome.class);
                    intent.putExtra("sessionTimeOut", true);
                    startActivity(intent);
                }
            }));

            confirmDialog2.actionButton.setOnClickListener(new ConfirmDialog2.ActionClickListener(confirmDialog2
                    , new ActionCallback() {
                @Override
                public void onAction() {
                    Intent intent = new Intent(getContext(), ActivityHome.class);
                    intent.putExtra("sessionTimeOut", true);
                    startActivity(intent);
                }
            }));

            // Cannot be cancelled, so the user must choose between going home and calling the
            // hotline. Both choices dismiss the loading dialog first.
            confirmDialog = new ConfirmDialog3(getActivity());
            confirmDialog.setCancelable(false);
            confirmDialog.setTitle((CharSequence) getResources().getString(R.string.phone_ban_dialog_title));
            if (confirmDialog.positiveButton != null) {
                confirmDialog.positiveButton.setText("Bỏ qua");
            }
            if (confirmDialog.negativeButton != null) {
                confirmDialog.negativeButton.setText("Gọi ngay");
                confirmDialog.negativeButton.setVisibility(View.VISIBLE);
            }

            confirmDialog.positiveButton.setOnClickListener(new ConfirmDialog3.ConfirmPositiveListener(confirmDialog
                    , new ActionCallback() {
                @Override
                public void onAction() {
                    paymentEngine.dismiss();
                    Intent intent = new Intent(getActivity(), ActivityHome.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }));

            // ACTION_DIAL opens the dialler with the number filled in. It does not place the call,
            // so no call permission is needed.
            confirmDialog.negativeButton.setOnClickListener(new ConfirmDialog3.ConfirmNegativeListener(confirmDialog
                    , new ActionCallback() {
                @Override
                public void onAction() {
                    paymentEngine.dismiss();
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:18000000"));
                    startActivity(intent);
                }
            }));

            // The transaction is created up front so that fee and discount are known before the
            // user continues. VISATOKEN is excluded, because its create call happens when continue
            // is pressed.
            if (createTransactionResponse == null && !paymentSelected.equalsIgnoreCase("VISATOKEN")) {
                if (walletBankCustom != null && walletBankCustom.getCode() != null) {
                    // A missing bank or bank code results in an empty bank code rather than a null
                    // in the request.
                    bankCode = walletBankCustom.getCode();
                } else {
                    bankCode = "";
                }
                String orderDescription = "";
                if (!TextUtils.isEmpty(qrContent.note)) {
                    orderDescription = qrContent.note;
                }
                // This first line has no STATUS marker and puts the additional data at the end
                // after empty fields. The CONNECTED return path later replaces contentForStatus
                // with a longer layout.
                String content = "56#" +
                        "QR Code" +
                        "#" +
                        qrContent.supplierName +
                        "#" +
                        qrContent.storeName +
                        "#" +
                        qrContent.storeCode +
                        "#" +
                        qrContent.billNumber +
                        "#" +
                        qrContent.qrType +
                        "#" + orderDescription + "####" + qrContent.additionalData;
                contentForStatus = content;
                String inquireId = checkQrResponse.getInquireId();
                String chargeTotalAmount = sumAmount + "";
                createTransactionRequest = new CreateTransactionRequest(accountBalanceId + "", "VND", inquireId,
                        chargeTotalAmount, paymentMethodCode, bankCode, serviceType, collectionProviderCode, channelId + "", contentForStatus, deviceKey, giftCardCodes, deviceInfo);
                // withToken is false, so a successful result only stores the response and calls
                // refreshPaymentView; no card flow starts.
                transactionTask = new CreateTransactionTask(createTransactionRequest, false);
                transactionTask.execute();
            } else {
                // With a transaction already passed in, the fee and discount come from that
                // response without a new request.
                refreshPaymentView();
            }

            // The sheet is built with a fresh callback on each click. The callback both updates
            // the totals and recomputes whether the wallet balance is enough.
            selectGiftText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    giftCardSheet = GiftCardSheet.newInstance(giftCards, new GiftCardSheet.GiftCardSheetCallback() {
                        @Override
                        public void onGiftCardSelected(GiftCard card) {
                            Logger.log(TAG, Logger.LogCategory.UI, "=====" + card.getId() + "=====" + card.getValue());
                            long giftVoucherAmount;
                            // The card's own voucherValue wins when it parses to a positive
                            // number. An empty or invalid value becomes -1, so the fallback below
                            // applies.
                            try {
                                if (!TextUtils.isEmpty(card.getVoucherValue())) {
                                    giftVoucherAmount = Long.valueOf(card.getVoucherValue());
                                } else {
                                    giftVoucherAmount = -1;
                                }
                            } catch (Exception ex) {
                                giftVoucherAmount = -1;
                            }
                            // For a percentage card the discount is valuePercent times the amount
                            // after discount, capped at valueMax. For example, 0.1 × 200000 =
                            // 20000 with a cap of 15000 gives 15000. Without a percentage, the
                            // fixed value is used.
                            if (giftVoucherAmount <= 0) {
                                if (card.getValuePercent() > 0) {
                                    float amount = sumAmount - discountAmount;
                                    float discount = card.getValuePercent() * amount;
                                    if (discount > card.getValueMax()) {
                                        giftVoucherAmount = card.getValueMax();
                                    } else {
                                        giftVoucherAmount = (long) discount;
                                    }
                                } else {
                                    giftVoucherAmount = card.getValue();
                                }
                            }
                            // The sheet flips isSelected before calling back. A card that is in
                            // the list but no longer selected is removed and its value subtracted;
                            // every other call adds the card and its value.
                            if (selectedGiftCards.contains(card) && !card.isSelected()) {
                                selectedGiftCards.remove(card);
                                giftCardAmount -= giftVoucherAmount;
                            } else {
                                selectedGiftCards.add(card);
                                giftCardAmount += giftVoucherAmount;
                            }
                            // The shown total is clamped at zero, so gift cards worth more than
                            // the bill display 0 instead of a negative amount.
                            if (selectedGiftCards != null && selectedGiftCards.size() > 0) {
                                long total = sumAmount - discountAmount - giftCardAmount + fee;
                                finalAmount = total >= 0 ? total : 0;
                                sumAmountText.setText(amountFormat.format(finalAmount) + "đ");
                                giftCardAmountText.setText(amountFormat.format(giftCardAmount) + "đ");
                                giftCardAmountText.setVisibility(View.VISIBLE);
                                unselectGiftText.setVisibility(View.VISIBLE);
                                selectGiftText.setVisibility(View.GONE);
                            } else {
                                giftCardAmount = 0;
                                long total = sumAmount - discountAmount - giftCardAmount + fee;
                                finalAmount = total >= 0 ? total : 0;
                                sumAmountText.setText(amountFormat.format(finalAmount) + "đ");
                                giftCardAmountText.setText(amountFormat.format(giftCardAmount) + "đ");
                                giftCardAmountText.setVisibility(View.GONE);
                                unselectGiftText.setVisibility(View.GONE);
                                selectGiftText.setVisibility(View.VISIBLE);
                            }
                            // The amount checked leaves out the fee. When WalletUtils reports it
                            // as below the limit, the warning link appears and continue is
                            // disabled.
                            if (WalletUtils.isBalanceBelowLimit(getActivity(), sumAmount - discountAmount - giftCardAmount)) {
                                warningNoteLayout.setVisibility(View.VISIBLE);
                                continueButton.setBackgroundResource(R.drawable.ripple_effect_button_disable);
                                continueButton.setClickable(false);
                            } else {
                                warningNoteLayout.setVisibility(View.GONE);
                                continueButton.setBackgroundResource(R.drawable.ripple_effect_button_share);
                                continueButton.setClickable(true);
                            }
                        }
                    });
                    // The sheet is shown only while the fragment is attached, because the
                    // activity's fragment manager is needed.
                    if (isAdded()) {
                        giftCardSheet.show(getActivity().getSupportFragmentManager(), "mGiftCardBottomSheetFragment");
                    }
                }
            });

            // Clears every selection, including the shared AppConstants.selectedGift, so the next
            // voucher load does not apply that gift again.
            unselectGiftText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (giftCards != null) {
                        for (int i = 0; i < giftCards.size(); i++) {
                            giftCards.get(i).setSelected(false);
                        }
                    }
                    AppConstants.selectedGift = null;
                    selectedGiftCards = new ArrayList<>();
                    giftCardAmount = 0;
                    sumAmountText.setText(amountFormat.format(sumAmount - discountAmount - giftCardAmount + fee >= 0 ? sumAmount - discountAmount - giftCardAmount + fee : 0) + "đ");
                    giftCardAmountText.setText(amountFormat.format(giftCardAmount) + "đ");
                    giftCardAmountText.setVisibility(View.GONE);
                    unselectGiftText.setVisibility(View.GONE);
                    selectGiftText.setVisibility(View.VISIBLE);
                    // Clickability is set once, after the branch, from the balance check.
                    boolean clickable = false;
                    if (WalletUtils.isBalanceBelowLimit(getActivity(), sumAmount - discountAmount - giftCardAmount)) {
                        warningNoteLayout.setVisibility(View.VISIBLE);
                        continueButton.setBackgroundResource(R.drawable.ripple_effect_button_disable);
                    } else {
                        warningNoteLayout.setVisibility(View.GONE);
                        continueButton.setBackgroundResource(R.drawable.ripple_effect_button_share);
                        clickable = true;
                    }
                    continueButton.setClickable(clickable);
                }
            });

            agreementText = (TextView) rootView.findViewById(R.id.agreementTextview);
            // FROM_HTML_MODE_LEGACY needs API 24; older versions use the one-argument fromHtml.
            // Both branches build the same terms and privacy links.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                agreementText.setMovementMethod(LinkMovementMethod.getInstance());
                agreementText.setText(Html.fromHtml(String.format(getResources().getString(R.string.agreement_payment),
                        "<font color=#057aff><a href='payapp://payment.example/bill/help/dieukhoan'>"
                                + getResources().getString(R.string.term_of_service_fenbeno) + "</a></font>",
                        "<font color=#057aff><a href='payapp://payment.example/bill/help/chinhsachquyenriengtu'>"
                                + getResources().getString(R.string.policy_fenbeno))
                        + "</a></font> của Acme Wallet",
                        Html.FROM_HTML_MODE_LEGACY));

            } else {
                agreementText.setMovementMethod(LinkMovementMethod.getInstance());
                agreementText.setText(Html.fromHtml(String.format(getResources().getString(R.string.agreement_payment),
                        "<font color=#057aff><a href='payapp://payment.example/bill/help/dieukhoan'>"
                                + getResources().getString(R.string.term_of_service_fenbeno) + "</a></font>",
                        "<font color=#057aff><a href='payapp://payment.example/bill/help/chinhsachquyenriengtu'>"
                                + getResources().getString(R.string.policy_fenbeno))
                        + "</a></font> của Acme Wallet"));
            }
            // setOnClickListener makes a view clickable, so the state set earlier is saved here
            // and restored after the listener is attached.
            boolean continueClickable = continueButton.isClickable();
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {

                    String paramsContent = "Thanh toan tien nuoc " + serviceType + "," + provinceId + "," + "Android AcmePurse";
                    // Throws if checkQrResponse is null; the VISATOKEN and CONNECTED branches use
                    // this value.
                    final String inquireId = checkQrResponse.getInquireId();
                    // The wallet branch checks the balance against the full payable total, fee
                    // included. When the balance falls short, it opens one of two dialogs and
                    // returns without debiting.
                    if (paymentSelected.equalsIgnoreCase("WALLET")) {
                        long activeBalance = Long.parseLong(SessionManager2.getInstance(getActivity()).getActiveBalance());
                        if (SessionManager2.getInstance(getActivity()).isLoggedIn() && activeBalance < sumAmount - discountAmount - giftCardAmount + fee) {
                            // Totals under 30000 get a dialog whose cancel button only closes it.
                            // Larger totals offer another funding source instead. For example, a
                            // balance of 50000 against a total of 76100 takes the second dialog.
                            if (sumAmount - discountAmount - giftCardAmount + fee < 30_000) {
                                ConfirmDialog2 confirmDialog2 = new ConfirmDialog2(getContext());
                                confirmDialog2.setTitle((CharSequence) getResources().getString(R.string.phone_ban_dialog_title));
                                confirmDialog2.setMessage((CharSequence) getResources().getString(R.string.insufficient_balance1));
                                if (confirmDialog2.cancelButton != null) {
                                    confirmDialog2.cancelButton.setText("Đóng");
                                }
                                if (confirmDialog2.actionButton != null) {
                                    confirmDialog2.actionButton.setText("Nạp tiền");
                                    confirmDialog2.actionButton.setVisibility(View.VISIBLE);
                                }
                                confirmDialog2.cancelButton.setOnClickListener(new ConfirmDialog2.ConfirmCancelListener(confirmDialog2
                                        , new ActionCallback() {
                                    @Override
                                    public void onAction() {
                                    }
                                }));

                                confirmDialog2.actionButton.setOnClickListener(new ConfirmDialog2.ActionClickListener(confirmDialog2
                                        , new ActionCallback() {
                                    @Override
                                    public void onAction() {
                                        Intent intent = new Intent(getContext(), CashInActivity.class);
                                        startActivity(intent);
                                    }
                                }));

                                confirmDialog2.show();
                            } else {
                                ConfirmDialog2 confirmDialog2 = new ConfirmDialog2(getContext());
                                confirmDialog2.setTitle((CharSequence) getResources().getString(R.string.phone_ban_dialog_title));
                                confirmDialog2.setMessage((CharSequence) getResources().getString(R.string.insufficient_balance));
                                if (confirmDialog2.cancelButton != null) {
                                    confirmDialog2.cancelButton.setText("Chọn nguồn tiền khác");
                                }
                                if (confirmDialog2.actionButton != null) {
                                    confirmDialog2.actionButton.setText("Nạp tiền");
                                    confirmDialog2.actionButton.setVisibility(View.VISIBLE);
                                }

                                confirmDialog2.cancelButton.setOnClickListener(new ConfirmDialog2.ConfirmCancelListener(confirmDialog2
                                        , new ActionCallback() {
                                    @Override
                                    public void onAction() {
                                        // An existing sheet is shown again with the arguments it
                                        // already has. Only a missing sheet goes through
                                        // showPaymentDetailSheet, which refreshes them.
                                        if (paymentDetailSheet == null) {
                                            showPaymentDetailSheet(PaymentDetailFragment.this);
                                        } else {
                                            paymentDetailSheet.show(getActivity().getSupportFragmentManager(), "mPaymentDetailBottomSheet");
                                        }
                                    }
                                }));

                                confirmDialog2.actionButton.setOnClickListener(new ConfirmDialog2.ActionClickListener(confirmDialog2
                                        , new ActionCallback() {
                                    @Override
                                    public void onAction() {
                                        Intent intent = new Intent(getContext(), CashInActivity.class);
                                        startActivity(intent);
                                    }
                                }));

                                confirmDialog2.show();
                            }
                            return;
                        }
                        // The walletBankController created here is only stored in the field.
                        // Exceptions while joining codes are logged, and the debit continues.
                        try {
                            giftCardCodes = "";
                            if (giftCardAmount > 0) {
                                walletBankController = new WalletBankController(getActivity());
                                if (selectedGiftCards != null && selectedGiftCards.size() > 0) {
                                    giftCardCodes = "";
                                    // Selected ids are joined with ';'. For example, ids 12 and 34
                                    // give "12;34". With no gift amount, giftCardCodes stays
                                    // empty.
                                    for (int i = 0; i < selectedGiftCards.size(); i++) {
                                        GiftCard giftCard = selectedGiftCards.get(i);
                                        if (i == 0) {
                                            giftCardCodes = giftCardCodes + giftCard.getId();
                                        } else {
                                            giftCardCodes = giftCardCodes + ";" + giftCard.getId();
                                        }
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            Logger.log(TAG, Logger.LogCategory.UI, "exception = " + ex.getMessage());
                        }
                        try {
                            // Debits by the merchant order id of the transaction created earlier.
                            // If that creation never succeeded, this throws and the catch below
                            // shows the busy message.
                            CoreAppDebitRequest request = new CoreAppDebitRequest("" + createTransactionResponse.getMerchantOrderId(), deviceKey, giftCardCodes, deviceInfo, "");
                            CoreAppDebitTask task = new CoreAppDebitTask(request, getActivity(), new CoreAppDebitTask.DebitListener() {
                                @Override
                                public void onSuccess(CreateTransactionResponse result) {
                                    try {
                                        DebitObject debitObject;
                                        // The amount for the receipt is clamped at zero and
                                        // narrowed to int; for example, 100000 - 5000 - 20000 +
                                        // 1100 = 76100.
                                        int normalPayment = (int) (sumAmount - discountAmount - giftCardAmount + fee);
                                        if (normalPayment < 0) {
                                            normalPayment = 0;
                                        }
                                        JsonParser parser = new JsonParser();
                                        // A null parse result means the response carried no usable
                                        // data, so the busy message is shown and no screen is
                                        // opened.
                                        debitObject = parser.fromJson(result.getData(), DebitObject.class);
                                        if (debitObject == null) {
                                            dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                                            dialog.show();
                                            return;
                                        }
                                        // No OTP id means the debit finished at once and the
                                        // success screen opens. Otherwise the OTP input fragment
                                        // is pushed with everything it needs to build its own
                                        // receipt.
                                        if (debitObject.getOtpId() == null || debitObject.getOtpId().equalsIgnoreCase("")) {
                                            Logger.log(TAG, Logger.LogCategory.UI, "Thanh cong");
                                            try {
                                                // This receipt is stamped with date and time and
                                                // uses the debit's own transaction id; the OTP path
                                                // below uses the date only and the fragment's
                                                // transactionId.
                                                TopupSuccess topupSuccess = new TopupSuccess(normalPayment, "Ví Acme Purse", "Miễn phí", discountAmount, debitObject.getTransactionId(),
                                                        WalletUtils.formatDateTime(WalletUtils.currentDate()), customerName, "", (int) sumAmount, 1);
                                                topupSuccess.setVoucherValue(giftCardAmount);
                                                Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                                intent.putExtra("topupSuccess", topupSuccess);
                                                intent.putExtra("paymentType", paymentType);
                                                intent.putExtra("sumAmountGiftCard", giftCardAmount);
                                                intent.putExtra("qrContent", qrContent);
                                                intent.putExtra("voucherCode", "");
                                                intent.putExtra("checkQrCodeResponse", checkQrResponse);
                                                intent.putExtra("checkQrRequest", checkQrRequest);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(intent);
                                            } catch (Exception ex) {
                                                Logger.log(TAG, Logger.LogCategory.UI, "exception = " + ex.getMessage());
                                            }
                                        } else {
                                            Logger.log(TAG, Logger.LogCategory.UI, "OTP");
                                            Bundle bundle = new Bundle();
                                            TopupSuccess topupSuccess = new TopupSuccess(normalPayment, "Ví Acme Purse", "Miễn phí",
                                                    discountAmount, transactionId,
                                                    WalletUtils.formatDate(WalletUtils.currentDate()), customerId, "", (int) sumAmount, 1);
                                            topupSuccess.setVoucherValue(giftCardAmount);
                                            bundle.putString("otpId", debitObject.getOtpId());
                                            bundle.putSerializable("topupSuccess", topupSuccess);
                                            bundle.putSerializable("createTransactionResponse", createTransactionResponse);
                                            bundle.putString("supplierValue", "");
                                            bundle.putString("provinceId", provinceId);
                                            bundle.putString("paymentType", paymentType);
                                            bundle.putString("serviceType", serviceType);
                                            bundle.putInt("sumAmountGiftCard", giftCardAmount);
                                            bundle.putInt("sumAmount", (int) sumAmount);
                                            bundle.putSerializable("qrContent", qrContent);
                                            bundle.putSerializable("checkQrCodeResponse", checkQrResponse);
                                            bundle.putSerializable("checkQrRequest", checkQrRequest);
                                            bundle.putString("customerId", customerId);
                                            bundle.putInt("fee", fee);
                                            bundle.putString("feePercent", feePercent);
                                            // Added on top of this fragment with addToBackStack,
                                            // so Back returns to this payment screen.
                                            Fragment fragment = new OtpInputFragment();
                                            fragment.setArguments(bundle);
                                            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                                            ft.addToBackStack(null);
                                            ft.add(R.id.fragment, fragment, null);
                                            ft.commit();
                                        }
                                    } catch (Exception ex) {
                                        Logger.log(TAG, Logger.LogCategory.UI, "exception = " + ex.getMessage());
                                        dialog.setMessage((CharSequence) "Hệ thống đang bận, vui lòng thử lại!");
                                        dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog
                                                , new ActionCallback() {
                                            @Override
                                            public void onAction() {
                                                getActivity().onBackPressed();
                                            }
                                        }));
                                        dialog.show();
                                    }
                                }

                                @Override
                                public void onFailure(CreateTransactionResponse result) {
                                    // A known error code is mapped to its message through
                                    // AppConstants.mainResponseMessages; unknown codes and null
                                    // results get the busy message. Each of these dialogs goes
                                    // back when its button is pressed.
                                    try {
                                        if (result != null) {
                                            dialog.setMessage((CharSequence) (AppConstants.mainResponseMessages.get(result.getErrorCode()) == null ? "Hệ thống đang bận, vui lòng thử lại!" : AppConstants.mainResponseMessages.get(result.getErrorCode())));
                                            dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog
                                                    , new ActionCallback() {
                                                @Override
                                                public void onAction() {
                                                    getActivity().onBackPressed();
                                                }
                                            }));
                                            dialog.show();
                                        } else {
                                            dialog.setMessage((CharSequence) "Hệ thống đang bận, vui lòng thử lại!");
                                            dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog
                                                    , new ActionCallback() {
                                                @Override
                                                public void onAction() {
                                                    getActivity().onBackPressed();
                                                }
                                            }));
                                            dialog.show();
                                        }
                                    } catch (Exception ex) {
                                        dialog.setMessage((CharSequence) "Hệ thống đang bận, vui lòng thử lại!");
                                        dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog
                                                , new ActionCallback() {
                                            @Override
                                            public void onAction() {
                                                getActivity().onBackPressed();
                                            }
                                        }));
                                        dialog.show();
                                    }
                                }

                                @Override
                                public void onErrorCode(String bankCode) {
                                    // The bank code reported by the debit task is saved through
                                    // WalletUtils.
                                    WalletUtils.saveBankCode(getActivity(), bankCode);
                                }
                            });
                            task.execute();
                        } catch (Exception ex) {
                            Logger.log(TAG, Logger.LogCategory.UI, "exception = " + ex.getMessage());
                            dialog.setMessage((CharSequence) "Hệ thống đang bận, vui lòng thử lại!");
                            dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog
                                    , new ActionCallback() {
                                @Override
                                public void onAction() {
                                }
                            }));
                            dialog.show();
                        }
                    } else if (paymentSelected.equalsIgnoreCase("ATM") || paymentSelected.equalsIgnoreCase("VISA")) {
                        if (bankConnectType.equalsIgnoreCase("1")) {
                            Intent intent = new Intent(getActivity(), BankConnectedActivityAdd.class);
                            intent.putExtra("action", "PAYMENT");
                            intent.putExtra("paymentType", paymentType);
                            intent.putExtra("sumAmount", sumAmount);
                            intent.putExtra("supplierValue", "");
                            intent.putExtra("supplierName", "");
                            intent.putExtra("merchantOrderId", merchantOrderId);
                            intent.putExtra("transactionId", transactionId);
                            intent.putExtra("bank", bankCode);
                            intent.putExtra("provinceId", provinceId);
                            intent.putExtra("serviceType", serviceType);
                            intent.putExtra("createTransactionResponse", createTransactionResponse);
                            intent.putExtra("paymentSelected", paymentSelected);
                            intent.putExtra("fee", fee);
                            intent.putExtra("discountAmount", discountAmount);
                            if (initResponse != null) {
                                // The tabs are included only when an init response was passed in;
                                // initResponse.getTabs is cast to Serializable to fit putExtra.
                                intent.putExtra("tabs", (Serializable) initResponse.getTabs());
                            }
                            intent.putExtra("checkQrCodeResponse", checkQrResponse);
                            intent.putExtra("checkQrRequest", checkQrRequest);
                            intent.putExtra("qrContent", qrContent);
                            intent.putExtra("customerId", customerId);
                            startActivity(intent);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("action", "PAYMENT");
                            bundle.putString("serviceType", serviceType);
                            bundle.putString("paymentType", paymentType);
                            bundle.putString("paymentSelected", paymentSelected);
                            bundle.putString("supplierValue", "");
                            bundle.putString("supplierName", "");
                            // This path needs initResponse from the arguments and throws when it
                            // is absent.
                            bundle.putString("urlRedirect", initResponse.getRedirectUrl());
                            bundle.putString("merchantOrderId", merchantOrderId);
                            bundle.putString("provinceId", provinceId);
                            bundle.putInt("sumAmount", (int) sumAmount);
                            bundle.putSerializable("qrContent", qrContent);
                            bundle.putSerializable("checkQrCodeResponse", checkQrResponse);
                            bundle.putString("customerId", customerId);
                            bundle.putString("bankCode", bankCode);
                            bundle.putInt("fee", fee);
                            bundle.putString("feePercent", feePercent);
                            Fragment fragment = new app.cashin.ui.TopUpWebViewFragment();
                            fragment.setArguments(bundle);
                            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                            ft.addToBackStack(null);
                            ft.add(R.id.fragment, fragment, null);
                            ft.commit();
                        }
                    } else if (paymentSelected.equalsIgnoreCase("CONNECTED")) {
                        // Creates a fresh transaction for the linked card, with channel "2" and no
                        // content or gift codes. withToken true lets the task continue into the
                        // card initialisation flow.
                        CreateTransactionRequest request = new CreateTransactionRequest(accountBalanceId + "", "VND", inquireId,
                                sumAmount + "", paymentMethodCode, walletBankCustom.getCode(), serviceType, collectionProviderCode, "2", "", deviceKey, "", "");
                        transactionTask = new CreateTransactionTask(request, true);
                        transactionTask.execute();
                    } else if (paymentSelected.equalsIgnoreCase("VISATOKEN")) {
                        CreateTransactionRequest request = new CreateTransactionRequest(accountBalanceId + "", "VND", inquireId,
                                sumAmount + "", paymentMethodCode, AppConstants.paymentTokenResponse.getPaymentMethod(), serviceType, collectionProviderCode, "3", "", deviceKey, "", "");
                        visaTokenTask = new CreateVisaTokenTask(request);
                        visaTokenTask.execute();
                    }
                }
            });
            continueButton.setClickable(continueClickable);
        }
        // Built on every onCreateView call, outside the cached block. It replaces the
        // confirmDialog built above, so the polling timer's pending-case dialog is this one.
        ConfirmDialog3 hotlineDialog = new ConfirmDialog3(getActivity());
        hotlineDialog.setCancelable(false);
        hotlineDialog.setTitle((CharSequence) getResources().getString(R.string.phone_ban_dialog_title));
        if (hotlineDialog.positiveButton != null) {
            hotlineDialog.positiveButton.setText("Bỏ qua");
        }
        if (hotlineDialog.negativeButton != null) {
            hotlineDialog.negativeButton.setText("Gọi ngay");
            hotlineDialog.negativeButton.setVisibility(View.VISIBLE);
        }

        // The positive button goes home and clears the task. Unlike the earlier dialog, it does
        // not dismiss paymentEngine.
        hotlineDialog.positiveButton.setOnClickListener(new ConfirmDialog3.ConfirmPositiveListener(hotlineDialog
                , new ActionCallback() {
            @Override
            public void onAction() {
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }));

        hotlineDialog.negativeButton.setOnClickListener(new ConfirmDialog3.ConfirmNegativeListener(hotlineDialog
                , new ActionCallback() {
            @Override
            public void onAction() {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:18000000"));
                startActivity(intent);
            }
        }));

        confirmDialog = hotlineDialog;
        return rootView;
    }

    public TextView feeAmountText, discountText;
    /**
     * Set from an argument or by a successful create call. Fee display, the wallet debit's
     * merchant order id and the bundles passed on all depend on it.
     */
    public CreateTransactionResponse createTransactionResponse;
    /**
     * Holds the request last built by the static createTransaction or by onCreateView; the
     * continue-button branches build their own requests instead.
     */
    public CreateTransactionRequest createTransactionRequest;
    /**
     * Only the most recent task is referenced; starting a new one replaces the reference without
     * cancelling the old one.
     */
    public CreateTransactionTask transactionTask;
    public CreateVisaTokenTask visaTokenTask;
    public LoadVoucherTask voucherTask;

    /**
     * The device key is reloaded on every resume, so requests built afterwards carry the session's
     * current key. A failure is only logged.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            paymentStoreCached = SessionManager2.getInstance(getActivity());
            deviceKey = paymentStoreCached.getDeviceKey();
        } catch (Exception ex) {
            Log.e("===LOI", "OnResume" + ex.getMessage());
        }
    }

    /**
     * Loads account details from the session before the view is built. Values from the cached
     * store overwrite those from paymentStore when the cached store reports a login.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        paymentStore = SessionManager2.getInstance(getActivity());
        paymentStore.getUsername();
        if (paymentStore.isLoggedIn()) {
            // paymentMethodCode keeps its "0" default when no one is logged in.
            paymentMethodCode = paymentStore.getPaymentMethodValue();
        }
        paymentStore.getEmail();
        customerName = paymentStore.getCustomerName();
        activeBalance = paymentStore.getActiveBalance();
        accountBalanceId = paymentStore.getAccountBalanceId();
        if (paymentStoreCached.isLoggedIn()) {
            paymentMethodCode = paymentStoreCached.getPaymentMethodValue();
            accountBalanceId = paymentStoreCached.getAccountBalanceId();
            customerName = paymentStoreCached.getCustomerName();
            activeBalance = paymentStoreCached.getActiveBalance();
            accountName = paymentStoreCached.getAccountName();
            deviceKey = paymentStoreCached.getDeviceKey();
        }
        // The MAC address is read from the current Wi-Fi connection info and becomes one field of
        // deviceInfo.
        WifiManager wifiMan = (WifiManager) getActivity().getApplicationContext().getSystemService(
                Context.WIFI_SERVICE);
        String macAddress = wifiMan.getConnectionInfo().getMacAddress();
        // The fields are joined with "|" in this order: device id, device id, Build.SERIAL, OS
        // release, MAC address, the literal 1, and device id again. The WalletUtils device id
        // appears three times.
        StringBuilder info = new StringBuilder();
        info.append(WalletUtils.getDeviceId(getActivity()));
        info.append("|");
        info.append(WalletUtils.getDeviceId(getActivity()));
        info.append("|");
        info.append(Build.SERIAL);
        info.append("|");
        info.append(Build.VERSION.RELEASE);
        info.append("|");
        info.append(macAddress);
        info.append("|1|");
        info.append(WalletUtils.getDeviceId(getActivity()));
        deviceInfo = info.toString();
    }

    /**
     * Hides the activity's progress dialog and then handles only GET_GIFT_CARD_LIST responses. The
     * gift row is shown when at least one active card results, and hidden when the list or its
     * data is empty.
     */
    @Override
    public void onSuccess(int requestCode, ApiRequest apiRequest, Response2 result) {
        // Assumes the host activity extends BaseActivity; any other host throws a
        // ClassCastException here.
        final BaseActivity activity = (BaseActivity) getActivity();
        activity.showProgressDialog(false);
        if (apiRequest.equals(ApiEndpoint.GET_GIFT_CARD_LIST)) {
            JsonParser parser = new JsonParser();
            ListGiftCard listGiftCard = null;
            if (result.data != null) {
                listGiftCard = parser.fromJson(result.data.toString(), ListGiftCard.class);
                AppConstants.giftCards = new ArrayList<>();
                // The shared AppConstants list is replaced by the parsed list. The fresh list made
                // just before it is discarded.
                AppConstants.giftCards = listGiftCard.getListGiftCard();
                Logger.log(TAG, Logger.LogCategory.UI, "===" + listGiftCard.toString());
                if (AppConstants.giftCards.size() > 0) {
                    giftCards = new ArrayList<>();
                    for (int i = 0; i < AppConstants.giftCards.size(); i++) {
                        GiftCard giftCard = AppConstants.giftCards.get(i);
                        // Copies only the basic fields into new GiftCard objects, so cards from
                        // this list have no percent, cap or voucher value.
                        GiftCard gc = new GiftCard(giftCard.getId(), giftCard.getPhoneNumber(), giftCard.getName(),
                                giftCard.getStatus(), giftCard.getCreateDate(), giftCard.getLastUpdate(),
                                giftCard.getValue(), giftCard.getTitle(), giftCard.getDescription());
                        if (gc.getStatus() == 1) {
                            // gift card dang active moi dc hien
                            giftCards.add(gc);
                        }
                    }
                    // A non-empty response that leaves no active cards also leaves the gift row
                    // visibility unchanged.
                    if (giftCards != null && giftCards.size() > 0) {
                        giftCodeLayout.setVisibility(View.VISIBLE);
                        giftCodeView.setVisibility(View.VISIBLE);
                    }
                } else {
                    giftCodeLayout.setVisibility(View.GONE);
                    giftCodeView.setVisibility(View.GONE);
                }
            } else {
                giftCodeLayout.setVisibility(View.GONE);
                giftCodeView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Any error hides the gift row, so no stale cards can be chosen. A null error only hides the
     * progress dialog.
     */
    @Override
    public void onFailure(int requestCode, BaseController.ErrorCode errorCode, Response2 error) {
        final BaseActivity activity = (BaseActivity) getActivity();
        activity.showProgressDialog(false);
        if (error != null) {
            giftCodeLayout.setVisibility(View.GONE);
            giftCodeView.setVisibility(View.GONE);
        }
    }

    /**
     * Redraws the screen for the current funding source: it shows one method layout, sets the fee
     * label and fee value from createTransactionResponse, and resets the total. Call it after fee
     * or discountAmount change, because the total is recomputed from them.
     */
    public final void refreshPaymentView() {
        visaLayout.setVisibility(View.GONE);
        // Non-wallet methods cannot use gift cards or run short of balance, so the gift row and
        // warning are hidden and continue is enabled.
        if (!paymentSelected.equalsIgnoreCase("WALLET")) {
            giftCodeLayout.setVisibility(View.GONE);
            giftCodeView.setVisibility(View.GONE);
            warningNoteLayout.setVisibility(View.GONE);
            continueButton.setBackgroundResource(R.drawable.ripple_effect_button_share);
            continueButton.setClickable(true);
        }
        // For the wallet, a logged-in user gets a fresh voucher load, because myVouchers is
        // cleared first, and a balance check that sets the warning and button.
        if (paymentSelected.equalsIgnoreCase("WALLET")) {
            walletLayout.setVisibility(View.VISIBLE);
            connectedCardLayout.setVisibility(View.GONE);
            atmLayout.setVisibility(View.GONE);
            visaLayout.setVisibility(View.GONE);
            visaTokenLayout.setVisibility(View.GONE);
            if (SessionManager2.getInstance(getActivity()).isLoggedIn()) {
                AppConstants.myVouchers = null;
                // Without a network, no vouchers are loaded, the gift row is hidden and a network
                // message is shown; the balance check below still runs.
                if (WalletUtils.isNetworkConnected(getActivity())) {
                    new LoadVoucherTask().execute();
                } else {
                    giftCodeLayout.setVisibility(View.GONE);
                    giftCodeView.setVisibility(View.GONE);
                    dialog.setMessage(getString(R.string.str_network));
                    dialog.show();
                }
                if (WalletUtils.isBalanceBelowLimit(getActivity(), sumAmount - discountAmount - giftCardAmount)) {
                    warningNoteLayout.setVisibility(View.VISIBLE);
                    continueButton.setBackgroundResource(R.drawable.ripple_effect_button_disable);
                    continueButton.setClickable(false);
                } else {
                    warningNoteLayout.setVisibility(View.GONE);
                    continueButton.setBackgroundResource(R.drawable.ripple_effect_button_share);
                    continueButton.setClickable(true);
                }
            }
            // The gift row is given a click listener with an empty body; choosing cards goes
            // through the select link.
            giftCodeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else if (paymentSelected.equalsIgnoreCase("CONNECTED")) {
            bankCodeText.setText(walletBankCustom.getCode());
            // Only the masked card number is shown.
            bankAccountText.setText(WalletUtils.maskCardNumber(walletBankCustom.getCardNumber()));
            // The bank logo file is named after the bank code, and the no-bank placeholder is
            // shown while it loads. The ATM, VISA and token branches load their logos the same
            // way.
            String bankLogoUrl = "https://payment.example/img_app/thumbnail_bank/" + walletBankCustom.getCode() + ".png";
            ImageLoader
                    .with(getActivity())
                    .load(bankLogoUrl)
                    .placeholder(R.drawable.icon_nobank)
                    .centerCrop()
                    .asBitmap()
                    .into(connectedBankLogo);
            walletLayout.setVisibility(View.GONE);
            connectedCardLayout.setVisibility(View.VISIBLE);
            atmLayout.setVisibility(View.GONE);
            visaLayout.setVisibility(View.GONE);
            visaTokenLayout.setVisibility(View.GONE);
        } else if (paymentSelected.equalsIgnoreCase("ATM")) {
            // ATM and VISA show the bankCode field as the bank name, not walletBankCustom.
            atmBankNameText.setText(bankCode);
            walletLayout.setVisibility(View.GONE);
            connectedCardLayout.setVisibility(View.GONE);
            atmLayout.setVisibility(View.VISIBLE);
            visaLayout.setVisibility(View.GONE);
            visaTokenLayout.setVisibility(View.GONE);
            String bankLogoUrl = "https://payment.example/img_app/thumbnail_bank/" + bankCode + ".png";
            ImageLoader
                    .with(getActivity())
                    .load(bankLogoUrl)
                    .placeholder(R.drawable.icon_nobank)
                    .centerCrop()
                    .asBitmap()
                    .into(atmBankLogo);
        } else if (paymentSelected.equalsIgnoreCase("VISA")) {
            visaBankNameText.setText(bankCode);
            walletLayout.setVisibility(View.GONE);
            connectedCardLayout.setVisibility(View.GONE);
            atmLayout.setVisibility(View.GONE);
            visaLayout.setVisibility(View.VISIBLE);
            visaTokenLayout.setVisibility(View.GONE);
            String bankLogoUrl = "https://payment.example/img_app/thumbnail_bank/" + bankCode + ".png";
            ImageLoader
                    .with(getActivity())
                    .load(bankLogoUrl)
                    .placeholder(R.drawable.icon_nobank)
                    .centerCrop()
                    .asBitmap()
                    .into(visaBankLogo);
        } else if (paymentSelected.equalsIgnoreCase("VISATOKEN")) {
            // The token branch reads AppConstants.paymentTokenResponse and throws if it has not
            // been set.
            visaTokenBankName.setText("Thẻ " + AppConstants.paymentTokenResponse.getPaymentMethod());
            visaTokenAccount.setText(AppConstants.paymentTokenResponse.getAccountId());
            walletLayout.setVisibility(View.GONE);
            connectedCardLayout.setVisibility(View.GONE);
            atmLayout.setVisibility(View.GONE);
            visaLayout.setVisibility(View.GONE);
            visaTokenLayout.setVisibility(View.VISIBLE);
            String bankLogoUrl = "https://payment.example/img_app/thumbnail_bank/" + AppConstants.paymentTokenResponse.getPaymentMethod() + ".png";
            ImageLoader
                    .with(getActivity())
                    .load(bankLogoUrl)
                    .placeholder(R.drawable.icon_nobank)
                    .centerCrop()
                    .asBitmap()
                    .into(visaTokenBankLogo);
        }

        // The fee is free only when the fee is still 0 and the response has no fee, or a fee of
        // "0". Otherwise the percent becomes the label and the response fee replaces fee; a fee
        // that fails to parse keeps the old value.
        if (fee == 0 && (createTransactionResponse == null || createTransactionResponse.getFee() == null || createTransactionResponse.getFee().equalsIgnoreCase("0"))) {
            feeLabel = "Miễn phí";
            fee = 0;
        } else {
            feeLabel = createTransactionResponse.getFeePercent();
            try {
                fee = Integer.parseInt(createTransactionResponse.getFee());
            } catch (Exception ex) {

            }
        }

        discountText.setText(amountFormat.format(discountAmount) + "đ");
        feeAmountText.setTextColor(feeLabel.equalsIgnoreCase("Miễn phí") ? getResources().getColor(R.color.green) : getResources().getColor(R.color.colorTextPrimary));
        // A positive fee is shown as an amount; otherwise the label is shown, which may be the
        // free label or a percent string.
        feeAmountText.setText(fee > 0 ? amountFormat.format(fee) + "đ" : feeLabel);

        // Gift cards are not subtracted here: 100000 - 5000 + 1100 shows 96100. Applying a gift
        // card afterwards rewrites the total.
        sumAmountText.setText(amountFormat.format(sumAmount - discountAmount + fee) + "đ");
    }

    /**
     * Adds or removes one card's value from giftCardAmount after checking the card against the
     * loaded vouchers. The billCode and collectionCode parameters are used only for that check.
     * With notifyInvalid set, an unusable card shows an explanation; otherwise it is skipped
     * silently.
     */
    public final void applyGiftCard(GiftCard selected, String billCode, String collectionCode, boolean notifyInvalid) {
        long giftVoucherAmount;
        boolean serviceValidated = true;
        // Only the voucher whose id matches is checked. A card with no matching voucher stays
        // valid, because serviceValidated starts true.
        for (MyVoucherDetail detail : AppConstants.myVouchers) {
            if (detail.getId() != selected.getId()) {
                continue;
            }
            serviceValidated = WalletUtils.isServiceApplicable(detail.getServiceCode(), billCode, collectionCode) && detail.getStatus().equalsIgnoreCase("ACTIVE");
            break;
        }
        // The amount is derived as in the sheet callback: a positive voucherValue first, then
        // percent × (sumAmount - discountAmount) capped at valueMax, then the fixed value.
        if (serviceValidated) {
            giftVoucherAmount = -1;
            try {
                if (!TextUtils.isEmpty(selected.getVoucherValue())) {
                    giftVoucherAmount = Long.valueOf(selected.getVoucherValue());
                }
            } catch (Exception ex) {
            }
            if (giftVoucherAmount <= 0) {
                if (selected.getValuePercent() > 0) {
                    float amount = sumAmount - discountAmount;
                    float discount = selected.getValuePercent() * amount;
                    if (discount > selected.getValueMax()) {
                        giftVoucherAmount = selected.getValueMax();
                    } else {
                        giftVoucherAmount = (long) discount;
                    }
                } else {
                    giftVoucherAmount = selected.getValue();
                }
            }
            // The toggle rule matches the sheet callback, so calling this twice on a card that is
            // still selected adds it twice.
            if (selectedGiftCards.contains(selected) && !selected.isSelected()) {
                selectedGiftCards.remove(selected);
                giftCardAmount -= giftVoucherAmount;
            } else {
                selectedGiftCards.add(selected);
                giftCardAmount += giftVoucherAmount;
            }
            // Unlike the sheet callback, this path does not set finalAmount and does not recheck
            // the balance; LoadVoucherTask rechecks the balance after calling it.
            if (selectedGiftCards != null && selectedGiftCards.size() > 0) {
                sumAmountText.setText(amountFormat.format(sumAmount - discountAmount - giftCardAmount + fee >= 0 ? sumAmount - discountAmount - giftCardAmount + fee : 0) + "đ");
                giftCardAmountText.setText(amountFormat.format(giftCardAmount) + "đ");
                giftCardAmountText.setVisibility(View.VISIBLE);
                unselectGiftText.setVisibility(View.VISIBLE);
                selectGiftText.setVisibility(View.GONE);
            } else {
                giftCardAmount = 0;
                sumAmountText.setText(amountFormat.format(sumAmount - discountAmount - giftCardAmount + fee >= 0 ? sumAmount - discountAmount - giftCardAmount + fee : 0) + "đ");
                giftCardAmountText.setText(amountFormat.format(giftCardAmount) + "đ");
                giftCardAmountText.setVisibility(View.GONE);
                unselectGiftText.setVisibility(View.GONE);
                selectGiftText.setVisibility(View.VISIBLE);
            }
        } else if (notifyInvalid) {
            BaseDialog mBaseDialog = new MessageDialog(getActivity());
            mBaseDialog.setTitle(getString(R.string.phone_ban_dialog_title));
            mBaseDialog.setMessage("Thẻ quà bạn đã chọn không sử dụng được trong giao dịch này. Bạn vui lòng xem lại thông tin thẻ quà hoặc chọn thẻ quà khác (nếu có).");
            Button button = ((MessageDialog) mBaseDialog).positiveButton;
            if (button != null) {
                button.setText("Đóng");
                ((MessageDialog) mBaseDialog).positiveButton.setVisibility(View.VISIBLE);
            }
            ((MessageDialog) mBaseDialog).positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(
                    (MessageDialog) mBaseDialog, new ActionCallback() {
                @Override
                public void onAction() {
                }
            }));

            mBaseDialog.show();
        }
    }

    /**
     * Assigned in onActivityResult when polling starts; the anonymous timer cancels itself through
     * this field.
     */
    public CountDownTimer statusTimer;

    /**
     * Writes the given transaction line to the local TransactionDbHelper store and returns the new
     * row id. Each call adds a row, so storing the same line twice gives two rows.
     */
    public long readBalance(String content) {
        TransactionDbHelper dbHelper = new TransactionDbHelper(getActivity());
        long id = dbHelper.addTransaction(content);
        Log.e("qrpaydbg", "===========: " + id);
        return id;
    }

    /**
     * Loads the user's vouchers in the background. On the main thread it keeps the active ones
     * that apply to this QR's merchant and terminal as giftCards, shows the gift row when any
     * remain, may apply one, and then rechecks the wallet balance.
     */
    public class LoadVoucherTask extends AsyncTask<String, String, ListVoucherResponse> {

        @Override
        protected void onPreExecute() {
            paymentEngine.show();
        }

        @Override
        protected ListVoucherResponse doInBackground(String... strings) {
            // The request carries the session's user id, "00" and empty filters. A response that
            // cannot be parsed becomes null, which onPostExecute treats as no vouchers.
            String voucherJson = p.o.c.w.JsonUtils.sendRequest(new GetVoucherRequest(paymentStore.getUserId(), "00", "", "", "", "", ""));
            ListVoucherResponse response;
            try {
                response = new JsonParser().fromJson(voucherJson, ListVoucherResponse.class);
            } catch (Exception ex) {
                Log.e("-----LOI: ", ex.getMessage());
                response = null;
            }
            return response;
        }

        @Override
        protected void onPostExecute(ListVoucherResponse result) {
            // Clearing the reference marks the load as finished.
            voucherTask = null;
            paymentEngine.dismiss();
            // Only a response with at least one voucher detail reaches the list building; every
            // other case ends by hiding the gift row.
            if (result != null && result.getData() != null && result.getData().getMyVoucherDetail() != null && result.getData().getMyVoucherDetail().size() > 0) {
                ArrayList<MyVoucherDetail> vouchers = new ArrayList<>();
                AppConstants.myVouchers = vouchers;
                vouchers.addAll(result.getData().getMyVoucherDetail());
                voucherAmount = 0;
                if (AppConstants.myVouchers.size() > 0) {
                    // The QR's merchant code and terminal id are the keys that
                    // WalletUtils.isServiceApplicable checks each voucher's service code against.
                    String billCode = checkQrResponse.getMerchantCode();
                    // This local variable hides the collectionProviderCode field, which keeps the
                    // value from the QR check.
                    String collectionProviderCode = checkQrResponse.getTerminalId();
                    giftCards = new ArrayList<>();
                    for (MyVoucherDetail temp : AppConstants.myVouchers) {
                        MyVoucherDetail gc = new MyVoucherDetail(temp.getId(), temp.getAccountId(), temp.getAccountType(), temp.getVoucherCode(), temp.getVoucherConfigId(),
                                temp.getServiceCode(), temp.getCreateDate(), temp.getExpiredDate(), temp.getStatus(), temp.getVoucherValue(), temp.getVoucherShareId(),
                                temp.getVoucherConfigDetailId(), temp.getVoucherValueFixed(), temp.getVoucherValuePercent(), temp.getVoucherValueMax(), temp.getDescription(), temp.getImage(),
                                temp.getTitle());
                        // A voucher becomes a gift card only if it applies to this merchant and
                        // terminal and its status is ACTIVE, ignoring case.
                        if (WalletUtils.isServiceApplicable(gc.getServiceCode(), billCode, collectionProviderCode) && gc.getStatus().equalsIgnoreCase("ACTIVE")) {
                            GiftCard giftCard = new GiftCard(temp.getId(), "", temp.getTitle(), 1,
                                    temp.getCreateDate(), temp.getExpiredDate(), temp.getVoucherValueFixed(), temp.getTitle(), temp.getDescription(), temp.getVoucherValuePercent(), temp.getVoucherValueMax(), temp.getVoucherValue());
                            giftCards.add(giftCard);
                            // Voucher totals prefer a positive voucherValue and fall back to the
                            // fixed value; for example, cards worth 10000 and 20000 make
                            // voucherAmount 30000.
                            long giftVoucherAmount = -1;
                            try {
                                if (!TextUtils.isEmpty(giftCard.getVoucherValue())) {
                                    giftVoucherAmount = Long.valueOf(giftCard.getVoucherValue());
                                }
                            } catch (Exception ex) {
                            }
                            if (giftVoucherAmount <= 0) {
                                giftVoucherAmount = giftCard.getValue();
                            }
                            try {
                                voucherAmount += giftVoucherAmount;
                            } catch (Exception ex) {

                            }
                        }
                    }
                    if (giftCards != null && giftCards.size() > 0) {
                        giftCodeLayout.setVisibility(View.VISIBLE);
                        giftCodeView.setVisibility(View.VISIBLE);
                    } else {
                        giftCodeLayout.setVisibility(View.GONE);
                        giftCodeView.setVisibility(View.GONE);
                    }
                    if (paymentSelected.equalsIgnoreCase("WALLET")) {
                        // With no gift chosen elsewhere, the first usable card is applied
                        // silently, without the invalid-card notice.
                        if (AppConstants.selectedGift == null) {
                            if (giftCards.size() > 0) {
                                applyGiftCard(giftCards.get(0), billCode, collectionProviderCode, false);
                            }
                        } else if (!voucherChecked) {
                            voucherChecked = true;
                            if (giftCards.size() == 0) {
                                MessageDialog messageDialog = new MessageDialog(getActivity());
                                messageDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                                messageDialog.setMessage((CharSequence) "Thẻ quà bạn đã chọn không sử dụng được trong giao dịch này. Bạn vui lòng xem lại thông tin thẻ quà hoặc chọn thẻ quà khác (nếu có).");
                                Button button = messageDialog.positiveButton;
                                if (button != null) {
                                    button.setText("Đóng");
                                    messageDialog.positiveButton.setVisibility(View.VISIBLE);
                                }
                                messageDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(
                                        messageDialog, new NoOpActionI()));

                                messageDialog.show();
                            } else {
                                applyGiftCard(AppConstants.selectedGift, billCode, collectionProviderCode, true);
                            }
                        }
                    }
                    // Rechecked after any automatic gift, because giftCardAmount may have changed
                    // what the wallet must cover.
                    if (WalletUtils.isBalanceBelowLimit(getActivity(), sumAmount - discountAmount - giftCardAmount)) {
                        warningNoteLayout.setVisibility(View.VISIBLE);
                        continueButton.setBackgroundResource(R.drawable.ripple_effect_button_disable);
                        continueButton.setClickable(false);
                    } else {
                        warningNoteLayout.setVisibility(View.GONE);
                        continueButton.setBackgroundResource(R.drawable.ripple_effect_button_share);
                        continueButton.setClickable(true);
                    }
                    return;
                }
            }
            giftCodeLayout.setVisibility(View.GONE);
            giftCodeView.setVisibility(View.GONE);
        }
    }

    /**
     * Creates a transaction in the background and, on success, records the response and its fee
     * and discount. With withToken set and the CONNECTED method, it goes on to start the card flow
     * or open a payment page. Errors show the shared dialog.
     */
    public class CreateTransactionTask extends AsyncTask<String, String, CreateTransactionResponse> {
        /**
         * Both fields refer to the enclosing fragment.
         */
        public final PaymentDetailFragment paymentDetail = PaymentDetailFragment.this;
        public final PaymentDetailFragment fragment = PaymentDetailFragment.this;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            paymentEngine.show();
        }

        public CreateTransactionRequest request;
        /**
         * False for the initial and static creations, which only refresh the view. True for the
         * continue button's CONNECTED creation, which starts the card flow without refreshing.
         */
        public boolean withToken;

        public CreateTransactionTask(CreateTransactionRequest request, boolean withToken) {
            this.request = request;
            this.withToken = withToken;
        }

        @Override
        protected CreateTransactionResponse doInBackground(String... strings) {

            // The response is handed to onPostExecute as it is; a null result there leads to the
            // busy message.
            return TransactionClient.createTransaction(request);
        }

        @Override
        protected void onPostExecute(CreateTransactionResponse result) {
            paymentEngine.dismiss();
            CharSequence message = "Hệ thống đang bận, vui lòng thử lại!";
            if (result != null && result.getErrorCode() != null) {
                // "00" means success; any other code is looked up in
                // AppConstants.bankResponseMessages, falling back to the busy message.
                if (result.getErrorCode().equalsIgnoreCase("00")) {
                    Logger.log(TAG, Logger.LogCategory.UI, "data = " + result.getData());
                    createTransactionResponse = result;

                    // A fee or discount that is present but not numeric throws here; this task
                    // does not catch it.
                    if (!TextUtils.isEmpty(result.getFee())) {
                        fee = Integer.parseInt(result.getFee());
                    }
                    if (!TextUtils.isEmpty(result.getDiscountAmount())) {
                        discountAmount = Integer.parseInt(result.getDiscountAmount());
                    }
                    if (!withToken) {
                        refreshPaymentView();
                    }
                    if (paymentSelected.equalsIgnoreCase("CONNECTED") && withToken) {
                        ObjectMapper builder = new ObjectMapper();
                        try {
                            // The response data is a JSON string that Jackson maps to
                            // InitResponse. A parse failure, or a null payment type, goes to the
                            // catch below and shows the busy message.
                            InitResponse initResponse = builder.readValue(result.getData(), InitResponse.class);
                            merchantOrderId = "" + result.getMerchantOrderId();
                            // Payment type "1" continues with InitLocalWithCardTask using the
                            // linked card's details. Any other type opens the redirect URL in a
                            // web view.
                            if (initResponse.getPaymentType().equalsIgnoreCase("1")) {

                                String issueDate;
                                // A yyyy-MM-dd issue date is rewritten as two-digit month and
                                // two-digit year. A missing or unparsable date becomes empty.
                                if (walletBankCustom.getIssueDate() != null && !walletBankCustom.getIssueDate().equalsIgnoreCase("")) {
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                    try {
                                        Date date = simpleDateFormat.parse(walletBankCustom.getIssueDate());
                                        issueDate = new SimpleDateFormat("MM/yy").format(date);
                                    } catch (Exception ex) {
                                        Logger.log(TAG, Logger.LogCategory.UI, " - exception = " + ex.getMessage());
                                        issueDate = "";
                                    }
                                } else {
                                    issueDate = "";
                                }
                                // Drops dashes, spaces and colons from the WalletUtils date-time
                                // text, so only the remaining characters are sent as the trading
                                // date.
                                String tradingDate = WalletUtils.formatDateTime(WalletUtils.currentDate()).replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();
                                // The first argument marks a first attempt, so on success
                                // InitLocalWithCardTask uses merchantOrderId from this fragment.
                                // Accent-free, trimmed and upper-cased card values are sent.
                                InitLocalWithCardRequestV2 request = new InitLocalWithCardRequestV2(true, merchantOrderId, "2",
                                        WalletUtils.removeAccent(walletBankCustom.getAccountName()).trim().toUpperCase(),
                                        WalletUtils.removeAccent(walletBankCustom.getCardNumber()).trim().toUpperCase(),
                                        WalletUtils.removeAccent(walletBankCustom.getCardNumber()).trim().toUpperCase(), accountName, issueDate, tradingDate, "");
                                initCardTask = new InitLocalWithCardTask(request);
                                initCardTask.execute();
                            } else {
                                paymentEngine.dismiss();
                                Bundle bundle = new Bundle();
                                bundle.putString("action", "PAYMENT");
                                bundle.putString("serviceType", serviceType);
                                bundle.putString("paymentType", paymentType);
                                bundle.putString("paymentSelected", paymentSelected);
                                bundle.putString("urlRedirect", initResponse.getRedirectUrl());
                                bundle.putString("merchantOrderId", merchantOrderId);
                                bundle.putString("provinceId", provinceId);
                                bundle.putInt("sumAmount", (int) sumAmount);
                                bundle.putInt("discountAmount", discountAmount);
                                bundle.putString("bankCode", bankCode);
                                Fragment fragment = new app.cashin.ui.TopUpWebViewFragment();
                                fragment.setArguments(bundle);
                                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                                ft.addToBackStack(null);
                                ft.add(R.id.fragment, fragment, null);
                                ft.commit();
                            }
                        } catch (Exception ex) {
                            Log.e("-----LOI: ", ex.getMessage());
                            dialog.setMessage(message);
                            dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog
                                    , new ActionCallback() {
                                @Override
                                public void onAction() {
                                }
                            }));
                            dialog.show();
                        }
                    }
                } else {
                    dialog.setMessage(AppConstants.bankResponseMessages.get(result.getErrorCode()) != null ? AppConstants.bankResponseMessages.get(result.getErrorCode()) : message);
                    dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog
                            , new ParentBackActionC(this)));
                    dialog.show();
                }
            } else {
                dialog.setMessage((CharSequence) "Hệ thống đang bận, vui lòng thử lại!");
                dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog
                        , new ParentBackActionD(this)));
                dialog.show();
            }
        }
    }

    /**
     * Creates a transaction with the stored card token. On success it reads DataPaymentToken from
     * the response data and opens a web view on either its HTML or its redirect URL; every other
     * case shows a failure message.
     */
    public class CreateVisaTokenTask extends AsyncTask<String, String, CreateTransactionResponse> {
        public final PaymentDetailFragment paymentDetail = PaymentDetailFragment.this;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            paymentEngine.show();
        }

        public CreateTransactionRequest request;

        public CreateVisaTokenTask(CreateTransactionRequest request) {
            this.request = request;
        }

        @Override
        protected CreateTransactionResponse doInBackground(String... strings) {

            // The true flag is passed to TransactionClient with the request.
            return TransactionClient.createTransactionWithToken(request, true);
        }

        @Override
        protected void onPostExecute(CreateTransactionResponse result) {
            paymentEngine.dismiss();
            CharSequence message = "Hệ thống đang bận, vui lòng thử lại!";
            if (result != null && result.getErrorCode() != null) {
                // Any code other than "00" shows the mapped bank message and stops; the fee and
                // discount are left unchanged.
                if (!result.getErrorCode().equalsIgnoreCase("00")) {
                    dialog.setMessage(AppConstants.bankResponseMessages.get(result.getErrorCode()) != null ? AppConstants.bankResponseMessages.get(result.getErrorCode()) : message);
                    dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog
                            , new ParentBackActionE(this)));
                    dialog.show();
                    return;
                }
                Logger.log(TAG, Logger.LogCategory.UI, "data = " + result.getData());
                createTransactionResponse = result;

                if (!TextUtils.isEmpty(result.getFee())) {
                    fee = Integer.parseInt(result.getFee());
                }
                if (!TextUtils.isEmpty(result.getDiscountAmount())) {
                    discountAmount = Integer.parseInt(result.getDiscountAmount());
                }
                // Prefixing with an empty string turns the response's merchant order id into text,
                // so a null id becomes "null".
                merchantOrderId = "" + result.getMerchantOrderId();
                if (result.getData() != null) {
                    boolean noData = false;
                    String urlRedirect;
                    boolean isLoadData = true;
                    try {
                        JsonParser parser = new JsonParser();
                        DataPaymentToken dataPaymentToken = parser.fromJson(result.getData(), DataPaymentToken.class);
                        if (dataPaymentToken != null) {
                            // HTML content wins and is marked isLoadData true, so the web view
                            // loads it as data. A redirect URL is marked false. When neither is
                            // present, noData is set.
                            if (dataPaymentToken.getRESPONSE_HTML() != null && !"".equalsIgnoreCase(dataPaymentToken.getRESPONSE_HTML())) {
                                urlRedirect = dataPaymentToken.getRESPONSE_HTML();
                            } else if (dataPaymentToken.getREDIRECT_URL() != null && !"".equalsIgnoreCase(dataPaymentToken.getREDIRECT_URL())) {
                                urlRedirect = dataPaymentToken.getREDIRECT_URL();
                                isLoadData = false;
                            } else {
                                urlRedirect = "";
                                noData = true;
                                isLoadData = false;
                            }
                        } else {
                            urlRedirect = "";
                            isLoadData = false;
                        }
                    } catch (Exception ex) {
                        urlRedirect = "";
                        isLoadData = false;
                    }

                    // When both HTML and URL are empty, the task returns with no message; the
                    // loading dialog was already dismissed.
                    if (noData) {
                        return;
                    }
                    if (urlRedirect != null && !"".equalsIgnoreCase(urlRedirect)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("action", "PAYMENT");
                        bundle.putString("serviceType", serviceType);
                        bundle.putString("paymentType", paymentType);
                        bundle.putString("paymentSelected", paymentSelected);
                        bundle.putString("urlRedirect", urlRedirect);
                        bundle.putString("merchantOrderId", merchantOrderId);
                        bundle.putString("provinceId", provinceId);
                        bundle.putInt("sumAmount", (int) sumAmount);
                        bundle.putInt("discountAmount", discountAmount);
                        bundle.putString("bankCode", AppConstants.paymentTokenResponse.getPaymentMethod());
                        bundle.putSerializable("checkQrCodeResponse", checkQrResponse);
                        bundle.putSerializable("checkQrRequest", checkQrRequest);
                        bundle.putSerializable("qrContent", qrContent);
                        // Tells the web view whether urlRedirect holds HTML content or a URL to
                        // open.
                        bundle.putBoolean("isLoadData", isLoadData);
                        Fragment fragment = new app.cashin.ui.TopUpWebViewFragment();
                        fragment.setArguments(bundle);
                        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                        ft.addToBackStack(null);
                        ft.add(R.id.fragment, fragment, null);
                        ft.commit();
                        return;
                    }
                    dialog.setMessage((CharSequence) "Giao dịch không thành công. Vui lòng thử lại.");
                    dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog
                            , new ParentBackActionF(this)));
                    dialog.show();
                } else {
                    dialog.setMessage((CharSequence) "Giao dịch không thành công. Vui lòng thử lại.");
                    dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog
                            , new ParentBackActionH(this)));
                    dialog.show();
                }
            } else {
                dialog.setMessage((CharSequence) "Hệ thống đang bận, vui lòng thử lại!");
                dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog
                        , new SafeParentBackAction(this)));
                dialog.show();
            }
        }
    }

    public InitLocalWithCardTask initCardTask;
    public WalletBankController walletBankController;

    /**
     * Starts the linked-card payment and routes on its answer. "00" leads to the OTP activity when
     * the redirect contains "atm_otp", and to a web view otherwise. "03" retries with firstTime
     * cleared. Other codes, empty responses and parse failures show dialogs.
     */
    public class InitLocalWithCardTask extends AsyncTask<String, String, String> {
        public final PaymentDetailFragment paymentDetail = PaymentDetailFragment.this;
        public InitLocalWithCardRequestV2 request;

        public InitLocalWithCardTask(InitLocalWithCardRequestV2 intRequest) {
            this.request = intRequest;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            paymentEngine.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            return TransactionClient.initLocalWithCard(request);
        }

        /**
         * Clears the reference and hides progress when the task is cancelled before it finishes.
         */
        @Override
        protected void onCancelled() {
            initCardTask = null;
            paymentEngine.dismiss();
        }

        @Override
        protected void onPostExecute(final String response) {
            super.onPostExecute(response);
            paymentEngine.dismiss();
            initCardTask = null;
            // Both operands of & are evaluated, and equalsIgnoreCase(null) returns false, so a
            // null response gives false without throwing.
            boolean success = response != null & !"".equalsIgnoreCase(response);
            CharSequence message = "Hệ thống đang bận, vui lòng thử lại!";
            if (success) {
                InitLocalWithCardResponseV2 result;
                try {
                    Object parsed = new JsonParser().fromJson(response, (Type) InitLocalWithCardResponseV2.class);
                    // Primitives.wrap returns non-primitive classes unchanged, so this is a
                    // checked cast of the parsed object; a failure leaves result null.
                    result = com.google.gson.internal.Primitives.wrap(InitLocalWithCardResponseV2.class).cast(parsed);
                } catch (Exception ex) {
                    Log.e("-----LOI: ", ex.getMessage());
                    result = null;
                }
                if (result != null) {

                    if (result.getErrorCode() != null && result.getErrorCode().equalsIgnoreCase("00")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("action", "PAYMENT");
                        bundle.putString("serviceType", serviceType);
                        bundle.putString("paymentType", paymentType);
                        bundle.putString("urlRedirect", result.getRedirectUrl());
                        // A first attempt uses the order id held by the fragment; after a retry,
                        // the id returned in this response is used.
                        bundle.putString("merchantOrderId", request.getFirstTime() ? merchantOrderId : result.getMerchantOrderId());
                        bundle.putString("provinceId", provinceId);
                        bundle.putInt("sumAmount", (int) sumAmount);
                        bundle.putInt("discountAmount", discountAmount);
                        bundle.putString("paymentSelected", paymentSelected);
                        bundle.putString("bankCode", walletBankCustom.getCode());
                        bundle.putSerializable("checkQrCodeResponse", checkQrResponse);
                        bundle.putSerializable("checkQrRequest", checkQrRequest);
                        String urlRedirect = result.getRedirectUrl();
                        // Redirects containing "atm_otp" go to the native OTP screen under request
                        // code 1, whose result onActivityResult uses to start status polling. The
                        // transaction id is pulled from the URL, and a failed extraction keeps the
                        // previous otpTransactionId.
                        if (urlRedirect.indexOf("atm_otp") >= 0) {
                            try {
                                otpTransactionId = WalletUtils.getTransactionId(urlRedirect);
                            } catch (Exception ex) {

                            }
                            Intent intent = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                            intent.putExtra("merchantOrderId", request.getFirstTime() ? request.getMerchantOrderId() : result.getMerchantOrderId());
                            intent.putExtra("transactionId", otpTransactionId);
                            intent.putExtra("sumAmount", (int) sumAmount);
                            intent.putExtra("discountAmount", discountAmount);
                            intent.putExtra("walletBankCustom", walletBankCustom);
                            intent.putExtra("paymentType", paymentType);
                            intent.putExtra("paymentSelected", paymentSelected);
                            startActivityForResult(intent, 1);
                        } else {
                            // Other redirects open in a web view added above this fragment and
                            // kept on the back stack.
                            Fragment fragment = new app.cashin.ui.TopUpWebViewFragment();
                            fragment.setArguments(bundle);
                            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                            ft.addToBackStack(null);
                            ft.add(R.id.fragment, fragment, null);
                            ft.commit();
                        }
                    } else if (result.getErrorCode() != null && result.getErrorCode().equalsIgnoreCase("03")) {
                        request.setFirstTime(false);
                        initCardTask = new InitLocalWithCardTask(request);
                        initCardTask.execute();

                    } else {
                        // Unknown codes get a new dialog rather than the shared one, titled with
                        // the app name, with the mapped bank message or the busy text.
                        MessageDialog dialog = new MessageDialog(getContext());
                        if (dialog.positiveButton != null) {
                            dialog.positiveButton.setText("Bỏ qua");
                            dialog.positiveButton.setVisibility(View.VISIBLE);
                        }
                        dialog.setTitle(PaymentDetailFragment.this.getString(R.string.app_name));
                        dialog.setMessage(AppConstants.bankResponseMessages.get(result.getErrorCode()) != null ? AppConstants.bankResponseMessages.get(result.getErrorCode()) : message);

                        dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog
                                , new NoOpActionK()));

                        dialog.show();
                    }
                } else {
                    MessageDialog dialog = new MessageDialog(getContext());
                    dialog.setButtonText(getString(R.string.dialog_ok_button));
                    dialog.setTitle(getString(R.string.app_name));
                    dialog.setMessage((CharSequence) "Hệ thống đang bận, vui lòng thử lại!");
                    dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog
                            , new FinishActivityAction(this)));
                    dialog.show();
                }
            } else {
                MessageDialog dialog = new MessageDialog(getContext());
                dialog.setButtonText(getString(R.string.dialog_ok_button));
                dialog.setTitle(getString(R.string.app_name));
                dialog.setMessage((CharSequence) "Hệ thống đang bận, vui lòng thử lại!");
                dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog
                        , new FinishActivityActionL(this)));
                dialog.show();
            }
        }
    }
}
