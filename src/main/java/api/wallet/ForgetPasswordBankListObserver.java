/*
 * Delivers the getListBankNoToken response to a BankListCallback, showing a LoadingDialog from
 * subscription until the first response or terminal event. onNext hides the dialog before routing
 * by getErrorCode(), so it is gone by the time the callback runs. onError reports onFailure with
 * null, which lets the caller tell a failed stream from a reply the server rejected.
 */
package api.wallet;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.forgetpass.GetListBankNoTokenResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.forgetpassword.UIV3ForgetPasswordActivty.BankListCallback;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import app.common.dialog.loading.LoadingDialog;

public final class ForgetPasswordBankListObserver implements Observer<GetListBankNoTokenResponse> {

    private final LoadingDialog loader;
    private final BankListCallback listener;

    public ForgetPasswordBankListObserver(LoadingDialog loader, BankListCallback listener) {
        this.loader = loader;
        this.listener = listener;
    }

    @Override
    public void onSubscribe(Disposable d) {
        loader.show();

    }

    @Override
    public void onNext(GetListBankNoTokenResponse model) {
        if(loader.isShowing()) loader.dismiss();
        if(model != null) {
            if (listener != null) {
                // The code is read through getErrorCode(); "00" selects onSuccess and any other
                // value onFailure with the model.
                if (model.getErrorCode().equals("00"))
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
