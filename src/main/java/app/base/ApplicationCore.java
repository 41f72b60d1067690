/*
 * Passes the Application up to BaseViewModel2 and adds nothing of its own.
 */
package app.base;

import android.app.Application;

import p.k0.b.a.base.BaseViewModel2;

public class ApplicationCore extends BaseViewModel2 {
    public ApplicationCore(Application application) {
        super(application);
    }
}
