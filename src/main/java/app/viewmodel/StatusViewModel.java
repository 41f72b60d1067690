package app.viewmodel;

import android.app.Application;

import j.q.a;
import j.q.t_2;

/**
 * Holds one visibility flag, which observers read through getVisible.
 */
public class StatusViewModel extends a {
    public t_2<Boolean> visible = new t_2<>();

    public StatusViewModel(Application application) {
        super(application);
        new t_2<>();
        new t_2<>();
        new t_2<>();
    }

    public t_2<Boolean> getVisible() {
        return visible;
    }
}
