/*
 * Observes a ConfigBankResponseNew request, showing a LoadingDialog for its duration and reporting
 * the outcome to a ConfigBankCallback chosen by the response's error code. A null response only
 * closes the dialog.
 */
package api.callback;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ConfigBankResponseNew;

import app.common.dialog.loading.LoadingDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class BankListObserver implements Observer<ConfigBankResponseNew> {
    public final ConfigBankCallback callback;
    public final LoadingDialog loader;

    public BankListObserver(LoadingDialog loader, ConfigBankCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The dialog is shown when the subscription starts, before any result exists. The
        // isShowing guards in the other methods make a second dismiss, as from onNext followed by
        // onComplete, do nothing.
        loader.show();
    }

    @Override
    public void onNext(ConfigBankResponseNew result) {
        if (loader.isShowing()) {
            loader.dismiss();
        }
        if (result != null) {
            // Example: code "900" calls onErrorCode("900"), "00" calls onSuccess, and anything
            // else calls onFailure with the response.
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
        if (loader.isShowing()) {
            loader.dismiss();
        }
        callback.onFailure(null);
    }

    @Override
    public void onComplete() {
        if (loader.isShowing()) {
            loader.dismiss();
        }
    }
}
