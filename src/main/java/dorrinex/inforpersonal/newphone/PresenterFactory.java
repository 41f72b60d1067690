package dorrinex.inforpersonal.newphone;

import app.util2.WalletUtils;
import r.c.Factory;

/**
 * Each get builds a new OtpPresenterImpl around the model from the provider.
 */
public final class PresenterFactory implements Factory {
    public final PresenterModule module;

    public final y.a.Provider<ChangePhoneModel> modelProvider;

    public PresenterFactory(
            PresenterModule module,
            y.a.Provider<ChangePhoneModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public Object get() {
        OtpPresenter otpPresenter = module.providePresenter(modelProvider.get());
        // A null presenter from the module is reported here with this message.
        WalletUtils.requireNonNull(otpPresenter, "Cannot return null from a non-@Nullable @Provides method");
        return otpPresenter;
    }
}
