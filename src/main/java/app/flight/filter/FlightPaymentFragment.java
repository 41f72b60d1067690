/*
 * Runs the flight-ticket payment screen, showing the chosen funding source, fees, discounts and
 * vouchers, and carrying out the payment. onCreateView reads booking and order state from the
 * arguments, builds the views and shared dialogs, and, when no transaction response was passed in,
 * starts CreateOrderTask; its result feeds refreshPaymentView. The continue button branches on
 * paymentSelected. Wallet runs WalletDebitTask and then DebitTask. ATM and VISA open another
 * screen, CONNECTED creates a transaction that leads to InitCardTask, and VISATOKEN runs
 * VisaTokenTask. Results from the bank OTP and cash-in activities return through onActivityResult,
 * which for connected cards polls the transaction status on a CountDownTimer and records the
 * outcome with saveTransactionStatus. The many public fields are mutable state shared by all these
 * callbacks, which run on the main thread except each task's doInBackground.
 */
package app.flight.filter;


import androidx.fragment.app.FragmentTransaction;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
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

import app.util2.AppUtils;
import app.common.log.Logger;
import app.common.log.NetworkUtils;
import app.core.otp.BaseController;
import app.core.otp.api.Response2;
import app.core.otp.api.WalletInfoTask;
import app.network.request.ApiRequest;
import app.network.request.endpoint.ApiEndpoint;
import app.pay.storage.TransactionDbHelper;
import app.payment.webview.WebPaymentFragment;
import app.res2.R;
import app.session.SessionManager2;
import app.ui.sheet.GiftCardSheet;
import app.ui.sheet.PaymentDetailSheet;
import app.util2.AppConstants;
import app.util2.WalletUtils;
import app.wallet.api.TransactionClient;
import app.wallet.api.WalletApiClient;
import app.wallet.api.WalletService;
import wallet.bank.web.CheckTransactionTask;

import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletAccount;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.CreateOrderRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.CreateOrderResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.InboundObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.OutboundObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.SearchFlyRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.DataPaymentToken;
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.Transaction;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.BankConnectedActivityAdd;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin.CashInActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.topup.TopupConfirmBankOtpPaymentActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Implementing BaseController.ResponseListener lets API calls report back through onSuccess and
 * onFailure, which tell the gift-card list, gift-card debit and gift-card confirm requests apart
 * by their ApiEndpoint.
 */
public class FlightPaymentFragment extends Fragment implements BaseController.ResponseListener {
    public static final String LOG_TAG = FlightPaymentFragment.class.getName();

    /**
     * Starts from the "bank" argument; the CONNECTED paths overwrite it with the connected card's
     * code. It is shown as the ATM or VISA bank name and forms the bank-logo file name, so an
     * empty value yields a logo path with no bank code.
     */
    public String bankCode = "";
    /**
     * Comes from the arguments and is only forwarded to later screens, except in onActivityResult,
     * where it is appended to statusNote for the connected-card status record.
     */
    public String transactionId = "";

    /**
     * When this equals "1", an ATM or VISA continue tap opens BankConnectedActivityAdd; any other
     * value pushes BookingFlightFragment instead.
     */
    public String bankConnectType = "";
    /**
     * Selects the payment branch everywhere. The code compares it case-insensitively against
     * WALLET, CONNECTED, ATM, VISA and VISATOKEN, and any other value matches no branch, so
     * continue does nothing and refreshPaymentView changes no row.
     */
    public String paymentSelected = "";
    public String paymentType = "";
    /**
     * Gross ticket amount before discount, fee and gift deductions. It is read with getInt and
     * later narrowed back with (int) casts when forwarded, so it must fit in an int.
     */
    public long sumAmount = 0;
    public String serviceType = "";
    public String provinceId = "";
    public String feeText = "";

    public InquirePartnerResponse partnerResponse = null;
    public app.common.dialog.loading.LoadingDialog loadingDialog = null;
    public TextView serviceNameView;
    public TextView bankCodeView;
    public TextView bankAccountView;
    public TextView activeBalanceView;
    public ImageView connectBankLogo, atmBankLogo, visaBankLogo;

    public TextView atmBankNameView, visaBankNameView;

    /**
     * Formats whole amounts with the default locale's grouping separator, so 1250000 prints as
     * 1,250,000 in a comma-grouping locale; callers append the currency sign themselves.
     */
    public DecimalFormat moneyFormat = new DecimalFormat("###,###");
    /**
     * Balance kept as a decimal string. Every reader checks for null or empty before
     * Long.parseLong, so an empty value counts as zero in the continue check and is left out of
     * the payment-detail sheet.
     */
    public String activeBalance = "";

    public Button continueButton;
    /**
     * Sent as a string in CreateTransactionRequest. It is replaced from the "channelId" argument,
     * and Bundle.getInt gives 0 when that key is missing.
     */
    public int channelId = 1;

    /**
     * Starts from the "discountAmount" argument and is replaced by the server discount whenever
     * CreateOrderTask or VisaTokenTask gets a non-empty value back.
     */
    public int discountAmount = 0;

    public WalletBankCustom walletBankCustom = new WalletBankCustom();

    public LinearLayout walletLayout, connectLayout, atmLayout, visaLayout;

    public LinearLayout warningLayout;

    public TextView warningText;

    /**
     * Sent as the product code of every created transaction and passed to
     * WalletUtils.matchesService to filter vouchers.
     */
    public String productCode = "FLYNOW";
    public String supplierValue = "";
    public String supplierName = "";
    public String phoneNumber = "";
    public String merchantOrderId;

    public CreateTransactionRequest transactionRequest;
    public WalletTopupTask walletTask = null;
    public Transaction transaction = new Transaction();
    public WalletDebitTask walletDebitTask = null;
    public DebitTask debitTask;

    /**
     * Stays "0" for a guest. onCreate replaces it with the session user id when logged in, and it
     * is the user field of each transaction request and the voucher query.
     */
    public String requestUserId = "0";
    public CreateOrderTask createOrderTask;
    /**
     * Compared with "1" in the gift-card confirm handlers in onSuccess and onFailure to choose
     * between the success path and the pending or failure dialogs.
     */
    public String paymentResultCode = "";
    public TopupSuccess topupSuccess;

    public InitResponse initResponse = null;
    public View rootView;
    public CreateOrderRequest createOrderRequest = null;

    public CreateOrderResponse createOrderResponse = null;
    public CreateTransactionResponse transactionResponse;

    public CheckTransactionTask statusTask;
    public String requestDescription = "";

    public String departTime = "";
    public String returnTime = "";

    public SearchFlyRequest searchFlyRequest = null;
    public VisaTokenTask visaTokenTask;

    public TextView amountView;
    public TextView agreementText;

    public List<GiftCard> giftCards = new ArrayList<>();
    public List<GiftCard> selectedGiftCards = new ArrayList<>();
    /**
     * Holds the wallet id from the session and becomes the first string field of every
     * CreateTransactionRequest built here.
     */
    public long transactionNumber = 0;
    /**
     * Filled by WalletDebitTask just before the debit request. The CreateTransactionRequest built
     * in onCreateView reads it before that point, so it is still empty there.
     */
    public String giftCardIds = "";
    public TextView unselectGiftView, selectGiftView, giftAmountView;

    public LinearLayout giftCodeLayout;

    public InitCardTask initCardTask;
    /**
     * Built once in onCreate and sent with transaction and debit requests; the VISATOKEN request
     * built on continue sends an empty string instead.
     */
    public String deviceInfo = "";

    public CountDownTimer statusTimer;

    public app.ui.dialog4.MessageDialog walletDialog;

    public app.ui.dialog4.ImageTwoButtonDialog alertDialog;
    public TextView discountView, feeView;

    /**
     * Transaction id taken from an "atm_otp" redirect URL by InitCardTask and passed to the bank
     * OTP activity.
     */
    public String bankOtpTransactionId;

    public InboundObject inboundObject;
    public OutboundObject outboundObject;
    public String airCode = "";

    /**
     * Template for the locally saved status record. onActivityResult fills it with a "STATUS"
     * marker, and each outcome replaces that marker with "0", "2" or "-2" before
     * saveTransactionStatus stores it.
     */
    public String statusNote = "";

    /**
     * Sum of the fixed values of every voucher that matches this service. refreshPaymentView
     * subtracts it from sumAmount for the wallet balance check, whether or not any voucher is
     * selected.
     */
    public long giftTotal = 0;

    /**
     * feeAmount comes from the arguments or the server fee. giftDiscount is the running total of
     * selected gift cards and is adjusted up and down as cards are toggled.
     */
    public int feeAmount = 0, giftDiscount = 0;

    public LinearLayout visaTokenLayout;
    public ImageView visaTokenLogo;
    public TextView visaTokenBankName, visaTokenAccount;
    public String userAgent = "";

    public View giftDivider;

    public GiftCardSheet giftCardSheet;
    public String userId = "";
    public DebitUsingGiftCardRequest giftCardRequest;

    /**
     * onFailure compares this with the gift-card endpoints to choose which dialog to show.
     */
    public ApiEndpoint lastRequestType;
    public SessionManager2 sessionPrefs;
    /**
     * Initialised when the fragment object is constructed; onResume assigns a fresh instance each
     * time the fragment resumes.
     */
    public SessionManager2 session = SessionManager2.getInstance(getActivity());
    public PaymentDetailSheet paymentDetailSheet;
    public boolean paidByCookingCode;
    /**
     * Set once AppConstants.selectedGift has been counted in refreshPaymentView, so later
     * refreshes do not add the same preselected voucher again.
     */
    public boolean giftApplied = false;

    public VoucherListTask voucherTask;

    /**
     * Builds the view only on the first call and caches it in rootView. A later call, such as
     * coming back from the back stack, returns the same view without re-reading the arguments,
     * rebuilding the dialogs or creating another transaction.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Refreshed on every call, before the cached-view check, so a returning user keeps the
        // latest stored balance even though the label below is set only on the first build.
        activeBalance = SessionManager2.getInstance(getActivity()).getAvailableBalance2();

        if (rootView == null) {
            rootView = LayoutInflater.from(getActivity()).inflate(com.briveren.vnptmedia.soft.vnptpaysdkfull.R.layout.booking_flight_payment_detail, container, false);

            AppUtils.hideKeyboard(getActivity(), rootView);
            giftCards = new ArrayList<>();
            selectedGiftCards = new ArrayList<>();

            // A failure while reading any argument is logged, and the fields after the failing
            // line keep their defaults. The fee, discount and transaction-response reads below sit
            // outside this guard.
            try {
                bankConnectType = (getArguments().getString("bankConnectType") == null) ?
                        "" :
                        getArguments().getString("bankConnectType");

                paymentType = (getArguments().getString("paymentType") == null) ?
                        "" :
                        getArguments().getString("paymentType");

                // Bundle.getInt returns 0 when the key is missing or holds another type, so
                // callers must put this value as an int, as the bundles built in this class do.
                sumAmount = getArguments().getInt("sumAmount");

                if (getArguments().getString("bankName") != null)
                    getArguments().getString("bankName");
                if (getArguments().getString("bankAccount") != null)
                    getArguments().getString("bankAccount");

                provinceId = (getArguments().getString("provinceId") == null) ? "" : getArguments().getString("provinceId");

                getArguments().getBoolean("isWallet", false);

                paymentSelected = (getArguments().getString("paymentSelected") == null) ? "" : getArguments().getString("paymentSelected");

                serviceType = (getArguments().getString("serviceType") == null) ? "" : getArguments().getString("serviceType");

                merchantOrderId = (getArguments().getString("merchantOrderId") == null) ? "" : getArguments().getString("merchantOrderId");

                // initResponse supplies the payment tabs and redirect URL forwarded by the ATM and
                // VISA continue paths; it may be null.
                initResponse = getArguments().getParcelable("initResponse");
                partnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");

                createOrderRequest = (CreateOrderRequest) getArguments().getSerializable("createOrderRequest");
                createOrderResponse = (CreateOrderResponse) getArguments().getSerializable("createOrderResponse");

                departTime = (getArguments().getString("departTime") == null) ? "" : getArguments().getString("departTime");
                returnTime = (getArguments().getString("returnTime") == null) ? "" : getArguments().getString("returnTime");

                outboundObject = (OutboundObject) getArguments().getSerializable("outboundObject");
                inboundObject = (InboundObject) getArguments().getSerializable("inboundObject");
                searchFlyRequest = (SearchFlyRequest) getArguments().getSerializable("searchFlyRequest");

                bankCode = (getArguments().getString("bank") == null) ? "" : getArguments().getString("bank");
                transactionId = (getArguments().getString("transactionId") == null) ? "" : getArguments().getString("transactionId");

                // Bundle.getInt returns 0 here when no channel id was passed, which replaces the
                // default of 1.
                channelId = getArguments().getInt("channelId");
                walletBankCustom = (WalletBankCustom) getArguments().getSerializable("walletBankCustom");

                paidByCookingCode = getArguments().getBoolean("paidByCookingCode", false);
            } catch (Exception ex) {
                Logger.log(LOG_TAG, Logger.LogCategory.UI, "====ex" + ex.getMessage());
            }

            // Read outside the try block, so they rely on getArguments() being non-null; a missing
            // key gives 0.
            feeAmount = getArguments().getInt("fee");
            discountAmount = getArguments().getInt("discountAmount");

            // A transaction response passed in means the transaction already exists. In that case
            // onCreateView below refreshes the view from it instead of running CreateOrderTask
            // again.
            if (getArguments().getSerializable("createTransactionResponse") != null) {
                transactionResponse = (CreateTransactionResponse) getArguments().getSerializable("createTransactionResponse");
            }

            ImageView back = (ImageView) rootView.findViewById(R.id.ivBack);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });

            warningLayout = (LinearLayout) rootView.findViewById(R.id.lnWarningNote);
            warningText = (TextView) rootView.findViewById(R.id.tvWarningNote);
            SpannableString span = new SpannableString("Số dư ví không đủ thanh toán. " + "Nạp tiền ngay");
            // Offset 30 is where the second concatenated literal begins, so the first sentence
            // gets plain colour and only the trailing part is underlined, bold and clickable.
            span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTextPrimary)),
                    0, 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTextPrimary)),
                    30, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new UnderlineSpan(), 30, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new StyleSpan(Typeface.BOLD), 30, span.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Opens cash-in with request code 1 and processingPayment set. onActivityResult sees
            // that flag and only reloads the balance and refreshes this view, instead of treating
            // the result as a bank-OTP return.
            span.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), CashInActivity.class);
                    intent.putExtra("processingPayment", true);
                    startActivityForResult(intent, 1);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.colorTextPrimary));
                }
            }, 30, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            warningText.setText(span);
            // LinkMovementMethod makes the TextView pass taps to the ClickableSpan; without it the
            // inline cash-in link would not respond.
            warningText.setMovementMethod(LinkMovementMethod.getInstance());

            // The change-method links on the wallet, connected, ATM, VISA and token rows all open
            // the same payment-detail sheet through showPaymentDetail.
            TextView changeMethodWallet = (TextView) rootView.findViewById(R.id.tvChangeMethodWallet);
            changeMethodWallet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPaymentDetail();
                }
            });

            TextView changeMethodConnect = (TextView) rootView.findViewById(R.id.tvChangeMethodConnect);
            changeMethodConnect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPaymentDetail();
                }
            });

            TextView changeMethodAtm = (TextView) rootView.findViewById(R.id.tvChangeMethodAtm);
            changeMethodAtm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPaymentDetail();
                }
            });

            TextView changeMethodVisa = (TextView) rootView.findViewById(R.id.tvChangeMethodVisa);
            changeMethodVisa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPaymentDetail();
                }
            });

            amountView = (TextView) rootView.findViewById(R.id.tvSumAmount);
            // Shows the gross amount until refreshPaymentView replaces it with the server final
            // amount or the computed total.
            amountView.setText(moneyFormat.format(sumAmount) + "đ");

            // tvMoney may not exist in this layout; findViewById then returns null and the
            // exception is ignored.
            try {
                ((TextView) rootView.findViewById(R.id.tvMoney)).setText(moneyFormat.format(sumAmount) + "đ");
            } catch (Exception e) {}

            activeBalanceView = (TextView) rootView.findViewById(R.id.active_balance);

            TextView packageNameView = (TextView) rootView.findViewById(R.id.tvPackageName);
            TextView packagePriceView = (TextView) rootView.findViewById(R.id.tvPackagePrice);
            TextView accountIdView = (TextView) rootView.findViewById(R.id.tvAccountId);
            if (partnerResponse != null)
                accountIdView.setText(partnerResponse.getTransResponseId());

            serviceNameView = (TextView) rootView.findViewById(R.id.tvServiceName);
            LinearLayout serviceTypeLayout = (LinearLayout) rootView.findViewById(R.id.serviceTypeLayout);

            serviceNameView.setText("Thanh toán vé máy bay");
            // The balance label is filled only for a logged-in user with a stored balance;
            // otherwise it keeps its layout text.
            if (SessionManager2.getInstance(getActivity()).isLoggedIn()) {
                if (activeBalance != null && !activeBalance.equals("")) {
                    activeBalanceView.setText(moneyFormat.format(Long.parseLong(activeBalance)) + "đ");
                }
            }

            visaTokenLayout = (LinearLayout) rootView.findViewById(R.id.lnVisaToken);
            visaTokenLogo = (ImageView) rootView.findViewById(R.id.ivBankLogoVisaToken);

            visaTokenBankName = (TextView) rootView.findViewById(R.id.tvBankNameVisaToken);
            visaTokenAccount = (TextView) rootView.findViewById(R.id.tvBankAccountVisaToken);
            TextView changeMethodVisaToken = (TextView) rootView.findViewById(R.id.tvChangeMethodVisaToken);
            changeMethodVisaToken.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPaymentDetail();
                }
            });

            continueButton = (Button) rootView.findViewById(R.id.continue_button);
            continueButton.setClickable(false);

            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Default order text for every branch; the CONNECTED branch replaces it with
                    // the JSON of createOrderResponse when one exists.
                    String orderInfo = "Thanh toan dich vu " + provinceId + " qua Example Wallet khach hang " + ((partnerResponse == null) ? "" : partnerResponse.getPaymentCode());

                    if (paymentSelected.equalsIgnoreCase("WALLET")) {
                        // An empty or null balance string counts as 0, so a logged-in user without
                        // a stored balance always gets the low-balance dialog unless the net
                        // amount is 0 or less.
                        long activeBalanceLong = 0;

                        if (activeBalance != null && !activeBalance.equals("")) {
                            activeBalanceLong = Long.parseLong(activeBalance);
                        }

                        // Net amount due is sumAmount - discountAmount - giftDiscount. For
                        // example, 1,000,000 - 50,000 - 100,000 = 850,000, and a balance of
                        // 800,000 opens the dialog. A guest skips this check and goes straight to
                        // WalletDebitTask.
                        if (SessionManager2.getInstance(getActivity()).isLoggedIn() && activeBalanceLong < (sumAmount - discountAmount - giftDiscount)) {
                            app.ui.dialog4.AlertTwoButtonDialog lowBalance = new app.ui.dialog4.AlertTwoButtonDialog(getContext());

                            lowBalance.setTitle(getResources().getString(R.string.phone_ban_dialog_title));
                            lowBalance.setMessage((CharSequence) getResources().getString(R.string.insufficient_balance));

                            if (lowBalance.negativeButton != null) {
                                lowBalance.negativeButton.setText("Chọn nguồn tiền khác");
                            }

                            if (lowBalance.positiveButton != null) {
                                lowBalance.positiveButton.setText("Nạp tiền");
                                lowBalance.positiveButton.setVisibility(View.VISIBLE);
                            }

                            app.callback.ActionCallback callback1 = new app.callback.ActionCallback() {
                                @Override
                                public void onAction() {
                                    // Reuses an existing payment-detail sheet with its previous
                                    // arguments, or builds one through showPaymentDetail on first
                                    // use.
                                    if (paymentDetailSheet == null) {
                                        showPaymentDetail();
                                    } else {
                                        paymentDetailSheet.show(getActivity().getSupportFragmentManager(), "mPaymentDetailBottomSheet");
                                    }
                                }
                            };

                            lowBalance.negativeButton.setOnClickListener(new app.ui.dialog4.NegativeClickListener(lowBalance, v1 -> callback1.onAction()));

                            app.callback.ActionCallback callback2 = new app.callback.ActionCallback() {
                                @Override
                                public void onAction() {
                                    Intent intent = new Intent(getContext(), CashInActivity.class);
                                    startActivity(intent);
                                }
                            };

                            lowBalance.positiveButton.setOnClickListener(new app.ui.dialog4.PositiveClickListener(lowBalance, v1 -> callback2.onAction()));

                            lowBalance.show();
                        } else {
                            // WalletDebitTask's onPreExecute shows nothing, so this is the only
                            // spinner for the chain; WalletDebitTask dismisses it in onPostExecute
                            // or onCancelled.
                            loadingDialog.show();
                            // CheckErrorListener declares no methods; what matters is that the
                            // callback is non-null, because that lets WalletDebitTask show the
                            // login prompt when the user lookup fails.
                            walletDebitTask = new WalletDebitTask(phoneNumber, new CheckErrorListener() {
                            });
                            walletDebitTask.execute();
                        }
                    } else if (paymentSelected.equalsIgnoreCase("ATM") || paymentSelected.equalsIgnoreCase("VISA")) {
                        // For connected-type ATM or VISA payments, the whole booking state is
                        // copied into extras for BankConnectedActivityAdd, including the existing
                        // transaction response, fee and discount.
                        if (bankConnectType.equalsIgnoreCase("1")) {
                            Intent intent = new Intent(getActivity(), BankConnectedActivityAdd.class);
                            intent.putExtra("action", "PAYMENT");

                            intent.putExtra("paymentType", paymentType);
                            intent.putExtra("sumAmount", sumAmount);

                            intent.putExtra("supplierValue", supplierValue);
                            intent.putExtra("supplierName", supplierName);

                            intent.putExtra("merchantOrderId", merchantOrderId);
                            intent.putExtra("transactionId", transactionId);
                            intent.putExtra("bank", bankCode);

                            intent.putExtra("provinceId", "FLYNOW");
                            intent.putExtra("serviceType", serviceType);

                            intent.putExtra("inquirePartnerResponse", partnerResponse);
                            intent.putExtra("createOrderRequest", createOrderRequest);

                            intent.putExtra("outboundObject", outboundObject);
                            intent.putExtra("inboundObject", inboundObject);

                            intent.putExtra("departTime", departTime);
                            intent.putExtra("returnTime", returnTime);

                            intent.putExtra("searchFlyRequest", searchFlyRequest);

                            intent.putExtra("provinceId", "FLYNOW");

                            if (initResponse != null) {
                                // Intent extras need a Serializable here, so the tab list is
                                // passed through that overload; it is left out when no
                                // initResponse was provided.
                                intent.putExtra("tabs", (Serializable) initResponse.getTabs());
                            }

                            intent.putExtra("createTransactionResponse", transactionResponse);
                            intent.putExtra("createOrderResponse", createOrderResponse);

                            intent.putExtra("paymentSelected", paymentSelected);

                            intent.putExtra("fee", feeAmount);
                            intent.putExtra("discountAmount", discountAmount);

                            startActivity(intent);
                        } else {
                            // Other ATM or VISA payments push BookingFlightFragment with the
                            // booking state and the redirect URL from initResponse. It is added on
                            // top with a back-stack entry, so back returns to this fragment and
                            // its cached view.
                            Bundle bundle = new Bundle();
                            bundle.putString("action", "PAYMENT");
                            bundle.putString("serviceType", serviceType);
                            bundle.putString("paymentType", paymentType);
                            bundle.putString("paymentSelected", paymentSelected);

                            bundle.putString("supplierValue", supplierValue);
                            bundle.putString("supplierName", supplierName);

                            if (initResponse != null) {
                                bundle.putString("urlRedirect", initResponse.getRedirectUrl());
                            }

                            bundle.putString("merchantOrderId", merchantOrderId);
                            // sumAmount is narrowed to int here because the receiving side reads
                            // these bundle values with getInt.
                            bundle.putInt("sumAmount", (int) sumAmount);
                            bundle.putInt("discountAmount", discountAmount);

                            bundle.putSerializable("inquirePartnerResponse", partnerResponse);
                            bundle.putSerializable("createOrderRequest", createOrderRequest);

                            bundle.putSerializable("outboundObject", outboundObject);
                            bundle.putSerializable("inboundObject", inboundObject);

                            bundle.putString("departTime", departTime);
                            bundle.putString("returnTime", returnTime);

                            bundle.putSerializable("searchFlyRequest", searchFlyRequest);

                            bundle.putString("provinceId", "FLYNOW");

                            bundle.putBoolean("paidByCookingCode", paidByCookingCode);

                            Fragment fragment = new BookingFlightFragment();
                            fragment.setArguments(bundle);

                            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                            fragmentTransaction.addToBackStack((String) null);
                            fragmentTransaction.add(R.id.fragment, fragment, null);
                            fragmentTransaction.commit();
                        }
                    } else if (paymentSelected.equalsIgnoreCase("CONNECTED")) {
                        if (createOrderResponse != null) {
                            try {
                                Gson gson = new Gson();

                                // For connected cards the order text sent to the server is the
                                // JSON of createOrderResponse; a serialisation failure keeps the
                                // default text.
                                orderInfo = gson.toJson(createOrderResponse);
                            } catch (Exception ex) {}
                        }

                        // A transaction is created on each tap. With connectFlow true,
                        // CreateOrderTask enters its connected-card branch and starts the
                        // payment.
                        if (!paymentSelected.equalsIgnoreCase("VISATOKEN")) {
                            // Uses the connected card's bank code, or an empty code when no card
                            // object or code is present.
                            if (walletBankCustom != null && walletBankCustom.getCode() != null) {
                                bankCode = walletBankCustom.getCode();
                            } else {
                                bankCode = "";
                            }

                            // Description format is "11#" + payment code + "#FLYNOW##" +
                            // statusNote. With payment code ABC and an empty statusNote it becomes
                            // "11#ABC#FLYNOW##".
                            requestDescription = "11#" + ((partnerResponse == null) ? "" : partnerResponse.getPaymentCode()) + "#FLYNOW##" + statusNote;

                            // Argument order is wallet id, currency, order text, gross amount,
                            // user id, bank code, service type, product, channel, description,
                            // user agent, gift ids and device info. The amount sent is the gross
                            // sumAmount; fee and discount come back from the server.
                            transactionRequest = new CreateTransactionRequest(transactionNumber + "", "VND", orderInfo, sumAmount + "", requestUserId,
                                    bankCode, serviceType, productCode, channelId + "", requestDescription, userAgent, giftCardIds, deviceInfo);
                            createOrderTask = new CreateOrderTask(transactionRequest, true);
                            createOrderTask.execute();
                        }
                    } else if (paymentSelected.equalsIgnoreCase("VISATOKEN")) {
                        // Token payments use the stored token's payment method as the bank code,
                        // fixed channel "3", and empty description, gift ids and device info;
                        // AppConstants.paymentTokenResponse must already be set.
                        CreateTransactionRequest tokenRequest = new CreateTransactionRequest(transactionNumber + "", "VND", orderInfo, sumAmount + "", requestUserId,
                                AppConstants.paymentTokenResponse.getPaymentMethod(), serviceType, productCode, "3", "", userAgent, "", "");
                        visaTokenTask = new VisaTokenTask(tokenRequest);
                        visaTokenTask.execute();
                    }
                }
            });

            atmBankNameView = (TextView) rootView.findViewById(R.id.tvBankNameAtm);
            visaBankNameView = (TextView) rootView.findViewById(R.id.tvBankNameVisa);

            walletLayout = (LinearLayout) rootView.findViewById(R.id.lnWallet);
            connectLayout = (LinearLayout) rootView.findViewById(R.id.lnCardConnect);
            atmLayout = (LinearLayout) rootView.findViewById(R.id.lnAtm);
            visaLayout = (LinearLayout) rootView.findViewById(R.id.lnVisa);

            rootView.findViewById(R.id.viewSheetSelection);
            TextView activeBalanceTextView = rootView.findViewById(R.id.active_balance1);
            LinearLayout walletLayout1 = rootView.findViewById(R.id.lnWallet1);
            LinearLayout connectLayout1 = rootView.findViewById(R.id.lnCardConnect1);
            LinearLayout bankConnectDetailLayout = rootView.findViewById(R.id.lnBankConnectDetail1);
            LinearLayout connectNowLayout = rootView.findViewById(R.id.lnConnectNow1);
            LinearLayout atmLayout1 = rootView.findViewById(R.id.lnAtm1);
            LinearLayout visaLayout1 = rootView.findViewById(R.id.lnVisa1);

            bankCodeView = (TextView) rootView.findViewById(R.id.tvBankCode);
            bankAccountView = (TextView) rootView.findViewById(R.id.tvBankAccount);

            connectBankLogo = (ImageView) rootView.findViewById(R.id.ivBankLogoConnect);
            atmBankLogo = (ImageView) rootView.findViewById(R.id.ivBankLogoAtm);
            visaBankLogo = (ImageView) rootView.findViewById(R.id.ivBankLogoVisa);

            giftCodeLayout = (LinearLayout) rootView.findViewById(R.id.lnGiftCode);

            giftDivider = rootView.findViewById(R.id.viewGiftCode);

            unselectGiftView = (TextView) rootView.findViewById(R.id.tvUnSelectGift);
            selectGiftView = (TextView) rootView.findViewById(R.id.tvSelectGift);

            giftAmountView = (TextView) rootView.findViewById(R.id.tvAmountGift);

            // Created here, before any task can run, because every task's onPreExecute or
            // onPostExecute calls show or dismiss on it without a null check.
            loadingDialog = new app.common.dialog.loading.LoadingDialog(getActivity());

            // walletDialog is one shared message dialog. Each error path resets its message and OK
            // listener before showing it, so the last caller decides what OK does; the no-op
            // listener set here is only the starting state.
            app.ui.dialog4.BaseDialog<app.ui.dialog4.MessageDialog> walletDialogBuilder = new app.ui.dialog4.MessageDialog(getActivity());
            walletDialogBuilder.setTitle(getString(R.string.phone_ban_dialog_title));
            app.ui.dialog4.MessageDialog walletDialog1 = (app.ui.dialog4.MessageDialog) walletDialogBuilder;

            walletDialog1.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(walletDialog1, new app.callback.ActionCallback() {
                @Override
                public void onAction() {
                }
            }));
            walletDialog1.setButtonText(getString(R.string.dialog_ok_button));
            walletDialog = walletDialog1;

            app.ui.dialog4.BaseDialog<app.ui.dialog4.AlertTwoButtonDialog> sessionTimeoutDialog = new app.ui.dialog4.AlertTwoButtonDialog(getContext());
            sessionTimeoutDialog.setTitle(getString(R.string.phone_ban_dialog_title));
            sessionTimeoutDialog.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");

            app.ui.dialog4.AlertTwoButtonDialog sessionTimeoutDialog2 = (app.ui.dialog4.AlertTwoButtonDialog) sessionTimeoutDialog;

            if (sessionTimeoutDialog2.negativeButton != null) {
                sessionTimeoutDialog2.negativeButton.setText("Bỏ qua");
            }

            sessionTimeoutDialog2.positiveButton.setText(getString(R.string.bus_exceed_choose_accept));

            app.callback.ActionCallback sessionTimeOutListener = new app.callback.ActionCallback() {
                @Override
                public void onAction() {
                    Intent intent = new Intent(getContext(), ActivityHome.class);
                    intent.putExtra("sessionTimeOut", true);
                    startActivity(intent);
                }
            };

            sessionTimeoutDialog2.negativeButton.setOnClickListener(new app.ui.dialog4.NegativeClickListener(sessionTimeoutDialog2, v -> sessionTimeOutListener.onAction()));

            app.callback.ActionCallback callback21 = new app.callback.ActionCallback() {
                @Override
                public void onAction() {
                    Intent myIntent = new Intent(getContext(), ActivityHome.class);
                    myIntent.putExtra("sessionTimeOut", true);
                    startActivity(myIntent);
                }
            };
            sessionTimeoutDialog2.positiveButton.setOnClickListener(new app.ui.dialog4.PositiveClickListener(sessionTimeoutDialog2, v -> callback21.onAction()));

            // alertDialog is the shared pending-transaction dialog and cannot be cancelled by back
            // or an outside tap. One button returns to ActivityHome with a cleared task; the other
            // opens the dialer.
            alertDialog = new app.ui.dialog4.ImageTwoButtonDialog(getActivity());
            alertDialog.setCancelable(false);
            alertDialog.setTitle(getResources().getString(R.string.phone_ban_dialog_title));

            if (alertDialog.negativeButton != null) {
                alertDialog.negativeButton.setText("Bỏ qua");
            }
            if (alertDialog.positiveButton != null) {
                alertDialog.positiveButton.setText("Liên hệ");
                alertDialog.positiveButton.setVisibility(View.VISIBLE);
            }

            app.callback.ActionCallback callback67 = new app.callback.ActionCallback() {
                @Override
                public void onAction() {
                    loadingDialog.dismiss();
                    Intent intent = new Intent(getActivity(), ActivityHome.class);
                    // NEW_TASK together with CLEAR_TASK removes every activity in the task,
                    // including this payment flow, before ActivityHome starts.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            };

            alertDialog.negativeButton.setOnClickListener(new app.ui.dialog4.DialogDismissClickListener(alertDialog, v -> callback67.onAction()));

            app.callback.ActionCallback callback57 = new app.callback.ActionCallback() {
                @Override
                public void onAction() {
                    loadingDialog.dismiss();
                    // ACTION_DIAL only fills in the number in the dialer and does not place the
                    // call, so no call permission is needed.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:18000000"));
                    startActivity(intent);
                }
            };

            alertDialog.positiveButton.setOnClickListener(new app.ui.dialog4.DialogDismissClickListenerAlt(alertDialog, v -> callback57.onAction()));

            discountView = (TextView) rootView.findViewById(R.id.tvDiscountAmount);
            feeView = (TextView) rootView.findViewById(R.id.tvFee);
            // feeText is still empty at this point; refreshPaymentView sets the real fee text once
            // a transaction response exists.
            feeView.setText(feeText);

            String orderInfo = "";

            if (createOrderResponse != null) {
                try {
                    Gson gson = new Gson();

                    orderInfo = gson.toJson(createOrderResponse);
                } catch (Exception ex) {}
            }

            // Without a passed-in response, a transaction is created now with connectFlow false,
            // so CreateOrderTask only records the fee and discount and refreshes the view. With
            // one, the view is refreshed straight from it.
            if (transactionResponse == null) {
                if (walletBankCustom != null && walletBankCustom.getCode() != null) {
                    bankCode = walletBankCustom.getCode();
                } else {
                    bankCode = "";
                }

                // statusNote is empty on first build, so the description ends in "##".
                requestDescription = "11#" + ((partnerResponse == null) ? "" : partnerResponse.getPaymentCode()) + "#FLYNOW##" + statusNote;

                transactionRequest = new CreateTransactionRequest(transactionNumber + "", "VND", orderInfo, sumAmount + "", requestUserId,
                        bankCode, serviceType, productCode, channelId + "", requestDescription, userAgent, giftCardIds, deviceInfo);
                createOrderTask = new CreateOrderTask(transactionRequest, false);
                createOrderTask.execute();
            } else {
                refreshPaymentView();
            }

            selectGiftView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    giftCardSheet = GiftCardSheet.newInstance(giftCards, new GiftCardSheet.GiftCardSheetCallback() {
                        @Override
                        public void onGiftCardSelected(GiftCard giftCard) {
                            Logger.log(LOG_TAG, Logger.LogCategory.UI, "=====" + giftCard.getId() + "=====" + giftCard.getValue());

                            long totalAmountInt = 0;

                            // Percentage cards apply to the amount after the discount, capped at
                            // the card maximum. For example, 1,000,000 - 0 at 0.1 gives 100,000,
                            // and a maximum of 50,000 cuts it to 50,000. Cards without a
                            // percentage use their fixed value.
                            if (giftCard.getValuePercent() > 0) {
                                float totalAmount = sumAmount - discountAmount;

                                float value = totalAmount * giftCard.getValuePercent();

                                if (value > giftCard.getValueMax())
                                    totalAmountInt = giftCard.getValueMax();
                                else
                                    totalAmountInt = (long) value;
                            }
                            else
                                totalAmountInt = giftCard.getValue();

                            // A card is removed and its value subtracted only when it is already
                            // in the list and now reports not selected; every other callback
                            // appends it and adds its value.
                            if (selectedGiftCards.contains(giftCard) && !giftCard.isSelected()) {
                                selectedGiftCards.remove(giftCard);
                                giftDiscount -= totalAmountInt;
                            } else {
                                selectedGiftCards.add(giftCard);
                                giftDiscount += totalAmountInt;
                            }

                            // The shown total is clamped at 0 while giftDiscount is not. For
                            // example, 100,000 - 0 - 150,000 displays 0, and giftDiscount stays
                            // 150,000.
                            if (selectedGiftCards != null && selectedGiftCards.size() > 0) {
                                amountView.setText(moneyFormat.format((sumAmount - discountAmount - giftDiscount >= 0) ? sumAmount - discountAmount - giftDiscount : 0) + "đ");
                                giftAmountView.setText(moneyFormat.format(giftDiscount) + "đ");

                                giftAmountView.setVisibility(View.VISIBLE);
                                unselectGiftView.setVisibility(View.VISIBLE);
                                selectGiftView.setVisibility(View.GONE);
                            } else {
                                giftDiscount = 0;
                                amountView.setText(moneyFormat.format((sumAmount - discountAmount - giftDiscount >= 0) ? sumAmount - discountAmount - giftDiscount : 0) + "đ");
                                giftAmountView.setText(moneyFormat.format(giftDiscount) + "đ");

                                giftAmountView.setVisibility(View.GONE);
                                unselectGiftView.setVisibility(View.GONE);
                                selectGiftView.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    // The sheet is shown only while the fragment is attached, so a late tap after
                    // detaching does not reach a missing fragment manager.
                    if (isAdded())
                        giftCardSheet.show(getActivity().getSupportFragmentManager(), "mGiftCardBottomSheetFragment");

                }
            });

            // Clears every selection flag, the shared preselected voucher, the selected list and
            // the discount, so the next refreshPaymentView has nothing to reapply and the total
            // goes back to sumAmount - discountAmount.
            unselectGiftView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (giftCards != null) {
                        for (int i = 0; i < giftCards.size(); i++) {
                            giftCards.get(i).setSelected(false);
                        }
                    }

                    // Clearing the shared voucher keeps refreshPaymentView's one-time apply from
                    // counting it again.
                    AppConstants.selectedGift = null;

                    selectedGiftCards = new ArrayList<>();

                    giftDiscount = 0;
                    amountView.setText(moneyFormat.format((sumAmount - discountAmount - giftDiscount >= 0) ? sumAmount - discountAmount - giftDiscount : 0) + "đ");
                    giftAmountView.setText(moneyFormat.format(giftDiscount) + "đ");

                    giftAmountView.setVisibility(View.GONE);
                    unselectGiftView.setVisibility(View.GONE);
                    selectGiftView.setVisibility(View.VISIBLE);

                }
            });

            agreementText = (TextView) rootView.findViewById(R.id.agreementTextview);

            // The agreement string is a format with two placeholders for the terms and privacy links.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Html.fromHtml with a mode flag exists only from API 24; older devices take the
                // one-argument form in the else branch. Both branches build the same markup.
                agreementText.setMovementMethod(LinkMovementMethod.getInstance());
                // The second link's closing tags and the trailing text are appended after the
                // formatted string, so they come after whatever the resource text places after its
                // second placeholder.
                agreementText.setText(
                        Html.fromHtml(String.format(getResources().getString(R.string.agreement_payment),
                                "<font color=#057aff><a href='examplewallet://wallet.example/bill/help/dieukhoan'>" + getResources().getString(R.string.term_of_service_fenbeno) + "</a></font>",
                                "<font color=#057aff><a href='examplewallet://wallet.example/bill/help/chinhsachquyenriengtu'>" + getResources().getString(R.string.policy_fenbeno))
                                        + "</a></font> của Example Wallet"
                                , Html.FROM_HTML_MODE_LEGACY)
                );

            } else {
                agreementText.setMovementMethod(LinkMovementMethod.getInstance());
                agreementText.setText(Html.fromHtml(String.format(getResources().getString(R.string.agreement_payment),
                        "<font color=#057aff><a href='examplewallet://wallet.example/bill/help/dieukhoan'>" + getResources().getString(R.string.term_of_service_fenbeno) + "</a></font>",
                        "<font color=#057aff><a href='examplewallet://wallet.example/bill/help/chinhsachquyenriengtu'>" + getResources().getString(R.string.policy_fenbeno))
                        + "</a></font> của Example Wallet"));
            }
        }
        return rootView;
    }

    /**
     * Builds a new two-button dialog on each call, so repeated calls stack dialogs. Both buttons
     * hand control to session callbacks that hold this fragment; WalletDebitTask calls this when
     * the wallet user lookup yields nothing.
     */
    public void showLoginRequired() {
        app.ui.dialog4.AlertTwoButtonDialog sessionTimeoutDialog2 = new app.ui.dialog4.AlertTwoButtonDialog(getContext());
        sessionTimeoutDialog2.setTitle(getString(R.string.phone_ban_dialog_title));
        sessionTimeoutDialog2.setMessage((CharSequence) "Bạn vui lòng đăng nhập để sử dụng tính năng");

        if (sessionTimeoutDialog2.negativeButton != null) {
            sessionTimeoutDialog2.negativeButton.setText("Bỏ qua");
        }

        sessionTimeoutDialog2.positiveButton.setText(getString(R.string.bus_exceed_choose_accept));
        SessionTimeOutCallbackN sessionTimeoutListener = new SessionTimeOutCallbackN(this);

        sessionTimeoutDialog2.negativeButton.setOnClickListener(new app.ui.dialog4.NegativeClickListener(sessionTimeoutDialog2, v -> sessionTimeoutListener.onAction()));

        SessionTimeOutCallbackO callback = new SessionTimeOutCallbackO(this);
        sessionTimeoutDialog2.positiveButton.setOnClickListener(new app.ui.dialog4.PositiveClickListener(sessionTimeoutDialog2, v -> callback.onAction()));

        sessionTimeoutDialog2.show();
    }

    /**
     * Shows the row for the chosen payment method, works out the fee text and the total, and for
     * the wallet loads vouchers and enables or disables continue. It runs after a transaction is
     * created and after a cash-in return, and it reads transactionResponse, feeAmount and
     * discountAmount, so those must be set first.
     */
    public final void refreshPaymentView() {
        // Gift vouchers apply only to wallet payments, so other methods hide the gift row and its
        // divider up front.
        if (!paymentSelected.equalsIgnoreCase("WALLET")) {
            giftCodeLayout.setVisibility(View.GONE);
            giftDivider.setVisibility(View.GONE);
        }

        if (paymentSelected.equalsIgnoreCase("WALLET")) {
            walletLayout.setVisibility(View.VISIBLE);
            connectLayout.setVisibility(View.GONE);
            atmLayout.setVisibility(View.GONE);
            visaLayout.setVisibility(View.GONE);

            visaTokenLayout.setVisibility(View.GONE);

            feeText = "Miễn phí";

            if (SessionManager2.getInstance(getActivity()).isLoggedIn()) {
                // AppConstants.myVouchers is a shared cache. When it is null and the device is
                // online, VoucherListTask fetches and fills it and rebuilds giftCards; otherwise
                // the cards are rebuilt from the cache right here.
                if (AppConstants.myVouchers == null) {
                    if (NetworkUtils.isConnected(getActivity())) {
                        new VoucherListTask().execute();
                    } else {
                        giftCodeLayout.setVisibility(View.GONE);
                        giftDivider.setVisibility(View.GONE);
                        app.ui.dialog4.BaseDialog networkDialog = walletDialog;
                        networkDialog.setMessage(getString(R.string.str_network));
                        walletDialog.show();
                    }
                } else {
                    giftCards = new ArrayList<>();

                    giftTotal = 0;
                    for (MyVoucherDetail set : AppConstants.myVouchers) {
                        // The copy exists only to run the service and status test; the GiftCard
                        // itself is built from the original entry.
                        MyVoucherDetail voucherDetail = new MyVoucherDetail(set.getId(), set.getAccountId(),
                                set.getAccountType(), set.getVoucherCode(), set.getVoucherConfigId(), set.getServiceCode(), set.getCreateDate(), set.getExpiredDate(),
                                set.getStatus(), set.getVoucherValue(), set.getVoucherShareId(), set.getVoucherConfigDetailId(), set.getVoucherValueFixed(),
                                set.getVoucherValuePercent(), set.getVoucherValueMax(), set.getDescription(), set.getImage(), set.getTitle());
                        // A voucher is offered only when its service code matches this service
                        // type and product and its status is ACTIVE, compared case-insensitively.
                        if (WalletUtils.matchesService(voucherDetail.getServiceCode(), serviceType, productCode) && voucherDetail.getStatus().equalsIgnoreCase("ACTIVE")) {
                            // This constructor receives only the fixed value, while
                            // VoucherListTask's path also passes the percentage and cap used by
                            // the gift-sheet callback.
                            GiftCard gift = new GiftCard(set.getId(), "", set.getTitle(), 1, set.getCreateDate(), set.getExpiredDate(), set.getVoucherValueFixed(), set.getTitle(), set.getDescription());
                            giftCards.add(gift);
                            try {
                                // Adds each offered card's value; a failure reading one value
                                // skips only that card.
                                giftTotal += gift.getValue();
                            } catch (Exception ex) {}
                        }
                    }

                    if (giftCards != null && giftCards.size() > 0) {
                        giftCodeLayout.setVisibility(View.VISIBLE);
                        giftDivider.setVisibility(View.VISIBLE);
                    } else {
                        giftCodeLayout.setVisibility(View.GONE);
                        giftDivider.setVisibility(View.GONE);
                    }
                }

                // The balance check uses sumAmount - giftTotal, the total of all offered vouchers,
                // not the ones selected. For example, 500,000 - 100,000 tests 400,000. It runs
                // only for a logged-in user.
                if (AppUtils.isBalanceBelowLimit(getActivity(), sumAmount - giftTotal)) {
                    warningLayout.setVisibility(View.VISIBLE);

                    // A too-low balance shows the warning with its cash-in link and swaps to the
                    // disabled-style background.
                    continueButton.setBackgroundResource(R.drawable.ripple_effect_button_disable);
                    continueButton.setClickable(false);
                } else {
                    warningLayout.setVisibility(View.GONE);

                    continueButton.setBackgroundResource(R.drawable.ripple_effect_button_share);
                    continueButton.setClickable(true);
                }
            }
            giftCodeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else if (paymentSelected.equalsIgnoreCase("CONNECTED")) {

            // Shows the bank code, the card number as masked by WalletUtils.maskLastDigits, and a
            // logo named after the bank code under a fixed thumbnail path. Glide shows the no-bank
            // placeholder while loading.
            if (walletBankCustom != null) {
                bankCodeView.setText(walletBankCustom.getCode());
                bankAccountView.setText(WalletUtils.maskLastDigits(walletBankCustom.getCardNumber()));

                String urlBankLogo = "https://wallet.example/img_app/thumbnail_bank/" + walletBankCustom.getCode() + ".png";
                ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(getActivity()).load(urlBankLogo).placeholder(R.drawable.icon_nobank)).centerCrop())
                        .dontAnimate()).into(connectBankLogo);
            }

            walletLayout.setVisibility(View.GONE);
            connectLayout.setVisibility(View.VISIBLE);
            atmLayout.setVisibility(View.GONE);
            visaLayout.setVisibility(View.GONE);

            visaTokenLayout.setVisibility(View.GONE);

            feeText = "Miễn phí";
        } else if (paymentSelected.equalsIgnoreCase("ATM")) {
            // The ATM and VISA rows show the bank code itself as the bank name and load the logo
            // of the same name.
            atmBankNameView.setText(bankCode);
            walletLayout.setVisibility(View.GONE);
            connectLayout.setVisibility(View.GONE);
            atmLayout.setVisibility(View.VISIBLE);
            visaLayout.setVisibility(View.GONE);

            visaTokenLayout.setVisibility(View.GONE);

            feeText = "Miễn phí";

            String urlBankLogo = "https://wallet.example/img_app/thumbnail_bank/" + bankCode + ".png";

            com.bumptech.glide.RequestBuilder request = (com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(getActivity()).load(urlBankLogo).placeholder(R.drawable.icon_nobank))
                    .centerCrop()).dontAnimate();
            request.into(atmBankLogo);
        } else if (paymentSelected.equalsIgnoreCase("VISA")) {
            visaBankNameView.setText(bankCode);

            walletLayout.setVisibility(View.GONE);
            connectLayout.setVisibility(View.GONE);
            atmLayout.setVisibility(View.GONE);
            visaLayout.setVisibility(View.VISIBLE);

            visaTokenLayout.setVisibility(View.GONE);

            feeText = "Miễn phí";

            String urlBankLogo = "https://wallet.example/img_app/thumbnail_bank/" + bankCode + ".png";

            com.bumptech.glide.RequestBuilder request = (com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(getActivity()).load(urlBankLogo).placeholder(R.drawable.icon_nobank))
                    .centerCrop()).dontAnimate();
            request.into(visaBankLogo);
        } else if (paymentSelected.equalsIgnoreCase("VISATOKEN")) {

            // Token rows read the payment method and account id from
            // AppConstants.paymentTokenResponse, which has to be filled before this branch runs.
            visaTokenBankName.setText("Thẻ " + AppConstants.paymentTokenResponse.getPaymentMethod());
            visaTokenAccount.setText(AppConstants.paymentTokenResponse.getAccountId());

            walletLayout.setVisibility(View.GONE);
            connectLayout.setVisibility(View.GONE);
            atmLayout.setVisibility(View.GONE);
            visaLayout.setVisibility(View.GONE);

            visaTokenLayout.setVisibility(View.VISIBLE);

            String urlBankLogo = "https://wallet.example/img_app/thumbnail_bank/" + AppConstants.paymentTokenResponse.getPaymentMethod() + ".png";

            com.bumptech.glide.RequestBuilder request = (com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(getActivity()).load(urlBankLogo).placeholder(R.drawable.icon_nobank))
                    .centerCrop()).dontAnimate();
            request.into(visaTokenLogo);
        }

        // The fee counts as free only when feeAmount is 0 and the server fee is missing or "0".
        // Otherwise the server's percentage text is used and feeAmount is parsed from the server
        // fee; a parse failure keeps the old feeAmount.
        if ((feeAmount == 0) && (transactionResponse == null || transactionResponse.getFee() == null || transactionResponse.getFee().equalsIgnoreCase("0"))) {
            feeText = "Miễn phí";
            feeAmount = 0;
        } else {
            feeText = transactionResponse.getFeePercent();

            try {
                feeAmount = Integer.parseInt(transactionResponse.getFee());
            } catch (Exception ex) {}
        }

        discountView.setText(moneyFormat.format(discountAmount) + "đ");

        // Green marks the free-fee label; any other fee text uses the primary colour.
        feeView.setTextColor(("Miễn phí".equalsIgnoreCase(feeText)) ? getResources().getColor(R.color.green) : getResources().getColor(R.color.colorTextPrimary));
        // A positive fee is shown as a formatted amount, for example 15000 as 15,000đ; otherwise
        // the fee text itself is shown.
        feeView.setText((feeAmount > 0) ? moneyFormat.format(feeAmount) + "đ" : feeText);

        // The total prefers the server's final amount. Without one it is sumAmount -
        // discountAmount + feeAmount, for example 1,000,000 - 50,000 + 15,000 = 965,000.
        // Integer.parseInt limits the server value to the int range.
        amountView.setText(moneyFormat.format((transactionResponse != null && transactionResponse.getFinalAmount() != null) ? Integer.parseInt(transactionResponse.getFinalAmount()) : (sumAmount - discountAmount + feeAmount)) + "đ");

        if (paymentSelected.equalsIgnoreCase("WALLET")) {
            // A voucher chosen on an earlier screen is counted once per fragment, with the same
            // percentage-or-fixed rule and toggle as the gift sheet; giftApplied stops repeated
            // refreshes from adding it again.
            if (!giftApplied && AppConstants.selectedGift != null) {
                giftApplied = true;
                long totalAmountInt;

                if (AppConstants.selectedGift.getValuePercent() > 0) {
                    float totalAmount = sumAmount - discountAmount;

                    float value = totalAmount * AppConstants.selectedGift.getValuePercent();

                    if (value > AppConstants.selectedGift.getValueMax())
                        totalAmountInt = AppConstants.selectedGift.getValueMax();
                    else
                        totalAmountInt = (long) value;
                } else
                    totalAmountInt = AppConstants.selectedGift.getValue();

                if (selectedGiftCards.contains(AppConstants.selectedGift) && !AppConstants.selectedGift.isSelected()) {
                    selectedGiftCards.remove(AppConstants.selectedGift);
                    giftDiscount -= totalAmountInt;
                } else {
                    selectedGiftCards.add(AppConstants.selectedGift);
                    giftDiscount += totalAmountInt;
                }

                if (selectedGiftCards != null && selectedGiftCards.size() > 0) {
                    // With a gift applied, this line replaces the total set above with sumAmount -
                    // discountAmount - giftDiscount, clamped at 0, which leaves feeAmount out.
                    amountView.setText(moneyFormat.format((sumAmount - discountAmount - giftDiscount >= 0) ? sumAmount - discountAmount - giftDiscount : 0) + "đ");
                    giftAmountView.setText(moneyFormat.format(giftDiscount) + "đ");

                    giftAmountView.setVisibility(View.VISIBLE);
                    unselectGiftView.setVisibility(View.VISIBLE);
                    selectGiftView.setVisibility(View.GONE);
                } else {
                    giftDiscount = 0;
                    amountView.setText(moneyFormat.format((sumAmount - discountAmount - giftDiscount >= 0) ? sumAmount - discountAmount - giftDiscount : 0) + "đ");
                    giftAmountView.setText(moneyFormat.format(giftDiscount) + "đ");

                    giftAmountView.setVisibility(View.GONE);
                    unselectGiftView.setVisibility(View.GONE);
                    selectGiftView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Stores the finished status note in the local transaction table through TransactionDbHelper
     * and returns the new row id.
     */
    public long saveTransactionStatus(String statusNote) {
        long id = new TransactionDbHelper(getActivity()).addTransaction(statusNote);

        Log.e("devlog", "===========: " + id);
        return id;
    }

    /**
     * Creates the payment-detail sheet once and reuses it. The arguments are rebuilt on each call
     * from the gross amount, the parsed balance when known, and the connected card. The callback
     * is attached after show, so it holds this fragment for the sheet's later choices.
     */
    public void showPaymentDetail() {
        if (paymentDetailSheet == null)
            paymentDetailSheet = new PaymentDetailSheet();

        Bundle bun = new Bundle();
        bun.putLong("sumAmount", sumAmount);

        if (activeBalance != null && !activeBalance.equals(""))
            bun.putLong("activeBalance", Long.parseLong(activeBalance));
        bun.putSerializable("walletBankCustom", walletBankCustom);

        paymentDetailSheet.setArguments(bun);
        paymentDetailSheet.show(getActivity().getSupportFragmentManager(), "mPaymentDetailBottomSheet");
        paymentDetailSheet.setCallback(new PaymentWalletBankCallback(this));
    }

    /**
     * Rebuilds the transaction request from current state and runs CreateOrderTask with
     * connectFlow false, so the result only updates the fee, the discount and the view. The bank
     * code is the token payment method for VISATOKEN, or the connected card's code only for
     * CONNECTED with a non-empty code.
     */
    public void startCreateOrder() {
        String connectedPaymentCode = (paymentSelected != null && paymentSelected.equalsIgnoreCase("CONNECTED") && walletBankCustom != null && !TextUtils.isEmpty(walletBankCustom.getCode())) ? walletBankCustom.getCode() : "";
        String orderInfo = "";

        if (createOrderResponse != null) {
            try {
                Gson gson = new Gson();

                orderInfo = gson.toJson(createOrderResponse);
            } catch (Exception ex) {
                orderInfo = "";
            }
        }

        if (paymentSelected != null && paymentSelected.equalsIgnoreCase("VISATOKEN")) {
            try {
                transactionRequest = new CreateTransactionRequest(transactionNumber + "", "VND", orderInfo, sumAmount + "", requestUserId,
                        AppConstants.paymentTokenResponse.getPaymentMethod(), serviceType, productCode, channelId + "", requestDescription, userAgent, giftCardIds, deviceInfo);

                // Any exception in the token branch, for example when the stored token response is
                // absent, is swallowed and no request is sent.
                createOrderTask = new CreateOrderTask(transactionRequest, false);
                createOrderTask.execute();
            } catch (Exception ex) {}
        } else {
            transactionRequest = new CreateTransactionRequest(transactionNumber + "", "VND", orderInfo, sumAmount + "", requestUserId,
                    connectedPaymentCode, serviceType, productCode, channelId + "", requestDescription, userAgent, giftCardIds, deviceInfo);

            createOrderTask = new CreateOrderTask(transactionRequest, false);
            createOrderTask.execute();
        }
    }

    /**
     * Request code 1 is used by both the cash-in link and the bank OTP activity. The
     * processingPayment flag tells them apart, and any other result code or request code is
     * ignored.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            if (data != null && data.getBooleanExtra("processingPayment", false)) {
                // After a cash-in, the new balance is reloaded from the session and the view is
                // refreshed, which rechecks the balance and may enable continue.
                activeBalance = SessionManager2.getInstance(getActivity()).getAvailableBalance2();
                activeBalanceView.setText(moneyFormat.format(Long.parseLong(activeBalance)) + "đ");

                refreshPaymentView();
            } else {
                // This branch reads from data without a null check, so the bank OTP activity must
                // return an intent.
                final String urlRedirect = data.getStringExtra("urlRedirect");

                Bundle bundle = new Bundle();
                bundle.putString("action", "PAYMENT");
                bundle.putString("serviceType", serviceType);
                bundle.putString("paymentType", paymentType);
                bundle.putString("paymentSelected", paymentSelected);

                bundle.putString("supplierValue", supplierValue);
                bundle.putString("supplierName", supplierName);

                bundle.putString("urlRedirect", urlRedirect);
                bundle.putString("merchantOrderId", merchantOrderId);

                bundle.putString("provinceId", provinceId);
                bundle.putInt("sumAmount", (int) sumAmount);
                bundle.putInt("discountAmount", discountAmount);

                bundle.putSerializable("inquirePartnerResponse", partnerResponse);
                bundle.putSerializable("createOrderRequest", createOrderRequest);

                bundle.putSerializable("outboundObject", outboundObject);
                bundle.putSerializable("inboundObject", inboundObject);

                bundle.putString("departTime", departTime);
                bundle.putString("returnTime", returnTime);
                bundle.putSerializable("searchFlyRequest", searchFlyRequest);

                bundle.putString("provinceId", "FLYNOW");
                bundle.putBoolean("paidByCookingCode", paidByCookingCode);

                // walletBankCustom is used without a null check here, so this path expects a card
                // object to be present.
                if (walletBankCustom.getCode() != null)
                    bundle.putString("bankCode", walletBankCustom.getCode());

                if (paymentSelected.equalsIgnoreCase("CONNECTED")) {
                    loadingDialog.show();

                    // The status query uses the merchant order id returned by the bank OTP
                    // activity, replacing the one used to start the payment.
                    merchantOrderId = data.getStringExtra("merchantOrderId");
                    // With payment code ABC and transaction id T1 this gives
                    // "11#STATUSABC#FLYNOW##T1". A success result later becomes
                    // "11#0ABC#FLYNOW##T1".
                    statusNote = "11#STATUS" + ((partnerResponse == null) ? "" : partnerResponse.getPaymentCode()) + "#FLYNOW##" + transactionId;

                    // Polls the transaction status every 5 seconds for up to 30 seconds.
                    statusTimer = new CountDownTimer(30000, 5000) {
                        // response keeps the last polled result for onFinish. cancelled marks that
                        // an outcome has already been handled, so later ticks skip their work.
                        public CheckTransactionStatusResponseV2 response;
                        public boolean cancelled = false;

                        @Override
                        public void onFinish() {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            app.ui.dialog4.BaseDialog resultDialog;
                            if (response.getStatus() != null && response.getStatus().equals("1")) {
                                statusNote = statusNote.replace("STATUS", "-2");
                                resultDialog = alertDialog;
                                resultDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                            } else {
                                statusNote = statusNote.replace("STATUS", "2");
                                app.ui.dialog4.MessageDialog failedDialog = walletDialog;
                                resultDialog = failedDialog;
                                if (failedDialog.okButton != null) {
                                    failedDialog.okButton.setText("Bỏ qua");
                                    failedDialog.okButton.setVisibility(View.VISIBLE);
                                }
                                resultDialog.setTitle(getString(R.string.app_name));
                                resultDialog.setMessage("Giao dịch không thành công");
                                app.callback.ActionCallback actionCallback = new app.callback.ActionCallback() {
                                    @Override
                                    public void onAction() {
                                        getActivity().finish();
                                    }
                                };

                                failedDialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(failedDialog, actionCallback));
                            }

                            resultDialog.show();

                            try {
                                saveTransactionStatus(statusNote);
                            } catch (Exception ex) {
                                Logger.log(LOG_TAG, Logger.LogCategory.UI, "exception = " + ex.getMessage());
                            }
                        }

                        @Override
                        public void onTick(long millisUntilFinished) {
                            if (!cancelled) {
                                try {
                                    CheckTransactionStatusRequestV2 request = new CheckTransactionStatusRequestV2(merchantOrderId);
                                    statusTask = new CheckTransactionTask(request);
                                    String result = statusTask.execute().get();

                                    Gson gson = new Gson();
                                    response = gson.fromJson(result, CheckTransactionStatusResponseV2.class);

                                    Log.e("DEVLOG", "====result: " + (response == null || response.getErrorCode() == null ? "" : response.getErrorCode()));
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                } catch (ExecutionException e1) {
                                    e1.printStackTrace();
                                }

                                // With error code "00", status "2" is success, "98" is saved as
                                // pending with no dialog, and any status other than "0" or "1" is
                                // a failure; "0" and "1" leave the timer running so the next tick
                                // asks again.
                                if (response != null && "00".equalsIgnoreCase(response.getErrorCode())) {
                                    Log.e("DEVLOG", "====paymentType: " + paymentType);
                                    if (response.getStatus() != null && response.getStatus().equals("2")) {
                                        loadingDialog.dismiss();
                                        Log.e("DEVLOG", "====TransactionStatus==== " + response);

                                        // Setting cancelled before cancel() makes any tick still
                                        // queued skip its work, so the success screen starts only
                                        // once.
                                        cancelled = true;
                                        try {
                                            statusTimer.cancel();
                                        } catch (Exception ex) {
                                        }
                                        statusNote = statusNote.replace("STATUS", "0");
                                        saveTransactionStatus(statusNote);

                                        // The success screen gets the full booking state and fixed
                                        // product values, and the cleared task removes this
                                        // payment flow from the back stack.
                                        Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                        intent.putExtra("createOrderRequest", createOrderRequest);
                                        intent.putExtra("bookingCode", partnerResponse.getTransResponseId());
                                        intent.putExtra("airCode", airCode);
                                        intent.putExtra("amount", sumAmount);

                                        intent.putExtra("outboundObject", outboundObject);
                                        intent.putExtra("inboundObject", inboundObject);

                                        intent.putExtra("departTime", departTime);
                                        intent.putExtra("returnTime", returnTime);

                                        intent.putExtra("sumAmount", (int) sumAmount);
                                        intent.putExtra("paymentType", "FLYNOW");
                                        intent.putExtra("inquirePartnerResponse", partnerResponse);
                                        intent.putExtra("searchFlyRequest", searchFlyRequest);
                                        intent.putExtra("provinceId", "FLYNOW");
                                        intent.putExtra("serviceType", "38");
                                        intent.putExtra("paidByCookingCode", paidByCookingCode);

                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                    } else if (response.getStatus() != null && response.getStatus().equals("98")) {
                                        loadingDialog.dismiss();
                                        statusTimer.cancel();

                                        statusNote = statusNote.replace("STATUS", "-2");
                                        saveTransactionStatus(statusNote);
                                    } else if (response.getStatus() != null && !response.getStatus().equals("0") && !response.getStatus().equals("1")) {
                                        loadingDialog.dismiss();
                                        statusTimer.cancel();

                                        statusNote = statusNote.replace("STATUS", "2");
                                        saveTransactionStatus(statusNote);

                                        walletDialog.setMessage((CharSequence) "Giao dịch không thành công");

                                        app.callback.ActionCallback actionCallback = new app.callback.ActionCallback() {
                                            @Override
                                            public void onAction() {
                                                getActivity().finish();
                                            }
                                        };
                                        walletDialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(walletDialog, actionCallback));
                                        walletDialog.show();
                                    }
                                } else {
                                    // A missing reply or a non-"00" error code ends polling at
                                    // once and saves a failure record. The dialog is skipped only
                                    // when an earlier tick already handled the outcome.
                                    statusTimer.cancel();

                                    try {
                                        statusNote = statusNote.replace("STATUS", "2");
                                        saveTransactionStatus(statusNote);
                                    } catch (Exception ex) {
                                    }

                                    loadingDialog.dismiss();
                                    if (cancelled) {
                                        return;
                                    }

                                    walletDialog.setMessage((CharSequence) "Giao dịch không thành công");
                                    app.callback.ActionCallback actionCallback = new app.callback.ActionCallback() {
                                        @Override
                                        public void onAction() {
                                            getActivity().finish();
                                        }
                                    };
                                    walletDialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(walletDialog, actionCallback));
                                    walletDialog.show();
                                }
                            }

                        }
                    }.start();

                } else {
                    // Payments other than connected cards continue in BookingFlightFragment with
                    // the redirect URL returned by the activity; it is added on top with a
                    // back-stack entry.
                    Fragment fragment = new BookingFlightFragment();
                    fragment.setArguments(bundle);
                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.addToBackStack((String) null);
                    fragmentTransaction.add(R.id.fragment, fragment, null);
                    fragmentTransaction.commit();
                }
            }
        }
    }

    /**
     * Handles successful replies only while attached to an activity, and first closes the host
     * activity's progress dialog, so the host must be a BaseActivity.
     */
    @Override
    public void onSuccess(int requestType, ApiRequest apiRequest, Response2 response) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showProgressDialog(false);

            // Replaces the shared AppConstants.giftCards with the server list and keeps only cards
            // with status 1. The gift row is shown when at least one remains; an empty result from
            // the filter leaves the row as it was.
            if (apiRequest.equals(ApiEndpoint.GET_GIFT_CARD_LIST)) {
                Gson gson = new Gson();
                if (response.data != null) {
                    ListGiftCard listGiftCard = gson.fromJson(response.data.toString(), ListGiftCard.class);
                    AppConstants.giftCards = new ArrayList<>();
                    AppConstants.giftCards = listGiftCard.getListGiftCard();

                    Logger.log(LOG_TAG, Logger.LogCategory.UI, "===" + listGiftCard.toString());

                    if (AppConstants.giftCards.size() > 0) {
                        giftCards = new ArrayList<>();
                        for (GiftCard card : AppConstants.giftCards) {
                            if (card.getStatus() == 1)
                                giftCards.add(card);
                        }

                        if (giftCards != null && giftCards.size() > 0) {
                            giftCodeLayout.setVisibility(View.VISIBLE);
                            giftDivider.setVisibility(View.VISIBLE);
                        }

                    } else {
                        giftCodeLayout.setVisibility(View.GONE);
                        giftDivider.setVisibility(View.GONE);
                    }

                } else {
                    giftCodeLayout.setVisibility(View.GONE);
                    giftDivider.setVisibility(View.GONE);
                }
            } else if (apiRequest.equals(ApiEndpoint.DEBIT_ACCOUNT_USING_GIFT_CARD)) {
                loadingDialog.dismiss();
                Gson gson = new Gson();

                if (response.data != null) {
                    DebitUsingGiftCardResponse giftCardResponse = gson.fromJson(response.data.toString(), DebitUsingGiftCardResponse.class);
                    Logger.log(LOG_TAG, Logger.LogCategory.UI, "===vao==" + giftCardResponse.toString());

                    if (giftCardResponse.getOtpId() != null && !giftCardResponse.getOtpId().equalsIgnoreCase("")) {
                        giftCardRequest.setOtpId(giftCardResponse.getOtpId());
                        giftCardRequest.setReferenceTransactionId(giftCardResponse.getTransactionId());

                        Fragment fragment = new OtpInputFragment();
                        Bundle bundle = new Bundle();

                        bundle.putString("serviceType", serviceType);

                        bundle.putSerializable("debitUsingGiftCardRequest", giftCardRequest);

                        bundle.putInt("sumAmountGiftCard", giftDiscount);
                        bundle.putSerializable("createOrderRequest", createOrderRequest);
                        bundle.putSerializable("transaction", transaction);

                        if (partnerResponse != null) {
                            bundle.putSerializable("inquirePartnerResponse", partnerResponse);
                            bundle.putSerializable("createOrderTransactionId", partnerResponse.getTransRequestId());
                            bundle.putSerializable("bookingCode", partnerResponse.getTransResponseId());

                            bundle.putSerializable("searchFlyRequest", searchFlyRequest);
                        }

                        bundle.putSerializable("phoneNumber", phoneNumber);

                        bundle.putSerializable("otpId", giftCardRequest.getOtpId());
                        bundle.putSerializable("sumAmount", sumAmount);
                        bundle.putString("supplierName", supplierName);
                        bundle.putString("paymentType", paymentType);
                        // putLong uses the same key as the putSerializable just above, so this
                        // later call replaces that entry with the same amount.
                        bundle.putLong("sumAmount", sumAmount);

                        bundle.putSerializable("outboundObject", outboundObject);
                        bundle.putSerializable("inboundObject", inboundObject);

                        bundle.putString("departTime", departTime);
                        bundle.putString("returnTime", returnTime);

                        bundle.putString("provinceId", provinceId);
                        bundle.putString("transactionId", transactionId);
                        bundle.putBoolean("paidByCookingCode", paidByCookingCode);

                        fragment.setArguments(bundle);

                        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();

                        fragmentTransaction.addToBackStack((String) null);
                        fragmentTransaction.add(R.id.fragment, fragment, null);
                        fragmentTransaction.commit();
                    }
                }
            } else if (apiRequest.equals(ApiEndpoint.CONFIRM_DEBIT_USING_GIFT_CARD)) {
                loadingDialog.dismiss();
                new Gson();

                if (response != null && response.errorCode != null) {
                    if (!response.errorCode.equals("00")) {
                        return;
                    }
                    if (paymentResultCode.equalsIgnoreCase("1")) {
                        app.ui.dialog4.BaseDialog<app.ui.dialog4.MessageDialog> progressBuilder = new app.ui.dialog4.MessageDialog(getActivity());
                        progressBuilder.setMessage("Giao dịch mua vé máy bay thành công!");
                        final app.ui.dialog4.MessageDialog progress = (app.ui.dialog4.MessageDialog) progressBuilder;
                        // The success message is kept up for about one second; onTick calls show
                        // on each 500 ms tick, then onFinish closes it and opens the success
                        // screen with the gift total, clearing the task.
                        new CountDownTimer(1000, 500) {
                            @Override
                            public void onFinish() {
                                progress.dismiss();

                                Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                intent.putExtra("createOrderRequest", createOrderRequest);
                                intent.putExtra("bookingCode", partnerResponse.getTransResponseId());
                                intent.putExtra("airCode", airCode);
                                intent.putExtra("amount", sumAmount);

                                intent.putExtra("outboundObject", outboundObject);
                                intent.putExtra("inboundObject", inboundObject);

                                intent.putExtra("departTime", departTime);
                                intent.putExtra("returnTime", returnTime);

                                intent.putExtra("sumAmount", (int) sumAmount);
                                intent.putExtra("paymentType", "FLYNOW");
                                intent.putExtra("inquirePartnerResponse", partnerResponse);
                                intent.putExtra("searchFlyRequest", searchFlyRequest);
                                intent.putExtra("provinceId", "FLYNOW");
                                intent.putExtra("serviceType", "38");
                                intent.putExtra("paidByCookingCode", paidByCookingCode);

                                intent.putExtra("sumAmountGiftCard", giftDiscount);

                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            }

                            @Override
                            public void onTick(long millisUntilFinished) {
                                progress.show();
                            }
                        }.start();
                        return;
                    }

                    final app.ui.dialog4.MessageDialog cardConnectedDialog = new app.ui.dialog4.MessageDialog(getActivity());
                    Button negative = cardConnectedDialog.okButton;
                    if (negative != null) {
                        negative.setText("Bỏ qua");
                        cardConnectedDialog.okButton.setVisibility(View.VISIBLE);
                    }
                    cardConnectedDialog.setTitle(getString(R.string.error_dialog_title));
                    cardConnectedDialog.setMessage((CharSequence) "Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                    app.callback.ActionCallback callback = new app.callback.ActionCallback() {
                        @Override
                        public void onAction() {
                        }
                    };
                    cardConnectedDialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(cardConnectedDialog, callback));

                    cardConnectedDialog.show();
                } else {
                    final app.ui.dialog4.MessageDialog cardConnectedDialog = new app.ui.dialog4.MessageDialog(getActivity());
                    Button negative = cardConnectedDialog.okButton;
                    if (negative != null) {
                        negative.setText("Bỏ qua");
                        cardConnectedDialog.okButton.setVisibility(View.VISIBLE);
                    }
                    cardConnectedDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                    // The text comes from AppConstants.mainResponseMessages keyed by the error
                    // code, falling back to the generic busy message when the code has no entry.
                    cardConnectedDialog.setMessage((CharSequence) ((AppConstants.mainResponseMessages.get(response.errorCode) == null) ?
                            "Hệ thống đang bận, vui lòng thử lại!" :
                            AppConstants.mainResponseMessages.get(response.errorCode)));
                    app.callback.ActionCallback callback = new app.callback.ActionCallback() {
                        @Override
                        public void onAction() {
                        }
                    };
                    cardConnectedDialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(cardConnectedDialog, callback));
                    cardConnectedDialog.show();
                }
            }
        }
    }

    /**
     * Always closes this fragment's spinner first, then, while attached, closes the host's
     * progress and picks a dialog by lastRequestType. A null response shows nothing further.
     */
    @Override
    public void onFailure(int requestType, BaseController.ErrorCode errorCode, final Response2 response) {
        if (loadingDialog != null)
            loadingDialog.dismiss();

        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showProgressDialog(false);
            if (response != null) {
                if (lastRequestType.equals(ApiEndpoint.DEBIT_ACCOUNT_USING_GIFT_CARD)) {
                    final app.ui.dialog4.MessageDialog cardConnectedDialog = new app.ui.dialog4.MessageDialog(getActivity());
                    Button negative = cardConnectedDialog.okButton;
                    if (negative != null) {
                        negative.setText("Bỏ qua");
                        cardConnectedDialog.okButton.setVisibility(View.VISIBLE);
                    }
                    cardConnectedDialog.setTitle(getString(R.string.app_name));
                    cardConnectedDialog.setMessage((CharSequence) ((AppConstants.mainResponseMessages.get(response.errorCode) == null) ?
                            "Hệ thống đang bận, vui lòng thử lại!" :
                            AppConstants.mainResponseMessages.get(response.errorCode)));

                    app.callback.ActionCallback callback = new app.callback.ActionCallback() {
                        @Override
                        public void onAction() {
                        }
                    };
                    cardConnectedDialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(cardConnectedDialog, callback));

                    cardConnectedDialog.show();
                } else if (lastRequestType.equals(ApiEndpoint.CONFIRM_DEBIT_USING_GIFT_CARD)) {
                    if (paymentResultCode.equalsIgnoreCase("1")) {
                        final app.ui.dialog4.MessageDialog cardConnectedDialog = new app.ui.dialog4.MessageDialog(getActivity());
                        Button negative = cardConnectedDialog.okButton;
                        if (negative != null) {
                            negative.setText("Bỏ qua");
                            cardConnectedDialog.okButton.setVisibility(View.VISIBLE);
                        }
                        cardConnectedDialog.setTitle(getString(R.string.error_dialog_title));
                        cardConnectedDialog.setMessage((CharSequence) "Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                        app.callback.ActionCallback callback = new app.callback.ActionCallback() {
                            @Override
                            public void onAction() {
                            }
                        };
                        cardConnectedDialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(cardConnectedDialog, callback));

                        cardConnectedDialog.show();
                    } else {
                        final app.ui.dialog4.MessageDialog cardConnectedDialog = new app.ui.dialog4.MessageDialog(getActivity());
                        Button negative = cardConnectedDialog.okButton;
                        if (negative != null) {
                            negative.setText("Bỏ qua");
                            cardConnectedDialog.okButton.setVisibility(View.VISIBLE);
                        }
                        cardConnectedDialog.setTitle(getString(R.string.error_dialog_title));
                        cardConnectedDialog.setMessage((CharSequence) "Giao dịch thất bại, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                        app.callback.ActionCallback callback = new app.callback.ActionCallback() {
                            @Override
                            public void onAction() {
                                walletTask = new WalletTopupTask(requestUserId, false);
                                walletTask.execute();
                            }
                        };
                        cardConnectedDialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(cardConnectedDialog, callback));

                        cardConnectedDialog.show();
                    }
                } else {
                    // Failures of any other request, such as the gift-card list, just hide the
                    // gift row and its divider.
                    giftCodeLayout.setVisibility(View.GONE);
                    giftDivider.setVisibility(View.GONE);
                }

            }
        }
    }

    /**
     * Loads the user id, phone and wallet id from the session, then, when logged in, also the
     * balance, id number and linked account used as userAgent. It then builds deviceInfo, which
     * later requests send as-is.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionPrefs = SessionManager2.getInstance(getActivity());
        if (SessionManager2.getInstance(getActivity()).isLoggedIn())
            requestUserId = sessionPrefs.getUserId();

        phoneNumber = sessionPrefs.getPhone();
        transactionNumber = sessionPrefs.getWalletId();

        if (session.isLoggedIn()) {
            requestUserId = session.getUserId();

            transactionNumber = session.getWalletId();
            phoneNumber = session.getPhone();
            activeBalance = session.getAvailableBalance2();

            userId = session.getIdNumber();

            userAgent = session.getLinkedAccount();
        }

        // The MAC address comes from the application-context WifiManager; whatever the platform
        // returns is placed in the device string unchanged.
        WifiManager manager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager.getConnectionInfo();

        String address = info.getMacAddress();

        // Device info: uuid|uuid|serial|os release|mac|1|uuid
        StringBuilder infoBuilder = new StringBuilder();
        // With uuid U, serial S, release 10 and address M the result is "U|U|S|10|M|1|U".
        infoBuilder.append(AppUtils.getUuid(getActivity())).append("|").
                append(AppUtils.getUuid(getActivity())).append("|").
                append(Build.SERIAL).append("|").
                append(Build.VERSION.RELEASE).append("|").
                append(address).append("|1|").
                append(AppUtils.getUuid(getActivity()));

        deviceInfo = infoBuilder.toString();
    }

    /**
     * Reloads the session and the linked account on every resume, so the next request sends the
     * current userAgent after the user returns from another screen. Failures are only logged.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            session = SessionManager2.getInstance(getActivity());
            userAgent = session.getLinkedAccount();
        } catch (Exception ex) {
            Log.e("===LOI", "OnResume" + ex.getMessage());
        }
    }

    /**
     * Sends the wallet debit in the background. On "00" it either pushes OtpInputFragment when the
     * reply carries an OTP id, or refreshes the wallet through WalletInfoTask and lets
     * PaymentSuccessListener finish. Session codes, other codes, an empty code and no reply each
     * get their own dialog.
     */
    public class DebitTask extends AsyncTask<String, Void, CreateTransactionResponse> {
        public final FlightPaymentFragment fragment = FlightPaymentFragment.this;
        public CoreAppDebitRequest debitRequest;

        public DebitTask(CoreAppDebitRequest debitRequest) {
            this.debitRequest = debitRequest;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public CreateTransactionResponse doInBackground(String... userIds) {
            WalletService apiClient = new WalletService();
            CreateTransactionResponse response = apiClient.coreAppDebitDiscount(debitRequest);
            return response;
        }

        @Override
        public void onPostExecute(CreateTransactionResponse data) {
            loadingDialog.dismiss();

            final CharSequence errorMessage = "Hệ thống đang bận, vui lòng thử lại!";

            if (data != null && data.getErrorCode() != null) {
                // A refresh token in any reply with an error code is saved before the code is
                // checked, so later requests use it even when this one failed.
                if (!TextUtils.isEmpty(data.getTokenRefresh())) {
                    session.saveTokenByPhone(data.getTokenRefresh());
                }

                if (data.getErrorCode().equalsIgnoreCase("00")) {
                    transactionResponse = data;

                    Logger.log(LOG_TAG, Logger.LogCategory.UI, "data = " + data);

                    long sumAmountGiftCard = sumAmount;
                    int fee = feeAmount;

                    try {
                        Gson gson = new Gson();
                        // The debit details arrive as a JSON string inside data. A null parse
                        // shows the busy dialog, and an exception is only logged, which leaves the
                        // user on this screen.
                        DebitObject debitObject = gson.fromJson(data.getData(), DebitObject.class);
                        if (debitObject == null) {
                            app.ui.dialog4.BaseDialog errorDialog = walletDialog;
                            errorDialog.setMessage(errorMessage);
                            errorDialog.show();
                        } else {
                            if (debitObject.getOtpId() != null && !debitObject.getOtpId().equalsIgnoreCase("")) {
                                Logger.log(LOG_TAG, Logger.LogCategory.UI, "OTP");
                                Fragment fragment = new OtpInputFragment();
                                Bundle bundle = new Bundle();

                                bundle.putString("serviceType", serviceType);

                                bundle.putInt("sumAmountGiftCard", giftDiscount);
                                bundle.putSerializable("createOrderRequest", createOrderRequest);
                                bundle.putSerializable("createTransactionResponse", transactionResponse);
                                bundle.putSerializable("transaction", transaction);

                                if (partnerResponse != null) {
                                    bundle.putSerializable("inquirePartnerResponse", partnerResponse);
                                    bundle.putSerializable("createOrderTransactionId", partnerResponse.getTransRequestId());
                                    bundle.putSerializable("bookingCode", partnerResponse.getTransResponseId());

                                    bundle.putSerializable("searchFlyRequest", searchFlyRequest);
                                }

                                bundle.putSerializable("phoneNumber", phoneNumber);

                                bundle.putString("otpId", debitObject.getOtpId());
                                bundle.putSerializable("sumAmount", sumAmount);
                                bundle.putString("supplierName", supplierName);
                                bundle.putString("paymentType", paymentType);
                                bundle.putLong("sumAmount", sumAmount);

                                bundle.putSerializable("outboundObject", outboundObject);
                                bundle.putSerializable("inboundObject", inboundObject);

                                bundle.putString("departTime", departTime);
                                bundle.putString("returnTime", returnTime);

                                bundle.putString("provinceId", provinceId);
                                bundle.putString("transactionId", transactionId);

                                bundle.putBoolean("paidByCookingCode", paidByCookingCode);

                                // customerId is read from partnerResponse without a null check, so
                                // this branch needs partnerResponse even though the lines above
                                // guard it.
                                bundle.putString("customerId", partnerResponse.getPaymentCode());
                                bundle.putInt("fee", feeAmount);

                                bundle.putString("feePercent", transactionResponse.getFeePercent());
                                bundle.putString("customerId", partnerResponse.getPaymentCode());
                                fragment.setArguments(bundle);

                                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();

                                fragmentTransaction.addToBackStack((String) null);
                                fragmentTransaction.add(R.id.fragment, fragment, null);
                                fragmentTransaction.commit();

                                Log.e(getTag(), "====chuyen sang man hinh otp");
                            } else {
                                Logger.log(LOG_TAG, Logger.LogCategory.UI, "Thanh cong");
                                // Without an OTP the debit is complete; WalletInfoTask refreshes
                                // the wallet for this phone and PaymentSuccessListener receives
                                // the result.
                                new WalletInfoTask(phoneNumber, true, getActivity(), new PaymentSuccessListener(this)).execute();
                            }
                        }
                    } catch (Exception ex) {
                        Logger.log(LOG_TAG, Logger.LogCategory.UI, "exception = " + ex.getMessage());
                    }
                } else if (!data.getErrorCode().equalsIgnoreCase("")) {
                    // Codes 111, 112 and 900 are treated as an expired session and handed to
                    // AppUtils.showSessionExpiredDialog; other codes use the mapped or busy
                    // message, with OK handled by ConfirmBackListener.
                    if (data.getErrorCode().equalsIgnoreCase("112") || data.getErrorCode().equalsIgnoreCase("111") || data.getErrorCode().equalsIgnoreCase("900")) {
                        AppUtils.showSessionExpiredDialog(getActivity(), data.getErrorCode());
                    } else {
                        walletDialog.setMessage((AppConstants.mainResponseMessages.get(data.getErrorCode()) != null) ? AppConstants.mainResponseMessages.get(data.getErrorCode()) : errorMessage);

                        ConfirmBackListener callback = new ConfirmBackListener(this);
                        walletDialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(walletDialog, callback));
                        walletDialog.show();
                    }
                } else {
                    // A present but empty error code is treated as unknown and shows the
                    // pending-transaction dialog.
                    app.ui.dialog4.BaseDialog pendingDialog = alertDialog;
                    pendingDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                    pendingDialog.show();
                }
            } else {
                app.ui.dialog4.BaseDialog errorDialog = walletDialog;
                errorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                ConfirmAltBackListener callback = new ConfirmAltBackListener(this);

                walletDialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(walletDialog, callback));
                errorDialog.show();
            }
        }
    }

    /**
     * Starts a connected-card payment with the server and gets back a raw JSON string. On "00" it
     * goes to the bank OTP activity or a web payment page; on "03" it retries with firstTime
     * false; other codes and unreadable replies get dialogs. The field initCardTask is cleared
     * when it ends.
     */
    public class InitCardTask extends AsyncTask<String, Void, String> {
        public final FlightPaymentFragment fragment = FlightPaymentFragment.this;

        public InitLocalWithCardRequestV2 initCardRequest;

        @Override
        public String doInBackground(String... params) {
            return TransactionClient.initLocalWithCard(initCardRequest);
        }

        @Override
        public void onCancelled() {
            // Clears the shared field and the spinner, so a cancelled run does not leave the
            // screen blocked.
            initCardTask = null;
            loadingDialog.dismiss();
        }

        @Override
        public void onPostExecute(final String result) {
            super.onPostExecute(result);
            loadingDialog.dismiss();

            initCardTask = null;

            CharSequence errorMessage = "Hệ thống đang bận, vui lòng thử lại!";

            // The single & evaluates both operands. "".equalsIgnoreCase(null) is false, so a null
            // result still yields false without throwing and goes to the busy dialog.
            if (result != null & !"".equalsIgnoreCase(result)) {
                InitLocalWithCardResponseV2 data;
                try {
                    data = new Gson().fromJson(result, InitLocalWithCardResponseV2.class);
                } catch (Exception ex) {
                    Log.e("-----LOI: ", ex.getMessage());
                    data = null;
                }

                if (data != null) {
                    if (data.getErrorCode() != null && data.getErrorCode().equalsIgnoreCase("00")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("action", "PAYMENT");

                        bundle.putString("serviceType", serviceType);

                        bundle.putString("paymentType", paymentType);
                        bundle.putString("urlRedirect", data.getRedirectUrl());

                        // The first attempt keeps the fragment's merchant order id; a retried
                        // request uses the id from this reply.
                        bundle.putString("merchantOrderId", initCardRequest.getFirstTime() ? merchantOrderId : data.getMerchantOrderId());

                        bundle.putString("provinceId", provinceId);

                        bundle.putInt("sumAmount", (int) sumAmount);
                        bundle.putInt("discountAmount", discountAmount);

                        bundle.putString("paymentSelected", paymentSelected);
                        bundle.putString("bankCode", walletBankCustom.getCode());

                        String redirectUrl = data.getRedirectUrl();

                        // A redirect URL containing "atm_otp" means the bank wants an in-app OTP.
                        // The activity is started with request code 1, so its result returns
                        // through onActivityResult and the status polling; any other URL opens
                        // WebPaymentFragment.
                        if (redirectUrl.indexOf("atm_otp") >= 0) {
                            try {
                                // If the id cannot be taken from the URL, bankOtpTransactionId
                                // keeps its previous value.
                                bankOtpTransactionId = AppUtils.getTransactionId(redirectUrl);
                            } catch (Exception ex) {
                            }

                            Intent intent = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                            intent.putExtra("merchantOrderId", (initCardRequest.getFirstTime()) ? initCardRequest.getMerchantOrderId() : data.getMerchantOrderId());
                            intent.putExtra("transactionId", bankOtpTransactionId);
                            intent.putExtra("sumAmount", (int) sumAmount);
                            intent.putExtra("discountAmount", discountAmount);
                            intent.putExtra("walletBankCustom", walletBankCustom);

                            intent.putExtra("paymentType", paymentType);
                            intent.putExtra("paymentSelected", paymentSelected);

                            startActivityForResult(intent, 1);
                        } else {
                            Fragment fragment = new WebPaymentFragment();
                            fragment.setArguments(bundle);

                            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();

                            fragmentTransaction.addToBackStack((String) null);
                            fragmentTransaction.add(R.id.fragment, fragment, null);
                            fragmentTransaction.commit();
                        }
                    } else if (data.getErrorCode() != null && data.getErrorCode().equalsIgnoreCase("03")) {
                        // Each "03" reply starts a new InitCardTask with the same request marked
                        // not-first; its onPreExecute shows the spinner again.
                        initCardRequest.setFirstTime(false);
                        initCardTask = new InitCardTask(initCardRequest);
                        initCardTask.execute();
                    } else {
                        final app.ui.dialog4.MessageDialog cardConnectedDialog = new app.ui.dialog4.MessageDialog(getContext());

                        Button negative = cardConnectedDialog.okButton;
                        if (negative != null) {
                            negative.setText("Bỏ qua");
                            cardConnectedDialog.okButton.setVisibility(View.VISIBLE);
                        }
                        cardConnectedDialog.setTitle(getString(R.string.app_name));
                        // Bank-side codes use AppConstants.bankResponseMessages, and codes without
                        // an entry fall back to the busy message.
                        cardConnectedDialog.setMessage((AppConstants.bankResponseMessages.get(data.getErrorCode()) != null) ?
                                AppConstants.bankResponseMessages.get(data.getErrorCode()) :
                                errorMessage);

                        EmptyOkAction callback = new EmptyOkAction();
                        cardConnectedDialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(cardConnectedDialog, callback));
                        cardConnectedDialog.show();
                    }
                } else {
                    final app.ui.dialog4.MessageDialog cardConnectedDialog = new app.ui.dialog4.MessageDialog(getContext());

                    cardConnectedDialog.setButtonText(getString(R.string.dialog_ok_button));
                    cardConnectedDialog.setTitle(getString(R.string.app_name));
                    cardConnectedDialog.setMessage((CharSequence) "Hệ thống đang bận, vui lòng thử lại!");
                    // An unreadable reply shows the busy message, and OK is handled by
                    // ResultFinishListener.
                    ResultFinishListener callback = new ResultFinishListener(this);

                    cardConnectedDialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(cardConnectedDialog, callback));

                    cardConnectedDialog.show();
                }
            } else {
                final app.ui.dialog4.MessageDialog cardConnectedDialog = new app.ui.dialog4.MessageDialog(getContext());

                cardConnectedDialog.setButtonText(getString(R.string.dialog_ok_button));
                cardConnectedDialog.setTitle(getString(R.string.app_name));
                cardConnectedDialog.setMessage((CharSequence) "Hệ thống đang bận, vui lòng thử lại!");
                ResultFinishListener callback = new ResultFinishListener(this);

                cardConnectedDialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(cardConnectedDialog, callback));

                cardConnectedDialog.show();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
        }

        public InitCardTask(InitLocalWithCardRequestV2 request) {
            initCardRequest = request;
        }
    }

    /**
     * Creates a transaction with the stored payment token. On "00" it records the fee, discount
     * and merchant order id, then takes the payment page from the reply, preferring RESPONSE_HTML
     * over REDIRECT_URL, and opens it in BookingFlightFragment; other outcomes show walletDialog
     * with different OK handlers.
     */
    public class VisaTokenTask extends AsyncTask<String, Void, CreateTransactionResponse> {
        public final FlightPaymentFragment fragment = FlightPaymentFragment.this;
        public CreateTransactionRequest tokenRequest;

        @Override
        public CreateTransactionResponse doInBackground(String... ids) {
            CreateTransactionResponse response = TransactionClient.createTransactionWithToken(tokenRequest, true);
            return response;
        }

        @Override
        public void onPostExecute(final CreateTransactionResponse result) {
            loadingDialog.dismiss();

            final CharSequence errorMessage = "Hệ thống đang bận, vui lòng thử lại!";
            if (result != null && result.getErrorCode() != null) {
                if (!result.getErrorCode().equalsIgnoreCase("00")) {
                    walletDialog.setMessage((AppConstants.bankResponseMessages.get(result.getErrorCode()) != null) ? AppConstants.bankResponseMessages.get(result.getErrorCode()) : errorMessage);
                    ResultBackListener callback = new ResultBackListener(this);
                    walletDialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(walletDialog, callback));
                    walletDialog.show();
                    return;
                }

                Logger.log(LOG_TAG, Logger.LogCategory.UI, "data = " + result);
                transactionResponse = result;

                if (!TextUtils.isEmpty(result.getFee())) {
                    // Integer.parseInt runs without a guard, so a non-numeric fee or discount
                    // throws out of onPostExecute.
                    feeAmount = Integer.parseInt(result.getFee());
                }

                if (!TextUtils.isEmpty(result.getDiscountAmount())) {
                    discountAmount = Integer.parseInt(result.getDiscountAmount());
                }

                // String concatenation turns a null merchant order id into the text "null".
                merchantOrderId = "" + result.getMerchantOrderId();

                if (result.getData() != null) {
                    boolean noPaymentUrl = false;

                    String paymentUrl;

                    try {
                        Gson gson = new Gson();
                        DataPaymentToken dataPaymentToken = gson.fromJson(result.getData(), DataPaymentToken.class);
                        if (dataPaymentToken != null) {
                            if (dataPaymentToken.getRESPONSE_HTML() != null && !"".equalsIgnoreCase(dataPaymentToken.getRESPONSE_HTML()))
                                paymentUrl = dataPaymentToken.getRESPONSE_HTML();
                            else if (dataPaymentToken.getREDIRECT_URL() != null && !"".equalsIgnoreCase(dataPaymentToken.getREDIRECT_URL()))
                                paymentUrl = dataPaymentToken.getREDIRECT_URL();
                            else {
                                noPaymentUrl = true;
                                paymentUrl = "";
                            }
                        } else {
                            paymentUrl = "";
                        }

                    } catch (Exception ex) {
                        paymentUrl = "";
                    }

                    // A parsed token reply with neither HTML nor redirect URL ends here silently
                    // after the spinner was closed. A failed parse instead reaches the failure
                    // dialog below.
                    if (noPaymentUrl) {
                        return;
                    }

                    if (paymentUrl != null && !"".equalsIgnoreCase(paymentUrl)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("action", "PAYMENT");
                        bundle.putString("serviceType", serviceType);
                        bundle.putString("paymentType", paymentType);
                        bundle.putString("paymentSelected", paymentSelected);

                        bundle.putString("urlRedirect", paymentUrl);

                        bundle.putString("merchantOrderId", merchantOrderId);

                        bundle.putString("provinceId", provinceId);
                        bundle.putInt("sumAmount", (int) sumAmount);

                        bundle.putInt("discountAmount", discountAmount);

                        // The token's payment method is passed as the bank code for the payment
                        // page.
                        bundle.putString("bankCode", AppConstants.paymentTokenResponse.getPaymentMethod());

                        Fragment fragment = new BookingFlightFragment();
                        fragment.setArguments(bundle);

                        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.addToBackStack((String) null);
                        fragmentTransaction.add(R.id.fragment, fragment, null);
                        fragmentTransaction.commit();
                        return;
                    }

                    walletDialog.setMessage((CharSequence) "Giao dịch không thành công. Vui lòng thử lại.");
                    // A reply with token data but no usable payment page shows the failure
                    // message, and OK is handled by ResultHomeBackListener.
                    ResultHomeBackListener callback = new ResultHomeBackListener(this);
                    walletDialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(walletDialog, callback));
                    walletDialog.show();
                } else {
                    walletDialog.setMessage((CharSequence) "Giao dịch không thành công. Vui lòng thử lại.");
                    // A "00" reply without data shows the same failure message, but OK goes to
                    // ResultRetryBackListener.
                    ResultRetryBackListener callback = new ResultRetryBackListener(this);
                    walletDialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(walletDialog, callback));
                    walletDialog.show();
                }
            } else {
                walletDialog.setMessage((CharSequence) "Hệ thống đang bận, vui lòng thử lại!");
                ResultAltBackListener callback = new ResultAltBackListener(this);
                walletDialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(walletDialog, callback));
                walletDialog.show();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            loadingDialog.show();
        }

        public VisaTokenTask(CreateTransactionRequest transactionRequest) {
            this.tokenRequest = transactionRequest;
        }
    }

    /**
     * Creates the payment transaction. On "00" it stores the response, fee and discount, refreshes
     * the view unless connectFlow is set, and for CONNECTED with connectFlow reads the reply as
     * InitResponse to start card init or open the redirect page. Other codes and no reply show
     * walletDialog with review listeners.
     */
    public class CreateOrderTask extends AsyncTask<String, Void, CreateTransactionResponse> {
        public final FlightPaymentFragment fragment = FlightPaymentFragment.this;

        public CreateTransactionRequest createRequest;
        public boolean connectFlow;

        @Override
        public CreateTransactionResponse doInBackground(String... params) {
            return TransactionClient.createTransaction(createRequest);
        }

        @Override
        public void onPostExecute(CreateTransactionResponse data) {

            loadingDialog.dismiss();
            final CharSequence errorMessage = "Hệ thống đang bận, vui lòng thử lại!";

            if (data != null && data.getErrorCode() != null) {
                if (data.getErrorCode().equalsIgnoreCase("00")) {
                    Logger.log(LOG_TAG, Logger.LogCategory.UI, "data = " + data);
                    transactionResponse = data;

                    if (!TextUtils.isEmpty(data.getFee())) {
                        feeAmount = Integer.parseInt(data.getFee());
                    }

                    if (!TextUtils.isEmpty(data.getDiscountAmount())) {
                        discountAmount = Integer.parseInt(data.getDiscountAmount());
                    }

                    // In the connected flow the refresh is skipped, so the view keeps its previous
                    // figures while the next screen opens.
                    if (!connectFlow)
                        refreshPaymentView();

                    if (paymentSelected.equalsIgnoreCase("CONNECTED") && connectFlow) {
                        com.fasterxml.jackson.databind.ObjectMapper mapper = new com.fasterxml.jackson.databind.ObjectMapper(null, null, null);
                        try {
                            // data holds the InitResponse as JSON. Any parse or later exception is
                            // only logged, which leaves the user here with the spinner closed.
                            InitResponse response = mapper.readValue(data.getData(), InitResponse.class);
                            merchantOrderId = "" + data.getMerchantOrderId();

                            // Payment type "1" means a domestic card: an
                            // InitLocalWithCardRequestV2 is built from the stored card and sent by
                            // InitCardTask. Other types open the redirect URL in
                            // BookingFlightFragment.
                            if (response.getPaymentType().equalsIgnoreCase("1")) {
                                String dateString;
                                // A stored issue date in year-month-day form is rewritten as
                                // two-digit month slash two-digit year; a missing or unparsable
                                // date becomes empty.
                                if (walletBankCustom.getIssueDate() != null && !walletBankCustom.getIssueDate().equalsIgnoreCase("")) {
                                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

                                    try {
                                        Date date = formatter.parse(walletBankCustom.getIssueDate());
                                        dateString = new SimpleDateFormat("MM/yy").format(date);
                                    } catch (Exception e) {
                                        Logger.log(LOG_TAG, Logger.LogCategory.UI, " - exception = " + e.getMessage());
                                        dateString = "";
                                    }
                                } else {
                                    dateString = "";
                                }

                                // The current timestamp from WalletUtils has its dashes, spaces
                                // and colons removed, leaving one run of digits.
                                String transactionDate = WalletUtils.formatDateTimeIso(WalletUtils.currentTimestamp()).replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();
                                // firstTime is true so InitCardTask keeps this merchant order id.
                                // The holder name and the card number, passed in two fields, have
                                // diacritics removed and are trimmed and uppercased.
                                InitLocalWithCardRequestV2 initCardRequest = new InitLocalWithCardRequestV2(true, merchantOrderId, "2",
                                        WalletUtils.removeDiacritics(walletBankCustom.getAccountName()).trim().toUpperCase(), WalletUtils.removeDiacritics(walletBankCustom.getCardNumber()).trim().toUpperCase(),
                                        WalletUtils.removeDiacritics(walletBankCustom.getCardNumber()).trim().toUpperCase(), userId, dateString, transactionDate, "");
                                initCardTask = new InitCardTask(initCardRequest);
                                initCardTask.execute();
                            } else {
                                loadingDialog.dismiss();
                                Bundle bundle = new Bundle();
                                bundle.putString("action", "PAYMENT");

                                bundle.putString("serviceType", serviceType);

                                bundle.putString("paymentType", paymentType);
                                bundle.putString("paymentSelected", paymentSelected);

                                bundle.putString("urlRedirect", response.getRedirectUrl());

                                bundle.putString("merchantOrderId", merchantOrderId);

                                bundle.putString("provinceId", provinceId);
                                bundle.putInt("sumAmount", (int) sumAmount);

                                bundle.putInt("discountAmount", discountAmount);

                                bundle.putString("bankCode", bankCode);

                                Fragment fragment = new BookingFlightFragment();
                                fragment.setArguments(bundle);

                                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                                fragmentTransaction.addToBackStack((String) null);
                                fragmentTransaction.add(R.id.fragment, fragment, null);
                                fragmentTransaction.commit();
                            }
                        } catch (Exception ex) {
                            Log.e("-----LOI: ", ex.getMessage());
                        }
                    }
                } else {
                    walletDialog.setMessage((AppConstants.bankResponseMessages.get(data.getErrorCode()) != null) ? AppConstants.bankResponseMessages.get(data.getErrorCode()) : errorMessage);
                    ReviewBackListener callback = new ReviewBackListener(this);

                    walletDialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(walletDialog, callback));
                    walletDialog.show();
                }
            } else {

                walletDialog.setMessage((CharSequence) "Hệ thống đang bận, vui lòng thử lại!");

                ReviewAltBackListener callback = new ReviewAltBackListener(this);

                walletDialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(walletDialog, callback));
                walletDialog.show();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
        }

        public CreateOrderTask(CreateTransactionRequest request, boolean connectFlow) {
            createRequest = request;
            this.connectFlow = connectFlow;
        }
    }

    /**
     * Reloads wallet accounts for a user, stores their summed balance in the session and, when
     * showResult is set, opens the success screen. It always builds a TopupSuccess summary first.
     */
    public class WalletTopupTask extends AsyncTask<String, Void, WalletUserResponse> {
        public boolean showResult = false;
        /**
         * This task's own LoadingDialog hides the fragment's field of the same name, so its show
         * and dismiss do not touch the fragment spinner.
         */
        public final app.common.dialog.loading.LoadingDialog loadingDialog = new app.common.dialog.loading.LoadingDialog(getActivity());
        public final String userId;

        @Override
        public WalletUserResponse doInBackground(String... voids) {
            WalletApiClient apiClient = new WalletApiClient();

            return apiClient.getWalletUserInfo(userId);
        }

        @Override
        public void onCancelled() {
            walletTask = null;
        }

        @Override
        public void onPostExecute(final WalletUserResponse userInfo) {
            walletTask = null;

            loadingDialog.dismiss();
            // The summary records sumAmount - discountAmount as paid, for example 1,000,000 -
            // 50,000 = 950,000, next to the gross amount and the discount.
            topupSuccess = new TopupSuccess((int) sumAmount - discountAmount, "Ví Example Wallet", "Miễn phí", discountAmount, "", WalletUtils.formatDateTimeIso(WalletUtils.currentTimestamp()),
                    phoneNumber, supplierName, (int) sumAmount, 1);

            if (userInfo != null && userInfo.getErrorCode() != null && userInfo.getErrorCode().equalsIgnoreCase("00")) {
                try {
                    long newBalance = 0;

                    // Adds the available balance of every wallet account, for example 100,000 +
                    // 20,000 stored as "120000". One bad account is skipped, and any outer failure
                    // leaves the stored balance unchanged.
                    for (WalletAccount bean : userInfo.getData().getWalletAccount()) {
                        try {
                            newBalance += bean.getAvailableBalance();
                        } catch (Exception ex) {
                        }
                    }

                    SessionManager2.getInstance(getActivity()).setAvailableBalance("" + newBalance);
                } catch (Exception ex) {
                }

                if (showResult) {
                    topupSuccess.setTransactionId(transactionId);

                    Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                    intent.putExtra("createOrderRequest", createOrderRequest);

                    if (partnerResponse != null)
                        intent.putExtra("bookingCode", partnerResponse.getTransResponseId());

                    intent.putExtra("sumAmount", sumAmount);
                    intent.putExtra("outboundObject", outboundObject);
                    intent.putExtra("inboundObject", inboundObject);

                    intent.putExtra("departTime", departTime);
                    intent.putExtra("returnTime", returnTime);

                    intent.putExtra("sumAmount", (int) sumAmount);
                    intent.putExtra("paymentType", paymentType);
                    intent.putExtra("inquirePartnerResponse", partnerResponse);
                    intent.putExtra("searchFlyRequest", searchFlyRequest);
                    intent.putExtra("provinceId", "FLYNOW");
                    intent.putExtra("serviceType", "38");
                    intent.putExtra("paidByCookingCode", paidByCookingCode);
                    intent.putExtra("sumAmountGiftCard", giftDiscount);

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        }

        public WalletTopupTask(String userId, boolean showResult) {
            this.userId = userId;
            this.showResult = showResult;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }
    }

    /**
     * Before debiting, looks up the wallet user by phone. Error code "111" marks the session
     * logged out and yields null, which shows the login prompt; otherwise, for FLYNOW with a bill
     * amount, it joins the selected gift ids and starts DebitTask.
     */
    public class WalletDebitTask extends AsyncTask<String, Void, WalletUserResponse> {

        public final String userPhone;
        public CheckErrorListener callback;

        @Override
        public WalletUserResponse doInBackground(String... voids) {
            WalletApiClient apiClient = new WalletApiClient();
            WalletUserResponse response = apiClient.getWalletUserInfo(userPhone);
            if (response.getErrorCode().equals("111")) {
                // The logged-out flag is written from the background thread, before onPostExecute
                // shows the login prompt.
                SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                response = null;
            }
            return response;
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
            walletDebitTask = null;
            loadingDialog.dismiss();
        }

        @Override
        public void onPostExecute(final WalletUserResponse userInfo) {
            walletDebitTask = null;
            loadingDialog.dismiss();

            // A null result shows the login prompt only when a CheckErrorListener was given.
            if (userInfo == null) {
                try {
                    if (callback != null) {
                        showLoginRequired();
                    }
                } catch (Exception ex) {}

            } else {
                final String requestDescription = "Thanh toan dich vu " + provinceId + " qua Example Wallet khach hang " + ((partnerResponse == null) ? "" : partnerResponse.getPaymentCode());

                if (paymentType.equalsIgnoreCase("FLYNOW")) {
                    if (partnerResponse != null && partnerResponse.getBillAmount() != null && !partnerResponse.getBillAmount().equals("")) {
                        // The bill amount is parsed but the value is not kept; a non-numeric
                        // amount throws here.
                        Long.parseLong(partnerResponse.getBillAmount());

                        if (NetworkUtils.isConnected(getActivity())) {

                            // Ids are joined with semicolons in list order, for example "12;40;7".
                            // When no card is selected, giftCardIds is sent empty.
                            giftCardIds = "";
                            if (selectedGiftCards != null && selectedGiftCards.size() > 0) {
                                giftCardIds = "";
                                for (int i = 0; i < selectedGiftCards.size(); i++) {
                                    GiftCard card = selectedGiftCards.get(i);
                                    giftCardIds = giftCardIds + ((i == 0) ? "" : ";") + card.getId();
                                }
                            }

                            // The debit uses the merchant order id from the transaction created
                            // earlier, so the debit step runs only once a transaction response
                            // exists.
                            if (transactionResponse != null) {
                                CoreAppDebitRequest debitRequest = new CoreAppDebitRequest(transactionResponse.getMerchantOrderId() + "", userAgent, giftCardIds, deviceInfo, "");
                                debitTask = new DebitTask(debitRequest);
                                debitTask.execute();
                            }
                        } else {
                            app.ui.dialog4.MessageDialog networkDialog = new app.ui.dialog4.MessageDialog(getActivity());
                            networkDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                            networkDialog.setMessage((CharSequence) getString(R.string.str_network));

                            EmptyNetworkAction okAction = new EmptyNetworkAction();
                            networkDialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(networkDialog, okAction));

                            networkDialog.setButtonText(getString(R.string.dialog_ok_button));
                            networkDialog.show();
                        }
                    }
                }
            }
        }

        public WalletDebitTask(String userPhone, CheckErrorListener callback) {
            this.userPhone = userPhone;
            this.callback = callback;
        }

        @Override
        public void onPreExecute() {
        }
    }

    /**
     * Declares no methods; WalletDebitTask only checks that an instance was passed.
     */
    public interface CheckErrorListener {
    }

    /**
     * Fetches the user's vouchers, caches them in AppConstants.myVouchers, and rebuilds giftCards
     * from those matching this service with ACTIVE status, now including percentage and cap. It
     * shows or hides the gift row; refreshPaymentView calls it when the cache is null.
     */
    public class VoucherListTask extends AsyncTask<String, Void, ListVoucherResponse> {

        @Override
        public ListVoucherResponse doInBackground(String... voids) {
            // The request carries the user id and the code "00" with the remaining fields empty; a
            // reply that fails to parse becomes null.
            String jsonBody = p.o.c.w.JsonUtils.sendRequest(new GetVoucherRequest(requestUserId, "00", "", "", "", "", ""));
            ListVoucherResponse voucherResponse;

            try {
                voucherResponse = new Gson().fromJson(jsonBody, ListVoucherResponse.class);
            } catch (Exception ex) {
                Log.e("-----LOI: ", ex.getMessage());
                voucherResponse = null;
            }
            return voucherResponse;
        }

        @Override
        public void onPostExecute(final ListVoucherResponse response) {
            voucherTask = null;
            loadingDialog.dismiss();
            if (response != null && response.getData() != null && response.getData().getMyVoucherDetail() != null && response.getData().getMyVoucherDetail().size() > 0) {
                ArrayList<MyVoucherDetail> vouchers = new ArrayList<>();
                // The cache points at this list before addAll, so it holds the new vouchers. An
                // empty or missing reply leaves the cache untouched, so a cache that was null
                // stays null and the next refresh asks the server again.
                AppConstants.myVouchers = vouchers;

                vouchers.addAll(response.getData().getMyVoucherDetail());

                giftTotal = 0;
                if (AppConstants.myVouchers.size() > 0) {
                    giftCards = new ArrayList<>();

                    for (MyVoucherDetail set : AppConstants.myVouchers) {
                        MyVoucherDetail voucherDetail = new MyVoucherDetail(set.getId(), set.getAccountId(),
                                set.getAccountType(), set.getVoucherCode(), set.getVoucherConfigId(), set.getServiceCode(), set.getCreateDate(), set.getExpiredDate(),
                                set.getStatus(), set.getVoucherValue(), set.getVoucherShareId(), set.getVoucherConfigDetailId(), set.getVoucherValueFixed(),
                                set.getVoucherValuePercent(), set.getVoucherValueMax(), set.getDescription(), set.getImage(), set.getTitle());
                        if (WalletUtils.matchesService(voucherDetail.getServiceCode(), serviceType, productCode) && voucherDetail.getStatus().equalsIgnoreCase("ACTIVE")) {
                            GiftCard gift = new GiftCard(set.getId(), "", set.getTitle(), 1, set.getCreateDate(), set.getExpiredDate(), set.getVoucherValueFixed(), set.getTitle(), set.getDescription(), set.getVoucherValuePercent(), set.getVoucherValueMax());
                            giftCards.add(gift);
                            try {
                                giftTotal += gift.getValue();
                            } catch (Exception ex) {}
                        }
                    }

                    // When no voucher matches, the method returns without touching the gift row,
                    // which keeps whatever visibility it had.
                    if (giftCards == null || giftCards.size() <= 0) {
                        return;
                    }
                    giftCodeLayout.setVisibility(View.VISIBLE);
                    giftDivider.setVisibility(View.VISIBLE);

                } else {
                    giftCodeLayout.setVisibility(View.GONE);
                    giftDivider.setVisibility(View.GONE);
                }
            } else {
                giftCodeLayout.setVisibility(View.GONE);
                giftDivider.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }
    }
}
