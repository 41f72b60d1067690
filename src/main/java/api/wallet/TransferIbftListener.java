/*
 * Holds the two callbacks that TransferIbftObserver chooses between using the transfer response's
 * error code.
 */
package api.wallet;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.TransferIbftResponse;

public interface TransferIbftListener {
    void onSuccess(TransferIbftResponse model);

    void onFailure(TransferIbftResponse model);
}
