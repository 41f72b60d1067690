package app.location;

import p.o.a.d.l.g_2;
import p.o.a.d.tasks.f;

public class GpsSuccessListener implements f {

    public final GpsSettingsHelper.GpsStateCallback callback;

    public GpsSuccessListener(GpsSettingsHelper.GpsStateCallback callback) {
        this.callback = callback;
    }

    /**
     * Any successful settings check reports true; a null callback is skipped.
     */
    @Override
    public void a(Object result) {
        g_2 response = (g_2)result;
        if (this.callback != null) {
            this.callback.onResult(true);
        }
    }
}
