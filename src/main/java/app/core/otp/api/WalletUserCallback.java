/*
 * Receives wallet user results: completion without data, the full response, or an error code.
 */
package app.core.otp.api;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;

public interface WalletUserCallback {
    void onDone();

    void onSuccess(WalletUserResponse response);

    void onError(String errorCode);
}
