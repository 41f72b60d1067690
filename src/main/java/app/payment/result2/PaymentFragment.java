package app.payment.result2;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.R;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.dallenor.DallenorData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.InitResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GiftCard;
import app.promotion.suggest.GiftCardView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.SearchTrain;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu.Student;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.util2.WalletUtils;
import app.core.otp.WalletBankController;
import app.dialog.MessageDialog;
import app.qr.fragments.QrContent2;
import app.session.SessionManager2;
import app.ui.dialog.LoadingDialog;
import app.ui.sheet.PaymentDetailSheet;
import app.util2.AppConstants;
import app.wallet.api.TransactionClient;

/**
 * The checkout step of most wallet services (top-up, card, bills, electricity, water, TV, school
 * fees, train, partner services): it shows what is paid and with which source, and its confirm
 * button (ConfirmClickListener) starts the wallet debit, the bank page or the linked-bank / card
 * token transaction. Its state is read by the handlers of this package through the static
 * accessors below. The arguments come from the payment-method screens (AtmPaymentFragment,
 * PaymentMethodFragment).
 */
public class PaymentFragment extends Fragment {

    public static final String TAG = PaymentFragment.class.getName();

    public Activity activity;
    public View rootView;
    public final DecimalFormat moneyFormat = new DecimalFormat("###,###");

    /** Service code of the payment: TOPUP, BUYCARD, BILLVNPT, ELECTRIC, WATER, MYTV, VIMO ... */
    public String paymentType = "";
    /** Source of money: WALLET, CONNECTED, ATM, VISA or VISATOKEN. */
    public String paymentSelected = "";
    /** "1" when the bank of an ATM/VISA payment is reached through its own screen. */
    public String bankConnectType = "";
    public String serviceType = "";
    public String serviceName = "";
    public String receivePhone = "";
    public String supplierValue = "";
    public String supplierName = "";
    public String provinceId = "";
    public String provinceName = "";
    public String merchantOrderId = "";
    public String transactionId = "";
    public String bankCode = "";
    public String contactName = "";
    public String accountNumber = "";
    public String billingInquireResponse = "";
    public String historyDetail = "";
    public String trainSearchData = "";
    /** The customer code of a bill (water, bill order), as its caller hands it. */
    public String customerId = "";

    public long sumAmount = 0;
    public int discountAmount = 0;
    public int fee2 = 0;
    /** Value of the gift cards applied to a wallet payment. */
    public int channel = 0;
    /** Channel id of the source: 1 wallet, 2 bank, 3 card token. */
    public int quantity = 1;

    public String walletId = "";
    public String userId = "";
    public String userAgent = "";
    public String deviceInfo = "";
    /** The ids of the chosen gift cards, joined with ';'. */
    public String selectedOption = "";
    public List<GiftCard> selectedGiftCards = new ArrayList<>();

    public InitResponse initResponse;
    public CreateTransactionResponse transactionResponse;
    public CreateTransactionRequest transactionRequest;
    public InquirePartnerResponse inquirePartnerResponse;
    public InquireResponse inquireResponse;
    public InquirePartnerElectricResponse electricResponse;
    public MyTvNetIntent myTvNetIntent;
    public WaterCompany waterCompany;
    public BillDetail billDetail;
    public Student student;
    public DallenorData dallenorData;
    public QrContent2 qrContent;
    public CheckQrCodeRequest qrRequest;
    public CheckQrCodeHccResponse qrResponse;
    public WalletBankCustom walletBank = new WalletBankCustom();

    public MessageDialog dialog;
    public LoadingDialog loadingDialog;
    /** The payment-method sheet; confirmDialog and bottomSheet are the same sheet. */
    public PaymentDetailSheet confirmDialog;
    public PaymentDetailSheet bottomSheet;
    public WalletBankController presenter;
    public NestedTransactionAdapter voucherTask;
    public WalletTask walletTask;

    public TextView amountView, feeView, discountView, balanceView, methodView;
    public Button continueButton;
    /** Rows of the applied gift cards (GiftCardView); a row's remove icon takes its card back out. */
    public LinearLayout giftCodeDetailLayout;
    /** Shown when the wallet balance does not cover the amount due. */
    public View guideWarning;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        if (rootView != null) {
            return rootView;
        }
        readArguments(getArguments());

        SessionManager2 session = SessionManager2.getInstance(activity);
        if (session.isLoggedIn()) {
            walletId = "" + session.getWalletId();
            userId = session.getUserId();
            userAgent = session.getLinkedAccount();
            if (TextUtils.isEmpty(accountNumber)) {
                accountNumber = session.getPhone();
            }
        }
        deviceInfo = deviceInfo(activity);

        dialog = new MessageDialog(activity);
        loadingDialog = new LoadingDialog(activity);

        rootView = inflater.inflate(R.layout.wallet_payment_fragment, container, false);
        rootView.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
        ((TextView) rootView.findViewById(R.id.tvServiceName)).setText(serviceName);
        ((TextView) rootView.findViewById(R.id.tvCustomerId)).setText(receivePhone);
        ((TextView) rootView.findViewById(R.id.tvSupplier)).setText(supplierName);
        amountView = rootView.findViewById(R.id.tvSumAmount);
        feeView = rootView.findViewById(R.id.tvFee);
        discountView = rootView.findViewById(R.id.tvDiscount);
        balanceView = rootView.findViewById(R.id.active_balance);
        methodView = rootView.findViewById(R.id.tvPaymentMethod);
        LinearLayout methodLayout = rootView.findViewById(R.id.lnPaymentMethod);
        methodLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPaymentDetail(PaymentFragment.this);
            }
        });
        continueButton = rootView.findViewById(R.id.continue_button);
        continueButton.setOnClickListener(new ConfirmClickListener(this));
        giftCodeDetailLayout = rootView.findViewById(R.id.llGiftCodeDetail);
        guideWarning = rootView.findViewById(R.id.bottom_guide);
        showGiftCards();
        if (transactionResponse == null) {
            submitTransaction();
        } else {
            refreshView();
        }
        return rootView;
    }

    /** Reads the checkout data the payment-method screens put in the arguments. */
    public void readArguments(Bundle args) {
        if (args == null) {
            return;
        }
        paymentType = text(args.getString("paymentType"));
        paymentSelected = text(args.getString("paymentSelected"));
        bankConnectType = text(args.getString("bankConnectType"));
        serviceType = text(args.getString("serviceType"));
        serviceName = text(args.getString("serviceName"));
        receivePhone = text(args.getString("receivePhone"));
        supplierValue = text(args.getString("supplierValue"));
        supplierName = text(args.getString("supplierName"));
        provinceId = text(args.getString("provinceId"));
        provinceName = text(args.getString("provinceName"));
        merchantOrderId = text(args.getString("merchantOrderId"));
        transactionId = text(args.getString("transactionId"));
        bankCode = text(args.getString("bank"));
        contactName = text(args.getString("accountName"));
        accountNumber = text(args.getString("bankAccount"));
        billingInquireResponse = text(args.getString("billingInquireResponse"));
        historyDetail = args.get("historyDetail") == null ? "" : String.valueOf(args.get("historyDetail"));
        trainSearchData = args.get("dataSeachTrain") == null ? "" : String.valueOf(args.get("dataSeachTrain"));
        customerId = text(args.getString("customerId"));
        sumAmount = args.getInt("sumAmount");
        discountAmount = args.getInt("discountAmount");
        fee2 = args.getInt("fee");
        quantity = args.getInt("channelId", "WALLET".equalsIgnoreCase(paymentSelected) ? 1 : 2);

        initResponse = (InitResponse) args.getSerializable("initResponse");
        transactionResponse = (CreateTransactionResponse) args.getSerializable("createTransactionResponse");
        inquirePartnerResponse = (InquirePartnerResponse) args.getSerializable("inquirePartnerResponse");
        inquireResponse = (InquireResponse) args.getSerializable("inquireResponse");
        electricResponse = (InquirePartnerElectricResponse) args.getSerializable("inquirePartnerElectricResponse");
        if (electricResponse == null && args.getSerializable("inquirePartnerWaterResponse") instanceof InquirePartnerElectricResponse) {
            electricResponse = (InquirePartnerElectricResponse) args.getSerializable("inquirePartnerWaterResponse");
        }
        myTvNetIntent = (MyTvNetIntent) args.getSerializable("mytvnetIntent");
        waterCompany = (WaterCompany) args.getSerializable("waterCompany");
        billDetail = (BillDetail) args.getSerializable("billDetail");
        student = (Student) args.getSerializable("student");
        dallenorData = (DallenorData) args.getSerializable("dallenor");
        qrContent = (QrContent2) args.getSerializable("qrContent");
        qrRequest = (CheckQrCodeRequest) args.getSerializable("checkQrRequest");
        qrResponse = (CheckQrCodeHccResponse) args.getSerializable("checkQrCodeResponse");
        if (args.getSerializable("walletBankCustom") != null) {
            walletBank = (WalletBankCustom) args.getSerializable("walletBankCustom");
        }
        if (transactionResponse != null && !TextUtils.isEmpty(transactionResponse.getFee())) {
            try {
                fee2 = Integer.parseInt(transactionResponse.getFee());
            } catch (NumberFormatException ignored) {
            }
        }
    }

    /** Device info sent with each transaction: uuid|uuid|serial|os release|mac|1|uuid. */
    public static String deviceInfo(Activity activity) {
        WifiManager manager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String address = manager == null ? "" : manager.getConnectionInfo().getMacAddress();
        String uuid = WalletUtils.getUuid(activity);
        return uuid + "|" + uuid + "|" + Build.SERIAL + "|" + Build.VERSION.RELEASE + "|" + address + "|1|" + uuid;
    }

    public static String text(String value) {
        return value == null ? "" : value;
    }

    /** One removable row per applied gift card, handled by GiftCardRemoveListener. */
    public void showGiftCards() {
        giftCodeDetailLayout.removeAllViews();
        for (GiftCard giftCard : selectedGiftCards) {
            GiftCardView cardView = new GiftCardView(activity);
            cardView.giftCard = giftCard;
            cardView.callback = new PaymentGiftCardCallback(this);
            cardView.titleView.setText(text(giftCard.getTitle()));
            cardView.valueView.setText(giftCard.getValuePercent() > 0.0f
                    ? Math.round(giftCard.getValuePercent() * 100) + "%"
                    : moneyFormat.format(giftCard.getValue()) + "đ");
            giftCodeDetailLayout.addView(cardView);
        }
    }

    /** Shows the amount due after a gift card was added or removed. */
    public void showPayButton(String amountText) {
        amountView.setText(amountText);
    }

    /** Gift-card row callback of this screen (GiftCardRemoveListener reaches the fragment through it). */
    public static class PaymentGiftCardCallback implements GiftCardView.GiftCardRemoveCallback {
        public final PaymentFragment fragment;

        public PaymentGiftCardCallback(PaymentFragment fragment) {
            this.fragment = fragment;
        }
    }

    /** Shows the amounts and the chosen source of money. */
    public void refreshView() {
        if (rootView == null) {
            return;
        }
        long due = sumAmount - discountAmount - channel + fee2;
        amountView.setText(moneyFormat.format(Math.max(due, 0)) + "đ");
        discountView.setText(moneyFormat.format(discountAmount) + "đ");
        feeView.setText(fee2 > 0 ? moneyFormat.format(fee2) + "đ" : "Miễn phí");
        String balance = SessionManager2.getInstance(activity).getAvailableBalance2();
        if (SessionManager2.getInstance(activity).isLoggedIn() && !TextUtils.isEmpty(balance)) {
            try {
                balanceView.setText(moneyFormat.format(Long.parseLong(balance)) + "đ");
            } catch (NumberFormatException ignored) {
            }
        }
        if ("WALLET".equalsIgnoreCase(paymentSelected)) {
            methodView.setText("Ví điện tử");
        } else if ("CONNECTED".equalsIgnoreCase(paymentSelected) && walletBank != null) {
            methodView.setText(text(walletBank.getCode()));
        } else if ("VISATOKEN".equalsIgnoreCase(paymentSelected) && AppConstants.paymentTokenResponse != null) {
            methodView.setText("Thẻ " + AppConstants.paymentTokenResponse.getPaymentMethod());
        } else {
            methodView.setText(bankCode);
        }
    }

    /**
     * Applies the source picked on the payment-method sheet (or the one the screen opened with):
     * shows it and asks the server for the transaction of that channel (its order id, fee and
     * discount), which the wallet debit and the bank pages pay.
     */
    public void submitTransaction() {
        refreshView();
        String bank = "VISATOKEN".equalsIgnoreCase(paymentSelected) && AppConstants.paymentTokenResponse != null
                ? AppConstants.paymentTokenResponse.getPaymentMethod()
                : (walletBank == null ? "" : text(walletBank.getCode()));
        transactionRequest = new CreateTransactionRequest(walletId, "VND", "", sumAmount + "", userId, bank,
                serviceType, transactionId, "" + quantity, account(), "", selectedOption, deviceInfo);
        voucherTask = new NestedTransactionAdapter(transactionRequest, false);
        voucherTask.execute();
    }

    /**
     * The order's account: the history detail its caller built, else (in the forms the bank checkouts send) the
     * top-up's phone (3#phone#carrier), the Dallenor partner order (53#billcode|merchant|order id|amount) or the
     * MyTV member and package (9#member#MYTV#product name#price#product#type#member#days#price#key),
     * else the bill's customer code (a telecom bill's is in its inquiry, a partner bill's is its payment code).
     */
    public String account() {
        if (!TextUtils.isEmpty(historyDetail)) {
            return historyDetail;
        }
        if ("TOPUP".equalsIgnoreCase(paymentType)) {
            return "3#" + receivePhone + "#" + supplierValue;
        }
        if (dallenorData != null) {
            return "53#" + dallenorData.billcode + "|" + dallenorData.merchantCode + "|" + dallenorData.orderId + "|" + dallenorData.transAmount;
        }
        if (myTvNetIntent == null) {
            if (!TextUtils.isEmpty(customerId)) {
                return customerId;
            }
            return inquireResponse != null ? text(inquireResponse.getCustomerId())
                    : inquirePartnerResponse != null ? text(inquirePartnerResponse.getPaymentCode()) : customerId;
        }
        MyTvNetIntent tv = myTvNetIntent;
        return "9#" + tv.getMemberId() + "#MYTV#" + tv.getProductName() + "#" + moneyFormat.format(Long.parseLong(tv.getPrice())) + "#" + tv.getProductId()
                + "#" + tv.getProductType() + "#" + tv.getMemberId() + "#" + tv.getDayOfUse() + "#" + tv.getPrice() + "#" + tv.getMemberKey();
    }

    public void setPresenter(WalletBankController presenter) {
        this.presenter = presenter;
    }

    public void setSelectedOption(String selectedOption) {
        this.selectedOption = selectedOption;
    }

    /** Opens the payment-method sheet; the pick comes back to WalletBankSelectHandler. */
    public static void showPaymentDetail(PaymentFragment fragment) {
        if (fragment.bottomSheet == null) {
            fragment.bottomSheet = new PaymentDetailSheet();
        }
        fragment.confirmDialog = fragment.bottomSheet;
        Bundle bundle = new Bundle();
        bundle.putLong("sumAmount", fragment.sumAmount);
        String balance = SessionManager2.getInstance(fragment.getActivity()).getAvailableBalance2();
        if (!TextUtils.isEmpty(balance)) {
            try {
                bundle.putLong("activeBalance", Long.parseLong(balance));
            } catch (NumberFormatException ignored) {
            }
        }
        bundle.putSerializable("walletBankCustom", fragment.walletBank);
        bundle.putString("paymentType", fragment.paymentType);
        fragment.bottomSheet.setArguments(bundle);
        fragment.bottomSheet.show(fragment.getActivity().getSupportFragmentManager(), "mPaymentDetailBottomSheet");
        fragment.bottomSheet.setCallback(new WalletBankSelectHandler(fragment));
    }

    /** Opens the bank's payment page of a created transaction (linked bank or card token). */
    public void openBankPage(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("action", "PAYMENT");
        bundle.putString("serviceType", serviceType);
        bundle.putString("paymentType", paymentType);
        bundle.putString("paymentSelected", paymentSelected);
        bundle.putString("urlRedirect", url);
        bundle.putString("merchantOrderId", merchantOrderId);
        bundle.putString("provinceId", provinceId);
        bundle.putInt("sumAmount", (int) sumAmount);
        bundle.putInt("discountAmount", discountAmount);
        bundle.putString("bankCode", bankCode);
        bundle.putString("customerId", customerId);
        bundle.putString("receivePhone", receivePhone);
        bundle.putString("supplierName", WalletUtils.getCarrierName(supplierValue));
        bundle.putSerializable("inquirePartnerWaterResponse", electricResponse);
        bundle.putSerializable("inquirePartnerElectricResponse", electricResponse);
        bundle.putSerializable("mytvnetIntent", myTvNetIntent);
        bundle.putSerializable("waterCompany", waterCompany);
        bundle.putSerializable("inquireResponse", inquireResponse);
        bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
        // a school fee's receipt is VNEDU's with the pupil's history detail, as its wallet debit opens it (DebitResultCallback)
        if ("GREENHOUSE".equalsIgnoreCase(paymentType) || "CYLAZO".equalsIgnoreCase(paymentType)) {
            bundle.putString("paymentType", "VNEDU");
            bundle.putString("historyDetail", historyDetail);
        }
        Fragment fragment = new PaymentResultFragment();
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.addToBackStack(null);
        transaction.replace(R.id.fragment, fragment, null);
        transaction.commit();
    }

    /** Shows the server's message for a failed transaction. */
    public void showError(CreateTransactionResponse response) {
        String message = null;
        if (response != null && response.getErrorCode() != null) {
            message = AppConstants.bankResponseMessages.get(response.getErrorCode());
        }
        dialog.setMessage(message != null ? message : "Hệ thống đang bận, vui lòng thử lại!");
        dialog.show();
    }

    /** Keeps the fee, discount and order id of a created transaction. */
    public void applyTransaction(CreateTransactionResponse response) {
        transactionResponse = response;
        merchantOrderId = "" + response.getMerchantOrderId();
        try {
            if (!TextUtils.isEmpty(response.getFee())) {
                fee2 = Integer.parseInt(response.getFee());
            }
            if (!TextUtils.isEmpty(response.getDiscountAmount())) {
                discountAmount = Integer.parseInt(response.getDiscountAmount());
            }
        } catch (NumberFormatException ignored) {
        }
        refreshView();
    }

    /**
     * Creates the transaction of a linked-bank payment. With pay true the bank's page is opened
     * afterwards; otherwise only the fee and discount are updated.
     */
    public class NestedTransactionAdapter extends AsyncTask<String, Void, CreateTransactionResponse> {
        public final PaymentFragment outer = PaymentFragment.this;
        public final PaymentFragment paymentFragment = PaymentFragment.this;
        public final CreateTransactionRequest request;
        public final boolean pay;

        public NestedTransactionAdapter(CreateTransactionRequest request, boolean pay) {
            this.request = request;
            this.pay = pay;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public CreateTransactionResponse doInBackground(String... params) {
            return TransactionClient.createTransaction(request);
        }

        @Override
        public void onPostExecute(CreateTransactionResponse response) {
            loadingDialog.dismiss();
            if (response == null || !"00".equalsIgnoreCase(response.getErrorCode())) {
                showError(response);
                return;
            }
            applyTransaction(response);
            if (!pay) {
                return;
            }
            InitResponse init = null;
            try {
                init = new Gson().fromJson(response.getData(), InitResponse.class);
            } catch (Exception ignored) {
            }
            if (init != null && !TextUtils.isEmpty(init.getRedirectUrl())) {
                openBankPage(init.getRedirectUrl());
            } else {
                dialog.setMessage("Giao dịch không thành công. Vui lòng thử lại.");
                dialog.show();
            }
        }
    }

    /** Creates and pays a transaction with the saved card token; the bank's page confirms it. */
    public class WalletTask extends AsyncTask<String, Void, CreateTransactionResponse> {
        public final PaymentFragment outer = PaymentFragment.this;
        public final PaymentFragment paymentFragment = PaymentFragment.this;
        public final CreateTransactionRequest request;

        public WalletTask(CreateTransactionRequest request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public CreateTransactionResponse doInBackground(String... params) {
            return TransactionClient.createTransactionWithToken(request, true);
        }

        @Override
        public void onPostExecute(CreateTransactionResponse response) {
            loadingDialog.dismiss();
            if (response == null || !"00".equalsIgnoreCase(response.getErrorCode())) {
                showError(response);
                return;
            }
            applyTransaction(response);
            String url = null;
            try {
                com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.DataPaymentToken token =
                        new Gson().fromJson(response.getData(), com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.DataPaymentToken.class);
                if (token != null) {
                    url = !TextUtils.isEmpty(token.getRESPONSE_HTML()) ? token.getRESPONSE_HTML() : token.getREDIRECT_URL();
                }
            } catch (Exception ignored) {
            }
            if (!TextUtils.isEmpty(url)) {
                openBankPage(url);
            } else {
                dialog.setMessage("Giao dịch không thành công. Vui lòng thử lại.");
                dialog.show();
            }
        }
    }

    // Accessors read by ConfirmClickListener and the result handlers of this package.

    public static String getPromoCode(PaymentFragment fragment) { return fragment.paymentType; }
    public static String getServiceId(PaymentFragment fragment) { return fragment.paymentSelected; }
    public static String getCustomerName(PaymentFragment fragment) { return fragment.bankConnectType; }
    public static String getAccountName(PaymentFragment fragment) { return fragment.serviceType; }
    public static String getServiceName(PaymentFragment fragment) { return fragment.historyDetail; }
    public static String getServiceType(PaymentFragment fragment) { return fragment.billingInquireResponse; }
    public static String getMobileNumber(PaymentFragment fragment) { return fragment.receivePhone; }
    public static String getBankCode(PaymentFragment fragment) { return fragment.supplierValue; }
    public static String getCustomerCode(PaymentFragment fragment) { return fragment.supplierName; }
    public static String getProviderCode(PaymentFragment fragment) { return fragment.merchantOrderId; }
    public static String getTransactionId(PaymentFragment fragment) { return fragment.transactionId; }
    public static String getCustomerAddress(PaymentFragment fragment) { return fragment.transactionId; }
    public static String getSelectedBankCode(PaymentFragment fragment) { return fragment.bankCode; }
    public static String getPaymentMethod(PaymentFragment fragment) { return fragment.provinceId; }
    public static String getOrderCode(PaymentFragment fragment) { return fragment.trainSearchData; }
    public static String getCount(PaymentFragment fragment) { return fragment.walletId; }
    public static String getAmountText(PaymentFragment fragment) { return fragment.userId; }
    public static String getCardNumber(PaymentFragment fragment) { return fragment.userAgent; }
    public static String getExpiryDate(PaymentFragment fragment) { return fragment.deviceInfo; }
    public static String getSelectedOption(PaymentFragment fragment) { return fragment.selectedOption; }
    public static int getDiscount(PaymentFragment fragment) { return fragment.discountAmount; }
    public static int getRetryCount(PaymentFragment fragment) { return fragment.fee2; }
    public static int getSelectedAmount(PaymentFragment fragment) { return fragment.channel; }
    public static List<GiftCard> getSelectedGiftCards(PaymentFragment fragment) { return fragment.selectedGiftCards; }
    public static SessionManager2 getPaymentManager(PaymentFragment fragment) { return SessionManager2.getInstance(fragment.getActivity()); }
    public static InitResponse getInitResponse(PaymentFragment fragment) { return fragment.initResponse; }
    public static CreateTransactionResponse getTransactionResponse(PaymentFragment fragment) { return fragment.transactionResponse; }
    public static CreateTransactionRequest getTransactionRequest(PaymentFragment fragment) { return fragment.transactionRequest; }
    public static InquirePartnerResponse getPartnerInquiry(PaymentFragment fragment) { return fragment.inquirePartnerResponse; }
    public static InquireResponse getInquireResponse(PaymentFragment fragment) { return fragment.inquireResponse; }
    public static InquirePartnerElectricResponse getElectricInquiry(PaymentFragment fragment) { return fragment.electricResponse; }
    public static MyTvNetIntent getTvIntent(PaymentFragment fragment) { return fragment.myTvNetIntent; }
    public static WaterCompany getWaterCompany(PaymentFragment fragment) { return fragment.waterCompany; }
    public static BillDetail getBillDetail(PaymentFragment fragment) { return fragment.billDetail; }
    public static Student getStudent(PaymentFragment fragment) { return fragment.student; }
    public static DallenorData getDallenorData(PaymentFragment fragment) { return fragment.dallenorData; }
    public static QrContent2 getFormHelper(PaymentFragment fragment) { return fragment.qrContent; }
    public static WalletBankCustom getWalletBank(PaymentFragment fragment) { return fragment.walletBank; }
    public static NestedTransactionAdapter getVoucherTask(PaymentFragment fragment) { return fragment.voucherTask; }
    public static void setVoucherTask(PaymentFragment fragment, NestedTransactionAdapter task) { fragment.voucherTask = task; }
    public static WalletTask getWalletTask(PaymentFragment fragment) { return fragment.walletTask; }
    public static void setWalletTask(PaymentFragment fragment, WalletTask task) { fragment.walletTask = task; }

    /** The booked train of a VIMO payment, parsed from its JSON; null when there is none. */
    public static SearchTrain getSearchTrain(PaymentFragment fragment) {
        if (TextUtils.isEmpty(fragment.trainSearchData)) {
            return null;
        }
        try {
            return new Gson().fromJson(fragment.trainSearchData, SearchTrain.class);
        } catch (Exception e) {
            return null;
        }
    }
}
