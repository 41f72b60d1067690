/*
 * An Android screen that takes an OTP code from the user and sends a cash-out confirmation
 * request, with confirmCashOut set to 3, for one transaction to the wallet server. onCreate reads
 * the phone number from the session and the transaction id from the launching intent, and builds a
 * guide text with both values in bold and colour. It enables the continue button only while the
 * OTP field has text. A click cleans the code, stores it in otpCode and calls submitCashOut, which
 * either shows a network dialog or starts ConfirmCashOutTask. The task sends a signed JSON POST on
 * a background thread, parses the reply with Gson, and onPostExecute shows one dialog chosen by
 * the error code.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.history;

import android.graphics.Typeface;
import android.text.InputType;
import android.text.Spanned;
import androidx.core.content.ContextCompat;
import com.google.gson.Gson;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.ConfirmCashOutCashResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3InputOtpView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.UUID;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;

import app.ui.dialog4.MessageDialog.DialogButtonListener;

import app.util.AppHelper;
import app.common.log.Logger;
import app.common.log.NetworkUtils;
import app.util2.WalletUtils;
import app.context.WalletApplication;
import app.session.SessionManager2;
import app.wallet.api.CashOutApi;
import app.util2.AppConstants;
import app.ui.dialog4.OneButtonDialog;
import app.transaction.history.DummyClickListener;
import app.transaction.history.FinishOnClickListener;
import app.transaction.history.PlaceholderClickListener;

import app.res2.ColorResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;

import vn.fenbeno.utils.HidingUtil;

public class ActivityCashOutRemoveRequest extends BaseActivity {
    /**
     * Set back to null by the task in both onCancelled and onPostExecute.
     */
    public ConfirmCashOutTask confirmTask;
    /**
     * Created in onCreate, so it exists before any click can call submitCashOut; it is shown
     * before the request and dismissed in both task end callbacks.
     */
    public app.common.dialog.loading.LoadingDialog loadingDialog = null;
    /**
     * Written by the continue button's click handler just before submitCashOut reads it, so the
     * task always gets the code from the latest click.
     */
    public String otpCode;
    public UIV3NavigationBar navigationBar;
    public UIV3TextView guideText;
    public UIV3TextView noteText;
    public UIV3TextView resendOtpText;
    public UIV3Button continueButton;
    public UIV3InputOtpView otpInput;

    /**
     * Holds the session phone number; it is copied into displayedAccount and shown digit-grouped
     * in the guide text.
     */
    public String accountNumber = "";
    public String displayedAccount;
    /**
     * Stays "" when the intent has no "transactionId" extra; it is sent as referenceTransactionId
     * and is also part of the secure code input.
     */
    public String transactionId = "";

    /**
     * Checks connectivity before any request: with a network it shows the loading dialog and
     * starts a new task on otpCode, and without one it logs and shows a message dialog, but only
     * while the activity is alive, so no dialog is attached to a finishing activity.
     */
    public final void submitCashOut() {
        if (NetworkUtils.isNetworkAvailable(ActivityCashOutRemoveRequest.this)) {
            loadingDialog.show();
            new ConfirmCashOutTask(otpCode).execute(new String[0]);
        } else {
            Logger.log("", Logger.LogCategory.UI, "Network is not available");
            if (WalletUtils.isActivityAlive(this)) {
                // One MessageDialog object is viewed as BaseDialog and cast back, so the title,
                // message and button all go to the same instance.
                app.ui.dialog4.BaseDialog<app.ui.dialog4.MessageDialog> builder = new app.ui.dialog4.MessageDialog(this);
                builder.setTitle(getString(StringIds.phone_ban_dialog_title));
                app.ui.dialog4.BaseDialog messageBuilder = (app.ui.dialog4.MessageDialog) builder;
                messageBuilder.setMessage(getString(StringIds.str_network));
                app.ui.dialog4.MessageDialog messageDialog = (app.ui.dialog4.MessageDialog) messageBuilder;
                EmptyDialogListener listener = new EmptyDialogListener();
                // The OK button's callback is EmptyDialogListener, whose onAction does nothing.
                messageDialog.okButton.setOnClickListener(new DialogButtonListener(messageDialog, listener));
                messageDialog.setButtonText(getString(StringIds.dialog_ok_button));
                messageDialog.show();
            } else {
                Logger.log("", Logger.LogCategory.UI, "Activity is not valid.");
            }
        }
    }

    /**
     * doInBackground runs off the UI thread and returns the parsed response or null, while
     * onPreExecute, onPostExecute and onCancelled run on the UI thread and handle the loading
     * dialog and the result dialogs.
     */
    public class ConfirmCashOutTask extends AsyncTask<String, Void, ConfirmCashOutCashResponse> {
        public final String cashOutCode;
        public final ActivityCashOutRemoveRequest activity = ActivityCashOutRemoveRequest.this;

        public ConfirmCashOutTask(String cashOutCode) {
            this.cashOutCode = cashOutCode;
        }

        @Override
        public ConfirmCashOutCashResponse doInBackground(String... params) {
            String result = "";
            String code = this.cashOutCode;
            // The reference id is read from the outer activity when the task runs, not when it is
            // created.
            String referenceId = transactionId;
            // A fresh random UUID per request serves both as requestId and as the first field of
            // the secure code.
            String nonce = UUID.randomUUID().toString();
            // The same timestamp string goes into requestDate and into the secure code input, so
            // both must come from this one local.
            String formatTime = AppHelper.formatNow(new SimpleDateFormat(""));
            String url;
            HttpPost post;
            try {
                // The URL is the server base plus "rest/wallet/", an optional service segment from
                // serviceNameMap followed by "/", and then the path; for example, a map value
                // "svc" and a path "p" give ".../rest/wallet/svc/p".
                url = WalletUtils.serverUrl("rest/wallet/");
                if (AppConstants.serviceNameMap.get(AppConstants.confirmCashOutCashPath) != null) {
                    url = url + AppConstants.serviceNameMap.get(AppConstants.confirmCashOutCashPath) + "/";
                }
                url += AppConstants.confirmCashOutCashPath;
                HttpClient httpClient = new DefaultHttpClient();
                post = new HttpPost(url);
                Log.e("------API", url);

                // Pipe-joined in a fixed order: nonce, time, wallet id, code, reference id and the
                // decrypted wallet key; changing any field or the order changes the resulting
                // secureCode, and the key is hashed in but never put in the body.
                String combined = nonce + "|" + formatTime + "|" + SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getWalletId() + "|" + code + "|" + referenceId + "|" + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyWallet());
                String secureCode = WalletUtils.createSecureCode(combined);

                // The body repeats every hashed value except the key, taking each from the same
                // locals used to build combined, so the body and the signature stay consistent.
                org.json.JSONObject jsonObject = new org.json.JSONObject();
                jsonObject.put("requestDate", (Object) formatTime);
                jsonObject.put("requestId", (Object) nonce);
                jsonObject.put("secureCode", (Object) secureCode);
                jsonObject.put("walletId", SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getWalletId());
                jsonObject.put("cashOutCashCode", (Object) code);
                jsonObject.put("confirmCashOut", 3);
                jsonObject.put("confirmCashOutDetail", (Object) "");
                jsonObject.put("referenceTransactionId", (Object) referenceId);
                String json = jsonObject.toString();
                post.setEntity(new StringEntity(json));
                post.setHeader("Accept", "application/json");
                post.setHeader("Content-type", "application/json");
                post.setHeader("Authorization", "");
                // X-Auth-Token is sent only when the session's linked account is neither null nor
                // empty.
                if (SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount() != null && !SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount().equalsIgnoreCase("")) {
                    post.setHeader("X-Auth-Token", SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount());
                }

                post.setHeader("Device-Info", WalletUtils.buildSignature());
                // The body is read by CashOutApi.readResponse; a null content stream sets result
                // to null, which skips parsing.
                InputStream stream = httpClient.execute(post).getEntity().getContent();
                if (stream != null) {
                    result = CashOutApi.readResponse(stream);
                } else {
                    result = null;
                }
            } catch (Exception e) {
                Log.d("InputStream", String.valueOf(e.getLocalizedMessage()));
            }

            Log.e("------Result", result);
            // A non-null result is parsed even when it is ""; any parse exception is swallowed and
            // the method returns null, which onPostExecute treats as the busy case.
            if (result != null) {
                try {
                    Object parsed = new Gson().fromJson(result, (Type) ConfirmCashOutCashResponse.class);
                    return ConfirmCashOutCashResponse.class.cast(parsed);
                } catch (Exception ignored) {
                }
            }
            return null;
        }

        /**
         * On cancel the reference is cleared and the loading dialog dismissed, with no message
         * shown.
         */
        @Override
        public void onCancelled() {
            confirmTask = null;
            loadingDialog.dismiss();
        }

        @Override
        public void onPostExecute(ConfirmCashOutCashResponse response) {
            confirmTask = null;
            loadingDialog.dismiss();
            // This busy literal is also the fallback message for error codes that
            // mainResponseMessages does not map.
            CharSequence message = "H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i!";
            // A null response covers a failed request, a null stream and an unparseable reply
            // alike.
            if (response == null) {
                OneButtonDialog busyDialog = new OneButtonDialog(ActivityCashOutRemoveRequest.this);
                busyDialog.setTitle("");
                if (busyDialog.messageText != null) {
                    busyDialog.messageText.setText("H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i!");
                }

                busyDialog.confirmButton.setText(app.text.StringUtils.a(""));
                busyDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(busyDialog, new DummyClickListener()));
                busyDialog.show();
            }
            else if (response.getErrorCode().equalsIgnoreCase("00")) {
                try {
                    if (response.getData() != null && !TextUtils.isEmpty(response.getData().getAvailableBalance())) {
                        WalletUtils.updateBalanceFromPayment(response.getData().getAvailableBalance());
                    }
                }
                catch (Exception ignored) {
                }
                OneButtonDialog successDialog = new OneButtonDialog(ActivityCashOutRemoveRequest.this);
                successDialog.setTitle("");
                if (successDialog.messageText != null) {
                    successDialog.messageText.setText("H\u1ee7y giao d\u1ecbch th\u00e0nh c\u00f4ng!");
                }

                successDialog.confirmButton.setText(app.text.StringUtils.a(""));
                successDialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_green);
                // FinishOnClickListener gets the task instance, since this inside
                // ConfirmCashOutTask refers to the task.
                successDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(successDialog, new FinishOnClickListener(this)));
                successDialog.show();
            }
            else if (response.getErrorCode().equalsIgnoreCase("112") || response.getErrorCode().equalsIgnoreCase("102") || response.getErrorCode().equalsIgnoreCase("111") || response.getErrorCode().equalsIgnoreCase("900")) {
                SessionManager2.getInstance(ActivityCashOutRemoveRequest.this).setLoggedIn(false);
                WalletUtils.showSessionExpiredDialog(ActivityCashOutRemoveRequest.this, response.getErrorCode());
            }
            else {
                // Any other code uses its text from mainResponseMessages when mapped; for example,
                // a code absent from the map shows the busy literal.
                if (AppConstants.mainResponseMessages.get(response.getErrorCode()) != null) {
                    message = AppConstants.mainResponseMessages.get(response.getErrorCode());
                }

                OneButtonDialog errorDialog = new OneButtonDialog(ActivityCashOutRemoveRequest.this);
                errorDialog.setTitle("");
                errorDialog.setMessage(message);
                errorDialog.confirmButton.setText(app.text.StringUtils.a(""));
                errorDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(errorDialog, new PlaceholderClickListener()));
                errorDialog.show();
            }

        }

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(LayoutRes.activity_fill_request_mm);
        // These session getters are called but their results are discarded; only getPhone is
        // stored.
        SessionManager2.getInstance(this).getUsername();
        SessionManager2.getInstance(this).getUserId();
        SessionManager2.getInstance(this).getEmail();
        this.accountNumber = SessionManager2.getInstance(this).getPhone();
        SessionManager2.getInstance(this).getAvailableBalance2();
        try {
            String id = "";
            // A missing extra becomes "", so transactionId is never null when the guide text uses
            // it.
            if ((this.getIntent().getStringExtra("transactionId")) == null) {
                id = "";
            }
            else {
                id = this.getIntent().getStringExtra("transactionId");
            }

            this.transactionId = id;
            this.displayedAccount = this.accountNumber;
        }
        catch (Exception e) {
            Log.e("", e.getMessage());
        }

        this.loadingDialog = new app.common.dialog.loading.LoadingDialog(this);
        this.navigationBar = this.findViewById(ViewIds.navigation);
        this.navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityCashOutRemoveRequest.this.onBackPressed();
            }
        });
        this.guideText = this.findViewById(ViewIds.text_guide);
        this.noteText = this.findViewById(ViewIds.textNote);
        this.resendOtpText = this.findViewById(ViewIds.text_resend_otp);
        this.continueButton = this.findViewById(ViewIds.button_continue);
        this.continueButton.setText("");
        this.navigationBar.setTittle("");
        String formattedAccount = WalletUtils.formatNumberGrouped(this.displayedAccount);
        String transaction = this.transactionId;
        // The grouped account and the transaction id are the second and fourth of five joined
        // parts.
        String guide = AppHelper.concatFiveStrings("", formattedAccount, "", transaction, "");
        SpannableString guideSpannable = new SpannableString(guide);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, ColorResources.neural_900));
        // Each value is found by its first indexOf match and spans its own length; for example, an
        // account found at index 10 with length 12 is coloured over [10, 22), and an empty
        // transaction id gives index 0 and a zero-length span.
        int start = guide.indexOf(formattedAccount);
        guideSpannable.setSpan(colorSpan, start, start + formattedAccount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan accountBoldSpan = new StyleSpan(Typeface.BOLD);
        start = guide.indexOf(formattedAccount);
        guideSpannable.setSpan(accountBoldSpan, start, start + formattedAccount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        colorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, ColorResources.neural_900));
        start = guide.indexOf(transaction);
        guideSpannable.setSpan(colorSpan, start, start + transaction.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan transactionBoldSpan = new StyleSpan(Typeface.BOLD);
        start = guide.indexOf(transaction);
        guideSpannable.setSpan(transactionBoldSpan, start, start + transaction.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.guideText.setText(guideSpannable);
        String note = new StringBuilder().append("").append("").toString();
        SpannableString noteSpannable = new SpannableString(note);
        ForegroundColorSpan noteColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, ColorResources.neural_900));
        int colorStart = note.indexOf("");
        guideSpannable.setSpan(noteColorSpan, colorStart, note.indexOf("") + 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan noteBoldSpan = new StyleSpan(Typeface.BOLD);
        int boldStart = note.indexOf("");
        guideSpannable.setSpan(noteBoldSpan, boldStart, note.indexOf("") + 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.noteText.setText(noteSpannable);
        // 8192 is View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which asks for dark status bar icons.
        this.getWindow().getDecorView().setSystemUiVisibility(8192);
        this.setTouchClearsFocus(false);
        this.otpInput = this.findViewById(ViewIds.edit_otp);
        this.otpInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        this.otpInput.setFilters(6);
        this.otpInput.setHintText("");
        // Continue starts disabled, and resend is hidden for the screen's whole life.
        this.continueButton.updateState(false, false);
        this.resendOtpText.setVisibility(View.GONE);
        UIV3TextView otpWarningText = this.findViewById(ViewIds.text_otp_warning);
        this.otpInput.setOnTextChangeListenner(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                UIV3Button button;
                boolean enabled = true;
                if (s.length() < 1) {
                    button = ActivityCashOutRemoveRequest.this.continueButton;
                    enabled = false;
                }
                else {
                    button = ActivityCashOutRemoveRequest.this.continueButton;
                }

                button.updateState(enabled, enabled);
            }
        });
        this.continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The code is trimmed and then stripped of all spaces, so " 12 34 56" becomes
                // "123456" before it is stored.
                String code = ActivityCashOutRemoveRequest.this.otpInput.getText().trim().replaceAll(" ", "");
                ActivityCashOutRemoveRequest.this.otpCode = code;
                ActivityCashOutRemoveRequest.this.submitCashOut();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
