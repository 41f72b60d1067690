package app.wallet.api;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequestWithOtp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;

/**
 * Each request object is the sole annotated argument. The OTP variant returns a transaction status
 * rather than a created transaction.
 */
public interface DebitApi {
    @j0.k0.n_2("wallet/sdk/debitDiscount_V13")
    w.b.i_2<CreateTransactionResponse> debitDiscount(@j0.k0.a CoreAppDebitRequest coreAppDebitRequest);

    @j0.k0.n_2("wallet/sdk/debitDiscountWithOtp_V13")
    w.b.i_2<CheckTransactionStatusResponseV2> debitDiscountWithOtp(@j0.k0.a CoreAppDebitRequestWithOtp coreAppDebitRequestWithOtp);
}
