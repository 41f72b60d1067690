package app.core.address.location;

import android.content.Context;

import r.c.b;

import y.a.a;

/**
 * Each get() creates a new store, so no null check is needed.
 */
public final class ProvideLocalStoreFactory implements b {
    public final a<Context> contextProvider;

    public ProvideLocalStoreFactory(a<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        return new ProvinceLocalStore(this.contextProvider.get());
    }
}
