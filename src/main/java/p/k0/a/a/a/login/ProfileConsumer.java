/*
 * Rx consumer that casts each emitted value to UserInfoResponse, such as the one requestProfile
 * emits, and passes it to the presenter's view.showProfile; other types throw ClassCastException.
 */
package p.k0.a.a.a.login;

import app.auth.session.UserInfoResponse;

public final class ProfileConsumer implements io.reactivex.functions.Consumer {
    private final LoginPresenterImpl presenter;

    public ProfileConsumer(LoginPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        LoginPresenterImpl loginPresenterImpl = this.presenter;
        UserInfoResponse userInfoResponse = (UserInfoResponse) value;
        loginPresenterImpl.view.showProfile(userInfoResponse);
    }
}
