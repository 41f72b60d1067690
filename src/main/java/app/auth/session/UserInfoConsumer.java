/*
 * RxJava consumer that hands decoded user info to the presenter's view.
 */
package app.auth.session;

import io.reactivex.functions.Consumer;

public final class UserInfoConsumer implements Consumer {
    private final AuthPresenterImpl presenter;

    public UserInfoConsumer(AuthPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        AuthPresenterImpl authPresenterImpl = this.presenter;
        // Values that are not UserInfoResponse throw ClassCastException; the presenter's view must
        // already be set.
        UserInfoResponse info = (UserInfoResponse) value;
        authPresenterImpl.view.onUserInfo(info);
    }
}
