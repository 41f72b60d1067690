/*
 * Routes an InquireResponseV2 to a GenericCallback by its response code, with no loading dialog,
 * so subscribe and complete do nothing. Codes 111, 112 and 900 go to onErrorCode, "00" goes to
 * onSuccess, and any other code goes to onFailure with the response. A stream error calls
 * onFailure(null), and a null response reaches no callback.
 */
package api.callback;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class InquiryObserver implements Observer<InquireResponseV2> {
    public final GenericCallback callback;
    public InquiryObserver(GenericCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(InquireResponseV2 result) {
        if (result != null) {
            if (result.getResponseCode().equals("111") || result.getResponseCode().equals("112") || result.getResponseCode().equals("900")) {
                if (callback != null) {
                    callback.onErrorCode(result.getResponseCode());
                }
            } else {
                if (callback != null) {
                    if (result.getResponseCode().equals("00")) {
                        callback.onSuccess(result);
                    } else callback.onFailure(result);
                }
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        callback.onFailure(null);
    }

    @Override
    public void onComplete() {

    }
}
