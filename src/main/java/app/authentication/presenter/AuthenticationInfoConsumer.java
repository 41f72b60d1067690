/*
 * Subscriber callback for the confirm call. It casts each emitted value to IdentifyResult and
 * passes it to the presenter's view, throwing ClassCastException for any other type.
 */
package app.authentication.presenter;

import app.core.address.IdentifyResult;
import io.reactivex.functions.Consumer;

public final class AuthenticationInfoConsumer implements Consumer {

    @Override
    public final void accept(Object it) {
        this.presenter.view.showAuthenticationInfo((IdentifyResult)it);
    }

    public AuthenticationInfoConsumer(AuthPresenterImpl presenter) {
        this.presenter = presenter;
    }


    private final AuthPresenterImpl presenter;
}
