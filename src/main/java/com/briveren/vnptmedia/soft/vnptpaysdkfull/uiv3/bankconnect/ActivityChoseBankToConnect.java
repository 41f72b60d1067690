/*
 * Shows the banks a wallet user can link, in two grids, and routes each tap into a link, relink or
 * identification flow. onCreate wires the views and the tap listener for the second grid, then
 * asks WalletUserController for the bank mapping; the activity registers itself as that
 * controller's ResponseListener, so onSuccess parses the reply, reads the user's existing bank
 * accounts and builds both adapters, and onFailure handles network and session errors. Taps lead
 * into AsyncTask inner classes whose onPostExecute opens ActivityStartConnectBank,
 * ActivityChoseConnectedBank, ActivityConnectBankOtp or a dialog. Those tasks share activity
 * fields such as walletBankCustom, selectedBankCode, errorCode and needRefresh, and needRefresh
 * makes onResume reload the mapping. filterBanks narrows both grids by bank code as the search
 * text changes.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect;

import com.google.gson.Gson;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListBankMapping;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListBankMappingConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListWalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.TempBankObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankAccountResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.Input;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.identification.IdentificationActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.identifiandekyc.UIV3IdentifiAccount;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.dialog.ConfirmDialog;
import app.dialog.ConfirmDialog2.ActionClickListener;
import app.dialog.ConfirmDialog2.ConfirmCancelListener;
import app.common.dialog.loading.LoadingDialog;
import app.ui.dialog4.MessageDialog;
import app.ui.dialog4.MessageDialog.DialogButtonListener;
import app.callback.ActionCallback;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.core.otp.WalletUserController;
import app.core.otp.BaseController.ErrorCode;
import app.core.otp.BaseController.ResponseListener;
import app.core.otp.api.Response2;
import app.network.request.OtpActionType;
import app.network.request.ApiRequest;
import app.session.SessionManager2;
import app.wallet.api.WalletApiClient;
import app.wallet.api.WalletBankCustomService;
import app.ui.bankconnect.BankAdapter;
import app.bank.connect.listener.ChoseBankOpenHomeListener;
import app.bank.connect.listener.ChoseBankStateListener;
import app.bank.connect.listener.ConnectBankByNameListener;
import app.bank.connect.listener.ConnectBankRetryListener;
import app.bank.connect.listener.NoOpAction3;
import app.bank.connect.listener.NoOpAction5;
import app.bank.connect.listener.NoOpAction7;
import app.bank.connect.listener.NoOpAction8;
import app.bank.connect.listener.NoOpAction9;
import app.bank.connect.listener.NoOpAction10;
import app.ui.dialog4.ImageDialogClickListener;
import app.ui.dialog4.ImageOneButtonDialog;
import app.ui.dialog4.OneButtonDialog;
import app.common.log.Logger;
import app.common.log.NetworkUtils;
import app.util2.WalletUtils;


import res.app.pay.sdk.full.R;

import app.text.StringUtils;

/**
 * Each AsyncTask field below holds the most recent instance of that task, so a new tap replaces
 * the reference and does not cancel the earlier task. Most other public fields are state that the
 * inner tasks and listeners read and write across callbacks, so their order of assignment matters
 * more than it appears.
 */
public class ActivityChoseBankToConnect extends BaseActivity implements ResponseListener {
    public GridLayoutManager gridLayoutManager;
    /**
     * Assigned by LoadBankAccountsTask.onPostExecute when the selected bank's link type is 2 and
     * no status 3 account exists; it sends the phone number and the chosen TempBankObject to
     * registerTempBank.
     */
    public RegisterBankTask registerBankTask = null;
    /**
     * Reused for two purposes: the no-argument instance run synchronously in onSuccess to read
     * existing accounts, and the instances built with a TempBankObject when a connected-grid bank
     * is tapped. onCancelled clears it, and getLoadBankAccountsTask reads it from
     * WalletUserInfoTask.
     */
    public LoadBankAccountsTask loadBankAccountsTask = null;
    public BankAdapter bankAdapter;
    public app.remind.adapter.BankAdapter napasBankAdapter;
    public RecyclerView bankRecycler, napasRecycler;
    public UIV3NavigationBar navigationBar;
    /**
     * Cleared by ConnectBankTask in both onPostExecute and onCancelled; no code in this class
     * assigns a new instance, so it is only non-null while a task created elsewhere is running.
     */
    public ConnectBankTask connectBankTask = null;
    public WalletUserInfoTask walletUserInfoTask = null;
    public WalletUserController walletUserController;
    /**
     * Set to the tapped bank's code just before the connected-grid routing;
     * LoadBankAccountsTask.onPostExecute later compares it against two bank codes to pick the
     * webview route. It keeps the last tapped code even after the flow finishes.
     */
    public String selectedBankCode = "";
    /**
     * Read from the launching intent. When true, every link screen is opened with
     * startActivityForResult(…, 1) instead of startActivity, and onActivityResult then finishes
     * this activity with RESULT_OK so the payment flow that started it can continue.
     */
    public boolean processingPayment = false;
    public String userId = "";
    /**
     * When true, back navigation starts ActivityHome with NEW_TASK and CLEAR_TASK instead of
     * popping this activity.
     */
    public boolean isBackHome = false;
    public String phoneNumber = "";
    /**
     * Last session-expiry code seen by LoadBankAccountsTask, RegisterBankTask or
     * WalletUserInfoTask; it is written from doInBackground in LoadBankAccountsTask and then read
     * in its onPostExecute, so the two halves of that task communicate through this field.
     */
    public String errorCode = "";
    /**
     * Code of the first status 3 account found during onSuccess, or empty when none exists; it is
     * handed to BankAdapter when the adapter is built, so a later change to this field does not
     * reach an adapter that already exists.
     */
    public String connectedBankCode = "";
    /**
     * Codes of status 6 accounts. A napas-grid tap on a bank whose code matches one of these,
     * ignoring case, is silently ignored, and the same list is given to the napas adapter.
     */
    public ArrayList<String> pendingBankCodes = new ArrayList<>();
    public UIV3EditText searchEditText;
    /**
     * Request code used when ConnectBankTask opens ActivityConnectBankOtp; onActivityResult does
     * not branch on it, so it only matters for the payment finish path.
     */
    public int otpRequestCode = 3;
    /**
     * Starts from the "isConnectedBank" extra and becomes true in onSuccess once any status 3
     * account is found. It is never set back to false here, so once true the connected section
     * stays hidden in onSuccess and filterBanks for the life of this activity.
     */
    public boolean hasConnectedBank = false;
    public UIV3TextView bankConnectTitle, bankConnectContent, otherBankTitle, otherBankContent;
    public boolean isCashIn = false;
    /**
     * First status 3 account from the most recent LoadBankAccountsTask run, or null.
     * WalletUserInfoTask reads it without reloading, so its value comes from whichever earlier
     * task finished last, usually the synchronous one in onSuccess.
     */
    public WalletBankCustom walletBankCustom;

    /**
     * Setup order matters: napasBankListener must exist before onSuccess builds the napas adapter,
     * and walletUserController must have its listener set before toQuery runs. With no network, no
     * query is made here and a dialog is shown instead; with network, the progress dialog stays up
     * until onSuccess or onFailure hides it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_bank_to_connect);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // All three booleans default to false when the caller did not put the extra, so a plain
        // launch behaves as a non-payment, non-home-return screen with no bank yet marked as
        // connected.
        isBackHome = getIntent().getBooleanExtra("isBackHome",false);
        processingPayment = getIntent().getBooleanExtra("processingPayment", false);
        hasConnectedBank = getIntent().getBooleanExtra("isConnectedBank",false);
        getIntent().getBooleanExtra("isConnectedBankNapas",false);
        bankRecycler = (RecyclerView) findViewById(R.id.recycle);
        napasRecycler = (RecyclerView) findViewById(R.id.list_napas_bank);
        bankConnectTitle = findViewById(R.id.text_bank_connect_tittle);
        bankConnectContent = findViewById(R.id.text_bank_connect_content);
        otherBankTitle = findViewById(R.id.text_other_bank_tittle);
        otherBankContent = findViewById(R.id.other_bank_content);
        // Tap handler for the napas grid. It is a field so onSuccess can hand the same instance to
        // every rebuilt adapter. Its three branches are checked in order: maintenance link type,
        // then missing identity verification, then the pending-code check and launch.
        napasBankListener = new app.remind.adapter.BankAdapter.BankSelectListener() {
            @Override
            public void onBankSelected(Bank bank) {
                // Link type 4 is the only case here that shows the maintenance message; the
                // text_bank_maintain string has its BANK_CODE placeholder replaced, for example a
                // bank with code "ABC" gets "ABC" in place of the placeholder. Any exception while
                // building the dialog is swallowed, so the tap then does nothing.
                if (bank.getLinkType() == 4) {
                    try {
                        String content = getString(R.string.text_bank_maintain).replace("BANK_CODE",
                                bank.getCode());
                        OneButtonDialog dialog = new OneButtonDialog(ActivityChoseBankToConnect.this);
                        dialog.setTitle(getString(R.string.error_dialog_title));
                        dialog.setMessage(content);
                        dialog.confirmButton.setText(StringUtils.normalizeText("Đã Hiểu"));

                        dialog.confirmButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                        View.OnClickListener actionCallback = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        };
                        dialog.confirmButton.setOnClickListener(new OneButtonDialog.ButtonClickListener(dialog, actionCallback));
                        dialog.show();
                    } catch (Exception e) {

                    }
                } else if (SessionManager2.getInstance(ActivityChoseBankToConnect.this).getCustomerInforId() <= 0
                        && !SessionManager2.getInstance(ActivityChoseBankToConnect.this).isEkycSuccess()
                        && SessionManager2.getInstance(ActivityChoseBankToConnect.this).getKycStatus() != 1) {
                    // Reached only when all three session checks fail together: no customer info
                    // id above zero, eKYC not successful and KYC status other than 1. A user who
                    // passes any one of them skips this dialog and goes to the link branch below.
                    ImageOneButtonDialog dialog = new ImageOneButtonDialog(ActivityChoseBankToConnect.this);
                    dialog.setTitle("Thông Báo");
                    if (dialog.messageText != null) {
                        dialog.messageText.setText("Bạn vui lòng định danh tài khoản trước khi liên kết ngân hàng để đảm bảo an toàn cho thanh toán điện tử.");
                    }
                    dialog.positiveButton.setText(StringUtils.normalizeText("Định Danh Ngay"));
                    dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_blue);
                    dialog.logoView.setBackgroundResource(R.drawable.artboard);
                    View.OnClickListener actionCallback = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent;
                            // On confirm, the destination depends on session state read at click
                            // time, not when the dialog was built: below the eKYC fail limit with
                            // KYC status 0 the "submitted" dialog is shown and no screen opens;
                            // below the limit with any other status UIV3IdentifiAccount opens; at
                            // the limit IdentificationActivity opens.
                            if (!SessionManager2.getInstance(ActivityChoseBankToConnect.this).isEkycFailLimitReached()) {
                                if (SessionManager2.getInstance(ActivityChoseBankToConnect.this).getKycStatus() == 0) {
                                    ImageOneButtonDialog submittedDialog = new ImageOneButtonDialog(ActivityChoseBankToConnect.this);
                                    submittedDialog.setTitle("Gửi Hồ Sơ");
                                    if (submittedDialog.messageText != null) {
                                        submittedDialog.messageText.setText("Hồ sơ của bạn đã được gửi thành công. Chúng tôi sẽ gửi thông báo cho bạn khi thông tin tài khoản được xác thực.");
                                    }
                                    submittedDialog.positiveButton.setText(StringUtils.normalizeText("Đồng Ý"));
                                    submittedDialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_blue);
                                    submittedDialog.logoView.setBackgroundResource(R.drawable.fly);
                                    View.OnClickListener actionCallback = new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                        }
                                    };
                                    submittedDialog.positiveButton.setOnClickListener(new ImageDialogClickListener(submittedDialog, actionCallback));

                                    submittedDialog.show();
                                    // Returning here skips the startActivity below, because intent
                                    // is never assigned on this path.
                                    return;
                                }
                                intent = new Intent(ActivityChoseBankToConnect.this,
                                        UIV3IdentifiAccount.class);
                            } else {
                                intent = new Intent(ActivityChoseBankToConnect.this,
                                        IdentificationActivity.class);
                            }
                            startActivity(intent);
                        }
                    };
                    dialog.positiveButton.setOnClickListener(new ImageDialogClickListener(dialog, actionCallback));
                    dialog.show();
                } else {
                    // Defaults to valid, so an empty or null pendingBankCodes lets every bank
                    // through; one case-insensitive match, such as code "abc" against pending
                    // "ABC", blocks the launch with no message.
                    boolean isValid = true;
                    if (pendingBankCodes != null && pendingBankCodes.size() > 0) {
                        for (String item : pendingBankCodes) {
                            if (item.equalsIgnoreCase(bank.getCode())) {
                                isValid = false;
                                break;
                            }
                        }
                    }
                    if (isValid) {
                        TempBankObject tempBank = new TempBankObject();
                        tempBank.setBank(bank);
                        // Copies the mapping config from the TempBankObject that onSuccess
                        // attached to this Bank, so the tap depends on onSuccess having called
                        // setTempBankObject; a bank without it would fail here.
                        tempBank.setListBankMappingConfig(bank.getTempBankObject().getListBankMappingConfig());
                        Intent intent = new Intent(ActivityChoseBankToConnect.this, ActivityStartConnectBank.class);
                        intent.putExtra("action", "LINKNAPAS");
                        intent.putExtra("processingPayment", processingPayment);
                        intent.putExtra("isFromListBank", true);
                        intent.putExtra("bank", tempBank);
                        // bankMapping is the whole parsed mapping from the last onSuccess, sent
                        // alongside the single bank so the next screen has both.
                        intent.putExtra("listBankMapping", bankMapping);
                        // The non-payment path starts the screen without a result; in payment mode
                        // request code 1 brings control back to onActivityResult, which finishes
                        // this activity.
                        if (!processingPayment) {
                            startActivity(intent);
                        } else {
                            startActivityForResult(intent, 1);
                        }
                    }
                }
            }
        };

        navigationBar = (UIV3NavigationBar) findViewById(R.id.navigation);
        navigationBar.setTittle("Chọn Ngân Hàng Liên Kết");
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Clearing the text through the clear button fires onTextChanged, which calls filterBanks
        // with an empty string and restores both full lists.
        searchEditText = (UIV3EditText) findViewById(R.id.edit_text);
        ImageView clearBtn = (ImageView) findViewById(R.id.image_clear);
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchEditText.setText("");
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering runs on every keystroke. The catch absorbs any exception, for example
                // when the adapters are still null because onSuccess has not built them yet, so
                // typing before the list loads does nothing visible.
                try {
                    filterBanks(s.toString());
                } catch (Exception e) {

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        searchFailedContainer = (RelativeLayout) findViewById(R.id.search_failed_container);

        // userId and phoneNumber are read once here and not refreshed on resume;
        // WalletUserInfoTask uses both, and LoadBankAccountsTask passes phoneNumber on to
        // RegisterBankTask through getPhoneNumber.
        userId = SessionManager2.getInstance(ActivityChoseBankToConnect.this).getUserId();
        phoneNumber = SessionManager2.getInstance(ActivityChoseBankToConnect.this).getPhone();
        SessionManager2.getInstance(ActivityChoseBankToConnect.this).getUsername();
        SessionManager2.getInstance(ActivityChoseBankToConnect.this).getIdNumber();
        // The controller reports back through the ResponseListener methods this activity
        // implements, so setting listener before toQuery lets the GET_BANK_MAPPING reply land in
        // onSuccess or onFailure.
        walletUserController = new WalletUserController(this);
        walletUserController.listener = ActivityChoseBankToConnect.this;
        if (NetworkUtils.isNetworkAvailable(ActivityChoseBankToConnect.this)) {
            showProgressDialog(true);
            walletUserController.toQuery(OtpActionType.ApiEndpoint.GET_BANK_MAPPING);
        } else {
            // Offline start: the cancel and confirm buttons are bound to ChoseBankOpenHomeListener
            // and ChoseBankStateListener, both given this activity; the list stays empty until one
            // of them or a later resume triggers a load.
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setTitle(getString(R.string.phone_ban_dialog_title));
            dialog.setMessage(getString(R.string.str_network));
            if (dialog.cancelButton != null) {
                dialog.cancelButton.setText("Bỏ qua");
            }
            dialog.setAcceptText(getString(R.string.bus_exceed_choose_accept));

            ActionCallback actionCallback = new ChoseBankOpenHomeListener(this);
            dialog.cancelButton.setOnClickListener(new ConfirmCancelListener(dialog, actionCallback));

            ActionCallback actionCallback1 = new ChoseBankStateListener(this);
            dialog.confirmButton.setOnClickListener(new ActionClickListener(dialog, actionCallback1));

            dialog.show();
        }
    }

    /**
     * Runs after onCreate as well, but needRefresh starts false, so the first resume does not
     * repeat the query made in onCreate. Later resumes reload only after a flow or an error has
     * set needRefresh.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Clearing a non-empty search box triggers filterBanks("") through the TextWatcher, so
        // returning to this screen shows the full lists rather than a stale filter.
        try {
            if (searchEditText.getText().toString() != null
                    && !TextUtils.isEmpty(searchEditText.getText().toString())) {
                searchEditText.setText("");
            }
        } catch (Exception e) {

        }

        // needRefresh stays true until onSuccess clears it, so a failed or skipped reload here is
        // tried again on the next resume.
        if (needRefresh) {
            if (NetworkUtils.isNetworkAvailable(ActivityChoseBankToConnect.this)) {
                showProgressDialog(true);
                walletUserController.toQuery(OtpActionType.ApiEndpoint.GET_BANK_MAPPING);
            } else {
                ConfirmDialog dialog = new ConfirmDialog(this);
                dialog.setTitle(getString(R.string.phone_ban_dialog_title));
                dialog.setMessage(getString(R.string.str_network));
                if (dialog.cancelButton != null) {
                    dialog.cancelButton.setText("Bỏ qua");
                }
                dialog.setAcceptText(getString(R.string.bus_exceed_choose_accept));

                // Cancel goes to ActivityHome with the task cleared; confirm retries the mapping
                // query with the progress dialog shown, and the result again arrives in onSuccess
                // or onFailure.
                ActionCallback actionCallback = new ActionCallback() {
                    @Override
                    public void onAction() {
                        Intent intent = new Intent(ActivityChoseBankToConnect.this,
                                ActivityHome.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                };
                dialog.cancelButton.setOnClickListener(new ConfirmCancelListener(dialog, actionCallback));

                ActionCallback actionCallback1 = new ActionCallback() {
                    @Override
                    public void onAction() {
                        showProgressDialog(true);
                        walletUserController.toQuery(OtpActionType.ApiEndpoint.GET_BANK_MAPPING);
                    }
                };
                dialog.confirmButton.setOnClickListener(new ActionClickListener(dialog, actionCallback1));

                dialog.show();
            }
        }
    }

    /**
     * With isBackHome set, the back stack is replaced by ActivityHome instead of returning to
     * whatever screen opened this one.
     */
    @Override
    public void onBackPressed() {
        if (isBackHome) {
            Intent intent = new Intent(ActivityChoseBankToConnect.this,
                    ActivityHome.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Rebuilds both grids from scratch on every successful mapping reply. Steps run in order:
     * clear needRefresh and the progress dialog, parse the reply, split banks into the two lists,
     * parse each config's input JSON, set section visibility, read existing accounts, then build
     * adapters that capture the values computed so far.
     */
    @Override
    public void onSuccess(int requestCode, ApiRequest apiRequest, Response2 response) {
        // Clearing the flag here, not in onResume, keeps a reload pending until one succeeds.
        if (needRefresh) {
            needRefresh = false;
        }
        try {
            showProgressDialog(false);
        } catch (Exception e) {

        }

        if (response != null) {
            // New lists replace the old ones, so adapters built in an earlier call keep their old
            // lists until this method assigns new adapters below.
            connectedBanks = new ArrayList<>();
            napasBanks = new ArrayList<>();
            // Both the parsed mapping and each bank's config data are parsed with Gson; a null
            // response skips everything, including the adapter rebuild.
            ListBankMapping listBankMapping = new Gson()
                    .fromJson(response.data.toString(), ListBankMapping.class);
            bankMapping = listBankMapping;
            if (listBankMapping != null) {
                if (listBankMapping.getListBankMapping() != null
                        && listBankMapping.getListBankMapping().size() > 0) {
                    // Each Bank gets a back-reference to its TempBankObject so both tap handlers
                    // can later read its mapping config from the Bank alone.
                    for (TempBankObject tempBankObject1 : listBankMapping.getListBankMapping()) {
                        Bank bank = new Bank();
                        bank = tempBankObject1.getBank();
                        bank.setTempBankObject(tempBankObject1);
                        // The two checks are independent, so a bank with wallet link status 3 and
                        // napas status 1 appears in both grids; a bank matching neither is not
                        // shown at all.
                        if (bank.getWalletLinkStatus() == 3) {
                            connectedBanks.add(bank);
                        }
                        if (bank.getLinkViaNapasStatus() == 1) {
                            napasBanks.add(bank);
                        }
                    }
                }

                if (listBankMapping.getListBankMapping() != null) {
                    // Each config stores its inputs as a JSON string in getData; it is turned into
                    // an Input array once here so later screens receive the parsed form through
                    // the TempBankObject extras.
                    for (TempBankObject tempBankObject : listBankMapping.getListBankMapping()) {
                        if (tempBankObject.getListBankMappingConfig() != null) {
                            for (ListBankMappingConfig mappingConfig : tempBankObject
                                    .getListBankMappingConfig()) {
                                mappingConfig.setInput(new Gson().fromJson(
                                        mappingConfig.getData(), Input[].class));
                            }
                        }
                    }
                }
                // This first visibility pass is based on list sizes alone; the hasConnectedBank
                // check further down can hide the connected section again after the account
                // lookup.
                if (connectedBanks.size() > 0) {
                    bankConnectContent.setVisibility(View.VISIBLE);
                    bankConnectTitle.setVisibility(View.VISIBLE);
                } else {
                    bankConnectContent.setVisibility(View.GONE);
                    bankConnectTitle.setVisibility(View.GONE);
                }
                if (napasBanks.size() > 0) {
                    otherBankContent.setVisibility(View.VISIBLE);
                    otherBankTitle.setVisibility(View.VISIBLE);
                } else {
                    otherBankTitle.setVisibility(View.GONE);
                    otherBankContent.setVisibility(View.GONE);
                }
                // These are reset on every reload so a bank that is no longer linked or pending
                // loses its mark. A new list object is made rather than the old one cleared, and
                // that new object is the one handed to app.remind.adapter.BankAdapter.
                connectedBankCode = "";
                pendingBankCodes = new ArrayList<>();
                // The account list is fetched with execute().get(), so this method waits for it
                // before building the adapters. connectedBankCode and pendingBankCodes must be
                // filled before BankAdapter and app.remind.adapter.BankAdapter receive them below. This task has
                // no tempBank, so its onPostExecute only records walletBankCustom and closes its
                // loading dialog. Any exception leaves both values in their reset state, and the
                // lists are still shown.
                try {
                    loadBankAccountsTask = new LoadBankAccountsTask();
                    List<WalletBankCustom> listBankCustoms = loadBankAccountsTask
                            .execute().get();
                    if (listBankCustoms != null
                            && listBankCustoms.size() > 0) {
                        List<WalletBankCustom> items = new ArrayList<>();
                        List<WalletBankCustom> pendingList = new ArrayList<>();
                        for (WalletBankCustom item : listBankCustoms) {
                            if (item.getStatus() == 3) {
                                items.add(item);
                            } else if (item.getStatus() == 6) {
                                pendingList.add(item);
                            }
                        }
                        if (items.size() > 0) {
                            connectedBankCode = items.get(0).getCode();
                            hasConnectedBank = true;
                        }
                        if (pendingList.size() > 0) {
                            for (WalletBankCustom item : pendingList) {
                                pendingBankCodes.add(item.getCode());
                            }
                        }
                    }
                } catch (Exception e) {

                }

                gridLayoutManager = new GridLayoutManager(ActivityChoseBankToConnect.this, 3);
                // Tap handler for the connected grid. It shares the maintenance and identity
                // branches with napasBankListener, but the link branch differs: it records the
                // code and sends it to WalletUserInfoTask, LoadBankAccountsTask or a "not
                // supported" dialog depending on which code list matches.
                bankAdapter = new BankAdapter(ActivityChoseBankToConnect.this, connectedBanks, new BankAdapter.OnBankSelectedListener() {
                    @Override
                    public void onBankSelected(Bank bank) {
                        if (bank.getLinkType() == 4) {
                            try {
                                String content = getString(R.string.text_bank_maintain).replace("BANK_CODE",
                                        bank.getCode());
                                OneButtonDialog dialog = new OneButtonDialog(ActivityChoseBankToConnect.this);
                                dialog.setTitle(getString(R.string.error_dialog_title));
                                dialog.setMessage(content);
                                dialog.confirmButton.setText(StringUtils.normalizeText("Đã Hiểu"));

                                dialog.confirmButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                                View.OnClickListener actionCallback = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                };
                                dialog.confirmButton.setOnClickListener(new OneButtonDialog.ButtonClickListener(dialog, actionCallback));
                                dialog.show();
                            } catch (Exception e) {

                            }
                        } else if (SessionManager2.getInstance(ActivityChoseBankToConnect.this).getCustomerInforId() <= 0
                                && !SessionManager2.getInstance(ActivityChoseBankToConnect.this).isEkycSuccess()
                                && SessionManager2.getInstance(ActivityChoseBankToConnect.this).getKycStatus() != 1) {
                            ImageOneButtonDialog dialog = new ImageOneButtonDialog(ActivityChoseBankToConnect.this);
                            dialog.setTitle("Thông Báo");
                            if (dialog.messageText != null) {
                                dialog.messageText.setText("Bạn vui lòng định danh tài khoản trước khi liên kết ngân hàng để đảm bảo an toàn cho thanh toán điện tử.");
                            }
                            dialog.positiveButton.setText(StringUtils.normalizeText("Định Danh Ngay"));
                            dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_blue);
                            dialog.logoView.setBackgroundResource(R.drawable.artboard);
                            View.OnClickListener actionCallback = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent;
                                    if (!SessionManager2.getInstance(ActivityChoseBankToConnect.this).isEkycFailLimitReached()) {
                                        if (SessionManager2.getInstance(ActivityChoseBankToConnect.this).getKycStatus() == 0) {
                                            ImageOneButtonDialog submittedDialog = new ImageOneButtonDialog(ActivityChoseBankToConnect.this);
                                            submittedDialog.setTitle("Gửi Hồ Sơ");
                                            if (submittedDialog.messageText != null) {
                                                submittedDialog.messageText.setText("Hồ sơ của bạn đã được gửi thành công. Chúng tôi sẽ gửi thông báo cho bạn khi thông tin tài khoản được xác thực.");
                                            }
                                            submittedDialog.positiveButton.setText(StringUtils.normalizeText("Đồng Ý"));
                                            submittedDialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_blue);
                                            submittedDialog.logoView.setBackgroundResource(R.drawable.fly);
                                            View.OnClickListener actionCallback = new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {

                                                }
                                            };
                                            submittedDialog.positiveButton.setOnClickListener(new ImageDialogClickListener(submittedDialog, actionCallback));

                                            submittedDialog.show();
                                            return;
                                        }
                                        intent = new Intent(ActivityChoseBankToConnect.this,
                                                UIV3IdentifiAccount.class);
                                    } else {
                                        intent = new Intent(ActivityChoseBankToConnect.this,
                                                IdentificationActivity.class);
                                    }
                                    startActivity(intent);
                                }
                            };
                            dialog.positiveButton.setOnClickListener(new ImageDialogClickListener(dialog, actionCallback));
                            dialog.show();
                        } else {
                            // selectedBankCode must be set before either task starts, because
                            // LoadBankAccountsTask.onPostExecute reads it through
                            // getSelectedBankCode to choose its route.
                            selectedBankCode = bank.getCode();
                            Logger.log("DEMOPAY-DEV", Logger.LogCategory.UI,
                                    new StringBuilder().append("bankCode = ")
                                            .append(bank.getCode()).toString());
                            // The code lists are checked top to bottom with equalsIgnoreCase, so a
                            // code in this first list starts WalletUserInfoTask, which checks the
                            // wallet user's identity data before linking, even if it also appears
                            // in the second list.
                            if (bank.getCode().equalsIgnoreCase("TPBANK")
                                    || bank.getCode().equalsIgnoreCase(
                                    "SCB") || bank.getCode().equalsIgnoreCase(
                                    "VIETINBANK") || bank.getCode().equalsIgnoreCase(
                                    "EXIMBANK")
                                    || bank.getCode().equalsIgnoreCase("MB")
                                    || bank.getCode().equalsIgnoreCase("VIB")
                                    || bank.getCode().equalsIgnoreCase("MSB")
                                    || bank.getCode().equalsIgnoreCase("SACOMBANK") || bank.getCode().equalsIgnoreCase("VIETBANK")) {
                                TempBankObject tempBank = new TempBankObject();
                                tempBank.setBank(bank);
                                tempBank.setListBankMappingConfig(bank
                                        .getTempBankObject().getListBankMappingConfig());
                                walletUserInfoTask = new WalletUserInfoTask(
                                        phoneNumber, tempBank);
                                walletUserInfoTask.execute();
                            } else if (bank.getCode().equalsIgnoreCase("BIDV")
                                    || bank.getCode().equalsIgnoreCase("VIETCOMBANK")
                                    || bank.getCode().equalsIgnoreCase("MB")
                                    || bank.getCode().equalsIgnoreCase("AGRIBANK")
                                    || bank.getCode().equalsIgnoreCase("SEABANK")
                                    || bank.getCode().equalsIgnoreCase("LPB")
                                    || bank.getCode().equalsIgnoreCase("HDBANK")
                                    || bank.getCode().equalsIgnoreCase("IVBBANK")
                                    || bank.getCode().equalsIgnoreCase("SHB")) {
                                // Codes in the second list skip the wallet user lookup and go
                                // straight to LoadBankAccountsTask with this TempBankObject, whose
                                // onPostExecute decides between relinking, the connected-bank
                                // screen and a new link.
                                TempBankObject tempBank = new TempBankObject();
                                tempBank.setBank(bank);
                                tempBank.setListBankMappingConfig(bank
                                        .getTempBankObject().getListBankMappingConfig());
                                loadBankAccountsTask = new LoadBankAccountsTask(
                                        tempBank);
                                loadBankAccountsTask.execute();
                            } else {
                                // Any code outside both lists only gets an informational dialog;
                                // the OK button's callback does nothing beyond what
                                // DialogButtonListener does.
                                MessageDialog dialog = new MessageDialog(ActivityChoseBankToConnect.this);
                                dialog.setButtonText(getString(R.string.dialog_ok_button));
                                dialog.setTitle(getString(R.string.app_name));
                                dialog.setMessage("Ngân hàng này chưa hỗ trợ");
                                ActionCallback actionCallback = new ActionCallback() {
                                    @Override
                                    public void onAction() {

                                    }
                                };
                                dialog.okButton.setOnClickListener(new DialogButtonListener(dialog, actionCallback));
                                dialog.show();
                            }

                        }
                    }
                }, connectedBankCode);
                bankRecycler.setAdapter(bankAdapter);
                bankRecycler.setLayoutManager(gridLayoutManager);
                // Vertical scrolling is disabled on the napas grid, together with nested scrolling
                // below, so the grid itself does not scroll.
                GridLayoutManager napasGridLayoutManager = new GridLayoutManager(ActivityChoseBankToConnect.this, 3) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                // hasConnectedBank overrides the size-based visibility set earlier: once any
                // status 3 account exists, the connected grid and its header are hidden even if
                // connectedBanks is not empty.
                if (hasConnectedBank) {
                    bankRecycler.setVisibility(View.GONE);
                    bankConnectTitle.setVisibility(View.GONE);
                    bankConnectContent.setVisibility(View.GONE);
                }
                // pendingBankCodes here is the new list created after the reset, so the adapter
                // and napasBankListener see the same object filled from the account lookup.
                napasBankAdapter = new app.remind.adapter.BankAdapter(ActivityChoseBankToConnect.this,
                        napasBanks, napasBankListener, pendingBankCodes);
                napasRecycler.setNestedScrollingEnabled(false);
                napasRecycler.setLayoutManager(napasGridLayoutManager);
                napasRecycler.setAdapter(napasBankAdapter);
            }
        }
    }

    /**
     * Always hides the progress dialog first. Without network it offers retry or home, as onResume
     * does; with network and a null response it returns without any message; otherwise it splits
     * session errors from other server errors.
     */
    @Override
    public void onFailure(int requestCode, ErrorCode errorCode, Response2 response) {
        showProgressDialog(false);
        if (!NetworkUtils.isNetworkAvailable(ActivityChoseBankToConnect.this)) {
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setTitle(getString(R.string.phone_ban_dialog_title));
            dialog.setMessage(getString(R.string.str_network));
            if (dialog.cancelButton != null) {
                dialog.cancelButton.setText("Bỏ qua");
            }
            dialog.setAcceptText(getString(R.string.bus_exceed_choose_accept));

            ActionCallback actionCallback = new ActionCallback() {
                @Override
                public void onAction() {
                    Intent intent = new Intent(ActivityChoseBankToConnect.this,
                            ActivityHome.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            };
            dialog.cancelButton.setOnClickListener(new ConfirmCancelListener(dialog, actionCallback));

            ActionCallback actionCallback1 = new ActionCallback() {
                @Override
                public void onAction() {
                    showProgressDialog(true);
                    walletUserController.toQuery(OtpActionType.ApiEndpoint.GET_BANK_MAPPING);
                }
            };
            dialog.confirmButton.setOnClickListener(new ActionClickListener(dialog, actionCallback1));

            dialog.show();
        } else {
            if (response == null) {
                return;
            }
            // Codes 111, 112 and 900 are treated as an ended session: the user is marked logged
            // out, the shared session dialog is shown with the code, and needRefresh makes the
            // next resume query the mapping again.
            if (response.errorCode.equals("112")
                    || response.errorCode.equals("111") || response.errorCode.equals("900")) {
                SessionManager2.getInstance(ActivityChoseBankToConnect.this)
                        .setLoggedIn(false);
                WalletUtils.showSessionExpiredDialog(
                        ActivityChoseBankToConnect.this,
                        response.errorCode);
                needRefresh = true;
            } else {
                // Because 900 is caught by the session check above, this branch is reached only
                // for other codes, and the dialog shows the server's errorDescription with a no-op
                // OK action.
                MessageDialog dialog;
                if (response.errorCode.equals("900")) {
                    MessageDialog messageDialog = new MessageDialog(ActivityChoseBankToConnect.this);
                    messageDialog.setButtonText(getString(R.string.dialog_ok_button));
                    messageDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                    messageDialog.setMessage(getString(R.string.login_other_session));

                    dialog = messageDialog;

                    ActionCallback actionCallback = new ActionCallback() {
                        @Override
                        public void onAction() {
                            Intent intent = new Intent(ActivityChoseBankToConnect.this,
                                    ActivityHome.class);
                            SessionManager2.getInstance(ActivityChoseBankToConnect.this)
                                    .setLoggedIn(false);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    };
                    messageDialog.okButton.setOnClickListener(new DialogButtonListener(messageDialog, actionCallback));

                } else {
                    MessageDialog messageDialog = new MessageDialog(ActivityChoseBankToConnect.this);
                    messageDialog.setButtonText(getString(R.string.dialog_ok_button));
                    messageDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                    messageDialog.setMessage(response.errorDescription);

                    dialog = messageDialog;

                    ActionCallback actionCallback = new ActionCallback() {
                        @Override
                        public void onAction() {

                        }
                    };
                    messageDialog.okButton.setOnClickListener(new DialogButtonListener(messageDialog, actionCallback));

                }
                dialog.show();
            }
        }
    }

    /**
     * Static accessors used by the inner tasks to read activity fields; getLoadBankAccountsTask
     * returns the current field value, so it must be called after the field is assigned.
     */
    public static String getSelectedBankCode(ActivityChoseBankToConnect activity) {
        return activity.selectedBankCode;
    }

    public static String getPhoneNumber(ActivityChoseBankToConnect activity) {
        return activity.phoneNumber;
    }

    public static LoadBankAccountsTask getLoadBankAccountsTask(ActivityChoseBankToConnect activity) {
        return activity.loadBankAccountsTask;
    }

    /**
     * Fetches the wallet's bank accounts. Built without a TempBankObject it only records
     * walletBankCustom for onSuccess; built with one it also routes the tap. onPreExecute shows
     * its own loading dialog, and both onPostExecute and onCancelled dismiss it.
     */
    public class LoadBankAccountsTask extends AsyncTask<String, Void, List<WalletBankCustom>> {
        public final ActivityChoseBankToConnect outer = ActivityChoseBankToConnect.this;
        public LoadingDialog loadingDialog = new LoadingDialog(ActivityChoseBankToConnect.this);
        public TempBankObject tempBank;
        /**
         * Set in doInBackground for a session-expiry code and read in onPostExecute, which only
         * reaches it when no status 3 account was found.
         */
        public boolean hasError = false;

        public LoadBankAccountsTask() {

        }

        public LoadBankAccountsTask(TempBankObject _tempBank) {
            tempBank = _tempBank;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public List<WalletBankCustom> doInBackground(String... params) {
            // Called with the wallet id from SessionManager2 and fixed values for the other three
            // arguments. A null reply and a session code both return null, so onPostExecute cannot
            // tell them apart from the list alone; hasError is what separates them.
            ListWalletBankCustom listWallet = new WalletBankCustomService().listBankAccountsFull(SessionManager2.getInstance(ActivityChoseBankToConnect.this).getWalletId(),
                    0L,
                    "",
                    -99);
            if (listWallet != null) {
                // For codes 111, 112 or 900 errorCode is stored in the activity field before
                // returning, so the session dialog shown later uses this code.
                if (listWallet.getErrorCode().equalsIgnoreCase("112")
                        || listWallet.getErrorCode().equalsIgnoreCase("111")
                        || listWallet.getErrorCode().equalsIgnoreCase("900")) {
                    hasError = true;
                    errorCode = listWallet.getErrorCode();
                    return null;
                } else {
                    return listWallet.getListWalletBankAccount();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(final List<WalletBankCustom> listBankAccount) {
            loadingDialog.dismiss();
            // Reset first so an earlier run's account cannot survive when this run finds no status
            // 3 entry.
            walletBankCustom = null;

            if (listBankAccount != null && listBankAccount.size() > 0) {
                for (WalletBankCustom bank : listBankAccount) {
                    // Only the first status 3 account is kept. When none exists, the field stays
                    // null, and that value decides the branch below and the
                    // TPBANK check in WalletUserInfoTask.
                    if (bank.getStatus() == 3) {
                        walletBankCustom = bank;
                        break;
                    }
                }
            }
            // Routing needs a TempBankObject whose bank id is above zero; the no-argument run from
            // onSuccess and any bank with id 0 or less stop here, so with no tempBank a session
            // error from this run shows nothing.
            if (tempBank != null && tempBank.getBank().getId() > 0) {
                if (walletBankCustom != null
                        && listBankAccount != null && listBankAccount.size() > 0) {
                    // Compares the tapped bank's id with the linked account's bank id, for example
                    // tapped id 7 against linked id 5 gives true and asks to replace the link,
                    // while 7 against 7 opens the connected-bank screen.
                    boolean hasAnotherAccount = walletBankCustom != null
                            && (tempBank.getBank().getId() != walletBankCustom
                            .getBankId());
                    if (hasAnotherAccount) {
                        ConfirmDialog dialog = new ConfirmDialog(ActivityChoseBankToConnect.this);
                        dialog.setTitle(getString(R.string.phone_ban_dialog_title));
                        dialog.setMessage(
                                (CharSequence) "Hệ thống sẽ hủy liên kết với ngân\n hàng hiện tại để liên kết với ngân\n hàng khác");
                        if (dialog.cancelButton != null) {
                            dialog.cancelButton.setText("Quay lại");
                        }
                        if (dialog.confirmButton != null) {
                            dialog.confirmButton.setText("Đồng Ý");
                            dialog.confirmButton.setVisibility(View.VISIBLE);
                        }

                        // Confirm is handled by ConnectBankByNameListener, given this task so it
                        // can reach its fields; cancel uses NoOpAction3.
                        ActionCallback actionCallback = new ConnectBankByNameListener(this);
                        dialog.confirmButton.setOnClickListener(new ActionClickListener(dialog, actionCallback));

                        ActionCallback actionCallback1 = new NoOpAction3();
                        dialog.cancelButton.setOnClickListener(new ConfirmCancelListener(dialog, actionCallback1));

                        dialog.show();
                    } else {
                        // Same bank already linked: the connected-bank screen opens with
                        // startActivity even in payment mode, so onActivityResult is not triggered
                        // from this path.
                        Intent intent = new Intent(ActivityChoseBankToConnect.this, ActivityChoseConnectedBank.class);
                        intent.putExtra("action", "CONNECTBANK");
                        intent.putExtra("processingPayment", processingPayment);
                        intent.putExtra("isCashIn", isCashIn);
                        intent.putExtra("bank", tempBank);
                        // This passes the status 3 account found above.
                        intent.putExtra("listBankAccount", (Serializable) walletBankCustom);
                        intent.putExtra("isFromListBank", true);
                        startActivity(intent);

                    }
                } else {
                    // No linked account: a session error from doInBackground shows the expiry
                    // dialog, and needRefresh makes the next resume reload the mapping.
                    if (hasError) {
                        SessionManager2.getInstance(
                                ActivityChoseBankToConnect.this)
                                .setLoggedIn(false);
                        WalletUtils.showSessionExpiredDialog(
                                ActivityChoseBankToConnect.this,
                                errorCode);
                        needRefresh = true;
                    } else {

                        // Both this check and the linkType branches below set needRefresh before
                        // leaving, so coming back here reloads the mapping and reflects any new
                        // link.
                        if (getSelectedBankCode(ActivityChoseBankToConnect.this).equalsIgnoreCase("TPBANK") || getSelectedBankCode(ActivityChoseBankToConnect.this).equalsIgnoreCase("EXIMBANK")) {
                            needRefresh = true;
                            Intent intent = new Intent(ActivityChoseBankToConnect.this, ActivityStartConnectBank.class);
                            intent.putExtra("action", "CONNECTBANK");
                            intent.putExtra("processingPayment", processingPayment);
                            intent.putExtra("urlRedirect", tempBank.getBank().getUrlMapping());
                            intent.putExtra("isWebview", true);
                            intent.putExtra("isFromListBank", true);
                            intent.putExtra("bank", tempBank);
                            if (!processingPayment) {
                                startActivity(intent);
                            } else {
                                startActivityForResult(intent, 1);
                            }
                        } else {
                            needRefresh = true;
                            // Link type 1 opens the bank's urlMapping in a webview; type 2 first
                            // registers with RegisterBankTask to get a redirect URL; any other
                            // type opens the native link screen with isWebview false and the
                            // isCashIn extra.
                            if (tempBank.getBank().getLinkType() == 1) {
                                Intent intent = new Intent(ActivityChoseBankToConnect.this, ActivityStartConnectBank.class);
                                intent.putExtra("action", "CONNECTBANK");
                                intent.putExtra("processingPayment", processingPayment);
                                intent.putExtra("urlRedirect", tempBank.getBank().getUrlMapping());
                                intent.putExtra("isWebview", true);
                                intent.putExtra("isFromListBank", true);
                                intent.putExtra("bank", tempBank);
                                if (!processingPayment) {
                                    startActivity(intent);
                                } else {
                                    startActivityForResult(intent, 1);
                                }
                            } else if (tempBank.getBank().getLinkType() == 2) {
                                // Uses the activity's phone number through getPhoneNumber, not a
                                // field of this task, since this task keeps none.
                                registerBankTask = new RegisterBankTask(
                                        getPhoneNumber(ActivityChoseBankToConnect.this),
                                        tempBank);
                                registerBankTask.execute();
                            } else {
                                Intent intent = new Intent(ActivityChoseBankToConnect.this, ActivityStartConnectBank.class);
                                intent.putExtra("action", "CONNECTBANK");
                                intent.putExtra("processingPayment", processingPayment);
                                intent.putExtra("isCashIn", isCashIn);
                                intent.putExtra("bank", tempBank);
                                intent.putExtra("isWebview", false);
                                intent.putExtra("isFromListBank", true);
                                if (!processingPayment) {
                                    startActivity(intent);
                                } else {
                                    startActivityForResult(intent, 1);
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Clears the activity reference so a cancelled task is not returned by
         * getLoadBankAccountsTask.
         */
        @Override
        public void onCancelled() {
            loadBankAccountsTask = null;
            loadingDialog.dismiss();
        }
    }

    /**
     * Registers the chosen bank for linking and, on success with a redirect URL, opens that URL in
     * ActivityStartConnectBank's webview. Started only from LoadBankAccountsTask for link type 2.
     */
    public class RegisterBankTask extends AsyncTask<String, Void, WalletBankAccountResult> {
        public LoadingDialog loadingDialog = new LoadingDialog(ActivityChoseBankToConnect.this);
        public String phoneNumber;
        public TempBankObject tempBank;

        public RegisterBankTask(String _phoneNumber, TempBankObject _tempBank) {
            phoneNumber = _phoneNumber;
            tempBank = _tempBank;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.show();

        }

        @Override
        public WalletBankAccountResult doInBackground(String... params) {

            // A null result only dismisses the loading dialog in onPostExecute; no message is
            // shown.
            return new WalletBankCustomService().registerTempBank(phoneNumber, tempBank);
        }

        @Override
        public void onPostExecute(final WalletBankAccountResult result) {
            loadingDialog.dismiss();
            if (result != null) {
                // Same session handling as the other tasks: logged out, errorCode stored, expiry
                // dialog, needRefresh for the next resume.
                if (result.getErrorCode().equals("111")
                        || result.getErrorCode().equals("112")
                        || result.getErrorCode().equals("900")) {
                    SessionManager2.getInstance(ActivityChoseBankToConnect.this)
                            .setLoggedIn(false);
                    errorCode = result.getErrorCode();
                    WalletUtils.showSessionExpiredDialog(
                            ActivityChoseBankToConnect.this,
                            errorCode);
                    needRefresh = true;
                } else {
                    // Code "00" with a null or empty redirect URL ends with nothing shown after
                    // the loading dialog closes.
                    if (result.getErrorCode().equals("00")) {
                        if (result.getRedirectUrl() != null
                                && !"".equalsIgnoreCase(result.getRedirectUrl())) {
                            Intent intent = new Intent(
                                    ActivityChoseBankToConnect.this,
                                    ActivityStartConnectBank.class);
                            intent.putExtra("action", "CONNECTBANK");
                            intent.putExtra("processingPayment", processingPayment);
                            intent.putExtra("urlRedirect", result.getRedirectUrl());
                            intent.putExtra("isWebview", true);
                            intent.putExtra("bank", tempBank);
                            if (!processingPayment) {
                                startActivity(intent);
                            } else {
                                startActivityForResult(intent, 1);
                            }
                        }
                    } else {
                        // The OK button is relabelled and made visible before the message is set;
                        // its click runs NoOpAction5 through DialogButtonListener.
                        MessageDialog dialog = new MessageDialog(ActivityChoseBankToConnect.this);

                        if (dialog.okButton != null) {
                            dialog.okButton.setText("Bỏ qua");
                            dialog.okButton.setVisibility(View.VISIBLE);
                        }
                        dialog.setTitle(getString(R.string.phone_ban_dialog_title));
                        // The cast binds to the map lookup, so the test is whether
                        // mainResponseMessages has an entry for the code; for a code with no entry
                        // the fixed busy message is used instead.
                        dialog.setMessage(
                                (CharSequence) AppConstants.mainResponseMessages
                                        .get(result.getErrorCode()) == null ? "Hệ thống đang bận, vui lòng thử lại!"
                                        : (CharSequence) AppConstants.mainResponseMessages
                                        .get(result.getErrorCode()));

                        ActionCallback actionCallback = new NoOpAction5();
                        dialog.okButton.setOnClickListener(new DialogButtonListener(dialog, actionCallback));

                        dialog.show();
                    }
                }
            }
        }

        @Override
        public void onCancelled() {
            loadingDialog.dismiss();
        }

    }

    /**
     * Unregisters the given existing account so another bank can be linked, then continues by OTP
     * or by opening the link screen. It clears connectBankTask on finish or cancel; no code in
     * this class creates it.
     */
    public class ConnectBankTask extends AsyncTask<String, Void, WalletBankAccountResult> {
        public final LoadingDialog loadingDialog = new LoadingDialog(ActivityChoseBankToConnect.this);
        public final WalletBankCustom bankCustom;
        public TempBankObject tempBank;

        public ConnectBankTask(WalletBankCustom _bankCustomed, TempBankObject _tempBank) {
            bankCustom = _bankCustomed;
            tempBank = _tempBank;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public WalletBankAccountResult doInBackground(String... params) {

            // The phone number is read from SessionManager2 at run time rather than from the
            // activity's phoneNumber field.
            return new WalletBankCustomService().unregisterBankAccount(bankCustom, SessionManager2.getInstance(ActivityChoseBankToConnect.this).getPhone());

        }

        @Override
        public void onPostExecute(final WalletBankAccountResult result) {
            // Cleared before the result is inspected, so the field is null on every path out of
            // this method.
            connectBankTask = null;
            if (result != null) {
                if (result.getErrorCode().equalsIgnoreCase("00")) {
                    loadingDialog.dismiss();
                    // A "CHECK_OTP" next step opens the OTP screen with request code
                    // otpRequestCode; for two specific bank codes it also passes the full result,
                    // type "REMOVE" and unLinkForRegister true.
                    if (result.getNextStep() != null && result.getNextStep().equals("CHECK_OTP")) {
                        Intent intent = new Intent(ActivityChoseBankToConnect.this, ActivityConnectBankOtp.class);
                        intent.putExtra("phoneNumber", SessionManager2.getInstance(ActivityChoseBankToConnect.this).getPhone());
                        intent.putExtra("walletBankCustom", bankCustom);
                        intent.putExtra("bank", tempBank);
                        if (bankCustom.getCode().equals("VIETBANK") || bankCustom.getCode().equals("MB")) {
                            intent.putExtra("walletBankAccountResult", result);
                            intent.putExtra("type", "REMOVE");
                            intent.putExtra("unLinkForRegister", true);
                        }
                        startActivityForResult(intent, otpRequestCode);

                    } else {
                        // Without an OTP step, two bank codes go to the webview with their
                        // urlMapping under request code 2, and every other bank opens the native
                        // link screen with needRefresh set first.
                        if (AppHelper.bankCodeEquals(tempBank, "TPBANK") || AppHelper.bankCodeEquals(tempBank, "EXIMBANK")) {
                            Intent intent = new Intent(
                                    ActivityChoseBankToConnect.this,
                                    ActivityStartConnectBank.class);
                            intent.putExtra("action", "CONNECTBANK");
                            intent.putExtra("urlRedirect", tempBank.getBank().getUrlMapping());
                            intent.putExtra("isWebview", true);
                            intent.putExtra("bank", tempBank);
                            startActivityForResult(intent, 2);
                        } else {
                            needRefresh = true;
                            Intent intent = new Intent(ActivityChoseBankToConnect.this, ActivityStartConnectBank.class);
                            intent.putExtra("action", "CONNECTBANK");
                            intent.putExtra("isCashIn", isCashIn);
                            intent.putExtra("bank", tempBank);
                            intent.putExtra("isWebview", false);
                            startActivity(intent);
                        }
                    }

                } else {
                    loadingDialog.dismiss();
                    // Non-"00" results split like the other tasks: session codes show the expiry
                    // dialog, though this path does not set needRefresh; any other code shows the
                    // mapped message or the busy fallback.
                    if (result.getErrorCode().equalsIgnoreCase("112")
                            || result.getErrorCode().equalsIgnoreCase("111")
                            || result.getErrorCode().equalsIgnoreCase("900")) {
                        SessionManager2.getInstance(
                                ActivityChoseBankToConnect.this)
                                .setLoggedIn(false);
                        WalletUtils.showSessionExpiredDialog(
                                ActivityChoseBankToConnect.this,
                                result.getErrorCode());
                    } else {
                        MessageDialog dialog = new MessageDialog(ActivityChoseBankToConnect.this);
                        dialog.setButtonText(getString(R.string.dialog_ok_button));
                        dialog.setTitle(getString(R.string.error_dialog_title));
                        dialog.setMessage(
                                (CharSequence) AppConstants.mainResponseMessages
                                        .get(result.getErrorCode()) == null ? "Hệ thống đang bận, vui lòng thử lại!"
                                        : (CharSequence) AppConstants.mainResponseMessages
                                        .get(result.getErrorCode()));

                        ActionCallback actionCallback = new NoOpAction7();
                        dialog.okButton.setOnClickListener(new DialogButtonListener(dialog, actionCallback));

                        dialog.show();
                    }
                }
            } else {
                // A null result from unregisterBankAccount is shown as the generic busy message,
                // not silently ignored as in RegisterBankTask.
                loadingDialog.dismiss();
                MessageDialog dialog = new MessageDialog(ActivityChoseBankToConnect.this);
                dialog.setButtonText(getString(R.string.dialog_ok_button));
                dialog.setTitle(getString(R.string.error_dialog_title));
                dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");

                ActionCallback actionCallback = new NoOpAction8();
                dialog.okButton.setOnClickListener(new DialogButtonListener(dialog, actionCallback));

                dialog.show();
            }
        }

        @Override
        public void onCancelled() {
            connectBankTask = null;
            loadingDialog.dismiss();
        }
    }

    /**
     * Loads the wallet user's profile for codes in the first list of the connected-grid handler
     * and requires a non-empty id number and name before linking continues. It then either goes
     * straight to the webview for one bank code or hands off to LoadBankAccountsTask.
     */
    public class WalletUserInfoTask extends AsyncTask<String, Void, WalletUserResponse> {
        public final ActivityChoseBankToConnect outer = ActivityChoseBankToConnect.this;
        public LoadingDialog loadingDialog = new LoadingDialog(ActivityChoseBankToConnect.this);
        public String phoneNumber;
        public TempBankObject tempBank;

        public WalletUserInfoTask(String _phoneNumber, TempBankObject _tempBank) {
            phoneNumber = _phoneNumber;
            tempBank = _tempBank;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public WalletUserResponse doInBackground(String... params) {

            // Looks up by the phone number captured when the task was built, which is the
            // activity's phoneNumber from onCreate.
            return new WalletApiClient().getWalletUserInfo(phoneNumber);
        }

        @Override
        public void onPostExecute(final WalletUserResponse walletUserResponse) {
            loadingDialog.dismiss();
            if (walletUserResponse != null) {
                // The session check comes first and returns, so the "00" branch never runs after
                // an expiry code.
                if (walletUserResponse.getErrorCode().equals("111")
                        || walletUserResponse.getErrorCode().equals("112")
                        || walletUserResponse.getErrorCode().equals("900")) {
                    SessionManager2.getInstance(ActivityChoseBankToConnect.this)
                            .setLoggedIn(false);
                    errorCode = walletUserResponse.getErrorCode();
                    WalletUtils.showSessionExpiredDialog(
                            ActivityChoseBankToConnect.this,
                            errorCode);
                    needRefresh = true;
                    return;
                }
                if (walletUserResponse.getErrorCode().equals("00")) {
                    // All four checks must pass: data, wallet user, non-empty id number and
                    // non-empty name. If any fails, the else branch only resets
                    // AppConstants.isLoading and the tap ends with no message.
                    if (walletUserResponse.getData() != null
                            && walletUserResponse.getData().getWalletUser() != null
                            && walletUserResponse.getData().getWalletUser()
                            .getIdNumber() != null
                            && !"".equalsIgnoreCase(walletUserResponse.getData()
                            .getWalletUser().getIdNumber())
                            && walletUserResponse.getData().getWalletUser()
                            .getName() != null
                            && !"".equalsIgnoreCase(walletUserResponse.getData()
                            .getWalletUser().getName())) {
                        // userId must be non-empty, not equal to "4", and the session must be
                        // logged in; if not, nothing further happens and no message is shown.
                        if (userId != null && !userId.equalsIgnoreCase("") && !userId.equalsIgnoreCase("4") && SessionManager2.getInstance(ActivityChoseBankToConnect.this)
                                .isLoggedIn()) {
                            // For this one bank code the account list is not reloaded; the
                            // decision uses walletBankCustom left by an earlier
                            // LoadBankAccountsTask, normally the one run in onSuccess.
                            if (AppHelper.bankCodeEqualsIgnoreCase(tempBank, "TPBANK")) {

                                // A linked account under a different code asks to replace the
                                // link, with confirm going to ConnectBankRetryListener given this
                                // task; no linked account, or the same code, opens the webview
                                // directly.
                                if (walletBankCustom != null && !tempBank.getBank().getCode().equals(walletBankCustom.getCode())) {
                                    ConfirmDialog dialog = new ConfirmDialog(
                                            ActivityChoseBankToConnect.this);
                                    dialog.setTitle(getString(R.string.phone_ban_dialog_title));
                                    dialog.setMessage(
                                            (CharSequence) "Hệ thống sẽ hủy liên kết với ngân\n hàng hiện tại để liên kết với ngân\n hàng khác");
                                    if (dialog.cancelButton != null) {
                                        dialog.cancelButton.setText("Quay lại");
                                    }
                                    if (dialog.confirmButton != null) {
                                        dialog.confirmButton.setText("Đồng Ý");
                                        dialog.confirmButton.setVisibility(View.VISIBLE);
                                    }

                                    ActionCallback actionCallback = new ConnectBankRetryListener(this);
                                    dialog.confirmButton.setOnClickListener(new ActionClickListener(dialog, actionCallback));

                                    ActionCallback actionCallback1 = new NoOpAction9();
                                    dialog.cancelButton.setOnClickListener(new ConfirmCancelListener(dialog, actionCallback1));

                                    dialog.show();
                                } else {
                                    // Both assignments yield urlMapping, so the URL does not
                                    // depend on link type here; needRefresh is set so the list
                                    // reloads when the user returns.
                                    String url = tempBank.getBank().getUrlMapping();
                                    if (tempBank.getBank().getLinkType() == 1) {
                                        url = tempBank.getBank().getUrlMapping();
                                    }
                                    needRefresh = true;
                                    Intent intent = new Intent(
                                            ActivityChoseBankToConnect.this,
                                            ActivityStartConnectBank.class);
                                    intent.putExtra("action", "CONNECTBANK");
                                    intent.putExtra("urlRedirect", url);
                                    intent.putExtra("isWebview", true);
                                    intent.putExtra("isFromListBank", true);
                                    intent.putExtra("bank", tempBank);
                                    startActivity(intent);
                                }

                            } else {
                                // Every other bank code in this task's list goes through
                                // LoadBankAccountsTask with the same TempBankObject; the field is
                                // set before getLoadBankAccountsTask reads it.
                                loadBankAccountsTask = new LoadBankAccountsTask(tempBank);
                                getLoadBankAccountsTask(ActivityChoseBankToConnect.this).execute();
                            }

                        }
                    } else {
                        AppConstants.isLoading = false;
                    }

                } else {
                    // Any non-"00", non-session code shows the mapped message, or the busy
                    // fallback when mainResponseMessages has no entry; OK runs NoOpAction10.
                    MessageDialog dialog = new MessageDialog(ActivityChoseBankToConnect.this);

                    if (dialog.okButton != null) {
                        dialog.okButton.setText("Bỏ qua");
                        dialog.okButton.setVisibility(View.VISIBLE);
                    }
                    dialog.setTitle(getString(R.string.phone_ban_dialog_title));
                    dialog.setMessage(
                            (CharSequence) AppConstants.mainResponseMessages
                                    .get(walletUserResponse.getErrorCode()) == null ? "Hệ thống đang bận, vui lòng thử lại!"
                                    : (CharSequence) AppConstants.mainResponseMessages
                                    .get(walletUserResponse.getErrorCode()));

                    ActionCallback actionCallback = new NoOpAction10();
                    dialog.okButton.setOnClickListener(new DialogButtonListener(dialog, actionCallback));

                    dialog.show();
                }
            }
        }

        @Override
        public void onCancelled() {
            loadingDialog.dismiss();
        }
    }

    /**
     * Ignores requestCode, resultCode and data: in payment mode any returning child finishes this
     * screen with RESULT_OK and processingPayment true, and outside payment mode nothing happens
     * here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (processingPayment) {
            Intent intent = new Intent();
            intent.putExtra("processingPayment", processingPayment);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    public RelativeLayout searchFailedContainer;

    /**
     * Filters both grids by case-insensitive substring of the bank code, always starting from the
     * full connectedBanks and napasBanks lists, so each call is independent of the previous one.
     * The adapters' banks fields are replaced and then notified.
     */
    public void filterBanks(String text) {
        List<Bank> filteredList = new ArrayList<>();
        List<Bank> filteredList1 = new ArrayList<>();
        // Empty or null text restores both full lists and recomputes the headers; the connected
        // header is shown only when connectedBanks is non-empty and hasConnectedBank is false.
        if (text == null || text.isEmpty()) {
            searchFailedContainer.setVisibility(View.GONE);
            bankAdapter.banks = connectedBanks;
            bankAdapter.notifyDataSetChanged();
            napasBankAdapter.banks = napasBanks;
            napasBankAdapter.notifyDataSetChanged();
            int connectedVisibility = connectedBanks.size() > 0 && !hasConnectedBank ? View.VISIBLE : View.GONE;
            bankConnectContent.setVisibility(connectedVisibility);
            bankConnectTitle.setVisibility(connectedVisibility);
            int napasVisibility = napasBanks.size() > 0 ? View.VISIBLE : View.GONE;
            otherBankContent.setVisibility(napasVisibility);
            otherBankTitle.setVisibility(napasVisibility);
        } else {
            // Matching is on the code only. For example, with codes "ABC" and "XBCY", text "bc"
            // keeps both and text "x" keeps only "XBCY".
            for (int i = 0; i < connectedBanks.size(); i++) {
                if (connectedBanks.get(i).getCode().toLowerCase().contains(text.toLowerCase())) {
                    filteredList.add(connectedBanks.get(i));
                }
            }
            for (int i = 0; i < napasBanks.size(); i++) {
                if (napasBanks.get(i).getCode().toLowerCase().contains(text.toLowerCase())) {
                    filteredList1.add(napasBanks.get(i));
                }
            }
            // Headers follow the filtered sizes, and the connected header also stays hidden
            // whenever hasConnectedBank is true, matching onSuccess.
            if (filteredList.size() > 0 || filteredList1.size() > 0) {
                searchFailedContainer.setVisibility(View.GONE);
                if (filteredList.size() > 0 && !hasConnectedBank) {
                    bankConnectContent.setVisibility(View.VISIBLE);
                    bankConnectTitle.setVisibility(View.VISIBLE);
                } else {
                    bankConnectContent.setVisibility(View.GONE);
                    bankConnectTitle.setVisibility(View.GONE);
                }
                if (filteredList1.size() > 0) {
                    otherBankContent.setVisibility(View.VISIBLE);
                    otherBankTitle.setVisibility(View.VISIBLE);
                } else {
                    otherBankTitle.setVisibility(View.GONE);
                    otherBankContent.setVisibility(View.GONE);
                }
                bankAdapter.banks = filteredList;
                bankAdapter.notifyDataSetChanged();
                napasBankAdapter.banks = filteredList1;
                napasBankAdapter.notifyDataSetChanged();
            } else {
                // With no match in either list only the "search failed" container is shown; the
                // adapters keep the lists from the previous call, so the grids still show the last
                // results.
                searchFailedContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Set before opening flows that may change link state and on session expiry; onResume reloads
     * the mapping while it is true, and only onSuccess clears it.
     */
    public boolean needRefresh = false;
    /**
     * Replaced by each onSuccess with the parsed reply, possibly null when the reply parses to
     * null; napasBankListener sends the current value as the "listBankMapping" extra.
     */
    public ListBankMapping bankMapping = new ListBankMapping();
    /**
     * Full, unfiltered sources for the two grids, rebuilt by onSuccess; filterBanks reads them and
     * never changes them.
     */
    public List<Bank> connectedBanks = new ArrayList<>();
    public List<Bank> napasBanks = new ArrayList<>();
    /**
     * Built once in onCreate and reused by every napas adapter that onSuccess creates.
     */
    public app.remind.adapter.BankAdapter.BankSelectListener napasBankListener;
}
