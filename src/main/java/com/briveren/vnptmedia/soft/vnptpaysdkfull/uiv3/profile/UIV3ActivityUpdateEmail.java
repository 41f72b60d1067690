/*
 * Screen for showing, changing and verifying the user's email address. onCreate reads the saved
 * address and its status from SessionManager2 and paints the field in one of three looks: no
 * address, not verified, or verified. It then wires the confirm and resend actions, each of which
 * checks connectivity and shows a confirmation dialog first. Confirm runs EmailUpdateTask to save
 * the address in the background; on "00" it marks the address unverified in the session and calls
 * WalletUserController.verifyOtp, whose reply arrives in onSuccess or onFailure. A verify reply
 * carrying a transaction id opens ConfirmOtpEmailActivity, and onActivityResult re-reads the
 * session to repaint. A layout listener detects the soft keyboard and adjustForKeyboard pads the
 * content for it.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.profile.ConfirmOtpEmailActivity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Patterns;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.Otp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import app.core.otp.WalletUserController;
import app.core.otp.BaseController.ErrorCode;
import app.core.otp.BaseController.ResponseListener;
import app.core.otp.api.Response2;
import app.network.request.ApiRequest;
import app.network.request.endpoint.ApiEndpoint;
import app.util2.AppConstants;
import app.session.SessionManager2;
import app.wallet.api.WalletService;
import app.ui.dialog4.OneButtonDialog;
import app.wallet.history.NoOpClickListener;
import app.wallet.history.WalletNoOpClickListenerJ;
import app.wallet.history.WalletNoopClickListener;
import app.wallet.history.WalletPageNoopClickListener;
import app.common.log.NetworkUtils;
import app.util2.WalletUtils;
import p.o.c.w.JsonUtils;
import org.json.JSONObject;
import app.text.StringUtils;
import app.res2.ColorResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;

public class UIV3ActivityUpdateEmail extends BaseActivity implements ResponseListener {
    /**
     * Email status from the session; every branch here treats 0 as not verified and any other
     * value as verified.
     */
    public int emailStatus;
    /**
     * Measured height of the confirm button, refreshed on each adjustForKeyboard call and added to
     * the bottom padding.
     */
    public int buttonHeight;
    public ScrollView scrollView;
    /**
     * Controller that sends the verify-email request; its replies come back to onSuccess and
     * onFailure because onCreate sets this activity as its listener.
     */
    public WalletUserController presenter;
    /**
     * Pixels between the bottom of the visible window frame and the root view's height, recomputed
     * on every layout pass.
     */
    public int keyboardHeight = 0;
    public UIV3Button confirmButton;
    public UIV3EditText emailInput;
    public View emailLayout, emailStatusLayout, contentLayout, rootView;
    /**
     * Last saved address; emailWatcher compares the field text against it to tell an unchanged
     * field from an edited one.
     */
    public String currentEmail;
    public SessionManager2 session;
    public UIV3TextView emailTitleView;
    public UIV3TextView emailNoteView;
    public UIV3TextView resendView;
    /**
     * Title and note colours for the verified, error and neutral looks, resolved once in onCreate
     * and reused by every repaint.
     */
    public int successColor, errorColor, neutralColor;
    /**
     * Last known keyboard state, so adjustForKeyboard runs only when the state flips rather than
     * on every layout pass.
     */
    public boolean keyboardVisible = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_uiv3_edit_email);
        // Session values are read before any view is painted, because the state block below and
        // emailWatcher both depend on currentEmail and emailStatus.
        session = SessionManager2.getInstance(this);
        currentEmail = session.getEmail();
        emailStatus = session.getEmailStatus();
        successColor = ContextCompat.getColor(this, ColorResources.sematic_success_500);
        errorColor = ContextCompat.getColor(this, ColorResources.sematic_error_500);
        neutralColor = ContextCompat.getColor(this, ColorResources.neural_600);
        UIV3NavigationBar navigationBar = findViewById(ViewIds.navigation);
        navigationBar.setTittle("");
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        contentLayout = findViewById(ViewIds.llContent);
        scrollView = findViewById(ViewIds.scrollView);
        emailLayout = findViewById(ViewIds.llEmail);
        emailInput = findViewById(ViewIds.edtEmail);
        emailInput.setHint("");
        emailStatusLayout = findViewById(ViewIds.llEmailStatus);
        emailNoteView = findViewById(ViewIds.tvEmailNote);
        emailTitleView = findViewById(ViewIds.tvEmailTitle);
        resendView = findViewById(ViewIds.tvResend);
        confirmButton = findViewById(ViewIds.btnConfirm);
        // The button starts in the state updateState(false, false) sets; emailWatcher switches it
        // to (true, true) only for edited text that matches an email pattern.
        confirmButton.updateState(false, false);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked before the confirmation dialog opens, so an offline user
                // sees the network message instead.
                if (NetworkUtils.isConnected(UIV3ActivityUpdateEmail.this)) {
                    String email = emailInput.getText().toString();
                    // The message embeds the typed address so the user can check where the code
                    // will be sent.
                    String desc = "" + email + ". Quý khách vui lòng mở email và kiểm tra mã " + "" + ".";
                    Spannable emailText = new SpannableString(desc);
                    // The span is placed on the first occurrence of the address inside desc, so it
                    // colours exactly the address characters.
                    emailText.setSpan(new ForegroundColorSpan(getResources().getColor(ColorResources.primary_500)), desc.indexOf(email), desc.indexOf(email) + email.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    emailText.setSpan(new ForegroundColorSpan(getResources().getColor(ColorResources.neural_900)), desc.indexOf(""), desc.indexOf("") + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    emailText.setSpan(new StyleSpan(Typeface.BOLD), desc.lastIndexOf(""), desc.lastIndexOf("") + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    OneButtonDialog dialog = new OneButtonDialog(UIV3ActivityUpdateEmail.this);
                    dialog.setTitleText("");
                    TextView messageView = dialog.messageView;
                    // The message is set only if the dialog exposes a message view; otherwise the
                    // dialog shows without the built text.
                    if (messageView != null) {
                        messageView.setText(emailText);
                    }
                    dialog.okButton.setText(StringUtils.format(""));
                    dialog.okButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_green);
                    dialog.okButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The progress dialog stays up until EmailUpdateTask hides it on an
                            // error path or a verifyOtp callback hides it.
                            showProgressDialog(true);
                            // The field is read again when OK is pressed, so the saved address is
                            // the text at that moment, not the text when the dialog opened.
                            new EmailUpdateTask(emailInput.getText().toString()).execute(new String[0]);
                        }
                    }));
                    dialog.showDialog();
                } else {
                    // The offline dialog is skipped entirely if WalletUtils.isActivityAlive
                    // reports the activity as no longer alive.
                    if (!WalletUtils.isActivityAlive(UIV3ActivityUpdateEmail.this)) return;
                    OneButtonDialog dialog = new OneButtonDialog(UIV3ActivityUpdateEmail.this);
                    dialog.setTitleText(getString(StringIds.phone_ban_dialog_title));
                    dialog.setMessageText(getString(StringIds.str_network));
                    dialog.setButtonText(getString(StringIds.dialog_ok_button));
                    dialog.okButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new DialogDismissListener()));
                    dialog.showDialog();
                }
            }
        });
        // The listener must be set here, before any click can call verifyOtp, or the replies would
        // not reach this activity.
        presenter = new WalletUserController(this);
        presenter.listener = this;
        // Resend shows the same kind of confirmation, but its OK button only asks for a new
        // verification code and does not save the field text.
        findViewById(ViewIds.tvResend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isConnected(UIV3ActivityUpdateEmail.this)) {
                    String email = emailInput.getText().toString();
                    String desc = "" + email + ". Quý khách vui lòng mở email và kiểm tra mã " + "" + ".";
                    Spannable emailText = new SpannableString(desc);
                    emailText.setSpan(new ForegroundColorSpan(getResources().getColor(ColorResources.primary_500)), desc.indexOf(email), desc.indexOf(email) + email.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    emailText.setSpan(new ForegroundColorSpan(getResources().getColor(ColorResources.neural_900)), desc.indexOf(""), desc.indexOf("") + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    emailText.setSpan(new StyleSpan(Typeface.BOLD), desc.indexOf(""), desc.indexOf("") + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    OneButtonDialog dialog = new OneButtonDialog(UIV3ActivityUpdateEmail.this);
                    dialog.setTitleText("");
                    TextView messageView = dialog.messageView;
                    if (messageView != null) {
                        messageView.setText(emailText);
                    }
                    dialog.okButton.setText(StringUtils.format(""));
                    dialog.okButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_green);
                    dialog.okButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Otp emailOtp = new Otp();
                            emailOtp.setId("");
                            emailOtp.setAdditionalInfo("");
                            showProgressDialog(true);
                            // The request is tagged with ApiEndpoint.VERIFY_EMAIL, which is the
                            // only request kind onSuccess acts on.
                            presenter.verifyOtp(emailOtp, session.getUserId(), ApiEndpoint.VERIFY_EMAIL);
                        }
                    }));
                    dialog.showDialog();
                } else {
                    OneButtonDialog dialog = new OneButtonDialog(UIV3ActivityUpdateEmail.this);
                    dialog.setTitleText(getString(StringIds.phone_ban_dialog_title));
                    dialog.setMessageText(getString(StringIds.str_network));
                    dialog.setButtonText(getString(StringIds.dialog_ok_button));
                    dialog.okButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new ResendDismissListener()));
                    dialog.showDialog();
                }
            }
        });
        // The saved text is set before the watcher is attached, so the initial fill does not run
        // emailWatcher; the block below paints the first state instead.
        emailInput.setText(currentEmail);
        emailInput.addTextChangedListener(emailWatcher);
        // The filter is installed after setText, so the stored address is shown as it is and only
        // later edits pass through EmailInputFilter.
        emailInput.setFilters(new InputFilter[]{new EmailInputFilter()});
        // Status 0 with a null or empty address hides the status row. Status 0 with an address
        // shows the not-verified note and the resend link.
        if (emailStatus == 0) {
            if (currentEmail == null || currentEmail.equals("")) {
                emailTitleView.setTextColor(neutralColor);
                emailLayout.setBackgroundResource(DrawableResources.bkg_uiv3_email);
                emailStatusLayout.setVisibility(View.GONE);
            } else {
                emailTitleView.setTextColor(errorColor);
                emailLayout.setBackgroundResource(DrawableResources.bkg_uiv3_email_error);
                emailNoteView.setText("* Chưa xác thực");
                emailNoteView.setTextColor(errorColor);
                emailStatusLayout.setVisibility(View.VISIBLE);
                resendView.setVisibility(View.VISIBLE);
            }
        } else {
            emailTitleView.setTextColor(successColor);
            emailNoteView.setText("");
            emailNoteView.setTextColor(successColor);
            emailLayout.setBackgroundResource(DrawableResources.bkg_uiv3_email_accept);
            emailStatusLayout.setVisibility(View.VISIBLE);
            resendView.setVisibility(View.INVISIBLE);
        }
        rootView = findViewById(ViewIds.root);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int screenHeight = rootView.getRootView().getHeight();
                // Example: root height 2000 and visible frame bottom 1200 give 800, which is above
                // 2000 × 0.15 = 300, so the keyboard counts as shown.
                keyboardHeight = screenHeight - r.bottom;
                // The keyboard counts as shown once it covers more than 15% of the screen
                if (keyboardHeight > screenHeight * 0.15) {
                    // adjustForKeyboard is called only when the state changes; repeated layout
                    // passes with the keyboard still open leave the padding alone.
                    if (!keyboardVisible) {
                        keyboardVisible = true;
                        adjustForKeyboard(keyboardVisible);
                    }
                } else {
                    if (keyboardVisible) {
                        keyboardVisible = false;
                        adjustForKeyboard(keyboardVisible);
                    }
                }
            }
        });
    }

    @Override
    public void onSuccess(int reqCode, ApiRequest apiRequest, Response2 response) {
        // The progress dialog is hidden first, so it also closes for a null response that is
        // otherwise ignored.
        showProgressDialog(false);
        if (response == null) return;
        // Only a "00" reply to the verify-email request is acted on; any other request or code is
        // dropped here.
        if (response.errorCode.equals("00") && apiRequest.equals(ApiEndpoint.VERIFY_EMAIL)) {
            resendView.setVisibility(View.VISIBLE);
            // A missing key falls back to "", so no confirmation screen opens when the reply
            // carries no transaction id.
            String txId = response.data.optString("", "");
            if (txId != null && !txId.equals("")) {
                Intent intent = new Intent(this, ConfirmOtpEmailActivity.class);
                intent.putExtra("", txId);
                // The request code 100 is not checked in onActivityResult, which repaints for any
                // returning result.
                startActivityForResult(intent, 100);
            }
        }
    }

    @Override
    public void onFailure(int reqCode, ErrorCode errorCode, Response2 response) {
        showProgressDialog(false);
        if (response != null) {
            // Codes 112, 111 and 900 go to WalletUtils.showError; any other code gets a dialog.
            if (response.errorCode.equalsIgnoreCase("112") || response.errorCode.equalsIgnoreCase("111") || response.errorCode.equalsIgnoreCase("900")) {
                WalletUtils.showError(this, response.errorCode);
            } else {
                OneButtonDialog dialog = new OneButtonDialog(this);
                dialog.setTitleText(getString(StringIds.phone_ban_dialog_title));
                // The message is looked up in AppConstants.mainResponseMessages by error code. An
                // unknown code, for example "999" with no entry, shows the fixed busy message.
                String error = AppConstants.mainResponseMessages.get(response.errorCode) == null ? "Hệ thống đang bận, vui lòng thử lại!" : AppConstants.mainResponseMessages.get(response.errorCode);
                dialog.setMessageText(error);
                dialog.okButton.setText(StringUtils.format(""));
                dialog.okButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new ErrorDismissListener()));
                dialog.showDialog();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        currentEmail = session.getEmail();
        emailStatus = session.getEmailStatus();
        if (emailStatus == 0) {
            if (currentEmail != null && !currentEmail.equals("")) {
                emailTitleView.setTextColor(errorColor);
                emailLayout.setBackgroundResource(DrawableResources.bkg_uiv3_email_error);
                emailNoteView.setText("* Chưa xác thực");
                emailNoteView.setTextColor(errorColor);
                emailStatusLayout.setVisibility(View.VISIBLE);
                resendView.setVisibility(View.VISIBLE);
                // Unlike onCreate, this path enables the confirm button, so an unverified address
                // can be resubmitted. The empty-address branch leaves the button as it was.
                confirmButton.updateState(true, true);
            } else {
                emailTitleView.setTextColor(neutralColor);
                emailLayout.setBackgroundResource(DrawableResources.bkg_uiv3_email);
                emailStatusLayout.setVisibility(View.GONE);
            }
        } else {
            emailTitleView.setTextColor(successColor);
            emailNoteView.setText("");
            emailNoteView.setTextColor(successColor);
            emailLayout.setBackgroundResource(DrawableResources.bkg_uiv3_email_accept);
            emailStatusLayout.setVisibility(View.VISIBLE);
            resendView.setVisibility(View.INVISIBLE);
            // A verified address disables the button again until the user edits the text.
            confirmButton.updateState(false, false);
        }
    }

    /**
     * Repaints on every edit. Text equal to currentEmail restores the saved look and disables
     * confirm. Other text hides resend and enables confirm only if Patterns.EMAIL_ADDRESS matches
     * the whole text.
     */
    public final TextWatcher emailWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Calls equals on currentEmail, so currentEmail must be non-null whenever the text
            // changes.
            if (currentEmail.equals(s.toString())) {
                if (emailStatus == 0) {
                    if (TextUtils.isEmpty(currentEmail)) {
                        emailTitleView.setTextColor(neutralColor);
                        emailLayout.setBackgroundResource(DrawableResources.bkg_uiv3_email);
                        emailStatusLayout.setVisibility(View.GONE);
                    } else {
                        emailTitleView.setTextColor(errorColor);
                        emailLayout.setBackgroundResource(DrawableResources.bkg_uiv3_email_error);
                        emailNoteView.setText("* Chưa xác thực");
                        emailNoteView.setTextColor(errorColor);
                        emailStatusLayout.setVisibility(View.VISIBLE);
                        resendView.setVisibility(View.VISIBLE);
                    }
                } else {
                    emailTitleView.setTextColor(successColor);
                    emailNoteView.setText("");
                    emailNoteView.setTextColor(successColor);
                    emailLayout.setBackgroundResource(DrawableResources.bkg_uiv3_email_accept);
                    emailStatusLayout.setVisibility(View.VISIBLE);
                    resendView.setVisibility(View.INVISIBLE);
                }
                confirmButton.updateState(false, false);
            } else {
                resendView.setVisibility(View.GONE);
                if (Patterns.EMAIL_ADDRESS.matcher(s.toString()).matches()) {
                    emailTitleView.setTextColor(errorColor);
                    emailLayout.setBackgroundResource(DrawableResources.bkg_uiv3_email_error);
                    emailNoteView.setText("* Chưa xác thực");
                    emailNoteView.setTextColor(errorColor);
                    confirmButton.updateState(true, true);
                } else {
                    emailTitleView.setTextColor(errorColor);
                    emailLayout.setBackgroundResource(DrawableResources.bkg_uiv3_email_error);
                    emailNoteView.setText("");
                    emailNoteView.setTextColor(errorColor);
                    confirmButton.updateState(false, false);
                }
                emailStatusLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Tells BaseActivity to hide the status bar on this screen.
     */
    @Override
    public boolean shouldHideStatusBar() {
        return true;
    }

    /**
     * Saves the address off the main thread. doInBackground returns the raw reply string from
     * WalletService, and onPostExecute parses it on the main thread and updates views and the
     * session.
     */
    public class EmailUpdateTask extends AsyncTask<String, Void, String> {
        /**
         * Captured when the task is built, so edits made while it runs do not change what is
         * saved.
         */
        public String email;

        public EmailUpdateTask(String email) {
            this.email = email;
        }

        @Override
        public String doInBackground(String... params) {
            // The service reply is passed on unparsed; an empty or null result is handled as a
            // system error in onPostExecute.
            return new WalletService().updateEmailAddress(email);
        }

        @Override
        public void onPostExecute(String result) {
            // Each failure path below builds its own dialog in this variable and hides the
            // progress dialog first.
            OneButtonDialog dialog;
            // A null or empty reply gives the generic system-error dialog.
            if (TextUtils.isEmpty(result)) {
                showProgressDialog(false);
                dialog = new OneButtonDialog(UIV3ActivityUpdateEmail.this);
                dialog.setTitleText(getString(StringIds.phone_ban_dialog_title));
                dialog.setMessageText(getString(StringIds.text_alert_system_error));
                dialog.setButtonText(getString(StringIds.dialog_ok_button));
                dialog.okButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new WalletNoOpClickListenerJ()));
                dialog.showDialog();
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A JSON reply without an errorCode key falls through to the generic error at
                    // the end.
                    if (jsonObject.has("errorCode")) {
                        String errorCode = jsonObject.getString("errorCode");
                        if (errorCode.equalsIgnoreCase("00")) {
                            // The session is updated before verification starts, so
                            // onActivityResult later repaints from the new address with status 0.
                            session.setEmailStatus(0);
                            session.setEmail(email);
                            // Updating currentEmail makes emailWatcher treat the field as
                            // unchanged from now on, so the confirm button is disabled on the next
                            // edit back to this text.
                            currentEmail = email;
                            emailTitleView.setTextColor(errorColor);
                            emailLayout.setBackgroundResource(DrawableResources.bkg_uiv3_email_error);
                            emailNoteView.setText("* Chưa xác thực");
                            emailNoteView.setTextColor(errorColor);
                            emailStatusLayout.setVisibility(View.VISIBLE);
                            resendView.setVisibility(View.VISIBLE);
                            // The verification code is requested automatically only when online;
                            // the progress dialog is then hidden by the verifyOtp callbacks.
                            if (NetworkUtils.isConnected(UIV3ActivityUpdateEmail.this)) {
                                Otp emailOtp = new Otp();
                                emailOtp.setId("");
                                emailOtp.setAdditionalInfo("");
                                showProgressDialog(true);
                                presenter.verifyOtp(emailOtp, session.getUserId(), ApiEndpoint.VERIFY_EMAIL);
                            }
                        } else if (errorCode.equals("112") || errorCode.equals("111") || errorCode.equals("900")) {
                            showProgressDialog(false);
                            SessionManager2.getInstance(UIV3ActivityUpdateEmail.this).setLoggedIn(false);
                            WalletUtils.showError(UIV3ActivityUpdateEmail.this, errorCode);
                        } else {
                            showProgressDialog(false);
                            String errorMsg = getString(StringIds.text_alert_system_error);
                            // An empty code keeps the system-error text. A non-empty code is
                            // looked up in mainResponseMessages and falls back to the same text if
                            // it has no entry.
                            if (!TextUtils.isEmpty(errorCode)) {
                                errorMsg = AppConstants.mainResponseMessages.get(errorCode) == null ? getString(StringIds.text_alert_system_error) : AppConstants.mainResponseMessages.get(errorCode);
                            }
                            dialog = new OneButtonDialog(UIV3ActivityUpdateEmail.this);
                            dialog.setTitleText(getString(StringIds.phone_ban_dialog_title));
                            dialog.setMessageText(errorMsg);
                            dialog.setButtonText(getString(StringIds.dialog_ok_button));
                            dialog.okButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new NoOpClickListener()));
                            dialog.showDialog();
                        }
                    } else {
                        showProgressDialog(false);
                        dialog = new OneButtonDialog(UIV3ActivityUpdateEmail.this);
                        dialog.setTitleText(getString(StringIds.phone_ban_dialog_title));
                        dialog.setMessageText(getString(StringIds.text_alert_system_error));
                        dialog.setButtonText(getString(StringIds.dialog_ok_button));
                        dialog.okButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new WalletNoopClickListener()));
                        dialog.showDialog();
                    }
                } catch (Exception e) {
                    showProgressDialog(false);
                    dialog = new OneButtonDialog(UIV3ActivityUpdateEmail.this);
                    dialog.setTitleText(getString(StringIds.phone_ban_dialog_title));
                    dialog.setMessageText(getString(StringIds.text_alert_system_error));
                    dialog.setButtonText(getString(StringIds.dialog_ok_button));
                    dialog.okButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new WalletPageNoopClickListener()));
                    dialog.showDialog();
                }
            }
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
            showProgressDialog(false);
        }
    }

    public void adjustForKeyboard(boolean isVisible) {
        // The button's bounds come from JsonUtils.getViewBounds, and its height is the absolute
        // gap between top and bottom.
        RectF rc = JsonUtils.getViewBounds(confirmButton);
        buttonHeight = (int) Math.abs(rc.top - rc.bottom);
        if (isVisible) {
            // Padding is added only when the email field has focus; if the keyboard opens for
            // another view, nothing changes until it closes.
            if (emailInput.isFocused()) {
                setTouchClearsFocus(false);
                // Example: keyboard 800 px, button 150 px, and dpToPx(84) returning 252 gives a
                // bottom padding of 1202, so the scroll view can raise the field above the
                // keyboard.
                contentLayout.setPadding(0, 0, 0, (keyboardHeight + buttonHeight) + JsonUtils.dpToPx(84.0f, this));
                scrollView.smoothScrollTo(0, emailTitleView.getTop());
            }
        } else {
            contentLayout.setPadding(0, 0, 0, 0);
            setTouchClearsFocus(true);
        }
    }
}
