/*
 * Observes a GetCommonResponse request for a GetCommonCallback, keeping a LoadingDialog up until
 * the first item, error or completion. It picks one callback method from the response's error
 * code.
 */
package api.callback;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.GetCommonResponse;

import app.common.dialog.loading.LoadingDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class LoanObserver implements Observer<GetCommonResponse> {
    public final GetCommonCallback callback;
    public final LoadingDialog loader;

    public LoanObserver(LoadingDialog loader, GetCommonCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable d) {
        loader.show();
    }

    @Override
    public void onNext(GetCommonResponse result) {
        if (loader.isShowing()) {
            loader.dismiss();
        }
        // A null response gets no callback at all; only the dialog is dismissed above.
        if (result != null) {
            if (result.getErrorCode().equals("111")
                    || result.getErrorCode().equals("112")
                    || result.getErrorCode().equals("900")) {
                if (callback != null) {
                    callback.onErrorCode(result.getErrorCode());
                }
            } else {
                if (callback != null) {
                    // Success accepts either "0" or "00"; any other code outside 111, 112 and 900
                    // goes to onFailure with the response.
                    if (result.getErrorCode().equals("0") || result.getErrorCode().equals("00")) {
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
        // Stream errors carry no response, so onFailure gets null.
        callback.onFailure(null);
    }

    @Override
    public void onComplete() {
        if (loader.isShowing()) {
            loader.dismiss();
        }
    }
}
