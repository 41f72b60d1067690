package p.k0.b.a.base;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

/**
 * View model of a congress screen; it reaches the server address through the application.
 */
public class BaseViewModel2 extends AndroidViewModel {

    public BaseViewModel2(Application application) {
        super(application);
    }
}
