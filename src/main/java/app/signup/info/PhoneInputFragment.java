/*
 * Collects a phone number for signup and sends it to WalletUserController as a
 * CHECK_PHONE_NUMBER_REGISTER secure-code request, with the fragment itself as the
 * ResponseListener. A success with code "00" opens OtpInputFragment2 with the phone, OTP id and
 * referral code, and any other success code except "02" shows PhoneBanDialog. A failure with "02"
 * offers to continue to WelcomeActivity as an existing account, and other failures show the
 * server's description under the field. When no number is passed in and the network type is
 * MOBILE, LoadPhoneTask tries to read the number from a web URL, and a 5-second timer cancels it.
 * referenceCode is filled by the referral dialog and carried to the OTP step.
 */
package app.signup.info;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.OtpItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.main.WelcomeActivity;

import androidx.fragment.app.FragmentTransaction;

import app.core.otp.WalletUserController;
import app.core.otp.api.Response2;
import app.core.otp.BaseController.ErrorCode;
import app.core.otp.BaseController.ResponseListener;
import app.network.request.ApiRequest;
import app.network.request.OtpActionType;
import app.signup.dialog.ErrorDialog;
import app.signup.dialog.PhoneBanDialog;
import app.signup.dialog.ReferralCodeDialog;
import app.payment.callback.ResultListener;
import app.ui.dialog5.BaseDialogFragment;
import app.common.log.Logger;
import app.common.log.NetworkUtils;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.WalletUtils;
import app.res2.DimenResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;
import app.dialog.ConfirmDialog2;
import app.common.dialog.loading.LoadingDialog;
import app.dialog.MessageDialog2;
import app.callback.ActionCallback;
public class PhoneInputFragment extends Fragment implements ResponseListener {
    public static final String TAG = PhoneInputFragment.class.getSimpleName();
    public EditText phoneEditText;
    public ImageView backImageView;
    public TextView errorTextView;
    public TextView agreementTextView;
    public TextView referralTextView;
    public Button continueButton;
    /**
     * Error dialog last shown by this fragment, if any; onSuccess dismisses it, and so does
     * onFailure when a response is present.
     */
    public ErrorDialog dialog;
    /**
     * Running phone lookup, or null once it has finished or been cancelled; the 5-second timer
     * reads it to decide whether to cancel.
     */
    public LoadPhoneTask loadPhoneTask = null;
    public LinearLayout phoneInputLayout;
    /**
     * Referral code accepted in ReferralCodeDialog, reset to empty on every onCreateView and
     * forwarded to the OTP fragment.
     */
    public String referenceCode;
    /**
     * Created anew on each network-backed submit; onSuccess calls its toOtpItem, so a response is
     * only handled after submitPhoneNumber has set it.
     */
    public WalletUserController presenter;

    /**
     * Keeps the continue button in step with the input length: under 10 is disabled quietly,
     * exactly 10 is enabled, and over 10 is disabled with the error shown. Example: 9 digits gives
     * a grey button, the 10th digit enables it, an 11th shows the red border.
     */
    public TextWatcher phoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Below ten characters no error is shown, since the user may still be typing.
            if (s.length() < 10) {
                continueButton.setBackground(getResources().getDrawable(DrawableResources.ripple_effect_button_disable));
                continueButton.setClickable(false);
            } else if (s.length() <= 10) {
                continueButton.setClickable(true);
                errorTextView.setVisibility(View.GONE);
                phoneInputLayout.setBackgroundResource(DrawableResources.edit_text_boder);
                continueButton.setBackground(getResources().getDrawable(DrawableResources.ripple_effect_button_share));
            } else {
                continueButton.setBackground(getResources().getDrawable(DrawableResources.ripple_effect_button_disable));
                errorTextView.setVisibility(View.VISIBLE);
                phoneInputLayout.setBackgroundResource(DrawableResources.error_invalid_input);
                continueButton.setClickable(false);
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Cleared here so a referral code does not survive a recreated view.
        referenceCode = "";
        View rootView = LayoutInflater.from(getActivity()).inflate(LayoutRes.signup_fragment_input_phone, container, false);
        backImageView = (ImageView) rootView.findViewById(ViewIds.ivBack);
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keyboard is hidden before leaving so it does not stay over the previous screen.
                app.common.log.WalletUtils.hideKeyboard(getActivity(), backImageView);
                getActivity().onBackPressed();
            }
        });
        errorTextView = (TextView) rootView.findViewById(ViewIds.invalid_phone_error);
        continueButton = (Button) rootView.findViewById(ViewIds.login_btn_continue);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WalletUtils.detectCarrier(phoneEditText.getText().toString());
                // An empty carrier result means the number matched no known carrier, and the input
                // is marked invalid the same way as an overlong number; otherwise
                // submitPhoneNumber checks the carrier again and sends the request.
                if (!WalletUtils.detectCarrier(phoneEditText.getText().toString()).equals("")) {
                    submitPhoneNumber();
                    app.common.log.WalletUtils.hideKeyboard(getActivity(), v);
                } else {
                    continueButton.setBackground(getResources().getDrawable(DrawableResources.ripple_effect_button_disable));

                    errorTextView.setVisibility(View.VISIBLE);
                    phoneInputLayout.setBackgroundResource(DrawableResources.error_invalid_input);
                    continueButton.setClickable(false);
                }

            }

        });

        phoneInputLayout = (LinearLayout) rootView.findViewById(ViewIds.phoneInputLayout);
        referralTextView = (TextView) rootView.findViewById(ViewIds.referralTextview);
        // Referral link starts hidden, though its click handler below still opens the referral
        // dialog.
        referralTextView.setVisibility(View.GONE);

        referralTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Dialog padding is read from dimension resources and passed as the "paddingLeft"
                // and "paddingTop" arguments.
                int left = getResources().getDimensionPixelSize(DimenResources.dialog_padding_left);
                int top = getResources().getDimensionPixelSize(DimenResources.dialog_padding_top);
                ReferralCodeDialog referralCodeDialog = new ReferralCodeDialog();
                Bundle bundle = new Bundle();
                bundle.putInt("paddingLeft", left);
                bundle.putInt("paddingTop", top);
                referralCodeDialog.setArguments(bundle);
                BaseDialogFragment.showDialog(getActivity(), referralCodeDialog);

                // The listener is attached after the dialog is shown; each result overwrites
                // referenceCode and then a confirmation message is shown.
                referralCodeDialog.setListener(new ResultListener() {
                    @Override
                    public void onResult(String result) {
                        referenceCode = result;
                        MessageDialog2 confirmDialog = new MessageDialog2(getContext());
                        confirmDialog.setContent(getString(StringIds.referral_code_success));
                        confirmDialog.setTitleText(null);
                        String okLabel = getString(StringIds.dialog_ok);
                        Button button = confirmDialog.confirmButton;
                        if (button != null) {
                            button.setText(okLabel);
                            confirmDialog.confirmButton.setVisibility(View.VISIBLE);
                        }
                        // OK button closes the message through DialogButtonListener, with a
                        // callback that does nothing more.
                        final ReferralCloseCallback closeCallback = new ReferralCloseCallback();
                        confirmDialog.confirmButton.setOnClickListener(new app.dialog.MessageDialog.DialogButtonListener(confirmDialog, closeCallback));
                        confirmDialog.showDialog();
                    }
                });
            }
        });



        phoneEditText = (EditText) rootView.findViewById(ViewIds.login_edt_phonenumber);
        phoneEditText.addTextChangedListener(phoneTextWatcher);
        // Focus swaps the row background between blue and the main style, which replaces any red
        // error background set by the text watcher or carrier check.
        phoneEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    phoneInputLayout.setBackground(getResources().getDrawable(DrawableResources.custom_bg_blue));
                } else {
                    phoneInputLayout.setBackground(getResources().getDrawable(DrawableResources.custom_bg_main));
                }
            }

        });


        // Optional arguments: "phoneNumber" pre-fills the field and "isPhoneExisted" hides the
        // whole input row.
        Bundle bundle=getArguments();
        String defaultText = "";
        if (bundle!=null) {
            boolean isPhoneExisted ;
            isPhoneExisted =  bundle.getBoolean("isPhoneExisted",false);
            // getString can return null when the key is absent, which the null checks here and
            // below handle.
            defaultText = bundle.getString("phoneNumber");
            if(defaultText !=null && !defaultText.equals("")) {
                phoneEditText.setText(defaultText);
            }
            if (isPhoneExisted) {
                phoneInputLayout.setVisibility(View.GONE);
            }

        }

        // Automatic lookup runs only when no number was supplied and the network type is "MOBILE",
        // compared without case.
        if(defaultText == null ||defaultText.equalsIgnoreCase("")){
            if (WalletUtils.getNetworkType(getActivity()).equalsIgnoreCase("MOBILE")) {
                loadPhoneTask = new PhoneInputFragment.LoadPhoneTask();
                try {
                    loadPhoneTask.execute();
                    // gives up reading the phone number after 5 seconds
                    new CountDownTimer(5000, 1000) {

                        public void onTick(long millisUntilFinished) {
                        }

                        // If the task has not finished after 5 seconds, it is cancelled, so its
                        // onPostExecute no longer runs, and its cleanup runs directly.
                        // onPostExecute clears loadPhoneTask, so a task that already finished is
                        // skipped here.
                        public void onFinish() {
                            if (loadPhoneTask != null) {
                                loadPhoneTask.cancel(true);
                                loadPhoneTask.onCancelled();
                            }
                        }
                    }.start();
                } catch (Exception e) {
                    // If execute throws, the timer is never started.
                    e.printStackTrace();
                }
            }
        }




        agreementTextView = (TextView) rootView.findViewById(ViewIds.agreementTextview);
        // Builds the agreement text from HTML with two links, for the terms and the privacy
        // policy; LinkMovementMethod makes the anchors clickable. API 24 and above need the flags
        // overload of fromHtml, older versions use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            agreementTextView.setMovementMethod(LinkMovementMethod.getInstance());
            agreementTextView.setText(Html.fromHtml(getResources().getString(StringIds.agreement_signup, "<font color=#057aff><a href='acmewallet://acmewallet.example/bill/help/dieukhoan'>"
                    + getResources().getString(StringIds.term_of_service_fenbeno) + "</a></font>", "<font color=#057aff><a href='acmewallet://acmewallet.example/bill/help/chinhsachquyenriengtu'>"
                    + getResources().getString(StringIds.policy_fenbeno) + "</a></font> của Acme Wallet"), Html.FROM_HTML_MODE_LEGACY));
        } else {
            agreementTextView.setMovementMethod(LinkMovementMethod.getInstance());
            agreementTextView.setText(Html.fromHtml(getResources().getString(StringIds.agreement_signup, "<font color=#057aff><a href='acmewallet://acmewallet.example/bill/help/dieukhoan'>"
                    + getResources().getString(StringIds.term_of_service_fenbeno) + "</a></font>", "<font color=#057aff><a href='acmewallet://acmewallet.example/bill/help/chinhsachquyenriengtu'>"
                    + getResources().getString(StringIds.policy_fenbeno) + "</a></font> của Acme Wallet")));
        }
        return rootView;
    }


    /**
     * Checks the carrier again, then either shows a non-cancelable network-error dialog when
     * offline or shows progress and sends the check request; the answer comes back through
     * onSuccess or onFailure.
     */
    public void submitPhoneNumber() {

        // kiem tra ma mang
        WalletUtils.detectCarrier(phoneEditText.getText().toString());
        // True only when detectCarrier recognised the number.
        boolean isCheckCarrier = !WalletUtils.detectCarrier(phoneEditText.getText().toString()).equals("") ? true : false;

        if (!isCheckCarrier) {
            errorTextView.setVisibility(View.VISIBLE);
            return;
        } else {
            presenter = new WalletUserController(getActivity());
            // Routes the controller's callbacks to this fragment.
            presenter.listener = this;

            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                Logger.log(TAG, Logger.LogCategory.UI, "Network is not available");
                // Dialog is shown only while the activity is alive; otherwise the attempt is only
                // logged.
                if (app.common.log.WalletUtils.isActivityAlive(getActivity())) {
                    dialog = ErrorDialog.newInstance(ErrorDialog.ErrorType.NETWORK_ERROR, 0, new DialogCallback());
                    dialog.setCancelable(false);
                    BaseDialogFragment.showDialog(getActivity(), dialog);
                } else {
                    Logger.log(TAG, Logger.LogCategory.UI, "Activity is not valid.");
                }
            } else {
                // The host is cast to BaseActivity, so this fragment must live in a BaseActivity.
                BaseActivity activity = (BaseActivity) getActivity();
                if (activity != null) {
                    ((BaseActivity) getActivity()).showProgressDialog(true);
                }
                presenter.requestSecureCode(phoneEditText.getText().toString(), OtpActionType.CHECK_PHONE_NUMBER_REGISTER);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Hides progress and any error dialog, turns the response into an OtpItem, then branches on
     * errorCode. Any exception in this path, such as a null errorCode or item, is routed to
     * onFailure as INVALID_RESPONSE with no response.
     */
    @Override
    public void onSuccess(int requestId, ApiRequest request, Response2 response) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showProgressDialog(false);
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismissDialog();
        }
        try {
            if (response != null) {
                // Conversion and the log line run before the code check, so an item that cannot be
                // read throws into the catch below.
                OtpItem otpItem = presenter.toOtpItem(response);
                Log.d(TAG, "otpId = " + otpItem.getOtpId());
                // Code "02" leaves the screen unchanged here; onFailure handles "02" with the
                // existing-account dialog.
                if (!response.errorCode.equals("02")) {
                    if (response.errorCode.equals("00")) {
                        Fragment otpFragment = new OtpInputFragment2();
                        // OtpInputFragment2 reads its input from the "phoneNumber", "otpId" and
                        // "referenceCode" arguments.
                        Bundle bundle = new Bundle();
                        bundle.putString("phoneNumber", phoneEditText.getText().toString());
                        bundle.putString("otpId", otpItem.getOtpId());
                        bundle.putString("referenceCode", referenceCode);
                        otpFragment.setArguments(bundle);
                        // Replacing the fragment container and adding to the back stack lets Back
                        // return to this screen.
                        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                        ft.addToBackStack(null);
                        ft.replace(ViewIds.fragment, otpFragment, null);
                        ft.commit();
                    } else {

                        // Any success code other than "00" and "02" is shown as a ban dialog with
                        // the shared dialog padding.
                        int left = getResources().getDimensionPixelSize(DimenResources.dialog_padding_left);
                        int top = getResources().getDimensionPixelSize(DimenResources.dialog_padding_top);
                        PhoneBanDialog phoneBanDialog = PhoneBanDialog.newInstance(left, top);
                        BaseDialogFragment.showDialog(getActivity(), phoneBanDialog);


                    }
                }
            } else {
                Log.d(TAG, "response = null");
            }
        } catch (Exception e) {
            // With a null response, onFailure only hides progress and, when offline, shows the
            // network dialog; with the network up it shows nothing.
            onFailure(requestId, ErrorCode.INVALID_RESPONSE, null);
        }
    }

    /**
     * Hides progress, then picks one of three outcomes: offline gives a blocking network dialog,
     * "02" gives the existing-account dialog, and any other response shows its description under
     * the field.
     */
    @Override
    public void onFailure(int requestId, ErrorCode errorCode, final Response2 response) {
        // Swallowed because the activity may be null or not a BaseActivity at this point.
        try {
            ((BaseActivity) getActivity()).showProgressDialog(false);
        } catch (Exception e) {

        }
        // A detached fragment cannot show dialogs or resolve views, so it stops here.
        if (getActivity() == null) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            if (!getActivity().isFinishing()) {
                // Cancelling this dialog finishes every activity in the task through
                // finishAffinity.
                dialog = ErrorDialog.newInstance(ErrorDialog.ErrorType.NETWORK_ERROR, 0, new RetryCallback(),
                        new DialogInterface.OnCancelListener() {

                            @Override
                            public void onCancel(DialogInterface dialog) {
                                getActivity().finishAffinity();
                            }
                        });
                dialog.setCancelable(false);
                BaseDialogFragment.showDialog(getActivity(), dialog);

            }
        } else if (response != null) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismissDialog();
            }
            Log.d(TAG, "errorCode = " + response.errorCode);
            // Code "02" is handled as an already registered number: skip closes the dialog,
            // continue opens WelcomeActivity with the number and isPhoneExisted set.
            if (response.errorCode.equals("02")) {
                ConfirmDialog2 confirmDialog = new ConfirmDialog2(getContext());
                TextView textView = confirmDialog.titleTextView;
                if (textView != null) {
                    textView.setText("Thông Báo");
                }
                Button leftButton = confirmDialog.cancelButton;
                if (leftButton != null) {
                    leftButton.setText("Bỏ qua");
                }
                Button rightButton = confirmDialog.confirmButton;
                if (rightButton != null) {
                    rightButton.setText("Tiếp tục");
                    confirmDialog.confirmButton.setVisibility(View.VISIBLE);
                }
                ActionCallback leftCallback = new EmptyCallback();
                confirmDialog.cancelButton.setOnClickListener(new ConfirmDialog2.ConfirmCancelListener(confirmDialog, leftCallback));
                // Builds the WelcomeActivity intent at click time, so it uses the field's current
                // text and the captured response.
                ActionCallback rightCallback = new ActionCallback() {
                    @Override
                    public void onAction() {
                        Intent intent = new Intent(getActivity(), WelcomeActivity.class);
                        intent.putExtra("phoneNumber", phoneEditText.getText().toString());
                        intent.putExtra("isPhoneExisted", true);
                        // When data is null, no avatar or name extras are added at all.
                        if (response.data != null) {
                            // A literal "null" string, which optString returns for a JSON null, is
                            // sent as empty. Example: {"name":null} gives name "" rather than
                            // "null".
                            if (!response.data.optString("avatarImg", "").equals("null") && !response.data.optString("avatarImg", "").equals(""))
                                intent.putExtra("avatarUrl", response.data.optString("avatarImg", ""));
                            else
                                intent.putExtra("avatarUrl", "");
                            if (!response.data.optString("name", "").equals("null") && !response.data.optString("name", "").equals(""))
                                intent.putExtra("name", response.data.optString("name", ""));
                            else
                                intent.putExtra("name", "");
                        }
                        startActivity(intent);
                    }

                };
                confirmDialog.confirmButton.setOnClickListener(new ConfirmDialog2.ActionClickListener(confirmDialog, rightCallback));
                CharSequence title;
                // Content is the phone_exist text followed by a blue "Tiếp tục" through a font
                // tag, choosing the fromHtml overload by API level like the agreement text.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    title = Html.fromHtml(getString(StringIds.phone_exist) + "<font color=#057aff> Tiếp tục", Html.FROM_HTML_MODE_LEGACY);
                } else {
                    title = Html.fromHtml(getString(StringIds.phone_exist) + "<font color=#057aff> Tiếp tục");

                }
                confirmDialog.setContent(title);
                confirmDialog.showDialog();
            } else {
                // Any other error code is shown inline with the server's description and a red
                // border.
                errorTextView.setVisibility(View.VISIBLE);
                phoneInputLayout.setBackgroundResource(DrawableResources.error_invalid_input);
                errorTextView.setText(response.errorDescription);
            }
        }
    }

    /**
     * Reads the user's number from AppConstants.webBaseUrl in the background and, on the main
     * thread, writes it into the field in local form. Being an inner class, it writes the
     * fragment's fields directly.
     */
    public class LoadPhoneTask extends AsyncTask {
        public final LoadingDialog loadingDialog;

        public LoadPhoneTask() {
            // Built with the fragment's context; shown in onPreExecute and dismissed in
            // onPostExecute or onCancelled.
            loadingDialog = new LoadingDialog(getContext());
        }

        /**
         * Executes the asynchronous job. This runs when you call execute()
         * on the AsyncTask instance.
         */
        @Override
        public Object doInBackground(Object[] params) {

            // Stays empty when the fetch throws, and onPostExecute ignores an empty result.
            String result = "";
            try {
                result = WalletUtils.fetchUrl(AppConstants.webBaseUrl);

            } catch (Exception e) {
                e.printStackTrace();
            }

            AppHelper.logConcatStrings("day====", result, "------OUT MSISDN");
            return result;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.show();

        }

        @Override
        public void onPostExecute(Object object) {

            String result = (String) object;

            // Clearing the field tells the timer the task already finished, so it will not cancel
            // it.
            PhoneInputFragment.this.loadPhoneTask = null;
            loadingDialog.dismiss();

            // Empty results and the text "null", in any case, are ignored.
            if (result != null && !"".equalsIgnoreCase(result) && !"null".equalsIgnoreCase(result)) {

                // A leading "84" is replaced by "0". Example: "84912345678" becomes "0912345678".
                // Results without that prefix are not written.
                if (result.trim().startsWith("84")) {

                    // setText fires the text watcher, so a 10-character result enables the
                    // continue button.
                    phoneEditText.setText(AppHelper.newBuilderFromString("0").append(result.trim().substring(2)).toString());
                }
            }
        }


        @Override
        public void onCancelled() {
            loadPhoneTask = null;
            loadingDialog.dismiss();

        }
    }

}
