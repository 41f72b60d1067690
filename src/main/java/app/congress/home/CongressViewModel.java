/*
 * Backs CongressFragment with no state or behaviour of its own.
 */
package app.congress.home;

import android.app.Application;

import p.k0.b.a.base.BaseViewModel2;

public class CongressViewModel extends BaseViewModel2 {

    public CongressViewModel(Application application) {
        super(application);
    }

}
