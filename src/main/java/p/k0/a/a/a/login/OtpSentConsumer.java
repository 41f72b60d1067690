/*
 * Rx consumer that casts each value to OtpSent and shows it through the presenter's view, which
 * must already be set.
 */
package p.k0.a.a.a.login;

public final class OtpSentConsumer implements io.reactivex.functions.Consumer {
    private final LoginPresenterImpl presenter;

    public OtpSentConsumer(LoginPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        LoginPresenterImpl loginPresenterImpl = this.presenter;
        OtpSent otpSent = (OtpSent) value;
        loginPresenterImpl.view.showOtpSent(otpSent);
    }
}
