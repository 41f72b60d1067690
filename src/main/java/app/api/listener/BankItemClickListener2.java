/*
 * Declares a callback that receives a tapped transfer bank and its list position.
 */
package app.api.listener;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.TransferIBFTBank;

public interface BankItemClickListener2 {

    void onBankClick(TransferIBFTBank item, int position);
}
