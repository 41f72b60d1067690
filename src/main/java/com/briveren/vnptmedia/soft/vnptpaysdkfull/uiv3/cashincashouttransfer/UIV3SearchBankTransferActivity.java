/*
 * Lets the user pick a bank from a searchable three-column grid and returns it to the caller.
 * onCreate wires the back button and search box, sets up the grid, then requests the IBFT bank
 * list. On success it keeps banks whose seabankIbftType is 2 or 3 and builds the adapter; on
 * failure it shows a one-button dialog with the best message available. Typing filters through the
 * adapter once it exists, and choosing a bank sets RESULT_OK with that bank and finishes.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.SearchView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.GetListBankIBFTResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.winset.WinsetSearch;

import java.util.ArrayList;
import java.util.List;

import api.wallet.GetListBankIBFTCallback;
import app.api.listener.BankFilter;
import app.api.listener.BankSearchAdapter;
import app.api.listener.BankSelectListener;
import app.promotion.home.BottomSpacingDecoration;
import app.ui.dialog4.DialogButtonListener;
import app.ui.dialog4.OneButtonDialog;
import app.util2.AppConstants;
import app.res2.DimenResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import p.o.c.w.JsonUtils;

import app.common.dialog.loading.LoadingDialog;
import app.text.StringUtils;

public class UIV3SearchBankTransferActivity extends BaseActivity {
    public WinsetSearch searchView;
    public AutoCompleteTextView searchTextView;
    public RecyclerView bankRecyclerView;
    public BankSearchAdapter bankAdapter;
    public LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        setContentView(LayoutRes.activity_search_bank_transfer);

        ImageView backIv = (ImageView) findViewById(ViewIds.ivBack);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        searchView = (WinsetSearch) findViewById(ViewIds.custom_search);
        searchView.setHintText("");
        searchTextView = searchView.getTextView();
        // The search box only filters; submitting returns false, so the query is not marked as
        // handled here.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Before the bank list arrives the adapter is null, so text typed early is not
                // applied, and the list then shows unfiltered until the text changes again.
                if (bankAdapter != null) {
                    // A new BankFilter is built on every change, and the query is trimmed first,
                    // so leading or trailing spaces never reach the filter.
                    BankFilter filter = new BankFilter(bankAdapter);
                    filter.filter(newText.trim());
                }
                return false;
            }
        });

        bankRecyclerView = (RecyclerView) findViewById(ViewIds.rvBank);
        // Three columns per row; the decoration adds spacing taken from the two dimension
        // resources.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        bankRecyclerView.setLayoutManager(layoutManager);
        BottomSpacingDecoration itemDecoration = new BottomSpacingDecoration(this, DimenResources.dimen_10dp, DimenResources.dimen_6dp);
        bankRecyclerView.addItemDecoration(itemDecoration);

        // The dialog is dismissed in both callbacks, so either outcome closes it.
        loadingDialog = new LoadingDialog(this);
        JsonUtils.sendRequest(this, new GetListBankIBFTCallback() {
            @Override
            public void onSuccess(GetListBankIBFTResponse response) {
                loadingDialog.dismiss();
                List<Bank> bankList = new ArrayList<Bank>();
                // Only banks with seabankIbftType 2 or 3 are kept; for example, a response whose
                // types are 1, 2 and 3 yields the last two banks in their original order.
                for (Bank bank : response.listBank) {
                    if (bank.seabankIbftType == 2 || bank.seabankIbftType == 3) {
                        bankList.add(bank);
                    }
                }

                // Selection callbacks go to BankResultListener, which ends this screen with the
                // chosen bank.
                bankAdapter = new BankSearchAdapter(UIV3SearchBankTransferActivity.this, bankList, new BankResultListener(), true);
                bankRecyclerView.setAdapter(bankAdapter);
            }

            @Override
            public void onFailure(GetListBankIBFTResponse response) {
                loadingDialog.dismiss();
                // Message order: a non-empty mapped message for errorCode wins, then a non-empty
                // errorDescription, otherwise the message stays empty (TextUtils.isEmpty treats
                // null as empty). For example, an unmapped code with description "Timeout" shows
                // "Timeout".
                String messageContent = "";
                try {
                    if (TextUtils.isEmpty(AppConstants.mainResponseMessages.get(response.errorCode))) {
                        if (!TextUtils.isEmpty(response.errorDescription)) {
                            messageContent = response.errorDescription;
                        }
                    } else {
                        messageContent = AppConstants.mainResponseMessages.get(response.errorCode);
                    }
                    OneButtonDialog oneButtonDialog = new OneButtonDialog(UIV3SearchBankTransferActivity.this);
                    oneButtonDialog.setTitle("");
                    oneButtonDialog.setMessage(messageContent);
                    oneButtonDialog.confirmButton.setText(StringUtils.a(""));
                    oneButtonDialog.confirmButton.setBackgroundResource(app.res2.DrawableResources.bkg_uiv3_one_button_red);
                    oneButtonDialog.confirmButton.setOnClickListener(new DialogButtonListener(oneButtonDialog, new BankCancelClickListener()));
                    oneButtonDialog.show();

                } catch (Exception e) {
                    OneButtonDialog oneButtonDialog = new OneButtonDialog(UIV3SearchBankTransferActivity.this);
                    oneButtonDialog.setTitle("");
                    oneButtonDialog.setMessage(messageContent);
                    oneButtonDialog.confirmButton.setText(StringUtils.a(""));
                    oneButtonDialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_red);
                    oneButtonDialog.confirmButton.setOnClickListener(new DialogButtonListener(oneButtonDialog, new BankRetryClickListener()));
                    oneButtonDialog.show();
                }
            }
        });

    }

    class BankResultListener implements BankSelectListener {
        @Override
        public void onBankSelected(Bank bank) {
            // The selected Bank is put into the result intent; setResult with RESULT_OK and then
            // finish hand it back to the activity that started this one for a result.
            Intent intent = new Intent();
            intent.putExtra("", bank);
            UIV3SearchBankTransferActivity.this.setResult(RESULT_OK, intent);
            UIV3SearchBankTransferActivity.this.finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume clears the search text; any exception here is swallowed so the resume still
        // completes.
        try {
            searchTextView.setText("");
        } catch (Exception e) {
            //Ignore
        }
    }
}
