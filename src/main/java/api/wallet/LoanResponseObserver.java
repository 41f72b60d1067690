/*
 * Runs a LoadingDialog around a call that returns GetLoanResponse and hands the outcome to a
 * LoanResponseListener. The dialog is shown when the observer subscribes and dismissed by the
 * first of onNext, onError or onComplete; the isShowing check turns the later ones into no-ops.
 */
package api.wallet;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.GetLoanResponse;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import app.common.dialog.loading.LoadingDialog;

public final class LoanResponseObserver
        implements Observer<GetLoanResponse> {

    private final LoadingDialog loader;
    private final LoanResponseListener listener;

    public LoanResponseObserver(LoadingDialog loader, LoanResponseListener listener) {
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
                // Exactly "00" is success; anything else, including an unfamiliar code, reaches
                // onFailure with the response attached.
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
        if(loader.isShowing()) loader.dismiss();
    }
}
