/*
 * Creates the new-user model on each get call by taking an AuthApi from its provider and handing
 * it to the module's provideModel.
 */
package dorrinex.inforpersonal.newuser;

import dagger.internal.Preconditions;
import app.dorrinex.network.AuthApi;
import dagger.internal.Factory;

public final class NewUserModelFactory implements Factory {
    public final NewUserModule module;

    public final javax.inject.Provider<AuthApi> apiProvider;

    public NewUserModelFactory(
        NewUserModule module,
        javax.inject.Provider<AuthApi> apiProvider
    ) {
        this.module = module;
        this.apiProvider = apiProvider;
    }

    @Override
    public Object get() {
        NewUserModel newUserModel = module.provideModel(apiProvider.get());
        // A null from the module stops here with NullPointerException instead of reaching the
        // caller.
        Preconditions.checkNotNull(newUserModel, "Cannot return null from a non-@Nullable @Provides method");
        return newUserModel;
    }
}
