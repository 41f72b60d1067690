/*
 * Builds the OTP presenter on each get call by taking a model from its provider and handing it to
 * the module's providePresenter.
 */
package dorrinex.inforpersonal.newphone;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class PresenterFactory implements Factory {
    public final PresenterModule module;

    public final javax.inject.Provider<ChangePhoneModel> modelProvider;

    public PresenterFactory(
            PresenterModule module,
            javax.inject.Provider<ChangePhoneModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public Object get() {
        OtpPresenter otpPresenter = module.providePresenter(modelProvider.get());
        // Turns a null result from the module into an immediate NullPointerException with this
        // message.
        Preconditions.checkNotNull(otpPresenter, "Cannot return null from a non-@Nullable @Provides method");
        return otpPresenter;
    }
}
