/*
 * Shows the user's linked bank accounts in two three-column grids and lets the user start
 * unlinking one. The first grid holds at most one account and the second is fed from
 * napasBankAccounts. onCreate reads the session and intent extras and builds both adapters; a tap
 * either shows a maintenance dialog or a bank action dialog whose second action calls
 * showUnlinkDialog. Confirming an unlink does one of three things: calls the unlinkViaNapas
 * endpoint and opens the returned URL, opens a fixed bank URL in WebviewBankActivity, or runs
 * UnlinkBankTask. onActivityResult reloads the list through LoadConnectedBanksTask after a
 * successful unlink, and LoadBankListTask fills the shared AppConstants.banks when it is empty.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.WebviewBankActivity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.bankconnect.ConnectedBankAdapter;
import app.remind.adapter.WalletBankAdapter;
import app.bank.connect.listener.ChoseConnectedBankHomeClick;
import app.bank.connect.listener.NoOpAction12;
import app.bank.connect.listener.NoOpAction13;
import app.ui.dialog4.AlertTwoButtonDialog;
import app.ui.dialog4.OneButtonDialog;
import app.ui.common.DualActionListener;
import app.util.AppHelper;
import app.util2.AesCipher;
import app.util2.AppConstants;
import app.util2.RandomStringGenerator;
import app.util2.WalletUtils;
import app.res2.ColorResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;
import app.session.SessionManager2;
import app.context.WalletApplication;
import app.wallet.api.WalletBankCustomService;
import app.core.otp.api.WalletUserCallback;
import api.wallet.LinkViaNapasListener;
import api.wallet.LinkViaNapasObserver;
import api.wallet.PaymentApi;
import api.wallet.WalletClientFactory;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListBank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListWalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankAccountResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.Input;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.linknapas.LinkViaNapasRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.linknapas.LinkViaNapasResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.linknapas.LinkViaNapasResponseData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3TextTransparentButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import app.common.dialog.loading.LoadingDialog;
import app.ui.dialog4.MessageDialog;
import p.o.c.w.JsonUtils;

import vn.fenbeno.utils.HidingUtil;

import app.text.StringUtils;

/**
 * Fields are public and shared between onCreate, the dialog callbacks and the three AsyncTask
 * inner classes, which all read and replace them on the UI thread.
 */
public class ActivityChoseConnectedBank extends BaseActivity {

    public SessionManager2 appPreferences;
    public UIV3NavigationBar navigationBar;
    public RecyclerView bankRecycler;
    public RecyclerView napasRecycler;
    public UIV3TextView textBankConnectTitle;
    public UIV3TextView textOtherBankTitle;
    public UIV3TextTransparentButton alternateButton;
    public UIV3TextTransparentButton connectBankButton;
    /**
     * Built in onCreate only when connectedBanks is non-empty, so code that touches it later
     * depends on that case having held.
     */
    public ConnectedBankAdapter bankAdapter;
    public LoadConnectedBanksTask loadConnectedBanksTask;
    /**
     * Holds at most one entry: the selectedBank taken from the intent, or after a reload the first
     * account with status 3.
     */
    public List<WalletBankCustom> connectedBanks = new ArrayList<WalletBankCustom>();
    /**
     * Built only when napasBankAccounts is non-empty; LoadConnectedBanksTask clears and refills
     * that same list in place so that notifyDataSetChanged on this adapter shows the new content.
     */
    public WalletBankAdapter napasBankAdapter;
    /**
     * Kept as a field so that LoadConnectedBanksTask can pass the same listener to the adapter it
     * rebuilds.
     */
    public ConnectedBankAdapter.SelectListener bankClickListener;
    /**
     * Read from the intent; decides what the back button does and is forwarded to
     * WebviewBankActivity in the Napas unlink flow.
     */
    public boolean processingPayment = false;
    /**
     * Read from the intent; picks which bottom button is visible and is handed to
     * ConnectedBankAdapter.
     */
    public boolean cashOutProcess = false;
    /**
     * Comes from the "listBankAccount" extra or from a reload; the CONNECTBANK success message and
     * the UnlinkBankTask success dialog both call getCode() on it.
     */
    public WalletBankCustom selectedBank;
    /**
     * Set when the plain unlink runs and reset to null by the task itself when it finishes or is
     * cancelled.
     */
    public UnlinkBankTask unlinkBankTask = null;
    /**
     * Shared loading dialog used by LoadBankListTask.
     */
    public LoadingDialog loadingDialog = null;
    public boolean fromListBank;
    /**
     * Session values copied in onCreate and used to fill the Napas unlink request.
     */
    public String walletUserId="";
    public String phoneNumber="";
    public long walletId=0l;
    /**
     * Stays null when the intent carries no "listBankAccountNapas" extra or reading it throws.
     */
    public List<WalletBankCustom> napasBankAccounts;
    /**
     * Created lazily by loadWalletInfo and reused on later calls.
     */
    public LoadingDialog progressDialog4;

    /**
     * Builds a two-button confirm dialog for unlinking walletBank; isNapas picks the Napas server
     * flow, otherwise the bank code picks the route. bankCode stays "" when walletBank is null,
     * and the colored span runs from offset 39 for bankCode.length() characters, e.g. a 3-letter
     * code colors characters 39 to 41.
     */
    public final void showUnlinkDialog(final boolean isNapas, final WalletBankCustom walletBank){
        String bankCode = "";
        if (walletBank != null) {
            bankCode = walletBank.getCode();
        }
        String confirMessageString = AppHelper.concatThreeStrings("", bankCode, " không?");
        final Spannable spannableConfirmMessage = new SpannableString(confirMessageString);
        spannableConfirmMessage.setSpan(new ForegroundColorSpan(getResources().getColor(ColorResources.primary_500)),
                39,
                39 + bankCode.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        final AlertTwoButtonDialog unlinkBankDialog = new AlertTwoButtonDialog(this);
        unlinkBankDialog.setTitle(getString(StringIds.un_register_bank));
        TextView unlinkMessageView = unlinkBankDialog.messageView;
        if (unlinkMessageView != null) {
            unlinkMessageView.setText(spannableConfirmMessage);
        }
        unlinkBankDialog.negativeButton.setText(StringUtils.toCharSequence(""));
        AppHelper.setButtonDecodedText("", unlinkBankDialog.positiveButton, unlinkBankDialog);
        unlinkBankDialog.positiveButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_red);
        unlinkBankDialog.setTitle(getString(StringIds.un_register_bank));
        // The negative button only closes the dialog; the wrapped EmptyClickListenerA adds no
        // action.
        unlinkBankDialog.negativeButton.setOnClickListener(
                new AlertTwoButtonDialog.NegativeClick(unlinkBankDialog, new EmptyClickListenerA()));
        // The positive button checks connectivity first, so no request or navigation starts while
        // offline; only the network message dialog is shown.
        unlinkBankDialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClick(unlinkBankDialog, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!WalletUtils.isNetworkConnected(ActivityChoseConnectedBank.this)) {
                    MessageDialog networkDialog = new MessageDialog(ActivityChoseConnectedBank.this);
                    networkDialog.setTitle(getString(StringIds.app_name));
                    networkDialog.setMessage(getString(StringIds.str_network));
                    networkDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(networkDialog, new NoOpAction12()));
                    networkDialog.setButtonText(getString(StringIds.dialog_ok_button));
                    networkDialog.show();
                } else {
                    // Napas path: builds a signed LinkViaNapasRequest and sends it; the listener
                    // below handles the reply.
                    if(isNapas){
                        LinkViaNapasListener napasListener = new LinkViaNapasListener() {
                            @Override
                            public void onFailure(LinkViaNapasResponse linkViaNapasResponse) {
                                String errorMessage = "Hệ thống đang bận, vui lòng thử lại!";
                                try {
                                    if (!TextUtils.isEmpty(AppConstants.mainResponseMessages.get(linkViaNapasResponse.errorCode))) {
                                        errorMessage = AppConstants.mainResponseMessages.get(linkViaNapasResponse.errorCode);
                                    } else {
                                        if (!TextUtils.isEmpty(linkViaNapasResponse.errorDescription)) {
                                            errorMessage = linkViaNapasResponse.errorDescription;
                                        }
                                    }
                                    OneButtonDialog confirmDialog = new OneButtonDialog(ActivityChoseConnectedBank.this);
                                    confirmDialog.setTitle("");
                                    confirmDialog.setMessage(errorMessage);
                                    confirmDialog.button.setText(StringUtils.toCharSequence(""));
                                    confirmDialog.button.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_red);
                                    confirmDialog.button.setOnClickListener(
                                            new OneButtonDialog.ButtonClick(confirmDialog, new EmptyClickListenerA()));
                                    confirmDialog.show();
                                } catch (Exception e) {
                                    OneButtonDialog confirmDialog = new OneButtonDialog(ActivityChoseConnectedBank.this);
                                    confirmDialog.setTitle("");
                                    confirmDialog.setMessage(errorMessage);
                                    confirmDialog.button.setText(StringUtils.toCharSequence(""));
                                    confirmDialog.button.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_red);
                                    confirmDialog.button.setOnClickListener(
                                            new OneButtonDialog.ButtonClick(confirmDialog, new EmptyClickListenerA()));
                                    confirmDialog.show();
                                }
                            }

                            @Override
                            public void onSuccess(LinkViaNapasResponse linkViaNapasResponse) {
                                LinkViaNapasResponseData responseData = linkViaNapasResponse.getData();
                                if ((responseData != null) && (responseData.getUrl() != null) && !("".equalsIgnoreCase(responseData.getUrl()))) {
                                    Intent intent = new Intent(ActivityChoseConnectedBank.this, WebviewBankActivity.class);
                                    intent.putExtra("action", "UNCONNECTBANK");
                                    intent.putExtra("processingPayment", processingPayment);
                                    intent.putExtra("walletBankCustom", walletBank);
                                    intent.putExtra("isFromListBank", true);
                                    intent.putExtra("urlRedirect", responseData.getUrl());
                                    startActivityForResult(intent, 1);
                                }
                            }
                        };
                        LinkViaNapasRequest request = new LinkViaNapasRequest();
                        request.setWalletId(walletId);
                        // A null or non-numeric walletUserId leaves the id at 0; for example "12a"
                        // fails parsing and is sent as 0.
                        long parsedWalletUserId = 0L;
                        if(walletUserId != null){
                            try {
                                parsedWalletUserId = Long.parseLong(walletUserId);
                            } catch (Exception ignored) {
                            }
                        }
                        request.setPhoneNumber(phoneNumber);
                        request.setWalletUserId(parsedWalletUserId);
                        request.setAmount(10000L);
                        request.setWalletBankAccountId(walletBank.getId());
                        request.setBankId(walletBank.getBankId());
                        request.setAddInfo("");

                        try {
                            // Date and id are set on the request before the secure code is built,
                            // because the code reads them back through the getters.
                            String requestDate = new SimpleDateFormat("").format(Calendar.getInstance().getTime());
                            String requestId = UUID.randomUUID().toString();
                            request.setRequestDate(requestDate);
                            request.setRequestId(requestId);
                            // the secure code signs the request fields together with the wallet secret key
                            String secureCodeData = request.getRequestDate() + "|" + request.getRequestId()
                                    + "|" + request.getPhoneNumber() + "|" + request.getWalletUserId() + "|" +
                                    request.getWalletId() + "|" + request.getBankId() + "|" +
                                    new HidingUtil().decryptKey(new HidingUtil().getSecretKeyWallet());
                            // The joined string has the form
                            // date|id|phone|userId|walletId|bankId|key and is hashed to SHA-256
                            // hex; the field order here defines what is signed.
                            request.setSecureCode(WalletUtils.sha256Hex(secureCodeData));
                            // This local dialog is separate from the loadingDialog field and is
                            // handed to LinkViaNapasObserver.
                            LoadingDialog loadingDialog = new LoadingDialog(ActivityChoseConnectedBank.this);
                            String checkBankUrl = "";
                            // The endpoint URL comes from serviceNameMap and stays "" when the key
                            // is absent.
                            if (AppConstants.serviceNameMap.get("bank/unlinkViaNapas") != null) {
                                checkBankUrl = AppConstants.serviceNameMap.get("bank/unlinkViaNapas");
                            }
                            SessionManager2 session = SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext());
                            // A fresh random key is made for each request; it is RSA-encrypted for
                            // the client and used as the AES key over the linked account followed
                            // by "#".
                            String key = new RandomStringGenerator().nextString();
                            String keyEnc = WalletUtils.encryptRsa(key);
                            // The call runs on the io scheduler and delivers results on the main
                            // thread, so the listener callbacks can build dialogs and start
                            // activities directly.
                            WalletClientFactory.createAuthClient(checkBankUrl, AesCipher.encrypt(key, session.getLinkedAccount() + "#"), keyEnc)
                                    .create(PaymentApi.class)
                                    .unlinkViaNapas(request)
                                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                    .subscribe(new LinkViaNapasObserver(loadingDialog, napasListener));
                        } catch (Exception ignored) {

                        }

                    }else if (walletBank != null) {
                        // Three bank codes are routed to WebviewBankActivity with a fixed
                        // internet-banking URL. Every other code starts UnlinkBankTask and returns
                        // before the shared intent code below, which would otherwise get a null
                        // intent. walletBank.getCode() must be non-null for these comparisons.
                        Intent intent = null;
                        if (walletBank.getCode().equalsIgnoreCase("VIETCOMBANK")) {
                            intent = new Intent(ActivityChoseConnectedBank.this, WebviewBankActivity.class);
                            intent.putExtra("action", "UNCONNECTBANK");
                            intent.putExtra("urlRedirect", "https://www.vietcombank.com.vn/IBanking2015/");
                            intent.putExtra("isFromListBank", fromListBank);
                        } else if (walletBank.getCode().equalsIgnoreCase("EXIMBANK")) {
                            intent = new Intent(ActivityChoseConnectedBank.this, WebviewBankActivity.class);
                            intent.putExtra("action", "UNCONNECTBANK");
                            intent.putExtra("urlRedirect", "https://ebanking.eximbank.com.vn/ibcn/faces/login.jspx");
                            intent.putExtra("isFromListBank", fromListBank);
                        }else if (walletBank.getCode().equalsIgnoreCase("TPBANK")) {
                            intent = new Intent(ActivityChoseConnectedBank.this, WebviewBankActivity.class);
                            intent.putExtra("action", "UNCONNECTBANK");
                            intent.putExtra("urlRedirect", "https://ebank.tpb.vn/retail/v8/");
                            intent.putExtra("isFromListBank", fromListBank);
                        } else {
                            unlinkBankTask = new UnlinkBankTask(walletBank);
                            unlinkBankTask.execute();
                            return;
                        }

                        // The extra carries the activity's selectedBank rather than walletBank;
                        // this screen is then closed with finish() once the webview has been
                        // started.
                        intent.putExtra("walletBankCustom", selectedBank);
                        startActivityForResult(intent, 1);
                        finish();
                    }
                }
            }
        }));
        unlinkBankDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(data != null){
            boolean isSuccess = data.getBooleanExtra("isSuccess", false);
            if(data.getStringExtra("action") != null){
                // The success text appends selectedBank.getCode(), so selectedBank must be set
                // whenever a CONNECTBANK result comes back.
                if(data.getStringExtra("action").equalsIgnoreCase("CONNECTBANK")){
                    if(isSuccess){
                        OneButtonDialog confirmDialog = new OneButtonDialog(this);
                        confirmDialog.setTitle("");
                        confirmDialog.setMessage(AppHelper.newBuilderFromString("Ch\u00fac m\u1eebng b\u1ea1n \u0111\u00e3 li\u00ean k\u1ebft th\u00e0nh c\u00f4ng v\u1edbi th\u1ebb ghi n\u1ee3 n\u1ed9i \u0111\u1ecba ng\u00e2n h\u00e0ng ")
                                .append(selectedBank.getCode()).toString());
                        confirmDialog.button.setText(StringUtils.toCharSequence(""));
                        confirmDialog.button.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_green);
                        confirmDialog.button.setOnClickListener(
                                new OneButtonDialog.ButtonClick(confirmDialog, new EmptyClickListenerA()));
                        confirmDialog.show();
                    }else{
                        OneButtonDialog confirmDialog = new OneButtonDialog(this);
                        confirmDialog.setTitle("");
                        TextView messageView = confirmDialog.messageView;
                        if (messageView != null) {
                            messageView.setText("");
                        }
                        confirmDialog.button.setText(StringUtils.toCharSequence(""));
                        confirmDialog.button.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_green);
                        confirmDialog.button.setOnClickListener(
                                new OneButtonDialog.ButtonClick(confirmDialog, new EmptyClickListenerA()));
                        confirmDialog.show();
                    }

                }else if(data.getStringExtra("action").equalsIgnoreCase("UNCONNECTBANK")){
                    // Only a successful unlink that returns its bank shows a dialog; a failure
                    // shows nothing.
                    if(isSuccess) {
                        final WalletBankCustom bank = (WalletBankCustom) data.getSerializableExtra("walletBankCustom");
                        if(bank != null){
                            OneButtonDialog confirmDialog = new OneButtonDialog(this);
                            confirmDialog.setTitle("");
                            confirmDialog.setMessage(AppHelper.newBuilderFromString("").append(bank.getCode()).toString());
                            confirmDialog.button.setText(StringUtils.toCharSequence(""));
                            confirmDialog.button.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_green);
                            confirmDialog.button.setOnClickListener(new OneButtonDialog.ButtonClick(confirmDialog, new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View v)
                                {
                                    // Closing the dialog reloads the account list from the server
                                    // so the unlinked account leaves the grids.
                                    loadConnectedBanksTask = new LoadConnectedBanksTask();
                                    loadConnectedBanksTask.execute();
                                }
                            }));
                            confirmDialog.show();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_chose_connected_bank);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        loadingDialog = new LoadingDialog(this);
        appPreferences = SessionManager2.getInstance(this);
        // Stores "1" under "numberLinkBank" in the shared preferences each time this screen is
        // created.
        appPreferences.preferences.putString("numberLinkBank", String.valueOf(1));
        phoneNumber = appPreferences.getPhone();
        walletId = appPreferences.getWalletId();
        walletUserId = appPreferences.getUserId();
        phoneNumber = appPreferences.getPhone();
        appPreferences.getUsername();
        appPreferences.getIdNumber();
        if (getIntent() != null) {
            Input[] inputLists = (Input[]) getIntent().getExtras().getSerializable("inputList");
            getIntent().getStringExtra("cardId");
            getIntent().getStringExtra("cardName");
            getIntent().getStringExtra("expireDate");
            getIntent().getStringExtra("logo");
            // The single bank passed in becomes the only entry of connectedBanks below.
            selectedBank = (WalletBankCustom) getIntent().getExtras().getSerializable("listBankAccount");
            fromListBank = getIntent().getBooleanExtra("isFromListBank", false);
            getIntent().getBooleanExtra("isConnected", false);
            processingPayment = getIntent().getBooleanExtra("processingPayment", false);
            cashOutProcess = getIntent().getBooleanExtra("cashOutProcess", false);
            // An exception while reading the Napas list is swallowed, leaving napasBankAccounts
            // null so its grid is hidden.
            ListWalletBankCustom listWalletBankCustoms = (ListWalletBankCustom) getIntent().getExtras().getSerializable("listBankAccountNapas");
            if(listWalletBankCustoms != null){
                try{
                    napasBankAccounts = listWalletBankCustoms.getListWalletBankAccount();
                }catch (Exception ignored){
                    
                }
            }
        }

        if (selectedBank != null) {
            connectedBanks.add(selectedBank);
        }

        navigationBar = (UIV3NavigationBar) findViewById(ViewIds.navigation);
        navigationBar.setTittle("Ngân Hàng Đã Liên Kết");

        navigationBar.setBackClickListener (new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // In a payment flow the back button just closes this screen; otherwise it opens
                // ActivityHome in a cleared task, so back cannot return here.
                if(processingPayment) {
                    finish();
                } else {
                    Intent intent = new Intent(ActivityChoseConnectedBank.this, ActivityHome.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });

        alternateButton = (UIV3TextTransparentButton) findViewById(ViewIds.button2);
        connectBankButton = (UIV3TextTransparentButton)findViewById(ViewIds.button);
        connectBankButton.updateState(true, true);
        alternateButton.updateState(true, true);
        connectBankButton.setButtonOutlineBackground(DrawableResources.uiv3_button_dash_background);
        connectBankButton.applyPrimaryColor();
        alternateButton.setButtonOutlineBackground(DrawableResources.uiv3_button_dash_background);
        alternateButton.applyPrimaryColor();

        UIV3TextTransparentButton contextAwareButton;
        View.OnClickListener buttonClickListener;
        // Only one of the two buttons is visible. In cash-out mode the alternate button gets
        // EmptyClickListenerB; otherwise the connect button opens ActivityChoseBankToConnect.
        if (cashOutProcess) {
            alternateButton.setVisibility(View.VISIBLE);
            connectBankButton.setVisibility(View.GONE);
            contextAwareButton = alternateButton;
            buttonClickListener = new EmptyClickListenerB();
        } else {
            alternateButton.setVisibility(View.GONE);
            connectBankButton.setVisibility(View.VISIBLE);
            contextAwareButton = connectBankButton;
            buttonClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ActivityChoseConnectedBank.this, ActivityChoseBankToConnect.class);
                    // Flags tell the next screen whether any account exists in each list; e.g. no
                    // Napas accounts and one direct account gives false and true.
                    boolean isConnectedBankNapasTemp = napasBankAccounts != null && napasBankAccounts.size() > 0;
                    boolean isConnectedBankTemp = connectedBanks != null && connectedBanks.size() > 0;
                    intent.putExtra("isConnectedBankNapas", isConnectedBankNapasTemp);
                    intent.putExtra("isConnectedBank", isConnectedBankTemp);
                    startActivity(intent);
                }
            };
        }
        contextAwareButton.setOnClickListener(buttonClickListener);

        textBankConnectTitle = (UIV3TextView) findViewById(ViewIds.text_bank_connect_tittle);
        textOtherBankTitle = (UIV3TextView) findViewById(ViewIds.text_other_bank_tittle);
        bankRecycler = (RecyclerView) findViewById(ViewIds.recycle);
        napasRecycler = (RecyclerView) findViewById(ViewIds.list_napas_bank_account);

        // An empty connectedBanks hides both the grid and its title instead of showing an empty
        // section.
        if (connectedBanks != null && connectedBanks.size() > 0) {
            bankClickListener = new ConnectedBankAdapter.SelectListener() {
                @Override
                public void onWalletBankSelected(final WalletBankCustom walletBank){
                    // a matching bank with link type 4 is shown as under maintenance
                    boolean isBankCondition = false;
                    // Scans the shared bank list for an entry with link type 4 whose code matches
                    // case-insensitively and stops at the first match; e.g. an account code "abc"
                    // matches a type-4 entry "ABC". A null or empty shared list always leads to
                    // the action dialog.
                    if(AppConstants.banks != null && AppConstants.banks.size() > 0) {
                        for (Bank bank : AppConstants.banks) {
                            if (bank.getLinkType() == 4) {
                                if (walletBank.getCode().equalsIgnoreCase(bank.getCode())) {
                                    isBankCondition = true;
                                    break;
                                }
                            }
                        }
                    }

                    if(isBankCondition){
                        try {
                            String confirmDialogMessage = getString(StringIds.text_bank_maintain);
                            // The resource text's BANK_CODE placeholder is replaced with the
                            // account's code.
                            confirmDialogMessage = confirmDialogMessage.replace("BANK_CODE", walletBank.getCode());
                            OneButtonDialog confirmDialog = new OneButtonDialog(ActivityChoseConnectedBank.this);
                            confirmDialog.setTitle(getString(StringIds.error_dialog_title));
                            confirmDialog.setMessage(confirmDialogMessage);
                            confirmDialog.button.setText(StringUtils.toCharSequence(""));
                            confirmDialog.button.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_green);
                            confirmDialog.button.setOnClickListener(
                                    new OneButtonDialog.ButtonClick(confirmDialog, new EmptyClickListenerA()));
                            confirmDialog.show();
                        }catch (Exception ex){

                        }
                    }
                    else {
                        // The first action does nothing; the second opens the unlink confirmation
                        // on the non-Napas path.
                        JsonUtils.showBankActionDialog(ActivityChoseConnectedBank.this, walletBank.getCode(), new DualActionListener() {
                            @Override
                            public void onFirstAction() {
                            }

                            @Override
                            public void onSecondAction() {
                                showUnlinkDialog(false, walletBank);
                            }
                        });
                    }
                }
            };
            bankAdapter = new ConnectedBankAdapter(this, connectedBanks, cashOutProcess, bankClickListener, AppConstants.banks);
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 3);
            bankRecycler.setAdapter(bankAdapter);
            bankRecycler.setLayoutManager(layoutManager);
        } else {
            bankRecycler.setVisibility(View.GONE);
            textBankConnectTitle.setVisibility(View.GONE);
        }

        // Same maintenance check and action dialog as the first grid, but unlinking goes through
        // the Napas path; nested scrolling is turned off for this grid.
        if (napasBankAccounts != null && napasBankAccounts.size() > 0) {
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 3);
            WalletBankAdapter.WalletBankSelectListener napasListener = new WalletBankAdapter.WalletBankSelectListener() {
                @Override
                public void onWalletBankSelected(final WalletBankCustom walletBank){
                    // a matching bank with link type 4 is shown as under maintenance
                    boolean isBankCondition = false;
                    if(AppConstants.banks != null && AppConstants.banks.size() > 0) {
                        for (Bank bank : AppConstants.banks) {
                            if (bank.getLinkType() == 4) {
                                if (walletBank.getCode().equalsIgnoreCase(bank.getCode())) {
                                    isBankCondition = true;
                                    break;
                                }
                            }
                        }
                    }
                    if(isBankCondition){
                        try {
                            String confirmDialogMessage = getString(StringIds.text_bank_maintain);
                            confirmDialogMessage = confirmDialogMessage.replace("BANK_CODE", walletBank.getCode());
                            OneButtonDialog confirmDialog = new OneButtonDialog(ActivityChoseConnectedBank.this);
                            confirmDialog.setTitle(getString(StringIds.error_dialog_title));
                            confirmDialog.setMessage(confirmDialogMessage);
                            confirmDialog.button.setText(StringUtils.toCharSequence(""));
                            confirmDialog.button.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_green);
                            confirmDialog.button.setOnClickListener(
                                    new OneButtonDialog.ButtonClick(confirmDialog, new EmptyClickListenerA()));
                            confirmDialog.show();
                        }catch (Exception ex){

                        }
                    }
                    else {
                        JsonUtils.showBankActionDialog(ActivityChoseConnectedBank.this, walletBank.getCode(), new DualActionListener() {
                            @Override
                            public void onFirstAction() {
                            }

                            @Override
                            public void onSecondAction() {
                                showUnlinkDialog(true, walletBank);
                            }
                        });
                    }
                }
            };
            napasBankAdapter = new WalletBankAdapter(this, napasBankAccounts, napasListener, AppConstants.banks);
            napasRecycler.setNestedScrollingEnabled(false);
            napasRecycler.setLayoutManager(layoutManager);
            napasRecycler.setAdapter(napasBankAdapter);
        } else {
            napasRecycler.setVisibility(View.GONE);
            textOtherBankTitle.setVisibility(View.GONE);
        }
        // The bank catalogue is fetched only when the shared list is empty; LoadBankListTask
        // refreshes both adapters once it arrives.
        if(AppConstants.banks == null || AppConstants.banks.size() <= 0) {
            new LoadBankListTask().execute();
        }
        // Wallet info is requested on every creation, after all views are bound.
        loadWalletInfo();
    }

    /**
     * Shows a loading dialog and asks for the wallet user by the session phone. Each callback
     * dismisses the dialog, only onError reports anything, and the success response is not stored.
     */
    public void loadWalletInfo() {
        if (progressDialog4 == null) {
            progressDialog4 = new LoadingDialog(this);
        }
        progressDialog4.show();
        JsonUtils.sendRequest(appPreferences.getPhone(), ActivityChoseConnectedBank.this, new WalletUserCallback() {
            @Override
            public void onError(String error) {
                progressDialog4.dismiss();
                WalletUtils.showError(ActivityChoseConnectedBank.this, error);
            }

            @Override
            public void onSuccess(WalletUserResponse resp) {
                progressDialog4.dismiss();
            }

            @Override
            public void onDone() {
                progressDialog4.dismiss();
            }
        });
    }

    /**
     * Reloads the wallet's bank accounts off the UI thread and splits them between the two grids;
     * each instance owns its own loading dialog.
     */
    public class LoadConnectedBanksTask extends AsyncTask<String, Void, List<WalletBankCustom>>
    {
        public LoadingDialog progressDialog = new LoadingDialog(ActivityChoseConnectedBank.this);

        @Override
        public void onPreExecute()
        {
            progressDialog.show();
        }

        @Override
        public List<WalletBankCustom> doInBackground(String... params)
        {
            WalletBankCustomService bankCustomService = new WalletBankCustomService();
            ListWalletBankCustom listWalletBankCustom;
            listWalletBankCustom = bankCustomService.listBankAccountsFull(
                    SessionManager2.getInstance(ActivityChoseConnectedBank.this).getWalletId(), 0L, "", -99);
            // Error codes 112, 111 and 900 make the task return null, which onPostExecute treats
            // like an empty list. getErrorCode() must be non-null whenever a response is returned.
            if (listWalletBankCustom != null && (listWalletBankCustom.getErrorCode().equalsIgnoreCase("112")
                    || listWalletBankCustom.getErrorCode().equalsIgnoreCase("111") || listWalletBankCustom.getErrorCode().equalsIgnoreCase("900"))) {
                return null;
            }
            return (listWalletBankCustom != null) ? listWalletBankCustom.getListWalletBankAccount() : null;
        }

        @Override
        public void onCancelled() {
            loadConnectedBanksTask = null;
            progressDialog.dismiss();
        }

        /**
         * Accounts with status 3 go to the first grid and status 6 to the Napas list; other
         * statuses are dropped. For example, statuses [6, 3, 3, 5] give two status-3 accounts, of
         * which only the first becomes selectedBank, and one Napas account. The Napas list is
         * cleared in place, so the existing adapter keeps the same list object.
         */
        @Override
        public void onPostExecute(final List<WalletBankCustom> connectedBankResult)
        {
            progressDialog.dismiss();
            Intent intent = null;
            if (connectedBankResult != null && connectedBankResult.size() > 0) {
                List<WalletBankCustom> tempList = new ArrayList<WalletBankCustom>();
                if(napasBankAccounts != null){
                    napasBankAccounts.clear();
                }else{
                    napasBankAccounts = new ArrayList<>();
                }
                for (WalletBankCustom bankAccount : connectedBankResult) {
                    if(bankAccount.getStatus() == 3) {
                        tempList.add(bankAccount);
                    }else if(bankAccount.getStatus() == 6){
                        napasBankAccounts.add(bankAccount);
                    }
                }

                // When neither status is present, the user is sent to ActivityChoseBankToConnect
                // with isBackHome set, as in the null case below.
                if(tempList.size() <= 0 && napasBankAccounts.size() <= 0) {
                    intent = new Intent(ActivityChoseConnectedBank.this, ActivityChoseBankToConnect.class);
                    intent.putExtra("isBackHome", true);
                    startActivity(intent);
                    return;
                }else {
                    if(tempList.size() > 0){
                        selectedBank = tempList.get(0);
                        // connectedBanks is replaced by a new one-element list, and a new adapter
                        // is built over it with the saved bankClickListener.
                        connectedBanks = new ArrayList<WalletBankCustom>();
                        if (selectedBank != null) {
                            connectedBanks.add(selectedBank);
                        }
                        bankAdapter = new ConnectedBankAdapter(ActivityChoseConnectedBank.this, connectedBanks, cashOutProcess, bankClickListener, AppConstants.banks);
                    }else{
                        bankRecycler.setVisibility(View.GONE);
                        textBankConnectTitle.setVisibility(View.GONE);
                    }
                    // The Napas grid is refreshed only when the list still has entries; otherwise
                    // it is hidden with its title.
                    if(napasBankAccounts != null && napasBankAccounts.size() > 0){
                        napasBankAdapter.notifyDataSetChanged();
                    }else{
                        napasRecycler.setVisibility(View.GONE);
                        textOtherBankTitle.setVisibility(View.GONE);
                    }
                }
            } else {
                intent = new Intent(ActivityChoseConnectedBank.this, ActivityChoseBankToConnect.class);
                intent.putExtra("isBackHome", true);
                startActivity(intent);
                return;
            }
        }
    }

    /**
     * Unlinks one account through WalletBankCustomService off the UI thread and then routes to
     * OTP, success or error handling.
     */
    public class UnlinkBankTask extends AsyncTask<String, Void, WalletBankAccountResult>
    {
        public final LoadingDialog progressDialog = new LoadingDialog(ActivityChoseConnectedBank.this);
        public final WalletBankCustom bankToUnlink;
        public final ActivityChoseConnectedBank outer = ActivityChoseConnectedBank.this;

        public UnlinkBankTask(final WalletBankCustom bank)
        {
            bankToUnlink = bank;
        }

        @Override
        public void onPreExecute()
        {
            progressDialog.show();
        }

        @Override
        public WalletBankAccountResult doInBackground(String... params)
        {
            WalletBankCustomService bankCustomService = new WalletBankCustomService();
            // The phone is read again from the session rather than from the activity's phoneNumber
            // field.
            String phoneNumber = SessionManager2.getInstance(ActivityChoseConnectedBank.this).getPhone();
            return bankCustomService.unregisterBankAccount(bankToUnlink, phoneNumber);
        }

        @Override
        public void onCancelled()
        {
            unlinkBankTask = null;
            progressDialog.dismiss();
        }

        @Override
        public void onPostExecute(final WalletBankAccountResult result)
        {
            // The task field is cleared before any branch, so a new unlink can start after any
            // result.
            unlinkBankTask = null;
            String message = "Hệ thống đang bận, vui lòng thử lại!";
            // A null result shows the default busy message and stops.
            if (result == null) {
                progressDialog.dismiss();
                MessageDialog messageDialog = new MessageDialog(ActivityChoseConnectedBank.this);
                messageDialog.setButtonText(getString(StringIds.dialog_ok_button));
                messageDialog.setTitle(getString(StringIds.error_dialog_title));
                messageDialog.setMessage(message);
                messageDialog.okButton.setOnClickListener(new MessageDialog.ButtonClick(messageDialog, new NoOpAction13()));
                messageDialog.show();
                return;
            }
            if(result.getErrorCode().equalsIgnoreCase("00")){
                progressDialog.dismiss();

                // A CHECK_OTP next step sends the user to ActivityConnectBankOtp. For the two
                // codes compared below, it also passes the result, type REMOVE and linkOther.
                if(result.getNextStep() != null && result.getNextStep().equals("CHECK_OTP")) {
                    Intent intent = new Intent(ActivityChoseConnectedBank.this, ActivityConnectBankOtp.class);
                    intent.putExtra("phoneNumber", SessionManager2.getInstance(ActivityChoseConnectedBank.this).getPhone());
                    intent.putExtra("walletBankCustom", bankToUnlink);
                    if (bankToUnlink.getCode().equals("VIETBANK") || bankToUnlink.getCode().equals("")) {
                        intent.putExtra("walletBankAccountResult", result);
                        intent.putExtra("type", "REMOVE");
                        intent.putExtra("linkOther", true);
                    }

                    startActivityForResult(intent, 1);
                }else{
                    // Without an OTP step the unlink is done. The message and its colored span,
                    // starting at offset 34 for the code's length, are built from selectedBank,
                    // not bankToUnlink, and the button is wired to ChoseConnectedBankHomeClick
                    // with this task.
                    String bankName = "";
                    StringBuilder builder = AppHelper.newBuilderFromString("");
                    bankName = AppHelper.appendBankCode(selectedBank, builder, "");
                    final Spannable spannableConfirmMessage = new SpannableString(bankName);
                    spannableConfirmMessage.setSpan(new ForegroundColorSpan(getResources().getColor(ColorResources.primary_500)), 34, 34 + selectedBank.getCode().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    OneButtonDialog confirmDialog = new OneButtonDialog(ActivityChoseConnectedBank.this);
                    confirmDialog.setTitle(getString(StringIds.un_register_bank_success));
                    TextView messageView = confirmDialog.messageView;
                    if (messageView != null) {
                        messageView.setText(spannableConfirmMessage);
                    }
                    confirmDialog.button.setText(StringUtils.toCharSequence(""));
                    confirmDialog.button.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_green);
                    confirmDialog.button.setOnClickListener(
                            new OneButtonDialog.ButtonClick(confirmDialog, new ChoseConnectedBankHomeClick(this)));
                    confirmDialog.show();
                }
            }else {
                progressDialog.dismiss();
                // The same three codes the reload task drops are treated here as a lost session:
                // the session is marked logged out and the expiry dialog is shown.
                if(result.getErrorCode().equalsIgnoreCase("112") || result.getErrorCode().equalsIgnoreCase("111") || result.getErrorCode().equalsIgnoreCase("900")){
                    SessionManager2.getInstance(ActivityChoseConnectedBank.this).setLoggedIn(false);
                    WalletUtils.showSessionExpiredDialog(ActivityChoseConnectedBank.this, result.getErrorCode());
                }else {
                    MessageDialog messageDialog = new MessageDialog(ActivityChoseConnectedBank.this);
                    messageDialog.setButtonText(getString(StringIds.dialog_ok_button));
                    messageDialog.setTitle(getString(StringIds.error_dialog_title));
                    // Other codes use the mapped text from mainResponseMessages when present,
                    // otherwise the default busy message.
                    if(AppConstants.mainResponseMessages.get(result.getErrorCode()) != null) {
                        message = AppConstants.mainResponseMessages.get(result.getErrorCode());
                    }
                    messageDialog.setMessage(message);
                    messageDialog.okButton.setOnClickListener(new MessageDialog.ButtonClick(messageDialog, new NoOpAction12()));
                    messageDialog.show();
                }
            }
        }
    }

    /**
     * Loads the shared bank catalogue into AppConstants.banks, showing the activity's
     * loadingDialog while it runs.
     */
    public class LoadBankListTask extends AsyncTask<String, Void, List<Bank>>
    {
        @Override
        public void onPreExecute()
        {
            loadingDialog.show();
        }

        @Override
        public List<Bank> doInBackground(String... params)
        {
            // Only an "00" error code yields a list; any other code, or an exception such as one
            // from a null response, returns null.
            ListBank listBank = AppHelper.loadBankList(-99L);
            List<Bank> result = null;
            try{
                if(listBank.getErrorCode().equalsIgnoreCase("00")){
                    result = listBank.getListBank();
                }
            }catch(Exception ex) {

            }
            return result;
        }

        @Override
        public void onCancelled() {
            loadingDialog.dismiss();
        }

        /**
         * A null or empty result leaves AppConstants.banks unchanged. Otherwise the shared list is
         * replaced by a fresh copy, and each adapter whose grid has entries is refreshed; the
         * first grid's adapter is given the bank list through its connectedBanks field.
         */
        @Override
        public void onPostExecute(final List<Bank> banks)
        {
            loadingDialog.dismiss();
            if (banks != null && banks.size() > 0) {
                AppConstants.banks = new ArrayList<>();
                for (final Bank bank : banks) {
                    AppConstants.banks.add(bank);
                }
                if(AppConstants.banks != null && AppConstants.banks.size() > 0) {
                    if(napasBankAccounts != null && napasBankAccounts.size() > 0){
                        napasBankAdapter.notifyDataSetChanged();
                    }
                    if(connectedBanks != null && connectedBanks.size() > 0){
                        bankAdapter.connectedBanks = AppConstants.banks;
                        bankAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }
}
