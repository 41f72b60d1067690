/*
 * Drives a transfer-entry screen with two flows chosen by transferType. Types 1 and 2 send to a
 * card or bank account after a check-active IBFT request, and any other type sends
 * wallet-to-wallet straight to UIV3WalletTransferIBFTActivity. Per-transaction limits come from
 * the static fee tables in AppConstants, which onResume fills through TransactionFeeTask or
 * TransactionLimitTask when they are empty; both write minTransfer and maxTransfer. Every text
 * change and picker result ends in updateContinueButton, which gates the continue action. That
 * action re-checks limits and balance, may switch the sender from account type 1 to 5, and resets
 * it to 1 on each rejection.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin.CashInActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardsValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.CheckActiveFundTransferIbftData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.CheckActiveFundTransferIbftRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.CheckActiveFundTransferIbftResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.CheckInforTransferIbftData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.CheckInforTransferIbftRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.CheckInforTransferIbftResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.TransferIBFTBank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.ListTransactionFee;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionFeeLimitResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.model.UIV3Contacts;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3BorderEditTextNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3ExpandableHeightGridView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3ImageView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer.UIV3CashInputNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer.UIV3InputAccount;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer.UIV3PickMoneySourcePanel;

import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util.AppHelper;
import app.bill.history.adapter.CardValueSuggestAdapter;
import app.core.otp.BaseController;
import app.core.otp.WalletUserController;
import app.core.otp.api.Response2;
import api.wallet.CheckActiveIbftCallback;
import api.wallet.CheckInforIbftCallback;
import app.network.request.ApiRequest;
import app.network.request.OtpActionType;
import app.session.SessionManager2;
import app.wallet.api.TransactionService;
import app.pay.storage.CustomerDao;
import app.ui.dialog4.AlertTwoButtonDialog;
import app.ui.dialog4.OneButtonDialog;
import app.util2.AppConfig;
import app.util2.AppConstants;
import app.util2.AppUtils;
import p.o.c.w.JsonUtils;
import app.common.dialog.loading.LoadingDialog;
import app.text.StringUtils;

import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;

/**
 * The activity is also the ResponseListener of presenter, so a receiver lookup started in onResume
 * or TransactionLimitTask reports back through onSuccess and onFailure below, and both of them
 * dismiss progressDialog.
 */
public class ActivityMoneyTransferNew extends BaseActivity implements BaseController.ResponseListener {
    public UIV3NavigationBar navigationBar;
    public UIV3CashInputNew cashInput;
    public UIV3PickMoneySourcePanel sourcePanel;
    public UIV3Button continueButton;
    public UIV3BorderEditTextNew contentInput;
    public LinearLayout contentLayout;
    public ConstraintLayout suggestContinueLayout;
    public ScrollView scrollView;
    public View rootView, bankLayout, nameLayout, saveLayout;
    public UIV3ExpandableHeightGridView suggestGrid;
    public UIV3TextView amountError, contentTitle, titleView;
    public UIV3TextView accountError;
    public UIV3InputAccount accountInput, nameInput;
    public UIV3TextViewCheckPassWord contentCounter;
    /**
     * Groups thousands for the limit messages and error labels, e.g. 50000 is printed as 50,000
     * with the default locale's grouping separator; no decimals are printed.
     */
    public DecimalFormat moneyFormat = new DecimalFormat("###,###");
    /**
     * keypadVisible is toggled only by the global layout listener in onCreate, so adjustForKeypad
     * runs once per keyboard open or close; keypadHeight and buttonHeight feed the bottom padding
     * computed there.
     */
    public boolean keypadVisible = false;
    public int keypadHeight = 0;
    public int buttonHeight = 0;
    /**
     * Initial adapter list for the suggestion grid; adjustForKeypad and the amount listeners later
     * replace it with CardsValue.getTransferValuesFirst or with computed suggestions.
     */
    public List<CardValue> cashInValues = CardsValue.getCashInValuesFirst();
    public CardValueSuggestAdapter suggestAdapter;
    public final HashMap<Integer, Integer> valueIndexMap = new HashMap<>();
    /**
     * 1 opens the card picker (request 101), 2 the bank picker (request 100), and any other value
     * the wallet contact picker (request 102); read once from the type extra.
     */
    public int transferType;
    /**
     * Overwritten in onCreate according to type and again whenever a fee or limit row is found; a
     * value of 0 or less turns off the minimum check in updateContinueButton.
     */
    public long minTransfer = 50000;
    /**
     * Stays -1 until a fee or limit row supplies a maximum; updateContinueButton and the amount
     * listeners apply it only when it is positive.
     */
    public long maxTransfer = -1;
    /**
     * Set just before each check-active request and forwarded as isSaveRecent to the confirmation
     * screen.
     */
    public boolean isBankTransfer = false;
    public TransferIBFTBank transferBank;
    /**
     * Prefill amount from the amount extra or from the 102 picker result; it is copied into the
     * field only when it parses as a positive int.
     */
    public String amountText;
    public SessionManager2 userSession;
    public String balance = "";
    public WalletUserController presenter;
    public UIV3Contacts contact;
    public LoadingDialog progressDialog;
    /**
     * Guard so that the receiver lookup through presenter is requested at most once across
     * repeated onResume calls and the limit-task callbacks.
     */
    public boolean contactLoaded = false;
    public String receiverId;
    public boolean goHome = false;
    /**
     * Guard for the prefill block at the end of onResume, so that block runs on the first resume
     * only.
     */
    public boolean receiverFetched = false;
    public ImageView saveIcon;
    public long selectedContactId = -1;
    public String contentAgain = "";
    /**
     * Becomes true once the card or bank account is confirmed by a check call, by a recent entry,
     * or by a bank extra that carries the receiver name; updateContinueButton requires it for
     * types 1 and 2.
     */
    public boolean accountVerified = false;
    /**
     * Toggled by the save row; when true, a successful check-active request also stores the
     * receiver through saveTransferHistory.
     */
    public boolean saveRecent = false;
    /**
     * Sender account type used in requests and bundles. It is 1 by default and switched to 5 by
     * the continue handler when the type 1 balance is too low and an active second account exists.
     */
    public int sendAccountType = 1;
    public String avatarUrl = "";
    /**
     * Keeps amountText from being written into the field more than once, so a later resume or task
     * callback does not overwrite what the user typed.
     */
    public boolean amountFilled = false;
    /**
     * Account type of the chosen contact; 5 shows the MobileMoney badge and 1 the wallet badge.
     */
    public int receiveAccountType = -1;

    /**
     * Removes every character that isAllowedChar rejects from the inserted text. It returns null
     * when nothing was removed, which tells the framework to keep the input unchanged. Typing or
     * pasting "Hi, 5!" therefore inserts "Hi 5". onCreate pairs this filter with a LengthFilter.
     */
    public final InputFilter contentFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                Spanned dest, int dstart, int dend) {
            StringBuilder filtered = new StringBuilder(end - start);
            boolean allAllowed = true;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (isAllowedChar(c)) {
                    filtered.append(c);
                } else {
                    allAllowed = false;
                }
            }

            if (allAllowed) {
                return null;
            } else {
                // For styled input, the kept characters are wrapped in a SpannableString with
                // spans copied from the source, so spans such as the keyboard's composing span are
                // carried over.
                if (source instanceof Spanned) {
                    SpannableString sp = new SpannableString(filtered);
                    TextUtils.copySpansFrom(
                            (Spanned) source,
                            start,
                            filtered.length(),
                            null,
                            sp,
                            0);
                    return sp;
                } else {
                    return filtered;
                }
            }
        }
    };

    /**
     * Character.isLetter accepts any Unicode letter, so accented letters pass, while punctuation
     * and symbols such as commas, dots and '#' are rejected; isSpaceChar also lets non-breaking
     * spaces through.
     */
    public final boolean isAllowedChar(char c) {
        return Character.isLetter(c) || Character.isSpaceChar(c) || Character.isDigit(c);
    }

    /**
     * Serializes the chosen receiver as five '#'-separated fields: account, full name, receive
     * bank code or else the bank's IBFT id, bank code, and bank name. Missing fields are left
     * empty, so account 0123 with every other field null becomes 0123####. The UTF-8 bytes are
     * Base64-encoded without line breaks and handed to TransferTask, which stores them off the
     * main thread. transferBank and transferBank.bank must be non-null.
     */
    public static void saveTransferHistory(ActivityMoneyTransferNew activity) {
        StringBuilder payload = new StringBuilder();
        payload.append(activity.transferBank.userAccount).append("#");
        if (activity.transferBank.receiveFullName != null) {
            payload.append(activity.transferBank.receiveFullName);
        }
        payload.append("#");
        if (activity.transferBank.receiveBankCode != null) {
            payload.append(activity.transferBank.receiveBankCode);
        } else if (activity.transferBank.bank.seabankIbftId != null) {
            payload.append(activity.transferBank.bank.seabankIbftId);
        }
        payload.append("#");
        if (activity.transferBank.bank.code != null) {
            payload.append(activity.transferBank.bank.code);
        }
        payload.append("#");
        if (activity.transferBank.receiveBankName != null) {
            payload.append(activity.transferBank.receiveBankName);
        }
        String encodedPayload;
        try {
            encodedPayload = Base64.encodeToString(payload.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        } catch (Exception ignored) {
            encodedPayload = payload.toString();
        }
        // The record type TRANSFER_IBFT together with the encoded payload forms the duplicate key
        // that transferMoney checks.
        activity.new TransferTask("TRANSFER_IBFT", encodedPayload, "", "").execute();
    }

    /**
     * Runs on TransferTask's background thread. Returns -1 when a record with the same type and
     * payload already exists, so saving the same receiver twice keeps a single entry; otherwise it
     * returns the result of insertCustomerWithName, called with an empty fourth argument.
     */
    public long transferMoney(String transferType, String payload, String reference, String remark) {
        CustomerDao dao = new CustomerDao(this);
        if (dao.findCustomer(transferType, payload) != null) {
            return -1;
        }
        return dao.insertCustomerWithName(transferType, payload, reference, "", remark);
    }

    /**
     * Callback for the receiver lookup. It dismisses the loading dialog first in every outcome,
     * then on error code 00 either refreshes the avatar of the preselected contact or builds a new
     * contact from the returned name and receiverId. Whatever the outcome, a positive amountText
     * is then written into the amount field, and the layout and button are refreshed.
     */
    @Override
    public void onSuccess(int requestId, ApiRequest request, Response2 response) {
        progressDialog.dismiss();
        if (response != null) {
            try {
                // Only code 00 updates the panel; any other code leaves the panel as it was and
                // shows no dialog.
                if (response.errorCode.equals("00")) {
                    String avatar;
                    // With a preselected contact, only the avatar is taken from the response;
                    // otherwise the whole contact is built from the response name and the receiver
                    // id.
                    if (selectedContactId > 0) {
                        avatar = response.data.optString("urlAvatar", "");
                        if (!TextUtils.isEmpty(avatar)) {
                            contact.setUrl(avatar);
                        }
                    } else {
                        String name = response.data.optString("name", "");
                        avatar = response.data.optString("urlAvatar", "");
                        contact = new UIV3Contacts(null, name, receiverId);
                        if (!TextUtils.isEmpty(avatar)) {
                            contact.setUrl(avatar);
                        }
                    }
                    String contactsName = contact.getContactsName();
                    // Masks all but the last four digits, e.g. 0912345678 becomes **** 5678; a
                    // number shorter than four characters throws, and the catch below routes that
                    // to onFailure.
                    String phone = "**** " + contact.getContactPhoneNumber().substring(contact.getContactPhoneNumber().length() - 4);
                    if (TextUtils.isEmpty(avatar)) {
                        // Without an avatar URL the default contact icon is shown; tapping either
                        // variant reopens the wallet picker with request 102.
                        sourcePanel.showSourceIcon(DrawableResources.ic_default_contact_uiv3, contactsName, phone, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(ActivityMoneyTransferNew.this, UIV3ChoseWalletAccountForTransfer.class);
                                intent.putExtra("CALL_FROM_TRANSFER", true);
                                startActivityForResult(intent, 102);
                            }
                        });
                    } else {
                        sourcePanel.showAvatarSource(avatar, contactsName, phone, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(ActivityMoneyTransferNew.this, UIV3ChoseWalletAccountForTransfer.class);
                                intent.putExtra("CALL_FROM_TRANSFER", true);
                                startActivityForResult(intent, 102);
                            }
                        });
                    }
                }
            } catch (Exception e) {
                // Any exception while reading the response is reported as INVALID_RESPONSE with a
                // null response, so onFailure shows the fixed busy message.
                onFailure(requestId, BaseController.ErrorCode.INVALID_RESPONSE, null);
            }
        }
        // Runs only when the screen was opened for a given receiver. amountText is applied only if
        // it parses to a positive int, so "abc" or "0" leave the field untouched.
        if (!TextUtils.isEmpty(receiverId)) {
            int amountInt = 0;
            try {
                amountInt = Integer.parseInt(amountText);
            } catch (Exception ignored) {

            }
            if (amountInt > 0) {
                cashInput.getUiv3EditText().setText(amountText);
            }
            // Clears padding and hides suggestions as if the keyboard were closed, then
            // re-evaluates the button for the new amount.
            adjustForKeypad(false);
            updateContinueButton();
        }
    }

    /**
     * Dismisses the loading dialog and still applies the prefill, so the amount is filled even
     * when the lookup fails. It then shows a one-button dialog with the server's errorDescription,
     * or the fixed busy message when no response object is available.
     */
    @Override
    public void onFailure(int requestId, BaseController.ErrorCode errorType, Response2 response) {
        progressDialog.dismiss();
        if (!TextUtils.isEmpty(receiverId)) {
            int amountInt = 0;
            try {
                amountInt = Integer.parseInt(amountText);
            } catch (Exception ignored) {

            }
            if (amountInt > 0) {
                cashInput.getUiv3EditText().setText(amountText);
            }
            adjustForKeypad(false);
            updateContinueButton();
        }
        if (response != null) {
            OneButtonDialog dialog = new OneButtonDialog(this);
            dialog.setTitle("");
            dialog.setMessage(response.errorDescription);
            dialog.confirmButton.setText(StringUtils.formatText(""));
            dialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_red);
            dialog.confirmButton.setOnClickListener(new OneButtonDialog.ButtonClickListener(dialog, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }));
            dialog.show();
        } else {
            OneButtonDialog dialog = new OneButtonDialog(this);
            dialog.setTitle("");
            TextView messageView = dialog.messageView;
            if (messageView != null) {
                messageView.setText("Hệ thống đang bận, vui lòng thử lại!");
            }
            dialog.confirmButton.setText(StringUtils.formatText(""));
            dialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_red);
            dialog.confirmButton.setOnClickListener(new OneButtonDialog.ButtonClickListener(dialog, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }));
            dialog.show();
        }
    }

    /**
     * Reads the intent extras, sets the starting limits per type, and wires the receiver panel,
     * the continue handler, the account field, the amount and content fields, the keyboard watcher
     * and the suggestion grid. The order matters in one place: the content filters are installed
     * before the default content is set, so that text passes through them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_money_transfer_new);
        progressDialog = new LoadingDialog(this);

        // Requests dark status-bar icons for the light screen background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        userSession = SessionManager2.getInstance(this);
        // Starts from getAvailableBalance2, then switches to the prepaid balance when the wallet
        // level is known, is not "5", and a prepaid balance exists; the continue handler
        // recomputes balance from sendAccountType in any case.
        balance = userSession.getAvailableBalance2();
        if(userSession.getWalletLevel2() != null && !userSession.getWalletLevel2().equalsIgnoreCase("5")){
            if(userSession.getAvailableBalancePrepaid() != null){

                balance = userSession.getAvailableBalancePrepaid();
            }
        }
        // Sender account type defaults to 1 when the extra is absent; it selects which fee or
        // limit row applies everywhere below.
        sendAccountType = getIntent().getIntExtra("sendWalletAccountType", 1);
        contentLayout = findViewById(ViewIds.llContent);
        if (getIntent() != null) {
            transferType = getIntent().getIntExtra("type", 0);
            goHome = getIntent().getBooleanExtra("GO_HOME", false);
            contentAgain = getIntent().getStringExtra("CONTENT_AGAIN");
            avatarUrl = getIntent().getStringExtra("avatar_url");
        }
        receiverId = getIntent().getStringExtra("receiver_id");
        amountText = getIntent().getStringExtra("amount");
        // presenter is created only when a receiver id came with the intent or a preselected
        // contact has no avatar; the lookups in onResume and TransactionLimitTask call it only
        // under those same conditions.
        if (!TextUtils.isEmpty(receiverId)) {
            presenter = new WalletUserController(this);
            presenter.listener = this;
        } else if (selectedContactId > 0 && TextUtils.isEmpty(contact.getUrl())) {
            presenter = new WalletUserController(this);
            presenter.listener = this;
        }

        navigationBar = findViewById(ViewIds.navigation);
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        cashInput = findViewById(ViewIds.cash_input);
        cashInput.bindContainerClick();
        sourcePanel = findViewById(ViewIds.source);
        // Starting minimums by type are 50000 for card and bank and 10000 for wallet; the fee and
        // limit rows loaded later replace them.
        if (transferType == 1) {
            navigationBar.setTittle("");
            sourcePanel.setTextPick("");
            minTransfer = 50000;
        } else if (transferType == 2) {
            navigationBar.setTittle("");
            sourcePanel.setTextPick("");
            minTransfer = 50000;
        } else {
            navigationBar.setTittle("");
            sourcePanel.setTextPick("");
            minTransfer = 10000;
        }
        // Tapping the empty receiver panel opens the picker for the current type; onActivityResult
        // handles each request code.
        sourcePanel.setPanelMode(false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (transferType == 2) {
                    Intent intent = new Intent(ActivityMoneyTransferNew.this, UIV3SelectBankTransferNewActivity.class);
                    startActivityForResult(intent, 100);
                } else if(transferType == 1) {
                    Intent intent = new Intent(ActivityMoneyTransferNew.this, UIV3SelectCardTransferActivity.class);
                    startActivityForResult(intent, 101);
                }else{
                    Intent intent = new Intent(ActivityMoneyTransferNew.this, UIV3ChoseWalletAccountForTransfer.class);
                    intent.putExtra("CALL_FROM_TRANSFER",true);
                    startActivityForResult(intent,102);
                }
            }
        });

        continueButton = findViewById(ViewIds.button_continue);
        continueButton.updateState(false, false);
        // Continue handler. It strips separators from the amount. For a sender on account type 1
        // whose prepaid balance is too small, it tries account type 5 with that type's own limits;
        // otherwise it checks the current balance. It finally either opens the confirmation screen
        // (wallet) or sends the check-active request (card and bank).
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ActivityMoneyTransferNew.hideKeyboard(ActivityMoneyTransferNew.this);
                }catch (Exception e){

                }
                // Removes dots and commas from the formatted field, so 1.500.000 and 1,500,000
                // both become 1500000.
                String txt = cashInput.getUiv3EditText().getText().toString().replaceAll("\\.", "").replaceAll(",", "").trim();
                // The transfer content is sent with diacritics removed and surrounding blanks
                // trimmed.
                String contentCheck = AppUtils.removeDiacritics(contentInput.getText().toString().trim());
                if (txt.length() > 0) {
                    long amount = -1;
                    try {
                        // Text that does not parse as a long leaves amount at -1, which is never
                        // above a balance, so the balance checks below let it through.
                        amount = Long.parseLong(txt);
                    } catch (Exception ignored) {

                    }
                    // The session is read again so the balance reflects changes made since
                    // onCreate, for example after a cash-in.
                    userSession = SessionManager2.getInstance(ActivityMoneyTransferNew.this);
                    if(sendAccountType == 1){
                        balance = userSession.getAvailableBalancePrepaid();
                    }
                    else {
                        balance = userSession.getAvailableBalanceMM();
                    }
                    // Falls back to account type 5 only when the prepaid balance cannot cover the
                    // amount and the session reports that account as present with status 1;
                    // otherwise the common balance check further down applies.
                    if(sendAccountType == 1 && amount > Long.valueOf(userSession.getAvailableBalancePrepaid())){
                        if(userSession.hasMM() && userSession.getStatusMM() == 1) {
                            sendAccountType = 5;
                            if (transferType == 1 || transferType == 2) {
                                // Reloads the limits for account type 5 from the fee row with bank
                                // id 164 whose wallet level matches the session; if no row
                                // matches, the previous limits stay.
                                for (TransactionFee t : AppConstants.transactionFeesA) {
                                    if (t.getBankId() == 164 && t.getWalletAccountType() == sendAccountType) {
                                        if (t.getWalletLevel() != null && userSession.getWalletLevel2() != null && t.getWalletLevel().equalsIgnoreCase(userSession.getWalletLevel2())) {
                                            minTransfer = t.getMinTransferIbftPerTrans();
                                            maxTransfer = t.getMaxTransferIbftPerTrans();
                                            break;
                                        }
                                    }
                                }
                                // The request is sent only when the type 5 balance is strictly
                                // larger than the amount and the amount lies strictly between the
                                // limits. With a positive maximum, an amount equal to minTransfer
                                // (e.g. 50000 with a 50000 minimum) passes none of the rejections
                                // below and continues to the common path with sendAccountType
                                // still 5.
                                if (Long.valueOf(userSession.getAvailableBalanceMM()) > amount) {
                                    if (amount > minTransfer && amount < maxTransfer) {
                                        // Restricts the account field to at most 19 digits before
                                        // the request is built.
                                        accountInput.getUiv3EditText().setFilters(new InputFilter[]{new AmountInputFilter(), new InputFilter.LengthFilter(19)});
                                        CheckActiveFundTransferIbftRequest request = new CheckActiveFundTransferIbftRequest();
                                        request.setReceiveAcc(transferBank.userAccount);
                                        // For bank transfers the request carries the bank id, the
                                        // bank's IBFT id as receive bank code, and the bank code
                                        // for recents; for card transfers the receive type is CARD
                                        // and the bank code is empty.
                                        if (transferType == 2) {
                                            request.setReceiveType("");
                                            request.setBankId(transferBank.bank.id);
                                            request.setReceiveBankCode(transferBank.bank.seabankIbftId);
                                            request.bankCodeRecent = transferBank.bank.code;
                                        } else {

                                            request.setReceiveType("CARD");
                                            request.setReceiveBankCode("");
                                        }
                                        request.setSendWalletId(userSession.getWalletId());
                                        // The session user id must be numeric text, because
                                        // Long.parseLong throws otherwise.
                                        request.setSendWalletUserId(Long.parseLong(userSession.getUserId()));

                                        request.setSendPhoneNumber(userSession.getPhone());
                                        // The amount is parsed again from the stripped text
                                        // instead of reusing amount.
                                        request.setTransferAmount(Long.valueOf(txt));
                                        request.setSendWalletAccountType(sendAccountType);
                                        request.setTransferContent(contentCheck);
                                        // Captured here and read in onSuccess to fill
                                        // isSaveRecent.
                                        isBankTransfer = (transferType == 2);
                                        JsonUtils.sendRequest(request, ActivityMoneyTransferNew.this, new CheckActiveIbftCallback() {
                                            @Override
                                            public void onFailure(CheckActiveFundTransferIbftResponse response) {
                                                String message;
                                                try {
                                                    // Error text precedence: code 267, or a code with no
                                                    // entry in mainResponseMessages, shows the server's
                                                    // errorDescription; otherwise the mapped text
                                                    // stands, already stored by the assignment inside
                                                    // the condition. An empty result, or any exception
                                                    // such as a null response, falls back to the fixed
                                                    // busy message.
                                                    if (response.getErrorCode() != null && response.getErrorCode().equalsIgnoreCase("267")
                                                            || TextUtils.isEmpty(message = AppConstants.mainResponseMessages.get(response.errorCode))) {
                                                        message = response.getErrorDescription();
                                                    }
                                                    if (TextUtils.isEmpty(message)) message = "Hệ thống đang bận, vui lòng thử lại!";

                                                } catch (Exception ignored) {
                                                    message = "Hệ thống đang bận, vui lòng thử lại!";
                                                }
                                                OneButtonDialog dialog = new OneButtonDialog(ActivityMoneyTransferNew.this);
                                                dialog.setTitle("");
                                                dialog.setMessage(message);
                                                dialog.confirmButton.setText(StringUtils.formatText(""));
                                                dialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_red);
                                                dialog.confirmButton.setOnClickListener(new OneButtonDialog.ButtonClickListener(dialog, new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {

                                                    }
                                                }));
                                                dialog.show();
                                            }

                                            @Override
                                            public void onSuccess(CheckActiveFundTransferIbftResponse response) {
                                                // Saving to recents is started before navigation and
                                                // does not wait for the background insert.
                                                if (saveRecent) {
                                                    saveTransferHistory(ActivityMoneyTransferNew.this);
                                                }
                                                Bundle bundle = new Bundle();
                                                // The verified receiver name and bank fields are
                                                // copied into the response data so the confirmation
                                                // screen has them; request and response travel as
                                                // Serializable and the bank as Parcelable.
                                                request.bankCodeRecent = transferBank.bank.code;
                                                CheckActiveFundTransferIbftData responseData = response.data;
                                                responseData.receiveFullName = transferBank.receiveFullName;
                                                responseData.receiveBankName = transferBank.receiveBankName;
                                                responseData.receiveBankCode = transferBank.receiveBankCode;
                                                bundle.putSerializable("request", request);
                                                bundle.putSerializable("response", response);
                                                bundle.putString("paymentType", "WALLET");
                                                bundle.putBoolean("isWallet", true);
                                                bundle.putBoolean("isSaveRecent", isBankTransfer);
                                                bundle.putInt("type", transferType);
                                                bundle.putParcelable("bank", transferBank);
                                                bundle.putInt("sendWalletAccountType", sendAccountType);

                                                Intent intent = new Intent(ActivityMoneyTransferNew.this, UIV3WalletTransferIBFTActivity.class);
                                                intent.putExtra("bundle", bundle);
                                                startActivity(intent);
                                            }
                                        });
                                        // Returns so that the common path at the end does not send
                                        // a second request while this one is pending.
                                        return;
                                    }
                                }
                                // Each rejection below shows a dialog and resets sendAccountType
                                // to 1, so the next tap starts again from the prepaid account. The
                                // minimum message appends the formatted minTransfer, e.g. 50,000.
                                if (amount < minTransfer) {
                                    JsonUtils.showConfirmDialog(ActivityMoneyTransferNew.this, "", AppHelper.appendFormattedNumberToString(moneyFormat, minTransfer, AppHelper.newBuilderFromString("Số tiền chuyển tối thiểu là "), ""), true, false, "", "", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    }, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    });
                                    sendAccountType = 1;
                                    return;
                                }
                                // A fixed cap of 10,000,000 is checked before maxTransfer, so any
                                // amount above it gets this dialog even when maxTransfer is
                                // larger.
                                if (amount > 10000000) {
                                    JsonUtils.showConfirmDialog(ActivityMoneyTransferNew.this, "", "", true, false, "", "", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    }, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    });
                                    sendAccountType = 1;
                                    return;
                                }
                                // Shows the formatted maxTransfer in the same way as the minimum
                                // message.
                                if (amount > maxTransfer) {
                                    JsonUtils.showConfirmDialog(ActivityMoneyTransferNew.this, "", AppHelper.appendFormattedNumberToString(moneyFormat, maxTransfer, AppHelper.newBuilderFromString("Số tiền chuyển tối đa là "), ""), true, false, "", "", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    }, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    });
                                    sendAccountType = 1;
                                    return;
                                }
                                // When the type 5 balance is also too small, a two-button dialog
                                // offers a cash-in. The positive button opens a second dialog
                                // whose two buttons start CashInActivity with CASHIN_TYPE WALLET
                                // or MOBILEMONEY.
                                if (amount > Long.valueOf(userSession.getAvailableBalanceMM())) {
                                    final AlertTwoButtonDialog dialog = new AlertTwoButtonDialog(ActivityMoneyTransferNew.this);
                                    dialog.setTitle("");
                                    TextView messageView = dialog.messageView;
                                    if (messageView != null) {
                                        messageView.setText("Số dư trong tài khoản của quý khách hiện tại không đủ để thực hiện giao dịch. Vui lòng nạp thêm tiền vào ví Example Wallet hoặc Mobile Money");
                                    }
                                    dialog.negativeButton.setText(StringUtils.formatText(""));
                                    dialog.positiveButton.setText(StringUtils.formatText(""));
                                    dialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(dialog, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            sendAccountType = 1;
                                        }
                                    }));
                                    dialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(dialog, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            sendAccountType = 1;
                                            JsonUtils.showConfirmDialog(ActivityMoneyTransferNew.this, "", "", true, false, "", "", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Intent intent = new Intent(ActivityMoneyTransferNew.this, CashInActivity.class);
                                                    intent.putExtra("CASHIN_TYPE", "WALLET");
                                                    startActivity(intent);
                                                }
                                            }, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Intent intent = new Intent(ActivityMoneyTransferNew.this, CashInActivity.class);
                                                    intent.putExtra("CASHIN_TYPE", "MOBILEMONEY");
                                                    startActivity(intent);
                                                }
                                            });
                                        }
                                    }));
                                    dialog.show();
                                    // The reset happens right after show, without waiting for a
                                    // button; both button handlers set the same value.
                                    sendAccountType = 1;
                                    return;
                                }
                            } else {
                                // Sender limits first, then narrowed by the receiver's wallet limits.
                                try {
                                    // Defaults before the lookup: a minimum of 10000 and no
                                    // maximum.
                                    long minT = 10000;
                                    long maxT = -1;
                                    for (TransactionFee t : AppConstants.transactionFeesB) {
                                        // If getWalletLevel2 returns null this throws, and the
                                        // outer catch keeps the previous limits.
                                        if (userSession.getWalletLevel2().equalsIgnoreCase(t.getWalletLevel()) && t.getWalletAccountType() == sendAccountType) {
                                            try {
                                                maxT = t.getMaxTransferPerTrans();
                                                minT = t.getMinTransferPerTrans();
                                            } catch (Exception ignored) {

                                            }
                                            break;
                                        }
                                    }
                                    long maxT2 = -1;
                                    long minT2 = -1;
                                    if (contact != null && !TextUtils.isEmpty(contact.getWalletLevel())) {
                                        for (TransactionFee t1 : AppConstants.transactionFeesB) {
                                            if (t1.getWalletLevel().equalsIgnoreCase(contact.getWalletLevel()) && t1.getWalletAccountType() == contact.getAccountType()) {
                                                try {
                                                    maxT2 = t1.getMaxTransferPerTrans();
                                                    minT2 = t1.getMinTransferPerTrans();
                                                } catch (Exception ignored) {

                                                }
                                                break;
                                            }
                                        }
                                    }
                                    // Worked example: a sender row of 10000 to 20,000,000 and a
                                    // receiver row of 50000 to 5,000,000 give 50000 to 5,000,000.
                                    // With no receiver row, minT2 and maxT2 stay -1 and the sender
                                    // row's values apply unchanged.
                                    if (minT2 >= 0) {
                                        minTransfer = Math.max(minT2, minT);
                                    } else {
                                        minTransfer = minT;
                                    }
                                    if (maxT2 > 0) {
                                        maxTransfer = Math.min(maxT2, maxT);
                                    } else {
                                        maxTransfer = maxT;
                                    }
                                } catch (Exception ignored) {

                                }
                                // Wallet transfers go straight to confirmation when the amount is
                                // strictly between the limits and strictly below the type 5
                                // balance; the contact and both account types are passed in the
                                // bundle.
                                if (amount > minTransfer && amount < maxTransfer) {
                                    if (amount < Long.valueOf(userSession.getAvailableBalanceMM())) {
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("contact", contact);
                                        // sumAmount is an int, so the stripped text has to fit the
                                        // Integer range for parseInt.
                                        bundle.putInt("sumAmount", Integer.parseInt(txt));
                                        bundle.putString("walletAccount", userSession.getPhone());
                                        bundle.putString("content", contentCheck);
                                        bundle.putBoolean("isWallet", true);
                                        bundle.putString("paymentType", "WALLET");
                                        bundle.putBoolean("isSaveRecent", false);
                                        bundle.putInt("type", transferType);
                                        bundle.putInt("sendWalletAccountType", sendAccountType);
                                        bundle.putInt("receiveWalletAccountType", receiveAccountType);
                                        Intent intent = new Intent(ActivityMoneyTransferNew.this, UIV3WalletTransferIBFTActivity.class);
                                        intent.putExtra("bundle", bundle);
                                        startActivity(intent);
                                        return;
                                    }
                                }
                                // Same rejection chain as the card and bank branch, and each
                                // rejection resets sendAccountType to 1.
                                if (amount < minTransfer)  {
                                    JsonUtils.showConfirmDialog(ActivityMoneyTransferNew.this, "", AppHelper.appendFormattedNumberToString(moneyFormat, minTransfer, AppHelper.newBuilderFromString("Số tiền chuyển tối thiểu là "), ""), true, false, "", "", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    }, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    });
                                    sendAccountType = 1;
                                    return;
                                }
                                if (amount > 10000000) {
                                    JsonUtils.showConfirmDialog(ActivityMoneyTransferNew.this, "", "", true, false, "", "", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    }, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    });
                                    sendAccountType = 1;
                                    return;
                                }
                                if (amount > maxTransfer) {
                                    JsonUtils.showConfirmDialog(ActivityMoneyTransferNew.this, "", AppHelper.appendFormattedNumberToString(moneyFormat, maxTransfer, AppHelper.newBuilderFromString("Số tiền chuyển tối đa là "), ""), true, false, "", "", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    }, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    });
                                    sendAccountType = 1;
                                    return;
                                }
                                if (amount > Long.valueOf(userSession.getAvailableBalanceMM())) {
                                    final AlertTwoButtonDialog dialog = new AlertTwoButtonDialog(ActivityMoneyTransferNew.this);
                                    dialog.setTitle("");
                                    TextView messageView = dialog.messageView;
                                    if (messageView != null) {
                                        messageView.setText("Số dư trong tài khoản của quý khách hiện tại không đủ để thực hiện giao dịch. Vui lòng nạp thêm tiền vào ví Example Wallet hoặc Mobile Money");
                                    }
                                    dialog.negativeButton.setText(StringUtils.formatText(""));
                                    dialog.positiveButton.setText(StringUtils.formatText(""));
                                    dialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(dialog, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            sendAccountType = 1;
                                        }
                                    }));
                                    dialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(dialog, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            sendAccountType = 1;
                                            JsonUtils.showConfirmDialog(ActivityMoneyTransferNew.this, "", "", true, false, "", "", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Intent intent = new Intent(ActivityMoneyTransferNew.this, CashInActivity.class);
                                                    intent.putExtra("CASHIN_TYPE", "WALLET");
                                                    startActivity(intent);
                                                }
                                            }, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Intent intent = new Intent(ActivityMoneyTransferNew.this, CashInActivity.class);
                                                    intent.putExtra("CASHIN_TYPE", "MOBILEMONEY");
                                                    startActivity(intent);
                                                }
                                            });
                                        }
                                    }));
                                    dialog.show();
                                    sendAccountType = 1;
                                    return;
                                }

                            }
                        }
                    }
                    // Reached when no fallback was needed or when the fallback branch fell
                    // through; the balance is taken from the account type now in effect.
                    if(sendAccountType == 1)
                        balance = userSession.getAvailableBalancePrepaid();
                    else {
                        balance = userSession.getAvailableBalanceMM();
                    }
                    // Long.valueOf needs balance to be numeric text. On a shortfall, the positive
                    // button opens CashInActivity with processingPayment and request 104, and that
                    // result refreshes balance.
                    if (amount > Long.valueOf(balance)) {
                        String message = "";
                        if(sendAccountType == 1)
                            message = "";
                        else
                            message = "Số dư trong tài khoản của quý khách hiện tại không đủ để thực hiện giao dịch. Vui lòng nạp thêm tiền vào Mobile Money";

                        final AlertTwoButtonDialog dialog = new AlertTwoButtonDialog(ActivityMoneyTransferNew.this);
                        dialog.setTitle("");
                        TextView messageView = dialog.messageView;
                        if (messageView != null) {
                            messageView.setText(message);
                        }
                        dialog.negativeButton.setText(StringUtils.formatText(""));
                        dialog.positiveButton.setText(StringUtils.formatText(""));
                        dialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(dialog, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }));
                        dialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(dialog, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(ActivityMoneyTransferNew.this, CashInActivity.class);
                                intent.putExtra("processingPayment", true);
                                startActivityForResult(intent, 104);
                            }
                        }));
                        dialog.show();
                        return;
                    }
                }
                // Common path. Wallet types open confirmation directly with the contact, while
                // card and bank types send a check-active request built the same way as in the
                // fallback branch.
                if (transferType != 1 && transferType != 2) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("contact", contact);
                    bundle.putInt("sumAmount", Integer.parseInt(txt));
                    bundle.putString("walletAccount", userSession.getPhone());
                    bundle.putString("content", contentCheck);
                    bundle.putBoolean("isWallet", true);
                    bundle.putString("paymentType", "WALLET");
                    bundle.putBoolean("isSaveRecent", false);
                    bundle.putInt("type", transferType);
                    bundle.putInt("sendWalletAccountType", sendAccountType);
                    bundle.putInt("receiveWalletAccountType", receiveAccountType);
                    Intent intent = new Intent(ActivityMoneyTransferNew.this, UIV3WalletTransferIBFTActivity.class);
                    intent.putExtra("bundle", bundle);
                    startActivity(intent);
                } else {
                    // Applies the same digit-only, 19-character restriction as the fallback
                    // branch, here through NumberInputFilter.
                    accountInput.getUiv3EditText().setFilters(new InputFilter[]{new NumberInputFilter(), new InputFilter.LengthFilter(19)});
                    CheckActiveFundTransferIbftRequest request = new CheckActiveFundTransferIbftRequest();
                    request.setReceiveAcc(transferBank.userAccount);
                    if (transferType == 2) {
                        request.setReceiveType("");
                        request.setBankId(transferBank.bank.id);
                        request.setReceiveBankCode(transferBank.bank.seabankIbftId);
                        request.bankCodeRecent = transferBank.bank.code;
                    } else {

                        request.setReceiveType("CARD");
                        request.setReceiveBankCode("");
                    }
                    request.setSendWalletId(userSession.getWalletId());
                    request.setSendWalletUserId(Long.parseLong(userSession.getUserId()));

                    request.setSendPhoneNumber(userSession.getPhone());
                    request.setTransferAmount(Long.valueOf(txt));
                    request.setSendWalletAccountType(sendAccountType);
                    request.setTransferContent(contentCheck);
                    isBankTransfer = (transferType == 2);
                    // These callbacks mirror the fallback branch: the same error-text precedence
                    // on failure and the same bundle on success.
                    JsonUtils.sendRequest(request, ActivityMoneyTransferNew.this, new CheckActiveIbftCallback() {
                        @Override
                        public void onFailure(CheckActiveFundTransferIbftResponse response) {
                            String message;
                            try {
                                if (response.getErrorCode() != null && response.getErrorCode().equalsIgnoreCase("267")
                                        || TextUtils.isEmpty(message = AppConstants.mainResponseMessages.get(response.errorCode))) {
                                    message = response.getErrorDescription();
                                }
                                if (TextUtils.isEmpty(message)) message = "Hệ thống đang bận, vui lòng thử lại!";

                            } catch (Exception ignored) {
                                message = "Hệ thống đang bận, vui lòng thử lại!";
                            }
                            OneButtonDialog dialog = new OneButtonDialog(ActivityMoneyTransferNew.this);
                            dialog.setTitle("");
                            dialog.setMessage(message);
                            dialog.confirmButton.setText(StringUtils.formatText(""));
                            dialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_red);
                            dialog.confirmButton.setOnClickListener(new OneButtonDialog.ButtonClickListener(dialog, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }));
                            dialog.show();
                        }

                        @Override
                        public void onSuccess(CheckActiveFundTransferIbftResponse response) {
                            if (saveRecent) {
                                saveTransferHistory(ActivityMoneyTransferNew.this);
                            }
                            Bundle bundle = new Bundle();
                            // bankCodeRecent is set again from the selected bank, which also
                            // covers card requests where it was not set while the request was
                            // built.
                            request.bankCodeRecent = transferBank.bank.code;
                            CheckActiveFundTransferIbftData responseData = response.data;
                            responseData.receiveFullName = transferBank.receiveFullName;
                            responseData.receiveBankName = transferBank.receiveBankName;
                            responseData.receiveBankCode = transferBank.receiveBankCode;
                            bundle.putSerializable("request", request);
                            bundle.putSerializable("response", response);
                            bundle.putString("paymentType", "WALLET");
                            bundle.putBoolean("isWallet", true);
                            bundle.putBoolean("isSaveRecent", isBankTransfer);
                            bundle.putInt("type", transferType);
                            bundle.putParcelable("bank", transferBank);
                            bundle.putInt("sendWalletAccountType", sendAccountType);

                            Intent intent = new Intent(ActivityMoneyTransferNew.this, UIV3WalletTransferIBFTActivity.class);
                            intent.putExtra("bundle", bundle);
                            startActivity(intent);
                        }
                    });
                }
            }
        });

        amountError = findViewById(ViewIds.tvError);
        amountError.setVisibility(View.GONE);
        scrollView = findViewById(ViewIds.scroll);
        suggestContinueLayout = findViewById(ViewIds.sugess_continue);
        rootView = findViewById(ViewIds.root);
        accountError = findViewById(ViewIds.tvErrorId);
        bankLayout = findViewById(ViewIds.llBank);
        accountInput = findViewById(ViewIds.tvAccountId);
        accountInput.setCheckAccount(true);
        accountInput.setHintText("");
        nameLayout = findViewById(ViewIds.llName);
        nameInput = findViewById(ViewIds.tvAccountName);
        saveLayout = findViewById(ViewIds.llBankSave);
        contentInput = findViewById(ViewIds.input_content);
        titleView = findViewById(ViewIds.tittle);

        accountInput.setTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit hides the error and clears verification, unless the text equals the
                // account already stored in transferBank (ignoring case). In that case the name
                // row stays visible and verification is restored, so retyping the verified account
                // re-enables continue without a new check.
                accountError.setVisibility(View.GONE);
                accountVerified = false;
                if(transferBank != null) {
                    if (TextUtils.isEmpty(transferBank.userAccount) || !transferBank.userAccount.equalsIgnoreCase(s.toString())) {
                        nameLayout.setVisibility(View.GONE);
                    }
                    else {
                        accountVerified = true;
                        nameLayout.setVisibility(View.VISIBLE);
                    }
                }
                else {
                    nameLayout.setVisibility(View.GONE);
                }

                updateContinueButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        accountInput.setOnInputAccountClick(new UIV3InputAccount.AccountClickListener() {
            @Override
            public void onCheckClick() {
                // Check action. It strips every space from the account (e.g. 0123 456 789 becomes
                // 0123456789) and does nothing when the result is empty. A bank must already be
                // selected, since the receive bank code comes from transferBank.bank.
                CheckInforTransferIbftRequestV2 request = new CheckInforTransferIbftRequestV2();
                String acc = accountInput.getText().trim().replaceAll(" ", "");
                if (TextUtils.isEmpty(acc)) return;
                request.setReceiveAcc(acc);
                request.setReceiveType("");
                request.setReceiveBankCode(transferBank.bank.seabankIbftId);
                JsonUtils.sendRequest(request, ActivityMoneyTransferNew.this, new CheckInforIbftCallback() {
                    @Override
                    public void onSuccess(CheckInforTransferIbftResponse successResponse) {
                        accountVerified = true;
                        CheckInforTransferIbftData data = successResponse.getData();
                        if (data != null) {
                            // When data is present, the receiver fields are stored in transferBank
                            // and userAccount is set to the stripped text. That stripped text is
                            // the value the text watcher compares against, so edits back to it
                            // keep the account verified.
                            transferBank.receiveFullName = data.receiveFullName;
                            transferBank.receiveBankCode = data.receiveBankCode;
                            transferBank.receiveBankName = data.receiveBankName;
                            transferBank.userAccount = accountInput.getText().trim().replaceAll(" ", "");
                            nameInput.setDataDisable(transferBank.receiveFullName);
                            nameLayout.setVisibility(View.VISIBLE);
                            accountInput.showCheckedState();
                            accountError.setVisibility(View.GONE);
                            updateContinueButton();
                            accountInput.setBackgroundResource(DrawableResources.uiv3_money_boder_focus_new);
                        } else {
                            // A response without data is shown like a failure: error text, red
                            // border, and the name row hidden.
                            String message = "* Hệ thống đang bận vui lòng thử lại";
                            accountError.setText(message);
                            accountError.setVisibility(View.VISIBLE);
                            nameLayout.setVisibility(View.GONE);
                            accountInput.setBackgroundResource(DrawableResources.uiv3_money_boder_error_new);
                        }
                    }

                    @Override
                    public void onFailure(CheckInforTransferIbftResponse failureResponse) {
                        accountVerified = false;
                        nameLayout.setVisibility(View.GONE);
                        // A mapped message for the error code takes priority, then a non-empty
                        // errorDescription, then this busy text; the result is always shown with a
                        // "* " prefix.
                        String message = "Hệ thống đang bận, vui lòng thử lại!";

                        try {
                            if (TextUtils.isEmpty(AppConstants.mainResponseMessages.get(failureResponse.errorCode))) {
                                if (!TextUtils.isEmpty(failureResponse.errorDescription)) {
                                    message = failureResponse.errorDescription;
                                }
                            } else {
                                message = AppConstants.mainResponseMessages.get(failureResponse.errorCode);
                            }
                            accountError.setText("* " + message);
                            accountError.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            // If the message lookup throws, for example on a null response, the
                            // default busy text is shown in the same way.
                            accountError.setText("* " + message);
                            accountError.setVisibility(View.VISIBLE);
                        }
                        accountInput.setBackgroundResource(DrawableResources.uiv3_money_boder_error_new);
                    }
                });
            }

            // Recent bank receivers are picked with request 103, which onActivityResult treats as
            // already verified.
            @Override
            public void onRecentClick() {
                Intent intent = new Intent(ActivityMoneyTransferNew.this, UIV3SelectRecentBankTransferActivity.class);
                intent.putExtra("CALL_FROM_MONEY", true);
                startActivityForResult(intent, 103);
            }
        });
        // Hidden by default; it is shown only for the card and bank types below.
        saveLayout.setVisibility(View.GONE);
        saveIcon = findViewById(ViewIds.ivSave);
        saveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips saveRecent and swaps the checkbox icon; the value is read when
                // the check-active request succeeds.
                saveRecent = !saveRecent;
                saveIcon.setImageResource(saveRecent ? DrawableResources.ic_checked_save_transfer : DrawableResources.ic_uncheck_save_transfer);
            }
        });
        if (transferType == 2 || transferType == 1) {
            saveLayout.setVisibility(View.VISIBLE);
            // The bank extra may arrive with the receiver already resolved; a non-empty
            // receiveFullName prefills account and name and marks the account verified without
            // another check.
            transferBank = getIntent().getParcelableExtra("bank");
            if (transferBank != null && !TextUtils.isEmpty(transferBank.receiveFullName)) {
                nameLayout.setVisibility(View.VISIBLE);
                nameInput.setDataDisable(transferBank.receiveFullName);
                accountInput.setData(transferBank.userAccount);
                accountInput.showCheckedState();
                accountVerified = true;
            } else {
                nameLayout.setVisibility(View.GONE);
                accountVerified = false;
            }
            if(transferBank != null){
                String avatar = "";
                if(transferBank.bank != null && !TextUtils.isEmpty(transferBank.bank.code)){
                    // The logo address is a template in which the literal BANK_CODE is replaced by
                    // the bank code; without a code the avatar stays empty.
                    avatar = "https://cdn.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png".replaceAll("BANK_CODE", transferBank.bank.code);
                }
                // Starts with a fixed free-use label; onResume and TransactionFeeTask later call
                // setDataContent with the monthly count taken from the fee table.
                sourcePanel.showSource(avatar, transferBank.bank.code, "Miễn phí 5 lần/ Tháng", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (transferType == 2) {
                            Intent intent = new Intent(ActivityMoneyTransferNew.this, UIV3SelectBankTransferNewActivity.class);
                            intent.putExtra("CALL_FROM_CHANGE", true);
                            startActivityForResult(intent, 100);
                        } else if(transferType == 1) {
                            Intent intent = new Intent(ActivityMoneyTransferNew.this, UIV3SelectCardTransferActivity.class);
                            startActivityForResult(intent, 101);
                        }
                    }
                });

            }
            bankLayout.setVisibility(View.VISIBLE);
            // Amount listener for card and bank. It refreshes suggestions from the typed text, or
            // restores the default transfer values when the field is empty. It marks the field red
            // when value is below minTransfer or above a positive maxTransfer, then re-evaluates
            // the button. Example: with minTransfer 50000, typing 20000 shows the formatted
            // minimum and the error border.
            cashInput.setTextChangeListennerV2(new UIV3CashInputNew.AmountChangeListener() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onAmountChanged(CharSequence s, int start, int before, int count, long value) {

                   if(s.toString().length() > 0){
                       updateSuggestions(s.toString());
                   }else{
                       List<CardValue> cardValues = new ArrayList<>();
                       cardValues = CardsValue.getTransferValuesFirst();
                       // replaceItems is wrapped so that a missing adapter, which is only created
                       // further down in onCreate, cannot throw out of the listener.
                       try {
                           suggestAdapter.replaceItems(cardValues);
                       }catch (Exception ex){

                       }
                   }
                   if(s.length() > 0){
                       if (minTransfer >= 0 && value < minTransfer) {
                           amountError.setText(AppHelper.appendFormattedNumberToString(moneyFormat, minTransfer, AppHelper.newBuilderFromString(""), ""));
                           amountError.setVisibility(View.VISIBLE);
                           cashInput.setBackgroundResource(DrawableResources.uiv3_money_boder_error_new);
                       } else if (maxTransfer > 0 && value > maxTransfer) {
                           StringBuilder builder = new StringBuilder();
                           builder.append("");
                           amountError.setText(AppHelper.appendFormattedNumberToString(moneyFormat, maxTransfer, builder, ""));
                           amountError.setVisibility(View.VISIBLE);
                           cashInput.setBackgroundResource(DrawableResources.uiv3_money_boder_error_new);
                       } else {
                           amountError.setVisibility(View.GONE);
                           cashInput.setBackgroundResource(DrawableResources.uiv3_money_boder_focus_new);
                       }
                   }else{
                       cashInput.setBackgroundResource(DrawableResources.uiv3_money_boder_focus_new);
                       amountError.setVisibility(View.GONE);
                   }

                   updateContinueButton();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        } else {
            // Wallet flow: the chosen contact arrives as JSON in UIV3_CHOSE_CONTACT. Its account
            // type picks the MobileMoney (5) or wallet (1) badge, and its phone is masked to the
            // last four digits.
            String contactData = getIntent().getStringExtra("UIV3_CHOSE_CONTACT");
            if (!TextUtils.isEmpty(contactData)) {
                contact = (UIV3Contacts) AppHelper.fromJson(contactData, UIV3Contacts.class);
                receiveAccountType = contact.getAccountType();
                String name = contact.getContactsName();
                String phone = AppHelper.newBuilderFromString("**** ").append(contact.getContactPhoneNumber().substring(contact.getContactPhoneNumber().length() - 4)).toString();
                if(!TextUtils.isEmpty(contact.getUrl())){
                    sourcePanel.showAvatarSource(contact.getUrl(), name, phone, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(ActivityMoneyTransferNew.this,UIV3ChoseWalletAccountForTransfer.class);
                            intent.putExtra("CALL_FROM_TRANSFER",true);
                            startActivityForResult(intent,102);
                        }
                    });
                }else {
                    sourcePanel.showSourceIcon(DrawableResources.ic_default_contact_uiv3, name,phone , new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(ActivityMoneyTransferNew.this, UIV3ChoseWalletAccountForTransfer.class);
                            intent.putExtra("CALL_FROM_TRANSFER", true);
                            startActivityForResult(intent, 102);
                        }
                    });
                }
                if(receiveAccountType == 5){
                    sourcePanel.showMobileMoney();
                }else if(receiveAccountType == 1){
                    sourcePanel.showWallet();
                }
            }
            bankLayout.setVisibility(View.GONE);
            // Same validation as the card and bank listener; here min and max come from the wallet
            // limit rows.
            cashInput.setTextChangeListennerV2(new UIV3CashInputNew.AmountChangeListener() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onAmountChanged(CharSequence s, int start, int before, int count, long value) {

                   if(s.toString().length() > 0){
                       updateSuggestions(s.toString());
                   }else{
                       List<CardValue> cardValues = new ArrayList<>();
                       cardValues = CardsValue.getTransferValuesFirst();
                       try {
                           suggestAdapter.replaceItems(cardValues);
                       }catch (Exception ex){

                       }
                   }
                   if(s.length() > 0){
                       if (minTransfer >= 0 && value < minTransfer) {
                           amountError.setText(AppHelper.appendFormattedNumberToString(moneyFormat, minTransfer, AppHelper.newBuilderFromString(""), ""));
                           amountError.setVisibility(View.VISIBLE);
                           cashInput.setBackgroundResource(DrawableResources.uiv3_money_boder_error_new);
                       } else if (maxTransfer > 0 && value > maxTransfer) {
                           StringBuilder builder = new StringBuilder();
                           builder.append("");
                           amountError.setText(AppHelper.appendFormattedNumberToString(moneyFormat, maxTransfer, builder, ""));
                           amountError.setVisibility(View.VISIBLE);
                           cashInput.setBackgroundResource(DrawableResources.uiv3_money_boder_error_new);
                       } else {
                           cashInput.setBackgroundResource(DrawableResources.uiv3_money_boder_focus_new);
                           amountError.setVisibility(View.GONE);
                       }
                   }else{
                       cashInput.setBackgroundResource(DrawableResources.uiv3_money_boder_focus_new);
                       amountError.setVisibility(View.GONE);
                   }

                   updateContinueButton();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Initial button state; for wallet types it stays disabled until a contact with a
            // phone number is present.
            updateContinueButton();
        }
        // Attaches the keyboard-hiding touch listener to every view in the tree except edit fields
        // and UIV3ImageView.
        setupUI(rootView);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int screenHeight = rootView.getRootView().getHeight();
                // The keyboard height is the part of the root view below the visible frame. The
                // keyboard counts as open above 15% of the screen: on a 2000 px screen with
                // r.bottom at 1200, 800 is above 300, so it is open.
                int keypadHeight = screenHeight - r.bottom;
                ActivityMoneyTransferNew.this.keypadHeight = keypadHeight;
                AppHelper.logAppendedInt(AppHelper.newBuilderFromString("keypadHeight = "), ActivityMoneyTransferNew.this.keypadHeight, "Cashin");
                if (keypadHeight > screenHeight * 0.15) {

                    // The flag makes adjustForKeypad run only when the state changes, not on every
                    // layout pass.
                    if (keypadVisible) return;
                    keypadVisible = true;
                    adjustForKeypad(true);
                } else {
                    if (!keypadVisible) return;
                    keypadVisible = false;
                    adjustForKeypad(false);
                }
            }
        });
        suggestGrid = findViewById(ViewIds.gridSuggest);
        suggestGrid.setVisibility(View.GONE);
        suggestGrid.setExpanded(true);
        // The grid starts with cashInValues and stays hidden until the amount field has the
        // keyboard.
        suggestAdapter = new CardValueSuggestAdapter(cashInValues, this);
        suggestGrid.setAdapter(suggestAdapter);
        suggestGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a suggestion writes its value into the amount field, which fires the
                // amount listener. It also moves the cursor to the end, closes the keyboard if the
                // field had focus, and hides the grid.
                CardValue cardValue = suggestAdapter.cardValues.get(position);
                cashInput.getUiv3EditText().setText(cardValue.getValue() + "");
                cashInput.getUiv3EditText().setSelection(cashInput.getUiv3EditText().getText().toString().length());
                if (cashInput.getUiv3EditText().isFocused()) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(cashInput.getUiv3EditText().getWindowToken(), 0);
                }
                suggestGrid.setVisibility(View.GONE);
            }
        });
        // Content accepts letters, digits and spaces, up to 70 characters for card and bank and
        // 100 for wallet; the counter below uses the same limits.
        if (transferType == 1 || transferType == 2) {
            contentInput.getUiv3EditText().setFilters(new InputFilter[]{contentFilter, new InputFilter.LengthFilter(70)});
        } else {
            contentInput.getUiv3EditText().setFilters(new InputFilter[]{contentFilter, new InputFilter.LengthFilter(100)});
        }
        contentTitle = findViewById(ViewIds.text_content_trasfer_tittle);
        contentInput.getUiv3EditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        String walletName = userSession.getUsername();
        String phone = userSession.getPhone();
        try {
            if (walletName != null && !walletName.equalsIgnoreCase("")) {
                // The default content is the user name, or the phone when no name is set, followed
                // by chuyen tien. setText runs it through the filters above, so disallowed
                // characters are dropped and long text is cut at the length limit.
                contentInput.getUiv3EditText().setText(walletName + " chuyen tien");
            } else {
                contentInput.getUiv3EditText().setText(phone + " chuyen tien");
            }
        } catch (Exception e) {

        }
        contentCounter = findViewById(ViewIds.text_check3);
        // The counter shows the length followed by /70) or /100), e.g. 18/70); an empty field
        // shows the inactive state.
        if (contentInput.getUiv3EditText().getText().toString().length() > 0) {
            contentCounter.showActive();
            if (transferType == 1 || transferType == 2) {
                contentCounter.setText(AppHelper.newBuilderFromString("").append(contentInput.getUiv3EditText().getText().toString().length()).append("/70)").toString());
            } else {
                contentCounter.setText(AppHelper.newBuilderFromString("").append(contentInput.getUiv3EditText().getText().toString().length()).append("/100)").toString());
            }
        } else {
            contentCounter.showDeactive();
            if (transferType == 1 || transferType == 2) {
                contentCounter.setText("");
            } else {
                contentCounter.setText("");
            }
        }
        // Keeps the counter in step with each edit and re-evaluates the button, since blank
        // content disables it.
        contentInput.getUiv3EditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() > 0) {
                    contentCounter.showActive();
                    if (transferType == 1 || transferType == 2) {
                        contentCounter.setText(AppHelper.newBuilderFromString("").append(s.toString().length()).append("/70)").toString());
                    } else {
                        contentCounter.setText(AppHelper.newBuilderFromString("").append(s.toString().length()).append("/100)").toString());
                    }
                } else {
                    contentCounter.showDeactive();
                    if (transferType == 1 || transferType == 2) {
                        contentCounter.setText("");
                    } else {
                        contentCounter.setText("");
                    }
                }

                updateContinueButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Setup when a contact was preselected: restores the previous content when one was passed
        // and shows the contact with the default icon; contact must already be set here.
        if (selectedContactId > 0) {
            cashInput.getUiv3EditText().setText(selectedContactId + "");
            if (!TextUtils.isEmpty(contentAgain)) {
                contentInput.getUiv3EditText().setText(contentAgain);
            }
            String name = contact.getContactsName();
            String maskedPhone = AppHelper.newBuilderFromString("**** ").append(contact.getContactPhoneNumber().substring(contact.getContactPhoneNumber().length() - 4)).toString();
            sourcePanel.showSourceIcon(DrawableResources.ic_default_contact_uiv3, name, maskedPhone, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ActivityMoneyTransferNew.this, UIV3ChoseWalletAccountForTransfer.class);
                    intent.putExtra("CALL_FROM_TRANSFER", true);
                    startActivityForResult(intent, 102);
                }
            });
            updateContinueButton();
        }
        // An avatar_url extra overrides the panel picture; wallet type 0 without one gets the
        // default contact icon, and type 0 also hides the change action.
        if(avatarUrl != null && !avatarUrl.isEmpty()){
            sourcePanel.setAvatarOnly(avatarUrl);
        }else if(transferType == 0) {
            sourcePanel.setAvatarOnly(DrawableResources.ic_default_contact_uiv3);
        }
        if(transferType == 0) {
            sourcePanel.hideChange();
        }
    }

    @Override
    public void onBackPressed() {
        // With GO_HOME set, back opens the pay activity or, otherwise, restarts ActivityHome in a
        // new cleared task and finishes this screen; the pay-activity path does not call finish.
        if (goHome) {
            if(AppConfig.instance.usePayActivity){
                AppUtils.startPayActivity(this);
            }
            else {
                Intent intent = new Intent(this, ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Handles picker results only on RESULT_OK. Codes 100, 101, 102 and 103 replace the receiver
     * and then reach updateContinueButton; 104 only refreshes balance and returns, and any other
     * code returns.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Bank picker: a missing intent or bank leaves the screen unchanged. Without a
            // resolved receiver name the account is cleared and must be checked again; with a name
            // it is prefilled and counted as verified.
            if (requestCode == 100) {
                if (data == null) {
                    return;
                }
                transferBank = data.getParcelableExtra("bank");
                if (transferBank == null) {
                    return;
                }

                String avatar = "";
                if(transferBank.bank != null && !TextUtils.isEmpty(transferBank.bank.code)){
                    avatar = "https://cdn.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png".replaceAll("BANK_CODE", transferBank.bank.code);
                }
                if (TextUtils.isEmpty(transferBank.receiveFullName)) {
                    accountInput.setData("");
                    nameLayout.setVisibility(View.GONE);
                    accountVerified = false;
                } else {
                    nameLayout.setVisibility(View.VISIBLE);
                    nameInput.setDataDisable(transferBank.receiveFullName);
                    accountInput.setData(transferBank.userAccount);
                    accountVerified = true;
                    accountInput.showCheckedState();
                }
                sourcePanel.showSource(avatar, transferBank.bank.code, "Miễn phí 5 lần/ Tháng", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (transferType == 2) {
                            Intent intent = new Intent(ActivityMoneyTransferNew.this, UIV3SelectBankTransferNewActivity.class);
                            intent.putExtra("CALL_FROM_CHANGE", true);
                            startActivityForResult(intent, 100);
                        } else if(transferType == 1) {
                            Intent intent = new Intent(ActivityMoneyTransferNew.this, UIV3SelectCardTransferActivity.class);
                            startActivityForResult(intent, 101);
                        }
                    }
                });
                // The monthly free count comes from the fee row with bank id 164, the current
                // sendAccountType and the session wallet level; it stays 0 when no row matches and
                // is shown followed by a fixed suffix.
                int free = 0;
                for (TransactionFee t : AppConstants.transactionFeesA) {
                    if (t.getBankId() == 164 && t.getWalletAccountType() == sendAccountType) {
                        if (t.getWalletLevel() != null && SessionManager2.getInstance(this).getWalletLevel2() != null && t.getWalletLevel().equalsIgnoreCase(SessionManager2.getInstance(this).getWalletLevel2())) {
                            free = t.getNumberIbftFreeByMonth();
                            break;
                        }
                    }
                }

                sourcePanel.setDataContent("" + free + " lần/tháng");
            } else if (requestCode == 101) {
                if (data == null) {
                    return;
                }
                transferBank = data.getParcelableExtra("bank");
                String avatar = "";
                if(transferBank.bank != null && !TextUtils.isEmpty(transferBank.bank.code)){
                    avatar = "https://cdn.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png".replaceAll("BANK_CODE", transferBank.bank.code);
                }
                nameLayout.setVisibility(View.GONE);
                accountInput.setData(transferBank.userAccount);
                String st = transferBank.userAccount;
                String sp = AppHelper.newBuilderFromString("**** ").append(st.substring(st.length() - 4)).toString();
                sourcePanel.showSource(avatar, transferBank.bank.code, sp, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (transferType == 2) {
                            Intent intent = new Intent(ActivityMoneyTransferNew.this, UIV3SelectBankTransferNewActivity.class);
                            intent.putExtra("CALL_FROM_CHANGE", true);
                            startActivityForResult(intent, 100);
                        } else if(transferType == 1) {
                            Intent intent = new Intent(ActivityMoneyTransferNew.this, UIV3SelectCardTransferActivity.class);
                            startActivityForResult(intent, 101);
                        }
                    }
                });
            }else if (requestCode == 102){
                // Wallet picker: reads the new amount and contact JSON and redraws the panel as
                // onCreate does; a positive amount replaces the field's text.
                amountText = data.getStringExtra("amount");
                contact = (UIV3Contacts) AppHelper.fromJson(data.getStringExtra("UIV3_CHOSE_CONTACT"), UIV3Contacts.class);
                String name = contact.getContactsName();
                String maskedPhone = AppHelper.newBuilderFromString("**** ").append(contact.getContactPhoneNumber().substring(contact.getContactPhoneNumber().length() - 4)).toString();
                if(!TextUtils.isEmpty(contact.getUrl())){
                    sourcePanel.showAvatarSource(contact.getUrl(), name, maskedPhone, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(ActivityMoneyTransferNew.this,UIV3ChoseWalletAccountForTransfer.class);
                            intent.putExtra("CALL_FROM_TRANSFER",true);
                            startActivityForResult(intent,102);
                        }
                    });
                }else {
                    sourcePanel.showSourceIcon(DrawableResources.ic_default_contact_uiv3, name,maskedPhone , new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(ActivityMoneyTransferNew.this, UIV3ChoseWalletAccountForTransfer.class);
                            intent.putExtra("CALL_FROM_TRANSFER", true);
                            startActivityForResult(intent, 102);
                        }
                    });
                }
                int amountInt = 0;
                try {
                    amountInt = Integer.parseInt(amountText);
                }catch (Exception ignored){

                }
                if (amountInt > 0) {
                    cashInput.getUiv3EditText().setText(amountText);
                }
            }else if(requestCode == 104){
                // Back from cash-in: balance is recomputed with the same rule as in onCreate, and
                // the method returns without touching the button.
                balance = userSession.getAvailableBalance2();
                if(userSession.getWalletLevel2() != null && !userSession.getWalletLevel2().equalsIgnoreCase("5")){
                    if(userSession.getAvailableBalancePrepaid() != null){
                        balance = userSession.getAvailableBalancePrepaid();
                    }
                }
                return;
            } else if(requestCode == 103){
                if (data == null) {
                    return;
                }
                transferBank = data.getParcelableExtra("bank");
                String avatar = "";
                if(transferBank.bank != null && !TextUtils.isEmpty(transferBank.bank.code)){
                    avatar = "https://cdn.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png".replaceAll("BANK_CODE", transferBank.bank.code);
                }
                accountVerified = true;
                nameInput.setDataDisable(transferBank.receiveFullName);
                accountInput.setData(transferBank.userAccount);
                accountInput.showCheckedState();
                sourcePanel.showSource(avatar, transferBank.bank.code, "Miễn phí 5 lần/ Tháng", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (transferType == 2) {
                            Intent intent = new Intent(ActivityMoneyTransferNew.this, UIV3SelectBankTransferNewActivity.class);
                            intent.putExtra("CALL_FROM_CHANGE", true);
                            startActivityForResult(intent, 100);
                        } else if(transferType == 1) {
                            Intent intent = new Intent(ActivityMoneyTransferNew.this, UIV3SelectCardTransferActivity.class);
                            startActivityForResult(intent, 101);
                        }
                    }
                });
                int free = 0;
                for (TransactionFee t : AppConstants.transactionFeesA) {
                    if (t.getBankId() == 164 && t.getWalletAccountType() == sendAccountType) {
                        if (t.getWalletLevel() != null && SessionManager2.getInstance(this).getWalletLevel2() != null && t.getWalletLevel().equalsIgnoreCase(SessionManager2.getInstance(this).getWalletLevel2())) {
                            free = t.getNumberIbftFreeByMonth();
                            break;
                        }
                    }
                }

                sourcePanel.setDataContent("" + free + " lần/tháng");
            } else {
                return;
            }
            // Re-evaluates continue after any receiver change.
            updateContinueButton();
        }
    }


    /**
     * Does its work only when the session has a linked account. Card and bank load the fee table
     * when the static cache is empty, or otherwise apply its limits and free count. Wallet types
     * load the limit table when it is empty, or otherwise compute the limits and start the
     * one-time receiver lookup or amount prefill. Because the cached tables are read on every
     * resume, the limits follow the current sendAccountType.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(userSession.getLinkedAccount() != null && !userSession.getLinkedAccount().equalsIgnoreCase("")){
            if (transferType == 1 || transferType == 2) {
                // An empty cache starts TransactionFeeTask, which applies the limits itself when
                // it finishes.
                if(AppConstants.transactionFeesA == null || AppConstants.transactionFeesA.size() == 0){
                    TransactionFeeTask transactionFeeTask = new TransactionFeeTask();
                    transactionFeeTask.execute();
                }else {
                    // Limits for card and bank come from the row with bank id 164 matching
                    // sendAccountType and the session wallet level; with no match, the earlier
                    // values stay.
                    for (TransactionFee t : AppConstants.transactionFeesA) {
                        if (t.getBankId() == 164 && t.getWalletAccountType() == sendAccountType) {
                            if (t.getWalletLevel() != null && SessionManager2.getInstance(this).getWalletLevel2() != null && t.getWalletLevel().equalsIgnoreCase(SessionManager2.getInstance(this).getWalletLevel2())) {
                                minTransfer = t.getMinTransferIbftPerTrans();
                                maxTransfer = t.getMaxTransferIbftPerTrans();
                                break;
                            }
                        }
                    }
                    if (transferBank != null && transferBank.bank != null) {

                        int free = 0;
                        for (TransactionFee t : AppConstants.transactionFeesA) {
                            if (t.getBankId() == 164 && t.getWalletAccountType() == sendAccountType) {
                                if (t.getWalletLevel() != null && userSession.getWalletLevel2() != null && t.getWalletLevel().equalsIgnoreCase(userSession.getWalletLevel2())) {
                                    free = t.getNumberIbftFreeByMonth();
                                    break;
                                }
                            }
                        }
                        sourcePanel.setDataContent("" + free + " lần/tháng");
                    }
                }

            }else {
                // When the cache is empty, TransactionLimitTask applies the limits and triggers
                // the lookup itself.
                if(AppConstants.transactionFeesB == null || AppConstants.transactionFeesB.isEmpty()){
                    TransactionLimitTask task = new TransactionLimitTask();
                    task.execute();
                }else {
                    // Sender limits first, then narrowed by the receiver's wallet limits.
                    try {
                        long minT = 10000;
                        long maxT = -1;
                        for (TransactionFee t : AppConstants.transactionFeesB) {
                            if (SessionManager2.getInstance(this).getWalletLevel2().equalsIgnoreCase(t.getWalletLevel()) && t.getWalletAccountType() == sendAccountType) {
                                try {
                                    maxT = t.getMaxTransferPerTrans();
                                    minT = t.getMinTransferPerTrans();
                                }catch (Exception ignored){

                                }
                                break;
                            }
                        }
                        long maxT2 = -1;
                        long minT2 = -1;
                        if (contact != null && !TextUtils.isEmpty(contact.getWalletLevel())) {
                            for (TransactionFee t1 : AppConstants.transactionFeesB) {
                                if (t1.getWalletLevel().equalsIgnoreCase(contact.getWalletLevel()) && t1.getWalletAccountType() == contact.getAccountType()) {
                                    try {
                                        maxT2 = t1.getMaxTransferPerTrans();
                                        minT2 = t1.getMinTransferPerTrans();
                                    } catch (Exception ignored) {

                                    }
                                    break;
                                }
                            }
                        }
                        if (minT2 >= 0) {
                            minTransfer = Math.max(minT2, minT);
                        } else {
                            minTransfer = minT;
                        }


                        if (maxT2 > 0) {
                            maxTransfer = Math.min(maxT2, maxT);
                        } else {
                            maxTransfer = maxT;
                        }
                    } catch (Exception ignored) {

                    }

                    // One of three follow-ups runs: a lookup of the receiver from the intent, a
                    // lookup of a preselected contact that has no avatar, or a prefill of
                    // amountText for a contact already known. The lookups show progressDialog,
                    // which the presenter callbacks dismiss; contactLoaded limits them to one
                    // request.
                    if (!TextUtils.isEmpty(receiverId) && !contactLoaded) {
                        contactLoaded = true;
                        progressDialog.show();
                        presenter.requestSecureCode(receiverId, OtpActionType.ApiEndpoint.CHECK_PHONE_NUMBER_LOGIN);
                    } else if (selectedContactId > 0) {
                        if (TextUtils.isEmpty(contact.getUrl()) && !contactLoaded) {
                            contactLoaded = true;
                            progressDialog.show();
                            presenter.requestSecureCode(contact.getContactPhoneNumber(), OtpActionType.ApiEndpoint.CHECK_PHONE_NUMBER_LOGIN);
                        }
                    } else if (contact != null && !TextUtils.isEmpty(amountText)) {
                        int amountInt = 0;
                        try {
                            amountInt = Integer.parseInt(amountText);
                        }catch (Exception ignored){

                        }
                        if (amountInt > 0 && !amountFilled) {
                            cashInput.getUiv3EditText().setText(amountText);
                            amountFilled = true;
                        }
                        adjustForKeypad(false);
                        updateContinueButton();
                    }
                }
            }
        }

        // Runs outside the linked-account check: the first resume with a receiver id fills a
        // positive amount once and refreshes layout and button, even before the lookup answers.
        if (!TextUtils.isEmpty(receiverId) && !receiverFetched) {
            receiverFetched = true;
            int amountInt = 0;
            try {
                amountInt = Integer.parseInt(amountText);
            }catch (Exception ignored){

            }
            if (amountInt > 0 && !amountFilled) {
                cashInput.getUiv3EditText().setText(amountText);
                amountFilled = true;
            }
            adjustForKeypad(false);
            updateContinueButton();
        }
    }




    /**
     * Loads the card and bank fee table off the main thread behind its own loading dialog. It
     * replaces AppConstants.transactionFeesA only when the result has rows, then applies the
     * matching limits, the one-time amount prefill and the free count for the selected bank.
     */
    public class TransactionFeeTask extends AsyncTask<Object, Object, Object> {
        private final LoadingDialog progressDialog;

        TransactionFeeTask() {
            progressDialog = new LoadingDialog(ActivityMoneyTransferNew.this);
        }

        @Override
        protected void onPreExecute() {
            progressDialog.show();
        }

        @Override
        protected Object doInBackground(Object... params) {
            // Runs on the background thread; onPostExecute casts the result back.
            return new TransactionService().fetchTransactionFee();
        }

        @Override
        protected void onPostExecute(Object data) {
            ListTransactionFee listTransactionFee = (ListTransactionFee) data;
            progressDialog.dismiss();
            if (listTransactionFee != null) {
                if (listTransactionFee.getData() != null && listTransactionFee.getData().size() > 0) {
                    // A fresh list replaces the static cache; an exception while copying leaves
                    // only the rows copied so far.
                    AppConstants.transactionFeesA = new ArrayList<>();
                    try {
                        for (int i = 0; i < listTransactionFee.getData().size(); i++) {
                            TransactionFee transactionFee = listTransactionFee.getData().get(i);
                            AppConstants.transactionFeesA.add(transactionFee);
                        }
                    } catch (Exception e) {

                    }
                    for (TransactionFee t : AppConstants.transactionFeesA) {
                        if (t.getBankId() == 164 && t.getWalletAccountType() == sendAccountType) {
                            if(t.getWalletLevel() != null && SessionManager2.getInstance(ActivityMoneyTransferNew.this).getWalletLevel2() != null && t.getWalletLevel().equalsIgnoreCase(SessionManager2.getInstance(ActivityMoneyTransferNew.this).getWalletLevel2())) {
                                minTransfer = t.getMinTransferIbftPerTrans();
                                maxTransfer = t.getMaxTransferIbftPerTrans();
                                int amountInt = 0;
                                try {
                                    amountInt = Integer.parseInt(amountText);
                                }catch (Exception ignored){

                                }
                                if (amountInt > 0 && !amountFilled) {
                                    cashInput.getUiv3EditText().setText(amountText);
                                    amountFilled = true;
                                }
                                break;
                            }
                        }
                    }
                    if(transferBank != null && transferBank.bank != null){

                        int free = 0;
                        for (TransactionFee t: AppConstants.transactionFeesA) {
                            // This free-count lookup matches the selected bank's id, whereas
                            // onResume and onActivityResult match bank id 164.
                            if(t.getBankId() == transferBank.bank.id && t.getWalletAccountType() == sendAccountType){
                                if(t.getWalletLevel() != null && userSession.getWalletLevel2() != null && t.getWalletLevel().equalsIgnoreCase(userSession.getWalletLevel2())) {
                                    free = t.getNumberIbftFreeByMonth();
                                    break;
                                }
                            }
                        }
                        sourcePanel.setDataContent(""+free+" lần/tháng");
                    }
                }
            }
        }
        @Override
        protected void onCancelled() {

            // Cancelling only dismisses the dialog; the cache and the limits are left as they
            // were.
            progressDialog.dismiss();

        }
    }

    /**
     * Loads the wallet limit table. It shows the activity's progressDialog rather than a dialog of
     * its own; that dialog is dismissed here when no lookup follows, or by onSuccess or onFailure
     * when one is started.
     */
    public class TransactionLimitTask extends AsyncTask<Object, Object, Object> {
        TransactionLimitTask() {
        }


        @Override
        protected Object doInBackground(Object... params) {
            TransactionService transactionService = new TransactionService();
            return transactionService.fetchTransactionFeeLimit();
        }

        @Override
        protected void onPostExecute(Object data) {
            TransactionFeeLimitResponse transactionFee = (TransactionFeeLimitResponse) data;
            if(transactionFee != null){
                if(transactionFee.getData() != null && transactionFee.getData().getListTransactionLimit() != null && transactionFee.getData().getListTransactionLimit().size() > 0){
                    // Only a non-empty result replaces AppConstants.transactionFeesB; otherwise
                    // the old cache and limits stay, and the follow-up below still runs.
                    AppConstants.transactionFeesB = new ArrayList<>();
                    try {
                        for (int i = 0; i < transactionFee.getData().getListTransactionLimit().size(); i++) {
                            TransactionFee transactionFee1 = transactionFee.getData().getListTransactionLimit().get(i);
                            AppConstants.transactionFeesB.add(transactionFee1);
                        }
                    }catch (Exception e){

                    }
                    // Sender limits first, then narrowed by the receiver's wallet limits.
                    try {
                        long minT = 10000;
                        long maxT = -1;
                        for (TransactionFee t : AppConstants.transactionFeesB) {
                            if (userSession.getWalletLevel2().equalsIgnoreCase(t.getWalletLevel()) && t.getWalletAccountType() == sendAccountType) {
                                try {
                                    maxT = t.getMaxTransferPerTrans();
                                    minT = t.getMinTransferPerTrans();
                                } catch (Exception ignored) {

                                }
                                break;
                            }
                        }
                        long maxT2 = -1;
                        long minT2 = -1;
                        if (contact != null && !TextUtils.isEmpty(contact.getWalletLevel())) {
                            for (TransactionFee t1 : AppConstants.transactionFeesB) {
                                if (t1.getWalletLevel().equalsIgnoreCase(contact.getWalletLevel()) && t1.getWalletAccountType() == contact.getAccountType()) {
                                    try {
                                        maxT2 = t1.getMaxTransferPerTrans();
                                        minT2 = t1.getMinTransferPerTrans();
                                    } catch (Exception ignored) {

                                    }
                                    break;
                                }
                            }
                        }
                        if (minT2 >= 0) {
                            minTransfer = Math.max(minT2, minT);
                        } else {
                            minTransfer = minT;
                        }

                        if (maxT2 > 0) {
                            maxTransfer = Math.min(maxT2, maxT);
                        } else {
                            maxTransfer = maxT;
                        }
                    } catch (Exception ignored) {

                    }
                }
            }
            // Follow-up after loading, in the same order as onResume: the receiver id lookup, then
            // a preselected contact without an avatar, otherwise the one-time prefill.
            if (!TextUtils.isEmpty(receiverId) && !contactLoaded) {
                contactLoaded = true;
                presenter.requestSecureCode(receiverId, OtpActionType.ApiEndpoint.CHECK_PHONE_NUMBER_LOGIN);
            } else if (selectedContactId > 0) {
                if (TextUtils.isEmpty(contact.getUrl()) && !contactLoaded) {
                    contactLoaded = true;
                    presenter.requestSecureCode(contact.getContactPhoneNumber(), OtpActionType.ApiEndpoint.CHECK_PHONE_NUMBER_LOGIN);
                }else {
                    progressDialog.dismiss();
                }
            } else {
                if (contact != null && !TextUtils.isEmpty(amountText)) {
                    int amountInt = 0;
                    try {
                        amountInt = Integer.parseInt(amountText);
                    } catch (Exception ignored) {

                    }
                    if (amountInt > 0 && !amountFilled) {
                        cashInput.getUiv3EditText().setText(amountText);
                        amountFilled = true;
                    }
                    adjustForKeypad(false);
                    updateContinueButton();

                }
                progressDialog.dismiss();
            }
        }

        @Override
        protected void onCancelled() {

            // On cancel the lookup still starts, without a prefill; the dialog is dismissed when
            // nothing else will dismiss it.
            if (!TextUtils.isEmpty(receiverId) && !contactLoaded) {
                contactLoaded = true;
                presenter.requestSecureCode(receiverId, OtpActionType.ApiEndpoint.CHECK_PHONE_NUMBER_LOGIN);
            } else if (selectedContactId > 0) {
                if (TextUtils.isEmpty(contact.getUrl()) && !contactLoaded) {
                    contactLoaded = true;
                    presenter.requestSecureCode(contact.getContactPhoneNumber(), OtpActionType.ApiEndpoint.CHECK_PHONE_NUMBER_LOGIN);
                }else{
                    progressDialog.dismiss();
                }
            } else {
                progressDialog.dismiss();

            }
        }

        @Override
        protected void onPreExecute() {
            // Shows the shared progressDialog for the duration of the load.
            progressDialog.show();
        }
    }
    /**
     * Background wrapper for transferMoney. doInBackground returns the inserted row id, or -1 for
     * a duplicate or any exception; the pre, post and cancel hooks are empty, so the result is not
     * reported anywhere.
     */
    public class TransferTask extends AsyncTask<String, String, Long> {

        final String transferType;
        final String payload;
        final String remark;
        final String reference;


        public TransferTask(String type, String payload, String reference,String remark) {
            this.transferType = type;
            this.payload = payload;
            this.remark = remark;
            this.reference = reference;
        }

        @Override
        protected Long doInBackground(String... params) {
            try {
                return transferMoney(transferType, payload, reference,remark);
            } catch (Exception ex) {
            }
            return -1L;
        }

        @Override
        protected void onPreExecute() {


        }

        @Override
        protected void onPostExecute(Long result) {


        }

        @Override
        protected void onCancelled() {

        }
    }
    /**
     * Hides the soft keyboard for whichever view has focus. Nothing happens when no view is
     * focused, and any exception is swallowed so touch handling and the continue action are not
     * interrupted.
     */
    public static void hideKeyboard(Activity activity) {
        try {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (activity.getWindow().getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(
                        activity.getCurrentFocus().getWindowToken(), 0);
            }
        }catch (Exception ignored){

        }
    }
    /**
     * Walks the view tree depth-first from view. Every view except UIV3EditText and UIV3ImageView
     * gets a TouchListener, so touching labels or empty space closes the keyboard while touching
     * an input keeps it open; containers get the listener too before their children are visited.
     */
    public void setupUI(View view) {
        if(!(view instanceof UIV3EditText) && !(view instanceof UIV3ImageView)) {
            view.setOnTouchListener(new TouchListener());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }
    private class TouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            try {
                hideKeyboard(ActivityMoneyTransferNew.this);
            }catch (Exception ignored){

            }
            // Returning false leaves the touch unconsumed, so clicks and scrolling still reach the
            // view.
            return false;
        }
    }

    /** Accepts digits only. */
    private static class AmountInputFilter implements InputFilter {
        /**
         * Any non-digit in the inserted text rejects the whole insertion by returning an empty
         * string, so pasting 12a3 inserts nothing; returning null keeps input made only of digits.
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                if (!Character.isDigit(source.charAt(i))) {
                    return "";
                }
            }
            return null;
        }
    }

    /** Accepts digits only. */
    private static class NumberInputFilter implements InputFilter {
        /**
         * One non-digit cancels the whole inserted chunk, as in AmountInputFilter, and a chunk of
         * pure digits passes unchanged.
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                if (!Character.isDigit(source.charAt(i))) {
                    return "";
                }
            }
            return null;
        }
    }

    /**
     * Lays out the screen around the soft keyboard, measuring the continue button's height on each
     * call. With the amount field focused, the default suggestions are shown and outside touches
     * keep focus; with the content field focused, the grid is hidden. In both cases the content
     * gets bottom padding of 84 dp plus keyboard and button height, e.g. 252 + 800 + 150 = 1202 px
     * at density 3, so the field can scroll above the keyboard.
     */
    public void adjustForKeypad(boolean visible) {
        RectF rectF = JsonUtils.getViewBounds(continueButton);
        buttonHeight = (int) (Math.abs(rectF.top - rectF.bottom));
        if (visible) {
            if (cashInput.getUiv3EditText().isFocused()) {
                setTouchClearsFocus(false);
                List<CardValue> cardValues = new ArrayList<>();
                cardValues = CardsValue.getTransferValuesFirst();
                try {
                    suggestAdapter.replaceItems(cardValues);
                }catch (Exception ex){

                }
                contentLayout.setPadding(0, 0, 0, JsonUtils.dpToPx(84.0F, this) + (keypadHeight + buttonHeight));
                // Scrolls so that the title, or the content heading below, is at the top of the
                // visible area.
                scrollView.smoothScrollTo(0, titleView.getTop());
                suggestGrid.setVisibility(View.VISIBLE);
            } else if (contentInput.getUiv3EditText().isFocused()) {
                setTouchClearsFocus(true);
                contentLayout.setPadding(0, 0, 0, JsonUtils.dpToPx(84.0F, this) + (keypadHeight + buttonHeight));
                scrollView.smoothScrollTo(0, contentTitle.getTop());
                suggestGrid.setVisibility(View.GONE);
            }
        } else {
            // Keyboard closed: the grid is hidden, the padding and the continue layout's margins
            // are cleared, and outside touches clear focus again.
            suggestGrid.setVisibility(View.GONE);
            contentLayout.setPadding(0, 0, 0, 0);
            JsonUtils.setMargins(suggestContinueLayout, 0, 0, 0, 0);
            setTouchClearsFocus(true);
        }
    }

    /**
     * Builds up to three amount suggestions by padding the typed digits with zeros to five, six
     * and seven digits. For example, 5 gives 50000, 500000 and 5000000; 25 gives 25000, 250000 and
     * 2500000; 123 gives 12300, 123000 and 1230000. Text longer than eight characters is cut to
     * eight first. Empty, non-numeric or zero input yields an empty list.
     */
    public final void updateSuggestions(String txt) {
        List<CardValue> cardValues = new ArrayList<>();
        if(txt != null) txt = txt.trim();
        if (txt == null || txt.length() == 0) {
            cardValues = new ArrayList<>();
        } else {
            txt = txt.replaceAll("", "");
            if(txt.length() > 8){
                txt = txt.substring(0, 8);
            }
            long num = -1;
            try {
                num = Long.parseLong(txt);
            } catch (Exception ignored) {

            }
            if (num > 0) {

                // num * 10000 is computed in long arithmetic before the double division; eight
                // digits such as 12345678 give a fraction (12345.678), which the int cast
                // truncates to 12345.
                double n2 = num * 10000 / Math.pow(10, txt.length() - 1);
                double n5 = num * 100000 / Math.pow(10, txt.length() - 1);
                double n10 = num * 1000000 / Math.pow(10, txt.length() - 1);
                    {
                        CardValue cardValue = new CardValue();
                        AppHelper.setCardValueAndName(cardValue, (int) n2, n2);
                        cardValue = AppHelper.addCardValue(cardValues, cardValue);
                        AppHelper.setCardValueAndName(cardValue, (int) n5, n5);
                        cardValue = AppHelper.addCardValue(cardValues, cardValue);
                        AppHelper.setCardValueAndName(cardValue, (int) n10, n10);
                        cardValues.add(cardValue);
                    }
            }
        }
        // The adapter's own list is cleared and refilled in place, then notifyDataSetChanged
        // redraws the grid; a missing adapter is ignored.
        try {
            suggestAdapter.cardValues.clear();
            suggestAdapter.cardValues.addAll(cardValues);
            suggestAdapter.notifyDataSetChanged();
        }catch (Exception ex){

        }
    }

    /**
     * Enables continue only when every rule holds. Card and bank need a chosen, verified receiver.
     * The amount field and the content must not be blank. The amount, with dots and commas
     * removed, must parse to a positive long that is at least a positive minTransfer and at most a
     * positive maxTransfer. Wallet types also need a contact with a phone number. With minTransfer
     * 50000, 49.000 stays disabled while 50.000 enables the button.
     */
    public final void updateContinueButton() {
        boolean enable = true;
        if ((transferType == 2 || transferType == 1) && (transferBank == null || !accountVerified)) {
            enable = false;
        }
        if (TextUtils.isEmpty(cashInput.getUiv3EditText().getText().toString())) {
            enable = false;
        }
        if (TextUtils.isEmpty(contentInput.getText().trim())) {
            enable = false;
        }
        if (cashInput.getText().length() > 0){
            String txt = cashInput.getText().replaceAll("\\.", "").replaceAll(",", "").trim();
            if (txt.length() > 0) {
                long amount = -1;
                try {
                    amount = Long.parseLong(txt);
                } catch (Exception ignored) {

                }
                if (amount <= 0) {

                    enable = false;
                }
                if (minTransfer > 0 && amount < minTransfer) {

                    enable = false;
                }
                if (maxTransfer > 0 && amount > maxTransfer) {

                    enable = false;
                }

            } else {

                enable = false;
            }
        } else {

            enable = false;
        }



        if (transferType != 1 && transferType != 2 && (contact == null || TextUtils.isEmpty(contact.getContactPhoneNumber()))) {
            enable = false;
        }

        continueButton.updateState(enable, enable);
    }
}
