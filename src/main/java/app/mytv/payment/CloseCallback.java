/*
 * An ActionCallback whose onAction has an empty body and does nothing.
 */
package app.mytv.payment;

import app.callback.ActionCallback;

public class CloseCallback implements ActionCallback {
    @Override
    public void onAction() {
    }
}
