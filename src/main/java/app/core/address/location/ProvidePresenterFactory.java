package app.core.address.location;

import app.util2.WalletUtils;

import r.c.b;

import y.a.a;

/**
 * Each get() builds a new presenter from dataSourceProvider.
 */
public final class ProvidePresenterFactory implements b {
    public final a<ProvinceDataSource> dataSourceProvider;
    public final ProvinceModule module;

    public ProvidePresenterFactory(ProvinceModule provinceModule, a<ProvinceDataSource> dataSourceProvider) {
        this.module = provinceModule;
        this.dataSourceProvider = dataSourceProvider;
    }

    @Override
    public Object get() {
        ProvinceContract presenter = this.module.createPresenter(this.dataSourceProvider.get());
        // A null result from the module fails here instead of being returned.
        WalletUtils.requireNonNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }
}
