/*
 * Collects a six-digit OTP for a wallet payment, submits it, and opens ActivityPaymentResult in
 * success or failure mode. onCreate reads the payment type and that type's payload objects from
 * the launching intent into fields. It wires the OTP input, the resend link and the continue
 * button, and registers an SMS user-consent receiver; the consent screen's result fills the input
 * in onActivityResult. submitOtp picks one of three debit routes by paymentType and, on success,
 * copies the stored payloads back into the result intent under per-type keys. A resend link
 * unlocks after a 120-second wall-clock countdown driven by a Handler and can be used once; it
 * creates a new transaction and starts a new debit with the refreshed merchant order id. Debit
 * failures go to navigateToResult with a message looked up by error code, except code 05, which
 * shows an inline warning and keeps the user on this screen.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment;

import com.google.gson.Gson;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.gms.common.api.Status;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.CardDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequestWithOtp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.BookingBusSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.BusResponseData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.vexere.OptionData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.vexere.ResponseData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.InquireCommonResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.dallenor.DallenorData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.dallenor.DallenorPaymentSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.pti.PtiData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vbi.VbiData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietNamAirlineData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vinid.CylaZoStudent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.jalrilor.GetJalriLorConfigDataDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3InputOtpView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.ui.dialog4.MessageDialog.DialogButtonListener;

import app.common.log.Logger;
import app.common.log.NetworkUtils;
import app.util2.WalletUtils;
import app.core.otp.api.CheckStatusTask;
import app.core.otp.api.CoreAppDebitTask;
import app.core.otp.api.OtpListener;
import app.core.otp.api.WalletDebitTask;
import app.core.otp.api.WalletInfoTask;
import app.qr.fragments.QrContent2;
import app.session.SessionManager2;
import app.payment.confirm.OtpConfirmResponseHandler;
import app.payment.confirm.OtpConfirmResponseHandlerAlt;
import app.payment.confirm.PviPaymentCallback;
import app.util2.AppConstants;
import app.wallet.api.TransactionClient;
import app.wallet.api.WalletService;
import app.res2.ColorResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;

/**
 * One screen instance serves many payment types, so most fields are filled only for some types and
 * stay null or "" for the rest. The per-type reads in onCreate and the per-type writes in the
 * success handler of submitOtp must use matching keys and fields.
 */
public class ActivityPaymentOtpConfirm extends BaseActivity {

    /**
     * Passed to registerReceiver so that only a broadcaster holding this permission, the Play
     * services SMS retriever, can deliver SMS_RETRIEVED broadcasts to smsReceiver.
     */
    private static final String SMS_RETRIEVER_SEND_PERMISSION = "com.google.android.gms.auth.api.phone.permission.SEND";

    public UIV3NavigationBar navigationBar;
    public UIV3TextView guideText;
    public UIV3TextView resendText;
    public UIV3Button continueButton;
    public UIV3TextView otpWarningText;
    public UIV3InputOtpView otpInput;
    /**
     * Digits of the OTP with spaces removed. It is captured only when continue is pressed and then
     * read by submitOtp, so typing alone never changes it.
     */
    public String otpCode;

    /**
     * Set to true only by the countdown runnable once 120 s have elapsed. The resend click handler
     * ignores clicks while it is false.
     */
    public boolean resendEnabled = false;
    /**
     * Created while the activity is constructed on the UI thread, so the countdown ticks it runs
     * may touch views directly.
     */
    public Handler handler = new Handler();
    /**
     * A single runnable instance, so onPause can remove exactly the callback that onResume posted
     * and that the runnable keeps reposting.
     */
    public Runnable countdownRunnable = new ResendCountdownRunnable(this);
    /**
     * Start of the countdown, captured when the activity object is constructed. Nothing shown
     * resets it, so pausing, resuming or resending never restarts the 120 s wait.
     */
    public long startTimeMillis = System.currentTimeMillis();
    /**
     * Phone passed to WalletInfoTask after a PVI debit and shown in the guide text. onCreate
     * leaves it holding the "phoneNumber" extra or "", replacing the session value it held
     * earlier.
     */
    public String phoneNumber = "";
    /**
     * Debit request from the intent that the resend flow reuses. CreateTransactionTask writes the
     * new merchant order id into it before debiting again, so a resend needs this extra to be
     * present.
     */
    public CoreAppDebitRequest coreAppDebitRequest;
    /**
     * Read only by the OK callback of the dialog built in onCreate, which goes back only when the
     * value is 1. The value stays -1 unless something else changes it.
     */
    public int dialogState = -1;
    /**
     * Counts resends. The resend handler acts only while it is 0, so at most one new transaction
     * is created per screen instance.
     */
    public int resendCount = 0;
    /**
     * Session phone, read only when the session is logged in.
     */
    public String savedPhone = "";
    /**
     * Success payload that is forwarded to the result screen after its transaction id is set from
     * the debit response. onCreate replaces this default with getSerializableExtra, so the intent
     * must carry "topupSuccess"; otherwise setTransactionId throws and the catch shows the system
     * error.
     */
    public TopupSuccess topupSuccess = new TopupSuccess();
    /**
     * Shown by the PVI route and by CreateTransactionTask, and dismissed in their onPostExecute.
     */
    public app.common.dialog.loading.LoadingDialog loadingDialog = null;
    /**
     * Request used by the resend flow to create a fresh transaction.
     */
    public CreateTransactionRequest createTransactionRequest;
    /**
     * Session singleton; the gift-card total, forwarded unchanged to every result screen; and the
     * linked account, passed into every OTP debit request built in submitOtp.
     */
    public SessionManager2 session;    public int sumAmountGiftCard = 0;    public String linkedAccount = "";

    /**
     * Built once by WalletUtils.buildSignature in onCreate and sent with each OTP debit request.
     */
    public String signature = "";
    /**
     * Identifies the OTP that the typed code answers. It is the first argument of every
     * CoreAppDebitRequestWithOtp.
     */
    public String otpId = "";
    /**
     * Chooses which intent extras are loaded, which debit route submitOtp takes and which extras
     * go to the result screen; all comparisons ignore case. It must not be null, or the first
     * equalsIgnoreCase in onCreate throws and the rest of the extras are skipped.
     */
    public String paymentType = "";
    /**
     * Opaque string that several types read from the intent and pass on to the result screen
     * unchanged.
     */
    public String historyDetail = "";

    /**
     * provinceId, serviceType and receivePhone are filled only for BILLVNPT and are forwarded
     * under the same keys on success.
     */
    public String provinceId = "";
    public String serviceType = "";
    public String receivePhone = "";
    public InquireResponse inquireResponse = null;
    public InquirePartnerResponse inquirePartnerResponse = null;
    /**
     * Supplies the merchant order id for each OTP debit. It comes from the intent and is replaced
     * by CreateTransactionTask after a successful resend, so the next submit targets the new
     * order.
     */
    public CreateTransactionResponse createTransactionResponse;
    /**
     * Shared holder for an InquirePartnerElectricResponse across many types. For WATER it is read
     * and written under the "inquirePartnerWaterResponse" key instead of
     * "inquirePartnerElectricResponse".
     */
    public InquirePartnerElectricResponse electricResponse;
    public WaterCompany waterCompany;
    public VietNamAirlineData vietNamAirlineData;
    public CheckQrCodeRequest checkQrRequest;
    public CheckQrCodeHccResponse checkQrCodeResponse;
    /**
     * Filled for QRCODE, QRCODE_TYPE1, MYTVSELTCARE and VNP_HST, each of which forwards it as
     * "qrContent".
     */
    public QrContent2 qrContent;
    public DallenorData dallenorData;
    /**
     * Loan inquiry for VNP_HST, the search string for VIMO, and the home item for FINANCE_CREDIT,
     * MAFC and VNTT.
     */
    public InquireCommonResponse inquireCommonResponse;    public String dataSeachTrain = "";    public HomeItem homeItem;
    public BillDetail billDetail;
    public GetJalriLorConfigDataDetail jalriLorDetail;
    /**
     * Last resend task, kept in a field after the click handler starts it.
     */
    public CreateTransactionTask resendTask;
    /**
     * The filter is built by registerSmsReceiver and reused when the resend click registers
     * smsReceiver again; the remaining fields hold payloads for CYLAZO, WATER, VBI and BUS.
     */
    public IntentFilter smsIntentFilter;    public CylaZoStudent cylaZoStudent;    public String lstMonth;    public VbiData vbiData;    public BookingBusSuccess bookingBusSuccess = null;
    public PtiData ptiData;
    /**
     * Handles the SMS user-consent broadcast. On a success status, code 0, it hides the keyboard
     * and launches the consent intent carried in the extras with request code 293, which
     * onActivityResult handles. If launching fails, the error is ignored and the user can still
     * type the code.
     */
    public final BroadcastReceiver smsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED".equals(intent.getAction())) {
                Bundle extras = intent.getExtras();
                Status status = (Status) extras.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS");
                if (status.getStatusCode() == 0) {
                    WalletUtils.hideKeyboard(ActivityPaymentOtpConfirm.this,getCurrentFocus());
                    Intent messageIntent = extras.getParcelable("com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT");
                    try {
                        ActivityPaymentOtpConfirm.this.startActivityForResult(messageIntent, 293);
                    } catch (Exception ignored) {

                    }
                }
            }
        }
    };


    /**
     * Starts a consent listen with a null sender, so an SMS from any sender can trigger it, then
     * registers smsReceiver for the retrieved action. Callers wrap this in try because it can
     * throw.
     */
    public void registerSmsReceiver() {
        com.google.android.gms.auth.api.phone.SmsRetriever.getClient(this).startSmsUserConsent(null);
        smsIntentFilter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
        ActivityPaymentOtpConfirm.this.registerReceiver(smsReceiver, smsIntentFilter, SMS_RETRIEVER_SEND_PERMISSION, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Light status bar flag. It is applied again after the content and title are set up.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(LayoutRes.activity_fill_otp);
        session = SessionManager2.getInstance(this);

        resendCount = 0;
        // Balance, phone and linked account are read only for a logged-in session. Otherwise
        // linkedAccount stays "" and that empty value goes into the debit requests.
        if (session.isLoggedIn()) {
            savedPhone = session.getPhone();
            session.getAvailableBalance2();
            linkedAccount = session.getLinkedAccount();
        }

        // SMS consent is optional. Any failure to start it is swallowed so manual entry still
        // works.
        try {
            registerSmsReceiver();
        } catch (Exception ignored) {

        }
        loadingDialog = new app.common.dialog.loading.LoadingDialog(this);
        signature = WalletUtils.buildSignature();
        // All type-specific extras are read inside one try. A failure, such as a null paymentType,
        // is only logged, and the later reads are skipped, leaving those fields at their defaults.
        // Types can share fields; for example, MAFC and FINANCE_CREDIT both fill electricResponse
        // and homeItem.
        try {
            getIntent().getStringExtra("supplierValue");
            topupSuccess = (TopupSuccess) getIntent().getSerializableExtra("topupSuccess");
            phoneNumber = savedPhone;
            paymentType = getIntent().getStringExtra("paymentType");
            otpId = getIntent().getStringExtra("otpId");

            createTransactionResponse = (CreateTransactionResponse) getIntent().getSerializableExtra("createTransactionResponse");
            sumAmountGiftCard = getIntent().getIntExtra("sumAmountGiftCard",0);

            if(paymentType.equalsIgnoreCase("VNEDU") || paymentType.equalsIgnoreCase("GREENHOUSE")){
                historyDetail = getIntent().getStringExtra("historyDetail");

            }

            if(paymentType.equalsIgnoreCase("VNA")){
                historyDetail = getIntent().getStringExtra("historyDetail");
                vietNamAirlineData = (VietNamAirlineData) getIntent().getSerializableExtra("vietNamAirlineData");
            }

            if(paymentType.equalsIgnoreCase("VIETLOTT")){
                historyDetail = getIntent().getStringExtra("historyDetail");

            }

            if(paymentType.equalsIgnoreCase("ELECTRIC")){
                electricResponse = (InquirePartnerElectricResponse) getIntent().getSerializableExtra("inquirePartnerElectricResponse");
            }
            if(paymentType.equalsIgnoreCase("ELECTRIC_V2")){
                electricResponse = (InquirePartnerElectricResponse) getIntent().getSerializableExtra("inquirePartnerElectricResponse");
            }
            if(paymentType.equalsIgnoreCase("BILLORDER")){
                electricResponse = (InquirePartnerElectricResponse) getIntent().getSerializableExtra("inquirePartnerElectricResponse");
            }

            // WATER reads its inquiry from "inquirePartnerWaterResponse" but stores it in
            // electricResponse, and the success branch writes it back under the same water key.
            if(paymentType.equalsIgnoreCase("WATER")){
                electricResponse = (InquirePartnerElectricResponse) getIntent().getSerializableExtra("inquirePartnerWaterResponse");
                waterCompany = (WaterCompany) getIntent().getSerializableExtra("waterCompany");
                historyDetail = getIntent().getStringExtra("historyDetail");
                lstMonth = getIntent().getStringExtra("lstMonth");
            }
            if(paymentType.equalsIgnoreCase("BILLVNPT")){
                provinceId = getIntent().getStringExtra("provinceId");
                serviceType = getIntent().getStringExtra("serviceType");
                receivePhone = getIntent().getStringExtra("receivePhone");
                inquireResponse = (InquireResponse) getIntent().getSerializableExtra("inquireResponse");
                inquirePartnerResponse = (InquirePartnerResponse) getIntent().getSerializableExtra("inquirePartnerResponse");
            }

            if(paymentType.equalsIgnoreCase("QRCODE")){
                checkQrRequest = (CheckQrCodeRequest) getIntent().getSerializableExtra("checkQrRequest");
                checkQrCodeResponse = (CheckQrCodeHccResponse) getIntent().getSerializableExtra("checkQrCodeResponse");
                qrContent = (QrContent2) getIntent().getSerializableExtra("qrContent");
            }
            if(paymentType.equalsIgnoreCase("QRCODE_TYPE1")){
                checkQrRequest = (CheckQrCodeRequest) getIntent().getSerializableExtra("checkQrRequest");
                checkQrCodeResponse = (CheckQrCodeHccResponse) getIntent().getSerializableExtra("checkQrCodeResponse");
                qrContent = (QrContent2) getIntent().getSerializableExtra("qrContent");
            }
            if(paymentType.equalsIgnoreCase("DALLENOR")){
                dallenorData = (DallenorData) getIntent().getSerializableExtra("dallenor");
            }

            if(paymentType.equalsIgnoreCase("MYTVSELTCARE")){
                qrContent = (QrContent2) getIntent().getSerializableExtra("qrContent");
                electricResponse = (InquirePartnerElectricResponse) getIntent().getSerializableExtra("inquirePartnerElectricResponse");
            }
            if(paymentType.equalsIgnoreCase("VIMO")){
                dataSeachTrain = getIntent().getStringExtra("dataSeachTrain");
                historyDetail = getIntent().getStringExtra("historyDetail");
            }
            if(paymentType.equalsIgnoreCase("FECREDIT")){
                inquirePartnerResponse = (InquirePartnerResponse) getIntent().getSerializableExtra("inquirePartnerResponse");
            }
            if(paymentType.equalsIgnoreCase("PRUDENTIAL")){
                inquirePartnerResponse = (InquirePartnerResponse) getIntent().getSerializableExtra("inquirePartnerResponse");
            }
            if(paymentType.equalsIgnoreCase("VTVCAB")){
                inquirePartnerResponse = (InquirePartnerResponse) getIntent().getSerializableExtra("inquirePartnerResponse");
            }
            if(paymentType.equalsIgnoreCase("KPLUS")){
                inquirePartnerResponse = (InquirePartnerResponse) getIntent().getSerializableExtra("inquirePartnerResponse");
            }

            if(paymentType.equalsIgnoreCase("FINANCE_CREDIT")){
                electricResponse = (InquirePartnerElectricResponse) getIntent().getSerializableExtra("inquirePartnerElectricResponse");
                homeItem = (HomeItem) getIntent().getSerializableExtra("homeItem");
            }
            if(paymentType.equalsIgnoreCase("MAFC")){
                electricResponse = (InquirePartnerElectricResponse) getIntent().getSerializableExtra("inquirePartnerElectricResponse");
                homeItem = (HomeItem) getIntent().getSerializableExtra("homeItem");
                billDetail = (BillDetail) getIntent().getSerializableExtra("billDetailMafc");
            }
            if(paymentType.equalsIgnoreCase("VETC")){
                electricResponse = (InquirePartnerElectricResponse) getIntent().getSerializableExtra("inquirePartnerElectricResponse");
            }
            if(paymentType.equalsIgnoreCase("VNTT")){
                electricResponse = (InquirePartnerElectricResponse) getIntent().getSerializableExtra("inquirePartnerElectricResponse");
                homeItem = (HomeItem) getIntent().getSerializableExtra("homeItem");
            }
            if(paymentType.equalsIgnoreCase("VNP_DATA")){
                jalriLorDetail = (GetJalriLorConfigDataDetail) getIntent().getSerializableExtra("buyJalriLor");
            }
            if(paymentType.equalsIgnoreCase("VNP_HST")){
                inquireCommonResponse = (InquireCommonResponse) getIntent().getSerializableExtra("inquireCommonResponse");
                qrContent = (QrContent2) getIntent().getSerializableExtra("qrContent");
            }
            if(paymentType.equalsIgnoreCase("CYLAZO")){
                cylaZoStudent = (CylaZoStudent) getIntent().getSerializableExtra("studentVina");
                historyDetail = getIntent().getStringExtra("historyDetail");
                electricResponse = (InquirePartnerElectricResponse) getIntent().getSerializableExtra("inquirePartnerElectricResponse");
            }
            if(paymentType.equalsIgnoreCase("VBI")){
                vbiData = (VbiData) getIntent().getSerializableExtra("vbiData");
                historyDetail = getIntent().getStringExtra("historyDetail");
            }
            if(paymentType.equalsIgnoreCase("HTVC")){
                historyDetail = getIntent().getStringExtra("historyDetail");
                electricResponse = (InquirePartnerElectricResponse) getIntent().getSerializableExtra("inquirePartnerElectricResponse");
            }
            if(paymentType.equalsIgnoreCase("VNSHOP")){
                historyDetail = getIntent().getStringExtra("historyDetail");
                electricResponse = (InquirePartnerElectricResponse) getIntent().getSerializableExtra("inquirePartnerElectricResponse");
            }
            if(paymentType.equalsIgnoreCase("VSMT")){
                waterCompany = (WaterCompany) getIntent().getSerializableExtra("waterCompany");
                historyDetail = getIntent().getStringExtra("historyDetail");
                electricResponse = (InquirePartnerElectricResponse) getIntent().getSerializableExtra("inquirePartnerElectricResponse");
            }
            if(paymentType.equalsIgnoreCase("VNP_HST")){
                inquireCommonResponse = (InquireCommonResponse) getIntent().getSerializableExtra("inquireCommonResponse");
                qrContent = (QrContent2) getIntent().getSerializableExtra("qrContent");
                historyDetail = getIntent().getStringExtra("historyDetail");
            }
            if(paymentType.equalsIgnoreCase("BUS")){
                bookingBusSuccess = (BookingBusSuccess) getIntent().getSerializableExtra("bookingBusSuccess");
                historyDetail = getIntent().getStringExtra("historyDetail");
            }
            if (paymentType.equalsIgnoreCase("PTI")) {
                historyDetail = getIntent().getStringExtra( "historyDetail" );
                ptiData = (PtiData) getIntent().getSerializableExtra( "ptiData" );
            }
        } catch (Exception ex) {
            Log.e("====ex", ex.getMessage());
        }
        getSharedPreferences("SDK_VnptWallet", MODE_PRIVATE).edit();
        // Replaces the session phone assigned inside the try. A missing extra becomes "", so the
        // empty check below falls back to the session phone, but only for the displayed text.
        phoneNumber = getIntent().getStringExtra("phoneNumber") == null ? "" : getIntent().getStringExtra("phoneNumber");
        getIntent().getStringExtra("otpId");

        // Both requests are used only by the resend flow and stay null if their extras are
        // missing.
        coreAppDebitRequest = (CoreAppDebitRequest) getIntent().getSerializableExtra("coreAppDebitRequest");
        createTransactionRequest = (CreateTransactionRequest) getIntent().getSerializableExtra("createTransactionRequest");
        if (getIntent().getStringExtra("action") != null) {
            getIntent().getStringExtra("action");
        }

        navigationBar = findViewById(ViewIds.navigation);
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        guideText = findViewById(ViewIds.text_guide);
        resendText = findViewById(ViewIds.text_resend_otp);
        continueButton = findViewById(ViewIds.button_continue);
        // Display-only fallback: an empty phoneNumber shows session.getPhone(), while phoneNumber
        // itself stays empty.
        String tempPhone = phoneNumber;
        if (TextUtils.isEmpty(tempPhone)) {
            tempPhone = session.getPhone();
        }
        navigationBar.setTittle("Nhập Mã OTP");
        // Html.fromHtml renders the formatted phone number in bold and in a fixed colour inside
        // the guide sentence.
        Spanned guideContent = Html.fromHtml("Vui lòng nhập mã OTP vừa được gửi đến số điện thoại <font color = #34404B><b>" + WalletUtils.formatPhoneNumber(tempPhone) + "</b></font>");
        guideText.setText(guideContent);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setTouchClearsFocus(false);

        otpInput = findViewById(ViewIds.edit_otp);
        otpInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Input is capped at six characters, matching the length check that enables continue.
        otpInput.setFilters(6);
        otpInput.setHintText("000 000");
        showOtpKeyboard();

        // Continue starts disabled until the text watcher sees six digits.
        continueButton.updateState(false, false);

        // Does nothing while the countdown runs. The first click after it expires re-arms SMS
        // consent, increments resendCount, greys out and disables the link, and runs
        // CreateTransactionTask; any later click only keeps the link unclickable.
        resendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (resendEnabled) {
                    if (resendCount == 0) {
                        try {
                            // Unregistering first means the registration below starts again from
                            // one registered receiver. A failure here, for example when it was
                            // never registered, is ignored.
                            ActivityPaymentOtpConfirm.this.unregisterReceiver(smsReceiver);
                        } catch (Exception ignored) {
                        }
                        try {
                            // Starts a new consent listen so the resent SMS can be picked up, then
                            // registers the receiver again with the saved filter.
                            com.google.android.gms.auth.api.phone.SmsRetriever.getClient(ActivityPaymentOtpConfirm.this).startSmsUserConsent(null);
                            ActivityPaymentOtpConfirm.this.registerReceiver(smsReceiver, smsIntentFilter, SMS_RETRIEVER_SEND_PERMISSION, null);

                        } catch (Exception ignored) {
                        }

                        resendCount++;

                        resendText.setClickable(false);
                        resendText.setTextColor(getResources().getColor(ColorResources.gray_border));
                        resendTask = new CreateTransactionTask(createTransactionRequest);
                        resendTask.execute();
                    } else {
                        resendText.setClickable(false);
                    }
                }
            }
        });

        otpWarningText = findViewById(ViewIds.text_otp_warning);

        otpInput.setOnTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Spaces are stripped because the view can show grouped digits, as its "000 000"
                // hint suggests. For example, "123 456" becomes "123456", length 6, which enables
                // continue; any edit also hides a warning left by error code 05.
                String actualOtp = s.toString().trim().replaceAll(" ", "");
                otpWarningText.setVisibility(View.GONE);
                if (actualOtp.length() < 6) {
                    continueButton.updateState(false, false);
                } else {
                    continueButton.updateState(true, true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the keyboard, captures the digits without spaces into otpCode, then
                // submits; a second tap submits again with whatever is in the field.
                WalletUtils.hideKeyboard(getApplicationContext(), view);
                otpCode = otpInput.getText().trim().replaceAll(" ", "");
                submitOtp();
            }
        });

        // The OK button of this dialog runs the callback below, which goes back only when
        // dialogState is 1.
        final app.ui.dialog4.MessageDialog dialog = new app.ui.dialog4.MessageDialog(this);
        dialog.setTitle(getString(StringIds.phone_ban_dialog_title));

        app.callback.ActionCallback callback = new app.callback.ActionCallback() {
            @Override
            public void onAction() {
                if (dialogState != 0 && dialogState == 1) {
                    onBackPressed();
                }
            }
        };

        dialog.okButton.setOnClickListener(new DialogButtonListener(dialog, callback));
        dialog.setButtonText(getString(StringIds.dialog_ok_button));
    }

    /**
     * Needs a network connection. PVI goes through CoreAppDebitWithOtpTask behind the loading
     * dialog, QRCODE_TYPE1 through CheckStatusTask, and every other type through the static
     * debitWithOtp call. Each route builds the same CoreAppDebitRequestWithOtp from otpId, the
     * current merchant order id, otpCode, linkedAccount and signature, so
     * createTransactionResponse must be set.
     */
    public final void submitOtp() {
        if (NetworkUtils.isNetworkAvailable(ActivityPaymentOtpConfirm.this)) {
            if(paymentType.equalsIgnoreCase("PVI")){
                loadingDialog.show();
                CoreAppDebitRequestWithOtp request = new CoreAppDebitRequestWithOtp(otpId,createTransactionResponse.getMerchantOrderId(), otpCode,"","",linkedAccount,signature);
                CoreAppDebitWithOtpTask task = new CoreAppDebitWithOtpTask(request);
                task.execute();
            }else {
                // An exception while building or starting either non-PVI route, such as a null
                // createTransactionResponse, is swallowed here. The user then stays on this screen
                // with no message.
                try {
                    if(paymentType.equalsIgnoreCase("QRCODE_TYPE1")){
                        CoreAppDebitRequestWithOtp request = new CoreAppDebitRequestWithOtp(otpId,createTransactionResponse.getMerchantOrderId(), otpCode,"","",linkedAccount,signature);

                        CheckStatusTask task = new CheckStatusTask(request, ActivityPaymentOtpConfirm.this, new CheckStatusTask.StatusListener() {
                            @Override
                            public void onFailure(CheckTransactionStatusResponseV2 response) {
                                try {
                                    if(response != null){
                                        if(response.getErrorCode().equalsIgnoreCase("98")){
                                            WalletUtils.hideKeyboard(ActivityPaymentOtpConfirm.this,getCurrentFocus());
                                            showError(ActivityPaymentOtpConfirm.this,getString(StringIds.text_alert_cskh_error));
                                        }
                                        else if(response.getErrorCode().equalsIgnoreCase("05")){

                                            otpWarningText.setText("Mã xác thực OTP không chính xác. Bạn vui lòng nhập lại.");
                                            otpWarningText.setVisibility(View.VISIBLE);
                                        }
                                        else {
                                            WalletUtils.hideKeyboard(ActivityPaymentOtpConfirm.this,getCurrentFocus());
                                            showError(ActivityPaymentOtpConfirm.this, AppConstants.mainResponseMessages.get(response.getErrorCode())==null?getString(StringIds.text_alert_system_error):AppConstants.mainResponseMessages.get(response.getErrorCode()));
                                        }
                                    }
                                    else {
                                        WalletUtils.hideKeyboard( ActivityPaymentOtpConfirm.this , getCurrentFocus() );
                                        showError(ActivityPaymentOtpConfirm.this, getString(StringIds.text_alert_system_error));
                                    }
                                }
                                catch (Exception ignored){
                                    WalletUtils.hideKeyboard( ActivityPaymentOtpConfirm.this , getCurrentFocus() );
                                    showError( ActivityPaymentOtpConfirm.this, getString( StringIds.text_alert_system_error) );
                                }
                            }

                            @Override
                            public void onSuccess(CheckTransactionStatusResponseV2 response) {
                                try {
                                    WalletUtils.hideKeyboard(ActivityPaymentOtpConfirm.this , getCurrentFocus());
                                    Gson gson = new Gson();
                                    DebitObject debitObject = gson.fromJson( response.getResponseData(), DebitObject.class);
                                    Logger.logMessage("FENBENO-DEV", Logger.LogCategory.UI, "Thanh cong");
                                    Intent intent = new Intent(ActivityPaymentOtpConfirm.this, ActivityPaymentResult.class);
                                    topupSuccess.setTransactionId(debitObject.getTransactionId());
                                    intent.putExtra("paymentResult", true);
                                    intent.putExtra("topupSuccess", topupSuccess);
                                    intent.putExtra("paymentType", paymentType);
                                    intent.putExtra("paymentResult", true);
                                    intent.putExtra("sumAmountGiftCard", sumAmountGiftCard);
                                    // "paymentType" is put twice; the later value "QRCODE_TYPE1"
                                    // is the one the result screen receives, and it matches this
                                    // branch case-insensitively.
                                    intent.putExtra("paymentType", "QRCODE_TYPE1");
                                    intent.putExtra("qrContent", qrContent);
                                    intent.putExtra("voucherCode","");
                                    intent.putExtra("checkQrRequest",checkQrRequest);
                                    intent.putExtra("checkQrCodeResponse",checkQrCodeResponse);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                }
                                catch (Exception ex)
                                {
                                    ActivityPaymentOtpConfirm.showError(ActivityPaymentOtpConfirm.this,getString(StringIds.text_alert_system_error));

                                }                    }
                        });
                        task.execute();
                    }
                    else {
                        CoreAppDebitRequestWithOtp request = new CoreAppDebitRequestWithOtp(otpId,createTransactionResponse.getMerchantOrderId(), otpCode,"","",linkedAccount,signature);

                        p.o.c.w.JsonUtils.debitWithOtp(request,ActivityPaymentOtpConfirm.this, new OtpListener() {
                            @Override
                            public void onFailure(CheckTransactionStatusResponseV2 response) {
                                try {
                                    if(response != null){
                                        if(response.getErrorCode().equalsIgnoreCase("98")){
                                            WalletUtils.hideKeyboard(ActivityPaymentOtpConfirm.this,getCurrentFocus());
                                            showError(ActivityPaymentOtpConfirm.this,getString(StringIds.text_alert_cskh_error));
                                        }
                                        else if(response.getErrorCode().equalsIgnoreCase("05")){

                                            otpWarningText.setText("Mã xác thực OTP không chính xác. Bạn vui lòng nhập lại.");
                                            otpWarningText.setVisibility(View.VISIBLE);
                                        }
                                        else {
                                            showError( ActivityPaymentOtpConfirm.this, AppConstants.mainResponseMessages.get(response.getErrorCode())==null?getString(StringIds.text_alert_system_error):AppConstants.mainResponseMessages.get(response.getErrorCode()));
                                        }
                                    }
                                    else {
                                        WalletUtils.hideKeyboard( ActivityPaymentOtpConfirm.this , getCurrentFocus() );
                                        showError(ActivityPaymentOtpConfirm.this, getString(StringIds.text_alert_system_error));
                                    }
                                }
                                catch (Exception ignored){
                                    WalletUtils.hideKeyboard( ActivityPaymentOtpConfirm.this , getCurrentFocus() );
                                    showError( ActivityPaymentOtpConfirm.this, getString( StringIds.text_alert_system_error) );
                                }
                            }

                            @Override
                            public void onSuccess(CheckTransactionStatusResponseV2 response) {
                                try {
                                    WalletUtils.hideKeyboard(ActivityPaymentOtpConfirm.this , getCurrentFocus());
                                    Gson gson = new Gson();
                                    DebitObject debitObject = gson.fromJson( response.getResponseData(), DebitObject.class);
                                    Logger.logMessage("FENBENO-DEV", Logger.LogCategory.UI, "Thanh cong");
                                    Intent intent = new Intent(ActivityPaymentOtpConfirm.this, ActivityPaymentResult.class);
                                    topupSuccess.setTransactionId(debitObject.getTransactionId());
                                    intent.putExtra("paymentResult", true);
                                    intent.putExtra("topupSuccess", topupSuccess);
                                    intent.putExtra("paymentType", paymentType);
                                    intent.putExtra("sumAmountGiftCard", sumAmountGiftCard);
                                    // For BUYCARD, the inner responseData is a JSON array of
                                    // CardDetail parsed with CardListTypeToken; an empty payload
                                    // sends an empty list. The list travels inside a Bundle under
                                    // "BUNDLE" with key "listCards".
                                    if(paymentType.equalsIgnoreCase("BUYCARD")){
                                        List<CardDetail> listCards = new ArrayList<>();

                                        if(!TextUtils.isEmpty(debitObject.getResponseData()))
                                        {
                                            Type listType = new CardListTypeToken().getType();
                                            if(listType != null)
                                            {
                                                Gson cardListGson = new Gson();
                                                listCards = cardListGson.fromJson( debitObject.getResponseData(), listType);

                                            }
                                        }
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("listCards", (Serializable) listCards);
                                        intent.putExtra("BUNDLE", bundle);
                                    }
                                    else if(paymentType.equalsIgnoreCase("VNEDU") || paymentType.equalsIgnoreCase("GREENHOUSE"))
                                    {
                                        intent.putExtra("historyDetail",historyDetail);

                                    }
                                    else if(paymentType.equalsIgnoreCase("VNA"))
                                    {
                                        intent.putExtra("historyDetail",historyDetail);
                                        intent.putExtra("vietNamAirlineData",vietNamAirlineData);
                                    }
                                    else if(paymentType.equalsIgnoreCase("VIETLOTT"))
                                    {
                                        intent.putExtra("historyDetail",historyDetail);
                                    }
                                    else if(paymentType.equalsIgnoreCase("ELECTRIC"))
                                    {
                                        // Branches that call electricResponse.getPaymentCode()
                                        // need that payload from the intent. If it is null, they
                                        // throw, and the catch shows the system error screen even
                                        // though the debit call succeeded.
                                        intent.putExtra("inquirePartnerElectricResponse",electricResponse);
                                        intent.putExtra("customerId",electricResponse.getPaymentCode());
                                    }
                                    else if(paymentType.equalsIgnoreCase("ELECTRIC_V2"))
                                    {
                                        intent.putExtra("inquirePartnerElectricResponse",electricResponse);
                                        intent.putExtra("customerId",electricResponse.getPaymentCode());
                                    }
                                    else if(paymentType.equalsIgnoreCase("BILLORDER"))
                                    {
                                        intent.putExtra("inquirePartnerElectricResponse",electricResponse);
                                        intent.putExtra("customerId",electricResponse.getPaymentCode());
                                    }

                                    else if(paymentType.equalsIgnoreCase("WATER"))
                                    {
                                        // waterCompany is added only when present. historyDetail
                                        // and lstMonth are forwarded as read, including null.
                                        intent.putExtra("inquirePartnerWaterResponse",electricResponse);
                                        intent.putExtra("customerId",electricResponse.getPaymentCode());
                                        if(waterCompany != null)  {
                                            intent.putExtra("waterCompany",waterCompany);
                                        }
                                        intent.putExtra("historyDetail",historyDetail);
                                        intent.putExtra("lstMonth",lstMonth);

                                    }
                                    else if(paymentType.equalsIgnoreCase("BILLVNPT"))
                                    {
                                        intent.putExtra("provinceId",provinceId);
                                        intent.putExtra("receivePhone",receivePhone);
                                        intent.putExtra("inquireResponse",inquireResponse);
                                        intent.putExtra("inquirePartnerResponse",inquirePartnerResponse);
                                        intent.putExtra("serviceType",serviceType);
                                    }
                                    else if(paymentType.equalsIgnoreCase("QRCODE"))
                                    {
                                        intent.putExtra("qrContent", qrContent);
                                        intent.putExtra("voucherCode","");
                                        intent.putExtra("checkQrRequest",checkQrRequest);
                                        intent.putExtra("checkQrCodeResponse",checkQrCodeResponse);
                                    }else if(paymentType.equalsIgnoreCase("DALLENOR"))
                                    {
                                        // For DALLENOR, the inner response data is parsed into
                                        // DallenorPaymentSuccess and sent alongside the original
                                        // dallenorData.
                                        Gson dallenorGson = new Gson();
                                        DallenorPaymentSuccess dallenorSuccess = dallenorGson.fromJson( debitObject.getResponseData(), DallenorPaymentSuccess.class);
                                        intent.putExtra("dallenor", dallenorData);
                                        intent.putExtra("dallenorSuccess", dallenorSuccess);
                                    }
                                    else if(paymentType.equalsIgnoreCase("MYTVSELTCARE"))
                                    {
                                        intent.putExtra("inquirePartnerElectricResponse",electricResponse);
                                        intent.putExtra("qrContent", qrContent);
                                    }
                                    else if(paymentType.equalsIgnoreCase("VIMO"))
                                    {
                                        intent.putExtra("historyDetail",historyDetail);
                                        intent.putExtra("dataSeachTrain",dataSeachTrain);
                                    }
                                    else if(paymentType.equalsIgnoreCase("FECREDIT"))
                                    {
                                        intent.putExtra("inquirePartnerResponse",inquirePartnerResponse);
                                    }
                                    else if(paymentType.equalsIgnoreCase("PRUDENTIAL"))
                                    {
                                        intent.putExtra("inquirePartnerResponse",inquirePartnerResponse);
                                    }
                                    else if(paymentType.equalsIgnoreCase("VTVCAB"))
                                    {
                                        intent.putExtra("inquirePartnerResponse",inquirePartnerResponse);
                                    }
                                    else if(paymentType.equalsIgnoreCase("KPLUS"))
                                    {
                                        intent.putExtra("inquirePartnerResponse",inquirePartnerResponse);
                                    }
                                    else if(paymentType.equalsIgnoreCase("FINANCE_CREDIT"))
                                    {
                                        intent.putExtra("inquirePartnerElectricResponse",electricResponse);
                                        intent.putExtra("customerId",electricResponse.getPaymentCode());
                                        intent.putExtra("homeItem",homeItem);
                                    }
                                    else if(paymentType.equalsIgnoreCase("MAFC"))
                                    {
                                        intent.putExtra("inquirePartnerElectricResponse",electricResponse);
                                        intent.putExtra("customerId",electricResponse.getPaymentCode());
                                        intent.putExtra("homeItem",homeItem);
                                        intent.putExtra("billDetailMafc",billDetail);
                                    }
                                    else if(paymentType.equalsIgnoreCase("VETC"))
                                    {
                                        intent.putExtra("inquirePartnerElectricResponse",electricResponse);
                                        intent.putExtra("customerId",electricResponse.getPaymentCode());
                                    }
                                    else if(paymentType.equalsIgnoreCase("VNTT"))
                                    {
                                        intent.putExtra("inquirePartnerElectricResponse",electricResponse);
                                        intent.putExtra("customerId",electricResponse.getPaymentCode());
                                        intent.putExtra("homeItem",homeItem);
                                    }
                                    else if(paymentType.equalsIgnoreCase("VNP_DATA"))
                                    {
                                        intent.putExtra("buyJalriLor",jalriLorDetail);
                                    }
                                    else if(paymentType.equalsIgnoreCase("VNP_HST"))
                                    {
                                        intent.putExtra("inquireCommonResponse",inquireCommonResponse);
                                        intent.putExtra("qrContent", qrContent);
                                        intent.putExtra("historyDetail",historyDetail);
                                    }
                                    else if(paymentType.equalsIgnoreCase("CYLAZO"))
                                    {
                                        intent.putExtra("studentVina",cylaZoStudent);
                                        intent.putExtra("historyDetail",historyDetail);
                                        intent.putExtra("inquirePartnerElectricResponse",electricResponse);
                                    }
                                    else if(paymentType.equalsIgnoreCase("VBI"))
                                    {
                                        intent.putExtra("vbiData",vbiData);
                                        intent.putExtra("historyDetail",historyDetail);
                                    }
                                    else if(paymentType.equalsIgnoreCase("HTVC"))
                                    {
                                        intent.putExtra("historyDetail",historyDetail);
                                        intent.putExtra("inquirePartnerElectricResponse",electricResponse);
                                    }
                                    else if(paymentType.equalsIgnoreCase("VNSHOP"))
                                    {
                                        intent.putExtra("inquirePartnerElectricResponse",electricResponse);
                                        intent.putExtra("historyDetail",historyDetail);
                                    }
                                    else if(paymentType.equalsIgnoreCase("VSMT"))
                                    {
                                        intent.putExtra("waterCompany",waterCompany);
                                        intent.putExtra("inquirePartnerElectricResponse",electricResponse);
                                        intent.putExtra("historyDetail",historyDetail);
                                    }
                                    else if(paymentType.equalsIgnoreCase("BUS")){
                                        // For BUS, the ticket code starts from the listener's
                                        // response, not from debitObject, and passes through three
                                        // JSON layers: outer data into BusResponseData, its
                                        // responseData into ResponseData, and its OPTIONS string
                                        // into OptionData. Any parse failure is ignored and leaves
                                        // ticketCode "".
                                        String ticketCode = "";
                                        BusResponseData getBusResponse = new BusResponseData();
                                        try {
                                            if(response.getResponseData() != null) {
                                                Gson busGson = new Gson();
                                                getBusResponse = busGson.fromJson( response.getResponseData(), BusResponseData.class);

                                                ResponseData responseData = busGson.fromJson(getBusResponse.getResponseData(), ResponseData.class);

                                                Gson optionGson = new Gson();
                                                OptionData optionData = optionGson.fromJson(responseData.getOPTIONS(), OptionData.class);
                                                ticketCode = optionData.getData().getTicketCode();
                                            }

                                        }
                                        catch (Exception ignored){

                                        }
                                        // Only a null from getTicketCode skips the update, so the
                                        // empty default is still written. bookingBusSuccess must
                                        // have come from the intent, or this call throws into the
                                        // system error path.
                                        if(ticketCode != null){
                                            bookingBusSuccess.setBusTicketCode(ticketCode);
                                        }
                                        intent.putExtra("bookingBusSuccess",bookingBusSuccess);
                                        intent.putExtra("historyDetail",historyDetail);
                                    } else if(paymentType.equalsIgnoreCase("PTI")){
                                        intent.putExtra( "ptiData", ptiData );
                                        intent.putExtra( "historyDetail", historyDetail );
                                    }
                                    startActivity(intent);
                                }
                                catch (Exception ex)
                                {
                                    ActivityPaymentOtpConfirm.showError(ActivityPaymentOtpConfirm.this,getString(StringIds.text_alert_system_error));

                                }
                            }
                        });
                    }
                } catch (Exception ignored) {

                }


            }

        } else {
            // When offline, nothing is submitted. If the activity is still alive, an info dialog
            // is shown whose OK runs EmptyDialogListener, and the user can press continue again.
            Logger.logMessage("FENBENO-DEV", Logger.LogCategory.UI, "Network is not available");
            Activity activity = this;
            if (WalletUtils.isActivityAlive(activity)) {
                app.ui.dialog4.BaseDialog<app.ui.dialog4.MessageDialog> dialog = new app.ui.dialog4.MessageDialog(activity);
                dialog.setTitle(activity.getString(StringIds.phone_ban_dialog_title));
                dialog.setMessage(activity.getString(StringIds.str_network));
                final app.ui.dialog4.MessageDialog infoDialog = (app.ui.dialog4.MessageDialog) dialog;
                infoDialog.okButton.setOnClickListener(new DialogButtonListener(infoDialog, new EmptyDialogListener()));
                infoDialog.setButtonText(activity.getString(StringIds.dialog_ok_button));
                infoDialog.show();
            } else {
                Logger.logMessage("FENBENO-DEV", Logger.LogCategory.UI, "Activity is not valid.");
            }

        }

    }

    /**
     * Static accessor that CoreAppDebitWithOtpTask uses to reach otpInput when hiding the
     * keyboard.
     */
    public static UIV3InputOtpView getOtpInput(ActivityPaymentOtpConfirm activity) {
        return activity.otpInput;
    }

    /**
     * Each failure route that leaves this screen in failure mode passes through here with an
     * already resolved message.
     */
    public static void showError(ActivityPaymentOtpConfirm activity, String tr) {
        activity.navigateToResult(tr);
    }

    /**
     * Opens the result screen with paymentResult false and the reason text. NEW_TASK combined with
     * CLEAR_TASK removes this activity and the rest of its task.
     */
    public final void navigateToResult(String reason) {

        Intent intent = new Intent(this, ActivityPaymentResult.class);
        intent.putExtra("paymentResult", false);
        intent.putExtra("paymentType", paymentType);
        intent.putExtra("reason", reason);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * PVI route. The background thread calls coreAppDebitWithOtp, and onPostExecute dismisses the
     * loading dialog shown by submitOtp. Code "00" refreshes wallet info through WalletInfoTask
     * with PviPaymentCallback. Any other non-null code goes to the failure screen. A null response
     * or null code only hides the dialog and keyboard, leaving the user here.
     */
    public class CoreAppDebitWithOtpTask extends AsyncTask<String, Void, CheckTransactionStatusResponseV2> {
        public CoreAppDebitRequestWithOtp request;
        /**
         * Reference to the enclosing activity, kept as a field of the task.
         */
        public final ActivityPaymentOtpConfirm activity = ActivityPaymentOtpConfirm.this;

        @Override
        public void onPreExecute() {
            super.onPreExecute();

        }

        public CoreAppDebitWithOtpTask(CoreAppDebitRequestWithOtp request) {
            this.request = request;
        }

        @Override
        public CheckTransactionStatusResponseV2 doInBackground(String... strings) {
            return new WalletService().coreAppDebitWithOtp(request);
        }

        @Override
        public void onPostExecute(CheckTransactionStatusResponseV2 response) {
            loadingDialog.dismiss();
            WalletUtils.hideKeyboard(ActivityPaymentOtpConfirm.this,getCurrentFocus());

            if(response != null){
             if(response.getErrorCode() != null){
                 if(response.getErrorCode().equalsIgnoreCase("00")){
                     hideKeyboardFrom(getOtpInput(ActivityPaymentOtpConfirm.this));
                     Logger.logMessage("FENBENO-DEV", Logger.LogCategory.UI, "data = " + response);
                     try{
                         // Parsing happens inside the try, so a malformed payload throws before
                         // WalletInfoTask starts and is only logged.
                         DebitObject debitObject = new Gson().fromJson( response.getResponseData(), DebitObject.class);
                         // The callback receives this task, not the activity. The wallet-info
                         // lookup uses phoneNumber, which is the "phoneNumber" extra or "".
                         WalletInfoTask infoTask = new WalletInfoTask(phoneNumber, true, ActivityPaymentOtpConfirm.this, new PviPaymentCallback(this));
                         infoTask.execute();
                     }
                     catch (Exception ex){
                         Logger.logMessage("FENBENO-DEV", Logger.LogCategory.UI, "exception = " + ex.getMessage());
                     }
                 }
                 else {
                     navigateToResult(AppConstants.mainResponseMessages.get(response.getErrorCode())==null?getString(StringIds.text_alert_system_error):AppConstants.mainResponseMessages.get(response.getErrorCode()));
                 }
             }
            }

        }
    }
    /**
     * Resend flow. The background thread creates a new transaction: createMerchantTransaction for
     * QRCODE_TYPE1 and createTransaction otherwise.
     */
    public class CreateTransactionTask extends AsyncTask<String, Void, CreateTransactionResponse> {

        public CreateTransactionRequest request;

        public CreateTransactionTask(CreateTransactionRequest request) {
            this.request = request;
        }

        @Override
        public CreateTransactionResponse doInBackground(String... strings) {
            if(paymentType.equalsIgnoreCase("QRCODE_TYPE1")){
                return TransactionClient.createMerchantTransaction(request);
            }
            else {
                return TransactionClient.createTransaction(request);
            }

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Shown before the background call and dismissed first thing in onPostExecute.
            loadingDialog.show();
        }

        /**
         * On "00", it stores the response so later submits use the new merchant order id, copies
         * that id into coreAppDebitRequest as a String, and starts a debit. Other codes map to
         * their message or the system error. A null code or null response shows the system error.
         */
        @Override
        public void onPostExecute(CreateTransactionResponse response) {
            loadingDialog.dismiss();
            if(response != null){
                if(response.getErrorCode() != null){
                    if(response.getErrorCode().equalsIgnoreCase("00")){

                        Logger.logMessage("FENBENO-DEV", Logger.LogCategory.UI, "data = " + response);
                        createTransactionResponse = response;

                        // String concatenation turns the id into a String. This runs before either
                        // debit task starts, so both send the new order.
                        coreAppDebitRequest.setMerchantOrderId(""+createTransactionResponse.getMerchantOrderId());
                        //Do debit
                        if(paymentType.equalsIgnoreCase("QRCODE_TYPE1")){
                            try {
                                CoreAppDebitTask coreAppDebitTask = new CoreAppDebitTask(coreAppDebitRequest,ActivityPaymentOtpConfirm.this,new OtpConfirmResponseHandlerAlt(ActivityPaymentOtpConfirm.this));
                                coreAppDebitTask.execute();
                            } catch (Exception ex) {
                                Logger.logMessage("FENBENO-DEV", Logger.LogCategory.UI, "exception = " + ex.getMessage());
                            }
                        }
                        else {
                            try {
                                WalletDebitTask coreAppDebitTask = new WalletDebitTask(coreAppDebitRequest,ActivityPaymentOtpConfirm.this,new OtpConfirmResponseHandler(ActivityPaymentOtpConfirm.this));
                                coreAppDebitTask.execute();
                            } catch (Exception ex) {
                                Logger.logMessage("FENBENO-DEV", Logger.LogCategory.UI, "exception = " + ex.getMessage());
                            }
                        }

                    }
                    else {
                        navigateToResult(AppConstants.mainResponseMessages.get(response.getErrorCode())==null?getString(StringIds.text_alert_system_error):AppConstants.mainResponseMessages.get(response.getErrorCode()));
                    }
                }
                else   {
                    navigateToResult(getString(StringIds.text_alert_system_error));
                }
            }
            else   {
                navigateToResult(getString(StringIds.text_alert_system_error));
            }

        }
    }
    /**
     * Hides the soft keyboard for the given view's window. Any error, such as a null view, is
     * swallowed.
     */
    public void hideKeyboardFrom(View view) {
        try{
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        catch (Exception ignored){

        }
    }
    /**
     * Focus comes first so that the forced keyboard opens for the OTP field.
     */
    public void showOtpKeyboard() {
        otpInput.requestFocus();
        InputMethodManager keyboard = (InputMethodManager)getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }


    public void startCountdown() {
        // Posts the first tick at once; the runnable then reposts itself every second until the
        // wait ends.
        handler.post(countdownRunnable);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 293: result of the SMS user consent screen
        if ((resultCode == RESULT_OK) && (requestCode == 293)) {
            // Get SMS message content
            try {
                String message = data.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                String subMessage = message.substring(6, 13);
                if(!message.contains("ma xac thuc giao dich tai TK VNPT Money")) {
                    return;
                }
                otpInput.setText(WalletUtils.formatGroupsOfFour(subMessage));
            }
            catch (Exception ignored){

            }

        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // Stops the ticks while paused. Remaining time is computed from startTimeMillis, so time
        // spent paused still counts toward the 120 s.
        handler.removeCallbacks(countdownRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the ticks on every resume, including the first one after onCreate.
        startCountdown();
    }

    @Override
    public void onDestroy() {
        // The receiver may be unregistered already if registration or the resend re-registration failed.
        try {
            unregisterReceiver(smsReceiver);
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    /**
     * Countdown tick. It recomputes the remaining time from the wall clock on each run instead of
     * decrementing a counter, so skipped or delayed ticks do not drift.
     */
    public class ResendCountdownRunnable implements Runnable {
        public ActivityPaymentOtpConfirm activity;

        public ResendCountdownRunnable(ActivityPaymentOtpConfirm activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // Example: after 45,300 ms, 120,000 - 45,300 = 74,700 ms remain, integer division
            // shows 74, and the next tick is posted for 1000 ms later. Once elapsed time reaches
            // 120,000 ms, the remainder is not above 0, so the link text and colour reset,
            // resendEnabled becomes true, and nothing is reposted, which ends the loop.
            long countdownTime = 120 * 1000;
            long passedTime = System.currentTimeMillis() - activity.startTimeMillis;
            long timeRemaining = countdownTime - passedTime;
            if (timeRemaining > 0) {
                activity.resendEnabled = false;
                timeRemaining = timeRemaining / 1000;
                Spanned resendText = Html.fromHtml("Gửi lại OTP <font color = red> (" + timeRemaining + ") </font>");
                activity.handler.postDelayed(countdownRunnable, 1000);
                activity.resendText.setText(resendText);
            } else {
                resendText.setText("Gửi lại OTP");
                activity.resendText.setTextColor(getResources().getColor(ColorResources.text_main));
                activity.resendEnabled = true;
            }
        }
    }
}
