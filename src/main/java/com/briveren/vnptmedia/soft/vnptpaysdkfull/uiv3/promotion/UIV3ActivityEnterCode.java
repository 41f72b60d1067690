/*
 * Lets a logged-in user enter a promotion code, pick one voucher program from a filterable list,
 * and send the pair to the server to be checked. When NEED_GET_VOUCHER is set, VoucherLoadTask
 * fetches the vouchers and narrows them into availableVouchers, and bindVouchers shows them.
 * Typing filters the adapter through a TextWatcher, and tapping a row calls onPositionSelected,
 * which may fill the code field. The Next button requires exactly one program and a non-empty
 * code, then runs CheckCodeTask, whose response picks a result, session-expiry or error dialog.
 * The submitting flag blocks repeat submits until that task ends, and suppressTextWatcher lets the
 * screen set the code text without refiltering the list.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.promotion;

import com.google.gson.Gson;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.CheckCodeRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.CheckCodeResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.CheckCodeResponseData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GetVoucherRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.ListVoucherResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.VoucherConfigDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityChoseBankToConnect;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin.CashInActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;

import app.common.log.NetworkUtils;
import app.gift.StepCodeClickListener;
import app.promotion.ui2.PaddingItemDecoration;
import app.gift.VoucherListAdapter;
import app.gift.VoucherListAdapter.SelectionListener;
import app.gift.VoucherListAdapter.VoucherFilter;
import app.ui.dialog4.PromotionClickListener;
import app.ui.dialog4.PromotionDialog;
import app.ui.dialog4.OneButtonDialog;
import app.ui.dialog4.OneButtonDialog.DialogButtonListener;
import app.util2.AppConstants;
import app.util2.WalletUtils;
import app.session.SessionManager2;
import app.context.WalletApplication;
import app.res2.DimenResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;

import app.common.dialog.loading.LoadingDialog;

import vn.fenbeno.utils.HidingUtil;

public class UIV3ActivityEnterCode extends BaseActivity implements View.OnClickListener, SelectionListener {

    public EditText codeInput;
    public View clearButton;

    public SessionManager2 session;
    /**
     * Filled by VoucherLoadTask with configs whose voucher type contains "|100|" and whose
     * promotion type is CODE or REFERENCE; bindVouchers reads it and filters it again on the
     * "|100|" marker alone.
     */
    public ArrayList<VoucherConfigDetail> availableVouchers;
    /**
     * One-shot flag: the next afterTextChanged clears it and skips refiltering, so text set by
     * code leaves the current list as it is.
     */
    public boolean suppressTextWatcher = false;

    public VoucherListAdapter voucherAdapter;
    public RecyclerView voucherRecycler;
    public UIV3Button nextButton;

    /**
     * Taken from the NEED_GET_VOUCHER extra; onCreate starts VoucherLoadTask only when this is
     * true.
     */
    public boolean needGetVoucher = false;
    /**
     * Taken from the NEED_REQUEST_FOCUS extra; when true, bindVouchers leaves the code field empty
     * and focused instead of prefilling it from selectedVoucher.
     */
    public boolean needRequestFocus = false;
    public ArrayList<VoucherConfigDetail> matchingVouchers;
    /**
     * Starts as the "promotion" extra and is replaced on a row tap and when Next is checked;
     * bindVouchers uses it to preselect a row and openChooseBank reads its title.
     */
    public VoucherConfigDetail selectedVoucher;
    /**
     * Set from the session in onResume only while logged in, so they keep their last values
     * otherwise; CheckCodeTask sends both.
     */
    public String accountToken = "";
    public String accountPhone = "";
    /**
     * True from the moment Next passes its guard until CheckCodeTask finishes or is cancelled;
     * every early return from the Next checks resets it.
     */
    public boolean submitting = false;

    /**
     * Handles the clear icon and the Next button; other views registered here fall through both id
     * checks and do nothing.
     */
    @Override
    public void onClick(View v) {
        String enteredCode;

        // Clearing the text also fires the TextWatcher, which hides the clear icon and disables
        // Next.
        if (v.getId() == ViewIds.ivClear) {
            codeInput.setText("");
            codeInput.requestFocus();
            ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);

            // Drops the row selection so that Next no longer treats a previously tapped voucher as
            // chosen, and then shows the full list again by filtering on an empty string.
            if (voucherAdapter != null) {
                voucherAdapter.selectedPosition = -1;
                voucherAdapter.lastSelectedPosition = -1;

                if (voucherAdapter != null)
                    new VoucherFilter(voucherAdapter).filter("");
            }
        }

        if (v.getId() == ViewIds.btnNext) {
            if (submitting) {
                return;
            }

            // Set before any dialog so a second tap during validation or the network call returns
            // at once.
            submitting = true;
            List<VoucherConfigDetail> voucherList;

            // A tapped row wins over the list: if row 2 is selected, only that voucher is checked.
            // With no selection, every voucher the adapter currently holds is checked.
            if (voucherAdapter.selectedPosition >= 0 && voucherAdapter.vouchers.size() > 0) {
                voucherList = new ArrayList<>();
                voucherList.add(voucherAdapter.vouchers.get(voucherAdapter.selectedPosition));

            } else {
                voucherList = voucherAdapter.vouchers;
            }

            // Zero candidates means the typed text matched no program, so the invalid-code dialog
            // is shown.
            if (voucherList == null || voucherList.isEmpty()) {
                final OneButtonDialog dialog = new OneButtonDialog(this);
                dialog.setTitle("");
                TextView messageView = dialog.messageView;
                if (messageView != null) {
                    messageView.setText("Mã bạn nhập hiện chưa đúng. Vui lòng nhập mã hợp lệ với các Chương trình đang có.");
                }
                dialog.button.setText(app.text.StringUtils.a(""));
                dialog.button.setOnClickListener(new DialogButtonListener(dialog, new NoVoucherClickListener()));
                dialog.show();

                submitting = false;

                return;
            }

            // For example, if the filter leaves 3 rows and none is tapped, the user is asked to
            // pick one; only a single candidate goes on.
            if (voucherList.size() > 1) {
                final OneButtonDialog dialog = new OneButtonDialog(this);
                dialog.setTitle("");
                TextView messageView = dialog.messageView;
                if (messageView != null) {
                    messageView.setText("Vui lòng chọn 1 Chương trình.");
                }
                dialog.button.setText(app.text.StringUtils.a(""));
                dialog.button.setOnClickListener(new DialogButtonListener(dialog, new ChooseProgramClickListener()));
                dialog.show();

                submitting = false;

                return;
            }

            // The code is checked only after the program checks, so an empty field with one
            // voucher still reaches this dialog.
            enteredCode = app.util.AppHelper.getTrimmedText(codeInput);

            if (TextUtils.isEmpty(enteredCode)) {
                final OneButtonDialog dialog = new OneButtonDialog(this);
                dialog.setTitle("");
                TextView messageView = dialog.messageView;
                if (messageView != null) {
                    messageView.setText("");
                }
                dialog.button.setText(app.text.StringUtils.a(""));
                dialog.button.setOnClickListener(new DialogButtonListener(dialog, new EmptyCodeClickListener()));
                dialog.show();

                submitting = false;

                return;
            }

            // Exactly one candidate is left here; it is kept in selectedVoucher for openChooseBank
            // and for matching rows later.
            selectedVoucher = voucherList.get(0);

            // submitting is reset before the dialog is built, so the user can tap Next again after
            // closing it.
            if (!NetworkUtils.isNetworkAvailable(this)) {

                submitting = false;

                final OneButtonDialog dialog = new OneButtonDialog(this);
                dialog.setTitle("");
                dialog.setMessage(getResources().getString(StringIds.str_network));
                dialog.button.setText(app.text.StringUtils.a(""));
                dialog.button.setOnClickListener(new DialogButtonListener(dialog, new NetworkErrorClickListener()));
                dialog.show();

                return;
            }

            // Kiểm tra mã
            CheckCodeRequest request = new CheckCodeRequest(
                    "",
                    "",
                    accountPhone,
                    enteredCode,
                    selectedVoucher.getId() + "",
                    accountToken,
                    "");

            // The voucher's own image is passed in as the banner fallback, used when the server's
            // response has no image URL.
            new CheckCodeTask(request, selectedVoucher.getImage()).execute();
        }
    }

    /**
     * Static entry points that forward to the private-style instance actions; each takes the
     * activity explicitly, so code holding only a reference can call them.
     */
    public static void launchCashIn(UIV3ActivityEnterCode activity) {
        activity.openCashIn();
    }

    /**
     * Returns the value it just stored, so a caller can assign and test in one expression.
     */
    public static boolean setSubmitting(UIV3ActivityEnterCode activity, boolean submitting) {
        activity.submitting = submitting;
        return submitting;
    }

    public static void launchChooseBank(UIV3ActivityEnterCode activity) {
        activity.openChooseBank();
    }

    public static void deliverResult(UIV3ActivityEnterCode activity) {
        activity.finishWithResult();
    }

    public static void launchHome(UIV3ActivityEnterCode activity) {
        activity.openHome();
    }

    /**
     * Called by the adapter on a row tap; it stores the voucher and may rewrite the code field to
     * match it.
     */
    @Override
    public void onPositionSelected(int aPosition) {
        selectedVoucher = voucherAdapter.getVoucherAt(aPosition);
        // Set before any setText so the rewrite does not refilter the list away from the tapped
        // row. If neither branch calls setText, the flag stays set and the next user edit is the
        // one that skips filtering.
        suppressTextWatcher = true;

        // CODE vouchers carry a fixed code, so it is written into the field for the user.
        if (selectedVoucher.getPromotionType().equalsIgnoreCase("CODE") == true) {
            codeInput.setText(selectedVoucher.getPromotionCode());
        } else {
            // A REFERENCE voucher keeps the field only if it already holds a number matching
            // digits with an optional decimal part: "0912345678" and "12.5" are kept, while "ABC"
            // is cleared so the user types their own.
            if (selectedVoucher.getPromotionType().equalsIgnoreCase("REFERENCE") == true && !codeInput.getText().toString().matches("[0-9]+(\\.[0-9]+)?")) {
                codeInput.setText("");
                codeInput.requestFocus();
                showKeyboard();
            }
        }

        // Moves the cursor to the end of whatever text is now in the field.
        codeInput.setSelection(codeInput.getText().length());
    }

    @Override
    public boolean shouldHideStatusBar() {
        return true;
    }

    /**
     * The FROM_PROMOTIONS extra marks where the user came from; finish() removes this screen so
     * back does not return to it.
     */
    public final void openCashIn() {
        Intent intent = new Intent(this, CashInActivity.class);
        intent.putExtra("FROM_PROMOTIONS", true);
        startActivity(intent);
        finish();
    }

    /**
     * NEW_TASK together with CLEAR_TASK drops every activity in the task, so home becomes the only
     * screen.
     */
    public final void openHome() {
        Intent intent = new Intent(this, ActivityHome.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Reads selectedVoucher's title, so it must be called only after a voucher has been chosen.
     */
    public final void openChooseBank() {
       Intent intent = new Intent(this, ActivityChoseBankToConnect.class);
        intent.putExtra("PROMOTION_TITLE", selectedVoucher.getTitle());
        intent.putExtra("FROM_PROMOTIONS", true);
        startActivity(intent);
        finish();
    }

    /**
     * Returns RESULT_OK with an empty intent to whichever activity started this one for a result.
     */
    public final void finishWithResult() {
        Intent result = new Intent();
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * Builds the list shown on screen and sets the code field's starting text; it runs after
     * availableVouchers is filled.
     */
    public final void bindVouchers() {
        matchingVouchers = new ArrayList<>();

        // Keeps only configs whose voucher type string contains "|100|"; null or empty types are
        // skipped.
        for (VoucherConfigDetail list: availableVouchers) {
            if (TextUtils.isEmpty(list.getVoucherType()) == false &&
                    list.getVoucherType().contains("|100|") == true) {
                matchingVouchers.add(list);
            }
        }

        // Stays -1 when there is no incoming voucher or its id is not in the list, so the adapter
        // starts with nothing selected.
        int selectedIndex = -1;

        if (selectedVoucher != null) {
            for (int i = 0; i < matchingVouchers.size(); i++) {
                if (matchingVouchers.get(i).getId() == selectedVoucher.getId()) {
                    selectedIndex = i;
                    break;
                }
            }
        }

        // This activity acts as both the context and the selection listener, so row taps reach
        // onPositionSelected.
        voucherAdapter = new VoucherListAdapter(this, matchingVouchers, this, selectedIndex);
        // Adds another spacing decoration on each call, since addItemDecoration stacks
        // decorations.
        PaddingItemDecoration spacingDecoration = new PaddingItemDecoration(this, DimenResources.distance_each_item_promotion_code);
        voucherRecycler.addItemDecoration(spacingDecoration);
        voucherRecycler.setAdapter(voucherAdapter);

        // Here suppressTextWatcher is not set, so setText("") also runs the filter with empty text
        // on the new adapter.
        if (needRequestFocus) {
            codeInput.setText("");
            codeInput.requestFocus();

        } else if (selectedVoucher != null) {
            // Set first so the prefilled code does not filter the list down, which keeps all
            // matching rows visible.
            suppressTextWatcher = true;

            // Mã giới thiệu thì để người dùng tự nhập
            if (selectedVoucher.getPromotionType().equalsIgnoreCase("REFERENCE") == true ||
                    selectedVoucher.getVoucherAction().equalsIgnoreCase("GIOITHIEU") == true) {
                codeInput.setText("");
                codeInput.requestFocus();
            }

            // Còn lại thì điền mã luon
            else {
                codeInput.setText(selectedVoucher.getPromotionCode());
                codeInput.setSelection(codeInput.getText().length());
            }

            // Set directly because, when setText left the text unchanged in length or the watcher
            // had nothing to do, the clear icon might otherwise be out of step with the field.
            if (app.util.AppHelper.getTextLength(codeInput) > 0) clearButton.setVisibility(View.VISIBLE);
            else clearButton.setVisibility(View.GONE);
        } else {
            clearButton.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the launch extras, wires the views and listeners, then either binds vouchers or starts
     * loading them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.activity_enter_code_promotion_uiv3);
        // Assumes the intent has extras; the voucher under "promotion" may be null, which
        // bindVouchers handles.
        selectedVoucher = (VoucherConfigDetail) getIntent().getExtras().getSerializable("promotion");
        needGetVoucher = getIntent().getBooleanExtra("NEED_GET_VOUCHER", false);
        needRequestFocus = getIntent().getBooleanExtra("NEED_REQUEST_FOCUS", false);
        findViewById(ViewIds.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View aView) {
                UIV3ActivityEnterCode.this.onBackPressed();
            }
        });
        codeInput = (EditText) findViewById(ViewIds.edtId);
        nextButton = (UIV3Button)findViewById(ViewIds.btnNext);
        nextButton.setOnClickListener(UIV3ActivityEnterCode.this);
        // Next starts disabled; the TextWatcher enables it once the field has any text.
        nextButton.updateState(false, false);
        clearButton = findViewById(ViewIds.ivClear);
        clearButton.setOnClickListener(UIV3ActivityEnterCode.this);

        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(final Editable s) {
                // Runs after every change, including setText calls made by this class.
                String aux = s.toString();

                // A single character is enough to enable Next; an empty field disables it and
                // hides the clear icon.
                if (aux.length() > 0) {
                    nextButton.updateState(true, true);
                    nextButton.setTextColor(0xFFFFFFFF);
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    nextButton.updateState(false, false);
                    nextButton.setTextColor(0xFF000000);
                    clearButton.setVisibility(View.GONE);
                }

                // Consumes the one-shot flag so only the text set by code is left unfiltered;
                // later edits filter again.
                if (suppressTextWatcher) {
                    suppressTextWatcher = false;
                } else if (voucherAdapter != null) {
                    new VoucherFilter(voucherAdapter).filter(aux);
                }
            }

            @Override
            public void beforeTextChanged(final CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {}
        });

        voucherRecycler = (RecyclerView)findViewById(ViewIds.rvList);

        LinearLayoutManager layout = new LinearLayoutManager(this);
        voucherRecycler.setLayoutManager(layout);
        voucherRecycler.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());

        // Binding happens here only if availableVouchers is already filled; otherwise the list
        // stays empty unless NEED_GET_VOUCHER starts a load.
        if (availableVouchers != null && availableVouchers.size() > 0) {
            bindVouchers();

        } else if (needGetVoucher) {
            new VoucherLoadTask().execute();
        }
    }

    /**
     * Reads the session again on every resume, so a login made on another screen is picked up
     * before Next is tapped.
     */
    @Override
    public void onResume() {
        super.onResume();

        session = SessionManager2.getInstance(this);

        if (session.isLoggedIn() == true) {
            accountPhone = session.getPhone();
            accountToken = session.getLinkedAccount();
        }
    }

    /**
     * SHOW_FORCED keeps the keyboard up even after focus moves; any exception is ignored, since
     * the keyboard is optional.
     */
    public void showKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        } catch (Exception e) {
        }
    }

    /* ==================== SUBCLASS ============================================================================= */
    public PromotionDialog resultDialog;

    /**
     * Posts the code check off the main thread and turns the reply into dialogs; the request is
     * passed in fully built except for its id, date and secure code.
     */
    public class CheckCodeTask extends AsyncTask<String, Void, CheckCodeResponse> {
        public final UIV3ActivityEnterCode activity = UIV3ActivityEnterCode.this;

        public LoadingDialog loadingDialog;
        /**
         * The voucher image used as the result banner when the reply has no image URL.
         */
        public String fallbackImageUrl;
        public CheckCodeRequest request;

        public CheckCodeTask(CheckCodeRequest request, String fallbackImageUrl) {
            this.request = request;
            this.fallbackImageUrl = fallbackImageUrl;
        }

        /**
         * The loading dialog stays up until onPostExecute or onCancelled dismisses it.
         */
        @Override
        public void onPreExecute() {
            loadingDialog = new LoadingDialog(UIV3ActivityEnterCode.this);
            loadingDialog.show();
        }

        /**
         * Returns the parsed reply, or null if the call or the parsing fails; it never throws to
         * the caller.
         */
        @Override
        public CheckCodeResponse doInBackground(String... strings) {
            InputStream is = null;
            String result = "";
            // The date string has its colons removed and is trimmed before being sent as
            // requestDate.
            String formattedDate = app.util.AppHelper.concat("-", "", " ", "");
            formattedDate = formattedDate.replaceAll(":", "");
            formattedDate = formattedDate.trim();
            try {
                final HttpClient httpclient = new DefaultHttpClient();
                final HttpPost httppost = new HttpPost(WalletUtils.serverUrl("rest/appgw/v1.0.0/voucher/addReference"));
                Log.e("------API", "https://api.wallet.example/rest/appgw/v1.0.0/voucher/addReference");
                // Each call gets a fresh random UUID as its request id.
                request.setRequestId(UUID.randomUUID().toString());
                request.setRequestDate(formattedDate);

                // The secure code is built from phone, reference phone, refresh token and voucher
                // config id, joined by "|" with a key appended; changing the order or the fields
                // changes the code the server checks.
                request.setSecureCode(WalletUtils.createSecureCode(request.getPhoneNumber() + "|" +
                    request.getReferencePhoneNumber() +"|"+ request.getTokenRefresh() +"|"+ request.getVoucherConfigId()+"|"+
                        new HidingUtil().decryptKey(new HidingUtil().getSecretKey())));

                // The JSON body holds these seven request fields; the entered code is not sent as
                // a field of its own.
                org.json.JSONObject jParamsOut = new org.json.JSONObject();

                jParamsOut.put("requestId", (Object) request.getRequestId());
                jParamsOut.put("requestDate", (Object) request.getRequestDate());
                jParamsOut.put("phoneNumber", (Object) request.getPhoneNumber());
                jParamsOut.put("referencePhoneNumber", (Object) request.getReferencePhoneNumber());
                jParamsOut.put("voucherConfigId", (Object) request.getVoucherConfigId());
                jParamsOut.put("tokenRefresh", (Object) request.getTokenRefresh());
                jParamsOut.put("secureCode", (Object) request.getSecureCode());

               String jsonhai =  jParamsOut.toString();

                final StringEntity se = new StringEntity(jsonhai);
                httppost.setEntity(se);
                httppost.setHeader("Accept", "application/json");
                httppost.setHeader("Content-type", "application/json");
                httppost.setHeader("Authorization", "");
                httppost.setHeader("OTP-VERSION", "");
                // The X-Auth-Token header is added only when the session has a non-empty linked
                // account.
                if (SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount() != null && !SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount().equalsIgnoreCase("")) {
                    httppost.setHeader("X-Auth-Token", SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount());
                }
                httppost.addHeader("Device-Info", WalletUtils.getDeviceInfo());
                final HttpResponse response = httpclient.execute(httppost);
                final HttpEntity entity = response.getEntity();
                is = entity.getContent();

                // The whole body is read into a string that Gson parses below.
                if (is != null) {
                    result = p.o.c.w.JsonUtils.readStream(is);
                }

            } catch (Exception e) {
                // Failures are only logged; result stays empty, which Gson turns into null, so
                // onPostExecute shows the busy dialog.
                Log.d("InputStream", String.valueOf(e.getLocalizedMessage()));
            }

            Log.e("------Result", result);
            CheckCodeResponse code = null;
            try {
                Gson parser = new Gson();
                code = parser.fromJson(result, CheckCodeResponse.class);
            } catch (Exception e) {
                Log.e("", e.getMessage());
            }

            return code;
        }

        /**
         * Runs on the main thread; it closes the loader, frees Next, then picks a dialog from the
         * top-level error code.
         */
        @Override
        public void onPostExecute(CheckCodeResponse response) {
            loadingDialog.dismiss();
            // Reset before any dialog so the user can submit again whichever branch runs below.
            UIV3ActivityEnterCode.setSubmitting(UIV3ActivityEnterCode.this, false);

            if (response != null) {
                // A null or empty top-level code is treated like no reply and gets the busy
                // dialog.
                if (response.getErrorCode() != null && response.getErrorCode().equals("") == false) {
                    // "00" means the call went through; the result of the check itself is in the
                    // data's own error code.
                    if (response.getErrorCode().equals("00")) {
                        CheckCodeResponseData codeResponse = response.getData();

                        if (codeResponse != null) {
                            String promotionImage = codeResponse.getImageUrl();
                            String currentButtonMessage = "";

                            // A missing banner URL from the server falls back to the voucher's
                            // image.
                            if (TextUtils.isEmpty(promotionImage) == true) {
                                promotionImage = fallbackImageUrl;
                            }

                            String errorCode = codeResponse.getErrorCode();

                            resultDialog = new PromotionDialog(UIV3ActivityEnterCode.this);
                            resultDialog.setTitle(codeResponse.getTitle());
                            resultDialog.setMessage(codeResponse.getContent());

                            currentButtonMessage = codeResponse.getButtonTitle();

                            // Removes one trailing newline from the button title: "Next\n" becomes
                            // "Next", and "A\n\n" becomes "A\n".
                            if (TextUtils.isEmpty(currentButtonMessage) == false &&
                                    currentButtonMessage.endsWith("\n")) {
                                currentButtonMessage = currentButtonMessage.substring(0, currentButtonMessage.lastIndexOf("\n"));
                            }

                            // SUCCESS and WARNING both give a positive button that hands the reply
                            // to StepCodeClickListener; they differ only in title icon (1 or 3).
                            if (errorCode.equalsIgnoreCase("SUCCESS") == true) {
                                resultDialog.setTitleIcon(1);
                                resultDialog.loadBanner(promotionImage);
                                resultDialog.setPositiveText(currentButtonMessage);
                                resultDialog.setPositiveClickListener(new StepCodeClickListener(this, codeResponse));
                                resultDialog.negativeButton.setText(app.text.StringUtils.a(""));
                                resultDialog.negativeButton.setOnClickListener(new PromotionClickListener(resultDialog, new app.api.listener.EmptyClickListener()));
                            }

                            // Warning
                            else if (errorCode.equalsIgnoreCase("WARNING") == true) {
                                resultDialog.setTitleIcon(3);
                                resultDialog.loadBanner(promotionImage);
                                resultDialog.setPositiveText(currentButtonMessage);
                                resultDialog.setPositiveClickListener(new StepCodeClickListener(this, codeResponse));
                                resultDialog.negativeButton.setText(app.text.StringUtils.a(""));
                                resultDialog.negativeButton.setOnClickListener(new PromotionClickListener(resultDialog, new app.api.listener.EmptyClickListener()));
                            }

                            // Check mã bị lỗi
                            else if (errorCode.equalsIgnoreCase("FAIL") == true) {
                                // FAIL gets icon 2 and no positive action; only the negative
                                // button closes it.
                                resultDialog.setTitleIcon(2);
                                resultDialog.loadBanner(promotionImage);
                                resultDialog.setPositiveText("");
                                resultDialog.negativeButton.setText(app.text.StringUtils.a(""));
                                resultDialog.negativeButton.setOnClickListener(new PromotionClickListener(resultDialog, new app.api.listener.EmptyClickListener()));
                            }

                            // Not cancelable, so the user must use one of the dialog's buttons.
                            resultDialog.dialog.setCancelable(false);
                            resultDialog.show();

                        } else {
                            // A "00" reply with no data cannot be shown, so the busy dialog is
                            // used.
                            final OneButtonDialog dialog = new OneButtonDialog(UIV3ActivityEnterCode.this);
                            dialog.setTitle("");
                            TextView messageView = dialog.messageView;
                            if (messageView != null) {
                                messageView.setText("Hệ thống đang bận, vui lòng thử lại.");
                            }
                            dialog.button.setText(app.text.StringUtils.a(""));
                            dialog.button.setOnClickListener(new DialogButtonListener(dialog, new app.api.listener.EmptyClickListener()));
                            dialog.show();
                        }
                    }

                    else if (response.getErrorCode().equalsIgnoreCase("112") ||
                                    response.getErrorCode().equalsIgnoreCase("111") ||
                                    response.getErrorCode().equalsIgnoreCase("900")) {
                        // Codes 111, 112 and 900 go to the shared session-expired dialog, which
                        // receives the code.
                        app.common.log.WalletUtils.showSessionExpiredDialog(UIV3ActivityEnterCode.this, response.getErrorCode());
                    }

                    else {
                        // Any other code shows the server's description, or the busy text if the
                        // description is empty.
                        String errorMessage = null;
                        errorMessage = response.getErrorDescription();

                        if (TextUtils.isEmpty(errorMessage) == true)
                            errorMessage = "Hệ thống đang bận, vui lòng thử lại.";

                        final OneButtonDialog dialog = new OneButtonDialog(UIV3ActivityEnterCode.this);
                        dialog.setTitle("");
                        dialog.setMessage(errorMessage);
                        dialog.setButtonText(getResources().getString(StringIds.dialog_ok_button));
                        dialog.button.setOnClickListener(new DialogButtonListener(dialog, new app.api.listener.EmptyClickListener()));
                        dialog.show();
                    }
                } else {
                    final OneButtonDialog dialog = new OneButtonDialog(UIV3ActivityEnterCode.this);
                    dialog.setTitle("");
                    TextView messageView = dialog.messageView;
                    if (messageView != null) {
                        messageView.setText("Hệ thống đang bận, vui lòng thử lại.");
                    }
                    dialog.setButtonText(getResources().getString(StringIds.dialog_ok_button));
                    dialog.button.setOnClickListener(new DialogButtonListener(dialog, new app.api.listener.EmptyClickListener()));
                    dialog.show();
                }
            } else {
                final OneButtonDialog dialog = new OneButtonDialog(UIV3ActivityEnterCode.this);
                dialog.setTitle("");
                TextView messageView = dialog.messageView;
                if (messageView != null) {
                    messageView.setText("Hệ thống đang bận, vui lòng thử lại.");
                }
                dialog.setButtonText(getResources().getString(StringIds.dialog_ok_button));
                dialog.button.setOnClickListener(new DialogButtonListener(dialog, new app.api.listener.EmptyClickListener()));
                dialog.show();
            }
        }

        /**
         * If the task is cancelled, onPostExecute never runs, so the loader and the submitting
         * flag are cleared here.
         */
        @Override
        public void onCancelled() {
            loadingDialog.dismiss();
            submitting = false;
        }
    }

    /**
     * Fetches the user's vouchers and configs, stores them in shared AppConstants lists, then
     * binds the code-capable ones to the screen.
     */
    public class VoucherLoadTask extends AsyncTask<String, Void, ListVoucherResponse> {

        /**
         * Read when the task object is created on the main thread, not inside doInBackground.
         */
        public String userId = SessionManager2.getInstance(UIV3ActivityEnterCode.this).getUserId();
        public LoadingDialog loadingDialog;

        @Override
        public void onPreExecute() {
            loadingDialog = new LoadingDialog(UIV3ActivityEnterCode.this);
            loadingDialog.show();
        }

        @Override
        public ListVoucherResponse doInBackground(String... strings) {
            // Asks for the given user's vouchers, passing "00" and the status filters
            // "ACTIVE,GIFT,PROCESSING" and "VALID".
            GetVoucherRequest request = new GetVoucherRequest(
                    userId,
                    "00",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "ACTIVE,GIFT,PROCESSING", "VALID");
            // A reply that is empty or fails to parse yields null, which onPostExecute reports as
            // a system error.
            String payload = p.o.c.w.JsonUtils.sendRequest(request);
            ListVoucherResponse response = null;

            try {
                Gson parser = new Gson();
                response = parser.fromJson(payload, ListVoucherResponse.class);
            } catch (Exception e) {
                response = null;
            }

            return response;
        }

        @Override
        public void onPostExecute(ListVoucherResponse response) {
            loadingDialog.dismiss();

            if (response != null) {
                if (response.getErrorCode() != null) {
                    if (response.getErrorCode().equalsIgnoreCase("00")) {
                        if (response.getData() != null) {
                            // Replaces the shared voucher list for the whole app; it is left empty
                            // when the reply has none.
                            AppConstants.myVouchers = new ArrayList<>();

                            if (response.getData().getMyVoucherDetail() != null) {
                                if (app.util.AppHelper.countVouchers(response) > 0)
                                    AppConstants.myVouchers.addAll(response.getData().getMyVoucherDetail());
                            }

                            // Also replaced wholesale, so other screens that read voucherConfigs
                            // see this reply afterwards.
                            AppConstants.voucherConfigs = new ArrayList<>();

                            if (response.getData().getVoucherConfigDetail() != null) {
                                if (response.getData().getVoucherConfigDetail().size() > 0)
                                    AppConstants.voucherConfigs.addAll(response.getData().getVoucherConfigDetail());
                            }

                            availableVouchers = new ArrayList<>();

                            if (AppConstants.voucherConfigs != null) {
                                // Keeps "|100|" configs whose promotion type is CODE or REFERENCE,
                                // compared case-insensitively; configs with a null promotion type
                                // are dropped.
                                for (VoucherConfigDetail config: AppConstants.voucherConfigs) {
                                    if (TextUtils.isEmpty(config.getVoucherType()) == false &&
                                            config.getVoucherType().contains("|100|") == true) {
                                        if (config.getPromotionType() != null &&
                                                (config.getPromotionType().equalsIgnoreCase("CODE") ||
                                                        config.getPromotionType().equalsIgnoreCase("REFERENCE"))) {
                                            availableVouchers.add(config);
                                        }
                                    }
                                }
                            }

                            // Binds even when nothing passed the filter, which shows an empty
                            // list.
                            bindVouchers();

                        } else {
                            final OneButtonDialog dialog = new OneButtonDialog(UIV3ActivityEnterCode.this);
                            dialog.setTitle("");
                            dialog.setMessage(getString(StringIds.text_alert_system_error));
                            dialog.button.setText(app.text.StringUtils.a(""));
                            dialog.button.setOnClickListener(new DialogButtonListener(dialog, new app.api.listener.EmptyClickListener()));
                            dialog.show();
                        }
                    } else {
                        final OneButtonDialog dialog = new OneButtonDialog(UIV3ActivityEnterCode.this);
                        dialog.setTitle("");
                        // Uses the app's message for this error code when there is one, and the
                        // generic system error text otherwise.
                        dialog.setMessage(AppConstants.mainResponseMessages.get(response.getErrorCode()) == null
                                ? (CharSequence) getString(StringIds.text_alert_system_error)
                                : (CharSequence) AppConstants.mainResponseMessages.get(response.getErrorCode()));
                        dialog.button.setText(app.text.StringUtils.a(""));
                        dialog.button.setOnClickListener(new DialogButtonListener(dialog, new app.api.listener.EmptyClickListener()));
                        dialog.show();
                    }
                } else {
                    final OneButtonDialog dialog = new OneButtonDialog(UIV3ActivityEnterCode.this);
                    dialog.setTitle("");
                    dialog.setMessage(getString(StringIds.text_alert_system_error));
                    dialog.button.setText(app.text.StringUtils.a(""));
                    dialog.button.setOnClickListener(new DialogButtonListener(dialog, new app.api.listener.EmptyClickListener()));
                    dialog.show();
                }
            } else {
                final OneButtonDialog dialog = new OneButtonDialog(UIV3ActivityEnterCode.this);
                dialog.setTitle("");
                dialog.setMessage(getString(StringIds.text_alert_system_error));
                dialog.button.setText(app.text.StringUtils.a(""));
                dialog.button.setOnClickListener(new DialogButtonListener(dialog, new app.api.listener.EmptyClickListener()));
                dialog.show();
            }
        }

        /**
         * Cancellation only closes the loader; the list stays as it was.
         */
        @Override
        public void onCancelled() {
            loadingDialog.dismiss();
        }
    }
}
