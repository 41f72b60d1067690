/*
 * Dialog action that does nothing; CheckSubTypeTask uses it for the busy alert.
 */
package app.autopay.ui;

import app.callback.ActionCallback;
public class EmptyAlertCallback implements ActionCallback {

    public EmptyAlertCallback() {
    }

    @Override
    public void onAction() {
        // nothing happen
    }
}
