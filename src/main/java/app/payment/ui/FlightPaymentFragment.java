/*
 * Drives the checkout screen for a film ticket order. It reads the order, amounts and chosen
 * payment source from its arguments and the session, shows the total, fee, discount and voucher
 * lines, and lets the user switch source through a bottom sheet. When opened without a prior
 * transaction, it builds an order description and JSON body and registers a transaction with
 * startPayment false; the reply fills in fee and discount and redraws through refreshPaymentInfo.
 * The continue button then branches on paymentSelected: a wallet debit (WalletUserTask, then
 * DebitTask), a linked card (CreateTransactionTask with startPayment true, then
 * InitLocalCardTask), a stored token card (PaymentTokenTask), or a bank web page for ATM and VISA.
 * The amount fields, createTransactionResponse and merchantOrderId are shared by all these steps
 * and rewritten by each successful reply. Results under request code 1 either refresh the balance
 * after a top-up or continue a linked-card payment by polling its status.
 */
package app.payment.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.ConfirmOrderFilmInputResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.CreateOrderFilmInput;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.CreateOrderFilmRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.SeatOrderInput;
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.BankConnectedActivityAdd;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.billpayment.BillPaymentConfirmBankOtpPaymentActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin.CashInActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import app.wallet.api.TransactionClient;
import app.wallet.api.WalletApiClient;
import app.wallet.api.WalletService;
import app.common.log.Logger;
import app.common.log.NetworkUtils;
import app.core.otp.BaseController;
import app.core.otp.api.Response2;
import app.core.otp.api.WalletInfoTask;
import app.network.request.ApiRequest;
import app.network.request.endpoint.ApiEndpoint;
import app.dialog.ConfirmDialog2;
import app.dialog.ConfirmDialog3;
import app.common.dialog.loading.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.listener.DialogAction;
import app.session.SessionManager2;
import app.ui.sheet.GiftCardSheet;
import app.ui.sheet.PaymentDetailSheet;
import app.resources.R;
import wallet.bank.web.CheckTransactionTask;
import app.util2.AppConstants;
import app.util2.WalletUtils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Fragment that hosts the screen and also listens for BaseController replies. Its AsyncTask
 * subclasses are inner classes, so their onPostExecute methods run on the main thread and write
 * straight into this instance's fields and views.
 */
public class FlightPaymentFragment extends Fragment implements BaseController.ResponseListener {
    public static final String TAG = FlightPaymentFragment.class.getName();
    public LinearLayout warningNoteLayout;
    public TextView warningNoteText;
    public Button continueButton;
    public LinearLayout walletLayout, cardConnectLayout, atmLayout, visaLayout, visaTokenLayout;
    public TextView sumAmountText, activeBalanceText, discountAmountText, feeText;
    public TextView bankCodeText, bankAccountText, bankNameAtmText, bankNameVisaText, visaTokenBankName, visaTokenAccount;
    public ImageView bankConnectLogo, bankAtmLogo, bankVisaLogo, visaTokenBankLogo;
    /**
     * Linked bank used for the payment. The empty default is replaced by the walletBankCustom
     * argument in onCreateView, and becomes null if that argument is absent, which is why several
     * reads check it first.
     */
    public WalletBankCustom walletBankCustom = new WalletBankCustom();
    public PaymentDetailSheet mPaymentDetailBottomSheet;
    /**
     * Vouchers the user may apply. The list is rebuilt from the voucher cache, from
     * VoucherListTask or from the gift card API reply, and handed to GiftCardSheet as its content.
     */
    public List<GiftCard> giftCards;
    public TextView agreementText;

    public GiftCardSheet mGiftCardBottomSheet;

    public View viewGiftCode;
    public LinearLayout lnGiftCode;
    public TextView tvUnSelectGift;
    public TextView tvSelectGift;
    public TextView tvAmountGift;
    /**
     * Vouchers currently applied. Their combined value is kept in giftCardAmount, and their ids
     * become voucherCode when the wallet debit is sent.
     */
    public List<GiftCard> selectedGiftCards;

    /**
     * Each task field holds the most recent task of its kind; InitLocalCardTask, VoucherListTask
     * and WalletUserTask set their own field back to null when they end.
     */
    public CreateTransactionTask createTransactionTask;
    public PaymentTokenTask paymentTokenTask;
    /**
     * Server order id of the current transaction. It is set from the arguments, overwritten by
     * CreateTransactionTask, PaymentTokenTask and onActivityResult, and passed on to the web view,
     * OTP and status check steps.
     */
    public String merchantOrderId = "";
    public String orderId;
    /**
     * Bank code shown as the bank name for ATM and VISA and used in their logo URL. In
     * onCreateView it is replaced by walletBankCustom's code, or by an empty string when there is
     * none.
     */
    public String bankCode = "";
    /**
     * bankConnectType "1" sends ATM and VISA payments to the bank linking screen instead of the
     * web view.
     */
    public String transactionId = "", bankConnectType = "";
    public VoucherListTask voucherListTask;
    public DebitTask debitTask;
    public LoadingDialog loadingDialog = null;
    /**
     * Last successful transaction reply. If one arrives in the arguments, onCreateView only
     * redraws instead of creating a new transaction. Its merchant order id is what the wallet
     * debit is keyed on.
     */
    public CreateTransactionResponse createTransactionResponse;
    public CreateTransactionRequest createTransactionRequest;
    public MessageDialog messageDialog;
    public InitLocalCardTask initLocalCardTask;
    public WalletUserTask walletUserTask = null;

    // Data variables
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    /**
     * Starts as "0" and becomes the session user id when logged in. That id is sent in the promo
     * position of every CreateTransactionRequest and as the owner in the voucher request.
     */
    public String promoCode = "0";
    public String phoneNumber = "";
    /**
     * Wallet balance as a decimal string from the session. It is parsed with Long.parseLong
     * wherever it is shown or checked; openPaymentDetailSheet skips it when empty.
     */
    public String availableBalance = "";

    public ConfirmDialog3 confirmDialog;

    /**
     * Order amount before discount, vouchers and fee. Every displayed total is computed from it on
     * demand rather than stored separately.
     */
    public long sumAmount = 0L;
    /**
     * Channel for the initial transaction: 1 by default, then the channelId argument, and forced
     * to 3 for VISA. The continue button's linked-card and token requests send "2" and "3" as
     * literals instead.
     */
    public int channelId = 1;
    /**
     * Status poller for linked-card payments. Each final outcome cancels it, so onFinish does not
     * report a second result.
     */
    public CountDownTimer countDownTimer;
    /**
     * Discount in whole currency units. It is read from the arguments and replaced by the
     * discountAmount of each successful transaction reply.
     */
    public int discountAmount = 0;
    /**
     * Chosen source, compared case-insensitively with WALLET, CONNECTED, ATM, VISA and VISATOKEN.
     * Most branches call equalsIgnoreCase on it directly, so it has to be set by the time the view
     * is built.
     */
    public String paymentSelected = "";
    /**
     * Product type. The FILM123 value gates the web view, OTP and success flows below.
     */
    public String paymentType = "";
    public String receivePhone = "";
    public String serviceType = "";
    public String serviceName = "";
    public String provinceId = "";

    /**
     * Init result from the arguments. Its redirect URL opens the ATM and VISA web view, and its
     * tabs go to the bank linking screen.
     */
    public InitResponse initResponse = null;
    /**
     * Set to FILM123 in onCreateView. It is used both in transaction requests and to match
     * vouchers to this service.
     */
    public String serviceCode = "";
    public String supplierValue = "";
    public String supplierName = "";

    public CheckTransactionTask checkStatusTask;

    /**
     * The film order. Its CreateOrderInput feeds paymentDescription and orderJson, and the whole
     * request is passed to later screens together with the payment.
     */
    public CreateOrderFilmRequest createOrderFilmRequest;
    public CreateOrderFilmInput createOrderFilmInput;
    /**
     * Parsed from the responseData of a successful status poll. It supplies the payment code on
     * the success screen and is sent to the web view on the non-linked path.
     */
    public ConfirmOrderFilmInputResponse confirmOrderFilmInputResponse;

    /**
     * Cached root view. onCreateView inflates and wires the screen only while this is null, so
     * returning from the back stack reuses the same view and does not create a second transaction.
     */
    public View rootView;

    /**
     * Fee in whole units, added to the payable total; 0 means free. refreshPaymentInfo keeps a
     * non-zero argument value even when the reply carries no fee.
     */
    public int fee = 0;
    /**
     * Sum of the fixed values of every voucher that matches this service, selected or not.
     * refreshPaymentInfo subtracts it when it checks the wallet balance.
     */
    public long giftCardTotal = 0L;
    /**
     * Semicolon-joined ids of the selected vouchers. It is filled just before the wallet debit and
     * is still empty when the initial transaction is created.
     */
    public String voucherCode = "";

    /**
     * Running total of applied voucher values: added on select, subtracted on deselect. It is an
     * int, so each long value is cast when it is added.
     */
    public int giftCardAmount = 0;
    /**
     * Wallet id from the session, sent as text in every transaction request. It stays 0 when the
     * user is logged out.
     */
    public long walletId = 0;

    /**
     * Hash-separated order summary built in onCreateView. The linked-card and token requests from
     * the continue button send an empty description instead.
     */
    public String paymentDescription = "";

    /**
     * Opens the payment source sheet, creating it once and reusing it on later calls. The sheet
     * receives sumAmount, the current bank, and the balance only when availableBalance is
     * non-empty; a non-numeric balance makes Long.parseLong throw here. A new selection listener
     * wrapping this fragment is set on each opening.
     */
    public static void openPaymentDetailSheet(FlightPaymentFragment fragment) {
        if (fragment.mPaymentDetailBottomSheet == null) {
            fragment.mPaymentDetailBottomSheet = new PaymentDetailSheet();
        }

        Bundle b = new Bundle();

        b.putLong("sumAmount", fragment.sumAmount);
        if (fragment.availableBalance != null && !fragment.availableBalance.equals("")) {
            b.putLong("activeBalance", Long.parseLong(fragment.availableBalance));
        }

        b.putSerializable("walletBankCustom", fragment.walletBankCustom);

        fragment.mPaymentDetailBottomSheet.setArguments(b);
        fragment.mPaymentDetailBottomSheet.show(fragment.getActivity().getSupportFragmentManager(), "mPaymentDetailBottomSheet");
        fragment.mPaymentDetailBottomSheet.setCallback(new WalletBankSelectionListener(fragment));
    }

    /**
     * Shows the session-expired confirmation; its two buttons run GoHomeAction and
     * SessionTimeoutAction on this fragment. It is reached from WalletUserTask when the lookup
     * yields null, which includes code 111 being turned into null in doInBackground.
     */
    public static void showSessionExpiredDialog(FlightPaymentFragment fragment) {
        ConfirmDialog2 sessionDialog = new ConfirmDialog2(fragment.getContext());
        sessionDialog.setTitle(fragment.getString(R.string.phone_ban_dialog_title));
        sessionDialog.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
        Button cancelButton = sessionDialog.cancelButton;
        if (cancelButton != null) {
            cancelButton.setText("Bỏ qua");
        }
        sessionDialog.setOkText(fragment.getString(R.string.bus_exceed_choose_accept));
        sessionDialog.cancelButton.setOnClickListener(new ConfirmDialog2.CancelClickListener(sessionDialog, new GoHomeAction(fragment)));
        sessionDialog.okButton.setOnClickListener(new ConfirmDialog2.OkClickListener(sessionDialog, new SessionTimeoutAction(fragment)));
        sessionDialog.show();
    }

    /**
     * Re-creates the transaction for the source now selected, with startPayment false, so the
     * reply only updates fee, discount and the display. The bank code is the linked bank's code
     * only for CONNECTED with a non-empty code; other non-token sources send an empty code.
     */
    public static void createTransactionForSelectedMethod(FlightPaymentFragment fragment) {
        String code;
        if (fragment.paymentSelected != null && fragment.paymentSelected.equalsIgnoreCase("CONNECTED")
                && fragment.walletBankCustom != null && !TextUtils.isEmpty(fragment.walletBankCustom.getCode())) {
            code = fragment.walletBankCustom.getCode();
        } else {
            code = "";
        }
        if (fragment.paymentSelected != null && fragment.paymentSelected.equalsIgnoreCase("VISATOKEN")) {
            try {
                // A token card sends the stored token's payment method as its code.
                // AppConstants.paymentTokenResponse must be set; any exception while building or
                // starting this task is swallowed, and the screen keeps its previous figures.
                fragment.createTransactionRequest = new CreateTransactionRequest("" + fragment.walletId, "VND", fragment.orderJson, "" + fragment.sumAmount, fragment.promoCode, AppConstants.paymentTokenResponse.getPaymentMethod(), fragment.serviceType, fragment.serviceCode, "" + fragment.channelId, fragment.paymentDescription, fragment.linkedAccount, fragment.voucherCode, fragment.deviceInfo);
                fragment.createTransactionTask = fragment.new CreateTransactionTask(fragment.createTransactionRequest, false);
                fragment.createTransactionTask.execute();
            } catch (Exception ignore) {

            }
        } else {
            fragment.createTransactionRequest = new CreateTransactionRequest(fragment.walletId + "", "VND", fragment.orderJson, fragment.sumAmount + "", fragment.promoCode, code, fragment.serviceType, fragment.serviceCode, fragment.channelId + "", fragment.paymentDescription, fragment.linkedAccount, fragment.voucherCode, fragment.deviceInfo);
            fragment.createTransactionTask = fragment.new CreateTransactionTask(fragment.createTransactionRequest, false);
            fragment.createTransactionTask.execute();
        }
    }

    /**
     * Builds the device fingerprint sent with transactions and loads the session identity.
     * deviceInfo is the device id twice, the build serial, the OS release and the Wi-Fi MAC, then
     * a literal 1, each followed by a bar. For example, id D, serial S, release R and MAC M give
     * "D|D|S|R|M|1|".
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WifiManager wm = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiinfo = wm.getConnectionInfo();
        deviceInfo = WalletUtils.getDeviceId(getActivity())
                + "|" + WalletUtils.getDeviceId(getActivity())
                + "|" + Build.SERIAL
                + "|" + Build.VERSION.RELEASE +
                "|" + wifiinfo.getMacAddress()
                + "|1" +
                "|";


        // A logged-in user's phone is appended after the final bar of deviceInfo. Logged-out users
        // keep the defaults: promoCode "0", walletId 0, and an empty phone and balance.
        if (sessionManager.isLoggedIn()) {
            promoCode = sessionManager.getUserId();
            walletId = sessionManager.getWalletId();
            phoneNumber = sessionManager.getPhone();
            availableBalance = sessionManager.getAvailableBalance2();
            idNumber = sessionManager.getIdNumber();
            linkedAccount = sessionManager.getLinkedAccount();
            userPhone = sessionManager.getPhone();
            deviceInfo = deviceInfo + userPhone;
        }
    }

    /**
     * Re-reads the session and linkedAccount on every resume, so a card linked on another screen
     * is sent with the next request. Failures are only logged.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            sessionManager = SessionManager2.getInstance(getActivity());
            linkedAccount = sessionManager.getLinkedAccount();
        } catch (Exception ex) {
            Log.e("===LOI", "OnResume" + ex.getMessage());
        }
    }

    /**
     * Inflates and wires the screen once (see rootView). Arguments are read in two separate try
     * blocks, so a bad sumAmount or order argument does not stop the other fields from loading.
     * Each failure is only logged, and any field after the failing read keeps its default.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.film_fragment_payment_detail, container, false);
            WalletUtils.hideKeyboard(getActivity(), rootView);
            giftCards = new ArrayList<>();
            selectedGiftCards = new ArrayList<>();
            try {
                bankConnectType = getArguments().getString("bankConnectType");
                paymentType = getArguments().getString("paymentType");
                paymentSelected = getArguments().getString("paymentSelected");
                serviceType = getArguments().getString("serviceType");
                serviceName = "Thanh toán vé xem phim";
                provinceId = getArguments().getString("provinceId");
                createOrderFilmInput = (CreateOrderFilmInput) getArguments().getSerializable("createOrderFilmInput");
                merchantOrderId = getArguments().getString("merchantOrderId");
                bankCode = getArguments().getString("bank");
                transactionId = getArguments().getString("transactionId");
                // Bundle.getInt returns 0 when channelId is absent, which replaces the default of
                // 1.
                channelId = getArguments().getInt("channelId");
                walletBankCustom = (WalletBankCustom) getArguments().getSerializable("walletBankCustom");
                initResponse = (InitResponse) getArguments().getSerializable("initResponse");

                // VISA card payments are forced onto channel 3, whatever the argument said.
                if (paymentSelected != null && paymentSelected.equalsIgnoreCase("VISA")) {
                    channelId = 3;
                }

                // fee and discountAmount read as 0 when absent.
                fee = getArguments().getInt("fee");
                discountAmount = getArguments().getInt("discountAmount");
                // A createTransactionResponse argument means the transaction already exists; the
                // branch near the end of this method then skips creating one.
                if (getArguments().getSerializable("createTransactionResponse") != null) {
                    createTransactionResponse = (CreateTransactionResponse) getArguments().getSerializable("createTransactionResponse");
                }

            } catch (Exception ex) {
                Log.e("====ex", ex.getMessage());
            }
            try {
                // sumAmount must be stored as an int argument. Bundle.getInt returns 0 for a long
                // stored under this key, which would make every total 0.
                sumAmount = getArguments().getInt("sumAmount");
                createOrderFilmRequest = (CreateOrderFilmRequest) getArguments().getSerializable("createOrderFilmRequest");
            } catch (Exception ignored) {

            }


            ImageView btnBack = rootView.findViewById(R.id.ivBack);
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });

            // warning Note
            warningNoteLayout = rootView.findViewById(R.id.lnWarningNote);
            warningNoteText = rootView.findViewById(R.id.tvWarningNote);
            // The warning is two phrases in one spannable. Offset 30 marks where the second phrase
            // starts, and the range from 30 to the end is bold and clickable. Editing the first
            // phrase means moving the 30 in all four setSpan calls.
            String warningNoteString = "Số dư ví không đủ thanh toán. " + "Nạp tiền ngay";
            Spannable warningSpan = new SpannableString(warningNoteString);
            int end = warningNoteString.length();
            warningSpan.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTextPrimary)),
                    0,
                    30,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            warningSpan.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTextPrimary)),
                    30,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            warningSpan.setSpan(
                    new StyleSpan(Typeface.BOLD),
                    30,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            // Tapping the top-up phrase opens CashInActivity with processingPayment true and
            // request code 1; onActivityResult refreshes the balance when the result carries that
            // flag. Overriding updateDrawState without the super call keeps the link in the text
            // colour, with no link colour or underline.
            warningSpan.setSpan(
                    new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            Intent intent = new Intent(getActivity(), CashInActivity.class);
                            intent.putExtra("processingPayment", true);
                            startActivityForResult(intent, 1);
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setColor(ContextCompat.getColor(getContext(), R.color.colorTextPrimary));
                        }
                    },
                    30,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );

            warningNoteText.setText(warningSpan);
            // LinkMovementMethod is what lets the ClickableSpan receive taps.
            warningNoteText.setMovementMethod(LinkMovementMethod.getInstance());


            // All five change links (wallet, connected, ATM, VISA and token) open the same source
            // sheet.
            TextView tvChangeMethodWallet = rootView.findViewById(R.id.tvChangeMethodWallet);
            tvChangeMethodWallet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openPaymentDetailSheet(FlightPaymentFragment.this);
                }
            });

            TextView tvChangeMethodConnect = rootView.findViewById(R.id.tvChangeMethodConnect);
            tvChangeMethodConnect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openPaymentDetailSheet(FlightPaymentFragment.this);
                }
            });


            TextView tvChangeMethodAtm = rootView.findViewById(R.id.tvChangeMethodAtm);
            tvChangeMethodAtm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openPaymentDetailSheet(FlightPaymentFragment.this);
                }
            });

            TextView tvChangeMethodVisa = rootView.findViewById(R.id.tvChangeMethodVisa);
            tvChangeMethodVisa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openPaymentDetailSheet(FlightPaymentFragment.this);
                }
            });


            // sumAmount
            sumAmountText = rootView.findViewById(R.id.tvSumAmount);
            // Starts with the raw order amount; refreshPaymentInfo later replaces it with the net
            // total. DecimalFormat "###,###" groups thousands with the default locale's separator,
            // so 250000 shows as 250,000 under an English locale.
            sumAmountText.setText(amountFormat.format(sumAmount) + "đ");

            TextView tvMoney = rootView.findViewById(R.id.tvMoney);
            try {
                tvMoney.setText(amountFormat.format(sumAmount) + "đ");
            } catch (Exception ignore) {

            }


            // Active balance
            activeBalanceText = rootView.findViewById(R.id.active_balance);
            discountAmountText = rootView.findViewById(R.id.tvDiscountAmount);

            TextView tvServiceName = rootView.findViewById(R.id.tvServiceName);
            tvServiceName.setText(serviceName);

            // If the balance does not parse, the label stays as laid out.
            if (SessionManager2.getInstance(getActivity()).isLoggedIn()) {
                try {
                    activeBalanceText.setText(amountFormat.format(Long.parseLong(availableBalance)) + "đ");
                } catch (Exception ignored) {

                }
            }

            // continue
            continueButton = rootView.findViewById(R.id.continue_button);
            // View.setOnClickListener, called further down, marks the view clickable again. Only
            // refreshPaymentInfo's later calls switch clickability for wallet payments.
            continueButton.setClickable(false);

            visaTokenLayout = rootView.findViewById(R.id.lnVisaToken);
            visaTokenBankLogo = rootView.findViewById(R.id.ivBankLogoVisaToken);
            visaTokenBankName = rootView.findViewById(R.id.tvBankNameVisaToken);
            visaTokenAccount = rootView.findViewById(R.id.tvBankAccountVisaToken);

            TextView tvChangeMethodVisaToken = rootView.findViewById(R.id.tvChangeMethodVisaToken);
            tvChangeMethodVisaToken.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openPaymentDetailSheet(FlightPaymentFragment.this);
                }
            });

            bankNameAtmText = rootView.findViewById(R.id.tvBankNameAtm);
            bankNameVisaText = rootView.findViewById(R.id.tvBankNameVisa);

            // payment detail
            walletLayout = rootView.findViewById(R.id.lnWallet);
            cardConnectLayout = rootView.findViewById(R.id.lnCardConnect);
            atmLayout = rootView.findViewById(R.id.lnAtm);
            visaLayout = rootView.findViewById(R.id.lnVisa);

            View viewSheetSelection = rootView.findViewById(R.id.viewSheetSelection);


            TextView tvRefreshWallet = rootView.findViewById(R.id.active_balance1);
            LinearLayout lnWallet = rootView.findViewById(R.id.lnWallet1);
            LinearLayout lnCardConnect = rootView.findViewById(R.id.lnCardConnect1);
            LinearLayout lnBankConnectDetail = rootView.findViewById(R.id.lnBankConnectDetail1);
            LinearLayout lnConnectNow = rootView.findViewById(R.id.lnConnectNow1);
            LinearLayout lnAtm = rootView.findViewById(R.id.lnAtm1);
            LinearLayout lnVisa = rootView.findViewById(R.id.lnVisa1);

            bankCodeText = rootView.findViewById(R.id.tvBankCode);
            bankAccountText = rootView.findViewById(R.id.tvBankAccount);

            bankConnectLogo = rootView.findViewById(R.id.ivBankLogoConnect);
            bankAtmLogo = rootView.findViewById(R.id.ivBankLogoAtm);
            bankVisaLogo = rootView.findViewById(R.id.ivBankLogoVisa);


            try {
                // serviceCode is fixed for this screen; both voucher filtering and the transaction
                // requests depend on it.
                serviceCode = "FILM123";
            } catch (Exception ignore) {

            }


            // fee
            feeText = rootView.findViewById(R.id.tvFee);

            // Gift code
            lnGiftCode = rootView.findViewById(R.id.lnGiftCode);
            viewGiftCode = rootView.findViewById(R.id.viewGiftCode);

            tvUnSelectGift = rootView.findViewById(R.id.tvUnSelectGift);
            tvSelectGift = rootView.findViewById(R.id.tvSelectGift);
            tvAmountGift = rootView.findViewById(R.id.tvAmountGift);


            // messageDialog is shared by many error paths, which set its message and usually its
            // ok action before showing it. The default ok action here does nothing.
            loadingDialog = new LoadingDialog(getActivity());
            messageDialog = new MessageDialog(getActivity());
            messageDialog.setTitle(getString(R.string.phone_ban_dialog_title));
            messageDialog.okButton.setOnClickListener(new MessageDialog.ButtonClickListener(messageDialog, new DialogAction() {
                @Override
                public void onAction() {
                    // Do nothing
                }
            }));
            messageDialog.setOkText(getString(R.string.dialog_ok_button));


            ConfirmDialog2 sessionDialog = new ConfirmDialog2(getContext());
            sessionDialog.setTitle(getString(R.string.phone_ban_dialog_title));
            sessionDialog.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
            Button sessionCancelButton = sessionDialog.cancelButton;
            if (sessionCancelButton != null) {
                sessionCancelButton.setText("Bỏ qua");
            }
            sessionDialog.setOkText(getString(R.string.bus_exceed_choose_accept));
            // Both buttons of this dialog open the home screen with sessionTimeOut true.
            sessionDialog.cancelButton.setOnClickListener(new ConfirmDialog2.CancelClickListener(sessionDialog, new DialogAction() {
                @Override
                public void onAction() {
                    Intent intent = new Intent(getContext(), ActivityHome.class);
                    intent.putExtra("sessionTimeOut", true);
                    startActivity(intent);
                }
            }));
            sessionDialog.okButton.setOnClickListener(new ConfirmDialog2.OkClickListener(sessionDialog, new DialogAction() {
                @Override
                public void onAction() {
                    Intent intent = new Intent(getContext(), ActivityHome.class);
                    intent.putExtra("sessionTimeOut", true);
                    startActivity(intent);
                }
            }));


            // confirmDialog cannot be cancelled and is used for pending outcomes. Either button
            // first dismisses the loader: cancel opens home in a fresh task, and ok opens the
            // phone dialer with the support number.
            confirmDialog = new ConfirmDialog3(getActivity());
            confirmDialog.setCancelable(false);
            confirmDialog.setTitle(getResources().getString(R.string.phone_ban_dialog_title));
            if (confirmDialog.cancelButton != null) {
                confirmDialog.cancelButton.setText("Bỏ qua");
            }
            if (confirmDialog.okButton != null) {
                confirmDialog.okButton.setText("Liên hệ");
                confirmDialog.okButton.setVisibility(View.VISIBLE);
            }

            confirmDialog.cancelButton.setOnClickListener(new ConfirmDialog3.CancelClickListener(confirmDialog, new DialogAction() {
                @Override
                public void onAction() {
                    loadingDialog.dismiss();
                    Intent intent = new Intent(getActivity(), ActivityHome.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }));


            confirmDialog.okButton.setOnClickListener(new ConfirmDialog3.OkClickListener(confirmDialog, new DialogAction() {
                @Override
                public void onAction() {
                    loadingDialog.dismiss();
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:18000000"));
                    startActivity(intent);
                }
            }));


            // With an existing transaction, or with a token card whose request is built later, the
            // screen is only redrawn. Otherwise the transaction is created now with startPayment
            // false, and its reply triggers refreshPaymentInfo.
            if (createTransactionResponse != null || paymentSelected.equalsIgnoreCase("VISATOKEN")) {
                refreshPaymentInfo();

            } else {
                // The linked bank's code takes over bankCode for the request; without one, an
                // empty code is sent.
                if (walletBankCustom != null && walletBankCustom.getCode() != null) {
                    bankCode = walletBankCustom.getCode();
                } else {
                    bankCode = "";
                }


                List<SeatOrderInput> listSeat;
                int numberOfSeats = 0;
                String listSeatString = "";
                listSeat = createOrderFilmRequest.getCreateOrderInput().getBooking_data().getSeats();

                // Seat codes are joined with commas and the trailing comma is cut off. For
                // example, seats A1 and A2 give "A1,A2" with numberOfSeats 2; a null seat list
                // leaves an empty string and 0.
                if (listSeat != null) {
                    numberOfSeats = listSeat.size();
                    for (SeatOrderInput seat : listSeat) {
                        listSeatString += seat.getCode() + ",";
                    }
                    listSeatString = listSeatString.substring(0, listSeatString.length() - 1);
                }

                // The description is a fixed "13##" prefix, the service title and "##", then film
                // name, session time, seat list, seat count, cinema name and address, and customer
                // name, phone and email, joined by single "#".
                paymentDescription = "13##Thanh toán vé xem phim##"
                        + createOrderFilmRequest.getCreateOrderInput().getFilm_name() + "#"
                        + createOrderFilmRequest.getCreateOrderInput().getSession_time() + "#"
                        + listSeatString + "#"
                        + numberOfSeats + "#"
                        + createOrderFilmRequest.getCreateOrderInput().getCinema_name() + "#"
                        + createOrderFilmRequest.getCreateOrderInput().getCinema_address() + "#"
                        + createOrderFilmRequest.getCreateOrderInput().getCustomer_name() + "#"
                        + createOrderFilmRequest.getCreateOrderInput().getCustomer_phone() + "#"
                        + createOrderFilmRequest.getCreateOrderInput().getCustomer_email();

                // orderJson is the Gson form of the order input. The continue button's linked-card
                // and token requests reuse it. When the screen opens with an existing transaction
                // this branch is skipped and orderJson stays empty.
                orderJson = new Gson().toJson(createOrderFilmRequest.getCreateOrderInput());

                // The values are passed in this order: wallet id, currency, order JSON, amount,
                // promo field, bank code, service type, service code, channel, description, linked
                // account, voucher code and device info. Later requests use the same order.
                createTransactionRequest = new CreateTransactionRequest(walletId + "", "VND", orderJson, sumAmount + "", promoCode, bankCode, serviceType, serviceCode, channelId + "", paymentDescription, linkedAccount, voucherCode, deviceInfo);

                // startPayment false means the reply only updates fee and discount and redraws the
                // screen.
                createTransactionTask = new CreateTransactionTask(createTransactionRequest, false);
                createTransactionTask.execute();
            }


            // Clears every voucher: each card is marked unselected, the global selection is
            // dropped and giftCardAmount is reset. The total then shows sumAmount minus
            // discountAmount, without the fee and clamped at 0.
            tvUnSelectGift.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (giftCards != null) {
                        for (int i = 0; i < giftCards.size(); i++) {
                            giftCards.get(i).setSelected(false);
                        }
                    }
                    AppConstants.selectedGift = null;
                    selectedGiftCards = new ArrayList<>();
                    giftCardAmount = 0;
                    sumAmountText.setText(amountFormat.format(sumAmount - discountAmount - giftCardAmount >= 0 ? sumAmount - discountAmount - giftCardAmount : 0) + "đ");
                    tvAmountGift.setText(amountFormat.format(giftCardAmount) + "đ");
                    tvAmountGift.setVisibility(View.GONE);
                    tvUnSelectGift.setVisibility(View.GONE);
                    tvSelectGift.setVisibility(View.VISIBLE);
                }
            });

            tvSelectGift.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet calls back once per tap, and each call toggles one card.
                    mGiftCardBottomSheet = GiftCardSheet.newInstance(giftCards, new GiftCardSheet.GiftCardSheetCallback() {
                        @Override
                        public void onGiftCardSelected(GiftCard selectedGift) {
                            Logger.log(TAG, Logger.LogCategory.UI, "=====" + selectedGift.getId() + "=====" + selectedGift.getValue());
                            // A percent card is worth (sumAmount − discountAmount) times its
                            // percent factor, capped at valueMax and truncated to long. For
                            // example, a product of 12000 against a valueMax of 10000 gives 10000.
                            // A card with no percent uses its fixed value.
                            long value;
                            if (selectedGift.getValuePercent() > 0) {
                                float test = (sumAmount - discountAmount) * selectedGift.getValuePercent();
                                if (test > selectedGift.getValueMax()) {
                                    value = selectedGift.getValueMax();
                                } else {
                                    value = (long) test;
                                }
                            } else {
                                value = selectedGift.getValue();
                            }

                            // A card already in the list that the sheet now marks unselected is
                            // removed and its value subtracted. Any other tap adds the card and
                            // its value.
                            if (selectedGiftCards.contains(selectedGift) && !selectedGift.isSelected()) {
                                selectedGiftCards.remove(selectedGift);
                                giftCardAmount = (int) (giftCardAmount - value);
                            } else {
                                selectedGiftCards.add(selectedGift);
                                giftCardAmount = (int) (giftCardAmount + value);
                            }
                            // The shown total includes the fee and is clamped at 0. For example,
                            // sumAmount 100000, discount 5000, vouchers 20000 and fee 2000 show
                            // 77,000.
                            if (selectedGiftCards != null && selectedGiftCards.size() > 0) {
                                sumAmountText.setText(amountFormat.format(sumAmount - discountAmount - giftCardAmount + fee >= 0 ? sumAmount - discountAmount - giftCardAmount + fee : 0) + "đ");
                                tvAmountGift.setText(amountFormat.format(giftCardAmount) + "đ");
                                tvAmountGift.setVisibility(View.VISIBLE);
                                tvUnSelectGift.setVisibility(View.VISIBLE);
                                tvSelectGift.setVisibility(View.GONE);
                            } else {
                                giftCardAmount = 0;
                                sumAmountText.setText(amountFormat.format(sumAmount - discountAmount - giftCardAmount + fee >= 0 ? sumAmount - discountAmount - giftCardAmount + fee : 0) + "đ");
                                tvAmountGift.setText(amountFormat.format(giftCardAmount) + "đ");
                                tvAmountGift.setVisibility(View.GONE);
                                tvUnSelectGift.setVisibility(View.GONE);
                                tvSelectGift.setVisibility(View.VISIBLE);
                            }

                        }
                    });

                    // isAdded stops the sheet from being shown after the fragment has detached,
                    // when getActivity would be null.
                    if (isAdded()) {
                        mGiftCardBottomSheet.show(getActivity().getSupportFragmentManager(), "mGiftCardBottomSheetFragment");
                    }

                }
            });


            agreementText = rootView.findViewById(R.id.agreementTextview);
            // FROM_HTML_MODE_LEGACY exists only from API 24, so older devices use the one-argument
            // fromHtml. Both branches format the same terms and privacy links into the
            // agreement_payment text.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                agreementText.setMovementMethod(LinkMovementMethod.getInstance());
                agreementText.setText(Html.fromHtml(String.format(getResources().getString(R.string.agreement_payment), "<font color=#057aff><a href='acme://acme.example/bill/help/dieukhoan'>" + getResources().getString(R.string.term_of_service_fenbeno) + "</a></font>", "<font color=#057aff><a href='acme://acme.example/bill/help/chinhsachquyenriengtu'>" + getResources().getString(R.string.policy_fenbeno)) + "</a></font> của Acme Cash", Html.FROM_HTML_MODE_LEGACY));
            } else {
                agreementText.setMovementMethod(LinkMovementMethod.getInstance());
                agreementText.setText(Html.fromHtml(String.format(getResources().getString(R.string.agreement_payment), "<font color=#057aff><a href='acme://acme.example/bill/help/dieukhoan'>" + getResources().getString(R.string.term_of_service_fenbeno) + "</a></font>", "<font color=#057aff><a href='acme://acme.example/bill/help/chinhsachquyenriengtu'>" + getResources().getString(R.string.policy_fenbeno)) + "</a></font> của Acme Cash"));
            }

            // Dispatches on paymentSelected; a value matching none of the four branches does
            // nothing.
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (paymentSelected.equalsIgnoreCase("WALLET")) {
                        // The balance is parsed only after the login check; a balance that does not
                        // parse counts as 0. A logged-out user skips the balance check and goes
                        // straight to the wallet lookup.
                        if (SessionManager2.getInstance(getActivity()).isLoggedIn()) {
                            long availBalance = 0;
                            try {
                                availBalance = Long.parseLong(SessionManager2.getInstance(getActivity()).getAvailableBalance2());
                            } catch (NumberFormatException ignored) {
                            }
                            // The balance is compared with sumAmount − discountAmount −
                            // giftCardAmount, without the fee. For example, 120000 − 10000 − 20000
                            // = 90000, which needs a balance of at least 90000.
                            long payAmount = sumAmount - discountAmount - giftCardAmount;
                            if (availBalance < payAmount) {
                                final ConfirmDialog2 confirmDialog = new ConfirmDialog2(getContext());

                                // The fee is added only to pick the dialog. A payable of 30000 or
                                // more offers another funding source or a top-up; a smaller one
                                // offers only close and top-up. For example, 25000 plus a fee of
                                // 3000 gives 28000 and the smaller dialog.
                                if (payAmount + fee >= 30000) {
                                    confirmDialog.setTitle(getResources().getString(R.string.phone_ban_dialog_title));
                                    confirmDialog.setMessage(getResources().getString(R.string.insufficient_balance));
                                    if (confirmDialog.cancelButton != null) {
                                        confirmDialog.cancelButton.setText("Chọn nguồn tiền khác");
                                    }
                                    if (confirmDialog.okButton != null) {
                                        confirmDialog.okButton.setText("Nạp tiền");
                                        confirmDialog.okButton.setVisibility(View.VISIBLE);
                                    }

                                    confirmDialog.cancelButton.setOnClickListener(new ConfirmDialog2.CancelClickListener(confirmDialog, new DialogAction() {
                                        @Override
                                        public void onAction() {
                                            // Reuses the sheet if it was created earlier, instead
                                            // of building a new one.
                                            if (mPaymentDetailBottomSheet == null) {
                                                openPaymentDetailSheet(FlightPaymentFragment.this);
                                            } else {
                                                mPaymentDetailBottomSheet.show(getActivity().getSupportFragmentManager(), "mPaymentDetailBottomSheet");
                                            }
                                        }
                                    }));
                                    confirmDialog.okButton.setOnClickListener(new ConfirmDialog2.OkClickListener(confirmDialog, new DialogAction() {
                                        @Override
                                        public void onAction() {
                                            Intent intent = new Intent(getContext(), CashInActivity.class);
                                            startActivity(intent);
                                        }
                                    }));
                                    confirmDialog.show();
                                } else {
                                    confirmDialog.setTitle(getResources().getString(R.string.phone_ban_dialog_title));
                                    confirmDialog.setMessage(getResources().getString(R.string.insufficient_balance1));
                                    if (confirmDialog.cancelButton != null) {
                                        confirmDialog.cancelButton.setText("Đóng");
                                    }
                                    if (confirmDialog.okButton != null) {
                                        confirmDialog.okButton.setText("Nạp tiền");
                                        confirmDialog.okButton.setVisibility(View.VISIBLE);
                                    }

                                    confirmDialog.cancelButton.setOnClickListener(new ConfirmDialog2.CancelClickListener(confirmDialog, new DialogAction() {
                                        @Override
                                        public void onAction() {
                                        }
                                    }));

                                    confirmDialog.okButton.setOnClickListener(new ConfirmDialog2.OkClickListener(confirmDialog, new DialogAction() {
                                        @Override
                                        public void onAction() {
                                            Intent intent = new Intent(getContext(), CashInActivity.class);
                                            startActivity(intent);
                                        }
                                    }));
                                    confirmDialog.show();
                                }


                                // Stops here, so no wallet lookup starts while the balance is
                                // short.
                                return;
                            }
                        }

                        // The loader shown here is dismissed when WalletUserTask finishes. The
                        // empty callback only signals to that task that the session-expired dialog
                        // should appear on a null reply.
                        loadingDialog.show();
                        walletUserTask = new WalletUserTask(phoneNumber, new WalletUserCallback() {
                        });
                        walletUserTask.execute();

                    } else if (paymentSelected.equalsIgnoreCase("ATM") || paymentSelected.equalsIgnoreCase("VISA")) {
                        // bankConnectType "1" opens the bank linking screen with the order and
                        // amounts. FILM123 orders also pass the existing transaction, source, fee
                        // and discount.
                        if (bankConnectType.equalsIgnoreCase("1")) {
                            Intent intent = new Intent(getActivity(), BankConnectedActivityAdd.class);
                            intent.putExtra("action", "PAYMENT");
                            intent.putExtra("paymentType", paymentType);
                            intent.putExtra("receivePhone", receivePhone);
                            intent.putExtra("sumAmount", sumAmount);
                            intent.putExtra("supplierValue", supplierValue);
                            intent.putExtra("supplierName", supplierName);
                            intent.putExtra("merchantOrderId", merchantOrderId);
                            intent.putExtra("transactionId", transactionId);
                            intent.putExtra("bank", bankCode);
                            intent.putExtra("provinceId", provinceId);
                            intent.putExtra("serviceType", serviceType);
                            intent.putExtra("createOrderFilmRequest", createOrderFilmRequest);
                            try {
                                intent.putExtra("tabs", (Serializable) initResponse.getTabs());
                            } catch (Exception ignore) {

                            }
                            if (paymentType.equalsIgnoreCase("FILM123")) {
                                intent.putExtra("createTransactionResponse", createTransactionResponse);
                                intent.putExtra("paymentSelected", paymentSelected);
                                intent.putExtra("fee", fee);
                                intent.putExtra("discountAmount", discountAmount);
                            }
                            startActivity(intent);

                        } else {
                            // Otherwise the bank page at initResponse's redirect URL opens in a
                            // web view fragment added to the back stack, so back returns here.
                            // sumAmount is narrowed to int for the bundle.
                            Bundle bundle = new Bundle();
                            bundle.putString("action", "PAYMENT");
                            bundle.putString("serviceType", serviceType);
                            bundle.putString("paymentType", paymentType);
                            bundle.putString("paymentSelected", paymentSelected);
                            bundle.putString("receivePhone", receivePhone);
                            bundle.putString("supplierValue", supplierValue);
                            bundle.putString("supplierName", supplierName);
                            bundle.putString("urlRedirect", initResponse.getRedirectUrl());
                            bundle.putString("merchantOrderId", merchantOrderId);
                            bundle.putString("provinceId", provinceId);
                            bundle.putSerializable("createOrderFilmRequest", createOrderFilmRequest);

                            bundle.putInt("sumAmount", (int) sumAmount);
                            bundle.putInt("discountAmount", discountAmount);
                            bundle.putInt("fee", fee);
                            bundle.putString("bankCode", bankCode);


                            Fragment fragment = new app.cashin.ui.TopUpWebViewFragment();

                            fragment.setArguments(bundle);
                            FragmentManager fm = getActivity().getSupportFragmentManager();
                            FragmentTransaction fragmentTransaction = fm.beginTransaction();
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.replace(R.id.fragment, fragment, null);
                            fragmentTransaction.commit();

                        }
                    } else if (paymentSelected.equalsIgnoreCase("CONNECTED")) {


                        // A fresh linked-card transaction: the bank code comes from
                        // walletBankCustom, the service code is derived from supplierValue, the
                        // channel is "2", and description, linked account, voucher code and device
                        // info are empty. startPayment true makes its reply continue to the card
                        // or redirect step.
                        CreateTransactionRequest request = new CreateTransactionRequest(walletId + "", "VND", orderJson, sumAmount + "", promoCode, walletBankCustom.getCode(), serviceType, WalletUtils.getServiceCode(supplierValue), "2", "", "", "", "");

                        createTransactionTask = new CreateTransactionTask(request, true);
                        createTransactionTask.execute();

                    } else if (paymentSelected.equalsIgnoreCase("VISATOKEN")) {
                        // Token card payments send the stored token's payment method as the code,
                        // channel "3" and the session's linked account, and go through
                        // PaymentTokenTask.
                        CreateTransactionRequest request = new CreateTransactionRequest(walletId + "", "VND", orderJson, sumAmount + "", promoCode, AppConstants.paymentTokenResponse.getPaymentMethod(), serviceType, serviceCode, "3", "", linkedAccount, "", "");

                        paymentTokenTask = new PaymentTokenTask(request);
                        paymentTokenTask.execute();

                    }
                }
            });
        }
        return rootView;
    }

    /**
     * Redraws the screen for the selected source. It shows one of five source layouts, loads
     * vouchers and the balance warning for the wallet, and sets bank name and logo for card
     * sources. It then recomputes fee and total and applies a pending global voucher once. It runs
     * when the view is built with an existing transaction, after each non-starting transaction
     * reply, and after a top-up returns.
     */
    public final void refreshPaymentInfo() {
        // The voucher section is for wallet payments only.
        if (!paymentSelected.equalsIgnoreCase("WALLET")) {
            lnGiftCode.setVisibility(View.GONE);
            viewGiftCode.setVisibility(View.GONE);
        }

        if (paymentSelected.equalsIgnoreCase("WALLET")) {
            walletLayout.setVisibility(View.VISIBLE);
            cardConnectLayout.setVisibility(View.GONE);
            atmLayout.setVisibility(View.GONE);
            visaLayout.setVisibility(View.GONE);
            visaTokenLayout.setVisibility(View.GONE);
            feeLabel = "Miễn phí";

            if (SessionManager2.getInstance(getActivity()).isLoggedIn()) {
                // Vouchers are fetched once and cached in AppConstants.myVouchers; later calls
                // rebuild giftCards from the cache. When offline, the section is hidden and a
                // network message is shown instead.
                if (AppConstants.myVouchers == null) {
                    final boolean isConnectedNetwork = NetworkUtils.isConnected(getActivity());
                    if (isConnectedNetwork) {
                        new VoucherListTask().execute();
                    } else {
                        lnGiftCode.setVisibility(View.GONE);
                        viewGiftCode.setVisibility(View.GONE);

                        messageDialog.setMessage(getString(R.string.str_network));
                        messageDialog.show();
                    }

                } else {
                    giftCards = new ArrayList<>();
                    giftCardTotal = 0;
                    for (MyVoucherDetail temp : AppConstants.myVouchers) {
                        MyVoucherDetail voucherDetail = new MyVoucherDetail(temp.getId(),
                                temp.getAccountId(),
                                temp.getAccountType(),
                                temp.getVoucherCode(),
                                temp.getVoucherConfigId(),
                                temp.getServiceCode(),
                                temp.getCreateDate(),
                                temp.getExpiredDate(),
                                temp.getStatus(),
                                temp.getVoucherValue(),
                                temp.getVoucherShareId(),
                                temp.getVoucherConfigDetailId(),
                                temp.getVoucherValueFixed(),
                                temp.getVoucherValuePercent(),
                                temp.getVoucherValueMax(),
                                temp.getDescription(),
                                temp.getImage(),
                                temp.getTitle());

                        // Only vouchers that match this service and have status ACTIVE become gift
                        // cards. The copied MyVoucherDetail is used just for this test; the card
                        // itself is built from the cached entry.
                        if (WalletUtils.isServiceMatched(voucherDetail.getServiceCode(), serviceType, serviceCode) && voucherDetail.getStatus().equalsIgnoreCase("ACTIVE")) {
                            GiftCard giftCard = new GiftCard(temp.getId(), "", temp.getTitle(), 1, temp.getCreateDate(), temp.getExpiredDate(), temp.getVoucherValueFixed(), temp.getTitle(), temp.getDescription(), temp.getVoucherValuePercent(), temp.getVoucherValueMax());
                            giftCards.add(giftCard);
                            try {
                                // giftCardTotal adds the fixed value of every matching card.
                                giftCardTotal = giftCardTotal + giftCard.getValue();
                            } catch (Exception ignore) {

                            }
                        }
                    }
                    if (giftCards != null && giftCards.size() > 0) {
                        lnGiftCode.setVisibility(View.VISIBLE);
                        viewGiftCode.setVisibility(View.VISIBLE);
                    } else {
                        lnGiftCode.setVisibility(View.GONE);
                        viewGiftCode.setVisibility(View.GONE);

                    }
                }
                // Logged-in wallet users are checked against sumAmount minus giftCardTotal, the
                // sum of all matching cards rather than only the selected ones. When the balance
                // is short, the top-up warning appears and the button is greyed and made
                // unclickable.
                if (WalletUtils.isBalanceInsufficient(getActivity(), (sumAmount - giftCardTotal))) {
                    warningNoteLayout.setVisibility(View.VISIBLE);
                    continueButton.setBackgroundResource(R.drawable.ripple_effect_button_disable);
                    continueButton.setClickable(false);
                } else {
                    warningNoteLayout.setVisibility(View.GONE);
                    continueButton.setBackgroundResource(R.drawable.ripple_effect_button_share);
                    continueButton.setClickable(true);
                }
            }

        } else if (paymentSelected.equalsIgnoreCase("CONNECTED")) {
            // Shows the masked card number and a bank logo loaded from a URL built from the bank
            // code. The placeholder shows while it loads, and dontAnimate skips Glide's fade.
            bankCodeText.setText(walletBankCustom.getCode());
            String accountString = WalletUtils.maskCardNumber(walletBankCustom.getCardNumber());
            bankAccountText.setText(accountString);
            String bankLogoUrl = "https://acme.example/img_app/thumbnail_bank/" + walletBankCustom.getCode() + ".png";
            RequestBuilder<Drawable> request = Glide.with(getActivity())
                    .load(bankLogoUrl)
                    .placeholder(R.drawable.icon_nobank)
                    .centerCrop()
                    .dontAnimate();

            request.into(bankConnectLogo);

            walletLayout.setVisibility(View.GONE);
            cardConnectLayout.setVisibility(View.VISIBLE);
            atmLayout.setVisibility(View.GONE);
            visaLayout.setVisibility(View.GONE);

            visaTokenLayout.setVisibility(View.GONE);
        } else if (paymentSelected.equalsIgnoreCase("ATM")) {

            // ATM shows the bank code itself as the bank name, and so does the VISA branch below.
            bankNameAtmText.setText(bankCode);

            walletLayout.setVisibility(View.GONE);
            cardConnectLayout.setVisibility(View.GONE);
            atmLayout.setVisibility(View.VISIBLE);
            visaLayout.setVisibility(View.GONE);

            visaTokenLayout.setVisibility(View.GONE);

            String bankLogoUrl = "https://acme.example/img_app/thumbnail_bank/" + bankCode + ".png";
            RequestBuilder<Drawable> request = Glide.with(getActivity())
                    .load(bankLogoUrl)
                    .placeholder(R.drawable.icon_nobank)
                    .centerCrop()
                    .dontAnimate();

            request.into(bankAtmLogo);
        } else if (paymentSelected.equalsIgnoreCase("VISA")) {
            bankNameVisaText.setText(bankCode);

            walletLayout.setVisibility(View.GONE);
            cardConnectLayout.setVisibility(View.GONE);
            atmLayout.setVisibility(View.GONE);
            visaLayout.setVisibility(View.VISIBLE);

            visaTokenLayout.setVisibility(View.GONE);

            String bankLogoUrl = "https://acme.example/img_app/thumbnail_bank/" + bankCode + ".png";
            RequestBuilder<Drawable> request = Glide.with(getActivity())
                    .load(bankLogoUrl)
                    .placeholder(R.drawable.icon_nobank)
                    .centerCrop()
                    .dontAnimate();

            request.into(bankVisaLogo);
        } else if (paymentSelected.equalsIgnoreCase("VISATOKEN")) {
            // The token card's label and account come from AppConstants.paymentTokenResponse,
            // which must be set before a VISATOKEN screen is drawn.
            visaTokenBankName.setText("Thẻ " + AppConstants.paymentTokenResponse.getPaymentMethod());
            visaTokenAccount.setText(AppConstants.paymentTokenResponse.getAccountId());

            walletLayout.setVisibility(View.GONE);
            cardConnectLayout.setVisibility(View.GONE);
            atmLayout.setVisibility(View.GONE);
            visaLayout.setVisibility(View.GONE);
            visaTokenLayout.setVisibility(View.VISIBLE);

            String bankLogoUrl = "https://acme.example/img_app/thumbnail_bank/" + AppConstants.paymentTokenResponse.getPaymentMethod() + ".png";
            RequestBuilder<Drawable> request = Glide.with(getActivity())
                    .load(bankLogoUrl)
                    .placeholder(R.drawable.icon_nobank)
                    .centerCrop()
                    .dontAnimate();

            request.into(visaTokenBankLogo);
        }

        // The fee is free only when neither side knows one: fee is 0 and the reply has no fee or
        // "0". Otherwise the label becomes the reply's fee percent and fee is re-parsed from the
        // reply, keeping the old value if that text is not a number. A fee above 0 from the
        // arguments also takes this branch, which then reads createTransactionResponse.
        if ((fee == 0) && (createTransactionResponse == null || createTransactionResponse.getFee() == null || createTransactionResponse.getFee().equalsIgnoreCase("0"))) {
            feeLabel = "Miễn phí";
            fee = 0;
        } else {
            feeLabel = createTransactionResponse.getFeePercent();
            try {
                fee = Integer.parseInt(createTransactionResponse.getFee());
            } catch (Exception ignore) {

            }
        }

        discountAmountText.setText(amountFormat.format(discountAmount) + "đ");
        // The free label is shown in green. A non-zero fee shows as an amount; the percent label
        // is displayed only if the parsed fee is 0.
        if (feeLabel.equalsIgnoreCase("Miễn phí")) {
            feeText.setTextColor(getResources().getColor(R.color.green));
        } else {
            feeText.setTextColor(getResources().getColor(R.color.colorTextPrimary));
        }
        feeText.setText(fee > 0 ? amountFormat.format(fee) + "đ" : feeLabel);
        // Net total before vouchers. For example, 200000 − 10000 + 3000 shows 193,000. This line
        // does not clamp at 0.
        sumAmountText.setText(amountFormat.format(sumAmount - discountAmount + fee) + "đ");

        if (paymentSelected.equalsIgnoreCase("WALLET")) {
            // A voucher chosen on another screen arrives through AppConstants.selectedGift.
            // giftCardApplied makes it count toward giftCardAmount on the first refresh only, not
            // on every redraw.
            if (!giftCardApplied && AppConstants.selectedGift != null) {
                giftCardApplied = true;
                GiftCard selectedGift = AppConstants.selectedGift;
                long value;
                if (selectedGift.getValuePercent() > 0) {
                    float test = (sumAmount - discountAmount) * selectedGift.getValuePercent();
                    if (test > selectedGift.getValueMax()) {
                        value = selectedGift.getValueMax();
                    } else {
                        value = (long) test;
                    }
                } else {
                    value = selectedGift.getValue();
                }

                if (selectedGiftCards.contains(selectedGift) && !selectedGift.isSelected()) {
                    selectedGiftCards.remove(selectedGift);
                    giftCardAmount = (int) (giftCardAmount - value);
                } else {
                    selectedGiftCards.add(selectedGift);
                    giftCardAmount = (int) (giftCardAmount + value);
                }
                if (selectedGiftCards != null && selectedGiftCards.size() > 0) {
                    // This path clamps at 0 but leaves the fee out of the displayed total.
                    sumAmountText.setText(amountFormat.format(sumAmount - discountAmount - giftCardAmount >= 0 ? sumAmount - discountAmount - giftCardAmount : 0) + "đ");
                    tvAmountGift.setText(amountFormat.format(giftCardAmount) + "đ");
                    tvAmountGift.setVisibility(View.VISIBLE);
                    tvUnSelectGift.setVisibility(View.VISIBLE);
                    tvSelectGift.setVisibility(View.GONE);
                } else {
                    giftCardAmount = 0;
                    sumAmountText.setText(amountFormat.format(sumAmount - discountAmount - giftCardAmount >= 0 ? sumAmount - discountAmount - giftCardAmount : 0) + "đ");
                    tvAmountGift.setText(amountFormat.format(giftCardAmount) + "đ");
                    tvAmountGift.setVisibility(View.GONE);
                    tvUnSelectGift.setVisibility(View.GONE);
                    tvSelectGift.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Sends the linked card details to start a card payment and routes on the reply code. "00"
     * continues to the OTP activity or a bank web view, "03" resends the request with firstTime
     * false, and other codes show the mapped bank message. A null, empty or unparseable reply
     * shows a busy message.
     */
    public class InitLocalCardTask extends AsyncTask<String, String, String> {
        public final FlightPaymentFragment fragment = FlightPaymentFragment.this;


        public InitLocalWithCardRequestV2 request;

        public InitLocalCardTask(InitLocalWithCardRequestV2 request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The loader shown here is dismissed in onPostExecute or onCancelled.
            loadingDialog.show();
        }

        @Override
        public String doInBackground(String... params) {
            // TransactionClient returns the raw reply body, which is parsed on the main thread in
            // onPostExecute.
            return TransactionClient.initLocalWithCard(request);
        }

        @Override
        public void onCancelled() {
            // Clears the task field and the loader, as onPostExecute does.
            initLocalCardTask = null;
            loadingDialog.dismiss();
        }

        @Override
        public void onPostExecute(final String result) {
            super.onPostExecute(result);
            loadingDialog.dismiss();

            initLocalCardTask = null;
            boolean isAvalue = true;

            // Check is empty and error app
            isAvalue = isAvalue & result != null;
            isAvalue = isAvalue & (!"".equalsIgnoreCase(result));
            if (isAvalue) {
                InitLocalWithCardResponseV2 response = null;
                try {
                    Gson parser = new Gson();
                    String jsonString = result;
                    // Gson failures are only logged and leave response null, which falls through
                    // to the busy message.
                    Object json = parser.fromJson(jsonString, (Type) InitLocalWithCardResponseV2.class);
                    response = InitLocalWithCardResponseV2.class.cast(json);
                } catch (Exception e) {
                    Log.e("-----LOI: ", e.getMessage());
                }

                if (response != null) {
                    if (response.getErrorCode() != null && response.getErrorCode().equalsIgnoreCase("00")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("action", "PAYMENT");
                        bundle.putString("serviceType", serviceType);
                        bundle.putString("paymentType", paymentType);
                        bundle.putString("receivePhone", receivePhone);
                        bundle.putString("supplierValue", supplierValue);
                        bundle.putString("supplierName", supplierName);
                        bundle.putString("urlRedirect", response.getRedirectUrl());
                        // The first attempt uses the order id the fragment already holds; after a
                        // "03" retry, the server's merchantOrderId from this reply is used.
                        if (request.getFirstTime()) {
                            bundle.putString("merchantOrderId", merchantOrderId);
                        } else {
                            bundle.putString("merchantOrderId", response.getMerchantOrderId());
                        }
                        bundle.putString("provinceId", provinceId);

                        bundle.putInt("sumAmount", (int) sumAmount);
                        bundle.putInt("discountAmount", discountAmount);
                        bundle.putString("paymentSelected", paymentSelected);
                        bundle.putString("bankCode", walletBankCustom.getCode());
                        // Only FILM123 orders continue; for other types, a "00" reply does nothing
                        // further.
                        if (paymentType.equalsIgnoreCase("FILM123")) { // Thanh toán vé xem phim
                            String redirectUrl = response.getRedirectUrl();
                            // A redirect URL containing "atm_otp" means an in-app OTP step. The
                            // transaction id is pulled from the URL, and the OTP activity starts
                            // with request code 1, so its result returns to onActivityResult. Any
                            // other URL opens in the web view fragment.
                            if (redirectUrl.indexOf("atm_otp") >= 0) { // Nhá sang trang nhập OTP nội bộ
                                // Lấy transactionId
                                try {
                                    otpTransactionId = WalletUtils.getTransactionId(redirectUrl);
                                } catch (Exception ignore) {

                                }

                                Intent intent = new Intent(getActivity(), BillPaymentConfirmBankOtpPaymentActivity.class);
                                if (request.getFirstTime()) {

                                    intent.putExtra("merchantOrderId", request.getMerchantOrderId());
                                } else {

                                    intent.putExtra("merchantOrderId", response.getMerchantOrderId());
                                }
                                intent.putExtra("transactionId", otpTransactionId);
                                intent.putExtra("sumAmount", (int) sumAmount);
                                intent.putExtra("discountAmount", discountAmount);
                                intent.putExtra("walletBankCustom", walletBankCustom);
                                intent.putExtra("paymentType", paymentType);
                                intent.putExtra("paymentSelected", paymentSelected);
                                startActivityForResult(intent, 1);
                            } else {
                                bundle.putSerializable("createOrderFilmRequest", createOrderFilmRequest);


                                Fragment fragment = new app.cashin.ui.TopUpWebViewFragment();

                                fragment.setArguments(bundle);
                                FragmentManager fm = getActivity().getSupportFragmentManager();
                                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                                fragmentTransaction.addToBackStack(null);
                                fragmentTransaction.replace(R.id.fragment, fragment, null);
                                fragmentTransaction.commit();

                            }
                        }
                    } else if (response.getErrorCode() != null && response.getErrorCode().equalsIgnoreCase("03")) {
                        // Each "03" reply starts another attempt, and this class keeps no retry
                        // count. The new task shows the loader again.
                        request.setFirstTime(false);
                        initLocalCardTask = new InitLocalCardTask(request);
                        initLocalCardTask.execute();
                    } else {
                        // This path builds a new local dialog rather than reusing the shared
                        // messageDialog. It shows the message mapped to the error code, or the
                        // busy text if the code is unmapped.
                        final MessageDialog messageDialog = new MessageDialog(getContext());
                        if (messageDialog.okButton != null) {
                            messageDialog.okButton.setText("Bỏ qua");
                            messageDialog.okButton.setVisibility(View.VISIBLE);
                        }
                        messageDialog.setTitle(getString(R.string.app_name));
                        String phoneBanMessage = "Hệ thống đang bận, vui lòng thử lại!";
                        if (AppConstants.bankResponseMessages.get(response.getErrorCode()) != null) {
                            phoneBanMessage = AppConstants.bankResponseMessages.get(response.getErrorCode());
                        }
                        messageDialog.setMessage(phoneBanMessage);
                        messageDialog.okButton.setOnClickListener(new MessageDialog.ButtonClickListener(messageDialog, new EmptyCallbackTwo()));
                        messageDialog.show();
                    }
                } else {
                    // A reply that parsed to null gets the busy message, with FinishAction on ok.
                    final MessageDialog messageDialog = new MessageDialog(getContext());
                    messageDialog.setOkText(getString(R.string.dialog_ok_button));
                    messageDialog.setTitle(getString(R.string.app_name));
                    messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                    messageDialog.okButton.setOnClickListener(new MessageDialog.ButtonClickListener(messageDialog, new FinishAction(this)));
                    messageDialog.show();
                }
            } else {
                final MessageDialog messageDialog = new MessageDialog(getContext());
                messageDialog.setOkText(getString(R.string.dialog_ok_button));
                messageDialog.setTitle(getString(R.string.app_name));
                messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                messageDialog.okButton.setOnClickListener(new MessageDialog.ButtonClickListener(messageDialog, new FinishAction(this)));
                messageDialog.show();
            }
        }

    }

    /**
     * Fetches the user's vouchers, caches them in AppConstants.myVouchers, and rebuilds giftCards
     * from those that fit this service. It then shows or hides the voucher section.
     */
    public class VoucherListTask extends AsyncTask<String, String, ListVoucherResponse> {
        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public ListVoucherResponse doInBackground(String... params) {
            // The request carries promoCode, which holds the session user id, and "00". A Gson
            // parse failure yields null.
            String data = p.o.c.w.JsonUtils.sendRequest(new GetVoucherRequest(promoCode, "00", "", "", "", "", ""));
            ListVoucherResponse response;
            try {
                response = new Gson().fromJson(data, ListVoucherResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
                response = null;
            }
            return response;
        }

        @Override
        public void onPostExecute(final ListVoucherResponse response) {
            voucherListTask = null;
            loadingDialog.dismiss();
            // Only a reply with a non-empty voucher list updates the cache. Anything else hides
            // the section and leaves the cache as it was, so a null cache is fetched again on the
            // next wallet refresh.
            if (response != null && response.getData() != null && response.getData().getMyVoucherDetail() != null && response.getData().getMyVoucherDetail().size() > 0) {
                ArrayList<MyVoucherDetail> vouchers = new ArrayList<>();
                // Both names point to the same list, so the addAll below fills the cache.
                AppConstants.myVouchers = vouchers;
                vouchers.addAll(response.getData().getMyVoucherDetail());

                giftCardTotal = 0;
                if (AppConstants.myVouchers.size() > 0) {
                    giftCards = new ArrayList<>();
                    for (MyVoucherDetail temp : AppConstants.myVouchers) {

                        MyVoucherDetail voucherDetail = new MyVoucherDetail(temp.getId(),
                                temp.getAccountId(),
                                temp.getAccountType(),
                                temp.getVoucherCode(),
                                temp.getVoucherConfigId(),
                                temp.getServiceCode(),
                                temp.getCreateDate(),
                                temp.getExpiredDate(),
                                temp.getStatus(),
                                temp.getVoucherValue(),
                                temp.getVoucherShareId(),
                                temp.getVoucherConfigDetailId(),
                                temp.getVoucherValueFixed(),
                                temp.getVoucherValuePercent(),
                                temp.getVoucherValueMax(),
                                temp.getDescription(),
                                temp.getImage(),
                                temp.getTitle());

                        if (WalletUtils.isServiceMatched(voucherDetail.getServiceCode(), serviceType, serviceCode) && voucherDetail.getStatus().equalsIgnoreCase("ACTIVE")) {
                            GiftCard giftCard = new GiftCard(temp.getId(), "", temp.getTitle(), 1, temp.getCreateDate(), temp.getExpiredDate(), temp.getVoucherValueFixed(), temp.getTitle(), temp.getDescription(), temp.getVoucherValuePercent(), temp.getVoucherValueMax());
                            giftCards.add(giftCard);
                            try {
                                giftCardTotal = giftCardTotal + giftCard.getValue();
                            } catch (Exception ignore) {

                            }
                        }
                    }
                    // If no voucher matches, the method returns with the section's visibility
                    // unchanged; giftCardTotal has still been recomputed.
                    if (giftCards == null || giftCards.size() <= 0) {
                        return;
                    }
                    lnGiftCode.setVisibility(View.VISIBLE);
                    viewGiftCode.setVisibility(View.VISIBLE);
                } else {
                    lnGiftCode.setVisibility(View.GONE);
                    viewGiftCode.setVisibility(View.GONE);

                }
            } else {
                lnGiftCode.setVisibility(View.GONE);
                viewGiftCode.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Handles RESULT_OK under request code 1 from two sources. A top-up returning
     * processingPayment true reloads and redraws the balance. A payment step returning a redirect
     * URL and transaction id continues the payment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode && requestCode == 1) {

            if (data != null && data.getBooleanExtra("processingPayment", false)) {
                // The balance is re-read from the session, not from the result intent, before
                // refreshPaymentInfo re-runs the wallet checks.
                availableBalance = SessionManager2.getInstance(getActivity()).getAvailableBalance2();
                activeBalanceText.setText(amountFormat.format(Long.parseLong(availableBalance)) + "đ");

                refreshPaymentInfo();
            } else {
                String paymentLink = data.getStringExtra("urlRedirect");
                transactionId = data.getStringExtra("transactionId");


                // This bundle is used only by the non-CONNECTED path below.
                Bundle bundle = new Bundle();
                bundle.putString("action", "PAYMENT");
                bundle.putString("serviceType", serviceType);
                bundle.putString("paymentType", paymentType);
                bundle.putString("paymentSelected", paymentSelected);
                bundle.putString("receivePhone", receivePhone);
                bundle.putString("supplierValue", supplierValue);
                bundle.putString("supplierName", supplierName);
                bundle.putString("urlRedirect", paymentLink);
                bundle.putString("merchantOrderId", orderId);
                bundle.putInt("sumAmount", (int) sumAmount);
                bundle.putInt("discountAmount", discountAmount);
                // Prefers the linked bank's code and falls back to bankCode when walletBankCustom
                // is null.
                bundle.putString("bankCode", walletBankCustom != null ? walletBankCustom.getCode() : bankCode);


                if (paymentSelected.equalsIgnoreCase("CONNECTED")) {
                    // The loader stays up during polling and is dismissed by the final outcome or
                    // by onFinish.
                    loadingDialog.show();
                    merchantOrderId = data.getStringExtra("merchantOrderId");
                    // Poll the transaction status every 5 seconds for 30 seconds
                    countDownTimer = new CountDownTimer(30000, 5000) {
                        // response keeps the last parsed status across ticks, so onFinish judges
                        // by the latest reply. statusHandled stops later ticks from acting once
                        // success has been handled.
                        CheckTransactionStatusResponseV2 response;
                        boolean statusHandled = false;

                        // Each tick runs one status check and waits on it with get(), so the tick
                        // finishes only after the check task returns.
                        @Override
                        public void onTick(long millisUntilFinished) {
                            String paymentCode = "";
                            if (!statusHandled) {
                                try {

                                    String result = "";
                                    CheckTransactionStatusRequestV2 request = new CheckTransactionStatusRequestV2(merchantOrderId);

                                    checkStatusTask = new CheckTransactionTask(request);

                                    result = checkStatusTask.execute().get();


                                    // Gson returns null for a null result; the tick then returns
                                    // early, and the next tick tries again.
                                    response = new Gson().fromJson(result, CheckTransactionStatusResponseV2.class);
                                    Log.e("TXN_DEBUG", "====result: " + (response == null || response.getErrorCode() == null ? "" : response.getErrorCode()));
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                }

                                if (response == null) {
                                    return;
                                }


                                // "00" means the check call itself worked; the payment state is in
                                // getStatus. "2" succeeded, "98" stops quietly, "0" and "1" keep
                                // polling, and any other value fails.
                                if (response.getErrorCode().equalsIgnoreCase("00")) {

                                    Log.e("TXN_DEBUG", "====paymentType: " + paymentType);
                                    if (paymentType.equalsIgnoreCase("FILM123")) {
                                        if (response.getStatus() != null && response.getStatus().equals("2")) {
                                            Log.e("TXN_DEBUG", "====TransactionStatus==== " + loadingDialog + response.toString());

                                            statusHandled = true;
                                            // The timer is cancelled first, so onFinish cannot
                                            // report failure after success. If responseData does
                                            // not parse, paymentCode stays empty and the success
                                            // screen still opens.
                                            try {
                                                countDownTimer.cancel();
                                                confirmOrderFilmInputResponse = new Gson().fromJson(response.getResponseData(), ConfirmOrderFilmInputResponse.class);
                                                paymentCode = confirmOrderFilmInputResponse.getConfirmOrderResponse().getResult().getPayment_code();
                                            } catch (Exception ex) {
                                                Log.e("TXN_DEBUG", "====responseData: " + ex.getMessage());
                                            }

                                            // The success record carries the net amount sumAmount
                                            // − discountAmount (for example, 200000 − 10000 =
                                            // 190000), with the full sumAmount passed separately.
                                            TopupSuccess topupSuccess = new TopupSuccess(
                                                    (int) (sumAmount - discountAmount),
                                                    "Tài khoản/Thẻ liên kết",
                                                    "Miễn phí",
                                                    discountAmount,
                                                    transactionId,
                                                    WalletUtils.formatDisplayTime(WalletUtils.currentDateTime()),
                                                    paymentCode,
                                                    supplierName,
                                                    (int) sumAmount,
                                                    1);

                                            Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                            intent.putExtra("topupSuccess", topupSuccess);
                                            intent.putExtra("paymentType", "FILM123");
                                            intent.putExtra("bankCode", walletBankCustom.getCode());
                                            intent.putExtra("confirmOrderFilmResponse", confirmOrderFilmInputResponse != null ? confirmOrderFilmInputResponse.getConfirmOrderResponse() : null);
                                            intent.putExtra("createOrderFilmRequest", createOrderFilmRequest);


                                            // Starting in a new, cleared task means back does not
                                            // return to this payment.
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                        } else if (response.getStatus() != null && response.getStatus().equals("98")) {
                                            loadingDialog.dismiss();
                                            countDownTimer.cancel();
                                        } else if (response.getStatus() != null && !(response.getStatus().equals("0") || response.getStatus().equals("1"))) {
                                            loadingDialog.dismiss();
                                            countDownTimer.cancel();
                                            messageDialog.setMessage("Giao dịch không thành công");
                                            messageDialog.okButton.setOnClickListener(new MessageDialog.ButtonClickListener(messageDialog, new DialogAction() {
                                                @Override
                                                public void onAction() {
                                                    getActivity().finish();
                                                }
                                            }));
                                            messageDialog.show();
                                        }
                                    } else {
                                        countDownTimer.cancel();
                                        loadingDialog.dismiss();
                                        messageDialog.setMessage("Loại thanh toán không có!");
                                        messageDialog.okButton.setOnClickListener(new MessageDialog.ButtonClickListener(messageDialog, new DialogAction() {
                                            @Override
                                            public void onAction() {
                                                // Do nothing
                                            }
                                        }));
                                        messageDialog.show();
                                    }

                                } else {
                                    // A non-"00" check code ends polling with a failure message
                                    // whose ok closes the activity.
                                    countDownTimer.cancel();
                                    loadingDialog.dismiss();
                                    if (!statusHandled) {
                                        messageDialog.setMessage("Giao dịch không thành công");
                                        messageDialog.okButton.setOnClickListener(new MessageDialog.ButtonClickListener(messageDialog, new DialogAction() {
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

                        // Reached only if no tick cancelled the timer. A last status of "1" means
                        // the payment is still processing, so the pending dialog with the support
                        // contact is shown. Any other state, including no reply at all, is
                        // reported as failed and closes the activity on ok.
                        @Override
                        public void onFinish() {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }

                            if (response != null && response.getStatus() != null && response.getStatus().equals("1")) {
                                confirmDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                                confirmDialog.show();
                            } else {
                                if (messageDialog.okButton != null) {
                                    messageDialog.okButton.setText("Bỏ qua");
                                    messageDialog.okButton.setVisibility(View.VISIBLE);
                                }
                                messageDialog.setTitle(getString(R.string.app_name));
                                messageDialog.setMessage("Giao dịch không thành công");
                                messageDialog.okButton.setOnClickListener(new MessageDialog.ButtonClickListener(messageDialog, new DialogAction() {
                                    @Override
                                    public void onAction() {
                                        getActivity().finish();
                                    }
                                }));
                                messageDialog.show();
                            }

                        }
                    };
                    countDownTimer.start();
                } else {
                    // Other sources go to the web view with the redirect URL and the parsed film
                    // confirmation, so confirmOrderFilmInputResponse has to be set by then.
                    bundle.putSerializable("confirmOrderFilmResponse", confirmOrderFilmInputResponse.getConfirmOrderResponse());
                    bundle.putSerializable("createOrderFilmRequest", createOrderFilmRequest);
                    Fragment fragment = new app.cashin.ui.TopUpWebViewFragment();
                    fragment.setArguments(bundle);
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fm.beginTransaction();
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.replace(R.id.fragment, fragment, null);
                    fragmentTransaction.commit();

                }
            }
        }
    }

    /**
     * Creates a transaction paid with the stored token card and opens the bank page it returns. A
     * "00" reply updates fee, discount, merchantOrderId and createTransactionResponse before its
     * data is read, so those stay updated even if no page follows.
     */
    public class PaymentTokenTask extends AsyncTask<String, String, CreateTransactionResponse> {
        public final FlightPaymentFragment fragment = FlightPaymentFragment.this;


        public CreateTransactionRequest request;

        public PaymentTokenTask(CreateTransactionRequest request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
        }

        @Override
        public CreateTransactionResponse doInBackground(String... params) {
            return TransactionClient.createTransactionWithToken(request, true);
        }

        @Override
        public void onPostExecute(final CreateTransactionResponse response) {
            loadingDialog.dismiss();
            String phoneBanMessage = "Hệ thống đang bận, vui lòng thử lại!";
            if (response != null && response.getErrorCode() != null) {
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    Logger.log(TAG, Logger.LogCategory.UI, "data = " + response);
                    createTransactionResponse = response;

                    // Fee and discount arrive as decimal strings. An empty value keeps the current
                    // number; a non-numeric one makes Integer.parseInt throw.
                    if (!TextUtils.isEmpty(response.getFee())) {
                        fee = Integer.parseInt(response.getFee());
                    }


                    if (!TextUtils.isEmpty(response.getDiscountAmount())) {
                        discountAmount = Integer.parseInt(response.getDiscountAmount());
                    }

                    merchantOrderId = "" + response.getMerchantOrderId();

                    if (response.getData() != null) {
                        String bankUrl;
                        boolean isDataError = false;
                        // The data JSON can give a ready HTML page or a redirect URL, and
                        // RESPONSE_HTML wins when both are set. If both are absent it is a data
                        // error; a parse failure or null item just leaves an empty URL.
                        try {
                            DataPaymentToken item = new Gson().fromJson(response.getData(), DataPaymentToken.class);
                            if (item != null) {
                                if (item.getRESPONSE_HTML() != null && !"".equalsIgnoreCase(item.getRESPONSE_HTML())) {
                                    bankUrl = item.getRESPONSE_HTML();
                                } else if (item.getREDIRECT_URL() != null && !"".equalsIgnoreCase(item.getREDIRECT_URL())) {
                                    bankUrl = item.getREDIRECT_URL();
                                } else {
                                    isDataError = true;
                                    bankUrl = "";
                                }
                            } else {
                                bankUrl = "";
                            }
                        } catch (Exception ex) {
                            bankUrl = "";
                        }

                        // A data error returns without any dialog, while the empty-URL cases reach
                        // the failure message below.
                        if (isDataError) {
                            return;
                        }

                        // Start payment with bank webview

                        if (bankUrl != null && !"".equalsIgnoreCase(bankUrl)) {
                            // The web view gets whichever was found, HTML or URL, under the same
                            // urlRedirect key, with the token's payment method as bank code.
                            Bundle bundle = new Bundle();
                            bundle.putString("action", "PAYMENT");
                            bundle.putString("serviceType", serviceType);
                            bundle.putString("paymentType", paymentType);
                            bundle.putString("paymentSelected", paymentSelected);
                            bundle.putString("receivePhone", receivePhone);
                            bundle.putString("supplierValue", supplierValue);
                            bundle.putString("supplierName", supplierName);
                            bundle.putString("urlRedirect", bankUrl);
                            bundle.putString("merchantOrderId", merchantOrderId);
                            bundle.putString("provinceId", provinceId);
                            bundle.putInt("sumAmount", (int) sumAmount);
                            bundle.putInt("discountAmount", discountAmount);
                            bundle.putString("bankCode", AppConstants.paymentTokenResponse.getPaymentMethod());
                            bundle.putSerializable("createOrderFilmRequest", createOrderFilmRequest);


                            Fragment fragment = new app.cashin.ui.TopUpWebViewFragment();

                            fragment.setArguments(bundle);
                            FragmentManager fm = getActivity().getSupportFragmentManager();
                            FragmentTransaction fragmentTransaction = fm.beginTransaction();
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.replace(R.id.fragment, fragment, null);
                            fragmentTransaction.commit();
                        } else {
                            messageDialog.setMessage("Giao dịch không thành công. Vui lòng thử lại.");
                            messageDialog.okButton.setOnClickListener(new MessageDialog.ButtonClickListener(messageDialog, new NestedBackActionFive(this)));
                            messageDialog.show();
                        }
                    } else {
                        messageDialog.setMessage("Giao dịch không thành công. Vui lòng thử lại.");
                        messageDialog.okButton.setOnClickListener(new MessageDialog.ButtonClickListener(messageDialog, new NestedBackActionFour(this)));
                        messageDialog.show();
                    }

                } else {
                    // Unmapped error codes keep the default busy message.
                    if (AppConstants.bankResponseMessages.get(response.getErrorCode()) != null) {
                        phoneBanMessage = AppConstants.bankResponseMessages.get(response.getErrorCode());
                    }

                    messageDialog.setMessage(phoneBanMessage);
                    messageDialog.okButton.setOnClickListener(new MessageDialog.ButtonClickListener(messageDialog, new NestedBackActionSix(this)));
                    messageDialog.show();
                }
            } else {
                // A null reply, or one without an error code, gets the busy message.
                messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                messageDialog.okButton.setOnClickListener(new MessageDialog.ButtonClickListener(messageDialog, new NestedBackActionThree(this)));
                messageDialog.show();
            }
        }
    }

    /**
     * Registers the transaction with the server. With startPayment false it only adopts the
     * reply's fee and discount and redraws. With startPayment true and a linked card, it also
     * reads the reply data as an init result and continues the payment. Failure codes show the
     * mapped bank message or a busy message.
     */
    public class CreateTransactionTask extends AsyncTask<String, String, CreateTransactionResponse> {
        public final FlightPaymentFragment fragment = FlightPaymentFragment.this;
        public CreateTransactionRequest request;
        public boolean startPayment;

        public CreateTransactionTask(CreateTransactionRequest request, boolean startPayment) {
            this.request = request;
            this.startPayment = startPayment;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
        }

        @Override
        public CreateTransactionResponse doInBackground(String... params) {
            return TransactionClient.createTransaction(request);
        }

        @Override
        public void onPostExecute(final CreateTransactionResponse response) {
            // The loader is dismissed first; the card branch's follow-up task shows it again.
            loadingDialog.dismiss();
            String phoneBanMessage = "Hệ thống đang bận, vui lòng thử lại!";
            if (response != null && response.getErrorCode() != null) {
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    Logger.log(TAG, Logger.LogCategory.UI, "data = " + response);
                    createTransactionResponse = response;

                    if (!TextUtils.isEmpty(response.getFee())) {
                        fee = Integer.parseInt(response.getFee());
                    }

                    if (!TextUtils.isEmpty(response.getDiscountAmount())) {
                        discountAmount = Integer.parseInt(response.getDiscountAmount());
                    }

                    // Only non-starting calls redraw; a starting call moves on without refreshing
                    // the screen.
                    if (!startPayment) {
                        refreshPaymentInfo();
                    }

                    // A starting call for any source other than CONNECTED ends here, after the fee
                    // and discount update.
                    if (paymentSelected.equalsIgnoreCase("CONNECTED") && startPayment) {
                        ObjectMapper mapper = new ObjectMapper(null, null, null);
                        try {
                            // The reply's data string is a JSON init result read with Jackson.
                            // paymentType "1" leads to sending card details from the app; any
                            // other value leads to the bank page at its redirect URL.
                            InitResponse initResult = mapper.readValue(response.getData(), InitResponse.class);
                            merchantOrderId = "" + response.getMerchantOrderId();
                            if (initResult.getPaymentType().equalsIgnoreCase("1")) {
                                String expiryDate;
                                // The issue date, stored as yyyy-MM-dd, is sent as MM/yy. An empty
                                // or unparseable date is sent as an empty string.
                                if (walletBankCustom.getIssueDate() != null && !walletBankCustom.getIssueDate().equalsIgnoreCase("")) {
                                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                                    try {
                                        Date date = format.parse(walletBankCustom.getIssueDate());
                                        expiryDate = new SimpleDateFormat("MM/yy").format(date);
                                    } catch (Exception ex) {
                                        Logger.log(TAG, Logger.LogCategory.UI, " - exception = " + ex.getMessage());
                                        expiryDate = "";
                                    }
                                } else {
                                    expiryDate = "";
                                }

                                // requestTime is the formatted current time with dashes, spaces
                                // and colons stripped.
                                String requestTime = WalletUtils.formatTime(WalletUtils.currentDateTime()).replaceAll("-", "").replaceAll(" ", "")
                                        .replaceAll(":", "").trim();
                                // Holder name and card number are sent without accents, trimmed
                                // and upper-cased, and the number is passed twice. The first-time
                                // flag true makes InitLocalCardTask use this merchantOrderId on
                                // its first reply.
                                InitLocalWithCardRequestV2 cardRequest = new InitLocalWithCardRequestV2(true, merchantOrderId, "2",
                                        WalletUtils.removeAccents(walletBankCustom.getAccountName()).trim().toUpperCase(),
                                        WalletUtils.removeAccents(walletBankCustom.getCardNumber()).trim().toUpperCase(),
                                        WalletUtils.removeAccents(walletBankCustom.getCardNumber()).trim().toUpperCase(), idNumber,
                                        expiryDate, requestTime, "");
                                initLocalCardTask = new InitLocalCardTask(cardRequest);
                                initLocalCardTask.execute();
                            } else {
                                loadingDialog.dismiss();
                                Bundle bundle = new Bundle();
                                bundle.putString("action", "PAYMENT");
                                bundle.putString("serviceType", serviceType);
                                bundle.putString("paymentType", paymentType);
                                bundle.putString("paymentSelected", paymentSelected);
                                bundle.putString("receivePhone", receivePhone);
                                bundle.putString("supplierValue", supplierValue);
                                bundle.putString("supplierName", supplierName);
                                bundle.putString("urlRedirect", initResult.getRedirectUrl());
                                bundle.putString("merchantOrderId", merchantOrderId);
                                bundle.putString("provinceId", provinceId);
                                bundle.putInt("sumAmount", (int) sumAmount);
                                bundle.putInt("discountAmount", discountAmount);
                                bundle.putString("bankCode", bankCode);
                                // Only FILM123 orders open the web view here.
                                if (paymentType.equalsIgnoreCase("FILM123")) {
                                    bundle.putSerializable("createOrderFilmRequest", createOrderFilmRequest);
                                    Fragment fragment = new app.cashin.ui.TopUpWebViewFragment();
                                    fragment.setArguments(bundle);
                                    FragmentManager fm = getActivity().getSupportFragmentManager();
                                    FragmentTransaction fragmentTransaction = fm.beginTransaction();
                                    fragmentTransaction.addToBackStack(null);
                                    fragmentTransaction.replace(R.id.fragment, fragment, null);
                                    fragmentTransaction.commit();
                                }
                            }
                        } catch (Exception ex) {
                            // If Jackson cannot map the data, or building the card request throws,
                            // the busy message is shown.
                            Log.e("-----LOI: ", ex.getMessage());
                            messageDialog.setMessage(phoneBanMessage);
                            messageDialog.okButton.setOnClickListener(new MessageDialog.ButtonClickListener(messageDialog, new EmptyAction()));
                            messageDialog.show();
                        }
                    }
                } else {
                    // Unmapped codes keep the busy text; NestedBackAction handles ok.
                    if (AppConstants.bankResponseMessages.get(response.getErrorCode()) != null) {
                        phoneBanMessage = AppConstants.bankResponseMessages.get(response.getErrorCode());
                    }
                    messageDialog.setMessage(phoneBanMessage);
                    messageDialog.okButton.setOnClickListener(new MessageDialog.ButtonClickListener(messageDialog, new NestedBackAction(this)));
                    messageDialog.show();
                }
            } else {
                messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                messageDialog.okButton.setOnClickListener(new MessageDialog.ButtonClickListener(messageDialog, new NestedBackActionTwo(this)));
                messageDialog.show();
            }
        }
    }

    /**
     * Set once a globally selected voucher has been added by refreshPaymentInfo; this class never
     * resets it.
     */
    public boolean giftCardApplied = false;

    /**
     * Looks up the wallet user by phone before a wallet debit. Code "111" logs the user out in the
     * session and becomes null, which onPostExecute reports as an expired session. A "00" reply
     * with at least one wallet account leads to DebitTask for FILM123 orders.
     */
    public class WalletUserTask extends AsyncTask<String, String, WalletUserResponse> {
        public final String phone;

        public WalletUserCallback callback;


        public WalletUserTask(String phone, WalletUserCallback callback) {
            this.phone = phone;
            this.callback = callback;
        }

        /**
         * Shows nothing; the continue button already showed the loader before starting this task.
         */
        @Override
        public void onPreExecute() {
        }

        @Override
        public WalletUserResponse doInBackground(String... params) {

            WalletApiClient client = new WalletApiClient();
            WalletUserResponse response = client.getWalletUser(phone);

            // Code 111 is handled on the background thread: the session flag is cleared there, and
            // the null return routes to showSessionExpiredDialog.
            if (response != null && response.getErrorCode().equals("111")) {
                try {
                    loadingDialog.dismiss();
                } catch (Exception ignored) {

                }
                SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                response = null;
            }

            return response;
        }


        @Override
        public void onPostExecute(final WalletUserResponse response) {
            walletUserTask = null;

            loadingDialog.dismiss();

            if (response != null) {
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    // An empty account list shows a user-not-found message instead.
                    if (response.getData().getWalletAccount() != null && response.getData().getWalletAccount().size() > 0) {
                        // Tạo giao dịch với ví liên kết

                        if (paymentType.equalsIgnoreCase("FILM123")) {
                            try {
                                // Voucher ids are sent only when a non-zero gift amount is
                                // selected, joined with ';' (ids 12 and 15 give "12;15").
                                // Otherwise voucherCode is sent empty.
                                voucherCode = "";
                                if (giftCardAmount > 0 && selectedGiftCards != null && selectedGiftCards.size() > 0) {
                                    voucherCode = "";
                                    for (int i = 0; i < selectedGiftCards.size(); i++) {
                                        GiftCard gift = selectedGiftCards.get(i);
                                        if (i == 0) {
                                            voucherCode = voucherCode + gift.getId();
                                        } else {
                                            voucherCode = voucherCode + ";" + gift.getId();
                                        }
                                    }
                                }

                                // The debit is keyed on the merchant order id from the earlier
                                // transaction reply, so createTransactionResponse must be set. An
                                // exception here is only logged, and the loader stays dismissed.
                                CoreAppDebitRequest request = new CoreAppDebitRequest("" + createTransactionResponse.getMerchantOrderId(), linkedAccount, voucherCode, deviceInfo, "");
                                debitTask = new DebitTask(request);
                                debitTask.execute();
                            } catch (Exception ex) {
                                Logger.log(TAG, Logger.LogCategory.UI, "exception = " + ex.getMessage());
                            }
                        }
                    } else {
                        messageDialog.setMessage("Không tìm thấy thông tin người dùng. Vui lòng thử lại.");
                        messageDialog.show();
                    }
                } else {
                    // Codes 112, 111 and 900 go to the shared error helper. Other codes use
                    // mainResponseMessages, with the busy text as fallback.
                    if (response.getErrorCode().equalsIgnoreCase("112") || response.getErrorCode().equalsIgnoreCase("111") || response.getErrorCode().equalsIgnoreCase("900")) {
                        WalletUtils.showError(getActivity(), response.getErrorCode());
                    } else {
                        final MessageDialog messageDialog = new MessageDialog(getActivity());
                        messageDialog.setOkText(getString(R.string.dialog_ok_button));
                        messageDialog.setTitle(getString(R.string.app_name));
                        String phoneBanMessage = "Hệ thống đang bận, vui lòng thử lại!";
                        if (AppConstants.mainResponseMessages.get(response.getErrorCode()) != null) {
                            phoneBanMessage = AppConstants.mainResponseMessages.get(response.getErrorCode());
                        }
                        messageDialog.setMessage(phoneBanMessage);
                        messageDialog.okButton.setOnClickListener(new MessageDialog.ButtonClickListener(messageDialog, new EmptyAction()));
                        messageDialog.show();

                    }
                }
            } else {
                // The continue button always passes a callback, so a null response from that path
                // shows the session dialog.
                if (callback != null) {
                    showSessionExpiredDialog(FlightPaymentFragment.this);
                }
            }
        }

        @Override
        public void onCancelled() {
            walletUserTask = null;
            loadingDialog.dismiss();
        }
    }

    /**
     * Has no methods; WalletUserTask only checks whether one was supplied.
     */
    public interface WalletUserCallback {
    }

    /**
     * Bar-separated device fingerprint built in onCreate, with the phone appended when logged in.
     */
    public String deviceInfo = "";
    public String userPhone = "";
    /**
     * Gson JSON of the film order input, built in onCreateView and reused by later requests; empty
     * if the screen opened with an existing transaction.
     */
    public String orderJson = "";
    /**
     * Sends the wallet debit for the existing transaction and routes on the reply. "00" either
     * completes at once when no OTP id comes back or opens the OTP screen. An empty error code is
     * treated as pending; other codes show a message or go to the shared error helper.
     */
    public class DebitTask extends AsyncTask<String, String, CreateTransactionResponse> {
        public final FlightPaymentFragment fragment = FlightPaymentFragment.this;
        public CoreAppDebitRequest request;



        public DebitTask(CoreAppDebitRequest request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public CreateTransactionResponse doInBackground(String... params) {
            WalletService service = new WalletService();
            return service.coreAppDebitDiscount(request);
        }


        @Override
        public void onPostExecute(final CreateTransactionResponse response) {
            // This task shows no loader itself; it dismisses the one shown by the continue button.
            loadingDialog.dismiss();
            String phoneBanMessage = "Hệ thống đang bận, vui lòng thử lại!";
            if (response != null && response.getErrorCode() != null) {

                //Start refresh token code
                if (!TextUtils.isEmpty(response.getTokenRefresh())) {
                    sessionManager.saveTokenByPhone(response.getTokenRefresh());
                }

                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    // Gọi sang màn nhập OTP

                    createTransactionResponse = response;
                    Logger.log(TAG, Logger.LogCategory.UI, "data = " + response);

                    // The amount charged is sumAmount − discountAmount − giftCardAmount + fee,
                    // clamped at 0. For example, 200000 − 10000 − 20000 + 0 = 170000; vouchers
                    // worth more than the rest give 0.
                    long sumAmountOTP = sumAmount - discountAmount - giftCardAmount;

                    DebitObject debitObject;
                    Bundle bundle;
                    TopupSuccess topupSuccess;

                    try {
                        int walletPayment = (int) (sumAmountOTP + fee);
                        if (walletPayment < 0) {
                            walletPayment = 0;
                        }

                        debitObject = new Gson().fromJson(response.getData(), DebitObject.class);

                        // A data string that maps to null shows the busy message and stops.
                        if (debitObject == null) {
                            messageDialog.setMessage(phoneBanMessage);
                            messageDialog.show();
                            return;
                        }

                        // No OTP id means the debit went through without OTP. Wallet info is
                        // reloaded to refresh the balance, and PaymentSuccessCallback receives the
                        // debit and the charged amount.
                        if (debitObject.getOtpId() == null || debitObject.getOtpId().equalsIgnoreCase("")) {
                            Logger.log(TAG, Logger.LogCategory.UI, "Thanh cong");
                            // gọi check nạp tiền để lấy lại số dư
                            new WalletInfoTask(phoneNumber, true, getActivity(), new PaymentSuccessCallback(this, debitObject, walletPayment)).execute();
                            return;
                        }

                        Logger.log(TAG, Logger.LogCategory.UI, "OTP");
                        bundle = new Bundle();
                        // The OTP screen gets a success record prepared in advance, with the
                        // charged amount and an empty payment code.
                        topupSuccess = new TopupSuccess(walletPayment, "Ví Acme", "Miễn phí", discountAmount, transactionId, WalletUtils.formatTime(WalletUtils.currentDateTime()), "", supplierName, (int) sumAmount, 1);
                    } catch (Exception ex) {
                        Logger.log(TAG, Logger.LogCategory.UI, "exception = " + ex.getMessage());
                        return;
                    }

                    try {
                        // The voucher total is recorded on the success record so the OTP flow can
                        // show it.
                        topupSuccess.setVoucherValue(giftCardAmount);
                    } catch (Exception e) {

                    }

                    try {
                        bundle.putString("otpId", debitObject.getOtpId());
                        bundle.putSerializable("topupSuccess", topupSuccess);
                        bundle.putString("supplierValue", supplierValue);
                        bundle.putSerializable("createTransactionResponse", createTransactionResponse);
                        bundle.putSerializable("createOrderFilmRequest", createOrderFilmRequest);
                        bundle.putInt("sumAmountGiftCard", giftCardAmount);
                        // OtpInputFragment replaces this screen on the back stack, carrying the
                        // OTP id, success record, transaction reply, order and voucher total.
                        OtpInputFragment fragment = new OtpInputFragment();
                        fragment.setArguments(bundle);
                        FragmentManager fm = getActivity().getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fm.beginTransaction();
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.replace(R.id.fragment, fragment, null);
                        fragmentTransaction.commit();
                        return;
                    } catch (Exception ex) {

                        Logger.log(TAG, Logger.LogCategory.UI, "exception = " + ex.getMessage());
                    }
                    return;
                }

                // Any non-empty error code is a failure; only an empty code reaches the pending
                // dialog below.
                if (!response.getErrorCode().equalsIgnoreCase("")) {
                    if (!response.getErrorCode().equalsIgnoreCase("112") && !response.getErrorCode().equalsIgnoreCase("111") && !response.getErrorCode().equalsIgnoreCase("900")) {
                        if (AppConstants.mainResponseMessages.get(response.getErrorCode()) != null) {
                            phoneBanMessage = AppConstants.mainResponseMessages.get(response.getErrorCode());
                        }

                        messageDialog.setMessage(phoneBanMessage);
                        messageDialog.okButton.setOnClickListener(new MessageDialog.ButtonClickListener(messageDialog, new BackAction(this)));
                        messageDialog.show();
                        return;
                    }
                    WalletUtils.showError(getActivity(), response.getErrorCode());
                    return;
                }

                // An empty error code on a reply is reported as pending, with the support contact
                // options of confirmDialog.
                confirmDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                confirmDialog.show();
            } else {
                // A null reply, or one without an error code, gets the busy message with
                // SafeBackAction on ok.
                messageDialog.setMessage(phoneBanMessage);
                messageDialog.okButton.setOnClickListener(new MessageDialog.ButtonClickListener(messageDialog, new SafeBackAction(this)));
                messageDialog.show();
            }
        }
    }

    /**
     * Transaction id pulled from an "atm_otp" redirect URL and handed to the OTP activity.
     */
    public String otpTransactionId;

    /**
     * Receives BaseController replies and acts only on GET_GIFT_CARD_LIST. It hides the host's
     * progress dialog, stores the list in AppConstants.giftCards, keeps cards with status 1 in
     * giftCards, and shows the voucher section when any remain. The host activity must be a
     * BaseActivity for the cast.
     */
    @Override
    public void onSuccess(int requestCode, ApiRequest request, final Response2 result) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showProgressDialog(false);
            if (request.equals(ApiEndpoint.GET_GIFT_CARD_LIST)) {
                Gson parser = new Gson();

                if (result.data != null) {
                    ListGiftCard res = parser.fromJson(result.data.toString(), ListGiftCard.class);

                    AppConstants.giftCards = new ArrayList<>();
                    AppConstants.giftCards = res.getListGiftCard();
                    Logger.log(TAG, Logger.LogCategory.UI, "===" + res.toString());

                    if (AppConstants.giftCards.size() > 0) {
                        giftCards = new ArrayList<>();
                        for (GiftCard giftCard : AppConstants.giftCards) {
                            // Fresh copies are kept, so selection marks set on giftCards do not
                            // change the cached cards.
                            GiftCard newGiftCard = new GiftCard(giftCard.getId(), giftCard.getPhoneNumber(), giftCard.getName(), giftCard.getStatus(), giftCard.getCreateDate(), giftCard.getLastUpdate(), giftCard.getValue(), giftCard.getTitle(), giftCard.getDescription());
                            if (newGiftCard.getStatus() == 1) {
                                giftCards.add(newGiftCard);
                            }
                        }

                        // If no card has status 1, the method returns with the section's
                        // visibility unchanged.
                        if (giftCards == null || giftCards.size() <= 0) {
                            return;
                        }
                        lnGiftCode.setVisibility(View.VISIBLE);
                        viewGiftCode.setVisibility(View.VISIBLE);
                    } else {
                        lnGiftCode.setVisibility(View.GONE);
                        viewGiftCode.setVisibility(View.GONE);
                    }
                } else {
                    lnGiftCode.setVisibility(View.GONE);
                    viewGiftCode.setVisibility(View.GONE);


                }
            }
        }
    }

    /**
     * Clears the host's progress dialog and hides the voucher section when the failure carries a
     * result; a null result leaves the section as it was.
     */
    @Override
    public void onFailure(int requestCode, BaseController.ErrorCode errorCode, Response2 result) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showProgressDialog(false);
            if (result != null) {
                lnGiftCode.setVisibility(View.GONE);
                viewGiftCode.setVisibility(View.GONE);
            }
        }
    }

    /**
     * ID document number from the session, sent with the linked-card init request.
     */
    public String idNumber = "";
    /**
     * Linked account from the session, reloaded in onResume, and sent with transactions and the
     * wallet debit.
     */
    public String linkedAccount = "";
    /**
     * Replaced in onResume by an instance fetched for the attached activity.
     */
    public SessionManager2 sessionManager = SessionManager2.getInstance(getActivity());
    /**
     * Text for the fee line when fee is 0: either the free label or the reply's fee percent.
     * refreshPaymentInfo compares it with the free label to pick the colour.
     */
    public String feeLabel = "";
}
