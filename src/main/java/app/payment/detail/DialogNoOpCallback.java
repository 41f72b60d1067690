/*
 * Empty action callback; the redirect fragment's alert dialog uses it for its OK button.
 */
package app.payment.detail;

import app.callback.ActionCallback;

public class DialogNoOpCallback implements ActionCallback {
    @Override
    public void onAction() {
    }
}
