/*
 * Callback that receives the bank picked in BankSearchAdapter.
 */
package app.api.listener;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.Bank;

public interface BankSelectListener {
    void onBankSelected(Bank bank);
}
