/*
 * Biometric presenter holding its interactor. The view is assigned from outside and must be set
 * before any result or error arrives.
 */
package app.dorrinex.biometric;

public class BiometricPresenterImpl implements BiometricPresenter {
    public BiometricInteractor interactor;
    public BiometricView view;

    public BiometricPresenterImpl(BiometricInteractor interactor) {
        this.interactor = interactor;
    }
    public final void onError(Throwable view) {
        this.view.showError(view.getMessage());
    }

}
