/*
 * Injects the province presenter into the province dialog fragment's public presenter field,
 * calling the provider once per injection.
 */
package app.core.address.location;

import com.briveren.egov.dorrinex.sdk.inforpersonal.inforidentifi.province.DorriNexProviceDialogFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProvinceDialogFragmentInjector implements MembersInjector {
    public final Provider<ProvinceContract> presenterProvider;

    public ProvinceDialogFragmentInjector(Provider<ProvinceContract> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(Object instance) {
        // The cast comes first because casting null succeeds, so the null check below still
        // catches a null instance; any non-fragment object fails here with ClassCastException.
        DorriNexProviceDialogFragment dorriNexProviceDialogFragment = (DorriNexProviceDialogFragment) instance;
        if (dorriNexProviceDialogFragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        dorriNexProviceDialogFragment.presenter = this.presenterProvider.get();
    }
}
