/*
 * Supplies the phone-change model on each get call by pulling an AuthApi from its provider and
 * passing it to the module's provideModel.
 */
package dorrinex.inforpersonal.newphone;

import dagger.internal.Preconditions;
import app.dorrinex.network.AuthApi;
import dagger.internal.Factory;

public final class ModelFactory implements Factory {
    public final PresenterModule module;

    public final javax.inject.Provider<AuthApi> apiProvider;

    public ModelFactory(
            PresenterModule module,
            javax.inject.Provider<AuthApi> apiProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
    }

    @Override
    public Object get() {
        ChangePhoneModel changePhoneModel = module.provideModel(apiProvider.get());
        // A null from the module fails fast with NullPointerException, so consumers never receive
        // a null model.
        Preconditions.checkNotNull(changePhoneModel, "Cannot return null from a non-@Nullable @Provides method");
        return changePhoneModel;
    }
}
