package app.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.common.log.Logger;
import app.common.log.NetworkUtils;
import app.core.otp.WalletBankController;
import app.core.otp.api.Response2;
import app.core.otp.BaseController.ErrorCode;
import app.core.otp.BaseController.ResponseListener;
import app.network.request.ApiRequest;
import app.network.request.OtpActionType;
import app.pay.storage.TransactionDbHelper;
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

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.BankConnectedActivityAdd;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin.CashInActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.topup.TopupConfirmBankOtpPaymentActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import app.dialog.BaseDialog;
import app.dialog.ConfirmDialog2;
import app.dialog.ConfirmDialog3;
import app.common.dialog.loading.LoadingDialog;
import app.dialog.MessageDialog;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class TopupPaymentDetailFragment extends Fragment implements ResponseListener {

    /**
     * Log tag passed to Logger.log by the tasks and callbacks below.
     */
    public static final String TAG = TopupPaymentDetailFragment.class.getName();
    /**
     * Set in onAttach; WalletUserTask passes it to the WalletBankController it creates.
     */
    private Activity activity;
    /**
     * Cached root view. onCreateView inflates and wires it only while this is null, so a second
     * onCreateView call returns the same view with its labels, listeners and gift selection
     * intact.
     */
    private View rootView;
    private TextView bankCodeText;
    private TextView bankAccountText;
    private TextView amountText;
    private TextView cardAmountText;
    private Button continueButton;
    private LinearLayout cardLayout;
    private ImageView connectBankLogo;
    private WalletBankController walletBankController;
    /**
     * Stays "0" unless onCreate finds a logged-in session; sent as the user id string in every
     * CreateTransactionRequest built here.
     */
    private String userId = "0";
    /**
     * Zero until onCreate reads the session wallet id; it is concatenated with an empty string, so
     * requests receive it as a decimal string.
     */
    private long walletId = 0;
    /**
     * Session phone number; the continue button hands it to WalletUserTask to load the wallet user
     * before debiting.
     */
    private String phone = "";
    /**
     * Session balance as a string, read in onCreate. While it stays empty, the parse in
     * onCreateView fails silently and showPaymentDetailSheet leaves the activeBalance key out of
     * the sheet arguments.
     */
    private String availableBalance = "";
    private TextView supplierText;
    private TextView feeText;
    private TextView activeBalanceText;
    /**
     * Stays null here and is only forwarded as an extra to BankConnectedActivityAdd.
     */
    private InquireResponse inquireResponse = null;
    /**
     * Face value of the topup read from the "sumAmount" argument. Every total on the screen and in
     * the debit is derived from it by subtracting discountAmount and giftCardTotal and adding fee.
     */
    public long sumAmount = 0;
    private TextView discountText;
    private LinearLayout atmLayout;
    private TextView bankNameAtmText;
    private ImageView atmLogo;
    private LinearLayout walletLayout;
    private TextView selectGiftText;
    private LinearLayout visaLayout;
    private TextView bankNameVisaText;
    private ImageView visaLogo;
    private LinearLayout visaTokenLayout;
    private TextView visaTokenNameText;
    private TextView visaTokenAccountText;
    private ImageView visaTokenLogo;
    /**
     * The latest task of each kind is kept in a field; InitLocalCardTask and WalletUserTask clear
     * their own field when they finish or are cancelled.
     */
    private CreateTransactionTask createTransactionTask;
    /**
     * Created once in onCreateView and shared by all tasks: a task's onPreExecute or the click
     * handler shows it, and a later step of the chain dismisses it.
     */
    private LoadingDialog loadingDialog = null;
    private InitLocalCardTask initLocalCardTask;
    /**
     * Starts as an empty instance and is replaced by the "walletBankCustom" argument only when one
     * was passed, so code reading its code or card number has an object even when no bank was
     * chosen.
     */
    public WalletBankCustom walletBankCustom = new WalletBankCustom();
    private CreatePaymentTask createPaymentTask;
    /**
     * Last request built by onCreateView or requestTransaction and handed to CreatePaymentTask.
     */
    private CreateTransactionRequest createTransactionRequest;
    /**
     * Single shared message dialog. Callers set its message and rebind its button listener before
     * each show, so the most recent binding decides what the button does, for example finishing
     * the activity after a failed payment.
     */
    private MessageDialog messageDialog;
    private DebitTask debitTask;
    private TextView agreementText;
    private LoadVouchersTask loadVouchersTask;
    private TextView unselectGiftText;
    private View giftCodeDivider;
    private LinearLayout giftCodeLayout;
    private GiftCardSheet giftCardSheet;
    /**
     * Cards offered in the gift sheet, rebuilt from AppConstants.myVouchers or from the gift list
     * response; only cards that pass the active and service checks are kept.
     */
    private List<GiftCard> giftCards;
    /**
     * Cards the user has toggled on. giftCardTotal is the sum of their computed values, and
     * WalletUserTask joins their ids into giftCardIds for the debit.
     */
    private List<GiftCard> selectedGiftCards;
    private TextView amountGiftText;
    /**
     * Bottom sheet for choosing another funding source; created lazily by showPaymentDetailSheet
     * and reused by later calls and by the insufficient balance dialog.
     */
    public PaymentDetailSheet paymentDetailSheet;
    /**
     * Transaction id pulled from an OTP redirect URL by InitLocalCardTask and passed to
     * TopupConfirmBankOtpPaymentActivity.
     */
    private String otpTransactionId;
    /**
     * Funding source key compared case-insensitively against WALLET, CONNECTED, ATM, VISA and
     * VISATOKEN; it picks the visible layout in refreshPaymentView and the branch taken by the
     * continue button.
     */
    public String paymentSelected = "";
    public String serviceType = "";
    public String receivePhone = "";
    public String supplierValue = "";
    public String supplierName = "";
    /**
     * Order id of the created transaction; replaced by each create response and by the OTP
     * activity result, and used as the key when polling status.
     */
    private String merchantOrderId = "";
    private String bankCode = "";
    /**
     * Read from arguments and replaced by the OTP activity's result; shown on the success screen
     * and appended as the last field of the status log.
     */
    private String transactionId = "";
    /**
     * Fee in đ. It starts from the "fee" argument, is overwritten by any non-empty fee string in a
     * create response, and is then normalised by refreshPaymentView.
     */
    public int fee = 0;
    /**
     * Text for the fee line: the response's fee percent when a fee applies, otherwise "Miễn phí".
     * Its value at the time the status log is built is written into that log.
     */
    private String feeLabel = "0";
    /**
     * Bundle.getInt returns 0 for a missing key, so this default of 1 only survives when reading
     * the arguments throws before this key is reached.
     */
    public int channelId = 1;
    /**
     * Discount in đ from the arguments, replaced by any non-empty discount string in a create
     * response; subtracted before gift cards and the fee are applied.
     */
    public int discountAmount = 0;
    /**
     * Session singleton used for login state, ids, balance and token refresh; onResume fetches it
     * again with the attached activity.
     */
    private SessionManager2 session = SessionManager2.getInstance(getActivity());
    private String provinceId = "";
    private String idNumber = "";
    /**
     * '|'-joined device description built in onCreate and sent with create and debit requests.
     */
    private String deviceInfo = "";
    public String paymentType = "";
    /**
     * When "1", ATM and VISA payments go through BankConnectedActivityAdd instead of the web view.
     */
    private String bankConnectType = "";
    /**
     * Groups thousands: with an English locale 25000 formats as "25,000", and "đ" is appended at
     * each use.
     */
    private DecimalFormat amountFormat = new DecimalFormat("###,###");
    /**
     * Set once AppConstants.selectedGift has been added to the selection, so further
     * refreshPaymentView calls do not add its value a second time.
     */
    private boolean giftCardApplied = false;
    /**
     * Last successful create or debit response; refreshPaymentView reads the provider code and fee
     * from it, and WalletUserTask reads its merchant order id for the debit.
     */
    public CreateTransactionResponse createTransactionResponse;
    /**
     * Built in onCreateView as "3#" plus the receiving phone plus "#" plus the supplier value, and
     * sent as the transaction reference.
     */
    private String transactionRef = "";
    /**
     * Linked account from the session, read in onCreate and again in onResume; sent with wallet
     * debits and token requests.
     */
    private String linkedAccount = "";

    private WalletUserTask walletUserTask = null;
    /**
     * Carrier code in the form the SDK requests expect, converted from supplierValue in
     * onCreateView; also used to match vouchers to this service.
     */
    private String providerCode = "";
    /**
     * '#'-separated log line whose STATUS placeholder is replaced by an outcome code before
     * getStoredBalance saves it.
     */
    private String transactionStatusLog = "";
    private CheckTransactionTask checkTransactionTask;
    /**
     * Semicolon-joined ids of selected gift cards; filled only by WalletUserTask and sent with the
     * debit and with any request built afterwards.
     */
    private String giftCardIds = "";
    /**
     * Init data passed in arguments; supplies the redirect URL and tabs for ATM and VISA payments.
     */
    private InitResponse initResponse = null;
    /**
     * Status poller started in onActivityResult; cancelled from its own onTick once a final status
     * arrives.
     */
    private CountDownTimer statusTimer;
    /**
     * Non-cancelable dialog offering to dial support or go home; shown when a transaction stays
     * pending.
     */
    private ConfirmDialog3 contactDialog;
    /**
     * Running sum in đ of the selected gift card values; subtracted from the payable total and
     * passed to the OTP and success screens as the voucher value.
     */
    private int giftCardTotal = 0;

    /**
     * Inflates the layout only on the first call and wires every view, dialog and listener at that
     * time; later calls return the cached root unchanged. It then either starts creating the
     * transaction or renders the screen from the response passed in the arguments.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = LayoutInflater.from(getActivity()).inflate(com.briveren.vnptmedia.soft.vnptpaysdkfull.R.layout.topup_fragment_payment_detail, container, false);
            WalletUtils.hideKeyboard(getActivity(), rootView);

            // Both lists start empty so the unselect handler and the gift sheet never see null
            // before vouchers load.
            giftCards = new ArrayList<>();
            selectedGiftCards = new ArrayList<>();

            // Any exception while reading arguments, such as missing arguments, is logged and
            // aborts the remaining reads, leaving those fields at their defaults.
            try {
                bankConnectType = getArguments().getString("bankConnectType");
                paymentType = getArguments().getString("paymentType");
                paymentSelected = getArguments().getString("paymentSelected");
                serviceType = getArguments().getString("serviceType");
                receivePhone = getArguments().getString("receivePhone");
                supplierValue = getArguments().getString("supplierValue");
                merchantOrderId = getArguments().getString("merchantOrderId");
                bankCode = getArguments().getString("bank");
                transactionId = getArguments().getString("transactionId");
                channelId = getArguments().getInt("channelId");
                // The bank argument replaces the empty default only when present, so
                // walletBankCustom is not set to null by this read.
                if (getArguments().getSerializable("walletBankCustom") != null) {
                    walletBankCustom = (WalletBankCustom) getArguments().getSerializable("walletBankCustom");
                }
                initResponse = (InitResponse) getArguments().getParcelable("initResponse");
                // Read as an int and widened to long; a missing key gives 0.
                sumAmount = getArguments().getInt("sumAmount");
                fee = getArguments().getInt("fee");
                discountAmount = getArguments().getInt("discountAmount");
                // A response passed in the arguments means the transaction already exists, which
                // makes onCreateView skip creation and just refresh the view.
                if (getArguments().getSerializable("createTransactionResponse") != null) {
                    createTransactionResponse = (CreateTransactionResponse) getArguments().getSerializable("createTransactionResponse");
                }

                // Both derived values feed the request description, the voucher filter and the
                // supplier label.
                providerCode = WalletUtils.toSdkCarrierCode(supplierValue);
                supplierName = WalletUtils.getCarrierName(supplierValue);

            } catch (Exception e) {
                Log.e("====ex", e.getMessage());
            }

            ImageView ivBack = rootView.findViewById(R.id.ivBack);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });

            // Each funding source layout has its own change link, and every one of them opens the
            // same source sheet through showPaymentDetailSheet.
            TextView changeMethodWallet = rootView.findViewById(R.id.tvChangeMethodWallet);
            changeMethodWallet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPaymentDetailSheet();
                }
            });

            TextView changeMethodConnect = rootView.findViewById(R.id.tvChangeMethodConnect);
            changeMethodConnect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPaymentDetailSheet();
                }
            });

            TextView changeMethodAtm = rootView.findViewById(R.id.tvChangeMethodAtm);
            changeMethodAtm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPaymentDetailSheet();
                }
            });

            TextView changeMethodVisa = rootView.findViewById(R.id.tvChangeMethodVisa);
            changeMethodVisa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPaymentDetailSheet();
                }
            });

            amountText = rootView.findViewById(R.id.tvSumAmount);

            // The total first shows the face amount, for 50,000 "50,000đ"; refreshPaymentView
            // later overwrites it with the discounted total including the fee.
            amountText.setText(new StringBuilder().append(amountFormat.format(sumAmount)).append("đ").toString());
            TextView tvMoney = rootView.findViewById(R.id.tvMoney);
            tvMoney.setText(new StringBuilder().append(amountFormat.format(sumAmount)).append("đ").toString());

            activeBalanceText = rootView.findViewById(R.id.active_balance);
            discountText = rootView.findViewById(R.id.tvDiscountAmount);
            TextView customerId = rootView.findViewById(R.id.tvCustomerId);

            customerId.setText(receivePhone);
            supplierText = rootView.findViewById(R.id.tvSupplier);
            supplierText.setText(supplierName);
            cardAmountText = rootView.findViewById(R.id.tvCardAmount);

            // The balance label is filled only for a logged-in session; an empty or non-numeric
            // balance makes parseLong throw and the label keeps its layout text.
            if (session.isLoggedIn()) {
                try {
                    String adBl = amountFormat.format(Long.parseLong(availableBalance)) + "đ";
                    activeBalanceText.setText(adBl);
                } catch (Exception e) {
                }
            }

            continueButton = rootView.findViewById(R.id.continue_button);
            continueButton.setClickable(false);

            visaTokenLayout = rootView.findViewById(R.id.lnVisaToken);
            visaTokenLogo = rootView.findViewById(R.id.ivBankLogoVisaToken);
            visaTokenNameText = rootView.findViewById(R.id.tvBankNameVisaToken);
            visaTokenAccountText = rootView.findViewById(R.id.tvBankAccountVisaToken);

            TextView changeMethodVisaToken = rootView.findViewById(R.id.tvChangeMethodVisaToken);
            changeMethodVisaToken.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPaymentDetailSheet();
                }
            });

            bankNameAtmText = rootView.findViewById(R.id.tvBankNameAtm);
            bankNameVisaText = rootView.findViewById(R.id.tvBankNameVisa);
            walletLayout = rootView.findViewById(R.id.lnWallet);
            cardLayout = rootView.findViewById(R.id.lnCardConnect);
            atmLayout = rootView.findViewById(R.id.lnAtm);
            visaLayout = rootView.findViewById(R.id.lnVisa);
            rootView.findViewById(R.id.viewSheetSelection);
            TextView activeBalance1Text = rootView.findViewById(R.id.active_balance1);
            LinearLayout walletLayout1 = rootView.findViewById(R.id.lnWallet1);
            LinearLayout cardLayout1 = rootView.findViewById(R.id.lnCardConnect1);
            LinearLayout bankDetailLayout1 = rootView.findViewById(R.id.lnBankConnectDetail1);
            LinearLayout connectNowLayout1 = rootView.findViewById(R.id.lnConnectNow1);
            LinearLayout atmLayout1 = rootView.findViewById(R.id.lnAtm1);
            LinearLayout visaLayout1 = rootView.findViewById(R.id.lnVisa1);
            TextView bankName1Text = rootView.findViewById(R.id.tvBankName1);
            TextView bankAccount1Text = rootView.findViewById(R.id.tvBankAccount1);
            ImageView bankLogo1 = rootView.findViewById(R.id.ivBankLogo1);
            bankCodeText = rootView.findViewById(R.id.tvBankCode);
            bankAccountText = rootView.findViewById(R.id.tvBankAccount);
            connectBankLogo = rootView.findViewById(R.id.ivBankLogoConnect);
            atmLogo = rootView.findViewById(R.id.ivBankLogoAtm);
            visaLogo = rootView.findViewById(R.id.ivBankLogoVisa);
            giftCodeDivider = rootView.findViewById(R.id.viewGiftCode);
            giftCodeLayout = rootView.findViewById(R.id.lnGiftCode);

            unselectGiftText = rootView.findViewById(R.id.tvUnSelectGift);
            selectGiftText = rootView.findViewById(R.id.tvSelectGift);
            amountGiftText = rootView.findViewById(R.id.tvAmountGift);
            feeText = rootView.findViewById(R.id.tvFee);

            // Dialogs are built once here and reused; each later show first sets the message and,
            // for messageDialog, rebinds the button action.
            loadingDialog = new LoadingDialog(getActivity());
            messageDialog = new MessageDialog(getActivity());
            messageDialog.setTitle(getString(R.string.phone_ban_dialog_title));
            // Initial button binding with an empty action; later callers rebind it, for example to
            // finish the activity.
            messageDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, () -> {
            }));
            messageDialog.setButtonText(getString(R.string.dialog_ok_button));

            ConfirmDialog2 sessionDialog = new ConfirmDialog2(getContext());
            sessionDialog.setTitle(getString(R.string.phone_ban_dialog_title));
            sessionDialog.setMessage("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
            if (sessionDialog.cancelButton != null) {
                sessionDialog.cancelButton.setText("Bỏ qua");
            }
            sessionDialog.setActionButtonText(getString(R.string.bus_exceed_choose_accept));
            sessionDialog.cancelButton.setOnClickListener(new ConfirmDialog2.ConfirmCancelListener(sessionDialog, () -> {
                Intent intent = new Intent(getContext(), ActivityHome.class);
                intent.putExtra("sessionTimeOut", true);
                startActivity(intent);
            }));
            sessionDialog.actionButton.setOnClickListener(new ConfirmDialog2.ActionClickListener(sessionDialog, () -> {
                Intent intent = new Intent(getContext(), ActivityHome.class);
                intent.putExtra("sessionTimeOut", true);
                startActivity(intent);
            }));

            // Pending-transaction dialog: skip dismisses the loading dialog and opens the home
            // activity in a cleared task, while contact dismisses it and opens the dialer with the
            // support number.
            contactDialog = new ConfirmDialog3(getActivity());
            contactDialog.setCancelable(false);
            contactDialog.setTitle(getResources().getString(R.string.phone_ban_dialog_title));
            if (contactDialog.skipButton != null) {
                contactDialog.skipButton.setText("Bỏ qua");
            }
            if (contactDialog.contactButton != null) {
                contactDialog.contactButton.setText("Liên hệ");
                contactDialog.contactButton.setVisibility(View.VISIBLE);
            }
            contactDialog.skipButton.setOnClickListener(new ConfirmDialog3.ConfirmNegativeListener(contactDialog, () -> {
                loadingDialog.dismiss();

                Intent intent = new Intent(getActivity(), ActivityHome.class);
                // NEW_TASK with CLEAR_TASK removes this payment flow from the task, so back from
                // the home screen does not return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }));
            contactDialog.contactButton.setOnClickListener(new ConfirmDialog3.ConfirmPositiveListener(contactDialog, () -> {
                loadingDialog.dismiss();
                // ACTION_DIAL only fills in the dialer, so no call permission is needed.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:18000000"));
                startActivity(callIntent);
            }));

            // Creation runs here only when no response came in the arguments and the source is not
            // a saved card token; VISATOKEN creates its transaction on continue through the token
            // endpoint instead.
            if (createTransactionResponse == null && !paymentSelected.equalsIgnoreCase("VISATOKEN")) {
                // The bank code comes from the chosen bank, falling back to empty for sources
                // without one.
                if (walletBankCustom != null && walletBankCustom.getCode() != null) {
                    bankCode = walletBankCustom.getCode();
                } else {
                    bankCode = "";
                }

                transactionRef = "3#" + receivePhone + "#" + supplierValue;

                // Description: a fixed prefix, then service type, carrier code, receiving phone
                // and a platform tag joined by commas.
                String desc = "Topup di dong tra truoc " + serviceType
                        + "," + providerCode + "," + receivePhone
                        + ",Android AcmeWallet";

                // Argument order: wallet id, currency, description, amount, user id, bank code,
                // service type, carrier code, channel, reference, linked account, gift ids, device
                // info. Gift ids are empty here because no card has been chosen yet.
                createTransactionRequest = new CreateTransactionRequest(walletId + "",
                        "VND",
                        desc,
                        sumAmount + "",
                        userId,
                        bankCode,
                        serviceType,
                        providerCode,
                        channelId + "",
                        transactionRef,
                        linkedAccount,
                        giftCardIds,
                        deviceInfo
                );

                // connected is false, so success calls refreshPaymentView and stops there.
                createPaymentTask = new CreatePaymentTask(createTransactionRequest, false);
                createPaymentTask.execute();
            } else {
                // With an existing response the screen is drawn straight from it.
                refreshPaymentView();
            }

            // Clears every gift selection: the selected flag on each offered card, the shared
            // AppConstants.selectedGift, the selected list and the total. The amount then drops
            // back to the figure without gifts and the select link returns.
            unselectGiftText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (giftCards != null) {
                        for (int i = 0; i < giftCards.size(); i++) {
                            GiftCard giftCard = giftCards.get(i);
                            giftCard.setSelected(false);
                        }
                    }
                    AppConstants.selectedGift = null;

                    selectedGiftCards = new ArrayList<>();
                    giftCardTotal = 0;
                    // After clearing, the total shows sumAmount - discountAmount + fee, floored at
                    // 0.
                    amountText.setText(new StringBuilder().append(amountFormat.format((sumAmount - discountAmount - giftCardTotal + fee >= 0) ? sumAmount - discountAmount - giftCardTotal + fee : 0)).append("đ").toString());
                    amountGiftText.setText(new StringBuilder().append(amountFormat.format(giftCardTotal)).append("đ").toString());
                    amountGiftText.setVisibility(View.GONE);
                    unselectGiftText.setVisibility(View.GONE);
                    selectGiftText.setVisibility(View.VISIBLE);
                }
            });

            selectGiftText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new sheet is built on each tap from the current giftCards, and its
                    // callback runs once for each card the user toggles.
                    giftCardSheet = GiftCardSheet.newInstance(giftCards, new GiftCardSheet.GiftCardSheetCallback() {
                        @Override
                        public void onGiftCardSelected(GiftCard giftCard) {
                            Logger.log(TAG, Logger.LogCategory.UI, "=====" + giftCard.getId() + "=====" + giftCard.getValue());
                            // Gift value: a percent card takes (sumAmount - discountAmount) times
                            // its percent field, capped at getValueMax; otherwise the fixed value
                            // is used. With a base of 100,000, a percent field of 0.05 and a cap
                            // of 3,000, the product 5,000 is over the cap, so the value is 3,000.
                            long giftValue = 0;
                            if (giftCard.getValuePercent() > 0) {
                                float percent = (sumAmount - discountAmount) * giftCard.getValuePercent();
                                if (percent > giftCard.getValueMax()) {
                                    giftValue = giftCard.getValueMax();
                                } else {
                                    // Below the cap the float product is truncated toward zero by
                                    // the cast.
                                    giftValue = (long) percent;
                                }
                            } else {
                                giftValue = (giftCard.getValue());
                            }
                            // Toggle rule: a card already in the list that now reports unselected
                            // is removed and its value subtracted; every other call adds the card
                            // and its value.
                            if (selectedGiftCards.contains(giftCard) && !giftCard.isSelected()) {
                                selectedGiftCards.remove(giftCard);
                                // The long result is narrowed to int. Removal subtracts exactly
                                // what was added as long as sumAmount and discountAmount have not
                                // changed since the card was added.
                                giftCardTotal = (int) (giftCardTotal - giftValue);
                            } else {
                                selectedGiftCards.add(giftCard);
                                giftCardTotal = (int) (giftCardTotal + giftValue);
                            }
                            if (selectedGiftCards != null && selectedGiftCards.size() > 0) {
                                // The shown total never goes below zero: 20,000 with no discount
                                // and 25,000 of gift cards shows 0đ. The fee is part of this
                                // figure, as in the debit.
                                amountText.setText(new StringBuilder().append(amountFormat.format((sumAmount - discountAmount - giftCardTotal + fee >= 0) ? sumAmount - discountAmount - giftCardTotal + fee : 0)).append("đ").toString());
                                amountGiftText.setText(new StringBuilder().append(amountFormat.format(giftCardTotal)).append("đ").toString());
                                amountGiftText.setVisibility(View.VISIBLE);
                                unselectGiftText.setVisibility(View.VISIBLE);
                                selectGiftText.setVisibility(View.GONE);
                            } else {
                                // No card is left, so the total is reset to exactly zero and the
                                // select link is shown again.
                                giftCardTotal = 0;
                                amountText.setText(new StringBuilder().append(amountFormat.format((sumAmount - discountAmount - giftCardTotal + fee >= 0) ? sumAmount - discountAmount - giftCardTotal + fee : 0)).append("đ").toString());
                                amountGiftText.setText(new StringBuilder().append(amountFormat.format(giftCardTotal)).append("đ").toString());
                                amountGiftText.setVisibility(View.GONE);
                                unselectGiftText.setVisibility(View.GONE);
                                selectGiftText.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    // The sheet is only shown while the fragment is attached, since it needs the
                    // activity's fragment manager.
                    if (isAdded()) {
                        giftCardSheet.show(getActivity().getSupportFragmentManager(), "mGiftCardBottomSheetFragment");
                    }
                }
            });

            agreementText = rootView.findViewById(R.id.agreementTextview);
            // Both branches render the same agreement text with two coloured links; from Android N
            // the overload of Html.fromHtml with a mode flag is used, and LinkMovementMethod makes
            // the anchors tappable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                agreementText.setMovementMethod(LinkMovementMethod.getInstance());
                agreementText.setText(Html.fromHtml(String.format(getResources().getString(R.string.agreement_payment), "<font color=#057aff><a href='acmewallet://wallet.example/bill/help/dieukhoan'>" + getResources().getString(R.string.term_of_service_fenbeno) + "</a></font>", "<font color=#057aff><a href='acmewallet://wallet.example/bill/help/chinhsachquyenriengtu'>" + getResources().getString(R.string.policy_fenbeno)) + "</a></font> của Acme Wallet", Html.FROM_HTML_MODE_LEGACY));
            } else {
                agreementText.setMovementMethod(LinkMovementMethod.getInstance());
                agreementText.setText(Html.fromHtml(String.format(getResources().getString(R.string.agreement_payment), "<font color=#057aff><a href='acmewallet://wallet.example/bill/help/dieukhoan'>" + getResources().getString(R.string.term_of_service_fenbeno) + "</a></font>", "<font color=#057aff><a href='acmewallet://wallet.example/bill/help/chinhsachquyenriengtu'>" + getResources().getString(R.string.policy_fenbeno)) + "</a></font> của Acme Wallet"));
            }
            // Starts the payment for the chosen source. Each branch rebuilds what it needs from
            // the current fields, so fee, discount and gifts set since the view was drawn are
            // included.
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String desc = "Topup di dong tra truoc " + serviceType
                            + "," + providerCode + "," + receivePhone
                            + ",Android AcmeWallet";

                    // Wallet payments first compare the session balance with the net payable
                    // amount, sumAmount - discountAmount - giftCardTotal + fee.
                    if (paymentSelected.equalsIgnoreCase("WALLET")) {
                        long activeBL = Long.parseLong(session.getAvailableBalance2());
                        // Only a logged-in session is checked. For example 50,000 with a 10,000
                        // gift and no fee needs 40,000, so a balance of 35,000 is short.
                        if (session.isLoggedIn() && activeBL < (sumAmount - discountAmount - giftCardTotal + fee)) {
                            // Short amounts under 30,000 only offer close or top up. At 30,000 or
                            // more the cancel button instead reopens the source sheet so another
                            // source can be chosen; the 40,000 case takes this second dialog.
                            if ((sumAmount - discountAmount - giftCardTotal + fee) < 30000) {
                                ConfirmDialog2 confirmDialog = new ConfirmDialog2(getContext());
                                confirmDialog.setTitle(getResources().getString(R.string.phone_ban_dialog_title));
                                confirmDialog.setMessage(getResources().getString(R.string.insufficient_balance1));
                                if (confirmDialog.cancelButton != null) {
                                    confirmDialog.cancelButton.setText("Đóng");
                                }
                                if (confirmDialog.actionButton != null) {
                                    confirmDialog.actionButton.setText("Nạp tiền");
                                    confirmDialog.actionButton.setVisibility(View.VISIBLE);
                                }
                                confirmDialog.cancelButton.setOnClickListener(new ConfirmDialog2.ConfirmCancelListener(confirmDialog, () -> {
                                }));
                                confirmDialog.actionButton.setOnClickListener(new ConfirmDialog2.ActionClickListener(confirmDialog, () -> {
                                    Intent intent = new Intent(getContext(), CashInActivity.class);
                                    startActivity(intent);
                                }));
                                confirmDialog.show();
                            } else {
                                ConfirmDialog2 confirmDialog = new ConfirmDialog2(getContext());
                                confirmDialog.setTitle(getResources().getString(R.string.phone_ban_dialog_title));
                                confirmDialog.setMessage(getResources().getString(R.string.insufficient_balance));
                                if (confirmDialog.cancelButton != null) {
                                    confirmDialog.cancelButton.setText("Chọn nguồn tiền khác");
                                }
                                if (confirmDialog.actionButton != null) {
                                    confirmDialog.actionButton.setText("Nạp tiền");
                                    confirmDialog.actionButton.setVisibility(View.VISIBLE);
                                }
                                confirmDialog.cancelButton.setOnClickListener(new ConfirmDialog2.ConfirmCancelListener(confirmDialog, () -> {
                                    // Reuses the existing sheet when there is one, so its state is
                                    // kept.
                                    if (paymentDetailSheet == null) {
                                        showPaymentDetailSheet();
                                    } else {
                                        paymentDetailSheet.show(getActivity().getSupportFragmentManager(), "mPaymentDetailBottomSheet");
                                    }
                                }));
                                confirmDialog.actionButton.setOnClickListener(new ConfirmDialog2.ActionClickListener(confirmDialog, () -> {
                                    Intent intent = new Intent(getContext(), CashInActivity.class);
                                    startActivity(intent);
                                }));
                                confirmDialog.show();
                            }
                        } else {
                            // Enough balance: the loading dialog stays up through WalletUserTask
                            // and is dismissed by it on error or by DebitTask.
                            loadingDialog.show();
                            walletUserTask = new WalletUserTask(phone);
                            walletUserTask.execute();
                        }
                    } else if (paymentSelected.equalsIgnoreCase("ATM") || paymentSelected.equalsIgnoreCase("VISA")) {
                        // bankConnectType "1" hands ATM and VISA payments to
                        // BankConnectedActivityAdd with the payment details as extras; any other
                        // value builds arguments for the web view.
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
                            intent.putExtra("inquireResponse", inquireResponse);
                            // getTabs throws when initResponse is null; the exception is swallowed
                            // and the extra is left out.
                            try {
                                intent.putExtra("tabs", (Serializable) initResponse.getTabs());
                            } catch (Exception e) {
                            }
                            // Only topups also pass the existing transaction, the source, the fee
                            // and the discount.
                            if (paymentType.equalsIgnoreCase("TOPUP")) {
                                intent.putExtra("createTransactionResponse", createTransactionResponse);
                                intent.putExtra("paymentSelected", paymentSelected);
                                intent.putExtra("fee", fee);
                                intent.putExtra("discountAmount", discountAmount);
                            }
                            startActivity(intent);
                        } else {
                            // The web view arguments use the redirect URL from initResponse, and
                            // the fragment is only opened for serviceType "33".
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
                            bundle.putInt("sumAmount", (int) sumAmount);
                            bundle.putInt("discountAmount", discountAmount);
                            bundle.putString("bankCode", bankCode);
                            bundle.putString("paymentSelected", paymentSelected);
                            if (serviceType.equalsIgnoreCase("33")) {
                                Fragment nextFragment = new app.cashin.ui.TopUpWebViewFragment();
                                nextFragment.setArguments(bundle);
                                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager()
                                        .beginTransaction();
                                // Added to the back stack so back from the web view returns to
                                // this detail screen; the other web view transactions below do the
                                // same.
                                fragmentTransaction.addToBackStack(null);
                                fragmentTransaction.replace(R.id.fragment, nextFragment,
                                        null);
                                fragmentTransaction.commit();
                            }
                        }
                    } else if (paymentSelected.equalsIgnoreCase("CONNECTED")) {
                        // Connected bank cards create a fresh transaction on channel "2" with the
                        // bank's code and an empty reference, linked account, gift ids and device
                        // info. connected true sends the success on to card initialisation instead
                        // of refreshing.
                        CreateTransactionRequest request = new CreateTransactionRequest(walletId + ""
                                , "VND"
                                , desc
                                , sumAmount + ""
                                , userId
                                , walletBankCustom.getCode()
                                , serviceType
                                , WalletUtils.toSdkCarrierCode(supplierValue)
                                , "2"
                                , ""
                                , ""
                                , ""
                                , ""
                        );
                        createPaymentTask = new CreatePaymentTask(request, true);
                        createPaymentTask.execute();
                    } else if (paymentSelected.equalsIgnoreCase("VISATOKEN")) {
                        // Saved card tokens use the token's payment method as bank code, channel
                        // "3" and the linked account, and go through CreateTransactionTask, whose
                        // response carries the payment page.
                        CreateTransactionRequest request = new CreateTransactionRequest(walletId + ""
                                , "VND"
                                , desc
                                , sumAmount + ""
                                , userId
                                , AppConstants.paymentTokenResponse.getPaymentMethod()
                                , serviceType
                                , WalletUtils.toSdkCarrierCode(supplierValue)
                                , "3"
                                , ""
                                , linkedAccount
                                , ""
                                , ""
                        );
                        createTransactionTask = new CreateTransactionTask(request);
                        createTransactionTask.execute();
                    }
                }
            });
        }

        return rootView;
    }

    /**
     * Opens the funding source sheet with the face amount, the numeric balance when known and the
     * current bank. The sheet is created once and reused with a new argument bundle; the callback
     * is set after show and wraps this fragment in BankSelectionListener.
     */
    private void showPaymentDetailSheet() {
        if (paymentDetailSheet == null) {
            paymentDetailSheet = new PaymentDetailSheet();
        }
        Bundle bundle = new Bundle();
        bundle.putLong("sumAmount", sumAmount);
        // The balance is parsed only when non-empty; without it the sheet gets no activeBalance
        // key.
        if (availableBalance != null && !availableBalance.equals(""))
            bundle.putLong("activeBalance", Long.parseLong(availableBalance));
        bundle.putSerializable("walletBankCustom", walletBankCustom);
        paymentDetailSheet.setArguments(bundle);
        paymentDetailSheet.show(getActivity().getSupportFragmentManager(), "mPaymentDetailBottomSheet");
        paymentDetailSheet.setCallback(new BankSelectionListener(this));
    }

    /**
     * Handles the OK result of request code 1, the OTP activity started by InitLocalCardTask.
     * Connected card payments then poll the transaction status; other sources continue to the web
     * view with the returned redirect URL.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    String urlRedirect = data.getStringExtra("urlRedirect");
                    transactionId = data.getStringExtra("transactionId");
                    // Arguments for the web view branch, built before the branch so it uses the
                    // result's transaction id and redirect URL.
                    Bundle bundle = new Bundle();
                    bundle.putString("action", "PAYMENT");
                    bundle.putString("serviceType", serviceType);
                    bundle.putString("paymentType", paymentType);
                    bundle.putString("paymentSelected", paymentSelected);
                    bundle.putString("receivePhone", receivePhone);
                    bundle.putString("supplierValue", supplierValue);
                    bundle.putString("supplierName", supplierName);
                    bundle.putString("urlRedirect", urlRedirect);
                    bundle.putString("merchantOrderId", merchantOrderId);
                    bundle.putString("provinceId", provinceId);
                    bundle.putInt("sumAmount", (int) sumAmount);
                    bundle.putInt("discountAmount", discountAmount);
                    // Prefers the chosen bank's code, falling back to bankCode when no bank object
                    // exists.
                    bundle.putString("bankCode", walletBankCustom != null ? walletBankCustom.getCode() : bankCode);
                    if (paymentSelected.equalsIgnoreCase("CONNECTED")) {
                        loadingDialog.show();

                        // The result's order id replaces the stored one, and every status poll
                        // queries with it.
                        merchantOrderId = data.getStringExtra("merchantOrderId");

                        // '#'-separated fields: "3", the STATUS placeholder, a description, the
                        // phone twice, supplier, bank code, fee label, discount, amount and
                        // transaction id. STATUS becomes "0" for success, "-2" for pending and "2"
                        // for failure.
                        transactionStatusLog = "3#STATUS#" + "Nạp tiền điện thoại qua Acme Wallet cho số " + receivePhone + "#" + receivePhone + "#" + supplierValue + "#" + walletBankCustom.getCode() + "#" + feeLabel + "#" + discountAmount + "#" + sumAmount + "#" + transactionId;
                        // polls the transaction status every 5 seconds for 30 seconds
                        statusTimer = new CountDownTimer(30000, 5000) {
                            // Last status read by onTick; onFinish uses it to tell a pending
                            // transaction from a failed one.
                            CheckTransactionStatusResponseV2 statusResponse;
                            // Set on success so ticks already scheduled do nothing.
                            boolean stop = false;

                            @Override
                            public void onTick(long millisUntilFinished) {
                                if (!stop) {
                                    try {
                                        CheckTransactionStatusRequestV2 request = new CheckTransactionStatusRequestV2(merchantOrderId);
                                        checkTransactionTask = new CheckTransactionTask(request);
                                        // Runs CheckTransactionTask and waits for it with get(),
                                        // so this tick does not return until the status call
                                        // completes; the returned JSON string is parsed with Gson.
                                        CheckTransactionStatusResponseV2 checkResult = new Gson().fromJson(checkTransactionTask.execute(new String[0]).get(), CheckTransactionStatusResponseV2.class);
                                        statusResponse = checkResult;

                                        Log.e("DEVLOG", "====result: " + (checkResult.getErrorCode() == null ? "" : checkResult.getErrorCode()));
                                    } catch (InterruptedException e) {
                                        // On interruption or a failed task the tick ends without
                                        // judging the status, and the next tick queries again.
                                        e.printStackTrace();
                                        return;
                                    } catch (ExecutionException e) {
                                        e.printStackTrace();
                                        return;
                                    }
                                    // Error code "00" means the query itself succeeded, and the
                                    // transaction status then decides: "2" success, "98" pending,
                                    // "0" and "1" keep polling, anything else failure.
                                    if (statusResponse.getErrorCode().equalsIgnoreCase("00")) {
                                        Log.e("DEVLOG", "====paymentType: " + paymentType);
                                        if (paymentType.equalsIgnoreCase("TOPUP")) {
                                            if (statusResponse.getStatus() != null && statusResponse.getStatus().equals("2")) {
                                                loadingDialog.dismiss();
                                                Log.e("DEVLOG", "====TransactionStatus==== " + statusResponse.getStatus());
                                                stop = true;
                                                try {
                                                    // Cancelling stops later ticks and prevents onFinish
                                                    // from running.
                                                    statusTimer.cancel();
                                                } catch (Exception e) {

                                                }
                                                // After this replace the placeholder is gone, so any
                                                // later replace on the same log changes nothing and
                                                // this outcome is the one stored.
                                                transactionStatusLog = transactionStatusLog.replace("STATUS", "0");
                                                getStoredBalance(transactionStatusLog);

                                                // Success record: paid amount sumAmount -
                                                // discountAmount, a label for the linked account or
                                                // card, the fee shown as free, and the current time;
                                                // 100,000 with a 2,000 discount records 98,000.
                                                TopupSuccess topupSuccess = new TopupSuccess(((int) sumAmount) - discountAmount, "Tài khoản/Thẻ liên kết", "Miễn phí", discountAmount, transactionId, WalletUtils.formatDateTime(WalletUtils.currentTimestamp()), receivePhone, WalletUtils.getCarrierName(supplierValue), (int) sumAmount, 1);
                                                Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                                intent.putExtra("topupSuccess", topupSuccess);
                                                intent.putExtra("paymentType", "TOPUP");
                                                intent.putExtra("bankCode", walletBankCustom.getCode());
                                                // The success activity starts in a new task that
                                                // replaces this one.
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(intent);
                                            } else if (statusResponse.getStatus() != null && statusResponse.getStatus().equals("98")) {
                                                // Status "98" is recorded as pending ("-2"); the
                                                // loading dialog closes and polling stops, with no
                                                // dialog shown.
                                                loadingDialog.dismiss();
                                                statusTimer.cancel();
                                                transactionStatusLog = transactionStatusLog.replace("STATUS", "-2");
                                                getStoredBalance(transactionStatusLog);
                                            } else if (statusResponse.getStatus() != null && !statusResponse.getStatus().equals("0") && !statusResponse.getStatus().equals("1")) {
                                                // Any status other than "0" and "1" is a failure:
                                                // recorded as "2", and the message dialog's button
                                                // finishes the activity.
                                                loadingDialog.dismiss();
                                                statusTimer.cancel();
                                                transactionStatusLog = transactionStatusLog.replace("STATUS", "2");
                                                getStoredBalance(transactionStatusLog);

                                                messageDialog.setMessage("Giao dịch không thành công");
                                                messageDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, () -> {
                                                    getActivity().finish();
                                                }));
                                                messageDialog.show();
                                            }
                                        } else {
                                            // Payment types other than TOPUP are recorded as
                                            // failed and get a message dialog whose button only
                                            // closes it.
                                            statusTimer.cancel();
                                            loadingDialog.dismiss();
                                            try {
                                                transactionStatusLog = transactionStatusLog.replace("STATUS", "2");
                                                getStoredBalance(transactionStatusLog);
                                            } catch (Exception ex) {

                                            }
                                            messageDialog.setMessage("Loại thanh toán không có!");
                                            messageDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, () -> {
                                            }));
                                            messageDialog.show();
                                        }
                                    } else {
                                        // A failed status query is recorded as a failed
                                        // transaction; the failure dialog is skipped when stop was
                                        // already set by a success.
                                        statusTimer.cancel();
                                        try {
                                            transactionStatusLog = transactionStatusLog.replace("STATUS", "2");
                                            getStoredBalance(transactionStatusLog);
                                        } catch (Exception ex) {

                                        }
                                        loadingDialog.dismiss();
                                        if (stop) {
                                            return;
                                        }
                                        messageDialog.setMessage("Giao dịch không thành công");
                                        messageDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, () -> {
                                            getActivity().finish();
                                        }));
                                        messageDialog.show();
                                    }
                                }
                            }

                            // Runs only when thirty seconds pass without a cancel, so the last
                            // status was "0", "1" or none. Status "1" is recorded as pending and
                            // shows the contact dialog; anything else is recorded as failed and
                            // the dialog's button finishes the activity.
                            @Override
                            public void onFinish() {
                                if (loadingDialog != null)
                                    loadingDialog.dismiss();
                                BaseDialog<?> dialog;
                                if (statusResponse != null && statusResponse.getStatus() != null && statusResponse.getStatus().equals("1")) {
                                    transactionStatusLog = transactionStatusLog.replace("STATUS", "-2");
                                    dialog = contactDialog;
                                    dialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                                } else {
                                    transactionStatusLog = transactionStatusLog.replace("STATUS", "2");
                                    dialog = messageDialog;
                                    if (messageDialog.button != null) {
                                        messageDialog.button.setText("Bỏ qua");
                                        messageDialog.button.setVisibility(View.VISIBLE);
                                    }
                                    dialog.setTitle(getString(R.string.app_name));
                                    dialog.setMessage("Giao dịch không thành công");
                                    messageDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, () -> {
                                        getActivity().finish();
                                    }));
                                }
                                dialog.show();
                                // The log is stored after the dialog is shown; any exception is
                                // logged and does not affect the dialog.
                                try {
                                    getStoredBalance(transactionStatusLog);
                                } catch (Exception e) {
                                    Logger.log(TAG, Logger.LogCategory.UI, "exception = " + e.getMessage());
                                }
                            }
                        }.start();


                    } else {
                        Fragment nextFragment = new app.cashin.ui.TopUpWebViewFragment();
                        nextFragment.setArguments(bundle);
                        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager()
                                .beginTransaction();
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.replace(R.id.fragment, nextFragment,
                                null);
                        fragmentTransaction.commit();
                    }
                    break;
            }
        }
    }

    /**
     * Handles the gift card list response: converts it to ListGiftCard, keeps it in
     * AppConstants.giftCards and rebuilds giftCards from the cards with status 1. The gift section
     * is shown when at least one card remains and hidden when the list or data is empty.
     */
    @Override
    public void onSuccess(int requestCode, ApiRequest apiRequest, Response2 response2) {
        // The host activity's progress dialog is hidden before any branch; the cast needs the host
        // to be a BaseActivity.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showProgressDialog(false);
            if (apiRequest.equals(OtpActionType.GET_GIFT_CARD_LIST)) {
                Gson gson = new Gson();
                if (response2.data != null) {
                    ListGiftCard giftCard = gson.fromJson(response2.data.toString(), ListGiftCard.class);
                    AppConstants.giftCards = new ArrayList<>();

                    AppConstants.giftCards = giftCard.getListGiftCard();
                    Logger.log(TAG, Logger.LogCategory.UI, "===" + giftCard.toString());
                    if (AppConstants.giftCards.size() > 0) {
                        giftCards = new ArrayList<>();
                        for (GiftCard giftCardElement : AppConstants.giftCards) {
                            // Copies each card with the nine-argument constructor, which carries
                            // the fixed value but no percent or cap.
                            GiftCard giftCardItem = new GiftCard(
                                    giftCardElement.getId(),
                                    giftCardElement.getPhoneNumber(),
                                    giftCardElement.getName(),
                                    giftCardElement.getStatus(),
                                    giftCardElement.getCreateDate(),
                                    giftCardElement.getLastUpdate(),
                                    giftCardElement.getValue(),
                                    giftCardElement.getTitle(),
                                    giftCardElement.getDescription());
                            if (giftCardItem.getStatus() == 1) {
                                giftCards.add(giftCardItem);
                            }
                        }
                        // When no card has status 1 the method returns and the gift section keeps
                        // its current visibility.
                        if (giftCards == null || giftCards.size() <= 0) {
                            return;
                        }
                        giftCodeLayout.setVisibility(View.VISIBLE);
                        giftCodeDivider.setVisibility(View.VISIBLE);
                    } else {
                        giftCodeLayout.setVisibility(View.GONE);
                        giftCodeDivider.setVisibility(View.GONE);
                    }
                } else {
                    giftCodeLayout.setVisibility(View.GONE);
                    giftCodeDivider.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * On a failed request the progress dialog is hidden, and the gift section is hidden only when
     * a response body came back.
     */
    @Override
    public void onFailure(int requestCode, ErrorCode errorCode, Response2 response2) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showProgressDialog(false);
            if (response2 != null) {
                giftCodeLayout.setVisibility(View.GONE);
                giftCodeDivider.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Rebuilds createTransactionRequest from the current fields and sends it through
     * CreatePaymentTask without the connected flag, so success refreshes the view. The bank code
     * is the chosen bank's for CONNECTED, the token's payment method for VISATOKEN and empty
     * otherwise; gift ids, reference and device info go in as they stand.
     */
    public final void requestTransaction() {
        String desc = "Topup di dong tra truoc " + serviceType
                + "," + providerCode + "," + receivePhone
                + ",Android AcmeWallet";
        String code;
        if (paymentSelected != null && paymentSelected.equalsIgnoreCase("CONNECTED") && walletBankCustom != null
                && !TextUtils.isEmpty(walletBankCustom.getCode())) {
            code = walletBankCustom.getCode();
        } else {
            code = "";
        }
        // Any exception while building the token request, such as a missing payment token, is
        // swallowed and no request is sent.
        if (paymentSelected != null && paymentSelected.equalsIgnoreCase("VISATOKEN")) {
            try {
                createTransactionRequest = new CreateTransactionRequest("" + walletId,
                        "VND",
                        desc,
                        "" + sumAmount,
                        userId,
                        AppConstants.paymentTokenResponse.getPaymentMethod(),
                        serviceType,
                        providerCode,
                        "" + channelId,
                        transactionRef,
                        linkedAccount,
                        giftCardIds,
                        deviceInfo
                );
                createPaymentTask = new CreatePaymentTask(createTransactionRequest, false);
                createPaymentTask.execute();
            } catch (Exception e) {
            }
        } else {
            createTransactionRequest = new CreateTransactionRequest(walletId + "",
                    "VND",
                    desc,
                    sumAmount + "",
                    userId,
                    code,
                    serviceType,
                    providerCode,
                    channelId + "",
                    transactionRef,
                    linkedAccount,
                    giftCardIds,
                    deviceInfo
            );
            createPaymentTask = new CreatePaymentTask(createTransactionRequest, false);
            createPaymentTask.execute();
        }
    }

    /**
     * Keeps the activity for the WalletBankController created in WalletUserTask.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * Copies ids, phone, balance, id number and linked account from a logged-in session before the
     * view is built, then assembles deviceInfo.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (session.isLoggedIn()) {
            userId = session.getUserId();
            walletId = session.getWalletId();
            phone = session.getPhone();
            availableBalance = session.getAvailableBalance2();
            idNumber = session.getIdNumber();
            linkedAccount = session.getLinkedAccount();
        }

        WifiManager manager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager.getConnectionInfo();
        String address = info.getMacAddress();
        // deviceInfo has seven '|'-separated fields: the app UUID, the UUID again, the build
        // serial, the Android release, the Wi-Fi MAC string, "1", and the UUID a third time.
        deviceInfo = WalletUtils.getUuid(getActivity()) + "|" + WalletUtils.getUuid(getActivity()) + "|" + Build.SERIAL + "|" + Build.VERSION.RELEASE + "|" + address + "|" + "1" + "|" + WalletUtils.getUuid(getActivity());
    }

    /**
     * Creates a transaction through the token endpoint for VISATOKEN. On "00" it stores fee,
     * discount and order id, reads the data as DataPaymentToken and opens the web view with its
     * RESPONSE_HTML or, failing that, its REDIRECT_URL. Other codes show the mapped bank message
     * or a busy message.
     */
    public class CreateTransactionTask extends AsyncTask<String, Void, Object> {
        public final TopupPaymentDetailFragment outer = TopupPaymentDetailFragment.this;

        CreateTransactionRequest request;

        public CreateTransactionTask(CreateTransactionRequest request) {

            this.request = request;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The loading dialog is shown before the request and dismissed first thing in
            // onPostExecute.
            loadingDialog.show();
        }

        @Override
        protected Object doInBackground(String... strings) {
            return TransactionClient.createTransactionWithToken(request, true);
        }

        @Override
        protected void onPostExecute(Object o) {
            CreateTransactionResponse response = (CreateTransactionResponse) o;
            loadingDialog.dismiss();
            if (response != null && response.getErrorCode() != null) {
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    Logger.log(TAG, Logger.LogCategory.UI, "data = " + response.getData());
                    createTransactionResponse = response;
                    // Fee and discount strings replace the current values only when non-empty.
                    if (!TextUtils.isEmpty(response.getFee())) {
                        fee = Integer.parseInt(response.getFee());
                    }
                    if (!TextUtils.isEmpty(response.getDiscountAmount())) {
                        discountAmount = Integer.parseInt(response.getDiscountAmount());
                    }
                    merchantOrderId = "" + response.getMerchantOrderId();

                    if (response.getData() != null) {
                        String redirectUrl = "";
                        // flag marks a parsed token with neither HTML nor URL, in which case the
                        // method returns without any dialog; a parse failure or a null token falls
                        // through to the error dialog instead.
                        boolean flag = false;
                        try {
                            DataPaymentToken dataPaymentToken = new Gson().fromJson(response.getData(), DataPaymentToken.class);
                            if (dataPaymentToken != null) {
                                if (dataPaymentToken.getRESPONSE_HTML() != null && !"".equalsIgnoreCase(dataPaymentToken.getRESPONSE_HTML())) {
                                    // HTML content wins over a redirect URL; either one goes to
                                    // the web view under the same urlRedirect key.
                                    redirectUrl = dataPaymentToken.getRESPONSE_HTML();
                                } else if (dataPaymentToken.getREDIRECT_URL() != null && !"".equalsIgnoreCase(dataPaymentToken.getREDIRECT_URL())) {
                                    redirectUrl = dataPaymentToken.getREDIRECT_URL();
                                } else {
                                    flag = true;
                                    redirectUrl = "";
                                }
                            }
                        } catch (Exception e) {
                            redirectUrl = "";
                        }
                        if (flag) {
                            return;
                        }

                        if (redirectUrl != null && !"".equalsIgnoreCase(redirectUrl)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("action", "PAYMENT");
                            bundle.putString("serviceType", serviceType);
                            bundle.putString("paymentType", paymentType);
                            bundle.putString("paymentSelected", paymentSelected);
                            bundle.putString("receivePhone", receivePhone);
                            bundle.putString("supplierValue", supplierValue);
                            bundle.putString("supplierName", supplierName);
                            bundle.putString("urlRedirect", redirectUrl);
                            bundle.putString("merchantOrderId", merchantOrderId);
                            bundle.putString("provinceId", provinceId);
                            bundle.putInt("sumAmount", (int) sumAmount);
                            bundle.putInt("discountAmount", discountAmount);
                            // The bank code here is the token's payment method rather than a bank
                            // object's code.
                            bundle.putString("bankCode", AppConstants.paymentTokenResponse.getPaymentMethod());
                            Fragment nextFragment = new app.cashin.ui.TopUpWebViewFragment();
                            nextFragment.setArguments(bundle);
                            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager()
                                    .beginTransaction();
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.replace(R.id.fragment, nextFragment,
                                    null);
                            fragmentTransaction.commit();
                        } else {
                            messageDialog.setMessage("Giao dịch không thành công. Vui lòng thử lại.");
                            messageDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, () -> {
                                messageDialog.dismiss();
                            }));
                            messageDialog.show();
                        }
                    } else {
                        messageDialog.setMessage("Giao dịch không thành công. Vui lòng thử lại.");
                        messageDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, () -> {
                            messageDialog.dismiss();
                        }));
                        messageDialog.show();
                    }
                } else {
                    // Known codes get their text from AppConstants.bankResponseMessages; unknown
                    // codes get the busy message.
                    messageDialog.setMessage(AppConstants.bankResponseMessages.get(response.getErrorCode()) != null ? AppConstants.bankResponseMessages.get(response.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!");

                    messageDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, () -> {
                        messageDialog.dismiss();
                    }));
                    messageDialog.show();
                }
            } else {
                messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");

                messageDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, () -> {
                    messageDialog.dismiss();
                }));
                messageDialog.show();
            }

        }
    }

    /**
     * Initialises a card payment for a connected bank card. A "00" answer opens the OTP activity
     * for result when the redirect URL contains "atm_otp" and the web view otherwise; "03"
     * retries; other codes and unreadable answers show an error dialog.
     */
    public class InitLocalCardTask extends AsyncTask<String, Void, Object> {
        public final TopupPaymentDetailFragment outer = TopupPaymentDetailFragment.this;

        InitLocalWithCardRequestV2 request;

        public InitLocalCardTask(InitLocalWithCardRequestV2 request) {

            this.request = request;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown again here because CreatePaymentTask dismissed it before starting this task.
            loadingDialog.show();
        }

        @Override
        protected Object doInBackground(String... strings) {
            return TransactionClient.initLocalWithCard(request);
        }

        /**
         * Cancellation clears the task field and the loading dialog.
         */
        @Override
        protected void onCancelled() {
            initLocalCardTask = null;
            loadingDialog.dismiss();
        }

        @Override
        protected void onPostExecute(Object o) {
            String s = (String) o;
            super.onPostExecute(s);
            loadingDialog.dismiss();
            initLocalCardTask = null;

            // True only for a non-null, non-empty string; the non-short-circuit & evaluates both
            // sides, and equalsIgnoreCase returns false for null, so a null result gives false
            // without throwing.
            boolean flag = s != null & !"".equalsIgnoreCase(s);

            if (flag) {
                InitLocalWithCardResponseV2 initLocalWithCardResponse = null;
                try {
                    initLocalWithCardResponse = new Gson().fromJson(s, InitLocalWithCardResponseV2.class);
                } catch (Exception e) {
                    Log.e("-----LOI: ", e.getMessage());
                    initLocalWithCardResponse = null;
                }

                if (initLocalWithCardResponse != null) {
                    if (initLocalWithCardResponse.getErrorCode() != null && initLocalWithCardResponse.getErrorCode().equalsIgnoreCase("00")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("action", "PAYMENT");
                        bundle.putString("serviceType", serviceType);
                        bundle.putString("paymentType", paymentType);
                        bundle.putString("receivePhone", receivePhone);
                        bundle.putString("supplierValue", supplierValue);
                        bundle.putString("supplierName", supplierName);
                        bundle.putString("urlRedirect", initLocalWithCardResponse.getRedirectUrl());
                        // On the first attempt the fragment's order id is kept; after a retry the
                        // order id in the response is used.
                        bundle.putString("merchantOrderId", request.getFirstTime() ? merchantOrderId : initLocalWithCardResponse.getMerchantOrderId());
                        bundle.putString("provinceId", provinceId);
                        bundle.putInt("sumAmount", (int) sumAmount);
                        bundle.putInt("discountAmount", discountAmount);
                        bundle.putString("paymentSelected", paymentSelected);
                        bundle.putString("bankCode", walletBankCustom.getCode());

                        // Only topups navigate on success; other payment types stop here.
                        if (paymentType.equalsIgnoreCase("TOPUP")) {
                            String url = initLocalWithCardResponse.getRedirectUrl();
                            // An "atm_otp" marker in the URL means the OTP is entered natively:
                            // the transaction id is read from the URL and
                            // TopupConfirmBankOtpPaymentActivity is started with request code 1,
                            // whose OK result is handled in onActivityResult.
                            int indexOtpMethod = url.indexOf("atm_otp");
                            if (indexOtpMethod >= 0) {
                                try {
                                    // If extraction throws, otpTransactionId keeps its previous
                                    // value.
                                    otpTransactionId = WalletUtils.getTransactionId(url);
                                } catch (Exception e) {
                                }
                                Intent intent = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                                intent.putExtra("merchantOrderId", (request.getFirstTime() ? request.getMerchantOrderId() : initLocalWithCardResponse.getMerchantOrderId()));
                                intent.putExtra("transactionId", otpTransactionId);
                                intent.putExtra("sumAmount", (int) sumAmount);
                                intent.putExtra("discountAmount", discountAmount);
                                intent.putExtra("walletBankCustom", walletBankCustom);
                                intent.putExtra("paymentType", paymentType);
                                intent.putExtra("paymentSelected", paymentSelected);
                                startActivityForResult(intent, 1);
                            } else {
                                Fragment nextFragment = new app.cashin.ui.TopUpWebViewFragment();
                                nextFragment.setArguments(bundle);
                                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager()
                                        .beginTransaction();
                                fragmentTransaction.addToBackStack(null);
                                fragmentTransaction.replace(R.id.fragment, nextFragment,
                                        null);
                                fragmentTransaction.commit();
                            }
                        }
                    } else if (initLocalWithCardResponse.getErrorCode() != null && initLocalWithCardResponse.getErrorCode().equalsIgnoreCase("03")) {
                        // Code "03" sends the same request object again with firstTime cleared;
                        // each further "03" answer starts another attempt.
                        request.setFirstTime(false);
                        initLocalCardTask = new InitLocalCardTask(request);
                        initLocalCardTask.execute();
                    } else {
                        // Other codes use a fresh dialog whose button only closes it, with the
                        // mapped bank message or the busy text.
                        MessageDialog dialog = new MessageDialog(getContext());
                        if (dialog.button != null) {
                            dialog.button.setText("Bỏ qua");
                            dialog.button.setVisibility(View.VISIBLE);
                        }
                        dialog.setTitle(getString(R.string.app_name));
                        dialog.setMessage((AppConstants.bankResponseMessages.get(initLocalWithCardResponse.getErrorCode()) != null ? AppConstants.bankResponseMessages.get(initLocalWithCardResponse.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!"));

                        dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, () -> {
                        }));
                        dialog.show();
                    }
                } else {
                    // An unparsable body or an empty result shows a dialog whose button finishes
                    // the activity.
                    MessageDialog dialog = new MessageDialog(getContext());
                    dialog.setButtonText(getString(R.string.dialog_ok_button));
                    dialog.setTitle(getString(R.string.app_name));
                    dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");

                    dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, () -> {
                        getActivity().finish();
                    }));
                    dialog.show();
                }
            } else {
                MessageDialog dialog = new MessageDialog(getContext());
                dialog.setButtonText(getString(R.string.dialog_ok_button));
                dialog.setTitle(getString(R.string.app_name));
                dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");

                dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, () -> {
                    getActivity().finish();
                }));
                dialog.show();
            }
        }
    }

    /**
     * Creates a transaction through the plain endpoint. On "00" it stores the response, updates
     * supplier name, fee and discount, then either refreshes the view or, for a connected bank
     * card with connected set, reads the response data as InitResponse and continues to card
     * initialisation or the web view.
     */
    public class CreatePaymentTask extends AsyncTask<String, Void, Object> {
        public final TopupPaymentDetailFragment outer = TopupPaymentDetailFragment.this;

        CreateTransactionRequest request;
        /**
         * True only for the CONNECTED branch of the continue button; it suppresses the refresh and
         * enables the card path.
         */
        boolean connected = false;

        public CreatePaymentTask(CreateTransactionRequest request, boolean connected) {

            this.request = request;
            this.connected = connected;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown before the request; onPostExecute dismisses it before looking at the result.
            loadingDialog.show();
        }

        @Override
        protected Object doInBackground(String... strings) {
            return TransactionClient.createTransaction(request);
        }

        @Override
        protected void onPostExecute(Object o) {
            CreateTransactionResponse response = (CreateTransactionResponse) o;
            // Dismissed before any branch; the card path shows it again through
            // InitLocalCardTask's onPreExecute.
            loadingDialog.dismiss();
            if (response != null && response.getErrorCode() != null) {
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    Logger.log(TAG, Logger.LogCategory.UI, "data = " + response.getData());
                    createTransactionResponse = response;
                    try {
                        // A provider code in the response overrides the carrier chosen earlier and
                        // is converted back to the legacy code used for the name; errors here are
                        // ignored.
                        if (createTransactionResponse != null && createTransactionResponse.getServiceProviderCode() != null) {
                            supplierValue = WalletUtils.toLegacyCarrierCode(createTransactionResponse.getServiceProviderCode());
                            supplierName = WalletUtils.getCarrierName(supplierValue);
                            supplierText.setText(supplierName);
                        }
                    } catch (Exception e) {

                    }
                    if (!TextUtils.isEmpty(response.getFee())) {
                        fee = Integer.parseInt(response.getFee());
                    }
                    if (!TextUtils.isEmpty(response.getDiscountAmount())) {
                        discountAmount = Integer.parseInt(response.getDiscountAmount());
                    }

                    // Only the initial creation and requestTransaction refresh the view; the
                    // connected branch continues to payment instead.
                    if (!connected) {
                        refreshPaymentView();
                    }

                    if (paymentSelected.equalsIgnoreCase("CONNECTED") && connected) {

                        // The nulls make Jackson use its default factory and providers.
                        ObjectMapper objectMapper = new ObjectMapper(null, null, null);
                        try {
                            InitResponse initResponse = objectMapper.readValue(response.getData(), InitResponse.class);
                            // This transaction's order id replaces the earlier one and goes into
                            // the card init request and the web view arguments.
                            merchantOrderId = "" + response.getMerchantOrderId();
                            // Payment type "1" starts a card init with the stored card details;
                            // any other type opens the redirect URL in the web view, but only for
                            // serviceType "33".
                            if (initResponse.getPaymentType().equalsIgnoreCase("1")) {
                                String issuerDate;
                                if (walletBankCustom.getIssueDate() != null && !walletBankCustom.getIssueDate().equalsIgnoreCase("")) {
                                    // The card issue date is converted from yyyy-MM-dd to MM/yy;
                                    // an unparseable or missing date becomes an empty string.
                                    SimpleDateFormat sourceFormat = new SimpleDateFormat("yyyy-MM-dd");

                                    try {
                                        Date date = sourceFormat.parse(walletBankCustom.getIssueDate());
                                        SimpleDateFormat targetFormat = new SimpleDateFormat("MM/yy");
                                        issuerDate = targetFormat.format(date);
                                    } catch (Exception e) {
                                        Logger.log(TAG, Logger.LogCategory.UI, " - exception = " + e.getMessage());
                                        issuerDate = "";
                                    }
                                } else {
                                    issuerDate = "";
                                }

                                // Removes dashes, spaces and colons from the formatted current
                                // time, leaving a digit string passed as the interval argument.
                                String interval = WalletUtils.formatDateTimeIso(WalletUtils.currentTimestamp()).replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();
                                // Arguments: first-time flag, order id, "2", the account name and
                                // the card number given twice, each without diacritics and
                                // uppercased, then id number, issue date, the digit timestamp and
                                // an empty last value.
                                InitLocalWithCardRequestV2 initLocalCardRequest = new InitLocalWithCardRequestV2(true
                                        , merchantOrderId
                                        , "2"
                                        , WalletUtils.removeDiacritics(walletBankCustom.getAccountName()).trim().toUpperCase()
                                        , WalletUtils.removeDiacritics(walletBankCustom.getCardNumber()).trim().toUpperCase()
                                        , WalletUtils.removeDiacritics(walletBankCustom.getCardNumber()).trim().toUpperCase()
                                        , idNumber
                                        , issuerDate
                                        , interval
                                        , ""
                                );
                                initLocalCardTask = new InitLocalCardTask(initLocalCardRequest);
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
                                bundle.putString("urlRedirect", initResponse.getRedirectUrl());
                                bundle.putString("merchantOrderId", merchantOrderId);
                                bundle.putString("provinceId", provinceId);
                                bundle.putInt("sumAmount", (int) sumAmount);
                                bundle.putInt("discountAmount", discountAmount);
                                bundle.putString("bankCode", bankCode);
                                if (serviceType.equalsIgnoreCase("33")) {
                                    Fragment nextFragment = new app.cashin.ui.TopUpWebViewFragment();
                                    nextFragment.setArguments(bundle);
                                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager()
                                            .beginTransaction();
                                    fragmentTransaction.addToBackStack(null);
                                    fragmentTransaction.replace(R.id.fragment, nextFragment,
                                            null);
                                    fragmentTransaction.commit();
                                }
                            }

                        } catch (Exception e) {
                            // Any failure reading the data or building the card request is logged;
                            // no dialog appears and the screen stays as it is.
                            Log.e("-----LOI: ", e.getMessage());
                        }
                    }
                } else {
                    messageDialog.setMessage(AppConstants.bankResponseMessages.get(response.getErrorCode()) != null ? AppConstants.bankResponseMessages.get(response.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!");

                    messageDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, () -> {
                        messageDialog.dismiss();
                    }));
                    messageDialog.show();
                }
            } else {
                messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");

                messageDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, () -> {
                    messageDialog.dismiss();
                }));
                messageDialog.show();
            }

        }
    }

    /**
     * Fetches the session again and rereads the linked account each time the fragment resumes, so
     * requests built after returning from another screen use the current value.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            session = SessionManager2.getInstance(getActivity());
            linkedAccount = session.getLinkedAccount();
        } catch (Exception e) {
            Log.e("===LOI", "OnResume" + e.getMessage());
        }
    }

    /**
     * Renders the screen from the current fields: supplier name from the response, one visible
     * source layout, the gift section for wallet payments, the fee line, card amount and total.
     * For wallet payments it also loads or filters vouchers and applies AppConstants.selectedGift
     * once.
     */
    public void refreshPaymentView() {
        if (createTransactionResponse != null && createTransactionResponse.getServiceProviderCode() != null) {
            supplierValue = WalletUtils.toLegacyCarrierCode(createTransactionResponse.getServiceProviderCode());
            supplierName = WalletUtils.getCarrierName(supplierValue);
            supplierText.setText(supplierName);
        }
        // Gift cards are only offered for wallet payments.
        if (!paymentSelected.equalsIgnoreCase("WALLET")) {
            giftCodeLayout.setVisibility(View.GONE);
            giftCodeDivider.setVisibility(View.GONE);
        }
        if (paymentSelected.equalsIgnoreCase("WALLET")) {

            walletLayout.setVisibility(View.VISIBLE);
            cardLayout.setVisibility(View.GONE);
            atmLayout.setVisibility(View.GONE);
            visaLayout.setVisibility(View.GONE);
            visaTokenLayout.setVisibility(View.GONE);

            if (session.isLoggedIn()) {
                // Vouchers are fetched from the network only while AppConstants.myVouchers is
                // null; once it is set, later refreshes filter that shared list instead. Without a
                // network the gift section is hidden and a network message is shown.
                if (AppConstants.myVouchers == null) {
                    if (NetworkUtils.isNetworkAvailable(getActivity())) {
                        new LoadVouchersTask().execute();
                    } else {
                        giftCodeLayout.setVisibility(View.GONE);
                        giftCodeDivider.setVisibility(View.GONE);
                        messageDialog.setMessage(getString(R.string.str_network));
                        messageDialog.show();
                    }
                } else {
                    // Rebuilt from scratch, so vouchers not matching this service and carrier or
                    // not ACTIVE are dropped.
                    giftCards = new ArrayList<>();
                    for (MyVoucherDetail giftCardElementOrigin : AppConstants.myVouchers) {
                        // This copy is only used for the service and status checks; the GiftCard
                        // below is built from the original.
                        MyVoucherDetail giftCardElement = new MyVoucherDetail(
                                giftCardElementOrigin.getId(),
                                giftCardElementOrigin.getAccountId(),
                                giftCardElementOrigin.getAccountType(),
                                giftCardElementOrigin.getVoucherCode(),
                                giftCardElementOrigin.getVoucherConfigId(),
                                giftCardElementOrigin.getServiceCode(),
                                giftCardElementOrigin.getCreateDate(),
                                giftCardElementOrigin.getExpiredDate(),
                                giftCardElementOrigin.getStatus(),
                                giftCardElementOrigin.getVoucherValue(),
                                giftCardElementOrigin.getVoucherShareId(),
                                giftCardElementOrigin.getVoucherConfigDetailId(),
                                giftCardElementOrigin.getVoucherValueFixed(),
                                giftCardElementOrigin.getVoucherValuePercent(),
                                giftCardElementOrigin.getVoucherValueMax(),
                                giftCardElementOrigin.getDescription(),
                                giftCardElementOrigin.getImage(),
                                giftCardElementOrigin.getTitle()
                        );

                        if (WalletUtils.matchesService(giftCardElement.getServiceCode(), serviceType, providerCode)
                                && giftCardElement.getStatus().equalsIgnoreCase("ACTIVE")) {
                            // Each matching voucher becomes a GiftCard with status 1, an empty
                            // phone field, and the title used as both name and title.
                            GiftCard giftCardItem = new GiftCard(
                                    giftCardElementOrigin.getId(),
                                    "",
                                    giftCardElementOrigin.getTitle(),
                                    1,
                                    giftCardElementOrigin.getCreateDate(),
                                    giftCardElementOrigin.getExpiredDate(),
                                    giftCardElementOrigin.getVoucherValueFixed(),
                                    giftCardElementOrigin.getTitle(),
                                    giftCardElementOrigin.getDescription(),
                                    giftCardElementOrigin.getVoucherValuePercent(),
                                    giftCardElementOrigin.getVoucherValueMax()
                            );
                            giftCards.add(giftCardItem);
                        }
                    }
                    // The gift section shows only if at least one voucher passed the filter.
                    if (giftCards != null && giftCards.size() > 0) {
                        giftCodeLayout.setVisibility(View.VISIBLE);
                        giftCodeDivider.setVisibility(View.VISIBLE);
                    } else {
                        giftCodeLayout.setVisibility(View.GONE);
                        giftCodeDivider.setVisibility(View.GONE);
                    }
                }
            }
        } else if (paymentSelected.equalsIgnoreCase("CONNECTED")) {
            // Connected card: shows the bank code and the masked card number, then loads the bank
            // logo for that code with Glide, showing a placeholder while it loads.
            bankCodeText.setText(walletBankCustom.getCode());
            bankAccountText.setText(WalletUtils.maskLastDigits(walletBankCustom.getCardNumber()));
            String url = "https://wallet.example/img_app/thumbnail_bank/" + walletBankCustom.getCode() + ".png";
            ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(getActivity()).load(url).placeholder(R.drawable.icon_nobank)).centerCrop()).dontAnimate())
                    .into(connectBankLogo);

            walletLayout.setVisibility(View.GONE);
            cardLayout.setVisibility(View.VISIBLE);
            atmLayout.setVisibility(View.GONE);
            visaLayout.setVisibility(View.GONE);
            visaTokenLayout.setVisibility(View.GONE);
        } else if (paymentSelected.equalsIgnoreCase("ATM")) {
            // ATM shows the bank code as the bank name together with its logo; VISA below does the
            // same.
            bankNameAtmText.setText(bankCode);
            walletLayout.setVisibility(View.GONE);
            cardLayout.setVisibility(View.GONE);
            atmLayout.setVisibility(View.VISIBLE);
            visaLayout.setVisibility(View.GONE);
            visaTokenLayout.setVisibility(View.GONE);

            String url = "https://wallet.example/img_app/thumbnail_bank/" + bankCode + ".png";
            ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(getActivity()).load(url).placeholder(R.drawable.icon_nobank)).centerCrop()).dontAnimate())
                    .into(atmLogo);
        } else if (paymentSelected.equalsIgnoreCase("VISA")) {
            bankNameVisaText.setText(bankCode);
            walletLayout.setVisibility(View.GONE);
            cardLayout.setVisibility(View.GONE);
            atmLayout.setVisibility(View.GONE);
            visaTokenLayout.setVisibility(View.GONE);
            visaLayout.setVisibility(View.VISIBLE);

            String url = "https://wallet.example/img_app/thumbnail_bank/" + bankCode + ".png";
            ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(getActivity()).load(url).placeholder(R.drawable.icon_nobank)).centerCrop()).dontAnimate())
                    .into(visaLogo);
        } else if (paymentSelected.equalsIgnoreCase("VISATOKEN")) {
            // The token layout reads the payment method and account id from
            // AppConstants.paymentTokenResponse.
            visaTokenNameText.setText(new StringBuilder().append("Thẻ ").append(AppConstants.paymentTokenResponse.getPaymentMethod()).toString());
            visaTokenAccountText.setText(AppConstants.paymentTokenResponse.getAccountId());
            walletLayout.setVisibility(View.GONE);
            cardLayout.setVisibility(View.GONE);
            atmLayout.setVisibility(View.GONE);
            visaLayout.setVisibility(View.GONE);
            visaTokenLayout.setVisibility(View.VISIBLE);

            String url = "https://wallet.example/img_app/thumbnail_bank/" + AppConstants.paymentTokenResponse.getPaymentMethod() + ".png";
            ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(getActivity()).load(url).placeholder(R.drawable.icon_nobank)).centerCrop()).dontAnimate())
                    .into(visaTokenLogo);
        }

        // A fee applies when fee is non-zero or the response's fee string is not "0"; the label
        // becomes the response's fee percent and fee is re-read from the response, keeping the old
        // value if parsing fails. Otherwise the label is "Miễn phí" and fee is set to zero.
        if (fee != 0 || (createTransactionResponse != null && createTransactionResponse.getFee() != null && !createTransactionResponse.getFee().equalsIgnoreCase("0"))) {
            feeLabel = createTransactionResponse.getFeePercent();
            try {
                fee = Integer.parseInt(createTransactionResponse.getFee());
            } catch (Exception e) {
            }
        } else {
            feeLabel = "Miễn phí";
            fee = 0;
        }

        // Discount line, for example 2,000 shows "2,000đ".
        discountText.setText(new StringBuilder().append(amountFormat.format(discountAmount)).append("đ").toString());
        // A free fee is shown in green; anything else uses the primary text colour.
        if (feeLabel.equalsIgnoreCase("Miễn phí"))
            feeText.setTextColor(getResources().getColor(R.color.green));
        else
            feeText.setTextColor(getResources().getColor(R.color.colorTextPrimary));
        // Card amount is the face value plus fee: 100,000 and 1,100 show "101,100đ"; a
        // non-positive sum shows "0đ".
        cardAmountText.setText(((sumAmount + fee) > 0) ? (amountFormat.format(sumAmount + fee) + "đ") : "0đ");

        // With no fee in đ the label text is shown instead, which is "Miễn phí" or the fee
        // percent.
        String feeDisplay = ((fee > 0) ? new StringBuilder().append(amountFormat.format(fee)).append("đ").toString() : feeLabel);
        feeText.setText(feeDisplay);
        // The total includes the fee: 100,000 - 2,000 + 1,100 shows 99,100đ. The gift branch
        // below takes the gift off it.
        amountText.setText(amountFormat.format(sumAmount - discountAmount + fee) + "đ");


        // A gift chosen elsewhere arrives in AppConstants.selectedGift and is applied with the
        // same value and toggle rules as the gift sheet callback; giftCardApplied then blocks a
        // second application.
        if (paymentSelected.equalsIgnoreCase("WALLET") && !giftCardApplied) {
            GiftCard f2UGift = AppConstants.selectedGift;
            if (f2UGift != null) {
                giftCardApplied = true;
                long giftValue = 0;
                if (f2UGift.getValuePercent() > 0) {
                    float percent = (sumAmount - discountAmount) * f2UGift.getValuePercent();
                    if (percent > f2UGift.getValueMax()) {
                        giftValue = f2UGift.getValueMax();
                    } else {
                        giftValue = (long) percent;
                    }
                } else {
                    giftValue = (f2UGift.getValue());
                }
                if (selectedGiftCards.contains(f2UGift) && !f2UGift.isSelected()) {
                    selectedGiftCards.remove(f2UGift);
                    giftCardTotal = (int) (giftCardTotal - giftValue);
                } else {
                    selectedGiftCards.add(f2UGift);
                    giftCardTotal = (int) (giftCardTotal + giftValue);
                }
                if (selectedGiftCards != null && selectedGiftCards.size() > 0) {
                    amountText.setText(new StringBuilder().append(amountFormat.format((sumAmount - discountAmount - giftCardTotal + fee >= 0) ? sumAmount - discountAmount - giftCardTotal + fee : 0)).append("đ").toString());
                    amountGiftText.setText(new StringBuilder().append(amountFormat.format(giftCardTotal)).append("đ").toString());
                    amountGiftText.setVisibility(View.VISIBLE);
                    unselectGiftText.setVisibility(View.VISIBLE);
                    selectGiftText.setVisibility(View.GONE);
                } else {
                    giftCardTotal = 0;
                    amountText.setText(new StringBuilder().append(amountFormat.format((sumAmount - discountAmount - giftCardTotal + fee >= 0) ? sumAmount - discountAmount - giftCardTotal + fee : 0)).append("đ").toString());
                    amountGiftText.setText(new StringBuilder().append(amountFormat.format(giftCardTotal)).append("đ").toString());
                    amountGiftText.setVisibility(View.GONE);
                    unselectGiftText.setVisibility(View.GONE);
                    selectGiftText.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Fetches the user's voucher list off the main thread, stores it in AppConstants.myVouchers
     * and builds giftCards from the ACTIVE vouchers matching this service and carrier.
     */
    private class LoadVouchersTask extends AsyncTask<String, Void, Object> {

        @Override
        protected void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        protected Object doInBackground(String... strings) {
            // voucher list of the user as JSON
            String result = p.o.c.w.JsonUtils.sendRequest(new GetVoucherRequest(userId, "00", "", "", "", "", ""));

            // An unparsable body gives a null response, which onPostExecute treats as no vouchers.
            ListVoucherResponse response = null;
            try {
                response = new Gson().fromJson(result, ListVoucherResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
                response = null;
            }

            return response;
        }

        @Override
        protected void onPostExecute(Object o) {
            ListVoucherResponse response = (ListVoucherResponse) o;
            loadVouchersTask = null;
            loadingDialog.dismiss();
            if (response != null && response.getData() != null && response.getData().getMyVoucherDetail() != null && response.getData().getMyVoucherDetail().size() > 0) {
                ArrayList<MyVoucherDetail> myVouchers = new ArrayList<>();
                // The shared field is assigned the new list before it is filled; addAll then fills
                // that same object.
                AppConstants.myVouchers = myVouchers;
                myVouchers.addAll(response.getData().getMyVoucherDetail());
                if (AppConstants.myVouchers.size() > 0) {
                    giftCards = new ArrayList<>();
                    for (MyVoucherDetail giftCardElementOrigin : AppConstants.myVouchers) {
                        MyVoucherDetail giftCardElement = new MyVoucherDetail(
                                giftCardElementOrigin.getId(),
                                giftCardElementOrigin.getAccountId(),
                                giftCardElementOrigin.getAccountType(),
                                giftCardElementOrigin.getVoucherCode(),
                                giftCardElementOrigin.getVoucherConfigId(),
                                giftCardElementOrigin.getServiceCode(),
                                giftCardElementOrigin.getCreateDate(),
                                giftCardElementOrigin.getExpiredDate(),
                                giftCardElementOrigin.getStatus(),
                                giftCardElementOrigin.getVoucherValue(),
                                giftCardElementOrigin.getVoucherShareId(),
                                giftCardElementOrigin.getVoucherConfigDetailId(),
                                giftCardElementOrigin.getVoucherValueFixed(),
                                giftCardElementOrigin.getVoucherValuePercent(),
                                giftCardElementOrigin.getVoucherValueMax(),
                                giftCardElementOrigin.getDescription(),
                                giftCardElementOrigin.getImage(),
                                giftCardElementOrigin.getTitle()
                        );

                        if (WalletUtils.matchesService(giftCardElement.getServiceCode(), serviceType, providerCode)
                                && giftCardElement.getStatus().equalsIgnoreCase("ACTIVE")) {
                            // As in the cached-list path, this constructor receives the fixed
                            // value together with the percent and cap.
                            GiftCard giftCardItem = new GiftCard(
                                    giftCardElementOrigin.getId(),
                                    "",
                                    giftCardElementOrigin.getTitle(),
                                    1,
                                    giftCardElementOrigin.getCreateDate(),
                                    giftCardElementOrigin.getExpiredDate(),
                                    giftCardElementOrigin.getVoucherValueFixed(),
                                    giftCardElementOrigin.getTitle(),
                                    giftCardElementOrigin.getDescription(),
                                    giftCardElementOrigin.getVoucherValuePercent(),
                                    giftCardElementOrigin.getVoucherValueMax()
                            );
                            giftCards.add(giftCardItem);
                        }
                    }
                    // With no matching voucher the method returns, leaving the gift section's
                    // visibility unchanged.
                    if (giftCards == null || giftCards.size() <= 0) {
                        return;
                    }
                    giftCodeLayout.setVisibility(View.VISIBLE);
                    giftCodeDivider.setVisibility(View.VISIBLE);
                } else {
                    giftCodeLayout.setVisibility(View.GONE);
                    giftCodeDivider.setVisibility(View.GONE);
                }
            } else {
                // An empty or failed response hides the gift section.
                giftCodeLayout.setVisibility(View.GONE);
                giftCodeDivider.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Loads the wallet user for a phone number before a wallet debit. On "00" with at least one
     * wallet account and a TOPUP payment it builds the gift ids and starts DebitTask; session
     * codes open the session expired dialog; other failures dismiss the loading dialog and show a
     * message.
     */
    private class WalletUserTask extends AsyncTask<String, Void, Object> {

        final String phoneValue;

        public WalletUserTask(String phoneValue) {

            this.phoneValue = phoneValue;
        }

        /**
         * Left empty because the click handler has already shown the loading dialog.
         */
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Object doInBackground(String... strings) {
            return new WalletApiClient().getWalletUserInfo(phoneValue);
        }

        /**
         * Cancellation clears the task field and the loading dialog.
         */
        @Override
        protected void onCancelled() {
            walletUserTask = null;
            loadingDialog.dismiss();
        }

        @Override
        protected void onPostExecute(Object o) {
            WalletUserResponse userResponse = (WalletUserResponse) o;
            walletUserTask = null;
            if (userResponse != null) {
                // Any refresh token is stored before the error code is checked, so it is kept even
                // when the call fails.
                if (!TextUtils.isEmpty(userResponse.getTokenRefresh())) {
                    session.saveTokenByPhone(userResponse.getTokenRefresh());
                }
                // Success needs error code "00" and at least one wallet account; no account shows
                // a user-not-found message.
                if (userResponse.getErrorCode().equalsIgnoreCase("00")) {
                    if (userResponse.getData().getWalletAccount() != null && userResponse.getData().getWalletAccount().size() > 0) {
                        if (paymentType.equalsIgnoreCase("TOPUP")) {
                            try {
                                // Reset first so ids from an earlier attempt are not sent when no
                                // gift is applied now.
                                giftCardIds = "";
                                if (giftCardTotal > 0) {
                                    walletBankController = new WalletBankController(activity);
                                    if (selectedGiftCards != null && selectedGiftCards.size() > 0) {
                                        giftCardIds = "";
                                        // Selected gift card ids are joined with ';', so ids 12
                                        // and 34 give "12;34". The list is rebuilt only when
                                        // giftCardTotal is positive. Otherwise giftCardIds is
                                        // empty.
                                        for (int i = 0; i < selectedGiftCards.size(); i++) {
                                            GiftCard giftCard = selectedGiftCards.get(i);
                                            if (i == 0) {
                                                giftCardIds = giftCardIds + giftCard.getId();
                                            } else {
                                                giftCardIds = giftCardIds + ";" + giftCard.getId();
                                            }
                                        }
                                    }
                                }

                                // Debit request: order id from the create response, linked
                                // account, gift ids, device info and an empty last value. Any
                                // exception while building or starting it, for example with no
                                // create response yet, is caught and shows the busy message.
                                CoreAppDebitRequest request = new CoreAppDebitRequest("" + createTransactionResponse.getMerchantOrderId()
                                        , linkedAccount
                                        , giftCardIds
                                        , deviceInfo
                                        , ""
                                );

                                debitTask = new DebitTask(request);
                                debitTask.execute();
                            } catch (Exception e) {
                                Logger.log(TAG, Logger.LogCategory.UI, "exception = " + e.getMessage());
                                loadingDialog.dismiss();
                                messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                                messageDialog.show();
                            }
                        }
                    } else {
                        loadingDialog.dismiss();
                        messageDialog.setMessage("Không tìm thấy thông tin người dùng. Vui lòng thử lại.");
                        messageDialog.show();
                    }
                } else {
                    // Codes "111", "112" and "900" open the session expired dialog for that code.
                    if (userResponse.getErrorCode().equalsIgnoreCase("112") || userResponse.getErrorCode().equalsIgnoreCase("111") || userResponse.getErrorCode().equalsIgnoreCase("900")) {
                        loadingDialog.dismiss();
                        WalletUtils.showSessionExpiredDialog(getActivity(), userResponse.getErrorCode());
                    } else {
                        loadingDialog.dismiss();
                        messageDialog.setMessage(AppConstants.mainResponseMessages.get(userResponse.getErrorCode()) != null ? AppConstants.mainResponseMessages.get(userResponse.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!");
                        messageDialog.show();
                    }
                }
            } else {
                loadingDialog.dismiss();
                messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                messageDialog.show();
            }
        }
    }

    /**
     * Debits the wallet for the created transaction. On "00" it opens TopupOtpFragment when the
     * data carries an OTP id and PaymentSuccessActivity otherwise; an empty error code means
     * pending and shows the contact dialog; session codes open the session dialog; other codes
     * show the mapped message.
     */
    public class DebitTask extends AsyncTask<String, Void, Object> {
        public final TopupPaymentDetailFragment outer = TopupPaymentDetailFragment.this;

        CoreAppDebitRequest request;

        public DebitTask(CoreAppDebitRequest request) {

            this.request = request;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Object doInBackground(String... strings) {

            WalletService service = new WalletService();
            return service.coreAppDebitDiscount(request);
        }

        @Override
        protected void onPostExecute(Object o) {
            CreateTransactionResponse response = (CreateTransactionResponse) o;
            // The loading dialog shown by the continue button is dismissed here for every outcome.
            loadingDialog.dismiss();
            if (response != null && response.getErrorCode() != null) {
                // The refresh token is saved whenever present, before the result is judged.
                if (!TextUtils.isEmpty(response.getTokenRefresh())) {
                    session.saveTokenByPhone(response.getTokenRefresh());
                }
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    createTransactionResponse = response;
                    Logger.log(TAG, Logger.LogCategory.UI, "data = " + response.getData());
                    // Net amount paid: 100,000 - 2,000 discount - 10,000 gifts + 0 fee = 88,000;
                    // the next line narrows it to int and raises a negative result to 0.
                    long sumAmountToPay = sumAmount - discountAmount - giftCardTotal + fee;
                    try {
                        sumAmountToPay = (int) sumAmountToPay < 0 ? 0 : (int) sumAmountToPay;
                        // The data is parsed as DebitObject; a null parse result shows the busy
                        // message, while a parse exception is only logged.
                        DebitObject debitObject = new Gson().fromJson(response.getData(), DebitObject.class);
                        if (debitObject != null) {
                            // A non-empty OTP id means the debit waits for an OTP: the success
                            // data, OTP id, supplier, gift total and response are handed to
                            // TopupOtpFragment.
                            if (debitObject.getOtpId() != null && !debitObject.getOtpId().equalsIgnoreCase("")) {
                                Logger.log(TAG, Logger.LogCategory.UI, "OTP");
                                Bundle nextBundle = new Bundle();
                                try {
                                    // The OTP path records the fragment's own transactionId, while
                                    // the direct path below uses the one in the debit data.
                                    TopupSuccess otp_topupSuccess = new TopupSuccess((int) sumAmountToPay, "Ví Acme Wallet", "Miễn phí", discountAmount, transactionId, WalletUtils.formatDateTime(WalletUtils.currentTimestamp()), receivePhone, supplierName, (int) sumAmount, 1);
                                    otp_topupSuccess.setVoucherValue(giftCardTotal);
                                    nextBundle.putString("otpId", debitObject.getOtpId());
                                    nextBundle.putSerializable("topupSuccess", otp_topupSuccess);
                                    nextBundle.putString("supplierValue", supplierValue);
                                    nextBundle.putInt("sumAmountGiftCard", giftCardTotal);
                                    nextBundle.putSerializable("createTransactionResponse", createTransactionResponse);
                                    Fragment nextFragment = new TopupOtpFragment();
                                    nextFragment.setArguments(nextBundle);
                                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager()
                                            .beginTransaction();
                                    fragmentTransaction.addToBackStack(null);
                                    fragmentTransaction.replace(R.id.fragment, nextFragment,
                                            null);
                                    fragmentTransaction.commit();
                                } catch (Exception e) {
                                    Logger.log(TAG, Logger.LogCategory.UI, "exception = " + e.getMessage());
                                }
                            } else {
                                Logger.log(TAG, Logger.LogCategory.UI, "Thanh cong");
                                try {
                                    TopupSuccess topupSuccess = new TopupSuccess((int) sumAmountToPay, "Ví Acme Wallet", "Miễn phí", discountAmount, debitObject.getTransactionId(), WalletUtils.formatDateTime(WalletUtils.currentTimestamp()), receivePhone, supplierName, (int) sumAmount, 1);
                                    topupSuccess.setVoucherValue(giftCardTotal);
                                    Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                    intent.putExtra("topupSuccess", topupSuccess);
                                    intent.putExtra("paymentType", "TOPUP");
                                    intent.putExtra("sumAmountGiftCard", giftCardTotal);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                } catch (Exception e) {
                                    Logger.log(TAG, Logger.LogCategory.UI, "exception = " + e.getMessage());
                                }
                            }
                        } else {
                            messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                            messageDialog.show();
                            return;
                        }
                    } catch (Exception e) {
                        Logger.log(TAG, Logger.LogCategory.UI, "exception = " + e.getMessage());
                    }
                } else if (!response.getErrorCode().equalsIgnoreCase("")) {
                    // A non-empty error code is a definite failure; session codes open the session
                    // dialog and the rest show the mapped message.
                    if (response.getErrorCode().equalsIgnoreCase("112") || response.getErrorCode().equalsIgnoreCase("111") || response.getErrorCode().equalsIgnoreCase("900")) {
                        WalletUtils.showSessionExpiredDialog(getActivity(), response.getErrorCode());
                    } else {
                        messageDialog.setMessage(AppConstants.mainResponseMessages.get(response.getErrorCode()) != null ? AppConstants.mainResponseMessages.get(response.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!");
                        messageDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, () -> {
                            messageDialog.dismiss();
                        }));
                        messageDialog.show();
                    }
                } else {
                    // An empty error code is treated as pending and offers the support contact.
                    contactDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                    contactDialog.show();
                }
            } else {
                messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                messageDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, () -> {
                    messageDialog.dismiss();
                }));
                messageDialog.show();
            }
        }
    }

    /**
     * Inserts the given log line through TransactionDbHelper and returns the id that
     * addTransaction gives back; no balance is read or computed.
     */
    public long getStoredBalance(String log) {
        TransactionDbHelper dh = new TransactionDbHelper(getActivity());

        long id = dh.addTransaction(log);

        Log.e("devlog", "===========: " + id);

        return id;
    }
}
