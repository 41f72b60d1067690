/*
 * Feeds a GetLoanResponse, the reply type shared by the cancel, cash-out, repayment, loan-info and
 * status-update loan endpoints, to a LoanResponseListener while a LoadingDialog covers the call.
 * The dialog is shown in onSubscribe and hidden in each later event, guarded by isShowing. onNext
 * sends "00" replies to onSuccess and others to onFailure, and onError sends null to onFailure.
 */
package api.wallet;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.GetLoanResponse;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import app.common.dialog.loading.LoadingDialog;

public final class LoanResponseAltObserver
        implements Observer<GetLoanResponse> {

    private final LoadingDialog loader;
    private final LoanResponseListener listener;

    public LoanResponseAltObserver(LoadingDialog loader, LoanResponseListener listener) {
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
        // A null response hides the dialog without notifying the listener.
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
        if(loader.isShowing()) loader.dismiss();
    }
}
