/*
 * Lets the user choose a card recipient, either by typing a card number or by tapping a stored
 * recent card, and hands the looked-up recipient back to the caller. Typing updates the button
 * states and discards any earlier lookup. The check, continue and recent-card paths each send the
 * same CARD lookup and copy its answer into the shared transferInfo. When pendingSubmit is set, a
 * successful lookup also stores the card as a recent entry, sets RESULT_OK with the recipient
 * under the extra "bank", and finishes. Bank-list responses fill bankList, which lookups search
 * for the returned bank's logo code.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.CheckInforTransferIbftData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.CheckInforTransferIbftRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.CheckInforTransferIbftResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.GetListBankIBFTResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.TransferIBFTBank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3InputNormalView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBarV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.text.StringUtils;
import app.util.AppHelper;
import app.transcode.ImageLoader;
import app.common.dialog.loading.LoadingDialog;
import p.o.c.w.JsonUtils;
import api.wallet.CheckInforIbftCallback;
import api.wallet.GetListBankIBFTCallback;
import app.util2.AppConstants;
import app.pay.storage.Customer2;
import app.pay.storage.CustomerDao;
import app.api.listener.BankSelectListener2;
import app.api.listener.RecentBankAdapter;
import app.ui.dialog4.DialogButtonListener;
import app.ui.dialog4.OneButtonDialog;

public class UIV3SelectCardTransferActivity extends BaseActivity {

    public View recentLayout;
    public RecyclerView recentList;
    public UIV3InputNormalView accountInput;
    public UIV3Button checkButton;
    public View inforLayout;
    public ImageView bankLogo;
    public UIV3TextView bankNameText;
    public UIV3TextView nameText;
    public UIV3TextView errorText;
    public UIV3Button continueButton;
    public LoadingDialog loadingDialog;
    /**
     * Recipient being built. The text watcher replaces it with an empty object on every edit, and
     * a recent-card tap replaces it with the tapped entry. Lookup callbacks write into whichever
     * object it holds at the moment they run.
     */
    public TransferIBFTBank transferInfo;
    /**
     * Banks of seabankIbftType 2 or 3 taken from the bank-list responses. The list starts empty,
     * so a lookup that returns before any response finds no match and falls back to a Bank built
     * from the lookup response.
     */
    public List<Bank> bankList;
    /**
     * When true, the next successful lookup saves the card, returns the result and finishes. It is
     * set by a continue click that needs a lookup and by a recent-card tap, and it is cleared only
     * on the continue fast path.
     */
    public boolean pendingSubmit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 8192 is View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which requests dark status-bar icons.
        getWindow().getDecorView().setSystemUiVisibility(8192);
        setContentView(LayoutRes.activity_uiv3_select_card_transfer);

        UIV3NavigationBarV2 navigationBar = (UIV3NavigationBarV2) findViewById(ViewIds.navigation);
        navigationBar.setTittle("");
        // Both objects are created before any listener is attached, because the lookup callbacks
        // below write to transferInfo and iterate bankList without null checks.
        transferInfo = new TransferIBFTBank();
        bankList = new ArrayList<>();
        // Back finishes without calling setResult, so the caller receives RESULT_CANCELED.
        navigationBar.setBackClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });

        recentLayout = findViewById(ViewIds.llRecent);
        recentList = (RecyclerView) findViewById(ViewIds.rvRecent);
        // Recent cards are shown in a single horizontal row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recentList.setLayoutManager(linearLayoutManager);

        accountInput = (UIV3InputNormalView) findViewById(ViewIds.inputAccount);
        accountInput.setHintText("");
        // AccountInputFilter runs first on each edit, then LengthFilter caps the field at 19
        // characters with spaces counted. The buttons count length only after spaces are removed.
        accountInput.getEditext().setFilters(new InputFilter[]{new AccountInputFilter(), new InputFilter.LengthFilter(19)});
        // Uses the text class rather than the number class, so typed spaces get through; every
        // request strips them again.
        accountInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        accountInput.setStyle(4);

        checkButton = (UIV3Button) findViewById(ViewIds.btnCheck);
        // Disabled until the watcher sees at least 16 non-space characters.
        checkButton.updateState(false, false);
        checkButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                final CheckInforTransferIbftRequestV2 checkRequest = new CheckInforTransferIbftRequestV2();
                // The lookup sends the field text with all spaces removed, so "9704 0000 1111
                // 2222" is sent as "9704000011112222". The bank code is left empty and comes back
                // in the response as receiveBankCode.
                checkRequest.setReceiveAcc(accountInput.getText().trim().replaceAll(" ", ""));
                checkRequest.setReceiveType("CARD");
                checkRequest.setReceiveBankCode("");
                JsonUtils.sendRequest(checkRequest, UIV3SelectCardTransferActivity.this, new CheckInforIbftCallback() {

                    @Override
                    public void onSuccess(CheckInforTransferIbftResponse response) {
                        // A null data object ends the callback with no visible change, and the
                        // activity stays open.
                        CheckInforTransferIbftData transferIbftData = response.getData();
                        if (transferIbftData != null) {
                            Bank bank = null;
                            // Matches each bank's seabankIbftId against the returned
                            // receiveBankCode, ignoring case. The first match wins, so duplicates
                            // left by the two bank-list requests do not change the result.
                            for (Bank item : bankList) {
                                if (item.seabankIbftId.equalsIgnoreCase(transferIbftData.receiveBankCode)) {
                                    bank = item;
                                    break;
                                }
                            }
                            if (bank != null) {
                                // The logo URL is the template with BANK_CODE replaced by the
                                // matched bank's code. The logo is loaded only when a match
                                // exists, so an unmatched bank keeps whatever image the view
                                // already had.
                                String url = "https://cdn.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png";
                                url = url.replaceAll("BANK_CODE", bank.code);
                                ImageLoader.with(UIV3SelectCardTransferActivity.this).load(url).into(bankLogo);
                            }
                            // These values are copied into the current transferInfo. If the field
                            // was edited while the request was in flight, that is a newer object
                            // than the one present when the request was sent.
                            transferInfo.receiveFullName = transferIbftData.receiveFullName;
                            transferInfo.receiveBankName = transferIbftData.receiveBankName;
                            transferInfo.receiveBankCode = transferIbftData.receiveBankCode;
                            // Taken from the request, so it records the number that was actually
                            // looked up rather than the current field text. The continue fast path
                            // compares this value with the field text.
                            transferInfo.userAccount = checkRequest.getReceiveAcc();
                            if (bank != null) {
                                transferInfo.bank = bank;
                            } else {
                                Bank receiverBank = new Bank();
                                receiverBank.seabankIbftId = transferIbftData.receiveBankCode;
                                receiverBank.name = transferIbftData.receiveBankName;
                                transferInfo.bank = receiverBank;
                            }
                            nameText.setText(transferIbftData.receiveFullName);
                            // When transferInfo.bank has a non-empty code, the label is "Ngân hàng
                            // " followed by that code, so code X gives "Ngân hàng X". Otherwise
                            // the label shows the bank name from the response.
                            if (!TextUtils.isEmpty(transferInfo.bank.code)) {
                                bankNameText.setText(AppHelper.newBuilderFromString("Ngân hàng ").append(bank.code).toString());
                            } else {
                                bankNameText.setText(transferInfo.receiveBankName);
                            }
                            inforLayout.setVisibility(View.VISIBLE);
                            // The check button never sets pendingSubmit. This branch is reached
                            // from the check button only if an earlier continue or recent-card
                            // lookup left the flag true; otherwise the details are just shown.
                            if (pendingSubmit) {
                                UIV3SelectCardTransferActivity.submitTransfer(UIV3SelectCardTransferActivity.this);
                                Intent ic = new Intent();
                                ic.putExtra("bank", transferInfo);
                                setResult(Activity.RESULT_OK, ic);
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onFailure(CheckInforTransferIbftResponse response) {
                        String errorMessage = "";
                        try {
                            // Error 267 shows the server's own description. Other codes prefer the
                            // app's mapped message and fall back to the description.
                            if (response.getErrorCode() != null && response.getErrorCode().equalsIgnoreCase("267")) {
                                errorMessage = response.getErrorDescription();
                            } else {
                                errorMessage = AppConstants.mainResponseMessages.get(response.errorCode);
                                if (TextUtils.isEmpty(errorMessage)) {
                                    errorMessage = response.getErrorDescription();
                                }
                            }
                            // When both sources are empty, the fixed busy, please-retry message is
                            // used.
                            if (TextUtils.isEmpty(errorMessage)) {
                                errorMessage = "Hệ thống đang bận, vui lòng thử lại!";
                            }
                        } catch (Exception e) {
                        }
                        // The dialog is shown even if building the message threw. In that case
                        // errorMessage keeps whatever was assigned before the throw, which may be
                        // the empty start value.
                        OneButtonDialog errorDialog = new OneButtonDialog(UIV3SelectCardTransferActivity.this);
                        errorDialog.setTitle("");
                        // The message goes through setButtonText; the confirm button's own label
                        // is set on the next line.
                        errorDialog.setButtonText(errorMessage);
                        errorDialog.confirmButton.setText(StringUtils.toDisplayText(""));
                        errorDialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_red);
                        // DialogButtonListener wraps the dialog together with a listener; each
                        // failure path in this activity passes its own listener class.
                        errorDialog.confirmButton.setOnClickListener(new DialogButtonListener(errorDialog, new CheckErrorDismissListener()));
                        errorDialog.show();
                    }
                });
            }
        });
        accountInput.setOnTextChangeListenner(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int last) {
                // Check needs at least 16 characters after spaces are removed. With the
                // 19-character cap, that allows, for example, 16 digits plus three separating
                // spaces.
                if (accountInput.getText().trim().replaceAll(" ", "").length() >= 16) {
                    checkButton.updateState(true, true);
                } else {
                    checkButton.updateState(false, false);
                }
                // The prefix warning uses the watcher's text trimmed only at the ends. It is
                // hidden when the text starts with 9704 and shown otherwise. Under 4 characters
                // its visibility is left unchanged, so deleting back below 4 keeps a shown warning
                // visible.
                if (s.toString().trim().length() >= 4) {
                    if (s.toString().trim().startsWith("9704")) {
                        errorText.setVisibility(View.GONE);
                    } else {
                        errorText.setText("");
                        errorText.setVisibility(View.VISIBLE);
                    }
                }
                // Any edit discards the previous lookup, so continue cannot reuse a recipient
                // found for different text. inforLayout is not hidden here and keeps showing the
                // old details.
                transferInfo = new TransferIBFTBank();
                UIV3SelectCardTransferActivity activity = UIV3SelectCardTransferActivity.this;
                boolean enabled;
                // transferInfo was just replaced, so it is never null here and the outcome depends
                // only on the text. Continue needs 16 or more non-space characters and a 9704
                // prefix: "9704 0000 1111 2222" enables both buttons, while "4111111111111111"
                // enables only check.
                if (!(activity.transferInfo == null || accountInput.getText().trim().replaceAll(" ", "").length() < 16) && accountInput.getText().trim().startsWith("9704")) {
                    enabled = true;
                } else {
                    enabled = false;
                }
                UIV3Button button = continueButton;
                button.updateState(enabled, enabled);
            }
        });

        // These views are bound after the listeners above were attached; the listeners read them
        // only when events arrive.
        inforLayout = findViewById(ViewIds.llInfor);
        bankLogo = (ImageView) findViewById(ViewIds.ivBank);
        bankNameText = (UIV3TextView) findViewById(ViewIds.tvBankName);
        nameText = (UIV3TextView) findViewById(ViewIds.tvName);
        inforLayout.setVisibility(View.GONE);

        errorText = (UIV3TextView) findViewById(ViewIds.tvError);
        errorText.setVisibility(View.GONE);

        continueButton = (UIV3Button) findViewById(ViewIds.btnContinue);
        // Continue starts disabled, and only the watcher enables it.
        continueButton.updateState(false, false);
        continueButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The current field text without spaces, compared with the account from the last
                // lookup.
                String acc = accountInput.getText().trim().replaceAll(" ", "");
                if (transferInfo != null) {
                    // Fast path: a lookup after the last edit filled receiveFullName, and its
                    // account still matches the field (ignoring case). The card is then saved and
                    // returned without another request.
                    if (!TextUtils.isEmpty(transferInfo.receiveFullName)) {
                        if (transferInfo.userAccount == null || transferInfo.userAccount.equalsIgnoreCase(acc)) {
                            UIV3SelectCardTransferActivity.submitTransfer(UIV3SelectCardTransferActivity.this);
                            // Cleared before finishing, so any lookup callback that arrives
                            // afterwards only fills the views.
                            UIV3SelectCardTransferActivity.this.pendingSubmit = false;
                            Intent ic = new Intent();
                            ic.putExtra("bank", transferInfo);
                            UIV3SelectCardTransferActivity.this.setResult(Activity.RESULT_OK, ic);
                            UIV3SelectCardTransferActivity.this.finish();
                            return;
                        }
                    }
                    // Slow path: there is no matching lookup yet. Setting the flag makes this
                    // request's success save, return and finish in one step.
                    UIV3SelectCardTransferActivity.this.pendingSubmit = true;
                    final CheckInforTransferIbftRequestV2 checkRequest = new CheckInforTransferIbftRequestV2();
                    checkRequest.setReceiveAcc(accountInput.getText().trim().replaceAll(" ", ""));
                    checkRequest.setReceiveType("CARD");
                    checkRequest.setReceiveBankCode("");
                    // Same request and success handling as the check button; only the error
                    // dialog's listener differs.
                    JsonUtils.sendRequest(checkRequest, UIV3SelectCardTransferActivity.this, new CheckInforIbftCallback() {
                        @Override
                        public void onSuccess(CheckInforTransferIbftResponse response) {
                            CheckInforTransferIbftData transferIbftData = response.getData();
                            if (transferIbftData != null) {
                                Bank bank = null;
                                for (Bank item : bankList) {
                                    if (item.seabankIbftId.equalsIgnoreCase(transferIbftData.receiveBankCode)) {
                                        bank = item;
                                        break;
                                    }
                                }
                                if (bank != null) {
                                    String url = "https://cdn.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png";
                                    url = url.replaceAll("BANK_CODE", bank.code);
                                    ImageLoader.with(UIV3SelectCardTransferActivity.this).load(url).into(bankLogo);
                                }
                                transferInfo.receiveFullName = transferIbftData.receiveFullName;
                                transferInfo.receiveBankName = transferIbftData.receiveBankName;
                                transferInfo.receiveBankCode = transferIbftData.receiveBankCode;
                                transferInfo.userAccount = checkRequest.getReceiveAcc();
                                if (bank != null) {
                                    transferInfo.bank = bank;
                                } else {
                                    Bank receiverBank = new Bank();
                                    receiverBank.seabankIbftId = transferIbftData.receiveBankCode;
                                    receiverBank.name = transferIbftData.receiveBankName;
                                    transferInfo.bank = receiverBank;
                                }
                                nameText.setText(transferIbftData.receiveFullName);
                                if (!TextUtils.isEmpty(transferInfo.bank.code)) {
                                    bankNameText.setText(AppHelper.newBuilderFromString("Ngân hàng ").append(bank.code).toString());
                                } else {
                                    bankNameText.setText(transferInfo.receiveBankName);
                                }
                                inforLayout.setVisibility(View.VISIBLE);
                                if (pendingSubmit) {
                                    UIV3SelectCardTransferActivity.submitTransfer(UIV3SelectCardTransferActivity.this);
                                    Intent ic = new Intent();
                                    ic.putExtra("bank", transferInfo);
                                    setResult(Activity.RESULT_OK, ic);
                                    finish();
                                }
                            }
                        }

                        @Override
                        public void onFailure(CheckInforTransferIbftResponse response) {
                            String errorMessage = "";
                            try {
                                if (response.getErrorCode() != null && response.getErrorCode().equalsIgnoreCase("267")) {
                                    errorMessage = response.getErrorDescription();
                                } else {
                                    errorMessage = AppConstants.mainResponseMessages.get(response.errorCode);
                                    if (TextUtils.isEmpty(errorMessage)) {
                                        errorMessage = response.getErrorDescription();
                                    }
                                }
                                if (TextUtils.isEmpty(errorMessage)) {
                                    errorMessage = "Hệ thống đang bận, vui lòng thử lại!";
                                }
                            } catch (Exception e) {
                            }
                            OneButtonDialog errorDialog = new OneButtonDialog(UIV3SelectCardTransferActivity.this);
                            errorDialog.setTitle("");
                            errorDialog.setButtonText(errorMessage);
                            errorDialog.confirmButton.setText(StringUtils.toDisplayText(""));
                            errorDialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_red);
                            errorDialog.confirmButton.setOnClickListener(new DialogButtonListener(errorDialog, new ContinueErrorDismissListener()));
                            errorDialog.show();
                        }
                    });
                }
            }
        });
        // Created here but shown by RecentCardLoadTask.onPreExecute. Only the bank-list callbacks
        // dismiss it.
        loadingDialog = new LoadingDialog(this);
        // First bank-list request. deliverRecentCards sends another one, and both append to the
        // same bankList.
        JsonUtils.sendRequest(this, new GetListBankIBFTCallback() {

            @Override
            public void onSuccess(GetListBankIBFTResponse response) {
                loadingDialog.dismiss();
                for (Bank bank : response.listBank) {
                    // Keeps only entries whose seabankIbftType is 2 or 3; other banks are never
                    // matched by lookups.
                    if (bank.seabankIbftType == 2 || bank.seabankIbftType == 3) {
                        bankList.add(bank);
                    }
                }
            }

            @Override
            public void onFailure(GetListBankIBFTResponse response) {
                loadingDialog.dismiss();
                // Defaults to the busy message. A mapped message for the code wins; otherwise a
                // non-empty server description replaces the default.
                String errorMessage = "Hệ thống đang bận, vui lòng thử lại!";
                try {
                    if (TextUtils.isEmpty(AppConstants.mainResponseMessages.get(response.errorCode))) {
                        if (!TextUtils.isEmpty(response.errorDescription)) {
                            errorMessage = response.errorDescription;
                        }
                    } else {
                        errorMessage = AppConstants.mainResponseMessages.get(response.errorCode);
                    }
                    // If building or showing this dialog throws, the catch shows a second dialog
                    // with the same message but a different listener.
                    OneButtonDialog errorDialog = new OneButtonDialog(UIV3SelectCardTransferActivity.this);
                    errorDialog.setTitle("");
                    errorDialog.setButtonText(errorMessage);
                    errorDialog.confirmButton.setText(StringUtils.toDisplayText(""));
                    errorDialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_red);
                    errorDialog.confirmButton.setOnClickListener(new DialogButtonListener(errorDialog, new BankListErrorDismissListener()));
                    errorDialog.show();
                } catch (Exception e) {
                    OneButtonDialog errorDialog2 = new OneButtonDialog(UIV3SelectCardTransferActivity.this);
                    errorDialog2.setTitle("");
                    errorDialog2.setButtonText(errorMessage);
                    errorDialog2.confirmButton.setText(StringUtils.toDisplayText(""));
                    errorDialog2.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_red);
                    errorDialog2.confirmButton.setOnClickListener(new DialogButtonListener(errorDialog2, new BankListErrorRetryListener()));
                    errorDialog2.show();
                }
            }
        });
        // Loads stored recent cards for service TRANSFER_IBFT and type CARD. execute runs
        // onPreExecute at once on this thread, which shows the loading dialog.
        new RecentCardLoadTask("TRANSFER_IBFT", "CARD").execute(new String[0]);
    }

    /**
     * Stores one recent-card row unless a row with the same transferType and content already
     * exists. Returns -1 in that case, otherwise the insert's result. Because content encodes
     * every field, the same card with a different name or bank becomes a new row.
     */
    public long saveRecentCard(String transferType, String content, String receiveType, String note) {
        CustomerDao customerDao = new CustomerDao(this);
        if (customerDao.findCustomer(transferType, content) != null) {
            return -1;
        }
        return customerDao.insertCustomerWithName(transferType, content, receiveType, "", note);
    }

    /**
     * Reads recent cards off the main thread and passes them to deliverRecentCards on the main
     * thread.
     */
    public class RecentCardLoadTask extends AsyncTask {
        public String transferType;
        public String receiveType;

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        public RecentCardLoadTask(String transferType, String receiveType) {
            this.transferType = transferType;
            this.receiveType = receiveType;
        }

        @Override
        public void onCancelled() {
            // A cancelled load is treated as having no recent cards, so the row is hidden.
            deliverRecentCards(null);
        }

        @Override
        public Object doInBackground(Object[] params) {
            CustomerDao customerDao = new CustomerDao(UIV3SelectCardTransferActivity.this);
            // Queries by service and receive type; onPostExecute casts the result back to
            // List<Customer2>.
            return customerDao.getCustomersByServiceAndType(transferType, receiveType);
        }

        @Override
        public void onPostExecute(Object object) {
            List<Customer2> listCustomer = (List<Customer2>) object;
            deliverRecentCards(listCustomer);
        }
    }



    /**
     * Turns stored rows into TransferIBFTBank items for the recent row and wires each tap to a
     * fresh lookup. It then always sends a second bank-list request, even when no rows were
     * stored.
     */
    public final void deliverRecentCards(final List<Customer2> list) {
        if (list == null || list.isEmpty()) {
            recentLayout.setVisibility(View.GONE);
        } else {
            List<TransferIBFTBank> ibftBanks = new ArrayList<>();
            for (Customer2 customer2 : list) {
                TransferIBFTBank ibftBank = new TransferIBFTBank();
                String customerId = customer2.customerId;
                try {
                    // Stored ids are Base64 of UTF-8 text written by submitTransfer. If decoding
                    // throws, the raw id is parsed as it is.
                    byte[] decoded = Base64.decode(customerId, Base64.NO_WRAP);
                    customerId = new String(decoded, StandardCharsets.UTF_8);
                } catch (Exception e) {
                }
                try {
                    // The decoded form is account#name#bankCode#code#bankName, so "A#N#B1#C1#BN"
                    // gives account A, name N, IBFT id and receive code B1, bank code C1 and bank
                    // name BN. String.split drops trailing empty parts, so "A#N#B1#C1#" yields
                    // four parts and split[4] throws. The catch then skips that row, as it skips
                    // any row with fewer than five parts.
                    if (customerId.contains("#")) {
                        String[] split = customerId.split("#");
                        // Rows whose bank-code segment is empty are left out.
                        if (!TextUtils.isEmpty(split[2])) {
                            Bank bank = new Bank();
                            bank.code = split[3];
                            bank.seabankIbftId = split[2];
                            bank.name = split[4];
                            ibftBank.bank = bank;
                            ibftBank.receiveFullName = split[1];
                            ibftBank.receiveBankName = split[4];
                            ibftBank.receiveBankCode = split[2];
                            ibftBank.userAccount = split[0];
                            ibftBanks.add(ibftBank);
                        }
                    }
                } catch (Exception ex) {
                }
            }
            // The row is shown only when at least one stored row parsed; otherwise it is hidden,
            // as for an empty list.
            if (!ibftBanks.isEmpty()) {
                recentLayout.setVisibility(View.VISIBLE);
                recentList.setAdapter(new RecentBankAdapter(this, ibftBanks, new BankSelectListener2() {
                    @Override
                    public void selectBank(TransferIBFTBank bank) {
                        // A tap never returns the stored data directly. It sets pendingSubmit and
                        // re-runs the lookup for the stored account, so the returned fields come
                        // from the fresh response.
                        pendingSubmit = true;
                        // The tapped item becomes transferInfo, so the lookup's answer overwrites
                        // its fields. A later edit in the field replaces it again.
                        transferInfo = bank;
                        final CheckInforTransferIbftRequestV2 ctIbftRequest2 = new CheckInforTransferIbftRequestV2();
                        ctIbftRequest2.setReceiveAcc(transferInfo.userAccount);
                        ctIbftRequest2.setReceiveType("CARD");
                        ctIbftRequest2.setReceiveBankCode("");
                        JsonUtils.sendRequest(ctIbftRequest2, UIV3SelectCardTransferActivity.this, new CheckInforIbftCallback() {
                            @Override
                            public void onSuccess(CheckInforTransferIbftResponse response) {
                                CheckInforTransferIbftData transferIbftData = response.getData();
                                if (transferIbftData != null) {
                                    Bank bank1 = null;
                                    for (Bank item : bankList) {
                                        if (item.seabankIbftId.equalsIgnoreCase(transferIbftData.receiveBankCode)) {
                                            bank1 = item;
                                            break;
                                        }
                                    }
                                    if (bank1 != null) {
                                        String url = "https://cdn.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png";
                                        url = url.replaceAll("BANK_CODE", bank1.code);
                                        ImageLoader.with(UIV3SelectCardTransferActivity.this).load(url).into(bankLogo);
                                    }
                                    transferInfo.receiveFullName = transferIbftData.receiveFullName;
                                    transferInfo.receiveBankName = transferIbftData.receiveBankName;
                                    transferInfo.receiveBankCode = transferIbftData.receiveBankCode;
                                    transferInfo.userAccount = ctIbftRequest2.getReceiveAcc();
                                    if (bank1 != null) {
                                        transferInfo.bank = bank1;
                                    } else {
                                        Bank bank = new Bank();
                                        bank.seabankIbftId = transferIbftData.receiveBankCode;
                                        bank.name = transferIbftData.receiveBankName;
                                        transferInfo.bank = bank;
                                    }
                                    nameText.setText(transferIbftData.receiveFullName);
                                    if (!TextUtils.isEmpty(transferInfo.bank.code)) {
                                        bankNameText.setText(AppHelper.newBuilderFromString("Ngân hàng ").append(bank1.code).toString());
                                    } else {
                                        bankNameText.setText(transferInfo.receiveBankName);
                                    }
                                    inforLayout.setVisibility(View.VISIBLE);
                                    if (pendingSubmit) {
                                        UIV3SelectCardTransferActivity.submitTransfer(UIV3SelectCardTransferActivity.this);
                                        Intent ic = new Intent();
                                        ic.putExtra("bank", transferInfo);
                                        setResult(Activity.RESULT_OK, ic);
                                        finish();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(CheckInforTransferIbftResponse response) {
                                String errorMessage = "";
                                try {
                                    if (response.getErrorCode() != null && response.getErrorCode().equalsIgnoreCase("267")) {
                                        errorMessage = response.getErrorDescription();
                                    } else {
                                        errorMessage = AppConstants.mainResponseMessages.get(response.errorCode);
                                        if (TextUtils.isEmpty(errorMessage)) {
                                            errorMessage = response.getErrorDescription();
                                        }
                                    }
                                    if (TextUtils.isEmpty(errorMessage)) {
                                        errorMessage = "Hệ thống đang bận, vui lòng thử lại!";
                                    }
                                } catch (Exception e) {
                                }
                                OneButtonDialog errorDialog = new OneButtonDialog(UIV3SelectCardTransferActivity.this);
                                errorDialog.setTitle("");
                                errorDialog.setButtonText(errorMessage);
                                errorDialog.confirmButton.setText(StringUtils.toDisplayText(""));
                                errorDialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_red);
                                // A failure leaves pendingSubmit true, so a later successful check
                                // or continue lookup still saves the card and finishes.
                                errorDialog.confirmButton.setOnClickListener(new DialogButtonListener(errorDialog, new RecentCardErrorDismissListener()));
                                errorDialog.show();
                            }
                        });
                    }
                }));
            } else {
                recentLayout.setVisibility(View.GONE);
            }
        }
        // Second bank-list request, sent whatever the recent list turned out to be. Its handling
        // matches the request in onCreate apart from the dialog listeners.
        JsonUtils.sendRequest(this, new GetListBankIBFTCallback() {

            @Override
            public void onSuccess(GetListBankIBFTResponse response) {
                loadingDialog.dismiss();
                // Appends without clearing, so after both requests succeed bankList may hold each
                // kept bank twice.
                for (Bank bank : response.listBank) {
                    if (bank.seabankIbftType == 2 || bank.seabankIbftType == 3) {
                        bankList.add(bank);
                    }
                }
            }

            @Override
            public void onFailure(GetListBankIBFTResponse response) {
                loadingDialog.dismiss();
                String errorMessage = "Hệ thống đang bận, vui lòng thử lại!";
                try {
                    if (TextUtils.isEmpty(AppConstants.mainResponseMessages.get(response.errorCode))) {
                        if (!TextUtils.isEmpty(response.errorDescription)) {
                            errorMessage = response.errorDescription;
                        }
                    } else {
                        errorMessage = AppConstants.mainResponseMessages.get(response.errorCode);
                    }
                    OneButtonDialog errorDialog = new OneButtonDialog(UIV3SelectCardTransferActivity.this);
                    errorDialog.setTitle("");
                    errorDialog.setButtonText(errorMessage);
                    errorDialog.confirmButton.setText(StringUtils.toDisplayText(""));
                    errorDialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_red);
                    errorDialog.confirmButton.setOnClickListener(new DialogButtonListener(errorDialog, new BankErrorDismissListener()));
                    errorDialog.show();
                } catch (Exception e) {
                    OneButtonDialog errorDialog2 = new OneButtonDialog(UIV3SelectCardTransferActivity.this);
                    errorDialog2.setTitle("");
                    errorDialog2.setButtonText(errorMessage);
                    errorDialog2.confirmButton.setText(StringUtils.toDisplayText(""));
                    errorDialog2.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_red);
                    errorDialog2.confirmButton.setOnClickListener(new DialogButtonListener(errorDialog2, new BankErrorRetryListener()));
                    errorDialog2.show();
                }
            }
        });
    }

    /**
     * Background writer for one recent-card row through saveRecentCard. submitTransfer starts it
     * just before the activity sets its result and finishes.
     */
    public class TransferTask extends AsyncTask {
        public final String transferType;
        public final String receiveType;
        public final String content;
        public final String note;

        public TransferTask(String transferType, String content, String receiveType, String note) {
            this.transferType = transferType;
            this.content = content;
            this.note = note;
            this.receiveType = receiveType;
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public void onCancelled() {
        }

        @Override
        public Object doInBackground(Object[] params) {
            // -1 covers both an existing duplicate and a failed save, because exceptions are
            // swallowed.
            long customerId = -1;
            try {
                customerId = saveRecentCard(transferType, content, receiveType, note);
            } catch (Exception exception) {
                // Ignore
            }
            return customerId;
        }

        @Override
        public void onPostExecute(Object object) {
            // Receives the row id or -1, which doInBackground's long return boxes as a Long.
            Long customerId = (Long) object;
        }
    }

    // Stores the selected card as a recent entry: account#name#bankCode#code#bankName, Base64-encoded.
    public static void submitTransfer(UIV3SelectCardTransferActivity activity) {
        // Each segment is followed or preceded by "#" even when empty, so the text always carries
        // four separators before encoding.
        StringBuilder builder = new StringBuilder();
        // userAccount is appended without a null check; StringBuilder writes a null as the text
        // "null".
        builder.append(activity.transferInfo.userAccount);
        builder.append("#");
        if (activity.transferInfo.receiveFullName != null) {
            builder.append(activity.transferInfo.receiveFullName);
        }
        builder.append("#");
        if (activity.transferInfo.receiveBankCode != null) {
            builder.append(activity.transferInfo.receiveBankCode);
        }
        builder.append("#");
        // transferInfo.bank must be non-null. Every lookup success sets it before calling here,
        // and recent items are built with one.
        if (activity.transferInfo.bank.code != null) {
            builder.append(activity.transferInfo.bank.code);
        }
        builder.append("#");
        if (activity.transferInfo.receiveBankName != null) {
            builder.append(activity.transferInfo.receiveBankName);
        }
        String content = builder.toString();
        // NO_WRAP keeps the stored id on one line. If encoding throws, the plain text is stored,
        // and the decode fallback in deliverRecentCards parses undecodable ids as plain text.
        try {
            byte[] bytes = content.getBytes(StandardCharsets.UTF_8);
            content = Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
        }
        // The write runs on a background thread. Callers set the result and finish right after
        // this call without waiting for the write.
        activity.new TransferTask("TRANSFER_IBFT", content, "CARD", "").execute(new String[0]);
    }
}
