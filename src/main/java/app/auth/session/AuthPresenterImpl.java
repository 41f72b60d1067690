/*
 * Keeps the token resolver and the view, and passes error messages to that view.
 */
package app.auth.session;

import io.reactivex.disposables.Disposable;

public class AuthPresenterImpl implements AuthPresenter {
    public TokenResolver tokenResolver;
    public AuthView view;
    public Disposable subscription;

    public AuthPresenterImpl(TokenResolver tokenResolver) {
        this.tokenResolver = tokenResolver;
    }

    public final void handleError(Throwable e) {
        // Requires view to be set; a null message passes through.
        view.showError(e.getMessage());
    }

}
