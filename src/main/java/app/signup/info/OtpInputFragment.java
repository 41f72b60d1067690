/*
 * Runs the OTP entry screen for both registration and password reset. onCreateView reads the phone
 * number, OTP id and flow flags from the arguments and shows a masked number. It also starts a
 * 30-second countdown that unlocks the resend link and wires the pin entry to WalletUserController
 * for verification. The controller reports back through onSuccess and onFailure. A verified code
 * with a temp user id replaces this screen with PasswordFragment. A rejected code raises
 * wrongOtpCount, and the second rejection opens a dialog. pendingAction is shared between the pin
 * listener, the response callbacks and the dialog callback, and tells the dialog's OK button
 * whether to leave the screen.
 */
package app.signup.info;

import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PinEntryEditText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.sms.SmsReceiver;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.OtpItem;

import app.dialog.MessageDialog;
import app.callback.ActionCallback;
import remote.error.NetworkException;

import app.core.otp.BaseController;
import app.core.otp.WalletUserController;
import app.core.otp.api.Response2;
import app.network.request.ApiRequest;
import app.network.request.endpoint.ApiEndpoint;
import app.common.log.Logger;
import app.common.log.NetworkUtils;
import app.util2.WalletUtils;
import app.util.AppHelper;
import app.res2.AppResources.LayoutRes;
import app.res2.AppResources.StringIds;
import app.res2.AppResources.ViewIds;

public class OtpInputFragment extends Fragment implements View.OnClickListener, BaseController.ResponseListener {

    public static final String TAG = OtpInputFragment.class.getSimpleName();
    /**
     * Read from the arguments; the masking step calls length() on it, so the argument must be
     * present.
     */
    public String phoneNumber = "";
    public String fullName = "";
    /**
     * Sent with every verification, passed on for password resets, and replaced when onFailure
     * receives code 138.
     */
    public String otpId = "";
    /**
     * Reset in onCreateView and increased by each rejected code in onSuccess and onFailure. The
     * dialog opens only when the count equals exactly 2, so a third rejection shows just the
     * inline error.
     */
    public int wrongOtpCount;
    public TextView errorText;
    public TextView resendView;
    public PinEntryEditText pinEntry;
    public String pinCode;
    // 0: network error dialog, 1: too many wrong OTPs (leave the screen on OK)
    public int pendingAction = -1;
    public CountDownTimer resendTimer;
    /**
     * Its responseListener is this fragment, so every verify and resend result arrives in
     * onSuccess or onFailure.
     */
    public WalletUserController otpController;
    public PinEntryEditText.OnPinEnteredListener pinEnteredListener;
    public TextView descriptionView;
    public boolean isForgetPassword;
    public String referenceCode;
    /**
     * Built at the end of onCreateView; the pin listener and both response callbacks use it, so
     * they rely on the view having been created.
     */
    public MessageDialog errorDialog;

    @Override
    public void onSuccess(final int requestType, final ApiRequest request, final Response2 response) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showProgressDialog(false);
        }
        // If the activity is gone, the null dereference is swallowed here.
        try {
            WalletUtils.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
        } catch (Exception e) {

        }
        if (response != null) {
            Log.d(TAG, AppHelper.newBuilderFromString("response = ").append(response.toJson().toString()).toString());

            // Results of the resend requests skip this whole block, so a resend success only hides
            // the progress dialog and logs the response.
            if (!request.equals(ApiEndpoint.CHECK_PHONE_NUMBER_REGISTER) && !request.equals(ApiEndpoint.CHECK_PHONE_NUMBER_RESET_PASSWORD)) {
                // "00" alone is not enough; the response must also carry a user temp id to count
                // as a verified code.
                if (response.errorCode.equals("00")) {
                    try {
                        OtpItem otpItem = otpController.toOtpItem(response);
                        String tempUser = otpItem.getUserTempId();
                        if (tempUser != null) {
                            PasswordFragment fragment = new PasswordFragment();
                            final Bundle bundle = new Bundle();
                            bundle.putString("phoneNumber", phoneNumber);
                            // The reset flow passes otpId and the reset flag; registration passes
                            // the temp user id and full name. Both flows pass the phone number and
                            // the reference code.
                            if (request.equals(ApiEndpoint.VALIDATE_OTP_RESET_PASSWORD)) {
                                bundle.putString("otpId", otpId);
                                bundle.putBoolean("isForgetPassword", true);
                            } else {
                                bundle.putString("userTempId", otpItem.getUserTempId());
                                bundle.putString("fullName", fullName);
                            }
                            bundle.putString("referenceCode", referenceCode);
                            fragment.setArguments(bundle);
                            if (getActivity() != null) {
                                final FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                                // Replaces whatever is in the activity's fragment container with
                                // the password step, tagged so it can be found by name later.
                                fragmentTransaction.replace(ViewIds.fragment, fragment, PasswordFragment.PASSWORD_FRAGMENT_NAME);
                                fragmentTransaction.commit();
                            }

                        } else {
                            // A missing temp id is handled like a rejected code: the error shows
                            // for 5 seconds on the pin entry's handler and counts toward the
                            // limit.
                            wrongOtpCount++;
                            errorText.setVisibility(View.VISIBLE);
                            pinEntry.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    errorText.setVisibility(View.GONE);
                                }
                            }, 5000);
                            // The isAdded check keeps getResources from throwing after the
                            // fragment has been detached.
                            if (wrongOtpCount == 2 && isAdded()) {
                                WalletUtils.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
                                pendingAction = 1;
                                errorDialog.setMessage(getResources().getString(StringIds.wrong_otp_exceed));
                                errorDialog.show();
                            }
                        }

                    } catch (NetworkException e) {
                        // A response that cannot be converted is sent to onFailure with a null
                        // response, which only hides the progress dialog and keyboard.
                        onFailure(requestType, BaseController.ErrorCode.INVALID_RESPONSE, null);
                    }
                } else {
                    // A non-"00" code follows the same path as a missing temp id, but the error
                    // text is not changed here.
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
                        errorDialog.setMessage(getResources().getString(StringIds.wrong_otp_exceed));
                        errorDialog.show();
                    }
                }

            }
        } else {
            Log.d(TAG, "response = null");
        }


    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = LayoutInflater.from(getActivity()).inflate(LayoutRes.signup_fragment_input_otp, container, false);
        wrongOtpCount = 0;
        if (getArguments() != null) {
            phoneNumber = getArguments().getString("phoneNumber");
            otpId = getArguments().getString("otpId");
            // A missing reference code becomes "" before it is forwarded to PasswordFragment.
            referenceCode = getArguments().getString("referenceCode") == null ? "" : getArguments().getString("referenceCode");
            fullName = getArguments().getString("fullName") != null ? getArguments().getString("fullName") : "";
            isForgetPassword = getArguments().getBoolean("isForgetPassword", false);
        }


        // Masked phone number shown in the description
        String starred = "******";

        // Numbers longer than five characters are passed, with index 6 and a builder seeded with
        // the stars, to appendSubstringToEnd. Shorter numbers show only the stars.
        if (phoneNumber.length() > 5) {
            StringBuilder builder = AppHelper.newBuilderFromString(starred);
            starred = AppHelper.appendSubstringToEnd(phoneNumber, 6, builder);
        }

        descriptionView = (TextView) view.findViewById(ViewIds.tvOtpDes);
        String description;
        if (isForgetPassword) {
            // The reset flow shows a description supplied by the caller, which is null if the
            // argument is absent.
            description = getArguments().getString("forgetDesc");
        } else {
            StringBuilder builder = new StringBuilder();
            description = AppHelper.appendResourceStringWithSuffixes(getActivity().getResources(), StringIds.input_otp_des, builder, "  ", starred);
        }
        descriptionView.setText(description);
        final ImageView backImg = (ImageView) view.findViewById(ViewIds.backImg);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cancels the countdown after leaving, so no more ticks try to update this screen;
                // a failure to cancel is ignored.
                getActivity().onBackPressed();
                try {
                    resendTimer.cancel();
                } catch (Exception e) {
                }
            }
        });
        errorText = (TextView) view.findViewById(ViewIds.invalid_phone_error);

        resendView = (TextView) view.findViewById(ViewIds.tvResendOtp);
        resendView.setOnClickListener(this);
        // The resend link stays disabled until the countdown finishes.
        resendView.setClickable(false);
        resendView.setVisibility(View.VISIBLE);
        // Counts down 30 seconds and ticks every second. Integer division shows whole seconds, so
        // 29500 ms left displays as 29s.
        resendTimer = new CountDownTimer(30 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The timer can outlive the view; without this check, getResources would throw
                // once the fragment is detached.
                if (!isAdded()) {
                    return;
                }
                // API 24 and above use the fromHtml overload that takes flags; older versions use
                // the single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    resendView.setText(Html.fromHtml(getResources().getString(StringIds.resend_otp) + " <font color=#057aff>(" + millisUntilFinished / 1000 + "s)",Html.FROM_HTML_MODE_LEGACY));
                } else {
                    resendView.setText(Html.fromHtml(getResources().getString(StringIds.resend_otp) + " <font color=#057aff>(" + millisUntilFinished / 1000 + "s)"));
                }
            }

            @Override
            public void onFinish() {
                if (!isAdded()) {
                    return;
                }

                resendView.setClickable(true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    resendView.setText(Html.fromHtml(AppHelper.newBuilderFromString("<font color=#057aff>").append(getResources().getString(StringIds.resend_otp_again)).toString(), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    resendView.setText(Html.fromHtml(AppHelper.newBuilderFromString("<font color=#057aff>").append(getResources().getString(StringIds.resend_otp_again)).toString()));
                }

                try {
                    resendTimer.cancel();
                } catch (Exception e) {
                }
            }
        }.start();

        pinEntry = (PinEntryEditText) view.findViewById(ViewIds.txt_pin_entry1);
        pinEntry.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Limits the entry to six digits and sets a numeric input type.
        pinEntry.setMaxLength(6);

        otpController = new WalletUserController(getActivity());
        otpController.responseListener = this;
        pinEnteredListener = new PinEntryEditText.OnPinEnteredListener() {
            @Override
            public void onPinEntered(final CharSequence pin) {
                Logger.log(TAG, Logger.LogCategory.UI, " onPinEntered");
                pinCode = pin.toString();
                // An empty pin is ignored, so no request is sent.
                if (pinCode == null || pinCode.equals("")) {
                    return;
                }
                pinCode = pin.toString();
                // Verification is sent only while the fragment is attached and a network is
                // available. Otherwise pendingAction becomes 0, and the dialog's OK does nothing
                // beyond its own button handling.
                if (isAdded() && NetworkUtils.isNetworkAvailable(getActivity())) {
                    ((BaseActivity) getActivity()).showProgressDialog(true);
                    // The flow flag picks the reset or the registration validation endpoint; the
                    // result comes back through the controller's listener.
                    if (isForgetPassword) {
                        otpController.verifyOtpCode(phoneNumber, otpId, pinCode, ApiEndpoint.VALIDATE_OTP_RESET_PASSWORD);
                    } else {
                        otpController.verifyOtpCode(phoneNumber, otpId, pinCode, ApiEndpoint.VALIDATE_OTP_REGISTER);
                    }
                } else {
                    Logger.logWarning(TAG, Logger.LogCategory.UI, "Network is not available");
                    pendingAction = 0;
                    errorDialog.setMessage(getString(StringIds.str_network));
                    errorDialog.show();
                }
            }
        };
        if (pinEntry != null) {
            pinEntry.setAnimateText(false);
            // Starts from an empty field before the listener is attached.
            pinEntry.clear();
            pinEntry.setOnPinEnteredListener(this.pinEnteredListener);
        }


        errorDialog = new MessageDialog(getActivity());
        errorDialog.setTitle(getString(StringIds.phone_ban_dialog_title));
        // Runs when OK is pressed: pendingAction 1 (too many wrong codes) leaves the screen, and 0
        // takes no extra action.
        ActionCallback dismissCallback = new ActionCallback() {
            @Override
            public void onAction() {
                if (pendingAction == 0) {

                } else if (pendingAction == 1) {
                    getActivity().onBackPressed();
                }
            }
        };
        errorDialog.positiveButton.setOnClickListener(new MessageDialog.ButtonClickListener(errorDialog, dismissCallback));
        errorDialog.setButtonText(getString(StringIds.dialog_ok_button));

        return view;
    }

    @Override
    public void onFailure(final int requestType, final BaseController.ErrorCode errorCode, final Response2 errorResponse) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showProgressDialog(false);
        }
        try {
            WalletUtils.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
        } catch (Exception e) {

        }
        // A null error response only hides the progress dialog and keyboard.
        if (errorResponse != null) {
            // Code 138 carries a new OTP id instead of an error
            if (!errorResponse.errorCode.equals("138")) {
                // Unlike onSuccess, this path replaces the error text with the server's
                // description. That text stays for later rejections that onSuccess shows.
                wrongOtpCount++;
                errorText.setVisibility(View.VISIBLE);
                errorText.setText(errorResponse.errorDescription);
                AppHelper.logAppendedString(AppHelper.newBuilderFromString("errorCode = "), errorResponse.errorCode, TAG);

                pinEntry.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        errorText.setVisibility(View.GONE);
                    }
                }, 5000);
                // Same limit as in onSuccess: the dialog opens only on the second counted
                // rejection.
                if (wrongOtpCount == 2 && isAdded()) {
                    WalletUtils.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
                    errorDialog.setMessage(getResources().getString(StringIds.wrong_otp_exceed));
                    pendingAction = 1;
                    errorDialog.show();
                }
            } else {
                try {
                    // The next verification uses the new OTP id. If the conversion fails, the old
                    // id is kept and the exception is logged.
                    otpId = otpController.toOtpItem(errorResponse).getOtpId();
                } catch (final Exception ex) {
                    AppHelper.logExceptionMessageToSink(ex, AppHelper.newBuilderFromString("exception = "), TAG, Logger.LogCategory.UI);
                }
            }
        }
    }

    @Override
    public void onClick(final View view) {
        if (view.getId() == ViewIds.tvResendOtp) {
            ((BaseActivity) getActivity()).showProgressDialog(true);
            // The resend request uses the check-phone-number endpoint for the current flow; its
            // success is skipped in onSuccess, and code 138 in onFailure updates otpId.
            otpController.requestSecureCode(phoneNumber, isForgetPassword ? ApiEndpoint.CHECK_PHONE_NUMBER_RESET_PASSWORD : ApiEndpoint.CHECK_PHONE_NUMBER_REGISTER);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the fragment's reference to the pin listener when the fragment is destroyed.
        pinEnteredListener = null;
        SmsReceiver.noOp();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
