/*
 * Routes the IBFT bank-list response to a GetListBankIBFTCallback without any loading UI, so
 * onSubscribe and onComplete do nothing. onNext picks onSuccess or onFailure by error code, and a
 * stream error reaches onFailure with null instead of a response.
 */
package api.wallet;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.GetListBankIBFTResponse;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class BankListIbftObserver implements Observer<GetListBankIBFTResponse> {

    private final GetListBankIBFTCallback listener;

    public BankListIbftObserver(GetListBankIBFTCallback listener) {
        this.listener = listener;
    }
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(GetListBankIBFTResponse model) {
        // A null model triggers no callback at all.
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
        listener.onFailure(null);
    }

    @Override
    public void onComplete() {
    }
}
