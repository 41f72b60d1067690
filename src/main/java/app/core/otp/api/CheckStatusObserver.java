/*
 * Turns the status response of an OTP-confirmed transaction into UI effects and listener calls.
 * The loading dialog is shown on subscribe and dismissed at the first terminal signal. Codes 111,
 * 112 and 900 open the login dialog; 00 updates the balance and reports success. Any other code, a
 * null response or a stream error reports failure.
 */
package app.core.otp.api;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentOtpConfirm;

import app.util2.WalletUtils;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import app.common.dialog.loading.LoadingDialog;

/**
 * Routes an OTP transaction status result to the listener; the login dialog opens on the loading
 * dialog's context, which must be an Activity.
 */
public final class CheckStatusObserver implements Observer<CheckTransactionStatusResponseV2> {
    /**
     * Shown in onSubscribe; each of onNext, onError and onComplete dismisses it only if it is
     * still showing.
     */
    public final LoadingDialog progressDialog;
    public final OtpListener listener;

    public CheckStatusObserver(LoadingDialog progressDialog, OtpListener listener){
        this.progressDialog = progressDialog;
        this.listener = listener;
    }

    @Override
    public void onSubscribe(Disposable d) {
        progressDialog.show();
    }

    @Override
    public void onNext(CheckTransactionStatusResponseV2 response) {
        // The isShowing check lets onNext and the onComplete that follows it both try to dismiss
        // without dismissing twice.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        // A null response or a null error code reaches onFailure(null) without any code
        // comparison.
        if (response != null && response.getErrorCode() != null) {
            if (response.getErrorCode().equals("111") ||
                    response.getErrorCode().equals("112") ||
                    response.getErrorCode().equals("900")) {
                // For these codes the login dialog opens only when a listener is set, and the
                // listener itself is not called.
                if (listener != null) {
                    WalletUtils.showLoginDialog((android.app.Activity) progressDialog.context, response.getErrorCode());
                }
            } else {
                if (listener != null) {
                    if (response.getErrorCode().equals("00")) {
                        // The balance from the response is applied before onSuccess runs, so the
                        // update comes first.
                        WalletUtils.updateBalanceFromPayment(response.getAvailableBalance());
                        listener.onSuccess(response);
                    } else {
                        listener.onFailure(response);
                    }
                } else {
                    listener.onFailure(null);
                }
            }
        } else {
            listener.onFailure(null);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // A stream error reports onFailure(null), the same as a response with no error code, so
        // listeners cannot tell the two apart.
        listener.onFailure(null);
    }

    @Override
    public void onComplete() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
