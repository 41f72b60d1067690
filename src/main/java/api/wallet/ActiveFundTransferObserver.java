/*
 * Turns the reply of the active-fund-transfer check into CheckActiveIbftCallback calls while a
 * LoadingDialog covers the request. The dialog opens in onSubscribe and is hidden by whichever of
 * onNext, onError or onComplete comes first. onNext then routes the response by its error code,
 * and a stream error reaches the listener as onFailure with null.
 */
package api.wallet;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.CheckActiveFundTransferIbftResponse;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import app.common.dialog.loading.LoadingDialog;

public final class ActiveFundTransferObserver
        implements Observer<CheckActiveFundTransferIbftResponse> {

    private final LoadingDialog loader;
    private final CheckActiveIbftCallback listener;

    public ActiveFundTransferObserver(LoadingDialog loader, CheckActiveIbftCallback listener) {
        this.loader = loader;
        this.listener = listener;
    }

    @Override
    public void onSubscribe(Disposable d) {
        loader.show();

    }

    @Override
    public void onNext(CheckActiveFundTransferIbftResponse model) {
        // dismiss runs only while isShowing reports the dialog as up, so onNext followed by
        // onComplete does not dismiss twice.
        if(loader.isShowing()) loader.dismiss();
        if(model != null) {
            if (listener != null) {
                // Only an exact "00" counts as success; any other code passes the whole response
                // to onFailure for the caller to read.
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
