package dorrinex.inforpersonal.newuser;

import app.util2.WalletUtils;
import app.dorrinex.network.AuthApi;
import r.c.Factory;

/**
 * Each get builds a new NewUserModelImpl from a fresh provider value.
 */
public final class NewUserModelFactory implements Factory {
    public final NewUserModule module;

    public final y.a.Provider<AuthApi> apiProvider;

    public NewUserModelFactory(
        NewUserModule module,
        y.a.Provider<AuthApi> apiProvider
    ) {
        this.module = module;
        this.apiProvider = apiProvider;
    }

    @Override
    public Object get() {
        NewUserModel newUserModel = module.provideModel(apiProvider.get());
        // A module override that returns null is reported here with this message.
        WalletUtils.requireNonNull(newUserModel, "Cannot return null from a non-@Nullable @Provides method");
        return newUserModel;
    }
}
