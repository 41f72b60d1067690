package api.wallet;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.CheckInforTransferIbftResponse;

/**
 * Result of the IBFT payee check (TransferInfoObserver): errorCode "00" goes to onSuccess, any
 * other reply (or none, as null) to onFailure.
 */
public interface CheckInforIbftCallback {
    void onSuccess(CheckInforTransferIbftResponse response);

    void onFailure(CheckInforTransferIbftResponse response);
}
