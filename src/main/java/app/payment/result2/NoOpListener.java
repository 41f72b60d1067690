package app.payment.result2;

import p.f.a.a.k.ActionCallback;

/**
 * Callback that ignores the click, for buttons that need an ActionCallback but no follow-up.
 */
public class NoOpListener implements ActionCallback {
    @Override
    public void onClick() {
        // Intentionally does nothing.
    }
}
