/*
 * RxJava success callback for the phone-change requests: it casts each emitted value to
 * IdentifyResult and hands it to the presenter's view.
 */
package dorrinex.inforpersonal.newphone;

import app.core.address.IdentifyResult;
import io.reactivex.functions.Consumer;

public final class ChangePhoneResultConsumer implements Consumer {
    private final OtpPresenterImpl presenter;

    @Override
    public final void accept(Object value) {
        OtpPresenterImpl otpPresenterImpl = this.presenter;
        // Anything other than an IdentifyResult fails here with ClassCastException.
        IdentifyResult identifyResult = (IdentifyResult) value;
        // The presenter's view is read at delivery time, so it must be set before a response
        // arrives.
        otpPresenterImpl.view.showResult(identifyResult);
    }

    public ChangePhoneResultConsumer(OtpPresenterImpl presenter) {
        this.presenter = presenter;
    }
}
