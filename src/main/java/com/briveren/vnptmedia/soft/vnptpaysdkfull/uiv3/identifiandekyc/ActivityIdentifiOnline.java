/*
 * Runs an identity-verification screen whose main button behaves in one of two ways, chosen by
 * whether the session reports the eKYC failure limit as reached: it opens a bottom sheet for
 * picking a document type, or it goes straight to a manual identification screen.
 * updateIdentifyState lays out the views and attaches the matching listener to the button. It runs
 * at the end of onCreate and again in every onResume, so the screen follows session changes when
 * the user comes back to it. registerEkyc is started by an identification callback's onProceed. It
 * checks network and login, then runs RegisterEkycTask. That task posts a signed JSON request in
 * the background and turns the reply into either onRegisterSuccess or one of several error
 * dialogs.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.identifiandekyc;

import com.google.gson.Gson;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ekyc.RegisterEkycResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ekyc.RegisterEkycResponseData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.identification.IdentificationActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile.UIV3WalletActivityNewV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.guide.UIV3GuideWarningContent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.identifier.UIV3IndentifierTypeMethodIcon;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;

import p.o.c.w.JsonUtils;
import app.common.log.NetworkUtils;
import app.context.WalletApplication;
import app.session.SessionManager2;
import app.ui.dialog4.DialogButtonListener;
import app.ui.dialog4.OneButtonDialog;
import app.api.listener.DismissDialogListener;
import p.wallet.sdk.full.core.ui.identification.EmptyResponseClickListener;
import p.wallet.sdk.full.core.ui.identification.ErrorCodeClickListener;
import app.identification.guide.FirstMethodSelectListener;
import app.identification.guide.IdentifyCallback;
import p.wallet.sdk.full.core.ui.identification.InvalidDataClickListener;
import app.identification.guide.MethodSelectCallback;
import p.wallet.sdk.full.core.ui.identification.NullResponseClickListener;
import p.wallet.sdk.full.core.ui.identification.ParseErrorClickListener;
import app.identification.guide.SecondMethodSelectListener;
import app.identification.guide.ShowIdentificationListener;
import app.util2.AppConstants;
import app.util2.WalletUtils;
import app.res2.DrawableResources;
import app.res2.ViewIds;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.StyleRes;

import vn.fenbeno.utils.HidingUtil;

/**
 * Xác thực định danh (Màn hình trung gian)
 * <p>
 * Activity này cung cấp các tùy chọn để bắt đầu quá trình eKYC.
 */
public class ActivityIdentifiOnline extends BaseActivity {
    /**
     * Starts deactivated, with no text and hidden; both branches of updateIdentifyState keep it
     * hidden.
     */
    public UIV3TextViewCheckPassWord alertView;
    /**
     * Note shown in the normal state and hidden once the eKYC failure limit is reached.
     */
    public View alertNoteView;
    /**
     * Warning whose title is set once in onCreate; updateIdentifyState shows it only when the
     * failure limit is reached.
     */
    public UIV3GuideWarningContent guideWarning;
    public UIV3Button identifyButton;
    /**
     * Written by onModeChanged of the IdentifyCallback passed to startIdentification.
     */
    public int selectedMode;
    /**
     * Document method chosen in the bottom sheet; it stays 0 until a sheet is opened, and each
     * opening sets it to 1 because the card option is preselected.
     */
    public int selectedMethod = 0;
    public Map<String, String> errorMessages = new HashMap<>();

    @Override
    public boolean shouldHideStatusBar() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any of the findViewById lookups below, or they return
        // null.
        setContentView(LayoutRes.activity_identify_online);

        SessionManager2.getInstance(this);

        this.errorMessages.put("", "");
        this.errorMessages.put("", "User không phải là duy nhất trong IDG");
        this.errorMessages.put("", "Sai định dạng email");
        this.errorMessages.put("", "Độ dài ký tự không thuộc phạm vi từ 1-255");
        this.errorMessages.put("", "");
        this.errorMessages.put("", "");
        this.errorMessages.put("", "Sai là định dạng DD/MM/YYYY");
        this.errorMessages.put("", "");
        this.errorMessages.put("", "Lỗi dữ liệu ảnh đầu vào không đúng format");
        this.errorMessages.put("", "");
        this.errorMessages.put("", "");
        this.errorMessages.put("", "");
        this.errorMessages.put("", "");
        this.errorMessages.put("", "Lỗi nhận dạng ký tự trên ảnh giấy tờ");
        this.errorMessages.put("", "");
        this.errorMessages.put("", "Lỗi nhận dạng ký tự trên ảnh giấy tờ mặt trước");
        this.errorMessages.put("", "");
        this.errorMessages.put("", "");
        this.errorMessages.put("", "");
        this.errorMessages.put("", "");
        this.errorMessages.put("", "");


        // Glide loads the drawable by resource id and scales it with centerCrop into the avatar
        // view.
        ImageView ivAvatar = (ImageView) findViewById(ViewIds.ivAvatar);
        ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this).load(Integer.valueOf(DrawableResources.bkg_transfer_level_low)).centerCrop()).into(ivAvatar);

        // The back arrow takes the same path as the system back key.
        findViewById(ViewIds.ivBack).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        alertView = findViewById(ViewIds.tvAlert);
        alertView.setStateAndText(UIV3TextViewCheckPassWord.CheckPassWordState.DEACTIVE, "");
        alertView.setVisibility(View.GONE);
        alertNoteView = findViewById(ViewIds.tvAlertNote);
        alertNoteView.setVisibility(View.VISIBLE);

        guideWarning = findViewById(ViewIds.guideWarning);
        // Only the title is set here; afterwards updateIdentifyState changes nothing but this
        // view's visibility.
        guideWarning.setTextTitle("Rất tiếc, chúng tôi không nhận diện được thông tin của bạn. Vui lòng thực hiện xác nhận tài khoản thủ công.");
        guideWarning.setVisibility(View.GONE);

        identifyButton = findViewById(ViewIds.btnIden);
        identifyButton.updateState(true, true);
        identifyButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The callback records each reported mode in selectedMode and starts registerEkyc
                // when the flow calls onProceed.
                JsonUtils.startIdentification(ActivityIdentifiOnline.this, new IdentifyCallback() {

                    @Override
                    public void onModeChanged(int mode) {
                        selectedMode = mode;
                    }

                    @Override
                    public void onProceed() {
                        ActivityIdentifiOnline.this.registerEkyc();
                    }
                });
            }
        });

        findViewById(ViewIds.llSecu).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivityIdentifiOnline.this, ActivityIdentifiSecu.class);
                startActivity(intent);
            }
        });
        findViewById(ViewIds.llEx).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivityIdentifiOnline.this, UIV3WalletActivityNewV2.class);
                // Passes the boolean extra GOTO_MAX as true to the wallet activity.
                intent.putExtra("GOTO_MAX", true);
                ActivityIdentifiOnline.this.startActivity(intent);
            }
        });

        // Picks which of the two listeners the identify button carries; onResume repeats this so
        // the choice follows the session.
        updateIdentifyState();
    }

    /**
     * Has three outcomes. Offline shows a one-button network dialog. Online but not logged in
     * calls requestLogin with request code 100. Online and logged in starts RegisterEkycTask. The
     * network check comes first, so an offline user is never sent to login.
     */
    public final void registerEkyc() {
        SessionManager2 sessionManager2;
        if (NetworkUtils.isConnected(this)) {
            sessionManager2 = SessionManager2.getInstance(this);
            if (sessionManager2.isLoggedIn()) {
                // The empty argument array is enough because doInBackground does not read its
                // params.
                new RegisterEkycTask().execute(new String[0]);
                return;
            }

            requestLogin(100, true);
            return;
        }

        // Reached only when NetworkUtils reports no connection.
        OneButtonDialog networkDialog = new OneButtonDialog(this);
        networkDialog.setTitle("");
        networkDialog.setMessage(getString(StringIds.str_network));
        networkDialog.confirmButton.setText(app.text.StringUtils.a(""));
        NoOpClickListener noOpClickListener = new NoOpClickListener();
        // DialogButtonListener receives both the dialog and the inner listener, so the confirm
        // button handling has access to the dialog it belongs to.
        networkDialog.confirmButton.setOnClickListener(new DialogButtonListener(networkDialog, noOpClickListener));
        networkDialog.show();
    }

    /**
     * Called from RegisterEkycTask.onPostExecute only when the error code is "00" and the
     * transaction id and the three access fields in the response data are all non-empty.
     */
    public void onRegisterSuccess() {
    }

    /**
     * Reads isEkycFailLimitReached on each call and switches the screen between two states. With
     * the limit reached, the warning is shown and the button opens IdentificationActivity.
     * Otherwise the note is shown and the button opens the method-choice bottom sheet. Because it
     * rebuilds the listener each time, it is safe to call again whenever the session may have
     * changed.
     */
    public final void updateIdentifyState() {
        Button targetButton;
        View.OnClickListener listener;
        if (SessionManager2.getInstance(this).isEkycFailLimitReached()) {
            alertView.setVisibility(View.GONE);
            alertNoteView.setVisibility(View.GONE);
            guideWarning.setVisibility(View.VISIBLE);
            targetButton = identifyButton;
            targetButton.setText("");
            targetButton = identifyButton;
            // In the limit-reached state the button skips method choice and goes directly to
            // IdentificationActivity.
            listener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ActivityIdentifiOnline.this, IdentificationActivity.class);
                    ActivityIdentifiOnline.this.startActivity(intent);
                }
            };
        } else {
            alertView.setVisibility(View.GONE);
            alertNoteView.setVisibility(View.VISIBLE);
            guideWarning.setVisibility(View.GONE);
            targetButton = identifyButton;
            targetButton.setText("");
            targetButton = identifyButton;
            listener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // One callback is shared by both method icons and the continue button, so
                    // whichever icon was tapped last decides selectedMethod.
                    MethodSelectCallback callback = new MethodSelectCallback() {
                        @Override
                        public void onMethodSelected(int methodType) {
                            selectedMethod = methodType;
                        }
                    };

                    // A new dialog and a freshly inflated view are built on every click, so a
                    // selection made in an earlier sheet does not carry over.
                    com.google.android.material.bottomsheet.BottomSheetDialog dialog = new com.google.android.material.bottomsheet.BottomSheetDialog(ActivityIdentifiOnline.this, StyleRes.AppBottomSheetDialogTheme);

                    View content = LayoutInflater.from(ActivityIdentifiOnline.this)
                            .inflate(LayoutRes.uiv3_bottom_chose_method_type_dialog, null);

                    ImageView ivClose = content.findViewById(ViewIds.ivClose);
                    ivClose.setOnClickListener(new DismissDialogListener(dialog));

                    UIV3IndentifierTypeMethodIcon indentifierCardChip =
                            content.findViewById(ViewIds.indentifier_normal_card);

                    UIV3IndentifierTypeMethodIcon indentifierPassport =
                            content.findViewById(ViewIds.indentifier_passport);

                    UIV3Button indentifierContinue =
                            content.findViewById(ViewIds.button_continue);

                    // Continue starts disabled and is enabled further down only after a default
                    // method has been selected.
                    indentifierContinue.updateState(false, false);


                    // Each select listener takes the tapped icon first and the other icon second,
                    // together with the shared callback and the continue button it controls.
                    indentifierCardChip.setOnClickListener(new FirstMethodSelectListener(indentifierCardChip, indentifierPassport, callback, indentifierContinue));
                    indentifierPassport.setOnClickListener(new SecondMethodSelectListener(indentifierPassport, indentifierCardChip, callback, indentifierContinue));
                    indentifierContinue.setOnClickListener(new ShowIdentificationListener(dialog, callback));

                    // The card icon is marked selected and the passport icon cleared, matching the
                    // value 1 passed to the callback just below.
                    indentifierPassport.setStateNew(false);
                    indentifierCardChip.setStateNew(true);

                    // Thẻ căn cước được chọn sẵn
                    callback.onMethodSelected(1);

                    // Enabled now because a method is already chosen through the preselection.
                    indentifierContinue.updateState(true, true);

                    dialog.setContentView(content);
                    dialog.show();
                }
            };
        }
        // setOnClickListener replaces any listener set earlier, so a repeat call from onResume
        // swaps the behaviour when the limit state has changed.
        targetButton.setOnClickListener(listener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-evaluates the failure limit each time the screen becomes visible, for example after
        // returning from an identification attempt.
        updateIdentifyState();
    }

    /**
     * onPreExecute shows the loading dialog on the UI thread. doInBackground performs the HTTP
     * call off the main thread and returns the body, null on any exception, or an empty string if
     * the response entity has no content stream. onPostExecute dismisses the loader and sends the
     * reply to success or to one of the error dialogs.
     */
    private class RegisterEkycTask extends AsyncTask<String, Void, String> {
        public final app.common.dialog.loading.LoadingDialog dialog;


        private RegisterEkycTask() {
            super();
            // The loading dialog is created with the activity as context, so it belongs to this
            // screen.
            this.dialog = new app.common.dialog.loading.LoadingDialog(ActivityIdentifiOnline.this);
        }

        @Override
        public String doInBackground(final String[] params) {
            // Starts empty, so a response with no content stream reaches onPostExecute as an empty
            // string and gets the empty-response dialog.
            String result = "";
            String secureCode = ("-" + "" + " " + "").replaceAll(":", "").trim();
            try {
                HttpClient httpClient = new DefaultHttpClient();
                // The URL is serverUrl("rest/wallet/"), then an optional service prefix followed
                // by "/", then the method path. For example, a map entry "v3" gives …rest/wallet/
                // + "v3/user/registerAuthenticationByEKYC_V320", and with no entry the prefix is
                // omitted.
                String registerEkycAPI = WalletUtils.serverUrl("rest/wallet/") + (AppConstants.serviceNameMap.get("user/registerAuthenticationByEKYC_V320") == null ? "" : (AppConstants.serviceNameMap.get("user/registerAuthenticationByEKYC_V320") + "/")) + "user/registerAuthenticationByEKYC_V320";
                HttpPost httpPost = new HttpPost(registerEkycAPI);
                Log.e("------API", registerEkycAPI);
                // A fresh random id for each request; it goes into both the JSON body and the
                // signed string.
                String requestId = UUID.randomUUID().toString();
                String requestDate = new SimpleDateFormat("").format(Calendar.getInstance().getTime());
                // The secret is joined into the signed string only; it is not written into the
                // JSON body.
                String serectKey = new HidingUtil().decryptKey(new HidingUtil().getSecretKeyWallet());

                SessionManager2 sessionManager = SessionManager2.getInstance(WalletApplication.getAppContext());
                String phone = sessionManager.getPhone();
                // The string concatenation turns the wallet id into text; a null object reference
                // would become the text "null".
                String walletId = "" + sessionManager.getWalletId();
                String walletUserId = sessionManager.getUserId();

                // secureCode is the SHA-256 hex of exactly this string, so the field order and the
                // "|" separators determine the digest. For example, wallet "12", user "u7" and
                // phone "0900" give "12|u7|0900|<date>|<id>|<secret>".
                String rawData = walletId + "|" + walletUserId + "|" + phone + "|" + requestDate + "|" + requestId + "|" + serectKey;
                secureCode = WalletUtils.sha256Hex(rawData);

                // The body carries the same values as the signed string, apart from the secret.
                org.json.JSONObject json = new org.json.JSONObject();
                json.put("secureCode", (Object) secureCode);
                json.put("requestDate", (Object) requestDate);
                json.put("requestId", (Object) requestId);
                json.put("phoneNumber", (Object) phone);
                json.put("walletId", (Object) walletId);
                json.put("walletUserId", (Object) walletUserId);

                String jsonID = json.toString();

                httpPost.setEntity(new StringEntity(jsonID, "UTF-8"));
                httpPost.setHeader("Accept", "application/json");
                httpPost.setHeader("Content-type", "application/json");
                httpPost.setHeader("Authorization", "");
                // X-Auth-Token is added only when the linked account is neither null nor empty;
                // otherwise the header is left off.
                if (SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount() != null && !SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount().equalsIgnoreCase("")) {
                    httpPost.setHeader("X-Auth-Token", SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount());
                }
                httpPost.setHeader("Device-Info", WalletUtils.buildSignature());
                // The body is read whatever the HTTP status code, so server error text also
                // reaches onPostExecute.
                InputStream responInput = httpClient.execute(httpPost).getEntity().getContent();
                if (responInput != null) {
                    result = app.common.log.WalletUtils.readStreamToString(responInput);
                }
            } catch (Exception ex) {
                // Any failure, whether building the JSON, connecting or reading, becomes null,
                // which onPostExecute handles like an empty reply.
                return null;
            }
            return result;
        }

        @Override
        public void onPostExecute(String response) {
            // Dismissed first so the loader closes on every outcome below.
            this.dialog.dismiss();
            // TextUtils.isEmpty treats both null (exception) and "" (no content) as empty.
            if (TextUtils.isEmpty(response)) {
                OneButtonDialog emptyResponseDialog = new OneButtonDialog(ActivityIdentifiOnline.this);
                emptyResponseDialog.setTitle("");
                emptyResponseDialog.setMessage(getString(StringIds.text_alert_system_error));
                emptyResponseDialog.confirmButton.setText(app.text.StringUtils.a(""));
                EmptyResponseClickListener emptyResponseClickListener = new EmptyResponseClickListener();
                emptyResponseDialog.confirmButton.setOnClickListener(new DialogButtonListener(emptyResponseDialog, emptyResponseClickListener));
                emptyResponseDialog.show();
                return;
            }

            try {
                // Malformed JSON makes Gson throw, which lands in the parse-error catch; a null
                // result is handled right after.
                RegisterEkycResponse result = RegisterEkycResponse.class.cast(new Gson().fromJson(response, (Type) RegisterEkycResponse.class));
                if (result == null) {
                    OneButtonDialog nullResponseDialog = new OneButtonDialog(ActivityIdentifiOnline.this);
                    nullResponseDialog.setTitle("");
                    nullResponseDialog.setMessage(getString(StringIds.text_alert_system_error));
                    nullResponseDialog.confirmButton.setText(app.text.StringUtils.a(""));
                    NullResponseClickListener nullResponseClickListener = new NullResponseClickListener();
                    nullResponseDialog.confirmButton.setOnClickListener(new DialogButtonListener(nullResponseDialog, nullResponseClickListener));
                    nullResponseDialog.show();
                    return;
                }

                // Only the code "00", compared case-insensitively, counts as success; any other
                // non-null code goes to the message lookup below.
                if (result.getErrorCode() != null && result.getErrorCode().equalsIgnoreCase("00")) {
                    RegisterEkycResponseData data = result.getData();
                    // Requires the transaction id, access key and token id to be present, and then
                    // checks the token key. For example, all present but an empty token key leads
                    // to the invalid-data dialog, and a missing transaction id leads to the same
                    // dialog through the outer branch.
                    if (data != null && !TextUtils.isEmpty(data.getTransactionId()) && !TextUtils.isEmpty(data.getTelviRenApiAccessKey()) && !TextUtils.isEmpty(data.getTelviRenTokenId())) {
                        if (!TextUtils.isEmpty(data.getTelviRenTokenKey())) {
                            ActivityIdentifiOnline.this.onRegisterSuccess();
                            return;
                        }

                        OneButtonDialog eneButtonDialog = new OneButtonDialog(ActivityIdentifiOnline.this);
                        eneButtonDialog.setTitle("");
                        eneButtonDialog.setMessage(getString(StringIds.text_alert_system_error));
                        eneButtonDialog.confirmButton.setText(app.text.StringUtils.a(""));
                        InvalidDataClickListener invalidDataClickListener = new InvalidDataClickListener();
                        eneButtonDialog.confirmButton.setOnClickListener(new DialogButtonListener(eneButtonDialog, invalidDataClickListener));
                        eneButtonDialog.show();
                        return;
                    }

                    OneButtonDialog oneButtonDialog = new OneButtonDialog(ActivityIdentifiOnline.this);
                    oneButtonDialog.setTitle("");
                    oneButtonDialog.setMessage(getString(StringIds.text_alert_system_error));
                    oneButtonDialog.confirmButton.setText(app.text.StringUtils.a(""));
                    InvalidDataClickListener invalidDataClickListener2 = new InvalidDataClickListener();
                    oneButtonDialog.confirmButton.setOnClickListener(new DialogButtonListener(oneButtonDialog, invalidDataClickListener2));
                    oneButtonDialog.show();
                    return;
                }

                // Message choice for non-success codes: the generic system error text unless the
                // code is non-empty and has an entry in mainResponseMessages. For example, an
                // unmapped "99" shows the generic text, and a mapped code shows its own message.
                String message = getString(StringIds.text_alert_system_error);
                if (!TextUtils.isEmpty(result.getErrorCode())) {
                    if (AppConstants.mainResponseMessages.get(result.getErrorCode()) == null) {
                        message = getString(StringIds.text_alert_system_error);
                    } else {
                        message = AppConstants.mainResponseMessages.get(result.getErrorCode());
                    }
                }

                OneButtonDialog eneButtonDialog = new OneButtonDialog(ActivityIdentifiOnline.this);
                eneButtonDialog.setTitle("");
                eneButtonDialog.setMessage(message);
                eneButtonDialog.confirmButton.setText(app.text.StringUtils.a(""));
                ErrorCodeClickListener errorCodeClickListener = new ErrorCodeClickListener();
                eneButtonDialog.confirmButton.setOnClickListener(new DialogButtonListener(eneButtonDialog, errorCodeClickListener));
                eneButtonDialog.show();
                return;
            } catch (Exception ex) {
                OneButtonDialog parseErrorDialog = new OneButtonDialog(ActivityIdentifiOnline.this);
                parseErrorDialog.setTitle("");
                parseErrorDialog.setMessage(getString(StringIds.text_alert_system_error));
                parseErrorDialog.confirmButton.setText(app.text.StringUtils.a(""));
                ParseErrorClickListener parseErrorClickListener = new ParseErrorClickListener();
                parseErrorDialog.confirmButton.setOnClickListener(new DialogButtonListener(parseErrorDialog, parseErrorClickListener));
                parseErrorDialog.show();
                return;
            }
        }

        @Override
        public void onPreExecute() {
            // The loading dialog is made cancelable, so the user can close it while the request is
            // still running.
            this.dialog.dialog.setCancelable(true);
            this.dialog.show();
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
            this.dialog.dismiss();
        }
    }
}
