/*
 * Reports a create-transaction response through CreateTransactionCallback while managing a loading
 * dialog over the Rx lifecycle. The dialog is shown on subscribe and dismissed at the first of
 * onNext, onError or onComplete. Codes 111, 112 and 900 go to onError as strings, and 00 and 124
 * count as success. Everything else, including a null response or a stream error, becomes
 * onFailure.
 */
package app.core.otp.api;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;

import app.util2.WalletUtils;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import app.common.dialog.loading.LoadingDialog;

/**
 * Routes a create-transaction result by error code and updates the cached balance on success.
 * Every terminal path calls progressDialog.dismiss() only when b() is true.
 */
public final class CreateTransactionObserver implements Observer<CreateTransactionResponse> {
    public final CreateTransactionCallback listener;
    public final LoadingDialog progressDialog;

    public CreateTransactionObserver(LoadingDialog progressDialog, CreateTransactionCallback listener){
        this.progressDialog = progressDialog;
        this.listener = listener;
    }

    @Override
    public void onSubscribe(Disposable d) {
        progressDialog.show();
    }

    @Override
    public void onNext(CreateTransactionResponse response) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // A null response or null code yields onFailure(null); with a null listener no path calls
        // back.
        if (response != null && response.getErrorCode() != null) {
            if (response.getErrorCode().equals("111") ||
                    response.getErrorCode().equals("112") ||
                    response.getErrorCode().equals("900")) {
                if (listener != null) {
                    listener.onError(response.getErrorCode());
                }
            } else {
                if (listener != null) {
                    // Code 124 is accepted as success alongside 00, and both update the balance
                    // before onSuccess runs.
                    if (response.getErrorCode().equals("00") || response.getErrorCode().equals("124")) {
                        WalletUtils.updateBalanceFromPayment(response.getAvailableBalance());
                        listener.onSuccess(response);
                    } else {
                        listener.onFailure(response);
                    }
                }
            }
        } else if (listener != null) {
            listener.onFailure(null);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Same guarded dismiss as onNext, since onError can arrive after onSubscribe without any
        // onNext.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (listener != null) {
            listener.onFailure(null);
        }
    }

    @Override
    public void onComplete() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
