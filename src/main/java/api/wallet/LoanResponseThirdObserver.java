/*
 * Shows a LoadingDialog while a GetLoanResponse request runs and passes the result to a
 * LoanResponseListener. onSubscribe opens the dialog. onNext closes it and routes by error code,
 * sending "00" to onSuccess and any other code to onFailure with the model. onError closes it and
 * reports onFailure with null.
 */
package api.wallet;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.GetLoanResponse;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import app.common.dialog.loading.LoadingDialog;

public final class LoanResponseThirdObserver
        implements Observer<GetLoanResponse> {

    private final LoadingDialog loader;
    private final LoanResponseListener listener;

    public LoanResponseThirdObserver(LoadingDialog loader, LoanResponseListener listener) {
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
        listener.onFailure(null);
    }

    @Override
    public void onComplete() {
        // When completion follows onNext, isShowing already reports the dialog as hidden, so
        // nothing happens here.
        if(loader.isShowing()) loader.dismiss();
    }
}
