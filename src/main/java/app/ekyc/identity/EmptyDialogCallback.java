/*
 * An ActionCallback whose onAction does nothing, for dialogs with no follow-up.
 */
package app.ekyc.identity;

import app.callback.ActionCallback;
public class EmptyDialogCallback implements ActionCallback {
    public EmptyDialogCallback() {
    }
    @Override
    public void onAction() {
        // No operation
    }
}
