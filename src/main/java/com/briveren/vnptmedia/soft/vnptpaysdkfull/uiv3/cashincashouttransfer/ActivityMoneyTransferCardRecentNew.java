/*
 * Shows the user's saved card transfer recipients in a four-column grid and, when one is tapped,
 * checks the card with the server and returns it to the caller. On each resume a background task
 * reads the saved entries for the card transfer service. showRecentCards decodes each one and
 * splits it into a TransferIBFTBank, builds the adapter, and then starts the bank-list request,
 * whose callbacks close the loading dialog. recentTransfers and cardEntries are filled in step
 * with the adapter's list. Edit mode removes items from the adapter only; the save dialog then
 * deletes stored entries picked from cardEntries in a second background task.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.GetListBankIBFTResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.TransferIBFTBank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBarWithText;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.api.listener.BankItemClickListener2;
import app.api.listener.BankListAdapter;
import api.wallet.CheckInforIbftCallback;
import api.wallet.GetListBankIBFTCallback;
import app.pay.storage.Customer2;
import app.pay.storage.CustomerDao;
import app.common.dialog.loading.LoadingDialog;
import app.promotion.home.BottomSpacingDecoration;
import p.o.c.w.JsonUtils;
import app.res2.AppResources;
import app.text.StringUtils;
import app.ui.dialog4.AlertTwoButtonDialog;
import app.ui.dialog4.OneButtonDialog;
import app.util2.AppConstants;

public class ActivityMoneyTransferCardRecentNew extends BaseActivity {

    /**
     * Shown by both tasks in onPreExecute. After a load, it is closed only by the bank-list
     * callbacks, so it stays up until that request returns.
     */
    public LoadingDialog loadingDialog;
    public View emptyView;
    public RecyclerView recyclerView;


    @Override
    public boolean shouldHideStatusBar() {
        return true;
    }

    /**
     * Reads saved recipients for one service code and customer type off the main thread and hands
     * them to showRecentCards. A cancelled load passes null, which showRecentCards treats as the
     * empty state.
     */
    public class LoadRecentCardsTask extends AsyncTask<String, Integer, List<Customer2>> {
        public String serviceCode;
        public String customerType;

        public LoadRecentCardsTask(String serviceCode, String customerType) {
            this.serviceCode = serviceCode;
            this.customerType = customerType;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public void onCancelled() {
            showRecentCards(null);
        }


        @Override
        public List<Customer2> doInBackground(String... strings) {
            CustomerDao customerDao = new CustomerDao(ActivityMoneyTransferCardRecentNew.this);
            List<Customer2> customer2s = customerDao.getCustomersByServiceAndType(this.serviceCode, this.customerType);
            return customer2s;
        }

        @Override
        public void onPostExecute(List<Customer2> customer2s) {
            showRecentCards(customer2s);
        }
    }

    /**
     * Deletes the given stored entries in the background. The returned count is the number of
     * deleteCustomer calls, one per list entry, whatever each call did.
     */
    public class DeleteCardsTask extends AsyncTask<String, Integer, Integer> {

        public List<Customer2> cards;

        public DeleteCardsTask(List<Customer2> cards) {
            this.cards = cards;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public void onCancelled() {
            // On cancel only the dialog is closed; cardEntries keeps every entry.
            loadingDialog.dismiss();
        }


        @Override
        public Integer doInBackground(String... strings) {
            CustomerDao customerDao = new CustomerDao(ActivityMoneyTransferCardRecentNew.this);
            int numberCount = 0;
            for (Customer2 p : cards) {
                customerDao.deleteCustomer(p);
                numberCount++;
            }
            return numberCount;
        }

        @Override
        public void onPostExecute(Integer integer) {
            loadingDialog.dismiss();
            // List.remove(Object) matches by Customer2 equality and drops only the first equal
            // entry on each call.
            for (int i = 0; i < cards.size(); i++) {
                cardEntries.remove(cards.get(i));
            }
        }
    }

    /**
     * Created anew in each showRecentCards pass that yields at least one parsed item, and null
     * before that, which is why the edit handlers check it.
     */
    public BankListAdapter adapter;

    // Giữ danh sách gốc ở đây (không lấy từ adapter.banks)
    public List<TransferIBFTBank> recentTransfers;

    // danh sách vị trí đã chọn trong edit mode
    public List<Integer> selectedPositions;
    //list Customer2 tương ứng với item trong adapter
    public List<Customer2> cardEntries;
    /**
     * Flipped by the nav bar edit button. While true, tapping a card removes it from the adapter
     * instead of starting the transfer check.
     */
    public boolean editMode = false;

    public UIV3NavigationBarWithText navBar;

    /**
     * Holds the banks whose seabankIbftType is 2 or 3, filled by loadBankList and searched by
     * seabankIbftId when a tapped card is checked. If that request has not returned yet, the
     * search finds nothing and a bank is built from the check response instead.
     */
    public List<Bank> bankList;

    /**
     * The card last tapped outside edit mode; it is updated in place with the server's details and
     * sent back as the result.
     */
    public TransferIBFTBank selectedTransfer;

    /**
     * Requests the IBFT bank list and appends the type 2 or 3 entries to bankList. Nothing clears
     * bankList first, so each repeated call appends the same banks again.
     */
    public void loadBankList() {
        JsonUtils.sendRequest(ActivityMoneyTransferCardRecentNew.this, new GetListBankIBFTCallback() {
            @Override
            public void onSuccess(GetListBankIBFTResponse response) {
                loadingDialog.dismiss();
                List<Bank> list = response.listBank;
                for (Bank bank : list) {
                    int type = bank.seabankIbftType;
                    if (type == 2 || type == 3) {
                        bankList.add(bank);

                    }
                }
            }

            @Override
            public void onFailure(GetListBankIBFTResponse response) {
                loadingDialog.dismiss();
                // Message precedence: the text mapped from errorCode in mainResponseMessages, else
                // the server's errorDescription, else this default.
                String message = "Hệ thống đang bận, vui lòng thử lại!";
                try {
                    String maybeMessage =  AppConstants.mainResponseMessages.get(response.errorCode);
                    if (TextUtils.isEmpty(maybeMessage)) {
                        message = !TextUtils.isEmpty(response.errorDescription) ? response.errorDescription : message;
                    } else {
                        message = maybeMessage;
                    }

                    OneButtonDialog dialog = new OneButtonDialog(ActivityMoneyTransferCardRecentNew.this);
                    dialog.setTitle("");
                    dialog.setMessage(message);
                    dialog.confirmButton.setText(StringUtils.translate(""));
                    dialog.confirmButton.setBackgroundResource(AppResources.DrawableResources.bkg_uiv3_one_button_red);
                    dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }));
                    dialog.show();
                } catch (Exception e) {
                    // If building the dialog above throws, the same dialog is built again with
                    // whatever message had been set by then.
                    OneButtonDialog dialog = new OneButtonDialog(ActivityMoneyTransferCardRecentNew.this);
                    dialog.setTitle("");
                    dialog.setMessage(message);
                    dialog.confirmButton.setText(StringUtils.translate(""));
                    dialog.confirmButton.setBackgroundResource(AppResources.DrawableResources.bkg_uiv3_one_button_red);
                    dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }));
                    dialog.show();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutRes.activity_transfer_card_recent);
        navBar = (UIV3NavigationBarWithText) findViewById(AppResources.ViewIds.nbTitle);
        navBar.setTittle("");
        navBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        navBar.setTvEdit("");
        // Entering edit mode only shows the delete icons. Leaving it asks whether to keep the
        // removals made in the adapter.
        navBar.setOnClickForEdit(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toggle edit mode
                editMode = !editMode;
                if (editMode) {
                    // vào edit -> show delete icons
                    if (adapter != null) {
                        adapter.showDelete = editMode;
                        adapter.notifyDataSetChanged();
                    }
                    navBar.setTvEdit("");
                } else {
                    AlertTwoButtonDialog dialog = new AlertTwoButtonDialog(ActivityMoneyTransferCardRecentNew.this);
                    dialog.setTitle("");
                    TextView messageView = dialog.messageView;
                    if (messageView != null) {
                        messageView.setText("Bạn có muốn lưu thay đổi danh sách thụ hưởng?");
                    }
                    dialog.negativeButton.setText(StringUtils.translate(""));
                    dialog.positiveButton.setText(StringUtils.translate(""));
                    dialog.positiveButton.setBackgroundResource(AppResources.DrawableResources.bkg_uiv3_one_button_red);
                    // Discard rebuilds the adapter list from recentTransfers, the copy held from
                    // before editing, and hides the delete icons because editMode is already false
                    // here.
                    dialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(dialog, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // reset UI
                            navBar.setTvEdit("");
                            if (adapter != null) {
                                adapter.banks = new ArrayList<>();
                                adapter.banks.addAll(recentTransfers);
                                adapter.notifyDataSetChanged();
                                adapter.showDelete = editMode;
                                adapter.notifyDataSetChanged();
                            }                        }
                    }));
                    // Save deletes stored entries for the recorded selections, then
                    // recentTransfers takes the adapter's current list as its new baseline.
                    dialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(dialog, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!selectedPositions.isEmpty()) {
                                // Gom card cần xóa
                                List<Customer2> toDelete = new ArrayList<>();
                                for (int i = 0; i < selectedPositions.size(); i++) {
                                    toDelete.add(cardEntries.get(i));
                                }
                                // Runs asynchronously and works from its own toDelete list, so
                                // clearing selectedPositions just below does not affect it.
                                new DeleteCardsTask(toDelete).execute();
                            }
                            // clear selection
                            selectedPositions.clear();
                            recentTransfers.clear();
                            navBar.setTvEdit("");
                            if (adapter != null) {
                                recentTransfers.addAll(adapter.banks);
                                adapter.showDelete = editMode;
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }));
                    dialog.show();
                }
            }
        });
        // These lists must exist before onResume starts the load task that fills them.
        recentTransfers = new ArrayList<>();
        selectedPositions = new ArrayList<>();
        cardEntries = new ArrayList<>();
        bankList = new ArrayList<>();
        selectedTransfer = new TransferIBFTBank();
        loadingDialog = new LoadingDialog(this);
        recyclerView = (RecyclerView) findViewById(AppResources.ViewIds.rvRecent);
        CardGridLayoutManager myGLM = new CardGridLayoutManager(this, 4);
        recyclerView.setLayoutManager(myGLM);
        recyclerView.addItemDecoration(new BottomSpacingDecoration(this, AppResources.DimenResources.dimen_10dp, AppResources.DimenResources.dimen_6dp));
        emptyView = findViewById(AppResources.ViewIds.llEmpty);
        // Stays hidden until showRecentCards decides whether any card parsed.
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen reloads the stored entries.
        // showRecentCards appends to cardEntries and recentTransfers without clearing them first.
        ActivityMoneyTransferCardRecentNew.LoadRecentCardsTask loadRecentCardsTask = new ActivityMoneyTransferCardRecentNew.LoadRecentCardsTask("TRANSFER_IBFT", "CARD");
        loadRecentCardsTask.execute();
    }

    public final void showRecentCards(List<Customer2> cards) {
        // Null covers a cancelled load. Both null and empty show the empty view and hide the edit
        // button, and both still reach loadBankList at the end.
        if (cards == null || cards.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            navBar.setTvEditVisible(false);
        } else {
            List<TransferIBFTBank> list = new ArrayList<>();
            for (Customer2 cardItem : cards) {
                TransferIBFTBank item = new TransferIBFTBank();
                String customerId = cardItem.customerId;
                // Thử decode Base64 nếu dữ liệu có dạng encode
                try {
                    // Decoding is attempted on every id. An id that is not valid Base64 throws and
                    // is kept as is, while one that happens to decode is replaced by its decoded
                    // text.
                    byte[] decodedBytes = android.util.Base64.decode(customerId, android.util.Base64.NO_WRAP);
                    customerId = new String(decodedBytes, StandardCharsets.UTF_8);
                } catch (Exception e) {
                    // Nếu không decode được (dữ liệu gốc là plain text) thì giữ nguyên
                }

                // Parse dữ liệu
                try {
                    // The expected layout is account#fullName#bankIbftId#bankCode#bankName; for
                    // example, "A#B#C#D#E" gives userAccount A, receiveFullName B, bank id C, code
                    // D and name E. Fewer than five fields throws ArrayIndexOutOfBoundsException,
                    // which the catch turns into a skip. String.split also drops trailing empty
                    // fields, so an empty bank name leaves four fields and the entry is skipped.
                    if (customerId.contains("#")) {
                        String[] parts = customerId.split("#");
                        // An entry with an empty bank id is skipped without an error.
                        if (!TextUtils.isEmpty(parts[2])) {
                            Bank bank = new Bank();
                            bank.code = parts[3];
                            bank.seabankIbftId = parts[2];
                            bank.name = parts[4];
                            item.bank = bank;
                            item.receiveFullName = parts[1];
                            item.receiveBankName = bank.name;
                            item.receiveBankCode = bank.seabankIbftId;
                            item.userAccount = parts[0];
                            list.add(item);
                            // list, cardEntries and recentTransfers each receive an item together,
                            // so within one pass index i refers to the same stored entry in all
                            // three.
                            cardEntries.add(cardItem);
                            recentTransfers.add(item);
                        }
                    }
                } catch (Exception e) {
                    // Bỏ qua nếu lỗi parse
                }

            }
            // Entries can exist and still all fail to parse, so the empty state is decided on the
            // parsed list, not on the input.
            if (!list.isEmpty()) {
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                navBar.setTvEditVisible(true);
                adapter = new BankListAdapter(this, list, new BankItemClickListener2() {
                    @Override
                    public void onBankClick(TransferIBFTBank bank, int position) {
                        // In edit mode the position is recorded as the adapter reported it at tap
                        // time, and the item is dropped from adapter.banks only. Nothing is
                        // deleted from storage until the save dialog.
                        if (editMode) {
                            selectedPositions.add(position);
                            adapter.banks.remove(bank);
                            adapter.notifyDataSetChanged();
                        } else {

                            selectedTransfer = bank;
                            // Checks the card number with the server as a CARD receiver. The bank
                            // code is left empty here and taken from the response.
                            CheckInforTransferIbftRequestV2 request = new CheckInforTransferIbftRequestV2();
                            request.setReceiveAcc(selectedTransfer.userAccount);
                            request.setReceiveType("CARD");
                            request.setReceiveBankCode("");
                            JsonUtils.sendRequest(request, ActivityMoneyTransferCardRecentNew.this, new CheckInforIbftCallback() {
                                @Override
                                public void onSuccess(CheckInforTransferIbftResponse response) {
                                    CheckInforTransferIbftData data = response.getData();
                                    // A success with no data does nothing and leaves the screen
                                    // open.
                                    if (data != null) {
                                        Bank receiverBank = null;
                                        // Matches the saved IBFT id against the returned bank code
                                        // without regard to case; the first match wins.
                                        for (Bank bk : bankList) {
                                            if (bk.seabankIbftId.equalsIgnoreCase(data.receiveBankCode)) {
                                                receiverBank = bk;
                                                break;
                                            }
                                        }
                                        selectedTransfer.receiveFullName = data.receiveFullName;
                                        selectedTransfer.receiveBankName = data.receiveBankName;
                                        selectedTransfer.receiveBankCode = data.receiveBankCode;
                                        // The account comes from the request, so it is the card
                                        // number that was sent for checking.
                                        selectedTransfer.userAccount = request.getReceiveAcc();
                                        if (receiverBank == null) {
                                            receiverBank = new Bank();
                                            receiverBank.seabankIbftId = data.receiveBankCode;
                                            receiverBank.name = data.receiveBankName;
                                        }
                                        selectedTransfer.bank = receiverBank;

                                        // Trả kết quả về Activity gọi
                                        Intent resultIntent = new Intent();
                                        // The caller receives the filled TransferIBFTBank under
                                        // the key "bank" with RESULT_OK.
                                        resultIntent.putExtra("bank", selectedTransfer);
                                        setResult(RESULT_OK, resultIntent);
                                        finish();
                                    }
                                }

                                @Override
                                public void onFailure(CheckInforTransferIbftResponse response) {
                                    String message = "";
                                    try {
                                        // Error code 267 shows the server's own description
                                        // directly. Other codes prefer the mapped message, then
                                        // the description, then the default busy text. If anything
                                        // throws, the message stays as set so far, which can be
                                        // empty.
                                        if (response.getErrorCode() != null && response.getErrorCode().equalsIgnoreCase("267")) {
                                            message = response.getErrorDescription();
                                        } else {
                                            message = AppConstants.mainResponseMessages.get(response.errorCode);
                                            if (TextUtils.isEmpty(message)){
                                                message = response.getErrorDescription();
                                            }
                                        }
                                        if (TextUtils.isEmpty(message)) {
                                            message = "Hệ thống đang bận, vui lòng thử lại!";
                                        }
                                    } catch (Exception ignored) {
                                    }

                                    OneButtonDialog dialog = new OneButtonDialog(ActivityMoneyTransferCardRecentNew.this);
                                    dialog.setTitle("");
                                    dialog.setMessage(message);
                                    dialog.confirmButton.setText(StringUtils.translate(""));
                                    dialog.confirmButton.setBackgroundResource(AppResources.DrawableResources.bkg_uiv3_one_button_red);
                                    dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                        }
                                    }));
                                    dialog.show();
                                }
                            });
                        }
                    }

                });
                recyclerView.setAdapter(adapter);
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                navBar.setTvEditVisible(false);
            }
        }
        // Luôn load bank list
        loadBankList();
    }


}
