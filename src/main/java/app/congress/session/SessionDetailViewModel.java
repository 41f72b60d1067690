/*
 * Holds no state or requests of its own and only passes the application on to BaseViewModel2.
 */
package app.congress.session;

import android.app.Application;

import p.k0.b.a.base.BaseViewModel2;

/**
 * View model backing {@link SessionDetailFragment}.
 */
public class SessionDetailViewModel extends BaseViewModel2 {

    public SessionDetailViewModel(Application application) {
        super(application);
    }

}
