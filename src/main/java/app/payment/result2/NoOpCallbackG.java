/*
 * An ActionCallback that ignores its action, since onAction is empty.
 */
package app.payment.result2;

import app.core.otp.ActionCallback;

public class NoOpCallbackG implements ActionCallback {
    @Override
    public void onAction() {}
}
