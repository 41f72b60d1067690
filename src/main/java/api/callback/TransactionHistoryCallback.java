/*
 * Receives the outcome of a payment history request as success, an error code, or failure with the
 * list response.
 */
package api.callback;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.ListTransactionHistoryPayment;

public interface TransactionHistoryCallback {
   void onSuccess(ListTransactionHistoryPayment response);

   void onErrorCode(String errorCode);

   void onFailure(ListTransactionHistoryPayment response);
}
