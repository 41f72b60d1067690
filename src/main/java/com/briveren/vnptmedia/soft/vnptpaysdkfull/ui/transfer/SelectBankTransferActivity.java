/*
 * Shows a grid of banks for a transfer and returns the one the user taps as the bank extra with
 * RESULT_OK. onCreate wires the back button and the search box, then starts BankLoadTask. That
 * task shows the loading dialog and reads saved TRANSFER_IBFT customers from CustomerDao on a
 * background thread. populateBanks turns up to seven of those customers into a recent-banks grid,
 * then requests the IBFT bank list from the server. On success it fills the main grid with banks
 * of type 2 or 3; on failure it shows an error dialog. Search text filters the main grid once its
 * adapter exists.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transfer;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.SearchView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.GetListBankIBFTResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.common.CustomGridView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.winset.WinsetSearch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.wallet.GetListBankIBFTCallback;
import app.pay.storage.Customer2;
import app.pay.storage.CustomerDao;
import app.ui.dialog4.BaseDialog;
import app.ui.dialog4.OneButtonDialog;
import app.util2.AppConstants;
import app.bank.adapter.BankAdapter;
import app.common.dialog.loading.LoadingDialog;
import p.o.c.w.JsonUtils;
import app.text.StringUtils;

import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;

public class SelectBankTransferActivity extends BaseActivity {
    /**
     * Full bank list from the last successful response, before the type filter.
     */
    public List<Bank> banks;
    public CustomGridView recentGrid;
    public CustomGridView bankGrid;
    public LoadingDialog loadingDialog;
    /**
     * Cleared to null when the task finishes or is cancelled.
     */
    public BankLoadTask loadTask;

    public WinsetSearch searchView;
    public AutoCompleteTextView searchText;
    /**
     * Adapter of the main grid, created in onSuccess; search filtering runs against it.
     */
    public BankAdapter bankAdapter;
    public View recentLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.fragment_select_bank_transfer);

        findViewById(ViewIds.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        searchView = findViewById(ViewIds.custom_search);
        searchView.setHintText( "");
        searchText = searchView.getTextView();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView's default behaviour;
                // filtering happens on every text change instead.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // The adapter only exists once the bank list has been loaded
                if (bankAdapter != null) {
                    bankAdapter.getFilter().filter(newText.trim());
                }

                return false;
            }


        });

        recentLayout = findViewById(ViewIds.llRecent);
        recentGrid =  findViewById(ViewIds.gridviewRecent);
        bankGrid =  findViewById(ViewIds.gridview);
        bankGrid.setNumColumns(3);

        loadingDialog = new LoadingDialog(this);

        // The task uses an empty key with the TRANSFER_IBFT service, and its result ends in
        // populateBanks, which also starts the server request.
        new BankLoadTask("TRANSFER_IBFT", "").execute(new String[0]);
    }

    public static BankLoadTask setLoadTask(SelectBankTransferActivity activity, BankLoadTask loadTask) {
        activity.loadTask = loadTask;
        return loadTask;
    }

    public static void populateBanksFrom(SelectBankTransferActivity activity, List<Customer2> autocompleteBanks) {
        activity.populateBanks(autocompleteBanks);

    }

    /**
     * Called on the main thread from BankLoadTask with the saved customers, or with null after
     * cancellation. Null or empty input hides the recent section. In every case the server bank
     * request is sent afterwards.
     */
    public final void populateBanks(List<Customer2> customers) {
        if (customers == null || customers.isEmpty()) {
            recentLayout.setVisibility(View.GONE);
        } else {
            // Tracks IBFT ids already added so each bank appears once in the recent grid.
            Map<String, Boolean> newCustomerMap = new HashMap<>();
            List<Bank> recentBanks  = new ArrayList<>();
            int count = 0;
            for (Customer2 item : customers) {
                // The check runs before each customer, so the loop stops once the seventh bank is
                // added: count goes from 0 to 7 and the next pass breaks.
                if (count > 6) break;
                Bank bank = new Bank();
                // customerId holds '#'-separated fields: [2] IBFT id, [3] code, [4] name
                String[] parts = item.customerId.split("#");
                // split drops trailing empty fields, so customerId must yield at least five fields
                // or the indexing throws. For example, "a#b#12#C#N" gives id 12, code C and name
                // N. Customers with an empty id or an id already seen are skipped and do not
                // count.
                if (!TextUtils.isEmpty(parts[2]) && newCustomerMap.get(parts[2]) == null) {
                    bank.code = parts[3];
                    bank.seabankIbftId = parts[2];
                    bank.name = parts[4];
                    recentBanks.add(bank);
                    newCustomerMap.put(parts[2], true);
                    count++;
                }
            }
            // Every customer may have been skipped for an empty or repeated id, so the list is
            // checked again before the section is shown.
            if (!recentBanks.isEmpty()) {
                recentLayout.setVisibility(View.VISIBLE);
                BankAdapter adapter = new BankAdapter(this, recentBanks, new BankAdapter.OnBankSelectedListener() {

                    @Override
                    public void onBankSelected(Bank bank) {
                        Intent intent = new Intent();
                        // Bank is put as an extra, so it must be Parcelable or Serializable.
                        intent.putExtra("bank", bank);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
                recentGrid.setAdapter(adapter);
            }
            else recentLayout.setVisibility(View.GONE);

        }

        // Sent whether or not any recent bank was found.
        JsonUtils.sendRequest(this, new GetListBankIBFTCallback() {

            @Override
            public void onSuccess(GetListBankIBFTResponse response) {

                banks = response.listBank;
                List<Bank> bankTranfers = new ArrayList<>();
                for (Bank item : banks) {
                    // Only types 2 and 3 are offered for transfer; other banks stay in banks but
                    // are not shown.
                    if (item.seabankIbftType == 2 || item.seabankIbftType == 3) {
                        bankTranfers.add(item);
                    }
                }

                // Text typed before this point was not applied, so filtering starts with the next
                // text change.
                bankAdapter = new BankAdapter(SelectBankTransferActivity.this, bankTranfers, new BankAdapter.OnBankSelectedListener() {

                    @Override
                    public void onBankSelected(Bank bank) {
                        Intent intent = new Intent();
                        intent.putExtra("bank", bank);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
                bankGrid.setAdapter(bankAdapter);
            }

            @Override
            public void onFailure(GetListBankIBFTResponse response) {

              // Fallback message used when neither lookup below yields text.
              String msg = "Hệ thống đang bận, vui lòng thử lại!";

                try {
                    // A non-empty entry in mainResponseMessages for the error code comes first,
                    // then a non-empty errorDescription; otherwise the fallback stays.
                    if (TextUtils.isEmpty(AppConstants.mainResponseMessages.get(response.errorCode))) {
                        if (!TextUtils.isEmpty(response.errorDescription)) {
                            msg = response.errorDescription;
                        }
                    }
                    else {
                        msg = AppConstants.mainResponseMessages.get(response.errorCode);
                    }
                    BaseDialog<OneButtonDialog> dialog = new OneButtonDialog(SelectBankTransferActivity.this);
                    dialog.setTitle("");
                    dialog.setMessage(msg);
                    OneButtonDialog oneButtonDialog = (OneButtonDialog) dialog;
                    oneButtonDialog.button.setText(StringUtils.toText(""));
                    oneButtonDialog.button.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_red);
                    oneButtonDialog.button.setOnClickListener(new OneButtonDialog.DialogButtonListener(oneButtonDialog, new DismissClickListener()));
                    oneButtonDialog.show();
                } catch (Exception e) {
                    // Reached if anything in the block above throws. It shows the same dialog with
                    // whatever message was set so far, but puts a RetryClickListener on the
                    // button.
                    BaseDialog<OneButtonDialog> dialog = new OneButtonDialog(SelectBankTransferActivity.this);
                    dialog.setTitle("");
                    dialog.setMessage(msg);
                    OneButtonDialog oneButtonDialog = (OneButtonDialog) dialog;
                    oneButtonDialog.button.setText(StringUtils.toText(""));
                    oneButtonDialog.button.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_red);
                    oneButtonDialog.button.setOnClickListener(new OneButtonDialog.DialogButtonListener(oneButtonDialog, new RetryClickListener()));
                    oneButtonDialog.show();
                }

            }

        });
    }


    @Override
    public void onResume() {
        super.onResume();
        try {
            // Clears any search text each time the screen resumes; an exception here is ignored.
            searchText.setText("");
        }
        catch (Exception e) {

        }
    }

    /**
     * Raw AsyncTask: the result travels as Object and is cast back to List<Customer2> in
     * onPostExecute.
     */
    public class BankLoadTask extends AsyncTask {
        public String key;
        public String transferType;

        public BankLoadTask(String transferType, String key) {
            this.transferType = transferType;
            this.key = key;
        }

        @Override
        public void onPreExecute() {
            // Runs on the main thread before doInBackground, so the dialog is up while the
            // customer read runs.
            SelectBankTransferActivity.this.loadingDialog.show();
        }

        @Override
        public Object doInBackground(Object[] payload) {
            // Runs on a background thread, and the returned list is delivered to onPostExecute.
            return new CustomerDao(SelectBankTransferActivity.this)
                            .getCustomersByServiceAndType(transferType, key);
        }

        @Override
        public void onPostExecute(Object result) {
            List<Customer2> items = (List<Customer2>) result;
            SelectBankTransferActivity.setLoadTask(SelectBankTransferActivity.this, null);
            SelectBankTransferActivity.populateBanksFrom(SelectBankTransferActivity.this, items);
        }

        @Override
        public void onCancelled() {
            SelectBankTransferActivity.this.loadTask = null;
            // Cancellation still runs populateBanks with null, which hides the recent section but
            // still requests the server bank list.
            SelectBankTransferActivity.this.populateBanks(null);
        }

    }
}
