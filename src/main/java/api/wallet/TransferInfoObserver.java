/*
 * Handles CheckInforTransferIbftResponse, the queryInfoFundTransferIbft reply, for a
 * CheckInforIbftCallback. A LoadingDialog stays up from subscription until the first response or
 * terminal event. onNext dismisses the dialog before routing, so it is gone before the callback
 * runs; "00" selects onSuccess and any other code selects onFailure with the response.
 */
package api.wallet;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.CheckInforTransferIbftResponse;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import app.common.dialog.loading.LoadingDialog;

public final class TransferInfoObserver implements Observer<CheckInforTransferIbftResponse> {

    private final LoadingDialog loader;
    private final CheckInforIbftCallback listener;

    public TransferInfoObserver(LoadingDialog loader, CheckInforIbftCallback listener) {
        this.loader = loader;
        this.listener = listener;
    }

    @Override
    public void onSubscribe(Disposable d) {
        loader.show();

    }

    @Override
    public void onNext(CheckInforTransferIbftResponse model) {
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
        // Null here signals a stream error, unlike the failure from onNext, which carries the
        // model.
        listener.onFailure(null);
    }

    @Override
    public void onComplete() {
        if(loader.isShowing()) loader.dismiss();
    }
}
