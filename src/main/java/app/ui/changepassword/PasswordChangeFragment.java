/*
 * Screen for choosing a new password. A length watcher enables the continue button from 8
 * characters, an input filter strips whitespace, and an eye icon toggles masking. On continue, the
 * entry is checked in order against the stored session password, then against
 * WalletUtils.isValidPassword and spaces, then against network availability; each failed check
 * shows a MessageDialog. When all checks pass, a progress dialog appears and
 * WalletUserController.changePassword runs. Its outcome reaches onSuccess or onFailure, and both
 * hide the progress dialog first.
 */
package app.ui.changepassword;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import app.core.otp.WalletUserController;
import app.core.otp.api.Response2;
import app.network.request.ApiRequest;
import app.network.request.endpoint.ApiEndpoint;
import app.core.otp.BaseController.ErrorCode;
import app.core.otp.BaseController.ResponseListener;
import app.common.log.NetworkUtils;
import app.util2.WalletUtils;
import app.session.SessionManager2;
import app.util2.AppConstants;
import app.res2.R;

public class PasswordChangeFragment extends Fragment implements ResponseListener {
    public EditText passwordInput;
    public TextWatcher passwordWatcher;
    public Button continueButton;
    /**
     * True while the field masks its characters; reset to true in each onCreateView and flipped by
     * the eye icon.
     */
    public boolean passwordHidden;
    public ImageView hidePasswordIcon;
    public WalletUserController presenter;
    public LinearLayout passwordLayout;

    /**
     * Builds the length watcher before any view exists. It only touches continueButton once it is
     * attached in onCreateView, and by then that field is set.
     */
    public PasswordChangeFragment() {
        passwordWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Button state follows the current length: "abc1234" (7 chars) greys the button
                // out and makes it unclickable, while "abc12345" (8) restores the active
                // background and clickability.
                if (s.length() < 8) {
                    continueButton.setBackgroundResource(R.drawable.ripple_effect_button_disable);
                    continueButton.setClickable(false);
                } else {
                    continueButton.setClickable(true);
                    continueButton.setBackgroundResource(R.drawable.ripple_effect_button_share);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.change_password_fragment_main, container, false);
        ImageView ivBack = rootView.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // Starts masked each time the view is created, matching the hide-icon branch of the toggle
        // below.
        passwordHidden = true;
        continueButton = rootView.findViewById(R.id.continue_button);
        passwordInput = rootView.findViewById(R.id.passwordEditText);
        passwordInput.addTextChangedListener(passwordWatcher);
        passwordInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                passwordInput.setTag(true);
            }
        });
        // A new controller per view, with this fragment as its ResponseListener, the type that
        // declares the onSuccess and onFailure callbacks below.
        presenter = new WalletUserController(getActivity());
        presenter.listener = this;
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final app.ui.dialog4.MessageDialog dialog;
                // Checks run in a fixed order and the first match decides the dialog: reusing the
                // current session password, then a format failure or a space, then no activity or
                // no network. The request is sent only when all of them pass.
                if (SessionManager2.getInstance(getActivity()).getPassword().equals(passwordInput.getText().toString())) {
                    app.ui.dialog4.BaseDialog<app.ui.dialog4.MessageDialog> builder = new app.ui.dialog4.MessageDialog(getContext());
                    builder.setTitle(getString(R.string.phone_ban_dialog_title));
                    builder.setMessage(getString(R.string.text_duplicate_password));
                    dialog = (app.ui.dialog4.MessageDialog) builder;
                    dialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(dialog, new DuplicatePasswordListener()));
                } else if (!WalletUtils.isValidPassword(passwordInput.getText().toString())
                        || passwordInput.getText().toString().contains(" ")) {
                    app.ui.dialog4.BaseDialog<app.ui.dialog4.MessageDialog> builder = new app.ui.dialog4.MessageDialog(getContext());
                    builder.setTitle(getString(R.string.phone_ban_dialog_title));
                    builder.setMessage("Mật khẩu phải bao gồm cả chữ và số, và không được chứa khoảng trắng. Vui lòng nhập lại.");
                    dialog = (app.ui.dialog4.MessageDialog) builder;
                    dialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(dialog, new InvalidPasswordListener()));
                } else if (getActivity() == null || !NetworkUtils.isNetworkAvailable(getActivity())) {
                    app.ui.dialog4.BaseDialog<app.ui.dialog4.MessageDialog> builder = new app.ui.dialog4.MessageDialog(getContext());
                    builder.setTitle(getString(R.string.phone_ban_dialog_title));
                    builder.setMessage(getString(R.string.str_network));
                    dialog = (app.ui.dialog4.MessageDialog) builder;
                    dialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(dialog, new NetworkErrorListener()));
                } else {
                    ((BaseActivity) getActivity()).showProgressDialog(true);
                    // Sends the phone, the user id and the stored old password from the session,
                    // with the typed new password, to the CHANGE_PASSWORD endpoint. The progress
                    // dialog shown just before is hidden again in onSuccess or onFailure.
                    presenter.changePassword(SessionManager2.getInstance(getActivity()).getPhone(),
                            SessionManager2.getInstance(getActivity()).getUserId(),
                            SessionManager2.getInstance(getActivity()).getPassword(),
                            passwordInput.getText().toString(),
                            ApiEndpoint.CHANGE_PASSWORD);
                    // Required early exit: dialog is never assigned on this path, so the shared
                    // set-text-and-show code below serves only the three error branches.
                    return;
                }
                // Common tail for the error branches: whichever dialog was built gets the OK label
                // and is shown.
                dialog.setButtonText(getString(R.string.dialog_ok_button));
                dialog.show();
            }
        });
        passwordLayout = rootView.findViewById(R.id.passwordLayout);
        // Turns the field border blue while it has focus and restores the default background when
        // focus leaves.
        passwordInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    passwordLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_blue));
                } else {
                    passwordLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_main));
                }
            }
        });
        hidePasswordIcon = rootView.findViewById(R.id.hidePassword);
        hidePasswordIcon.setClickable(true);
        hidePasswordIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the flag and then applies the matching icon and input type, so
                // the first tap after creation reveals the text and shows the eye icon.
                passwordHidden = !passwordHidden;
                if (passwordHidden) {
                    hidePasswordIcon.setImageResource(R.drawable.hide);
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    hidePasswordIcon.setImageResource(R.drawable.eye);
                    // visible password variation
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                // Changing the input type can reset the cursor, so it is moved back to the end of
                // the text.
                passwordInput.setSelection(passwordInput.length());
            }
        });
        CustomTextView titleChangePass = rootView.findViewById(R.id.titleChangePass);
        titleChangePass.setText("Nhập mật khẩu mới");
        // Set last, so whitespace stripping applies to every character entered after the view is
        // built.
        passwordInput.setFilters(new InputFilter[]{passwordFilter});
        return rootView;
    }

    @Override
    public void onSuccess(int requestedId, ApiRequest request, Response2 data) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        // Only error code "00" counts as success. Any other code, or a missing one, ends here once
        // the progress dialog is hidden.
        if (data != null && data.errorCode != null && data.errorCode.equals("00")) {
            app.ui.dialog4.BaseDialog<app.ui.dialog4.MessageDialog> dialog = new app.ui.dialog4.MessageDialog(getActivity());
            dialog.setMessage("\u0110\u00f4\u0309i m\u00e2\u0323t kh\u00e2\u0309u th\u00e0nh c\u00f4ng!");
            final app.ui.dialog4.MessageDialog baseDialog = (app.ui.dialog4.MessageDialog) dialog;
            // The activity is captured now, so the timer callbacks use it instead of calling
            // getActivity later.
            final android.app.Activity activity = getActivity();
            // A 1000 ms timer ticking every 500 ms. The ticks show the success dialog, and
            // onFinish, about one second in, closes it and moves on.
            CountDownTimer mCountDownTimer = new CountDownTimer(1000, 500) {
                @Override
                public void onTick(long millisUntilFinished) {
                    baseDialog.show();
                }

                @Override
                public void onFinish() {
                    baseDialog.dismiss();
                    // The session is marked logged out and the typed password is written under the
                    // "password" preference key before ActivityHome starts.
                    SessionManager2.getInstance(activity).setLoggedIn(false);
                    SessionManager2 sessionManager = SessionManager2.getInstance(activity);
                    sessionManager.preferences.putString("password", passwordInput.getText().toString());
                    Intent intent = new Intent(activity, ActivityHome.class);
                    // NEW_TASK with CLEAR_TASK makes ActivityHome the only activity in a fresh
                    // task, so back cannot return to this flow.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                }
            };
            mCountDownTimer.start();
        }
    }

    @Override
    public void onFailure(int requestedId, ErrorCode errorCode, Response2 data) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        // Only a non-null response produces a dialog; a null one leaves just the hidden progress
        // dialog.
        if (data != null) {
            app.ui.dialog4.MessageDialog dialog = new app.ui.dialog4.MessageDialog(getActivity());
            if (dialog.okButton != null) {
                dialog.okButton.setText("Bỏ qua");
                dialog.okButton.setVisibility(View.VISIBLE);
            }
            dialog.setTitle(getString(R.string.app_name));
            app.ui.dialog4.BaseDialog<app.ui.dialog4.MessageDialog> builder = dialog;
            // The server's errorDescription is used as a key into
            // AppConstants.mainResponseMessages. When no entry exists, a fixed busy-system message
            // is shown instead.
            builder.setMessage(AppConstants.mainResponseMessages.get(data.errorDescription) != null ? AppConstants.mainResponseMessages.get(data.errorDescription) : "Hệ thống đang bận, vui lòng thử lại!");
            dialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(dialog, new app.callback.ActionCallback() {
                @Override
                public void onAction() {
                    // Dismissing the failure dialog closes the whole hosting activity, not just
                    // this fragment.
                    getActivity().finish();
                }
            }));
            dialog.show();
        }
    }

    /**
     * Static bridge that the filter calls for each character; it delegates to the given fragment's
     * isNotWhitespace.
     */
    public static boolean checkCharAllowed(PasswordChangeFragment fragment, char c) {
        return fragment.isNotWhitespace(c);
    }

    /**
     * Uses Character.isWhitespace, so tabs, newlines and other whitespace characters are rejected
     * along with spaces.
     */
    public final boolean isNotWhitespace(char c) {
        return !Character.isWhitespace(c);
    }

    /**
     * Strips whitespace from each inserted chunk, so typing or pasting "ab c1" yields "abc1".
     * Returning null tells the EditText to accept the source unchanged, which happens only when no
     * character was removed.
     */
    public final InputFilter passwordFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder sbSource = new StringBuilder(end - start);
            boolean noMatch = true;
            for (int i = start; i < end; ++i) {
                char c = source.charAt(i);
                if (checkCharAllowed(PasswordChangeFragment.this, c)) {
                    sbSource.append(c);
                } else {
                    noMatch = false;
                }
            }
            if (noMatch) {
                return null;
            } else {
                // Spanned input keeps its styling because its spans are copied onto the filtered
                // copy; plain input returns the builder directly.
                if (source instanceof Spanned) {
                    SpannableString sp = new SpannableString(sbSource);
                    TextUtils.copySpansFrom((Spanned) source, start, sbSource.length(), null, sp, 0);
                    return sp;
                } else {
                    return sbSource;
                }
            }
        }
    };
}
