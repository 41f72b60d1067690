/*
 * Injection factory that pulls an AuthApi and a ProvinceLocalStore from their providers on each
 * get() and passes both to ProvinceModule.createRepository, yielding the ProvinceDataSource that
 * the presenter factory consumes.
 */
package app.core.address.location;

import dagger.internal.Preconditions;

import app.dorrinex.network.AuthApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvideRepositoryFactory implements Factory {
    public final ProvinceModule module;
    public final Provider<AuthApi> remoteProvider;
    public final Provider<ProvinceLocalStore> storeProvider;

    public ProvideRepositoryFactory(ProvinceModule provinceModule, Provider<AuthApi> remoteProvider, Provider<ProvinceLocalStore> storeProvider) {
        this.module = provinceModule;
        this.remoteProvider = remoteProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public Object get() {
        ProvinceDataSource dataSource = this.module.createRepository(this.remoteProvider.get(), this.storeProvider.get());
        // Rejects a null repository with a NullPointerException, so dependents never receive null.
        Preconditions.checkNotNull(dataSource, "Cannot return null from a non-@Nullable @Provides method");
        return dataSource;
    }
}
