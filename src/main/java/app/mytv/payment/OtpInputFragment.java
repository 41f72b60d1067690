/*
 * Screen where the user types a six-digit OTP to confirm a wallet debit. onCreate reads the
 * session and builds a device identifier. onCreateView reads the payment details from the fragment
 * arguments, builds the dialogs and waits for a complete PIN. A complete PIN starts VerifyOtpTask,
 * which sends the debit in the background. The task then either runs a WalletInfoTask whose
 * PaymentCallback opens the success screen, or shows one of the shared dialogs. Separately,
 * onFailure updates wrongOtpCount and otpExceeded, which decide when the limit dialog appears and
 * whether its button leaves the screen.
 */
package app.mytv.payment;

import com.google.gson.Gson;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PinEntryEditText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequestWithOtp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.DebitUsingGiftCardRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import app.common.log.Logger;
import app.common.log.NetworkUtils;
import app.util2.WalletUtils;
import app.util2.AppConstants;
import app.core.otp.BaseController;
import app.core.otp.WalletUserController;
import app.core.otp.api.Response2;
import app.core.otp.api.WalletInfoTask;
import app.network.request.ApiRequest;
import app.session.SessionManager2;
import app.util.AppHelper;
import app.wallet.api.WalletService;

import app.ui.dialog4.MessageDialog.DialogButtonListener;
import app.ui.dialog4.DialogDismissClickListener;
import app.ui.dialog4.ImageTwoButtonDialog;

import resources.R;

/**
 * Implements the controller response listener so onSuccess and onFailure can receive
 * WalletUserController results; the View.OnClickListener method is empty.
 */
public class OtpInputFragment extends Fragment implements BaseController.ResponseListener, View.OnClickListener
{
    public static final String TAG = OtpInputFragment.class.getName();
    /**
     * Read from the session in onCreate and copied into maskedPhone, which feeds both the OTP hint
     * and the WalletInfoTask.
     */
    public String phoneNumber = "";
    /**
     * Holds the full phone number; masking is applied only when the hint text is built, and
     * WalletInfoTask receives this unmasked value.
     */
    public String maskedPhone = "";
    public PinEntryEditText pinEntry;
    /**
     * Last complete PIN, sent as the OTP in the debit request.
     */
    public String enteredPin;
    public TextView errorText;
    /**
     * Read from the arguments in both argument blocks, so the later read wins; it is forwarded to
     * the success screen.
     */
    public String paymentType;
    public VerifyOtpTask verifyTask;
    /**
     * Replaced by the topupSuccess argument in onCreateView; PaymentCallback stamps the debit's
     * transaction id on it before passing it to the success screen.
     */
    public TopupSuccess topupSuccess = new TopupSuccess();
    public DebitRequest debitRequest = null;
    public InquirePartnerResponse inquirePartnerResponse = null;
    /**
     * Counts onFailure calls; it is reset to 0 each time the view is created.
     */
    public int wrongOtpCount;
    public app.common.dialog.loading.LoadingDialog loadingDialog = null;
    /**
     * Message dialog shared by the wrong-OTP limit and the debit error paths; its button goes back
     * only once otpExceeded is 1.
     */
    public app.ui.dialog4.MessageDialog waitingDialog;
    /**
     * Two-button dialog shown when the debit comes back with code 98.
     */
    public ImageTwoButtonDialog contactDialog;
    /**
     * Stays -1 until the second onFailure sets it to 1.
     */
    public int otpExceeded = -1;
    /**
     * Gift card sum from the sumAmountGiftCard argument, 0 when absent, forwarded to the success
     * screen.
     */
    public int giftCardAmount = 0;
    /**
     * OTP identifier from the arguments and the first value of the debit request; a missing key
     * leaves it null.
     */
    public String otpId = "";
    /**
     * Supplies the merchant order id of the debit request, so the createTransactionResponse
     * argument must be present before a PIN is entered.
     */
    public CreateTransactionResponse transactionResponse;
    public SessionManager2 sessionManager = SessionManager2.getInstance(getActivity());
    /**
     * Filled only when the session is logged in; otherwise the debit request carries an empty
     * token.
     */
    public String sessionToken = "";
    /**
     * Built in onCreate and sent with every debit request.
     */
    public String deviceId = "";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        SessionManager2.getInstance(getActivity()).getUserId();
        SessionManager2.getInstance(getActivity()).getWalletId();
        SessionManager2.getInstance(getActivity()).getAccountName();
        phoneNumber = SessionManager2.getInstance(getActivity()).getPhoneNumber();
        String fullname = SessionManager2.getInstance(getActivity()).getFullName();
        // When logged in, the field's session instance overrides the phone number and provides the
        // token; when not, sessionToken stays empty.
        if (sessionManager.isLoggedIn())
        {
            phoneNumber = sessionManager.getPhoneNumber();
            fullname = sessionManager.getFullName();
            sessionToken = sessionManager.getToken();
        }
        // The MAC comes from the current Wi-Fi connection info and becomes one segment of
        // deviceId.
        WifiManager wm = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String macAddress = wm.getConnectionInfo().getMacAddress();
        // deviceId starts with the app UUID twice and the build serial, each followed by a pipe.
        // Next come the parts passed to AppHelper.appendFourStrings: the OS release, a pipe, the
        // MAC and a pipe-1-pipe literal. The UUID closes it once more.
        StringBuilder sb = new StringBuilder();
        sb.append(WalletUtils.getUuid(getActivity()));
        sb.append("|");
        sb.append(WalletUtils.getUuid(getActivity()));
        sb.append("|");
        sb.append(android.os.Build.SERIAL);
        sb.append("|");
        AppHelper.appendFourStrings(sb, android.os.Build.VERSION.RELEASE, "|", macAddress, "|1|");
        sb.append(WalletUtils.getUuid(getActivity()));
        deviceId = sb.toString();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState)
    {
        // Inflates the OTP layout; the back arrow hands control to the activity's back handling.
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.signup_fragment_input_otp, container, false);
        loadingDialog = new app.common.dialog.loading.LoadingDialog(getActivity());
        ImageView backImg = rootView.findViewById(R.id.backImg);
        backImg.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                getActivity().onBackPressed();
            }
        });
        // A new view starts a fresh failure count.
        wrongOtpCount = 0;
        loadingDialog = new app.common.dialog.loading.LoadingDialog(getActivity());
        // This dialog and the two-button one below are later replaced in waitingDialog and
        // contactDialog by the versions built near the end of this method.
        app.ui.dialog4.MessageDialog dialog = new app.ui.dialog4.MessageDialog(getActivity());
        dialog.setTitle(getString(R.string.phone_ban_dialog_title));
        dialog.okButton.setOnClickListener(new DialogButtonListener(dialog, new DismissAction()));
        dialog.setButtonText(getString(R.string.dialog_ok_button));
        waitingDialog = dialog;

        ImageTwoButtonDialog confirmDialog = new ImageTwoButtonDialog(getActivity());
        confirmDialog.setCancelable(false);
        confirmDialog.setTitle(getResources().getString(R.string.phone_ban_dialog_title));
        if (confirmDialog.negativeButton != null)
        {
            confirmDialog.negativeButton.setText("Bỏ qua");
        }
        if (confirmDialog.positiveButton != null)
        {
            confirmDialog.positiveButton.setText("Liên hệ");
            confirmDialog.positiveButton.setVisibility(View.VISIBLE);
        }
        // The negative button closes the loading dialog and restarts the home activity; the
        // clear-task flags drop the back stack, so back cannot return here.
        confirmDialog.negativeButton.setOnClickListener(new DialogDismissClickListener(confirmDialog, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                loadingDialog.dismiss();
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }));
        confirmDialog.positiveButton.setOnClickListener(new DialogDismissClickListener(confirmDialog, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent callIntent = AppHelper.newIntentAfterCall(loadingDialog, Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:18000000"));
                startActivity(callIntent);
            }
        }));
        contactDialog = confirmDialog;

        try
        {
            // If getArguments() is null or a cast fails, the exception is logged and the remaining
            // reads in this block are skipped.
            String supplierValue = getArguments().getString("supplierValue");
            String provinceId = getArguments().getString("provinceId");
            paymentType = getArguments().getString("paymentType");
            topupSuccess = (TopupSuccess) getArguments().getSerializable("topupSuccess");
            debitRequest = getArguments().getParcelable("debitRequest");
            inquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
            maskedPhone = phoneNumber;

            // When the top-up record has no transaction id yet and a debit request exists, it
            // takes the request's reference id, or an empty string when that is null.
            if (topupSuccess != null)
            {
                if (topupSuccess.getTransactionId() == null || topupSuccess.getTransactionId().equals(""))
                {
                    if (debitRequest != null)
                    {
                        topupSuccess.setTransactionId(debitRequest.getReferenceTransactionId() == null || debitRequest.getReferenceTransactionId() == ""
                                ? "" : debitRequest.getReferenceTransactionId());
                    }
                    else if (debitRequest != null && !debitRequest.getReferenceTransactionId().equals(""))
                    {
                        topupSuccess.setTransactionId(debitRequest.getReferenceTransactionId());
                    }
                }
            }

            DebitUsingGiftCardRequest giftCardRequest = (DebitUsingGiftCardRequest) getArguments().getSerializable("debitUsingGiftCardRequest");
            getArguments().getString("serviceType");
            // getInt returns 0 when the key is missing.
            giftCardAmount = getArguments().getInt("sumAmountGiftCard", 0);

        }
        catch (Exception ex)
        {
            Log.e("====ex", ex.getMessage());
        }

        // Second argument block; any exception here is swallowed, while a missing key gives null
        // for otpId and transactionResponse.
        try
        {
            otpId = getArguments().getString("otpId");
            transactionResponse = (CreateTransactionResponse) getArguments().getSerializable("createTransactionResponse");
            String customerId = getArguments().getString("customerId");
            paymentType = getArguments().getString("paymentType");
            int fee = getArguments().getInt("fee");
            String feePercent = getArguments().getString("feePercent") == null ? "" : getArguments().getString("feePercent");
        }
        catch (Exception e)
        {

        }
        // Phones of five characters or fewer show only the six-star placeholder; longer ones go to
        // AppHelper with offset 6 and the placeholder to build the shown number.
        String maskedNumber = "******";
        if (maskedPhone.length() > 5)
        {
            maskedNumber = AppHelper.appendSubstringToEnd(maskedPhone, 6, AppHelper.newBuilderFromString("******"));
        }
        TextView tvOtpDes = rootView.findViewById(R.id.tvOtpDes);
        // The hint joins the input_otp_des resource text, a two-space separator and maskedNumber.
        tvOtpDes.setText(AppHelper.appendResourceStringWithSuffixes(getActivity().getResources(), R.string.input_otp_des, new StringBuilder(), "  ", maskedNumber));
        errorText = rootView.findViewById(R.id.invalid_phone_error);

        // Sets the same back behaviour on the back arrow again.
        ImageView backImg1 = rootView.findViewById(R.id.backImg);
        backImg1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                getActivity().onBackPressed();
            }
        });

        pinEntry = (PinEntryEditText) rootView.findViewById(R.id.txt_pin_entry1);
        // Numeric keypad and at most six digits.
        pinEntry.setInputType(InputType.TYPE_CLASS_NUMBER);
        pinEntry.setMaxLength(6);
        // Sets this fragment as the listener of a new WalletUserController, which is not kept in a
        // field.
        new WalletUserController(getActivity()).listener = this;


        if (pinEntry != null)
        {
            pinEntry.setAnimateText(false);
            pinEntry.setOnPinEnteredListener(
                    new PinEntryEditText.OnPinEnteredListener()
                    {
                        @Override
                        public void onPinEntered(CharSequence pinText)
                        {
                            Logger.logDebug(TAG, Logger.LogCategory.UI,
                                    " onPinEntered");
                            WalletUtils.hideKeyboard(getActivity(), pinEntry);
                            enteredPin = pinText.toString();
                            // Without a network no request is built; a message dialog is shown
                            // instead, and only while the activity is alive.
                            if (NetworkUtils.isNetworkAvailable(getActivity()))
                            {
                                // The loading dialog stays up until VerifyOtpTask.onPostExecute
                                // dismisses it.
                                loadingDialog.show();
                                // debit with the entered OTP
                                CoreAppDebitRequestWithOtp otpRequest = new CoreAppDebitRequestWithOtp(otpId, transactionResponse.getMerchantOrderId(), enteredPin, "", "", sessionToken, deviceId);
                                // Each complete PIN creates a new task; the field keeps only the
                                // most recent one.
                                verifyTask = new VerifyOtpTask(otpRequest);
                                verifyTask.execute();

                            }
                            else
                            {
                                Logger.logMessage(TAG, Logger.LogCategory.UI,
                                        "Network is not available");
                                if (WalletUtils.isActivityAlive(getActivity()))
                                {
                                    app.ui.dialog4.MessageDialog networkDialog = new app.ui.dialog4.MessageDialog(getContext());
                                    networkDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                                    networkDialog.setMessage(getString(R.string.str_network));
                                    networkDialog.okButton.setOnClickListener(new DialogButtonListener(networkDialog, new NetworkDismissAction()));
                                    networkDialog.setButtonText(getString(R.string.dialog_ok_button));
                                    networkDialog.show();
                                }
                                else
                                {
                                    Logger.logMessage(TAG, Logger.LogCategory.UI,
                                            "Activity is not valid.");
                                }
                            }
                        }
                    });
        }

        // Becomes waitingDialog, replacing the earlier one. Its button goes back only after the
        // failure limit has set otpExceeded to 1. Before that, when VerifyOtpTask shows an error
        // here, the callback takes no further action.
        app.ui.dialog4.MessageDialog messageDialog = new app.ui.dialog4.MessageDialog(getActivity());
        if (messageDialog.okButton != null)
        {
            messageDialog.okButton.setText("Bỏ qua");
            messageDialog.okButton.setVisibility(View.VISIBLE);
        }
        messageDialog.setTitle(getString(R.string.phone_ban_dialog_title));
        messageDialog.okButton.setOnClickListener(new DialogButtonListener(messageDialog, new app.callback.ActionCallback()
        {
            @Override
            public void onAction()
            {
                if (otpExceeded == 1)
                {
                    getActivity().onBackPressed();
                }
            }
        }));
        waitingDialog = messageDialog;

        // Becomes contactDialog, replacing the earlier two-button dialog; unlike that one, its
        // negative button does not touch the loading dialog.
        ImageTwoButtonDialog contactConfirmDialog = new ImageTwoButtonDialog(getActivity());
        contactConfirmDialog.setCancelable(false);
        contactConfirmDialog.setTitle(getResources().getString(R.string.phone_ban_dialog_title));
        if (contactConfirmDialog.negativeButton != null)
        {
            contactConfirmDialog.negativeButton.setText("Bỏ qua");
        }
        if (contactConfirmDialog.positiveButton != null)
        {
            contactConfirmDialog.positiveButton.setText("Liên hệ");
            contactConfirmDialog.positiveButton.setVisibility(View.VISIBLE);
        }
        contactConfirmDialog.negativeButton.setOnClickListener(new DialogDismissClickListener(contactConfirmDialog, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Clear-task flags make home the only screen, so back does not return to the OTP
                // screen.
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }));
        contactConfirmDialog.positiveButton.setOnClickListener(new DialogDismissClickListener(contactConfirmDialog, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // ACTION_DIAL opens the dialer with the fixed tel: number filled in rather than
                // placing the call.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:18000000"));
                startActivity(callIntent);
            }
        }));
        contactDialog = contactConfirmDialog;

        return rootView;
    }

    /**
     * On code 00 it stores any returned wallet data in the session and restarts the home activity;
     * other codes do nothing.
     */
    @Override
    public void onSuccess(int respCode, ApiRequest apiRequest, Response2 response)
    {
        WalletUtils.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
        AppHelper.logObjectString(response.data, AppHelper.newBuilderFromString(" - response = "),
                TAG, Logger.LogCategory.UI);
        if (response.errorCode.equals("00"))
        {
            // Save info
            WalletInfor walletInfor = null;
            if (response.data != null)
            {
                // response.data is converted to a string and parsed into WalletInfor. Login info
                // is saved only when it holds a wallet user, reusing the stored password.
                Gson parser = new Gson();
                walletInfor = parser.fromJson(response.data.toString(), WalletInfor.class);
                WalletUser walletUser = walletInfor.getWalletUser();
                if (walletUser != null)
                {
                    SessionManager2.getInstance(getActivity()).saveLoginInfo(walletUser, walletInfor, response.tokenRefresh, SessionManager2.getInstance(getActivity()).getPassword());
                }
            }

            // Home restarts even when data was null, with the back stack cleared.
            Intent intent = new Intent(getActivity(), ActivityHome.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    /**
     * Each failure counts toward the limit and shows the error label for five seconds; the second
     * failure also shows the limit dialog.
     */
    @Override
    public void onFailure(int respCode, BaseController.ErrorCode errorCode, Response2 response)
    {
        wrongOtpCount++;
        errorText.setVisibility(View.VISIBLE);
        // With a null response, the label keeps whatever text it had before.
        if (response != null)
        {
            errorText.setText(response.errorDescription);
            AppHelper.logAppendedString(AppHelper.newBuilderFromString("errorCode = "), response.errorCode,
                    TAG);
        }
        // Hide the error text again after five seconds.
        pinEntry.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                // Posted through pinEntry, so it runs on the UI thread. Each failure schedules its
                // own hide, and the first timer to expire hides the label whatever later failures
                // showed.
                errorText.setVisibility(View.GONE);
            }
        }, 5000);
        // The check is equality, so the dialog appears on the second failure only; a third failure
        // raises the count to 3 without showing it again.
        if (wrongOtpCount == 2)
        {
            WalletUtils.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
            // Makes the dialog's button go back.
            otpExceeded = 1;
            waitingDialog.setMessage(getResources().getString(R.string.wrong_otp_exceed));
            waitingDialog.show();
        }
    }

    @Override
    public void onClick(View view)
    {
    }

    /**
     * Sends the OTP debit off the UI thread and handles the result on it; doInBackground ignores
     * its String arguments, and execute() passes none.
     */
    public class VerifyOtpTask extends AsyncTask<String, Integer, CheckTransactionStatusResponseV2>
    {
        /**
         * Exposes the enclosing fragment so PaymentCallback can read its fields and start
         * activities from it.
         */
        public final OtpInputFragment outerFragment = OtpInputFragment.this;
        public CoreAppDebitRequestWithOtp otpRequest;

        public VerifyOtpTask(CoreAppDebitRequestWithOtp otpRequest)
        {
            this.otpRequest = otpRequest;
        }

        @Override
        public void onPreExecute()
        {
            super.onPreExecute();
        }

        @Override
        public CheckTransactionStatusResponseV2 doInBackground(String... strings)
        {
            // Blocking WalletService call; its result, possibly null, goes to onPostExecute.
            return new WalletService().coreAppDebitWithOtp(otpRequest);
        }

        @Override
        public void onPostExecute(CheckTransactionStatusResponseV2 response)
        {
            // The loading dialog closes on every outcome.
            loadingDialog.dismiss();
            // Default text for a null response, a null code, or a code with no entry in
            // mainResponseMessages.
            CharSequence errorMessage = "Hệ thống đang bận, vui lòng thử lại!";
            if (response == null || response.getErrorCode() == null)
            {
                waitingDialog.setMessage(errorMessage);
                waitingDialog.show();
            }
            else
            {
                // On 00, the response data is parsed into a DebitObject, and a WalletInfoTask for
                // maskedPhone refreshes wallet info; its PaymentCallback opens the success screen.
                // A parse or task exception is only logged, so the user stays on this screen.
                if (response.getErrorCode().equalsIgnoreCase("00"))
                {

                    AppHelper.logTransactionErrorCode(response, AppHelper.newBuilderFromString("data = "), TAG,
                            Logger.LogCategory.UI);
                    try
                    {
                        Gson parser = new Gson();
                        DebitObject debitObject = parser.fromJson(response.getResponseData(), DebitObject.class);
                        WalletInfoTask walletInfoTask = new WalletInfoTask(
                                maskedPhone, true, getActivity(),
                                new PaymentCallback(this, debitObject));
                        walletInfoTask.execute();
                    }
                    catch (Exception e)
                    {
                        AppHelper.logExceptionMessageToSinkAlt(e, AppHelper.newBuilderFromString(
                                "exception = "),
                                TAG, Logger.LogCategory.UI);
                    }

                }
                else if (response.getErrorCode().equalsIgnoreCase("98"))
                {
                    // Code 98 shows the contact dialog with a fixed message, offering either home
                    // or the dialer.
                    contactDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                    contactDialog.show();
                }
                else
                {
                    // Other codes show the mapped message from mainResponseMessages when one
                    // exists, otherwise the default text.
                    if (AppConstants.mainResponseMessages.get(response.getErrorCode()) != null)
                    {
                        errorMessage = AppConstants.mainResponseMessages.get(response.getErrorCode());
                    }
                    waitingDialog.setMessage(errorMessage);
                    waitingDialog.show();
                }
            }

        }
    }

}
