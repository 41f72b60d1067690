/*
 * Collects an OTP for a MyTV payment and submits it as a wallet debit. onCreate builds the device
 * id and reads the session token. onCreateView reads the payment data from the fragment arguments
 * and wires the dialogs and the PIN field. When the PIN field reports a completed entry, a
 * CoreAppDebitRequestWithOtp is sent through OtpDebitTask off the main thread. On success
 * WalletInfoTask refreshes the wallet and DebitResultCallback opens PaymentSuccessActivity; the
 * other outcomes end in one of two dialogs. The loader, dialogs, otpId, token and deviceId are
 * fields shared by the lifecycle methods and the inner classes.
 */
package app.mytv.payment;

import com.google.gson.Gson;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.common.log.Logger;
import app.common.log.NetworkUtils;
import app.util2.WalletUtils;
import app.core.otp.api.WalletInfoTask;
import app.res2.R;
import app.session.SessionManager2;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.wallet.api.WalletService;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PinEntryEditText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequestWithOtp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.DebitUsingGiftCardRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import java.text.DecimalFormat;

import app.ui.dialog4.MessageDialog.DialogButtonListener;
import app.ui.dialog4.DialogDismissClickListener;
import app.ui.dialog4.ImageTwoButtonDialog;

/**
 * A simple {@link androidx.fragment.app.Fragment} subclass.
 */
public class InputOtpFragment extends Fragment {

    /**
     * Two-button dialog used only for error code 98: one button returns to a fresh home task, the
     * other opens the dialer.
     */
    public ImageTwoButtonDialog dialogSecond;
    public static final String TAG = InputOtpFragment.class.getName();
    DecimalFormat mFormat = new DecimalFormat("###,###");
    /**
     * Single-button error dialog reused for every failure except code 98; getDialog returns it.
     */
    public app.ui.dialog4.MessageDialog dialog;

    /**
     * Created in onCreateView, then dismissed in onPostExecute and by the skip button of
     * dialogSecond.
     */
    public app.common.dialog.loading.LoadingDialog loader = null;
    /**
     * Read from the otpId argument and sent unchanged in the debit request.
     */
    public String otpId = "";
    public String serviceId = "";
    /**
     * Holds the most recently entered OTP; each completed entry overwrites it.
     */
    public String pin = "";
    public SessionManager2 sessionManager = SessionManager2.getInstance(getActivity());
    public String phoneNumber = "";
    /**
     * Linked-account token from the session, read in onCreate when logged in and again on every
     * onResume.
     */
    public String token = "";
    /**
     * Pipe-separated device string built in onCreate; a logged-in session's phone number is
     * appended at the end.
     */
    public String deviceId = "";
    /**
     * Supplies the merchant order id for the debit, so it must be in the arguments before a PIN is
     * entered.
     */
    public CreateTransactionResponse createTransactionResponse;
    /**
     * Holds the most recently started task; each entry creates a new one.
     */
    public OtpDebitTask debitTask;


    /**
     * Passed through to the success screen as the mytvnetIntent extra.
     */
    public MyTvNetIntent mytvNetIntent = null;

    /**
     * Session phone number, copied into phoneNumber for masking and for the wallet refresh after a
     * successful debit.
     */
    public String phoneNumber1 = "";
    /**
     * Replaced by the copy from the arguments; the success callback sets its transaction id and
     * forwards it.
     */
    public TopupSuccess topupSuccess = new TopupSuccess();
    /**
     * Gift card total from the arguments, defaulting to 0, forwarded to the success screen.
     */
    public int sumAmountGiftCard = 0;
    public PinEntryEditText pinEntry;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        LayoutInflater inflater2 = LayoutInflater.from(getActivity());
        View view = inflater2.inflate(R.layout.signup_fragment_input_otp, container, false);

        loader = new app.common.dialog.loading.LoadingDialog(getActivity());
        TextView tvOtpDes;

        // MessageDialog is built through its BaseDialog type and then cast back to reach okButton
        // and setButtonText.
        app.ui.dialog4.BaseDialog<app.ui.dialog4.MessageDialog> dialogBuilder = new app.ui.dialog4.MessageDialog(getActivity());
        dialogBuilder.setTitle(getString(R.string.phone_ban_dialog_title));
        dialog = (app.ui.dialog4.MessageDialog) dialogBuilder;
        dialog.okButton.setOnClickListener(new DialogButtonListener(dialog, new NoOpAction()));
        dialog.setButtonText(getString(R.string.dialog_ok_button));
        dialogSecond = new ImageTwoButtonDialog(getActivity());
        // Not cancelable, so the user has to pick one of its two buttons.
        dialogSecond.setCancelable(false);
        dialogSecond.setTitle(getResources().getString(R.string.phone_ban_dialog_title));
        if (dialogSecond.negativeButton != null) {
            dialogSecond.negativeButton.setText("Bỏ qua");
        }
        if (dialogSecond.positiveButton != null) {
            dialogSecond.positiveButton.setText("Liên hệ");
            dialogSecond.positiveButton.setVisibility(View.VISIBLE);
        }
        // Skip hides the loader and starts ActivityHome with NEW_TASK | CLEAR_TASK, which clears
        // the existing task so back cannot return to the payment screens.
        dialogSecond.negativeButton.setOnClickListener(new DialogDismissClickListener(dialogSecond, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loader.dismiss();
                Intent i = new Intent(getActivity(), ActivityHome.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        }));
        dialogSecond.positiveButton.setOnClickListener(new DialogDismissClickListener(dialogSecond, new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // ACTION_DIAL opens the dialer with the number filled in rather than placing the
                // call, so no call permission is involved.
                Intent intent = AppHelper.newIntentAfterCall(loader, Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:18000000"));
                startActivity(intent);
            }
        }));
        InquirePartnerResponse inquirePartnerResponse = null;
        String suplier = "";
        long userId = SessionManager2.getInstance(getActivity()).getWalletId();

        // getArguments() must not be null. Missing keys give null objects, except sumAmount and
        // sumAmountGiftCard, which fall back to 0.
        inquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
        suplier = getArguments().getString("serviceType");
        mytvNetIntent = (MyTvNetIntent) getArguments().getSerializable("mytvnetIntent");

        phoneNumber1 = SessionManager2.getInstance(getActivity()).getPhone();
        SessionManager2.getInstance(getActivity()).getUserId();

        long sumAmount = getArguments().getLong("sumAmount");
        topupSuccess = (TopupSuccess) getArguments().getSerializable("topupSuccess");
        String provinceId = getArguments().getString("provinceId");
        otpId = getArguments().getString("otpId");
        String transactionId = getArguments().getString("transactionId");


        DebitUsingGiftCardRequest debitUsingGiftCardRequest = (DebitUsingGiftCardRequest) getArguments().getSerializable("debitUsingGiftCardRequest");

        sumAmountGiftCard = getArguments().getInt("sumAmountGiftCard", 0);
        otpId = getArguments().getString("otpId");
        createTransactionResponse = (CreateTransactionResponse) getArguments().getSerializable("createTransactionResponse");

        // Only the digits after the sixth are shown
        phoneNumber = phoneNumber1;
        String maskedPhone = "******";
        // Phone numbers of five characters or fewer keep the all-asterisk mask.
        if (phoneNumber.length() > 5) {
            StringBuilder builder = AppHelper.newBuilderFromString("******");
            maskedPhone = AppHelper.appendSubstringToEnd(phoneNumber, 6, builder);
        }
        tvOtpDes = (TextView) view.findViewById(R.id.tvOtpDes);
        StringBuilder builder = new StringBuilder();
        tvOtpDes.setText(AppHelper.appendResourceStringWithSuffixes(
                getActivity().getResources(), R.string.input_otp_des, builder, "  ", maskedPhone));
        ((ImageView) view.findViewById(R.id.backImg)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Back is delegated to the host activity's normal back handling.
                getActivity().onBackPressed();

            }
        });
        final TextView invalidPhoneError = (TextView) view.findViewById(R.id.invalid_phone_error);
        pinEntry = (PinEntryEditText) view.findViewById(R.id.txt_pin_entry1);
        // Numeric keyboard and a six-character cap for the OTP.
        pinEntry.setInputType(InputType.TYPE_CLASS_NUMBER);
        pinEntry.setMaxLength(6);

        if (pinEntry != null) {
            pinEntry.setAnimateText(false);
            pinEntry.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
                @Override
                public void onPinEntered(CharSequence enteredPin) {
                    Logger.log(TAG, Logger.LogCategory.UI, " onPinEntered");
                    InputOtpFragment.this.pin = enteredPin.toString();

                    // Without a network nothing is sent. A network dialog appears only if the
                    // activity is still alive; otherwise the event is just logged.
                    if (NetworkUtils.isNetworkAvailable(getActivity())) {

                        // The loader stays up until onPostExecute dismisses it, whatever the
                        // outcome.
                        loader.show();
                        // The request fields are, in order: otpId, the transaction's merchant
                        // order id, the entered pin, serviceId, an empty string, the session token
                        // and the device id.
                        CoreAppDebitRequestWithOtp request = new CoreAppDebitRequestWithOtp(otpId, createTransactionResponse.getMerchantOrderId(), pin, serviceId, "", token, deviceId);
                        // A new task is made for each entry because an AsyncTask instance can be
                        // executed only once.
                        debitTask = new OtpDebitTask(request);
                        debitTask.execute();

                    } else {
                        Logger.logEvent(TAG, Logger.LogCategory.UI, "Network is not available");

                        if (WalletUtils.isActivityAlive(getActivity())) {

                            // A separate dialog, so the shared error dialog's message is left
                            // untouched.
                            app.ui.dialog4.BaseDialog<app.ui.dialog4.MessageDialog> washDialog = new app.ui.dialog4.MessageDialog(getContext());
                            washDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                            washDialog.setMessage(getString(R.string.str_network));
                            app.ui.dialog4.MessageDialog networkDialog = (app.ui.dialog4.MessageDialog) washDialog;
                            networkDialog.okButton.setOnClickListener(new DialogButtonListener(networkDialog, new NetworkDialogNoOpAction()));
                            networkDialog.setButtonText(getString(R.string.dialog_ok_button));
                            networkDialog.show();
                        } else {
                            Logger.logEvent(TAG, Logger.LogCategory.UI, "Activity is not valid.");
                        }
                    }


                }
            });
        }


        return view;
    }



    /**
     * Runs before onCreateView, so deviceId and token are ready before any PIN can be submitted.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Rebinds the field now that the fragment has a host activity; onResume uses this
        // instance.
        sessionManager = SessionManager2.getInstance(getActivity());
        String macAddress = "";

        // The MAC address from the current Wi-Fi connection info becomes one field of the device
        // id.
        WifiManager manager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager.getConnectionInfo();
        macAddress = info.getMacAddress();


        // The builder already holds the uuid twice and Build.SERIAL, each followed by a pipe. The
        // release version, MAC address and a closing |1| are handed to
        // AppHelper.appendFourAndReturn along with separators.
        deviceId = AppHelper.appendFourAndReturn(new StringBuilder().append(WalletUtils.getUuid((Context) getActivity())).append("|")
                        .append(WalletUtils.getUuid((Context) getActivity())).append("|").append(Build.SERIAL).append("|"),
                Build.VERSION.RELEASE, "|", macAddress, "|1|");

        // A logged-out session leaves token empty here, although onResume re-reads it anyway.
        if (sessionManager.isLoggedIn()) {
            phoneNumber1 = sessionManager.getPhone();
            token = sessionManager.getLinkedAccount();
            // Appended after the closing separator, so a logged-in device id ends in the phone
            // number.
            deviceId += sessionManager.getPhone();

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Re-read on each resume so the next request uses the current token; a failure is only
            // logged and the previous token is kept.
            token = sessionManager.getLinkedAccount();
        } catch (Exception e) {
            StringBuilder builder = AppHelper.newBuilderFromString("OnResume");
            AppHelper.logExceptionMessage(e, builder, "===LOI");
        }
    }

    /**
     * Runs the OTP debit on a background thread and handles the result on the main thread. The
     * varargs params are ignored; all input comes from the request given to the constructor.
     */
    public class OtpDebitTask extends AsyncTask<String, Integer, CheckTransactionStatusResponseV2> {
        public CoreAppDebitRequestWithOtp otpRequest;

        public OtpDebitTask(CoreAppDebitRequestWithOtp otpRequest){
            this.otpRequest = otpRequest;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();


        }

        @Override
        public CheckTransactionStatusResponseV2 doInBackground(String... params) {
            WalletService service = new WalletService();
            // The network call happens here, off the main thread, with a new WalletService for
            // each call.
            return service.coreAppDebitWithOtp(otpRequest);
        }

        @Override
        public void onPostExecute(CheckTransactionStatusResponseV2 response) {
            // Dismissed first, so every branch below starts with the loader gone.
            loader.dismiss();
            // Fallback text, used when the response or its code is null, or when the code has no
            // entry in AppConstants.mainResponseMessages.
            CharSequence errorMesage = "Hệ thống đang bận, vui lòng thử lại!";
            app.ui.dialog4.BaseDialog temp;
            if (response != null && response.getErrorCode() != null) {
                // Code 00 is the success path: the code is logged, responseData is parsed as JSON
                // into a DebitObject, and WalletInfoTask refreshes the wallet before
                // DebitResultCallback opens the receipt.
                if (response.getErrorCode().equalsIgnoreCase("00")) {

                    Logger.LogCategory logCategory = Logger.LogCategory.UI;
                    AppHelper.logTransactionErrorCode(response, AppHelper.newBuilderFromString("data = "), TAG, logCategory);

                    // An exception from parsing or from starting WalletInfoTask is only logged.
                    // With the loader already gone, the OTP screen then stays as it is, with no
                    // message.
                    try {

                        Gson parser = new Gson();
                        DebitObject debitObject = parser.fromJson(response.getResponseData(), DebitObject.class);
                        // The callback receives this task and the parsed DebitObject, whose
                        // transaction id goes onto the receipt.
                        WalletInfoTask debitTask = new WalletInfoTask(phoneNumber, true, getActivity(), new DebitResultCallback(this, debitObject));
                        debitTask.execute(new String[0]);

                    } catch (Exception e) {
                        Logger.LogCategory logCategory1 = Logger.LogCategory.UI;
                        AppHelper.logExceptionMessageToSinkAlt(e, AppHelper.newBuilderFromString("exception = "), TAG, logCategory1);

                    }


                } else if (!response.getErrorCode().equalsIgnoreCase("98")) {

                    // Any code other than 00 and 98 shows the shared dialog with the mapped
                    // message. For example, a code missing from mainResponseMessages shows the
                    // busy fallback text.
                    temp = getDialog(InputOtpFragment.this);
                    errorMesage = AppConstants.mainResponseMessages.get(response.getErrorCode()) != null ? AppConstants.mainResponseMessages.get(response.getErrorCode()) : errorMesage;
                    temp.setMessage(errorMesage);
                    temp.show();


                } else {

                    // Code 98 gets the two-button dialog, whose text says the transaction is
                    // pending and points to customer care; its buttons go home or dial.
                    temp = dialogSecond;
                    errorMesage = "Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.";

                    temp.setMessage(errorMesage);
                    dialogSecond.show();
                }
            } else {
                // A null response or a null error code shows the busy fallback text.
                temp = getDialog(InputOtpFragment.this);
                temp.setMessage(errorMesage);
                temp.show();
            }
        }

    }
    /**
     * Returns the dialog built in onCreateView, so it is only set after that method has run; the
     * task's error branches rely on this.
     */
    public static app.ui.dialog4.MessageDialog getDialog(InputOtpFragment otpFragment){
        return otpFragment.dialog;
    }

    /**
     * Handles the WalletInfoTask outcome after a successful debit, carrying the DebitObject so the
     * receipt shows that debit's transaction id.
     */
    public class DebitResultCallback implements WalletInfoTask.WalletInfoCallback {

        public final OtpDebitTask parentTask;
        public final DebitObject debitObject;

        @Override
        public void onSuccess(WalletUserResponse userResponse) {
            Logger.logEvent(TAG, Logger.LogCategory.UI, "Thanh cong");

            Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
            // The topupSuccess taken from the arguments is changed in place before going into the
            // intent, so it must have been passed in.
            topupSuccess.setTransactionId(debitObject.getTransactionId());
            intent.putExtra("topupSuccess", topupSuccess);
            intent.putExtra("sumAmountGiftCard", sumAmountGiftCard);
            intent.putExtra("paymentType", "MYTV");
            intent.putExtra("mytvnetIntent", mytvNetIntent);
            // NEW_TASK | CLEAR_TASK clears the payment flow from the back stack under the success
            // screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

        }

        public DebitResultCallback(OtpDebitTask parentTask, DebitObject debitObject) {
            this.parentTask = parentTask;
            this.debitObject = debitObject;
        }

        @Override
        public void onDone() {

        }

        @Override
        public void onError(String errorMessage) {
            // Failures show WalletUtils' login dialog with the message instead of the shared error
            // dialog.
            WalletUtils.showLoginDialog(getActivity(), errorMessage);
        }
    }

}
