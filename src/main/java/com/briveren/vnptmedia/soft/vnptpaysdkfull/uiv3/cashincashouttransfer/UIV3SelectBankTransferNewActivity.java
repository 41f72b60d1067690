/*
 * Lets the user pick a destination bank for an interbank transfer, either from a grid of recently
 * used receivers or from the full bank list, which typing can filter. onCreate wires the views and
 * starts RecentBanksLoadTask. Its result goes to bindRecentBanks, which fills the recent grid and
 * then requests the bank list, so the two loads run one after the other under a single loading
 * dialog. Every selection path ends in proceedWithBank, which either returns the bank to the
 * caller or opens the money transfer screen.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.CheckInforTransferIbftData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.CheckInforTransferIbftRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.CheckInforTransferIbftResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.GetListBankIBFTResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.TransferIBFTBank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.common.dialog.loading.LoadingDialog;
import api.wallet.CheckInforIbftCallback;
import api.wallet.GetListBankIBFTCallback;
import app.pay.storage.Customer2;
import app.pay.storage.CustomerDao;
import app.api.listener.BankItemClickListener2;
import app.api.listener.BankListAdapter;
import app.api.listener.BankFilter;
import app.api.listener.BankListAdapter2;
import app.api.listener.BankSelectListener;
import app.ui.dialog4.OneButtonDialog;
import app.promotion.home.BottomSpacingDecoration;
import app.util2.AppConstants;
import app.util.AppHelper;
import p.o.c.w.JsonUtils;
import app.res2.DimenResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;
import app.text.StringUtils;

public class UIV3SelectBankTransferNewActivity extends BaseActivity {
    public RecyclerView bankRecycler;
    public RecyclerView recentRecycler;
    /**
     * Container for the recent-receivers section; it stays hidden until bindRecentBanks parses at
     * least one stored entry.
     */
    public View recentLayout;
    public BankListAdapter2 bankAdapter;
    public LoadingDialog loadingDialog;
    /**
     * Set from the CALL_FROM_CHANGE extra; when true, the screen acts as a picker that hands the
     * chosen bank back through setResult instead of opening the transfer screen.
     */
    public boolean callFromChange = false;
    /**
     * Sending wallet account type from the sendWalletAccountType extra, defaulting to 1, passed on
     * unchanged to the transfer screen.
     */
    public int walletAccountType = 1;
    public UIV3EditText searchInput;
    public ImageView clearButton;
    /**
     * Banks of IBFT type 2, 3 or 4 from the bank-list response; the grid adapter and the search
     * filter both work on this list.
     */
    public List<Bank> allBanks = new ArrayList<>();
    public UIV3TextView countText;
    /**
     * Recent entry whose receiver check is in flight; it is copied into selectedBank only when the
     * check returns data, and cleared on failure.
     */
    public TransferIBFTBank pendingBank;
    /**
     * Bank handed to proceedWithBank; each selection path writes it before calling that method.
     */
    public TransferIBFTBank selectedBank;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK && requestCode == 100 && intent != null) {
            this.selectedBank = (TransferIBFTBank) intent.getParcelableExtra("bank");
            proceedWithBank();
        }
    }

    @Override
    public boolean shouldHideStatusBar() {
        return true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getIntent() != null) {
            this.callFromChange = getIntent().getBooleanExtra("CALL_FROM_CHANGE", false);
        }
        setContentView(LayoutRes.activity_select_bank_transfer_new);
        UIV3NavigationBar navigationBar = findViewById(ViewIds.nbTitle);
        navigationBar.setTittle("");
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIV3SelectBankTransferNewActivity.this.finish();
            }
        });
        this.walletAccountType = getIntent().getIntExtra("sendWalletAccountType", 1);
        // Starts as an empty object so a grid selection can fill its fields in place before
        // proceedWithBank.
        this.selectedBank = new TransferIBFTBank();
        this.searchInput = findViewById(ViewIds.edit_text);
        this.clearButton = findViewById(ViewIds.image_clear);
        this.clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIV3SelectBankTransferNewActivity.this.searchInput.setText("");
            }
        });
        this.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ImageView imageView = UIV3SelectBankTransferNewActivity.this.clearButton;
                // 4 and 0 are View.INVISIBLE and View.VISIBLE: the clear icon keeps its layout
                // space while hidden and shows as soon as there is any text.
                int visibility = 4;
                if (s.length() > 0) {
                    visibility = 0;
                }
                imageView.setVisibility(visibility);
                BankListAdapter2 bankListAdapter2 = UIV3SelectBankTransferNewActivity.this.bankAdapter;
                // The adapter exists only after the bank-list request succeeds, so text typed
                // before that changes only the clear icon; the query is trimmed, so " abc "
                // filters as "abc".
                if (bankListAdapter2 != null) {
                    new BankFilter(bankListAdapter2).filter(s.toString().trim());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });
        this.bankRecycler = findViewById(ViewIds.rvBank);
        // Three columns; auto-measure lets the grid take its content height, and nested scrolling
        // is turned off so it does not run its own scroll.
        this.bankRecycler.setLayoutManager(new AutoMeasureGridLayoutManager(this, 3));
        this.bankRecycler.setNestedScrollingEnabled(false);
        this.bankRecycler.addItemDecoration(new BottomSpacingDecoration(this, DimenResources.dimen_10dp, DimenResources.dimen_6dp));
        // Must exist before the task below runs, because onPreExecute shows it and only the
        // bank-list callbacks dismiss it.
        this.loadingDialog = new LoadingDialog(this);
        this.recentLayout = findViewById(ViewIds.llRecent);
        // Hidden up front so the section appears only after bindRecentBanks parses at least one
        // entry.
        this.recentLayout.setVisibility(View.GONE);
        this.recentRecycler = findViewById(ViewIds.rvRecent);
        // Four columns, matching the cap of four entries that bindRecentBanks puts in this grid.
        this.recentRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        this.countText = findViewById(ViewIds.tvCount);
        this.countText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the count opens the full recent list. In callFromChange mode it is
                // started for request 100 with CALL_FROM_MONEY so the pick flows back through
                // onActivityResult; otherwise it is a plain launch with nothing returned here.
                Intent intent = new Intent(UIV3SelectBankTransferNewActivity.this, UIV3SelectRecentBankTransferActivity.class);
                if (UIV3SelectBankTransferNewActivity.this.callFromChange) {
                    intent.putExtra("CALL_FROM_MONEY", true);
                    UIV3SelectBankTransferNewActivity.this.startActivityForResult(intent, 100);
                    return;
                }
                UIV3SelectBankTransferNewActivity.this.startActivity(intent);
            }
        });
        // Reads stored TRANSFER_IBFT receivers with an empty key off the main thread; the bank
        // list is requested only after this finishes, from bindRecentBanks.
        new RecentBanksLoadTask("TRANSFER_IBFT", "").execute(new String[0]);
    }

    /**
     * Fills the recent grid from stored receivers, then requests the bank list in every case,
     * whether the list was null, empty or unparseable.
     */
    public final void bindRecentBanks(List<Customer2> list) {
        if (list == null || list.isEmpty()) {
            this.recentLayout.setVisibility(View.GONE);
        } else {
            ArrayList recentBanks = new ArrayList();
            for (Customer2 customer2 : list) {
                TransferIBFTBank transferIBFTBank = new TransferIBFTBank();
                String value = customer2.customerId;
                try {
                    // Stored ids are Base64 of the plain record; if decoding throws, as it does
                    // for a raw record containing '#', the raw id is parsed as it is.
                    value = new String(Base64.decode(value, Base64.NO_WRAP), StandardCharsets.UTF_8);
                } catch (Exception ignored) {
                }
                // Stored as account#fullName#ibftId#bankCode#bankName
                try {
                    // Parts 0 to 4 are all read, so a record with fewer parts throws and the catch
                    // skips it; split drops trailing empty parts, so "a#b#c##" has only three and
                    // is skipped too. Example: "123#AN#77#XB#X Bank" gives account 123, name AN,
                    // IBFT id 77, code XB and bank name X Bank.
                    if (value.contains("#")) {
                        String[] split = value.split("#");
                        // An entry with an empty IBFT id part is left out.
                        if (!TextUtils.isEmpty(split[2])) {
                            Bank bank = new Bank();
                            bank.code = split[3];
                            bank.seabankIbftId = split[2];
                            bank.name = split[4];
                            transferIBFTBank.bank = bank;
                            transferIBFTBank.receiveFullName = split[1];
                            transferIBFTBank.receiveBankName = bank.name;
                            // receiveBankCode takes the IBFT id (77 in the example), not the short
                            // code; the receiver check sends this same value as the bank code.
                            transferIBFTBank.receiveBankCode = bank.seabankIbftId;
                            transferIBFTBank.userAccount = split[0];
                            recentBanks.add(transferIBFTBank);
                        }
                    }
                } catch (Exception ignored) {
                }
            }
            // Every record may have failed to parse, so emptiness is checked again.
            if (recentBanks.isEmpty()) {
                this.recentLayout.setVisibility(View.GONE);
            } else {
                UIV3TextView countView = this.countText;
                // The label gets the full count followed by ')', so seven entries give "7)", even
                // though the grid shows at most four.
                StringBuilder countBuilder = AppHelper.newBuilderFromString("");
                countBuilder.append(recentBanks.size());
                countBuilder.append(")");
                countView.setText(countBuilder.toString());
                ArrayList shownBanks = new ArrayList();
                // Only the first four, in the order the DAO returned them, go to the grid.
                if (recentBanks.size() > 4) {
                    shownBanks.addAll(recentBanks.subList(0, 4));
                } else {
                    shownBanks.addAll(recentBanks);
                }
                this.recentLayout.setVisibility(View.VISIBLE);
                BankListAdapter bankListAdapter = new BankListAdapter(this, shownBanks, new BankItemClickListener2() {
                    @Override
                    public void onBankClick(TransferIBFTBank transferIBFTBank, int position) {
                        // Remembered so the asynchronous callback knows which entry was tapped; a
                        // later tap replaces it.
                        UIV3SelectBankTransferNewActivity.this.pendingBank = transferIBFTBank;
                        // Confirms the receiver before proceeding, sending the stored account and
                        // IBFT id with an empty receive type.
                        CheckInforTransferIbftRequestV2 checkInforTransferIbftRequestV2 = new CheckInforTransferIbftRequestV2();
                        checkInforTransferIbftRequestV2.setReceiveAcc(UIV3SelectBankTransferNewActivity.this.pendingBank.userAccount);
                        checkInforTransferIbftRequestV2.setReceiveType("");
                        checkInforTransferIbftRequestV2.setReceiveBankCode(UIV3SelectBankTransferNewActivity.this.pendingBank.bank.seabankIbftId);
                        JsonUtils.sendRequest(checkInforTransferIbftRequestV2, UIV3SelectBankTransferNewActivity.this, new CheckInforIbftCallback() {
                            @Override
                            public void onSuccess(CheckInforTransferIbftResponse checkInforTransferIbftResponse) {
                                CheckInforTransferIbftData data = checkInforTransferIbftResponse.getData();
                                // With no data nothing happens: no dialog, no navigation, and
                                // pendingBank stays set.
                                if (data != null) {
                                    // selectedBank now refers to the same object as the recent
                                    // entry, so the fields set below also change that entry in the
                                    // grid's list.
                                    UIV3SelectBankTransferNewActivity.this.selectedBank = UIV3SelectBankTransferNewActivity.this.pendingBank;
                                    UIV3SelectBankTransferNewActivity.this.selectedBank.receiveFullName = data.receiveFullName;
                                    UIV3SelectBankTransferNewActivity.this.selectedBank.receiveBankCode = data.receiveBankCode;
                                    UIV3SelectBankTransferNewActivity.this.selectedBank.receiveBankName = data.receiveBankName;
                                    // The account comes from the request rather than the response,
                                    // so it is the one that was checked.
                                    UIV3SelectBankTransferNewActivity.this.selectedBank.userAccount = checkInforTransferIbftRequestV2.getReceiveAcc();
                                    UIV3SelectBankTransferNewActivity.this.proceedWithBank();
                                }
                            }

                            @Override
                            public void onFailure(CheckInforTransferIbftResponse checkInforTransferIbftResponse) {
                                // Fallback message, used when neither a mapped message nor an
                                // error description is available.
                                String errorMessage = "Hệ thống đang bận, vui lòng thử lại!";
                                UIV3SelectBankTransferNewActivity.this.pendingBank = null;
                                try {
                                    // Message precedence: the app-wide message mapped to the error
                                    // code, then the server's description, then the fallback.
                                    if (TextUtils.isEmpty(AppConstants.mainResponseMessages.get(checkInforTransferIbftResponse.errorCode))) {
                                        if (!TextUtils.isEmpty(checkInforTransferIbftResponse.errorDescription)) {
                                            errorMessage = checkInforTransferIbftResponse.errorDescription;
                                        }
                                    } else {
                                        errorMessage = AppConstants.mainResponseMessages.get(checkInforTransferIbftResponse.errorCode);
                                    }
                                    OneButtonDialog oneButtonDialog = new OneButtonDialog(UIV3SelectBankTransferNewActivity.this);
                                    oneButtonDialog.setTitle("");
                                    oneButtonDialog.setMessage(errorMessage);
                                    oneButtonDialog.button.setText(StringUtils.resolve(""));
                                    oneButtonDialog.button.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_red);
                                    oneButtonDialog.button.setOnClickListener(new OneButtonDialog.DialogButtonListener(oneButtonDialog, new ReceiverErrorDismissListener()));
                                    oneButtonDialog.show();
                                } catch (Exception ignored) {
                                    // If building the message or dialog throws, the same dialog is
                                    // shown with the message as it stood when the exception hit.
                                    OneButtonDialog oneButtonDialog = new OneButtonDialog(UIV3SelectBankTransferNewActivity.this);
                                    oneButtonDialog.setTitle("");
                                    oneButtonDialog.setMessage(errorMessage);
                                    oneButtonDialog.button.setText(StringUtils.resolve(""));
                                    oneButtonDialog.button.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_red);
                                    oneButtonDialog.button.setOnClickListener(new OneButtonDialog.DialogButtonListener(oneButtonDialog, new ReceiverCatchDismissListener()));
                                    oneButtonDialog.show();
                                }
                            }
                        });
                    }
                });
                this.recentRecycler.setAdapter(bankListAdapter);
            }
        }
        // Sent after the recent grid is handled; the loading dialog shown in onPreExecute is
        // dismissed in both callbacks below.
        JsonUtils.sendRequest(this, new GetListBankIBFTCallback() {
            @Override
            public void onSuccess(GetListBankIBFTResponse getListBankIBFTResponse) {
                UIV3SelectBankTransferNewActivity.this.loadingDialog.dismiss();
                // Types other than 2, 3 and 4 are dropped. allBanks starts empty and this request
                // is made once per launch, so the list holds only this response.
                for (Bank bank : getListBankIBFTResponse.listBank) {
                    int ibftType = bank.seabankIbftType;
                    if (ibftType == 2 || ibftType == 3 || ibftType == 4) {
                        UIV3SelectBankTransferNewActivity.this.allBanks.add(bank);
                    }
                }
                UIV3SelectBankTransferNewActivity activity = UIV3SelectBankTransferNewActivity.this;
                // The same allBanks list is passed for both list arguments, and the filter in
                // onTextChanged works on this adapter.
                activity.bankAdapter = new BankListAdapter2(activity, activity.allBanks, activity.allBanks, new BankSelectListener() {
                    @Override
                    public void onBankSelected(Bank bank) {
                        // Type 4 banks are listed but not selectable. A tap shows a maintenance
                        // dialog with BANK_CODE in the message text replaced by the bank's code,
                        // and any exception while building it is swallowed, so then nothing shows.
                        if (bank.seabankIbftType == 4) {
                            try {
                                String errorMessage = UIV3SelectBankTransferNewActivity.this.getString(StringIds.text_bank_maintain).replace("BANK_CODE", bank.code);
                                OneButtonDialog oneButtonDialog = new OneButtonDialog(UIV3SelectBankTransferNewActivity.this);
                                oneButtonDialog.setTitle(UIV3SelectBankTransferNewActivity.this.getString(StringIds.error_dialog_title));
                                oneButtonDialog.setMessage(errorMessage);
                                oneButtonDialog.button.setText(StringUtils.resolve(""));
                                oneButtonDialog.button.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_green);
                                oneButtonDialog.button.setOnClickListener(new OneButtonDialog.DialogButtonListener(oneButtonDialog, new MaintainDismissListener()));
                                oneButtonDialog.show();
                            } catch (Exception ignored) {
                            }
                        } else {
                            // Receiver fields are blanked so a grid pick goes on with no account
                            // or name; only a recent entry carries those.
                            UIV3SelectBankTransferNewActivity.this.selectedBank.receiveFullName = "";
                            UIV3SelectBankTransferNewActivity.this.selectedBank.receiveBankCode = "";
                            UIV3SelectBankTransferNewActivity.this.selectedBank.receiveBankName = "";
                            UIV3SelectBankTransferNewActivity.this.selectedBank.userAccount = "";
                            UIV3SelectBankTransferNewActivity.this.selectedBank.bank = bank;
                            UIV3SelectBankTransferNewActivity.this.proceedWithBank();
                        }
                    }
                });
                UIV3SelectBankTransferNewActivity activity2 = UIV3SelectBankTransferNewActivity.this;
                // The grid and the search filter have data only from this point.
                activity2.bankRecycler.setAdapter(activity2.bankAdapter);
            }

            @Override
            public void onFailure(GetListBankIBFTResponse getListBankIBFTResponse) {
                // Same message precedence and fallback as the receiver-check failure, but the bank
                // grid gets no adapter here, so it stays empty.
                String errorMessage = "Hệ thống đang bận, vui lòng thử lại!";
                UIV3SelectBankTransferNewActivity.this.loadingDialog.dismiss();
                try {
                    if (TextUtils.isEmpty(AppConstants.mainResponseMessages.get(getListBankIBFTResponse.errorCode))) {
                        if (!TextUtils.isEmpty(getListBankIBFTResponse.errorDescription)) {
                            errorMessage = getListBankIBFTResponse.errorDescription;
                        }
                    } else {
                        errorMessage = AppConstants.mainResponseMessages.get(getListBankIBFTResponse.errorCode);
                    }
                    OneButtonDialog oneButtonDialog = new OneButtonDialog(UIV3SelectBankTransferNewActivity.this);
                    oneButtonDialog.setTitle("");
                    oneButtonDialog.setMessage(errorMessage);
                    oneButtonDialog.button.setText(StringUtils.resolve(""));
                    oneButtonDialog.button.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_red);
                    oneButtonDialog.button.setOnClickListener(new OneButtonDialog.DialogButtonListener(oneButtonDialog, new BankListErrorDismissListener()));
                    oneButtonDialog.show();
                } catch (Exception ignored) {
                    OneButtonDialog oneButtonDialog = new OneButtonDialog(UIV3SelectBankTransferNewActivity.this);
                    oneButtonDialog.setTitle("");
                    oneButtonDialog.setMessage(errorMessage);
                    oneButtonDialog.button.setText(StringUtils.resolve(""));
                    oneButtonDialog.button.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_red);
                    oneButtonDialog.button.setOnClickListener(new OneButtonDialog.DialogButtonListener(oneButtonDialog, new BankListCatchDismissListener()));
                    oneButtonDialog.show();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Loads stored receivers for one category and key on a background thread, re-encodes records
     * still in plain form, and hands the list to bindRecentBanks on the main thread.
     */
    public class RecentBanksLoadTask extends AsyncTask {
        public String category;
        public String key;

        public RecentBanksLoadTask(String category, String key) {
            this.category = category;
            this.key = key;
        }

        @Override
        public void onPreExecute() {
            // Shown here and dismissed only when the bank-list request later returns, so it covers
            // both loads.
            UIV3SelectBankTransferNewActivity.this.loadingDialog.show();
        }

        @Override
        public Object doInBackground(Object[] params) {
            CustomerDao customerDao = new CustomerDao(UIV3SelectBankTransferNewActivity.this);
            List<Customer2> customers = customerDao.getCustomersByServiceAndType(this.category, this.key);
            if (customers != null && customers.size() > 0) {
                // Entries still stored in plain form are re-saved Base64 encoded
                boolean changed = false;
                for (Customer2 customer2 : customers) {
                    // A plain record is one containing '#' with exactly five parts. Base64 output
                    // never contains '#', so records encoded here are never matched again, and a
                    // record with '#' but another part count is left as it is.
                    if (customer2.customerId.contains("#") && customer2.customerId.split("#").length == 5) {
                        String customerId = customer2.customerId;
                        try {
                            customerId = Base64.encodeToString(customerId.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
                        } catch (Exception ignored) {
                        }
                        customer2.customerId = customerId;
                        changed = true;
                    }
                }
                // The whole list is written back only when at least one record was re-encoded.
                if (changed) {
                    customerDao.updateCustomers(customers);
                }
            }
            // Returns the updated list, so freshly encoded records reach bindRecentBanks in
            // encoded form and are decoded there like the rest.
            return customers;
        }

        @Override
        public void onPostExecute(Object result) {
            // Runs on the main thread; a null or empty result hides the recent section.
            UIV3SelectBankTransferNewActivity.this.bindRecentBanks((List) result);
        }

        @Override
        public void onCancelled() {
            // A cancelled load still goes through bindRecentBanks, so the bank list is fetched
            // either way.
            UIV3SelectBankTransferNewActivity.this.bindRecentBanks(null);
        }
    }

    /**
     * Two outcomes: in callFromChange mode the bank goes back to the caller under "bank" and this
     * screen closes; otherwise the transfer screen opens and this one is not finished.
     */
    public final void proceedWithBank() {
        if (this.callFromChange) {
            Intent intent = new Intent();
            intent.putExtra("bank", this.selectedBank);
            setResult(Activity.RESULT_OK, intent);
            finish();
            return;
        }
        Intent intent = new Intent(this, ActivityMoneyTransferNew.class);
        intent.putExtra("bank", this.selectedBank);
        // The avatar URL is a template whose BANK_CODE placeholder is replaced by the bank's code,
        // so selectedBank.bank must be set whenever this branch runs.
        intent.putExtra("avatar_url", "https://cdn.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png".replaceAll("BANK_CODE", this.selectedBank.bank.code));
        intent.putExtra("type", 2);
        intent.putExtra("sendWalletAccountType", this.walletAccountType);
        startActivity(intent);
    }
}
