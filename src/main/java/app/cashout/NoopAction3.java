package app.cashout;

import app.callback.ActionCallback;
/**
 * ActionCallback whose onAction is empty, so running it has no effect.
 */
public class NoopAction3 implements ActionCallback {
    @Override
    public void onAction() {
    }
}
