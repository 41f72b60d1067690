package app.booking.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletAccount;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.BookingBusSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.BusTransactionDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.InitResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithCardRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithCardResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.topup.TopupConfirmBankOtpPaymentActivity;

import java.text.DecimalFormat;

import app.callback.ActionCallback;
import app.common.dialog.loading.LoadingDialog;
import app.common.log.Logger;
import app.core.otp.api.WalletInfoTask;
import app.dialog.ConfirmDialog2;
import app.dialog.ConfirmDialog2.ActionClickListener;
import app.dialog.ConfirmDialog2.ConfirmCancelListener;
import app.payment.webview.WebPaymentFragment;
import app.session.SessionManager2;
import app.ui.dialog4.MessageDialog;
import app.ui.dialog4.MessageDialog.DialogButtonListener;
import app.ui.sheet.PaymentDetailSheet;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.AppUtils;
import app.util2.WalletUtils;
import app.wallet.api.TransactionClient;
import app.wallet.api.WalletApiClient;
import app.wallet.api.WalletDebitClient;
import app.wallet.api.WalletService;

import resources.R;

/**
 * Payment detail screen for a bus ticket booking (paymentType BUS). It creates the order for the
 * held booking and pays it by wallet, linked account, ATM or VISA; on success the booking is shown
 * on the result screen.
 */
public class BusPaymentDetailFragment extends Fragment {
    public static final String TAG = BusPaymentDetailFragment.class.getName();

    public View rootView;
    public TextView sumAmountText;
    public TextView activeBalanceText;
    public TextView bankCodeText;
    public TextView bankAccountText;
    public Button continueButton;
    public LinearLayout walletLayout;
    public LinearLayout connectLayout;
    public LinearLayout atmLayout;
    public LinearLayout visaLayout;
    public MessageDialog messageDialog;
    public LoadingDialog loadingDialog;
    public PaymentDetailSheet paymentDetailSheet;

    public WalletDebitTask walletDebitTask;
    public CreateTransactionTask transactionTask;
    public TokenPaymentTask tokenPaymentTask;
    public ConfirmDebitTask confirmDebitTask;
    public ResendOtpTask resendTask = null;

    public CreateTransactionResponse createTransactionResponse;
    public InquirePartnerResponse inquirePartnerResponse;
    public BookingBusSuccess bookingBusSuccess;
    public BusTransactionDetail busTransactionDetail;
    public WalletBankCustom walletBankCustom = new WalletBankCustom();
    public TopupSuccess topupSuccess;

    public String paymentSelected = "WALLET";
    public String paymentType = "";
    public String serviceType = "";
    public String provinceId = "";
    public String supplierValue = "";
    public String supplierName = "";
    public String phoneNumber = "";
    public String activeBalance = "";
    public String merchantOrderId = "";
    public String referenceTransactionId = "";
    public String merchantCodeValue = "0";
    public String linkedAccount = "";
    public String idNumber = "";
    public String deviceInfo = "";
    /**
     * Bus orders go to the VEXERE provider with this fixed secure code, as in the bank screens.
     */
    public String providerCode = "VEXERE";
    public String secureCode = "12#VEXERE#";
    public long sumAmount = 0;
    public int feeAmount = 0;
    public int discountAmount = 0;
    public int sumAmountGiftCard = 0;
    public int channelId = 1;
    public int requestSequence = 0;
    public DecimalFormat moneyFormat = new DecimalFormat("###,###");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SessionManager2 session = SessionManager2.getInstance(getActivity());
        phoneNumber = session.getPhone();
        activeBalance = session.getAvailableBalance();
        requestSequence = (int) session.getWalletId();
        if (session.isLoggedIn()) {
            merchantCodeValue = session.getUserId();
            idNumber = session.getIdNumber();
            linkedAccount = session.getLinkedAccount();
        }
        deviceInfo = WalletUtils.getUuid(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.kplus_fragment_payment_detail, container, false);
        loadingDialog = new LoadingDialog(getActivity());
        messageDialog = new MessageDialog(getActivity());
        messageDialog.setTitle(getString(R.string.app_name));
        Bundle args = getArguments();
        if (args != null) {
            try {
                paymentType = args.getString("paymentType");
                sumAmount = args.getInt("sumAmount");
                serviceType = args.getString("serviceType");
                provinceId = args.getString("provinceId");
                inquirePartnerResponse = (InquirePartnerResponse) args.getSerializable("inquirePartnerResponse");
                busTransactionDetail = (BusTransactionDetail) args.getSerializable("busTransactionDetail");
                bookingBusSuccess = (BookingBusSuccess) args.getSerializable("bookingBusSuccess");
            } catch (Exception ex) {
                AppHelper.logExceptionMessageToSinkAlt(ex, AppHelper.newBuilderFromString("====ex"), TAG, Logger.LogCategory.UI);
            }
        }

        rootView.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        View.OnClickListener changeMethod = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPaymentDetailSheet();
            }
        };
        rootView.findViewById(R.id.tvChangeMethodWallet).setOnClickListener(changeMethod);
        rootView.findViewById(R.id.tvChangeMethodConnect).setOnClickListener(changeMethod);
        rootView.findViewById(R.id.tvChangeMethodAtm).setOnClickListener(changeMethod);
        rootView.findViewById(R.id.tvChangeMethodVisa).setOnClickListener(changeMethod);

        ((TextView) rootView.findViewById(R.id.tvServiceName)).setText("Mua vé xe khách");
        if (inquirePartnerResponse != null) {
            ((TextView) rootView.findViewById(R.id.tvAccountId)).setText(inquirePartnerResponse.getPaymentCode());
        }
        sumAmountText = (TextView) rootView.findViewById(R.id.tvSumAmount);
        activeBalanceText = (TextView) rootView.findViewById(R.id.active_balance);
        bankCodeText = (TextView) rootView.findViewById(R.id.tvBankCode);
        bankAccountText = (TextView) rootView.findViewById(R.id.tvBankAccount);
        walletLayout = (LinearLayout) rootView.findViewById(R.id.lnWallet);
        connectLayout = (LinearLayout) rootView.findViewById(R.id.lnCardConnect);
        atmLayout = (LinearLayout) rootView.findViewById(R.id.lnAtm);
        visaLayout = (LinearLayout) rootView.findViewById(R.id.lnVisa);
        try {
            activeBalanceText.setText(moneyFormat.format(Long.parseLong(activeBalance)) + "đ");
        } catch (Exception e) {
        }

        continueButton = (Button) rootView.findViewById(R.id.continue_button);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPayment();
            }
        });
        createTransaction();
        return rootView;
    }

    public void showPaymentDetailSheet() {
        if (paymentDetailSheet == null) {
            paymentDetailSheet = new PaymentDetailSheet();
        }
        Bundle extras = new Bundle();
        extras.putLong("sumAmount", sumAmount);
        if (activeBalance != null && !activeBalance.equals("")) {
            extras.putLong("activeBalance", Long.parseLong(activeBalance));
        }
        extras.putSerializable("walletBankCustom", walletBankCustom);
        paymentDetailSheet.setArguments(extras);
        paymentDetailSheet.show(getActivity().getSupportFragmentManager(), "mPaymentDetailBottomSheet");
        paymentDetailSheet.setCallback(new WalletBankSelectListener(BusPaymentDetailFragment.this));
    }

    public void showSessionExpired() {
        ConfirmDialog2 sessionDialog = new ConfirmDialog2(getContext());
        sessionDialog.setTitle((CharSequence) getString(R.string.phone_ban_dialog_title));
        sessionDialog.setMessage((CharSequence) "Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
        sessionDialog.leftButton.setText("Bỏ qua");
        sessionDialog.setRightButtonText(getString(R.string.bus_exceed_choose_accept));
        sessionDialog.leftButton.setOnClickListener(new ConfirmCancelListener(sessionDialog, new HomeNavigateCallback(BusPaymentDetailFragment.this)));
        sessionDialog.rightButton.setOnClickListener(new ActionClickListener(sessionDialog, new SessionTimeoutCallback(BusPaymentDetailFragment.this)));
        sessionDialog.show();
    }

    /**
     * Creates the order for the booking with the current method; the bus detail goes as JSON in
     * the options.
     */
    public void createTransaction() {
        createTransaction(false);
    }

    /**
     * With connected set (linked account chosen and confirmed), the reply goes on to the card
     * payment; otherwise it only refreshes the view.
     */
    public void createTransaction(boolean connected) {
        String bankCode = "";
        if ("CONNECTED".equalsIgnoreCase(paymentSelected) && walletBankCustom != null
                && !TextUtils.isEmpty(walletBankCustom.getCode())) {
            bankCode = walletBankCustom.getCode();
        }
        String options = "";
        if (busTransactionDetail != null) {
            try {
                options = new Gson().toJson(busTransactionDetail);
            } catch (Exception ex) {
            }
        }
        CreateTransactionRequest request = new CreateTransactionRequest(
                AppHelper.appendIntAndString(new StringBuilder(), requestSequence, ""),
                "VND",
                options,
                AppHelper.appendLongString(new StringBuilder(), sumAmount, ""),
                merchantCodeValue,
                bankCode,
                serviceType,
                providerCode,
                AppHelper.appendIntAndString(new StringBuilder(), channelId, ""),
                secureCode,
                linkedAccount,
                "",
                deviceInfo);
        transactionTask = new CreateTransactionTask(request, connected && "CONNECTED".equalsIgnoreCase(paymentSelected));
        transactionTask.execute();
    }

    public void submitPayment() {
        if (!SessionManager2.getInstance(getActivity()).isLoggedIn()) {
            showSessionExpired();
            return;
        }
        if ("CONNECTED".equalsIgnoreCase(paymentSelected)) {
            createTransaction(true);
            return;
        }
        if (createTransactionResponse == null) {
            createTransaction();
            return;
        }
        loadingDialog.show();
        CoreAppDebitRequest debitRequest = new CoreAppDebitRequest(
                "" + createTransactionResponse.getMerchantOrderId(), linkedAccount, "", deviceInfo, "");
        walletDebitTask = new WalletDebitTask(debitRequest);
        walletDebitTask.execute();
    }

    public void refreshPaymentView() {
        walletLayout.setVisibility("WALLET".equalsIgnoreCase(paymentSelected) ? View.VISIBLE : View.GONE);
        connectLayout.setVisibility("CONNECTED".equalsIgnoreCase(paymentSelected) ? View.VISIBLE : View.GONE);
        atmLayout.setVisibility(View.GONE);
        visaLayout.setVisibility(View.GONE);
        if ("CONNECTED".equalsIgnoreCase(paymentSelected) && walletBankCustom != null) {
            bankCodeText.setText(walletBankCustom.getCode());
            bankAccountText.setText(AppUtils.maskLastDigits(walletBankCustom.getCardNumber()));
        }
        if (createTransactionResponse != null && createTransactionResponse.getFinalAmount() != null) {
            sumAmountText.setText(AppHelper.appendFormattedNumberToString(moneyFormat, Integer.parseInt(createTransactionResponse.getFinalAmount()), new StringBuilder(), "đ"));
        } else {
            sumAmountText.setText(AppHelper.appendFormattedNumberToString(moneyFormat, sumAmount - discountAmount + feeAmount, new StringBuilder(), "đ"));
        }
    }

    public void showBusy(ActionCallback callback) {
        messageDialog.setMessage((CharSequence) "Hệ thống đang bận, vui lòng thử lại!");
        messageDialog.okButton.setOnClickListener(new DialogButtonListener(messageDialog, callback));
        messageDialog.show();
    }

    /**
     * Debits the wallet for the created order; without OTP the wallet is reloaded and the success
     * screen opened, otherwise the OTP screen takes over.
     */
    public class WalletDebitTask extends AsyncTask<String, Void, CreateTransactionResponse> {
        public final BusPaymentDetailFragment host = BusPaymentDetailFragment.this;
        public final CoreAppDebitRequest request;

        public WalletDebitTask(CoreAppDebitRequest request) {
            this.request = request;
        }

        @Override
        public CreateTransactionResponse doInBackground(String... strings) {
            return new WalletService().coreAppDebitDiscount(request);
        }

        @Override
        public void onPostExecute(CreateTransactionResponse response) {
            loadingDialog.dismiss();
            if (response == null || response.getErrorCode() == null) {
                showBusy(new BackPressCallbackB(this));
                return;
            }
            if (!TextUtils.isEmpty(response.getTokenRefresh())) {
                SessionManager2.getInstance(getActivity()).saveTokenByPhone(response.getTokenRefresh());
            }
            if (!response.getErrorCode().equalsIgnoreCase("00")) {
                if (response.getErrorCode().equalsIgnoreCase("111") || response.getErrorCode().equalsIgnoreCase("112")
                        || response.getErrorCode().equalsIgnoreCase("900")) {
                    WalletUtils.showSessionExpiredDialog(getActivity(), response.getErrorCode());
                    return;
                }
                String message = AppConstants.mainResponseMessages.get(response.getErrorCode());
                messageDialog.setMessage((CharSequence) (message != null ? message : "Hệ thống đang bận, vui lòng thử lại!"));
                messageDialog.okButton.setOnClickListener(new DialogButtonListener(messageDialog, new BackPressCallback(this)));
                messageDialog.show();
                return;
            }
            createTransactionResponse = response;
            int totalAmount = (int) Math.max(0, sumAmount - discountAmount - sumAmountGiftCard + feeAmount);
            DebitObject debitObject = new Gson().fromJson(response.getData(), DebitObject.class);
            if (debitObject == null) {
                showBusy(new BackPressCallbackB(this));
                return;
            }
            if (TextUtils.isEmpty(debitObject.getOtpId())) {
                new WalletInfoTask(phoneNumber, true, getActivity(), new TopupSuccessCallback(this, totalAmount, debitObject)).execute();
                return;
            }
            TopupSuccess success = new TopupSuccess(totalAmount, "Ví VNPT Pay", "Miễn phí", discountAmount, "",
                    WalletUtils.formatDateTime(WalletUtils.currentTimestamp()), phoneNumber, supplierName, (int) sumAmount, 1);
            Bundle bundle = new Bundle();
            bundle.putString("otpId", debitObject.getOtpId());
            bundle.putSerializable("topupSuccess", success);
            bundle.putSerializable("createTransactionResponse", createTransactionResponse);
            bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
            bundle.putString("supplierValue", supplierValue);
            bundle.putString("provinceId", provinceId);
            bundle.putString("paymentType", paymentType);
            bundle.putString("serviceType", serviceType);
            bundle.putInt("sumAmountGiftCard", sumAmountGiftCard);
            bundle.putInt("sumAmount", (int) sumAmount);
            bundle.putInt("fee", feeAmount);
            bundle.putString("feePercent", createTransactionResponse.getFeePercent());
            bundle.putSerializable("bookingBusSuccess", bookingBusSuccess);
            if (inquirePartnerResponse != null) {
                bundle.putString("customerId", inquirePartnerResponse.getPaymentCode());
            }
            Fragment fragment = new OtpFragment();
            fragment.setArguments(bundle);
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.addToBackStack((String) null);
            transaction.add(R.id.fragment, fragment, null);
            transaction.commit();
        }
    }

    /**
     * Creates the order. With the linked-account method (connected) the reply goes on to the
     * stored-card payment or the bank's web page; otherwise the view is refreshed.
     */
    public class CreateTransactionTask extends AsyncTask<String, Void, CreateTransactionResponse> {
        public final BusPaymentDetailFragment host = BusPaymentDetailFragment.this;
        public final CreateTransactionRequest request;
        public final boolean connectedFlow;

        public CreateTransactionTask(CreateTransactionRequest request, boolean connected) {
            this.request = request;
            this.connectedFlow = connected;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public CreateTransactionResponse doInBackground(String... strings) {
            return TransactionClient.createTransaction(request);
        }

        @Override
        public void onPostExecute(CreateTransactionResponse response) {
            loadingDialog.dismiss();
            if (response == null || response.getErrorCode() == null) {
                showBusy(new BackPressCallbackD(this));
                return;
            }
            if (!response.getErrorCode().equalsIgnoreCase("00")) {
                String message = AppConstants.bankResponseMessages.get(response.getErrorCode());
                messageDialog.setMessage((CharSequence) (message != null ? message : "Hệ thống đang bận, vui lòng thử lại!"));
                messageDialog.okButton.setOnClickListener(new DialogButtonListener(messageDialog, new BackPressCallbackC(this)));
                messageDialog.show();
                return;
            }
            createTransactionResponse = response;
            merchantOrderId = "" + response.getMerchantOrderId();
            if (!TextUtils.isEmpty(response.getFee())) {
                feeAmount = Integer.parseInt(response.getFee());
            }
            if (!TextUtils.isEmpty(response.getDiscountAmount())) {
                discountAmount = Integer.parseInt(response.getDiscountAmount());
            }
            refreshPaymentView();
            if (!connectedFlow) {
                return;
            }
            try {
                InitResponse initResponse = new Gson().fromJson(response.getData(), InitResponse.class);
                if (initResponse.getPaymentType().equalsIgnoreCase("1")) {
                    String cardNumber = AppUtils.removeDiacritics(walletBankCustom.getCardNumber()).trim().toUpperCase();
                    String strDate = AppUtils.formatDateTimeIso(AppUtils.now()).replaceAll("[- :]", "").trim();
                    InitLocalWithCardRequestV2 cardRequest = new InitLocalWithCardRequestV2(true, merchantOrderId, "2",
                            AppUtils.removeDiacritics(walletBankCustom.getAccountName()).trim().toUpperCase(),
                            cardNumber, cardNumber, idNumber, "", strDate, "");
                    tokenPaymentTask = new TokenPaymentTask(cardRequest);
                    tokenPaymentTask.execute();
                } else {
                    openWebPayment(initResponse.getRedirectUrl(), merchantOrderId);
                }
            } catch (Exception ex) {
                Log.e("-----LOI: ", "" + ex.getMessage());
                showBusy(new BackPressCallbackD(this));
            }
        }
    }

    public void openWebPayment(String url, String orderId) {
        Bundle bundle = AppHelper.createBundleWithPair("action", "PAYMENT");
        bundle.putString("serviceType", serviceType);
        bundle.putString("paymentType", paymentType);
        bundle.putString("paymentSelected", paymentSelected);
        bundle.putString("urlRedirect", url);
        bundle.putString("merchantOrderId", orderId);
        bundle.putString("provinceId", provinceId);
        bundle.putInt("sumAmount", (int) sumAmount);
        bundle.putInt("discountAmount", discountAmount);
        bundle.putString("bankCode", walletBankCustom.getCode());
        Fragment fragment = new WebPaymentFragment();
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.addToBackStack((String) null);
        transaction.add(R.id.fragment, fragment, null);
        transaction.commit();
    }

    /**
     * Pays with the stored card of the linked account. "03" repeats the request with firstTime
     * false; an "atm_otp" redirect opens the bank OTP screen.
     */
    public class TokenPaymentTask extends AsyncTask<String, Void, String> {
        public final BusPaymentDetailFragment host = BusPaymentDetailFragment.this;
        public final InitLocalWithCardRequestV2 request;

        public TokenPaymentTask(InitLocalWithCardRequestV2 request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public String doInBackground(String... strings) {
            return TransactionClient.initLocalWithCard(request);
        }

        @Override
        public void onPostExecute(String s) {
            loadingDialog.dismiss();
            tokenPaymentTask = null;
            if (TextUtils.isEmpty(s)) {
                showBusy(new BackPressCallbackE(this));
                return;
            }
            InitLocalWithCardResponseV2 response;
            try {
                response = new Gson().fromJson(s, InitLocalWithCardResponseV2.class);
            } catch (Exception ex) {
                response = null;
            }
            if (response == null || response.getErrorCode() == null) {
                showBusy(new BackPressCallbackF(this));
                return;
            }
            String orderId = request.getFirstTime() ? merchantOrderId : response.getMerchantOrderId();
            if (response.getErrorCode().equalsIgnoreCase("00")) {
                String url = response.getRedirectUrl();
                if (url != null && url.indexOf("atm_otp") >= 0) {
                    Intent intent = new Intent(getActivity(), TopupConfirmBankOtpPaymentActivity.class);
                    intent.putExtra("merchantOrderId", orderId);
                    String transactionId = "";
                    try {
                        transactionId = WalletUtils.getTransactionId(url);
                    } catch (Exception ex) {
                    }
                    intent.putExtra("transactionId", transactionId);
                    intent.putExtra("sumAmount", (int) sumAmount);
                    intent.putExtra("discountAmount", discountAmount);
                    intent.putExtra("walletBankCustom", walletBankCustom);
                    intent.putExtra("paymentType", paymentType);
                    intent.putExtra("paymentSelected", paymentSelected);
                    startActivityForResult(intent, 1);
                    return;
                }
                openWebPayment(url, orderId);
                return;
            }
            if (response.getErrorCode().equalsIgnoreCase("03")) {
                request.setFirstTime(false);
                tokenPaymentTask = new TokenPaymentTask(request);
                tokenPaymentTask.execute();
                return;
            }
            String message = AppConstants.bankResponseMessages.get(response.getErrorCode());
            messageDialog.setMessage((CharSequence) (message != null ? message : "Hệ thống đang bận, vui lòng thử lại!"));
            messageDialog.okButton.setOnClickListener(new DialogButtonListener(messageDialog,
                    response.getErrorCode().equalsIgnoreCase("01") ? new BackPressCallbackG(this) : new BackPressCallbackH(this)));
            messageDialog.show();
        }
    }

    /**
     * Sends the final status ("1" success, "2" failed, "3" pending) of a held debit. Success
     * flashes a notice and reloads the wallet into the success screen.
     */
    public class ConfirmDebitTask extends AsyncTask<String, Void, DebitResult> {
        public final BusPaymentDetailFragment host = BusPaymentDetailFragment.this;
        public final LoadingDialog dialog = new LoadingDialog(getActivity());
        public final DebitRequest request;
        public final String status;

        public ConfirmDebitTask(DebitRequest request, String status) {
            this.request = request;
            this.status = status;
        }

        @Override
        public void onPreExecute() {
            dialog.show();
        }

        @Override
        public DebitResult doInBackground(String... strings) {
            referenceTransactionId = request.getReferenceTransactionId();
            String debitTypeString = AppHelper.appendThreeAndReturn(
                    AppHelper.newBuilderFromStrings("12", "#").append(request.getHoldId()).append("#").append(supplierValue).append("#"),
                    referenceTransactionId, "#", "");
            return new WalletDebitClient().debit(request, status, debitTypeString);
        }

        @Override
        public void onPostExecute(DebitResult result) {
            confirmDebitTask = null;
            dialog.dismiss();
            MessageDialog resultDialog = new MessageDialog(getActivity());
            resultDialog.setTitle(getString(R.string.app_name));
            if (result != null && result.getErrorCode().equalsIgnoreCase("00") && status.equalsIgnoreCase("1")) {
                resultDialog.setMessage((CharSequence) "Giao dịch thành công!");
                new PaymentCountdownTimer(this, 1000L, 500L, resultDialog).start();
                return;
            }
            if (result != null && (result.getErrorCode().equalsIgnoreCase("00") || status.equalsIgnoreCase("1"))) {
                resultDialog.setMessage((CharSequence) "Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                resultDialog.okButton.setOnClickListener(new DialogButtonListener(resultDialog, new ResendPaymentCallback(this)));
            } else {
                resultDialog.setMessage((CharSequence) "Giao dịch thất bại, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                resultDialog.okButton.setOnClickListener(new DialogButtonListener(resultDialog, new ResendPaymentCallbackB(this)));
            }
            resultDialog.show();
        }
    }

    /**
     * Reloads the wallet, stores the summed balance in the session and, when isSuccess is set,
     * opens the success screen for the booking.
     */
    public class ResendOtpTask extends AsyncTask<String, Void, WalletUserResponse> {
        public final String walletId;
        public final boolean isSuccess;
        public final LoadingDialog dialog = new LoadingDialog(getActivity());

        public ResendOtpTask(String walletId, boolean isSuccess) {
            this.walletId = walletId;
            this.isSuccess = isSuccess;
        }

        @Override
        public void onPreExecute() {
            dialog.show();
        }

        @Override
        public WalletUserResponse doInBackground(String... params) {
            return new WalletApiClient().getWalletUserInfo(walletId);
        }

        @Override
        public void onPostExecute(WalletUserResponse response) {
            resendTask = null;
            dialog.dismiss();
            topupSuccess = new TopupSuccess((int) sumAmount - discountAmount, "Ví VNPT Pay", "Miễn phí", discountAmount,
                    referenceTransactionId, AppUtils.formatDateTimeIso(AppUtils.now()), phoneNumber, supplierName, (int) sumAmount, 1);
            topupSuccess.setVoucherValue(sumAmountGiftCard);
            if (response == null || response.getErrorCode() == null || !response.getErrorCode().equalsIgnoreCase("00")) {
                return;
            }
            try {
                long balance = 0;
                for (WalletAccount item : response.getData().getWalletAccount()) {
                    balance = balance + item.getAvailableBalance();
                }
                SessionManager2.getInstance(getActivity()).setAvailableBalance("" + balance);
            } catch (Exception ex) {
            }
            if (isSuccess) {
                Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                intent.putExtra("topupSuccess", topupSuccess);
                intent.putExtra("paymentType", paymentType);
                intent.putExtra("bookingBusSuccess", bookingBusSuccess);
                intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                intent.putExtra("sumAmountGiftCard", sumAmountGiftCard);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }
    }
}
