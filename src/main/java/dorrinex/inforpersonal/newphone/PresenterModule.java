/*
 * Wiring for the phone-change flow: the model wraps an AuthApi and the presenter wraps that model,
 * with a new instance on every call.
 */
package dorrinex.inforpersonal.newphone;

import app.dorrinex.network.AuthApi;

public class PresenterModule {

    public ChangePhoneModel provideModel(AuthApi authApi) {
        return new ChangePhoneModelImpl(authApi);
    }

    public OtpPresenter providePresenter(ChangePhoneModel model) {
        return new OtpPresenterImpl(model);
    }
}
