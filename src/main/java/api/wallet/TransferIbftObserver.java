/*
 * Shows a LoadingDialog during the fund-transfer call and reports its TransferIbftResponse to a
 * TransferIbftListener. The dialog opens on subscription and is closed before any listener call. A
 * null response produces no callback, and a stream error becomes onFailure with null.
 */
package api.wallet;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.TransferIbftResponse;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import app.common.dialog.loading.LoadingDialog;

public final class TransferIbftObserver
        implements Observer<TransferIbftResponse> {

    private final LoadingDialog loader;
    private final TransferIbftListener listener;

    public TransferIbftObserver(LoadingDialog loader, TransferIbftListener listener) {
        this.loader = loader;
        this.listener = listener;
    }

    @Override
    public void onSubscribe(Disposable d) {
        loader.show();

    }

    @Override
    public void onNext(TransferIbftResponse model) {
        if(loader.isShowing()) loader.dismiss();
        if(model != null) {
            if (listener != null) {
                // Comparing from the literal side means a response whose errorCode is null goes to
                // onFailure instead of throwing.
                if ("00".equals(model.errorCode))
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
