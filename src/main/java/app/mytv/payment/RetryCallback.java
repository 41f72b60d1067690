/*
 * An ActionCallback whose onAction performs no work.
 */
package app.mytv.payment;

import app.callback.ActionCallback;

public class RetryCallback implements ActionCallback {
    @Override
    public void onAction() {
        // Do nothing
    }
}
