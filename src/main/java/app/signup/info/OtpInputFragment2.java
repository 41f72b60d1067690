/*
 * Runs the OTP step of sign-up and password reset: the user types a six-digit code for the phone
 * number from the arguments, and a WalletUserController verifies it, with this fragment registered
 * as its listener so results return through onSuccess and onFailure. Verification and resend
 * results share those callbacks and are told apart by the endpoint passed back. An accepted code
 * replaces this screen with PasswordFragment. A resend link, locked until a 30 second countdown
 * ends, asks for a new code whose response only refreshes otpId. Rejected codes raise
 * wrongOtpCount, and the one shared MessageDialog reads pendingAction to decide whether its OK
 * button leaves the screen.
 */
package app.signup.info;

import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PinEntryEditText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.sms.SmsReceiver;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.OtpItem;

import app.core.otp.BaseController;
import app.core.otp.WalletUserController;
import app.core.otp.api.Response2;
import app.network.request.ApiRequest;
import app.network.request.endpoint.ApiEndpoint;
import app.common.log.Logger;
import app.common.log.NetworkUtils;
import app.util2.WalletUtils;
import app.util.AppHelper;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;
import remote.error.NetworkException;
import app.dialog.BaseDialog;
import app.dialog.MessageDialog;
import app.callback.ActionCallback;
import android.text.InputType;
public class OtpInputFragment2 extends Fragment implements View.OnClickListener, BaseController.ResponseListener {
    public static final String OTP_FRAGMENT_TAG = OtpInputFragment2.class.getSimpleName();
    /**
     * Empty default, so the length check in onCreateView has a string to test when the fragment
     * has no arguments.
     */
    public String phoneNumber = "";
    /**
     * Started in onCreateView and cancelled by the back arrow; onClick never restarts it.
     */
    public CountDownTimer resendTimer;
    public TextView resendView;
    public PinEntryEditText pinEntry;
    public String enteredPin;
    public WalletUserController otpPresenter;
    public MessageDialog dialog;
    public TextView errorText;
    /**
     * Taken from the arguments, then replaced by each resend response (and by a failure with code
     * 138). It is sent with every verification and passed on to PasswordFragment in reset mode.
     */
    public String otpId = "";
    /**
     * Failed verifications since the view was created; onCreateView resets it to 0 and the limit
     * dialog is shown only when it reaches exactly 2.
     */
    public int wrongOtpCount;
    // 1: the dialog button leaves the screen, 0: it only closes the dialog
    public int pendingAction = -1;
    /**
     * Chooses the reset endpoints over the register ones for both verifying and resending.
     */
    public boolean isForgetPassword;
    public String referenceCode;
    /**
     * Kept in a field so onDestroy can drop the reference.
     */
    public PinEntryEditText.OnPinEnteredListener pinEnteredListener;
    public String fullName = "";
    public TextView descriptionView;

    /**
     * Results arrive here because onCreateView sets this fragment as otpPresenter's listener. A
     * success status does not mean the code was right: an errorCode other than "00", or a "00"
     * response without a userTempId, counts as a wrong entry.
     */
    @Override
    public void onSuccess(int requestId, ApiRequest apiRequest, Response2 response2) {
        // Each request first shows the progress dialog, so every result must hide it before
        // anything else.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showProgressDialog(false);
        }
        // getActivity() is null once the fragment is detached; the resulting exception is
        // swallowed so the rest of the result is still handled.
        try {
            WalletUtils.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
        } catch (Exception ignored) {
        }
        if (response2 != null) {
            Log.d(OTP_FRAGMENT_TAG, AppHelper.newBuilderFromString("response = ").append(response2.toJson().toString()).toString());
            // A CHECK_PHONE_NUMBER_REGISTER or CHECK_PHONE_NUMBER_RESET_PASSWORD response only
            // refreshes otpId. Every other endpoint is handled as an OTP verification result.
            if (!apiRequest.equals(ApiEndpoint.CHECK_PHONE_NUMBER_REGISTER) && !apiRequest.equals(ApiEndpoint.CHECK_PHONE_NUMBER_RESET_PASSWORD)) {
                if (response2.errorCode.equals("00")) {
                    try {
                        OtpItem otpItem = otpPresenter.toOtpItem(response2);
                        // A userTempId is the only sign that the code was accepted; null is
                        // treated as a wrong code.
                        if (otpItem.getUserTempId() != null) {
                            Fragment nextFragment = new PasswordFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("phoneNumber", phoneNumber);
                            // The bundle keys match what PasswordFragment.onClick reads: the reset
                            // path needs otpId and the flag for resetPassword, the register path
                            // needs userTempId and fullName for register.
                            if (apiRequest.equals(ApiEndpoint.VALIDATE_OTP_RESET_PASSWORD)) {
                                bundle.putString("otpId", otpId);
                                bundle.putBoolean("isForgetPassword", true);
                            } else {
                                bundle.putString("userTempId", otpItem.getUserTempId());
                                bundle.putString("fullName", fullName);
                            }
                            bundle.putString("referenceCode", referenceCode);
                            nextFragment.setArguments(bundle);
                            if (getActivity() != null) {
                                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                                // No addToBackStack call is made, so this replacement is not
                                // recorded on the fragment back stack.
                                transaction.replace(ViewIds.fragment, nextFragment, PasswordFragment.PASSWORD_FRAGMENT_NAME);
                                transaction.commit();
                            }
                        } else {
                            wrongOtpCount++;
                            errorText.setVisibility(View.VISIBLE);
                            // The message is hidden 5000 ms later through pinEntry's handler, so
                            // it vanishes even if nothing else happens.
                            pinEntry.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    errorText.setVisibility(View.GONE);
                                }
                            }, 5000);
                            // Because the test is == 2, the dialog appears once, on the second
                            // wrong code; a third or later wrong code only shows the inline error.
                            // isAdded() guards getResources(), which needs an attached fragment.
                            // pendingAction is set to 1 before show() so the OK button leaves the
                            // screen.
                            if (wrongOtpCount == 2 && isAdded()) {
                                WalletUtils.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
                                pendingAction = 1;
                                BaseDialog messageDialog = dialog;
                                messageDialog.setMessage(getResources().getString(StringIds.wrong_otp_exceed));
                                messageDialog.show();
                            }
                        }
                    } catch (NetworkException ignored) {
                        // With a null response onFailure only hides the progress dialog and
                        // keyboard, so a bad payload ends silently.
                        onFailure(requestId, BaseController.ErrorCode.INVALID_RESPONSE, null);
                    }
                } else {
                    // A non-"00" verification result is handled exactly like a "00" result that
                    // has no userTempId.
                    wrongOtpCount++;
                    errorText.setVisibility(View.VISIBLE);
                    pinEntry.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            errorText.setVisibility(View.GONE);
                        }
                    }, 5000);
                    if (wrongOtpCount == 2 && isAdded()) {
                        WalletUtils.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
                        pendingAction = 1;
                        BaseDialog messageDialog = dialog;
                        messageDialog.setMessage(getResources().getString(StringIds.wrong_otp_exceed));
                        messageDialog.show();
                    }
                }
            } else {
                try {
                    // A resend result only swaps in the new otpId so the next verification uses
                    // the latest code; if parsing fails, the old otpId stays and the error is just
                    // logged.
                    otpId = otpPresenter.toOtpItem(response2).getOtpId();
                } catch (Exception e) {
                    AppHelper.logExceptionMessageToSink(e, AppHelper.newBuilderFromString("exception = "), OTP_FRAGMENT_TAG, Logger.LogCategory.UI);
                }
            }
        } else {
            Log.d(OTP_FRAGMENT_TAG, "response = null");
        }
    }

    /**
     * With a response, code "138" is treated like a resend result and refreshes otpId, and any
     * other code counts as a wrong attempt. Without a response (for example from onSuccess's
     * NetworkException path), only the progress dialog and keyboard are dismissed.
     */
    @Override
    public void onFailure(int requestId, BaseController.ErrorCode errorCode, Response2 response2) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showProgressDialog(false);
        }
        try {
            WalletUtils.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
        } catch (Exception ignored) {
        }
        if (response2 != null) {
            if (!response2.errorCode.equals("138")) {
                wrongOtpCount++;
                errorText.setVisibility(View.VISIBLE);
                // The server's description replaces the error view's text and stays there for
                // later wrong entries reported through onSuccess.
                errorText.setText(response2.errorDescription);
                String tag = OTP_FRAGMENT_TAG;
                AppHelper.logAppendedString(AppHelper.newBuilderFromString("errorCode = "), response2.errorCode, tag);
                pinEntry.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        errorText.setVisibility(View.GONE);
                    }
                }, 5000);
                // Same limit rule as in onSuccess: the dialog appears only on the second failure
                // and its OK button leaves the screen.
                if (wrongOtpCount == 2 && isAdded()) {
                    WalletUtils.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
                    dialog.setMessage(getResources().getString(StringIds.wrong_otp_exceed));
                    pendingAction = 1;
                    dialog.show();
                    return;
                }
                return;
            }
            try {
                // Code 138 carries an OtpItem whose otpId replaces the current one.
                otpId = otpPresenter.toOtpItem(response2).getOtpId();
            } catch (Exception e) {
                AppHelper.logExceptionMessageToSink(e, AppHelper.newBuilderFromString("exception = "), OTP_FRAGMENT_TAG, Logger.LogCategory.UI);
            }
        }
    }

    /**
     * Reads the arguments, sets up the masked description, back arrow, resend countdown, PIN
     * field, controller and shared dialog, in that order. The PIN listener and dialog callback
     * only read the fields at the moment they fire.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(LayoutRes.signup_fragment_input_otp, container, false);
        // Each new view starts the wrong-code count from zero.
        wrongOtpCount = 0;
        if (getArguments() != null) {
            phoneNumber = getArguments().getString("phoneNumber");
            otpId = getArguments().getString("otpId");
            // A missing reference code becomes "" so PasswordFragment never receives null from
            // this screen.
            referenceCode = getArguments().getString("referenceCode") == null ? "" : getArguments().getString("referenceCode");
            fullName = getArguments().getString("fullName") != null ? getArguments().getString("fullName") : "";
            // isForgetPassword can only become true here, so it being true guarantees arguments
            // exist for the forgetDesc lookup below.
            isForgetPassword = getArguments().getBoolean("isForgetPassword", false);
        }
        // masked phone number shown in the description
        String maskedPhone = "******";
        // A number of five characters or fewer is not shown at all: the description gets only the
        // six stars.
        if (phoneNumber.length() > 5) {
            StringBuilder builder = AppHelper.newBuilderFromString("******");
            maskedPhone = AppHelper.appendSubstringFrom(phoneNumber, 6, builder);
        }
        descriptionView = view.findViewById(ViewIds.tvOtpDes);
        if (isForgetPassword) {
            // In reset mode the caller supplies the whole description text under "forgetDesc"
            // instead of the masked-number message.
            descriptionView.setText(getArguments().getString("forgetDesc"));
        } else {
            descriptionView.setText(AppHelper.appendResourceStringWithSuffixes(getActivity().getResources(), StringIds.input_otp_des, new StringBuilder(), "  ", maskedPhone));
        }

        // Leaves through the activity's back handling, then cancels the countdown so it stops
        // updating the resend label.
        view.findViewById(ViewIds.backImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
                try {
                    resendTimer.cancel();
                } catch (Exception ignored) {
                }
            }
        });
        errorText = view.findViewById(ViewIds.invalid_phone_error);
        TextView textView = view.findViewById(ViewIds.tvResendOtp);
        resendView = textView;
        // setOnClickListener makes a view clickable, so setClickable(false) has to come after it
        // to keep the link locked during the countdown.
        textView.setOnClickListener(this);
        resendView.setClickable(false);
        resendView.setVisibility(View.VISIBLE);
        // 30,000 ms in 1,000 ms ticks; the label shows whole seconds left by integer division, so
        // 29,500 ms remaining shows "(29s)".
        resendTimer = new CountDownTimer(30 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The timer keeps running after the fragment is detached, and getResources() would
                // fail then, so ticks are ignored.
                if (!OtpInputFragment2.this.isAdded()) {
                    return;
                }
                // The two-argument Html.fromHtml exists only from API 24 (N); older devices use
                // the one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    resendView.setText(Html.fromHtml(getResources().getString(StringIds.resend_otp) + " <font color=#057aff>(" + (millisUntilFinished / 1000) + "s)", Html.FROM_HTML_MODE_LEGACY));
                    return;
                }
                resendView.setText(Html.fromHtml(getResources().getString(StringIds.resend_otp) + " <font color=#057aff>(" + (millisUntilFinished / 1000) + "s)"));
            }

            @Override
            public void onFinish() {
                if (!OtpInputFragment2.this.isAdded()) {
                    return;
                }
                // The link becomes clickable only when the full countdown ends; since nothing
                // restarts the timer, it stays clickable for later resends.
                resendView.setClickable(true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    resendView.setText(Html.fromHtml(AppHelper.newBuilderFromString("<font color=#057aff>").append(getResources().getString(StringIds.resend_otp_again)).toString(), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    resendView.setText(Html.fromHtml(AppHelper.newBuilderFromString("<font color=#057aff>").append(getResources().getString(StringIds.resend_otp_again)).toString()));
                }
                try {
                    resendTimer.cancel();
                } catch (Exception ignored) {
                }
            }
        }.start();
        pinEntry = view.findViewById(ViewIds.txt_pin_entry1);
        pinEntry.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The PIN field takes digits only, at most six.
        pinEntry.setMaxLength(6);
        otpPresenter = new WalletUserController(getActivity());
        // Registering this fragment routes both verification and resend results to onSuccess and
        // onFailure.
        otpPresenter.listener = this;
        pinEnteredListener = new PinEntryEditText.OnPinEnteredListener() {
            @Override
            public void onPinEntered(CharSequence pin) {
                Logger.log(OTP_FRAGMENT_TAG, Logger.LogCategory.UI, " onPinEntered");
                enteredPin = pin.toString();
                // An empty PIN sends nothing.
                if (enteredPin != null && !enteredPin.equals("")) {
                    enteredPin = pin.toString();
                    // Verification is attempted only while attached and online. Otherwise the
                    // shared dialog shows the network message with pendingAction 0, so OK just
                    // closes it.
                    if (isAdded() && NetworkUtils.isNetworkAvailable(getActivity())) {
                        ((BaseActivity) getActivity()).showProgressDialog(true);
                        // The endpoint also tells onSuccess which bundle to build for
                        // PasswordFragment.
                        if (isForgetPassword) {
                            otpPresenter.verifyOtpCode(phoneNumber, otpId, enteredPin, ApiEndpoint.VALIDATE_OTP_RESET_PASSWORD);
                        } else {
                            otpPresenter.verifyOtpCode(phoneNumber, otpId, enteredPin, ApiEndpoint.VALIDATE_OTP_REGISTER);
                        }
                    } else {
                        Logger.logWarning(OTP_FRAGMENT_TAG, Logger.LogCategory.UI, "Network is not available");
                        pendingAction = 0;
                        BaseDialog messageDialog = dialog;
                        messageDialog.setMessage(getString(StringIds.str_network));
                        messageDialog.show();
                    }
                }
            }
        };
        PinEntryEditText pinEntryEditText = pinEntry;
        // Animation off and text cleared before the listener is attached, so the field starts
        // empty.
        if (pinEntryEditText != null) {
            pinEntryEditText.setAnimateText(false);
            pinEntry.clearText();
            pinEntry.setOnPinEnteredListener(pinEnteredListener);
        }
        // One dialog serves both the wrong-code limit and the network message; only pendingAction,
        // set just before each show(), decides what its OK button does.
        MessageDialog messageDialog = new MessageDialog(getActivity());
        messageDialog.setTitle(getString(StringIds.phone_ban_dialog_title));
        ActionCallback buttonCallback = new ActionCallback() {
            @Override
            public void onAction() {
                // Only a value of 1 leaves the screen; 0 and the initial -1 do nothing here.
                if (pendingAction != 0 && pendingAction == 1) {
                    getActivity().onBackPressed();
                }
            }
        };
        messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, buttonCallback));
        messageDialog.setButtonText(getString(StringIds.dialog_ok_button));
        dialog = messageDialog;
        return view;
    }

    /**
     * The resend link is the only view wired to this handler. The reply returns to onSuccess
     * through the CHECK_PHONE_NUMBER_* branch, which only updates otpId.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.tvResendOtp) {
            ((BaseActivity) getActivity()).showProgressDialog(true);
            otpPresenter.requestSecureCode(phoneNumber, isForgetPassword ? ApiEndpoint.CHECK_PHONE_NUMBER_RESET_PASSWORD : ApiEndpoint.CHECK_PHONE_NUMBER_REGISTER);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops this fragment's reference to the PIN callback when the fragment is destroyed.
        pinEnteredListener = null;
        SmsReceiver.noOp();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
