package dorrinex.inforpersonal.newphone;

import app.util2.WalletUtils;
import app.dorrinex.network.AuthApi;
import r.c.Factory;

/**
 * Each get builds a new ChangePhoneModelImpl from a fresh provider value.
 */
public final class ModelFactory implements Factory {
    public final PresenterModule module;

    public final y.a.Provider<AuthApi> apiProvider;

    public ModelFactory(
            PresenterModule module,
            y.a.Provider<AuthApi> apiProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
    }

    @Override
    public Object get() {
        ChangePhoneModel changePhoneModel = module.provideModel(apiProvider.get());
        // A module override that returns null is reported here with this message.
        WalletUtils.requireNonNull(changePhoneModel, "Cannot return null from a non-@Nullable @Provides method");
        return changePhoneModel;
    }
}
