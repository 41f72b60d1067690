package app.finance.service.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;

import java.text.DecimalFormat;

import app.common.dialog.loading.LoadingDialog;
import app.core.otp.api.WalletInfoTask;
import app.session.SessionManager2;
import app.ui.dialog4.MessageDialog;
import app.ui.dialog4.MessageDialog.DialogButtonListener;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.WalletUtils;
import app.wallet.api.TransactionClient;
import app.wallet.api.WalletService;

import resources.R;

/**
 * Payment detail screen for an FE Credit contract paid from the wallet. It creates the order,
 * debits the wallet and goes on to OtpInputFragment or the success screen.
 */
public class PaymentDetailFragment extends Fragment {
    public static final String TAG = PaymentDetailFragment.class.getName();

    public View rootView;
    public TextView sumAmountText;
    public Button continueButton;
    public MessageDialog messageDialog;
    public LoadingDialog loadingDialog;

    public InquirePartnerResponse inquirePartnerResponse;
    public CreateTransactionResponse createTransactionResponse;
    public String paymentType = "";
    public String serviceType = "";
    public String provinceId = "";
    public String phoneNumber = "";
    public String activeBalance = "";
    public String merchantCodeValue = "0";
    public String linkedAccount = "";
    public String deviceInfo = "";
    public long sumAmount = 0;
    public int fee = 0;
    public int discountAmount = 0;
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
                inquirePartnerResponse = (InquirePartnerResponse) args.getSerializable("inquirePartnerResponse");
                paymentType = args.getString("paymentType");
                sumAmount = args.getInt("sumAmount");
                serviceType = args.getString("serviceType");
                provinceId = args.getString("provinceId");
            } catch (Exception e) {
            }
        }
        rootView.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        ((TextView) rootView.findViewById(R.id.tvServiceName)).setText("Thanh toán FE Credit");
        if (inquirePartnerResponse != null) {
            ((TextView) rootView.findViewById(R.id.tvAccountId)).setText(inquirePartnerResponse.getPaymentCode());
        }
        sumAmountText = (TextView) rootView.findViewById(R.id.tvSumAmount);
        sumAmountText.setText(AppHelper.appendFormattedNumberToString(moneyFormat, sumAmount, new StringBuilder(), "đ"));
        try {
            ((TextView) rootView.findViewById(R.id.active_balance)).setText(moneyFormat.format(Long.parseLong(activeBalance)) + "đ");
        } catch (Exception e) {
        }
        continueButton = (Button) rootView.findViewById(R.id.continue_button);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (createTransactionResponse == null) {
                    createTransaction();
                    return;
                }
                loadingDialog.show();
                new WalletDebitTask(new CoreAppDebitRequest("" + createTransactionResponse.getMerchantOrderId(),
                        linkedAccount, "", deviceInfo, "")).execute();
            }
        });
        createTransaction();
        return rootView;
    }

    /**
     * FE Credit orders carry the inquiry as options and "20#<payment code>#FEC#" as secure code,
     * as in the bank payment screens.
     */
    public void createTransaction() {
        String options = "";
        String paymentCode = "";
        if (inquirePartnerResponse != null) {
            options = inquirePartnerResponse.toString();
            paymentCode = inquirePartnerResponse.getPaymentCode();
        }
        CreateTransactionRequest request = new CreateTransactionRequest(
                AppHelper.appendIntAndString(new StringBuilder(), requestSequence, ""),
                "VND",
                options,
                AppHelper.appendLongString(new StringBuilder(), sumAmount, ""),
                merchantCodeValue,
                "",
                serviceType,
                "FEC",
                "1",
                "20#" + paymentCode + "#FEC#",
                linkedAccount,
                "",
                deviceInfo);
        new CreateTransactionTask(request).execute();
    }

    public void showMessage(String code, boolean bankMessages) {
        String message = code == null ? null
                : (bankMessages ? AppConstants.bankResponseMessages : AppConstants.mainResponseMessages).get(code);
        messageDialog.setMessage((CharSequence) (message != null ? message : "Hệ thống đang bận, vui lòng thử lại!"));
        messageDialog.okButton.setOnClickListener(new DialogButtonListener(messageDialog, new DismissAction()));
        messageDialog.show();
    }

    public class CreateTransactionTask extends AsyncTask<String, Void, CreateTransactionResponse> {
        public final CreateTransactionRequest request;

        public CreateTransactionTask(CreateTransactionRequest request) {
            this.request = request;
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
            if (response == null || response.getErrorCode() == null || !response.getErrorCode().equalsIgnoreCase("00")) {
                showMessage(response == null ? null : response.getErrorCode(), true);
                return;
            }
            createTransactionResponse = response;
            if (!TextUtils.isEmpty(response.getFee())) {
                fee = Integer.parseInt(response.getFee());
            }
            if (!TextUtils.isEmpty(response.getDiscountAmount())) {
                discountAmount = Integer.parseInt(response.getDiscountAmount());
            }
            sumAmountText.setText(AppHelper.appendFormattedNumberToString(moneyFormat, sumAmount - discountAmount + fee, new StringBuilder(), "đ"));
        }
    }

    /**
     * Debits the wallet. Without an OTP the wallet is reloaded and the success screen opened;
     * otherwise OtpInputFragment finishes the debit.
     */
    public class WalletDebitTask extends AsyncTask<String, Void, CreateTransactionResponse> {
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
                showMessage(null, false);
                return;
            }
            if (!TextUtils.isEmpty(response.getTokenRefresh())) {
                SessionManager2.getInstance(getActivity()).saveTokenByPhone(response.getTokenRefresh());
            }
            String code = response.getErrorCode();
            if (code.equalsIgnoreCase("111") || code.equalsIgnoreCase("112") || code.equalsIgnoreCase("900")) {
                WalletUtils.showSessionExpiredDialog(getActivity(), code);
                return;
            }
            DebitObject debitObject = code.equalsIgnoreCase("00") ? new Gson().fromJson(response.getData(), DebitObject.class) : null;
            if (debitObject == null) {
                showMessage(code, false);
                return;
            }
            int totalAmount = (int) Math.max(0, sumAmount - discountAmount + fee);
            final TopupSuccess topupSuccess = new TopupSuccess(totalAmount, "Ví VNPT Pay", "Miễn phí", discountAmount,
                    debitObject.getTransactionId(), WalletUtils.formatDateTime(WalletUtils.currentTimestamp()), phoneNumber,
                    "FE Credit", (int) sumAmount, 1);
            if (TextUtils.isEmpty(debitObject.getOtpId())) {
                new WalletInfoTask(phoneNumber, true, getActivity(), new WalletInfoTask.WalletInfoCallback() {
                    @Override
                    public void onDone() {
                    }

                    @Override
                    public void onSuccess(WalletUserResponse walletUserResponse) {
                        Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                        intent.putExtra("topupSuccess", topupSuccess);
                        intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                        intent.putExtra("paymentType", paymentType);
                        intent.putExtra("sumAmountGiftCard", 0);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }

                    @Override
                    public void onError(String error) {
                        WalletUtils.showLoginDialog(getActivity(), error);
                    }
                }).execute();
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("otpId", debitObject.getOtpId());
            bundle.putSerializable("topupSuccess", topupSuccess);
            bundle.putSerializable("createTransactionResponse", createTransactionResponse);
            bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
            bundle.putString("provinceId", provinceId);
            bundle.putString("paymentType", paymentType);
            bundle.putString("serviceType", serviceType);
            bundle.putInt("fee", fee);
            if (inquirePartnerResponse != null) {
                bundle.putString("customerId", inquirePartnerResponse.getPaymentCode());
            }
            Fragment fragment = new OtpInputFragment();
            fragment.setArguments(bundle);
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.addToBackStack((String) null);
            transaction.add(R.id.fragment, fragment, null);
            transaction.commit();
        }
    }
}
