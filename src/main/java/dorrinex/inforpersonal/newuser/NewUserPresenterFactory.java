package dorrinex.inforpersonal.newuser;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Each get builds a new NewUserPresenterImpl around the provided model.
 */
public final class NewUserPresenterFactory implements Factory {
    public final NewUserModule module;

    public final javax.inject.Provider<NewUserModel> modelProvider;

    public NewUserPresenterFactory(
            NewUserModule module,
            javax.inject.Provider<NewUserModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public Object get() {
        NewUserPresenter newUserPresenter = module.providePresenter(modelProvider.get());
        // A null presenter from the module is reported here with this message.
        Preconditions.checkNotNull(newUserPresenter, "Cannot return null from a non-@Nullable @Provides method");
        return newUserPresenter;
    }
}
