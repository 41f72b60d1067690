/*
 * Dependency-injection factory that builds a new ProvinceLocalStore from the provided Context on
 * every get() call, with no null check on the result.
 */
package app.core.address.location;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvideLocalStoreFactory implements Factory {
    public final Provider<Context> contextProvider;

    public ProvideLocalStoreFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        return new ProvinceLocalStore(this.contextProvider.get());
    }
}
