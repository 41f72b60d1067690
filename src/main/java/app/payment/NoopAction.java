package app.payment;

import app.callback.ActionCallback;
/** Dialog button callback that does nothing. */
public class NoopAction implements ActionCallback {
    /**
     * Nothing follows the OK button, so the callback body stays empty.
     */
    @Override
    public void onAction() {

    }
}
