/*
 * No-op ActionCallback, wired to the skip button of the phone-exists confirm dialog.
 */
package app.signup.info;

import app.callback.ActionCallback;
public class EmptyCallback implements ActionCallback {
    @Override
    public void onAction() {

    }
}
