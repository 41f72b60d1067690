/*
 * An action callback whose onAction does nothing, used for dialogs needing no follow-up.
 */
package buycard.ui;

import app.callback.ActionCallback;

public class NoOpCallback implements ActionCallback {

    @Override
    public void onAction() {
    }
}
