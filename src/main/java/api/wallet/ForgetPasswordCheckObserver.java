/*
 * Carries the checkUserToChangePassword reply to a CheckUserCallback while a LoadingDialog is up.
 * The dialog shows on subscription, and onNext, onError and onComplete each hide it only if it is
 * still showing, so a response followed by completion dismisses it once. Replies coded "00" go to
 * onSuccess, other replies go to onFailure with the model, and a stream error goes to onFailure
 * with null.
 */
package api.wallet;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.forgetpass.CheckUserToChangePasswordResponseNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.forgetpassword.UIV3ForgetPasswordActivty.CheckUserCallback;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import app.common.dialog.loading.LoadingDialog;

public final class ForgetPasswordCheckObserver implements Observer<CheckUserToChangePasswordResponseNew> {

    private final LoadingDialog loader;
    private final CheckUserCallback listener;

    public ForgetPasswordCheckObserver(LoadingDialog loader, CheckUserCallback listener) {
        this.loader = loader;
        this.listener = listener;
    }

    @Override
    public void onSubscribe(Disposable d) {
        loader.show();

    }

    @Override
    public void onNext(CheckUserToChangePasswordResponseNew model) {
        if(loader.isShowing()) loader.dismiss();
        // With a null response the dialog is hidden but no callback fires.
        if(model != null) {
            if (listener != null) {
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
