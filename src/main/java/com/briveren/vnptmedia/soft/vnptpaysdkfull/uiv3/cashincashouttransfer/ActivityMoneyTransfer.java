/*
 * Collects a transfer amount and a message for one destination, picked through one of three picker
 * screens chosen by the integer "type" extra, and can open UIV3WalletTransferIBFTActivity with
 * that data. Amount edits, content edits and picker results each call updateContinueButton, which
 * recomputes from the current fields whether the continue button is enabled. Limits come from the
 * static fee lists in AppConstants. One of the two AsyncTasks fetches them when the list is empty;
 * otherwise onResume reads them directly. A receiver_id extra adds a contact lookup answered in
 * onSuccess or onFailure, and a global layout listener tracks the soft keyboard to pad the form
 * and show amount suggestions.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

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
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardsValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.CheckActiveFundTransferIbftRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.CheckActiveFundTransferIbftResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.TransferIBFTBank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.ListTransactionFee;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionFeeLimitResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.model.UIV3Contacts;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3BorderEditText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3ExpandableHeightGridView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3ImageView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer.UIV3CashInput;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer.UIV3PickMoneySourcePanel;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer.UIV3WalletPanel;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import p.o.c.w.JsonUtils;
import app.util.AppHelper;
import app.common.dialog.loading.LoadingDialog;
import app.bill.history.adapter.CardValueSuggestAdapter;
import app.core.otp.BaseController;
import app.core.otp.WalletUserController;
import app.core.otp.api.Response2;
import api.wallet.CheckActiveIbftCallback;
import app.network.request.ApiRequest;
import app.network.request.endpoint.ApiEndpoint;
import app.session.SessionManager2;
import app.wallet.api.TransactionService;
import app.ui.dialog4.DialogButtonListener;
import app.ui.dialog4.OneButtonDialog;
import app.util2.AppConstants;
import app.util2.WalletUtils;
import resources.wallet.sdk.ui.base.R;
import app.text.StringUtils;

/**
 * Implementing ResponseListener lets the WalletUserController, which is created only when a
 * receiver_id extra is present, report the phone lookup back through onSuccess and onFailure.
 */
public class ActivityMoneyTransfer extends BaseActivity implements BaseController.ResponseListener {
    public LinearLayout contentLayout;
    /**
     * Read from the "type" extra, which defaults to 0. Values 2 and 1 select the bank and card
     * flows, and any other value falls into the wallet-to-wallet branch everywhere it is tested.
     */
    public int transferType;
    /**
     * Set only by picker results 100 and 101 in onActivityResult. updateContinueButton keeps the
     * button disabled for types 1 and 2 while this is null, which is what lets the continue click
     * dereference it without a check.
     */
    public TransferIBFTBank selectedBank;
    public UIV3ExpandableHeightGridView suggestGrid;
    public CardValueSuggestAdapter cardAdapter;
    /**
     * A non-empty value creates the presenter in onCreate. Every later presenter call checks this
     * field first, because the presenter stays null otherwise.
     */
    public String receiverId;
    /**
     * Written into the amount field on the first onResume and again when the lookup answers, in
     * onSuccess or onFailure.
     */
    public String initialAmount;
    public WalletUserController presenter;
    /**
     * Makes onResume prefill initialAmount only once, so returning from a picker does not
     * overwrite what the user typed.
     */
    public boolean initialized = false;
    /**
     * Stays -1 unless the "MONEY_AGAIN" extra is positive. A positive value makes onCreate prefill
     * the amount, the contact and the content for a repeated transfer.
     */
    public long amountAgain = -1;
    /**
     * The destination for wallet transfers. It comes from the intent, the lookup reply or picker
     * result 102, and it must carry a phone number before the button is enabled in that mode.
     */
    public UIV3Contacts contact;
    public String contentAgain = "";

    /**
     * Runs when the receiver lookup answers. On error code "00" it builds a contact from the
     * reply's "name" and receiverId and shows it masked in the source panel. Any exception in that
     * block, including substring throwing on a number shorter than four characters, is passed to
     * onFailure as INVALID_RESPONSE.
     */
    @Override
    public void onSuccess(int requestId, ApiRequest apiRequest, Response2 response) {
        loadingDialog.dismiss();
        try {
            if (response != null) {
                if (response.errorCode.equals("00")) {
                    String name = response.data.optString("name", "");
                    contact = new UIV3Contacts(null, name, receiverId);
                    String contactName = contact.getContactsName();
                    // Keeps only the last four characters: a number ending in 5678 is shown as
                    // "**** 5678".
                    String hiddenPhone = "**** " + contact.getContactPhoneNumber().substring(contact.getContactPhoneNumber().length() - 4);
                    sourcePanel.showSourceIcon(R.drawable.ic_default_contact_uiv3, contactName, hiddenPhone, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(ActivityMoneyTransfer.this, UIV3ChoseWalletAccountForTransfer.class);
                            // Request code 102 is handled in onActivityResult, which reads the
                            // chosen contact back from the "UIV3_CHOSE_CONTACT" extra.
                            ActivityMoneyTransfer.this.startActivityForResult(intent, 102);
                        }
                    });
                }
            }
        } catch (Exception e) {
            onFailure(requestId, BaseController.ErrorCode.INVALID_RESPONSE, null);
        }
        // This sits outside the error-code check, so the amount field is prefilled and the button
        // re-evaluated even when the reply was not "00".
        if (!TextUtils.isEmpty(receiverId)) {
            cashInput.getUiv3EditText().setText(initialAmount);
            setKeypadVisible(false);
            updateContinueButton();
        }
    }

    /**
     * Hides the soft keyboard using the window token of the currently focused view. It does
     * nothing when no view has focus, and any exception is swallowed.
     */
    public static void hideKeyboard(Activity activity) {
        try {
            InputMethodManager inputManager = (InputMethodManager)
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            View currentFocusedView = activity.getWindow().getCurrentFocus();
            if (currentFocusedView != null) {
                inputManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
            }
        } catch (Exception ignored) {
        }
    }

    public UIV3TextViewCheckPassWord contentCounter;
    public UIV3NavigationBar navigationBar;
    public UIV3CashInput cashInput;
    public UIV3PickMoneySourcePanel sourcePanel;
    public UIV3Button continueButton;
    public ConstraintLayout suggestContinueLayout;

    public UIV3TextViewCheckPassWord minAmountText;
    public UIV3TextViewCheckPassWord maxAmountText;
    public UIV3TextViewCheckPassWord errorText;
    public UIV3BorderEditText contentInput;
    public UIV3TextView titleView;
    public UIV3TextView contentTitleView;
    public ScrollView scrollView;
    public View rootView;

    /**
     * The "###,###" pattern groups thousands with the default locale's separator, so 1500000 may
     * show as "1,500,000" or "1.500.000". This is why every amount parse strips both '.' and ','.
     */
    public DecimalFormat amountFormatter = new DecimalFormat("###,###");
    /**
     * Holds the last keyboard state seen by the layout listener, so setKeypadVisible runs only
     * when the state flips rather than on every layout pass.
     */
    public boolean keypadVisible = false;
    /**
     * Recomputed on every global layout pass as the root view height minus the bottom of the
     * visible window frame.
     */
    public int keypadHeight = 0;
    public int buttonHeight = 0;

    /**
     * Seeds the suggestion adapter. Later resets use CardsValue.getTransferValuesFirst instead.
     */
    public List<CardValue> cashInValues = CardsValue.getCashInValuesFirst();
    public final HashMap<Integer, Integer> bankIdMap = new HashMap<>();
    /**
     * A starting value that onCreate immediately replaces per type: 50000 for types 1 and 2, 10000
     * otherwise. onResume or the fee tasks may then override it from the fee tables.
     */
    public long minAmount = 50000;
    /**
     * -1 means no upper limit is known yet. updateContinueButton and the wallet-mode amount
     * listener apply the maximum only when it is positive.
     */
    public long maxAmount = -1;
    /**
     * Set to true only for type 2 in the continue click, then passed on in the bundle. The wallet
     * branch always passes false.
     */
    public boolean isSaveRecent = false;

    /**
     * Kept as a string and parsed with Long.valueOf wherever it is compared or formatted, so it
     * must hold a plain integer or those calls throw.
     */
    public String walletBalance = "";
    public SessionManager2 session;
    /**
     * Ensures the receiver lookup is sent at most once, whether it is started from onResume or
     * from TransactionFeeLimitTask.
     */
    public boolean isFeeRequested = false;
    public LoadingDialog loadingDialog;

    /**
     * Taken from the "GO_HOME" extra. It switches onBackPressed to restarting ActivityHome in a
     * cleared task.
     */
    public boolean isReturnHome = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_transfer);

        loadingDialog = new LoadingDialog(this);

        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        session = SessionManager2.getInstance(ActivityMoneyTransfer.this);

        // Uses the main available balance by default. When a wallet level is set and is not "5",
        // the prepaid balance replaces it, but only if that value is non-null.
        walletBalance = session.getAvailableBalance2();

        if (session.getWalletLevel2() != null && !session.getWalletLevel2().equalsIgnoreCase("5")) {
            if (session.getAvailableBalancePrepaid() != null) {
                walletBalance = session.getAvailableBalancePrepaid();
            }
        }

        // contentLayout, transferType
        contentLayout = findViewById(R.id.llContent);

        if (getIntent() != null) {
            // Missing extras leave type 0 (wallet transfer), GO_HOME false and MONEY_AGAIN -1,
            // which skips the repeat-transfer prefill.
            transferType = getIntent().getIntExtra("type", 0);
            isReturnHome = getIntent().getBooleanExtra("GO_HOME", false);
            amountAgain = getIntent().getLongExtra("MONEY_AGAIN", -1);

            if (amountAgain > 0) {
                // CONTACT_AGAIN and CONTENT_AGAIN are read only when MONEY_AGAIN is positive. The
                // prefill near the end of onCreate dereferences this contact, so both extras must
                // come together.
                contact = (UIV3Contacts) getIntent().getSerializableExtra("CONTACT_AGAIN");
                contentAgain = getIntent().getStringExtra("CONTENT_AGAIN");
            }
        }

        // Get extra
        receiverId = getIntent().getStringExtra("receiver_id");
        initialAmount = getIntent().getStringExtra("amount");
        if (!TextUtils.isEmpty(receiverId)) {
            // The only place the presenter is created. Registering this activity as listener
            // routes the lookup reply to onSuccess or onFailure.
            presenter = new WalletUserController(ActivityMoneyTransfer.this);
            presenter.listener = ActivityMoneyTransfer.this;
        }

        // NavigationBar
        navigationBar = findViewById(R.id.navigation);
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Wallet Panel
        UIV3WalletPanel walletPanel = findViewById(R.id.wallet);
        // Long.valueOf here is not caught, so a non-numeric balance string stops onCreate with a
        // NumberFormatException.
        walletPanel.setData(amountFormatter.format(Long.valueOf(walletBalance)) + "");

        // Cash input view
        cashInput = findViewById(R.id.cash_input);
        cashInput.setupContainerClick();

        sourcePanel = findViewById(R.id.source);

        if (transferType == 2) { // ibft banking
            navigationBar.setTittle("");
            sourcePanel.setTextPick("");
            minAmount = 50000;
        } else if (transferType == 1) { // linked card
            navigationBar.setTittle("");
            sourcePanel.setTextPick("");
            minAmount = 50000;
        } else { // transfer
            navigationBar.setTittle("");
            sourcePanel.setTextPick("");
            minAmount = 10000;
        }
        // Tapping the panel opens the picker for the current type under request code 100, 101 or
        // 102. onActivityResult switches on the same codes.
        sourcePanel.setPanelMode(false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;

                if (transferType == 2) { // ibft banking
                    intent = new Intent(ActivityMoneyTransfer.this, UIV3SelectBankTransferNewActivity.class);
                    ActivityMoneyTransfer.this.startActivityForResult(intent, 100);
                } else if (transferType == 1) { // linked card
                    intent = new Intent(ActivityMoneyTransfer.this, UIV3SelectCardTransferActivity.class);
                    ActivityMoneyTransfer.this.startActivityForResult(intent, 101);
                } else {
                    intent = new Intent(ActivityMoneyTransfer.this, UIV3ChoseWalletAccountForTransfer.class);
                    ActivityMoneyTransfer.this.startActivityForResult(intent, 102);
                }
            }
        });

        // Button Continue
        continueButton = findViewById(R.id.button_continue);
        // The button starts disabled. Only updateContinueButton enables it, after every validation
        // rule passes.
        continueButton.updateState(false, false);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle;
                Intent intent;

                try {
                    hideKeyboard(ActivityMoneyTransfer.this);
                } catch (Exception e) {

                }

                // Removes the grouping separators the cash input displays, so "1.500.000" becomes
                // "1500000" before it is parsed.
                String sumAmountStr = cashInput.getUiv3EditText().getText().toString().replaceAll("\\.", "").replaceAll(",", "").trim();
                String message = WalletUtils.removeDiacritics(contentInput.getText().toString().trim());
                // Bank and card transfers are checked on the server first. The button is enabled
                // only when selectedBank is set, so it is non-null here.
                if (transferType == 1 || transferType == 2) {

                    CheckActiveFundTransferIbftRequest request = new CheckActiveFundTransferIbftRequest();
                    request.setReceiveAcc(selectedBank.userAccount);
                    if (transferType == 2) {
                        request.setReceiveType("");
                        request.setBankId(selectedBank.bank.id);
                        request.setReceiveBankCode(selectedBank.bank.seabankIbftId);
                        request.bankCodeRecent = selectedBank.bank.code;
                    } else {
                        request.setReceiveType("CARD");
                        request.setReceiveBankCode("");
                    }
                    request.setSendWalletId(session.getWalletId());
                    // The session user id must be numeric, or Long.parseLong throws inside the
                    // click handler.
                    request.setSendWalletUserId(Long.parseLong(session.getUserId()));
                    request.setSendPhoneNumber(session.getPhone());
                    request.setTransferAmount(Long.valueOf(sumAmountStr));
                    request.setTransferContent(message);

                    if (transferType == 2) {
                        isSaveRecent = true;
                    } else {
                        isSaveRecent = false;
                    }
                    // In this callback only onFailure continues to the confirmation screen,
                    // carrying the request and response. onSuccess stays here and just shows a
                    // message dialog.
                    JsonUtils.sendRequest(request, ActivityMoneyTransfer.this, new CheckActiveIbftCallback() {
                        @Override
                        public void onSuccess(CheckActiveFundTransferIbftResponse response) {
                            String message;
                            try {
                                // Error code "267" shows the server description as is. Other codes
                                // are first looked up in AppConstants.mainResponseMessages, then
                                // fall back to the server description, and finally to the fixed
                                // busy text. Any exception also ends with the busy text.
                                if (response.getErrorCode() != null && response.getErrorCode().equalsIgnoreCase("267")) {
                                    message = response.getErrorDescription();
                                } else {
                                    message = AppConstants.mainResponseMessages.get(response.errorCode);
                                    if (TextUtils.isEmpty(message)) {
                                        message = response.getErrorDescription();
                                    }
                                }
                                if (TextUtils.isEmpty(message)) {
                                    message = "Hệ thống đang bận, vui lòng thử lại!";
                                }
                            } catch (Exception e) {
                                message = "Hệ thống đang bận, vui lòng thử lại!";
                            }

                            OneButtonDialog dialog = new OneButtonDialog(ActivityMoneyTransfer.this);
                            dialog.setTitle("");
                            dialog.setMessage(message);
                            dialog.confirmButton.setText(StringUtils.orEmpty(""));
                            dialog.confirmButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
                            dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new ConfirmDialogClickListener()));
                            dialog.show();
                        }

                        @Override
                        public void onFailure(CheckActiveFundTransferIbftResponse response) {
                            Bundle bundle = new Bundle();
                            // Copies the receiver name and bank fields from selectedBank into
                            // response.data so the next screen can show them. response.data must
                            // be non-null for this to work.
                            request.bankCodeRecent = selectedBank.bank.code;
                            response.data.receiveFullName = selectedBank.receiveFullName;
                            response.data.receiveBankName = selectedBank.receiveBankName;
                            response.data.receiveBankCode = selectedBank.receiveBankCode;
                            bundle.putSerializable("request", request);
                            bundle.putSerializable("response", response);
                            bundle.putString("paymentType", "WALLET");
                            bundle.putBoolean("isWallet", true);
                            bundle.putBoolean("isSaveRecent", isSaveRecent);
                            bundle.putInt("type", transferType);
                            bundle.putParcelable("bank", selectedBank);
                            Intent intent = new Intent(ActivityMoneyTransfer.this, UIV3WalletTransferIBFTActivity.class);
                            intent.putExtra("bundle", bundle);
                            ActivityMoneyTransfer.this.startActivity(intent);
                        }
                    });

                } else {
                    // Wallet transfers skip the server check and go straight to
                    // UIV3WalletTransferIBFTActivity with the contact, amount and message.
                    bundle = new Bundle();
                    bundle.putSerializable("contact", contact);
                    // Integer.parseInt limits this path to amounts up to 2147483647. Larger
                    // amounts throw, while the bank path parses them as a long.
                    bundle.putInt("sumAmount", Integer.parseInt(sumAmountStr));
                    bundle.putString("walletAccount", session.getPhone());
                    bundle.putString("content", message);
                    bundle.putBoolean("isWallet", true);
                    bundle.putString("paymentType", "WALLET");
                    bundle.putBoolean("isSaveRecent", false);
                    bundle.putInt("type", transferType);
                    intent = new Intent(ActivityMoneyTransfer.this, UIV3WalletTransferIBFTActivity.class);
                    intent.putExtra("bundle", bundle);
                    startActivity(intent);
                }
            }
        });

        errorText = findViewById(R.id.text_check0);
        errorText.setVisibility(View.GONE);
        // Stays hidden until an amount listener sees an amount above walletBalance.
        errorText.setStateAndText(UIV3TextViewCheckPassWord.CheckPassWordState.ERROR, "Số tiền trong ví hiện tại không đủ");

        // These two labels receive their texts from the limit tables. Their ERROR, ACTIVE or
        // DEACTIVE state is set by the amount listeners.
        minAmountText = findViewById(R.id.text_check1);
        maxAmountText = findViewById(R.id.text_check2);

        scrollView = findViewById(R.id.scroll);
        suggestContinueLayout = findViewById(R.id.sugess_continue);
        rootView = findViewById(R.id.root);

        // Types 1 and 2 compare the amount with both limits directly. The other listener applies
        // each limit only when it is positive. With minAmount 10000 and maxAmount -1, 5000 marks
        // the minimum as ERROR, while 20000 changes neither label, so both keep their earlier
        // states.
        if (transferType == 2 || transferType == 1) {
            cashInput.setTextChangeListennerV2(new UIV3CashInput.AmountChangeListener() {
                @Override
                public void onAmountChanged(CharSequence s, int start, int before, int count, long amount) {
                    if (s.toString().length() > 0) {
                        // Typed text rebuilds the suggestions. Clearing the field resets them to
                        // the default transfer values, and the catch covers text changes that
                        // arrive before cardAdapter is created further down in onCreate.
                        fillSuggestions(s.toString());
                    } else {
                        List<CardValue> cashInValues = new ArrayList<>();
                        cashInValues = CardsValue.getTransferValuesFirst();
                        try {
                            cardAdapter.replaceItems(cashInValues);
                        } catch (Exception ignored) {

                        }
                    }
                    if (s.toString().length() > 0) {
                        if (amount <= Long.valueOf(walletBalance)) {
                            errorText.setVisibility(View.GONE);
                        } else {
                            errorText.setVisibility(View.VISIBLE);
                        }
                        if (amount < minAmount) {
                            minAmountText.setState(UIV3TextViewCheckPassWord.CheckPassWordState.ERROR);
                            maxAmountText.setState(UIV3TextViewCheckPassWord.CheckPassWordState.ACTIVE);
                        } else if (amount > maxAmount) {
                            minAmountText.setState(UIV3TextViewCheckPassWord.CheckPassWordState.ACTIVE);
                            maxAmountText.setState(UIV3TextViewCheckPassWord.CheckPassWordState.ERROR);
                        } else {
                            minAmountText.setState(UIV3TextViewCheckPassWord.CheckPassWordState.ACTIVE);
                            maxAmountText.setState(UIV3TextViewCheckPassWord.CheckPassWordState.ACTIVE);
                        }
                    } else {
                        errorText.setVisibility(View.GONE);
                        minAmountText.setState(UIV3TextViewCheckPassWord.CheckPassWordState.DEACTIVE);
                        maxAmountText.setState(UIV3TextViewCheckPassWord.CheckPassWordState.DEACTIVE);
                    }
                    updateContinueButton();
                }

                @Override
                public void afterTextChanged(Editable s) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
            });
        } else {
            cashInput.setTextChangeListennerV2(new UIV3CashInput.AmountChangeListener() {
                @Override
                public void onAmountChanged(CharSequence s, int start, int before, int count, long amount) {
                    if (s.toString().length() > 0) {
                        fillSuggestions(s.toString());
                    } else {
                        List<CardValue> cashInValues = new ArrayList<>();
                        cashInValues = CardsValue.getTransferValuesFirst();
                        try {
                            cardAdapter.replaceItems(cashInValues);
                        } catch (Exception ignored) {

                        }
                    }
                    Log.e("", "" + amount);
                    if (s.toString().length() > 0) {
                        if (amount <= Long.valueOf(walletBalance)) {
                            errorText.setVisibility(View.GONE);
                        } else {
                            errorText.setVisibility(View.VISIBLE);
                        }
                        if (minAmount >= 0) {
                            if (amount < minAmount) {
                                minAmountText.setState(UIV3TextViewCheckPassWord.CheckPassWordState.ERROR);
                                maxAmountText.setState(UIV3TextViewCheckPassWord.CheckPassWordState.ACTIVE);
                            } else {
                                // When maxAmount is not positive, this branch leaves both labels
                                // untouched.
                                if (maxAmount > 0) {
                                    if (amount > maxAmount) {
                                        minAmountText.setState(UIV3TextViewCheckPassWord.CheckPassWordState.ACTIVE);
                                        maxAmountText.setState(UIV3TextViewCheckPassWord.CheckPassWordState.ERROR);
                                    } else {
                                        minAmountText.setState(UIV3TextViewCheckPassWord.CheckPassWordState.ACTIVE);
                                        maxAmountText.setState(UIV3TextViewCheckPassWord.CheckPassWordState.ACTIVE);
                                    }
                                }
                            }
                        } else {
                            if (maxAmount > 0) {
                                if (amount > maxAmount) {
                                    minAmountText.setState(UIV3TextViewCheckPassWord.CheckPassWordState.ACTIVE);
                                    maxAmountText.setState(UIV3TextViewCheckPassWord.CheckPassWordState.ERROR);
                                } else {
                                    minAmountText.setState(UIV3TextViewCheckPassWord.CheckPassWordState.ACTIVE);
                                    maxAmountText.setState(UIV3TextViewCheckPassWord.CheckPassWordState.ACTIVE);
                                }
                            }
                        }
                    } else {
                        errorText.setVisibility(View.GONE);
                        minAmountText.setState(UIV3TextViewCheckPassWord.CheckPassWordState.DEACTIVE);
                        maxAmountText.setState(UIV3TextViewCheckPassWord.CheckPassWordState.DEACTIVE);
                    }
                    updateContinueButton();
                }

                @Override
                public void afterTextChanged(Editable s) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
            });
        }

        // Must run after the layout is set, since it walks the inflated view tree from the root.
        setupUI(rootView);

        // The keyboard counts as open when the hidden part of the screen exceeds 15% of the root
        // height. On a 2000 px root with the visible frame ending at 1200, keypadHeight is 800,
        // which exceeds 300, so it counts as open.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();

                rootView.getWindowVisibleDisplayFrame(r);

                int screenHeight = rootView.getRootView().getHeight();
                keypadHeight = screenHeight - r.bottom;

                AppHelper.logAppendedInt(AppHelper.newBuilderFromString("keypadHeight = "), keypadHeight, "Cashin");

                if (keypadHeight > screenHeight * 0.15) {
                    // The early returns limit setKeypadVisible to real open and close transitions.
                    if (keypadVisible) return;
                    keypadVisible = true;
                } else {
                    if (!keypadVisible) return;
                    keypadVisible = false;
                }

                setKeypadVisible(keypadVisible);
            }
        });

        // Suggest grid
        suggestGrid = (UIV3ExpandableHeightGridView) findViewById(R.id.gridSuggest);
        suggestGrid.setVisibility(View.GONE);
        suggestGrid.setExpanded(true);
        // The grid stays hidden until setKeypadVisible shows it, which happens while the amount
        // field has focus with the keyboard open.
        cardAdapter = new CardValueSuggestAdapter(cashInValues, ActivityMoneyTransfer.this);
        suggestGrid.setAdapter(cardAdapter);

        suggestGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
                // The position indexes the adapter's live cardValues list, which fillSuggestions
                // mutates in place. Setting the text fires the amount listener again, which
                // refreshes the suggestions and re-runs validation.
                CardValue item = cardAdapter.cardValues.get(position);
                cashInput.getUiv3EditText().setText(item.getValue() + "");
                cashInput.getUiv3EditText().setSelection(cashInput.getUiv3EditText().getText().toString().length());

                if (cashInput.getUiv3EditText().isFocused()) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(cashInput.getUiv3EditText().getWindowToken(), 0);
                }
                suggestGrid.setVisibility(View.GONE);
            }
        });

        // Input content
        contentInput = findViewById(R.id.input_content);
        titleView = findViewById(R.id.tittle);
        if (transferType != 1 && transferType != 2) {
            // Content is capped at 100 characters for wallet transfers and 70 for types 1 and 2.
            // contentFilter strips anything that is not a letter, digit or space.
            contentInput.getUiv3EditText().setFilters(new InputFilter[]{contentFilter, new InputFilter.LengthFilter(100)});

        } else {
            contentInput.getUiv3EditText().setFilters(new InputFilter[]{contentFilter, new InputFilter.LengthFilter(70)});
        }

        contentTitleView = findViewById(R.id.text_content_trasfer_tittle);
        contentInput.getUiv3EditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        // The default message is the username followed by " chuyen tien", or the phone when the
        // username is null or empty. Because setText passes through the filters above, disallowed
        // characters are dropped and the length is capped.
        String username = session.getUsername();
        String phone = session.getPhone();
        try {
            if (username != null && !username.equalsIgnoreCase("")) {
                contentInput.getUiv3EditText().setText(username + " chuyen tien");
            } else {
                contentInput.getUiv3EditText().setText(phone + " chuyen tien");
            }
        } catch (Exception e) {

        }

        // Input content counter
        contentCounter = findViewById(R.id.text_check3);

        if (contentInput.getUiv3EditText().getText().toString().length() > 0)
            contentCounter.showActive();
        else
            contentCounter.showDeactive();
        if (transferType != 1 && transferType != 2) {
            // The counter shows the length followed by the limit and a closing parenthesis, for
            // example "20/100)", and stays blank when the content is empty.
            contentCounter.setText(contentInput.getUiv3EditText().getText().toString().length() > 0 ? ("" + contentInput.getUiv3EditText().getText().toString().length() + "/100)") : "");

        } else {
            contentCounter.setText(contentInput.getUiv3EditText().getText().toString().length() > 0 ? ("" + contentInput.getUiv3EditText().getText().toString().length() + "/70)") : "");
        }

        contentInput.getUiv3EditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() > 0) {
                    contentCounter.showActive();
                    if (transferType != 1 && transferType != 2) {
                        contentCounter.setText("" + s.toString().length() + "/100)");
                    } else {
                        contentCounter.setText("" + s.toString().length() + "/70)");
                    }
                } else {
                    contentCounter.showDeactive();
                    if (transferType != 1 && transferType != 2) {
                        contentCounter.setText("");
                    } else {
                        contentCounter.setText("");
                    }
                }
                // Content that becomes empty must disable the button, so every edit re-runs the
                // check.
                updateContinueButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Repeat-transfer prefill. Setting the amount text fires the amount listener, and the
        // contact is shown masked like a picked one, which relies on CONTACT_AGAIN having been
        // supplied.
        if (amountAgain > 0) {
            cashInput.getUiv3EditText().setText(amountAgain + "");
            if (!TextUtils.isEmpty(contentAgain)) {
                contentInput.getUiv3EditText().setText(contentAgain);
            }
            String contactName = contact.getContactsName();
            String hiddenPhone = "**** " + contact.getContactPhoneNumber().substring(contact.getContactPhoneNumber().length() - 4);
            sourcePanel.showSourceIcon(R.drawable.ic_default_contact_uiv3, contactName, hiddenPhone, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ActivityMoneyTransfer.this, UIV3ChoseWalletAccountForTransfer.class);
                    ActivityMoneyTransfer.this.startActivityForResult(intent, 102);
                }
            });
            updateContinueButton();
        }
    }

    /**
     * Walks the view tree depth first and attaches a KeyboardDismissTouchListener to every view
     * except UIV3EditText and UIV3ImageView instances. ViewGroups receive a listener themselves
     * and also recurse into each child.
     */
    public void setupUI(final View view) {

        // Attach the touch listener to every view that is neither an input nor an image view.
        if (!(view instanceof UIV3EditText) && !(view instanceof UIV3ImageView)) {
            view.setOnTouchListener(new KeyboardDismissTouchListener());
        }

        // If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {

                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    /**
     * Returns null to accept the input unchanged when every character is allowed. Otherwise it
     * returns the input with the disallowed characters removed, so a paste of "Hi, 5$" arrives as
     * "Hi 5". Spans from a Spanned source are copied onto the result.
     */
    public final InputFilter contentFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // only keep letters, spaces and digits
            StringBuilder builder = new StringBuilder(end - start);
            boolean isCopied = true;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (isAllowedChar(c))
                    builder.append(c);
                else
                    isCopied = false;

            }
            // if all characters are allowed, return null (keep original)
            if (isCopied)
                return null;
                // if not all characters are allowed, return the filtered text
            else {
                // if original source was spanned, keep the spans
                if (source instanceof Spanned) {
                    SpannableString sp = new SpannableString(builder);
                    TextUtils.copySpansFrom((Spanned) source, start, builder
                            .length(), null, sp, 0);
                    return sp;

                    // else, no need for spans
                } else
                    return builder;

            }
        }
    };

    /**
     * The Character checks are Unicode-aware, so accented letters, non-ASCII digits and Unicode
     * space separators all pass.
     */
    public final boolean isAllowedChar(char c) {
        return Character.isLetter(c) || Character.isSpaceChar(c) || Character.isDigit(c);
    }

    /**
     * Measures the continue button's height, then reacts to the focused field. The amount field
     * gets default suggestions, a visible grid and a scroll to the title. The content field hides
     * the grid and scrolls to the content title. Both pad the content's bottom by keypadHeight
     * plus buttonHeight plus JsonUtils.dpToPx(84) so the fields can scroll above the keyboard.
     * With the keyboard open and neither field focused, nothing changes.
     */
    public void setKeypadVisible(final boolean visible) {
        RectF bottomButtonBound = JsonUtils.getViewBounds(continueButton);
        buttonHeight = (int) Math.abs(bottomButtonBound.top - bottomButtonBound.bottom);
        if (visible) {
            if (cashInput.getUiv3EditText().isFocused()) {
                setTouchClearsFocus(false);
                List<CardValue> cashInValues = new ArrayList<>();
                cashInValues = CardsValue.getTransferValuesFirst();
                try {
                    cardAdapter.replaceItems(cashInValues);
                } catch (Exception ignored) {

                }
                contentLayout.setPadding(0, 0, 0, keypadHeight + buttonHeight + JsonUtils.dpToPx(84, ActivityMoneyTransfer.this));
                scrollView.smoothScrollTo(0, titleView.getTop());
                suggestGrid.setVisibility(View.VISIBLE);
            } else if (contentInput.getUiv3EditText().isFocused()) {
                setTouchClearsFocus(true);
                contentLayout.setPadding(0, 0, 0, keypadHeight + buttonHeight + JsonUtils.dpToPx(84, ActivityMoneyTransfer.this));
                scrollView.smoothScrollTo(0, contentTitleView.getTop());
                suggestGrid.setVisibility(View.GONE);
            }
        } else {
            // On close, the padding and the margins of suggestContinueLayout are reset to zero and
            // the grid is hidden.
            suggestGrid.setVisibility(View.GONE);
            contentLayout.setPadding(0, 0, 0, 0);
            JsonUtils.setMargins(suggestContinueLayout, 0, 0, 0, 0);
            setTouchClearsFocus(true);
        }
    }

    /**
     * Starts at ready and clears the flag on each failed rule, so the button is enabled only when
     * every rule passes. A bank is required for types 1 and 2, the amount and trimmed content must
     * be non-empty, and wallet transfers need a contact with a phone number.
     */
    public final void updateContinueButton() {
        boolean isReady = true;

        if ((transferType == 2 || transferType == 1) && selectedBank == null)
            isReady = false;

        if (TextUtils.isEmpty(cashInput.getUiv3EditText().getText().toString()))
            isReady = false;

        if (TextUtils.isEmpty(contentInput.getText().trim()))
            isReady = false;

        if (cashInput.getText().length() > 0) {
            String sumAmountStr = cashInput.getText().replaceAll("\\.", "").replaceAll(",", "").trim();
            if (sumAmountStr.length() > 0) {
                // An amount that does not parse keeps this at -1, which fails the positivity test.
                // With a balance of 1000000, minAmount 10000 and maxAmount -1, "5.000" parses to
                // 5000, falls below the minimum and leaves the button disabled.
                long TEachTransaction = -1;
                try {
                    TEachTransaction = Long.parseLong(sumAmountStr);
                } catch (Exception ignored) {
                }
                if (TEachTransaction <= 0) {
                    isReady = false;
                }

                if (TEachTransaction > Long.valueOf(walletBalance)) {
                    isReady = false;
                }

                if (minAmount > 0 && TEachTransaction < minAmount) {
                    isReady = false;
                }

                if (maxAmount > 0 && TEachTransaction > maxAmount) {
                    isReady = false;
                }
            } else {
                isReady = false;
            }
        } else {
            isReady = false;
        }
        if (transferType != 1 && transferType != 2) {
            if (contact == null || TextUtils.isEmpty(contact.getContactPhoneNumber()))
                isReady = false;

        }
        // Both arguments take the same computed flag.
        continueButton.updateState(isReady, isReady);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled pickers leave the current selection and button state unchanged.
        if (resultCode != RESULT_OK)
            return;

        switch (requestCode) {
            case 100:
            case 101:
                if (data == null)
                    return;

                // A new bank or card replaces the previous one. The logo path substitutes the bank
                // code for the BANK_CODE placeholder and stays empty when no code is known. The
                // account is masked to its last four characters.
                TransferIBFTBank bankItem = data.getParcelableExtra("bank");

                selectedBank = bankItem;

                String bankLogo = "";
                if (selectedBank.bank != null && !TextUtils.isEmpty(selectedBank.bank.code))
                    bankLogo = "https://cdn.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png"
                            .replaceAll("BANK_CODE", selectedBank.bank.code);

                String hiddenCardNumber = selectedBank.userAccount;
                String tail4Card = "**** " + hiddenCardNumber.substring(hiddenCardNumber.length() - 4);
                sourcePanel.showSource(bankLogo, selectedBank.receiveFullName, tail4Card, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        int requestCode = 0;
                        Intent intent = null;

                        if (transferType == 2) {
                            intent = new Intent(ActivityMoneyTransfer.this, UIV3SelectBankTransferNewActivity.class);
                            requestCode = 100;
                        } else if (transferType == 1) {
                            intent = new Intent(ActivityMoneyTransfer.this, UIV3SelectCardTransferActivity.class);
                            requestCode = 101;
                        } else {
                            // Only types 1 and 2 re-open a bank or card picker from this panel;
                            // other types return without action.
                            return;
                        }

                        ActivityMoneyTransfer.this.startActivityForResult(intent, requestCode);
                    }
                });

                updateContinueButton();
                break;
            case 102:
                // The picker returns the contact as a JSON string, decoded by AppHelper.fromJson.
                // The masking needs a phone number of at least four characters.
                UIV3Contacts selectedPhone = (UIV3Contacts) AppHelper.fromJson(data.getStringExtra("UIV3_CHOSE_CONTACT"), UIV3Contacts.class);
                contact = selectedPhone;
                String contactName = contact.getContactsName();
                String hiddenPhone = "**** " + contact.getContactPhoneNumber().substring(contact.getContactPhoneNumber().length() - 4);
                sourcePanel.showSourceIcon(R.drawable.ic_default_contact_uiv3, contactName, hiddenPhone, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ActivityMoneyTransfer.this, UIV3ChoseWalletAccountForTransfer.class);
                        ActivityMoneyTransfer.this.startActivityForResult(intent, 102);
                    }
                });

                updateContinueButton();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // NEW_TASK combined with CLEAR_TASK replaces the whole task with ActivityHome, so pressing
        // back from home cannot return to this form.
        if (isReturnHome) {
            Intent intent = new Intent(this, ActivityHome.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Turns the typed digits into the leading digits of 5-, 6- and 7-digit amounts. "5" gives
     * 50000, 500000 and 5000000, while "25" gives 25000, 250000 and 2500000. Any non-digit makes
     * parseLong fail and leaves the list empty.
     */
    public final void fillSuggestions(String textInput) {
        List<CardValue> transferValues = new ArrayList<>();
        if (textInput != null) {
            textInput = textInput.trim();
        }
        if (textInput != null && textInput.length() != 0) {
            String temp = textInput;
            temp = temp.replaceAll("", "");
            // Keeping at most 8 digits keeps intTemp times 1000000 well within long, and every
            // result stays below 10000000, so the int casts cannot overflow. Inputs longer than
            // five digits lose their tail: "123456" gives 12345 first.
            if (temp.length() > 8) {
                temp = temp.substring(0, 8);
            }

            long intTemp = -1;
            try {
                intTemp = Long.parseLong(temp);
            } catch (Exception exc) {
            }
            if (intTemp > 0) {
                double first = intTemp * 10000 / Math.pow(10, (temp.length() - 1));
                double second = intTemp * 100000 / Math.pow(10, (temp.length() - 1));
                double third = intTemp * 1000000 / Math.pow(10, (temp.length() - 1));

                CardValue firstValue = new CardValue();
                AppHelper.setCardValueAndName(firstValue, (int) first, first);
                CardValue secondValue = AppHelper.addCardValue(transferValues, firstValue);
                AppHelper.setCardValueAndName(secondValue, (int) second, second);
                CardValue thirdValue = AppHelper.addCardValue(transferValues, secondValue);
                AppHelper.setCardValueAndName(thirdValue, (int) third, third);
                transferValues.add(thirdValue);
            }
        } else {
            transferValues = new ArrayList<>();
        }

        // Replaces the adapter's contents in place, so suggestGrid's click handler indexes the new
        // items. Errors, such as a call before the adapter exists, are ignored.
        try {
            cardAdapter.cardValues.clear();
            cardAdapter.cardValues.addAll(transferValues);
            cardAdapter.notifyDataSetChanged();
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onResume() {
        super.onResume(); // Always call the superclass method first

        // Limits load only when the session has a non-empty linked account. Types 1 and 2 read
        // transactionFeesA, using the entry with bank id 164, account type 1 and the session's
        // wallet level. Other types read transactionFeesB, matched on wallet level and account
        // type 1. An empty list starts the matching AsyncTask instead.
        if (session.getLinkedAccount() != null && !session.getLinkedAccount().equalsIgnoreCase("")) {
            if (transferType == 1 || transferType == 2) { // Banking
                List<TransactionFee> transactionFees = AppConstants.transactionFeesA;
                if (transactionFees == null || transactionFees.size() == 0) {
                    new ActivityMoneyTransfer.TransactionFeeListTask().execute();
                } else {
                    for (TransactionFee item : AppConstants.transactionFeesA) {
                        if (item.getBankId() == 164 && item.getWalletAccountType() == 1) {
                            if (item.getWalletLevel() != null
                                    && SessionManager2.getInstance(ActivityMoneyTransfer.this).getWalletLevel2() != null
                                    && item.getWalletLevel().equalsIgnoreCase(SessionManager2.getInstance(ActivityMoneyTransfer.this).getWalletLevel2())
                            ) {
                                minAmount = item.getMinTransferIbftPerTrans();
                                maxAmount = item.getMaxTransferIbftPerTrans();
                                break;
                            }
                        }
                    }
                    if (minAmount > 0) {
                        minAmountText.setStateAndText(UIV3TextViewCheckPassWord.CheckPassWordState.DEACTIVE, AppHelper.appendFormattedNumberToString(amountFormatter, minAmount, new StringBuilder(), ""));
                    }
                    if (maxAmount > 0) {
                        maxAmountText.setStateAndText(UIV3TextViewCheckPassWord.CheckPassWordState.DEACTIVE, AppHelper.appendFormattedNumberToString(amountFormatter, maxAmount, new StringBuilder(), ""));
                    }
                }
            } else {
                List<TransactionFee> transactionFees = AppConstants.transactionFeesB;
                if (transactionFees == null || transactionFees.isEmpty()) {
                    new ActivityMoneyTransfer.TransactionFeeLimitTask().execute();
                } else {
                    for (TransactionFee item : AppConstants.transactionFeesB) {
                        if (SessionManager2.getInstance(ActivityMoneyTransfer.this).getWalletLevel2().equalsIgnoreCase(item.getWalletLevel()) && item.getWalletAccountType() == 1) {
                            try {
                                maxAmount = item.getMaxTransferPerTrans();
                                minAmount = item.getMinTransferPerTrans();
                            } catch (Exception ignored) {
                            }

                            break;
                        }
                    }
                    if (minAmount > 0) {
                        minAmountText.setStateAndText(UIV3TextViewCheckPassWord.CheckPassWordState.DEACTIVE, AppHelper.appendFormattedNumberToString(amountFormatter, minAmount, new StringBuilder(), ""));
                    }
                    if (maxAmount > 0) {
                        maxAmountText.setStateAndText(UIV3TextViewCheckPassWord.CheckPassWordState.DEACTIVE, AppHelper.appendFormattedNumberToString(amountFormatter, maxAmount, new StringBuilder(), ""));
                    }

                    // Only the wallet branch with cached limits starts the lookup here. The fetch
                    // path starts it from TransactionFeeLimitTask. The loading dialog shown here
                    // is dismissed in onSuccess or onFailure.
                    if (!TextUtils.isEmpty(receiverId) && !isFeeRequested) {
                        isFeeRequested = true;
                        loadingDialog.show();
                        presenter.requestSecureCode(receiverId, ApiEndpoint.CHECK_PHONE_NUMBER_LOGIN);
                    }
                }
            }
        }

        // This first-resume prefill can run before the lookup answers. The lookup callbacks set
        // the same amount again when they arrive.
        if (!TextUtils.isEmpty(receiverId) && !initialized) {
            initialized = true;
            cashInput.getUiv3EditText().setText(initialAmount);
            setKeypadVisible(false);
            updateContinueButton();
        }
    }

    /**
     * Also reached from onSuccess's catch with a null response. A response shows its
     * errorDescription, while null shows the fixed busy text through messageText. Both cases first
     * dismiss the loading dialog and redo the amount prefill.
     */
    @Override
    public void onFailure(int requestCode, BaseController.ErrorCode errorCode, Response2 response) {
        loadingDialog.dismiss();
        if (!TextUtils.isEmpty(receiverId)) {
            cashInput.getUiv3EditText().setText(initialAmount);
            setKeypadVisible(false);
            updateContinueButton();
        }
        if (response != null) {
            OneButtonDialog dialog = new OneButtonDialog(this);
            dialog.setTitle("");
            dialog.setMessage(response.errorDescription);
            dialog.confirmButton.setText(StringUtils.orEmpty(""));
            dialog.confirmButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
            dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new ErrorDialogClickListener()));
            dialog.show();
        } else {
            OneButtonDialog dialog = new OneButtonDialog(this);
            dialog.setTitle("");
            if (dialog.messageText != null) {
                dialog.messageText.setText("Hệ thống đang bận, vui lòng thử lại!");
            }
            dialog.confirmButton.setText(StringUtils.orEmpty(""));
            dialog.confirmButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
            dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new FallbackErrorClickListener()));
            dialog.show();
        }
    }

    /**
     * Fetches transfer limits off the main thread and caches them in
     * AppConstants.transactionFeesB. Later onResume calls in any instance then skip the fetch. It
     * shares the activity's loadingDialog, leaving it open when it hands over to the receiver
     * lookup, whose callbacks dismiss it.
     */
    public class TransactionFeeLimitTask extends AsyncTask<String, Void, TransactionFeeLimitResponse> {
        @Override
        public TransactionFeeLimitResponse doInBackground(String... params) {
            TransactionService objService = new TransactionService();
            return objService.fetchTransactionFeeLimit();
        }

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public void onCancelled() {
            // Cancellation still starts the pending receiver lookup, so a receiver_id flow does
            // not stall without limits.
            if (!TextUtils.isEmpty(receiverId) && !isFeeRequested) {
                isFeeRequested = true;
                presenter.requestSecureCode(receiverId, ApiEndpoint.CHECK_PHONE_NUMBER_LOGIN);
            } else {
                loadingDialog.dismiss();
            }
        }

        @Override
        public void onPostExecute(TransactionFeeLimitResponse objRes) {
            if (objRes != null && objRes.getData() != null) {
                if (objRes.getData().getListTransactionLimit() != null && objRes.getData().getListTransactionLimit().size() > 0) {
                    // The cache is replaced only when the reply holds at least one entry.
                    // Otherwise the old cache, the defaults and the label texts stay as they were.
                    AppConstants.transactionFeesB = new ArrayList<>();
                    try {
                        for (int i = 0; i < objRes.getData().getListTransactionLimit().size(); i++) {
                            TransactionFee item = objRes.getData().getListTransactionLimit().get(i);
                            AppConstants.transactionFeesB.add(item);
                        }
                    } catch (Exception ignored) {

                    }
                    for (TransactionFee item : AppConstants.transactionFeesB) {
                        if (SessionManager2.getInstance(ActivityMoneyTransfer.this).getWalletLevel2().equalsIgnoreCase(item.getWalletLevel()) && item.getWalletAccountType() == 1) {
                            try {
                                maxAmount = item.getMaxTransferPerTrans();
                                minAmount = item.getMinTransferPerTrans();
                            } catch (Exception ignored) {

                            }

                            break;
                        }
                    }
                    if (minAmount > 0) {
                        minAmountText.setStateAndText(UIV3TextViewCheckPassWord.CheckPassWordState.DEACTIVE, AppHelper.appendFormattedNumberToString(amountFormatter, minAmount, new StringBuilder(), ""));
                    }
                    if (maxAmount > 0) {
                        maxAmountText.setStateAndText(UIV3TextViewCheckPassWord.CheckPassWordState.DEACTIVE, AppHelper.appendFormattedNumberToString(amountFormatter, maxAmount, new StringBuilder(), ""));
                    }
                }
            }

            if (!TextUtils.isEmpty(receiverId) && !isFeeRequested) {
                isFeeRequested = true;
                presenter.requestSecureCode(receiverId, ApiEndpoint.CHECK_PHONE_NUMBER_LOGIN);
            } else {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Fetches the fee list off the main thread for the bank and card flows and caches it in
     * AppConstants.transactionFeesA. This field shadows the activity's loadingDialog, so the task
     * shows and dismisses its own dialog.
     */
    public class TransactionFeeListTask extends AsyncTask<String, Void, ListTransactionFee> {
        public final LoadingDialog loadingDialog;

        public TransactionFeeListTask() {
            loadingDialog = new LoadingDialog(ActivityMoneyTransfer.this);
        }

        @Override
        public ListTransactionFee doInBackground(String... params) {
            TransactionService objService = new TransactionService();
            return objService.fetchTransactionFee();
        }

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public void onCancelled() {
            loadingDialog.dismiss();
        }

        @Override
        public void onPostExecute(ListTransactionFee objRes) {
            loadingDialog.dismiss();
            if (objRes != null && objRes.getData() != null) {
                if (objRes.getData().size() > 0) {
                    // Rebuilt only for a non-empty reply. The limits come from the entry for bank
                    // id 164 and account type 1 whose wallet level matches the session, and the
                    // loop stops at the first match.
                    AppConstants.transactionFeesA = new ArrayList<>();
                    try {
                        for (int i = 0; i < objRes.getData().size(); i++) {
                            TransactionFee item = objRes.getData().get(i);
                            AppConstants.transactionFeesA.add(item);
                        }
                    } catch (Exception ignored) {

                    }
                    for (TransactionFee item : AppConstants.transactionFeesA) {
                        if (item.getBankId() == 164 && item.getWalletAccountType() == 1) {
                            if (item.getWalletLevel() != null
                                    && SessionManager2.getInstance(ActivityMoneyTransfer.this).getWalletLevel2() != null
                                    && item.getWalletLevel().equalsIgnoreCase(SessionManager2.getInstance(ActivityMoneyTransfer.this).getWalletLevel2())
                            ) {
                                minAmount = item.getMinTransferIbftPerTrans();
                                maxAmount = item.getMaxTransferIbftPerTrans();
                                break;
                            }
                        }
                    }
                    if (minAmount > 0) {
                        minAmountText.setStateAndText(UIV3TextViewCheckPassWord.CheckPassWordState.DEACTIVE, AppHelper.appendFormattedNumberToString(amountFormatter, minAmount, new StringBuilder(), ""));
                    }
                    if (maxAmount > 0) {
                        maxAmountText.setStateAndText(UIV3TextViewCheckPassWord.CheckPassWordState.DEACTIVE, AppHelper.appendFormattedNumberToString(amountFormatter, maxAmount, new StringBuilder(), ""));
                    }
                }
            }
        }
    }

}
