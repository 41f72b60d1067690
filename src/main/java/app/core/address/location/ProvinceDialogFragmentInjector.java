package app.core.address.location;

import com.briveren.egov.dorrinex.sdk.inforpersonal.inforidentifi.province.DorriNexProviceDialogFragment;

import r.b;

import y.a.a;

/**
 * Sets the fragment's presenter from presenterProvider. The fragment arrives as Object and is cast
 * first.
 */
public final class ProvinceDialogFragmentInjector implements b {
    public final a<ProvinceContract> presenterProvider;

    public ProvinceDialogFragmentInjector(a<ProvinceContract> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void a(Object o) {
        DorriNexProviceDialogFragment dorriNexProviceDialogFragment = (DorriNexProviceDialogFragment) o;
        // Casting null succeeds, so this check still catches a null argument.
        if (dorriNexProviceDialogFragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        dorriNexProviceDialogFragment.presenter = this.presenterProvider.get();
    }
}
