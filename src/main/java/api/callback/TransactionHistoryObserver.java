/*
 * Hands a ListTransactionHistoryPayment to a TransactionHistoryCallback by error code, without any
 * loading dialog, so onSubscribe and onComplete are empty.
 */
package api.callback;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.ListTransactionHistoryPayment;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class TransactionHistoryObserver implements Observer<ListTransactionHistoryPayment> {
    public final TransactionHistoryCallback callback;
    public TransactionHistoryObserver(TransactionHistoryCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(ListTransactionHistoryPayment result) {
        if (result != null) {
           // Codes 111, 112 and 900 go to onErrorCode as the bare code, "00" goes to onSuccess,
           // and any other code goes to onFailure with the list response.
           if (result.getErrorCode().equals("111")|| result.getErrorCode().equals("112")|| result.getErrorCode().equals("900")){
                if (callback != null){
                    callback.onErrorCode(result.getErrorCode());
                }
            } else {
                if (callback != null) {
                    if (result.getErrorCode().equals("00")) {
                        callback.onSuccess(result);
                    } else callback.onFailure(result);
                }
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // A stream error reaches onFailure as null, since no response exists.
        callback.onFailure(null);
    }

    @Override
    public void onComplete() {

    }
}
