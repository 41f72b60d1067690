/*
 * Feeds LinkViaNapasResponse, the reply type of cashInAndLinkViaNapas, cashInViaNapas and
 * unlinkViaNapas, to a LinkViaNapasListener while a LoadingDialog is shown. The dialog appears on
 * subscription and is hidden before any listener call. A stream error reaches onFailure with null
 * rather than a response.
 */
package api.wallet;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.linknapas.LinkViaNapasResponse;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import app.common.dialog.loading.LoadingDialog;

public final class LinkViaNapasObserver
        implements Observer<LinkViaNapasResponse> {

    private final LoadingDialog loader;
    private final LinkViaNapasListener listener;

    public LinkViaNapasObserver(LoadingDialog loader, LinkViaNapasListener listener) {
        this.loader = loader;
        this.listener = listener;
    }

    @Override
    public void onSubscribe(Disposable d) {
        loader.show();

    }

    @Override
    public void onNext(LinkViaNapasResponse model) {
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
        // A null argument here marks a failed stream. A server reply with a code other than "00"
        // reaches onFailure through onNext with its model instead.
        listener.onFailure(null);
    }

    @Override
    public void onComplete() {
        if(loader.isShowing()) loader.dismiss();
    }
}
