package app.mytv.payment;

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

import app.common.log.Logger;
import app.common.log.NetworkUtils;
import app.util2.WalletUtils;
import app.core.otp.BaseController;
import app.core.otp.WalletBankController;
import app.core.otp.api.Response2;
import app.core.otp.api.WalletInfoTask;
import app.network.request.ApiRequest;
import app.network.request.endpoint.ApiEndpoint;
import app.pay.storage.TransactionDbHelper;
import app.payment.webview.WebPaymentFragment;
import app.session.SessionManager2;
import wallet.bank.web.CheckTransactionTask;
import app.ui.sheet.GiftCardSheet;
import app.ui.sheet.PaymentDetailSheet;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.AppUtils;
import app.wallet.api.TransactionClient;
import app.wallet.api.WalletApiClient;
import app.wallet.api.WalletDebitClient;
import app.wallet.api.WalletService;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Result;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletAccount;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.InitResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithCardRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithCardResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.DebitUsingGiftCardRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.DebitUsingGiftCardResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GetVoucherRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GiftCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.ListGiftCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.ListVoucherResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.MyVoucherDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.Transaction;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionBean;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.TvServiceCommon;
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
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import app.dialog.BaseDialog;
import app.dialog.ConfirmDialog2;
import app.dialog.ConfirmDialog2.ActionClickListener;
import app.dialog.ConfirmDialog2.ConfirmCancelListener;
import app.dialog.ConfirmDialog3;
import app.dialog.ConfirmDialog3.ConfirmNegativeListener;
import app.dialog.ConfirmDialog3.ConfirmPositiveListener;
import app.common.dialog.loading.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.MessageDialog.DialogButtonListener;
import app.dialog.MessageDialog2;
import app.callback.ActionCallback;

import me.anwarshahriar.calligrapher.Calligrapher;

import resources.R;

import vn.fenbeno.utils.HidingUtil;

/**
 * Implements BaseController.ResponseListener so that WalletBankController, created in onCreateView
 * with this fragment as its listener, reports its request outcomes to onSuccess and onFailure.
 */
public class PaymentDetailFragment extends Fragment implements BaseController.ResponseListener {
    public static final String TAG = PaymentDetailFragment.class.getName();
    /**
     * Last order request built by submitPayment or by onCreateView; both pass it to a
     * CreateTransactionTask with connectedFlow false.
     */
    public CreateTransactionRequest createRequest;
    public WalletDebitTask walletDebitTask;
    public ImageView bankLogoConnect;
    public ImageView bankLogoAtm;
    public CreateTransactionTask transactionTask;
    public ImageView bankLogoVisa;
    public InitLocalCardTask initCardTask;
    public ConfirmDialog3 contactDialog;
    /**
     * Polling timer created in onActivityResult for linked-account payments; it is cancelled when
     * an outcome is reached and again in onDestroy so that no tick runs after the fragment is
     * gone.
     */
    public CountDownTimer statusTimer;
    /**
     * The status request currently in flight during polling; onTick starts a new one only when
     * this is null or FINISHED, and onDestroy cancels it.
     */
    public CheckTransactionTask statusRequestTask;
    public LinearLayout warningLayout;
    public TopupSuccess topupSuccess;
    public TextView warningText;
    /**
     * Starts as the argument value, then is overwritten by CreateTransactionTask on the connected
     * path and by the value returned to onActivityResult, so polling always checks the most recent
     * order id.
     */
    public String merchantOrderId;
    public VoucherListTask voucherLoader;
    /**
     * Parsed from a redirect URL that contains "atm_otp" and passed to the bank OTP activity.
     */
    public String transactionId;
    public View rootView;
    public ReliefDebtTask reliefTask;
    public DebitConfirmTask debitConfirmTask;
    public TextView agreementText;
    public PaymentDetailSheet paymentSheet;
    public LinearLayout giftLayout;
    public TextView unselectGiftText;
    public TextView selectGiftText;
    public TextView giftAmountText;
    /**
     * Gift cards offered in the selection sheet; rebuilt from cached vouchers in
     * refreshPaymentView, from a fresh voucher fetch in VoucherListTask, or from the gift card
     * list reply in onSuccess.
     */
    public List<GiftCard> giftCards;
    public WalletBankController walletBankController;
    public GiftCardSheet giftSheet;
    /**
     * Cards the user has picked; WalletCheckTask joins their ids into giftCardIds for the debit
     * request, and giftAmount must stay equal to the sum of their computed values.
     */
    public List<GiftCard> selectedGiftCards;
    /**
     * Endpoint of the last request sent through the controller; processBillPayment sets it before
     * confirming, and onFailure reads it to tell which request failed.
     */
    public ApiEndpoint giftStatus;
    public DebitUsingGiftCardRequest giftRequest;
    public SessionManager2 balanceHelper;
    public TextView bankCodeText;
    public DebitUsingGiftCardResponse giftResponse;
    public TextView bankAccountText;
    public View giftDivider;
    public TextView sumAmountText;
    public TextView activeBalanceText;
    public TextView serviceNameText;
    public MessageDialog messageDialog;
    public TextView bankNameAtm;
    public CreateTransactionResponse createTransactionResponse;
    public TextView bankNameVisa;
    public Button continueButton;
    public LinearLayout walletLayout;
    public LinearLayout connectLayout;
    public LinearLayout atmLayout;
    public LinearLayout visaLayout;
    /**
     * Bank code shown for the card methods and passed on to the next screens; on the connected
     * path it is replaced by walletBankCustom's code.
     */
    public String bankCode = "";
    public String transactionIdArg = "";
    /**
     * When this equals "1", the two card methods open BankConnectedActivityAdd instead of the web
     * payment fragment.
     */
    public String bankConnectType = "";
    /**
     * Selected funding method, compared ignoring case; it picks the visible layout in
     * refreshPaymentView and the branch taken by the continue button.
     */
    public String paymentSelected = "";
    /**
     * Drives providerCode, the service label, the supplier digit ("4", "5" or "6" for the three
     * recognised types) and the PFE-specific options JSON.
     */
    public String paymentType = "";
    /**
     * Bill amount read from an int argument; payable totals are derived as sumAmount -
     * discountAmount - giftAmount (+ fee), for example 200000 - 20000 - 0 + 3300 = 183300.
     */
    public long sumAmount = 0;
    public String serviceType = "";
    public String provinceId = "";
    /**
     * Fee label shown to the user and written into callbackUrl; refreshPaymentView sets it to the
     * free label or to the fee percent from the order response.
     */
    public String feeText = "";
    public InquirePartnerResponse inquireResponse = null;
    public LoadingDialog loadingDialog = null;
    /**
     * Groups thousands with the default locale's separator, so 1234567 is written as 1,234,567
     * where that separator is a comma; the callers append "đ".
     */
    public DecimalFormat moneyFormat = new DecimalFormat("###,###");
    /**
     * Balance from the session as a string; callers parse it with Long.parseLong, so a non-numeric
     * value throws, which most callers catch while leaving the label unchanged.
     */
    public String activeBalance = "";
    /**
     * Overwritten by the "channelId" argument; Bundle.getInt returns 0 when that key is missing.
     */
    public int channelId = 1;
    /**
     * Discount on the bill; CreateTransactionTask replaces it with the order response's value when
     * that value is not empty.
     */
    public int discountAmount = 0;
    /**
     * Linked account or card chosen by the user; replaced by the argument in onCreateView, which
     * yields null when the argument is absent.
     */
    public WalletBankCustom walletBankCustom = new WalletBankCustom();
    /**
     * Set from paymentType in onCreateView; sent in order requests and used to match vouchers to
     * this service.
     */
    public String providerCode = "";
    /**
     * Appended after the payment code in secureCode and in the '#'-joined debit strings.
     */
    public String supplierValue = "";
    public String supplierName = "";
    public String phoneNumber = "";
    public WalletBalanceTask balanceTask = null;
    public WalletCheckTask walletCheckTask;
    /**
     * Stays "0" unless a logged-in session supplies the user id in onCreate; sent in order
     * requests and voucher requests.
     */
    public String merchantCodeValue;
    public InitResponse initResponse;
    public String referenceTransactionId;
    /**
     * Running sum of the selected cards' values; it is not clamped, but the displayed total is
     * clamped at zero.
     */
    public int giftAmount;
    /**
     * Selected gift card ids joined with ';', rebuilt by WalletCheckTask just before the debit.
     */
    public String giftCardIds;
    /**
     * Wallet id from the session cast to int; sent as the first field of order and debit requests.
     */
    public int requestSequence;
    /**
     * Outcome code set by processBillPayment: "1" bill settled, "2" no answer or timeout, "3" any
     * other failure; onSuccess and onFailure of the confirm request read it.
     */
    public String otpStatus;
    public SessionManager2 userHelper;
    public int fee;
    /**
     * Linked account from the session, read again in onResume so that a value changed on another
     * screen is used in the next debit.
     */
    public String linkedAccount;
    /**
     * Pipe-separated device description built in onCreate and sent with order and wallet debit
     * requests.
     */
    public String deviceInfo;
    /**
     * Supplier digit, payment code and supplierValue joined with '#', built before each order
     * request.
     */
    public String secureCode;
    public String idNumber;
    /**
     * '#'-separated transaction record with a literal STATUS placeholder; each outcome replaces it
     * ("0", "-2" or "2") and stores the result through saveTransaction.
     */
    public String callbackUrl;
    /**
     * Sum of getValue() over the vouchers that match this service; refreshPaymentView subtracts it
     * from sumAmount before the low-balance check.
     */
    public long voucherTotal;
    /**
     * Makes refreshPaymentView apply AppConstants.selectedGift at most once, since that method
     * runs again after each order reply and each cash-in return.
     */
    public boolean giftApplied;

    /**
     * Sets defaults before attachment; every field set here may be replaced in onCreate,
     * onCreateView or by the tasks.
     */
    public PaymentDetailFragment() {
        new Transaction();
        walletCheckTask = null;
        merchantCodeValue = "0";
        initResponse = null;
        referenceTransactionId = "";
        giftAmount = 0;
        giftCardIds = "";
        requestSequence = 0;
        otpStatus = "";
        // The fragment is not attached yet, so getActivity() returns null at this point; onResume
        // fetches the instance again with the attached activity.
        userHelper = SessionManager2.getInstance(getActivity());
        fee = 0;
        linkedAccount = "";
        deviceInfo = "";
        secureCode = "";
        idNumber = "";
        callbackUrl = "";
        voucherTotal = 0L;
        giftApplied = false;
    }

    /**
     * Reuses one sheet instance, refreshing its arguments on each call so that it always sees the
     * current total, balance and chosen account.
     */
    public void showPaymentDetailSheet() {
        if (paymentSheet == null) {
            paymentSheet = new PaymentDetailSheet();
        }

        Bundle extras = new Bundle();
        extras.putLong("sumAmount", sumAmount);
        // The balance is passed only when it is non-empty; Long.parseLong throws on any other
        // non-numeric value.
        if (activeBalance != null && !activeBalance.equals("")) {
            extras.putLong("activeBalance", Long.parseLong(activeBalance));
        }
        extras.putSerializable("walletBankCustom", walletBankCustom);

        paymentSheet.setArguments(extras);
        paymentSheet.show(getActivity().getSupportFragmentManager(), "mPaymentDetailBottomSheet");
        // The selection callback is attached after show, and WalletBankSelectListener receives
        // this fragment so that it can act on the choice.
        paymentSheet.setCallback(new WalletBankSelectListener(PaymentDetailFragment.this));
    }

    /**
     * Builds a new dialog on every call; WalletCheckTask calls this when the wallet check ends the
     * session with code "111".
     */
    public void showSessionExpired() {
        ConfirmDialog2 mSessionDialog = new ConfirmDialog2(getContext());
        mSessionDialog.setTitle((CharSequence) getString(R.string.phone_ban_dialog_title));
        mSessionDialog.setMessage((CharSequence) "Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
        if (mSessionDialog.leftButton != null) {
            mSessionDialog.leftButton.setText("Bỏ qua");
        }
        mSessionDialog.setRightButtonText(getString(R.string.bus_exceed_choose_accept));
        ActionCallback mExitCallback = new SessionExitCallback(PaymentDetailFragment.this);
        // The left button runs SessionExitCallback and the right runs SessionTimeoutListener, each
        // given this fragment.
        mSessionDialog.leftButton.setOnClickListener(new ConfirmCancelListener(mSessionDialog, mExitCallback));
        ActionCallback mLoginCallback = new SessionTimeoutListener(PaymentDetailFragment.this);
        mSessionDialog.rightButton.setOnClickListener(new ActionClickListener(mSessionDialog, mLoginCallback));
        mSessionDialog.show();
    }

    /**
     * Builds and sends an order request with the same field order as onCreateView, but sends a
     * bank code only when CONNECTED is selected and the account has a code; for every other method
     * it sends an empty bank code.
     */
    public void submitPayment() {
        String bankCodeValue;
        if (paymentSelected != null && paymentSelected.equalsIgnoreCase("CONNECTED") && walletBankCustom != null
                && !TextUtils.isEmpty(walletBankCustom.getCode())) {
            bankCodeValue = walletBankCustom.getCode();
        } else {
            bankCodeValue = "";
        }
        String options;
        if (inquireResponse != null) {
            try {
                // For the PFE type the options are a fixed JSON object in which only BILL_AMOUNT
                // and PAYMENT_CODE carry values; a bill of 150000 gives "BILL_AMOUNT":"150000".
                // Other types send inquireResponse.toString(), and any exception falls back to an
                // empty string.
                if (paymentType.equalsIgnoreCase("PRUDENTIAL"))
                    options =
                            "{" +
                                    "\"TRANS_RESPONSE_ID\":" + "\"" + "\"" + "," +
                                    "\"RESPONSE_CODE\":" + "\"" + "\"" + "," +
                                    "\"OPTIONS\":" + "\"" + "\"" + "," +
                                    "\"BILL_AMOUNT\":" + "\"" + inquireResponse.getBillAmount() + "\"" + "," +
                                    "\"PAYMENT_CODE\":" + "\"" + inquireResponse.getPaymentCode() + "\"" + "," +
                                    "\"TRANS_REQUEST_ID\":" + "\"" + "\"" + "," +
                                    "\"SERVICE_ID\":" + "\"" + "\"" + "," +
                                    "\"DESCRIPTION\":" + "\"" + "\"" +
                                    "}";
                else
                    options = inquireResponse.toString();

            } catch (Exception ex) {
                options = "";
            }
        } else {
            options = "";
        }

        // Arguments in order: sequence, currency "VND", options, amount, merchant code, bank code,
        // service type, provider code, channel id, secureCode, linkedAccount, giftCardIds and
        // deviceInfo; the numeric values are turned into strings by the helpers.
        createRequest = new CreateTransactionRequest(
                AppHelper.appendIntAndString(new StringBuilder(), requestSequence, ""),
                "VND",
                options,
                AppHelper.appendLongString(new StringBuilder(), sumAmount, ""),
                merchantCodeValue,
                bankCodeValue,
                serviceType,
                providerCode,
                AppHelper.appendIntAndString(new StringBuilder(), channelId, ""),
                secureCode,
                linkedAccount,
                giftCardIds,
                deviceInfo);
        // connectedFlow false makes the reply refresh the view instead of starting card
        // initialisation.
        transactionTask = new CreateTransactionTask(createRequest, false);
        transactionTask.execute();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is used both by the cash-in screen opened from
        // the warning link and by the bank OTP activity. A result with processingPayment=true is
        // handled as a return from cash-in: the balance is reloaded from the session and the view
        // refreshed. Any other result is read as a card-payment return carrying urlRedirect and
        // merchantOrderId.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            if (data != null && data.getBooleanExtra("processingPayment", false)) {
                activeBalance = SessionManager2.getInstance(getActivity()).getAvailableBalance();
                activeBalanceText.setText(moneyFormat.format(Long.parseLong(activeBalance)) + "đ");
                refreshPaymentView();
            } else {
                // On this branch data is read without a null check, so a RESULT_OK return with no
                // Intent throws here.
                String urlRedirect = data.getStringExtra("urlRedirect");
                Bundle mBundle = AppHelper.createBundleWithPair("action", "PAYMENT");
                mBundle.putString("serviceType", serviceType);
                mBundle.putString("paymentType", paymentType);
                mBundle.putString("paymentSelected", paymentSelected);
                mBundle.putString("supplierValue", supplierValue);
                mBundle.putString("supplierName", supplierName);

                mBundle.putString("urlRedirect", urlRedirect);
                mBundle.putString("merchantOrderId", merchantOrderId);
                mBundle.putString("provinceId", provinceId);
                mBundle.putInt("sumAmount", (int) sumAmount);
                mBundle.putInt("discountAmount", discountAmount);
                mBundle.putSerializable("inquirePartnerResponse", inquireResponse);
                // The bank code is added only when present, so the web fragment receives no
                // "bankCode" entry otherwise.
                if (walletBankCustom.getCode() != null)
                    mBundle.putString("bankCode", walletBankCustom.getCode());

                // CONNECTED returns are settled by polling the order status here; every other
                // method hands the redirect to the web fragment instead.
                if (paymentSelected.equalsIgnoreCase("CONNECTED")) {
                    // Poll the transaction status of the linked-account order
                    loadingDialog.show();
                    // The order id now comes from the returned Intent, because the bank OTP
                    // activity may have moved to a different order on retry.
                    merchantOrderId = data.getStringExtra("merchantOrderId");

                    // Supplier digit per recognised payment type: "4", "5" and "6" in the order
                    // tested; an unrecognised type leaves it empty.
                    String strSuppliervalue = "";
                    if (paymentType.equalsIgnoreCase("KPLUS")) {
                        strSuppliervalue = "4";
                    } else if (paymentType.equalsIgnoreCase("VTVCAB")) {
                        strSuppliervalue = "5";
                    } else if (paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                        strSuppliervalue = "6";
                    }
                    // The visible appends give "...<paymentType>#STATUS#<bank
                    // code>#<feeText>#<discount>#" before sumAmount is added; with bank B1 and
                    // discount 2000 the middle reads "#STATUS#B1#<feeText>#2000#". String.replace
                    // later swaps every "STATUS" occurrence for the outcome code.
                    StringBuilder callbackBuilder = AppHelper.newBuilderFromStrings(strSuppliervalue, "#");
                    AppHelper.appendPaymentCode(inquireResponse, callbackBuilder, "#");
                    callbackUrl = AppHelper.appendLongString(
                            callbackBuilder.append(paymentType).append("#STATUS#").append(walletBankCustom.getCode())
                                    .append("#").append(feeText)
                                    .append("#").append(discountAmount).append("#"),
                            sumAmount,
                            "#");

                    // Polls the order status every 5 seconds for 30 seconds. CountDownTimer fires
                    // its first onTick at once, so there are about six checks (at 0, 5, 10, 15, 20
                    // and 25 s) before onFinish runs. Each check runs in the background, and
                    // its answer is read in a further pass of onTick.
                    statusTimer = new CountDownTimer(30000L, 5000L) {

                        // Last parsed answer, kept across ticks so that onFinish can tell a
                        // still-pending order (status "1") from every other case.
                        public CheckTransactionStatusResponseV2 statusResponse;

                        // Set on success and in onFinish; once true, onTick does nothing,
                        // including the extra pass that a late background answer triggers.
                        public boolean stopped = false;

                        // The finished request whose answer this pass of onTick reads.
                        public CheckTransactionTask answeredTask;

                        @Override
                        public void onTick(final long millisUntilFinished) {

                            if (!stopped) {

                                try {

                                    // A null answeredTask means this pass came from the timer; a
                                    // non-null one means it came from a finished request carrying
                                    // its answer.
                                    if (answeredTask == null) {
                                        // The request runs in the background and calls onTick again
                                        // with its answer; a tick while one is out sends no other.
                                        if (statusRequestTask == null || statusRequestTask.getStatus() == AsyncTask.Status.FINISHED) {
                                            CheckTransactionStatusRequestV2 checkRequestV2 = new CheckTransactionStatusRequestV2(merchantOrderId);

                                            // The anonymous subclass captures millisUntilFinished
                                            // so that the answer can be fed straight back into
                                            // onTick.
                                            statusRequestTask = new CheckTransactionTask(checkRequestV2) {
                                                @Override
                                                protected void onPostExecute(String json) {
                                                    answeredTask = this;
                                                    // onPostExecute runs on the main thread, so this
                                                    // second pass of onTick runs on the same thread as
                                                    // the timer's own ticks.
                                                    onTick(millisUntilFinished);
                                                }
                                            };
                                            statusRequestTask.execute(new String[0]);
                                        }
                                        return;
                                    }
                                    // The task has finished, so get() hands its answer back at once.
                                    String json = answeredTask.get();
                                    // Clearing the field lets the next timer tick send a new
                                    // request instead of reading this answer again.
                                    answeredTask = null;
                                    // Gson returns null for a null or empty body, which leaves
                                    // statusResponse null and makes the check below wait for a
                                    // later tick.
                                    statusResponse = new Gson().fromJson(json,
                                            CheckTransactionStatusResponseV2.class);

                                    String statusCode = "";
                                    if (statusResponse != null && statusResponse.getErrorCode() != null)
                                        statusCode = statusResponse.getErrorCode();
                                    Log.e("DEVLOGG", "====result: " + statusCode);

                                } catch (InterruptedException e) {

                                    e.printStackTrace();

                                } catch (ExecutionException e) {

                                    e.printStackTrace();

                                }


                                // No parsed answer or no error code: keep polling and let onFinish
                                // decide if no later tick resolves the order.
                                if (statusResponse == null || statusResponse.getErrorCode() == null) {
                                    return;
                                }

                                // "00" means the status request itself worked; getStatus() then
                                // carries the order state: "2" paid, "98" recorded as "-2", null,
                                // "0" or "1" keep polling, and any other value is a failure.
                                if (statusResponse.getErrorCode().equalsIgnoreCase("00")) {
                                    AppHelper.logAppendedString(AppHelper.newBuilderFromString("====paymentType: "), paymentType, "DEVLOGG");
                                    // Success: stop polling, store the record with status "0" and
                                    // open the success screen.
                                    if (statusResponse.getStatus() != null && statusResponse.getStatus().equals("2")) {
                                        StringBuilder statusBuilder = AppHelper.newBuilderAfterCall(loadingDialog, "====TransactionStatus==== ");
                                        AppHelper.logTransactionStatus(statusResponse, statusBuilder, "DEVLOGG");
                                        // stopped is set before cancelling so that a request
                                        // already in flight cannot record a second outcome when it
                                        // returns.
                                        stopped = true;
                                        try {
                                            statusTimer.cancel();
                                        } catch (Exception e) {
                                        }
                                        callbackUrl = callbackUrl.replace("STATUS", "0");
                                        saveTransaction(callbackUrl);

                                        // Paid amount is sumAmount - discountAmount, for example
                                        // 200000 - 20000 = 180000; the original sumAmount and the
                                        // constant 1 go last.
                                        TopupSuccess mSuccess = new TopupSuccess((int) sumAmount - discountAmount,
                                                "Tài khoản/Thẻ liên kết",
                                                "Miễn phí",
                                                discountAmount,
                                                transactionIdArg,
                                                AppUtils.formatDateTime(AppUtils.now()), phoneNumber,
                                                supplierName,
                                                (int) sumAmount, 1);

                                        Intent in = new Intent(getActivity(), PaymentSuccessActivity.class);

                                        in.putExtra("topupSuccess", mSuccess);
                                        in.putExtra("paymentType", paymentType);
                                        in.putExtra("bankCode", walletBankCustom.getCode());

                                        in.putExtra("inquirePartnerResponse", inquireResponse);
                                        in.putExtra("customerId", inquireResponse.getPaymentCode());
                                        in.putExtra("sumAmountGiftCard", giftAmount);
                                        in.putExtra("sumAmount", sumAmount);

                                        // NEW_TASK with CLEAR_TASK makes the success screen the
                                        // only activity in its task, so the back button cannot
                                        // return to this payment flow.
                                        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                                        startActivity(in);
                                        return;
                                    }
                                    // Status "98" records "-2" and only hides the loading dialog;
                                    // no message is shown to the user.
                                    if (statusResponse.getStatus() != null && statusResponse.getStatus().equals("98")) {
                                        loadingDialog.dismiss();
                                        statusTimer.cancel();
                                        callbackUrl = callbackUrl.replace("STATUS", "-2");
                                        saveTransaction(callbackUrl);
                                        return;
                                    }
                                    // Pending states return without touching the dialog, so the
                                    // loading indicator stays up until a later tick or onFinish.
                                    if (statusResponse.getStatus() == null || statusResponse.getStatus().equals("0")
                                            || statusResponse.getStatus().equals("1")) {
                                        return;
                                    }
                                    // Any other status is a definite failure: record "2" and show
                                    // the failure message, whose OK button finishes the activity.
                                    loadingDialog.dismiss();
                                    statusTimer.cancel();
                                    callbackUrl = callbackUrl.replace("STATUS", "2");
                                    saveTransaction(callbackUrl);

                                    messageDialog.setMessage("Giao dịch không thành công");
                                    messageDialog.okButton.setOnClickListener(new DialogButtonListener(messageDialog, new ActionCallback() {
                                        @Override
                                        public void onAction() {
                                            getActivity().finish();
                                        }
                                    }));
                                    messageDialog.show();

                                } else {
                                    // A non-"00" error code from the status service is also
                                    // treated as a failure and recorded with "2".
                                    statusTimer.cancel();
                                    try {
                                        callbackUrl = callbackUrl.replace("STATUS", "2");
                                        saveTransaction(callbackUrl);
                                    } catch (Exception e) {
                                    }

                                    loadingDialog.dismiss();
                                    // The failure dialog is skipped when stopped is already true,
                                    // so no message appears after success or after the timeout.
                                    if (!stopped) {

                                        messageDialog.setMessage("Giao dịch không thành công");
                                        messageDialog.okButton.setOnClickListener(new DialogButtonListener(messageDialog, new ActionCallback() {
                                            @Override
                                            public void onAction() {
                                                getActivity().finish();
                                            }
                                        }));
                                        messageDialog.show();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFinish() {
                            // An answer that comes after the timeout records no second outcome.
                            stopped = true;
                            if (loadingDialog != null)
                                loadingDialog.dismiss();

                            BaseDialog dialog;
                            // After the 30 seconds a last answer of status "1" counts as pending
                            // (record "-2", contact dialog); no answer, or any other last status,
                            // counts as failure (record "2").
                            if (statusResponse != null && statusResponse.getStatus() != null && statusResponse.getStatus().equals("1")) {
                                callbackUrl = callbackUrl.replace("STATUS", "-2");
                                dialog = contactDialog;
                                dialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                            } else {
                                callbackUrl = callbackUrl.replace("STATUS", "2");
                                MessageDialog failDialog = messageDialog;
                                dialog = failDialog;
                                if (failDialog.okButton != null) {
                                    failDialog.okButton.setText("Bỏ qua");
                                    failDialog.okButton.setVisibility(View.VISIBLE);
                                }
                                dialog.setTitle(getString(R.string.app_name));
                                dialog.setMessage("Giao dịch không thành công");
                                failDialog.okButton.setOnClickListener(new DialogButtonListener(failDialog, new ActionCallback() {
                                    @Override
                                    public void onAction() {
                                        getActivity().finish();
                                    }
                                }));
                            }
                            // Shows whichever dialog was chosen; the record is saved afterwards,
                            // and a storage error is logged without changing what the user sees.
                            dialog.show();
                            try {
                                saveTransaction(callbackUrl);

                            } catch (Exception e) {
                                AppHelper.logExceptionMessageToSink(e, AppHelper.newBuilderFromString("exception = "), TAG, Logger.LogCategory.UI);
                            }
                        }
                    }.start();
                } else {

                    // Non-connected returns open the web payment flow with the bundle built above;
                    // add() keeps this fragment underneath, and the back stack entry returns to
                    // it.
                    Fragment fragment = new app.buycard.fragment.TopupWebFragment();

                    fragment.setArguments(mBundle);

                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.addToBackStack((String) null);
                    fragmentTransaction.add(R.id.fragment, fragment, null);
                    fragmentTransaction.commit();
                }

            }
        }
    }

    /**
     * The view is inflated once and cached in rootView, so all the setup below runs on the first
     * call only and later calls return the same view with its state intact.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.kplus_fragment_payment_detail, container, false);
            WalletUtils.hideKeyboard(getActivity(), rootView);
            giftCards = new ArrayList<>();
            selectedGiftCards = new ArrayList<>();

            Calligrapher calligrapher = new Calligrapher(getActivity());
            calligrapher.setFont(rootView, "OpenSans-Regular.ttf");

            // Argument reads share one try block: an exception on any read, for example with no
            // arguments at all, is logged and leaves the remaining fields in this block at their
            // defaults.
            try {

                bankConnectType = getArguments().getString("bankConnectType");
                paymentType = getArguments().getString("paymentType");
                // The amount arrives as an int argument and becomes 0 when the key is missing.
                sumAmount = getArguments().getInt("sumAmount");
                getArguments().getString("bankName");
                getArguments().getString("bankAccount");
                provinceId = getArguments().getString("provinceId");
                getArguments().getBoolean("isWallet", false);
                paymentSelected = getArguments().getString("paymentSelected");
                serviceType = getArguments().getString("serviceType");
                merchantOrderId = getArguments().getString("merchantOrderId");
                initResponse = (InitResponse) getArguments().getSerializable("initResponse");
                inquireResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");

                bankCode = getArguments().getString("bank");
                transactionIdArg = getArguments().getString("transactionId");
                // A missing "channelId" gives 0, not the field's default of 1.
                channelId = getArguments().getInt("channelId");

                // Replaces the default instance, so the code below must allow for a null account
                // when the argument is absent.
                walletBankCustom = (WalletBankCustom) getArguments().getSerializable("walletBankCustom");
            } catch (Exception ex) {
                AppHelper.logExceptionMessageToSink(ex, AppHelper.newBuilderFromString("====ex"), TAG, Logger.LogCategory.UI);
            }


            // These reads sit outside the try above; fee and discountAmount become 0 when their
            // keys are missing.
            fee = getArguments().getInt("fee");

            discountAmount = getArguments().getInt("discountAmount");
            // When a previous screen passed the order response, no new order is created below and
            // the view is refreshed from that response instead.
            if (getArguments().getSerializable("createTransactionResponse") != null)
                createTransactionResponse = (CreateTransactionResponse) getArguments().getSerializable("createTransactionResponse");

            ImageView mBackButton = rootView.findViewById(R.id.ivBack);
            mBackButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            warningLayout = (LinearLayout) rootView.findViewById(R.id.lnWarningNote);
            warningText = (TextView) rootView.findViewById(R.id.tvWarningNote);
            // The spans below use fixed offsets: 0 to 30 is the plain part and 30 to the end is
            // the tappable part, so changing this text requires changing the offsets.
            SpannableString ss = new SpannableString("Số dư ví không đủ thanh toán. Nạp tiền ngay");

            // The tap opens cash-in for a result with request code 1 and processingPayment true,
            // which onActivityResult answers by reloading the balance and refreshing the view.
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
            ForegroundColorSpan fcsRed = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTextPrimary));
            ss.setSpan(fcsRed, 0, 30, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan fcsRed2 = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTextPrimary));
            ss.setSpan(AppHelper.applySpanAndCreateUnderline(ss, fcsRed2,
                    30, 33), 30, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new StyleSpan(Typeface.BOLD), 30, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(clickableSpan, 30, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            warningText.setText(ss);
            // LinkMovementMethod is required for the ClickableSpan to receive taps.
            warningText.setMovementMethod(LinkMovementMethod.getInstance());

            // Each of the four change links opens the same funding method sheet through
            // showPaymentDetailSheet.
            TextView mChangeMethodWalletButton = rootView.findViewById(R.id.tvChangeMethodWallet);
            mChangeMethodWalletButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPaymentDetailSheet();
                }
            });

            TextView mChangeMethodConnect = rootView.findViewById(R.id.tvChangeMethodConnect);
            mChangeMethodConnect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPaymentDetailSheet();
                }
            });

            TextView mChangeMethodAtmButton = rootView.findViewById(R.id.tvChangeMethodAtm);
            mChangeMethodAtmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPaymentDetailSheet();
                }
            });

            TextView mChangeMethodVisaButton = rootView.findViewById(R.id.tvChangeMethodVisa);
            mChangeMethodVisaButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPaymentDetailSheet();
                }
            });


            sumAmountText = (TextView) rootView.findViewById(R.id.tvSumAmount);
            // Shows the plain bill amount until refreshPaymentView replaces it with the fee and
            // discount applied.
            sumAmountText.setText(AppHelper.appendFormattedNumberToString(moneyFormat, sumAmount, new StringBuilder(), "đ"));

            try {
                ((TextView) rootView.findViewById(R.id.tvMoney)).setText(moneyFormat.format(sumAmount + fee) + "đ");
            } catch (Exception ex) {

            }
            activeBalanceText = (TextView) rootView.findViewById(R.id.active_balance);
            String options = null;
            if (inquireResponse != null)
                options = inquireResponse.getOptions();

            TextView tvPackageName = (TextView) rootView.findViewById(R.id.tvPackageName);
            TextView tvPackagePrice = (TextView) rootView.findViewById(R.id.tvPackagePrice);
            TextView tvAccountId = (TextView) rootView.findViewById(R.id.tvAccountId);
            // inquireResponse must be present in the arguments by now, since its payment code is
            // read here without a null check.
            tvAccountId.setText(inquireResponse.getPaymentCode());
            serviceNameText = (TextView) rootView.findViewById(R.id.tvServiceName);
            LinearLayout serviceTypeLayout = (LinearLayout) rootView.findViewById(R.id.serviceTypeLayout);
            // Each recognised type sets its service label and providerCode; the second and third
            // types also hide the service type row.
            if (paymentType.equalsIgnoreCase("KPLUS")) {
                serviceNameText.setText("Gia hạn cước truyền hình K+");
                providerCode = "KPLUS";
            } else if (paymentType.equalsIgnoreCase("VTVCAB")) {
                serviceNameText.setText("Gia hạn cước VTVCab");
                providerCode = "VTVCAB";
                serviceTypeLayout.setVisibility(View.GONE);
            } else if (paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                providerCode = "PFE";
                serviceNameText.setText("Bảo hiểm Shinhan Finance");
                serviceTypeLayout.setVisibility(View.GONE);
            }
            // Options are ';'-separated "key:value" parts, and at least three are required;
            // "name:Basic;price:100000;expiry:30" shows "Basic". Only the first part's value is
            // displayed.
            if (options != null) {
                String[] optionsArray = options.split(";");
                if (optionsArray.length >= 3) {
                    // Package Name
                    String[] packageNameArray = optionsArray[0].split(":");
                    if (packageNameArray.length >= 2)
                        tvPackageName.setText(packageNameArray[1]);
                    // Package Price
                    optionsArray[1].split(":");
                    // Expiry Times
                    int expiryTimeslength = optionsArray[2].split(":").length;
                }
            }


            // For a logged-in session the cached balance is shown; an unparsable balance leaves
            // the label as it was.
            if (SessionManager2.getInstance(getActivity()).isLoggedIn()) {
                try {
                    activeBalanceText.setText(moneyFormat.format(Long.parseLong(activeBalance)) + "đ");

                } catch (Exception e) {

                }
            }
            continueButton = (Button) rootView.findViewById(R.id.continue_button);
            continueButton.setClickable(false);

            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Default subject with provinceId and the payment code; the CONNECTED branch
                    // replaces it with the options string.
                    String mSubject = AppHelper.newBuilderFromString("Thanh toan dich vu ").append(provinceId).append(" qua PayWallet khach hang ").append(inquireResponse.getPaymentCode()).toString();
                    // WALLET first compares the session balance with sumAmount - discountAmount -
                    // giftAmount; the balance must parse as a long or this throws.
                    if (paymentSelected.equalsIgnoreCase("WALLET")) {
                        long balanceSession = Long.parseLong(SessionManager2.getInstance(getActivity()).getAvailableBalance());
                        // The check leaves out the fee: with sum 100000, discount 10000 and gift
                        // 5000 the requirement is 85000, so a balance of 80000 opens a dialog and
                        // stops.
                        if (SessionManager2.getInstance(getActivity()).isLoggedIn() && balanceSession < (sumAmount - discountAmount - giftAmount)) {
                            ConfirmDialog2 build;
                            // Including the fee, a payable under 30000 offers only close or
                            // top-up; 30000 or more also offers to choose another funding method.
                            if (((sumAmount - discountAmount - giftAmount) + fee) < 30000) {
                                build = new ConfirmDialog2(getContext());
                                build.setTitle((CharSequence) getResources().getString(R.string.phone_ban_dialog_title));
                                build.setMessage((CharSequence) getResources().getString(R.string.insufficient_balance1));

                                if (build.leftButton != null) {
                                    build.leftButton.setText("Đóng");

                                }
                                if (build.rightButton != null) {
                                    build.rightButton.setText("Nạp tiền");
                                    build.rightButton.setVisibility(View.VISIBLE);
                                }
                                ActionCallback mCloseCallback = new ActionCallback() {
                                    @Override
                                    public void onAction() {
                                    }
                                };
                                build.leftButton.setOnClickListener(new ConfirmCancelListener(build, mCloseCallback));
                                ActionCallback mTopupCallback = new ActionCallback() {
                                    @Override
                                    public void onAction() {
                                        // Started without a request code, so unlike the warning
                                        // link this return does not pass through onActivityResult
                                        // and no balance reload happens here.
                                        Intent intent = new Intent(getContext(), CashInActivity.class);
                                        startActivity(intent);
                                    }
                                };
                                build.rightButton.setOnClickListener(new ActionClickListener(build, mTopupCallback));

                            } else {
                                build = new ConfirmDialog2(getContext());
                                build.setTitle((CharSequence) getResources().getString(R.string.phone_ban_dialog_title));
                                build.setMessage((CharSequence) getResources().getString(R.string.insufficient_balance));

                                if (build.leftButton != null) {
                                    build.leftButton.setText("Chọn nguồn tiền khác");

                                }
                                if (build.rightButton != null) {
                                    build.rightButton.setText("Nạp tiền");
                                    build.rightButton.setVisibility(View.VISIBLE);
                                }
                                ActionCallback mChooseOtherCallback = new ActionCallback() {
                                    @Override
                                    public void onAction() {
                                        // Reuses the existing sheet when there is one, so the
                                        // user's earlier choice is kept.
                                        if (paymentSheet == null) {
                                            showPaymentDetailSheet();
                                        } else {
                                            paymentSheet.show(getActivity().getSupportFragmentManager(), "mPaymentDetailBottomSheet");
                                        }

                                    }
                                };
                                build.leftButton.setOnClickListener(new ConfirmCancelListener(build, mChooseOtherCallback));
                                ActionCallback mTopupCallback = new ActionCallback() {
                                    @Override
                                    public void onAction() {
                                        Intent intent = new Intent(getContext(), CashInActivity.class);
                                        startActivity(intent);
                                    }
                                };
                                build.rightButton.setOnClickListener(new ActionClickListener(build, mTopupCallback));
                            }

                            build.show();
                            return;
                        }
                        // The loading dialog stays up across WalletCheckTask and WalletDebitTask,
                        // whose result handlers dismiss it.
                        loadingDialog.show();

                        // phoneNumber serves as the wallet id, and the callback carries this
                        // fragment so that a lost session can show the expiry dialog.
                        walletCheckTask = new WalletCheckTask(phoneNumber, new PaymentCallbackImpl(PaymentDetailFragment.this));
                        walletCheckTask.execute();

                    } else if (!paymentSelected.equalsIgnoreCase("ATM") && !paymentSelected.equalsIgnoreCase("VISA")) {
                        if (paymentSelected.equalsIgnoreCase("CONNECTED")) {

                            if (walletBankCustom != null && walletBankCustom.getCode() != null) {
                                bankCode = walletBankCustom.getCode();
                            } else {
                                bankCode = "";
                            }

                            String strSuppliervalue = "";
                            if (paymentType.equalsIgnoreCase("KPLUS")) {
                                strSuppliervalue = "4";
                            } else if (paymentType.equalsIgnoreCase("VTVCAB")) {
                                strSuppliervalue = "5";
                            } else if (paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                                strSuppliervalue = "6";
                            }

                            if (inquireResponse != null) {
                                try {
                                    if (paymentType.equalsIgnoreCase("PRUDENTIAL"))
                                        mSubject = "{" +
                                                "\"TRANS_RESPONSE_ID\":" + "\"" + "\"" + "," +
                                                "\"RESPONSE_CODE\":" + "\"" + "\"" + "," +
                                                "\"OPTIONS\":" + "\"" + "\"" + "," +
                                                "\"BILL_AMOUNT\":" + "\"" + inquireResponse.getBillAmount() + "\"" + "," +
                                                "\"PAYMENT_CODE\":" + "\"" + inquireResponse.getPaymentCode() + "\"" + "," +
                                                "\"TRANS_REQUEST_ID\":" + "\"" + "\"" + "," +
                                                "\"SERVICE_ID\":" + "\"" + "\"" + "," +
                                                "\"DESCRIPTION\":" + "\"" + "\"" +
                                                "}";
                                    else
                                        mSubject = inquireResponse.toString();
                                } catch (Exception ex) {

                                }
                            }
                            StringBuilder supplierBuilder = AppHelper.newBuilderFromStrings(strSuppliervalue, "#");
                            AppHelper.appendPaymentCode(inquireResponse, supplierBuilder, "#");
                            secureCode = AppHelper.appendTwoStrings(supplierBuilder, supplierValue, "#");
                            // Channel "2" with empty secure code, linked account, gift ids and
                            // device info; walletBankCustom must be non-null here because its code
                            // is read directly.
                            CreateTransactionRequest request = new CreateTransactionRequest(
                                    AppHelper.appendIntAndString(new StringBuilder(), requestSequence, ""),
                                    "VND",
                                    mSubject,
                                    AppHelper.appendLongString(new StringBuilder(), sumAmount, ""),
                                    merchantCodeValue,
                                    walletBankCustom.getCode(),
                                    serviceType,
                                    providerCode,
                                    "2",
                                    "",
                                    "",
                                    "",
                                    "");
                            // connectedFlow true makes a successful reply parse the order data and
                            // start card initialisation or a web payment instead of refreshing
                            // this view.
                            transactionTask = new CreateTransactionTask(request, true);
                            transactionTask.execute();
                        }
                    } else if (bankConnectType.equalsIgnoreCase("1")) {
                        Intent activityIntent = new Intent(getActivity(), BankConnectedActivityAdd.class);
                        activityIntent.putExtra("action",
                                "PAYMENT");
                        activityIntent.putExtra("paymentType",
                                paymentType);
                        activityIntent.putExtra("sumAmount",
                                sumAmount);
                        activityIntent.putExtra("supplierValue", supplierValue);
                        activityIntent.putExtra("supplierName", supplierName);
                        activityIntent.putExtra("merchantOrderId", merchantOrderId);
                        activityIntent.putExtra("transactionId", transactionIdArg);
                        activityIntent.putExtra("bank",
                                bankCode);
                        activityIntent.putExtra("provinceId", provinceId);
                        activityIntent.putExtra("serviceType", serviceType);
                        activityIntent.putExtra("inquirePartnerResponse", inquireResponse);
                        activityIntent.putExtra("createTransactionResponse", createTransactionResponse);
                        activityIntent.putExtra("paymentSelected", paymentSelected);
                        activityIntent.putExtra("fee", fee);
                        activityIntent.putExtra("discountAmount", discountAmount);

                        try {
                            // Tabs come from initResponse; when it is null the exception is
                            // swallowed and the extra is left out.
                            activityIntent.putExtra("tabs", (Serializable) initResponse.getTabs());
                        } catch (Exception ex) {

                        }

                        startActivity(activityIntent);
                    } else {
                        // The remaining card case goes straight to the web payment fragment, which
                        // requires initResponse from the arguments for its redirect URL.
                        Bundle mBundle = AppHelper.createBundleWithPair("action", "PAYMENT");
                        mBundle.putString("serviceType", serviceType);
                        mBundle.putString("paymentType",
                                paymentType);
                        mBundle.putString("paymentSelected", paymentSelected);
                        mBundle.putString("supplierValue", supplierValue);
                        mBundle.putString("supplierName", supplierName);

                        mBundle.putString("urlRedirect", initResponse.getRedirectUrl());
                        mBundle.putString("merchantOrderId", merchantOrderId);
                        mBundle.putString("provinceId", provinceId);
                        mBundle.putInt("sumAmount", (int) sumAmount);
                        mBundle.putInt("discountAmount", discountAmount);
                        mBundle.putSerializable("inquirePartnerResponse", inquireResponse);
                        mBundle.putString("bankCode", bankCode);
                        mBundle.putInt("fee", fee);
                        Fragment fragment = new app.buycard.fragment.TopupWebFragment();
                        fragment.setArguments(mBundle);

                        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.addToBackStack((String) null);
                        fragmentTransaction.add(R.id.fragment, fragment, null);
                        fragmentTransaction.commit();
                    }
                }
            });
            bankNameAtm = (TextView) rootView.findViewById(R.id.tvBankNameAtm);
            bankNameVisa = (TextView) rootView.findViewById(R.id.tvBankNameVisa);
            walletLayout = (LinearLayout) rootView.findViewById(R.id.lnWallet);
            connectLayout = (LinearLayout) rootView.findViewById(R.id.lnCardConnect);
            atmLayout = (LinearLayout) rootView.findViewById(R.id.lnAtm);
            visaLayout = (LinearLayout) rootView.findViewById(R.id.lnVisa);
            rootView.findViewById(R.id.viewSheetSelection);
            TextView activeBalance1 = (TextView) rootView.findViewById(R.id.active_balance1);
            LinearLayout walletLayout1 = (LinearLayout) rootView.findViewById(R.id.lnWallet1);
            LinearLayout connectLayout1 = (LinearLayout) rootView.findViewById(R.id.lnCardConnect1);
            LinearLayout bankConnectDetailLayout1 = (LinearLayout) rootView.findViewById(R.id.lnBankConnectDetail1);
            LinearLayout connectNowLayout1 = (LinearLayout) rootView.findViewById(R.id.lnConnectNow1);
            LinearLayout atmLayout1 = (LinearLayout) rootView.findViewById(R.id.lnAtm1);
            LinearLayout visaLayout1 = (LinearLayout) rootView.findViewById(R.id.lnVisa1);
            bankCodeText = (TextView) rootView.findViewById(R.id.tvBankCode);
            bankAccountText = (TextView) rootView.findViewById(R.id.tvBankAccount);
            bankLogoConnect = (ImageView) rootView.findViewById(R.id.ivBankLogoConnect);
            bankLogoAtm = (ImageView) rootView.findViewById(R.id.ivBankLogoAtm);
            bankLogoVisa = (ImageView) rootView.findViewById(R.id.ivBankLogoVisa);
            giftLayout = (LinearLayout) rootView.findViewById(R.id.lnGiftCode);
            giftDivider = rootView.findViewById(R.id.viewGiftCode);
            unselectGiftText = (TextView) rootView.findViewById(R.id.tvUnSelectGift);
            selectGiftText = (TextView) rootView.findViewById(R.id.tvSelectGift);
            giftAmountText = (TextView) rootView.findViewById(R.id.tvAmountGift);
            // Registering this fragment as the listener routes the controller's replies to
            // onSuccess and onFailure.
            walletBankController = new WalletBankController(getActivity());
            walletBankController.responseListener = this;
            giftCards = new ArrayList<>();
            selectedGiftCards = new ArrayList<>();
            // Created before the order request below because every task shows this dialog in
            // onPreExecute; creating it later would leave it null when the first task starts.
            loadingDialog = new LoadingDialog(getActivity());

            // Shared by most paths, which each set its message and usually its OK action before
            // showing it; this default OK action does nothing.
            MessageDialog okDialog = new MessageDialog(getActivity());
            okDialog.setTitle(getString(R.string.phone_ban_dialog_title));
            ActionCallback mOkCallback = new ActionCallback() {
                @Override
                public void onAction() {
                }
            };
            okDialog.okButton.setOnClickListener(new DialogButtonListener(okDialog, mOkCallback));
            okDialog.setOkText(getString(R.string.dialog_ok_button));
            messageDialog = okDialog;

            ConfirmDialog2 sessionDialog = new ConfirmDialog2(getContext());
            sessionDialog.setTitle(getString(R.string.phone_ban_dialog_title));
            sessionDialog.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
            if (sessionDialog.leftButton != null) {
                sessionDialog.leftButton.setText("Bỏ qua");
            }
            sessionDialog.setRightButtonText(getString(R.string.bus_exceed_choose_accept));
            ActionCallback mSkipCallback = new ActionCallback() {
                @Override
                public void onAction() {
                    Intent intent = new Intent(getContext(), ActivityHome.class);
                    intent.putExtra("sessionTimeOut", true);
                    startActivity(intent);
                }
            };
            sessionDialog.leftButton.setOnClickListener(new ConfirmCancelListener(sessionDialog, mSkipCallback));
            ActionCallback mAcceptCallback = new ActionCallback() {
                @Override
                public void onAction() {
                    Intent intent = new Intent(getContext(), ActivityHome.class);
                    intent.putExtra("sessionTimeOut", true);
                    startActivity(intent);
                }
            };
            sessionDialog.rightButton.setOnClickListener(new ActionClickListener(sessionDialog, mAcceptCallback));

            // Non-cancelable contact dialog used for pending outcomes: the negative button goes
            // home with a cleared task, and the positive one opens the dialer with the support
            // number.
            ConfirmDialog3 contact = new ConfirmDialog3(getActivity());
            contact.setCancelable(false);
            contact.setTitle((CharSequence) getResources().getString(R.string.phone_ban_dialog_title));
            if (contact.negativeButton != null) {
                contact.negativeButton.setText("Bỏ qua");
            }
            if (contact.positiveButton != null) {
                contact.positiveButton.setText("Liên hệ");
                contact.positiveButton.setVisibility(View.VISIBLE);
            }
            ActionCallback mHomeCallback = new ActionCallback() {
                @Override
                public void onAction() {
                    loadingDialog.dismiss();
                    Intent intent = new Intent(getActivity(), ActivityHome.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            };
            contact.negativeButton.setOnClickListener(new ConfirmNegativeListener(contact, mHomeCallback));
            ActionCallback mDialCallback = new ActionCallback() {
                @Override
                public void onAction() {
                    Intent intent = AppHelper.newIntentAfterCall(loadingDialog, "android.intent.action.DIAL");
                    intent.setData(Uri.parse("tel:18000000"));
                    startActivity(intent);
                }
            };
            contact.positiveButton.setOnClickListener(new ConfirmPositiveListener(contact, mDialCallback));
            contactDialog = contact;

            // Same options rule as submitPayment: fixed JSON for PFE, inquireResponse.toString()
            // otherwise, empty on a missing response or on an exception.
            String strOptions;
            if (inquireResponse != null) {
                try {
                    if (paymentType.equalsIgnoreCase("PRUDENTIAL"))
                        strOptions = "{" +
                                "\"TRANS_RESPONSE_ID\":" + "\"" + "\"" + "," +
                                "\"RESPONSE_CODE\":" + "\"" + "\"" + "," +
                                "\"OPTIONS\":" + "\"" + "\"" + "," +
                                "\"BILL_AMOUNT\":" + "\"" + inquireResponse.getBillAmount() + "\"" + "," +
                                "\"PAYMENT_CODE\":" + "\"" + inquireResponse.getPaymentCode() + "\"" + "," +
                                "\"TRANS_REQUEST_ID\":" + "\"" + "\"" + "," +
                                "\"SERVICE_ID\":" + "\"" + "\"" + "," +
                                "\"DESCRIPTION\":" + "\"" + "\"" +
                                "}";
                    else
                        strOptions = inquireResponse.toString();
                } catch (Exception ex) {
                    strOptions = "";
                }
            } else {
                strOptions = "";
            }
            // Without a passed-in order response a new order is created now, and its reply calls
            // refreshPaymentView; otherwise the view is drawn straight away.
            if (createTransactionResponse == null) {
                if (walletBankCustom != null && walletBankCustom.getCode() != null) {
                    bankCode = walletBankCustom.getCode();
                } else {
                    bankCode = "";
                }
                String strSuppliervalue = "";
                if (paymentType.equalsIgnoreCase("KPLUS")) {
                    strSuppliervalue = "4";
                } else if (paymentType.equalsIgnoreCase("VTVCAB")) {
                    strSuppliervalue = "5";
                } else if (paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                    strSuppliervalue = "6";
                }
                // secureCode is built as the supplier digit, payment code and supplierValue, each
                // followed by '#'.
                StringBuilder supplierBuilder = AppHelper.newBuilderFromStrings(strSuppliervalue, "#");
                AppHelper.appendPaymentCode(inquireResponse, supplierBuilder, "#");
                secureCode = AppHelper.appendTwoStrings(supplierBuilder, supplierValue, "#");
                createRequest = new CreateTransactionRequest(
                        AppHelper.appendIntAndString(new StringBuilder(), requestSequence, ""),
                        "VND",
                        strOptions,
                        AppHelper.appendLongString(new StringBuilder(), sumAmount, ""),
                        merchantCodeValue,
                        bankCode,
                        serviceType,
                        providerCode,
                        AppHelper.appendIntAndString(new StringBuilder(), channelId, ""),
                        secureCode,
                        linkedAccount,
                        giftCardIds,
                        deviceInfo);
                transactionTask = new CreateTransactionTask(createRequest, false);
                transactionTask.execute();
            } else {
                refreshPaymentView();
            }

            // Each tap builds a new sheet from the current giftCards; the callback toggles one
            // card and updates giftAmount and the totals.
            selectGiftText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    giftSheet = GiftCardSheet.newInstance(giftCards, new GiftCardSheet.GiftCardSheetCallback() {
                        @Override
                        public void onGiftCardSelected(GiftCard card) {
                            Logger.logMessage(TAG, Logger.LogCategory.UI,
                                    AppHelper.newBuilderFromString("=====").append(card.getId()).append("=====").append(card.getValue())
                                            .toString());
                            long itemValue;
                            // Percent cards give valuePercent × (sumAmount - discountAmount),
                            // capped at valueMax: 0.1 × (200000 - 20000) = 18000, capped to 15000
                            // if the max is 15000. Fixed cards give getValue().
                            if (card.getValuePercent() > 0.0F) {
                                float purchaseAmount = sumAmount - discountAmount;
                                float percentValue = card.getValuePercent() * purchaseAmount;
                                if (percentValue > card.getValueMax()) {
                                    itemValue = card.getValueMax();
                                } else {
                                    itemValue = (long) percentValue;
                                }
                            } else {
                                itemValue = card.getValue();
                            }
                            long newGiftAmount;
                            // Removal happens only when the list already holds the card (by
                            // GiftCard.equals) and the card reports itself unselected; every other
                            // case adds it again.
                            if (selectedGiftCards.contains(card) && !card.isSelected()) {
                                selectedGiftCards.remove(card);
                                newGiftAmount = giftAmount - itemValue;
                            } else {
                                selectedGiftCards.add(card);
                                newGiftAmount = giftAmount + itemValue;
                            }
                            // The long sum is cast to int for the shared field.
                            giftAmount = (int) newGiftAmount;
                            // The shown total is clamped at zero: sum 50000, no discount and gifts
                            // of 60000 display 0.
                            if (selectedGiftCards != null && selectedGiftCards.size() > 0) {
                                sumAmountText.setText(AppHelper.appendFormattedNumberToString(moneyFormat,
                                        (sumAmount - discountAmount - giftAmount) >= 0 ? (sumAmount - discountAmount - giftAmount) : 0L,
                                        new StringBuilder(), "đ"));
                                giftAmountText.setText(AppHelper.appendFormattedNumberToString(moneyFormat, giftAmount, new StringBuilder(), "đ"));
                                giftAmountText.setVisibility(View.VISIBLE);
                                unselectGiftText.setVisibility(View.VISIBLE);
                                selectGiftText.setVisibility(View.GONE);
                            } else {
                                giftAmount = 0;
                                sumAmountText.setText(AppHelper.appendFormattedNumberToString(moneyFormat,
                                        (sumAmount - discountAmount - giftAmount) >= 0 ? (sumAmount - discountAmount - giftAmount) : 0L,
                                        new StringBuilder(), "đ"));
                                giftAmountText.setText(AppHelper.appendFormattedNumberToString(moneyFormat, giftAmount, new StringBuilder(), "đ"));
                                giftAmountText.setVisibility(View.GONE);
                                unselectGiftText.setVisibility(View.GONE);
                                selectGiftText.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    // The sheet is shown only while the fragment is attached, since it needs the
                    // activity's fragment manager.
                    if (isAdded()) {
                        giftSheet.show(getActivity().getSupportFragmentManager(), "mGiftCardBottomSheetFragment");
                    }
                }
            });
            // Clears the selection flags on the offered cards, the global selectedGift, the
            // selected list and giftAmount, then restores the plain total.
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
                    giftAmount = 0;
                    sumAmountText.setText(AppHelper.appendFormattedNumberToString(moneyFormat,
                            (sumAmount - discountAmount - giftAmount) >= 0 ? (sumAmount - discountAmount - giftAmount) : 0L,
                            new StringBuilder(), "đ"));
                    giftAmountText.setText(AppHelper.appendFormattedNumberToString(moneyFormat, giftAmount, new StringBuilder(), "đ"));
                    giftAmountText.setVisibility(View.GONE);
                    unselectGiftText.setVisibility(View.GONE);
                    selectGiftText.setVisibility(View.VISIBLE);
                }
            });
            // Builds the agreement text as HTML with two inline links; both branches use the same
            // pieces, and only the API N and later one passes explicit flags.
            TextView agreementView = (TextView) rootView.findViewById(R.id.agreementTextview);
            agreementText = agreementView;
            Spanned spanned;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                agreementView.setMovementMethod(LinkMovementMethod.getInstance());
                String agreement = getResources().getString(R.string.agreement_payment);
                Object[] links = new Object[2];
                links[0] = AppHelper.appendResourceStringWithSuffix(getResources(), R.string.term_of_service_fenbeno,
                        AppHelper.newBuilderFromString("<font color=#057aff><a href='paywallet://help.payment.example/bill/help/dieukhoan'>"),
                        "</a></font>");
                links[1] = AppHelper.appendResourceString(getResources(), R.string.policy_fenbeno,
                        AppHelper.newBuilderFromString("<font color=#057aff><a href='paywallet://help.payment.example/bill/help/chinhsachquyenriengtu'>"));
                spanned = AppHelper.formatHtmlWithFlags(agreement, links, new StringBuilder(), "</a></font> của PayWallet", 0);
            } else {
                agreementView.setMovementMethod(LinkMovementMethod.getInstance());
                String agreement = getResources().getString(R.string.agreement_payment);
                Object[] links = new Object[2];
                links[0] = AppHelper.appendResourceStringWithSuffix(getResources(), R.string.term_of_service_fenbeno,
                        AppHelper.newBuilderFromString("<font color=#057aff><a href='paywallet://help.payment.example/bill/help/dieukhoan'>"),
                        "</a></font>");
                links[1] = AppHelper.appendResourceString(getResources(), R.string.policy_fenbeno,
                        AppHelper.newBuilderFromString("<font color=#057aff><a href='paywallet://help.payment.example/bill/help/chinhsachquyenriengtu'>"));
                spanned = AppHelper.formatHtml(agreement, links, new StringBuilder(), "</a></font> của PayWallet");
            }
            agreementText.setText(spanned);
        }
        return rootView;
    }

    /**
     * Handles the controller replies for the gift card list, the gift-card debit and the confirm
     * request; the activity must be a BaseActivity because it is cast to hide the progress dialog.
     */
    @Override
    public void onSuccess(int requestID, ApiRequest request, Response2 response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        // Gift card list: only cards with status 1 are offered, and the row is shown only if at
        // least one is kept.
        if (request.equals(ApiEndpoint.GET_GIFT_CARD_LIST)) {
            Gson parser = new Gson();
            if (response.data != null) {
                ListGiftCard listGift = parser.fromJson(response.data.toString(), ListGiftCard.class);
                AppConstants.giftCards = new ArrayList<>();
                AppConstants.giftCards = listGift.getListGiftCard();
                Logger.logMessage(TAG, Logger.LogCategory.UI, AppHelper.newBuilderFromString("===").append(listGift.toString()).toString());

                // A non-empty list returns here even when none of its cards has status 1, leaving
                // the row's visibility unchanged; only an empty list or missing data reaches the
                // hide below.
                if (AppConstants.giftCards.size() > 0) {
                    giftCards = new ArrayList<>();
                    for (GiftCard item : AppConstants.giftCards) {
                        GiftCard card = new GiftCard(item.getId(), item.getPhoneNumber(), item.getName(), item.getStatus(), item.getCreateDate(),
                                item.getLastUpdate(), item.getValue(), item.getTitle(), item.getDescription());
                        if (card.getStatus() == 1) {
                            giftCards.add(card);
                        }
                    }
                    if (giftCards != null && giftCards.size() > 0) {
                        giftLayout.setVisibility(View.VISIBLE);
                        giftDivider.setVisibility(View.VISIBLE);
                    }
                    return;
                }
            }
            giftLayout.setVisibility(View.GONE);
            giftDivider.setVisibility(View.GONE);

        } else if (request.equals(ApiEndpoint.DEBIT_ACCOUNT_USING_GIFT_CARD)) {

            // Gift-card debit reply: an OTP id means the user must confirm by OTP; no OTP id means
            // the bill is settled at once through processBillPayment.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            Gson parser = new Gson();
            if (response.data != null) {
                giftResponse = parser.fromJson(response.data.toString(), DebitUsingGiftCardResponse.class);
                Logger.logMessage(TAG, Logger.LogCategory.UI, AppHelper.newBuilderFromString("===vao==").append(giftResponse.toString()).toString());

                // The OTP id and transaction id are copied into giftRequest so that the OTP
                // fragment can complete the same debit.
                if (giftResponse != null && giftResponse.getOtpId() != null && !giftResponse.getOtpId().equalsIgnoreCase("")) {
                    giftRequest.setOtpId(giftResponse.getOtpId());
                    giftRequest.setReferenceTransactionId(giftResponse.getTransactionId());

                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("debitUsingGiftCardRequest", giftRequest);
                    mBundle.putSerializable("inquirePartnerResponse", inquireResponse);
                    mBundle.putString("supplierValue", supplierValue);
                    mBundle.putString("provinceId", provinceId);
                    mBundle.putString("paymentType", paymentType);
                    mBundle.putString("serviceType", serviceType);
                    mBundle.putInt("sumAmountGiftCard", giftAmount);

                    Fragment fragment = new OtpInputFragment();
                    fragment.setArguments(mBundle);

                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.addToBackStack((String) null);
                    fragmentTransaction.add(R.id.fragment, fragment, null);
                    fragmentTransaction.commit();
                } else {
                    // The content text names the service for the three recognised types, and the
                    // digit follows the same "4", "5", "6" mapping used elsewhere.
                    String content;
                    String strSuppliervalue;
                    if (paymentType.equalsIgnoreCase("KPLUS")) {
                        content = AppHelper.newBuilderFromString("Thanh toán dịch vụ K+ với mã KH ").append(inquireResponse.getPaymentCode()).toString();
                        strSuppliervalue = "4";
                    } else if (paymentType.equalsIgnoreCase("VTVCAB")) {
                        content = AppHelper.newBuilderFromString("Thanh toán dịch vụ VTVCAB với mã KH ").append(inquireResponse.getPaymentCode()).toString();
                        strSuppliervalue = "5";
                    } else if (paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                        content = AppHelper.newBuilderFromString("Thanh toán dịch vụ PRUDENTIAL với mã KH ").append(inquireResponse.getPaymentCode()).toString();
                        strSuppliervalue = "6";
                    } else {
                        content = "Thanh toán";
                        strSuppliervalue = "";
                    }
                    StringBuilder supplierBuilder = AppHelper.newBuilderFromStrings(strSuppliervalue, "#");
                    AppHelper.appendPaymentCode(inquireResponse, supplierBuilder, "#");
                    // The visible part is "<digit>#<payment code>#<supplierValue>#" followed by
                    // referenceTransactionId through the helper.
                    String debitCode = AppHelper.appendThreeAndReturn(supplierBuilder.append(supplierValue).append("#"),
                            referenceTransactionId, "#", "");
                    // A random UUID gives every debit request its own id, and the gift-card
                    // debit's transaction id is carried along so that the confirm step can refer
                    // to it.
                    DebitRequest debitRequest = new DebitRequest(AppHelper.appendIntAndString(new StringBuilder(), requestSequence, ""),
                            "debitWithDiscount",
                            "1.1.0",
                            "",
                            "" + inquireResponse.getBillAmount(),
                            debitCode,
                            content,
                            UUID.randomUUID().toString(),
                            giftResponse.getTransactionId(),
                            "",
                            "",
                            "",
                            inquireResponse.getPaymentCode(),
                            serviceType);

                    // Hands the settlement to processBillPayment with the wallet type string and
                    // the request just built.
                    processBillPayment(inquireResponse, "VNPT_WALLET", debitRequest);
                }
            }
        } else if (request.equals(ApiEndpoint.CONFIRM_DEBIT_USING_GIFT_CARD)) {
            // Confirm reply: otpStatus "1" shows success for one second and then reloads the
            // balance with isSuccess true, which opens the success screen; any other status shows
            // the pending dialog and reloads without it.
            if (otpStatus.equalsIgnoreCase("1")) {
                final MessageDialog2 successDialog = new MessageDialog2(getActivity());
                successDialog.setMessage("Giao dịch thành công!");
                // The success dialog is shown on the ticks and dismissed in onFinish before the
                // balance task starts.
                new CountDownTimer(1000L, 500L) {
                    @Override
                    public void onFinish() {
                        successDialog.dismiss();
                        balanceTask = new WalletBalanceTask(phoneNumber, true);
                        balanceTask.execute();
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                        successDialog.show();
                    }
                }.start();
            } else {
                MessageDialog pendingDialog = new MessageDialog(getActivity());
                if (pendingDialog.okButton != null) {
                    pendingDialog.okButton.setText("Bỏ qua");
                    pendingDialog.okButton.setVisibility(View.VISIBLE);
                }
                pendingDialog.setTitle(getString(R.string.app_name));
                pendingDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                ActionCallback mExitCallback = new ActionCallback() {
                    @Override
                    public void onAction() {
                        balanceTask = new WalletBalanceTask(phoneNumber, false);
                        balanceTask.execute();
                    }
                };
                pendingDialog.okButton.setOnClickListener(new DialogButtonListener(pendingDialog,
                        mExitCallback));
                pendingDialog.show();
            }
        }

    }

    /**
     * Does nothing beyond hiding the progress dialog when there is no response; otherwise
     * giftStatus decides which failure is being handled.
     */
    @Override
    public void onFailure(int requestID, BaseController.ErrorCode error, Response2 response) {

        ((BaseActivity) getActivity()).showProgressDialog(false);
        if (response != null) {
            MessageDialog errorDialog;
            ActionCallback mExitCallback;
            // Gift-card debit failure: shows the message mapped from the error code, or the busy
            // message when none is mapped.
            if (giftStatus.equals(ApiEndpoint.DEBIT_ACCOUNT_USING_GIFT_CARD)) {
                errorDialog = new MessageDialog(getActivity());
                if (errorDialog.okButton != null) {
                    errorDialog.okButton.setText("Bỏ qua");
                    errorDialog.okButton.setVisibility(View.VISIBLE);
                }
                errorDialog.setTitle(getString(R.string.app_name));
                errorDialog.setMessage(AppConstants.mainResponseMessages.get(response.errorCode) == null ?
                        "Hệ thống đang bận, vui lòng thử lại!"
                        : AppConstants.mainResponseMessages.get(response.errorCode));
                mExitCallback = new ActionCallback() {
                    @Override
                    public void onAction() {
                    }
                };
            } else {
                // A failure of any request other than the debit or the confirm hides the gift card
                // row and ends here.
                if (!giftStatus.equals(ApiEndpoint.CONFIRM_DEBIT_USING_GIFT_CARD)) {
                    giftLayout.setVisibility(View.GONE);
                    giftDivider.setVisibility(View.GONE);
                    return;
                }
                // Confirm failure: otpStatus "1" means the bill was settled, so the message is
                // pending rather than failed; both cases reload the balance.
                if (otpStatus.equalsIgnoreCase("1")) {
                    errorDialog = new MessageDialog(getActivity());
                    if (errorDialog.okButton != null) {
                        errorDialog.okButton.setText("Bỏ qua");
                        errorDialog.okButton.setVisibility(View.VISIBLE);
                    }
                    errorDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                    errorDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                    mExitCallback = new ActionCallback() {
                        @Override
                        public void onAction() {
                            balanceTask = new WalletBalanceTask(phoneNumber, false);
                            balanceTask.execute();
                        }
                    };
                } else {
                    errorDialog = new MessageDialog(getActivity());
                    if (errorDialog.okButton != null) {
                        errorDialog.okButton.setText("Bỏ qua");
                        errorDialog.okButton.setVisibility(View.VISIBLE);
                    }
                    errorDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                    errorDialog.setMessage("Giao dịch thất bại, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                    mExitCallback = new ActionCallback() {
                        @Override
                        public void onAction() {
                            balanceTask = new WalletBalanceTask(phoneNumber, false);
                            balanceTask.execute();
                        }
                    };
                }
            }
            // Shared tail: every dialog built above gets its OK action here and is shown.
            errorDialog.okButton.setOnClickListener(new DialogButtonListener(errorDialog, mExitCallback));
            errorDialog.show();
        }
    }

    /**
     * Records the transaction, settles the bill and confirms the debit in that order, waiting on
     * each task with get(); the outcome becomes status "1", "2" or "3" and goes to the controller
     * when gift cards are used, or to DebitConfirmTask otherwise.
     */
    public void processBillPayment(InquirePartnerResponse partnerResponse,
                                   String walletType,
                                   DebitRequest debitRequest) {
        boolean bTopupSuccess;
        boolean bTopupFail;

        // With no bill amount nothing is recorded or settled, and both flags end false, which maps
        // to status "3".
        if (partnerResponse.getBillAmount() != null) {
            TransactionBean bean = new TransactionBean(
                    "2",
                    debitRequest.getReferenceTransactionId(),
                    AppHelper.appendTwoStrings(new StringBuilder(), merchantCodeValue, ""),
                    "VND",
                    "Thanh toan hoa don khac",
                    partnerResponse.getBillAmount(),
                    "0",
                    "1",
                    serviceType,
                    provinceId,
                    provinceId,
                    "",
                    partnerResponse.getBillAmount(),
                    partnerResponse.getPaymentCode(),
                    "",
                    "");
            // get() waits for the record task to return its result before deciding whether to
            // settle the bill.
            TransactionRecordTask task = new TransactionRecordTask(bean);
            TopupResponse topupBillResponse = null;
            Result result;
            try {
                result = task.execute().get();
            } catch (InterruptedException e) {
                e.printStackTrace();
                result = null;
            } catch (ExecutionException e) {
                e.printStackTrace();
                result = null;
            }
            // Settlement runs only when the record came back with "00"; its transaction id is
            // passed to ReliefDebtTask.
            if (result != null && result.getErrorCode().equalsIgnoreCase("00")) {
                Log.e("DEVLOGG", "====gach no==== ");
                // Arguments in order: provinceId, payment code, serviceType, "", bill amount, the
                // record's transaction id, "" and the wallet type; the first three are trimmed by
                // the task.
                ReliefDebtTask reliefDebtTask = new ReliefDebtTask(
                        provinceId,
                        partnerResponse.getPaymentCode(),
                        serviceType,
                        "",
                        partnerResponse.getBillAmount(),
                        result.getTransactionId(),
                        "",
                        walletType);
                try {
                    topupBillResponse = reliefDebtTask.execute().get();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }

                // "00" is settled (status "1"), "98" is a timeout (status "2"), and any other code
                // is a failure (status "3").
                if (topupBillResponse != null) {
                    if (topupBillResponse.getResponseCode().equalsIgnoreCase("00")) {
                        Log.e("DEVLOG", AppHelper.newBuilderFromString("====GACH NO THANH CONG ").append(topupBillResponse.getTransRequestId()).toString());
                        bTopupSuccess = true;
                        bTopupFail = false;
                    } else if (!topupBillResponse.getResponseCode().equalsIgnoreCase("98")) {
                        Log.e("DEVLOG", "====GACH NO THAT BAI ");
                        bTopupSuccess = false;
                        bTopupFail = false;
                    } else {
                        Log.e("DEVLOG", "====GACH NO TIME OUT ");
                        bTopupSuccess = false;
                        bTopupFail = true;
                    }
                } else {
                    // No settlement answer is treated like a timeout, since the bill may still
                    // have been settled.
                    bTopupSuccess = false;
                    bTopupFail = true;
                }
            } else {
                // A failed record means settlement was never tried, so it maps to status "3".
                bTopupSuccess = false;
                bTopupFail = false;
            }
        } else {
            Log.e("DEVLOG", "====GACH NO THAT BAI ");
            bTopupSuccess = false;
            bTopupFail = false;
        }

        // With gift cards the confirm goes through WalletBankController, and its reply comes back
        // through onSuccess or onFailure, which read otpStatus.
        if (giftAmount > 0) {
            if (bTopupSuccess) {
                loadingDialog.dismiss();
                otpStatus = "1";
            } else {
                loadingDialog.dismiss();
                if (bTopupFail) {
                    otpStatus = "2";
                } else {
                    otpStatus = "3";
                }
            }

            // Offline, the confirm is not sent and only the network message is shown.
            if (NetworkUtils.isConnected(getActivity())) {
                ((BaseActivity) getActivity()).showProgressDialog(true);
                // Set before the call so that onFailure recognises a failure of this confirm.
                giftStatus = ApiEndpoint.CONFIRM_DEBIT_USING_GIFT_CARD;
                String debitTypeValue;
                // Maps the provider code to the same digit as elsewhere (PFE gives "6"); the
                // provider id must be non-null, since a switch on a null String throws.
                switch (debitRequest.getServiceProviderId()) {
                    case "VTVCAB":
                        debitTypeValue = "5";
                        break;
                    case "PFE":
                        debitTypeValue = "6";
                        break;
                    case "KPLUS":
                        debitTypeValue = "4";
                        break;
                    default:
                        debitTypeValue = "";
                        break;
                }

                // The visible part is "<digit>#<hold id>#<supplierValue>#" followed by
                // referenceTransactionId through the helper.
                String debitTypeString = AppHelper.appendThreeAndReturn(
                        AppHelper.newBuilderFromStrings(debitTypeValue, "#").append(debitRequest.getHoldId()).append("#").append(supplierValue).append("#"),
                        referenceTransactionId, "#", "");
                walletBankController.debitWallet(
                        "CONFIRM",
                        "2.0.0",
                        requestSequence,
                        debitRequest.getReferenceTransactionId(),
                        otpStatus,
                        debitTypeString,
                        giftStatus);

            } else {

                // A new dialog is built here, so the shared messageDialog keeps its current state.
                MessageDialog networkDialog = new MessageDialog(getActivity());
                networkDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                networkDialog.setMessage(getString(R.string.str_network));
                ActionCallback mOkCallback = new ActionCallback() {
                    @Override
                    public void onAction() {
                    }
                };
                networkDialog.okButton.setOnClickListener(new DialogButtonListener(networkDialog, mOkCallback));
                networkDialog.setOkText(getString(R.string.dialog_ok_button));
                networkDialog.show();

            }
        } else {
            // No gift card in use
            if (bTopupSuccess) {
                loadingDialog.dismiss();
                new DebitConfirmTask(debitRequest, "1").execute();
            } else {
                loadingDialog.dismiss();
                if (bTopupFail) {
                    new DebitConfirmTask(debitRequest, "2").execute();
                } else {
                    new DebitConfirmTask(debitRequest, "3").execute();
                }
            }
        }


    }

    /**
     * Draws the chosen funding method, recomputes fee and total, and applies the globally selected
     * gift once; it runs after each order reply, after a cash-in return, and directly from
     * onCreateView when an order response was passed in.
     */
    public final void refreshPaymentView() {
        if (!paymentSelected.equalsIgnoreCase("WALLET")) {
            giftLayout.setVisibility(View.GONE);
            giftDivider.setVisibility(View.GONE);
        }
        // Wallet: the gift row and the low-balance check apply only to a logged-in session.
        if (paymentSelected.equalsIgnoreCase("WALLET")) {

            walletLayout.setVisibility(View.VISIBLE);
            connectLayout.setVisibility(View.GONE);
            atmLayout.setVisibility(View.GONE);
            visaLayout.setVisibility(View.GONE);
            feeText = "Miễn phí";
            if (SessionManager2.getInstance(getActivity()).isLoggedIn()) {
                // Cached vouchers are filtered at once; without a cache the list is fetched by
                // VoucherListTask, which applies the same filter, or the row is hidden when
                // offline.
                if (AppConstants.myVouchers != null) {
                    giftCards = new ArrayList<>();
                    voucherTotal = 0;
                    for (MyVoucherDetail itemGlobal : AppConstants.myVouchers) {
                        // The copy is used only for matching by service code and status; the gift
                        // card itself is built from the cached entry.
                        MyVoucherDetail item = new MyVoucherDetail(itemGlobal.getId(),
                                itemGlobal.getAccountId(), itemGlobal.getAccountType(), itemGlobal.getVoucherCode(), itemGlobal.getVoucherConfigId(),
                                itemGlobal.getServiceCode(), itemGlobal.getCreateDate(), itemGlobal.getExpiredDate(), itemGlobal.getStatus(),
                                itemGlobal.getVoucherValue(), itemGlobal.getVoucherShareId(), itemGlobal.getVoucherConfigDetailId(),
                                itemGlobal.getVoucherValueFixed(), itemGlobal.getVoucherValuePercent(), itemGlobal.getVoucherValueMax(),
                                itemGlobal.getDescription(), itemGlobal.getImage(), itemGlobal.getTitle());
                        // Only ACTIVE vouchers matching this service become gift cards. As in
                        // VoucherListTask, the GiftCard gets the percent and max values too.
                        if (AppUtils.matchesService(item.getServiceCode(), serviceType, providerCode) && item.getStatus().equalsIgnoreCase("ACTIVE")) {
                            GiftCard gift = new GiftCard(itemGlobal.getId(), "", itemGlobal.getTitle(), 1, itemGlobal.getCreateDate(),
                                    itemGlobal.getExpiredDate(), itemGlobal.getVoucherValueFixed(), itemGlobal.getTitle(), itemGlobal.getDescription(),
                                    itemGlobal.getVoucherValuePercent(), itemGlobal.getVoucherValueMax());
                            giftCards.add(gift);
                            try {
                                // Adds getValue() of each matching card, for example 10000 + 5000
                                // = 15000; a value that throws is skipped.
                                voucherTotal = voucherTotal + gift.getValue();
                            } catch (Exception ex) {

                            }
                        }
                    }
                    // The row is visible only when at least one voucher matched.
                    if (giftCards != null && giftCards.size() > 0) {
                        giftLayout.setVisibility(View.VISIBLE);
                        giftDivider.setVisibility(View.VISIBLE);
                    } else {
                        giftLayout.setVisibility(View.GONE);
                        giftDivider.setVisibility(View.GONE);
                    }
                } else {
                    if (NetworkUtils.isConnected(getActivity())) {
                        new VoucherListTask().execute();
                    } else {
                        giftLayout.setVisibility(View.GONE);
                        giftDivider.setVisibility(View.GONE);
                        messageDialog.setMessage(getString(R.string.str_network));
                        messageDialog.show();
                    }
                }
                // The check uses sumAmount - voucherTotal, for example 100000 - 15000 = 85000;
                // when the helper reports the balance below that, the warning with its top-up link
                // appears and continue is disabled.
                if (WalletUtils.isBalanceBelowLimit(getActivity(), sumAmount - voucherTotal)) {
                    warningLayout.setVisibility(View.VISIBLE);
                    continueButton.setBackgroundResource(R.drawable.ripple_effect_button_disable);
                    continueButton.setClickable(false);

                } else {
                    warningLayout.setVisibility(View.GONE);
                    continueButton.setBackgroundResource(R.drawable.ripple_effect_button_share);
                    continueButton.setClickable(true);
                }


            }


            // The empty listener makes the row consume its taps without doing anything.
            giftLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        } else if (paymentSelected.equalsIgnoreCase("CONNECTED")) {
            // Linked account: shows its code and masked card number and loads a logo whose URL is
            // built from the bank code, with a placeholder while loading or when the image is
            // missing.
            bankCodeText.setText(walletBankCustom.getCode());
            bankAccountText.setText(AppUtils.maskLastDigits(walletBankCustom.getCardNumber()));
            String imgDataConnect = AppHelper.appendBankCode(walletBankCustom,
                    new StringBuilder().append("https://img.payment.example/img_app/thumbnail_bank/"), ".png");
            Glide.with(getActivity()).load(imgDataConnect).placeholder(R.drawable.icon_nobank)
                    .centerCrop()
                    .dontAnimate()
                    .into(bankLogoConnect);
            walletLayout.setVisibility(View.GONE);
            connectLayout.setVisibility(View.VISIBLE);
            atmLayout.setVisibility(View.GONE);
            visaLayout.setVisibility(View.GONE);
            feeText = "Miễn phí";
        } else if (paymentSelected.equalsIgnoreCase("ATM")) {
            // Card methods show bankCode as the name and load the logo built from it in the same
            // way.
            bankNameAtm.setText(bankCode);
            walletLayout.setVisibility(View.GONE);
            connectLayout.setVisibility(View.GONE);
            atmLayout.setVisibility(View.VISIBLE);
            visaLayout.setVisibility(View.GONE);
            feeText = "Miễn phí";

            String imgDataAtm = AppHelper.appendTwoStrings(AppHelper.newBuilderFromString("https://img.payment.example/img_app/thumbnail_bank/"), bankCode, ".png");
            Glide.with(getActivity()).load(imgDataAtm).placeholder(R.drawable.icon_nobank)
                    .centerCrop()
                    .dontAnimate()
                    .into(bankLogoAtm);
        } else if (paymentSelected.equalsIgnoreCase("VISA")) {
            bankNameVisa.setText(bankCode);
            walletLayout.setVisibility(View.GONE);
            connectLayout.setVisibility(View.GONE);
            atmLayout.setVisibility(View.GONE);
            visaLayout.setVisibility(View.VISIBLE);
            feeText = "Miễn phí";
            String imgDataVisa = AppHelper.appendTwoStrings(AppHelper.newBuilderFromString("https://img.payment.example/img_app/thumbnail_bank/"), bankCode, ".png");
            Glide.with(getActivity()).load(imgDataVisa).placeholder(R.drawable.icon_nobank)
                    .centerCrop()
                    .dontAnimate()
                    .into(bankLogoVisa);
        }

        // Free only when no fee is held and the order response has no fee or "0"; otherwise the
        // label comes from the fee percent and the fee from the response, and a parse failure
        // keeps the old fee.
        if (fee == 0 && (createTransactionResponse == null || createTransactionResponse.getFee() == null
                || createTransactionResponse.getFee().equalsIgnoreCase("0"))) {
            feeText = "Miễn phí";
            fee = 0;
        } else {
            feeText = createTransactionResponse.getFeePercent();
            try {
                fee = Integer.parseInt(createTransactionResponse.getFee());
            } catch (Exception ex) {

            }

        }


        // The server's final amount wins when present; otherwise the total is sumAmount -
        // discountAmount + fee, for example 200000 - 20000 + 3300 = 183300.
        if (createTransactionResponse != null && createTransactionResponse.getFinalAmount() != null) {
            sumAmountText.setText(AppHelper.appendFormattedNumberToString(moneyFormat, Integer.parseInt(createTransactionResponse.getFinalAmount()), new StringBuilder(), "đ"));
        } else {
            sumAmountText.setText(AppHelper.appendFormattedNumberToString(moneyFormat, sumAmount - discountAmount + fee, new StringBuilder(), "đ"));
        }

        // A gift chosen on an earlier screen is added once per fragment through giftApplied, using
        // the same value rule and display as the gift sheet callback, and its total replaces the
        // one set just above.
        if (paymentSelected.equalsIgnoreCase("WALLET") && giftApplied == false) {

            GiftCard item = AppConstants.selectedGift;
            if (item != null) {
                giftApplied = true;

                long itemValue;
                if (item.getValuePercent() > 0) {
                    float purchase_amount = sumAmount - discountAmount;
                    float percent_value = item.getValuePercent() * purchase_amount;
                    if (percent_value > item.getValueMax()) {
                        itemValue = item.getValueMax();
                    } else {
                        itemValue = (long) percent_value;
                    }
                } else {
                    itemValue = item.getValue();
                }

                if (selectedGiftCards.contains(item) && !item.isSelected()) {
                    selectedGiftCards.remove(item);
                    giftAmount = (int) (giftAmount - itemValue);
                } else {
                    selectedGiftCards.add(item);
                    giftAmount = (int) (giftAmount + itemValue);
                }

                if (selectedGiftCards != null && selectedGiftCards.size() > 0) {
                    sumAmountText.setText(AppHelper.appendFormattedNumberToString(moneyFormat,
                            (sumAmount - discountAmount - giftAmount) < 0 ? 0 : (sumAmount - discountAmount - giftAmount),
                            new StringBuilder(), "đ"));
                    giftAmountText.setText(AppHelper.appendFormattedNumberToString(moneyFormat, giftAmount, new StringBuilder(), "đ"));
                    giftAmountText.setVisibility(View.VISIBLE);
                    unselectGiftText.setVisibility(View.VISIBLE);
                    selectGiftText.setVisibility(View.GONE);

                } else {
                    giftAmount = 0;
                    sumAmountText.setText(AppHelper.appendFormattedNumberToString(moneyFormat,
                            (sumAmount - discountAmount - giftAmount) < 0 ? 0 : (sumAmount - discountAmount - giftAmount),
                            new StringBuilder(), "đ"));
                    giftAmountText.setText(AppHelper.appendFormattedNumberToString(moneyFormat, giftAmount,
                            new StringBuilder(), "đ"));
                    giftAmountText.setVisibility(View.GONE);
                    unselectGiftText.setVisibility(View.GONE);
                    selectGiftText.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    /**
     * Stores the finished callbackUrl record in the local transaction database and returns what
     * addTransaction reports, logging it as well.
     */
    public long saveTransaction(String callbackUrl) {
        long result = new TransactionDbHelper(getActivity()).addTransaction(callbackUrl);
        AppHelper.logStringLong("===========: ", result, "devlog");
        return result;
    }

    /**
     * Loads the wallet identity before onCreateView runs, so that the first order request already
     * has the merchant code, sequence and device info.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        balanceHelper = SessionManager2.getInstance(getActivity());
        // The user id becomes the merchant code only for a logged-in session; otherwise it stays
        // "0".
        if (SessionManager2.getInstance(getActivity()).isLoggedIn()) {
            merchantCodeValue = balanceHelper.getUserId();
        }
        phoneNumber = balanceHelper.getPhone();
        activeBalance = balanceHelper.getAvailableBalance();
        requestSequence = (int) balanceHelper.getWalletId();

        // userHelper overrides the same values and also supplies idNumber and linkedAccount, which
        // are used by card initialisation and the debit.
        if (userHelper.isLoggedIn()) {
            merchantCodeValue = userHelper.getUserId();
            requestSequence = (int) userHelper.getWalletId();
            phoneNumber = userHelper.getPhone();
            activeBalance = userHelper.getAvailableBalance();
            idNumber = userHelper.getIdNumber();
            linkedAccount = userHelper.getLinkedAccount();
        }
        WifiManager wifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String macAddress = wifiManager.getConnectionInfo().getMacAddress();
        // Layout is uuid|uuid|serial|OS release|MAC|1|uuid; on recent Android versions the serial
        // and MAC calls return placeholder values instead of device identifiers.
        deviceInfo = new StringBuilder().append(WalletUtils.getUuid((Context) getActivity())).append("|").append(WalletUtils.getUuid((Context) getActivity())).append("|")
                .append(Build.SERIAL).append("|")
                .append(Build.VERSION.RELEASE).append("|")
                .append(macAddress).append("|1|")
                .append(WalletUtils.getUuid((Context) getActivity())).toString();
    }


    /**
     * Rereads the linked account on every resume, and logs any exception without rethrowing it.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            userHelper = SessionManager2.getInstance(getActivity());
            linkedAccount = userHelper.getLinkedAccount();
        } catch (Exception e) {
            AppHelper.logExceptionMessage(e, AppHelper.newBuilderFromString("OnResume"), "===LOI");
        }
    }

    /**
     * Stops polling before the fragment goes away; a cancelled AsyncTask gets onCancelled instead
     * of onPostExecute, so the status request cannot call onTick afterwards.
     */
    @Override
    public void onDestroy() {
        if (statusTimer != null) {
            statusTimer.cancel();
        }
        if (statusRequestTask != null) {
            statusRequestTask.cancel(true);
        }
        super.onDestroy();
    }

    /**
     * Debits the wallet for the created order. On "00", the flow finishes through WalletInfoTask
     * when no OTP is needed and opens the OTP screen otherwise. Codes "111", "112" and "900" end the
     * session. Other codes show their mapped message. An empty code shows the
     * pending dialog, and no response shows the busy message.
     */
    public class WalletDebitTask extends AsyncTask<String, Void, CreateTransactionResponse> {
        public final PaymentDetailFragment paymentDetailFragment = PaymentDetailFragment.this;
        public CoreAppDebitRequest request;

        public WalletDebitTask(CoreAppDebitRequest request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * The wallet debit runs off the main thread; WalletService reports its outcome in the
         * CreateTransactionResponse fields.
         */
        @Override
        public CreateTransactionResponse doInBackground(String... strings) {
            return new WalletService().coreAppDebitDiscount(request);
        }

        @Override
        public void onPostExecute(CreateTransactionResponse response) {
            // The loading dialog shown since the continue button is hidden first, whatever the
            // outcome.
            loadingDialog.dismiss();
            CharSequence message = "Hệ thống đang bận, vui lòng thử lại!";
            BaseDialog dialog;
            if (response != null && response.getErrorCode() != null) {
                // A refreshed token is saved whenever the reply carries an error code, before the
                // code itself is checked.
                if (!TextUtils.isEmpty(response.getTokenRefresh())) {
                    userHelper.saveTokenByPhone(response.getTokenRefresh());
                }
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    createTransactionResponse = response;
                    AppHelper.logCreateTransactionData(response, AppHelper.newBuilderFromString("data = "), TAG, Logger.LogCategory.UI);
                    // Payable remaining after discount and gifts, for example 100000 - 10000 -
                    // 5000 = 85000.
                    long remaining = sumAmount - discountAmount - giftAmount;
                    DebitObject dObject;
                    Bundle mBundle;
                    TopupSuccess mTopupSuccess;
                    try {
                        // The fee is added and the total clamped at zero: 100000 - 10000 - 95000 +
                        // 0 gives -5000, which shows as 0.
                        int totalAmount = (int) (remaining + fee);
                        if (totalAmount < 0)
                            totalAmount = 0;
                        // The reply's data string must parse to a DebitObject; a null result shows
                        // the busy message and stops.
                        dObject = new Gson().fromJson(response.getData(), DebitObject.class);
                        if (dObject == null) {
                            messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                            messageDialog.show();
                            return;
                        }
                        // A null or empty OTP id means the debit completed, so the flow finishes
                        // without the OTP screen.
                        if (dObject.getOtpId() == null || dObject.getOtpId().equalsIgnoreCase("")) {
                            // No OTP required
                            Logger.logMessage(TAG, Logger.LogCategory.UI, "Thanh cong");
                            // WalletInfoTask reloads the wallet, and TopupResultCallback receives
                            // this task, the total and the debit object to finish the payment.
                            new WalletInfoTask(phoneNumber,
                                    true,
                                    getActivity(),
                                    new TopupResultCallback(this, totalAmount, dObject)).execute();
                            return;
                        }
                        Logger.logMessage(TAG, Logger.LogCategory.UI, "OTP");
                        // The OTP fragment gets everything needed to finish and show the result,
                        // including the order response and fee percent.
                        mBundle = new Bundle();
                        mTopupSuccess = new TopupSuccess(
                                totalAmount,
                                "Ví PayWallet",
                                "Miễn phí",
                                discountAmount,
                                transactionIdArg,
                                AppUtils.formatDateTime(AppUtils.now()), phoneNumber,
                                supplierName,
                                (int) sumAmount, 1);
                    } catch (Exception ex) {
                        AppHelper.logExceptionMessageToSink(ex, AppHelper.newBuilderFromString("exception = "), TAG, Logger.LogCategory.UI);
                        return;
                    }
                    try {
                        mTopupSuccess.setVoucherValue(giftAmount);
                    } catch (Exception ex) {

                    }
                    try {
                        mBundle.putString("otpId", dObject.getOtpId());
                        mBundle.putSerializable("topupSuccess", mTopupSuccess);
                        mBundle.putSerializable("createTransactionResponse", createTransactionResponse);
                        mBundle.putSerializable("inquirePartnerResponse", inquireResponse);
                        mBundle.putString("supplierValue", supplierValue);
                        mBundle.putString("provinceId", provinceId);
                        mBundle.putString("paymentType", paymentType);
                        mBundle.putString("serviceType", serviceType);
                        mBundle.putInt("sumAmountGiftCard", giftAmount);
                        mBundle.putInt("sumAmount", (int) sumAmount);
                        mBundle.putString("customerId", inquireResponse.getPaymentCode());
                        mBundle.putInt("fee", fee);
                        mBundle.putString("feePercent", createTransactionResponse.getFeePercent());
                        Fragment fragment = new OtpInputFragment();
                        fragment.setArguments(mBundle);
                        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.addToBackStack((String) null);
                        fragmentTransaction.add(R.id.fragment, fragment, null);
                        fragmentTransaction.commit();
                        Log.e(getTag(),
                                "====chuyen sang man hinh otp");
                        return;
                    } catch (Exception ex) {
                        AppHelper.logExceptionMessageToSink(ex, AppHelper.newBuilderFromString("exception = "), TAG, Logger.LogCategory.UI);
                    }
                    return;
                }
                // Any non-empty code other than the three session codes shows its mapped message,
                // or the busy message when none is mapped.
                if (!response.getErrorCode().equalsIgnoreCase("")) {

                    if (!response.getErrorCode().equalsIgnoreCase("112") &&
                            !response.getErrorCode().equalsIgnoreCase("111") &&
                            !response.getErrorCode().equalsIgnoreCase("900")) {
                        messageDialog.setMessage(AppConstants.mainResponseMessages.get(response.getErrorCode()) != null ?
                                AppConstants.mainResponseMessages.get(response.getErrorCode()) : message);
                        ActionCallback mExitCallback = new BackPressCallbackK(this);
                        messageDialog.okButton.setOnClickListener(new DialogButtonListener(messageDialog,
                                mExitCallback));
                        messageDialog.show();
                        return;
                    }
                    // The three session codes are handled by the shared session-expired dialog
                    // instead.
                    WalletUtils.showSessionExpiredDialog(getActivity(), response.getErrorCode());
                    return;
                }
                // An empty code is treated as pending and shown in the contact dialog.
                dialog = contactDialog;
                message = "Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.";
            } else {
                // A missing reply or missing code shows the busy message in the shared dialog,
                // which keeps whatever OK action it last had.
                dialog = messageDialog;
            }
            dialog.setMessage(message);
            dialog.show();
        }
    }

    /**
     * Initialises a card payment for the linked account; a "00" reply leads to the bank OTP
     * activity or a web payment, "03" retries with firstTime false, and anything else shows a
     * message.
     */
    public class InitLocalCardTask extends AsyncTask<String, Void, String> {
        public final PaymentDetailFragment paymentDetailFragment = PaymentDetailFragment.this;
        public InitLocalWithCardRequestV2 request;

        public InitLocalCardTask(InitLocalWithCardRequestV2 request) {
            this.request = request;
        }

        /**
         * Shows the shared loading dialog, which both onCancelled and onPostExecute dismiss.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
        }

        @Override
        public String doInBackground(String... strings) {
            return TransactionClient.initLocalWithCard(request);
        }

        /**
         * Clears the reference so that a later attempt can start a new task.
         */
        @Override
        public void onCancelled() {
            initCardTask = null;
            loadingDialog.dismiss();
        }

        /**
         * The reference is cleared before the result is read so that the "03" retry below can
         * store a new task.
         */
        @Override
        public void onPostExecute(String responseJson) {
            super.onPostExecute(responseJson);
            loadingDialog.dismiss();
            initCardTask = null;
            CharSequence message = "Hệ thống đang bận, vui lòng thử lại!";

            // & evaluates both sides. "".equalsIgnoreCase(null) returns false, so a null responseJson still
            // ends in the else branch.
            if (responseJson != null & !"".equalsIgnoreCase(responseJson)) {
                InitLocalWithCardResponseV2 response;
                try {
                    // A parse exception is logged and treated like a missing reply.
                    Object parsed = new Gson().fromJson(responseJson, (Type) InitLocalWithCardResponseV2.class);
                    response = InitLocalWithCardResponseV2.class.cast(parsed);
                } catch (Exception ex) {
                    Log.e("-----LOI: ", ex.getMessage());
                    response = null;
                }
                // A null parse result falls through to the busy dialog further down.
                if (response != null) {
                    if (response.getErrorCode() != null && response.getErrorCode().equalsIgnoreCase("00")) {
                        Bundle bundle = AppHelper.createBundleWithPair("action", "PAYMENT");
                        bundle.putString("serviceType", serviceType);
                        AppHelper.putRedirectUrl(bundle, "paymentType",
                                paymentType, response, "urlRedirect");
                        // On the first attempt the fragment's order id is passed; after a retry
                        // the id in the reply is used.
                        bundle.putString("merchantOrderId", request.getFirstTime() ? merchantOrderId : response.getMerchantOrderId());
                        bundle.putString("provinceId", provinceId);
                        bundle.putInt("sumAmount", (int) sumAmount);
                        bundle.putInt("discountAmount", discountAmount);
                        bundle.putString("paymentSelected", paymentSelected);
                        bundle.putString("bankCode", walletBankCustom.getCode());

                        // The redirect URL must be non-null, since it is searched for "atm_otp"
                        // below.
                        String url = response.getRedirectUrl();


                        // A redirect containing "atm_otp" means bank OTP entry, handled by a
                        // native activity; any other redirect opens in WebPaymentFragment.
                        if (url.indexOf("atm_otp") >= 0) {
                            try {
                                // The transaction id is parsed from the URL; a parse failure
                                // leaves the previous value in place.
                                transactionId = WalletUtils.getTransactionId(url);
                            } catch (Exception ex) {

                            }
                            Intent activityIntent = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                            activityIntent.putExtra("merchantOrderId",
                                    request.getFirstTime() ? request.getMerchantOrderId() : response.getMerchantOrderId());
                            activityIntent.putExtra("transactionId",
                                    transactionId);
                            activityIntent.putExtra("sumAmount",
                                    (int) sumAmount);
                            activityIntent.putExtra("discountAmount",
                                    discountAmount);
                            activityIntent.putExtra("walletBankCustom", walletBankCustom);
                            activityIntent.putExtra("paymentType", paymentType);
                            activityIntent.putExtra("paymentSelected", paymentSelected);
                            // Request code 1 brings this activity'responseJson result back to
                            // onActivityResult, which polls the order when the method is
                            // CONNECTED.
                            startActivityForResult(activityIntent, 1);
                            return;
                        }
                        // The web payment fragment is added over this one and placed on the back
                        // stack.
                        Fragment fragment = new WebPaymentFragment();
                        fragment.setArguments(bundle);
                        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.addToBackStack((String) null);
                        fragmentTransaction.add(R.id.fragment, fragment, null);
                        fragmentTransaction.commit();
                        return;
                    }
                    // Each "03" reply starts one more attempt with the same request, now with
                    // firstTime false.
                    if (response.getErrorCode() != null && response.getErrorCode().equalsIgnoreCase("03")) {
                        request.setFirstTime(false);
                        initCardTask = new InitLocalCardTask(request);
                        initCardTask.execute();
                        return;
                    }
                    // Other codes show the bank-specific message mapped from the code, or the busy
                    // message when none is mapped.
                    MessageDialog errorDialog = new MessageDialog(getContext());
                    if (errorDialog.okButton != null) {
                        errorDialog.okButton.setText("Bỏ qua");
                        errorDialog.okButton.setVisibility(View.VISIBLE);
                    }
                    errorDialog.setTitle(getString(R.string.app_name));
                    errorDialog.setMessage(AppConstants.bankResponseMessages.get(response.getErrorCode()) != null ?
                            AppConstants.bankResponseMessages.get(response.getErrorCode()) : message);
                    ActionCallback mExitCallback = new EmptyCallbackQ();
                    errorDialog.okButton.setOnClickListener(new DialogButtonListener(errorDialog, mExitCallback));
                    errorDialog.show();
                    return;
                }
                // A reply that failed to parse shows the busy message with its own OK action.
                MessageDialog errorDialog = new MessageDialog(getContext());
                errorDialog.setOkText(getString(R.string.dialog_ok_button));
                errorDialog.setTitle(getString(R.string.app_name));
                errorDialog.setMessage((CharSequence) "Hệ thống đang bận, vui lòng thử lại!");
                ActionCallback mExitCallback = new FinishActivityCallbackP(this);
                errorDialog.okButton.setOnClickListener(new DialogButtonListener(errorDialog, mExitCallback));
                errorDialog.show();
            } else {
                // A null or empty reply shows the busy message as well.
                MessageDialog errorDialog = new MessageDialog(getContext());
                errorDialog.setOkText(getString(R.string.dialog_ok_button));
                errorDialog.setTitle(getString(R.string.app_name));
                errorDialog.setMessage((CharSequence) "Hệ thống đang bận, vui lòng thử lại!");
                ActionCallback mExitCallback = new FinishActivityCallbackR(this);
                errorDialog.okButton.setOnClickListener(new DialogButtonListener(errorDialog, mExitCallback));
                errorDialog.show();
            }
        }
    }

    /**
     * Creates the order and stores its reply in createTransactionResponse; the connectedFlow flag
     * decides whether a success refreshes this view or continues into card initialisation.
     */
    public class CreateTransactionTask extends AsyncTask<String, Void, CreateTransactionResponse> {
        public final PaymentDetailFragment paymentDetailFragment = PaymentDetailFragment.this;

        public CreateTransactionRequest request;

        /**
         * True only for the order created by the CONNECTED continue button.
         */
        public boolean connectedFlow;

        public CreateTransactionTask(CreateTransactionRequest request, boolean connected) {
            this.request = request;
            this.connectedFlow = connected;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();

        }

        @Override
        public CreateTransactionResponse doInBackground(String... strings) {
            return TransactionClient.createTransaction(request);
        }

        /**
         * Runs on the main thread with the server's reply, or null when the call produced none.
         */
        @Override
        public void onPostExecute(final CreateTransactionResponse response) {

            loadingDialog.dismiss();
            CharSequence message = "Hệ thống đang bận, vui lòng thử lại!";

            // A null reply or null code skips to the busy message at the end.
            if (response != null && response.getErrorCode() != null) {
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    AppHelper.logCreateTransactionData(response, AppHelper.newBuilderFromString("data = "), TAG, Logger.LogCategory.UI);

                    // Stored first so that refreshPaymentView and the wallet debit read this
                    // order.
                    createTransactionResponse = response;
                    // Fee and discount from the reply replace the current values when not empty; a
                    // non-numeric value throws NumberFormatException here.
                    if (!TextUtils.isEmpty(response.getFee())) {
                        fee = Integer.parseInt(response.getFee());

                    }

                    if (!TextUtils.isEmpty(response.getDiscountAmount())) {
                        discountAmount = Integer.parseInt(response.getDiscountAmount());
                    }

                    // The initial order refreshes the view; the connected order skips this because
                    // the flow moves on to another screen.
                    if (!connectedFlow) {
                        refreshPaymentView();
                    }
                    // Order data is parsed with Jackson into an InitResponse; a parse error is
                    // only logged, and the loading dialog is already hidden by then.
                    if (paymentSelected.equalsIgnoreCase("CONNECTED") && connectedFlow) {
                        com.fasterxml.jackson.databind.ObjectMapper parser = new com.fasterxml.jackson.databind.ObjectMapper(null, null, null);
                        try {
                            InitResponse initResponse = parser.readValue(response.getData(), InitResponse.class);

                            // The order id from the reply is used for card initialisation and
                            // later polling.
                            merchantOrderId = "" + response.getMerchantOrderId();

                            // Payment type "1" needs card initialisation with the account's
                            // details; any other type opens the order's redirect URL in a web
                            // payment fragment.
                            if (initResponse.getPaymentType().equalsIgnoreCase("1")) {
                                String strIssueDate = "";
                                // A year-month-day issue date is reformatted to
                                // month/two-digit-year; an empty or unparsable date is sent as an
                                // empty string.
                                if (walletBankCustom.getIssueDate() != null && !walletBankCustom.getIssueDate().equalsIgnoreCase("")) {
                                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                    try {
                                        Date date = dateFormat.parse(walletBankCustom.getIssueDate());
                                        strIssueDate = new SimpleDateFormat("MM/yy").format(date);
                                    } catch (Exception ex) {
                                        Logger.logMessage(TAG, Logger.LogCategory.UI, " - exception = " + ex.getMessage());
                                        strIssueDate = "";
                                    }
                                }

                                // Strips '-', ' ' and ':', so a value shaped like yyyy-MM-dd
                                // HH:mm:ss becomes yyyyMMddHHmmss.
                                String strDate = AppUtils.formatDateTimeIso(AppUtils.now());
                                strDate = strDate.replaceAll("-", "");
                                strDate = strDate.replaceAll(" ", "");
                                strDate = strDate.replaceAll(":", "");
                                strDate = strDate.trim();

                                // Arguments: firstTime true, order id, "2", account name and card
                                // number (twice) with diacritics removed, trimmed and upper-cased,
                                // idNumber, issue date, timestamp and an empty string.
                                InitLocalWithCardRequestV2 initLocalWithCardRequest = new InitLocalWithCardRequestV2(
                                        true,
                                        merchantOrderId,
                                        "2",
                                        AppUtils.removeDiacritics(walletBankCustom.getAccountName()).trim().toUpperCase(),
                                        AppUtils.removeDiacritics(walletBankCustom.getCardNumber()).trim().toUpperCase(),
                                        AppUtils.removeDiacritics(walletBankCustom.getCardNumber()).trim().toUpperCase(),
                                        idNumber,
                                        strIssueDate,
                                        strDate,
                                        ""
                                );

                                initCardTask = new InitLocalCardTask(initLocalWithCardRequest);
                                initCardTask.execute();

                            } else {
                                // For the web path the loading dialog is dismissed again before
                                // the fragment opens.
                                loadingDialog.dismiss();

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
                                Fragment fragment = new WebPaymentFragment();
                                fragment.setArguments(bundle);

                                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                                fragmentTransaction.addToBackStack((String) null);
                                fragmentTransaction.add(R.id.fragment, fragment, null);
                                fragmentTransaction.commit();
                            }
                        } catch (Exception ex) {
                            // The exception message is logged; nothing is shown to the user.
                            Log.e("-----LOI: ", ex.getMessage());
                        }
                    }
                } else {
                    // Non-"00" codes show the bank-specific message mapped from the code, or the
                    // busy message, with the task's OK action.
                    messageDialog.setMessage(AppConstants.bankResponseMessages.get(response.getErrorCode()) != null ?
                            AppConstants.bankResponseMessages.get(response.getErrorCode()) : message);
                    ActionCallback mExitCallback = new BackPressCallbackL(this);
                    messageDialog.okButton.setOnClickListener(new DialogButtonListener(messageDialog, mExitCallback));
                    messageDialog.show();
                }
            } else {
                // The same busy message is shown with a different OK action when no usable reply
                // arrived.
                messageDialog.setMessage((CharSequence) "Hệ thống đang bận, vui lòng thử lại!");
                ActionCallback mExitCallback = new BackPressCallbackM(this);
                messageDialog.okButton.setOnClickListener(new DialogButtonListener(messageDialog, mExitCallback));
                messageDialog.show();
            }

        }
    }

    /**
     * Posts one transaction record to the wallet server with a secure code computed from its
     * fields; processBillPayment waits for this result with get().
     */
    public class TransactionRecordTask extends AsyncTask<String, Void, Result> {
        /**
         * Each task owns its loading dialog, shown in onPreExecute and dismissed in onPostExecute
         * or onCancelled.
         */
        public LoadingDialog dialog = new LoadingDialog(getActivity());
        public final TransactionBean bean;

        public TransactionRecordTask(TransactionBean transactionBean) {
            this.bean = transactionBean;
        }

        /**
         * Builds both the '|'-joined string for the secure code and the form-encoded POST body
         * from the same bean.
         */
        @Override
        public Result doInBackground(String... strings) {

            // An empty Result is the value returned when parsing throws; a body that Gson reads as
            // null makes the return value null instead.
            Result result = new Result();

            String billMonth = "";
            if (bean.getBillMonth() != null)
                billMonth = bean.getBillMonth();
            String result2 = "";
            // A missing, "null" or empty wallet id is sent as "0".
            String walletId = "0";
            if (bean.getWalletId() != null && !bean.getWalletId().equalsIgnoreCase("null") && !bean.getWalletId().equalsIgnoreCase(""))
                walletId = bean.getWalletId();

            // The same request date is used in the secure code and in the requestDate field, so
            // both must come from this single value.
            String dateStr = AppHelper.formatNow(new SimpleDateFormat("yyyyMMddHHmmss"));
            // The fields appear in a fixed order with empty slots kept as bare '|' runs; changing
            // the order or the separators changes the computed secure code.
            StringBuilder builder = new StringBuilder();
            builder.append(AppUtils.urlEncode("" + bean.getType(), "UTF-8"));
            builder.append("|");
            builder.append(AppUtils.urlEncode("" + bean.getTransactionId(), "UTF-8"));
            builder.append("|");
            builder.append(AppUtils.urlEncode("" + walletId, "UTF-8"));
            builder.append("||");
            builder.append(AppUtils.urlEncode("" + bean.getCurrencyCode(), "UTF-8"));
            builder.append("|");
            builder.append(AppUtils.urlEncode("" + bean.getAmount(), "UTF-8"));
            builder.append("|");
            builder.append(AppUtils.urlEncode("" + bean.getFee(), "UTF-8"));
            builder.append("|");
            builder.append(AppUtils.urlEncode("" + bean.getTransactionStatus(), "UTF-8"));
            builder.append("|||");
            builder.append(AppUtils.urlEncode(bean.getServiceId() == null ? "" : "" + bean.getServiceId(), "UTF-8"));
            builder.append("|");
            builder.append(AppUtils.urlEncode(bean.getProvinceId() == null ? "" : "" + bean.getProvinceId(), "UTF-8"));
            builder.append("||");
            // billMonth and, below, customerId are appended without URL encoding, unlike the other
            // fields.
            builder.append(billMonth);
            builder.append("|");
            builder.append(AppUtils.urlEncode("" + bean.getBillAmount(), "UTF-8"));
            builder.append("|");
            builder.append(bean.getCustomerId());
            // The helper appends "|<date>|" to the joined fields and derives the secure code from
            // the result.
            String strSecurity = AppHelper.appendSecretWalletKey(
                    AppHelper.appendThreeAndCreateHidingUtil(builder, "|", dateStr, "|"), builder);
            try {
                StringBuffer sbData = new StringBuffer();
                // The endpoint is the server base for the wallet REST path plus
                // AppConstants.paymentInsertPath.
                String urlString = WalletUtils.serverUrl("rest/wallet/v2.0.0/") + AppConstants.paymentInsertPath;
                sbData.append("type=" + AppUtils.urlEncode("" + bean.getType(), "UTF-8"));
                sbData.append("&transactionId=" + AppUtils.urlEncode("" + bean.getTransactionId(), "UTF-8"));
                sbData.append("&walletId=" + AppUtils.urlEncode("" + walletId, "UTF-8"));
                sbData.append("&currencyCode=" + AppUtils.urlEncode("" + bean.getCurrencyCode(), "UTF-8"));
                sbData.append("&description=" + AppUtils.urlEncode("" + bean.getDescription(), "UTF-8"));
                sbData.append("&amount=" + AppUtils.urlEncode("" + bean.getAmount(), "UTF-8"));
                sbData.append("&fee=" + AppUtils.urlEncode("" + bean.getFee(), "UTF-8"));
                sbData.append("&transactionStatus=" + AppUtils.urlEncode("" + bean.getTransactionStatus(), "UTF-8"));
                sbData.append("&serviceId=" + AppUtils.urlEncode("" + bean.getServiceId(), "UTF-8"));
                sbData.append(new StringBuilder().append("&serviceName=")
                        .append(AppUtils.urlEncode(bean.getServiceName() == null ? "" : "" + bean.getServiceName(), "UTF-8"))
                        .toString());
                sbData.append(new StringBuilder().append("&provinceId=")
                        .append(AppUtils.urlEncode(bean.getProvinceId() == null ? "" : "" + bean.getProvinceId(), "UTF-8"))
                        .toString());
                // billMonth and customerName are sent only when non-empty; every other field is
                // always present.
                if (bean.getBillMonth() != null && !bean.getBillMonth().equalsIgnoreCase(""))
                    sbData.append("&billMonth=" + AppUtils.urlEncode("" + bean.getBillMonth(), "UTF-8"));
                sbData.append("&billAmount=" + AppUtils.urlEncode("" + bean.getBillAmount(), "UTF-8"));
                sbData.append("&customerId=" + AppUtils.urlEncode("" + bean.getCustomerId(), "UTF-8"));
                if (bean.getCustomerName() != null && !bean.getCustomerName().equalsIgnoreCase(""))
                    sbData.append("&customerName=" + AppUtils.urlEncode("" + bean.getCustomerName(), "UTF-8"));
                sbData.append("&requestDate=" + AppUtils.urlEncode("" + dateStr, "UTF-8"));
                sbData.append("&secureCode=" + AppUtils.urlEncode("" + strSecurity, "UTF-8"));

                Log.e("------URLinsertTrans", sbData.toString());
                // Any exception while posting leaves result2 empty, which Gson parses to null.
                result2 = AppUtils.postRequest(urlString, sbData.toString());
                Log.e("------JSON", result2);

            } catch (Exception e) {

            }
            Gson json = new Gson();
            try {
                // A parse exception is printed, and the empty Result created above is returned.
                result = json.fromJson(result2, Result.class);
            } catch (Exception e) {
                System.out.println(AppHelper.newBuilderFromString("-----e2: ").append(e.getMessage()).toString());
            }

            return result;
        }

        /**
         * Hides this task's dialog and shows an error for any code other than "00"; the success
         * path shows nothing, because processBillPayment continues from the value it got with
         * get().
         */
        @Override
        public void onPostExecute(Result result) {
            CharSequence message = "Hệ thống đang bận, vui lòng thử lại!";
            if (result != null) {
                if (result.getErrorCode().equalsIgnoreCase("00")) {
                    dialog.dismiss();

                } else {
                    dialog.dismiss();

                    MessageDialog errorDialog = new MessageDialog(getActivity());

                    if (errorDialog.okButton != null) {
                        errorDialog.okButton.setText("Bỏ qua");
                        errorDialog.okButton.setVisibility(View.VISIBLE);
                    }
                    errorDialog.setTitle(getString(R.string.app_name));
                    errorDialog.setMessage(AppConstants.bankResponseMessages.get(result.getErrorCode()) != null ?
                            AppConstants.bankResponseMessages.get(result.getErrorCode()) : message);
                    ActionCallback mExitCallback = new EmptyCallbackQ();
                    errorDialog.okButton.setOnClickListener(new DialogButtonListener(errorDialog,
                            mExitCallback));
                    errorDialog.show();
                }
            } else {
                dialog.dismiss();
                MessageDialog errorDialog = new MessageDialog(getActivity());

                if (errorDialog.okButton != null) {
                    errorDialog.okButton.setText("Bỏ qua");
                    errorDialog.okButton.setVisibility(View.VISIBLE);
                }
                errorDialog.setTitle(getString(R.string.app_name));
                errorDialog.setMessage((CharSequence) "Hệ thống đang bận, vui lòng thử lại!");
                ActionCallback mExitCallback = new EmptyCallbackQ();
                errorDialog.okButton.setOnClickListener(new DialogButtonListener(errorDialog,
                        mExitCallback));
                errorDialog.show();
            }
        }

        @Override
        public void onCancelled() {
            dialog.dismiss();
        }

        /**
         * Shows the dialog before doInBackground starts.
         */
        @Override
        public void onPreExecute() {
            dialog.show();
        }

    }

    /**
     * Asks the partner service to settle the bill through TvServiceCommon.reliefDebtPartner and
     * parses the reply; processBillPayment reads the result with get().
     */
    public class ReliefDebtTask extends AsyncTask<String, Void, TopupResponse> {
        public LoadingDialog dialog = new LoadingDialog(getActivity());
        /**
         * The call passes the values in numeric order, value1 to value8, whatever the order in
         * which the fields are declared.
         */
        public final String value1;
        public final String value3;
        public final String value2;
        public final String value5;
        public final String value4;
        public final String value6;
        public final String value7;
        public final String value8;

        /**
         * The raw reply is logged and then parsed with Gson; a parse exception yields null, which
         * processBillPayment treats as a timeout.
         */
        @Override
        public TopupResponse doInBackground(String... strings) {
            String resultPayment = TvServiceCommon.reliefDebtPartner(value1, value2, value3, value4, value5,
                    value6, value7, value8);
            Log.e("------OUT", resultPayment);
            new com.fasterxml.jackson.databind.ObjectMapper(null, null, null);
            TopupResponse topupItem;
            try {
                topupItem = new Gson().fromJson(resultPayment, TopupResponse.class);

            } catch (Exception ex) {
                Log.e("-----LOI: ", ex.getMessage());
                topupItem = null;
            }

            return topupItem;
        }

        @Override
        public void onCancelled() {
            reliefTask = null;
            dialog.dismiss();
        }

        /**
         * Only clears the reference and hides the dialog; the response code is acted on in
         * processBillPayment.
         */
        @Override
        public void onPostExecute(TopupResponse responsePayment) {
            reliefTask = null;
            if (responsePayment != null) {
                responsePayment.getResponseCode().equalsIgnoreCase("00");
            }
            dialog.dismiss();
        }

        /**
         * The first three values are trimmed, so they must be non-null or the constructor throws.
         */
        public ReliefDebtTask(String value1, String value2, String value3, String value4, String value5, String value6,
                              String value7, String value8) {
            this.value1 = value1.trim();
            this.value3 = value3.trim();
            this.value2 = value2.trim();
            this.value5 = value5;
            this.value4 = value4;
            this.value6 = value6;
            this.value7 = value7;
            this.value8 = value8;
        }

        @Override
        public void onPreExecute() {
            dialog.show();
            super.onPreExecute();
        }
    }

    /**
     * Confirms the wallet debit with status "1" (settled), "2" (timeout) or "3" (failed), then
     * shows success or a pending or failure message.
     */
    public class DebitConfirmTask extends AsyncTask<String, Void, DebitResult> {
        public final PaymentDetailFragment paymentDetailFragment = PaymentDetailFragment.this;
        public LoadingDialog dialog = new LoadingDialog(getActivity());
        public final DebitRequest request;
        public final String status;

        /**
         * Runs the confirm call in the background and stores the request's reference id in the
         * shared field, which WalletBalanceTask later writes into the success record.
         */
        @Override
        public DebitResult doInBackground(String... strings) {
            AppHelper.logAppendedString(AppHelper.newBuilderFromString("status: "), status, "---ConfirmFly");
            // Written here so that the debit string below and the later success screen use the
            // same reference id.
            referenceTransactionId = request.getReferenceTransactionId();
            String debitTypeValue;
            switch (request.getServiceProviderId()) {
                case "VTVCAB":
                    debitTypeValue = "5";
                    break;
                case "PFE":
                    debitTypeValue = "6";
                    break;
                case "KPLUS":
                    debitTypeValue = "4";
                    break;
                default:
                    debitTypeValue = "";
                    break;
            }

            // Same debit string as the controller confirm: "<digit>#<hold id>#<supplierValue>#"
            // followed by the reference id through the helper.
            String debitTypeString = AppHelper.appendThreeAndReturn(
                    AppHelper.newBuilderFromStrings(debitTypeValue, "#").append(request.getHoldId()).append("#").append(supplierValue).append("#"),
                    referenceTransactionId, "#", "");

            WalletDebitClient service = new WalletDebitClient();
            new DebitResult();
            // The status string is sent as given; the server's reply is returned as a DebitResult
            // for onPostExecute.
            DebitResult result = service.debit(request, status, debitTypeString);

            Log.e("---ConfirmFly", AppHelper.newBuilderFromString("result: ").append("".toLowerCase()).toString());
            return result;

        }

        @Override
        public void onCancelled() {
            debitConfirmTask = null;
            dialog.dismiss();
        }

        /**
         * A non-null result must carry an error code, since its code is read without a null check.
         */
        @Override
        public void onPostExecute(DebitResult result) {
            debitConfirmTask = null;
            dialog.dismiss();
            MessageDialog resultDialog;
            ActionCallback mExitCallback;
            if (result != null) {
                // "00" with status "1" is a full success; "00" with any other status means the
                // debit was confirmed while the bill outcome is unclear, so it is shown as
                // pending.
                if (result.getErrorCode().equalsIgnoreCase("00")) {
                    // The success dialog is shown for one second by PaymentCountdownTimer, which
                    // receives this task.
                    if (status.equalsIgnoreCase("1")) {
                        MessageDialog2 successDialog = new MessageDialog2(getActivity());
                        successDialog.setMessage("Giao dịch thành công!");
                        new PaymentCountdownTimer(this, 1000L, 500L, successDialog).start();
                        return;
                    }
                    // Confirmed debit with an unsettled bill: the pending message.
                    resultDialog = new MessageDialog(getActivity());
                    if (resultDialog.okButton != null) {
                        resultDialog.okButton.setText("Bỏ qua");
                        resultDialog.okButton.setVisibility(View.VISIBLE);
                    }
                    resultDialog.setTitle(getString(R.string.app_name));
                    resultDialog.setMessage((CharSequence) "Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                    mExitCallback = new RetryCallbackF(this);
                } else if (status.equalsIgnoreCase("1")) {
                    // A failed confirm after a settled bill is also pending, since the bill was
                    // paid.
                    resultDialog = new MessageDialog(getActivity());
                    if (resultDialog.okButton != null) {
                        resultDialog.okButton.setText("Bỏ qua");
                        resultDialog.okButton.setVisibility(View.VISIBLE);
                    }
                    resultDialog.setTitle(getString(R.string.app_name));
                    resultDialog.setMessage((CharSequence) "Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                    mExitCallback = new RetryCallbackG(this);
                } else {
                    // A failed confirm with an unsettled bill shows the failure message.
                    resultDialog = new MessageDialog(getActivity());
                    if (resultDialog.okButton != null) {
                        resultDialog.okButton.setText("Bỏ qua");
                        resultDialog.okButton.setVisibility(View.VISIBLE);
                    }
                    resultDialog.setTitle(getString(R.string.app_name));
                    resultDialog.setMessage((CharSequence) "Giao dịch thất bại, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                    mExitCallback = new RetryCallbackH(this);
                }
            } else {
                // No result at all shows the failure message with the default OK text.
                resultDialog = new MessageDialog(getActivity());
                resultDialog.setOkText(getString(R.string.dialog_ok_button));
                resultDialog.setTitle(getString(R.string.app_name));
                resultDialog.setMessage((CharSequence) "Giao dịch thất bại, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                mExitCallback = new RetryCallbackI(this);
            }
            resultDialog.okButton.setOnClickListener(new DialogButtonListener(resultDialog,
                    mExitCallback));
            resultDialog.show();

        }

        /**
         * status must be "1", "2" or "3" as chosen by processBillPayment.
         */
        public DebitConfirmTask(DebitRequest request, String status) {
            this.request = request;
            this.status = status;
        }

        @Override
        public void onPreExecute() {
            dialog.show();
        }
    }

    /**
     * Reloads the wallet, sums the available balances into the session and, when isSuccess is set,
     * opens the success screen with the payment record.
     */
    public class WalletBalanceTask extends AsyncTask<String, Void, WalletUserResponse> {
        public boolean isSuccess = false;
        public final LoadingDialog dialog = new LoadingDialog(getActivity());
        /**
         * Receives phoneNumber from every caller shown here.
         */
        public final String walletId;

        @Override
        public WalletUserResponse doInBackground(String... params) {
            return new WalletApiClient().getWalletUserInfo(walletId);
        }

        @Override
        public void onCancelled() {
            balanceTask = null;
        }

        /**
         * The success record is built before the reply is checked, so topupSuccess is replaced
         * even when the reload fails.
         */
        @Override
        public void onPostExecute(WalletUserResponse response) {
            balanceTask = null;
            dialog.dismiss();

            // Amount sumAmount - discountAmount, the reference id stored by DebitConfirmTask, and
            // the current time in ISO form.
            topupSuccess = new TopupSuccess((int) sumAmount - discountAmount,
                    "Ví PayWallet",
                    "Miễn phí",
                    discountAmount,
                    referenceTransactionId,
                    AppUtils.formatDateTimeIso(AppUtils.now()),
                    phoneNumber,
                    supplierName,
                    (int) sumAmount, 1);

            topupSuccess.setVoucherValue(giftAmount);

            // Only a "00" reply updates the balance or opens the success screen; any other reply
            // changes nothing else.
            if (response != null && response.getErrorCode() != null && response.getErrorCode().equalsIgnoreCase("00")) {
                // Recalculate the wallet balance
                try {
                    long balance = 0;
                    // Adds every account's available balance, for example 50000 + 20000 stored as
                    // "70000"; an account that throws is skipped, and a missing list leaves the
                    // session balance unchanged.
                    for (WalletAccount item : response.getData().getWalletAccount()) {
                        try {
                            balance = balance + item.getAvailableBalance();
                        } catch (Exception ex) {

                        }
                    }
                    SessionManager2.getInstance(getActivity()).setAvailableBalance("" + balance);
                } catch (Exception ex) {

                }
                // The success screen opens only for a reload that was started after a confirmed
                // success.
                if (isSuccess) {
                    Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);

                    intent.putExtra("topupSuccess", topupSuccess);
                    intent.putExtra("inquirePartnerResponse", inquireResponse);
                    intent.putExtra("paymentType", paymentType);
                    intent.putExtra("sumAmountGiftCard", giftAmount);
                    // NEW_TASK with CLEAR_TASK makes the success screen the only activity, so back
                    // does not return to this payment.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                    startActivity(intent);
                }
            }
        }

        /**
         * isSuccessFlag true opens the success screen after a "00" reload; false only refreshes
         * the balance.
         */
        public WalletBalanceTask(String id, boolean isSuccessFlag) {
            this.walletId = id;
            this.isSuccess = isSuccessFlag;
        }

        @Override
        public void onPreExecute() {
            dialog.show();
        }
    }

    /**
     * Checks the wallet session before debiting; on "00" for a recognised type it starts
     * WalletDebitTask for the order in createTransactionResponse.
     */
    public class WalletCheckTask extends AsyncTask<String, Void, WalletUserResponse> {
        public final String walletId;
        public PaymentCallback mPaymentCallback;

        /**
         * The reply must carry a non-null error code, since it is read without a null check.
         */
        @Override
        public WalletUserResponse doInBackground(String... params) {
            WalletUserResponse response = new WalletApiClient().getWalletUserInfo(walletId);
            // Code "111" logs the session out and returns null, which onPostExecute turns into the
            // session-expired dialog.
            if (response.getErrorCode().equals("111")) {
                try {
                    loadingDialog.dismiss();

                } catch (Exception ex) {

                }
                SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                response = null;
            }
            return response;

        }

        /**
         * Clears the reference first, then routes by the reply.
         */
        @Override
        public void onPostExecute(WalletUserResponse response) {
            walletCheckTask = null;
            // A null reply means the session ended in doInBackground, and the callback's fragment
            // shows the expiry dialog.
            if (response == null) {
                if (mPaymentCallback != null) {
                    ((PaymentCallbackImpl) mPaymentCallback).outer.showSessionExpired();
                }
            } else {
                try {
                    if (paymentType.equalsIgnoreCase("KPLUS") || paymentType.equalsIgnoreCase("VTVCAB") || paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                        String content = "Thanh toan dich vu " + provinceId + " qua PayWallet khach hang " + inquireResponse.getPaymentCode();
                    }
                } catch (Exception ex) {

                }
                // "00" proceeds only for the three recognised payment types; for any other type
                // nothing is sent.
                if (response.getErrorCode().equalsIgnoreCase("00")) {

                    if (paymentType.equalsIgnoreCase("KPLUS") || paymentType.equalsIgnoreCase("VTVCAB") || paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                        try {
                            if (inquireResponse.getBillAmount() != null)
                                Long.parseLong(inquireResponse.getBillAmount());
                        } catch (Exception ex) {

                        }

                        try {
                            if (NetworkUtils.isConnected(getActivity())) {

                                // Selected gift ids are joined with ';': ids 12, 15 and 20 give
                                // "12;15;20". With no selection, giftCardIds is empty.
                                giftCardIds = "";
                                if (selectedGiftCards != null && selectedGiftCards.size() > 0) {
                                    giftCardIds = "";
                                    for (int i = 0; i < selectedGiftCards.size(); i++) {
                                        GiftCard item = selectedGiftCards.get(i);
                                        if (i == 0) {
                                            giftCardIds = giftCardIds + item.getId();
                                        } else {
                                            giftCardIds = giftCardIds + ";" + item.getId();
                                        }
                                    }
                                }

                                // The debit needs the order from CreateTransactionTask; without it
                                // the busy message is shown and nothing is sent.
                                if (createTransactionResponse == null) {
                                    loadingDialog.dismiss();
                                    messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                                    messageDialog.show();
                                    return;
                                }
                                // Arguments: the order's merchant order id as a string,
                                // linkedAccount, giftCardIds, deviceInfo and an empty string.
                                CoreAppDebitRequest coreAppDebitRequest = new CoreAppDebitRequest(
                                        "" + createTransactionResponse.getMerchantOrderId(),
                                        linkedAccount,
                                        giftCardIds,
                                        deviceInfo,
                                        ""
                                );

                                // WalletDebitTask dismisses the loading dialog that is still
                                // showing since the continue button.
                                walletDebitTask = new WalletDebitTask(coreAppDebitRequest);
                                walletDebitTask.execute();

                            } else {
                                // Offline at this point shows the network message and sends no
                                // debit.
                                MessageDialog networkDialog = new MessageDialog(getActivity());
                                networkDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                                networkDialog.setMessage((CharSequence) getString(R.string.str_network));
                                ActionCallback mOkCallback = new EmptyCallbackN();
                                networkDialog.okButton.setOnClickListener(new DialogButtonListener(networkDialog, mOkCallback));
                                networkDialog.setOkText(getString(R.string.dialog_ok_button));
                                networkDialog.show();
                            }

                        } catch (Exception ex) {

                        }
                    }
                } else if (!response.getErrorCode().equalsIgnoreCase("112") &&
                        !response.getErrorCode().equalsIgnoreCase("111") &&
                        !response.getErrorCode().equalsIgnoreCase("900")) {
                    // Codes outside the three session codes show their mapped message, or the busy
                    // message when none is mapped.
                    loadingDialog.dismiss();
                    MessageDialog errorDialog = new MessageDialog(getActivity());
                    errorDialog.setOkText(getString(R.string.dialog_ok_button));
                    errorDialog.setTitle(getString(R.string.app_name));
                    errorDialog.setMessage(AppConstants.mainResponseMessages.get(response.getErrorCode()) == null ?
                            "Hệ thống đang bận, vui lòng thử lại!" : (CharSequence) AppConstants.mainResponseMessages.get(response.getErrorCode()));
                    ActionCallback mOkCallback = new EmptyCallbackO();
                    errorDialog.okButton.setOnClickListener(new DialogButtonListener(errorDialog, mOkCallback));
                    errorDialog.show();
                } else {
                    // Codes "111", "112" and "900" end the session.
                    loadingDialog.dismiss();
                    WalletUtils.showSessionExpiredDialog(getActivity(), response.getErrorCode());
                }
            }
        }

        /**
         * The callback must be a PaymentCallbackImpl, because onPostExecute casts it to reach the
         * fragment.
         */
        public WalletCheckTask(String id, PaymentCallback paymentCallBack) {
            this.walletId = id;
            this.mPaymentCallback = paymentCallBack;
        }

        @Override
        public void onPreExecute() {
        }
    }

    /**
     * Has no methods; it only carries a PaymentCallbackImpl, which holds the fragment for
     * WalletCheckTask.
     */
    public interface PaymentCallback {
    }

    /**
     * Holds the fragment so that WalletCheckTask can show the session-expired dialog through it.
     */
    private class PaymentCallbackImpl implements PaymentCallback {
        PaymentDetailFragment outer;

        PaymentCallbackImpl(PaymentDetailFragment ins) {
            this.outer = ins;
        }
    }

    /**
     * Fetches this account's vouchers, caches them in AppConstants.myVouchers and turns the ones
     * that match this service into offered gift cards.
     */
    public class VoucherListTask extends AsyncTask<String, Void, ListVoucherResponse> {
        @Override
        public ListVoucherResponse doInBackground(String... strings) {
            // The request carries merchantCodeValue and "00" with empty remaining fields; the
            // reply text is parsed with Gson, and a parse exception yields null.
            String result = p.o.c.w.JsonUtils.sendRequest(new GetVoucherRequest(merchantCodeValue, "00", "", "", "", "", ""));
            ListVoucherResponse responseVoucher;
            try {
                responseVoucher = new Gson().fromJson(result, ListVoucherResponse.class);
            } catch (Exception ex) {
                Log.e("-----LOI: ", ex.getMessage());
                responseVoucher = null;
            }

            return responseVoucher;
        }

        /**
         * Runs on the main thread, so it can rebuild giftCards and change the gift row's
         * visibility directly.
         */
        @Override
        public void onPostExecute(ListVoucherResponse response) {
            voucherLoader = null;
            loadingDialog.dismiss();
            int visibility;
            // The row is shown only when the reply has at least one voucher and at least one of
            // them matches; any missing part hides it.
            if (response != null && response.getData() != null && response.getData().getMyVoucherDetail() != null && AppHelper.countVouchers(response) > 0) {
                ArrayList<MyVoucherDetail> vouchers = new ArrayList<>();
                // The list is cached before it is filled, through the same object, so
                // refreshPaymentView later uses this cache instead of fetching again.
                AppConstants.myVouchers = vouchers;
                AppHelper.addAllVouchers(response, vouchers);
                voucherTotal = 0L;
                if (AppConstants.myVouchers.size() > 0) {
                    giftCards = new ArrayList<>();
                    for (MyVoucherDetail itemGlobal : AppConstants.myVouchers) {
                        MyVoucherDetail item = new MyVoucherDetail(itemGlobal.getId(),
                                itemGlobal.getAccountId(), itemGlobal.getAccountType(), itemGlobal.getVoucherCode(), itemGlobal.getVoucherConfigId(),
                                itemGlobal.getServiceCode(), itemGlobal.getCreateDate(), itemGlobal.getExpiredDate(), itemGlobal.getStatus(),
                                itemGlobal.getVoucherValue(), itemGlobal.getVoucherShareId(), itemGlobal.getVoucherConfigDetailId(),
                                itemGlobal.getVoucherValueFixed(), itemGlobal.getVoucherValuePercent(), itemGlobal.getVoucherValueMax(),
                                itemGlobal.getDescription(), itemGlobal.getImage(), itemGlobal.getTitle());
                        // Same filter as refreshPaymentView: the service code must match
                        // serviceType or providerCode and the status must be ACTIVE.
                        if (AppUtils.matchesService(item.getServiceCode(), serviceType, providerCode) && item.getStatus().equalsIgnoreCase("ACTIVE")) {
                            GiftCard gift = new GiftCard(itemGlobal.getId(), "", itemGlobal.getTitle(), 1, itemGlobal.getCreateDate(),
                                    itemGlobal.getExpiredDate(), itemGlobal.getVoucherValueFixed(), itemGlobal.getTitle(),
                                    itemGlobal.getDescription(), itemGlobal.getVoucherValuePercent(), itemGlobal.getVoucherValueMax());
                            giftCards.add(gift);
                            try {
                                voucherTotal = voucherTotal + gift.getValue();
                            } catch (Exception ex) {

                            }
                        }
                    }
                    // When vouchers exist but none match, this returns early and leaves the row's
                    // visibility as it was.
                    if (giftCards == null || giftCards.size() <= 0) {
                        return;
                    }
                    visibility = View.VISIBLE;
                } else {
                    visibility = View.GONE;
                }
            } else {
                visibility = View.GONE;
            }
            giftLayout.setVisibility(visibility);
            giftDivider.setVisibility(visibility);

        }

        @Override
        public void onPreExecute() {
            // Shows the loading dialog shared with the other tasks; onPostExecute dismisses it.
            loadingDialog.show();
        }
    }
}
