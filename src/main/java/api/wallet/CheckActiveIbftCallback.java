package api.wallet;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.CheckActiveFundTransferIbftResponse;

/**
 * Result of the check that IBFT transfers are active (ActiveFundTransferObserver): errorCode "00"
 * goes to onSuccess, any other reply (or none, as null) to onFailure.
 */
public interface CheckActiveIbftCallback {
    void onSuccess(CheckActiveFundTransferIbftResponse response);

    void onFailure(CheckActiveFundTransferIbftResponse response);
}
