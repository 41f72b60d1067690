/*
 * Collects an OTP for a pending transaction and submits it as a debit. onCreateView reads the
 * transaction, order and display data from the fragment arguments and wires up the PIN field. When
 * the field reports a PIN, OtpConfirmTask calls the wallet service off the main thread. Code 00
 * hands the debit to WalletInfoTask with a DebitSuccessCallback that opens the success screen,
 * code 98 shows the contact dialog, and any other result shows banDialog with a mapped or default
 * message. onSuccess and onFailure handle the wallet-user controller's responses, and onFailure
 * counts wrong PINs.
 */
package app.payment.ui;

import app.callback.ActionCallback;

import com.google.gson.Gson;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PinEntryEditText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequestWithOtp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.CreateOrderFilmRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.DebitUsingGiftCardRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import app.ui.dialog4.MessageDialog.DialogButtonListener;
import app.ui.dialog4.DialogDismissClickListenerAlt;
import app.ui.dialog4.DialogDismissClickListener;
import app.util2.WalletUtils;
import app.common.log.Logger;
import app.common.log.Logger.LogCategory;
import app.util2.WalletUtils;
import app.util2.AppConstants;
import app.core.otp.BaseController;
import app.core.otp.WalletUserController;
import app.core.otp.api.Response2;
import app.core.otp.api.WalletInfoTask;
import app.network.request.ApiRequest;
import app.session.SessionManager2;
import app.res2.AppResources;
import app.signup.dialog.ErrorDialog;
import app.signup.dialog.PhoneBanDialog;
import app.payment.callback.PaymentMarker;
import app.ui.dialog5.BaseDialogFragment;
import app.wallet.api.WalletService;

public class OtpInputFragment extends Fragment implements BaseController.ResponseListener, View.OnClickListener {

    /**
     * Supplies the merchant order id for every OTP debit request; it is read from the
     * createTransactionResponse argument.
     */
    public CreateTransactionResponse transactionResponse;

    /**
     * The latest confirm task, kept so onDestroyView can cancel it.
     */
    public OtpConfirmTask otpTask;

    /**
     * Network-error dialog created by onFailure; onSuccess dismisses it if it is still showing.
     */
    public ErrorDialog loadingDialog;
    /**
     * Overwritten from the otpId argument and sent with each confirm request.
     */
    public String otpId = "";
    public String savedPhone = "";
    public PinEntryEditText pinEntry;
    public String enteredPin;
    public String phoneNumber = "";
    /**
     * Replaced by the topupSuccess argument; DebitSuccessCallback fills in its transaction id and
     * phone before passing it to the success screen.
     */
    public TopupSuccess topupSuccess = new TopupSuccess();
    public static final String TAG = OtpInputFragment.class.getName();
    public DebitRequest debitRequest = null;
    public TopupRequest topupRequest = null;
    public app.common.dialog.loading.LoadingDialog progressDialog = null;
    /**
     * Gift-card total from the arguments (0 when the key is absent), forwarded unchanged to the
     * success screen.
     */
    public int sumGiftCardAmount = 0;
    public app.ui.dialog4.ImageTwoButtonDialog contactDialog;
    /**
     * Counts failed submissions reported by onFailure while the network is up; it is reset to 0
     * each time the view is created.
     */
    public int wrongPinCount;
    public TextView errorText;
    /**
     * Session consulted in onResume for the linked account.
     */
    public SessionManager2 session = SessionManager2.getInstance(getActivity());
    /**
     * Refreshed from the linked account on every resume and sent with each confirm request.
     */
    public String sessionKey = "";
    public String sessionExtra = "";
    public app.ui.dialog4.MessageDialog banDialog;
    /**
     * Film order from the arguments, forwarded to the success screen by DebitSuccessCallback.
     */
    public CreateOrderFilmRequest filmOrderRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SessionManager2.getInstance(getActivity()).getUsername();
        SessionManager2.getInstance(getActivity()).getUserId();
        SessionManager2.getInstance(getActivity()).getEmail();
        // The stored phone is kept here; onCreateView copies it into phoneNumber for masking and
        // for the wallet refresh after a successful debit.
        savedPhone = SessionManager2.getInstance(getActivity()).getPhone();
        SessionManager2.getInstance(getActivity()).getAvailableBalance2();
    }

    @Override
    public void onResume() {
        super.onResume();
        sessionKey = session.getLinkedAccount();
    }

    @Override
    public void onDestroyView() {
        // cancel(false) lets a running service call finish but makes AsyncTask skip onPostExecute,
        // so no dialog or navigation is triggered from a torn-down view.
        if (otpTask != null) {
            otpTask.cancel(false);
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater = LayoutInflater.from(getActivity());
        int RLayoutViewGroup = AppResources.LayoutRes.signup_fragment_input_otp;
        View view = inflater.inflate(RLayoutViewGroup, container, false);
        progressDialog = new app.common.dialog.loading.LoadingDialog(getActivity());

        // banDialog and contactDialog are built once per view and reused by
        // OtpConfirmTask.onPostExecute, which only sets their message and shows them.
        banDialog = new app.ui.dialog4.MessageDialog(getActivity());
        ((app.ui.dialog4.BaseDialog<app.ui.dialog4.MessageDialog>) banDialog).setTitle(getString(AppResources.StringIds.phone_ban_dialog_title));
        banDialog.okButton
                .setOnClickListener(new DialogButtonListener(banDialog, new ActionCallback() {
                    @Override
                    public void onAction() {

                    }
                }));
        banDialog.setButtonText(getString(AppResources.StringIds.dialog_ok_button));

        contactDialog = new app.ui.dialog4.ImageTwoButtonDialog(getActivity());
        // Not cancelable, so the user has to pick one of its two buttons.
        contactDialog.setCancelable(false);
        contactDialog.setTitle(getResources().getString(AppResources.StringIds.phone_ban_dialog_title)
        );
        if (contactDialog.negativeButton != null) {
            contactDialog.negativeButton.setText("Bỏ qua");
        }
        if (contactDialog.positiveButton != null) {
            contactDialog.positiveButton.setText("Liên hệ");
            contactDialog.positiveButton.setVisibility(View.VISIBLE);
        }
        // Each click builds a callback and runs its onAction at once: skip closes the progress
        // dialog and restarts the home screen in a cleared task.
        contactDialog.negativeButton.setOnClickListener(
                new DialogDismissClickListener(contactDialog, v -> new ActionCallback() {
                    @Override
                    public void onAction() {
                        progressDialog.dismiss();
                        Intent intent = new Intent(getActivity(), ActivityHome.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                }.onAction()));

        // Contact closes the progress dialog and opens the dialer with a fixed number prefilled;
        // ACTION_DIAL does not place the call itself.
        contactDialog.positiveButton.setOnClickListener(
                new DialogDismissClickListenerAlt(contactDialog, v -> new ActionCallback() {
                    @Override
                    public void onAction() {
                        progressDialog.dismiss();
                        Intent intent = new Intent("android.intent.action.DIAL");
                        intent.setData(Uri.parse("tel:18000000"));
                        startActivity(intent);
                    }
                }.onAction()));

        ((ImageView) view.findViewById(AppResources.ViewIds.backImg)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // Reset per view, so a recreated view starts the wrong-PIN count from zero again.
        wrongPinCount = 0;
        // Any exception while reading the arguments, such as null arguments, is logged and leaves
        // the remaining fields at the values already set.
        try {
            Bundle arguments = getArguments();
            arguments.getString("supplierValue");
            topupSuccess = (TopupSuccess) getArguments().getSerializable("topupSuccess");
            debitRequest = getArguments().getParcelable("debitRequest");
            topupRequest = getArguments().getParcelable("topUpRequest");
            phoneNumber = savedPhone;
            // Fills a missing transaction id. A topup request's non-empty reference id is used
            // first, falling back to its partner id; with no topup request, a non-empty debit
            // reference id is used. For example, reference "" and partner "P1" gives "P1".
            if (topupSuccess != null && (topupSuccess.getTransactionId() == null
                    || topupSuccess.getTransactionId().equals(""))) {
                if (topupRequest != null) {
                    String tranId = "";
                    if (topupRequest.getReferenceTransactionId() != null
                            && !topupRequest.getReferenceTransactionId().equals("")) {
                        tranId = topupRequest.getReferenceTransactionId();
                    } else {
                        tranId = topupRequest.getPartnerTransactionId();
                    }
                    topupSuccess.setTransactionId(tranId);
                } else if (debitRequest != null
                        && !debitRequest.getReferenceTransactionId().equals("")) {
                    topupSuccess.setTransactionId(debitRequest.getReferenceTransactionId());
                }
            }

            DebitUsingGiftCardRequest debitUsingGiftCardRequest = (DebitUsingGiftCardRequest) getArguments().getSerializable("debitUsingGiftCardRequest");
            sumGiftCardAmount = getArguments().getInt("sumAmountGiftCard", 0);

            otpId = getArguments().getString("otpId");
            transactionResponse = (CreateTransactionResponse) getArguments().getSerializable("createTransactionResponse");

            filmOrderRequest = (CreateOrderFilmRequest) getArguments().getSerializable("createOrderFilmRequest");
        } catch (Exception ex) {
            Log.e("====ex", ex.getMessage());
        }

        // show only the part of the phone number after the first six digits
        String phone = "******";
        // For example, a ten-digit number shows as six asterisks followed by its last four digits;
        // five digits or fewer show only the asterisks.
        if (phoneNumber.length() > 5) {
            StringBuilder masked = new StringBuilder("******");
            masked.append(phoneNumber.substring(6));
            phone = masked.toString();
        }

        TextView otpTxt = (TextView) view.findViewById(AppResources.ViewIds.tvOtpDes);
        StringBuilder sb = new StringBuilder();
        sb.append(getActivity().getResources().getString(AppResources.StringIds.input_otp_des))
                .append("  ").append(phone);
        otpTxt.setText(sb.toString());
        errorText = view.findViewById(AppResources.ViewIds.invalid_phone_error);


        ((ImageView) view.findViewById(AppResources.ViewIds.backImg)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        // handle pin entry edittext
        pinEntry = view.findViewById(AppResources.ViewIds.txt_pin_entry1);
        // Numeric keyboard and a six-character limit for the OTP.
        pinEntry.setInputType(InputType.TYPE_CLASS_NUMBER);
        pinEntry.setMaxLength(6);

        WalletUserController walletUserController = new WalletUserController(getActivity());
        // Makes this fragment the controller's listener, so controller responses reach onSuccess
        // and onFailure.
        walletUserController.responseListener = this;
        if (pinEntry != null) {
            pinEntry.setAnimateText(false);
            pinEntry.clear();
            pinEntry.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
                @Override
                public void onPinEntered(CharSequence pin) {
                    Logger.logMessage(TAG, LogCategory.UI, " onPinEntered");
                    enteredPin = pin.toString();
                    // The network is checked first; without it no request is sent, and a message
                    // dialog is shown only if the activity is still alive.
                    if (WalletUtils.isNetworkAvailable(getActivity())) {
                        progressDialog.show();
                        // The request carries otpId, the transaction's merchant order id, the PIN,
                        // two empty fields, sessionKey and sessionExtra, in that order.
                        CoreAppDebitRequestWithOtp coreAppDebitRequestWithOtp =
                                new CoreAppDebitRequestWithOtp(otpId,
                                        transactionResponse.getMerchantOrderId(),
                                        enteredPin, "", "", sessionKey, sessionExtra);
                        // A new task is created for each PIN entry; otpTask keeps only the latest
                        // one for cancellation.
                        otpTask = new OtpConfirmTask(coreAppDebitRequestWithOtp);
                        otpTask.execute();
                    } else {
                        Logger.logWarning(TAG, LogCategory.UI, "Network is not available");
                        if (WalletUtils.isActivityAlive(getActivity())) {
                            app.ui.dialog4.BaseDialog<app.ui.dialog4.MessageDialog> cancelDepositDialog = new app.ui.dialog4.MessageDialog(getContext());
                            (cancelDepositDialog).setTitle(getString(AppResources.StringIds.phone_ban_dialog_title));
                            (cancelDepositDialog).setMessage(getString(AppResources.StringIds.str_network));
                            ((app.ui.dialog4.MessageDialog) cancelDepositDialog).okButton
                                    .setOnClickListener(new DialogButtonListener((app.ui.dialog4.MessageDialog) cancelDepositDialog, new ActionCallback() {
                                        @Override
                                        public void onAction() {
                                            //do nothing
                                        }
                                    }));
                            ((app.ui.dialog4.MessageDialog) cancelDepositDialog).setButtonText(getString(AppResources.StringIds.dialog_ok_button));
                            ((app.ui.dialog4.MessageDialog) cancelDepositDialog).show();
                        } else {
                            Logger.logWarning(TAG, LogCategory.UI, "Activity is not valid.");
                        }
                    }
                }
            });
        }

        return view;
    }

    @Override
    public void onSuccess(int requestCode, ApiRequest request, Response2 response) {
        Logger.LogCategory category = LogCategory.UI;
        // The keyboard and the network-error dialog are closed for every response, whatever its
        // code.
        WalletUtils.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
        Logger.logMessage(TAG, category, " - response = " + response.data);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismissDialog();
        }

        // On code "00" any wallet user in the data is saved to the session, then the home screen
        // restarts in a cleared task; any other code does nothing further.
        if (response.errorCode.equals("00")) {
            Gson gson = new Gson();
            if(response.data != null) {
                WalletInfor walletInfo = gson.fromJson(
                        response.data.toString(), WalletInfor.class);
                WalletUser user = walletInfo.getWalletUser();
                if (user != null) {
                    SessionManager2 sessionManager = SessionManager2.getInstance(getActivity());
                    // The stored password is passed back unchanged alongside the new refresh
                    // token.
                    String token = sessionManager.getPassword();
                    SessionManager2.getInstance(getActivity()).saveLoginInfo(user, walletInfo,
                            response.tokenRefresh, token);
                }
            }

            Intent intent = new Intent(getActivity(), ActivityHome.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }


    @Override
    public void onFailure(int requestCode, BaseController.ErrorCode errorCode, Response2 response2) {
        // Without network the failure counts as a connectivity problem, not a wrong PIN, and shows
        // a non-cancelable network error dialog if the activity is alive and not finishing.
        boolean networkStatus = WalletUtils.isNetworkAvailable(getActivity());
        if (!networkStatus) {
            if (!getActivity().isFinishing()) {
                Logger.logWarning(TAG, LogCategory.UI, "Network is not available");

                if (WalletUtils.isActivityAlive(getActivity())) {
                    loadingDialog = ErrorDialog.newInstance(ErrorDialog.ErrorType.NETWORK_ERROR, 0, new PaymentMarker() {
                    });
                    loadingDialog.setCancelable(false);
                    BaseDialogFragment.showDialog(getActivity(), loadingDialog);
                } else {
                    Logger.logWarning(TAG, LogCategory.UI, "Activity is not valid.");
                }
            }
        } else {
            // With the network up, every failure counts as a wrong PIN.
            wrongPinCount++;

            errorText.setVisibility(View.VISIBLE);
            if (response2 != null) {
                errorText.setText(response2.errorDescription);
                Log.d(TAG, "errorCode = " + response2.errorCode);
            }

            // The error text hides again after 5000 ms, and each failure posts its own timer.
            pinEntry.postDelayed(new Runnable() {
                @Override
                public void run() {
                    errorText.setVisibility(View.GONE);
                }
            }, 5000);


            // The ban dialog appears on exactly the second counted failure, padded with the dialog
            // padding dimensions.
            if (wrongPinCount == 2) {
                WalletUtils.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
                PhoneBanDialog phoneBanDialog = PhoneBanDialog.newInstance(getResources()
                        .getDimensionPixelSize(AppResources.DimenResources.dialog_padding_left),
                        getResources().getDimensionPixelSize(AppResources.DimenResources.dialog_padding_top));
                BaseDialogFragment.showDialog(getActivity(), phoneBanDialog);
            }
        }
    }

    /**
     * Runs the OTP debit call in doInBackground and handles its status in onPostExecute on the
     * main thread.
     */
    public class OtpConfirmTask extends AsyncTask<String, Void, CheckTransactionStatusResponseV2> {
        /**
         * Lets DebitSuccessCallback reach the fragment's state and start activities from it.
         */
        public final OtpInputFragment outer = OtpInputFragment.this;
        public CoreAppDebitRequestWithOtp otpRequest;

        public OtpConfirmTask(CoreAppDebitRequestWithOtp otpRequest) {
            this.otpRequest = otpRequest;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public CheckTransactionStatusResponseV2 doInBackground(String... strings) {
            WalletService walletService = new WalletService();
            // Runs off the main thread; a null return shows banDialog with the default message in
            // onPostExecute.
            return walletService.coreAppDebitWithOtp(otpRequest);
        }

        @Override
        public void onPostExecute(CheckTransactionStatusResponseV2 result) {
            // The progress dialog closes before any outcome is shown.
            progressDialog.dismiss();
            app.ui.dialog4.BaseDialog tmpDialog;
            // Hiding the keyboard can throw if the fragment has lost its activity; the exception
            // is ignored so the result is still handled.
            try {
                WalletUtils.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
            } catch (Exception e){}
            // Default message, shown unless a mapped message replaces it.
            CharSequence notifyMessage = "H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i!";

            // Codes compare case-insensitively. A null result or a null code falls to the last
            // branch and shows banDialog with the default message.
            if (result != null && result.getErrorCode() != null) {
                if (result.getErrorCode().equalsIgnoreCase("00")) {
                    Logger.logMessage(TAG, LogCategory.UI, "data = " + result);
                    try {
                        Gson gson = new Gson();
                        DebitObject debitObject = gson.fromJson(result.getResponseData(), DebitObject.class);
                        // The success screen opens only after WalletInfoTask refreshes the wallet
                        // for phoneNumber; DebitSuccessCallback does the navigation.
                        WalletInfoTask walletInfoTask = new WalletInfoTask(phoneNumber, true, getActivity(), new DebitSuccessCallback(this, debitObject));
                        walletInfoTask.execute();
                    } catch (Exception ex) {
                        // Parse or start failures are only logged, and the user stays on this
                        // screen with no dialog.
                        Logger.logWarning(TAG, LogCategory.UI, "exception = " + ex.getMessage());
                    }
                } else if(result.getErrorCode().equalsIgnoreCase("98")) {
                    tmpDialog = contactDialog;
                    notifyMessage = "Giao d\u1ecbch \u0111ang \u0111\u01b0\u1ee3c ch\u1edd x\u1eed l\u00fd, vui l\u00f2ng li\u00ean h\u1ec7 v\u1edbi s\u1ed1 t\u1ed5ng \u0111\u00e0i ch\u0103m s\u00f3c kh\u00e1ch h\u00e0ng 18000000 (nh\u00e1nh 3) \u0111\u1ec3 bi\u1ebft th\u00eam th\u00f4ng tin.";
                    tmpDialog.setMessage(notifyMessage);
                    tmpDialog.show();
                } else {
                    tmpDialog = banDialog;
                    // Codes absent from mainResponseMessages keep the default message.
                    if(AppConstants.mainResponseMessages.get(result.getErrorCode()) != null) {
                        notifyMessage = AppConstants.mainResponseMessages.get(result.getErrorCode());
                    }
                    tmpDialog.setMessage(notifyMessage);
                    tmpDialog.show();
                }
            } else {
                tmpDialog = banDialog;
                tmpDialog.setMessage(notifyMessage);
                tmpDialog.show();
            }
        }
    }

    /**
     * Static accessor for a fragment's banDialog, which stays null until that fragment's view is
     * created.
     */
    public static app.ui.dialog4.MessageDialog getBanDialog(OtpInputFragment otpInputFragment) {
        return otpInputFragment.banDialog;
    }

}
