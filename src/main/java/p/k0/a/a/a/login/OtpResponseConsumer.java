/*
 * Rx consumer that casts each emitted value to OtpResponse and passes it to the presenter's view;
 * any other type throws ClassCastException.
 */
package p.k0.a.a.a.login;

public final class OtpResponseConsumer implements io.reactivex.functions.Consumer {
    private final LoginPresenterImpl presenter;

    public OtpResponseConsumer(LoginPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        LoginPresenterImpl loginPresenterImpl = this.presenter;
        OtpResponse otpResponse = (OtpResponse) value;
        loginPresenterImpl.view.showOtpResponse(otpResponse);
    }
}
