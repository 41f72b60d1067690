/*
 * Handles a bank pick from the bank list by starting ActivityLoanOnlineSeabank from the held loan
 * activity.
 */
package app.loan.listeners;

import android.content.Intent;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loanonline.ActivityLoanOnline;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loanonline.ActivityLoanOnlineSeabank;

import app.ui.bankconnect.BankAdapter.OnBankSelectedListener;

public class BankSelectedHandler implements OnBankSelectedListener{
    public final ActivityLoanOnline activity;

    public BankSelectedHandler(ActivityLoanOnline activity) {
        this.activity = activity;
    }
    @Override
    public void onBankSelected(Bank bank) {
        // The chosen bank is not put on the intent, so every selection opens the same screen with
        // no extras.
        Intent intent = new Intent(activity, ActivityLoanOnlineSeabank.class);
        activity.startActivity(intent);
    }
}
