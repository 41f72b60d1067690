package app.signup.info;

import app.popup.widget.base.callback.ActionCallback;

/**
 * Does nothing. It fills the callback slot of the busy dialog's button listener.
 */
public class DismissCallback implements ActionCallback {
    @Override
    public void onAction() {

    }
}
