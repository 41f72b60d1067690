/*
 * Lets the user pick a funding source for a payment whose details arrive as Intent extras, then
 * hands the payment on to the next screen. The sources are the wallet, mobile money, a connected
 * bank, a local bank list or a saved or tokenised card. onCreate loads the session through
 * loadAccountInfo and copies the extras into the public fields through readIntentData, and only
 * then calls setupPaymentMethods, which needs both the session and sumAmount to decide which
 * panels to show. A panel click calls selectPaymentMethod, which repackages the same fields into a
 * Bundle for the next screen. The card flow instead goes through showVisaCardDialog and
 * createTransaction, which builds a CreateTransactionRequest and sends it with
 * CreateTransactionTask. The AsyncTask inner classes report back on the main thread by rebinding
 * panels, filling AppConstants caches or opening ActivityPaymentDetail.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.tools.r8.GeneratedOutlineSupport;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import app.ui.dialog4.BaseDialog;
import app.common.dialog.loading.LoadingDialog;
import app.ui.dialog4.MessageDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.paysdk.core.app.module.common.GlobalData;
import app.util2.AppConstants;
import app.util2.WalletUtils;
import app.session.SessionManager2;
import app.payment.detail.fragments.PaymentDetailFragment;
import app.personinfo.pvi.PersonInfo;
import app.qr.fragments.QrContent2;
import com.paysdk.core.app.module.feature.train.TrainPayment;
import api.callback.ConfigBankCallback;
import app.wallet.api.PaymentTokenService;
import app.wallet.api.TransactionService;
import app.wallet.api.WalletBankCustomService;
import p.k0.d.a.a.i.b.payment.BankAdapter;
import app.ui.common.CardDeleteMenuListener;
import app.ui.common.CardItemClickListener;
import app.ui.common.CardSelectionListener;
import app.ui.common.DeleteMenuItemCreator;
import app.api.listener.DialogDismissListener;
import app.ui.common.SavedVisaCardAdapter;
import app.ui.dialog4.OneButtonDialog;
import app.payment.confirm.ConnectBankClickListener;
import app.payment.confirm.ConnectBankRetryClickListener;
import app.payment.confirm.WalletBankSelectListener;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.BankData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.BankDataResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ConfigBankRequestNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ConfigBankResponseNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListWalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.BookingBusSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.BusTransactionDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.CreateOrderFilmInput;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.CreateOrderFilmRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.CreateOrderRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.CreateOrderResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.InboundObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.OutboundObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.SearchFlyRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.greenhouse.GreenHouseStudent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.InquireCommonResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.mm.CheckMMCCBSResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.dallenor.DallenorData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.GetPaymentTokenResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.InitResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.pvi.PviPersonDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.pvi.PviTransactionDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.SearchTrain;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.Seat;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vbi.VbiData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietlott.VietlottDataPayment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietNamAirlineData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vinid.CylaZoStudent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu.Student;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.jalrilor.GetJalriLorConfigDataDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntrip.VnTripGetUrlRedirectResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityChoseBankToConnect;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mm.ActivityRegisterMMOnline;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mm.ActivityUpdateMMInfor;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.model.SavedVisaCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymenMothodVisaPanel;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentMethodBankConnectedPanel;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentMethodLocalBankPanel;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentMethodMobileMoneyCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentMethodWalletCard;

import app.json.JsonParser;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import p.o.c.w.JsonUtils;

import sdk.resources.app.ui.generated.R;

import app.text.StringUtils;

/**
 * Fields are public and shared by the inner tasks and anonymous listeners; most are nullable and
 * filled only for the paymentType that reads them, so a field belonging to another type is usually
 * null.
 */
public class ActivityPaymentMethodSelection extends BaseActivity {
    public VietlottDataPayment vietlottData;
    /**
     * Cleared to null by LoadWalletBanksTask in both onPostExecute and onCancelled, so it no
     * longer refers to a finished task.
     */
    public LoadWalletBanksTask walletBankTask;
    public DallenorData dallenorData;
    public CreateOrderFilmRequest createOrderFilmRequest;
    public HomeItem homeItem;
    public SearchTrain searchTrain;
    public BillDetail waterBillDetail;
    public CreateTransactionRequest createTransactionRequest;
    public String transactionDetailXHH;
    public BillDetail mafcBillDetail;
    public GetJalriLorConfigDataDetail jalriLorDetail;
    public CylaZoStudent cylaZoStudent;
    public VbiData vbiData;
    public InquireCommonResponse inquireCommonResponse;
    public String lstMonth;
    public OutboundObject outboundObject;
    public InboundObject inboundObject;
    /**
     * Read from the Intent only in the readIntentData branch that also reads departTime and
     * returnTime, and passed on unchanged in the bundles of both navigation paths.
     */
    public boolean paidByCookingCode;
    public WaterCompany waterCompany;
    public QrContent2 qrContent;
    public CheckQrCodeRequest checkQrRequest;
    public CheckQrCodeHccResponse checkQrCodeResponse;
    public VnTripGetUrlRedirectResponse urlRedirectResponse;
    public CreateOrderFilmInput createOrderFilmInput;
    public BusTransactionDetail busTransactionDetail;
    /**
     * Raw string extra reused as the transaction description by several types, and forwarded again
     * in the Bundle after a successful transaction.
     */
    public String billingInquireResponse;
    public UIV3PaymentMethodWalletCard walletCard;
    /**
     * One MessageDialog built in onCreate and reused by CreateTransactionTask; each error sets a
     * new message on it before showing it, so only the latest message is visible.
     */
    public MessageDialog messageDialog;
    public UIV3PaymentMethodMobileMoneyCard mobileMoneyCard;
    public UIV3PaymentMethodBankConnectedPanel bankConnectedPanel;
    public InquirePartnerElectricResponse inquirePartnerElectricResponse;
    public UIV3PaymentMethodLocalBankPanel localBankPanel;
    public CheckQrCodeHccResponse checkQrCodeHccResponse;
    public UIV3PaymenMothodVisaPanel visaPanel;
    /**
     * Detail string from the Intent; several createTransaction branches send it unchanged as the
     * transaction detail, and selectPaymentMethod forwards it under "historyDetail".
     */
    public String historyDetail;
    public UIV3NavigationBar navigationBar;
    public Student student;
    public GreenHouseStudent greenHouseStudent;
    /**
     * Assigned in loadAccountInfo; setupPaymentMethods, selectPaymentMethod, createTransaction and
     * the tasks dereference it, so loadAccountInfo must run before any of them.
     */
    public SessionManager2 session;
    public VietNamAirlineData vietNamAirlineData;
    /**
     * When present, readIntentData derives sumAmount from its bill amount instead of from the
     * "sumAmount" extra.
     */
    public InquireResponse inquireResponse = null;
    /**
     * Amount to pay, compared with the 30000 and 100000 thresholds that enable panels; it is cast
     * to int whenever it goes into a Bundle, so values above 2,147,483,647 would wrap to negative
     * there.
     */
    public long sumAmount = 0L;
    /**
     * Wallet phone taken from the session; createTransaction replaces it with "0" when the session
     * is logged out.
     */
    public String walletAccount = "";
    public int userId = 0;
    public String accountName = "";
    public String accountNumber = "";
    public String walletBalance = "";
    /**
     * Groups thousands with no decimals, e.g. 1234567 formats as "1,234,567" using the default
     * locale's grouping separator.
     */
    public DecimalFormat moneyFormat = new DecimalFormat("###,###");
    /**
     * Set true only when LoadWalletBanksTask shows a connected bank; while false, a CONNECTED
     * selection is answered with the connect-a-bank dialog instead of a payment.
     */
    public boolean bankConnected = false;
    /**
     * Last code passed to selectPaymentMethod; it chooses channelId there and, in
     * createTransaction, the final channel argument of the request.
     */
    public String paymentSelected = "";
    /**
     * Service type from the Intent that drives nearly every branch; calls such as
     * paymentType.equals in readIntentData and setupPaymentMethods dereference it directly, so the
     * extra must be present.
     */
    public String paymentType = "";
    public String provinceName = "";
    public String serviceType = "";
    public String serviceName = "";
    public String provinceId = "";
    public String receivePhone = "";
    public String supplierValue = "";
    public String supplierName = "";
    public WalletBankCustom walletBankCustom = new WalletBankCustom();
    public BookingBusSuccess bookingBusSuccess = null;
    /**
     * Set by selectPaymentMethod to 1 for WALLET and MOBILEMONEY, 2 for CONNECTED and 3 for a
     * selection matching neither group, and forwarded under "channelId".
     */
    public int channelId = 1;
    public MyTvNetIntent myTvNetIntent = null;
    public InquirePartnerResponse inquirePartnerResponse = null;
    public CreateOrderRequest createOrderRequest = null;
    public CreateOrderResponse createOrderResponse = null;
    public String departTime = "";
    public String returnTime = "";
    public SearchFlyRequest searchFlyRequest = null;
    public InquirePartnerElectricResponse inquirePartnerWaterResponse = null;
    public String customerId = "";
    /**
     * Fee parsed from a successful CreateTransactionResponse and forwarded to
     * ActivityPaymentDetail with the transaction ids.
     */
    public int fee = 0;
    public String voucherCode = "";
    /**
     * Holds the most recent GetPaymentTokenTask started by the card panel click.
     */
    public GetPaymentTokenTask paymentTokenTask = null;
    public String dataSearchTrain = "";
    /**
     * Becomes true once a token-card selection applies feeTokenPercent; only the WATER branch
     * forwards it, as "isUsedFeeToken".
     */
    public boolean usedFeeToken = false;
    /**
     * Percentage of sumAmount granted as a promotion fee for token-card selections; a value of 0
     * or less leaves the fee at 0 and the flag unchanged.
     */
    public float feeTokenPercent = 0.0F;
    /**
     * Card-scheme banks taken from the bank configuration; once non-empty, later card clicks open
     * the dialog without requesting the configuration again.
     */
    public List<Bank> tokenBanks = null;
    /**
     * Written by the createTransaction branches; being a field, it keeps the value from an earlier
     * call whenever the current branch does not assign it.
     */
    public String serviceProviderCode = "";
    /**
     * Discount parsed from a successful CreateTransactionResponse and forwarded with the fee.
     */
    public int discountAmount = 0;

    /**
     * The order of the calls below matters: the session and the extras must be loaded before
     * setupPaymentMethods, and the panels must be looked up before it binds them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_method_selection);
        // Requests dark status-bar icons; setting the flags this way replaces any other system UI
        // flags on the decor view.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        navigationBar = (UIV3NavigationBar) findViewById(R.id.navigation);
        // The navigation bar's back arrow behaves exactly like the system back button.
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        navigationBar.setTittle("Ch\u1ecdn Ngu\u1ed3n Ti\u1ec1n");

        // The shared error dialog is built once here so the tasks can reuse it; its OK button is
        // wrapped in MessageDialog.DismissClickListener with the empty SelectionCallback as the
        // follow-up action.
        BaseDialog<MessageDialog> dialogBase = new MessageDialog(this);
        dialogBase.setTitleText(getString(R.string.phone_ban_dialog_title));
        MessageDialog dialog = (MessageDialog) dialogBase;
        SelectionCallback callback = new SelectionCallback();
        dialog.okButton.setOnClickListener(new MessageDialog.DismissClickListener(dialog, callback));
        dialog.setButtonText(getString(R.string.dialog_ok_button));
        messageDialog = dialog;
        // Session data is read first; readIntentData does not use the session, but
        // setupPaymentMethods below needs both the session fields and the amount derived from the
        // extras.
        loadAccountInfo();
        readIntentData();

        // Panels are looked up after both loads and before setupPaymentMethods, which calls bind,
        // setVisibility and similar methods on all five of them.
        walletCard = (UIV3PaymentMethodWalletCard) findViewById(R.id.wallet);
        mobileMoneyCard = (UIV3PaymentMethodMobileMoneyCard) findViewById(R.id.mobileMoney);
        bankConnectedPanel = (UIV3PaymentMethodBankConnectedPanel) findViewById(R.id.panel_bank_connected);
        localBankPanel = (UIV3PaymentMethodLocalBankPanel) findViewById(R.id.local_bank_panel);
        visaPanel = (UIV3PaymenMothodVisaPanel) findViewById(R.id.method_visa);

        setupPaymentMethods();
    }

    /**
     * Handles a click on a payment panel: records the choice, maps it to a channel, stops with a
     * dialog for some choices or when the session has ended, and otherwise packs the type's fields
     * into a Bundle and opens the next screen. The keys written here must match those read by the
     * receiving activity or fragment, and later writes replace earlier ones with the same key.
     */
    public void selectPaymentMethod(String selected) {
        paymentSelected = selected;
        // Matching ignores case; for example "WALLET" or "mobilemoney" gives channel 1,
        // "CONNECTED" gives 2, and a code matching none of the checked values gives 3.
        if (paymentSelected.equalsIgnoreCase("WALLET") || paymentSelected.equalsIgnoreCase("MOBILEMONEY")) {
            channelId = 1;
        } else if (paymentSelected.equalsIgnoreCase("") || paymentSelected.equalsIgnoreCase("CONNECTED")) {
            channelId = 2;
        } else {
            channelId = 3;
        }

        if (paymentSelected.equalsIgnoreCase("")) {
            // Prompts with a one-button dialog and returns, so no screen is opened and no Bundle
            // is built for this choice.
            BaseDialog<OneButtonDialog> dialogBase = new OneButtonDialog(this);
            dialogBase.setDialogTitle(getString(R.string.phone_ban_dialog_title));
            OneButtonDialog dialog = (OneButtonDialog) dialogBase;
            TextView messageView = dialog.messageView;
            if (messageView != null) {
                messageView.setText("Vui l\u00f2ng ch\u1ecdn h\u00ecnh th\u1ee9c thanh to\u00e1n.");
            }
            dialog.setButtonText(getString(R.string.dialog_ok_button));
            SelectionOptionClickListener listener = new SelectionOptionClickListener();
            dialog.okButton.setOnClickListener(new OneButtonDialog.DismissClickListener(dialog, listener));
            dialog.showDialog();
            return;
        }

        // Common extras for every type; Bundle keeps one value per key, so a later put with the
        // same key replaces the one written here.
        Bundle argument = new Bundle();
        argument.putString("serviceType", serviceType);
        argument.putString("paymentType", paymentType);
        argument.putString("paymentSelected", paymentSelected);
        argument.putString("receivePhone", receivePhone);
        argument.putString("supplierValue", supplierValue);
        argument.putString("supplierName", supplierName);
        argument.putString("transactionDetailXHH", transactionDetailXHH);
        // Narrowing cast: the Bundle carries an int, so an amount above Integer.MAX_VALUE would
        // arrive wrapped.
        argument.putInt("sumAmount", (int) sumAmount);
        argument.putInt("channelId", channelId);
        argument.putSerializable("walletBankCustom", walletBankCustom);
        argument.putSerializable("", myTvNetIntent);
        argument.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
        argument.putSerializable("inquireResponse", inquireResponse);
        // Rebuilt on every call from the current amount and createOrderFilmInput; this field is
        // what CreateTransactionTask forwards later, so it reflects the last selection made.
        createOrderFilmRequest = new CreateOrderFilmRequest("create_order", "1.0.6", "2380", "42", (int) sumAmount, createOrderFilmInput, "");
        argument.putSerializable("createOrderFilmRequest", createOrderFilmRequest);
        argument.putSerializable("bookingBusSuccess", bookingBusSuccess);
        argument.putString("provinceId", provinceId);
        argument.putBoolean("paidByCookingCode", paidByCookingCode);
        argument.putSerializable("checkQrRequest", checkQrRequest);
        argument.putSerializable("qrContent", qrContent);
        argument.putSerializable("checkQrCodeResponse", checkQrCodeResponse);
        argument.putSerializable("urlRedirectResponse", urlRedirectResponse);
        argument.putSerializable("billingInquireResponse", billingInquireResponse);
        argument.putSerializable("customerId", customerId);
        argument.putSerializable("inquireCommonResponse", inquireCommonResponse);
        argument.putSerializable("historyDetail", historyDetail);

        // Each of these checks is a separate if, not an else-if chain, so every matching block
        // adds its extras; the plain equalsIgnoreCase checks further down need a non-null
        // paymentType.
        if (!TextUtils.isEmpty(paymentType) && paymentType.equalsIgnoreCase("ELECTRIC")) {
            argument.putSerializable("inquirePartnerElectricResponse", inquirePartnerElectricResponse);
        }
        if (!TextUtils.isEmpty(paymentType) && paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
            argument.putSerializable("inquirePartnerElectricResponse", inquirePartnerElectricResponse);
        }
        if (!TextUtils.isEmpty(paymentType) && paymentType.equalsIgnoreCase("BILLORDER")) {
            argument.putSerializable("inquirePartnerElectricResponse", inquirePartnerElectricResponse);
        }
        // Overrides the common extras for QR type 1: the "checkQrCodeResponse" key, first set from
        // checkQrCodeResponse, now holds checkQrCodeHccResponse, the object readIntentData fills
        // for this type.
        if (!TextUtils.isEmpty(paymentType) && paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
            argument.putSerializable("checkQrCodeResponse", checkQrCodeHccResponse);
            argument.putSerializable("checkQrRequest", checkQrRequest);
        }
        if (paymentType.equalsIgnoreCase("")) {
            argument.putSerializable("student", student);
            argument.putSerializable("historyDetail", historyDetail);
            argument.putSerializable("billingInquireResponse", billingInquireResponse);
        }
        if (paymentType.equalsIgnoreCase("GREENHOUSE")) {
            argument.putSerializable("greenHouseStudent", greenHouseStudent);
            argument.putSerializable("historyDetail", historyDetail);
            argument.putSerializable("billingInquireResponse", billingInquireResponse);
        }
        if (paymentType.equalsIgnoreCase("")) {
            argument.putSerializable("vietNamAirlineData", vietNamAirlineData);
            argument.putSerializable("historyDetail", historyDetail);
        }
        if (paymentType.equalsIgnoreCase("VIETLOTT")) {
            argument.putSerializable("vietlottDataPayment", vietlottData);
            argument.putSerializable("historyDetail", historyDetail);
        }
        if (paymentType.equalsIgnoreCase("DALLENOR")) {
            argument.putSerializable("dallenor", dallenorData);
        }
        if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
            argument.putSerializable("inquirePartnerElectricResponse", inquirePartnerElectricResponse);
        }
        if (paymentType.equalsIgnoreCase("VIMO")) {
            argument.putSerializable("historyDetail", historyDetail);
            argument.putSerializable("dataSeachTrain", dataSearchTrain);
        }
        if (!TextUtils.isEmpty(paymentType) && paymentType.equalsIgnoreCase("FINANCE_CREDIT")) {
            argument.putSerializable("inquirePartnerElectricResponse", inquirePartnerElectricResponse);
            argument.putSerializable("homeItem", homeItem);
        }
        if (!TextUtils.isEmpty(paymentType) && paymentType.equalsIgnoreCase("MAFC")) {
            argument.putSerializable("inquirePartnerElectricResponse", inquirePartnerElectricResponse);
            argument.putSerializable("homeItem", homeItem);
            argument.putSerializable("billDetailMafc", mafcBillDetail);
        }
        if (!TextUtils.isEmpty(paymentType) && paymentType.equalsIgnoreCase("VETC")) {
            argument.putSerializable("inquirePartnerElectricResponse", inquirePartnerElectricResponse);
        }
        if (!TextUtils.isEmpty(paymentType) && paymentType.equalsIgnoreCase("")) {
            argument.putSerializable("inquirePartnerElectricResponse", inquirePartnerElectricResponse);
            argument.putSerializable("homeItem", homeItem);
        }
        if (!TextUtils.isEmpty(paymentType) && paymentType.equalsIgnoreCase("")) {
            argument.putSerializable("buyJalriLor", jalriLorDetail);
        }
        if (paymentType.equalsIgnoreCase("CYLAZO")) {
            argument.putSerializable("studentVina", cylaZoStudent);
            argument.putSerializable("historyDetail", historyDetail);
            argument.putSerializable("billingInquireResponse", billingInquireResponse);
            argument.putSerializable("inquirePartnerElectricResponse", inquirePartnerElectricResponse);
        }
        if (paymentType.equalsIgnoreCase("")) {
            argument.putSerializable("", vbiData);
            argument.putSerializable("historyDetail", historyDetail);
            argument.putSerializable("billingInquireResponse", billingInquireResponse);
        }
        if (paymentType.equalsIgnoreCase("")) {
            argument.putSerializable("historyDetail", historyDetail);
            argument.putSerializable("billingInquireResponse", billingInquireResponse);
            argument.putSerializable("inquirePartnerElectricResponse", inquirePartnerElectricResponse);
        }
        if (paymentType.equalsIgnoreCase("VNSHOP")) {
            argument.putSerializable("historyDetail", historyDetail);
            argument.putSerializable("billingInquireResponse", billingInquireResponse);
            argument.putSerializable("inquirePartnerElectricResponse", inquirePartnerElectricResponse);
        }
        if (paymentType.equalsIgnoreCase("")) {
            argument.putSerializable("waterCompany", waterCompany);
            argument.putSerializable("historyDetail", historyDetail);
            argument.putSerializable("billingInquireResponse", billingInquireResponse);
            argument.putSerializable("inquirePartnerElectricResponse", inquirePartnerElectricResponse);
        }
        if (paymentType.equalsIgnoreCase("")) {
            argument.putSerializable("historyDetail", historyDetail);
            argument.putSerializable("billingInquireResponse", billingInquireResponse);
        }

        // A connected-bank choice without a linked bank offers to open ActivityChoseBankToConnect
        // instead of paying; the method returns and the Bundle built so far is discarded.
        if (paymentSelected.equalsIgnoreCase("CONNECTED") && !bankConnected) {
            BaseDialog<OneButtonDialog> dialogBase = new OneButtonDialog(this);
            dialogBase.setDialogTitle(getString(R.string.phone_ban_dialog_title));
            dialogBase.setMessage(getString(R.string.text_not_connect) + ". Li\u00ean k\u1ebft ngay!.");
            OneButtonDialog dialog = (OneButtonDialog) dialogBase;
            dialog.setButtonText(getString(R.string.dialog_ok_button));
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts the bank-connect flow without a request code, so nothing here rebinds
                    // the panels when it finishes; that happens only through restartRefreshTimer
                    // or onActivityResult.
                    Intent intent = new Intent(ActivityPaymentMethodSelection.this, ActivityChoseBankToConnect.class);
                    startActivity(intent);
                }
            };
            dialog.okButton.setOnClickListener(new OneButtonDialog.DismissClickListener(dialog, listener));
            dialog.showDialog();
            return;
        }

        if (paymentSelected.equalsIgnoreCase("")) {
            argument.putString("departTime", departTime);
            argument.putString("returnTime", returnTime);
            argument.putSerializable("createOrderResponse", createOrderResponse);
            argument.putSerializable("inquireResponse", inquireResponse);
            argument.putSerializable("busTransactionDetail", busTransactionDetail);
            argument.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
            argument.putSerializable("createOrderRequest", createOrderRequest);
            argument.putSerializable("searchFlyRequest", searchFlyRequest);
            argument.putSerializable("outboundObject", outboundObject);
            argument.putSerializable("inboundObject", inboundObject);
            argument.putSerializable("waterCompany", waterCompany);
            argument.putSerializable("customerId", customerId);
            argument.putSerializable("inquirePartnerWaterResponse", inquirePartnerWaterResponse);
            argument.putString("historyDetail", historyDetail);
            argument.putString("billingInquireResponse", billingInquireResponse);
            argument.putString("lstMonth", lstMonth);
            Intent intent = new Intent(this, ActivityChoseLocalBankList.class);
            intent.putExtras(argument);
            startActivity(intent);
            return;
        }

        // The login check runs after the two dialog cases above, so those dialogs still appear
        // when the session has expired.
        if (!session.isLoggedIn()) {
            // Marks the singleton session logged out before prompting, so other screens sharing it
            // see the same state.
            SessionManager2.getInstance(this).setLoggedIn(false);
            BaseDialog<OneButtonDialog> dialogBase = new OneButtonDialog(this);
            dialogBase.setDialogTitle("");
            OneButtonDialog dialog = (OneButtonDialog) dialogBase;
            TextView messageView = dialog.messageView;
            if (messageView != null) {
                messageView.setText("H\u1ebft phi\u00ean l\u00e0m vi\u1ec7c, vui l\u00f2ng \u0111\u0103ng nh\u1eadp l\u1ea1i \u0111\u1ec3 s\u1eed d\u1ee5ng d\u1ecbch v\u1ee5.");
            }
            dialog.okButton.setText(StringUtils.format(""));
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Asks BaseActivity to log in with request code 100; onActivityResult ignores
                    // the code and rebinds the panels on RESULT_OK.
                    requestLogin(100, false);
                }
            };
            dialog.okButton.setOnClickListener(new OneButtonDialog.DismissClickListener(dialog, listener));
            dialog.showDialog();
            return;
        }

        // The promotion fee applies only to a token-card selection with a positive percent; e.g.
        // 2.0 percent of 150000 gives 3000.0. It is computed in float, so very large amounts lose
        // precision.
        float promotionFee = 0.0F;
        if (paymentSelected.equalsIgnoreCase("VISATOKEN")) {
            float percent = feeTokenPercent;
            if (percent > 0.0F) {
                promotionFee = percent * sumAmount / 100.0F;
                // Nothing in the class sets this back to false, so once set it stays true for
                // later selections in the same activity.
                usedFeeToken = true;
            }
        }

        if (paymentType.equalsIgnoreCase("")) {
            argument.putSerializable("", myTvNetIntent);
            argument.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
            argument.putSerializable("serviceType", serviceType);
            argument.putSerializable("paymentType", paymentType);
            argument.putInt("sumAmount", (int) sumAmount);
            argument.putString("provinceId", "");
            argument.putString("bankName", "");
            argument.putString("bankAccount", accountNumber);
            argument.putString("accountName", accountName);
            argument.putBoolean("isWallet", true);
        } else if (paymentType.equalsIgnoreCase("")
                || paymentType.equalsIgnoreCase("FECREDIT")
                || paymentType.equalsIgnoreCase("PRUDENTIAL")
                || paymentType.equalsIgnoreCase("KPLUS")) {
            // This group carries the inquiry result plus the wallet account fields with isWallet
            // true, and provinceId as read from the Intent.
            argument.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
            argument.putSerializable("paymentType", paymentType);
            argument.putInt("sumAmount", (int) sumAmount);
            argument.putSerializable("serviceType", serviceType);
            argument.putString("provinceId", provinceId);
            argument.putString("bankName", "");
            argument.putString("bankAccount", accountNumber);
            argument.putString("accountName", accountName);
            argument.putBoolean("isWallet", true);
        } else if (paymentType.equalsIgnoreCase("")) {
            argument.putSerializable("inquireResponse", inquireResponse);
            argument.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
            argument.putString("provinceId", provinceId);
            argument.putString("serviceName", serviceName);
        } else if (paymentType.equalsIgnoreCase("FLYNOW") || paymentType.equalsIgnoreCase("BUS")) {
            // Adds busTransactionDetail, bookingBusSuccess and the billing string on top of the
            // wallet account fields shared by most branches.
            argument.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
            argument.putSerializable("busTransactionDetail", busTransactionDetail);
            argument.putSerializable("paymentType", paymentType);
            argument.putInt("sumAmount", (int) sumAmount);
            argument.putSerializable("serviceType", serviceType);
            argument.putString("provinceId", provinceId);
            argument.putString("bankName", "");
            argument.putString("bankAccount", accountNumber);
            argument.putString("accountName", accountName);
            argument.putBoolean("isWallet", true);
            argument.putSerializable("bookingBusSuccess", bookingBusSuccess);
            argument.putString("billingInquireResponse", billingInquireResponse);
        } else if (paymentType.equalsIgnoreCase("FILM123")) {
            // Adds PaymentDetailFragment into the R.id.fragment container on the back stack, so
            // back removes the fragment first. No return follows, so the ActivityPaymentDetail
            // launch at the end of the method still runs.
            Fragment fragment = new PaymentDetailFragment();
            fragment.setArguments(argument);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.addToBackStack((String) null);
            transaction.add(R.id.fragment, fragment, null);
            transaction.commit();
        } else if (paymentType.equalsIgnoreCase("WATER")) {
            // The only branch that forwards the promotion fee, truncated to int (e.g. 750.5
            // becomes 750), and the isUsedFeeToken flag; its other extras mirror the water fields
            // read in readIntentData.
            argument.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
            argument.putSerializable("inquirePartnerWaterResponse", inquirePartnerWaterResponse);
            argument.putString("historyDetail", historyDetail);
            argument.putString("billingInquireResponse", billingInquireResponse);
            argument.putString("lstMonth", lstMonth);
            argument.putSerializable("paymentType", paymentType);
            argument.putInt("sumAmount", (int) sumAmount);
            argument.putSerializable("serviceType", serviceType);
            argument.putString("provinceId", provinceId);
            argument.putString("bankName", "");
            argument.putString("bankAccount", accountNumber);
            argument.putString("accountName", accountName);
            argument.putBoolean("isWallet", true);
            argument.putSerializable("serviceType", serviceType);
            argument.putSerializable("waterCompany", waterCompany);
            argument.putSerializable("customerId", customerId);
            argument.putInt("", (int) promotionFee);
            argument.putBoolean("isUsedFeeToken", usedFeeToken);
        } else if (paymentType.equalsIgnoreCase("QRCODE")) {
            // Carries the voucher code read from the Intent, which stays an empty string when that
            // extra is absent.
            argument.putSerializable("paymentType", paymentType);
            argument.putInt("sumAmount", (int) sumAmount);
            argument.putSerializable("serviceType", serviceType);
            argument.putString("provinceId", provinceId);
            argument.putString("bankName", "");
            argument.putString("bankAccount", accountNumber);
            argument.putString("accountName", accountName);
            argument.putBoolean("isWallet", true);
            argument.putSerializable("serviceType", serviceType);
            argument.putString("voucherCode", voucherCode);
        } else if (paymentType.equalsIgnoreCase("VNTRIP")) {
            // Same fragment flow as the earlier branch, but with the PaymentDetailFragment from
            // the app.payment.detail package, a different class with the same simple name.
            Fragment fragment = new app.payment.detail.PaymentDetailFragment();
            fragment.setArguments(argument);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.addToBackStack((String) null);
            transaction.add(R.id.fragment, fragment, null);
            transaction.commit();
        } else if (paymentType.equalsIgnoreCase("")) {
            argument.putSerializable("paymentType", paymentType);
            argument.putInt("sumAmount", (int) sumAmount);
            argument.putSerializable("serviceType", serviceType);
            argument.putString("provinceId", provinceId);
            argument.putString("bankName", "");
            argument.putString("bankAccount", accountNumber);
            argument.putString("accountName", accountName);
            argument.putBoolean("isWallet", true);
            argument.putSerializable("serviceType", serviceType);

            int program = getIntent().getIntExtra("", 1);
            String moneyValue = getIntent().getStringExtra("moneyValue");
            long timeStart = getIntent().getLongExtra("timeStart", 0L);
            ArrayList personInfors = (ArrayList) getIntent().getSerializableExtra("personInfor");

            argument.putInt("", program);
            argument.putSerializable("personInfor", personInfors);
            argument.putString("moneyValue", moneyValue);
            argument.putLong("timeStart", timeStart);
        } else if (paymentType.equalsIgnoreCase("ELECTRIC") || paymentType.equalsIgnoreCase("ELECTRIC_V2") || paymentType.equalsIgnoreCase("BILLORDER")) {
            // The three bill types share one set of extras, including customerId and the electric
            // inquiry result.
            argument.putSerializable("paymentType", paymentType);
            argument.putInt("sumAmount", (int) sumAmount);
            argument.putSerializable("serviceType", serviceType);
            argument.putString("bankName", "");
            argument.putString("bankAccount", accountNumber);
            argument.putString("accountName", accountName);
            argument.putBoolean("isWallet", true);
            argument.putSerializable("customerId", customerId);
            argument.putSerializable("inquirePartnerElectricResponse", inquirePartnerElectricResponse);
        } else if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
            // Forwards the parsed QR content with the check request and response, the same objects
            // createTransaction reads for this type.
            argument.putSerializable("checkQrCodeResponse", checkQrCodeHccResponse);
            argument.putSerializable("paymentType", paymentType);
            argument.putInt("sumAmount", (int) sumAmount);
            argument.putSerializable("serviceType", serviceType);
            argument.putString("provinceId", provinceId);
            argument.putString("bankName", "");
            argument.putString("bankAccount", accountNumber);
            argument.putString("accountName", accountName);
            argument.putBoolean("isWallet", true);
            argument.putSerializable("serviceType", serviceType);
            argument.putString("voucherCode", voucherCode);
            argument.putSerializable("qrContent", qrContent);
            argument.putSerializable("checkQrRequest", checkQrRequest);
        } else if (paymentType.equalsIgnoreCase("")) {
            argument.putSerializable("student", student);
            argument.putSerializable("historyDetail", historyDetail);
            argument.putSerializable("billingInquireResponse", billingInquireResponse);
        } else if (paymentType.equalsIgnoreCase("GREENHOUSE")) {
            argument.putSerializable("greenHouseStudent", greenHouseStudent);
            argument.putSerializable("historyDetail", historyDetail);
            argument.putSerializable("billingInquireResponse", billingInquireResponse);
        } else if (paymentType.equalsIgnoreCase("")) {
            argument.putSerializable("vietNamAirlineData", vietNamAirlineData);
            argument.putSerializable("historyDetail", historyDetail);
        } else if (paymentType.equalsIgnoreCase("VIETLOTT")) {
            argument.putSerializable("vietlottDataPayment", vietlottData);
            argument.putSerializable("historyDetail", historyDetail);
        } else if (paymentType.equalsIgnoreCase("DALLENOR")) {
            // Adds dallenorData under "dallenor", the same key readIntentData reads it from, so
            // the next screen can read it back the same way.
            argument.putSerializable("paymentType", paymentType);
            argument.putInt("sumAmount", (int) sumAmount);
            argument.putSerializable("serviceType", serviceType);
            argument.putString("bankName", "");
            argument.putString("bankAccount", accountNumber);
            argument.putString("accountName", accountName);
            argument.putBoolean("isWallet", true);
            argument.putSerializable("dallenor", dallenorData);
        } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
            // Adds qrContent as well; createTransaction's branch for this type builds its detail
            // from qrContent's additional data.
            argument.putSerializable("paymentType", paymentType);
            argument.putInt("sumAmount", (int) sumAmount);
            argument.putSerializable("serviceType", serviceType);
            argument.putString("bankName", "");
            argument.putString("bankAccount", accountNumber);
            argument.putString("accountName", accountName);
            argument.putBoolean("isWallet", true);
            argument.putSerializable("customerId", customerId);
            argument.putSerializable("inquirePartnerElectricResponse", inquirePartnerElectricResponse);
            argument.putSerializable("qrContent", qrContent);
        } else if (paymentType.equalsIgnoreCase("VIMO")) {
            argument.putSerializable("historyDetail", historyDetail);
            argument.putSerializable("dataSeachTrain", dataSearchTrain);
        } else if (paymentType.equalsIgnoreCase("FINANCE_CREDIT") || paymentType.equalsIgnoreCase("")) {
            argument.putSerializable("inquirePartnerElectricResponse", inquirePartnerElectricResponse);
            argument.putSerializable("homeItem", homeItem);
            argument.putSerializable("paymentType", paymentType);
            argument.putInt("sumAmount", (int) sumAmount);
            argument.putSerializable("serviceType", serviceType);
            argument.putString("bankName", "");
            argument.putString("bankAccount", accountNumber);
            argument.putString("accountName", accountName);
            argument.putBoolean("isWallet", true);
            argument.putSerializable("customerId", customerId);
        } else if (paymentType.equalsIgnoreCase("MAFC")) {
            argument.putSerializable("inquirePartnerElectricResponse", inquirePartnerElectricResponse);
            argument.putSerializable("homeItem", homeItem);
            argument.putSerializable("paymentType", paymentType);
            argument.putInt("sumAmount", (int) sumAmount);
            argument.putSerializable("serviceType", serviceType);
            argument.putString("bankName", "");
            argument.putString("bankAccount", accountNumber);
            argument.putString("accountName", accountName);
            argument.putBoolean("isWallet", true);
            argument.putSerializable("customerId", customerId);
            argument.putSerializable("billDetailMafc", mafcBillDetail);
        } else if (paymentType.equalsIgnoreCase("VETC")) {
            argument.putSerializable("inquirePartnerElectricResponse", inquirePartnerElectricResponse);
            argument.putSerializable("paymentType", paymentType);
            argument.putInt("sumAmount", (int) sumAmount);
            argument.putSerializable("serviceType", serviceType);
            argument.putString("bankName", "");
            argument.putString("bankAccount", accountNumber);
            argument.putString("accountName", accountName);
            argument.putBoolean("isWallet", true);
            argument.putSerializable("customerId", customerId);
        } else if (paymentType.equalsIgnoreCase("")) {
            argument.putSerializable("buyJalriLor", jalriLorDetail);
            argument.putSerializable("paymentType", paymentType);
            argument.putInt("sumAmount", (int) sumAmount);
            argument.putSerializable("serviceType", serviceType);
            argument.putString("bankName", "");
            argument.putString("bankAccount", accountNumber);
            argument.putString("accountName", accountName);
            argument.putBoolean("isWallet", true);
            argument.putSerializable("customerId", customerId);
        } else if (paymentType.equalsIgnoreCase("CYLAZO")) {
            argument.putSerializable("studentVina", cylaZoStudent);
            argument.putSerializable("historyDetail", historyDetail);
            argument.putSerializable("billingInquireResponse", billingInquireResponse);
            argument.putSerializable("paymentType", paymentType);
            argument.putInt("sumAmount", (int) sumAmount);
            argument.putSerializable("serviceType", serviceType);
            argument.putString("bankName", "");
            argument.putString("bankAccount", accountNumber);
            argument.putString("accountName", accountName);
            argument.putBoolean("isWallet", true);
            argument.putSerializable("customerId", customerId);
        } else if (paymentType.equalsIgnoreCase("")) {
            argument.putSerializable("", vbiData);
            argument.putSerializable("historyDetail", historyDetail);
            argument.putSerializable("billingInquireResponse", billingInquireResponse);
            argument.putSerializable("paymentType", paymentType);
            argument.putInt("sumAmount", (int) sumAmount);
            argument.putSerializable("serviceType", serviceType);
            argument.putString("bankName", "");
            argument.putString("bankAccount", accountNumber);
            argument.putString("accountName", accountName);
            argument.putBoolean("isWallet", true);
            argument.putSerializable("customerId", customerId);
        } else if (paymentType.equalsIgnoreCase("") || paymentType.equalsIgnoreCase("VNSHOP")) {
            argument.putSerializable("historyDetail", historyDetail);
            argument.putSerializable("billingInquireResponse", billingInquireResponse);
            argument.putSerializable("paymentType", paymentType);
            argument.putInt("sumAmount", (int) sumAmount);
            argument.putSerializable("serviceType", serviceType);
            argument.putString("bankName", "");
            argument.putString("bankAccount", accountNumber);
            argument.putString("accountName", accountName);
            argument.putBoolean("isWallet", true);
            argument.putSerializable("customerId", customerId);
        } else if (paymentType.equalsIgnoreCase("")) {
            argument.putSerializable("waterCompany", waterCompany);
            argument.putSerializable("historyDetail", historyDetail);
            argument.putSerializable("billingInquireResponse", billingInquireResponse);
            argument.putSerializable("paymentType", paymentType);
            argument.putInt("sumAmount", (int) sumAmount);
            argument.putSerializable("serviceType", serviceType);
            argument.putString("bankName", "");
            argument.putString("bankAccount", accountNumber);
            argument.putString("accountName", accountName);
            argument.putBoolean("isWallet", true);
            argument.putSerializable("customerId", customerId);
        }

        // Every path that did not return ends here and opens ActivityPaymentDetail with the
        // assembled Bundle, including the two fragment branches above.
        Intent intent = new Intent(this, ActivityPaymentDetail.class);
        intent.putExtras(argument);
        startActivity(intent);
    }

    /**
     * No-op action attached to the OK button of the choose-a-method dialog through
     * OneButtonDialog.DismissClickListener.
     */
    public static class SelectionOptionClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
        }
    }

    /**
     * No-op callback for the OK button of the shared MessageDialog built in onCreate.
     */
    public static class SelectionCallback implements app.callback.ActionCallback {
        @Override
        public void onAction() {
        }
    }

    /**
     * No-op callback passed to the account setup dialog in showActivationDialog.
     */
    public static class SelectionNextClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
        }
    }

    /**
     * No-op action for the OK button of the mobile-money waiting dialog built in setupMobileMoney.
     */
    public static class SelectionSectionFirstClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
        }
    }

    /**
     * No-op action for the OK button of the verification-pending dialog built in setupMobileMoney.
     */
    public static class SelectionSectionSecondClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
        }
    }

    /**
     * Shows a bottom sheet with the cached saved card, if any, above a four-column grid of banks
     * from bankList; only picking a bank continues, by calling createTransaction. It is called
     * from the card panel click, either with tokenBanks or with a freshly loaded list.
     */
    public final void showVisaCardDialog(List<Bank> bankList) {
        // Selecting or deleting the saved card reaches this empty listener, so neither action
        // changes anything.
        CardSelectionListener cardSelectionListener = new CardSelectionListener() {
            @Override
            public void onCardSelected(SavedVisaCard card) {
            }
        };
        BankAdapter.OnBankSelectedListener bankSelectedListener = new BankAdapter.OnBankSelectedListener() {
            @Override
            public void onBankSelected(Bank bankItem) {
                createTransaction(bankItem);
            }
        };
        // Read from the static cache that GetPaymentTokenTask.onPostExecute fills on success and
        // clears otherwise.
        GetPaymentTokenResponse getPaymentTokenResponse = AppConstants.paymentTokenResponse;
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.DialogStyle);
        View dialogContentView = LayoutInflater.from(this).inflate(R.layout.uiv3_chose_visa_card, null);
        SwipeMenuListView listView = (SwipeMenuListView) dialogContentView.findViewById(R.id.save_card_list);
        TextView mTextView = (UIV3TextView) dialogContentView.findViewById(R.id.text_tittle);

        ImageView ivClose = (ImageView) dialogContentView.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new DialogDismissListener(dialog));

        listView.setMenuCreator(new DeleteMenuItemCreator(this));

        if (getPaymentTokenResponse != null) {
            ArrayList<SavedVisaCard> savedCardList = new ArrayList<>();
            String accountID = getPaymentTokenResponse.getAccountId();
            // Keeps the last four characters, e.g. an id ending in 1234 becomes "1234"; ids of
            // four or fewer characters are shown whole, and a null id stays null.
            if (accountID != null && accountID.length() > 4) {
                accountID = getPaymentTokenResponse.getAccountId().substring(getPaymentTokenResponse.getAccountId().length() - 4);
            }

            // The one saved card shown is built from the token: its logo address comes from a
            // template whose BANK_CODE placeholder is replaced with the token's payment method.
            savedCardList.add(new SavedVisaCard(
                    "https://wallet.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png".replaceAll("BANK_CODE", getPaymentTokenResponse.getPaymentMethod()),
                    accountID));

            listView.setVisibility(View.VISIBLE);
            mTextView.setVisibility(View.VISIBLE);
            listView.setOnMenuItemClickListener(new CardDeleteMenuListener(cardSelectionListener, savedCardList));
            listView.setOnItemClickListener(new CardItemClickListener(cardSelectionListener, savedCardList));
            SavedVisaCardAdapter adapter = new SavedVisaCardAdapter(savedCardList, this);
            // Swiping left reveals the delete item made by DeleteMenuItemCreator.
            listView.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
            listView.setAdapter(adapter);
        } else {
            listView.setVisibility(View.GONE);
            mTextView.setVisibility(View.GONE);
        }
        RecyclerView recyclerView = (RecyclerView) dialogContentView.findViewById(R.id.card_container);
        // Four banks per row in the grid.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        BankAdapter adapter = new BankAdapter(this, bankList, bankSelectedListener);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        dialog.setContentView(dialogContentView);
        // Any exception from show() is dropped, so the sheet then does not appear and nothing is
        // reported.
        try {
            dialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Builds the transaction for a bank picked in the card dialog: derives supplierCode, then a
     * description and a detail string chosen by paymentType, setting serviceProviderCode along the
     * way, adds the session identity and sends the request with CreateTransactionTask. The detail
     * section may replace the description and provider code set by the description section for the
     * same type.
     */
    public final void createTransaction(Bank bank) {
        // Used as serviceProviderCode by the DALLENOR detail branch.
        String providerName = "DALLENOR";
        String partnerDefault = "";
        // Goes into the request and comes back from it as the "bank" extra after a successful
        // transaction.
        String bankCode = bank.getBankCode();

        String supplierCode;
        // A null or empty supplierValue falls back to provinceId; any exception in this chain
        // leaves the code empty.
        try {
            String supplier = supplierValue;
            if (supplier == null || supplier.equals("")) {
                supplierCode = provinceId;
            } else if (supplierValue.equalsIgnoreCase("")) {
                supplierCode = "";
            } else if (supplierValue.equalsIgnoreCase("")) {
                supplierCode = "";
            } else if (supplierValue.equalsIgnoreCase("")) {
                supplierCode = "";
            } else if (supplierValue.equalsIgnoreCase("")) {
                supplierCode = "";
            } else if (supplierValue.equalsIgnoreCase("")) {
                supplierCode = "";
            } else if (supplierValue.equalsIgnoreCase("")) {
                supplierCode = "";
            } else if (supplierValue.equalsIgnoreCase("")) {
                supplierCode = "";
            } else if (supplierValue.equalsIgnoreCase("")) {
                supplierCode = "";
            } else if (supplierValue.equalsIgnoreCase("")) {
                supplierCode = "";
            } else if (supplierValue.equalsIgnoreCase("")) {
                supplierCode = "";
            } else {
                supplierCode = "";
            }
        } catch (Exception e) {
            supplierCode = "";
        }

        // Transaction description sent with the request
        String description;
        // Any exception in these branches, such as reading a null inquiry object, leaves
        // description empty; serviceProviderCode may already have been changed before the throw.
        try {
            if (paymentType.equalsIgnoreCase("")) {
                description = billingInquireResponse;
                if (!serviceType.equalsIgnoreCase("32")) {
                    serviceProviderCode = "";
                } else {
                    serviceProviderCode = "";
                }
            } else if (paymentType.equalsIgnoreCase("TOPUP")) {
                // Example: supplierCode "S1" and receivePhone "0901" give "S1,0901," followed by
                // the fixed app suffix.
                serviceProviderCode = supplierCode;
                description = "" + supplierCode + "," + receivePhone + ",Android WalletApp";
            } else if (paymentType.equalsIgnoreCase("BUYCARD")) {
                serviceProviderCode = supplierCode;
                // Same layout with a fixed purchase prefix, and supplierValue added after the
                // supplier code.
                description = "Mua ma the di dong 37," + supplierCode + "," + supplierValue + "," + receivePhone + ",Android WalletApp";
            } else if (paymentType.equalsIgnoreCase("FECREDIT")) {
                description = "Thanh toan FE Credit " + serviceType + "," + provinceId + "," + inquirePartnerResponse.getPaymentCode() + ",Android WalletApp";
            } else if (paymentType.equalsIgnoreCase("KPLUS")) {
                description = "" + serviceType + "," + provinceId + "," + inquirePartnerResponse.getPaymentCode() + ",Android WalletApp";
            } else if (paymentType.equalsIgnoreCase("")) {
                description = "" + serviceType + "," + provinceId + "," + inquirePartnerResponse.getPaymentCode() + ",Android WalletApp";
            } else if (paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                description = "Bao hiem Prudential " + serviceType + "," + provinceId + "," + inquirePartnerResponse.getPaymentCode() + ",Android WalletApp";
            } else if (paymentType.equalsIgnoreCase("FLYNOW")) {
                description = "" + serviceType + "," + provinceId + "," + inquirePartnerResponse.getPaymentCode() + ",Android WalletApp";
            } else if (paymentType.equalsIgnoreCase("BUS")) {
                description = "" + serviceType + "," + "VEXERE" + "," + inquirePartnerResponse.getPaymentCode() + ",Android WalletApp";
            } else if (paymentType.equalsIgnoreCase("")) {
                description = "Thanh toan dich vu " + serviceType + "," + provinceId + "," + inquirePartnerResponse.getPaymentCode() + "," + myTvNetIntent.getBillNumber() + ",Android WalletApp";
            } else if (paymentType.equalsIgnoreCase("FILM123")) {
                // Rebuilt with the same constants used in selectPaymentMethod; the description is
                // the Gson JSON of its order input only.
                CreateOrderFilmRequest request = new CreateOrderFilmRequest("create_order", "1.0.6", "2380", "42", (int) sumAmount, createOrderFilmInput, "");
                description = new Gson().toJson(request.getCreateOrderInput());
                serviceProviderCode = "FILM123";
            } else if (paymentType.equalsIgnoreCase("WATER")) {
                String waterDescription = "Thanh toan dien nuoc " + serviceType + "," + provinceId + "," + inquirePartnerResponse.getPaymentCode() + ",Android WalletApp";
                description = billingInquireResponse;
            } else if (paymentType.equalsIgnoreCase("VNTRIP") && urlRedirectResponse != null) {
                // Both ids are joined with '#', e.g. transId "T1" and orderNumber "O9" give
                // "T1#O9#" followed by the app suffix; when urlRedirectResponse is null this type
                // reaches the final else and gets an empty description.
                description = urlRedirectResponse.getTransId() + "#" + urlRedirectResponse.getOrderNumber() + "#Android WalletApp";
            } else if (paymentType.equalsIgnoreCase("ELECTRIC")) {
                serviceProviderCode = "";
                description = "";
            } else if (paymentType.equalsIgnoreCase("ELECTRIC_V2") || paymentType.equalsIgnoreCase("BILLORDER")) {
                // The provider code comes from the inquiry; the description set here is replaced
                // with the inquiry id in the detail section below.
                serviceProviderCode = inquirePartnerElectricResponse.getServiceProviderCode();
                description = "";
            } else if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                serviceProviderCode = checkQrCodeHccResponse.getCollectionProviderCode();
                description = "";
            } else if (paymentType.equalsIgnoreCase("") || paymentType.equalsIgnoreCase("GREENHOUSE")) {
                description = billingInquireResponse;
            } else if (paymentType.equalsIgnoreCase("DALLENOR")) {
                serviceProviderCode = "DALLENOR";
                description = "";
            } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                serviceProviderCode = inquirePartnerElectricResponse.getServiceProviderCode();
                description = "";
            } else if (paymentType.equalsIgnoreCase("VIMO")) {
                serviceProviderCode = "VIMO";
                String trainData = dataSearchTrain;
                if (trainData != null && !trainData.equalsIgnoreCase("")) {
                    // The train data extra is parsed again here into the searchTrain field, which
                    // the detail section below also reads.
                    searchTrain = new Gson().fromJson(dataSearchTrain, SearchTrain.class);
                }
                SearchTrain train = searchTrain;
                // Without parsed train data the payment id in the description is 0.
                int paymentId = train != null ? train.getVimoSaveBookingResult().getPaymentId() : 0;
                description = "Thanh toan dich vu ve tau 54,VIMO," + paymentId + ",Android WalletApp";
            } else if (paymentType.equalsIgnoreCase("FINANCE_CREDIT") || paymentType.equalsIgnoreCase("")) {
                serviceProviderCode = inquirePartnerElectricResponse.getServiceProviderCode();
                description = "";
            } else if (paymentType.equalsIgnoreCase("MAFC")) {
                serviceProviderCode = inquirePartnerElectricResponse.getServiceProviderCode();
                // Four '#'-separated fields, e.g. moneyPay 500000, period month M, period id 12
                // and customer N give "500000#M#12#N".
                description = mafcBillDetail.getMoneyPay() + "#" + mafcBillDetail.getPeriodMonth() + "#"
                        + mafcBillDetail.getPeriodId() + "#" + inquirePartnerElectricResponse.getNameCustomer();
            } else if (paymentType.equalsIgnoreCase("VETC")) {
                serviceProviderCode = inquirePartnerElectricResponse.getServiceProviderCode();
                description = inquirePartnerElectricResponse.getPaymentCode();
            } else if (paymentType.equalsIgnoreCase("")) {
                serviceProviderCode = "";
                description = jalriLorDetail.getPeriod_code() + "," + jalriLorDetail.getProduct_type() + ","
                        + jalriLorDetail.getPhone() + "," + jalriLorDetail.getName();
            } else if (paymentType.equalsIgnoreCase("CYLAZO")
                    || paymentType.equalsIgnoreCase("")
                    || paymentType.equalsIgnoreCase("")
                    || paymentType.equalsIgnoreCase("VNSHOP")) {
                description = billingInquireResponse;
            } else if (paymentType.equalsIgnoreCase("")) {
                inquirePartnerElectricResponse.getServiceProviderCode();
                description = billingInquireResponse;
            } else {
                // Types not listed above send an empty description unless a detail branch below
                // sets one.
                description = "";
            }
        } catch (Exception e) {
            description = "";
        }

        // Transaction detail sent with the request
        String detail;
        // Most detail strings start with a numeric type code and separate fields with '#'; several
        // branches below also replace description and serviceProviderCode.
        if (paymentType.equalsIgnoreCase("TOPUP")) {
            // Example: receivePhone "0901" and supplierValue "S" give "3#0901#S"; the
            // card-purchase branch below uses 10 instead of 3.
            detail = "3#" + receivePhone + "#" + supplierValue;
        } else if (paymentType.equalsIgnoreCase("BUYCARD")) {
            detail = "10#" + receivePhone + "#" + supplierValue;
        } else if (paymentType.equalsIgnoreCase("MYDATA")) {
            // Finds the card whose value equals sumAmount and uses its name with spaces removed,
            // e.g. "Pack 5 GB" becomes "Pack5GB"; with no match, or an empty list, the last field
            // is empty.
            List<CardValue> values = AppConstants.cardValues;
            String cardName = "";
            if (values != null && values.size() > 0) {
                for (CardValue value : AppConstants.cardValues) {
                    if (value.getValue() == sumAmount) {
                        cardName = value.getName();
                        break;
                    }
                }
            }
            StringBuilder builder = GeneratedOutlineSupport.newBuilder("16#");
            builder.append(receivePhone);
            builder.append("#");
            builder.append(cardName.trim().replaceAll(" ", ""));
            detail = builder.toString();
        } else if (paymentType.equalsIgnoreCase("WATER")) {
            // Company types 3 and 4 take their description from billingInquireResponse and use
            // lstMonth as the period field.
            if (waterCompany.getCompanyType() != null && (waterCompany.getCompanyType().equalsIgnoreCase("3") || waterCompany.getCompanyType().equalsIgnoreCase("4"))) {
                StringBuilder builder = GeneratedOutlineSupport.newBuilder("14#");
                GeneratedOutlineSupport.appendPaymentCode(inquirePartnerWaterResponse, builder, "#");
                builder.append(waterCompany.getCompanyCode());
                builder.append("##");
                builder.append(waterCompany.getCompanyName());
                builder.append("#");
                GeneratedOutlineSupport.appendCustomerName(inquirePartnerWaterResponse, builder, "#");
                detail = builder.append(lstMonth).toString();
                description = billingInquireResponse;
            } else {
                // Other company types use the inquiry id as the description and keep the first
                // bill for the month lookup below; an exception here keeps the previous
                // description.
                if (inquirePartnerWaterResponse != null) {
                    try {
                        new Gson();
                        description = inquirePartnerWaterResponse.getInquireId();
                        if (inquirePartnerWaterResponse.getBillDetails() != null && inquirePartnerWaterResponse.getBillDetails().size() > 0) {
                            waterBillDetail = inquirePartnerWaterResponse.getBillDetails().get(0);
                        }
                    } catch (Exception e) {
                    }
                }
                // Without a company from the Intent, the first cached company whose code matches
                // the inquiry's provider code, ignoring case, is used.
                if (waterCompany == null) {
                    for (WaterCompany company : AppConstants.waterCompanies) {
                        if (company.getCompanyCode().equalsIgnoreCase(inquirePartnerWaterResponse.getServiceProviderCode())) {
                            waterCompany = company;
                            break;
                        }
                    }
                }
                WaterCompany company = waterCompany;
                String months;
                // Type 2 lists every bill month joined by '|', e.g. three bills give "M1|M2|M3";
                // other types use only the first bill's month, or an empty string when there is
                // none.
                if (company != null && company.getCompanyType() != null && waterCompany.getCompanyType().equalsIgnoreCase("2")) {
                    StringBuilder monthBuilder = new StringBuilder();
                    if (inquirePartnerWaterResponse.getBillDetails() != null) {
                        for (int i = 0; i < inquirePartnerWaterResponse.getBillDetails().size(); i++) {
                            monthBuilder.append(inquirePartnerWaterResponse.getBillDetails().get(i).getPeriodMonth());
                            if (i < inquirePartnerWaterResponse.getBillDetails().size() - 1) {
                                monthBuilder.append("|");
                            }
                        }
                    }
                    months = monthBuilder.toString();
                } else {
                    BillDetail billDetail = waterBillDetail;
                    months = billDetail != null ? billDetail.getPeriodMonth() : "";
                }
                StringBuilder builder = GeneratedOutlineSupport.newBuilder("14#");
                GeneratedOutlineSupport.appendPaymentCode(inquirePartnerWaterResponse, builder, "#");
                detail = builder.append(waterCompany.getCompanyCode()).append("##")
                        .append(waterCompany.getCompanyName()).append("#")
                        .append(inquirePartnerWaterResponse.getNameCustomer()).append("#").append(months).toString();
            }
            // Overrides any provider code set in the description section for this type.
            serviceProviderCode = waterCompany.getCompanyCode();
        } else if (paymentType.equalsIgnoreCase("")) {
            String customerName = "";
            String paymentCode = "";
            String serviceLabel = "";
            String provinceLabel = "";
            try {
                // Service type "32" takes its payment code from inquirePartnerResponse with fixed
                // labels; every other service type looks up the province and reads the
                // InquireResponse.
                if (serviceType.equalsIgnoreCase("32")) {
                    paymentCode = inquirePartnerResponse.getPaymentCode();
                    serviceLabel = "Thanh to\u00e1n c\u01b0\u1edbc vi\u1ec5n th\u00f4ng";
                    provinceLabel = "Mobifone";
                    customerName = "";
                } else {
                    int index = 0;
                    // Linear search for the province whose id matches provinceId ignoring case; an
                    // index equal to the list size means no match and an empty label.
                    while (index < AppConstants.provinces.size()) {
                        if (AppConstants.provinces.get(index).getProvinceId().equalsIgnoreCase(provinceId)) {
                            break;
                        }
                        index++;
                    }
                    if (index < AppConstants.provinces.size()) {
                        try {
                            provinceLabel = "" + AppConstants.provinces.get(index).getProvinceName();
                        } catch (Exception e) {
                            provinceLabel = "";
                        }
                    } else {
                        provinceLabel = "";
                    }
                    paymentCode = "";
                    // Cleared when reading the customer name throws, for instance with a null
                    // inquireResponse, so the id and service label are then not read.
                    boolean customerRead = true;
                    try {
                        customerName = inquireResponse.getCustomerName();
                        paymentCode = "";
                    } catch (Exception e) {
                        customerName = "";
                        customerRead = false;
                    }
                    if (customerRead) {
                        try {
                            paymentCode = inquireResponse.getCustomerId();
                            // The service label comes from AppConstants.serviceCodes, keyed by the
                            // inquiry description.
                            serviceLabel = AppConstants.serviceCodes.get(inquireResponse.getDescription());
                        } catch (Exception e) {
                            serviceLabel = "";
                        }
                    }
                }
            } catch (Exception e) {
                paymentCode = "";
                provinceLabel = "";
            }
            StringBuilder builder = new StringBuilder();
            GeneratedOutlineSupport.appendAll(builder, serviceType, "#", paymentCode, "#");
            GeneratedOutlineSupport.appendAll(builder, serviceLabel, "##", provinceLabel, "#");
            builder.append(customerName);
            builder.append("");
            GeneratedOutlineSupport.appendAmount(moneyFormat, sumAmount, builder, "");
            detail = builder.append(provinceId).toString();
        } else if (paymentType.equalsIgnoreCase("")) {
            serviceProviderCode = "";
            StringBuilder builder = GeneratedOutlineSupport.newBuilder("9#");
            builder.append(myTvNetIntent.getMemberId());
            builder.append("");
            builder.append(myTvNetIntent.getProductName());
            builder.append("#");
            // The price must be a plain integer string, e.g. "120000" formats as "120,000";
            // anything else throws NumberFormatException out of createTransaction, since this
            // section has no catch.
            builder.append(moneyFormat.format(Long.parseLong(myTvNetIntent.getPrice())));
            builder.append("#");
            builder.append(myTvNetIntent.getProductId());
            builder.append("#");
            builder.append(myTvNetIntent.getProductType());
            builder.append("#");
            builder.append(myTvNetIntent.getMemberId());
            builder.append("#");
            builder.append(myTvNetIntent.getDayOfUse());
            builder.append("#");
            builder.append(myTvNetIntent.getPrice());
            builder.append("#");
            detail = builder.append(myTvNetIntent.getMemberKey()).toString();
        } else if (paymentType.equalsIgnoreCase("FECREDIT")) {
            // Description becomes the inquiry's toString when an inquiry exists; the payment code
            // read below has no such guard, so this type needs a non-null inquirePartnerResponse.
            InquirePartnerResponse response = inquirePartnerResponse;
            if (response != null) {
                try {
                    description = response.toString();
                } catch (Exception e) {
                }
            }
            serviceProviderCode = "";
            StringBuilder builder = GeneratedOutlineSupport.newBuilder("20", "#");
            builder.append(inquirePartnerResponse.getPaymentCode());
            builder.append("#");
            builder.append("");
            builder.append("#");
            detail = builder.toString();
        } else if (paymentType.equalsIgnoreCase("KPLUS") || paymentType.equalsIgnoreCase("") || paymentType.equalsIgnoreCase("PRUDENTIAL")) {
            // The first matching type picks the detail prefix 4, 5 or 6, and the third of these
            // also clears the provider code; the resulting code goes into serviceProviderCode
            // before the detail is built.
            String providerCode = paymentType;
            String prefix;
            if (providerCode.equalsIgnoreCase("KPLUS")) {
                prefix = "4";
            } else if (paymentType.equalsIgnoreCase("")) {
                prefix = "5";
            } else if (paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                prefix = "6";
                providerCode = "";
            } else {
                prefix = "";
            }
            serviceProviderCode = providerCode;
            if (inquirePartnerResponse != null) {
                try {
                    // For the prefix-6 type the description is a hand-built JSON object carrying
                    // only bill amount and payment code, e.g. 200000 and "C1" give BILL_AMOUNT
                    // "200000" and PAYMENT_CODE "C1" with the other keys empty; other types use
                    // the inquiry's toString.
                    description = paymentType.equalsIgnoreCase("PRUDENTIAL")
                            ? "{\"TRANS_RESPONSE_ID\":\"\",\"RESPONSE_CODE\":\"\",\"OPTIONS\":\"\",\"BILL_AMOUNT\":\""
                            + inquirePartnerResponse.getBillAmount() + "\",\"PAYMENT_CODE\":\""
                            + inquirePartnerResponse.getPaymentCode()
                            + "\",\"TRANS_REQUEST_ID\":\"\",\"SERVICE_ID\":\"\",\"DESCRIPTION\":\"\"}"
                            : inquirePartnerResponse.toString();
                } catch (Exception e) {
                }
            }
            // The detail is the prefix, then the payment code and the provider code, each followed
            // by '#'.
            StringBuilder builder = GeneratedOutlineSupport.newBuilder(prefix, "#");
            builder.append(inquirePartnerResponse.getPaymentCode());
            builder.append("#");
            builder.append(providerCode);
            builder.append("#");
            detail = builder.toString();
        } else if (paymentType.equalsIgnoreCase("BUS")) {
            // Fixed provider code, description from billingInquireResponse and an empty detail.
            serviceProviderCode = "VEXERE";
            description = billingInquireResponse;
            detail = "";
        } else if (paymentType.equalsIgnoreCase("FLYNOW")) {
            // Description becomes the Gson JSON of createOrderResponse; a serialization failure
            // keeps the description from the section above.
            if (createOrderResponse != null) {
                try {
                    description = new Gson().toJson(createOrderResponse);
                } catch (Exception e) {
                }
            }
            detail = "";
        } else if (paymentType.equalsIgnoreCase("ELECTRIC")) {
            // Description becomes the inquiry id and the bills go into the detail as a JSON array;
            // serviceProviderCode is reset whether or not an inquiry exists.
            InquirePartnerElectricResponse response = inquirePartnerElectricResponse;
            if (response != null) {
                description = response.getInquireId();
                String bills = new Gson().toJson(inquirePartnerElectricResponse.getBillDetails());
                StringBuilder builder = GeneratedOutlineSupport.newBuilder("21#");
                GeneratedOutlineSupport.appendPaymentCode(inquirePartnerElectricResponse, builder, "");
                detail = builder.append(inquirePartnerElectricResponse.getNameCustomer()).append("#").append(bills).toString();
            } else {
                detail = "";
            }
            serviceProviderCode = "";
        } else if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
            InquirePartnerElectricResponse response = inquirePartnerElectricResponse;
            if (response == null) {
                detail = "";
            } else {
                description = response.getInquireId();
                serviceProviderCode = inquirePartnerElectricResponse.getServiceProviderCode();
                String bills = new Gson().toJson(inquirePartnerElectricResponse.getBillDetails());
                // A missing or empty partner connection becomes an empty field; the BILLORDER
                // branch below uses partnerDefault in the same place and prefix 102 instead of
                // 100.
                String partner = !TextUtils.isEmpty(inquirePartnerElectricResponse.getPartnerConnection())
                        ? inquirePartnerElectricResponse.getPartnerConnection() : "";
                StringBuilder builder = GeneratedOutlineSupport.newBuilder("100#");
                GeneratedOutlineSupport.appendAll(builder, inquirePartnerElectricResponse.getPaymentCode(), "#", partner, "#");
                builder.append(inquirePartnerElectricResponse.getNameCustomer());
                builder.append("#");
                builder.append(bills);
                detail = builder.toString();
            }
        } else if (paymentType.equalsIgnoreCase("BILLORDER")) {
            InquirePartnerElectricResponse response = inquirePartnerElectricResponse;
            if (response == null) {
                detail = "";
            } else {
                description = response.getInquireId();
                serviceProviderCode = inquirePartnerElectricResponse.getServiceProviderCode();
                String bills = new Gson().toJson(inquirePartnerElectricResponse.getBillDetails());
                String partner = !TextUtils.isEmpty(inquirePartnerElectricResponse.getPartnerConnection())
                        ? inquirePartnerElectricResponse.getPartnerConnection() : partnerDefault;
                StringBuilder builder = GeneratedOutlineSupport.newBuilder("102#");
                builder.append(inquirePartnerElectricResponse.getPaymentCode());
                builder.append("#");
                builder.append(partner);
                builder.append("#");
                GeneratedOutlineSupport.appendCustomerName(inquirePartnerElectricResponse, builder, "#");
                builder.append(bills);
                detail = builder.toString();
            }
        } else if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
            // Description becomes the check response's inquiry id; the detail lists merchant id,
            // merchant name, terminal, bill number, amount and purpose, then three empty fields
            // before the raw QR text.
            CheckQrCodeHccResponse response = checkQrCodeHccResponse;
            if (response != null) {
                description = response.getInquireId();
                String amount = qrContent.getAmount();
                detail = GeneratedOutlineSupport.newBuilder("56#QR Code#").append(qrContent.getMerchantId())
                        .append("#").append(qrContent.getMerchantName()).append("#")
                        .append(qrContent.getTerminalId()).append("#")
                        .append(qrContent.getBillNumber()).append("#").append(amount)
                        .append("#").append(qrContent.getPurpose())
                        .append("####").append(qrContent.rawContent)
                        .toString();
            } else {
                detail = "";
            }
            serviceProviderCode = checkQrCodeHccResponse.getCollectionProviderCode();
        } else if (paymentType.equalsIgnoreCase("")) {
            description = billingInquireResponse;
            detail = historyDetail;
            serviceProviderCode = "";
        } else if (paymentType.equalsIgnoreCase("GREENHOUSE")) {
            description = billingInquireResponse;
            detail = historyDetail;
            serviceProviderCode = "GREENHOUSE";
        } else if (paymentType.equalsIgnoreCase("")) {
            try {
                // The description comes from the booking's inquiry id; if any object on that chain
                // is null, the catch empties only the detail and the description keeps its earlier
                // value.
                description = vietNamAirlineData.getBookingResult().getBookingRS().getInquireId();
                detail = historyDetail;
                serviceProviderCode = "";
            } catch (Exception e) {
                detail = "";
            }
        } else if (paymentType.equalsIgnoreCase("VIETLOTT")) {
            try {
                // Description is the inquiry id and transaction id joined by '#', e.g. "I1#T7"; a
                // null data object empties the detail instead.
                description = vietlottData.getInquireId() + "#" + vietlottData.getTransId();
                detail = historyDetail;
                serviceProviderCode = "VIETLOTT";
            } catch (Exception e) {
                detail = "";
            }
        } else if (paymentType.equalsIgnoreCase("DALLENOR")) {
            // Description is the bill code followed by the app suffix; the detail lists bill code,
            // merchant code, order id and amount joined by '|', e.g. B1, M2, O3 and 1000 give
            // "B1|M2|O3|1000" after the prefix.
            description = GeneratedOutlineSupport.appendToString(GeneratedOutlineSupport.newBuilder(""), dallenorData.billcode, ",Android WalletApp");
            detail = GeneratedOutlineSupport.newBuilder("53#").append(dallenorData.billcode)
                    .append("|").append(dallenorData.merchantCode)
                    .append("|").append(dallenorData.orderId)
                    .append("|").append(dallenorData.transAmount)
                    .toString();
            serviceProviderCode = providerName;
        } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
            description = inquirePartnerElectricResponse.getInquireId();
            serviceProviderCode = inquirePartnerElectricResponse.getServiceProviderCode();
            // String.split drops trailing empty strings, so "a#b#c#d#e#" gives five parts; parts 1
            // to 4 are required and throw ArrayIndexOutOfBoundsException when missing, while the
            // sixth part is optional and defaults to empty.
            String[] parts = qrContent.getAdditionalData().split("#");
            String lastPart = parts.length > 5 ? parts[5] : "";
            StringBuilder builder = GeneratedOutlineSupport.newBuilder("55#");
            builder.append(qrContent.getMerchantId());
            builder.append("#");
            builder.append(qrContent.getServiceCode());
            builder.append("#");
            builder.append(parts[1]);
            builder.append("#");
            builder.append(parts[2]);
            builder.append("#");
            builder.append(parts[3]);
            builder.append("#");
            GeneratedOutlineSupport.appendAll(builder, parts[4], "#", lastPart, "#");
            detail = builder.toString();
        } else if (paymentType.equalsIgnoreCase("VIMO")) {
            // Uses the searchTrain parsed in the description section, so the payment id matches
            // the one sent there.
            SearchTrain train = searchTrain;
            description = GeneratedOutlineSupport.concat("Thanh toan dich vu ve tau 54,VIMO,",
                    train != null ? train.getVimoSaveBookingResult().getPaymentId() : 0, ",Android WalletApp");
            detail = historyDetail;
        } else if (paymentType.equalsIgnoreCase("FINANCE_CREDIT")) {
            InquirePartnerElectricResponse response = inquirePartnerElectricResponse;
            if (response != null) {
                description = response.getInquireId();
                serviceProviderCode = inquirePartnerElectricResponse.getServiceProviderCode();
                String bills = new Gson().toJson(inquirePartnerElectricResponse.getBillDetails());
                // homeItem must be non-null here; only the inquiry is null-checked.
                String itemName = homeItem.getName();
                StringBuilder builder = GeneratedOutlineSupport.newBuilder("110#");
                GeneratedOutlineSupport.appendPaymentCode(inquirePartnerElectricResponse, builder, "#");
                GeneratedOutlineSupport.appendAll(builder, serviceProviderCode, "#", itemName, "#");
                builder.append(inquirePartnerElectricResponse.getNameCustomer());
                builder.append("#");
                builder.append(bills);
                detail = builder.toString();
            } else {
                detail = "";
            }
        } else if (paymentType.equalsIgnoreCase("")) {
            InquirePartnerElectricResponse response = inquirePartnerElectricResponse;
            if (response != null) {
                description = response.getInquireId();
                serviceProviderCode = inquirePartnerElectricResponse.getServiceProviderCode();
                new Gson();
                String months;
                // Months are joined with "; " and the separator is kept even for an empty month,
                // e.g. months M1, empty and M3 give "M1; ; M3".
                if (inquirePartnerElectricResponse.getBillDetails() != null
                        && inquirePartnerElectricResponse.getBillDetails().size() > 0) {
                    StringBuilder monthBuilder = new StringBuilder();
                    for (int i = 0; i < inquirePartnerElectricResponse.getBillDetails().size(); i++) {
                        if (!TextUtils.isEmpty(inquirePartnerElectricResponse.getBillDetails().get(i).getPeriodMonth())) {
                            monthBuilder.append(inquirePartnerElectricResponse.getBillDetails().get(i).getPeriodMonth());
                        }
                        if (i < inquirePartnerElectricResponse.getBillDetails().size() - 1) {
                            monthBuilder.append("; ");
                        }
                    }
                    months = monthBuilder.toString();
                } else {
                    months = "";
                }
                homeItem.getName();
                StringBuilder builder = new StringBuilder();
                builder.append("112#");
                GeneratedOutlineSupport.appendPaymentCode(inquirePartnerElectricResponse, builder, "");
                GeneratedOutlineSupport.appendCustomerName(inquirePartnerElectricResponse, builder, "#");
                builder.append(months);
                detail = builder.toString();
            } else {
                detail = "";
            }
        } else if (paymentType.equalsIgnoreCase("MAFC")) {
            if (inquirePartnerElectricResponse != null) {
                // The description repeats the four-field layout of the description section; the
                // detail starts with 110, the period id and a fixed label, then the name, the
                // period month and the amount.
                description = mafcBillDetail.getMoneyPay() + "#"
                        + mafcBillDetail.getPeriodMonth() + "#"
                        + mafcBillDetail.getPeriodId() + "#"
                        + inquirePartnerElectricResponse.getNameCustomer();
                new Gson();
                String periodMonth = mafcBillDetail.getPeriodMonth();
                StringBuilder builder = GeneratedOutlineSupport.newBuilder("110#");
                builder.append(mafcBillDetail.getPeriodId());
                builder.append("#MAFC##");
                builder.append(inquirePartnerElectricResponse.getNameCustomer());
                builder.append("#");
                builder.append(periodMonth);
                builder.append("#");
                builder.append(mafcBillDetail.getMoneyPay());
                detail = builder.toString();
            } else {
                detail = "";
            }
        } else if (paymentType.equalsIgnoreCase("VETC")) {
            InquirePartnerElectricResponse response = inquirePartnerElectricResponse;
            if (response != null) {
                description = response.getPaymentCode();
                // Description becomes the payment code; the detail is prefix 118 with the payment
                // code, a fixed label field and the customer name.
                StringBuilder builder = GeneratedOutlineSupport.newBuilder("118#");
                GeneratedOutlineSupport.appendPaymentCode(inquirePartnerElectricResponse, builder, "#VETC##");
                builder.append(inquirePartnerElectricResponse.getNameCustomer());
                detail = builder.append("").toString();
            } else {
                detail = "";
            }
        } else if (paymentType.equalsIgnoreCase("")) {
            // Description and detail both come from jalriLorDetail, so it must be non-null here.
            description = jalriLorDetail.getPeriod_code() + ","
                    + jalriLorDetail.getProduct_type() + ","
                    + jalriLorDetail.getPhone() + "," + jalriLorDetail.getName();
            StringBuilder builder = GeneratedOutlineSupport.newBuilder("220#");
            builder.append(jalriLorDetail.getPhone());
            builder.append("");
            builder.append(jalriLorDetail.getName());
            builder.append("#");
            builder.append(jalriLorDetail.getPeriod_kind());
            builder.append("#");
            builder.append(jalriLorDetail.getPeriod_code());
            builder.append("#");
            detail = builder.append(jalriLorDetail.getPeriod()).toString();
        } else if (paymentType.equalsIgnoreCase("CYLAZO")) {
            description = billingInquireResponse;
            detail = historyDetail;
            // The provider code comes from the electric inquiry, which must therefore be present
            // for this type.
            serviceProviderCode = inquirePartnerElectricResponse.getServiceProviderCode();
        } else if (paymentType.equalsIgnoreCase("")) {
            description = billingInquireResponse;
            detail = historyDetail;
            serviceProviderCode = "";
        } else if (paymentType.equalsIgnoreCase("")
                || paymentType.equalsIgnoreCase("VNSHOP")
                || paymentType.equalsIgnoreCase("")) {
            description = billingInquireResponse;
            detail = historyDetail;
            serviceProviderCode = inquirePartnerElectricResponse.getServiceProviderCode();
        } else if (paymentType.equalsIgnoreCase("")) {
            PviTransactionDetail transactionDetail = new PviTransactionDetail();
            List<PviPersonDetail> attachedPeople = new ArrayList<>();
            int program = getIntent().getIntExtra("", 1);
            String moneyValue = getIntent().getStringExtra("moneyValue");
            long timeStart = getIntent().getLongExtra("timeStart", 0L);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timeStart);
            // Calendar.MONTH is zero-based, so one is added before formatting.
            int monthIndex = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int year = calendar.get(Calendar.YEAR);
            StringBuilder startBuilder = new StringBuilder();
            int month = monthIndex + 1;
            // The start date is day, month and year with two-digit day and month, e.g. day 5,
            // month 9 and year Y give "0509" followed by Y.
            if (day < 10) {
                startBuilder.append("0");
            }
            startBuilder.append(day);
            if (month < 10) {
                startBuilder.append("0");
            }
            startBuilder.append(month);
            startBuilder.append(year);
            StringBuilder endBuilder = new StringBuilder();
            if (day < 10) {
                endBuilder.append("0");
            }
            endBuilder.append(day);
            // The end date keeps the day and moves the month on by six, rolling the year: month 9
            // becomes 15, then 3 of year Y+1, giving "0503" followed by Y+1. The day is not
            // adjusted, so day 31 stays 31 whatever the end month.
            month += 6;
            if (month > 12) {
                month -= 12;
                year++;
                if (month < 10) {
                    endBuilder.append("0");
                }
            } else if (month < 10) {
                endBuilder.append("0");
            }
            endBuilder.append(month);
            endBuilder.append(year);
            // The list must be non-null with at least one entry, because the owner is read from
            // index 0 below without a check.
            ArrayList personInfors = (ArrayList) getIntent().getSerializableExtra("personInfor");
            if (personInfors.size() > 0) {
                int start;
                // With program 1 the owner at index 0 is left out of the attached people; any
                // other program lists everyone, including the owner.
                if (program == 1) {
                    start = 1;
                } else {
                    start = 0;
                }
                for (int i = start; i < personInfors.size(); i++) {
                    PviPersonDetail personDetail = new PviPersonDetail();
                    PersonInfo info = (PersonInfo) personInfors.get(i);
                    personDetail.fullName = info.name;
                    personDetail.sex = String.valueOf(info.gender);
                    personDetail.birthDay = info.birthday.replace("/", "");
                    personDetail.passport = info.idNumber;
                    personDetail.email = info.email;
                    personDetail.phone = info.phone;
                    personDetail.address = info.address;
                    attachedPeople.add(personDetail);
                }
            }
            PersonInfo owner = (PersonInfo) personInfors.get(0);
            transactionDetail.START_TIME = startBuilder.toString();
            transactionDetail.END_TIME = endBuilder.toString();
            transactionDetail.VALUE_MONEY = moneyValue;
            transactionDetail.FULL_NAME = owner.name;
            transactionDetail.EMAIL = owner.email;
            transactionDetail.PHONE = owner.phone;
            transactionDetail.SEX = GeneratedOutlineSupport.appendToString(new StringBuilder(), owner.gender, "");
            transactionDetail.BIRTH_DAY = owner.birthday.replace("/", "");
            transactionDetail.PASSPORT = owner.idNumber;
            transactionDetail.FEE_VALUE = GeneratedOutlineSupport.appendToString(new StringBuilder(), sumAmount, "");
            transactionDetail.ADDRESS = owner.address;
            transactionDetail.ATTACH_PEOPLE = attachedPeople;
            transactionDetail.PROGRAM = program == 1 ? "" : "";
            // Counts every entry after the first, whatever the program value.
            int attachedCount = personInfors.size() - 1;
            new Gson().toJson(transactionDetail);
            PviTransactionDetail ownerDetail = new PviTransactionDetail();
            ownerDetail.START_TIME = startBuilder.toString();
            ownerDetail.END_TIME = endBuilder.toString();
            ownerDetail.VALUE_MONEY = moneyValue;
            ownerDetail.FULL_NAME = owner.name;
            ownerDetail.EMAIL = owner.email;
            ownerDetail.PHONE = owner.phone;
            ownerDetail.SEX = GeneratedOutlineSupport.appendToString(new StringBuilder(), owner.gender, "");
            ownerDetail.BIRTH_DAY = owner.birthday.replace("/", "");
            ownerDetail.PASSPORT = owner.idNumber;
            ownerDetail.FEE_VALUE = GeneratedOutlineSupport.appendToString(new StringBuilder(), sumAmount, "");
            ownerDetail.ADDRESS = owner.address;
            // The detail embeds this owner-only JSON, which lacks the attached people and program
            // fields set on transactionDetail.
            String ownerJson = new Gson().toJson(ownerDetail);
            detail = GeneratedOutlineSupport.newBuilder("", program, "#").append(receivePhone).append("#")
                    .append(supplierValue).append("#").append(sumAmount)
                    .append("#").append(moneyValue)
                    .append("#").append(attachedCount).append("#")
                    .append(ownerJson).toString();
        } else {
            detail = "";
        }

        String accessToken;
        try {
            // GlobalData.loggedIn is made to mirror the session; a missing token or any exception
            // gives an empty access token.
            if (SessionManager2.getInstance(this).isLoggedIn()) {
                GlobalData.loggedIn = true;
            } else {
                GlobalData.loggedIn = false;
            }
            if (SessionManager2.getInstance(this).getAccessToken() != null) {
                accessToken = SessionManager2.getInstance(this).getAccessToken();
            } else {
                accessToken = "";
            }
        } catch (Exception e) {
            accessToken = "";
        }
        // A logged-in user id must be numeric, because Integer.parseInt throws otherwise; a
        // logged-out session sends "0" and 0.
        if (session.isLoggedIn()) {
            walletAccount = session.getPhone();
            userId = Integer.parseInt(session.getUserId());
        } else {
            walletAccount = "0";
            userId = 0;
        }
        // userId and sumAmount go in as decimal strings; the last argument is 5 for a mobile-money
        // selection and 1 for anything else.
        createTransactionRequest = new CreateTransactionRequest(GeneratedOutlineSupport.appendToString(new StringBuilder(), userId, ""), "", description,
                GeneratedOutlineSupport.appendToString(new StringBuilder(), sumAmount, ""), walletAccount, bankCode, serviceType, serviceProviderCode, "3", detail, accessToken, "",
                WalletUtils.getDeviceInfo(), paymentSelected.equalsIgnoreCase("MOBILEMONEY") ? 5 : 1);
        // Runs asynchronously; CreateTransactionTask shows the loading dialog and handles the
        // response on the main thread.
        new CreateTransactionTask(createTransactionRequest).execute(new String[0]);
    }

    /**
     * Chooses one of the account-setup dialog variants from the session. KYC is needed when there
     * is no wallet id and nothing is pending, unless the KYC status is 1. Example: no wallet id,
     * nothing pending, status 0 and no linked wallet give arguments 1 and 0; status 2 gives 0 as
     * the first argument; a user needing no KYC gets 2 and 0 only with no linked wallet, and
     * otherwise sees no dialog.
     */
    public void showActivationDialog() {
        SelectionNextClickListener callback = new SelectionNextClickListener();

        SessionManager2 store = SessionManager2.getInstance(this);
        boolean needsKyc = false;
        if (store.getWalletId() <= 0L && !store.isKycPending()) {
            needsKyc = true;
        }

        if (needsKyc && store.getKycStatus() == 1) needsKyc = false;

        boolean hasNoWallet = false;
        if (store.getLinkedWalletCount() <= 0) {
            hasNoWallet = true;
        }

        if (needsKyc) {
            if (SessionManager2.getInstance(this).getKycStatus() == 0) {
                if (hasNoWallet) {
                    JsonUtils.showAccountSetupDialog(this, 1, 0, callback);
                } else {
                    JsonUtils.showAccountSetupDialog(this, 1, 1, callback);
                }
            } else {
                if (hasNoWallet) {
                    JsonUtils.showAccountSetupDialog(this, 0, 0, callback);
                } else {
                    JsonUtils.showAccountSetupDialog(this, 0, 1, callback);
                }
            }
        } else {
            if (hasNoWallet) {
                JsonUtils.showAccountSetupDialog(this, 2, 0, callback);
            }
        }
    }

    /**
     * Overrides a BaseActivity hook; the type argument is ignored, and both the session fields and
     * every panel are rebuilt.
     */
    @Override
    public void restartRefreshTimer(int type) {
        loadAccountInfo();
        setupPaymentMethods();
    }

    /**
     * Copies the extras of the current Intent into the fields and derives sumAmount. It is called
     * from onCreate and onNewIntent, so a new Intent replaces the common fields, with null where
     * an extra is missing, while fields read only by an unmatched type branch keep their older
     * values.
     */
    public void readIntentData() {
        // The whole copy is one try block: the first exception stops the remaining reads and is
        // only logged, leaving the later fields at their earlier values.
        try {
            // A missing extra leaves paymentType null; the equals call below then throws and the
            // rest of the copy is skipped.
            paymentType = getIntent().getStringExtra("paymentType");
            receivePhone = getIntent().getStringExtra("receivePhone");
            supplierValue = getIntent().getStringExtra("supplierValue");
            supplierName = getIntent().getStringExtra("supplierName");
            transactionDetailXHH = getIntent().getStringExtra("transactionDetailXHH");
            inquireResponse = (InquireResponse) getIntent().getSerializableExtra("inquireResponse");
            provinceName = getIntent().getStringExtra("provinceName");
            serviceType = getIntent().getStringExtra("serviceType");
            provinceId = getIntent().getStringExtra("provinceId");
            serviceName = getIntent().getStringExtra("serviceName");
            myTvNetIntent = (MyTvNetIntent) getIntent().getSerializableExtra("");
            inquirePartnerResponse = (InquirePartnerResponse) getIntent().getSerializableExtra("inquirePartnerResponse");
            inquirePartnerWaterResponse = (InquirePartnerElectricResponse) getIntent().getSerializableExtra("inquirePartnerWaterResponse");
            inquirePartnerElectricResponse = (InquirePartnerElectricResponse) getIntent().getSerializableExtra("inquirePartnerElectricResponse");
            createOrderRequest = (CreateOrderRequest) getIntent().getSerializableExtra("createOrderRequest");
            bookingBusSuccess = (BookingBusSuccess) getIntent().getSerializableExtra("bookingBusSuccess");

            // This cast is wrapped separately, so an extra of another class under this key does
            // not abort the rest of the copy.
            try {
                checkQrCodeHccResponse = (CheckQrCodeHccResponse) getIntent().getSerializableExtra("checkQrCodeResponse");
            } catch (Exception e) {
            }
            inquireCommonResponse = (InquireCommonResponse) getIntent().getSerializableExtra("inquireCommonResponse");
            historyDetail = getIntent().getStringExtra("historyDetail");
            customerId = getIntent().getStringExtra("customerId");

            // These first checks use case-sensitive equals while the later ones ignore case, so a
            // type spelled in lower case, such as "water", matches none of the first branches.
            if (paymentType.equals("FLYNOW")) {
                departTime = getIntent().getStringExtra("departTime");
                returnTime = getIntent().getStringExtra("returnTime");
                outboundObject = (OutboundObject) getIntent().getSerializableExtra("outboundObject");
                inboundObject = (InboundObject) getIntent().getSerializableExtra("inboundObject");
                searchFlyRequest = (SearchFlyRequest) getIntent().getSerializableExtra("searchFlyRequest");
                createOrderResponse = (CreateOrderResponse) getIntent().getSerializableExtra("createOrderResponse");
                paidByCookingCode = getIntent().getBooleanExtra("paidByCookingCode", false);
            } else if (paymentType.equals("WATER")) {
                waterCompany = (WaterCompany) getIntent().getSerializableExtra("waterCompany");
                customerId = getIntent().getStringExtra("customerId");
            } else if (paymentType.equals("BUS")) {
                busTransactionDetail = (BusTransactionDetail) getIntent().getSerializableExtra("busTransactionDetail");
                billingInquireResponse = getIntent().getStringExtra("billingInquireResponse");
                historyDetail = getIntent().getStringExtra("historyDetail");
                bookingBusSuccess = (BookingBusSuccess) getIntent().getSerializableExtra("bookingBusSuccess");
            } else if (paymentType.equals("ELECTRIC")) {
                customerId = getIntent().getStringExtra("customerId");
            } else if (paymentType.equals("ELECTRIC_V2")) {
                customerId = getIntent().getStringExtra("customerId");
            } else if (paymentType.equalsIgnoreCase("BILLORDER")) {
                customerId = getIntent().getStringExtra("customerId");
            } else if (paymentType.equals("QRCODE_TYPE1")) {
                qrContent = (QrContent2) getIntent().getSerializableExtra("qrContent");
                customerId = getIntent().getStringExtra("customerId");
                checkQrCodeHccResponse = (CheckQrCodeHccResponse) getIntent().getSerializableExtra("checkQrCodeResponse");
                checkQrRequest = (CheckQrCodeRequest) getIntent().getSerializableExtra("checkQrRequest");
            } else if (paymentType.equalsIgnoreCase("")) {
                historyDetail = getIntent().getStringExtra("historyDetail");
                student = (Student) getIntent().getSerializableExtra("student");
            } else if (paymentType.equalsIgnoreCase("GREENHOUSE")) {
                historyDetail = getIntent().getStringExtra("historyDetail");
                greenHouseStudent = (GreenHouseStudent) getIntent().getSerializableExtra("greenHouseStudent");
            } else if (paymentType.equalsIgnoreCase("")) {
                historyDetail = getIntent().getStringExtra("historyDetail");
                vietNamAirlineData = (VietNamAirlineData) getIntent().getSerializableExtra("vietNamAirlineData");
            } else if (paymentType.equalsIgnoreCase("VIETLOTT")) {
                historyDetail = getIntent().getStringExtra("historyDetail");
                vietlottData = (VietlottDataPayment) getIntent().getSerializableExtra("vietlottDataPayment");
            } else if (paymentType.equalsIgnoreCase("VIMO")) {
                String trainData = getIntent().getStringExtra("dataSeachTrain");
                dataSearchTrain = trainData;
                if (trainData != null && !trainData.equalsIgnoreCase("")) {
                    SearchTrain train = new Gson().fromJson(dataSearchTrain, SearchTrain.class);
                    // Builds the detail from 54, the booking code, mobile, email and the outbound
                    // departure, arrival and minutes joined by '|', each field followed by '#'.
                    historyDetail = "54#"
                            + train.getBookingCode() + "#"
                            + train.getVimoBookingPersion().getMobile() + "#"
                            + train.getVimoBookingPersion().getEmail() + "#"
                            + train.getGoWay().getVimoTrain().getGioDi() + "|"
                            + train.getGoWay().getVimoTrain().getGioDen() + "|"
                            + train.getGoWay().getVimoTrain().getMovingTimeinMinute() + "#";

                    // A return leg adds its times with a trailing '#'; without one, a bare '#'
                    // keeps the field count the same.
                    if (train.getBackWay() != null && train.getBackWay().getVimoTrain() != null) {
                        historyDetail = historyDetail + train.getBackWay().getVimoTrain().getGioDi() + "|"
                                + train.getBackWay().getVimoTrain().getGioDen() + "|"
                                + train.getBackWay().getVimoTrain().getMovingTimeinMinute() + "#";
                    } else {
                        historyDetail = historyDetail + "#";
                    }

                    // Outbound ticket ids are joined by '|' and a '#' separates them from the
                    // return ticket ids; e.g. a one-way trip with tickets t1 and t2 ends with
                    // "##t1|t2#".
                    if (train.getGoWay().getSeatArrayList() != null && train.getGoWay().getSeatArrayList().size() > 0) {
                        String seatTickets = "";
                        for (int i = 0; i < train.getGoWay().getSeatArrayList().size(); i++) {
                            if (i == 0) {
                                seatTickets = seatTickets + train.getGoWay().getSeatArrayList().get(i).getTicketId();
                            } else {
                                seatTickets = seatTickets + "|" + train.getGoWay().getSeatArrayList().get(i).getTicketId();
                            }
                        }
                        historyDetail = historyDetail + seatTickets;
                    }
                    historyDetail = historyDetail + "#";
                    if (train.getBackWay() != null && train.getBackWay().getSeatArrayList() != null && train.getBackWay().getSeatArrayList().size() > 0) {
                        String seatTickets = "";
                        for (int i = 0; i < train.getBackWay().getSeatArrayList().size(); i++) {
                            if (i == 0) {
                                seatTickets = seatTickets + train.getBackWay().getSeatArrayList().get(i).getTicketId();
                            } else {
                                seatTickets = seatTickets + "|" + train.getBackWay().getSeatArrayList().get(i).getTicketId();
                            }
                        }
                        historyDetail = historyDetail + seatTickets;
                    }

                    // The pattern matches a single quote, so every apostrophe is removed from the
                    // finished string.
                    historyDetail = historyDetail.replaceAll("\\'", "");
                }
            } else if (paymentType.equalsIgnoreCase("DALLENOR")) {
                dallenorData = (DallenorData) getIntent().getSerializableExtra("dallenor");
            } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                qrContent = (QrContent2) getIntent().getSerializableExtra("qrContent");
            } else if (paymentType.equalsIgnoreCase("FINANCE_CREDIT")) {
                homeItem = (HomeItem) getIntent().getSerializableExtra("homeItem");
            } else if (paymentType.equalsIgnoreCase("")) {
                homeItem = (HomeItem) getIntent().getSerializableExtra("homeItem");
            } else if (paymentType.equalsIgnoreCase("MAFC")) {
                homeItem = (HomeItem) getIntent().getSerializableExtra("homeItem");
                mafcBillDetail = (BillDetail) getIntent().getSerializableExtra("billDetailMafc");
            } else if (paymentType.equalsIgnoreCase("")) {
                jalriLorDetail = (GetJalriLorConfigDataDetail) getIntent().getSerializableExtra("buyJalriLor");
            } else if (paymentType.equalsIgnoreCase("CYLAZO")) {
                historyDetail = getIntent().getStringExtra("historyDetail");
                cylaZoStudent = (CylaZoStudent) getIntent().getSerializableExtra("studentVina");
            } else if (paymentType.equalsIgnoreCase("")) {
                historyDetail = getIntent().getStringExtra("historyDetail");
                vbiData = (VbiData) getIntent().getSerializableExtra("");
            } else if (paymentType.equalsIgnoreCase("")) {
                historyDetail = getIntent().getStringExtra("historyDetail");
            } else if (paymentType.equalsIgnoreCase("VNSHOP")) {
                historyDetail = getIntent().getStringExtra("historyDetail");
            } else if (paymentType.equalsIgnoreCase("")) {
                historyDetail = getIntent().getStringExtra("historyDetail");
                waterCompany = (WaterCompany) getIntent().getSerializableExtra("waterCompany");
            }
            if (paymentType.equalsIgnoreCase("FILM123")) {
                createOrderFilmInput = (CreateOrderFilmInput) getIntent().getSerializableExtra("createOrderFilmInput");
            }

            if (paymentType.equalsIgnoreCase("QRCODE")) {
                qrContent = (QrContent2) getIntent().getSerializableExtra("qrContent");
                checkQrRequest = (CheckQrCodeRequest) getIntent().getSerializableExtra("checkQrRequest");
                checkQrCodeResponse = (CheckQrCodeHccResponse) getIntent().getSerializableExtra("checkQrCodeResponse");
            }
            // Overwritten only when present, so an earlier voucher code survives an Intent without
            // one.
            if (getIntent().getStringExtra("voucherCode") != null) {
                voucherCode = getIntent().getStringExtra("voucherCode");
            }
            // Likewise kept from an earlier Intent when this extra is absent.
            if (getIntent().getSerializableExtra("urlRedirectResponse") != null) {
                urlRedirectResponse = (VnTripGetUrlRedirectResponse) getIntent().getSerializableExtra("urlRedirectResponse");
            }

            // Read last for every type, so these three replace whatever the branches above
            // assigned, with null when the extra is absent.
            billingInquireResponse = getIntent().getStringExtra("billingInquireResponse");
            historyDetail = getIntent().getStringExtra("historyDetail");
            lstMonth = getIntent().getStringExtra("lstMonth");
        } catch (Exception e) {
            Log.e("", e.getMessage() + "");
        }

        // An inquiry's bill amount wins over the "sumAmount" extra; Long.parseLong throws on a
        // non-numeric amount, and this part lies outside the try.
        InquireResponse response = inquireResponse;
        if (response != null) {
            if (response.getBillDetailList() != null) {
                inquireResponse.getBillDetailList().size();
            }
            sumAmount = Long.parseLong(inquireResponse.getBillAmount());
        } else {
            try {
                // getIntExtra returns the default 0 when the extra was stored as another type such
                // as long, so senders must put an int.
                sumAmount = getIntent().getIntExtra("sumAmount", 0);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Reads the account fields from the session singleton; Integer.parseInt throws when the stored
     * user id is null or not numeric. walletBalance is kept as a string and parsed again by
     * setupPaymentMethods.
     */
    public void loadAccountInfo() {
        session = SessionManager2.getInstance(this);
        accountName = session.getAccountName();
        walletAccount = session.getPhone();
        userId = Integer.parseInt(session.getUserId());
        session.getPrepaidCardNumber();
        accountNumber = session.getAccountNumber();
        walletBalance = "" + session.getWalletBalance();
    }

    /**
     * Only the fields are refreshed; the panels keep their current bindings until
     * restartRefreshTimer or a RESULT_OK result rebinds them.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readIntentData();
    }

    /**
     * Binds the panels in stages: session state, amount thresholds, hiding by paymentType, then
     * hiding by the cached service channel list. Later stages only hide panels, and apart from the
     * mobile-money card's active case nothing here sets a panel VISIBLE explicitly, so a rerun
     * cannot undo a hide unless a panel's own bind methods do.
     */
    public void setupPaymentMethods() {
        if (session.isLoggedIn()) {
            // The available balance must be an integer string, since Long.parseLong throws
            // otherwise.
            SpannableStringBuilder mobileMoneyBalance = JsonUtils.buildSpannable(this, "",
                    moneyFormat.format(Long.parseLong(SessionManager2.getInstance(this).getAvailableBalanceMM())) + "");
            if (session.hasMM()) {
                // Status 1 makes the card selectable, status 9 hides it, and any other status
                // shows it locked.
                if (session.getStatusMM() == 1) {
                    mobileMoneyCard.bind("Mobile Money", mobileMoneyBalance, R.drawable.ic_wallet_prepaid, "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectPaymentMethod("MOBILEMONEY");
                        }
                    });
                    mobileMoneyCard.setVisibility(View.VISIBLE);
                } else if (session.getStatusMM() == 9) {
                    mobileMoneyCard.setVisibility(View.GONE);
                } else {
                    mobileMoneyCard.showLock();
                }
            } else if (GlobalData.mobileMoneyChecked) {
                setupMobileMoney();
            }

            // The wallet is usable only with a wallet id, status 1 and a non-empty account name
            // and id number; otherwise the card offers the activation dialog.
            if (session.getWalletId() > 0L && session.getWalletStatus() == 1 && session.getAccountName() != null && session.getIdNumber() != null
                    && !session.getAccountName().isEmpty() && !session.getIdNumber().isEmpty()) {
                SpannableStringBuilder balance = JsonUtils.buildSpannable(this, "", moneyFormat.format(Long.parseLong(walletBalance)) + "");
                walletCard.bind("", balance, R.drawable.ic_wallet_my_wallet, "",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selectPaymentMethod("WALLET");
                            }
                        });
            } else {
                walletCard.bindError("",
                        "N\u1ea1p ti\u1ec1n, Chuy\u1ec3n ti\u1ec1n, Thanh to\u00e1n v\u00e0\nnhi\u1ec1u tr\u1ea3i nghi\u1ec7m tuy\u1ec7t v\u1eddi kh\u00e1c.",
                        R.drawable.ic_wallet_my_wallet,
                        "K\u00edch ho\u1ea1t t\u00e0i kho\u1ea3n \u0111\u1ec3 ti\u1ebfp t\u1ee5c thanh to\u00e1n",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showActivationDialog();
                            }
                        });
            }
            // Loads the linked banks on every call while logged in; the result later binds the
            // connected-bank panel and may start the mobile-money check.
            new LoadWalletBanksTask("").execute(new String[0]);
        } else {
            mobileMoneyCard.setVisibility(View.GONE);
            walletCard.bind("",
                    "N\u1ea1p ti\u1ec1n, Chuy\u1ec3n ti\u1ec1n, Thanh to\u00e1n v\u00e0\nnhi\u1ec1u tr\u1ea3i nghi\u1ec7m tuy\u1ec7t v\u1eddi kh\u00e1c.",
                    R.drawable.ic_wallet_my_wallet, "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Requests login through BaseActivity; the panels are rebuilt when
                            // onActivityResult receives RESULT_OK.
                            requestLoginKeepSession(1, false, true);
                        }
                    });

            bankConnectedPanel.setBankNotConnectedDisable("30.000");
            bankConnectedPanel.showLoginRequired();
        }

        // Below 30000 both local bank and card are disabled; from 30000 to 99999 only local bank
        // is enabled; from 100000 both are. E.g. 50000 enables the local bank list but leaves the
        // card disabled.
        if (sumAmount < 30000L) {
            localBankPanel.setLocalBankDisable("30.000");
            visaPanel.setDisable("");
        } else {
            localBankPanel.showEnabled("", "BIDV, Vietcombank, MB, Sacombank v\u00e0 34 ng\u00e2n h\u00e0ng kh\u00e1c.", R.drawable.ic_profile_bank, "",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectPaymentMethod("");
                        }
                    });
            if (sumAmount >= 100000L) {
                visaPanel.setEnable(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // AsyncTask.get() blocks the main thread until the token request finishes.
                        // onPostExecute, which refreshes AppConstants.paymentTokenResponse, is
                        // posted to the main thread and runs only after this handler returns, so a
                        // dialog opened directly below reads the token cached before this click.
                        paymentTokenTask = new GetPaymentTokenTask();
                        GetPaymentTokenResponse getPaymentTokenResponse = null;
                        try {
                            getPaymentTokenResponse = paymentTokenTask.execute(new String[0]).get();
                        } catch (Exception e) {
                        }
                        // A failed token call or an interrupted wait leaves the response null, and
                        // the click then does nothing.
                        if (getPaymentTokenResponse != null) {
                            List<Bank> banks = tokenBanks;
                            if (banks != null && banks.size() > 0) {
                                showVisaCardDialog(tokenBanks);
                            } else {
                                // With no cached banks the bank configuration is requested; the
                                // error and failure callbacks are empty, so the user sees nothing
                                // when the request fails.
                                JsonUtils.sendRequest(new ConfigBankRequestNew("BANK_CONFIG", "1.0.5", ""),
                                        ActivityPaymentMethodSelection.this, new ConfigBankCallback() {
                                            @Override
                                            public void onSuccess(ConfigBankResponseNew response) {
                                                try {
                                                    if (response != null && response.getData() != null) {
                                                        List<BankData> bankDataList = new ArrayList<>();
                                                        BankDataResponse bankDataResponse = new Gson().fromJson(response.getData(), BankDataResponse.class);
                                                        if (bankDataResponse != null && bankDataResponse.getBANK_LIST() != null) {
                                                            for (BankData data : bankDataResponse.getBANK_LIST()) {
                                                                // Keeps only entries whose code is one of the listed
                                                                // card-scheme codes; other banks never reach the
                                                                // dialog.
                                                                if (data.getBANK_CODE().equalsIgnoreCase("")
                                                                        || data.getBANK_CODE().equalsIgnoreCase("VISA")
                                                                        || data.getBANK_CODE().equalsIgnoreCase("MASTERCARD")
                                                                        || data.getBANK_CODE().equalsIgnoreCase("AMEX")) {
                                                                    bankDataList.add(data);
                                                                }
                                                            }
                                                        }

                                                        List<Bank> bankList = new ArrayList<>();
                                                        if (bankDataList.size() > 0) {
                                                            for (BankData data : bankDataList) {
                                                                bankList.add(new Bank(data.getBANK_CODE(), data.getBANK_NAME(), data.getBANK_LOGO()));
                                                            }
                                                        }

                                                        // The list is cached only when non-empty, so an
                                                        // empty configuration is requested again on the next
                                                        // click.
                                                        if (bankList.size() > 0) {
                                                            tokenBanks = bankList;
                                                            showVisaCardDialog(bankList);
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                }
                                            }

                                            @Override
                                            public void onErrorCode(String message) {
                                            }

                                            @Override
                                            public void onFailure(ConfigBankResponseNew response) {
                                            }
                                        });
                            }
                        }
                    }
                });
            } else {
                visaPanel.setDisable("");
            }
        }

        // These hides use case-sensitive equals, unlike the selection logic, and never touch the
        // wallet or mobile-money cards.
        if (paymentType.equals("QRCODE") || paymentType.equals("QRCODE_TYPE1") || paymentType.equals("MYDATA") || paymentType.equals("")) {
            bankConnectedPanel.setVisibility(View.GONE);
            localBankPanel.setVisibility(View.GONE);
            visaPanel.setVisibility(View.GONE);
        } else if (paymentType.equals("GREENHOUSE")) {
            visaPanel.setVisibility(View.GONE);
        } else if (paymentType.equals("FINANCE_CREDIT") || paymentType.equals("VIETLOTT") || paymentType.equalsIgnoreCase("") || paymentType.equals("")) {
            bankConnectedPanel.setVisibility(View.GONE);
            localBankPanel.setVisibility(View.GONE);
            visaPanel.setVisibility(View.GONE);
        } else if (paymentType.equals("VNSHOP")) {
            bankConnectedPanel.setVisibility(View.GONE);
            visaPanel.setVisibility(View.GONE);
        } else if (paymentType.equals("")) {
            visaPanel.setVisibility(View.GONE);
        } else if (paymentType.equals("")) {
            bankConnectedPanel.setVisibility(View.GONE);
            localBankPanel.setVisibility(View.GONE);
            visaPanel.setVisibility(View.GONE);
        }

        // The connected-bank panel is hidden on every call; LoadWalletBanksTask, started above
        // when logged in and finishing later, is what binds it again.
        if (bankConnectedPanel != null) {
            bankConnectedPanel.setVisibility(View.GONE);
        }
        SharedPreferences sharedPreferences = getSharedPreferences("SDK_VnptWallet", MODE_PRIVATE);
        sharedPreferences.edit();
        // The cached service configuration lists the allowed channels per service; the first
        // service in a group whose code equals GlobalData.serviceCode hides every panel whose
        // channel digit is missing.
        if (sharedPreferences.getString("configService", null) != null && !sharedPreferences.getString("configService", null).equalsIgnoreCase("")) {
            try {
                // A malformed configuration lands in the catch below and hides nothing.
                ConfigServiceResponse response = new Gson().fromJson(sharedPreferences.getString("configService", null), ConfigServiceResponse.class);
                for (ServiceGroup serviceGroup : response.getListServiceGroup()) {
                    if (serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0) {
                        for (ServiceConfig config : serviceGroup.getListService()) {
                            if (!TextUtils.isEmpty(GlobalData.serviceCode) && config.getServiceCode().equalsIgnoreCase(GlobalData.serviceCode)) {
                                // Channel digits: 5 mobile money, 3 card, 2 local bank, 1 wallet.
                                // The checks are substring tests, e.g. "1,3" hides mobile money
                                // and local bank, and a value such as "10" would also count as
                                // containing 1.
                                String listChannel = config.getListChannel();

                                if (!listChannel.contains("5")) {
                                    mobileMoneyCard.setVisibility(View.GONE);
                                }
                                if (!listChannel.contains("3")) {
                                    visaPanel.setVisibility(View.GONE);
                                }
                                if (!listChannel.contains("2")) {
                                    localBankPanel.setVisibility(View.GONE);
                                }
                                if (!listChannel.contains("1")) {
                                    walletCard.setVisibility(View.GONE);
                                }

                                // Leaves only the inner loop; later groups are still scanned, and
                                // a second matching service there can hide more panels.
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
        if ("".equalsIgnoreCase(paymentType)) {
            visaPanel.setVisibility(View.GONE);
            localBankPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the mobile-money card for a user without mobile money, using the cached check result;
     * with no cached result the card is hidden.
     */
    public final void setupMobileMoney() {
        CheckMMCCBSResponse checkMMCCBSResponse = AppConstants.mmCcbsResponse;
        if (checkMMCCBSResponse == null) {
            mobileMoneyCard.setVisibility(View.GONE);
        } else {
            boolean enable = false;
            // Registered and update-allowed flags both equal to 1 lead to the update path;
            // anything else, including missing data, leads to registration.
            if (checkMMCCBSResponse.getData() != null
                    && AppConstants.mmCcbsResponse.getData().getIsRegistered() == 1L
                    && AppConstants.mmCcbsResponse.getData().getAllowUpdate() == 1L) {
                enable = true;
            }

            if (enable) {
                mobileMoneyCard.bind("Mobile Money",
                        "N\u1ea1p ti\u1ec1n, Chuy\u1ec3n ti\u1ec1n, Thanh to\u00e1n v\u00e0 nhi\u1ec1u tr\u1ea3i nghi\u1ec7m tuy\u1ec7t v\u1eddi kh\u00e1c.",
                        R.drawable.ic_mm_disable_new, "", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The helper decides whether the update is due; when it is not, a
                                // waiting dialog is shown instead.
                                if (app.common.log.WalletUtils.isUpdateDue(ActivityPaymentMethodSelection.this, AppConstants.mmCcbsResponse)) {
                                    Intent intent = new Intent(ActivityPaymentMethodSelection.this, ActivityUpdateMMInfor.class);
                                    startActivity(intent);
                                } else {
                                    BaseDialog<OneButtonDialog> dialogBase = new OneButtonDialog(ActivityPaymentMethodSelection.this);
                                    dialogBase.setDialogTitle("");
                                    OneButtonDialog dialog = (OneButtonDialog) dialogBase;
                                    TextView messageView = dialog.messageView;
                                    if (messageView != null) {
                                        messageView.setText("Qu\u00e1 tr\u00ecnh \u0111\u0103ng k\u00fd Mobile Money c\u1ee7a b\u1ea1n \u0111ang trong qu\u00e1 tr\u00ecnh \u0111\u1ee3i 6h \u0111\u1ec3 x\u00e1c nh\u1eadn c\u1eadp nh\u1eadt th\u00f4ng tin thu\u00ea bao.");
                                    }
                                    dialog.okButton.setText(StringUtils.format(""));
                                    SelectionSectionFirstClickListener listener = new SelectionSectionFirstClickListener();
                                    dialog.okButton.setOnClickListener(new OneButtonDialog.DismissClickListener(dialog, listener));
                                    dialog.showDialog();
                                }
                            }
                        });
            } else {
                mobileMoneyCard.bind("Mobile Money",
                        "N\u1ea1p ti\u1ec1n, Chuy\u1ec3n ti\u1ec1n, Thanh to\u00e1n v\u00e0 nhi\u1ec1u tr\u1ea3i nghi\u1ec7m tuy\u1ec7t v\u1eddi kh\u00e1c.",
                        R.drawable.ic_mm_disable_new, "", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // KYC status 0 shows a verification-pending dialog; any other
                                // status opens online registration.
                                if (session.getKycStatus() == 0) {
                                    BaseDialog<OneButtonDialog> dialogBase = new OneButtonDialog(ActivityPaymentMethodSelection.this);
                                    dialogBase.setDialogTitle("Th\u00f4ng tin \u0111ang \u0111\u01b0\u1ee3c x\u00e1c th\u1ef1c");
                                    OneButtonDialog dialog = (OneButtonDialog) dialogBase;
                                    TextView messageView = dialog.messageView;
                                    if (messageView != null) {
                                        messageView.setText("H\u1ed3 s\u01a1 \u0111\u1ecbnh danh c\u1ee7a b\u1ea1n \u0111\u00e3 \u0111\u01b0\u1ee3c g\u1eedi th\u00e0nh c\u00f4ng. B\u1ea1n vui l\u00f2ng \u0111\u0103ng k\u00fd l\u1ea1i Mobile Money sau khi nh\u1eadn \u0111\u01b0\u1ee3c ph\u1ea3n h\u1ed3i v\u1ec1 th\u00f4ng tin \u0111\u01b0\u1ee3c x\u00e1c th\u1ef1c.");
                                    }
                                    dialog.okButton.setText(StringUtils.format(""));
                                    SelectionSectionSecondClickListener listener = new SelectionSectionSecondClickListener();
                                    dialog.okButton.setOnClickListener(new OneButtonDialog.DismissClickListener(dialog, listener));
                                    dialog.showDialog();
                                } else {
                                    Intent intent = new Intent(ActivityPaymentMethodSelection.this, ActivityRegisterMMOnline.class);
                                    startActivity(intent);
                                }
                            }
                        });
            }
        }
    }

    /**
     * Any request code with RESULT_OK reloads the session fields and rebinds the panels, for
     * example after the login started with code 100.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            loadAccountInfo();
            setupPaymentMethods();
        }
    }

    /**
     * Checks mobile-money registration behind a loading dialog and always ends by calling
     * setupMobileMoney, whatever the result.
     */
    public class CheckMobileMoneyTask extends AsyncTask<String, Void, String> {
        public LoadingDialog loadingDialog;
        public String accountNumber;

        public CheckMobileMoneyTask(String accountNumber) {
            this.accountNumber = accountNumber;
        }

        @Override
        public String doInBackground(String... params) {
            return "result";
        }

        /**
         * Dismisses the dialog shown in onPreExecute so it does not outlive a cancelled task.
         */
        @Override
        public void onCancelled() {
            loadingDialog.dismissLoading();
        }

        @Override
        public void onPreExecute() {
            loadingDialog = new LoadingDialog(ActivityPaymentMethodSelection.this);
            loadingDialog.showLoading();
        }

        @Override
        public void onPostExecute(String result) {
            loadingDialog.dismissLoading();
            // A non-empty result marks the check done, so LoadWalletBanksTask will not start it
            // again.
            if (!TextUtils.isEmpty(result)) {
                GlobalData.mobileMoneyChecked = true;
                try {
                    Object parsed = new Gson().fromJson(result, (Type) CheckMMCCBSResponse.class);
                    CheckMMCCBSResponse checkMMCCBSResponse = CheckMMCCBSResponse.class.cast(parsed);
                    // Only error codes 00 or 257 with data are cached; a parse failure or any
                    // other code leaves the previous cache in place.
                    if (checkMMCCBSResponse.getErrorCode() != null && (checkMMCCBSResponse.getErrorCode().equalsIgnoreCase("00")
                            || checkMMCCBSResponse.getErrorCode().equalsIgnoreCase("257")) && checkMMCCBSResponse.getData() != null) {
                        AppConstants.mmCcbsResponse = checkMMCCBSResponse;
                    }
                } catch (Exception e) {
                }
            }
            setupMobileMoney();
        }
    }

    /**
     * Fetches the saved payment token with the session access token. onPostExecute caches it in
     * AppConstants.paymentTokenResponse on code 00 and clears the cache for any other result, so
     * showVisaCardDialog then shows no saved card.
     */
    public class GetPaymentTokenTask extends AsyncTask<String, Void, GetPaymentTokenResponse> {

        @Override
        public GetPaymentTokenResponse doInBackground(String... params) {
            return PaymentTokenService.getPaymentToken(session.getAccessToken());
        }

        @Override
        public void onPostExecute(GetPaymentTokenResponse result) {
            if (result != null && result.getErrorCode() != null && result.getErrorCode().equalsIgnoreCase("00")) {
                try {
                    AppConstants.paymentTokenResponse = new GetPaymentTokenResponse();
                    AppConstants.paymentTokenResponse = result;
                    return;
                } catch (Exception e) {
                }
            }
            AppConstants.paymentTokenResponse = null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Sends the request built by createTransaction and turns the response into either a message on
     * the shared dialog or an ActivityPaymentDetail launch.
     */
    public class CreateTransactionTask extends AsyncTask<String, Void, CreateTransactionResponse> {
        /**
         * Created when the task is constructed and shown in onPreExecute.
         */
        public LoadingDialog loadingDialog = new LoadingDialog(ActivityPaymentMethodSelection.this);
        public CreateTransactionRequest request;

        public CreateTransactionTask(CreateTransactionRequest request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingDialog.showLoading();
        }

        @Override
        public CreateTransactionResponse doInBackground(String... params) {
            // QR type 1 payments use the merchant transaction call; every other type uses the
            // generic one.
            return paymentType.equalsIgnoreCase("QRCODE_TYPE1") ? app.wallet.api.TransactionClient.createMerchantTransactionWithToken(request, false)
                    : app.wallet.api.TransactionClient.createTransactionWithToken(request, false);
        }

        @Override
        public void onPostExecute(CreateTransactionResponse result) {
            loadingDialog.dismissLoading();
            CharSequence busyMessage = "H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i!";
            // A missing response or a missing error code shows the busy message.
            if (result == null || result.getErrorCode() == null) {
                BaseDialog<MessageDialog> dialog = messageDialog;
                dialog.setMessage("H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i!");
                dialog.showDialog();
                return;
            }
            // Non-00 codes show the message mapped in AppConstants.mainResponseMessages, or the
            // busy message when the code is not mapped.
            if (!result.getErrorCode().equalsIgnoreCase("00")) {
                BaseDialog<MessageDialog> dialog = messageDialog;
                dialog.setMessage(AppConstants.mainResponseMessages.get(result.getErrorCode()) != null
                        ? AppConstants.mainResponseMessages.get(result.getErrorCode()) : busyMessage);
                dialog.showDialog();
                return;
            }

            // Fee and discount must be integer strings, e.g. "1500"; "1500.5" throws
            // NumberFormatException here, outside the try below.
            if (!TextUtils.isEmpty(result.getFee())) {
                fee = Integer.parseInt(result.getFee());
            }
            if (!TextUtils.isEmpty(result.getDiscountAmount())) {
                discountAmount = Integer.parseInt(result.getDiscountAmount());
            }
            JsonParser parser = new JsonParser();
            try {
                // A null initResponse shows the busy message, response code 00 opens the detail
                // screen, and any other code shows the message mapped from the outer error code. A
                // null response code throws and is only logged, so no dialog appears.
                InitResponse initResponse = parser.parse(result.getData(), InitResponse.class);
                BaseDialog<MessageDialog> dialog;
                if (initResponse == null) {
                    dialog = messageDialog;
                    dialog.setMessage("H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i!");
                } else if (initResponse.getResponseCode().equalsIgnoreCase("00")) {
                    try {
                        if (paymentType.equalsIgnoreCase("TOPUP")) {
                            // Replaces supplierValue and supplierName with the carrier code and
                            // name derived from the returned provider code; a failure keeps the
                            // old values.
                            supplierValue = WalletUtils.toLegacyCarrierCode(result.getServiceProviderCode());
                            supplierName = WalletUtils.getCarrierName(supplierValue);
                        }
                    } catch (Exception e) {
                    }
                    Bundle argument = new Bundle();
                    argument.putString("bankConnectType", initResponse.getPaymentType());
                    argument.putString("serviceType", serviceType);
                    argument.putString("paymentType", paymentType);
                    // Selection and channel are fixed to the card values here, whatever was chosen
                    // before.
                    argument.putString("paymentSelected", "VISA");
                    argument.putString("receivePhone", receivePhone);
                    argument.putString("supplierValue", supplierValue);
                    argument.putString("supplierName", supplierName);
                    argument.putString("provinceId", provinceId);
                    argument.putString("provinceName", provinceName);
                    argument.putInt("sumAmount", (int) sumAmount);
                    argument.putInt("channelId", 3);
                    // Concatenation turns the order id into a string, so a null id becomes the
                    // text "null".
                    argument.putString("merchantOrderId", "" + result.getMerchantOrderId());
                    argument.putString("transactionId", result.getTransactionId());
                    argument.putString("bank", request.getBankCode());
                    argument.putSerializable("initResponse", initResponse);
                    argument.putInt("", fee);
                    argument.putInt("discountAmount", discountAmount);
                    argument.putSerializable("createTransactionResponse", result);
                    argument.putString("billingInquireResponse", billingInquireResponse);

                    // The type-specific extras mirror those of selectPaymentMethod, so the detail
                    // screen receives the same objects on both paths.
                    if (paymentType.equalsIgnoreCase("VNTRIP")) {
                        argument.putSerializable("urlRedirectResponse", urlRedirectResponse);
                    } else if (paymentType.equalsIgnoreCase("WATER")) {
                        argument.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                        argument.putSerializable("waterCompany", waterCompany);
                        argument.putSerializable("customerId", customerId);
                        argument.putSerializable("inquirePartnerWaterResponse", inquirePartnerWaterResponse);
                        argument.putString("historyDetail", historyDetail);
                        argument.putString("billingInquireResponse", billingInquireResponse);
                        argument.putString("lstMonth", lstMonth);
                    } else if (paymentType.equalsIgnoreCase("FILM123")) {
                        argument.putSerializable("createOrderFilmRequest", createOrderFilmRequest);
                    } else if (paymentType.equalsIgnoreCase("")) {
                        argument.putSerializable("inquireResponse", inquireResponse);
                        argument.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                    } else if (paymentType.equalsIgnoreCase("")) {
                        argument.putSerializable("", myTvNetIntent);
                        argument.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                    } else if (paymentType.equalsIgnoreCase("FECREDIT")) {
                        argument.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                        argument.putString("provinceId", provinceId);
                    } else if (paymentType.equalsIgnoreCase("KPLUS") || paymentType.equalsIgnoreCase("") || paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                        argument.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                        argument.putString("provinceId", provinceId);
                    } else if (paymentType.equalsIgnoreCase("BUS")) {
                        argument.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                        argument.putSerializable("billingInquireResponse", billingInquireResponse);
                        argument.putSerializable("bookingBusSuccess", bookingBusSuccess);
                        argument.putSerializable("busTransactionDetail", busTransactionDetail);
                        argument.putString("provinceId", provinceId);
                    } else if (paymentType.equalsIgnoreCase("FLYNOW")) {
                        argument.putString("departTime", departTime);
                        argument.putString("returnTime", returnTime);
                        argument.putSerializable("createOrderRequest", createOrderRequest);
                        argument.putSerializable("createOrderResponse", createOrderResponse);
                        argument.putSerializable("searchFlyRequest", searchFlyRequest);
                        argument.putSerializable("outboundObject", outboundObject);
                        argument.putSerializable("inboundObject", inboundObject);
                        argument.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                        argument.putBoolean("paidByCookingCode", paidByCookingCode);
                    } else if (paymentType.equalsIgnoreCase("ELECTRIC") || paymentType.equalsIgnoreCase("ELECTRIC_V2") || paymentType.equalsIgnoreCase("BILLORDER")) {
                        argument.putSerializable("inquirePartnerElectricResponse", inquirePartnerElectricResponse);
                    } else if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                        argument.putSerializable("qrContent", qrContent);
                        argument.putSerializable("checkQrCodeResponse", checkQrCodeHccResponse);
                        argument.putSerializable("checkQrRequest", checkQrRequest);
                        argument.putSerializable("customerId", customerId);
                    } else if (paymentType.equalsIgnoreCase("")) {
                        argument.putSerializable("historyDetail", historyDetail);
                        argument.putSerializable("student", student);
                        argument.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                    } else if (paymentType.equalsIgnoreCase("GREENHOUSE")) {
                        argument.putSerializable("historyDetail", historyDetail);
                        argument.putSerializable("greenHouseStudent", greenHouseStudent);
                        argument.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                    } else if (paymentType.equalsIgnoreCase("")) {
                        argument.putSerializable("historyDetail", historyDetail);
                        argument.putSerializable("vietNamAirlineData", vietNamAirlineData);
                    } else if (paymentType.equalsIgnoreCase("VIETLOTT")) {
                        argument.putSerializable("historyDetail", historyDetail);
                        argument.putSerializable("vietlottDataPayment", vietlottData);
                    } else if (paymentType.equalsIgnoreCase("DALLENOR")) {
                        argument.putSerializable("dallenor", dallenorData);
                    } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                        argument.putSerializable("qrContent", qrContent);
                        argument.putSerializable("inquirePartnerElectricResponse", inquirePartnerElectricResponse);
                    } else if (paymentType.equalsIgnoreCase("VIMO")) {
                        argument.putSerializable("historyDetail", historyDetail);
                        argument.putSerializable("dataSeachTrain", dataSearchTrain);
                        new TrainPayment();
                    } else if (paymentType.equalsIgnoreCase("FINANCE_CREDIT")) {
                        argument.putSerializable("inquirePartnerElectricResponse", inquirePartnerElectricResponse);
                        argument.putSerializable("homeItem", homeItem);
                    } else if (paymentType.equalsIgnoreCase("")) {
                        argument.putSerializable("inquirePartnerElectricResponse", inquirePartnerElectricResponse);
                        argument.putSerializable("homeItem", homeItem);
                    } else if (paymentType.equalsIgnoreCase("MAFC")) {
                        argument.putSerializable("inquirePartnerElectricResponse", inquirePartnerElectricResponse);
                        argument.putSerializable("homeItem", homeItem);
                        argument.putSerializable("billDetailMafc", mafcBillDetail);
                    } else if (paymentType.equalsIgnoreCase("VETC")) {
                        argument.putSerializable("inquirePartnerElectricResponse", inquirePartnerElectricResponse);
                    } else if (paymentType.equalsIgnoreCase("")) {
                        argument.putSerializable("buyJalriLor", jalriLorDetail);
                    } else if (paymentType.equalsIgnoreCase("CYLAZO")) {
                        argument.putSerializable("historyDetail", historyDetail);
                        argument.putSerializable("studentVina", cylaZoStudent);
                        argument.putSerializable("inquirePartnerElectricResponse", inquirePartnerElectricResponse);
                    } else if (paymentType.equalsIgnoreCase("")) {
                        argument.putSerializable("historyDetail", historyDetail);
                        argument.putSerializable("", vbiData);
                    } else if (paymentType.equalsIgnoreCase("")) {
                        argument.putSerializable("historyDetail", historyDetail);
                        argument.putSerializable("inquirePartnerElectricResponse", inquirePartnerElectricResponse);
                    } else if (paymentType.equalsIgnoreCase("VNSHOP")) {
                        argument.putSerializable("historyDetail", historyDetail);
                        argument.putSerializable("inquirePartnerElectricResponse", inquirePartnerElectricResponse);
                    } else if (paymentType.equalsIgnoreCase("")) {
                        argument.putSerializable("historyDetail", historyDetail);
                        argument.putSerializable("waterCompany", waterCompany);
                        argument.putSerializable("inquirePartnerElectricResponse", inquirePartnerElectricResponse);
                    }

                    Intent intent = new Intent(ActivityPaymentMethodSelection.this, ActivityPaymentDetail.class);
                    intent.putExtras(argument);
                    startActivity(intent);
                    return;
                } else {
                    dialog = messageDialog;
                    dialog.setMessage(AppConstants.mainResponseMessages.get(result.getErrorCode()) != null
                            ? AppConstants.mainResponseMessages.get(result.getErrorCode()) : busyMessage);
                }
                dialog.showDialog();
            } catch (Exception e) {
                Log.e("", e.getMessage() + "");
            }
        }
    }

    /**
     * Loads the wallet's linked bank accounts behind a loading dialog and binds the connected-bank
     * panel from the first account.
     */
    public class LoadWalletBanksTask extends AsyncTask<String, Void, Object> {
        public final ActivityPaymentMethodSelection activity = ActivityPaymentMethodSelection.this;
        public final LoadingDialog loadingDialog = new LoadingDialog(ActivityPaymentMethodSelection.this);
        public final String mobileNumber;

        public LoadWalletBanksTask(String mobileNumber) {
            this.mobileNumber = mobileNumber;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.showLoading();
        }

        @Override
        public Object doInBackground(String... params) {
            // The session's wallet id and the constructor's mobile number go to the service; the
            // other arguments are fixed values.
            return new WalletBankCustomService().listBankAccountsFull(session.getWalletId(), 0L, mobileNumber, 3);
        }

        @Override
        public void onCancelled() {
            // Clears the field so it no longer points at this task.
            walletBankTask = null;
            loadingDialog.dismissLoading();
        }

        @Override
        public void onPostExecute(Object result) {
            ListWalletBankCustom response = (ListWalletBankCustom) result;
            walletBankTask = null;
            loadingDialog.dismissLoading();
            // No response at all shows the busy dialog; a response without an error code is
            // treated the same way below.
            if (response == null) {
                OneButtonDialog dialog = new OneButtonDialog(ActivityPaymentMethodSelection.this);
                dialog.setDialogTitle(getString(R.string.phone_ban_dialog_title));
                TextView messageView = dialog.messageView;
                if (messageView != null) {
                    messageView.setText("H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i!");
                }
                dialog.setButtonText(getString(R.string.dialog_ok_button));
                View.OnClickListener listener = new app.api.listener.EmptyClickListener();
                dialog.okButton.setOnClickListener(new OneButtonDialog.DismissClickListener(dialog, listener));
                dialog.showDialog();
            } else if (response.getErrorCode() != null) {
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    List<WalletBankCustom> walletBankList = response.getListWalletBankAccount();

                    // Only the first account in the list is considered.
                    if (walletBankList != null && walletBankList.size() > 0) {
                        // Its code must be missing from AppConstants.bankNames for the panel to be
                        // usable; a code found there disables and hides the panel.
                        if (walletBankList.get(0) != null
                                && walletBankList.get(0).getCode() != null
                                && AppConstants.bankNames.get(walletBankList.get(0).getCode()) == null) {
                            String bankLogo = "https://wallet.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png"
                                    .replaceAll("BANK_CODE", walletBankList.get(0).getCode());
                            // The label is the bank code followed by the masked card number.
                            String content = walletBankList.get(0).getCode() + " " + WalletUtils.maskCardNumber(walletBankList.get(0).getCardNumber());
                            walletBankList.get(0).getCode().toLowerCase();
                            if (AppConstants.bankNames.get(walletBankList.get(0).getCode()) == null) {
                                String type = paymentType;
                                // QR payments and amounts under 30000 keep the panel disabled;
                                // otherwise the bank is shown as connected,
                                // WalletBankSelectListener handles its selection, and
                                // bankConnected becomes true.
                                if (type != null && (type.equalsIgnoreCase("QRCODE") || paymentType.equalsIgnoreCase("QRCODE_TYPE1"))) {
                                    bankConnectedPanel.setBankNotConnectedDisable("30.000");
                                } else if (sumAmount < 30000L) {
                                    bankConnectedPanel.setBankNotConnectedDisable("30.000");
                                } else {
                                    bankConnectedPanel.showConnected(content,
                                            "T\u00e0i kho\u1ea3n ng\u00e2n h\u00e0ng li\u00ean k\u1ebft m\u1eb7c \u0111\u1ecbnh d\u00f9ng \u0111\u1ec3 thanh to\u00e1n.",
                                            bankLogo, "", new WalletBankSelectListener(this, walletBankList));
                                    bankConnected = true;
                                }
                            } else {
                                bankConnectedPanel.setBankNotConnectedDisable("30.000");
                                bankConnectedPanel.setVisibility(View.GONE);
                            }
                        } else {
                            bankConnectedPanel.setBankNotConnectedDisable("30.000");
                            bankConnectedPanel.setVisibility(View.GONE);
                        }
                    } else {
                        // With no linked account and an amount of at least 30000, the panel offers
                        // to connect a bank.
                        if (sumAmount >= 30000L) {
                            bankConnectedPanel.setBankNotConnectedEnable(new ConnectBankClickListener(this));
                        } else {
                            bankConnectedPanel.setBankNotConnectedDisable("30.000");
                        }
                    }
                } else {
                    // Any other error code offers a retry prompt from 30000 upward; codes 111, 112
                    // and 900 also show the session-expired dialog.
                    if (sumAmount < 30000L) {
                        bankConnectedPanel.setBankNotConnectedDisable("30.000");
                    } else {
                        bankConnectedPanel.setBankNotConnectedEnable(new ConnectBankRetryClickListener(this));
                    }

                    if (response.getErrorCode().equalsIgnoreCase("112")
                            || response.getErrorCode().equalsIgnoreCase("111")
                            || response.getErrorCode().equalsIgnoreCase("900")) {
                        app.common.log.WalletUtils.showSessionExpiredDialog(ActivityPaymentMethodSelection.this, response.getErrorCode());
                    }
                }
            } else {
                OneButtonDialog dialog = new OneButtonDialog(ActivityPaymentMethodSelection.this);
                dialog.setDialogTitle(getString(R.string.phone_ban_dialog_title));
                TextView messageView = dialog.messageView;
                if (messageView != null) {
                    messageView.setText("H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i!");
                }
                dialog.setButtonText(getString(R.string.dialog_ok_button));
                View.OnClickListener listener = new app.api.listener.EmptyClickListener();
                dialog.okButton.setOnClickListener(new OneButtonDialog.DismissClickListener(dialog, listener));
                dialog.showDialog();
            }
            // Runs after every outcome, errors included, so the check is started again on each
            // load until a CheckMobileMoneyTask run marks GlobalData.mobileMoneyChecked.
            if (!session.hasMM() && !GlobalData.mobileMoneyChecked) {
                new CheckMobileMoneyTask(session.getAccountNumber()).execute(new String[0]);
            }
        }
    }
}
