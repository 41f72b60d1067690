/*
 * No-op ActionCallback attached to the shared message dialog's OK button.
 */
package app.payment.detail;

import app.callback.ActionCallback;

public class DismissAction implements ActionCallback {

    @Override
    public void onAction() {

    }
}
