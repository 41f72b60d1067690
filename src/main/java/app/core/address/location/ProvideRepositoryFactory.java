package app.core.address.location;

import app.util2.WalletUtils;

import app.dorrinex.network.AuthApi;

import r.c.b;

import y.a.a;

/**
 * Each get() builds a new repository from fresh remoteProvider and storeProvider values.
 */
public final class ProvideRepositoryFactory implements b {
    public final ProvinceModule module;
    public final a<AuthApi> remoteProvider;
    public final a<ProvinceLocalStore> storeProvider;

    public ProvideRepositoryFactory(ProvinceModule provinceModule, a<AuthApi> remoteProvider, a<ProvinceLocalStore> storeProvider) {
        this.module = provinceModule;
        this.remoteProvider = remoteProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public Object get() {
        ProvinceDataSource dataSource = this.module.createRepository(this.remoteProvider.get(), this.storeProvider.get());
        // A null result from the module fails here with this message instead of being returned.
        WalletUtils.requireNonNull(dataSource, "Cannot return null from a non-@Nullable @Provides method");
        return dataSource;
    }
}
