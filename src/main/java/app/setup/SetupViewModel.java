/*
 * Adds nothing to BaseViewModel2 beyond a constructor passing the Application through.
 */
package app.setup;

import android.app.Application;

import p.k0.b.a.base.BaseViewModel2;

public class SetupViewModel extends BaseViewModel2 {
    public SetupViewModel(Application application) {
        super(application);
    }
}
