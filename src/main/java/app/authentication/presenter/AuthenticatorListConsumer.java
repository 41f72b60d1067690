/*
 * Subscriber callback for the authenticator load. It passes each emitted list to the presenter's
 * view; ItemMapper ensures the list is never null.
 */
package app.authentication.presenter;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class AuthenticatorListConsumer implements Consumer {
    @Override
    public final void accept(Object it) {
        this.presenter.view.showAuthenticatorList(((List)it));
    }

    public AuthenticatorListConsumer(AuthPresenterImpl presenter) {
        this.presenter = presenter;
    }

    private final AuthPresenterImpl presenter;
}
