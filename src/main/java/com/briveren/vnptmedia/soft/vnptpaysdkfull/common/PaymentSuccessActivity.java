/*
 * Shows the result screen after a wallet payment. On first creation it reads the payment type and
 * that type's result objects from the launching Intent into public fields, reports the service to
 * analytics, and adds the result fragment chosen by payment type to the layout's fragment
 * container, with those objects in its arguments. The analytics name comes from a map built from
 * the cached service configuration plus fixed entries. If a gift card amount was used, or a
 * cash-in with a linked bank finished, and the user is logged in, it refreshes the shared voucher
 * list in the background, or shows a network error dialog when offline. Back calls the wallet home
 * starter and finishes this activity.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.common;

import com.google.gson.Gson;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.CardDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.BookingBusSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.ConfirmOrderFilmResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.CreateOrderFilmRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.CreateOrderRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.InboundObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.OutboundObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.SearchFlyRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.dallenor.DallenorData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.dallenor.DallenorPaymentSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GetVoucherRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.ListVoucherResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntrip.VnTripGetUrlRedirectResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterFragmentSuccess;

import app.common.log.NetworkUtils;
import app.booking.ui.BusBookingSuccessFragment;
import app.cashin.ui.CashInSuccessFragment;
import app.cashout.CashOutSuccessFragment;
import app.electric.detail.ElectricPaymentErrorFragment;
import app.electric.detail.EvnPaymentSuccessFragment;
import app.flight.filter.FlightSuccessFragment;
import app.mytv.payment.MytvPaymentSuccessFragment;
import app.dallenor.ui.DallenorSuccessFragment;
import app.qr.fragments.QrContent2;
import app.qr.fragments.QrPaymentSuccessFragment;
import app.payment.detail.fragments.PaymentErrorFragment;
import app.session.SessionManager2;
import app.payment.TopupSuccessFragment;
import app.wallet.transfer.IbftTransferSuccessFragment;
import app.wallet.transfer.TransferSuccessFragment;
import app.payment.detail.VnTripSuccessFragment;
import app.util2.AppConstants;
import app.util2.WalletUtils;
import app.dialog.MessageDialog;
import app.util.AppHelper;
import androidx.fragment.app.FragmentTransaction;
import p.o.c.w.JsonUtils;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Most fields are public and are filled only for the payment types that use them. The others keep
 * their initial values (null, empty string, zero or false), and those values are put into the
 * fragment bundle as they are.
 */
public class PaymentSuccessActivity extends BaseActivity {
    /**
     * The result fragment picked by the second switch in showPaymentFragment; it stays null if
     * paymentType matches no case there.
     */
    public Fragment fragment;
    /**
     * Read from the "topupSuccess" extra by most payment types and forwarded under the same key.
     */
    public TopupSuccess topupSuccess = null;
    public ConfirmOrderFilmResponse confirmOrderFilmResponse = null;
    public CreateOrderFilmRequest createOrderFilmRequest = null;
    public InquireResponse inquireResponse = null;
    /**
     * Read from the "inquirePartnerResponse" extra only for FECREDIT, VNEDU, VTVCAB, KPLUS, WATER
     * and PRUDENTIAL; inquirePartnerResponse is read from the same key for every type.
     */
    public InquirePartnerResponse partnerResponse = null;
    /**
     * Set for MYTVSELTCARE, QRCODE and QRCODE_TYPE1 from the "qrContent" extra.
     */
    public QrContent2 qrContent;
    /**
     * Filled from the "inquirePartnerElectricResponse" extra for MYTVSELTCARE, ELECTRIC and
     * ELECTRIC_V2.
     */
    public InquirePartnerElectricResponse electricResponse;
    /**
     * Same type as electricResponse but read from its own "inquirePartnerWaterResponse" key, only
     * for WATER.
     */
    public InquirePartnerElectricResponse inquirePartnerWaterResponse;
    public WaterCompany waterCompany;
    public OutboundObject outboundObject;
    public InboundObject inboundObject;
    /**
     * FLYNOW only; Bundle lookups return null for a missing extra, so this and returnTime can
     * become null instead of empty.
     */
    public String departTime = "";
    public String returnTime = "";
    /**
     * Set for PRUDENTIAL and BILLVNPT; BILLVNPT forwards it together with provinceId.
     */
    public String serviceType = "";
    public String provinceId = "";
    /**
     * CASHOUT stores the "fee" extra here, while CASHIN stores the same key in fee.
     */
    public int feeAmount;
    public WalletBankCustom walletBankConnected;
    /**
     * Filled with getIntExtra, so it only ever holds an int value despite the long type; 0 when
     * the extra is absent.
     */
    public long sumAmount = 0;
    public int fee = 0;
    public BookingBusSuccess bookingBusSuccess;
    public VnTripGetUrlRedirectResponse urlRedirectResponse;
    /**
     * PVI result flag and error code; the separate isPaymentSuccess pair serves ELECTRIC and
     * QRCODE_TYPE1.
     */
    public boolean isSuccess;
    public String errorCode;
    /**
     * FLYNOW only; false when the extra is absent.
     */
    public boolean paidByCookingCode;
    public SearchFlyRequest searchFlyRequest = null;
    public CreateOrderRequest createOrderRequest = null;
    /**
     * Read for every payment type before the first switch, read again for BILLVNPT, and forwarded
     * by VNEDU, BILLVNPT and FLYNOW.
     */
    public InquirePartnerResponse inquirePartnerResponse = null;
    public boolean isActiveAll;
    public ArrayList<CardDetail> cards = null;
    /**
     * CASHIN only; stays false if reading the extra throws.
     */
    public boolean processingPayment = false;
    public MyTvNetIntent mytvnetIntent = null;
    public DallenorPaymentSuccess dallenorPaymentSuccess;
    public DallenorData dallenorData;
    /**
     * Selects between the success and error fragment for ELECTRIC, ELECTRIC_V2 and QRCODE_TYPE1; a
     * missing "isSuccess" extra counts as true for these types.
     */
    public boolean isPaymentSuccess;
    public String paymentErrorCode;
    /**
     * Set for ELECTRIC, ELECTRIC_V2, WATER and QRCODE_TYPE1; null if the extra is missing.
     */
    public String customerId = "";
    /**
     * Any value above zero triggers the voucher refresh, as long as the user is logged in.
     */
    public int sumAmountGiftCard = 0;
    public String bankCode = "";
    public String merchantOrderId = "";
    public String historyDetail = "";
    /**
     * Read from the key spelled "dataSeachTrain" for VIMO and forwarded under that same spelling.
     */
    public String dataSearchTrain = "";
    /**
     * QRCODE only; it is overwritten only by a non-null extra, so it stays "" otherwise.
     */
    public String voucherCode = "";
    /**
     * Assigned the session user id in showPaymentFragment before the voucher task starts; that
     * task sends it as the voucher request's account.
     */
    public String walletAccount = "";

    /**
     * Set to null in onPostExecute when a voucher load finishes.
     */
    public VoucherLoadTask voucherLoadTask;

    /**
     * The fragment is added only when the container is empty. A recreated activity gets its
     * previous fragment back from the fragment manager, so it neither adds a second copy nor reads
     * the Intent and reports analytics again.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.home_activity);
        showPaymentFragmentIfAbsent();
    }

    /**
     * Loads the user's voucher list off the main thread and replaces the app-wide
     * AppConstants.myVouchers with the result. showPaymentFragment starts it right after showing
     * the progress dialog, and onPostExecute hides that dialog whatever the outcome.
     */
    public class VoucherLoadTask extends AsyncTask {
        /**
         * Nothing to prepare; the caller has already shown the progress dialog.
         */
        @Override
        public void onPreExecute() {
        }

        /**
         * Runs on a worker thread and ignores params. It returns the parsed response, or null when
         * parsing fails.
         */
        @Override
        public Object doInBackground(Object[] params) {
            // Only the wallet account varies; the remaining arguments are fixed literals.
            GetVoucherRequest getVoucherRequest = new GetVoucherRequest(
                    PaymentSuccessActivity.this.walletAccount, "00", "", "", "",
                    "", "");
            // Sends the request and returns the JSON body; running in doInBackground keeps this
            // wait off the main thread.
            String json = p.o.c.w.JsonUtils.sendRequest(getVoucherRequest);
            ListVoucherResponse response = null;
            try {
                Gson jsonParser = new Gson();
                // Gson returns null for a null input string, so an empty reply also ends as a null
                // response without reaching the catch.
                response = jsonParser.fromJson(json, ListVoucherResponse.class);
            } catch (Exception e) {
                // A body that cannot be parsed is logged and treated the same as no response.
                Log.e("-----LOI: ", e.getMessage());
                response = null;
            }
            return response;
        }

        /**
         * Runs on the main thread with the value doInBackground returned.
         */
        @Override
        public void onPostExecute(Object result) {
            ListVoucherResponse listVoucherResponse = (ListVoucherResponse) result;
            voucherLoadTask = null;
            // Hides the dialog on every outcome, including a null response.
            showProgressDialog(false);
            // A missing level (response, data or voucher detail) or a voucher count of zero sets
            // the shared list to null, not to an empty list, so null is what means no vouchers.
            if (listVoucherResponse != null) {
                if (listVoucherResponse.getData() != null) {
                    if (listVoucherResponse.getData().getMyVoucherDetail() != null) {
                        if (AppHelper.countVouchers(listVoucherResponse) > 0) {
                            // A fresh list replaces the old one and AppHelper fills it from the
                            // response, so vouchers from an earlier load are not kept.
                            AppConstants.myVouchers = new ArrayList<>();
                            AppHelper.addAllVouchers(listVoucherResponse, AppConstants.myVouchers);
                        } else {
                            AppConstants.myVouchers = null;
                        }
                    } else {
                        AppConstants.myVouchers = null;
                    }
                } else {
                    AppConstants.myVouchers = null;
                }
            } else {
                AppConstants.myVouchers = null;
            }
        }
    }

    public void showPaymentFragmentIfAbsent() {
        if (!hasPaymentFragment()) {
            showPaymentFragment();
        }
    }

    /**
     * True when the fragment container already holds a fragment, for example one restored after
     * the activity was recreated.
     */
    public boolean hasPaymentFragment() {
        Fragment paymentFragment = getSupportFragmentManager().findFragmentById(ViewIds.fragment);
        return paymentFragment != null;
    }

    /**
     * Runs these steps in order: read the Intent, report analytics, maybe start the voucher
     * refresh, then build the bundle and add the chosen fragment. walletAccount has to be set
     * before the voucher task starts, and the second switch relies on fields filled by the first.
     */
    public void showPaymentFragment() {
        // Service names reported to analytics, keyed by service code
        Map<String, String> mapService = new HashMap<>();
        // Any exception in this block is swallowed and leaves the map with whatever was already
        // put. This includes a missing "configService" preference, where Gson yields null and
        // getListServiceGroup then throws. In that case the fixed entries after the loop are
        // skipped too.
        try {
            String typeService;
            SharedPreferences preferences = getSharedPreferences("SDK_VnptWallet", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            ConfigServiceResponse response = new ConfigServiceResponse();
            Gson jsonParser = new Gson();
            String jsonS = preferences.getString("configService", null);
            response = jsonParser.fromJson(jsonS, ConfigServiceResponse.class);
            for (ServiceGroup serviceGroup : response.getListServiceGroup()) {
                // Groups with a null or empty service list are skipped; when two groups share a
                // service code, the later group's name wins.
                if (serviceGroup.getListService() != null
                        && serviceGroup.getListService().size() > 0) {
                    for (ServiceConfig serviceCodeV2 : serviceGroup.getListService()) {
                        typeService = serviceCodeV2.getServiceCode();
                        mapService.put(typeService, serviceCodeV2.getServiceName());
                    }
                }
            }
            // These fixed names are added after the loop, so they override configured names for
            // the same codes.
            mapService.put("CASHIN", "Nạp tiền");
            mapService.put("CASHOUT", "Rút tiền");
            mapService.put("TRANSFER", "Chuyển tiền");
            mapService.put("KPLUS", "Truyền hình K+");
            mapService.put("VTVCAB", "Truyền hình VTVCab");
            mapService.put("MYTV", "Truyền hình MyTV Net");
        } catch (Exception e) {
        }

        Intent intent = getIntent();
        String paymentType = "";
        String serviceName = "";
        if (intent != null) {
            // paymentType is required: both switches below switch on it, and switching on a null
            // String throws NullPointerException.
            paymentType = getIntent().getStringExtra("paymentType");
            sumAmount = getIntent().getIntExtra("sumAmount", 0);
            // Read here for every type, whether or not the chosen fragment uses it.
            inquirePartnerResponse = (InquirePartnerResponse) AppHelper.getSerializableExtra(this, "inquirePartnerResponse");
            sumAmountGiftCard = getIntent().getIntExtra("sumAmountGiftCard", 0);
            bankCode = getIntent().getStringExtra("bankCode");
            merchantOrderId = getIntent().getStringExtra("merchantOrderId");
            // A code missing from the map gives a null name, which is reported as is unless a case
            // below sets its own name.
            if (paymentType != null) {
                serviceName = mapService.get(paymentType);
            } else {
                serviceName = "";
            }
            // Service code reported to analytics; some payment types share one
            String serviceCode = paymentType;
            // First pass: copy into fields only the extras this payment type's result screen
            // needs; the second switch forwards them.
            switch (paymentType) {
                case "MYDATA":
                // MYDATA and TOPUP read the same extra and later get the same fragment.
                case "TOPUP":
                    topupSuccess = (TopupSuccess) AppHelper.getSerializableExtra(PaymentSuccessActivity.this, "topupSuccess");
                    break;
                case "FECREDIT":
                    topupSuccess = (TopupSuccess) AppHelper.getSerializableExtra(PaymentSuccessActivity.this, "topupSuccess");
                    bookingBusSuccess = (BookingBusSuccess) AppHelper.getSerializableExtra(PaymentSuccessActivity.this, "bookingBusSuccess");
                    partnerResponse = (InquirePartnerResponse) AppHelper.getSerializableExtra(PaymentSuccessActivity.this, "inquirePartnerResponse");
                    break;
                case "BUS":
                    bookingBusSuccess = (BookingBusSuccess) AppHelper.getSerializableExtra(PaymentSuccessActivity.this, "bookingBusSuccess");
                    break;
                case "VNTRIP":
                    topupSuccess = (TopupSuccess) AppHelper.getSerializableExtra(PaymentSuccessActivity.this, "topupSuccess");
                    urlRedirectResponse = (VnTripGetUrlRedirectResponse) AppHelper.getSerializableExtra(PaymentSuccessActivity.this, "urlRedirectResponse");
                    break;
                case "VNEDU":
                    topupSuccess = (TopupSuccess) AppHelper.getSerializableExtra(PaymentSuccessActivity.this, "topupSuccess");
                    partnerResponse = (InquirePartnerResponse) AppHelper.getSerializableExtra(PaymentSuccessActivity.this, "inquirePartnerResponse");
                    historyDetail = getIntent().getExtras().getString("historyDetail");
                    break;
                case "VTVCAB":
                case "KPLUS":
                    topupSuccess = (TopupSuccess) AppHelper.getSerializableExtra(PaymentSuccessActivity.this, "topupSuccess");
                    bookingBusSuccess = (BookingBusSuccess) AppHelper.getSerializableExtra(PaymentSuccessActivity.this, "bookingBusSuccess");
                    partnerResponse = (InquirePartnerResponse) AppHelper.getSerializableExtra(PaymentSuccessActivity.this, "inquirePartnerResponse");
                    // Both pay-TV providers are reported under one analytics code but keep their
                    // own names from the map.
                    serviceCode = "TELEVISION";
                    break;
                case "MYTVSELTCARE":
                    qrContent = (QrContent2) AppHelper.getSerializableExtra(PaymentSuccessActivity.this, "qrContent");
                    topupSuccess = (TopupSuccess) AppHelper.getSerializableExtra(PaymentSuccessActivity.this, "topupSuccess");
                    electricResponse = (InquirePartnerElectricResponse) AppHelper.getSerializableExtra(PaymentSuccessActivity.this, "inquirePartnerElectricResponse");
                    // Reported as a QR payment with a fixed name that overrides the map lookup.
                    serviceName = "QRCODE MYTV";
                    serviceCode = "QRCODE";
                    break;
                case "ELECTRIC":
                case "ELECTRIC_V2":
                    topupSuccess = (TopupSuccess) AppHelper.getSerializableExtra(PaymentSuccessActivity.this, "topupSuccess");
                    electricResponse = (InquirePartnerElectricResponse) AppHelper.getSerializableExtra(PaymentSuccessActivity.this, "inquirePartnerElectricResponse");
                    customerId = getIntent().getExtras().getString("customerId");
                    // Defaults to true, so only an explicit false in the Intent leads to the error
                    // screen.
                    isPaymentSuccess = getIntent().getExtras().getBoolean("isSuccess", true);
                    paymentErrorCode = getIntent().getExtras().getString("errorCode");
                    break;
                case "MYTV":
                    mytvnetIntent = (MyTvNetIntent) AppHelper.getSerializableExtra(PaymentSuccessActivity.this, "mytvnetIntent");
                    topupSuccess = (TopupSuccess) AppHelper.getSerializableExtra(PaymentSuccessActivity.this, "topupSuccess");
                    paymentType = getIntent().getExtras().getString("paymentType");
                    serviceCode = "TELEVISION";
                    break;
                case "CASHIN":
                    walletBankConnected = (WalletBankCustom) AppHelper.getSerializableExtra(PaymentSuccessActivity.this, "walletBankConnected");
                    fee = getIntent().getExtras().getInt("fee");
                    // The read is guarded, so any exception leaves processingPayment at false.
                    try {
                        processingPayment = getIntent().getExtras().getBoolean("processingPayment", false);
                    } catch (Exception ex) {
                    }
                    break;
                case "CASHOUT":
                    walletBankConnected = (WalletBankCustom) AppHelper.getSerializableExtra(PaymentSuccessActivity.this, "walletBankConnected");
                    // getInt gives 0 when the "fee" extra is absent.
                    feeAmount = getIntent().getExtras().getInt("fee");
                    break;
                case "WALLET":
                    // Wallet transfers are reported as TRANSFER; the transfer details are read
                    // directly from the Intent in the second switch.
                    serviceCode = "TRANSFER";
                    serviceName = "Chuyển tiền";
                    break;
                case "QRCODE":
                    qrContent = (QrContent2) AppHelper.getSerializableExtra(PaymentSuccessActivity.this, "qrContent");
                    topupSuccess = (TopupSuccess) AppHelper.getSerializableExtra(PaymentSuccessActivity.this, "topupSuccess");
                    // Only a non-null code replaces the empty default, so this path never puts
                    // null for voucherCode into the bundle.
                    if (getIntent().getExtras().getString("voucherCode") != null) {
                        voucherCode = getIntent().getExtras().getString("voucherCode");
                    }
                    // QRCODE keeps these two in checkQrRequest and checkQrCodeResponse;
                    // QRCODE_TYPE1 reads the same keys into qrRequest3rd and
                    // checkQrCodeHccResponse.
                    checkQrRequest = (CheckQrCodeRequest) AppHelper.getSerializableExtra(this, "checkQrRequest");
                    checkQrCodeResponse = (CheckQrCodeHccResponse) AppHelper.getSerializableExtra(this, "checkQrCodeResponse");
                    serviceName = "QRCODE VNPAY";
                    serviceCode = "QRCODE";
                    break;
                case "VIMO":
                    topupSuccess = (TopupSuccess) AppHelper.getSerializableExtra(PaymentSuccessActivity.this, "topupSuccess");
                    historyDetail = getIntent().getExtras().getString("historyDetail");
                    dataSearchTrain = getIntent().getExtras().getString("dataSeachTrain");
                    break;
                case "WATER":
                    topupSuccess = (TopupSuccess) AppHelper.getSerializableExtra(PaymentSuccessActivity.this, "topupSuccess");
                    partnerResponse = (InquirePartnerResponse) AppHelper.getSerializableExtra(PaymentSuccessActivity.this, "inquirePartnerResponse");
                    inquirePartnerWaterResponse = (InquirePartnerElectricResponse) AppHelper.getSerializableExtra(PaymentSuccessActivity.this, "inquirePartnerWaterResponse");
                    waterCompany = (WaterCompany) AppHelper.getSerializableExtra(PaymentSuccessActivity.this, "waterCompany");
                    customerId = getIntent().getExtras().getString("customerId");
                    break;
                case "DALLENOR":
                    // The extra keys are "dallenorSuccess" and "dallenor", which differ from the field
                    // names.
                    dallenorPaymentSuccess = (DallenorPaymentSuccess) AppHelper.getSerializableExtra(PaymentSuccessActivity.this, "dallenorSuccess");
                    dallenorData = (DallenorData) AppHelper.getSerializableExtra(PaymentSuccessActivity.this, "dallenor");
                    break;
                case "BUYCARD":
                    topupSuccess = (TopupSuccess) AppHelper.getSerializableExtra(PaymentSuccessActivity.this, "topupSuccess");
                    // The card list arrives inside a nested Bundle extra named "BUNDLE", not as a
                    // top-level extra; the unchecked cast expects an ArrayList of CardDetail.
                    cards = (ArrayList<CardDetail>) getIntent().getBundleExtra("BUNDLE").getSerializable("listCards");
                    break;
                case "PRUDENTIAL":
                    serviceType = getIntent().getExtras().getString("serviceType");
                    topupSuccess = (TopupSuccess) AppHelper.getSerializableExtra(PaymentSuccessActivity.this, "topupSuccess");
                    bookingBusSuccess = (BookingBusSuccess) AppHelper.getSerializableExtra(PaymentSuccessActivity.this, "bookingBusSuccess");
                    partnerResponse = (InquirePartnerResponse) AppHelper.getSerializableExtra(PaymentSuccessActivity.this, "inquirePartnerResponse");
                    break;
                case "PVI":
                    // Read without a default, so a missing "isSuccess" extra counts as false and
                    // PVI shows the error fragment.
                    isSuccess = getIntent().getExtras().getBoolean("isSuccess");
                    errorCode = getIntent().getExtras().getString("errorCode");
                    break;
                case "BILLVNPT":
                    // BILLVNPT gets a fixed analytics name instead of the map lookup.
                    serviceCode = "BILLVNPT";
                    serviceName = "Thanh toán hóa đơn";
                    provinceId = getIntent().getExtras().getString("provinceId");
                    serviceType = getIntent().getExtras().getString("serviceType");
                    topupSuccess = (TopupSuccess) AppHelper.getSerializableExtra(PaymentSuccessActivity.this, "topupSuccess");
                    inquireResponse = (InquireResponse) AppHelper.getSerializableExtra(PaymentSuccessActivity.this, "inquireResponse");
                    inquirePartnerResponse = (InquirePartnerResponse) AppHelper.getSerializableExtra(PaymentSuccessActivity.this, "inquirePartnerResponse");
                    break;
                case "FILM123":
                    topupSuccess = (TopupSuccess) AppHelper.getSerializableExtra(this, "topupSuccess");
                    confirmOrderFilmResponse = (ConfirmOrderFilmResponse) AppHelper.getSerializableExtra(PaymentSuccessActivity.this, "confirmOrderFilmResponse");
                    createOrderFilmRequest = (CreateOrderFilmRequest) AppHelper.getSerializableExtra(PaymentSuccessActivity.this, "createOrderFilmRequest");
                    break;
                case "QRCODE_TYPE1":
                    serviceName = "QRCODE 3rd";
                    serviceCode = "QRCODE";
                    topupSuccess = (TopupSuccess) AppHelper.getSerializableExtra(PaymentSuccessActivity.this, "topupSuccess");
                    qrContent = (QrContent2) AppHelper.getSerializableExtra(this, "qrContent");
                    checkQrCodeHccResponse = (CheckQrCodeHccResponse) AppHelper.getSerializableExtra(this, "checkQrCodeResponse");
                    qrRequest3rd = (CheckQrCodeRequest) AppHelper.getSerializableExtra(this, "checkQrRequest");
                    customerId = getIntent().getExtras().getString("customerId");
                    // Same rule as ELECTRIC: a missing flag means success.
                    isPaymentSuccess = getIntent().getExtras().getBoolean("isSuccess", true);
                    paymentErrorCode = getIntent().getExtras().getString("errorCode");
                    break;
                case "FLYNOW":
                    departTime = getIntent().getStringExtra("departTime");
                    returnTime = getIntent().getStringExtra("returnTime");
                    outboundObject = (OutboundObject) AppHelper.getSerializableExtra(PaymentSuccessActivity.this, "outboundObject");
                    inboundObject = (InboundObject) AppHelper.getSerializableExtra(PaymentSuccessActivity.this, "inboundObject");
                    searchFlyRequest = (SearchFlyRequest) AppHelper.getSerializableExtra(PaymentSuccessActivity.this, "searchFlyRequest");
                    createOrderRequest = (CreateOrderRequest) AppHelper.getSerializableExtra(PaymentSuccessActivity.this, "createOrderRequest");
                    paidByCookingCode = getIntent().getBooleanExtra("paidByCookingCode", false);
                    break;
                default:
                    break;
            }
            // Called once per showPaymentFragment run, before the result fragment is added, with
            // the code and name adjusted by the cases above.
            reportServiceSuccess(serviceCode, serviceName);
        }

        SessionManager2 sessionManager2 = SessionManager2.getInstance(this);
        sessionManager2.getPhone();
        // Must come before the voucher task is started below, because doInBackground reads
        // walletAccount.
        walletAccount = sessionManager2.getUserId();
        boolean isLogin = sessionManager2.isLoggedIn();

        if (AppConstants.selectedGift != null)
            AppConstants.selectedGift = null;

        // && binds tighter than ||, so the test reads (gift card used, or cash-in with a linked
        // bank) and logged in. Example: sumAmountGiftCard = 20000 and logged in gives a refresh
        // for any type. A CASHIN with walletBankConnected null and no gift card gives none.
        if ((sumAmountGiftCard > 0 || paymentType != null && paymentType.equals("CASHIN") && walletBankConnected != null) && isLogin) {
            final boolean netWorkStatus = NetworkUtils.isConnected(this);
            if (netWorkStatus) {
                // VoucherLoadTask.onPostExecute hides this dialog.
                showProgressDialog(true);
                // An empty argument array; doInBackground does not read its params.
                new VoucherLoadTask().execute(new String[0]);
            } else {
                // When offline no refresh is tried; the dialog's OK action is the no-op
                // NetworkErrorOkListener, and the result fragment is still added below.
                MessageDialog errorDialog = new MessageDialog(this);
                errorDialog.setTitle(getResources().getString(StringIds.phone_ban_dialog_title));
                errorDialog.setMessage((CharSequence) getResources().getString(StringIds.str_network));
                errorDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(errorDialog, new NetworkErrorOkListener()));
                errorDialog.setButtonText(getResources().getString(StringIds.dialog_ok_button));
                errorDialog.show();
            }
        }

        // These four keys go to every result fragment, including the error fragments; each case
        // below adds its own keys.
        Bundle bundle = new Bundle();
        // Narrowing cast back to int; sumAmount came from an int extra, so no value is lost.
        bundle.putInt("sumAmount", (int) sumAmount);
        bundle.putInt("sumAmountGiftCard", sumAmountGiftCard);
        bundle.putString("bankCode", bankCode);
        bundle.putString("merchantOrderId", merchantOrderId);
        // Second pass: choose the fragment class and add the fields the first switch filled. Every
        // handled case assigns fragment, because setArguments below is called on it
        // unconditionally.
        switch (paymentType) {
            case "VTVCAB":
            case "KPLUS":
            case "PRUDENTIAL":
                // These three types share one screen; partnerResponse is sent under the
                // "inquirePartnerResponse" key.
                fragment = new app.mytv.payment.PaymentSuccessFragment();
                bundle.putString("paymentType", paymentType);
                bundle.putSerializable("topupSuccess", topupSuccess);
                bundle.putSerializable("inquirePartnerResponse", partnerResponse);
                break;

            case "FECREDIT":
                fragment = new app.finance.service.ui.PaymentSuccessFragment();
                bundle.putString("paymentType", paymentType);
                bundle.putSerializable("topupSuccess", topupSuccess);
                bundle.putSerializable("inquirePartnerResponse", partnerResponse);
                break;

            case "MYTVSELTCARE":
                fragment = new app.booking.hotline.PaymentSuccessFragment();
                bundle.putString("paymentType", paymentType);
                bundle.putSerializable("topupSuccess", topupSuccess);
                bundle.putSerializable("inquirePartnerElectricResponse", electricResponse);
                bundle.putSerializable("qrContent", qrContent);
                break;

            case "ELECTRIC":
            case "ELECTRIC_V2":
                // On failure, the break inside the else gives the error fragment only the common
                // keys plus errorCode; only the success fragment receives the keys below.
                if (isPaymentSuccess) {
                    fragment = new EvnPaymentSuccessFragment();
                } else {
                    fragment = new ElectricPaymentErrorFragment();
                    bundle.putString("errorCode", paymentErrorCode);
                    break;
                }
                bundle.putString("paymentType", paymentType);
                bundle.putSerializable("topupSuccess", topupSuccess);
                bundle.putSerializable("inquirePartnerElectricResponse", electricResponse);
                bundle.putString("customerId", customerId);
                break;
            case "VNTRIP":
                fragment = new VnTripSuccessFragment();
                bundle.putSerializable("urlRedirectResponse", urlRedirectResponse);
                bundle.putSerializable("topupSuccess", topupSuccess);
                break;
            case "BUS":
                fragment = new BusBookingSuccessFragment();
                bundle.putSerializable("bookingBusSuccess", bookingBusSuccess);
                break;
            case "VNEDU":
                // VNEDU sends inquirePartnerResponse, which was read from the same extra key as
                // partnerResponse.
                fragment = new app.transaction.detail3.PaymentSuccessFragment();
                bundle.putString("paymentType", paymentType);
                bundle.putString("historyDetail", historyDetail);
                bundle.putSerializable("topupSuccess", topupSuccess);
                bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                break;
            case "WATER":
                fragment = new WaterFragmentSuccess();
                bundle.putString("paymentType", paymentType);
                bundle.putSerializable("topupSuccess", topupSuccess);
                bundle.putSerializable("inquirePartnerResponse", partnerResponse);
                bundle.putSerializable("inquirePartnerWaterResponse", inquirePartnerWaterResponse);
                bundle.putString("customerId", customerId);
                // When waterCompany is null, no "waterCompany" key is written at all.
                if (waterCompany != null) {
                    bundle.putSerializable("waterCompany", waterCompany);
                }
                break;
            case "MYDATA":
                fragment = new TopupSuccessFragment();
                bundle.putSerializable("topupSuccess", topupSuccess);
                break;
            case "TOPUP":
                fragment = new TopupSuccessFragment();
                bundle.putSerializable("topupSuccess", topupSuccess);
                break;
            case "PVI":
                // isSuccess had no default when read, so PVI shows the error fragment unless the
                // Intent explicitly said true.
                fragment = isSuccess ? new app.payment.detail.fragments.PaymentSuccessFragment() : new PaymentErrorFragment();
                bundle.putBoolean("isSuccess", isSuccess);
                bundle.putString("errorCode", errorCode);
                break;
            case "BILLVNPT":
                fragment = new app.billpayment.fragment.PaymentSuccessFragment();
                bundle.putSerializable("topupSuccess", topupSuccess);
                bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                bundle.putSerializable("serviceType", serviceType);
                bundle.putSerializable("provinceId", provinceId);
                bundle.putSerializable("inquireResponse", inquireResponse);
                break;
            case "FILM123":
                fragment = new app.payment.ui.PaymentSuccessFragment();
                bundle.putString("paymentType", paymentType);
                bundle.putSerializable("topupSuccess", topupSuccess);
                bundle.putSerializable("confirmOrderFilmResponse", confirmOrderFilmResponse);
                bundle.putSerializable("createOrderFilmRequest", createOrderFilmRequest);
                break;
            case "WALLET":
                // WALLET requires the typeTransfer extra. The IBFT check ignores case, while the
                // plain TRANSFER check below is case-sensitive. The four request and response
                // objects come straight from the Intent's extras, and isSaveRecent defaults to
                // true.
                if (getIntent().getStringExtra("typeTransfer").equalsIgnoreCase("TRANSFER_IBFT")) {
                    bundle.putSerializable("request", getIntent().getSerializableExtra("request"));
                    bundle.putSerializable("response", getIntent().getSerializableExtra("response"));
                    bundle.putSerializable("requestTransfer", getIntent().getSerializableExtra("requestTransfer"));
                    bundle.putSerializable("responseTransfer", getIntent().getSerializableExtra("responseTransfer"));
                    bundle.putBoolean("isSaveRecent", getIntent().getBooleanExtra("isSaveRecent", true));
                    fragment = new IbftTransferSuccessFragment();
                } else {
                    // Any other typeTransfer still gets TransferSuccessFragment, but without the
                    // account, content and balance strings.
                    if (getIntent().getStringExtra("typeTransfer").equals("TRANSFER")) {
                        bundle.putString("sendAccount", getIntent().getStringExtra("sendAccount"));
                        bundle.putString("receiveAccount", getIntent().getStringExtra("receiveAccount"));
                        bundle.putString("content", getIntent().getStringExtra("content"));
                        bundle.putString("remainBalance", getIntent().getStringExtra("remainBalance"));
                    }
                    fragment = new TransferSuccessFragment();
                }
                break;
            case "MYTV":
                fragment = new MytvPaymentSuccessFragment();
                bundle.putSerializable("mytvnetIntent", mytvnetIntent);
                bundle.putSerializable("topupSuccess", topupSuccess);
                bundle.putString("paymentType", paymentType);
                break;
            case "FLYNOW":
                fragment = new FlightSuccessFragment();
                // FLYNOW writes fixed values for paymentType, provinceId and serviceType, not the
                // fields of the same names.
                bundle.putString("paymentType", "FLYNOW");
                bundle.putSerializable("outboundObject", outboundObject);
                bundle.putSerializable("inboundObject", inboundObject);
                bundle.putString("departTime", departTime);
                bundle.putString("returnTime", returnTime);
                bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                bundle.putSerializable("createOrderRequest", createOrderRequest);
                bundle.putSerializable("searchFlyRequest", searchFlyRequest);
                bundle.putString("provinceId", "FLYNOW");
                bundle.putString("serviceType", "38");
                bundle.putBoolean("paidByCookingCode", paidByCookingCode);
                break;
            case "QRCODE_TYPE1":
                // Same split as ELECTRIC: the error branch breaks early and gets only the common
                // keys plus errorCode.
                if (isPaymentSuccess) {
                    fragment = new app.payment.detail.fragments.PaymentSuccessFragment();
                    bundle.putSerializable("checkQrCodeResponse", checkQrCodeHccResponse);
                } else {
                    fragment = new PaymentErrorFragment();
                    bundle.putString("errorCode", paymentErrorCode);
                    break;
                }
                bundle.putString("paymentType", paymentType);
                bundle.putSerializable("topupSuccess", topupSuccess);
                bundle.putSerializable("qrContent", qrContent);
                // qrRequest3rd goes out under the same "checkQrRequest" key that QRCODE uses for
                // checkQrRequest.
                bundle.putSerializable("checkQrRequest", qrRequest3rd);
                break;
            case "QRCODE":
                fragment = new QrPaymentSuccessFragment();
                bundle.putSerializable("topupSuccess", topupSuccess);
                bundle.putSerializable("qrContent", qrContent);
                bundle.putString("voucherCode", voucherCode);
                bundle.putSerializable("checkQrRequest", checkQrRequest);
                bundle.putSerializable("checkQrCodeResponse", checkQrCodeResponse);
                break;
            case "CASHIN":
                fragment = new CashInSuccessFragment();
                bundle.putSerializable("walletBankConnected", walletBankConnected);
                bundle.putBoolean("isActiveAll", isActiveAll);
                bundle.putBoolean("processingPayment", processingPayment);
                bundle.putInt("fee", fee);
                break;
            case "CASHOUT":
                fragment = new CashOutSuccessFragment();
                bundle.putSerializable("walletBankConnected", walletBankConnected);
                bundle.putInt("fee", feeAmount);
                break;
            case "DALLENOR":
                fragment = new DallenorSuccessFragment();
                // The bundle keys match the extra keys the first switch read these objects from.
                bundle.putSerializable("dallenor", dallenorData);
                bundle.putSerializable("dallenorSuccess", dallenorPaymentSuccess);
                break;
            case "BUYCARD":
                fragment = new app.buycard.fragment.PaymentSuccessFragment();
                bundle.putSerializable("topupSuccess", topupSuccess);
                bundle.putSerializable("listCards", cards);
                bundle.putString("paymentType", paymentType);
                break;
            case "VIMO":
                fragment = new app.daterange.picker.PaymentSuccessFragment();
                bundle.putString("paymentType", paymentType);
                bundle.putString("historyDetail", historyDetail);
                // Forwarded under the same "dataSeachTrain" spelling it was read with.
                bundle.putString("dataSeachTrain", dataSearchTrain);
                bundle.putSerializable("topupSuccess", topupSuccess);
                break;
            // Any paymentType that can reach this activity needs a case above; the default assigns
            // no fragment.
            default:
                break;
        }
        fragment.setArguments(bundle);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        // Uses add rather than replace, relying on onCreate to call this only when the container
        // is empty.
        fragmentTransaction.add(ViewIds.fragment, fragment);
        // commit is asynchronous, so the fragment is attached on a later pass of the main thread,
        // not before this method returns.
        fragmentTransaction.commit();
    }

    /**
     * QRCODE request and response read from "checkQrRequest" and "checkQrCodeResponse".
     */
    public CheckQrCodeRequest checkQrRequest;
    public CheckQrCodeHccResponse checkQrCodeResponse;
    /**
     * QRCODE_TYPE1's copies of the same two extras, sent as "checkQrCodeResponse" and
     * "checkQrRequest" only on success.
     */
    public CheckQrCodeHccResponse checkQrCodeHccResponse;
    public CheckQrCodeRequest qrRequest3rd;

    /**
     * Back does not pop the result fragment or return to the payment flow; it calls the wallet
     * home starter and closes this activity.
     */
    @Override
    public void onBackPressed() {
        WalletUtils.startHomeActivity(this);
        finish();
    }

    /**
     * Logs a "home_service_success" event with the given code and name through firebaseAnalytics,
     * which is inherited from BaseActivity. Any exception is swallowed, so an analytics failure
     * never stops the result screen from being shown.
     */
    public void reportServiceSuccess(String serviceCode, String serviceName) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("serviceCode", serviceCode);
            bundle.putString("serviceName", serviceName);
            firebaseAnalytics.logEvent("home_service_success", bundle);
        } catch (Exception exception) {

        }
    }

}
