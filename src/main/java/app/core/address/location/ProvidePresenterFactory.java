/*
 * Injection factory that asks its provider for a ProvinceDataSource and hands it to
 * ProvinceModule.createPresenter, returning the presenter that module builds.
 */
package app.core.address.location;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvidePresenterFactory implements Factory {
    public final Provider<ProvinceDataSource> dataSourceProvider;
    public final ProvinceModule module;

    public ProvidePresenterFactory(ProvinceModule provinceModule, Provider<ProvinceDataSource> dataSourceProvider) {
        this.module = provinceModule;
        this.dataSourceProvider = dataSourceProvider;
    }

    @Override
    public Object get() {
        ProvinceContract presenter = this.module.createPresenter(this.dataSourceProvider.get());
        // A null presenter from the module fails here with a NullPointerException carrying this
        // message, so it is never injected.
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }
}
