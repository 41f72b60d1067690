/*
 * Wraps a GetLoanResponse call in a LoadingDialog and reports to a LoanResponseListener, handling
 * events the same way as LoanResponseObserver. Each event dismisses the dialog before any listener
 * call, and a null response produces no callback.
 */
package api.wallet;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.GetLoanResponse;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import app.common.dialog.loading.LoadingDialog;

public final class LoanResponseSecondObserver
        implements Observer<GetLoanResponse> {

    private final LoadingDialog loader;
    private final LoanResponseListener listener;

    public LoanResponseSecondObserver(LoadingDialog loader, LoanResponseListener listener) {
        this.loader = loader;
        this.listener = listener;
    }

    @Override
    public void onSubscribe(Disposable d) {
        loader.show();

    }

    @Override
    public void onNext(GetLoanResponse model) {
        if(loader.isShowing()) loader.dismiss();
        if(model != null) {
            if (listener != null) {
                if (model.errorCode.equals("00"))
                    listener.onSuccess(model);
                else
                    listener.onFailure(model);
            } else listener.onFailure(null);
        }
    }

    @Override
    public void onError(Throwable e) {
        if(loader.isShowing()) loader.dismiss();
        // onFailure with null means the stream failed; a reply the server rejected arrives through
        // onNext with its model instead.
        listener.onFailure(null);
    }

    @Override
    public void onComplete() {
        if(loader.isShowing()) loader.dismiss();
    }
}
