/*
 * Login presenter whose consumers and onError forward results to view, which must be set first;
 * error messages may be null.
 */
package p.k0.a.a.a.login;

public class LoginPresenterImpl implements LoginPresenter {

    public LoginView view;
    public LoginUseCase useCase;

    public LoginPresenterImpl(LoginUseCase useCase) {
        this.useCase = useCase;
    }

    public final void onError(Throwable throwable) {
        this.view.showError(throwable.getMessage());
    }
}
