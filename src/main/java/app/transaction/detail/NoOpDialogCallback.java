package app.transaction.detail;

import p.f.a.a.k.a;

// No-op callback
public class NoOpDialogCallback implements a {
    /**
     * Empty body, so invoking it has no effect.
     */
    @Override
    public void a() {
        // Khi nhấn "Bỏ qua" thì không làm gì
    }
}
