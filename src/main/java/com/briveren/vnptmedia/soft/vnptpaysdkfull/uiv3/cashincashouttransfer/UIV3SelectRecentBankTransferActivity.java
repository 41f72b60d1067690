/*
 * Shows saved recent interbank transfer recipients, lets the user delete some, and checks a tapped
 * recipient before passing it on. onCreate sets up the navigation bar and starts
 * LoadRecentTransfersTask, which reads stored rows off the main thread and hands them to
 * setRecentBanks to parse and build the adapter. allBanks and recentEntries are filled together,
 * so one index names the same recipient in both. Edit mode records removed indexes in
 * selectedPositions, and saving passes the matching stored rows to DeleteRecentTransfersTask.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.CheckInforTransferIbftData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.CheckInforTransferIbftRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.CheckInforTransferIbftResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.TransferIBFTBank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBarWithText;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.pay.storage.Customer2;
import app.pay.storage.CustomerDao;
import api.wallet.CheckInforIbftCallback;
import app.api.listener.BankListAdapter;
import app.api.listener.BankItemClickListener2;
import app.promotion.home.BottomSpacingDecoration;
import app.ui.dialog4.AlertTwoButtonDialog;
import app.ui.dialog4.DialogButtonListener;
import app.ui.dialog4.NegativeClickListener;
import app.ui.dialog4.OneButtonDialog;
import app.ui.dialog4.PositiveClickListener;
import app.util2.AppConstants;
import app.common.dialog.loading.LoadingDialog;
import p.o.c.w.JsonUtils;

import app.res2.DimenResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;

import app.text.StringUtils;

public class UIV3SelectRecentBankTransferActivity extends BaseActivity {
    /**
     * Parsed recipients as last saved. Edit mode hides items only in the adapter, so discarding
     * can restore from this list and removed items can be found by index.
     */
    public List<TransferIBFTBank> allBanks;
    /**
     * Stored rows that parsed, appended in step with allBanks; rows that fail to parse go into
     * neither list, which keeps the indexes aligned.
     */
    public List<Customer2> recentEntries;
    public BankListAdapter adapter;
    public RecyclerView recyclerView;
    public View emptyView;
    public LoadingDialog loadingDialog;
    public UIV3NavigationBarWithText navigationBar;
    /**
     * Flipped by the edit button; while true, taps remove items instead of opening a transfer.
     */
    public boolean editMode = false;
    /**
     * Indexes into allBanks of items removed in the current edit session; cleared when the session
     * is saved or discarded.
     */
    public List<Integer> selectedPositions;
    /**
     * Recipient whose account check is running; the check callbacks read and update this field
     * rather than the tapped item.
     */
    public TransferIBFTBank selectedBank;
    /**
     * True when the caller wants the chosen recipient back as a result instead of a new transfer
     * screen.
     */
    public boolean callFromMoney = false;

    @Override
    public boolean shouldHideStatusBar() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_select_recent_bank);
        if (getIntent() != null) {
            // A missing extra gives false, so a successful check opens ActivityMoneyTransferNew.
            callFromMoney = getIntent().getBooleanExtra("CALL_FROM_MONEY", false);
        }
        navigationBar = findViewById(ViewIds.nbTitle);
        navigationBar.setTittle("");
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        navigationBar.setTvEdit("");
        navigationBar.setOnClickForEdit(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the mode: entering shows delete controls at once, leaving asks
                // whether to keep the removals.
                editMode = !editMode;
                if (editMode) {
                    navigationBar.setTvEdit("");
                    if (adapter != null) {
                        adapter.showDelete = editMode;
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // Both dialog buttons run after editMode is already false, so showDelete =
                    // editMode hides the delete controls again.
                    AlertTwoButtonDialog dialog = new AlertTwoButtonDialog(UIV3SelectRecentBankTransferActivity.this);
                    dialog.setTitle("");
                    TextView messageText = dialog.messageText;
                    if (messageText != null) {
                        messageText.setText("Bạn có muốn lưu thay đổi danh sách thụ hưởng?");
                    }
                    dialog.negativeButton.setText(StringUtils.toDisplayText(""));
                    dialog.positiveButton.setText(StringUtils.toDisplayText(""));
                    dialog.positiveButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_red);
                    // Discard: restore the list shown before editing
                    dialog.negativeButton.setOnClickListener(new NegativeClickListener(dialog, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            navigationBar.setTvEdit("");
                            // Discard gives the adapter a fresh copy of allBanks, so every item
                            // hidden this session comes back and later removals leave allBanks
                            // untouched.
                            selectedPositions.clear();
                            if (adapter != null) {
                                adapter.banks = new ArrayList<>();
                                adapter.banks.addAll(allBanks);
                                adapter.notifyDataSetChanged();
                                adapter.showDelete = editMode;
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }));
                    // Save: delete the removed entries from storage
                    dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Positions are mapped to stored rows through recentEntries before any
                            // list changes; for example, removing B from A, B, C records 1 and
                            // deletes recentEntries[1].
                            if (!selectedPositions.isEmpty()) {
                                List<Customer2> customer2s = new ArrayList<>();
                                for (int i = 0; i < selectedPositions.size(); i++) {
                                    int pos = selectedPositions.get(i);
                                    customer2s.add(recentEntries.get(pos));
                                }
                                new DeleteRecentTransfersTask(customer2s).execute();
                            }
                            selectedPositions.clear();
                            // allBanks is rebuilt from what the adapter still shows, A and C in
                            // the example; recentEntries catches up only when the delete task
                            // finishes.
                            allBanks.clear();
                            navigationBar.setTvEdit("");
                            if (adapter != null) {
                                allBanks.addAll(adapter.banks);
                                adapter.showDelete = editMode;
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }));
                    dialog.showDialog();
                }
            }
        });

        // Created before the load task starts, so setRecentBanks can append to them.
        selectedPositions = new ArrayList<>();
        recentEntries = new ArrayList<>();
        allBanks = new ArrayList<>();

        loadingDialog = new LoadingDialog(this);
        recyclerView = findViewById(ViewIds.rvRecent);
        AutoMeasureGridLayoutManager gridLayoutManager = new AutoMeasureGridLayoutManager(this, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        BottomSpacingDecoration bottomSpacingDecoration = new BottomSpacingDecoration(this, DimenResources.dimen_10dp, DimenResources.dimen_6dp);
        recyclerView.addItemDecoration(bottomSpacingDecoration);
        emptyView = findViewById(ViewIds.llEmpty);
        // The empty state stays hidden until the load finishes and setRecentBanks picks which view
        // to show.
        emptyView.setVisibility(View.GONE);
        // Service type and filter go to the constructor; execute passes no params and
        // doInBackground does not read them.
        new LoadRecentTransfersTask("TRANSFER_IBFT", "").execute();
    }

    /**
     * Loads saved recipients for one service type off the main thread and shows the loading dialog
     * meanwhile.
     */
    public class LoadRecentTransfersTask extends AsyncTask<String, Void, List<Customer2>> {

        public String filter;
        public String bankType;

        public LoadRecentTransfersTask(String bankType, String filter) {
            this.bankType = bankType;
            this.filter = filter;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.showLoading();
        }

        @Override
        public List<Customer2> doInBackground(String... params) {
            CustomerDao customerDao = new CustomerDao(UIV3SelectRecentBankTransferActivity.this);
            List<Customer2> list = customerDao.getCustomersByServiceAndType(bankType, filter);
            // A null or empty list skips the re-encoding and is returned unchanged, and
            // setRecentBanks then shows the empty state.
            if (list != null && list.size() > 0) {
                // Entries still stored as plain text are saved again Base64 encoded
                boolean haveChange = false;
                for (Customer2 customer : list) {
                    if (customer.customerId.contains("#")) {
                        String[] temp = customer.customerId.split("#");
                        // Only ids that split into exactly five fields are encoded. String.split
                        // drops trailing empty strings, so an id ending in an empty bank name
                        // gives four fields and is left as it is.
                        if (temp.length == 5) {
                            String cusIdTemp = customer.customerId;
                            try {
                                // If encoding throws, the original id is kept but the row still
                                // counts as changed.
                                cusIdTemp = Base64.encodeToString(cusIdTemp.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
                            } catch (Exception ignored) {

                            }
                            customer.customerId = cusIdTemp;
                            haveChange = true;
                        }
                    }
                }
                // All rows are written back in one call, and only when at least one id was
                // re-encoded.
                if (haveChange)
                    customerDao.updateCustomers(list);
            }
            // The returned rows hold the encoded ids, the same as storage.
            return list;
        }

        @Override
        public void onPostExecute(List<Customer2> list) {

            loadingDialog.dismissLoading();
            setRecentBanks(list);
        }

        @Override
        public void onCancelled() {
            loadingDialog.dismissLoading();
            // A cancelled load is shown as an empty list.
            setRecentBanks(null);
        }
    }

    /**
     * Decodes and parses each stored row, fills allBanks, recentEntries and the adapter, and
     * switches between the list and the empty view; null or empty input goes straight to the empty
     * view.
     */
    public final void setRecentBanks(List<Customer2> customer2s) {
        if (customer2s == null || customer2s.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            navigationBar.setTvEditVisible(false);
            return;
        }
        List<TransferIBFTBank> recentBanks = new ArrayList<>();
        for (Customer2 customer2 : customer2s) {
            TransferIBFTBank bank = new TransferIBFTBank();
            // Stored as Base64 of account#fullName#bankIbftId#bankCode#bankName
            String cusIdTemp = customer2.customerId;
            try {
                // A plain-text id containing '#' is not valid Base64, so decoding throws and the
                // raw text is parsed instead, which keeps older rows readable.
                byte[] data = Base64.decode(cusIdTemp, Base64.NO_WRAP);
                cusIdTemp = new String(data, StandardCharsets.UTF_8);
            } catch (Exception ignored) {

            }
            try {
                // Rows without '#' are skipped. An id with fewer than five fields throws an index
                // error that the catch below swallows, so the row is left out of all three lists;
                // an empty third field also leaves it out.
                if (cusIdTemp.contains("#")) {
                    String[] customerIdArray = cusIdTemp.split("#");
                    if (!TextUtils.isEmpty(customerIdArray[2])) {
                        Bank receiverBank = new Bank();
                        receiverBank.code = customerIdArray[3];
                        receiverBank.seabankIbftId = customerIdArray[2];
                        receiverBank.name = customerIdArray[4];
                        bank.bank = receiverBank;
                        bank.receiveFullName = customerIdArray[1];
                        bank.receiveBankName = receiverBank.name;
                        // receiveBankCode takes the ibft id field, not the bank code field.
                        bank.receiveBankCode = receiverBank.seabankIbftId;
                        bank.userAccount = customerIdArray[0];
                        recentBanks.add(bank);
                        recentEntries.add(customer2);
                        allBanks.add(bank);
                    }
                }
            } catch (Exception ignored) {

            }
        }
        // Every row can fail to parse even when the input is not empty, and that also ends in the
        // empty view below.
        if (!recentBanks.isEmpty()) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            navigationBar.setTvEditVisible(true);
            adapter = new BankListAdapter(this, recentBanks, new BankItemClickListener2() {
                @Override
                public void onBankClick(TransferIBFTBank bank, int position) {
                    if (editMode) {
                        // In edit mode a tap only records the item's index in allBanks and hides
                        // it from the adapter; nothing is deleted until Save.
                        selectedPositions.add(allBanks.indexOf(bank));
                        adapter.banks.remove(bank);
                        adapter.notifyDataSetChanged();
                    } else {
                        selectedBank = bank;
                        // Outside edit mode, the saved account and ibft id are checked by a
                        // request before leaving this screen.
                        CheckInforTransferIbftRequestV2 checkInforTransferIBFTRequest = new CheckInforTransferIbftRequestV2();
                        checkInforTransferIBFTRequest.setReceiveAcc(selectedBank.userAccount);
                        checkInforTransferIBFTRequest.setReceiveType("");
                        checkInforTransferIBFTRequest.setReceiveBankCode(selectedBank.bank.seabankIbftId);
                        JsonUtils.sendRequest(checkInforTransferIBFTRequest, UIV3SelectRecentBankTransferActivity.this,
                                new CheckInforIbftCallback() {
                                    @Override
                                    public void onSuccess(CheckInforTransferIbftResponse response) {
                                        CheckInforTransferIbftData checkInforTransferIBFTData = response.getData();
                                        // A success response with no data does nothing, and the
                                        // user stays on the list.
                                        if (checkInforTransferIBFTData != null) {
                                            selectedBank.receiveFullName = checkInforTransferIBFTData.receiveFullName;
                                            selectedBank.receiveBankCode = checkInforTransferIBFTData.receiveBankCode;
                                            selectedBank.receiveBankName = checkInforTransferIBFTData.receiveBankName;
                                            // Name, bank code and bank name come from the
                                            // response; the account stays the one that was sent.
                                            selectedBank.userAccount = checkInforTransferIBFTRequest.getReceiveAcc();
                                            // When called for a result, the recipient goes back to
                                            // the caller and this screen closes; otherwise the
                                            // transfer screen opens with type 2 and this one stays
                                            // in the back stack.
                                            if (callFromMoney) {
                                                Intent intent = new Intent();
                                                intent.putExtra("bank", selectedBank);
                                                setResult(Activity.RESULT_OK, intent);
                                                finish();
                                            } else {
                                                Intent intent = new Intent(UIV3SelectRecentBankTransferActivity.this, ActivityMoneyTransferNew.class);
                                                intent.putExtra("bank", selectedBank);
                                                intent.putExtra("type", 2);
                                                startActivity(intent);
                                            }

                                        }
                                    }

                                    @Override
                                    public void onFailure(CheckInforTransferIbftResponse response) {
                                        String message = "Hệ thống đang bận, vui lòng thử lại!";
                                        try {
                                            // Message priority is the text mapped from errorCode,
                                            // then errorDescription, then the default busy
                                            // message; an unmapped code with description X shows
                                            // X.
                                            if (TextUtils.isEmpty(AppConstants.mainResponseMessages.get(response.errorCode))) {
                                                if (!TextUtils.isEmpty(response.errorDescription)) {
                                                    message = response.errorDescription;
                                                }
                                            } else {
                                                message = AppConstants.mainResponseMessages.get(response.errorCode);
                                            }
                                            OneButtonDialog dialog = new OneButtonDialog(UIV3SelectRecentBankTransferActivity.this);
                                            dialog.setTitle("");
                                            dialog.setMessage(message);
                                            dialog.confirmButton.setText(StringUtils.toDisplayText(""));
                                            dialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_red);
                                            dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new RetryClickListener()));
                                            dialog.showDialog();
                                        } catch (Exception ignored) {
                                            // If building the message or dialog throws, the dialog
                                            // is built again with whatever message was set so far
                                            // and a DismissClickListener.
                                            OneButtonDialog dialog = new OneButtonDialog(UIV3SelectRecentBankTransferActivity.this);
                                            dialog.setTitle("");
                                            dialog.setMessage(message);
                                            dialog.confirmButton.setText(StringUtils.toDisplayText(""));
                                            dialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_red);
                                            dialog.confirmButton.setOnClickListener(new DialogButtonListener(dialog, new DismissClickListener()));
                                            dialog.showDialog();
                                        }
                                    }
                                });
                    }
                }
            });
            recyclerView.setAdapter(adapter);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            navigationBar.setTvEditVisible(false);
        }
    }

    /**
     * Deletes the given stored rows off the main thread, then drops them from recentEntries so it
     * lines up with the rebuilt allBanks again.
     */
    public class DeleteRecentTransfersTask extends AsyncTask<String, String, Integer> {

        public List<Customer2> customer2s;

        @Override
        public void onPreExecute() {
            loadingDialog.showLoading();
        }

        @Override
        public Integer doInBackground(String... params) {
            CustomerDao customerDao = new CustomerDao(UIV3SelectRecentBankTransferActivity.this);
            int i = 0;
            for (Customer2 customer2 : customer2s) {
                customerDao.deleteCustomer(customer2);
                i++;
            }
            // The count is the number of delete calls made, not a confirmed number of removed
            // rows.
            return i;
        }

        @Override
        public void onPostExecute(Integer integer) {
            loadingDialog.dismissLoading();
            for (Customer2 customer2 : customer2s) {
                // Removal runs on the main thread after storage is updated; List.remove drops the
                // first equal element.
                recentEntries.remove(customer2);
            }
        }

        @Override
        public void onCancelled() {
            loadingDialog.dismissLoading();
        }

        public DeleteRecentTransfersTask(List<Customer2> customer2s) {
            this.customer2s = customer2s;
        }
    }
}
