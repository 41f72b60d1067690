/*
 * Declares a callback that receives the transfer bank a user has selected.
 */
package app.api.listener;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.TransferIBFTBank;

public interface BankSelectListener2 {

    void selectBank(TransferIBFTBank item);
}
