package app.avatar.crop;

import p.f.a.a.k.a;

/**
 * Callback implementation whose single method has no effect when invoked.
 */
public class NoOpDialogCallback implements a {
    @Override
    public void a() {
        // do nothing
    }
}
