/*
 * Wiring for the new-user flow: the model wraps an AuthApi and the presenter wraps the model, with
 * a new instance on every call.
 */
package dorrinex.inforpersonal.newuser;

import app.dorrinex.network.AuthApi;

public class NewUserModule {
    public NewUserModel provideModel(AuthApi authApi) {
        return new NewUserModelImpl(authApi);
    }

    public NewUserPresenter providePresenter(NewUserModel newUserModel) {
        return new NewUserPresenterImpl(newUserModel);
    }
}
