/*
 * Reacts to a Boolean from LiveData by calling one of two MainActivity actions.
 */
package app.main;

import com.briveren.tnvn.MainActivity;

public class BooleanResultObserver implements androidx.lifecycle.Observer {
    public final MainActivity activity;

    public BooleanResultObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        Boolean isAuth = (Boolean) o;
        // True logs the session out; false clears the cache instead.
        if (isAuth) {
            activity.logoutSession();
        } else {
            activity.clearCache();
        }
    }
}
