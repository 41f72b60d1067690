/*
 * Three outcomes of a create-transaction call; onFailure may receive null, onError only a code.
 */
package app.core.otp.api;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;

public interface CreateTransactionCallback {
    void onSuccess(CreateTransactionResponse response);
    void onFailure(CreateTransactionResponse response);
    void onError(String errorCode);
}
