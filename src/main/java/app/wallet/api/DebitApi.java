/*
 * Retrofit interface for two discount debit calls, one plain and one with an OTP. Each posts a
 * JSON body and emits the reply as an RxJava Observable. Its paths are relative, so the host and
 * base path come from the Retrofit that creates it, such as the one ApiClientFactory builds.
 */
package app.wallet.api;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequestWithOtp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;

public interface DebitApi {
    @retrofit2.http.POST("wallet/sdk/debitDiscount_V13")
    io.reactivex.Observable<CreateTransactionResponse> debitDiscount(@retrofit2.http.Body CoreAppDebitRequest coreAppDebitRequest);

    /**
     * The OTP variant emits a transaction-status response rather than the creation response of the
     * plain call.
     */
    @retrofit2.http.POST("wallet/sdk/debitDiscountWithOtp_V13")
    io.reactivex.Observable<CheckTransactionStatusResponseV2> debitDiscountWithOtp(@retrofit2.http.Body CoreAppDebitRequestWithOtp coreAppDebitRequestWithOtp);
}
