/*
 * Password presenter holding its interactor. The view is set from outside and must exist before
 * errors or results arrive.
 */
package app.dorrinex.password;

public class PasswordPresenterImpl implements PasswordPresenter {
    public PasswordInteractor interactor;
    public PasswordView view;

    public PasswordPresenterImpl(PasswordInteractor interactor) {
        this.interactor = interactor;
    }
    public final void onError(Throwable view) {
        this.view.showError(view.getMessage());
    }
}
