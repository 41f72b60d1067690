package app.avatar.crop;

import p.f.a.a.k.a;

/**
 * Used by the no-network dialog's click listener; invoking it has no effect.
 */
public class NetworkDialogCallback implements a {
    @Override
    public void a() {
        // do nothing
    }
}
