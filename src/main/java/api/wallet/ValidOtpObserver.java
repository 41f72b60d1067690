/*
 * Forwards the validateOtpForChangeDevice reply to a ValidOtpListener without any loading UI, so
 * onSubscribe and onComplete are empty. onNext sends "00" replies to onSuccess and other replies
 * to onFailure, and onError sends null to onFailure.
 */
package api.wallet;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.login.ValidOtpResponse;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class ValidOtpObserver implements Observer<ValidOtpResponse> {

    private final ValidOtpListener listener;

    public ValidOtpObserver(ValidOtpListener listener) {
        this.listener = listener;
    }
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ValidOtpResponse model) {
        // A null response produces no callback.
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
