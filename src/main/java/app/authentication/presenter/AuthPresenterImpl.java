/*
 * Loads the user's authenticators. getAuth runs on an io thread, and ItemMapper turns the reply
 * into a non-null list. The list then reaches the view on the main thread through
 * AuthenticatorListConsumer.
 */
package app.authentication.presenter;

import app.dorrinex.network.AuthApi;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AuthPresenterImpl implements AuthPresenter {
    public AuthDependency dependencies;
    /**
     * The constructor leaves this null. Assign it before any result arrives, since every callback
     * here calls through it.
     */
    public AuthView view;

    public void loadAuthentication() {

        AuthApi service = ((AuthDependencyImpl) dependencies).service;

        service.getAuth()
                .map(ItemMapper.INSTANCE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthenticatorListConsumer(this), this::onLoadError);
    }

    public AuthPresenterImpl(AuthDependency dependencies) {
        this.dependencies = dependencies;
    }

    public final void onLoadError(Throwable error) {
        // getMessage can return null, so the view may receive a null message.
        view.showError(error.getMessage());
    }

    public final void onSubmitError(Throwable error) {
        view.showError(error.getMessage());
    }
}
