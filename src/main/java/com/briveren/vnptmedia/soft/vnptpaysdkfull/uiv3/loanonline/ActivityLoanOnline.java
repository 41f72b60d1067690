/*
 * Shows the consumer loan screen: a navigation bar whose arrow goes through the default back
 * handling, and a three-column grid of banks. The grid holds a single Bank built in code with only
 * its code set. The list is bound through BankAdapter with a BankSelectedHandler for this
 * activity, which receives the selection, and the filterText field.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loanonline;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;

import java.util.ArrayList;
import java.util.List;

import app.ui.bankconnect.BankAdapter;
import app.loan.listeners.BankSelectedHandler;
import app.session.SessionManager2;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public class ActivityLoanOnline extends BaseActivity {

    public GridLayoutManager layoutManager;
    public RecyclerView recycler;
    /**
     * Starts empty and is passed to BankAdapter in onCreate; nothing in this class changes it.
     */
    public String filterText = "";
    public UIV3NavigationBar navigationBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_loan_online);
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        recycler = findViewById(ViewIds.recycle);


        navigationBar = findViewById(ViewIds.navigation);
        navigationBar.setTittle("Cho Vay Tiêu Dùng");

        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow reuses onBackPressed, which just runs the default back handling.
                onBackPressed();
            }
        });


        SessionManager2.getInstance(this).getUserId();
        SessionManager2.getInstance(this).getPhone();
        SessionManager2.getInstance(this).getUsername();
        SessionManager2.getInstance(this).getIdNumber();

        // Built fresh on each onCreate, so the grid always starts with exactly the one bank added
        // below.
        List<Bank> linkedBanks = new ArrayList<>();

        //add hard code
        Bank imaginaryBank = new Bank();
        imaginaryBank.setCode("SeABank");
        linkedBanks.add(imaginaryBank);

        // Span count 3 places banks three to a row, so a fourth bank would start a second row.
        layoutManager = new GridLayoutManager(this, 3);
        // The adapter gets the current filterText, so it sees the empty string set on the field.
        BankAdapter adapter = new BankAdapter(this, linkedBanks, new BankSelectedHandler(this), filterText);
        recycler.setAdapter(adapter);
        recycler.setLayoutManager(layoutManager);

    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
